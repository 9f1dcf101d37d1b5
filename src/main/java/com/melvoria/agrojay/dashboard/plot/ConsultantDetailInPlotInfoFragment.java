/*
 * Shows one consultant's profile inside the plot screen and, when the view is created, loads three
 * things from web services: the profile, a short feedback list and the consultant's packages.
 * onCreateView reads the user and consultant ids from SharedPreferenceManager, sends the three
 * Volley requests, and sets click handlers that dial, email or open links using the string fields
 * that the profile response fills in. The integer AllFeedback routes the shared feedback request.
 * At 0 its rows go to the fragment's list, capped at five. At 1, set when the "more" text opens a
 * dialog, every row goes to the dialog's list and the flag drops back to 0. The response listeners
 * write fields and views directly, so initialization must run before any request is sent.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantfeedbackAdapter;
import com.melvoria.agrojay.adapter.ConsultantpackagenAdapter;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.ConsultantDetailInPlotInfo;
import com.melvoria.agrojay.bean.Consultantfeedback;
import com.melvoria.agrojay.bean.Consultantpackage;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a PlotActivity, because onCreateView casts getActivity() to it to style the
 * action bar. Parsed profile values are kept in string fields, so listeners set up before the
 * profile response arrives read the latest values when tapped, or "" if it has not arrived yet.
 */
public class ConsultantDetailInPlotInfoFragment extends Fragment {

    //Create object of feedback adapter and feedback list
    ConsultantfeedbackAdapter consultantfeedbackAdapter;
    /**
     * Holds the feedback rows of whichever list is active. The main path appends to it, while the
     * dialog path first replaces it with a new empty list.
     */
    ArrayList<Consultantfeedback> consultantfeedbackslist;
    /**
     * Holds the last object built by ParseData. Each call assigns a fresh object, so entries
     * already in the list are separate objects and are not overwritten.
     */
    Consultantfeedback consultantfeedback;

    /**
     * Rebuilt over consultantpackageArrayList on every successful package response.
     */
    ConsultantpackagenAdapter consultantpackageAdapter;

    /**
     * Each successful package response appends to this list and nothing here clears it, so a
     * second response would add its rows after the first.
     */
    ArrayList<Consultantpackage> consultantpackageArrayList;
    Consultantpackage consultantpackage;

    //Create object for recycle view and relative layout
    RecyclerView recyclerViewGetfeedback, recyclerViewPackages, recycle_allFeedback;
    /**
     * rl_moreFeedback is made visible only when a feedback response has more than five rows. The
     * other layouts are tap targets whose listeners are set in clickListener.
     */
    RelativeLayout rl_moreFeedback, relativeLayoutFacebook, relativeLayoutYoutube, relativeLayoutWebsite, relativeLayoutMobileNo, relativeLayoutMobileNoOptional, relativeLayoutEmail;
    /**
     * A new manager is created each time a response sets an adapter, because a RecyclerView needs
     * its own layout manager before it can show rows.
     */
    LinearLayoutManager linearLayoutManager, linearLayoutManagerpackage;

    //Create object for toolbar and title
    Toolbar toolbar;
    /**
     * Tapping it opens the all-feedback dialog with the company name as its header.
     */
    AppCompatTextView tv_MoreFeedback;

    //Create object of string class
    String stringUserId = "";
    /**
     * Both ids are read from shared preferences in onCreateView, and the dialog's feedback request
     * reuses them later.
     */
    String stringConsultantId = "";

    //Create object of textView
    AppCompatTextView textViewConsultantName, textViewEducation, textViewMobileNo, textViewMobileNoOptional, textViewEmail, textViewCompanyname, textViewDistrictName, textViewAddress, textViewExperience, textViewAboutConsultant, textViewaboutconsultant_moreinfo;

    //Create object of ArrayList class
    ArrayList<ConsultantDetailInPlotInfo> arrayListConsultant= new ArrayList<ConsultantDetailInPlotInfo>();

