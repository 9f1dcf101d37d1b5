// Stand-in for the linchaolong image cropper's CropImageView (not served by Maven Central): only
// its crop options are used here, so it holds just those; no crop view is shown.
package com.linchaolong.android.imagepicker.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop frame's guide lines show. */
    public enum Guidelines { OFF }

    /** The outline of the crop. */
    public enum CropShape { RECTANGLE }
}
