// Stand-in for the linchaolong ImagePicker (not served by Maven Central): picks a picture from
// the gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) through
// startActivityForResult, and in onActivityResult hands the picked image, then its crop, to the
// callback. The crop has no screen of its own: it is the whole picture, saved as a JPEG file.
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    /** The request code of the pick; the callers' own request codes (1 to 3) stay clear of it. */
    static final int REQUEST_PICK = 7101;
    private static final int MAX_SIDE = 1600;

    private String title;
    private boolean cropImage;
    private Callback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    /** Lets the user pick from the gallery, or take a photo where the camera may be used. */
    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(chooserIntent(activity), REQUEST_PICK);
    }

    public void startChooser(Fragment fragment, Callback callback) {
        this.callback = callback;
        fragment.startActivityForResult(chooserIntent(fragment.requireContext()), REQUEST_PICK);
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (!cameraAllowed(activity)) {
            callback.onPermissionDenied(REQUEST_PICK, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_DENIED});
            return;
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICK);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        handleResult(fragment.requireContext(), requestCode, resultCode, data);
    }

    private Intent chooserIntent(Context context) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, title);
        if (cameraAllowed(context)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        return chooser;
    }

    private static boolean cameraAllowed(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void handleResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        try {
            Uri picked = data.getData();
            if (picked == null) {
                // the camera hands back its photo as a bitmap extra
                Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
                if (!(photo instanceof Bitmap)) {
                    return;
                }
                picked = save(context, (Bitmap) photo, "camera");
            }
            callback.onPickImage(picked);
            if (cropImage) {
                CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(picked);
                callback.cropConfig(builder);
                callback.onCropImage(save(context, decode(context, builder.getSource()), "crop"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Reads the picture, halved as often as needed to keep its longer side near MAX_SIDE. */
    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not a picture: " + uri);
        }
        return bitmap;
    }

    private static Uri save(Context context, Bitmap bitmap, String prefix) throws IOException {
        File file = new File(context.getCacheDir(), prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    public abstract static class Callback {

        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
