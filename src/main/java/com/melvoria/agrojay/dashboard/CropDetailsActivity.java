/*
 * Shows one crop's name, HTML description and image for the crop whose id and name are read from
 * shared preferences. onCreate first calls intilization to create the dialog and preference
 * manager and bind the views. It then reads the ids, titles the black-styled action bar with the
 * crop name and calls WebserviceGetCrop once. That method POSTs the paging body, with the ids in
 * the query string, and writes the returned crop fields into the views. The static CropDetailFlag
 * becomes 1 when the user leaves through the up arrow.
 */
package com.melvoria.agrojay.dashboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.intrusoft.squint.DiagonalView;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CropDetailsActivity extends AppCompatActivity {

    SharedPreferenceManager sharedPreferenceManager;
    String UserId, CropId, CROP_NAMEE;
    /**
     * Static, so the value outlives this activity and any class in the app can read it; this class
     * only ever sets it to 1.
     */
    public static int CropDetailFlag=0;
    DiagonalView diagonalView;
    AppCompatTextView textViewDescription;
    AppCompatTextView textViewCropName;
    ProgressBar progressBarHome;
    public TransparentProgressDialog pd;
    /**
     * Sent as START, END and WORD in the request body; no code here changes them.
     */
    String Start="1", End="10", Word="none";
    public String Status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_details);

        // Must run before connectDB below, because it is what creates sharedPreferenceManager;
        // reversing the order would call connectDB on null.
        intilization();
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        CropId = sharedPreferenceManager.getString("CROP_IDID");
        CROP_NAMEE = sharedPreferenceManager.getString("CROP_NAMEE");
        sharedPreferenceManager.closeDB();
        // The title is the stored crop name, a space, then the localised info string; it is
        // recoloured black a few lines later.
        getSupportActionBar().setTitle(CROP_NAMEE+" "+getResources().getString(R.string.info));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Scales the left_arrow bitmap to 25x25 and tints it black so the up indicator matches the
        // black title.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        //for toolbar shadow
        getSupportActionBar().setElevation(3);
        WebserviceGetCrop(Start,End,Word,CropId);
    }

    private void intilization() {
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        textViewCropName=findViewById(R.id.tvCropInfoDetailCropName);
        textViewDescription=findViewById(R.id.tvCropInfoDetailDescription);
        sharedPreferenceManager=new SharedPreferenceManager(CropDetailsActivity.this);
        diagonalView=findViewById(R.id.diagonalCropInfoDetailCropImage);
    }

    /**
     * start, end and word go into the JSON body, while cropID and the UserId field go into the
     * query string; the views are updated only in the asynchronous success callback.
     */
    private void WebserviceGetCrop(final String start, final String end, final String word, String cropID) {

        boolean check = ConnectionDetector.getInstance(CropDetailsActivity.this).isConnectionAvailable();

        if (check) {
            pd.show();
             String url = "https://farmapi.example/api/FarmDiscussion?USER_ID="+UserId+"&CROP_ID="+cropID;
            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("START", start);
                jsonBody.put("END", end);
                jsonBody.put("WORD", word);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {


                            try {
                                String responseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                // Only "0" means success; any other code dismisses the dialog with
                                // no message, leaving the views as laid out.
                                if (responseCode.equals("0"))
                                {

                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // Each pass writes into the same three views; an empty DATA
                                    // array leaves them unchanged.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                                        String cropName = jsonObject.getString("CROP_NAME");
                                        String cropImage = jsonObject.getString("CROP_IMAGE");
                                        String description = jsonObject.getString("DESCRIPTION");
                                        textViewCropName.setText(cropName);
                                        // Turns HTML tags in the server text into styled spans, so
                                        // the description shows formatting rather than raw markup.
                                        Spanned descriptionSpanned= Html.fromHtml(description);
                                        textViewDescription.setText(descriptionSpanned);
                                        // Picasso loads the image asynchronously and shows
                                        // crop_need in the diagonal view until the image arrives.
                                        Picasso.with(CropDetailsActivity.this).load(cropImage).placeholder(R.drawable.crop_need).into(diagonalView);
                                    }


                                }
                                else {
                                    pd.dismiss();
                                }


                            } catch (JSONException e) {
                                // A missing key in the response is only logged, so no message is
                                // shown to the user.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Network or HTTP failure: the dialog closes and a short generic toast
                            // is shown.
                            pd.dismiss();
                            Toast.makeText(CropDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    });
            AppController.getInstance().addToRequestQueueMax(request);
        }
        else {
            // Offline: no request is sent, and the dialog has not been shown yet at this point.
            pd.dismiss();
            Toast.makeText(CropDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Set right after onBackPressed; the finish that onBackPressed starts completes
                // later, so the flag already reads 1 when the previous screen resumes.
                CropDetailFlag=1;
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
