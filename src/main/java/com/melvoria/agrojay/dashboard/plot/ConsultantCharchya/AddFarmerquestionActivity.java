/*
 * Lets a user write a question post, optionally attach a cropped photo from the camera or gallery,
 * upload that photo, and then pass the text, user id and uploaded image reference to
 * CropListActivity. onCreate reads the user id and wires the character counter, the post button
 * and the two image-source buttons. Photos go through Croperino: onActivityResult routes them
 * through cropping and builds a request body from the cropped temp file, and onResume then sends
 * it through webserviceUpload. A successful upload stores the returned ID under
 * "UERQUESTION_IMAGE" in shared preferences. The confirm dialog reads that key back when OK is
 * pressed, so the preference is the only link between the upload and the post.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFarmerquestionActivity extends AppCompatActivity {

    ActionBar actionBar;
    String currentDateandTime, userID;
    Validations validations;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView textViewCount;
    EditText edt_userQuestion;
    Button btn_postquestion;
    ImageView imageView;
    CardView cv_pickimage;
    LinearLayout linearlayout_takePick;
    /**
     * Set from the cropped temp file in onActivityResult and read in onResume for the preview and
     * the part's filename. Being static, it keeps its value across instances of this activity
     * until a new crop replaces it.
     */
    public static Uri uri;
    private static final int PERMISSION_REQUEST_CODE = 111;
    LinearLayout linearLayoutCamera, linearLayoutFromgallery;
    /**
     * Filled from the "UERQUESTION_IMAGE" preference only when the dialog's OK is pressed.
     */
    String QuestionImageUrl = "";
    /**
     * Built in onResume from requestFile and sent by webserviceUpload, which reads this field
     * rather than a parameter.
     */
    private MultipartBody.Part body;
    /**
     * Null until a crop succeeds, and set back to null once the upload is queued.
     */
    private RequestBody requestFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. From M the theme-aware getColor is used, on Lollipop the
        // older overload, and below Lollipop the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_farmerquestion);

        getSupportActionBar().setTitle(getResources().getString(R.string.create_post));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        // The cast needs left_arrow to be a bitmap resource. It is scaled to 25 by 25 pixels and
        // tinted black before becoming the Up indicator.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        //=================Actionbar title color===========
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        // The span runs from 0 to the full title length, so the whole title is drawn black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        // Captured once per creation, to the minute. It becomes part of the upload's form field
        // name, "image_" + userID + "_" + this value.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd_HHmm");
        currentDateandTime = formatDate.format(new Date());

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        // Read once here and reused for the upload call and as the "UserId" extra.
        userID = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        textViewCount = findViewById(R.id.tv_longinfo_count);
        cv_pickimage = findViewById(R.id.cv_pickimage);
        linearlayout_takePick = findViewById(R.id.linearlayout_takePick);
        edt_userQuestion = findViewById(R.id.edt_userQuestion);
        btn_postquestion = findViewById(R.id.btn_postquestion);
        imageView = findViewById(R.id.img);
        linearLayoutCamera = findViewById(R.id.linearlayout_fromcamera);
        linearLayoutFromgallery = findViewById(R.id.linearlayout_fromgallery);


        validations = new Validations();
        edt_userQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int longinfo = edt_userQuestion.getText().toString().length();
                textViewCount.setText(String.valueOf(longinfo));
                // The post button appears once the text exceeds 7 characters and is never hidden
                // again, even if the text shrinks. For example, 8 characters show the button, but
                // tapping it still hits the 60-character minimum in isVaild.
                if (String.valueOf(editable).length() > 7) {
                    btn_postquestion.setVisibility(View.VISIBLE);
                }
            }
        });

        // The file name is fixed when the screen is created, so every capture made on this screen
        // uses the same name. The CroperinoConfig instance is not kept; only the constructor call
        // matters here.
        String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
        String savePath = "/MikeLau/Pictures";
        String photoUri = "/sdcard/MikeLau/Pictures";
        new CroperinoConfig(filename, savePath, photoUri);
        CroperinoFileUtil.setupDirectory(AddFarmerquestionActivity.this);

        //========on button click click on post=========
        btn_postquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVaild()) {
                    AlertdialogForconfirmedPost();
                }
            }
        });

        //=====On camera image Click=======
        linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From M both storage permissions must already be granted. Otherwise a request is
                // made, and its result (code 2) opens the chooser instead of the camera directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                        Croperino.prepareCamera(AddFarmerquestionActivity.this);
                    } else {
                        verifyLocationPermissions(AddFarmerquestionActivity.this);
                    }
                } else {
                    Croperino.prepareCamera(AddFarmerquestionActivity.this);
                }
            }
        });


        // Follows the same permission path as the camera button, so without permission the user
        // also ends up at the chooser.
        linearLayoutFromgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                        Croperino.prepareGallery(AddFarmerquestionActivity.this);
                    } else {
                        verifyLocationPermissions(AddFarmerquestionActivity.this);
                    }
                } else {
                    Croperino.prepareGallery(AddFarmerquestionActivity.this);
                }
            }
        });
    }

    /**
     * The dialog is cancelable, so dismissing it without OK leaves the user on this screen with
     * their text intact. OK forwards three extras to CropListActivity and finishes this activity.
     */
    private void AlertdialogForconfirmedPost() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.user_krushicharchyapost);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        dialog.show();
        FancyButton btn_ok = (FancyButton) dialog.findViewById(R.id.btkrushipostDialogOk);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sharedPreferenceManager.connectDB();
                // Holds the ID saved by webserviceUpload. It is empty after a failed upload, and
                // it is whatever was stored earlier if the upload has not answered yet.
                QuestionImageUrl = sharedPreferenceManager.getString("UERQUESTION_IMAGE");
                sharedPreferenceManager.closeDB();

                String UserQuestion = edt_userQuestion.getText().toString();
                Intent i = new Intent(AddFarmerquestionActivity.this, CropListActivity.class);
                i.putExtra("UserQuestion", UserQuestion);
                i.putExtra("UserId", userID);
                i.putExtra("UserquestionUrl", QuestionImageUrl);
                startActivity(i);
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * A request is made only when a storage permission checked here is not granted. Its result
     * arrives with request code 2, which opens the chooser once both storage permissions are granted.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Despite its name, this checks WRITE_EXTERNAL_STORAGE. The camera and gallery buttons need
     * both this and the read check to return true.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The blank check runs first, then the raw length including spaces. For example, 59 characters
     * are rejected with the minimum-length message and 60 pass.
     */
    public boolean isVaild() {
        String userQuestion = edt_userQuestion.getText().toString();
        if (validations.isBlank(edt_userQuestion)) {
            Toast.makeText(AddFarmerquestionActivity.this, getResources().getString(R.string.please_write_post), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (userQuestion.length() < 60) {
            Toast.makeText(AddFarmerquestionActivity.this, getResources().getString(R.string.please_write_post_minimunmcha), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first. Until a crop result has set requestFile,
            // OkHttp rejects the null body with NullPointerException. The catch below then skips
            // the preview and the upload. requestFile is cleared once the upload is queued, so
            // later resumes do not repeat it.
            body = MultipartBody.Part.createFormData("image_" + userID + "_" + currentDateandTime, "" + uri, requestFile);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageURI(uri);
            cv_pickimage.setVisibility(View.GONE);
            linearlayout_takePick.setVisibility(View.GONE);
            webserviceUpload(userID);
            requestFile = null;
            // Shows the please-wait toast one second after the upload is queued. mHandler is
            // created with the activity on the main thread, so the runnable runs there.
            mHandler.postDelayed(mUpdateTimeTask, 1000);
            MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to JPEG at quality 80 and encodes with Base64.DEFAULT, which inserts line breaks
     * into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Android calls this before onResume, which is why the upload in onResume sees the
        // requestFile set by a crop. A non-OK result in any case leaves uri and requestFile
        // unchanged.
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), AddFarmerquestionActivity.this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick is first copied into Croperino's temp file, so both the
                    // camera and gallery paths crop the same file.
                    CroperinoFileUtil.newGalleryFile(i, AddFarmerquestionActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), AddFarmerquestionActivity.this, true, 0, 0, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    // The cropped temp file itself becomes the request body, typed
                    // multipart/form-data.
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the permission callback, when CAMERA is granted under request code 2.
     */
    private void prepareCamera() {
        Croperino.prepareCamera(AddFarmerquestionActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 opens the camera if CAMERA is among the granted results. Codes 1 and 2 open the
        // chooser only when both storage permissions are granted.
        if (requestCode == 2) {
            // permissions[i] and grantResults[i] describe the same permission, so both arrays are
            // walked with one index.
            for (int i = 0; i < permissions.length; i++) {
                String per = permissions[i];
                int res = grantResults[i];
                if (per.equals(Manifest.permission.CAMERA) && res == PackageManager.PERMISSION_GRANTED) {
                    prepareCamera();
                }
            }
        }
        if (requestCode == 1 || requestCode == 2) {
            boolean readPermission = false;
            boolean writePermission = false;
            for (int i = 0; i < permissions.length; i++) {
                String per = permissions[i];
                int res = grantResults[i];
                if (per.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && res == PackageManager.PERMISSION_GRANTED) {
                    readPermission = true;
                }
                if (per.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && res == PackageManager.PERMISSION_GRANTED) {
                    writePermission = true;
                }
            }
            if (readPermission && writePermission) {
                prepareChooser();
            }
        }
    }

    /**
     * Opens Croperino's own image-source selection rather than going straight to the camera or the
     * gallery.
     */
    public void prepareChooser() {
        Croperino.selectImage(AddFarmerquestionActivity.this);
    }

    //=====webservice upload Image Url ======
    private void webserviceUpload(final String userid) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(AddFarmerquestionActivity.this).isConnectionAvailable()) {

            Call<ServiceResponse> call = apiService.editProfile(userid, body);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse imgres = response.body();
                        imgres.getResponseMessage();
                        String Responsecode = imgres.getResponseCode();
                        String ImageUrl = imgres.getID();

                        // Only response code "0" stores the returned ID. Any other code leaves the
                        // earlier preference value in place.
                        if (Responsecode.equalsIgnoreCase("0")) {
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("UERQUESTION_IMAGE", ImageUrl);
                            sharedPreferenceManager.closeDB();
                            Log.d("Image", ImageUrl);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // A transport failure stores an empty string, so a later post carries no image
                    // reference.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("UERQUESTION_IMAGE", "");
                    sharedPreferenceManager.closeDB();
                    Toast.makeText(AddFarmerquestionActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            Toast.makeText(AddFarmerquestionActivity.this, AddFarmerquestionActivity.this.getResources().getString(R.string.please_wait_upload_photo), Toast.LENGTH_LONG).show();
        }
    };
    private Handler mHandler = new Handler();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button is routed through onBackPressed, so Up and Back both end with
                // finish().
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
