/*
 * Lets the user rate a consultant and write a review, then sends both to the server. The
 * consultant id, user id, plot id and company name are read from shared preferences when the
 * screen opens. The company name sets the toolbar title and the header message. On submit, the
 * review text is checked first and the star rating second, and only then is the POST sent with
 * task "add". A success reply opens PlotActivity and closes this screen, while every failure keeps
 * the user here with a toast.
 */
package com.melvoria.agrojay.dashboard;

import android.content.Context;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.Validations;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * stringMessage is filled from the text field just before sending, and stringRatingTask is
     * always sent as the TASK value "add".
     */
    String stringCompanyname, stringConsultantIdSh, stringMessage = "", stringRatingTask = "add", stringUserId;
    String stringPlotId;
    SharedPreferenceManager sharedPreferenceManager;
    Validations validations;
    TransparentProgressDialog pd;
    AppCompatRatingBar ratingBarFeedback;
    AppCompatEditText editTextMessage;
    AppCompatButton buttonSubmit;
    AppCompatTextView textViewFeedbackHederMesg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Status Bar Color......................................................
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        //end.................................................................
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        sharedPreferenceManager = new SharedPreferenceManager(FeedbackActivity.this);
        sharedPreferenceManager.connectDB();
        // Preferences are read once in onCreate, so changes made while this screen is open are not
        // picked up.
        stringConsultantIdSh = sharedPreferenceManager.getString("stringConsultantId");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringCompanyname  = sharedPreferenceManager.getString("C_COMPANYNAME");
        sharedPreferenceManager.closeDB();
        // A company name that is null, empty or the literal text "null" falls back to the default
        // feedback title.
        if (stringCompanyname == null || stringCompanyname.equals("") || stringCompanyname.equals("null")){
            getSupportActionBar().setTitle(getResources().getString(R.string.sallagar_feedback));
        }else {
            getSupportActionBar().setTitle(stringCompanyname);
        }
       getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up-arrow resource must be a bitmap drawable for this cast to work. It is scaled to
        // 25x25 pixels and tinted black before use as the home indicator.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        BitmapDrawable bd1 = (BitmapDrawable) upArrow;
        Bitmap bitmap = bd1.getBitmap();
        Bitmap bitmapResize = Bitmap.createScaledBitmap(bitmap, 25, 25, true);
        Drawable icon = new BitmapDrawable(getResources(), bitmapResize);
        DrawableCompat.setTint(icon, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        // Colours the title chosen above black. It must run after setTitle, or the span would
        // cover the old title.
        SpannableString ss = new SpannableString(getSupportActionBar().getTitle());
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(ss);
        getSupportActionBar().setElevation(3);

        buttonSubmit = (AppCompatButton) findViewById(R.id.btFeedbackSubmit);
        editTextMessage = (AppCompatEditText) findViewById(R.id.etFeedbackMessage);
        ratingBarFeedback = (AppCompatRatingBar) findViewById(R.id.rbFeedbackRating);
        textViewFeedbackHederMesg = (AppCompatTextView) findViewById(R.id.tv_headerMessage);
        // The header is prefix + company name + suffix, and the name is left out when null or the
        // text "null".
        textViewFeedbackHederMesg.setText(getResources().getString(R.string.sallagar_manze)+((stringCompanyname == null || stringCompanyname.equals("null")) ? "" : stringCompanyname)+getResources().getString(R.string.sallagar_work));
        // The same dialog is shown while the request runs and dismissed on every outcome.
        pd = new TransparentProgressDialog(FeedbackActivity.this, R.drawable.progressbar_img);




      //when user click on Submit Button ..................................................
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: empty review text stops first, then a zero rating. The rating
                // float becomes text, so 0.0 gives "0.0", which matches zeroRating and shows the
                // failure toast. 3.5 is sent as "3.5".
                if (isValidFeedback()) {
                    getDatafeedback();

                    String s = String.valueOf(ratingBarFeedback.getRating());
                    String zeroRating = String.valueOf(0.0);

                    if (String.valueOf(ratingBarFeedback.getRating()).equals(zeroRating)) {
                        Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.RATING_FAILURE), Toast.LENGTH_SHORT).show();
                    } else {
                        webserviceCall(stringConsultantIdSh, s, stringMessage, stringUserId, stringPlotId, stringRatingTask);
                    }
                }
            }

        });
    }

    private void getDatafeedback() {
        // Copies the field into stringMessage, which the click handler then passes to
        // webserviceCall.
        stringMessage = editTextMessage.getText().toString();
    }

    private Boolean isValidFeedback() {
        // When the review is blank, it forces the keyboard open, shows an inline error on the
        // field, focuses it and returns false. Otherwise it returns true.
        validations = new Validations();
        if (validations.isBlank(editTextMessage)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextMessage.setError("कृपया अभिप्राय लिहा");
            editTextMessage.requestFocus();
            return false;
        }
        return true;
    }


    //Webservice call to submit the consultant rating........................................................................
    private void webserviceCall(String customerId, String rating, String review, String userId, String plotId, String task) {


        // The customerId parameter carries the consultant id into CONSULTANT_ID. When offline only
        // the toast appears, and the dismiss is for a dialog that was not shown.
        if (ConnectionDetector.getInstance(FeedbackActivity.this).isConnectionAvailable()) {
            pd.show();
            String URL = "https://api.example/api/GetConsultant";
            JSONObject JOB = new JSONObject();
            try {
                JOB.put("CONSULTANT_ID", customerId);
                JOB.put("RATING", rating);
                JOB.put("REVIEW", review);
                JOB.put("USER_ID", userId);
                JOB.put("PLOT_ID", plotId);
                JOB.put("TASK", task);
                System.out.println("Consultant Id :" + JOB);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest JOR = new JsonObjectRequest(Request.Method.POST, URL, JOB, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    try {
                        // The reply must hold both ResponseMessage and ResponseCode, or getString
                        // throws and the catch below handles it as a failure. The code is compared
                        // to "0" ignoring case.
                        Log.e("consultant review ", response.toString());
                        response.getString("ResponseMessage");
                        String responseCode = response.getString("ResponseCode");
                        if (responseCode.equalsIgnoreCase("0")) {
                            // Success dismisses the dialog before opening PlotActivity and
                            // finishing, so the dialog is not left tied to a closing window.
                            pd.dismiss();
                            Intent i = new Intent(FeedbackActivity.this, PlotActivity.class);
                            startActivity(i);
                            finish();
                            buttonSubmit.setClickable(true);
                            buttonSubmit.setEnabled(true);
                            Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.sallagar_ratingmessage), Toast.LENGTH_LONG).show();

                        } else {

                            Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        // A malformed reply is handled like a server failure: the dialog closes
                        // and the same error toast appears.
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_LONG).show();
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors close the dialog and keep the user here to try again.
                    pd.dismiss();
                    Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(JOR);
        } else {
            Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow uses the normal back behaviour.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
