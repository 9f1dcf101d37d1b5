/*
 * Shows a form for adding or editing a customer, prefilled from values stored through
 * SharedPreferenceManager, and posts it as JSON to a backend with Volley. onCreate loads the
 * stored values and picks a NEW or EDIT task from KFarmerlistActivity.FarmerListFlag. It then
 * wires the views and schedules a contacts query that feeds name suggestions to the
 * AutoCompleteTextView. Choosing a suggestion fills the mobile field, and the submit button runs
 * Isvalid, copies the views into the string fields, then calls WebserviceAddcustomer, which reads
 * those fields to build the request. On a success code, and on back or up navigation, the activity
 * returns to KFarmerlistActivity and finishes.
 */
package com.melvoria.agrojay.KSKAccount;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.UserContact;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.Validations;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form values live in string fields shared between the listeners set up in onCreate and
 * WebserviceAddcustomer, so each value must be copied from its view into its field before the
 * request is built.
 */
public class AddcustomerActivity extends AppCompatActivity {

    AppCompatTextView textViewBillingdate;
    AppCompatButton buttonSubmit;
    AppCompatEditText editTextEmailId, editTextAltmobile, editTexttextAddress, editTextUsermobileno;

    TransparentProgressDialog pd;

    /**
     * Customer name; the suggestion click handler overwrites it while scanning contacts, and
     * submit resets it from the text field before sending.
     */
    String stringUsername = "";

    String stringAddCustomerUrl = "https://backend.example/api/Customer";

    String stringUsermobileno = "";
    /**
     * CUSTOMER_ID sent to the server: the stored id when editing, replaced by "1" in onCreate for
     * a new customer.
     */
    String stringCustomerId = "";
    String stringAltmobileno = "";
    String stringEmailid = "";
    String stringAddress = "";
    String Billingdate = "";
    String stringUserId = "";
    /**
     * TASK value in the request, either NEW or EDIT, chosen in onCreate from the list activity's
     * flag.
     */
    String Task = "NEW";


    /**
     * Display names copied from userContactArrayList in the same order; this list backs the
     * autocomplete adapter.
     */
    ArrayList<String> UserName;
    AutoCompleteTextView actv;
    ArrayAdapter<String> adapter;
    /**
     * Contacts deduplicated by normalized number; each entry pairs a display name with the number
     * as stored on the phone.
     */
    public ArrayList<UserContact> userContactArrayList;
    UserContact userContact;

    DatePickerDialog picker;

    /**
     * Parts of the last date chosen in the picker, with the month counted from 1.
     */
    String Day = "";
    String Month = "";
    String Year = "";

    SharedPreferenceManager sharedPreferenceManager;

