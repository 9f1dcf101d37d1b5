/*
 * Runs the login screen, from entering a name and mobile number to either the OTP screen or a
 * direct login. onCreate calls initialization() for views, Firebase and the preference store,
 * starts the banner download into the local banner table, wires the listeners and reads any invite
 * link. The login button runs isValid(), copies the fields through getData() and calls
 * WebServiceGetOtp. A response code of "0" opens OtpActivity; any other code stores the mobile
 * number and calls loginuser, which saves the first user record to preferences and opens
 * FillAddress or DashboardActivity. Each preference read or write sits between connectDB() and
 * closeDB().
 */
package com.melvoria.agrojay.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.BannerModel;
import com.melvoria.agrojay.bean.Login;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.BannerViewActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.DataSourceBanner;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Created in initialization(), so it is null until onCreate has called that method. Every use
     * here is wrapped in connectDB()/closeDB().
     */
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Nothing in this class assigns a new value, so loginuser always receives an empty string as
     * its token argument.
     */
    private String stringToken = "";
    /**
     * stringReferenceId holds the text of the name field (editTextLoginUsername) and is sent as
     * "Name". The four stringMsg/Code/ID/StaticOTP fields are filled from the OTP response.
     */
    private String stringReferenceId = "", stringmobileno, stringMsg, stringCode, stringID, stringStaticOTP;

    private AppCompatEditText editTextLoginMobileno, editTextLoginUsername;
    private AppCompatButton  buttonLogin;
    private Validations validations;
    private ArrayList<Login> listitems = new ArrayList<>();


    /**
     * Sent with the request in requestPermission(), and matched in onRequestPermissionsResult so
     * only that request's results are handled there.
     */
    final int PERMISSION_REQUEST_CODE = 111;



    /**
     * Filled from the first DATA record of a successful login and then written to preferences
     * under matching keys. Only the last four start as empty strings.
     */
    String USERID, USERNAME, MOBILE_NUMBER, EMAIL_ID, PASSWORD, PROFILEPHOTO, ADDRESS, TALUKA_ID, DISTRICT_ID, STATUS = "", IS_CONSULTANT = "", C_PIN = "", CONSULTANT_ID = "";

    /**
     * Shown while the OTP request is in flight and hidden on every outcome of that request.
     */
    public ProgressBar pd;
    ProgressBar progressBar;

    AppCompatTextView textViewUserNameMessage,tvloginMessageMobileno,tvTermandcondition,tv_Termandconditionn;
    CheckBox chkbox_termsandcond;

    /**
     * Mirrors the checkbox: 1 when ticked, 0 otherwise. It is kept in step by the checkbox
     * listener, including when the alert text ticks the box in code.
     */
    int CheckBoxStatus = 0;

    String localeString;

    /**
     * Created during field initialization on the thread that builds the activity, so posted tasks
     * run on that thread's looper.
     */
    public Handler mHandler = new Handler();

    /**
     * Becomes true only after an anonymous Firebase sign-in finishes successfully. It is never
     * reset to false here.
     */
    public boolean isSignedIn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar colour is set before super.onCreate. API 23 and up use the theme-aware
        // getColor overload, API 21–22 use the older one-argument form, and older devices keep the
        // default status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        // Must run before anything below, because it assigns the views, validations and
        // sharedPreferenceManager that the listeners and the preference read use.
        initialization();



        //Get Data from sharedpreference
        sharedPreferenceManager.connectDB();
        // LANGUAGE is read inside the same connect/close bracket. Here its value is only printed.
        localeString = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        System.out.println("Language is :" + localeString);

        //Webservice Offers
        webserviceOffers();


        //resize the view for the soft keyboard and show it
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Keeps CheckBoxStatus in step with the checkbox on every change, whether the user taps it
        // or code calls setChecked.
        chkbox_termsandcond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    CheckBoxStatus = 1;
                } else {
                    CheckBoxStatus = 0;
                }
            }
        });

        //On the click of Terms and condition text
        tvTermandcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page inside BannerViewActivity, which receives the address
                // through the "Url" extra.
                Intent i = new Intent(LoginActivity.this, BannerViewActivity.class);
                i.putExtra("Url","https://portal.example/Welcome/termsandcondition");
                startActivity(i);
            }
        });

        //On the click of Alert terms and condition
        tv_Termandconditionn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the terms dialog and ticks the checkbox at once. Through the listener
                // above, this also sets CheckBoxStatus to 1.
                alertDialogTermsandCondition();
                chkbox_termsandcond.setChecked(true);
            }
        });

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid() marks only the first failing field and returns false, so an invalid
                // form sends no request.
                if (isValid()) {


                    // Copies the field text into stringmobileno and stringReferenceId before the
                    // request. WebServiceGetOtp's responses read those fields, not just its
                    // parameter.
                    getData();

                    WebServiceGetOtp(stringmobileno);
                }
            }
        });

        editTextLoginUsername.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch posts another delayed run of mUpdateTimeTask, 10000 ms later.
                // Nothing removes earlier posts, so three quick touches queue three runs.
                mHandler.postDelayed(mUpdateTimeTask, 10000);
                return false;
            }
        });

        editTextLoginMobileno.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                mHandler.postDelayed(mUpdateTimeTask, 10000);
                return false;
            }
        });

        // Runs last in onCreate and reads the intent that launched this activity for a dynamic
        // link.
        getLink();
    }


    /**
     * Resolves the launching intent through Firebase Dynamic Links. Both listeners are bound to
     * this activity, so they are not delivered once it stops. Only a successful result that
     * carries an invite parameter leads to a stored referral code.
     */
    private void  getLink(){

        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                })
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess (PendingDynamicLinkData pendingDynamicLinkData){
                        Uri deepLink = null;
                        // The result is null when the intent carries no dynamic link. deepLink
                        // then stays null and nothing is stored.
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();


                        }

                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                            // getBooleanQueryParameter returns the default false when the
                            // parameter is absent, and false for the values "false" or "0". For
                            // example, invitedby=abc123 stores "abc123", while invitedby=0 or no
                            // parameter stores nothing.
                            if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                                String referrerUid = deepLink.getQueryParameter("invitedby");
                                updateInviteId(referrerUid);
                            }
                    }
                });

    }


    /**
     * Uses a fresh local manager that shadows the field. The referral code is written under
     * "ReferralCode" in its own connect/close bracket.
     */
    private void updateInviteId(String referralCode) {
        Log.d("Invitation Id:",referralCode);
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(LoginActivity.this);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("ReferralCode",referralCode);
        sharedPreferenceManager.closeDB();
    }

    /**
     * Signs in anonymously on the default Firebase app. The completion listener is tied to this
     * activity, and only a successful task sets isSignedIn.
     */
    public void startSignIn() {
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {


                isSignedIn = true;
            }

        });
    }

    /**
     * Builds a non-cancelable dialog from the termsandcondition layout, so back presses and
     * outside taps do not close it. Only its OK button dismisses it.
     */
    private void alertDialogTermsandCondition() {

        final Dialog alertDialog = new Dialog(LoginActivity.this);

        alertDialog.setContentView(R.layout.termsandcondition);
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Looked up in the dialog's own content view rather than the activity's layout.
        AppCompatButton btn_ok = alertDialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });
    }

    private void requestPermission() {

        // Requests four permissions in one call. Their grant results come back in this same order,
        // and onRequestPermissionsResult indexes them by that order.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE
        );

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {

                // Indexes 0–3 match the fine location, coarse location, read storage and write
                // storage order of requestPermission. All four must be granted to continue with
                // the same getData-then-OTP path as the login button.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[3] == PackageManager.PERMISSION_GRANTED) {


                    getData();


                    WebServiceGetOtp(stringmobileno);


                } else {
                    //Prompt settings screen
                    Intent intent1 = new Intent();
                    // If any permission is refused, opens this app's system settings page so the
                    // user can grant it by hand. The package URI is built from this app's package
                    // name.
                    intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", LoginActivity.this.getPackageName(), null);
                    intent1.setData(uri);
                    startActivity(intent1);

                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.PERMISSIN_DENY_ERROR_MSG), Toast.LENGTH_SHORT).show();

                }
            }
            break;
        }
    }
    /**
     * Each checkAcces* helper asks ContextCompat for one permission and returns true only when the
     * result equals PERMISSION_GRANTED.
     */
    private boolean checkAccesFINELOCATION() {
        int result1 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAccesFINE_LOCATION() {
        int result1 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }
    private boolean checkAccesCOARSE_LOCATION() {
        int result1 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }
    private boolean checkAccesWriteExternalStorage() {
        int result1 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }
    private boolean checkAccesReadExternalStorage() {
        int result1 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAccesCOARSEGAINLOCATION() {
        int result2 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);


        return result2 == PackageManager.PERMISSION_GRANTED;
    }


    private boolean checkAccesREAD_SMS() {
        int result3 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_SMS);
        return result3 == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAccesRECEIVE_SMS() {
        int result4 = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.RECEIVE_SMS);
        return result4 == PackageManager.PERMISSION_GRANTED;
    }


    LinearLayout linearLayoutChat;

    /**
     * Binds every view, validator and preference manager that the rest of the class dereferences,
     * and starts anonymous sign-in.
     */
    private void initialization() {

        // The default Firebase app is initialized before startSignIn, which calls
        // FirebaseAuth.getInstance() on that default app.
        FirebaseApp.initializeApp(this);
        startSignIn();
        linearLayoutChat = findViewById(R.id.lr_Chat);
        chkbox_termsandcond = findViewById(R.id.chkbox_termsandcond);

        textViewUserNameMessage = findViewById(R.id.tvloginMessage);
        tvTermandcondition = findViewById(R.id.tvTermandcondition);
        tv_Termandconditionn = findViewById(R.id.tvTermandconditionn);
        buttonLogin = findViewById(R.id.btLoginSubmit);
        editTextLoginMobileno = findViewById(R.id.etmobileno);
        editTextLoginUsername = findViewById(R.id.etLoginUsername);
        validations = new Validations();
        sharedPreferenceManager = new SharedPreferenceManager(this);

        pd = findViewById(R.id.pd);


    }

    private void getData() {

        // Both values are plain text copies of the fields at the moment of the call. Later edits
        // need another call to be picked up.
        stringmobileno = editTextLoginMobileno.getText().toString();
        stringReferenceId = editTextLoginUsername.getText().toString();

    }



    /**
     * Requests an OTP for the given mobile number; falls back to login if none is sent.
     */
    private void WebServiceGetOtp(String Mobile) {

        // Sends nothing when ConnectionDetector reports no connection; it only shows a toast.
        // Otherwise the call is enqueued, and Retrofit on Android delivers both callbacks on the
        // main thread, so views and toasts are touched there directly.
        final RetroAPI apiService = RetroClient.getApiService();
        boolean net = ConnectionDetector.getInstance(this).isConnectionAvailable();

        if (net) {

            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            Call<ServiceResponse> call = apiService.getOtp(Mobile);

            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(@NonNull Call<ServiceResponse> call, @NonNull Response<ServiceResponse> response) {

                    ServiceResponse responseBody = response.body();
                    // Retrofit gives a null body for non-2xx responses and for an empty body. Both
                    // cases hide the progress bar and stop with a generic error toast.
                    if (responseBody == null) {
                        pd.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    stringMsg = responseBody.getResponseMessage();
                    stringCode = responseBody.getResponseCode();
                    stringID = responseBody.getID();
                    stringStaticOTP = responseBody.getDATA();

                    // A response code of "0" means an OTP was sent, and the user moves to
                    // OtpActivity. The comparison ignores case.
                    if (stringCode.equalsIgnoreCase("0")) {

                        pd.setVisibility(View.GONE);

                        // Re-reads the fields at response time, so the mobile number and name
                        // forwarded below are whatever the fields hold when the response arrives.
                        getData();

                        Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.please_check_smsbox), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                        // OtpActivity receives four extras: "Id" from the response ID, "StaticOtp"
                        // from its DATA, and the mobile number and name from the fields.
                        intent.putExtra("Id", stringID);
                        intent.putExtra("StaticOtp", stringStaticOTP);

                        intent.putExtra("Mobile", stringmobileno);
                        intent.putExtra("Name", stringReferenceId);

                        startActivity(intent);

                        // finish() takes the login screen off the back stack, so Back from the OTP
                        // screen does not return here.
                        finish();


                    }else {
                        // Any code other than "0" skips the OTP step. The number is stored under
                        // "Mobile_N0", and loginuser runs directly.
                        pd.setVisibility(View.GONE);

                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("Mobile_N0",Mobile);
                        sharedPreferenceManager.closeDB();

                        // Passes the field copies from getData() rather than the Mobile parameter.
                        // From the login button both hold the same number.
                        loginuser(stringmobileno,stringReferenceId,stringToken);

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ServiceResponse> call, @NonNull Throwable t) {

                    // "" + message turns a null throwable message into the text "null" rather than
                    // failing.
                    Toast.makeText(LoginActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    pd.setVisibility(View.GONE);
                }
            });

        } else {
            // Offline: no request is made, and only the connection error toast is shown.
            pd.setVisibility(View.GONE);
            Toast.makeText(this, this.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Logs in with mobile, name and token. The Retrofit callbacks run on the main thread, and only
     * a 2xx response with code "0" saves the profile and leaves this screen.
     */
    private void loginuser(String Mobileno,String Name,String Token) {

        final RetroAPI apiService = RetroClient.getApiService();
        boolean net = ConnectionDetector.getInstance(this).isConnectionAvailable();

        if (net) {
            Call<Login> call = apiService.getLogin(Mobileno,Name,Token);
            call.enqueue(new Callback<Login>() {
                @Override
                public void onResponse(@NonNull Call<Login> call, @NonNull Response<Login> response) {
                    // isSuccessful() covers HTTP 2xx. Other statuses fall through to the "Server
                    // error" toast.
                    if (response.isSuccessful()) {

                        Login responseBody = response.body();
                        String stringResponseCode = responseBody.getResponseCode();
                        String stringResponseMessage = responseBody.getResponseMessage();
                        // A code of "0" is success. Any other code shows the
                        // please_check_your_internet string and keeps the user on this screen.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            List<Login.DATA> listuser = responseBody.getDatas();
                                // Only the first record of DATA is read; any further records are
                                // ignored.
                                USERID = listuser.get(0).getUSER_ID();
                                USERNAME = listuser.get(0).getFullname();
                                MOBILE_NUMBER = listuser.get(0).getMobileno();
                                EMAIL_ID = listuser.get(0).getEmail();
                                PASSWORD = listuser.get(0).getPassword();
                                PROFILEPHOTO = listuser.get(0).getProfilePhoto();
                                ADDRESS = listuser.get(0).getAddress();
                                TALUKA_ID = listuser.get(0).getTALUKA_ID();
                                DISTRICT_ID = listuser.get(0).getDISTRICT_ID();

                                STATUS = listuser.get(0).getSTATUS();
                                IS_CONSULTANT = listuser.get(0).getIS_CONSULTANT();
                                C_PIN = listuser.get(0).getC_PIN();
                                CONSULTANT_ID = listuser.get(0).getCONSULTANT_ID();


                            // All thirteen profile values are written in one connect/close bracket
                            // before navigation.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("USER_ID", USERID);
                            sharedPreferenceManager.setString("FIRST_NAME", USERNAME);
                            sharedPreferenceManager.setString("MOBILE_NUMBER", MOBILE_NUMBER);
                            sharedPreferenceManager.setString("PASSWORD", PASSWORD);
                            sharedPreferenceManager.setString("EMAIL", EMAIL_ID);
                            sharedPreferenceManager.setString("ADDRESS", ADDRESS);
                            sharedPreferenceManager.setString("USERPROFILE_PHOTO", PROFILEPHOTO);
                            sharedPreferenceManager.setString("TALUKA_ID", TALUKA_ID);
                            sharedPreferenceManager.setString("DISTRICT_ID", DISTRICT_ID);

                            sharedPreferenceManager.setString("STATUS", STATUS);
                            sharedPreferenceManager.setString("IS_CONSULTANT", IS_CONSULTANT);
                            sharedPreferenceManager.setString("C_PIN", C_PIN);
                            sharedPreferenceManager.setString("CONSULTANT_ID", CONSULTANT_ID);

                            sharedPreferenceManager.closeDB();

                            Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();



                            //users without district or taluka fill in their address first
                            if (DISTRICT_ID.equals("") || DISTRICT_ID.equals("null") || TALUKA_ID.equals("") || TALUKA_ID.equals("null")) {
                                // The server may send the literal text "null" as well as an empty
                                // string, so both are checked. For example, DISTRICT_ID "12" with
                                // TALUKA_ID "null" goes to FillAddress. Only non-empty, non-"null"
                                // values for both go to the dashboard.
                                Intent intent = new Intent(LoginActivity.this, FillAddress.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                                startActivity(intent);
                            }

                                // Runs after either branch, so after a successful login this
                                // screen is removed whichever screen opens.
                                finish();
                        }  else {
                            Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Non-2xx HTTP status: a fixed toast is shown, and the user stays on this
                        // screen.
                        Toast.makeText(LoginActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Login> call, @NonNull Throwable t) {
                    Toast.makeText(LoginActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Checks run in order, and the first failure sets an error, moves focus and returns false. The
     * order is: name blank, mobile blank, fewer than 10 characters, leading "+", then a first
     * digit from 0 to 6. For example, "9876543210" passes, "5876543210" fails the last check, and
     * "98765" fails the length check. Numbers longer than 10 characters are not rejected here.
     */
    private Boolean isValid() {
        Boolean valid = true;

        String mobileNumber = editTextLoginMobileno.getText().toString();

        InputMethodManager imm;
        if (validations.isBlank(editTextLoginUsername)) {
            editTextLoginUsername.setError(this.getResources().getString(R.string.ENETR_FULL_NAME));
            editTextLoginUsername.requestFocus();
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextLoginMobileno)) {
            editTextLoginMobileno.setError(this.getResources().getString(R.string.ENETR_MOBILE));
            editTextLoginMobileno.requestFocus();
            valid = false;
            return valid;
        } else if (editTextLoginMobileno.length() < 10) {
            editTextLoginMobileno.setError(this.getResources().getString(R.string.enter_vali_mobile));
            editTextLoginMobileno.requestFocus();
            valid = false;
            return valid;
        } else if (mobileNumber.startsWith("+")) {
            editTextLoginMobileno.setError(this.getResources().getString(R.string.ENETR_MOBILE));
            editTextLoginMobileno.requestFocus();
            valid = false;
            return valid;
        } else if (mobileNumber.startsWith("0") || mobileNumber.startsWith("1") || mobileNumber.startsWith("2") || mobileNumber.startsWith("3") || mobileNumber.startsWith("4") || mobileNumber.startsWith("5") || mobileNumber.startsWith("6")) {
            // For the leading-digit error only, the soft keyboard is forced visible before
            // focusing, so the user can correct the number at once.
            imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextLoginMobileno.requestFocus();
            editTextLoginMobileno.setError(this.getResources().getString(R.string.MOBILE_VALID));
            valid = false;
            return valid;

        }

        return valid;
    }

    //Web service Offers
    ArrayList<BannerModel> arrayListBannersModel = new ArrayList<>();
    /**
     * These hold the last banner response values. ISLOAD becomes "First" after a successful
     * response and is saved as "isFirst".
     */
    String ISLOAD = "", stringResponseCode = "", isFirst = "", stringResponseMsg = "", stringId = "", stringData = "";
    /**
     * Posts a paging body to the banner endpoint through Volley. On code "0", it replaces both the
     * local banner table and arrayListBannersModel with the DATA array.
     */
    private void webserviceOffers() {

        boolean net = ConnectionDetector.getInstance(this).isConnectionAvailable();

        if (net) {

            // The list is cleared here and again inside the response, so it holds only the latest
            // response's banners.
            arrayListBannersModel.clear();
            String stringUrlStatus = "https://api.example/api/Banner";
            System.out.println("stringUrlStatus:" + stringUrlStatus);

            //Post Data
            JSONObject obj = new JSONObject();
            // put with string keys and values does not fail here. The catch only prints any
            // exception.
            try {
                obj.put("START", "0");
                obj.put("END", "100");
                obj.put("WORD", "None");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("stringUrlStatus:" + obj.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, obj, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        arrayListBannersModel.clear();
                        // getString throws when a key is absent, and the outer catch then drops
                        // the whole response. The banner table is only touched after these four
                        // reads succeed.
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("stringUrlStatus" + response.toString());

                        if (stringResponseCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            ISLOAD = "First";
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("isFirst", ISLOAD);
                            sharedPreferenceManager.closeDB();

                            DataSourceBanner dataSourceBanner = DataSourceBanner.getInstance(LoginActivity.this);

                            // The order open, delete all rows, insert each item, close leaves the
                            // table holding exactly the current response's banners when the loop
                            // completes.
                            dataSourceBanner.open();

                            //Delte all data
                            dataSourceBanner.delete();

                            // Keeps only the result of the last insert. With an empty DATA array
                            // it stays false, even though the table was emptied.
                            boolean bOffers = false;
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each element is parsed twice, so the in-memory list and the
                                // table receive separate BannerModel objects built from the same
                                // JSON.
                                arrayListBannersModel.add(parseObjecOffers(jsonArray.getJSONObject(i)));
                                bOffers = dataSourceBanner.insert(parseObjecOffers(jsonArray.getJSONObject(i)));

                            }
                            dataSourceBanner.close();
                            System.out.println("Boolean Banner :" + bOffers);
                        } else {
                            // A non-zero code shows the server's ResponseMessage and leaves the
                            // stored banners untouched.
                            Toast.makeText(LoginActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                }
            });
            // Added to the app-wide Volley queue held by AppController, and Volley delivers the
            // listeners on the main thread.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: nothing is requested, and previously stored banners stay as they were.
            Toast.makeText(this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Copies six string fields from one banner object. getString throws on the first missing key,
     * and the catch returns the model with only the earlier fields set. For example, without
     * HOTEL_ID, Row, BANNER_ID, BANNER_NAME and BANNER_LINK are filled, while HOTEL_ID and
     * BANNER_IMAGE keep their defaults.
     */
    private BannerModel parseObjecOffers(JSONObject jsonObject) {

        BannerModel bannerModel = new BannerModel();

        try {

            bannerModel.Row = jsonObject.getString("Row");
            bannerModel.BANNER_ID = jsonObject.getString("BANNER_ID");
            bannerModel.BANNER_NAME = jsonObject.getString("BANNER_NAME");
            bannerModel.BANNER_LINK = jsonObject.getString("BANNER_LINK");

            bannerModel.HOTEL_ID = jsonObject.getString("HOTEL_ID");
            bannerModel.BANNER_IMAGE = jsonObject.getString("BANNER_IMAGE");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bannerModel;
    }

    /**
     * This is the task that each touch on either text field posts to mHandler with a 10000 ms
     * delay.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {


        }
    };




}
