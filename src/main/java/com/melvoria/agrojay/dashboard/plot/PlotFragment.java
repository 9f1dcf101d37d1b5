/*
 * Shows the dashboard screen for one plot and lets the user edit that plot's planting details.
 * onCreateView fills a RecyclerView with a fixed list of menu tiles, reads the stored plot values
 * from SharedPreferenceManager, and installs a static Handler. When that Handler receives message
 * 0, it opens a dialog that is prefilled from those values and offers crop stages loaded for the
 * plot's crop group. After validation, the dialog sends the update through Retrofit and, on a
 * success code, writes the sent values back to preferences. onCreateView must run before the
 * Handler or the dialog is used, because it creates the lists, the progress dialog and the
 * preference manager that they rely on.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.Iconics;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.CropStage;
import com.melvoria.agrojay.bean.Plot;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropstages;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Fragment that must be hosted by DashboardActivity, because it casts getActivity() to that
 * class to style the action bar.
 */
public class PlotFragment extends Fragment {
    String stringLongitude;
    String stringLatitude;
    /**
     * Holds the menu tiles handed to PlotAdapter; the field is public, so other code can read or
     * change the same list.
     */
    public ArrayList<Plot> arrayListPlot = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager gridLayoutManager;
    private PlotAdapter plotAdapter;
    /**
     * Filled from the dialog by getPlantData just before the update call, together with
     * stringPlantAge.
     */
    private String stringPlanationDate;
    private String stringPlantAge;
    String stringUserId;
    String stringPlotId;
    /**
     * Labels for the crop-stage spinner: the hint sits at index 0, followed by one name per entry
     * of cropStage in the same order.
     */
    private ArrayList<String> stringsArrayListforCropstage;
    ArrayList<String> stringsArraynewListforCropstage;
    private ArrayList<CropStage> cropStage = new ArrayList<>();
    private ArrayList<CropStage> cropStag = new ArrayList<>();
    private ImageView imageViewcancelimg;
    /**
     * A single calendar shared by the date picker and updateLabel. It starts at the current time
     * and afterwards keeps the last date picked, even across dialogs.
     */
    final Calendar myCalendar = Calendar.getInstance();
    ProgressDialog prog;
    String stringCropStage;
    String stringClimateStatus;
    ArrayAdapter<String> arrayAdapterCropStages;
    SharedPreferenceManager sharedPreferenceManager;
    private AppCompatTextView textViewPlantationDate, appCompatTextViewdateTitle;
    private AppCompatEditText editTextPlantationAge, editTextPlotDay;

