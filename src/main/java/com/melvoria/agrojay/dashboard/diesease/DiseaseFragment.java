/*
 * Shows crop groups as swipeable tabs inside DashboardActivity, one CropFragment page per group.
 * onCreateView sets the action bar title, reads the user id from SharedPreferenceManager and
 * enqueues RetroAPI.getCropGroup for up to 100 groups. On a "0" response the pager gets one page
 * per group and is linked to the TabLayout. A non-cancelable ProgressDialog covers the request.
 * Callbacks return early once the fragment is detached.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CGroup;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiseaseFragment extends Fragment {
    ViewPagerAdapter adapter;
    private Toolbar toolbar;
    private List<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int[] tabIcons = {
            R.drawable.ic_headset_24dp,
            R.drawable.ic_live_tv_24dp
    };
    int tab_position;
    private ProgressDialog prog;
    /**
     * Static and shared by every instance of this fragment, separate from the activity's pair;
     * onCreateView sets them to 1 and 100.
     */
    private static int intValue, intLoadLimit;
    private String stringUserID;
    private ArrayList<CGroup> arrayListGroupName = new ArrayList<>();
    Context context;
    private SharedPreferenceManager sharedPreferenceManager;
    public DiseaseFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disease, container, false);
        // A process-wide static switch that lets vector drawables load through resource
        // references.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.EDUCATION));
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        // The store is opened only for this one read.
        sharedPreferenceManager.closeDB();

        intValue = 1;
        intLoadLimit = 100;
        // Enqueued before adapter, viewPager and tabLayout are assigned. This works because
        // Retrofit callbacks run on the main thread, which is still busy in onCreateView, so they
        // see these fields already set.
        WebserviceCropGroup(intValue, intLoadLimit, stringUserID);
         /*Setup view pager*/
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.viewpagerEducation);
        tabLayout = (TabLayout) view.findViewById(R.id.tabsEducation);
        // No tab exists yet, so TabLayout returns -1 here.
        tab_position = tabLayout.getSelectedTabPosition();
        return view;
    }

    /**
     * Same sizing as the activity's copy: height is ascent magnitude plus descent, width is the
     * measured text width truncated to int.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    /**
     * Needs tabLayout to hold at least two tabs, or getTabAt returns null.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    /**
     * Unlike the activity's version, each page gets its own entry's group id, so every tab shows a
     * different group.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (arraylistGroup.size() > 0) {
            for (int i = 0; i < arraylistGroup.size(); i++) {
                adapter.addFrag(new CropFragment(arraylistGroup.get(i).getCropGroupId()), arraylistGroup.get(i).getCroptitile());
            }
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * The two lists stay the same length because addFrag is the only writer.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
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
    private void WebserviceCropGroup(int intValue, int Loadlimit, String userID)
    {
        final RetroAPI apiService = RetroClient.getApiService();
        final ConnectionDetector cd = ConnectionDetector.getInstance(getActivity());
        if (cd.isConnectionAvailable())
        {
            // The dialog cannot be cancelled. Every callback branch dismisses it, unless the screen
            // was left before the reply. The offline branch never creates it.
            prog = new ProgressDialog(getActivity());
            prog.setMessage("कृपया प्रतीक्षा करा...");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();

            Call<CropGroup> response = apiService.getCropGroup(intValue, Loadlimit, userID);
            response.enqueue(new Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                    // getActivity() returns null after detachment, so the check keeps the toasts
                    // and view updates from running without a host.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        CropGroup cropList = response.body();
                        final String strResposnseCode = cropList.getResponseCode();
                        final String strResponseMsg = cropList.getResponseMessage();
                        if (strResposnseCode.equalsIgnoreCase("0"))
                        {
                            // The response's list object is kept as is; setupViewPager reads it
                            // right after.
                            arraylistGroup = cropList.getDatas();
                            setupViewPager(viewPager);
                            tabLayout.setupWithViewPager(viewPager);
                            // Tab views sit inside the TabLayout's first child; each gets pixel
                            // margins left 0, top 10, right 10, bottom 0, applied by
                            // requestLayout.
                            for(int i=0; i < tabLayout.getTabCount(); i++) {
                                View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                                p.setMargins(0, 10, 10, 0);
                                tab.requestLayout();
                            }

                            // Dismissed only after the pager and tabs are built, so the dialog
                            // covers the whole rebuild.
                            prog.dismiss();
                        } else {
                            prog.dismiss();
                            final Toast toast = Toast.makeText(getActivity(), strResponseMsg, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        prog.dismiss();
                        final Toast toast = Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    if (!isAdded()) return;
                    prog.dismiss();
                    final Toast toast = Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
        else
        {
            // Runs synchronously inside onCreateView, so getActivity() is still attached here.
            final Toast toast = Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