    //Create object of String class
    String stringConsultantName = "";
    /**
     * Each profile string starts as "" and is overwritten from the first DATA entry of the profile
     * response. Until then, every contact and link listener sees "" and shows its not-available
     * toast.
     */
    String stringEducation = "";
    String stringFacebook = "";
    String stringYoutube = "";
    String stringWebsite = "";
    String stringMobileNo = "";
    String stringMobileNoOptional = "";
    String stringEmail = "";
    String stringDistrictName = "";
    String stringAddress = "";
    String stringExperience = "";
    String stringAboutConsultant = "";
    String stringRating = "";
    String stringImage = "";
    String stringCompany = "";
    String stringAboutMoreinfoConsultant = "";

    //Create object of SharedpreferenceManager
    SharedPreferenceManager sharedPreferenceManager;

    //Create object of transparentproresdialog class
    public TransparentProgressDialog pd;
    ProgressBar progressBar;

    //Create object of CircularImageView
    CircleImageView circleImageViewProfile;

    //Create object of RatingBar
    RatingBar ratingBar;
    /**
     * Routing flag for feedback responses. At 0, rows go to recyclerViewGetfeedback, capped at
     * five. At 1, all rows go to the recycler passed in by the dialog. The flag is set back to 0
     * once a successful response has been handled in dialog mode.
     */
    int AllFeedback=0;

    /**
     * Empty public no-argument constructor, which the framework uses when it recreates the
     * fragment after a configuration change or process restart.
     */
    public ConsultantDetailInPlotInfoFragment() {

    }

    /**
     * Builds the view, styles the host's action bar, then starts loading. Order matters:
     * initialization creates pd and sharedPreferenceManager, and webserviceGetConsultant calls
     * pd.show() immediately, so the requests must come after it.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_consultant_detail_in_plot_info, container, false);

        PlotAdapter.plotadapterFlag = 0;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ((PlotActivity) getActivity()).getSupportActionBar().setTitle("सल्लागार तपशील");
        ((PlotActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((PlotActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The resource is cast to BitmapDrawable, so left_arrow must be a bitmap; a vector
        // drawable would throw ClassCastException here. The bitmap is scaled to 25 by 25 pixels
        // and tinted black to serve as the up arrow.
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        ((PlotActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(d);
        // Wraps the title just set in a span that colors every character black, from index 0 to
        // the title's length, then sets it back on the bar.
        SpannableString spannableString = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(spannableString);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3);

        // Both lists are created before any request is sent, so the response listeners always have
        // a list to append to.
        consultantfeedbackslist = new ArrayList<Consultantfeedback>();
        consultantpackageArrayList = new ArrayList<Consultantpackage>();
        // Makes the framework call onPrepareOptionsMenu for this fragment, which hides the edit
        // item.
        setHasOptionsMenu(true);
        initialization(view);

        //Read the stored ids and load the consultant detail, feedback and packages
        sharedPreferenceManager.connectDB();
        // Reads both ids between connectDB and closeDB and keeps them in fields, so the dialog can
        // send its own feedback request later without opening the preferences again.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        sharedPreferenceManager.closeDB();

        // The three requests go out together and their responses can arrive in any order, since
        // each one fills its own views. The first feedback call passes recycle_allFeedback, but
        // with AllFeedback at 0 that argument is not read; rows go to recyclerViewGetfeedback
        // instead. The package call asks for crop group "1".
        webserviceGetConsultant(stringConsultantId, stringUserId);
        WebserviceGetFeesback(stringConsultantId,stringUserId,recycle_allFeedback);
        WebserviceGetPackage(stringConsultantId, "1", stringUserId);
        clickListener();
        tv_MoreFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the company name from the profile response. If the user taps before that
                // response arrives, the dialog header shows an empty string.
                AllertdialogforAllFeedbacksee(stringCompany);

            }
        });
        return view;
    }

    /**
     * Opens a full-width dialog for all feedback. Its views are looked up from the dialog after
     * show(), its RecyclerView is stored in recycle_allFeedback, and the feedback request is sent
     * again in dialog mode so every row is listed there.
     */
    public void AllertdialogforAllFeedbacksee(String company)
    {
        // The MinWidth device-default dialog theme is used, and the title bar is removed before
        // setContentView, which the window feature request needs to come before.
        Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.allfeeback_see);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit by ANDing with its complement, so any other window flags
        // stay as they were.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // Width is set to fill the screen and height to the content, after the attributes above
        // are applied.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCancelable(true);
        recycle_allFeedback=(RecyclerView) dialog.findViewById(R.id.recycle_allFeedback);
        AppCompatButton btn=(AppCompatButton)dialog.findViewById(R.id.btn_ok);

