/*
 * Shows a paged payment report for the stored user. It POSTs filter parameters to a report
 * endpoint and lists the returned rows in a RecyclerView, with paid and pending totals above them.
 * onCreate sets up the action bar, reads USER_ID, defaults the range to one month back through
 * today and runs a first full load. The "all" view, the date submit button, the category spinner
 * and the two date pickers then change the shared fields word, Filterfromdate, Filtertodate, start
 * and end. A full load clears the list, builds a new adapter and attaches a new scroll listener,
 * while each scroll-triggered load appends the next ten rows to that same list and adapter.
 */
package com.melvoria.agrojay.KSKAccount;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioGroup;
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
import com.melvoria.agrojay.adapter.PymenthistoryAdapter;
import com.melvoria.agrojay.bean.Paymenthistorybean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPaymenthistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    PymenthistoryAdapter pymenthistoryAdapter;
    AppCompatTextView textViewFromdate, textViewTodate, textViewDatevice, textViewCategoryVice, textViewAll;
    AppCompatButton btndateSubmit, btncategorySubmit;
    /**
     * Backing list shared by both loaders: a full load clears and refills it, and a next-page load
     * appends to it.
     */
    ArrayList<Paymenthistorybean> paymenthistorybeanArrayList;
    Paymenthistorybean paymenthistorybean;
    /**
     * Parts of the device date taken once in onCreate, as two-digit strings from a dd/MM/yyyy
     * format; the "all" view reuses them later instead of reading the clock again.
     */
    String DAY, MONTH, YEAR;
    /**
     * Month-first strings sent as FROM_DATE and TO_DATE; onCreate overwrites both initial values
     * before any request is made.
     */
    String Filterfromdate = "01/01/2019";
    String Filtertodate = "12/01/2019";
    RelativeLayout relativeLayoutdatevice, rlHomeNoInternetAvailable, relativeLayoutcategotyVice, rlHomeNodataAvailable;
    AppCompatTextView tv_PaidAmount, tv_PendingAmount;
    /**
     * Inclusive row window sent as START and END; each scroll moves it forward by ten, so 1–10
     * becomes 11–20, then 21–30.
     */
    int start = 1;
    int end = 10;
    /**
     * "none" means no category has been picked yet; the date submit button turns it into "All"
     * before sending, but the first load in onCreate sends the field as it is.
     */
    String word = "none";
    String stringUserID = "";
    TransparentProgressDialog pd;
    /**
     * Both ids are fixed at "1" and go into every request body unchanged.
     */
    String CUSTOMER_ID = "1";
    String PRODUCT_ID = "1";
    AppCompatSpinner spinner;
    RadioGroup radioGroup;
    /**
     * Labels for the spinner; the selected label text itself is what gets sent as WORD.
     */
    String CategoryIs[] = {"All", "Income", "Outcome"};
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar;
        // from M on, the theme-aware getColor overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpaymenthistory);
        getSupportActionBar().setTitle(getResources().getString(R.string.report));
        getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        // The cast requires left_arrow to be a bitmap resource; the bitmap is then scaled to 25x25
        // pixels and tinted black for the up button.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);
        final SpannableString s =
                new SpannableString(getSupportActionBar().getTitle());
        // Colours the whole title black by spanning from index 0 to its full length.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        linearLayoutManager = new LinearLayoutManager(this);
        paymenthistorybeanArrayList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclepaymnetHistory);
        sharedPreferenceManager = new SharedPreferenceManager(KPaymenthistoryActivity.this);
        // USER_ID is read between connectDB and closeDB and kept for every later request.
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        btndateSubmit = (AppCompatButton) findViewById(R.id.btdateSubmit);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);
        tv_PaidAmount = (AppCompatTextView) findViewById(R.id.tv_PaidAmount);
        tv_PendingAmount = (AppCompatTextView) findViewById(R.id.tv_PendingAmount);
        textViewFromdate = (AppCompatTextView) findViewById(R.id.tvFromdate);
        textViewTodate = (AppCompatTextView) findViewById(R.id.tvTodate);
        textViewDatevice = (AppCompatTextView) findViewById(R.id.tv_DateviceFilter);
        textViewAll = (AppCompatTextView) findViewById(R.id.tv_AllFilter);
        spinner = (AppCompatSpinner) findViewById(R.id.spinnerCategory);
        relativeLayoutdatevice = (RelativeLayout) findViewById(R.id.rl_datevice);
        rlHomeNodataAvailable = (RelativeLayout) findViewById(R.id.rlHomeNodataAvailable);
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, CategoryIs);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Only stores the choice; nothing is fetched here, so the new word takes effect on
                // the next submit, and also on the next scroll-triggered page of the list already
                // shown.
                word = arg0.getSelectedItem().toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String strDate = mdformat.format(new Date());

        String separator = "/";

        String sDate = strDate;

        // Splitting the dd/MM/yyyy text gives day, month and year at indexes 0, 1 and 2, each
        // keeping any leading zero.
        String[] split = sDate.split(separator);

         DAY = split[0];

        MONTH = split[1];

         YEAR = split[2];

        // Dates are shown as day/month/year but sent to the server as month/day/year
        Calendar prevMonth = Calendar.getInstance(Locale.US);
        // Calendar.add moves back one month and, if the current day does not exist in that month,
        // clamps it to that month's last day.
        prevMonth.add(Calendar.MONTH, -1);
        String shownFromDate = new SimpleDateFormat("dd/M/yyyy", Locale.US).format(prevMonth.getTime());
        String sentFromDate = new SimpleDateFormat("M/dd/yyyy", Locale.US).format(prevMonth.getTime());

        Filterfromdate = sentFromDate;
        textViewFromdate.setText(shownFromDate);

        // parseInt drops the month's leading zero while DAY keeps its own, so both strings match
        // the "dd/M/yyyy" and "M/dd/yyyy" patterns used for the from date.
        String shownToDate = DAY + "/" + (Integer.parseInt(MONTH) ) + "/" + YEAR;
        String sentToDate = (Integer.parseInt(MONTH) ) + "/" + DAY + "/" + YEAR;

        Filtertodate = sentToDate;
        textViewTodate.setText(shownToDate);

        System.out.println("DATE IS :" + Filterfromdate);
        System.out.println("DATE IS :" + Filtertodate);

        textViewDatevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the date panel restarts paging at 1–10, so the submit that follows asks
                // for the first page of the new range.
                start = 1;
                end = 10;
                relativeLayoutdatevice.setVisibility(View.VISIBLE);
            }


        });

        textViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilds the default range: the from date is recomputed from the clock, while
                // the to date comes from the DAY, MONTH and YEAR captured in onCreate.
                Calendar prevMonth = Calendar.getInstance(Locale.US);
                prevMonth.add(Calendar.MONTH, -1);
                String shownFromDate = new SimpleDateFormat("dd/M/yyyy", Locale.US).format(prevMonth.getTime());
                String sentFromDate = new SimpleDateFormat("M/dd/yyyy", Locale.US).format(prevMonth.getTime());

                Filterfromdate = sentFromDate;
                textViewFromdate.setText(shownFromDate);

                String shownToDate = DAY + "/" + (Integer.parseInt(MONTH) ) + "/" + YEAR;
                String sentToDate = (Integer.parseInt(MONTH) ) + "/" + DAY + "/" + YEAR;

                Filtertodate = sentToDate;
                textViewTodate.setText(shownToDate);
                relativeLayoutdatevice.setVisibility(View.GONE);
                word = "All";
                start = 1;
                end = 10;
                // Full reload that replaces the list, followed by a fresh scroll listener that
                // replaces the one attached by the earlier load.
                webserviceGetPaymnethistory(start, end, word, Filterfromdate, Filtertodate, CUSTOMER_ID, stringUserID, PRODUCT_ID);
                recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

                    @Override
                    public void onLoadMore(int current_page) {
                        // Advances the shared window by ten before requesting; for example, end 10
                        // gives a request for 11–20.
                        start = end + 1;
                        end = end + 10;
                        webserviceGetPaymnethistoryLoadNextdata(start, end, word, Filterfromdate, Filtertodate, CUSTOMER_ID, stringUserID, PRODUCT_ID);
                    }

                });

            }


        });

        btndateSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // length() is the length of the text shown, so an empty label blocks the request
                // with a toast.
                if (textViewFromdate.length() == 0) {
                    Toast.makeText(KPaymenthistoryActivity.this, KPaymenthistoryActivity.this.getResources().getString(R.string.please_select_fromdate), Toast.LENGTH_SHORT).show();
                } else if (textViewTodate.length() == 0) {
                    Toast.makeText(KPaymenthistoryActivity.this, KPaymenthistoryActivity.this.getResources().getString(R.string.please_select_todate), Toast.LENGTH_SHORT).show();
                } else {

                    String WordText = word;
                    // Keeps the "none" sentinel from reaching the server on this path and stores
                    // "All" so later scroll pages send the same word.
                    if (WordText.equals("none")) {
                        WordText = "All";
                        word=WordText;
                    }
                    // Uses the current start and end, which opening the date panel reset to 1 and
                    // 10.
                    webserviceGetPaymnethistory(start, end, WordText, Filterfromdate, Filtertodate, CUSTOMER_ID, stringUserID, PRODUCT_ID);
                    recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

                        @Override
                        public void onLoadMore(int current_page) {
                            start = end + 1;
                            end = end + 10;
                            webserviceGetPaymnethistoryLoadNextdata(start, end, word, Filterfromdate, Filtertodate, CUSTOMER_ID, stringUserID, PRODUCT_ID);
                        }

                    });
                }
            }
        });

        textViewFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance(Locale.US);
                int mYear = c.get(Calendar.YEAR);
                // Calendar months are zero-based, and DatePickerDialog takes them that way, so the
                // picker always opens on today rather than on the date shown.
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(KPaymenthistoryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String shownFromDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                // monthOfYear is zero-based, hence the +1; unlike the defaults
                                // built in onCreate, neither day nor month is zero-padded here.
                                String sentFromDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                                Filterfromdate = sentFromDate;
                                textViewFromdate.setText(shownFromDate);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        textViewTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance(Locale.US);
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(KPaymenthistoryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String shownToDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                // Same conversion as the from picker: the month is shifted to
                                // 1-based, day first for display and month first for the server.
                                String sentToDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                                Filtertodate = sentToDate;
                                textViewTodate.setText(shownToDate);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


            }
        });


        // The first load runs once all listeners are wired, with the default range, window 1–10
        // and the initial word.
        webserviceGetPaymnethistory(start, end, word, Filterfromdate, Filtertodate, CUSTOMER_ID, stringUserID, PRODUCT_ID);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                start = end + 1;
                end = end + 10;
                webserviceGetPaymnethistoryLoadNextdata(start, end, word, Filterfromdate, Filtertodate, CUSTOMER_ID, stringUserID, PRODUCT_ID);
            }

        });


    }

    /**
     * Fetches the next window and appends its rows; it relies on pymenthistoryAdapter having been
     * created by a successful full load, because only that path assigns it.
     */
    private void webserviceGetPaymnethistoryLoadNextdata(int start, int end, String word, String filterfromdate, String filtertodate, String customer_id, String stringUserId, String product_id) {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            JSONObject params = new JSONObject();

            try {
                // The same eight keys as the full load, so the server sees one query that differs
                // only in START and END.
                params.put("START", start);
                params.put("END", end);
                params.put("WORD", word);
                params.put("FROM_DATE", filterfromdate);
                params.put("TO_DATE", filtertodate);
                params.put("CUSTOMER_ID", customer_id);
                params.put("USER_ID", stringUserId);
                params.put("PRODUCT_ID", product_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Start and end is .." + params.toString());

            System.out.println("Enquiry Url" + "" + "https://api.example/api/MYReportVendorKSK" + "");
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/MYReportVendorKSK", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // The value is discarded, but getString throws JSONException if
                                // the key is absent, which skips the rest of the response.
                                response.getString("ResponseMessage");
                                String StatusCode = response.getString("ResponseCode");

                                System.out.println("Response is :" + response);

                                // A code of exactly "0", ignoring case, counts as success; any
                                // other code is dropped without rolling back start and end, so
                                // that window is not requested again.
                                if (StatusCode.equalsIgnoreCase("0")) {
                                    JSONArray UserDetailsArray = response.getJSONArray("DATA");
                                    for (int userDetails = 0; userDetails < UserDetailsArray.length(); userDetails++) {
                                        JSONObject userDataObjects = UserDetailsArray.getJSONObject(userDetails);
                                        paymenthistorybeanArrayList.add(parseObjectdata(userDataObjects));
                                    }

                                    // Appends in place and notifies the existing adapter, so the
                                    // rows already shown stay where they are.
                                    pymenthistoryAdapter.notifyDataSetChanged();

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The parameters shadow the fields, so this compares the field with this
                    // request's own end; the window rolls back only if no later scroll has
                    // advanced it, for example a failed 11–20 resets to 1–10 so the next scroll
                    // asks for 11–20 again.
                    if (KPaymenthistoryActivity.this.end == end) {
                        KPaymenthistoryActivity.this.end = start - 1;
                        KPaymenthistoryActivity.this.start = start - 10;
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline, the window rolls back at once from the request's start: a start of 11 gives
            // end 10 and start 1.
            this.end = start - 1;
            this.start = start - 10;
            Toast.makeText(KPaymenthistoryActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the whole list with the window given. It shows the progress dialog, fills the
     * totals from the first row and builds a new adapter, and on an empty result it shows the
     * no-data panel.
     */
    private void webserviceGetPaymnethistory(int start, int end, String word, String filterfromdate, String filtertodate, String customer_id, String stringUserId, String product_id) {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            pd.show();
            // The list is emptied before the request is sent, so a failed request leaves it empty.
            paymenthistorybeanArrayList.clear();
            JSONObject params = new JSONObject();
            try {
                params.put("START", start);
                params.put("END", end);
                params.put("WORD", word);
                params.put("FROM_DATE", filterfromdate);
                params.put("TO_DATE", filtertodate);
                params.put("CUSTOMER_ID", customer_id);
                params.put("USER_ID", stringUserId);
                params.put("PRODUCT_ID", product_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Start and end is .." + params.toString());

            System.out.println("Enquiry Url" + "" + "https://api.example/api/MYReportVendorKSK" + "");
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/MYReportVendorKSK", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                response.getString("ResponseMessage");
                                String StatusCode = response.getString("ResponseCode");

                                System.out.println("Response is :" + response);

                                if (StatusCode.equalsIgnoreCase("0")) {
                                    // Hidden here first and shown again below only when DATA turns
                                    // out empty.
                                    rlHomeNodataAvailable.setVisibility(View.GONE);
                                    pd.dismiss();
                                    JSONArray UserDetailsArray = response.getJSONArray("DATA");
                                    for (int userDetails = 0; userDetails < UserDetailsArray.length(); userDetails++) {
                                        JSONObject userDataObjects = UserDetailsArray.getJSONObject(userDetails);
                                        paymenthistorybeanArrayList.add(parseObjectdata(userDataObjects));
                                    }

                                    if (paymenthistorybeanArrayList.size() != 0) {
                                        // The totals come from the first row only and use two
                                        // decimal places, so a PAID_AMT of "1500" shows as "Rs.
                                        // 1500.00" and "12.5" as "Rs. 12.50".
                                        Double d = Double.valueOf(paymenthistorybeanArrayList.get(0).getPAID_AMT());
                                        String formattedValue = new DecimalFormat("0.00").format(d);
                                        tv_PaidAmount.setText("Rs. " + formattedValue + "");

                                        Double value = Double.valueOf(paymenthistorybeanArrayList.get(0).getPENDING_AMT());

                                        String Amount = new DecimalFormat("0.00").format(value);

                                        tv_PendingAmount.setText("Rs. " + Amount);
                                    }


                                    // A new adapter is made on every full load; the next-page
                                    // loader later notifies this same instance.
                                    pymenthistoryAdapter = new PymenthistoryAdapter(paymenthistorybeanArrayList, KPaymenthistoryActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(pymenthistoryAdapter);

                                    // Closes the date filter panel once results arrive, whether
                                    // the list is empty or not.
                                    relativeLayoutdatevice.setVisibility(View.GONE);

                                    // An empty DATA array clears both totals and shows the no-data
                                    // panel.
                                    if (paymenthistorybeanArrayList.size() == 0) {
                                        tv_PaidAmount.setText("");
                                        tv_PendingAmount.setText("");
                                        rlHomeNodataAvailable.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // On a non-zero code the dialog is dismissed and the rest of
                                    // the screen is left as it was.
                                    pd.dismiss();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport or server error only dismisses the dialog and shows nothing
                    // else.
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline, no request is sent; the no-internet panel appears and the dialog is
            // dismissed in case it is showing.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(KPaymenthistoryActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a new bean for each row and also stores it in the shared paymenthistorybean field. If
     * a key is missing, the fields after it stay unset, but the partly filled bean is still
     * returned and added to the list.
     */
    private Paymenthistorybean parseObjectdata(JSONObject userDataObjects) {
        paymenthistorybean = new Paymenthistorybean();
        try {

            paymenthistorybean.AMOUNT = userDataObjects.getString("AMOUNT");
            paymenthistorybean.CUSTOMER_NAME = userDataObjects.getString("CUSTOMER_NAME");
            paymenthistorybean.PAID_AMT = userDataObjects.getString("PAID_AMT");
            paymenthistorybean.PAYMEMT_TYPE = userDataObjects.getString("PAYMEMT_TYPE");
            paymenthistorybean.PENDING_AMT = userDataObjects.getString("PENDING_AMT");
            paymenthistorybean.REASON = userDataObjects.getString("REASON");
            paymenthistorybean.REG_DATE = userDataObjects.getString("REG_DATE");
            paymenthistorybean.Row = userDataObjects.getString("Row");
            paymenthistorybean.TOTAL_AMT = userDataObjects.getString("TOTAL_AMT");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymenthistorybean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow behaves like the back key; super still runs afterwards for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
