/*
 * Shows the signed-in user's account entries as a paged list, filtered by a date range and an
 * optional company picked from a spinner. onCreate reads the user id and mobile number from
 * preferences and sets the range to the first of the current month through today. It then requests
 * the company list and the first ten rows. The date pickers and spinner only change the shared
 * fields stringFromDate, stringToDate, KSKID and word; a request goes out only when the filter
 * button is pressed or the list is scrolled to its end. A full reload clears the list and builds a
 * new adapter, and later pages are appended to that same list and notify that adapter, so a full
 * reload must succeed before a further page arrives.
 */
package com.melvoria.agrojay.dashboard;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.MyaccountAdapter;
import com.melvoria.agrojay.bean.Myaccountbean;
import com.melvoria.agrojay.bean.Myaccountcompanyname;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyaccountActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressBar pd;
    AppCompatButton btnFilterdata;
    /**
     * The first two are the no-connection and no-data overlays; relativeLayoutdatevice is the
     * panel the filter menu item shows and a successful full reload hides again.
     */
    RelativeLayout rlHomeNoInternetAvailable,rlNodataAvailable,relativeLayoutdatevice;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for the RecyclerView: a full reload clears it in place and a next page appends
     * to it, so every adapter built in the reload's success handler wraps this one list object.
     */
    ArrayList<Myaccountbean> myaccountbeanArrayList;
    Myaccountbean myaccountbean;
    MyaccountAdapter myaccountAdapter;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView textViewFromdate,textViewTodate,textViewPaidAmount,textViewPendingAmount;
    Myaccountcompanyname myaccountcompanyname;
    ArrayList<Myaccountcompanyname> myaccountcompanynameArrayList;
    AppCompatSpinner spinner;
    /**
     * The two date strings are what the server receives, in month/day/year order, while the text
     * views show day/month/year; onCreate replaces both initial values before any request is sent.
     * KSKID is sent as KSK_ID with every page request.
     */
    String UserId = "", Mobileno = "",stringFromDate = "01/01/2019",
            stringToDate = "01/01/2019",KSKID = "0";
    /**
     * Spinner labels: "All" at index 0 followed by the company names in the order the server
     * returned them.
     */
    ArrayList<String> Companyanem = new ArrayList<>();
    /**
     * Last label the spinner reported; compared against "All" by the filter button.
     */
    String word = "";
    /**
     * Start and End form the row window sent as START and END, ten rows at a time: 1 to 10 for the
     * first page, then 11 to 20, and so on.
     */
    int Start = 1;
    int End = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On M and later the theme-aware getColor overload is used, on Lollipop the older one;
        // below Lollipop the status bar colour is left alone, as setStatusBarColor does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);

        getSupportActionBar().setTitle(getResources().getString(R.string.my_account));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast needs left_arrow to resolve to a BitmapDrawable, otherwise a ClassCastException
        // ends onCreate; the bitmap is scaled to 25 by 25 pixels and tinted black so the up arrow
        // shows on the white action bar.
        Bitmap icon = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(),
                R.drawable.left_arrow, null)).getBitmap();
        Drawable drawable = new BitmapDrawable(getResources(),
                Bitmap.createScaledBitmap(icon, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // The title is re-set as a span covering its whole length, from 0 to its length, so the
        // text is drawn black on the white background whatever colour the theme gives it.
        SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setElevation(3);

        // User id and mobile number are read once, between connectDB and closeDB, and kept in
        // fields; every later request uses these copies instead of reading preferences again.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        Mobileno = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();

        recyclerView =  findViewById(R.id.recyclerViewAccount);
        pd = findViewById(R.id.pd);
        linearLayoutManager = new LinearLayoutManager(MyaccountActivity.this);
        myaccountbeanArrayList = new ArrayList<>();
        myaccountcompanynameArrayList = new ArrayList<>();
        rlHomeNoInternetAvailable = findViewById(R.id.rlHomeNoInternetAvailable);
        textViewFromdate = findViewById(R.id.tvFromdate);
        textViewTodate = findViewById(R.id.tvTodate);
        textViewPaidAmount = findViewById(R.id.tv_PaidAmount);
        textViewPendingAmount = findViewById(R.id.tv_PendingAmount);
        btnFilterdata = findViewById(R.id.btdateSubmit);
        spinner = findViewById(R.id.spinnerCategory);
        relativeLayoutdatevice = findViewById(R.id.rl_datevice);
        rlNodataAvailable = findViewById(R.id.rlNodataAvailable);
        // Default start of the range: today's calendar moved to day 1 of the current month. The
        // same moment is formatted twice, month first for the server and day first for the screen,
        // so the two strings differ only in field order.
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy",
                Locale.US);
        stringFromDate=dateFormat.format(myCalendar.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",
                Locale.US);
        String strDate =  sdf.format(myCalendar.getTime());
        textViewFromdate.setText(String.valueOf(strDate));

        // Default end of the range is now, formatted in the same two orders as the start date.
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy",
                Locale.US);
        stringToDate=dateFormat1.format(currentTime);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy",
                Locale.US);
        String strDate12 =  sdf1.format(currentTime);
        textViewTodate.setText(strDate12+"");
        textViewFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date currently shown in the field.
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MyaccountActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months run from 0, so one is added; the strings are
                                // not zero-padded, unlike the defaults. For dayOfMonth 5,
                                // monthOfYear 2 the screen shows 5/3/year and the server gets
                                // 3/5/year. Only the field changes here; the new range is sent
                                // when the filter button is pressed.
                                String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                stringFromDate = (monthOfYear +1)+ "/" + dayOfMonth + "/" + year;
                                textViewFromdate.setText(strDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        textViewTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MyaccountActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Same conversion as the from date: the month index gets one
                                // added, the screen text is day first and the server string month
                                // first, and nothing is fetched until the filter button is
                                // pressed.
                                String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                stringToDate = (monthOfYear +1)+ "/" + dayOfMonth + "/" + year;
                                textViewTodate.setText(strDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        btnFilterdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // word is "" until the spinner reports a selection, so this branch runs only after
                // "All" is chosen. It restores the KSKID the field starts with, all shops. For any
                // choice, the picked dates are sent. The list is rebuilt from its first page, as it
                // was cleared.
                Start = 1;
                // Both branches send the same full reload with the current dates and KSKID; "All"
                // only resets KSKID to "0" before it.
                End = 10;
                if (word.equals("All")) {
                    KSKID = "0";
                    WebserviceGetmyaccount(UserId, Mobileno, Start, End);
                } else {
                    WebserviceGetmyaccount(UserId, Mobileno, Start, End);
                }
            }
        });
        // The two requests go out together and do not wait on each other; the first page is always
        // fetched with KSKID "0" and the default range, whatever the spinner later shows.
        WebserviceGetcompanyname();
        WebserviceGetmyaccount(UserId, Mobileno, Start, End);
        // Each time the listener asks for more, the row window moves forward by ten and the next
        // page is appended; the page number passed in is not used. The filter button puts the
        // window back to 1 to 10.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                // From Start 1 and End 10 this gives Start 11 and End 20, then 21 and 30 on the
                // next call.
                Start = End + 1;
                End = End + 10;
                WebserviceGetmyaccountLoadnextdata(UserId, Mobileno, Start, End);
            }
        });

    }

    /**
     * Fetches the companies for this user with a POST whose body asks for rows 1 to 1000; on
     * ResponseCode "0" it fills the company list, builds the spinner and installs the selection
     * listener that sets word and KSKID.
     */
    private void WebserviceGetcompanyname() {
        final ConnectionDetector connectionDetector = ConnectionDetector.getInstance(MyaccountActivity.this);
        if (connectionDetector.isConnectionAvailable()) {
            // Cleared before sending and again when the response arrives, so the list holds only
            // the latest response.
            myaccountcompanynameArrayList.clear();
            String url = "https://api.farm-accounts.example/api/AccountDataFintech?USER_ID=" + UserId + "&CUSTOMER_ID=1";
            JSONObject jsonObject = new JSONObject();


            try {
                // The window values are sent as strings here, while the page requests send them as
                // numbers.
                jsonObject.put("START", "1");
                jsonObject.put("END", "1000");
                jsonObject.put("WORD", "none");
            } catch (Exception e) {
                e.printStackTrace();
            }


            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url, jsonObject,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String success = response.getString("ResponseCode");
                                // The message value is not used, but getString throws when the key
                                // is absent, so a response without ResponseMessage goes to the
                                // JSONException catch and the spinner is never set up.
                                response.getString("ResponseMessage");
                                System.out.println("Response is :" + response);
                                if (success.equals("0")) {
                                    myaccountcompanynameArrayList.clear();
                                    JSONArray data = response.getJSONArray("DATA");
                                    for (int i = 0; i < data.length(); i++) {
                                        myaccountcompanynameArrayList.add(parseObjectcompanyname(data.getJSONObject(i)));
                                    }
                                    // Position 0 of the spinner is "All" and each company follows
                                    // it; the selection listener matches by name, not by position.
                                    Companyanem.add(0, "All");
                                    for (int i = 0; i < myaccountcompanynameArrayList.size(); i++) {
                                        Companyanem.add(myaccountcompanynameArrayList.get(i).getC_COMPANYNAME());
                                    }
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MyaccountActivity.this, android.R.layout.simple_spinner_item, Companyanem);
                                    dataAdapter
                                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                    spinner.setAdapter(dataAdapter);
                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // Picking a company only stores its label and id;
                                            // nothing is fetched until the filter button. "All"
                                            // matches no company, so KSKID keeps its last value
                                            // until the button resets it; if two companies share a
                                            // name, the later one's id wins.
                                            word = parent.getSelectedItem().toString();
                                            for(int i=0; i<myaccountcompanynameArrayList.size(); i++) {
                                                String c_companyname = myaccountcompanynameArrayList.get(i).getC_COMPANYNAME();
                                                if (word.equals(c_companyname)) {
                                                    KSKID = myaccountcompanynameArrayList.get(i).getCONSULTANT_ID();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                                } else {
                                    Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed company request is only logged; the spinner stays without
                            // an adapter, and KSKID stays "0" unless "All" handling or a selection
                            // changes it.
                            System.out.println("Error is :" + error.toString());
                        }
                    }
            );

            // add it to the RequestQueue
            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            // Unlike the other offline branches, this toast uses fixed text instead of a string
            // resource.
            Toast.makeText(MyaccountActivity.this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each getString throws on a missing key, and the catch still returns the object, so an entry
     * is added with the fields read before the failing key filled and the rest left unset. The
     * field myaccountcompanyname is overwritten on every call.
     */
    private Myaccountcompanyname parseObjectcompanyname(JSONObject jsonObject) {
        myaccountcompanyname = new Myaccountcompanyname();

        try {
            myaccountcompanyname.C_ADDRESS = jsonObject.getString("C_ADDRESS");
            myaccountcompanyname.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            myaccountcompanyname.C_MOB = jsonObject.getString("C_MOB");
            myaccountcompanyname.C_NAME = jsonObject.getString("C_NAME");
            myaccountcompanyname.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            myaccountcompanyname.Row = jsonObject.getString("Row");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myaccountcompanyname;

    }
    /**
     * Requests the next row window with the same body as a full reload but keeps the existing
     * rows: on success it appends, notifies the current adapter and leaves the paid and pending
     * totals unchanged.
     */
    private void WebserviceGetmyaccountLoadnextdata(String userId, String mobileno, int start, int end) {
        final ConnectionDetector connectionDetector = ConnectionDetector.getInstance(MyaccountActivity.this);
        if (connectionDetector.isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();


            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "none");
                jsonObject.put("FROM_DATE", stringFromDate);
                jsonObject.put("TO_DATE", stringToDate);
                jsonObject.put("KSK_ID", KSKID);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("MOBILE_NO", mobileno);
                jsonObject.put("CAT_ID","1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the whole request body, including the user id and mobile number, to standard
            // output.
            System.out.println("Json object is :" + jsonObject);
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST,
                    "https://api.farm-accounts.example/api/AccountDataFintech?TYPE=All", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String success = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("Response is :" + response);
                                // An empty DATA array adds nothing, so scrolling past the last
                                // page leaves the list as it is.
                                if (success.equals("0")) {
                                    JSONArray data = response.getJSONArray("DATA");
                                    for (int i = 0; i < data.length(); i++) {
                                        myaccountbeanArrayList.add(parseObjectCountry(data.getJSONObject(i)));
                                    }
                                    // Relies on myaccountAdapter having been created by a
                                    // successful full reload; it wraps the same list the new rows
                                    // were just added to.
                                    myaccountAdapter.notifyDataSetChanged();
                                    pd.setVisibility(View.GONE);

                                } else {
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("Error is :" + error.toString());
                            pd.setVisibility(View.GONE);
                            Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            // add it to the RequestQueue
            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            // Offline, only a toast is shown; the no-internet overlay is left as it was.
            Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Full reload: empties the list before sending, and on success rebuilds the adapter and layout
     * manager from the new rows, fills the paid and pending labels and updates the overlays.
     */
    private void WebserviceGetmyaccount(String userId, String mobileno, int start, int end) {
        final ConnectionDetector connectionDetector = ConnectionDetector.getInstance(MyaccountActivity.this);
        if (connectionDetector.isConnectionAvailable()) {
            // Cleared before the request is sent, so the rows are gone even if the request later
            // fails.
            myaccountbeanArrayList.clear();
            JSONObject jsonObject = new JSONObject();


            try {
                // Same body as the next-page request; the server receives the current row window,
                // dates in month/day/year order and KSKID as KSK_ID.
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "none");
                jsonObject.put("FROM_DATE", stringFromDate);
                jsonObject.put("TO_DATE", stringToDate);
                jsonObject.put("KSK_ID", KSKID);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("MOBILE_NO", mobileno);
                jsonObject.put("CAT_ID","1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + jsonObject);
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST,
                    "https://api.farm-accounts.example/api/AccountDataFintech?TYPE=All", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String success = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("Response is :" + response);
                                if (success.equals("0")) {
                                    // Success hides the no-internet and no-data overlays and the
                                    // filter panel opened from the menu.
                                    rlHomeNoInternetAvailable.setVisibility(View.GONE);
                                    rlNodataAvailable.setVisibility(View.GONE);
                                    relativeLayoutdatevice.setVisibility(View.GONE);
                                    pd.setVisibility(View.GONE);
                                    JSONArray data = response.getJSONArray("DATA");
                                    for (int i = 0; i < data.length(); i++) {
                                        myaccountbeanArrayList.add(parseObjectCountry(data.getJSONObject(i)));
                                    }
                                    if (myaccountbeanArrayList.size() != 0) {
                                        // Both totals come from the first row only, prefixed with
                                        // "Rs. ". When DATA is empty the labels keep whatever they
                                        // showed before.
                                        textViewPaidAmount.setText("Rs. " + myaccountbeanArrayList.get(0).getPAID_AMT());
                                        textViewPendingAmount.setText("Rs. " + myaccountbeanArrayList.get(0).getPENDING_AMT());
                                    }
                                    // A new adapter and layout manager are installed on each
                                    // reload, and the adapter wraps the field list that later
                                    // pages append to.
                                    myaccountAdapter = new MyaccountAdapter(myaccountbeanArrayList, MyaccountActivity.this);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyaccountActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(myaccountAdapter);

                                    // Shown only after a successful but empty result, as the line
                                    // above the parse loop hid it first.
                                    if (myaccountbeanArrayList.size()==0)
                                    {
                                        rlNodataAvailable.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // A non-zero ResponseCode leaves the old adapter attached to
                                    // the now emptied list.
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("Error is :" + error.toString());
                            pd.setVisibility(View.GONE);
                            Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            // add it to the RequestQueue
            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            // Without a connection no request is sent, and the no-internet layout is shown. It is
            // hidden again when a full reload succeeds.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.setVisibility(View.GONE);
            Toast.makeText(MyaccountActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reads ten keys in a fixed order; a missing key throws, and the object is returned with the
     * fields before it set and the rest left unset. The field myaccountbean is replaced on every
     * call.
     */
    private Myaccountbean parseObjectCountry(JSONObject jsonObject) {
        myaccountbean = new Myaccountbean();

        try {
            myaccountbean.AMOUNT = jsonObject.getString("AMOUNT");
            myaccountbean.KSK_NAME = jsonObject.getString("KSK_NAME");
            myaccountbean.KSKPRODUCT_NAME = jsonObject.getString("KSKPRODUCT_NAME");
            myaccountbean.PAID_AMT = jsonObject.getString("PAID_AMT");
            myaccountbean.PAYMEMT_TYPE = jsonObject.getString("PAYMEMT_TYPE");
            myaccountbean.REG_DATE = jsonObject.getString("REG_DATE");
            myaccountbean.Row = jsonObject.getString("Row");
            myaccountbean.TOTAL_AMT = jsonObject.getString("TOTAL_AMT");
            myaccountbean.PENDING_AMT = jsonObject.getString("PENDING_AMT");
            myaccountbean.REASON = jsonObject.getString("REASON");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myaccountbean;

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_consultant_filter, menu);
        // Returns the base class result, so the filter item shows in the action bar.
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back; the filter item only shows the filter panel, which the next
        // successful full reload hides again. Every item still falls through to the base class.
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menuConsultantFilter:
                relativeLayoutdatevice.setVisibility(View.VISIBLE);
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back behaviour.
        super.onBackPressed();
    }
}
