/*
 * Verifies a one-time code, typed by the user or filled in from an incoming SMS, for the mobile
 * number passed in the starting intent. It then registers the user with the server and sends them
 * either to address entry or to the dashboard. onCreate reads the expected code ("Id"), a second
 * accepted code ("StaticOtp"), the mobile number and the name from the intent, binds views through
 * initialization, and starts countdowns that control when the resend control appears. A match on
 * submit, or on a what 0 message sent to the static handler, calls WebServiceRegistration; on
 * success it stores the returned profile through SharedPreferenceManager and either opens
 * FillAddress or calls getAppVersion, which stores app settings and opens DashboardActivity.
 * Resending through the dialog replaces the expected code with the server's new ID, and a separate
 * Google API client path writes location updates into the same preferences.
 */
package com.melvoria.agrojay.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Login;
import com.melvoria.agrojay.bean.Otp;
import com.melvoria.agrojay.constant.AppVersion;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BROADCAST_SMS;
import static android.Manifest.permission.CAMERA;
import static android.app.Notification.DEFAULT_ALL;

/**
 * The activity is its own Google API connection callback, connection-failure listener and location
 * listener. That lets setUpGClient register this instance for callbacks and lets getMyLocation
 * pass it to the fused location updates.
 */
public class OtpActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = OtpActivity.class.getSimpleName();
    /**
     * Request code used by checkPermissions and verifyLocationPermissions.
     * onRequestPermissionsResult does not look at the code; it re-checks fine location directly.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * Request code for the location-settings resolution dialog started in getMyLocation.
     * onActivityResult acts only on this code and ignores every other request.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    private AppCompatTextView textViewNext;
    private AppCompatButton buttonOtpSubmit;
    AppCompatTextView textViewMobileNo;
    AppCompatEditText edittextUserenterOtp;
    private AppCompatEditText editTextOTP_FIRDigit, editTextOTP_SECDigit, editTextOTP_THIDigit,
            editTextOTP_FOUDigit, editTextOTP_FIFDigit, editTextOTP_SIXDigit;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Registration inputs. initialization overwrites stringUserId and stringPassword from
     * preferences, falling back to "1" and "None". stringID holds the code the user must enter and
     * is replaced after a successful resend. stringemail is set from getMacAddr in onCreate and
     * sent as the last registration argument.
     */
    private String stringUserId = "1", stringFullName = "", stringMobileno, stringPassword = "None", stringAddress = "None", stringID, stringemail = "None", stringCode, stringMsg;
    private ArrayList<Login> listitems = new ArrayList<>();
    private Validations validations;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private String message;
    /**
     * Profile values copied from the first item of a registration result. TalukaId and DistrictId
     * start empty, so the routing checks treat a screen that has no registration result yet as one
     * without a stored address.
     */
    String Fullname, MobileNo, PassWord, Addresss, ProfilePhoto, TalukaId = "", DistrictId = "", STATUS = "", IS_CONSULTANT = "", C_PIN = "", EMAIL_ID = "";
    /**
     * Static so that code holding the class can post to it. onCreate swaps in a handler whose what
     * 0 message re-reads the input field and runs the same match as the submit button.
     */
    public static Handler handler = new Handler();
    String userid, Status;
    ProgressBar progressBar;
    RelativeLayout relativeLayoutEnterOtp;
    LinearLayout linearLayoutChat;
    /**
     * Second accepted code, taken from the intent extra "StaticOtp". An entry equal to it
     * registers the user exactly as an entry equal to stringID does.
     */
    private String StaticOtp;

    public Handler mHandler = new Handler();
    ArrayList<AppVersion.DATA> arrayListVersion = new ArrayList<>();
    public List<Otp.DATA> list;
    Otp otp;
    TextView buttonResend;
    /**
     * Static coordinates that onCreate writes to preferences as strings, so 0.0 becomes "0.0".
     * onLocationChanged writes live values under the same keys but never updates these fields.
     */
    public static double latitude, longitude;
    /**
     * Last text read from the OTP field by getDATA or isValidOtp. Every match compares this value
     * against stringID and then StaticOtp.
     */
    public String stringOTPIs = "";
    public ProgressBar pd;
    public Dialog dialog;
    GPSTracker gps;
    int OTPFlag = 0;
    private GoogleApiClient googleApiClient;
    private Location mylocation;
    private static final int PERMISSION_REQUEST_CODE = 111;

    /**
     * Posted 40 seconds after onCreate to show the resend control. The 45-second countdown hides
     * that control on each one-second tick. Between 40 and 45 seconds the control is therefore
     * shown here and hidden again on the next tick; it stays visible only once that countdown
     * finishes.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            buttonResend.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Handles message what 0 by starting a new 30-second countdown on tvTimer. WebServiceotpMatch
     * replaces it with a handler that behaves the same after a successful resend.
     */
    Handler handlerTimer;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The status bar colour is set before super.onCreate. Marshmallow and later use the
        // theme-aware getColor overload, Lollipop uses the older single-argument one, and earlier
        // versions keep the default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // ButterKnife binds the annotated tvTimer field here. It must run before any countdown
        // starts, because the countdowns write to that label.
        ButterKnife.bind(this);

        // Shows the keyboard when the screen opens and resizes the layout, so the OTP field and
        // submit button stay above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        otp = new Otp();
        // METHOD FOR INITIALIZATION
        initialization();

        // Depends on initialization having created sharedPreferenceManager. Like the other
        // preference writes in this class, the coordinate write sits between connectDB and
        // closeDB.
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("LATITUDE", String.valueOf(latitude));
        sharedPreferenceManager.setString("LONGITUDE", String.valueOf(longitude));
        sharedPreferenceManager.closeDB();

        // GET OTP FROM PREVIOUS ACTIVITY
        Intent intent = getIntent();
        // stringID is the code the server expects. WebServiceotpMatch overwrites it, so after a
        // resend only the new ID or StaticOtp will match.
        stringID = intent.getStringExtra("Id");
        StaticOtp = intent.getStringExtra("StaticOtp");
        stringMobileno = intent.getStringExtra("Mobile");
        stringFullName = intent.getStringExtra("Name");

        // Html.fromHtml renders the mobile number in bold between two localized strings. A missing
        // Mobile extra is concatenated as the text "null".
        textViewMobileNo.setText(Html.fromHtml(getResources().getString(R.string.six_digit_otp)
                + " <b>" + stringMobileno + "</b> " + getResources().getString(R.string.pravist_kara)));


        buttonOtpSubmit.setClickable(true);
        buttonOtpSubmit.setEnabled(true);

        // The MAC text, or "none" when getMacAddr returns an empty string, is what
        // WebServiceRegistration and getAppVersion send as their device argument.
        stringemail = getMacAddr();
        if (stringemail.equals("") || stringemail.equals(null)) {
            stringemail = "none";
        }
        // Reacts only to message what 0. It returns true after starting the 30-second countdown
        // and false for any other message, leaving that message unhandled.
        handlerTimer = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        new CountDownTimer(30000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left, rounded down by integer division. For
                                // example, 12,400 ms remaining shows "00: 12".
                                tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                                buttonResend.setVisibility(View.GONE);
                            }

                            public void onFinish() {
                                tvTimer.setText("0");
                                buttonResend.setVisibility(View.VISIBLE);
                                tvTimer.setVisibility(View.GONE);

                            }

                        }.start();
                        return true;

                }
                return false;
            }
        });


        // Opening 45-second window in which every one-second tick hides the resend control.
        // onFinish shows the control, sets the label to "0" and hides the label.
        new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                buttonResend.setVisibility(View.GONE);
            }

            public void onFinish() {
                tvTimer.setText("0");

                buttonResend.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.GONE);
            }

        }.start();


        // Assigned to the static field, so a what 0 message, wherever it is sent from, runs
        // getDATA and then the same comparison the submit button makes. It skips the length checks
        // in isValidOtp and returns false after handling.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getDATA();

                        // COMPARE ENTERED OTP AND REGISTER ON MATCH
                        if (stringOTPIs.equals(stringID)) {

                            // A match on the server-issued ID registers the user with the values
                            // gathered from the intent, the preferences and getMacAddr.
                            WebServiceRegistration(stringUserId, stringFullName, stringMobileno,
                                    stringPassword, stringAddress, stringemail);
                        } else if (stringOTPIs.equals(StaticOtp)) {
                            WebServiceRegistration(stringUserId, stringFullName, stringMobileno,
                                    stringPassword, stringAddress, stringemail);
                        } else {
                            Toast.makeText(OtpActivity.this, getResources().getString(R.string.OTP_VALID), Toast.LENGTH_SHORT).show();
                        }
                }
                return false;
            }
        });


        // When the named messaging package is installed, opens a chat with a fixed recipient
        // through its URI scheme and a prefilled greeting. Otherwise it shows a not-installed
        // toast.
        linearLayoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (whatsappInstalledOrNot("com.whatsapp")) {
                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    String url = "whatsapp://send?text=" + "नमस्कार" + "&phone=" + "919000000000 ";
                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);
                } else {

                    Toast.makeText(OtpActivity.this, getResources().getString(R.string.txt_whatsappNotinstal), Toast.LENGTH_LONG).show();
                }
            }

            // Treats the package as installed when getPackageInfo returns without
            // NameNotFoundException. The GET_ACTIVITIES flag only widens the returned info; it
            // does not change the result.
            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getPackageManager();
                boolean app_installed = false;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });

        //  OTP VERIFY

        buttonOtpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidOtp has already copied the field into stringOTPIs and checked the length.
                // getDATA reads the same text again before the comparison.
                if (isValidOtp()) {

                    getDATA();

                    // The order only decides which branch runs, because both matching branches
                    // call registration with the same arguments. A non-match shows the
                    // invalid-code toast and reveals the resend control at once, without waiting
                    // for any countdown.
                    if (stringOTPIs.equals(stringID)) {
                        WebServiceRegistration(stringUserId, stringFullName, stringMobileno,
                                stringPassword, stringAddress, stringemail);
                    } else if (stringOTPIs.equals(StaticOtp)) {

                        WebServiceRegistration(stringUserId, stringFullName, stringMobileno,
                                stringPassword, stringAddress, stringemail);
                    } else {

                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.OTP_VALID), Toast.LENGTH_SHORT).show();
                        buttonResend.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Empty until a registration response assigns its data list.
        list = new ArrayList<>();

        // After 40 seconds mUpdateTimeTask shows the resend control. See that field for how this
        // overlaps the 45-second countdown.
        mHandler.postDelayed(mUpdateTimeTask, 40000);

        // Opens the resend dialog and also shows the OTP entry area, even if the 50-second
        // countdown has not finished yet.
        buttonResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ResenOtpalertDialog();
                relativeLayoutEnterOtp.setVisibility(View.VISIBLE);
            }
        });

        // Until 50 seconds pass, the remaining-time label counts down as "00 : N". At the end the
        // OTP entry layout is shown and the label is hidden.
        new CountDownTimer(50000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTextField.setText("00 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                relativeLayoutEnterOtp.setVisibility(View.VISIBLE);
                mTextField.setVisibility(View.GONE);
            }
        }.start();

    }

    /**
     * Remaining-time label for the 50-second countdown. It is bound in initialization, which runs
     * before the countdown starts.
     */
    private AppCompatTextView mTextField;

    /**
     * Builds a full-width dialog without a title that offers to resend the code by SMS or to edit
     * the number first. Edits go straight into stringMobileno, so the resend request, the label
     * after a successful resend and any later registration all use the edited number.
     */
    private void ResenOtpalertDialog() {

        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        dialog = new Dialog(OtpActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set Dialog Width according to screen .
        dialog.getWindow().setLayout(displayWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(R.layout.otp_sendorcall);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        AppCompatTextView tvResendOtp = (AppCompatTextView) dialog.findViewById(R.id.tv_ResendOtp);
        final AppCompatEditText etMobile = (AppCompatEditText) dialog.findViewById(R.id.tv_Mobile);
        final FancyButton btCall = (FancyButton) dialog.findViewById(R.id.btCall);
        final FancyButton btSms = (FancyButton) dialog.findViewById(R.id.btSms);
        tvResendOtp.setText(getResources().getString(R.string.agrojay_tumhala) +
                " " + stringMobileno + " " + getResources().getString(R.string.number_var_otp_send));


        btSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number needs at least 10 characters. "98765" keeps the dialog open and shows
                // an error on the field; a 10-character number sends the request and dismisses the
                // dialog.
                if (!stringMobileno.equals("") && stringMobileno.length() >= 10) {
                    WebServiceotpMatch(stringMobileno);
                    dialog.dismiss();
                } else {
                    etMobile.setError(getResources().getString(R.string.please_write_fullnumber));
                    etMobile.requestFocus();
                }
            }
        });

        // Reveals the editable number field, prefilled with the current number and with the cursor
        // at the end. It then hides its own button, so it can act only once per dialog.
        btCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etMobile.setVisibility(View.VISIBLE);
                etMobile.setText(stringMobileno);
                etMobile.setSelection(etMobile.getText().length());
                btCall.setVisibility(View.GONE);
            }
        });

        // Each change copies the whole field into stringMobileno and relabels the SMS button as a
        // resend action. The before and after callbacks do nothing.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                btSms.setText(getResources().getString(R.string.resend_otp));
                stringMobileno = String.valueOf(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stops SMS delivery to this screen while it is not in the foreground. onResume registers the
     * receiver again with the same filter.
     */
    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Removes every queued message and callback from the static handler and replaces it with a
     * plain Handler. Messages sent after this activity is gone therefore no longer reach its
     * verification callback.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        super.onDestroy();
    }

    /**
     * Asks for the camera permission under PERMISSION_REQUEST_CODE. The answer arrives in
     * onRequestPermissionsResult, which checks only fine location.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{CAMERA},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Copies the current field text into stringOTPIs, the value every match compares.
     */
    private void getDATA() {

        stringOTPIs = edittextUserenterOtp.getText().toString();
    }

    /**
     * True only when the camera permission is currently granted to the application context.
     */
    private boolean checkAccesCAMERA() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True only when coarse location is currently granted.
     */
    private boolean checkAccesLocation1() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_COARSE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True only when fine location is currently granted.
     */
    private boolean checkAccesLocation2() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks one permission and, if it is not granted, requests the set held in
     * IConstant.ACCESS_LOCATION1 under REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private static void verifyLocationPermissions(Activity activity) {
        // Check if we have the SMS broadcast permission
        int permission = ActivityCompat.checkSelfPermission(activity, BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }


    /**
     * Returns the hardware address of the interface named wlan0 as colon-separated uppercase hex.
     * It returns "" when no such interface exists, when the interface reports no address, or when
     * enumeration throws.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // The name comparison ignores case. The first matching interface decides the
                // result, because every path inside the loop returns.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two hex digits followed by a colon, and negative bytes
                    // print unsigned, so -1 becomes "FF". Bytes 0x0A and 0x1B give "0A:1B:" before
                    // the trim below.
                    res1.append(String.format("%02X:", b));
                }

                // Removes the trailing colon, turning "0A:1B:" into "0A:1B". The guard covers an
                // empty address array, which leaves the result as "".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Binds the views this class uses and loads the user ID and referral code from preferences,
     * with fallbacks. It also builds the SMS receiver that fills the OTP field from matching
     * messages.
     */
    private void initialization() {
        pd = (ProgressBar) findViewById(R.id.pd);
        relativeLayoutEnterOtp = (RelativeLayout) findViewById(R.id.rlEtOTP);
        linearLayoutChat = (LinearLayout) findViewById(R.id.lr_Chat);
        edittextUserenterOtp = (AppCompatEditText) findViewById(R.id.edt_userOtp);
        buttonResend = (TextView) findViewById(R.id.tvOTPResend);
        textViewMobileNo = (AppCompatTextView) findViewById(R.id.tvOTPMobileNo);
        mTextField = (AppCompatTextView) findViewById(R.id.tv_timeremaining);
        buttonOtpSubmit = (AppCompatButton) findViewById(R.id.btOTpSubmit);
        sharedPreferenceManager = new SharedPreferenceManager(OtpActivity.this);

        sharedPreferenceManager.connectDB();
        // The password argument for registration comes from the stored referral code, not from
        // anything the user types here.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPassword = sharedPreferenceManager.getString("ReferralCode");
        sharedPreferenceManager.connectDB();

        // An empty stored user ID falls back to "1". The password falls back to "None" when it is
        // empty or is the literal text "null".
        if (stringUserId.equals("") || stringUserId.equals(null)) {
            stringUserId = "1";
        }

        if (stringPassword.equals("") || stringPassword.equals("null") || stringPassword.equals(null)) {
            stringPassword = "None";
        }


        validations = new Validations();
        // The filter matches only the telephony SMS-received broadcast.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final Bundle bundle = intent.getExtras();

                try {

                    if (bundle != null) {
                        // Every PDU in the "pdus" extra is decoded and parsed on its own. A
                        // multipart message is therefore checked part by part, and each part must
                        // contain the code.
                        final Object[] pdusObj = (Object[]) bundle.get("pdus");

                        for (int i = 0; i < pdusObj.length; i++) {
                            SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);

                            // Drops the first three characters of the sender, so "XY-AGROJY"
                            // becomes "AGROJY". An address shorter than three characters throws;
                            // the outer catch logs it and the remaining parts are skipped.
                            String phoneNumber = currentMessage.getDisplayOriginatingAddress().substring(3);

                            message = currentMessage.getDisplayMessageBody();

                            try {

                                // Fill the OTP field from messages sent by the app's SMS sender id
                                if (phoneNumber.equals("AGROJY")) {
                                    String number[] = message.split(",");
                                    // Strips every non-digit and takes the first six digits, so
                                    // "Code 123456 valid 10 min" yields "123456". With fewer than
                                    // six digits, charAt throws, the inner catch logs it and the
                                    // field is left unchanged.
                                    message = message.replaceAll("\\D+", "");
                                    String firstDigit = String.valueOf(message.charAt(0));
                                    String secondDigit = String.valueOf(message.charAt(1));
                                    String thirdDigit = String.valueOf(message.charAt(2));
                                    String fourthDigit = String.valueOf(message.charAt(3));
                                    String fifthDigit = String.valueOf(message.charAt(4));
                                    String sixthDigit = String.valueOf(message.charAt(5));
                                    String receivedOtp = firstDigit + secondDigit + thirdDigit + fourthDigit + fifthDigit + sixthDigit;
                                    // Filling the field does not submit. The user still presses
                                    // submit, or a what 0 message must reach handler.
                                    edittextUserenterOtp.setText(receivedOtp);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    // FOR REGISTRATION

    private void WebServiceRegistration(String Userid, String fullName, String Mobile,
                                        String password, String Addres, String logTime) {

        // Sends only when a connection is available; otherwise it shows the internet toast. The
        // request carries the user ID, name, mobile, password, address and device text, and its
        // callback drives all later navigation.
        final RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(OtpActivity.this).isConnectionAvailable()) {
            System.out.println("UserId : " + Userid);
            System.out.println("UserId : " + fullName);
            System.out.println("UserId : " + Mobile);
            System.out.println("UserId : " + password);
            System.out.println("UserId : " + Addres);
            System.out.println("UserId : " + logTime);

            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            // The progress bar stays visible until one of the callback paths hides it.
            Call<Otp> call = retroAPI.registerUser(Userid, fullName, Mobile, password, Addres, logTime);

            call.enqueue(new Callback<Otp>() {
                @Override
                public void onResponse(Call<Otp> call, Response<Otp> response) {
                    otp = response.body();
                    // Retrofit gives a null body for an HTTP error status. The user then sees the
                    // generic error and nothing is stored.
                    if (otp == null) {
                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_LONG).show();
                        pd.setVisibility(View.GONE);
                        return;
                    }
                    String responceMessage = otp.getResponseMessage();
                    String Status = otp.getResponseCode();
                    list = otp.getDatas();

                    Log.d(TAG, "Code ++" + Status);
                    // Response code "0", compared case-insensitively, means success. Any other
                    // code shows the generic error toast and hides the progress bar.
                    if (Status.equalsIgnoreCase("0")) {
                        // Only the first data item is read. An empty or null list throws inside
                        // this try, so the fields keep their earlier values: for example, userid
                        // stays null and DistrictId and TalukaId stay "".
                        try {
                            userid = list.get(0).getUSER_ID();
                            Fullname = list.get(0).getFullname();
                            MobileNo = list.get(0).getMobileno();
                            PassWord = list.get(0).getPassword();
                            Addresss = list.get(0).getAddress();
                            ProfilePhoto = list.get(0).getProfilePhoto();
                            TalukaId = list.get(0).getTALUKA_ID();
                            DistrictId = list.get(0).getDISTRICT_ID();
                            EMAIL_ID = list.get(0).getEmail();
                            STATUS = list.get(0).getSTATUS();
                            IS_CONSULTANT = list.get(0).getIS_CONSULTANT();
                            C_PIN = list.get(0).getC_PIN();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // STORE USER ID,FULL NAME, MOBILE NO, PASSWORD

                        sharedPreferenceManager.connectDB();
                        // All twelve keys are written even when copying failed above, so previous
                        // or null values can end up stored.
                        sharedPreferenceManager.setString("USER_ID", userid);
                        sharedPreferenceManager.setString("FIRST_NAME", Fullname);
                        sharedPreferenceManager.setString("MOBILE_NUMBER", MobileNo);
                        sharedPreferenceManager.setString("PASSWORD", PassWord);
                        sharedPreferenceManager.setString("ADDRESS", Addresss);
                        sharedPreferenceManager.setString("USERPROFILE_PHOTO", ProfilePhoto);
                        sharedPreferenceManager.setString("TALUKA_ID", TalukaId);
                        sharedPreferenceManager.setString("DISTRICT_ID", DistrictId);
                        sharedPreferenceManager.setString("EMAIL", EMAIL_ID);
                        sharedPreferenceManager.setString("STATUS", STATUS);
                        sharedPreferenceManager.setString("IS_CONSULTANT", IS_CONSULTANT);
                        sharedPreferenceManager.setString("C_PIN", C_PIN);
                        sharedPreferenceManager.closeDB();

                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.OtpVerify), Toast.LENGTH_SHORT).show();


                        // Both SDK branches run the same routing. If DistrictId and TalukaId are
                        // each "null" or empty, the user goes to FillAddress; otherwise
                        // getAppVersion is queued and a welcome notification is posted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                /* Check fill address is there or not */
                            //  OPEN FILL ADDRESS SCREEN
                            try {
                                // A null DistrictId or TalukaId makes equals throw. Control then
                                // moves to the catch block below, which posts notification 1 and
                                // opens FillAddress.
                                if ((DistrictId.equals("null") || DistrictId.equals(null) || DistrictId.equals(""))
                                        && (TalukaId.equals("null") || TalukaId.equals(null) || TalukaId.equals(""))) {
                                    Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                                    startActivity(ii);
                                    finish();
                                } else {
//                                    OPEN DASHBOARD SCREEN

                                    getAppVersion(Integer.parseInt(userid), stringemail, userid);

                                    // Built after getAppVersion is queued; getAppVersion's
                                    // callback, not this block, finishes the activity.
                                    // Integer.parseInt throws for a non-numeric userid such as
                                    // "12A", which skips this notification and takes the catch
                                    // path.
                                    Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                                    // Tapping the notification opens DashboardActivity.
                                    // FLAG_UPDATE_CURRENT reuses any matching pending intent with
                                    // request code 0 and updates its extras.
                                    PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                                    // The second setDefaults call replaces the first, so sound and
                                    // lights are the defaults that take effect.
                                    builder.setAutoCancel(true)
                                            .setDefaults(DEFAULT_ALL)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.drawable.splash_battuk)
                                            .setTicker("Hearty365")
                                            .setContentTitle(getResources().getString(R.string.agrojay_name))
                                            .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                            .setContentIntent(pIntent);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    // With a fixed ID of 2, a repeat replaces the earlier welcome
                                    // notification. The catch path uses ID 1, so both can be on
                                    // screen at once.
                                    int randomNumber = 2;
                                    notificationManager.notify(randomNumber, builder.build());
                                }

                            } catch (Exception e) {
//                                SHOW NOTIFICATION AND OPEN FILL ADDRESS SCREEN

                                Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                                // Reached when a routing check or parseInt throws. It posts the
                                // welcome notification under ID 1 and then opens FillAddress,
                                // whatever district is stored.
                                PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                                builder.setAutoCancel(true)
                                        .setDefaults(DEFAULT_ALL)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.drawable.splash_battuk)
                                        .setTicker("Hearty365")
                                        .setContentTitle(getResources().getString(R.string.agrojay_name))
                                        .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                        .setContentIntent(pIntent);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                int randomNumber = 1;
                                notificationManager.notify(randomNumber, builder.build());


                                Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                                startActivity(ii);
                                finish();
                            }
                        } else {

                            // Same routing as the Marshmallow branch above: FillAddress when both
                            // IDs are missing, otherwise getAppVersion and notification 2.
                            try {
//                                 CHECK DISTRICT AND TALUKA IS FILL OR NOT
                                if ((DistrictId.equals("null") || DistrictId.equals(null) || DistrictId.equals(""))
                                        && (TalukaId.equals("null") || TalukaId.equals(null) || TalukaId.equals(""))) {


                                    Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                                    startActivity(ii);
                                    finish();
                                } else {
//                                    GO TO DASHBOARD SCREEN

                                    getAppVersion(Integer.parseInt(userid), stringemail, userid);

                                    Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                                    PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                                    builder.setAutoCancel(true)
                                            .setDefaults(DEFAULT_ALL)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.drawable.splash_battuk)
                                            .setTicker("Hearty365")
                                            .setContentTitle(getResources().getString(R.string.agrojay_name))
                                            .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                            .setContentIntent(pIntent);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    int randomNumber = 2;
                                    notificationManager.notify(randomNumber, builder.build());
                                }
                            } catch (Exception e) {
//                                SHOW NOTIFICATION AND OPEN FILL ADDRESS SCREEN

                                Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                                PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                                builder.setAutoCancel(true)
                                        .setDefaults(DEFAULT_ALL)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.drawable.splash_battuk)
                                        .setTicker("Hearty365")
                                        .setContentTitle(getResources().getString(R.string.agrojay_name))
                                        .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                        .setContentIntent(pIntent);

                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                int randomNumber = 1;
                                notificationManager.notify(randomNumber, builder.build());

                                Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                                startActivity(ii);
                                finish();
                            }
                        }

                        // Hidden only after the routing above has started its navigation.
                        pd.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_LONG).show();
                        pd.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Otp> call, Throwable t) {

                    // A network failure hides the progress bar without a message, leaving the user
                    // on this screen to try again.
                    pd.setVisibility(View.GONE);
                }
            });
        } else {

            // With no connection nothing is sent, and the user stays on this screen.
            Toast.makeText(OtpActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            pd.setVisibility(View.GONE);
        }
    }

    // FETCH APP VERSION AND SETTINGS, THEN OPEN DASHBOARD
    private void getAppVersion(int userid, String macid, String ststt) {

        // Sends the numeric user ID, the device text and the user ID string, then stores the
        // returned settings. Once any response or failure arrives it opens DashboardActivity. With
        // no connection it only shows a toast, and the user stays here.
        final RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(OtpActivity.this).isConnectionAvailable()) {
            Call<AppVersion> call = retroAPI.Version(userid, macid, ststt);
            call.enqueue(new Callback<AppVersion>() {
                @Override
                public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                    // A non-successful HTTP status skips storage, and the code still falls through
                    // to open the dashboard below.
                    if (response.isSuccessful()) {
                        AppVersion element = response.body();
                        element.getResponseMessage();

                        if (element.getResponseCode().equalsIgnoreCase("0")) {
                            // addAll appends to a list kept for the whole activity. get(0) reads
                            // this response's first item only when the list was empty before this
                            // call.
                            arrayListVersion.addAll(element.getDatas());
                            String App_varsion = arrayListVersion.get(0).getAPP_VARSION();
                            String PLOT_STATUS = arrayListVersion.get(0).getPLOT_STATUS();
                            String morque_MSG = arrayListVersion.get(0).getMORQUE_MSG();
                            String MORQUE_MSG_DESC = arrayListVersion.get(0).getMORQUE_MSG_DESC();
                            String MORQUE_MSG_TC = arrayListVersion.get(0).getMORQUE_MSG_TC();
                            String LENQUIRY_STATUS = arrayListVersion.get(0).getLENQUIRY_STATUS();
                            String SHARECNT = arrayListVersion.get(0).getSHARECNT();
                            String PLOT_CNT = arrayListVersion.get(0).getPLOT_CNT();
                            String SHAREPOINT = arrayListVersion.get(0).getSHAREPOINT();
                            String IS_CONSULTANT = arrayListVersion.get(0).getIS_CONSULTANT();
                            String C_PIN = arrayListVersion.get(0).getC_PIN();
                            String USER_STATUS = arrayListVersion.get(0).getUSER_STATUS();

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", PLOT_STATUS);
                            sharedPreferenceManager.setString("MORQUEE", morque_MSG);
                            sharedPreferenceManager.setString("MORQUEE_DESC", MORQUE_MSG_DESC);
                            sharedPreferenceManager.setString("MORQUEE_TERM", MORQUE_MSG_TC);
                            sharedPreferenceManager.setString("LAB_STATUS", LENQUIRY_STATUS);
                            sharedPreferenceManager.setString("SHARE_COUNT", SHARECNT);
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", PLOT_CNT);
                            sharedPreferenceManager.setString("SHARE_POINT", SHAREPOINT);
                            sharedPreferenceManager.setString("IS_CONSULTANT", IS_CONSULTANT);
                            sharedPreferenceManager.setString("C_PIN", C_PIN);
                            sharedPreferenceManager.closeDB();


                            // A PLOT_STATUS of exactly "Yes" sets FillAddress.FilladdressFlag to
                            // 0. Any other value, including "yes", sets it to 1.
                            if (PLOT_STATUS.equals("Yes")) {

                                FillAddress.FilladdressFlag = 0;
                            } else {

                                FillAddress.FilladdressFlag = 1;
                            }
                        }
                    }


                    // Reached for every response, successful or not, with or without stored
                    // settings.
                    Intent ii = new Intent(OtpActivity.this, DashboardActivity.class);
                    startActivity(ii);
                    finish();

                }

                @Override
                public void onFailure(Call<AppVersion> call, Throwable t) {

                    // A failure also opens the dashboard, so preferences keep whatever settings
                    // were stored before.
                    Intent ii = new Intent(OtpActivity.this, DashboardActivity.class);
                    startActivity(ii);
                    finish();
                }
            });
        } else {
            Toast.makeText(OtpActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    // OTP MATCH tO RESEND

    private void WebServiceotpMatch(String mobile_no) {

        // Asks the server to send a new code to mobile_no. On response code "0" the label is
        // rewritten with the number, and a new 45-second countdown hides the resend control again.
        RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(OtpActivity.this).isConnectionAvailable()) {

            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);

            Call<ServiceResponse> call = retroAPI.otpMatch(mobile_no);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {

                    ServiceResponse serviceResponse = response.body();
                    // An empty body only hides the progress bar, with no message.
                    if (serviceResponse == null) {
                        pd.setVisibility(View.GONE);
                        return;
                    }
                    stringMsg = serviceResponse.getResponseMessage();
                    stringCode = serviceResponse.getResponseCode();
                    // Assigned before the response code is checked, so stringID is replaced with
                    // whatever ID the response carries, even when the code reports failure.
                    stringID = serviceResponse.getID();
                    // IF REQUEST SUCCESSFULLY HIT

                    if (stringCode.equalsIgnoreCase("0")) {

                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.otp_resend), Toast.LENGTH_SHORT).show();
                        pd.setVisibility(View.GONE);

                        // Plain text here, unlike the Html.fromHtml label in onCreate, so the
                        // number is not bold after a resend.
                        textViewMobileNo.setText(getResources().getString(R.string.six_digit_otp) + " " + mobile_no + " " + getResources().getString(R.string.pravist_kara));

                        // Shows the timer label again, since the first countdown's onFinish hid
                        // it.
                        tvTimer.setVisibility(View.VISIBLE);
                        // Replaces handlerTimer with a handler that behaves the same: message what
                        // 0 starts a 30-second countdown.
                        handlerTimer = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        new CountDownTimer(30000, 1000) {
                                            public void onTick(long millisUntilFinished) {
                                                tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                                                buttonResend.setVisibility(View.GONE);
                                            }

                                            public void onFinish() {
                                                tvTimer.setText("0");
                                                buttonResend.setVisibility(View.VISIBLE);
                                                tvTimer.setVisibility(View.GONE);

                                            }

                                        }.start();
                                        return true;

                                }
                                return false;
                            }
                        });


                        // New 45-second countdown. An earlier countdown that is still running also
                        // writes tvTimer and hides the resend control each second until it ends.
                        new CountDownTimer(45000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                                buttonResend.setVisibility(View.GONE);
                            }

                            public void onFinish() {
                                tvTimer.setText("0");

                                buttonResend.setVisibility(View.VISIBLE);
                                tvTimer.setVisibility(View.GONE);
                            }

                        }.start();
                    } else {

                        // A non-zero code hides the progress bar with no message.
                        pd.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {

                    pd.setVisibility(View.GONE);
                }
            });
        } else {

            pd.setVisibility(View.GONE);
            Toast.makeText(OtpActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies the field into stringOTPIs and rejects input shorter than four characters. Empty text
     * shows OTP_EMPTY and one to three characters show OTP_VALID, both forcing the keyboard open.
     * Four or more characters pass, for example "1234".
     */
    private boolean isValidOtp() {
        stringOTPIs = edittextUserenterOtp.getText().toString();

        // The field's length() is the length of the text just copied, so this tests the same value
        // as stringOTPIs.
        if (edittextUserenterOtp.length() == 0) {
            ((InputMethodManager) OtpActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            Toast.makeText(OtpActivity.this, getResources().getString(R.string.OTP_EMPTY), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (stringOTPIs.length() < 4) {
            ((InputMethodManager) OtpActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            Toast.makeText(OtpActivity.this, getResources().getString(R.string.OTP_VALID), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    /**
     * Starts LoginActivity as a new screen instead of relying on the back stack, then finishes
     * this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(OtpActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Builds a Google API client for location services with auto-management under client ID 0,
     * which ties its connection to this activity's lifecycle. onConnected then runs
     * checkPermissions. Exceptions thrown while building or connecting are only logged.
     */
    public synchronized void setUpGClient() {
        try {
            googleApiClient = new GoogleApiClient.Builder(OtpActivity.this)
                    .enableAutoManage(OtpActivity.this, 0, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each non-null fix to preferences as LATITUDE and LONGITUDE strings. The static
     * latitude and longitude fields are not changed.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (mylocation != null) {
            Double lat = mylocation.getLatitude();
            Double lon = mylocation.getLongitude();
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("LATITUDE", String.valueOf(lat));
            sharedPreferenceManager.setString("LONGITUDE", String.valueOf(lon));
            sharedPreferenceManager.closeDB();
        }
    }

    /**
     * A failed connection is ignored, so no location flow follows.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Starts the location flow once the client connects: checkPermissions either requests fine
     * location or calls getMyLocation.
     */
    @Override
    public void onConnected(Bundle bundle) {
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Runs only with a non-null, connected client and the fine-location permission. It reads the
     * last known location, requests high-accuracy updates every 3 seconds delivered to
     * onLocationChanged, and checks the device location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    // The settings check completes later. The updates were already requested
                    // above, whatever the check's outcome.
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                // With settings satisfied, re-reads the last known location when
                                // fine location is still granted.
                                case LocationSettingsStatusCodes.SUCCESS:

                                    if (ContextCompat.checkSelfPermission(OtpActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }

                                    break;
                                // startResolutionForResult shows the system settings dialog, and
                                // the user's answer returns to onActivityResult with
                                // REQUEST_CHECK_SETTINGS_GPS. If the dialog cannot be shown, the
                                // failure is ignored.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the result
                                        // in onActivityResult().
                                        status.startResolutionForResult(OtpActivity.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                        //Failed to show dialog
                                    }

                                    break;
                                // The settings cannot be changed from here, so nothing further
                                // happens.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                                    break;
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Only the location-settings request code is handled. RESULT_OK and RESULT_CANCELED both run
     * the same routing as a successful registration, using the DistrictId, TalukaId and userid
     * from the last registration response, then call getMyLocation. Any other result does nothing.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    case Activity.RESULT_OK: {

                        // Before any registration response, DistrictId and TalukaId are both "",
                        // so this branch opens FillAddress.
                        try {
                            // CHECK DISTRICT AND TALUKA IS FILL OR NOT
                            if ((DistrictId.equals("null") || DistrictId.equals(null) || DistrictId.equals(""))
                                    && (TalukaId.equals("null") || TalukaId.equals(null) || TalukaId.equals(""))) {

                                Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                                startActivity(ii);
                                finish();

                            } else {

                                //                                    GO TO DASHBOARD SCREEN

                                getAppVersion(Integer.parseInt(userid), stringemail, userid);

                                Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                                PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                                builder.setAutoCancel(true)
                                        .setDefaults(DEFAULT_ALL)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.drawable.splash_battuk)
                                        .setTicker("Hearty365")
                                        .setContentTitle(getResources().getString(R.string.agrojay_name))
                                        .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                        .setContentIntent(pIntent);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                int randomNumber = 2;
                                notificationManager.notify(randomNumber, builder.build());
                            }
                        } catch (Exception e) {
//                                SHOW NOTIFICATION AND OPEN FILL ADDRESS SCREEN

                            Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                            PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                            builder.setAutoCancel(true)
                                    .setDefaults(DEFAULT_ALL)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.drawable.splash_battuk)
                                    .setTicker("Hearty365")
                                    .setContentTitle(getResources().getString(R.string.agrojay_name))
                                    .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                    .setContentIntent(pIntent);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            int randomNumber = 1;
                            notificationManager.notify(randomNumber, builder.build());


                            Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                            startActivity(ii);
                            finish();
                        }
                        // Runs after the navigation above has been requested. getMyLocation does
                        // anything only while the client is still connected.
                        getMyLocation();
                        break;
                    }
                    // Same steps as RESULT_OK: route by district and taluka, then set up location.
                    case Activity.RESULT_CANCELED: {

                        try {
                            // CHECK DISTRICT AND TALUKA IS FILL OR NOT
                            if ((DistrictId.equals("null") || DistrictId.equals(null) || DistrictId.equals(""))
                                    && (TalukaId.equals("null") || TalukaId.equals(null) || TalukaId.equals(""))) {

                                Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                                startActivity(ii);
                                finish();

                            } else {

                                //                                    GO TO DASHBOARD SCREEN

                                getAppVersion(Integer.parseInt(userid), stringemail, userid);

                                Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                                PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                                builder.setAutoCancel(true)
                                        .setDefaults(DEFAULT_ALL)
                                        .setWhen(System.currentTimeMillis())
                                        .setSmallIcon(R.drawable.splash_battuk)
                                        .setTicker("Hearty365")
                                        .setContentTitle(getResources().getString(R.string.agrojay_name))
                                        .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                        .setContentIntent(pIntent);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                int randomNumber = 2;
                                notificationManager.notify(randomNumber, builder.build());
                            }
                        } catch (Exception e) {
//                                SHOW NOTIFICATION AND OPEN FILL ADDRESS SCREEN

                            Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
                            PendingIntent pIntent = PendingIntent.getActivity(OtpActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(OtpActivity.this);
                            builder.setAutoCancel(true)
                                    .setDefaults(DEFAULT_ALL)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.drawable.splash_battuk)
                                    .setTicker("Hearty365")
                                    .setContentTitle(getResources().getString(R.string.agrojay_name))
                                    .setContentText(getResources().getString(R.string.welcome_to_agrojay))
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                    .setContentIntent(pIntent);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            int randomNumber = 1;
                            notificationManager.notify(randomNumber, builder.build());


                            Intent ii = new Intent(OtpActivity.this, FillAddress.class);
                            startActivity(ii);
                            finish();
                        }
                        getMyLocation();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Requests fine location when it is missing. When it is already granted, goes straight to
     * getMyLocation.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(OtpActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(OtpActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {

            getMyLocation();
        }
    }

    /**
     * Ignores requestCode and the grant arrays and only re-checks fine location. Any permission
     * result, including one for the camera request, therefore resumes location setup once fine
     * location is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
    }
}
