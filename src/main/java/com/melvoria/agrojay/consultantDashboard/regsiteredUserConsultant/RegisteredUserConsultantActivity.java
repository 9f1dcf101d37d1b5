/*
 * Shows a consultant a paged, searchable list of registered farmers from a JSON web service,
 * filtered by a date range that starts as the current calendar year. onCreate binds the views,
 * reads the consultant id from preferences, fills the date fields and loads entries 1 to 10.
 * Endless scrolling then appends later pages, while typing in the search box or pressing the
 * filter button reloads from entry 1. All three loaders share one list, one adapter, the static
 * paging bounds and the search, date and id strings. A request counter makes late responses from a
 * superseded search or page fetch be dropped.
 */
package com.melvoria.agrojay.consultantDashboard.regsiteredUserConsultant;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.RegisteredUserConsultantRecyclerAdapter;
import com.melvoria.agrojay.bean.RegisteredUserConsultant;
import com.melvoria.agrojay.consultantDashboard.AddFarmerActivity;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisteredUserConsultantActivity extends AppCompatActivity {

    /*Actionbar Title*/
    ActionBar actionBar;
    /**
     * Colours the whole current title by wrapping it in a span over its full length. The title
     * must already be set, since getTitle() is converted with toString(); onCreate sets it just
     * before calling this.
     */
    private void setActionbarTextColor(ActionBar actionBar, int color) {
        String title = actionBar.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(color),
                0,
                spannablerTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannablerTitle);
    }

    /*DECELERATION*/
    FloatingActionButton fabNewplot;
    RegisteredUserConsultantRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    RelativeLayout relativeLayoutFilter;
    AppCompatEditText editTextSearch;
    ImageView img_removeCharacter;

    RelativeLayout relativeLayoutNoInternet;
    RelativeLayout relativeLayoutNoData;
    RecyclerView myRecyclerView;
    FancyButton buttonFilter;
    /**
     * The single list backing the adapter: the first-page loaders clear it and refill it, and the
     * next-page loader appends to it.
     */
    ArrayList<RegisteredUserConsultant> listItemsQuestion = new ArrayList<>();
    /**
     * These three values are sent unchanged as query parameters on every request.
     */
    String stringPlotId = "1";
    String stringUserId = "1";
    String stringType = "user";
    String stringConsultantId = "";
    /**
     * Start and end positions of the requested entry range, sent as START and END. They are
     * static, so they outlive this instance, and onCreate resets them to 1 and 10. Each load-more
     * moves the window by ten: 1–10, then 11–20, then 21–30.
     */
    private static int intValue, intLoadLimit;
    /**
     * Bumped only by the search loader. The search and next-page callbacks compare it with the
     * value they captured and ignore their response if a newer search has started since.
     */
    private int requestGeneration;
    /**
     * Sent as WORD. It stays "None" until the search box text changes, then holds that text, which
     * may be empty.
     */
    String stringWord = "None";
    /**
     * Request-format (MM/dd/yyyy) copies of the date fields, filled by getInitialDate and
     * refreshed by getDateData when the filter is applied.
     */
    String stringFromDate="";
    String stringToDate="";
    /**
     * Shared by both date pickers, so picking a start date also moves where the end-date picker
     * opens.
     */
    Calendar myCalendar = Calendar.getInstance();

    AppCompatTextView textViewStartDate;
    AppCompatTextView textViewEndDate;
    SharedPreferenceManager sharedPreferenceManager;


    /**
     * Order matters: initialization must bind the views before the date fields are filled, before
     * the first request touches the list and panels, and before clickListener attaches handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two-argument getColor needs API 23. Older Lollipop-level devices use the deprecated
        // one-argument form, and below API 21 the status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_user_consultant);


        /*Actionbar Title*/
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_new_user_reg);
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(0);

        initialization();
        // The filter panel starts hidden and isUp false, matching the closed state that
        // onOptionsItemSelected toggles from.
        relativeLayoutFilter.setVisibility(View.INVISIBLE);
        isUp=false;
        // The preference store is opened only to read the consultant id, which becomes the
        // CONSULTANT_ID query parameter.
        sharedPreferenceManager.connectDB();
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        fabNewplot=(FloatingActionButton)findViewById(R.id.fabBlogFragmentWriteBlog);

        // Sets the date fields and stringFromDate/stringToDate to the whole current year before
        // the first request uses them.
        getInitialDate();
        intValue = 1; intLoadLimit=10;
        //Response from Webservice
        webserviceQuestion(stringPlotId,stringUserId,stringType,stringConsultantId,intValue,intLoadLimit,stringWord,stringFromDate,stringToDate);

        // When the list nears its end, the range moves forward by ten and the next-page loader
        // appends the result without clearing the list.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                intValue = intLoadLimit+1;
                intLoadLimit = intLoadLimit + 10;


                //Response from Webservice
                webserviceQuestionNext(stringPlotId,stringUserId,stringType,stringConsultantId,intValue,intLoadLimit,stringWord,stringFromDate,stringToDate);
            }
        });

        fabNewplot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RegisteredUserConsultantActivity.this, AddFarmerActivity.class);
                startActivity(intent);
            }
        });
        editTextSearch = (AppCompatEditText) findViewById(R.id.editetextSearch);
        // Every text change reruns the search from entry 1 with the new word and the current date
        // range.
        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                stringWord = s.toString();
                // The clear icon's listener is reattached on every change. Each tap deletes only
                // the last character, and that edit fires onTextChanged again, so a new search
                // follows.
                img_removeCharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {

                        int length = editTextSearch.getText().length();
                        if (length > 0) {
                            editTextSearch.getText().delete(length - 1, length);
                        }

                        stringWord = editTextSearch.getText().toString();
                    }
                });
                // Non-empty text shows the clear icon and empty text hides it. Both branches
                // restart the search, so erasing the text reloads with an empty WORD rather than
                // "None".
                if (!stringWord.equals("")) {
                    img_removeCharacter.setVisibility(View.VISIBLE);
                    intValue = 1;
                    intLoadLimit = 10;
                    listItemsQuestion.clear();
                    webserviceforSearchQuestion(stringPlotId,stringUserId,stringType,stringConsultantId,intValue,intLoadLimit,stringWord,stringFromDate,stringToDate);
                    if (listItemsQuestion.size() != 0) {
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    img_removeCharacter.setVisibility(View.GONE);
                    intValue = 1;
                    intLoadLimit = 10;
                    listItemsQuestion.clear();

                    webserviceforSearchQuestion(stringPlotId,stringUserId,stringType,stringConsultantId,intValue,intLoadLimit,stringWord,stringFromDate,stringToDate);
                    if (listItemsQuestion.size() != 0) {
                        myAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clickListener();
    }

    /**
     * Attaches the filter-button and date-field handlers; it must run after initialization has
     * bound those views.
     */
    private void clickListener(){
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying the filter restarts paging at 1–10, converts the shown dates into
                // request format, reloads the first page and installs a fresh endless-scroll
                // listener in place of the one set in onCreate.
                intValue = 1;
                intLoadLimit = 10;

                getDateData();
                //Response from Webservice
                webserviceQuestion(stringPlotId,stringUserId,stringType,stringConsultantId,intValue,intLoadLimit,stringWord,stringFromDate,stringToDate);

                myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        intValue = intLoadLimit + 1;
                        intLoadLimit = intLoadLimit + 10;


                        //Response from Webservice
                        webserviceQuestionNext(stringPlotId,stringUserId,stringType,stringConsultantId,intValue,intLoadLimit,stringWord,stringFromDate,stringToDate);
                    }
                });
            }
        });
        // Writes the picked day into the shared calendar and shows it in the start field; only
        // getDateData later turns it into the request value.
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
        textViewStartDate.setOnTouchListener(new RelativeLayout.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A picker opens on the touch event, seeded from the shared calendar. Returning
                // false leaves the event unconsumed for the view's other handling.
                new DatePickerDialog(RegisteredUserConsultantActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                return false;
            }
        });

        // Same as the start picker but writes the end field, through the same shared calendar.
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
        textViewEndDate.setOnTouchListener(new RelativeLayout.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new DatePickerDialog(RegisteredUserConsultantActivity.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                return false;
            }
        });
    }

    /**
     * Formats the shared calendar as day/month/year for the start field; getDateData parses back
     * this exact pattern.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        textViewStartDate.setText(sdf.format(myCalendar.getTime()));

    }

    private void updateLabel1() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        textViewEndDate.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Turns each field's day-first text into month-first text for the request. For example, day 05
     * month 03 becomes 03/05 with the year unchanged. Dashes are first turned into slashes, so
     * dd-MM-yyyy text parses too. If parsing fails, the old request value is kept and only the
     * stack trace is printed.
     */
    private void getDateData(){
        String dateStart= textViewStartDate.getText().toString().trim();
        dateStart = dateStart.replace("-","/");
        DateFormat outputFormat1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DateFormat inputFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date dtStart = inputFormat1.parse(dateStart);
            stringFromDate = outputFormat1.format(dtStart);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateEnd= textViewEndDate.getText().toString().trim();
        dateEnd = dateEnd.replace("-","/");
        DateFormat outputFormat2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DateFormat inputFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date dtEnd = inputFormat2.parse(dateEnd);
            stringToDate = outputFormat2.format(dtEnd);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills both fields with the first and last day of the current year, then derives the
     * request-format strings from the field text exactly as getDateData does. If building a
     * boundary fails, that field is set to an empty string, its parse fails and its request value
     * stays empty.
     */
    private void getInitialDate(){
        String start="";
        String last="";
        try {
            start = getFirstDayYear(new Date());
            last  = getLastDayYear (new Date());
        }catch (Exception e){
            e.printStackTrace();
        }
        textViewStartDate.setText(start);
        textViewEndDate.setText(last);

        //From Date To String Date
        String dateStart= textViewStartDate.getText().toString().trim();
        dateStart = dateStart.replace("-","/");
        DateFormat outputFormat1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DateFormat inputFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date dtStart = inputFormat1.parse(dateStart);
            stringFromDate = outputFormat1.format(dtStart);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateEnd= textViewEndDate.getText().toString().trim();
        dateEnd = dateEnd.replace("-","/");
        DateFormat outputFormat2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DateFormat inputFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date dtEnd = inputFormat2.parse(dateEnd);
            stringToDate = outputFormat2.format(dtEnd);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting DAY_OF_YEAR to 1 moves the date to 1 January of its own year, formatted day first.
     */
    public String getFirstDayYear(Date date) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        Date dt = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        return df.format(dt);
    }

    /**
     * getActualMaximum gives 365, or 366 in a leap year, so the result is always 31 December of
     * the date's year.
     */
    public String getLastDayYear(Date date) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_YEAR,calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        Date dt = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        return df.format(dt);
    }

    /**
     * Search loader. It claims a new request number, then clears the list and refreshes any
     * existing adapter right away, so old rows vanish before the reply arrives. It posts the
     * range, word and dates as a JSON body, with the four ids as query parameters.
     */
    private void webserviceforSearchQuestion(final String strPlotId, final String strUserId, final String strType,
                                             final String strConsultantId, final int intStart, int intEnd, final String strWord,
                                             final String strFromDate, final String strToDate){
        final int requestId = ++requestGeneration;
        listItemsQuestion.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        // With no connection nothing is sent: a toast is shown, and only the no-internet panel
        // stays visible.
        if(ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject postparams = new JSONObject();

            try {
                postparams.put("START", intStart);
                postparams.put("END", intEnd);
                postparams.put("WORD", strWord);
                postparams.put("FROM_DATE", strFromDate);
                postparams.put("TO_DATE", strToDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String newUrl = "https://api.farmapp.example/api/GetUserAndPlotQA?PLOT_ID="+strPlotId+"&USER_ID="+strUserId+"&TYPE="+strType+"&CONSULTANT_ID="+strConsultantId;
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, newUrl, postparams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A missing ResponseCode or ResponseMessage throws and lands in the catch
                        // below, which shows the no-data panel. These reads come before the
                        // staleness check, so this happens even for an outdated reply.
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (requestId != requestGeneration) return;
                        // Code "0" means the DATA array holds the rows. The list is cleared again,
                        // because another reply may have filled it since the request was sent.
                        if (responseCode.equalsIgnoreCase("0")) {
                            listItemsQuestion.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                RegisteredUserConsultant models = parseObject(jsonObject);
                                listItemsQuestion.add(models);
                            }
                            // A new adapter is built over the same list on every successful
                            // first-page reply; the next-page loader later relies on this adapter
                            // to show appended rows.
                            myAdapter = new RegisteredUserConsultantRecyclerAdapter(listItemsQuestion, RegisteredUserConsultantActivity.this, RegisteredUserConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            relativeLayoutNoData.setVisibility(View.GONE);
                            // An empty DATA array leaves an attached, empty adapter and swaps the
                            // list for the no-data panel.
                            if (listItemsQuestion.size() == 0) {
                                myAdapter = new RegisteredUserConsultantRecyclerAdapter(listItemsQuestion, RegisteredUserConsultantActivity.this, RegisteredUserConsultantActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                myRecyclerView.setVisibility(View.GONE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            myRecyclerView.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Errors from an outdated search are ignored so they cannot hide results from
                    // a newer one.
                    if (requestId != requestGeneration) return;
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonRequest);
        }
        else {
            Toast.makeText(RegisteredUserConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /*webserviceQuestion*/
    private void webserviceQuestion(final String strPlotId, final String strUserId, final String strType,
                                             final String strConsultantId,final int intStart, int intEnd, final String strWord,
                                    final String strFromDate, final String strToDate){
        listItemsQuestion.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject postparams = new JSONObject();

            try {
                postparams.put("START", intStart);
                postparams.put("END", intEnd);
                postparams.put("WORD", strWord);
                postparams.put("FROM_DATE", strFromDate);
                postparams.put("TO_DATE", strToDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String newUrl = "https://api.farmapp.example/api/GetUserAndPlotQA?PLOT_ID="+strPlotId+"&USER_ID="+strUserId+"&TYPE="+strType+"&CONSULTANT_ID="+strConsultantId;
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, newUrl, postparams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        // On code "0", the list is rebuilt from DATA and a fresh adapter is
                        // attached. An empty array, a non-zero code, a parse failure or a network
                        // error each show the no-data panel.
                        if (responseCode.equalsIgnoreCase("0")) {
                            listItemsQuestion.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                RegisteredUserConsultant models = parseObject(jsonObject);
                                listItemsQuestion.add(models);
                            }
                            myAdapter = new RegisteredUserConsultantRecyclerAdapter(listItemsQuestion, RegisteredUserConsultantActivity.this, RegisteredUserConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            relativeLayoutNoData.setVisibility(View.GONE);
                            if (listItemsQuestion.size() == 0) {
                                myAdapter = new RegisteredUserConsultantRecyclerAdapter(listItemsQuestion, RegisteredUserConsultantActivity.this, RegisteredUserConsultantActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                myRecyclerView.setVisibility(View.GONE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            myRecyclerView.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonRequest);
        }
        else {
            Toast.makeText(RegisteredUserConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /*webserviceQuestionNext*/
    private void webserviceQuestionNext(final String strPlotId, final String strUserId, final String strType,
                                        final String strConsultantId,final int intStart, int intEnd, final String strWord,
                                        final String strFromDate, final String strToDate){
        final int requestId = requestGeneration;
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            JSONObject postparams = new JSONObject();

            try {
                postparams.put("START", intStart);
                postparams.put("END", intEnd);
                postparams.put("WORD", strWord);
                postparams.put("FROM_DATE", strFromDate);
                postparams.put("TO_DATE", strToDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String newUrl = "https://api.farmapp.example/api/GetUserAndPlotQA?PLOT_ID="+strPlotId+"&USER_ID="+strUserId+"&TYPE="+strType+"&CONSULTANT_ID="+strConsultantId;
            System.out.println("userQuestion next JSON OBJECT:"+newUrl);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, newUrl, postparams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (requestId != requestGeneration) return;

                        // Only a successful reply changes the list. A failure code, exception or
                        // error shows the no-data panel only when nothing is loaded yet, so
                        // earlier pages stay visible.
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                RegisteredUserConsultant models = parseObject(jsonObject);
                                listItemsQuestion.add(models);
                            }
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                        }
                        else {
                            if (listItemsQuestion.isEmpty()) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listItemsQuestion.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (requestId != requestGeneration) return;
                    if (listItemsQuestion.isEmpty()) {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonRequest);
        }
        else {
            Toast.makeText(RegisteredUserConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row from a DATA element. getString throws on the first missing key, so the fields
     * after it keep their defaults, and the partly filled object is still returned and added to
     * the list.
     */
    private RegisteredUserConsultant parseObject(JSONObject jsonObject)
    {
        RegisteredUserConsultant models= new RegisteredUserConsultant();
        try
        {
            models.row = jsonObject.getString("Row");
            models.userId = jsonObject.getString("USER_ID");
            models.fullName = jsonObject.getString("FULL_NAME");
            models.mobileNo = jsonObject.getString("MOBILE_NO");
            models.email = jsonObject.getString("EMAIL");
            models.password = jsonObject.getString("PASSWORD");
            models.address = jsonObject.getString("ADDRESS");
            models.status = jsonObject.getString("STATUS");
            models.profilePhoto = jsonObject.getString("PROFILE_PHOTO");
            models.talukaId = jsonObject.getString("TALUKA_ID");
            models.districtId = jsonObject.getString("DISTRICT_ID");
            models.isConsultant = jsonObject.getString("IS_CONSULTANT");
            models.cPin = jsonObject.getString("C_PIN");
            models.consultantId = jsonObject.getString("CONSULTANT_ID");
            models.uQuestion = jsonObject.getString("UQUESTION");
            models.userPlot = jsonObject.getString("USER_PLOT");
            models.talukaName = jsonObject.getString("TALUKA_NAME");
            models.districtName = jsonObject.getString("DISTRICT_NAME");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Binds the views and the preference helper and gives the list its linear layout manager. The
     * endless-scroll listener in onCreate is built on this same manager, so the manager must exist
     * first.
     */
    private void initialization(){

        img_removeCharacter = (ImageView) findViewById(R.id.img_removeCharacter);
        relativeLayoutFilter=(RelativeLayout)findViewById(R.id.rlRegisteredUserConsultantFilter);
        sharedPreferenceManager=new SharedPreferenceManager(this);
        textViewStartDate=(AppCompatTextView)findViewById(R.id.tvRegisteredUserConsultantSelectedStartDate);
        textViewEndDate=(AppCompatTextView)findViewById(R.id.tvRegisteredUserConsultantSelectedEndDate);
        buttonFilter=(FancyButton)findViewById(R.id.btRegisteredUserConsultantSubmit);
        myRecyclerView=(RecyclerView)findViewById(R.id.rvRegisteredUserConsultant);
        relativeLayoutNoInternet=(RelativeLayout)findViewById(R.id.rlRegisteredUserConsultantNoInternetAvailable);
        relativeLayoutNoData=(RelativeLayout)findViewById(R.id.rlRegisteredUserConsultantNoDataAvailable);
        linearLayoutManager=new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_consultant_filter, menu);

        //Change Filter Icon Color in Actionbar
        Drawable drawableFilter;
        drawableFilter = menu.findItem(R.id.menuConsultantFilter).getIcon();
        // Wrapping through DrawableCompat lets the tint apply on older API levels as well. The
        // tinted copy is set back on the item.
        drawableFilter = DrawableCompat.wrap(drawableFilter);
        DrawableCompat.setTint(drawableFilter, ContextCompat.getColor(RegisteredUserConsultantActivity.this, R.color.colorAccent));
        menu.findItem(R.id.menuConsultantFilter).setIcon(drawableFilter);
        return true;
    }

    /**
     * True while the filter panel is shown. It is flipped after every filter-icon tap and starts
     * false in onCreate.
     */
    boolean isUp;
    /**
     * Makes the view visible and slides it up from one view-height below into place over 500 ms.
     * fillAfter keeps it at the end position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // slide the view from its current position to below itself
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        // The view is hidden as soon as the animation starts. fillAfter false means it is not held
        // at the lowered offset, so the next slideUp starts from its normal position.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Opening the panel raises the list's bottom margin to 274 pixels, since setMargins
            // takes pixels, so rows are not hidden behind the panel. Closing it restores the
            // 8-pixel margin before sliding the panel away.
            case R.id.menuConsultantFilter:
                if (isUp == true) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myRecyclerView.getLayoutParams();
                    layoutParams.setMargins(8, 8, 8,  8);
                    myRecyclerView.setLayoutParams(layoutParams);
                    slideDown(relativeLayoutFilter);
                } else {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myRecyclerView.getLayoutParams();
                    layoutParams.setMargins(8, 8, 8, 274);
                    myRecyclerView.setLayoutParams(layoutParams);
                    slideUp(relativeLayoutFilter);
                }
                isUp = !isUp;
                return true;
            // The action-bar up arrow follows the same route as the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(this, ConsultantDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
