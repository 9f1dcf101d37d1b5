/*
 * Shows a consultant's profile from values stored earlier under fixed keys in
 * SharedPreferenceManager, and lets the user follow or unfollow that consultant. onCreateView
 * binds the views through Inilization, reads each field between connectDB and closeDB, fills the
 * text views, rating bar and photo, and then attaches click handlers. The follow label also holds
 * the follow state: its text picks the task that WebserviceFollow sends, and only a successful
 * server reply flips the label and changes the follower count shown. The three link rows open
 * their stored address in another app, or show a toast when no address is stored.
 */
package com.melvoria.agrojay.FPO;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields hold copies of the stored values, made once when the view is created. The
 * click handlers read these copies later instead of reading the store again.
 */
public class BuyerDetailsFragment extends Fragment {
    RatingBar ratingBar;
    AppCompatTextView textViewFulldetails, tvfollowers, textViewCompanyname;
    AppCompatTextView textViewConsultantName, textViewEducation, textViewDetails;
    AppCompatTextView textViewMobileNo, textViewAltMobNo, textViewEmailId;
    AppCompatTextView textViewDiastrictName, textViewAddress, textViewExperience, textViewFollow, tvViewCount, textViewFamingtype;
    AppCompatTextView textViewViewer;
    AppCompatImageView imageViewConsultantPhoto;
    RelativeLayout relativeLayoutFbLink, relativeLayoutWebsiteLink, relativeLayoutYoutubeLink;
    String stringCompanyName = "";
    /**
     * Read in its own connectDB/closeDB pass and sent as USER_ID in each follow request.
     */
    String UserId = "";
    String stringConsultantId = "", stringConsultantName = "", stringConsultantMobileNo = "";
    String stringConsultantAltMobNo = "", stringConsultantEmail = "", stringConsultantAddress = "";
    String stringConsultantExperience = "", stringConsultantDetail = "", stringConsultantEducation = "", stringConsultantPhoto = "";
    String stringYoutubeLink;
    String stringConsultantshortDetail = " ";
    String stringConsultantDistrictName = "";
    String stringFbLink = "", stringWebsiteLink = "";
    String stringRating = "";
    String stringReviewStatus = "";
    String stringFollowStatus = "";
    String stringFollowCount = "";
    String stringFarmingtype = "";
    String stringVisitorCount = "";

