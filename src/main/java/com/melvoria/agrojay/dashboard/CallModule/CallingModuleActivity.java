/*
 * Shows the user's emergency call history and lets them file a new call. onCreate reads the user
 * and language ids from SharedPreferenceManager. If location permission is already granted, it
 * takes the GPS position and turns it into an address line. It then stamps today's date and calls
 * webserviceWorkstatus, which POSTs a paging query and fills the RecyclerView. The floating button
 * opens a dialog with three category rows; each row sets CallCat and calls WebserviceConnect,
 * which POSTs the new call with the stored location and date and, on response code "0", reloads
 * the history and closes the dialog. Both requests go through AppController's Volley queue and
 * share the ProgressBar pd.
 */
package com.melvoria.agrojay.dashboard.CallModule;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.EmergencyCallHistoryAdapter;
import com.melvoria.agrojay.bean.EmergencyCallHistoryBean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.MovableFloatingActionButton;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallingModuleActivity extends AppCompatActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fab_AddWorkstatus)
    MovableFloatingActionButton fabAddWorkstatus;
    public static Handler handler;

    List<Address> addresses;
    /**
     * These are static, so every instance shares them; onCreate resets them to 0 and 5000, and
     * WebserviceConnect reuses them when it reloads the list after a successful submit.
     */
    private static int intValue, intLoadLimit;
    @BindView(R.id.rvCall)
    RecyclerView rvCall;
    @BindView(R.id.pd)
    ProgressBar pd;
    EmergencyCallHistoryAdapter adapter;
    ArrayList<EmergencyCallHistoryBean> arrayList = new ArrayList<EmergencyCallHistoryBean>();
    /**
     * stringCropID and stringPlotid stay "1" and are sent as-is; the response fields from
     * stringResponseCode to stringData are overwritten by each history reply.
     */
    String UserId = "", TalukaId = "", TYPE = "User", stringLangid = "", stringCropID = "1", stringPlotid = "1", stringSalesTeamId = "1", stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";
    /**
     * Sent as the WORD value of every history query.
     */
    String word = "NONE";
    Dialog dialog;
    RelativeLayout rlSelectConsultantNoData;
    Context context;
    ArrayList<String> CallCatagory = new ArrayList<>();
    /**
     * latitude and longitude stay null, and the string forms below stay empty, when GPS is
     * unavailable or permission is missing; WebserviceConnect then sends those empty strings.
     */
    Double latitude, longitude;
    String stringLattitude = "", Address = "", stringLongitude = "", stringCurrentLocation = "";
    Geocoder geocoder;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Filled once in onCreate as month/day/year with two-digit month and day and a four-digit
     * year.
     */
    String currentDate = "";
    GPSTracker gps;
    String CallCat = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate: API 23+ uses the theme-aware
        // getColor, API 21–22 uses the older overload, and below 21 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_module);
        ButterKnife.bind(this);
        context = this;
        sharedPreferenceManager = new SharedPreferenceManager(CallingModuleActivity.this);
        // connectDB and closeDB bracket the two reads, so both ids are fetched within one open
        // connection.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringLangid = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        rvCall.setLayoutManager(new LinearLayoutManager(this));
        // This is the paging window for the history request, sent as START 0 and END 5000.
        intValue = 0;
        intLoadLimit = 5000;
        rlSelectConsultantNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);
        gps = new GPSTracker(CallingModuleActivity.this);
        geocoder = new Geocoder(this);
        // The permission is checked up front, but it only matters when GPS can provide a location;
        // otherwise neither a request nor a position read happens.
        boolean doesUserHaveLocationPermission = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {

            // Without permission, only the system prompt is raised, and the location fields keep
            // their empty defaults, because onCreate reads the position only in the else branch.
            if (!doesUserHaveLocationPermission) {
                verifyLocationPermissions(this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);

                try {
                    // Asks for at most one match. An IOException leaves addresses null, and the
                    // check below then keeps stringCurrentLocation empty.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null && !addresses.isEmpty()) {
                    // Only the first address line of the first match is kept; it is sent as
                    // LOCATION.
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }


            }
        }
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        currentDate = df.format(new Date());

        // The history loads as soon as the screen is built, whether or not a location was
        // obtained.
        webserviceWorkstatus(intValue, intLoadLimit, word);
    }

    /**
     * checkCallingOrSelfPermission reports granted when either the caller or this app holds fine
     * location.
     */
    private boolean doesUserHaveLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prompts for the permissions in IConstant.ACCESS_LOCATION1 with request code 2, but only when
     * fine location is not granted; the user's answer arrives later through the activity's
     * permission callback.
     */
    private static void verifyLocationPermissions(Activity activity) {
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
     * Both bound views share this handler, and the view id selects the action.
     */
    @OnClick({R.id.ivBack, R.id.fab_AddWorkstatus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.fab_AddWorkstatus:
                getCallDialog();
                break;
        }
    }

    /**
     * Builds the category dialog at 80% of the screen width with wrap-content height; for example,
     * a 1080 px wide display gives (int) 864.0 = 864 px.
     */
    private void getCallDialog() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int intWidth = displayMetrics.widthPixels;
        int intHeight = displayMetrics.heightPixels;

        double l = intWidth * 0.80;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call);
        dialog.getWindow().setLayout((int) l, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.dismiss();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.call_white_bg);
        dialog.show();
        LinearLayout llCallAppInfo = (LinearLayout) dialog.findViewById(R.id.llCallAppInfo);
        LinearLayout llCallServices = (LinearLayout) dialog.findViewById(R.id.llCallServices);
        LinearLayout llCallExtraEarn = (LinearLayout) dialog.findViewById(R.id.llCallExtraEarn);

        // The three rows differ only in the category string; each sends an empty remark, plot id
        // "1", crop id "1", the location captured in onCreate and currentDate. The dialog stays
        // open until a submit succeeds.
        llCallAppInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CallCat = getString(R.string.txt_call_for_app_info);
                WebserviceConnect(UserId, stringPlotid, "", CallCat, stringCurrentLocation, stringLattitude, stringLongitude, "1", currentDate, "");

            }
        });
        llCallServices.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CallCat = getString(R.string.call_for_services);
                WebserviceConnect(UserId, stringPlotid, "", CallCat, stringCurrentLocation, stringLattitude, stringLongitude, "1", currentDate, "");
            }
        });
        llCallExtraEarn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CallCat = getString(R.string.call_for_extra_earn);
                WebserviceConnect(UserId, stringPlotid, "", CallCat, stringCurrentLocation, stringLattitude, stringLongitude, "1", currentDate, "");

            }
        });
    }

    /**
     * The parameters shadow the static fields of the same names, and every caller passes those
     * fields. The spinner is shown first and hidden on every exit path below.
     */
    private void webserviceWorkstatus(int intValue, int intLoadLimit, String word) {
        arrayList.clear();
        pd.setVisibility(View.VISIBLE);
        pd.setMax(100);
        // With no connection, a fixed message is toasted and no request is queued.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayList.clear();
            // The query string fixes AGRONOMIST_ID=1; the user, language, crop, plot and paging
            // filters travel in the POST body.
            String stringUrlStatus = "https://api.farmcalls.example/api/EmergencyCall?AGRONOMIST_ID=1";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", intValue);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", word);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("LANG_ID", stringLangid);
                jsonObject.put("CROP_ID", stringCropID);
                jsonObject.put("ACCESS_TOKEN", "1");
                jsonObject.put("PLOT_ID", stringPlotid);
                jsonObject.put("TYPE", TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus" + jsonObject.toString());
            final JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        arrayList.clear();

                        // getString throws if any of these four keys is missing, and the catch
                        // below then only hides the spinner. DATA is stored here as text and read
                        // again as an array if the code is "0".
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("stringUrlStatus" + response.toString());

                        // "0" means success; any other code shows the server's ResponseMessage
                        // instead of updating the list.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            pd.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each array element becomes one bean in server order.
                                arrayList.add(parseObjectWorkstatus(jsonArray.getJSONObject(i)));

                            }
                            // A new adapter is built on each load and bound to the same arrayList.
                            adapter = new EmergencyCallHistoryAdapter(arrayList, CallingModuleActivity.this);
                            rvCall.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();

                            // An empty DATA array still succeeds: the list shows no rows and the
                            // no-data layout is made visible.
                            if (arrayList.size() == 0) {
                                adapter = new EmergencyCallHistoryAdapter(arrayList, CallingModuleActivity.this);
                                rvCall.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }


                            pd.setVisibility(View.GONE);
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(CallingModuleActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.setVisibility(View.GONE);
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.setVisibility(View.GONE);
                }
            });

            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            Toast.makeText(this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            pd.setVisibility(View.GONE);
        }
    }

    /**
     * Copies twelve string fields. getString stops at the first missing key, so the fields after
     * it are left unset by this method, and the partly filled bean is still returned and added to
     * the list.
     */
    private EmergencyCallHistoryBean parseObjectWorkstatus(JSONObject jsonObject) {
        EmergencyCallHistoryBean bean = new EmergencyCallHistoryBean();
        try {
            bean.USER_REMARK = jsonObject.getString("USER_REMARK");
            bean.CALL_DATETIME = jsonObject.getString("CALL_DATETIME");
            bean.USER_ID = jsonObject.getString("USER_ID");
            bean.CROP_ID = jsonObject.getString("CROP_ID");
            bean.CALL_CAT = jsonObject.getString("CALL_CAT");
            bean.LATITUDE = jsonObject.getString("LATITUDE");
            bean.LONGITUDE = jsonObject.getString("LONGITUDE");
            bean.LOCATION = jsonObject.getString("LOCATION");
            bean.FD_IMAGE = jsonObject.getString("FD_IMAGE");
            bean.REG_DATE = jsonObject.getString("REG_DATE");
            bean.STATUS = jsonObject.getString("STATUS");

            bean.CALL_SOLUTION = jsonObject.getString("CALL_SOLUTION");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Submits one new call. stringTestubId is sent as CROP_ID, and the body is built only when a
     * connection is available.
     */
    private void WebserviceConnect(String StringUserId, String stringPlotId, String stringRemark, String CallCat, String stringLocation, String stringLat, String stringLong, String stringTestubId, String currentDate, String s) {
        if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            try {
                jsonObject.put("USER_ID", StringUserId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("REMARK", stringRemark);
                // this.CallCat is the field that each click handler sets just before calling, so
                // it carries the same text as the CallCat parameter.
                jsonObject.put("CALL_CAT", this.CallCat);
                jsonObject.put("LOCATION", stringLocation);
                jsonObject.put("LATITUDE", stringLat);
                jsonObject.put("LONGITUDE", stringLong);
                jsonObject.put("CROP_ID", stringTestubId);
                // CALL_DATETIME holds only the date captured in onCreate, with no time part.
                jsonObject.put("CALL_DATETIME", currentDate);

            } catch (Exception e) {
                e.printStackTrace();
            }

            String stringUrl = "https://api.farmcalls.example/api/EmergencyCall";
            System.out.println("stringUrl:" + stringUrl);
            System.out.println("jsonObject:" + jsonObject.toString());
            final JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMsg = response.getString("ResponseMessage");

                        System.out.println("stringUrl:" + response.toString());
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), getString(R.string.txt_eeergency_call_success), Toast.LENGTH_LONG).show();

                            // The reload is asynchronous, so the dialog closes before the
                            // refreshed list arrives.
                            webserviceWorkstatus(intValue, intLoadLimit, word);
                            dialog.dismiss();
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), stringResponseMsg, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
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

            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            // Offline, only the message is toasted; the spinner is shown only inside the connected
            // branch, so there is nothing to hide here.
            Toast.makeText(getApplicationContext(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }
}
