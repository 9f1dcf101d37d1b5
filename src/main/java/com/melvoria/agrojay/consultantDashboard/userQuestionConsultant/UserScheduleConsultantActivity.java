/*
 * Shows a consultant a paged list of schedule entries for one user, plot and question, fetched
 * from a remote QA endpoint with Volley. onCreate finds the views, reads the consultant ID from
 * shared preferences and the user, plot and question IDs from the launching intent, sets the date
 * range to today, then requests rows 1 to 10. When the list is scrolled near its end, the scroll
 * listener moves the row window forward by ten and requests that slice, which is appended to the
 * same list. Both request methods share listItemsSchedule, myAdapter and the visibility of the
 * list, progress bar and no-data and no-internet panels.
 */
package com.melvoria.agrojay.consultantDashboard.userQuestionConsultant;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.UserScheduleConsultantRecyclerAdapter;
import com.melvoria.agrojay.bean.UserScheduleConsultant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserScheduleConsultantActivity extends AppCompatActivity {
    /**
     * Rows shown in the list. The first request clears and refills it, and each later page appends
     * to it, so it grows as the user scrolls.
     */
    ArrayList<UserScheduleConsultant> listItemsSchedule = new ArrayList<>();
    ActionBar actionBar;
    // Recycler
    RecyclerView myRecyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created by the first request's success path. Later pages only call notifyDataSetChanged on
     * it, so they rely on it already existing.
     */
    UserScheduleConsultantRecyclerAdapter myAdapter;
    RelativeLayout relativeLayoutNoInternet, relativeLayoutNoData;
    ProgressBar progressBar;
    // Variables
    String stringFromDate = "", stringToDate = "";
    Calendar myCalendar = Calendar.getInstance();
    /**
     * stringType stays "schedule" and is sent as TYPE, so this screen only asks the endpoint for
     * schedule rows.
     */
    String stringUserId = "", stringConsultantId = "", stringType = "schedule";
    String stringPlotId = "", stringQuestionId = "";
    /**
     * Sent as WORD in every request body. Nothing on this screen changes it.
     */
    String stringWord = "None";
    // Helper
    SharedPreferenceManager sharedPreferenceManager;
    // Endless Scroll Paging
    private static int intValue;
    /**
     * End of the row window sent as END. It starts at 10 and grows by 10 on each load-more.
     */
    private static int intLoadLimit;   // Start From 10
    /**
     * Reads the current title back and wraps its whole length in a color span, so it has to run
     * after the title is set.
     */
    private void setActionbarTextColor(ActionBar actionbar, int color){
        String actionbarTitle = actionbar.getTitle().toString();
        Spannable spannablesTitle = new SpannableString(actionbarTitle);
        spannablesTitle.setSpan(new ForegroundColorSpan(color), 0, spannablesTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionbar.setTitle(spannablesTitle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar color is set before super.onCreate. API 23 and up use the theme-aware
        // getColor, and API 21 and 22 use the older overload. Below API 21 the status bar color is
        // left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_schedule_consultant);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_schedule);
        setActionbarTextColor(actionBar, 0xFF000000);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(10f);
        // Initilization
        initialization();
        // Consultant ID
        sharedPreferenceManager.connectDB();
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        // These extras are used as stored and go straight into the request URL. Any extra missing
        // from the intent stays null here.
        Intent intent=getIntent();
        stringPlotId = intent.getStringExtra("US_PLOT_ID");
        stringUserId= intent.getStringExtra("US_USER_ID");
        stringQuestionId = intent.getStringExtra("US_QUESTION_ID");
        // Get Initial Date
        getInitialDate();
        // Webservice
        intValue = 1;
        intLoadLimit = 10;
        webserviceQuestion(stringUserId, stringType, stringConsultantId, stringPlotId, stringQuestionId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
        // RV End Scroll
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Moves the window forward by one page. Starting from 1 to 10, the first call
                // gives 11 to 20 and the next gives 21 to 30. currentPage is ignored, because the
                // window comes only from the static fields.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                // Function
                webserviceQuestionNext(stringUserId, stringType, stringConsultantId, stringPlotId, stringQuestionId, intValue,
                        intLoadLimit, stringWord, stringFromDate, stringToDate);
            }
        });
        // Click Listener
        clickListener();
    }
    /**
     * Loads the first page and rebuilds the list from scratch. Views must already be bound by
     * initialization, since every path changes their visibility.
     */
    private void webserviceQuestion(String order_id, String type, String stringConsultantId, String stringPlotId,
                                    String stringUQuestionId, int intStart, int intEnd, String stringWord , String stringFromDate, String stringToDate) {
        // Clearing first means a reload never shows stale rows ahead of the new ones.
        listItemsSchedule.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        myRecyclerView.setVisibility(View.VISIBLE);
        // With no connection, no request is sent and the else branch shows the no-internet panel
        // instead.
        if (ConnectionDetector.getInstance(UserScheduleConsultantActivity.this).isConnectionAvailable()) {
            JSONObject jsonBody = new JSONObject();
            // Paging and date filters go in the POST body, while the IDs go in the query string.
            try {
                jsonBody.put("START", intStart);
                jsonBody.put("END", intEnd);
                jsonBody.put("WORD", stringWord);
                jsonBody.put("FROM_DATE", stringFromDate);
                jsonBody.put("TO_DATE", stringToDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uri.encode escapes reserved characters, so an ID containing & or = cannot break the
            // query string.
            String url = "https://api.farmapp.example/api/GetUserAndPlotQA" + "?USER_ID=" + Uri.encode(order_id) + "&TYPE=" + Uri.encode(type) + "&CONSULTANT_ID=" + Uri.encode(stringConsultantId) +
                    "&PLOT_ID=" + Uri.encode(stringPlotId) + "&UQUESTION_ID=" + Uri.encode(stringUQuestionId);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                // The endpoint signals success with code "0". Any other code falls
                                // through to the no-data panel.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray recordsJson = response.getJSONArray("DATA");
                                    for (int i = 0; i < recordsJson.length(); i++) {
                                        listItemsSchedule.add(parseObject(recordsJson.getJSONObject(i)));
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    // A new adapter is attached on each first-page load, which is
                                    // what the later-page method relies on.
                                    myAdapter = new UserScheduleConsultantRecyclerAdapter(listItemsSchedule, UserScheduleConsultantActivity.this);
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    // A success response with an empty DATA array still ends on
                                    // the no-data panel, not an empty list.
                                    if (listItemsSchedule.size() == 0) {
                                        myAdapter = new UserScheduleConsultantRecyclerAdapter(listItemsSchedule, UserScheduleConsultantActivity.this);
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        progressBar.setVisibility(View.GONE);
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
            );
            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(UserScheduleConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }
    /**
     * Loads a further page and appends it to the rows already shown. Unlike the first-page method,
     * it neither clears the list nor shows the progress bar.
     */
    private void webserviceQuestionNext(String order_id, String type, String stringConsultantId, String stringPlotId, String stringUQuestionId,
                                    int intStart, int intEnd, String stringWord , String stringFromDate, String stringToDate) {
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(UserScheduleConsultantActivity.this).isConnectionAvailable()) {
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", intStart);
                jsonBody.put("END", intEnd);
                jsonBody.put("WORD", stringWord);
                jsonBody.put("FROM_DATE", stringFromDate);
                jsonBody.put("TO_DATE", stringToDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://api.farmapp.example/api/GetUserAndPlotQA" + "?USER_ID=" + Uri.encode(order_id) + "&TYPE=" + Uri.encode(type) + "&CONSULTANT_ID=" + Uri.encode(stringConsultantId) +
                    "&PLOT_ID=" + Uri.encode(stringPlotId) + "&UQUESTION_ID=" + Uri.encode(stringUQuestionId);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray recordsJson = response.getJSONArray("DATA");
                                    for (int i = 0; i < recordsJson.length(); i++) {
                                        listItemsSchedule.add(parseObject(recordsJson.getJSONObject(i)));
                                    }
                                    // Uses the adapter built by the first-page load. The new rows
                                    // are already in listItemsSchedule, so a refresh is all that
                                    // is needed.
                                    myAdapter.notifyDataSetChanged();
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.GONE);
                                myRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // A network or server error on a later page also leaves the existing rows
                        // showing.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            relativeLayoutNoData.setVisibility(View.GONE);
                        }
                    }
            );
            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(UserScheduleConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }
    /**
     * Builds one row from a DATA element. getString throws on the first missing key, so the fields
     * after it are left unset and a partly filled object is still returned.
     */
    private UserScheduleConsultant parseObject(JSONObject jsonObject) {
        UserScheduleConsultant contains = new UserScheduleConsultant();
        try {
            contains.row = jsonObject.getString("Row");
            contains.scheduleId = jsonObject.getString("SCHEDULE_ID");
            contains.scheduleTitle = jsonObject.getString("SCHEDULE_TITLE");
            contains.scheduleMessage = jsonObject.getString("SCHEDULE_MESSAGE");
            contains.schedulePdf = jsonObject.getString("SCHEDULE_PDF");
            contains.scheduleType = jsonObject.getString("SCHEDULE_TYPE");
            contains.stName = jsonObject.getString("ST_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contains;
    }
    /**
     * Sets both stringFromDate and stringToDate to today in MM/dd/yyyy. Today is formatted as
     * dd/MM/yyyy, parsed back, then re-formatted, so day 5 of month 3 becomes 03/05/yyyy.
     */
    private void getInitialDate() {
        SimpleDateFormat sdfFirst = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date currentFirst = new Date();
        String stringCurrent = sdfFirst.format(currentFirst);
        // Replace
        String dateCurrentString = stringCurrent.trim().replace("-", "/");
        SimpleDateFormat formatCurrent = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfCurrent = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date dateCurrent = null;
        try {
            // A parse failure is only logged, and stringFromDate keeps its previous value, which
            // is "" on first use.
            dateCurrent = sdfCurrent.parse(dateCurrentString);
            stringFromDate = formatCurrent.format(dateCurrent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Current Date
        String currentDateString = stringCurrent.trim().replace("-", "/");
        SimpleDateFormat formatCurrenttwo = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfCurrenttwo = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date dateLastyear = null;
        try {
            dateLastyear = sdfCurrenttwo.parse(currentDateString);
            stringToDate = formatCurrenttwo.format(dateLastyear);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Moves the given date to day 1 of its year, keeping the time of day, and formats it as
     * dd/MM/yyyy. Any date in a year gives 01/01 of that year.
     */
    public String getFirstDayYear(Date date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        Date result = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return df.format(result);
    }
    public String getLastDayYear(Date date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // getActualMaximum gives 365 or 366 depending on the year, so the result is always 31/12
        // of the date's year.
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        Date result = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return df.format(result);
    }
    /**
     * Must run before any request method, because those methods change the visibility of the views
     * bound here.
     */
    private void initialization() {
        myRecyclerView = findViewById(R.id.rvUserScheduleConsultant);
        relativeLayoutNoInternet = findViewById(R.id.rlUserScheduleConsultantNoInternetAvailable);
        relativeLayoutNoData = findViewById(R.id.rlUserScheduleConsultantNoDataAvailable);
        progressBar = findViewById(R.id.progressBarUserScheduleConsultant);
        // Kept in a field because the endless-scroll listener built in onCreate needs the same
        // layout manager the RecyclerView uses.
        linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        sharedPreferenceManager = new SharedPreferenceManager(UserScheduleConsultantActivity.this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/Up button goes back
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow takes the same path as the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // finish is called after super.onBackPressed, so the activity is closed even if the
        // superclass did not close it.
        super.onBackPressed();
        finish();
    }
    private void clickListener() {
    }
}
