/*
 * Lets a user pick one or more crops for a discussion question and then posts that question to a
 * consultant discussion service. On start, onCreate reads the plot id, consultant id and stored
 * question image from shared preferences, and the question text and user id from the launching
 * intent. It then requests the crop list to fill a RecyclerView through
 * FarmerDiscussionCroplistAdapter. The post button reads the selection that the adapter collects
 * in its static Cropidnew string and sends everything in one POST. On success it moves to
 * MyallPostcActivity and shows a system notification.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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

import androidx.annotation.NonNull;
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
import com.melvoria.agrojay.adapter.FarmerDiscussionCroplistAdapter;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the data needed for one post: the crop list shown to the user, the ids read in onCreate
 * and the request parameters used by the two Volley calls.
 */
public class CropListActivity extends AppCompatActivity {
    RecyclerView recyclerviewCroplist;
    Croplist croplistbean;
    public ArrayList<Croplist> croplists;
    SharedPreferenceManager sharedPreferenceManager;
    LinearLayoutManager linearLayoutManager;


    /**
     * Shown while the crop list loads and dismissed on every response or error path of
     * WebserviceGetCrop.
     */
    public TransparentProgressDialog pd;
    /**
     * Defaults for the crop list request: rows 1 to 100, search word "none" and crop id "0", sent
     * once from onCreate.
     */
    String Start = "1";
    String End = "100";
    String Word = "none";
    String CropId = "0";
    FarmerDiscussionCroplistAdapter croplistAdapter;

    String stringPlotId;
    String stringConsultantId;
    String stringImage;

    String Image;
    String UserQuestion;
    String UserId;
    /**
     * Static, so it is shared by every instance; the success path in WebservicePostQuestion writes
     * the flag of the same name on CroplistActivity, not this one.
     */
    public static int krushicharcyasubmitflag = 0;
    Button buttonPostquestion;
    Button btn_PostuserquestionIdforupdate;

    ActionBar actionBar;