        AppCompatTextView tvCompanyname = dialog.findViewById(R.id.tvCompanyname);
        tvCompanyname.setText(company);



        // The flag is set after the request is queued. This still works because Volley delivers
        // the response later on the main thread, so the listener reads AllFeedback as 1 and sends
        // every row to this dialog's recycler.
        WebserviceGetFeesback(stringConsultantId,stringUserId, recycle_allFeedback);
        AllFeedback=1;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the dialog. recycle_allFeedback keeps pointing at its
                // recycler until the next dialog replaces it.
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true when CALL_PHONE is granted to this process or its caller. Both call listeners
     * use it to decide between asking for permission and showing the confirmation dialog.
     */
    private boolean doesUserHaveCallStoragePermission()
    {
        String permission = Manifest.permission.CALL_PHONE;
        int res = getActivity().checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks one permission through ActivityCompat. If it is not granted, asks for the permissions
     * listed in IConstant.ACCESS_PHONE with request code 2. This fragment does not override
     * onRequestPermissionsResult, so after granting, the user taps the number again to call.
     */
    private static void verifyCallPermissions(Activity activity) {
        // Check whether the permission is granted
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have call permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_PHONE, 2);
        }
    }

    //Click listener here
    private void clickListener() {

        // Each listener reads its string field at tap time, so values written later by the profile
        // response are the ones used. A call needs three things in order: a usable number,
        // CALL_PHONE granted, and Yes in the confirmation dialog. When the permission is missing,
        // the tap only triggers the request and does nothing else.
        relativeLayoutMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A number counts as absent when it is empty or the text "null" in any letter
                // case, so "NULL" also leads to the not-available toast.
                if (!stringMobileNo.equalsIgnoreCase("") && !stringMobileNo.equalsIgnoreCase("null") && !stringMobileNo.equalsIgnoreCase(null) && stringMobileNo != null) {
                    if (!doesUserHaveCallStoragePermission())
                    {
                        verifyCallPermissions(getActivity());
                    }
                    else
                    {
                        // The confirmation dialog uses the app name as its title. The negative
                        // button has no listener, so choosing it only closes the dialog.
                        new AlertDialog.Builder(getActivity())
                                .setIcon(R.drawable.splash_battuk)
                                .setTitle(R.string.app_name)
                                .setMessage(getResources().getString(R.string.CALL_ALERT_MESSAGE))
                                .setPositiveButton(getResources().getString(R.string.CALL_ALERT_YES), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // ACTION_CALL starts the call straight away without
                                        // showing the dialer, which is why CALL_PHONE is checked
                                        // before this point.
                                        String uri = "tel:" + stringMobileNo;
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse(uri));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("नाही", null)
                                .show();

                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.MOBILE_NO_NOT_AVAILABLE), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow as the main number, applied to the second number, which comes from C_MOB1.
        relativeLayoutMobileNoOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!stringMobileNoOptional.equalsIgnoreCase("") && !stringMobileNoOptional.equalsIgnoreCase("null") && !stringMobileNoOptional.equalsIgnoreCase(null) && stringMobileNoOptional != null) {
                    if (!doesUserHaveCallStoragePermission())
                    {
                        verifyCallPermissions(getActivity());
                    }
                    else
                    {
                        new AlertDialog.Builder(getActivity())
                                .setIcon(R.drawable.splash_battuk)
                                .setTitle(R.string.app_name)
                                .setMessage(getResources().getString(R.string.CALL_ALERT_MESSAGE))
                                .setPositiveButton(getResources().getString(R.string.CALL_ALERT_YES), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        String uri = "tel:" + stringMobileNoOptional;
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse(uri));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("नाही", null)
                                .show();

                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.MOBILE_NO_NOT_AVAILABLE), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens an email composer only when the address is present. The mailto data limits
        // ACTION_SENDTO to apps that handle email, and EXTRA_EMAIL repeats the address alongside
        // an empty subject.
        relativeLayoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!stringEmail.equalsIgnoreCase("") && !stringEmail.equalsIgnoreCase("null") && !stringEmail.equalsIgnoreCase(null) && stringEmail != null) {

                    String to = stringEmail;
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.setData(Uri.parse("mailto:" + to));
                    startActivity(email);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.EMAIL_NOT_AVAILABLE), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each of the three link listeners opens its stored text as a URI with ACTION_VIEW. Any
        // exception from startActivity, such as no app able to handle the URI, is caught and
        // printed, so a tap on such a link leaves the screen unchanged.
        relativeLayoutFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!stringFacebook.equalsIgnoreCase("null") && !stringFacebook.equalsIgnoreCase(null) && !stringFacebook.equalsIgnoreCase("") && stringFacebook != null) {

                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("" + stringFacebook));
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // An empty or "null" link shows a toast specific to that link type; the
                    // website and YouTube listeners below use their own strings in the same way.
                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_facebook_notavailable_link), Toast.LENGTH_SHORT).show();
                }
            }
        });

        relativeLayoutWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!stringWebsite.equalsIgnoreCase("null") && !stringWebsite.equalsIgnoreCase(null) && !stringWebsite.equalsIgnoreCase("") && stringWebsite != null) {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("" + stringWebsite));
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_website_notavailable_link), Toast.LENGTH_SHORT).show();
                }
            }
        });

        relativeLayoutYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!stringYoutube.equalsIgnoreCase("null") && !stringYoutube.equalsIgnoreCase(null) && !stringYoutube.equalsIgnoreCase("") && stringYoutube != null) {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("" + stringYoutube));
                        startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.consultant_youtube_notavailable_link), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Requests the consultant's packages by POST, with paging and search values in the body and
     * the ids in the query. On ResponseCode "0", each DATA entry is parsed and appended, then a
     * new adapter and layout manager are set on recyclerViewPackages. Any other code, a JSON error
     * or a network error leaves the list unchanged.
     */
    private void WebserviceGetPackage(final String consultid, String cropGroupId_id, final String userId) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // CITY_ID is always 1 here. consultid, cropGroupId_id and userId are joined into the
            // query as they are, so they must be plain id text.
            String URL = "https://api.farmconsult.example/api/Feedback_adn_Package/" + consultid + "?CITY_ID=" + "1" + "&CROPGROUP_ID=" + cropGroupId_id + "&USER_ID=" + userId;

            final JSONObject jsonObject = new JSONObject();
            try {
                // The body asks for rows 1 to 10 with the search word "none", and every value is
                // sent as a string.
                jsonObject.put("START", "1");
                jsonObject.put("END", "10");
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responsecode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");

                                // Only the exact string "0" counts as success here, whereas the
                                // profile request compares ignoring case.
                                if (responsecode.equals("0")) {

                                    JSONArray NameJSonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < NameJSonArray.length(); i++) {
                                        consultantpackageArrayList.add(ParsePackageData(NameJSonArray.getJSONObject(i)));
                                    }
                                    // The adapter gets the whole accumulated list, so rows
                                    // appended by earlier responses stay visible.
                                    consultantpackageAdapter = new ConsultantpackagenAdapter(consultantpackageArrayList, getActivity());
                                    linearLayoutManagerpackage = new LinearLayoutManager(getActivity());
                                    recyclerViewPackages.setLayoutManager(linearLayoutManagerpackage);
                                    recyclerViewPackages.setAdapter(consultantpackageAdapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }
            );

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest1);
        } else {
            // When offline, nothing is sent and the package list stays empty.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a Consultantpackage from one DATA entry, storing it in the consultantpackage field
     * and also returning it. getString throws for a missing key, and the catch still returns the
     * object. For example, if PACKAGE_DESC were missing, PACKAGE_ID, PACKAGE_AMT and PACKAGE_DAYS
     * would be set and the later fields left at their defaults.
     */
    private Consultantpackage ParsePackageData(JSONObject NameJSonArray) {
        consultantpackage = new Consultantpackage();
        try {

            consultantpackage.PACKAGE_ID = NameJSonArray.getString("PACKAGE_ID");
            consultantpackage.PACKAGE_AMT = NameJSonArray.getString("PACKAGE_AMT");
            consultantpackage.PACKAGE_DAYS = NameJSonArray.getString("PACKAGE_DAYS");
            consultantpackage.PACKAGE_DESC = NameJSonArray.getString("PACKAGE_DESC");
            consultantpackage.PACKAGE_NAME = NameJSonArray.getString("PACKAGE_NAME");
            consultantpackage.PACKAGE_TC = NameJSonArray.getString("PACKAGE_TC");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantpackage;
    }


    /**
     * Sends the feedback request and routes its rows by AllFeedback. Unlike WebserviceGetPackage,
     * the URL carries no CROPGROUP_ID. recycleView is read only on the dialog path.
     */
    private void WebserviceGetFeesback(final String consultid, final String userId, final RecyclerView recycleView) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            String URL = "https://api.farmconsult.example/api/Feedback_adn_Package/" + consultid + "?CITY_ID=" + "1" + "&USER_ID=" + userId;

            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "10");
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responsecode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");

                                if (responsecode.equals("0")) {

                                    JSONArray NameJSonArray = response.getJSONArray("DATA");
                                    // In dialog mode the previous list is replaced, so the dialog
                                    // shows only this response's rows and the main list is not
                                    // appended to.
                                    if(AllFeedback==1)
                                    {
                                        // The dialog lists every feedback, so start from an empty list
                                        consultantfeedbackslist = new ArrayList<Consultantfeedback>();
                                    }
                                    // In main mode only indices 0 to 4 are added. With 8 rows,
                                    // rows 0 to 4 are kept and rl_moreFeedback is shown because 8
                                    // > 5. With 5 rows, all are kept and it is hidden. With 0
                                    // rows, the loop body never runs and the visibility stays as
                                    // it was.
                                    for (int i = 0; i < NameJSonArray.length(); i++) {
                                        if(AllFeedback==1)
                                        {
                                            consultantfeedbackslist.add(ParseData(NameJSonArray.getJSONObject(i)));
                                        }
                                        else if(i<=4) {
                                            consultantfeedbackslist.add(ParseData(NameJSonArray.getJSONObject(i)));
                                        }
                                        // The test depends only on the array length, so every pass
                                        // gives the same result. Because it sits inside the loop,
                                        // it runs only when DATA has at least one row.
                                        if(NameJSonArray.length()>5)
                                        {
                                            rl_moreFeedback.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            rl_moreFeedback.setVisibility(View.GONE);
                                        }
                                    }
                                    // The flag is reset only on this success path. A dialog
                                    // response with a non-zero code or a JSON error leaves it at
                                    // 1, and the next successful feedback response then takes the
                                    // dialog path.
                                    if(AllFeedback==1)
                                    {
                                        AllFeedback=0;
                                        consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, getActivity());
                                        linearLayoutManager = new LinearLayoutManager(getActivity());
                                        recycleView.setLayoutManager(linearLayoutManager);
                                        recycleView.setAdapter(consultantfeedbackAdapter);
                                    }
                                    else
                                    {
                                        // Main path: binds the capped list to the fragment's own
                                        // recycler.
                                        consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, getActivity());
                                        linearLayoutManager = new LinearLayoutManager(getActivity());
                                        recyclerViewGetfeedback.setLayoutManager(linearLayoutManager);
                                        recyclerViewGetfeedback.setAdapter(consultantfeedbackAdapter);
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
            }
            );

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest1);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a Consultantfeedback from one DATA entry, the same way ParsePackageData does for
     * packages. Each call makes a new object, stores it in consultantfeedback and returns it even
     * when a key is missing. The fields after the missing key stay unset; for example, without
     * PLOT_ID, everything from PROFILE_PHOTO on stays at its default.
     */
    private Consultantfeedback ParseData(JSONObject NameJSonArray) {
        consultantfeedback = new Consultantfeedback();
        try {

            consultantfeedback.CONSULTANT_ID = NameJSonArray.getString("CONSULTANT_ID");
            consultantfeedback.CR_ID = NameJSonArray.getString("CR_ID");
            consultantfeedback.FULL_NAME = NameJSonArray.getString("FULL_NAME");
            consultantfeedback.MOBILE_NO = NameJSonArray.getString("MOBILE_NO");
            consultantfeedback.PLOT_ID = NameJSonArray.getString("PLOT_ID");
            consultantfeedback.PROFILE_PHOTO = NameJSonArray.getString("PROFILE_PHOTO");
            consultantfeedback.RATING = NameJSonArray.getString("RATING");
            consultantfeedback.REG_DATE = NameJSonArray.getString("REG_DATE");
            consultantfeedback.USER_ID = NameJSonArray.getString("USER_ID");
            consultantfeedback.REVIEW = NameJSonArray.getString("REVIEW");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantfeedback;
    }

    /**
     * Loads the profile. It shows pd first and clears arrayListConsultant, so get(0) below always
     * reads this response's entry. Every outcome ends with pd.dismiss(): success, a non-zero code
     * (message toast), a JSON error, a network error (error toast), and no connection.
     */
    private void webserviceGetConsultant(String consultantId, String userId) {
        pd.show();
        arrayListConsultant.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // Sent as GET with both ids in the query and no request body.
            String URL = "https://api.farmconsult.example/api/GetConsultant?CONSULTANT_ID=" + consultantId + "&USER_ID=" + userId;
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("get consultant",response.toString());

                                System.out.println("Response is :" + response);
                                String responseMessage = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");
                                if (responseCode.equalsIgnoreCase("0")) {
                                    // Only the first DATA entry is used. An empty array makes
                                    // getJSONObject(0) throw, and the catch then dismisses pd and
                                    // leaves every field and view as it was.
                                    JSONArray j = response.getJSONArray("DATA");
                                    arrayListConsultant.add(parseObjectConsultant(j.getJSONObject(0)));
                                    // The fields copied here are what the contact listeners, link
                                    // listeners and dialog header read later.
                                    stringConsultantName = arrayListConsultant.get(0).getcName();
                                    stringEducation = arrayListConsultant.get(0).getEducation();
                                    stringFacebook = arrayListConsultant.get(0).getFbLink();
                                    stringYoutube = arrayListConsultant.get(0).getYoutubeLink();
                                    stringWebsite = arrayListConsultant.get(0).getWebsiteLink();
                                    stringMobileNo = arrayListConsultant.get(0).getcMob();
                                    stringMobileNoOptional = arrayListConsultant.get(0).getcMob1();
                                    stringEmail = arrayListConsultant.get(0).getcEmail();
                                    stringDistrictName = arrayListConsultant.get(0).getDistrictName();
                                    stringAddress = arrayListConsultant.get(0).getcAddress();
                                    stringExperience = arrayListConsultant.get(0).getcExperience();
                                    stringAboutConsultant = arrayListConsultant.get(0).getcDetails();
                                    stringAboutMoreinfoConsultant= arrayListConsultant.get(0).getcShortdesc();
                                    stringRating = arrayListConsultant.get(0).getRating();


                                    //Set values into the view used from Model
                                    stringImage = arrayListConsultant.get(0).getPhoto();
                                    stringCompany=arrayListConsultant.get(0).getCompanyname();
                                    System.out.println("Company name :"+stringCompany);
                                    System.out.println("Company name :"+arrayListConsultant.get(0).getC_COMPANYNAME());
                                    try {
                                        // Picasso loads the photo asynchronously and shows the
                                        // placeholder until it arrives. Exceptions thrown while
                                        // building the request are caught, so the rest of the
                                        // profile still fills in.
                                        Picasso.with(getActivity()).load(stringImage).placeholder(R.drawable.splash_battuk).into(circleImageViewProfile);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Rating text that is not a number, such as "" or "null",
                                    // keeps the value at 0. "4.5" is passed to the bar as 4.5f.
                                    Float rating = 0f;
                                    try {
                                        rating = Float.parseFloat(stringRating);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ratingBar.setRating(rating);
                                    textViewConsultantName.setText(stringConsultantName);
                                    textViewEducation.setText(stringEducation);
                                    textViewMobileNo.setText(stringMobileNo);
                                    textViewCompanyname.setText(stringCompany);

                                    // The main number is shown as it is, but the second number and
                                    // the email fall back to "-" when they are empty or "null".
                                    if(!stringMobileNoOptional.equalsIgnoreCase("")&&!stringMobileNoOptional.equalsIgnoreCase("null")&&!stringMobileNoOptional.equalsIgnoreCase(null)&&stringMobileNoOptional!=null)
                                    {
                                        textViewMobileNoOptional.setText(stringMobileNoOptional);
                                    }
                                    else
                                    {
                                        textViewMobileNoOptional.setText("-");
                                    }
                                    if(!stringEmail.equalsIgnoreCase("")&&!stringEmail.equalsIgnoreCase("null")&&!stringEmail.equalsIgnoreCase(null)&&stringEmail!=null)
                                    {
                                        textViewEmail.setText(stringEmail);
                                    }
                                    else
                                    {
                                        textViewEmail.setText("-");
                                    }


                                    textViewDistrictName.setText(stringDistrictName);
                                    textViewAddress.setText(stringAddress);
                                    textViewExperience.setText(stringExperience);
                                    // SHORT_DESC goes to textViewAboutConsultant and C_DETAILS to
                                    // the more-info view.
                                    textViewAboutConsultant.setText(stringAboutMoreinfoConsultant);
                                    textViewaboutconsultant_moreinfo.setText(stringAboutConsultant);
                                    pd.dismiss();
                                } else {
                                    // A non-zero code shows the server's ResponseMessage and
                                    // leaves the previous views untouched.
                                    Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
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
                    // The toast shows the VolleyError's string form.
                    Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
            );

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            // pd was shown at the top of this method before the connectivity check, so the offline
            // branch must dismiss it too.
            pd.dismiss();
        }

    }

    /**
     * Copies one profile JSON object into a ConsultantDetailInPlotInfo by key;
     * webserviceGetConsultant then reads the result through getters. A missing key stops the
     * copying there, because getString throws, and the partly filled object is still returned. For
     * example, without C_EXPERIANCE, the fields from cExperience on stay unset. The experience key
     * is looked up as C_EXPERIANCE.
     */
    public ConsultantDetailInPlotInfo parseObjectConsultant(JSONObject jsonObject) {

        ConsultantDetailInPlotInfo consultantFeedbackHistory = new ConsultantDetailInPlotInfo();
        try {
            consultantFeedbackHistory.row = jsonObject.getString("Row");
            consultantFeedbackHistory.consultantId = jsonObject.getString("CONSULTANT_ID");
            consultantFeedbackHistory.cName = jsonObject.getString("C_NAME");
            consultantFeedbackHistory.cMob = jsonObject.getString("C_MOB");
            consultantFeedbackHistory.cMob1 = jsonObject.getString("C_MOB1");
            consultantFeedbackHistory.cEmail = jsonObject.getString("C_EMAIL");
            consultantFeedbackHistory.cAddress = jsonObject.getString("C_ADDRESS");
            consultantFeedbackHistory.districtId = jsonObject.getString("DISTRICT_ID");
            consultantFeedbackHistory.talukaId = jsonObject.getString("TALUKA_ID");
            consultantFeedbackHistory.cropGroupId = jsonObject.getString("CROPGROUP_ID");
            consultantFeedbackHistory.cExperience = jsonObject.getString("C_EXPERIANCE");
            consultantFeedbackHistory.cDetails = jsonObject.getString("C_DETAILS");
            consultantFeedbackHistory.cShortdesc = jsonObject.getString("SHORT_DESC");
            consultantFeedbackHistory.status = jsonObject.getString("STATUS");
            consultantFeedbackHistory.regDate = jsonObject.getString("REG_DATE");
            consultantFeedbackHistory.districtName = jsonObject.getString("DISTRICT_NAME");
            consultantFeedbackHistory.talukaName = jsonObject.getString("TALUKA_NAME");
            consultantFeedbackHistory.cropGroupName = jsonObject.getString("CROPGROUP_NAME");
            consultantFeedbackHistory.education = jsonObject.getString("EDUCATION");
            consultantFeedbackHistory.photo = jsonObject.getString("PHOTO");
            consultantFeedbackHistory.youtubeLink = jsonObject.getString("YOUTUBE_LINK");
            consultantFeedbackHistory.fbLink = jsonObject.getString("FB_LINK");
            consultantFeedbackHistory.websiteLink = jsonObject.getString("WEBSITE_LINK");
            consultantFeedbackHistory.rating = jsonObject.getString("RATING");
            consultantFeedbackHistory.reviewStatus = jsonObject.getString("REVIEW_STATUS");
            consultantFeedbackHistory.companyname = jsonObject.getString("C_COMPANYNAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantFeedbackHistory;
    }

    /**
     * Creates the progress dialog and the preference manager, and binds the view fields from the
     * inflated layout. The dialog's recycler is not bound here because it belongs to the dialog's
     * layout. Must run before any request or listener setup, since both use these fields.
     */
    private void initialization(View view) {



        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);

        //Initialize and assign variable
        recyclerViewGetfeedback = (RecyclerView) view.findViewById(R.id.recycle);
        recyclerViewPackages = (RecyclerView) view.findViewById(R.id.recycler_view);
        rl_moreFeedback=(RelativeLayout)view.findViewById(R.id.rl_moreFeedback);
        //Initialize and assign variable
        textViewConsultantName = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoConsultantName);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbarConsultantDetailInPlotInfoRate);
        tv_MoreFeedback = (AppCompatTextView) view.findViewById(R.id.tv_MoreFeedback);
        textViewEducation = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoEducation);
        textViewMobileNo = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoMobileNo);
        textViewMobileNoOptional = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoMobileNoOptional);
        textViewEmail = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoEmail);
        textViewCompanyname = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoCompanyname);
        textViewDistrictName = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoDistrictName);
        textViewAddress = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoAddress);
        textViewExperience = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoExperience);
        textViewAboutConsultant = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotInfoAboutConsultant);
        textViewaboutconsultant_moreinfo = (AppCompatTextView) view.findViewById(R.id.tvConsultantDetailInPlotMoreInfoAboutConsultant);
        relativeLayoutFacebook = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailInPlotInfoFacebookLink);
        relativeLayoutYoutube = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailInPlotInfoYoutubeLink);
        relativeLayoutWebsite = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailInPlotInfoWebsiteLink);
        relativeLayoutMobileNo = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailInPlotInfoMobileNo);
        relativeLayoutMobileNoOptional = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailInPlotInfoMobileNoOptional);
        relativeLayoutEmail = (RelativeLayout) view.findViewById(R.id.rlConsultantDetailInPlotInfoEmail);
        circleImageViewProfile = (CircleImageView) view.findViewById(R.id.ivConsultantDetailInPlotInfoConsultantPhoto);
        // Built from the host activity. onCreateView uses it right after this method returns.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());


    }

    /**
     * Called because onCreateView set setHasOptionsMenu(true). It hides the edit item when the
     * menu contains one; the null check covers menus that lack it.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        MenuItem item = menu.findItem(R.id.menu_edit);
        if (item != null)
            item.setVisible(false);
    }

}
