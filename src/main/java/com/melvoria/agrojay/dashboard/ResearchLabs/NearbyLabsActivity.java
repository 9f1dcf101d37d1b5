/*
 * Shows one lab's details, passed in through the launching intent's extras, and lets the user
 * choose how the test is taken. onCreate binds the views and copies the extras into string fields.
 * It then fills in the name, address, distance, viewer count, photo and rating, reads the lab
 * category from shared preferences, and shows the charge and discount. The sampler button opens a
 * dialog with two buttons. One starts the sampler screen and the other the self-lab-test screen,
 * and both forward the lab id, charges and discount held in those fields.
 */
package com.melvoria.agrojay.dashboard.ResearchLabs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

public class NearbyLabsActivity extends AppCompatActivity {

    ImageView ivBack;
    ImageView ivLabPhoto;
    TextView tv_Labname;
    Context context;
    RatingBar ratingbaConsultan;
    TextView tvConsultantConsultantName,tv_view,tvLabAddress,tvDistance;
    Button btnSamler,btnSelflab;
    Dialog dialog;
    /**
     * These empty-string defaults stay only when the activity starts with no extras at all.
     * Bundle.getString returns null for a missing key, so when extras exist, any absent key leaves
     * its field null.
     */
    String stringConsultantId = "";
    String stringConsultantName = "";
    String stringMobileNumber = "";
    String stringMobileNumber1 = "";
    String stringEmailId = "";
    String stringAddress = "";
    String stringExperience = "";
    String stringDetails = "";
    String stringShortDetails = "";
    String stringDistrictName = "";
    String stringEducation = "";
    String stringPhoto = "";
    String YouTubeLink = "";
    String LAB_CHARGES = "";
    String DISCOUNT = "";
    String stringFbLink = "";
    String stringWebsiteLink = "";
    String stringCompanyname = "";
    String stringRating = "";
    String stringReviewStatus = "";
    String stringVisitorCount = "";
    String distance = "";
    TextView tvLabCat,tvAmount,tvDiscount;
    RelativeLayout rlDiscount;
    /**
     * Lab category text read from shared preferences under the key LabCat and shown as it is.
     */
    String LabCat;

