/*
 * Shows a three-column staggered grid of crops fetched page by page from a JSON web service.
 * onCreate styles the action bar, binds the views in initialization, loads rows 1 to 10 through
 * webserviceCall, and registers a scroll listener whose onLoadMore asks webserviceCallNext for the
 * next ten rows. Both request methods fill the shared listitems list through parseObjectCropInfo.
 * The first request clears the list and installs the adapter, while later requests append rows and
 * only notify that adapter. The static row bounds intValue and intLoadLimit are shared by every
 * instance and are reset in onCreate.
 */
package com.melvoria.agrojay.dashboard.cropInfo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropInfoRecyclerAdapter;
import com.melvoria.agrojay.bean.CropInfo;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListenerStrag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h>CropInfoActivity</h>
 * This activity used for crop information....
 * <p>
 * In This Activity...,
 * 1. Fetch and display some information of crops..
 * 2. use volley library.
 * 3. Load more when reach at the end of a scroll .
 */
public class CropInfoActivity extends AppCompatActivity {
    /**
     * All Variable Declared here.
     */
    ActionBar mActionBar;
    ProgressBar progressBar;
    RecyclerView recyclerViewCropInfo;
    /**
     * Backing list for the grid. webserviceCall clears it and fills the first page, and
     * webserviceCallNext appends to it. The same list object is handed to CropInfoRecyclerAdapter,
     * so appended rows appear once notifyDataSetChanged is called.
     */
    ArrayList<CropInfo> listitems = new ArrayList<>();
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    /**
     * Created only in webserviceCall's success response. webserviceCallNext calls
     * notifyDataSetChanged on it, so a later page relies on the first page having succeeded.
     */
    CropInfoRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Inclusive START and END row numbers of the latest request. Because they are static they
     * outlive any one instance of this activity, which is why onCreate sets them to 1 and 10
     * before the first call.
     */
    private static int intValue, intLoadLimit;
    private String stringCode, stringMsg;

