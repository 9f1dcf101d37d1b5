/*
 * Shows a consultant's stored profile, lets the user edit it, pick and crop a new photo, and sends
 * the changes to the server. onCreate reads every stored value from SharedPreferenceManager into
 * the fields ending in Sh, fills the form, and builds the district and taluka spinners from the
 * local database. The update button calls getData to copy the form into the stringEditable fields,
 * checks the form with isValid, and then calls webserviceRegisterAlreadyRegister, which posts JSON
 * through Volley. On success that call writes the returned record back to preferences and opens
 * KSKMainActivity. A new photo goes through the storage permission check, the Croperino chooser
 * and crop screen, then onActivityResult, then onResume. onResume uploads the photo with
 * webserviceUpload, which on success stores the returned ID as the photo and runs the same
 * getData, isValid and update sequence.
 */
package com.melvoria.agrojay.KSKAccount;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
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
import androidx.core.content.PermissionChecker;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.ConsultantLogin;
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
import com.melvoria.agrojay.helper.multiSpinner.MultiSpinnerSearch;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Lifecycle callbacks, view listeners and network callbacks all read and write the fields below,
 * so the order in which they run decides which values get sent.
 */
public class KSKProfileActivity extends AppCompatActivity {

    ActionBar actionBar;
    /**
     * Passed only by requestPermission. The switch in onRequestPermissionsResult has no case for
     * 111, so this request is handled by the grant-array check at the top of that method.
     */
    private final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Static, so it outlives the activity instance. The crop result sets it, onCreate clears it,
     * and onResume needs both it and requestFile to be non-null before it uploads.
     */
    public static Uri uri = null;
    CircleImageView imageViewProfile;
    /**
     * Set once in onCreate as eight digits, an underscore and four digits. It is used in the
     * multipart part name, so every upload from one activity instance shares the same stamp.
     */
    String currentDateandTime ;

    Validations validations;
    /**
     * Replaced in onCreate by the FARMTYPE preference. It is passed through the update call
     * unchanged and written back to FARMTYPE on success.
     */
    public String stringFarmingType = "null";
      /**
       * Built in onResume from requestFile and sent by webserviceUpload. It holds the most
       * recently cropped image.
       */
      private MultipartBody.Part body;
    /**
     * Created only when a crop succeeds. onResume sets it back to null after wrapping it in body,
     * so each crop is uploaded once.
     */
    private RequestBody requestFile;



    public String Myfollower;
    /**
     * Hold the stored records and their district IDs, with the hint at index 0. indexOf on the ID
     * list therefore gives the spinner position directly.
     */
    ArrayList<SimDistrict> arrayListDistrictForPostion = new ArrayList<>();
    ArrayList<String> stringArrayListDistrictForPostion = new ArrayList<>();
/**
 * Fields ending in Sh hold the values read from preferences at start. The stringEditable fields
 * hold the values to send: getData fills the text ones, while the spinner listeners fill the
 * district and taluka IDs. stringEditedPhoto starts as the stored photo and is replaced by the ID
 * returned from an upload.
 */
String stringPinSh ="",stringConsultantIdSh = "",stringCNameSh = "",stringMobNoSh = "",stringMobNoOptionalSh = "",stringEmailSh = "",stringAddressSh = "",
            stringDistrictIdSh = "",stringTalukaIdSh = "",stringCropGroupIdSh = "",stringStatusSh = "",stringRegDateSh = "",stringCDetailsSh = "",
            stringExperienceSh = "",stringEducationSh = "",stringPhotoSh = "",stringYoutubeLinkSh = "",stringFbLinkSh = "",stringWebsiteSh = "",
            stringEditedPhoto = "",
            stringEditableName = "",stringEditableMobileNo = "",stringEditableMobileNo1 = "",stringEditableEmailId = "",stringEditableEducation = "",
            stringEditableExperience = "",stringEditableDistrictId = "",stringEditableTalukaId = "",stringEditableAddress = "",stringEditableCropGroupId = "",
            stringEditableAboutUs = "",stringEditableFacebookLink = "",stringEditableWebsiteLink = "",stringEditableYoutubeLink = "",stringEditablePin
                    =""
                    ;
    /**
     * Set from indexOf, so it is -1 when the stored district ID is not among the database records.
     * Otherwise it is the record index plus one, because of the hint.
     */
    int intDistrictIdByPostion;
    int intCropGroupIdByPosition;
    /**
     * Position of the stored taluka in the list for the stored district. The spinner listeners
     * reuse it to restore that taluka when the stored district is selected again.
     */
    int talukaPosition;
    /**
     * Created at the end of onCreate. webserviceRegisterAlreadyRegister shows it, and its
     * callbacks dismiss it.
     */
    private TransparentProgressDialog pd;


    /**
     * Talukas of the stored district and their IDs, with the hint at index 0. They are used only
     * to find talukaPosition, and the ID list is reused as the adapter list when a district has no
     * talukas.
     */
    ArrayList<SimTaluka> arrayListTalukaByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListTalukaByPosition = new ArrayList<>();

    /**
     * District records and their names, with the hint at index 0. The names feed the district
     * adapter, so spinner position minus one indexes arrayListDistrict.
     */
    ArrayList<SimDistrict> arrayListDistrict = new ArrayList<>();
    ArrayList<String> stringArrayListDistrict = new ArrayList<>();

