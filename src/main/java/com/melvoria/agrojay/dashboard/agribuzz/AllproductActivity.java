/*
 * Shows a consultant's shop page: company name, photo, viewer count, follower count and a follow
 * toggle above three tabbed fragments. onCreate reads all of its starting values from the
 * preference store in one connect and close pass, fills the header, and builds the pager and tabs.
 * Tapping the follow label posts an ADD or Delete task to the follow endpoint. On success the
 * reply updates the label, the shown follower count and the count field, and signals
 * ProductcategoryActivity's static handler. The count field is shared between the click handler
 * and the reply, so each toggle starts from the last confirmed value.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.FPO.BuyerdetailsActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllproductActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Icons are ordered by tab position and are read only by setupTabIcons.
     */
    private int[] tabIcons = {
            R.drawable.product,
            R.drawable.blog,
            R.drawable.detailsss
    };

    TextView tvCompanyname;
    ImageView ivBack;
    AppCompatImageView img_shopImage;
    AppCompatTextView tv_view,tvfollow,tvfollowers,tv_shopname;
    /**
     * count holds the follower total as text, read from "ConsultantFollower"; the shown follower
     * text comes from the separate "follower" key.
     */
    String Title,companyImage="", follower="",view="",count="";
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Only the exact value "Yes" counts as following; null or any other text shows Follow.
     */
    String stringFollowStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allproduct);


        context = this;
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String companyName =  sharedPreferenceManager.getString("CompanyName");
        companyImage =  sharedPreferenceManager.getString("ConsultantPhoto");
        follower =  sharedPreferenceManager.getString("follower");
        view =  sharedPreferenceManager.getString("VISITORCOUNT");
        count = sharedPreferenceManager.getString("ConsultantFollower");
        stringFollowStatus = sharedPreferenceManager.getString("ConsultantFollowStatus");
        // Saves the photo URL again under "companylogo" while the store is still open.
        sharedPreferenceManager.setString("companylogo",companyImage);
        sharedPreferenceManager.closeDB();

        tvCompanyname = (TextView) findViewById(R.id.tvCompanyname);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        img_shopImage = (AppCompatImageView) findViewById(R.id.img_shopImage);
        tvfollowers = (AppCompatTextView) findViewById(R.id.tvfollowers);
        tv_shopname = (AppCompatTextView) findViewById(R.id.tv_shopname);
        tv_view = (AppCompatTextView) findViewById(R.id.tv_view);
        tvfollow = (AppCompatTextView) findViewById(R.id.tvfollow);

        if(stringFollowStatus !=null && stringFollowStatus.equals("Yes")){
            tvfollow.setText("Following");
        }else {
            tvfollow.setText("Follow");
        }
       // An empty value or the literal text "null" shows "-" instead of a viewer count.
       if (view != null && !view.equalsIgnoreCase("")&& !view.equalsIgnoreCase("null")) {
           tv_view.setText(view + " " + getResources().getString(R.string.viewers));
       }else{
           tv_view.setText("-");
       }

        if (companyImage != null && !companyImage.equals("")) {
            // Picasso shows the placeholder until the image loads; with an empty URL the view
            // keeps its layout image.
            Picasso.with(this).load(companyImage).placeholder(R.drawable.splash_battuk).into(img_shopImage);
        }

        if (follower != null && !follower.equalsIgnoreCase("")&& !follower.equalsIgnoreCase("null")) {
            tvfollowers.setText(follower);
        }else{
            tvfollowers.setText("-");
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty name shows the default title and leaves tv_shopname with its layout text.
        if (companyName.equalsIgnoreCase("")) {
            tvCompanyname.setText(getResources().getString(R.string.txt_agrobuzz));

        } else {
            tvCompanyname.setText(companyName);
            tv_shopname.setText(companyName);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpagerEducation1);
        // The adapter is set before setupWithViewPager, so the tabs are built from the adapter's
        // page titles.
        setupViewPager(viewPager);


        tabLayout = (TabLayout) findViewById(R.id.tabEducation1);
        tabLayout.setupWithViewPager(viewPager);


         tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current label decides the task: "Follow" sends ADD, and any other text sends
                // Delete.
                if(tvfollow.getText().toString().equals("Follow")){
                    sharedPreferenceManager.connectDB();
                    String userid = sharedPreferenceManager.getString("USER_ID");
                    String consultantid = sharedPreferenceManager.getString("CONSULTANT_ID");
                    sharedPreferenceManager.closeDB();
                    // count, read from "ConsultantFollower", should be decimal integer text.
                    // Any other text, such as "" or "null", counts as 0.
                    int countt = BuyerdetailsActivity.parseFollowerCount(count);
                    WebserviceFollow(consultantid,userid,"ADD",countt);
                }else {
                    sharedPreferenceManager.connectDB();
                    String userid = sharedPreferenceManager.getString("USER_ID");
                    String consultantid = sharedPreferenceManager.getString("CONSULTANT_ID");
                    sharedPreferenceManager.closeDB();
                    int countt = BuyerdetailsActivity.parseFollowerCount(count);
                    WebserviceFollow(consultantid,userid,"Delete",countt);
                }
            }
        });
    }

    /**
     * Posts a follow or unfollow request. count is the total before the change, and the reply adds
     * or subtracts one from it. The Task string must be exactly "ADD" or "Delete" to match the
     * branches in the reply.
     */
    private void WebserviceFollow(String consultantid, String userid, final String Task, final int count) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String stringURL = "https://api.farmapp.example/api/FollowConsultant";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userid);
                jsonObject.put("CONSULTANT_ID", consultantid);
                jsonObject.put("TASK",Task);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply handler runs on the main thread, so it can change the views directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMsg = response.getString("ResponseMessage");

                        if (stringResponseCode.equals("0")) {
                          if(Task.equals("ADD")){
                              // For example, count "12" and ADD gives 13, which is shown and
                              // stored, so the next Delete sends 13 and shows 12.
                              int countadd = count + 1;
                              AllproductActivity.this.count = String.valueOf(countadd);
                              tvfollow.setText("Following");
                              tvfollow.setTextColor(getResources().getColor(R.color.white));
                              tvfollowers.setText(String.valueOf(countadd));
                              Toast.makeText(context, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                              // Message 0 is sent to ProductcategoryActivity's static handler;
                              // that handler must be set before this reply arrives.
                              ProductcategoryActivity.handlerhomeBlog.sendEmptyMessage(0);
                          }else if(Task.equals("Delete")){
                              int countdelete = count - 1;
                              AllproductActivity.this.count = String.valueOf(countdelete);
                              tvfollow.setText("Follow");
                              tvfollowers.setText(String.valueOf(countdelete));
                              tvfollow.setTextColor(getResources().getColor(R.color.white));
                              ProductcategoryActivity.handlerhomeBlog.sendEmptyMessage(0);
                          }
                        } else {
                                // Any code other than "0" leaves the label and counts unchanged,
                                // so tapping again retries the same task.
                                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network errors are ignored, and the label stays as it was.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }
            );
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Needs at least three tabs; getTabAt returns null for a missing position.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls sets the tab order and the title shown for each tab.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyProductFragment(), getResources().getString(R.string.agribuzz_productTab));
        adapter.addFragment(new ShopBlogFragment(), getResources().getString(R.string.agribuzz_productTab2));
        adapter.addFragment(new MyDetailsFragment(), getResources().getString(R.string.agribuzz_productTab3));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of one matches index i of the
     * other.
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

        /**
         * Fragments must be added before setAdapter, because getCount is read when the pager
         * attaches the adapter.
         */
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

        // The home arrow behaves like back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
