/*
 * Shows a soil report form for the plot and crop whose ids are kept in shared preferences, lets
 * the user pick a sample date from the last twelve months, validates the entries and posts the
 * report through Retrofit. buttonSeeReport fetches the stored report for the same user and plot,
 * fills its first record into the form and locks it, while buttonNewReport clears and unlocks the
 * form again. onCreateView binds the views, reads the ids once and wires every listener, so it
 * must finish before any handler runs. A submit runs in a fixed order: isValid, then getData to
 * copy and convert the field text, then webserviceSoilReport with those values.
 */
package com.melvoria.agrojay.dashboard.plot.report;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.SoilReport;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment moves between two modes through button visibility. In submit mode buttonSubmit and
 * buttonSeeReport are shown and the fields are editable. In view mode buttonNewReport is shown and
 * the fields are disabled and filled from a fetched report. A buttonSeeReport click enters view
 * mode at once. WebserviceoldReport's callbacks go back to submit mode on an empty list, an error
 * code or a failure. A buttonNewReport click goes back to submit mode explicitly.
 */
public class SoilReportFragment extends Fragment {
    /**
     * Red banner for validation messages. isValid and the submit handler show it, and
     * mUpdateTimeTask hides it again five seconds after each show.
     */
    CardView cardViewValidation;
    LinearLayout linearLayoutSoilReport;
    ProgressBar progressBar;
    RelativeLayout relativeLayoutNoInternet;
    private AppCompatButton buttonNewReport;
    private AppCompatButton buttonSeeReport;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringReportId;
    /**
     * Read from shared preferences in onCreateView under the keys USER_ID, CROP_ID, stringPlotId
     * and stringCropGroupId. The user and plot ids go to both web service calls; the crop and crop
     * group ids go only to the submit.
     */
    private String stringUserId;
    private String stringCropId;
    private String stringCropGroupId;
    private String stringPlotId;
    private String stringCropName;
    private String stringLabName;
    /**
     * Sample date as sent to the server, in MM/dd/yyyy. getData derives it from the dd/MM/yyyy
     * text of textViewCalender.
     */
    private String stringCalender;
    /**
     * Together with the measurement strings below, a snapshot of the form text that getData takes
     * just before a submit. webserviceSoilReport receives these values as arguments.
     */
    private String stringSampleNo;
    private String stringSurevyNo;
    private String stringPH;
    private String stringEC;
    private String stringOrganicCarbon;
    private String stringCalCarbonate;
    private String stringNitogen;
    private String stringPhossphurus;
    private String stringPatasium;
    private String stringCalcium;
    private String stringMG;
    private String stringNA;
    private String stringSulpher;
    private String stringFE;
    private String stringZN;
    private String stringCopper;
    private String stringMN;
    private String stringBoron;
    private String stringMolybdenum;
    private String stringCode;
    private String stringMsg;
    private String stringAdminId = "null";
    private String stringStatus = "null";
    private String stringFlag = "null";
    /**
     * Shows the picked sample date as dd/MM/yyyy. isValid requires it to be non-empty and getData
     * parses it back. In view mode it shows DATE_OF_SAMPLE exactly as the server returned it.
     */
    private AppCompatTextView textViewCalender;
    /**
     * Called by the date dialog. It stores the chosen day in myCalendar and redraws
     * textViewCalender through updateLabel.
     */
    private DatePickerDialog.OnDateSetListener date;
    /**
     * Holds the last picked date, so the dialog reopens on that day instead of today. It is
     * created in onCreateView, so it starts over at the current time whenever the view is
     * recreated.
     */
    private Calendar myCalendar;
    private AppCompatImageView imageViewCalender;
    private Validations validations;
    private AppCompatButton buttonSubmit;
    private AppCompatButton buttonUpdate;
    private CardView cardViewSubmit;
    private CardView cardViewUpdate;
    private AppCompatButton UploadPhoto;
    private AppCompatTextView textViewValidation;
    private AppCompatEditText editTextLabName;
    private AppCompatEditText editTextSampleNo;
    private AppCompatEditText editTextSurevyNo;
    private AppCompatEditText editTextPH;
    private AppCompatEditText editTextEC;
    private AppCompatEditText editTextOrganicCarbon;
    private AppCompatEditText editTextCalCarbonte;
    private AppCompatEditText editTextNirtogen;
    private AppCompatEditText editTextPhosspurus;
    private AppCompatEditText editTextPatasium;
    private AppCompatEditText editTextCalcium;
    private AppCompatEditText editTextMG;
    private AppCompatEditText editTextNA;
    private AppCompatEditText editTextSulpher;
    private AppCompatEditText editTextFE;
    private AppCompatEditText editTextZN;
    private AppCompatEditText editTextCopper;
    private AppCompatEditText editTextMn;
    private AppCompatEditText editTextBoron;
    private AppCompatEditText editTextMolybdnum;
    private String stringFarmerId;
    private AppCompatEditText editTextCropName;

