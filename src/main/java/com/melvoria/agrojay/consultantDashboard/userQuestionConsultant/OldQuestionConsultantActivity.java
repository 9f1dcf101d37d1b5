/*
 * Lists a consultant's earlier questions and answers for one user, plot and question, fetched in
 * one page from a web service. onCreate styles the action bar, binds the views, sets today as the
 * date range, takes the consultant ID from stored preferences and the user, plot and question IDs
 * from intent extras, and then calls webserviceQuestion once. That method sends a Volley POST with
 * the IDs in the query string and paging, search word and dates in a JSON body. It parses each
 * DATA entry into an OldQuestionConsultant and binds the list to a fresh adapter. The progress
 * bar, list, no-data panel and no-internet panel are toggled together to show exactly one state.
 */
package com.melvoria.agrojay.consultantDashboard.userQuestionConsultant;

import android.content.Intent;
import android.graphics.Color;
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
import com.melvoria.agrojay.adapter.OldQuestionConsultantRecyclerAdapter;
import com.melvoria.agrojay.bean.OldQuestionConsultant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OldQuestionConsultantActivity extends AppCompatActivity{

    RecyclerView myRecyclerView;
    LinearLayoutManager linearLayoutManager;
    OldQuestionConsultantRecyclerAdapter myAdapter;
    RelativeLayout relativeLayoutNoInternet, relativeLayoutNoData;
    ProgressBar progressBar;
    SharedPreferenceManager sharedPreferenceManager;
    String stringFromDate = "", stringToDate = "";
    /**
     * Shared by the response callback and the adapter; webserviceQuestion clears it before each
     * request so that results are not appended a second time.
     */
    ArrayList<OldQuestionConsultant> listItemsQuestion = new ArrayList<>();
    /**
     * Set to 1 and 10 in onCreate and sent as START and END, so the one call made here asks for
     * the first page of up to ten rows.
     */
    private static int intLoadLimit, intValue;

    /**
     * stringType is sent as TYPE and stringWord as WORD; the four ID fields are filled in
     * onCreate.
     */
    String stringConsultantId = "", stringUserId = "", stringQuestionId = "", stringPlotId = "", stringType = "oldq",stringWord = "None";

    ActionBar actionBar;

    /**
     * Rebuilds the current title as a Spannable coloured over its whole length; it calls toString
     * on the title, so a title must already be set.
     */
    private void setActionbarTextColor(ActionBar actionBar, int color) {
        String title = actionBar.getTitle().toString();
        Spannable spannable = new SpannableString(title);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_question_consultant);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_old_question);
        // Has to come after setTitle, because it recolours whatever title is current at the time
        // of the call.
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(10);

        // Must run first: it creates sharedPreferenceManager and binds the views that
        // webserviceQuestion and its callbacks use.
        initialization();

        // Fills stringFromDate and stringToDate, which go into the request body as FROM_DATE and
        // TO_DATE.
        getInitialDate();

        sharedPreferenceManager.connectDB();
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();

        // A missing extra leaves the matching ID null.
        Intent intent = getIntent();
        stringPlotId = intent.getStringExtra("US_PLOT_ID");
        stringUserId = intent.getStringExtra("US_USER_ID");
        stringQuestionId = intent.getStringExtra("US_QUESTION_ID");

        intValue = 1;
        intLoadLimit = 10;

        webserviceQuestion(stringUserId, stringType, stringConsultantId, stringPlotId, stringQuestionId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
    }

    /**
     * Resets the screen to a loading state and, when online, queues the request; the list and
     * panels are updated later in the Volley callbacks, not before this method returns.
     */
    private void webserviceQuestion(final String userID, String type, String consultantId, String plotId, String questionId, int intValue, int intLoadLimit, String stringWord, String stringFromDate, String stringToDate) {
        listItemsQuestion.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        myRecyclerView.setVisibility(View.VISIBLE);

        // When offline no request is sent, and the no-internet panel and a toast are shown instead
        // of the list.
        if (ConnectionDetector.getInstance(OldQuestionConsultantActivity.this).isConnectionAvailable()) {

            // If a put fails the error is only logged, and the request still goes out with
            // whatever keys were added.
            JSONObject jsonObjectParameterValue = new JSONObject();
            try {
                jsonObjectParameterValue.put("START", intValue);
                jsonObjectParameterValue.put("END", intLoadLimit);
                jsonObjectParameterValue.put("WORD", stringWord);
                jsonObjectParameterValue.put("FROM_DATE", stringFromDate);
                jsonObjectParameterValue.put("TO_DATE", stringToDate);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each ID is passed through Uri.encode, so characters such as spaces or ampersands
            // inside a value cannot split the query string.
            String url = "https://api.example/api/GetUserAndPlotQA" + "?" + "USER_ID=" + Uri.encode(userID) + "&TYPE=" + Uri.encode(type) + "&CONSULTANT_ID=" + Uri.encode(consultantId) + "&PLOT_ID=" + Uri.encode(plotId) + "&UQUESTION_ID=" + Uri.encode(questionId);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObjectParameterValue, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws when a key is missing, which sends the response to the
                        // catch block and the no-data panel; only a code equal to 0, compared
                        // case-insensitively, counts as success.
                        String result_code = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (result_code.equalsIgnoreCase("0")) {
                            JSONArray array = response.getJSONArray("DATA");
                            for (int i = 0; i < array.length(); i++) {
                                listItemsQuestion.add(parseObject(array.getJSONObject(i)));
                                progressBar.setVisibility(View.GONE);
                            }
                            myAdapter = new OldQuestionConsultantRecyclerAdapter(listItemsQuestion, OldQuestionConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            // An empty DATA array still reaches this point, so the list is hidden
                            // again and the no-data panel is shown.
                            if (listItemsQuestion.size() == 0) {
                                myAdapter = new OldQuestionConsultantRecyclerAdapter(listItemsQuestion, OldQuestionConsultantActivity.this);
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
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            // The request goes on the queue shared through AppController, and Volley delivers its
            // callbacks on the main thread, so they can touch the views directly.
            AppController.getInstance().addToRequestQueue(jsObjRequest);

        } else {
            Toast.makeText(OldQuestionConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);

        }
    }

    /**
     * Copies each field of one DATA entry into a new model. getString throws at the first missing
     * key, so the fields after it keep their defaults, and the partly filled model is still
     * returned and added to the list.
     */
    private OldQuestionConsultant parseObject(JSONObject jsonObject) {

        OldQuestionConsultant model = new OldQuestionConsultant();
        try {
            model.row = jsonObject.getString("Row");
            model.userQuestionId = jsonObject.getString("UQUESTION_ID");
            model.userId = jsonObject.getString("USER_ID");
            model.fullName = jsonObject.getString("FULL_NAME");
            model.email = jsonObject.getString("EMAIL");
            model.mobileNo = jsonObject.getString("MOBILE_NO");
            model.plotName = jsonObject.getString("PLOT_NAME");
            model.soilType = jsonObject.getString("SOIL_TYPE");
            model.prunningDate = jsonObject.getString("PRUNING_DATE");
            model.plotDay = jsonObject.getString("PLOT_DAY");
            model.sourceOfWater = jsonObject.getString("SOURCE_OF_WATER");
            model.uQuestion = jsonObject.getString("UQUESTION");
            model.uQuestionImage = jsonObject.getString("UQUESTION_IMAGE");
            model.uQuestionAnswer = jsonObject.getString("UQUESTION_ANSWER");
            model.regDate = jsonObject.getString("REG_DATE");
            model.status = jsonObject.getString("STATUS");
            model.plotId = jsonObject.getString("PLOT_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    // Sets both the from and to dates to today, formatted as MM/dd/yyyy.
    private void getInitialDate() {
        // Today's date is formatted as dd/MM/yyyy; the dash-to-slash replace changes nothing for
        // this pattern. The string is then parsed back with the same pattern and rewritten as
        // MM/dd/yyyy, so day 05 of month 03 turns from 05/03/… into 03/05/….
        SimpleDateFormat readabledateformat;
        readabledateformat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = readabledateformat.format(new Date());

        SimpleDateFormat NewFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String DateToStr = formattedDate.trim().replace("-", "/");

        String MyDateString;
        SimpleDateFormat SDFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        try {
            MyDateString = SDFormat.format(NewFormat.parse(DateToStr));
            stringFromDate = MyDateString;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Repeats the same conversion with separate formatter objects, so stringToDate ends up
        // equal to stringFromDate.
        String DateToStrToDate = formattedDate.trim().replace("-", "/");
        SimpleDateFormat SimpleDateFormatToDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String MyDateString1;
        SimpleDateFormat SDFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            MyDateString1 = SimpleDateFormatToDate.format(SDFormat1.parse(DateToStrToDate));
            stringToDate = MyDateString1;

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views by their IDs, creates the preferences helper used in onCreate, and gives the
     * RecyclerView a vertical LinearLayoutManager, without which no rows would be laid out.
     */
    private void initialization() {
        myRecyclerView = findViewById(R.id.rvOldQuestionConsultant);
        relativeLayoutNoInternet = findViewById(R.id.rlOldQuestionConsultantNoInternetAvailable);
        relativeLayoutNoData = findViewById(R.id.rlOldQuestionConsultantNoDataAvailable);
        progressBar = findViewById(R.id.progressBarOldQuestionConsultant);
        sharedPreferenceManager = new SharedPreferenceManager(OldQuestionConsultantActivity.this);
        linearLayoutManager = new LinearLayoutManager(OldQuestionConsultantActivity.this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The up arrow goes through the overridden onBackPressed below; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Calls finish after the default back handling, so the activity is closed when back is
     * pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
