/*
 * Lets a user edit one of their chat posts. It fills the question box, image and crop chips from
 * values saved in shared preferences and from static crop lists held by other screens, then sends
 * the edit as a JSON POST. A new picture goes through the Croperino pick-and-crop flow:
 * onActivityResult stores the cropped file in the static uri and in requestFile, and the onResume
 * that follows builds a multipart part and uploads it with Retrofit. A successful upload replaces
 * stringPostimage with the id the server returns. The submit button sends whatever
 * stringPostimage, Cropidnew and the question text hold at that moment, and a reply code of "0"
 * opens the all-posts screen and closes this one.
 */
package com.melvoria.agrojay.dashboard.Krushichat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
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
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CroplistAdapter;
import com.melvoria.agrojay.adapter.HeadercropAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAllmypostAdapter;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class MyposteditActivity extends AppCompatActivity {
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Multipart image part built in onResume from requestFile and the static uri; webserviceUpload
     * sends it under the form field name "image".
     */
    private MultipartBody.Part body;
    private TransparentProgressDialog pd;
    /**
     * File body of the cropped image. It is set only by a crop result with request code 3 and set
     * back to null after each upload.
     */
    private RequestBody requestFile;
    LinearLayoutManager linearLayout;
    RecyclerView recycleView;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    public ArrayList<KrushicharchyaCropdeatailbean> CropNameList;
    /**
     * Comma-separated crop names and ids of the post, read from the my-post list in onCreate and
     * then split into CropName and CropID.
     */
    public String Cropname = "";
    public String Crop_ID = "";
    /**
     * Parallel arrays from the split, where CropName[i] pairs with CropID[i]. Starting empty keeps
     * the chip loop from running when the my-post list has no entries.
     */
    String[] CropName = new String[0];
    String[] CropID;
    String[] Ids;
    /**
     * stringPostimage starts as the text "null", and onCreate turns an empty saved value into the
     * same text. A post without an image therefore sends the string "null" as FD_IMAGE, not a JSON
     * null.
     */
    String stringUserId, stringFD_id, stringUserProfile, stringUsername, stringPostimage = "null", EditStatus = "";
    ArrayList<Croplist> NewlistCroplist;
    HeadercropAdapter headercropAdapter;
    AppCompatEditText edt_updatequestion;
    AppCompatImageView img_pickimage, img_userpostimage, img_edit;
    /**
     * Set to 1 just before the edit icon opens CroplistActivity.
     */
    public static int PosteditFlag;
    AppCompatButton btn_submit;
    RelativeLayout rl_imagepost;
    String UserQuestion;
    private Handler mHandler;
    /**
     * Crop ids sent as CROP_ID. It starts from the saved CropId preference and is rebuilt only in
     * the branch that reads the my-post crop list.
     */
    String Cropidnew = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getColor with a theme exists only from API 23. API 21 and 22 use the older overload, and
        // below 21 the status bar colour is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypostedit);
        mHandler = new Handler();

        getSupportActionBar().setTitle(getResources().getString(R.string.chat_edit));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow is redrawn as a 25 by 25 pixel scaled bitmap and tinted black.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // The span covers every character of the title, so the whole title renders black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringUsername = sharedPreferenceManager.getString("PostUpdateUserName");
        stringUserProfile = sharedPreferenceManager.getString("PostProfile");
        stringPostimage = sharedPreferenceManager.getString("PostPostimage");
        stringUserId = sharedPreferenceManager.getString("UserId");
        stringFD_id = sharedPreferenceManager.getString("PostFD_ID");
        EditStatus = sharedPreferenceManager.getString("PostEditStatus");
        UserQuestion = sharedPreferenceManager.getString("PostStringUserquestion");
        Cropidnew = sharedPreferenceManager.getString("CropId");
        sharedPreferenceManager.closeDB();

        // One dialog is shared by the image upload and the post update, so each of their callbacks
        // dismisses it.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        NewlistCroplist = new ArrayList<>();
        CropNameList = new ArrayList<>();
        // Horizontal and reversed, so the first crop chip is placed at the end of the row where
        // layout starts from the right.
        linearLayout = new LinearLayoutManager(MyposteditActivity.this, LinearLayoutManager.HORIZONTAL, true);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);

        edt_updatequestion = (AppCompatEditText) findViewById(R.id.edt_updatequestion);
        img_edit = (AppCompatImageView) findViewById(R.id.img_edit);
        img_pickimage = (AppCompatImageView) findViewById(R.id.img_pickimage);
        img_userpostimage = (AppCompatImageView) findViewById(R.id.img_userpostimage);
        rl_imagepost = (RelativeLayout) findViewById(R.id.rl_imagepost);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);

        // Both branches show the image area. Only a real URL is loaded with Picasso, with the
        // splash drawable shown until it arrives.
        if (stringPostimage.equals("") || (stringPostimage.equals("null"))) {
            rl_imagepost.setVisibility(View.VISIBLE);
            stringPostimage = "null";
        } else {
            rl_imagepost.setVisibility(View.VISIBLE);
            Picasso.with(MyposteditActivity.this).load(stringPostimage).placeholder(R.drawable.splash_battuk).into(img_userpostimage);
        }

        edt_updatequestion.setText(UserQuestion);
        // With EditStatus "1" the chips come from CroplistActivity.croplistsForPostEdit, and
        // Cropidnew keeps the saved CropId value because only the other branch rebuilds it.
        if (EditStatus.equals("1")) {
            NewlistCroplist.addAll(CroplistActivity.croplistsForPostEdit);
            // This local list hides the String field of the same name inside this branch. Each
            // Croplist entry is copied into a bean holding just its id and name for
            // HeadercropAdapter.
            ArrayList<KrushicharchyaCropdeatailbean> Cropname = new ArrayList<>();
            Cropname.clear();
            for (int i = 0; i < NewlistCroplist.size(); i++) {
                KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                krushicharchyaCropdeatailbean.setStringCropID(NewlistCroplist.get(i).getCropId());
                krushicharchyaCropdeatailbean.setStringCropname(NewlistCroplist.get(i).getStringCropname());
                Cropname.add(krushicharchyaCropdeatailbean);
            }
            headercropAdapter = new HeadercropAdapter(Cropname, this);
            recycleView.setLayoutManager(linearLayout);
            recycleView.setAdapter(headercropAdapter);
        } else {
            // Each pass overwrites CropName and CropID, so only the last entry's comma-separated
            // lists are kept. An empty list leaves CropName empty, and no crop is shown.
            for (int i = 0; i < KrushicharchyaAllmypostAdapter.croplistforMypostDetail.size(); i++) {
                Cropname = KrushicharchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropname();
                Crop_ID = KrushicharchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropID();
                CropName = Cropname.split(",");
                CropID = Crop_ID.split(",");
            }

            // Clearing first keeps beans from an earlier pass out of the list. For example, names
            // "Wheat,Rice" with ids "3,8" give two beans: Wheat with 3 and Rice with 8.
            CropNameList.clear();
            for (int i = 0; i < CropName.length; i++) {
                krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                String cropName = CropName[i];
                String cropID = CropID[i];

                // The first id replaces the stored CropId and each further one follows a comma,
                // as the new post sends them. For example, ids 5 and 7 give "5,7" as CROP_ID.
                Cropidnew = (i == 0 ? "" : Cropidnew + ",") + cropID;
                krushicharchyaCropdeatailbean.setStringCropname(cropName);
                krushicharchyaCropdeatailbean.setStringCropID(cropID);

                CropNameList.add(krushicharchyaCropdeatailbean);
            }

            headercropAdapter = new HeadercropAdapter(CropNameList, this);
            recycleView.setLayoutManager(linearLayout);
            recycleView.setAdapter(headercropAdapter);
        }

        // The file name carries the current time in milliseconds, so each launch of this screen
        // gets its own name.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        String foldername = "/CropImages/Pictures";
        CroperinoConfig config = new CroperinoConfig(fileName, foldername, "/sdcard" + foldername);
        CroperinoFileUtil.setupDirectory(MyposteditActivity.this);

        // From API 23 the chooser opens here only when verifyStoragePermissions returns true.
        // Otherwise onRequestPermissionsResult opens it under request code 1, once both storage
        // permissions come back granted. Older versions grant storage permissions at install, so
        // the chooser opens directly.
        img_pickimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (CroperinoFileUtil.verifyStoragePermissions(MyposteditActivity.this)) {
                        prepareChooser();
                    }
                } else {
                    prepareChooser();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question is read at click time, but the image and crop ids come from fields
                // set earlier. A tap before the upload callback runs sends the earlier image
                // value.
                String Question = edt_updatequestion.getText().toString();
                WebserviceUpdatepost(stringUserId, stringFD_id, stringPostimage, Cropidnew, Question);


            }
        });

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set and the shared selection is emptied before CroplistActivity
                // starts, so no earlier choice stays in CroplistAdapter.selectedListCrop.
                MyposteditActivity.PosteditFlag = 1;
                CroplistAdapter.selectedListCrop.clear();
                Intent intent = new Intent(MyposteditActivity.this, CroplistActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the edited post to FD_Update, with FD_ID in the query string and the other four values
     * in the JSON body. Without a connection it only shows a toast and sends nothing. Any reply
     * code other than "0" shows a generic error toast and leaves the user on this screen. A Volley
     * error only dismisses the dialog.
     */
    private void WebserviceUpdatepost(String userId, String FdId, String stringPostimage, String cropIdnew, String question) {
        ConnectionDetector connectionDetector= ConnectionDetector.getInstance(MyposteditActivity.this);
        if(connectionDetector.isConnectionAvailable()) {
            pd.show();
            String url = "https://farmapi.example/api/FD_Update?FD_ID=" + FdId;

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("FD_DESCRIPTION", question);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("FD_IMAGE", stringPostimage);
                jsonObject.put("CROP_ID", cropIdnew);

            } catch (JSONException e) {
                // A failed put is only logged, and the request still goes out with the keys that
                // were added before it.
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // Both keys must be present. A missing one makes getString throw
                        // JSONException into the catch below.
                        String responsecode = jsonObject.getString("ResponseCode");
                        String responseMeaage = jsonObject.getString("ResponseMessage");

                        if (responsecode.equalsIgnoreCase("0")) {
                            pd.dismiss();

                            Intent intent = new Intent(MyposteditActivity.this, MyallpostActivity.class);
                            // Opens the all-posts screen and finishes this one, so Back does not
                            // lead to the edit form again.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        } else {
                            pd.dismiss();
                            Toast.makeText(MyposteditActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        }else{
            Toast.makeText(MyposteditActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private static void verifyLocationPermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }

    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(MyposteditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(MyposteditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows and uploads the cropped image once; fails into the catch while no new image has been picked
        try {
            // uri + "" turns the Uri into text for the part's file name; a null uri gives the text
            // "null".
            body = MultipartBody.Part.createFormData("image", uri + "", requestFile);
            img_userpostimage.setVisibility(View.VISIBLE);
            img_userpostimage.setImageBitmap(null);
            img_userpostimage.setImageDrawable(null);
            // setImageDrawable(null) resets the view's stored Uri. Without it, setImageURI would
            // skip reloading when the crop reuses the same file Uri.
            img_userpostimage.setImageURI(uri);
            webserviceUpload(stringUserId);
            // Cleared right after the upload is queued, so later resumes throw before building a
            // part and the same file is not sent again.
            requestFile = null;

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses at JPEG quality 80 and returns Base64 text. Base64.DEFAULT inserts line breaks
     * into long output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] byteArray = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encodedImage;

    }

    /**
     * Static, so the crop result is still there for the onResume that follows onActivityResult. It
     * keeps the last crop's file Uri even after this activity is recreated.
     */
    public static Uri uri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 crops the temp file as it stands, and code 2 first copies the gallery pick into
        // it with newGalleryFile. Code 3 is treated as the finished crop. A result other than
        // RESULT_OK leaves every field unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), MyposteditActivity.this, true, 0, 0, 0, 0);
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK) {

                    CroperinoFileUtil.newGalleryFile(data, MyposteditActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), MyposteditActivity.this, true, 0, 0, 0, 0);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    // The request body wraps the temp file itself, so it reads whatever that file
                    // holds when the upload is written.
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
            default:
                break;
        }

    }

    private void prepareCamera() {
        Croperino.prepareCamera(MyposteditActivity.this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are paired by index. Code 2 opens the camera only for a
        // granted CAMERA entry. Code 1 opens the chooser only when both READ and WRITE external
        // storage are granted; a denial leaves the screen unchanged.
        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        prepareCamera();
                    }
                }
            }
        } else if (requestCode == 1) {
            boolean rExternalFile, wExternalFile;
            rExternalFile = wExternalFile = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        rExternalFile = true;
                    }
                }
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        wExternalFile = true;
                    }
                }
            }

            if (rExternalFile && wExternalFile) {
                prepareChooser();
            }

        }
    }

    public void prepareChooser() {
        Croperino.selectImage(MyposteditActivity.this);
    }

    /**
     * Uploads the multipart body prepared in onResume for the given user. On reply code "0", the
     * response's ID replaces stringPostimage, which the next submit sends as FD_IMAGE. Any other
     * code, an HTTP error or a network failure only dismisses the dialog and keeps the old image
     * value. With no connection nothing is sent and no message appears.
     */
    private void webserviceUpload(String Userid) {
        RetroAPI apiService = RetroClient.getApiService();
        ConnectionDetector connectionDetector= ConnectionDetector.getInstance(MyposteditActivity.this);
        if(connectionDetector.isConnectionAvailable()) {
            pd.show();
            apiService.editProfile(Userid, body).enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String responsemessage = serviceResponse.getResponseMessage();
                        String responsecode = serviceResponse.getResponseCode();
                        String user_profile = serviceResponse.getID();

                        if (responsecode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            stringPostimage = user_profile;
                        } else {
                            pd.dismiss();
                        }
                    } else {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    pd.dismiss();
                }
            });

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action-bar up arrow behaves like Back. The method still returns the superclass
        // result afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
