/*
 * Shows a user's rewards in four tabs (points, gifts, offers and coupons). Each tab is filled by a
 * POST to the same Award endpoint, and the requests differ only in the TYPE value, which goes in
 * both the query string and the JSON body. onCreate reads user and region ids from
 * SharedPreferenceManager, tries to capture the device location, and loads the points tab first.
 * Tapping a tab icon recolours the icons, swaps which section is visible and refetches that tab.
 * Every fetch shows the shimmer placeholder, parses the DATA array into model objects and binds a
 * new adapter over the tab's list. The points list loads further pages through an endless-scroll
 * listener, and a static Handler lets other code reload gifts by sending message 0.
 */
package com.melvoria.agrojay.dashboard.Rewards;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.RewardsCouponsAdapter;
import com.melvoria.agrojay.adapter.RewardsGiftAdapter;
import com.melvoria.agrojay.adapter.RewardsOfferAdapter;
import com.melvoria.agrojay.adapter.RewardsPointsAdapter;
import com.melvoria.agrojay.bean.RewardePointsModeel;
import com.melvoria.agrojay.bean.RewardsCouponModel;
import com.melvoria.agrojay.bean.RewardsGiftsModel;
import com.melvoria.agrojay.bean.RewardsOffersModel;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All four tab fetches share the response fields, the shimmer views and one no-data panel. Because
 * of that, whichever response arrives last decides what those shared views show, whichever tab is
 * on screen.
 */
public class RewardsActivity extends AppCompatActivity {

    @BindView(R.id.rvGifts)
    RecyclerView rvGifts;
    @BindView(R.id.rlCOUPONS)
    RelativeLayout rlCOUPONS;
    @BindView(R.id.rlOFFERS)
    RelativeLayout rlOFFERS;
    @BindView(R.id.rlGIFTS)
    RelativeLayout rlGIFTS;
    @BindView(R.id.rlPOINTS)
    RelativeLayout rlPOINTS;
    RewardsGiftAdapter GiftsAdapter;
    ArrayList<RewardsGiftsModel> rewardsGiftsModels = new ArrayList<>();
    ProgressBar pd;
    LinearLayout llshimmer;
    /**
     * Static so that code outside this activity can post message 0 to reload gifts. onDestroy
     * swaps it out only while it still holds the handler this instance installed, which is kept in
     * ownHandler.
     */
    public static Handler handler;
    /**
     * Records which Handler this instance put into the static field. onDestroy compares against it
     * to tell whether a newer instance has since taken the field over.
     */
    private Handler ownHandler;

    RewardsPointsAdapter rewardsPointsAdapter;
    @BindView(R.id.rvOffers)
    RecyclerView rvOffers;
    @BindView(R.id.rvCoupons)
    RecyclerView rvCoupons;

    @BindView(R.id.rvRewards)
    RecyclerView rvRewards;
    @BindView(R.id.rlPoints)
    ImageView rlPoints;
    @BindView(R.id.rlGifts)
    ImageView rlGifts;
    @BindView(R.id.rlOffers)
    ImageView rlOffers;
    @BindView(R.id.rlCoupons)
    ImageView rlCoupons;
    /**
     * Backing list for the points tab. RewardsPointsAdapter is built over this same list instance,
     * so the next-page fetch can append here and then only call notifyDataSetChanged.
     */
    ArrayList<RewardePointsModeel> arrayList = new ArrayList<RewardePointsModeel>();
    ArrayList<RewardsOffersModel> arrayListOffers = new ArrayList<RewardsOffersModel>();
    ArrayList<RewardsCouponModel> arrayListCoupons = new ArrayList<RewardsCouponModel>();

    /**
     * One no-data panel serves all four tabs. Each successful fetch hides it first and shows it
     * again only if the parsed list came back empty.
     */
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;

