/*
 * Shows one lab's profile and lets the user send a lab enquiry for a selected package. onCreate
 * reads the user and crop group from preferences and the lab's profile from the launching intent.
 * It writes the lab id back into preferences, queues two POST requests for feedback and packages,
 * and fills the views. Each successful response appends rows to a field list and binds it to its
 * RecyclerView. The enquiry button reads the lab and package back from preferences and opens a
 * dialog. Its submit sends the enquiry: success posts a notification and opens the enquiry list,
 * and a failed request restores the preference values changed just before it.
 */
package com.melvoria.agrojay.dashboard;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantfeedbackAdapter;
import com.melvoria.agrojay.adapter.LabpackageAdapter;
import com.melvoria.agrojay.bean.Consultantfeedback;
import com.melvoria.agrojay.bean.Consultantpackage;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are views bound in initialization or strings copied from intent extras. Most string
 * fields start empty, and the rating starts as "null", so they hold a value until extras replace
 * them.
 */
public class LabdetailsActivity extends AppCompatActivity {

    LinearLayoutManager linearLayoutManagerpackage;


    ConsultantfeedbackAdapter consultantfeedbackAdapter;
    /**
     * Scratch reference that ParseData points at a new object on every call, so each feedback list
     * entry is a separate instance.
     */
    Consultantfeedback consultantfeedback;
    /**
     * Created in onCreate before either request is queued, so the response listener always has a
     * list to append to. Rows are only ever added, never cleared.
     */
    ArrayList<Consultantfeedback> consultantfeedbackslist;
    LabpackageAdapter consultantpackageAdapter;
    ArrayList<Consultantpackage> consultantpackageArrayList;
    /**
     * Scratch reference that ParsePackageData reassigns to a new object for each package row.
     */
    Consultantpackage consultantpackage;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerViewPackages, recyclerViewGetfeedback;
    AppCompatButton buttonSubmit,btnmakeEnquiry;
    AppCompatImageView imageViewConsultantPhoto;
    ImageView imageback;
    AppCompatTextView textViewCompanyName, textViewConsultantName, textViewMobileNo, textViewMobileNo1,
            textViewEmailId, textViewDistrictName, textViewAddress, textViewExperience,
            textViewhortDetail, textViewfullDetails, textViewEducation,textViewFollow,textViewPackage,
            tvViewerCount, tvViewCount, tvfollowers,textViewFeedback;
    RelativeLayout relativeLayoutFbLink, relativeLayoutWebsiteLink, relativeLayoutYoutubeLink;
    ProgressBar progressBar;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Lab id from the CONSULTANT_ID extra. It is used in both fetch URLs and saved as
     * LABCONSULTANTID, where the enquiry button reads it back.
     */
    String stringConsultantId = "";
    String stringConsultantName = "";
    String stringMobileNumber = "";
    String stringMobileNumber1 = "";
    String stringEmailId = "";
    String stringAddress = "";
    String stringExperience = "";
    String stringDetails = "";
    String stringShortDetails = "";
    String stringDistrictName = "";
    String stringEducation = "";
    String stringPhoto = "";
    String YouTubeLink = "";
    String stringFbLink = "";
    String stringWebsiteLink = "";
    public String stringFollowerCount;
    public String stringFollowStatus;
    String stringPlotId = "";
    String stringPlotName = "";
    String stringCropId = "";
    String stringCropGroupId = "";
    String stringLatitude = "";
    String stringLongitude = "";
    String stringTypeSoil = "";
    String stringReferenceNo = "";
    String stringSourceWater = "";
    String stringTotalArea = "";
    String stringPlotPrice = "";
    String stringTransactionId = "";
    String stringPaymentStatus = "";
    String stringAmount = "";
    String stringPaymentDate = "";
    String stringServiceeEndDate = "";
    String stringNote = "";
    String stringUserId = "";
    String UserId;
    String CropId;

