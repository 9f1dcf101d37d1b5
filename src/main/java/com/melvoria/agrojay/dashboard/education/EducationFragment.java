/*
 * Fragment form of the guidance screen, shown inside DashboardActivity. onCreateView styles the
 * host's shared action bar (title, white background, black 40x40 back arrow, black title text, no
 * elevation) and then fills a ViewPager with an audio tab first and a video tab second.
 * getActivity() is cast to DashboardActivity throughout, so any other host throws
 * ClassCastException. The adapter is built on the child fragment manager because its pages live
 * inside this fragment, and it must exist before setupViewPager adds the pages to it.
 */
package com.melvoria.agrojay.dashboard.education;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.education.audio.AudioEducationFragment;
import com.melvoria.agrojay.dashboard.education.video.VideoRecyclerFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends Fragment {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_education, container, false);

        // A static, app-wide switch that lets vector drawables load from resources through the
        // compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ((DashboardActivity) getActivity()).getSupportActionBar().show();

        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("मार्गदर्शन");

        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));

        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The cast requires left_arrow to resolve to a bitmap drawable; the bitmap is scaled to 40
        // x 40 pixels with filtering and then tinted black.
        BitmapDrawable backArrawdrawable =  (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);;
        Bitmap backArrawbitmap = backArrawdrawable.getBitmap();
        // Scale it to 40 x 40
        BitmapDrawable backArrawd = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backArrawbitmap, 40, 40, true));
        DrawableCompat.setTint(backArrawd, Color.BLACK);
        // Set as home shown drawable
        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(backArrawd);


        // The title set above is read back and spanned black from 0 to its full length, then set
        // again as styled text.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);

        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(0);
        // Makes this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);

        // VIEW PAGER SETTIGN
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The adapter field was created just above, and setupViewPager adds pages to that same
        // instance.
        viewPager = (ViewPager) v.findViewById(R.id.viewpagerEducation);
        setupViewPager(viewPager);
        // TABLAYOUT SETTINGS HERE
        tabLayout = (TabLayout) v.findViewById(R.id.tabsEducation);
        tabLayout.setupWithViewPager(viewPager);
        // Read once when the view is created; later tab changes do not update it.
        tab_position = tabLayout.getSelectedTabPosition();

        return v;
    }

    // ADD TABS
    private void setupViewPager(ViewPager viewPager) {
        // Tab order is audio at position 0 and video at 1, the reverse of EducationActivity.
        adapter.addFrag(new AudioEducationFragment(), getResources().getString(R.string.AUDIO));
        adapter.addFrag(new VideoRecyclerFragment(), getResources().getString(R.string.VIDEO));

        viewPager.setAdapter(adapter);
    }

    // CREATE VIEW PAGER ADATPTER CLASS HERE
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * addFrag appends to both lists together, so titles and fragments share the same index.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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
     * Draws text into a tight bitmap: baseline = -ascent and height = (int)(baseline + descent),
     * so for ascent -20.5 and descent 5.2 the height is 25. Width is the truncated measured width;
     * an empty string gives width 0, which createBitmap rejects with IllegalArgumentException.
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

}
