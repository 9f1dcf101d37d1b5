/*
 * Lets a consultant write a visit report for one plot, optionally attach a cropped photo, and see
 * earlier reports for the same user, consultant and plot. On start it reads the three IDs from
 * SharedPreferenceManager and loads the report list. A submit first validates the form, then
 * uploads the image through Retrofit. Whatever that upload returns, it then posts the report JSON
 * through Volley, and on success clears the form and reloads the list. The photo passes through
 * static state: onActivityResult stores the cropped file in the static uri and in
 * ConsultantDashboardActivity.requestFile, and onResume turns them into the multipart body the
 * upload sends. Two radio groups decide whether the next-visit date and the paid amount rows are
 * shown, checked and sent.
 */
package com.melvoria.agrojay.consultantDashboard.userQuestionConsultant;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsulatantenquiryAdapter;
import com.melvoria.agrojay.bean.Consultantenquirybean;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsultantenquiryActivity extends AppCompatActivity {
    /**
     * Static, so the chosen photo's location outlives this instance and is shared with any other
     * instance. onCreate resets it to null, a crop result sets it, and any successful upload
     * response clears it again.
     */
    public static Uri uri;
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Base64 JPEG of the preview bitmap, filled in onResume and emptied after an upload response;
     * the upload itself sends body, not this string.
     */
    public String stringImagePost = "";

    /**
     * Created anew on every successful list load, over consultantenquirybeanArrayList.
     */
    ConsulatantenquiryAdapter consulatantenquiryAdapter;
    RecyclerView recyclerview;
    AppCompatEditText editTextNotetitle, editTextDescription,editTextUserPayment;
    AppCompatButton appCompatButtonSubmit;
    AppCompatImageView imageView, uploadPic,img_datePicker;
    CardView cv_uploadImage;
    ProgressBar progressBar;
    Consultantenquirybean consultantenquirybean;
    /**
     * Backing list for the adapter; cleared at the start of every list request and refilled from
     * the response's DATA array.
     */
    ArrayList<Consultantenquirybean> consultantenquirybeanArrayList;
    LinearLayout linearLayout_picknextvisitDate,linearLayout_Userpaymnet;
    /**
     * Visitreport and Task are sent unchanged as C_VISITREPORT_ID and TASK in every report post.
     * The next-visit date and payment strings are filled by getData just before posting.
     */
    String Visitreport = "1", Task = "",stringNextvisitdate = "",stringuserPayment = "";
    SharedPreferenceManager sharedPreferenceManager;
    String UserId, PlotId, ConsultantId;
    String stringTitle, stringDescription;
    /**
     * Paging and search values for the first list request; the reload after a successful post
     * passes the same three literals directly.
     */
    String Start = "1", End = "350", Word = "none";
    /**
     * Image ID from the upload response, passed as CV_IMAGE only when the upload's response code
     * is "0".
     */
    private String ImgageUrl;
    /**
     * Both start as "No" and change only when the radio listeners see the expected label text;
     * IsValid and the report post read them.
     */
    public String stringVisitStatus = "No",userPaymentStatus = "No";
    private TransparentProgressDialog pd;
    RadioGroup radioGroup,radioGroupUserPayment;
    /**
     * Set to the checked button in each radio listener; that button's label decides the status.
     */
    RadioButton genderradioButton,genderradioButtonUserpaymnet;
    /**
     * Replaced with a new dialog on every tap of the date text or the calendar icon.
     */
    DatePickerDialog datePickerDialog;
    AppCompatTextView textViewNextvisitdate;
    /**
     * Fallback next-visit date, set in onCreate by parsing and reformatting a fixed literal as
     * MM/dd/yyyy; if parsing fails it stays null.
     */
    String currentDate;

    /**
     * Multipart part named "image", built in onResume from the static uri and
     * ConsultantDashboardActivity.requestFile. It is the file argument of the upload and is set to
     * null once an upload response arrives.
     */
    private MultipartBody.Part body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is coloured before super.onCreate. API 23 and up use the theme-aware
        // getColor, API 21 and 22 the older overload, and below 21 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultantenquiry);
        // Parsing and formatting with the same pattern gives back the literal's text in MM/dd/yyyy
        // form; a ParseException leaves currentDate null.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date d = null;
        try {
            d = sdf.parse("04/05/2010");

            sdf.applyPattern("MM/dd/yyyy");

             currentDate = sdf.format(d);



        } catch (ParseException e) {

            e.printStackTrace();
        }
        consultantenquirybeanArrayList = new ArrayList<>();
        // The title is set first because the black span below is built from getTitle() and covers
        // it from index 0 to its full length.
        getSupportActionBar().setTitle(getResources().getString(R.string.consultant_visit_report));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow is scaled to a 25 by 25 pixel bitmap and tinted black before it becomes
        // the home indicator. The cast throws if the resource is not a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 25, 25, true);
        Drawable d1 = new BitmapDrawable(getResources(), bitmapResized);
        DrawableCompat.setTint(d1, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d1);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The three IDs are read once between connectDB and closeDB and reused by every request
        // this screen makes.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("PLOT_USERID");
        PlotId = sharedPreferenceManager.getString("USERPLOT_ID");
        ConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        recyclerview = (RecyclerView) findViewById(R.id.consultantenquiry_recyclerview);
        editTextNotetitle = (AppCompatEditText) findViewById(R.id.tv_Dailynote_title);
        editTextDescription = (AppCompatEditText) findViewById(R.id.tv_Dailynote_Description);
        imageView = (AppCompatImageView) findViewById(R.id.uploadPic);
        uploadPic = (AppCompatImageView) findViewById(R.id.pic_uploadedPic);
        appCompatButtonSubmit = (AppCompatButton) findViewById(R.id.button_submit);
        cv_uploadImage = (CardView) findViewById(R.id.cv_uploadImage);

        radioGroup = findViewById(R.id.radioGroup);
        radioGroupUserPayment = findViewById(R.id.radioGroup_payment);
        linearLayout_picknextvisitDate = (LinearLayout)findViewById(R.id.rl_picknextvisitDate);
        linearLayout_Userpaymnet = (LinearLayout)findViewById(R.id.rl_userPaidamount);
        textViewNextvisitdate = (AppCompatTextView)findViewById(R.id.tv_nextvisitdaet);
        editTextUserPayment = (AppCompatEditText)findViewById(R.id.tv_amount);
        img_datePicker = (AppCompatImageView)findViewById(R.id.img_datePicker);
        // Opens a picker on today's date. monthOfYear is zero-based, so one is added. Month and
        // day are not zero-padded, so month index 2 with day 5 gives text starting "3/5/".
        textViewNextvisitdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(ConsultantenquiryActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        textViewNextvisitdate.setText(monthOfYear + 1 + "/" + dayOfMonth +"/"+ year);

                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        // Same picker, opened from the calendar icon; both write into textViewNextvisitdate.
        img_datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(ConsultantenquiryActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        textViewNextvisitdate.setText(monthOfYear + 1 + "/" + dayOfMonth +"/"+ year);

                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        // The status comes from the checked button's label. Only the expected label text is turned
        // into "Yes" or "No" and toggles the next-visit date row. Any other label is kept as the
        // raw status, and the row's visibility is left unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radioGroup.getCheckedRadioButtonId();

                genderradioButton = (RadioButton) findViewById(selectedId);
                switch (checkedId) {
                    case R.id.visit_dateYes:
                        stringVisitStatus = genderradioButton.getText().toString();
                        if (stringVisitStatus.equals("होय")) {
                            stringVisitStatus = "Yes";
                            linearLayout_picknextvisitDate.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.visit_dateNo:
                        stringVisitStatus = genderradioButton.getText().toString();
                        if (stringVisitStatus.equals("नाही")) {
                            stringVisitStatus = "No";
                            linearLayout_picknextvisitDate.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // Same label mapping for the payment group: the "Yes" label shows the amount row and the
        // "No" label hides it.
        radioGroupUserPayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radioGroupUserPayment.getCheckedRadioButtonId();

                genderradioButtonUserpaymnet = (RadioButton) findViewById(selectedId);
                switch (checkedId) {
                    case R.id.user_PaymentYes:
                        userPaymentStatus = genderradioButtonUserpaymnet.getText().toString();
                        if (userPaymentStatus.equals("होय")) {
                            userPaymentStatus = "Yes";
                            linearLayout_Userpaymnet.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.user_PaymentNo:
                        userPaymentStatus = genderradioButtonUserpaymnet.getText().toString();
                        if (userPaymentStatus.equals("नाही")) {
                            userPaymentStatus = "No";
                            linearLayout_Userpaymnet.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // Starts with no photo; onActivityResult sets it after a crop.
        uri = null;
        // Let the multi-line field scroll on its own until the finger is lifted
        editTextNotetitle.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.tv_Dailynote_title) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Same scroll handling for the description field. Returning false still lets the EditText
        // process the touch itself.
        editTextDescription.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.tv_Dailynote_Description) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:

                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // The millisecond timestamp gives the configured file name a new value on each start of
        // this screen, as IMG_ followed by the epoch milliseconds and .jpg.
        String timeStamp = "IMG_" + System.currentTimeMillis() + ".jpg";
        new CroperinoConfig(timeStamp, "/JohnDoe/Pictures", "/sdcard/JohnDoe/Pictures");
        CroperinoFileUtil.setupDirectory(ConsultantenquiryActivity.this);
        // On API 23 and up, the chooser opens only when read storage is granted and
        // CroperinoFileUtil.verifyStoragePermissions also returns true. Without read access,
        // permissions are requested, and onRequestPermissionsResult opens the chooser if both are
        // granted. Older versions open it directly.
        uploadPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkAccesReadExternalStorage()) {
                        requestPermission();
                    } else {
                        if (CroperinoFileUtil.verifyStoragePermissions(ConsultantenquiryActivity.this)) {
                            prepareChooser();
                        }

                    }
                } else {
                    prepareChooser();
                }
            }
        });
        appCompatButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (IsValid()) {
                    // getData copies the form into fields now. The upload callbacks call it again,
                    // so whatever the fields hold when the upload returns is what gets posted.
                    getData();
                    // Disabled before the request is queued so a second tap cannot submit the same
                    // report twice. It becomes clickable again when the submit ends or fails.
                    appCompatButtonSubmit.setClickable(false);
                    appCompatButtonSubmit.setFocusable(false);
                    webserviceUpload(UserId);

                }
            }
        });

        // Initial load of earlier reports, using the default range 1 to 350 and the search word
        // "none".
        WebsrviceGetUserNote(UserId, ConsultantId, PlotId, Start, End, Word);
    }
    /**
     * Snapshots the form for the post. An empty next-visit date is replaced by currentDate, so
     * NEXT_VISIT_DATE is filled even when the visit status is "No". The payment text is copied
     * whether or not payment is "Yes".
     */
    private void getData() {
        stringTitle = editTextNotetitle.getText().toString();
        stringDescription = editTextDescription.getText().toString();
       stringNextvisitdate = textViewNextvisitdate.getText().toString();
        stringuserPayment = editTextUserPayment.getText().toString();
        if (stringNextvisitdate.equals("")){
            stringNextvisitdate = currentDate;
        }


    }

    /**
     * Checks run in order and stop at the first failure, which shows its toast. Title and
     * description need at least 5 characters, so a 4-character title fails with the first message.
     * The date and amount are required only when their status is "Yes".
     */
    private boolean IsValid() {
        if (!(editTextNotetitle.length() >= 5)) {
            Toast.makeText(this, getResources().getString(R.string.write_enquiry_greatertahn_fourcharacter), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!(editTextDescription.length() >= 5)) {
            Toast.makeText(this, getResources().getString(R.string.please_write_comment), Toast.LENGTH_SHORT).show();
            return false;
        } else if (stringVisitStatus.equals("Yes") && textViewNextvisitdate.getText().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.next_visit_date), Toast.LENGTH_SHORT).show();
            return false;
        } else if (userPaymentStatus.equals("Yes") && editTextUserPayment.getText().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.writefarmer_given_payment), Toast.LENGTH_SHORT).show();
            return false;
        } else {

            return true;
        }


    }

    /**
     * Image upload is step one of a submit. Response code "0" posts the report with the returned
     * image ID. Any other code, an HTTP error or a network failure posts the report with the
     * literal text "null" as the image ID.
     */
    private void webserviceUpload(final String userId) {
        RetroAPI api = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(ConsultantenquiryActivity.this).isConnectionAvailable()) {
            pd.show();
            // body is whatever onResume last built, or null if an earlier upload response has
            // cleared it.
            Call<ServiceResponse> call = api.editProfile(userId, body);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()){

                        ServiceResponse obj = response.body();
                        obj.getResponseMessage();

                        String resonseCode = obj.getResponseCode();

                        // The ID is read before the code is checked, but it is used only when the
                        // code is "0".
                        ImgageUrl = obj.getID();

                        // Photo state is cleared on every successful HTTP response, whatever the
                        // code. The next report therefore has no image unless a new one is
                        // cropped.
                        stringImagePost= "";
                        uri = null;
                        body = null;
                        ConsultantDashboardActivity.requestFile = null;
                        imageView.setImageBitmap(null);
                        imageView.setImageDrawable(null);
                        imageView.invalidate();

                        if (resonseCode.equalsIgnoreCase("0")) {

                            // The dialog is dismissed before the report post, and the post is
                            // queued without showing it again.
                            pd.dismiss();
                            getData();
                            WebservicepostSchedule(UserId,PlotId,ConsultantId,Visitreport,Task,stringTitle,stringDescription,ImgageUrl,stringVisitStatus,stringNextvisitdate,userPaymentStatus,stringuserPayment);

                        } else {
                            pd.dismiss();
                            getData();
                            WebservicepostSchedule(UserId,PlotId,ConsultantId,Visitreport,Task,stringTitle,stringDescription,"null",stringVisitStatus,stringNextvisitdate,userPaymentStatus,stringuserPayment);
                        }


                    }else{
                        pd.dismiss();
                        getData();
                        WebservicepostSchedule(UserId,PlotId,ConsultantId,Visitreport,Task,stringTitle,stringDescription,"null",stringVisitStatus,stringNextvisitdate,userPaymentStatus,stringuserPayment);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    pd.dismiss();
                    getData();
                    WebservicepostSchedule(UserId,PlotId,ConsultantId,Visitreport,Task,stringTitle,stringDescription,"null",stringVisitStatus,stringNextvisitdate,userPaymentStatus,stringuserPayment);
                }

            });


        } else {
            // Offline, nothing was queued, so the button disabled on submit is enabled again here.
            appCompatButtonSubmit.setClickable(true);
            appCompatButtonSubmit.setFocusable(true);
            Toast.makeText(ConsultantenquiryActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the report as a JSON body through Volley; each argument maps onto one key. The visit
     * and payment statuses go as PLOT_VISIT and AMOUNT_RECEIVED, and the amount text as AMOUNT.
     */
    private void WebservicepostSchedule(final String userId, final String plotId, final String consultantId, final String visitreport, final String task, final String title, final String description, final String imageViewId,String plotVisitstatus,String nextvisitdate,String userPaymentstatus,String userGivenPayment) {
        if (ConnectionDetector.getInstance(ConsultantenquiryActivity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("C_VISITREPORT_ID", visitreport);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("DESCRIPTION", description);
                jsonObject.put("TITLE", title);
                jsonObject.put("CV_IMAGE", imageViewId);
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("CONSULTANT_ID", consultantId);
                jsonObject.put("NEXT_VISIT_DATE",nextvisitdate);
                jsonObject.put("PLOT_VISIT",plotVisitstatus);
                jsonObject.put("AMOUNT_RECEIVED",userPaymentstatus);
                jsonObject.put("AMOUNT",userGivenPayment);
                jsonObject.put("TASK", task);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example/api/ConsultantVisitReport", jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                // The button is re-enabled for any response that has a
                                // ResponseCode, before the code is compared.
                                appCompatButtonSubmit.setClickable(true);
                                appCompatButtonSubmit.setFocusable(true);
                                // On code "0" the form and optional rows are reset, and the list
                                // is reloaded with the default range so the new report appears.
                                // Any other code shows only a generic toast and keeps the form as
                                // typed.
                                if (ResponseCode.equals("0")) {

                                    pd.dismiss();
                                    Toast.makeText(ConsultantenquiryActivity.this,getResources().getString(R.string.your_ahvaal_submit_succes), Toast.LENGTH_SHORT).show();
                                    editTextNotetitle.setText("");
                                    editTextDescription.setText("");
                                    cv_uploadImage.setVisibility(View.GONE);
                                    linearLayout_picknextvisitDate.setVisibility(View.GONE);
                                    linearLayout_Userpaymnet.setVisibility(View.GONE);
                                    editTextUserPayment.setText("");
                                    // Clearing the date text means the next submit falls back to
                                    // currentDate unless a new date is picked.
                                    textViewNextvisitdate.setText("");
                                    WebsrviceGetUserNote(userId, consultantId, plotId, "1", "350", "none");

                                } else {
                                    Toast.makeText(ConsultantenquiryActivity.this,getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();


                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    // The error object's string form is the toast text.
                    Toast.makeText(ConsultantenquiryActivity.this, "" + volleyError, Toast.LENGTH_SHORT).show();
                    appCompatButtonSubmit.setClickable(true);
                    appCompatButtonSubmit.setFocusable(true);
                }
            }
            );
            AppController.getInstance().addToRequestQueueMax(postRequest);
        } else {
            Toast.makeText(ConsultantenquiryActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads earlier reports. The three IDs go in the query string, and the paging and search
     * values go in the JSON body. The list is cleared before the request is sent.
     */
    private void WebsrviceGetUserNote(final String userId, final String consultantId, final String plotId, final String start, final String end, final String word) {
        if (ConnectionDetector.getInstance(ConsultantenquiryActivity.this).isConnectionAvailable()) {
            consultantenquirybeanArrayList.clear();
            String url = "https://service.example/api/ConsultantVisitReport" + "?USER_ID=" + userId + "&CONSULTANT_ID=" + consultantId + "&PLOT_ID=" + plotId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                // Only code "0" fills the list. This branch also hides the preview
                                // card, so the initial load hides it too.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    imageView.setImageBitmap(null);
                                    imageView.setImageDrawable(null);
                                    cv_uploadImage.setVisibility(View.GONE);
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    // Each DATA element becomes one bean, in the server's order,
                                    // and a new adapter and layout manager are set on the
                                    // RecyclerView.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        consultantenquirybeanArrayList.add(Parsedata(jsonObject1));
                                    }
                                    consulatantenquiryAdapter = new ConsulatantenquiryAdapter(consultantenquirybeanArrayList, ConsultantenquiryActivity.this);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsultantenquiryActivity.this);
                                    recyclerview.setLayoutManager(linearLayoutManager);
                                    recyclerview.setAdapter(consulatantenquiryAdapter);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP errors show a generic toast.
                    Toast.makeText(ConsultantenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            }
            );
            AppController.getInstance().addToRequestQueueMax(postRequest);
        } else {
            Toast.makeText(ConsultantenquiryActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a fresh bean for each element, stores it in the field and returns it. Keys are read
     * in the shown order; if one is missing, the ones after it stay unset and the partly filled
     * bean is still returned.
     */
    private Consultantenquirybean Parsedata(JSONObject jsonObject) {
        consultantenquirybean = new Consultantenquirybean();
        try {
            consultantenquirybean.C_VISITREPORT_ID = jsonObject.getString("C_VISITREPORT_ID");
            consultantenquirybean.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            consultantenquirybean.CV_IMAGE = jsonObject.getString("CV_IMAGE");
            consultantenquirybean.DESCRIPTION = jsonObject.getString("DESCRIPTION");
            consultantenquirybean.PLOT_ID = jsonObject.getString("PLOT_ID");
            consultantenquirybean.REG_DATE = jsonObject.getString("REG_DATE");
            consultantenquirybean.STATUS = jsonObject.getString("STATUS");
            consultantenquirybean.TITLE = jsonObject.getString("TITLE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantenquirybean;
    }

    /**
     * Asks for read and write storage together; the answer arrives in onRequestPermissionsResult
     * under code 111.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both entries must be granted. Denying either, or a result with fewer than two
                // entries such as a cancelled request, opens nothing.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED

                ) {
                    if (CroperinoFileUtil.verifyStoragePermissions(ConsultantenquiryActivity.this))
                        prepareChooser();
                }
                break;
        }
    }

    /**
     * Only read access is checked here; CroperinoFileUtil.verifyStoragePermissions is consulted
     * separately before the chooser opens.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(ConsultantenquiryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * When returning from the cropper this runs after onActivityResult, so it sees the new uri and
     * request body. It rebuilds body, shows the preview and encodes it. Any IOException or
     * NullPointerException is caught and printed, which skips the remaining steps.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The file name is the uri's text, so a null uri gives the name "null". body is built
            // before the bitmap steps, so it is set even if loading the preview fails afterwards.
            body = MultipartBody.Part.createFormData("image", "" + uri, ConsultantDashboardActivity.requestFile);
            imageView.setImageURI(uri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    this.getContentResolver(), uri);
            cv_uploadImage.setVisibility(View.VISIBLE);
            stringImagePost = getStringImage(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to JPEG at quality 80 and Base64-encodes with DEFAULT flags, which insert line
     * breaks into the text.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Camera and gallery results both start cropping of the shared temp file, and the crop result
     * records that file for onResume.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            // photo taken with the camera
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), ConsultantenquiryActivity.this, true, 0, 0, 0, 0);
                }
                break;


            // image picked from the gallery
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery intent is handed to newGalleryFile first, and then the same temp
                    // file is cropped as in the camera case.
                    CroperinoFileUtil.newGalleryFile(intent, ConsultantenquiryActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), ConsultantenquiryActivity.this, true, 0, 0, 0, 0);
                }
                break;


            // cropped image ready
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // uri and requestFile are static; onResume reads them to build the "image"
                    // part, sent with media type multipart/form-data.
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    ConsultantDashboardActivity.requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                            CroperinoFileUtil.getmFileTemp());
                }
                break;
        }
    }

    private void prepareCamera() {
        Croperino.prepareCamera(ConsultantenquiryActivity.this);
    }

    /**
     * Called from the upload tap and from a granted permission result.
     */
    public void prepareChooser() {
        Croperino.selectImage(ConsultantenquiryActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The action-bar up arrow, enabled in onCreate, acts like the back key.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



}
