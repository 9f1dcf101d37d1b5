/*
 * Displays the signed-in user's products in a RecyclerView, loading them from one product endpoint
 * with Volley POST requests whose body carries a START/END row window and a WORD filter. onCreate
 * reads USER_ID, blanks four product keys in SharedPreferenceManager, styles the action bar and
 * requests rows 1 to 10. Typing four or more characters replaces the list with search results, and
 * clearing the field reloads from row 1. Scrolling appends further windows of ten. All three
 * request paths share kProductlistbeanArrayList as the adapter's data: full loads and searches
 * rebuild the adapter, while load-more appends to the list and notifies the adapter. Any code
 * holding the static handler can send message 0 to trigger a reload.
 */
package com.melvoria.agrojay.KSKAccount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KProductlistAdapter;
import com.melvoria.agrojay.bean.KProductlistbean;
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
    /**
     * Static so other classes can reach it; onCreate points it at this instance's callback
     * handler, which reloads the list when a message with what == 0 arrives.
     */
    public static Handler handler;
    /**
     * Kept so onDestroy can tell whether the static handler still belongs to this instance or has
     * been replaced by a newer one.
     */
    private Handler ownHandler;
    CardView cv_Mydeactiveproduct;
    AppCompatEditText edtseatrchProduct;
    RecyclerView recyclerViewProductlist;
    /**
     * Appended as the USER_ID query parameter on every product request.
     */
    String UserId = "";
    RelativeLayout rlHomeNoInternetAvailable, relativeLayoutNodataavailable;
    TransparentProgressDialog pd;
    KProductlistAdapter kProductlistAdapter;
    /**
     * Backing list handed to every KProductlistAdapter this activity creates, so full loads clear
     * it and load-more appends to it.
     */
    ArrayList<KProductlistbean> kProductlistbeanArrayList;
    /**
     * Overwritten on each parseObjectCountry call; each call makes a new bean, so the entries
     * added to the list stay distinct objects.
     */
    KProductlistbean kProductlistbean;
    LinearLayoutManager linearLayoutManager;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Row window for paging; each load-more moves it ten rows ahead: 1–10, then 11–20, then 21–30.
     * Reloads pass 1 and the current end, so after two load-mores end is 30 and a reload asks for
     * rows 1 to 30.
     */
    int start = 1, end = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate; API 23+ uses the theme-aware
        // getColor, API 21–22 the one-argument form, and older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        // Temporary plain Handler; it is replaced further down by the callback handler that
        // performs reloads.
        handler = new Handler();

        // Clears the static flag on GenralproductActivity, the same reset the add-product card
        // performs before opening AddproductActivity.
        GenralproductActivity.AddnewproductFlaggenral = 0;
        sharedPreferenceManager = new SharedPreferenceManager(ProductListActivity.this);
        // Each read or write is bracketed by connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        System.out.println("conid" + UserId);
        System.out.println("conid" + sharedPreferenceManager.getString("USER_ID"));

        // Blanks the four _K product keys whenever the list opens, matching the reset done in the
        // card's click handler.
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("PRODUCT_NAME_K", "");
        sharedPreferenceManager.setString("PRODUCT_PRICE_K", "");
        sharedPreferenceManager.setString("PRODUCT_ID_K", "");
        sharedPreferenceManager.setString("PRODUCT_QTY_K", "");
        sharedPreferenceManager.closeDB();

        getSupportActionBar().setTitle(getResources().getString(R.string.product_list));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // create a Drawable from the ResourceId of the image
        Bitmap resIcon = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();

        // define the new Drawable dimensions
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resIcon, 25, 25, true));

        // The black tint is applied to the new 25 by 25 scaled copy of left_arrow, which then
        // becomes the up indicator.
        DrawableCompat.setTint(drawable, Color.BLACK);

        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Recolours the title by spanning a black ForegroundColorSpan over its full length, from 0
        // to title length.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        // The layout manager is created once and reattached on each full load or search, each of
        // which builds a new adapter.
        kProductlistbeanArrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);

        //get id from layoutfile
        rlHomeNoInternetAvailable = findViewById(R.id.rlHomeNoInternetAvailable);
        recyclerViewProductlist = findViewById(R.id.recyclerViewProductlist);
        edtseatrchProduct = findViewById(R.id.edt_seatrchProduct);
        relativeLayoutNodataavailable = findViewById(R.id.rlSelectConsultantNoData);
        cv_Mydeactiveproduct = findViewById(R.id.cv_Mydeactiveproduct);
        pd = new TransparentProgressDialog(ProductListActivity.this, R.drawable.progressbar_img);

        // Resets the product keys and the flag before opening AddproductActivity with CLEAR_TOP
        // and CLEAR_TASK.
        cv_Mydeactiveproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("PRODUCT_NAME_K", "");
                sharedPreferenceManager.setString("PRODUCT_PRICE_K", "");
                sharedPreferenceManager.setString("PRODUCT_ID_K", "");
                sharedPreferenceManager.setString("PRODUCT_QTY_K", "");
                sharedPreferenceManager.closeDB();

                GenralproductActivity.AddnewproductFlaggenral = 0;
                Intent iaddproduct = new Intent(ProductListActivity.this, AddproductActivity.class);
                iaddproduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(iaddproduct);
            }
        });

        edtseatrchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Lengths 1 to 3 send nothing and leave the list as it is. For example, "ric" does
                // nothing, "rice" runs a search, and an empty field reloads from row 1.
                String word = String.valueOf(s);

                if (word.length() > 3) {
                    WebserviceGetproductforSearch(word);
                } else if (word.length() == 0) {
                    WebserviceGetproduct(1, end);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler. Messages other than 0 are ignored.
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 0) {

                    WebserviceGetproduct(1, end);

                }
                return false;
            }
        });


        // First load, using the initial window of rows 1 to 10.
        WebserviceGetproduct(start, end);
        recyclerViewProductlist.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // While a search of four or more characters is active, paging is skipped so that
                // unfiltered pages are not appended to the search results.
                if (edtseatrchProduct.getText().length() > 3) {
                    return;
                }
                // The window is advanced before the request, e.g. start 1/end 10 becomes 11/20. It
                // advances even if the request later fails or returns no rows.
                start = end + 1;
                end = end + 10;
                WebserviceAddcustomerLoadnextdata(start, end);
            }
        });

    }


    //Method to make webservice to getproduct for serching
    private void WebserviceGetproductforSearch(String word) {
        // Search shows no progress dialog, unlike the other two requests.
        if (ConnectionDetector.getInstance(ProductListActivity.this).isConnectionAvailable()) {
            String url = "https://shop-api.example/api/Product?USER_ID=" + UserId;
            JSONObject jsonObject = new JSONObject();
            try {
                // Search always asks for rows 1 to 30, sent as string values, while the paging
                // calls send numbers.
                jsonObject.put("START", "1");
                jsonObject.put("END", "30");
                jsonObject.put("WORD", word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + jsonObject);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Drops stale responses. Typing "rice" and then "riceb" fires two requests; if
                    // the "rice" reply arrives last, its word no longer matches the field and it
                    // is ignored.
                    if (!word.equals(edtseatrchProduct.getText().toString())) {
                        return;
                    }

                    try {
                        // getString throws JSONException when a key is missing; the catch only
                        // logs it, leaving the list unchanged.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // Only ResponseCode "0" fills the list; any other code shows a toast and
                        // keeps the current rows.
                        if (ResponseCode.equals("0")) {

                            // The list is cleared only once a successful reply arrives, so the old
                            // rows remain until then.
                            kProductlistbeanArrayList.clear();
                            relativeLayoutNodataavailable.setVisibility(View.GONE);

                            JSONArray jartDATA = response.getJSONArray("DATA");

                            for (int i = 0; i < jartDATA.length(); i++) {
                                kProductlistbeanArrayList.add(parseObjectCountry(jartDATA.getJSONObject(i)));
                            }

                            // A fresh adapter is built over the refilled list rather than
                            // notifying the old one.
                            kProductlistAdapter = new KProductlistAdapter(kProductlistbeanArrayList, ProductListActivity.this);
                            recyclerViewProductlist.setLayoutManager(linearLayoutManager);
                            recyclerViewProductlist.setAdapter(kProductlistAdapter);

                            // An empty DATA array shows the no-data layout; a non-empty array
                            // leaves it hidden by the earlier GONE.
                            if (kProductlistbeanArrayList.size() == 0) {

                                relativeLayoutNodataavailable.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are only logged; the list and the no-data layout stay as they
                    // were.
                    System.out.println("Error is :" + error.toString());

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    //Method to make webservice to load the next page of products
    private void WebserviceAddcustomerLoadnextdata(int start, int end) {
        if (ConnectionDetector.getInstance(ProductListActivity.this).isConnectionAvailable()) {
            String url = "https://shop-api.example/api/Product?USER_ID=" + UserId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + jsonObject);
            // Shown here and dismissed in both the success and error listeners.
            pd.show();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    pd.dismiss();

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // Rows are appended, so kProductlistAdapter must already exist from an
                        // earlier successful load or search; an empty DATA array adds nothing and
                        // leaves the no-data layout untouched.
                        if (ResponseCode.equals("0")) {
                            JSONArray jartDATA = response.getJSONArray("DATA");

                            for (int i = 0; i < jartDATA.length(); i++) {
                                kProductlistbeanArrayList.add(parseObjectCountry(jartDATA.getJSONObject(i)));
                            }

                            // Notifies the existing adapter, which was built over this same list,
                            // so the RecyclerView shows the appended rows.
                            kProductlistAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :" + error.toString());
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    //Method to make webservice to get product
    private void WebserviceGetproduct(int start, int end) {

        // Online: hides the no-internet layout and empties the list before sending, then clears it
        // again when a successful reply arrives.
        if (ConnectionDetector.getInstance(ProductListActivity.this).isConnectionAvailable()) {
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            kProductlistbeanArrayList.clear();
            String url = "https://shop-api.example/api/Product?USER_ID=" + UserId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                // "none" is the WORD sent for unfiltered paging, as in load-more.
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Jsonobject is :" + url);
            System.out.println("Jsonobject is :" + jsonObject);
            pd.show();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Jsonobject is :" + response);
                        // The dialog is dismissed on response code "0", on any other code and on a
                        // Volley error, but not when reading ResponseCode or ResponseMessage
                        // throws.
                        if (ResponseCode.equals("0")) {

                            kProductlistbeanArrayList.clear();
                            relativeLayoutNodataavailable.setVisibility(View.GONE);
                            pd.dismiss();
                            JSONArray jartDATA = response.getJSONArray("DATA");

                            for (int i = 0; i < jartDATA.length(); i++) {
                                kProductlistbeanArrayList.add(parseObjectCountry(jartDATA.getJSONObject(i)));
                            }

                            // Rebuilt exactly as in the search path, so the adapter rebinds over
                            // the new first page.
                            kProductlistAdapter = new KProductlistAdapter(kProductlistbeanArrayList, ProductListActivity.this);
                            recyclerViewProductlist.setLayoutManager(linearLayoutManager);
                            recyclerViewProductlist.setAdapter(kProductlistAdapter);

                            if (kProductlistbeanArrayList.size() == 0) {

                                relativeLayoutNodataavailable.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :" + error.toString());
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: shows the no-internet layout and a toast, and sends no request.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    //Method to parseObject
    private KProductlistbean parseObjectCountry(JSONObject jsonObject) {
        // Copies eight string fields into a new bean. The setters run in order, so if "QTY" is
        // missing, P_ICON, PRODUCT_ID and PRODUCT_NAME are set, the rest are skipped, and the
        // partly filled bean is still returned and added.
        kProductlistbean = new KProductlistbean();
        try {

            kProductlistbean.setP_ICON(jsonObject.getString("P_ICON"));
            kProductlistbean.setPRODUCT_ID(jsonObject.getString("PRODUCT_ID"));
            kProductlistbean.setPRODUCT_NAME(jsonObject.getString("PRODUCT_NAME"));
            kProductlistbean.setQTY(jsonObject.getString("QTY"));
            kProductlistbean.setRATE(jsonObject.getString("RATE"));
            kProductlistbean.setREG_DATE(jsonObject.getString("REG_DATE"));
            kProductlistbean.setRow(jsonObject.getString("Row"));
            kProductlistbean.setUSER_PROD_ID(jsonObject.getString("USER_PROD_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kProductlistbean;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.ksk_addproduct_menu, menu);

        // Takes the first item of ksk_addproduct_menu and replaces its title with the
        // deactive-product text in black.
        MenuItem m1 = menu.getItem(0);
        SpannableString s1 = new SpannableString(getResources().getString(R.string.txt_deactive_product));
        s1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s1.length(), 0);
        m1.setTitle(s1);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back. The item with id menu_add_product opens DeactiveProductActivity.
        // Either way, the return value comes from the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_add_product:

                Intent ideactiveproduct = new Intent(ProductListActivity.this, DeactiveProductActivity.class);
                startActivity(ideactiveproduct);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Only resets the static handler if it is still this instance's, so a newer
        // ProductListActivity's handler is left alone.
        if (handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            // Pending messages are removed, and later messages go to a plain Handler, which
            // ignores them instead of reloading this destroyed activity.
            handler = new Handler();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
