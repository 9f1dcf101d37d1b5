/*
 * Shows a paged list of diseases for the crop, crop group, plot and user ids saved in shared
 * preferences. onCreate reads those ids, requests items 1 to 10 through WebserviceDiseaseList, and
 * attaches an endless-scroll listener whose onLoadMore calls WebserviceNextDiseaseList for the
 * next ten. The first load builds the adapter over arraylistDisease. Later pages append to that
 * same list and only notify the adapter, so they depend on a successful first load. The static
 * intValue and intLoadLimit hold the last window that loaded, and the scroll listener works out
 * the next window from intLoadLimit.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.DiseaseListAdapter;
import com.melvoria.agrojay.bean.Disease;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Activity represents Disease List.
 */
public class DiseaseListActivity extends AppCompatActivity {

    private ActionBar mActionBar;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; the first-page load clears and refills it, and later
     * pages append to it.
     */
    private List<Disease.DATA> arraylistDisease = new ArrayList<>();
    private DiseaseListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Blocking dialog for the first-page load, kept as a field so the async callbacks and
     * onDestroy can dismiss it.
     */
    private ProgressDialog prog;
    private String stringCropGroupId, stringCropId;
    String stringPlotId, stringUserId;
    private SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout relativeLayoutNoData;
    /**
     * Static, so every instance of this activity shares them; onCreate resets them to 1 and 10,
     * and only a successful next-page load moves them forward.
     */
    private static int intLoadLimit, intValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set only on API 21 and above; from API 23 the theme-aware
        // getColor overload is used, and below that the older single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disease_list);

        mActionBar = getSupportActionBar();
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initialization();

