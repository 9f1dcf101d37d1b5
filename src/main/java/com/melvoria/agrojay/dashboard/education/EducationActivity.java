/*
 * Hosts a tabbed guidance screen: a toolbar with a black title and back arrow, a ViewPager whose
 * tabs are a video fragment and then an audio fragment, and a guidelines label that opens an
 * information dialog. onCreate sets the status bar colour, inflates the layout, resets
 * HomeFragment.flagHome to 0, and then runs setupToolbar and setupViewPager. The nested
 * ViewPagerAdapter keeps fragments and titles in two parallel lists that the TabLayout reads by
 * position. textAsBitmap is a standalone helper that renders a string into a bitmap.
 */
package com.melvoria.agrojay.dashboard.education;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.education.audio.AudioEducationFragment;
import com.melvoria.agrojay.dashboard.education.video.VideoRecyclerFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class EducationActivity extends AppCompatActivity {

    public static int flag = 0;
    int tab_position;
    private Menu menu;
    private int mCartItemCount;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    Context context;

    private ViewPager viewPager;

    ViewPagerAdapter adapter;

    private int count=0;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringUserID;
    private static int intLoadLimit = 10, intValue = 1;
    private ProgressDialog prog;
    AppCompatTextView  tv_Guidelines;

    /**
     * Reading the title through toString drops earlier spans; the new span runs from 0 to the full
     * length, so the whole title takes p_titleColor.
     */
    private void setActionbarTextColor(ActionBar actionBar, int p_titleColor) {
        String actionBarTitle = actionBar.getTitle().toString(); //get the title
        Spannable spannable = new SpannableString(actionBarTitle);
        spannable.setSpan(new ForegroundColorSpan(p_titleColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is coloured before super.onCreate; API 23 and up use the theme-aware
        // getColor, API 21-22 the one-argument overload, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_education);

        // Sets a static field on HomeFragment to 0 each time this screen is created.
        HomeFragment.flagHome=0;

        toolbar = findViewById(R.id.toolbarEducation1);
        viewPager = findViewById(R.id.viewpagerEducation1);

        setSupportActionBar(toolbar);
        setupToolbar();
        // Needs viewPager, so it must run after the findViewById above.
        setupViewPager();

        tv_Guidelines = (AppCompatTextView) findViewById(R.id.tv_Guidelines);
        tv_Guidelines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AletdilogforPlotlimit();

            }
        });


    }

    /**
     * Opens a cancelable Dialog on the consultant_confirmation layout filled with the education
     * title and message; back, an outside tap or the cancel image closes it.
     */
    private void AletdilogforPlotlimit() {

        final Dialog dialog = new Dialog(EducationActivity.this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.consultant_confirmation);

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        dialog.show();

        AppCompatTextView textViewTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_plotilte);
        final AppCompatTextView textViewMessage = (AppCompatTextView) dialog.findViewById(R.id.tv_plotLimitMessage);
        final AppCompatImageView ivCancel = (AppCompatImageView) dialog.findViewById(R.id.cancel_image);

        // The title view is made visible and both texts are set to the education strings.
        textViewTitle.setVisibility(View.VISIBLE);
        textViewTitle.setText(getResources().getString(R.string.txt_margdarshan));
        textViewMessage.setText(getResources().getString(R.string.education_informative));
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle("मार्गदर्शन");
        // The title is set first because setActionbarTextColor reads it back to recolour it.
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void setupViewPager() {
        // The adapter is put on the pager before setupWithViewPager so that the tabs are built
        // from its page titles.
        setupViewPager(viewPager);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabEducation1);
        tabLayout.setupWithViewPager(viewPager);
    }

    // ADD TABS CODE
    private void setupViewPager(ViewPager viewPager) {
        // The order of addFrag calls fixes tab order: video at position 0, audio at 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new VideoRecyclerFragment(), getResources().getString(R.string.VIDEO));
        adapter.addFrag(new AudioEducationFragment(), getResources().getString(R.string.AUDIO));
        viewPager.setAdapter(adapter);
    }

    // CREATE VIEW PAGER ADATPTER CLASS
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * addFrag appends to both lists together, so index i of one matches index i of the other;
         * getItem and getPageTitle depend on that.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and stay within 0 to getCount minus one.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Renders text into a bitmap: baseline is minus ascent, so the tallest glyphs touch y 0; width
     * is the measured text width and height is ascent plus descent, both truncated to int. For
     * ascent -20.5 and descent 5.2, baseline is 20.5 and height is (int) 25.7 = 25. An empty
     * string gives width 0, and createBitmap throws IllegalArgumentException.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0f);
        int height = (int) (baseline + paint.descent() + 0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow runs the same path as the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Only the default behaviour, which finishes the activity and returns to the previous
        // screen.
        super.onBackPressed();
    }
}
