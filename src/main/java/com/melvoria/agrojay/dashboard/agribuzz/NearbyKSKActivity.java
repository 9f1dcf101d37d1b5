/*
 * Loads a list of KSK entries for the consultant passed in the launching intent and shows it in a
 * RecyclerView behind a shimmer placeholder. It also lets the user send an enquiry to the
 * AgribuzzProductEnquiry endpoint for the row they tapped. onCreate reads the user and region ids
 * from SharedPreferenceManager, reads the GPS position and geocoded address when permission
 * allows, then calls webserviceKSK; the permission callback repeats the fetch once coordinates can
 * be read. The coordinates, address, today's date and the tapped row's KSK_ID are kept in fields
 * and later sent by the enquiry button. A successful enquiry opens a dialog that leads to
 * MyagribuzzenquiryActivity and closes this screen.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.melvoria.agrojay.adapter.KSKAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.bean.KSKListingModel;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.CouponCode.ApplyCouponCodeActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyKSKActivity extends AppCompatActivity {
    /**
     * Both come from intent extras and are null if the extra was absent; ConsultantId goes into
     * the listing URL and productid into the enquiry body.
     */
    String productid, ConsultantId;
    Context context;
    LinearLayout llMain, llshimmer;
    ShimmerFrameLayout shimmerHome;
    /**
     * Backing list shared with KSKAdapter: webserviceKSK clears and refills it, while
     * webservicNextts appends to it.
     */
    ArrayList<KSKListingModel> arrayListKSSK = new ArrayList<>();
    /**
     * start, end and word are sent as START, END and WORD; the first fetch sends 0, 10 and "NONE".
     */
    int start = 0;
    int end = 10;
    String word = "NONE";

    /**
     * Static so code outside this instance can reach the coupon row; onDestroy clears it only
     * while it still points at this activity's view.
     */
    public static RelativeLayout rlCoupon;

    String Langid = "";
    String UserId = "";
    String CityId = "";
    /**
     * Fixed at "1" and never read from preferences, unlike the city and taluka ids below.
     */
    String StateId = "1";
    String TalukaId = "";

    /**
     * Overwritten by every listing response and shared by both listing methods.
     */
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";

    public static Button btnSendEnquiry;

    /**
     * CONSULTANT_ID is used only in the webservicNextts URL, while CAT_ID is used in both listing
     * URLs.
     */
    String CONSULTANT_ID = "0";
    String CAT_ID = "0";

    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;

    Double latitude, longitude;

    /**
     * Empty until readLocation runs, so every request sends empty LATITUDE and LONGITUDE until
     * location has been read.
     */
    String stringLattitude = "";
    String stringLongitude = "";

    /**
     * Empty until the user taps a row, at which point the adapter callback stores that row's
     * KSK_ID here.
     */
    String stringKSKID = "";
    KSKAdapter kskListiingAdapter;

    SharedPreferenceManager sharedPreferenceManager;
    @BindView(R.id.rvKsk)
    RecyclerView rvKsk;
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;


    LinearLayoutManager linearLayoutManager;
    Dialog dialog;

    /**
     * Holds the first address line from the geocoder, and stays empty if geocoding failed or found
     * nothing.
     */
    String stringCurrentLocation = "";
    String Address = "";
    String Date = "";

    ProgressBar pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor needs API 21, so below Lollipop the colour is left alone; on M and
        // later the theme-aware getColor overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_ksk);
        // Must follow setContentView, because binding looks up rvKsk, rlSelectConsultantNoData and
        // ivBack in the inflated layout.
        ButterKnife.bind(this);
        context = this;

        pd = (ProgressBar)findViewById(R.id.pd);
        rlCoupon = (RelativeLayout)findViewById(R.id.rlCoupon);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Preferences are read only between connectDB and closeDB; the success dialog uses the
        // same pairing when it writes.
        sharedPreferenceManager.connectDB();

        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");

        sharedPreferenceManager.closeDB();

        productid = getIntent().getStringExtra("productid");
        ConsultantId = getIntent().getStringExtra("ConsultantId");

        System.out.println("ConsultantId" + ConsultantId);

        linearLayoutManager = new LinearLayoutManager(context);

        llMain = findViewById(R.id.llMain);
        llshimmer = findViewById(R.id.llshimmer);
        shimmerHome = findViewById(R.id.shimmerHome);

        btnSendEnquiry = findViewById(R.id.btnSendEnquiry);

        // Gives a two-digit month, a two-digit day and a four-digit year; the US locale keeps the
        // digits ASCII whatever the device language is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // new Date() still builds a java.util.Date, because only a type name can follow new, even
        // though a String field here is also called Date.
        Date = simpleDateFormat.format(new Date());

        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ApplyCouponCodeActivity.class);
                startActivity(intent);

            }
        });

        gps = new GPSTracker(NearbyKSKActivity.this);

        geocoder = new Geocoder(NearbyKSKActivity.this);

        // When GPS is available, location is read now if permission is held; otherwise permission
        // is requested with code 2, which is handled in onRequestPermissionsResult. If
        // canGetLocation is false, nothing is requested and the coordinates stay empty.
        boolean hasLocationPermission = doesUserHaveLocationPermission();

        if (gps.canGetLocation()) {

            if (!hasLocationPermission) {

                verifyLocationPermissions(NearbyKSKActivity.this);


            } else {

                readLocation();

            }

        }

        // Runs whether or not location was read, so the first list may be requested with empty
        // coordinates; a granted permission triggers a second fetch.
        webserviceKSK(start, end, word, Langid);


        btnSendEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Here KSK_ID is whatever row was last tapped, or empty if none was. The
                // positional arguments put CONSULTANT_ID, CATGORY_ID and QTY at "1", EXPECTEDDATE
                // at today, and ENQUIRY_TYPE, EXTRA and EXTRA1 at "1".
                webserviceAddEnquiry(UserId, productid, stringKSKID, "1", "1", "1", Date, "1", "1", "1", stringLattitude, stringLongitude, stringCurrentLocation);

            }
        });
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the one used in verifyLocationPermissions; if permission was denied
        // nothing happens and the first list stays.
        if (requestCode == 2 && doesUserHaveLocationPermission()) {
            // A new tracker is built because the one from onCreate was created before permission
            // existed.
            gps = new GPSTracker(NearbyKSKActivity.this);
            if (gps.canGetLocation()) {
                readLocation();
            }
            webserviceKSK(start, end, word, Langid);
        }
    }

    private void readLocation() {
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();

        stringLattitude = String.valueOf(latitude);
        stringLongitude = String.valueOf(longitude);

        try {
            // Asks for at most one address. On IOException, addresses keeps its earlier value
            // (null on the first call), which the check below handles.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // geocoding can fail or find nothing for the position
        if (addresses != null && !addresses.isEmpty()) {
            Address = addresses.get(0).getAddressLine(0);
            stringCurrentLocation = Address;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static references only while they still hold this instance's views, so views
        // assigned by a newer instance are left untouched.
        if (rlCoupon == findViewById(R.id.rlCoupon)) {
            rlCoupon = null;
        }
        if (btnSendEnquiry == findViewById(R.id.btnSendEnquiry)) {
            btnSendEnquiry = null;
        }
        super.onDestroy();
    }

    //check the permission
    private boolean doesUserHaveLocationPermission() {
        int res = this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    //get permission
    private static void verifyLocationPermissions(Activity activity) {
        // Does nothing if permission is already granted; otherwise requests the
        // IConstant.ACCESS_LOCATION1 permissions with request code 2.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_LOCATION1,
                    2
            );
        }
    }


    /**
     * Replaces the whole list with the first page for ConsultantId. Each success, failure and
     * error branch hides the shimmer and shows llMain again, but the offline branch leaves the
     * views as they are.
     */
    private void webserviceKSK(int start, int end, String word, String langId) {
        arrayListKSSK.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            arrayListKSSK.clear();
            // Only the consultant and category go in the query string; every other filter travels
            // in the POST body.
            String stringUrlDistrict = "https://api.example/api/KrushiSevaKendra?CONSULTANT_ID=" + ConsultantId + "&CAT_ID=" + CAT_ID;
            System.out.println("AgribuzKSK:" + stringUrlDistrict);

            JSONObject jsonObject = new JSONObject();
            // A JSONException here is only logged, and the request is still sent with whatever
            // keys were set before it.
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langId);
                jsonObject.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("AgribuzKSK:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlDistrict, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Cleared again so this response replaces the list rather than extending
                        // it, even if rows were added after the request was sent.
                        arrayListKSSK.clear();

                        // A missing ResponseCode, ResponseMessage, ID or DATA key throws and jumps
                        // to the catch block below.
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("AgribuzKSK" + response.toString());

                        // "0" means success; any other code shows ResponseMessage as a toast and
                        // leaves the list empty.
                        if (stringResponseCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                arrayListKSSK.add(parseObjecKSKS(object));
                            }

                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            // A new adapter is built on every response, and its click callback
                            // records the tapped row's KSK_ID for the enquiry button.
                            kskListiingAdapter = new KSKAdapter(context, arrayListKSSK, new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int position) {

                                    stringKSKID = arrayListKSSK.get(position).getKSK_ID();

                                }
                            });

                            rvKsk.setLayoutManager(linearLayoutManager);
                            rvKsk.setAdapter(kskListiingAdapter);
                            kskListiingAdapter.notifyDataSetChanged();

                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            // For an empty list, shows the no-data panel and rebinds the button so
                            // the enquiry goes out with KSK_ID "0". The null check covers the
                            // static field after onDestroy has cleared it.
                            if (arrayListKSSK.size() == 0 && btnSendEnquiry != null) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                btnSendEnquiry.setVisibility(View.VISIBLE);
                                btnSendEnquiry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        webserviceAddEnquiry(UserId, productid, "0", "1", "1", "1", Date, "1", "1", "1", stringLattitude, stringLongitude, stringCurrentLocation);

                                    }
                                });
                            }

                        } else {

                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                        // Rows parsed before the failure stay in the list, so the no-data panel
                        // appears only if none were parsed.
                        if (arrayListKSSK.isEmpty()) {
                            rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                    // Any network or server error shows the no-data panel, even though the list
                    // may still hold rows from an earlier response.
                    rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: the list has already been cleared, but no request is sent and the shimmer
            // and layout are left unchanged.
            Toast.makeText(context, "\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0932\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0924\u092a\u093e\u0938\u093e", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each key into the model in order. A missing key throws, and the fields after it keep
     * their defaults, but the partly filled model is still returned and added.
     */
    private KSKListingModel parseObjecKSKS(JSONObject jsonObject) {
        KSKListingModel kskListingModel = new KSKListingModel();

        try {
            kskListingModel.Row = jsonObject.getString("Row");
            kskListingModel.KSK_ID = jsonObject.getString("KSK_ID");
            kskListingModel.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            kskListingModel.KSK_NAME = jsonObject.getString("KSK_NAME");
            kskListingModel.MOBILE_NO = jsonObject.getString("MOBILE_NO");
            kskListingModel.COMPANY_NAME = jsonObject.getString("COMPANY_NAME");
            kskListingModel.EMAIL = jsonObject.getString("EMAIL");
            kskListingModel.ADDRESS = jsonObject.getString("ADDRESS");
            kskListingModel.LATITUDE = jsonObject.getString("LATITUDE");
            kskListingModel.LONGITUDE = jsonObject.getString("LONGITUDE");
            kskListingModel.KSK_PHOTO = jsonObject.getString("KSK_PHOTO");
            kskListingModel.DESCRIPTION = jsonObject.getString("DESCRIPTION");
            kskListingModel.STATUS = jsonObject.getString("STATUS");
            kskListingModel.REG_DATE = jsonObject.getString("REG_DATE");
            kskListingModel.LICENCE_NO = jsonObject.getString("LICENCE_NO");
            kskListingModel.KSK_VIEWER = jsonObject.getString("KSK_VIEWER");
            kskListingModel.RATING_KSK = jsonObject.getString("RATING_KSK");
            kskListingModel.KSK_DISTANCE = jsonObject.getString("KSK_DISTANCE");

            } catch(Exception e){
                e.printStackTrace();
            }
            return kskListingModel;

        }

        /**
         * Appends another page to arrayListKSSK without clearing it. It relies on
         * kskListiingAdapter from a successful webserviceKSK; if that is null, the exception from
         * notifyDataSetChanged is caught and the new rows are not displayed.
         */
        private void webservicNextts ( int start, int end, String word, String langId){

            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

                // Builds its URL from the CONSULTANT_ID field ("0") rather than the intent's
                // ConsultantId.
                String stringUrlStatus = "https://api.example/api/KrushiSevaKendra?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID;
                System.out.println("stringUrlStatus:" + stringUrlStatus);



                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("START", start);
                    jsonObject.put("END", end);
                    jsonObject.put("WORD", word);
                    jsonObject.put("LANG_ID", langId);
                    jsonObject.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                    jsonObject.put("USER_ID", UserId);
                    jsonObject.put("CITY_ID", CityId);
                    jsonObject.put("STATE_ID", StateId);
                    jsonObject.put("TALUKA_ID", TalukaId);
                    jsonObject.put("LATITUDE", stringLattitude);
                    jsonObject.put("LONGITUDE", stringLongitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("stringUrlStatus:" + jsonObject.toString());
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            stringResponseCode = response.getString("ResponseCode");
                            stringResponseMsg = response.getString("ResponseMessage");
                            stringId = response.getString("ID");
                            stringData = response.getString("DATA");

                            System.out.println("stringUrlStatus" + response.toString());

                            // Unlike webserviceKSK, it never touches the shimmer or the no-data
                            // panel, and network errors are only logged.
                            if (stringResponseCode.equalsIgnoreCase("0")) {

                                JSONArray jsonArray = response.getJSONArray("DATA");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    arrayListKSSK.add(parseObjecKSKS(object));
                                }


                                kskListiingAdapter.notifyDataSetChanged();

                            } else {

                                Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);


            } else {
                Toast.makeText(context, "\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0932\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0924\u092a\u093e\u0938\u093e", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Shows the enquiry-success dialog; it is called only from the success branch of
         * webserviceAddEnquiry.
         */
        private void getSuccessDialog () {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;


            // dialog initialized
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The width matches the screen width in pixels and the height wraps its content; this
            // is set before the content view is attached.
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.dialog_agribuz_enquiry_succes);
            // Not cancelable, so back presses and outside taps do nothing; only ivCiose or
            // btnSubmit close the dialog.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
            dialog.show();

            TextView tvmsg = (TextView) dialog.findViewById(R.id.tvmsg);
            tvmsg.setText(getString(R.string.txt_kskenquirry_msg));

            ImageView ivCiose = (ImageView) dialog.findViewById(R.id.ivCiose);
            Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);

            ivCiose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Writes ENQCAT "4" to preferences before opening the enquiry list, then
                    // finishes so this screen is not left on the back stack.
                    Intent intent = new Intent(context, MyagribuzzenquiryActivity.class);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("ENQCAT", "4");
                    sharedPreferenceManager.closeDB();
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                }
            });
        }


        /**
         * Each parameter maps one-to-one onto a body key, for example KSKID to KSK_ID and ENQCATID
         * to CATGORY_ID, and the body is posted to AgribuzzProductEnquiry.
         */
        private void webserviceAddEnquiry (String userId, String PRODUCTID, String
        KSKID, String CONSULTANTID, String
        ENQCATID, String QTY, String EXPECTEDDATE, String ENQTYPE, String Extra, String Extra1, String
        Lattitude, String Longitude, String
        Location){
            if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {
                JSONObject jsonObject = new JSONObject();
                // The progress bar is hidden again in every response branch and in the error
                // listener, but it stays hidden when offline because it is never shown there.
                pd.setVisibility(View.VISIBLE);
                pd.setMax(100);
                try {
                    // PE_MESSAGE is always sent as "1" and is not a parameter.
                    jsonObject.put("PE_MESSAGE","1");
                    jsonObject.put("USER_ID", userId);
                    jsonObject.put("PRODUCT_ID", PRODUCTID);
                    jsonObject.put("KSK_ID", KSKID);
                    jsonObject.put("CONSULTANT_ID", CONSULTANTID);
                    jsonObject.put("CATGORY_ID", ENQCATID);
                    jsonObject.put("QTY", QTY);
                    jsonObject.put("EXPECTEDDATE", EXPECTEDDATE);
                    jsonObject.put("ENQUIRY_TYPE", ENQTYPE);
                    jsonObject.put("EXTRA", Extra);
                    jsonObject.put("EXTRA1",Extra1);
                    jsonObject.put("LATTITUDE", Lattitude);
                    jsonObject.put("LONGITUDE", Longitude);
                    jsonObject.put("LOCATION", Location);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("jsonObject:" + "https://api.example/api/AgribuzzProductEnquiry");
                System.out.println("jsonObject:" + jsonObject.toString());
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/AgribuzzProductEnquiry", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String responseCode = response.getString("ResponseCode");
                            String responseMessage = response.getString("ResponseMessage");

                            // "0" opens the success dialog; any other code shows ResponseMessage
                            // as a long toast.
                            if (responseCode.equalsIgnoreCase("0")) {
                                System.out.println("jsonObject:" + response.toString());
                                pd.setVisibility(View.GONE);
                                getSuccessDialog();
                            } else {

                                pd.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // A response missing ResponseCode or ResponseMessage only hides the
                            // progress bar, and the user sees no message.
                            pd.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.setVisibility(View.GONE);
                        error.printStackTrace();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            } else {
                // Offline: no request is made and the progress bar is never shown.
                Toast.makeText(getApplicationContext(), "\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0932\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0924\u092a\u093e\u0938\u093e", Toast.LENGTH_SHORT).show();
            }


        }
    }
