/*
 * Screen where a user writes a question, may attach a cropped photo, and after confirming in a
 * dialog passes the text and user id on to CroplistActivity. onCreate styles the action bar, reads
 * the stored user id, and wires the character counter, the post button and the camera and gallery
 * pickers. The ImagePicker crop callbacks store the cropped image's URI in ImageUri. onResume then
 * decodes that URI, Base64-encodes it and saves it in shared preferences under "PostImage".
 * onActivityResult hands every result to the ImagePicker before handling Croperino request codes 1
 * to 3, and onRequestPermissionsResult reacts to request codes 1 and 2.
 */
package com.melvoria.agrojay.dashboard.Krushichat;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.WindowManager;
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

import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.CroplistActivity;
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
import retrofit2.Response;


public class KrushicharQuestionAnswerActivity extends AppCompatActivity {
    ActionBar actionBar;
    LinearLayout linearlayout_takePick;
    EditText edt_userQuestion;
    String userID;
    SharedPreferenceManager sharedPreferenceManager;
    Button btn_postquestion;
    String QuestionImageUrl = "";
    /**
     * Set only when a Croperino crop returns with request code 3; it points at the Croperino temp
     * file.
     */
    public static Uri uri;
    String currentDateandTime;

    private static final int PERMISSION_REQUEST_CODE = 111;
    private MultipartBody.Part body;
    private RequestBody requestFile;
    AppCompatTextView textViewCount;
    CardView cv_pickimage;
    Validations validations;
    ImagePicker imagePicker;
    private Handler mHandler = new Handler();
    /**
     * Null until a crop callback fires; onResume reads it on every resume and catches the
     * NullPointerException as well as IOException.
     */
    public Uri ImageUri;
    /**
     * Holds the cropped file's path after a crop callback, then is replaced in onResume by the
     * Base64 JPEG text of the same image.
     */
    String PostImage = "";
    public Bitmap bitmap = null;
    ImageView imageView;
    LinearLayout  linearLayoutFromgallery, linearLayoutCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two-argument getColor with a theme exists only from API 23, so API 21 and 22 use the
        // older form, and earlier versions leave the status bar colour unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krushichar_question_answer);

        //title of Actionbar
        getSupportActionBar().setTitle(getResources().getString(R.string.create_post));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast needs left_arrow to decode as a BitmapDrawable, because a vector drawable would
        // throw ClassCastException; the bitmap is scaled to 25x25 pixels and tinted black so it
        // shows on the white bar.
        Drawable icon_back = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap_back = ((BitmapDrawable) icon_back).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap_back, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        // The span covers the whole title, from 0 to its length, so every character is drawn black
        // against the white background.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        // Formats the current time to the minute as year, month and day digits, an underscore,
        // then hours and minutes.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmm");
        currentDateandTime = sdf.format(new Date());

        sharedPreferenceManager = new SharedPreferenceManager(this);

        imagePicker = new ImagePicker();
        imagePicker.setTitle(getResources().getString(R.string.app_name));
        imagePicker.setCropImage(true);

        // Reads are bracketed by connectDB and closeDB; onResume and webserviceUpload follow the
        // same open, access, close order.
        sharedPreferenceManager.connectDB();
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

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        edt_userQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int charcterCount = edt_userQuestion.getText().toString().length();
                textViewCount.setText(String.valueOf(charcterCount));