    Context context;
    /**
     * Points total read once from the SHARE_POINT preference and shown in tvYourPoint exactly as
     * stored text.
     */
    String MyClaimPoints = "";
    SharedPreferenceManager sharedPreferenceManager;
    ShimmerFrameLayout shimmerHome;
    /**
     * Row window sent as START and END. onCreate starts with 0..10, tab taps widen it to 0..10000,
     * and the endless scroll moves it forward ten rows at a time.
     */
    int start = 0;
    int end = 10;
    /**
     * Sent as WORD. It starts as NONE and becomes lower-case none once another points page is
     * requested; every later fetch then sends the lower-case form.
     */
    String word = "NONE";
    String Langid = "";
    String UserId = "";
    String CityId = "";
    /**
     * Fixed at 1 and sent as STATE_ID; unlike the other region ids it is not read from
     * preferences.
     */
    String StateId = "1";
    String TalukaId = "";
    /**
     * These four hold the latest response's code, message, ID and DATA text. Every fetch writes
     * them, so they only ever reflect the most recent reply, whichever tab it belonged to.
     */
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    AppCompatTextView tvYourPoint, tvGiftMsg;
    GPSTracker gps;
    /**
     * Set to the first geocoded address line when location can be read and resolved; otherwise it
     * stays empty.
     */
    String stringCurrentLocation = "";
    Double latitude;
    Double longitude;
    String Address = "";
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * Shared by rvRewards and the endless-scroll listener. The listener reads scroll position from
     * this manager, so it must stay the one attached to rvRewards.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Drives TYPE for the points load and its paging. It is set to points in onCreate and not
     * changed anywhere else in this class.
     */
    String Type = "";
    /**
     * CONSULTANT_ID and CAT_ID are both sent as 0 in the query string of every Award request.
     */
    String CONSULTANT_ID = "0";
    String CAT_ID = "0";
    /**
     * String forms of the coordinates, sent as LATITUDE and LONGITUDE. They stay empty when
     * location is unavailable or permission is missing, and requests still go out with the blank
     * values.
     */
    String stringLattitude = "";
    String stringLongitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Colour the status bar on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        // Must run after setContentView; until the layout is set there is nothing for the
        // @BindView fields to bind to.
        ButterKnife.bind(this);
        context = this;
        // The ids used in every request body are read once, between connectDB and closeDB. Later
        // changes to these preferences are not picked up until the activity is created again.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        MyClaimPoints = sharedPreferenceManager.getString("SHARE_POINT");
        sharedPreferenceManager.closeDB();
        linearLayoutManager = new LinearLayoutManager(context);

        llshimmer = (LinearLayout) findViewById(R.id.llshimmer);
        shimmerHome = (ShimmerFrameLayout) findViewById(R.id.shimmerHome);
        tvYourPoint = (AppCompatTextView) findViewById(R.id.tvYourPoint);
        tvGiftMsg = (AppCompatTextView) findViewById(R.id.tvGiftMsg);
        // The points total is displayed only here; none of the fetches in this class refresh it.
        tvYourPoint.setText(MyClaimPoints);

