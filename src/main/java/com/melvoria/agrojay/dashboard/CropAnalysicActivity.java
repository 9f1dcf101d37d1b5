/*
 * Shows a crop analysis report for the user's plot: a date range, the district and a taluka
 * choice, a list of crops with their share of plots, the total of those shares, and a bar chart.
 * onCreate reads the stored plot and user settings and derives the starting date range from the
 * pruning date and the report type. It then wires the date pickers, filter button, taluka spinner
 * and scroll listener, and requests the first rows. Each request goes through getDateData, which
 * turns the two date labels into server-format strings held in fields, and then through
 * webserviceAnalysticsReport, which posts them with a START/END row window and fills the list,
 * total and chart from the reply. The static intValue and intLoadLimit fields hold that window,
 * and FlagLoadbachatdata decides whether a reply redraws the chart.
 */
package com.melvoria.agrojay.dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropanalysicreportAdapter;
import com.melvoria.agrojay.bean.Cropanalysicbean;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PloteditActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in package-private fields that the listeners created in onCreate read and write
 * whenever they fire.
 */
public class CropAnalysicActivity extends AppCompatActivity {
    RecyclerView myRecyclerView;
    ArrayList<Cropanalysicbean> cropanalysicbeanArrayList;
    Cropanalysicbean cropanalysicbean;
    CropanalysicreportAdapter cropanalysicreportAdapter;
    private TransparentProgressDialog pd;
    FancyButton buttonFilter;
    AppCompatImageView img_downarrow;
    AppCompatImageView img_bckarrow;
    /**
     * Loop index for building chart entries in the response handler; it is kept as a field rather
     * than a local.
     */
    int k;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Filled from shared preferences in onCreate and appended to the request URL;
     * stringOldTalukaID is later replaced by the spinner choice.
     */
    String stringOldTalukaID = "", stringOldDistrictID = "", stringUserId = "", stringCropId = "", stringCropGroupname = "";
    /**
     * The pruning date is read as MM/dd/yyyy and HARVESTING_DAY as a day count added to it; if any
     * of the three is empty or the text "null", the plot-update dialog is shown.
     */
    String stringPlotId = "", stringPruningDate = "", stringHarvestdate = "", stringExpInc = "";
    LinearLayout RLMyCropNoData;
    RelativeLayout rl_main;
    LinearLayoutManager linearLayoutManager;
    AppCompatTextView textViewStartDate, textViewEndDate, tv_whatsisAnalysicReport, tv_Totalacre,tvCropgoupName, tv_districtName, tv_xAxis_informative, tv_yAxis_informative;
    /**
     * Shared by both date pickers: each picker opens at its current value and writes the picked
     * date back, so the second picker starts at whatever the first one set.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Server-format MM/dd/yyyy range; getDateData overwrites it from the labels before every
     * request.
     */
    String stringFromDate = "", stringToDate = "";
    ArrayList<String> stringArrayListTalukaByPosition, stringArrayListTalukaByPositionID;
    ArrayList<SimDistrict> arrayListDistrictByPosition;
    ArrayList<SimTaluka> arrayListTalukaByPosition;
    /**
     * Static, so it is shared by every instance of this activity: the first and last row numbers
     * sent as START and END.
     */
    static int intValue, intLoadLimit;
    public static int CropAnalysic;
    String stringWord = "prunning";
    /**
     * Index of the stored taluka ID in the spinner list, or -1 when it is absent;
     * onNothingSelected restores it.
     */
    public int Position;
    /**
     * A value of 0 means the next successful reply rebuilds the chart; the reply handler sets it
     * to 1, so later replies update only the list and total until the filter button or spinner
     * resets it.
     */
    int FlagLoadbachatdata = 0;
    /*
    *
    *
    *   Variable section for
    *   bar chart
    *
    * */
    BarData BARDATA;
    /**
     * Built once in onCreate over BARENTRY; each rebuild refills BARENTRY and wraps this same set
     * in a new BarData.
     */
    BarDataSet Bardataset;
    ArrayList<BarEntry> BARENTRY;
    List<String> BarEntryLabels;
    IBarDataSet iBarDataSet;
    GlideDrawableImageViewTarget imageViewTarget1;
    /**
     * Holds the BarChart bound to R.id.bar_chart.
     */
    BarChart pieChart;
    AppCompatSpinner spinnerTaluaka;
    int talukaPosition;
    ArrayAdapter<String> arrayAdapterTaluka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Resources.getColor overload that takes a theme exists only from API 23, so
        // Lollipop-level devices use the one-argument form, and older devices skip this because
        // setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_analysic);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringOldTalukaID = sharedPreferenceManager.getString("TALUKA_ID");
        stringOldDistrictID = sharedPreferenceManager.getString("DISTRICT_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringPruningDate = sharedPreferenceManager.getString("stringPruningDate");
        stringHarvestdate = sharedPreferenceManager.getString("HARVESTING_DAY");
        stringExpInc = sharedPreferenceManager.getString("EXPECTED_OUTPUT");
        stringWord = sharedPreferenceManager.getString("TYPE_OF_REPORT_SEE");
        stringCropGroupname = sharedPreferenceManager.getString("stringCropgroupName");
        // All preference values are read into fields within one open/close session, before any
        // view is bound.
        sharedPreferenceManager.closeDB();
        cropanalysicbeanArrayList = new ArrayList<>();
        System.out.println("Pruning Date  :" + stringPruningDate);
        intilization();
        tvCropgoupName.setText(stringCropGroupname);
        // Any missing value blocks the report: the dialog cannot be cancelled and leads only to
        // the plot editor. Showing it does not stop onCreate, so the listeners below are still set
        // and the first request still goes out with whatever the date labels hold.
        if (stringPruningDate.equals("") || stringPruningDate.equals("null") || stringHarvestdate.equals("") || stringHarvestdate.equals("null") || stringExpInc.equals("") || stringExpInc.equals("null")) {
            AlerdialogForplotUpdate();
        } else {
            // For planting, the range spans the whole calendar month of the pruning date; for
            // example month 03, day 15 gives day 01 to day 31 of that month. Any report word other
            // than planting or harvesting leaves the range fields empty and the labels as laid
            // out.
            if (stringWord.equals("planting")) {
                String[] stringArrayPruningdate = stringPruningDate.split("/");
                String stringPruningMonth = stringArrayPruningdate[0];
                String stringPruningDay = stringArrayPruningdate[1];
                String stringPruningYear = stringArrayPruningdate[2];
                Calendar cal = Calendar.getInstance();
                // Calendar months are zero-based, so the stored month is reduced by one; the day
                // set here is replaced on the next line by the month's last day.
                cal.set(Integer.parseInt(stringPruningYear.trim()), Integer.parseInt(stringPruningMonth.trim()) - 1, Integer.parseInt(stringPruningDay));
                // getActualMaximum gives 28 to 31 depending on the month and leap year, so
                // February of a leap year ends on day 29.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date endDate = cal.getTime();
                DateFormat fToDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                DateFormat fTDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                String stringToDate1 = fToDate.format(endDate);
                String stringTDate1 = fTDate.format(endDate);
                // The start is day 01 of the pruning month, built from the raw string parts rather
                // than from the calendar.
                stringFromDate = stringPruningMonth + "/01/" + stringPruningYear;
                stringToDate = stringToDate1;
                textViewStartDate.setText("01/" + stringPruningMonth + "/" + stringPruningYear);
                textViewEndDate.setText(stringTDate1);
            } else if (stringWord.equals("harvesting")) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                Calendar c = Calendar.getInstance();
                try {
                    // If parsing fails, the calendar keeps the current time, so the day count is
                    // added to today instead.
                    c.setTime(sdf.parse(stringPruningDate));
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }

                // Calendar.add rolls the month and year over: day 10 of a 31-day month plus 30
                // days lands on day 9 of the next month. A non-numeric day count throws
                // NumberFormatException here.
                c.add(Calendar.DATE, Integer.parseInt(stringHarvestdate));  //number of days to add
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date date = new Date(c.getTimeInMillis());
                String string = dateFormat.format(date);
                System.out.println("String date:" + string);
                String[] stringArrayPruningdate = stringPruningDate.split("/");
                String stringPruningMonth = stringArrayPruningdate[0];
                String stringPruningDay = stringArrayPruningdate[1];
                String stringPruningYear = stringArrayPruningdate[2];
                // The harvest string is dd/MM/yyyy, so index 1 is the month and index 0 the day,
                // the reverse of the pruning split above.
                String[] stringArrayHarvestingdate = string.split("/");
                String stringHarvestMonth = stringArrayHarvestingdate[1];
                String stringHarvestDay = stringArrayHarvestingdate[0];
                String stringHarvestYear = stringArrayHarvestingdate[2];
                stringFromDate = stringPruningMonth + "/01/" + stringPruningYear;
                // The end date is reordered into MM/dd/yyyy for the server, while the label below
                // gets the dd/MM/yyyy display order.
                stringToDate = stringHarvestMonth + "/" + stringHarvestDay + "/" + stringHarvestYear;
                textViewStartDate.setText("01/" + stringPruningMonth + "/" + stringPruningYear);
                textViewEndDate.setText(stringHarvestDay + "/" + stringHarvestMonth + "/" + stringHarvestYear);

            }
        }


