/*
 * Lets a user edit one of their existing forum posts: it changes the question text, the image and
 * the linked crops, and sends the result to the server. onCreate reads the post's fields from
 * shared preferences and fills the form. The crop chips come either from the static selection in
 * CroplistuserPosteditAdapter or from the post's own comma-separated crop lists. A picked image
 * goes through Croperino's capture, pick and crop steps to onActivityResult, which stores it in
 * static and instance fields. onResume then uploads it with Retrofit and keeps the returned ID.
 * Submit posts everything as JSON through Volley and, on success, opens MyallPostcActivity.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.melvoria.agrojay.adapter.CroplistuserPosteditAdapter;
import com.melvoria.agrojay.adapter.FarmerchyaAllmypostAdapter;
import com.melvoria.agrojay.adapter.HeadercropAdapter;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.constant.RetroAPI;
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

public class FarmerposteditActivity extends AppCompatActivity {

    RecyclerView recycleView;


    /**
     * Chip data built from the post's own crop lists when EditStatus is not "1"; the other branch
     * builds a local list instead.
     */
    public  ArrayList<KrushicharchyaCropdeatailbean> CropNameList;
    ArrayList<Croplist>NewlistCroplist;

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringPostimage holds the literal text "null" when the post has no image, and a successful
     * upload replaces it with the server's returned ID.
     */
    String stringUsername, stringUserProfile, stringPostimage = "null", stringUserId, stringFD_id,UserQuestion;

    private MultipartBody.Part body;
    /**
     * Set when a crop finishes and read in onResume; being static, it is shared by every instance
     * of this activity.
     */
    public static Uri uri;
    /**
     * Multipart body for the cropped file, built in onActivityResult and cleared in onResume once
     * the upload has been started.
     */
    private RequestBody requestFile;

    LinearLayoutManager linearLayout;
    HeadercropAdapter headercropAdapter;

   AppCompatEditText edt_updatequestion;
    String[] CropName, CropID, Ids;
   public String Cropname = "", Crop_ID = "";
   String EditStatus ="";
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    AppCompatImageView img_pickimage,img_userpostimage,img_edit;

   RelativeLayout rl_imagepost;
   AppCompatButton btn_submit;
    /**
     * Set to 1 just before the crop picker opens; nothing in this class reads it.
     */
    public static int PosteditFlag;
    private Handler mHandler = new Handler();
    private TransparentProgressDialog pd;
    /**
     * Comma-separated crop ids sent as CROP_ID; it starts from the "CropId" preference and is
     * rebuilt only in the non-edit branch of onCreate.
     */
    String Cropidnew ="";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The Marshmallow-and-later branch uses the theme-aware getColor overload, Lollipop uses
        // the older one, and on earlier releases the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmerpostedit);

        getSupportActionBar().setTitle(getResources().getString(R.string.krushiupdate));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The cast assumes left_arrow decodes to a BitmapDrawable; the bitmap is rescaled to 25 by
        // 25 pixels and tinted black for the home arrow.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap b = ((BitmapDrawable) upArrow).getBitmap();
        Drawable newIcon = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 25, 25, true));
        DrawableCompat.setTint(newIcon, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(newIcon);

        // The span covers the whole title, from index 0 to its length, so every character is drawn
        // black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3.0f);


        // All post fields are read once between connectDB and closeDB, so preference changes made
        // after this point are not seen by this screen.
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

        pd = new TransparentProgressDialog(FarmerposteditActivity.this, R.drawable.progressbar_img);

        NewlistCroplist = new ArrayList<>();
        CropNameList = new ArrayList<>();
        // The horizontal layout is reversed, so the first crop in the adapter list is laid out at
        // the far end of the row.
        linearLayout = new LinearLayoutManager(FarmerposteditActivity.this, LinearLayoutManager.HORIZONTAL, true);
        recycleView = findViewById(R.id.recycleView);
        edt_updatequestion = findViewById(R.id.edt_updatequestion);
        img_edit = findViewById(R.id.img_edit);
        img_pickimage = findViewById(R.id.img_pickimage);
        img_userpostimage = findViewById(R.id.img_userpostimage);
        rl_imagepost = findViewById(R.id.rl_imagepost);
        btn_submit = findViewById(R.id.btn_submit);

        // Both branches show the image area; an empty value is normalised to "null" so the update
        // request sends the same marker either way.
        if (stringPostimage.equals("") || stringPostimage.equals("null")) {
            rl_imagepost.setVisibility(View.VISIBLE);
            stringPostimage = "null";
        } else {

            rl_imagepost.setVisibility(View.VISIBLE);
            Picasso.with(FarmerposteditActivity.this).load(stringPostimage)
                    .placeholder(R.drawable.splash_battuk)
                    .into(img_userpostimage);

        }
        edt_updatequestion.setText(UserQuestion);




        // With EditStatus "1" the chips mirror the crops just chosen in the picker; Cropidnew is
        // not rebuilt here, so CROP_ID keeps the "CropId" preference value.
        if(EditStatus.equals("1")){

            // The static selection is copied first, so later changes to it do not alter the chips
            // built here.
            NewlistCroplist.addAll(CroplistuserPosteditAdapter.selectedListCrop);
            final ArrayList<KrushicharchyaCropdeatailbean> krushicharchyaCropdeatailbeans1 = new ArrayList<KrushicharchyaCropdeatailbean>();
            krushicharchyaCropdeatailbeans1.clear();

            // Each Croplist entry becomes a KrushicharchyaCropdeatailbean carrying only its id and
            // name, the form HeadercropAdapter takes.
            for (int i = 0; i < NewlistCroplist.size(); i++) {

                final KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                krushicharchyaCropdeatailbean.setStringCropID(NewlistCroplist.get(i).getCropId());
                krushicharchyaCropdeatailbean.setStringCropname(NewlistCroplist.get(i).getStringCropname());
                krushicharchyaCropdeatailbeans1.add(krushicharchyaCropdeatailbean);

            }


            headercropAdapter = new HeadercropAdapter(krushicharchyaCropdeatailbeans1, FarmerposteditActivity.this);
            recycleView.setLayoutManager(linearLayout);
            recycleView.setAdapter(headercropAdapter);
        }else {
            // Each pass overwrites CropName and CropID, so only the last entry's comma lists
            // survive. With an empty list CropName stays null and the loop below adds nothing.
            for (int i = 0; i < FarmerchyaAllmypostAdapter.croplistforMypostDetail.size(); i++) {
                Cropname = FarmerchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropname();
                Crop_ID = FarmerchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropID();

                CropName = Cropname.split(",");
                CropID = Crop_ID.split(",");

            }
            CropNameList.clear();
            for (int j = 0; CropName != null && j < CropName.length; j++) {

                // Names and ids are paired by index: names "Wheat,Rice" with ids "3,7" give the
                // beans (Wheat, 3) and (Rice, 7).
                krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                String namecrop = CropName[j];
                String Cid = CropID[j];
                // The first id replaces the "CropId" preference and each further one follows a
                // comma, as a new post sends them. For example, ids "3,7" give "3,7".
                Cropidnew = (j == 0 ? "" : Cropidnew +",")+ Cid;

                krushicharchyaCropdeatailbean.setStringCropname(namecrop);
                krushicharchyaCropdeatailbean.setStringCropID(Cid);
                CropNameList.add(krushicharchyaCropdeatailbean);
            }



            headercropAdapter = new HeadercropAdapter(CropNameList, FarmerposteditActivity.this);
            recycleView.setLayoutManager(linearLayout);
            recycleView.setAdapter(headercropAdapter);
        }

        // A new timestamped JPEG file name is configured each time the activity is created, and
        // the directory is prepared before any capture or pick can run.
        new CroperinoConfig("IMG_"+System.currentTimeMillis() + ".jpg","/JaneDoe/Pictures", "/sdcard/JaneDoe/Pictures");
        CroperinoFileUtil.setupDirectory(FarmerposteditActivity.this);

        img_pickimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Marshmallow and later the chooser opens here only when
                // verifyStoragePermissions returns true; otherwise it can still open from
                // onRequestPermissionsResult once request code 1 reports both storage permissions
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((CroperinoFileUtil.verifyStoragePermissions(FarmerposteditActivity.this))) {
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

                // The text is read at click time, so unsaved edits are sent. The image sent is
                // whatever stringPostimage holds at that moment: the uploaded ID if the upload
                // callback has already run, or the earlier value if not.
                String stringUserquestion = edt_updatequestion.getText().toString();


                WebserviceUpdatepost(stringUserId, stringFD_id, stringPostimage,Cropidnew, stringUserquestion);

            }
        });

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared selection is emptied before the picker opens, so the picker starts
                // with nothing selected.
                PosteditFlag = 1;
                CroplistuserPosteditAdapter.selectedListCrop.clear();
                Intent intent = new Intent(FarmerposteditActivity.this, AllcroplistuserposteditActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Builds a JSON body with the description, user id, image reference and crop ids, and POSTs it
     * with the post id as the FD_ID query parameter. The progress dialog shows only when a
     * connection is available; offline, just a toast appears. A ResponseCode of "0" opens the post
     * list and finishes this screen, any other code shows a toast, and a network error only closes
     * the dialog.
     */
    private void WebserviceUpdatepost(String stringUserId, String stringFD_id, String stringPostimage, String cropidnew, String stringUserquestion) {

        if (ConnectionDetector.getInstance(FarmerposteditActivity.this).isConnectionAvailable()) {

            pd.show();
            String    url = "https://backend.example/api/CD_Update?FD_ID=" + stringFD_id;
            System.out.println("Url Is :" + url);
            JSONObject json = new JSONObject();

            try{

                json.put("FD_DESCRIPTION", stringUserquestion);
                json.put("USER_ID", stringUserId);
                json.put("FD_IMAGE", stringPostimage);
                json.put("CROP_ID", cropidnew);
                System.out.println("Url Is :" + json);

            }catch (JSONException e){
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                    json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");

                        // The comparison ignores case, but "0" has no letters, so only the exact
                        // text "0" counts as success.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            Intent intent = new Intent(FarmerposteditActivity.this, MyallPostcActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            pd.dismiss();
                            Toast.makeText(FarmerposteditActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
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

        } else {
            Toast.makeText(FarmerposteditActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }



    private static void verifyLocationPermissions(Activity activity) {
        // Check if we have the SMS broadcast permission
        int smsPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (smsPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkAccesReadExternalStorage() {

        int hasReadExternalStorage = ContextCompat.checkSelfPermission(FarmerposteditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return hasReadExternalStorage == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Despite its name, this reports whether WRITE_EXTERNAL_STORAGE is granted.
     */
    private boolean ReadAccesReadExternalStorage() {

        int hasWriteExternalStorage = ContextCompat.checkSelfPermission(FarmerposteditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return hasWriteExternalStorage == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows and uploads the last cropped image; fails silently when none was picked
        try {

            // If no crop has run, requestFile is null and building the part throws
            // NullPointerException, so the steps below are skipped; the uri is turned into the
            // part's file name with uri + "".
            body = MultipartBody.Part.createFormData("image", uri + "", requestFile);
            img_userpostimage.setVisibility(View.VISIBLE);
            img_userpostimage.setImageBitmap(null);
            img_userpostimage.setImageDrawable(null);
            img_userpostimage.setImageURI(uri);
            // This must run after the part is built above, because webserviceUpload sends the body
            // field rather than a parameter.
            webserviceUpload(stringUserId);
            // Clearing the file makes a later resume without a new crop fail at the first step
            // instead of uploading the same image again.
            requestFile = null;
            Bitmap b = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);


        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and Base64-encodes it; the DEFAULT flag wraps
     * the output with line breaks.
     */
    public String getStringImage(Bitmap b) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        byte[] imageByte = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(imageByte, Base64.DEFAULT);

        return imageEncoded;
    }

    /**
     * Android delivers this result before onResume, so the uri and requestFile set in the crop
     * case are ready when onResume uploads them. A camera shot goes straight to cropping, and a
     * gallery pick is first copied into the temp file by newGalleryFile. A cancelled step leaves
     * the previous fields untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), FarmerposteditActivity.this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, FarmerposteditActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), FarmerposteditActivity.this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    uri = null;
                    // The temp file is the crop output here, so both the preview uri and the
                    // upload body point at the same file.
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
            default:
                break;
        }
    }

    // CAMERA METHODS
    private void prepareCamera() {
        Croperino.prepareCamera(FarmerposteditActivity.this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permissions and grantResults are parallel arrays read by index. For code 2 only a CAMERA
        // grant opens the camera, and for code 1 the chooser opens only when read and write are
        // both granted in the same result.
        if (requestCode == 2) {

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA)) {
                    // Check for granted
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        prepareCamera();
                    }
                }
            }
        } else if (requestCode == 1) {
            boolean readGranted = false;
            boolean writeGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];

                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Check for granted
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        readGranted = true;
                    }
                }

                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Check for granted
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        writeGranted = true;
                    }
                }
            }
            if (readGranted && writeGranted) {
                prepareChooser();
            }
        }
    }

    // GALLERY METHODS
    public void prepareChooser() {
        Croperino.selectImage(FarmerposteditActivity.this);
    }


    /**
     * Uploads the multipart image for the given user through Retrofit's editProfile call. When the
     * response code is "0", the returned ID becomes stringPostimage, which submit then sends as
     * FD_IMAGE. Every response and failure path closes the progress dialog. Offline, nothing is
     * sent and no message is shown.
     */
    private void webserviceUpload(String userId) {

        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(FarmerposteditActivity.this).isConnectionAvailable()) {
            pd.show();

            Call<ServiceResponse> myCall = apiService.editProfile(userId, body);
            myCall.enqueue(new retrofit2.Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse ser = response.body();

                        String responseMsg = ser.getResponseMessage();
                        String responseCode = ser.getResponseCode();
                        String responseBlock = ser.getID();

                        if (responseCode.equalsIgnoreCase("0")) {

                            pd.dismiss();
                            // A submit pressed after this point sends the new image reference,
                            // while one pressed during the upload sends the previous value.
                            stringPostimage = responseBlock;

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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled, by going back; the missing break has no effect because
        // it is the last case, and super is still called for every item.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
