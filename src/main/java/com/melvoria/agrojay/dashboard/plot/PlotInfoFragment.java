/*
 * Shows the details of one plot from values stored in shared preferences, lets the user rate the
 * plot's consultant, and holds a dialog for editing a plot's planting data. onCreateView styles
 * the host PlotActivity's action bar, binds views in initialization, loads stored values in
 * getData and writes them to the views in setData before the click listeners are attached. The
 * rating dialog checks for a non-blank message and a non-zero rating, posts JSON with Volley and
 * records the review as done when the response code is "0". The edit dialog fills a crop-stage
 * spinner from the local crop-stage store, validates its inputs and sends them through Retrofit,
 * refreshing the shown date and age on success. Dialogs and callbacks share many fields, so each
 * dialog reassigns the widgets its own listeners later read.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropStage;
import com.melvoria.agrojay.bean.CropStages;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropstages;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * PlotInfoFragment is used to show the plot information i.e. selected plot
 * information full.
 */
public class PlotInfoFragment extends Fragment {
    /**
     * Log tag used when the plot-update request fails.
     */
    private static final String TAG = "PlotInfoFragment";

    /**
     * Consultant section; onCreateView hides it when the stored consultant id is "1" or the
     * consultant status is "Wait" or "Pending", and shows it otherwise.
     */
    RelativeLayout rl_consultantDetails;
    private AppCompatTextView textViewMyPlotName, textViewMyPlotRefNo, textViewMyPlotCropGroup,
            textViewMyPlotCrop, textViewMyPlotSoilType, textViewMyPlotWaterSource, textViewMyPlotTotalArea, tv_lagvaddate,
            textViewPruningDate, textViewAge, textViewPlantationDate, textViewCompanyname,
            textViewMyPlotLatitude, textViewMyPlotLongitude;
    /**
     * Label above the date field; onCreateView picks its text from the crop group id.
     */
    AppCompatTextView textViewMyPlotPruningDate;

    private AppCompatTextView textViewMyPlot;


    /**
     * Package name, description, duration, price and terms read in getData; the description and
     * terms are HTML shown in Alertdialog.
     */
    public String stringP_Name, stringP_Desc, stringP_Day, stringP_Amount, stringP_Terms;

    private AppCompatEditText editTextPlantationAge, editTextPlotDay;

    /**
     * Plot values read in getData and values gathered from the edit dialog; stringClimateStatus
     * starts as the txt_not string and is replaced by the checked radio button's text.
     */
    private String stringCrop, stringCropGroup, stringSoilType, stringWaterSource, stringTotalArea, stringRefNo, stringPlotId, stringUserId,
            stringName, stringLatitude, stringLongitude, stringCropStage, stringPlanationDate,
            stringAge, stringPlantAge, stringClimateStatus, stringExpectedIncome, stringHarvestingdate,
            stringPruningDate, stringPlotDay, stringCSID, CROPID;
    /**
     * CSID holds the crop stage picked in the edit spinner, and CropgruopId decides which date
     * label is shown.
     */
    String stringCropName, stringCropDate, stringCropStagee, CSID, CropgruopId;

    ArrayAdapter<String> arrayAdapterCropStages;
    /**
     * CropStageNAme is set together with CSID on a spinner pick and saved under "CS_NAME" on
     * submit.
     */
    String CropStageNAme, sharesPreCSID;
    Validations validations;
    /**
     * stringRatingTask is sent as the TASK value of the rating request, and stringMessage is
     * filled from the feedback box just before sending.
     */
    String stringMessage = "", stringRatingTask = "add";

    /**
     * Package card texts and the link that opens the plot edit screen.
     */
    AppCompatTextView tv_packageName, tv_packageDay, tv_packagePrice, tv_plotUpdate;

    AppCompatEditText editTextMessage;
    AppCompatRatingBar ratingBarFeedback;
    AppCompatButton buttonDoRating, buttonConsultantDetail;
    private AppCompatButton buttonSubmit;
    /**
     * Rating dialog, kept in a field so the submit listener dismisses the instance that was shown.
     */
    private Dialog dialog;
    /**
     * Progress dialog for the plot update; every callback branch dismisses it.
     */
    private ProgressDialog prog;
    RatingBar ratingBarConsultant;

