/*
 * Shows a consultant a paged list of plot records from a web service, filtered by a search word
 * and a from/to date range, with a slide-in filter panel opened from the action bar. onCreate
 * binds the views, fills the date labels with the first and last day of the current year, reads
 * the consultant id from shared preferences and loads rows 1 to 10. Scrolling, typing, the filter
 * button and a message from the list adapter each send another POST with the row range, word and
 * dates. Three request methods share listItemsPlot, myAdapter, the progress dialog and the static
 * paging counters. webserviceQuestion and webserviceforSearchQuestion replace the list and rebuild
 * the adapter, while webserviceQuestionNext appends to it. Dates are shown as dd/MM/yyyy and sent
 * as MM/dd/yyyy.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.melvoria.agrojay.adapter.ConsultantScheduleRecyclerAdapter;
import com.melvoria.agrojay.bean.UserPlotConsultant;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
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

public class PlotRegistrationConsultantActivity extends AppCompatActivity {

    ProgressBar progressBar;
    FancyButton buttonFilter;
    AppCompatTextView textViewStartDate;
    AppCompatTextView textViewEndDate;
    ImageView img_removeCharacter;
    Calendar myCalendar;
    LinearLayoutManager linearLayoutManager;
    public TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatEditText editTextSearch;
    ConsultantScheduleRecyclerAdapter myAdapter;
    private Handler ownHandler;
    RecyclerView myRecyclerView;
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet, relativeLayoutFilter;
    ArrayList<UserPlotConsultant> listItemsPlot = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares them. intValue is the first row number and
     * intLoadLimit the last row number of the latest request: 1 and 10 for the first page, 11 and
     * 20 after one load-more.
     */
    private static int intLoadLimit, intValue;
    ActionBar actionBar;
    /**
     * True while the filter panel is shown. It starts false with the panel invisible and flips on
     * each tap of the filter menu item.
     */
    boolean isUp;
    /**
     * Request parameters. The plot id, user id and type are fixed here and go into the URL.
     * stringWord starts as the literal "None" and is sent as WORD until the search box changes.
     * getInitialDate fills the two dates in MM/dd/yyyy form.
     */
    String stringPlotId = "1", stringUserId = "1", stringType = "plot", stringConsultantId = "", stringWord = "None", stringFromDate = "", stringToDate = "";


    /**
     * Rewraps the current title in a span that colours its whole length, so the title must already
     * be set when this is called; it is called right after setTitle.
     */
    private void setActionbarTextColor(ActionBar actionBar, int color) {
        String title = actionBar.getTitle().toString();
        Spannable spannablePlotProfile = new SpannableString(title);
        spannablePlotProfile.setSpan(new ForegroundColorSpan(color), 0, spannablePlotProfile.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannablePlotProfile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar colour is set before super.onCreate. API 23 and above resolve the colour
        // against the theme, API 21 and 22 use the older overload, and lower versions keep the
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_registration_consultant);

        // Must run first, because the action bar setup, getInitialDate and the first request all
        // use the views, progress dialog and preference manager it creates.
        initialization();

        UserQuestionConsultantActivity.UserquestionFlag = 0;

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.bhetich_avhaal));
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);
        relativeLayoutFilter.setVisibility(View.INVISIBLE);
        isUp = false;
        // Fills both date labels and stringFromDate/stringToDate before the first request below,
        // so the initial load covers the current calendar year.
        getInitialDate();

        // The consultant id is read between connectDB and closeDB and goes into the query string
        // of every request.
        sharedPreferenceManager.connectDB();
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();

        //region Adapter Item Click from one qustion to another qustion

        ConsultantScheduleRecyclerAdapter.handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
                }
                return false;
            }
        });

        //endregion
        intValue = 1;
        intLoadLimit = 10;
        webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);

        //region Load more data

        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {

                // Moves the window forward by ten from the last end row: after 1-10 this requests
                // 11-20, then 21-30. The new rows are appended, not replaced.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceQuestionNext(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
            }
        });

        //endregion

        //region Edittext Search

        editTextSearch = (AppCompatEditText) findViewById(R.id.editetextSearch);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each edit, including one made by the remove button, starts a fresh search from
                // row 1 with the new text. Once the user clears the box, an empty word is sent
                // instead of "None".
                stringWord = charSequence.toString();

                // The remove button's listener is set again on every change. It deletes only the
                // last character, and that deletion fires this watcher again, which sends a new
                // search.
                img_removeCharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int length = editTextSearch.getText().length();
                        if (length > 0) {
                            editTextSearch.getText().delete(length - 1, length);
                        }
                        stringWord = editTextSearch.getText().toString();
                    }
                });

                // Both branches reset paging to 1-10 and clear the list; they differ only in
                // whether the remove button is shown. The adapter is notified at once so old rows
                // disappear before the response arrives.
                if (!stringWord.equals("")) {
                    img_removeCharacter.setVisibility(View.VISIBLE);
                    intValue = 1;
                    intLoadLimit = 10;
                    listItemsPlot.clear();
                    webserviceforSearchQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    img_removeCharacter.setVisibility(View.GONE);
                    intValue = 1;
                    intLoadLimit = 10;
                    listItemsPlot.clear();
                    webserviceforSearchQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //endregion

        clicklistener();
    }

    @Override
    protected void onDestroy() {
        // The adapter's handler is reset only if it still points at this activity's handler, so a
        // handler installed by a newer instance is left alone. Pending messages are dropped, and a
        // fresh Handler takes its place so the adapter no longer reaches this activity's callback.
        if (ConsultantScheduleRecyclerAdapter.handler == ownHandler) {
            ConsultantScheduleRecyclerAdapter.handler.removeCallbacksAndMessages(null);
            ConsultantScheduleRecyclerAdapter.handler = new Handler();
        }
        super.onDestroy();
    }

    /**
     * Wires the filter button and both date labels. The two date pickers share myCalendar, so each
     * opens on the date last picked in either one.
     */
    private void clicklistener() {
        //region Submit Button Click
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to rows 1-10, copies the label dates into the request fields, reloads,
                // and puts a new load-more listener in place of the one set in onCreate.
                intValue = 1;
                intLoadLimit = 10;
                getDateData();
                webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate);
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
        // endregion

        //region set From Date
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only the shared calendar and the start label change here. The request dates are
                // updated when the filter button is pressed.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        textViewStartDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the picker at myCalendar's date. Returning false leaves the touch to the
                // view's own handling.
                new DatePickerDialog(PlotRegistrationConsultantActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });
        //endregion

        //region set End Date
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }
        };

        textViewEndDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new DatePickerDialog(PlotRegistrationConsultantActivity.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });

        //endregion
    }

    /**
     * Writes the label in the same dd/MM/yyyy form that getDateData parses back.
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
     * Converts both labels from dd/MM/yyyy to the MM/dd/yyyy form the service receives; a label of
     * 31/12 of a year becomes 12/31 of that year. Dashes are turned into slashes first, so a
     * dash-separated label also parses. If a label fails to parse, the matching field keeps its
     * previous value.
     */
    private void getDateData() {
        //region start date
        String startDate = textViewStartDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat fromUser = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringFromDate = fromUser.format(myFormat.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //endregion
        //region end date
        String endDate = textViewEndDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat fromUser1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringToDate = fromUser1.format(myFormat1.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //endregion
    }

    /**
     * Appends the next page for load-more. It neither clears the list nor shows the progress
     * dialog, and it reuses myAdapter, so an earlier full load must already have created the
     * adapter.
     */
    private void webserviceQuestionNext(String plotId, String userId, String type, String consultantId, final int start, final int end, final String word, final String startdate, final String enddate) {

        relativeLayoutNoData.setVisibility(View.GONE);

        relativeLayoutNoInternet.setVisibility(View.GONE);


        myRecyclerView.setVisibility(View.VISIBLE);

        if (ConnectionDetector.getInstance(PlotRegistrationConsultantActivity.this).isConnectionAvailable()) {
            // The body carries the row range, word and date range; the ids go in the query string.
            JSONObject json = new JSONObject();
            try {
                json.put("START", start);
                json.put("END", end);
                json.put("WORD", word);
                json.put("FROM_DATE", startdate);
                json.put("TO_DATE", enddate);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The endpoint and query string are the same for all three loaders; only the list and
            // dialog handling differ.
            String url = "https://api.farmservice.example/api/GetUserAndPlotQA?" + "PLOT_ID=" + plotId + "&USER_ID=" + userId + "&TYPE=" + type + "&CONSULTANT_ID=" + consultantId;

            JsonObjectRequest cancelReq = new JsonObjectRequest(Request.Method.POST,
                    url, json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(final JSONObject response) {
                    // Process the JSON

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        // "0" is the only success code, compared ignoring case. Anything else
                        // shows the no-data layout when no earlier page is in the list.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // Rows are added after the existing ones. An empty DATA array adds
                            // nothing but still leaves the list visible.
                            JSONArray jsonarr = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonarr.length(); i++) {

                                listItemsPlot.add(parseObject(jsonarr.getJSONObject(i)));
                            }

                            myAdapter.notifyDataSetChanged();

                            relativeLayoutNoData.setVisibility(View.GONE);


                            myRecyclerView.setVisibility(View.VISIBLE);
                        } else if (listItemsPlot.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);


                            myRecyclerView.setVisibility(View.GONE);

                        }

                    } catch (Exception ex) {
                        // Any failure while reading the response lands here and shows the no-data
                        // layout, even when earlier pages are already in the list.
                        ex.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);

                        myRecyclerView.setVisibility(View.GONE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();

                    // A failed later page keeps the rows already shown; the no-data layout appears
                    // only if nothing has been loaded.
                    if (listItemsPlot.isEmpty()) {
                        myRecyclerView.setVisibility(View.GONE);

                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(cancelReq);
        } else {
            // Offline: a toast is shown and the no-internet layout replaces both the list and the
            // no-data layout.
            Toast.makeText(PlotRegistrationConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);

            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Search load: clears the list and rebuilds the adapter from the response, as
     * webserviceQuestion does, but without showing the progress dialog.
     */
    private void webserviceforSearchQuestion(String plotId, String userId, String type, String consultantId, final int start, final int end, final String word, final String startdate, final String enddate) {
        listItemsPlot.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);


        myRecyclerView.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(PlotRegistrationConsultantActivity.this).isConnectionAvailable()) {
            JSONObject json = new JSONObject();
            try {
                json.put("START", start);
                json.put("END", end);
                json.put("WORD", word);
                json.put("FROM_DATE", startdate);
                json.put("TO_DATE", enddate);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String url = "https://api.farmservice.example/api/GetUserAndPlotQA?" + "PLOT_ID=" + plotId + "&USER_ID=" + userId + "&TYPE=" + type + "&CONSULTANT_ID=" + consultantId;
            JsonObjectRequest cancelReq = new JsonObjectRequest(Request.Method.POST,
                    url, json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(final JSONObject response) {
                    // Process the JSON

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        if (ResponseCode.equalsIgnoreCase("0")) {

                            listItemsPlot.clear();
                            JSONArray jsonarr = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonarr.length(); i++) {

                                listItemsPlot.add(parseObject(jsonarr.getJSONObject(i)));
                            }
                            // A new adapter is created on every successful search, and it replaces
                            // the reference that webserviceQuestionNext later appends through.
                            myAdapter = new ConsultantScheduleRecyclerAdapter(listItemsPlot, PlotRegistrationConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();

                            relativeLayoutNoData.setVisibility(View.GONE);


                            myRecyclerView.setVisibility(View.VISIBLE);
                            // An empty DATA array still counts as success, but it ends with the
                            // no-data layout shown and the list hidden.
                            if (listItemsPlot.size() == 0) {
                                myAdapter = new ConsultantScheduleRecyclerAdapter(listItemsPlot, PlotRegistrationConsultantActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();


                                relativeLayoutNoData.setVisibility(View.VISIBLE);


                                myRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);


                            myRecyclerView.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);

                        myRecyclerView.setVisibility(View.GONE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();


                    // Unlike the load-more path, a failed search always hides the list, whatever
                    // rows were shown before.
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(cancelReq);
        } else {
            Toast.makeText(PlotRegistrationConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();

            relativeLayoutNoInternet.setVisibility(View.VISIBLE);

            // Dismisses the progress dialog, which this method itself never shows.
            pd.dismiss();

            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Full load, used at start, by the filter button and on an adapter message. It clears the
     * list, shows the progress dialog and, on success, builds a new adapter over the returned
     * rows. Every outcome (success, error code, parse failure, network error, offline) dismisses
     * the dialog.
     */
    private void webserviceQuestion(String plotId, String userId, String type, String consultantId, final int start, final int end, final String word, final String startdate, final String enddate) {
        listItemsPlot.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        // The dialog is shown before the connection check; the offline branch below dismisses it
        // again.
        pd.show();


        myRecyclerView.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(PlotRegistrationConsultantActivity.this).isConnectionAvailable()) {
            JSONObject json = new JSONObject();
            try {
                json.put("START", start);
                json.put("END", end);
                json.put("WORD", word);
                json.put("FROM_DATE", startdate);
                json.put("TO_DATE", enddate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String url = "https://api.farmservice.example/api/GetUserAndPlotQA?" + "PLOT_ID=" + plotId + "&USER_ID=" + userId + "&TYPE=" + type + "&CONSULTANT_ID=" + consultantId;


            JsonObjectRequest cancelReq = new JsonObjectRequest(Request.Method.POST,
                    url, json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(final JSONObject response) {
                    // Process the JSON

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        if (ResponseCode.equalsIgnoreCase("0")) {
                            listItemsPlot.clear();
                            JSONArray jsonarr = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonarr.length(); i++) {

                                listItemsPlot.add(parseObject(jsonarr.getJSONObject(i)));
                                pd.dismiss();
                            }
                            // The adapter wraps the same listItemsPlot instance, so later appends
                            // by webserviceQuestionNext show up after notifyDataSetChanged.
                            myAdapter = new ConsultantScheduleRecyclerAdapter(listItemsPlot, PlotRegistrationConsultantActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            pd.dismiss();

                            relativeLayoutNoData.setVisibility(View.GONE);

                            myRecyclerView.setVisibility(View.VISIBLE);
                            // An empty DATA array still counts as success, but it ends with the
                            // no-data layout shown and the list hidden.
                            if (listItemsPlot.size() == 0) {
                                myAdapter = new ConsultantScheduleRecyclerAdapter(listItemsPlot, PlotRegistrationConsultantActivity.this);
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

                    } catch (Exception ex) {
                        ex.printStackTrace();

                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);

                        myRecyclerView.setVisibility(View.GONE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();

                    pd.dismiss();

                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }

            });
            AppController.getInstance().addToRequestQueue(cancelReq);
        } else {
            Toast.makeText(PlotRegistrationConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();

            relativeLayoutNoInternet.setVisibility(View.VISIBLE);

            pd.dismiss();

            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each expected key into a new UserPlotConsultant as a string. getString throws on a
     * missing key. The catch then returns the object with that field and every later one left
     * unset, and the caller still adds it to the list.
     */
    private UserPlotConsultant parseObject(JSONObject jsonobject) {
        UserPlotConsultant plotobject = new UserPlotConsultant();
        try {


            plotobject.row = jsonobject.getString("Row");
            plotobject.plotId = jsonobject.getString("PLOT_ID");
            plotobject.plotName = jsonobject.getString("PLOT_NAME");
            plotobject.cropId = jsonobject.getString("CROP_ID");
            plotobject.cropGroupId = jsonobject.getString("CROPGROUP_ID");
            plotobject.latitude = jsonobject.getString("LATITUDE");
            plotobject.longitude = jsonobject.getString("LONGITUDE");
            plotobject.soilType = jsonobject.getString("SOIL_TYPE");
            plotobject.referenceNo = jsonobject.getString("REFERANCE_NO");
            plotobject.sourceOfWater = jsonobject.getString("SOURCE_OF_WATER");
            plotobject.totalArea = jsonobject.getString("TOTAL_AREA");
            plotobject.plotPrice = jsonobject.getString("PLOT_PRICE");
            plotobject.transactionId = jsonobject.getString("TRANSACTION_ID");
            plotobject.paymentStatus = jsonobject.getString("PAYMENT_STATUS");
            plotobject.amount = jsonobject.getString("AMMOUNT");
            plotobject.paymentDate = jsonobject.getString("PAYMENT_DATE");
            plotobject.serviceEndDate = jsonobject.getString("SERVICE_END_DATE");
            plotobject.note = jsonobject.getString("NOTE");
            plotobject.regDate = jsonobject.getString("REG_DATE");
            plotobject.status = jsonobject.getString("STATUS");
            plotobject.cropGroupName = jsonobject.getString("CROPGROUP_NAME");
            plotobject.cropName = jsonobject.getString("CROP_NAME");
            plotobject.prunningDate = jsonobject.getString("PRUNING_DATE");
            plotobject.age = jsonobject.getString("AGE");
            plotobject.csId = jsonobject.getString("CS_ID");
            plotobject.csName = jsonobject.getString("CS_NAME");
            plotobject.plotDay = jsonobject.getString("PLOT_DAY");
            plotobject.fullName = jsonobject.getString("FULL_NAME");
            plotobject.userId = jsonobject.getString("USER_ID");
            plotobject.mobileNo = jsonobject.getString("MOBILE_NO");
            plotobject.profilePhoto = jsonobject.getString("PROFILE_PHOTO");
            plotobject.pendingAmount = jsonobject.getString("PENDING_AMT");
            plotobject.paidAmount = jsonobject.getString("PAID_AMOUNT");
            plotobject.visitCount = jsonobject.getString("VISIT_COUNT");
            plotobject.nextVisitdate = jsonobject.getString("NEXT_VISIT_DATE");
            plotobject.packageName = jsonobject.getString("PACKAGE_NAME");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return plotobject;
    }

    /**
     * Sets the labels to the first and last day of the current year, then derives stringFromDate
     * and stringToDate with the same conversion getDateData uses. If computing the dates fails,
     * the labels are set empty, the parses fail, and the fields keep their empty initial values.
     */
    private void getInitialDate() {
        //region date set
        String firstDayDate = "", lastDayDate = "";

        try {
            firstDayDate = getFirstDayYear(new Date());
            lastDayDate = getLastDayYear(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewStartDate.setText(firstDayDate);
        textViewEndDate.setText(lastDayDate);
        //endregion
        //region start date
        String startDate = textViewStartDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat fromUser = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringFromDate = fromUser.format(myFormat.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //endregion
        //region end date
        String endDate = textViewEndDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat fromUser1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringToDate = fromUser1.format(myFormat1.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //endregion
    }

    /**
     * Moves a calendar to day 1 of the given date's year, keeping the time of day, and formats the
     * result as dd/MM/yyyy.
     */
    public String getFirstDayYear(Date date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_YEAR, 1);

        Date firstDayOfCurrentYear = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return sdf.format(firstDayOfCurrentYear);
    }

    public String getLastDayYear(Date date) throws Exception {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        // getActualMaximum returns 365 or 366 for the given year, so the result is 31 December of
        // that year in both cases.
        cal1.set(Calendar.DAY_OF_YEAR, cal1.getActualMaximum(Calendar.DAY_OF_YEAR));

        Date lastDayOfCurrentYear = cal1.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return sdf.format(lastDayOfCurrentYear);
    }

    /**
     * Binds the views and creates the progress dialog, the preference manager, the shared calendar
     * and the layout manager that both load-more listeners use.
     */
    private void initialization() {
        img_removeCharacter = (ImageView) findViewById(R.id.img_removeCharacter);
        relativeLayoutFilter = (RelativeLayout) findViewById(R.id.rlPlotRegistrationConsultantFilter);
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        myRecyclerView = (RecyclerView) findViewById(R.id.rvPlotRegistrationConsultant);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlPlotRegistrationConsultantNoDataAvailable);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlPlotRegistrationConsultantNoInternetAvailable);

        buttonFilter = (FancyButton) findViewById(R.id.btPlotRegistrationConsultantSubmit);
        myCalendar = Calendar.getInstance();
        textViewStartDate = (AppCompatTextView) findViewById(R.id.tvPlotRegistrationConsultantSelectedStartDate);
        textViewEndDate = (AppCompatTextView) findViewById(R.id.tvPlotRegistrationConsultantSelectedEndDate);

        linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_consultant_filter, menu);
        MenuItem item = menu.findItem(R.id.menuConsultantFilter);
        // Wrapping gives a drawable that DrawableCompat can tint on all API levels; the menu item
        // must have an icon, or this wrap has nothing to work on.
        Drawable wrapDrawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, R.color.colorAccent));

        item.setIcon(wrapDrawable);

        return true;
    }

    /**
     * Starts the view one view height below its place and moves it up over 500 ms. fillAfter keeps
     * it at the final position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {

        // The view is moved down by its own height and then hidden, so it no longer takes taps.
        TranslateAnimation animate = new TranslateAnimation(
                0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:

                // The up arrow goes through onBackPressed, so both back paths end on the
                // dashboard.
                onBackPressed();

                return true;

            case R.id.menuConsultantFilter:

                // When the panel closes, the list's bottom margin returns to 8 px; when it opens,
                // the margin grows to 274 px while the panel slides in. setMargins takes pixels,
                // not dp.
                if (isUp) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myRecyclerView.getLayoutParams();

                    params.setMargins(8, 8, 8, 8); //substitute parameters for left, top, right, bottom
                    myRecyclerView.setLayoutParams(params);
                    slideDown(relativeLayoutFilter);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myRecyclerView.getLayoutParams();

                    params.setMargins(8, 8, 8, 274); //substitute parameters for left, top, right, bottom
                    myRecyclerView.setLayoutParams(params);
                    slideUp(relativeLayoutFilter);
                }
                isUp = !isUp;
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {

        // After the default back handling, the dashboard is started with CLEAR_TOP and SINGLE_TOP.
        // An existing dashboard instance in the task is then brought forward and the activities
        // above it are cleared, instead of a new instance being stacked.
        super.onBackPressed();
        Intent intent = new Intent(this, ConsultantDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
