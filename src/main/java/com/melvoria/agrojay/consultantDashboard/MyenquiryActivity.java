/*
 * Shows a consultant's incoming enquiries as a paged list fetched from the GetUserAndPlotQA web
 * service. onCreate binds views, reads the consultant id from SharedPreferenceManager, requests
 * the first page through webserviceQuestion and attaches a scroll listener that calls
 * webserviceQuestionNext for each further page. Both request methods POST the same JSON body and
 * turn each DATA entry into a row with parseObject, storing it in the shared listItemsPlot list
 * that backs the adapter. The first-page method replaces the list and adapter, while the next-page
 * method appends and only notifies. A public static Handler lets other code trigger a reload from
 * the first page, and the paging counters are static fields shared between instances.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.MyallenquiryConsultantRecyclerAdapter;
import com.melvoria.agrojay.adapter.UserQuestionConsultantRecyclerAdapter;
import com.melvoria.agrojay.bean.UserPlotConsultant;
import com.melvoria.agrojay.bean.UserQuestionConsultant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyenquiryActivity extends AppCompatActivity {
    RecyclerView recyclerView_myenquiry;
    RecyclerView myRecyclerView;
    public TransparentProgressDialog pd;
    MyallenquiryConsultantRecyclerAdapter myAdapter;
    UserQuestionConsultantRecyclerAdapter myAdapterr;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    ArrayList<UserQuestionConsultant> listItemsQuestion = new ArrayList<>();
    /**
     * Fixed request values sent on every call: plot, user and type go into the URL query, and word
     * and the two dates go into the JSON body; the consultant id is filled in by onCreate before
     * the first request.
     */
    String stringPlotId = "1", stringUserId = "1", stringType = "NEWPLOT", stringConsultantId = "", stringWord = "None", stringFromDate = "", stringToDate = "";
    /**
     * Start and end row numbers of the page being requested. Being static, they are shared by
     * every instance of this activity, and they are reset to 1 and 10 whenever a first page is
     * loaded.
     */
    private static int intValue, intLoadLimit;
    AppCompatTextView textViewStartDate, textViewEndDate;
    ProgressBar progressBar;
    Calendar myCalendar = Calendar.getInstance();
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar actionBar;
    FancyButton buttonFilter;
    AppCompatEditText editTextSearch;
    boolean isUp;
    ArrayList<UserPlotConsultant> listItemsPlot = new ArrayList<>();
    public static int UserquestionFlag;
    /**
     * Public and static so other code can send message 0 to reload the list; onDestroy clears it
     * only while it still holds this instance's handler.
     */
    public static Handler handlerMyEnquiry;
    /**
     * Remembers which handler this instance stored in the static field, so onDestroy can tell
     * whether a later instance has since replaced it.
     */
    private Handler handlerOwn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set the status bar color depending on the platform version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the color is resolved against the activity theme, and API 21 and 22 use
            // the older one-argument lookup. Earlier versions leave the status bar unchanged,
            // because setStatusBarColor only exists from API 21.
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myenquiry);

        recyclerView_myenquiry = (RecyclerView) findViewById(R.id.recyclerView_myenquiry);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.my_comming_enquiry));
        // Must run after setTitle, because it reads the current title text and sets it again with
        // a color span.
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(0);
        // Views and sharedPreferenceManager are created here, so this call has to come before the
        // preference read and the first request below.
        initialization();

        isUp = false;

        // Get consultant id from the application database
        sharedPreferenceManager.connectDB();
        // The consultant id is part of every request URL, so it is read before the first
        // webservice call.
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();

        // Active webservice for getting all users queries
        intValue = 1;
        intLoadLimit = 10;
        // The first page covers rows 1 to 10.
        webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

        // Call scroll listener for end load
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // Each further page moves the window by ten rows: after the first page (1 to 10)
                // this requests 11 to 20, then 21 to 30, and so on. The current_page value passed
                // in by the listener is not used.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceQuestionNext(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate,
                        stringToDate);
            }
        });


        handlerMyEnquiry = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 resets paging and reloads from the first page with the same filters,
                // and any other message is ignored. Returning false lets the Handler's own
                // handleMessage run as well, which does nothing for a plain Handler.
                if (msg.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate,
                            stringToDate);
                }
                return false;
            }
        });
        handlerOwn = handlerMyEnquiry;
    }

    @Override
    protected void onDestroy() {
        // The static handler is cleared only while it is still this instance's one, so destroying
        // an old instance does not remove a newer instance's handler. Pending messages are dropped
        // so that none arrive after the activity is gone.
        if (handlerMyEnquiry == handlerOwn && handlerOwn != null) {
            handlerOwn.removeCallbacksAndMessages(null);
            handlerMyEnquiry = null;
        }
        super.onDestroy();
    }

    /*------------------------------------------------------------------------------
     To customize actionbar title color
    ------------------------------------------------------------------------------*/
    private void setActionbarTextColor(ActionBar action, int color) {
        String title = action.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        // The span runs from index 0 to the title's length, so every character gets the given
        // color.
        spannablerTitle.setSpan(new ForegroundColorSpan(color), 0, spannablerTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        action.setTitle(spannablerTitle);
    }


    /*------------------------------------------------------------------------------
     Initialize all objects following
    ------------------------------------------------------------------------------*/
    private void initialization() {
        // Bind views and set up the list with its layout manager
        myRecyclerView = findViewById(R.id.recyclerView_myenquiry);
        relativeLayoutNoData = findViewById(R.id.rlUserQuestionConsultantNoDataAvailable);
        relativeLayoutNoInternet = findViewById(R.id.rlUserQuestionConsultantNoInternetAvailable);
        pd = new TransparentProgressDialog(MyenquiryActivity.this, R.drawable.progressbar_img);
        textViewStartDate = findViewById(R.id.tvUserQuestionConsultantSelectedStartDate);
        textViewEndDate = findViewById(R.id.tvUserQuestionConsultantSelectedEndDate);
        buttonFilter = findViewById(R.id.btUserQuestionConsultantSubmit);
        sharedPreferenceManager = new SharedPreferenceManager(MyenquiryActivity.this);


        // The scroll listener set up in onCreate is given this same layout manager.
        linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /*------------------------------------------------------------------------------
	Call webservice to fetch data if pagination is active
	------------------------------------------------------------------------------*/
    private void webserviceQuestionNext(String plotid, String userId, String type, String consultantId, int start, int end, String word,
                                        String fromDate, String toDate) {
        // Unlike the first-page call, this neither clears the list nor shows the progress dialog,
        // so rows already loaded stay on screen while the next page is fetched.
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        // Check network connection is available or not
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Initialize Json object for posting data
            JSONObject a = new JSONObject();
            try {
                // START and END give the row range, and WORD and the two dates carry the filter
                // values held in the fields.
                a.put("START", start);
                a.put("END", end);
                a.put("WORD", word);
                a.put("FROM_DATE", fromDate);
                a.put("TO_DATE", toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Build the webservice url
            String url;
            // Plot, user, type and consultant id travel in the query string, while the paging and
            // filter values go in the POST body.
            url = "https://farmservice.example/api/GetUserAndPlotQA?PLOT_ID=" + plotid + "&USER_ID=" + userId + "&TYPE="
                    + type + "&CONSULTANT_ID=" + consultantId;

            // Create webservice request for GetUserAndPlotQA function
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, a, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String statusCode = response.getString("ResponseCode");
                        // The message text is not used, but getString throws if the key is absent,
                        // which sends the response into the catch block.
                        response.getString("ResponseMessage");
                        // A ResponseCode of "0" in any letter case marks success. The DATA rows
                        // are then appended to the existing list, and the adapter created by the
                        // first-page call is only notified, not replaced.
                        if (statusCode.equalsIgnoreCase("0")) {
                            JSONArray arr = response.getJSONArray("DATA");
                            for (int i = 0; i < arr.length(); i++) {
                                listItemsPlot.add(parseObject(arr.getJSONObject(i)));
                            }
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                        } else if (listItemsPlot.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network errors follow the same rule: earlier pages stay on screen unless the
                    // list is empty.
                    if (listItemsPlot.isEmpty()) {
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Add request queue for webservice
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } else {
            // Without a connection no request is queued, and the no-internet panel replaces both
            // the list and the no-data panel.
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /*------------------------------------------------------------------------------
      Call webservice to fetch the first page of data
     ------------------------------------------------------------------------------*/

    private void webserviceQuestion(String plotid, String userId, String type, String consultantId, int start, int end, String word, String fromDate,
                                    String toDate) {
        // Clearing before the request makes this a fresh load, so a reload through the handler
        // replaces the list instead of extending it.
        listItemsPlot.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // The progress dialog is dismissed on every path below, including the offline branch, the
        // error listener and parse failures.
        pd.show();
        myRecyclerView.setVisibility(View.VISIBLE);
        // Check network connection is available or not
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Initialize Json object for posting data
            JSONObject a = new JSONObject();
            try {
                a.put("START", start);
                a.put("END", end);
                a.put("WORD", word);
                a.put("FROM_DATE", fromDate);
                a.put("TO_DATE", toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Build the webservice url
            String url;
            url = "https://farmservice.example/api/GetUserAndPlotQA?PLOT_ID=" + plotid + "&USER_ID=" + userId + "&TYPE="
                    + type + "&CONSULTANT_ID=" + consultantId;

            // Create webservice request for GetUserAndPlotQA function
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, a, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String statusCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (statusCode.equalsIgnoreCase("0")) {
                            // The list is cleared again so that only this response's rows end up
                            // in it.
                            listItemsPlot.clear();
                            JSONArray arr = response.getJSONArray("DATA");
                            for (int i = 0; i < arr.length(); i++) {
                                listItemsPlot.add(parseObject(arr.getJSONObject(i)));
                                pd.dismiss();
                            }
                            // A new adapter is built over the shared list on each first-page load,
                            // and webserviceQuestionNext later notifies this same adapter after
                            // appending.
                            myAdapter = new MyallenquiryConsultantRecyclerAdapter(listItemsPlot, MyenquiryActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            // An empty DATA array still counts as success, so this branch swaps
                            // the list for the no-data panel.
                            if (listItemsPlot.size() == 0) {
                                myAdapter = new MyallenquiryConsultantRecyclerAdapter(listItemsPlot, MyenquiryActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                pd.dismiss();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // On the first page, any ResponseCode other than "0" is shown as no
                            // data.
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    // A failed first-page request always hides the list, because the list was
                    // cleared before the request was sent.
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            // Add request queue for webservice
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }


    /*------------------------------------------------------------------------------
     Parsing Function to assign value to model for setting in UI
    ------------------------------------------------------------------------------*/
    private UserPlotConsultant parseObject(JSONObject object) {
        // Each model field is copied as a string from its response key, using the keys exactly as
        // spelled in the response, such as REFERANCE_NO and AMMOUNT.
        UserPlotConsultant userConsultant = new UserPlotConsultant();
        try {
            userConsultant.row = object.getString("Row");
            userConsultant.plotId = object.getString("PLOT_ID");
            userConsultant.plotName = object.getString("PLOT_NAME");
            userConsultant.cropId = object.getString("CROP_ID");
            userConsultant.cropGroupId = object.getString("CROPGROUP_ID");
            userConsultant.latitude = object.getString("LATITUDE");
            userConsultant.longitude = object.getString("LONGITUDE");
            userConsultant.soilType = object.getString("SOIL_TYPE");
            userConsultant.referenceNo = object.getString("REFERANCE_NO");
            userConsultant.sourceOfWater = object.getString("SOURCE_OF_WATER");
            userConsultant.totalArea = object.getString("TOTAL_AREA");
            userConsultant.plotPrice = object.getString("PLOT_PRICE");
            userConsultant.transactionId = object.getString("TRANSACTION_ID");
            userConsultant.paymentStatus = object.getString("PAYMENT_STATUS");
            userConsultant.amount = object.getString("AMMOUNT");
            userConsultant.paymentDate = object.getString("PAYMENT_DATE");
            userConsultant.serviceEndDate = object.getString("SERVICE_END_DATE");
            userConsultant.note = object.getString("NOTE");
            userConsultant.regDate = object.getString("REG_DATE");
            userConsultant.status = object.getString("STATUS");
            userConsultant.cropGroupName = object.getString("CROPGROUP_NAME");
            userConsultant.cropName = object.getString("CROP_NAME");
            userConsultant.prunningDate = object.getString("PRUNING_DATE");
            userConsultant.age = object.getString("AGE");
            userConsultant.csId = object.getString("CS_ID");
            userConsultant.csName = object.getString("CS_NAME");
            userConsultant.plotDay = object.getString("PLOT_DAY");
            userConsultant.fullName = object.getString("FULL_NAME");
            userConsultant.userId = object.getString("USER_ID");
            userConsultant.mobileNo = object.getString("MOBILE_NO");
            userConsultant.profilePhoto = object.getString("PROFILE_PHOTO");
            userConsultant.packageName = object.getString("PACKAGE_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userConsultant;
    }

    /*------------------------------------------------------------------------------
	Home Button Click Event for Menu
	------------------------------------------------------------------------------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: // Respond to the action bar's Up/Home
                // button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*------------------------------------------------------------------------------
     Back button click event
    ------------------------------------------------------------------------------*/
    @Override
    public void onBackPressed() {
        // Delegates to the default back handling, so Up and Back share one path.
        super.onBackPressed();
    }
}
