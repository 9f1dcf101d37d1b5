/*
 * Lets a signed-in consultant edit a saved profile and send it to the server. onCreate reads the
 * saved values through SharedPreferenceManager into the form. It fills the district and taluka
 * spinners from the local DataSourceDistrict and DataSourceTaluka tables and the crop-group
 * spinner from a Retrofit call, and spinner listeners keep the chosen ids in the stringEditable
 * fields. On update, getData copies the text fields and isValid checks them. webserviceUpload then
 * sends the photo prepared by onActivityResult and onResume, and webserviceRegisterAlreadyRegister
 * posts the profile as JSON through Volley, writing a successful reply back to preferences before
 * opening the dashboard.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.ConsultantLogin;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.helper.multiSpinner.KeyPairBoolData;
import com.melvoria.agrojay.helper.multiSpinner.MultiSpinnerSearch;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps three sets of state side by side: the form widgets, the values read from preferences at
 * start (the fields ending in Sh), and the values to send (the stringEditable fields). getData and
 * the spinner listeners fill the last set, and the upload callbacks read it when they build the
 * request.
 */
public class ConsultantProfileActivity extends AppCompatActivity{
    /**
     * Holds the cropped image file. onActivityResult sets it after a successful crop, and onCreate
     * resets it to null. Because it is static, it is one value shared by every instance of this
     * activity.
     */
    public static Uri uri = null;
    ActionBar actionBar;
    /*** DECLARE BUTTON ***/
    AppCompatButton buttonUpdate;
    CircleImageView imageViewProfile;
    /**
     * Shows the follower count from the C_FOLLOWER preference after the followers label. onCreate
     * sets its text, and no listener is attached to it here.
     */
    Button btnConsultantProfilefollower;
    /*** DECLARE SPINNER ***/
    AppCompatSpinner spinnerDistrict;
    AppCompatSpinner spinnerTaluka;
    AppCompatSpinner spinnerCropGroup;
    /*** DECLARE EditText ***/
    AppCompatEditText editTextName;
    AppCompatEditText editTextMobileNo;
    AppCompatEditText editTextMobileNoOptional;
    AppCompatEditText editTextEmailOptional;
    AppCompatEditText editTextEducation;
    AppCompatEditText editTextExperience;
    AppCompatEditText editTextAddress;
    Validations validations;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Live character count of the about text; the TextWatcher on editTextAboutConsultant updates
     * it on each edit.
     */
    AppCompatTextView textViewLongdesccount;
    /**
     * Shows the saved taluka's name, found by matching TALUKA_ID in spinnerData, and later the
     * name of the taluka picked in the spinner.
     */
    AppCompatTextView textViewTalukaName;
    /**
     * Shows the saved district's name, found in spinnerData by comparing each local district id
     * with DISTRICT_ID.
     */
    AppCompatTextView textViewDistrictName;
    /**
     * Displays the farming-type text as read from preferences. It is set once in onCreate and is
     * not updated when the multi-select changes.
     */
    AppCompatTextView textViewFarmType;
    /**
     * Short self-description field. isValid requires at least 160 characters here, and a
     * TextWatcher mirrors its length into textViewShortcount.
     */
    AppCompatEditText etBecomeConsultantAboutMeshortDescription;
    AppCompatTextView textViewShortcount;
    /**
     * Shows the title of the crop group whose id equals the saved C_CROPGROUP_ID, set once the
     * crop-group list arrives from the server.
     */
    AppCompatTextView textViewCropgroupname;
    AppCompatEditText editTextCompanyName;
    AppCompatEditText editTextWebsiteLink;
    AppCompatEditText editTextYoutubeLink;
    AppCompatEditText editTextFacebookLink;
    AppCompatEditText editTextAboutConsultant;

    /*****************   Image Uplode *****************************/
    String currentDateandTime;
    /**
     * Request code passed by requestPermission when asking for both storage permissions.
     */
    private final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Comma-joined farming types. It starts as the text "null", is replaced by the FARMTYPE
     * preference in onCreate and by the multi-select callback, and isValid rejects null, the text
     * "null" and an empty string.
     */
    public String stringFarmingType = "null";
    ArrayAdapter<String> arrayAdapterDistrict;
    ArrayAdapter<String> arrayAdapterTaluka;
    ArrayAdapter<String> arrayAdapterCropgroup;
    private TransparentProgressDialog pd;
    /**
     * Follower count read from preferences. An empty value is shown as 0 on the follower button.
     */
    public String Myfollower;
    /**
     * District records read only to work out the spinner position of the saved district id.
     */
    ArrayList<SimDistrict> arrayListDistrictForPostion = new ArrayList<>();
    /**
     * District ids with the select-district hint at index 0, so an id's index here equals its
     * position in spinnerDistrict.
     */
    ArrayList<String> stringArrayListDistrictForPostion = new ArrayList<>();
    /**
     * Saved PIN. getData copies it unchanged into stringEditablePin, so the form never edits it.
     */
    String stringPinSh = "";
    String stringConsultantIdSh = "";
    String stringCNameSh = "";
    String stringMobNoSh = "";
    String stringMobNoOptionalSh = "";
    String stringEmailSh = "";
    String stringAddressSh = "";
    String stringDistrictIdSh = "";
    String stringTalukaIdSh = "";
    String stringCropGroupIdSh = "";
    String stringStatusSh = "";
    String stringRegDateSh = "";
    String stringCDetailsSh = "";
    String stringExperienceSh = "";
    String stringEducationSh = "";
    String stringPhotoSh = "";
    String stringYoutubeLinkSh = "";
    String stringFbLinkSh = "";
    String stringWebsiteSh = "";
    /**
     * Photo value sent with the profile. It is seeded from the saved photo and replaced by the id
     * returned from a successful photo upload.
     */
    String stringEditedPhoto = "";
    String stringEditableName = "";
    String stringEditableMobileNo = "";
    String stringEditableMobileNo1 = "";
    String stringEditableEmailId = "";
    String stringEditableEducation = "";
    String stringEditableExperience = "";
    /**
     * District id to send. It is seeded from the saved DISTRICT_ID, so it is sent unchanged unless
     * a real district is picked in the spinner.
     */
    String stringEditableDistrictId = "";
    String stringEditableTalukaId = "";
    String stringEditableAddress = "";
    String stringEditableCropGroupId = "";
    String stringEditableAboutUs = "";
    String stringEditableFacebookLink = "";
    String stringEditableWebsiteLink = "";
    String stringEditableYoutubeLink = "";
    String stringEditablePin = "";
    /**
     * Spinner position of the saved crop group, found with indexOf on the crop-group id list; it
     * is -1 when the saved id is not in the list.
     */
    int intCropGroupIdByPosition;
    /**
     * Spinner position of the saved district, found with indexOf; it is -1 when the saved id is
     * not in the local table.
     */
    int intDistrictIdByPostion;
    /**
     * Position of the saved taluka within the saved district's list. The district listener applies
     * it only while that same district is selected.
     */
    int talukaPosition;
    /**
     * Talukas of the saved district, used only to compute talukaPosition and the saved taluka's
     * name.
     */
    ArrayList<SimTaluka> arrayListTalukaByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListTalukaByPosition = new ArrayList<>();
    ArrayList<SimDistrict> arrayListDistrict = new ArrayList<>();
    ArrayList<String> stringArrayListDistrict = new ArrayList<>();
    /**
     * Talukas of the district currently picked. The taluka listener indexes this list with the
     * spinner position minus one.
     */
    ArrayList<SimTaluka> arrayListTaluka = new ArrayList<>();
    ArrayList<String> stringArrayListTaluka = new ArrayList<>();
    /**
     * Multi-select spinner for farming type, configured in spinnerSelect.
     */
    private MultiSpinnerSearch searchSpinner;
    /**
     * Page number and page size for the crop-group request, set to 1 and 2000 in onCreate. Being
     * static, they are shared by every instance.
     */
    private static int intValue;
    private static int intLoadLimit;
    String stringUserId = "";
    String stringCompanyNameSh = "";
    String stringEditedCompanyName = "";
    /**
     * Consultant records parsed from the profile-update reply. The success handler reads the entry
     * at index 0.
     */
    ArrayList<ConsultantLogin> arrayListConsultant = new ArrayList<>();
    public String ShortDesc;
    String stringEditableshortDescription = "";
    /**
     * Crop-group ids with the hint at index 0, aligned with spinner positions. Static, so the list
     * outlives one screen and is cleared before each request.
     */
    private static List<String> stringArrayListCropGroupForPosition = new ArrayList<>();
    /**
     * Crop-group records from the server. Spinner position p maps to index p - 1 here, because the
     * spinner's position 0 is the hint.
     */
    private static List<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    private static List<String> stringArrayListCropGroup = new ArrayList<>();

