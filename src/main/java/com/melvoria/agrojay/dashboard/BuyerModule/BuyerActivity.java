/*
 * Shows buyer categories as tabs over a ViewPager and offers an info dialog. onCreate binds the
 * views, reads the user and language ids from SharedPreferenceManager and then posts one Volley
 * request through webserviceWorkstatus. The response callback parses each DATA entry with
 * parseObjectWorkstatus, adds a tab named after the category and records its category id in
 * tabTitle. It then hands the tab count and tabTitle to PlansPagerAdapter. The progress bar is
 * shown before the request and hidden on each exit path: success, server error code, parse
 * exception, network error or no connection.
 */
package com.melvoria.agrojay.dashboard.BuyerModule;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PlansPagerAdapter;
import com.melvoria.agrojay.bean.BuyerSubCatagoriesBean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyerActivity extends AppCompatActivity {


    /**
     * Views filled by ButterKnife.bind in onCreate through BuyerActivity_ViewBinding; they are
     * null before that call and again after unbind.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivlogo)
    TextView ivlogo;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.frameLayout)
    ViewPager viewPager;
    @BindView(R.id.pd)
    ProgressBar pd;

    /**
     * Holds the most recent farm dialog so the close icon's listener can dismiss it; each tap on
     * the info text replaces it with a new one.
     */
    AlertDialog dialog;


    /**
     * User and language ids, loaded once in onCreate and sent with the category request.
     */
    String UserId = "";
    String LangId = "";
    /**
     * Copies of the latest response's fields, overwritten on every response; of these, only
     * stringResponseCode and stringResponseMsg affect what happens next.
     */
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    String catname = "";
    Context context;
    /**
     * Parsed categories in DATA order; entry i here corresponds to the tab and tabTitle entry
     * added in the same loop pass.
     */
    ArrayList<BuyerSubCatagoriesBean> catArraylist = new ArrayList<BuyerSubCatagoriesBean>();
    /**
     * Category ids passed to PlansPagerAdapter, one per tab, in tab order.
     */
    ArrayList<String> tabTitle = new ArrayList<>();
    AppCompatTextView tv_krushicharchya_info;

    SharedPreferenceManager sharedPreferenceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. API 23 and up use the theme-aware
        // getColor overload, API 21–22 use the older one, and earlier versions keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout and throws if a required id is absent.
        ButterKnife.bind(this);
        context = this;

        viewPager.setOffscreenPageLimit(0);

        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The preference store is opened, read and closed here, so the ids are a snapshot taken
        // when the activity is created.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        LangId = sharedPreferenceManager.getString("LANGUAGE_ID");

        sharedPreferenceManager.closeDB();

        tv_krushicharchya_info = findViewById(R.id.tv_krushicharchya_info);
        tv_krushicharchya_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFarmDialog();
            }
        });

        // Requests the range 0 to 50000 with word "NONE"; the tabs appear only once the response
        // arrives.
        webserviceWorkstatus(0, 50000, "NONE");


    }

    /**
     * Builds a non-cancelable dialog, so back presses and outside taps do not close it; only the
     * close icon in dialog_farmroot dismisses it.
     */
    private void getFarmDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_farmroot, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        dialog = builder.create();
        dialog.setCancelable(false);

        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);

        // show() has to come before the findViewById below, because the dialog's content view is
        // only created when it is shown; looking up img_close earlier would return null.
        dialog.show();


        AppCompatImageView img_close = dialog.findViewById(R.id.img_close);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {


        onBackPressed();

    }

    /**
     * Clears the list, shows the progress bar and, if a connection exists, posts the category
     * query as a JSON body. Volley runs the callbacks below on the main thread, so they can touch
     * the views directly.
     */
    private void webserviceWorkstatus(int start, int end, String word) {
        catArraylist.clear();
        pd.setVisibility(View.VISIBLE);
        pd.setMax(100);


        //if connection available
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


            catArraylist.clear();

            String url_Category = "https://api.buyer-market.example/api/GetBuyerCat";
            System.out.println("jsonObject:" + url_Category);
            //add parameters
            JSONObject jsonObject = new JSONObject();
            try {
                // Body fields: paging range, search word, request type BuyerCat, user and language
                // ids, and a fixed CAT_ID of "1".
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("TYPE", "BuyerCat");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("LANG_ID", LangId);
                jsonObject.put("CAT_ID", "1");

            } catch (Exception e) {
                e.printStackTrace();

            }

            System.out.println("jsonObject" + jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url_Category, jsonObject,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {


                            try {


                                catArraylist.clear();


                                // Each getString throws if its key is missing; that lands in the
                                // catch below, which only hides the progress bar. DATA is read
                                // here as text (getString returns the array's string form) and is
                                // parsed as an array later.
                                stringResponseCode = jsonObject.getString("ResponseCode");
                                stringResponseMsg = jsonObject.getString("ResponseMessage");

                                stringId = jsonObject.getString("ID");
                                stringData = jsonObject.getString("DATA");

                                System.out.println("jsonObject" + jsonObject.toString());

                                // Code "0" is the success case; any other code shows the server's
                                // message as a toast and builds no tabs.
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");


                                    // Example: a DATA array with two entries produces two tabs
                                    // labelled by BCAT_NAME, plus two tabTitle entries holding
                                    // their BUYER_CATID values, in the same order. An empty DATA
                                    // array adds no tabs, and the adapter is created with a count
                                    // of 0.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        catArraylist.add(parseObjectWorkstatus(jsonArray.getJSONObject(i)));


                                        tabLayout.addTab(tabLayout.newTab().setText(catArraylist.get(i).BCAT_NAME + ""));
                                        tabTitle.add(catArraylist.get(i).BUYER_CATID + "");

                                    }

                                    // The adapter receives the number of tabs on tabLayout, not
                                    // the size of catArraylist, together with the tabTitle list of
                                    // ids.
                                    PlansPagerAdapter adapter = new PlansPagerAdapter(
                                            getSupportFragmentManager(), tabLayout.getTabCount(), tabTitle);
                                    viewPager.setAdapter(adapter);
                                    // Links tabs and pager both ways: swiping the pager selects
                                    // the matching tab, and the listener below moves the pager
                                    // when a tab is tapped.
                                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {

                                            viewPager.setCurrentItem(tab.getPosition());


                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {

                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {

                                        }
                                    });


                                    pd.setVisibility(View.GONE);

                                } else {
                                    pd.setVisibility(View.GONE);

                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network or HTTP failures only log and hide the progress bar; the user sees
                    // no message.
                    volleyError.printStackTrace();
                    pd.setVisibility(View.GONE);

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            // Without a connection nothing is requested and the progress bar is simply hidden,
            // leaving the tab strip empty.
            pd.setVisibility(View.GONE);
        }

    }

    /**
     * Maps one DATA element to a bean. If a key is missing, the exception is caught and the bean
     * is returned with only the fields read before it; for example, BCAT_NAME stays at the bean's
     * default when BUYER_CATID exists but BCAT_NAME does not.
     */
    private BuyerSubCatagoriesBean parseObjectWorkstatus(JSONObject jsonObject) {
        BuyerSubCatagoriesBean model = new BuyerSubCatagoriesBean();
        try {


            model.BUYER_CATID = jsonObject.getString("BUYER_CATID");
            model.BCAT_NAME = jsonObject.getString("BCAT_NAME");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

}
