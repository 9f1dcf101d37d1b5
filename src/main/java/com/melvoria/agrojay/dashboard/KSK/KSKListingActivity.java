/*
 * Lists service-centre records fetched from a remote API and lets the user search them and open
 * one in KSKDetailsActivity. onCreate reads the user's language, district and taluka from
 * preferences, tries to read the device location, then loads the first page. Each keystroke in the
 * search box sends a new search request. The first-load, search and next-page requests all write
 * into the one shared arrayListKSSK and the shared response-status fields. The first two build a
 * fresh adapter over that list; the next-page request only appends and refreshes the adapter that
 * already exists, so it relies on one of them having succeeded first.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.melvoria.agrojay.adapter.KSKListiingAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.bean.KSKListingModel;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields live at activity level because the Volley callbacks, the text watcher and the row click
 * listeners all read and write them long after onCreate returns.
 */
public class KSKListingActivity extends AppCompatActivity {
    Context context;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edt_seatrchProduct)
    AppCompatEditText edtSeatrchProduct;
    @BindView(R.id.recyclerview_ksk)
    RecyclerView recyclerviewKsk;
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;
    /**
     * The single backing list for every adapter this screen creates. Each load clears it before
     * filling it, and the click listeners look rows up in it by position, so its order must match
     * what is on screen.
     */
    ArrayList<KSKListingModel> arrayListKSSK = new ArrayList<>();
    KSKListiingAdapter kskListiingAdapter;
    /**
     * The paging window for the first load: START 0 and END 10 go into the request body.
     */
    int start = 0;
    int end = 10;
    int starts;
    /**
     * Sent as WORD only by the first load; the search path passes the typed text as its own
     * argument instead.
     */
    String word = "NONE";
    String Langid = "";
    String UserId = "";
    String CityId = "";
    /**
     * Fixed at "1" and never read from preferences, so every request carries STATE_ID 1.
     */
    String StateId = "1";
    String TalukaId = "";
    GPSTracker gps;
    /**
     * These four hold whatever the most recent response carried, whichever request it came from;
     * stringResponseMsg is what the failure toasts display.
     */
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    TransparentProgressDialog pd;
    LinearLayoutManager linearLayoutManager;

    Geocoder geocoder;
    /**
     * Boxed and null until the final branch of the location check in onCreate assigns them.
     */
    Double latitude;
    Double longitude;
    List<Address> addresses;
    String stringCurrentLocation = "";
    String Address = "";
    /**
     * Both stay "0" and are appended as query parameters to every listing URL.
     */
    String CONSULTANT_ID = "0";
    String CAT_ID = "0";
    /**
     * These go into the body as LATITUDE and LONGITUDE. They keep the empty string when GPS is off
     * or fine-location permission is missing, so requests then carry empty coordinates.
     */
    String stringLattitude = "";
    String stringLongitude = "";
    /**
     * llMain holds the real content and llshimmer the loading placeholder; only the first load
     * toggles them.
     */
    LinearLayout llMain, llshimmer;
    ShimmerFrameLayout shimmerHome;

    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Colours the status bar. API 23+ uses the theme-aware getColor overload; API 21–22 uses
        // the older one; below 21 setStatusBarColor is unavailable, so nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it. context is assigned before the storage checks below, which read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksklisting);
        ButterKnife.bind(this);
        context = this;
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);

        /* ---------------- SharedPreference ---------------- */
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preference store is opened, read and closed in one block; the first-load click
        // handler repeats the same connect–use–close pattern.
        sharedPreferenceManager.connectDB();
        this.Langid = this.sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = this.sharedPreferenceManager.getString("USER_ID");
        CityId = this.sharedPreferenceManager.getString("DISTRICT_ID");
        this.CityId = this.sharedPreferenceManager.getString("DISTRICT_ID");
        this.TalukaId = this.sharedPreferenceManager.getString("TALUKA_ID");
        sharedPreferenceManager.closeDB();

        /*-----------gps-----------*/
        linearLayoutManager = new LinearLayoutManager(this);
        llMain = findViewById(R.id.llMain);
        llshimmer = findViewById(R.id.llshimmer);
        shimmerHome = findViewById(R.id.shimmerHome);

        // Three outcomes follow. If GPS is off, a settings prompt is shown. If fine-location
        // permission is missing, it is requested asynchronously with request code 2. Only when
        // both are in place are coordinates read; in the first two cases the coordinate strings
        // stay empty for this launch.
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);

        boolean b = doesUserHaveLocationPermission();
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
        } else if (!b) {
            verifyLocationPermissions(KSKListingActivity.this);
        } else {
            // The doubles are turned into text for the request body, so a reading of 18.52 becomes
            // "18.52".
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            try {
                // At most one address is asked for. getFromLocation throws IOException when the
                // lookup fails; the catch leaves addresses as it was, which is null on the first
                // run.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // the geocoder lookup may have failed and left no address list
            int addressLine = addresses != null ? addresses.size() : -1;
            // Only a null list yields -1. An empty list gives size 0 and still passes, so a lookup
            // that succeeds but finds nothing still takes this branch.
            if (addressLine != -1) {
                stringCurrentLocation = Address;
            }
        }

        // A storage permission request is made when either the read or the write permission is
        // missing. It goes through verifypermission, which applies its own check before prompting.
        if (!checkAccesReadExternalStorage() || !ReadAccesReadExternalStorage()) {
            verifypermission((Activity) context);
        }

        // stringLattitude starts as "" and is only ever given non-null text, so this holds every
        // time. The first page is therefore requested even without a location fix, with start 0,
        // end 10 and WORD "NONE".
        if (stringLattitude != null) {
            webserviceKSK(start, end, word, Langid);
        }
        edtSeatrchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the field changes here; the search request below receives searchkey, not
                // this field.
                word = "none";
                String searchkey = String.valueOf(s);

                // Both branches make the same call with window 0 to 10, and webserviceKSKSEARCH
                // clears the list on entry anyway. Any length therefore behaves the same: typing
                // "a" sends WORD "a", and deleting everything sends WORD "".
                if (searchkey.length() < 3) {
                    arrayListKSSK.clear();
                    webserviceKSKSEARCH(0, 10, searchkey, Langid);
                } else if (searchkey.length() >= 3) {
                    webserviceKSKSEARCH(0, 10, searchkey, Langid);
                    arrayListKSSK.clear();
                }
                // Refreshing right after the clear empties the visible list while the search is in
                // flight. The adapter is null until some load has succeeded, hence the check.
                if (kskListiingAdapter != null) {
                    kskListiingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked; coarse-location permission alone counts as not
     * granted.
     */
    private boolean doesUserHaveLocationPermission() {
        int fineLocation = this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return fineLocation == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prompts for the permissions listed in IConstant.ACCESS_LOCATION1 with request code 2. The
     * answer arrives asynchronously, after onCreate has already moved on.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1, 2);
        }
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkAccesReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    //Permission function
    private boolean ReadAccesReadExternalStorage() {
        // Despite its name, this checks WRITE_EXTERNAL_STORAGE.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // verify Permission
    private static void verifypermission(Activity activity) {
        // The decision to prompt rests on BROADCAST_SMS. The request itself asks for
        // IConstant.READ_WRITE_EXTERNAL_STORAGE, using the same request code 2 as the location
        // prompt.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Loads a page into a fresh list behind the shimmer placeholder. A success code "0" parses
     * DATA into rows and attaches a new adapter. A different code shows the server message, and a
     * parse failure or network error just restores the content view. Every response path stops the
     * shimmer. The offline path never starts it and only shows a toast, though the list has
     * already been cleared.
     */
    private void webserviceKSK(int start, int end, String word, String LangId) {
        arrayListKSSK.clear();
        if (ConnectionDetector.getInstance(KSKListingActivity.this).isConnectionAvailable()) {
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            arrayListKSSK.clear();
            String stringUrlStatus = "https://api.farmservice.example/api/KrushiSevaKendra" + "?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            // Android's JSONObject.put declares JSONException. If it were thrown, the body would
            // be left partly filled and the request would still be sent.
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LangId);
                jsonObject.put("ACCESS_CODE", "ACCESS_CODE_PLACEHOLDER");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Volley delivers both callbacks on the main thread, which is why they can touch views
            // and the shared list directly.
            JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Cleared again on arrival because a search response may have
                                // filled the list since this request was sent; without it the rows
                                // would be duplicated.
                                arrayListKSSK.clear();
                                // Each of these four keys must be present, or getString throws and
                                // the catch below runs with the list left empty. getString on the
                                // DATA array returns its JSON text.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("stringUrlStatus" + response.toString());
                                // Only the code "0" counts as success; any other value, such as
                                // "1", goes to the toast branch.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        KSKListingModel kskListingModel = parseObjecKSKS(jsonArray.getJSONObject(i));
                                        arrayListKSSK.add(kskListingModel);
                                    }
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    // A new adapter is built on every successful response. Its
                                    // click listener indexes arrayListKSSK by adapter position, so
                                    // a later clear or refill changes which record a tap resolves
                                    // to.
                                    kskListiingAdapter = new KSKListiingAdapter(context, arrayListKSSK, new OnpositionClickListener() {
                                        @Override
                                        public void onPositionClick(int position) {
                                            // KSK_VIEWER must be numeric text. For "12" this gives
                                            // 12 and VISITORCOUNT "13". Empty or non-numeric text
                                            // throws NumberFormatException, and nothing in this
                                            // listener catches it, so the tap stops before
                                            // startActivity.
                                            int ksk_viewer = Integer.parseInt(arrayListKSSK.get(position).getKSK_VIEWER());
                                            arrayListKSSK.get(position).getCONSULTANT_ID();
                                            Intent intent = new Intent(context, KSKDetailsActivity.class);
                                            intent.putExtra("KSK_ID", arrayListKSSK.get(position).getKSK_ID());
                                            intent.putExtra("CONSULTANT_ID", arrayListKSSK.get(position).getCONSULTANT_ID());
                                            intent.putExtra("KSK_NAME", arrayListKSSK.get(position).getKSK_NAME());
                                            intent.putExtra("MOBILE_NO", arrayListKSSK.get(position).getMOBILE_NO());
                                            intent.putExtra("COMPANY_NAME", arrayListKSSK.get(position).getCOMPANY_NAME());
                                            intent.putExtra("ADDRESS", arrayListKSSK.get(position).getADDRESS());
                                            intent.putExtra("KSK_PHOTO", arrayListKSSK.get(position).getKSK_PHOTO());
                                            intent.putExtra("DESCRIPTION", arrayListKSSK.get(position).getDESCRIPTION());
                                            intent.putExtra("KSK_VIEWER", arrayListKSSK.get(position).getKSK_VIEWER());
                                            intent.putExtra("RATING_KSK", arrayListKSSK.get(position).getRATING_KSK());
                                            intent.putExtra("KSK_DISTANCE", arrayListKSSK.get(position).getKSK_DISTANCE());
                                            int ksk_viewerIncrement = ksk_viewer + 1;
                                            intent.putExtra("VISITORCOUNT", String.valueOf(ksk_viewerIncrement));
                                            intent.putExtra("OWNER_NAME", arrayListKSSK.get(position).getOWNER_NAME());

                                            // startActivity does not block. The preference writes
                                            // and the visit request below run right after the
                                            // details screen is launched.
                                            startActivity(intent);

                                            // The field is replaced with a new manager opened just
                                            // for these writes, then closed again.
                                            sharedPreferenceManager = new SharedPreferenceManager(context);
                                            sharedPreferenceManager.connectDB();
                                            sharedPreferenceManager.setString("KSKID", arrayListKSSK.get(position).getKSK_ID());
                                            sharedPreferenceManager.setString("KSK_ID", arrayListKSSK.get(position).getKSK_ID());
                                            sharedPreferenceManager.setString("ConsultantId", arrayListKSSK.get(position).getCONSULTANT_ID());
                                            sharedPreferenceManager.setString("VISITORCOUNT", String.valueOf(ksk_viewerIncrement));
                                            // USER_ID is re-read from preferences so the visit
                                            // request carries the value stored now rather than the
                                            // one read in onCreate.
                                            UserId = sharedPreferenceManager.getString("USER_ID");
                                            sharedPreferenceManager.closeDB();

                                            // Records the visit on the server. Its response
                                            // changes nothing on this screen.
                                            WebserviceViewCount(arrayListKSSK.get(position).getKSK_ID(), ksk_viewer, UserId, "ADD");
                                        }
                                    });
                                    // The same LinearLayoutManager instance is reattached on each
                                    // load; it stays bound to this one RecyclerView.
                                    recyclerviewKsk.setLayoutManager(linearLayoutManager);
                                    recyclerviewKsk.setAdapter(kskListiingAdapter);
                                    kskListiingAdapter.notifyDataSetChanged();

                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);

                                    // A successful response with an empty DATA array shows the
                                    // no-data layout that was hidden above.
                                    if (arrayListKSSK.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A non-"0" code restores the content view and toasts the
                                    // server's message. arrayListKSSK stays empty because it was
                                    // cleared on arrival.
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    Toast.makeText(KSKListingActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
            // The request is queued on the app-wide Volley queue held by AppController; this
            // method returns at once.
            AppController.getInstance().addToRequestQueue(sr);
        } else {
            // A fixed text literal is shown; the visit request further down uses a string resource
            // for the same situation.
            Toast.makeText(KSKListingActivity.this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the same request as the first load, but for the typed word and without the shimmer. It
     * shows or hides the RecyclerView itself, and the progress dialog is dismissed on every path
     * that gets a response.
     */
    private void webserviceKSKSEARCH(int start, int end, String word, String LangId) {
        arrayListKSSK.clear();
        if (ConnectionDetector.getInstance(KSKListingActivity.this).isConnectionAvailable()) {
            arrayListKSSK.clear();
            String stringUrlStatus = "https://api.farmservice.example/api/KrushiSevaKendra" + "?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID;
            System.out.println("SEARCHKSK:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LangId);
                jsonObject.put("ACCESS_CODE", "ACCESS_CODE_PLACEHOLDER");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // word here is the parameter, which shadows the field. A response
                                // is dropped if the box has changed since it was sent. For
                                // example, if "se" was sent and the user has typed "see" by the
                                // time it returns, only the "see" response is applied. This keeps
                                // out-of-order replies from overwriting newer results.
                                if (!word.equals(String.valueOf(edtSeatrchProduct.getText()))) {
                                    return;
                                }
                                arrayListKSSK.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("SEARCHKSK" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // The list is made visible before the rows are added, then
                                    // hidden again below if none arrive.
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    recyclerviewKsk.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        KSKListingModel kskListingModel = parseObjecKSKS(jsonArray.getJSONObject(i));
                                        arrayListKSSK.add(kskListingModel);
                                    }

                                    // Unlike the first-load listener, this one sends no
                                    // VISITORCOUNT extra and makes no visit request. It writes
                                    // through whatever manager instance the field holds at that
                                    // moment.
                                    kskListiingAdapter = new KSKListiingAdapter(context, arrayListKSSK, new OnpositionClickListener() {
                                        @Override
                                        public void onPositionClick(int position) {
                                            Intent intent = new Intent(context, KSKDetailsActivity.class);
                                            intent.putExtra("KSK_ID", arrayListKSSK.get(position).getKSK_ID());
                                            intent.putExtra("CONSULTANT_ID", arrayListKSSK.get(position).getCONSULTANT_ID());
                                            intent.putExtra("KSK_NAME", arrayListKSSK.get(position).getKSK_NAME());
                                            intent.putExtra("MOBILE_NO", arrayListKSSK.get(position).getMOBILE_NO());
                                            intent.putExtra("COMPANY_NAME", arrayListKSSK.get(position).getCOMPANY_NAME());
                                            intent.putExtra("ADDRESS", arrayListKSSK.get(position).getADDRESS());
                                            intent.putExtra("KSK_PHOTO", arrayListKSSK.get(position).getKSK_PHOTO());
                                            intent.putExtra("DESCRIPTION", arrayListKSSK.get(position).getDESCRIPTION());
                                            intent.putExtra("KSK_VIEWER", arrayListKSSK.get(position).getKSK_VIEWER());
                                            intent.putExtra("RATING_KSK", arrayListKSSK.get(position).getRATING_KSK());
                                            intent.putExtra("KSK_DISTANCE", arrayListKSSK.get(position).getKSK_DISTANCE());
                                            intent.putExtra("OWNER_NAME", arrayListKSSK.get(position).getOWNER_NAME());
                                            startActivity(intent);
                                            sharedPreferenceManager.setString("KSKID", arrayListKSSK.get(position).getKSK_ID());
                                            sharedPreferenceManager.setString("KSK_ID", arrayListKSSK.get(position).getKSK_ID());
                                            sharedPreferenceManager.setString("ConsultantId", arrayListKSSK.get(position).getCONSULTANT_ID());
                                        }
                                    });
                                    recyclerviewKsk.setLayoutManager(linearLayoutManager);
                                    recyclerviewKsk.setAdapter(kskListiingAdapter);
                                    kskListiingAdapter.notifyDataSetChanged();

                                    pd.dismiss();
                                    // An empty result hides the list completely and shows only the
                                    // no-data layout.
                                    if (arrayListKSSK.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                        recyclerviewKsk.setVisibility(View.GONE);
                                    }
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(KSKListingActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueue(sr);
        } else {
            Toast.makeText(KSKListingActivity.this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the keys in order into a new model. getString turns numbers into text and JSON null
     * into "null". It throws on the first missing key, so the fields after that one keep their
     * defaults. For example, a record without EMAIL gets no ADDRESS through OWNER_NAME. The
     * exception is swallowed and the partly filled model is still returned and added to the list.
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
            kskListingModel.OWNER_NAME = jsonObject.getString("OWNER_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kskListingModel;
    }

    /**
     * Loads a further page. Unlike the other loaders it does not clear the list: parsed rows are
     * appended and the existing adapter is refreshed. If no adapter exists yet, the resulting
     * NullPointerException lands in the catch, which dismisses the dialog. The rows already added
     * stay in the list.
     */
    private void webservicNextts(int start, int end, String word, String LangId) {
        if (ConnectionDetector.getInstance(KSKListingActivity.this).isConnectionAvailable()) {
            String stringUrlStatus = "https://api.farmservice.example/api/KrushiSevaKendra" + "?CONSULTANT_ID=" + CONSULTANT_ID + "&CAT_ID=" + CAT_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LangId);
                jsonObject.put("ACCESS_CODE", "ACCESS_CODE_PLACEHOLDER");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CITY_ID", CityId);
                jsonObject.put("STATE_ID", StateId);
                jsonObject.put("TALUKA_ID", TalukaId);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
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
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        KSKListingModel kskListingModel = parseObjecKSKS(jsonArray.getJSONObject(i));
                                        arrayListKSSK.add(kskListingModel);
                                    }
                                    kskListiingAdapter.notifyDataSetChanged();
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(KSKListingActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueue(sr);
        } else {
            Toast.makeText(KSKListingActivity.this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a visit record carrying the user id, the record id, TYPE "KSK" and TASK "Visit". The
     * reply is read, but no field or view changes, and network errors are ignored.
     */
    private void WebserviceViewCount(String stringKSKID, int ConsultantId, String userId, String accessAdd) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("KSK_ID", stringKSKID);
                jsonObject.put("TYPE", "KSK");
                jsonObject.put("TASK", "Visit");
                System.out.println("Url :" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, "https://api.farmservice.example/api/KSKVisitor", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // This local shadows the field of the same name, so the listing's
                                // saved response code is left untouched.
                                String stringResponseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                stringResponseCode.equals("0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // This request goes through AppController's addToRequestQueueMax rather than
            // addToRequestQueue, which the listing requests use.
            AppController.getInstance().addToRequestQueueMax(sr);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

}
