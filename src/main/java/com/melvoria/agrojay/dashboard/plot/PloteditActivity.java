/*
 * Lets the user edit a saved plot and send the changes to a server. onCreate reads the plot's
 * saved values from SharedPreferenceManager and fills the text fields. It then builds the
 * farm-type, soil-type, water-source and crop pickers around those values, and sets listeners that
 * copy each choice into a field of the activity. The crop list comes from a Retrofit call, and the
 * update goes out as a Volley JSON POST. When the server answers with a ResponseCode of "0", the
 * submitted values are written back under the same preference keys, PlotActivity is started and
 * this screen finishes. The activity's fields are the shared state between the listeners, the
 * submit check and the request.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.Crop;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.multiSpinner.KeyPairBoolData;
import com.melvoria.agrojay.helper.multiSpinner.MultiSpinnerSearch;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PloteditActivity extends AppCompatActivity {

    public String FARMTYPE, CROPID, CropgruopId;
    /**
     * Crops from the last successful crop request, in server order. The crop picker matches names
     * against this list to find a crop id.
     */
    public List<Crop.DATA> arraylistCrop = new ArrayList<>();
    /**
     * Names shown in the crop picker: the server's names, with the plot's stored crop moved or
     * added to index 0.
     */
    public ArrayList<String> stringArrayListCrop = new ArrayList<>();
    public String stringLongitude, stringLatitude;
    /**
     * stringWaterSource holds the comma-joined water-source labels. It starts as the stored value
     * and is rebuilt each time the multi-select picker reports a selection.
     */
    public String stringAge, stringPlotDay, stringCropStagee, stringCropName, stringCSID, stringWaterSource = "";
    public String stringSourceWater;
    public String stringTotalArea;
    public String stringTypeSoil;
    public String stringfarmtype;
    /**
     * Holds the pruning date as month/day/year text, either as loaded or as set by the date
     * picker, and this text is what the update sends.
     */
    public String stringPruningDate;
    ArrayAdapter<String> arrayAdapterCrop;
    ArrayAdapter<String> arrayAdapterFarmingType;
    ArrayAdapter<String> arrayAdapterTypeSoil;
    SharedPreferenceManager sharedPreferenceManager;
    RadioGroup radioGroupImpExpType;
    AppCompatEditText editTextharvestingdate, editTextExpectedIncome, editTextProblemReport;
    RadioButton radioExp, radioLocal, genderradioButton;
    AppCompatButton btn_submit;
    AppCompatImageView imageViewDatepicker;
    AppCompatSpinner spinnerCrop, spinnerSoilType, spinnerFarmType;
    MultiSpinnerSearch spinnerSearchWatershrot;
    AppCompatTextView textViewPlotName, textViewCropGroupName, editTextpruningdate;
    AppCompatEditText editTextTotalarea;
    /**
     * Water-source labels in the same order as listArray; the label at index i gets the id i + 1.
     */
    ArrayList<String> list;
    /**
     * stringSoilType is the value sent on update and is set only by the soil picker's listener,
     * while stringTypeSoil holds the stored soil that the picker opens on.
     */
    String stringUserID, stringPlotId, stringName, stringCropGroup, stringCrop, stringSoilType,
            stringTypeofExpimp, stringUserNote, stringConsultantId, stringCropId, stringHarvestingday, stringExpIncome, stringHarvestdate, stringExpInc, stringCropGroupId;
    List<KeyPairBoolData> listArray;
    DatePickerDialog datePickerDialog, datePickerDialogg;
    private ArrayList<String> stringArrayListFarmType = new ArrayList<String>();
    ArrayList<String> stringsSoilType = new ArrayList<String>();
    private TransparentProgressDialog pd;
    /**
     * Page number and page size for the crop request, so only the first page of up to 20 crops is
     * fetched.
     */
    private int intValue = 1;
    private int intLoadLimit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. On M and later the theme is passed
        // to the getColor overload that takes one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plotedit);
        stringWaterSource = "";
        // The title is set first because the lines below read it back to build a black-coloured
        // copy of the same text.
        getSupportActionBar().setTitle(getResources().getString(R.string.plot_update));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);

        // The cast requires left_arrow to load as a BitmapDrawable. Its bitmap is scaled to 25 by
        // 25 pixels and tinted black before it becomes the up indicator.
        Bitmap b = ((BitmapDrawable) back).getBitmap();
        Bitmap bitmap = Bitmap.createScaledBitmap(b, 25, 25, true);
        Drawable newdraw = new BitmapDrawable(getResources(), bitmap);
        DrawableCompat.setTint(newdraw, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(newdraw);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);
        // The order matters. Inilization creates the preference manager and looks up the views.
        // getData then fills the fields that the picker loaders read when they decide what goes at
        // index 0, so both calls must come before the loaders.
        Inilization();
        getData();
        // An empty or "null" stored purpose falls back to the import label without checking either
        // button, so that label is sent unless the user taps one. A stored label checks its
        // matching button. The group listener is not set yet at this point, so it does not fire.
        if (stringTypeofExpimp.equals("") || stringTypeofExpimp.equals("null") || stringTypeofExpimp.equals(null)) {
            stringTypeofExpimp = getResources().getString(R.string.import_crop);
        } else if (stringTypeofExpimp.equals(getResources().getString(R.string.import_crop))) {
            radioLocal.setChecked(true);
        } else if (stringTypeofExpimp.equals(getResources().getString(R.string.export_crop))) {
            radioExp.setChecked(true);
        }
        loadFarmtypdata();
        loadSoiltypedata();
        LoadWatertypedata();
        // Loads page 1 with up to 20 crops, using the search text "None". The crop picker stays
        // empty until the reply arrives.
        WebserviceCrop(stringUserID, stringCropGroupId, intValue, intLoadLimit, "None");
        textViewPlotName.setText(stringName);
        textViewCropGroupName.setText(stringCropGroup);
        // The stored pruning date is shown exactly as loaded; a pick from the date picker replaces
        // it with day/month/year text.
        editTextpruningdate.setText(stringPruningDate);
        editTextTotalarea.setText(stringTotalArea);
        editTextharvestingdate.setText(stringHarvestdate);
        editTextExpectedIncome.setText(stringExpInc);
        editTextProblemReport.setText(stringUserNote);

        imageViewDatepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the stored pruning date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(PloteditActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so month index 2 with day 5 is stored as
                        // "3/5/year" but shown as "5/3/year". The field and the label hold
                        // different orders.
                        stringPruningDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        editTextpruningdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        spinnerFarmType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every position is taken, including the initial selection of 0, which holds the
                // stored value when it matches one of the options.
                stringfarmtype = spinnerFarmType.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerSoilType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // When the stored soil matches one of the options, the list holds it twice, and
                // the initial position 0 yields the stored value. Otherwise position 0 is the
                // first soil option: it is disabled in the dropdown, yet the initial selection
                // still stores it.
                if (position >= 0) {
                    stringSoilType = String.valueOf(stringsSoilType.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first. GETDATA must then run before the request, because the
                // request reads the fields it copies from the text boxes.
                if (Isvalid()) {
                    GETDATA();
                    // The crop id and name come from the crop picker's listener, or stay as stored
                    // when no server crop matched.
                    WebserviceUpdatePlot(stringPlotId, stringName, stringUserID, stringCropId, stringCropGroupId, stringLatitude, stringLongitude, stringSoilType, stringWaterSource, stringTotalArea, stringPruningDate, stringTypeofExpimp, stringUserNote, stringConsultantId, stringfarmtype, stringCrop, stringHarvestingday, stringExpIncome);

                }
            }
        });
        radioGroupImpExpType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked id is -1 when the group is cleared, and then the previous value is
                // kept. The button's text is stored, so it matches the import and export labels
                // that onCreate compares against.
                int selectedId = radioGroupImpExpType.getCheckedRadioButtonId();
                genderradioButton = (RadioButton) findViewById(selectedId);
                if (selectedId != -1) {
                    stringTypeofExpimp = String.valueOf(genderradioButton.getText());
                }
            }
        });


    }

    /**
     * Builds the JSON body from its arguments, posts it through the app's Volley queue and handles
     * the reply. The progress dialog shown first is dismissed on every way out: no connection, a
     * network error, a non-zero code, a JSON failure or success. Several parameters shadow fields
     * of the same name, but the success path still reads the fields stringCropGroup,
     * stringCropName, stringCropStagee, stringPlotDay and stringAge directly.
     */
    private void WebserviceUpdatePlot(final String stringPlotId, final String stringName, String stringUserID, String stringCropId, String stringCropGroupId, String stringLatitude, String stringLongitude, String stringSoilType, String stringWaterSource, String stringTotalArea, String stringPruningDate, String stringTypeofExpimp, String stringUserNote, String stringConsultantId, String stringfarmtype, final String stringCrop, final String stringHarvestingday, final String stringExpIncome) {
        pd.show();
        // Without a connection nothing is sent; the dialog is dismissed and a toast asks the user
        // to check the internet.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // JSONObject.put with a null value removes the name, so any argument that is null
                // is left out of the body instead of being sent as null.
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("PLOT_NAME", stringName);
                jsonObject.put("USER_ID", stringUserID);
                jsonObject.put("CROP_ID", stringCropId);
                jsonObject.put("CROPGROUP_ID", stringCropGroupId);
                jsonObject.put("LATITUDE", stringLatitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("SOIL_TYPE", stringSoilType);
                jsonObject.put("SOURCE_OF_WATER", stringWaterSource);
                jsonObject.put("TOTAL_AREA", stringTotalArea);
                jsonObject.put("PRUNING_DATE", stringPruningDate);
                jsonObject.put("NOTE", stringUserNote);
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("FARM_TYPE", stringfarmtype);
                jsonObject.put("UDHESH", stringTypeofExpimp);
                jsonObject.put("EXTRA", stringHarvestingday);
                jsonObject.put("EXTRA1", stringExpIncome);
                jsonObject.put("EXTRA2", "1");
                jsonObject.put("EXTRA3", "1");
                System.out.println("Json Data Is :" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Volley delivers both listeners on the main thread, so they can touch the dialog,
            // show toasts and start activities directly.
            JsonObjectRequest jsonObjectRequestAllPlot = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/UpdatePlotInfo", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ResponseCode = response.getString("ResponseCode");
                        // ResponseCode and ID must both be present. Otherwise getString throws and
                        // the catch below dismisses the dialog and shows an error.
                        String ID = response.getString("ID");
                        // Only a ResponseCode of "0" counts as success; any other code dismisses
                        // the dialog and shows the generic error.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // The writes are bracketed by connectDB and closeDB and use the same
                            // keys getData reads, so the next screens and a later edit see the
                            // updated values.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("stringPlotId", ID);
                            sharedPreferenceManager.setString("stringPlotId", stringPlotId);
                            sharedPreferenceManager.setString("stringPlotName", stringName);
                            sharedPreferenceManager.setString("stringCropgroupName", stringCropGroup);
                            sharedPreferenceManager.setString("stringCropName", stringCrop);
                            sharedPreferenceManager.setString("stringTypeSoil", stringSoilType);
                            sharedPreferenceManager.setString("stringSourceWater", stringWaterSource);
                            sharedPreferenceManager.setString("stringTotalArea", stringTotalArea);
                            sharedPreferenceManager.setString("stringLatitude", stringLatitude);
                            sharedPreferenceManager.setString("stringLongitude", stringLongitude);
                            sharedPreferenceManager.setString("stringCsName", stringCropName);
                            sharedPreferenceManager.setString("stringCsName", stringCropStagee);
                            sharedPreferenceManager.setString("stringplotDay", stringPlotDay);
                            sharedPreferenceManager.setString("stringAge", stringAge);
                            sharedPreferenceManager.setString("stringPruningDate", stringPruningDate);
                            sharedPreferenceManager.setString("stringCropId", stringCropId);
                            sharedPreferenceManager.setString("FARMTYPE", stringfarmtype);
                            sharedPreferenceManager.setString("UDESH", stringTypeofExpimp);
                            sharedPreferenceManager.setString("USER_NOTE", stringUserNote);
                            sharedPreferenceManager.setString("stringCropGroupId", stringCropGroupId);
                            sharedPreferenceManager.setString("stringConsultantId", stringConsultantId);
                            sharedPreferenceManager.setString("HARVESTING_DAY", stringHarvestingday);
                            sharedPreferenceManager.setString("EXPECTED_OUTPUT", stringExpIncome);
                            sharedPreferenceManager.closeDB();
                            Toast.makeText(PloteditActivity.this, getResources().getString(R.string.plot_updated_success), Toast.LENGTH_SHORT).show();
                            // PlotActivity is started and this activity is finished, so going back
                            // from there does not return to the submitted form.
                            Intent intent = new Intent(PloteditActivity.this, PlotActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            pd.dismiss();
                            Toast.makeText(PloteditActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(PloteditActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Connection failures, timeouts and HTTP error statuses all arrive here and
                    // get the same generic message.
                    pd.dismiss();
                    Toast.makeText(PloteditActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequestAllPlot);

        } else {
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    private void GETDATA() {
        // Reads the text boxes at submit time. The pickers, the radio group and the pruning date
        // are not read here because their listeners already keep their fields current.
        stringTotalArea = editTextTotalarea.getText().toString();
        stringUserNote = editTextProblemReport.getText().toString();
        stringHarvestingday = editTextharvestingdate.getText().toString();
        stringExpIncome = editTextExpectedIncome.getText().toString();

    }

    private boolean Isvalid() {
        // The checks run in this order, and the first empty field shows its prompt and stops.
        // Total area is not checked, so an empty box is sent as an empty string.
        if (editTextpruningdate.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.plot_pruning_date), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextharvestingdate.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.crop_create_day), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextExpectedIncome.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.expected_icome), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextProblemReport.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.write_plot_samashya), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void Inilization() {
        // The dialog and the preference manager created here are used by getData and by the update
        // request, so this method must run before either of them.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        radioGroupImpExpType = (RadioGroup) findViewById(R.id.radioGroup);
        editTextharvestingdate = (AppCompatEditText) findViewById(R.id.etharvestingdate);
        editTextExpectedIncome = (AppCompatEditText) findViewById(R.id.etExpectedIncome);
        radioExp = (RadioButton) findViewById(R.id.radioExp);
        radioLocal = (RadioButton) findViewById(R.id.radioLocal);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);
        imageViewDatepicker = (AppCompatImageView) findViewById(R.id.img_pruningdatepicker);
        editTextProblemReport = (AppCompatEditText) findViewById(R.id.etProblemReportTitle);
        editTextpruningdate = (AppCompatTextView) findViewById(R.id.etpruningdate);
        editTextTotalarea = (AppCompatEditText) findViewById(R.id.eTotalArea);
        textViewPlotName = (AppCompatTextView) findViewById(R.id.etPlotName);
        textViewCropGroupName = (AppCompatTextView) findViewById(R.id.etCropgroup);
        spinnerCrop = (AppCompatSpinner) findViewById(R.id.spPlotRegistrationCropID);
        spinnerSoilType = (AppCompatSpinner) findViewById(R.id.spPlotRegistrationTypeSoil);
        spinnerFarmType = (AppCompatSpinner) findViewById(R.id.mspPlotRegistrationFARMType);
        spinnerSearchWatershrot = (MultiSpinnerSearch) findViewById(R.id.mspPlotRegistrationCinchan);


    }

    private void LoadWatertypedata() {
        // The order of this list matters, because the selection callback looks up labels by index.
        list = new ArrayList<>();
        list.add(getResources().getString(R.string.WATER_SOURCE_1));
        list.add(getResources().getString(R.string.WATER_SOURCE_2));
        list.add(getResources().getString(R.string.WATER_SOURCE_3));
        list.add(getResources().getString(R.string.WATER_SOURCE_4));
        list.add(getResources().getString(R.string.WATER_SOURCE_5));


        listArray = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            // Ids run from 1 to 5, matching list positions 0 to 4; every item is created
            // unselected.
            h.setId(i + 1);
            h.setName(list.get(i));
            h.setSelected(false);
            listArray.add(h);

        }

        // The callback reads the returned items by position and pairs each one with list.get(i),
        // so the items must come back in the order they were given.
        spinnerSearchWatershrot.setItems(listArray, "\n" + stringWaterSource, -1, new MultiSpinnerSearch.MultiSpinnerSearchListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Each callback rebuilds the string from scratch, so clearing every selection
                // clears the water sources. For example, with the first and third items ticked the
                // string becomes ",S1,S3" and then ",S1,S3," before it is trimmed below.
                stringWaterSource = "";
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                        stringWaterSource += "," + list.get(i);
                    }
                }
                stringWaterSource += ",";
                stringWaterSource = stringWaterSource.replace("null,", " ");
                if (stringWaterSource.length() > 1) {
                    // Strips the leading and trailing comma, turning ",S1,S3," into "S1,S3". With
                    // nothing selected the string is "," (length 1) and becomes empty.
                    stringWaterSource = stringWaterSource.substring(1, stringWaterSource.length() - 1);
                } else {
                    stringWaterSource = "";
                }


            }
        });


    }

    private void getData() {
        // Every value is read between connectDB and closeDB. A key that was never written gives
        // back whatever SharedPreferenceManager returns for a missing entry.
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringName = sharedPreferenceManager.getString("stringPlotName");
        stringCropGroup = sharedPreferenceManager.getString("stringCropgroupName");
        stringCrop = sharedPreferenceManager.getString("stringCropName");
        stringTypeSoil = sharedPreferenceManager.getString("stringTypeSoil");
        // This replaces the empty string set earlier in onCreate, so if the water picker is never
        // touched the update resends the stored sources.
        stringWaterSource = sharedPreferenceManager.getString("stringSourceWater");
        stringTotalArea = sharedPreferenceManager.getString("stringTotalArea");
        stringLatitude = sharedPreferenceManager.getString("stringLatitude");
        stringLongitude = sharedPreferenceManager.getString("stringLongitude");
        stringCropName = sharedPreferenceManager.getString("stringCsName");
        stringCropStagee = sharedPreferenceManager.getString("stringCsName");
        stringPlotDay = sharedPreferenceManager.getString("stringplotDay");
        stringAge = sharedPreferenceManager.getString("stringAge");
        stringCSID = sharedPreferenceManager.getString("stringCs_Id");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringfarmtype = sharedPreferenceManager.getString("FARMTYPE");
        stringTypeofExpimp = sharedPreferenceManager.getString("UDESH");
        stringUserNote = sharedPreferenceManager.getString("USER_NOTE");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        stringPruningDate = sharedPreferenceManager.getString("stringPruningDate");
        stringHarvestdate = sharedPreferenceManager.getString("HARVESTING_DAY");
        stringExpInc = sharedPreferenceManager.getString("EXPECTED_OUTPUT");
        sharedPreferenceManager.closeDB();
    }

    private void loadSoiltypedata() {
        // A new list is built on each call, so the five soil options always start at indices 0 to
        // 4.
        stringsSoilType = new ArrayList<>();
        stringsSoilType.add(0, getResources().getString(R.string.SOIL_TYPE_1));
        stringsSoilType.add(1, getResources().getString(R.string.SOIL_TYPE_2));
        stringsSoilType.add(2, getResources().getString(R.string.SOIL_TYPE_3));
        stringsSoilType.add(3, getResources().getString(R.string.SOIL_TYPE_4));
        stringsSoilType.add(4, getResources().getString(R.string.SOIL_TYPE_5));
        // A stored soil that equals one of the options is inserted again at index 0, giving six
        // entries; for example, a stored fourth option sits at index 0 and again at index 4. A
        // stored value that matches no option, or is null, leaves the list as it is.
        if (stringsSoilType.contains(stringTypeSoil)) {
            stringsSoilType.add(0, stringTypeSoil);

        }
        arrayAdapterTypeSoil = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringsSoilType) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // In the dropdown, row 0 is drawn grey and isEnabled makes it unselectable, but it
                // can still be the initial selection shown in the closed spinner.
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        arrayAdapterTypeSoil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSoilType.setAdapter(arrayAdapterTypeSoil);

    }

    private void loadFarmtypdata() {
        stringArrayListFarmType.add(0, "\u0938\u0947\u0902\u0926\u094d\u0930\u093f\u092f \u0936\u0947\u0924\u0940(Organic Farming)");
        stringArrayListFarmType.add(1, "\u0930\u0947\u0917\u0941\u0932\u0930 \u0936\u0947\u0924\u0940 (Conventional Farming)");
        stringArrayListFarmType.add(2, "\u0930\u0947\u0938\u093f\u0921\u0942 \u092b\u094d\u0930\u0940 \u0936\u0947\u0924\u0940 (Residue Free Farming)");
        // As with soil, a stored farm type that equals one of the three labels is placed again at
        // index 0, so the initial selection reports the stored value.
        if (stringArrayListFarmType.contains(stringfarmtype)) {
            stringArrayListFarmType.add(0, stringfarmtype);
        }

        arrayAdapterFarmingType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListFarmType) {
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

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        arrayAdapterFarmingType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListFarmType);
        arrayAdapterFarmingType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFarmType.setAdapter(arrayAdapterFarmingType);
    }

    /**
     * Fetches one page of crops for the plot's crop group through Retrofit, then rebuilds the crop
     * picker with the stored crop first and sets the listener that maps the chosen name back to a
     * crop id. With no connection or a failed call, no adapter is set, and stringCropId keeps its
     * stored value.
     */
    private void WebserviceCrop(final String stringUserID, String stringCropGroupId, final int intPageNo, int intLoadLimit, final String stringSearchText) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(PloteditActivity.this).isConnectionAvailable()) {
            // The previous crops are cleared before the call, so a failed call leaves no stale
            // entries for name matching.
            arraylistCrop.clear();
            Call<Crop> call = apiService.crops(stringUserID, stringCropGroupId, intPageNo, intLoadLimit, stringSearchText);
            call.enqueue(new retrofit2.Callback<Crop>() {
                @Override
                public void onResponse(Call<Crop> call, retrofit2.Response<Crop> response) {
                    // isSuccessful covers only the HTTP status; the server's own ResponseCode is
                    // checked separately below.
                    if (response.isSuccessful()) {
                        Crop crop = response.body();
                        String responseCode = crop.getResponseCode();
                        String responseMessage = crop.getResponseMessage();
                        if (responseCode.equalsIgnoreCase("0")) {
                            arraylistCrop.clear();
                            // The list is replaced by the one from the body rather than filled, so
                            // arraylistCrop holds exactly this page.
                            arraylistCrop = crop.getDatas();
                            stringArrayListCrop.clear();
                            stringArrayListCrop.clear();
                            // For server crops [A, B, C] and a stored crop B, A is appended ([A]),
                            // then B is inserted in front ([B, A]), then C is appended ([B, A,
                            // C]). For a stored crop D that is absent, the step below gives [D, A,
                            // B, C].
                            for (int i = 0; i < arraylistCrop.size(); i++) {
                                if ((arraylistCrop.get(i).getCropName()).equals(stringCrop)) {
                                    stringArrayListCrop.add(0, stringCrop);
                                } else {
                                    stringArrayListCrop.add(arraylistCrop.get(i).getCropName());
                                }
                            }
                            // A stored crop that is not on this page heads the list all the same,
                            // so the initial selection leaves the plot's crop id as it is.
                            if (!stringArrayListCrop.contains(stringCrop)) {
                                stringArrayListCrop.add(0, stringCrop);
                            }

                            arrayAdapterCrop = new ArrayAdapter<String>(PloteditActivity.this, android.R.layout.simple_spinner_item, stringArrayListCrop);
                            arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCrop.setAdapter(arrayAdapterCrop);
                            // Setting the adapter selects position 0, which fires this listener
                            // once without user input. A stored crop that no server crop names
                            // matches nothing, so stringCropId keeps the stored id.
                            spinnerCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (position >= 0) {
                                        // The displayed list is reordered, so match the crop by name
                                        String selectedCrop = stringArrayListCrop.get(position);
                                        // The first crop whose name matches wins, so duplicate
                                        // names resolve to the one earliest in server order.
                                        for (Crop.DATA data : arraylistCrop) {
                                            if (selectedCrop.equals(data.getCropName())) {
                                                stringCropId = "";
                                                stringCropId = data.getCropId();
                                                stringCrop = data.getCropName();
                                                break;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        } else {
                            // A non-zero code shows the server's own message, and the crop picker
                            // is left without an adapter.
                            Toast.makeText(PloteditActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PloteditActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Crop> call, Throwable t) {
                    // The throwable's toString text is shown as is.
                    Toast.makeText(PloteditActivity.this, "" + t, Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(PloteditActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int viewId = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so it gets the same flag reset as the
        // system back button.
        if (viewId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The PlotAdapter flag is reset to 0 before the default back handling finishes this
        // activity.
        PlotAdapter.plotadapterFlag = 0;
        super.onBackPressed();
    }
}
