/*
 * Loads a list of coupon codes from a web service, filters it as the user types, and shows the
 * chosen coupon's terms and code in a bottom sheet. onCreate reads the user, area, language,
 * consultant, amount and type values from shared preferences and tries to read the current
 * coordinates and address. It then posts a first request with the word "NONE". Each change in the
 * search box posts the same request body with the typed word. Both request paths parse the DATA
 * array into PromocodeBean items, build a new adapter and send row clicks to the bottom sheet. A
 * shared sequence counter lets only the newest request's response change the list.
 */
package com.melvoria.agrojay.dashboard.CouponCode;

import android.Manifest;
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
import com.melvoria.agrojay.adapter.CouponCodeAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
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
 * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are null before
 * that call.
 */
public class ApplySelfLabCouponCodeActivity extends AppCompatActivity {
    @BindView(R.id.ivlogo)
    TextView ivlogo;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivShare)

    ImageView ivShare;

    @BindView(R.id.ivNotification)

    ImageView ivNotification;


    @BindView(R.id.actionbar)
    RelativeLayout actionbar;


    @BindView(R.id.frame_top)
    FrameLayout frameTop;


    @BindView(R.id.bs_cordinateLayout)
    CoordinatorLayout bsCordinateLayout;
    /**
     * The list handed to each new adapter and read by its click handler. It is cleared before each
     * request and refilled on a successful response, and the click handler reads its positions
     * from it.
     */
    ArrayList<PromocodeBean> arrayList = new ArrayList<>();
    CouponCodeAdapter adapter;
    /**
     * Each request method increments this counter and captures the new value. A response is
     * applied only while the captured value still equals this field. For example, typing "ab"
     * sends request 2, then "abc" sends request 3; if response 2 arrives after request 3 was sent,
     * 2 != 3 and it is ignored.
     */
    private int searchRequestSeq;
    /**
     * Overwritten by every applied response; of these, only stringResponseMsg is read later, as
     * the toast text when the response code is not "0".
     */
    String stringResponseCode = "";
    String Type = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";




    @BindView(R.id.ivSearch)
    ImageView ivSearch;


    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;

    @BindView(R.id.etSearchProduct)
    EditText etSearchProduct;

    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;
    BottomSheetDialog dialog;

    /**
     * Static, so it outlives an activity instance; onDestroy clears it only while it still belongs
     * to this instance's sheet.
     */
    static BottomSheetBehavior bsCategories;


    @BindView(R.id.bottom_sheetcategories)
    RelativeLayout bottomSheetcategories;

    /**
     * Set to 0 and 100 in onCreate and sent as START and END by both request methods; nothing here
     * changes them afterwards, so every request asks for the same window.
     */
    private static int intLoadLimit;
    private static int intValue;
    ProgressBar pd;


    String LANG_ID = "";
    /**
     * These keep their "0" value because nothing here assigns them, and they are sent as-is in
     * every request body.
     */
    String CAT_ID = "0";
    String KSK_ID = "0";


    /**
     * The defaults are replaced in onCreate by the matching preference values.
     */
    String CONSULTANT_ID = "0";
    String AMOUNT = "";
    String CITY_ID = "";
    String TALUKA_ID = "";

    //=========================GPS============
    List<Address> addresses;
    Geocoder geocoder;
    GPSTracker gps;
    /**
     * These stay null unless the GPS tracker can get a location and fine-location permission is
     * already granted.
     */
    Double latitude;
    Double longitude;

    SharedPreferenceManager sharedPreferenceManager;

    String stringUserId = "";
    String stringCurrentLocation = "";
    /**
     * The coordinates as text for the request body; they stay empty strings when location was not
     * read, so LATITUDE and LONGITUDE go out empty.
     */
    String stringLattitude = "";
    String stringLongitude = "";
    /**
     * The first address line from the geocoder, also copied into stringCurrentLocation.
     */
    String Address = "";

    Context context;


    @BindView(R.id.tvTermscoonditions)
    TextView tvTermscoonditions;


    @BindView(R.id.tvCodees)
    TextView tvCodees;



    /**
     * Looked up with findViewById in onCreate, not bound by ButterKnife.
     */
    ImageView ivCiose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 23 and above this uses the theme-aware getColor. On API 21–22 it uses the older
        // overload. Below 21 the status bar is left alone, because setStatusBarColor does not
        // exist there.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        }
        else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupon_code);
        // ButterKnife.bind must follow setContentView because it finds views in the inflated
        // layout. BottomSheetBehavior.from below needs bottomSheetcategories to be bound already.
        ButterKnife.bind(this);
        context = ApplySelfLabCouponCodeActivity.this;
        dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        bsCategories = BottomSheetBehavior.from(bottomSheetcategories);

        // The sheet starts hidden. With skipCollapsed, a hideable sheet dragged down from expanded
        // goes straight to hidden instead of stopping at collapsed.
        bsCategories.setState(BottomSheetBehavior.STATE_HIDDEN);
        bsCategories.setSkipCollapsed(true);
        pd=(ProgressBar)findViewById(R.id.pd);


        //=====sharedPreferenceManager/connectDb===method calling
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // All preference reads happen between connectDB and closeDB below; the later code uses
        // only the copied field values.
        sharedPreferenceManager.connectDB();
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CITY_ID = sharedPreferenceManager.getString("DISTRICT_ID");
        TALUKA_ID = sharedPreferenceManager.getString("TALUKA_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        CONSULTANT_ID = sharedPreferenceManager.getString("ConsultantId");
        AMOUNT = sharedPreferenceManager.getString("Amount");
        Type = sharedPreferenceManager.getString("Type");

         ivCiose=(ImageView)findViewById(R.id.ivCiose);


        sharedPreferenceManager.closeDB();

        gps = new GPSTracker(ApplySelfLabCouponCodeActivity.this);
        geocoder = new Geocoder(this);
        boolean locationPermissions = doesUserHaveLocationPermission();
        // If permission is missing, it is only requested here and no coordinates are read in this
        // pass.
        if (gps.canGetLocation()) {
            if (!locationPermissions) {
                verifyLocationPermissions(this);

            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                //===current location===
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                // An IOException from the geocoder is only logged. addresses then stays null on a
                // first run, and the address fields stay empty.
                try {
                    addresses = geocoder.getFromLocation(latitude,longitude, 1);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // getFromLocation can return an empty list, so both null and empty are checked
                // before index 0 is read.
                if (addresses != null && !addresses.isEmpty()) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }
            }
        }




        rvSearch.setLayoutManager(new LinearLayoutManager(context));

        // frameTop is made visible while the sheet is open, so a tap anywhere on it closes the
        // sheet.
        frameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSheet(bsCategories);

            }
        });


        //===load coupon codes===========

        intValue = 0;
        intLoadLimit = 100;
        // The first load uses the word "NONE", while the search path sends the typed text,
        // including an empty string.
        webServicePromoCode(intValue, intLoadLimit, "NONE", stringUserId);

        //========search as the user types======

        etSearchProduct.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String stringCurrent = String.valueOf(s);

                // A length of 0 sends a request with WORD "", a length of 1 sends nothing, and a
                // length of 2 or more sends the text. For example, "a" sends nothing, "ab" sends
                // "ab", and clearing the box sends "". Clearing the list after sending and
                // notifying the adapter empties the visible rows until the response refills them.
                if (stringCurrent.length() < 1) {
                    webServicePromoCodeSearch(intValue, intLoadLimit, stringCurrent, stringUserId);
                    arrayList.clear();

                } else if (stringCurrent.length() >= 2) {
                    webServicePromoCodeSearch(intValue, intLoadLimit, stringCurrent, stringUserId);
                    arrayList.clear();
                }
                // adapter is null until the first successful response builds one.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });



