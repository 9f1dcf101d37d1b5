/*
 * Shows a consultant a paged, searchable, date-filtered list of records from a question web
 * service, rendered as UserPlotConsultant rows. onCreate binds the views and seeds the date range
 * with the current calendar year. It then reads the consultant id from stored preferences and
 * calls webserviceQuestion for rows 1 to 10. After that, scrolling, typing in the search box and
 * the filter button drive webserviceQuestionNext, webserviceforSearchQuestion and
 * webserviceQuestion. All three post the same JSON body of START, END, WORD, FROM_DATE and TO_DATE
 * and fill the one listItemsPlot list the adapter shows. The row window lives in the static
 * intValue and intLoadLimit, and requestGeneration lets a newer search drop older page and search
 * replies.
 */
package com.melvoria.agrojay.consultantDashboard.userQuestionConsultant;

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
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.UserQuestionConsultantRecyclerAdapter;
import com.melvoria.agrojay.adapter.UserquestionlistConsultantRecyclerAdapter;
import com.melvoria.agrojay.bean.UserPlotConsultant;
import com.melvoria.agrojay.bean.UserQuestionConsultant;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserQuestionConsultantActivity extends AppCompatActivity {
    RecyclerView myRecyclerView;
    UserQuestionConsultantRecyclerAdapter myAdapterr;
    /**
     * The adapter in use over listItemsPlot. It stays null until the first successful full or
     * search load, and each such load replaces it with a new one.
     */
    UserquestionlistConsultantRecyclerAdapter myAdapter;
    ProgressBar progressBar;
    RelativeLayout RLMyCropNoData;
    ActionBar actionBar;
    /**
     * Public and static, so it is reached through the class rather than an instance; onCreate
     * resets it to 1 each time this activity is created.
     */
    public static int UserquestionFlag;
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet, relativeLayoutFilter;
    /**
     * Only webserviceQuestion shows this dialog; page and search loads run without it.
     */
    public TransparentProgressDialog pd;
    AppCompatEditText editTextSearch;
    AppCompatTextView textViewStartDate, textViewEndDate;
    FancyButton buttonFilter;
    /**
     * First and last row numbers of the current request window. They are static, so every instance
     * of this activity shares them. Each load-more moves the window by ten: 1 to 10, then 11 to
     * 20, then 21 to 30. Each new search or filter resets them to 1 and 10.
     */
    private static int intValue, intLoadLimit;
    SharedPreferenceManager sharedPreferenceManager;
    LinearLayoutManager linearLayoutManager;
    /**
     * True while the filter panel is shown. onOptionsItemSelected reads it to pick the slide
     * direction and flips it after each toggle.
     */
    boolean isUp;
    ImageView img_removeCharacter;
    /**
     * Only webserviceforSearchQuestion increments this. Page and search requests capture its value
     * when they start, and their response listeners return early if it has moved on. This stops
     * the reply of an older request from landing in the list of a newer search. webserviceQuestion
     * neither reads nor changes it.
     */
    private int requestGeneration;

    ArrayList<UserQuestionConsultant> listItemsQuestion = new ArrayList<UserQuestionConsultant>();

    /**
     * Inputs shared by every request. Plot id, user id, type and consultant id go in the query
     * string, and onCreate replaces the consultant id with the stored one. stringWord starts as
     * "None" and later holds the search box text. The two dates are filled in MM/dd/yyyy form by
     * getInitialDate and getDateData.
     */
    String stringPlotId = "1", stringUserId = "1", stringType = "plot", stringConsultantId = "", stringWord = "None", stringFromDate = "", stringToDate = "";
    /**
     * Both date pickers share this calendar. Each pick writes year, month and day into it, so
     * either picker opens on the last date chosen in either one.
     */
    Calendar myCalendar = Calendar.getInstance();

    /**
     * The list behind myAdapter. Every request clears or appends to this same instance, so an
     * adapter built in one response also shows rows appended later, once it is notified.
     */
    ArrayList<UserPlotConsultant> listItemsPlot = new ArrayList<UserPlotConsultant>();

    /**
     * Set the text color of the action bar
     *
     * @param actionBar ActionBar object
     * @param textColor int color
     */
    private void setActionbarTextColor(ActionBar actionBar, int textColor) {
        // Reads the title already on the bar, so the title has to be set before this is called.
        // The span runs from 0 to the string's length and so colours every character.
        String title = actionBar.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(textColor), 0, spannablerTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannablerTitle);
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar colour is set before super.onCreate. On M and later the theme-aware
        // getColor overload is used and on Lollipop the older one. Below Lollipop nothing is set,
        // because setStatusBarColor only exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question_consultant);

        UserquestionFlag = 1;

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_new_user_questions);

        // Has to follow setTitle, because setActionbarTextColor copies whatever title is current
        // into a coloured span.
        setActionbarTextColor(actionBar, Color.BLACK);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Swaps in a custom up arrow; elevation 0 removes the shadow under the bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(0);

        // Binds the views and creates the progress dialog, the preference manager and the layout
        // manager. Every later step here relies on these, so this must run before the filter
        // panel, the date fields or any request is touched.
        initialization();

        // INVISIBLE rather than GONE keeps the panel laid out, so getHeight gives a real slide
        // distance on the first toggle. isUp starts false to match the hidden panel.
        relativeLayoutFilter.setVisibility(View.INVISIBLE);
        isUp = false;

        // Fills both date fields with the first and last day of the current year. It also stores
        // the MM/dd/yyyy copies that the first request sends.
        getInitialDate();

        // The preference store is opened only around this one read. stringConsultantId has to be
        // set before the first request because it goes into the query string.
        sharedPreferenceManager.connectDB();
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();

        // The first load asks for rows 1 to 10 with the initial WORD of "None" and this year's
        // date range.
        intValue = 1;
        intLoadLimit = 10;
        webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

        // When the list nears its end, the window moves past the last row requested: after 1 to
        // 10, intValue becomes 11 and intLoadLimit 20. The new page is appended to the list.
        // setOnScrollListener replaces any listener set before, which is why the search and filter
        // paths install their own.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;

                // Sends the current word and dates, so the next page continues the same query that
                // filled the screen.
                webserviceQuestionNext(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

            }
        });

        // The search box is bound here rather than in initialization, so it can only be used from
        // this point on.
        editTextSearch = (AppCompatEditText) findViewById(R.id.editetextSearch);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the box to empty, becomes the WORD for this
                // search and for later page requests.
                stringWord = s.toString();

                // The remove icon's listener is set again on each change. A tap deletes the last
                // character, which fires onTextChanged again and so runs a fresh search with the
                // shorter text.
                img_removeCharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int length = editTextSearch.getText().length();

                        // Delete the last character.
                        if (length > 0)
                            editTextSearch.getText().delete(length - 1, length);

                        stringWord = editTextSearch.getText().toString();
                    }
                });

                // A non-empty word shows the remove icon, resets the window to rows 1 to 10 and
                // runs a search that replaces the whole list.
                if (!stringWord.equals("")) {

                    img_removeCharacter.setVisibility(View.VISIBLE);

                    intValue = 1;
                    intLoadLimit = 10;

                    listItemsPlot.clear();
                    webserviceforSearchQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

                    // After each search a new endless-scroll listener replaces the previous one,
                    // so paging continues from the reset window for the current word.
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {

                            intValue = intLoadLimit + 1;
                            intLoadLimit = intLoadLimit + 10;

                            webserviceQuestionNext(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

                        }
                    });

                    if (listItemsPlot.size() != 0) {
                        myAdapter.notifyDataSetChanged();
                    }

                } else {

                    // Clearing the box hides the icon and searches again over the same date range
                    // with an empty WORD, not "None". The scroll listener installed earlier stays
                    // in place.
                    img_removeCharacter.setVisibility(View.GONE);

                    intValue = 1;
                    intLoadLimit = 10;

                    listItemsPlot.clear();
                    webserviceforSearchQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

                    if (listItemsPlot.size() != 0) {
                        myAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clicklistener();

    }


    /**
     * Wires the filter button and both date fields. It is called once from onCreate after
     * initialization, so the views it uses already exist.
     */
    private void clicklistener() {
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying the filter resets the window and converts the shown dates into
                // stringFromDate and stringToDate. It then reloads through webserviceQuestion,
                // which shows the progress dialog and keeps the current search word.
                intValue = 1;
                intLoadLimit = 10;

                getDateData();
                webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

                // The listener installed here pages through results for the dates just applied.
                myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {

                        intValue = intLoadLimit + 1;
                        intLoadLimit = intLoadLimit + 10;

                        webserviceQuestionNext(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

                    }
                });
            }
        });

        // Start-date callback: writes the picked day into myCalendar and shows it in the start
        // field. The request dates change only when the filter button calls getDateData.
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
        // Each touch opens a picker set to myCalendar's date. Returning false leaves the touch
        // event unconsumed.
        textViewStartDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new DatePickerDialog(UserQuestionConsultantActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }

        });


        // End-date callback: works like the start one but shows the date in the end field through
        // updateLabel1.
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
            public boolean onTouch(View v, MotionEvent event) {
                new DatePickerDialog(UserQuestionConsultantActivity.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;

            }

        });


    }

    /**
     * Shows myCalendar as dd/MM/yyyy, the same pattern getDateData parses back.
     */
    private void updateLabel() {


        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        textViewStartDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same as updateLabel, for the end field.
     */
    private void updateLabel1() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        textViewEndDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Loads the next window and appends it to listItemsPlot without rebuilding the adapter, so
     * earlier rows stay on screen. It captures requestGeneration without incrementing it, so its
     * reply is dropped if a search starts while it is pending. A non-"0" code or a network error
     * shows the no-data panel only while the list is still empty. A JSON error shows it in every
     * case.
     */
    private void webserviceQuestionNext(final String plot, final String user, final String type, final String consultantId, int start, int end, String word, String startDate, String endDate) {
        final int generation = requestGeneration;
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);


        // When the connection check fails, no request is queued. The branch at the end shows the
        // toast and the no-internet panel instead.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            JSONObject jsonObjectParameter = new JSONObject();
            try {
                jsonObjectParameter.put("START", start);
                jsonObjectParameter.put("END", end);
                jsonObjectParameter.put("WORD", word);
                jsonObjectParameter.put("FROM_DATE", startDate);
                jsonObjectParameter.put("TO_DATE", endDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Plot, user, type and consultant id are concatenated into the query string as they
            // are. Paging, word and dates travel in the JSON body of the POST.
            String urlJsonObjPost = "https://questions.example/api/GetUserAndPlotQA?PLOT_ID=" + plot + "&USER_ID=" + user + "&TYPE=" + type + "&CONSULTANT_ID=" + consultantId;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObjPost,
                    jsonObjectParameter, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        // Drops the reply if a search has started since this page was requested;
                        // otherwise old rows would be appended to the new search results.
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A code of "0" means success: each DATA entry is parsed and appended,
                        // then the existing adapter is notified.
                        if (responseCode.equalsIgnoreCase("0")) {

                            JSONArray array = response.getJSONArray("DATA");
                            for (int i = 0; i < array.length(); i++) {

                                listItemsPlot.add(parseObject(array.getJSONObject(i)));
                            }

                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                        } else if (listItemsPlot.size() == 0) {
                            // A non-"0" code hides the recycler view and shows the no-data panel
                            // when no earlier pages are in the list.
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {

                        // Any JSON error, such as a missing ResponseCode or DATA, hides the list
                        // and shows the no-data panel, even when earlier pages are loaded.
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    if (listItemsPlot.size() == 0) {
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }


                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline while paging, the list is hidden behind the no-internet panel even if rows
            // are already loaded. No retry is scheduled here.
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Searching question data and setting record
     *
     * @param plot         plot id
     * @param user         user id
     * @param type         type
     * @param consultantId consultant id
     * @param start        ("1")
     * @param end          ("10")
     * @param word         search word
     * @param fromDate     from date
     * @param toDate       to date
     */
    private void webserviceforSearchQuestion(final String plot, final String user, String type, final String consultantId, int start, int end, String word, String fromDate, String toDate) {
        // Increments the generation first, so pending page and search replies from before this
        // call are ignored. It then clears the list and notifies any existing adapter, so the old
        // rows disappear before the reply arrives.
        final int generation = ++requestGeneration;

        listItemsPlot.clear();
        // The null check covers a search typed before any load has succeeded and built an adapter.
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }

        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);


        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            JSONObject jsonObjectParameter = new JSONObject();
            try {
                jsonObjectParameter.put("START", start);
                jsonObjectParameter.put("END", end);
                jsonObjectParameter.put("WORD", word);
                jsonObjectParameter.put("FROM_DATE", fromDate);
                jsonObjectParameter.put("TO_DATE", toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String urlJsonObjPost = "https://questions.example/api/GetUserAndPlotQA?PLOT_ID=" + plot + "&USER_ID=" + user + "&TYPE=" + type + "&CONSULTANT_ID=" + consultantId;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObjPost,
                    jsonObjectParameter, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        // A reply from a search that a newer one has replaced is ignored, so fast
                        // typing shows only the latest word's results.
                        if (generation != requestGeneration) {
                            return;
                        }
                        listItemsPlot.clear();
                        if (responseCode.equalsIgnoreCase("0")) {

                            listItemsPlot.clear();
                            JSONArray array = response.getJSONArray("DATA");
                            for (int i = 0; i < array.length(); i++) {

                                listItemsPlot.add(parseObject(array.getJSONObject(i)));
                            }

                            // A fresh adapter is attached over the same list, so
                            // webserviceQuestionNext can later append to it and notify this
                            // adapter.
                            myAdapter = new UserquestionlistConsultantRecyclerAdapter(listItemsPlot, UserQuestionConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);

                            // An empty DATA array still counts as success: the adapter is
                            // attached, but the no-data panel replaces the list.
                            if (listItemsPlot.size() == 0) {

                                myAdapter = new UserquestionlistConsultantRecyclerAdapter(listItemsPlot, UserQuestionConsultantActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();

                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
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

                    // A search always starts from an empty list, so a network error here shows the
                    // no-data panel unconditionally.
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }


    /**
     * Getting Question list data and setting record
     *
     * @param plot         plot id
     * @param user         user id
     * @param type         type
     * @param consultantId consultant id
     * @param start        ("1")
     * @param end          ("10")
     * @param word         (Search word)("None")
     * @param fromDate     from date
     * @param toDate       to date
     */
    private void webserviceQuestion(final String plot, final String user, final String type, final String consultantId, int start, int end, String word, String fromDate, String toDate) {

        // Full reload behind the progress dialog; it clears the list before sending. Every outcome
        // dismisses the dialog, including the offline branch. On success a new adapter is
        // attached. An empty result, a non-"0" code, a JSON error or a network error shows the
        // no-data panel.
        listItemsPlot.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        // The dialog is shown before the connection check, which is why the offline branch
        // dismisses it as well.
        pd.show();

        myRecyclerView.setVisibility(View.VISIBLE);


        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            JSONObject jsonObjectParameter = new JSONObject();
            try {
                jsonObjectParameter.put("START", start);
                jsonObjectParameter.put("END", end);
                jsonObjectParameter.put("WORD", word);
                jsonObjectParameter.put("FROM_DATE", fromDate);
                jsonObjectParameter.put("TO_DATE", toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String urlJsonObjPost = "https://questions.example/api/GetUserAndPlotQA?PLOT_ID=" + plot + "&USER_ID=" + user + "&TYPE=" + type + "&CONSULTANT_ID=" + consultantId;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObjPost,
                    jsonObjectParameter, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        if (responseCode.equalsIgnoreCase("0")) {

                            listItemsPlot.clear();
                            JSONArray array = response.getJSONArray("DATA");
                            for (int i = 0; i < array.length(); i++) {

                                listItemsPlot.add(parseObject(array.getJSONObject(i)));
                            }

                            // Replacing the adapter here makes the search and page paths notify
                            // the adapter that shows this list.
                            myAdapter = new UserquestionlistConsultantRecyclerAdapter(listItemsPlot, UserQuestionConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            if (listItemsPlot.size() == 0) {

                                myAdapter = new UserquestionlistConsultantRecyclerAdapter(listItemsPlot, UserQuestionConsultantActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                pd.dismiss();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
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
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * parse json data
     *
     * @param jsonObject
     * @return new UserPlotConsultant(){} class obj
     */
    private UserPlotConsultant parseObject(JSONObject jsonObject) {
        // Copies each field of one DATA entry into a new UserPlotConsultant. getString turns
        // non-string values into their text form. It throws when a key is absent, and the catch
        // then leaves that field and every later one as the bean had them and still returns the
        // partly filled object. The keys must match the service's field names letter for letter.
        UserPlotConsultant addDeepLearningModel = new UserPlotConsultant();
        try {
            addDeepLearningModel.row = (jsonObject.getString("Row"));
            addDeepLearningModel.plotId = (jsonObject.getString("PLOT_ID"));
            addDeepLearningModel.plotName = (jsonObject.getString("PLOT_NAME"));
            addDeepLearningModel.cropId = (jsonObject.getString("CROP_ID"));
            addDeepLearningModel.cropGroupId = (jsonObject.getString("CROPGROUP_ID"));
            addDeepLearningModel.latitude = (jsonObject.getString("LATITUDE"));
            addDeepLearningModel.longitude = (jsonObject.getString("LONGITUDE"));
            addDeepLearningModel.soilType = (jsonObject.getString("SOIL_TYPE"));
            addDeepLearningModel.referenceNo = (jsonObject.getString("REFERANCE_NO"));
            addDeepLearningModel.sourceOfWater = (jsonObject.getString("SOURCE_OF_WATER"));
            addDeepLearningModel.totalArea = (jsonObject.getString("TOTAL_AREA"));
            addDeepLearningModel.plotPrice = (jsonObject.getString("PLOT_PRICE"));
            addDeepLearningModel.transactionId = (jsonObject.getString("TRANSACTION_ID"));
            addDeepLearningModel.paymentStatus = (jsonObject.getString("PAYMENT_STATUS"));
            addDeepLearningModel.amount = (jsonObject.getString("AMMOUNT"));
            addDeepLearningModel.paymentDate = (jsonObject.getString("PAYMENT_DATE"));
            addDeepLearningModel.serviceEndDate = (jsonObject.getString("SERVICE_END_DATE"));
            addDeepLearningModel.note = (jsonObject.getString("NOTE"));
            addDeepLearningModel.regDate = (jsonObject.getString("REG_DATE"));
            addDeepLearningModel.status = (jsonObject.getString("STATUS"));
            addDeepLearningModel.cropGroupName = (jsonObject.getString("CROPGROUP_NAME"));
            addDeepLearningModel.cropName = (jsonObject.getString("CROP_NAME"));
            addDeepLearningModel.prunningDate = (jsonObject.getString("PRUNING_DATE"));
            addDeepLearningModel.age = (jsonObject.getString("AGE"));
            addDeepLearningModel.csId = (jsonObject.getString("CS_ID"));
            addDeepLearningModel.csName = (jsonObject.getString("CS_NAME"));
            addDeepLearningModel.plotDay = (jsonObject.getString("PLOT_DAY"));
            addDeepLearningModel.fullName = (jsonObject.getString("FULL_NAME"));
            addDeepLearningModel.userId = (jsonObject.getString("USER_ID"));
            addDeepLearningModel.mobileNo = (jsonObject.getString("MOBILE_NO"));
            addDeepLearningModel.profilePhoto = (jsonObject.getString("PROFILE_PHOTO"));
            addDeepLearningModel.msg_count = (jsonObject.getString("NEW_MSG"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return addDeepLearningModel;
    }

    /**
     * Getting Date in the format supported by the webservice
     */
    private void getDateData() {
        // Turns the text in both date fields from dd/MM/yyyy into the MM/dd/yyyy that requests
        // send. Dashes become slashes first, so dd-MM-yyyy text parses too: 07-02-yyyy (day 7,
        // February) becomes 02/07/yyyy. Parsing is lenient by default, so an out-of-range day such
        // as 32 rolls into the next month. On a parse failure the old stringFromDate is kept.
        String startDate = textViewStartDate.getText().toString().trim();
        String finalenddate = startDate.replace("-", "/");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringFromDate = sdf1.format(sdf2.parse(finalenddate));
        } catch (ParseException e) {

            e.printStackTrace();
        }

        // Same conversion for the end field; on failure the previous stringToDate stays.
        String endDate = textViewEndDate.getText().toString().trim();
        String finalenddate1 = endDate.replace("-", "/");
        SimpleDateFormat sdf5 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdf6 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringToDate = sdf5.format(sdf6.parse(finalenddate1));
        } catch (ParseException e) {

            e.printStackTrace();
        }
    }

    /**
     * Works on a fresh Calendar set to the given date, so the argument is not changed. Setting
     * DAY_OF_YEAR to 1 gives the first of January of that year, formatted as 01/01/yyyy.
     */
    public String getFirstDayYear(Date today) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        Date monday = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return df.format(monday);
    }

    /**
     * Sets the day of the year to that year's actual maximum, 366 in a leap year and 365
     * otherwise. The result is therefore 31/12/yyyy for the given date's year.
     */
    public String getLastDayYear(Date today) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        Date friday = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return df.format(friday);
    }

    /**
     * Getting Initial date
     */
    private void getInitialDate() {
        // Seeds both fields with this year's bounds, then derives the request dates from them the
        // same way getDateData does. If a year helper throws, the fields get empty text, which
        // does not parse, so stringFromDate and stringToDate keep their earlier values.
        String startDate = "";
        String endDate = "";
        try {
            startDate = getFirstDayYear(new Date());
            endDate = getLastDayYear(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewStartDate.setText(startDate);
        textViewEndDate.setText(endDate);

        String starttDate = textViewStartDate.getText().toString().trim();
        String finalenddate = starttDate.replace("-", "/");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringFromDate = sdf1.format(sdf2.parse(finalenddate));
        } catch (ParseException e) {

            e.printStackTrace();
        }

        String enddDate = textViewEndDate.getText().toString().trim();
        String finalenddate1 = enddDate.replace("-", "/");
        SimpleDateFormat sdf5 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdf6 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringToDate = sdf5.format(sdf6.parse(finalenddate1));
        } catch (ParseException e) {

            e.printStackTrace();
        }
    }

    /**
     * View Initialization
     */
    private void initialization() {
        // Binds the views and creates the helpers. The layout manager is attached here because the
        // endless-scroll listeners in onCreate and clicklistener are built on this same
        // linearLayoutManager instance.
        img_removeCharacter = (ImageView) findViewById(R.id.img_removeCharacter);
        relativeLayoutFilter = (RelativeLayout) findViewById(R.id.rlUserQuestionConsultantFilter);
        myRecyclerView = (RecyclerView) findViewById(R.id.rvUserQuestionConsultant);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlUserQuestionConsultantNoDataAvailable);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlUserQuestionConsultantNoInternetAvailable);
        // The progress dialog is created once here and reused by every webserviceQuestion call.
        pd = new TransparentProgressDialog(UserQuestionConsultantActivity.this, R.drawable.progressbar_img);
        textViewStartDate = (AppCompatTextView) findViewById(R.id.tvUserQuestionConsultantSelectedStartDate);
        textViewEndDate = (AppCompatTextView) findViewById(R.id.tvUserQuestionConsultantSelectedEndDate);
        buttonFilter = (FancyButton) findViewById(R.id.btUserQuestionConsultantSubmit);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the filter menu and tints its icon with colorAccent. DrawableCompat.wrap gives
        // a tintable drawable, which is then set back on the item.
        getMenuInflater().inflate(R.menu.menu_consultant_filter, menu);
        Drawable drawableAddDeepStudy = DrawableCompat.wrap(menu.findItem(R.id.menuConsultantFilter).getIcon());
        DrawableCompat.setTint(drawableAddDeepStudy, ContextCompat.getColor(this, R.color.colorAccent));
        menu.findItem(R.id.menuConsultantFilter).setIcon(drawableAddDeepStudy);
        return true;
    }

    public void slideUp(View view) {
        // Made visible before the animation so the slide can be seen. It starts one view height
        // below its place and moves up over 500 ms, and fill-after keeps it at the end position.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {

        // The view is moved down by its own height and then hidden, so it no longer takes taps.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int menuId = menuItem.getItemId();

        switch (menuId) {
            case R.id.menuConsultantFilter:
                // While the panel is shown, the list's bottom margin grows from 8 to 274 to free
                // space under it; it goes back to 8 when the panel slides down. setMargins takes
                // pixels, so the actual gap depends on screen density.
                if (isUp) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            myRecyclerView.getLayoutParams();
                    params.setMargins(8, 8, 8, 8);
                    myRecyclerView.setLayoutParams(params);
                    slideDown(relativeLayoutFilter);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            myRecyclerView.getLayoutParams();
                    params.setMargins(8, 8, 8, 274);
                    myRecyclerView.setLayoutParams(params);
                    slideUp(relativeLayoutFilter);
                }
                // isUp flips after either branch, so the next tap slides the panel the other way.
                isUp = !isUp;
                return true;
            case android.R.id.home:
                // The up arrow takes the same path as the back key.
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, then the dashboard is started. CLEAR_TOP
        // closes any activities above an existing dashboard in the task instead of stacking a
        // second copy.
        super.onBackPressed();

        Intent intent = new Intent(UserQuestionConsultantActivity.this, ConsultantDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
