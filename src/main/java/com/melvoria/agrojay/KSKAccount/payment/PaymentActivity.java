/*
 * Records a payment from the selected customer as cash, cheque or online, and sends it to a
 * payment web service. onCreate reads the customer's id, name, due amount and mobile number
 * through SharedPreferenceManager. It shows the due with two decimals, shows a negative due
 * without its sign plus a credit row, fills the remark and payment-type spinners, and wires the
 * listeners in clickListener(). Each pay button runs its isValid check, copies the form into the
 * string fields with its get...Data method, and calls webservicePayment, which posts JSON with
 * Volley and acts on the reply. Five static Handlers let other code send message 0 to rebuild a
 * spinner or reload the customer, and onDestroy detaches them.
 */
package com.melvoria.agrojay.KSKAccount.payment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.melvoria.agrojay.KSKAccount.KFarmerlistActivity;
import com.melvoria.agrojay.KSKAccount.KSKMainActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.MovableFloatingActionButton;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.Validations;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity {

    private static Locale myLocale;
    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    /**
     * Static, so every instance shares them. initialization() reopens the "Locale Preference" file
     * and takes a fresh editor each time it runs, including on a customer reload.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    TransparentProgressDialog progressBar;
    /**
     * Public and static so other screens can read it. The customer-name click sets it to 1 before
     * opening the farmer list, and a successful payment with a non-zero returned amount sets it
     * back to 0.
     */
    public static int FlagPaymentActvity = 0;
    RelativeLayout relativeLayoutMain;
    /**
     * Snapshot of the form for one submission. getCashData, getChequeData and getDataOnline fill
     * these just before webservicePayment and blank the fields of the other modes, so one argument
     * list fits every mode.
     */
    String stringCashAmount = "", stringCashRemark = "", stringChequeAmount = "", stringChequeNumber = "", stringCheckBankName = "", stringChequeRemark = "", stringOnlineAmount = "", stringOnlineTransactionId = "", stringOnlineRemark = "";
    AppCompatEditText editTextCustomerName, editTextCashAmount, editTextCashRemark, editTextChequeAmount, editTextChequeChequeNo, editTextChequeBankName, editTextChequeRemark, editTextOnlineAmount, editTextOnlineTransactionId, editTextOnlineRemark;
    AppCompatTextView textViewDate, textViewTime, textViewTotalPrice, textViewRs;
    DatePickerDialog datePickerDialog;
    /**
     * Starts at the moment the activity is created and then keeps the last date chosen through the
     * picker opened by touching textViewDate. The picker opened from the date icon ignores it.
     */
    Calendar myCalendar = Calendar.getInstance();
    AppCompatSpinner spinnerPaymentMethod, spinnerCashRemark, spinnerChequeRemark, spinnerOnlineRemark;
    MovableFloatingActionButton fab;
    /**
     * One request code serves both child screens, the customer list and the payment history.
     * onActivityResult has an empty body, so whatever they return changes nothing here.
     */
    private static final int REQUEST_CODE = 100;
    AppCompatImageView imageViewEditedate, imageViewEditetime;
    FancyButton buttonCashPay, buttonChequePay, buttonOnlinePay;
    /**
     * Stays empty until onCreate loads the localized labels. The spinner setup methods wrap these
     * arrays, so they must be filled before spinnerData() and the remark setup methods run.
     */
    String[] stringArrayListPaymentType = new String[]{};
    String stringDate = "", stringTime = "", stringFinalDateTime = "";
    String stringCustIdSh = "", stringCustNameSh = "", stringTotalPrice = "";
    /**
     * P_TYPE value sent with the payment. It starts as "Cash" to match the cash section, and the
     * radio group listener replaces it with "Cash", "Cheque", "Online" or the raw button label.
     */
    String value = "", stringType = "Cash";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * PAYMENT_ID stays empty and TASK stays "New" for every request sent from this class. userId
     * is read from the "USER_ID" preference in onCreate.
     */
    String stringPaymentId = "", stringUserId = "", stringTask = "New";
    ActionBar mActionBar;
    String[] stringArrayListCashRemark = new String[]{};
    String[] stringArrayListChequeRemark = new String[]{};
    String[] stringArrayListOnlineRemark = new String[]{};
    AppCompatTextView textViewTotalPriceIn, textViewCashPriceIn, textViewCashRemarkIn, textViewDateIn, textViewTimeIn, textViewOnlineAmountIn, textViewPaymentTypeIn, textViewTransactionIdIn, textViewOnlineRemarkIn, textViewRemarkSpinnerTitleIn, textViewChequeRemarkTitleIn, textViewOnlineRemarkTitleIn, textViewCustomerNameIn, textViewBankNameIn, textViewChequeNoIn, textViewChequeAmountIn, textViewChequeRemarkIn, textViewPaymentOptionIn;

    /**
     * Static handlers live on the class and not on one screen. Another screen can post message 0
     * to rebuild a spinner or reload the customer, and whichever PaymentActivity created them last
     * receives it.
     */
    private static Handler handlerSpinnerData;
    public static Handler handlerCustData;
    private static Handler handlerCashRemarkSpinner, handlerChequeRemarkSpinner, handlerOnlineRemarkSpinner;
    /**
     * The customer-reload handler this instance installed. onDestroy compares it with the static
     * handlerCustData to tell whether this instance still owns the shared handlers.
     */
    private Handler ownHandler;
    /**
     * Static and public, so these values outlive the activity. stringPaymentType is set by the
     * payment-method spinner, blanked by getCashData and getChequeData, and sent as
     * PAYMENT_OPTION.
     */
    public static String stringSpinnerOnlineRemark, stringSpinnerChequeRemark, stringSpinnerCashRemark, stringPaymentType;
    RelativeLayout relativeLayoutCheque, relativeLayoutOnline, relativeLayoutTotalPrice, relativeLayoutCash;
    AppCompatRadioButton radioButtonCash, radioButtonCheque, radioButtonOnline;
    RadioGroup radioGroup;
    String stringCustMobileNo = "";
    Validations validations;
    String am_pm = "";
    ArrayAdapter<String> arrayAdapterOnlineRemark, arrayAdapterCashRemark, arrayAdapterChequeRemark, arrayAdapterPaymentType;
    RelativeLayout relativeLayoutCredit;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop on. Marshmallow and later resolve the color
        // against the theme, and older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        // The layout must be inflated before the progress dialog, the action bar setup and any
        // findViewById in initialization() can use it.
        setContentView(R.layout.activity_payment);
        progressBar = new TransparentProgressDialog(PaymentActivity.this, R.drawable.progressbar_img);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        getSupportActionBar().setTitle(R.string.txt_payment);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast requires left_arrow to resolve to a BitmapDrawable. The arrow is rescaled to 25
        // by 25 pixels and tinted black so it shows on the white action bar.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Rewraps the title set just above in a black span over its full length, because the
        // action bar background is now white.
        Spannable spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);

        getSupportActionBar().setElevation(3);
        removePhoneKeypad();

        // initialization() must run first, because it creates sharedPreferenceManager and finds
        // every view used below. Each read sits between connectDB and closeDB.
        initialization();
        sharedPreferenceManager.connectDB();
        stringCustIdSh = sharedPreferenceManager.getString("CUSTOMER_ID_K");
        stringCustNameSh = sharedPreferenceManager.getString("CUSTOMER_NAME");
        stringTotalPrice = sharedPreferenceManager.getString("CUSTOMER_AMOUNT");
        stringCustMobileNo = sharedPreferenceManager.getString("CUSTOMER_MOBILENO");
        sharedPreferenceManager.closeDB();
        editTextCustomerName.setText(stringCustNameSh);

        textViewTotalPrice.setText(stringTotalPrice);
        // This picker always opens on today's date and writes the text directly, without going
        // through myCalendar.
        imageViewEditedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                datePickerDialog = new DatePickerDialog(PaymentActivity.this, new DatePickerDialog.OnDateSetListener() {

                    // The picker's month is zero-based, so one is added. Nothing is zero-padded:
                    // the 7th of March shows as "7/3/yyyy", which getCashData still parses as
                    // dd/MM/yyyy.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // set day of month, month and year value in the text view (dd/MM/yyyy)
                        textViewDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // This 12-hour picker opens on the current time. Its text has a different shape from the
        // 24-hour "HH:mm" default and from the picker opened by tapping the time text.
        imageViewEditetime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                int CIA = mcurrentTime.get(Calendar.AM_PM);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(PaymentActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // am_pm follows the current clock and not the chosen hour. The suffix
                        // actually displayed comes from selectedHour below.
                        if (mcurrentTime.get(Calendar.AM_PM) == Calendar.AM) {
                            am_pm = "AM";
                        } else if (mcurrentTime.get(Calendar.AM_PM) == Calendar.PM) {
                            am_pm = "PM";
                        }
                        // Converts the picker's 0 to 23 hour to 12-hour text without padding the
                        // minute. 15:05 shows as "3:5 PM", 12:30 stays "12:30 PM", and 0:45 shows
                        // "0:45 AM".
                        if (selectedHour >= 12) {
                            int tm_hour = selectedHour > 12 ? selectedHour - 12 : selectedHour;
                            textViewTime.setText(tm_hour + ":" + selectedMinute + " PM");
                        } else {
                            textViewTime.setText(selectedHour + ":" + selectedMinute + " AM");
                        }
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        // Empty text and the literal string "null" become "0", so parseDouble below never sees
        // them.
        if (stringTotalPrice.equals("")||stringTotalPrice.equals("null")||stringTotalPrice.equals(null))
        {
            stringTotalPrice = "0";
        }
        // A zero amount is shown as stored and skips formatting. The credit row keeps whatever
        // visibility the layout gave it.
        if (stringTotalPrice.equals("0.0") || stringTotalPrice.equals("0")) {
            textViewTotalPrice.setText(stringTotalPrice);
        } else {
            // Example: a stored "-250.5" formats to "-250.50". The sign check then strips the
            // minus, shows "250.50" and makes the credit row visible.
            Double aDouble = Double.parseDouble(stringTotalPrice);
            // format the amount with two decimals
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
            // "0.00" always gives two decimals and no grouping. For example, 1234.5 becomes
            // "1234.50" and 0.5 becomes "0.50". Locale.US keeps "." as the decimal separator
            // whatever the device locale is.
            DecimalFormat format = new DecimalFormat("0.00", otherSymbols);
            String Totalamount = format.format(aDouble);
            // a negative amount is shown without sign as credit
            String signvalue = checkSignWithRelational(aDouble);

            // checkSignWithRelational returns only "negative" or "positive", so exactly one of
            // these branches runs. Zero never reaches it, because the branch above catches it.
            if (signvalue.equals("negative")) {

                Totalamount = Totalamount.replace("-", "");
                Totalamount = Totalamount.trim();
                textViewTotalPrice.setText(Totalamount);
                relativeLayoutCredit.setVisibility(View.VISIBLE);

            } else if (signvalue.equals("positive")) {
                textViewTotalPrice.setText(Totalamount);
                relativeLayoutCredit.setVisibility(View.GONE);
            }
        }
        // The total row is shown in every case, whether the amount is zero, positive or negative.
        relativeLayoutTotalPrice.setVisibility(View.VISIBLE);

        // The first entry is a hint. spinnerData() greys it out and disables it in the dropdown,
        // and isValidOnline rejects a submission while it is still selected.
        stringArrayListPaymentType = new String[]{getResources().getString(R.string.select_payment_type), getResources().getString(R.string.card), getResources().getString(R.string.paytm), getResources().getString(R.string.phone_pay), getResources().getString(R.string.google_pay)};
        // The three remark lists have the same entries. The remark listeners compare the selection
        // with R.string.txt_custom to decide whether to copy the text or clear the field.
        stringArrayListCashRemark = new String[]{getResources().getString(R.string.txt_full_payment), getResources().getString(R.string.txt_partial_payment), getResources().getString(R.string.txt_custom)};
        stringArrayListChequeRemark = new String[]{getResources().getString(R.string.txt_full_payment), getResources().getString(R.string.txt_partial_payment), getResources().getString(R.string.txt_custom)};
        stringArrayListOnlineRemark = new String[]{getResources().getString(R.string.txt_full_payment), getResources().getString(R.string.txt_partial_payment), getResources().getString(R.string.txt_custom)};


        // Draws the localized history label as a white bitmap, text size 25, and uses it as the
        // button image instead of an icon.
        fab.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_history), 25, Color.WHITE));

        // The history button is offered only once a customer id is known, because its click passes
        // that id to RecentPaymentActivity.
        if (stringCustIdSh.equals(""))
        {
            fab.setVisibility(View.GONE);
        }else if (!stringCustIdSh.equals(""))
        {
            fab.setVisibility(View.VISIBLE);
        }
        // The user id read here goes out as USER_ID in every payment request. The language value
        // is read but not used in this method.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        String selectedLanguage = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // Replaces the bank-name field's input type with only the no-suggestions flag, so the
        // keyboard shows no suggestions for it.
        editTextChequeBankName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The adapters must be built after the label arrays above are filled, because each adapter
        // wraps its array as it is at that moment.
        spinnerData();
        remarkSpinnerData();
        ChequeRemarkSpinnerData();
        onlineRemarkSpinnerData();

        // Default date in dd/MM/yyyy with Locale.US digits. That is the pattern getCashData,
        // getChequeData and getDataOnline parse back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String defaultDate = simpleDateFormat.format(new Date());
        textViewDate.setText(defaultDate);

        // Default time is the 24-hour "HH:mm" now, for example "09:05". It is sent unchanged as
        // the time part of CHEQUE_DATE.
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        String defaultTime = simpleTimeFormat.format(new Date());
        textViewTime.setText(defaultTime);

        // The listeners wired here call clearCash and the other clear methods, which use the
        // handlers created below. That is fine, because no click can arrive before onCreate
        // returns.
        clickListener();

        // Runs after removePhoneKeypad and replaces the soft-input mode it set. The keyboard may
        // show on entry, and the layout resizes to make room for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Each remark handler only rebuilds its spinner on message 0. The rebuild runs on a later
        // pass of the main looper, after the click that cleared the form has returned. Handler
        // callbacks return false, so nothing else is suppressed.
        handlerCashRemarkSpinner = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0)
                {
                    remarkSpinnerData();
                }
                return false;
            }
        });
        handlerChequeRemarkSpinner = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what==0)
                {
                    ChequeRemarkSpinnerData();
                }

                return false;
            }
        });
        handlerOnlineRemarkSpinner = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what==0)
                {
                    onlineRemarkSpinnerData();
                }
                return false;
            }
        });
        // Rebuilding the payment-method adapter puts the spinner back on its hint entry, which is
        // how clearOnline resets that spinner.
        handlerSpinnerData = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0)
                {
                    spinnerData();
                }
                return false;
            }
        });
        // Stored in both the public static field and ownHandler. Later, onDestroy can tell whether
        // another instance has since taken over handlerCustData.
        handlerCustData = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0)
                {
                    // Message 0 repeats the customer part of onCreate: it looks up the views
                    // again, creates a new SharedPreferenceManager and re-reads the four customer
                    // keys. Listeners already attached to the views stay in place.
                    initialization();
                    sharedPreferenceManager.connectDB();
                    stringCustIdSh = sharedPreferenceManager.getString("CUSTOMER_ID_K");
                    stringCustNameSh = sharedPreferenceManager.getString("CUSTOMER_NAME");
                    stringTotalPrice = sharedPreferenceManager.getString("CUSTOMER_AMOUNT");
                    stringCustMobileNo = sharedPreferenceManager.getString("CUSTOMER_MOBILENO");
                    sharedPreferenceManager.closeDB();
                    editTextCustomerName.setText(stringCustNameSh);

                    // An empty, missing or "null" amount becomes "0", as in onCreate, so it never
                    // reaches parseDouble.
                    if (stringTotalPrice == null || stringTotalPrice.equals("") || stringTotalPrice.equals("null")) {
                        stringTotalPrice = "0";
                    }
                    // Same display rules as onCreate: zero is shown raw, a negative amount is
                    // shown unsigned with the credit row, and a positive amount hides the row.
                    if (stringTotalPrice.equals("0.0") || stringTotalPrice.equals("0")) {
                        textViewTotalPrice.setText(stringTotalPrice);
                    } else {
                        Double aDouble = Double.parseDouble(stringTotalPrice);
                        // format the amount with two decimals
                        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                        DecimalFormat format = new DecimalFormat("0.00", otherSymbols);
                        String Totalamount = format.format(aDouble);
                        // a negative amount is shown without sign as credit
                        String signvalue = checkSignWithRelational(aDouble);

                        if (signvalue.equals("negative")) {


                            Totalamount = Totalamount.replace("-", "");
                            Totalamount = Totalamount.trim();
                            textViewTotalPrice.setText(Totalamount);
                            relativeLayoutCredit.setVisibility(View.VISIBLE);

                        } else if (signvalue.equals("positive")) {
                            textViewTotalPrice.setText(Totalamount);
                            relativeLayoutCredit.setVisibility(View.GONE);
                        }
                    }
                    relativeLayoutTotalPrice.setVisibility(View.VISIBLE);

                    // Recomputes whether the history button is offered for the newly loaded
                    // customer id.
                    if (stringCustIdSh.equals(""))
                    {
                        fab.setVisibility(View.GONE);
                    }else if (!stringCustIdSh.equals(""))
                    {
                        fab.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the instance whose handler is still installed cleans up. An older instance
        // destroyed after a newer one started leaves the newer instance's handlers alone.
        if (handlerCustData == ownHandler) {
            // Drops any queued rebuild or reload messages, so none of them runs against this
            // finished activity.
            for (Handler handler : new Handler[]{handlerSpinnerData, handlerCustData, handlerCashRemarkSpinner, handlerChequeRemarkSpinner, handlerOnlineRemarkSpinner}) {
                handler.removeCallbacksAndMessages(null);
            }
            // Each replacement Handler has no callback and binds to the main looper onDestroy runs
            // on. Messages other code sends afterwards are accepted and then ignored.
            handlerSpinnerData = handlerCustData = handlerCashRemarkSpinner = handlerChequeRemarkSpinner = handlerOnlineRemarkSpinner = new Handler();
        }
        super.onDestroy();
    }

    /**
     * Builds the online remark adapter with black dropdown text and every entry selectable. It
     * starts on the first entry, and the listener keeps stringSpinnerOnlineRemark and the remark
     * field in step with the choice.
     */
    private void onlineRemarkSpinnerData(){
        arrayAdapterOnlineRemark = new ArrayAdapter<String>(PaymentActivity.this, R.layout.custom_spinner_design, stringArrayListOnlineRemark) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        arrayAdapterOnlineRemark.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerOnlineRemark.setAdapter(arrayAdapterOnlineRemark);
        spinnerOnlineRemark.setSelection(0);
        spinnerOnlineRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Choosing the custom entry empties the remark field so the user types their own
                // text. Any other entry copies its label into the field, which then passes the
                // non-blank remark check.
                if (position >= 0) {
                    stringSpinnerOnlineRemark = "";
                    stringSpinnerOnlineRemark = String.valueOf(stringArrayListOnlineRemark[position]);
                    if(!stringSpinnerOnlineRemark.equals(getResources().getString(R.string.txt_custom)))
                    {
                        editTextOnlineRemark.setText(stringSpinnerOnlineRemark);
                    }else
                    {
                        editTextOnlineRemark.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Same scheme as onlineRemarkSpinnerData for the cheque remark spinner and field. Rebuilding
     * it through handlerChequeRemarkSpinner puts the spinner back on its first entry.
     */
    private void ChequeRemarkSpinnerData(){
         arrayAdapterChequeRemark = new ArrayAdapter<String>(PaymentActivity.this, R.layout.custom_spinner_design, stringArrayListChequeRemark) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        arrayAdapterChequeRemark.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerChequeRemark.setAdapter(arrayAdapterChequeRemark);
        spinnerChequeRemark.setSelection(0);
        spinnerChequeRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position >= 0) {
                    stringSpinnerChequeRemark = "";
                    stringSpinnerChequeRemark = String.valueOf(stringArrayListChequeRemark[position]);
                    if(!stringSpinnerChequeRemark.equals(getResources().getString(R.string.txt_custom)))
                    {
                        editTextChequeRemark.setText(stringSpinnerChequeRemark);
                    }else
                    {
                        editTextChequeRemark.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Same scheme for the cash remark spinner. clearCash empties the field first, and the rebuilt
     * adapter then selects the first entry again.
     */
    private void remarkSpinnerData(){
         arrayAdapterCashRemark = new ArrayAdapter<String>(PaymentActivity.this, R.layout.custom_spinner_design, stringArrayListCashRemark) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        arrayAdapterCashRemark.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerCashRemark.setAdapter(arrayAdapterCashRemark);
        spinnerCashRemark.setSelection(0);
        spinnerCashRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position >= 0) {
                    stringSpinnerCashRemark = "";
                    stringSpinnerCashRemark = String.valueOf(stringArrayListCashRemark[position]);
                    if(!stringSpinnerCashRemark.equals(getResources().getString(R.string.txt_custom)))
                    {
                        editTextCashRemark.setText(stringSpinnerCashRemark);
                    }else
                    {
                        editTextCashRemark.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Renders one line of text into a bitmap just large enough to hold it. The text must measure
     * wider than zero pixels, because createBitmap rejects a zero width.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // ascent() is negative, so negating it puts the baseline just low enough for the tallest
        // glyph to start at the top edge of the bitmap.
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        // Height is ascent plus descent. With an ascent of -20 and a descent of 5, the bitmap is
        // 25 pixels tall and the baseline is at 20.
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Builds the payment-method spinner with its first entry acting as a hint: grey and unpickable
     * in the dropdown, though still the selection when the adapter is new.
     */
    private void spinnerData() {
         arrayAdapterPaymentType = new ArrayAdapter<String>(PaymentActivity.this, R.layout.custom_spinner_design, stringArrayListPaymentType) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    // Set the hint text color gray
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 only stops the user picking it from the dropdown. Because
                // setSelection is never called, a freshly built adapter still starts there.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        arrayAdapterPaymentType.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerPaymentMethod.setAdapter(arrayAdapterPaymentType);
        spinnerPaymentMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Two localized labels are mapped to the codes "CARD" and "PAYTM". Every other
                // label, the hint included, is stored as displayed.
                if (position >= 0) {
                    stringPaymentType = "";
                    stringPaymentType = String.valueOf(stringArrayListPaymentType[position]);
                    if (stringPaymentType.equals("कार्ड")) {
                        stringPaymentType = "CARD";
                    } else if (stringPaymentType.equals("पेटीयम")) {
                        stringPaymentType = "PAYTM";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    /**
     * Writes myCalendar as zero-padded dd/MM/yyyy, the same pattern as the default date set in
     * onCreate.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Clears both cash fields, then asks its handler to rebuild the cash remark spinner, which
     * happens after the current event finishes.
     */
    private void clearCash() {
        editTextCashAmount.setText("");
        editTextCashRemark.setText("");
        handlerCashRemarkSpinner.sendEmptyMessage(0);
    }

    private void clearCheque() {
        editTextChequeAmount.setText("");
        editTextChequeChequeNo.setText("");
        editTextChequeRemark.setText("");
        editTextChequeBankName.setText("");
        handlerChequeRemarkSpinner.sendEmptyMessage(0);
    }

    /**
     * Also rebuilds the payment-method spinner so it returns to the hint entry, and isValidOnline
     * then asks for a new choice.
     */
    private void clearOnline() {
        editTextOnlineAmount.setText("");
        editTextOnlineTransactionId.setText("");
        editTextOnlineRemark.setText("");
        handlerSpinnerData.sendEmptyMessage(0);
        handlerOnlineRemarkSpinner.sendEmptyMessage(0);

    }

    @SuppressLint("SetTextI18n")
    private void clickListener() {

        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The history screen is opened only when the name field has text. Otherwise the
                // field shows an error and takes focus.
                if (editTextCustomerName.length() != 0) {
                    Intent intent = new Intent(getApplicationContext(), RecentPaymentActivity.class);
                    intent.putExtra("CustId", stringCustIdSh);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(PaymentActivity.this, getResources().getString(R.string.please_select_customer_name), Toast.LENGTH_SHORT).show();
                    editTextCustomerName.setError(getResources().getString(R.string.please_select_customer_name));
                    editTextCustomerName.requestFocus();
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the label of the newly checked button. Three localized labels are mapped
                // to "Cash", "Cheque" and "Online", and any other label is used as displayed.
                value = ((RadioButton) findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
                stringType = value;
                if (stringType.equals("कैश")) {
                    stringType = "Cash";
                } else if (stringType.equals("चेक")) {
                    stringType = "Cheque";
                } else if (stringType.equals("ऑनलाइन")) {
                    stringType = "Online";
                }

            }
        });
        editTextCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before the farmer list opens, so that screen can see it was
                // opened from here.
                FlagPaymentActvity = 1;
                Intent intent = new Intent(getApplicationContext(), KFarmerlistActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        textViewTime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(PaymentActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // 24-hour text without padding, so 9:05 shows as "9:5". It is sent as
                        // typed, as the time part of CHEQUE_DATE.
                        textViewTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });
        // Shared by the touch listener below. It stores the chosen date in myCalendar so the next
        // picker opens on it, and updateLabel rewrites the text.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        textViewDate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens on the date held in myCalendar. Returning false leaves the touch
                // unconsumed, so the view's usual handling still runs.
                new DatePickerDialog(PaymentActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }

        });
        // Each radio click shows only its own section and empties the other two sections, so stale
        // values from another mode are not left in hidden fields.
        radioButtonCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutCash.setVisibility(View.VISIBLE);
                relativeLayoutCheque.setVisibility(View.GONE);
                relativeLayoutOnline.setVisibility(View.GONE);
                clearCheque();
                clearOnline();

            }
        });

        radioButtonCheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutCash.setVisibility(View.GONE);
                relativeLayoutCheque.setVisibility(View.VISIBLE);
                relativeLayoutOnline.setVisibility(View.GONE);
                clearOnline();
                clearCash();
            }
        });

        radioButtonOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutCash.setVisibility(View.GONE);
                relativeLayoutCheque.setVisibility(View.GONE);
                relativeLayoutOnline.setVisibility(View.VISIBLE);
                clearCheque();
                clearCash();
            }
        });

        // The pay buttons share one pattern: validate, copy the form into the string fields, then
        // send. A failed check has already shown its Snackbar, so nothing else happens.
        buttonCashPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidCash()) {
                    getCashData();
                    String stringFarmerName = editTextCustomerName.getText().toString();
                    // Fields of the other modes go out empty, because getCashData blanked them.
                    // stringFinalDateTime is passed in the cheque-date position for every mode.
                    webservicePayment(stringPaymentId, stringCustIdSh, stringCashAmount, stringType, stringCashRemark, stringChequeNumber, stringFinalDateTime, stringCheckBankName, stringOnlineTransactionId, stringPaymentType, stringUserId, stringTask, stringFarmerName, stringCustMobileNo);

                }

            }
        });

        buttonChequePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidCheque()) {
                    getChequeData();
                    String stringFarmerName = editTextCustomerName.getText().toString();
                    webservicePayment(stringPaymentId, stringCustIdSh, stringChequeAmount, stringType, stringChequeRemark, stringChequeNumber, stringFinalDateTime, stringCheckBankName, stringOnlineTransactionId, stringPaymentType, stringUserId, stringTask, stringFarmerName, stringCustMobileNo);

                }
            }
        });

        buttonOnlinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidOnline()) {
                    getDataOnline();
                    String stringFarmerName = editTextCustomerName.getText().toString();
                    webservicePayment(stringPaymentId, stringCustIdSh, stringOnlineAmount, stringType, stringOnlineRemark, stringChequeNumber, stringFinalDateTime, stringCheckBankName, stringOnlineTransactionId, stringPaymentType, stringUserId, stringTask, stringFarmerName, stringCustMobileNo);

                }
            }
        });

    }

    /**
     * Blanks the cheque and online values, including the payment option, so a cash request carries
     * only cash data. Then it builds the date-time and reads the amount and remark.
     */
    private void getCashData() {

        stringChequeNumber = "";
        stringCheckBankName = "";
        stringOnlineTransactionId = "";
        stringPaymentType = "";

        // Dashes become slashes, so both "7-3-yyyy" and "7/3/yyyy" parse as day 7, month 3.
        String stringDate1 = textViewDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // Parses as day-first and formats as month-first, so "07/03/yyyy" is sent as
            // "03/07/yyyy". If parsing fails, stringDate keeps its previous value, which is empty
            // before any success.
            stringDate = inputFormat.format(outputFormat.parse(stringDate1));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        stringTime = textViewTime.getText().toString();
        // The date and time are joined with one space, for example "03/07/yyyy 09:05".
        stringFinalDateTime = stringDate + " " + stringTime;

        stringCashAmount = editTextCashAmount.getText().toString();
        stringCashRemark = editTextCashRemark.getText().toString();


    }

    /**
     * Shows the progress dialog first. Every outcome later dismisses it: no connection, a JSON
     * error in the reply, a failure code, success, or a Volley error.
     */
    private void webservicePayment(String paymentId, String custId, String cashAmount, String paymentMode, String remark, String chequeNumber, String stringCheckDate, String bankName, String transcationId, String paymentOption, String userId, String task, String farmerName, String mobileNo) {
        progressBar.show();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(PaymentActivity.this);
        if (connectionDetector.isConnectionAvailable()) {

            // Twelve keys are sent. The mode-specific keys carry empty strings when they do not
            // apply, as prepared by the get...Data method of the chosen mode.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PAYMENT_ID", paymentId);
                jsonObject.put("CUSTOMER_ID", custId);
                jsonObject.put("AMOUNT", cashAmount);
                jsonObject.put("P_TYPE", paymentMode);
                jsonObject.put("REMARK", remark);
                jsonObject.put("CHEQUE_NO", chequeNumber);
                jsonObject.put("CHEQUE_DATE", stringCheckDate);
                jsonObject.put("BANK_NAME", bankName);
                jsonObject.put("TRANSACTION_ID", transcationId);
                jsonObject.put("PAYMENT_OPTION", paymentOption);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("TASK", task);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Payment JsonObject: .." + jsonObject.toString());
            System.out.println("Payment Url:" + "https://payments.example/api/Payment");
            // Volley delivers both listeners on the main thread, so they can update views and
            // start activities directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://payments.example/api/Payment", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {

                    try {
                        Log.e("Payment",obj.toString());
                        // getString throws JSONException when any of the three keys is missing.
                        // The catch below then only dismisses the progress dialog, with no message
                        // to the user.
                        String stringStatus = obj.getString("ResponseMessage");
                        String stringResponceCode = obj.getString("ResponseCode");
                        String stringDue = obj.getString("ID");
                        // "0" is the success code. Any other code shows the server's
                        // ResponseMessage as a toast and leaves the form as it was.
                        if (stringResponceCode.equalsIgnoreCase("0")) {
                            Toast.makeText(PaymentActivity.this, getResources().getString(R.string.payment_added_success), Toast.LENGTH_SHORT).show();
                            clearCash();
                            clearCheque();
                            clearOnline();
                            // The ID field is shown as the customer's new due. A zero due only
                            // updates the text and keeps this screen open, with a cleared form.
                            if (stringDue.equals("0.0") || stringDue.equals("0")) {
                                textViewTotalPrice.setText(stringDue);
                            } else {
                                Double aDouble = Double.parseDouble(stringDue);
                                // format the amount with two decimals
                                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                                DecimalFormat format = new DecimalFormat("0.00", otherSymbols);
                                String Totalamount = format.format(aDouble);
                                // a negative amount is shown without sign as credit
                                String signvalue = checkSignWithRelational(aDouble);

                                if (signvalue.equals("negative")) {


                                    Totalamount = Totalamount.replace("-", "");
                                    Totalamount = Totalamount.trim();
                                    textViewTotalPrice.setText(Totalamount);
                                    relativeLayoutCredit.setVisibility(View.VISIBLE);

                                } else if (signvalue.equals("positive")) {
                                    textViewTotalPrice.setText(Totalamount);
                                    relativeLayoutCredit.setVisibility(View.GONE);
                                }
                                // Only a non-zero due reaches this point. The flag is reset, the
                                // main screen is brought forward with everything above it closed,
                                // and this activity finishes.
                                PaymentActivity.FlagPaymentActvity = 0;
                                Intent intent = new Intent(PaymentActivity.this, KSKMainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            }
                            progressBar.dismiss();
                            progressBar.dismiss();

                        } else {
                            Toast.makeText(PaymentActivity.this,stringStatus, Toast.LENGTH_SHORT).show();
                            progressBar.dismiss();
                        }

                    } catch (JSONException e) {
                        // Stack trace only. The form keeps its values, so the user can retry.
                        e.printStackTrace();
                        progressBar.dismiss();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show Volley's error text as a toast. The form is
                    // not cleared.
                    progressBar.dismiss();
                    Toast.makeText(PaymentActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });

            // Queues the request on the app-wide queue. The call returns at once, and the
            // listeners run later.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Without a connection no request is built, and the dialog shown at the start is
            // dismissed straight away.
            Toast.makeText(this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
            progressBar.dismiss();
        }
    }

    /**
     * Clears only the cheque fields. The payment option set by the spinner is kept, because the
     * online request needs it.
     */
    private void getDataOnline() {
        stringChequeNumber = "";
        stringCheckBankName = "";
        String stringDate1 = textViewDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringDate = inputFormat.format(outputFormat.parse(stringDate1));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        stringTime = textViewTime.getText().toString();
        stringFinalDateTime = stringDate + " " + stringTime;

        stringOnlineAmount = editTextOnlineAmount.getText().toString();
        stringOnlineTransactionId = editTextOnlineTransactionId.getText().toString();
        stringOnlineRemark = editTextOnlineRemark.getText().toString();

    }

    /**
     * The checks run in screen order and stop at the first failure. That failure shows a Snackbar
     * and, for an input field, focuses it and hides the keyboard.
     */
    private boolean isValidOnline() {
        // The date and time texts are filled with defaults in onCreate, so these checks fail only
        // if something empties them.
        if (textViewDate.length() == 0) {
            Snackbar.make(relativeLayoutMain, R.string.date_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return false;
        }
        if (textViewTime.length() == 0) {
            Snackbar.make(relativeLayoutMain, R.string.time_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextCustomerName)) {
            Snackbar.make(relativeLayoutMain, R.string.please_select_customer_name, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCustomerName.requestFocus();
            removePhoneKeypad();
            return false;
        }

        if (validations.isBlank(editTextOnlineAmount)) {
            Snackbar.make(relativeLayoutMain, R.string.cash_amount_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextOnlineAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }



        // A lone "." is rejected before parseDouble, which would throw on it.
        if (editTextOnlineAmount.getText().toString().equals("."))
        {
            Snackbar.make(relativeLayoutMain, R.string.cash_amount_valid, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextOnlineAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }
        // Rejects any amount equal to zero, such as "0" or "0.00", and any text the Validations
        // helper does not accept as a decimal.
        if (!editTextOnlineAmount.getText().toString().equals("")  &&
                (Double.valueOf(Double.parseDouble(editTextOnlineAmount.getText().toString()))==0 ||
                !validations.isValidDecimalNumber(editTextOnlineAmount))){
            Snackbar.make(relativeLayoutMain, R.string.cash_amount_valid, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextOnlineAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }

        // getSelectedItem returns the label string, so equality with the hint means no real
        // payment method has been chosen.
        if (getResources().getString(R.string.select_payment_type).equals(spinnerPaymentMethod.getSelectedItem())) {
            Snackbar.make(relativeLayoutMain, R.string.select_payment_type_message, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextOnlineTransactionId)) {
            Snackbar.make(relativeLayoutMain, R.string.transcation_id_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextOnlineTransactionId.requestFocus();
            removePhoneKeypad();
            return false;
        }
        // A remark copied in by the spinner passes this check. After choosing the custom entry,
        // the user must type a remark.
        if (validations.isBlank(editTextOnlineRemark)) {
            Snackbar.make(relativeLayoutMain, R.string.remark_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextOnlineRemark.requestFocus();
            removePhoneKeypad();
            return false;
        }
        return true;
    }

    /**
     * Blanks the online values, including the payment option, then reads all four cheque fields.
     * The date-time conversion is the same as in getCashData.
     */
    private void getChequeData() {

        stringPaymentType = "";
        stringOnlineTransactionId = "";
        String stringDate1 = textViewDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            stringDate = inputFormat.format(outputFormat.parse(stringDate1));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        stringTime = textViewTime.getText().toString();
        stringFinalDateTime = stringDate + " " + stringTime;

        stringChequeAmount = editTextChequeAmount.getText().toString();
        stringChequeNumber = editTextChequeChequeNo.getText().toString();
        stringCheckBankName = editTextChequeBankName.getText().toString();
        stringChequeRemark = editTextChequeRemark.getText().toString();

    }

    /**
     * Same order and amount rules as isValidOnline, then the cheque number, bank name and remark
     * must each be non-blank. It has no payment-method check.
     */
    private boolean isValidCheque() {
        if (textViewDate.length() == 0) {
            Snackbar.make(relativeLayoutMain, R.string.date_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return false;
        }
        if (textViewTime.length() == 0) {
            Snackbar.make(relativeLayoutMain, R.string.time_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return false;
        }
        if (validations.isBlank(editTextCustomerName)) {
            Snackbar.make(relativeLayoutMain, R.string.please_select_customer_name, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCustomerName.requestFocus();
            removePhoneKeypad();
            return false;
        }
        if (validations.isBlank(editTextChequeAmount)) {
            Snackbar.make(relativeLayoutMain, R.string.cheque_amount_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextChequeAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }

        if (editTextChequeAmount.getText().toString().equals("."))
        {
            Snackbar.make(relativeLayoutMain, R.string.cheque_amount_valid, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextChequeAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }
        // An amount of "0.00" fails here with the cheque message, just as zero fails for the other
        // modes.
        if (!editTextChequeAmount.getText().toString().equals("")  &&
                (Double.valueOf(Double.parseDouble(editTextChequeAmount.getText().toString()))==0 ||
                !validations.isValidDecimalNumber(editTextChequeAmount))){
            Snackbar.make(relativeLayoutMain, R.string.cheque_amount_valid, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextChequeAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }

        if (validations.isBlank(editTextChequeChequeNo)) {
            Snackbar.make(relativeLayoutMain, R.string.cheque_number_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextChequeChequeNo.requestFocus();
            removePhoneKeypad();
            return false;
        }
        if (validations.isBlank(editTextChequeBankName)) {
            Snackbar.make(relativeLayoutMain, R.string.bank_name_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextChequeBankName.requestFocus();
            removePhoneKeypad();
            return false;
        }
        if (validations.isBlank(editTextChequeRemark)) {
            Snackbar.make(relativeLayoutMain, R.string.remark_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextChequeRemark.requestFocus();
            removePhoneKeypad();
            return false;
        }
        return true;
    }

    /**
     * Checks the date, time, customer, amount and remark. The amount passes the same three steps
     * as the other modes: not blank, not ".", and non-zero with a valid decimal.
     */
    private boolean isValidCash() {
        if (textViewDate.length() == 0) {
            Snackbar.make(relativeLayoutMain, R.string.date_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return false;
        }
        if (textViewTime.length() == 0) {
            Snackbar.make(relativeLayoutMain, R.string.time_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextCustomerName)) {
            Snackbar.make(relativeLayoutMain, R.string.please_select_customer_name, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCustomerName.requestFocus();
            removePhoneKeypad();
            return false;
        }
        if (validations.isBlank(editTextCashAmount)) {
            Snackbar.make(relativeLayoutMain, R.string.cash_amount_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCashAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }

        if (editTextCashAmount.getText().toString().equals("."))
        {
            Snackbar.make(relativeLayoutMain, R.string.cash_amount_valid, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCashAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }
        if (!editTextCashAmount.getText().toString().equals("")  &&
                (Double.valueOf(Double.parseDouble(editTextCashAmount.getText().toString()))==0 ||
                !validations.isValidDecimalNumber(editTextCashAmount))){
            Snackbar.make(relativeLayoutMain, R.string.cash_amount_valid, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCashAmount.requestFocus();
            removePhoneKeypad();
            return false;
        }
        // The remark is usually filled by the spinner's first entry after a rebuild, unless the
        // custom entry was chosen.
        if (validations.isBlank(editTextCashRemark)) {
            Snackbar.make(relativeLayoutMain, R.string.remark_empty, Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            editTextCashRemark.requestFocus();
            removePhoneKeypad();
            return false;
        }
        return true;
    }

    /**
     * Looks up every view and creates the helpers. It runs in onCreate and again on each
     * customer-reload message, so each run replaces the fields with new lookups.
     */
    private void initialization() {

        textViewRs = findViewById(R.id.tvPaymentTotalDueRs);
        imageViewEditedate = findViewById(R.id.img_dateedit);
        imageViewEditetime = findViewById(R.id.img_timeedit);
        spinnerChequeRemark = findViewById(R.id.spPaymentSelectChequeRemark);
        relativeLayoutCredit = findViewById(R.id.rlPaymentCredit);
        spinnerOnlineRemark = findViewById(R.id.spPaymentSelectOnlineRemark);

        textViewChequeRemarkTitleIn = findViewById(R.id.tvPaymentSelectChequeRemarkTitle);
        textViewOnlineRemarkTitleIn = findViewById(R.id.tvPaymentSelectOnlineRemarkTitle);
        spinnerCashRemark = findViewById(R.id.spPaymentRemark);
        textViewDateIn = findViewById(R.id.tvPaymentDateTitle);
        textViewTimeIn = findViewById(R.id.tvPaymentTimeTitle);
        textViewCustomerNameIn = findViewById(R.id.tvPaymentCustomerCustomerNameTitle);
        textViewTotalPriceIn = findViewById(R.id.tvPaymentTotalDueTitle);
        textViewPaymentOptionIn = findViewById(R.id.tvPaymentOptionMessage);
        textViewCashPriceIn = findViewById(R.id.tvPaymentCashAmountTitle);
        textViewCashRemarkIn = findViewById(R.id.tvPaymentRemarkTitle);
        textViewChequeAmountIn = findViewById(R.id.tvPaymentChequeAmountTitle);
        textViewChequeNoIn = findViewById(R.id.tvPaymentChequeNumberTitle);
        textViewBankNameIn = findViewById(R.id.tvPaymentBankNameTitle);
        textViewChequeRemarkIn = findViewById(R.id.tvPaymentChequeRemarkTitle);
        textViewOnlineAmountIn = findViewById(R.id.tvPaymentOnlineAmountTitle);
        textViewPaymentTypeIn = findViewById(R.id.tvPaymentPaymentMethodTitle);
        textViewTransactionIdIn = findViewById(R.id.tvPaymentTransactionIdTitle);
        textViewOnlineRemarkIn = findViewById(R.id.tvPaymentOnlineRemarkTitle);
        textViewRemarkSpinnerTitleIn = findViewById(R.id.tvPaymentSelectRemarkTitle);

        radioGroup = findViewById(R.id.rgPayment);
        radioButtonCash = findViewById(R.id.rbPaymentCash);
        radioButtonCheque = findViewById(R.id.rbSPaymentCheque);
        radioButtonOnline = findViewById(R.id.rbPaymentOnline);

        relativeLayoutCash = findViewById(R.id.rlPaymentCash);
        relativeLayoutCheque = findViewById(R.id.rlPaymentCheque);
        relativeLayoutOnline = findViewById(R.id.rlPaymentOnline);
        // New Validations and SharedPreferenceManager objects are made on each call. onCreate
        // calls connectDB right after this, so the manager must exist by then.
        validations = new Validations();
        sharedPreferenceManager = new SharedPreferenceManager(PaymentActivity.this);
        sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        relativeLayoutTotalPrice = findViewById(R.id.rlPaymentTotalDue);
        relativeLayoutMain = findViewById(R.id.rlPaymentMain);

        fab = findViewById(R.id.fabPayment);

        editTextCashAmount = findViewById(R.id.etPaymentCashAmount);
        editTextCashRemark = findViewById(R.id.etPaymentRemark);
        buttonCashPay = findViewById(R.id.btPaymentCashPay);
        buttonChequePay = findViewById(R.id.btPaymentChequePay);
        buttonOnlinePay = findViewById(R.id.btPaymentOnlinePay);
        editTextChequeAmount = findViewById(R.id.etPaymentChequeAmount);
        editTextChequeChequeNo = findViewById(R.id.etPaymentChequeNumber);
        editTextChequeBankName = findViewById(R.id.etPaymentBankName);
        editTextChequeRemark = findViewById(R.id.etPaymentChequeRemark);
        editTextOnlineAmount = findViewById(R.id.etPaymentOnlineAmount);
        editTextOnlineTransactionId = findViewById(R.id.etPaymentTransactionId);
        editTextOnlineRemark = findViewById(R.id.etPaymentOnlineRemark);
        spinnerPaymentMethod = findViewById(R.id.spPaymentPaymentMethod);

        textViewTotalPrice = findViewById(R.id.tvPaymentTotalDue);
        textViewDate = findViewById(R.id.tvPaymentDate);
        textViewTime = findViewById(R.id.tvPaymentTime);
        editTextCustomerName = findViewById(R.id.etPaymentCustomerCustomerName);
    }

    /**
     * Hides the keyboard only when a focused view has a window token. It also sets the window to
     * keep the keyboard hidden, so a validation failure that moves focus does not bring it back.
     */
    public void removePhoneKeypad() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The action-bar up arrow behaves like the back key. Other menu items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any value that is not below zero is "positive", including 0, -0.0 and NaN, because those
     * comparisons with 0 are false.
     */
    public static String checkSignWithRelational(double num) {

        if (num < 0) {

            return "negative";
        }
        return "positive";

    }

    /**
     * The body is empty, so results from the customer list and history screens started with
     * REQUEST_CODE change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
