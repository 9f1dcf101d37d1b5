/*
 * Collects one leaf nutrient test report for the plot and crop whose ids are stored in shared
 * preferences, and can also show the first report the server returns for that plot. onCreateView
 * reads the user, crop, crop group and plot ids, binds the views through initilization, and wires
 * a date picker and four buttons. Submit and update run isValid, copy the fields into string
 * members with getData, and post them through WebServicePostLeafreport. See report calls
 * WebserviceoldReport, which fills the form from the first returned record and locks it, and new
 * report clears and unlocks it. Validation messages appear in a red card that mUpdateTimeTask
 * hides five seconds later.
 */
package com.melvoria.agrojay.dashboard.plot.report;

import android.annotation.SuppressLint;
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
import com.melvoria.agrojay.bean.LeafReport;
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The form state lives in fields. The lab, sample, survey and nutrient strings are written only by
 * getData, just before a post, so they reflect the screen as it was at the last submit or update
 * click and not its current contents.
 */
public class LeafReportFragment extends Fragment  {
    /**
     * The edit texts bound in initilization are the ones read by getData, checked by isValid,
     * filled and locked by the old-report callback, and cleared by new report and by a successful
     * post.
     */
    private AppCompatEditText editTextLabName, editTextSampleNo, editTextSurevyNo, editTextNitrogen, editTextPhossFurus, editTextPatasium, editTextCalcium, editTextMg,
            editTextSulpher, editTextCloride, editTextCarbonate, editTextBiCarbonate, editTextNiNitogen,
            editTextSodium, editTextCopper, editTextFerous, editTextMaganese,
            editTextZn, editTextBoron, editTextMolybdenum, editTextCropName;
    RelativeLayout relativeLayoutNoInternet;
    LinearLayout linearLayoutLeafReport,linearLayoutOldLayout;
    ProgressBar progressBar;
    private AppCompatButton btphototake, buttonSubmit, buttonUpdate, buttonSeeReport, buttonNewReport;
    private AppCompatTextView textViewValidation;
    private AppCompatTextView textViewCalender;
    private AppCompatImageView imageViewCalender;
    private CardView cardViewUpdate;
    CardView cardViewValidation;
    /**
     * A single listener is shared by every dialog opened from the calendar icon. It writes the
     * chosen day into myCalendar, so each later dialog opens on the last picked date instead of
     * today.
     */
    private DatePickerDialog.OnDateSetListener date;
    /**
     * Holds the last picked date. It is created in onCreateView after initilization and before any
     * click can reach the listeners, so the listeners never see it null.
     */
    private Calendar myCalendar;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment. It is used only to delay hiding the validation card.
     */
    public Handler mHandler = new Handler();
    private String stringUserId, stringCropId, stringCropGroupId, stringPlotId, stringCode, stringMsg;
    /**
     * stringDate is the day-first text exactly as it is displayed. stringCalender is the same date
     * rewritten month-first by getData, and it is the value both posts send as the sample date.
     */
    private String stringDate, stringCalender;
    private String stringLabName, stringSampleNo, stringSurevyNo, stringNitrogen, stringPhossFurus, stringPatasium, stringCalcium, stringMg, stringSulpher, stringCropName, stringCloride,
            stringCarbonate, stringBiCarbonate, stringNiNitogen,
            stringSodium, stringCopper, stringFerous, stringMaganese,
            stringZn, stringBoron, stringMolybdnum;
    SharedPreferenceManager sharedPreferenceManager;
    private String stringReportId;
    private String stringAdminId = "null";
    private String stringStatus = "null";
    private String stringFlag = "null";
    private String leafReportId;
    String regex = "^\\d+\\.\\d+|\\d+\\.\\d+$";
    private Validations validations;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_leaf_report, container, false);
        // Resources are only reachable once the fragment is attached
        stringReportId = getResources().getString(R.string.LEAF_REPORT);
        leafReportId = getResources().getString(R.string.LEAF_LEAF_REPORT_ID);
        // setCompatVectorFromResourcesEnabled is a static, process-wide switch on
        // AppCompatDelegate, so enabling it here also affects every inflation in the app that
        // happens afterwards, not only this fragment's.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.LEAF_REPORT));
        // The title is set, then read back into a SpannableString so that one span can colour it
        // black from index 0 to its full length. The span has to cover the whole title because the
        // length is taken from the title just set.
        SpannableString spannableString = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(spannableString);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3);
        // connectDB and closeDB bracket the four reads. The values are kept as strings and are
        // passed to the server unchanged with every post and fetch.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("CROP_ID");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        // initilization has to run before the visibility calls and listener setup below, because
        // those dereference the views it binds; moved later, they would hit null fields.
        initilization(view);
        myCalendar = Calendar.getInstance();
        validations = new Validations();
        // This is the starting button state: see report and submit are shown and the validation
        // card is hidden. Update and new report keep whatever visibility the layout gives them.
        buttonSeeReport.setVisibility(View.VISIBLE);
        buttonSubmit.setVisibility(View.VISIBLE);
        cardViewValidation.setVisibility(View.GONE);

        // On a pick, the year, month and day of myCalendar are overwritten and updateLabel writes
        // the day-first text that getData later parses. Time-of-day fields keep their values from
        // when myCalendar was created.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        imageViewCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a fresh dialog seeded from myCalendar, so the dialog always
                // opens on the last accepted date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                // The selectable range runs from twelve months before now up to the current
                // moment, so the dialog cannot produce a future date or one older than a year.
                // Text placed in textViewCalender by other code is not held to this range.
                calendar1.add(Calendar.MONTH, -12);
                datePickerDialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();


            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid stops at the first problem and shows its own message. getData runs only
                // after every check has passed, so the string members are copied from fields that
                // were just validated.
                if (isValid()) {
                    getData();
                    if (textViewCalender.getText().toString().equals("")) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                                .toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        textViewValidation.setText(getResources().getString(R.string.DATE_EMPTY));
                        textViewValidation.setBackgroundColor(Color.RED);
                        cardViewValidation.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(mUpdateTimeTask, 5000);
                    } else {
                        // Every argument is a String, so the compiler cannot catch a swapped
                        // position. The order here has to match the parameter order of
                        // WebServicePostLeafreport, which passes them on in the same order to
                        // postleafReport.
                        WebServicePostLeafreport(stringUserId, stringPlotId, stringCropId,
                                stringCropGroupId, stringCalender, stringSampleNo, stringSurevyNo,
                                stringLabName, stringNitrogen, stringPhossFurus, stringPatasium,
                                stringCalcium, stringMg, stringSulpher, stringFerous, stringMaganese,
                                stringMolybdnum, stringZn, stringBoron);
                    }

                }
            }
        });
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update runs the same validation, the same copy step and the same post as submit.
                // No report id is passed to the server call.
                if (isValid()) {
                    getData();
                    if (textViewCalender.getText().toString().equals("")) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                                .toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        textViewValidation.setText(getResources().getString(R.string.DATE_EMPTY));
                        textViewValidation.setBackgroundColor(Color.RED);
                        cardViewValidation.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(mUpdateTimeTask, 5000);
                    } else {
                        // Like submit, this passes stringCalender, the month-first date built in
                        // getData, as the sample date.
                        WebServicePostLeafreport(stringUserId, stringPlotId, stringCropId, stringCropGroupId,
                                stringCalender, stringSampleNo, stringSurevyNo, stringLabName, stringNitrogen,
                                stringPhossFurus, stringPatasium, stringCalcium, stringMg, stringSulpher,
                                stringFerous, stringMaganese, stringMolybdnum, stringZn, stringBoron);
                    }

                }
            }
        });
        buttonSeeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The call only enqueues the request and returns, so the button changes below take
                // effect first. The callback may later undo them when the server reports no saved
                // report.
                WebserviceoldReport(stringUserId, stringPlotId);

                // Without a connection, WebserviceoldReport only shows a toast, and these changes
                // still apply. New report is then the way back to the editable form with the
                // submit button.
                buttonSeeReport.setVisibility(View.GONE);
                buttonNewReport.setVisibility(View.VISIBLE);
                buttonSubmit.setVisibility(View.GONE);
                // The calendar icon stays enabled here; the callback disables it with the loaded
                // fields.
                imageViewCalender.setEnabled(true);



            }
        });
        buttonNewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the same fifteen fields the old-report callback filled, then re-enables
                // them along with the calendar icon so a new report can be typed. The black text
                // colour set by that callback is not reset here.
                editTextLabName.setText("");
                textViewCalender.setText("");
                editTextSampleNo.setText("");
                editTextSurevyNo.setText("");
                editTextNitrogen.setText("");
                editTextPhossFurus.setText("");
                editTextPatasium.setText("");
                editTextCalcium.setText("");
                editTextMg.setText("");
                editTextSulpher.setText("");
                editTextFerous.setText("");
                editTextMaganese.setText("");
                editTextMolybdenum.setText("");
                editTextZn.setText("");
                editTextBoron.setText("");
                imageViewCalender.setEnabled(true);
                editTextLabName.setEnabled(true);
                textViewCalender.setEnabled(true);
                editTextSampleNo.setEnabled(true);
                editTextSurevyNo.setEnabled(true);
                editTextNitrogen.setEnabled(true);
                editTextPhossFurus.setEnabled(true);
                editTextPatasium.setEnabled(true);
                editTextCalcium.setEnabled(true);
                editTextMg.setEnabled(true);
                editTextSulpher.setEnabled(true);
                editTextFerous.setEnabled(true);
                editTextMaganese.setEnabled(true);
                editTextMolybdenum.setEnabled(true);
                editTextZn.setEnabled(true);
                editTextBoron.setEnabled(true);
                // Restores the starting button state and also hides update, whatever its
                // visibility was before.
                buttonSeeReport.setVisibility(View.VISIBLE);
                buttonNewReport.setVisibility(View.GONE);
                buttonSubmit.setVisibility(View.VISIBLE);
                buttonUpdate.setVisibility(View.GONE);




                }

        });
        return view;

    }



    /**
     * The suppression is there because the SimpleDateFormat constructor without a locale uses the
     * device default locale, which lint flags.
     */
    @SuppressLint("SimpleDateFormat")
    public void getCurrentDate(View view) {
        Calendar c = Calendar.getInstance();
        // The pattern ends with a space, so the text written here has a trailing space. getData
        // trims before parsing, so the space does not break the conversion to stringCalender.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy ");
        String formattedDate = df.format(c.getTime());
        textViewCalender.setText(formattedDate);
    }

    // Change the TextView according to the date that has been set in marked on the calendar
    private void updateLabel() {
        // This is the same day-first pattern getData uses to parse the displayed text. Changing
        // one pattern without the other makes every parse fail and leaves stringCalender unset.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        textViewCalender.setText(sdf.format(myCalendar.getTime()));
    }

    // Fetching the data from views which are filled during the new leaf report submitting
    private void getData() {
        // Each value is copied as typed, with no trimming. isValid has already rejected blank
        // values and invalid decimals before this runs.
        stringLabName = editTextLabName.getText().toString();
        stringSampleNo = editTextSampleNo.getText().toString();
        stringSurevyNo = editTextSurevyNo.getText().toString();
        stringNitrogen = editTextNitrogen.getText().toString();
        stringPhossFurus = editTextPhossFurus.getText().toString();
        stringPatasium = editTextPatasium.getText().toString();
        stringCalcium = editTextCalcium.getText().toString();
        stringMg = editTextMg.getText().toString();
        stringSulpher = editTextSulpher.getText().toString();
        stringFerous = editTextFerous.getText().toString();
        stringMaganese = editTextMaganese.getText().toString();
        stringZn = editTextZn.getText().toString();
        stringBoron = editTextBoron.getText().toString();
        stringMolybdnum = editTextMolybdenum.getText().toString();
        // stringDate keeps the shown text as it is, day-first. Both submit and update send the
        // month-first stringCalender instead.
        stringDate = textViewCalender.getText().toString();
        // Trimming removes the trailing space getCurrentDate writes, and dashes are turned into
        // slashes so that text using either separator can be parsed with the slash pattern.
        String form = textViewCalender.getText().toString().trim();
        String acetualdate = form.replace("-", "/");
        // The names do not match the roles. output, the day-first pattern, parses the displayed
        // text, and input, the month-first pattern, formats the result. A displayed day D, month M
        // and year Y ends up as M/D/Y in stringCalender.
        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");

        Date date = null;
        try {
            // On a ParseException the stack trace is printed and stringCalender keeps its previous
            // value. That value is null if no earlier parse succeeded, and the post still goes out
            // with it.
            date = output.parse(acetualdate);
            stringCalender = input.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the view inflated from fragment_leaf_report, since every id is looked up inside it. An
     * id missing from that layout would leave its field null and make the first use of it throw.
     */
    private void initilization(View view) {
        editTextLabName = view.findViewById(R.id.etLeafReportLabName);
        textViewCalender = view.findViewById(R.id.tvLeafReportCalender);
        imageViewCalender = view.findViewById(R.id.ivLeafReportCalender);
        editTextSampleNo = view.findViewById(R.id.etLeafReportSampleNo);
        editTextSurevyNo = view.findViewById(R.id.etLeafReportSurveyNo);
        editTextNitrogen = view.findViewById(R.id.etLeafReportNitrogen);
        editTextPhossFurus = view.findViewById(R.id.etLeafReportPhossFurus);
        editTextPatasium = view.findViewById(R.id.etLeafReportPatasium);
        editTextCalcium = view.findViewById(R.id.etLeafReportCalcium);
        editTextMg = view.findViewById(R.id.etLeafReportMg);
        editTextSulpher = view.findViewById(R.id.etLeafReportSulpher);
        editTextFerous = view.findViewById(R.id.etLeafReportFerous);
        editTextMaganese = view.findViewById(R.id.etLeafReportMaganese);
        editTextZn = view.findViewById(R.id.etLeafReportZn);
        editTextBoron = view.findViewById(R.id.etLeafReportBoron);
        editTextMolybdenum = view.findViewById(R.id.etLeafReportMolybedum);
        progressBar = view.findViewById(R.id.progressBarLeafReport);
        textViewValidation = view.findViewById(R.id.tvLeafReportValidation);
        cardViewValidation = view.findViewById(R.id.cvLeafReportValidation);
        buttonUpdate = view.findViewById(R.id.btLeafReportUpdate);
        buttonSubmit = view.findViewById(R.id.btLeafReportSubmit);
        cardViewUpdate = view.findViewById(R.id.cvLeafReportUpdate);
        relativeLayoutNoInternet = view.findViewById(R.id.rlLeafReportNoInternet);
        linearLayoutLeafReport = view.findViewById(R.id.llLeafReport);
        buttonSeeReport=view.findViewById(R.id.btOldLeafReport);
        buttonNewReport=view.findViewById(R.id.btNewLeafReport);
    }

    // Validations check during the new leaf report submitting
    private Boolean isValid() {
        if (validations.isBlank(editTextLabName)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.LAB_NAME_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextLabName.requestFocus();
            return false;

        }

        // An empty date is reported with a toast instead of the card, and no field gets focus. The
        // picker is the only way to fill the date on screen.
        if (textViewCalender.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SAMPLEDATE), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Sample and survey numbers are checked only for blank, so any non-blank text passes.
        if (validations.isBlank(editTextSampleNo)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.SAMPLE_NO_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextSampleNo.requestFocus();
            return false;

        }
        if (validations.isBlank(editTextSurevyNo)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.SURVEY_NO_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextSurevyNo.requestFocus();
            return false;

        }
        if (validations.isBlank(editTextNitrogen)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText(getResources().getString(R.string.NITROGEN_EMPTY));
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextNitrogen.requestFocus();
            return false;

        }
        // What counts as a valid decimal is decided by Validations.isValidDecimalNo. The same pair
        // of checks guards each nutrient below, and every decimal failure shows the same fixed
        // message, with only the focused field telling the user which value is wrong.
        if (!validations.isValidDecimalNo(editTextNitrogen)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextNitrogen.requestFocus();
            return false;
        }
        // From here on the blank-value messages are hard-coded text rather than string resources,
        // unlike the first checks.
        if (validations.isBlank(editTextPhossFurus)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया फॉस्फरस मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextPhossFurus.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextPhossFurus)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextPhossFurus.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextPatasium)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया पोटॅशियम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextPatasium.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextPatasium)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextPatasium.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextCalcium)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया कॅल्शियम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextCalcium.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextCalcium)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextCalcium.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextMg)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया मॅग्नेशियम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextMg.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextMg)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextMg.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextSulpher)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया सल्फर मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextSulpher.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextSulpher)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextSulpher.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextFerous)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया फेरस मूल्य  टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextFerous.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextFerous)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextFerous.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextMaganese)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया मॅग्नेज मूल्य  टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextMaganese.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextMaganese)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextMaganese.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextZn)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया झिंक मूल्य  टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextZn.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextZn)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextZn.requestFocus();
            return false;
        }
        if (validations.isBlank(editTextBoron)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया बोरॉन मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextBoron.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextBoron)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextBoron.requestFocus();
            return false;
        }
        // Molybdenum is checked last, although the form binds it before zinc and boron. A change
        // to the field order should keep the message order in mind.
        if (validations.isBlank(editTextMolybdenum)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया मोलिब्डेनम मूल्य टाका");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextMolybdenum.requestFocus();
            return false;

        }
        if (!validations.isValidDecimalNo(editTextMolybdenum)) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            textViewValidation.setText("कृपया योग्य मूल्य टाका.");
            textViewValidation.setBackgroundColor(Color.RED);
            cardViewValidation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mUpdateTimeTask, 5000);
            editTextMolybdenum.requestFocus();
            return false;
        }
        // Reached only when every field has passed both of its checks.
        return true;

    }

    /**
     * Posted after each validation message. It hides the card whatever message it holds at that
     * moment, so a run posted for an earlier message also hides any later message still showing
     * when it fires.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            cardViewValidation.setVisibility(View.GONE);
        }
    };

    /**
     * Fetches the saved leaf reports for the given user and plot. Connectivity is checked first.
     * Without a connection, no request is made and only a toast is shown.
     */
    private void WebserviceoldReport(String userId, String plotId) {
        RetroAPI apiService = RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            // The request runs asynchronously. All view updates below happen in the Retrofit
            // callbacks once the reply arrives.
            final Call<LeafReport> call = apiService.getleafReport(userId, plotId);


            call.enqueue(new Callback<LeafReport>() {
                @Override
                public void onResponse(Call<LeafReport> call, Response<LeafReport> response) {
                    // An HTTP success with code "0" goes on to the data. Any other code only hides
                    // the spinner, with no message. A non-success HTTP status shows "Server
                    // error".
                    if (response.isSuccessful()) {
                        final LeafReport leafReport = response.body();
                        String stringResponseCode = leafReport.getResponseCode();
                        String stringResponseMassage = leafReport.getResponseMessage();
                        // The response code is a string and is compared with "0" ignoring case.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            int count = leafReport.getDatas().size();
                            // An empty list means the server holds no report. A toast is shown and
                            // the submit and see-report buttons that the click handler hid are
                            // brought back.
                            if (count==0)
                                {

                                    Toast.makeText(getActivity(), "जुना अहवाल उपलब्ध नाही...", Toast.LENGTH_SHORT).show();
                                buttonSubmit.setVisibility(View.VISIBLE);
                                buttonSeeReport.setVisibility(View.VISIBLE);
                                buttonNewReport.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }
                                else
                                {
                            buttonSubmit.setVisibility(View.GONE);
                            buttonSeeReport.setVisibility(View.GONE);
                            buttonNewReport.setVisibility(View.VISIBLE);
                            // Only the first record is shown, whatever the length of the list.
                            List<LeafReport.DATA> data = leafReport.getDatas();
                            String user_id = data.get(0).getUSER_ID();
                            String plot_id = data.get(0).getPLOT_ID();
                            String crop_id = data.get(0).getCROP_ID();
                            String crop_group_id = data.get(0).getCROPGROUP_ID();
                            String sample_date = data.get(0).getSAMPLE_DATE();
                            String sample_no = data.get(0).getSAMPLE_NO();
                            String survey_no = data.get(0).getSURVEY_NO();
                            String nitrogen = data.get(0).getNITROGEN();
                            String lab_name = data.get(0).getLAB_NAME();
                            String phosphorus = data.get(0).getPHOSPHORUS();
                            String pottasium = data.get(0).getPOTTASIUM();
                            String calsium = data.get(0).getCALSIUM();
                            String magnesium = data.get(0).getMAGNESIUM();
                            String sulpher = data.get(0).getSULPHER();
                            String ferrous = data.get(0).getFERROUS();
                            String magnease = data.get(0).getMAGNEASE();
                            String molybdenum = data.get(0).getMOLYBDENUM();
                            String zink = data.get(0).getZINK();
                            String boron = data.get(0).getBORON();
                            editTextLabName.setText(lab_name);
                            // The sample date is displayed exactly as the server returned it,
                            // without updateLabel's formatting. getData turns any dashes into
                            // slashes before parsing it.
                            textViewCalender.setText(sample_date);
                            editTextSampleNo.setText(sample_no);
                            editTextSurevyNo.setText(survey_no);
                            editTextNitrogen.setText(nitrogen);
                            editTextPhossFurus.setText(phosphorus);
                            editTextPatasium.setText(pottasium);
                            editTextCalcium.setText(calsium);
                            editTextMg.setText(magnesium);
                            editTextSulpher.setText(sulpher);
                            editTextFerous.setText(ferrous);
                            editTextMaganese.setText(magnease);
                            editTextMolybdenum.setText(molybdenum);
                            editTextZn.setText(zink);
                            editTextBoron.setText(boron);
                            // The text is set to black so the values stay readable once the fields
                            // are disabled below.
                            editTextLabName.setTextColor(Color.BLACK);
                            textViewCalender.setTextColor(Color.BLACK);
                            editTextSampleNo.setTextColor(Color.BLACK);
                            editTextSurevyNo.setTextColor(Color.BLACK);
                            editTextNitrogen.setTextColor(Color.BLACK);
                            editTextPhossFurus.setTextColor(Color.BLACK);
                            editTextPatasium.setTextColor(Color.BLACK);
                            editTextCalcium.setTextColor(Color.BLACK);
                            editTextMg.setTextColor(Color.BLACK);
                            editTextSulpher.setTextColor(Color.BLACK);
                            editTextFerous.setTextColor(Color.BLACK);
                            editTextMaganese.setTextColor(Color.BLACK);
                            editTextMolybdenum.setTextColor(Color.BLACK);
                            editTextZn.setTextColor(Color.BLACK);
                            editTextBoron.setTextColor(Color.BLACK);
                            // Disabling every field and the calendar icon makes the loaded report
                            // read-only until new report re-enables them.
                            editTextLabName.setEnabled(false);
                            textViewCalender.setEnabled(false);
                            imageViewCalender.setEnabled(false);
                            editTextSampleNo.setEnabled(false);
                            editTextSurevyNo.setEnabled(false);
                            editTextNitrogen.setEnabled(false);
                            editTextPhossFurus.setEnabled(false);
                            editTextPatasium.setEnabled(false);
                            editTextCalcium.setEnabled(false);
                            editTextMg.setEnabled(false);
                            editTextSulpher.setEnabled(false);
                            editTextFerous.setEnabled(false);
                            editTextMaganese.setEnabled(false);
                            editTextMolybdenum.setEnabled(false);
                            editTextZn.setEnabled(false);
                            editTextBoron.setEnabled(false);

                            progressBar.setVisibility(View.GONE);

                        }
                        // Hides the spinner on both list branches of a code-"0" reply.
                        progressBar.setVisibility(View.GONE);
                    }

                        else {


                        progressBar.setVisibility(View.GONE);
                    }
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                // Covers network failures and failures to convert the body. The getActivity check
                // keeps the toast from being built after the fragment has detached, and the toast
                // shows the throwable's text.
                @Override
                public void onFailure(Call<LeafReport> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                    }
                }


            });

        } else {
            // The spinner was never shown on this path. Hiding it is harmless and keeps every exit
            // consistent.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The parameters have the same names as the fields, so inside this method they take precedence
     * and the post sends exactly the values passed in. The connectivity check comes first, then
     * postleafReport is enqueued.
     */
    private void WebServicePostLeafreport(String stringUserId, String stringPlotId, String stringCropId, String stringCropGroupId, String stringCalender, String stringSampleNo, String stringSurevyNo, String stringLabName, String stringNitrogen, String stringPhossFurus, String stringPatasium, String stringCalcium, String stringMg, String stringSulpher, String stringFerous, String stringMaganese, String stringMolybdnum, String stringZn, String stringBoron) {
        RetroAPI apiService = RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {

            progressBar.setVisibility(View.VISIBLE);
            final Call<ServiceResponse> call = apiService.postleafReport(stringUserId, stringPlotId, stringCropId, stringCropGroupId,
                    stringCalender, stringSampleNo, stringSurevyNo, stringLabName, stringNitrogen, stringPhossFurus, stringPatasium,
                    stringCalcium, stringMg, stringSulpher, stringFerous, stringMaganese, stringMolybdnum, stringZn, stringBoron);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // Retrofit returns a null body for a non-success HTTP status and for an empty
                    // body. Both cases end with the generic message and return before any response
                    // field is read.
                    ServiceResponse serviceResponse = response.body();
                    if (serviceResponse == null) {
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    String stringResponseMassage = serviceResponse.getResponseMessage();
                    String stringResponseCode = serviceResponse.getResponseCode();
                    // Code "0" means the report was accepted. The success toast is shown and the
                    // fifteen fields are cleared. The enabled state of the fields and the button
                    // visibility are left as they were.
                    if (stringResponseCode.equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), "आपला अहवाल यशस्वीरित्या सबमिट झाला आहे." , Toast.LENGTH_SHORT).show();
                        editTextLabName.setText("");
                        textViewCalender.setText("");
                        editTextSampleNo.setText("");
                        editTextSurevyNo.setText("");
                        editTextNitrogen.setText("");
                        editTextPhossFurus.setText("");
                        editTextPatasium.setText("");
                        editTextCalcium.setText("");
                        editTextMg.setText("");
                        editTextSulpher.setText("");
                        editTextFerous.setText("");
                        editTextMaganese.setText("");
                        editTextMolybdenum.setText("");
                        editTextZn.setText("");
                        editTextBoron.setText("");
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Any other code shows the server's own message, so the user sees why the
                        // report was refused. The form keeps its contents so it can be corrected
                        // and sent again.
                        Toast.makeText(getActivity(), stringResponseMassage, Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // The spinner is hidden and the error is shown.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        // Unlike the fetch, the failure toast here shows a fixed resource message
                        // rather than the throwable's text.
                        Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }

                }


            });

        } else {
            // Without a connection, no request is built. The form keeps its contents, so the user
            // can retry once connected.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }

    }




}