    /*shared preference*/
    SharedPreferenceManager sharedPreferenceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. The M branch uses the theme-aware
        // getColor overload and the Lollipop branch the older one. Below Lollipop the colour is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_labs);
        context = NearbyLabsActivity.this;
        ivBack = findViewById(R.id.ivBack);
        ivLabPhoto = findViewById(R.id.ivLabPhoto);
        tv_Labname = findViewById(R.id.tv_Labname);
        tvConsultantConsultantName = findViewById(R.id.tvConsultantListNewRecyclerConsultantName);
        ratingbaConsultan = findViewById(R.id.ratingbaConsultantListNewRecyclerRate);
        tv_view = findViewById(R.id.tv_view);
        tvLabAddress = findViewById(R.id.tvLabAddress);
        btnSamler = findViewById(R.id.btnSamler);
        tvDistance = findViewById(R.id.tvDistance);
        tvLabCat = findViewById(R.id.tvLabCat);
        tvAmount = findViewById(R.id.tvAmount);
        tvDiscount = findViewById(R.id.tvDiscount);
        rlDiscount = findViewById(R.id.rlDiscount);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stringConsultantId = extras.getString("CONSULTANT_ID");
            stringConsultantName = extras.getString("C_NAME");
            stringMobileNumber = extras.getString("C_MOB");
            stringMobileNumber1 = extras.getString("C_MOB1");
            stringEmailId = extras.getString("C_EMAIL");
            stringAddress = extras.getString("C_ADDRESS");
            stringExperience = extras.getString("C_EXPERIANCE");
            stringDetails = extras.getString("C_DETAILS");
            stringShortDetails = extras.getString("SHORT_DESC");
            stringDistrictName = extras.getString("DISTRICT_NAME");
            stringEducation = extras.getString("EDUCATION");
            stringPhoto = extras.getString("PHOTO");
            YouTubeLink = extras.getString("YOUTUBE_LINK");
            stringFbLink = extras.getString("FB_LINK");
            stringWebsiteLink = extras.getString("WEBSITE_LINK");
            stringCompanyname = extras.getString("COMPANY_NAME");
            stringRating = extras.getString("RATING");
            stringReviewStatus = extras.getString("REVIEW_STATUS");
            stringVisitorCount = extras.getString("VISITORCOUNT");
            LAB_CHARGES = extras.getString("LAB_CHARGES");
            DISCOUNT = extras.getString("DISCOUNT");
            distance = extras.getString("distance");

        }


        tv_Labname.setText(stringCompanyname);
        tvConsultantConsultantName.setText(stringConsultantName);
        tvLabAddress.setText(stringAddress);
        tvDistance.setText(distance);
        // The viewer count and the localized viewers string are joined with one space, so a count
        // of 25 shows as 25 followed by that string.
        tv_view.setText(stringVisitorCount +" "+ context.getResources().getString(R.string.viewers));
        // Picasso loads the photo URL asynchronously and shows the splash drawable until the image
        // arrives.
        Picasso.with(this)
                .load(stringPhoto)
                .placeholder(R.drawable.splash_battuk)
                .into(ivLabPhoto);
        // RATING must hold a float string such as 4.5. A null or empty value makes parseFloat
        // throw, and onCreate stops here.
        Float Fvalua = Float.parseFloat(stringRating);
        ratingbaConsultan.setRating(Fvalua);

        //Onclick
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        btnSamler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEnqiryDialog();
            }
        });
        /*Data get from SharedPreferences*/
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        LabCat = sharedPreferenceManager.getString("LabCat");
        sharedPreferenceManager.closeDB();
        tvLabCat.setText(LabCat);
        // Both extras must parse as numbers. The amount shown is their sum: LAB_CHARGES 500 and
        // DISCOUNT 100 give p = 600.0, which displays as ₹ 600.0 because a Double prints with a
        // decimal part.
        Double LAB_CHARGES1 = Double.valueOf(LAB_CHARGES);
        Double DISCOUNT1 = Double.valueOf(DISCOUNT);
        Double p=LAB_CHARGES1+DISCOUNT1;
        // Only the exact text 0 hides the discount row. A value such as 0.0 also parses to zero,
        // but it still shows as ₹ 0.0.
        if (DISCOUNT.equalsIgnoreCase("0")){
            rlDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setText("₹ "+DISCOUNT);
        }
        tvAmount.setText("₹ "+p);
    }

    // dialog to choose between sampler visit and self lab test
    private void getEnqiryDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Full screen width. For example, 1080 px gives a 1080 px wide dialog.
        double w = width;
        int height = getResources().getDisplayMetrics().heightPixels;
        // A new dialog is built on every tap and stored in the field, so the click handlers below
        // dismiss the instance shown last.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_lab_test);
        dialog.getWindow().setLayout((int) w, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is not cancelable, so back presses and outside taps leave it open. Only the
        // close icon or one of the two choices dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        ImageView ivCiose = dialog.findViewById(R.id.ivCiose);
        // These views come from the dialog layout. This local btnSamler is a different view from
        // the activity field of the same name.
        Button btnSamler = dialog.findViewById(R.id.btnSamler);
        Button btnSelflab = dialog.findViewById(R.id.btnSelflab);
        //onclick
        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSamler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sampler path forwards the lab id and the raw charge and discount strings,
                // then closes the dialog. This activity stays underneath the new screen.
                Intent intent = new Intent(NearbyLabsActivity.this, ResearchLabSamplerActivity.class);
                intent.putExtra("stringConsultantId", stringConsultantId);
                intent.putExtra("LAB_CHARGES", LAB_CHARGES);
                intent.putExtra("DISCOUNT", DISCOUNT);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnSelflab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The self-lab path sends the same three values plus the lab address.
                Intent intent = new Intent(NearbyLabsActivity.this, ResearchSelfLabTestActivity.class);
                intent.putExtra("address", stringAddress);
                intent.putExtra("stringConsultantId", stringConsultantId);
                intent.putExtra("LAB_CHARGES", LAB_CHARGES);
                intent.putExtra("DISCOUNT", DISCOUNT);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

}
