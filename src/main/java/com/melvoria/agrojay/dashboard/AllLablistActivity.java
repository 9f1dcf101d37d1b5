/*
 * Loads a list of labs from a remote service and shows it in a RecyclerView, with a shimmer
 * placeholder while the request runs. onCreate reads stored preferences, tries to get the device's
 * coordinates and address through GPSTracker and Geocoder, then calls WebserviceGetLablist once.
 * That method posts a JSON body, turns each DATA element into a LabNewBean through
 * parseObjectWorkstatus, and binds the list to AllLabRecyclerAdapter. The location must be read
 * before the request is built, because the body copies stringLattitude and stringLongitude from
 * fields. Each outcome ends by stopping the shimmer and showing llMain: success, a non-zero
 * response code, a parse exception, a network error or no connection.
 */
package com.melvoria.agrojay.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AllLabRecyclerAdapter;
import com.melvoria.agrojay.adapter.LabenquiryAdapter;
import com.melvoria.agrojay.bean.ConsultantListNew;
import com.melvoria.agrojay.bean.LabNewBean;
import com.melvoria.agrojay.bean.Labenquirybean;
import com.melvoria.agrojay.bean.Lablist;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllLablistActivity extends AppCompatActivity {
    Context context;

    /**
     * Overwritten on every response; stringData holds DATA as JSON text, and the list itself is
     * read again from DATA as an array.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";

    public RelativeLayout relativeLayoutNoData, rlHomeNoInternetAvailable;
    SharedPreferenceManager sharedPreferenceManager;
    String LABSTATUS, MYLABLABSTATUS, userId, LabFlag;
    AppCompatTextView tv_message;
    FancyButton btmylabEnquiryk;
    AppCompatButton btnmakeEnquiry;
    AllLabRecyclerAdapter myAdapter;
    LabenquiryAdapter LabenquiryAdapter;
    RecyclerView recyclerView;
    LinearLayout llMain, llshimmer;
    LinearLayoutManager linearLayoutManager;
    Handler handler;

    ImageView ivBack;
    String word = "NONE";
    ArrayList<ConsultantListNew> arrayListConsultant = new ArrayList<ConsultantListNew>();
    /**
     * Paging window sent as START and END; nothing here changes it, so each load asks for rows 0
     * to 300.
     */
    int start = 0, end = 300;
    /**
     * Starting values only: cropgrop_id and ConsultantId are replaced from preferences in
     * onCreate, while cityId keeps "1" and is sent as CITY_ID.
     */
    String cityId = "1", talukaid = "", cropgrop_id = "1", cat_id = "1", extra = "Lab", ConsultantId = "1";
    Labenquirybean labenquirybean;
    int FabbuttonFlag = 0;

    private List<Lablist.DATA> arraylistCrop = new ArrayList<Lablist.DATA>();
    ArrayList<Labenquirybean> labenquirybeanArrayList;
    /**
     * Static, so its value belongs to the class, not this screen, and is visible to any class;
     * onCreate sets it to 1.
     */
    public static int Lablist;
    private ProgressBar progressBar;
    String LangId = "";
    ArrayList<LabNewBean> labNewBeanArrayList = new ArrayList<>();
    FloatingActionButton fab_button;
    String catid = "";
    ShimmerFrameLayout shimmerHome;
    GPSTracker gps;
    /**
     * The location strings start empty, so when no location is read the request sends empty
     * LATITUDE and LONGITUDE values.
     */
    String stringCurrentLocation = "", stringLattitude = "", stringLongitude = "", Address = "";
    Geocoder geocoder;
    List<Address> addresses;
    Double latitude, longitude;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On M and above, getColor takes the theme; on Lollipop the one-argument form is used.
        // Below Lollipop the status bar color is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lablist);
        tv_message = (AppCompatTextView) findViewById(R.id.tv_message);
        btmylabEnquiryk = (FancyButton) findViewById(R.id.btmylabEnquiryk);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llshimmer = (LinearLayout) findViewById(R.id.llshimmer);
        shimmerHome = (ShimmerFrameLayout) findViewById(R.id.shimmerHome);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Reads are bracketed by connectDB and closeDB; the same pairing is repeated wherever the
        // manager is used again below.
        sharedPreferenceManager.connectDB();
        cropgrop_id = sharedPreferenceManager.getString("stringCropGroupId");
        ConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        LABSTATUS = sharedPreferenceManager.getString("LAB_STATUS");
        MYLABLABSTATUS = sharedPreferenceManager.getString("MYPLOTLAB_STATUS");
        userId = sharedPreferenceManager.getString("USER_ID");
        LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
        talukaid = sharedPreferenceManager.getString("TALUKA_ID");
        LabFlag = sharedPreferenceManager.getString("LAB_STATUSFROMMYPLOT");
        // This value is replaced by the "catid" intent extra further down, so only the extra
        // reaches the request body.
        catid = sharedPreferenceManager.getString("LabCatId");
        sharedPreferenceManager.closeDB();
        gps = new GPSTracker(AllLablistActivity.this);

        geocoder = new Geocoder(this);
        boolean havelocationPermission = doesUserHaveLocationPermission();
        // Three cases. Location services off: show the settings alert. Permission missing: ask for
        // it. Otherwise read the coordinates now. Only the last case fills the location fields
        // before the list request.
        if (gps.canGetLocation() == false) {
            gps.showSettingsAlert();
        } else {
            if (havelocationPermission == false) {
                // The permission request is asynchronous, so even if the user grants it, this
                // onCreate does not go back to read coordinates.
                verifyLocationPermissions(this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                try {
                    // Asks for at most one address. An IOException is only printed and leaves
                    // addresses null.
                    addresses = geocoder.getFromLocation(latitude,
                            longitude, 1);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Guards both the null left by a failed lookup and an empty result; in either case
                // stringCurrentLocation stays empty.
                if (addresses != null && addresses.size() > 0) {
                    stringCurrentLocation = addresses.get(0).getAddressLine(0);
                }
            }
        }
        Lablist = 1;
        // getStringExtra returns null when the extra is absent. JSONObject.put with a null value
        // removes the key, so CAT_ID and PACKAGE_ID would then be left out of the body.
        catid = getIntent().getStringExtra("catid");
        labenquirybeanArrayList = new ArrayList<Labenquirybean>();
        sharedPreferenceManager.connectDB();
        // Saved under "Catid", a different key from "LabCatId" read above.
        sharedPreferenceManager.setString("Catid", catid);
        sharedPreferenceManager.closeDB();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        // Both branches default the crop group, call the same request and set the same message.
        // The only difference is that ConsultantId is reloaded from "stringPlotId" when the flag
        // is "1".
        if (LabFlag.equals("1")) {
            sharedPreferenceManager.connectDB();
            ConsultantId = sharedPreferenceManager.getString("stringPlotId");
            sharedPreferenceManager.closeDB();
            // The stored value may be empty or the literal text "null"; either falls back to crop
            // group "1".
            if (cropgrop_id.equals("") || cropgrop_id.equals("null")) {
                cropgrop_id = "1";

            }
            WebserviceGetLablist(cityId, cropgrop_id, userId, start, end, word, extra);
            tv_message.setText(getResources().getString(R.string.txt_lablistMessage));

        } else {

            if (cropgrop_id.equals("") || cropgrop_id.equals("null")) {
                cropgrop_id = "1";

            }

            WebserviceGetLablist(cityId, cropgrop_id, userId, start, end, word, extra);
            tv_message.setText(getResources().getString(R.string.txt_lablistMessage));
        }

        // Opens AllLabEnquiryActivity on top of this screen; the list here is not reloaded by this
        // click.
        btmylabEnquiryk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllLablistActivity.this, AllLabEnquiryActivity.class);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

    }

    /**
     * Outside an incoming IPC call, checkCallingOrSelfPermission checks this app's own grant of
     * fine location.
     */
    private boolean doesUserHaveLocationPermission() {
        return this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static and takes the Activity explicitly; it asks only if the permission is still missing,
     * using request code 2 and the permission array from IConstant.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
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
     * The body is built from the start, end, word and userId arguments plus the fields catid,
     * cropgrop_id, cityId, talukaid, LangId and the location strings. TYPE is always sent as
     * "Lab".
     */
    private void WebserviceGetLablist(final String stringCityId, final String stringCropId, final String userId, final int start, final int end, final String word, final String Type) {
        // The list is cleared and the shimmer shown before the connectivity check, so both
        // branches begin from the loading state and each one must end it.
        labNewBeanArrayList.clear();
        llMain.setVisibility(View.GONE);
        llshimmer.setVisibility(View.VISIBLE);
        shimmerHome.startShimmer();

        if ((ConnectionDetector.getInstance(AllLablistActivity.this)).isConnectionAvailable()) {

            labNewBeanArrayList.clear();
            String stringUrlStatus = "https://agrojay-api.example/api/ConsultantList";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            // Every value is a String or int, so the keys below make up the whole request body the
            // server receives.
            JSONObject jsonObjReq2 = new JSONObject();
            try {
                jsonObjReq2.put("START", start);
                jsonObjReq2.put("END", end);
                jsonObjReq2.put("WORD", word);
                jsonObjReq2.put("TYPE", "Lab");
                jsonObjReq2.put("USER_ID", userId);
                jsonObjReq2.put("LANG_ID", LangId);
                jsonObjReq2.put("CAT_ID", catid);
                jsonObjReq2.put("CONSULTANT_ID", "1");
                jsonObjReq2.put("PACKAGE_ID", catid);
                jsonObjReq2.put("CROPGROUP_ID", cropgrop_id);
                jsonObjReq2.put("CITY_ID", cityId);
                jsonObjReq2.put("TALUKA_ID", talukaid);
                jsonObjReq2.put("LATITUDE", stringLattitude);
                jsonObjReq2.put("LONGITUDE", stringLongitude);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus" + jsonObjReq2.toString());
            // Volley delivers both listeners on the main thread, which is why they can change
            // views directly.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObjReq2,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObjectResponse) {
                            try {
                                // Cleared again when the response arrives, so a response replaces
                                // the list instead of adding to rows left from earlier.
                                labNewBeanArrayList.clear();

                                stringResponseCode = jsonObjectResponse.getString("ResponseCode");
                                stringResponseMsg = jsonObjectResponse.getString("ResponseMessage");
                                stringId = jsonObjectResponse.getString("ID");
                                // getString returns any non-null value as text. A missing
                                // ResponseCode, ResponseMessage, ID or DATA key throws, and the
                                // catch below then ends the shimmer without filling the list.
                                stringData = jsonObjectResponse.getString("DATA");
                                System.out.println("stringUrlStatus" + jsonObjectResponse.toString());
                                // "0" is success; any other code shows the server's
                                // ResponseMessage as a toast and leaves the list as it was.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = jsonObjectResponse.getJSONArray("DATA");
                                    rlHomeNoInternetAvailable.setVisibility(View.GONE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    // One bean per array element, in server order; for example, a
                                    // DATA array of 3 objects gives 3 rows.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        labNewBeanArrayList.add(parseObjectWorkstatus(jsonArray.getJSONObject(i)));

                                    }
                                    // A new adapter and layout manager are made on each successful
                                    // response, not reused from earlier.
                                    myAdapter = new AllLabRecyclerAdapter(labNewBeanArrayList, AllLablistActivity.this);
                                    linearLayoutManager = new LinearLayoutManager(AllLablistActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    recyclerView.setVisibility(View.VISIBLE);


                                    // An empty DATA array still counts as success. The
                                    // RecyclerView gets an empty adapter, and the no-data layout
                                    // is shown over it.
                                    if (labNewBeanArrayList.size() == 0) {


                                        myAdapter = new AllLabRecyclerAdapter(labNewBeanArrayList, AllLablistActivity.this);
                                        linearLayoutManager = new LinearLayoutManager(AllLablistActivity.this);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        recyclerView.setAdapter(myAdapter);
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    }
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                } else {
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    Toast.makeText(AllLablistActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
            });
            // Sent through the AppController singleton's queue; the result arrives later in one of
            // the listeners above.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // With no connection no request is made: the shimmer is stopped, and a fixed message
            // is shown instead of the server's text.
            Toast.makeText(this,
                    "कृपया आपले इंटरनेट कनेक्शन तपासा",
                    Toast.LENGTH_SHORT).show();
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // android.R.id.home is the action bar's Up button, so Up acts the same as Back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies each named key of one DATA element into a new LabNewBean. getString throws on the
     * first missing key; the catch then returns the bean partly filled, not null. For example, if
     * "C_EMAIL" is absent, Row through C_MOB1 are set and every later field keeps its default, yet
     * the row is still added to the list.
     */
    private LabNewBean parseObjectWorkstatus(JSONObject workstatus) {

        LabNewBean ds = new LabNewBean();
        try {
            ds.Row = workstatus.getString("Row");
            ds.CONSULTANT_ID = workstatus.getString("CONSULTANT_ID");
            ds.C_NAME = workstatus.getString("C_NAME");
            ds.C_MOB = workstatus.getString("C_MOB");
            ds.C_MOB1 = workstatus.getString("C_MOB1");
            ds.C_EMAIL = workstatus.getString("C_EMAIL");
            ds.C_ADDRESS = workstatus.getString("C_ADDRESS");
            ds.DISTRICT_NAME = workstatus.getString("DISTRICT_NAME");
            ds.TALUKA_NAME = workstatus.getString("TALUKA_NAME");
            ds.C_EXPERIANCE = workstatus.getString("C_EXPERIANCE");
            ds.C_DETAILS = workstatus.getString("C_DETAILS");
            ds.STATUS = workstatus.getString("STATUS");
            ds.REG_DATE = workstatus.getString("REG_DATE");
            ds.EDUCATION = workstatus.getString("EDUCATION");
            ds.DISTRICT_ID = workstatus.getString("DISTRICT_ID");
            ds.PHOTO = workstatus.getString("PHOTO");
            ds.TALUKA_ID = workstatus.getString("TALUKA_ID");
            ds.CROPGROUP_ID = workstatus.getString("CROPGROUP_ID");
            ds.YOUTUBE_LINK = workstatus.getString("YOUTUBE_LINK");
            ds.FB_LINK = workstatus.getString("FB_LINK");
            ds.WEBSITE_LINK = workstatus.getString("WEBSITE_LINK");
            ds.RATING = workstatus.getString("RATING");
            ds.REVIEW_STATUS = workstatus.getString("REVIEW_STATUS");
            ds.C_CATEGORY_NAME = workstatus.getString("C_CATEGORY_NAME");
            ds.C_COMPANYNAME = workstatus.getString("C_COMPANYNAME");
            ds.FOLLOW_STATUS = workstatus.getString("FOLLOW_STATUS");
            ds.CONSULTANT_FOLLOWER = workstatus.getString("CONSULTANT_FOLLOWER");
            ds.SHORT_DESC = workstatus.getString("SHORT_DESC");
            ds.CON_CATEGORY = workstatus.getString("CON_CATEGORY");
            ds.VISITOR_CNT = workstatus.getString("VISITOR_CNT");
            ds.LAB_CHARGES = workstatus.getString("LAB_CHARGES");
            ds.DISCOUNT = workstatus.getString("DISCOUNT");
            ds.DISTANCE_KM = workstatus.getString("DISTANCE_KM");
            ds.SAMPLER_CHARGES = workstatus.getString("SAMPLER_CHARGES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ds;
    }

}
