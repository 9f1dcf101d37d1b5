package com.melvoria.agrojay.dashboard;

import android.net.Uri;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvoria.agrojay.bean.CropGroup;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * The farmer's main screen: the home, the drawer and the bottom navigation.
 */
public class DashboardActivity extends AppCompatActivity {
    /** The photo last picked or taken on a screen of the dashboard, and its upload body. */
    public static Uri uri;
    public static RequestBody requestFile;
    public static ArrayList<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    public static boolean isFirst;
    public static boolean iSCrop;
    public static Handler handlerNotification;
    public static BottomNavigationView bottomNavigation;
}
