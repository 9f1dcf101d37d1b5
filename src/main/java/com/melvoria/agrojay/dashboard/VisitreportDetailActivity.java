/*
 * Shows one visit report whose date, title, description and image address are read from
 * SharedPreferenceManager under the VISIT keys, not from the starting Intent. onCreate styles the
 * toolbar, reads the four values, fills the text views and then loads the image with Picasso or
 * hides the image view. The description is parsed as HTML, so markup in it is rendered as styled
 * text. The toolbar home arrow leads back through onBackPressed.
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
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

public class VisitreportDetailActivity extends AppCompatActivity {
    AppCompatImageView report_imageview;
    AppCompatTextView tv_Date, textViewTitle, textViewDescription;
    SharedPreferenceManager sharedPreferenceManager;
    String Date, Title, Desciption, image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // code for change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar colour is set before super.onCreate; from M on, the colour is
            // resolved against the current theme.
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitreport_detail);

        //set the title of toolbar
        getSupportActionBar().setTitle(getResources().getString(R.string.report_details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));//white background of toolbar
        //code for display the home up button in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //scaled, black tinted back arrow as home up indicator
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        // The arrow bitmap is scaled to a fixed 25 by 25 pixels with filtering, then tinted black
        // so it shows on the white toolbar.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
        //set the color of title by changing the color of spannable to BLACK
        SpannableString spannableTitle = new SpannableString(getSupportActionBar().getTitle());
        // The span runs from 0 to the title length, so the whole title is black.
        spannableTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableTitle);
        getSupportActionBar().setElevation(3);//elevation given to toolbar

        sharedPreferenceManager = new SharedPreferenceManager(VisitreportDetailActivity.this);

        // All four reads happen between connectDB and closeDB, the same pairing used to read
        // USER_ID in ProblemreportActivity.
        sharedPreferenceManager.connectDB();
        Date = sharedPreferenceManager.getString("VISITDATE");
        Title = sharedPreferenceManager.getString("VISITTITLE");
        Desciption = sharedPreferenceManager.getString("VISITDESC");
        image = sharedPreferenceManager.getString("VISITIMAGE");
        sharedPreferenceManager.closeDB();

        // Tags in the stored description become spans, so the description view shows formatted
        // text, not raw markup.
        Spanned text2 = Html.fromHtml(Desciption);

        report_imageview = findViewById(R.id.report_imageview);
        tv_Date = findViewById(R.id.tv_Date);
        textViewTitle = findViewById(R.id.tv_reportTitle);
        textViewDescription = findViewById(R.id.tv_Description);

        tv_Date.setText(Date);
        textViewTitle.setText(Title);
        textViewDescription.setText(text2);
        try {
            // Both the literal text "null" and an empty string hide the image. A null value throws
            // on the first equals; the catch below logs it, and the image view stays visible with
            // nothing loaded.
            if (!image.equals("null") && !image.equals("") && !image.equals(null)) {
                // The placeholder drawable shows until Picasso finishes loading the address.
                Picasso.with(this)
                        .load(image)
                        .placeholder(R.drawable.myagrow_battuk)
                        .into(report_imageview);
            } else {
                report_imageview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //set onClick on home button in toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns true after going back; other items are left to the superclass.
        switch (item.getItemId()) {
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
}
