/*
 * Shows a consultant's products as a paged list, with a horizontal category strip above it,
 * loading both from a shop web API through Volley POST requests. onCreate reads the language,
 * user, district, taluka and category ids from SharedPreferenceManager and the consultant id from
 * the launching Intent. It then requests the category list and the first page of products. The
 * fields start and end hold the current paging window, shared by the scroll listeners, the
 * category click handler and the next-page error handler. A first-page call rebuilds the product
 * adapter, while next-page calls append to the same list and notify that adapter, so a first page
 * must have loaded before paging works. Tapping a product stores its ids in preferences and opens
 * ProductdetailsActivity.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AgribuzzshopallproductAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.adapter.ProductCatAdapter;
import com.melvoria.agrojay.bean.Agribuzzconsultantproduct;
import com.melvoria.agrojay.bean.Agribuzzproduct;
import com.melvoria.agrojay.dashboard.agribuzz.ProductdetailsActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivity extends AppCompatActivity {

    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;
    @BindView(R.id.ivSelectConsultantNoData)
    AppCompatImageView ivSelectConsultantNoData;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvProductList)
    RecyclerView rvProductList;
    @BindView(R.id.rvCat)
    RecyclerView rvCat;
    /**
     * Adapter for the category strip, rebuilt each time a category response arrives.
     */
    ProductCatAdapter agribuzzproduct_cateAdapter;
    Context context;
    /**
     * Categories parsed from the category response; they are only ever appended here and are
     * indexed by the tapped position in the category click handler.
     */
    ArrayList<Agribuzzproduct>agribuzzproductArrayList=new ArrayList<>();
    /**
     * Paging window sent as START and END. The first request asks for 0 to 10, and each load-more
     * moves it to end+1 through end+10, for example 11 to 20, then 21 to 30.
     */
    int start =0;
    int end=10;
    LinearLayout llshimmer;
    ShimmerFrameLayout shimmerHome;
    LinearLayout llMain;
    /**
     * Search word for the first product request; load-more and category taps set it to "none"
     * instead.
     */
    String word="NONE";
    String Langid = "";
    String UserId= "";
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    String CityId = "";
    String StateId = "1";
    String TalukaId = "";
    String stringResponseCode = "";
    String Consultantid="";
    String CATID = "";
    LinearLayoutManager linearLayoutManager;
    String stringData = "";


    /**
     * Products currently shown. Each first-page request clears this list and each next-page
     * response extends it, and the product click handler reads it by position.
     */
    ArrayList<Agribuzzconsultantproduct>agribuzzconsultantproductArrayList=new ArrayList<>();
    AgribuzzshopallproductAdapter agribuzzshopallproductAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar color is set before super.onCreate. On API 23 and up the theme-aware
        // getColor overload is used, on 21 and 22 the single-argument one, and below 21 nothing is
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list2);
        // Binds the @BindView fields and the back-button click; it must follow setContentView
        // because the bound views are used straight after.
        ButterKnife.bind(this);

        context=ProductListActivity.this;
        // init dialog
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Preferences are read only between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId= sharedPreferenceManager.getString("DISTRICT_ID");
        CityId= sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId= sharedPreferenceManager.getString("TALUKA_ID");
        CATID = sharedPreferenceManager.getString("CATID");
        sharedPreferenceManager.closeDB();
        linearLayoutManager = new LinearLayoutManager(this);
        // The consultant id comes from the launching Intent and is sent in the product URL as
        // CONSULTANT_ID.
        Consultantid =getIntent().getStringExtra("Consultantid");




        // Categories scroll horizontally; the product list only gets its layout manager when the
        // first page arrives.
        rvCat.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        llMain = findViewById(R.id.llMain);
        llshimmer = findViewById(R.id.llshimmer);
        shimmerHome = findViewById(R.id.shimmerHome);

        //Call KSK category List
        WebservicegetProduct(UserId, "123456");

        // A null stored category falls back to "0", which is sent as CAT_ID in the first product
        // request and in its load-more pages.
        if(CATID == null)
        {
            CATID = "0";
        }

        //Call product list
        WebserviceGetallproduct(UserId,start,end,word,"123456",Langid,Consultantid, CATID);

        // This first load-more listener uses the stored CATID; a category tap replaces it with a
        // listener bound to that category's id.
        rvProductList.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int page)
            {
                // The next window begins right after the last requested index, so with end at 10
                // this requests 11 to 20.
                start=end+1;
                end= end+10;
                word="none";
                WebserviceGetallproductNextdata(UserId,start,end,word,"123456",Langid,Consultantid, CATID);
            }
        });
    }
    //Category list
    private void WebservicegetProduct(final String userid, String accessCode) {
        // Requests the category list, reusing the current start and end fields as its bounds,
        // which are 0 and 10 when called from onCreate. Without a connection only a toast is shown
        // and the strip stays empty.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            rlSelectConsultantNoData.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "none");
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", Langid);
                jsonObject.put("USER_ID", userid);
            } catch (JSONException e){
                e.printStackTrace();
            }


           JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.shop.example/api/AgribuzCategory",jsonObject, new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject response) {
                   try {
                       String stringResponseCode = response.getString("ResponseCode");
                       response.getString("ResponseMessage");
                       // ResponseCode "0" counts as success and any other code shows a generic
                       // error toast; a JSONException from a missing key is only printed.
                       if (stringResponseCode.equals("0")) {
                           JSONArray jaData = response.getJSONArray("DATA");

                           // Each DATA entry becomes one category appended to the list before the
                           // adapter is built over it.
                           for (int i = 0; i < jaData.length(); i++) {
                               Agribuzzproduct agribuzzproduct = parseData(jaData.getJSONObject(i));
                               agribuzzproductArrayList.add(agribuzzproduct);
                           }
                           agribuzzproduct_cateAdapter=new ProductCatAdapter(context,agribuzzproductArrayList, new OnpositionClickListener() {
                               @Override
                               public void onPositionClick(final int pos) {

                                   // Resets paging for the chosen category: end 0 gives start 1
                                   // and end 10, so a category's first page is requested as 1 to
                                   // 10.
                                   end=0;

                                   start=end+1;
                                   end= end+10;
                                   word="none";
                                   //Reload product list for the chosen category
                                   WebserviceGetallproduct(UserId,start,end,word,"123456",Langid,Consultantid,agribuzzproductArrayList.get(pos).getAC_ID());


                                   // Replaces the scroll listener so that further pages use the
                                   // tapped category's AC_ID rather than the stored CATID; pos is
                                   // captured, so later pages keep that category.
                                   rvProductList.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager)
                                   {
                                       @Override
                                       public void onLoadMore(int page)
                                       {
                                           // Same window step as the first listener, continuing
                                           // from the shared end field.
                                           start=end+1;
                                           end= end+10;
                                           word="none";
                                           WebserviceGetallproductNextdata(UserId,start,end,word,"123456",Langid,Consultantid,agribuzzproductArrayList.get(pos).getAC_ID());
                                       }
                                   });
                               }
                           });
                           rvCat.setAdapter(agribuzzproduct_cateAdapter);

                       } else {
                           Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                   Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
               }
           });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {

            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies four string fields from a category JSON object. If a key is missing, the exception is
     * printed and the object is returned with only the fields set before that key.
     */
    private Agribuzzproduct parseData(JSONObject jPoductData) {
        Agribuzzproduct agribuzzproduct = new Agribuzzproduct();
        try {
            agribuzzproduct.AC_ID = jPoductData.getString("AC_ID");
            agribuzzproduct.AC_IMAGE = jPoductData.getString("AC_IMAGE");
            agribuzzproduct.AC_NAME = jPoductData.getString("AC_NAME");
            agribuzzproduct.SHORT_DESC = jPoductData.getString("SHORT_DESC");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return agribuzzproduct;
    }
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
      onBackPressed();
    }

    /**
     * Loads a fresh first page. It hides the content behind the shimmer placeholder, empties the
     * product list and posts the paging window, with the consultant and category in the query
     * string. On success the adapter is rebuilt over the list; on an error response the shimmer is
     * stopped and the content shown again.
     */
    private void WebserviceGetallproduct(final String userid, int start_, int end_, String word_, String accessCode, String langid, String consultantid, String catid) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            rlSelectConsultantNoData.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            // The list is emptied before the response arrives; the response handler clears it
            // again before parsing.
            agribuzzconsultantproductArrayList.clear();

            // Uri.encode percent-encodes both ids so characters such as & or spaces cannot break
            // the query string.
            String surl = "https://api.shop.example/api/AgribuzProduct" + "?" + "CONSULTANT_ID" + "=" + Uri.encode(consultantid) + "&CAT_ID" + "=" + Uri.encode(catid);

            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start_);
                jsonObject.put("END", end_);
                jsonObject.put("WORD", word_);
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", langid);
                jsonObject.put("USER_ID", userid);
                System.out.println("Object is :" + surl);
                System.out.println("Object is :" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, surl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // Cleared before the code is checked, so a non-zero code also leaves the
                        // list empty.
                        agribuzzconsultantproductArrayList.clear();
                        if (stringResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);

                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            JSONArray jaData = response.getJSONArray("DATA");

                            for (int i = 0; i < jaData.length(); i++) {
                                Agribuzzconsultantproduct agribuzzconsultantproduct = parseDatas(jaData.getJSONObject(i));
                                agribuzzconsultantproductArrayList.add(agribuzzconsultantproduct);
                            }
                            // A new adapter is created for each first page; next-page responses
                            // append to this same list and call notifyDataSetChanged on this
                            // adapter.
                            agribuzzshopallproductAdapter = new AgribuzzshopallproductAdapter(agribuzzconsultantproductArrayList, context, new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int postion) {
                                    // postion indexes the current list, and it stays valid as
                                    // later pages are appended after it.
                                    Intent toProductdetailsActivity = new Intent(context, ProductdetailsActivity.class);
                                    toProductdetailsActivity.putExtra("ProductId", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_ID());
                                    toProductdetailsActivity.putExtra("ProductTitle", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_NAME());
                                    toProductdetailsActivity.putExtra("ProductDescription", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_DESCRIPTION());
                                    toProductdetailsActivity.putExtra("ProductPrice", agribuzzconsultantproductArrayList.get(postion).getPRICE());
                                    toProductdetailsActivity.putExtra("ProductDiscount", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_DESCOUNT());
                                    toProductdetailsActivity.putExtra("ProductImage", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_IMAGE());
                                    toProductdetailsActivity.putExtra("ProductUnit", agribuzzconsultantproductArrayList.get(postion).getUNIT());
                                    toProductdetailsActivity.putExtra("ProductImage", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_IMAGE());
                                    toProductdetailsActivity.putExtra("IspriceView", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_PRICE_VEIW());
                                    toProductdetailsActivity.putExtra("ConsultantId", agribuzzconsultantproductArrayList.get(postion).getCONSULTANT_ID());
                                    toProductdetailsActivity.putExtra("iSFrom", "KSK");

                                    // The product, consultant, rating and company photo are also
                                    // written to preferences before the details screen starts.
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("ProductId", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_ID());
                                    sharedPreferenceManager.setString("ConsultantId", agribuzzconsultantproductArrayList.get(postion).getCONSULTANT_ID());
                                    sharedPreferenceManager.setString("Rating", agribuzzconsultantproductArrayList.get(postion).getPRODUCT_RATING());
                                    sharedPreferenceManager.setString("CompanyPhoto", agribuzzconsultantproductArrayList.get(postion).getPHOTO());
                                    sharedPreferenceManager.closeDB();
                                    startActivity(toProductdetailsActivity);
                                }
                            });
                            rvProductList.setLayoutManager(linearLayoutManager);
                            rvProductList.setAdapter(agribuzzshopallproductAdapter);

                            // An empty DATA array still counts as success; the no-data layout is
                            // then shown over the empty list.
                            if (agribuzzconsultantproductArrayList.size() == 0) {
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);

                            }
                        } else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the placeholder is removed without a toast, and
                    // the list stays empty.
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies fifteen string fields from a product JSON object. As in parseData, a missing key
     * stops filling at that key, and the partial object is still returned and added to the list.
     */
    private Agribuzzconsultantproduct parseDatas(JSONObject productData) {

        Agribuzzconsultantproduct agribuzzconsultantproduct = new Agribuzzconsultantproduct();
        try {
            agribuzzconsultantproduct.CONSULTANT_ID = productData.getString("CONSULTANT_ID");
            agribuzzconsultantproduct.PRICE = productData.getString("PRICE");
            agribuzzconsultantproduct.PRODUCT_DESCOUNT = productData.getString("PRODUCT_DESCOUNT");
            agribuzzconsultantproduct.PRODUCT_DESCRIPTION = productData.getString("PRODUCT_DESCRIPTION");
            agribuzzconsultantproduct.PRODUCT_ID = productData.getString("PRODUCT_ID");
            agribuzzconsultantproduct.PRODUCT_IMAGE = productData.getString("PRODUCT_IMAGE");
            agribuzzconsultantproduct.PRODUCT_NAME = productData.getString("PRODUCT_NAME");
            agribuzzconsultantproduct.PRODUCT_PRICE_VEIW = productData.getString("PRODUCT_PRICE_VEIW");
            agribuzzconsultantproduct.PRODUCT_VIEWER = productData.getString("PRODUCT_VIEWER");
            agribuzzconsultantproduct.Row = productData.getString("Row");
            agribuzzconsultantproduct.UNIT = productData.getString("UNIT");
            agribuzzconsultantproduct.PRODUCT_RATING = productData.getString("PRODUCT_RATING");
            agribuzzconsultantproduct.PHOTO = productData.getString("PHOTO");
            agribuzzconsultantproduct.C_COMPANYNAME = productData.getString("C_COMPANYNAME");
            agribuzzconsultantproduct.FOLLOW_STATUS = productData.getString("FOLLOW_STATUS");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return agribuzzconsultantproduct;
    }
    /**
     * Fetches the next page with the same URL and body shape as WebserviceGetallproduct, but
     * without the shimmer or clearing. Parsed items are appended and the existing adapter is
     * notified.
     */
    private void WebserviceGetallproductNextdata(final String userid, int start_, int end_, String word_, String accessCode, String langid, String consultantid, String catid) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String surl = "https://api.shop.example/api/AgribuzProduct"+ "?" + "CONSULTANT_ID" + "=" + Uri.encode(consultantid) + "&CAT_ID" + "=" + Uri.encode(catid);

            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start_);
                jsonObject.put("END", end_);
                jsonObject.put("WORD", word_);
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", langid);
                jsonObject.put("USER_ID", userid);
                System.out.println("Object is :" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, surl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        if (stringResponseCode.equals("0")) {

                            JSONArray jaData = response.getJSONArray("DATA");

                            for (int i = 0; i < jaData.length(); i++) {
                                Agribuzzconsultantproduct agribuzzconsultantproduct = parseDatas(jaData.getJSONObject(i));
                                agribuzzconsultantproductArrayList.add(agribuzzconsultantproduct);
                            }
                            // Relies on the adapter built by an earlier first-page response.
                            agribuzzshopallproductAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the window is rolled back so the next scroll retries it: a failed
                    // request for 11 to 20 sets end to 10, and the next onLoadMore asks for 11 to
                    // 20 again. The check skips the rollback if end has already moved, for example
                    // after a later request or a category tap.
                    if (end == end_) { end = start_ - 1; }
                    Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
