package com.melvoria.agrojay.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharchyaaFragment;
import com.melvoria.agrojay.dashboard.MyBusiness.MyBusinessFragment;
import com.melvoria.agrojay.dashboard.education.EducationFragment;
import com.melvoria.agrojay.dashboard.navigation.AboutUsFragment;
import com.melvoria.agrojay.dashboard.navigation.ProfileFragment;
import com.melvoria.agrojay.dashboard.notification.NewNotificationActivity;
import com.melvoria.agrojay.dashboard.notification.NotificationRecyclerAdapter;
import com.melvoria.agrojay.dashboard.plot.MyPlotFragment;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
    private Handler countHandler;

    private DrawerLayout drawerLayout;
    private SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        isFirst = "First".equals(sharedPreferenceManager.getString("isFirst"));
        String stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        loadFragment(new HomeFragment());
                        return true;
                    case R.id.navigation_myplot:
                        loadFragment(new MyPlotFragment());
                        return true;
                    case R.id.navigation_krushicharcha:
                        iSCrop = true;
                        loadFragment(new KrushicharchyaaFragment());
                        return true;
                    case R.id.navigation_education:
                        loadFragment(new EducationFragment());
                        return true;
                    case R.id.navigation_mybusiness:
                        loadFragment(new MyBusinessFragment());
                        return true;
                }
                return false;
            }
        });

        // A push that is stored while the dashboard is open refreshes the home's count.
        handlerNotification = countHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_Dashboard);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).getNotificationCount();
                }
                return true;
            }
        });

        getCropGroups(stringUserId);

        if (savedInstanceState == null) {
            // A notification's "read more" opens the dashboard with the screen it points at.
            if (NotificationRecyclerAdapter.NotificationMyplotFlag == 1) {
                NotificationRecyclerAdapter.NotificationMyplotFlag = 0;
                bottomNavigation.setSelectedItemId(R.id.navigation_myplot);
            } else if (NotificationRecyclerAdapter.NotificationKrushicharchyaFlag == 1) {
                NotificationRecyclerAdapter.NotificationKrushicharchyaFlag = 0;
                bottomNavigation.setSelectedItemId(R.id.navigation_krushicharcha);
            } else {
                loadFragment(new HomeFragment());
                if (NotificationRecyclerAdapter.NotificationOpenNotificatiomFlag == 1) {
                    NotificationRecyclerAdapter.NotificationOpenNotificatiomFlag = 0;
                    startActivity(new Intent(this, NewNotificationActivity.class));
                }
            }
        }
    }

    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, fragment).commit();
    }

    /** The crop groups that the plot screens of the dashboard offer. */
    private void getCropGroups(String stringUserId) {
        if (!ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            return;
        }
        RetroAPI apiService = RetroClient.getApiService();
        apiService.getCropGroup(1, 100, stringUserId).enqueue(new Callback<CropGroup>() {
            @Override
            public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                if (response.isSuccessful() && response.body() != null
                        && "0".equals(response.body().getResponseCode())) {
                    arraylistGroup.clear();
                    arraylistGroup.addAll(response.body().getDatas());
                }
            }

            @Override
            public void onFailure(Call<CropGroup> call, Throwable t) {
            }
        });
    }

    /** Lets the farmer take or pick a photo for the screen shown in the dashboard. */
    public void prepareChooser() {
        Croperino.selectImage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // take photo
            case 1:
                if (resultCode == RESULT_OK)
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                break;
            // pick file from gallery
            case 2:
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;
            // cropped photo: the shown fragment reads it when it resumes
            case 3:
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
    protected void onResume() {
        super.onResume();
        // A dashboard opened over this one took the shared fields over.
        bottomNavigation = findViewById(R.id.bottomNavigation);
        handlerNotification = countHandler;
    }

    @Override
    protected void onDestroy() {
        if (bottomNavigation == findViewById(R.id.bottomNavigation)) {
            if (handlerNotification != null) {
                handlerNotification.removeCallbacksAndMessages(null);
            }
            handlerNotification = null;
            bottomNavigation = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_profile:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new ProfileFragment())
                        .addToBackStack(null).commit();
                return true;
            case R.id.action_aboutus:
                HomeFragment.flagHome = 0;
                getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new AboutUsFragment())
                        .addToBackStack(null).commit();
                return true;
            case android.R.id.home:
                if (HomeFragment.flagHome == 0) {
                    onBackPressed();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (HomeFragment.flagHome == 0) {
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } else {
            super.onBackPressed();
        }
    }
}
