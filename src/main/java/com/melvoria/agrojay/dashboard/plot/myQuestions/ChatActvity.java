/*
 * Shows one plot's question thread between the user and a consultant, and lets the user post text
 * or a cropped picture into it. The user, plot, consultant and location values are read from
 * shared preferences once in onCreate and sent with every request. A full load clears the list and
 * builds a new adapter. Scrolling to the end appends the next ten-row window to the same list and
 * adapter. A picture is shot or picked, then cropped. onActivityResult keeps the cropped file as a
 * request body, and onResume uploads it and posts the returned ID as an image message, which
 * reloads the whole thread.
 */
package com.melvoria.agrojay.dashboard.plot.myQuestions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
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
import com.melvoria.agrojay.adapter.ChatAdapter;
import com.melvoria.agrojay.bean.Chatbean;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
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

public class ChatActvity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Shared with the adapter. WebserviceGetMessage clears and refills it, while
     * WebserviceGetMessagenext only appends to it.
     */
    ArrayList<Chatbean> chatbeanArrayList;

    /**
     * Sent unchanged with every post. REEMARK_TYPE is also the TYPE query value for both loads,
     * and the image path passes "Yes" in place of IS_IMG.
     */
    String Task = "ADD";
    String REEMARK_TYPE = "USER";
    String IS_IMG = "No";
    String REMARK_ID = "1";


    /**
     * Overwritten by each Parsedata call, so between calls it holds only the last row parsed.
     */
    Chatbean chatbean;
    LinearLayoutManager linearLayoutManager;

    AppCompatEditText edt_UserMessage;
    AppCompatImageView imageSendMsg, imageSendPicture;

    ChatAdapter chatAdapter;

    /**
     * Taken once per onCreate, at minute precision in the yyyyMMdd_HHmm form. Every picture
     * uploaded during one activity instance therefore gets the same part-name suffix.
     */
    String currentDateandTime;

    SharedPreferenceManager sharedPreferenceManager;

    String stringPlotId, stringUserId, stringCatId, CROPID, Lattitude, Loginttude, ConsultantId;
    LinearLayout linearlayoutNochatyet;

    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Set by a successful crop in onActivityResult and cleared in onResume once its upload has
     * started, so a later resume does not send the same file again.
     */
    private RequestBody requestFile;
    public static Uri uri;
    public MultipartBody.Part body = null;

    /**
     * Row window for paging. The first load asks for 1 to 10, and each onLoadMore moves it by ten:
     * 11 and 20, then 21 and 30. word is sent as the WORD value.
     */
    int start = 1, end = 10;
    String word = "none";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate. API 23 and above use the theme-aware getColor, API 21 and 22
        // use the older overload, and below 21 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chat);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.ask_question));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast holds only when left_arrow resolves to a bitmap drawable. It is scaled to 25 by
        // 25 pixels and tinted black, since the bar background is white.
        Bitmap img = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable ob = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(img, 25, 25, true));
        DrawableCompat.setTint(ob, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(ob);

        // The span covers the whole title, index 0 up to its length, so the full title is drawn
        // black on the white bar.
        SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);

        getSupportActionBar().setElevation(3);

        edt_UserMessage = findViewById(R.id.edt_UserMessage);
        imageSendMsg = findViewById(R.id.imageSendMsg);
        imageSendPicture = findViewById(R.id.imagePic);


        recyclerView = findViewById(R.id.recyclerview);
        linearlayoutNochatyet = findViewById(R.id.linearlayoutNochatyet);
        linearLayoutManager = new LinearLayoutManager(this);

        currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
        chatbeanArrayList = new ArrayList<Chatbean>();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Every read happens between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCatId = sharedPreferenceManager.getString("QC_ID");
        CROPID = sharedPreferenceManager.getString("stringCropId");
        Lattitude = sharedPreferenceManager.getString("LATITUDE");
        Loginttude = sharedPreferenceManager.getString("LONGITUDE");
        ConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        sharedPreferenceManager.closeDB();

        // Resets the window before the first load, so paging starts at rows 11 to 20.
        start = 1;
        end = 10;
        WebserviceGetMessage(stringUserId, REEMARK_TYPE, ConsultantId, stringPlotId, start, end, word);

        // current_page is ignored and the next window is derived from end. After a post, end is
        // 300000, so the next call asks for 300001 to 300010. When offline the window is left
        // unchanged.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void  onLoadMore(int current_page) {
                if (ConnectionDetector.getInstance(ChatActvity.this).isConnectionAvailable()) {
                    start = end + 1;
                    end = end + 10;
                    WebserviceGetMessagenext(stringUserId, REEMARK_TYPE, ConsultantId, stringPlotId, start, end, word);
                }

            }
        });


        imageSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // length() counts every character, spaces included. An empty field gets the
                // prompt, one to five characters get the minimum-length toast (for example
                // "hello", 5), and six or more are sent.
                if (edt_UserMessage.length() == 0) {

                    Toast.makeText(ChatActvity.this, getResources().getString(R.string.write_question_here), Toast.LENGTH_SHORT).show();

                } else if (edt_UserMessage.length() < 6) {
                    Toast.makeText(ChatActvity.this, getResources().getString(R.string.write_question_in_minimumcha), Toast.LENGTH_SHORT).show();

                } else {
                    // Hidden until the post ends, so a second tap cannot send the same text
                    // twice.
                    imageSendMsg.setVisibility(View.GONE);
                    // Sent as typed, without trimming.
                    String message = edt_UserMessage.getText().toString();
                    WebservicePostMessage(message, stringUserId, stringPlotId, ConsultantId, Lattitude, Loginttude, Task, REEMARK_TYPE, IS_IMG, REMARK_ID);
                }
            }
        });

        String directoryName = "AlexRivera" + "/Pictures";
        // The crop file name uses the current milliseconds, so each activity instance writes to
        // its own file name.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/" + directoryName, "/sdcard/" + directoryName);
        CroperinoFileUtil.setupDirectory(this);

        imageSendPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above, read access is requested first, and the picker opens
                // from onRequestPermissionsResult once access is granted. Older versions open it
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only read access is checked here. requestPermission asks for read and write
                    // together.
                    if (!checkAccesReadExternalStorage()) {
                        requestPermission();
                    } else if (CroperinoFileUtil.verifyStoragePermissions(ChatActvity.this)) {
                        prepareChooser();
                    }
                } else prepareChooser();
            }
        });


    }


    /**
     * Posts one remark, either typed text or, from webserviceUpload, the uploaded picture's ID
     * with is_img "Yes". Every outcome shows the send button again: success, a non-"0" code, a
     * parse error, a Volley error and no connection.
     */
    private void WebservicePostMessage(final String message, final String stringUserId, final String stringPlotId, final
    String ConsultantId, String lattitude, String loginttude, String task,
                                       final String reemark_type, String is_img, String remark_id) {


        if (ConnectionDetector.getInstance(ChatActvity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("REEMARK", message);
                jsonObject.put("REEMARK_TYPE", reemark_type);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("CONSULTANT_ID", ConsultantId);
                jsonObject.put("IS_IMG", is_img);
                jsonObject.put("TASK", task);
                jsonObject.put("REMARK_ID", remark_id);
                jsonObject.put("LATTITUDE", lattitude);
                jsonObject.put("LONGITUDE", loginttude);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://notes-api.example/api/Note", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        // The code is compared as a string, and any value other than "0" ends in
                        // the generic error toast.
                        if (responseCode.equals("0")) {


                            // The send button was hidden when the request started and is shown
                            // again once the request ends.
                            imageSendMsg.setVisibility(View.VISIBLE);

                            edt_UserMessage.setText("");
                            // The reload below asks for rows 1..300000 so the whole history,
                            // including the new message, arrives in one request. The next
                            // onLoadMore continues after it.
                            start = 1;
                            end = 300000;
                            WebserviceGetMessage(stringUserId, reemark_type, ConsultantId, stringPlotId, start, end, "none");
                        } else {
                            imageSendMsg.setVisibility(View.VISIBLE);
                            Toast.makeText(ChatActvity.this, "Error..", Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            imageSendMsg.setVisibility(View.VISIBLE);
            Toast.makeText(ChatActvity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Appends the next window to the current list and notifies the existing adapter. It must
     * therefore run after a successful WebserviceGetMessage has created chatAdapter. Errors are
     * not shown to the user.
     */
    private void WebserviceGetMessagenext(String userId, String types, String consultantId, String plotId, int start, int end, String word) {


        if (ConnectionDetector.getInstance(ChatActvity.this).isConnectionAvailable()) {
            // The identifiers travel in the query string and the window in the JSON body, the same
            // way as in WebserviceGetMessage.
            String url = "https://notes-api.example/api/Note" + "?USER_ID=" + userId + "&TYPE=" + types + "&PLOT_ID=" + plotId + "&CONSULTANT_ID=" + consultantId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);


            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");

                                if (responseCode.equals("0")) {

                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        chatbeanArrayList.add(Parsedata(jsonArray.getJSONObject(i)));
                                    }

                                    chatAdapter.notifyDataSetChanged();
                                    // Scrolls to the newest row after appending.
                                    recyclerView.getLayoutManager().scrollToPosition(chatbeanArrayList.size() - 1);
                                } else {
                                    Toast.makeText(ChatActvity.this, "Error", Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(ChatActvity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the whole thread with rows start to end. The list is emptied and the adapter
     * notified as soon as the request is queued, so old rows disappear while it runs. When offline
     * only the toast is shown and the list stays as it was.
     */
    private void WebserviceGetMessage(String userId, String types, String consultantId, String plotId, int start, int end, String word) {


        if (ConnectionDetector.getInstance(ChatActvity.this).isConnectionAvailable()) {

            chatbeanArrayList.clear();
            if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
            String url = "https://notes-api.example/api/Note" + "?USER_ID=" + userId + "&TYPE=" + types + "&PLOT_ID=" + plotId + "&CONSULTANT_ID=" + consultantId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);

            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                // The list is emptied again when the response arrives, so rows
                                // appended by a page request that finished in between are dropped
                                // before the new data is parsed.
                                chatbeanArrayList.clear();
                                if (responseCode.equals("0")) {


                                    chatbeanArrayList.clear();
                                    linearlayoutNochatyet.setVisibility(View.GONE);
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        chatbeanArrayList.add(Parsedata(jsonArray.getJSONObject(i)));
                                    }
                                    // A new adapter is built on every full load, which is what
                                    // later appends notify.
                                    chatAdapter = new ChatAdapter(chatbeanArrayList, ChatActvity.this);
                                    // Stacking from the end keeps a short thread pinned to the
                                    // bottom, as in a chat view.
                                    linearLayoutManager.setStackFromEnd(true);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(chatAdapter);
                                    recyclerView.getLayoutManager().scrollToPosition(chatbeanArrayList.size() - 1);
                                    // An empty DATA array shows the "no chat yet" panel again
                                    // after it was hidden above. A non-"0" code leaves the panel
                                    // as it was.
                                    if (chatbeanArrayList.size() == 0) {
                                        linearlayoutNochatyet.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(ChatActvity.this, "Error", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(ChatActvity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(ChatActvity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads thirteen fields by key. If a key is missing, the JSONException stops the reads there,
     * and the partly filled bean is still returned and added to the list.
     */
    private Chatbean Parsedata(JSONObject object) {
        chatbean = new Chatbean();
        try {
            chatbean.USERCHAT_ID = object.getString("USERCHAT_ID");
            chatbean.QUESTION = object.getString("QUESTION");
            chatbean.STATUS = object.getString("STATUS");
            chatbean.USER_ID = object.getString("USER_ID");
            chatbean.PLOT_ID = object.getString("PLOT_ID");
            chatbean.CONSULTANT_ID = object.getString("CONSULTANT_ID");
            chatbean.QUESTION_TYPE = object.getString("QUESTION_TYPE");
            chatbean.IS_IMAGE = object.getString("IS_IMAGE");
            chatbean.LATTITUDE = object.getString("LATTITUDE");
            chatbean.LONGITUDE = object.getString("LONGITUDE");
            chatbean.STATUS_USR = object.getString("STATUS_USR");
            chatbean.STATUS_CON = object.getString("STATUS_CON");
            chatbean.REG_DATE = object.getString("REG_DATE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatbean;
    }

    private void requestPermission() {
        // Both grants come back to onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The picker opens only when read and write are both granted. A denial ends here
                // with no message.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (CroperinoFileUtil.verifyStoragePermissions(this)) {
                        prepareChooser();
                    }
                }
                break;
        }
    }

    private boolean checkAccesReadExternalStorage() {
        return (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Android delivers onActivityResult before onResume, so a crop result stored there is uploaded
     * on the same return. When no crop is waiting, requestFile is null and OkHttp's part creation
     * throws the NullPointerException caught below, so nothing is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            body = MultipartBody.Part.createFormData("Userchatimage_" + stringUserId + "_" + currentDateandTime, "" + uri, requestFile);
            webserviceUpload(stringUserId, body);
            requestFile = null;
            MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to JPEG at quality 80 and returns the bytes as Base64. With DEFAULT flags, the
     * output contains line breaks.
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
        switch (requestCode) {
            // photo taken with the camera
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                // Request code 1 is a camera shot, cropped from the temp file.
                if (resultCode == RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), ChatActvity.this, true, 0, 0, 0, 0);
                }
                break;

            // image picked from the gallery
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    // The crop then reads the same temp file that a camera shot would use.
                    CroperinoFileUtil.newGalleryFile(data, ChatActvity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), ChatActvity.this, true, 0, 0, 0, 0);
                }
                break;

            // cropped image ready for upload
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    // The body wraps the cropped temp file and is sent as multipart/form-data when
                    // onResume runs.
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
        }

    }

    public void prepareChooser() {
        Croperino.selectImage(ChatActvity.this);
    }


    /**
     * Uploads the picture part for the user ID. A "0" code turns the returned ID into an image
     * post, while any other code in a successful response does nothing further.
     */
    private void webserviceUpload(String id, MultipartBody.Part bodyini) {


        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            Call<ServiceResponse> call = apiService.editProfile(id, bodyini);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {


                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String strMsg = serviceResponse.getResponseMessage();
                        String strCode = serviceResponse.getResponseCode();
                        String photoUrl = serviceResponse.getID();

                        if (strCode.equalsIgnoreCase("0")) {

                            // The returned ID becomes the remark text, with IS_IMG "Yes", so the
                            // thread reloads after the post as it does for text.
                            WebservicePostMessage(photoUrl, stringUserId, stringPlotId, ConsultantId, Lattitude, Loginttude, Task, REEMARK_TYPE, "Yes", REMARK_ID);
                        }


                    } else {
                        // Both a rejected upload and a network failure reload all rows from 1 to
                        // the current end of the window. Without a connection nothing is sent and
                        // no message is shown.
                        WebserviceGetMessage(stringUserId, REEMARK_TYPE, ConsultantId, stringPlotId, 1, end, word);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    WebserviceGetMessage(stringUserId, REEMARK_TYPE, ConsultantId, stringPlotId, 1, end, word);
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow takes the same path as the system back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onBackPressed() {

        // CLEAR_TOP brings an existing PlotActivity forward and closes the activities above it,
        // and super.onBackPressed then finishes this one.
        Intent intent = new Intent(ChatActvity.this, PlotActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
