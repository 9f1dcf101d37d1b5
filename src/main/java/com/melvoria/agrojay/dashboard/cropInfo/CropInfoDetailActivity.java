/*
 * Shows the details of one crop: its name, short note, description and image. onCreate binds the
 * views and creates the preference helper in initialization, then reads four values saved under
 * the keys CROP_NAME, DESCRIPTION, SHORT_NOTE and CROP_IMAGE. It styles the action bar with the
 * crop name as a black title and fills the views, loading the image from its stored location with
 * Picasso. Going back closes this screen and starts CropInfoActivity again.
 */
package com.melvoria.agrojay.dashboard.cropInfo;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bluejamesbond.text.DocumentView;
import com.intrusoft.squint.DiagonalView;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

/**
 * This Activity used for Display Crop Information....
 */
public class CropInfoDetailActivity extends AppCompatActivity {
    /**
     * Variable declared here when this Activity Called....
     */
    ActionBar mActionBar;
    AppCompatTextView textViewCropName;
    DocumentView textViewDescription, textViewShortInformation;
    DiagonalView diagonalView;
    /**
     * Filled in onCreate from the preference store under keys that match the fields of the crop
     * list response.
     */
    String stringCropName = "", stringCropShortInfo = "", stringDescription = "", stringCropImage = "";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * This Method Called First When the Activity is Created...,
     * Declare CropInfoDetailActivity Activity xml file....
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * Set Status Bar color...
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_info_detail);
        /**
         * For Set Vector of layout...,
         */
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Must run before the reads below, because it creates sharedPreferenceManager.
        initialization();
        // The four values are read between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringCropName = sharedPreferenceManager.getString("CROP_NAME");
        stringDescription = sharedPreferenceManager.getString("DESCRIPTION");
        stringCropShortInfo = sharedPreferenceManager.getString("SHORT_NOTE");
        stringCropImage = sharedPreferenceManager.getString("CROP_IMAGE");
        sharedPreferenceManager.closeDB();
        /**
         * Set the Activity Title...,
         */
        getSupportActionBar().setTitle(stringCropName );
        /**
         * set the Background of the action bar....
         */
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        /**
         * set the back icon on action bar....
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Resources res = getResources();
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(res, R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable back_arrow = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 40, 40, true));
        Drawable upArrow = back_arrow;
        DrawableCompat.setTint(upArrow, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        // Recolors the crop-name title black over its full length, so the name read above decides
        // where the span ends.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        /**
         * set the elevation of action bar....
         */
        getSupportActionBar().setElevation(3);
        /**
         * Show the crop details in the views....
         */
        textViewCropName.setText(stringCropName);
        textViewDescription.setText(stringDescription);
        textViewShortInformation.setText(stringCropShortInfo);
        try {
            // The launcher icon is shown in the diagonal view until the image loads. Any exception
            // thrown while starting the load is caught and logged, so the rest of the screen still
            // shows.
            Picasso.with(CropInfoDetailActivity.this).load(stringCropImage).placeholder(R.mipmap.ic_launcher).into(diagonalView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method Call when Action Back Button is
     * tap that time we can close the current activity...
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This Method Defined for When back on Back button
     * Invoked.....
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, CropInfoActivity is started with
        // NEW_TASK and CLEAR_TOP. If an instance of it already exists in the task, the activities
        // above that instance are removed.
        Intent intent = new Intent(CropInfoDetailActivity.this, CropInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * All id Initialize here fetch using findViewsById....
     */
    private void initialization() {
        textViewCropName = (AppCompatTextView) findViewById(R.id.tvCropInfoDetailCropName);
        textViewDescription = (DocumentView) findViewById(R.id.tvCropInfoDetailDescription);
        textViewShortInformation = (DocumentView) findViewById(R.id.tvCropInfoDetailShortInfo);
        // Created here with this activity as its context, because onCreate uses it as soon as this
        // method returns.
        sharedPreferenceManager = new SharedPreferenceManager(CropInfoDetailActivity.this);
        diagonalView = (DiagonalView) findViewById(R.id.diagonalCropInfoDetailCropImage);
    }
}
