package com.melvoria.agrojay.dashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for sending a problem report: a title and a description are posted as JSON together with
 * the stored user id. A response code of "0" opens the dashboard.
 */
public class ProblemreportActivity extends AppCompatActivity {

    private String stringUserId, stringProblemTitle, stringProblemDesc;

    private AppCompatEditText editTextTitle, editTextDesc;
    private AppCompatButton buttonSubmit;
    private Validations validations;
    private SharedPreferenceManager sharedPreferenceManager;
    ProgressBar pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Code for change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar colour is set before super.onCreate. From M on, the theme-aware
            // getColor overload is used. Below Lollipop the colour is left unchanged.
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problemreport);

        //set the title of toolbar
        getSupportActionBar().setTitle(getResources().getString(R.string.feedback));
        //set the white background of toolbar
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        //code for display the homeUp button in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pd = findViewById(R.id.pd);

        //scaled, black tinted back arrow as home up indicator
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        // createScaledBitmap takes pixels, not dp, so the arrow is always 25x25 pixels whatever
        // the screen density. The true flag enables filtering while scaling.
        BitmapDrawable bd = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bd, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bd);

        //set the color of title by changing the color of spannable to BLACK 
        SpannableString spannableTitle = new SpannableString(getSupportActionBar().getTitle());
        // The span covers the whole title, from 0 to its length, so every character is drawn
        // black.
        spannableTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableTitle);
        //elevation given to toolbar
        getSupportActionBar().setElevation(3);

        //Creating an object of SharedPreferenceManager class
        sharedPreferenceManager = new SharedPreferenceManager(ProblemreportActivity.this);
        //responding ids of view given in layout file
        editTextTitle = findViewById(R.id.etProblemReportTitle);
        editTextDesc = findViewById(R.id.etProblemReportDesc);
        buttonSubmit = findViewById(R.id.btnProblemSubmit);
        //Creating an object of Validations class
        validations = new Validations();
        //show the keyboard and resize the layout for it
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //using sharedPreferenceManager retrieving user id
        //which is used in web service as a parameter and stored in stringUserId
        sharedPreferenceManager.connectDB();
        // The user id is read once in onCreate and reused for every submit from this screen.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        //set onClickListener on Submit button
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //check all fields are filled or not
                if (isValid()) {
                    //collect the data of user
                    getData();
                    //clear the editTexts; a failed send fills them again
                    editTextTitle.setText("");
                    editTextDesc.setText("");
                    //store the user data using web service
                    webservicePostProblemReport(stringUserId, stringProblemTitle, stringProblemDesc);
                }
            }
        });
    }

    //get user data and store in respective variables
    private void getData() {
        // The text is copied into strings before the request is built, so clearing the fields
        // right after submit does not change what is sent.
        stringProblemTitle = editTextTitle.getText().toString();
        stringProblemDesc = editTextDesc.getText().toString();
    }

    //check for data is valid or not
    private boolean isValid() {

        //use isBlank function to check editText is blank or not
        //and if it blank then request focus and show error to user
        if (validations.isBlank(editTextTitle)) {
            // Only the first blank field gets focus and an error. The title is checked before the
            // description.
            editTextTitle.requestFocus();
            editTextTitle.setError(getResources().getString(R.string.please_write_title));
            return false;
        } else if (validations.isBlank(editTextDesc)) {
            editTextDesc.requestFocus();
            editTextDesc.setError(getResources().getString(R.string.write_varnan));
            return false;
        }
        return true;
    }

    //web service to post problem report of user
    private void webservicePostProblemReport(String user_id, String title, String desc) {

        // When offline, no request is queued; the fields are filled again and the internet error
        // toast is shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            //code for making json request
            JSONObject jsonObject = new JSONObject();
            // If put throws, the request is still sent with whatever keys were added before the
            // failure.
            try {
                jsonObject.put("USER_ID", user_id);
                jsonObject.put("PROBLEM_NAME", title);
                jsonObject.put("PROBLEM_DESCRIPTION", desc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //code for specifying the request method and url to send request
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://farmapi.example/api/ProblemReport", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // If "ResponseCode" or "ResponseMessage" is missing, getString throws. The
                        // catch below only logs it, so no toast appears and the progress bar stays
                        // visible.
                        String response_code = response.getString("ResponseCode");
                        // The value is not used, but the call still requires the key to be present
                        // in the response.
                        response.getString("ResponseMessage");
                        // Only code "0" counts as success, compared ignoring case. Any other code
                        // shows the generic error toast.
                        if (response_code.equalsIgnoreCase("0")) {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(ProblemreportActivity.this, "\u0906\u092a\u0932\u0940 \u0938\u092e\u0938\u094d\u092f\u093e \u092f\u0936\u0938\u094d\u0935\u0940\u092a\u0923\u0947 \u0938\u092c\u092e\u093f\u091f \u0915\u0947\u0932\u0940 \u0917\u0947\u0932\u0940 \u0906\u0939\u0947 " + getResources().getString(R.string.you_contact_agrojay_team), Toast.LENGTH_LONG).show();
                            // The dashboard is started on top of this screen without finishing it,
                            // so back returns here.
                            Intent intent = new Intent(ProblemreportActivity.this, DashboardActivity.class);
                            startActivity(intent);
                        } else {
                            pd.setVisibility(View.GONE);
                            editTextTitle.setText(title);
                            editTextDesc.setText(desc);
                            Toast.makeText(ProblemreportActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors hide the progress bar, show the generic error
                    // message and refill the cleared fields so the report can be sent again.
                    pd.setVisibility(View.GONE);
                    editTextTitle.setText(title);
                    editTextDesc.setText(desc);
                    Toast.makeText(ProblemreportActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            //setting the request for queue to run.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            pd.setVisibility(View.GONE);
            editTextTitle.setText(title);
            editTextDesc.setText(desc);
            Toast.makeText(ProblemreportActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    //set onClick on home button in toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves exactly like the system back button.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
