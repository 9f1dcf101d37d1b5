/*
 * Shows a list of consultant visit reports for one user, consultant and plot. The ids for that
 * user, consultant and plot are read from shared preferences when the screen is created. onCreate
 * styles the action bar, reads the ids and binds the views, then calls WenserviceGetVisitreport
 * once with the start, end and word fields. That method POSTs a JSON body through the app's Volley
 * queue. On a success code it turns each DATA element into a Consultantvisit_report through
 * ParseData, fills the shared list and attaches a fresh adapter. The callbacks share the progress
 * dialog, the no-data panel and the no-internet panel, and toggle them to show the outcome.
 */
package com.melvoria.agrojay.dashboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsulatantvisitAdapter;
import com.melvoria.agrojay.bean.Consultantvisit_report;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultantvisitreportActivity extends AppCompatActivity {

    /**
     * Cleared before each request and filled only inside the success callback, so it holds the
     * rows of the latest successful response; the adapter is handed this same list instance.
     */
    ArrayList<Consultantvisit_report> consultantvisit_reportArrayList;
    RecyclerView recyclerview;
    private TransparentProgressDialog pd;
    RelativeLayout rlNodataAvailable, relativeLayoutNoInternet;
    ProgressBar progressBar;
    /**
     * Reassigned by every ParseData call; each call still creates a new object, so the list never
     * holds the same entry twice.
     */
    Consultantvisit_report consultantvisitReport;
    SharedPreferenceManager sharedPreferenceManager;
    ConsulatantvisitAdapter consulatantvisitAdapter;
    /**
     * Sent unchanged as START, END and WORD in the request body; nothing in this class changes
     * them after initialisation.
     */
    String start = "0";
    String end = "200";
    String word = "none";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 23 and up use the theme-aware getColor; API 21 and 22 use the older overload; below
        // 21 the status bar is left alone, since setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultantvisitreport);

        getSupportActionBar().setTitle(getResources().getString(R.string.sallagar_visit_report));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast requires left_arrow to be a bitmap resource; it is scaled to 25x25 pixels and
        // tinted black to match the black title set below.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        // Recolours the title that was just set; the span runs from 0 to the title's length, so
        // the whole text turns black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        //for toolbar shadow
        getSupportActionBar().setElevation(3);
        // The store is opened only for these three reads and closed right after; the values are
        // passed unchanged into the request URL.
        sharedPreferenceManager=new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String stringUserId = sharedPreferenceManager.getString("USER_ID");
        String stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        String stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        recyclerview = findViewById(R.id.Recyclerview);
        // Must exist before the request call below, because both the online and the offline branch
        // use the dialog.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        rlNodataAvailable = findViewById(R.id.rlNodataAvailable);
        // Bound before the request because the offline branch shows this panel synchronously
        // inside onCreate.
        relativeLayoutNoInternet=findViewById(R.id.rlRegisteredUserConsultantNoInternetAvailable);
        consultantvisit_reportArrayList = new ArrayList<>();
        WenserviceGetVisitreport(stringUserId,stringConsultantId,stringPlotId,start, end, word);
    }

    /**
     * Either queues one asynchronous POST or, when offline, shows the no-internet panel at once;
     * the list and views change only later, inside the Volley callbacks.
     */
    private void WenserviceGetVisitreport(String stringUserId, String stringConsultantId, String stringPlotId, String start, String end, String word) {
        boolean check = ConnectionDetector.getInstance(this).isConnectionAvailable();
        if (check) {
            // Clearing first keeps a repeated call from appending the same rows a second time.
            consultantvisit_reportArrayList.clear();
            pd.show();
            // The three ids travel in the query string, while the paging values travel in the POST
            // body built next.
            String url = "https://farmapi.example/api/ConsultantVisitReport?USER_ID=" + stringUserId+"&CONSULTANT_ID="+stringConsultantId+"&PLOT_ID="+stringPlotId;

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", start );
                jsonBody.put("END", end);
                jsonBody.put("WORD", word );

            } catch (JSONException e) {
                // Only logged; the request is still sent with whatever keys were added before the
                // failure.
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String responseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                // Only the string "0" counts as success; any other code dismisses
                                // the dialog and shows a plain toast, leaving the list empty.
                                if (responseCode.equals("0")) {
                                    // Both panels are hidden first so that a panel left visible by
                                    // an earlier outcome does not stay over fresh data.
                                    relativeLayoutNoInternet.setVisibility(View.GONE);
                                    rlNodataAvailable.setVisibility(View.GONE);
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // Keeps server order; for example, a DATA array of 3 objects
                                    // yields list entries 0 to 2 in the same order.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        consultantvisit_reportArrayList.add(ParseData(jsonArray.getJSONObject(i)));
                                    }
                                    // A new adapter and layout manager are attached on every
                                    // success instead of notifying an existing adapter.
                                    consulatantvisitAdapter = new ConsulatantvisitAdapter(consultantvisit_reportArrayList, ConsultantvisitreportActivity.this);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ConsultantvisitreportActivity.this);
                                    recyclerview.setLayoutManager(layoutManager);
                                    recyclerview.setAdapter(consulatantvisitAdapter);

                                    // An empty DATA array still attaches an empty adapter, then
                                    // shows the no-data panel over it.
                                    if (consultantvisit_reportArrayList.size() == 0) {
                                        rlNodataAvailable.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(ConsultantvisitreportActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                // Covers a missing ResponseCode, ResponseMessage or DATA key; the
                                // dialog is dismissed and a generic error toast is shown.
                                e.printStackTrace();
                                pd.dismiss();
                                Toast.makeText(ConsultantvisitreportActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            pd.dismiss();
                            // A network or HTTP failure shows the no-data panel, not the
                            // no-internet panel, which is reserved for the offline check.
                            rlNodataAvailable.setVisibility(View.VISIBLE);
                            Toast.makeText(ConsultantvisitreportActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    });
            // Only enqueues; Volley delivers the listener callbacks later on the main thread.
            AppController.getInstance().addToRequestQueueMax(request);
        }
        else {
            // No request is made in this branch, and the list and adapter are left untouched.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(ConsultantvisitreportActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies eight string fields; getString throws on a missing key, so the fields after the first
     * missing one stay unset, yet the partly filled object is still returned and added to the
     * list.
     */
    private Consultantvisit_report ParseData(JSONObject jsonObject){
       consultantvisitReport=new Consultantvisit_report();
        try {
            consultantvisitReport.C_VISITREPORT_ID=jsonObject.getString("C_VISITREPORT_ID");
            consultantvisitReport.CONSULTANT_ID=jsonObject.getString("CONSULTANT_ID");
            consultantvisitReport.CV_IMAGE=jsonObject.getString("CV_IMAGE");
            consultantvisitReport.DESCRIPTION=jsonObject.getString("DESCRIPTION");
            consultantvisitReport.PLOT_ID=jsonObject.getString("PLOT_ID");
            consultantvisitReport.REG_DATE=jsonObject.getString("REG_DATE");
            consultantvisitReport.STATUS=jsonObject.getString("STATUS");
            consultantvisitReport.TITLE=jsonObject.getString("TITLE");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return consultantvisitReport;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves exactly like the system back action.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
