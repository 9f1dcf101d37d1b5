/*
 * Shows and submits a form through which a signed-in user registers as a consultant. onCreateView
 * reads the user's stored profile through SharedPreferenceManager and prefills the form. It fills
 * the district spinner from a local data source, loads talukas whenever a district is picked, and
 * starts two network loads that fill the consultant category and crop group spinners. Spinner
 * listeners and the farming-type multi-select keep the chosen ids in fields. The submit button
 * gathers the text fields, runs isValid, uploads a newly cropped photo if there is one, and posts
 * everything to the consultant endpoint. On success the returned record is written back to
 * preferences and another activity is started in place of the host.
 */
package com.melvoria.agrojay.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.ConsultantLogin;
import com.melvoria.agrojay.bean.Consultantbean;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.helper.multiSpinner.KeyPairBoolData;
import com.melvoria.agrojay.helper.multiSpinner.MultiSpinnerSearch;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Almost all state lives in package-private fields that listeners, network callbacks and the
 * submit runnable read and write. Which value a request carries therefore depends on which
 * callbacks have already run, not on the order of the lines in onCreateView.
 */
public class BecomeConsultantFragment extends Fragment {
    /**
     * Created in initialization and read only by isValid, so initialization must run before the
     * submit button can be pressed.
     */
    Validations validations;

    //===============String type ====================================
    public String stringFarmingType = "null";
    /**
     * Filled once from preferences in onCreateView. stringDistrictId and stringTalukaId also
     * decide the starting spinner positions. stringProfilePhoto is sent as PHOTO and is replaced
     * by the uploaded photo's id when a new crop is sent first.
     */
    String stringUserId = "", stringUserName = "", stringMobileNo = "", stringMobileNo1 = "", stringEmailId = "",
            stringAddress = "", stringProfilePhoto = "", stringTalukaId = "", stringDistrictId = "", stringIsConsultant = "", stringCPin = "";

    //===============AppCompatEditText type ============================================================
    AppCompatEditText editTextPin, editTextCompanyname;
    /**
     * Bound in initialization. getData copies their text into the stringEditable fields, while
     * isValid reads the widgets directly.
     */
    AppCompatEditText editTextConsultantName, editTextMobileNo, editTextMobileNo1, editTextEmailId, editTextEducation, editTextExperience,
            editTextAddress, editTextAboutconsultant, editTextFacebookLink, editTextWebsiteLink, editTextYoutubeLink, etBecomeConsultantAboutMeshortDescription;

    //===============AppCompatTextView type ============================================================
    AppCompatTextView textViewLongDesc_count, textViewShortDesc_count;
    //===============ArrayList type====================================
    private static List<String> stringArrayListCropGroup = new ArrayList<>();
    /**
     * Static, so the list is shared by every instance of this fragment and outlives a single view.
     * WebserviceCropGroup replaces it on each successful load. The crop group listener indexes it
     * with position - 1, so its order must match stringArrayListCropGroup without the hint.
     */
    private static List<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    /**
     * Holds the category hint at index 0 followed by the category names in the same order as
     * Category, which lets the category listener map a spinner position to an entry.
     */
    ArrayList<String> mStringArray = new ArrayList<>();

    //===============Int type ========================================
    private static int intValue, intLoadLimit;
    /**
     * Spinner indexes computed in spinnerData. They count the hint at index 0, so a value of 3
     * selects the third record of the backing list.
     */
    int intDistrictIdByPostion, talukaPosition, intTalukaIdIdByPostion;

    //===============Adapter type ========================================
    ArrayAdapter<String> arrayAdapterCropgroup;
    /**
     * Rebuilt whenever their data changes. arrayAdapterTaluka is replaced on each district pick,
     * and the taluka listener calls notifyDataSetChanged on whichever adapter is current.
     */
    ArrayAdapter<String> arrayAdapterDistrict, arrayAdapterTaluka;

    //===============variables type ========================================
    AppCompatButton buttonSubmit;
    RelativeLayout relativeLayoutProfile;

    /**
     * Each of these spinners shows a hint string at index 0. The listeners skip that index, and
     * isValid rejects a submit while the hint is still shown.
     */
    AppCompatSpinner spinnerDistrict, spinnerTaluka, spinnerCropGroup;
    /**
     * Multi-select for farming type. Its items are set in spinnerSelect, and its callback writes
     * stringFarmingType.
     */
    private MultiSpinnerSearch searchSpinner;
    CircleImageView circleImageViewProfile;
    /**
     * Created in initialization and again in the register callback. Every read or write below is
     * bracketed by connectDB and closeDB.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * District ids with the hint at index 0, used only to find the index of the stored district
     * id. The names shown come from stringArrayListDistrict.
     */
    ArrayList<SimDistrict> arrayListDistrictForPostion = new ArrayList<>();
    ArrayList<String> stringArrayListDistrictForPostion = new ArrayList<>();

    /**
     * Taluka ids of the stored district with the hint at index 0, used to find talukaPosition. The
     * district listener's empty-result case also reuses this list as a hint-only adapter.
     */
    ArrayList<SimTaluka> arrayListTalukaByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListTalukaByPosition = new ArrayList<>();

    //arrayList of Objects
    ArrayList<SimDistrict> arrayListDistrict = new ArrayList<>();
    /**
     * These lists back the district and taluka adapters. The record lists hold entries in adapter
     * order without the hint, so the listeners can index them with position - 1.
     */
    ArrayList<String> stringArrayListDistrict = new ArrayList<>();
    ArrayList<SimTaluka> arrayListTaluka = new ArrayList<>();
    ArrayList<String> stringArrayListTaluka = new ArrayList<>();
    /**
     * Tapping it starts the storage-permission check and then the image chooser.
     */
    RelativeLayout rl_takephoto;

    /**
     * Sent unchanged as CONSULTANT_ID on every submit.
     */
    String stringConsultantId = "1";
    //Reference Objects
    ArrayList<ConsultantLogin> arrayListConsultant = new ArrayList<>();
    //Strings
    String stringEditableName = "", stringEditableMobileNo = "",
            stringEditableMobileNo1 = "", stringEditableEmailId = "",
            stringEditableEducation = "", stringEditableExperience = "",
            stringEditableDistrictId = "", stringEditableTalukaId = "",
            stringEditableAddress = "", stringEditableCropGroupId = "",
            stringEditableAboutUs = "", stringEditableFacebookLink = "",
            stringEditableWebsiteLink = "", stringEditableYoutubeLink = "", stringEditablePin = "", stringEditableCompanyname = "", stringEditableshortDescription = "";
    /**
     * Reused as the loop variable while categories are parsed. A new object is created on each
     * pass, so every Category entry is distinct.
     */
    Consultantbean consultantbean;

