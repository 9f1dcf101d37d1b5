// Stand-in for the linchaolong image cropper's CropImage (not served by Maven Central): the crop
// options that ImagePicker hands to its callback. There is no interactive crop screen, so the
// crop keeps the whole picture, as a rectangle.
package com.linchaolong.android.imagepicker.cropper;

import android.net.Uri;

public final class CropImage {

    private CropImage() {
    }

    public static class ActivityBuilder {

        private final Uri source;
        private boolean multiTouchEnabled;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        public Uri getSource() {
            return source;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            multiTouchEnabled = enabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }
    }
}
