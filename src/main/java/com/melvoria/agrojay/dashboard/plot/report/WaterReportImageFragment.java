/*
 * Lets the user submit a photo with a title as a water report for the current plot, and view
 * reports sent before. onCreateView reads the user and plot IDs from SharedPreferenceManager,
 * clears any earlier picked image and wires the buttons. Picking a photo is handed to
 * DashboardActivity, whose static uri and requestFile fields onResume turns into a preview and a
 * multipart part. Sending first uploads that part, then posts type, user, plot, title and the
 * returned ID. Viewing old reports fetches the list for this type and switches the layout from
 * entry mode to view mode; the new-report button switches it back.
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
import android.widget.LinearLayout;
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

/**
 * Its fields carry state between the lifecycle methods and the Retrofit callbacks, which run later
 * on the main thread.
 */
public class WaterReportImageFragment extends Fragment {
    public static final int CHOOSE_FROM_GALLERY = 1;
    public static final int CHOOSE_FROM_CAMERA = 2;

    private String imagePath = "";
    private static int RESULT_LOAD_IMG = 1;
    private ActionBar actionBar;
    /**
     * Sent as the report type to both the post call and the fetch call.
     */
    String stringType = "WATER";
    /**
     * Set as the action bar title in onCreateView.
     */
    String title = "पाणी अहवाल";
    private String stringReportImage = "";
    private String TAG = "LeafActivity";
    private String UserID;
    private String PloatID;
    private String Title;
    private Bitmap bitmap;
    private Uri filePath;
    /**
     * A copy of DashboardActivity.requestFile, refreshed in each onResume.
     */
    public static RequestBody requestFile;
    /**
     * The multipart part that webserviceUpload sends; onResume rebuilds it on every resume.
     */
    private MultipartBody.Part body;
    private ProgressDialog progressDialog;
    private String stringUserId;
    private String stringCropId;
    private String stringCropGroupId;
    private String stringPlotId;
    private String stringProfilePhoto = "";
    private LinearLayout linearLayoutImage;
    ProgressBar progressBar;
    private String stringTitle;
    private AppCompatEditText editTextTitle;

    AppCompatButton buttonSendImage;
    private AppCompatImageView imageViewWaterReportImage;
    AppCompatButton buttonUploadImage, buttonSendNewAvhaal, buttonSeeOldImage;

    /**
     * Emptied before each fetch, then replaced by the server's list. The preview image's click
     * handler iterates over it.
     */
    private List<ReportImage.DATA> arrayListReportImage = new ArrayList<>();
    /**
     * Holds the image URL of the last fetched entry; it is emptied whenever the form returns to
     * entry mode.
     */
    private String report_image = "";
    AppCompatImageView imageViewUploadPhoto;
    Validations validations;

    RelativeLayout relativeLayoutmain, relativeLayoutImageSymbol;