        // Start-date picker listener; it writes to the shared myCalendar and then updates only the
        // start label.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        // The picker opens on touch; returning false lets the view keep handling the event.
        textViewStartDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                new DatePickerDialog(CropAnalysicActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });
        // End-date counterpart; it uses the same shared calendar but updates only the end label.
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }
        };
        textViewEndDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                new DatePickerDialog(CropAnalysicActivity.this, date1, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });
        // The first load asks for rows 1 to 200; the filter button and spinner later restart at
        // rows 1 to 10.
        intValue = 1;
        intLoadLimit = 200;
        // Labels are re-read first so the request uses the displayed dates, including those set
        // just above.
        getDateData();
        webserviceAnalysticsReport(stringPlotId, stringUserId, stringCropId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, stringOldTalukaID, stringOldDistrictID);
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Reaching the end moves the window forward by ten rows past the current end:
                // after rows 1 to 200 the next call asks for 201 to 210, then 211 to 220. Both
                // static fields are updated before the call.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceAnalysticsReportNext(stringPlotId, stringUserId, stringCropId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, stringOldTalukaID, stringOldDistrictID);
            }
        });
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the flag makes the reply redraw the chart for the new filter, and the
                // window restarts at rows 1 to 10.
                FlagLoadbachatdata = 0;
                intValue = 1;
                intLoadLimit = 10;
                getDateData();
                webserviceAnalysticsReport(stringPlotId, stringUserId, stringCropId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, stringOldTalukaID, stringOldDistrictID);
                // Replaces the scroll listener set in onCreate, so the window arithmetic continues
                // from the restarted 1 to 10 range.
                myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        intValue = intLoadLimit + 1;
                        intLoadLimit = intLoadLimit + 10;
                        webserviceAnalysticsReportNext(stringPlotId, stringUserId, stringCropId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, stringOldTalukaID, stringOldDistrictID);
                    }
                });
            }
        });
        /*
         *
         *  Function for
         *  bar chart
         *
         * */

        BARENTRY = new ArrayList<>();
        BarEntryLabels = new ArrayList<String>();
        BarEntryLabels.clear();
        // These are created after the first request is sent; Volley delivers responses on the main
        // thread, which is still running onCreate, so they exist before the handler uses them.
        Bardataset = new BarDataSet(BARENTRY, "Projects");
        /*
         *
         *  Function for
         *  Spinner data loading
         *
         * */
        LoadSpinnerdata();
        // Picking a taluka replaces the stored taluka ID, rebuilds the chart and restarts the
        // window at rows 1 to 10.
        spinnerTaluaka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i >= 0) {
                    stringOldTalukaID = "";
                    // arrayListTalukaByPosition is in the same order as the adapter's name list,
                    // so position i maps to the matching taluka record.
                    stringOldTalukaID = arrayListTalukaByPosition.get(i).getTalukaId();
                    FlagLoadbachatdata = 0;
                    intValue = 1;
                    intLoadLimit = 10;
                    getDateData();
                    webserviceAnalysticsReport(stringPlotId, stringUserId, stringCropId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, stringOldTalukaID, stringOldDistrictID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Restores the stored taluka's index when the selection is cleared.
                spinnerTaluaka.setSelection(Position);
            }
        });
        // The back arrow opens PlotActivity and closes this screen instead of returning through
        // the back stack.
        img_bckarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_dashboard = new Intent(CropAnalysicActivity.this, PlotActivity.class);
                startActivity(intent_dashboard);
                finish();
            }
        });
        tv_whatsisAnalysicReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }



    /**
     * Shown when the plot lacks a pruning date, harvest days or expected output.
     */
    private void AlerdialogForplotUpdate() {
        final Dialog dialog = new Dialog(CropAnalysicActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.plot_update_informative);
        // Not cancelable, so the back key and touches outside do not close it; the button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        dialog.show();
        FancyButton btn_plotUpdate = dialog.findViewById(R.id.btn_plotUpdate);
        AppCompatTextView tv = dialog.findViewById(R.id.tv);
        tv.setText(getResources().getString(R.string.txt_Plotupdate));
        btn_plotUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the plot editor and finishes this activity; the next time the report
                // opens, onCreate reads the preferences again.
                Intent intent = new Intent(CropAnalysicActivity.this, PloteditActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }

    /**
     * Cancelable information dialog that explains the report; the close icon dismisses it.
     */
    private void AlertdialogForusershowConfirmation() {
        final Dialog dialog = new Dialog(CropAnalysicActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.consultant_alerttextdialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        AppCompatImageView img_close = dialog.findViewById(R.id.img_close);
        AppCompatTextView tv_alertdialogTitle = dialog.findViewById(R.id.tv_alertdialogTitle);
        AppCompatTextView tv_info = dialog.findViewById(R.id.tv_info);
        tv_alertdialogTitle.setText(getResources().getString(R.string.whats_plotvishleshan_report));
        tv_info.setText(getResources().getString(R.string.whats_plotvishleshan_reportdetails));
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Needs the three taluka lists created by intilization. Fills the district label and the
     * taluka spinner from the local district and taluka tables, filtered by the stored district
     * ID.
     */
    private void LoadSpinnerdata() {
        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(this);
        dataSourceDistrict.open();
        arrayListDistrictByPosition = dataSourceDistrict.getRecords();
        for (SimDistrict simDistrict : arrayListDistrictByPosition) {
            // If no district matches, the label keeps its layout text; if several match, the last
            // one wins.
            if (simDistrict.getStringDISTRICT_ID().equals(stringOldDistrictID)) {
                tv_districtName.setText(simDistrict.getStringDISTRICT_NAME());
            }
        }
        dataSourceDistrict.close();
        DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(this);
        dataSourceTaluka.open();
        // The lists are cleared first so repeated calls do not duplicate entries; names and IDs
        // are kept in parallel so index i refers to the same taluka in both.
        arrayListTalukaByPosition.clear();
        arrayListTalukaByPosition.addAll(dataSourceTaluka.getRecordsByID(stringOldDistrictID));
        dataSourceTaluka.close();
        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPositionID.clear();
        for (SimTaluka simTaluka : arrayListTalukaByPosition) {
            String stringText = simTaluka.TalukaId;
            stringArrayListTalukaByPosition.add(simTaluka.TALUKANAME);
            stringArrayListTalukaByPositionID.add(simTaluka.TalukaId);
        }
        // indexOf returns -1 when the stored taluka is not in this district's list.
        Position = stringArrayListTalukaByPositionID.indexOf(stringOldTalukaID);
        // The anonymous adapter greys out and disables the first entry, so position 0 is shown but
        // cannot be picked from the drop-down.
        arrayAdapterTaluka = new ArrayAdapter<String>(CropAnalysicActivity.this, android.R.layout.simple_spinner_item, stringArrayListTalukaByPosition) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disabled item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    return false;
                } else {
                    return true;
                }
            }
        };
        arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTaluaka.setAdapter(arrayAdapterTaluka);
        arrayAdapterTaluka.notifyDataSetChanged();
        // Preselects the stored taluka so the spinner matches the filter used by the first
        // request.
        spinnerTaluaka.setSelection(Position);
    }
    /**
     * Must run before anything touches views or the taluka lists; onCreate calls it right after
     * reading preferences, and the progress dialog it creates is used by every request.
     */
    private void intilization() {
        pieChart = (BarChart) findViewById(R.id.bar_chart);
        RLMyCropNoData = (LinearLayout) findViewById(R.id.RLMyCropNoData);
        img_bckarrow = (AppCompatImageView) findViewById(R.id.img_bckarrow);
        img_downarrow = (AppCompatImageView) findViewById(R.id.img_downarrow);
        tv_whatsisAnalysicReport = (AppCompatTextView) findViewById(R.id.tv_whatsisAnalysicReport);
        tv_Totalacre = (AppCompatTextView) findViewById(R.id.tv_Totalacre);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        tvCropgoupName = (AppCompatTextView) findViewById(R.id.tvCropgoupName);
        myRecyclerView = (RecyclerView) findViewById(R.id.recycleViewgetReport);
        spinnerTaluaka = (AppCompatSpinner) findViewById(R.id.spinnerTaluaka);
        buttonFilter = (FancyButton) findViewById(R.id.btRegisteredUserConsultantSubmit);
        linearLayoutManager = new LinearLayoutManager(this);
        textViewStartDate = (AppCompatTextView) findViewById(R.id.tvRegisteredUserConsultantSelectedStartDate);
        textViewEndDate = (AppCompatTextView) findViewById(R.id.tvRegisteredUserConsultantSelectedEndDate);
        tv_districtName = (AppCompatTextView) findViewById(R.id.tv_districtName);
        tv_xAxis_informative = (AppCompatTextView) findViewById(R.id.tv_xAxis_informative);
        tv_yAxis_informative = (AppCompatTextView) findViewById(R.id.tv_yAxis_informative);
        arrayListTalukaByPosition = new ArrayList<>();
        stringArrayListTalukaByPosition = new ArrayList<>();
        stringArrayListTalukaByPositionID = new ArrayList<>();
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
    }

    /**
     * Writes the picked date to the start label in the dd/MM/yyyy display form that getDateData
     * parses back.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewStartDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same as updateLabel, but for the end label.
     */
    private void updateLabel1() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewEndDate.setText(sdf.format(myCalendar.getTime()));
    }

    // Converts the shown dd/MM/yyyy dates into the MM/dd/yyyy form sent to the server
    private void getDateData() {
        // Dashes become slashes so a dashed label parses too. Here output parses the dd/MM/yyyy
        // label and input formats the MM/dd/yyyy result, so day 05 and month 03 come out with
        // month 03 first.
        String getdate = textViewStartDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date fromDate = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over rather
            // than failing; a label that does not parse leaves stringFromDate at its previous
            // value.
            fromDate = output.parse(getdate);
            stringFromDate = input.format(fromDate);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        // The end label goes through the same conversion into stringToDate.
        String gettodate = textViewEndDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat input1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat output1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date toDate = null;
        try {
            toDate = output1.parse(gettodate);
            stringToDate = input1.format(toDate);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters shadow the fields of the same names; intValue and intLoadLimit here are the
     * values passed in and are sent as START and END.
     */
    private void webserviceAnalysticsReport(String stringPlotId, String stringUserId, String stringCropId, final int intValue, final int intLoadLimit, String stringWord, String stringFromDate1, String stringEndDate1, String stringTlukaId, String stringDistrictId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The list is emptied before sending, so a reply that is not successful leaves it
            // empty.
            cropanalysicbeanArrayList.clear();
            // District, taluka, crop, plot and user IDs are appended as query parameters as they
            // are; the row window, report word and dates go in the JSON body.
            final String getWebserviceUrl = "https://cropapi.example/api/CropAnalysis?USER_ID=" + stringUserId + "&DISTRICT_ID=" + stringDistrictId + "&TALUKA_ID=" + stringTlukaId + "&CROP_ID=" + stringCropId + "&PLOT_ID=" + stringPlotId;
            pd.show();
            // Body fields: START and END are the row window, WORD is the report type from
            // preferences, and FROM_DATE and TO_DATE are the MM/dd/yyyy range.
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", intValue);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", stringWord);
                jsonObject.put("FROM_DATE", stringFromDate1);
                jsonObject.put("TO_DATE", stringEndDate1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("JSON OBJECT :" + jsonObject);
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, getWebserviceUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                // The value is dropped, but getString still throws when
                                // ResponseMessage is missing, which skips all the handling below.
                                response.getString("ResponseMessage");
                                System.out.println("Response is :" + response);
                                // Only "0" counts as success; any other code dismisses the dialog
                                // and shows a generic toast.
                                if (ResponseCode.equals("0")) {
                                    rl_main.setVisibility(View.VISIBLE);
                                    pieChart.setVisibility(View.VISIBLE);
                                    cropanalysicbeanArrayList.clear();
                                    RLMyCropNoData.setVisibility(View.GONE);
                                    pd.dismiss();
                                    double totalacre = 0.0;
                                    // Each DATA element becomes one bean and one list row.
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        cropanalysicbeanArrayList.add(ParserData(jsonArray.getJSONObject(i)));
                                        // PLOT_CNT_PERCENT must be numeric text; a non-numeric
                                        // value throws NumberFormatException, which the
                                        // JSONException catch does not handle.
                                        totalacre = totalacre + Double.parseDouble(cropanalysicbeanArrayList.get(i).getPLOT_CNT_PERCENT());
                                    }
                                    cropanalysicreportAdapter = new CropanalysicreportAdapter(cropanalysicbeanArrayList, CropAnalysicActivity.this);
                                    myRecyclerView.setLayoutManager(linearLayoutManager);
                                    myRecyclerView.setAdapter(cropanalysicreportAdapter);
                                    // The 0.00 pattern rounds to two places: rows of 12.5 and
                                    // 30.25 show 42.75, and two rows of 33.333 show 66.67.
                                    Double totalacre1 = Double.valueOf(String.valueOf(totalacre));
                                    DecimalFormat format1 = new DecimalFormat("0.00");
                                    String stringTotalacre = format1.format(totalacre1);
                                    tv_Totalacre.setText(stringTotalacre);
                                    // The chart is rebuilt only on the first successful response
                                    // after the flag is reset. The filter button and the taluka
                                    // spinner reset it.
                                    if (FlagLoadbachatdata == 0) {
                                        // Entries and labels are cleared before refilling so a
                                        // rebuild does not append to the previous chart.
                                        BARENTRY.clear();
                                        BarEntryLabels.clear();
                                        FlagLoadbachatdata = 1;
                                        for (k = 0; k < cropanalysicbeanArrayList.size(); k++) {
                                            // Each bar's height is the row's PLOT_CNT_PERCENT and
                                            // its x index is its row position, labelled with the
                                            // CROP_NAME at the same index.
                                            BARENTRY.add(new BarEntry(Float.parseFloat(cropanalysicbeanArrayList.get(k).getPLOT_CNT_PERCENT()), k));
                                            BarEntryLabels.add(cropanalysicbeanArrayList.get(k).getCROP_NAME());
                                        }
                                        // BarData pairs the label list with the data set, which is
                                        // coloured with the COLORFUL_COLORS palette.
                                        BARDATA = new BarData(BarEntryLabels, Bardataset);
                                        Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                                        pieChart.setData(BARDATA);
                                        pieChart.getXAxis().setDrawGridLines(false);
                                        pieChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                                        pieChart.setDragEnabled(true);
                                        pieChart.setDescription("");
                                        pieChart.invalidate();
                                        pieChart.animateY(1000);
                                        XAxis xAxis = pieChart.getXAxis();
                                        xAxis.setDrawLabels(true);
                                        xAxis.setAvoidFirstLastClipping(false);
                                        xAxis.setTextSize(8f);
                                        xAxis.setAvoidFirstLastClipping(false);
                                    }
                                    // An empty DATA array hides the chart and, below, swaps the
                                    // main layout for the no-data view.
                                    if (cropanalysicbeanArrayList.size() == 0) {
                                        pieChart.setVisibility(View.GONE);

                                    }
                                    if (cropanalysicbeanArrayList.size() == 0) {
                                        RLMyCropNoData.setVisibility(View.VISIBLE);
                                        rl_main.setVisibility(View.GONE);
                                    } else {

                                        // The variable names are crossed with their text:
                                        // stringxaxis starts with "Y Axis =" and stringyaxis with
                                        // "X Axis =", and each is then set on the view whose name
                                        // matches its text.
                                        String stringxaxis = "<b><u><font color='black'>" + "Y Axis =" + "</font></u></b> " + getResources().getString(R.string.txt_x_axis_analysis_info);
                                        String stringyaxis = "<b><u><font color='black'>" + "X Axis =" + "</font></u></b> " + getResources().getString(R.string.txt_y_axis_analysis_info);

                                        tv_xAxis_informative.setText(Html.fromHtml(stringyaxis));
                                        tv_yAxis_informative.setText(Html.fromHtml(stringxaxis));
                                        // Loads the raw downarrow resource through Glide into the
                                        // arrow image each time a non-empty reply arrives.
                                        imageViewTarget1 = new GlideDrawableImageViewTarget(img_downarrow);
                                        Glide.with(CropAnalysicActivity.this).load(R.raw.downarrow).into(imageViewTarget1);
                                    }


                                } else {
                                    pd.dismiss();
                                    Toast.makeText(CropAnalysicActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error only the dialog is closed; the total and chart
                    // keep their last values.
                    pd.dismiss();

                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectReq);
        } else {
            // Offline, no request is sent and the list is left as it was.
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one DATA element to a new bean. Keys are read in order, so a missing key throws and
     * leaves that field and all later ones unset, while the partly filled bean is still returned
     * and added to the list.
     */
    private Cropanalysicbean ParserData(JSONObject jsonObject) {
        cropanalysicbean = new Cropanalysicbean();
        try {
            cropanalysicbean.CROP_NAME = jsonObject.getString("CROP_NAME");
            cropanalysicbean.PLOT_CNT = jsonObject.getString("PLOT_CNT");
            cropanalysicbean.PRUNING_DATE = jsonObject.getString("PRUNING_DATE");
            cropanalysicbean.PLOT_CNT_PERCENT = jsonObject.getString("PLOT_CNT_PERCENT");
            cropanalysicbean.Row = jsonObject.getString("Row");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropanalysicbean;
    }

    private void webserviceAnalysticsReportNext(String stringPlotId, String stringUserId, String stringCropId, final int intValue, final int intLoadLimit, String stringWord, String stringFromDate1, String stringEndDate1, String stringTlukaId, String stringDistrictId) {

    }


}
