/*
 * Shows the details of one visit or enquiry whose title, HTML description, date and image address
 * were saved earlier under the VISIT* keys of SharedPreferenceManager; the activity reads them
 * once in onCreate and never writes them. It themes the status bar and action bar, fills three
 * text views, and loads the image with Picasso or hides the image view when no address is stored.
 * The up arrow in the action bar works as the back button.
 */
package com.melvoria.agrojay.consultantDashboard.userQuestionConsultant;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TouchImageView;

public class ConsultantenquirydetailActivity extends AppCompatActivity {


    String title, descrption, date, stringImageview;
    AppCompatTextView tv_title, tv_description, tv_date;
    TouchImageView appCompatImageView;

    SharedPreferenceManager sharedPreferenceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On API 23 and above the theme-aware getColor overload is used, API 21 and 22 use the
        // older one, and older devices keep the default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultantdetail);

        getSupportActionBar().setTitle(getResources().getString(R.string.ahvaal_details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        // The cast requires left_arrow to be a bitmap resource; its bitmap is scaled to 25x25
        // pixels and tinted black before it becomes the up indicator.
        Bitmap mutableBitmap = ((BitmapDrawable) upArrow).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(mutableBitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);



        // Rewraps the title set above so that its full length is drawn in black.
        SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setElevation(3);

        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        tv_date = findViewById(R.id.tv_date);

        appCompatImageView = findViewById(R.id.imageview);

        sharedPreferenceManager = new SharedPreferenceManager(ConsultantenquirydetailActivity.this);
        sharedPreferenceManager.connectDB();

        // All four reads happen between connectDB and closeDB.
        title = sharedPreferenceManager.getString("VISITTITLE");
        descrption = sharedPreferenceManager.getString("VISITDESC");
        date = sharedPreferenceManager.getString("VISITDATE");
        stringImageview = sharedPreferenceManager.getString("VISITIMAGE");
        sharedPreferenceManager.closeDB();

        tv_title.setText(title);
        // The description is stored as HTML markup, so it is parsed into styled text rather than
        // shown with its raw tags.
        Spanned Html_form = Html.fromHtml(descrption);
        tv_description.setText(Html_form);
        tv_date.setText(getResources().getString(R.string.date)+" "+date);
        // The image is loaded only when the stored address is non-empty and is not the literal
        // text null; otherwise the view is set to GONE so it takes no space in the layout.
        if (!stringImageview.equals("") && !stringImageview.equals(null) && !stringImageview.equals("null")) {
            Picasso.with(ConsultantenquirydetailActivity.this).load(stringImageview).placeholder(R.drawable.myagrow_battuk).into(appCompatImageView);
        } else {
            appCompatImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The home item, which is the action bar up arrow, is handled as a back press; every other
     * item goes to the superclass.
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
}
