/*
 * Loads a paged list of category items from a remote service and shows them in a RecyclerView.
 * onCreateView reads user and region IDs from SharedPreferenceManager and tries to get GPS
 * coordinates and a street address. It then calls webserviceBrands for the first page, and a
 * scroll listener calls webservicNextts for each later page. Both requests share arrayList and
 * kskCatagoriesAdapter: the first page replaces the list and builds the adapter, and later pages
 * append to it. Each item of a response array is turned into an Agribuzzproduct by
 * parseObjecKSKSBRANDS.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KSKCatagoriesAdapter;
import com.melvoria.agrojay.bean.Agribuzzproduct;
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

public class KskCatagoriesFragment extends Fragment {

    RecyclerView rvBrands;
    RelativeLayout rlSelectConsultantNoData;
    KSKCatagoriesAdapter kskCatagoriesAdapter;

    /**
     * Backing list handed to the adapter; the first-page request empties it, while next-page
     * requests add to the end of it.
     */
    ArrayList<Agribuzzproduct> arrayList = new ArrayList<>();

    Context context;
    /**
     * Inclusive-looking window sent as START and END; the first page uses 0 and 10, and the scroll
     * listener moves both before each further request.
     */
    int start = 0, end = 10;
    /**
     * CONSULTANT_ID, CAT_ID and KSK_ID go into the request URL, the others mostly into the JSON
     * body; the stringResponse, stringId and stringData fields keep the last response's values,
     * and KSK_ID is replaced in onCreateView by the stored value.
     */
    String word = "NONE", Langid = "", UserId = "", CityId = "", StateId = "1", TalukaId = "", stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "", stringCurrentLocation = "", stringLattitude = "", stringLongitude = "", Address = "", CONSULTANT_ID = "0", KSK_ID = "1", CAT_ID = "0", TYPE = "BRANDS";

    /**
     * Dismissed on every response path, whether success, server error code, parse failure or
     * network error.
     */
    TransparentProgressDialog pd;

    SharedPreferenceManager sharedPreferenceManager;
    LinearLayoutManager linearLayoutManager;

    //    location data
    GPSTracker gps;
    /**
     * Boxed values that stay null unless the GPS branch with permission runs.
     */
    Double latitude, longitude;
    Geocoder geocoder;
    /**
     * Stays null when geocoding throws, which is why it is checked before use.
     */
    List<Address> addresses;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as a Fragment must return an unattached view.
        View rootView = inflater.inflate(R.layout.fragment_catagories, container, false);

        rvBrands = (RecyclerView) rootView.findViewById(R.id.rvBrands);

        rlSelectConsultantNoData = (RelativeLayout) rootView.findViewById(R.id.rlSelectConsultantNoData);

        context = getActivity();
        pd = new TransparentProgressDialog(context, R.drawable.progressbar_img);

        //DB
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The reads are bracketed by connectDB and closeDB, and must finish before
        // webserviceBrands because these IDs are copied into the request body.
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        KSK_ID = sharedPreferenceManager.getString("KSK_ID");
        sharedPreferenceManager.closeDB();

        // One manager is shared by the scroll listener and the RecyclerView, which receives it
        // only when the first page succeeds.
        linearLayoutManager = new LinearLayoutManager(context);

        //        Start GPS tracker
        gps = new GPSTracker(getActivity());
        geocoder = new Geocoder(getActivity());

        boolean haveFineLoc = doesUserHaveLocationPermission();

        // Three outcomes: no GPS shows a settings alert; GPS with permission reads coordinates;
        // GPS without permission asks for it, and the location strings stay empty for the first
        // request.
        if (gps.canGetLocation()) {

            if (haveFineLoc) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                try {
                    // Asks for at most one address; an IOException leaves addresses as it was, so
                    // the check below still holds.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first line of the first address is kept, as both Address and
                // stringCurrentLocation.
                if (addresses != null && addresses.size() > 0) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }
            } else {
                verifyLocationPermissions(getActivity());
            }

        } else {
            gps.showSettingsAlert();
        }


        // The first page is requested right away with whatever location was obtained above.
        webserviceBrands(start, end, word, Langid);

        // The page number passed to onLoadMore is not used; the next window comes from the start
        // and end fields.
        rvBrands.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // After the first page (0 to 10), the first scroll gives start 11 and end 20, the
                // second start 21 and end 30.
                start = end + 1;
                end = end + 10;
                word = "none";
                webservicNextts(start, end, word, Langid);
            }
        });

        return rootView;
    }

    //    Check Permission
    private static final int ALL_PERMISSIONS_RESULT = 2;

    /**
     * True only when fine location is granted to this process or its caller.
     */
    private boolean doesUserHaveLocationPermission() {
        int result = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static so it needs the activity passed in; when the checked permission is not granted, it
     * requests the set in IConstant.ACCESS_LOCATION1.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The result arrives in the host activity's permission-result callback with request
            // code 2.
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1,
                    ALL_PERMISSIONS_RESULT);
        }
    }

    /**
     * Builds the first page: empties the list, posts the JSON body, and on success creates a fresh
     * adapter over arrayList.
     */
    private void webserviceBrands(int start, int end, String word, String LangId) {
        arrayList.clear();
        // Offline, only a fixed toast is shown, and the list has already been emptied.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            arrayList.clear();
            // CONSULTANT_ID and CAT_ID keep their "0" defaults here, so only KSK_ID varies between
            // users.
            final String stringUrlStatus = "https://api.example/api/AgribuzCategory?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&KSK_ID=" + KSK_ID;
            System.out.println("11stringUrlStatus:" + stringUrlStatus);
            // A failed put is only logged, so the request still goes out with the keys added
            // before it.
            JSONObject params = new JSONObject();
            try {
                params.put("START", start);
                params.put("END", end);
                params.put("WORD", word);
                params.put("LANG_ID", LangId);
                params.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                params.put("USER_ID", UserId);
                params.put("CITY_ID", CityId);
                params.put("STATE_ID", StateId);
                params.put("TALUKA_ID", TalukaId);
                params.put("LATITUDE", stringLattitude);
                params.put("LONGITUDE", stringLongitude);
                // Sends the literal "KSK", not the TYPE field.
                params.put("TYPE", "KSK");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("11stringUrlStatus:" + params.toString());
            // Volley runs these callbacks on the main thread, so views and the list can be changed
            // directly.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, stringUrlStatus, params, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Emptied again inside the callback so the list holds only this
                                // response's items.
                                arrayList.clear();
                                // getString throws when a key is missing, which jumps to the catch
                                // and leaves the list empty; DATA is read once as text and again
                                // as an array below.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("11stringUrlStatus" + response.toString());
                                // A code of "0" means success; any other code shows the server's
                                // message.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseObjecKSKSBRANDS(jsonArray.getJSONObject(i)));
                                    }
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    // A new adapter is made for each first page; webservicNextts
                                    // relies on this instance.
                                    kskCatagoriesAdapter = new KSKCatagoriesAdapter(context, arrayList);
                                    rvBrands.setLayoutManager(linearLayoutManager);
                                    rvBrands.setAdapter(kskCatagoriesAdapter);
                                    kskCatagoriesAdapter.notifyDataSetChanged();
                                    pd.dismiss();
                                    // The no-data view appears only when the call succeeds with an
                                    // empty array.
                                    if (arrayList.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            pd.dismiss();
                        }
                    });

            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A missing key stops filling at that field, keeping those set before it; the object is still
     * returned, so a partial item is added to the list.
     */
    private Agribuzzproduct parseObjecKSKSBRANDS(JSONObject jsonObject) {

        Agribuzzproduct agribuzzproduct = new Agribuzzproduct();
        try {
            agribuzzproduct.AC_ID = jsonObject.getString("AC_ID");
            agribuzzproduct.AC_IMAGE = jsonObject.getString("AC_IMAGE");
            agribuzzproduct.AC_NAME = jsonObject.getString("AC_NAME");
            agribuzzproduct.SHORT_DESC = jsonObject.getString("SHORT_DESC");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return agribuzzproduct;
    }

    /**
     * This appends to arrayList instead of clearing it, and reuses kskCatagoriesAdapter, so
     * webserviceBrands must have created the adapter first. Only paging and user fields are sent
     * in the body, with no location; the query-string IDs are those of the first page.
     */
    private void webservicNextts(int start, int end, String word, String LangId) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            final String stringUrlStatus = "https://api.example/api/AgribuzCategory?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID + "&KSK_ID=" + KSK_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            // Unlike the first page, no location, region or TYPE keys are added here.
            JSONObject params = new JSONObject();
            try {
                params.put("START", start);
                params.put("END", end);
                params.put("WORD", word);
                params.put("LANG_ID", LangId);
                params.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                params.put("USER_ID", UserId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + params.toString());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, stringUrlStatus, params, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // Any missing key sends control to the catch, so nothing from this
                                // page is appended.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("stringUrlStatus" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Items are added after those already shown, keeping
                                        // earlier pages in place.
                                        arrayList.add(parseObjecKSKSBRANDS(jsonArray.getJSONObject(i)));
                                    }
                                    // Refreshes the whole list on the shared adapter rather than
                                    // notifying only the inserted range.
                                    kskCatagoriesAdapter.notifyDataSetChanged();
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            pd.dismiss();
                        }
                    });

            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }
}
