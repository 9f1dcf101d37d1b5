/*
 * Shows a paged list of brands for one service centre, fetched by POST from a remote API through
 * Volley. onCreateView reads language, user, district, taluka and centre IDs from
 * SharedPreferenceManager, tries to read the device location, then requests the first page. A
 * scroll listener requests later pages. Both request methods send the same JSON body built from
 * these fields, differing only in START, END and WORD, and both fill the shared arrayListKSKBrands
 * through parseObjecKSKSBRANDS. The first page swaps a shimmer placeholder for the list and
 * installs the adapter, which later pages notify after appending.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KSKBrandsAdapter;
import com.melvoria.agrojay.bean.KSKBrandsModel;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KskBrandsFragment extends Fragment {

    RecyclerView rvBrands;
    RelativeLayout rlSelectConsultantNoData;
    /**
     * Backing list shared with the adapter. The first-page request clears it and later pages
     * append to it, so the adapter must be the one built over this same instance.
     */
    ArrayList<KSKBrandsModel> arrayListKSKBrands = new ArrayList<KSKBrandsModel>();
    LinearLayoutManager linearLayoutManager;
    Context context;
    KSKBrandsAdapter kskBrandsAdapter;
    /**
     * Row window sent as START and END. The scroll listener moves it by ten each time.
     */
    int start = 0;
    int end = 10;
    String word = "NONE";
    String Langid = "";
    String UserId = "";
    String CityId = "";
    /**
     * Fixed at "1" and never read from preferences, unlike the other location IDs.
     */
    String StateId = "1";
    String TalukaId = "";
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    GPSTracker gps;
    Double latitude;
    Double longitude;
    List<Address> addresses;
    Geocoder geocoder;
    String stringCurrentLocation = "";
    String Address = "";
    /**
     * CONSULTANT_ID and CAT_ID stay "0" and go into the URL query along with KSK_ID, which
     * onCreateView overwrites from preferences.
     */
    String CONSULTANT_ID = "0";
    String KSK_ID = "1";
    String CAT_ID = "0";
    /**
     * Stays empty unless onCreateView read the location, so the server receives an empty LATITUDE
     * and LONGITUDE when GPS is off or permission is missing.
     */
    String stringLattitude = "";
    ShimmerFrameLayout shimmerHome;
    String TYPE = "BRANDS";
    String stringLongitude = "";
    LinearLayout llshimmer;
    LinearLayout llMain;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_brands, container, false);

        rvBrands = v.findViewById(R.id.rvBrands);
        rlSelectConsultantNoData = v.findViewById(R.id.rlSelectConsultantNoData);

        // Stored once here and used by every later call, including the Volley callbacks, for
        // toasts, the adapter and the connection check.
        context = getActivity();
        pd = new TransparentProgressDialog(context, R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The preference reads below sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        KSK_ID = sharedPreferenceManager.getString("KSK_ID");
        sharedPreferenceManager.closeDB();

        linearLayoutManager = new LinearLayoutManager(context);

        llMain = v.findViewById(R.id.llMain);
        llshimmer = v.findViewById(R.id.llshimmer);
        shimmerHome = v.findViewById(R.id.shimmerHome);


        gps = new GPSTracker(context);
        geocoder = new Geocoder(context);
        boolean locationPermission = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {
            if (!locationPermission) {
                // Asks for permission and carries on without waiting for the answer, so the first
                // request below still goes out with empty coordinates.
                verifyLocationPermissions(getActivity());
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                try {
                    // Reverse-geocodes to at most one address. On IOException, addresses stays
                    // null.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Fires the first page with start 0 and end 10. The response arrives later, so the view is
        // returned before the list is filled.
        webserviceBrands(start, end, word, Langid);


        // Loads the next page of ten brands when the list is scrolled to the end
        rvBrands.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // With end at 10, the first load sets start to 11 and end to 20, and the next sets
                // 21 and 30. The fields change before the call, so each later page continues from
                // the last window.
                start = end + 1;
                end = end + 10;
                // Later pages send lowercase "none" for WORD, where the first page sent "NONE".
                word = "none";
                webservicNextts(start, end, word, Langid);
            }
        });
        return v;
    }
    /**
     * True only when ACCESS_FINE_LOCATION is granted. It needs the fragment attached, because
     * getActivity is dereferenced.
     */
    private boolean doesUserHaveLocationPermission() {
        return getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Requests the permissions in IConstant.ACCESS_LOCATION1 under request code 2, unless the
     * permission checked first is already granted.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_LOCATION1,
                    2
            );
        }
    }

    /**
     * Loads the first page and rebuilds the list from scratch. It starts the shimmer, posts the
     * request, and on success replaces the list contents and installs a fresh adapter.
     */
    private void webserviceBrands(int start, int end, String word, String langId) {
        // Cleared before the connection check, so the list is empty even when only the offline
        // toast is shown.
        arrayListKSKBrands.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            // Hides the list and shows the shimmer until a callback below reverses it. Every
            // callback path restores both views.
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();

            arrayListKSKBrands.clear();

            // CONSULTANT_ID, CAT_ID and KSK_ID travel in the query string, while the paging, user
            // and location fields go in the JSON body.
            String stringUrlStatus = "https://api.agro.example/api/KrushiSevaKendra?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&KSK_ID=" + KSK_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);

            JSONObject jsonObject = new JSONObject();
            // A failure here is only logged, and the request is still sent with whatever keys were
            // added.
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langId);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());

            // Volley delivers both callbacks on the main thread, so the views are touched
            // directly.
            final JsonObjectRequest jsonObjReqSearch = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, (Response.Listener<JSONObject>) response -> {
                try {
                    // Cleared again at response time, so the list holds only this response's rows
                    // even if a page was appended in between.
                    arrayListKSKBrands.clear();
                    // A missing key throws JSONException, and the catch below then only hides the
                    // shimmer.
                    stringResponseCode = response.getString("ResponseCode");
                    stringResponseMsg = response.getString("ResponseMessage");
                    stringId = response.getString("ID");
                    stringData = response.getString("DATA");
                    System.out.println("stringUrlStatus" + response.toString());
                    // ResponseCode "0" counts as success. Any other code shows the server's
                    // ResponseMessage as a toast and leaves the list empty.
                    if (stringResponseCode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            KSKBrandsModel kskBrandsModel = parseObjecKSKSBRANDS(jsonArray.getJSONObject(j));
                            arrayListKSKBrands.add(kskBrandsModel);
                        }
                        rlSelectConsultantNoData.setVisibility(View.GONE);
                        // A new adapter and layout manager are set on each successful first page.
                        // Later pages refresh through this kskBrandsAdapter.
                        kskBrandsAdapter = new KSKBrandsAdapter(context, arrayListKSKBrands);
                        rvBrands.setLayoutManager(linearLayoutManager);
                        rvBrands.setAdapter(kskBrandsAdapter);
                        kskBrandsAdapter.notifyDataSetChanged();
                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                        // With an empty DATA array, the list is still shown and the no-data view
                        // is made visible as well.
                        if (arrayListKSKBrands.size() == 0) {
                            rlSelectConsultantNoData.setVisibility(View.VISIBLE);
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
                }
            }, error -> {
                error.printStackTrace();
                shimmerHome.stopShimmer();
                llshimmer.setVisibility(View.GONE);
                llMain.setVisibility(View.VISIBLE);
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReqSearch);
        } else {
            // Hard-coded text rather than a string resource, so it shows the same whatever Langid
            // holds.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies six string fields from one DATA item. Fields are read in order and a missing key
     * stops there. For example, without BRAND_NAME the model keeps Row, BRAND_ID and
     * CONSULTANT_ID, but the name, logo and note stay at their defaults. The partial model is
     * still returned and added.
     */
    private KSKBrandsModel parseObjecKSKSBRANDS(JSONObject jsonObject) {
        KSKBrandsModel kskBrandsModel = new KSKBrandsModel();
        try {
            kskBrandsModel.Row = jsonObject.getString("Row").toString();
            kskBrandsModel.BRAND_ID = jsonObject.getString("BRAND_ID").toString();
            kskBrandsModel.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID").toString();
            kskBrandsModel.BRAND_NAME = jsonObject.getString("BRAND_NAME").toString();
            kskBrandsModel.BRAND_LOGO = jsonObject.getString("BRAND_LOGO").toString();
            kskBrandsModel.BRAND_NOTE = jsonObject.getString("BRAND_NOTE").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kskBrandsModel;
    }

    /**
     * Fetches a later page into the same list without clearing it and without the shimmer. When
     * offline, or when the request fails, the page is skipped, but start and end were already
     * advanced, so the next scroll asks for the window after it.
     */
    private void webservicNextts(int start, int end, String word, String langId) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String stringUrlStatus = "https://api.agro.example/api/KrushiSevaKendra?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&KSK_ID=" + KSK_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", langId);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("TYPE", TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());


            // Parsing mirrors the first page, but ResponseCode, ResponseMessage, ID and DATA
            // overwrite the same shared fields, so they always reflect the latest response of
            // either kind.
            final JsonObjectRequest jsonObjReqSearch = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, (Response.Listener<JSONObject>) response -> {
                try {
                    stringResponseCode = response.getString("ResponseCode");
                    stringResponseMsg = response.getString("ResponseMessage");
                    stringId = response.getString("ID");
                    stringData = response.getString("DATA");
                    System.out.println("stringUrlStatus" + response.toString());
                    if (stringResponseCode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            KSKBrandsModel kskBrandsModel = parseObjecKSKSBRANDS(jsonArray.getJSONObject(j));
                            // Appended after the rows already shown, so the list grows by one page
                            // for each scroll to the end.
                            arrayListKSKBrands.add(kskBrandsModel);
                        }
                        // Precondition: a first page must have succeeded, because only that path
                        // assigns kskBrandsAdapter.
                        kskBrandsAdapter.notifyDataSetChanged();
                        // pd is dismissed on every path: success, error code, parse failure and
                        // network error.
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                        Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }, error -> {
                error.printStackTrace();
                pd.dismiss();
            });
            AppController.getInstance().addToRequestQueue(jsonObjReqSearch);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

}
