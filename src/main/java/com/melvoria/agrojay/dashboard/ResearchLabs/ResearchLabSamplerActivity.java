/*
 * Collects a farmer's details for a lab sampler enquiry, shows the price breakdown, and posts the
 * enquiry as JSON through Volley. onCreate reads intent extras and stored preferences, computes
 * the shown amounts, tries to read the device location and address, and then SpinnerDataLoad fills
 * the district and taluka spinners from the local database. The submit handler checks three fields
 * and calls webserviceAddEnquiry, whose success reply opens a non-cancelable dialog leading to
 * DashboardActivity or MyagribuzzenquiryActivity. The coupon row writes the lab amount to
 * preferences before starting ApplyCouponCodeActivity, and the cancel icon clears an applied
 * coupon and restores the base totals.
 */
package com.melvoria.agrojay.dashboard.ResearchLabs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.dashboard.CouponCode.ApplyCouponCodeActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen state lives in plain fields set in onCreate and read later by click and spinner
 * listeners, so onCreate must finish before any submit or coupon action reads them.
 */
public class ResearchLabSamplerActivity extends AppCompatActivity {

    ImageView ivBack;
    String Langid = "", UserId = "", CityId = "", StateId = "1", TalukaId = "";
    /**
     * LAB_CHARGES and DISCOUNT come from intent extras, and SamplerCharge comes from preferences;
     * all three are parsed as doubles in onCreate and in the coupon cancel handler.
     */
    String Farmername = "", Villagename = "", Taluka = "", District, Pincode = "", Mobile = "", stringCurrentLocation = "", Address = "", LAB_CHARGES = "", DISCOUNT = "", SamplerCharge = "", Catid, State = "";
    String stringLattitude="", stringLongitude="", Date = "";
    ArrayList<SimDistrict> arrayListDistrictByPosition;
    ArrayList<String> stringArrayListDistrictByPosition;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<SimTaluka> arrayListTalukaByPosition;
    ArrayList<String> stringArrayListTalukaByPosition;
    ArrayList<String> stringArrayListDistrict;
    ArrayList<SimDistrict> arrayListDistrict;
    ArrayList<SimTaluka> arrayListTaluka;
    ArrayList<String> stringArrayListTaluka;
    /**
     * Stored district and taluka ids from preferences; SpinnerDataLoad uses them to find preselect
     * positions and to show names in place of the spinners.
     */
    private String stringOldDistrictId = "";
    private String stringOldTalukaID = "";
    Geocoder geocoder;
    List<Address> addresses;
    String stringTaluka, stringDistrict;
    private String STATE_NAME = "";
    /**
     * Spinner positions that count the placeholder at index 0, so a stored id that is first in the
     * database list gives position 1; indexOf gives -1 when the id is absent.
     */
    int districtPosition, talukaPosition;
    ArrayAdapter<String> arrayAdapterTaluka, arrayAdapterDistrict;
    @BindView(R.id.etDistrict)
    Spinner etDistrict;
    @BindView(R.id.etTaluka)
    Spinner etTaluka;
    @BindView(R.id.etPincode)
    EditText etPincode;
    @BindView(R.id.etFarmerName)
    EditText etFarmerName;
    @BindView(R.id.etVillageName)
    EditText etVillageName;
    @BindView(R.id.etAlternativeNo)
    EditText etAlternativeNo;
    /**
     * Declared public static, so these views can be reached through the class without an instance
     * of this activity; submit reads the coupon code and coupon amount from tvCouponid and
     * tvCouponDiscount.
     */
    public static TextView tvFinalAmount,tvCouponid,tvCouponAva,tvCouponCount;
    String CalAmount="",CalFinalAmount="",CouponPrice="",PROMOCODE_CNT="";
   public static TextView tvCouponDiscount;
    @BindView(R.id.tv_Labname)
    TextView tvLabname;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvSamplerCharge)
    TextView tvSamplerCharge;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.llCoupon)
    RelativeLayout llCoupon;
    public static RelativeLayout rlDiscount;
    TextView tvDistrict, tvTaluka;
    ProgressBar pd;
    public static RelativeLayout rlcouponDiscount;
  public static ImageView ivCancelcode;
    String stringConsultantId="";
    Context context;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color is set before super.onCreate, using the theme-aware getColor
        // overload from API 23 and the older overload on API 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,
                    getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_lab_sampler);
        ButterKnife.bind(this);
        ivBack = findViewById(R.id.ivBack);
        rlDiscount=findViewById(R.id.rlDiscount);

        // Formats today's date as two-digit month, two-digit day and four-digit year, separated by
        // slashes.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Date = df.format(new Date());
        context = this;

        pd=findViewById(R.id.pd);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        tvFinalAmount = findViewById(R.id.tvFinalAmount);
        tvCouponid = findViewById(R.id.tvCouponid);
        tvCouponDiscount=findViewById(R.id.tvCouponDiscount);
        rlcouponDiscount = findViewById(R.id.rlcouponDiscount);
        tvCouponAva=findViewById(R.id.tvCouponAva);
        tvCouponCount=findViewById(R.id.tvCouponCount);
        // Both extras must be numeric strings, because Double.parseDouble below throws
        // NumberFormatException on null or non-numeric text before any view is filled.
        LAB_CHARGES = getIntent().getStringExtra("LAB_CHARGES");
        DISCOUNT = getIntent().getStringExtra("DISCOUNT");
        stringArrayListDistrictByPosition = new ArrayList<String>();
        arrayListDistrictByPosition = new ArrayList<SimDistrict>();
        tvDistrict = findViewById(R.id.tvDistrict);
        tvTaluka = findViewById(R.id.tvTaluka);
       ivCancelcode=findViewById(R.id.ivCancelcode);
        arrayListTalukaByPosition = new ArrayList<SimTaluka>();
        stringArrayListTalukaByPosition = new ArrayList<String>();
        stringArrayListDistrict = new ArrayList<String>();
        arrayListDistrict = new ArrayList<SimDistrict>();
        arrayListTaluka = new ArrayList<SimTaluka>();
        stringArrayListTaluka = new ArrayList<String>();
        // Each preferences access is wrapped in connectDB and closeDB; the same pairing is used
        // again in the dialog button and the coupon click.
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        Catid = sharedPreferenceManager.getString("Catid");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        Farmername = sharedPreferenceManager.getString("FIRST_NAME");
        Villagename = sharedPreferenceManager.getString("ADDRESS");
        Taluka = sharedPreferenceManager.getString("TALUKA_ID");
        District = sharedPreferenceManager.getString("DISTRICT_ID");
        Mobile = sharedPreferenceManager.getString("MOBILE_NUMBER");
        SamplerCharge=sharedPreferenceManager.getString("SamplerCharge");
        // Copies the incoming lab charge and discount into preferences under FinalPrice and
        // YouSave before any screen shows them.
        sharedPreferenceManager.setString("FinalPrice", LAB_CHARGES);
        sharedPreferenceManager.setString("YouSave", DISCOUNT);
        stringOldDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        stringOldTalukaID = sharedPreferenceManager.getString("TALUKA_ID");
        PROMOCODE_CNT = sharedPreferenceManager.getString("PROMOCODE_CNT");
        CouponPrice = sharedPreferenceManager.getString("Promoprice");
        stringConsultantId = sharedPreferenceManager.getString("ConsulTantId");
        sharedPreferenceManager.closeDB();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvCouponCount.setText(PROMOCODE_CNT);
        // Shown amount adds the discount back; final amount is lab charges plus sampler charge
        Double amount=Double.parseDouble(LAB_CHARGES);
        Double discount=Double.parseDouble(DISCOUNT);
        Double tot=amount+discount;
        Double samplerCharge=Double.parseDouble(SamplerCharge);
        Double total=amount+samplerCharge;
        CalAmount=String.valueOf(tot);
        CalFinalAmount=String.valueOf(total);
        tvAmount.setText("\u20B9 " + tot);
        tvFinalAmount.setText("\u20B9 " + total);
        // The discount row stays visible only when DISCOUNT is neither "0" nor "null", compared
        // without regard to case; otherwise the whole row is hidden.
        if (!DISCOUNT.equalsIgnoreCase("0") && !DISCOUNT.equalsIgnoreCase("null")){
            tvDiscount.setText("\u20B9 " + DISCOUNT);
        }
        else {
            rlDiscount.setVisibility(View.GONE);

        }
        tvSamplerCharge.setText("\u20B9 " + SamplerCharge);
        etFarmerName.setText(Farmername);
        etVillageName.setText(Villagename);
        etAlternativeNo.setText(Mobile);
        // Until the user picks from a spinner, the district and taluka ids sent with the enquiry
        // are the stored ones.
        stringTaluka = stringOldTalukaID;
        stringDistrict = stringOldDistrictId;
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);
        // Coordinates are read only when GPSTracker reports it can get a location and fine
        // location permission is already held; in the request-permission branch nothing is read,
        // so the latitude, longitude and location strings stay empty.
        boolean granted = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {
            if (!granted) {
                verifyLocationPermissions(this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                // If the geocoder throws IOException, the stack trace is printed and addresses
                // keeps its earlier value; the null and empty checks below leave the address empty
                // in that case.
                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first address line of the first result becomes the LOCATION value sent
                // with the enquiry.
                if (addresses != null && !addresses.isEmpty()) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }

            }
        }
        SpinnerDataLoad();

        // Removing a coupon hides the coupon discount row and clears the coupon id and amount
        // views, so the next submit sends empty coupon fields; the totals are then recomputed with
        // the same formula as in onCreate.
        ivCancelcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlcouponDiscount.setVisibility(View.GONE);
                tvCouponDiscount.setText("");
                tvCouponid.setText("");
                ivCancelcode.setVisibility(View.GONE);
                Double amount=Double.parseDouble(LAB_CHARGES);
                Double discount=Double.parseDouble(DISCOUNT);
                Double tot=amount+discount;
                Double samplerCharge=Double.parseDouble(SamplerCharge);
                Double total=amount+samplerCharge;
                CalAmount=String.valueOf(tot);
                CalFinalAmount=String.valueOf(total);
                tvAmount.setText("\u20B9 " + tot);
                tvFinalAmount.setText("\u20B9 " + total);
                tvDiscount.setText("\u20B9 " + DISCOUNT);
                tvSamplerCharge.setText("\u20B9 " + SamplerCharge);
            }
        });

    }
    String word = "NONE";

    /**
     * checkCallingOrSelfPermission passes when either this process or the calling process holds
     * ACCESS_FINE_LOCATION.
     */
    private boolean doesUserHaveLocationPermission() {
        int permissionState = checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
        return (permissionState == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests the permissions listed in IConstant.ACCESS_LOCATION1 with request code 2 when the
     * permission checked here is not granted.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1, 2);
        }
    }

    /**
     * Runs three database passes: district ids for the stored district's position, taluka ids of
     * the stored district for its position, and district names that feed the district spinner
     * adapter.
     */
    private void SpinnerDataLoad() {
        stringArrayListDistrictByPosition.clear();
        stringArrayListDistrictByPosition.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(this);
        dataSourceDistrict.open();
        arrayListDistrictByPosition.clear();
        // The cleared list is replaced by the list returned from getRecords, and the data source
        // is closed right after the read.
        arrayListDistrictByPosition = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();
        for (SimDistrict simDistrict : arrayListDistrictByPosition) {
            stringArrayListDistrictByPosition.add(simDistrict.stringDISTRICT_ID);

            // When the stored district id matches a record, its name goes in tvDistrict and the
            // district spinner is hidden, so the user cannot change a district that is already
            // saved.
            if (simDistrict.stringDISTRICT_ID.equals(stringOldDistrictId)) {
                tvDistrict.setText(simDistrict.stringDISTRICT_NAME);
                etDistrict.setVisibility(View.GONE);
            }
        }
        // This id list and the name list built below both come from getRecords with a placeholder
        // at index 0, so the index found here is meant to be the same index in the name adapter.
        districtPosition = stringArrayListDistrictByPosition.indexOf(stringOldDistrictId);

        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
        DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(this);
        dataSourceTaluka.open();
        arrayListTalukaByPosition.clear();

        // Talukas are loaded only for the stored district, so talukaPosition is an index into that
        // district's taluka list.
        arrayListTalukaByPosition = dataSourceTaluka.getRecordsByID(stringOldDistrictId);
        dataSourceTaluka.close();
        for (SimTaluka simTaluka : arrayListTalukaByPosition) {
            stringArrayListTalukaByPosition.add(simTaluka.TalukaId);

            if (simTaluka.TalukaId.equals(stringOldTalukaID)) {
                tvTaluka.setText(simTaluka.getTALUKANAME());
                etTaluka.setVisibility(View.GONE);
            }
        }
        talukaPosition = stringArrayListTalukaByPosition.indexOf(stringOldTalukaID);

        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dataSourceDistrict1 = DataSourceDistrict.getInstance(this);
        dataSourceDistrict1.open();
        arrayListDistrict.clear();
        arrayListDistrict = dataSourceDistrict1.getRecords();
        dataSourceDistrict1.close();
        for (SimDistrict simDistrict : arrayListDistrict) {
            stringArrayListDistrict.add(simDistrict.stringDISTRICT_NAME);
        }
        // Position 0 is the "select district" placeholder: it shows in gray in the dropdown and
        // isEnabled returns false for it, so it cannot be chosen from the list.
        arrayAdapterDistrict = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListDistrict) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

        };

        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();
        // Preselects the stored district; setSelection can fire onItemSelected, which then builds
        // the taluka adapter for that district.
        etDistrict.setSelection(districtPosition);
        etDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts past the placeholder: position 3 gives id 2, which indexes
                // arrayListDistrict, and position 0 gives -1, which skips the update.
                id = position - 1;
                arrayAdapterDistrict.notifyDataSetChanged();
                if (id >= 0) {
                    stringDistrict = "";
                    stringDistrict = arrayListDistrict.get((int) id).getStringDISTRICT_ID();
                    DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(ResearchLabSamplerActivity.this);
                    dataSourceTaluka.open();
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    // Replaces the taluka list with the rows for the chosen district id; taluka
                    // names fill the adapter in the same order, again after a placeholder at index
                    // 0.
                    arrayListTaluka = dataSourceTaluka.getRecordsByID(stringDistrict);
                    dataSourceTaluka.close();
                    for (SimTaluka simTaluka : arrayListTaluka) {
                        stringArrayListTaluka.add(simTaluka.TALUKANAME);
                    }
                    arrayAdapterTaluka = new ArrayAdapter<String>(ResearchLabSamplerActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            return position != 0;
                        }

                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    etTaluka.setAdapter(arrayAdapterTaluka);
                    arrayAdapterTaluka.notifyDataSetChanged();
                    // Applies talukaPosition, which was computed from the stored district's taluka
                    // list, whichever district has just been chosen.
                    etTaluka.setSelection(talukaPosition);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Restores the preselected district position when the spinner reports no
                // selection.
                etDistrict.setSelection(districtPosition);
            }
        });
        etTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The taluka spinner gets an adapter only inside the district listener, so this
                // runs after a district pick; position minus one indexes arrayListTaluka, and
                // position 0 leaves stringTaluka as it was.
                id = position - 1;
                arrayAdapterTaluka.notifyDataSetChanged();
                if (id >= 0) {
                    stringTaluka = "";
                    stringTaluka = arrayListTaluka.get((int) id).getTalukaId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                etTaluka.setSelection(talukaPosition);
            }
        });
    }

    /**
     * Boxed coordinates that are assigned only in onCreate's permission-granted branch; the string
     * copies of them are what the request sends.
     */
    Double latitude, longitude;
    GPSTracker gps;

    /**
     * Builds the JSON body from the arguments plus the consultant id field and posts it. The
     * caller maps its own values onto these parameters, for example the sampler charge as
     * packupCharge, the discount as extra1 and the category id as extra.
     */
    private void webserviceAddEnquiry(final String enquiryType, final String userID, final String remark,
                                      final String mobile, final String farmerName, final String villageName,
                                      final String pincode, final String alternativeMobile, final String labCharges,
                                      final String couponAmount, final String lattitudeText, final String extra1,
                                      final String totalAmount, final String longitudeText, final String extra,
                                      final String packupCharge, final String couponCode, final String location) {
        // Without a connection no request is queued and only a toast is shown; the progress bar is
        // shown only on the connected path.
        if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {
            JSONObject params = new JSONObject();
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            try {
                params.put("ENQUIRY_TYPE", enquiryType);
                params.put("USER_ID", userID);
                params.put("REMARK", remark);
                params.put("MOBILE_NO", mobile);
                params.put("FARMER_NAME", farmerName);
                params.put("VILLAGE_NAME", villageName);
                params.put("PINCODE", pincode);
                params.put("ALT_MOBILE", alternativeMobile);
                params.put("LAB_CHARGES", labCharges);
                params.put("PACKUPCHAGE", packupCharge);

                params.put("COUPEN_CODE", couponCode);
                params.put("COUPEN_CODE_AMT", couponAmount);
                params.put("LATTITUDE", lattitudeText);
                params.put("LONGITUDE", longitudeText);
                params.put("LOCATION", location);
                params.put("EXTRA", extra);
                params.put("EXTRA1", extra1);
                // The consultant id comes from the field set in onCreate, not from a parameter.
                params.put("CONSULTANT_ID", stringConsultantId);
                params.put("TOTAL_AMT", totalAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("SAMPLLLLLLLLLL:" + "https://labapi.example/api/LabEnquirynew");
            System.out.println("SAMPLLLLLLLLLL:" + params.toString());
            // The JSONObject body is sent as the POST payload, and Volley delivers the reply to
            // the listener on the main thread.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://labapi.example/api/LabEnquirynew",
                    params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String stringSuccess = response.getString("ResponseCode");
                        String ErrorMessage = response.getString("ResponseMessage");
                        // A ResponseCode of "0" counts as success and opens the success dialog;
                        // any other code shows ResponseMessage in a long toast. The progress bar
                        // is hidden on success, on failure, on a parse exception and on a network
                        // error.
                        if (stringSuccess.equalsIgnoreCase("0")) {
                            System.out.println("SAMPLLLLLLLLLL:" + response.toString());
                            pd.setVisibility(View.GONE);
                            getSuccessDialog();
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), ErrorMessage, Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors only hide the progress bar and print the stack
                    // trace; the user sees no message.
                    pd.setVisibility(View.GONE);
                    error.printStackTrace();
                }
            });

            // Queues the request on the app-wide request queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsObjRequest);

        } else {

            // Shown when no connection is found; no request is built in this case.
            Toast.makeText(getApplicationContext(),
                    "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The dialog fills the screen width, keeps its height to its content, and is non-cancelable,
     * so back or an outside tap cannot close it and the user must tap close or the button.
     */
    private void getSuccessDialog() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enquiry_success);
        dialog.getWindow().setLayout(widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);

        dialog.show();

        final ImageView ivCiose = (ImageView) dialog.findViewById(R.id.ivCiose);
        final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);


        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close opens the dashboard in a fresh task with the old task cleared, then
                // finishes this activity and dismisses the dialog.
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
                // Stores ENQCAT as "1" in preferences before the enquiry list screen is opened.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("ENQCAT", "1");
                sharedPreferenceManager.closeDB();
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Validates in order farmer name, village name, pincode; the first empty field gets an error
     * and focus and nothing is sent, and only when all three have text is the enquiry posted.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        String strFarmerName = etFarmerName.getText().toString();
        String strVillageName = etVillageName.getText().toString();
        String strPincode = etPincode.getText().toString();
        etAlternativeNo.getText().toString();
        tvAmount.getText().toString();

         if (TextUtils.isEmpty(strFarmerName)) {
             etFarmerName.setError("Farmer name can not be empty");
            etFarmerName.requestFocus();
        } else if (TextUtils.isEmpty(strVillageName)) {
             etVillageName.setError("Village name can not be empty");
             etVillageName.requestFocus();
             }
            else if (TextUtils.isEmpty(strPincode)) {
                 etPincode.setError(getString(R.string.txt_enter_pincode));
                etPincode.requestFocus();
            }
            else {
                 // Sends "Sampler" as the type, an empty remark and alternative number, the stored
                 // mobile number, the lab charges, the coupon amount and code read from the coupon
                 // views, and CalFinalAmount as the total.
                 webserviceAddEnquiry("Sampler", UserId, "", Mobile, strFarmerName,
                         strVillageName, strPincode, "", LAB_CHARGES,
                         tvCouponDiscount.getText().toString(), stringLattitude, DISCOUNT, CalFinalAmount,
                         stringLongitude, Catid, SamplerCharge, tvCouponid.getText().toString(), stringCurrentLocation);
                }
    }

    /**
     * Writes the coupon type "Lab", the consultant id and the lab charges to preferences, then
     * opens the coupon screen without finishing this one.
     */
    @OnClick(R.id.llCoupon)
    public void onViehwClicked() {
        Intent intent = new Intent(context, ApplyCouponCodeActivity.class);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("Type", "Lab");
        sharedPreferenceManager.setString("ConsultantId", stringConsultantId);
        sharedPreferenceManager.setString("Amount", LAB_CHARGES);
        sharedPreferenceManager.closeDB();
        startActivity(intent);
    }

}
