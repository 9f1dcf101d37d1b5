/*
 * Shows one consultant's profile and lets the user follow them, call or email them, open their
 * social links and read their feedback. onCreate binds the views and fills them from Intent
 * extras. When a blog adapter flag is set, it instead reads a consultant id from shared
 * preferences and fetches the profile with webserviceGetConsultant. It then queues three
 * independent requests for feedback, packages and team, whose replies fill RecyclerViews in
 * whatever order they arrive. The follow handler, the dialog and the response callbacks share the
 * instance's string fields, lists and the two int flags declared near the end of the class.
 */
package com.melvoria.agrojay.dashboard.consultant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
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
import com.melvoria.agrojay.adapter.BlogAdapter;
import com.melvoria.agrojay.adapter.BlogMoreRecyclerAdapter;
import com.melvoria.agrojay.adapter.ConsultantfeedbackAdapter;
import com.melvoria.agrojay.adapter.ConsultantpackagenAdapter;
import com.melvoria.agrojay.adapter.ConsultantteamAdapter;
import com.melvoria.agrojay.bean.ConsultantDetailInPlotInfo;
import com.melvoria.agrojay.bean.Consultantfeedback;
import com.melvoria.agrojay.bean.Consultantpackage;
import com.melvoria.agrojay.bean.Consultantteambean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in plain fields. Intent extras, the profile fetch and the network callbacks
 * all write to the same fields, and click listeners read them at tap time, so they always act on
 * the latest values.
 */
public class ConsultantDetailActivity extends AppCompatActivity {

    /**
     * stringConsultantId is the id sent with every request. In the blog-adapter paths it is
     * replaced by the value stored in shared preferences before any request is made. UserId is
     * read from shared preferences in onCreate.
     */
    public String stringConsultantId, UserId;
    /**
     * Backing list for the team adapter. It is created in onCreate just before WebserviceGetTeam
     * is queued, and each team response appends its rows to it.
     */
    ArrayList<Consultantteambean> consultantenquirybeanArrayList;
    AppCompatTextView textViewConsultantName, textViewMakeCall, textViewMakeCallAlt, textViewMakeEmail, textViewEducation, textViewDetails, textViewMobileNo, textViewEmailId, textViewDiastrictName, textViewAddress, textViewExperience, textViewAltMobNo, textViewTeam, tvfollowers;
    AppCompatTextView textViewFamingtype, textViewCompanyname;
    RatingBar ratingBar;
    AppCompatImageView imageViewConsultantPhoto;
    RelativeLayout relativeLayoutFbLink, relativeLayoutWebsiteLink, relativeLayoutYoutubeLink;
    SharedPreferenceManager sharedPreferenceManager;
    private TransparentProgressDialog pd;
    /**
     * These are the first set of profile values, filled from Intent extras.
     * webserviceGetConsultant overwrites some of them, including the mobile numbers, photo and
     * links, so the click listeners use fetched values after a fetch.
     */
    String stringConsultantName = "", stringConsultantMobileNo = "", stringConsultantAltMobNo = "", stringConsultantEmail = "", stringConsultantAddress = "", stringConsultantExperience = "", stringConsultantDetail = "", stringConsultantshortDetail = " ", stringConsultantEducation = "", stringConsultantPhoto = "", stringConsultantDistrictName = "", stringWebsiteLink = "", stringCompanyName;
    String stringFbLink = "", stringRating = "", stringReviewStatus = "";
    /**
     * Static handler that the follow click messages with what 0 when the screen was not opened
     * through a blog adapter. It is not assigned in this class, so whoever opened the screen must
     * set it first.
     */
    public static Handler handler;
    /**
     * Holds the parsed profile from webserviceGetConsultant. The list is cleared before each fetch
     * so that index 0 is always the newest response.
     */
    ArrayList<ConsultantDetailInPlotInfo> arrayListConsultant = new ArrayList<>();
    /**
     * Second set of profile values, filled only from the GetConsultant response. The fields with
     * the same names but starting with stringConsultant hold the Intent extras.
     */
    String stringEducation = "", stringFacebook = "", stringYoutube = "", stringWebsite = "", stringMobileNo = "", stringMobileNoOptional = "", stringEmail = "", stringDistrictName = "", stringAddress = "", stringExperience = "", stringAboutConsultant = "", stringImage = "", stringFollowStatus = "", stringFollowCount = "", stringFarmingtype = "", stringCon_category = "";
    public String stringFollowstatus, stringFollowerCount, stringCropGroupId;
    public static int cosultantdetailFollow;
    AppCompatTextView textViewFulldetails, tvViewCount;
    String stringVisitorCount = "";
    /**
     * Paging body for the team request: START "1", END "50" and WORD "none". The same three keys
     * are sent with fixed values of "1", "10" and "none" by the package and feedback requests.
     */
    String Start="1",End="50",Word="none";
    /**
     * consultantfeedbackslist holds the preview shown on the page, with at most five entries per
     * response. consultantfeedbackslisForAllFeedback holds every entry for the dialog and is
     * cleared each time the dialog loads it.
     */
    public ArrayList<Consultantfeedback> consultantfeedbackslisForAllFeedback, consultantfeedbackslist;
    String stringYoutubeLink;
    AppCompatTextView textViewFollow, textViewPackage, textViewFeedback, textViewViewer, tv_MoreFeedback;
    RelativeLayout rl_moreFeedback;
    ConsultantteamAdapter consultantteamAdapter;
    Consultantteambean consultantteambean;
    RecyclerView recyclerViewPackages, recyclerViewTeam, recyclerViewGetfeedback, recycle_allFeedback;
    ArrayList<Consultantpackage> consultantpackageArrayList;
    Consultantpackage consultantpackage;
    ConsultantpackagenAdapter consultantpackageAdapter;
    Consultantfeedback consultantfeedback;
    ConsultantfeedbackAdapter consultantfeedbackAdapter;
    LinearLayoutManager linearLayoutManager, linearLayoutManagerpackage;


    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initialization(), because initialization() looks up its
        // views with findViewById on this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_detail);

