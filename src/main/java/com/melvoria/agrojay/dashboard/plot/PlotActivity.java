/*
 * Runs a plot screen. onCreate reads the plot and company names from SharedPreferenceManager,
 * styles the action bar title and back arrow, and places Sallagarfragament in the content_plot
 * container. Both the hardware back key and the action bar home item go through onBackPressed,
 * which checks which fragment fills content_plot, pops one back-stack entry and restores the title
 * that belongs to the screen beneath. Image capture runs in a chain: a permission is granted, then
 * a photo is taken or picked, then it is cropped through Croperino. The cropped file is exposed
 * through the public static uri and requestFile fields.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionAnswerFragment;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionCategoryFragment;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionListFragment;
import com.melvoria.agrojay.dashboard.plot.schedule.FertilizerScheduleFragment;
import com.melvoria.agrojay.dashboard.plot.schedule.ScheduleDetailFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlotActivity extends AppCompatActivity {

    private android.view.Menu menu;
    /**
     * Multipart body wrapping the temp file from the latest successful crop; within this class it
     * is assigned only in the REQUEST_CROP_PHOTO branch of onActivityResult.
     */
    public static RequestBody requestFile;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int[] tabIcons = {R.drawable.ic_keyboard_arrow_down_black_24dp, R.drawable.ic_keyboard_arrow_down_black_24dp};
    /**
     * File Uri of the latest cropped image, replaced on each successful crop and left untouched
     * when a crop is cancelled.
     */
    public static Uri uri;
    /**
     * Bound to R.id.rl_tab in onCreate; every handled back branch sets it INVISIBLE, which hides
     * it but keeps its space in the layout.
     */
    public static RelativeLayout rl_main;
    public static FrameLayout content_Plot;
    Handler handler;

    /**
     * Title text for the plot screens; onCreate may replace it with the company name, and
     * onBackPressed reuses it, so back navigation shows whichever of the two onCreate chose.
     */
    String Crop_plotname ;

    SharedPreferenceManager sharedPreferenceManager;

    String Companyname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Colours the status bar before super.onCreate. API 23+ uses the theme-aware getColor
        // overload and API 21–22 the older one; below 21 setStatusBarColor does not exist, so
        // nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plot);

        rl_main = (RelativeLayout)findViewById(R.id.rl_tab);
        content_Plot = (FrameLayout)findViewById(R.id.content_plot);
        // Opens the preference store, reads both names once and closes it; later changes to these
        // keys are not seen until onCreate runs again.
        sharedPreferenceManager = new SharedPreferenceManager(PlotActivity.this);
        sharedPreferenceManager.connectDB();
        Crop_plotname = sharedPreferenceManager.getString("stringPlotName");
        Companyname = sharedPreferenceManager.getString("C_COMPANYNAME");
        sharedPreferenceManager.closeDB();


        System.out.println("PlotName :"+Crop_plotname);

        if(getSupportActionBar()!=null)
         getSupportActionBar().setElevation(15);

        // Choosing the title: the company "ABCD" keeps the plot name, and so does a stored company
        // of "null" or an empty string. Any other company value replaces Crop_plotname. For
        // example, plot "P1" with company "null" gives the title "P1".
        if (Companyname.equals("ABCD")) {
            getSupportActionBar().setTitle(Crop_plotname);
        }

        else if (!Companyname.equals("null")&&!Companyname.equals("")&&!Companyname.equals(null))
        {
            // a set company name replaces the plot name in the title
            Crop_plotname = Companyname;
        }

        // Applied in every branch, so the title ends up as Crop_plotname whichever branch ran
        // above.
        getSupportActionBar().setTitle(Crop_plotname);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The cast below requires left_arrow to resolve to a BitmapDrawable, otherwise it throws
        // ClassCastException. The bitmap is scaled to 25x25 raw pixels, not dp, and tinted black.
        Drawable myIcon = ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow,null);
        Bitmap bitmap = ((BitmapDrawable) myIcon).getBitmap();
        Drawable dr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(dr, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(dr);


        SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);


        getSupportActionBar().setElevation(3);

        // Added without addToBackStack, so this fragment is the base of the container, and back
        // presses while it is showing fall through to super.onBackPressed.
        FragmentTransaction fragmentTransactions = getSupportFragmentManager().beginTransaction();
        fragmentTransactions.add(R.id.content_plot,new Sallagarfragament());
        fragmentTransactions.commit();
    }

    /**
     * Builds a one-page adapter that holds a Sallagarfragament with a fixed tab title.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Sallagarfragament(),"सल्लागार");
        viewPager.setAdapter(adapter);


    }

    @Override
    public void onBackPressed() {
        // Gets the fragment currently showing in content_plot; the chain below chooses the title
        // to restore from its type.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_plot);
        // Each branch pops one entry and restores the title of the screen beneath. Leaving the
        // category, plot info or fertilizer schedule screens returns to Crop_plotname and resets
        // PlotAdapter.plotadapterFlag. SelectConsultantFragment also restores Crop_plotname but
        // leaves the flag unchanged. The list, answer, schedule detail and consultant detail
        // screens restore a fixed string or a string resource.
        if(currentFragment instanceof QuestionCategoryFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(Crop_plotname);
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
            // Reset to 0 only here and in the PlotInfoFragment and FertilizerScheduleFragment
            // branches.
            PlotAdapter.plotadapterFlag = 0;
        }else if(currentFragment instanceof QuestionListFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("प्रश्नसंच");
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
        }else if(currentFragment instanceof QuestionAnswerFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(getResources().getString(R.string.question));
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
        }else if(currentFragment instanceof PlotInfoFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(Crop_plotname);
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
            PlotAdapter.plotadapterFlag = 0;
        }else if (currentFragment instanceof FertilizerScheduleFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(Crop_plotname);
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
            PlotAdapter.plotadapterFlag = 0;
        }else if(currentFragment instanceof ScheduleDetailFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(getResources().getString(R.string.txt_schedule));
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
        }else if (currentFragment instanceof SelectConsultantFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(Crop_plotname);
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
        }else if (currentFragment instanceof ConsultantDetailInPlotInfoFragment){
            getSupportFragmentManager().popBackStack();
            rl_main.setVisibility(View.INVISIBLE);
            content_Plot.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("प्लॉट माहिती");
            SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

            getSupportActionBar().setElevation(3);
        }else {
            // Any fragment not matched above, including the base Sallagarfragament, gets the
            // default handling: the back stack is popped if it has entries, otherwise the activity
            // finishes.
            super.onBackPressed();
        }
    }

    /**
     * Keeps fragments and tab titles in two parallel lists that addFragment keeps the same length,
     * so a position indexes both lists.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is one step of the image chain, and each step acts only on RESULT_OK.
        // A cancel at any step ends the chain and leaves uri and requestFile as they were.
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera has already written into the temp file, so that file goes
                    // straight to cropping.
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 1, 1, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    // A gallery pick is first copied into the temp file, so the crop step reads
                    // the same file path as in the camera case.
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 1, 1, 0, 0);
                }
                break;
            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    uri=null;
                   // After cropping, the temp file holds the cropped image, and both the Uri and
                   // the request body point at it.
                   uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    // OkHttp's file body reads the file when the request is written, so the temp
                    // file must still exist then, and a later crop that reuses the same path
                    // changes what gets sent.
                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());

                }
                break;
            default:
                break;
        }
    }

    private void prepareCamera() {
        Croperino.prepareCamera(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 asks for the camera. permissions[i] is paired with grantResults[i], so a
        // cancelled dialog with empty arrays does nothing.
        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(android.Manifest.permission.CAMERA)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        prepareCamera();
                    }
                }
            }
        } else if (requestCode == 1) {
            // Request code 1 needs both storage permissions; granting only one of them does not
            // open the chooser.
            boolean isRead = false, isWrite = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        isRead = true;
                    }
                } else if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        isWrite = true;
                    }
                }
            }
            if (isRead && isWrite) {
                prepareChooser();
            }
        }
    }

    /**
     * Public so it can be called without a permission request; here it runs once both storage
     * permissions are granted.
     */
    public void prepareChooser() {
        Croperino.selectImage(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the action bar up arrow through the same fragment-aware back logic; super still
        // runs afterwards, and its return value is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
