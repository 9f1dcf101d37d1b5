package com.melvoria.agrojay.consultantDashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The consultant's own dashboard: hosts ConsultantHomeFragment and the screens it opens in
 * content_consultant_Dashboard, and picks photos for them.
 */
public class ConsultantDashboardActivity extends AppCompatActivity {
    /** The photo last picked or taken on a screen of this dashboard, and its upload body. */
    public static Uri uri;
    public static RequestBody requestFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_dashboard);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_consultant_Dashboard, new ConsultantHomeFragment()).commit();
        }
    }

    public void prepareChooser() {
        Croperino.selectImage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 2) {
                Croperino.prepareCamera(this);
            } else if (CroperinoFileUtil.verifyStoragePermissions(this)) {
                prepareChooser();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, ConsultantProfileActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
