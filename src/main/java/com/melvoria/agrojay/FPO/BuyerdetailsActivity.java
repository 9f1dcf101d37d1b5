/*
 * Shows a profile header read from SharedPreferenceManager (name, photo, follower count, visit
 * count and follow state) above three tabs in a ViewPager: products, blog and details. Tapping the
 * follow text posts ADD or Delete to the FollowConsultant service. On code "0" it flips the label
 * and moves the displayed count by one from the number parsed off the screen. onActivityResult
 * chains Croperino's camera or gallery result into a crop and keeps the cropped file's Uri in the
 * static uri.
 */
package com.melvoria.agrojay.FPO;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyerdetailsActivity extends AppCompatActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int[] tabIcons = {
            R.drawable.product,
            R.drawable.blog,
            R.drawable.detailsss
    };
    String Title;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.img_shopImage)
    AppCompatImageView imgShopImage;
    @BindView(R.id.tv_shopname)
    AppCompatTextView tvShopname;
    @BindView(R.id.tvfollowers)
    AppCompatTextView tvfollowers;
    @BindView(R.id.tvfollow)
    AppCompatTextView textViewFollow;
    @BindView(R.id.tv_view)
    AppCompatTextView tvView;
    @BindView(R.id.tvCompanyname)
    TextView tvCompanyname;
    SharedPreferenceManager sharedPreferenceManager;
    String ConsultantPhoto = "";
    String getCONSULTANT_FOLLOWER = "";
    String VISITORCOUNT = "";
    String stringFollowStatus = "";
    String stringConsultantId = "";
    String UserId = "";
    /**
     * Static, so the last cropped image's Uri is shared by every instance and outlives this
     * activity; it is set only on a successful crop.
     */
    public static Uri uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 23 and later use the theme-aware getColor; API 21–22 use the older overload; below
        // 21 the status bar colour is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyerdetails);
        ButterKnife.bind(this);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String CompanyName = sharedPreferenceManager.getString("CompanyName");
        ConsultantPhoto = sharedPreferenceManager.getString("ConsultantPhoto");
        getCONSULTANT_FOLLOWER = sharedPreferenceManager.getString("ConsultantFollower");
        VISITORCOUNT = sharedPreferenceManager.getString("VISITORCOUNT");
        stringFollowStatus = sharedPreferenceManager.getString("ConsultantFollowStatus");
        stringConsultantId = sharedPreferenceManager.getString("CONSULANT_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        tvShopname.setText(CompanyName);

        // Without a stored photo URL, Picasso is not called and the image keeps its layout
        // default.
        if (ConsultantPhoto != null && !ConsultantPhoto.equals("")) {
            Picasso.with(this).load(ConsultantPhoto)
                    .placeholder(R.drawable.splash_battuk).into(imgShopImage);
        }

        // An empty value or the literal text "null" shows "-", which parseFollowerCount later
        // reads as 0.
        if (getCONSULTANT_FOLLOWER != null && !getCONSULTANT_FOLLOWER.equalsIgnoreCase("") && !getCONSULTANT_FOLLOWER.equalsIgnoreCase("null")) {
            tvfollowers.setText(getCONSULTANT_FOLLOWER);
        } else {
            tvfollowers.setText("-");
        }
        if (VISITORCOUNT != null && !VISITORCOUNT.equalsIgnoreCase("") && !VISITORCOUNT.equalsIgnoreCase("null")) {
            tvView.setText(VISITORCOUNT);
        } else {
            tvView.setText("-");
        }

        // Only the exact, case-sensitive "Yes" counts as already following.
        if (stringFollowStatus != null && stringFollowStatus.equals("Yes")) {
            textViewFollow.setText("Following");
        } else {
            textViewFollow.setText("Follow");
        }

        textViewFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice goes by the label on screen, not by the stored status, so after a
                // successful toggle the next tap sends the opposite task.
                if (textViewFollow.getText().toString().equals("Following")) {
                    // The count comes from the screen text, so a successful ADD over "-" shows 1.
                    int follower = parseFollowerCount(tvfollowers.getText().toString());
                    WebserviceFollow(stringConsultantId, UserId, "Delete", follower);

                } else {
                    int follower = parseFollowerCount(tvfollowers.getText().toString());
                    WebserviceFollow(stringConsultantId, UserId, "ADD", follower);

                }
            }
        });


        viewPager = (ViewPager) findViewById(R.id.viewpagerEducation1);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabEducation1);
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();

    }

    // The follower count is shown as "-" when unknown; treat that as zero
    public static int parseFollowerCount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setupTabIcons() {
        tabLayout.getTabAt(0);
        tabLayout.getTabAt(1);
    }

    /**
     * The order of addFragment calls sets the tab order. Position 0 is products, position 1 the
     * group's blog and position 2 details.
     */
    private void setupViewPager(ViewPager viewPager) {
        // Titles come from string resources. The adapter keeps the fragment instances created
        // here.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new BuyerproductFragment(), getResources().getString(R.string.agribuzz_productTab));
        adapter.addFragment(new BuyerblogFragment(), getResources().getString(R.string.agribuzz_productTab2));
        adapter.addFragment(new BuyerDetailsFragment(), getResources().getString(R.string.agribuzz_productTab3));
        viewPager.setAdapter(adapter);
    }
    /**
     * Two parallel lists kept the same length by addFragment, so index i gives both the fragment
     * and its tab title.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Treats the toolbar home item as Back, then still passes the item to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * FollowName is sent as CONSULTANT_ID. TASK and follower are captured by the listener, so the
     * count it adjusts is the one read when the tap happened.
     */
    private void WebserviceFollow(String FollowName, String UserId, String TASK, final int follower) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CONSULTANT_ID", FollowName);
                jsonObject.put("TASK", TASK);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // POSTs the JSON body built above and expects a JSON object reply.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.farmportal.example/api/FollowConsultant", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responce = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        // Only code "0" changes the screen; other codes, parse errors and network
                        // errors leave the label and count as they were.
                        if (responce.equals("0")) {

                            if (TASK.equals("ADD")) {
                                // A displayed count of 5 becomes 6, and a thank-you toast is
                                // shown.
                                int follw = follower + 1;
                                textViewFollow.setText("Following");
                                tvfollowers.setText(String.valueOf(follw));

                                Toast.makeText(BuyerdetailsActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();

                            } else if (TASK.equals("Delete")) {
                                // A displayed count of 5 becomes 4, with no toast.
                                int follw = follower - 1;
                                textViewFollow.setText("Follow");
                                tvfollowers.setText(String.valueOf(follw));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });


            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(BuyerdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Starts Croperino's image selection; the outcome comes back through onActivityResult.
     */
    public void prepareChooser() {
        Croperino.selectImage(this);
    }
    @Override
    public void onActivityResult(final int requestCode,
                                 int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera or gallery result leads to a crop, and the crop result sets uri. Cancelled
        // results are ignored at each step.
        switch (requestCode) {

            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Photo taken with the camera
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), BuyerdetailsActivity.this, true, 1, 1, 0, 0);
                }
                break;

            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    // Image picked from the gallery
                    CroperinoFileUtil.newGalleryFile(data, BuyerdetailsActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), BuyerdetailsActivity.this, true, 1, 1, 0, 0);
                }
                break;

            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Cropped image
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                }
                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to AppController's tracking under the label "Home Screen".
        AppController.getInstance().trackScreenView("Home Screen");
    }
}
