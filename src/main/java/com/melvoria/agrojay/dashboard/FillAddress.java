/*
 * Collects a state, district, taluka and village name through three linked spinners and a text
 * field, then submits them to a web service. Choosing a state fills the district spinner from a
 * local district data source, and choosing a district fills the taluka spinner from a taluka data
 * source. Each label list keeps a hint entry at index 0, so a spinner position sits one ahead of
 * the record list it mirrors. The selected ids wait in fields until the submit button passes
 * validation; the form is then re-read and posted. A successful response stores the address in
 * shared preferences and opens the dashboard.
 */
package com.melvoria.agrojay.dashboard;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FillAddress extends AppCompatActivity {
    ArrayAdapter<String> arrayAdapterTaluka, arrayAdapterDistrict, dataAdapter, dataAdapterr;
    ArrayList<SimTaluka> talukadata = new ArrayList<SimTaluka>();
    /**
     * District and taluka label lists shown by the spinners; each gets the hint string at index 0
     * before any names are appended.
     */
    ArrayList<String> stringArrayListTaluka = new ArrayList<String>(), stringArrayListDistrict = new ArrayList<String>();
    ArrayList<SimDistrict> districtData = new ArrayList<SimDistrict>();
    public Spinner spinnerdistrict, spinner_chooseState;
    public Spinner spinnertaluka;
    /**
     * Positions passed to setSelection by the listeners; talukaPosition is also used when
     * resetting the district spinner after a state change.
     */
    int districtPosition, talukaPosition, villagePosition;
    ProgressBar progressBar;
    Validations validations;
    String stringMsg, UserFullname, UserId, UserMobileNumber, Profile, Email, Password;
    String stringCode;
    String stringPhoto;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatEditText editTextVillagename;
    String Extra = "None";
    public ProgressBar pd;

    /**
     * Static flag set to 1 once the server accepts the address, so it stays readable after this
     * activity has finished.
     */
    public static int FilladdressFlag, FilladdressConsultantFlag;
    /**
     * Posts mUpdateTimeTask to hide the village hint message after a delay.
     */
    public Handler mHandler = new Handler();
    private Boolean conditionBoolean = false;
    /**
     * Static reference to this activity's callback handler; message what 0 makes it reload the
     * spinners. ownHandler keeps this instance's own copy so onDestroy can tell whether the static
     * one still belongs to it.
     */
    private static Handler handlerRefresh;
    private Handler ownHandler;
    String stringTALUKA_Id, stringDISTRICT_ID;
    /**
     * stringDistrict and stringTaluka hold the selected record ids, not display names; stringState
     * holds the chosen state label, which is saved under STATE_NAME on success.
     */
    String stringTaluka, stringDistrict, stringState;
    String district, taluka;
    public static int flag = 0;
    ArrayList<String> stringArrayListDistrictByPosition;
    ArrayList<SimDistrict> arrayListDistrictByPosition;
    ArrayList<String> stringArrayListTalukaByPosition;
    ArrayList<SimTaluka> arrayListTalukaByPosition;
    ArrayList<String> stringArrayListVillageByPosition;
    ArrayList<String> stringArrayListDistrictt, stringArrayListTalukaa;
    AppCompatButton appCompatButtonFilladressTD;
    ScrollView scrollView;
    FrameLayout frameLayout;
    /**
     * Records for the current state's districts, in the same order as stringArrayListDistrict
     * minus its hint entry, so spinner position p maps to index p - 1.
     */
    ArrayList<SimDistrict> arrayListDistrict;
    ArrayList<SimTaluka> arrayListTaluka;
    String User_Id, UserMobilenumber, Villagename;
    /**
     * StateId is set from the selected state label and used both to query districts and in the
     * submit call.
     */
    String TalukaId, DistrictId, StateId, Address;
    private AppCompatTextView textViewPlotIdMessage;
    AppCompatSpinner spinnerDistrict;
    AppCompatSpinner spinnerTaluka;
    ArrayAdapter<String> aa;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    /**
     * State labels with the select-state hint first; filled in onCreate before intilization so
     * SpinnerDataLoad has entries to show.
     */
    ArrayList<String> stringArrayListState;
    TextView tvTaluka;

    /**
     * Sets the status bar colour, the state labels, the views, the stored user details and the
     * listeners, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        // The status bar colour is set before super.onCreate; the theme-aware getColor overload
        // exists only from API 23, so Lollipop and Lollipop MR1 use the older one, and earlier
        // devices keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_fill_address);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        validations = new Validations();

        // The order here fixes the spinner indexes: 0 is the hint that isValid rejects, and 1 to 4
        // are the state labels that SpinnerDataLoad maps to ids.
        stringArrayListState = new ArrayList<>();
        stringArrayListState.clear();
        stringArrayListState.add(getResources().getString(R.string.txt_select_stagtee));
        stringArrayListState.add(getResources().getString(R.string.Maharstra));
        stringArrayListState.add(getResources().getString(R.string.Madhpradesh));
        stringArrayListState.add(getResources().getString(R.string.Karnatka));
        stringArrayListState.add(getResources().getString(R.string.Gujrat));

        // Must follow the state list setup, since intilization ends by calling SpinnerDataLoad,
        // which binds that list to the state spinner.
        intilization();
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        frameLayout = (FrameLayout) findViewById(R.id.content_filladdresss);

        removePhoneKeypad();

        // User id and mobile number are read once here; getData reads them again just before each
        // submission.
        sharedPreferenceManager.connectDB();
        User_Id = sharedPreferenceManager.getString("USER_ID");
        UserMobilenumber = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();

        appCompatButtonFilladressTD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every selection and the village name pass isValid;
                // getData runs first so Villagename holds the current text.
                if (isValid()) {
                    getData();
                    WebServiceFillVillage(User_Id, stringDistrict, stringTaluka, Villagename,StateId);
                }
            }
        });

        // Storing the same handler in the static field and in ownHandler lets onDestroy check
        // whether this instance still owns the static one. Returning false lets the message pass
        // on to the Handler's own handleMessage.
        handlerRefresh = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        SpinnerDataLoad();
                        break;
                }
                return false;
            }
        });

        // Each touch shows the village hint and schedules its hiding ten seconds later; returning
        // false leaves the touch to the edit text so focus and typing still work. Repeated touches
        // queue extra hide tasks, and the earliest one to run hides the message.
        editTextVillagename.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                textViewPlotIdMessage.setVisibility(View.VISIBLE);
                mHandler.postDelayed(mUpdateTimeTask, 10 * 1000);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static handler only if a newer instance has not replaced it; queued messages
        // for this instance are dropped and a bare Handler takes its place, so message 0 no longer
        // reaches this activity's spinners.
        if (handlerRefresh == ownHandler) {
            handlerRefresh.removeCallbacksAndMessages(null);
            handlerRefresh = new Handler();
        }
        super.onDestroy();
    }

    /**
     * Asks for fine and coarse location together; the answer comes back in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    //RequestPermission CallBacks
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Whether or not both location permissions were granted, the form is re-read and
        // submitted, so the outcome of the request does not change what is sent.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Reads grantResults at indexes 0 and 1, matching the order of the two permissions
                // asked for in requestPermission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getData();
                    WebServiceFillVillage(User_Id, stringDistrict, stringTaluka, Villagename,StateId);
                } else {
                    getData();
                    WebServiceFillVillage(User_Id, stringDistrict, stringTaluka, Villagename,StateId);
                }
                break;
        }
    }

    /**
     * Reports whether PROCESS_OUTGOING_CALLS is currently granted to this app.
     */
    private boolean checkPhoneCAll() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reports whether fine location is currently granted.
     */
    private boolean checkAccesFINELOCATION() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reports whether coarse location is currently granted.
     */
    private boolean checkAccesCOARSEGAINLOCATION() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Binds the layout views and creates the backing lists before SpinnerDataLoad attaches
     * adapters and listeners; the listeners clear and refill these lists, so they must exist
     * first.
     */
    private void intilization() {
        appCompatButtonFilladressTD = (AppCompatButton) findViewById(R.id.btn_filladdress_TD);
        spinnertaluka = (Spinner) findViewById(R.id.spinner_choosetaluka);
        spinnerdistrict = (Spinner) findViewById(R.id.spinner_chooseDistrict);
        spinner_chooseState = (Spinner) findViewById(R.id.spinner_chooseState);
        editTextVillagename = (AppCompatEditText) findViewById(R.id.edt_VillageName);
        pd = (ProgressBar) findViewById(R.id.pd);
        textViewPlotIdMessage = (AppCompatTextView) findViewById(R.id.tvVillageMessage);
        tvTaluka = (TextView) findViewById(R.id.tvTaluka);

        stringArrayListDistrictByPosition = new ArrayList<>();
        arrayListDistrictByPosition = new ArrayList<>();
        arrayListTalukaByPosition = new ArrayList<>();
        stringArrayListTalukaByPosition = new ArrayList<>();
        stringArrayListDistrict = new ArrayList<>();
        arrayListDistrict = new ArrayList<>();

        arrayListTaluka = new ArrayList<>();
        stringArrayListTaluka = new ArrayList<>();
        SpinnerDataLoad();

    }


    /**
     * Reads the village text and refreshes the user id and mobile number from shared preferences,
     * opening and closing the store around the reads.
     */
    public void getData() {
        Villagename = editTextVillagename.getText().toString();
        Extra = "HELLO...HRU.. ";
        sharedPreferenceManager.connectDB();
        User_Id = sharedPreferenceManager.getString("USER_ID");
        UserMobilenumber = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();
    }


    /**
     * Checks run in a fixed order and stop at the first failure: state, district, taluka, then
     * village name. A spinner counts as unselected when its selected label equals its hint string;
     * an empty village field shows its error inline and takes focus.
     */
    public boolean isValid() {
        // getSelectedItem is read directly, so each spinner must already hold an adapter with at
        // least its hint entry when this runs.
        if (spinner_chooseState.getSelectedItem().toString().equals(getResources().getString(R.string.txt_select_stagtee))) {
            Toast.makeText(this, getResources().getString(R.string.txt_select_stagtee), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (spinnerdistrict.getSelectedItem().toString().equals(getResources().getString(R.string.SELECT_DISTRICT))) {
            Toast.makeText(this, getResources().getString(R.string.select_district), Toast.LENGTH_SHORT).show();
            return false;
        } else if (spinnertaluka.getSelectedItem().toString().equals(getResources().getString(R.string.SELECT_TALUKA))) {
            Toast.makeText(this, getResources().getString(R.string.select_taluka), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(editTextVillagename)) {
            editTextVillagename.setError(getResources().getString(R.string.select_village));
            editTextVillagename.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Going back closes every activity in the task and then ends the process, so the user cannot
     * return to earlier screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
        System.exit(0);
    }

    /**
     * Binds the state labels to the state spinner and wires three listeners in a chain: a state
     * choice sets StateId and reloads districts, a district choice sets stringDistrict and reloads
     * talukas, and a taluka choice sets stringTaluka. Calling it again replaces the adapters and
     * listeners.
     */
    private void SpinnerDataLoad() {
        System.out.println("Size :" + stringArrayListState.size());
        aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListState);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinner_chooseState.setAdapter(aa);
        //Selection State from Spinner

        spinner_chooseState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is never negative here, so every selection, the hint at 0 included,
                // resets the taluka list and reloads the districts.
                if (position >= 0) {
                    stringState = "";
                    stringState = parent.getSelectedItem().toString();

                    // Maps the label to a state id string: the Maharstra label gives "1" and the
                    // Gujrat label gives "6". The hint label matches none of them, so StateId
                    // keeps its previous value, which is null until a real state has been chosen.
                    if (stringState.equals(getResources().getString(R.string.Maharstra))) {
                        StateId = "1";
                    } else if (stringState.equals(getResources().getString(R.string.Madhpradesh))) {
                        StateId = "3";
                    } else if (stringState.equals(getResources().getString(R.string.Karnatka))) {
                        StateId = "4";
                    } else if (stringState.equals(getResources().getString(R.string.Gujrat))) {
                        StateId = "6";
                    }

                    // Previous taluka names are cut back to the hint, so no taluka from the former
                    // state stays listed.
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    arrayAdapterTaluka = new ArrayAdapter<String>(FillAddress.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        // Disabling index 0 keeps the hint as the spinner's initial text but makes
                        // it unpickable in the dropdown.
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

                        // Gray for the hint row and black for real entries; the cast holds because
                        // simple_spinner_dropdown_item inflates a TextView subclass.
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
                    arrayAdapterTaluka.notifyDataSetChanged();
                    spinnertaluka.setSelection(0);

                    // Opens the district source only for the query and closes it straight after.
                    // The list that getRecordsByID returns replaces arrayListDistrict, so the
                    // clear above only empties the old one.
                    DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(FillAddress.this);
                    dataSourceDistrict.open();
                    arrayListDistrict.clear();
                    stringArrayListDistrict.clear();
                    stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
                    arrayListDistrict = dataSourceDistrict.getRecordsByID(StateId);
                    dataSourceDistrict.close();
                    // Names are appended after the hint in record order, keeping label index i + 1
                    // aligned with record index i.
                    for (SimDistrict simDistrict : arrayListDistrict) {
                        stringArrayListDistrict.add(simDistrict.getStringDISTRICT_NAME());
                    }

                    arrayAdapterDistrict = new ArrayAdapter<String>(FillAddress.this, android.R.layout.simple_spinner_item, stringArrayListDistrict) {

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
                    spinnerdistrict.setAdapter(arrayAdapterDistrict);
                    arrayAdapterDistrict.notifyDataSetChanged();

                    // After a state change the district spinner starts at the row given by
                    // talukaPosition.
                    spinnerdistrict.setSelection(talukaPosition);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinnerdistrict.setSelection(talukaPosition);
            }
        });

        spinnerdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts past the hint: picking dropdown row 3 gives position 2 and reads
                // arrayListDistrict.get(2), while the hint row gives -1, is skipped, and leaves
                // stringDistrict unchanged.
                position = position - 1;
                arrayAdapterDistrict.notifyDataSetChanged();
                if (position >= 0) {
                    stringDistrict = "";
                    SimDistrict simDistrict = arrayListDistrict.get(position);
                    stringDistrict = simDistrict.getStringDISTRICT_ID();
                    // Talukas for the chosen district id are loaded the same way as districts, and
                    // the tvTaluka label is hidden once a district is picked.
                    DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(FillAddress.this);
                    dataSourceTaluka.open();
                    arrayListTaluka.clear();

                    tvTaluka.setVisibility(View.GONE);
                    stringArrayListTaluka.clear();

                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    arrayListTaluka = dataSourceTaluka.getRecordsByID(stringDistrict);
                    dataSourceTaluka.close();
                    for (SimTaluka simTaluka : arrayListTaluka) {
                        stringArrayListTaluka.add(simTaluka.TALUKANAME);
                    }

                    arrayAdapterTaluka = new ArrayAdapter<String>(FillAddress.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {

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
                    // Attaching the adapter here is what makes the freshly loaded taluka names
                    // appear in the taluka spinner.
                    spinnertaluka.setAdapter(arrayAdapterTaluka);
                    arrayAdapterTaluka.notifyDataSetChanged();

                    // When talukaPosition is 0 this selects the hint row, so isValid keeps
                    // rejecting the form until a taluka is picked.
                    spinnertaluka.setSelection(talukaPosition);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinnerdistrict.setSelection(districtPosition);
            }
        });

        spinnertaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row offset as districts: row 1 maps to arrayListTaluka.get(0), and the
                // value kept is the taluka id from getTalukaId.
                position = position - 1;
                arrayAdapterTaluka.notifyDataSetChanged();
                if (position >= 0) {
                    stringTaluka = "";
                    SimTaluka simTaluka = arrayListTaluka.get(position);
                    stringTaluka = simTaluka.getTalukaId();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinnertaluka.setSelection(talukaPosition);
            }
        });
    }

    /**
     * Posts notification id 0, and tapping it opens DashboardActivity. A later call with the same
     * id replaces the shown notification, and FLAG_UPDATE_CURRENT updates the existing pending
     * intent with request code 0 instead of adding one.
     */
    private void addNotification() {
        // Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.crop_need).setContentTitle(getResources().getString(R.string.app_name)).setContentText(getResources().getString(R.string.txt_initial_notification_message));

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, DashboardActivity.class);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, builder.build());

    }


    //Retrofit Interface
    private void WebServiceFillVillage(String userId, final String district_Id, final String taluka_Id, String villageName, String stateId) {
        // The request is made only when ConnectionDetector reports a connection; otherwise a
        // connection message is shown and the progress bar is hidden.
        RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(FillAddress.this).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            // Arguments go to the API in the order user, taluka, district, village, state, which
            // differs from this method's own order of district before taluka.
            Call<ServiceResponse> serviceResponseCall = retroAPI.FillAddress(userId, taluka_Id, district_Id, villageName,stateId);
            // enqueue runs the call in the background, and Retrofit on Android delivers onResponse
            // or onFailure on the main thread, so the views can be changed directly in them.
            serviceResponseCall.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // An HTTP error response only hides the progress bar and shows no message.
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String stringResponseMsg = serviceResponse.getResponseMessage();
                        String stringResponseCode = serviceResponse.getResponseCode();
                        String stringResponseGID = serviceResponse.getID();
                        // Response code "0", compared ignoring case, counts as success; any other
                        // code shows the server's message and keeps the user on this screen.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            pd.setVisibility(View.GONE);
                            // Stores the village text, the district and taluka ids that were sent,
                            // and the state label, opening and closing the preference store around
                            // the writes.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("ADDRESS", Villagename);
                            sharedPreferenceManager.setString("DISTRICT_ID", district_Id);
                            sharedPreferenceManager.setString("TALUKA_ID", taluka_Id);
                            sharedPreferenceManager.setString("STATE_NAME", stringState);
                            sharedPreferenceManager.closeDB();
                            // The dashboard is started before this activity finishes, and
                            // FilladdressFlag is set to 1 after both calls.
                            startActivity(new Intent(FillAddress.this, DashboardActivity.class));
                            finish();
                            FilladdressFlag = 1;

                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(FillAddress.this, stringResponseMsg, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        pd.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // A failed call hides the progress bar and shows the connection message.
                    pd.setVisibility(View.GONE);
                    Toast.makeText(FillAddress.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            pd.setVisibility(View.GONE);
        }
    }

    //Runnable for the message
    public Runnable mUpdateTimeTask = new Runnable() {
        // Hides the village hint message; the edit text's touch listener posts this with a ten
        // second delay.
        @Override
        public void run() {
            textViewPlotIdMessage.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the soft keyboard when a focused view with a window token exists, then sets the
     * window's soft input mode to always hidden so the keyboard does not open on its own when the
     * window gains focus.
     */
    public void removePhoneKeypad() {
        if (FillAddress.this.getCurrentFocus() != null && FillAddress.this.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager)
                    FillAddress.this.getSystemService(FillAddress.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(FillAddress.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        FillAddress.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


}
