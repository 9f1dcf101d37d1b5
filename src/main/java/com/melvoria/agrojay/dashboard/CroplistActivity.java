/*
 * Shows the crops fetched from the server and turns the user's crop selection into either a new
 * farm-discussion post or the crop ids for a post being edited. The adapter collects the chosen
 * crop ids in the static CroplistAdapter.Cropidnew as a comma-prefixed string, and both buttons
 * strip the leading comma and check that it is not empty. MyposteditActivity.PosteditFlag picks
 * the mode when the screen opens. Value 1 means edit: the ids go into shared preferences for
 * MyposteditActivity. Any other value means new post: the question from the intent is sent with
 * the ids. State passes between screens through static fields and shared preferences rather than
 * intent results.
 */
package com.melvoria.agrojay.dashboard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CroplistAdapter;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.dashboard.Krushichat.MyposteditActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CroplistActivity extends AppCompatActivity {
    ActionBar actionBar;
    RecyclerView recyclerviewCroplist;
    CroplistAdapter croplistAdapter;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Default values for the crop list request: START "1", END "100" and WORD "none" go in the
     * body, and CropId "0" goes in the CROP_ID query parameter.
     */
    String Start = "1";
    String End = "100";
    String Word = "none";
    String CropId = "0";
    /**
     * UserQuestion and UserId come from intent extras in new-post mode, and UserId comes from
     * preferences in edit mode. stringImage is read from the "PostImage" preference in both modes.
     */
    String UserQuestion, UserId, Image,stringImage;
    String Ids = "";
    Croplist croplistbean;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBarHome;
    Button buttonPostquestion,btn_PostuserquestionIdforupdate;
    public ArrayList<Croplist> croplists;
    /**
     * Static, so other screens can read the crops chosen here without a reference to this
     * activity; onCreate resets it and getList fills it.
     */
    public static ArrayList<Croplist> croplistsForPostEdit;
    /**
     * Set to 1 after a question is posted successfully. It is static, so the value outlives this
     * finished activity for other screens to check.
     */
    public static int krushicharcyasubmitflag = 0;


    //Set Action bar Title Color...//...............................................
    private void setActionbarTextColor(ActionBar actionbar, int color) {
        // Wraps the whole current title in a colour span, so the title must already be set
        // (getTitle() must not be null). Text set later is not coloured.
        String title = actionbar.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(color), 0, spannablerTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionbar.setTitle(spannablerTitle);
    }
    //end........................................................................


    //OnCreate Method..............................................................
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Status Bar Color........................................................
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Colours the status bar before super.onCreate. API 23+ uses the theme-aware getColor,
            // API 21-22 use the older overload, and older devices keep the default colour.
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        //end.....................................................................
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croplist);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.create_post));
        // Runs after setTitle so the black span covers the create-post title.
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);
        // Each preference read or write is bracketed by connectDB and closeDB, and this pattern
        // repeats through the class.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringImage = sharedPreferenceManager.getString("PostImage");
        sharedPreferenceManager.closeDB();

        recyclerviewCroplist = (RecyclerView) findViewById(R.id.recyclerview_Croplist);
        buttonPostquestion = (Button) findViewById(R.id.btn_Postuserquestion);
        btn_PostuserquestionIdforupdate = (Button) findViewById(R.id.btn_PostuserquestionIdforupdate);


        croplists = new ArrayList<>();
        // A fresh empty list each time the screen opens, so crops chosen on an earlier visit do
        // not carry into this one.
        croplistsForPostEdit = new ArrayList<>();
        croplistsForPostEdit.clear();

        // Edit mode swaps the visible button and takes the user id from preferences, because no
        // question text arrives by intent in this mode.
        if (MyposteditActivity.PosteditFlag == 1) {
            buttonPostquestion.setVisibility(View.GONE);
            btn_PostuserquestionIdforupdate.setVisibility(View.VISIBLE);
            // Replaces the manager created above, and the click listeners use this field later.
            sharedPreferenceManager = new SharedPreferenceManager(CroplistActivity.this);
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
        } else {
            buttonPostquestion.setVisibility(View.VISIBLE);
            btn_PostuserquestionIdforupdate.setVisibility(View.GONE);
            // New-post mode: the question text and user id must arrive as the "UserQuestion" and
            // "UserId" extras, or both fields stay null.
            Intent intent = getIntent();
            UserQuestion = intent.getStringExtra("UserQuestion");
            UserId = intent.getStringExtra("UserId");
        }

        btn_PostuserquestionIdforupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids is cleared on every click and only filled when the adapter string starts
                // with a comma. For example ",3,7" gives "3,7", while "" or "3,7" leaves Ids empty
                // and shows the select-crop toast.
                Ids = "";
                String selectedIds = CroplistAdapter.Cropidnew;
                if (selectedIds.startsWith(",")) {
                    Ids = selectedIds.replaceFirst(",", "");
                }
                if (Ids.length() == 0) {
                    Toast.makeText(CroplistActivity.this, getResources().getString(R.string.select_crop), Toast.LENGTH_SHORT).show();
                } else {
                    // MyposteditActivity is expected to read "PostEditStatus" = "1" and the
                    // "CropId" list stored here.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("PostEditStatus", "1");
                    sharedPreferenceManager.setString("CropId", Ids);
                    sharedPreferenceManager.closeDB();
                    Intent i = new Intent(CroplistActivity.this, MyposteditActivity.class);
                    startActivity(i);
                    // startActivity returns before the new screen is created. The mode flag and
                    // the shared selection string are reset so the next visit starts in new-post
                    // mode, and getList then copies the adapter's selected crops into
                    // croplistsForPostEdit.
                    MyposteditActivity.PosteditFlag = 0;
                    CroplistAdapter.Cropidnew="";
                    getList();
                }
            }
        });
        buttonPostquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //This condition is used for multiple or single selection
                Ids = "";
                String selectedIds = CroplistAdapter.Cropidnew;
                // Same leading-comma stripping as the update button; a selection string without
                // the comma counts as no selection.
                if (selectedIds.startsWith(",")) {
                    Ids = selectedIds.replaceFirst(",", "");
                }
                if (Ids.length() == 0) {
                    Toast.makeText(CroplistActivity.this, getResources().getString(R.string.select_crop), Toast.LENGTH_SHORT).show();
                } else {
                    // The request is asynchronous, so the image preference and Cropidnew are
                    // cleared right after queueing, before the server replies.
                    WebservicePostQuestion(UserQuestion, UserId, stringImage, Ids);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("UERQUESTION_IMAGE", "");
                    sharedPreferenceManager.closeDB();
                    CroplistAdapter.Cropidnew="";
                }
            }
        });
        // Runs last in onCreate because the request URL uses UserId, which the mode branch above
        // has just set.
        WebserviceGetCrop(Start, End, Word, CropId);
    }
    //end.........................................................................

    //Webservice call for Submit user question to consultant....................
    private void WebservicePostQuestion(String userQuestion, String userId, String imagee , String cropId) {
        // Sends the question, user id, comma-separated crop ids and the image string in one JSON
        // POST. When offline it only shows a toast and sends nothing.
        if (ConnectionDetector.getInstance(CroplistActivity.this).isConnectionAvailable()) {
            String URL = "https://api.example/api/FDNew";
            JSONObject JOB = new JSONObject();
            try {
                JOB.put("FD_DESCRIPTION", userQuestion);
                JOB.put("USER_ID", userId);
                JOB.put("CROP_ID", cropId);
                JOB.put("FD_IMAGE", imagee);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest JOR = new JsonObjectRequest(Request.Method.POST, URL, JOB, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws when a key is missing, so a reply without ResponseCode
                        // or ResponseMessage goes to the catch with no toast. ResponseMessage is
                        // read but not used.
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (responseCode.equals("0")) {
                            // On ResponseCode "0" the dashboard starts with the task cleared and
                            // this screen finishes. The code then sets the submit flag, shows a
                            // toast and posts a notification whose tap reopens the dashboard.
                            Intent i = new Intent(CroplistActivity.this, DashboardActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                            krushicharcyasubmitflag = 1;
                            Toast.makeText(CroplistActivity.this, getResources().getString(R.string.your_post_successfully_send), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CroplistActivity.this, DashboardActivity.class);
                            PendingIntent contentIntent = PendingIntent.getActivity(CroplistActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder b = new NotificationCompat.Builder(CroplistActivity.this);
                            // The later setDefaults call replaces the DEFAULT_ALL value, so the
                            // notification uses only default sound and lights.
                            b.setAutoCancel(true)
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.drawable.splash_battuk)
                                    .setTicker("Hearty365")
                                    .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                                    .setContentText(getResources().getString(R.string.your_post_successfully_send))
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                    .setContentIntent(contentIntent);
                            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // The fixed id 1 means each new successful post replaces the earlier
                            // notification instead of adding another.
                            nm.notify(1, b.build());

                        } else {
                            Toast.makeText(CroplistActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(CroplistActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(JOR);
        } else {
            Toast.makeText(CroplistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    //end........................................................................

    //Webservice call used to get CropList data.................................
    private void WebserviceGetCrop(String start, String end, String word, String cropId) {
        // The list is cleared before the request is sent, so a failed or non-"0" reply leaves it
        // empty. The user id and crop id travel in the query string, and the paging values travel
        // in the body.
        if (ConnectionDetector.getInstance(CroplistActivity.this).isConnectionAvailable()) {
            croplists.clear();
            String URL = "https://api.example/api/FarmDiscussion?USER_ID=" + UserId + "&CROP_ID=" + cropId;
            JSONObject JOB = new JSONObject();
            try {
                JOB.put("START", start);
                JOB.put("END", end);
                JOB.put("WORD", word);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest JOR = new JsonObjectRequest(Request.Method.POST, URL, JOB, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (responseCode.equals("0")) {
                            // Each object in DATA goes through ParserData, and a new adapter and
                            // layout manager are attached on every successful load, replacing any
                            // previous ones.
                            JSONArray array = response.getJSONArray("DATA");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                croplists.add(ParserData(object));
                            }
                            croplistAdapter = new CroplistAdapter(croplists, CroplistActivity.this, CroplistActivity.this);
                            linearLayoutManager = new LinearLayoutManager(CroplistActivity.this);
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
                    Toast.makeText(CroplistActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(JOR);
        } else {
            Toast.makeText(CroplistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    //end........................................................................

    //Method used to get Selected items from croplists............
    public ArrayList<Croplist> getList() {
        // Appends the adapter's static selection without clearing, so calling this twice without a
        // reset adds the same crops twice.
        croplistsForPostEdit.addAll(CroplistAdapter.selectedListCrop);
        return croplistsForPostEdit;
    }
    //end........................................................................

    //Builds a Croplist bean with CropId, CropName and CropImage from JSON..................
    private Croplist ParserData(JSONObject response) {
        // A new bean is made on each call, so earlier list entries are not overwritten. Keys are
        // read in order, and a missing CROP_IMAGE also leaves the name unset, yet the half-filled
        // bean is still returned and added.
        croplistbean = new Croplist();
        try {

            croplistbean.CropId = response.getString("CROP_ID");
            croplistbean.stringCropImage = response.getString("CROP_IMAGE");
            croplistbean.stringCropname = response.getString("CROP_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return croplistbean;
    }
    //end........................................................................

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back button, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
           onBackPressed();        }
        return super.onOptionsItemSelected(item);
    }
}
