/*
 * Shows a sideways strip of product categories and a paged vertical list of shops with their
 * products. Both are fetched by Volley POST requests and parsed from the DATA array of the JSON
 * reply. onCreate wires the views, requests the categories once, requests the first shop page, and
 * installs two scroll listeners that fetch the next ten rows through WebservicegetShopLoadnext.
 * The Start, End and isLoadingNext fields hold the paging state that all of these share. Alongside
 * this, a GoogleApiClient connects, gets fine-location permission and streams fixes into Lattitide
 * and Longittude, which later shop requests send.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BROADCAST_SMS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.Agribuzzproduct_cateAdapter;
import com.melvoria.agrojay.adapter.AgribuzzshopAdapter;
import com.melvoria.agrojay.bean.Agribuzzhomeshop;
import com.melvoria.agrojay.bean.Agribuzzproduct;
import com.melvoria.agrojay.bean.Agribuzzshopcategory;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own callback target for the location client: connection events come to onConnected
 * and onConnectionFailed, and position fixes come to onLocationChanged.
 */
public class ProductcategoryActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    public static double latitude;
    public static double longitude;
    /**
     * Request code for the location-settings dialog started in getMyLocation; onActivityResult
     * matches on it.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Request code used for both the storage request and the fine-location request;
     * onRequestPermissionsResult does not tell them apart.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    ImageView ivBack;
    Agribuzzproduct agribuzzproduct;
    ArrayList<Agribuzzproduct> agribuzzproductArrayList;
    Agribuzzproduct_cateAdapter agribuzzproduct_cateAdapter;
    RecyclerView recyclerView_productcategory;
    RecyclerView recycleview_Productlist;

    Context context;

    private GoogleApiClient googleApiClient;

    private Location mylocation;

    GPSTracker gps;

    ArrayList<Agribuzzhomeshop> agribuzzhomeshopArrayList;
    Agribuzzhomeshop agribuzzhomeshop;
    AgribuzzshopAdapter agribuzzshopAdapter;
    ArrayList<Agribuzzshopcategory> agribuzzshopcategoryArrayList;
    Agribuzzshopcategory agribuzzshopcategory;

    TransparentProgressDialog pd;

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Sent as ACCESS_CODE in the body of every request made here.
     */
    String Access_code = "123456";
    /**
     * Latitude and longitude as text, empty until onLocationChanged fills them; shop requests sent
     * before the first fix carry these empty strings.
     */
    String Lattitide = "";
    String Longittude = "";
    String UserId;

    /**
     * A grid with span count 1 lays rows out as a single vertical column. The same instance is
     * given to the endless scroll listener and attached to the shop list once the first page
     * arrives.
     */
    GridLayoutManager linearLayoutManager;

    /**
     * Inclusive, 1-based window of shop rows for the next request; each load-more moves it by ten
     * (1–10, then 11–20, then 21–30).
     */
    int Start = 1;
    int End = 10;
    /**
     * True while a next-page request is in flight; both scroll listeners check it so the same page
     * is not requested twice.
     */
    boolean isLoadingNext = false;


    NestedScrollView mNestedScrollView;
    RelativeLayout rlHomeNoInternetAvailable;

    /**
     * Public and static so it can be reached without this instance; onCreate points it at
     * ownHandler.
     */
    public static Handler handlerhomeBlog = new Handler(Looper.getMainLooper());
    /**
     * The handler this instance installed; onDestroy compares against it to tell whether the
     * static field still refers to this activity.
     */
    private Handler ownHandler;

    ShimmerFrameLayout shimmerHome;
    /**
     * llshimmer holds the placeholder animation shown while the first shop page loads, and llMain
     * holds the real content; the two are toggled together.
     */
    LinearLayout llshimmer, llMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // On Marshmallow and later the theme-aware getColor overload is used; Lollipop uses the
        // older single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_productcatefory);

        handlerhomeBlog = new Handler();

        // Starts connecting the location client; when it connects, onConnected drives the
        // permission check and the location updates.
        setUpGClient();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        linearLayoutManager = new GridLayoutManager(context, 1);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.NesteadRecyclerView);

        pd = new TransparentProgressDialog(context, R.drawable.progressbar_img);

        ivBack = (ImageView) findViewById(R.id.ivBack);

        // Each preference read or write here is bracketed by connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();


        recyclerView_productcategory = (RecyclerView) findViewById(R.id.recyclerView_productcategory);
        recycleview_Productlist = (RecyclerView) findViewById(R.id.recycleview_Productlist);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);


        // Categories scroll horizontally in a single row.
        recyclerView_productcategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        agribuzzproductArrayList = new ArrayList<Agribuzzproduct>();
        agribuzzhomeshopArrayList = new ArrayList<Agribuzzhomeshop>();
        agribuzzshopcategoryArrayList = new ArrayList<Agribuzzshopcategory>();

        llMain = findViewById(R.id.llMain);
        llshimmer = findViewById(R.id.llshimmer);
        shimmerHome = findViewById(R.id.shimmerHome);

        // The category request runs once per onCreate; its results are appended to
        // agribuzzproductArrayList.
        WebservicegetProduct(UserId, Access_code);

        // If either storage permission is missing, the set listed in
        // IConstant.READ_WRITE_EXTERNAL_STORAGE may be requested.
        if (!checkAccesReadExternalStorage() || !ReadAccesReadExternalStorage()) {
            verifyLocationPermissions((Activity) context);
        }

        // A message whose what is 0 reloads the first shop page using the current Start and End.
        // Returning false lets Handler also run its own handleMessage afterwards.
        handlerhomeBlog = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    WebservicegetShop(UserId, Access_code, Start, End);
                }
                return false;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // First shop page; the shimmer placeholder stays visible until a reply or a failure
        // arrives.
        WebservicegetShop(UserId, Access_code, Start, End);


        recycleview_Productlist.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int firstVisibleItem) {
                // No paging until the first page has created the adapter, and none while another
                // page is still loading.
                if (isLoadingNext || agribuzzshopAdapter == null) {
                    return;
                }

                // Advances the window by ten; for example, Start 1 and End 10 become Start 11 and
                // End 20.
                Start = End + 1;
                End = End + 10;
                WebservicegetShopLoadnext(UserId, Access_code, Start, End);
            }
        });

        // Load the next page once the scroll view reaches its bottom while scrolling down
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scrolled content, and its height minus the viewport height
                // is the largest possible scrollY. For example, with content 2400 px tall and a
                // viewport of 1800 px, the bottom is reached once scrollY is at least 600.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    // scrollY > oldScrollY restricts this to downward scrolling; the other two
                    // checks are the same guards that onLoadMore uses.
                    if (scrollY >= view.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY && !isLoadingNext && agribuzzshopAdapter != null) {

                        // Advances the window exactly as onLoadMore does, so the two listeners
                        // share one sequence of pages.
                        Start = End + 1;
                        End = End + 10;
                        WebservicegetShopLoadnext(UserId, Access_code, Start, End);
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The shared static is reset only if it still holds this instance's handler, because
        // another instance's onCreate may have replaced it. Removing pending messages and swapping
        // in a plain handler stops later posts from reaching this activity's callback.
        if (handlerhomeBlog == ownHandler) {
            handlerhomeBlog.removeCallbacksAndMessages(null);
            handlerhomeBlog = new Handler();
        }
        super.onDestroy();
    }


    /**
     * True when READ_EXTERNAL_STORAGE has been granted.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE has been granted.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks a single permission and, only if it is not granted, requests the array
     * IConstant.READ_WRITE_EXTERNAL_STORAGE with request code 2; the answer arrives in
     * onRequestPermissionsResult.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int storage_permission = ActivityCompat.checkSelfPermission(activity, BROADCAST_SMS);

        if (storage_permission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    REQUEST_ID_MULTIPLE_PERMISSIONS
            );
        }
    }


    /**
     * Posts a fixed first window of categories. On ResponseCode "0" it parses DATA into the
     * category list and sets a new adapter; any other code or a Volley error shows a toast. When
     * offline it shows the no-internet layout instead of sending anything.
     */
    private void WebservicegetProduct(String userId, String accessCode) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            try {
                // The paging values go out as strings here, while the shop requests send START and
                // END as numbers.
                jsonObject.put("START", "1");
                jsonObject.put("END", "10");
                jsonObject.put("WORD", "none");
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", "1");
                jsonObject.put("USER_ID", userId);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, "https://api.backend.example/api/AgribuzCategory", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    try {
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        // The value is discarded, but getString throws if the key is absent, so a
                        // reply without ResponseMessage ends in the catch and nothing is shown.
                        jsonObject.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {

                            JSONArray data = jsonObject.getJSONArray("DATA");

                            for (int i = 0; i < data.length(); i++) {


                                // Rows are appended, not replaced, to the list created in
                                // onCreate.
                                agribuzzproductArrayList.add(parseData(data.getJSONObject(i)));
                            }
                            agribuzzproduct_cateAdapter = new Agribuzzproduct_cateAdapter(agribuzzproductArrayList, context);
                            recyclerView_productcategory.setAdapter(agribuzzproduct_cateAdapter);

                        } else {
                            Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one category; a missing key throws at its line, the catch logs it, and the object is
     * returned with the fields read up to that point. A new object is created on every call, so
     * list entries are distinct even though the field is reused.
     */
    private Agribuzzproduct parseData(JSONObject jsonObject) {

        agribuzzproduct = new Agribuzzproduct();

        try {

            agribuzzproduct.AC_ID = jsonObject.getString("AC_ID");
            agribuzzproduct.AC_IMAGE = jsonObject.getString("AC_IMAGE");
            agribuzzproduct.AC_NAME = jsonObject.getString("AC_NAME");
            agribuzzproduct.SHORT_DESC = jsonObject.getString("SHORT_DESC");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return agribuzzproduct;
    }

    /**
     * Fetches rows start..end and appends them to the shop list. isLoadingNext is true from
     * sending until the reply or the error is handled. When offline only a toast is shown and the
     * flag is left false.
     */
    private void WebservicegetShopLoadnext(String userId, String accessCode, int start, int end) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // Set before queueing so that scroll events arriving during the request are ignored.
            isLoadingNext = true;

            System.out.println("Url is " + "https://api.backend.example/api/AgribuzShopProductArray?CAT_ID=0");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "none");
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", "1");
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CITY_ID", "1");
                jsonObject.put("STATE_ID", "1");
                jsonObject.put("TALUKA_ID", "1");
                // The latest location fix, or the empty strings if none has arrived yet.
                jsonObject.put("LATITUDE", Lattitide);
                jsonObject.put("LONGITUDE", Longittude);

                System.out.println("Json object :" + jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, "https://api.backend.example/api/AgribuzShopProductArray?CAT_ID=0", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        jsonObject.getString("ResponseMessage");
                        System.out.println("Response is  :" + jsonObject);

                        if (ResponseCode.equals("0")) {

                            JSONArray data = jsonObject.getJSONArray("DATA");

                            for (int i = 0; i < data.length(); i++) {

                                agribuzzhomeshopArrayList.add(parseshopData(data.getJSONObject(i)));
                            }
                            // The new rows were appended to the list passed to the adapter's
                            // constructor when the first page loaded, so the adapter is told to
                            // redraw.
                            agribuzzshopAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, a non-zero code or a parse failure, so paging can
                        // resume in every case.
                        isLoadingNext = false;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    isLoadingNext = false;
                    // Rolls the window back one page so the next scroll retries it; for example,
                    // start 11 and end 20 give Start 1 and End 10, and the next load-more again
                    // asks for 11 to 20.
                    Start = start - (end - start + 1);
                    End = start - 1;
                    Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the first page and rebuilds the shop list. The placeholder shows until a reply
     * arrives, the request fails or the device is found offline.
     */
    private void WebservicegetShop(String userId, String accessCode, int start, int end) {
        llMain.setVisibility(View.GONE);
        llshimmer.setVisibility(View.VISIBLE);
        shimmerHome.startShimmer();
        // Cleared before the request, even when offline, so a reload replaces the earlier rows
        // instead of appending to them.
        agribuzzhomeshopArrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            System.out.println("Url is " + "https://api.backend.example/api/AgribuzShopProductArray?CAT_ID=0");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "none");
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", "1");
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CITY_ID", "1");
                jsonObject.put("STATE_ID", "1");
                jsonObject.put("TALUKA_ID", "1");
                jsonObject.put("LATITUDE",Lattitide);
                jsonObject.put("LONGITUDE",Longittude);

                System.out.println("Json object :" + jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, "https://api.backend.example/api/AgribuzShopProductArray?CAT_ID=0", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        jsonObject.getString("ResponseMessage");
                        System.out.println("Response is  :" + jsonObject);

                        if (ResponseCode.equals("0")) {
                            // The placeholder is hidden as soon as the reply code is accepted,
                            // before parsing starts.
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            JSONArray data = jsonObject.getJSONArray("DATA");

                            for (int i = 0; i < data.length(); i++) {

                                agribuzzhomeshopArrayList.add(parseshopData(data.getJSONObject(i)));
                            }
                            // A new adapter is created on every first-page load; load-next reuses
                            // it and only notifies it.
                            agribuzzshopAdapter = new AgribuzzshopAdapter(agribuzzhomeshopArrayList, context);
                            // The same manager the endless scroll listener watches, so its scroll
                            // position reflects this list.
                            recycleview_Productlist.setLayoutManager(linearLayoutManager);
                            recycleview_Productlist.setAdapter(agribuzzshopAdapter);

                        } else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a Volley error the content area comes back without a toast.
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });

            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);

            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one shop plus its nested PRODUCT_LIST, turning each entry into an
     * Agribuzzshopcategory. A missing key stops parsing at that point; the fields and products
     * already read are kept.
     */
    private Agribuzzhomeshop parseshopData(JSONObject jsonObject) {
        agribuzzhomeshop = new Agribuzzhomeshop();
        try {
            agribuzzhomeshop.C_ADDRESS = jsonObject.getString("C_ADDRESS");
            agribuzzhomeshop.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            agribuzzhomeshop.C_DETAILS = jsonObject.getString("C_DETAILS");
            agribuzzhomeshop.C_EMAIL = jsonObject.getString("C_EMAIL");
            agribuzzhomeshop.C_MOB = jsonObject.getString("C_MOB");
            agribuzzhomeshop.C_MOB1 = jsonObject.getString("C_MOB1");
            agribuzzhomeshop.C_EXPERIANCE = jsonObject.getString("C_EXPERIANCE");
            agribuzzhomeshop.C_NAME = jsonObject.getString("C_NAME");
            agribuzzhomeshop.CAT_ID = jsonObject.getString("CAT_ID");
            agribuzzhomeshop.CON_CATEGORY = jsonObject.getString("CON_CATEGORY");
            agribuzzhomeshop.CONSULTANT_FOLLOWER = jsonObject.getString("CONSULTANT_FOLLOWER");
            agribuzzhomeshop.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            agribuzzhomeshop.DISTRICT_ID = jsonObject.getString("DISTRICT_ID");
            agribuzzhomeshop.DISTRICT_NAME = jsonObject.getString("DISTRICT_NAME");
            agribuzzhomeshop.EDUCATION = jsonObject.getString("EDUCATION");
            agribuzzhomeshop.FB_LINK = jsonObject.getString("FB_LINK");
            agribuzzhomeshop.FOLLOW_STATUS = jsonObject.getString("FOLLOW_STATUS");
            agribuzzhomeshop.PHOTO = jsonObject.getString("PHOTO");
            agribuzzhomeshop.RATING = jsonObject.getString("RATING");
            agribuzzhomeshop.REVIEW_STATUS = jsonObject.getString("REVIEW_STATUS");
            agribuzzhomeshop.SHORT_DESC = jsonObject.getString("SHORT_DESC");
            agribuzzhomeshop.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            agribuzzhomeshop.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");
            agribuzzhomeshop.USER_ID = jsonObject.getString("USER_ID");
            agribuzzhomeshop.VERIFIED_STATUS = jsonObject.getString("VERIFIED_STATUS");
            agribuzzhomeshop.VISITOR_CNT = jsonObject.getString("VISITOR_CNT");
            agribuzzhomeshop.WEBSITE_LINK = jsonObject.getString("WEBSITE_LINK");
            agribuzzhomeshop.YOUTUBE_LINK = jsonObject.getString("YOUTUBE_LINK");


            JSONArray jsonArray = jsonObject.getJSONArray("PRODUCT_LIST");

            // A fresh list for every shop, so shops never share product entries.
            agribuzzshopcategoryArrayList = new ArrayList<>();

            for (int j = 0; j < jsonArray.length(); j++) {

                JSONObject jsonObject2 = jsonArray.getJSONObject(j);


                agribuzzshopcategory = new Agribuzzshopcategory();

                agribuzzshopcategory.CONSULTANT_ID = jsonObject2.getString("CONSULTANT_ID");
                agribuzzshopcategory.PRICE = jsonObject2.getString("PRICE");
                agribuzzshopcategory.PRODUCT_DESCOUNT = jsonObject2.getString("PRODUCT_DESCOUNT");
                agribuzzshopcategory.PRODUCT_DESCRIPTION = jsonObject2.getString("PRODUCT_DESCRIPTION");
                agribuzzshopcategory.PRODUCT_EXTRA = jsonObject2.getString("PRODUCT_EXTRA");
                agribuzzshopcategory.PRODUCT_ID = jsonObject2.getString("PRODUCT_ID");
                agribuzzshopcategory.PRODUCT_IMAGE = jsonObject2.getString("PRODUCT_IMAGE");
                agribuzzshopcategory.PRODUCT_NAME = jsonObject2.getString("PRODUCT_NAME");
                agribuzzshopcategory.PRODUCT_PRICE_VEIW = jsonObject2.getString("PRODUCT_PRICE_VEIW");
                agribuzzshopcategory.PRODUCT_VIEWER = jsonObject2.getString("PRODUCT_VIEWER");
                agribuzzshopcategory.UNIT = jsonObject2.getString("UNIT");

                agribuzzshopcategoryArrayList.add(agribuzzshopcategory);


                // Assigned inside the loop, so an empty PRODUCT_LIST leaves this field as a newly
                // created Agribuzzhomeshop has it.
                agribuzzhomeshop.agribuzzshopcategoryArrayList = agribuzzshopcategoryArrayList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return agribuzzhomeshop;
    }


    /**
     * enableAutoManage with client id 0 ties the connection to this activity's lifecycle and sends
     * unresolved failures to onConnectionFailed; the cast holds because AppCompatActivity extends
     * FragmentActivity.
     */
    public synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((FragmentActivity) context, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Every fix, including those from the 3-second update stream, overwrites the text used by
     * later shop requests and stores it in preferences under LATITUDE and LONGITUDE.
     */
    @Override
    public void onLocationChanged(Location location) {

        mylocation = location;
        if (mylocation != null) {
            Double lat = mylocation.getLatitude();
            Double lng = mylocation.getLongitude();
            Lattitide = String.valueOf(lat);
            Longittude = String.valueOf(lng);
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("LATITUDE", String.valueOf(lat));
            sharedPreferenceManager.setString("LONGITUDE", String.valueOf(lng));
            sharedPreferenceManager.closeDB();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Once connected, the permission check decides whether location setup can start now or
        // must wait for the user's answer.
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    /**
     * Does nothing unless the client is connected and fine location is granted. Otherwise it reads
     * the last known location, starts high-accuracy updates to onLocationChanged every 3000 ms,
     * and then checks the device's location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(context,
                        ACCESS_FINE_LOCATION);

                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // Stored only in mylocation; Lattitide and Longittude are filled only through
                    // onLocationChanged.
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new
                            LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    // Updates are requested before the settings check returns; nothing waits for
                    // that result.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(context,
                                                    ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                // The settings need user action, so a system dialog is shown and
                                // its answer arrives in onActivityResult with request code 1.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(ProductcategoryActivity.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Only the settings dialog result is handled; on RESULT_OK the location setup runs again now
     * that location is switched on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        getMyLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Requests fine location if it is missing, otherwise goes straight to getMyLocation; the list
     * holds at most one entry.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(context,
                ACCESS_FINE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }


    /**
     * The request code and the result arrays are ignored; fine location is checked again directly.
     * Answering the storage request therefore also starts getMyLocation if fine location was
     * already granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        int permissionLocation = ContextCompat.checkSelfPermission(context,
                ACCESS_FINE_LOCATION);

        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
    }

    /**
     * stopAutoManage before disconnect detaches the client from lifecycle management, so
     * reconnecting is left to onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        googleApiClient.stopAutoManage(this);
        googleApiClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after onCreate usually finds the client already connecting from
        // setUpGClient; this check prevents a second connect call.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }
}
