/*
 * Lets a consultant edit one of their blog posts. The post's current values arrive as intent
 * extras, fill the title, detail and reference fields, and its image loads through Picasso.
 * Tapping the image area checks connectivity and storage permission, then runs Croperino's camera
 * or gallery step followed by its cropper. onActivityResult stores the cropped file in the static
 * uri, and onResume shows it and replaces stringEditedImage with its Base64 JPEG text. The update
 * button validates, collects the fields and POSTs them with TASK EDIT and the stored consultant
 * id, returning to the dashboard when ResponseCode is 0.
 */
package com.melvoria.agrojay.consultantDashboard.blog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class EditWritenBlogActivity extends AppCompatActivity {

    ProgressBar progressBar;
    AppCompatEditText editTextBlogTitle, editTextBlogHeadline, editTextBlogDetail, editTextBlogRefferenceLink;
    RelativeLayout relativeLayoutChangeImage;
    AppCompatImageView imageViewBlogImage;
    Validations validations;
    AppCompatTextView textViewUpdateBlogButton;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar actionBar;
    /**
     * Static so the cropped image survives this activity being recreated while the camera, gallery
     * or cropper is in front. It is cleared after a successful update, and when the screen is left
     * with Back, so the next edit screen does not pick up an old crop.
     */
    public static Uri uri;

    /**
     * Filled from intent extras in onCreate. A missing extra makes getStringExtra return null,
     * which replaces the empty default.
     */
    String stringBlogId = "",
            stringBlogTitle = "",
            stringBlogshrotDesc = "",
            stringBlogLongDesc = "",
            stringBlogRefarance = "",
            stringBlogImage = "",
            stringBlogAuthor = "",
            stringCallingAdapter = "";
    /**
     * stringTaskEDIT is the TASK value sent with every update. stringAuthorID is read from
     * preferences in onCreate and sent as AUTHOR_ID in place of the intent's AUTHOR_ID extra.
     */
    private String stringTaskEDIT = "EDIT", stringAuthorID = "";
    /*Edited values*/
    String stringEditedImage = "",
            stringEditedBlogTitle = "",
            stringEditedShortHeadline = "",
            stringEditedDescription = "",
            stringRefferenceLink = "";

    /*To set action bar title colour*/
    private void setActionbarTextColor(ActionBar ActBar, int color) {
        // Rebuilds the current title as a Spannable coloured across its whole length, so it only
        // works after a title has been set. A null title would throw here.
        String title = ActBar.getTitle().toString();
        Spannable spannablesTitle = new SpannableString(title);
        spannablesTitle.setSpan(new ForegroundColorSpan(color), 0, spannablesTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ActBar.setTitle(spannablesTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_writen_blog);

        //noinspection ConstantConditions
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.update_blog));
        // Called after setTitle so the black span covers the update_blog text.
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(0);

        // Creates sharedPreferenceManager and finds the views before any of them is used below.
        initialization();
        sharedPreferenceManager.connectDB();
        // The signed-in consultant's id, sent as AUTHOR_ID when the post is updated.
        stringAuthorID = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        Intent intent = getIntent();
        stringBlogId = intent.getStringExtra("BLOG_ID");
        stringBlogTitle = intent.getStringExtra("BLOG_TITLE");
        stringBlogshrotDesc = intent.getStringExtra("BLOG_SHORT");
        stringBlogLongDesc = intent.getStringExtra("BLOG");
        stringBlogRefarance = intent.getStringExtra("REFERENCE");
        stringBlogImage = intent.getStringExtra("BLOG_IMAGE");
        stringBlogAuthor = intent.getStringExtra("AUTHOR_ID");
        stringCallingAdapter = intent.getStringExtra("AdapterName");
        // Until a new image is cropped, the post goes back with the image string it arrived with.
        // onResume replaces it with Base64 data once uri is set.
        stringEditedImage = stringBlogImage;
        // BLOG_SHORT has no field on this screen, so the received value is posted back unchanged.
        stringEditedShortHeadline = stringBlogshrotDesc;
        editTextBlogTitle.setText(stringBlogTitle);
        editTextBlogDetail.setText(stringBlogLongDesc);
        editTextBlogRefferenceLink.setText(stringBlogRefarance);
        // Loading is asynchronous, so the catch covers only exceptions thrown while the request is
        // set up. In that case the crop_need drawable is loaded instead.
        try {
            Picasso.with(this)
                    .load(stringBlogImage)
                    .placeholder(R.drawable.crop_need)
                    .into(imageViewBlogImage);
        } catch (Exception e) {
            Picasso.with(this)
                    .load(R.drawable.crop_need)
                    .placeholder(R.drawable.crop_need)
                    .into(imageViewBlogImage);
            e.printStackTrace();
        }
        clickListener();
    }

    /**
     * Checks the title first, then the detail, and stops at the first one that validations reports
     * as blank. That field gets focus and an error message. The reference link may be left empty.
     */
    private boolean isValid() {
        if (validations.isBlank(editTextBlogTitle)) {
            editTextBlogTitle.requestFocus();
            editTextBlogTitle.setError(getResources().getString(R.string.ENTER_BLOG_TITLE));
            return false;
        } else if (validations.isBlank(editTextBlogDetail)) {
            editTextBlogDetail.setError(getResources().getString(R.string.ENTER_BLOG_DESC));
            editTextBlogDetail.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reads the three editable fields into the values the update call sends. The image and short
     * headline are set elsewhere.
     */
    private void getData() {
        stringEditedBlogTitle = editTextBlogTitle.getText().toString();
        stringEditedDescription = editTextBlogDetail.getText().toString();
        stringRefferenceLink = editTextBlogRefferenceLink.getText().toString();
    }

    private void clickListener() {
        /*To Post blog to server*/
        textViewUpdateBlogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                if (isValid()) {
                    getData();
                    // Sends the original BLOG_ID with the edited values. The image is either the
                    // string received in onCreate or the Base64 crop produced in onResume.
                    webservicePostConsultantBlog(
                            stringBlogId,
                            stringEditedBlogTitle,
                            stringEditedShortHeadline,
                            stringEditedDescription,
                            stringEditedImage,
                            stringRefferenceLink,
                            stringAuthorID,
                            stringTaskEDIT);
                }
            }
        });
        // Built once when onCreate sets up the listeners, so every crop in this activity's life
        // uses the same timestamp-based name.
        String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";
        String publicPictures = "/ImageCrop/Pictures";
        String privatePictures = "/sdcard/ImageCrop/Pictures";

        CroperinoConfig config = new CroperinoConfig(imageName, publicPictures, privatePictures);
        // Prepares Croperino's directory before any image can be picked.
        CroperinoFileUtil.setupDirectory(this);


        /*To upadte image*/
        relativeLayoutChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the image needs both a connection and storage permission. When
                // verifyStoragePermissions returns false, the chooser opens only later, from
                // request code 1 in onRequestPermissionsResult.
                if (ConnectionDetector.getInstance(EditWritenBlogActivity.this).isConnectionAvailable()) {
                    if (CroperinoFileUtil.verifyStoragePermissions(EditWritenBlogActivity.this)) {
                        prepareChooser();
                    }
                } else {
                    Toast.makeText(EditWritenBlogActivity.this,
                            getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so the body uses the values passed in.
     * On ResponseCode 0 it shows a toast, clears uri and brings the dashboard forward. Any other
     * code, a parse failure or a Volley error is only logged, and the user stays on this screen
     * with no message.
     */
    private void webservicePostConsultantBlog(String blogId,
                                              String blogTitle,
                                              String blogShortDesc,
                                              String blogLongDesc,
                                              String stringEditedImage,
                                              String blogRefarance,
                                              String stringAuthorID,
                                              String stringTaskEDIT) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String URL = "https://blogapi.example/api/GetBlog";

            JSONObject paramsIDs = new JSONObject();
            try {
                // On Android's JSONObject, putting a null value removes the key. A missing intent
                // extra such as BLOG_ID is therefore left out of the body, not sent as null.
                paramsIDs.put("BLOG_ID", blogId);
                paramsIDs.put("BLOG_TITLE", blogTitle);
                paramsIDs.put("BLOG_SHORT", blogShortDesc);
                paramsIDs.put("BLOG", blogLongDesc);
                paramsIDs.put("BLOG_IMAGE", stringEditedImage);
                paramsIDs.put("REFERENCE", blogRefarance);
                paramsIDs.put("AUTHOR_ID", stringAuthorID);
                paramsIDs.put("TASK", stringTaskEDIT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, paramsIDs,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String Code = response.getString("ResponseCode");
                                // The value is discarded. The call makes a reply without
                                // ResponseMessage throw and skip the success path.
                                response.getString("ResponseMessage");
                                if (Code.equalsIgnoreCase("0")) {
                                    Toast.makeText(EditWritenBlogActivity.this, getResources().getString(R.string.blog_updated_successfully), Toast.LENGTH_SHORT).show();
                                    uri = null;
                                    Intent intent = new Intent(EditWritenBlogActivity.this, ConsultantDashboardActivity.class);
                                    // If a dashboard is already in the task, CLEAR_TOP with
                                    // SINGLE_TOP reuses it and finishes the activities above it,
                                    // this one included, instead of stacking a new dashboard.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.NO_INTERNET),Toast.LENGTH_SHORT).show();
        }
    }


    public void prepareChooser() {
        // The outcome comes back to onActivityResult as REQUEST_TAKE_PHOTO or REQUEST_PICK_FILE.
        Croperino.selectImage(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean cameraPermission = false, readExternalFile = false, writeExternalFile = false;

        // Code 1 opens the chooser only when both read and write storage are granted in this
        // result. Code 2 opens the camera once CAMERA is granted. Any other code is ignored.
        switch (requestCode) {
            case 1:
                // An interrupted request delivers empty arrays. The loop then does nothing and no
                // chooser opens.
                for (int i = 0; i < permissions.length; i++) {
                    String per = permissions[i];
                    int result = grantResults[i];

                    if (per.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            readExternalFile = true;
                        }
                    } else if (per.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            writeExternalFile = true;
                        }
                    }
                }
                if (readExternalFile && writeExternalFile) {
                    prepareChooser();
                }
                break;
            case 2:
                for (int i = 0; i < permissions.length; i++) {
                    String per = permissions[i];
                    int result = grantResults[i];

                    if (per.equals(Manifest.permission.CAMERA)) {
                        // The camera opens at the moment the grant is seen, inside the loop, not
                        // after it.
                        cameraPermission = result == PackageManager.PERMISSION_GRANTED;

                        if (cameraPermission) {
                            prepareCamera();
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go on to the cropper through Croperino's temp file. Only
        // a successful crop changes uri, so cancelling any step keeps the previous crop.
        switch (requestCode) {
            /*Photo taken with the camera*/
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true,
                            0, 0, 0, 0);
                }
                break;
            /*Image picked from the gallery*/
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this,
                            true, 0, 0, 0, 0);
                }
                break;
            /*Cropping finished*/
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    /*Uri is to get the cropped uri*/
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                }
                break;
        }
    }

    private void prepareCamera() {
        Croperino.prepareCamera(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first one after onCreate. While uri is null the
            // bitmap read fails with the caught NullPointerException, so stringEditedImage keeps
            // its earlier value. Each later resume re-encodes the same crop.
            imageViewBlogImage.setImageURI(uri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditWritenBlogActivity.this.getContentResolver(), uri);
            stringEditedImage = getStringImage(bitmap);
        }catch (IOException e){
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 80 and returns the bytes as Base64 text.
     * Base64.DEFAULT inserts line breaks every 76 characters, and those stay in the BLOG_IMAGE
     * value.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /*Initialization*/
    private void initialization() {
        editTextBlogTitle = (AppCompatEditText) findViewById(R.id.etEditWriteBlogBlogTitle);
        editTextBlogDetail = (AppCompatEditText) findViewById(R.id.etEditWriteBlogBlogDesc);
        editTextBlogRefferenceLink = (AppCompatEditText) findViewById(R.id.etEditWriteBlogBlogReference);
        relativeLayoutChangeImage = (RelativeLayout) findViewById(R.id.rlEditWriteBlogUpdateImage);
        imageViewBlogImage = (AppCompatImageView) findViewById(R.id.ivEditWriteBlogImage);
        validations = new Validations();
        textViewUpdateBlogButton = (AppCompatTextView) findViewById(R.id.tvEditWriteBlogPostBlog);
        sharedPreferenceManager = new SharedPreferenceManager(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow goes through onBackPressed, so it also resets uri.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        uri = null;
        super.onBackPressed();
        finish();
    }
}