    /**
     * CAT_Id stays null until the category listener sees a real item, and it is sent as CAT_ID.
     * ConsultantCat holds the chosen category text.
     */
    private String ConsultantCat = " ", CAT_Id;
    /**
     * Created in onCreateView before the category load clears and fills it in server order.
     */
    private ArrayList<Consultantbean> Category;
    AppCompatSpinner spinner_consultantCategory;
    //==================Camera Code===================================
    private MultipartBody.Part body;
    private RequestBody requestFile;
    /**
     * Passed by requestPermission and matched in onRequestPermissionsResult, which then opens the
     * chooser if both storage permissions were granted.
     */
    private int PERMISSION_REQUEST_CODE = 111;
    /**
     * Points at the cropped temp file once a crop succeeds. onResume shows it in the profile
     * circle.
     */
    public Uri uri = null;

    /**
     * The steps run in order. Views and the preference manager are bound first, the action bar is
     * styled, stored profile values are read and shown, the category and crop group loads are
     * started, and then the listeners are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*This is Become Consultant Fragment Which Help to Create Consultant*/
        View view = inflater.inflate(R.layout.fragment_become_consultant, container, false);

        // initialization and assigning values
        initialization(view);
        // Must exist before WebserviceGetConsultantcategory runs, because that method clears this
        // list.
        Category = new ArrayList<>();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getResources().getString(R.string.become_sallagar));
        ((DashboardActivity) getActivity()).getSupportActionBar().show();
        HomeFragment.flagHome = 0;

        // action bar implementation
        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Scales the back-arrow bitmap to 25 by 25 pixels and tints it black, for use as the
        // home-as-up indicator.
        Bitmap btmpOriginal = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Bitmap btmpReSized = Bitmap.createScaledBitmap(btmpOriginal, 25, 25, true);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), btmpReSized);
        DrawableCompat.setTint(drawable, Color.BLACK);
        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Rebuilds the current title as a SpannableString with one black span covering its whole
        // length, then sets it back so the title draws in black.
        SpannableString s1 = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s1.setSpan(new
                ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s1);

        spinner_consultantCategory = (AppCompatSpinner) view.findViewById(R.id.spinner_consultantCategory);
        searchSpinner=(MultiSpinnerSearch)view.findViewById(R.id.spBecomeConsultantFarmingType);
        // Opens the store before the reads below and closes it right after them. Every value read
        // here is kept in a field.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        stringMobileNo = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringEmailId = sharedPreferenceManager.getString("EMAIL");
        stringAddress = sharedPreferenceManager.getString("ADDRESS");
        stringProfilePhoto = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        stringDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        sharedPreferenceManager.closeDB();

        // Seeds the submitted ids with the stored ones, so a user who never touches the location
        // spinners still sends their saved district and taluka. The spinner listeners overwrite
        // these ids.
        stringEditableTalukaId = stringTalukaId;
        stringEditableDistrictId = stringDistrictId;

        // Asynchronous: the category spinner stays empty until the response arrives. The user id
        // is passed as the method's only argument.
        WebserviceGetConsultantcategory(stringUserId);
        editTextConsultantName.setText(stringUserName);
        editTextMobileNo.setText(stringMobileNo);
        // Leaves the field empty when the stored email is "None", "null" (in any case) or empty,
        // and shows it otherwise.
        if (!stringEmailId.equalsIgnoreCase("None") && !stringEmailId.equalsIgnoreCase("null") && !stringEmailId.equalsIgnoreCase(null) && !stringEmailId.equalsIgnoreCase("") && stringEmailId != null) {
            editTextEmailId.setText(stringEmailId);
        } else {
            editTextEmailId.setText("");
        }

        editTextAddress.setText(stringAddress);
        // The photo is loaded only when the stored value is neither empty nor the text "null".
        // Picasso shows the placeholder while the image loads.
        if (!stringProfilePhoto.equals("") && !stringProfilePhoto.equals(null) && !stringProfilePhoto.equals("null")) {
            try {
                Picasso.with(getActivity()).load(stringProfilePhoto).placeholder(R.drawable.crop_need).into(circleImageViewProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Needs the views from initialization and the stored ids read above, because it uses them
        // to compute the starting district and taluka positions.
        spinnerData();
        // Page 1 with a limit of 2000 is passed to the crop group request, and these values are
        // kept in static fields.
        intValue = 1;
        intLoadLimit = 2000;

        WebserviceCropGroup(intValue, intLoadLimit, stringUserId);
        clickListener();
        // Index 0 is the hint, so positions are shifted down by one before indexing Category. For
        // example, the item at spinner position 3 maps to Category entry 2. Picking the hint
        // leaves the previous CAT_Id and ConsultantCat in place.
        spinner_consultantCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                position = position - 1;
                if (position >= 0) {
                    CAT_Id = Category.get(position).C_CATEGORY_ID;
                    ConsultantCat = spinner_consultantCategory.getSelectedItem().toString();

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // About me character count
        editTextAboutconsultant.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows the current length of the long description after each edit. isValid separately
            // requires at least 512 characters.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String string = String.valueOf(editTextAboutconsultant.getText().toString().length());
                textViewLongDesc_count.setText(String.valueOf(string));
            }
        });

        // Short description character count
        etBecomeConsultantAboutMeshortDescription.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the short description's current length. isValid requires at least 160
            // characters for this field.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String string = String.valueOf(etBecomeConsultantAboutMeshortDescription.getText().toString().length());
                textViewShortDesc_count.setText(string);
            }
        });

        // Builds the farming-type choices. Until the user confirms a choice, stringFarmingType
        // keeps its initial "null" value, and isValid rejects that value.
        spinnerSelect();

        return view;
    }

    /**
     * Fills the multi-select with three fixed farming-type labels. Its callback joins the labels
     * of the selected items with commas into stringFarmingType, which is later sent as
     * CON_CATEGORY.
     */
    private void spinnerSelect() {
       final ArrayList<String> userlist = new ArrayList<>();
        userlist.add("सेंद्रिय शेती(Organic Farming)");
        userlist.add( " रेगुलर शेती (Conventional Farming)");
        userlist.add("रेसिडू फ्री शेती (Residue Free Farming)");

        List<KeyPairBoolData> listArray0 = new ArrayList<>();

        for (int i = 0; i < userlist.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            // Ids run from 1 to 3 in label order, and no item starts out selected.
            h.setId(i + 1);
            h.setName(userlist.get(i));
            h.setSelected(false);
            listArray0.add(h);
        }

        searchSpinner.setItems(listArray0, "\n" + getResources().getString(R.string.SELECT), -1, new MultiSpinnerSearch.MultiSpinnerSearchListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Rebuilt from scratch on every confirmation, so deselected labels drop out.
                stringFarmingType = "";
               for(int i = 0; i<items.size(); i++) {
                    if(items.get(i).isSelected()) {
                        Log.i("TAG", i+" : "+items.get(i).getId()+" : "+items.get(i).isSelected());
                        // Takes the label from userlist by the item's index, which relies on the
                        // callback's items being in the same order as userlist.
                        stringFarmingType = stringFarmingType  + ","+ userlist.get(i);
                    }
                }
               // Worked example: if items 0 and 2 are selected, the loop gives ",A,C" and this
               // line makes it ",A,C,". The substring below cuts the first and last characters and
               // leaves "A,C". With nothing selected, the string is just ",", whose length 1 sets
               // the "null" sentinel.
               stringFarmingType=stringFarmingType+",";
               // Turns any "null," into a space. None of the three labels above contain that text,
               // so here the string is left unchanged.
               stringFarmingType=stringFarmingType.replace("null,", " ");
                if(stringFarmingType.length()>1){
                    stringFarmingType = stringFarmingType.substring(1, stringFarmingType.length() - 1);
                } else {
                    stringFarmingType = "null";
                }

            }
        });
    }

    /**
     * Loads consultant categories with Volley and shows them in spinner_consultantCategory. When
     * there is no connection it only shows a toast, and the spinner keeps whatever it had before.
     */
    private void WebserviceGetConsultantcategory(String stringCategoryType) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Category.clear();
            mStringArray.clear();
            // The user id is appended unencoded as the USER_ID query parameter.
            String getApiUrl = "http://203.0.113.10:8022/api/GetConsultant?USER_ID=" + stringCategoryType;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getApiUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        // "0" is the success code. Any other code shows a generic toast and leaves
                        // Category and mStringArray cleared.
                        if (ResponseCode.equals("0")) {
                            JSONArray dataObject = response.getJSONArray("DATA");
                            for (int i = 0; i < dataObject.length(); i++) {
                                consultantbean = new Consultantbean();
                                JSONObject jsonObjectchild = dataObject.getJSONObject(i);
                                consultantbean.C_CATEGORY_ID = jsonObjectchild.getString("C_CATEGORY_ID");
                                consultantbean.C_CATEGORY_NAME = jsonObjectchild.getString("C_CATEGORY_NAME");
                                Category.add(consultantbean);
                            }
                            // The hint is inserted at index 0 before the names are added, so
                            // spinner position n maps to Category entry n - 1.
                            mStringArray.add(0,getResources().getString(R.string.select_consultant_cate));
                            for (Consultantbean consultantbean : Category) {
                                mStringArray.add(consultantbean.C_CATEGORY_NAME);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mStringArray);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_consultantCategory.setAdapter(adapter);
                        } else {
                            Toast.makeText(getActivity(), "error..", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A missing key or malformed DATA stops parsing here. Entries added before
                        // the failure stay in Category, but no adapter is set.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show the Volley error text and do not change the
                    // spinner.
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                }
            });
            // Queued through the app-wide Volley queue. The response listener runs later, after
            // onCreateView has returned.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads crop groups through Retrofit into the static arraylistGroup and shows their titles,
     * after a hint, in spinnerCropGroup.
     */
    private void WebserviceCropGroup(int intPageNumber, int intLoadLimit, String stringUserId) {
        RetroAPI apiService = RetroClient.getApiService();
        // Cleared before the connectivity check, so going offline leaves the list empty while the
        // spinner keeps its old adapter.
        arraylistGroup.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Call<CropGroup> call = apiService.getCropGroup(intPageNumber, intLoadLimit, stringUserId);
            call.enqueue(new Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, retrofit2.Response<CropGroup> response) {
                    // Only an HTTP success reaches the body. Any other status shows
                    // SOMETHING_WENT_WRONG.
                    if (response.isSuccessful()) {
                        CropGroup cropGroup = response.body();
                        String ResponseCode = cropGroup.getResponseCode();
                        String ResponseMessage = cropGroup.getResponseMessage();
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // The list object is replaced rather than refilled, so the crop group
                            // listener reads the body's list from this point on.
                            arraylistGroup = cropGroup.getDatas();
                            stringArrayListCropGroup.clear();
                            // The hint goes at index 0 so that a spinner position maps to
                            // arraylistGroup at position - 1.
                            stringArrayListCropGroup.add(0, getResources().getString(R.string.SELECT_CROP_GROUP_ID));
                            for (CropGroup.DATA datass1 : arraylistGroup) {
                                stringArrayListCropGroup.add(datass1.Croptitile);
                            }
                            // The anonymous adapter greys the hint row in the dropdown and reports
                            // it as disabled, so only real crop groups can be picked from the
                            // list.
                            arrayAdapterCropgroup = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCropGroup) {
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

                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            };
                            arrayAdapterCropgroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCropGroup.setAdapter(arrayAdapterCropgroup);
                        } else {
                            Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    // The failure text is appended to the message shown to the user.
                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG) + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the crop group, district and taluka spinners. The district and taluka starting
     * positions come from the stored ids, and picking a district reloads the talukas from the
     * local taluka source.
     */
    private void spinnerData() {
        spinnerCropGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shifted position indexes arraylistGroup. The hint, at shifted position -1,
                // leaves the previous id in place.
                position = position - 1;
                if (position >= 0) {
                    stringEditableCropGroupId = "";
                    stringEditableCropGroupId = arraylistGroup.get(position).getCropGroupId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // District spinner start with User district on Position
        stringArrayListDistrictForPostion.clear();
        // Builds a list of district ids with the hint at index 0, only so that indexOf can find
        // the stored district's spinner position. Worked example: if the stored id belongs to the
        // second record, indexOf returns 2.
        stringArrayListDistrictForPostion.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dataSourceDistrictForPosition = DataSourceDistrict.getInstance(getActivity());
        dataSourceDistrictForPosition.open();
        arrayListDistrictForPostion.clear();
        arrayListDistrictForPostion = dataSourceDistrictForPosition.getRecords();
        dataSourceDistrictForPosition.close();

        for (SimDistrict simdistrict : arrayListDistrictForPostion) {
            stringArrayListDistrictForPostion.add(simdistrict.getStringDISTRICT_ID());
        }
        // indexOf returns -1 when the stored id is not among the records.
        intDistrictIdByPostion = stringArrayListDistrictForPostion.indexOf(stringDistrictId);

        // Taluka spinner start with User taluka on Position
        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
        DataSourceTaluka dataSourceTalukaForPosition = DataSourceTaluka.getInstance(getActivity());
        dataSourceTalukaForPosition.open();
        arrayListTalukaByPosition.clear();
        // Uses the stored district id, not the edited one, so talukaPosition always refers to the
        // user's saved district.
        arrayListTalukaByPosition = dataSourceTalukaForPosition.getRecordsByID(stringDistrictId);
        dataSourceTalukaForPosition.close();

        for (SimTaluka simTaluka : arrayListTalukaByPosition) {
            stringArrayListTalukaByPosition.add(simTaluka.getTalukaId());
        }

        // Same scheme as the district index: a position counted after the hint within the stored
        // district's talukas.
        talukaPosition = stringArrayListTalukaByPosition.indexOf(stringTalukaId);
        spinnerDistrict.setSelection(intDistrictIdByPostion);
        spinnerTaluka.setSelection(talukaPosition);

        // District spinner
        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(getActivity());
        dataSourceDistrict.open();

        // The name list is rebuilt from a second getRecords call. The position computed above
        // holds only if both calls return the records in the same order.
        arrayListDistrict.clear();
        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        arrayListDistrict = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();
        for (SimDistrict simDistrict : arrayListDistrict) {
            stringArrayListDistrict.add(simDistrict.stringDISTRICT_NAME);
        }
        // The hint row is greyed and disabled in the dropdown, and every other row is drawn in
        // black.
        arrayAdapterDistrict = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner_design, stringArrayListDistrict) {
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

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    return false;
                } else {
                    return true;
                }
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(R.layout.custom_spinner_design);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();
        // The stored district's position is applied again after the adapter is attached.
        spinnerDistrict.setSelection(intDistrictIdByPostion);
        // On each real district pick, this listener records the district id and rebuilds the
        // taluka spinner from the local taluka source for that district.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shifted position indexes arrayListDistrict. For example, spinner position 1
                // gives the first district record.
                position = position - 1;
                if (position >= 0) {
                    stringEditableDistrictId = "";
                    stringEditableDistrictId = arrayListDistrict.get(position).getStringDISTRICT_ID();
                    // The taluka source is opened, queried for the chosen district and closed
                    // before the adapter is built.
                    DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(getActivity());
                    dataSourceTaluka.open();
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    arrayListTaluka = dataSourceTaluka.getRecordsByID(stringEditableDistrictId);
                    dataSourceTaluka.close();

                    // No talukas for the chosen district: the spinner gets an adapter holding only
                    // the hint. The shared by-position list is overwritten for this purpose.
                    if (arrayListTaluka.size() == 0) {
                        stringArrayListTalukaByPosition.clear();
                        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));
                        arrayAdapterTaluka = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_design, stringArrayListTalukaByPosition);
                        arrayAdapterTaluka.setDropDownViewResource(R.layout.custom_spinner_design);
                        spinnerTaluka.setAdapter(arrayAdapterTaluka);
                        // talukaPosition is reused only when the chosen district equals the stored
                        // district. Otherwise the hint at index 0 is shown and the user must
                        // choose again.
                        spinnerTaluka.setSelection(stringEditableDistrictId.equals(stringDistrictId) ? talukaPosition : 0);

                    } else {
                        for (SimTaluka simTaluka : arrayListTaluka) {
                            stringArrayListTaluka.add(simTaluka.TALUKANAME);
                        }
                        // Taluka names follow arrayListTaluka order after the hint, which the
                        // taluka listener relies on when it indexes with position - 1.
                        arrayAdapterTaluka = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListTaluka) {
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

                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerTaluka.setAdapter(arrayAdapterTaluka);
                        arrayAdapterTaluka.notifyDataSetChanged();
                        // Restores the saved taluka when the user returns to their stored
                        // district. Any other district starts at the hint.
                        spinnerTaluka.setSelection(stringEditableDistrictId.equals(stringDistrictId) ? talukaPosition : 0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the stored district's position when the spinner reports no
                // selection.
                spinnerDistrict.setSelection(intDistrictIdByPostion);
            }
        });

        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                position = position - 1;
                // Called on every selection, including the hint. arrayAdapterTaluka is assigned
                // only by the district listener, so that listener has to have run first.
                arrayAdapterTaluka.notifyDataSetChanged();
                if (position >= 0) {
                    stringEditableTalukaId = "";
                    // Indexes the taluka records most recently loaded by the district listener.
                    stringEditableTalukaId = arrayListTaluka.get(position).getTalukaId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the stored taluka position when nothing is selected.
                spinnerTaluka.setSelection(talukaPosition);
            }
        });
    }

    /**
     * Copies the current text of each field into the matching stringEditable field. The register
     * runnable reads these fields when it runs.
     */
    private void getData() {
        stringEditableName = editTextConsultantName.getText().toString();
        stringEditableMobileNo = editTextMobileNo.getText().toString();
        stringEditableMobileNo1 = editTextMobileNo1.getText().toString();
        stringEditableEmailId = editTextEmailId.getText().toString();
        stringEditableEducation = editTextEducation.getText().toString();
        stringEditableExperience = editTextExperience.getText().toString();
        stringEditableAddress = editTextAddress.getText().toString();
        stringEditableAboutUs = editTextAboutconsultant.getText().toString();
        stringEditableFacebookLink = editTextFacebookLink.getText().toString();
        stringEditableWebsiteLink = editTextWebsiteLink.getText().toString();
        stringEditableYoutubeLink = editTextYoutubeLink.getText().toString();
        stringEditablePin = editTextPin.getText().toString();
        stringEditableCompanyname = editTextCompanyname.getText().toString();
        stringEditableshortDescription = etBecomeConsultantAboutMeshortDescription.getText().toString();

    }

    /**
     * Wires the submit button and the photo picker. It also sets up the Croperino file name and
     * directory once per view creation.
     */
    private void clickListener() {

        buttonSubmit.setOnClickListener(v -> {
            //Called getData() function to get All data
            getData();
            // Validation function called
            if (isValid()) {
                // Captures the fields again after validation passes, so the request carries
                // exactly the text that was checked.
                getData();
                // The lambda reads the instance fields at the moment run() is called, not when it
                // is created. A photo id set by the upload callback below therefore reaches the
                // request.
                Runnable register = () -> webserviceRegisterAlreadyRegister(stringConsultantId, stringEditableName,
                        stringEditableMobileNo, stringEditableMobileNo1, stringEditableEmailId,
                        stringEditableAddress, stringEditableDistrictId, stringEditableTalukaId,
                        stringEditableCropGroupId, stringEditableAboutUs, stringEditableExperience,
                        stringEditableEducation, stringProfilePhoto, stringEditableYoutubeLink, stringEditableFacebookLink,
                        stringEditableWebsiteLink, stringEditablePin, stringUserId, CAT_Id, stringEditableCompanyname,
                        stringFarmingType, stringEditableshortDescription);
                // No cropped photo is pending, so the consultant is registered at once with the
                // stored profile photo value.
                if (requestFile == null) {
                    register.run();
                    return;
                }
                // A newly cropped photo is uploaded first, as the profile screen does, and its stored address is sent
                RetroClient.getApiService().editProfile(stringUserId, body).enqueue(new Callback<ServiceResponse>() {
                    @Override
                    public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                        // The upload counts as done only on an HTTP success whose response code is
                        // "0". Any other result shows an error and the consultant is not
                        // registered.
                        if (response.isSuccessful() && response.body().getResponseCode().equalsIgnoreCase("0")) {
                            stringProfilePhoto = response.body().getID();
                            register.run();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceResponse> call, Throwable t) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        //====================================Camera Code===============================================
        // Set up configuration for croperino
        new CroperinoConfig("PROFILE_PHOTO_" + stringUserId + System.currentTimeMillis() + ".jpg", "/MikeLau/Pictures",
                "/sdcard/MikeLau/Pictures");
        // The Croperino file name combines the user id with the current time in milliseconds, so
        // each view creation gets a different file name.
        CroperinoFileUtil.setupDirectory(getActivity());

        // button for gallery
        rl_takephoto.setOnClickListener(v -> {

            // Every step of this handler sits inside the API level 23 check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkAccesReadExternalStorage()) {
                    // With read permission already granted, the chooser opens only if Croperino's
                    // own storage check also passes.
                    if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                        prepareChooser();
                    }
                } else {
                    // Asks for both read and write storage access under PERMISSION_REQUEST_CODE.
                    // onRequestPermissionsResult opens the chooser when both are granted.
                    requestPermission();
                }
            }
        });
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Checks only read access. Write access is requested alongside it but is not tested here.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts Croperino's image selection on the host activity.
     */
    public void prepareChooser() {
        Croperino.selectImage(getActivity());
    }

    /**
     * Rebuilds the multipart part named "image" from the latest uri and requestFile, and shows the
     * cropped image. Null or unreadable state in these steps raises exceptions that are caught and
     * printed rather than ending the screen.
     */
    @Override
    public void onResume() {
        // Show the cropped image, if any
        super.onResume();
        try {
            // The part's file name is the uri's string form, and the "" prefix turns a null uri
            // into the text "null".
            body = MultipartBody.Part.createFormData("image", "" + uri, requestFile);
            circleImageViewProfile.setImageURI(uri);
            MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

        } catch (IOException e) {
            e.printStackTrace();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the three results of the photo flow: camera, gallery and crop. The first two both
     * start cropping of Croperino's temp file, and only a successful crop sets uri and
     * requestFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // image taken with the camera
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Run cropping activity
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), getActivity(),
                            true, 1, 1, 0, 0);
                }
                break;

            // image picked from the gallery
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Copies the gallery pick into Croperino's temp file before cropping, so the
                    // camera and gallery paths both crop the same file.
                    CroperinoFileUtil.newGalleryFile(intent, getActivity());
                    // Run Crop Image Activity
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), getActivity(), true, 1, 1, 0, 0);
                }
                break;

            // cropped image
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    // Wraps the cropped temp file as the request body. Its presence is what makes
                    // the submit button upload a photo before registering.
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());
                }
                break;
        }
    }

    /**
     * Called only from onRequestPermissionsResult, after the camera permission is granted under
     * request code 2.
     */
    private void prepareCamera() {
        Croperino.prepareCamera(getActivity());
    }

    /**
     * Three request codes are handled. PERMISSION_REQUEST_CODE opens the chooser when both storage
     * permissions are granted, 2 opens the camera on a camera grant, and 1 opens the chooser when
     * read and write are both granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires at least two results, with the first two granted, in the order
        // requestPermission asked for them.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                prepareChooser();
            }
        }
        // 2: camera permission request
        if (requestCode == 2) {
            // The permissions and grantResults arrays are walked together, and the camera opens
            // once for each granted camera entry.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.CAMERA) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    prepareCamera();
                }
            }
        // 1: storage permission request
        } else if (requestCode == 1) {
            // Both flags start false, and each is set only by a matching granted entry, so a
            // missing entry counts as denied.
            boolean isReadExternalStoragePermitted = false;
            boolean isWriteExternalStoragePermitted = false;

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    isReadExternalStoragePermitted = true;
                }
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    isWriteExternalStoragePermitted = true;
                }
            }
            if (isReadExternalStoragePermitted && isWriteExternalStoragePermitted) {
                prepareChooser();
            }
        }
    }

    /**
     * Posts the consultant form as JSON. Code "0" stores the returned record and opens the
     * consultant dashboard. Code "2" marks the user as a consultant with the entered PIN and
     * returns to the dashboard. Any other code shows the server message.
     */
    private void webserviceRegisterAlreadyRegister(String consultantId, String cName, String cMob, String cMob1, String cEmail, String cAddress,
                                                   String districtId, String talukaId, String cropGroupId, String cDetails, String experiance, String education,
                                                   String photo, String youtubeLink, String fbLink, String websiteLink, String cPin, String userId,
                                                   String catid, String companyname, String consultantCat, String shortdesc) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // org.json's put drops a key whose value is null, so a null argument, such as CAT_Id
            // before any category pick, is left out of the body.
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("CONSULTANT_ID", consultantId);
                jsonRequest.put("C_NAME", cName);
                jsonRequest.put("C_MOB", cMob);
                jsonRequest.put("C_MOB1", cMob1);
                jsonRequest.put("C_EMAIL", cEmail);
                jsonRequest.put("C_ADDRESS", cAddress);
                jsonRequest.put("DISTRICT_ID", districtId);
                jsonRequest.put("TALUKA_ID", talukaId);
                jsonRequest.put("CROPGROUP_ID", cropGroupId);
                jsonRequest.put("C_DETAILS", cDetails);
                jsonRequest.put("C_EXPERIANCE", experiance);
                jsonRequest.put("EDUCATION", education);
                jsonRequest.put("PHOTO", photo);
                jsonRequest.put("YOUTUBE_LINK", youtubeLink);
                jsonRequest.put("FB_LINK", fbLink);
                jsonRequest.put("WEBSITE_LINK", websiteLink);
                jsonRequest.put("C_PIN", cPin);
                jsonRequest.put("USER_ID", userId);
                jsonRequest.put("CAT_ID", catid);
                jsonRequest.put("C_COMPANYNAME", companyname);
                jsonRequest.put("SHORT_DESC", shortdesc);
                jsonRequest.put("CON_CATEGORY", consultantCat);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A Volley JSON POST with jsonRequest as the body. The response is handled on the main
            // thread through the listener below.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.consultant-service.example/api/Consultant",
                    jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseMessage = response.getString("ResponseMessage");
                       String ResponseCode = response.getString("ResponseCode");
                        // Only the first DATA entry is read, and it is added to
                        // arrayListConsultant before it is read back at index 0.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray dataObject = response.getJSONArray("DATA");
                            arrayListConsultant.add(parseObjectLogin(dataObject.getJSONObject(0)));
                            String consultantId = arrayListConsultant.get(0).getConsultantId();
                            String C_Name = arrayListConsultant.get(0).getcName();
                            String C_Mob = arrayListConsultant.get(0).getcMob();
                            String C_MObile = arrayListConsultant.get(0).getcMob1();
                            String C_Email = arrayListConsultant.get(0).getcEmail();
                            String C_Address = arrayListConsultant.get(0).getcAddress();
                            String C_DistrictId = arrayListConsultant.get(0).getDistrictId();
                            String C_TalukaId = arrayListConsultant.get(0).getTalukaId();
                            String C_CropGroupId = arrayListConsultant.get(0).getCropGroupId();
                            String C_Status = arrayListConsultant.get(0).getStatus();
                            String C_RegDate = arrayListConsultant.get(0).getRegDate();
                            String C_Details = arrayListConsultant.get(0).getcDetails();
                            String C_Experiance = arrayListConsultant.get(0).getcExperience();
                            String C_Education = arrayListConsultant.get(0).getEducation();
                            String C_Photo = arrayListConsultant.get(0).getPhoto();
                            String C_YoutubeLink = arrayListConsultant.get(0).getYoutubeLink();
                            String C_FB_Link = arrayListConsultant.get(0).getFbLink();
                            String C_WebsiteLink = arrayListConsultant.get(0).getWebsiteLink();
                            String companyname = arrayListConsultant.get(0).getCompanyName();
                            String c_pin = arrayListConsultant.get(0).getConsultantPin();
                            String farmingType = arrayListConsultant.get(0).getFarmingType();
                            String shortDescription = arrayListConsultant.get(0).getShortDescription();

                            // A fresh preference manager is opened, and every returned field is
                            // saved under its key with IS_CONSULTANT set to "Yes". FIRST_NAME,
                            // DISTRICT_ID and TALUKA_ID overwrite the user's own values.
                            sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("IS_CONSULTANT", "Yes");
                            sharedPreferenceManager.setString("C_PIN", c_pin);
                            sharedPreferenceManager.setString("CONSULTANT_ID", consultantId);
                            sharedPreferenceManager.setString("FIRST_NAME", C_Name);
                            sharedPreferenceManager.setString("C_MOB", C_Mob);
                            sharedPreferenceManager.setString("C_MOB1", C_MObile);
                            sharedPreferenceManager.setString("C_EMAIL", C_Email);
                            sharedPreferenceManager.setString("C_ADDRESS", C_Address);
                            sharedPreferenceManager.setString("DISTRICT_ID", C_DistrictId);
                            sharedPreferenceManager.setString("TALUKA_ID", C_TalukaId);
                            sharedPreferenceManager.setString("C_CROPGROUP_ID", C_CropGroupId);
                            sharedPreferenceManager.setString("C_STATUS", C_Status);
                            sharedPreferenceManager.setString("C_REG_DATE", C_RegDate);
                            sharedPreferenceManager.setString("C_DETAILS", C_Details);
                            sharedPreferenceManager.setString("C_EXPERIANCE", C_Experiance);
                            sharedPreferenceManager.setString("EDUCATION", C_Education);
                            sharedPreferenceManager.setString("PROFILE_PHOTO", C_Photo);
                            sharedPreferenceManager.setString("YOUTUBE_LINK", C_YoutubeLink);
                            sharedPreferenceManager.setString("FB_LINK", C_FB_Link);
                            sharedPreferenceManager.setString("WEBSITE_LINK", C_WebsiteLink);
                            sharedPreferenceManager.setString("C_COMPANYNAME", companyname);
                            sharedPreferenceManager.setString("FARMTYPE", farmingType);
                            sharedPreferenceManager.setString("SHORTDESC", shortDescription);
                            sharedPreferenceManager.closeDB();
                            // The consultant dashboard is started and the host activity is
                            // finished, so Back does not return to this form.
                            Intent intent = new Intent(getActivity(), ConsultantDashboardActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (ResponseCode.equalsIgnoreCase("2")) {
                            // Code "2" keeps only the consultant flag and the PIN the user typed,
                            // because no DATA record is read on this path.
                            sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("IS_CONSULTANT", "Yes");
                            sharedPreferenceManager.setString("C_PIN", cPin);
                            sharedPreferenceManager.closeDB();
                            Intent intent = new Intent(getActivity(), DashboardActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_LONG).show();
                        } else {
                            // Any other code leaves preferences unchanged and shows the server
                            // message.
                            Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            // Queued through the standard AppController queue. The category load uses
            // addToRequestQueueMax instead.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the record's fields one key at a time. getString throws on a missing key, so parsing
     * stops at that key: earlier fields are kept, later ones keep their defaults, and the partly
     * filled object is still returned.
     */
    public ConsultantLogin parseObjectLogin(JSONObject jsonObject) {
        ConsultantLogin consultantLogin = new ConsultantLogin();

        try {
            consultantLogin.consultantId = jsonObject.getString("CONSULTANT_ID");
            consultantLogin.cName = jsonObject.getString("C_NAME");
            consultantLogin.cMob = jsonObject.getString("C_MOB");
            consultantLogin.cMob1 = jsonObject.getString("C_MOB1");
            consultantLogin.cEmail = jsonObject.getString("C_EMAIL");
            consultantLogin.cAddress = jsonObject.getString("C_ADDRESS");
            consultantLogin.districtId = jsonObject.getString("DISTRICT_ID");
            consultantLogin.talukaId = jsonObject.getString("TALUKA_ID");
            consultantLogin.cropGroupId = jsonObject.getString("CROPGROUP_ID");
            consultantLogin.status = jsonObject.getString("STATUS");
            consultantLogin.regDate = jsonObject.getString("REG_DATE");
            consultantLogin.cDetails = jsonObject.getString("C_DETAILS");
            consultantLogin.cExperience = jsonObject.getString("C_EXPERIANCE");
            consultantLogin.education = jsonObject.getString("EDUCATION");
            consultantLogin.photo = jsonObject.getString("PHOTO");
            consultantLogin.youtubeLink = jsonObject.getString("YOUTUBE_LINK");
            consultantLogin.fbLink = jsonObject.getString("FB_LINK");
            consultantLogin.websiteLink = jsonObject.getString("WEBSITE_LINK");
            consultantLogin.userId = jsonObject.getString("USER_ID");
            consultantLogin.consultantPin = jsonObject.getString("CONSULTANT_PIN");
            consultantLogin.companyName = jsonObject.getString("C_COMPANYNAME");
            // The CON_CATEGORY value, which the form fills with the joined farming types, is
            // stored as FarmingType and later saved under FARMTYPE.
            consultantLogin.FarmingType = jsonObject.getString("CON_CATEGORY");
            consultantLogin.ShortDescription = jsonObject.getString("SHORT_DESC");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return consultantLogin;

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. That field gets an error
     * and focus, or a toast is shown for spinners, and the method returns false. It returns true
     * only if every check passes.
     */
    private boolean isValid() {
        boolean valid = true;
        // The three link checks are computed up front, but each one matters only when its field is
        // not blank, because the link fields are optional.
        boolean checkingWebsitelink = Patterns.WEB_URL.matcher(editTextWebsiteLink.getText().toString()).matches();
        boolean checkingYoutubeLink = Patterns.WEB_URL.matcher(editTextYoutubeLink.getText().toString()).matches();
        boolean checkingFacebookLink = Patterns.WEB_URL.matcher(editTextFacebookLink.getText().toString()).matches();

        if (validations.isBlank(editTextConsultantName)) {
            // Name Validation
            editTextConsultantName.setError(getResources().getString(R.string.ENETR_CONSULTANT_NAME));
            editTextConsultantName.requestFocus();
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextMobileNo)) {
            // Mobile No Null Validation
            editTextMobileNo.setError(getResources().getString(R.string.ENETR_MOBILE));
            editTextMobileNo.requestFocus();
            valid = false;
            return valid;
        } else if (editTextMobileNo.getText().toString().startsWith("0") || editTextMobileNo.getText().toString().startsWith("1")
                || editTextMobileNo.getText().toString().startsWith("2") || editTextMobileNo.getText().toString().startsWith("3")
                || editTextMobileNo.getText().toString().startsWith("4") || editTextMobileNo.getText().toString().startsWith("5")
                || editTextMobileNo.getText().toString().startsWith("6")) {
            // Mobile No Starting Validation
            editTextMobileNo.requestFocus();
            // Reached when the mobile number starts with a digit from 0 to 6. For example,
            // 6123456789 stops here, while 9876543210 goes on to isValidPhone.
            editTextMobileNo.setError(getResources().getString(R.string.MOBILE_VALID));
            valid = false;
            return valid;
        } else if (!validations.isValidPhone(editTextMobileNo)) {
            editTextMobileNo.setError(getResources().getString(R.string.MOBILE_VALID));
            editTextMobileNo.requestFocus();
            valid = false;
            return valid;
        } else if (!(validations.isValidPhone(editTextMobileNo1)) && !(validations.isBlank(editTextMobileNo1))) {
            // Alternate Mobile No Validation
            editTextMobileNo1.setError(getResources().getString(R.string.ALT_MOBILE_VALID));
            editTextMobileNo1.requestFocus();
            valid = false;
            return valid;
        } else if (editTextMobileNo1.getText().toString().startsWith("0") || editTextMobileNo1.getText().toString().startsWith("1")
                || editTextMobileNo1.getText().toString().startsWith("2") || editTextMobileNo1.getText().toString().startsWith("3")
                || editTextMobileNo1.getText().toString().startsWith("4") || editTextMobileNo1.getText().toString().startsWith("5")
                || editTextMobileNo1.getText().toString().startsWith("6")) {
            // Alternate Mobile No Starting Validation
            editTextMobileNo1.requestFocus();
            // An empty alternate number passes both of its checks: it is blank, and empty text
            // starts with no digit.
            editTextMobileNo1.setError(getResources().getString(R.string.MOBILE_VALID));
            valid = false;
            return valid;
        } else if (!validations.isValidEmail(editTextEmailId) && !validations.isBlank(editTextEmailId)) {
            // Email Validation
            editTextEmailId.requestFocus();
            // The email is optional, and only a non-blank value has to pass isValidEmail.
            editTextEmailId.setError(getResources().getString(R.string.ENETR_EMAIL_ID));
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextEducation)) {
            // EDUCATION  Validation
            editTextEducation.setError(getResources().getString(R.string.ENETR_EDUCATION));
            editTextEducation.requestFocus();
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextExperience)) {
            // Experience  Validation
            editTextExperience.setError(getResources().getString(R.string.ENETR_EXPERIENCE));
            editTextExperience.requestFocus();
            valid = false;
            return valid;
        } else if (!validations.isValidDecimalNumber(editTextExperience)) {
            // Experience  Validation
            editTextExperience.setError(getResources().getString(R.string.ENETR_EXPERIENCE));
            // A non-blank experience must also be a decimal number, and both failures show the
            // same message.
            editTextExperience.requestFocus();
            valid = false;
            return valid;
        } else if (spinner_consultantCategory.getSelectedItem() == null || spinner_consultantCategory.getSelectedItem().toString().trim().equalsIgnoreCase(getResources().getString(R.string.select_consultant_cate))) {
            // The selected text is compared with the category hint after trimming. A null
            // selection, as before the category load finishes, also fails.
            Toast.makeText(getActivity(), getResources().getString(R.string.please_select_consultant_cate), Toast.LENGTH_SHORT).show();
            valid = false;
            return valid;
        }  else if (stringFarmingType.equals("null")) {
            // Farming type Validation
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_FARMINGTYPE), Toast.LENGTH_SHORT).show();
            // "null" is the sentinel set when no farming type is confirmed. It is also the
            // starting value, so the user must confirm at least one choice.
            valid = false;
            return valid;
        }  else if (getResources().getString(R.string.SELECT_DISTRICT).equals(spinnerDistrict.getSelectedItem())) {
            // District  Validation
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_DISTRICT_MESSAGE), Toast.LENGTH_SHORT).show();
            // The district and taluka checks compare the selected text with the hint strings, so a
            // spinner still showing its hint blocks the submit.
            valid = false;
            return valid;
        } else if (getResources().getString(R.string.SELECT_TALUKA).equals(spinnerTaluka.getSelectedItem())) {
            // Taluka Validation
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_TALUKA), Toast.LENGTH_SHORT).show();
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextAddress)) {
            // Address Validation
            editTextAddress.setError(getResources().getString(R.string.ENETR_ADDRESS));
            editTextAddress.requestFocus();
            valid = false;
            return valid;
        } else if (getResources().getString(R.string.SELECT_CROP_GROUP_ID).equals(spinnerCropGroup.getSelectedItem())) {
            // Crop group Validation
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_GROUP_ID), Toast.LENGTH_SHORT).show();
            // The same hint comparison is used for crop groups. A crop group spinner with no
            // adapter yet returns a null selection, which does not match the hint.
            valid = false;
            return valid;
        } else if (validations.isBlank(etBecomeConsultantAboutMeshortDescription)) {
            // Short description Validation
            etBecomeConsultantAboutMeshortDescription.setError(getResources().getString(R.string.write_shortdesc_yourself));
            etBecomeConsultantAboutMeshortDescription.requestFocus();
            valid = false;
            return valid;
        } else if (etBecomeConsultantAboutMeshortDescription.length()==0) {
            // Short description Validation
            etBecomeConsultantAboutMeshortDescription.setError(getResources().getString(R.string.write_shortdesc_yourself));
            etBecomeConsultantAboutMeshortDescription.requestFocus();
            valid = false;
            return valid;
        } else if (etBecomeConsultantAboutMeshortDescription.length()<160) {
            // Short description Validation
            etBecomeConsultantAboutMeshortDescription.setError(getResources().getString(R.string.write_shortdesc_yourself_inminimum));
            // The short description needs at least 160 characters, so a 159-character text is
            // rejected here.
            etBecomeConsultantAboutMeshortDescription.requestFocus();
            valid = false;
            return valid;
        }
        else if (editTextAboutconsultant.length()==0) {
            // About Us Validation
            editTextAboutconsultant.setError(getResources().getString(R.string.write_info_yourself));
            editTextAboutconsultant.requestFocus();
            valid = false;
            return valid;
        }
        else if (editTextAboutconsultant.length()<512)
        {
            // About Us Validation
            editTextAboutconsultant.setError(getResources().getString(R.string.write_info_yourself_inmorelatter));
            // The long description needs at least 512 characters.
            editTextAboutconsultant.requestFocus();
            valid = false;
            return valid;
        }