//===ivCiose.setOnClickListener====method calling==
        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSheet(bsCategories);
            }
        });



    }

    /**
     * Checks only ACCESS_FINE_LOCATION, for either the calling process or this app.
     */
    private boolean doesUserHaveLocationPermission() {
        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        int result = this.checkCallingOrSelfPermission(fine);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    // Requests the location permissions when fine location is not granted
    private static void verifyLocationPermissions(Activity activity) {

        // Request code 2 identifies this request in the permission result callback; the permission
        // array comes from IConstant.ACCESS_LOCATION1.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1, 2);
        }
    }



    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is compared with this instance's own behavior, so a value already set by a
        // newer instance of the activity is left in place.
        if (bsCategories == BottomSheetBehavior.from(bottomSheetcategories)) {
            bsCategories = null;
        }
    }

    //==============bottom sheet methods ===============

    private void showBottomSheet(BottomSheetBehavior bottomSheet) {
        // This method toggles the sheet. A hidden sheet is made non-hideable and collapsed, and
        // the overlay is shown. Any other state hides the sheet and removes the overlay, so a row
        // click while the sheet is open closes it.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setHideable(false);
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            frameTop.setVisibility(View.VISIBLE);

        } else {
            bottomSheet.setHideable(true);
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);
        }
    }
  //method hide Sheet
    private void hideBottomSheet(BottomSheetBehavior bottomSheet) {
        // This does nothing when the sheet is already hidden, so frameTop is only touched on a
        // real change.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setHideable(true);
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);
        }
    }