        // Location is read only when GPSTracker reports it can get one and fine-location
        // permission is already granted. Otherwise the permission is requested and the coordinate
        // strings stay empty for this instance.
        gps = new GPSTracker(context);
        geocoder = new Geocoder(context);
        boolean canGetLocation1 = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {
            if (!canGetLocation1) {

                // The permission request is asynchronous, and this method does not read the
                // coordinates again afterwards, so the first fetch below goes out without them.
                verifyLocationPermissions(RewardsActivity.this);

            } else {

                // The coordinates are stored as Double and then as text; a latitude of 19.07, for
                // example, is sent in the body as "19.07".
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);

                // Geocoder may throw IOException when the lookup service is unreachable. The
                // failure is only logged, and addresses keeps its previous value, which is null on
                // a first run.
                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Geocoder can return an empty list when nothing matches, so both null and empty
                // are checked before the first line is taken.
                if (addresses != null && !addresses.isEmpty()) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }

            }

        }

        pd = (ProgressBar) findViewById(R.id.pd);
        // Type must be set before the first call, because webserviceKSK builds both the URL and
        // the TYPE field from it.
        Type = "points";
        // Initial load of points rows 0..10 with WORD NONE. The layout managers below are set
        // after this call, which works because Volley delivers the response to the main thread
        // only after onCreate returns.
        webserviceKSK(start, end, word, Langid);

        // Gifts use a two-column grid, while offers and coupons are single-column lists. rvRewards
        // gets its layout manager only inside the points response.
        rvGifts.setLayoutManager(new GridLayoutManager(context, 2));
        rvOffers.setLayoutManager(new LinearLayoutManager(context));
        rvCoupons.setLayoutManager(new LinearLayoutManager(context));

        // All lists start hidden, and each becomes visible only after its own successful response,
        // so only the shimmer shows while loading.
        rvGifts.setVisibility(View.GONE);
        rvOffers.setVisibility(View.GONE);
        rvCoupons.setVisibility(View.GONE);
        rvRewards.setVisibility(View.GONE);

        // Paging applies only to the points list; the other tabs fetch a 0..10000 window in a
        // single request.
        rvRewards.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Request the next window of ten points entries
                start = end + 1;
                // The window moves on from the previous end. From the initial 0..10 the first call
                // asks for 11..20 and the next for 21..30. After a points-tab tap has set end to
                // 10000, it asks for 10001..10010.
                end = end + 10;
                // Switches WORD to lower case for this request and every later one.
                word = "none";

                // Appends rather than replaces, so rewardsPointsAdapter must already exist from a
                // successful points load.
                webservicNextts(start, end, word, Langid);
            }
        });


        // Assigned to both fields so onDestroy can compare them. Message 0 reloads gifts with a
        // 0..10000 window but does not switch the visible tab or the icon colours, and any other
        // what value is ignored. Returning false lets the Handler's own handleMessage run too,
        // which does nothing for a plain Handler.
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    start = 0;
                    end = 10000;
                    webserviceGifts(start, end, word, Langid, "gifts");
                }
                return false;
            }
        });


        // Each tab listener paints its own icon bluecircle and the other three orangecircle, then
        // shows only its own section. tvGiftMsg is visible only on the gifts tab.
        rlPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPoints.setBackground(ContextCompat.getDrawable(context, R.drawable.bluecircle));
                rlGifts.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlOffers.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlCoupons.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlPOINTS.setVisibility(View.VISIBLE);
                rlGIFTS.setVisibility(View.GONE);
                rlOFFERS.setVisibility(View.GONE);
                rlCOUPONS.setVisibility(View.GONE);
                tvGiftMsg.setVisibility(View.GONE);

                // Resets to a 0..10000 window so a tap reloads all points rows in one request. It
                // reuses the current word field, which is already none if paging has run.
                start = 0;
                end = 10000;
                webserviceKSK(start, end, word, Langid);
            }
        });

        rlGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlPoints.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlGifts.setBackground(ContextCompat.getDrawable(context, R.drawable.bluecircle));
                rlOffers.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlCoupons.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));

                // The gifts fetch starts before its section is shown. The request is asynchronous,
                // so the visibility changes below still take effect before any response can
                // arrive.
                start = 0;
                end = 10000;
                webserviceGifts(start, end, word, Langid, "gifts");
                rlPOINTS.setVisibility(View.GONE);
                rlGIFTS.setVisibility(View.VISIBLE);
                tvGiftMsg.setVisibility(View.VISIBLE);
                rlOFFERS.setVisibility(View.GONE);
                rlCOUPONS.setVisibility(View.GONE);

            }
        });

        rlOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlPoints.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlGifts.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlOffers.setBackground(ContextCompat.getDrawable(context, R.drawable.bluecircle));
                rlCoupons.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                start = 0;
                end = 10000;
                // Offers are requested with TYPE offers, and the result goes into arrayListOffers
                // and rvOffers.
                webserviceOffers(start, end, word, Langid, "offers");
                rlPOINTS.setVisibility(View.GONE);
                rlGIFTS.setVisibility(View.GONE);
                rlOFFERS.setVisibility(View.VISIBLE);
                rlCOUPONS.setVisibility(View.GONE);
                tvGiftMsg.setVisibility(View.GONE);

            }
        });

        rlCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlPoints.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlGifts.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlOffers.setBackground(ContextCompat.getDrawable(context, R.drawable.orangecircle));
                rlCoupons.setBackground(ContextCompat.getDrawable(context, R.drawable.bluecircle));
                start = 0;
                end = 10000;
                // TYPE is sent as the literal string Coupens, and the result goes into
                // arrayListCoupons and rvCoupons.
                webserviceOCoupons(start, end, word, Langid, "Coupens");
                rlPOINTS.setVisibility(View.GONE);
                rlGIFTS.setVisibility(View.GONE);
                rlOFFERS.setVisibility(View.GONE);
                tvGiftMsg.setVisibility(View.GONE);
                rlCOUPONS.setVisibility(View.VISIBLE);

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Only clears the static handler if it still belongs to this instance. A newer instance
        // created before this one is destroyed has already replaced it and keeps its own. Pending
        // messages are dropped and a fresh plain Handler is installed, so later senders no longer
        // reach this activity's gifts reload.
        if (handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
        }
        super.onDestroy();
    }

    /**
     * Checks ACCESS_FINE_LOCATION for the calling process or this app; coarse location is not
     * consulted.
     */
    private boolean doesUserHaveLocationPermission() {
        return this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static and takes the Activity as a parameter; it only triggers the system permission dialog
     * and returns at once.
     */
    private static void verifyLocationPermissions(Activity activity) {


        final int REQUEST_LOCATION = 2;


        int permissionLocation = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.BROADCAST_SMS);
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {

            // Asks for the permissions listed in IConstant.ACCESS_LOCATION1 with request code 2;
            // the answer is delivered later through the activity's permission-result callback.
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_LOCATION1,
                    REQUEST_LOCATION
            );
        }

    }

    /**
     * Bound by ButterKnife to ivBack and behaves exactly like the system back button.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * Loads the points tab. With no connection it only clears arrayList and shows a fixed toast.
     * Otherwise it shows the shimmer and posts the window, word, language, user and region ids,
     * coordinates and TYPE to the Award endpoint. The start, end and word parameters shadow the
     * fields of the same names, so the body carries the values passed in.
     */
    private void webserviceKSK(int start, int end, String word, String langid_or) {
        arrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            llshimmer.setVisibility(View.VISIBLE);
            //Start ShimmerHome
            shimmerHome.startShimmer();
            arrayList.clear();
            // TYPE goes in both the query string and the body, and CONSULTANT_ID and CAT_ID come
            // from the fixed 0 fields.
            String stringUrlStatus = "https://rewards-api.example/api/Award?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&TYPE=" + Type;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws only for a null name or a non-finite number, neither of which
            // can occur with these keys and values, so this catch is not expected to run.
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langid_or);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", Type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            // Volley calls both listeners on the main thread, so they can touch views directly.
            // The request goes onto the app-wide queue owned by AppController.
            JsonObjectRequest jsonObjectRequestStatus = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // Cleared again here so that if two points loads overlap, the
                                // later response replaces the list instead of adding to the
                                // earlier one's rows.
                                arrayList.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                // getString throws when DATA is absent, which sends control to the
                                // catch; an array value is returned in its string form.
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());

                                // ResponseCode 0 is the only success value. Any other code shows
                                // the server's ResponseMessage as a toast and leaves the list
                                // empty.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArrayData = response.getJSONArray("DATA");
                                    rvRewards.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        // Every element becomes a model even when some of its keys
                                        // are missing, because the parse helper catches its own
                                        // errors.
                                        RewardePointsModeel rewardePointsModeel = parseObjecKSKS(jsonArrayData.getJSONObject(i));
                                        arrayList.add(rewardePointsModeel);
                                    }
                                    rlSelectConsultantNoData.setVisibility(View.GONE);

                                    //Set Adapter
                                    rewardsPointsAdapter = new RewardsPointsAdapter(context, arrayList);
                                    // A new adapter is built over the same arrayList on every
                                    // load. Attaching linearLayoutManager here is what connects
                                    // the endless-scroll listener to rvRewards.
                                    rvRewards.setLayoutManager(linearLayoutManager);
                                    rvRewards.setAdapter(rewardsPointsAdapter);
                                    rewardsPointsAdapter.notifyDataSetChanged();
                                    // An empty DATA array still counts as success: the list is
                                    // made visible and the no-data panel is shown as well.
                                    if (arrayList.size() == 0){
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Parse failures end here, including a DATA value that is not an
                                // array. Only the shimmer is hidden, and the list stays as
                                // cleared.
                                e.printStackTrace();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors only stop the shimmer; the user sees no
                            // message.
                            error.printStackTrace();
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestStatus);
        } else {
            // Offline: no request is sent and only a fixed connectivity toast appears, with
            // arrayList already cleared above.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same request shape as the points load, but TYPE comes from the Gifts argument and the result
     * fills rewardsGiftsModels in the two-column rvGifts. Both the tab tap and handler message 0
     * call it with "gifts" and a 0..10000 window.
     */
    private void webserviceGifts(int start, int end, String word, String langid_or, String Gifts) {
        rewardsGiftsModels.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            llshimmer.setVisibility(View.VISIBLE);
            //Start ShimmerHome
            shimmerHome.startShimmer();
            rewardsGiftsModels.clear();
            String stringUrlStatus = "https://rewards-api.example/api/Award?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&TYPE=" + Gifts;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langid_or);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", Gifts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequestStatus = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Cleared on arrival as well, so overlapping gift loads, such as a
                                // tap plus a handler message, leave only the last response's rows.
                                rewardsGiftsModels.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());

                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArrayData = response.getJSONArray("DATA");
                                    rvGifts.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        RewardsGiftsModel consultantModel = parseObjecGIfts(jsonArrayData.getJSONObject(i));
                                        rewardsGiftsModels.add(consultantModel);
                                    }
                                    rlSelectConsultantNoData.setVisibility(View.GONE);

                                    //Set Adapter
                                    GiftsAdapter = new RewardsGiftAdapter(context, rewardsGiftsModels);
                                    // rvGifts keeps the grid layout set in onCreate, so only the
                                    // adapter is replaced here.
                                    rvGifts.setAdapter(GiftsAdapter);
                                    GiftsAdapter.notifyDataSetChanged();
                                    // An empty gifts list shows the shared no-data panel.
                                    if (rewardsGiftsModels.size()==0)
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);

                                    rvGifts.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                } else {
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestStatus);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers load: same request and error handling as the gifts load, with TYPE from the Offers
     * argument and results placed in arrayListOffers on rvOffers.
     */
    private void webserviceOffers(int start, int end, String word, String langid_or, String Offers) {
        arrayListOffers.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            llshimmer.setVisibility(View.VISIBLE);
            //Start ShimmerHome
            shimmerHome.startShimmer();
            arrayListOffers.clear();
            String stringUrlStatus = "https://rewards-api.example/api/Award?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&TYPE=" + Offers;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langid_or);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", Offers);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequestStatus = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Cleared on arrival so overlapping offer loads do not accumulate
                                // rows.
                                arrayListOffers.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());

                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArrayData = response.getJSONArray("DATA");
                                    rvOffers.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        RewardsOffersModel rewardsOffersModel = parseObjecOffers(jsonArrayData.getJSONObject(i));
                                        arrayListOffers.add(rewardsOffersModel);
                                    }
                                    rlSelectConsultantNoData.setVisibility(View.GONE);

                                    //Set Adapter
                                    RewardOfferAdapter = new RewardsOfferAdapter(context, arrayListOffers);
                                    // The adapter field is declared further down the class; it is
                                    // rebuilt over the same list instance on every successful
                                    // offers load.
                                    rvOffers.setAdapter(RewardOfferAdapter);
                                    RewardOfferAdapter.notifyDataSetChanged();
                                    // Empty offers data shows the shared no-data panel.
                                    if (arrayListOffers.size() == 0)
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestStatus);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Coupons load, matching the offers load. TYPE comes from the Coupens argument, which the tap
     * handler passes as the literal Coupens, and rows fill arrayListCoupons shown in rvCoupons.
     */
    private void webserviceOCoupons(int start, int end, String word, String langid_or, String Coupens) {
        arrayListCoupons.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            //Start ShimmerHome
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            arrayListCoupons.clear();
            String stringUrlStatus = "https://rewards-api.example/api/Award?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&TYPE=" + Coupens;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langid_or);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", Coupens);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequestStatus = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // Cleared on arrival as well, so overlapping coupon loads do not
                                // accumulate rows.
                                arrayListCoupons.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());

                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArrayData = response.getJSONArray("DATA");

                                    rvCoupons.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        RewardsCouponModel rewardsCouponModel = parseObjecCoupons(jsonArrayData.getJSONObject(i));
                                        arrayListCoupons.add(rewardsCouponModel);
                                    }
                                    rlSelectConsultantNoData.setVisibility(View.GONE);

                                    //Set Adapter
                                    RewardCouponAdapter = new RewardsCouponsAdapter(context, arrayListCoupons);
                                    // Rebuilt over arrayListCoupons each time; RewardCouponAdapter
                                    // is a field declared below.
                                    rvCoupons.setAdapter(RewardCouponAdapter);
                                    RewardCouponAdapter.notifyDataSetChanged();
                                    if (arrayListCoupons.size() == 0)
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestStatus);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adapters for the offers and coupons tabs, reassigned on each successful load of their tab.
     */
    RewardsOfferAdapter RewardOfferAdapter;
    RewardsCouponsAdapter RewardCouponAdapter;

    /**
     * Copies eleven string keys into a new points model. getString throws on the first missing
     * key, and the catch then returns the model with that field and every later one left at the
     * model's initial values, so a partial row is still added. Numeric JSON values come back as
     * their string form.
     */
    private RewardePointsModeel parseObjecKSKS(JSONObject jsonObject) {
        RewardePointsModeel heroModel = new RewardePointsModeel();
        try {
            heroModel.Row = jsonObject.getString("Row");
            heroModel.BPA_ID = jsonObject.getString("BPA_ID");
            heroModel.AMOUNT = jsonObject.getString("AMOUNT");
            heroModel.KSK_NAME = jsonObject.getString("KSK_NAME");
            heroModel.KSKPRODUCT_NAME = jsonObject.getString("KSKPRODUCT_NAME");
            heroModel.REASON = jsonObject.getString("REASON");
            heroModel.REG_DATE = jsonObject.getString("REG_DATE");
            // The key is read exactly as PAYMEMT_TYPE and must match the name in the server's
            // JSON.
            heroModel.PAYMEMT_TYPE = jsonObject.getString("PAYMEMT_TYPE");
            heroModel.TOTAL_AMT = jsonObject.getString("TOTAL_AMT");
            heroModel.PAID_AMT = jsonObject.getString("PAID_AMT");
            heroModel.PENDING_AMT = jsonObject.getString("PENDING_AMT");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return heroModel;
    }

    /**
     * Copies eleven keys into a gift model, reading them in order. The first missing key stops the
     * copy, and the partly filled model is still returned and listed.
     */
    private RewardsGiftsModel parseObjecGIfts(JSONObject jsonObject) {
        RewardsGiftsModel heroModel = new RewardsGiftsModel();
        try {
            heroModel.Row = jsonObject.getString("Row");
            heroModel.GIFT_ID = jsonObject.getString("GIFT_ID");
            heroModel.GIFT_TITLE = jsonObject.getString("GIFT_TITLE");
            heroModel.GIFT_LEVEL = jsonObject.getString("GIFT_LEVEL");
            heroModel.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            heroModel.GIFT_PRICE = jsonObject.getString("GIFT_PRICE");
            heroModel.GIFT_TAC = jsonObject.getString("GIFT_TAC");
            heroModel.GIFT_STATUS = jsonObject.getString("GIFT_STATUS");
            heroModel.REQUIRED_POINTS = jsonObject.getString("REQUIRED_POINTS");
            heroModel.SPONSOR_NAME = jsonObject.getString("SPONSOR_NAME");
            heroModel.GIFT_IMG = jsonObject.getString("GIFT_IMG");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return heroModel;
    }

    /**
     * Copies eight keys into an offer model. Dates and the link are kept as raw strings with no
     * parsing here, and a missing key stops the copy as in the other parsers.
     */
    private RewardsOffersModel parseObjecOffers(JSONObject jsonObject) {
        RewardsOffersModel heroModel = new RewardsOffersModel();
        try {
            heroModel.Row = jsonObject.getString("Row");
            heroModel.OFFER_ID = jsonObject.getString("OFFER_ID");
            heroModel.OFFER_TITLE = jsonObject.getString("OFFER_TITLE");
            heroModel.OFFER_START_DATE = jsonObject.getString("OFFER_START_DATE");
            heroModel.OFFER_END_DATE = jsonObject.getString("OFFER_END_DATE");
            heroModel.OFFER_TAC = jsonObject.getString("OFFER_TAC");
            heroModel.OFFER_IMG = jsonObject.getString("OFFER_IMG");
            heroModel.OFFER_LINK = jsonObject.getString("OFFER_LINK");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return heroModel;
    }

    /**
     * Copies nine keys into a coupon model. Amounts, limits and the image are kept as the server's
     * strings, and a missing key stops the copy at that point.
     */
    private RewardsCouponModel parseObjecCoupons(JSONObject jsonObject) {
        RewardsCouponModel heroModel = new RewardsCouponModel();
        try {
            heroModel.Row = jsonObject.getString("Row");
            heroModel.CC_ID = jsonObject.getString("CC_ID");
            heroModel.CC_NAME = jsonObject.getString("CC_NAME");
            heroModel.CC_TAC = jsonObject.getString("CC_TAC");
            heroModel.CC_AMT = jsonObject.getString("CC_AMT");
            heroModel.CC_MAX_AMT = jsonObject.getString("CC_MAX_AMT");
            heroModel.CC_MIN_AMT = jsonObject.getString("CC_MIN_AMT");
            heroModel.CC_SHORT = jsonObject.getString("CC_SHORT");
            heroModel.COUPEN_IMG = jsonObject.getString("COUPEN_IMG");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return heroModel;
    }

    /**
     * Fetches the next points page and appends it. Unlike webserviceKSK it neither clears
     * arrayList nor shows the shimmer, and on success it only notifies the existing adapter. Both
     * the URL and the body use the Type field, so it pages the points data even when another tab
     * is on screen.
     */
    private void webservicNextts(int start, int end, String word, String langid_or) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String stringUrlStatus = "https://rewards-api.example/api/Award?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&TYPE=" + Type;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langid_or);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", Type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequestStatus = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());

                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArrayData = response.getJSONArray("DATA");
                                    // Rows are appended after the existing ones; if two page
                                    // requests overlap, both sets are appended in the order they
                                    // arrive.
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        RewardePointsModeel rewardePointsModeel = parseObjecKSKS(jsonArrayData.getJSONObject(i));
                                        arrayList.add(rewardePointsModeel);
                                    }
                                    // Relies on rewardsPointsAdapter from an earlier successful
                                    // points load; notifying it redraws the list with the appended
                                    // rows.
                                    rewardsPointsAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Paging errors are only logged. start and end have already moved
                            // forward, so the next scroll asks for the window after this one.
                            error.printStackTrace();
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestStatus);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a claim to the ClaimReward endpoint with the remark, user, type, reward ids, extra
     * data and an image field, with CONSULTANT_ID fixed at 0. pd is shown while waiting. Code 0
     * hides it, closes the activity and toasts the server message; any other code, a parse error
     * or a network error only hides pd.
     */
    private void webserviceClaim(String remark, String userId, String type, String rewardId, String secondRewardId, String extra, String fdImage) {
        if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {
            String stringUrlStatus = "https://rewards-api.example/api/ClaimReward";
            JSONObject jsonObject = new JSONObject();
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            try {
                jsonObject.put("REMARK", remark);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("TYPE", type);
                jsonObject.put("REWARD_ID", rewardId);
                jsonObject.put("REWARD_ID", secondRewardId);
                jsonObject.put("CONSULTANT_ID", "0");
                jsonObject.put("EXTRA", extra);
                jsonObject.put("FD_IMAGE", fdImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("jsonObject:" + stringUrlStatus);
            System.out.println("jsonObject:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequestStatus = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String stringResponseCode = response.getString("ResponseCode");
                                String stringResponseMessage = response.getString("ResponseMessage");

                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    //Hide Progress
                                    pd.setVisibility(View.GONE);
                                    // finish runs before the toast. The toast uses the application
                                    // context, so it does not depend on the activity that is
                                    // finishing.
                                    finish();
                                    Toast.makeText(getApplicationContext(), stringResponseMessage, Toast.LENGTH_LONG).show();
                                } else {
                                    //Hide Progress
                                    pd.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                //Hide Progress
                                pd.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            //Hide Progress
                            pd.setVisibility(View.GONE);
                            error.printStackTrace();
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestStatus);
        } else {
            Toast.makeText(getApplicationContext(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the how-to-use screen on top of this one; this activity stays in the back stack
     * beneath it.
     */
    @OnClick(R.id.ivMoreInfo)
    public void onivMoreInfoClicked() {
        startActivity(new Intent(context,RewardsHowToUseActivity.class));
    }
}