    /**
     * Bound to the Looper of the thread that constructs the fragment. The validation paths use it
     * to delay mUpdateTimeTask.
     */
    public Handler mHandler = new Handler();
    private String ss;

    //Hide the validation card
    public Runnable mUpdateTimeTask = new Runnable() {
        // Posted with a 5 * 1000 ms delay after each validation message is shown, so the banner
        // stays up for five seconds.
        public void run() {
            cardViewValidation.setVisibility(View.GONE);

        }
    };
    private String stringplotReportId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root's layout params resolve against it.
        View view = inflater.inflate(R.layout.fragment_soil_report, container, false);
        stringReportId = getResources().getString(R.string.SOIL_REPORT);
        stringplotReportId = getResources().getString(R.string.SOIL_PLOT_REPORT_ID);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.SOIL_REPORT));
        // Static, process-wide switch that lets vector drawables load from resources through
        // AppCompat on older API levels. It affects later inflations everywhere, not just this
        // fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Wraps the title just set so that a ForegroundColorSpan can recolor it. The span runs
        // from 0 to the full title length; for example, a 10-character title gets the span over
        // [0, 10). With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end would not take the
        // color.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the black colored title
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3f);
        // Must run before everything below, since the visibility calls and the listeners all
        // dereference the views it binds.
        initilization(view);
        // Start in submit mode, so the form can be filled and sent, or the stored report fetched.
        buttonSeeReport.setVisibility(View.VISIBLE);
        buttonSubmit.setVisibility(View.VISIBLE);
        // connectDB must come before the reads and closeDB after them. The four values are copied
        // once here, so later changes to those preferences are not seen until the view is created
        // again.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("CROP_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        sharedPreferenceManager.closeDB();
        // Starts at the current moment, so the first dialog opens on today.
        myCalendar = Calendar.getInstance();
        validations = new Validations();
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is stored
                // without adjustment. For example, monthOfYear 0 with dayOfMonth 7 is shown by
                // updateLabel as 07/01/ followed by the year.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        // The picker opens from the calendar icon's listener. buttonSeeReport disables this icon
        // in view mode, so the date of a shown report cannot be changed through it.
        imageViewCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's day: today at first, and after that the last
                // picked date.
                DatePickerDialog dlg = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));


                // Get an instance of calendar set to the current date
                final Calendar c = Calendar.getInstance();

                // Go back 12 months from today
                c.add(Calendar.MONTH, -12);

                // Allow only dates from the last 12 months up to today
                dlg.getDatePicker().setMinDate(c.getTimeInMillis());
                // The allowed range runs from twelve months back up to the present instant.
                // Calendar.add moves the month and clamps the day to the target month's length
                // where needed, and both bounds carry the current time of day.
                dlg.getDatePicker().setMaxDate(System.currentTimeMillis());
                dlg.show();

            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isValid stops at the first failed entry and shows its message. getData runs only
                // after every check passes, so the copied strings are non-blank and the
                // measurement ones have passed isValidDecimalNo.
                if (isValid()) {
                    getData();
                    // Empty-date guard on the calendar text. It is reported through the red banner
                    // with the DATE_EMPTY resource, while isValid reports the same case with a
                    // Toast.
                    if (textViewCalender.getText().toString().equals("")) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        textViewValidation.setText(getResources().getString(R.string.DATE_EMPTY));
                        textViewValidation.setBackgroundColor(Color.RED);
                        cardViewValidation.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
                    } else {
                        // The arguments are the fields getData has just refreshed, plus the ids
                        // read in onCreateView. Their order must match the parameter order of
                        // webserviceSoilReport.
                        webserviceSoilReport(stringUserId, stringPlotId, stringCropId, stringCropGroupId
                                , stringCalender, stringSampleNo, stringSurevyNo
                                , stringLabName, stringPH, stringEC
                                , stringOrganicCarbon, stringCalCarbonate, stringNitogen
                                , stringPhossphurus, stringPatasium, stringCalcium
                                , stringMG, stringNA, stringSulpher
                                , stringFE, stringZN, stringCopper
                                , stringMN, stringBoron, stringMolybdenum);
                    }
                }
            }
        });
        // Switches to view mode immediately, before the request completes. WebserviceoldReport's
        // callbacks switch back to submit mode in the cases where no report can be shown.
        buttonSeeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches by the user and plot ids read from preferences, so it shows the report
                // stored for the current plot.
                WebserviceoldReport(stringUserId, stringPlotId);
                buttonSeeReport.setVisibility(View.GONE);
                buttonNewReport.setVisibility(View.VISIBLE);
                buttonSubmit.setVisibility(View.GONE);
                imageViewCalender.setEnabled(false);
            }
        });
        // Returns to submit mode. It clears every field, including the date text, so isValid will
        // ask for a new date, and it re-enables the fields and the calendar icon. Text colors set
        // to black in view mode are left as they are.
        buttonNewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextLabName.setText("");
                textViewCalender.setText("");
                editTextSampleNo.setText("");
                editTextSurevyNo.setText("");
                editTextPH.setText("");
                editTextEC.setText("");
                editTextOrganicCarbon.setText("");
                editTextCalCarbonte.setText("");
                editTextNirtogen.setText("");
                editTextPatasium.setText("");
                editTextPhosspurus.setText("");
                editTextCalcium.setText("");
                editTextMG.setText("");
                editTextNA.setText("");
                editTextSulpher.setText("");
                editTextFE.setText("");
                editTextZN.setText("");
                editTextCopper.setText("");
                editTextBoron.setText("");
                editTextMn.setText("");
                editTextMolybdnum.setText("");
                imageViewCalender.setEnabled(true);
                editTextLabName.setEnabled(true);
                textViewCalender.setEnabled(true);
                editTextSampleNo.setEnabled(true);
                editTextSurevyNo.setEnabled(true);
                editTextPH.setEnabled(true);
                editTextEC.setEnabled(true);
                editTextOrganicCarbon.setEnabled(true);
                editTextCalCarbonte.setEnabled(true);
                editTextNirtogen.setEnabled(true);
                editTextPatasium.setEnabled(true);
                editTextPhosspurus.setEnabled(true);
                editTextCalcium.setEnabled(true);
                editTextMG.setEnabled(true);
                editTextNA.setEnabled(true);
                editTextSulpher.setEnabled(true);
                editTextFE.setEnabled(true);
                editTextZN.setEnabled(true);
                editTextCopper.setEnabled(true);
                editTextBoron.setEnabled(true);
                editTextMn.setEnabled(true);
                editTextMolybdnum.setEnabled(true);
                buttonSeeReport.setVisibility(View.VISIBLE);
                buttonNewReport.setVisibility(View.GONE);
                buttonSubmit.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Writes today's date into textViewCalender in the same dd/MM/yyyy pattern that updateLabel
     * uses, so getData can parse it back. The View parameter is not read.
     */
    public void getCurrentDate(View v) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String dateTime = simpleDateFormat.format(c.getTime());
        textViewCalender.setText(dateTime);
    }

    /**
     * This dd/MM/yyyy pattern must match dateFormat2 in getData; otherwise parsing the label on
     * submit fails.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        textViewCalender.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Copies the form text into the string fields without trimming, then converts the date. Its
     * only caller is the submit handler, after isValid has passed, and it runs before the request
     * is built.
     */
    private void getData() {
        stringLabName = editTextLabName.getText().toString();
        stringSampleNo = editTextSampleNo.getText().toString();
        stringSurevyNo = editTextSurevyNo.getText().toString();
        stringPH = editTextPH.getText().toString();
        stringEC = editTextEC.getText().toString();
        stringOrganicCarbon = editTextOrganicCarbon.getText().toString();
        stringCalCarbonate = editTextCalCarbonte.getText().toString();
        stringNitogen = editTextNirtogen.getText().toString();
        stringPhossphurus = editTextPhosspurus.getText().toString();
        stringPatasium = editTextPatasium.getText().toString();
        stringCalcium = editTextCalcium.getText().toString();
        stringMG = editTextMG.getText().toString();
        stringNA = editTextNA.getText().toString();
        stringSulpher = editTextSulpher.getText().toString();
        stringFE = editTextFE.getText().toString();
        stringZN = editTextZN.getText().toString();
        stringCopper = editTextCopper.getText().toString();
        stringMN = editTextMn.getText().toString();
        stringBoron = editTextBoron.getText().toString();
        stringMolybdenum = editTextMolybdnum.getText().toString();
        //Convert the sample date from dd/MM/yyyy to MM/dd/yyyy
        String b = textViewCalender.getText().toString().trim().replace("-", "/");
        // Dashes are replaced first, so text such as 07-01 followed by a year parses as well.
        // Example: 07/01/ plus a year is parsed as the 7th of January and reformatted as 01/07/
        // plus the same year. SimpleDateFormat is lenient by default, so a day such as 32 rolls
        // into the next month instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // On a ParseException the trace is printed and stringCalender keeps its previous
            // value, which is null before the first successful parse. The submit handler still
            // goes on to send that value.
            stringCalender = dateFormat.format(dateFormat2.parse(b));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the view fields from the inflated layout by id. findViewById returns null for an id
     * absent from fragment_soil_report, which would show up as a NullPointerException at the
     * field's first use.
     */
    private void initilization(View view) {
        editTextLabName = view.findViewById(R.id.etSoilReportLabName);
        textViewCalender = view.findViewById(R.id.tvSoilReportCalender);
        imageViewCalender = view.findViewById(R.id.ivSoilReportCalender);
        editTextSampleNo = view.findViewById(R.id.etSoilReportSampleNo);
        editTextSurevyNo = view.findViewById(R.id.etSoilReportSurveyNo);
        editTextPH = view.findViewById(R.id.etSoilReportPH);
        editTextEC = view.findViewById(R.id.etSoilReportEC);
        editTextOrganicCarbon = view.findViewById(R.id.etSoilReportOrganicCarbon);
        editTextCalCarbonte = view.findViewById(R.id.etSoilReportCalCarbonate);
        editTextNirtogen = view.findViewById(R.id.etSoilReportNitrogen);
        editTextPhosspurus = view.findViewById(R.id.etSoilReportPhossfurrus);
        editTextPatasium = view.findViewById(R.id.etSoilReportPatasium);
        editTextCalcium = view.findViewById(R.id.etSoilReportCalcium);
        editTextMG = view.findViewById(R.id.etSoilReportMG);
        editTextNA = view.findViewById(R.id.etSoilReportNA);
        editTextSulpher = view.findViewById(R.id.etSoilReportSulpher);
        editTextFE = view.findViewById(R.id.etSoilReportFE);
        editTextZN = view.findViewById(R.id.etSoilReportZN);
        editTextCopper = view.findViewById(R.id.etSoilReportCopper);
        editTextMn = view.findViewById(R.id.etSoilReportMN);
        editTextBoron = view.findViewById(R.id.etSoilReportBoron);
        editTextMolybdnum = view.findViewById(R.id.etSoilReportMolybdenum);
        buttonSubmit = view.findViewById(R.id.btSoilReportSubmit);
        textViewValidation = view.findViewById(R.id.tvSoilReportValidation);
        cardViewValidation = view.findViewById(R.id.cvSoilReportValidation);
        buttonUpdate = view.findViewById(R.id.btSoilReportUpdate);
        cardViewUpdate = view.findViewById(R.id.card_viewupdate);
        cardViewSubmit = view.findViewById(R.id.card_viewSubmit);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlSoilReportNoInternet);
        linearLayoutSoilReport = (LinearLayout) view.findViewById(R.id.llSoilReport);
        buttonSeeReport = view.findViewById(R.id.btOldLeafReport);
        buttonNewReport = view.findViewById(R.id.btNewLeafReport);
        progressBar = view.findViewById(R.id.progressBarSoilReport);
    }

    /**
     * Checks the entries in a fixed order and returns false at the first failure, after showing
     * one message for it; it returns true only when all checks pass. Each branch except the date
     * follows the same steps: toggle the soft keyboard through InputMethodManager, show the
     * message on the red banner, focus the field and post mUpdateTimeTask to hide the banner after
     * five seconds.
     */
    private Boolean isValid() {
        // The lab name, sample number and survey number are checked only for blankness. The
        // measurement fields below also go through isValidDecimalNo.
        if (validations.isBlank(editTextLabName)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.LAB_NAME_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextLabName.requestFocus();
            return false;
        } else if (textViewCalender.getText().toString().length() == 0) {

            // The date is a text view filled by the picker, so it gets a Toast and no focus
            // request. The check is on raw length, so any non-empty text passes.
            Toast.makeText(getActivity(), getResources().getString(R.string.SAMPLEDATE), Toast.LENGTH_SHORT).show();
            return false;

        } else if (validations.isBlank(editTextSampleNo)) {
            // The banner text for a blank sample number comes from the SAMPLE_NO_EMPTY resource.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.SAMPLE_NO_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            editTextSampleNo.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (validations.isBlank(editTextSurevyNo)) {
            // As with the sample number, any non-blank text passes for the survey number.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.SURVEY_NO_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            editTextSurevyNo.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (validations.isBlank(editTextPH)) {
            // From here each measurement gets two checks in turn. isBlank comes first, so an empty
            // field gets its own message; isValidDecimalNo comes second and uses one generic
            // message for every field. The order of the pairs decides which field is reported when
            // several are wrong.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया पीएच मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextPH.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextPH)) {
            // Reached only with non-blank pH text. A failure here shows the generic message shared
            // by all the decimal checks.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextPH.requestFocus();
            return false;
        } else if (validations.isBlank(editTextEC)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया ईसी मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextEC.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextEC)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextEC.requestFocus();
            return false;
        } else if (validations.isBlank(editTextOrganicCarbon)) {
            // editTextOrganicCarbon and editTextCalCarbonte are checked separately, each with its
            // own pair of checks.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया सेंद्रीय कार्बन मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextOrganicCarbon.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextOrganicCarbon)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextOrganicCarbon.requestFocus();
            return false;
        } else if (validations.isBlank(editTextCalCarbonte)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया कॅल्शियम कार्बोनेटचे मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextCalCarbonte.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextCalCarbonte)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextCalCarbonte.requestFocus();
            return false;
        } else if (validations.isBlank(editTextNirtogen)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            // The blank message for editTextNirtogen comes from the NITROGEN_EMPTY resource. The
            // other measurement messages in this method are literals.
            textViewValidation.setText(getResources().getString(R.string.NITROGEN_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            editTextNirtogen.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextNirtogen)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextNirtogen.requestFocus();
            return false;
        } else if (validations.isBlank(editTextPhosspurus)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया फॉस्फरस मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextPhosspurus.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextPhosspurus)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextPhosspurus.requestFocus();
            return false;
        } else if (validations.isBlank(editTextPatasium)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया पोटॅशियम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextPatasium.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextPatasium)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextPatasium.requestFocus();
            return false;
        } else if (validations.isBlank(editTextCalcium)) {
            // editTextCalcium is a separate field from editTextCalCarbonte, with its own blank and
            // decimal checks.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया कॅल्शियम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextCalcium.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextCalcium)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextCalcium.requestFocus();
            return false;
        } else if (validations.isBlank(editTextMG)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया मॅग्नेशियम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextMG.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextMG)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextMG.requestFocus();
            return false;
        } else if (validations.isBlank(editTextNA)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया सोडियम मूल्य भरा");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextNA.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextNA)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextNA.requestFocus();
            return false;
        } else if (validations.isBlank(editTextSulpher)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया सल्फर मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextSulpher.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextSulpher)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextSulpher.requestFocus();
            return false;
        } else if (validations.isBlank(editTextFE)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया आयर्न(FE) मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextFE.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextFE)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextFE.requestFocus();
            return false;
        } else if (validations.isBlank(editTextZN)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया झिंक मूल्य  टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextZN.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextZN)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextZN.requestFocus();
            return false;
        } else if (validations.isBlank(editTextCopper)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया कॉपर मूल्य  टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextCopper.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextCopper)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextCopper.requestFocus();
            return false;
        } else if (validations.isBlank(editTextMn)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया MN मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextMn.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextMn)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextMn.requestFocus();
            return false;
        } else if (validations.isBlank(editTextBoron)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया बोरॉन मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextBoron.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextBoron)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextBoron.requestFocus();
            return false;
        } else if (validations.isBlank(editTextMolybdnum)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया मोलिब्डेनम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            editTextMolybdnum.requestFocus();
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            return false;
        } else if (!validations.isValidDecimalNo(editTextMolybdnum)) {
            // editTextMolybdnum is the last field checked. Passing its decimal check falls through
            // to return true.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5 * 1000);
            editTextMolybdnum.requestFocus();
            return false;
        } else
        return true;
    }

    //Web service to fetch the previous soil report

    private void WebserviceoldReport(String stringUserId, String stringPlotId) {
        //Creating the Retrofit client instance
        RetroAPI request = RetroClient.getApiService();
        // Connectivity is checked before the call is built. With no connection, only a Toast is
        // shown and the progress bar hidden; the buttons keep the state the click handler set.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            // Asks getSoilReport for the report stored under this user and plot. enqueue runs it
            // asynchronously, and Retrofit on Android delivers the callbacks on the main thread,
            // so the views can be updated directly.
            Call<SoilReport> call = request.getSoilReport(stringUserId, stringPlotId);
            call.enqueue(new Callback<SoilReport>() {
                @Override
                public void onResponse(Call<SoilReport> call, Response<SoilReport> response) {
                    // isSuccessful means an HTTP status from 200 to 299. Other statuses go to the
                    // Server error branch at the end.
                    if (response.isSuccessful()) {


                        SoilReport updateFeedback = response.body();
                        String responseCode = updateFeedback.getResponseCode();
                        String responseMessage = updateFeedback.getResponseMessage();

                        // The service signals success with the response code "0", compared as a
                        // string ignoring case. Any other code shows the server's message instead.
                        if (responseCode.equalsIgnoreCase("0")) {
                            // An empty data list means no stored report. It shows a message and
                            // restores submit mode with the calendar icon enabled.
                            if (response.body().getDatas().size() == 0) {
                                Toast.makeText(getActivity(), "जुना अहवाल उपलब्ध नाही...", Toast.LENGTH_SHORT).show();
                                buttonSubmit.setVisibility(View.VISIBLE);
                                buttonSeeReport.setVisibility(View.VISIBLE);
                                buttonNewReport.setVisibility(View.GONE);
                                imageViewCalender.setEnabled(true);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                // A report exists, so the fragment stays in view mode and shows
                                // only the first entry of the data list.
                                buttonSubmit.setVisibility(View.GONE);
                                buttonSeeReport.setVisibility(View.GONE);
                                buttonNewReport.setVisibility(View.VISIBLE);
                                List<SoilReport.DATA> datum = updateFeedback.getDatas();
                                // These locals shadow the fields of the same names, so viewing an
                                // old report leaves the fragment's submit values untouched.
                                // getData refreshes those fields from the form on the next submit.
                                String stringUserId = datum.get(0).getUSER_ID();
                                String stringPlotId = datum.get(0).getPLOT_ID();
                                String stringCropId = datum.get(0).getCROP_ID();
                                String stringCropGroupId = datum.get(0).getCROPGROUP_ID();
                                // The sample date is shown in whatever format DATE_OF_SAMPLE
                                // carries; it is not converted back to dd/MM/yyyy.
                                String stringCalender = datum.get(0).getDATE_OF_SAMPLE();
                                String stringSampleNo = datum.get(0).getSAMPLE_NUMBER();
                                String stringSurevyNo = datum.get(0).getSERVEY_NUMBER();
                                String stringLabName = datum.get(0).getLAB_NAME();
                                String stringPH = datum.get(0).getPH();
                                String stringEC = datum.get(0).getEC();
                                String stringOrganicCarbon = datum.get(0).getORGANIC_CARBON();
                                String stringCalCarbonate = datum.get(0).getCAL_CARBONATE();
                                String stringNitogen = datum.get(0).getNITROGEN();
                                String stringPhossphurus = datum.get(0).getPHOSSURUS();
                                String stringPatasium = datum.get(0).getPATASIUM();
                                String stringSulpher = datum.get(0).getSULPHER();
                                String stringCalcium = datum.get(0).getCALCIUM();
                                String stringMG = datum.get(0).getMG();
                                String stringNA = datum.get(0).getNA();
                                String stringFE = datum.get(0).getFE();
                                String stringZN = datum.get(0).getZN();
                                String stringCopper = datum.get(0).getCOPPER();
                                String stringMN = datum.get(0).getMN();
                                String stringBoron = datum.get(0).getBORON();
                                String stringMolybdenum = datum.get(0).getMOLYBDENUM();
                                // Fills the form from the first record. This replaces whatever the
                                // user had typed before pressing buttonSeeReport.
                                editTextLabName.setText(stringLabName);
                                textViewCalender.setText(stringCalender);
                                editTextSampleNo.setText(stringSampleNo);
                                editTextSurevyNo.setText(stringSurevyNo);
                                editTextPH.setText(stringPH);
                                editTextEC.setText(stringEC);
                                editTextOrganicCarbon.setText(stringOrganicCarbon);
                                editTextCalCarbonte.setText(stringCalCarbonate);
                                editTextNirtogen.setText(stringNitogen);
                                editTextPatasium.setText(stringPatasium);
                                editTextPhosspurus.setText(stringPhossphurus);
                                editTextCalcium.setText(stringCalcium);
                                editTextMG.setText(stringMG);
                                editTextNA.setText(stringNA);
                                editTextBoron.setText(stringBoron);
                                editTextFE.setText(stringFE);
                                editTextZN.setText(stringZN);
                                editTextCopper.setText(stringCopper);
                                editTextBoron.setText(stringBoron);
                                editTextMn.setText(stringMN);
                                editTextMolybdnum.setText(stringMolybdenum);
                                editTextSulpher.setText(stringSulpher);
                                // Disabling the fields keeps the shown report read-only until
                                // buttonNewReport enables them again.
                                editTextLabName.setEnabled(false);
                                textViewCalender.setEnabled(false);
                                editTextSampleNo.setEnabled(false);
                                editTextSurevyNo.setEnabled(false);
                                editTextPH.setEnabled(false);
                                editTextEC.setEnabled(false);
                                editTextOrganicCarbon.setEnabled(false);
                                editTextCalCarbonte.setEnabled(false);
                                editTextNirtogen.setEnabled(false);
                                editTextPatasium.setEnabled(false);
                                editTextPhosspurus.setEnabled(false);
                                editTextCalcium.setEnabled(false);
                                editTextMG.setEnabled(false);
                                editTextNA.setEnabled(false);
                                editTextBoron.setEnabled(false);
                                editTextFE.setEnabled(false);
                                editTextZN.setEnabled(false);
                                editTextCopper.setEnabled(false);
                                editTextBoron.setEnabled(false);
                                editTextMn.setEnabled(false);
                                editTextMolybdnum.setEnabled(false);
                                editTextSulpher.setEnabled(false);
                                // setTextColor with a single color replaces the text's color state
                                // list. The disabled fields therefore keep black text instead of a
                                // disabled-state color.
                                editTextLabName.setTextColor(Color.BLACK);
                                textViewCalender.setTextColor(Color.BLACK);
                                editTextSampleNo.setTextColor(Color.BLACK);
                                editTextSurevyNo.setTextColor(Color.BLACK);
                                editTextPH.setTextColor(Color.BLACK);
                                editTextEC.setTextColor(Color.BLACK);
                                editTextOrganicCarbon.setTextColor(Color.BLACK);
                                editTextCalCarbonte.setTextColor(Color.BLACK);
                                editTextNirtogen.setTextColor(Color.BLACK);
                                editTextPatasium.setTextColor(Color.BLACK);
                                editTextPhosspurus.setTextColor(Color.BLACK);
                                editTextCalcium.setTextColor(Color.BLACK);
                                editTextMG.setTextColor(Color.BLACK);
                                editTextNA.setTextColor(Color.BLACK);
                                editTextFE.setTextColor(Color.BLACK);
                                editTextZN.setTextColor(Color.BLACK);
                                editTextCopper.setTextColor(Color.BLACK);
                                editTextBoron.setTextColor(Color.BLACK);
                                editTextMn.setTextColor(Color.BLACK);
                                editTextMolybdnum.setTextColor(Color.BLACK);
                                editTextSulpher.setTextColor(Color.BLACK);
                                // The progress bar is hidden only after the form has been filled
                                // and locked.
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero response code shows the server's message and goes back
                            // to submit mode.
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                            // Enables the calendar icon again, which buttonSeeReport disabled.
                            buttonSubmit.setVisibility(View.VISIBLE);
                            buttonSeeReport.setVisibility(View.VISIBLE);
                            buttonNewReport.setVisibility(View.GONE);
                            imageViewCalender.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-2xx HTTP status: hide the progress bar and show a fixed message. The
                        // buttons keep the view-mode state set by the click handler.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SoilReport> call, Throwable t) {
                    // A network or conversion failure shows a message and goes back to submit
                    // mode.
                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    buttonSubmit.setVisibility(View.VISIBLE);
                    buttonSeeReport.setVisibility(View.VISIBLE);
                    buttonNewReport.setVisibility(View.GONE);
                    imageViewCalender.setEnabled(true);
                    progressBar.setVisibility(View.GONE);

                }
            });
        } else {
            // With no connection, no request is made, and the progress bar, not yet shown on this
            // path, is set to gone.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Posts one soil report. The parameters shadow the fragment fields of the same names and are
     * passed by position to postSoilReport. All of them are Strings, so swapping two still
     * compiles but puts each value in the other's slot; the order must follow RetroAPI's
     * declaration.
     */
    private void webserviceSoilReport(String stringUserId, String stringPlotId, String stringCropId
            , String stringCropGroupId, String stringCalender, String stringSampleNo
            , String stringSurevyNo, String stringLabName, String stringPH
            , String stringEC, String stringOrganicCarbon, String stringCalCarbonate
            , String stringNitogen, String stringPhossphurus, String stringPatasium
            , String stringCalcium, String stringMG, String stringNA
            , String stringSulpher, String stringFE, String stringZN
            , String stringCopper, String stringMN, String stringBoron
            , String stringMolybdenum) {
        // The service instance is obtained before the connectivity check, so it is built even when
        // no request follows.
        RetroAPI request = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // Shown before the call and hidden again in every callback path below.
            progressBar.setVisibility(View.VISIBLE);
            Call<ServiceResponse> serviceResponseCall = request.postSoilReport(stringUserId, stringPlotId, stringCropId
                    , stringCropGroupId, stringCalender, stringSampleNo
                    , stringSurevyNo, stringLabName, stringPH
                    , stringEC, stringOrganicCarbon, stringCalCarbonate
                    , stringNitogen, stringPhossphurus, stringPatasium
                    , stringCalcium, stringMG, stringNA
                    , stringSulpher, stringFE, stringZN
                    , stringCopper, stringMN, stringBoron
                    , stringMolybdenum);
            serviceResponseCall.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // Retrofit leaves body null for a non-2xx status, and a converter can also
                    // yield null. This guard covers both cases before the response code is read.
                    ServiceResponse serviceResponse = response.body();
                    if (serviceResponse == null) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String stringResponseMessage = serviceResponse.getResponseMessage();
                    // Code "0" means success. The form is cleared but stays in submit mode, ready
                    // for another report. The string fields keep the sent values until the next
                    // getData.
                    if (serviceResponse.getResponseCode().equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), "आपला अहवाल यशस्वीरित्या सबमिट झाला आहे.", Toast.LENGTH_SHORT).show();
                        editTextLabName.setText("");
                        // Clearing the date text means the next submit must pick a date again
                        // before isValid passes.
                        textViewCalender.setText("");
                        editTextSampleNo.setText("");
                        editTextSurevyNo.setText("");
                        editTextPH.setText("");
                        editTextEC.setText("");
                        editTextOrganicCarbon.setText("");
                        editTextCalCarbonte.setText("");
                        editTextNirtogen.setText("");
                        editTextPatasium.setText("");
                        editTextSulpher.setText("");
                        editTextPhosspurus.setText("");
                        editTextCalcium.setText("");
                        editTextMG.setText("");
                        editTextNA.setText("");
                        editTextBoron.setText("");
                        editTextFE.setText("");
                        editTextZN.setText("");
                        editTextCopper.setText("");
                        editTextBoron.setText("");
                        editTextMn.setText("");
                        editTextMolybdnum.setText("");
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Any other code shows the server's own message for a long duration. The
                        // entered values are kept, so the user can correct them and submit again.
                        Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // A network or conversion failure only hides the progress bar. The form keeps
                    // its values for another attempt.
                    progressBar.setVisibility(View.GONE);
                }
            });

        } else {
            // Without a connection the request is not made and the form keeps its values.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }
    }
}