    Validations validations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is coloured before super.onCreate; API 23 and later use the theme-aware
        // getColor overload, API 21 and 22 the older one, and earlier versions leave the colour
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcustomer);

        validations = new Validations();

        buttonSubmit = findViewById(R.id.btSubmit);
        editTextEmailId = findViewById(R.id.emailId);
        editTextAltmobile = findViewById(R.id.alt_mobileno);

        editTexttextAddress = findViewById(R.id.Address);
        textViewBillingdate = findViewById(R.id.Billingdate);

        actv = findViewById(R.id.tv_Username);
        editTextUsermobileno = findViewById(R.id.tv_Usermobileno);
        UserName = new ArrayList<>();
        userContactArrayList = new ArrayList<>();

        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // All stored values, including the user id later sent as USER_ID, are read between
        // connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringCustomerId = sharedPreferenceManager.getString("FARMER_ID_K");
        stringUsername = sharedPreferenceManager.getString("FARMER_NAME_K");
        stringUsermobileno = sharedPreferenceManager.getString("FARMER_MOBILENUMBER_K");
        stringAltmobileno = sharedPreferenceManager.getString("FARMER_ALTMOBILENUMBER_K");
        stringEmailid = sharedPreferenceManager.getString("FARMER_EMAILID_K");
        stringAddress = sharedPreferenceManager.getString("FARMER_ADDRESS_K");
        Billingdate = sharedPreferenceManager.getString("FARMER_BILLINGDATE_K");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // Flag 0 means a new customer: the task becomes NEW and the stored id is replaced by "1".
        // Any other value keeps the stored id and sends EDIT.
        if (KFarmerlistActivity.FarmerListFlag == 0) {
            Task = "NEW";
            stringCustomerId = "1";
        } else {
            Task = "EDIT";
        }
        actv.setText(stringUsername);
        editTextUsermobileno.setText(stringUsermobileno);
        editTextAltmobile.setText(stringAltmobileno);
        editTextEmailId.setText(stringEmailid);
        editTexttextAddress.setText(stringAddress);
        textViewBillingdate.setText(Billingdate);

        // The contacts query is posted to the main thread's handler and runs about 100 ms later,
        // after onCreate has returned; the contact list is cleared just before it is refilled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userContactArrayList.clear();
                doSomethingForEachUniquePhoneNumber();
            }
        }, 100);

        getSupportActionBar().setTitle(getResources().getString(R.string.add_customer));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow is rebuilt from the left_arrow bitmap, scaled to 25 by 25 pixels and tinted
        // black; the cast requires that resource to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(newdrawable, Color.parseColor("#000000"));
        getSupportActionBar().setHomeAsUpIndicator(newdrawable);


        // The span runs from index 0 to the title's length, so the whole title is drawn black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);


        // The chosen name is compared with every contact. If several contacts share that name, the
        // last match's number is the one left in the field. Spaces and a "+91" prefix are
        // stripped, so "+91 90000 00000" becomes "9000000000".
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String from = String.valueOf(parent.getItemAtPosition(position));
                for (int i = 0; i < userContactArrayList.size(); i++) {
                    // After the loop stringUsername holds the last contact's name; submit reads
                    // the name from the text field again before sending.
                    stringUsername = userContactArrayList.get(i).getUserName();
                    if (from.equals(stringUsername)) {
                        String Mobileno = userContactArrayList.get(i).getUserMobileno();
                        Mobileno = Mobileno.replace(" ", "");
                        editTextUsermobileno.setText(Mobileno.replace("+91", ""));

                    }
                }
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are copied only after validation passes. An empty alternate number or
                // email leaves the value loaded from preferences in place rather than clearing it.
                if (Isvalid()) {
                    stringUsername = actv.getText().toString();
                    Billingdate = textViewBillingdate.getText().toString();
                    stringUsermobileno = editTextUsermobileno.getText().toString();
                    stringAddress = editTexttextAddress.getText().toString();
                    if (editTextAltmobile.length() > 0) {
                        stringAltmobileno = editTextAltmobile.getText().toString();
                    }
                    if (editTextEmailId.length() > 0) {
                        stringEmailid = editTextEmailId.getText().toString();
                    }
                    // Passes the stringUserId field read from preferences in onCreate.
                    WebserviceAddcustomer(stringUserId);
                }

            }
        });

        // The dialog opens on today's date. DatePicker months run from 0, so monthOfYear 2, day 5
        // and year y are shown as 3/5/y, month first.
        textViewBillingdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                picker = new DatePickerDialog(AddcustomerActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // on below line we are setting date to our text view.
                                textViewBillingdate.setText(((monthOfYear + 1) + "/" + dayOfMonth + "/" + year));
                                Day = String.valueOf(dayOfMonth);
                                Month = String.valueOf(monthOfYear + 1);
                                Year = String.valueOf(year);
                            }
                        }, year, month, day);
                picker.show();
            }

        });
    }

    /**
     * Checks fields in order and stops at the first failure, focusing that field and showing an
     * error or a toast. The name must not be empty. The mobile number needs at least 10 characters
     * and must not start with 0 to 5. An alternate number, if given, follows the same rules. An
     * email, if given, must pass Validations.isValidEmail. The address needs at least 5
     * characters, and a billing date is required. For example, "0123456789" passes the first
     * mobile block and is rejected by the second, which also covers a leading 0.
     */
    private boolean Isvalid() {
        String strmobileno = editTextUsermobileno.getText().toString();
        String stralternate_mobileno = editTextAltmobile.getText().toString();
        if (actv.length() == 0) {
            Toast.makeText(AddcustomerActivity.this, getResources().getString(R.string.Please_write_customername), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextUsermobileno.length() < 10) {
            editTextUsermobileno.setError(getResources().getString(R.string.Please_write_customermobilenumber));
            editTextUsermobileno.requestFocus();
            return false;
        } else if (strmobileno.startsWith("1") || strmobileno.startsWith("2") ||
                strmobileno.startsWith("3") || strmobileno.startsWith("4") || strmobileno.startsWith("5")) {
            // toggleSoftInput with SHOW_FORCED switches the keyboard's visibility before the field
            // takes focus and shows its error.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextUsermobileno.requestFocus();
            editTextUsermobileno.setError(getResources().getString(R.string.Please_write_customermobilenumber));
            return false;
        }
        if (editTextUsermobileno.length() > 0) {
            if (editTextUsermobileno.length() < 10) {
                editTextUsermobileno.setError(getResources().getString(R.string.Please_write_customermobilenumber));
                editTextUsermobileno.requestFocus();
                return false;
            } else if (strmobileno.startsWith("0") || strmobileno.startsWith("1") || strmobileno.startsWith("2") || strmobileno.startsWith("3") ||
                    strmobileno.startsWith("4") || strmobileno.startsWith("5")) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextUsermobileno.requestFocus();
                editTextUsermobileno.setError(getResources().getString(R.string.Please_write_customermobilenumber));
                return false;
            }
        }
        if (editTextAltmobile.length() > 0) {
            if (editTextAltmobile.length() < 10) {
                editTextAltmobile.requestFocus();
                editTextAltmobile.setError(getResources().getString(R.string.Please_write_customer_alt_mobilenumber));
                return false;
            } else if (stralternate_mobileno.startsWith("0") || stralternate_mobileno.startsWith("1") || stralternate_mobileno.startsWith("2") || stralternate_mobileno.startsWith("3") ||
                    stralternate_mobileno.startsWith("4") || stralternate_mobileno.startsWith("5")) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextAltmobile.requestFocus();
                editTextAltmobile.setError(getResources().getString(R.string.Please_write_customer_alt_mobilenumber));
                return false;
            }
        }
        if (editTextEmailId.length() > 0 && !validations.isValidEmail(editTextEmailId)) {
            editTextEmailId.requestFocus();
            editTextEmailId.setError(getResources().getString(R.string.Please_enter_correct_mailId));
            return false;

        }
        if (editTexttextAddress.length() < 5) {
            editTexttextAddress.requestFocus();
            editTexttextAddress.setError(getResources().getString(R.string.Please_write_customeraddress));
            return false;
        }
        // The billing date view is filled only by the picker, so empty text means no date has been
        // chosen.
        if (textViewBillingdate.length() == 0) {
            textViewBillingdate.requestFocus();
            textViewBillingdate.setError(getResources().getString(R.string.Please_select_billing_date));
            return false;
        }
        return true;

    }

    /**
     * Reads each phone row from the contacts provider and keeps only the first row for each
     * normalized number, then builds the suggestion adapter from those names. Without contacts
     * permission the query throws SecurityException, the cursor stays null and no adapter is set.
     */
    private void doSomethingForEachUniquePhoneNumber() {

        Cursor cursor = null;

        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,

        };

        try {
            cursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    null,
                    null,
                    null);
        } catch (SecurityException e) {
            // contacts permission not granted; leave the suggestion list empty
        }

        if (cursor != null) {
            try {
                Set<String> uniqueNumbers = new HashSet<String>();


                int indexNormalizedNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
                int indexDisplayName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int indexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                while (cursor.moveToNext()) {
                    String normalizedNumber = cursor.getString(indexNormalizedNumber);

                    // HashSet.add returns false for a number already seen, so later rows with it
                    // are skipped. Rows whose normalized number is null count as one value, so
                    // only the first of them is kept.
                    if (uniqueNumbers.add(normalizedNumber)) {
                        String displayName = cursor.getString(indexDisplayName);
                        String number = cursor.getString(indexNumber);
                        userContact = new UserContact();

                        userContact.setUserMobileno(number);
                        userContact.setUserName(displayName);

                        userContactArrayList.add(userContact);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
            // Names are copied in list order, so a suggestion's text can be matched back to its
            // entry in userContactArrayList.
            for (int i = 0; i < userContactArrayList.size(); i++) {
                UserName.add(userContactArrayList.get(i).UserName);
            }
            adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, UserName);
            // A threshold of 1 shows suggestions after the first typed character.
            actv.setThreshold(1);
            actv.setAdapter(adapter);
            actv.setTextColor(Color.BLACK);

        }
    }

    /**
     * Sends the form as a POST only when ConnectionDetector reports a connection; otherwise it
     * shows a toast. The parameter shadows the field of the same name, and the caller passes that
     * field.
     */
    private void WebserviceAddcustomer(final String stringUserId) {
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(AddcustomerActivity.this);

        if (connectionDetector.isConnectionAvailable()) {
            // Values come from the string fields, so they must be copied from the views first, as
            // the submit handler does. A JSONException from put is only printed, and the partly
            // filled object is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CUSTOMER_ID", stringCustomerId);
                jsonObject.put("CUSTOMER_NAME", stringUsername);
                jsonObject.put("MOB_NO", stringUsermobileno);
                jsonObject.put("ALT_MOBNO", stringAltmobileno);
                jsonObject.put("ADDRESS", stringAddress);
                jsonObject.put("EMAIL", stringEmailid);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("BILL_CYCLEDATE", "11/11/2019");
                jsonObject.put("TASK", Task);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Add Customer is  :" + jsonObject);
            // The progress dialog stays up until the response or error listener dismisses it.
            pd.show();
            // Volley delivers both listeners on the main thread, so they can update views and
            // start activities directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringAddCustomerUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                String Responsecode = jsonObject.getString("ResponseCode");
                                String ResponseMessage = jsonObject.getString("ResponseMessage");

                                System.out.println("Response is :" + jsonObject);

                                // ResponseCode "0" means success: the list activity is started
                                // with CLEAR_TOP and CLEAR_TASK, and this activity finishes. Any
                                // other code keeps the form open and shows a generic error toast.
                                if (Responsecode.equals("0")) {

                                    pd.dismiss();
                                    Toast.makeText(AddcustomerActivity.this, getResources().getString(R.string.customer_added_success), Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(AddcustomerActivity.this, KFarmerlistActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();

                                } else {
                                    pd.dismiss();
                                    Toast.makeText(AddcustomerActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network or HTTP error, the error is printed and the dialog dismissed,
                    // with no message shown to the user.
                    System.out.println("Error is :" + volleyError.toString());
                    pd.dismiss();
                }
            });
            // Requests go through the shared queue held by AppController's singleton.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar up arrow is routed through onBackPressed, so both paths return to the list in
     * the same way.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back starts KFarmerlistActivity with CLEAR_TOP and CLEAR_TASK and finishes this activity,
     * and only then does the default back handling run.
     */
    public void onBackPressed() {

        Intent i =new Intent(AddcustomerActivity.this, KFarmerlistActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();

        super.onBackPressed();
    }
}
