/*
 * Shows a paged chat thread between a consultant and one user's plot, and lets the consultant send
 * a text or a cropped picture into it. onCreate reads the user, plot and consultant ids from
 * SharedPreferenceManager and loads the first ten messages with WebserviceGetMessage. An
 * endless-scroll listener then pulls further ten-message windows with WebserviceGetMessageNext,
 * which appends to the same list the adapter shows. A text is posted as a JSON note and the whole
 * thread is reloaded when the post succeeds. A picture goes through the permission checks, the
 * chooser and the cropper in onActivityResult, is uploaded from onResume, and the id the server
 * returns is posted as an image message.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantChatAdapter;
import com.melvoria.agrojay.bean.Chatbean;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ConsultantChat extends AppCompatActivity {
/**
 * Task, REEMARK_TYPE, IS_IMG and REMARK_ID are the fixed values sent with every text post.
 * REEMARK_TYPE is also sent as the TYPE query parameter on every read.
 */
String stringPlotId, stringUserId, stringCatId, CROPID, Lattitude, Loginttude, ConsultantId, UserName,Task="ADD", REEMARK_TYPE="Consultant", IS_IMG="No",REMARK_ID="1";
AppCompatEditText edt_UserMessage;
AppCompatImageView imageSendMsg,imageSendPicture;
RecyclerView recyclerView;
LinearLayout linearlayoutNochatyet;
Chatbean chatbean;
ArrayList<Chatbean> chatbeanArrayList;
ConsultantChatAdapter chatAdapter;
LinearLayoutManager linearLayoutManager;
/**
 * start and end bound the window of messages requested, counted from 1. The first load asks for
 * 1..10, and each load-more moves the window by ten, giving 11..20, then 21..30.
 */
int start, end;
SharedPreferenceManager sharedPreferenceManager;
/**
 * Set in onActivityResult once a crop finishes, turned into an upload part in onResume, then set
 * back to null.
 */
private RequestBody requestFile;
/**
 * word is sent as WORD in the body of every read request. currentDateandTime is stamped once in
 * onCreate and becomes part of the upload's form-data name.
 */
String word = "none", currentDateandTime;
    // Add images
    public static Uri uri;
    public MultipartBody.Part body = null;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;


