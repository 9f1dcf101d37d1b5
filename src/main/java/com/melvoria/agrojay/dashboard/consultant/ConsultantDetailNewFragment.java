/*
 * Shows one consultant's profile, lets the user pick one of that consultant's packages, and sends
 * the choice to the server. The choice goes either as a consultant change on an existing plot or
 * as part of a new plot registration. onCreateView reads the profile from the fragment arguments
 * and a plot draft from the shared preference store, fills the views, and queues three Volley
 * requests (team, packages, feedback) whose callbacks fill RecyclerViews. The chosen package
 * travels through the preference keys PACKAGEID and PACKAGEPRICE, read when message 0 reaches the
 * handler published in ConsultantpackageAdapter or when submit is pressed. Static flags on
 * PlotAdapter and PlotregistrationPrimaryActivity pick the host activity and container, and a
 * success dialog ends the flow.
 */
package com.melvoria.agrojay.dashboard.consultant;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantListNewRecyclerAdapter;
import com.melvoria.agrojay.adapter.ConsultantfeedbackAdapter;
import com.melvoria.agrojay.adapter.ConsultantpackageAdapter;
import com.melvoria.agrojay.adapter.ConsultantteamAdapter;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.Consultantfeedback;
import com.melvoria.agrojay.bean.Consultantpackage;
import com.melvoria.agrojay.bean.Consultantteambean;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.dashboard.plot.MyPlotFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose host must be PlotActivity, PlotregistrationPrimaryActivity or DashboardActivity,
 * matching the static flags, because several handlers cast getActivity() to one of these types and
 * would throw ClassCastException on a mismatch.
 */
public class ConsultantDetailNewFragment extends Fragment {

    RatingBar ratingBar;
    ImageView imageback;
    /**
     * Labels on the profile screen; textViewTeam, textViewPackage and textViewFeedback are section
     * headings that are hidden when their list comes back empty, and textViewSelectPackageMsg is
     * hidden together with the package heading.
     */
    AppCompatTextView tvViewerCount, textViewCropName, textViewFeedback, textViewFollower, tvfollowers, textViewTeam, textViewPackage, tv_MoreFeedback, textViewFollow, textViewSelectPackageMsg, textViewFamringType;
    TextView textViewSkip, textViewTitle;
    AppCompatTextView textViewConsultantName;
    /**
     * Handler this fragment publishes through ConsultantpackageAdapter.handlerConsultantPackage;
     * kept here so onDestroyView can tell whether the static field still refers to this instance.
     */
    private Handler packageHandler;
    AppCompatButton buttonSubmit;
    AppCompatTextView textViewEducation, textViewExperience,
            textViewMobileNo, textViewFulldetails,
            textViewMobileNo1, textViewEmailId,
            textViewDistrictName, textViewAddress, textViewDetail, textViewCompanyname;
    AppCompatImageView imageViewConsultantPhoto;
    /**
     * Defaults are empty strings, and stringAmount starts at "0". Bundle.getString returns null
     * for an absent key, so once an arguments bundle exists the profile fields can be null. The
     * display code below therefore tests several of them for null as well as for empty text.
     */
    String stringConsultantId = "", stringConsultantName = "",
            stringMobileNumber = "", stringMobileNumber1 = "",
            stringEmailId = "", stringAddress = "",
            stringExperience = "", stringDetails = "", stringshortDetails = "",
            stringDistrictName = "", stringEducation = "",
            stringPhoto = "", YouTubeLink = "", stringFbLink = "", stringWebsiteLink = "", stringPlotId = "", stringPlotName = "", stringCropId = "",
            stringCropGroupId = "", stringLatitude = "", stringLongitude = "", stringTypeSoil = "", stringReferenceNo = "", stringSourceWater = "", stringTotalArea = "", stringPlotPrice = "",
            stringTransactionId = "", stringPaymentStatus = "", stringAmount = "0", stringPaymentDate = "", stringServiceeEndDate = "", stringNote = "", stringUserId = "",
            Farmtype = "", stringRating = "", stringReviewStatus = "", stringCropName = "", stringCompanyName = "", stringVisitorCount = "", stringFollower = "";
    public String stringFollowerCount, stringFollowStatus, stringFarmingtype;
    /**
     * User id read from the preference key USER_ID and sent with the team, package and feedback
     * requests; stringUserId is read from the same key later and goes into the update and submit
     * bodies.
     */
    String UserId;
    /**
     * Three lists: team members and packages are bound once their responses arrive, and the
     * feedback field is repointed to the dialog's list when the all-feedback dialog opens.
     */
    RecyclerView recyclerViewTeam, recyclerViewPackages, recyclerViewGetfeedback;
    Consultantteambean consultantteambean;
    /**
     * Success dialog built by ConsultantSelectionSuccessDialog; it is not cancelable, so only its
     * OK button closes it.
     */
    private Dialog dialog;
    /**
     * Progress dialog shown at the start of the update and submit requests; each of their success,
     * failure, parse-error and offline branches dismisses it again.
     */
    private TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    Consultantfeedback consultantfeedback;
    Consultantpackage consultantpackage;
    ConsultantteamAdapter consultantteamAdapter;
    ConsultantpackageAdapter consultantpackageAdapter;
    /**
     * Team members appended by the team response; the list is created once in onCreateView and
     * never cleared, so each team response adds to what is already there.
     */
    ArrayList<Consultantteambean> consultantenquirybeanArrayList;
    ProgressBar progressBar;
    /**
     * Feedback entries for the current adapter; AllertdialogforAllFeedbacksee replaces it with a
     * new empty list, so the dialog shows only the entries from its own request.
     */
    ArrayList<Consultantfeedback> consultantfeedbackslist;
    ArrayList<Consultantpackage> consultantpackageArrayList;
    /**
     * Layout managers are rebuilt on every feedback or package response, one per binding.
     */
    LinearLayoutManager linearLayoutManager, linearLayoutManagerpackage;
    /**
     * Rows that open the consultant's Facebook, website and YouTube links through ACTION_VIEW.
     */
    RelativeLayout relativeLayoutFbLink, relativeLayoutWebsiteLink, relativeLayoutYoutubeLink;
    /**
     * "0" means no package chosen, and submit refuses it with a toast. The package response stores
     * "1" when the consultant has no packages, and submit accepts that value without a user
     * choice.
     */
    private String PACKAGEID = "0";
    /**
     * Package price sent as AMOUNT in consultant updates and as AMMOUNT in the plot record posted
     * by skip.
     */
    private String PACKAGEPrice = "0";
    ConsultantfeedbackAdapter consultantfeedbackAdapter;
    /**
     * Paging bounds and search word posted with the team request as START, END and WORD; the
     * package and feedback requests post the same values as literals.
     */
    String Start = "1";
    String End = "10";
    String Word = "none";
    /**
     * Row holding the more-feedback link; the feedback response shows it when more than five
     * entries come back and hides it otherwise.
     */
    RelativeLayout rl_moreFeedback;
    /**
     * Set to 1 just before a consultant update is queued. The success dialog's OK button then
     * restarts DashboardActivity with the updateconsultant extra instead of taking a registration
     * path.
     */
    int updateFlag = 0;
    /**
     * 1 while a request started by the all-feedback dialog is pending. It makes the feedback
     * response keep every entry and bind to the dialog's list, and that response resets it to 0.
     */
    int AllFeedback = 0;
    /**
     * Static, and set to 1 after a new registration succeeds, just before DashboardActivity is
     * started; nothing in this class resets it.
     */
    public static int ConsultantSelect;

