/*
 * Shows and edits the signed-in user's profile. onCreate reads saved values from
 * SharedPreferenceManager, fills the form and photo, and loads the district and taluka spinners
 * from local data sources. Tapping the photo goes through a storage-permission check to the
 * ImagePicker chooser, whose crop callback keeps the cropped image's path and URI; onResume then
 * tries to turn that URI into Base64 JPEG text. The update button validates name and email, then
 * webserviceProfile posts the fields as JSON through Volley and, on response code "0", writes them
 * back to preferences and closes the screen. The spinners and the button share stringDistrict and
 * stringTaluka, so the update sends whatever IDs the spinners last set.
 */
package com.melvoria.agrojay.dashboard.navigation;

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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.helper.AppController;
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
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ProfileActivity is Extended AppCompatActivity.
 * This class used  User Can update Profile like User Name,User Mobile no,Address etc.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult to recognise the reply.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Set to a file URI of the Croperino temp file when a crop result arrives in onActivityResult.
     */
    public static Uri uri;
    public static int flag;
    /**
     * Static, so it outlives one instance; onDestroy clears it only while it still points at this
     * activity's own view.
     */
    public static ImageView imageViewProfilePhoto;
    /**
     * Set once in onCreate with the pattern yyyyMMdd_HHmm, giving 13 characters: year, month and
     * day, an underscore, then hour and minute on a 24-hour clock.
     */
    String currentDateandTime;
    private ImageView imageViewFileUpload;
    private EditText editTextFullname, editTextEmailid, editTextAddress, editTextMobileNo,
            editTextWebsite, editTextBusinessName, editTextBusinessCat, editTextPasssword;
    private AppCompatButton buttonProfileUpdate;
    private Validations validations;
    /**
     * stringProfilePhoto is written both by the crop callback (a file path) and by onResume
     * (Base64 text), and the update button sends whichever was written last, or null if neither
     * ran.
     */
    private String stringBusinessCategory2, stringBusinessName2, stringAddress2, stringWebsite2, stringUType, stringProfilePhoto;
    private RadioGroup radioGroupProfile;
    private LinearLayout linearLayoutBusiness;
    private SharedPreferenceManager sharedPreferenceManager;
    private RadioButton radioButtonBusiness, radioButtonPersonal;

    /**
     * Built from the Croperino temp file on a successful crop result.
     */
    private RequestBody requestFile;
    /**
     * The multipart part passed to editProfile in webserviceUpload.
     */
    private MultipartBody.Part body;

    AppCompatTextView tv_Taluka, tv_Statename, tv_District;
    private String stringUserId;
    ArrayAdapter<String> arrayAdapterDistrict;
    /**
     * The ByPosition lists hold IDs with a hint string at index 0, so indexOf on them gives a
     * spinner row directly; the other lists hold the records and display names behind the
     * adapters.
     */
    ArrayList<SimDistrict> arrayListDistrict, arrayListDistrictByPosition;
    ArrayList<String> stringArrayListDistrictByPosition, stringArrayListDistrict;
    /**
     * Spinner row of the saved district, or -1 when the saved ID is not among the records.
     */
    int districtPosition;

    ArrayAdapter<String> arrayAdapterTaluka;
    ArrayList<SimTaluka> arrayListTaluka, arrayListTalukaByPosition;
    ArrayList<String> stringArrayListTaluka, stringArrayListTalukaByPosition, stringArrayListVillageByPosition;
    /**
     * Spinner row of the saved taluka within the saved district's taluka list, or -1 when it is
     * absent.
     */
    int talukaPosition, villagePosition;

    AppCompatSpinner spinnerDistrict, spinnerTaluka;
    /* Edit and save propfile Images */
    RelativeLayout stringProfileImg, rlpickPhoto;
    String stringPhoto;
    ImagePicker imagePicker;
    /*  Loading  */
    ProgressBar progressBar;
    ProgressBar pd;
    private Handler mHandler = new Handler();

    private String stringFullname = "";
    private String stringMobileno = "";
    /**
     * The text "null" marks a missing email here and in what is sent to the server; onCreate shows
     * it as an empty field.
     */
    private String stringEmailId = "null";
    private String stringPassword = "";
    private String stringAddress = "";
    private String stringOldDistrictId = "";
    private String stringOldTalukaID = "";
    private String STATE_NAME = "";
    /**
     * Replaced in onCreate by the saved photo URL that Picasso loads.
     */
    private String stringImagePost = "null";
    private String stringWebsite = "";
    private String stringBusinees = "";
    private String stringBusinessName = "";
    private String stringProfile = "Personal";
    /**
     * District and taluka IDs sent by the update; they start as the saved IDs and are replaced by
     * spinner choices.
     */
    String stringTaluka, stringDistrict;
    public Bitmap bitmap = null;
    /**
     * Set by the crop callback and read by onResume to build the Base64 photo text.
     */
    public Uri ImageUri;

    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
        }
    };
    private Boolean conditionBoolean = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate; API 23 and up use the theme-aware
        // getColor, API 21 and 22 the older overload, and older versions keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // These action bar calls dereference getSupportActionBar() without a check, so the
        // activity's theme has to supply an action bar.
        getSupportActionBar().setTitle(getResources().getString(R.string.txt_profile));
        pd = (ProgressBar) findViewById(R.id.pd);
        /*Hamburger Back Button in Actionbar Start*/
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set a custom drawable for your back icon
        Bitmap bitmapBack = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();