@Override
protected void onCreate(Bundle savedInstanceState) {
    // On Marshmallow and later the colour is resolved against the theme, and on Lollipop without
    // it. Below Lollipop the status bar colour is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_consultant_chat);

    // All ids are read before any request is built, because every web call below takes them. The
    // store is opened and closed around the reads.
    sharedPreferenceManager = new SharedPreferenceManager(ConsultantChat.this);
    sharedPreferenceManager.connectDB();
    stringPlotId = sharedPreferenceManager.getString("USERPLOT_ID");
    stringUserId = sharedPreferenceManager.getString("PLOT_USERID");
    stringCatId = sharedPreferenceManager.getString("QC_ID");
    CROPID = sharedPreferenceManager.getString("stringCropId");
    Lattitude = sharedPreferenceManager.getString("LATITUDE");
    Loginttude = sharedPreferenceManager.getString("LONGITUDE");
    ConsultantId=sharedPreferenceManager.getString("CONSULTANT_ID");
    UserName=sharedPreferenceManager.getString("ConsultantUsername");
    sharedPreferenceManager.closeDB();

    getSupportActionBar().setTitle(getResources().getString(R.string.chet_with)+" "+UserName);
    getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The back arrow is scaled to 25 by 25 pixels and tinted black so it shows on the white action
    // bar.
    Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow,null)).getBitmap();
    Bitmap bitmapOrginal = Bitmap.createScaledBitmap(b, 25, 25, true);
    Drawable upArrow = new BitmapDrawable(getResources(), bitmapOrginal);
    DrawableCompat.setTint(upArrow,Color.BLACK);
    getSupportActionBar().setHomeAsUpIndicator(upArrow);
    // The span colours the whole title black. Its end index is the length of the title set a few
    // lines above.
    SpannableString s = new SpannableString(getSupportActionBar().getTitle());
    s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    getSupportActionBar().setTitle(s);
    getSupportActionBar().setElevation(3);

    // for  image upload
    currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
    edt_UserMessage = (AppCompatEditText)findViewById(R.id.edt_UserMessage);
    imageSendMsg = (AppCompatImageView)findViewById(R.id.imageSendMsg);
    imageSendPicture = (AppCompatImageView)findViewById(R.id.imagePic);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    linearlayoutNochatyet = (LinearLayout)findViewById(R.id.linearlayoutNochatyet);
    chatbeanArrayList = new ArrayList<>();

    // Built here but attached to the RecyclerView only when the first page arrives. The scroll
    // listener is given the same instance, so both track the same positions.
    linearLayoutManager = new LinearLayoutManager(this);
    start=1;
    end=10;
    // The adapter does not exist yet and is created inside this request's response.
    WebserviceGetMessage(stringUserId,REEMARK_TYPE,ConsultantId,stringPlotId,start,end,word);

    // Load-more runs only while a connection is available. The window moves before the request is
    // sent, so after the first page (end = 10) the next call asks for 11..20. When offline the
    // window stays where it is.
    recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
        @Override
        public void onLoadMore(int current_page) {
            if (ConnectionDetector.getInstance(ConsultantChat.this).isConnectionAvailable()) {
                start = end + 1;
                end = end + 10;
                WebserviceGetMessageNext(stringUserId,REEMARK_TYPE,ConsultantId,stringPlotId,start,end,word);
            }
        }
    });
    imageSendMsg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty box only shows a toast. Otherwise the send button is hidden until the post
            // finishes, which blocks a second tap. Every path in WebservicePostMessage makes the
            // button visible again.
            if (edt_UserMessage.length() < 1) {
                Toast.makeText(ConsultantChat.this, getResources().getString(R.string.please_write_msg), Toast.LENGTH_SHORT).show();
            } else {
                imageSendMsg.setVisibility(View.GONE);
                String msg = edt_UserMessage.getText().toString();
                WebservicePostMessage(msg,stringUserId,stringPlotId,ConsultantId,Lattitude,Loginttude,Task, REEMARK_TYPE, IS_IMG, REMARK_ID);
            }
        }
    });
    // add code for adding images
    new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JaneDoe/Pictures", "/sdcard/JaneDoe/Pictures");
    // The cropper is configured with a time-stamped JPEG name before its directory is set up.
    CroperinoFileUtil.setupDirectory(ConsultantChat.this);

    imageSendPicture.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // From Marshmallow on, read-storage permission is requested if it is missing. If it is
            // already granted, the chooser opens only when verifyStoragePermissions also passes.
            // Older versions open the chooser directly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)   // for Marshmallow
            {
                if(!checkAccesReadExternalStorage()){
                    requestPermission();
                }else if(CroperinoFileUtil.verifyStoragePermissions(ConsultantChat.this))  prepareChooser();
            }
            else prepareChooser();
        }
    });
}
    /**
     * Builds the JSON body and POSTs it, for both kinds of message. For text, msg is the typed
     * message and isImage is "No". After an upload, msg is the id the server returned and isImage
     * is "Yes". The last parameter is stored under the REMARK_ID key. A response code of "0"
     * clears the input and reloads the thread.
     */
    private void WebservicePostMessage(final String msg, final String stringUserId, final String Plotid, final String ConsultantId, String lattitude, String longitude, String Task, final String reemark_type, final String isImage, String ImageInString) {
        if (ConnectionDetector.getInstance(ConsultantChat.this).isConnectionAvailable()) {
            JSONObject jobject = new JSONObject();
            try {
                jobject.put("REEMARK", msg);
                jobject.put("REEMARK_TYPE", reemark_type);
                jobject.put("USER_ID", stringUserId);
                jobject.put("PLOT_ID", Plotid);
                jobject.put("CONSULTANT_ID", ConsultantId);
                jobject.put("IS_IMG", isImage);
                jobject.put("TASK", Task);
                jobject.put("REMARK_ID", ImageInString);
                jobject.put("LATTITUDE", lattitude);
                jobject.put("LONGITUDE", longitude);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://notes-api.example/api/Note", jobject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        // The value is not used, but getString throws when ResponseMessage is
                        // missing, which sends control to the catch that shows the button again.
                        response.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {
                            imageSendMsg.setVisibility(View.VISIBLE);
                            edt_UserMessage.setText("");
                            start=1;
                            // The reload asks for messages 1 through 300000 with word "none", so
                            // the list is rebuilt from a single response instead of a ten-message
                            // page.
                            end=300000;
                            WebserviceGetMessage(stringUserId,reemark_type,ConsultantId,Plotid,start,end,"none");
                        } else {
                            imageSendMsg.setVisibility(View.VISIBLE);
                            Toast.makeText(ConsultantChat.this, "Error..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        imageSendMsg.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    imageSendMsg.setVisibility(View.VISIBLE);
                }
            });
            // The request joins AppController's shared queue, and the callbacks run later on the
            // main thread.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            imageSendMsg.setVisibility(View.VISIBLE);
            Toast.makeText(ConsultantChat.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the same URL and body shape as WebserviceGetMessage, but adds the rows to the existing
     * list instead of replacing them. It expects chatAdapter to have been created by an earlier
     * WebserviceGetMessage response.
     */
    private void WebserviceGetMessageNext(String stringUserId, String reemark_type, String consultantId, String plotId, int Start, int End, String word)
    {
        if (ConnectionDetector.getInstance(ConsultantChat.this).isConnectionAvailable())
        {
            // The query string names the thread (user, type, plot and consultant). The page window
            // and word travel in the POST body.
            String MainURL = "https://notes-api.example/api/Note"+"?USER_ID="+stringUserId+"&TYPE="+reemark_type+"&PLOT_ID="+plotId+"&CONSULTANT_ID="+consultantId;
            JSONObject jobject = new JSONObject();
            try {
                jobject.put("START", Start);
                jobject.put("END", End);
                jobject.put("WORD", word);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, MainURL, jobject, new com.android.volley.Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobje = jsonArray.getJSONObject(i);
                                chatbeanArrayList.add(Parsedata(jobje));
                            }
                            chatAdapter.notifyDataSetChanged();
                            // After appending, the view jumps to the last row, so the newest
                            // loaded message is shown.
                            recyclerView.getLayoutManager().scrollToPosition(chatbeanArrayList.size()-1);
                        } else {
                            Toast.makeText(ConsultantChat.this, "Error", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                // Errors are dropped here without a message, and start and end stay advanced.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(ConsultantChat.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Replaces the thread with a fresh window. The list is emptied and the adapter notified before
     * the request goes out, so old rows vanish while loading. The response then builds a new
     * adapter.
     */
    private void WebserviceGetMessage(String stringUserId, String reemark_type, String consultantId, String plotId, int start, int end, String word) {
        if (ConnectionDetector.getInstance(ConsultantChat.this).isConnectionAvailable()) {
            chatbeanArrayList.clear();
            if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
            String MainURL = "https://notes-api.example/api/Note"+"?USER_ID="+stringUserId+"&TYPE="+reemark_type+"&PLOT_ID="+plotId+"&CONSULTANT_ID="+consultantId;
            JSONObject jobject = new JSONObject();
            try {
                jobject.put("START", start);
                jobject.put("END", end);
                jobject.put("WORD", word);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, MainURL, jobject, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        // Emptied again on arrival, so rows appended by load-more while this
                        // request was running are dropped before the fresh set is added.
                        chatbeanArrayList.clear();
                        if (ResponseCode.equals("0")) {
                            linearlayoutNochatyet.setVisibility(View.GONE);
                            chatbeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobje = jsonArray.getJSONObject(i);
                                chatbeanArrayList.add(Parsedata(jobje));
                            }

                            // Each full load creates a new adapter and reattaches the shared
                            // layout manager. Earlier adapters are discarded.
                            chatAdapter = new ConsultantChatAdapter(chatbeanArrayList, ConsultantChat.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(chatAdapter);
                            recyclerView.getLayoutManager().scrollToPosition(chatbeanArrayList.size()-1);
                           // An empty DATA array brings back the placeholder that was hidden
                           // above.
                           if(chatbeanArrayList.size()==0){
                               linearlayoutNochatyet.setVisibility(View.VISIBLE);
                           }
                        } else {
                            Toast.makeText(ConsultantChat.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(ConsultantChat.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(ConsultantChat.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies thirteen string fields from one message object into a new Chatbean, which is also
     * kept in the chatbean field. If a key is missing, getString throws and the fields after it
     * stay unset, but the partly filled bean is still returned and added to the list.
     */
    private Chatbean Parsedata(JSONObject jsonObject)
    {
        chatbean = new Chatbean();
        try {
            chatbean.USERCHAT_ID=jsonObject.getString("USERCHAT_ID");
            chatbean.QUESTION=jsonObject.getString("QUESTION");
            chatbean.STATUS=jsonObject.getString("STATUS");
            chatbean.USER_ID=jsonObject.getString("USER_ID");
            chatbean.PLOT_ID=jsonObject.getString("PLOT_ID");
            chatbean.CONSULTANT_ID=jsonObject.getString("CONSULTANT_ID");
            chatbean.QUESTION_TYPE=jsonObject.getString("QUESTION_TYPE");
            chatbean.IS_IMAGE=jsonObject.getString("IS_IMAGE");
            chatbean.LATTITUDE=jsonObject.getString("LATTITUDE");
            chatbean.LONGITUDE=jsonObject.getString("LONGITUDE");
            chatbean.STATUS_USR=jsonObject.getString("STATUS_USR");
            chatbean.STATUS_CON=jsonObject.getString("STATUS_CON");
            chatbean.REG_DATE=jsonObject.getString("REG_DATE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatbean;
    }


    private void requestPermission() {   // ask for permission
        // Both read and write storage are requested together, and the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The chooser opens only when both permissions are granted. The length check makes sure
        // indexes 0 and 1 exist. A denial does nothing.
        if(requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if(CroperinoFileUtil.verifyStoragePermissions(this)) {prepareChooser();}
        }
    }
    /**
     * Checks only read permission. Write access is checked afterwards by
     * CroperinoFileUtil.verifyStoragePermissions.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(ConsultantChat.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    // Add Images

    @Override
    public void onResume() {
        // When the cropper returns, onActivityResult runs before onResume, so uri and requestFile
        // already point at the cropped file and it is uploaded here. requestFile is then cleared.
        // A NullPointerException or an IOException from this block is logged and ignored.
        super.onResume();

        try {

            // The part name joins a fixed prefix, the user id and the time stamp from onCreate,
            // and the file name is the uri's text.
            body = MultipartBody.Part.createFormData("Consultantchatimage" + "_" + stringUserId + "_" + currentDateandTime,
                    "" + uri, requestFile);
            webserviceUpload(stringUserId, body);
            requestFile = null;
            MediaStore.Images.Media.getBitmap(
                    getContentResolver(), uri);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 80 and returns it as Base64 with DEFAULT flags,
     * which puts line breaks into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera or gallery result goes straight into the cropper. The crop result leaves uri
        // and requestFile both pointing at the same temp file for onResume to upload. Results that
        // are not OK leave everything unchanged.
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO: // picked from camera
                if (resultCode == RESULT_OK)
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), ConsultantChat.this, true, 0, 0, 0, 0);
                break;
            case CroperinoConfig.REQUEST_PICK_FILE: // picked from gallery
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, ConsultantChat.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), ConsultantChat.this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_CROP_PHOTO: // cropped
                if (resultCode == RESULT_OK) {
                    uri = null;
                    // uri is rebuilt from the temp file on every successful crop, so it always
                    // names the most recent crop.
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                            CroperinoFileUtil.getmFileTemp());
                }
                break;
        }

    }
    public void prepareChooser() {
        Croperino.selectImage(ConsultantChat.this);

    }
    /**
     * Uploads the image part with Retrofit through editProfile under the given user id. A response
     * code of "0" posts the returned ID as an image message. Any other code shows a toast. An
     * unsuccessful HTTP status or a failed call reloads the thread from 1 up to the current end.
     * When offline, nothing is sent and no message is shown.
     */
    private void webserviceUpload(String id, MultipartBody.Part fileToUpload) {

        RetroAPI apiService =
                RetroClient.getApiService();
        if (ConnectionDetector.getInstance(ConsultantChat.this).isConnectionAvailable()) {
            Call<ServiceResponse> call = apiService.editProfile(id, fileToUpload);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call,
                                       retrofit2.Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse commonResponse = response.body();
                        commonResponse.getResponseMessage();
                        String response_code = commonResponse.getResponseCode();
                        String img = commonResponse.getID();
                        if (response_code.equalsIgnoreCase("0")) {
                            // REEMARK_TYPE is set to "Consultant" right before the image post, so
                            // it is sent with that value.
                            REEMARK_TYPE="Consultant";
                            WebservicePostMessage(img,stringUserId,stringPlotId,ConsultantId,Lattitude,Loginttude,Task, REEMARK_TYPE, "Yes", REMARK_ID);
                        } else {
                            Toast.makeText(ConsultantChat.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        WebserviceGetMessage(stringUserId,REEMARK_TYPE,ConsultantId,stringPlotId,1,end,word);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    WebserviceGetMessage(stringUserId,REEMARK_TYPE,ConsultantId,stringPlotId,1,end,word);

                }
            });
        } //Connection detector End

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back returns to UserQuestionConsultantActivity. CLEAR_TOP removes activities above an
        // existing copy, and super.onBackPressed then finishes this screen. The action bar's up
        // arrow takes the same path through onOptionsItemSelected.
        Intent i = new Intent(ConsultantChat.this, UserQuestionConsultantActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        super.onBackPressed();
    }

}
