/*
 * Lets the user write or dictate a farming question, pick a crop stage, optionally attach a photo,
 * and post it to the server. onCreateView reads the user, crop group, crop and plot ids from
 * SharedPreferenceManager and fills the stage spinner from the local crop-stage table. The photo
 * is picked by the host PlotActivity after storage permission is granted, and comes back through
 * static fields on DashboardActivity that onResume reads. On submit, the image part is uploaded
 * first through editProfile. The id it returns, or "None" when that call fails, is then sent with
 * the question through inserQuestion. A successful post leaves the screen.
 */
package com.melvoria.agrojay.dashboard.plot.myQuestions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropStage;
import com.melvoria.agrojay.bean.CropStages;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropstages;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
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
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by PlotActivity, because several methods cast getActivity() to it.
 */
public class QuestionInsertFragment extends Fragment {

    private AppCompatEditText editTextQuestion;
    private AppCompatButton buttonSubmit;
    private AppCompatImageView imageViewUploadPhoto;
    /**
     * Static, so it always points at the image view of the most recently created instance. It is
     * set in initilization.
     */
    public static AppCompatImageView imageViewComPhoto;
    private String stringUserId, jstringQuestionId = "";
    private RelativeLayout relativeLayoutMic;
    private AppCompatSpinner spinnerSelectStage;
    ProgressBar progressBar;
    private String jstringQuestion;
    protected static final int RESULT_SPEECH = 200;
    /**
     * Request code for the speech intent, matched in onActivityResult.
     */
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    private SharedPreferenceManager sharedPreferenceManager;
    Validations validations;
    private String jstringAnswer = " ";
    private String stringProfilePhoto = "";
    /**
     * Sent as the question type to inserQuestion. Nothing in this class changes it from "None".
     */
    private String stringType = "None";
    private List<CropStages.DATA> arrayListCropStages = new ArrayList<>();
    private String stringCropGeoupId, stringCropId, stringPlotId;
    /**
     * Used until the spinner reports a selection; afterwards it holds the selected position as
     * text.
     */
    private String stringCropStageId = "1";
    ArrayAdapter<String> arrayAdapterCropStages;
    private ArrayList<String> stringsArrayListforCropstage;
    private ArrayList<CropStage> cropStages;
    /**
     * Multipart image part built in onResume and uploaded by webserviceUpload.
     */
    private MultipartBody.Part body;
    public static Uri uri;
    public static RequestBody requestFile;
    /**
     * Set to 1 after a question is posted successfully; this class never resets it.
     */
    public static int QFlag;
    /**
     * Matched in onRequestPermissionsResult for the storage permission request.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    AppCompatImageView imageViewMike;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_insert_question, container, false);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.ASK_YOUR_QUESTION));
        // The title is wrapped in a span covering its full length, from 0 to its length, so the
        // whole action bar title is drawn black.
        Spannable spannable = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(spannable);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3);

        // Must run before the listeners and LoadCropStageData, which use the views and lists
        // created there.
        initilization(view);
        spinnerSelectStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter returns the position as the item id, so index 0 is the "select"
                // hint and the first real stage is "1". For example, picking the third listed
                // stage sends "3", not the stage's own database id.
                stringCropStageId = String.valueOf(spinnerSelectStage.getSelectedItemId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //DB connection
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // These ids must be read before LoadCropStageData, which queries stages by the crop group
        // id.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropGeoupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();


        //Get Crop Stages
        LoadCropStageData();

        //Make Question TExt View Scrollable
        editTextQuestion.setMovementMethod(new ScrollingMovementMethod());
        ScrollingMovementMethod.getInstance();
        //Start voice input from the microphone view
        relativeLayoutMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecognitionActivity();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // getData copies the text before the upload starts. The callbacks copy it again,
                // so the text posted is whatever the field holds when the upload finishes.
                if (isValid()) {
                    getData();
                    webserviceUpload(stringUserId);
                }
            }
        });

        // Clears any image left from an earlier question. With the DashboardActivity fields
        // nulled, onResume finds no image and nothing stale is attached.
        imageViewComPhoto.setImageResource(0);
        DashboardActivity.uri = null;
        DashboardActivity.requestFile = null;

        // The current time in milliseconds goes into the file name, so each creation of the
        // fragment gets a distinct image name.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/MikeLau/Pictures", "/sdcard/MikeLau/Pictures");

        CroperinoFileUtil.setupDirectory(getActivity());

        imageViewUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On versions before M this click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Runtime storage permission is needed from Marshmallow on
                    if (!checkAccesReadExternalStorage()) {
                        // The chooser opens later from onRequestPermissionsResult, once both
                        // permissions are granted.
                        requestPermission();
                    } else {
                        if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                            ((PlotActivity) getActivity()).prepareChooser();
                        }
                    }

                }
            }
        });

        // If no installed activity handles the speech intent, the mic area is disabled so the user
        // cannot start recognition.
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            relativeLayoutMic.setEnabled(false);
        }

        return view;
    }

    private void requestPermission() {

        // Read and write storage are requested together; the result handler needs both to be
        // granted.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // The length check ensures both results exist. A denied or cancelled request
                // (empty array) leaves the chooser closed.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                        ((PlotActivity) getActivity()).prepareChooser();
                    }
                }
                break;
        }
    }

    private boolean checkAccesReadExternalStorage() {
        // Checks only read access. The write grant is required only in the result handler.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    /**
     * Builds the spinner list with the "select" hint at index 0, followed by stage names in the
     * order the DAO returns them. Spinner position i for i ≥ 1 maps to cropStages.get(i - 1).
     */
    private void LoadCropStageData() {
        stringsArrayListforCropstage.clear();
        stringsArrayListforCropstage.add(0, getResources().getString(R.string.SELECT));
        DataSourceCropstages dataSourceCropstages = DataSourceCropstages.getInstance(getActivity());
        dataSourceCropstages.open();
        // This clears the old list object; the next line replaces it with the list returned for
        // the crop group.
        cropStages.clear();
        cropStages = dataSourceCropstages.getRecordsByID(stringCropGeoupId);
        dataSourceCropstages.close();

        for (CropStage cropstage : cropStages) {
            stringsArrayListforCropstage.add(cropstage.CS_NAME);

        }

        arrayAdapterCropStages = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringsArrayListforCropstage) {
            // Returning false for position 0 keeps the hint from being chosen in the dropdown.
            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Rows may be recycled views, so the color is set in both branches. Otherwise a
                // reused row could keep the gray hint color.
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
        arrayAdapterCropStages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectStage.setAdapter(arrayAdapterCropStages);
        arrayAdapterCropStages.notifyDataSetChanged();
    }


