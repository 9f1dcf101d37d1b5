package com.melvoria.agrojay.helper.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.melvoria.agrojay.constant.IConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The temp file that a photo passes through: the camera writes it, a gallery pick is copied into
 * it, the cropper overwrites it and the screens upload it.
 */
public class CroperinoFileUtil {

    /**
     * The screens' onRequestPermissionsResult opens the chooser on this code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static File mFileTemp;

    public static File getmFileTemp() {
        return mFileTemp;
    }

    /**
     * Makes the folder of the last CroperinoConfig under the app's own storage and points the
     * temp file at the configured name in it.
     */
    public static void setupDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File directory = new File(base, CroperinoConfig.sDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        mFileTemp = new File(directory, CroperinoConfig.sImageName);
    }

    /**
     * True when the photo work may go on. Before Android 6 storage access comes with the install,
     * and from Android 10 the temp file is in the app's own storage and a picked image comes with
     * its own read grant. In between, read and write storage are asked for (code 1) when missing,
     * and the screen opens the chooser once they are granted.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        for (String permission : IConstant.READ_WRITE_EXTERNAL_STORAGE) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the image that the gallery returned into the temp file, so that the crop reads the
     * same file as after a camera shot. Where the image can not be read, the temp file is removed,
     * so that no earlier photo is cropped and sent in its place.
     */
    public static void newGalleryFile(Intent data, Context context) {
        if (data == null || data.getData() == null || mFileTemp == null) {
            return;
        }
        try (InputStream inputStream = context.getContentResolver().openInputStream(data.getData())) {
            if (inputStream == null) {
                mFileTemp.delete();
                return;
            }
            try (OutputStream outputStream = new FileOutputStream(mFileTemp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            mFileTemp.delete();
        }
    }
}
