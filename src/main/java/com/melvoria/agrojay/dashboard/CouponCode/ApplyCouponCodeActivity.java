/*
 * Shows a searchable list of coupon codes fetched from a remote service and opens a bottom sheet
 * with the chosen coupon's code and terms. onCreate reads the user's saved settings and, when
 * allowed, the device position. It then asks webServicePromoCode for the first page, and each
 * qualifying edit of the search box calls webServicePromoCodeSearch. Both methods POST the same
 * parameter set, parse the DATA array through parseObjectWorkstatus into the shared arrayList, and
 * install a fresh adapter whose item clicks fill and open the sheet. The counter intRequestSeq is
 * shared by both paths, so only the most recently sent request may change the list.
 */
package com.melvoria.agrojay.dashboard.CouponCode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.adapter.PromocodeAdapter;
import com.melvoria.agrojay.bean.PromocodeBean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists coupons and shows the details of one of them. All its state is kept in fields
 * that onCreate fills before the first request is sent.
 */
public class ApplyCouponCodeActivity extends AppCompatActivity {

    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivlogo)
    TextView ivlogo;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.etSearchProduct)
    EditText etSearchProduct;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;

    @BindView(R.id.bs_cordinateLayout)
    CoordinatorLayout bsCordinateLayout;
    @BindView(R.id.bottom_sheetcategories)
    RelativeLayout bottomSheetcategories;
    @BindView(R.id.frame_top)
    FrameLayout frameTop;

    /**
     * Backing list for the current adapter. It is cleared when a request starts and again when its
     * response arrives, and it is read by position when an item is clicked.
     */
    ArrayList<PromocodeBean> arrayList = new ArrayList<>();
    PromocodeAdapter adapter;
    String stringResponseCode = "";
    String Type = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    @BindView(R.id.tvTermscoonditions)
    TextView tvTermscoonditions;
    @BindView(R.id.tvCodees)
    TextView tvCodees;
    /**
     * Values sent with every request. CAT_ID and KSK_ID keep their fixed "0"; the rest are
     * replaced in onCreate from saved settings.
     */
    String LANG_ID = "",CAT_ID="0",KSK_ID="0",CONSULTANT_ID="0",AMOUNT="",CITY_ID = "", TALUKA_ID = "";
    Context context;
    ProgressBar pd;
    /**
     * Paging bounds passed as START and END. onCreate resets them to 0 and 100 before the first
     * call.
     */
    private static int intValue;
    private static int intLoadLimit;
    /**
     * Incremented for each request sent. A response whose captured number no longer matches it is
     * dropped, so a slow, older reply cannot overwrite newer results.
     */
    private int intRequestSeq;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserId = "";
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;
    BottomSheetDialog dialog;
    BottomSheetBehavior bsCategories;
    ImageView ivCiose;

    GPSTracker gps;
    Double latitude, longitude;
    /**
     * Sent as LATITUDE and LONGITUDE. They stay empty when location is unavailable or not yet
     * permitted.
     */
    String stringLattitude = "", stringLongitude = "";
    Geocoder geocoder;
    List<Address> addresses;
    String Address = "", stringCurrentLocation = "";

    /**
     * Sets up the views and the bottom sheet, loads saved settings, tries to resolve the current
     * position and address, and then sends the first coupon request.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From API 23 the color is resolved against the current theme, and API 21 to 22 use the
        // older single-argument call. Below 21 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupon_code);
        ButterKnife.bind(this);
        context = this;
        dialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        bsCategories = BottomSheetBehavior.from(bottomSheetcategories);
        // The details sheet starts hidden. Skipping the collapsed state means a hide request goes
        // straight to hidden.
        bsCategories.setState(BottomSheetBehavior.STATE_HIDDEN);
        bsCategories.setSkipCollapsed(true);
        pd = findViewById(R.id.pd);
        // The preference store is opened only long enough to read the saved keys and is closed
        // right after. Any later read would need to reconnect first.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CITY_ID = sharedPreferenceManager.getString("DISTRICT_ID");
        TALUKA_ID = sharedPreferenceManager.getString("TALUKA_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        CONSULTANT_ID = sharedPreferenceManager.getString("ConsultantId");
        AMOUNT = sharedPreferenceManager.getString("Amount");
        Type = sharedPreferenceManager.getString("Type");

        ivCiose = findViewById(R.id.ivCiose);

        sharedPreferenceManager.closeDB();

        gps = new GPSTracker(ApplyCouponCodeActivity.this);
        geocoder = new Geocoder(this);

        // Coordinates are read only when the tracker reports location is available and
        // fine-location permission is already granted. If permission is missing, it is requested,
        // and this launch sends empty coordinates.
        boolean hasLocationPermission = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {

            if (!hasLocationPermission) {
                verifyLocationPermissions(ApplyCouponCodeActivity.this);
            }else{
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                try {
                    // Asks for at most one address. On an IOException, addresses keeps its
                    // previous value, which the null check below handles.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The geocoder may fail or find no address for the position
                if (addresses != null && !addresses.isEmpty()) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }
            }
        }

        // Item-to-view binding is supplied later by the adapter built in each response. Only the
        // vertical layout is set here.
        rvSearch.setLayoutManager(new LinearLayoutManager(context));

        // frameTop is the backdrop shown while the sheet is open. Tapping it closes the sheet.
        frameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomSheet(bsCategories);
            }
        });

        intValue = 0;
        intLoadLimit = 100;
        // The initial load sends the word "NONE" rather than an empty string. The empty string is
        // what the search box sends once it is cleared.
        String stringWord = "NONE";

        webServicePromoCode(intValue,intLoadLimit,stringWord,stringUserId);

        etSearchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box reloads using an empty word, and two or more characters trigger a
                // search. A single character sends nothing, so typing "a" leaves the list as it
                // was until "ab". The list is cleared after the request is queued, and this is
                // safe because the response arrives asynchronously and clears it again itself.
                String stringCurrent = String.valueOf(charSequence);
                if(stringCurrent.length() < 1){
                    webServicePromoCodeSearch(intValue,intLoadLimit,stringCurrent,stringUserId);
                    arrayList.clear();
                    if(adapter != null){ adapter.notifyDataSetChanged(); }
                }
                else if(stringCurrent.length() >= 2){
                    webServicePromoCodeSearch(intValue,intLoadLimit,stringCurrent,stringUserId);
                    arrayList.clear();
                    if(adapter != null){ adapter.notifyDataSetChanged(); }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The close icon inside the sheet hides it in the same way a tap on the backdrop does.
        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomSheet(bsCategories);
            }
        });

    }

    /**
     * Checks only ACCESS_FINE_LOCATION for the calling process or this app. onCreate uses it to
     * choose between reading the position and asking for permission.
     */
    private boolean doesUserHaveLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the permissions listed in IConstant.ACCESS_LOCATION1 only when fine location is
     * still denied. The request code 2 identifies the result when it comes back to the activity.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1,
                    2);
        }
    }

    /**
     * The toolbar back icon behaves the same as the system back action.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Toggles the sheet. When hidden, it becomes non-hideable, moves to collapsed and shows the
     * backdrop. In any other state it becomes hideable again, hides, and removes the backdrop.
     */
    private void showBottomSheet(BottomSheetBehavior bottomSheetDialog) {
        if (bottomSheetDialog.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetDialog.setHideable(false);
            bottomSheetDialog.setState(BottomSheetBehavior.STATE_COLLAPSED);
            frameTop.setVisibility(View.VISIBLE);
        } else {
            bottomSheetDialog.setHideable(true);
            bottomSheetDialog.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the sheet only if it is showing. Hideable must be set to true first, otherwise the
     * move to STATE_HIDDEN would not take effect after showBottomSheet turned hiding off.
     */
    private void hideBottomSheet(BottomSheetBehavior bottomSheetDialog) {
        if (bottomSheetDialog.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetDialog.setHideable(true);
            bottomSheetDialog.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the initial coupon list with the progress bar visible. It shares its request format
     * and response handling with webServicePromoCodeSearch.
     */
    private void webServicePromoCode(int value, int loadlimit, String stringWord, String stringUserId){
        arrayList.clear();
        pd.setVisibility(View.VISIBLE);
        pd.setMax(100);
        // The sequence number is taken before the connectivity check. Even a request that is never
        // sent therefore outdates any reply still pending.
        final int intSeq = ++intRequestSeq;
        // Without a connection, no request is queued. A fixed toast is shown and the progress bar
        // is hidden.
        if(ConnectionDetector.getInstance(context).isConnectionAvailable()){
            arrayList.clear();
            String stringUrlStatus = "https://api.coupon-service.example/api/CoupenCode";
            System.out.println("response:" + stringUrlStatus);
            // A failure while building the body is only printed, so the request is still sent with
            // whatever keys were added up to that point.
            JSONObject postParams = new JSONObject();
            try {
                postParams.put("START", value);
                postParams.put("END", loadlimit);
                postParams.put("WORD", stringWord);
                postParams.put("USER_ID", stringUserId);
                postParams.put("TYPE", Type);
                postParams.put("LANG_ID",LANG_ID);
                postParams.put("CAT_ID",CAT_ID);
                postParams.put("KSK_ID",KSK_ID);
                postParams.put("CONSULTANT_ID",CONSULTANT_ID);
                postParams.put("AMOUNT",AMOUNT);
                postParams.put("CITY_ID",CITY_ID);
                postParams.put("TALUKA_ID",TALUKA_ID);
                postParams.put("LATITUDE",stringLattitude);
                postParams.put("LONGITUDE",stringLongitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("response JSON:" + postParams.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, postParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A reply from an older request returns here before touching the
                                // list or the views.
                                if(intSeq != intRequestSeq){ return; }
                                arrayList.clear();
                                // Each of these keys must be present, or getString throws. The
                                // exception then goes to the catch below, which only hides the
                                // progress bar and keeps the list empty.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("response Workstatus:" + response.toString());
                                // Only code "0" counts as success, compared without regard to
                                // case. Any other code shows the server's message as a toast.
                                if(stringResponseCode.equalsIgnoreCase("0")){
                                    JSONArray array = response.getJSONArray("DATA");
                                    rvSearch.setVisibility(View.VISIBLE);
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    for (int i = 0; i < array.length(); i++){
                                        arrayList.add(parseObjectWorkstatus(array.getJSONObject(i)));
                                    }
                                    // A new adapter is built on every reply. Its click handler
                                    // reads arrayList by position, so it sees whatever the list
                                    // holds when the item is tapped.
                                    adapter = new PromocodeAdapter(context,arrayList, new OnpositionClickListener() {
                                        @Override
                                        public void onPositionClick(int Position) {
                                            String stringTAC = arrayList.get(Position).getTAC();
                                            String stringCODE = arrayList.get(Position).getCOUPAN_CODE();

                                            // A null terms or code value shows "-"; otherwise the
                                            // value is rendered as HTML.
                                            if(stringTAC != null){
                                                tvTermscoonditions.setText(Html.fromHtml(stringTAC));
                                            }
                                            else{
                                                tvTermscoonditions.setText("-");
                                            }
                                            if(stringCODE != null){
                                                tvCodees.setText(Html.fromHtml(stringCODE));
                                            }
                                            else{
                                                tvCodees.setText("-");
                                            }

                                            showBottomSheet(bsCategories);
                                        }

                                    });
                                    rvSearch.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    rvSearch.setVisibility(View.VISIBLE);
                                    // On an empty result the list view stays visible and the
                                    // no-data panel is shown over it.
                                    if(arrayList.size() == 0){
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                    pd.setVisibility(View.GONE);
                                }
                                else{
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(ApplyCouponCodeActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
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
            // The request is queued on the app-wide Volley queue from AppController, and its
            // callbacks run on the main thread.
            AppController.getInstance().addToRequestQueue(request);
        }
        else{
            Toast.makeText(this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            pd.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the search for the typed word with the same body and success handling as the initial
     * load. It does not show the progress bar itself, and on an empty result it hides the list.
     */
    private void webServicePromoCodeSearch(int value, int loadlimit, String stringWord, String stringUserId){
        arrayList.clear();
        if(ConnectionDetector.getInstance(context).isConnectionAvailable()){
            arrayList.clear();
            String stringUrlStatus = "https://api.coupon-service.example/api/CoupenCode";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            // Here the sequence number is taken only once connectivity is confirmed. An offline
            // keystroke therefore leaves a pending reply valid.
            final int intSeq = ++intRequestSeq;
            JSONObject postParams = new JSONObject();
            try {
                postParams.put("START", value);
                postParams.put("END", loadlimit);
                postParams.put("WORD", stringWord);
                postParams.put("USER_ID", stringUserId);
                postParams.put("TYPE", Type);
                postParams.put("LANG_ID",LANG_ID);
                postParams.put("CAT_ID",CAT_ID);
                postParams.put("KSK_ID",KSK_ID);
                postParams.put("CONSULTANT_ID",CONSULTANT_ID);
                postParams.put("AMOUNT",AMOUNT);
                postParams.put("CITY_ID",CITY_ID);
                postParams.put("TALUKA_ID",TALUKA_ID);
                postParams.put("LATITUDE",stringLattitude);
                postParams.put("LONGITUDE",stringLongitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("response JSON:" + postParams.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, postParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Keystrokes in quick succession send several requests. Only the
                                // reply to the last one passes this check, so "ab" then "abc"
                                // shows results for "abc" even if the "ab" reply arrives later.
                                if(intSeq != intRequestSeq){ return; }
                                arrayList.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("response Workstatus:" + response.toString());
                                if(stringResponseCode.equalsIgnoreCase("0")){
                                    JSONArray array = response.getJSONArray("DATA");
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    rvSearch.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < array.length(); i++){
                                        arrayList.add(parseObjectWorkstatus(array.getJSONObject(i)));
                                    }
                                    // The click handler matches the one used by the initial load.
                                    // It fills the terms and code views from the tapped row and
                                    // toggles the sheet.
                                    adapter = new PromocodeAdapter(context,arrayList, new OnpositionClickListener() {
                                        @Override
                                        public void onPositionClick(int Position) {
                                            String stringTAC = arrayList.get(Position).getTAC();
                                            String stringCODE = arrayList.get(Position).getCOUPAN_CODE();

                                            if(stringTAC != null){
                                                tvTermscoonditions.setText(Html.fromHtml(stringTAC));
                                            }
                                            else{
                                                tvTermscoonditions.setText("-");
                                            }
                                            if(stringCODE != null){
                                                tvCodees.setText(Html.fromHtml(stringCODE));
                                            }
                                            else{
                                                tvCodees.setText("-");
                                            }

                                            showBottomSheet(bsCategories);
                                        }
                                    });
                                    rvSearch.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // Unlike the initial load, an empty search result hides the
                                    // list and shows only the no-data panel.
                                    if(arrayList.size() == 0){
                                        rvSearch.setVisibility(View.GONE);
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                    pd.setVisibility(View.GONE);
                                }
                                else{
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(ApplyCouponCodeActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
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
            AppController.getInstance().addToRequestQueue(request);
        }
        else{
            Toast.makeText(this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            pd.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one coupon bean from a DATA entry. The keys are read in order, so a missing key stops
     * the parse at that key. The fields after it keep their defaults, and the bean is still added
     * to the list.
     */
    private PromocodeBean parseObjectWorkstatus(JSONObject categoryObject) {
        PromocodeBean objPacingBeans = new PromocodeBean();
        try
        {
            // getString returns a string form of numeric values too, so each field is stored as
            // text whatever its JSON type.
            objPacingBeans.PROMOCODE_ID = categoryObject.getString("PROMOCODE_ID");
            objPacingBeans.COUPAN_CODE = categoryObject.getString("COUPAN_CODE");
            objPacingBeans.DISCOUNT = categoryObject.getString("DISCOUNT");
            objPacingBeans.SHORT_DESC = categoryObject.getString("SHORT_DESC");
            objPacingBeans.MIN_AMOUNT = categoryObject.getString("MIN_AMOUNT");
            objPacingBeans.MAX_AMOUNT = categoryObject.getString("MAX_AMOUNT");
            objPacingBeans.DISCOUNT = categoryObject.getString("DISCOUNT");
            objPacingBeans.TAC = categoryObject.getString("TAC");
            objPacingBeans.FROM_DATE = categoryObject.getString("FROM_DATE");
            objPacingBeans.TO_DATE = categoryObject.getString("TO_DATE");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return objPacingBeans;
    }

}