    SharedPreferenceManager sharedPreferenceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_report_image, container, false);
        // Allows vector drawables from resources to be used by the AppCompat views in this layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(title);
        // Wraps the title just set in a span that colors its full length black before it is set
        // again.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3);


        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Reads are bracketed by connectDB and closeDB. The IDs are read once per view creation,
        // so later changes to the stored plot are not seen until the view is rebuilt.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("CROP_ID");
        stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        // Must run before the listeners below, since they are attached to the views it looks up.
        initialization(view);

        //To clear image
        imageViewWaterReportImage.setImageResource(0);
        // Clearing the shared uri keeps an image picked on another screen from reaching this form.
        // Because onResume runs after this, it then sees null and hides the preview.
        DashboardActivity.uri = null;

        // The file name gets the current time in milliseconds, so each fragment creation
        // configures a distinct image file name.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JaneDoe/Pictures",
                "/sdcard/JaneDoe/Pictures");

        CroperinoFileUtil.setupDirectory(getActivity());

        imageViewUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chooser opens only when the storage permission check passes; otherwise the
                // tap does nothing here.
                if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                    ((DashboardActivity) getActivity()).prepareChooser();
                }
            }
        });

        //Posting new report image avhaal
        buttonSendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setImageResource(0) leaves the view with no drawable, so this check catches a
                // form with no picked image.
                if (imageViewWaterReportImage.getDrawable() == null) {
                    Toast.makeText(getActivity(), "फोटो टाका", Toast.LENGTH_SHORT).show();

                } else {
                    // The order matters: the title is validated, then copied into stringTitle, and
                    // only then does the upload begin.
                    if (isValid()) {
                        getData();
                        webserviceUpload(stringUserId);
                    }
                }

            }
        });

        //Get images
        buttonSeeOldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the reports for this type, user and plot.
                webServiceGetLeafReportImage(stringType, stringUserId, stringPlotId);

            }
        });

        imageViewWaterReportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a full-image dialog for every entry in the fetched list, one after
                // another. An empty list, as before any fetch, opens none.
                for (ReportImage.DATA lstImage : arrayListReportImage) {
                    FullImageAlertDialog(lstImage.getREPORT_IMAGE());
                }


            }
        });

        buttonSendNewAvhaal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the form to entry mode. It applies the same view state that a successful
                // post sets, so these two blocks must be changed together.
                imageViewWaterReportImage.setImageResource(0);
                imageViewWaterReportImage.setVisibility(View.GONE);
                editTextTitle.setVisibility(View.VISIBLE);

                editTextTitle.setText("");
                editTextTitle.setText("शीर्षक");
                editTextTitle.setText("");
                report_image = "";

                relativeLayoutmain.setVisibility(View.VISIBLE);
                relativeLayoutImageSymbol.setVisibility(View.VISIBLE);

                imageViewUploadPhoto.setVisibility(View.VISIBLE);
                buttonSendImage.setVisibility(View.VISIBLE);
                buttonSendNewAvhaal.setVisibility(View.GONE);
                buttonSeeOldImage.setVisibility(View.VISIBLE);


            }
        });


        return view;
    }

    /**
     * A null URL shows nothing. Otherwise the dialog loads the image with Picasso, shows a
     * placeholder until it arrives, and the cancel icon dismisses the dialog.
     */
    private void FullImageAlertDialog(String imageurl) {

        if (imageurl != null) {

            AlertDialog.Builder a_builder = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.waterreport_fullimage, null);
            a_builder.setView(view);

            // The dialog is created before its listener is set, so the final reference can be
            // captured by the click handler.
            final AlertDialog alertDialog = a_builder.create();
            AppCompatImageView imageViewDialogFull = view.findViewById(R.id.Leaf_Dialog_image);
            AppCompatImageView ButtonCancel = view.findViewById(R.id.btn_cancle);

            try {
                //picasso library to display image
                Picasso.with(getActivity()).load(imageurl)
                        .placeholder(R.drawable.crop_need)
                        .into(imageViewDialogFull);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Looks up every view that the listeners and callbacks use. Any view id missing from the
     * layout would give null here and fail later on first use.
     */
    private void initialization(View view) {
        validations = new Validations();
        buttonSeeOldImage = view.findViewById(R.id.btn_Wateroldavhalsee);
        buttonSendNewAvhaal = view.findViewById(R.id.btn_WaterNewavhalsee);
        buttonSendImage = view.findViewById(R.id.btn_send);
        imageViewWaterReportImage = view.findViewById(R.id.WaterReport_imageviewpost);
        editTextTitle = view.findViewById(R.id.edt_aahvalTitle);
        relativeLayoutmain = view.findViewById(R.id.lWaterReportFragImageView);
        relativeLayoutImageSymbol = view.findViewById(R.id.rlWater_AvhalReport);
        imageViewUploadPhoto = view.findViewById(R.id.ivWaterReportImage);
        progressBar = view.findViewById(R.id.progressBarWaterReportImage);

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs each time the screen returns, including after the chooser closes. This is how
            // an image picked in DashboardActivity reaches this form.
            requestFile = DashboardActivity.requestFile;
            // The form field is named "image" and the filename is the uri's string form; when no
            // image was picked this becomes "null".
            body = MultipartBody.Part.createFormData("image", DashboardActivity.uri + "", DashboardActivity.requestFile);
            // Visibility is decided before the bitmap is decoded, so the preview state still
            // updates if decoding throws below.
            if (DashboardActivity.uri == null) {
                imageViewWaterReportImage.setVisibility(View.GONE);
            } else {
                imageViewWaterReportImage.setVisibility(View.VISIBLE);
                imageViewUploadPhoto.setVisibility(View.GONE);
                imageViewWaterReportImage.setImageURI(DashboardActivity.uri);
                // Re-enables sending, because viewing old reports sets this button to not
                // clickable.
                buttonSendImage.setClickable(true);
            }
            // Stores the picked image as Base64 text. The NullPointerException catch covers the
            // case where no image was picked and the null uri reaches getBitmap.
            stringProfilePhoto = getStringImage(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), DashboardActivity.uri));
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nul) {
            nul.printStackTrace();

        }
    }

    /**
     * A blank title forces the soft keyboard open, shows the error string on the field, moves
     * focus there and returns false. Any other text returns true.
     */
    public Boolean isValid() {

        if (validations.isBlank(editTextTitle)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextTitle.setError(getActivity().getResources().getString(R.string.QUESTION_INSERT));
            editTextTitle.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Copies the title text into stringTitle, which is what the post call sends.
     */
    private void getData() {
        stringTitle = editTextTitle.getText().toString();


    }

    /**
     * Compresses the bitmap as JPEG at quality 80 and encodes the bytes with Base64.DEFAULT, which
     * wraps the output in line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Only passes the result on to the superclass; the image result is handled by
     * DashboardActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is the first of two calls. It sends the multipart body built in onResume, and the
     * server's ID is then passed as the image value of the report post. When offline it only shows
     * a toast and makes no request.
     */
    private void webserviceUpload(String stringUserId) {
        final RetroAPI api = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<ServiceResponse> call = api.editProfile(stringUserId, body);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        serviceResponse.getResponseMessage();
                        String responseCode = serviceResponse.getResponseCode();
                        String responseUserID = serviceResponse.getID();

                        // Only code "0" goes on to post. For example, a reply with code "0" and ID
                        // "X" leads to webServicePostLeafReportImage(stringType, stringUserId,
                        // stringPlotId, stringTitle, "X"). Any other code just hides the progress
                        // bar without a message.
                        if (responseCode.equalsIgnoreCase("0")) {
                            progressBar.setVisibility(View.GONE);
                            Log.d("Image", responseUserID);
                            stringReportImage = serviceResponse.getID();
                            // The title is read again here, so the post carries the field's text
                            // as it is when the upload reply arrives.
                            getData();
                            webServicePostLeafReportImage(stringType, stringUserId, stringPlotId, stringTitle, stringReportImage);

                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        getData();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    getData();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is the second step of a send. It posts the report with the ID that webserviceUpload
     * received as its image. On code "0" the form is reset to entry mode; any other code shows the
     * server's message.
     */
    private void webServicePostLeafReportImage(String stringType, String stringUserId, String stringPloatId, String stringTitle, String stringImage) {

        RetroAPI service = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<ServiceResponse> call = service.PostReportMasterImage(stringType, stringUserId, stringPloatId, stringTitle, stringImage);

            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // A screen left before the reply has no activity to show it on.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String responseMessage = serviceResponse.getResponseMessage();
                        String responseCode = serviceResponse.getResponseCode();

                        // Apart from the toast, this reset matches the new-report button's handler
                        // in onCreateView.
                        if (responseCode.equalsIgnoreCase("0")) {
                            progressBar.setVisibility(View.GONE);
                            buttonSeeOldImage.setVisibility(View.VISIBLE);
                            buttonSendNewAvhaal.setVisibility(View.GONE);

                            Toast.makeText(getActivity(), "तुमचा अहवाल सबमिट झाला आहे", Toast.LENGTH_SHORT).show();
                            imageViewWaterReportImage.setImageResource(0);
                            imageViewWaterReportImage.setVisibility(View.GONE);
                            editTextTitle.setVisibility(View.VISIBLE);

                            editTextTitle.setText("");
                            editTextTitle.setText("शीर्षक");
                            editTextTitle.setText("");
                            report_image = "";

                            relativeLayoutmain.setVisibility(View.VISIBLE);
                            relativeLayoutImageSymbol.setVisibility(View.VISIBLE);

                            imageViewUploadPhoto.setVisibility(View.VISIBLE);
                            buttonSendImage.setVisibility(View.VISIBLE);
                            buttonSendNewAvhaal.setVisibility(View.GONE);
                            buttonSeeOldImage.setVisibility(View.VISIBLE);

                        } else {
                            progressBar.setVisibility(View.GONE);
                            //send alert to user
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Error in webservice", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {

            Toast.makeText(getActivity(), getResources().getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The list is cleared and the preview shown before the request is made, so the view reflects
     * only the current fetch. When offline, the list stays empty and a toast is shown.
     */
    private void webServiceGetLeafReportImage(String stringType, String stringUserId, String stringPloatId) {
        RetroAPI service = RetroClient.getApiService();
        arrayListReportImage.clear();
        imageViewWaterReportImage.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            // The argument order here is plot, user, type, which differs from this method's own
            // parameter order.
            Call<ReportImage> call = service.GetReportMasterImages(stringPloatId, stringUserId, stringType);

            call.enqueue(new Callback<ReportImage>() {
                @Override
                public void onResponse(Call<ReportImage> call, Response<ReportImage> response) {
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        ReportImage reportImage = response.body();
                        String responseMessage = reportImage.getResponseMessage();
                        String responseCode = reportImage.getResponseCode();

                        if (responseCode.equalsIgnoreCase("0")) {
                            progressBar.setVisibility(View.GONE);
                            // Replaces the field's reference with the server's list, so the next
                            // clear empties that list.
                            arrayListReportImage = reportImage.getDatas();

                            // Each entry overwrites the shared image view and title field in turn.
                            // Picasso cancels an earlier load into the same view, so the last
                            // entry's image and title are what remain shown.
                            for (ReportImage.DATA lstImage : arrayListReportImage) {
                                report_image = lstImage.getREPORT_IMAGE();


                                imageViewWaterReportImage.setImageBitmap(null);
                                editTextTitle.setText(lstImage.getTITLE());
                                try {
                                    //picasso library to display image
                                    Picasso.with(getActivity()).load(report_image)
                                            .placeholder(R.drawable.crop_need)
                                            .into(imageViewWaterReportImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Switches to view mode: sending is disabled and hidden, and the
                                // new-report button becomes the way back to entry mode.
                                buttonSendImage.setClickable(false);
                                buttonSeeOldImage.setVisibility(View.GONE);
                                buttonSendNewAvhaal.setVisibility(View.VISIBLE);
                                imageViewUploadPhoto.setVisibility(View.GONE);
                                relativeLayoutImageSymbol.setVisibility(View.GONE);
                                buttonSendImage.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);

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
                    // Uses the same guard as the other callbacks; a failure after leaving the
                    // screen is ignored.
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Error in webservice", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }
}