else if (validations.isBlank(editTextAboutconsultant)) {
            // About Us Validation
            editTextAboutconsultant.setError(getResources().getString(R.string.ENETR_ABOUT_US));
            editTextAboutconsultant.requestFocus();
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextCompanyname)) {
            // Company name Validation
            editTextCompanyname.setError(getResources().getString(R.string.COMAPANY_NAME));
            // The company name must not be blank.
            editTextCompanyname.requestFocus();
            valid = false;
            return valid;
        } else if (!validations.isBlank(editTextFacebookLink) && !checkingFacebookLink) {
            // Facebook Link
            editTextFacebookLink.setError(getResources().getString(R.string.ENETR_VALID_FACEBOOK_LINK));
            editTextFacebookLink.requestFocus();
            valid = false;
            // Each link is rejected only when it is non-blank and does not match Patterns.WEB_URL.
            return valid;
        } else if (!validations.isBlank(editTextYoutubeLink) && !checkingYoutubeLink) {
            // Youtube link
            editTextYoutubeLink.setError(getResources().getString(R.string.ENETR_VALID_YOUTUBE_LINK));
            editTextYoutubeLink.requestFocus();
            valid = false;
            return valid;
        } else if (!validations.isBlank(editTextWebsiteLink) && !checkingWebsitelink) {
            // Website Link
            editTextWebsiteLink.setError(getResources().getString(R.string.ENETR_VALID_WEBSITE_LINK));
            editTextWebsiteLink.requestFocus();
            valid = false;
            return valid;
        } else if (validations.isBlank(editTextPin)) {
            // Consultant Pin
            editTextPin.setError(getResources().getString(R.string.ENETR_CONSULTANT_PIN));
            // The PIN is required. The next check also needs at least 6 characters, so a
            // 5-character PIN fails there.
            editTextPin.requestFocus();
            valid = false;
            return valid;
        } else if (editTextPin.length() < 6) {
            // Consultant Pin
            editTextPin.setError(getResources().getString(R.string.ENETR_CONSULTANT_PIN));
            editTextPin.requestFocus();
            valid = false;
            return valid;
        }
        // Reached only when no earlier branch returned, so valid is still true here.
        return valid;
    }

    /**
     * Binds every view used by the fragment and creates the validator and preference manager.
     * onCreateView calls it first, because all later steps use these fields.
     */
    private void initialization(View view) {
        validations = new Validations();
        rl_takephoto = (RelativeLayout) view.findViewById(R.id.rl_takephoto);
        textViewLongDesc_count = (AppCompatTextView) view.findViewById(R.id.tv_Longinfo_count);
        textViewShortDesc_count = (AppCompatTextView) view.findViewById(R.id.tv_shortinfo_count);
        editTextCompanyname = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantcompanyName);
        editTextConsultantName = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantName);
        editTextMobileNo = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantMobileNo);
        editTextMobileNo1 = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantAltMobileNo);
        editTextEmailId = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantEmailId);
        editTextEducation = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantEducation);
        editTextExperience = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantExperience);
        editTextAddress = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantAddress);
        editTextAboutconsultant = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantAboutMe);
        editTextFacebookLink = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantFacebookLink);
        editTextWebsiteLink = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantWebsiteLink);
        editTextYoutubeLink = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantYoutubeLink);
        editTextPin = (AppCompatEditText) view.findViewById(R.id.etBecomeConsultantPin);
        etBecomeConsultantAboutMeshortDescription=(AppCompatEditText)view.findViewById(R.id.etBecomeConsultantAboutMeshortDescription);
        spinnerDistrict = (AppCompatSpinner) view.findViewById(R.id.spBecomeConsultantDistrict);
        spinnerTaluka = (AppCompatSpinner) view.findViewById(R.id.spBecomeConsultantTaluka);
        spinnerCropGroup = (AppCompatSpinner) view.findViewById(R.id.spBecomeConsultantCropGroup);
        buttonSubmit = (AppCompatButton) view.findViewById(R.id.btBecomeConsultantSubmit);
        relativeLayoutProfile = (RelativeLayout) view.findViewById(R.id.rlBecomeConsultantProfileImage);
        circleImageViewProfile = (CircleImageView) view.findViewById(R.id.ivBecomeConsultantProfileImage);
        // Created here so that onCreateView can read the stored profile right after binding.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

    }
}