        // Creates pd and sharedPreferenceManager and binds most of the views. Every later line in
        // onCreate depends on these fields being set.
        initialization();
        // This value is overwritten a few lines down by the ConsultantYoutubeLink extra, which may
        // be null if the extra is absent.
        stringYoutubeLink = "null";
        // These four views are bound here rather than in initialization(). The follow handler and
        // webserviceGetConsultant use them, so they must be bound before either runs.
        tvfollowers = findViewById(R.id.tvfollowers);
        textViewFollow = findViewById(R.id.tvfollow);
        textViewFulldetails = findViewById(R.id.tvConsultantDetailConsultantFullDetail);
        rl_moreFeedback = findViewById(R.id.rl_moreFeedback);
        consultantfeedbackslist = new ArrayList<>();
        consultantpackageArrayList = new ArrayList<>();
        consultantfeedbackslisForAllFeedback = new ArrayList<>();
        // Each getStringExtra returns null for a missing key, so any of these fields can be null.
        // The checks further down treat null, the literal "null" and "" the same way.
        Intent intent = getIntent();

        stringCompanyName = intent.getStringExtra("CompanyName");
        stringConsultantName = intent.getStringExtra("ConsultantName");
        stringConsultantMobileNo = intent.getStringExtra("ConsultantMobileNo");
        stringConsultantAltMobNo = intent.getStringExtra("ConsultantAltMobNo");
        stringConsultantEmail = intent.getStringExtra("ConsultantEmail");
        stringConsultantAddress = intent.getStringExtra("ConsultantAddress");
        stringConsultantExperience = intent.getStringExtra("ConsultantExperience");
        stringConsultantDetail = intent.getStringExtra("ConsultantDetail");
        stringConsultantshortDetail = intent.getStringExtra("ConsultantShortDetail");
        stringConsultantEducation = intent.getStringExtra("ConsultantEducation");
        stringConsultantPhoto = intent.getStringExtra("ConsultantPhoto");
        stringConsultantDistrictName = intent.getStringExtra("ConsultantDistrictName");
        stringWebsiteLink = intent.getStringExtra("ConsultantWebsiteLink");
        stringYoutubeLink = intent.getStringExtra("ConsultantYoutubeLink");
        stringFbLink = intent.getStringExtra("ConsultantFbLink");
        stringConsultantId = intent.getStringExtra("ConsultantId");
        stringCropGroupId = intent.getStringExtra("CropGropId");
        stringRating = intent.getStringExtra("RATING");
        stringReviewStatus = intent.getStringExtra("REVIEW_STATUS");
        stringFollowCount = intent.getStringExtra("ConsultantFollower");
        stringFollowStatus = intent.getStringExtra("ConsultantFollowStatus");
        stringFarmingtype = intent.getStringExtra("FarmingType");
        stringVisitorCount = intent.getStringExtra("VISITORCOUNT");
        // Reads from the preference store happen between connectDB and closeDB. The same bracket
        // is used again below when reading the consultant id.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        tvfollowers.setText(stringFollowCount);
        textViewFollow.setText(stringFollowStatus);
        textViewFamingtype.setText(stringFarmingtype);
        textViewFulldetails.setText(stringConsultantDetail);
        textViewCompanyname.setText(stringCompanyName);
        // The view count is shown with the viewers string appended, for example "42 viewers" style
        // text. A missing extra gives the text "null" before the suffix.
        textViewViewer.setText(stringVisitorCount + " " + getResources().getString(R.string.viewers));
        // The null check comes first so that a missing status extra falls through to "Follow"
        // rather than throwing. Only the exact value "Yes" gives the highlighted "Following"
        // state.
        if (stringFollowStatus != null && stringFollowStatus.equals("Yes")) {
            textViewFollow.setText("Following");
            textViewFollow.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            textViewFollow.setText("Follow");
        }