// Scale it to 25 x 25
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmapBack, 25, 25, true));

        // The back arrow is scaled to 25 by 25 pixels and tinted black to stand out on the white
        // action bar background.
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d); // your drawable


        // A span covering the whole title, from 0 to its length, colours it black; the span has to
        // be rebuilt if the title text changes.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        //get current date time
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmm");
        currentDateandTime = dateFormat.format(new Date());
/*Finding by Ids Start*/
        intilization();
        // Crop is switched on so a picked image goes through the cropper and reaches onCropImage
        // in startChooser's callback.
        this.imagePicker = new ImagePicker();
        this.imagePicker.setTitle(getResources().getString(R.string.app_name));
        this.imagePicker.setCropImage(true);

        //Saved profile values
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Every read or write of preferences in this class sits between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringFullname = sharedPreferenceManager.getString("FIRST_NAME");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringMobileno = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringEmailId = sharedPreferenceManager.getString("EMAIL");
        stringPassword = sharedPreferenceManager.getString("PASSWORD");
        stringImagePost = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringAddress = sharedPreferenceManager.getString("ADDRESS");
        stringOldDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        stringOldTalukaID = sharedPreferenceManager.getString("TALUKA_ID");
        STATE_NAME = sharedPreferenceManager.getString("STATE_NAME");
        sharedPreferenceManager.closeDB();
        // Starting the outgoing IDs at the saved ones means an update made without touching the
        // spinners resends the stored district and taluka.
        stringTaluka = stringOldTalukaID;
        stringDistrict = stringOldDistrictId;
        System.out.println("stringImagePost" + stringImagePost);
        // Picasso is used only for a non-null, non-empty URL, with the placeholder shown while it
        // loads.
        if (stringImagePost != null && !stringImagePost.equals("")) {
            Picasso.with(this)
                    .load(stringImagePost)
                    .placeholder(R.drawable.splash_battuk)   // optional
                    .into(imageViewProfilePhoto);
        }

        // "None" is the stored marker for an empty value; it is shown as an empty field, and the
        // update button stores an empty address back as "None".
        if (stringFullname.equals("None")) {
            editTextFullname.setText("");
        } else {
            editTextFullname.setText(stringFullname);
        }
        if (stringMobileno.equals("None")) {
            editTextMobileNo.setText("");
        } else {
            editTextMobileNo.setText(stringMobileno);
        }

        if (stringEmailId.equals("None") || stringEmailId.equals("null")) {
            editTextEmailid.setText("");
        } else {
            editTextEmailid.setText(stringEmailId);
        }
        if (stringAddress.equals("None")) {
            editTextAddress.setText("");
        } else {
            editTextAddress.setText(stringAddress);
        }

        // A fixed default state name is shown when no state was saved.
        if (STATE_NAME != null) {
            tv_Statename.setText(STATE_NAME);
        } else {
            tv_Statename.setText("महाराष्ट्र");
        }

        /*Select image*/
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/SampleName/Pictures", "/sdcard/SampleName/Pictures");
        // Prepares the Croperino storage directory before any photo pick or crop can run.
        CroperinoFileUtil.setupDirectory(this);


        // On API 23 and up the chooser opens only once read access to external storage is granted;
        // otherwise the permission request runs and onRequestPermissionsResult opens the chooser
        // after a grant.
        imageViewProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission is asked for only from API 23 up. Below it the chooser opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkAccesReadExternalStorage()) {
                        requestPermission();
                    } else {
                        startChooser();
                    }
                } else {
                    startChooser();
                }
            }
        });


        // Follows the same permission path as the photo click, but on API levels below 23 this
        // listener takes no action.
        rlpickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkAccesReadExternalStorage()) {
                        requestPermission();
                    } else {
                        startChooser();
                    }
                }
            }
        });

        // Reads name and address from the form, while mobile number and password are sent as
        // loaded from preferences. An empty address becomes "None". The email is sent as "null"
        // when blank or the literal text null, and must otherwise pass isValidEmail.
        buttonProfileUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stringFullname = editTextFullname.getText().toString();
                stringAddress = editTextAddress.getText().toString();
                if (stringBusinees.isEmpty()) {
                    stringBusinees = "None";
                }
                if (stringAddress.isEmpty()) {
                    stringAddress = "None";
                }

           /* Error alert for Full Name*/
                if (validations.isBlank(editTextFullname)) {
                    editTextFullname.setError(getResources().getString(R.string.FULL_NAME));
                    editTextFullname.requestFocus();
                    return;
                } else if(!editTextEmailid.getText().toString().equals("null") && !editTextEmailid.getText().toString().equals("")) {
         /*Error alert for Email*/

                        if (editTextEmailid.getText().toString().equals("null") || editTextEmailid.getText().toString().equals("")) {
                            stringEmailId = "null";
                        } else if (!validations.isValidEmail(editTextEmailid)) {
                            // An invalid email shows an error and returns, so nothing is sent.
                            editTextEmailid.setError(getResources().getString(R.string.EMAIL_VALID));
                            editTextEmailid.requestFocus();
                            return;
                        } else {
                            stringEmailId = editTextEmailid.getText().toString();

                        }

                }else {
                    // A blank email is sent as the text null, the marker onCreate treats as empty.
                    stringEmailId="null";
                }
               /* Call Server for Profile Upadate*/
                webserviceProfile(stringUserId, stringFullname, stringMobileno, stringPassword, stringAddress, stringEmailId, stringTaluka, stringDistrict, stringProfilePhoto);
            }
        });
        // Runs after the view fields and lists are set up in intilization, since it fills those
        // lists and attaches the spinner adapters.
        SpinnerDataLoad();
    }


  /*PERMISSION REQUESTS FOR MARSMALLOW */

    /**
     * ask for permission of sdcard, need in android 6.0
     */
    private void requestPermission() {
        // Read and write are requested together, so their results arrive at indexes 0 and 1 in
        // that order, which onRequestPermissionsResult relies on.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,

                },
                PERMISSION_REQUEST_CODE
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permissions have to be granted; the length check keeps the index 1 read inside the
        // array when fewer results come back.
        if (requestCode == PERMISSION_REQUEST_CODE &&
                grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            if (CroperinoFileUtil.verifyStoragePermissions(this)) {
                // After a grant this opens the same ImagePicker chooser used by the click
                // listeners.
                startChooser();
            }

        }
    }

    /**
     * check access of sdcard
     *
     * @return true if have permission
     */
    private boolean checkAccesReadExternalStorage() {
        // Only read access is checked, so once it is granted the chooser opens without asking for
        // write access again.
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds two parallel sets from the same records: ID lists to find the saved rows and name
     * lists for the adapters, each with a hint at index 0 so a list index equals a spinner row.
     * For example, if the saved district is the third record, the ID list is [hint, d1, d2, d3],
     * indexOf gives 3, and row 3 shows the third name, provided getRecords returns the same order
     * on both calls.
     */
    private void SpinnerDataLoad() {
        /*District*/
        stringArrayListDistrictByPosition.clear();
        stringArrayListDistrictByPosition.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict districtDataSourceBYPosition = DataSourceDistrict.getInstance(ProfileActivity.this);
        districtDataSourceBYPosition.open();
        arrayListDistrictByPosition.clear();
        // getRecords returns a new list that replaces the field, so the earlier clear acts only on
        // the old list.
        arrayListDistrictByPosition = districtDataSourceBYPosition.getRecords();

        districtDataSourceBYPosition.close();

        for (SimDistrict district : arrayListDistrictByPosition) {

            stringArrayListDistrictByPosition.add(district.stringDISTRICT_ID);

            // The saved district's name is shown and also stored under the "District" key.
            if (district.stringDISTRICT_ID.equals(stringOldDistrictId)) {
                tv_District.setText(district.stringDISTRICT_NAME);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("District", tv_District.getText().toString());
                sharedPreferenceManager.closeDB();
            }
        }
        // An empty or unknown saved ID gives -1 here.
        districtPosition = stringArrayListDistrictByPosition.indexOf(stringOldDistrictId);

        /*Taluka*/
        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));

        DataSourceTaluka talukaDataSourceByPosition = DataSourceTaluka.getInstance(ProfileActivity.this);
        talukaDataSourceByPosition.open();
        arrayListTalukaByPosition.clear();
        // Only the saved district's talukas are loaded, which is why talukaPosition is valid only
        // for that district.
        arrayListTalukaByPosition = talukaDataSourceByPosition.getRecordsByID(stringOldDistrictId);
        talukaDataSourceByPosition.close();

        for (SimTaluka taluka : arrayListTalukaByPosition) {

            stringArrayListTalukaByPosition.add(taluka.TalukaId);
            // The saved taluka's name is shown and stored under the "Taluka" key.
            if (taluka.TalukaId.equals(stringOldTalukaID)) {
                tv_Taluka.setText(taluka.getTALUKANAME());
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("Taluka", tv_Taluka.getText().toString());
                sharedPreferenceManager.closeDB();
            }

        }
        talukaPosition = stringArrayListTalukaByPosition.indexOf(stringOldTalukaID);


        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict districtDataSource = DataSourceDistrict.getInstance(ProfileActivity.this);
        districtDataSource.open();
        arrayListDistrict.clear();
        arrayListDistrict = districtDataSource.getRecords();

        districtDataSource.close();
        for (SimDistrict district : arrayListDistrict) {
            stringArrayListDistrict.add(district.stringDISTRICT_NAME);
        }

        // Row 0 is the hint: it is disabled so it cannot be picked and is drawn gray in the
        // dropdown, while real rows are drawn black.
        arrayAdapterDistrict = new ArrayAdapter<String>(ProfileActivity.this, android.R.layout.simple_spinner_item, stringArrayListDistrict) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();
        // Selecting the saved row lets the item listener fire for it once the spinner is laid out,
        // which fills the taluka spinner for the saved district.
        spinnerDistrict.setSelection(districtPosition);

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rows are shifted down by one to skip the hint, so row 3 maps to
                // arrayListDistrict index 2 and the hint row gives -1, which is ignored.
                position = position - 1;
                arrayAdapterDistrict.notifyDataSetChanged();
                if (position >= 0) {

                    stringDistrict = "";

                    // Relies on arrayListDistrict holding the records in the same order as the
                    // names in stringArrayListDistrict.
                    stringDistrict = arrayListDistrict.get(position).getStringDISTRICT_ID();

                    DataSourceTaluka talukaDataSource = DataSourceTaluka.getInstance(ProfileActivity.this);
                    talukaDataSource.open();
                    arrayListTaluka.clear();

                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));

                    // Talukas are reloaded for the chosen district, and their names are added
                    // after the hint row.
                    arrayListTaluka = talukaDataSource.getRecordsByID(stringDistrict);

                    talukaDataSource.close();

                    for (SimTaluka taluka : arrayListTaluka) {
                        stringArrayListTaluka.add(taluka.TALUKANAME);
                    }
                    // A new taluka adapter is built on each district change, with the same
                    // disabled gray hint row as the district adapter.
                    arrayAdapterTaluka = new ArrayAdapter<String>(ProfileActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0)
                                return false;
                            else
                                return true;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerTaluka.setAdapter(arrayAdapterTaluka);
                    arrayAdapterTaluka.notifyDataSetChanged();
                    // talukaPosition counts rows in the saved district's list, so it is used only
                    // for that district. Any other district starts at the hint row.
                    spinnerTaluka.setSelection(stringDistrict.equals(stringOldDistrictId) ? talukaPosition : 0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Restores the saved district row when nothing is selected.
                spinnerDistrict.setSelection(districtPosition);
            }
        });

        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row shift as the district spinner; the index points into
                // arrayListTaluka as loaded for the latest district choice.
                position = position - 1;
                arrayAdapterTaluka.notifyDataSetChanged();
                if (position >= 0) {
                    stringTaluka = "";
                    stringTaluka = arrayListTaluka.get(position).getTalukaId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // Restores the saved taluka row when nothing is selected.
                spinnerTaluka.setSelection(talukaPosition);

            }
        });
    }


