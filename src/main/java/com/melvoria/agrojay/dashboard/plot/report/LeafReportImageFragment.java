/*
 * Runs the leaf-report screen inside DashboardActivity. The user picks a photo through the
 * activity's chooser and types a title. Sending then takes two network calls: the image goes up as
 * multipart data, and the ID the server returns is posted with the type, user, plot and title. A
 * second path fetches earlier leaf reports for the stored user and plot and shows them in the same
 * image and title views. The chosen image reaches this fragment through DashboardActivity's static
 * uri and requestFile, which onResume reads each time the fragment comes to the foreground.
 */
package com.melvoria.agrojay.dashboard.plot.report;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.ReportImage;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeafReportImageFragment extends Fragment {

    /**
     * Request-code constants; RESULT_LOAD_IMG starts at the gallery value.
     */
    public static final int CHOOSE_FROM_GALLERY = 1;
    public static final int CHOOSE_FROM_CAMERA = 2;

    private static int RESULT_LOAD_IMG = CHOOSE_FROM_GALLERY;
    AppCompatButton buttonUploadImage;
    AppCompatButton buttonSeeOldImage,buttonSendnewImage;
    Button buttonPhotoahvaal, buttonMulyaAhvaal;
    private ActionBar actionBar;
    AppCompatImageView imageViewTakePhoto;
    AppCompatButton buttonSendImage;
    private AppCompatImageView imageViewLeafReportImage;

    private ProgressDialog progressDialog;
    private String Title;
    /**
     * Public and static, so it holds the last request body copied from DashboardActivity in
     * onResume, shared across every instance of this fragment.
     */
    public static RequestBody requestFile;
    /**
     * Multipart part rebuilt in each onResume and sent by webserviceUpload; a send uses whatever
     * image was current at the last resume.
     */
    private MultipartBody.Part body;
    private String UserID;
    private RelativeLayout relativeLayout,relativeLayoutCamera;
    private AppCompatEditText editTextTitle;
    private Context context;
    private String imagePath = "";
    /**
     * Report type sent with both the post and the fetch calls, so only LEAF reports are stored and
     * listed here.
     */
    private String stringType = "LEAF";
    private Bitmap bitmap;

    private String stringUserId;
    private String stringCropId;
    private String stringCropGroupId;
    private String stringPlotId;
    /**
     * Filled with the ID returned by the image upload and then passed as the report image of the
     * post call.
     */
    private String stringReportImage = "";
    SharedPreferenceManager sharedPreferenceManager;
    private String TAG = "LeafActivity";
    private String PloatID;
    private String stringTitle;
    Validations validations;

    ProgressBar progressBar;

    String stringProfilePhoto = "";

    /**
     * Replaced by the server's list on a successful fetch; the image click handler only opens the
     * full-size dialog while this list is non-empty.
     */
    private List<ReportImage.DATA> arrayListReportImage = new ArrayList<>();
    /**
     * URL of the last report shown by the fetch loop, cleared to empty whenever the form is reset
     * for a new report.
     */
    private String report_image = "";
    private Uri filePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaf_report_image, container, false);

        // Lets vector drawables from resources load on older platform versions through the
        // AppCompat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.LEAF_REPORT));
        // Rebuilds the action bar title as a span so its whole length, from 0 to the title length,
        // is drawn in black.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3);



        // The connection is opened, the four IDs are read, and it is closed again, so the stored
        // user, crop, group and plot IDs are fixed for the life of this view.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("CROP_ID");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();

        initialization(view);

        // Clearing the drawable matters because the send handler treats a null drawable as no
        // photo chosen.
        imageViewLeafReportImage.setImageResource(0);
        editTextTitle.setText("");

        // Clears any image left by an earlier screen. onResume runs after onCreateView, so it then
        // finds no image until the chooser sets one.
        DashboardActivity.uri = null;
        buttonSendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The buttons are put back into new-report mode before validation, even if the
                // send is then refused.
                buttonSeeOldImage.setVisibility(View.VISIBLE);
                buttonSendnewImage.setVisibility(View.GONE);


                // The first check rejects a send with no photo and shows a toast. The title check
                // in isValid runs only when a photo is present.
                if(imageViewLeafReportImage.getDrawable() == null){
                    Toast.makeText(getActivity(), "फोटो टाका", Toast.LENGTH_SHORT).show();
                }
                else if(isValid()){

                    // getData copies the title into stringTitle first; the upload callback uses it
                    // later when it posts the report.
                    getData();
                    webserviceUpload(stringUserId);

                }

            }
        });

        // Loads earlier leaf reports for the stored user and plot into the same image and title
        // views.
        buttonSeeOldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webServiceGetLeafReportImage(stringType, stringUserId, stringPlotId);
            }
        });

        // Sets up the crop helper with a file name built from the current time in milliseconds, so
        // each view creation gets a new name, and prepares its directory.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/AppImages/Pictures", "/sdcard/AppImages/Pictures");
        CroperinoFileUtil.setupDirectory(getActivity());
        imageViewTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when the storage permission check returns true; otherwise
                // the tap does nothing further here.
                if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                    ((DashboardActivity) getActivity()).prepareChooser();
                }
            }
        });

        imageViewLeafReportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on a tap until a fetch has filled the list, so a freshly picked
                // photo does not open the full-size dialog.
                if(!arrayListReportImage.isEmpty()) {
                    FullImageAlertDialog(report_image);
                }
            }
        });


        // Resets the screen from viewing an old report back to composing a new one, emptying the
        // title and report_image and showing the camera and send controls.
        buttonSendnewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageViewLeafReportImage.setImageResource(0);
                imageViewLeafReportImage.setVisibility(View.GONE);
                editTextTitle.setVisibility(View.VISIBLE);

                // The three calls leave the title empty, so isValid rejects a send until the user
                // types a title.
                editTextTitle.setText(" ");
                editTextTitle.setText("शीर्षक");
                editTextTitle.setText("");

                report_image = "";

                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayoutCamera.setVisibility(View.VISIBLE);
                imageViewTakePhoto.setVisibility(View.VISIBLE);
                buttonSendImage.setVisibility(View.VISIBLE);
                buttonSeeOldImage.setVisibility(View.VISIBLE);
                buttonSendnewImage.setVisibility(View.GONE);
            }
        });


        return view;
    }

    /**
     * Shows report_image full size in a dialog with a close button; an empty URL shows nothing.
     */
    private void FullImageAlertDialog(String report_image) {
        if(!"".equals(report_image)){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.waterreport_fullimage, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        AppCompatImageView result_leaf_game_image = (AppCompatImageView) dialogView.findViewById(R.id.Leaf_Dialog_image);
        AppCompatImageView btn_cancle = (AppCompatImageView) dialogView.findViewById(R.id.btn_cancle);


        try {
            // Picasso loads asynchronously, showing the placeholder until the image arrives; any
            // exception thrown while starting the load is only logged.
            Picasso.with(getActivity()).load(report_image)
                    .placeholder(R.drawable.crop_need).into(result_leaf_game_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        }
    }


    /**
     * Looks up the views from the inflated layout; it must run before any listener setup in
     * onCreateView touches these fields.
     */
    private void initialization(View view) {
        validations = new Validations();
        buttonSeeOldImage = (AppCompatButton) view.findViewById(R.id.btn_oldavhalsee);
        buttonSendnewImage = (AppCompatButton) view.findViewById(R.id.btn_seeavhalsee);
        buttonSendImage = (AppCompatButton) view.findViewById(R.id.btn_send);
        imageViewLeafReportImage = (AppCompatImageView) view.findViewById(R.id.leafreport_imageviewpost);
        editTextTitle = (AppCompatEditText) view.findViewById(R.id.edt_aahvalTitle);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout);
        relativeLayoutCamera = (RelativeLayout) view.findViewById(R.id.rlLeafRepotImageFragCamera);
        imageViewTakePhoto = (AppCompatImageView) view.findViewById(R.id.ivLeafReportImageTakePhoto);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBarLeafReportImage);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pick up the image chosen through DashboardActivity's chooser
        try {
            requestFile = DashboardActivity.requestFile;
            // Rebuilt on every resume under the form field name image. The file name is the uri's
            // text, which becomes the word null when no image has been chosen.
            body = MultipartBody.Part.createFormData("image", "" + DashboardActivity.uri, DashboardActivity.requestFile);
            // With no uri the preview stays hidden. With one, the preview replaces the camera icon
            // and sending is re-enabled.
            if (DashboardActivity.uri == null){
                imageViewLeafReportImage.setVisibility(View.GONE);
            } else {
                imageViewLeafReportImage.setVisibility(View.VISIBLE);
                imageViewTakePhoto.setVisibility(View.GONE);
                imageViewLeafReportImage.setImageURI(DashboardActivity.uri);
                buttonSendImage.setClickable(true);
            }

            // Turns the chosen image into a Base64 JPEG string. If this throws, the catch blocks
            // below log it and stringProfilePhoto keeps its old value.
            stringProfilePhoto = getStringImage(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), DashboardActivity.uri));

        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (NullPointerException ne){
            ne.printStackTrace();
        }
    }

    /**
     * Returns false for a blank title, after forcing the soft keyboard open, setting an error on
     * the field and focusing it.
     */
    public Boolean isValid(){



        if (validations.isBlank(editTextTitle)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextTitle.setError(getResources().getString(R.string.QUESTION_INSERT));
            editTextTitle.requestFocus();
            return false;
        }

        return true;
    }

    private void getData() {

        stringTitle = editTextTitle.getText().toString();

    }

    /**
     * Compresses at JPEG quality 80 and Base64-encodes with DEFAULT flags, which wrap the output
     * into lines.
     */
    public String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Only delegates to the superclass. The picked image is read from DashboardActivity's static
     * fields in onResume instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First step of a send: uploads body for the given user. A response code of "0" starts the
     * post step; any other code shows the server's message.
     */
    private void webserviceUpload(String userId) {

        RetroAPI retroAPI = RetroClient.getApiService();

        // Without a connection no call is made and only a toast is shown. The same check guards
        // every network method here.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);

            Call<ServiceResponse> call = retroAPI.editProfile(userId, body);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {

                    if (response.isSuccessful()) {

                        ServiceResponse serviceResponse = response.body();

                        String responseMessage = serviceResponse.getResponseMessage();
                        String responseCode = serviceResponse.getResponseCode();
                        serviceResponse.getID();
                        // A response code of "0" counts as success. The returned ID identifies the
                        // stored image and becomes stringReportImage.
                        if (responseCode.equalsIgnoreCase("0")) {

                            progressBar.setVisibility(View.GONE);

                            Log.d("Image",serviceResponse.getID());

                            stringReportImage = serviceResponse.getID();
                            // The title is read again just before posting, so edits made while the
                            // upload was running are included.
                            getData();
                            webServicePostLeafReportImage(stringType, stringUserId, stringPlotId, stringTitle, stringReportImage);

                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        getData();
                        Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    getData();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step of a send: records the report with the type, user, plot, title and uploaded
     * image ID. On code "0" it resets the form so another report can be started.
     */
    private void webServicePostLeafReportImage(String stringType, String stringUserId, String stringPlotId, String stringTitle, String stringReportImage) {

        RetroAPI retroAPI = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);

            Call<ServiceResponse> call = retroAPI.PostReportMasterImage(stringType, stringUserId, stringPlotId, stringTitle, stringReportImage);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {

                    if (response.isSuccessful()) {

                        ServiceResponse serviceResponse = response.body();

                        String response_message = serviceResponse.getResponseMessage();
                        String response_code = serviceResponse.getResponseCode();


                        // Success handling matches the new-report reset in onCreateView: empty
                        // preview, empty title, cleared report_image, and camera and send controls
                        // visible.
                        if (response_code.equalsIgnoreCase("0")) {

                            progressBar.setVisibility(View.GONE);

                            buttonSeeOldImage.setVisibility(View.VISIBLE);
                            buttonSendnewImage.setVisibility(View.GONE);

                            Toast.makeText(getActivity(), "तुमचा अहवाल सबमिट झाला आहे", Toast.LENGTH_SHORT).show();

                            imageViewLeafReportImage.setImageResource(0);
                            imageViewLeafReportImage.setVisibility(View.GONE);

                            // The final call leaves the title empty for the next report.
                            editTextTitle.setText("");
                            editTextTitle.setText("शीर्षक");
                            editTextTitle.setText("");

                            report_image = "";


                            relativeLayout.setVisibility(View.VISIBLE);
                            relativeLayoutCamera.setVisibility(View.VISIBLE);
                            imageViewTakePhoto.setVisibility(View.VISIBLE);
                            buttonSendImage.setVisibility(View.VISIBLE);
                            buttonSeeOldImage.setVisibility(View.VISIBLE);
                            buttonSendnewImage.setVisibility(View.GONE);


                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), response_message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Error in webservice", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches stored reports for the plot, user and type, then switches the screen to view mode
     * with the send controls hidden.
     */
    private void webServiceGetLeafReportImage(String stringType, String stringUserId, String stringPlotId) {

        RetroAPI retroAPI = RetroClient.getApiService();

        // The list is emptied before the request, so the full-size dialog stays disabled while the
        // fetch is running or if it fails.
        arrayListReportImage.clear();

        // The image view is shown straight away, before the request even starts.
        imageViewLeafReportImage.setVisibility(View.VISIBLE);

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);

            Call<ReportImage> call = retroAPI.GetReportMasterImages(stringPlotId, stringUserId, stringType);
            call.enqueue(new Callback<ReportImage>() {
                @Override
                public void onResponse(Call<ReportImage> call, Response<ReportImage> response) {


                    if (response.isSuccessful()) {
                        ReportImage reportImage = response.body();
                        reportImage.getResponseMessage();
                        String response_code = reportImage.getResponseCode();
                        if (response_code.equalsIgnoreCase("0")) {
                            progressBar.setVisibility(View.GONE);
                            // The server's list replaces the local one, and its non-emptiness then
                            // enables the full-size dialog.
                            arrayListReportImage = reportImage.getDatas();

                            // Each entry overwrites report_image, the title and the image load, so
                            // the last entry is the one left on screen. With three reports, the
                            // third one's image and title remain.
                            for (ReportImage.DATA data: arrayListReportImage){
                                report_image = data.getREPORT_IMAGE();

                                imageViewLeafReportImage.setImageBitmap(null);
                                editTextTitle.setText(data.getTITLE());

                                try {
                                    Picasso.with(getActivity()).load(report_image)
                                            .placeholder(R.drawable.crop_need).into(imageViewLeafReportImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Switches to view mode: send is disabled and hidden, the camera
                                // area is hidden, and the new-report button replaces the see-old
                                // button.
                                buttonSendImage.setClickable(false);
                                buttonSeeOldImage.setVisibility(View.GONE);
                                buttonSendnewImage.setVisibility(View.VISIBLE);
                                imageViewTakePhoto.setVisibility(View.GONE);
                                relativeLayoutCamera.setVisibility(View.GONE);
                                buttonSendImage.setVisibility(View.GONE);

                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Failed to load images", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Failed to load images", Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(Call<ReportImage> call, Throwable t) {
                    Toast.makeText(getActivity(), "Error in webservice", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // The offline message here uses the NO_INTERNET string, while the send methods use
            // ERROR_CHECK_INTERNET.
            Toast.makeText(getActivity(), getResources().getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }
}
