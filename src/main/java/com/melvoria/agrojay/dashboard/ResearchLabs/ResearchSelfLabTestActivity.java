/*
 * Shows the self lab test booking: the gross charge, any discount and the payable lab charge
 * passed in by the caller. It records the device's location when permission is granted and posts a
 * SelfLab enquiry when the sampler button is pressed. onCreate reads intent extras and stored user
 * values, fills the views and computes the totals. The coupon row opens a coupon screen, and five
 * static views let other code show an applied coupon, which the booking then reads back. A
 * successful reply opens a dialog that leads to the dashboard or to the enquiry list, and either
 * choice finishes this activity.
 */
package com.melvoria.agrojay.dashboard.ResearchLabs;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.CouponCode.ApplySelfLabCouponCodeActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

public class ResearchSelfLabTestActivity extends AppCompatActivity {
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    ImageView ivBack;
    GPSTracker gps;
    Dialog dialog;
    RelativeLayout rlDiscount;
    Geocoder geocoder;
    TextView tvLabAddress, tvDeliverMsg;
    /**
     * Amounts are held as strings: LAB_CHARGES and DISCOUNT come from the intent, and CalAmount
     * and CalFinalAmount hold their sum as formatted by String.valueOf on a Double.
     */
    String address, word = "NONE", Langid = "", UserId = "", CityId = "", StateId = "1", TalukaId = "", Catid, stringCurrentLocation = "", LAB_CHARGES = "", DISCOUNT = "",
            CAT_ID = "0", stringLattitude = "", stringLongitude  = "", Address = "", Farmername = "", Date = "", Mobile = "", stringConsultantId ="", Villagename = "",
            Pincode = "", Taluka = "", District, State = "", CalAmount = "", CalFinalAmount = "", SamplerCharge = "", PROMOCODE_CNT = "";
    List<Address> addresses;
    Double latitude, longitude;
    ProgressBar pd;
    Context context;
    /**
     * Static, so other classes can update these views without a reference to this activity. Each
     * onCreate replaces them with the newest instance's views; onDestroy clears them if still its own.
     */
    public static TextView tvCouponAva, tvCouponCount, tvFinalAmount, tvCouponid, tvCouponDiscount;
    public static ImageView ivCancelcode;
    SharedPreferenceManager sharedPreferenceManager;
    public static RelativeLayout rlcouponDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme-aware getColor overload exists from API 23. API 21 and 22 use the older
        // overload, and below 21 the status bar keeps its default colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_self_lab_test);
        // Must follow setContentView, because the binding looks up tvAmount, tvDiscount, btnSamler
        // and llCoupon in the window's decor view and throws if any is missing.
        ButterKnife.bind(this);
        ivBack = findViewById(R.id.ivBack);
        tvLabAddress = findViewById(R.id.tvLabAddress);
        tvDeliverMsg = findViewById(R.id.tvDeliverMsg);
        rlDiscount = findViewById(R.id.rlDiscount);
        address = getIntent().getStringExtra("address");
        // Today's date, formatted month/day/year in the default locale.
        Date = new SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date());
        context = ResearchSelfLabTestActivity.this;
        pd = findViewById(R.id.pd);
        tvCouponAva = findViewById(R.id.tvCouponAva);
        tvCouponCount = findViewById(R.id.tvCouponCount);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        ivCancelcode = findViewById(R.id.ivCancelcode);
        tvFinalAmount = findViewById(R.id.tvFianlAmount);
        tvCouponid = findViewById(R.id.tvCouponid);
        tvCouponDiscount = findViewById(R.id.tvCouponDiscount);
        rlcouponDiscount = findViewById(R.id.rlcouponDiscount);
        // Both extras are effectively required: the totals below parse them with Double.valueOf,
        // which throws on a missing or non-numeric value and ends onCreate.
        LAB_CHARGES = getIntent().getStringExtra("LAB_CHARGES");
        DISCOUNT = getIntent().getStringExtra("DISCOUNT");

        if (address != null){
            tvLabAddress.setText(address);
        }

        gps = new GPSTracker(ResearchSelfLabTestActivity.this);
        geocoder = new Geocoder(this);
        // Coordinates and an address are read only when the tracker can give a location and fine
        // location is already granted. Without the permission a request is made, and the location
        // fields keep their empty defaults for this instance because onCreate does not return to
        // them.
        final boolean gpsEnabled = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {
            if (!gpsEnabled) {
                verifyLocationPermissions(ResearchSelfLabTestActivity.this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);

                // If the geocoder throws or finds nothing, stringCurrentLocation stays empty and
                // the enquiry is sent without a location text.
                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();

                }
                if (addresses != null && !addresses.isEmpty()) {
                    Address returnedAddress = addresses.get(0);
                    Address = returnedAddress.getAddressLine(0);
                    stringCurrentLocation = Address;
                }
            }
        }

        // Every read and write is bracketed by connectDB and closeDB. The intent amounts are also
        // stored here under FinalPrice and YouSave.
        sharedPreferenceManager.connectDB();
        Catid = sharedPreferenceManager.getString("Catid");
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        Farmername = sharedPreferenceManager.getString("FIRST_NAME");
        Villagename = sharedPreferenceManager.getString("ADDRESS");
        Taluka = sharedPreferenceManager.getString("TALUKA_ID");
        District = sharedPreferenceManager.getString("DISTRICT_ID");
        Mobile = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.setString("FinalPrice", LAB_CHARGES);
        sharedPreferenceManager.setString("YouSave", DISCOUNT);
        PROMOCODE_CNT = sharedPreferenceManager.getString("PROMOCODE_CNT");
        SamplerCharge = sharedPreferenceManager.getString("SamplerCharge");
        stringConsultantId = sharedPreferenceManager.getString("ConsulTantId");
        sharedPreferenceManager.closeDB();

        Double calAmount, calDiscount;
        calAmount = Double.valueOf(LAB_CHARGES);
        calDiscount = Double.valueOf(DISCOUNT);

        // The top line shows the gross charge. With LAB_CHARGES "450" and DISCOUNT "50", tvAmount
        // shows "₹ 500.0" and tvFinalAmount shows "₹ 450.0". CalFinalAmount takes the 500.0 total,
        // and the booking sends it as TOTAL_AMT.
        Double calTotal = calAmount + calDiscount;

        CalAmount = String.valueOf(calTotal);
        CalFinalAmount = String.valueOf(calTotal);
        tvAmount.setText("₹ "+ calTotal);
        tvFinalAmount.setText("₹ "+ calAmount);

        // A discount of "0" hides the whole discount row; any other value is shown exactly as
        // received, without formatting.
        if (DISCOUNT.equalsIgnoreCase("0") || DISCOUNT.equalsIgnoreCase("null")){
            rlDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setText("₹ "+DISCOUNT);
        }
        tvCouponCount.setText(PROMOCODE_CNT);
        // The stored sampler charge is placed between two string resources to form the delivery
        // message.
        tvDeliverMsg.setText(getString(R.string.txt_selflab_msg) +" "+SamplerCharge+" "+ getString(R.string.txt_selflab_msg1));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Removes an applied coupon by hiding its row and clearing the coupon id and amount views.
        // onViewClicked reads those views, so the next booking carries empty coupon fields. The
        // totals are then recomputed exactly as in onCreate.
        ivCancelcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlcouponDiscount.setVisibility(View.GONE);
                tvCouponDiscount.setText("");
                tvCouponid.setText("");
                ivCancelcode.setVisibility(View.GONE);
                Double calAmount, calDiscount;
                calAmount = Double.valueOf(LAB_CHARGES);
                calDiscount = Double.valueOf(DISCOUNT);
                Double calTotal = calAmount + calDiscount;
                CalAmount = String.valueOf(calTotal);
                CalFinalAmount = String.valueOf(calTotal);
                tvAmount.setText("₹ "+ calTotal);
                tvFinalAmount.setText("₹ "+ calAmount);
                tvDiscount.setText("₹ "+DISCOUNT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Compared by reference with this instance's own view, not by equality.
        if (tvCouponAva == findViewById(R.id.tvCouponAva)) {
            tvCouponAva = null;
            tvCouponCount = null;
            tvFinalAmount = null;
            tvCouponid = null;
            tvCouponDiscount = null;
            ivCancelcode = null;
            rlcouponDiscount = null;
        }
        super.onDestroy();
    }

    /**
     * True only when ACCESS_FINE_LOCATION is granted to this process or to the caller.
     */
    private boolean doesUserHaveLocationPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Requests the permissions in IConstant.ACCESS_LOCATION1 with request code 2. The request is
     * asynchronous, so the caller continues before the user answers.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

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
     * Sends the enquiry only when a connection is available, mapping each parameter to one JSON
     * key. CONSULTANT_ID comes from the stored field rather than from a parameter. The progress
     * bar is shown before sending and hidden on each reply and error path.
     */
    private void webserviceAddEnquiry(String enquirytype, String userid, String remark, String mobileno, String farmername, String villagename, String pincode, String altmobile, String labCharges, String couponAmount, String lattitude, String discount, String totalAmount, String longitude, String catId, String packupCharge, String couponCode, String currentlocation) {

        final ConnectionDetector cd = ConnectionDetector.getInstance(getApplicationContext());
        if (cd.isConnectionAvailable()) {
            JSONObject jsonBody = new JSONObject();
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            // If a put throws, the exception is only logged, and the request is still sent with
            // the keys added so far.
            try {
                jsonBody.put("ENQUIRY_TYPE", enquirytype);
                jsonBody.put("USER_ID", userid);
                jsonBody.put("REMARK", remark);
                jsonBody.put("MOBILE_NO", mobileno);
                jsonBody.put("FARMER_NAME", farmername);
                jsonBody.put("VILLAGE_NAME", villagename);
                jsonBody.put("PINCODE",pincode);
                jsonBody.put("ALT_MOBILE", altmobile);
                jsonBody.put("LAB_CHARGES", labCharges);
                jsonBody.put("PACKUPCHAGE", packupCharge);
                jsonBody.put("COUPEN_CODE", couponCode);
                jsonBody.put("COUPEN_CODE_AMT", couponAmount);
                jsonBody.put("LATTITUDE", lattitude);
                jsonBody.put("LONGITUDE", longitude);
                jsonBody.put("LOCATION", currentlocation);
                jsonBody.put("EXTRA", catId);
                jsonBody.put("EXTRA1", discount);
                jsonBody.put("CONSULTANT_ID", stringConsultantId);
                jsonBody.put("TOTAL_AMT", totalAmount);

            } catch (Exception e) {
                e.printStackTrace();
            }
            String URL = "https://labservice.example/api/LabEnquirynew";
            System.out.println("SELFLAAAAB:"+URL);
            System.out.println("SELFLAAAAB:"+jsonBody.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    URL, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            try {
                                String response_code = object.getString("ResponseCode");
                                String response_message = object.getString("ResponseMessage");
                                // ResponseCode "0" means success and opens the success dialog; any
                                // other code shows the server's ResponseMessage. A reply missing
                                // either key throws, and then only the progress bar is hidden.
                                if (response_code.equalsIgnoreCase("0")) {
                                    System.out.println("SELFLAAAAB:"+object.toString());
                                    pd.setVisibility(View.GONE);
                                    getSuccessDialog();
                                } else {
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), response_message, Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                pd.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the progress bar is hidden and the error is
                    // logged, with no message shown to the user.
                    pd.setVisibility(View.GONE);
                    error.printStackTrace();

                }
            });
            // Queued on the shared Volley queue. Volley delivers both listeners on the main
            // thread, so they can change views directly.
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            // When offline, a fixed message is shown and nothing is sent.
            Toast.makeText(getApplicationContext(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Bound to btnSamler through the view binding, which ignores taps that arrive in quick
     * succession.
     */
    @OnClick(R.id.btnSamler)
    public void onViewClicked() {
        // Sends CalFinalAmount as TOTAL_AMT, DISCOUNT as EXTRA1, and the applied coupon's amount
        // and id (empty when none is applied), as the sampler booking does.
        webserviceAddEnquiry( "SelfLab", UserId, "", Mobile, Farmername, Villagename, Pincode, "", LAB_CHARGES, tvCouponDiscount.getText().toString(), stringLattitude, DISCOUNT, CalFinalAmount, stringLongitude, Catid,"0", tvCouponid.getText().toString(), stringCurrentLocation);
    }

    /**
     * The dialog uses full screen width and wraps its height. It is not cancelable, so back or an
     * outside tap cannot close it, and the user must choose one of its two controls.
     */
    private void getSuccessDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.self_labdialog);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        ImageView ivClose = dialog.findViewById(R.id.ivCiose);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK removes this and every other activity in the task,
                // leaving the dashboard as the only screen.
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyagribuzzenquiryActivity.class);
                // ENQCAT "1" is written and closed before the enquiry list is started.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("ENQCAT", "1");
                sharedPreferenceManager.closeDB();
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

    }

    @OnClick(R.id.llCoupon)
    public void onViewkClicked() {
        // Type, ConsultantId and Amount are written before the coupon screen starts. Amount is the
        // payable LAB_CHARGES, not the gross total shown in tvAmount.
        Intent intent = new Intent(context, ApplySelfLabCouponCodeActivity.class);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("Type","Lab");
        sharedPreferenceManager.setString("ConsultantId", stringConsultantId);
        sharedPreferenceManager.setString("Amount",LAB_CHARGES);
        sharedPreferenceManager.closeDB();
        startActivity(intent);
    }
}
