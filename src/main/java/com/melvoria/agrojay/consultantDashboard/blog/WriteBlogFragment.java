/*
 * Lets a consultant write a blog post (title, description, optional reference link and an image)
 * and publish it in two network steps. The image is picked through the host dashboard activity's
 * chooser. onResume reads the resulting URI and request body from that activity's static fields,
 * wraps them as a multipart part and shows a preview. Tapping post runs isValid, then
 * webserviceUpload sends the image through Retrofit. On a "0" response code, the returned ID
 * becomes the image reference that webservicePostConsultantBlog sends, along with the text fields,
 * as JSON through Volley. After a successful post the static URI is cleared and the back stack is
 * popped.
 */
package com.melvoria.agrojay.consultantDashboard.blog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteBlogFragment extends Fragment {
    private static final String TAG = WriteBlogFragment.class.getSimpleName();
    /**
     * Multipart image part. It is built in onResume, consumed by webserviceUpload, and set back to
     * null when the view is created and after a successful upload.
     */
    public MultipartBody.Part body;
    /**
     * Minute-resolution stamp in the form year, month, day, underscore, hour, minute. It is set
     * once per view creation and becomes part of the multipart part name.
     */
    String currentDateandTime;
    ProgressBar progressBar;
    private AppCompatEditText editTextBlogTitle, editTextBlogDesc, editTextBlogReference;
    private AppCompatImageView imageViewBlogImage;
    private AppCompatTextView textViewPostBlog, textViewAttachImage;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringBlogShort stays a single space and is always sent as BLOG_SHORT; stringPhoto receives
     * the ID returned by the image upload.
     */
    private String stringUserID, stringBlogShort = " ", stringBlogTitle, stringBlogDesc, stringBlogReference = "", stringPhoto = "";
    private Validations validations;
    private RequestBody requestFile;
    /**
     * BLOG_ID "1" and TASK "ADD" are fixed in every post this fragment sends; stringAuthorID is
     * filled from preferences in onCreateView.
     */
    private String stringBlogID = "1", stringAuthorID = "", stringTaskADD = "ADD";
    /**
     * Static and set from outside. It picks which success branch runs after posting; only
     * "BlogAdapter" shows a success toast.
     */
    public static String PassedAdapterName = "";
    private String PassedBlogID = "", PassedBlogTitle = "", PassedBlogShortDesc = "", PassedBlogDesc = "", PassedBlogAuthorId =
            "", PassedBlogRef = "", PassedBlogImage = "";
    private String stringTaskEDIT = "EDIT";
    Toolbar toolbar;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_blog, container, false);

        // Toolbar
        toolbar = view.findViewById(R.id.toolbarWriteBlog);

        toolbar.setTitle(R.string.txt_write_blog);
        toolbar.setTitleTextColor(Color.BLACK);
        // The left-arrow resource must be a BitmapDrawable or this cast throws. It is scaled to 25
        // by 25 pixels and tinted black before it becomes the navigation icon.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(d,
                Color.BLACK);
        toolbar.setNavigationIcon(d);
        // body starts empty for each new view; onResume, which runs after this, rebuilds it if the
        // activity still holds a picked image.
        body = null;
        System.out.println("Body is  :" + body);


        // Back navigation starts the dashboard activity afresh and finishes the current one,
        // instead of popping the fragment back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ConsultantDashboardActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });


        currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
        initialization(view);

        // connectDB has to come before the reads. USER_ID is later used both as the upload path
        // value and in the part name, and CONSULTANT_ID is sent as AUTHOR_ID.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        stringAuthorID = sharedPreferenceManager.getString("CONSULTANT_ID");

        sharedPreferenceManager.closeDB();

        // The crop configuration is built with a file name from the current milliseconds and then
        // discarded; setupDirectory then prepares the storage directories.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JohnDoe/Pictures",
                "/sdcard/JohnDoe/Pictures");
        CroperinoFileUtil.setupDirectory(getActivity());

        imageViewBlogImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The chooser opens only when verifyStoragePermissions returns true, and the cast
                // requires the host to be ConsultantDashboardActivity; the attach label below
                // behaves the same way.
                if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                    ((ConsultantDashboardActivity) getActivity()).prepareChooser();
                }

            }
        });

        textViewAttachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CroperinoFileUtil.verifyStoragePermissions(getActivity())) {
                    ((ConsultantDashboardActivity) getActivity()).prepareChooser();
                }
            }
        });

        textViewPostBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only validation runs here; the text fields are read again by getData after the
                // image upload succeeds.
                if (isValid()) {
                    webserviceUpload(stringUserID);
                }
            }
        });
        return view;
    }

    private void initialization(View view) {
        editTextBlogTitle = view.findViewById(R.id.etWriteBlogBlogTitle);
        editTextBlogDesc = view.findViewById(R.id.etWriteBlogBlogDesc);
        editTextBlogReference = view.findViewById(R.id.etWriteBlogBlogReference);
        textViewPostBlog = view.findViewById(R.id.tvWriteBlogPostBlog);
        imageViewBlogImage = view.findViewById(R.id.ivWriteBlogImage);
        // The tag records image state: onResume sets "HasImage" and a successful post resets it to
        // "NoImage", though isValid checks the drawable rather than the tag.
        imageViewBlogImage.setTag("NoImage");

        textViewAttachImage = view.findViewById(R.id.tvWriteBlogAttachImage);
        validations = new Validations();
    }


    /**
     * Called after the upload returns, so the posted text is whatever the fields hold at that
     * moment, including edits made while the upload was in flight.
     */
    private void getData() {
        stringBlogTitle = editTextBlogTitle.getText().toString();
        stringBlogDesc = editTextBlogDesc.getText().toString();
        stringBlogReference = editTextBlogReference.getText().toString();
    }


    private boolean isValid() {

        stringBlogReference = editTextBlogReference.getText().toString();


        if (validations.isBlank(editTextBlogTitle)) {
            editTextBlogTitle.requestFocus();
            editTextBlogTitle.setError(getResources().getString(R.string.ENTER_BLOG_TITLE));
            return false;
        } else if (validations.isBlank(editTextBlogDesc)) {
            editTextBlogDesc.setError(getResources().getString(R.string.ENTER_BLOG_DESC));
            editTextBlogDesc.requestFocus();
            return false;
        } else if (!stringBlogReference.equals("") && !stringBlogReference.startsWith("https:")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.write_correctlink), Toast.LENGTH_SHORT).show();
            return false;
        } else if (imageViewBlogImage.getDrawable() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.ENTER_BLOG_IMAGE), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    private void webserviceUpload(String userID) {

        final RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // Uploads the selected image first; the returned ID is then used for the blog post
            Call<ServiceResponse> call = retroAPI.editProfile(userID, body);
            call.enqueue(new Callback<ServiceResponse>() {


                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    // An HTTP success with a code other than "0" ends silently. stringPhoto is
                    // assigned before the code check, so it holds the returned ID either way.
                    if (response.isSuccessful()) {
                        ServiceResponse serviceResponse = response.body();
                        String stringResponse = serviceResponse.getResponseMessage();
                        String stringResponseCode = serviceResponse.getResponseCode();
                        stringPhoto = serviceResponse.getID();
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            Log.d(TAG + " Image", serviceResponse.getID());
                            // Clearing body and the preview means a second tap fails the drawable
                            // check in isValid, unless onResume rebuilds them from the activity's
                            // static fields.
                            body = null;

                            imageViewBlogImage.setImageBitmap(null);
                            imageViewBlogImage.setImageDrawable(null);

                            getData();

                            // The blog post is only sent from here, so it always follows a
                            // successful image upload, using the returned ID as BLOG_IMAGE.
                            webservicePostConsultantBlog(stringBlogID, stringBlogTitle, stringBlogShort, stringBlogDesc, stringPhoto, stringBlogReference, stringAuthorID, stringTaskADD);


                        }
                    } else {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // The callback can arrive after the fragment has detached, when getActivity
                    // returns null.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up the image chosen through the activity's chooser
        try {
            // The part name combines a fixed prefix, the user ID and the timestamp, and the file
            // name is the URI's string form. If any step throws IOException or
            // NullPointerException, the remaining steps are skipped and the tag keeps its previous
            // value, so "HasImage" is set only when every earlier step completed.
            requestFile = ConsultantDashboardActivity.requestFile;
            body = MultipartBody.Part.createFormData("Consultantblogimage" + stringUserID + "_" + currentDateandTime, "" + ConsultantDashboardActivity.uri, ConsultantDashboardActivity.requestFile);
            imageViewBlogImage.setImageURI(ConsultantDashboardActivity.uri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), ConsultantDashboardActivity.uri);
            imageViewBlogImage.setTag("HasImage");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds the JSON body from the given values. A put failure is only printed, so the request is
     * still sent with whatever keys were added.
     */
    private void webservicePostConsultantBlog(final String blogID, final String blogTitle, final String blogShort, final String blogDesc, final String blogImg, final String blogReference, final String authorID, final String Task) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("BLOG_ID", blogID);
                jsonObject.put("BLOG_TITLE", blogTitle);
                jsonObject.put("BLOG_SHORT", blogShort);
                jsonObject.put("BLOG", blogDesc);
                jsonObject.put("BLOG_IMAGE", blogImg);
                jsonObject.put("REFERENCE", blogReference);
                jsonObject.put("AUTHOR_ID", authorID);
                jsonObject.put("TASK", Task);

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://blog-api.example/api/GetBlog", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A missing ResponseCode or ResponseMessage key throws and is caught
                        // below; any code other than "0" leaves the screen as it is.
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        if (responseCode.equalsIgnoreCase("0")) {
                            // The three branches differ only in the toast. Each resets the tag and
                            // clears the activity's static URI so that onResume does not reattach
                            // the same image on a later visit, then pops back immediately.
                            if (PassedAdapterName.equalsIgnoreCase("BlogAdapter")) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.post_blog_successfully), Toast.LENGTH_SHORT).show();

                                imageViewBlogImage.setTag("NoImage");
                                ConsultantDashboardActivity.uri = null;


                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            } else if (PassedAdapterName.equalsIgnoreCase("ConsultantBlogAdapter")) {

                                imageViewBlogImage.setTag("NoImage");
                                ConsultantDashboardActivity.uri = null;


                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            } else {

                                imageViewBlogImage.setTag("NoImage");
                                ConsultantDashboardActivity.uri = null;

                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Guarded like the Retrofit failure path, because the error can be delivered
                    // after the fragment is detached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Queued on the shared application request queue; Volley delivers the listener
            // callbacks on the main thread, so the UI calls in them are allowed.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Nothing is released on pause; the picked image stays in the activity's static fields, and
     * onResume reads them again.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