    public void startVoiceRecognitionActivity() {
        // Asks for free-form recognition in the device locale. Results return to onActivityResult
        // under VOICE_RECOGNITION_REQUEST_CODE.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
        try {
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SPEECH_NOT_SUPPORTED), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs each time the fragment resumes, including on return from the image chooser. It
            // picks up whatever DashboardActivity last stored.
            requestFile = DashboardActivity.requestFile;
            // The file name sent in the part is the uri text. The form field name is "image".
            body = MultipartBody.Part.createFormData("image", DashboardActivity.uri + "", DashboardActivity.requestFile);
            if (DashboardActivity.uri == null) {
                imageViewComPhoto.setVisibility(View.GONE);
            } else {
                imageViewComPhoto.setVisibility(View.VISIBLE);
                imageViewComPhoto.setImageURI(DashboardActivity.uri);
            }
            //Converting the image into string
            stringProfilePhoto = getStringImage(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), DashboardActivity.uri));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    public String getStringImage(Bitmap bm) {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 80 before encoding. Base64.DEFAULT wraps the
        // output in lines of 76 characters.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, ba);
        byte[] imagebytes = ba.toByteArray();
        String encimage = Base64.encodeToString(imagebytes, Base64.DEFAULT);

        return encimage;
    }

//Handling the voice input results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case VOICE_RECOGNITION_REQUEST_CODE:
                // Cancelled or failed recognition and other request codes leave the question text
                // untouched.
                if (resultCode == Activity.RESULT_OK) {
                    //get the recognition result from intent
                    ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    for (String result : thingsYouSaid) {
                        Log.d("Voice Result----", result);
                    }
                    // The recognizer lists its best guess first. Only that guess is used, and it
                    // replaces any text already typed.
                    editTextQuestion.setText(thingsYouSaid.get(0));
                }
                break;
        }
    }

    private void getData() {
        jstringQuestion = editTextQuestion.getText().toString();
    }

    private void initilization(View view) {
        validations = new Validations();
        // This manager is replaced by a new instance in onCreateView right after this method
        // returns.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        editTextQuestion = (AppCompatEditText) view.findViewById(R.id.etQuestionInsertQuestion);
        buttonSubmit = (AppCompatButton) view.findViewById(R.id.btQuestionInsertSubmit);
        imageViewUploadPhoto = (AppCompatImageView) view.findViewById(R.id.ivQuestionImageUpload);
        imageViewComPhoto = (AppCompatImageView) view.findViewById(R.id.ivQuestionImage);
        relativeLayoutMic = (RelativeLayout) view.findViewById(R.id.rlQuestionVoice);
        spinnerSelectStage = (AppCompatSpinner) view.findViewById(R.id.spQuestionInsertQuestionCategory);
        progressBar = view.findViewById(R.id.progressBarInserQuestion);
        // Both lists must exist before LoadCropStageData, which clears and fills them.
        cropStages = new ArrayList<>();
        stringsArrayListforCropstage = new ArrayList<>();
    }

    //Validations for input
    public Boolean isValid() {
        // On a blank question the keyboard is forced open, the error is shown on the field, and
        // focus moves there so the user can type at once.
        if (validations.isBlank(editTextQuestion)) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextQuestion.setError(getActivity().getResources().getString(R.string.QUESTION_INSERT));
            editTextQuestion.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Uploads the image part under the user id through editProfile. Its response decides which
     * image reference goes into the question. When offline, this method does nothing: no toast and
     * no insert.
     */
    private void webserviceUpload(String stringUserId) {
        final RetroAPI userAPI = RetroClient.getApiService();


        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            Call<ServiceResponse> uploadCall = userAPI.editProfile(stringUserId, body);
            uploadCall.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        String responseMessage, responseCode, image;
                        ServiceResponse serviceResponse1 = response.body();
                        responseMessage = serviceResponse1.getResponseMessage();
                        responseCode = serviceResponse1.getResponseCode();
                        image = serviceResponse1.getID();

                        // Response code "0" means the upload worked; the returned ID is then
                        // passed as the question's image reference.
                        if (responseCode.equalsIgnoreCase("0")) {

                            Log.d("Image", serviceResponse1.getID());
                            getData();
                            WebServiceInsertQuestion(stringType, stringCropStageId, jstringQuestion, image, stringUserId, stringPlotId, stringCropGeoupId, stringCropId);

                        } else {
                            // A successful HTTP response with a non-zero code shows the server
                            // message and stops without posting the question.
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // An HTTP error response still posts the question, with "None" as the
                        // image.
                        getData();
                        WebServiceInsertQuestion(stringType, stringCropStageId, jstringQuestion, "None", stringUserId, stringPlotId, stringCropGeoupId, stringCropId);
                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // A network failure on the upload also posts the question without an image.
                    getData();
                    WebServiceInsertQuestion(stringType, stringCropStageId, jstringQuestion, "None", stringUserId, stringPlotId, stringCropGeoupId, stringCropId);
                }
            });
        }

    }

    /**
     * Posts the question fields through inserQuestion with a progress bar shown. Its parameters
     * shadow the fields of the same names, so the caller's values are the ones sent.
     */
    private void WebServiceInsertQuestion(String stringType, String stringCropStageId, String stringQuestionText, String stringImageupload, String stringUserId, String stringPlotId, String stringCropGroupId, String stringCropId) {
        final RetroAPI userAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<ServiceResponse> responseCall = userAPI.inserQuestion(stringType, stringCropStageId, stringQuestionText, stringImageupload, stringUserId, stringPlotId, stringCropGroupId, stringCropId);
            responseCall.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    String responseMessage, responseCode;
                    // The body is null for non-2xx responses. In that case the progress bar is
                    // hidden with no message.
                    ServiceResponse serviceResponse1 = response.body();
                    if (serviceResponse1 == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }

                    responseMessage = serviceResponse1.getResponseMessage();
                    responseCode = serviceResponse1.getResponseCode();

                    // Code "0" is success. The field is cleared, QFlag is set, and this fragment
                    // is popped at once to return to the previous screen.
                    if (responseCode.equalsIgnoreCase("0")) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.question_post_success), Toast.LENGTH_SHORT).show();
                        QFlag = 1;
                        editTextQuestion.setText("");

                        getFragmentManager().popBackStackImmediate();
                    } else {
                        // Any other code shows the server's message and keeps the fragment open,
                        // so the user can try again.
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);

                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // A transport failure is reported as a connection problem, the same message
                    // shown when no connection is found up front.
                    Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();

                }
            });

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);

        }


    }

}
