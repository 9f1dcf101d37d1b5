/*
 * Shows either a business registration form or the status of the user's earlier business enquiry,
 * choosing between them from flags read through SharedPreferenceManager when the view is created.
 * onCreateView reads the stored profile and fills the business-type spinner. When online, it also
 * tries to get a GPS fix and a street address. It then does one of four things: re-posts a
 * consultant's record and routes by consultant type, opens KSKMainActivity, loads the enquiry
 * status, or shows the empty form. Submitting the form posts the enquiry through
 * webserviceAddEnquiry, which on success stores IsConsultantEnquiry and calls webserviceMyBuis to
 * replace the form with the status panel. All requests go through the shared Volley queue of
 * AppController, and the handlers share the fields Cate, pd, dialog and the latitude/longitude
 * strings.
 */
package com.melvoria.agrojay.dashboard.MyBusiness;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.KSKAccount.KSKMainActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.BuissnessModel;
import com.melvoria.agrojay.bean.ConsultantLogin;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.LabBuissness.LabBuissnessActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views come from fragment_my_buisiness and are looked up twice: by findViewById at the start of
 * onCreateView and by ButterKnife at its end.
 */
public class MyBusinessFragment extends Fragment {

    /**
     * Opened with connectDB before a batch of reads in onCreateView, and used again the same way
     * to write values after successful responses.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Found with findViewById. tvRemarkByAgrojay and tvStatus are filled from the status response,
     * while tvCompanyInfo and tvCompanyInfo1 both show the stored COMPANY_INFO rendered as HTML.
     */
    TextView tvRemarkByAgrojay, tvStatus, tvCompanyInfo, tvCompanyInfo1;
    /**
     * Made visible when a request is queued and hidden again by the response and error listeners.
     */
    ProgressBar pd;
    Context context;
    /**
     * Cleared before each status request and again when its response arrives, then given the one
     * parsed DATA entry, so index 0 is the latest status.
     */
    ArrayList<BuissnessModel> arrayList = new ArrayList<>();
    /**
     * Receives parsed consultant records from the consultant response; only the entry at index 0
     * is read.
     */
    ArrayList<ConsultantLogin> arrayListConsultant = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Keeps the ResponseMessage of the consultant request so it can be shown in the confirmation
     * dialog when ResponseCode is not "0".
     */
    String stringMsg;
    /**
     * UserId is the stored USER_ID and goes into the query string of the status request.
     */
    String AGROJAY_VIDEO, UserId, District;
    /**
     * Most of these are overwritten from preferences in onCreateView. stringLattitude,
     * stringLongitude, Address and stringCurrentLocation stay empty until a location fix and
     * geocoding succeed. stringResponseCode, stringResponseMsg, stringId and stringData hold the
     * last status response. emailPattern checks the email field in onViewClicked.
     */
    String VERSION_NUMBER, LANGUAGE_ID, LANGUAGE, FOLLOWER_COUNT = "", LIKE_COUNT = "", COMMENT_COUNT = "", MY_POST = "", Language = "", Village = "", IS_CONSULTANT = "", CONSULTANT_TYPE = "",
            stringUserName = "", stringTalukaId = "", stringDistrictId = "", stringUserId = "", stringCropGroupId = "", stringMobileNo = "", stringConsultantId = "1",
            stringOldPassword = "", word = "NONE", Langid = "", CityId = "", StateId = "1", TalukaId = "", stringCurrentLocation = "", Address = "", LAB_CHARGES = "", DISCOUNT = "", stringLattitude = "", stringLongitude = "", stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "", Farmername = "", IS_KSK = "", CompanyInfo = "", Mobile = "", Villagename = "",
            Pincode = "", Taluka = "", State = "",emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.etBuisContactno)
    EditText etBuisContactno;
    @BindView(R.id.etBuissTalukaid)
    EditText etBuissTalukaid;
    @BindView(R.id.tvOwnerName)
    TextView tvOwnerName;
    @BindView(R.id.tvBuisname)
    TextView tvBuisname;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvContact)
    TextView tvContact;
    /**
     * stringIsConsultant and stringPinSh come from IS_CONSULTANT and C_PIN. Cate is the
     * business-type text last taken from a spinner and is sent as ENQUIRY_FOR.
     */
    String stringIsConsultant = "", stringPinSh = "", Cate = "";
    /**
     * The registration form container: hidden while the location branch runs, made visible only by
     * the last branch of onCreateView, and hidden again once a status response succeeds.
     */
    LinearLayout llOne;
    @BindView(R.id.spinner_selectType)
    AppCompatSpinner spinnerSelectType;
    @BindView(R.id.etBuissName)
    EditText etBuissName;
    @BindView(R.id.etOwnerName)
    EditText etOwnerName;
    @BindView(R.id.etBuissAddress)
    EditText etBuissAddress;
    /**
     * Looked up only with findViewById; onViewClicked requires its text to be non-empty, but the
     * pincode is not put into the request.
     */
    EditText etPincode;
    String stringProfilePhoto;
    /**
     * Null until geocoding returns, which is why the first address line is read only after a null
     * and empty check.
     */
    List<Address> addresses;
    /**
     * Both are created only on the online path of onCreateView.
     */
    GPSTracker gps;
    Geocoder geocoder;
    /**
     * Boxed values copied from GPSTracker and turned into strings for LATITUDE and LONGITUDE.
     */
    Double longitude, latitude;
    /**
     * Refers to the same R.id.tvRemark view as the bound tvRemark, but is set by findViewById, and
     * it is the one the spinner listener writes the informative text to.
     */
    TextView tv_Remark;
    /**
     * Shown only when onCreateView finds no connection.
     */
    RelativeLayout RLMyCropNoInternet;
    /**
     * Set to "Yes" after a successful enquiry and stored. Later onCreateView calls then load the
     * status instead of the form, unless the consultant or KSK flag matches first.
     */
    String IsConsultantEnquiry;


