/*
 * Shows one farmer question with the asker's contact and plot details, and lets a consultant type
 * and submit an answer. onCreate reads the consultant id from shared preferences and every
 * question detail from the launching Intent's extras into string fields, fills the views, and
 * wires the buttons. The submit handler validates the answer box, copies its text into
 * stringAnswer, then posts it with the question, user, plot and consultant ids as JSON through the
 * app's shared Volley queue. The schedule and old-question buttons forward the plot, user and
 * question ids to their own screens.
 */
package com.melvoria.agrojay.consultantDashboard.userQuestionConsultant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

public class UserQuestionConsultantAnswerActivity extends AppCompatActivity {

    /**
     * Both buttons open another consultant screen for the same user, plot and question.
     */
    AppCompatButton buttonSchedule, buttonOldQuestion;

    ActionBar actionBar;

    AppCompatTextView textViewFullName,textViewEmail, textViewMobileNo, textViewPlotName, textViewSoilType,textViewWaterSource, textViewQuestion;

    AppCompatEditText editTextAnswer;

    AppCompatImageView imageViewQuestion;

    ProgressBar progressBar;

    FancyButton buttonSubmitAnswer;

    Validations validations;


    SharedPreferenceManager sharedPreferenceManager;

    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null for any extra
     * the caller did not put.
     */
    String stringQuestionId = "", stringfullName = "", stringEmail = "", stringMobileNo = "", stringPlotName = "",

            stringSoilType = "", stringPrunningDate = "", stringPlotDay = "",

            stringSOurceOfWater = "",stringQuestion = "",stringQuestionImage = "",stringQuestionAnswer = "",stringRegDate = "", stringStatus = "",stringUserId = "",
            stringConsultantId = "", stringPlotId = "", stringAnswer = "";

    /**
     * Rebuilds the current title as a span coloured over its full length, so it must run after the
     * title is set; here the asker's full name is the title.
     */
    private void setActionbarTextColor(ActionBar mActionbar, int color) {
        String title = mActionbar.getTitle().toString();
        Spannable spannablerTitle = new SpannableString(title);
        spannablerTitle.setSpan(new ForegroundColorSpan(color), 0, spannablerTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mActionbar.setTitle(spannablerTitle);
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {

        // Status bar colour is set before super.onCreate; API 23 and up use the theme-aware
        // getColor overload, and 21–22 use the older one-argument form.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            getWindow ( ).setStatusBarColor ( getResources ( ).getColor ( R.color.colorPrimary,getTheme ( ) ) );
        }
        else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow ( ).setStatusBarColor ( getResources ( ).getColor ( R.color.colorPrimary ) );
        }

        super.onCreate ( savedInstanceState );

        setContentView ( R.layout.activity_user_question_consultant_answer );

        initialization();

        // connectDB must come before getString and closeDB after it; the consultant id is read
        // once and kept for the submit request.
        sharedPreferenceManager = new SharedPreferenceManager ( this );

        sharedPreferenceManager.connectDB ( );

        stringConsultantId = sharedPreferenceManager.getString ( "CONSULTANT_ID" );

        sharedPreferenceManager.closeDB ( );

        Intent intent = getIntent ( );

        stringQuestionId = intent.getStringExtra ( "UQ_UQUESTION_ID" );

        stringfullName = intent.getStringExtra ( "UQ_FULL_NAME" );

        stringEmail = intent.getStringExtra ( "UQ_EMAIL" );

        stringMobileNo = intent.getStringExtra ( "UQ_MOBILE_NO" );

        stringPlotName = intent.getStringExtra ( "UQ_PLOT_NAME" );

        stringSoilType = intent.getStringExtra ( "UQ_SOIL_TYPE" );

        stringPrunningDate = intent.getStringExtra ( "UQ_PRUNING_DATE" );

        stringPlotDay = intent.getStringExtra ( "UQ_PLOT_DAY" );

        stringSOurceOfWater = intent.getStringExtra ( "UQ_SOURCE_OF_WATER" );

        stringQuestion = intent.getStringExtra ( "UQ_UQUESTION" );

        stringQuestionImage = intent.getStringExtra ( "UQ_UQUESTION_IMAGE" );

        stringQuestionAnswer = intent.getStringExtra ( "UQ_UQUESTION_ANSWER" );

        stringRegDate = intent.getStringExtra ( "UQ_REG_DATE" );

        stringStatus = intent.getStringExtra ( "UQ_STATUS" );

        stringPlotId = intent.getStringExtra ( "UQ_PLOT_ID" );

        stringUserId = intent.getStringExtra ( "UQ_USER_ID" );

        // The title is set here so setActionbarTextColor further down has a title to recolour.
        actionBar = getSupportActionBar ( );
        actionBar.setDisplayHomeAsUpEnabled ( true );
        actionBar.setTitle(stringfullName);

        // Prefills a stored answer so the consultant can edit it. A missing extra, or the text
        // "null" or "None" in any case, leaves the box empty: an Intent answer of "None" gives "".
        if ( stringQuestionAnswer != null
                && !stringQuestionAnswer.equalsIgnoreCase ( "null" )
                && !stringQuestionAnswer.equalsIgnoreCase ( null )
                && !stringQuestionAnswer.equalsIgnoreCase ( "None" ) ) {
            editTextAnswer.setText ( stringQuestionAnswer );
        }

        else {
            editTextAnswer.setText ( "" );
        }

        setActionbarTextColor ( actionBar, Color.BLACK );

        getSupportActionBar ( ).setDisplayHomeAsUpEnabled ( true );

        getSupportActionBar ( ).setHomeAsUpIndicator ( R.drawable.ic_left_arrow );

        getSupportActionBar ( ).setElevation ( 10 );

        textViewFullName.setText ( stringfullName );

        textViewEmail.setText ( stringEmail );

        textViewMobileNo.setText ( stringMobileNo );

        textViewPlotName.setText ( stringPlotName );

        textViewSoilType.setText ( stringSoilType );

        textViewWaterSource.setText ( stringSOurceOfWater );

        textViewQuestion.setText ( stringQuestion );


        // The image row shows only for a non-empty value that is not "null" or "None" in any case;
        // otherwise it is GONE and takes no layout space.
        if ( stringQuestionImage != null
                && !stringQuestionImage.equalsIgnoreCase ( "" )
                && !stringQuestionImage.equalsIgnoreCase ( "null" )
                && !stringQuestionImage.equalsIgnoreCase ( null )
                && !stringQuestionImage.equalsIgnoreCase ( "None" ) ) {

            imageViewQuestion.setVisibility ( View.VISIBLE );
            try {
                // Picasso shows the crop_need drawable until the image loads, and the load itself
                // runs in the background.
                Picasso.with ( this ).load ( stringQuestionImage ).placeholder ( R.drawable.crop_need ).into ( imageViewQuestion );
            } catch ( Exception e ) {
                e.printStackTrace ( );
            }

        }

        else {

            imageViewQuestion.setVisibility ( View.GONE );

        }

        clickListener();

    }

