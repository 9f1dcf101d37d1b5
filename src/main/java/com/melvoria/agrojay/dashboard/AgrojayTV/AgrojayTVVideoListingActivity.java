package com.melvoria.agrojay.dashboard.AgrojayTV;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.adapter.VideoListAdapter;
import com.melvoria.agrojay.bean.VideoListModel;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The videos of the TV category chosen on VideoFragment, whose id is stored under "CATID". The
 * first ten load at once and later pages as the list scrolls; tapping a video plays it.
 */
public class AgrojayTVVideoListingActivity extends AppCompatActivity {

    RecyclerView rvVideoList;
    RelativeLayout rlNoData;
    LinearLayoutManager linearLayoutManager;
    VideoListAdapter videoListAdapter;
    ArrayList<VideoListModel> arrayList = new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;
    String CatId = "", Langid = "", UserId = "";
    int start = 0, end = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agrojay_tv_video_listing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        CatId = sharedPreferenceManager.getString("CATID");
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        rvVideoList = findViewById(R.id.rvVideoList);
        rlNoData = findViewById(R.id.rlVideoListNoData);
        linearLayoutManager = new LinearLayoutManager(this);
        rvVideoList.setLayoutManager(linearLayoutManager);
        videoListAdapter = new VideoListAdapter(this, arrayList, new OnpositionClickListener() {
            @Override
            public void onPositionClick(int position) {
            }
        });
        rvVideoList.setAdapter(videoListAdapter);

        webserviceVideos(start, end);
        rvVideoList.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                start = end + 1;
                end = end + 10;
                webserviceVideos(start, end);
            }
        });
    }

    /** Appends one page of the category's videos to the list. */
    private void webserviceVideos(final int start, int end) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("LANG_ID", Langid);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CAT_ID", CatId);
                jsonObject.put("TYPE", "user");
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/AgrojayTV?PLOT_ID=0", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseObjectVideo(jsonArray.getJSONObject(i)));
                                    }
                                    videoListAdapter.notifyDataSetChanged();
                                    rlNoData.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
                                } else {
                                    Toast.makeText(AgrojayTVVideoListingActivity.this, response.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private VideoListModel parseObjectVideo(JSONObject jsonObject) {
        VideoListModel model = new VideoListModel();
        try {
            model.Row = jsonObject.getString("Row");
            model.ATVV_ID = jsonObject.getString("ATVV_ID");
            model.ATVV_TITLE = jsonObject.getString("ATVV_TITLE");
            model.ATVV_URL = jsonObject.getString("ATVV_URL");
            model.ATVV_DESC = jsonObject.getString("ATVV_DESC");
            model.ATVV_AUTHOR = jsonObject.getString("ATVV_AUTHOR");
            model.TOTAL_WATCH = jsonObject.getString("TOTAL_WATCH");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
