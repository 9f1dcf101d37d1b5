/*
 * Shows the user's lab enquiries fetched from a backend. onCreate reads stored preferences and
 * picks the WORD value and the consultant or plot id for the request. It then calls
 * webserviceLabInquiry, which posts START, END and WORD through the shared Volley queue with
 * USER_ID and CONSULTANT in the query string. On ResponseCode "0", each DATA element becomes a
 * Labenquirybean through parseObjectdata and the list is shown in a RecyclerView. An empty result
 * or a network error shows the no-data layout, and the static HomeAllLabequiry flag decides how
 * onBackPressed leaves for AllLablistActivity.
 */
package com.melvoria.agrojay.dashboard;

import android.content.Intent;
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
import android.widget.RelativeLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.LabenquiryAdapter;
import com.melvoria.agrojay.bean.Labenquirybean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllLabEnquiryActivity extends AppCompatActivity {
    SharedPreferenceManager sharedPreferenceManager;
    FloatingActionButton fab_button;
    AppCompatTextView tv_message;
    ArrayList<Labenquirybean> labenquirybeanArrayList;
    Labenquirybean labenquirybean;
    /**
     * Sent as WORD in the request body; onCreate sets it to "lab" or "All" before any request is
     * built.
     */
    String word = "none";
    RecyclerView recyclerview_Labenquiry;
    LinearLayoutManager linearLayoutManager;
    LabenquiryAdapter LabenquiryAdapter;
    String cityId = "1";
    String cropgrop_id = "1";
    String cat_id = "1";
    String extra = "Lab";
    /**
     * ConsultantId starts as "1" but is overwritten from preferences and becomes the CONSULTANT
     * query parameter; the three status strings choose which request path onCreate takes.
     */
    String ConsultantId ="1",LABSTATUS,LabFlag,MYLABLABSTATUS;
    /**
     * Sent as START and END in the body, so every request asks for the range 0 to 250.
     */
    int start = 0, end = 250;
    RelativeLayout rlSelectConsultantNoData;
    String userId;
/**
 * Static, so it is shared by all instances; it is set to 1 only on the "All" path with LAB_STATUS
 * "Yes", and it is read and cleared in onBackPressed.
 */
public static   int HomeAllLabequiry=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme-aware getColor overload exists from API 23; API 21 and 22 use the older
        // overload, and below API 21 the status bar is left alone because setStatusBarColor needs
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lab_enquiry);

        getSupportActionBar().setTitle(getResources().getString(R.string.lab_enquiry));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Set Back Arrow Button
        BitmapDrawable b = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = b.getBitmap();
        BitmapDrawable bd = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bd, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bd);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        // The span covers the whole title, from 0 to its length, so all of it is drawn black on
        // the white action bar.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        // All preference reads happen between connectDB and closeDB; the later plot id reads
        // reopen and close it the same way.
        sharedPreferenceManager.connectDB();
        cropgrop_id = sharedPreferenceManager.getString("stringCropGroupId");
        ConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        LABSTATUS = sharedPreferenceManager.getString("LAB_STATUS");
        MYLABLABSTATUS = sharedPreferenceManager.getString("MYPLOTLAB_STATUS");
        userId = sharedPreferenceManager.getString("USER_ID");

        LabFlag = sharedPreferenceManager.getString("LAB_STATUSFROMMYPLOT");


        sharedPreferenceManager.closeDB();
        rlSelectConsultantNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);
        fab_button = findViewById(R.id.fab_button);
        tv_message = (AppCompatTextView) findViewById(R.id.tv_Message);
        recyclerview_Labenquiry = (RecyclerView) findViewById(R.id.recyclerview_Labenquiry);
        labenquirybeanArrayList = new ArrayList<>();
        System.out.println("Lab status :" + LabFlag);
        // When LAB_STATUSFROMMYPLOT is "1", both branches of the MYPLOTLAB_STATUS check run the
        // same steps: the stored plot id replaces the consultant id and WORD becomes "lab".
        if (LabFlag.equals("1")) {
            if (MYLABLABSTATUS.equalsIgnoreCase("Yes")) {
                sharedPreferenceManager.connectDB();
                ConsultantId = sharedPreferenceManager.getString("stringPlotId");
                sharedPreferenceManager.closeDB();
                word = "lab";
                webserviceLabInquiry(start, end, word, userId, ConsultantId);

            } else {
                sharedPreferenceManager.connectDB();
                ConsultantId = sharedPreferenceManager.getString("stringPlotId");
                sharedPreferenceManager.closeDB();
                word = "lab";
                webserviceLabInquiry(start, end, word, userId, ConsultantId);
            }
        } else {
            // WORD is "All" on this path, but the request is sent only when LAB_STATUS equals
            // "Yes" ignoring case; otherwise nothing is loaded.
            word ="All";
            if(LABSTATUS.equalsIgnoreCase("Yes")){
                HomeAllLabequiry=1;

                // An empty id or the literal text "null" falls back to "1", so CONSULTANT is never
                // blank on this path.
                if (ConsultantId.equals("") || ConsultantId.equals("null")) {
                    ConsultantId = "1";
                }
                webserviceLabInquiry(start, end, word, userId, ConsultantId);
            }

        }
        // The button opens AllLablistActivity and keeps this activity on the back stack.
        fab_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllLabEnquiryActivity.this, AllLablistActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * With no connection, it shows a toast and leaves the current list untouched; otherwise it
     * posts, for example, START 0, END 250 and WORD "All" for the given user and consultant.
     */
    private void webserviceLabInquiry(int start, int end, String word, String UserId, String consultantID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            {
                // Clearing first keeps a repeated call from adding its results after the previous
                // ones.
                labenquirybeanArrayList.clear();
                JSONObject jsParams = new JSONObject();

                try {
                    jsParams.put("START", start);
                    jsParams.put("END", end);
                    jsParams.put("WORD", word);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("Start and end is .." + jsParams.toString());
                String url = "https://api.backend.example/api/LabEnquiry?USER_ID=" + UserId + "&CONSULTANT=" + consultantID;
                System.out.println("Enquiry Url" + url);
                // Volley delivers both callbacks on the main thread, which lets them change views
                // directly.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsParams, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String msg = response.getString("ResponseMessage");
                            String code_ = response.getString("ResponseCode");
                            // Only ResponseCode "0" counts as success; any other code leaves the
                            // list and the no-data layout as they were.
                            if (code_.equalsIgnoreCase("0")) {
                                // The no-data layout is hidden first and shown again below only if
                                // DATA held no elements.
                                rlSelectConsultantNoData.setVisibility(View.GONE);
                                // A missing DATA key throws here and is caught below, so no
                                // adapter is set for that response.
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    labenquirybeanArrayList.add(parseObjectdata(jsonObject));
                                }

                                // A new adapter and layout manager are attached on each successful
                                // response instead of updating the old adapter.
                                LabenquiryAdapter = new LabenquiryAdapter(labenquirybeanArrayList, AllLabEnquiryActivity.this);
                                LinearLayoutManager manager = new LinearLayoutManager(AllLabEnquiryActivity.this);
                                recyclerview_Labenquiry.setLayoutManager(manager);
                                recyclerview_Labenquiry.setAdapter(LabenquiryAdapter);
                                if (labenquirybeanArrayList.size() == 0) {
                                    rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as a timeout or an HTTP error status, shows the
                        // no-data layout.
                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each call stores a new bean in the labenquirybean field and returns it; getString throws on
     * a missing key, so if NOTE were absent, AMOUNT through LE_ID would be filled, NOTE and later
     * fields would keep their defaults, and the partial bean would still be added to the list.
     */
    private Labenquirybean parseObjectdata(JSONObject jsonObject) {
        labenquirybean = new Labenquirybean();
        try {

            labenquirybean.AMOUNT = jsonObject.getString("AMOUNT");
            labenquirybean.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            labenquirybean.C_MOB = jsonObject.getString("C_MOB");
            labenquirybean.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            labenquirybean.LE_ID = jsonObject.getString("LE_ID");
            labenquirybean.NOTE = jsonObject.getString("NOTE");
            labenquirybean.PACKAGE_AMT = jsonObject.getString("PACKAGE_AMT");
            labenquirybean.PACKAGE_DESC = jsonObject.getString("PACKAGE_DESC");
            labenquirybean.PACKAGE_ID = jsonObject.getString("PACKAGE_ID");
            labenquirybean.PACKAGE_NAME = jsonObject.getString("PACKAGE_NAME");
            labenquirybean.PLOT_ID = jsonObject.getString("PLOT_ID");
            labenquirybean.REG_DATE = jsonObject.getString("REG_DATE");
            labenquirybean.STATUS = jsonObject.getString("STATUS");
            labenquirybean.USER_ID = jsonObject.getString("USER_ID");
            labenquirybean.PACKAGE_TYPE = jsonObject.getString("PACKAGE_TYPE");
            labenquirybean.REEMARK = jsonObject.getString("REEMARK");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labenquirybean;

    }

    //Back Press Event
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, and with no return in this case, the base
        // method is still called afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                //app icon in action bar clicked
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // On the "All" path, this opens the lab list, finishes, and resets the flag so the next
        // back press takes the other branch. Otherwise, the base back handling runs first and the
        // same list activity is started; both branches end on AllLablistActivity.
        if (HomeAllLabequiry==1){
            Intent intent = new Intent(AllLabEnquiryActivity.this, AllLablistActivity.class);
            startActivity(intent);
            finish();
            HomeAllLabequiry=0;
        }else{
            super.onBackPressed();
            Intent intent = new Intent(AllLabEnquiryActivity.this, AllLablistActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
