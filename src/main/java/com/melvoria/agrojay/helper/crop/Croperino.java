package com.melvoria.agrojay.helper.crop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.IConstant;

import java.io.File;

/**
 * Takes or picks a photo and crops it with the device's own apps. Each step ends in the screen's
 * onActivityResult: REQUEST_TAKE_PHOTO (1) once the camera has written the temp file,
 * REQUEST_PICK_FILE (2) with the picked image, which CroperinoFileUtil.newGalleryFile copies in,
 * and REQUEST_CROP_PHOTO (3) once the temp file holds the cropped image. Other apps reach the temp
 * file through the app's FileProvider (authority: package name plus ".provider").
 */
public class Croperino {

    /**
     * The screens' onRequestPermissionsResult opens the camera on this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    /**
     * Lets the user choose between the camera and the gallery.
     */
    public static void selectImage(final Activity activity) {
        CharSequence[] items = {activity.getString(R.string.croperino_take_photo),
                activity.getString(R.string.croperino_choose_from_gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.croperino_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            prepareCamera(activity);
                        } else {
                            prepareGallery(activity);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Opens the camera to write into the temp file. Without the camera permission it is asked for
     * first (code 2), and the screen calls this again once it is granted.
     */
    public static void prepareCamera(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_CAMERA, REQUEST_CAMERA_PERMISSION);
            return;
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, CroperinoFileUtil.getmFileTemp()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, CroperinoConfig.REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the gallery, or any app that hands out an image where there is no gallery.
     */
    public static void prepareGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, CroperinoConfig.REQUEST_PICK_FILE);
        } catch (ActivityNotFoundException e) {
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            try {
                activity.startActivityForResult(getContent, CroperinoConfig.REQUEST_PICK_FILE);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Crops the file in place with the system's crop action. aspectX and aspectY fix the frame's
     * shape when both are above 0; isScalable lets a small image be scaled up to the frame. The
     * crop action has no colour settings, so color and bgColor are not used. Where the device has
     * no crop app the image is handed back uncropped, with the same REQUEST_CROP_PHOTO result.
     */
    public static void runCropImage(File file, Activity activity, boolean isScalable, int aspectX, int aspectY,
                                    int color, int bgColor) {
        try {
            Uri uri = getUri(activity, file);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            if (aspectX > 0 && aspectY > 0) {
                intent.putExtra("aspectX", aspectX);
                intent.putExtra("aspectY", aspectY);
            }
            intent.putExtra("scale", isScalable);
            intent.putExtra("scaleUpIfNeeded", isScalable);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, CroperinoConfig.REQUEST_CROP_PHOTO);
                return;
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            PendingIntent result = activity.createPendingResult(CroperinoConfig.REQUEST_CROP_PHOTO, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            if (result != null) {
                result.send(Activity.RESULT_OK);
            }
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private static Uri getUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }
}