//=========method===WebService===PROMOCODE=========

    private void webServicePromoCode(int intValue, int intLoadLimit, String stringWord, String stringUserId) {
        // The sequence number is claimed before any other work, so this request supersedes any
        // request still in flight from either method.
        final int requestSeq = ++searchRequestSeq;

        arrayList.clear();
        // The progress bar is hidden again on every exit. These exits are success, a non-"0" code,
        // a parse exception, a Volley error and no connection.
        pd.setVisibility(View.VISIBLE);
        pd.setMax(100);

        final String stringUrlStatus = "https://api.coupons.example/api/CoupenCode";


        // Without a connection no request is sent; a fixed toast is shown and the progress bar is
        // hidden.
        if (ConnectionDetector.getInstance(this.context).isConnectionAvailable()) {
            arrayList.clear();

            System.out.println("response:" + stringUrlStatus);

            // An exception from put is only logged, and the body is sent with whatever fields were
            // added before it.
            JSONObject jObjLogin = new JSONObject();
            try {
                jObjLogin.put("START", intValue);
                jObjLogin.put("END", intLoadLimit);
                jObjLogin.put("WORD", stringWord);
                jObjLogin.put("USER_ID", stringUserId);
                jObjLogin.put("TYPE", Type);
                jObjLogin.put("LANG_ID", LANG_ID);
                jObjLogin.put("CAT_ID", CAT_ID);
                jObjLogin.put("KSK_ID", KSK_ID);
                jObjLogin.put("CONSULTANT_ID", CONSULTANT_ID);
                jObjLogin.put("AMOUNT", AMOUNT);
                jObjLogin.put("CITY_ID", CITY_ID);
                jObjLogin.put("TALUKA_ID", TALUKA_ID);
                jObjLogin.put("LATITUDE", stringLattitude);
                jObjLogin.put("LONGITUDE", stringLongitude);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("response JSON:" + jObjLogin.toString());


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jObjLogin, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // A stale response is dropped before it touches the list or any view.
                    if (requestSeq != searchRequestSeq) return;
                    try {
                        arrayList.clear();
                        // getString throws when a key is missing. That exception is caught below,
                        // which leaves the list empty and hides the progress bar.
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("response Workstatus:" + response.toString());


                        // Only the code "0" counts as success; the comparison ignores case.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jSONArray = response.getJSONArray("DATA");
                            rvSearch.setVisibility(View.VISIBLE);
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            // getJSONObject throws if an element is not an object, which ends the
                            // loop and goes to the catch block.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jObj = jSONArray.getJSONObject(i);
                                arrayList.add(parseObjectWorkstatus(jObj));

                            }








                            // A new adapter is built for each response. The click handler reads
                            // TAC and COUPAN_CODE from the list at the clicked position. It
                            // renders each with Html.fromHtml, shows "-" for a null value, and
                            // then toggles the sheet.
                            adapter = new CouponCodeAdapter(context, arrayList,new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int position) {
                                    String Trem=arrayList.get(position).getTAC();
                                    String CODE=arrayList.get(position).getCOUPAN_CODE();


                                    if (Trem!= null){

                                        tvTermscoonditions.setText(Html.fromHtml(Trem));
                                    }else {
                                        tvTermscoonditions.setText("-");


                                        }


                                    if (CODE!= null){

                                        tvCodees.setText(Html.fromHtml(CODE));
                                    }else {
                                        tvCodees.setText("-");


                                    }


                                    showBottomSheet(bsCategories);







                                }
                            });
                            rvSearch.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            rvSearch.setVisibility(View.VISIBLE);

                            // In this method an empty result shows the no-data panel while the
                            // list view stays visible.
                            if (arrayList.size() == 0) {

                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);

                            }

                            pd.setVisibility(View.GONE);

                        } else {
                            pd.setVisibility(View.GONE);
                            // For a non-"0" code, the server's ResponseMessage is shown as a
                            // toast.
                            Toast.makeText(ApplySelfLabCouponCodeActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
            // The request goes to the app-wide Volley queue. Volley delivers the listener
            // callbacks on the main thread, so they can update views directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);


        } else {

            Toast.makeText(this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            pd.setVisibility(View.GONE);
        }


    }

//==== method===webservice=======

    private void webServicePromoCodeSearch(int intValue, int intLoadLimit, String stringWord, String stringUserId) {
        final int requestSeq = ++searchRequestSeq;
        arrayList.clear();

        final String stringUrlStatus = "https://api.coupons.example/api/CoupenCode";


        if (ConnectionDetector.getInstance(this.context).isConnectionAvailable()) {
            arrayList.clear();

            System.out.println("stringUrlStatus:" + stringUrlStatus);

            JSONObject jObjLogin = new JSONObject();
            try {
                jObjLogin.put("START", intValue);
                jObjLogin.put("END", intLoadLimit);
                jObjLogin.put("WORD", stringWord);
                jObjLogin.put("USER_ID", stringUserId);
                jObjLogin.put("TYPE", Type);
                jObjLogin.put("LANG_ID", LANG_ID);
                jObjLogin.put("CAT_ID", CAT_ID);
                jObjLogin.put("KSK_ID", KSK_ID);
                jObjLogin.put("CONSULTANT_ID", CONSULTANT_ID);
                jObjLogin.put("AMOUNT", AMOUNT);
                jObjLogin.put("CITY_ID", CITY_ID);
                jObjLogin.put("TALUKA_ID", TALUKA_ID);
                jObjLogin.put("LATITUDE", stringLattitude);
                jObjLogin.put("LONGITUDE", stringLongitude);


            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("response JSON:" + jObjLogin.toString());


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jObjLogin, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // The counter is shared with webServicePromoCode, so a search also supersedes
                    // a pending initial load, and the reverse.
                    if (requestSeq != searchRequestSeq) return;
                    try {
                        arrayList.clear();
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("response Workstatus:" + response.toString());


                        // Only the code "0" counts as success; any other code shows the server
                        // message as a toast.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jSONArray = response.getJSONArray("DATA");
                            rlSelectConsultantNoData.setVisibility(View.GONE);

                            rvSearch.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jObj = jSONArray.getJSONObject(i);
                                arrayList.add(parseObjectWorkstatus(jObj));
                            }



                            adapter = new CouponCodeAdapter(context, arrayList,new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int position) {
                                    String Trem=arrayList.get(position).getTAC();
                                    String CODE=arrayList.get(position).getCOUPAN_CODE();


                                    if (Trem!= null){

                                        tvTermscoonditions.setText(Html.fromHtml(Trem));
                                    }else {
                                        tvTermscoonditions.setText("-");


                                    }


                                    if (CODE!= null){

                                        tvCodees.setText(Html.fromHtml(CODE));
                                    }else {
                                        tvCodees.setText("-");


                                    }


                                    showBottomSheet(bsCategories);

                                }
                            });
                            rvSearch.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // Here an empty result hides the list view and shows the no-data
                            // panel.
                            if (arrayList.size() == 0){
                                rvSearch.setVisibility(View.GONE);
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }



                            pd.setVisibility(View.GONE);

                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(ApplySelfLabCouponCodeActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);


        } else {

            Toast.makeText(this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            pd.setVisibility(View.GONE);
        }


    }

    /**
     * getString throws JSONException for a missing key. The catch block keeps the fields set
     * before that key and leaves the rest at the bean's defaults, and the bean is still returned
     * and added. For example, if MIN_AMOUNT is missing, PROMOCODE_ID, COUPAN_CODE, DISCOUNT and
     * SHORT_DESC are set, and nothing from MIN_AMOUNT onward is. getString also turns numeric
     * values into their string form.
     */
    private PromocodeBean parseObjectWorkstatus(JSONObject jObj) {
        PromocodeBean promocodeBean = new PromocodeBean();

        try {
            promocodeBean.PROMOCODE_ID = jObj.getString("PROMOCODE_ID");
            promocodeBean.COUPAN_CODE = jObj.getString("COUPAN_CODE");
            promocodeBean.DISCOUNT = jObj.getString("DISCOUNT");
            promocodeBean.SHORT_DESC = jObj.getString("SHORT_DESC");
            promocodeBean.MIN_AMOUNT = jObj.getString("MIN_AMOUNT");
            promocodeBean.MAX_AMOUNT = jObj.getString("MAX_AMOUNT");
            promocodeBean.DISCOUNT = jObj.getString("DISCOUNT");
            promocodeBean.TAC = jObj.getString("TAC");
            promocodeBean.FROM_DATE = jObj.getString("FROM_DATE");
            promocodeBean.TO_DATE = jObj.getString("TO_DATE");


        } catch (Exception e) {
            e.printStackTrace();

        }
        return promocodeBean;
    }











}
