/*
 * Shows one schedule entry's title, description, date and image, all read as string extras from
 * the Intent that started it. The texts go straight into their views; the image is loaded from its
 * URL with Picasso, or its view is hidden when there is none. The action bar gets a black title
 * and a scaled black back arrow, and its home arrow acts as the back button.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;

public class VisitdetailsActivity extends AppCompatActivity {

    AppCompatImageView imageView;
    AppCompatTextView textViewTitle,textViewDescription,textViewDate;

    String Title,Description,Date,stringImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme-aware getColor overload needs API 23; older devices use the plain one, and
        // below API 21 the status bar is left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitdetails);
        getSupportActionBar().setTitle(getResources().getString(R.string.Schedule_details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Needs left_arrow to be a bitmap resource for this cast; the arrow is scaled to 25 by 25
        // pixels and tinted black.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        Spannable spannable = new SpannableString(getSupportActionBar().getTitle());
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannable);
        getSupportActionBar().setElevation(3);

        // Get intent and set in views;
        Intent intent = getIntent();
         // getStringExtra returns null for a missing extra, and setText then shows empty text.
         Title = intent.getStringExtra("ScheduleTitle");
         Description = intent.getStringExtra("ScheduleDescription");
         Date = intent.getStringExtra("ScheduleDate");
         stringImage = intent.getStringExtra("ScheduleImage");

         //Initailize views here

        imageView = (AppCompatImageView) findViewById(R.id.img_scheduleimage);
        textViewTitle = (AppCompatTextView) findViewById(R.id.tv_ScheduleTitle);
        textViewDescription = (AppCompatTextView) findViewById(R.id.tv_ScheduleDescription);
        textViewDate = (AppCompatTextView) findViewById(R.id.tv_Scheduledate);


        textViewTitle.setText(Title);
        textViewDescription.setText(Description);
        textViewDate.setText(Date);
      // if image url is null or empty then hide imageview.
        if (stringImage != null && !stringImage.equals("") && !stringImage.equals("null")) {
            // The placeholder drawable stays visible until the download finishes.
            Picasso.with(this).load(stringImage).placeholder(R.drawable.splash_battuk).into(imageView);


        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The home arrow closes this screen like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