    /**
     * This Method Called First When the Activity is Created...,
     * Declare CropInfoActivity Activity xml file....
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * Set Status Bar color...
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting the status bar color needs API 21. From API 23 the color is resolved with
            // the current theme, on API 21 and 22 through the overload without a theme, and below
            // API 21 the status bar is left unchanged.
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_info);
        /**
         * Set Vector of layout...,
         */
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        /**
         * Reset the home flag...
         */
        HomeFragment.flagHome = 0;
        /**
         * Set the Activity Title...,
         */
        getSupportActionBar().setTitle(getResources().getString(R.string.txt_crop_information));
        /**
         * set the Background of the action bar....
         */
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        /**
         * setDisplayHomeAsUpEnabled is used for show the back icon on Action Bar ....
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Resources res = getResources();
        // The cast requires left_arrow to resolve to a bitmap drawable. Its bitmap is scaled with
        // filtering to 40 by 40 pixels and tinted black for use as the up button.
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(res, R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable back_arrow = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 40, 40, true));
        /**
         * set the back icon on action bar....,
         */
        Drawable upArrow = back_arrow;
        DrawableCompat.setTint(upArrow, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        // The span covers the whole title so it is drawn in black. The title must already be set
        // above, since its length fixes where the span ends.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        /**
         * set the title with colored(black)...
         */
        getSupportActionBar().setTitle(s);
        /**
         * set the elevation of action bar....
         */
        getSupportActionBar().setElevation(3);
        /**
         * Call initialization method.
         */
        initialization();
        // The first page covers rows 1 through 10.
        intValue = 1;
        intLoadLimit = 10;
        /**
         * call webservicecall method...
         */
        webserviceCall(intValue, intLoadLimit);
        /**
         * Called to onloadmore of recyclerview...
         */
        recyclerViewCropInfo.setOnScrollListener(new EndlessRecyclerOnScrollListenerStrag(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Moves the window forward by ten rows: after rows 1 to 10 the next request is
                // START=11, END=20, then 21 to 30, and so on. current_page is not used, because
                // the bounds come from the static fields.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(intValue, intLoadLimit);
            }
        });
    }

    /**
     * this method used for onLoad
     * More used in endless recyclerview.
     *
     * @param intValue     used for start position.
     * @param intLoadLimit used for end position.
     */
    private void webserviceCallNext(int intValue, final int intLoadLimit) {
        // Paging request. It appends to listitems instead of clearing it and does not show the
        // progress bar.
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        recyclerViewCropInfo.setVisibility(View.VISIBLE);
        // When offline it shows a toast and the no-internet view and hides the grid, even if rows
        // are already loaded.
        if (ConnectionDetector.getInstance(CropInfoActivity.this).isConnectionAvailable()) {
            // START and END are the inclusive row bounds, for example ?START=11&END=20 for the
            // second page.
            String strURL = "https://api.example/api/CropMain" + "?START=" + intValue + "&END=" + intLoadLimit;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strURL, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Only ResponseCode "0" is treated as success (compared ignoring case);
                        // any other code shows the no-data view if no rows are loaded yet.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Rows are appended after those already shown. A page whose DATA
                                // array is empty leaves the list and the views as they are.
                                listitems.add(parseObjectCropInfo(jsonArray.getJSONObject(i)));
                            }
                            /**
                             * use to notify the changes in data...
                             */
                            myAdapter.notifyDataSetChanged();
                        } else if (listitems.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            recyclerViewCropInfo.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response or a missing key replaces the grid with the no-data
                        // view, whatever rows were loaded before.
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        recyclerViewCropInfo.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed page request leaves already loaded rows visible. The no-data view
                    // is shown only when nothing has been loaded at all.
                    if (listitems.isEmpty()) {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        recyclerViewCropInfo.setVisibility(View.GONE);
                    }
                }
            });
            // The request is queued through AppController, and this method returns before any
            // response arrives.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(CropInfoActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            recyclerViewCropInfo.setVisibility(View.GONE);
        }
    }

    /**
     * This Method Call when Action Back Button is
     * tap that time we can close the current activity...
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up button (android.R.id.home) is routed through onBackPressed, and any
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Function Only used for go back using back button...
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * use only use to initiate variable and all operation....
     */
    private void initialization() {
        /**
         * find id for recyclerview....
         */
        recyclerViewCropInfo = (RecyclerView) findViewById(R.id.rvCropInfo);
        /**
         * find id for NoDatafoundmsg...
         */
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlCropInfoNoDataAvailable);
        /**
         * find id for No Internet available...
         */
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlCropInfoNoInternetAvailable);
        /**
         * find id for progress bar...
         */
        progressBar = (ProgressBar) findViewById(R.id.progressBarCropInfo);
        /**
         * setting of staggered layoutParamss ....
         */
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not move items between columns to fill gaps as it
        // scrolls.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        /**
         * setting of LayoutParams ....
         */
        recyclerViewCropInfo.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * This Method used for web service Calling....
     * Loads the first page of crops.
     */
    private void webserviceCall(int startcount, int endcount) {
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // Clearing first makes this call start from an empty list. The progress bar stays visible
        // until a response or error arrives.
        listitems.clear();
        progressBar.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(CropInfoActivity.this).isConnectionAvailable()) {
            String strURL = "https://api.example/api/CropMain" + "?START=" + startcount + "&END=" + endcount;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strURL, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                listitems.add(parseObjectCropInfo(jsonArray.getJSONObject(i)));
                                progressBar.setVisibility(View.GONE);
                            }
                            // The adapter is created here around the same listitems object and
                            // attached to the grid. Later pages reuse it.
                            myAdapter = new CropInfoRecyclerAdapter(recyclerViewCropInfo, listitems, CropInfoActivity.this);
                            recyclerViewCropInfo.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            // A success code with an empty DATA array attaches a fresh adapter on
                            // the empty list and shows the no-data view.
                            if (listitems.size() == 0) {
                                myAdapter = new CropInfoRecyclerAdapter(recyclerViewCropInfo, listitems, CropInfoActivity.this);
                                recyclerViewCropInfo.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // Any code other than "0" shows the no-data view. The list was cleared
                            // above, so it holds no rows at this point.
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure on the first page shows the no-data view rather
                    // than the no-internet one.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(CropInfoActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * This method used for aaray to obj parsing....
     *
     * @param jsonObject
     * @return
     */
    public CropInfo parseObjectCropInfo(JSONObject jsonObject) {
        CropInfo obj = new CropInfo();
        try {
            // getString throws on a missing key, so every field after the first missing one stays
            // unset. The partly filled object is still returned and added to the list. The keys
            // are those of each element of the response's DATA array.
            obj.row = jsonObject.getString("Row");
            obj.cropId = jsonObject.getString("CROP_ID");
            obj.cropName = jsonObject.getString("CROP_NAME");
            obj.description = jsonObject.getString("DESCRIPTION");
            obj.shortNote = jsonObject.getString("SHORT_NOTE");
            obj.cropImage = jsonObject.getString("CROP_IMAGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