    private AppCompatSpinner spinnerCropStage;
    private AppCompatButton buttonSubmit;
    private AppCompatRadioButton radioButtonYesNo;
    private RadioGroup radioGroupClimate;
    AppCompatTextView  textViewAge, textViewPruningDate, textViewCSID;
    /**
     * Loaded once in onCreateView; the edit dialog prefills from these fields, not from a fresh
     * read.
     */
    String stringAge, stringPruningDate, stringCSID, CropgruopId, CROPID, stringPlotDay,stringCropname;
    String sharesPreCSID;
    /**
     * Set by the spinner listener to the chosen stage's id and name; CSID is the crop stage that
     * is sent to the server.
     */
    String CSID,CropStageNAme;
    /**
     * Static and reassigned on every onCreateView, so it always refers to the most recently
     * created view of this fragment.
     */
    public static Handler handler;
    String Null ="null";
    String Name;
    /**
     * Both strings are public, static and non-final, so any class can read or replace them.
     */
    public static String LagvadDate ="लागवड दिनांक ";
    public static  String  Pruningdate ="छाटणी दिनांक";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_plot, container, false);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initialization(view);
        // Each batch of reads or writes is wrapped in a connectDB/closeDB pair, and every later
        // access follows the same pattern.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        final String stringCropgroupName = sharedPreferenceManager.getString("stringCropgroupName");
        String stringPlotName = sharedPreferenceManager.getString("stringPlotName");
        sharedPreferenceManager.closeDB();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(stringPlotName);

        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast to BitmapDrawable requires left_arrow to be a bitmap resource; a vector
        // drawable here would throw a ClassCastException.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The arrow is scaled to 40 by 40 pixels and tinted black so that it shows on the white
        // action bar set above.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 40, 40, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
        // Rewraps the plot name that was just set as the title in a span that colours the whole
        // title black, from index 0 to its length.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);

        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3);


        // The list is an instance field and onCreateView can run again on the same fragment, so
        // clearing it keeps the tiles from appearing twice.
        arrayListPlot.clear();
        setHasOptionsMenu(true);
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(gridLayoutManager);
        // Replaces the manager created above with another one built on the same activity; later
        // code uses this instance.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Fifteen tiles are added in a fixed order; only this first title is built at run time,
        // from the crop group name.
        Plot plotProfile = new Plot(stringCropgroupName + " पिकांची माहिती", R.drawable.myplot);
        arrayListPlot.add(plotProfile);
        Plot plotquery = new Plot(getResources().getString(R.string.TITLE_FAQ), R.drawable.faq_holder);
        arrayListPlot.add(plotquery);
        Plot plotquery1 = new Plot(getResources().getString(R.string.TITLE_ASK_QUESTION), R.drawable.question_color_new);
        arrayListPlot.add(plotquery1);
        Plot plotAdvisor = new Plot(getResources().getString(R.string.PLOT_INFO), R.drawable.myplotadvisor);
        arrayListPlot.add(plotAdvisor);
        Plot plotInsectInformation = new Plot(getResources().getString(R.string.DIESES_CONTROL), R.drawable.diaeses_control);
        arrayListPlot.add(plotInsectInformation);
        Plot plotEducation = new Plot(getResources().getString(R.string.EDUCATIONN), R.drawable.education);
        arrayListPlot.add(plotEducation);
        Plot plotBlog = new Plot(getResources().getString(R.string.TITLE_BLOG), R.drawable.blogimage);
        arrayListPlot.add(plotBlog);
        Plot plotweather = new Plot("हवामान", R.drawable.weather_color_new);
        arrayListPlot.add(plotweather);
        Plot plotconsultantvishit = new Plot(getResources().getString(R.string.CONSULTANT_VISIT_AHAVAL), R.drawable.advisoryvisit_report);
        arrayListPlot.add(plotconsultantvishit);
        Plot plotSchedule = new Plot(getResources().getString(R.string.TITLE_SCHEDULE), R.drawable.schedule);
        arrayListPlot.add(plotSchedule);
        Plot plotReport = new Plot(getResources().getString(R.string.TITLE_REPORT), R.drawable.plot_avhaal);
        arrayListPlot.add(plotReport);
        Plot plotcost = new Plot("जमा खर्च", R.drawable.jamma_karch);
        arrayListPlot.add(plotcost);
        Plot myDiaryFBD = new Plot("माझी रोजनिशी", R.drawable.my_diary);
        arrayListPlot.add(myDiaryFBD);
        Plot plotObservationReport = new Plot(getResources().getString(R.string.PLOT_OBSERVATION_REPORT), R.drawable.observation_report);
        arrayListPlot.add(plotObservationReport);
        Plot plotRecomandetion = new Plot("निरीक्षण रिपोर्ट", R.drawable.plot_recomandation);
        arrayListPlot.add(plotRecomandetion);
        plotAdapter = new PlotAdapter(arrayListPlot, getActivity());
        recyclerView.setAdapter(plotAdapter);


        // Created here so that webserviceUpdatePlot's offline branch has a dialog to dismiss even
        // if no request has ever been sent.
        prog = new ProgressDialog(getActivity());
        cropStage = new ArrayList<>();
        cropStag = new ArrayList<>();
        stringsArrayListforCropstage = new ArrayList<>();
        stringsArraynewListforCropstage = new ArrayList<>();
        sharedPreferenceManager.connectDB();
        // Reads the stored plot details that prefill the edit dialog, plus the coordinates and
        // crop group id used later by the update and the stage lookup.
        stringPlotDay = sharedPreferenceManager.getString("stringplotDay");
        stringAge = sharedPreferenceManager.getString("stringAge");
        stringPruningDate = sharedPreferenceManager.getString("stringPruningDate");
        stringLatitude = sharedPreferenceManager.getString("stringLatitude");
        stringLongitude = sharedPreferenceManager.getString("stringLongitude");
        stringCSID = sharedPreferenceManager.getString("stringCs_Id");
        CropgruopId = sharedPreferenceManager.getString("stringCropGroupId");
        CROPID = sharedPreferenceManager.getString("stringCropId");
        stringCropname = sharedPreferenceManager.getString("stringCropName");
        sharedPreferenceManager.closeDB();
        // Message 0 opens the edit-plot dialog with the stored date title
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Any other message code is ignored.
                if (msg.what == 0) {
                    sharedPreferenceManager.connectDB();
                    // The dialog's date heading is read from preferences at the moment the message
                    // arrives, so whoever posts the message can store the title first.
                    Name = sharedPreferenceManager.getString("Pruningdate");
                    sharedPreferenceManager.closeDB();
                    showEditPlotInfoDialog(Name);
                }

                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        return view;
    }

    /**
     * Only binds the RecyclerView; it has to run before onCreateView configures recyclerView.
     */
    private void initialization(View view) {
        recyclerView = view.findViewById(R.id.PlotrecyclerView);

    }


    /**
     * Builds a new dialog on every call and rebinds the dialog's view fields to it. The lookups
     * run after show(), once the dialog's content view is in place.
     */
    public void showEditPlotInfoDialog(String pruningdate) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View mv = layoutInflater.inflate(R.layout.dialog_edit_plot, null);
        builder.setView(mv);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        imageViewcancelimg = dialog.findViewById(R.id.plotUpdate_cancelimg);
        textViewPlantationDate = dialog.findViewById(R.id.tvEditPlotDialogPlantationDate);
        appCompatTextViewdateTitle = dialog.findViewById(R.id.tv_lagvaddate);
        editTextPlantationAge = dialog.findViewById(R.id.etEditPlotDialogPlantationAge);
        spinnerCropStage = dialog.findViewById(R.id.spEditPlotDialogPlantationCropStage);
        buttonSubmit = dialog.findViewById(R.id.btnEditPlotDialogPlantationSubmit);
        radioGroupClimate = dialog.findViewById(R.id.rgEditPlotDialogPlantationClimate);
        editTextPlotDay = dialog.findViewById(R.id.etEditPlotDialogPlotDay);
        // The caller's text becomes the heading above the date field.
        appCompatTextViewdateTitle.setText(pruningdate);

        // The date, age and plot day start from the values read in onCreateView.
        textViewPlantationDate.setText(stringPruningDate);
        editTextPlantationAge.setText(stringAge);
        editTextPlotDay.setText(stringPlotDay);
        sharedPreferenceManager.connectDB();
        sharesPreCSID = sharedPreferenceManager.getString("CSID");
        sharedPreferenceManager.getInt("ID");
        sharedPreferenceManager.closeDB();
        // The hint is placed first after clearing, which is why spinner position n corresponds to
        // cropStage index n - 1.
        stringsArrayListforCropstage.clear();
        stringsArrayListforCropstage.add(0, getResources().getString(R.string.SELECT));
        DataSourceCropstages dataSourceCropstages = DataSourceCropstages.getInstance(getActivity());
        dataSourceCropstages.open();
        cropStage.clear();
        // Replaces the field with the stages stored for the current crop group id, so the list
        // shown depends on CropgruopId read at view creation.
        cropStage = dataSourceCropstages.getRecordsByID(CropgruopId);
        dataSourceCropstages.close();
        // The loop variable shadows the field, but the expression after the colon is evaluated
        // before the variable exists, so the loop walks the field's list.
        for (CropStage cropStage : cropStage) {

            stringsArrayListforCropstage.add(cropStage.CS_NAME);

        }
        // Greys out the hint row and disables it, so the user can only pick a real stage from the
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
                    return true;
                }
            }
        };
        arrayAdapterCropStages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCropStage.setAdapter(arrayAdapterCropStages);
        arrayAdapterCropStages.notifyDataSetChanged();
        spinnerCropStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter uses the position as the item id, so picking the third row stores
                // "2".
                stringCropStage = String.valueOf(spinnerCropStage.getSelectedItemId());

                // Entry 0 is the "select" hint, so stages start at position 1
                --position;
                // Setting the adapter selects position 0, and that call is skipped here, so CSID
                // keeps whatever it held before until a real stage is picked. For example,
                // position 3 becomes index 2 in cropStage.
                if (position >= 0) {
                    CSID = cropStage.get(position).getCS_ID();
                    CropStageNAme = cropStage.get(position).getCS_NAME();
                    // Stores the spinner position, which still includes the hint offset, not the
                    // cropStage index.
                    int pos = spinnerCropStage.getSelectedItemPosition();
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setInt("ID", pos);
                    sharedPreferenceManager.closeDB();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Default climate value, equal to the No button's value, used when the user never touches
        // the radio group.
        stringClimateStatus = "नाही";
        radioGroupClimate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int optionId) {

                // If the group is cleared, the checked id is -1, which matches no case and keeps
                // the previous value.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rbtEditPlotDaialogNo:
                        stringClimateStatus = "नाही";
                        break;
                    case R.id.rbtEditPlotDaialogYes:
                        stringClimateStatus = "होय";
                        break;
                }
            }
        });

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, just like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }

        };
        textViewPlantationDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at myCalendar's value: today the first time, then the last date
                // chosen.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: getPlantData must copy the dialog's text into the fields before
                // they are passed on. The dialog closes right away without waiting for the server
                // reply. isValid requires a stage position of at least 1, so the listener has
                // already set CSID.
                if (isValid()) {
                    getPlantData();
                    webserviceUpdatePlot(stringUserId, stringPlotId, stringLatitude, stringLongitude, stringPlanationDate, stringPlantAge, CSID, stringPlotDay, stringClimateStatus);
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

    private void updateLabel() {
        // Locale.US keeps ASCII digits whatever the device language is, giving a two-digit month
        // and day with a four-digit year.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewPlantationDate.setText(sdf.format(myCalendar.getTime()));

    }

    private void getPlantData() {
        // Copies the current dialog text into fields. The user id and plot id are read fresh from
        // preferences on each submit.
        stringPlanationDate = textViewPlantationDate.getText().toString();
        stringPlantAge = editTextPlantationAge.getText().toString();
        stringPlotDay = editTextPlotDay.getText().toString();
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
    }

    /**
     * The checks run in order and stop at the first failure, so only one message is shown at a
     * time. The age must be a whole number of up to nine digits, greater than zero.
     */
    private boolean isValid() {

        boolean isValid = false;
        Validations objValidations = new Validations();
        // The date field is checked first; if it passes, the age checks follow.
        if (textViewPlantationDate.getText().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_PRUNING_DATE), Toast.LENGTH_SHORT).show();
        } else if (objValidations.isBlank(editTextPlantationAge)) {
            editTextPlantationAge.requestFocus();
            editTextPlantationAge.setError(getResources().getString(R.string.SELECT_PLOT_AGE));

        } else if (!editTextPlantationAge.getText().toString().matches("[0-9]{1,9}") || (Integer.parseInt(editTextPlantationAge.getText().toString())) <= 0) {
            editTextPlantationAge.requestFocus();
            editTextPlantationAge.setError(getResources().getString(R.string.SELECT_PLOT_AGE));

        } else if (spinnerCropStage.getSelectedItemPosition() < 1) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_STAGE), Toast.LENGTH_SHORT).show();


        } else if (objValidations.isBlank(editTextPlotDay)) {
            // The soft keyboard is forced open before focus moves to the plot day field so the
            // user can type at once.
            InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPlotDay.requestFocus();
            editTextPlotDay.setError(getResources().getString(R.string.SELECT_PLOT_DAY));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void webserviceUpdatePlot(String strUserId, String strPlotId, final String strLatitud, final String strLongitude,
                                      String strPlantationDate, final String strPlantationAge, final String strCropStage, String strPlotDay,
                                      String strClimateStatus) {

        // The service is created even when offline; only the connectivity check decides whether a
        // request is sent.
        RetroAPI request = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // Replaces the progress dialog created in onCreateView; it cannot be cancelled, so
            // only the callbacks close it.
            prog = new ProgressDialog(getActivity());
            prog.setMessage("अपडेट करत आहोत");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();
            // Arguments are positional and must stay in the order PostPlotUpdate declares them in
            // RetroAPI.
            retrofit2.Call<ServiceResponse> call = request.PostPlotUpdate(strUserId, strPlotId, strLatitud, strLongitude, strPlantationDate,
                    strPlantationAge, strCropStage, strPlotDay, strClimateStatus);


            // enqueue runs the request in the background; on Android, Retrofit delivers these
            // callbacks on the main thread.
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String stringResponseCode = serviceResponse.getResponseCode();
                        String stringResponseMsg = serviceResponse.getResponseMessage();
                        // A response code of "0" means success; any other code shows the server's
                        // own message to the user.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            // The app's context, as the screen may be left before the reply.
                            sharedPreferenceManager = new SharedPreferenceManager(AppController.getContext());
                            sharedPreferenceManager.connectDB();
                            // The date comes from the field filled by getPlantData, which holds
                            // the same value passed in as strPlantationDate.
                            sharedPreferenceManager.setString("PRUNING_DATE", stringPlanationDate);
                            sharedPreferenceManager.setString("LATITUDE", strLatitud);
                            sharedPreferenceManager.setString("LONGITUDE", strLongitude);
                            sharedPreferenceManager.setString("CS_ID", strCropStage);
                            sharedPreferenceManager.setString("AGE", strPlantationAge);
                            sharedPreferenceManager.closeDB();
                            prog.dismiss();
                            // The fragment may have been detached by the time the reply arrives,
                            // in which case the toast is skipped.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), getResources().getString(R.string.plot_updated_success), Toast.LENGTH_LONG).show();
                        } else {
                            prog.dismiss();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), stringResponseMsg, Toast.LENGTH_LONG).show();

                        }


                    } else {
                        // A non-2xx HTTP status only closes the progress dialog; no message is
                        // shown.
                        prog.dismiss();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ServiceResponse> call, Throwable t) {
                    // Network or parsing failures are only logged; the user sees the progress
                    // dialog close with no message.
                    prog.dismiss();
                    Log.i(Iconics.TAG + " error", t.toString());
                }
            });

        } else {

            // Offline, the dialog dismissed is the one from onCreateView or an earlier call, since
            // no new one is created on this path.
            prog.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }

    }
}
