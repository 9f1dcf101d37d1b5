/*
 * Shows a consultant's finance report. onCreate colors the status bar, styles the action bar,
 * reads the user, plot and consultant ids through SharedPreferenceManager, sets today as both ends
 * of the date range, and calls WebswerviceGetreport once. When a connection is available, that
 * method POSTs a JSON body with paging, filter and date fields to GetConsultant_Account, putting
 * the ids in the query string. Volley hands the reply to the main thread, where parseData turns
 * each DATA row into a bean, a new adapter is installed, and the first row supplies the totals.
 * Network errors and a missing connection produce only a toast, and the home arrow acts as Back.
 */
package com.melvoria.agrojay.consultantDashboard;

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
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.melvoria.agrojay.adapter.ConsultantFinancereportAdapter;
import com.melvoria.agrojay.bean.Consulatantfinancereport;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultantReportDetailsActivity extends AppCompatActivity {
    RecyclerView recyclerviewconsultantFinance;
    AppCompatTextView TotalAmount, TotalPendingAmount;
    LinearLayoutManager linearLayoutManager;
    /**
     * Read once in onCreate and passed unchanged as the USER_ID, PLOT_ID and CONSULTANT_ID query
     * parameters.
     */
    String UserId, PlotId, ConsultantId;
    SharedPreferenceManager sharedPreferenceManager;
    ConsultantFinancereportAdapter consultantFinancereportAdapter;
    /**
     * Reused across responses; it is cleared before each refill and handed to a new adapter.
     */
    ArrayList<Consulatantfinancereport> cosulatantfinancereportsList;
    /**
     * parseData overwrites this on every call, so after a response it holds only the last parsed
     * row.
     */
    Consulatantfinancereport cosulatant_financereport;
    /**
     * Dates use the MM/dd/yyyy pattern; currentDate is also copied into both range ends.
     */
    String Startdate, EndDate, currentDate;
    /**
     * Star, End and Word go out unchanged as START, END and WORD; nothing here changes them, so
     * every request sends 0, 10 and "All".
     */
    int Star = 0;
    int End = 10;
    String Word = "All";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From M onward the theme-aware getColor is used; LOLLIPOP up to M uses the one-argument
        // form; older versions are left untouched because setStatusBarColor only exists from
        // LOLLIPOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultantdetails);
        getSupportActionBar().setTitle(getResources().getString(R.string.report_details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires left_arrow to be a bitmap drawable for the cast; it is scaled to 25 by 25
        // pixels and tinted black for the white bar.
        BitmapDrawable draw = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = draw.getBitmap();
        Bitmap bitmapOrg = Bitmap.createScaledBitmap(bitmap, 25, 25, true);
        Drawable d = new BitmapDrawable(getResources(), bitmapOrg);
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        // A black span across the whole title, index 0 to its length, keeps the title readable on
        // the white background.
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_POINT_MARK);
        getSupportActionBar().setTitle(text);
        getSupportActionBar().setElevation(3f);
        sharedPreferenceManager = new SharedPreferenceManager(ConsultantReportDetailsActivity.this);
        // The three ids are read between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("PLOT_USERID");
        PlotId = sharedPreferenceManager.getString("USERPLOT_ID");
        ConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        recyclerviewconsultantFinance = (RecyclerView) findViewById(R.id.recycle_consultantFinance);
        TotalAmount = (AppCompatTextView) findViewById(R.id.TotalAmount);
        TotalPendingAmount = (AppCompatTextView) findViewById(R.id.TotalPendingAmount);

        // One layout manager is created here and reattached to the same RecyclerView on each
        // successful response.
        linearLayoutManager = new LinearLayoutManager(ConsultantReportDetailsActivity.this);
        cosulatantfinancereportsList = new ArrayList<>();
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        // Uses the device's current time and default time zone; because start and end are equal,
        // the request covers a single day.
        currentDate = df.format(calendar.getTime());
        Startdate = currentDate;
        EndDate = currentDate;
        // The only request this activity makes; there is no refresh or paging trigger in this
        // code.
        WebswerviceGetreport(UserId, PlotId, ConsultantId, Star, End, Word, Startdate, EndDate);
    }

    /**
     * Builds and enqueues one POST; its results reach the UI only through the listeners defined
     * inside.
     */
    private void WebswerviceGetreport(String userId, String plotId, String consultantId, int star, int end, String word, String startdate, String endDate) {
        // When offline, no request is built and only the ERROR_CHECK_INTERNET toast appears.
        if (ConnectionDetector.getInstance(ConsultantReportDetailsActivity.this).isConnectionAvailable()) {
            // Only the ids go in the query string; the paging, filter and date values travel in
            // the JSON body below.
            String PAGE_URL = "https://api.example/api/GetConsultant_Account?USER_ID=" + userId + "&PLOT_ID=" + plotId + "&CONSULTANT_ID=" + consultantId;
            final JSONObject loginObj = new JSONObject();
            try {
                loginObj.put("START", star);
                loginObj.put("END", end);
                loginObj.put("WORD", word);
                loginObj.put("FROM_DATE", startdate);
                loginObj.put("TO_DATE", endDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JsonObjectRequest logout = new JsonObjectRequest(Request.Method.POST, PAGE_URL, loginObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws if ResponseCode or ResponseMessage is absent, which
                        // skips to the catch and leaves the screen unchanged; the message is read
                        // but not used.
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // Only code "0" updates the list and totals; any other code leaves the
                        // previous contents displayed.
                        if (ResponseCode.equals("0")) {
                            // Cleared first so a second response replaces the rows instead of
                            // appending duplicates.
                            cosulatantfinancereportsList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                cosulatantfinancereportsList.add(parseData(object));
                            }
                            // A new adapter is built for every response instead of notifying an
                            // existing one.
                            consultantFinancereportAdapter = new ConsultantFinancereportAdapter(cosulatantfinancereportsList, ConsultantReportDetailsActivity.this);
                            recyclerviewconsultantFinance.setLayoutManager(linearLayoutManager);
                            recyclerviewconsultantFinance.setAdapter(consultantFinancereportAdapter);
                            // An empty DATA array shows "00" for both totals.
                            if (cosulatantfinancereportsList.size() == 0) {
                                TotalAmount.setText("00");
                                TotalPendingAmount.setText("00");
                            } else {
                                try {
                                    // Only the first row's TOTALPAID_AMT and TOTALPENDING_AMT are
                                    // displayed; the same fields in later rows are ignored.
                                    TotalAmount.setText(cosulatantfinancereportsList.get(0).getTOTALPAID_AMT());
                                    TotalPendingAmount.setText(cosulatantfinancereportsList.get(0).getTOTALPENDING_AMT());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley failure, such as a timeout or an HTTP error status, gives the
                    // same generic toast.
                    Toast.makeText(ConsultantReportDetailsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController app = AppController.getInstance();
            // The request is handed to the AppController singleton's queue method; the response
            // listeners run later.
            app.addToRequestQueueMax(logout);
        } else {
            Toast.makeText(ConsultantReportDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies fourteen string fields from one DATA row into a new bean. getString throws on the
     * first missing key, so the fields before it stay set and the rest keep their defaults; for
     * example, a missing NOTE leaves AMOUNT through NEXT_VISIT_DATE filled. The partly filled bean
     * is still returned and added to the list.
     */
    private Consulatantfinancereport parseData(JSONObject object) {
        cosulatant_financereport = new Consulatantfinancereport();
        try {
            cosulatant_financereport.AMOUNT = object.getString("AMOUNT");
            cosulatant_financereport.CONSULTANT_NOTE = object.getString("CONSULTANT_NOTE");
            cosulatant_financereport.CONSULTANTPAYMENTREG_DATE = object.getString("CONSULTANTPAYMENTREG_DATE");
            cosulatant_financereport.FULL_NAME = object.getString("FULL_NAME");
            cosulatant_financereport.MOBILE_NO = object.getString("MOBILE_NO");
            cosulatant_financereport.NEXT_VISIT_DATE = object.getString("NEXT_VISIT_DATE");
            cosulatant_financereport.NOTE = object.getString("NOTE");
            cosulatant_financereport.PACKAGE_AMT = object.getString("PACKAGE_AMT");
            cosulatant_financereport.PACKAGE_NAME = object.getString("PACKAGE_NAME");
            cosulatant_financereport.PLOT_ID = object.getString("PLOT_ID");
            cosulatant_financereport.PLOT_NAME = object.getString("PLOT_NAME");
            cosulatant_financereport.TOTALPAID_AMT = object.getString("TOTALPAID_AMT");
            cosulatant_financereport.TOTALPENDING_AMT = object.getString("TOTALPENDING_AMT");
            cosulatant_financereport.PENDING_AMT = object.getString("PENDING_AMT");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the same object just stored in cosulatant_financereport.
        return cosulatant_financereport;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar arrow, android.R.id.home, behaves like the system Back button; other
            // items go to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
