/*
 * Shows the crops fetched from the farm discussion service and lets the user pick crops for
 * editing a post. onCreate reads USER_ID and calls WebserviceGetCrop, which posts paging and
 * search values and fills the RecyclerView with a CroplistuserPosteditAdapter. The current
 * selection is held in the adapter's static Cropidnew string. The post button trims that string,
 * stores the ids, an edit status and a cleared image key in shared preferences, and opens
 * FarmerposteditActivity. Public static fields hold state that other classes can read.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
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
import com.melvoria.agrojay.adapter.CroplistAdapter;
import com.melvoria.agrojay.adapter.CroplistuserPosteditAdapter;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllcroplistuserposteditActivity extends AppCompatActivity {

    RecyclerView recyclerviewCroplist;
    /**
     * Cleared at the start of each fetch and refilled from the response's DATA array.
     */
    public ArrayList<Croplist> croplists;
    Croplist croplistbean;
    CroplistuserPosteditAdapter croplistAdapter;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBarHome;
    /**
     * Recreated empty in every onCreate. getList appends to it without removing earlier entries.
     */
    public static ArrayList<Croplist> croplistsForPostEdit;
    SharedPreferenceManager sharedPreferenceManager;
    String UserId, UserQuestion, Image, stringImage;
    /**
     * Defaults for the first load: the range 1 to 100, the word "none" and crop id "0".
     */
    String Start = "1", End = "100", Word = "none", CropId = "0";
    ActionBar actionBar;
    public static int krushicharcyasubmitflag;
    Button buttonPostquestion;
    Button btn_PostuserquestionIdforupdate;
    String Ids = "";

    /**
     * Colors the whole title, from 0 to its length. bar.getTitle() must not be null here.
     */
    private void setActionbarTextColor(ActionBar bar, int colour) {
        String actionbarTitle = bar.getTitle().toString();
        Spannable spannable = new SpannableString(actionbarTitle);
        spannable.setSpan(new ForegroundColorSpan(colour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bar.setTitle(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcroplist);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.create_post));
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.create_post));
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.closeDB();

        recyclerviewCroplist = findViewById(R.id.recyclerview_Croplist);
        buttonPostquestion = findViewById(R.id.btn_Postuserquestion);
        btn_PostuserquestionIdforupdate = findViewById(R.id.btn_PostuserquestionIdforupdate);

        croplists = new ArrayList<>();
        croplistsForPostEdit = new ArrayList<>();
        croplistsForPostEdit.clear();

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        //========on button click click on post=========
        buttonPostquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids is reset on every press and filled only when the selection string starts
                // with a comma. For example, ",3,7" becomes "3,7", while "3,7" or an empty string
                // leaves Ids empty and shows the select-crop toast.
                Ids = "";
                String cropIds = CroplistuserPosteditAdapter.Cropidnew;
                if (cropIds.startsWith(",")) {
                    Ids = cropIds.replaceFirst(",", "");
                }
                if (Ids.length() == 0) {
                    Toast.makeText(AllcroplistuserposteditActivity.this, getResources().getString(R.string.select_crop), Toast.LENGTH_SHORT).show();
                } else {
                    sharedPreferenceManager.connectDB();
                    // Clears "UERQUESTION_IMAGE" so the edit screen does not start with an image
                    // ID saved by an earlier upload.
                    sharedPreferenceManager.setString("PostEditStatus","1");
                    sharedPreferenceManager.setString("CropId", Ids);
                    sharedPreferenceManager.setString("UERQUESTION_IMAGE", "");
                    sharedPreferenceManager.closeDB();
                    Intent i = new Intent(AllcroplistuserposteditActivity.this, FarmerposteditActivity.class);
                    startActivity(i);
                    // startActivity returns before the new activity is created, so this flag is
                    // already 0 when FarmerposteditActivity starts.
                    FarmerposteditActivity.PosteditFlag = 0;

                    // Clears the adapter's selection before and after getList. getList reads
                    // CroplistAdapter.selectedListCrop, not this string.
                    CroplistuserPosteditAdapter.Cropidnew = "";
                    getList();
                    CroplistuserPosteditAdapter.Cropidnew = "";
                }
            }
        });
        WebserviceGetCrop(Start, End, Word, CropId);
    }

    /**
     * The user and crop ids go in the query string, and START, END and WORD go in the JSON body.
     * Only response code "0" builds the list, and each success installs a new adapter and layout
     * manager. When offline, a toast is shown and no request is made.
     */
    private void WebserviceGetCrop(String sTART, String eND, String wORD, String cropId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            croplists.clear();
            String url = "https://api.farmapp.example/api/FarmDiscussion?USER_ID=" + UserId + "&CROP_ID=" + cropId;
            JSONObject paramObject = new JSONObject();
            // A JSONException here is only logged, so the request still goes out with whatever
            // keys were already put.
            try {
                paramObject.put("START", sTART);
                paramObject.put("END", eND);
                paramObject.put("WORD", wORD);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, paramObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String success = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (success.equals("0")) {
                            JSONArray array = response.getJSONArray("DATA");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Croplist croplist = ParserData(object);
                                croplists.add(croplist);
                            }
                            croplistAdapter = new CroplistuserPosteditAdapter(croplists, AllcroplistuserposteditActivity.this, AllcroplistuserposteditActivity.this);
                            linearLayoutManager = new LinearLayoutManager(AllcroplistuserposteditActivity.this);
                            recyclerviewCroplist.setLayoutManager(linearLayoutManager);
                            recyclerviewCroplist.setAdapter(croplistAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AllcroplistuserposteditActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(AllcroplistuserposteditActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the current contents of CroplistAdapter.selectedListCrop to the static list and
     * returns that same list.
     */
    public ArrayList<Croplist> getList() {
        croplistsForPostEdit.addAll(CroplistAdapter.selectedListCrop);
        return croplistsForPostEdit;
    }

    /**
     * Reuses the croplistbean field for each item. A missing key is only logged, so the returned
     * bean keeps just the fields that were read before the error.
     */
    private Croplist ParserData(JSONObject object) {
        croplistbean = new Croplist();
        try {
            croplistbean.CropId = object.getString("CROP_ID");
            croplistbean.stringCropImage = object.getString("CROP_IMAGE");
            croplistbean.stringCropname = object.getString("CROP_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return croplistbean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                // Falls through to super's result instead of returning true after handling Up.
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
