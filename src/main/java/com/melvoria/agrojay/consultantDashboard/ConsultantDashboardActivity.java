package com.melvoria.agrojay.consultantDashboard;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.RequestBody;

/**
 * The consultant's own dashboard.
 */
public class ConsultantDashboardActivity extends AppCompatActivity {
    /** The photo last picked or taken on a screen of this dashboard, and its upload body. */
    public static Uri uri;
    public static RequestBody requestFile;
}
