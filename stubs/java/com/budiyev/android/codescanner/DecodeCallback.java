// Stand-in for the budiyev code scanner's DecodeCallback (not served by Maven Central): told of
// each code read.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(@NonNull Result result);
}