    /**
     * Talukas of the district currently selected in the spinner. The taluka listener indexes this
     * list with spinner position minus one.
     */
    ArrayList<SimTaluka> arrayListTaluka = new ArrayList<>();
    ArrayList<String> stringArrayListTaluka = new ArrayList<>();
    AppCompatTextView textViewTalukaName,textViewDistrictName,textViewCropgroupname,textViewShortcount,textViewLongdesccount;

    AppCompatSpinner spinnerDistrict, spinnerTaluka, spinnerCropGroup;


    ArrayAdapter<String> arrayAdapterDistrict, arrayAdapterTaluka;


    AppCompatEditText editTextName, editTextMobileNoOptional, editTextMobileNo, editTextEmailOptional, editTextExperience, editTextAddress, editTextAboutConsultant;

    AppCompatButton buttonUpdate;
    RelativeLayout rl_pickimage;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * The user ID is used as the upload path parameter, in the part name, as ID and USER_ID in the
     * JSON body, and at the end of the update endpoint path.
     */
    String stringUserId = "",stringCompanyNameSh ="",stringEditedCompanyName = "";
private MultiSpinnerSearch searchSpinner;

    /**
     * A successful update appends the parsed server record here, and the values are then read from
     * index 0.
     */
    ArrayList<ConsultantLogin> arrayListConsultant = new ArrayList<>();
    private static List<String> stringArrayListCropGroupForPosition = new ArrayList<>();
    AppCompatEditText editTextWebsiteLink,editTextYoutubeLink,editTextFacebookLink,editTextCompanyName;
    public String ShortDesc;
    String stringEditableshortDescription = "";
    /**
     * Wraps the current title in a span that covers its whole length and sets it back as the
     * title. The title must already be set, because getTitle().toString() is called on it.
     * onCreate sets the title before calling this.
     */
    private void setActionbarTextColor(ActionBar actionBar, int color) {
        String title = actionBar.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(color), 0, spannablerTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannablerTitle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Status bar tint: API 23 and up uses the theme-aware getColor, API 21 and 22 use the
        // older single-argument form, and older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kskprofile);
        // The title is set before setActionbarTextColor runs, because that method reads the title
        // back.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_profile);
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);

        // This pattern gives a 13-character stamp, for example eight date digits, an underscore,
        // then hour and minute digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm");
         currentDateandTime = format.format(new Date());

        // Must run first: it binds every view and creates sharedPreferenceManager, and the lines
        // below use both.
        initialization();

        // Clears any crop result left in the static uri by an earlier instance, so the first
        // onResume of this instance does not upload an old image.
        uri = null;

        // Every read sits between connectDB and closeDB. A key with no value comes back as
        // whatever getString returns, and the later equals calls on these strings assume it is not
        // null.
        sharedPreferenceManager.connectDB();
        stringPinSh = sharedPreferenceManager.getString("C_PIN");
        stringConsultantIdSh = sharedPreferenceManager.getString("CONSULTANT_ID");
        stringCNameSh = sharedPreferenceManager.getString("FIRST_NAME");
        stringMobNoSh = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringMobNoOptionalSh = sharedPreferenceManager.getString("C_MOB1");
        stringEmailSh = sharedPreferenceManager.getString("EMAIL");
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
        sharedPreferenceManager.closeDB();



        // Fills the form from the stored values. Text typed later is read back only by getData.
        editTextName.setText(stringCNameSh);
        editTextMobileNoOptional.setText(stringMobNoOptionalSh);
        editTextEmailOptional.setText(stringEmailSh);
        editTextExperience.setText(stringExperienceSh);
        editTextAddress.setText(stringAddressSh);
        editTextAboutConsultant.setText(stringCDetailsSh);
        editTextFacebookLink.setText(stringFbLinkSh);
        editTextYoutubeLink.setText(stringYoutubeLinkSh);
        editTextWebsiteLink.setText(stringWebsiteSh);
        editTextCompanyName.setText(stringCompanyNameSh);

        editTextMobileNo.setText(stringMobNoSh);


        // Seeds the values to send with the stored IDs and photo, so an update without spinner
        // changes or a new upload resends the stored district, taluka and photo.
        stringEditableDistrictId = stringDistrictIdSh;
        stringEditableTalukaId = stringTalukaIdSh;
        stringEditableCropGroupId = stringCropGroupIdSh;
        stringEditedPhoto = stringPhotoSh;

        // Shows the length of the stored details in the counter, for example 42 for a 42-character
        // text. An empty text leaves the counter as the layout sets it.
        if (!stringCDetailsSh.equals("")){
            int countDescription = stringCDetailsSh.length();
            textViewShortcount.setText(String.valueOf(countDescription));
        }

