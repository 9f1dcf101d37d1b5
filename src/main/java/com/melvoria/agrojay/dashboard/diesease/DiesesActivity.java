/*
 * Shows the list of diseases for one stored crop group in a scrolling list. onCreate reads the
 * user, crop, plot and crop-group ids and the group name from SharedPreferenceManager, titles the
 * action bar, then calls WebserviceDiseaseList, which posts RetroAPI.diseaseList and fills a
 * RecyclerView through CropAdapter when the reply arrives. While the request is pending a
 * TransparentProgressDialog is shown; every reply branch dismisses it, and errors appear as
 * toasts. initialization must run before the request because it creates the dialog, the list view
 * and the no-data panel that the request and its callbacks use. The class also carries tab and
 * pager helpers that build CropFragment pages from a crop-group list fetched with
 * RetroAPI.getCropGroup.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropAdapter;
import com.melvoria.agrojay.bean.CGroup;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.bean.Disease;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiesesActivity extends AppCompatActivity {
    ViewPagerAdapter adapter;
    private Toolbar toolbar;
    private List<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * setupTabIcons reads indexes 0 and 1, so it needs at least two tabs in tabLayout.
     */
    private int[] tabIcons = {
            R.drawable.ic_headset_24dp,
            R.drawable.ic_live_tv_24dp
    };
    int tab_position;
    /**
     * Static, so the values are shared by every instance of this activity; onCreate resets them to
     * page 1 and limit 1500 before each request.
     */
    private static int intValue, intLoadLimit;
    private String stringUserID;
    private ArrayList<CGroup> arrayListGroupName = new ArrayList<>();
    Context context;
    /**
     * The initial "1" is overwritten in onCreate by the stored value.
     */
    private String stringCropId = "1", stringPlotId;
    /**
     * The same list object is handed to each CropAdapter; WebserviceDiseaseList clears it before
     * each request and onResponse refills it.
     */
    private List<Disease.DATA> arraylistCrop = new ArrayList<>();
    String  CropgropgroupId;
    public LinearLayoutManager linearLayoutManager;
    private SharedPreferenceManager sharedPreferenceManager;
    private RecyclerView recyclerView;
    public TransparentProgressDialog pd;
    RelativeLayout relativeLayoutNoData, relativeLayoutNointernet;
    CropAdapter mAdapter;
    ProgressBar progressBar;
    private String CropName;
    /**
     * Wraps the current title in one ForegroundColorSpan covering every character, so the title
     * must already be set and non-null, or toString() throws.
     */
    private void setActionbarTextColor(ActionBar actionbar, int color) {
        String title = actionbar.getTitle().toString();
        Spannable spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new ForegroundColorSpan(color)
                , 0,
                spannableTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionbar.setTitle(spannableTitle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 23+ uses the theme-aware getColor; API 21–22 use the older one-argument form; below
        // 21 setStatusBarColor does not exist, so the colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = DiesesActivity.this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dieses);
        // Clears the shared static flag on HomeFragment each time this screen is created.
        HomeFragment.flagHome = 0;

        sharedPreferenceManager = new SharedPreferenceManager(DiesesActivity.this);
        // The store is opened once, all five keys are read, then it is closed; the reads must sit
        // between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        CropgropgroupId = sharedPreferenceManager.getString("stringCropGroupId");
        CropName = sharedPreferenceManager.getString("stringCropgroupName");
        sharedPreferenceManager.closeDB();

        final ActionBar actionbar = getSupportActionBar();
        // With a stored group name of "Tomato" the title becomes "Tomato " followed by the
        // crop_niyantran string.
        actionbar.setTitle(CropName+" "+getResources().getString(R.string.crop_niyantran));
        this.setActionbarTextColor(actionbar,android.graphics.Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(0);
        // Must come before WebserviceDiseaseList, which uses pd, relativeLayoutNoData,
        // recyclerView and linearLayoutManager.
        initialization();
        intValue = 1;
        // Page 1 with a limit of 1500 fetches the whole list in one request with the filter
        // "None"; no further pages are requested here.
        intLoadLimit = 1500;
        WebserviceDiseaseList(CropgropgroupId, stringCropId, stringUserID, stringPlotId, intValue, intLoadLimit, "None");
    }

    private void initialization() {
        recyclerView = findViewById(R.id.cropRecyclerView);
        // Replaces the manager created in onCreate; this one is not opened here.
        sharedPreferenceManager = new SharedPreferenceManager(DiesesActivity.this);
        relativeLayoutNoData = findViewById(R.id.RLCropNoData);
        relativeLayoutNointernet = findViewById(R.id.RLCropNoInternet);

        pd=new TransparentProgressDialog(this, R.drawable.progressbar_img);
        linearLayoutManager = new LinearLayoutManager(DiesesActivity.this);
    }

    /**
     * Enqueues an asynchronous Retrofit call, whose callbacks run on the main thread, so they may
     * touch views directly. The list is cleared first, so a later call starts from an empty list.
     */
    private void WebserviceDiseaseList(String CropgropgroupId,String strCropId, String userID,String stringPlotId, int intValue, int Loadlimit, final String stringFilter)
    {
        arraylistCrop.clear();
        final RetroAPI apiService = RetroClient.getApiService();
        final ConnectionDetector cd = ConnectionDetector.getInstance(DiesesActivity.this);
        if (cd.isConnectionAvailable())
        {
            pd.show();
            relativeLayoutNoData.setVisibility(View.GONE);
            // Argument order differs from this method's parameters: the plot id is passed before
            // the user id.
            Call<Disease> response = apiService.diseaseList(CropgropgroupId,strCropId, stringPlotId,userID, intValue, Loadlimit, stringFilter);
            response.enqueue(new Callback<Disease>() {
                @Override
                public void onResponse(Call<Disease> call, Response<Disease> response) {
                    // isSuccessful means an HTTP 2xx status; within the body, response code "0"
                    // marks success and any other code shows the server's message.
                    if (response.isSuccessful()) {
                        Disease cropList = response.body();
                        String strResposnseCode = cropList.getResponseCode();
                        String strResponseMsg = cropList.getResponseMessage();
                        if (strResposnseCode.equalsIgnoreCase("0")) {
                            arraylistCrop.addAll(cropList.getDatas());
                            // A new adapter is built on each success, over the shared list, and
                            // the layout manager is attached here rather than in initialization.
                            mAdapter = new CropAdapter(arraylistCrop,DiesesActivity.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            // When the server returns zero entries, an empty adapter is attached
                            // and the no-data panel that was hidden before the call is shown.
                            if (arraylistCrop.size() == 0) {
                                mAdapter = new CropAdapter(arraylistCrop,DiesesActivity.this);
                                recyclerView.setAdapter(mAdapter);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.dismiss();
                            final Toast toast = Toast.makeText(DiesesActivity.this, strResponseMsg, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        pd.dismiss();
                        final Toast toast = Toast.makeText(DiesesActivity.this, "Server error", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                @Override
                public void onFailure(Call<Disease> call, Throwable t) {
                    pd.dismiss();
                    final Toast toast = Toast.makeText(DiesesActivity.this, "Error" + t, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
        else
        {
            // Offline path: the dialog was not shown here, and the no-data panel keeps its
            // previous visibility.
            pd.dismiss();
            final Toast toast = Toast.makeText(DiesesActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG);
            toast.show();
        }
    }
    /**
     * Sizes the bitmap to fit the text exactly: with ascent -11.1 and descent 2.9, baseline is
     * 11.1 and height is (int) 14.0 = 14. Drawing at x 0 on the baseline puts the tallest glyphs
     * at the top edge. Empty text gives width 0, which Bitmap.createBitmap rejects with
     * IllegalArgumentException.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    /**
     * Adds one CropFragment per group entry, all built with this activity's stored
     * CropgropgroupId, and titles each page with the entry's getCroptitile. adapter and viewPager
     * must be set before this runs.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (arraylistGroup.size() > 0) {
            for (int i = 0; i < arraylistGroup.size(); i++) {
                adapter.addFrag(new CropFragment(CropgropgroupId), arraylistGroup.get(i).getCroptitile());
            }
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * addFrag appends to both lists together, so fragment i and title i always share position i.
     * FragmentPagerAdapter reuses each page's fragment after it is first created.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Same flow as WebserviceDiseaseList but with no progress dialog; on success it rebuilds the
     * pager and tabs from the returned groups.
     */
    private void WebserviceCropGroup(int intValue, int Loadlimit, String userID)
    {
        final RetroAPI apiService = RetroClient.getApiService();
        final ConnectionDetector cd = ConnectionDetector.getInstance(DiesesActivity.this);
        if (cd.isConnectionAvailable())
        {

            Call<CropGroup> response = apiService.getCropGroup(intValue, Loadlimit, userID);
            response.enqueue(new Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                    if (response.isSuccessful()) {
                        CropGroup cropList = response.body();
                        final String strResposnseCode = cropList.getResponseCode();
                        final String strResponseMsg = cropList.getResponseMessage();
                        if (strResposnseCode.equalsIgnoreCase("0"))
                        {
                            // Takes the response's list object itself rather than copying its
                            // entries.
                            arraylistGroup = cropList.getDatas();
                            setupViewPager(viewPager);
                            tabLayout.setupWithViewPager(viewPager);
                            // The TabLayout's first child is the strip that holds one view per
                            // tab. Margins are in pixels (left 0, top 10, right 10, bottom 0), and
                            // requestLayout makes the new params take effect.
                            for(int i=0; i < tabLayout.getTabCount(); i++) {
                                View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                                p.setMargins(0, 10, 10, 0);
                                tab.requestLayout();
                            }
                        } else {
                            final Toast toast = Toast.makeText(DiesesActivity.this, strResponseMsg, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        final Toast toast = Toast.makeText(DiesesActivity.this, "Server error", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    final Toast toast = Toast.makeText(DiesesActivity.this, "Error" + t, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
        else
        {
            final Toast toast = Toast.makeText(DiesesActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem Item) {
        switch (Item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(Item);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
