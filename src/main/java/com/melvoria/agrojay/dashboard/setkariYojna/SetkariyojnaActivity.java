/*
 * Shows a paged list of farmer schemes fetched as JSON over Volley, ten rows per request. onCreate
 * styles the action bar, reads USER_ID from SharedPreferenceManager and loads the first page with
 * Webservicegetyojna, which creates the adapter and attaches it. An endless-scroll listener then
 * calls Webservicegetyojnanext, which appends later pages to the same shared list and refreshes
 * that adapter. Start, End and Cat_Id are the paging state shared by both paths, and each JSON row
 * is turned into a bean by parseObjectCountry.
 */
package com.melvoria.agrojay.dashboard.setkariYojna;

import android.graphics.Color;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.SetkariyojnamainlistAdapter;
import com.melvoria.agrojay.bean.Setkarymainlistbean;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetkariyojnaActivity extends AppCompatActivity {
    ActionBar actionBar;

    SharedPreferenceManager sharedPreferenceManager;
    public TransparentProgressDialog pd;

    String stringUserId;

    SetkariyojnamainlistAdapter setkariyojnamainlistAdapter;
    Setkarymainlistbean setkarymainlistbean;
    ArrayList<Setkarymainlistbean> setkarymainlist;

    RecyclerView recyclerViewFarmerYojna;
    LinearLayoutManager linearLayoutManager;

    RelativeLayout rlHomeNoInternetAvailable, rlSelectConsultantNoData;

    ProgressBar progressbar;

    /**
     * Paging window sent as START and END; the first request asks for rows 1 to 10 of category 1.
     */
    int Start = 1;
    int End = 10;
    int Cat_Id = 1;

    /**
     * Rebuilds the current title as a Spannable with one colour span over its full length, so the
     * title must already be set when this runs.
     */
    private void setActionbarTextColor(ActionBar actionbar, int color) {
        String title = actionbar.getTitle().toString();

        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(color), 0, spannablerTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionbar.setTitle(spannablerTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // getColor with a Theme argument exists only from API 23, so older Lollipop devices use
        // the one-argument form; below API 21 the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmeryojna);

        pd = new TransparentProgressDialog(SetkariyojnaActivity.this, R.drawable.progressbar_img);
        rlSelectConsultantNoData = findViewById(R.id.rlSelectConsultantNoData);
        rlHomeNoInternetAvailable = findViewById(R.id.rlHomeNoInternetAvailable);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_satkariyojna);
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);

        // Sets the static flag on HomeFragment each time this screen is created.
        HomeFragment.flagHome = 1;

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The store is opened before USER_ID is read and closed right after, so the id is read
        // once here and reused for every page request.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // This list is shared with the adapter: the first load fills it and hands it over, and
        // later pages append to the same instance.
        setkarymainlist = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFarmerYojna = findViewById(R.id.recycyler_yojnalist);
        // The first page is requested before the scroll listener is attached.
        Webservicegetyojna(stringUserId, Cat_Id, Start, End);

        // The listener is built on linearLayoutManager, which is only set on the RecyclerView once
        // the first response arrives.
        recyclerViewFarmerYojna.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                ConnectionDetector connectionDetector = ConnectionDetector.getInstance(SetkariyojnaActivity.this);
                if (connectionDetector.isConnectionAvailable()) {
                    // Fetch the next page of ten schemes
                    Start = End + 1;
                    End = End + 10;
                    int Cat_id = Cat_Id;
                    String userId = stringUserId;
                    Webservicegetyojnanext(userId, Cat_id, Start, End);
                }
            }
        });

    }

    /**
     * Fetches one further page and appends its rows to setkarymainlist, then notifies the adapter
     * created by the first load. It shows no progress dialog, ignores a ResponseCode other than
     * "0" and does nothing on a network error.
     */
    private void Webservicegetyojnanext(String stringUserId, int cat_id, int start, int end) {
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(this);
        if (connectionDetector.isConnectionAvailable()) {

            String url = "https://api.farmscheme.example/api/GetFarmerScheme?START=" + start + "&END=" + end + "&USER_ID=" + stringUserId + "&CAT_ID=" + cat_id;

            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode, responseMessage;

                                responseCode = response.getString("ResponseCode");
                                responseMessage = response.getString("ResponseMessage");
                                if (responseCode.equals("0")) {

                                    // Rows are appended in the order the DATA array gives them,
                                    // after the rows already loaded.
                                    JSONArray DATAarray = response.getJSONArray("DATA");
                                    for (int i = 0; i < DATAarray.length(); i++) {

                                        JSONObject object = DATAarray.getJSONObject(i);
                                        setkarymainlist.add(parseObjectCountry(object));

                                    }
                                    // A full refresh is signalled because the new rows land at the
                                    // end of the shared list.
                                    setkariyojnamainlistAdapter.notifyDataSetChanged();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The request goes onto the app-wide Volley queue, and Volley delivers both callbacks
            // on the main thread, so the views can be changed inside them.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the first page. On success it hides the status layouts, refills the list, builds a new
     * adapter and attaches it with the layout manager. It shows the no-data layout when the page
     * is empty or ResponseCode is not "0", and the no-internet layout when offline.
     */
    private void Webservicegetyojna(String stringUserId, int cat_id, int start, int end) {
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(this);
        if (connectionDetector.isConnectionAvailable()) {
            // The list is cleared before the request and again in the response, so the adapter is
            // built only from this response's rows.
            setkarymainlist.clear();
            String url = "https://api.farmscheme.example/api/GetFarmerScheme?START=" + start + "&END=" + end + "&USER_ID=" + stringUserId + "&CAT_ID=" + cat_id;
            pd.show();
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pd.dismiss();
                            try {
                                String responseCode, responseMessage;

                                responseCode = response.getString("ResponseCode");
                                responseMessage = response.getString("ResponseMessage");
                                if (responseCode.equals("0")) {
                                    rlHomeNoInternetAvailable.setVisibility(View.GONE);
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    // Cleared again here because rows could have been appended to
                                    // the shared list while this request was in flight.
                                    setkarymainlist.clear();
                                    JSONArray DATAarray = response.getJSONArray("DATA");
                                    for (int i = 0; i < DATAarray.length(); i++) {

                                        JSONObject object = DATAarray.getJSONObject(i);
                                        setkarymainlist.add(parseObjectCountry(object));

                                    }
                                    // The adapter gets the same list object, which is what lets
                                    // Webservicegetyojnanext append to it later and only call
                                    // notifyDataSetChanged.
                                    setkariyojnamainlistAdapter = new SetkariyojnamainlistAdapter(setkarymainlist, SetkariyojnaActivity.this);
                                    recyclerViewFarmerYojna.setLayoutManager(linearLayoutManager);
                                    recyclerViewFarmerYojna.setAdapter(setkariyojnamainlistAdapter);
                                    // A "0" response with an empty DATA array still shows the
                                    // no-data layout.
                                    if (setkarymainlist.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }


                                } else {
                                    rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only the dialog is dismissed on a network error, so no status layout is
                    // shown.
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            // Offline, the no-internet layout and a toast appear and no request is made.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies seven string fields from one JSON row into a new bean, which is also stored in the
     * setkarymainlistbean field. If a key is missing, getString throws, and that field and every
     * field after it keep their default values while the bean is still returned.
     */
    private Setkarymainlistbean parseObjectCountry(JSONObject object) {
        setkarymainlistbean = new Setkarymainlistbean();
        try {
            setkarymainlistbean.stringF_ID = object.getString("F_ID");
            setkarymainlistbean.stringTITLE = object.getString("TITLE");
            setkarymainlistbean.stringF_DESC = object.getString("F_DESC");
            setkarymainlistbean.stringF_IMAGE = object.getString("F_IMAGE");
            setkarymainlistbean.stringf_PDF = object.getString("f_PDF");
            setkarymainlistbean.stringREG_DATE = object.getString("REG_DATE");
            setkarymainlistbean.stringSTATUS = object.getString("STATUS");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return setkarymainlistbean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like the back button, and the super result is still
        // returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