    /**
     * Registers the handlers for the three buttons; it is called last in onCreate, after every
     * view and id field is set.
     */
    private void clickListener () {

        buttonSchedule.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick ( View v ) {

                Intent intent = new Intent ( UserQuestionConsultantAnswerActivity.this, UserScheduleConsultantActivity.class );

                // The target screens read these ids under "US_" keys, not the "UQ_" keys this
                // screen receives.
                intent.putExtra ( "US_PLOT_ID",stringPlotId );

                intent.putExtra ( "US_USER_ID",stringUserId );

                intent.putExtra ( "US_QUESTION_ID",stringQuestionId );

                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task, so the target is not stacked twice.
                intent.setFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );

                startActivity ( intent );

            }
        } );

        buttonOldQuestion.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick ( View v ) {

                Intent intent = new Intent ( UserQuestionConsultantAnswerActivity.this, OldQuestionConsultantActivity.class );

                intent.putExtra ( "US_PLOT_ID",stringPlotId );

                intent.putExtra ( "US_USER_ID",stringUserId );

                intent.putExtra ( "US_QUESTION_ID",stringQuestionId );

                intent.setFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );

                startActivity ( intent );

            }
        } );

        buttonSubmitAnswer.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick ( View v ) {

                // The request is sent only when the answer box is not blank, and getData must run
                // first so stringAnswer holds the current text rather than an earlier value.
                if(isValid()) {

                    getData();

                    webserviceAnswer(stringQuestionId,stringAnswer,stringUserId,stringPlotId,stringConsultantId);

                }

            }
        } );

    }

    /**
     * The parameters shadow the fields of the same names, so the request uses exactly the values
     * passed in. The progress bar is shown first and hidden again on every outcome: no connection,
     * ResponseCode "0", any other code, a parse exception, and a Volley error.
     */
    private void webserviceAnswer ( final String stringQuestionId,final String stringAnswer,final String stringUserId,final String stringPlotId,  final String stringConsultantId ) {

        progressBar.setVisibility ( View.VISIBLE );

        if ( ConnectionDetector.getInstance ( this ).isConnectionAvailable ( ) ) {

            String url = "https://api.example/api/GetUserAndPlotQA";

            JSONObject jsonObject = new JSONObject ( );

            // If a put throws, the trace is printed and the request is still sent with whatever
            // keys were already added.
            try {

                jsonObject.put ( "UQUESTION_ID", stringQuestionId );

                jsonObject.put ( "UQUESTION_ANSWER", stringAnswer );

                jsonObject.put ( "USER_ID", stringUserId );

                jsonObject.put ( "PLOT_ID", stringPlotId );

                jsonObject.put ( "CONSULTANT_ID", stringConsultantId );

            } catch ( Exception e ) {

                e.printStackTrace ( );

            }

            // Volley delivers both callbacks on the main thread, so they can touch views directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest ( Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject> ( ) {
                @Override
                public void onResponse ( JSONObject response ) {

                    try {

                        String stringResponseCode = response.getString ( "ResponseCode" );

                        // The message text is discarded, but getString throws when the key is
                        // missing; the catch then hides the progress bar and no success toast
                        // appears, even when ResponseCode is "0".
                        response.getString ( "ResponseMessage" );

                        // Only the code "0" counts as success: the box is cleared so the same
                        // answer is not resent, and a toast confirms. Any other code just hides
                        // the progress bar, with no message.
                        if ( stringResponseCode.equalsIgnoreCase ( "0" ) ) {

                            progressBar.setVisibility ( View.GONE );

                            editTextAnswer.setText("");

                            Toast.makeText ( UserQuestionConsultantAnswerActivity.this, getResources ( ).getString ( R.string.answer_post_succes ), Toast.LENGTH_SHORT ).show ( );

                        }

                        else {

                            progressBar.setVisibility ( View.GONE );

                        }

                    } catch ( Exception e ) {

                        e.printStackTrace ( );

                        progressBar.setVisibility ( View.GONE );

                    }

                }
            }, new Response.ErrorListener ( ) {
                @Override
                public void onErrorResponse ( VolleyError error ) {

                    error.printStackTrace ( );

                    progressBar.setVisibility ( View.GONE );

                }
            } );

            // The request goes to the application-wide queue, which runs it and calls back here.
            AppController.getInstance ( ).addToRequestQueue ( jsonObjectRequest );

        }

        else {

            // With no connection nothing is sent, and the user sees the check-internet message.
            Toast.makeText ( this, getResources ( ).getString ( R.string.ERROR_CHECK_INTERNET ), Toast.LENGTH_SHORT ).show ( );

            progressBar.setVisibility ( View.GONE );

        }

    }

    /**
     * Copies the answer box into the field that the submit handler passes to webserviceAnswer.
     */
    private void getData () {

        stringAnswer = editTextAnswer.getText ( ).toString();

    }

    /**
     * When the Validations helper reports the box blank, it shows an inline error, moves focus to
     * the box and returns false, which stops submission.
     */
    private boolean isValid () {

        if ( validations.isBlank ( editTextAnswer ) ) {
            editTextAnswer.setError ( "कृपया आपले उत्तर टाका" );
            editTextAnswer.requestFocus ( );
            return false;
        }

        return true;

    }

    /**
     * Binds every view field by id. It must run before onCreate fills any view, or those fields
     * would still be null.
     */
    private void initialization () {

        buttonSchedule = findViewById ( R.id.btUserQuestionConsultantAnswerSchedule );

        buttonOldQuestion = findViewById ( R.id.btUserQuestionConsultantAnswerOldQuestion );

        textViewFullName = findViewById ( R.id.tvUserQuestionConsultantAnswerFullName );

        textViewEmail = findViewById ( R.id.tvUserQuestionConsultantAnswerEmailId );

        textViewMobileNo = findViewById ( R.id.tvUserQuestionConsultantAnswerMobileNumber );

        textViewPlotName = findViewById ( R.id.tvUserQuestionConsultantAnswerPlotName );

        textViewSoilType = findViewById ( R.id.tvUserQuestionConsultantAnswerSoilType );

        textViewWaterSource = findViewById ( R.id.tvUserQuestionConsultantAnswerSourceOfWater );

        progressBar = findViewById ( R.id.progressBarUserQuestionConsultantAnswer );

        sharedPreferenceManager = new SharedPreferenceManager ( this );

        validations = new Validations ( );

        textViewQuestion = findViewById ( R.id.tvUserQuestionConsultantAnswerQuestion );

        editTextAnswer = findViewById ( R.id.etUserQuestionConsultantAnswerAnswer );

        imageViewQuestion = findViewById ( R.id.ivUserQuestionConsultantAnswerQuestionImage );

        buttonSubmitAnswer = findViewById ( R.id.btUserQuestionConsultantAnswerSubmit );

    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {

        // The toolbar's up arrow (android.R.id.home) follows the same path as the system back
        // button.
        switch ( item.getItemId ( ) ) {

            case android.R.id.home:

                onBackPressed ( );

                return true;
        }

        return super.onOptionsItemSelected ( item );
    }

    /**
     * super.onBackPressed finishes this screen, and then the question list activity is started
     * explicitly. CLEAR_TOP reuses an existing list instance and drops anything above it, so back
     * always lands on the question list.
     */
    @Override
    public void onBackPressed () {

        super.onBackPressed ( );

        Intent intent = new Intent ( this, UserQuestionConsultantActivity.class );

        intent.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );

        startActivity ( intent );


    }

}