    private ImageView imageViewcancelimg;

    private AppCompatSpinner spinnerCropStage;
    private AppCompatRadioButton radioButtonYesNo;
    private RadioGroup radioGroupClimate;
    CardView cv_packageinfo;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Spinner entries for the edit dialog; index 0 is always the SELECT hint, so entry i maps to
     * cropStage item i - 1.
     */
    private ArrayList<String> stringsArrayListforCropstage;
    ArrayList<String> stringsArraynewListforCropstage;

    /**
     * Holds the last picked plantation date across date picker openings; it starts at the moment
     * the fragment is created.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Preset label texts; showEditPlotInfoDialog takes a parameter also named Pruningdate, which
     * hides this field inside that method.
     */
    String Pruningdate = "छाटणी दिनांक", LagvadDate = "लागवड दिनांक ";
    AppCompatTextView textViewHarvestingdate, textViewExpectedIncome, textViewConsultantName;

    /**
     * Consultant id, rating, review status and company name from getData; the review status is
     * compared with "Yes" and "No".
     */
    String stringConsultantIdSh = "", stringConsultantRatingSh = "", stringReviewStatus = "", stringCompanyname = "";


    private List<CropStages.DATA> arrayListCropStages = new ArrayList<>();
    /**
     * Crop stages for the chosen crop, replaced by the store's result each time the edit dialog
     * opens.
     */
    private ArrayList<CropStage> cropStage = new ArrayList<>();
    private ArrayList<CropStage> cropStag = new ArrayList<>();
    String stringConsultantName = "";

    /**
     * Builds the screen in a fixed order: action bar styling, view binding, reading preferences,
     * filling views, then package card, labels, listeners and consultant visibility.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_plot_info, viewGroup, false);

        // Consultant id and status are read in their own connect/close pair before the main
        // preference read, because they are only needed for the visibility choice at the end.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        String consultStatus = sharedPreferenceManager.getString("stringConsultantId");
        String statusConsultant = sharedPreferenceManager.getString("MYPLOT_CONSULTANT_STATUS");
        sharedPreferenceManager.closeDB();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ((PlotActivity) getActivity()).getSupportActionBar().show();
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.PLOT_INFO));
        ((PlotActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((PlotActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow is scaled to 25 by 25 pixels and tinted black so it shows on the white
        // bar; the cast needs left_arrow to be a bitmap drawable.
        Bitmap back_icon = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(back_icon, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        ((PlotActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(d);

        // The title is wrapped in a span that covers its full length, so it is drawn in black on
        // the white background.
        SpannableString s = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);
        // initialization must come first because it creates sharedPreferenceManager, which getData
        // uses, and getData must come before setData, which reads the fields it fills.
        initialization(view);
        getData();
        setData();
        // Package card views are looked up here, after setData, so the empty-name check below runs
        // on values already loaded.
        cv_packageinfo = (CardView) view.findViewById(R.id.cvv);
        tv_packageName = (AppCompatTextView) view.findViewById(R.id.tv_packageName);
        tv_packageDay = (AppCompatTextView) view.findViewById(R.id.tv_packageDay);
        tv_packagePrice = (AppCompatTextView) view.findViewById(R.id.tv_packagePrice);

        // The card is hidden when the package name is empty or is the text "null"; its texts are
        // still set below even when hidden.
        if (stringP_Name.equals("") || stringP_Name.equals(null) || stringP_Name.equals("null")) {
            cv_packageinfo.setVisibility(View.GONE);
        }
        tv_packageName.setText(stringP_Name);
        tv_packageDay.setText(stringP_Day);
        tv_packagePrice.setText(stringP_Amount);

        // Tapping the card shows the package description and terms in a dialog.
        cv_packageinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alertdialog(stringP_Desc, stringP_Terms);

            }
        });

        // Crop group "1" gets the chatni_date label; every other group id, including an empty one,
        // gets lagvad_date.
        if (CropgruopId.equals("1")) {
            textViewMyPlotPruningDate.setText(getResources().getString(R.string.chatni_date));
        } else {
            textViewMyPlotPruningDate.setText(getResources().getString(R.string.lagvad_date));
        }

        // "Yes" hides the rating button and "No" shows it; any other value leaves the visibility
        // set in the layout.
        if (stringReviewStatus.equalsIgnoreCase("Yes")) {
            buttonDoRating.setVisibility(View.GONE);
        } else if (stringReviewStatus.equalsIgnoreCase("No")) {
            buttonDoRating.setVisibility(View.VISIBLE);
        }
        // Default climate status, sent if the user never checks a radio button in the edit dialog.
        stringClimateStatus = getActivity().getString(R.string.txt_not);

        // Listeners are attached only after initialization has bound the buttons they use.
        clickListener();
        // A consultant id of "1" hides the section whatever the status; otherwise only "Wait" and
        // "Pending" hide it.
        if (consultStatus.equals("1")) {
            rl_consultantDetails.setVisibility(View.GONE);
        } else {
            if (statusConsultant.equals("Wait")) {
                rl_consultantDetails.setVisibility(View.GONE);
            } else if (statusConsultant.equals("Pending")) {
                rl_consultantDetails.setVisibility(View.GONE);
            } else {
                rl_consultantDetails.setVisibility(View.VISIBLE);

            }
        }

        return view;
    }

    /**
     * Shows the package description and terms, each rendered from HTML, in a centred full-width
     * dialog that closes only through its cancel button or close icon.
     */
    private void Alertdialog(String stringP_Desc, String stringP_Terms) {
        // A local final dialog so the two close listeners dismiss this instance and not the rating
        // dialog field.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_MinWidth);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.package_detail);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the screen behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // Width is set after setContentView so the dialog spans the screen while its height
        // follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Back presses and taps outside do not close it, so the two listeners below are the only
        // ways out.
        dialog.setCancelable(false);
        AppCompatTextView tv_Description = dialog.findViewById(R.id.tv_Description);
        AppCompatTextView tv_Termsandcondition = dialog.findViewById(R.id.tv_Termsandcondition);
        AppCompatImageView img_closeDialog = dialog.findViewById(R.id.img_closeDialog);

        // Html.fromHtml turns tags in the stored text into styled text, so markup is shown as
        // formatting and not as raw tags.
        Spanned des = Html.fromHtml(stringP_Desc);
        Spanned terms = Html.fromHtml(stringP_Terms);
        tv_Description.setText(des);
        tv_Termsandcondition.setText(terms);

        Button cancel = dialog.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        img_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }

    /**
     * <p>clickListener</p>
     * <p>Click Listener to handle some click events</p>
     */
    private void clickListener() {
        // Opens the rating dialog, passing R.style.DialogTheme as its window animation style.
        buttonDoRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialog1(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

        buttonConsultantDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The consultant details fragment is added over content_plot and put on the back
                // stack, so Back removes it and shows this screen again; add keeps this fragment's
                // view underneath.
                getFragmentManager().beginTransaction().add(R.id.content_plot, new ConsultantDetailInPlotInfoFragment()).addToBackStack(null).commit();
            }
        });

        tv_plotUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit link opens PloteditActivity and leaves this screen in place, while the
                // menu item also finishes PlotActivity.
                Intent i = new Intent(getContext(), PloteditActivity.class);
                startActivity(i);
            }
        });
    }


    /**
     * <p>buildDialog1</p>
     * <p>Build dialog to submit rating to the consultant.</p>
     *
     * @param resourceId as int
     * @param message    as string
     */
    private void buildDialog1(int resourceId, String message) {
        // The dialog is given the full screen width in pixels and a height that wraps its content.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels * 1;
        // Assigned to the field so the submit listener dismisses this instance.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.fragment_feedback);
        dialog.setCancelable(true);
        // resourceId is a style whose window animations play when the dialog opens and closes.
        dialog.getWindow().getAttributes().windowAnimations = resourceId;

        // The rounded background is inset by 20 pixels on each side, leaving a margin around the
        // card.
        InsetDrawable insetDrawable = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialog.getWindow().setBackgroundDrawable(insetDrawable);

        dialog.show();

        // The user id is read again each time the dialog opens, so the request uses the value
        // stored at that moment.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // Looked up after show; buttonSubmit is the same field the edit dialog uses, so it points
        // at whichever dialog opened last.
        buttonSubmit = (AppCompatButton) dialog.findViewById(R.id.btFeedbackSubmit);
        editTextMessage = (AppCompatEditText) dialog.findViewById(R.id.etFeedbackMessage);
        ratingBarFeedback = (AppCompatRatingBar) dialog.findViewById(R.id.rbFeedbackRating);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order: check the message, copy it into stringMessage, then check the rating
                // before sending.
                if (isValidFeedback()) {
                    getDatafeedback();

                    // The rating is sent as text, for example 3.5 stars becomes "3.5".
                    String stringRatingFeedback = String.valueOf(ratingBarFeedback.getRating());
                    String stringCheckRating = String.valueOf(0.0);


                    // Zero stars gives "0.0", which matches the check, so a toast is shown and the
                    // dialog stays open; any non-zero rating is sent.
                    if ((String.valueOf(ratingBarFeedback.getRating())).equals(stringCheckRating)) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.RATING_FAILURE), Toast.LENGTH_SHORT).show();

                    } else {
                        //making call of web service here
                        webserviceCall(stringConsultantIdSh, stringRatingFeedback, stringMessage, stringUserId, stringPlotId, stringRatingTask);

                        // The dialog closes as soon as the request is queued; the outcome is
                        // reported later by a toast.
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * <p>getDatafeedback</p>
     * <p>To get data from views for giving feedback or rating.</p>
     */
    private void getDatafeedback() {
        // Copies the typed feedback into the field that webserviceCall receives.
        stringMessage = editTextMessage.getText().toString();
    }

    /**
     * <p>isValidFeedback</p>
     * <p>checks validation before giving feedback or rating</p>
     *
     * @return boolean
     */
    private Boolean isValidFeedback() {
        // A blank message forces the soft keyboard open, puts an error on the box and focuses it,
        // returning false; any other text passes.
        validations = new Validations();
        if (validations.isBlank(editTextMessage)) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextMessage.setError(getActivity().getResources().getString(R.string.consultant_feedback_msg));
            editTextMessage.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * <p>webserviceCall</p>
     * <p>webservice call to post rating.</p>
     *
     * @param stringConsultantId as string
     * @param stringRating       as string
     * @param stringMsg          as string
     * @param stringUserId       as string
     * @param stringPlotId       as string
     * @param stringRatingTask   as string
     */
    private void webserviceCall(String stringConsultantId, String stringRating, String stringMsg, String stringUserId, String stringPlotId, String stringRatingTask) {
        // Without a connection only a toast is shown and nothing is sent.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // Request body with consultant, rating, review text, user, plot and task; if a put
            // fails the stack trace is printed and the request still goes out with the fields put
            // so far.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("RATING", stringRating);
                jsonObject.put("REVIEW", stringMsg);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("TASK", stringRatingTask);

            } catch (JSONException J) {
                J.printStackTrace();
            }

            // Volley posts the JSON and calls the listeners on the main thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    "https://api.farmapp.example/api/GetConsultant", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        Log.e("consultant review ", jsonObject.toString());
                        // getString throws JSONException when a key is missing; the catch below
                        // only prints it, so no toast is shown in that case.
                        String stringRatingMessage = jsonObject.getString("ResponseMessage");
                        String stringRatingCode = jsonObject.getString("ResponseCode");

                        // Response code "0" means the rating was stored: the button is hidden and
                        // REVIEW_STATUS is saved as "Yes"; any other code shows the server's
                        // message.
                        if (stringRatingCode.equalsIgnoreCase("0")) {
                            buttonDoRating.setVisibility(View.GONE);
                            // The app's context, as the screen may be left before the reply.
                            sharedPreferenceManager = new SharedPreferenceManager(AppController.getContext());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REVIEW_STATUS", "Yes");
                            sharedPreferenceManager.closeDB();
                            // The fragment may be detached when the reply arrives, so the toast is
                            // skipped when there is no activity.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), getResources().getString(R.string.rating_sucess), Toast.LENGTH_LONG).show();

                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), stringRatingMessage, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            // The request is queued through the app-wide AppController queue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        }
        else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * <p>initialization</p>
     * <p>initialized all the views</p>
     *
     * @param rootView as view
     */
    private void initialization(View rootView) {
        // Binds the main layout's views; onCreateView calls it before getData and setData, which
        // fill these views.
        rl_consultantDetails = (RelativeLayout) rootView.findViewById(R.id.rl_consultantDetails);
        tv_plotUpdate = (AppCompatTextView) rootView.findViewById(R.id.tv_plotUpdate);

        textViewHarvestingdate = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoharvesting);
        textViewExpectedIncome = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoexpectingIncome);
        textViewConsultantName = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoDoConsultantName);
        buttonDoRating = (AppCompatButton) rootView.findViewById(R.id.btPlotInfoDoRating);
        buttonConsultantDetail = (AppCompatButton) rootView.findViewById(R.id.btPlotInfoConsultantDetail);
        ratingBarConsultant = (RatingBar) rootView.findViewById(R.id.ratingbarMyPlotInfoConsultantRate);
        textViewCompanyname = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoDoCompanyName);
        textViewMyPlotName = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoName);
        textViewMyPlotRefNo = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoReferenceNo);
        textViewMyPlotCropGroup = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoCropGroup);
        textViewMyPlotCrop = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoCrop);
        textViewMyPlotSoilType = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoSoilType);
        textViewMyPlotWaterSource = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoWaterSoure);
        textViewMyPlotTotalArea = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoTotalArea);
        textViewMyPlotPruningDate = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotPruningDate);
        textViewPruningDate = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoPruningDate);
        textViewAge = (AppCompatTextView) rootView.findViewById(R.id.tvMyPlotInfoAge);

        // New lists are made each time the view is created, so entries from an earlier view are
        // not carried over.
        cropStage = new ArrayList<>();
        cropStag = new ArrayList<>();
        // This manager instance is reused by getData, the edit dialog, the spinner listener and
        // the update callback.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        stringsArrayListforCropstage = new ArrayList<String>();
        stringsArraynewListforCropstage = new ArrayList<String>();

    }

    /**
     * <p>getData</p>
     * <p>read shared prefrences</p>
     */
    private void getData() {
        //read shared preferences
        sharedPreferenceManager.connectDB();
        // Every key is read inside one connectDB/closeDB pair; "stringCsName" fills two fields and
        // "stringReview" is read twice with the same result.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringName = (sharedPreferenceManager.getString("stringPlotName"));
        stringRefNo = sharedPreferenceManager.getString("stringReferenceNo");
        stringCropGroup = sharedPreferenceManager.getString("stringCropgroupName");
        stringCrop = sharedPreferenceManager.getString("stringCropName");
        stringSoilType = sharedPreferenceManager.getString("stringTypeSoil");
        stringWaterSource = sharedPreferenceManager.getString("stringSourceWater");
        stringTotalArea = sharedPreferenceManager.getString("stringTotalArea");
        stringLatitude = sharedPreferenceManager.getString("stringLatitude");
        stringLongitude = sharedPreferenceManager.getString("stringLongitude");
        stringCropName = sharedPreferenceManager.getString("stringCsName");
        stringCropStagee = sharedPreferenceManager.getString("stringCsName");
        stringPlotDay = sharedPreferenceManager.getString("stringplotDay");
        stringAge = sharedPreferenceManager.getString("stringAge");
        stringPruningDate = sharedPreferenceManager.getString("stringPruningDate");
        stringCSID = sharedPreferenceManager.getString("stringCs_Id");
        CROPID = sharedPreferenceManager.getString("stringCropId");
        CropgruopId = sharedPreferenceManager.getString("stringCropGroupId");
        stringConsultantName = sharedPreferenceManager.getString("stringCName");
        stringConsultantIdSh = sharedPreferenceManager.getString("stringConsultantId");
        stringConsultantRatingSh = sharedPreferenceManager.getString("stringRating");
        stringReviewStatus = sharedPreferenceManager.getString("stringReview");
        // Package values used by the card and by Alertdialog.
        stringP_Name = sharedPreferenceManager.getString("stringP_Name");
        stringP_Amount = sharedPreferenceManager.getString("stringP_Amount");
        stringP_Day = sharedPreferenceManager.getString("stringP_Day");
        stringP_Desc = sharedPreferenceManager.getString("stringP_Des");
        stringP_Terms = sharedPreferenceManager.getString("stringP_Terms");
        stringReviewStatus = sharedPreferenceManager.getString("stringReview");
        stringCompanyname = sharedPreferenceManager.getString("C_COMPANYNAME");
        stringHarvestingdate = sharedPreferenceManager.getString("HARVESTING_DAY");
        stringExpectedIncome = sharedPreferenceManager.getString("EXPECTED_OUTPUT");

        sharedPreferenceManager.closeDB();
    }

    /**
     * <p>setData</p>
     * <p>set shared preferences for displaying data on views</p>
     */
    private void setData() {
        // The company name is shown after the companyname label unless the stored text is "null",
        // in which case a dash is shown.
        if (!stringCompanyname.equals("null") && !stringCompanyname.equals(null) && stringCompanyname != null) {
            textViewCompanyname.setText(getResources().getString(R.string.companyname) + stringCompanyname);
        } else {
            textViewCompanyname.setText("-");
        }

        textViewMyPlotName.setText(stringName);
        textViewMyPlotRefNo.setText(stringRefNo);
        textViewMyPlotCropGroup.setText(stringCropGroup);
        textViewMyPlotCrop.setText(stringCrop);
        textViewMyPlotSoilType.setText(stringSoilType);
        textViewMyPlotWaterSource.setText(stringWaterSource);
        textViewMyPlotTotalArea.setText(stringTotalArea);
        textViewHarvestingdate.setText(stringHarvestingdate);
        textViewExpectedIncome.setText(stringExpectedIncome);
        //consultant Name and rating set here
        Float rating = Float.parseFloat(stringConsultantRatingSh);
        ratingBarConsultant.setRating(rating);
        textViewPruningDate.setText(stringPruningDate);
        textViewAge.setText(stringAge);
        // The consultant name is shown after the consulatnt_name label text.
        textViewConsultantName.setText(getResources().getString(R.string.consulatnt_name) + stringConsultantName);
        textViewPruningDate.getText().toString();
        textViewAge.getText().toString();
    }

    /**
     * <p>showEditPlotInfoDialog</p>
     * <p>dialog to show plot information for editing</p>
     *
     * @param Pruningdate as string
     */
    private void showEditPlotInfoDialog(String Pruningdate) {
        // Builds the plot edit dialog: fields prefilled from stored values, a crop-stage spinner,
        // climate radio buttons and a date picker, with submit sending the update.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_edit_plot, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        // findViewById on an AlertDialog only finds views after show has created its content, so
        // the lookups must come after this call.
        dialog.show();
        imageViewcancelimg = (ImageView) dialog.findViewById(R.id.plotUpdate_cancelimg);
        textViewPlantationDate = (AppCompatTextView) dialog.findViewById(R.id.tvEditPlotDialogPlantationDate);
        tv_lagvaddate = (AppCompatTextView) dialog.findViewById(R.id.tv_lagvaddate);

        editTextPlantationAge = (AppCompatEditText) dialog.findViewById(R.id.etEditPlotDialogPlantationAge);
        spinnerCropStage = (AppCompatSpinner) dialog.findViewById(R.id.spEditPlotDialogPlantationCropStage);
        buttonSubmit = (AppCompatButton) dialog.findViewById(R.id.btnEditPlotDialogPlantationSubmit);
        radioGroupClimate = (RadioGroup) dialog.findViewById(R.id.rgEditPlotDialogPlantationClimate);


        editTextPlotDay = (AppCompatEditText) dialog.findViewById(R.id.etEditPlotDialogPlotDay);

        // The label comes from the parameter, and the date, age and plot day are prefilled from
        // the values getData read.
        tv_lagvaddate.setText(Pruningdate);
        textViewPlantationDate.setText(stringPruningDate);
        editTextPlantationAge.setText(stringAge);
        editTextPlotDay.setText(stringPlotDay);


        // Reads the last saved crop stage id into sharesPreCSID.
        sharedPreferenceManager.connectDB();
        sharesPreCSID = sharedPreferenceManager.getString("CSID");
        sharedPreferenceManager.getInt("ID");
        sharedPreferenceManager.closeDB();

        // The list is cleared and the hint put back at index 0, so opening the dialog again does
        // not duplicate entries.
        stringsArrayListforCropstage.clear();
        stringsArrayListforCropstage.add(0, getResources().getString(R.string.SELECT));

        //getting crop stage list here
        DataSourceCropstages dataSourceCropstages = DataSourceCropstages.getInstance(getActivity());
        dataSourceCropstages.open();
        cropStage.clear();
        // Loads the crop stages for the plot's crop id; the spinner entries below follow this
        // list's order.
        cropStage = dataSourceCropstages.getRecordsByID(CROPID);
        dataSourceCropstages.close();

        for (CropStage cs : cropStage) {
            stringsArrayListforCropstage.add(cs.CS_NAME);
        }

        // Position 0 is the hint: it is drawn grey and disabled so it cannot be picked from the
        // drop-down.
        arrayAdapterCropStages = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringsArrayListforCropstage) {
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
                if (position == 0) {
                    return false;
                } else {
                    return true; }
            }
        };

        arrayAdapterCropStages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCropStage.setAdapter(arrayAdapterCropStages);
        arrayAdapterCropStages.notifyDataSetChanged();

        spinnerCropStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // ArrayAdapter item ids equal positions, so stringCropStage gets the position as
                // text.
                stringCropStage = String.valueOf(spinnerCropStage.getSelectedItemId());
                // position 0 is the "select" hint, so list entries are shifted by one
                int selectedCropId = pos - 1;
                // The spinner also reports position 0 when first shown; the guard skips it so CSID
                // keeps its previous value. Example: position 3 gives cropStage index 2.
                if ((selectedCropId) >= 0) {
                    CSID = cropStage.get(selectedCropId).getCS_ID();
                    CropStageNAme = cropStage.get(selectedCropId).getCS_NAME();
                    int cval = spinnerCropStage.getSelectedItemPosition();

                    sharedPreferenceManager.connectDB();
                    // Saves the spinner position, hint offset included, under "ID".
                    sharedPreferenceManager.setInt("ID", cval);
                    sharedPreferenceManager.closeDB();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The checked radio button's text becomes the climate status sent with the update.
        radioGroupClimate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                radioButtonYesNo = (AppCompatRadioButton) dialog.findViewById(selectedId);
                stringClimateStatus = radioButtonYesNo.getText().toString();
            }
        });

        // A picked date is written into myCalendar and then shown through updateLabel.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLabel();
            }
        };

        textViewPlantationDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on myCalendar's date, which is the last picked date or the
                // fragment's creation time.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // On valid input the fields are copied, the update is sent, and the crop stage, age and
        // date are saved locally right away, before the server replies.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    getPlantData();

                    webserviceUpdatePlot(stringUserId, stringPlotId, stringLatitude, stringLongitude, stringPlanationDate, stringPlantAge, CSID, stringPlotDay, stringClimateStatus);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CSID", CSID);
                    sharedPreferenceManager.setString("CS_NAME", CropStageNAme);
                    sharedPreferenceManager.setString("AGE", stringPlantAge);
                    sharedPreferenceManager.setString("PRUNING_DATE", stringPlanationDate);
                    sharedPreferenceManager.closeDB();
                    dialog.dismiss();
                }
            }
        });

        imageViewcancelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * <p>updateLabel</p>
     * <p>date picker dialog</p>
     */
    private void updateLabel() {

        // Formats as two-digit month, two-digit day and four-digit year separated by slashes;
        // Locale.US keeps the digits ASCII.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        textViewPlantationDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * <p>isValid</p>
     * <p>checks validation for updated entered plot information</p>
     *
     * @return boolean
     */
    private boolean isValid() {

        // Checks run in order and the first failure stops the rest: date, age present, age
        // numeric, crop stage picked, plot day present.
        Validations validations = new Validations();
        if (((textViewPlantationDate.getText().equals("")))) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_PRUNING_DATE), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(editTextPlantationAge)) {
            editTextPlantationAge.requestFocus();
            editTextPlantationAge.setError(getResources().getString(R.string.SELECT_PLOT_AGE));
            return false;
        } else if (!editTextPlantationAge.getText().toString().matches("[0-9]{1,9}") || Integer.parseInt(editTextPlantationAge.getText().toString()) <= 0) {
            editTextPlantationAge.requestFocus();
            editTextPlantationAge.setError(getResources().getString(R.string.SELECT_PLOT_DAY));
            return false;
        } else if (getResources().getString(R.string.SELECT).equals(spinnerCropStage.getSelectedItem())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_STAGE), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(editTextPlotDay)) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPlotDay.requestFocus();
            editTextPlotDay.setError(getResources().getString(R.string.SELECT_PLOT_DAY));
            return false;

        }
        return true;
    }

    /**
     * <p>getPlantData</p>
     * <p>get plot information for updation</p>
     */
    private void getPlantData() {

        // Copies the edit dialog's date, age and plot day into the fields passed to
        // webserviceUpdatePlot.
        stringPlanationDate = textViewPlantationDate.getText().toString();
        stringPlantAge = editTextPlantationAge.getText().toString();
        stringPlotDay = editTextPlotDay.getText().toString();


    }

    /**
     * <p>webserviceUpdatePlot</p>
     * <p>webservice to update plot information</p>
     *
     * @param stringUserId       as string
     * @param stringPlotId       as string
     * @param stringLatitude     as string
     * @param stringLongitude    as string
     * @param stringPlanationDate as string
     * @param stringPlantAge     as string
     * @param stringCSID         as string
     * @param stringPlotDay      as string
     * @param stringClimateStatus as string
     */
    private void webserviceUpdatePlot(String stringUserId, String stringPlotId, String stringLatitude, String stringLongitude, String stringPlanationDate, String stringPlantAge, String stringCSID, String stringPlotDay, String stringClimateStatus) {
        // The parameters hide the fields of the same names; the callback refers to the fields
        // through PlotInfoFragment.this where it updates views.
        final RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // A non-cancelable progress dialog stays up until a callback dismisses it.
            prog = new ProgressDialog(getActivity());
            prog.setMessage("अपडेट करत आहोत");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();
            // Retrofit runs the call off the main thread and delivers onResponse or onFailure back
            // on the main thread.
            Call<ServiceResponse> call = apiService.PostPlotUpdate(stringUserId, stringPlotId, stringLatitude, stringLongitude, stringPlanationDate, stringPlantAge, stringCSID, stringPlotDay, stringClimateStatus);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                    // A non-2xx HTTP reply only dismisses the progress dialog, with no message
                    // shown.
                    if (response.isSuccessful()) {

                        ServiceResponse serviceResponse = response.body();
                        String status = serviceResponse.getResponseCode();
                        String message = serviceResponse.getResponseMessage();

                        // Code "0" means the update was stored: the new values are saved and the
                        // date and age views are refreshed; otherwise the server's message is
                        // shown.
                        if (status.equalsIgnoreCase("0")) {
                            prog.dismiss();
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PRUNING_DATE", stringPlanationDate);
                            sharedPreferenceManager.setString("LATITUDE", stringLatitude);
                            sharedPreferenceManager.setString("LONGITUDE", stringLongitude);
                            sharedPreferenceManager.setString("CS_ID", stringCSID);
                            sharedPreferenceManager.setString("AGE", stringPlantAge);
                            sharedPreferenceManager.closeDB();
                            // Uses the fields, which getPlantData filled with the same values
                            // passed in as parameters.
                            textViewPruningDate.setText(PlotInfoFragment.this.stringPlanationDate);
                            textViewAge.setText(PlotInfoFragment.this.stringPlantAge);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), getResources().getString(R.string.update_success), Toast.LENGTH_LONG).show();

                        } else {
                            prog.dismiss();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        prog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // A network or parsing failure dismisses the progress dialog and is logged,
                    // with no toast.
                    prog.dismiss();
                    Log.i(TAG + " error", t.toString());
                }
            });
        } else {
            // When offline, any progress dialog left from an earlier update is dismissed before
            // the toast.
            if (prog != null) {
                prog.dismiss();
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the plot edit menu item to the action bar.
        inflater.inflate(R.menu.plotedit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit:
                // Opens PloteditActivity and finishes PlotActivity, so Back from the edit screen
                // does not return here.
                Intent intent = new Intent(getActivity(), PloteditActivity.class);
                startActivity(intent);
                ((PlotActivity) getActivity()).finish();
                break;
        }
        // Returns true for every item id, so each selection counts as handled here.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Makes sure the edit item is visible whenever the menu is prepared.
        MenuItem item = menu.findItem(R.id.menu_edit);
        if (item != null) {
            item.setVisible(true);
        }

    }
}
