/*
 * Shows a consultant's profile from values saved in SharedPreferenceManager and lets the signed-in
 * user follow or unfollow that consultant. onCreateView first binds the views and creates the
 * preference manager through Inilization, then reads the saved values and fills the screen. It
 * also wires click handlers for following and for the three external links. The text of the follow
 * label holds the follow state: a click reads it to choose the task, WebserviceFollow posts that
 * task, and a reply with code "0" updates the label and the follower count. No network call is
 * made until the user taps the label.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.FPO.BuyerdetailsActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold the bound views and the profile strings. Most strings start as "" and are filled in
 * onCreateView before any click handler can run.
 */
public class MyDetailsFragment extends Fragment {

    AppCompatTextView textViewAddress, textViewEducation, textViewExperience, textViewDetails, textViewDiastrictName, textViewConsultantName, textViewEmailId, textViewAltMobNo;
    AppCompatTextView textViewMobileNo, textViewCompanyname, textViewFamingtype, textViewFulldetails, textViewFollow, tvfollowers, textViewViewer;
    AppCompatImageView imageViewConsultantPhoto;
    RelativeLayout relativeLayoutFbLink, relativeLayoutWebsiteLink, relativeLayoutYoutubeLink;
    RatingBar ratingBar;
    SharedPreferenceManager sharedPreferenceManager;
    String stringCompanyName = "";
    String UserId = "";
    String stringConsultantId = "";
    String stringConsultantName = "";
    String stringConsultantMobileNo = "";
    String stringConsultantAltMobNo = "";
    String stringConsultantEmail = "";
    String stringConsultantAddress = "";
    String stringConsultantExperience = "";
    String stringConsultantDetail = "";
    String stringConsultantshortDetail = " ";
    String stringConsultantEducation = "";
    String stringConsultantPhoto = "";
    String stringConsultantDistrictName = "";
    String stringFbLink = "";
    /**
     * Unlike its neighbours, this field starts as null until onCreateView assigns it from the
     * saved "ConsultantYoutubeLink" value.
     */
    String stringYoutubeLink;
    String stringWebsiteLink = "";
    String stringRating = "";
    String stringReviewStatus = "";
    String stringFollowStatus = "";
    String stringFollowCount = "";
    String stringFarmingtype = "";
    String stringVisitorCount = "";
    AppCompatTextView tvViewCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_details, container, false);
        // This call must come first, since it creates sharedPreferenceManager; calling connectDB
        // before it would throw a NullPointerException.
        Inilization(view);

        // Every saved value below is read between this connectDB and the closeDB that follows.
        sharedPreferenceManager.connectDB();

        stringCompanyName = sharedPreferenceManager.getString("CompanyName");
        stringConsultantId = sharedPreferenceManager.getString("CONSULANT_ID");
        stringConsultantName = sharedPreferenceManager.getString("ConsultantName");
        stringConsultantMobileNo = sharedPreferenceManager.getString("ConsultantMobileNo");
        stringConsultantAltMobNo = sharedPreferenceManager.getString("ConsultantAltMobNo");
        stringConsultantEmail = sharedPreferenceManager.getString("ConsultantEmail");
        stringConsultantAddress = sharedPreferenceManager.getString("ConsultantADDress");
        stringConsultantExperience = sharedPreferenceManager.getString("ConsultantExperience");
        stringConsultantDetail = sharedPreferenceManager.getString("ConsultantDetail");
        stringConsultantshortDetail = sharedPreferenceManager.getString("ConsultantShortDetail");
        stringConsultantEducation = sharedPreferenceManager.getString("ConsultantEducation");
        stringConsultantPhoto = sharedPreferenceManager.getString("ConsultantPhoto");
        stringConsultantDistrictName = sharedPreferenceManager.getString("ConsultantDistrictName");
        stringWebsiteLink = sharedPreferenceManager.getString("ConsultantWebsiteLink");
        stringYoutubeLink = sharedPreferenceManager.getString("ConsultantYoutubeLink");
        stringFbLink = sharedPreferenceManager.getString("ConsultantFbLink");
        stringRating = sharedPreferenceManager.getString("RATING");
        stringReviewStatus = sharedPreferenceManager.getString("REVIEW_STATUS");
        stringFollowCount = sharedPreferenceManager.getString("ConsultantFollower");
        stringFollowStatus = sharedPreferenceManager.getString("ConsultantFollowStatus");
        stringFarmingtype = sharedPreferenceManager.getString("FarmingType");
        stringVisitorCount = sharedPreferenceManager.getString("VISITORCOUNT");


        sharedPreferenceManager.closeDB();

        textViewConsultantName.setText(stringConsultantName);
        textViewEducation.setText(stringConsultantEducation);
        textViewDetails.setText(stringConsultantshortDetail);
        textViewExperience.setText(stringConsultantExperience);
        textViewDiastrictName.setText(stringConsultantDistrictName);
        textViewAddress.setText(stringConsultantAddress);
        tvfollowers.setText(stringFollowCount);
        // The label is set from the raw saved status here, but the follow check below always
        // replaces it with "Following" or "Follow".
        textViewFollow.setText(stringFollowStatus);
        textViewFamingtype.setText(stringFarmingtype);
        textViewFulldetails.setText(stringConsultantDetail);
        textViewCompanyname.setText(stringCompanyName);

        // The visitor count and the localized viewers text are joined by one space, so a saved
        // count of "42" shows as "42 " followed by the R.string.viewers text.
        textViewViewer.setText(stringVisitorCount +" "+getResources().getString(R.string.viewers));


        // A second connect and close pair reads only USER_ID, which is sent as the follower in
        // every follow request.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");

        sharedPreferenceManager.closeDB();


        // Float.parseFloat throws on an empty, non-numeric or null rating; the catch leaves the
        // bar at its layout default. A saved "3.5" becomes setRating(3.5f).
        try {

            Float rate = Float.parseFloat(stringRating);
            ratingBar.setRating(rate);

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The match is exact and case-sensitive, so only "Yes" counts as following; null, "yes" or
        // "" show "Follow". The else branch keeps the layout's text colour.
        if (stringFollowStatus != null && stringFollowStatus.equals("Yes")) {


            textViewFollow.setText("Following");

            textViewFollow.setTextColor(getResources().getColor(R.color.colorAccent));


        } else {


            textViewFollow.setText("Follow");


        }

        // The task depends on the label text, so the strings "Following" and "Follow" used here
        // must stay identical to those set in the response handler.
        textViewFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (textViewFollow.getText().toString().equals("Following")) {

                    // The count is taken from the followers label rather than the saved string, so
                    // it already includes any follow or unfollow done earlier on this screen.
                    int count = BuyerdetailsActivity.parseFollowerCount(tvfollowers.getText().toString());

                    WebserviceFollow(stringConsultantId, UserId, "Delete", count);


                } else {

                    int count = BuyerdetailsActivity.parseFollowerCount(tvfollowers.getText().toString());
                    WebserviceFollow(stringConsultantId, UserId, "ADD", count);


                }

            }
        });


        // An empty photo value loads the bundled drawable. Any other value is loaded as a URL,
        // with the same drawable shown until it arrives. A null value makes equals throw, and the
        // catch then leaves the image view unset.
        try {


            if (stringConsultantPhoto.equals("")) {

                Picasso.with(getActivity()).load(R.drawable.myagrow_battuk).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            } else {

                Picasso.with(getActivity()).load(stringConsultantPhoto).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // The Facebook link opens in an ACTION_VIEW intent only when it is neither empty nor the
        // text "null" in any case. Otherwise a toast says the link is unavailable.
        relativeLayoutFbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // If stringFbLink is null, the first equalsIgnoreCase throws a
                    // NullPointerException, and the outer catch shows the same unavailable toast.
                    if (!stringFbLink.equalsIgnoreCase("null") && !stringFbLink.equalsIgnoreCase(null) && !stringFbLink.equalsIgnoreCase("") && stringFbLink != null) {


                        // This inner catch handles a failing startActivity, such as when no app
                        // can handle the URI. In that case nothing is shown to the user.
                        try {

                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringFbLink));
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {


                        Toast.makeText(getActivity(), getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {


                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();

                }


            }
        });


        // The website link follows the same checks and toast logic as the Facebook link, with its
        // own unavailable message.
        relativeLayoutWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    if (!stringWebsiteLink.equalsIgnoreCase("null") && !stringWebsiteLink.equalsIgnoreCase(null) && !stringWebsiteLink.equalsIgnoreCase("") && stringWebsiteLink != null) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringWebsiteLink));
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        Toast.makeText(getActivity(), getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();

                }
            }
        });


        // The YouTube check uses case-sensitive equals, so only the exact lowercase "null" is
        // treated as missing. A null field is caught by the outer catch, which shows the toast.
        relativeLayoutYoutubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (!stringYoutubeLink.equals("null") && !stringYoutubeLink.equals(null) && !stringYoutubeLink.equals("") && stringYoutubeLink != null) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringYoutubeLink));
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        Toast.makeText(getActivity(), getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();

                }
            }
        });


        return view;
    }


    /**
     * Sends one follow change for this consultant. The task is "ADD" or "Delete", and count is the
     * follower count shown before the change. The parameters are final so the response listener
     * can use them. When no connection is reported, only a toast is shown and no request is
     * queued.
     */
    private void WebserviceFollow(final String stringConsultantId, final String userId, final String task, final int count) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // The request body carries USER_ID, CONSULTANT_ID and TASK. If a put fails, the
            // exception is only logged and the request is still sent with whatever keys were
            // added.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("TASK", task);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Volley posts the JSON body and delivers the parsed JSON reply to this listener on
            // the main thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://consultants.example/api/FollowConsultant", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // getString throws JSONException when either key is absent. The catch
                        // below then leaves the label and count unchanged.
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        // "0" means the server accepted the change; update the follower count locally,
                        // unless the screen was left before the reply
                        if (responseCode.equals("0") && isAdded()) {

                            // For "ADD", the shown count is raised by one, so a label of "12"
                            // becomes "13". The label switches to "Following" in the accent
                            // colour, and a thank-you toast appears.
                            if (task.equals("ADD")) {

                                int addcount = count + 1;
                                textViewFollow.setText("Following");
                                textViewFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                                tvfollowers.setText(String.valueOf(addcount));
                                Toast.makeText(getActivity(), getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                // An empty message with what 0 goes to the static handler
                                // ProductcategoryActivity.handlerhomeBlog. That handler must be
                                // non-null here, or the call throws outside the JSONException
                                // catch.
                                ProductcategoryActivity.handlerhomeBlog.sendEmptyMessage(0);

                            } else if (task.equals("Delete")) {
                                // For "Delete", the shown count drops by one, so "13" becomes
                                // "12". The label returns to "Follow" in black, and no toast is
                                // shown.
                                int removecount = count - 1;
                                textViewFollow.setText("Follow");
                                tvfollowers.setText(String.valueOf(removecount));
                                textViewFollow.setTextColor(getResources().getColor(R.color.black));
                                ProductcategoryActivity.handlerhomeBlog.sendEmptyMessage(0);


                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {

                // A network or server error is ignored. The label and count keep their earlier
                // values, so the user can tap again.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // The request goes on the app-wide AppController queue and is answered later on its
            // own. That is why the success path checks isAdded before touching views.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {


            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Looks up each view by id and casts it to the type the layout must declare for that id. It
     * also creates the SharedPreferenceManager from the host activity, which is attached while
     * onCreateView runs.
     */
    private void Inilization(View view) {
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbarConsultantDetailConsultantRate);
        tvfollowers = (AppCompatTextView) view.findViewById(R.id.tvfollowers);
        textViewFollow = (AppCompatTextView) view.findViewById(R.id.tvfollow);
        textViewFulldetails = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantFullDetail);
        textViewConsultantName = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantName);
        textViewEducation = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantEducation);
        textViewDetails = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantDetail);
        textViewMobileNo = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantMobileNo);
        textViewAltMobNo = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantAltMobileNo);
        textViewEmailId = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantEmailId);
        textViewDiastrictName = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantDistrictName);
        textViewAddress = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantAddress);
        textViewExperience = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailConsultantExperience);
        imageViewConsultantPhoto = (AppCompatImageView) view.findViewById(R.id.ivConsultantDetailConsultantImage);
        textViewFamingtype = (AppCompatTextView) view.findViewById(R.id.tv_farmingtype);
        textViewCompanyname = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailCompanynameName);
        textViewViewer =  (AppCompatTextView) view.findViewById(R.id.tvViewerCount);
        relativeLayoutFbLink = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailFbLink);
        relativeLayoutWebsiteLink = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailWebsiteLink);
        relativeLayoutYoutubeLink = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailYoutubeLink);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
    }
}
