/*
 * Builds and submits a form that registers a new farm plot: a plot name prefilled from a stored
 * counter, crop group and crop pickers, soil type, water sources, farming type, reference number,
 * total area and a location. The location comes from GPS, then from stored preferences, then from
 * fixed defaults. Choosing a crop group calls WebserviceCrop through Retrofit; its callback fills
 * the static crop list and posts message 0 to handlerApprovedStatus, which rebuilds the crop
 * spinner. On register, isValid checks the fields in order, getData copies the text fields, the
 * values are saved in shared preferences, and webserviceCallSubmit posts them as JSON with Volley.
 * A success code stores the returned ID and opens SelectConsultantFragment; any other code shows
 * the server message in a dialog.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.Consultant;
import com.melvoria.agrojay.bean.Crop;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropGroup;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.dashboard.notification.NewNotificationActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.multiSpinner.KeyPairBoolData;
import com.melvoria.agrojay.helper.multiSpinner.MultiSpinnerSearch;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Form state lives in fields that the spinner and multi-select listeners write and that isValid
 * and the register click read. Several members are static, so their values outlast a single
 * instance of the fragment.
 */
public class PlotRegestrationFragment extends Fragment {

    private SharedPreferenceManager sharedPreferenceManager;
    private AppCompatEditText editTextPlotName, editTextReferenceNo, editTextTotalArea;
    private AppCompatTextView textViewPlotIdMessage;
    private AppCompatButton buttonRegester;

    private AppCompatTextView textViewLatitude, textViewLongitude;

    /**
     * These lists back the spinner adapters. Each one keeps a placeholder label at index 0, so a
     * spinner position p maps to data index p - 1 in the matching source list.
     */
    private ArrayList<String> stringArrayListCropGroup = new ArrayList<>();
    private ArrayList<String> stringArrayListFarmType = new ArrayList<>();
    private ArrayList<String> stringArrayListCrop = new ArrayList<>();
    private ArrayList<String> stringArrayListConsultant = new ArrayList<>();

    /**
     * Shared by three places that must stay aligned: WebserviceCrop replaces it with the response
     * data, the handler builds the crop labels from it, and the crop spinner listener indexes into
     * it with position - 1.
     */
    public static List<Crop.DATA> arraylistCrop = new ArrayList<>();
    public static List<Consultant.DATA> arraylistConsultant = new ArrayList<>();

    String lattitude, longittude;

    private Validations validations;
    ImageView ivNotification;


    /**
     * Set only when GPSTracker reports that it can get a location; otherwise they keep their
     * previous static values.
     */
    public static double latitude;
    public static double longitude;
    private AppCompatSpinner spinnerCropGroup, spinnerCrop, spinnerTypeOfSoil;
    /**
     * Both stay null until the matching spinner listener has seen a real selection. isValid
     * rejects the placeholder selections before these values are sent.
     */
    private String stringCropGroupId, stringCropId;

    String stringLatitude, stringLongitude;
    ArrayAdapter<String> arrayAdapterCropgroup,arrayAdapterTypeSoil;
    ArrayAdapter<String> arrayAdapterCrop;
    ArrayAdapter<String> arrayAdapterFarmingType;
    ArrayAdapter<String> arrayAdapterConsultant;
    private ProgressDialog prog;
    /**
     * An array rather than a list: index 0 is the placeholder and indexes 1 to 6 are the soil
     * labels from resources.
     */
    String[] stringArrayListTypeSoil;

    /**
     * Set by the soil spinner listener to the label at the selected index, which includes the
     * placeholder at index 0.
     */
    public static String stringTypeSoil;
    public MultiSpinnerSearch searchSpinner;
    Spinner spinnerFarmtype;
    /**
     * The page number and page size passed to the crops request. The crop-group listener sets them
     * to 1 and 20 before each request.
     */
    private static int intValue = 1;
    private static int intLoadLimit = 10;
    /**
     * Holds the selected water-source labels joined with commas. It stays empty until the
     * multi-select callback has run, and isValid rejects it while it is empty.
     */
    private String stringSourceWater = "";
    private String stringPlotcount;
    private String stringUserID;
    private String stringReferenceNo;
    private String UserName, MobileNo;
    private String stringTotalArea;