        // Fall back to the default image when no usable photo is stored
        if (stringPhotoSh.equals("") || stringPhotoSh.equalsIgnoreCase("null") || stringPhotoSh.equalsIgnoreCase(null) || stringPhotoSh.equals("None") || stringPhotoSh == null)
        {
            // No usable stored photo, so the bundled drawable is used both as the image and as the
            // placeholder.
            Picasso.with(KSKProfileActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageViewProfile);
        }
        else{
            // Loads the stored photo string through Picasso, with the same drawable as
            // placeholder. Any exception while building the request is printed and leaves the view
            // as the layout set it.
            try {
                Picasso.with(KSKProfileActivity.this).load(stringPhotoSh).placeholder(R.drawable.splash_battuk).into(imageViewProfile);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }


        // Keeps the counter equal to the current length of the about text on every edit. For
        // example, typing a fifth character shows 5.
        editTextAboutConsultant.addTextChangedListener(new TextWatcher() {


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads the whole field rather than using count, so pastes and deletions give the
            // right total as well.
            int countl = editTextAboutConsultant.getText().toString().length();

            textViewShortcount.setText(String.valueOf(countl));
         }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {}
    });
        // spinnerData needs the stored district and taluka IDs loaded above. The progress dialog
        // is created last, so it exists before any listener can fire.
        spinnerData();
        clicklistener();
        pd = new TransparentProgressDialog(KSKProfileActivity.this, R.drawable.progressbar_img);
    }

    private void clicklistener() {
        final CroperinoConfig config = new CroperinoConfig("PROFILE_PHOTO_"+stringUserId+ System.currentTimeMillis() +".jpg", "/JohnDoe/Pictures", "/sdcard/JohnDoe/Pictures");
        // Prepares the picture directory before any image can be picked, because the chooser and
        // crop steps write their temp file there.
        CroperinoFileUtil.setupDirectory(KSKProfileActivity.this);
        // Tapping the photo starts the image pick. On API 23 and up it asks for storage access if
        // read access is missing, otherwise it checks Croperino's own storage check and opens the
        // chooser. Below API 23 the tap does nothing.
        imageViewProfile.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkAccesReadExternalStorage()) {
                                requestPermission();
                            } else {
                                if (CroperinoFileUtil.verifyStoragePermissions(KSKProfileActivity.this))
                                    prepareChooser();
                            }

                        }
                    }
                }
        );

        // Same flow as tapping the photo, for the separate pick-image area.
        rl_pickimage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkAccesReadExternalStorage()) {
                                requestPermission();
                            } else {
                                if (CroperinoFileUtil.verifyStoragePermissions(KSKProfileActivity.this))
                                    prepareChooser();
                            }

                        }
                        }
                }
        );


        buttonUpdate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getData must run before the call below, because the call sends the
                        // stringEditable fields that getData fills, not the views.
                        getData();
                        if (isValid()) {
                            // Arguments follow the parameter order of
                            // webserviceRegisterAlreadyRegister exactly. The district, taluka and
                            // photo values come from the spinner listeners and the upload, not
                            // from getData.
                            webserviceRegisterAlreadyRegister(stringConsultantIdSh, stringEditableName, stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId, stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId, stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience, stringEditableEducation, stringEditedPhoto, stringEditableYoutubeLink, stringEditableFacebookLink, stringEditableWebsiteLink, stringEditablePin,stringUserId,stringEditedCompanyName,stringFarmingType,stringEditableshortDescription);
                        }


                    }
                }
        );
    }
    /**
     * Asks for both read and write storage access with code 111. The answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }
    private boolean checkAccesReadExternalStorage() {
        // Only read access is checked here, even though both are requested. The method returns
        // true only for PERMISSION_GRANTED.
        int result = ContextCompat.checkSelfPermission(KSKProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void prepareChooser() {
        // Opens Croperino's picker. Its results come back to onActivityResult with the
        // CroperinoConfig request codes.
        Croperino.selectImage(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // On a normal resume one of the two is null and nothing happens. After a successful crop,
        // onActivityResult has set both before this runs, so the upload starts here.
        if (uri == null || requestFile == null) {
            return;
        }
        try {
            // The part name joins the user ID and the stamp from onCreate, and the uri string is
            // used as the file name.
            body = MultipartBody.Part.createFormData("Consultantchatimage_"+stringUserId+"_"+
                    currentDateandTime, uri+"", requestFile);
            // Cleared before uploading, so another resume during the request does not build a
            // second upload.
            requestFile = null;


            webserviceUpload(stringUserId);
            // Shows the cropped file right away. The server result only changes which photo value
            // is sent, not this preview.
            imageViewProfile.setImageURI(uri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

        } catch (IOException e) {
            // A bitmap read failure or a null is printed and skipped. The upload above has already
            // been queued by then.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go to the crop screen on the shared temp file. Only a
        // successful crop hands the file on to onResume.
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK)
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true,0,0,0,0);
                break;
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    // Copies the gallery selection into Croperino's temp file, so the crop below
                    // works on the same file as the camera path.
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true,0,0,0,0);
                }
                break;
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Points uri at the cropped temp file and wraps that file as the upload body.
                    // Both must be set for onResume to upload.
                    uri = null;
                    uri=Uri.fromFile(CroperinoFileUtil.getmFileTemp());

                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());

                }
                break;
        }
    }

    /**
     * Reached only from request code 2 in onRequestPermissionsResult, once the camera is granted.
     */
    private void prepareCamera() {
        Croperino.prepareCamera(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Runs for every request code. It opens the chooser only when at least two results
                // came back and the first two are granted, which matches the two-permission
                // request from requestPermission.
                if (grantResults.length > 1 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED && grantResults[1] == PermissionChecker.PERMISSION_GRANTED)
                if (CroperinoFileUtil.verifyStoragePermissions(this))
                    prepareChooser();

        // Codes 2 and 1 are not issued by requestPermission. They handle camera access and the
        // read and write pair by matching each permission name against its grant result.
        switch (requestCode) {
            case 2:
                // permissions and grantResults are parallel arrays, so index i pairs a name with
                // its result.
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        if (grantResult == PermissionChecker.PERMISSION_GRANTED)
                            prepareCamera();
                    }
                }
                break;
            case 1:
                // The chooser opens only if both read and write were granted. One denial leaves it
                // closed.
                boolean readExternalStorage = false;
                boolean writeExternalStorage = false;
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResult == PermissionChecker.PERMISSION_GRANTED)
                            readExternalStorage = true;
                    }
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult == PermissionChecker.PERMISSION_GRANTED)
                        writeExternalStorage = true;
                    }
                }
                if (readExternalStorage && writeExternalStorage)
                    prepareChooser();
                break;
        }
    }

    /**
     * Sends body through the Retrofit API in the background and reacts in the callback. Every
     * failure path puts the stored photo back into stringEditedPhoto and refreshes the form
     * snapshot.
     */
    private   void webserviceUpload(final String userid) {
        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(KSKProfileActivity.this).isConnectionAvailable()) {

            apiService.editProfile(userid,body).enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(@NonNull Call<ServiceResponse> call, @NonNull Response<ServiceResponse> response) {
                    // Only a successful HTTP status is parsed. Any other status counts as a failed
                    // upload.
                    if (response.isSuccessful()) {

                        ServiceResponse serviceResponse = response.body();
                        String responseMessage = serviceResponse.getResponseMessage();
                        String responseCode = serviceResponse.getResponseCode();

                        // The returned ID becomes the photo value before the code is checked. The
                        // else branch undoes this when the code is not "0".
                        stringEditedPhoto = serviceResponse.getID();

                        if (responseCode.equalsIgnoreCase("0")) {

                            Log.d("Image",serviceResponse.getID());

                            // A successful upload also saves the whole form, using the same steps
                            // as the update button, so picking a photo can submit the profile.
                            getData();
                            if (isValid()) {
                                webserviceRegisterAlreadyRegister(stringConsultantIdSh, stringEditableName, stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId, stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId, stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience, stringEditableEducation, stringEditedPhoto, stringEditableYoutubeLink, stringEditableFacebookLink, stringEditableWebsiteLink, stringEditablePin,stringUserId,stringEditedCompanyName,stringFarmingType,stringEditableshortDescription);
                            }

                        } else {

                            // Shows the server's message and reverts the photo value, so a later
                            // update sends the stored photo.
                            Toast.makeText(KSKProfileActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                            getData();
                            stringEditedPhoto = stringPhotoSh;

                        }


                    }
                    else {
                        getData();
                        stringEditedPhoto = stringPhotoSh;
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    getData();
                    stringEditedPhoto = stringPhotoSh;

                }
            });

        } else {

            // With no connection nothing is sent, and the user sees the connection error text.
            pd.dismiss();
            Toast.makeText(KSKProfileActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The JSON body uses the user ID field plus the name, mobile, address, email, taluka, district
     * and photo parameters. paramAddress and stringFarmingType are used again when saving the
     * result to preferences.
     */
    private void webserviceRegisterAlreadyRegister(final String paramId, final String paramName, final String paramMobile, final String paramAlternateMobile, String paramEmail, final String paramAddress, final String paramDistrictID, final String paramTalukaId, final String paramCropGroupId, String paramAboutUs, final String paramExperience, String paramEducation, String paramPhoto, String paramYoutubeLink, String paramFbLink, String paramWebsiteLink, String paramConsultantPin,String paramUserId,String paramCompanyName,String stringFarmingType,String shortDescription) {
        if (ConnectionDetector.getInstance(KSKProfileActivity.this).isConnectionAvailable()) {
            // Shown before the request. It is dismissed on a "0" result, on any other code, and in
            // the error listener.
            pd.show();
            JSONObject jsonObject = new JSONObject();
            // The endpoint path ends with the user ID, and the same ID is also sent in the body.
            String urlUpdateProfile = "https://profile-service.example/api/UpdateNewProfileUsr/" + stringUserId;

            try {

                // ID and USER_ID both carry the user ID field, not paramId or paramUserId.
                jsonObject.put("ID", stringUserId);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("FULL_NAME", paramName);
                jsonObject.put("MOBILE_NO", paramMobile);
                jsonObject.put("PASSWORD", "123456");
                jsonObject.put("ADDRESS", paramAddress);
                jsonObject.put("EMAIL", paramEmail);
                jsonObject.put("TALUKA_ID", paramTalukaId);
                jsonObject.put("DISTRICT_ID", paramDistrictID);
                jsonObject.put("PROFILE_PHOTO", paramPhoto);
                System.out.println("Jsonobject :" + jsonObject);

            } catch (
                    JSONException e) {

                e.printStackTrace();

            }


            System.out.println("Jsonobject :" + urlUpdateProfile);
            // Volley POST with the JSON body. The listener runs when the server answers, after
            // this method has returned.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, urlUpdateProfile, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        // getString throws JSONException when a key is missing. The catch at the
                        // end of this listener handles that.
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ResponseCode = response.getString("ResponseCode");
                        System.out.println("Jsonobject " + response.toString());
                        // "0" is the success code, as in webserviceUpload.
                        if (ResponseCode.equalsIgnoreCase("0")) {

                            pd.dismiss();
                            JSONArray dataArray = response.getJSONArray("DATA");

                            // finish only schedules the activity to close, so the toast, the
                            // preference writes and the navigation below still run.
                            finish();
                            Toast.makeText(KSKProfileActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                            // Only the first element of DATA is used. An empty array makes
                            // getJSONObject(0) throw, and the catch below handles it.
                            arrayListConsultant.add(parseObjectLogin(dataArray.getJSONObject(0)));

                            String dataConsultantId = arrayListConsultant.get(0).getConsultantId();
                            String dataCName = arrayListConsultant.get(0).getcName();
                            String dataCMob = arrayListConsultant.get(0).getcMob();
                            String dataCMob1 = arrayListConsultant.get(0).getcMob1();
                            String dataCEmail = arrayListConsultant.get(0).getcEmail();
                            // The address comes from the value that was sent, not from C_ADDRESS
                            // in the response.
                            String dataCAddress = paramAddress;
                            String dataDistrictId = arrayListConsultant.get(0).getDistrictId();
                            String dataTalukaId = arrayListConsultant.get(0).getTalukaId();
                            String dataCCropGroupId = arrayListConsultant.get(0).getCropGroupId();
                            String dataCStatus = arrayListConsultant.get(0).getStatus();
                            String dataCRegDate = arrayListConsultant.get(0).getRegDate();
                            String dataCDetails = arrayListConsultant.get(0).getcDetails();
                            String dataCExperience = arrayListConsultant.get(0).getcExperience();
                            String dataCEducation = arrayListConsultant.get(0).getEducation();
                            String dataCPhoto = arrayListConsultant.get(0).getPhoto();
                            String dataCYoutubeLink = arrayListConsultant.get(0).getYoutubeLink();
                            String dataCFBLink = arrayListConsultant.get(0).getFbLink();
                            String dataCWebsiteLink = arrayListConsultant.get(0).getWebsiteLink();
                            String dataCCompanyName = arrayListConsultant.get(0).getCompanyName();
                            String dataCPIN = arrayListConsultant.get(0).getConsultantPin();
                            String dataShortDesc = arrayListConsultant.get(0).getShortDescription();


                            // A fresh manager writes the returned record. onCreate reads the name,
                            // mobile and email from FIRST_NAME, MOBILE_NUMBER and EMAIL, but these
                            // writes use C_NAME_FOR_CONSULTANT_PANEL, C_MOB and C_EMAIL, so those
                            // three form fields are refilled from the first set of keys.
                            sharedPreferenceManager = new SharedPreferenceManager(KSKProfileActivity.this);
                            sharedPreferenceManager.connectDB();
                            // Marks the user as a consultant after any successful update from this
                            // screen.
                            sharedPreferenceManager.setString("IS_CONSULTANT", "Yes");
                            sharedPreferenceManager.setString("C_PIN", dataCPIN);
                            sharedPreferenceManager.setString("CONSULTANT_ID", dataConsultantId);
                            sharedPreferenceManager.setString("C_NAME_FOR_CONSULTANT_PANEL", dataCName);
                            sharedPreferenceManager.setString("C_MOB", dataCMob);
                            sharedPreferenceManager.setString("C_MOB1", dataCMob1);
                            sharedPreferenceManager.setString("C_EMAIL", dataCEmail);
                            sharedPreferenceManager.setString("C_ADDRESS", dataCAddress);
                            sharedPreferenceManager.setString("DISTRICT_ID", dataDistrictId);
                            sharedPreferenceManager.setString("TALUKA_ID", dataTalukaId);
                            sharedPreferenceManager.setString("C_CROPGROUP_ID", dataCCropGroupId);
                            sharedPreferenceManager.setString("C_STATUS", dataCStatus);
                            sharedPreferenceManager.setString("C_REG_DATE", dataCRegDate);
                            sharedPreferenceManager.setString("C_DETAILS", dataCDetails);
                            sharedPreferenceManager.setString("C_EXPERIANCE", dataCExperience);
                            sharedPreferenceManager.setString("EDUCATION", dataCEducation);
                            sharedPreferenceManager.setString("USERPROFILE_PHOTO", dataCPhoto);
                            sharedPreferenceManager.setString("YOUTUBE_LINK", dataCYoutubeLink);
                            sharedPreferenceManager.setString("FB_LINK", dataCFBLink);
                            sharedPreferenceManager.setString("WEBSITE_LINK", dataCWebsiteLink);
                            sharedPreferenceManager.setString("C_COMPANYNAME", dataCCompanyName);
                            sharedPreferenceManager.setString("SHORTDESC", dataShortDesc);
                            // The farming type is saved from the parameter, which is the value
                            // read from FARMTYPE in onCreate.
                            sharedPreferenceManager.setString("FARMTYPE", stringFarmingType);
                            sharedPreferenceManager.closeDB();

                            // CLEAR_TOP removes any activities above an existing KSKMainActivity
                            // in its task, and NEW_TASK is added as well.
                            Intent intentHome = new Intent(KSKProfileActivity.this, KSKMainActivity.class);
                            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentHome);


                        } else {

                            // On a non-zero code the screen stays open with the server message,
                            // and the form keeps what the user typed.
                            pd.dismiss();
                            Toast.makeText(KSKProfileActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();

                        }

                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new com.android.volley.Response.ErrorListener()

            {
                // A network or HTTP error only hides the progress dialog. No message is shown and
                // the form stays as it is.
                @Override
                public void onErrorResponse(VolleyError error) {

                    pd.dismiss();

                }
            }

            );
            // Adds the request to the shared Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            // When offline the request is never built, and the connection error text is shown.
            pd.dismiss();
            Toast.makeText(KSKProfileActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Copies each response key into a new ConsultantLogin in order. The first missing key throws,
     * and every field after it keeps its default. Example: with no PHOTO key, photo and the fields
     * after it stay unset. The method never returns null.
     */
    public ConsultantLogin parseObjectLogin(JSONObject object) {
        final ConsultantLogin jsonObject = new ConsultantLogin();
        try {

            jsonObject.consultantId = object.getString("CONSULTANT_ID");
            jsonObject.cName = object.getString("C_NAME");
            jsonObject.cMob = object.getString("C_MOB");
            jsonObject.cMob1 = object.getString("C_MOB1");
            jsonObject.cEmail = object.getString("C_EMAIL");
            jsonObject.cAddress = object.getString("C_ADDRESS");
            jsonObject.districtId = object.getString("DISTRICT_ID");
            jsonObject.talukaId = object.getString("TALUKA_ID");
            jsonObject.cropGroupId = object.getString("CROPGROUP_ID");
            jsonObject.status = object.getString("STATUS");
            jsonObject.regDate = object.getString("REG_DATE");
            jsonObject.cDetails = object.getString("C_DETAILS");
            jsonObject.cExperience = object.getString("C_EXPERIANCE");
            jsonObject.education = object.getString("EDUCATION");
            jsonObject.photo = object.getString("PHOTO");
            jsonObject.youtubeLink = object.getString("YOUTUBE_LINK");
            jsonObject.fbLink = object.getString("FB_LINK");
            jsonObject.websiteLink = object.getString("WEBSITE_LINK");
            jsonObject.userId = object.getString("USER_ID");
            jsonObject.consultantPin = object.getString("CONSULTANT_PIN");
            jsonObject.companyName = object.getString("C_COMPANYNAME");
            jsonObject.ShortDescription = object.getString("SHORT_DESC");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    private boolean isValid() {

        Pattern patternWebsite, patternFacebook,patternYoutube;
        Matcher matcherWebsite, matcherFacebook,matcherYoutube;
        boolean checkWebsite, checkFacebook,checkyoutube;
        // Website link match
        patternWebsite = Patterns.WEB_URL;
        // Each link field is matched against the platform web URL pattern. An empty field does not
        // match.
        matcherWebsite = patternWebsite.matcher(editTextWebsiteLink.getText().toString());
        checkWebsite = matcherWebsite.matches();
        // Youtube link match
        patternYoutube = Patterns.WEB_URL;
        matcherYoutube = patternYoutube.matcher(editTextYoutubeLink.getText().toString());
        checkyoutube = matcherYoutube.matches();
        // Facebook link match
        patternFacebook = Patterns.WEB_URL;
        matcherFacebook = patternFacebook.matcher(editTextFacebookLink.getText().toString());
        checkFacebook = matcherFacebook.matches();

        // Checks run in a fixed order: name, alternate mobile, email, district, taluka, address.
        // The first failure sets its error or toast, focuses the field where it has one, and
        // returns false.
        if (validations.isBlank(editTextName)) {
            editTextName.setError(getResources().getString(R.string.ENETR_CONSULTANT_NAME));
            editTextName.requestFocus();
            return false;
        }
         // The alternate mobile may be blank. Otherwise it must pass isValidPhone and must not
         // start with 0 through 6. For example, 9876543210 gets past this rule and 5876543210 is
         // rejected. A blank value starts with no digit, so it passes both branches.
         if (!(validations.isValidPhone(editTextMobileNoOptional)) && !(validations.isBlank(editTextMobileNoOptional))) {
            editTextMobileNoOptional.setError(getResources().getString(R.string.ALT_MOBILE_VALID));
            editTextMobileNoOptional.requestFocus();
            return false;
        } else if ((editTextMobileNoOptional.getText().toString().startsWith("0") || editTextMobileNoOptional.getText().toString().startsWith("1") || editTextMobileNoOptional.getText().toString().startsWith("2") || editTextMobileNoOptional.getText().toString().startsWith("3") || editTextMobileNoOptional.getText().toString().startsWith("4") || editTextMobileNoOptional.getText().toString().startsWith("5")||editTextMobileNoOptional.getText().toString().startsWith("6"))) {
            editTextMobileNoOptional.requestFocus();
            editTextMobileNoOptional.setError(getResources().getString(R.string.MOBILE_VALID));
            return false;
        }
        // The email may be blank. A non-blank email must pass isValidEmail.
        if (!(validations.isValidEmail(editTextEmailOptional)) && !validations.isBlank(editTextEmailOptional)) {
            editTextEmailOptional.requestFocus();
            editTextEmailOptional.setError(getResources().getString(R.string.ENETR_EMAIL_ID));
            return false;
        }

        // Position 0 of each spinner is the hint text, so a selected item equal to the hint means
        // nothing was chosen. A null selection does not equal the hint and passes.
        if (getResources().getString(R.string.SELECT_DISTRICT).equals(spinnerDistrict.getSelectedItem())) {
            Toast.makeText(KSKProfileActivity.this, getResources().getString(R.string.SELECT_DISTRICT_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The taluka toast reuses the hint text as its message.
        if (getResources().getString(R.string.SELECT_TALUKA).equals(spinnerTaluka.getSelectedItem())) {
            Toast.makeText(KSKProfileActivity.this, getResources().getString(R.string.SELECT_TALUKA), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The address is required, and it is the last check before success.
        if (validations.isBlank(editTextAddress)) {
            editTextAddress.setError(getResources().getString(R.string.ENETR_ADDRESS));
            editTextAddress.requestFocus();
            return false;
        }

        return true;
    }

    private void getData() {
        // Copies the current form text into the values to send. The district, taluka and photo
        // values are left alone, because the listeners and the upload manage them.
        stringEditableName = editTextName.getText().toString();
        stringEditableMobileNo = editTextMobileNo.getText().toString();
        stringEditableMobileNo1 = editTextMobileNoOptional.getText().toString();
        stringEditableEmailId = editTextEmailOptional.getText().toString();
        stringEditableExperience = editTextExperience.getText().toString();
        stringEditableAddress = editTextAddress.getText().toString();
        stringEditableAboutUs = editTextAboutConsultant.getText().toString();
        stringEditableFacebookLink = editTextFacebookLink.getText().toString();
        stringEditableWebsiteLink = editTextWebsiteLink.getText().toString();
        stringEditableYoutubeLink = editTextYoutubeLink.getText().toString();
        // The pin is not on the form, so the stored value is always sent back.
        stringEditablePin = stringPinSh;
        stringEditedCompanyName = editTextCompanyName.getText().toString();


    }

    private void spinnerData() {
        // Builds the district ID list with the hint first, and shows the stored district's name
        // while it walks the records.
        stringArrayListDistrictForPostion.clear();
        stringArrayListDistrictForPostion.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dataSource = DataSourceDistrict.getInstance(KSKProfileActivity.this);
        dataSource.open();
        arrayListDistrictForPostion.clear();
        arrayListDistrictForPostion = dataSource.getRecords();
        dataSource.close();
        // For example, if the stored district is the third record, the ID list is hint, id1, id2,
        // id3, so indexOf gives 3, which is also its position in the name adapter.
        for (SimDistrict simArea : arrayListDistrictForPostion) {
            stringArrayListDistrictForPostion.add(simArea.getStringDISTRICT_ID());

            String districtId = simArea.getStringDISTRICT_ID();
            if(stringDistrictIdSh .equals(districtId))
            {
                textViewDistrictName.setText(simArea.getStringDISTRICT_NAME());
            }

        }


        // talukalist
        intDistrictIdByPostion = stringArrayListDistrictForPostion.indexOf(stringDistrictIdSh);
        // Builds the taluka ID list for the stored district the same way, to find talukaPosition
        // and show the stored taluka's name.
        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
        DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(KSKProfileActivity.this);
        dataSourceTaluka.open();
        arrayListTalukaByPosition.clear();
        arrayListTalukaByPosition = dataSourceTaluka.getRecordsByID(stringDistrictIdSh);
        dataSourceTaluka.close();
        for (SimTaluka simArea : arrayListTalukaByPosition) {
            stringArrayListTalukaByPosition.add(simArea.getTalukaId());

            String districtId = simArea.getTalukaId();
            if(stringTalukaIdSh .equals(districtId))
            {
                textViewTalukaName.setText(simArea.getTALUKANAME());
            }

        }
        // This index is applied to the name adapter for the same district, so both lists rely on
        // getRecordsByID returning the records in the same order.
        talukaPosition = stringArrayListTalukaByPosition.indexOf(stringTalukaIdSh);
        spinnerDistrict.setSelection(intDistrictIdByPostion);
        spinnerTaluka.setSelection(talukaPosition);


        /**
         * Get All District List from DataBase
         * */
        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(this);
        // Second read of the district table, for names. Spinner positions match the ID list only
        // if getRecords returns the same order both times.
        dataSourceDistrict.open();
        arrayListDistrict.clear();
        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        arrayListDistrict = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();
        for (SimDistrict simArea : arrayListDistrict) {
            stringArrayListDistrict.add(simArea.getStringDISTRICT_NAME());
        }

        /**
         * Array Adapter
         */
        arrayAdapterDistrict = new ArrayAdapter<String>(KSKProfileActivity.this,R.layout.custom_spinner_design, stringArrayListDistrict) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                // Position 0 is the hint: it is drawn grey and disabled, and every real district
                // is drawn black.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // A disabled hint cannot be picked from the drop-down, so it is shown only as the
                // starting selection.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
       arrayAdapterDistrict.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();
        // Selects the stored district now that the adapter is attached. When the spinner reports
        // this selection, the listener below loads that district's talukas.
        spinnerDistrict.setSelection(intDistrictIdByPostion);

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the spinner position into an index in arrayListDistrict. The hint gives -1
                // and is ignored. Example: position 3 reads arrayListDistrict.get(2).
                int positionN = position - 1;

                if (positionN >= 0) {

                    stringEditableDistrictId = "";
                    stringEditableDistrictId = arrayListDistrict.get(positionN).getStringDISTRICT_ID();
                    DataSourceTaluka dataSource = DataSourceTaluka.getInstance(KSKProfileActivity.this);
                    dataSource.open();
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    // Loads the talukas of the chosen district and replaces the list that the
                    // taluka listener indexes.
                    arrayListTaluka = dataSource.getRecordsByID(stringEditableDistrictId);
                    dataSource.close();

                    // With no talukas, the adapter shows only the hint, reusing the cleared ID
                    // list as its data.
                    if (arrayListTaluka.size() == 0) {
                        stringArrayListTalukaByPosition.clear();
                        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
                       arrayAdapterTaluka = new ArrayAdapter<>(KSKProfileActivity.this, R.layout.custom_spinner_design, stringArrayListTalukaByPosition);
                        arrayAdapterTaluka.setDropDownViewResource(R.layout.custom_spinner_design);
                        spinnerTaluka.setAdapter(arrayAdapterTaluka);
                      // For the stored district this restores the stored taluka position. Any
                      // other district falls back to the hint.
                      spinnerTaluka.setSelection(stringEditableDistrictId.equals(stringDistrictIdSh) ? talukaPosition : 0);
                    }  else {
                        // Taluka names go after the hint in the same order as arrayListTaluka, so
                        // the taluka listener can index it with position minus one.
                        for (SimTaluka simArea : arrayListTaluka) {
                            stringArrayListTaluka.add(simArea.TALUKANAME);

                        }
                        arrayAdapterTaluka = new ArrayAdapter<String>(KSKProfileActivity.this,android.R.layout.simple_spinner_item, stringArrayListTaluka){
                            @NonNull
                            @Override
                            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                                // Same hint handling as the district adapter: grey and disabled at
                                // position 0, black otherwise.
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if (position == 0) {
                                    // Set the hint text color gray
                                    tv.setTextColor(Color.GRAY);
                                }
                                else {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerTaluka.setAdapter(arrayAdapterTaluka);
                        arrayAdapterTaluka.notifyDataSetChanged();
                        // Restores the stored taluka only when the stored district is selected
                        // again. Otherwise the hint is selected and the taluka must be picked.
                        spinnerTaluka.setSelection(stringEditableDistrictId.equals(stringDistrictIdSh) ? talukaPosition : 0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // If the selection clears, the stored district is selected again.
                spinnerDistrict.setSelection(intDistrictIdByPostion);
            }
        });

        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int positionN = position - 1;
                // Depends on the district listener having created arrayAdapterTaluka, because this
                // adapter is set only there.
                arrayAdapterTaluka.notifyDataSetChanged();

                // A real taluka updates the value to send and the name label. The hint leaves both
                // unchanged.
                if (positionN >= 0) {

                    stringEditableTalukaId = "";
                    stringEditableTalukaId = arrayListTaluka.get(positionN).getTalukaId();
                    textViewTalukaName.setText(arrayListTaluka.get(positionN).getTALUKANAME());

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // If the selection clears, the stored taluka position is selected again.
                spinnerTaluka.setSelection(talukaPosition);
            }
        });


    }

    /**
     * Binds every view used by the form and creates the validator and the preference manager.
     * onCreate calls it before any of them are used.
     */
    private void initialization() {

        textViewTalukaName = (AppCompatTextView) findViewById(R.id.tv_TalukaName);
        textViewDistrictName = (AppCompatTextView) findViewById(R.id.tv_DistrictName);
        textViewCropgroupname = (AppCompatTextView) findViewById(R.id.tv_Cropgroupname);
        textViewShortcount = (AppCompatTextView) findViewById(R.id.tv_shortinfo_count);
        imageViewProfile = (CircleImageView) findViewById(R.id.ivConsultantProfileProfileImage);
        rl_pickimage = (RelativeLayout) findViewById(R.id.rl_pickimage);
        // Bound here, but no code on this screen reads it or sets it up.
        searchSpinner = (MultiSpinnerSearch) findViewById(R.id.spBecomeConsultantFarmingType);

        validations = new Validations();


        spinnerDistrict = (AppCompatSpinner) findViewById(R.id.spConsultantProfileDistrict);
        spinnerTaluka = (AppCompatSpinner) findViewById(R.id.spConsultantProfileTaluka);

        buttonUpdate = (AppCompatButton) findViewById(R.id.btConsultantProfileSubmit);

        editTextName = (AppCompatEditText) findViewById(R.id.etConsultantProfileName);

        editTextMobileNoOptional = (AppCompatEditText) findViewById(R.id.etConsultantProfileAltMobileNo);
        editTextEmailOptional = (AppCompatEditText) findViewById(R.id.etConsultantProfileEmailId);
        editTextExperience = (AppCompatEditText) findViewById(R.id.etConsultantProfileExperience);
        editTextAddress = (AppCompatEditText) findViewById(R.id.etConsultantProfileAddress);
        editTextAboutConsultant = (AppCompatEditText) findViewById(R.id.etConsultantProfileAboutMe);
        editTextFacebookLink = (AppCompatEditText) findViewById(R.id.etConsultantProfileFacebookLink);
        editTextYoutubeLink = (AppCompatEditText) findViewById(R.id.etConsultantProfileYoutubeLink);
        editTextWebsiteLink = (AppCompatEditText) findViewById(R.id.etConsultantProfileWebsiteLink);
        editTextCompanyName = (AppCompatEditText) findViewById(R.id.etConsultantProfileComapanyName);
        editTextMobileNo = (AppCompatEditText) findViewById(R.id.etConsultantProfileMobileNo);

        sharedPreferenceManager = new SharedPreferenceManager(KSKProfileActivity.this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Uses the default back behavior, which closes this screen without saving.
        super.onBackPressed();
    }
}