@BindView(R.id.actionbar)
RelativeLayout actionbar;
@BindView(R.id.ivlogo)
TextView ivlogo;
@BindView(R.id.tv_Labname)
TextView tvLabname;
@BindView(R.id.ivNotification)
ImageView ivNotification;
@BindView(R.id.ivShare)
ImageView ivShare;
@BindView(R.id.ivSearch)
ImageView ivSearch;

/**
 * Holds whichever dialog was shown last, the confirmation dialog or the registration dialog;
 * WebserviceRegister dismisses this field on success.
 */
Dialog dialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the container only supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.fragment_my_buisiness, container, false);
        // These lookups run before ButterKnife binding so the listeners and spinner set up below
        // have real views to work on.
        spinnerSelectType = view.findViewById(R.id.spinner_selectType);
        etBuissName = view.findViewById(R.id.etBuissName);
        etOwnerName = view.findViewById(R.id.etOwnerName);
        etBuisContactno = view.findViewById(R.id.etBuisContactno);
        etBuissTalukaid = view.findViewById(R.id.etBuissTalukaid);
        etBuissAddress = view.findViewById(R.id.etBuissAddress);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        tv_Remark = view.findViewById(R.id.tvRemark);
        tvRemarkByAgrojay = view.findViewById(R.id.tvRemarkByAgrojay);
        etPincode = view.findViewById(R.id.etPincode);
        tvStatus = view.findViewById(R.id.tvStatus);
        llOne = view.findViewById(R.id.llOne);
        tvCompanyInfo=view.findViewById(R.id.tvCompanyInfo);
        tvCompanyInfo1=view.findViewById(R.id.tvCompanyInfo1);
        RLMyCropNoInternet=view.findViewById(R.id.RLMyCropNoInternet);


        // Kept for webserviceMyBuis, which uses context for its connection check and toasts.
        context = getActivity();
        pd = view.findViewById(R.id.pd);

        // Every stored value this fragment needs is read in one connectDB/closeDB pass. A key read
        // here is not re-read later in this method, except C_PIN in the consultant branch.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringProfilePhoto = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringIsConsultant = sharedPreferenceManager.getString("IS_CONSULTANT");
        stringPinSh = sharedPreferenceManager.getString("C_PIN");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        stringDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        sharedPreferenceManager.getString("SHARE_POINT");
        FOLLOWER_COUNT = sharedPreferenceManager.getString("FOLLOWER_COUNT");
        COMMENT_COUNT = sharedPreferenceManager.getString("COMMENT_COUNT");
        LIKE_COUNT = sharedPreferenceManager.getString("LIKE_COUNT");
        MY_POST = sharedPreferenceManager.getString("MY_POST");
        Language = sharedPreferenceManager.getString("LANGUAGE");
        Village = sharedPreferenceManager.getString("ADDRESS");
        CONSULTANT_TYPE = sharedPreferenceManager.getString("CONSULTANT_TYPE");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringMobileNo = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        VERSION_NUMBER = sharedPreferenceManager.getString("VERSION_NUMBER");
        LANGUAGE_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        AGROJAY_VIDEO = sharedPreferenceManager.getString("AGROJAY_VIDEO");
        LANGUAGE = sharedPreferenceManager.getString("LANGUAGE");
        Mobile = sharedPreferenceManager.getString("MOBILE_NUMBER");
        IsConsultantEnquiry = sharedPreferenceManager.getString("IsConsultantEnquiry");
        IS_KSK = sharedPreferenceManager.getString("IS_KSK");
        CompanyInfo=sharedPreferenceManager.getString("COMPANY_INFO");
        sharedPreferenceManager.closeDB();


        // COMPANY_INFO is stored as HTML markup, so it is converted to styled text for both
        // company info views.
        tvCompanyInfo.setText(Html.fromHtml(CompanyInfo));
        tvCompanyInfo1.setText(Html.fromHtml(CompanyInfo));



        // The contact field starts with the stored mobile number, so a user who is already
        // registered need not retype it.
        etBuisContactno.setText(Mobile);
        // Seven entries with the select-type prompt first. The listener and the submit checks
        // compare the selected text against these same resources, so the entries must stay in step
        // with those comparisons.
        String yourarray[] = {getActivity().getResources().getString(R.string.select_type), getActivity().getResources().getString(R.string.select_agronomist), getActivity().getResources().getString(R.string.select_agribusnissest), getActivity().getResources().getString(R.string.krushi_seva_kendra), getActivity().getResources().getString(R.string.Buyer), getActivity().getResources().getString(R.string.FPO),getString(R.string.txt_other)};
        ArrayAdapter adpv = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, yourarray);
        adpv.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectType.setAdapter(adpv);

        // Online: hide the form and the no-internet panel, then try to get a location for the
        // enquiry. Offline: show the no-internet panel instead.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            llOne.setVisibility(View.GONE);
            gps = new GPSTracker(getActivity());
            geocoder = new Geocoder(getActivity());
            // The permission is checked before any coordinate is read from GPSTracker.
            boolean doesUserHaveLocationPermission = doesUserHaveLocationPermission();
            RLMyCropNoInternet.setVisibility(View.GONE);
            // Nothing is done when GPSTracker reports no location provider.
            if (gps.canGetLocation()) {
                // To check for the permission before requesting the permissions
                if (!doesUserHaveLocationPermission) {
                    // Only the permission request is made in this pass. Coordinates are not read
                    // here, so stringLattitude and stringLongitude stay empty and are sent that
                    // way.
                    verifyLocationPermissions(getActivity());
                } else {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    stringLattitude = String.valueOf(latitude);
                    stringLongitude = String.valueOf(longitude);
                    // Reverse geocoding asks for at most one result. An IOException is only
                    // logged, and addresses then keeps its previous value, which is null on the
                    // first pass.
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Only the first line of the first address is kept, both as Address and as
                    // stringCurrentLocation.
                    if (addresses != null && !addresses.isEmpty()) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }
                }
            }
        } else {
            llOne.setVisibility(View.GONE);
            RLMyCropNoInternet.setVisibility(View.VISIBLE);

        }

        // The branches are checked in order: consultant, then KSK, then an earlier enquiry, then
        // the empty form. Each comparison ignores case, so "yes" also matches. For example,
        // IS_CONSULTANT "No" with IS_KSK "YES" opens KSKMainActivity.
        if (stringIsConsultant.equalsIgnoreCase("Yes")) {
            sharedPreferenceManager.connectDB();
            stringPinSh = sharedPreferenceManager.getString("C_PIN");
            sharedPreferenceManager.connectDB();
            // The arguments are positional. Here CONSULTANT_ID gets stringConsultantId, C_MOB gets
            // stringMobileNo, DISTRICT_ID and TALUKA_ID get the stored ids, PHOTO gets
            // stringProfilePhoto, C_PIN gets the pin and USER_ID gets stringUserId. C_COMPANYNAME,
            // SHORT_DESC and CON_CATEGORY get the literal text "null".
            webserviceRegisterAlreadyRegister(stringConsultantId, "", stringMobileNo, "", "", "", stringDistrictId, stringTalukaId, "", "", "", "", stringProfilePhoto, "", "", "", stringPinSh, stringUserId, "null", "null", "null");
            // Cate is updated on every selection, including the first one the spinner reports
            // after its adapter is set. The prompt and the "other" entry match no branch, so they
            // leave the remark text as it was.
            spinnerSelectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Cate = adapterView.getSelectedItem().toString();
                    if (Cate.equals(getActivity().getResources().getString(R.string.select_agronomist))) {
                        tv_Remark.setText(getActivity().getResources().getString(R.string.agronomist_registration_informative));
                    } else if (Cate.equals(getActivity().getResources().getString(R.string.select_agribusnissest))) {
                        tv_Remark.setText(getActivity().getResources().getString(R.string.agribusnissest_registration_informative));
                    } else if (Cate.equals(getActivity().getResources().getString(R.string.krushi_seva_kendra))) {
                        tv_Remark.setText(getActivity().getResources().getString(R.string.krushi_seva_kendra_registration_informative));
                    } else if (Cate.equals(getActivity().getResources().getString(R.string.Buyer))) {
                        tv_Remark.setText(getActivity().getResources().getString(R.string.Buyer_registration_informative));
                    } else if (Cate.equals(getActivity().getResources().getString(R.string.FPO))) {
                        tv_Remark.setText(getActivity().getResources().getString(R.string.FPO_registration_informative));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Checks the five text fields in order and stops at the first empty one, putting the
            // error and focus on it. It then posts the enquiry with an empty REMARK.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String stringBuisName = etBuissName.getText().toString();
                    String stringOwnerName = etOwnerName.getText().toString();
                    String stringBuisContact = etBuisContactno.getText().toString();
                    // Despite the name, etBuissTalukaid is the email field (its error messages
                    // refer to email), and its text is sent as EXTRA.
                    String stringBuisAddres = etBuissTalukaid.getText().toString();
                    String stringBuisAddress = etBuissAddress.getText().toString();

                    if (TextUtils.isEmpty(stringBuisName)) {
                        etBuissName.setError("Business name can not be empty");
                        etBuissName.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(stringOwnerName)) {
                        etOwnerName.setError("Business Owner name can not be empty");
                        etOwnerName.requestFocus();
                        return;
                    }

                    if (TextUtils.isEmpty(stringBuisContact)) {
                        etBuisContactno.setError("Business contact no can not be empty");
                        etBuisContactno.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(stringBuisAddres)) {
                        etBuissTalukaid.setError("Business EmailId can not be empty");
                        etBuissTalukaid.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(stringBuisAddress)) {
                        etBuissAddress.setError("Business Address can not be empty");
                        etBuissAddress.requestFocus();
                        return;
                    }


                    webserviceAddEnquiry(Cate, stringUserId, "", stringBuisContact, stringBuisAddress, stringLattitude, stringLongitude, stringBuisName, stringOwnerName, stringBuisAddres);
                }
            });
        } else if (IS_KSK.equalsIgnoreCase("Yes")){
            // The task flags are set on the intent, and the host activity is finished right after
            // starting KSKMainActivity, so this screen is not left behind it.
            Intent intent = new Intent(getActivity(), KSKMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();

        }else if (IsConsultantEnquiry.equalsIgnoreCase("Yes")) {
            // A user who submitted an enquiry earlier sees its status rather than the empty form.
            webserviceMyBuis();
        } else {
            // No stored flag matched, so the empty registration form is shown.
            llOne.setVisibility(View.VISIBLE);

        }

        // Butter Knife
        unbinder = ButterKnife.bind(this, view);
        // Binding runs on every path, including the KSK one. The status response callbacks that
        // touch llTwo and the summary TextViews are delivered after this method returns, so those
        // fields are bound by then.
        return view;
    }

    /**
     * Fine location is checked with checkCallingOrSelfPermission on the host activity; only
     * PERMISSION_GRANTED counts as having it.
     */
    private boolean doesUserHaveLocationPermission() {
        int permissionState = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static so it depends only on the activity passed in. It requests the permissions listed in
     * IConstant.ACCESS_LOCATION1 with request code 2, and only when fine location is not yet
     * granted.
     */
    private static void verifyLocationPermissions(Activity mActivity) {
        int permission = ActivityCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mActivity,
                    IConstant.ACCESS_LOCATION1,
                    2);
        }
    }

    /**
     * Posts a consultant record to the Consultant endpoint and, on ResponseCode "0", stores the
     * returned profile and leaves for a dashboard chosen by CONSULTANT_TYPE. Each JSON key is
     * filled from the parameter in the same position, not from the parameter whose name looks
     * related. For example, the 13th argument, company, becomes PHOTO.
     */
    private void webserviceRegisterAlreadyRegister(String stringId, String profile, String mobile,
                                                   String feedback, String address, String website, String district,
                                                   String taluka, String crop, String model, String memberValue,
                                                   String degree, String company, String photo, String email,
                                                   String status, String pinSh, String userId, String latitude,String longitude,String shortdesc) {
        // Offline, nothing is sent; the progress bar is hidden and a check-internet toast is
        // shown.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            // The keys follow the parameter order, and CAT_ID is always sent empty.
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("CONSULTANT_ID", stringId);
                jobj.put("C_NAME", profile);
                jobj.put("C_MOB", mobile);
                jobj.put("C_MOB1", feedback);
                jobj.put("C_EMAIL", address);
                jobj.put("C_ADDRESS", website);
                jobj.put("DISTRICT_ID", district);
                jobj.put("TALUKA_ID", taluka);
                jobj.put("CROPGROUP_ID", crop);
                jobj.put("C_DETAILS", model);
                jobj.put("C_EXPERIANCE", memberValue);
                jobj.put("EDUCATION", degree);
                jobj.put("PHOTO", company);
                jobj.put("YOUTUBE_LINK", photo);
                jobj.put("FB_LINK", email);
                jobj.put("WEBSITE_LINK", status);
                jobj.put("C_PIN", pinSh);
                jobj.put("CAT_ID", "");
                jobj.put("USER_ID", userId);
                jobj.put("C_COMPANYNAME", latitude);
                jobj.put("SHORT_DESC", longitude);
                jobj.put("CON_CATEGORY", shortdesc);

                // The request body is printed to standard output before sending.
                System.out.println("JsonObject :" + jobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A POST whose JSON body is jobj; Volley calls the listeners on the main thread.
            String stringUrl = "https://api.farmportal.example/api/Consultant";
            System.out.println("consultant Register Url:" + stringUrl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, stringUrl, jobj, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // ResponseMessage is read before ResponseCode. A response missing
                                // either key throws and ends in the JSONException catch below.
                                stringMsg = response.getString("ResponseMessage");
                                String stringResponse = response.getString("ResponseCode");
                                System.out.println("Response is :" + response);
                                // "0" is the success code, compared without regard to case.
                                if (stringResponse.equalsIgnoreCase("0")) {
                                    pd.setVisibility(View.GONE);
                                    JSONArray jArrayData_FARM = response.getJSONArray("DATA");
                                    // Only the first element of DATA is parsed; an empty DATA
                                    // array throws and is caught below.
                                    arrayListConsultant.add(parseObjectLogin(jArrayData_FARM.getJSONObject(0)));
                                    String consultantId = arrayListConsultant.get(0).getConsultantId();
                                    String cName = arrayListConsultant.get(0).getcName();
                                    String cMob = arrayListConsultant.get(0).getcMob();
                                    String cMob1 = arrayListConsultant.get(0).getcMob1();
                                    String cEmail = arrayListConsultant.get(0).getcEmail();
                                    String cAddress = arrayListConsultant.get(0).getcAddress();
                                    String districtId = arrayListConsultant.get(0).getDistrictId();
                                    String talukaId = arrayListConsultant.get(0).getTalukaId();
                                    String cropGroupId = arrayListConsultant.get(0).getCropGroupId();
                                    String status = arrayListConsultant.get(0).getStatus();
                                    String regDate = arrayListConsultant.get(0).getRegDate();
                                    String cDetails = arrayListConsultant.get(0).getcDetails();
                                    String cExperience = arrayListConsultant.get(0).getcExperience();
                                    String education = arrayListConsultant.get(0).getEducation();
                                    String photo = arrayListConsultant.get(0).getPhoto();
                                    String youtubeLink = arrayListConsultant.get(0).getYoutubeLink();
                                    String fbLink = arrayListConsultant.get(0).getFbLink();
                                    String websiteLink = arrayListConsultant.get(0).getWebsiteLink();
                                    String CompanyName = arrayListConsultant.get(0).getCompanyName();
                                    String consultantPin = arrayListConsultant.get(0).getConsultantPin();
                                    String MY_USER = arrayListConsultant.get(0).getMyuser();
                                    String MY_PLOT = arrayListConsultant.get(0).getMyplot();
                                    String MY_BLOG = arrayListConsultant.get(0).getMyblog();
                                    String MY_QUESTION = arrayListConsultant.get(0).getMyquestion();
                                    String SHORTDESC = arrayListConsultant.get(0).getShortDescription();
                                    String MYALL_ENQUIRY = arrayListConsultant.get(0).getMyallenquiry();
                                    String C_FOLLOWER = arrayListConsultant.get(0).getMyfollower();
                                    String FARMTYPE = arrayListConsultant.get(0).getFarmType();
                                    String CTEAM_ID = arrayListConsultant.get(0).getCTEAM_ID();


                                    // The returned profile is stored under fixed keys.
                                    // IS_CONSULTANT is forced to "Yes", and DISTRICT_ID and
                                    // TALUKA_ID are replaced by the server's values, so the next
                                    // onCreateView reads these.
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("IS_CONSULTANT", "Yes");
                                    sharedPreferenceManager.setString("C_PIN", consultantPin);
                                    sharedPreferenceManager.setString("CONSULTANT_ID", consultantId);
                                    sharedPreferenceManager.setString("C_NAME_FOR_CONSULTANT_PANEL", cName);
                                    sharedPreferenceManager.setString("C_MOB", cMob);
                                    sharedPreferenceManager.setString("C_MOB1", cMob1);
                                    sharedPreferenceManager.setString("C_EMAIL", cEmail);
                                    sharedPreferenceManager.setString("C_ADDRESS", cAddress);
                                    sharedPreferenceManager.setString("DISTRICT_ID", districtId);
                                    sharedPreferenceManager.setString("TALUKA_ID", talukaId);
                                    sharedPreferenceManager.setString("C_CROPGROUP_ID", cropGroupId);
                                    sharedPreferenceManager.setString("C_STATUS", status);
                                    sharedPreferenceManager.setString("C_REG_DATE", regDate);
                                    sharedPreferenceManager.setString("C_DETAILS", cDetails);
                                    sharedPreferenceManager.setString("C_EXPERIANCE", cExperience);
                                    sharedPreferenceManager.setString("EDUCATION", education);
                                    sharedPreferenceManager.setString("PROFILE_PHOTO", photo);
                                    sharedPreferenceManager.setString("YOUTUBE_LINK", youtubeLink);
                                    sharedPreferenceManager.setString("FB_LINK", fbLink);
                                    sharedPreferenceManager.setString("WEBSITE_LINK", websiteLink);
                                    sharedPreferenceManager.setString("C_COMPANYNAME", CompanyName);
                                    sharedPreferenceManager.setString("MY_USER", MY_USER);
                                    sharedPreferenceManager.setString("MY_PLOT", MY_PLOT);
                                    sharedPreferenceManager.setString("MY_QUESTION", MY_QUESTION);
                                    sharedPreferenceManager.setString("MY_BLOG", MY_BLOG);
                                    sharedPreferenceManager.setString("SHORTDESC", SHORTDESC);
                                    sharedPreferenceManager.setString("MYALL_ENQUIRY", MYALL_ENQUIRY);
                                    sharedPreferenceManager.setString("C_FOLLOWER", C_FOLLOWER);
                                    sharedPreferenceManager.setString("FARMTYPE", FARMTYPE);
                                    sharedPreferenceManager.setString("CTEAM_ID", CTEAM_ID);
                                    sharedPreferenceManager.closeDB();


                                    // CONSULTANT_TYPE comes from preferences read in onCreateView,
                                    // not from this response. "CON", "KSK" and "LAB" (exact case)
                                    // each open their dashboard and finish the host. Any other
                                    // value, including the default "", stays here and loads the
                                    // enquiry status.
                                    if (CONSULTANT_TYPE.equals("CON")) {
                                        Intent in = new Intent(getActivity(), ConsultantDashboardActivity.class);
                                        startActivity(in);
                                        getActivity().finish();
                                    } else if(CONSULTANT_TYPE.equals("KSK")){
                                        Intent intent = new Intent(getActivity(), KSKMainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else if (CONSULTANT_TYPE.equals("LAB")){
                                        Intent intent = new Intent(getActivity(), LabBuissnessActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else {
                                        webserviceMyBuis();
                                    }
                                } else {
                                    // A non-zero code shows the server's message in the
                                    // confirmation dialog.
                                    AlertdilogForConsultantConsfirmation(stringMsg);
                                    pd.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        // A network or HTTP error only hides the progress bar; no message is
                        // shown.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.setVisibility(View.GONE);
                            // hide the progress bar
                        }
                    });

            // The request runs on the app-wide queue owned by AppController.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            pd.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the consultant keys into a new ConsultantLogin. getString throws at the first missing
     * key, and the single catch stops the copying there. The object is still returned, with the
     * later fields at their ConsultantLogin defaults. MY_PLOTENQUIRY fills Myallenquiry,
     * CON_CATEGORY fills FarmType and CONSULTANT_PIN fills consultantPin.
     */
    public ConsultantLogin parseObjectLogin(JSONObject jsonObject) {

        ConsultantLogin consultantLogin = new ConsultantLogin();
        try {
            consultantLogin.consultantId = jsonObject.getString("CONSULTANT_ID");
            consultantLogin.cName = jsonObject.getString("C_NAME");
            consultantLogin.cMob = jsonObject.getString("C_MOB");
            consultantLogin.cMob1 = jsonObject.getString("C_MOB1");
            consultantLogin.cEmail = jsonObject.getString("C_EMAIL");
            consultantLogin.cAddress = jsonObject.getString("C_ADDRESS");
            consultantLogin.districtId = jsonObject.getString("DISTRICT_ID");
            consultantLogin.talukaId = jsonObject.getString("TALUKA_ID");
            consultantLogin.cropGroupId = jsonObject.getString("CROPGROUP_ID");
            consultantLogin.status = jsonObject.getString("STATUS");
            consultantLogin.regDate = jsonObject.getString("REG_DATE");
            consultantLogin.cDetails = jsonObject.getString("C_DETAILS");
            consultantLogin.cExperience = jsonObject.getString("C_EXPERIANCE");
            consultantLogin.education = jsonObject.getString("EDUCATION");
            consultantLogin.photo = jsonObject.getString("PHOTO");
            consultantLogin.youtubeLink = jsonObject.getString("YOUTUBE_LINK");
            consultantLogin.fbLink = jsonObject.getString("FB_LINK");
            consultantLogin.websiteLink = jsonObject.getString("WEBSITE_LINK");
            consultantLogin.userId = jsonObject.getString("USER_ID");
            consultantLogin.consultantPin = jsonObject.getString("CONSULTANT_PIN");
            consultantLogin.companyName = jsonObject.getString("C_COMPANYNAME");
            consultantLogin.Myuser = jsonObject.getString("MY_USER");
            consultantLogin.Myblog = jsonObject.getString("MY_BLOG");
            consultantLogin.Myplot = jsonObject.getString("MY_PLOT");
            consultantLogin.Myquestion = jsonObject.getString("MY_QUESTION");
            consultantLogin.ShortDescription = jsonObject.getString("SHORT_DESC");
            consultantLogin.Myallenquiry = jsonObject.getString("MY_PLOTENQUIRY");
            consultantLogin.Myfollower = jsonObject.getString("MY_FOLLOWER");
            consultantLogin.FarmType = jsonObject.getString("CON_CATEGORY");
            consultantLogin.CTEAM_ID = jsonObject.getString("CTEAM_ID");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantLogin;
    }

    /**
     * Shows the server message in a titleless dialog from consultant_confirmation_status; it can
     * be closed with back, an outside tap or the cancel icon. The dialog is stored in the shared
     * dialog field.
     */
    private void AlertdilogForConsultantConsfirmation(String stringMsg) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is as wide as the screen in pixels, and its height wraps the content.
        dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.consultant_confirmation_status);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();
        AppCompatImageView img_cancel = dialog.findViewById(R.id.img_cancel);
        AppCompatTextView tv_Message = dialog.findViewById(R.id.tv_Message);
        tv_Message.setText(stringMsg);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a registration dialog from register_consultant_ksk with its own type spinner, note
     * field and submit button, then posts through WebserviceRegister. It assigns the shared Cate
     * and dialog fields, so it overwrites what the main spinner or the confirmation dialog left
     * there.
     */
    private void alertdailogRegistration() {

        String yourarray[];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.register_consultant_ksk, null);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        // Six entries, without the "other" option the main spinner has; the first is still the
        // select-type prompt.
        yourarray = new String[]{getActivity().getResources().getString(R.string.select_type), getActivity().getResources().getString(R.string.select_agronomist), getActivity().getResources().getString(R.string.select_agribusnissest), getActivity().getResources().getString(R.string.krushi_seva_kendra), getActivity().getResources().getString(R.string.Buyer),
                getActivity().getResources().getString(R.string.FPO)};


        AppCompatSpinner spinner_Type = dialog.findViewById(R.id.spinner_selectType);
        AppCompatEditText edt_note = dialog.findViewById(R.id.edt_note);
        AppCompatTextView tv_Remark = dialog.findViewById(R.id.tv_Remark);
        AppCompatButton btn_Submit = dialog.findViewById(R.id.btn_Submit);

        ArrayAdapter adpv = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, yourarray);
        adpv.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Type.setAdapter(adpv);

        // Updates Cate and the dialog's own remark text on each selection, including the first one
        // reported after the adapter is set, so Cate matches the prompt until the user picks a
        // type.
        spinner_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Cate = adapterView.getSelectedItem().toString();
                if (Cate.equals(getActivity().getResources().getString(R.string.select_agronomist))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.agronomist_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.select_agribusnissest))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.agribusnissest_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.krushi_seva_kendra))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.krushi_seva_kendra_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.Buyer))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.Buyer_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.FPO))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.FPO_registration_informative));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cate still equal to the prompt text means no type was chosen, so a toast asks
                // for one and nothing is sent.
                if (Cate.equals(getActivity().getResources().getString(R.string.select_type))) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.select_your_type), Toast.LENGTH_SHORT).show();
                } else {
                    String stringRemark = edt_note.getText().toString();
                    // An empty note or the literal text "null" is sent as "none"; any other text
                    // is sent as typed. For example, "" becomes "none" and "urgent" stays
                    // "urgent".
                    String remark = stringRemark.equals("") ? "none" : stringRemark.equals("null") ? "none" : stringRemark.equals(null) ? "none" : stringRemark;
                    WebserviceRegister(Cate, remark);
                }
            }
        });
    }

    /**
     * Posts a short vendorship enquiry (type, user id, remark, stored mobile and EXTRA "nONE"). On
     * success it dismisses the dialog held in the shared field and starts DashboardActivity.
     */
    private void WebserviceRegister(String Category, String Remark) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("ENQUIRY_FOR", Category);
                jobj.put("USER_ID", stringUserId);
                jobj.put("REMARK", Remark);
                jobj.put("MOBILE_NO", stringMobileNo);
                jobj.put("EXTRA", "nONE");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String stringUrl = "https://api.farmportal.example/api/EnquiryForVendorShip";
            System.out.println("Enquiry Url" + stringUrl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, stringUrl, jobj, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                response.getString("ResponseMessage");
                                String stringResponse = response.getString("ResponseCode");
                                System.out.println("RESPONSE MESSAGE" + response);
                                // Only ResponseCode "0" counts as success; any other code just
                                // hides the progress bar with no message.
                                if (stringResponse.equalsIgnoreCase("0")) {

                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.enquiry_submited_success), Toast.LENGTH_SHORT).show();
                                    // Dismisses whatever the shared dialog field holds at this
                                    // moment, which is the registration dialog if nothing replaced
                                    // it in the meantime.
                                    dialog.dismiss();
                                    Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                    startActivity(intent);

                                } else {

                                    pd.setVisibility(View.GONE);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.setVisibility(View.GONE);
                            // hide the progress bar
                        }
                    });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            pd.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView; unbinder is set on every path
     * through that method, so it is non-null here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts the registration form to EnquiryForVendorShip with TYPE=user. On success it marks the
     * user as having an enquiry and loads its status. The last parameter, stringBuisAddres,
     * carries the email text and goes out as EXTRA; stringBuisAddress is the street address.
     */
    private void webserviceAddEnquiry(String EnquiryFor, String userId, String Remark, String stringBuisContact,
                                      String stringBuisAddress, String stringLattitude, String stringLongitude, String stringBuisName, String stringOwnerName, String stringBuisAddres) {

        // Offline, no request is made and the progress bar is not shown; only a fixed literal
        // toast appears instead of a string resource.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            try {
                jsonObject.put("ENQUIRY_FOR", EnquiryFor);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("REMARK", Remark);
                jsonObject.put("MOBILE_NO", stringBuisContact);
                jsonObject.put("ADDRESS", stringBuisAddress);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("BUSUNESS_NAME", stringBuisName);
                jsonObject.put("OWNER_NAME", stringOwnerName);
                // EXTRA carries the email field's text, taken from etBuissTalukaid by both submit
                // handlers.
                jsonObject.put("EXTRA", stringBuisAddres);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The TYPE=user query separates this call from WebserviceRegister's post to the same
            // path without a query.
            String stringUrl = "https://api.farmportal.example/api/EnquiryForVendorShip?TYPE=user";
            System.out.println("stringUrl:" + stringUrl);
            System.out.println("stringUrl:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    try {
                        String stringResponseCode = jsonObject.getString("ResponseCode");
                        String stringResponseMessageEnquiry = jsonObject.getString("ResponseMessage");
                        // On success the status request is queued first. Its response arrives
                        // later, after the flag is stored and the summary views are filled from
                        // the form.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            pd.setVisibility(View.GONE);
                            webserviceMyBuis();
                            // Stored so that later onCreateView calls take the status branch
                            // instead of showing the form again.
                            IsConsultantEnquiry = "Yes";
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("IsConsultantEnquiry", IsConsultantEnquiry);
                            sharedPreferenceManager.closeDB();
                            // The summary views show the submitted text at once; the status
                            // response then overwrites them with the server's record.
                            tvBuisname.setText(etBuissName.getText().toString());
                            tvOwnerName.setText(etOwnerName.getText().toString());
                            tvMobile.setText(etBuisContactno.getText().toString());
                            tvEmail.setText(etBuissTalukaid.getText().toString());
                        } else {
                            // A non-zero code shows the server's ResponseMessage as a long toast.
                            pd.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), stringResponseMessageEnquiry, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Any exception here, including a missing key, hides the progress bar and
                        // is only logged.
                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    pd.setVisibility(View.GONE);
                    volleyError.printStackTrace();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Shown without touching the progress bar, which was never made visible on this path.
            Toast.makeText(getActivity(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife calls this on btnSubmit taps. Fields are checked in screen order and each
     * failure sets an error and focus, then stops. Only when all checks pass and a real type is
     * selected is the enquiry posted.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        String stringBuisName = etBuissName.getText().toString();
        String stringOwnerName = etOwnerName.getText().toString();
        String stringBuisContact = etBuisContactno.getText().toString();
        String stringBuisAddres = etBuissTalukaid.getText().toString();
        String stringBuisAddress = etBuissAddress.getText().toString();
        String stringPincode = etPincode.getText().toString();

        if (TextUtils.isEmpty(stringBuisName)) {
            etBuissName.setError(getString(R.string.txt_buis_name));
            etBuissName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(stringOwnerName)) {
            etOwnerName.setError(getString(R.string.txt_ownername));
            etOwnerName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(stringBuisContact)) {
            etBuisContactno.setError(getString(R.string.txt_buis_mobile));
            etBuisContactno.requestFocus();
            return;
        }

        // The EditText length counts characters, so at least 10 are needed; for example "98765"
        // (5) fails and "9876543210" (10) passes.
        if (etBuisContactno.length() < 10) {
            etBuisContactno.setError(getResources().getString(R.string.ENETR_MOBILE));
            etBuisContactno.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(stringBuisAddres)) {
            etBuissTalukaid.setError(getString(R.string.txt_buis_email));
            etBuissTalukaid.requestFocus();
            return;
        }

        if (stringBuisAddres != null) {
            if (!etBuissTalukaid.getText().toString().trim().matches(emailPattern)) {
                etBuissTalukaid.setError(getString(R.string.EMAIL_VALID));
                etBuissTalukaid.requestFocus();
                return;
            }
        }
        if (TextUtils.isEmpty(stringBuisAddress)) {
            etBuissAddress.setError(getString(R.string.txt_buis_addres));
            etBuissAddress.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(stringPincode)) {
            etPincode.setError(getString(R.string.txt_enter_pincode));
            etPincode.requestFocus();
            return;
        }
        // The placeholder check uses the spinner's current item. Cate, which is what gets sent, is
        // taken from that item before sending.
        if (spinnerSelectType.getSelectedItem().equals(getActivity().getResources().getString(R.string.select_type))) {
            // The prompt entry is still selected, so a toast asks for a type and nothing is sent.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.select_your_type), Toast.LENGTH_SHORT).show();
        } else {
            // Cate is refreshed from the spinner here, so the value sent is always the current
            // selection.
            Cate = spinnerSelectType.getSelectedItem().toString();
            webserviceAddEnquiry(Cate, stringUserId, "", stringBuisContact, stringBuisAddress, stringLattitude, stringLongitude, stringBuisName, stringOwnerName, stringBuisAddres);
        }
    }

    /**
     * Fetches the user's enquiry status from GetRemarkOfMyEnquiry. When ResponseCode is "0", it
     * hides the form, shows the llTwo summary and fills it from the first DATA entry. It reads
     * spinnerSelectType when called, so the spinner must already be looked up.
     */
    private void webserviceMyBuis() {
        // The list is cleared before the request and again in the response, so only the latest
        // status is kept.
        arrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);

            arrayList.clear();
            // USER_ID goes in the query string from the stored UserId, with CONSULTANT_ID fixed at
            // "0".
            String stringUrl = "https://api.farmportal.example/api/GetRemarkOfMyEnquiry?USER_ID=" + UserId + "&CONSULTANT_ID=" + "0";
            System.out.println("stringUrlStatus:" + stringUrl);
            JSONObject jsonObject = new JSONObject();
            try {
                // A fixed page of 0 to 100, WORD "None" and LANG_ID "1" go in the body along with
                // the stored mobile.
                jsonObject.put("START", "0");
                jsonObject.put("END", "100");
                jsonObject.put("WORD", "None");
                jsonObject.put("MOBILE_NO", Mobile);
                // TYPE is whatever the spinner shows now. On the call from onCreateView, it is
                // still the first entry, the select-type prompt; after a form submission it is the
                // chosen type.
                jsonObject.put("TYPE", spinnerSelectType.getSelectedItem().toString());
                jsonObject.put("LANG_ID", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            JsonObjectRequest
                    jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();
                                // The response must carry ResponseCode, ResponseMessage, ID and
                                // DATA; if any is missing, getString throws and the catch only
                                // hides the progress bar.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());

                                // On "0", DATA is read again as an array and its first element is
                                // shown. An empty array throws and ends in the catch with the form
                                // still hidden.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jArrayData = response.getJSONArray("DATA");
                                    pd.setVisibility(View.GONE);
                                    // Swaps the form for the status summary; llTwo is a bound
                                    // view, set by the time this callback runs.
                                    llOne.setVisibility(View.GONE);
                                    llTwo.setVisibility(View.VISIBLE);
                                    arrayList.add(parseObjecKSKS(jArrayData.getJSONObject(0)));
                                    String Remark = arrayList.get(0).AGROJAY_REMARK;
                                    String stringStatus = arrayList.get(0).STATUS;
                                    tvBuisname.setText(arrayList.get(0).getBUSUNESS_NAME());
                                    // The email slot of the summary shows the record's ALT_MOB_NO
                                    // value.
                                    tvEmail.setText(arrayList.get(0).getALT_MOB_NO());
                                    tvOwnerName.setText(arrayList.get(0).getOWNER_NAME());
                                    tvStatus.setText(arrayList.get(0).getSTATUS());
                                    tvMobile.setText(arrayList.get(0).getMOBILE_NO());
                                    // AGROJAY_REMARK is rendered as HTML in the remark view.
                                    tvRemarkByAgrojay.setText(Html.fromHtml(Remark));
                                    tvStatus.setText(stringStatus);

                                    pd.setVisibility(View.GONE);
                                    arrayList.size();
                                } else {

                                    // A non-zero code shows the server's message as a toast and
                                    // leaves both panels as they were.
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception while reading or showing the response is logged,
                                // and the progress bar is hidden.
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
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the enquiry keys into a new BuissnessModel. The first missing key throws and stops
     * the copying, and the partly filled object is returned with the later fields at their
     * defaults.
     */
    private BuissnessModel parseObjecKSKS(JSONObject jsonObject) {
        BuissnessModel people = new BuissnessModel();
        try {
            people.VE_ID = jsonObject.getString("VE_ID");
            people.USER_ID = jsonObject.getString("USER_ID");
            people.REMARK = jsonObject.getString("REMARK");
            people.REG_DATE = jsonObject.getString("REG_DATE");
            people.MOBILE_NO = jsonObject.getString("MOBILE_NO");
            people.ALT_MOB_NO = jsonObject.getString("ALT_MOB_NO");
            people.STATUS = jsonObject.getString("STATUS");
            people.ENQUIRY_FOR = jsonObject.getString("ENQUIRY_FOR");
            people.ADDRESS = jsonObject.getString("ADDRESS");
            people.LATITUDE = jsonObject.getString("LATITUDE");
            people.LONGITUDE = jsonObject.getString("LONGITUDE");
            people.BUSUNESS_NAME = jsonObject.getString("BUSUNESS_NAME");
            people.OWNER_NAME = jsonObject.getString("OWNER_NAME");
            people.AGROJAY_REMARK = jsonObject.getString("AGROJAY_REMARK");
            people.AGROJAY_DATE = jsonObject.getString("AGROJAY_DATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return people;
    }

}