    public String stringCompanyname;
    /**
     * Starts as the text "null" so the rating check in onCreate skips parsing when no extras
     * arrive.
     */
    String stringRating = "null";
    String stringReviewStatus = "";
    String stringVisitorCount = "";
    RatingBar ratingBar;
    /**
     * Kept as a field so the enquiry success listener can dismiss the dialog that Alertdialog
     * opened. Each call to Alertdialog replaces it with the newest dialog.
     */
    private Dialog dialog;
    private String PACKAGEID = "0";
    private String PACKAGEPrice = "0";
    /**
     * Preference values captured just before submit overwrites them. The enquiry error listener
     * writes these back.
     */
    private String previousMyPlotLabStatus = "";
    private String previousLabStatus = "";
    TextView textViewTitle,textViewSkip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar colouring needs API 21. API 23 and up use the theme-aware getColor overload,
        // and older devices keep their default colour. This runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labdetails);
        getSupportActionBar().setTitle(getResources().getString(R.string.lab_details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast assumes left_arrow is a bitmap resource. The arrow is scaled to 25 by 25 pixels
        // and tinted black to show on the white action bar background.
        Bitmap yourDrawable = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();

        Bitmap smallMarker = Bitmap.createScaledBitmap(yourDrawable, 25, 25, true);
        BitmapDrawable d = new BitmapDrawable(getResources(), smallMarker);
        DrawableCompat.setTint(d,Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);
        // Wrapping the title in a span recolours every character black, because the span runs from
        // 0 to the title length.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);
        // Must run before the preference reads below, because it creates sharedPreferenceManager
        // as well as binding every view.
        initialization();

        // Each preference read or write in this class is bracketed by connectDB and closeDB on the
        // manager.
        sharedPreferenceManager.connectDB();
        UserId=sharedPreferenceManager.getString("USER_ID");
        CropId=sharedPreferenceManager.getString("stringCropId");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        sharedPreferenceManager.closeDB();

        consultantfeedbackslist=new ArrayList<Consultantfeedback>();
        consultantpackageArrayList=new ArrayList<Consultantpackage>();


        //Get lab details from intent
        Bundle bundle = getIntent().getExtras();
        // Without extras, every profile field keeps its initial value. When extras exist, a
        // missing key gives null, and the detail text checks further down show "-" for such
        // fields.
        if(bundle!=null) {
            stringConsultantId = bundle.getString("CONSULTANT_ID");
            stringConsultantName = bundle.getString("C_NAME");
            stringMobileNumber = bundle.getString("C_MOB");
            stringMobileNumber1 = bundle.getString("C_MOB1");
            stringEmailId = bundle.getString("C_EMAIL");
            stringAddress = bundle.getString("C_ADDRESS");
            stringExperience = bundle.getString("C_EXPERIANCE");
            stringDetails = bundle.getString("C_DETAILS");
            stringShortDetails = bundle.getString("SHORT_DESC");
            stringDistrictName = bundle.getString("DISTRICT_NAME");
            stringEducation = bundle.getString("EDUCATION");
            stringPhoto = bundle.getString("PHOTO");
            YouTubeLink = bundle.getString("YOUTUBE_LINK");
            stringFbLink = bundle.getString("FB_LINK");
            stringWebsiteLink = bundle.getString("WEBSITE_LINK");
            stringFollowerCount = bundle.getString("FOLLOWER_COUNT");
            stringFollowStatus = bundle.getString("FOLLOW_STATUS");
            stringCompanyname = bundle.getString("COMPANY_NAME");
            stringRating = bundle.getString("RATING");
            stringReviewStatus = bundle.getString("REVIEW_STATUS");
            stringVisitorCount = bundle.getString("VISITORCOUNT");

        }

        // A second manager instance stores the lab id, so the enquiry click handler can read it
        // back as LABCONSULTANTID instead of using the field.
        SharedPreferenceManager sharedPreferenceManager1=new SharedPreferenceManager(LabdetailsActivity.this);
        sharedPreferenceManager1.connectDB();
        sharedPreferenceManager1.setString("LABCONSULTANTID",stringConsultantId);
        sharedPreferenceManager1.closeDB();

        // A blank or "null" crop group falls back to "1", so the package request always carries a
        // CROPGROUP_ID value.
        if (stringCropGroupId.equals("") || stringCropGroupId.equals("null")) {
            stringCropGroupId = "1";
        }

        // Both requests are only queued here. Volley calls their listeners later on the main
        // thread, after the rest of onCreate has filled the views.
        WebserviceGetFeesback(stringConsultantId,UserId);
        WebserviceGetPackage(stringConsultantId, stringCropGroupId,UserId);

        textViewConsultantName.setText(stringConsultantName);

        textViewCompanyName.setText(stringCompanyname);
        // For example, a VISITORCOUNT of "12" shows as 12, a space, then the viewers string.
        tvViewerCount.setText(stringVisitorCount+" "+getResources().getString(R.string.viewers));
        // The rating is parsed only when it is neither empty nor the text "null". For example,
        // "4.5" sets the bar to four and a half stars.
        if (!stringRating.equals("null")&&!stringRating.equals("")&&!stringRating.equals(null)) {
            Float rateValue = Float.parseFloat(stringRating);
            ratingBar.setRating(rateValue);
        }
        // Each text field below shows its value, or "-" when the value is null, empty or the word
        // null in any letter case, such as "NULL".
        if(stringDetails!=null&& !stringDetails.equalsIgnoreCase("null")&& !stringDetails.equalsIgnoreCase(null)&&!stringDetails.equalsIgnoreCase("")) {
            textViewfullDetails.setText(stringDetails);
        }else
        {
            textViewfullDetails.setText("-");
        }
        if(stringShortDetails!=null&& !stringShortDetails.equalsIgnoreCase("null")&& !stringShortDetails.equalsIgnoreCase(null)&&!stringShortDetails.equalsIgnoreCase("")) {
            textViewhortDetail.setText(stringShortDetails);
        }else
        {
            textViewhortDetail.setText("-");
        }
        if(stringMobileNumber!=null&& !stringMobileNumber.equalsIgnoreCase("null")&& !stringMobileNumber.equalsIgnoreCase(null)&&!stringMobileNumber.equalsIgnoreCase("")) {
            textViewMobileNo.setText(stringMobileNumber);
        }else
        {
            textViewMobileNo.setText("-");
        }
        if(stringMobileNumber1!=null&& !stringMobileNumber1.equalsIgnoreCase("null")&& !stringMobileNumber1.equalsIgnoreCase(null)&&!stringMobileNumber1.equalsIgnoreCase("")) {
            textViewMobileNo1.setText(stringMobileNumber1);
        }else
        {
            textViewMobileNo1.setText("-");
        }
        if(stringEmailId!=null&& !stringEmailId.equalsIgnoreCase("null")&& !stringEmailId.equalsIgnoreCase(null)&&!stringEmailId.equalsIgnoreCase("")) {
            textViewEmailId.setText(stringEmailId);
        }else
        {
            textViewEmailId.setText("-");
        }
        if(stringDistrictName!=null&& !stringDistrictName.equalsIgnoreCase("null")&& !stringDistrictName.equalsIgnoreCase(null)&&!stringDistrictName.equalsIgnoreCase("")) {
            textViewDistrictName.setText(stringDistrictName);
        }else
        {
            textViewDistrictName.setText("-");
        }
        if(stringAddress!=null&& !stringAddress.equalsIgnoreCase("null")&& !stringAddress.equalsIgnoreCase(null)&&!stringAddress.equalsIgnoreCase("")) {
            textViewAddress.setText(stringAddress);
        }else
        {
            textViewAddress.setText("-");
        }

        // With a photo URL, Picasso shows the placeholder until the image loads. Without one, the
        // placeholder drawable itself is loaded, so the image view is never left blank. A load
        // exception is only printed.
        if (!stringPhoto.equals("") && !stringPhoto.equals(null) && !stringPhoto.equals("null")) {
            try {
                Picasso.with(LabdetailsActivity.this).load(stringPhoto)
                        .placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Picasso.with(LabdetailsActivity.this).load(R.drawable.myagrow_battuk)
                    .placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
        }

        // Listeners are attached last, after every view and string they use has been set.
        clickListener();
    }//end onCreate

    //Initialization
    private void initialization() {
        // Binds every view used later in the class and creates the preference manager that
        // onCreate and the listeners share. Any later findViewById lookup depends on
        // setContentView having already run.
        btnmakeEnquiry=findViewById(R.id.makeEnquiry);
        tvfollowers =  findViewById(R.id.tvfollowers);
        textViewFollow=findViewById(R.id.tvfollow);
        textViewPackage=findViewById(R.id.tv_package);
        textViewFeedback=findViewById(R.id.tv_feedback);
        tvViewerCount =  findViewById(R.id.tvViewerCount);
        recyclerViewPackages =  findViewById(R.id.recyclerview_package);
        recyclerViewGetfeedback =  findViewById(R.id.recyclerview_feedback);
        relativeLayoutFbLink =  findViewById(R.id.rlConsultantDetailNewFbLink);
        relativeLayoutWebsiteLink =  findViewById(R.id.rlConsultantDetailNewWebsiteLink);
        relativeLayoutYoutubeLink =  findViewById(R.id.rlConsultantDetailNewYoutubeLink);
        sharedPreferenceManager = new SharedPreferenceManager(LabdetailsActivity.this);
        ratingBar = (RatingBar) findViewById(R.id.ratingbarConsultantDetailNewRate);
        progressBar =  findViewById(R.id.progressBarConsultantDetail);
        buttonSubmit =  findViewById(R.id.btConsultantDetailNewSubmit);
        textViewCompanyName =  findViewById(R.id.tvConsultantDetailNewCompanyName);
        textViewConsultantName =  findViewById(R.id.tvConsultantDetailNewConsultantName);
        textViewMobileNo =  findViewById(R.id.tvConsultantDetailNewConsultantMobileNo);
        textViewMobileNo1 =  findViewById(R.id.tvConsultantDetailNewConsultantAltMobileNo);
        textViewEmailId =  findViewById(R.id.tvConsultantDetailNewConsultantEmailId);
        textViewDistrictName = findViewById(R.id.tvConsultantDetailNewConsultantDistrictName);
        textViewAddress =  findViewById(R.id.tvConsultantDetailNewConsultantAddress);
        textViewhortDetail =  findViewById(R.id.tvConsultantDetailNewConsultantDetail);
        textViewfullDetails = findViewById(R.id.tvConsultantDetailNewConsultantFullDetail);
        imageViewConsultantPhoto =  findViewById(R.id.ivConsultantDetailNewConsultantImage);
    }

    //WebService Volley getpackage Method
    private void WebserviceGetPackage(String stringConsultantId, String stringCropGroupId,String userId) {

        // Without a connection, only a toast is shown and no request is queued, so the package
        // list stays empty and its heading stays visible.
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(LabdetailsActivity.this);

        if (connectionDetector.isConnectionAvailable()) {

            // Same endpoint as the feedback request, but with CROPGROUP_ID added. The body sends
            // START "1", END "20" and WORD "none", where the feedback request sends END "10".
            String URL = "https://api.farmlabs.example/api/" + "Feedback_adn_Package/" + stringConsultantId + "?CITY_ID=1&CROPGROUP_ID=" + stringCropGroupId+"&USER_ID="+userId;

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "20");
                jsonObject.put("WORD", "none");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        // Only ResponseCode "0" fills the list. Any other code leaves the
                        // RecyclerView without an adapter and the package heading visible.
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Rows are appended to the field list, so a second call of this
                                // method would add its rows after the earlier ones.
                                consultantpackageArrayList.add(ParsePackageData(jsonObject));
                            }//end for

                            // A new adapter and layout manager are set on every successful
                            // response, replacing any previous binding.
                            consultantpackageAdapter = new LabpackageAdapter(consultantpackageArrayList, LabdetailsActivity.this);

                            linearLayoutManagerpackage = new LinearLayoutManager(LabdetailsActivity.this);
                            recyclerViewPackages.setLayoutManager(linearLayoutManagerpackage);
                            recyclerViewPackages.setAdapter(consultantpackageAdapter);
                            // An empty DATA array hides the package heading while still binding
                            // the empty adapter.
                            if(consultantpackageArrayList.size()==0)
                            {
                                textViewPackage.setVisibility(View.GONE);
                            }
                        }//end Response code

                    } //end try
                    catch (JSONException e) {
                        // A missing ResponseCode, ResponseMessage or DATA key, or a malformed row,
                        // lands here. The adapter update is skipped, though rows added before the
                        // failure stay in the list.
                        e.printStackTrace();
                    } //end catch
                } //end responseListener
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including an HTTP error status from the server, shows
                    // the same check-internet toast.
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
                }
            });//end errorListener

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }//end Else ConnectionDetector

    }
    //Consultant ParsePackage Data
    private Consultantpackage ParsePackageData(JSONObject jsonObject) {
        // A missing key throws at that field. Fields set before it stay filled, later ones keep
        // whatever Consultantpackage initialises them to, and the object is still returned and
        // added to the list.
        consultantpackage = new Consultantpackage();
        try {

            consultantpackage.PACKAGE_ID = jsonObject.getString("PACKAGE_ID");
            consultantpackage.PACKAGE_AMT = jsonObject.getString("PACKAGE_AMT");
            consultantpackage.PACKAGE_DAYS = jsonObject.getString("PACKAGE_DAYS");
            consultantpackage.PACKAGE_DESC = jsonObject.getString("PACKAGE_DESC");
            consultantpackage.PACKAGE_NAME = jsonObject.getString("PACKAGE_NAME");
            consultantpackage.PACKAGE_TC = jsonObject.getString("PACKAGE_TC");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantpackage;
    }
    //WebService Volley getfeesback Method
    private void WebserviceGetFeesback(String stringConsultantId,String userid) {

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(LabdetailsActivity.this);

        if (connectionDetector.isConnectionAvailable()) {

            // The feedback URL has no CROPGROUP_ID. The body asks with END "10".
            String URL = "https://api.farmlabs.example/api/" + "Feedback_adn_Package/" + stringConsultantId + "?CITY_ID=1&USER_ID="+userid;

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "10");
                jsonObject.put("WORD", "none");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        // As with packages, only ResponseCode "0" binds the list. Other codes
                        // leave the feedback heading showing and no adapter set.
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each row becomes a new Consultantfeedback appended after any
                                // earlier rows.
                                consultantfeedbackslist.add(ParseData(jsonObject));
                            }//end for

                            consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist,LabdetailsActivity.this);

                            linearLayoutManager = new LinearLayoutManager(LabdetailsActivity.this);
                            recyclerViewGetfeedback.setLayoutManager(linearLayoutManager);
                            recyclerViewGetfeedback.setAdapter(consultantfeedbackAdapter);
                            // When DATA is empty, the feedback heading is hidden.
                            if(consultantfeedbackslist.size()==0)
                            {
                                textViewFeedback.setVisibility(View.GONE);
                            }

                        }//end Response code

                    } //end try
                    catch (JSONException e) {
                        e.printStackTrace();
                    } //end catch
                } //end responseListener
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
                }
            });//end errorListener

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }//end Else ConnectionDetector

    }
    //Consultant Parse GetFeesback Data
    private Consultantfeedback ParseData(JSONObject jsonObject) {
        // A row missing any of the ten keys stops at that key. The partly filled object is still
        // returned and shown in the list.
        consultantfeedback = new Consultantfeedback();
        try {

            consultantfeedback.CONSULTANT_ID= jsonObject.getString("CONSULTANT_ID");
            consultantfeedback.CR_ID= jsonObject.getString("CR_ID");
            consultantfeedback.FULL_NAME= jsonObject.getString("FULL_NAME");
            consultantfeedback.MOBILE_NO= jsonObject.getString("MOBILE_NO");
            consultantfeedback.PLOT_ID= jsonObject.getString("PLOT_ID");
            consultantfeedback.PROFILE_PHOTO= jsonObject.getString("PROFILE_PHOTO");
            consultantfeedback.RATING= jsonObject.getString("RATING");
            consultantfeedback.REG_DATE= jsonObject.getString("REG_DATE");
            consultantfeedback.USER_ID= jsonObject.getString("USER_ID");
            consultantfeedback.REVIEW= jsonObject.getString("REVIEW");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantfeedback;
    }
    //Click Listener in details layout
    private void clickListener() {

        btnmakeEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lab id, user and selected package are read back from preferences rather than
                // from this activity's fields. Within this class, LABPACKAGEID is only written as
                // "0" on submit and restored on a failed request.
                sharedPreferenceManager.connectDB();
                String consultant_id=sharedPreferenceManager.getString("LABCONSULTANTID");
                String userid = sharedPreferenceManager.getString("USER_ID");
                String packageid=sharedPreferenceManager.getString("LABPACKAGEID");
                String amount=sharedPreferenceManager.getString("LABPACKAGEAMOUNT");
                String desc=sharedPreferenceManager.getString("LABPACKAGEDESC");
                String termscondition=sharedPreferenceManager.getString("LABPACKAGETERMSCON");
                String plot_id = sharedPreferenceManager.getString("stringPlotId");
                sharedPreferenceManager.closeDB();
                // A blank or "null" plot id falls back to "1" before it is passed on to the
                // enquiry.
                if (plot_id.equals("") || plot_id.equals("null") || plot_id.equals(null)){
                    plot_id = "1";
                }
                // A package id of "0" stops here with a select-package toast. Any other value
                // opens the dialog, passing "none" as lat_long.
                if(packageid.equals("0"))
                {
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.select_labpackage), Toast.LENGTH_SHORT).show();

                }else
                Alertdialog(desc,termscondition,consultant_id,userid,plot_id,"none",packageid,amount);

            }
        });
        // All three link rows follow one rule. A link opens through an ACTION_VIEW intent only
        // when it is non-null, non-empty and not the word null. Otherwise a toast says it is
        // unavailable.
        relativeLayoutFbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stringFbLink!=null&& !stringFbLink.equalsIgnoreCase("null")&& !stringFbLink.equalsIgnoreCase(null)&&!stringFbLink.equalsIgnoreCase("")) {
                    // If no app can handle the URI, startActivity throws. The exception is printed
                    // and the tap does nothing more.
                    try {
                        Intent view_facebook = new Intent(Intent.ACTION_VIEW, Uri.parse(stringFbLink));
                        startActivity(view_facebook);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same check and fallback toast as the Facebook row, applied to the website link.
        relativeLayoutWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stringWebsiteLink!=null&& !stringWebsiteLink.equalsIgnoreCase("null")&& !stringWebsiteLink.equalsIgnoreCase(null)&&!stringWebsiteLink.equalsIgnoreCase("")) {
                    try {
                        Intent view_website = new Intent(Intent.ACTION_VIEW, Uri.parse(stringWebsiteLink));
                        startActivity(view_website);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same check and fallback toast as the Facebook row, applied to the YouTube link.
        relativeLayoutYoutubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(YouTubeLink!=null&& !YouTubeLink.equalsIgnoreCase("null")&& !YouTubeLink.equalsIgnoreCase(null)&&!YouTubeLink.equalsIgnoreCase("")) {
                    try {
                        Intent view_youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(YouTubeLink));
                        startActivity(view_youtube);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    //dialog box for lab enquiry
    private void Alertdialog(String desc, String termscondition, final String consultant_id, final String userid,final String plot_id,final String lat_long,final String packageid,final String amount) {

        // A new dialog is created on each call and stored in the field, so the success listener
        // dismisses the most recent one.
        dialog = new Dialog(LabdetailsActivity.this,android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lab_labenquiry);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit from the window flags and keeps the others.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // The window spans the full width, and its height fits the enquiry layout.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCancelable(true);
        final AppCompatEditText textViewUserenquiry = (AppCompatEditText) dialog.findViewById(R.id.edt_labEnquiry);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.btn_submit);
        // The enquiry box is prefilled, and the cursor moves to the end of the text so the user
        // can append to it.
        textViewUserenquiry.setText(getResources().getString(R.string.i_have_test_leafandsoil));
        textViewUserenquiry.setSelection(textViewUserenquiry.getText().length());

        //submit button of dialog box
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text shorter than 5 characters is rejected. For example, "test" (4 characters)
                // shows a toast and nothing is sent or changed in preferences.
                if (textViewUserenquiry.length() < 5){
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.please_write_properinfo), Toast.LENGTH_SHORT).show();
                }
                else {
                    String note = textViewUserenquiry.getText().toString();
                    sharedPreferenceManager.connectDB();
                    // Read before the writes below. These two fields are what the error listener
                    // writes back if the request fails.
                    previousMyPlotLabStatus = sharedPreferenceManager.getString("MYPLOTLAB_STATUS");
                    previousLabStatus = sharedPreferenceManager.getString("LAB_STATUS");
                    // The selection is reset to "0" and both status flags are set to "Yes" before
                    // the request is sent; a network or server error restores them.
                    sharedPreferenceManager.setString("LABPACKAGEID","0");
                    sharedPreferenceManager.setString("MYPLOTLAB_STATUS","Yes");
                    sharedPreferenceManager.setString("LAB_STATUS","Yes");
                    sharedPreferenceManager.closeDB();
                    // checkDialog 0 tells the success listener that this dialog path is open and
                    // must be dismissed.
                    WebservicePOSTUserenquiry(note,consultant_id,userid,packageid,plot_id,lat_long,amount,0);

                }
            }
        });

}

    //Web service PostuserEnquiry
    private void WebservicePOSTUserenquiry(String note, String consultant_id,String userid,final String packageid,String plot_id,String lat_long,String amount,final int checkDialog) {

        // With no connection, a toast is shown and no request is queued.
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(LabdetailsActivity.this);

        if (connectionDetector.isConnectionAvailable()) {

            final JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("CONSULTANT_ID", consultant_id);
                jsonObject.put("NOTE", note);
                jsonObject.put("USER_ID", userid);
                jsonObject.put("PACKAGE_ID", packageid);
                jsonObject.put("PLOT_ID", plot_id);
                // lat_long is sent as EXTRA. The dialog path always passes "none".
                jsonObject.put("EXTRA", lat_long);
                jsonObject.put("AMOUNT", amount);
                System.out.println("JsonObject :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // TYPE=1 goes in the query string, and the JSON body carries the enquiry fields.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmlabs.example/api/"+"LabEnquiry?TYPE=1", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        // Only ResponseCode "0" counts as success. Any other code leaves the
                        // dialog open and the preference values as submit set them.
                        if (responseCode.equals("0")) {
                            Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.sub_enquiry_ofsoilandleaf_report), Toast.LENGTH_SHORT).show();
                            sharedPreferenceManager.connectDB();
                            String from_myplotbookenquiry=sharedPreferenceManager.getString("LAB_STATUSFROMMYPLOT");
                            sharedPreferenceManager.connectDB();
                            // When LAB_STATUSFROMMYPLOT is "1", MYPLOTLAB_STATUS is written as
                            // "Yes" again.
                            if(from_myplotbookenquiry.equals("1"))
                            {
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("MYPLOTLAB_STATUS","Yes");
                                sharedPreferenceManager.connectDB();
                            }

                            // Tapping the notification opens DashboardActivity.
                            // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and
                            // updates its extras.
                            Intent intent = new Intent(LabdetailsActivity.this, DashboardActivity.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(LabdetailsActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder notification = new NotificationCompat.Builder(LabdetailsActivity.this);
                            // setDefaults is called twice. The builder keeps the second value, so
                            // only sound and lights apply, not DEFAULT_ALL.
                            notification
                                    .setAutoCancel(true)
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.drawable.splash_battuk)
                                    .setTicker("Hearty365")
                                    .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                                    .setContentText(getResources().getString(R.string.sub_enquiry_ofsoilandleaf_report))
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                    .setContentIntent(pendingIntent);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // The fixed id 2 means a later enquiry replaces this notification
                            // instead of adding another.
                            notificationManager.notify(2, notification.build());
                            Intent intent1=new Intent(LabdetailsActivity.this,AllLabEnquiryActivity.class);
                            startActivity(intent1);
                            // After the enquiry list opens, this screen finishes, so back does not
                            // return to it.
                            finish();

                                // Only the dialog path passes 0, so only then is the stored dialog
                                // dismissed.
                                if (checkDialog==0)
                                    dialog.dismiss();
                        }

                    } //end try
                    catch (JSONException e) {
                        e.printStackTrace();
                    } //end catch
                } //end responselistener
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Restores the package id this request carried and the two statuses saved
                    // before submit, so the same selection is in place for a retry.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("LABPACKAGEID",packageid);
                    sharedPreferenceManager.setString("MYPLOTLAB_STATUS",previousMyPlotLabStatus);
                    sharedPreferenceManager.setString("LAB_STATUS",previousLabStatus);
                    sharedPreferenceManager.closeDB();
                    Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
                }
            });//end error listener

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(LabdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }//end Else ConnectionDetector

        }
    /**
     * The up arrow set up in onCreate behaves like back. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
