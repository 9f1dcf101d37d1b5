// Stand-in for the budiyev code scanner's CodeScanner (not served by Maven Central). A device
// camera can't be had, so it reads no frames and decodes nothing by itself: it keeps the decode
// callback, and starting the preview only marks it as running, and releasing it
// marks it as stopped.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }
}
