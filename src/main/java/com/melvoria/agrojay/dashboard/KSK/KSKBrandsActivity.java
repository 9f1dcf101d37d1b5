/*
 * Shows a paged list of KSK brands fetched from a remote API. onCreate loads the stored user,
 * language, district, taluka and KSK ids, tries to read the device location and a street address,
 * then requests the first page; a scroll listener requests each later page. Both requests POST the
 * same kind of JSON body to the same URL and share arrayListKSKBrands: the first-page call clears
 * it and builds a new adapter over it, while the next-page call appends to it and only notifies
 * that adapter. The location is read before the first request because the coordinates go into its
 * body.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.melvoria.agrojay.adapter.KskNewBrandAdapter;
import com.melvoria.agrojay.bean.KSKBrandsModel;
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

public class KSKBrandsActivity extends AppCompatActivity {

    @BindView(R.id.rvKsk)
    RecyclerView rvKsk;
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;

    /**
     * The single backing list shared by the adapter and both request callbacks; the adapter sees
     * appended rows because it holds this same list.
     */
    ArrayList<KSKBrandsModel> arrayListKSKBrands = new ArrayList<>();
    KskNewBrandAdapter kskBrandsAdapter;
    ProgressBar pd;
    LinearLayoutManager linearLayoutManager;
    SharedPreferenceManager sharedPreferenceManager;
    Context context;
    List<Address> addresses;
    Geocoder geocoder;
    GPSTracker gps;
    Double latitude, longitude;
    /**
     * Row window sent as START and END, starting at 0 to 10; onLoadMore moves it forward.
     */
    int start = 0;
    int end = 10;

    /**
     * Sent as WORD; the first page uses "NONE" and later pages set it to "none".
     */
    String word = "NONE";
    String Langid = "";
    String UserId = "";
    String CityId = "";
    /**
     * Not read from preferences, so every request sends STATE_ID 1.
     */
    String StateId = "1";
    String TalukaId = "";
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    String stringCurrentLocation = "";
    String Address = "";
    /**
     * CONSULTANT_ID and CAT_ID stay "0" and go into the URL query string together with KSK_ID.
     */
    String CONSULTANT_ID = "0";
    /**
     * This default is replaced in onCreate by the stored KSK_ID value.
     */
    String KSK_ID = "1";
    String CAT_ID = "0";
    /**
     * Stay empty strings unless a location is read, and are sent as they are either way.
     */
    String stringLattitude = "";
    String TYPE = "BRANDS";
    String stringLongitude = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar colouring needs API 21. On API 23 and up the theme-aware getColor overload is
        // used, and below 21 the bar keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kskbrands);
        // Binding must follow setContentView so the ids exist; the request callbacks use rvKsk and
        // rlSelectConsultantNoData.
        ButterKnife.bind(this);
        context = this;

        // The preference store is opened, read and closed before any request, so the ids captured
        // here stay fixed for the activity's life.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        KSK_ID = sharedPreferenceManager.getString("KSK_ID");
        sharedPreferenceManager.closeDB();
        // One layout manager instance is set on rvKsk when the first page arrives, and the same
        // instance is handed to the scroll listener.
        linearLayoutManager = new LinearLayoutManager(context);
        pd = findViewById(R.id.pd);

        gps = new GPSTracker(context);
        geocoder = new Geocoder(context);

        // When location is available but fine-location permission is missing, only the permission
        // prompt is shown, and the coordinates and address stay empty for this screen's requests.
        boolean hasPermission = doesUserHaveLocationPermission();

        if (gps.canGetLocation()) {
            if (!hasPermission) {
                verifyLocationPermissions(KSKBrandsActivity.this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);

                try {
                    // Asks for at most one address; an IOException leaves addresses null, which
                    // the next check handles.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (addresses != null && !addresses.isEmpty()) {
                    // Only the first address line of the first result is kept.
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }

            }
        }

        // Runs whether or not a location was obtained, with start 0 and end 10.
        webserviceBrands(start, end, word, Langid);

        rvKsk.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // Moves the window past the previous end: after 0–10 the next call sends 11–20,
                // then 21–30.
                start = end + 1;
                end = end + 10;
                word = "none";
                // Uses the paging call that appends to the list, not the one that clears it.
                webservicNextts(start, end, word, Langid);
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Only fine location is checked; the result is a plain granted-or-not flag.
     */
    private boolean doesUserHaveLocationPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks again before prompting, so it does nothing when permission is already granted;
     * request code 2 identifies the result of this prompt.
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
     * Fetches the first page and replaces the list contents. Offline, it only shows a toast, after
     * the list has already been cleared.
     */
    private void webserviceBrands(int start ,int end , String word , String lang_id ) {
        arrayListKSKBrands.clear();

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);

            arrayListKSKBrands.clear();
            // webservicNextts builds the same URL; the ids go in the query string while paging and
            // location go in the JSON body.
            String stringUrlStatus = "https://api.example/api/KrushiSevaKendra?" + "CONSULTANT_ID=" + CONSULTANT_ID + "&" + "CAT_ID=" + CAT_ID + "&KSK_ID=" + KSK_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObjectData = new JSONObject();

            // A failure while filling the body is only logged, and the request is still sent with
            // whatever keys were added.
            try {
                jsonObjectData.put("START", start);
                jsonObjectData.put("END",end);
                jsonObjectData.put("WORD",word);
                jsonObjectData.put("LANG_ID",lang_id);
                jsonObjectData.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                jsonObjectData.put("USER_ID", UserId);
                jsonObjectData.put("CITY_ID",CityId);
                jsonObjectData.put("STATE_ID",StateId);
                jsonObjectData.put("TALUKA_ID",TalukaId );
                jsonObjectData.put("LATITUDE", stringLattitude);
                jsonObjectData.put("LONGITUDE", stringLongitude);
                jsonObjectData.put("TYPE", TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObjectData.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObjectData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Clearing again when the reply arrives makes the list hold only this
                        // response's rows.
                        arrayListKSKBrands.clear();
                        // Each getString throws if its key is missing, which falls into the catch
                        // block and hides the progress bar without touching the list. DATA is read
                        // once as a string and again below as an array.
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("stringUrlStatus" + response.toString());
                        // ResponseCode "0" marks success; any other code shows the server's
                        // ResponseMessage.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayData = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                arrayListKSKBrands.add(parseObjecKSKSBRANDS(jsonArrayData.getJSONObject(i)));
                            }
                            rlSelectConsultantNoData.setVisibility(View.GONE);

                            // A fresh adapter over the shared list is attached each time the first
                            // page loads, so later appends notify this instance.
                            kskBrandsAdapter = new KskNewBrandAdapter(context, arrayListKSKBrands);
                            rvKsk.setLayoutManager(linearLayoutManager);
                            rvKsk.setAdapter(kskBrandsAdapter);
                            kskBrandsAdapter.notifyDataSetChanged();
                            pd.setVisibility(View.GONE);

                            // The no-data view was hidden above and is shown again only when the
                            // reply had no rows.
                            if (arrayListKSKBrands.size() == 0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
            // Queued on the app-wide Volley queue; the callbacks run later, after this method has
            // returned.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }else {
            Toast.makeText(context, "\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0932\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0924\u092a\u093e\u0938\u093e", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies six string fields from one DATA element into a model. A missing key stops the copying
     * at that field and leaves the later fields unset, and the partly filled model is still
     * returned and listed. For example, without BRAND_LOGO only Row, BRAND_ID, CONSULTANT_ID and
     * BRAND_NAME are filled.
     */
    private KSKBrandsModel parseObjecKSKSBRANDS(JSONObject objectDetails) {
        KSKBrandsModel kskBrandsModel = new KSKBrandsModel();
        try {
            kskBrandsModel.Row = objectDetails.getString("Row");
            kskBrandsModel.BRAND_ID = objectDetails.getString("BRAND_ID");
            kskBrandsModel.CONSULTANT_ID = objectDetails.getString("CONSULTANT_ID");
            kskBrandsModel.BRAND_NAME = objectDetails.getString("BRAND_NAME");
            kskBrandsModel.BRAND_LOGO = objectDetails.getString("BRAND_LOGO");
            kskBrandsModel.BRAND_NOTE = objectDetails.getString("BRAND_NOTE");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return kskBrandsModel;
    }

    /**
     * Fetches a later page and appends it to the shared list without clearing it; it shows no
     * progress bar and only logs errors.
     */
    private void webservicNextts(int start ,int end , String word , String lang_id ) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String stringUrlStatus = "https://api.example/api/KrushiSevaKendra?" + "CONSULTANT_ID=" + CONSULTANT_ID + "&" + "CAT_ID=" + CAT_ID + "&KSK_ID=" + KSK_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObjectData = new JSONObject();

            try {
                jsonObjectData.put("START", start);
                jsonObjectData.put("END",end);
                jsonObjectData.put("WORD",word);
                jsonObjectData.put("LANG_ID",lang_id);
                jsonObjectData.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                jsonObjectData.put("USER_ID", UserId);
                jsonObjectData.put("CITY_ID",CityId);
                jsonObjectData.put("STATE_ID",StateId);
                jsonObjectData.put("TALUKA_ID",TalukaId );
                jsonObjectData.put("LATITUDE", stringLattitude);
                jsonObjectData.put("LONGITUDE", stringLongitude);
                jsonObjectData.put("TYPE", TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObjectData.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObjectData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");
                        System.out.println("stringUrlStatus" + response.toString());

                        // On success the new rows join the end of the list, and the adapter
                        // created by webserviceBrands is told to redraw.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                arrayListKSKBrands.add(parseObjecKSKSBRANDS(jsonArrayData.getJSONObject(i)));
                            }
                            kskBrandsAdapter.notifyDataSetChanged();

                        } else {
                            // A non-zero code leaves the list as it was and shows the server's
                            // message.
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
            // Offline paging shows the same toast and queues nothing.
            Toast.makeText(context, "\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0932\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0924\u092a\u093e\u0938\u093e", Toast.LENGTH_SHORT).show();
        }

    }
}
