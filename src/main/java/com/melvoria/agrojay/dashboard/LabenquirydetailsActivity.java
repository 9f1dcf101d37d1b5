/*
 * Shows the details of one lab test enquiry received through intent extras, then fetches and lists
 * the measured values of its report. onCreate reads the stored user, crop, crop group and plot
 * ids, binds the views through inilization(), fills the text views from the extras and picks a
 * soil or leaf title from ReportType. WebserviceGetreport then posts to the LabEnquiry endpoint
 * with the user id, the ConsultantId extra, and the LpNo extra as LE_ID. Each DATA element becomes
 * a Leafsoilreportbean through ParseData, and a LeafSoilReportAdapter shows them in the recycler
 * view.
 */
package com.melvoria.agrojay.dashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.LeafSoilReportAdapter;
import com.melvoria.agrojay.bean.Leafsoilreportbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabenquirydetailsActivity extends AppCompatActivity {
    /**
     * Values copied from the launching intent. Status and ReportType are dereferenced in onCreate,
     * so the caller must supply both.
     */
    String LabName,Packagename,Note,Registerdate,Status,Cmobilenum,Remark,ReportType,LpNo;
    public AppCompatTextView textViewPackageName,textViewNote,textViewRegisteDate, textViewstuts,textViewlabName,textViewLabMobileno;
    AppCompatTextView textViewRemark;
    RelativeLayout relatiview_leaf, relative_soil;
    LinearLayout linearLayoutReportshow;
    ProgressBar progressBar;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserId,stringCropId,stringCropGroupId,stringPlotId;
    Leafsoilreportbean leafsoilreportbean;
    ArrayList<Leafsoilreportbean>leafsoilreportbeanArrayList;
    LeafSoilReportAdapter leafSoilAdapter;
    RecyclerView recyclerViewReport;
    /**
     * Starts as "1", but onCreate overwrites it with the ConsultantId extra, which is null when
     * the caller sends no such extra.
     */
    String ConsultantId="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme-aware getColor from API 23, the older overload on API 21–22, and no status bar
        // colour below API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labenquirydetails);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();

        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("CROP_ID");

        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        // Created before any request so WebserviceGetreport can clear and refill it.
        leafsoilreportbeanArrayList=new ArrayList<>();
        // Views must be bound here, before the setText calls below, or those calls would act on
        // null fields.
        inilization();
        Intent intent = getIntent();
        LabName=intent.getStringExtra("LabName");
        Packagename=intent.getStringExtra("PackageName");
        Note=intent.getStringExtra("Note");
        Registerdate=intent.getStringExtra("Registerdate");
        // The status is read under the key "Stutus" and the mobile number under "Cmobilenumber",
        // so the sender must use exactly these keys.
        Status=intent.getStringExtra("Stutus");
        Cmobilenum=intent.getStringExtra("Cmobilenumber");
        Remark=intent.getStringExtra("Remark");
        ReportType=intent.getStringExtra("ReportType");
        LpNo=intent.getStringExtra("LpNo");
        ConsultantId=intent.getStringExtra("ConsultantId");
        textViewlabName.setText(LabName);
        textViewPackageName.setText(Packagename);
        textViewNote.setText(Note);
        textViewRegisteDate.setText(Registerdate);
        textViewstuts.setText(Status);
        textViewLabMobileno.setText(Cmobilenum);

        // Any ReportType equal to "Soil" ignoring case, such as "SOIL", gets the soil title. Every
        // other value, including "Leaf", gets the leaf title.
        if(ReportType.equalsIgnoreCase("Soil")){
            getSupportActionBar().setTitle(getResources().getString(R.string.soil_test_report));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.leaf_test_report));
        }

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast requires left_arrow to decode as a BitmapDrawable. It is scaled to 25x25 pixels
        // and tinted black for the white action bar.
        Bitmap backArrow = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backArrow, 25, 25, true));
        DrawableCompat.setTint(ob, Color.BLACK);

        getSupportActionBar().setHomeAsUpIndicator(ob);

        // Colours the whole title black, from index 0 to its length. The title chosen above must
        // already be set, because getTitle() is read here.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3.0f);
        // The report section is made visible only when the status is "Completed" in any letter
        // case; otherwise it keeps the visibility set in the layout.
        if(Status.equalsIgnoreCase("Completed")){
           linearLayoutReportshow.setVisibility(View.VISIBLE);
        }
        // A missing remark and the literal text "null" both display as "-".
        if(Remark == null || Remark.equals("null")){
            textViewRemark.setText("-");
        }else {
            textViewRemark.setText(Remark);
        }
        if(Status.equalsIgnoreCase("Completed")&&ReportType.equalsIgnoreCase("Soil")){

        }
        if(Status.equalsIgnoreCase("Completed")&&ReportType.equalsIgnoreCase("Leaf")){

        }
        if(Status.equals("Pending")){
        }

        // The report is requested whatever the status is.
        WebserviceGetreport(stringUserId,LpNo,ConsultantId);

    }

    private void WebserviceGetreport(String userid,String lpno,String consultantorid) {
        ConnectionDetector cd = ConnectionDetector.getInstance(LabenquirydetailsActivity.this);
        if (cd.isConnectionAvailable()) {
            // Clearing first means a repeated call replaces the earlier rows instead of appending
            // to them.
            leafsoilreportbeanArrayList.clear();
            // The enquiry is identified by LE_ID, which takes the LpNo extra, together with the
            // user and consultant ids.
            String URL = "https://api.farmhelp.example/api/LabEnquiry?USER_ID=" + userid + "&CONSULTANT_ID=" + consultantorid + "&LE_ID=" + lpno;
            JSONObject jsonBody = new JSONObject();
            try {
                // Requests rows 0 to 150 with the search word "none".
                jsonBody.put("START", "0");
                jsonBody.put("END", "150");
                jsonBody.put("WORD", "none");

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {

                    try {
                        String ResponseCode = json.getString("ResponseCode");
                        String ResponseMessage = json.getString("ResponseMessage");

                        // On any code other than "0", nothing is shown and no message appears. A
                        // network failure shows the SOMETHING_WENT_WRONG toast instead.
                        if (ResponseCode.equals("0")) {

                            JSONArray jsonArray = json.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Every DATA element is added, even one whose fields only partly
                                // parsed, because ParseData here never returns null.
                                leafsoilreportbeanArrayList.add(ParseData(jsonObject));
                            }
                            // A new adapter and layout manager are built on each successful
                            // response.
                            leafSoilAdapter = new LeafSoilReportAdapter(leafsoilreportbeanArrayList, LabenquirydetailsActivity.this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(LabenquirydetailsActivity.this);
                            recyclerViewReport.setLayoutManager(layoutManager);
                            recyclerViewReport.setAdapter(leafSoilAdapter);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(LabenquirydetailsActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(request_json);
        } else {
            // Without a connection, only a toast appears and no request is sent.
            Toast.makeText(LabenquirydetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private Leafsoilreportbean ParseData(JSONObject jsonObject) {
        leafsoilreportbean = new Leafsoilreportbean();
        try {
            // Fields are read in this order, and the first missing key stops the reading. For
            // example, with REMARK absent, Row, LIMIT, LP_NAME and PARA_ID_VALUE are filled, while
            // REMARK, RMAE_ID and UNIT keep the values the new bean started with.
            leafsoilreportbean.Row = jsonObject.getString("Row");
            leafsoilreportbean.LIMIT = jsonObject.getString("LIMIT");
            leafsoilreportbean.LP_NAME = jsonObject.getString("LP_NAME");
            leafsoilreportbean.PARA_ID_VALUE = jsonObject.getString("PARA_ID_VALUE");
            leafsoilreportbean.REMARK = jsonObject.getString("REMARK");
            leafsoilreportbean.RMAE_ID = jsonObject.getString("RMAE_ID");
            leafsoilreportbean.UNIT = jsonObject.getString("UNIT");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return leafsoilreportbean;
    }

    /**
     * Looks up every view this screen changes later. It must run after setContentView and before
     * any of these fields is used.
     */
    public void inilization(){

        linearLayoutReportshow=(LinearLayout)findViewById(R.id.linearlayout_report);

        progressBar = (ProgressBar) findViewById(R.id.progressBarLeafReport);
        textViewRemark = (AppCompatTextView) findViewById(R.id.tv_Labremark);
        recyclerViewReport =(RecyclerView)findViewById(R.id.recycleView);

        textViewlabName = (AppCompatTextView) findViewById(R.id.tv_LabName);
        textViewPackageName = (AppCompatTextView) findViewById(R.id.tv_LabPACKAGE_NAME);
        textViewNote = (AppCompatTextView) findViewById(R.id.tv_UserMessage);
        textViewRegisteDate = (AppCompatTextView) findViewById(R.id.tv_LabRegisterdate);
        textViewstuts = (AppCompatTextView) findViewById(R.id.tv_LabPendingstatus);
        textViewLabMobileno = (AppCompatTextView) findViewById(R.id.tv_labMobilrno);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            // Returning true marks the up action as handled, so the superclass is not asked.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