    /**
     * Fixed values that are sent for the payment, price, note and service fields. Nothing in this
     * class changes them, so every registration posts "0", "Pending", "None" and the same fixed
     * dates.
     */
    private String stringTransactionId = "0";
    private String stringPaymentStatus = "Pending";
    private String stringAmount = "0";
    private String stringPlotPrice = "0";
    private String stringPaymentDate = "01/01/2018";
    private String stringServiceeEndDate = "01/01/2018";
    private String stringNote = "None";
    private String stringPlotName = "None";
    /**
     * Empty until a farming type other than the placeholder is picked; isValid rejects an empty
     * value.
     */
    private String stringfarmtype = "";

    /**
     * One more than the stored PLOT_REG_COUNT. It is set in onCreateView and read again by the
     * register click.
     */
    public int plotcount;
    /**
     * Posts the delayed task that hides the plot ID message. It is tied to the thread that creates
     * the fragment.
     */
    public Handler mHandler = new Handler();
    /**
     * Static flag that the register click sets to 1 before it sends the request.
     */
    public static int PlotRegistartion = 0;
    GPSTracker gps;
    /**
     * Static and recreated on every onCreateView. WebserviceCrop's success callback posts to it,
     * so the callback always reaches the handler of the most recently built view.
     */
    public static Handler handlerApprovedStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_plot_regestration, container, false);

        // The labels are resolved here, before the soil adapter is built. getActivity() must be
        // non-null, so the fragment must be attached.
        stringArrayListTypeSoil= new String[]{getActivity().getResources().getString(R.string.SELECT_SOIL),getActivity().getResources().getString(R.string.SOIL_TYPE_1),
                getActivity().getResources().getString(R.string.SOIL_TYPE_2),getActivity().getResources().getString(R.string.SOIL_TYPE_3),
                getActivity().getResources().getString(R.string.SOIL_TYPE_4),getActivity().getResources().getString(R.string.SOIL_TYPE_5),
                getActivity().getResources().getString(R.string.SOIL_TYPE_6)};

        // Resets a static flag on PlotAdapter each time this view is built.
        PlotAdapter.updateConsultantFlagg=0;
        // Must run before the code below: it creates sharedPreferenceManager and finds every view
        // that the rest of onCreateView uses.
        initialization(view);
        ivNotification = view.findViewById(R.id.ivNotification);
        // Tapping the notification icon opens NewNotificationActivity.
        ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), NewNotificationActivity.class);
                startActivity(intent);
            }
        });

        // Every preference access in this class follows the same pattern: connectDB, then the
        // reads or writes, then closeDB.
        sharedPreferenceManager.connectDB();
         stringUserID = sharedPreferenceManager.getString("USER_ID");
         UserName = sharedPreferenceManager.getString("FIRST_NAME");
         MobileNo = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringPlotcount = sharedPreferenceManager.getString("PLOT_REG_COUNT");
        sharedPreferenceManager.closeDB();

        // The first two characters of UserName are read only when it has at least two.
        if (UserName.length() > 1) {
            char CompanayCodeCara = UserName.charAt(0);
            String stringCompanayCodeCara = String.valueOf(CompanayCodeCara);
            char CompanayCodecaraOne = UserName.charAt(1);
            String stringCompanayCodecaraOne = String.valueOf(CompanayCodecaraOne);
        }

        if(MobileNo.length()>4) {
            String stringMobileNo = MobileNo.substring(MobileNo.length() - 4);
        }else{
            String stringMobileNo =  MobileNo;
        }
        Calendar C = Calendar.getInstance();
        Date todayDate = C.getTime();

        DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
        String dateString = dateFormat.format(todayDate);

        Date date = new Date();
        int hours = date.getHours();
        int minutes = date.getMinutes();

        // plotcount is the stored count plus one, so a stored "3" gives "PLOT 04". A stored
        // value that is not a number starts at 1. The result is written back to
        // PLOT_REG_COUNT on register.
        try {
            plotcount = Integer.parseInt(stringPlotcount.trim()) + 1;
        } catch (NumberFormatException e) {
            plotcount = 1;
        }
        // Counts below 10 get a leading zero, so 9 becomes "09", while 12 stays "12" and gives
        // "PLOT 12".
        stringPlotcount = plotcount < 10 ? "0" + String.valueOf(plotcount) : String.valueOf(plotcount);

        String combined = "PLOT " + stringPlotcount;
        // The prefilled name can still be edited. getData reads whatever text is left in the field
        // when register is pressed.
        editTextPlotName.setText(combined);

        DataSourceCropGroup dataSourceCropGroup = DataSourceCropGroup.getInstance(getActivity());

        // Starts from HomeFragment's static coordinates and saves them as LATITUDE and LONGITUDE.
        // When GPS gives nothing usable, the fallback below reads these same values back.
        stringLatitude = String.valueOf(HomeFragment.latitude);
        stringLongitude = String.valueOf(HomeFragment.longitude);

        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("LATITUDE", stringLatitude);
        sharedPreferenceManager.setString("LONGITUDE", stringLongitude);
        sharedPreferenceManager.closeDB();

        // Wires up the water-source multi-select and the plot-name touch handler before the
        // spinners are filled.
        spinnerSelect();
        clickListener(view);

        // The lists are instance fields, so clearing them keeps a rebuilt view from appending a
        // second copy of the groups and farm types.
        stringArrayListCropGroup.clear();
        stringArrayListFarmType.clear();


        stringArrayListCropGroup.add(0, getResources().getString(R.string.SELECT_CROP_GROUP_ID));

        // The labels follow the order of DashboardActivity.arraylistGroup, which the group
        // listener relies on when it maps position - 1 back into that list.
        for (CropGroup.DATA cropGroupData : DashboardActivity.arraylistGroup) {
            stringArrayListCropGroup.add(cropGroupData.Croptitile);
        }

        // Position 0 is disabled and shown grey in the dropdown. The user cannot pick the
        // placeholder from the list, but it is still the initial selection.
        arrayAdapterCropgroup = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCropGroup) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        arrayAdapterCropgroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCropGroup.setAdapter(arrayAdapterCropgroup);


        spinnerCropGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder offset is removed here, so position 3 maps to arraylistGroup
                // index 2. Position 0, which is reported when the spinner is first laid out, does
                // nothing. Each real selection requests the first crop page with limit 20 and the
                // search term "None".
                int slectionPosition = position - 1;
                if ((slectionPosition) >= 0) {
                    stringCropGroupId = "";
                    stringCropGroupId = DashboardActivity.arraylistGroup.get(slectionPosition).getCropGroupId();
                    intValue = 1;
                    intLoadLimit = 20;
                    WebserviceCrop(stringUserID, stringCropGroupId, intValue, intLoadLimit, "None");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        stringArrayListFarmType.add(0, getResources().getString(R.string.SELECT_FARMINGTYPE));

        // The farming types are fixed strings in code rather than resources, and index 0 holds the
        // placeholder added above.
        stringArrayListFarmType.add(1, "सेंद्रिय शेती(Organic Farming)");
        stringArrayListFarmType.add(2, "रेगुलर शेती (Conventional Farming)");
        stringArrayListFarmType.add(3, "रेसिडू फ्री शेती (Residue Free Farming)");

        arrayAdapterFarmingType = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListFarmType) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        arrayAdapterFarmingType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFarmtype.setAdapter(arrayAdapterFarmingType);


        spinnerFarmtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int slectionPosition = position - 1;
                if ((slectionPosition) >= 0) {
                    // Stores the display text of the selection, for example the whole label at
                    // position 2, which is then posted as FARM_TYPE.
                    stringfarmtype = spinnerFarmtype.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_ID));

        // The crop spinner starts with only the placeholder. No listener is attached until the
        // handler has loaded the crops.
        arrayAdapterCrop = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCrop);
        arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCrop.setAdapter(arrayAdapterCrop);


        // A GPS fix, when available, overrides the HomeFragment coordinates taken earlier.
        gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLatitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);

        }
        // Fall back to the stored location, then to fixed default coordinates
        if (stringLatitude.equals("0.0") || stringLongitude.equals("0.0") || stringLatitude.equals("") || stringLongitude.equals("") || stringLatitude.equals("null") || stringLongitude.equals("null")) {
            sharedPreferenceManager.connectDB();
            stringLatitude = sharedPreferenceManager.getString("LATITUDE");
            stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
            sharedPreferenceManager.closeDB();

            // Checked again after the read, because the stored values may be the same unusable
            // ones saved from HomeFragment above.
            if (stringLatitude.equals("0.0") || stringLongitude.equals("0.0") || stringLatitude.equals("") || stringLongitude.equals("") || stringLatitude.equals("null") || stringLongitude.equals("null")) {
                stringLatitude = "20.0092";
                stringLongitude = "73.7636";
            }

        }

        // Same placeholder rule as the other spinners: position 0 is disabled and shown grey.
        arrayAdapterTypeSoil = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListTypeSoil) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };


        arrayAdapterTypeSoil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTypeOfSoil.setAdapter(arrayAdapterTypeSoil);

        spinnerTypeOfSoil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is never negative, so every selection is stored, including the placeholder at
                // 0. isValid catches the placeholder through the spinner's selected item.
                if (i >= 0) {
                    stringTypeSoil = "";
                    stringTypeSoil = String.valueOf(stringArrayListTypeSoil[i]);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Rebuilds the crop spinner once the crop list has been loaded
        handlerApprovedStatus = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                stringArrayListCrop.clear();

                // Only message 0 rebuilds the list. The labels come from arraylistCrop, and then
                // the placeholder is inserted at index 0, so label position p maps to
                // arraylistCrop index p - 1.
                if (message.what == 0) {
                    stringArrayListCrop.clear();
                    for (Crop.DATA cropData : arraylistCrop) {
                        stringArrayListCrop.add(cropData.CropName);
                    }

                    try {
                        stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_ID));
                        // A new adapter is created on every load, and the field is pointed at it,
                        // so WebserviceCrop's later notifyDataSetChanged call reaches the adapter
                        // that is currently shown.
                        arrayAdapterCrop = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCrop);
                        arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCrop.setAdapter(arrayAdapterCrop);
                    } catch (Exception e) {
                        return Boolean.parseBoolean(null);
                    }

                    spinnerCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Removes the placeholder offset: position 1 selects the first crop in
                            // arraylistCrop. Position 0 leaves stringCropId as it was.
                            int slectionPosition = position - 1;
                            if ((slectionPosition) >= 0) {

                                stringCropId = "";
                                stringCropId = arraylistCrop.get(slectionPosition).getCropId();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }


                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });

        buttonRegester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coordinates are saved before validation, so they are stored even when
                // isValid fails.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LATITUDE", stringLatitude);
                sharedPreferenceManager.setString("LONGITUDE", stringLongitude);
                sharedPreferenceManager.closeDB();
                if (isValid()) {
                    // getData runs after isValid and overwrites stringReferenceNo with the raw
                    // text. An empty reference is therefore mapped back to "None" just below.
                    getData();

                    if(stringReferenceNo.equals(""))
                    {
                        stringReferenceNo = "None";
                    }
                    // Replaces the field with a new manager, so every later preference access,
                    // including the response callback, uses this instance.
                    sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                    sharedPreferenceManager.connectDB();
                    // "1" is a provisional plot ID; a successful response overwrites it with the
                    // server's ID.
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

                    SelectConsultantFragment selectConsultantFragment = new SelectConsultantFragment();
                  sharedPreferenceManager.connectDB();
                    // The stored count stays as it was: the consultant step counts the new plot.
                    sharedPreferenceManager.setString("PLOT_REG_COUNT", String.valueOf(plotcount - 1));
                    sharedPreferenceManager.closeDB();

                    // Both static flags are set before the request is sent, so they hold even if
                    // the request fails.
                    PlotRegestrationFragment.PlotRegistartion = 1;
                    PlotAdapter.plotadapterFlag= 0;
                    // The plot ID and the consultant ID are both sent as the fixed value "1".
                    webserviceCallSubmit("1", stringPlotName, stringUserID, stringCropId, stringCropGroupId,
                            stringLatitude, stringLongitude, stringTypeSoil, stringReferenceNo, stringSourceWater,
                            stringTotalArea, stringPlotPrice, stringTransactionId, stringPaymentStatus, stringAmount,
                            stringPaymentDate, stringServiceeEndDate, stringNote, "1",stringfarmtype);

                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes every pending post of the hide task, so it cannot touch the views after they are
        // destroyed.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroyView();
    }

    private void initialization(View view) {
        // Creates the preference manager and looks up the views from the inflated layout. It must
        // run before any field it sets is used.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        spinnerCropGroup = view.findViewById(R.id.spPlotRegistrationCropGroupid);
        spinnerCrop =  view.findViewById(R.id.spPlotRegistrationCropID);
        searchSpinner = view.findViewById(R.id.mspPlotRegistrationCinchan);
        spinnerFarmtype = view.findViewById(R.id.mspPlotRegistrationFARMType);
        spinnerTypeOfSoil =view.findViewById(R.id.spPlotRegistrationTypeSoil);
        editTextPlotName = view.findViewById(R.id.etPlotName);
        editTextReferenceNo = view.findViewById(R.id.etReferenceNo);
        editTextTotalArea = view.findViewById(R.id.eTotalArea);
        buttonRegester = view.findViewById(R.id.btPlotRegister);
        textViewPlotIdMessage = view.findViewById(R.id.tvPlotRegistrationPlotIdMessage);
        validations = new Validations();
    }


    private void getData() {
        // Copies the three text fields into the string fields that the register click stores and
        // sends.
        stringPlotName = editTextPlotName.getText().toString();
        stringReferenceNo = editTextReferenceNo.getText().toString();
        stringTotalArea = editTextTotalArea.getText().toString();
    }

    public void clickListener(final View view) {
        // Each touch event, such as down, move or up, shows the message and posts another delayed
        // run. Returning false lets the field still handle the touch normally.
        editTextPlotName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                textViewPlotIdMessage.setVisibility(View.VISIBLE);
                mHandler.postDelayed(mUpdateTimeTask, 10000);
                return false;
            }
        });
    }

    /**
     * Runs 10 seconds after a touch on the plot name. It rebuilds the crop-group label list from
     * DashboardActivity.arraylistGroup and hides the plot ID message again.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            stringArrayListCropGroup.clear();

            stringArrayListCropGroup.add(0, getResources().getString(R.string.SELECT_CROP_GROUP_ID));
            for (CropGroup.DATA cropGroupData : DashboardActivity.arraylistGroup) {
                stringArrayListCropGroup.add(cropGroupData.Croptitile);
            }
            textViewPlotIdMessage.setVisibility(View.GONE);

        }
    };

    private void spinnerSelect() {

        ArrayList<String> listArray = new ArrayList<>();
        listArray.add(getResources().getString(R.string.WATER_SOURCE_1));
        listArray.add(getResources().getString(R.string.WATER_SOURCE_2));
        listArray.add(getResources().getString(R.string.WATER_SOURCE_3));
        listArray.add(getResources().getString(R.string.WATER_SOURCE_4));
        listArray.add(getResources().getString(R.string.WATER_SOURCE_5));

        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        // Each water source gets ID i + 1, so the IDs run from 1 to 5, and every item starts
        // unselected.
        for (int i = 0; i < listArray.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(i + 1);
            h.setName(listArray.get(i));
            h.setSelected(false);
            listArray1.add(h);
        }


        searchSpinner.setItems(listArray1, "\n"+getResources().getString(R.string.SELECT_WATER_SOURCE), -1, new MultiSpinnerSearch.MultiSpinnerSearchListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                // The string is rebuilt from scratch on every callback. Selecting items 0 and 2
                // gives ",A,C", then ",A,C,", and the substring removes the outer commas to leave
                // "A,C". Any "null," segment is replaced by a space before that trim.
                stringSourceWater = "";
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                        stringSourceWater = stringSourceWater + "," + listArray.get(i);

                    }
                }
                stringSourceWater = stringSourceWater + ",";
                stringSourceWater = stringSourceWater.replace("null,", " ");
                if (stringSourceWater.length() > 1) {
                    stringSourceWater = stringSourceWater.substring(1, stringSourceWater.length() - 1);
                }

            }
        });
    }


    /**
     * Posts the plot as a JSON body. Each parameter is put under a fixed upper-case key, for
     * example stringAmmount under "AMMOUNT" and stringFarmType under "FARM_TYPE".
     */
    private void webserviceCallSubmit(final String stringPlotId, final String stringPlotName, final String stringUserId,
                                      final String stringCropId, final String stringCropGroupId, final String stringLatitude,
                                      final String stringLangititude, final String stringSoilType, final String stringReferenceName,
                                      final String stringSourceOfWater, final String stringTotalArea, final String stringPlotPrice,
                                      final String stringTransactionId, final String stringPaymentStatus, final String stringAmmount,
                                      final String stringPaymentDate, final String stringServiceEndDate, final String stringNote,
                                      final String stringConsultantId,final String stringFarmType) {
        // Without a connection, no request is built and only a toast is shown.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject observationJson = new JSONObject();
            try {
                observationJson.put("PLOT_ID", stringPlotId);
                observationJson.put("PLOT_NAME", stringPlotName);
                observationJson.put("USER_ID", stringUserId);
                observationJson.put("CROP_ID", stringCropId);
                observationJson.put("CROPGROUP_ID", stringCropGroupId);
                observationJson.put("LATITUDE", stringLatitude);
                observationJson.put("LONGITUDE", stringLangititude);
                observationJson.put("SOIL_TYPE", stringSoilType);
                observationJson.put("REFERANCE_NO", stringReferenceName);
                observationJson.put("SOURCE_OF_WATER", stringSourceOfWater);
                observationJson.put("TOTAL_AREA", stringTotalArea);
                observationJson.put("PLOT_PRICE", stringPlotPrice);
                observationJson.put("TRANSACTION_ID", stringTransactionId);
                observationJson.put("PAYMENT_STATUS", stringPaymentStatus);
                observationJson.put("AMMOUNT", stringAmmount);
                observationJson.put("PAYMENT_DATE", stringPaymentDate);
                observationJson.put("SERVICE_END_DATE", stringServiceEndDate);
                observationJson.put("NOTE", stringNote);
                observationJson.put("CONSULTANT_ID", stringConsultantId);
                observationJson.put("FARM_TYPE",stringFarmType);

            } catch (JSONException e)

            {
                // A JSONException is only printed. The request is still sent with whatever fields
                // were put before the failure.
                e.printStackTrace();
            }


            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,"https://api.example/api/PlotMaster",observationJson,
                    new Response.Listener<JSONObject>()

                    {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // The message and code are read before the code is checked. ID
                                // is read only on success.
                                String quizNameStatus = response.getString("ResponseMessage");
                                String QuizTimePuesename = response.getString("ResponseCode");
                                // Only the response code "0" counts as success. Any other code
                                // shows the server's ResponseMessage in a dialog.
                                if(QuizTimePuesename.equalsIgnoreCase("0"))
                                {
                                    String Plotid = response.getString("ID");
                                    sharedPreferenceManager.connectDB();
                                    // Overwrites the provisional "1" that the register click saved
                                    // under stringPlotId.
                                    sharedPreferenceManager.setString("stringPlotId", Plotid);
                                    sharedPreferenceManager.closeDB();


                                    Toast.makeText(getActivity(), getResources().getString(R.string.plot_created_successful), Toast.LENGTH_SHORT).show();

                                    SelectConsultantFragment selectConsultantFragment =new SelectConsultantFragment();
                                    FragmentManager fragmentManager = getFragmentManager();
                                   // Replaces the dashboard content with the consultant picker and
                                   // adds the transaction to the back stack, so pressing back
                                   // returns to this form.
                                   fragmentManager.beginTransaction().replace(R.id.content_Dashboard, selectConsultantFragment).addToBackStack(null).commit();

                                }   else
                                {
                                    AletdilogforPlotlimit(quizNameStatus);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    },

                    new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Runs on a network failure or an HTTP error status and shows a
                            // generic toast.
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }

                    });

            // The request is sent through the app-wide Volley queue that AppController holds.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
        }
    }

    private void AletdilogforPlotlimit(String quizNameStatus) {
        // The dialog shows the server's message and offers a chat shortcut. It is cancelable, and
        // the cancel image also closes it.
        final Dialog dailogClose = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dailogClose.setContentView(R.layout.consultant_confirmation);
        dailogClose.setCancelable(true);
        dailogClose.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        dailogClose.show();
        AppCompatTextView tv_plotilte = (AppCompatTextView) dailogClose.findViewById(R.id.tv_plotilte);
        AppCompatTextView tv_PlotTitle = (AppCompatTextView) dailogClose.findViewById(R.id.tv_plotLimitMessage);
        AppCompatImageView cancel_image = (AppCompatImageView) dailogClose.findViewById(R.id.cancel_image);
        AppCompatImageView imgWhatsAppImage = (AppCompatImageView) dailogClose.findViewById(R.id.img_whatsappimage);
        tv_plotilte.setVisibility(View.VISIBLE);
        imgWhatsAppImage.setVisibility(View.VISIBLE);
        // The message text comes straight from the server's ResponseMessage.
        tv_PlotTitle.setText(quizNameStatus);

        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogClose.dismiss();

            }
        });

        imgWhatsAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chat intent is started only when the package checked by
                // whatsappInstalledOrNot is installed. It carries a fixed number and preset text,
                // and the dialog closes after launch; otherwise a toast is shown and the dialog
                // stays open.
                if (whatsappInstalledOrNot("com.whatsapp")) {
                    String toNumber = "910000000000";
                    String test = "Hi";
                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    sendIntent.setData(Uri.parse("whatsapp://send?text=" + test + "&phone=" + toNumber));
                    startActivity(sendIntent);
                    dailogClose.dismiss();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.txt_whatsappNotinstal), Toast.LENGTH_SHORT).show();
                }
            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getActivity().getPackageManager();
                boolean app_installed = false;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that exception is what yields false.
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
    }

    private void WebServicePlotRegistration(final String stringPlotId, final String stringPlotName, final String stringUserId,
                                            final String stringCropId, final String stringCropGroupId, final String stringLatitude,
                                            final String stringLangititude, final String stringSoilType, final String stringReferenceName,
                                            final String stringSourceOfWater, final String stringTotalArea, final String stringPlotPrice,
                                            final String stringTransactionId, final String stringPaymentStatus, final String stringAmmount,
                                            final String stringPaymentDate, final String stringServiceEndDate, final String stringNote,
                                            final String stringConsultantId) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            prog = new ProgressDialog(getActivity());
            prog.setMessage("कृपया प्रतीक्षा करा...");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();
            Call<ServiceResponse> call = apiService.plotRegestration(stringPlotId, stringPlotName, stringUserId,
                    stringCropId, stringCropGroupId, stringLatitude, stringLangititude, stringSoilType, stringReferenceName,
                    stringSourceOfWater, stringTotalArea, stringPlotPrice, stringTransactionId, stringPaymentStatus, stringAmmount,
                    stringPaymentDate, stringServiceEndDate, stringNote, stringConsultantId);
            call.enqueue(new Callback<ServiceResponse>() {

                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                    ServiceResponse serviceResponse = response.body();
                    String quizNameStatus = serviceResponse.getResponseMessage();
                    String QuizTimePuesename = serviceResponse.getResponseCode();
                    if (QuizTimePuesename.equalsIgnoreCase("0")) {

                        Toast.makeText(getActivity(), "तुमचा प्लॉटची यशस्वीरित्या नोंदणी करण्यात आली आहे.", Toast.LENGTH_SHORT).show();
                        getFragmentManager().popBackStackImmediate();
                        prog.dismiss();

                    } else {
                        Toast.makeText(getActivity(), quizNameStatus, Toast.LENGTH_LONG).show();
                        prog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    prog.dismiss();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Plz Check Internet Connection", Toast.LENGTH_LONG).show();
            if (prog != null) {
                prog.dismiss();
            }
        }
    }

    /**
     * Loads one page of crops for a crop group. On success it replaces arraylistCrop and posts
     * message 0 to handlerApprovedStatus, which rebuilds the crop spinner.
     */
    private void WebserviceCrop(final String stringUserId, final String stringCigGroupId, final int intNumberPage,
                                final int intLoadLimit, final String stringSearch) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // Clears the crop data and labels before the call, so the spinner shows only the
            // placeholder while loading and stays that way if the call fails.
            arraylistCrop.clear();
            stringArrayListCrop.clear();
            stringArrayListCrop.add(getResources().getString(R.string.SELECT_CROP_ID));
            arrayAdapterCrop.notifyDataSetChanged();
            Call<Crop> call = apiService.crops(stringUserId, stringCigGroupId, intNumberPage, intLoadLimit, stringSearch);
            call.enqueue(new Callback<Crop>() {
                @Override
                public void onResponse(Call<Crop> call, retrofit2.Response<Crop> response) {
                    // A non-2xx HTTP status shows "Server error"; a 2xx status with a code other
                    // than "0" shows the server's own message.
                    if (response.isSuccessful()) {
                        Crop cropBeans = response.body();
                        String resonseCode = cropBeans.getResponseCode();
                        String responseMessage = cropBeans.getResponseMessage();
                        if (resonseCode.equalsIgnoreCase("0")) {
                            arraylistCrop.clear();
                            // The field now points to the list taken from the response body, and
                            // the handler reads that new list.
                            arraylistCrop = cropBeans.getDatas();
                            handlerApprovedStatus.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Crop> call, Throwable t) {
                    // Reached on network or conversion failures, and the throwable's text is shown
                    // in the toast.
                    Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The checks run in order and stop at the first failure, which focuses or toasts that field:
     * plot name, reference number, crop group, crop, soil, water source, farming type, then area.
     */
    public Boolean isValid() {
        if (validations.isBlank(editTextPlotName)) {
            editTextPlotName.requestFocus();
            editTextPlotName.setError(getResources().getString(R.string.ENETR_PLOT_NAME));
            return false;
        }
        // An empty reference, or the literal text "null", is accepted and becomes "None".
        if (!editTextReferenceNo.getText().toString().equals("null")&&!editTextReferenceNo.getText().toString().equals(""))
        {
            if (editTextReferenceNo.getText().toString().equals("null")||editTextReferenceNo.getText().toString().equals(""))
            {

            }else {

                // A non-empty reference must be at most 10 characters and must not start with 0 to
                // 6. For example, "9876543210" passes, while "5123" and "98765432101" are
                // rejected.
                if (editTextReferenceNo.length() > 10) {
                    editTextReferenceNo.setError(getResources().getString(R.string.write_correct_referance_number));
                    editTextReferenceNo.requestFocus();
                    return false;
                } else {

                    if (editTextReferenceNo.getText().toString().startsWith("0") ||
                            editTextReferenceNo.getText().toString().startsWith("1") ||
                            editTextReferenceNo.getText().toString().startsWith("2") ||
                            editTextReferenceNo.getText().toString().startsWith("3") ||
                            editTextReferenceNo.getText().toString().startsWith("4") ||
                            editTextReferenceNo.getText().toString().startsWith("5") ||
                            editTextReferenceNo.getText().toString().startsWith("6")) {
                        editTextReferenceNo.setError(getResources().getString(R.string.write_correct_referance_number));
                        editTextReferenceNo.requestFocus();
                        return false;
                    }
                    stringReferenceNo = editTextReferenceNo.getText().toString();

                }
            }
            }else{
            stringReferenceNo = "None";
        }
        // The spinners are checked by comparing the selected label with the placeholder string, so
        // these checks rely on the placeholder text staying at position 0.
        if (getResources().getString(R.string.SELECT_CROP_GROUP_ID).equals(spinnerCropGroup.getSelectedItem())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_VARIETY_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (getResources().getString(R.string.SELECT_CROP_ID).equals(spinnerCrop.getSelectedItem())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }


        if (getResources().getString(R.string.SELECT_SOIL).equals(spinnerTypeOfSoil.getSelectedItem())) {

            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_TYPESOIL), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Empty means the water-source callback has not stored any value yet.
        if (stringSourceWater.length() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SOURCEOFWATER_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }

        // stringfarmtype is set only for positions above 0, so it stays empty until a real farming
        // type is chosen.
        if (stringfarmtype.length() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.select_farmtype), Toast.LENGTH_SHORT).show();
            return false;
        }

       if(spinnerFarmtype.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select_farmtype))) {

           Toast.makeText(getActivity(), getResources().getString(R.string.select_farmtype), Toast.LENGTH_SHORT).show();
           return false;
       }
        // The area must not be blank according to Validations.isBlank.
        if (validations.isBlank(editTextTotalArea)) {
            editTextTotalArea.requestFocus();
            editTextTotalArea.setError(getResources().getString(R.string.ENETR_AREA));
            return false;
        }

        // Only the exact strings "0", "00" and "000" are rejected; any other text passes this
        // check.
        if (editTextTotalArea.getText().toString().equals("0") || editTextTotalArea.getText().toString().equals("00") || editTextTotalArea.getText().toString().equals("000")) {
            editTextTotalArea.requestFocus();
            editTextTotalArea.setError(getResources().getString(R.string.VALID_AREA));
            return false;
        }
        return true;
    }
}
