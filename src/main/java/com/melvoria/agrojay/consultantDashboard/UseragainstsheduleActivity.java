/*
 * Shows a consultant's farmer visit list, loaded ten rows at a time from a web service and
 * extended as the user scrolls. onCreate styles the action bar, reads the consultant and team ids
 * from shared preferences and calls webserviceQuestion for rows 1 to 10. That first load clears
 * the list, builds the adapter and picks between the list, a no-data view and a no-internet view.
 * An endless scroll listener then calls webserviceQuestionnextdata for each further block of ten,
 * appending to the same list the adapter wraps. Both requests POST the paging window and turn each
 * DATA entry into a bean through parseObject.
 */
package com.melvoria.agrojay.consultantDashboard;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantuseragainstScheduleRecyclerAdapter;
import com.melvoria.agrojay.bean.Useragainstschedul;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UseragainstsheduleActivity extends AppCompatActivity {

    TransparentProgressDialog pd;

    /**
     * Start and end row numbers of the current paging window. They are static, so every instance
     * of this activity shares them, which is why onCreate resets them before the first request.
     */
    private static int intValue;
    private static int intLoadLimit;

    RelativeLayout relativeLayoutNoData;
    RelativeLayout relativeLayoutNoInternet;

    ConsultantuseragainstScheduleRecyclerAdapter consultantuseragainstScheduleRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;

    RecyclerView recycle_Schedule;

SharedPreferenceManager sharedPreferenceManager;
String stringConsultantId;

    CardView cvAddvisitreport;

    String CTEAM_ID = "1";
    Useragainstschedul  useragainstschedul;
    ArrayList<Useragainstschedul > useragainstschedulArrayList = new ArrayList<>();

    String stringPlotId = "1";
    String stringUserId = "1";
    String stringType = "plot";
    String stringWord = "None";
    String stringFromDate = "";
    String stringToDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme-aware getColor overload needs API 23, so older devices use the plain overload;
        // below API 21 the status bar colour cannot be set and is left alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragainstshedule);
        getSupportActionBar().setTitle("Farmer Visit");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast only works while left_arrow is a bitmap resource; a vector drawable here would
        // throw ClassCastException. The bitmap is scaled to 25 by 25 pixels and tinted black to
        // suit the white action bar.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        // Wraps the whole title in a black colour span, from index 0 to its full length, so it
        // reads on the white background.
        Spannable spannable = new SpannableString(getSupportActionBar().getTitle());
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannable);
        getSupportActionBar().setElevation(3);
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);

        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlPlotRegistrationConsultantNoDataAvailable);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlPlotRegistrationConsultantNoInternetAvailable);
        cvAddvisitreport=findViewById(R.id.cvAddvisitreport);


        linearLayoutManager = new LinearLayoutManager(this);


        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringConsultantId =sharedPreferenceManager.getString("CONSULTANT_ID");
        // Replaces the default team id of "1" with the stored value; it goes into the query string
        // of both requests.
        CTEAM_ID =sharedPreferenceManager.getString("CTEAM_ID");
        sharedPreferenceManager.closeDB();

        recycle_Schedule =  (RecyclerView) findViewById(R.id.recycle_Schedule);


        // The first window covers rows 1 to 10; the scroll listener builds on these values.
        intValue = 1;
        intLoadLimit = 10;
        webserviceQuestion(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, CTEAM_ID);

        // The page number passed in is ignored; the window comes from the static fields. After
        // rows 1 to 10, the first call asks for 11 to 20 (intValue = 10 + 1, intLoadLimit = 10 +
        // 10), the next for 21 to 30.
        recycle_Schedule.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;

                webserviceQuestionnextdata(stringPlotId, stringUserId, stringType, stringConsultantId, intValue, intLoadLimit, stringWord, stringFromDate, stringToDate, CTEAM_ID);

            }
        });

        // on click listeners
        cvAddvisitreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UseragainstsheduleActivity.this, AddfarmervisitActivity.class);
                startActivity(intent);
            }
        });

    }


    // method for next data scroll
    private void webserviceQuestionnextdata(final String PLOT_ID, final String USER_ID, final String TYPE, final String CTS_ID, final int start, int end, final String WORD, final String FROM_DATE, final String TO_DATE, String CTEAM_ID) {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // The JSON body carries only the window and the search word; the user, consultant,
            // plot and team ids travel in the query string built below.
            JSONObject jsonObjectRequest = new JSONObject();
            try {
                jsonObjectRequest.put("START", start);
                jsonObjectRequest.put("END", end);
                jsonObjectRequest.put("WORD", WORD);

            }catch (Exception e){
                e.printStackTrace();
            }
            String url="https://api.farmvisit.example/api/OfflineFarmerVisit?USER_ID=" + USER_ID +"&CONSULTANT_ID=" + CTS_ID + "&PLOT_ID=" + PLOT_ID +"&CTEAM_ID=" + CTEAM_ID;
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST , url,jsonObjectRequest
                    ,new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String str_ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        // Rows are added only when ResponseCode is "0", compared
                        // case-insensitively. Any other code, a parse failure or a network error
                        // moves the paging window back and tells the user; the list keeps its
                        // current rows.
                        if (str_ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Rows are appended to the same list the adapter from the first
                                // load wraps, so notifyDataSetChanged below is enough to show
                                // them; if no first load has succeeded the adapter is still null
                                // and the resulting exception lands in the catch.
                                useragainstschedulArrayList.add(parseObject(jsonObject1));
                                pd.dismiss();

                            }

                            consultantuseragainstScheduleRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            onNextDataFailed(start);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        onNextDataFailed(start);
                    }
                }
            },new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    onNextDataFailed(start);
                }
            }) ;
            // Volley delivers both listeners on the main thread, which lets them change views and
            // the list directly.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {

            Toast.makeText(this, this.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

    }
    // Moves the paging window back so the failed rows are asked for again on the next load.
    private void onNextDataFailed(int start) {
        // Example: if the request for rows 21 to 30 fails, start is 21 and intLoadLimit becomes
        // 20, so the next onLoadMore sets intValue to 21 and asks for 21 to 30 again.
        intLoadLimit = start - 1;
        Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    //method for question webservice call
    private void webserviceQuestion(final String PLOT_ID, final String USER_ID, final String TYPE, final String CTS_ID, int start, int end, final String WORD, final String FROM_DATE, final String TO_DATE, final String CTEAM_ID) {
        // Emptied before the request so stale rows vanish at once, and again on success so the
        // list holds only this response.
        useragainstschedulArrayList.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // Every outcome below dismisses this dialog: success, a non-zero code, a parse exception,
        // a network error and no connection.
        pd.show();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObjectRequest = new JSONObject();
            try {
                jsonObjectRequest.put("START", start);
                jsonObjectRequest.put("END", end);
                jsonObjectRequest.put("WORD", WORD);

            }catch (Exception e){
                e.printStackTrace();
            }
            String url="https://api.farmvisit.example/api/OfflineFarmerVisit?USER_ID=" + USER_ID +"&CONSULTANT_ID=" + CTS_ID + "&PLOT_ID=" + PLOT_ID +"&CTEAM_ID=" + CTEAM_ID;
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST , url,jsonObjectRequest
                    ,new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String str_ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        if (str_ResponseCode.equalsIgnoreCase("0")) {
                            useragainstschedulArrayList.clear();

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                useragainstschedulArrayList.add(parseObject(jsonObject1));
                                pd.dismiss();

                            }

                            // A new adapter is built over the shared list on each successful first
                            // load; later pages added by webserviceQuestionnextdata show through
                            // it.
                            consultantuseragainstScheduleRecyclerAdapter = new ConsultantuseragainstScheduleRecyclerAdapter(useragainstschedulArrayList,UseragainstsheduleActivity.this);
                            // The layout manager is attached only here; it is the same object the
                            // endless scroll listener watches.
                            recycle_Schedule.setLayoutManager(linearLayoutManager);
                            recycle_Schedule.setAdapter(consultantuseragainstScheduleRecyclerAdapter);
                            consultantuseragainstScheduleRecyclerAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.GONE);

                            // A response code of "0" with an empty DATA array still counts as no
                            // data.
                            if (useragainstschedulArrayList.size() == 0) {
                                pd.dismiss();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }

                }
            },new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);

                }
            }) ;
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {

            Toast.makeText(this, this.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            // With no connection only the no-internet view is shown; the no-data view is hidden so
            // the two never overlap.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
            relativeLayoutNoData.setVisibility(View.GONE);

        }

    }
    /**
     * Builds one bean from a DATA entry, reading every field as a string. A missing key throws,
     * leaving that field and all later ones unset, yet the partly filled bean is still returned
     * and added. Each call also stores the new bean in the useragainstschedul field.
     */
    private Useragainstschedul parseObject(JSONObject article) {
         useragainstschedul = new Useragainstschedul();
        try {
            useragainstschedul.Row= article.getString("Row");
            useragainstschedul.C_VISITREPORT_ID = article.getString("C_VISITREPORT_ID");
            useragainstschedul.CONSULTANT_ID = article.getString("CONSULTANT_ID");
            useragainstschedul.CV_IMAGE = article.getString("CV_IMAGE");
            useragainstschedul.DESCRIPTION = article.getString("DESCRIPTION");
            useragainstschedul.PLOT_ID = article.getString("PLOT_ID");
            useragainstschedul.REG_DATE = article.getString("REG_DATE");
            useragainstschedul.STATUS = article.getString("STATUS");
            useragainstschedul.TITLE = article.getString("TITLE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return useragainstschedul;
    }


    /**
     * The action bar's home arrow behaves like the back button and closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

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