        // Adapter changes do not change the RecyclerView's own size, so appending a page does not
        // force the view itself to be measured again.
        recyclerView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(DiseaseListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        sharedPreferenceManager = new SharedPreferenceManager(DiseaseListActivity.this);
        // The preference store is opened only for these four reads and closed right after; the ids
        // read here are sent with every request this screen makes.
        sharedPreferenceManager.connectDB();
        stringCropId = sharedPreferenceManager.getString("CROP_ID");
        stringCropGroupId = sharedPreferenceManager.getString("CROPGROUP_ID");
        stringPlotId=sharedPreferenceManager.getString("stringPlotId");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // The first window is items 1 to 10.
        intValue=1;
        intLoadLimit=10;

        getIntent().getStringExtra("CropGroupId");

        // First page: clears the list, shows the dialog and creates the adapter when the reply
        // arrives; both requests made here send the status "None".
        WebserviceDiseaseList(stringCropGroupId, stringCropId, stringPlotId, stringUserId,intValue,intLoadLimit,"None");

        // onLoadMore ignores current_page and takes the window from the static intLoadLimit. A
        // failed or skipped load leaves intLoadLimit unchanged, so the next scroll asks for the
        // same window again.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Request the next page of ten items
                // Each loaded page moves the window forward by ten: 1–10 becomes 11–20, then 21–30,
                // and so on.
                WebserviceNextDiseaseList(stringCropGroupId, stringCropId, stringPlotId, stringUserId,intLoadLimit+1,intLoadLimit+10,"None");
            }
        });
    }

    /**
     * Loads one further page with no progress dialog and appends it; it only notifies the adapter
     * that the first-page load created.
     */
    private void WebserviceNextDiseaseList(String stringCropGrpId, String stringCropId,String stringPlotId,String stringUserId, int intValue,int intLoadLimit,String Status) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(DiseaseListActivity.this).isConnectionAvailable()) {
            Call<Disease> call = apiService.diseaseList(stringCropGrpId, stringCropId,stringPlotId,stringUserId,intValue,intLoadLimit,Status);
            call.enqueue(new Callback<Disease>() {
                @Override
                public void onResponse(Call<Disease> call, Response<Disease> response) {
                    // An HTTP error status shows "Server error"; a successful HTTP reply is then
                    // checked for the service's own response code.
                    if (response.isSuccessful()) {
                        Disease t_disease_list = response.body();
                        String stringResopnce = t_disease_list.getResponseCode();
                        String stringResopnceMessage = t_disease_list.getResponseMessage();
                        // The service signals success with the code "0", compared
                        // case-insensitively; any other code shows the server's message and leaves
                        // the list unchanged.
                        if (stringResopnce.equalsIgnoreCase("0")) {
                            arraylistDisease.addAll(t_disease_list.getDatas());
                            adapter.notifyDataSetChanged();
                            // The parameters shadow the static fields, so the class name is needed
                            // to store the window just loaded; after 11 and 20 are stored here,
                            // the next scroll asks for 21 to 30.
                            DiseaseListActivity.intValue = intValue;
                            DiseaseListActivity.intLoadLimit = intLoadLimit;
                        }
                        else {
                            Toast.makeText(DiseaseListActivity.this, stringResopnceMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(DiseaseListActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Disease> call, Throwable t) {
                    // Network or conversion errors arrive here rather than in onResponse; the
                    // stored window is not advanced.
                    Toast.makeText(DiseaseListActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // Without a connection nothing is requested, and the window stays where it was.
            Toast.makeText(DiseaseListActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /*Method to Initialize the components*/
    private void initialization() {
        recyclerView = (RecyclerView) findViewById(R.id.rvDiseaseList);

        // Made visible only when the first page returns no items.
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.RLDiseaseNoData);
    }

    /**
     * This Method is call to get Webservice Values
     */
    private void WebserviceDiseaseList(String stringCropGrpId, String stringCropId,String stringPlotId,String stringUserId, int intValue,int intLoadLimit,String Status) {
        // Cleared before the connection check, so the list is emptied even when no request can be
        // made.
        arraylistDisease.clear();
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(DiseaseListActivity.this).isConnectionAvailable()) {
            prog = new ProgressDialog(DiseaseListActivity.this);
            prog.setMessage("कृपया प्रतीक्षा करा...");
            // Not cancelable, so the user waits until one of the callback branches dismisses it;
            // each of those branches does.
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();

            arraylistDisease.clear();
            // Hides any earlier no-data message before the new request.
            relativeLayoutNoData.setVisibility(View.GONE);


            Call<Disease> call = apiService.diseaseList(stringCropGrpId, stringCropId,stringPlotId,stringUserId,intValue,intLoadLimit,Status);

            call.enqueue(new Callback<Disease>() {
                @Override
                public void onResponse(Call<Disease> call, Response<Disease> response) {
                    if (response.isSuccessful()) {
                        Disease t_disease_list = response.body();
                        String stringResopnce = t_disease_list.getResponseCode();
                        String stringResopnceMessage = t_disease_list.getResponseMessage();
                        if (stringResopnce.equalsIgnoreCase("0")) {

                            arraylistDisease.addAll(t_disease_list.getDatas());

                            // A new adapter is built over arraylistDisease each time the first
                            // page loads, and next-page loads notify this instance.
                            adapter = new DiseaseListAdapter(arraylistDisease, DiseaseListActivity.this);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            prog.dismiss();
                            // When zero items come back, an adapter over the empty list is set and
                            // the no-data layout replaces the blank list.
                            if (arraylistDisease.size()==0)
                            {
                                adapter = new DiseaseListAdapter(arraylistDisease, DiseaseListActivity.this);
                                recyclerView.setAdapter(adapter);
                                relativeLayoutNoData .setVisibility(View.VISIBLE);

                            }



                        } else {
                            prog.dismiss();
                            Toast.makeText(DiseaseListActivity.this, stringResopnceMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        prog.dismiss();
                        Toast.makeText(DiseaseListActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Disease> call, Throwable t) {
                    prog.dismiss();
                    Toast.makeText(DiseaseListActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(DiseaseListActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * This Method is call to get Webservice Values
     */
    private void WebserviceDiseaseListNext(String stringCropGrpId, String stringCropId,String stringPlotId,String stringUserId, int intValue,int intLoadLimit,String Status) {
        // Sends the same request as the first-page load and shows a blocking dialog, but it
        // neither clears the list nor builds an adapter. On success it points the field at the
        // returned list and notifies the existing adapter.
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(DiseaseListActivity.this).isConnectionAvailable()) {
            prog = new ProgressDialog(DiseaseListActivity.this);
            prog.setMessage("कृपया प्रतीक्षा करा...");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();
            Call<Disease> call = apiService.diseaseList(stringCropGrpId, stringCropId,stringPlotId,stringUserId,intValue,intLoadLimit,Status);

            call.enqueue(new Callback<Disease>() {
                @Override
                public void onResponse(Call<Disease> call, Response<Disease> response) {
                    if (response.isSuccessful()) {
                        Disease t_disease_list = response.body();
                        String stringResopnce = t_disease_list.getResponseCode();
                        String stringResopnceMessage = t_disease_list.getResponseMessage();
                        if (stringResopnce.equalsIgnoreCase("0")) {
                            arraylistDisease=t_disease_list.getDatas();
                            adapter.notifyDataSetChanged();
                            prog.dismiss();
                        } else {
                            prog.dismiss();
                            Toast.makeText(DiseaseListActivity.this, stringResopnceMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        prog.dismiss();
                        Toast.makeText(DiseaseListActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Disease> call, Throwable t) {
                    prog.dismiss();
                    Toast.makeText(DiseaseListActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            prog.dismiss();
            Toast.makeText(DiseaseListActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed here, so it is not
        // left attached to a window that is going away.
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow in the action bar acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