    /**
     * Builds the screen in a fixed order: views, user id, lists, arguments and plot draft, then
     * the three requests, then view text and listeners. Volley delivers responses later on the
     * main thread, so the requests may be queued before the views are filled. The lists, however,
     * must exist before any response is handled, because every response appends to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consultant_detail_new, group, false);
        // Must run first: it creates sharedPreferenceManager, used on the next line, and the
        // progress dialog pd.
        initialization(view);
        // The store is opened before and closed after each group of reads or writes throughout
        // this class; reads and writes happen between those two calls.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // Created before the requests below are queued, because their responses add to these
        // lists.
        consultantfeedbackslist = new ArrayList<>();
        consultantpackageArrayList = new ArrayList<>();
        consultantenquirybeanArrayList = new ArrayList<>();
        // Arguments come from the screen that opened this fragment; without a bundle every profile
        // field keeps its default value.
        Bundle b = getArguments();
        if (b != null) {
            stringConsultantId = b.getString("CONSULTANT_ID");
            stringConsultantName = b.getString("C_NAME");
            stringMobileNumber = b.getString("C_MOB");
            stringMobileNumber1 = b.getString("C_MOB1");
            stringEmailId = b.getString("C_EMAIL");
            stringAddress = b.getString("C_ADDRESS");
            stringExperience = b.getString("C_EXPERIANCE");
            stringDetails = b.getString("C_DETAILS");
            stringshortDetails = b.getString("C_SHORTDESC");
            stringDistrictName = b.getString("DISTRICT_NAME");
            stringEducation = b.getString("EDUCATION");
            stringPhoto = b.getString("PHOTO");
            YouTubeLink = b.getString("YOUTUBE_LINK");
            stringFbLink = b.getString("FB_LINK");
            stringWebsiteLink = b.getString("WEBSITE_LINK");
            stringFollowerCount = b.getString("FOLLOWER_COUNT");
            stringFollowStatus = b.getString("FOLLOW_STATUS");
            stringFarmingtype = b.getString("CONSULTANT_FARMINGTYPE");
            stringRating = b.getString("RATING");
            stringReviewStatus = b.getString("REVIEW_STATUS");
            stringCropName = b.getString("CROPGROUP");
            stringCompanyName = b.getString("COMPANYNAME");
            stringVisitorCount = b.getString("VISITORCOUNT");
            stringFollower = b.getString("FOLLOWER");
        }
        // A second SharedPreferenceManager replaces the one made in initialization, built from the
        // same activity; later code uses this one.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // Plot draft values stored under these keys. The skip button posts them as a plot record,
        // and the plot id also goes with every consultant update.
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringPlotName = sharedPreferenceManager.getString("stringPlotName");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringLatitude = sharedPreferenceManager.getString("stringLatitude");
        stringLongitude = sharedPreferenceManager.getString("stringLongitude");
        stringTypeSoil = sharedPreferenceManager.getString("stringTypeSoil");
        stringReferenceNo = sharedPreferenceManager.getString("stringReferenceNo");
        stringSourceWater = sharedPreferenceManager.getString("stringSourceWater");
        stringTotalArea = sharedPreferenceManager.getString("stringTotalArea");
        stringPlotPrice = sharedPreferenceManager.getString("stringPlotPrice");
        stringTransactionId = sharedPreferenceManager.getString("stringTransactionId");
        stringPaymentStatus = sharedPreferenceManager.getString("stringPaymentStatus");
        stringAmount = sharedPreferenceManager.getString("stringAmount");
        stringPaymentDate = sharedPreferenceManager.getString("stringPaymentDate");
        stringServiceeEndDate = sharedPreferenceManager.getString("stringServiceeEndDate");
        stringNote = sharedPreferenceManager.getString("stringNote");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        Farmtype = sharedPreferenceManager.getString("Farmtype");
        sharedPreferenceManager.closeDB();

        // Three independent requests whose responses may arrive in any order, each filling its own
        // section. The team call passes "1" as its cropGroupId argument, which is sent in the
        // PLOT_ID query parameter.
        WebserviceGetFeesback(stringConsultantId, UserId, recyclerViewGetfeedback);
        WebserviceGetPackage(stringConsultantId, stringCropGroupId, UserId);
        WebserviceGetTeam(stringConsultantId, "1", UserId, Start, End, Word);

        // Normalises an empty amount or the literal text "null" to "0".
        if (stringAmount.equals("") || stringAmount.equals(null) || stringAmount.equals("null")) {
            stringAmount = "0";
        }

        // Turns on AppCompat's support for vector drawables referenced from resources; the setting
        // applies to the whole process, not just this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Opened from the consultant list while the plot-list flag is set means the host is
        // PlotActivity, whose action bar is hidden so the fragment's own title row replaces it.
        if (ConsultantListNewRecyclerAdapter.Cosultantlist == 1) {
            if (PlotAdapter.plotadapterFlag == 1) {
                ((PlotActivity) getActivity()).getSupportActionBar().hide();
            } else {
                int PLOTREGISTRATION_STATUS = ConsultantListNewRecyclerAdapter.Cosultantlist;
            }
        }
        // The primary-registration flag is checked first. Each cast must match the real host, or
        // ClassCastException is thrown.
        if (PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1) {
            ((PlotregistrationPrimaryActivity) getActivity()).getSupportActionBar().hide();
        } else if (PlotAdapter.plotadapterFlag == 1) {
            ((PlotActivity) getActivity()).getSupportActionBar().hide();
        }
        textViewTitle.setText(getResources().getString(R.string.consultant_info));
        textViewConsultantName.setText(stringConsultantName);
        textViewFamringType.setText(stringFarmingtype);
        textViewCompanyname.setText(stringCompanyName);
        // The visitor count is printed exactly as received, directly followed by the viewers
        // label.
        tvViewerCount.setText(stringVisitorCount + getResources().getString(R.string.viewers));
        // Falls back to the label followed by "0" when the follower value is null, empty or the
        // text "null"; for example, "12" shows the label followed by 12.
        if (stringFollower == null || stringFollower.equals("") || stringFollower.equals("null") || stringFollower.equals(null)) {
            textViewFollower.setText(getResources().getString(R.string.followers) + "0");
        } else {
            textViewFollower.setText(getResources().getString(R.string.followers) + stringFollower);
        }

        // The rating argument must be numeric text such as "3.5", which sets the bar to three and
        // a half stars. Float.parseFloat throws on null or non-numeric text, and nothing here
        // catches it.
        Float rate = Float.parseFloat(stringRating);
        ratingBar.setRating(rate);
        // Each profile field below shows "-" when it is null, empty or the text "null" in any
        // case, and the value otherwise. The crop name alone gets a label prefix.
        if (stringEducation == null || stringEducation.equalsIgnoreCase("null") || stringEducation.equalsIgnoreCase(null) || stringEducation.equalsIgnoreCase("")) {
            textViewEducation.setText("-");
        } else {
            textViewEducation.setText(stringEducation);
        }
        if (stringCropName == null || stringCropName.equalsIgnoreCase("null") || stringCropName.equalsIgnoreCase(null) || stringCropName.equalsIgnoreCase("")) {
            textViewCropName.setText("-");
        } else {
            textViewCropName.setText(getResources().getString(R.string.crop_name) + stringCropName);
        }
        if (stringDetails == null || stringDetails.equalsIgnoreCase("null") || stringDetails.equalsIgnoreCase(null) || stringDetails.equalsIgnoreCase("")) {
            textViewDetail.setText("-");
        } else {
            textViewDetail.setText(stringDetails);
        }
        if (stringshortDetails == null || stringshortDetails.equalsIgnoreCase("null") || stringshortDetails.equalsIgnoreCase(null) || stringshortDetails.equalsIgnoreCase("")) {
            textViewFulldetails.setText("-");
        } else {
            textViewFulldetails.setText(stringshortDetails);
        }
        if (stringMobileNumber == null || stringMobileNumber.equalsIgnoreCase("null") || stringMobileNumber.equalsIgnoreCase(null) || stringMobileNumber.equalsIgnoreCase("")) {
            textViewMobileNo.setText("-");
        } else {
            textViewMobileNo.setText(stringMobileNumber);
        }
        if (stringMobileNumber1 == null || stringMobileNumber1.equalsIgnoreCase("null") || stringMobileNumber1.equalsIgnoreCase(null) || stringMobileNumber1.equalsIgnoreCase("")) {
            textViewMobileNo1.setText("-");
        } else {
            textViewMobileNo1.setText(stringMobileNumber1);
        }
        if (stringEmailId == null || stringEmailId.equalsIgnoreCase("null") || stringEmailId.equalsIgnoreCase(null) || stringEmailId.equalsIgnoreCase("")) {
            textViewEmailId.setText("-");
        } else {
            textViewEmailId.setText(stringEmailId);
        }
        if (stringDistrictName == null || stringDistrictName.equalsIgnoreCase("null") || stringDistrictName.equalsIgnoreCase(null) || stringDistrictName.equalsIgnoreCase("")) {
            textViewDistrictName.setText("-");
        } else {
            textViewDistrictName.setText(stringDistrictName);
        }
        if (stringAddress == null || stringAddress.equalsIgnoreCase("null") || stringAddress.equalsIgnoreCase(null) || stringAddress.equalsIgnoreCase("")) {
            textViewAddress.setText("-");
        } else {
            textViewAddress.setText(stringAddress);
        }
        if (stringExperience == null || stringExperience.equalsIgnoreCase("null") || stringExperience.equalsIgnoreCase(null) || stringExperience.equalsIgnoreCase("")) {
            textViewExperience.setText("-");
        } else {
            textViewExperience.setText(stringExperience);
        }

        // Without a photo URL the default drawable is loaded directly. With one, the same drawable
        // stays as the placeholder until Picasso finishes loading.
        if (stringPhoto.equals("") || stringPhoto.equals(null) || stringPhoto.equals("null")) {
            Picasso.with(getActivity()).load(R.drawable.myagrow_battuk).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
        } else {
            // Catches exceptions thrown while the load request is built; on failure the view keeps
            // whatever it showed before.
            try {
                Picasso.with(getActivity()).load(stringPhoto).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Wires the submit button and the three link rows; back, skip and more-feedback are wired
        // just below.
        clickListener();
        // Back returns to SelectConsultantFragment in the container of whichever host the flags
        // point to. DashboardActivity's content_Dashboard is used when neither flag is 1.
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlotAdapter.plotadapterFlag == 1) {
                    ((PlotActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, new SelectConsultantFragment()).commit();

                } else if (PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1) {
                    ((PlotregistrationPrimaryActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.ploRegistrationprimary, new SelectConsultantFragment()).commit();

                } else {
                    ((DashboardActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_Dashboard, new SelectConsultantFragment()).commit();
                }

            }
        });

        // Skip posts the stored plot draft to the plot endpoint with whatever package id and price
        // these fields hold at that moment. Those are "0" and "0" unless a package message or the
        // submit button already changed them.
        textViewSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceCallSubmit(stringPlotId, stringPlotName, stringUserId,
                        stringCropId, stringCropGroupId, stringLatitude, stringLongitude,
                        stringTypeSoil, stringReferenceNo, stringSourceWater, stringTotalArea,
                        stringPlotPrice, stringTransactionId, stringPaymentStatus, stringAmount, stringPaymentDate, stringServiceeEndDate,
                        stringNote, stringConsultantId, PACKAGEID, PACKAGEPrice, Farmtype);
            }
        });

        // Opens the dialog that loads and lists every feedback entry, under the company name.
        tv_MoreFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllertdialogforAllFeedbacksee(stringCompanyName);
            }
        });


        // Publishes this handler through a static field so the package adapter can reach the
        // fragment without a direct reference; onDestroyView clears the field again.
        ConsultantpackageAdapter.handlerConsultantPackage = packageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Message 0 reads the package id and price from the store and queues a consultant
                // update at once, so the change is sent when the message arrives rather than on
                // submit. updateFlag is set first so that a later success dialog takes the update
                // path.
                if (msg.what == 0) {
                    sharedPreferenceManager.connectDB();
                    PACKAGEID = sharedPreferenceManager.getString("PACKAGEID");
                    PACKAGEPrice = sharedPreferenceManager.getString("PACKAGEPRICE");
                    sharedPreferenceManager.closeDB();
                    updateFlag = 1;
                    webserviceCallUpdateConsultant("1", stringUserId, stringConsultantId, stringPlotId, "update", PACKAGEID, PACKAGEPrice);
                    // Opens and closes the store with nothing in between; no value is read or
                    // written here.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.closeDB();
                }
                // Returning false lets Handler.handleMessage run as well; the base Handler's
                // version does nothing.
                return false;
            }
        });

        return view;
    }

    /**
     * Clears the static handler only if it still holds this fragment's handler, so a newer
     * instance that already replaced it keeps its own. Left set, the field would keep this
     * fragment reachable through the handler's anonymous callback after its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ConsultantpackageAdapter.handlerConsultantPackage == packageHandler) {
            ConsultantpackageAdapter.handlerConsultantPackage = null;
        }
    }

    /**
     * Shows a dialog listing all feedback. It repoints recyclerViewGetfeedback at the dialog's
     * list, starts a fresh feedback list and queues the request. AllFeedback is set only after
     * queuing. That still takes effect in time, because Volley posts the response to the main
     * thread, where it runs after this click handler returns.
     */
    public void AllertdialogforAllFeedbacksee(String CompanyName) {

        {
            // Minimum-width device dialog theme, without a title bar; the content comes from the
            // allfeeback_see layout.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.allfeeback_see);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // Clears only the blur-behind bit and keeps every other window flag as it was.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
            // Full window width, with the height fitted to the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            dialog.setCancelable(true);

            // From here on the field refers to the dialog's list, so any later inline feedback
            // response also binds there, even after the dialog is closed.
            recyclerViewGetfeedback = dialog.findViewById(R.id.recycle_allFeedback);
            AppCompatButton btn_ok = dialog.findViewById(R.id.btn_ok);

            AppCompatTextView tvCompanyname = dialog.findViewById(R.id.tvCompanyname);
            // Both calls set the company name; the second uses the field, and the only caller
            // passes that same field as the argument.
            tvCompanyname.setText(CompanyName);
            tvCompanyname.setText(stringCompanyName);

            consultantfeedbackslist = new ArrayList<>();
            WebserviceGetFeesback(stringConsultantId, UserId, recyclerViewGetfeedback);
            AllFeedback = 1;

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Loads the consultant's team members. Response code "0" means success: each DATA element
     * becomes a bean appended to the team list, and a new adapter is bound. Any other code shows a
     * generic error toast, and network errors are ignored. Without a connection, only a toast is
     * shown and nothing is queued.
     */
    private void WebserviceGetTeam(String stringConsultantId, String cropGroupId, String USERID, String start, String end, String word) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The cropGroupId parameter is placed in the PLOT_ID query parameter; paging and
            // search go in the POST body.
            String url = "https://api.example/api/ConsultantTeam?USER_ID=" + USERID + "&PLOT_ID=" + cropGroupId + "&CONSULTANT_ID=" + stringConsultantId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws JSONException when a key is missing; the catch below
                        // then skips the rest of the handling, binding included.
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                consultantteambean = Parsedata(jsonObject1);
                                consultantenquirybeanArrayList.add(consultantteambean);
                            }
                            consultantteamAdapter = new ConsultantteamAdapter(consultantenquirybeanArrayList, getActivity());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerViewTeam.setLayoutManager(linearLayoutManager);
                            recyclerViewTeam.setAdapter(consultantteamAdapter);
                            // The heading is hidden only when the accumulated list is still empty
                            // after this response.
                            if (consultantenquirybeanArrayList.size() == 0) {
                                textViewTeam.setVisibility(View.GONE);
                            }

                        } else {
                            Toast.makeText(getActivity(), "" + getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network failures are ignored silently; the team section keeps its current state.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies fields by key into a new bean, which is also stored in the consultantteambean field.
     * JSONObject.getString throws on a missing key. The catch then returns the bean with only the
     * fields read before that key filled in.
     */
    private Consultantteambean Parsedata(JSONObject jsonObject) {
        consultantteambean = new Consultantteambean();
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
     * Loads the consultant's packages for the draft plot's crop group. On code "0" each DATA
     * element is appended and a new adapter is bound. Other codes and network errors are ignored
     * without a message.
     */
    private void WebserviceGetPackage(String stringConsultantId, String cropGroupId, String USERID) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.example/api/Feedback_adn_Package/" + stringConsultantId + "?CITY_ID=1&CROPGROUP_ID=" + cropGroupId + "&USER_ID=" + USERID;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "10");
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        // Unlike the team request, a non-zero code shows nothing, so the package
                        // section just stays empty.
                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                consultantpackage = ParsePackageData(jsonObject);
                                consultantpackageArrayList.add(consultantpackage);
                            }
                            consultantpackageAdapter = new ConsultantpackageAdapter(consultantpackageArrayList, getActivity());
                            linearLayoutManagerpackage = new LinearLayoutManager(getActivity());
                            recyclerViewPackages.setLayoutManager(linearLayoutManagerpackage);
                            recyclerViewPackages.setAdapter(consultantpackageAdapter);
                            // No packages: both package texts are hidden and "1" is stored as
                            // PACKAGEID. The submit button then accepts the screen without the
                            // user picking a package.
                            if (consultantpackageArrayList.size() == 0) {
                                textViewPackage.setVisibility(View.GONE);
                                textViewSelectPackageMsg.setVisibility(View.GONE);

                                PACKAGEID = "1";
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("PACKAGEID", PACKAGEID);
                                sharedPreferenceManager.closeDB();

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
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same partial-fill rule as Parsedata: a missing key stops the copying, and the bean is
     * returned with the fields read so far.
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
     * Loads feedback. The rwcyycle parameter is used only in all-feedback mode; the inline mode
     * binds to the field recyclerViewGetfeedback instead. Both modes post the same fixed paging
     * body.
     */
    private void WebserviceGetFeesback(String stringConsultantId, String USERID, RecyclerView rwcyycle) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.example/api/Feedback_adn_Package/" + stringConsultantId + "?CITY_ID=1&USER_ID=" + USERID;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "10");
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        // Non-zero codes and network errors leave the feedback section unchanged,
                        // with no message.
                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Inline mode keeps indices 0 to 4, that is the first five
                                // entries, while dialog mode keeps all of them. For example, 7
                                // entries give 5 inline and 7 in the dialog.
                                if (AllFeedback == 1) {
                                    consultantfeedback = ParseData(jsonObject);
                                    consultantfeedbackslist.add(consultantfeedback);
                                } else {
                                    if (i <= 4) {
                                        consultantfeedback = ParseData(jsonObject);
                                        consultantfeedbackslist.add(consultantfeedback);
                                    }
                                }
                                // Evaluated on every pass with the same result each time: 6 or
                                // more entries show the more-feedback row, and 1 to 5 hide it. An
                                // empty array leaves the row as it was, because the loop body
                                // never runs.
                                if (jsonArray.length() > 5) {
                                    rl_moreFeedback.setVisibility(View.VISIBLE);
                                } else {
                                    rl_moreFeedback.setVisibility(View.GONE);
                                }
                            }
                            // Resetting the flag here means any later response is handled in
                            // inline mode again.
                            if (AllFeedback == 1) {
                                AllFeedback = 0;
                                consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, getActivity());
                                linearLayoutManager = new LinearLayoutManager(getActivity());
                                rwcyycle.setLayoutManager(linearLayoutManager);
                                rwcyycle.setAdapter(consultantfeedbackAdapter);
                            } else {
                                consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, getActivity());
                                linearLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerViewGetfeedback.setLayoutManager(linearLayoutManager);
                                recyclerViewGetfeedback.setAdapter(consultantfeedbackAdapter);
                            }
                            // The feedback heading is hidden when this response left the list
                            // empty.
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
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same partial-fill rule as the other parsers; the shared consultantfeedback field is also set
     * to the returned bean.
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
     * Wires the submit button and the three link rows.
     */
    private void clickListener() {
        // Submit runs in one of two modes chosen by PlotAdapter.updateConsultantFlagg. A value of
        // 1 changes the consultant of an existing plot (REASON "update"); anything else registers
        // a new plot (REASON "new"). Both modes read the stored package id and price first, and
        // refuse with a toast when the id is "0" or empty.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlotAdapter.updateConsultantFlagg == 1) {
                    sharedPreferenceManager.connectDB();
                    PACKAGEID = sharedPreferenceManager.getString("PACKAGEID");
                    PACKAGEPrice = sharedPreferenceManager.getString("PACKAGEPRICE");
                    sharedPreferenceManager.closeDB();

                    if (PACKAGEID.equals("0") || PACKAGEID.equals("") || PACKAGEID.equals(null)) {
                        Toast.makeText(getActivity(), "" + getResources().getString(R.string.read_consulant_package_info), Toast.LENGTH_LONG).show();
                    } else {
                        // Both branches queue the same update request, then store
                        // PLOTREGISTRATION_STATUS "Yes" and reset the stored package id to "0", so
                        // the next screen starts without a selection. PACKAGEID was already passed
                        // as an argument, so the reset does not change what is sent.
                        if (PACKAGEID.equals("1")) {
                            FillAddress.FilladdressFlag = 0;
                            updateFlag = 1;
                            webserviceCallUpdateConsultant("1", stringUserId, stringConsultantId, stringPlotId, "update", PACKAGEID, PACKAGEPrice);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", "Yes");
                            sharedPreferenceManager.setString("PACKAGEID", "0");
                            sharedPreferenceManager.closeDB();
                        } else {
                            if (PACKAGEID.equals("") || PACKAGEID.equals("null")) {
                                PACKAGEID = "0";
                            }
                            FillAddress.FilladdressFlag = 0;
                            updateFlag = 1;
                            webserviceCallUpdateConsultant("1", stringUserId, stringConsultantId, stringPlotId, "update", PACKAGEID, PACKAGEPrice);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", "Yes");
                            sharedPreferenceManager.setString("PACKAGEID", "0");
                            sharedPreferenceManager.closeDB();
                        }
                    }
                } else {
                    // Registration mode: the same checks, but the request carries REASON "new" and
                    // does not set updateFlag, so the success handling takes a registration path.
                    sharedPreferenceManager.connectDB();
                    PACKAGEID = sharedPreferenceManager.getString("PACKAGEID");
                    PACKAGEPrice = sharedPreferenceManager.getString("PACKAGEPRICE");
                    sharedPreferenceManager.closeDB();
                    if (PACKAGEID.equals("0") || PACKAGEID.equals("") || PACKAGEID.equals(null)) {
                        Toast.makeText(getActivity(), "" + getResources().getString(R.string.selectconsultant_package), Toast.LENGTH_SHORT).show();
                    } else {
                        if (PACKAGEID.equals("1")) {
                            FillAddress.FilladdressFlag = 0;
                            webserviceCallUpdateConsultant("1", stringUserId, stringConsultantId, stringPlotId, "new", PACKAGEID, PACKAGEPrice);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", "Yes");
                            sharedPreferenceManager.setString("PACKAGEID", "0");
                            sharedPreferenceManager.closeDB();

                            sharedPreferenceManager.connectDB();
                            // PLOT_REG_COUNT must hold integer text, since Integer.parseInt throws
                            // otherwise. The count is raised locally right after queuing, for
                            // example "2" becomes "3", without waiting for the server's answer.
                            String CountPlotRegi = sharedPreferenceManager.getString("PLOT_REG_COUNT");
                            sharedPreferenceManager.closeDB();
                            int No = Integer.parseInt(CountPlotRegi);
                            No++;
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", String.valueOf(No));
                            sharedPreferenceManager.closeDB();
                        } else {
                            FillAddress.FilladdressFlag = 0;
                            webserviceCallUpdateConsultant("1", stringUserId, stringConsultantId, stringPlotId, "new", PACKAGEID, PACKAGEPrice);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", "Yes");
                            sharedPreferenceManager.setString("PACKAGEID", "0");
                            sharedPreferenceManager.closeDB();

                            sharedPreferenceManager.connectDB();
                            String CountPlotRegi = sharedPreferenceManager.getString("PLOT_REG_COUNT");
                            sharedPreferenceManager.closeDB();
                            int No = Integer.parseInt(CountPlotRegi);
                            No++;
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", String.valueOf(No));
                            sharedPreferenceManager.closeDB();
                        }
                    }
                }
            }
        });
        // Opens the Facebook link with ACTION_VIEW, or shows a toast when the link is empty or the
        // text "null". Exceptions from startActivity, such as no app handling the URI, are printed
        // and ignored.
        relativeLayoutFbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringFbLink.equalsIgnoreCase("null") || stringFbLink.equalsIgnoreCase(null) || stringFbLink.equalsIgnoreCase("") || stringFbLink == null) {
                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(stringFbLink));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Same handling as the Facebook row, for the website link and its own toast text.
        relativeLayoutWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringWebsiteLink.equalsIgnoreCase("null") || stringWebsiteLink.equalsIgnoreCase(null) || stringWebsiteLink.equalsIgnoreCase("") || stringWebsiteLink == null) {
                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(stringWebsiteLink));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Same handling again, for the YouTube link.
        relativeLayoutYoutubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YouTubeLink.equalsIgnoreCase("null") || YouTubeLink.equalsIgnoreCase(null) || YouTubeLink.equalsIgnoreCase("") || YouTubeLink == null) {
                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(YouTubeLink));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Posts the consultant change. The first parameter, "1" from every caller here, becomes the
     * TYPE query parameter, and strType goes into REASON. pd is shown before the connectivity
     * check, and every branch dismisses it.
     */
    private void webserviceCallUpdateConsultant(String UserId, String stringUserId, String stringConsultantId, String stringPlotId, String strType, String packageId, String packagePrice) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("PACKAGE_ID", packageId);
                jsonObject.put("AMOUNT", packagePrice);
                jsonObject.put("REASON", strType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Writes the request body and URL to standard output, which Android routes to the log.
            System.out.println("Consultant update :" + jsonObject.toString());
            String url = "https://api.example/api/UpdateConsultant?TYPE=" + UserId;
            System.out.println("Consultant update :" + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseMessage = response.getString("ResponseMessage");
                        String responseCode = response.getString("ResponseCode");
                        System.out.println("Consultant update :" + responseCode);
                        if (responseCode.equalsIgnoreCase("0")) {
                            // Update mode clears the skip flag and shows the success dialog.
                            // Registration mode sets ConsultantSelect and starts DashboardActivity
                            // directly. updateConsultantFlagg is reset only after this test,
                            // because the test needs its old value.
                            if (PlotAdapter.updateConsultantFlagg == 1) {
                                PlotAdapter.plotRegisterSkipFlag = 0;
                                ConsultantSelectionSuccessDialog();
                            } else {
                                ConsultantSelect = 1;
                                Intent dashboardActivity = new Intent(getActivity(), DashboardActivity.class);
                                startActivity(dashboardActivity);
                            }
                            pd.dismiss();
                            PlotAdapter.updateConsultantFlagg = 0;
                        } else {
                            // Non-zero codes dismiss the progress dialog and show the server's own
                            // message.
                            pd.dismiss();
                            Toast.makeText(getActivity(), "" + responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            // Uses addToRequestQueue rather than the addToRequestQueueMax used by the three
            // loading requests.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Posts the stored plot draft as a plot record when skip is pressed. TRANSACTION_ID and
     * AMMOUNT are filled from the package id and package price arguments.
     */
    private void webserviceCallSubmit(String stringPlotId,
                                      String stringPlotName, String stringUserId, String stringCropId,
                                      String stringCropGroupId, String stringLatitude, String stringLongitude,
                                      String stringTypeSoil, String stringReferenceNo, String stringSourceWater,
                                      String stringTotalArea, String stringPlotPrice, String stringTransactionId,
                                      String stringPaymentStatus, String stringAmount, String stringPaymentDate,
                                      String stringServiceeEndDate, String stringNote, String stringConsultantId,
                                      String packageId, String packagePrice, String Farmtype) {

        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("PLOT_NAME", stringPlotName);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("CROP_ID", stringCropId);
                jsonObject.put("CROPGROUP_ID", stringCropGroupId);
                jsonObject.put("LATITUDE", stringLatitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("SOIL_TYPE", stringTypeSoil);
                jsonObject.put("REFERANCE_NO", stringReferenceNo);
                jsonObject.put("SOURCE_OF_WATER", stringSourceWater);
                jsonObject.put("TOTAL_AREA", stringTotalArea);
                jsonObject.put("PLOT_PRICE", stringPlotPrice);
                jsonObject.put("TRANSACTION_ID", packageId);
                jsonObject.put("PAYMENT_STATUS", stringPaymentStatus);
                jsonObject.put("AMMOUNT", packagePrice);
                jsonObject.put("PAYMENT_DATE", stringPaymentDate);
                jsonObject.put("SERVICE_END_DATE", stringServiceeEndDate);
                jsonObject.put("NOTE", stringNote);
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("FARM_TYPE", Farmtype);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://api.example/api/PlotMaster";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseMessage = response.getString("ResponseMessage");
                        String responseCode = response.getString("ResponseCode");
                        // On success the success dialog opens; updateFlag is 0 unless a package
                        // message already sent an update, so OK normally takes a registration
                        // path.
                        if (responseCode.equalsIgnoreCase("0")) {
                            ConsultantSelectionSuccessDialog();
                            pd.dismiss();
                            Toast.makeText(getActivity(), "" + responseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "" + responseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Non-cancelable dialog whose OK button chooses the next screen from updateFlag and the
     * primary-registration flag. Every path posts the same notification with id 2, so a new one
     * replaces an earlier one still on screen.
     */
    private void ConsultantSelectionSuccessDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is the screen's full pixel width, and height wraps the content.
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.consultant_selection_success_dialog);
        dialog.setCancelable(false);
        // Rounded background drawable so the dialog window shows the rounded shape.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        FancyButton btConsultantSelectionSuccessDialogOk = (FancyButton) dialog.findViewById(R.id.btConsultantSelectionSuccessDialogOk);
        btConsultantSelectionSuccessDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update path: restart DashboardActivity with the extra updateconsultant set to
                // "1", then finish the current host activity.
                if (updateFlag == 1) {
                    Intent dashboardActivity = new Intent(getActivity(), DashboardActivity.class);
                    dashboardActivity.putExtra("updateconsultant", "1");
                    startActivity(dashboardActivity);
                    getActivity().finish();
                    Intent notificationIntent = new Intent(getActivity(), DashboardActivity.class);
                    // Tapping the notification opens DashboardActivity. Request code 0 with
                    // FLAG_UPDATE_CURRENT reuses one PendingIntent for these notifications and
                    // updates its extras each time.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity());

                    // The second setDefaults call replaces the first, leaving sound and lights but
                    // not vibration.
                    mBuilder.setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.drawable.splash_battuk)
                            .setTicker("Hearty365")
                            .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                            .setContentText(getResources().getString(R.string.complete_select_consultant))
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                            .setContentIntent(pendingIntent);

                    int NOTIFICATION_ID = 2;
                    NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(NOTIFICATION_ID, mBuilder.build());

                } else {
                    // Registration from the primary flow: open DashboardActivity and clear the
                    // skip flag, without finishing the host.
                    if (PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1) {
                        Intent dashboardActivity = new Intent(getActivity(), DashboardActivity.class);
                        startActivity(dashboardActivity);
                        PlotAdapter.plotRegisterSkipFlag = 0;
                        Intent notificationIntent = new Intent(getActivity(), DashboardActivity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity());

                        mBuilder.setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.splash_battuk)
                                .setTicker("Hearty365")
                                .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                                .setContentText(getResources().getString(R.string.complete_select_consultant))
                                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                .setContentIntent(pendingIntent);

                        int NOTIFICATION_ID = 2;
                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());

                    } else {
                        // Any other registration stays in the current host: notify, pop the top
                        // back-stack entry and show MyPlotFragment in content_Dashboard, which
                        // requires the host to have that container.
                        Intent notificationIntent = new Intent(getActivity(), DashboardActivity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder mBuilder =
                                new NotificationCompat.Builder(getActivity());

                        mBuilder.setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.splash_battuk)
                                .setTicker("Hearty365")
                                .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                                .setContentText(getResources().getString(R.string.complete_select_consultant))
                                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                .setContentIntent(pendingIntent);

                        int NOTIFICATION_ID = 2;

                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                        getFragmentManager().popBackStack();
                        getFragmentManager().beginTransaction()
                                .replace(R.id.content_Dashboard, new MyPlotFragment()).commit();
                    }
                }
                // Dismissed on every path, after navigation has been started.
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds every view and creates pd and the first SharedPreferenceManager; onCreateView uses
     * both right after this call returns.
     */
    private void initialization(View view) {
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        tvViewerCount = view.findViewById(R.id.tvViewerCount);
        textViewFollower = view.findViewById(R.id.tvViewerFollower);
        // The R.id.tv text is the select-package message, hidden together with the package heading
        // when there are no packages.
        textViewSelectPackageMsg = view.findViewById(R.id.tv);
        textViewPackage = view.findViewById(R.id.tv_package);
        textViewTeam = view.findViewById(R.id.tv_team);
        textViewFeedback = view.findViewById(R.id.tv_feedback);
        tvfollowers = view.findViewById(R.id.tvfollowers);
        textViewFollow = view.findViewById(R.id.tvfollow);
        recyclerViewTeam = view.findViewById(R.id.recylerview_team);
        recyclerViewPackages = view.findViewById(R.id.recyclerview_package);
        recyclerViewGetfeedback = view.findViewById(R.id.recyclerview_feedback);
        relativeLayoutFbLink = view.findViewById(R.id.rlConsultantDetailNewFbLink);
        relativeLayoutWebsiteLink = view.findViewById(R.id.rlConsultantDetailNewWebsiteLink);
        relativeLayoutYoutubeLink = view.findViewById(R.id.rlConsultantDetailNewYoutubeLink);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        tv_MoreFeedback = view.findViewById(R.id.tv_MoreFeedback);
        rl_moreFeedback = view.findViewById(R.id.rl_moreFeedback);
        textViewTitle = (TextView) view.findViewById(R.id.tv_title);
        textViewSkip = (TextView) view.findViewById(R.id.tv_skip);
        imageback = (ImageView) view.findViewById(R.id.img);
        ratingBar = view.findViewById(R.id.ratingbarConsultantDetailNewRate);
        buttonSubmit = (AppCompatButton) view.findViewById(R.id.btConsultantDetailNewSubmit);
        textViewCropName = view.findViewById(R.id.tvConsultantDetailNewConsultantCropName);
        textViewConsultantName = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailNewConsultantName);
        textViewEducation = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailNewConsultantEducation);
        textViewExperience = view.findViewById(R.id.tvConsultantDetailNewConsultantExperience);
        textViewMobileNo = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailNewConsultantMobileNo);
        textViewMobileNo1 = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailNewConsultantAltMobileNo);
        textViewEmailId = view.findViewById(R.id.tvConsultantDetailNewConsultantEmailId);
        textViewDistrictName = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailNewConsultantDistrictName);
        textViewAddress = view.findViewById(R.id.tvConsultantDetailNewConsultantAddress);
        textViewDetail = view.findViewById(R.id.tvConsultantDetailNewConsultantDetail);
        textViewFamringType = view.findViewById(R.id.farmingType);
        textViewFulldetails = view.findViewById(R.id.tvConsultantDetailNewConsultantFullDetail);
        imageViewConsultantPhoto = (AppCompatImageView) view.findViewById(R.id.ivConsultantDetailNewConsultantImage);
        textViewCompanyname = view.findViewById(R.id.tvConsultantDetailNewConpanyName);

    }
}
