/*
 * Shows the details of one product read from shared preferences and lets the user send an enquiry
 * about it to the server. onCreate finds the views, reads the product fields and user id stored
 * under fixed keys, sets the action bar title, fills the views and makes the enquiry label open a
 * dialog. The dialog's submit button checks the message length and passes message, user id and
 * product id to WebServiceProductEnquiry, which posts them through Retrofit while a progress
 * dialog covers the screen. On a success code the activity starts a new copy of itself and closes,
 * and the prog and enquiryDialog fields carry the open dialogs from the dialog-building method
 * into the network callback.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductInfoActivity extends AppCompatActivity {

    private AppCompatImageView imageViewProductImage;
    private AppCompatTextView textViewProductName, textViewProductCompanyName, textViewProductDes, textViewProductBanefits,
            textViewProductHowToUSe, textViewProductPrice, textViewAvailableAt;
    private AppCompatTextView textViewProductEnquiry;
    RelativeLayout rlSelectConsultantNoData;
    /**
     * Filled once in onCreate from shared preferences and not changed afterwards; stringProductId,
     * together with stringUserId, is sent with every enquiry.
     */
    private String stringProductName, stringProductCompanyName, stringProductDes, stringProductBanefits,
            stringProductHowToUSe, stringProductPrice, stringProductImage, stringContact,
            stringProductAvailable, stringProductId;

    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Created anew on each online enquiry attempt and dismissed in the callback; it stays null
     * until the first online attempt, which is why the offline branch checks it.
     */
    private ProgressDialog prog;
    /**
     * The most recently built enquiry dialog, kept so the network callback can dismiss it after a
     * successful submission.
     */
    private AlertDialog enquiryDialog;
    private Validations validations;

    private ActionBar mActionBar;
    String stringUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate; API 23 and up pass the theme to
        // getColor, API 21-22 use the one-argument overload, and below 21 the colour is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_info_adapter);

        // Must run before the preference reads, because it creates sharedPreferenceManager, and
        // before the views below are filled.
        initialization();

        // GET DATA FROM SHARED_PREFERENCES
        sharedPreferenceManager.connectDB();
        // Every read sits between connectDB and closeDB, so any new key should be read here too.
        stringProductId = sharedPreferenceManager.getString("PRODUCT_ID");
        stringProductName = sharedPreferenceManager.getString("PRODUCT_NAME");
        stringProductCompanyName = sharedPreferenceManager.getString("PRODUCT_COMPANY");
        stringProductPrice = sharedPreferenceManager.getString("PRODUCT_PRICE");
        stringProductDes = sharedPreferenceManager.getString("PRODUCT_DESC");
        stringProductBanefits = sharedPreferenceManager.getString("PRODUCT_BENIFITS");
        stringProductHowToUSe = sharedPreferenceManager.getString("PRODUCT_USES");
        stringProductImage = sharedPreferenceManager.getString("PRODUCT_IMAGE");
        stringProductAvailable = sharedPreferenceManager.getString("PRODUCT_AVAILABLE");
        stringContact = sharedPreferenceManager.getString("CONTACT");
        stringUserId = sharedPreferenceManager.getString("USER_ID");

        sharedPreferenceManager.closeDB();

        ActionBar actionBar = getSupportActionBar();
        // The title is set first because setActionbarTextColor reads the current title back and
        // wraps it in a colour span.
        actionBar.setTitle(stringProductName);
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);


        // Logic for No DaTA
        if (stringProductName == null || stringProductName.equals("") ||  stringProductName.equals("null")) {
            // The no-data layout is shown when the name is null, empty or the literal text "null";
            // the remaining views are still filled below in every case.
            rlSelectConsultantNoData.setVisibility(View.VISIBLE);
        }else {
            rlSelectConsultantNoData.setVisibility(View.GONE);
        }

        // An empty image URL shows the launcher icon; otherwise Picasso loads the URL
        // asynchronously with crop_need as placeholder, and the catch only covers exceptions
        // thrown while starting that load.
        if (stringProductImage.equals("")){
            imageViewProductImage.setImageResource(R.mipmap.ic_launcher);
        }else {
            try {
                Picasso.with(ProductInfoActivity.this).load(stringProductImage).placeholder(R.drawable.crop_need).into(imageViewProductImage);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        textViewProductName.setText(stringProductName);
        // Wraps the company name in parentheses, e.g. "X" becomes "(X)".
        textViewProductCompanyName.setText("("+stringProductCompanyName+")");
        textViewProductPrice.setText(stringProductPrice);
        // Description, benefits and usage are parsed as HTML, so markup in the stored text renders
        // as styled text.
        textViewProductDes.setText(Html.fromHtml(stringProductDes));
        textViewProductBanefits.setText(Html.fromHtml(stringProductBanefits));
        textViewProductHowToUSe.setText(Html.fromHtml(stringProductHowToUSe));
        textViewAvailableAt.setText(stringProductAvailable);

        // Each tap builds and shows a fresh enquiry dialog.
        textViewProductEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialog1();
            }
        });


    }

    // CHANGE ACTIONBAR TEXT COLOR CODE
    private void setActionbarTextColor(ActionBar actionBar, int p_titleColor) {
        // Reading the title through toString drops any earlier spans; the new span covers index 0
        // to the full length, so the whole title takes p_titleColor.
        String actionBarTitle = actionBar.getTitle().toString(); //get the title
        Spannable spannable = new SpannableString(actionBarTitle);
        spannable.setSpan(
                new ForegroundColorSpan(p_titleColor),
                0,
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        actionBar.setTitle(spannable);
    }

    private void initialization() {

        rlSelectConsultantNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);

        textViewProductName = (AppCompatTextView) findViewById(R.id.tvProdcutInfoName);
        textViewProductCompanyName = (AppCompatTextView) findViewById(R.id.tvProdcutInfoCompanyName);
        textViewProductDes = (AppCompatTextView) findViewById(R.id.tvProdcutInfoDescription);
        textViewProductBanefits = (AppCompatTextView) findViewById(R.id.tvProdcutInfoBenefits);
        textViewProductPrice = (AppCompatTextView) findViewById(R.id.tvProdcutInfoPrice);
        textViewProductHowToUSe = (AppCompatTextView) findViewById(R.id.tvProdcutInfoHowtoUse);
        imageViewProductImage = (AppCompatImageView) findViewById(R.id.ivProdcutInfoImage);
        textViewProductEnquiry = (AppCompatTextView) findViewById(R.id.tvProdcutEnquiry);
        textViewAvailableAt = (AppCompatTextView) findViewById(R.id.tvProdcutInfoAvailble);

        sharedPreferenceManager = new SharedPreferenceManager(ProductInfoActivity.this);
        validations = new Validations();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so both ways out share the same
            // navigation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, DiseaseDetailActivity is started and this activity
        // finished, so leaving this screen opens a new disease-detail screen.
        super.onBackPressed();

        startActivity(new Intent(ProductInfoActivity.this, DiseaseDetailActivity.class));
        this.finish();
    }

    private void buildDialog1() {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(ProductInfoActivity.this);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(ProductInfoActivity.this);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.enquiry_layout, null);
        alertDialog1.setView(view);
        final AlertDialog ad = alertDialog1.create();
        enquiryDialog = ad;
        ad.setCancelable(true);
        // The dialog is shown before its views are looked up, because an AlertDialog installs its
        // custom view only when it is shown.
        ad.show();

        final AppCompatEditText editTextMessage = (AppCompatEditText) ad.findViewById(R.id.etEnquiry);
        AppCompatButton buttonEnquirySubmit = (AppCompatButton) ad.findViewById(R.id.btEnquirySubmitYes);

        buttonEnquirySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stringMessage = null;
                // Messages shorter than 5 characters get an inline error and focus and make no
                // network call; for example "abcd" (4) is rejected and "abcde" (5) is sent.
                if (editTextMessage.getText().toString().length() < 5) {
                    editTextMessage.setError(getResources().getString(R.string.write_enquiry_here));
                    editTextMessage.requestFocus();
                }else {
                    stringMessage = editTextMessage.getText().toString();

                    WebServiceProductEnquiry(stringMessage, stringUserId, stringProductId);
                }
            }
        });
    }

    /*
     * @Param Taking Enquiry message, User_id, Product_id
     */
    private void WebServiceProductEnquiry(String message, String userId, String productId) {
        RetroAPI retroAPI = RetroClient.getApiService();
        // The request is made only when a connection is reported; otherwise a toast is shown and
        // nothing is sent.
        if (ConnectionDetector.getInstance(ProductInfoActivity.this).isConnectionAvailable()) {
            prog = new ProgressDialog(this);
            prog.setMessage("कृपया प्रतीक्षा करा...");
            // Not cancelable, so the user cannot act on the screen until the callback dismisses
            // it.
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();

            Call<ServiceResponse> call = retroAPI.productEnquiry(message, userId, productId);
            // enqueue runs the call in the background, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread, so the UI work in them is allowed.
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    ServiceResponse serviceResponse = response.body();
                    // A null body, which Retrofit gives for non-2xx responses, only removes the
                    // progress dialog and shows no message.
                    if (serviceResponse == null) {
                        prog.dismiss();
                        return;
                    }
                    String res_msg = serviceResponse.getResponseMessage();
                    String res_code = serviceResponse.getResponseCode();
                    // Response code "0", compared ignoring case, means success: toast, start a new
                    // instance that re-reads the same product from preferences, then dismiss the
                    // enquiry dialog and finish this instance. Any other code shows the server
                    // message and leaves the enquiry dialog open so the user can edit and resend.
                    if (res_code.equalsIgnoreCase("0")) {
                        Toast.makeText(ProductInfoActivity.this, getResources().getString(R.string.enquiry_submited_success), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProductInfoActivity.this, ProductInfoActivity.class));

                        enquiryDialog.dismiss();
                        finish();
                        prog.dismiss();
                    }else {
                        Toast.makeText(ProductInfoActivity.this, res_msg, Toast.LENGTH_LONG).show();
                        prog.dismiss();

                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                    // On a transport failure only the progress dialog is closed; the enquiry
                    // dialog stays open and no message is shown.
                    prog.dismiss();
                }
            });

        } else {
            Toast.makeText(ProductInfoActivity.this, "Plz Check Internet Connection", Toast.LENGTH_LONG).show();
            // no dialog exists yet when the first attempt is made offline
            if (prog != null) {
                prog.dismiss();
            }
        }
    }


}