    /***** ACTIONBAR TITLE COLOR SET ************/
    private void setActionbarTextColor(ActionBar actionBar, int color) {
        String title = actionBar.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(color), 0, spannablerTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannablerTitle);
    }

    /*** OnCreate Method is an initial method when activity loads ****/
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Colours the status bar before super.onCreate. API 23 and up use the theme-aware
        // getColor, API 21 and 22 use the older overload, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_profile);
        /**** SET ACTION BAR TITLE COLOR ****/
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_consultant_profile_update);
        setActionbarTextColor(actionBar, Color.BLACK);
        /*** GO BACK TO PREVIOUS ACTIVITY ***/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);


        /*********Image upload **************/
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
        currentDateandTime = timeStamp;

        /*****INITIAL ALL RESOURCE ***/
        initialization();

        /***** INITIAL DEFEAULT VALUE ****/
        uri = null;
        /****** SHARED PREFERENCE CONNECTION OPEN ***********/
        sharedPreferenceManager.connectDB();
        stringPinSh = sharedPreferenceManager.getString("C_PIN");
        stringConsultantIdSh = sharedPreferenceManager.getString("CONSULTANT_ID");
        stringCNameSh = sharedPreferenceManager.getString("FIRST_NAME");
        stringMobNoSh = sharedPreferenceManager.getString("C_MOB");
        stringMobNoOptionalSh = sharedPreferenceManager.getString("C_MOB1");
        stringEmailSh = sharedPreferenceManager.getString("C_EMAIL");
        stringAddressSh = sharedPreferenceManager.getString("C_ADDRESS");
        stringDistrictIdSh = sharedPreferenceManager.getString("DISTRICT_ID");
        stringTalukaIdSh = sharedPreferenceManager.getString("TALUKA_ID");
        stringCropGroupIdSh = sharedPreferenceManager.getString("C_CROPGROUP_ID");
        stringStatusSh = sharedPreferenceManager.getString("C_STATUS");
        stringRegDateSh = sharedPreferenceManager.getString("C_REG_DATE");
        stringCDetailsSh = sharedPreferenceManager.getString("C_DETAILS");
        stringExperienceSh = sharedPreferenceManager.getString("C_EXPERIANCE");
        stringEducationSh = sharedPreferenceManager.getString("EDUCATION");
        stringPhotoSh = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringYoutubeLinkSh = sharedPreferenceManager.getString("YOUTUBE_LINK");
        stringFbLinkSh = sharedPreferenceManager.getString("FB_LINK");
        stringWebsiteSh = sharedPreferenceManager.getString("WEBSITE_LINK");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCompanyNameSh = sharedPreferenceManager.getString("C_COMPANYNAME");
        stringFarmingType = sharedPreferenceManager.getString("FARMTYPE");
        ShortDesc = sharedPreferenceManager.getString("SHORTDESC");
        Myfollower = sharedPreferenceManager.getString("C_FOLLOWER");
        /************ SHARED PREFERENCE CONNECTION COLSE ************/
        sharedPreferenceManager.closeDB();

        System.out.println("stringCompanyNameSh:" +  stringFarmingType);
        /*** SET SHARED PREFRENCES VALUE iNTO TEXTBOX ****/
        editTextName.setText(stringCNameSh);
        editTextMobileNoOptional.setText(stringMobNoOptionalSh);
        editTextEmailOptional.setText(stringEmailSh);
        editTextEducation.setText(stringEducationSh);
        editTextExperience.setText(stringExperienceSh);
        editTextAddress.setText(stringAddressSh);
        editTextAboutConsultant.setText(stringCDetailsSh);
        editTextFacebookLink.setText(stringFbLinkSh);
        editTextYoutubeLink.setText(stringYoutubeLinkSh);
        editTextWebsiteLink.setText(stringWebsiteSh);
        editTextCompanyName.setText(stringCompanyNameSh);
        editTextMobileNo.setText(stringMobNoSh);
        etBecomeConsultantAboutMeshortDescription.setText(ShortDesc);
        textViewFarmType.setText(stringFarmingType);
        // Seeds the ids to send with the saved ones. The spinner listeners overwrite them only
        // when a real, non-hint item is picked.
        stringEditableDistrictId = stringDistrictIdSh;
        stringEditableTalukaId = stringTalukaIdSh;
        stringEditableCropGroupId = stringCropGroupIdSh;
        stringEditedPhoto = stringPhotoSh;

        // Shows the followers label followed by the count; an empty saved count is shown as "0".
        if (Myfollower.equals("")) {
            btnConsultantProfilefollower.setText(getResources().getString(R.string.followers)+"0");
        }else {
            btnConsultantProfilefollower.setText(getResources().getString(R.string.followers)+Myfollower);
        }

        // Counters are filled only for non-empty saved text. Otherwise they keep whatever text the
        // layout gives them until the first edit.
        if (!ShortDesc.equals("")){
            int length = ShortDesc.length();
            textViewShortcount.setText(String.valueOf(length));
        }

        if (!stringCDetailsSh.equals("")){
            int length = stringCDetailsSh.length();
            textViewLongdesccount.setText(String.valueOf(length));
        }

        // Treats null, an empty string, "null" in any letter case, or "None" as no photo and shows
        // the bundled drawable. Any other value is loaded by Picasso as an image address, with the
        // same drawable as placeholder.
        if (stringPhotoSh == null || stringPhotoSh.equals("") || stringPhotoSh.equalsIgnoreCase("null") || stringPhotoSh.equals("None")) {
            Picasso.with(ConsultantProfileActivity.this)
                    .load(R.drawable.splash_battuk)
                    .placeholder(R.drawable.splash_battuk).into(imageViewProfile);
        } else {
            try {
                Picasso.with(ConsultantProfileActivity.this)
                        .load(stringPhotoSh)
                        .placeholder(R.drawable.splash_battuk).into(imageViewProfile);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        // Recounts the whole field on each change, so pasting or deleting several characters at
        // once still yields the right total.
        etBecomeConsultantAboutMeshortDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = etBecomeConsultantAboutMeshortDescription.getText().toString().length();
                textViewShortcount.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextAboutConsultant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = editTextAboutConsultant.getText().toString().length();
                textViewLongdesccount.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*** Call of spinnerData Method for set value in all spinner ***/
        spinnerData();
        // Requests crop groups page 1 with up to 2000 rows. The call returns at once, and the
        // spinner is filled later in the callback.
        intValue = 1;
        intLoadLimit = 2000;
        WebserviceCropGroup(intValue, intLoadLimit, stringUserId);
        // Sets up the photo and update click handlers, then the farming-type multi-select.
        clicklistener();
        spinnerSelect();
        /*****    Transparent ProgressDialog    ******/
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        // Position 0 is the hint, so a position p maps to arraylistGroup index p - 1. For example,
        // position 3 picks the group at index 2, while the hint leaves the saved crop-group id in
        // place. The adapter is set later by the crop-group callback, and its setSelection call
        // reaches this listener.
        spinnerCropGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int positionSelected = position - 1;
                if (positionSelected >= 0) {
                    stringEditableCropGroupId = arraylistGroup.get(positionSelected).getCropGroupId();                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /*** Select Spinner Farming Type ****/
    private void spinnerSelect() {
        // Builds the three fixed farming-type options with ids 1 to 3, none preselected, and shows
        // the stored value as hint text after a line break. The callback joins the checked names
        // with commas. With names shortened to A, B and C, checking A and C gives ",A,C", then
        // ",A,C,", and the substring drops the outer commas, leaving "A,C". With nothing checked
        // the lone "," that is left is cleared to an empty string.
        final ArrayList<String> listArray = new ArrayList<>();
        listArray.add("सेंद्रिय शेती(Organic Farming)");
        listArray.add("रेगुलर शेती (Conventional Farming)");
        listArray.add("रेसिडू फ्री शेती (Residue Free Farming)");
        // Wraps each name in a KeyPairBoolData with ids 1, 2 and 3 in list order, all unchecked.
        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        for (int i = 0; i < listArray.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(i + 1);
            h.setName(listArray.get(i));
            h.setSelected(false);
            listArray1.add(h);
        }
        searchSpinner.setItems(listArray1, "\n" + stringFarmingType, -1, new MultiSpinnerSearch.MultiSpinnerSearchListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                stringFarmingType = "";
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                        // Index i into the callback items is also used to read listArray, so the
                        // items must arrive in the same order they were built.
                        stringFarmingType = stringFarmingType + "," + listArray.get(i);
                    }
                }
                stringFarmingType = stringFarmingType + ",";

                stringFarmingType = stringFarmingType.replace("null,", " ");
                if (stringFarmingType.length() > 1) {
                    stringFarmingType = stringFarmingType.substring(1, stringFarmingType.length() - 1);
                } else {
                    stringFarmingType = "";
                }
            }
        });

    }
    /*** CLICK AND OTHER ACTION METHOD CALL LISTENER METHOD ***/
    private void clicklistener() {

        /********* Image Croperino ************/
        new CroperinoConfig("PROFILE_PHOTO_" + stringUserId + System.currentTimeMillis() + ".jpg", "/JaneDoe/Pictures", "/sdcard/JaneDoe/Pictures");
        // Prepares the cropper's storage directory before any image can be picked.
        CroperinoFileUtil.setupDirectory(this);

        // On API 23 and up, a tap asks for storage access when read permission is missing.
        // Otherwise it opens the image chooser once the cropper confirms its own storage check.
        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkAccesReadExternalStorage()) {
                        requestPermission();
                    } else {
                        if (CroperinoFileUtil.verifyStoragePermissions(ConsultantProfileActivity.this)) {
                            prepareChooser();
                        }
                    }
                }
            }
        });

        // getData snapshots the form first, then isValid checks the widgets. The upload starts
        // only when every rule passes, and isValid shows the first failure itself.
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                if (isValid()) {
                        webserviceUpload(stringUserId);
                }
            }

        });

    }
    /*** Request Permission Method ***/
    private void requestPermission() {
        // Asks for read and write storage together with code 111. The result comes back to
        // onRequestPermissionsResult, whose first check needs both grants before it opens the
        // chooser.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /*** Check Permission With Method  ***/
    private boolean checkAccesReadExternalStorage() {
        // Only read permission is checked here; write permission is part of the request and of the
        // cropper's own check.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /*** Image Option ***/
    public void prepareChooser() {
        // Opens the cropper's camera-or-gallery choice. Its results come back through
        // onActivityResult.
        Croperino.selectImage(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            body = MultipartBody.Part.createFormData("Consultantchatimage_" + stringUserId + "_" + currentDateandTime,
                    "" + uri, requestFile);
            imageViewProfile.setImageURI(uri);
            MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the camera, gallery and crop results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;

            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    // Copies the picked gallery image into the cropper's temp file, so the crop
                    // below works on the same file as a camera photo.
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                }
                break;

            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Keep the cropped file for upload
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    // Wraps the cropped temp file as the request body. onResume then puts it into
                    // the multipart part that webserviceUpload sends.
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }

                break;
        }
    }
    /**
     * Reached only from onRequestPermissionsResult, when a request with code 2 grants CAMERA.
     */
    private void prepareCamera() {
        Croperino.prepareCamera(this);
    }

    /*** Check Permission Grated or note ***/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Holds three separate checks. The first opens the chooser when the first two results are
        // both granted, whatever the request code. The length check keeps it from reading past the
        // array when fewer than two results arrive, for example when the dialog is dismissed and
        // the arrays are empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (CroperinoFileUtil.verifyStoragePermissions(this)) {
                prepareChooser();
            }
        }

        if (requestCode == 2) {
            // Pairs each permission with the grant result at the same index, so the order of the
            // two arrays does not matter.
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                int gr = grantResults[i];

                if (p.equals(Manifest.permission.CAMERA) && gr == PackageManager.PERMISSION_GRANTED) {
                    prepareCamera();
                }
            }
        } else if (requestCode == 1) {
            // With code 1, the chooser opens only when both storage permissions are granted in
            // this one result.
            boolean read = false, write = false;
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                int gr = grantResults[i];

                if (p.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && gr == PackageManager.PERMISSION_GRANTED) {
                    read = true;
                }
                if (p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && gr == PackageManager.PERMISSION_GRANTED) {
                    write = true;
                }
            }
            if (read && write) {
                prepareChooser();
            }
        }
    }

    /**
     * Raw body of the cropped file, set in onActivityResult.
     */
    private RequestBody requestFile;
    /**
     * Multipart photo part built in onResume from requestFile and sent by webserviceUpload.
     */
    private MultipartBody.Part body;

    /***          Web Service     ***************/
    private void webserviceUpload(String UserId) {
        // Sends the photo part first. Every outcome then leads to
        // webserviceRegisterAlreadyRegister. Response code "0" uses the returned id as the photo
        // value. Any other code, an HTTP error or a network failure sends the saved photo instead.
        // Each path calls getData again, so the profile carries the current form text.
        final RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            /*** call api invoke process ***/
            Call<ServiceResponse> call = apiService.editProfile(UserId, body);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        // Reads the Retrofit body directly; the code assumes a parsed
                        // ServiceResponse for every successful HTTP status.
                        ServiceResponse myResponse = response.body();
                        myResponse.getResponseMessage();
                        String responseCode = myResponse.getResponseCode();
                        String postId = myResponse.getID();
                        // The returned id is taken as the new photo value. Branches other than
                        // code "0" overwrite it with the saved photo before sending.
                        stringEditedPhoto = postId;
                        if (responseCode.equalsIgnoreCase("0")) {
                            Log.d("Image", postId);
                            getData();
                            /** Call already register webservice **/
                            webserviceRegisterAlreadyRegister(stringConsultantIdSh, stringEditableName, stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId, stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId, stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience, stringEditableEducation, stringEditedPhoto, stringEditableYoutubeLink, stringEditableFacebookLink, stringEditableWebsiteLink, stringEditablePin, stringUserId, stringEditedCompanyName, stringFarmingType, stringEditableshortDescription);
                        } else {
                            // A non-zero upload code shows the profile-updated message and keeps
                            // the saved photo. The profile request still goes out.
                            Toast.makeText(ConsultantProfileActivity.this, getResources().getString(R.string.profile_updateed_success), Toast.LENGTH_LONG).show();
                            /** Call already register webservice **/
                            getData();
                            stringEditedPhoto = stringPhotoSh;
                            webserviceRegisterAlreadyRegister(stringConsultantIdSh, stringEditableName, stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId, stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId, stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience, stringEditableEducation, stringEditedPhoto, stringEditableYoutubeLink, stringEditableFacebookLink, stringEditableWebsiteLink, stringEditablePin, stringUserId, stringEditedCompanyName, stringFarmingType, stringEditableshortDescription);
                        }

                    }
                    else
                    {
                        /**  Web Service Call   **/
                        getData();
                        stringEditedPhoto = stringPhotoSh;
                        webserviceRegisterAlreadyRegister(stringConsultantIdSh, stringEditableName, stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId, stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId, stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience, stringEditableEducation, stringEditedPhoto, stringEditableYoutubeLink, stringEditableFacebookLink, stringEditableWebsiteLink, stringEditablePin, stringUserId, stringEditedCompanyName, stringFarmingType, stringEditableshortDescription);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    /** Call already register webservice **/
                    getData();
                    stringEditedPhoto = stringPhotoSh;
                    webserviceRegisterAlreadyRegister(stringConsultantIdSh, stringEditableName, stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId, stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId, stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience, stringEditableEducation, stringEditedPhoto, stringEditableYoutubeLink, stringEditableFacebookLink, stringEditableWebsiteLink, stringEditablePin, stringUserId, stringEditedCompanyName, stringFarmingType, stringEditableshortDescription);

                }
            });
        }else{
            // Offline, the dialog is dismissed and a no-connection message shown. Nothing is sent,
            // and the profile request is not attempted.
            pd.dismiss();
            Toast.makeText(this,getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
        }
    }

    /**** Update Profile information web service second request  call ************/
    private void webserviceRegisterAlreadyRegister(String consultantId, String cName, String cMob, String cMob1, String cEmail, String cAddress, String districtId, String talukaId, String cropGroupId
            , String cDeatails, String cExperince, String cEducation, String photo, String youtubeLink, String fbLink, String websiteLink, String consultantPin, String userId, String companyName, String stringFarmingType, String sortDescription) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jobjRegister = new JSONObject();
            try {
                // Keys follow the server's names. The crop group goes out as CROPGROUP_ID, while
                // preferences keep it as C_CROPGROUP_ID, and farming type goes out as
                // CON_CATEGORY.
                jobjRegister.put("CONSULTANT_ID", consultantId);
                jobjRegister.put("C_NAME", cName);
                jobjRegister.put("C_MOB", cMob);
                jobjRegister.put("C_MOB1", cMob1);
                jobjRegister.put("C_EMAIL", cEmail);
                jobjRegister.put("C_ADDRESS", cAddress);
                jobjRegister.put("DISTRICT_ID", districtId);
                jobjRegister.put("TALUKA_ID", talukaId);
                jobjRegister.put("CROPGROUP_ID", cropGroupId);
                jobjRegister.put("C_DETAILS", cDeatails);
                jobjRegister.put("C_EXPERIANCE", cExperince);
                jobjRegister.put("EDUCATION", cEducation);
                jobjRegister.put("PHOTO", photo);
                jobjRegister.put("YOUTUBE_LINK", youtubeLink);
                jobjRegister.put("FB_LINK", fbLink);
                jobjRegister.put("WEBSITE_LINK", websiteLink);
                jobjRegister.put("C_PIN", consultantPin);
                jobjRegister.put("USER_ID", userId);
                jobjRegister.put("C_COMPANYNAME", companyName);
                jobjRegister.put("C_COMPANYNAME", companyName);
                jobjRegister.put("SHORT_DESC", sortDescription);
                jobjRegister.put("CON_CATEGORY", stringFarmingType);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            String redirecturl = "https://api.farmapp.example/api/Consultant?CONSULTANT_ID=" + consultantId;

            // Volley delivers both listeners on the main thread, so they can touch views and
            // dismiss the dialog directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, redirecturl, jobjRegister,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // ResponseMessage is read before the code check so it can be shown
                                // as a toast when the code is not "0". A missing key throws, which
                                // falls into the catch below and its "Server error" message.
                                String postId = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");

                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArrayData = response.getJSONArray("DATA");
                                    // Parses the first element of DATA into a ConsultantLogin and
                                    // copies each field into a local, ready to be written to
                                    // preferences.
                                    arrayListConsultant.add(parseObjectLogin(jsonArrayData.getJSONObject(0)));
                                    String sConsultantId = arrayListConsultant.get(0).getConsultantId();
                                    String sCName = arrayListConsultant.get(0).getcName();
                                    String sCMob = arrayListConsultant.get(0).getcMob();
                                    String sCMob1 = arrayListConsultant.get(0).getcMob1();
                                    String sCEmail = arrayListConsultant.get(0).getcEmail();
                                    String sCAddres = arrayListConsultant.get(0).getcAddress();
                                    String sDistrictId = arrayListConsultant.get(0).getDistrictId();
                                    String sTalukaId = arrayListConsultant.get(0).getTalukaId();
                                    String sCroupGroupId = arrayListConsultant.get(0).getCropGroupId();
                                    String sStatus = arrayListConsultant.get(0).getStatus();
                                    String sRegDate = arrayListConsultant.get(0).getRegDate();
                                    String sCDetails = arrayListConsultant.get(0).getcDetails();
                                    String sCExperiance = arrayListConsultant.get(0).getcExperience();
                                    String sEducation = arrayListConsultant.get(0).getEducation();
                                    String sPhoto = arrayListConsultant.get(0).getPhoto();
                                    String sYoutubeLink = arrayListConsultant.get(0).getYoutubeLink();
                                    String sFbLink = arrayListConsultant.get(0).getFbLink();
                                    String sWebsiteLink = arrayListConsultant.get(0).getWebsiteLink();
                                    String sCompanyName = arrayListConsultant.get(0).getCompanyName();
                                    String sConsultantPIN = arrayListConsultant.get(0).getConsultantPin();
                                    String sShort_desc = arrayListConsultant.get(0).getShortDescription();

                                    /******** Shared Preference remove previose value and insert new value***************/
                                    sharedPreferenceManager = new SharedPreferenceManager(ConsultantProfileActivity.this);
                                    sharedPreferenceManager.connectDB();
                                    // Marks the user as a consultant on every successful update.
                                    sharedPreferenceManager.setString("IS_CONSULTANT", "Yes");
                                    sharedPreferenceManager.setString("C_PIN", sConsultantPIN);
                                    sharedPreferenceManager.setString("CONSULTANT_ID", sConsultantId);
                                    // Stores the returned name under C_NAME_FOR_CONSULTANT_PANEL,
                                    // while onCreate fills the name field from FIRST_NAME.
                                    sharedPreferenceManager.setString("C_NAME_FOR_CONSULTANT_PANEL", sCName);
                                    sharedPreferenceManager.setString("C_MOB", sCMob);
                                    sharedPreferenceManager.setString("C_MOB1", sCMob1);
                                    sharedPreferenceManager.setString("C_EMAIL", sCEmail);
                                    sharedPreferenceManager.setString("C_ADDRESS", sCAddres);
                                    sharedPreferenceManager.setString("DISTRICT_ID", sDistrictId);
                                    sharedPreferenceManager.setString("TALUKA_ID", sTalukaId);
                                    sharedPreferenceManager.setString("C_CROPGROUP_ID", sCroupGroupId);
                                    sharedPreferenceManager.setString("C_STATUS", sStatus);
                                    sharedPreferenceManager.setString("C_REG_DATE", sRegDate);
                                    sharedPreferenceManager.setString("C_DETAILS", sCDetails);
                                    sharedPreferenceManager.setString("C_EXPERIANCE", sCExperiance);
                                    sharedPreferenceManager.setString("EDUCATION", sEducation);
                                    sharedPreferenceManager.setString("USERPROFILE_PHOTO", sPhoto);
                                    sharedPreferenceManager.setString("YOUTUBE_LINK", sYoutubeLink);
                                    sharedPreferenceManager.setString("FB_LINK", sFbLink);
                                    sharedPreferenceManager.setString("WEBSITE_LINK", sWebsiteLink);
                                    sharedPreferenceManager.setString("C_COMPANYNAME", sCompanyName);
                                    sharedPreferenceManager.setString("SHORTDESC", sShort_desc);
                                    // Saves the farming type that was sent, not a value from the
                                    // reply. Inside this method, the name refers to the parameter,
                                    // which hides the field.
                                    sharedPreferenceManager.setString("FARMTYPE", (stringFarmingType));
                                    sharedPreferenceManager.closeDB();

                                    // CLEAR_TOP removes any activities above an existing dashboard
                                    // instance, and NEW_TASK is combined with it when the
                                    // dashboard is started.
                                    Intent intent = new Intent(ConsultantProfileActivity.this, ConsultantDashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(ConsultantProfileActivity.this, postId, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                // A JSON key missing from the reply ends here. The dialog is
                                // dismissed and a generic message shown, and no preferences
                                // change.
                                e.printStackTrace();
                                pd.dismiss();
                                Toast.makeText(ConsultantProfileActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                // A network failure or an HTTP error status from Volley ends here, with the same
                // generic message.
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(ConsultantProfileActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                }
            });
            // Queues the request on the app-wide Volley queue held by AppController. The call
            // returns before any reply arrives.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            // Offline, the dialog has not been shown yet, so dismissing it only cleans up before
            // the no-connection message.
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**** PARSE WEB SERVICE VALUE IN CONSULTANT LOGIN CALSS ***************/
    public ConsultantLogin parseObjectLogin(JSONObject jResponse) {
        ConsultantLogin consultantLogin = new ConsultantLogin();
        try {

            consultantLogin.consultantId = jResponse.getString("CONSULTANT_ID");
            consultantLogin.cName = jResponse.getString("C_NAME");
            consultantLogin.cMob = jResponse.getString("C_MOB");
            consultantLogin.cMob1 = jResponse.getString("C_MOB1");
            consultantLogin.cEmail = jResponse.getString("C_EMAIL");
            consultantLogin.cAddress = jResponse.getString("C_ADDRESS");
            consultantLogin.districtId = jResponse.getString("DISTRICT_ID");
            consultantLogin.talukaId = jResponse.getString("TALUKA_ID");
            consultantLogin.cropGroupId = jResponse.getString("CROPGROUP_ID");
            consultantLogin.status = jResponse.getString("STATUS");
            consultantLogin.regDate = jResponse.getString("REG_DATE");
            consultantLogin.cDetails = jResponse.getString("C_DETAILS");
            consultantLogin.cExperience = jResponse.getString("C_EXPERIANCE");
            consultantLogin.education = jResponse.getString("EDUCATION");
            consultantLogin.photo = jResponse.getString("PHOTO");
            consultantLogin.youtubeLink = jResponse.getString("YOUTUBE_LINK");
            consultantLogin.fbLink = jResponse.getString("FB_LINK");
            consultantLogin.websiteLink = jResponse.getString("WEBSITE_LINK");
            consultantLogin.userId = jResponse.getString("USER_ID");
            consultantLogin.consultantPin = jResponse.getString("CONSULTANT_PIN");
            consultantLogin.companyName = jResponse.getString("C_COMPANYNAME");
            consultantLogin.ShortDescription = jResponse.getString("SHORT_DESC");


        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        return consultantLogin;
    }
    /******** VALIDATION ALL INFORMATION CHECKED ****************/
    private boolean isValid() {

        String websiteLink = editTextWebsiteLink.getText().toString();
        // All three link patterns are computed up front, but each one matters only when its field
        // is not blank, so empty links are accepted.
        boolean webpattern = Patterns.WEB_URL.matcher(websiteLink).matches();
        String youtublink = editTextYoutubeLink.getText().toString();
        boolean youtubepattern = Patterns.WEB_URL.matcher(youtublink).matches();
        String fb = editTextFacebookLink.getText().toString();
        boolean fbpattern = Patterns.WEB_URL.matcher(fb).matches();

        if (validations.isBlank(editTextName)) {
            editTextName.setError(getResources().getString(R.string.ENETR_CONSULTANT_NAME));
            editTextName.requestFocus();
        } else if (!validations.isValidPhone(editTextMobileNoOptional) && !validations.isBlank(editTextMobileNoOptional)) {
            editTextMobileNoOptional.setError(getResources().getString(R.string.ALT_MOBILE_VALID));
            editTextMobileNoOptional.requestFocus();
        } else if (editTextMobileNoOptional.getText().toString().startsWith("0") || editTextMobileNoOptional.getText().toString().startsWith("1") ||
                editTextMobileNoOptional.getText().toString().startsWith("2") || editTextMobileNoOptional.getText().toString().startsWith("3") ||
                editTextMobileNoOptional.getText().toString().startsWith("4") || editTextMobileNoOptional.getText().toString().startsWith("5") ||
                editTextMobileNoOptional.getText().toString().startsWith("6")) {
            editTextMobileNoOptional.requestFocus();
            editTextMobileNoOptional.setError(getResources().getString(R.string.MOBILE_VALID));
        } else if (!validations.isValidEmail(editTextEmailOptional) && !validations.isBlank(editTextEmailOptional)) {
            editTextEmailOptional.requestFocus();
            editTextEmailOptional.setError(getResources().getString(R.string.ENETR_EMAIL_ID));
        } else if (validations.isBlank(editTextEducation)) {
            editTextEducation.setError(getResources().getString(R.string.ENETR_EDUCATION));
            editTextEducation.requestFocus();
        } else if (validations.isBlank(editTextExperience)) {
            editTextExperience.setError(getResources().getString(R.string.ENETR_EXPERIENCE));
            editTextExperience.requestFocus();
        } else if (!validations.isValidDecimalNumber(editTextExperience)) {
            editTextExperience.setError(getResources().getString(R.string.ENETR_EXPERIENCE));
            editTextExperience.requestFocus();
        } else if (validations.isBlank(editTextCompanyName)) {
            editTextCompanyName.setError(getResources().getString(R.string.ENETR_COMPANY_NAME));
            editTextCompanyName.requestFocus();
        } else if (getResources().getString(R.string.SELECT_DISTRICT).equals(spinnerDistrict.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_DISTRICT_MESSAGE), Toast.LENGTH_SHORT).show();
        } else if (getResources().getString(R.string.SELECT_TALUKA).equals(spinnerTaluka.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_TALUKA), Toast.LENGTH_SHORT).show();
        } else if (validations.isBlank(editTextAddress)) {
            editTextAddress.setError(getResources().getString(R.string.ENETR_ADDRESS));
            editTextAddress.requestFocus();
        } else if (getResources().getString(R.string.SELECT_CROP_GROUP_ID).equals(spinnerCropGroup.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_CROP_GROUP_ID), Toast.LENGTH_SHORT).show();
        } else if (stringFarmingType == null || stringFarmingType.equals("null") || stringFarmingType.equals("") ) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_FARMINGTYPE), Toast.LENGTH_SHORT).show();
        } else if (validations.isBlank(etBecomeConsultantAboutMeshortDescription)) {
            etBecomeConsultantAboutMeshortDescription.setError(getResources().getString(R.string.write_shortdesc_yourself));
            etBecomeConsultantAboutMeshortDescription.requestFocus();
        } else if (etBecomeConsultantAboutMeshortDescription.length()<160) {
            etBecomeConsultantAboutMeshortDescription.setError(getResources().getString(R.string.write_shortdesc_yourself));
            etBecomeConsultantAboutMeshortDescription.requestFocus();
        } else if (editTextAboutConsultant.length()<512) {
            editTextAboutConsultant.setError(getResources().getString(R.string.ENETR_ABOUT_US));
            editTextAboutConsultant.requestFocus();
        } else if (validations.isBlank(editTextAboutConsultant)) {
            editTextAboutConsultant.setError(getResources().getString(R.string.ENETR_ABOUT_US));
            editTextAboutConsultant.requestFocus();
        } else if (!validations.isBlank(editTextFacebookLink) && !fbpattern) {
            editTextFacebookLink.setError(getResources().getString(R.string.ENETR_VALID_FACEBOOK_LINK));
            editTextFacebookLink.requestFocus();
        } else if (!validations.isBlank(editTextYoutubeLink) && !youtubepattern) {
            editTextYoutubeLink.setError(getResources().getString(R.string.ENETR_VALID_YOUTUBE_LINK));
            editTextYoutubeLink.requestFocus();
        } else if (!validations.isBlank(editTextWebsiteLink) && !webpattern) {
            editTextWebsiteLink.setError(getResources().getString(R.string.ENETR_VALID_WEBSITE_LINK));
            editTextWebsiteLink.requestFocus();
        } else {
            return true;
        }
        return false;
    }
    /******** GET ALL FIELD VALUE ***********/
    private void getData() {
        stringEditableName = editTextName.getText().toString();
        stringEditableMobileNo = editTextMobileNo.getText().toString();
        stringEditableMobileNo1 = editTextMobileNoOptional.getText().toString();
        stringEditableEmailId = editTextEmailOptional.getText().toString();
        stringEditableEducation = editTextEducation.getText().toString();
        stringEditableExperience = editTextExperience.getText().toString();
        stringEditableAddress = editTextAddress.getText().toString();
        stringEditableAboutUs = editTextAboutConsultant.getText().toString();
        stringEditableFacebookLink = editTextFacebookLink.getText().toString();
        stringEditableWebsiteLink = editTextWebsiteLink.getText().toString();
        stringEditableYoutubeLink = editTextYoutubeLink.getText().toString();
        stringEditablePin = stringPinSh;
        stringEditableshortDescription = etBecomeConsultantAboutMeshortDescription.getText().toString();
        stringEditedCompanyName = editTextCompanyName.getText().toString();
    }

    /**** CROP GROUP SPINNER SELECT ******/
    private void WebserviceCropGroup(int intValue, int intLoadLimit, String stringUserId) {
        final RetroAPI apiService = RetroClient.getApiService();
        // Cleared before the network call, so the crop-group listener sees an empty list until a
        // reply arrives.
        arraylistGroup.clear();
        stringArrayListCropGroupForPosition.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            Call<CropGroup> call = apiService.getCropGroup(intValue, intLoadLimit, stringUserId);
            call.enqueue(new Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                    if (response.isSuccessful()) {

                        CropGroup myResponse = response.body();
                        String responseCode = myResponse.getResponseCode();
                        String responseMessage = myResponse.getResponseMessage();
                        if (responseCode.equalsIgnoreCase("0")) {
                            /*** IF API RETURN DATA SUCCESSFULLY ***/
                            arraylistGroup = myResponse.getDatas();
                            stringArrayListCropGroup.clear();
                            stringArrayListCropGroupForPosition.clear();
                            stringArrayListCropGroup.add(0, getResources().getString(R.string.SELECT_CROP_GROUP_ID));
                            stringArrayListCropGroupForPosition.add(0, getResources().getString(R.string.SELECT_CROP_GROUP_ID));

                            /*** INSERT ALL VALUE INTO THIS ARRAYLIST ***/
                            for (CropGroup.DATA obj : arraylistGroup) {
                                stringArrayListCropGroup.add(obj.Croptitile);
                            }
                            // Builds the id list and shows the title of the group matching the
                            // saved id. For ids "5" and "9" with "9" saved, the list becomes hint,
                            // "5", "9", and indexOf gives position 2.
                            for (CropGroup.DATA obj : arraylistGroup) {
                                stringArrayListCropGroupForPosition.add(obj.getCropGroupId());
                                String sCropId = obj.getCropGroupId();
                                if (stringCropGroupIdSh.equals(sCropId)) {
                                    textViewCropgroupname.setText(obj.Croptitile);
                                }
                            }

                            // Returns -1 when the saved crop-group id is not among the returned
                            // ids.
                            intCropGroupIdByPosition = stringArrayListCropGroupForPosition.indexOf(stringCropGroupIdSh);
                            arrayAdapterCropgroup= new ArrayAdapter<String>(ConsultantProfileActivity.this, android.R.layout.simple_spinner_item, stringArrayListCropGroup) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        tv.setTextColor(Color.GRAY);
                                    }
                                    else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0)
                                    {
                                        return false;
                                    }
                                    else
                                    {
                                        return true;
                                    }
                                }
                            };
                            // The adapter set on the spinner is this plain one: titles in list
                            // order, with the hint as an ordinary first row.
                            arrayAdapterCropgroup = new ArrayAdapter<String>(ConsultantProfileActivity.this, android.R.layout.simple_spinner_item, stringArrayListCropGroup);
                            arrayAdapterCropgroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCropGroup.setAdapter(arrayAdapterCropgroup);
                            // Selecting the saved group triggers the crop-group listener set in
                            // onCreate. Position 2 in the example above maps back to index 1, id
                            // "9".
                            spinnerCropGroup.setSelection(intCropGroupIdByPosition);
                        } else {
                            // A non-zero code shows the server's message, and the spinner is left
                            // without an adapter.
                            Toast.makeText(ConsultantProfileActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ConsultantProfileActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    // A transport failure shows the throwable's text in the toast.
                    Toast.makeText(ConsultantProfileActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }

    }

    /**** DTA LOADE IN SPINNER METHOD ****/
    private void spinnerData() {
        /**** FOR DISTRICT SPINNER ****/
        stringArrayListDistrictForPostion.clear();
        // The hint at index 0 makes indexOf return spinner positions. For ids "11", "12" and "13"
        // with "12" saved, the list is hint, "11", "12", "13", and the position is 2.
        stringArrayListDistrictForPostion.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(this);
        dataSourceDistrict.open();
        /*** remove previous value from array ****/
        arrayListDistrictForPostion.clear();
        //  SELECT ALL VALUE FROM SQLITE ******/
        arrayListDistrictForPostion = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();

        for (SimDistrict obj : arrayListDistrictForPostion) {
            /*** SET VALUE INTO ARRAYLISTFOR POSITION ***/
            stringArrayListDistrictForPostion.add(obj.getStringDISTRICT_ID());
            String sDistrictID = obj.getStringDISTRICT_ID();
            if (stringDistrictIdSh.equals(sDistrictID)) {
                textViewDistrictName.setText(obj.getStringDISTRICT_NAME());
            }
        }

        intDistrictIdByPostion = stringArrayListDistrictForPostion.indexOf(stringDistrictIdSh);


        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
        DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(ConsultantProfileActivity.this);
        dataSourceTaluka.open();
        /*** remove previous value from array ****/
        arrayListTalukaByPosition.clear();
        //  SELECT ALL VALUE FROM SQLITE ******/
        arrayListTalukaByPosition = dataSourceTaluka.getRecordsByID(stringDistrictIdSh);
        dataSourceTaluka.close();
        for (SimTaluka obj1 : arrayListTalukaByPosition) {
            /*** SET VALUE INTO ARRAYLISTFOR POSITION ***/
            stringArrayListTalukaByPosition.add(obj1.getTalukaId());
            String sTalukaId = obj1.getTalukaId();
            if (stringTalukaIdSh.equals(sTalukaId)) {
                textViewTalukaName.setText(obj1.getTALUKANAME());
            }
        }
        // Returns -1 if the saved taluka is not in the saved district's list.
        talukaPosition = stringArrayListTalukaByPosition.indexOf(stringTalukaIdSh);
        spinnerDistrict.setSelection(intDistrictIdByPostion);

        spinnerTaluka.setSelection(talukaPosition);
        /******** DISTRICT SPINNER ********/
        DataSourceDistrict dataSourceDistrict1 = DataSourceDistrict.getInstance(this);
        dataSourceDistrict1.open();
        /*** remove previous value from array ****/
        arrayListDistrict.clear();
        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        //         SELECT ALL VALUE FROM SQLITE ******/
        arrayListDistrict = dataSourceDistrict1.getRecords();
        dataSourceDistrict1.close();


        for (SimDistrict obj1 : arrayListDistrict) {
            /*** SET VALUE INTO ARRAYLIST ***/
            stringArrayListDistrict.add(obj1.getStringDISTRICT_NAME());
        }
        // Draws the hint row grey and disables it, so the dropdown cannot pick position 0 again.
        arrayAdapterDistrict = new ArrayAdapter<String>(ConsultantProfileActivity.this, R.layout.custom_spinner_design, stringArrayListDistrict) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();
        // Selecting the saved district triggers the listener below, which loads that district's
        // talukas. In the example, position 2 maps to arrayListDistrict index 1, id "12".
        spinnerDistrict.setSelection(intDistrictIdByPostion);
        // Choosing a real district reloads its talukas from SQLite and rebuilds the taluka
        // adapter. The hint at position 0 is ignored. talukaPosition was computed against the
        // stored district's list and is applied only when that district is selected.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position_New, long id) {
                int positionSelected = position_New - 1;
                if (positionSelected >= 0) {
                    // Takes the id from arrayListDistrict at position minus one, the list whose
                    // names the spinner shows.
                    stringEditableDistrictId = "";
                    /*** SET DISTRICT ID IN A STRING FOR INSERT INTO WEBSERVICE ***/
                    stringEditableDistrictId = arrayListDistrict.get(positionSelected).getStringDISTRICT_ID();

                    DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(ConsultantProfileActivity.this);
                    dataSourceTaluka.open();
                    /*** remove previous value from array ****/
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    //  SELECT ALL VALUE FROM SQLITE ******/
                    arrayListTaluka = dataSourceTaluka.getRecordsByID(stringEditableDistrictId);
                    dataSourceTaluka.close();

                    /*** IF TALUKA RECORD SELECT 0 ***/
                    if (arrayListTaluka.size() == 0) {
                        stringArrayListTalukaByPosition.clear();
                        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
                        arrayAdapterTaluka = new ArrayAdapter<String>(ConsultantProfileActivity.this, R.layout.custom_spinner_design, stringArrayListTalukaByPosition);
                        arrayAdapterTaluka.setDropDownViewResource(R.layout.custom_spinner_design);
                        spinnerTaluka.setAdapter(arrayAdapterTaluka);
                        spinnerTaluka.setSelection(0);
                    
                        return;
                    }



                    for (SimTaluka obj1 : arrayListTaluka) {
                        /*** SET VALUE INTO ARRAYLIST ***/
                        stringArrayListTaluka.add(obj1.TALUKANAME);
                    }
                    // Same grey, disabled hint row as the district adapter, so a real taluka must
                    // be picked from the list.
                    arrayAdapterTaluka = new ArrayAdapter<String>(ConsultantProfileActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                tv.setTextColor(Color.GRAY);
                            }
                            else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0)
                            {
                                return false;
                            }
                            else
                            {
                                return true;
                            }
                        }
                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerTaluka.setAdapter(arrayAdapterTaluka);
                    arrayAdapterTaluka.notifyDataSetChanged();
                    spinnerTaluka.setSelection(stringEditableDistrictId.equals(stringDistrictIdSh) ? talukaPosition : 0);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinnerDistrict.setSelection(intDistrictIdByPostion);

            }
        });
        // Maps position p to arrayListTaluka index p - 1, the list for the district now selected,
        // then stores the id to send and shows the name. The hint keeps the previous id.
        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position_New, long id) {
                int positionSelected = position_New - 1;
                // Refreshes whichever taluka adapter the district listener set last, before the id
                // is read.
                arrayAdapterTaluka.notifyDataSetChanged();
                if (positionSelected >= 0) {
                    stringEditableTalukaId = "";
                    /*** SET TALUKA ID IN A STRING FOR INSERT INTO WEBSERVICE ***/
                    stringEditableTalukaId = arrayListTaluka.get(positionSelected).getTalukaId();
                    textViewTalukaName.setText(arrayListTaluka.get(positionSelected).getTALUKANAME());
                   

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // If the selection clears, the spinner returns to the saved taluka's position.
                spinnerTaluka.setSelection(talukaPosition);
            }
        });


    }

    /**** INITIAL ALL COMPONENT METHOD CALL FOR USED ALL WIDGET INTO THIS ACTIVITY ******/
    private void initialization() {
        btnConsultantProfilefollower = findViewById(R.id.btnConsultantProfilefollower);
        textViewTalukaName = findViewById(R.id.tv_TalukaName);
        textViewDistrictName = findViewById(R.id.tv_DistrictName);
        textViewFarmType = findViewById(R.id.tv_farmType);
        textViewCropgroupname = findViewById(R.id.tv_Cropgroupname);
        textViewShortcount = findViewById(R.id.tv_shortinfo_count);
        textViewLongdesccount = findViewById(R.id.tv_longinfo_count);
        imageViewProfile = findViewById(R.id.ivConsultantProfileProfileImage);
        searchSpinner = findViewById(R.id.spBecomeConsultantFarmingType);
        etBecomeConsultantAboutMeshortDescription = findViewById(R.id.etBecomeConsultantAboutMeshortDescription);
        validations = new Validations();
        spinnerDistrict = findViewById(R.id.spConsultantProfileDistrict);
        spinnerTaluka = findViewById(R.id.spConsultantProfileTaluka);
        spinnerCropGroup = findViewById(R.id.spConsultantProfileCropGroup);
        buttonUpdate = findViewById(R.id.btConsultantProfileSubmit);
        editTextName = findViewById(R.id.etConsultantProfileName);
        editTextMobileNoOptional = findViewById(R.id.etConsultantProfileAltMobileNo);
        editTextEmailOptional = findViewById(R.id.etConsultantProfileEmailId);
        editTextEducation = findViewById(R.id.etConsultantProfileEducation);
        editTextExperience = findViewById(R.id.etConsultantProfileExperience);
        editTextAddress = findViewById(R.id.etConsultantProfileAddress);
        editTextAboutConsultant = findViewById(R.id.etConsultantProfileAboutMe);
        editTextFacebookLink = findViewById(R.id.etConsultantProfileFacebookLink);
        editTextYoutubeLink = findViewById(R.id.etConsultantProfileYoutubeLink);
        editTextWebsiteLink = findViewById(R.id.etConsultantProfileWebsiteLink);
        editTextCompanyName = findViewById(R.id.etConsultantProfileComapanyName);
        editTextMobileNo = findViewById(R.id.etConsultantProfileMobileNo);
        sharedPreferenceManager = new SharedPreferenceManager(this);

    }
/*** Action Bar Click $ go to Previous Screen ***/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ConsultantProfileActivity.this, ConsultantDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