    ProgressBar progressBarHome;
    /**
     * Recolours the whole current title by wrapping it in a span from 0 to its length, so the
     * title must already be set before this is called, as onCreate does.
     */
    private void setActionbarTextColor(ActionBar ab, int color) {
        String title = ab.getTitle().toString();
        Spannable spannablertitle = new SpannableString(title);
        spannablertitle.setSpan(new ForegroundColorSpan(color), 0, spannablertitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ab.setTitle(spannablertitle);
    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {

        // The API 23+ overload resolves the colour against the current theme; the older call is
        // used on 21 and 22, and below 21 the status bar is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_list);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.create_post));
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20.0f);

        sharedPreferenceManager = new SharedPreferenceManager(CropListActivity.this);
        sharedPreferenceManager.connectDB();

        // These three values are written elsewhere under these keys; the image is later sent as
        // FD_IMAGE.
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        stringImage = sharedPreferenceManager.getString("UERQUESTION_IMAGE");
        sharedPreferenceManager.closeDB();
        recyclerviewCroplist = (RecyclerView) findViewById(R.id.recyclerview_Croplist);

        pd = new TransparentProgressDialog(CropListActivity.this, R.drawable.progressbar_img);
        buttonPostquestion = (Button) findViewById(R.id.btn_Postuserquestion);
        btn_PostuserquestionIdforupdate = (Button) findViewById(R.id.btn_PostuserquestionIdforupdate);
        croplists = new ArrayList<Croplist>();
        System.out.println("stringImage" + stringImage);
        Intent intent = getIntent();
        // The question text and user id come from the launching intent; UserId is also put into
        // the crop list query string.
        UserQuestion = intent.getStringExtra("UserQuestion");
        UserId = intent.getStringExtra("UserId");


        buttonPostquestion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reset on each click so an empty selection never reuses the ids of an earlier
                // post.
                Ids = "";
                String id = FarmerDiscussionCroplistAdapter.Cropidnew;

                // selected crop ids are collected with a leading comma
                if (id.startsWith(",")) {
                    // Only the first comma is removed, so ",3,7" becomes "3,7". If the string does
                    // not start with a comma, Ids stays empty and the toast branch below runs.
                    id = id.replaceFirst(",", "");
                    Ids = id;

                }


                if (Ids.length() == 0) {

                    Toast.makeText(CropListActivity.this, getResources().getString(R.string.select_crop), Toast.LENGTH_SHORT).show();
                } else {
                    // Type is always "add" here and is sent as TASK.
                    WebservicePostQuestion(UserQuestion, UserId, stringImage, Ids, stringPlotId, stringConsultantId, Type);

                    // The stored image and the adapter's selection are cleared as soon as the
                    // request is queued, whether or not the server later accepts the post.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("UERQUESTION_IMAGE", "");
                    sharedPreferenceManager.closeDB();

                    FarmerDiscussionCroplistAdapter.Cropidnew = "";
                }

            }
        });


        WebserviceGetCrop(Start, End, Word, CropId);
    }

    String Ids = "";
    /**
     * Declared after onCreate but still plain instance fields, so they are initialised before
     * onCreate runs.
     */
    String Type = "add";

    /**
     * Sends the question as a JSON POST when a connection is available; otherwise it only shows a
     * toast. Each argument maps to one request key, and the ids are sent as one comma-separated
     * CROP_ID string.
     */
    private void WebservicePostQuestion(String userQuestion, String userId, String image, String ids, String stringPlotId, String stringConsultantId, String type) {

        if (ConnectionDetector.getInstance(CropListActivity.this).isConnectionAvailable()) {
            String urlJsonObj = "https://api.farmportal.example/api/Consultant_Discussion";

            JSONObject jobj_farmchatparam = new JSONObject();

            try {
                jobj_farmchatparam.put("FD_DESCRIPTION", userQuestion);
                jobj_farmchatparam.put("USER_ID", userId);
                jobj_farmchatparam.put("FD_IMAGE", image);
                jobj_farmchatparam.put("CROP_ID", ids);
                jobj_farmchatparam.put("PLOT_ID", stringPlotId);
                jobj_farmchatparam.put("TASK", type);
                jobj_farmchatparam.put("CONSULTANT_ID", stringConsultantId);



                System.out.println("JsonObject:" + urlJsonObj);
                System.out.println("JsonObject:" + jobj_farmchatparam);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj, jobj_farmchatparam,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");


                                // A ResponseCode of "0" means success; any other code only shows a
                                // generic error toast and leaves this screen open.
                                if (ResponseCode.equals("0")) {

                                    // finish() ends this activity, but the rest of this block
                                    // still runs in the same callback, so the toast and
                                    // notification are still shown.
                                    Intent newdIntent = new Intent(CropListActivity.this, MyallPostcActivity.class);
                                    startActivity(newdIntent);
                                    finish();

                                    System.out.println("JsonObject:" + response);
                                    CroplistActivity.krushicharcyasubmitflag = 1;
                                    Toast.makeText(CropListActivity.this, getResources().getString(R.string.your_post_successfully_send), Toast.LENGTH_SHORT).show();

                                    String contenttext = getResources().getString(R.string.your_post_successfully_send);

                                    Intent intent = new Intent(CropListActivity.this, DashboardActivity.class);
                                    // FLAG_UPDATE_CURRENT with request code 0 reuses one
                                    // PendingIntent to DashboardActivity and refreshes its extras
                                    // on each post.
                                    PendingIntent pIntent = PendingIntent.getActivity(CropListActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(CropListActivity.this);

                                    // The second setDefaults call replaces the first, so the
                                    // notification uses only the default sound and lights.
                                    builder.setAutoCancel(true)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.drawable.splash_battuk)
                                            .setTicker("Hearty365")
                                            .setContentTitle(getResources().getString(R.string.agrojay_suchna))
                                            .setContentText(contenttext).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                            .setContentIntent(pIntent);

                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    // The fixed id 1 means each successful post replaces the
                                    // previous notification instead of adding a new one.
                                    notificationManager.notify(1, builder.build());


                                } else {
                                    Toast.makeText(CropListActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(CropListActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {

            Toast.makeText(CropListActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Clears the list and shows the progress dialog before the request, so the list is rebuilt
     * from scratch on each call. The paging and search values go in the JSON body, while the user
     * and crop ids go in the query string.
     */
    private void WebserviceGetCrop(String start, String end, String word, String cropId) {

        if (ConnectionDetector.getInstance(CropListActivity.this).isConnectionAvailable()) {
            croplists.clear();
            pd.show();
            // With the default CropId the query ends in "&CROP_ID=0".
            String urlJsonObj = "https://api.farmportal.example/api/FarmDiscussion" + "?" + "USER_ID=" + UserId + "&CROP_ID=" + cropId;


            JSONObject jobj_crop = new JSONObject();

            try {
                jobj_crop.put("START", start);
                jobj_crop.put("END", end);
                jobj_crop.put("WORD", word);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj, jobj_crop,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");

                                if (ResponseCode.equals("0")) {


                                    pd.dismiss();
                                    JSONArray jarray = response.getJSONArray("DATA");

                                    // Each element of DATA becomes one Croplist through
                                    // ParserData, keeping the server's order.
                                    for (int i = 0; i < jarray.length(); i++) {

                                        croplists.add(ParserData(jarray.getJSONObject(i)));

                                    }


                                    // A new adapter and layout manager are created on every
                                    // successful load and handed the same croplists list that was
                                    // filled above.
                                    croplistAdapter = new FarmerDiscussionCroplistAdapter(croplists, CropListActivity.this);
                                    linearLayoutManager = new LinearLayoutManager(CropListActivity.this);

                                    recyclerviewCroplist.setLayoutManager(linearLayoutManager);

                                    recyclerviewCroplist.setAdapter(croplistAdapter);


                                } else {
                                    // A non-zero code dismisses the dialog and leaves the list
                                    // empty, with no message to the user.
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    // Any network or HTTP failure shows a fixed "Error" toast after dismissing the
                    // dialog.
                    Toast.makeText(CropListActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            pd.dismiss();
            Toast.makeText(CropListActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Assigns a new Croplist to the shared field on each call, so each list entry is its own
     * object. If a key is missing, the exception is caught and the bean is returned with only the
     * fields read before the failure.
     */
    private Croplist ParserData(JSONObject jsonObject) {
        croplistbean = new Croplist();
        try
        {
            croplistbean.CropId=jsonObject.getString("CROP_ID");
            croplistbean.stringCropImage=jsonObject.getString("CROP_IMAGE");
            croplistbean.stringCropname =jsonObject.getString("CROP_NAME");


        }
        catch(JSONException e){

            e.printStackTrace();
        }

        return croplistbean;


    }

    @Override
    public boolean onOptionsItemSelected (@NonNull MenuItem item){
        // The toolbar back arrow acts like the system back key; super is still called afterwards
        // for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