/*Image choose to crop*/
    public void onResume() {
        super.onResume();

            // Runs on every resume, including the first; IOException and NullPointerException, for
            // example before a crop has set ImageUri, are printed and skipped.
            try {
                bitmap = null;
                imageViewProfilePhoto.setImageURI(ImageUri);
                // Decodes the image at ImageUri and replaces stringProfilePhoto with its Base64
                // JPEG text, overwriting any path the crop callback stored.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri);
                stringProfilePhoto = null;
                stringProfilePhoto = getStringImage(bitmap);

                System.out.println("BYT CODE :" + stringProfilePhoto);
            } catch (IOException e) {
                e.printStackTrace();

            } catch (NullPointerException e) {
                e.printStackTrace();

            }

    }

    /*Converting Stringimage*/
    public String getStringImage(Bitmap bmp) {


        // Compresses to JPEG at quality 80 in memory, then Base64-encodes it. Base64 gives 4
        // characters per 3 bytes, and DEFAULT breaks lines every 76 characters, so a 30,000-byte
        // JPEG becomes 40,000 characters plus about 526 line breaks.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // ImagePicker gets every result first so its own pick and crop flow can continue; the
        // switch below handles only the Croperino request codes.
        this.imagePicker.onActivityResult(this, requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            // take photo
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                // A camera shot is cropped from the Croperino temp file.
                if (resultCode == RESULT_OK)
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);
                break;

            // pick file from gallery
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    // The gallery pick is written into the Croperino temp file first, so the crop
                    // reads the same file as the camera case.
                    CroperinoFileUtil.newGalleryFile(imageReturnedIntent, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 0, 0, 0, 0);


                }
                break;
            // cropped photo
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    uri = null;
                    // After a crop the temp file holds the result, and both uri and requestFile
                    // are built from it.
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());

                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());


                }
                break;
        }
    }

    /**
     * prepare Camera
     */
    private void prepareCamera() {
        Croperino.prepareCamera(this);
    }


    public void prepareChooser() {
        Croperino.selectImage(this);
    }

    /**
     * Posts the multipart body through Retrofit only while a connection is available; a failed
     * call or a response that is not successful leaves the screen unchanged.
     */
    private void webserviceUpload(final String stringUserId) {
        RetroAPI retroAPI = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {

            retroAPI.editProfile(stringUserId, body).enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse response1 = response.body();


                        response1.getResponseMessage();
                        String stringResponseCode = response1.getResponseCode();
                        System.out.println("Data is : :" + stringResponseCode);
                        System.out.println("Data is ::" + stringImagePost);
                        // Code "0" only logs the returned ID; any other code shows a toast.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            String responseID = response1.getID();
                            Log.d("Image", responseID);
                            System.out.println("profilepicf" + stringPhoto);
                        } else {
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.profile_updateed_success), Toast.LENGTH_LONG).show();


                        }

                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {

                }
            });
        }
    }

  /*FINDING TEXTVIEW LINKer with JAVACODE*/

    private void intilization() {
        // Must run after setContentView so findViewById finds the views, and before
        // SpinnerDataLoad, which clears and fills the lists created here.
        rlpickPhoto = (RelativeLayout) findViewById(R.id.rl_pickPhoto);
        tv_Taluka = (AppCompatTextView) findViewById(R.id.tv_Taluka);
        tv_District = (AppCompatTextView) findViewById(R.id.tv_District);
        tv_Statename = (AppCompatTextView) findViewById(R.id.tv_Statename);
        editTextFullname = (EditText) findViewById(R.id.etProfileFullname);
        editTextEmailid = (EditText) findViewById(R.id.etProfileEmail);
        editTextMobileNo = (EditText) findViewById(R.id.etProfileMobileNo);
        imageViewFileUpload = (ImageView) findViewById(R.id.ivFileUploadEdit);
        imageViewProfilePhoto = (ImageView) findViewById(R.id.ivFileUploadPhoto);
        editTextAddress = (EditText) findViewById(R.id.etProfileAddress);
        buttonProfileUpdate = (AppCompatButton) findViewById(R.id.btProfileUpdate);
        spinnerDistrict = (AppCompatSpinner) findViewById(R.id.spinner_profileDistrict);
        spinnerTaluka = (AppCompatSpinner) findViewById(R.id.spinner_profileTaluka);
        validations = new Validations();

        stringArrayListDistrictByPosition = new ArrayList<>();
        arrayListDistrictByPosition = new ArrayList<SimDistrict>();
        arrayListTalukaByPosition = new ArrayList<SimTaluka>();
        stringArrayListTalukaByPosition = new ArrayList<>();
        /*District */
        stringArrayListDistrict = new ArrayList<>();
        arrayListDistrict = new ArrayList<>();
        /*Taluka */
        arrayListTaluka = new ArrayList<>();
        stringArrayListTaluka = new ArrayList<>();

    }

  /*Hamburger Back Button in Actionbar Start*/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow acts as back and the event counts as handled; other items go
        // to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();

                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling so the activity closes.
        finish();

    }

    @Override
    protected void onDestroy() {
        // Clears the static view only if it still belongs to this instance, so a reference set by
        // a newer instance is kept.
        if (imageViewProfilePhoto == findViewById(R.id.ivFileUploadPhoto)) {
            imageViewProfilePhoto = null;
        }
        super.onDestroy();
    }

    /**
     * Profile Update Webservice
     */
    private void webserviceProfile(final String stringId, final String stringFullname, String stringMobileno, String stringPassword, String stringAddress, final String stringEmailId, String stringTaluka, String stringDistrict, final String stringProfilePhoto) {

        // Without a connection only a fixed toast message is shown and nothing is sent.
        if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {

            // The user ID is appended to the path and also sent in the body.
            String url = "https://profile-api.example/api/UpdateNewProfileUsr/"+stringId;
            final JSONObject jsonObjectRequest = new JSONObject();
            pd.setVisibility(View.VISIBLE);
            pd.setMax(300);


            System.out.println("Updateprofile" + url);

            try {
                // The same ID fills both ID and USER_ID.
                jsonObjectRequest.put("ID", stringId);
                jsonObjectRequest.put("USER_ID", stringId);
                jsonObjectRequest.put("FULL_NAME", stringFullname);
                jsonObjectRequest.put("MOBILE_NO", stringMobileno);
                jsonObjectRequest.put("PASSWORD", stringPassword);
                jsonObjectRequest.put("ADDRESS", stringAddress);
                jsonObjectRequest.put("EMAIL", stringEmailId);
                jsonObjectRequest.put("TALUKA_ID", stringTaluka);
                jsonObjectRequest.put("DISTRICT_ID", stringDistrict);
                // org.json drops a key whose value is null, so a null stringProfilePhoto leaves
                // PROFILE_PHOTO out of the body.
                jsonObjectRequest.put("PROFILE_PHOTO", stringProfilePhoto);

            } catch (final Exception e) {
                e.printStackTrace();
            }
            System.out.println("profile:" + url);

            final JsonObjectRequest stringRequestnew = new JsonObjectRequest(Request.Method.POST, url, jsonObjectRequest, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    System.out.println("profile" + response.toString());

                    try {
                        // getString throws when a key is missing; the catch below then hides the
                        // progress bar and nothing is saved.
                        final String responseCODE = response.getString("ResponseCode");
                        final String responseMSG = response.getString("ResponseMessage");
                        final String responseID = response.getString("ID");
                        System.out.println("Updateprofile" + response.toString());

                        // Code "0" is success: the returned ID is stored as the photo URL that
                        // onCreate loads later, and name, email, address, district and taluka are
                        // saved before the screen closes. Mobile number and password are not
                        // written back.
                        if (responseCODE.equalsIgnoreCase("0")) {
                            pd.setVisibility(View.GONE);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("USERPROFILE_PHOTO",responseID);
                            sharedPreferenceManager.setString("FIRST_NAME", ProfileActivity.this.stringFullname);
                            sharedPreferenceManager.setString("EMAIL", stringEmailId);
                            sharedPreferenceManager.setString("ADDRESS", stringAddress);
                            sharedPreferenceManager.setString("DISTRICT_ID", stringDistrict);
                            sharedPreferenceManager.setString("TALUKA_ID", stringTaluka);
                            sharedPreferenceManager.closeDB();
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.profile_updateed), Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            // For any other code the server's message is shown and the form stays
                            // open for another try.
                            pd.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), responseMSG, Toast.LENGTH_LONG).show();
                        }

                    } catch (final Exception e) {
                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    // Network or HTTP errors hide the progress bar and show a generic message.
                    pd.setVisibility(View.GONE);
                    error.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

                }

            });

            // Volley runs the request through the shared AppController queue and calls the
            // listeners above with the result.
            AppController.getInstance().addToRequestQueue(stringRequestnew);
        } else {
            Toast.makeText(getApplicationContext(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }

    }

    /*Profile Image Started*/

    private void startChooser() {
        // Of the callback methods, only onCropImage acts on the result: it stores the cropped
        // path, shows it with Glide and keeps the URI for onResume. The pick and permission-denied
        // callbacks are empty.
        ImagePicker imagePicker = this.imagePicker;
        ImagePicker.Callback callback = new ImagePicker.Callback() {
            public void onPickImage(Uri imageUri) {
            }

            public void onCropImage(Uri imageUri) {
                String imagePath = imageUri.getPath();
                stringProfilePhoto=imagePath;
                Glide.with(ProfileActivity.this).load(imagePath).placeholder(getResources().getDrawable(R.drawable.splash_battuk)).into(imageViewProfilePhoto);
                ImageUri = imageUri;


                System.out.println("IMAGESURI"+stringProfilePhoto);

            }

            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The crop is a single-touch rectangle without guidelines.
                builder.setMultiTouchEnabled(false).setGuidelines(CropImageView.Guidelines.OFF).setCropShape(CropImageView.CropShape.RECTANGLE);
            }

            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            }
        };
        imagePicker.startChooser(this, callback);
    }

}