        // The button text itself records the follow state. "Following" sends a Delete task and any
        // other text sends ADD. The current counter text is passed along so the response can add
        // or subtract one.
        textViewFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty counter is replaced with "0" so that the parseInt calls below don't
                // fail on an empty string. Non-numeric text would still throw inside this click
                // handler.
                if (tvfollowers.getText().toString().trim().isEmpty()) tvfollowers.setText("0");
                String txt = textViewFollow.getText().toString();
                // When BlogadapterFlag is 1, the profile came from an id fetch and no handler
                // message is sent. Otherwise the static handler is messaged before the follow
                // request is queued.
                if (BlogadapterFlag == 1) {
                    if (txt.equals("Following")) {
                        int stringfollowers = Integer.parseInt(tvfollowers.getText().toString());
                        WebserviceFollow(stringConsultantId, UserId, "Delete", stringfollowers);
                    } else {
                        int stringfollowers = Integer.parseInt(tvfollowers.getText().toString());
                        WebserviceFollow(stringConsultantId, UserId, "ADD", stringfollowers);
                    }
                } else {
                    if (txt.equals("Following")) {
                        // Sends message 0 before the request, so the receiver is notified whether
                        // or not the server later accepts the change.
                        ConsultantDetailActivity.handler.sendEmptyMessage(0);
                        int stringfollowers = Integer.parseInt(tvfollowers.getText().toString());
                        WebserviceFollow(stringConsultantId, UserId, "Delete", stringfollowers);
                    } else {
                        ConsultantDetailActivity.handler.sendEmptyMessage(0);
                        int stringfollowers = Integer.parseInt(tvfollowers.getText().toString());
                        WebserviceFollow(stringConsultantId, UserId, "ADD", stringfollowers);
                    }
                }

            }
        });

        // Opening from BlogAdapter replaces the id from the extras with the one stored under
        // "stringConsultantId", and fetches the full profile for it.
        if (BlogAdapter.BlogFlag == 1) {

            sharedPreferenceManager.connectDB();
            stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
            sharedPreferenceManager.closeDB();

            webserviceGetConsultant(stringConsultantId, UserId);
            // Resetting the adapter's static flag means that the next time this screen opens from
            // elsewhere, it won't take this path again. BlogadapterFlag records for this instance
            // that it did.
            BlogAdapter.BlogFlag = 0;
            BlogadapterFlag = 1;

        }
        // The else branch belongs only to this second check. So the action bar styling below also
        // runs after the BlogAdapter path above, using the company name from the extras. The fetch
        // later restyles it with the server's company name.
        if (BlogMoreRecyclerAdapter.BlogFlag == 1) {
            sharedPreferenceManager.connectDB();
            stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
            sharedPreferenceManager.closeDB();

            webserviceGetConsultant(stringConsultantId, UserId);

            BlogMoreRecyclerAdapter.BlogFlag = 0;
            BlogadapterFlag = 1;

        } else {


            // Any failure in the styling, such as a missing action bar or a non-bitmap arrow
            // drawable, is caught here. The screen then keeps its default action bar.
            try {
                getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
                getSupportActionBar().setTitle(stringCompanyName);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
                // This cast only works when left_arrow resolves to a bitmap drawable. A vector or
                // other drawable throws here and skips the rest of the styling.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The arrow is rescaled to 25 by 25 pixels and then tinted black, so its size
                // doesn't depend on the drawable's own size.
                Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
                DrawableCompat.setTint(newdrawable, Color.BLACK);
                getSupportActionBar().setHomeAsUpIndicator(newdrawable);
                // The span covers the whole title, from index 0 to its length, so the title text
                // is drawn black against the white background set above.
                SpannableString spanString = new SpannableString(getSupportActionBar().getTitle());
                spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getSupportActionBar().setTitle(spanString);
                getSupportActionBar().setElevation(3f);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list must exist before WebserviceGetTeam is queued, because its response appends to
        // it. clear() on a new list has no effect.
        consultantenquirybeanArrayList = new ArrayList<>();
        consultantenquirybeanArrayList.clear();
        // AllFeedback is 0 at this point, so the response fills the preview list, at most five
        // entries, and binds it to recyclerViewGetfeedback.
        WebserviceGetFeesback(stringConsultantId, UserId, recyclerViewGetfeedback);
        // The three requests are queued back to back and their replies may arrive in any order.
        // Each one touches only its own list, adapter and heading.
        WebserviceGetPackage(stringConsultantId, "1", UserId);

        WebserviceGetTeam(stringConsultantId, "1", UserId,Start,End,Word);


        textViewConsultantName.setText(stringConsultantName);

        try {
            // A null rating throws in parseFloat, as does a non-numeric one. The exception is
            // caught and the rating bar keeps its default value.
            Float floatRating = Float.parseFloat(stringRating);
            ratingBar.setRating(floatRating);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The call button is shown only when the mobile extra is present, is not the literal
        // "null" in any case, and is not empty. The same test is applied to the alternate number
        // and the email below.
        if (stringConsultantMobileNo == null || stringConsultantMobileNo.equalsIgnoreCase("null") || stringConsultantMobileNo.equalsIgnoreCase(null) || stringConsultantMobileNo.equalsIgnoreCase("")) {
            textViewMakeCall.setVisibility(View.GONE);
        } else {
            textViewMakeCall.setVisibility(View.VISIBLE);
        }

        if (stringConsultantAltMobNo == null || stringConsultantAltMobNo.equalsIgnoreCase("null") || stringConsultantAltMobNo.equalsIgnoreCase(null) || stringConsultantAltMobNo.equalsIgnoreCase("")) {
            textViewMakeCallAlt.setVisibility(View.GONE);
        } else {
            textViewMakeCallAlt.setVisibility(View.VISIBLE);
        }

        if (stringConsultantEmail == null || stringConsultantEmail.equalsIgnoreCase("null") || stringConsultantEmail.equalsIgnoreCase(null) || stringConsultantEmail.equalsIgnoreCase("")) {
            textViewMakeEmail.setVisibility(View.GONE);
        } else {
            textViewMakeEmail.setVisibility(View.VISIBLE);
        }

        // From here, each text view falls back to "-" when its extra is missing, "null" or empty,
        // so empty fields look the same as absent ones.
        if (stringConsultantEducation == null || stringConsultantEducation.equalsIgnoreCase("null") || stringConsultantEducation.equalsIgnoreCase(null) || stringConsultantEducation.equalsIgnoreCase("")) {
            textViewEducation.setText("-");
        } else {
            textViewEducation.setText(stringConsultantEducation);
        }
        // The emptiness test uses the full detail extra while the text shown is the short detail
        // extra. The full text was already placed in textViewFulldetails above.
        if (stringConsultantDetail == null || stringConsultantDetail.equalsIgnoreCase("null") || stringConsultantDetail.equalsIgnoreCase(null) || stringConsultantDetail.equalsIgnoreCase("")) {
            textViewDetails.setText("-");
        } else {
            textViewDetails.setText(stringConsultantshortDetail);
        }
        if (stringConsultantMobileNo == null || stringConsultantMobileNo.equalsIgnoreCase("null") || stringConsultantMobileNo.equalsIgnoreCase(null) || stringConsultantMobileNo.equalsIgnoreCase("")) {
            textViewMobileNo.setText("-");
        } else {
            textViewMobileNo.setText(stringConsultantMobileNo);
        }
        if (stringConsultantAltMobNo == null || stringConsultantAltMobNo.equalsIgnoreCase("null") || stringConsultantAltMobNo.equalsIgnoreCase(null) || stringConsultantAltMobNo.equalsIgnoreCase("")) {
            textViewAltMobNo.setText("-");
        } else {
            textViewAltMobNo.setText(stringConsultantAltMobNo);
        }
        if (stringConsultantEmail == null || stringConsultantEmail.equalsIgnoreCase("null") || stringConsultantEmail.equalsIgnoreCase(null) || stringConsultantEmail.equalsIgnoreCase("")) {
            textViewEmailId.setText("-");
        } else {
            textViewEmailId.setText(stringConsultantEmail);
        }
        if (stringConsultantDistrictName == null || stringConsultantDistrictName.equalsIgnoreCase("null") || stringConsultantDistrictName.equalsIgnoreCase(null) || stringConsultantDistrictName.equalsIgnoreCase("")) {
            textViewDiastrictName.setText("-");
        } else {
            textViewDiastrictName.setText(stringConsultantDistrictName);
        }
        if (stringConsultantAddress == null || stringConsultantAddress.equalsIgnoreCase("null") || stringConsultantAddress.equalsIgnoreCase(null) || stringConsultantAddress.equalsIgnoreCase("")) {
            textViewAddress.setText("-");
        } else {
            textViewAddress.setText(stringConsultantAddress);
        }
        if (stringConsultantExperience == null || stringConsultantExperience.equalsIgnoreCase("null") || stringConsultantExperience.equalsIgnoreCase(null) || stringConsultantExperience.equalsIgnoreCase("")) {
            textViewExperience.setText("-");
        } else {
            textViewExperience.setText(stringConsultantExperience);
        }
        // An empty photo string loads the bundled drawable. A null photo throws on equals and is
        // caught, so the image view keeps whatever the layout gave it.
        try {
            if (stringConsultantPhoto.equals("")) {
                Picasso.with(this).load(R.drawable.myagrow_battuk).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);

            } else {
                Picasso.with(this).load(stringConsultantPhoto).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wires up the call, email and link actions. Their listeners read the fields when tapped,
        // so a later fetch changes what they use.
        clickListner();

        // Opens the full-feedback dialog. The link for it is shown only when a feedback response
        // had more than five entries.
        tv_MoreFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AllertdialogforAllFeedbacksee(stringCompanyName);

            }
        });


    }

    /**
     * Opens a centred, full-width dialog and starts a new feedback request whose reply fills the
     * dialog's own RecyclerView with every entry, not just the preview.
     */
    public void AllertdialogforAllFeedbacksee(String stringCompanyName) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.allfeeback_see);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag, so the screen behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Width matches the screen and height wraps the list. This must be applied to the window
        // after the attributes above are set.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCancelable(true);
        // The dialog's list is stored in a field, but the request below gets it as an argument,
        // which is the reference the response actually uses.
        recycle_allFeedback = dialog.findViewById(R.id.recycle_allFeedback);
        final AppCompatButton btn_ok = dialog.findViewById(R.id.btn_ok);
        AppCompatTextView tvCompanyname = dialog.findViewById(R.id.tvCompanyname);

        tvCompanyname.setText(stringCompanyName);

        // The request is queued before AllFeedback is set to 1. This only works because the
        // response is handled after this method returns. The callback then sees 1, fills the full
        // list and resets the flag to 0.
        WebserviceGetFeesback(stringConsultantId, UserId, recycle_allFeedback);
        AllFeedback = 1;

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Fetches the consultant's team with POST. The user, plot and consultant ids go in the query
     * string and START/END/WORD go in the JSON body. The rows are appended to
     * consultantenquirybeanArrayList and shown in recyclerViewTeam.
     */
    private void WebserviceGetTeam(String stringConsultantid, String plotId, String userId,String start,
            String end, String word) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://api.consultancy.example/api/ConsultantTeam?USER_ID=" + userId + "&PLOT_ID=" + plotId + "&CONSULTANT_ID=" + stringConsultantid;
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("START",start);
                requestObject.put("END",end);
                requestObject.put("WORD",word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringRegistrationCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // Success is signalled by ResponseCode "0" in the body, not by the HTTP
                        // status. Any other code shows a generic error toast and leaves the team
                        // list as it was.
                        if (stringRegistrationCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Rows are appended, not replaced. This call is made once from
                                // onCreate right after the list is created, so the list holds only
                                // this response.
                                consultantenquirybeanArrayList.add(Parsedata(jsonObject));
                            }

                            // A new adapter and layout manager are attached after each successful
                            // reply, rather than notifying an existing adapter.
                            consultantteamAdapter = new ConsultantteamAdapter(consultantenquirybeanArrayList, ConsultantDetailActivity.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsultantDetailActivity.this);
                            recyclerViewTeam.setLayoutManager(linearLayoutManager);
                            recyclerViewTeam.setAdapter(consultantteamAdapter);
                            // An empty DATA array hides the team heading. The RecyclerView stays
                            // attached with no rows.
                            if (consultantenquirybeanArrayList.size() == 0) {
                                textViewTeam.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network and HTTP errors are ignored, so a failed request leaves the team section
                // empty with its heading still visible.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds one team bean from a DATA element. A new bean is made on every call, even though it
     * is stored in a field, so each list entry is a separate object.
     */
    private Consultantteambean Parsedata(JSONObject jsonObject) {
        consultantteambean = new Consultantteambean();

        // getString throws on the first missing key. The catch then returns the bean with only the
        // fields read before that key filled in.
        try {
            consultantteambean.CON_CATEGORY = jsonObject.getString("CON_CATEGORY");
            consultantteambean.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            consultantteambean.CROPGROUP_ID = jsonObject.getString("CROPGROUP_ID");
            consultantteambean.CT_DESC = jsonObject.getString("CT_DESC");
            consultantteambean.CT_EMAIL = jsonObject.getString("CT_EMAIL");
            consultantteambean.CT_EXP = jsonObject.getString("CT_EXP");
            consultantteambean.CT_ID = jsonObject.getString("CT_ID");
            consultantteambean.CT_MOB = jsonObject.getString("CT_MOB");
            consultantteambean.EDUCATION = jsonObject.getString("EDUCATION");
            consultantteambean.CT_NAME = jsonObject.getString("CT_NAME");
            consultantteambean.PHOTO = jsonObject.getString("PHOTO");
            consultantteambean.REG_DATE = jsonObject.getString("REG_DATE");
            consultantteambean.SHORT_DESC = jsonObject.getString("SHORT_DESC");
            consultantteambean.STATUS = jsonObject.getString("STATUS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantteambean;
    }

    /**
     * Sends a follow change: task is "ADD" or "Delete". stringfollowers is the counter value read
     * before the tap. On ResponseCode "0" the button text and counter are updated locally, without
     * fetching the count again.
     */
    private void WebserviceFollow(String stringConsultantid, String userId, final String task, final int stringfollowers) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://api.consultancy.example/api/FollowConsultant";
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("USER_ID", userId);
                requestObject.put("CONSULTANT_ID", stringConsultantid);
                requestObject.put("TASK", task);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringRegistrationCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // Only code "0" changes the UI. Other codes and network errors leave the
                        // button and counter exactly as they were before the tap.
                        if (stringRegistrationCode.equals("0")) {
                            if (task.equals("ADD")) {
                                // The new count comes from the value passed in, not a server
                                // value. For example, 12 followers before ADD shows 13.
                                int countfollws = stringfollowers + 1;
                                String stringfollow = String.valueOf(countfollws);

                                textViewFollow.setText("Following");
                                textViewFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                                tvfollowers.setText(stringfollow);
                                Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();


                                // Tapping the notification opens DashboardActivity.
                                // FLAG_UPDATE_CURRENT keeps one pending intent for request code 0
                                // and refreshes its extras.
                                Intent launchIntent = new Intent(ConsultantDetailActivity.this, DashboardActivity.class);
                                PendingIntent notifyPendingIntent = PendingIntent.getActivity(ConsultantDetailActivity.this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                String line = getResources().getString(R.string.thankfor_followeto_consultant);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(ConsultantDetailActivity.this);
                                builder.setAutoCancel(true)
                                        .setDefaults(Notification.DEFAULT_ALL)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.drawable.splash_battuk)
                                        .setTicker("Hearty365")
                                        .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                                        .setContentText(line)
                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                        .setContentIntent(notifyPendingIntent)
                                        .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.thankfor_followeto_consultant)));

                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                // Posting with the same id, 2, replaces an earlier follow
                                // notification instead of adding another.
                                notificationManager.notify(2, builder.build());

                            } else if (task.equals("Delete")) {
                                // The count is lowered from the passed value, for example 12
                                // before Delete shows 11. The text colour set when following is
                                // not reset here.
                                int countfollws = stringfollowers - 1;
                                String stringfollow = String.valueOf(countfollws);
                                textViewFollow.setText("Follow");
                                tvfollowers.setText(stringfollow);

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the full profile by id with a GET. It shows the progress dialog, copies the first DATA
     * element into both sets of string fields, and repeats the view filling and action-bar styling
     * from onCreate with server values.
     */
    private void webserviceGetConsultant(String stringConsultantid, String userId) {
        this.arrayListConsultant.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The dialog is dismissed in every path: a success code, another code, a network
            // error, and the no-connection branch below.
            pd.show();
            String url = "https://api.consultancy.example/api/GetConsultant?CONSULTANT_ID=" + stringConsultantid + "&USER_ID=" + userId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("get consultant", response.toString());
                                response.getString("ResponseMessage");


                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray data = response.getJSONArray("DATA");
                                    // Only the first DATA element is used. An empty array throws
                                    // JSONException, which is caught below after the dialog has
                                    // already been dismissed.
                                    arrayListConsultant.add(parseObjectConsultant(data.getJSONObject(0)));


                                    stringCompanyName = arrayListConsultant.get(0).getC_COMPANYNAME();

                                    stringConsultantName = arrayListConsultant.get(0).getcName();
                                    stringEducation = arrayListConsultant.get(0).getEducation();
                                    // The chained assignments also update the fields the link and
                                    // call listeners read, such as stringFbLink and
                                    // stringConsultantMobileNo. Taps after this fetch therefore
                                    // use the server's values.
                                    stringFacebook = stringFbLink = arrayListConsultant.get(0).getFbLink();
                                    stringYoutube = stringYoutubeLink = arrayListConsultant.get(0).getYoutubeLink();
                                    stringWebsite = stringWebsiteLink = arrayListConsultant.get(0).getWebsiteLink();
                                    stringMobileNo = stringConsultantMobileNo = arrayListConsultant.get(0).getcMob();
                                    stringMobileNoOptional = stringConsultantAltMobNo = arrayListConsultant.get(0).getcMob1();
                                    stringEmail = arrayListConsultant.get(0).getcEmail();
                                    stringDistrictName = arrayListConsultant.get(0).getDistrictName();
                                    stringAddress = arrayListConsultant.get(0).getcAddress();
                                    stringExperience = arrayListConsultant.get(0).getcExperience();
                                    stringAboutConsultant = arrayListConsultant.get(0).getcDetails();
                                    stringConsultantPhoto = arrayListConsultant.get(0).getPhoto();
                                    stringVisitorCount = arrayListConsultant.get(0).getVisitor_count();
                                    stringRating = arrayListConsultant.get(0).getRating();
                                    stringImage = arrayListConsultant.get(0).getPhoto();
                                    stringFollowStatus = arrayListConsultant.get(0).getFollowStatus();
                                    stringFollowCount = arrayListConsultant.get(0).getConsultantFollower();
                                    stringCon_category = arrayListConsultant.get(0).getCon_category();
                                    stringConsultantDetail = arrayListConsultant.get(0).getcDetails();
                                    tvfollowers.setText(stringFollowCount);
                                    textViewFulldetails.setText(stringConsultantDetail);
                                    textViewCompanyname.setText(stringCompanyName);
                                    textViewViewer.setText(stringVisitorCount + " " + getResources().getString(R.string.viewers));
                                    // Equality is checked against "Yes" exactly. Any other value,
                                    // including "yes", shows "Follow".
                                    if (stringFollowStatus.equals("Yes")) {
                                        textViewFollow.setText("Following");

                                    } else {

                                        textViewFollow.setText("Follow");
                                    }


                                    // Like the onCreate check, but the literal "null" is also
                                    // treated as no photo and replaced by the bundled drawable.
                                    if (!stringImage.equals("") && !stringImage.equals("null") && !stringImage.equals(null)) {
                                        try {
                                            Picasso.with(ConsultantDetailActivity.this).load(stringImage).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Picasso.with(ConsultantDetailActivity.this).load(R.drawable.myagrow_battuk).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Only NumberFormatException is caught, so a non-numeric
                                    // rating leaves the bar unchanged.
                                    try {
                                        float rating = Float.parseFloat(stringRating);
                                        ConsultantDetailActivity.this.ratingBar.setRating(rating);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }


                                    textViewConsultantName.setText(stringConsultantName);
                                    // A category of "null" or "" clears the farming-type text
                                    // instead of showing the placeholder.
                                    if (!stringCon_category.equals("null") && !stringCon_category.equals(null) && !stringCon_category.equals("")) {


                                        textViewFamingtype.setText(stringCon_category);
                                    } else {
                                        textViewFamingtype.setText("");
                                    }


                                    // Education is shown after the txt_education label. Unlike the
                                    // onCreate path, no "-" is substituted for empty values here.
                                    textViewEducation.setText(getResources().getString(R.string.txt_education) + stringEducation);
                                    textViewMobileNo.setText(stringMobileNo);

                                    // The alternate number and email fall back to "-" when empty
                                    // or "null". District, address, experience and details below
                                    // are shown as received.
                                    if (!stringMobileNoOptional.equalsIgnoreCase("") && !stringMobileNoOptional.equalsIgnoreCase("null") && !stringMobileNoOptional.equalsIgnoreCase(null) && stringMobileNoOptional != null) {
                                        textViewAltMobNo.setText(stringMobileNoOptional);
                                    } else {
                                        textViewAltMobNo.setText("-");
                                    }

                                    if (!stringEmail.equalsIgnoreCase("") && !stringEmail.equalsIgnoreCase("null") && !stringEmail.equalsIgnoreCase(null) && stringEmail != null) {
                                        textViewEmailId.setText(stringEmail);
                                    } else {
                                        textViewEmailId.setText("-");
                                    }

                                    textViewDiastrictName.setText(stringDistrictName);

                                    textViewAddress.setText(stringAddress);

                                    textViewExperience.setText(stringExperience);

                                    textViewDetails.setText(stringAboutConsultant);




                                    // The title is rebuilt from the server's company name. The
                                    // arrow and span steps match onCreate. They are outside a try
                                    // here, so a failure throws out of this callback.
                                    getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
                                    getSupportActionBar().setTitle(stringCompanyName);
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
                                    DrawableCompat.setTint(newdrawable, Color.BLACK);
                                    getSupportActionBar().setHomeAsUpIndicator(newdrawable);
                                    SpannableString spanString = new SpannableString(getSupportActionBar().getTitle());
                                    spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    getSupportActionBar().setTitle(spanString);
                                    getSupportActionBar().setElevation(3f);


                                } else {
                                    pd.dismiss();

                                }

                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Network or HTTP errors show the error's own text in a toast after
                        // dismissing the dialog.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();
                            String toString = error.toString();
                            Toast.makeText(ConsultantDetailActivity.this, toString, Toast.LENGTH_SHORT).show();
                        }
                    });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            pd.dismiss();
            Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies each key of a GetConsultant DATA element into a ConsultantDetailInPlotInfo. On the
     * first missing key the catch returns the object with only the earlier fields set.
     */
    public ConsultantDetailInPlotInfo parseObjectConsultant(JSONObject jsonObject) {
        ConsultantDetailInPlotInfo consultantDetailInPlotInfo = new ConsultantDetailInPlotInfo();
        try {
            consultantDetailInPlotInfo.row = jsonObject.getString("Row");
            consultantDetailInPlotInfo.consultantId = jsonObject.getString("CONSULTANT_ID");
            consultantDetailInPlotInfo.cName = jsonObject.getString("C_NAME");
            consultantDetailInPlotInfo.cMob = jsonObject.getString("C_MOB");
            consultantDetailInPlotInfo.cMob1 = jsonObject.getString("C_MOB1");
            consultantDetailInPlotInfo.cEmail = jsonObject.getString("C_EMAIL");
            consultantDetailInPlotInfo.cAddress = jsonObject.getString("C_ADDRESS");
            consultantDetailInPlotInfo.districtId = jsonObject.getString("DISTRICT_ID");
            consultantDetailInPlotInfo.talukaId = jsonObject.getString("TALUKA_ID");
            consultantDetailInPlotInfo.cropGroupId = jsonObject.getString("CROPGROUP_ID");
            consultantDetailInPlotInfo.cExperience = jsonObject.getString("C_EXPERIANCE");
            consultantDetailInPlotInfo.cDetails = jsonObject.getString("C_DETAILS");
            consultantDetailInPlotInfo.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            consultantDetailInPlotInfo.status = jsonObject.getString("STATUS");
            consultantDetailInPlotInfo.regDate = jsonObject.getString("REG_DATE");
            consultantDetailInPlotInfo.districtName = jsonObject.getString("DISTRICT_NAME");
            consultantDetailInPlotInfo.talukaName = jsonObject.getString("TALUKA_NAME");
            consultantDetailInPlotInfo.cropGroupName = jsonObject.getString("CROPGROUP_NAME");
            consultantDetailInPlotInfo.education = jsonObject.getString("EDUCATION");
            consultantDetailInPlotInfo.photo = jsonObject.getString("PHOTO");
            consultantDetailInPlotInfo.youtubeLink = jsonObject.getString("YOUTUBE_LINK");
            consultantDetailInPlotInfo.fbLink = jsonObject.getString("FB_LINK");
            consultantDetailInPlotInfo.websiteLink = jsonObject.getString("WEBSITE_LINK");
            consultantDetailInPlotInfo.rating = jsonObject.getString("RATING");
            consultantDetailInPlotInfo.reviewStatus = jsonObject.getString("REVIEW_STATUS");
            consultantDetailInPlotInfo.followStatus = jsonObject.getString("FOLLOW_STATUS");
            consultantDetailInPlotInfo.consultantFollower = jsonObject.getString("CONSULTANT_FOLLOWER");
            consultantDetailInPlotInfo.con_category = jsonObject.getString("CON_CATEGORY");
            consultantDetailInPlotInfo.visitor_count = jsonObject.getString("VISITOR_CNT");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantDetailInPlotInfo;
    }

    /**
     * Fetches the consultant's packages with POST. CITY_ID is fixed at 1 and the body asks for
     * START "1" to END "10". The rows are appended to consultantpackageArrayList and bound to
     * recyclerViewPackages.
     */
    private void WebserviceGetPackage(String stringConsultantid, String cropGroupId, String user_id) {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // This uses the same path as the feedback request, with CROPGROUP_ID added to the
            // query string. onCreate passes "1" for cropGroupId.
            String url = "https://api.consultancy.example/api/Feedback_adn_Package/" + stringConsultantid + "?CITY_ID=" + 1 + "&CROPGROUP_ID=" + cropGroupId + "&USER_ID=" + user_id;

            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("START", "1");
                requestObject.put("END", "10");
                requestObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringRegistrationCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // There is no else branch: a non-zero code is silently ignored, unlike the
                        // team request, which shows a toast.
                        if (stringRegistrationCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                consultantpackageArrayList.add(ParsePackageData(jsonObject));
                            }

                            consultantpackageAdapter = new ConsultantpackagenAdapter(consultantpackageArrayList, ConsultantDetailActivity.this);
                            linearLayoutManagerpackage = new LinearLayoutManager(ConsultantDetailActivity.this);
                            recyclerViewPackages.setLayoutManager(linearLayoutManagerpackage);
                            recyclerViewPackages.setAdapter(consultantpackageAdapter);
                            // With no packages, the heading is hidden and the list stays empty.
                            if (consultantpackageArrayList.size() == 0) {
                                textViewPackage.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one package bean from a DATA element, with the same partial-fill behaviour on a
     * missing key as the other parsers.
     */
    private Consultantpackage ParsePackageData(JSONObject jsonObject) {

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

    /**
     * Fetches feedback for the consultant. AllFeedback decides the target: when it is 1, every
     * entry goes into the full list on the recyclerView passed in. When it is 0, up to five
     * entries are appended to the preview list on recyclerViewGetfeedback.
     */
    private void WebserviceGetFeesback(String stringConsultantid, String user_id, final RecyclerView recyclerView) {
        {

            if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
                String url = "https://api.consultancy.example/api/Feedback_adn_Package/" + stringConsultantid + "?CITY_ID=" + 1 + "&USER_ID=" + user_id;
                JSONObject requestObject = new JSONObject();
                try {
                    requestObject.put("START", "1");
                    requestObject.put("END", "10");
                    requestObject.put("WORD", "none");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String stringRegistrationCode = response.getString("ResponseCode");
                            response.getString("ResponseMessage");
                            if (stringRegistrationCode.equals("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                // The full list is cleared on each dialog load so reopening the
                                // dialog doesn't duplicate entries. The preview list is never
                                // cleared here.
                                if (AllFeedback == 1) consultantfeedbackslisForAllFeedback.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Only the first five reviews unless the full list was requested
                                    if (AllFeedback == 1) {
                                        consultantfeedbackslisForAllFeedback.add(ParseData(jsonObject));
                                    } else {
                                        // Indices 0 to 4 are kept, so at most five entries reach
                                        // the preview however many arrive.
                                        if (i <= 4) {
                                            consultantfeedbackslist.add(ParseData(jsonObject));

                                        }
                                    }
                                    // The more link follows the total count, not the preview
                                    // count. For example, 7 entries show 5 in the preview and make
                                    // the link visible, while 5 entries hide it. An empty array
                                    // skips the loop and leaves the link as it was.
                                    if (jsonArray.length() > 5) {
                                        rl_moreFeedback.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_moreFeedback.setVisibility(View.GONE);
                                    }
                                }
                                if (AllFeedback == 1) {
                                    // Resetting the flag here means the next request, such as a
                                    // later dialog open that sets it again, is routed correctly.
                                    // Without this reset, later preview loads would go to the full
                                    // list.
                                    AllFeedback = 0;
                                    consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslisForAllFeedback, ConsultantDetailActivity.this);
                                    linearLayoutManager = new LinearLayoutManager(ConsultantDetailActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(consultantfeedbackAdapter);

                                } else {
                                    consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, ConsultantDetailActivity.this);
                                    linearLayoutManager = new LinearLayoutManager(ConsultantDetailActivity.this);
                                    recyclerViewGetfeedback.setLayoutManager(linearLayoutManager);
                                    recyclerViewGetfeedback.setAdapter(consultantfeedbackAdapter);

                                }

                                // This check uses the preview list even after a full-feedback
                                // load. So the heading is hidden only while the preview has no
                                // entries.
                                if (consultantfeedbackslist.size() == 0) {
                                    textViewFeedback.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                AppController.getInstance().addToRequestQueueMax(request);
            } else {
                Toast.makeText(ConsultantDetailActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds one feedback bean from a DATA element, returning a partly filled bean if a key is
     * missing.
     */
    private Consultantfeedback ParseData(JSONObject jsonObject) {

        consultantfeedback = new Consultantfeedback();

        try {
            consultantfeedback.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            consultantfeedback.CR_ID = jsonObject.getString("CR_ID");
            consultantfeedback.FULL_NAME = jsonObject.getString("FULL_NAME");
            consultantfeedback.MOBILE_NO = jsonObject.getString("MOBILE_NO");
            consultantfeedback.PLOT_ID = jsonObject.getString("PLOT_ID");
            consultantfeedback.PROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            consultantfeedback.RATING = jsonObject.getString("RATING");
            consultantfeedback.REG_DATE = jsonObject.getString("REG_DATE");
            consultantfeedback.USER_ID = jsonObject.getString("USER_ID");
            consultantfeedback.REVIEW = jsonObject.getString("REVIEW");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantfeedback;
    }

    /**
     * Returns true only when the CALL_PHONE permission is granted to this app or its caller. The
     * call buttons rely on this before starting an ACTION_CALL intent.
     */
    private boolean doesUserHaveCallStoragePermission() {
        String permission = "android.permission.CALL_PHONE";
        if (checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }




    /**
     * When the checked permission is not granted, asks for the permissions in
     * IConstant.ACCESS_PHONE with request code 2. The tap that triggered this does not place a
     * call, so the user has to tap again after granting.
     */
    private static void verifyCallPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_PHONE,
                    2
            );
        }
    }


    /**
     * Sets the handlers for the call, email and link views. Each one reads its field when tapped,
     * so values from a later profile fetch are used.
     */
    private void clickListner() {
        this.textViewMakeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ConsultantDetailActivity.this.doesUserHaveCallStoragePermission()) {
                    ConsultantDetailActivity.verifyCallPermissions(ConsultantDetailActivity.this);
                } else {
                    // The call is placed only after the user confirms in this dialog. The negative
                    // button just dismisses it.
                    new AlertDialog.Builder(ConsultantDetailActivity.this).setIcon(R.drawable.crop_need).setTitle(R.string.app_name).setMessage(ConsultantDetailActivity.this.getResources().getString(R.string.CALL_ALERT_MESSAGE)).setPositiveButton("\u0939\u094b\u092f", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // ACTION_CALL dials straight away rather than opening the dialer,
                            // which is why CALL_PHONE is checked first.
                            Intent intent = new Intent("android.intent.action.CALL");
                            StringBuilder sb = new StringBuilder();
                            sb.append("tel:");
                            sb.append(ConsultantDetailActivity.this.stringConsultantMobileNo);
                            intent.setData(Uri.parse(sb.toString()));
                            ConsultantDetailActivity.this.startActivity(intent);
                        }
                    }).setNegativeButton("\u0928\u093e\u0939\u0940", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });

        // Same flow as the main number, but it dials stringConsultantAltMobNo. The early return
        // replaces the else branch used above.
        this.textViewMakeCallAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ConsultantDetailActivity.this.doesUserHaveCallStoragePermission()) {
                    ConsultantDetailActivity.verifyCallPermissions(ConsultantDetailActivity.this);
                    return;
                }
                new AlertDialog.Builder(ConsultantDetailActivity.this).setIcon(R.drawable.crop_need).setTitle(R.string.app_name).setMessage(ConsultantDetailActivity.this.getResources().getString(R.string.CALL_ALERT_MESSAGE)).setPositiveButton("\u0939\u094b\u092f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent("android.intent.action.CALL");
                        StringBuilder sb = new StringBuilder();
                        sb.append("tel:");
                        sb.append(ConsultantDetailActivity.this.stringConsultantAltMobNo);
                        intent.setData(Uri.parse(sb.toString()));
                        ConsultantDetailActivity.this.startActivity(intent);
                    }
                }).setNegativeButton("\u0928\u093e\u0939\u0940", null).show();

            }
        });

        this.textViewMakeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SENDTO with a mailto URI limits the chooser to email apps. The subject is set to
                // empty, so the user writes it.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.putExtra("android.intent.extra.SUBJECT", "");
                StringBuilder sb = new StringBuilder();
                sb.append("mailto:");
                sb.append(ConsultantDetailActivity.this.stringConsultantEmail);
                intent.setData(Uri.parse(sb.toString()));
                ConsultantDetailActivity.this.startActivity(intent);
            }
        });

        this.relativeLayoutFbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A null link throws on the first equalsIgnoreCase call. The outer catch then
                    // shows the same "not available" toast, so null, "null" and "" all give that
                    // message.
                    if (ConsultantDetailActivity.this.stringFbLink.equalsIgnoreCase("null") || ConsultantDetailActivity.this.stringFbLink.equalsIgnoreCase(null) || ConsultantDetailActivity.this.stringFbLink.equalsIgnoreCase("") || ConsultantDetailActivity.this.stringFbLink == null) {
                        Toast.makeText(ConsultantDetailActivity.this, ConsultantDetailActivity.this.getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The link is opened as given with ACTION_VIEW. A failure to start the
                            // activity is caught by the inner catch and only logged.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ConsultantDetailActivity.this.stringFbLink));
                            ConsultantDetailActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    Toast.makeText(ConsultantDetailActivity.this, ConsultantDetailActivity.this.getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                    e2.printStackTrace();
                }
            }
        });
        this.relativeLayoutWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (ConsultantDetailActivity.this.stringWebsiteLink.equalsIgnoreCase("null") || ConsultantDetailActivity.this.stringWebsiteLink.equalsIgnoreCase(null) || ConsultantDetailActivity.this.stringWebsiteLink.equalsIgnoreCase("") || ConsultantDetailActivity.this.stringWebsiteLink == null) {
                        Toast.makeText(ConsultantDetailActivity.this, ConsultantDetailActivity.this.getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ConsultantDetailActivity.this.stringWebsiteLink));
                            ConsultantDetailActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    Toast.makeText(ConsultantDetailActivity.this, ConsultantDetailActivity.this.getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                    e2.printStackTrace();
                }
            }
        });
        this.relativeLayoutYoutubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Unlike the other two links, this test uses case-sensitive equals, so only
                    // the exact text "null" counts as missing.
                    if (ConsultantDetailActivity.this.stringYoutubeLink.equals("null") || ConsultantDetailActivity.this.stringYoutubeLink.equals(null) || ConsultantDetailActivity.this.stringYoutubeLink.equals("") || ConsultantDetailActivity.this.stringYoutubeLink == null) {
                        Toast.makeText(ConsultantDetailActivity.this, ConsultantDetailActivity.this.getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ConsultantDetailActivity.this.stringYoutubeLink));
                            ConsultantDetailActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    Toast.makeText(ConsultantDetailActivity.this, ConsultantDetailActivity.this.getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                    e2.printStackTrace();
                }
            }
        });

    }

    /**
     * Creates the progress dialog and the preference manager and binds most views. It must run
     * after setContentView and before any other use of these fields in onCreate.
     */
    private void initialization() {
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        textViewPackage = findViewById(R.id.tv_packages);
        textViewFeedback = findViewById(R.id.tv_feedback);
        textViewTeam = findViewById(R.id.tv_team);
        recyclerViewGetfeedback = findViewById(R.id.recycle);
        recyclerViewPackages = findViewById(R.id.recycler_view);
        recyclerViewTeam = findViewById(R.id.recylerview_team);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        textViewConsultantName = findViewById(R.id.tvConsultantDetailConsultantName);
        ratingBar = findViewById(R.id.ratingbarConsultantDetailConsultantRate);
        relativeLayoutFbLink = findViewById(R.id.rlConsultantDetailFbLink);
        relativeLayoutWebsiteLink = findViewById(R.id.rlConsultantDetailWebsiteLink);
        relativeLayoutYoutubeLink = findViewById(R.id.rlConsultantDetailYoutubeLink);
        textViewMakeCall = findViewById(R.id.tvConsultantDetailConsultantMobileNoMakeCall);
        textViewMakeCallAlt = findViewById(R.id.tvConsultantDetailConsultantAltMobileNoMakeCall);
        textViewMakeEmail = findViewById(R.id.tvConsultantDetailConsultantEmailIdMakeEmail);
        textViewEducation = findViewById(R.id.tvConsultantDetailConsultantEducation);
        textViewDetails = findViewById(R.id.tvConsultantDetailConsultantDetail);
        textViewMobileNo = findViewById(R.id.tvConsultantDetailConsultantMobileNo);
        textViewAltMobNo = findViewById(R.id.tvConsultantDetailConsultantAltMobileNo);
        textViewEmailId = findViewById(R.id.tvConsultantDetailConsultantEmailId);
        textViewDiastrictName = findViewById(R.id.tvConsultantDetailConsultantDistrictName);
        textViewAddress = findViewById(R.id.tvConsultantDetailConsultantAddress);
        textViewExperience = findViewById(R.id.tvConsultantDetailConsultantExperience);
        imageViewConsultantPhoto = findViewById(R.id.ivConsultantDetailConsultantImage);
        textViewFamingtype = findViewById(R.id.tv_farmingtype);
        textViewCompanyname = findViewById(R.id.tvConsultantDetailCompanynameName);
        tv_MoreFeedback = findViewById(R.id.tv_MoreFeedback);
        textViewViewer = findViewById(R.id.tvViewerCount);
    }

    /**
     * Set to 1 in onCreate when the profile was loaded by id through a blog adapter. The follow
     * click reads it to skip the handler message.
     */
    int BlogadapterFlag = 0;
    /**
     * Set to 1 only by the all-feedback dialog, and reset to 0 by the next successful feedback
     * response. It routes that one response to the full list.
     */
    int AllFeedback = 0;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the screen is closed even if the
        // default handling does not finish it.
        super.onBackPressed();
        finish();
    }
}
