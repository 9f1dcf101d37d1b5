/*
 * Lists the app's help entries. onCreate styles the action bar, reads the stored USER_ID and calls
 * WebservicegetTips, which posts a paging request to the AppQuestion endpoint when a connection is
 * available. ParseData turns each element of the response's DATA array into an Appinfobean.
 * Entries that fail to parse are dropped, and the rest are shown through an AppinfoAdapter in the
 * recycler view. The progress bar is hidden again on success, on a non-zero code, on a parse error
 * and on a network error. Without a connection, the no-internet layout and a toast appear instead.
 */
package com.melvoria.agrojay.dashboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AppinfoAdapter;
import com.melvoria.agrojay.bean.Appinfobean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HowtoUseActivity extends AppCompatActivity {

    RecyclerView recycleView_howtoused;
    LinearLayoutManager linearLayoutManager;
    /**
     * Scratch field reassigned on every ParseData call, so each parsed entry is a separate object.
     */
    Appinfobean howtousedbean;
    ArrayList<Appinfobean> howtousedbeanArrayList;
    AppinfoAdapter appinfoAdapter;
    ProgressBar pd;
    RelativeLayout RLMyCropNoInternet;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same split as elsewhere: theme-aware getColor from API 23, the older overload on API
        // 21–22, and no status bar colour below that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_use);

        getSupportActionBar().setTitle(getResources().getString(R.string.app_help));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast requires left_arrow to decode as a BitmapDrawable. It is scaled to 25x25 pixels
        // and tinted black to stand out on the white action bar.
        Bitmap backArrow = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backArrow, 25, 25, true));
        DrawableCompat.setTint(ob, Color.BLACK);

        getSupportActionBar().setHomeAsUpIndicator(ob);

        // The span covers the title from index 0 to its full length, so every character turns
        // black. The title set above must already be in place, because getTitle() is read twice
        // here.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3.0f);
        RLMyCropNoInternet = (RelativeLayout) findViewById(R.id.RLMyCropNoInternet);
        recycleView_howtoused = (RecyclerView) findViewById(R.id.recycleView_howtoused);
        linearLayoutManager = new LinearLayoutManager(HowtoUseActivity.this);
       pd = (ProgressBar) findViewById(R.id.pd);
       sharedPreferenceManager=new SharedPreferenceManager(HowtoUseActivity.this);
       sharedPreferenceManager.connectDB();
       stringUserId =sharedPreferenceManager.getString("USER_ID");
       sharedPreferenceManager.closeDB();
        // The list must exist before the request starts, because the response listener appends to
        // it.
        howtousedbeanArrayList=new ArrayList<>();
        WebservicegetTips(stringUserId);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button. The call still falls through to the
        // superclass and returns its result.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void WebservicegetTips(String userid) {
        ConnectionDetector cd = ConnectionDetector.getInstance(HowtoUseActivity.this);
        if (cd.isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE); // To show progress bar
            pd.setMax(100);
            // The user id goes in the query string, while paging and search settings go in the
            // JSON body.
            String URL = "https://api.farmhelp.example/api/AppQuestion?USER_ID=" + userid ;
            JSONObject jsonBody = new JSONObject();
            try {
                // Asks for items 1 to 100 with the search word "none"; entries beyond that range
                // are not fetched.
                jsonBody.put("START", "1");
                jsonBody.put("END", "100");
                jsonBody.put("WORD", "none");

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {

                    try {
                        // Both keys are required. A missing one throws JSONException, and the
                        // catch below only hides the progress bar.
                        String ResponseCode = json.getString("ResponseCode");
                        String ResponseMessage = json.getString("ResponseMessage");

                        // Only code "0" counts as success. Any other code just hides the progress
                        // bar and leaves the list empty.
                        if (ResponseCode.equals("0")) {

                            pd.setVisibility(View.GONE);
                            JSONArray jsonArray = json.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // ParseData returns null when an entry lacks any of its five keys.
                                // Such entries are skipped, so the list can be shorter than DATA.
                                Appinfobean parsedBean = ParseData(jsonObject);
                                if (parsedBean != null) {
                                    howtousedbeanArrayList.add(parsedBean);
                                }
                            }
                            // The adapter and layout manager are attached only after the whole
                            // array is parsed.
                            appinfoAdapter = new AppinfoAdapter(howtousedbeanArrayList, HowtoUseActivity.this);
                            recycleView_howtoused.setLayoutManager(linearLayoutManager);
                            recycleView_howtoused.setAdapter(appinfoAdapter);

                        } else {
                            pd.setVisibility(View.GONE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.setVisibility(View.GONE);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.setVisibility(View.GONE);
                }
            });

            // Volley delivers the listener callbacks above on the main thread, so they can change
            // views directly.
            AppController.getInstance().addToRequestQueueMax(request_json);
        } else {
            RLMyCropNoInternet.setVisibility(View.VISIBLE);
            pd.setVisibility(View.GONE);
            Toast.makeText(HowtoUseActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private Appinfobean ParseData(JSONObject jsonObject) {
        howtousedbean = new Appinfobean();

        try {
            // getString throws for a missing key, so one absent field makes the catch below
            // discard the whole entry by returning null.
            howtousedbean.AQM_ID = jsonObject.getString("AQM_ID");
            howtousedbean.AQM_DESCRIPTION = jsonObject.getString("AQM_DESCRIPTION");
            howtousedbean.AQM_IMAGE = jsonObject.getString("AQM_IMAGE");
            howtousedbean.AQM_TITLE = jsonObject.getString("AQM_TITLE");
            howtousedbean.Row = jsonObject.getString("Row");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return howtousedbean;
    }

}
