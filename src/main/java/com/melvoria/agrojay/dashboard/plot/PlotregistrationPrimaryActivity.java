/*
 * Collects the details of a new farm plot and registers it with the server, then hands the screen
 * over to consultant selection. onCreate reads the user id, plot counter and saved coordinates
 * from preferences, fills in a default plot name, builds the spinners and requests the crop
 * groups. Picking a crop group requests that group's crops. That response reaches the static
 * handlerApprovedStatus, whose callback rebuilds the crop spinner. The register button saves the
 * coordinates and runs isValid. If the form passes, it copies every field into preferences and
 * posts them as JSON. On success it stores the returned plot id, resets the counter, hides the
 * form and shows SelectConsultantFragment in the frame container.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CGroup;
import com.melvoria.agrojay.bean.Consultant;
import com.melvoria.agrojay.bean.Crop;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropGroup;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.multiSpinner.KeyPairBoolData;
import com.melvoria.agrojay.helper.multiSpinner.MultiSpinnerSearch;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PlotregistrationPrimaryActivity extends AppCompatActivity {
    FrameLayout frameLayoutRegistrationprimary;
    /**
     * Set from the GPS fix in onCreate when one is available; being static, they keep the last fix
     * after this screen is gone.
     */
    public static double latitude;
    public static double longitude;
    String lattitude;
    String longittude;
    GPSTracker gps;
    Spinner spinnerFarmtype;
    ScrollView RelativeLayout_Plotregistration;
    /**
     * Static crop list shared with the crop request and the handler callback: WebserviceCrop
     * clears it before each request and swaps in the server list, and crop spinner row i maps to
     * index i-1 here.
     */
    public static List<Crop.DATA> arraylistCrop = new ArrayList<>();
    public static List<Consultant.DATA> arraylistConsultant = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterTypeSoil, arrayAdapterCropgroup, arrayAdapterCrop, arrayAdapterConsultant, arrayAdapterFarmingType;
    private AppCompatSpinner spinnerCropGroup;
    private String stringCropGroupId;
    private String stringfarmtype = "";
    /**
     * Static; the soil spinner writes the chosen row's text here, including the prompt row, and it
     * is sent as SOIL_TYPE.
     */
    public static String stringTypeSoil;
    private String stringPlotcount;
    /**
     * Comma-joined labels of the chosen water sources, built in spinnerSelect; it stays empty
     * until the multi-spinner reports a choice, and isValid rejects the empty value.
     */
    private String stringSourceWater = "";
    private String stringConsultant;
    private String stringReferenceNo;
    private String stringTotalArea;
    private String stringCropId;
    private Validations validations;
    private AppCompatSpinner spinnerCrop;
    private AppCompatEditText editTextPlotName, editTextReferenceNo, editTextTotalArea;
    private AppCompatSpinner spinnerTypeOfSoil;
    private AppCompatButton buttonRegester;
    public MultiSpinnerSearch searchSpinner;
    private ArrayList<String> stringArrayListFarmType = new ArrayList<>();
    String stringLongitude, stringLatitude;

    private ArrayList<String> stringArrayListCrop = new ArrayList<>();
    private ArrayList<String> stringArrayListConsultant = new ArrayList<>();
    private ProgressDialog prog;
    String stringArrayListTypeSoil[];
    private SharedPreferenceManager sharedPreferenceManager;
    private AppCompatTextView textViewPlotIdMessage;
    public Handler mHandler = new Handler();
    /**
     * Static paging values, reset to 1 and 10 in onCreate and on each crop group choice; the
     * crop-group and crop requests pass their page sizes (20 and 30) as literals rather than
     * intLoadLimit.
     */
    private static int intValue = 1;
    private static int intLoadLimit = 10;
    /**
     * Fixed payment and service values with no input on this screen; they are stored in
     * preferences and sent unchanged with the plot.
     */
    private String stringTransactionId = "0";
    private String stringPaymentStatus = "Pending";
    private String stringAmount = "0";
    private String stringPlotPrice = "0";
    private String stringPaymentDate = "01/01/2018";
    private String stringServiceeEndDate = "01/01/2018";
    private String stringNote = "None";
    /**
     * Overwritten in onCreate with the USER_ID preference before any request uses it.
     */
    private String stringUserID = "1";
    private String stringPlotName = "None";
    /**
     * Crop groups from the server, kept in the same order as the titles appended to cropGrouplist
     * behind the prompt, so spinner row n matches index n-1 here.
     */
    public List<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    ArrayList<String> cropGrouplist = new ArrayList<>();
    private RelativeLayout relativeLayoutPlotregistartion;
    /**
     * Set to 1 once the register button passes validation, before the server has answered, and
     * back to 0 when the screen closes.
     */
    public static int plotregistrationPrimaryflag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 23 and up the theme-aware getColor overload is used, on 21 and 22 the older one,
        // and below 21 the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plotregistration_primary);
        // Must run before anything below, because every view field and sharedPreferenceManager are
        // looked up there.
        initialization();
        // Index 0 is the prompt; the soil adapter disables it in the dropdown and isValid rejects
        // it by comparing text.
        stringArrayListTypeSoil = new String[]{getResources().getString(R.string.SELECT_SOIL), getResources().getString(R.string.SOIL_TYPE_1),
                getResources().getString(R.string.SOIL_TYPE_2), getResources().getString(R.string.SOIL_TYPE_3), getResources().getString(R.string.SOIL_TYPE_4),
                getResources().getString(R.string.SOIL_TYPE_5), getResources().getString(R.string.SOIL_TYPE_6)};
        getSupportActionBar().setTitle(getResources().getString(R.string.mazza_plot));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast requires the arrow resource to be a bitmap drawable; it is scaled to 25 by 25
        // pixels and tinted black so it shows on the white action bar.
        Bitmap arrow = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable newarrow = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(arrow, 25, 25, true));
        DrawableCompat.setTint(newarrow, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(newarrow);
        // Spans the whole title, from 0 to its length, in black to match the white background set
        // above.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        getSupportActionBar().setElevation(3);


        // Each batch of preference reads or writes in this class is bracketed by connectDB and
        // closeDB.
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        stringPlotcount = sharedPreferenceManager.getString("PLOT_REG_COUNT");
        stringLatitude = sharedPreferenceManager.getString("LATITUDE");
        stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
        sharedPreferenceManager.closeDB();
        DataSourceCropGroup.getInstance(this);
        System.out.println("UserId " + stringLatitude);
        System.out.println("UserId " + stringLongitude);
        // A stored count of "0" becomes "01", so the field reads "PLOT 01"; any other count is
        // used as stored, e.g. "3" gives "PLOT 3". A successful registration writes "0" back.
        if (stringPlotcount.equals("0"))
            stringPlotcount = "01";
        editTextPlotName.setText("PLOT " + stringPlotcount);
        spinnerSelect();
        clickListener();
        arraylistGroup.clear();
        cropGrouplist.clear();
        stringArrayListFarmType.clear();
        intValue = 1;
        intLoadLimit = 10;
        // The request is asynchronous, so the prompt added on the next line is already at index 0
        // when the titles arrive; they are appended behind it, which keeps row n aligned with
        // arraylistGroup index n-1.
        WebserviceCropGroup(intValue, 20, stringUserID);
        cropGrouplist.add(0, getResources().getString(R.string.SELECT_CROP_GROUP_ID));
        // Hides the plot id hint after 10 seconds; touching the name field restarts this timer
        // through clickListener.
        mHandler.postDelayed(mUpdateTimeTask, 10000);

        // Crop group spinner
        arrayAdapterCropgroup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cropGrouplist) {
            @Override
            public boolean isEnabled(int position) {
                // Row 0 is the prompt, so it cannot be picked from the dropdown and
                // getDropDownView draws it grey.
                if (position == 0) {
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
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterCropgroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCropGroup.setAdapter(arrayAdapterCropgroup);
        spinnerCropGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row is ignored. Row 3, for example, picks arraylistGroup index 2 and
                // requests that group's crops with page 1, size 30 and search text "None".
                if ((position - 1) >= 0) {
                    stringCropGroupId = "";
                    stringCropGroupId = arraylistGroup.get(position - 1).getCropGroupId();
                    intValue = 1;
                    intLoadLimit = 10;
                    WebserviceCrop(stringUserID, stringCropGroupId, intValue, 30, "None");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The prompt sits at index 0 and three fixed farming types follow; the chosen label text
        // itself is stored and sent as FARM_TYPE.
        stringArrayListFarmType.add(0, getResources().getString(R.string.SELECT_FARMINGTYPE));
        stringArrayListFarmType.add(1, "सेंद्रिय शेती(Organic Farming)");
        stringArrayListFarmType.add(2, "रेगुलर शेती (Conventional Farming)");
        stringArrayListFarmType.add(3, "रेसिडू फ्री शेती (Residue Free Farming)");
        arrayAdapterFarmingType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListFarmType) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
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
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        // The spinner receives this plain adapter over the same list in place of the one built
        // above, so the prompt row is not disabled in the dropdown; the listener below skips it by
        // position instead.
        arrayAdapterFarmingType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListFarmType);
        arrayAdapterFarmingType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFarmtype.setAdapter(arrayAdapterFarmingType);
        spinnerFarmtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // stringfarmtype stays "" until a real type is picked, which isValid checks;
                // picking the prompt afterwards keeps the earlier choice.
                if ((position - 1) >= 0) {
                    stringfarmtype = spinnerFarmtype.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The crop spinner starts with only the prompt; the handler callback replaces its adapter
        // once crops arrive.
        stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_ID));
        arrayAdapterCrop = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringArrayListCrop);
        arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCrop.setAdapter(arrayAdapterCrop);

        gps = new GPSTracker(PlotregistrationPrimaryActivity.this);
        // Without a fix, the settings alert is shown and the coordinates keep the preference
        // values read earlier.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLatitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
        } else {
            gps.showSettingsAlert();
        }
        // Coordinates are resolved in order: GPS fix, then the saved LATITUDE and LONGITUDE
        // preferences, then a fixed pair. "0.0", "" and "null" all count as missing, so a GPS
        // reading of 0.0 with saved "null" values ends at the fixed pair.
        if (stringLatitude.equals("0.0") || stringLongitude.equals("0.0") || stringLatitude.equals("") || stringLongitude.equals("") || stringLatitude.equals("null") || stringLongitude.equals("null")) {
            sharedPreferenceManager.connectDB();
            stringLatitude = sharedPreferenceManager.getString("LATITUDE");
            stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
            sharedPreferenceManager.closeDB();
            if (stringLatitude.equals("0.0") || stringLongitude.equals("0.0") || stringLatitude.equals("") || stringLongitude.equals("") || stringLatitude.equals("null") || stringLongitude.equals("null")) {
                stringLatitude = "20.0092";
                stringLongitude = "73.7636";
            }
        }
        arrayAdapterTypeSoil = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListTypeSoil) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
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
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterTypeSoil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTypeOfSoil.setAdapter(arrayAdapterTypeSoil);
        spinnerTypeOfSoil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is never negative, so the prompt text is stored too; isValid catches it
                // by comparing the selection with SELECT_SOIL.
                if (position >= 0) {
                    stringTypeSoil = "";
                    stringTypeSoil = String.valueOf(stringArrayListTypeSoil[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The same handler goes into the static field, where WebserviceCrop's callback posts to
        // it, and into ownHandler, so onDestroy can tell whether the static field still belongs to
        // this instance.
        handlerApprovedStatus = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 is sent only after arraylistCrop has been replaced; the display list
                // is rebuilt from its names and the prompt is put back at index 0.
                if (msg.what == 0) {
                    stringArrayListCrop.clear();
                    for (Crop.DATA data : arraylistCrop) {
                        stringArrayListCrop.add(data.CropName);
                    }


                    try {
                        stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_ID));
                        arrayAdapterCrop = new ArrayAdapter<>(PlotregistrationPrimaryActivity.this, android.R.layout.simple_spinner_item, stringArrayListCrop);
                        arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCrop.setAdapter(arrayAdapterCrop);

                    } catch (Exception e) {
                        // Boolean.parseBoolean(null) yields false, so when the adapter cannot be
                        // built the callback returns without attaching the crop listener.
                        return Boolean.parseBoolean(null);
                    }
                    spinnerCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Row i maps to arraylistCrop index i-1; the prompt row leaves
                            // stringCropId unchanged. The listener is attached again on every
                            // rebuild.
                            if ((i - 1) >= 0) {
                                stringCropId = "";
                                stringCropId = arraylistCrop.get(i - 1).getCropId();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                return false;
            }
        });
        buttonRegester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates are saved before validation, so they persist even when the form is
                // rejected.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LATITUDE", stringLatitude);
                sharedPreferenceManager.setString("LONGITUDE", stringLongitude);
                sharedPreferenceManager.closeDB();
                if (isValid()) {
                    // Rereads the name, reference and area fields as raw text, replacing the
                    // "None" that isValid may have set for an empty reference; the next check
                    // restores it.
                    getData();
                    if (stringReferenceNo.equals("")) {
                        stringReferenceNo = "None";
                    }
                    // A new preference manager replaces the field here, and the submit callback
                    // later writes through this instance.
                    sharedPreferenceManager = new SharedPreferenceManager(PlotregistrationPrimaryActivity.this);
                    sharedPreferenceManager.connectDB();
                    // Placeholder plot id; the success callback overwrites stringPlotId with the
                    // ID returned by the server.
                    sharedPreferenceManager.setString("stringPlotId", "1");
                    sharedPreferenceManager.setString("stringPlotName", stringPlotName);
                    sharedPreferenceManager.setString("stringCropId", stringCropId);
                    sharedPreferenceManager.setString("stringCropGroupId", stringCropGroupId);
                    sharedPreferenceManager.setString("stringLatitude", stringLatitude);
                    sharedPreferenceManager.setString("stringLongitude", stringLongitude);
                    sharedPreferenceManager.setString("stringTypeSoil", stringTypeSoil);
                    sharedPreferenceManager.setString("stringReferenceNo", stringReferenceNo);
                    sharedPreferenceManager.setString("stringSourceWater", stringSourceWater);
                    sharedPreferenceManager.setString("stringTotalArea", stringTotalArea);
                    sharedPreferenceManager.setString("stringPlotPrice", stringPlotPrice);
                    sharedPreferenceManager.setString("stringTransactionId", stringTransactionId);
                    sharedPreferenceManager.setString("stringPaymentStatus", stringPaymentStatus);
                    sharedPreferenceManager.setString("stringAmount", stringAmount);
                    sharedPreferenceManager.setString("stringPaymentDate", stringPaymentDate);
                    sharedPreferenceManager.setString("stringServiceeEndDate", stringServiceeEndDate);
                    sharedPreferenceManager.setString("stringNote", stringNote);
                    sharedPreferenceManager.setString("Farmtype", stringfarmtype);
                    sharedPreferenceManager.closeDB();
                    // The form is hidden and the fragment container shown once the server
                    // confirms the plot. The container then receives SelectConsultantFragment.
                    FillAddress.FilladdressFlag = 0;
                    plotregistrationPrimaryflag = 1;
                    // Plot id and consultant id are both sent as the literal "1"; every other
                    // value comes from the fields prepared above.
                    webserviceCallSubmit("1", stringPlotName, stringUserID, stringCropId, stringCropGroupId, stringLatitude, stringLongitude,
                            stringTypeSoil, stringReferenceNo, stringSourceWater, stringTotalArea, stringPlotPrice, stringTransactionId,
                            stringPaymentStatus, stringAmount, stringPaymentDate, stringServiceeEndDate, stringNote, "1", stringfarmtype);


                }


            }

        });

    }

    @Override
    protected void onDestroy() {
        // Only when the static field still holds this instance's handler: pending crop messages
        // are dropped and a plain Handler takes its place, so a crop response arriving later does
        // not reach this screen's views.
        if (handlerApprovedStatus == ownHandler) {
            handlerApprovedStatus.removeCallbacksAndMessages(null);
            handlerApprovedStatus = new Handler();
        }
        // Reset only when the screen is finishing, not when it is destroyed for a configuration
        // change.
        if (isFinishing()) {
            plotregistrationPrimaryflag = 0;
        }
        super.onDestroy();
    }

    public static Handler handlerApprovedStatus;
    private Handler ownHandler;

    /**
     * Binds the view fields and creates the preference manager and validator; every other method
     * assumes these fields are set.
     */
    private void initialization() {
        RelativeLayout_Plotregistration = (ScrollView) findViewById(R.id.RelativeLayout_Plotregistration);
        frameLayoutRegistrationprimary = (FrameLayout) findViewById(R.id.ploRegistrationprimary);
        relativeLayoutPlotregistartion = (RelativeLayout) findViewById(R.id.relativePlotregistration);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        spinnerCropGroup = (AppCompatSpinner) findViewById(R.id.spPlotRegistrationCropGroupid);
        spinnerCrop = (AppCompatSpinner) findViewById(R.id.spPlotRegistrationCropID);
        searchSpinner = (MultiSpinnerSearch) findViewById(R.id.mspPlotRegistrationCinchan);
        spinnerFarmtype = (Spinner) findViewById(R.id.mspPlotRegistrationFARMType);
        spinnerTypeOfSoil = (AppCompatSpinner) findViewById(R.id.spPlotRegistrationTypeSoil);
        editTextPlotName = (AppCompatEditText) findViewById(R.id.etPlotName);
        editTextReferenceNo = (AppCompatEditText) findViewById(R.id.etReferenceNo);
        editTextTotalArea = (AppCompatEditText) findViewById(R.id.eTotalArea);
        buttonRegester = (AppCompatButton) findViewById(R.id.btPlotRegister);
        textViewPlotIdMessage = (AppCompatTextView) findViewById(R.id.tvPlotRegistrationPlotIdMessage);
        validations = new Validations();
    }

    /**
     * Called only after isValid has passed, so the name and area are known to be non-blank.
     */
    private void getData() {
        stringPlotName = editTextPlotName.getText().toString();
        stringReferenceNo = editTextReferenceNo.getText().toString();
        stringTotalArea = editTextTotalArea.getText().toString();
    }

    /**
     * Builds the water-source multi-select from five labels with ids 1 to 5, none preselected; the
     * listener turns the selection into stringSourceWater.
     */
    private void spinnerSelect() {
        final ArrayList<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.WATER_SOURCE_1));
        list.add(getResources().getString(R.string.WATER_SOURCE_2));
        list.add(getResources().getString(R.string.WATER_SOURCE_3));
        list.add(getResources().getString(R.string.WATER_SOURCE_4));
        list.add(getResources().getString(R.string.WATER_SOURCE_5));

        List<KeyPairBoolData> listArray0 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(i + 1);
            h.setName(list.get(i));
            h.setSelected(false);
            listArray0.add(h);
        }


        searchSpinner.setItems(listArray0, "\n" + getResources().getString(R.string.SELECT_WATER_SOURCE), -1, new MultiSpinnerSearch.MultiSpinnerSearchListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Each selected item appends "," plus the label at the same index in list. Picking
                // the first and third gives ",A,C", then ",A,C," after the trailing comma, then
                // "A,C" after trimming.
                stringSourceWater = "";
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                        stringSourceWater = stringSourceWater + "," + list.get(i);
                    }
                }
                stringSourceWater = stringSourceWater + ",";
                stringSourceWater = stringSourceWater.replace("null,", " ");
                // Trims the first and last character. With nothing selected the value is "," of
                // length 1, so it stays ","; any "null," pieces became spaces on the line above.
                if (stringSourceWater.length() > 1) {
                    stringSourceWater = stringSourceWater.substring(1, stringSourceWater.length() - 1);
                }
            }
        });

    }

    /**
     * Touching the name field shows the plot id hint and restarts the 10-second hide timer;
     * returning false lets the normal touch handling, including focus and cursor, go ahead.
     */
    public void clickListener() {
        editTextPlotName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                editTextPlotName.setCursorVisible(true);
                textViewPlotIdMessage.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(mUpdateTimeTask);
                mHandler.postDelayed(mUpdateTimeTask, 10000);
                return false;
            }
        });
        editTextPlotName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextPlotName.setCursorVisible(true);
            }
        });

    }

    /**
     * Posted on mHandler from onCreate and on each touch of the name field; only the most recent
     * post is pending because each touch removes the earlier one.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            textViewPlotIdMessage.setVisibility(View.GONE);
        }
    };

    /**
     * Checks in a fixed order and stops at the first failure with a field error or toast; it also
     * sets stringReferenceNo, to the entered text or to "None" when the field is empty or "null".
     */
    public Boolean isValid() {
        if (validations.isBlank(editTextPlotName)) {
            editTextPlotName.requestFocus();
            editTextPlotName.setError(getResources().getString(R.string.ENETR_PLOT_NAME));
            return false;

        } else if (!editTextReferenceNo.getText().toString().equals("null") && !editTextReferenceNo.getText().toString().equals("")) {
            if (editTextReferenceNo.getText().toString().equals("null") || editTextReferenceNo.getText().toString().equals("")) {
            } else if (editTextReferenceNo.length() > 10) {
                editTextReferenceNo.setError(getResources().getString(R.string.write_correct_referance_number));
                editTextReferenceNo.requestFocus();
                return false;

            } else if (editTextReferenceNo.getText().toString().startsWith("0") ||
                    editTextReferenceNo.getText().toString().startsWith("1") ||
                    editTextReferenceNo.getText().toString().startsWith("2") ||
                    editTextReferenceNo.getText().toString().startsWith("3") ||
                    editTextReferenceNo.getText().toString().startsWith("4") ||
                    editTextReferenceNo.getText().toString().startsWith("5") ||
                    editTextReferenceNo.getText().toString().startsWith("6")) {
                editTextReferenceNo.setError(getResources().getString(R.string.write_correct_referance_number));
                editTextReferenceNo.requestFocus();
                return false;
            } else {
                stringReferenceNo = editTextReferenceNo.getText().toString();
            }
        } else {
            stringReferenceNo = "None";
        }
        // Remaining checks run in order: crop group, crop, soil type, water source, farming type,
        // then area.
        if (spinnerCropGroup.getSelectedItem() == getResources().getString(R.string.SELECT_CROP_GROUP_ID)) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_CROP_VARIETY_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        } else if (spinnerCrop.getSelectedItem() == getResources().getString(R.string.SELECT_CROP_ID)) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_CROP_MESSAGE), Toast.LENGTH_SHORT).show();

            return false;
        } else if (getResources().getString(R.string.SELECT_SOIL).equals(spinnerTypeOfSoil.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.SELECT_TYPESOIL), Toast.LENGTH_SHORT).show();

            return false;
        } else if (stringSourceWater.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.SOURCEOFWATER_MESSAGE), Toast.LENGTH_SHORT).show();

            return false;
        } else if (stringfarmtype.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.select_farmtype), Toast.LENGTH_SHORT).show();

            return false;
        } else if (validations.isBlank(editTextTotalArea)) {
            editTextTotalArea.requestFocus();
            editTextTotalArea.setError(getResources().getString(R.string.ENETR_AREA));
            return false;
        } else if ((editTextTotalArea.getText().toString().equals("0")) || (editTextTotalArea.getText().toString().equals("00")) || (editTextTotalArea.getText().toString().equals("000"))) {
            editTextTotalArea.requestFocus();
            editTextTotalArea.setError(getResources().getString(R.string.VALID_AREA));
            return false;
        } else {
            return true;

        }
    }


    /**
     * Requests one page of crop groups for the user; without a connection it only shows a toast
     * and the spinner keeps just its prompt.
     */
    private void WebserviceCropGroup(final int intValue, int intLoadLimit, String userId) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared before the request, so between sending and answering the spinner rows and
            // arraylistGroup are out of step until the response refills it.
            arraylistGroup.clear();
            Call<CropGroup> del = apiService.getCropGroup(intValue, intLoadLimit, userId);
            del.enqueue(new retrofit2.Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                    if (response.isSuccessful()) {
                        CropGroup cropGroup = response.body();
                        String responseCode = cropGroup.getResponseCode();
                        String responseMessage = cropGroup.getResponseMessage();


                        if (responseCode.equalsIgnoreCase("0")) {
                            // Takes the server list as is, stores each group id and title in the
                            // local crop group store, then appends the titles behind the prompt.
                            arraylistGroup = cropGroup.getDatas();
                            DataSourceCropGroup dataSourceCropGroup = DataSourceCropGroup.getInstance(PlotregistrationPrimaryActivity.this);
                            for (int i = 0; i < arraylistGroup.size(); i++) {
                                String cropGroup1 = arraylistGroup.get(i).getCropGroupId();
                                String title = arraylistGroup.get(i).getCroptitile();
                                new CGroup(cropGroup1, title);
                                dataSourceCropGroup.insert(cropGroup1, title);
                            }
                            for (CropGroup.DATA dataGroup : arraylistGroup) {
                                cropGrouplist.add(dataGroup.Croptitile);
                            }
                        } else {
                            // A nonzero response code shows the server's message and adds no
                            // groups.
                            Toast.makeText(PlotregistrationPrimaryActivity.this, responseMessage, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(PlotregistrationPrimaryActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    Toast.makeText(PlotregistrationPrimaryActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * filter carries the chosen crop group id and intMessageNumber the page size; results come
     * back through handlerApprovedStatus rather than directly.
     */
    private void WebserviceCrop(String userId, String filter, int intValue, int intMessageNumber, String finalSearchText) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The old crops and their rows are cleared before the request, so a failed request
            // leaves only the prompt.
            arraylistCrop.clear();
            stringArrayListCrop.clear();
            stringArrayListCrop.add(getResources().getString(R.string.SELECT_CROP_ID));
            arrayAdapterCrop.notifyDataSetChanged();
            Call<Crop> del = apiService.crops(userId, filter, intValue, intMessageNumber, finalSearchText);
            del.enqueue(new retrofit2.Callback<Crop>() {
                @Override
                public void onResponse(Call<Crop> call, Response<Crop> response) {
                    if (response.isSuccessful()) {
                        Crop crop = response.body();
                        String responseCode = crop.getResponseCode();
                        String responseMessage = crop.getResponseMessage();


                        if (responseCode.equalsIgnoreCase("0")) {
                            arraylistCrop = crop.getDatas();
                            // Posts to whichever handler the static field holds; after onDestroy
                            // that is a plain Handler and the message has no effect.
                            handlerApprovedStatus.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(PlotregistrationPrimaryActivity.this, responseMessage, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(PlotregistrationPrimaryActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Crop> call, Throwable t) {
                    Toast.makeText(PlotregistrationPrimaryActivity.this, "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * The action bar up arrow goes through onBackPressed, so the dashboard redirect there also
     * applies to it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Packs the twenty values into a JSON object under the server's field names and POSTs it
     * through the shared Volley queue from AppController.
     */
    private void webserviceCallSubmit(String plotId, String plotName, String userId, String cropId, String cropGroupId, String latitude,
                                      String longitude, String soilType, String referenceNo, String sourceOfWater, String
                                              totalArea, String plotPrice, String transactionId, String paymentStatus,
                                      String amount, String paymentDate, String serviceEndDate, String note, String consultantId, String farmType) {


        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {



            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("PLOT_ID", plotId);
                jsonParams.put("PLOT_NAME", plotName);
                jsonParams.put("USER_ID", userId);
                jsonParams.put("CROP_ID", cropId);
                jsonParams.put("CROPGROUP_ID", cropGroupId);
                jsonParams.put("LATITUDE", latitude);
                jsonParams.put("LONGITUDE", longitude);
                jsonParams.put("SOIL_TYPE", soilType);
                jsonParams.put("REFERANCE_NO", referenceNo);
                jsonParams.put("SOURCE_OF_WATER", sourceOfWater);
                jsonParams.put("TOTAL_AREA", totalArea);
                jsonParams.put("PLOT_PRICE", plotPrice);
                jsonParams.put("TRANSACTION_ID", transactionId);
                jsonParams.put("PAYMENT_STATUS", paymentStatus);
                jsonParams.put("AMMOUNT", amount);
                jsonParams.put("PAYMENT_DATE", paymentDate);
                jsonParams.put("SERVICE_END_DATE", serviceEndDate);
                jsonParams.put("NOTE", note);
                jsonParams.put("CONSULTANT_ID", consultantId);
                jsonParams.put("FARM_TYPE", farmType);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmapi.example/api/PlotMaster", jsonParams, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws when a key is absent. If ResponseMessage, ResponseCode
                        // or ID is missing, control jumps to the catch and an error message is
                        // shown to the user.
                        response.getString("ResponseMessage");
                        String ResponseCode = response.getString("ResponseCode");
                        String ID = response.getString("ID");
                        // Only code "0" counts as success; any other code shows a generic error
                        // and leaves the form in place for another attempt.
                        if (ResponseCode.equalsIgnoreCase("0")) {

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("stringPlotId", ID);
                            sharedPreferenceManager.closeDB();
                            sharedPreferenceManager.connectDB();
                            // Resetting the counter to "0" makes the next visit to this screen
                            // suggest "PLOT 01".
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", "0");
                            sharedPreferenceManager.closeDB();
                            Toast.makeText(PlotregistrationPrimaryActivity.this, getResources().getString(R.string.plot_created_successful), Toast.LENGTH_SHORT).show();
                            // Hides the form and shows the container, then places the consultant
                            // fragment without a back stack entry, so back is handled by
                            // onBackPressed below.
                            relativeLayoutPlotregistartion.setVisibility(View.GONE);
                            frameLayoutRegistrationprimary.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().beginTransaction().replace(R.id.ploRegistrationprimary, new SelectConsultantFragment()).commit();
                        } else {
                            Toast.makeText(PlotregistrationPrimaryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PlotregistrationPrimaryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP errors show the same generic message; the form stays
                    // visible and plotregistrationPrimaryflag stays 1.
                    Toast.makeText(PlotregistrationPrimaryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {

        // Once the consultant fragment is showing, back first opens DashboardActivity and then the
        // default back handling runs; on the form alone only the default handling runs.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.ploRegistrationprimary);
        if (currentFragment instanceof SelectConsultantFragment) {
            Intent intent = new Intent(PlotregistrationPrimaryActivity.this, DashboardActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
