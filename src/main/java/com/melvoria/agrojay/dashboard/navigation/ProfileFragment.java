/*
 * Shows the signed-in user's profile for editing and sends the changes to the server in two steps.
 * Stored values are read from SharedPreferenceManager into the form. The district and taluka
 * spinners are filled from the local DataSourceDistrict and DataSourceTaluka tables, with the
 * saved ids preselected. Tapping the photo hands image picking to DashboardActivity, and the
 * picked image comes back through its static uri and requestFile fields, which onResume turns into
 * a multipart part. On update, isValid checks the form, webserviceUpload sends the image, and when
 * connected it always goes on to webserviceProfile with the text fields, which writes them back to
 * preferences on success.
 */
package com.melvoria.agrojay.dashboard.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {



    private EditText editTextEmailid, editTextFullname, editTextMobileNo, editTextAddress,
            editTextBusinessName, editTextBusinessCat, editTextWebsite, editTextPasssword;
    private Validations validations;
    private RadioGroup radioGroupProfile;
    private RadioButton radioButtonBusiness, radioButtonPersonal;
    /**
     * Profile values, first read from preferences and later refreshed from the form before
     * sending. Stored "None", and for email also "null", are markers for an empty value.
     * stringOldDistrictId and stringOldTalukaID hold the saved ids used to preselect the spinners.
     */
    private String stringProfilePhoto, stringFullname = "", stringMobileno = "", stringEmailId = "", stringPassword = "",
            stringAddress = "", stringWebsite2, stringBusinessName2, stringBusinessCategory2,
            stringAddress2, stringUserId, stringUType, stringOldDistrictId = "",
            stringOldTalukaID = "", stringImagePost = "null", stringWebsite = "", stringBusinees = "", stringBusinessName = "";
    /**
     * stringDistrict and stringTaluka hold the ids chosen in the spinners and are sent as they
     * are. Each is only assigned when a row above the placeholder is selected, so each stays null
     * until then. stringPhoto holds the value that the image upload returns.
     */
    String stringDistrict, stringTaluka, stringPhoto;
    private AppCompatButton buttonProfileUpdate;
    private ImageView imageViewFileUpload;
    /**
     * Public static reference to the photo view, reassigned on each onCreateView through
     * intilization, so it always points at the latest inflated layout.
     */
    public static ImageView imageViewProfilePhoto;
    private SharedPreferenceManager sharedPreferenceManager;
    private Boolean conditionBoolean = false;

    /**
     * Indexes of the saved ids in the id lists built by SpinnerDataLoad. Those lists carry the
     * same leading placeholder as the adapters' name lists, so the indexes go straight to
     * setSelection. indexOf gives -1 when a saved id is not present.
     */
    int districtPosition, talukaPosition, villagePosition;
    private LinearLayout linearLayoutBusiness;
    AppCompatSpinner spinnerDistrict, spinnerTaluka;

    /**
     * The ByPosition lists exist only to find the saved positions. The plain lists back the
     * adapters with names and keep the records that the listeners index into.
     */
    ArrayList<String> stringArrayListDistrictByPosition;
    ArrayList<SimDistrict> arrayListDistrictByPosition;
    ArrayList<SimTaluka> arrayListTalukaByPosition;
    ArrayList<String> stringArrayListTalukaByPosition;
    ArrayList<String> stringArrayListVillageByPosition;
    ArrayList<String> stringArrayListDistrict;
    ArrayList<SimDistrict> arrayListDistrict;
    ArrayList<String> stringArrayListTaluka;
    ArrayList<SimTaluka> arrayListTaluka;
    ProgressDialog prog;

    private String stringProfile = "Personal";
    Toolbar toolbar;
    ArrayAdapter<String> arrayAdapterDistrict;
    ArrayAdapter<String> arrayAdapterTaluka;
    public static int flag;
    /**
     * Image request body and multipart part rebuilt in onResume from DashboardActivity's static
     * fields and sent by webserviceUpload; body stays null until a picked image is present.
     */
    private RequestBody requestFile;
    private MultipartBody.Part body;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("प्रोफाइल");
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Binds the views and allocates the list fields. It must run before the text fields are
        // filled below and before SpinnerDataLoad, which clears those lists.
        intilization(view);
        ((DashboardActivity) getActivity()).getSupportActionBar().show();
        HomeFragment.flagHome = 0;
        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.white));
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The left-arrow drawable is scaled to 40x40 pixels and tinted black so it shows against
        // the white action bar background set above.
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable bd = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 40, 40, true));
        DrawableCompat.setTint(bd, Color.BLACK);
        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(bd);
        // Wraps the current title in a span that colours its whole length black, from index 0 to
        // the title's length, then sets it back.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3f);
        setHasOptionsMenu(true);
        // Each read or write of preferences is bracketed by connectDB and closeDB. The same
        // pattern wraps the later writes in the upload callbacks.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringFullname = sharedPreferenceManager.getString("FIRST_NAME");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringMobileno = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringEmailId = sharedPreferenceManager.getString("EMAIL");

        stringPassword = sharedPreferenceManager.getString("PASSWORD");
        stringProfilePhoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
        stringAddress = sharedPreferenceManager.getString("ADDRESS");

        stringOldDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        stringOldTalukaID = sharedPreferenceManager.getString("TALUKA_ID");

        sharedPreferenceManager.closeDB();
        // A stored "None" marks an empty value, so the field is left blank instead of showing the
        // marker. For example, an ADDRESS of "None" gives an empty address box. The email check
        // also treats "null", which isValid stores for a blank email.
        if (stringFullname.equals("None"))
            editTextFullname.setText("");
        else
            editTextFullname.setText(stringFullname);

        if (stringMobileno.equals("None"))
            editTextMobileNo.setText("");
        else
            editTextMobileNo.setText(stringMobileno);

        if (stringEmailId.equals("None") || stringEmailId.equals("null"))
            editTextEmailid.setText("");
        else
            editTextEmailid.setText(stringEmailId);

        if (stringAddress.equals("None"))
            editTextAddress.setText("");
        else
            editTextAddress.setText(stringAddress);


        // The crop output name uses the current time in milliseconds, so each pick gets its own
        // IMG_<millis>.jpg file inside the configured picture folder.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/AlexMorgan/Pictures",
                "/sdcard/AlexMorgan/Pictures");
        CroperinoFileUtil.setupDirectory(getActivity());

        imageViewProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser opens only when verifyStoragePermissions returns true. Otherwise the
                // tap does nothing more here.
                if (CroperinoFileUtil.verifyStoragePermissions(getActivity()))
                    ((DashboardActivity) getActivity()).prepareChooser();
            }
        });
        // An empty or "null" stored photo loads the bundled drawable. Any other value is loaded as
        // a URL with that same drawable as the placeholder. Exceptions thrown while setting up the
        // load are printed, and the view keeps its current image.
        if (stringProfilePhoto.equals("") || stringProfilePhoto.equals("null")) {
            try {
                Picasso.with(getActivity()).load(R.drawable.splash_battuk)
                        .placeholder(R.drawable.crop_need)
                        .into(imageViewProfilePhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {

                Picasso.with(getActivity()).load(stringProfilePhoto)
                        .placeholder(R.drawable.splash_battuk)
                        .into(imageViewProfilePhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        buttonProfileUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update chain only starts when the form passes isValid. It uses the user id
                // read from preferences above.
                if (isValid())
                    webserviceUpload(stringUserId);
            }
        });
        SpinnerDataLoad();
        return view;
    }

    /**
     * Builds two kinds of lists, each with a placeholder at index 0. The id lists serve only to
     * find where the saved district and taluka sit. The name lists back the adapters. The district
     * position found in the id list selects the same district in the name list as long as both
     * getRecords calls return records in the same order. For example, ids A, B, C with saved id B
     * give [placeholder, A, B, C], so districtPosition is 2, which points at B's name.
     */
    private void SpinnerDataLoad() {
        stringArrayListDistrictByPosition.clear();
        stringArrayListDistrictByPosition.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict dtsDistrictByPosition = DataSourceDistrict.getInstance(getActivity());
        dtsDistrictByPosition.open();
        arrayListDistrictByPosition.clear();
        // getRecords supplies a new list that replaces the field, so the clear above only empties
        // the list being discarded.
        arrayListDistrictByPosition = dtsDistrictByPosition.getRecords();
        dtsDistrictByPosition.close();
        for (SimDistrict districtArrayList : arrayListDistrictByPosition) {
            stringArrayListDistrictByPosition.add(districtArrayList.stringDISTRICT_ID);
        }
        districtPosition = stringArrayListDistrictByPosition.indexOf(stringOldDistrictId);

        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.SELECT_TALUKA));

        DataSourceTaluka dtsTalukaByPosition = DataSourceTaluka.getInstance(getActivity());
        dtsTalukaByPosition.open();
        arrayListTalukaByPosition.clear();
        // Talukas are loaded for the saved district, so talukaPosition matches the list that the
        // district listener later builds when that same district is selected.
        arrayListTalukaByPosition = dtsTalukaByPosition.getRecordsByID(stringOldDistrictId);
        dtsTalukaByPosition.close();

        for (SimTaluka talukaArrayList : arrayListTalukaByPosition) {
            stringArrayListTalukaByPosition.add(talukaArrayList.TalukaId);
        }

        talukaPosition = stringArrayListTalukaByPosition.indexOf(stringOldTalukaID);

        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dtsDistrict = DataSourceDistrict.getInstance(getActivity());
        dtsDistrict.open();
        arrayListDistrict.clear();
        arrayListDistrict = dtsDistrict.getRecords();
        dtsDistrict.close();
        for (SimDistrict districtArrayList : arrayListDistrict) {
            stringArrayListDistrict.add(districtArrayList.stringDISTRICT_NAME);
        }

        arrayAdapterDistrict = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, stringArrayListDistrict) {
            // Row 0 is the placeholder prompt. It is drawn grey in the dropdown and disabled so it
            // cannot be picked, while every other row is black.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                else
                    return true;
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();
        // Selecting the saved district lets the listener below build the taluka spinner for it
        // once the spinner reports the selection.
        spinnerDistrict.setSelection(districtPosition);

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Entry 0 is the placeholder, so list indexes are shifted by one
                int position = i - 1;
                arrayAdapterDistrict.notifyDataSetChanged();
                // Selecting the placeholder gives -1 and leaves stringDistrict and the taluka
                // spinner as they were.
                if (position >= 0) {

                    stringDistrict = "";
                    stringDistrict = arrayListDistrict.get(position).getStringDISTRICT_ID();

                    DataSourceTaluka dtsTaluka = DataSourceTaluka.getInstance(getActivity());
                    dtsTaluka.open();
                    // The taluka records and names are rebuilt for the chosen district, with a
                    // fresh placeholder at index 0, and a new adapter is made for each district
                    // choice.
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.SELECT_TALUKA));
                    arrayListTaluka = dtsTaluka.getRecordsByID(stringDistrict);
                    dtsTaluka.close();
                    for (SimTaluka talukaArrayList : arrayListTaluka) {
                        stringArrayListTaluka.add(talukaArrayList.TALUKANAME);
                    }
                    arrayAdapterTaluka = new ArrayAdapter<String>(
                            getActivity(), android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0)
                                tv.setTextColor(Color.GRAY);
                            else
                                tv.setTextColor(Color.BLACK);
                            return view;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0)
                                return false;
                            else
                                return true;
                        }
                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerTaluka.setAdapter(arrayAdapterTaluka);
                    arrayAdapterTaluka.notifyDataSetChanged();
                    // The saved taluka is reselected only when the user is back on the saved
                    // district. Any other district starts at the placeholder, and stringTaluka
                    // keeps its last value until a real taluka is picked.
                    spinnerTaluka.setSelection(stringDistrict.equals(stringOldDistrictId) ? talukaPosition : 0);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When nothing is selected, the spinner falls back to the saved district position.
                spinnerDistrict.setSelection(districtPosition);
            }
        });

        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The same one-place shift as for districts. arrayListTaluka holds the records of
                // the most recently selected district.
                int position = i - 1;
                arrayAdapterTaluka.notifyDataSetChanged();
                if (position >= 0) {
                    stringTaluka = "";
                    stringTaluka = arrayListTaluka.get(position).getTalukaId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                spinnerTaluka.setSelection(talukaPosition);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is hidden, the shared picked-image fields are cleared so a later
        // onResume does not attach an image from an earlier visit.
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            DashboardActivity.uri = null;
            DashboardActivity.requestFile = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // When no image has been picked, requestFile is null and createFormData throws
            // NullPointerException. The catch below absorbs it, so body keeps its previous value,
            // which is null on first use.
            requestFile = DashboardActivity.requestFile;
            body = MultipartBody.Part.createFormData("image", DashboardActivity.uri + "", requestFile);
            imageViewProfilePhoto.setImageURI(DashboardActivity.uri);
            MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), DashboardActivity.uri);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();

        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 80 and returns it Base64 encoded. Base64.DEFAULT
     * wraps the output into lines.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes,
                Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Sends the image part first. Every outcome then continues with getData and webserviceProfile:
     * success with code "0", another code, an HTTP error, or a network failure. Only code "0"
     * passes the returned photo value, and the others pass "None". When offline, the method
     * returns without making any call.
     */
    private void webserviceUpload(final String strUID) {
        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            apiService.editProfile(strUID, body).enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String msg = serviceResponse.getResponseMessage();
                        String strCode = serviceResponse.getResponseCode();
                        // The response id carries the uploaded photo value. It is saved to
                        // PROFILE_PHOTO only when it is not empty, "null" or "Null". With code "0"
                        // it is still passed on to webserviceProfile as it is.
                        stringPhoto = serviceResponse.getID();

                        if (strCode.equalsIgnoreCase("0")) {
                            if (!stringPhoto.equals("") && !stringPhoto.equals("null") && !stringPhoto.equals("Null")) {
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("PROFILE_PHOTO",
                                        stringPhoto);
                                sharedPreferenceManager.closeDB();
                            }
                            Log.d("Image", serviceResponse.getID());
                            // getData refreshes the name and address from the form. Mobile number
                            // and password still come from preferences, and the email comes from
                            // isValid.
                            getData();
                            webserviceProfile(stringUserId, stringFullname,
                                    stringMobileno, stringPassword,
                                    stringAddress, stringEmailId, stringTaluka, stringDistrict, stringPhoto);
                        } else {
                            getData();
                            webserviceProfile(stringUserId, stringFullname,
                                    stringMobileno, stringPassword,
                                    stringAddress, stringEmailId, stringTaluka, stringDistrict, "None");
                        }
                    } else {
                        getData();
                        webserviceProfile(stringUserId, stringFullname,
                                stringMobileno, stringPassword,
                                stringAddress, stringEmailId, stringTaluka, stringDistrict, "None");
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    getData();
                    webserviceProfile(stringUserId, stringFullname,
                            stringMobileno, stringPassword,
                            stringAddress, stringEmailId, stringTaluka, stringDistrict, "None");
                }
            });
        }
    }

    /**
     * Shows a non-cancellable progress dialog and sends all text fields along with the photo
     * value. With code "0" it stores the values and starts DashboardActivity. With another code it
     * shows the server message, and on HTTP errors or failures a generic error. The dialog is
     * dismissed on every callback path.
     */
    private void webserviceProfile(String strUID, final String strFullname,
                                   final String strMobileno, final String strPassword,
                                   final String strAddress, final String strEmailId,
                                   final String strTaluka,
                                   final String strDistrict, final String stringProfileImg) {

        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            prog = new ProgressDialog(getActivity());
            prog.setMessage("कृपया प्रतीक्षा करा...");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();
            apiService.editProfile(strUID, strUID, strFullname, strMobileno, strPassword, strAddress, strEmailId, strTaluka, strDistrict, stringProfileImg)
                    .enqueue(new Callback<ServiceResponse>() {
                        @Override
                        public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                            if (response.isSuccessful()) {
                                ServiceResponse serviceResponse = response.body();
                                String msg = serviceResponse.getResponseMessage();
                                String strCode = serviceResponse.getResponseCode();
                                serviceResponse.getID();
                                if (strCode.equalsIgnoreCase("0")) {
                                    prog.dismiss();
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("FIRST_NAME",
                                            strFullname);
                                    sharedPreferenceManager.setString("MOBILE_NUMBER",
                                            strMobileno);
                                    sharedPreferenceManager.setString("PASSWORD", strPassword);
                                    sharedPreferenceManager.setString("ADDRESS", strAddress);

                                    sharedPreferenceManager.setString("EMAIL", strEmailId);
                                    // District and taluka ids are taken from the fields rather
                                    // than the parameters. webserviceUpload passes those same
                                    // fields, so the values match.
                                    sharedPreferenceManager.setString("DISTRICT_ID", stringDistrict);
                                    sharedPreferenceManager.setString("TALUKA_ID", stringTaluka);


                                    sharedPreferenceManager.closeDB();
                                    Toast.makeText(getActivity(), getResources().getString(R.string.profile_updateed), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(getActivity(), DashboardActivity.class));
                                } else {
                                    prog.dismiss();
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                prog.dismiss();
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ServiceResponse> call, Throwable t) {
                            prog.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            // prog is only created in the connected branch, so it may be null here or still hold a
            // dialog from an earlier call.
            if (prog != null)
                prog.dismiss();

        }
    }

    /**
     * Full name is required. Email is optional: blank text or the literal "null" stores "null" in
     * stringEmailId, and anything else must pass isValidEmail before it is stored. A failing field
     * shows its error, takes focus, and stops the update.
     */
    private Boolean isValid() {
        if (validations.isBlank(editTextFullname)) {
            editTextFullname.setError(getResources().getString(R.string.FULL_NAME));
            editTextFullname.requestFocus();
            return false;
        }

        if (!editTextEmailid.getText().toString().equals("null") && !editTextEmailid.getText().toString().equals("")) {
            if (editTextEmailid.getText().toString().equals("null") || editTextEmailid.getText().toString().equals("")) {
                stringEmailId = "null";
            } else {
                if (!validations.isValidEmail(editTextEmailid)) {
                    editTextEmailid.setError(getResources().getString(R.string.EMAIL_VALID));
                    editTextEmailid.requestFocus();
                    return false;
                } else {
                    stringEmailId = editTextEmailid.getText().toString();
                }
            }
        } else {
            stringEmailId = "null";
        }

        return true;
    }

    /**
     * An empty address is replaced by "None", the same marker onCreateView treats as blank when
     * filling the form.
     */
    private void getData() {
        stringFullname = editTextFullname.getText().toString();
        stringAddress = editTextAddress.getText().toString();
        if (stringBusinees.isEmpty())
            stringBusinees = "None";
        if (stringAddress.isEmpty())
            stringAddress = "None";
    }


    /**
     * Binds the views and allocates every list that SpinnerDataLoad later clears and fills.
     * Without this step those calls would hit null lists.
     */
    private void intilization(View view) {
        editTextFullname = view.findViewById(R.id.etProfileFullname);
        editTextEmailid = view.findViewById(R.id.etProfileEmail);
        editTextMobileNo = view.findViewById(R.id.etProfileMobileNo);
        imageViewFileUpload = view.findViewById(R.id.ivFileUploadEdit);
        imageViewProfilePhoto = view.findViewById(R.id.ivFileUploadPhoto);
        editTextAddress = view.findViewById(R.id.etProfileAddress);

        buttonProfileUpdate = view.findViewById(R.id.btProfileUpdate);

        spinnerDistrict = view.findViewById(R.id.spinner_profileDistrict);
        spinnerTaluka = view.findViewById(R.id.spinner_profileTaluka);

        validations = new Validations();

        stringArrayListDistrictByPosition = new ArrayList<>();
        arrayListDistrictByPosition = new ArrayList<>();
        arrayListTalukaByPosition = new ArrayList<>();
        stringArrayListTalukaByPosition = new ArrayList<>();
        stringArrayListDistrict = new ArrayList<>();
        arrayListDistrict = new ArrayList<>();
        arrayListTaluka = new ArrayList<>();
        stringArrayListTaluka = new ArrayList<>();
    }
}