    /**
     * Created in Inilization, so onCreateView has to call Inilization before its first connectDB.
     */
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buyer_details, container, false);
        // Has to run first, because it binds every view field and creates sharedPreferenceManager,
        // and the lines below use both.
        Inilization(view);
        // The reads are bracketed by connectDB and closeDB; the same pair is used again further
        // down for USER_ID.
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
        textViewEducation.setText(stringConsultantEducation);
        textViewDetails.setText(stringConsultantshortDetail);
        textViewExperience.setText(stringConsultantExperience);
        textViewDiastrictName.setText(stringConsultantDistrictName);
        textViewAddress.setText(stringConsultantAddress);
        tvfollowers.setText(stringFollowCount);
        // The raw stored status shown here is replaced below by "Following" or "Follow" once the
        // status has been checked.
        textViewFollow.setText(stringFollowStatus);
        textViewFamingtype.setText(stringFarmingtype);
        textViewFulldetails.setText(stringConsultantDetail);
        textViewCompanyname.setText(stringCompanyName);
        // For example, a stored count of "25" shows as "25 " followed by the viewers string
        // resource.
        textViewViewer.setText(stringVisitorCount + " " + getResources().getString(R.string.viewers));
        textViewConsultantName.setText(stringConsultantName);


        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // A stored rating such as "3.5" fills three and a half stars. An empty or non-numeric
        // value throws NumberFormatException and null throws NullPointerException; both are
        // caught, and the bar keeps its layout rating.
        try {
            Float rating = Float.parseFloat(stringRating);
            ratingBar.setRating(rating);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact value "Yes" counts as following. Any other value, including null, shows
        // "Follow" and leaves the label in its layout color.
        if (stringFollowStatus != null && stringFollowStatus.equals("Yes")) {
            textViewFollow.setText("Following");
            textViewFollow.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            textViewFollow.setText("Follow");
        }
        textViewFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text, not a stored flag, decides the task: "Following" sends Delete
                // and any other text sends ADD. The label changes only after a successful reply,
                // so the next tap sends the opposite task only once the previous one has
                // succeeded.
                if (textViewFollow.getText().toString().equals("Following")) {
                    // The current count is parsed from the displayed text and passed along; text
                    // that is not a plain integer, such as "" or "null", counts as 0.
                    int count = BuyerdetailsActivity.parseFollowerCount(tvfollowers.getText().toString());
                    WebserviceFollow(stringConsultantId, UserId, "Delete", count);
                } else {
                    int count = BuyerdetailsActivity.parseFollowerCount(tvfollowers.getText().toString());
                    WebserviceFollow(stringConsultantId, UserId, "ADD", count);
                }
            }
        });
        try {
            // An empty photo value loads the bundled drawable. Any other value is loaded as a URL,
            // with that drawable as the placeholder. A null value throws on equals and is caught,
            // which leaves the image view as laid out.
            if (stringConsultantPhoto.equals("")) {
                Picasso.with(getActivity()).load(R.drawable.myagrow_battuk).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            } else {
                Picasso.with(getActivity()).load(stringConsultantPhoto).placeholder(R.drawable.myagrow_battuk).into(imageViewConsultantPhoto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        relativeLayoutFbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Stored text "null" (in any case) or "" shows the not-available toast. A null
                    // field throws on the first comparison, and the outer catch then shows the
                    // same toast.
                    if (stringFbLink.equalsIgnoreCase("null") || stringFbLink.equalsIgnoreCase(null) || stringFbLink.equalsIgnoreCase("") || stringFbLink == null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // If starting the activity fails, for example with
                            // ActivityNotFoundException when no app handles the address, the error
                            // is caught and printed and no toast is shown.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringFbLink));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });
        relativeLayoutWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the same checks and fallbacks as the Facebook row, including the outer
                    // catch that shows the toast when the field is null.
                    if (stringWebsiteLink.equalsIgnoreCase("null") || stringWebsiteLink.equalsIgnoreCase(null) || stringWebsiteLink.equalsIgnoreCase("") || stringWebsiteLink == null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringWebsiteLink));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        relativeLayoutYoutubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Unlike the other two rows, these comparisons are case-sensitive, so text
                    // such as "NULL" is not matched here and is parsed as an address.
                    if (stringYoutubeLink.equals("null") || stringYoutubeLink.equals(null) || stringYoutubeLink.equals("") || stringYoutubeLink == null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringYoutubeLink));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Posts USER_ID, CONSULTANT_ID and TASK ("ADD" or "Delete") to the follow endpoint. count is
     * the follower number shown at the time of the tap, and the new number is computed from it
     * locally rather than read from the reply. With no connection, only a toast appears and
     * nothing is sent.
     */
    private void WebserviceFollow(String consulnatId, String userId, final String task, final int count) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CONSULTANT_ID", consulnatId);
                jsonObject.put("TASK", task);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farm-portal.example/api/FollowConsultant", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Both fields are read with getString, which throws JSONException when a
                        // field is missing. The catch then skips every view update, so a reply
                        // that lacks either field is handled like a failed one.
                        String statusCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // A screen left before the reply has nothing to update.
                        if (statusCode.equals("0") && isAdded()) {
                            if (task.equals("ADD")) {
                                // For example, a shown count of 12 becomes 13 after ADD and 11
                                // after Delete. The result is not bounded, so Delete on a shown 0
                                // gives -1.
                                int Count = count + 1;
                                textViewFollow.setText("Following");
                                textViewFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                                tvfollowers.setText(String.valueOf(Count));
                                Toast.makeText(getActivity(), getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                            } else if (task.equals("Delete")) {
                                int Count = count - 1;
                                textViewFollow.setText("Follow");
                                tvfollowers.setText(String.valueOf(Count));
                                textViewFollow.setTextColor(getResources().getColor(R.color.black));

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
            // Hands the request to the app-wide queue in AppController. Volley delivers the reply
            // later on the main thread, after onClick has returned, which lets the listener update
            // views directly.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every view field by id from the inflated layout and creates the
     * SharedPreferenceManager that onCreateView reads the stored values through.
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
        textViewViewer = (AppCompatTextView) view.findViewById(R.id.tvViewerCount);
        relativeLayoutFbLink = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailFbLink);
        relativeLayoutWebsiteLink = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailWebsiteLink);
        relativeLayoutYoutubeLink = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailYoutubeLink);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

    }
}