                if (String.valueOf(s).length() > 7) {
                    btn_postquestion.setVisibility(View.VISIBLE);

                }
            }
        });

        // Sets Croperino's output file name, stamped with the current millisecond time, and its
        // folders, then prepares the directory before any Croperino result (codes 1 to 3) can
        // reach onActivityResult.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JaneDoe/Pictures",
                "/sdcard/JaneDoe/Pictures");
        CroperinoFileUtil.setupDirectory(KrushicharQuestionAnswerActivity.this);

        btn_postquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Only a question that passes isVaild opens the confirmation dialog; invalid
                  // input just produces a toast.
                  if (isVaild()) {
                      AlertdialogForconfirmedPost();

                  }
            }
        });

        linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 both storage permissions must already be granted before the camera
                // opens; otherwise a permission request goes out with code 2. Older versions grant
                // permissions at install, so the camera starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                        startCamera();
                    } else {
                        verifyLocationPermissions(KrushicharQuestionAnswerActivity.this);
                    }
                } else {
                    startCamera();
                }
            }
        });

        linearLayoutFromgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission gate as the camera option, but it opens the ImagePicker chooser
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                        startChooser();
                    } else {
                        verifyLocationPermissions(KrushicharQuestionAnswerActivity.this);
                    }
                } else {
                    startChooser();
                }
            }
        });
    }

    /**
     * Cropping is on because of setCropImage(true), so onCropImage carries the result. The path in
     * PostImage feeds the Glide preview, and the URI in ImageUri is what onResume later decodes.
     * onPickImage does nothing because only the cropped image is used.
     */
    private void startCamera() {
        imagePicker.startCamera(KrushicharQuestionAnswerActivity.this, new ImagePicker.Callback() {

            @Override
            public void onPickImage(Uri imageUri) {
            }

            @Override
            public void onCropImage(Uri imageUri) {

                PostImage = imageUri.getPath();

                Glide.with(KrushicharQuestionAnswerActivity.this).load(PostImage).placeholder(getResources().getDrawable(R.drawable.splash_battuk)).into(imageView);

                ImageUri = imageUri;
                System.out.println("IMAGESURI" + PostImage);
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // Cropping uses a single-touch rectangle with no guidelines.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                ;
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            }
        });
    }

    /**
     * Shows a cancelable confirmation dialog. Its OK button reads the question text at the moment
     * it is tapped, starts CroplistActivity with the extras "UserQuestion" and "UserId", and then
     * dismisses the dialog. The image travels separately through the "PostImage" preference.
     */
    private void AlertdialogForconfirmedPost() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.user_krushicharchyapost);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);

        dialog.show();

        final FancyButton btn_post = dialog.findViewById(R.id.btkrushipostDialogOk);

        /*
         *Redirect to crop Activity
         * */
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = edt_userQuestion.getText().toString();

                Intent croplist = new Intent(KrushicharQuestionAnswerActivity.this, CroplistActivity.class);
                croplist.putExtra("UserQuestion", question);
                croplist.putExtra("UserId", userID);
                startActivity(croplist);
                dialog.dismiss();
            }
        });

    }

    /**
     * When the checked permission is not granted, the storage permission set from IConstant is
     * requested with code 2, whose result lands in the code 2 branch of
     * onRequestPermissionsResult.
     */
    private static void verifyLocationPermissions(Activity acivity) {
        int callphone = ActivityCompat.checkSelfPermission(acivity, Manifest.permission.BROADCAST_SMS);
        if (!(callphone == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(acivity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkAccesReadExternalStorage()
    {
        int result = ContextCompat.checkSelfPermission(KrushicharQuestionAnswerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Despite its name, returns true only when WRITE_EXTERNAL_STORAGE is granted.
     */
    private boolean ReadAccesReadExternalStorage()
    {
        int result = ContextCompat.checkSelfPermission(KrushicharQuestionAnswerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    //check validations
    public boolean isVaild() {
        // Only the first failing rule is reported. Blank text shows one toast; otherwise text
        // shorter than 40 characters shows the minimum-length toast, so 39 characters fail and 40
        // pass.
        boolean isAllValid = true;
        String question = edt_userQuestion.getText().toString();

        if (validations.isBlank(edt_userQuestion)) {
            isAllValid = false;
            Toast.makeText(this, getResources().getString(R.string.please_write_post), Toast.LENGTH_SHORT).show();
        } else if (question.length() < 40) {
            isAllValid = false;
            Toast.makeText(this, getResources().getString(R.string.please_write_post_minimunmcha), Toast.LENGTH_SHORT).show();

        }
        return isAllValid;
    }

    @Override
    public void onResume() {
        // onActivityResult is delivered before onResume, so a crop that just finished has already
        // set ImageUri by the time this runs. Each resume re-decodes the image and overwrites the
        // "PostImage" preference.
        super.onResume();
        try {
            bitmap = null;
            imageView.setImageURI(ImageUri);
            // If decoding throws, PostImage keeps its earlier value and the preference is not
            // written, because the exception skips the rest of the try block.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri);
            PostImage = null;
            PostImage = getStringImage(bitmap);
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("PostImage", PostImage);
            sharedPreferenceManager.closeDB();
            System.out.println("PostImage" + PostImage);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 80 and Base64-encodes the bytes. Base64.DEFAULT
     * inserts line breaks into the output. A null bitmap throws NullPointerException, which
     * onResume catches.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /*
     *  Here check which type of file selected,and check which activity is come from
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ImagePicker sees every result first so its camera, chooser and crop callbacks can
        // run; the switch below handles only Croperino's codes and ignores results that are not
        // RESULT_OK.
        imagePicker.onActivityResult(KrushicharQuestionAnswerActivity.this, requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 is a camera capture, so the temp file is sent straight to cropping.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;
            // Code 2 is a gallery pick, so the chosen image is first written into Croperino's temp
            // file and then cropped.
            case 2:

                if (resultCode == Activity.RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, KrushicharQuestionAnswerActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;
            // Code 3 is a finished crop; both the static uri and the multipart request body are
            // built from the cropped temp file.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());

                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
        }
    }

    /**
     * Called only from the code 2 permission branch once CAMERA is granted.
     */
    private void prepareCamera() {
        Croperino.prepareCamera(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.CAMERA) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    prepareCamera();
                }
            }
        } else if (requestCode == 1) {
            boolean mStoragePermissionGranted = false;
            boolean mReadPermissionGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED)
                    mReadPermissionGranted = true;

                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED)
                    mStoragePermissionGranted = true;

            }

            if (mReadPermissionGranted && mStoragePermissionGranted) {
                prepareChooser();
            }

        }
    }

    /**
     * Opens Croperino's image selection, whose results come back through onActivityResult codes 1
     * and 2.
     */
    public void prepareChooser() {
        Croperino.selectImage(this);
    }

    /**
     * Sends body through editProfile only when a connection is available; with no connection
     * nothing is sent and nothing is reported.
     */
    private void webserviceUpload(String userid) {
        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(KrushicharQuestionAnswerActivity.this).isConnectionAvailable()) {
            Call<ServiceResponse> call = apiService.editProfile(userid, body);

            call.enqueue(new retrofit2.Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // Only a successful HTTP response with response code "0" stores the returned
                    // ID under "UERQUESTION_IMAGE". Other codes, error responses and failures are
                    // ignored silently.
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String message = serviceResponse.getResponseMessage();
                        String responseCode = serviceResponse.getResponseCode();
                        String Image = serviceResponse.getID();

                        if (responseCode.equalsIgnoreCase("0")) {
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("UERQUESTION_IMAGE", Image);
                            sharedPreferenceManager.closeDB();

                            Log.d("Image", Image);
                        }


                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {

                }
            });
        }
    }

    //handle the toolbar back arrow

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the system back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //overriding the onbackpressed method
    @Override
    public void onBackPressed() {
        // Leaves this screen, and any unsent question text is discarded.
        super.onBackPressed();
        finish();
    }

    /**
     * Shows the wait-for-upload message as a long toast each time it runs.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            Toast.makeText(KrushicharQuestionAnswerActivity.this, getResources().getString(R.string.please_wait_upload_photo),
                    Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Mirrors startCamera, but lets the user choose the image source. The crop callback likewise
     * sets PostImage for the preview and ImageUri for onResume.
     */
    private void startChooser() {
        imagePicker.startChooser(KrushicharQuestionAnswerActivity.this, new ImagePicker.Callback() {

            @Override
            public void onPickImage(Uri imageUri) {
             }

            @Override
            public void onCropImage(Uri imageUri) {

                PostImage = imageUri.getPath();

                Glide.with(KrushicharQuestionAnswerActivity.this).load(PostImage).placeholder(getResources().getDrawable(R.drawable.splash_battuk)).into(imageView);

                ImageUri = imageUri;
                System.out.println("IMAGESURI" + PostImage);
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // Uses the same crop settings as the camera flow, so images from either source are
                // cropped alike.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                ;
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            }
        });
    }

}
