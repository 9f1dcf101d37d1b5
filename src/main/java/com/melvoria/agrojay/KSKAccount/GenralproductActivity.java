/*
 * Shows a product list fetched from a remote API with Volley, with a search box and paging as the
 * user scrolls. Three request methods post to the same endpoint with START, END and WORD. A full
 * reload replaces the list behind a progress dialog. A search fixes the window at rows 1 to 50. A
 * load-more appends the next ten rows. They share the list, the adapter and the start, end and
 * word fields, so the window that scrolling asks for follows from the last reload or search. A
 * sequence counter lets only the newest search reply touch the list.
 */
package com.melvoria.agrojay.KSKAccount;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.GenralProductlistAdapter;
import com.melvoria.agrojay.bean.KGenralproduct;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenralproductActivity extends AppCompatActivity {
    RecyclerView recyclerViewProductlist;
    GenralProductlistAdapter genralProductlistAdapter;
    /**
     * Public and static, so other classes can reach the field; it is cleared when this activity
     * is destroyed.
     */
    public static AppCompatEditText edittextSearch;
    RelativeLayout relativeLayoutNodataavailable, rlHomeNoInternetAvailable;
    KGenralproduct kGenralproduct;
    ArrayList<KGenralproduct> kGenralproductArrayList;
    LinearLayoutManager linearLayoutManager;
    TransparentProgressDialog pd;
    /**
     * Set to 1 just before AddproductActivity is started from the menu; nothing in this class
     * resets it.
     */
    public static int AddnewproductFlaggenral = 0;
    /**
     * Current row window. Scrolling derives the next window from end: 1..10 becomes 11..20, then
     * 21..30. After a search sets 1..50, the next page is 51..60.
     */
    int start = 1, end = 10;
    /**
     * Filter sent as WORD; "none" is the value this class sends when no search is active. UserId
     * goes into every request URL.
     */
    String word = "none", UserId = "";
    /**
     * Bumped by each search and by emptying the box, so a search reply whose number no longer
     * matches is ignored.
     */
    int searchRequestSeq = 0;
    SharedPreferenceManager sharedPreferenceManager;

    AppCompatImageView Cancelimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // API 23 and up uses the theme-aware getColor; API 21 and 22 use the older overload; below
        // 21 the status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genralproduct);
        getSupportActionBar().setTitle(getResources().getString(R.string.product_list));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Resources resources = getResources();
        // The cast requires left_arrow to be a bitmap drawable; it is scaled to 25 by 25 pixels
        // and tinted black for the up button.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        // Rewraps the title in a black colour span that covers its full length.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        kGenralproductArrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewProductlist = findViewById(R.id.recycleViewGenralProduct);
        edittextSearch = findViewById(R.id.edittextSearch);
        relativeLayoutNodataavailable = findViewById(R.id.rlSelectConsultantNoData);
        rlHomeNoInternetAvailable = findViewById(R.id.rlHomeNoInternetAvailable);
        Cancelimg = findViewById(R.id.cancel_img);

        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        // Preferences are opened, read once for the saved search word and user id, and closed
        // again.
        sharedPreferenceManager = new SharedPreferenceManager(GenralproductActivity.this);
        sharedPreferenceManager.connectDB();
        word = sharedPreferenceManager.getString("SEARCH_WORD");
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // An empty saved word, or the literal text "null", means no active search, so the word
        // becomes "none" and the cancel icon is hidden.
        if (word.equals("") || word.equals("null") || word.equals(null) || word == null) {
            word = "none";
            Cancelimg.setVisibility(View.GONE);
        } else {
            // This runs before the text watcher is attached below, so restoring the word fires no
            // search. The first load then sends this word with rows 1 to 10.
            edittextSearch.setText(word);
        }

        Cancelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittextSearch.setText("");
                Cancelimg.setVisibility(View.GONE);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("SEARCH_WORD", "");
                sharedPreferenceManager.closeDB();
                // setText("") above has already run the watcher's empty-text branch, which asks for
                // the same first window. This second request again loads rows 0..10 unfiltered.
                start = 0;
                end = 10;
                word = "none";
                WebserviceGetgenralProduct(start, end, word);
            }
        });
        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = String.valueOf(s);
                // Searching starts only from the fourth character. Lengths one to three leave the
                // current list as it is. Emptying the box reloads the unfiltered list from its first
                // window, and a search reply still on its way is dropped.
                if (search.length() > 3) {
                    Cancelimg.setVisibility(View.VISIBLE);
                    // Every change that leaves more than three characters sends a fresh search,
                    // and the sequence counter makes only the last reply count.
                    WebserviceGetgenralProductSearch(search);
                } else if (search.length() == 0) {
                    word = "none";
                    end = 10;
                    searchRequestSeq++;
                    Cancelimg.setVisibility(View.GONE);
                    // Here start is onTextChanged's own parameter, the change position, not the
                    // field. For a box just emptied it is 0, so this asks for rows 0 to 10, and
                    // the field start is left unchanged.
                    WebserviceGetgenralProduct(start, end, word);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        WebserviceGetgenralProduct(start, end, word);


        // current_page is not used; the next window is worked out from the end field alone.
        recyclerViewProductlist.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Request the next block of ten products
                start = end + 1;
                end = end + 10;
                // Scrolling requests send the current search word, so the next page applies the
                // same filter as the list.
                WebserviceGetgenralProductLoadnextdata(start, end);
            }
        });

    }

    /**
     * Search uses a fixed window of rows 1 to 50, replaces the list and adapter, shows no progress
     * dialog, and sets the scroll window and word to match the search.
     */
    private void WebserviceGetgenralProductSearch(String search) {
        if (ConnectionDetector.getInstance(GenralproductActivity.this).isConnectionAvailable()) {
            // Emptying and notifying first clears the visible list while the reply is pending.
            kGenralproductArrayList.clear();
            if (genralProductlistAdapter != null) {
                genralProductlistAdapter.notifyDataSetChanged();
            }
            word = search;
            start = 1;
            end = 50;
            // Taking a new number here makes any earlier search reply fail the check in
            // onResponse.
            final int seq = ++searchRequestSeq;
            String url = "https://shopapi.example/api/GetGenralProduct?USER_ID=" + UserId + "&CAT_ID=1&LANG=1";
            JSONObject object = new JSONObject();
            try {
                // The window is sent as the strings "1" and "50" here, while the other two
                // requests put integers.
                object.put("START", "1");
                object.put("END", "50");
                object.put("WORD", search);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (seq != searchRequestSeq) {
                            return;
                        }
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // Only a ResponseCode of "0" counts as success. Any other code leaves the
                        // cleared list empty and shows a toast.
                        if (responseCode.equals("0")) {
                            relativeLayoutNodataavailable.setVisibility(View.GONE);
                            kGenralproductArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject Result_Data = jsonArray.getJSONObject(i);
                                kGenralproductArrayList.add(parseObjectCountry(Result_Data));
                            }
                            // A new adapter is built and bound on each successful reply instead of
                            // notifying the old one.
                            genralProductlistAdapter = new GenralProductlistAdapter(kGenralproductArrayList, GenralproductActivity.this);
                            recyclerViewProductlist.setLayoutManager(linearLayoutManager);
                            recyclerViewProductlist.setAdapter(genralProductlistAdapter);
                            // A successful reply with an empty DATA array shows the no-data
                            // layout.
                            if(kGenralproductArrayList.size() == 0){
                                relativeLayoutNodataavailable.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(GenralproductActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :" + error.toString());
                }
            });
            // The request goes on the shared queue from AppController. The listeners run later,
            // after this method has returned.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(GenralproductActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the next window to the current list and uses the field word, so paging keeps the
     * active filter. An adapter from an earlier successful reload or search must already exist,
     * since this only notifies it. It shows no progress dialog and does not touch the no-internet
     * layout.
     */
    private void WebserviceGetgenralProductLoadnextdata(int start, int end) {
        if (ConnectionDetector.getInstance(GenralproductActivity.this).isConnectionAvailable()) {
            String url = "https://shopapi.example/api/GetGenralProduct?USER_ID=" + UserId + "&CAT_ID=1&LANG=1";
            JSONObject object = new JSONObject();
            try {
                object.put("START", start);
                object.put("END", end);
                object.put("WORD", word);
                System.out.println("Json Object is :" + object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // Rows are added after the ones already shown, never replacing them. A
                        // page with no rows changes nothing visible.
                        if (responseCode.equals("0")) {
                            relativeLayoutNodataavailable.setVisibility(View.GONE);
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject Result_Data = jsonArray.getJSONObject(i);
                                kGenralproductArrayList.add(parseObjectCountry(Result_Data));
                            }
                            // Notifying the existing adapter keeps the scroll position, unlike the
                            // reload and search paths that rebind a new adapter.
                            genralProductlistAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(GenralproductActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(GenralproductActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the list from scratch for the given window and word. These parameters hide the
     * fields of the same names, so the fields keep their values. With no connection it shows the
     * no-internet layout and a toast instead of sending anything.
     */
    private void WebserviceGetgenralProduct(int start, int end, String word) {
        if (ConnectionDetector.getInstance(GenralproductActivity.this).isConnectionAvailable()) {
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            // The list is emptied at once, but the adapter is not notified until a reply binds a
            // new one.
            kGenralproductArrayList.clear();
            String url = "https://shopapi.example/api/GetGenralProduct?USER_ID=" + UserId + "&CAT_ID=1&LANG=1";
            JSONObject object = new JSONObject();
            try {
                object.put("START", start);
                object.put("END", end);
                object.put("WORD", word);
                System.out.println("Json :" + object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The dialog is dismissed on a "0" reply, on any other code and on a network error.
            pd.show();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        if (responseCode.equals("0")) {
                            // Cleared again because a load-more reply arriving while this request
                            // was pending could have appended rows to the list.
                            kGenralproductArrayList.clear();
                            relativeLayoutNodataavailable.setVisibility(View.GONE);
                            pd.dismiss();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject Result_Data = jsonArray.getJSONObject(i);
                                kGenralproductArrayList.add(parseObjectCountry(Result_Data));
                            }
                            // Binding a new adapter to the shared list makes later load-more
                            // replies, which only notify, show their rows here.
                            genralProductlistAdapter = new GenralProductlistAdapter(kGenralproductArrayList, GenralproductActivity.this);
                            recyclerViewProductlist.setLayoutManager(linearLayoutManager);
                            recyclerViewProductlist.setAdapter(genralProductlistAdapter);
                            if (kGenralproductArrayList.size() == 0) {
                                relativeLayoutNodataavailable.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(GenralproductActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueue(request);
        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(GenralproductActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new product from one DATA entry; the field kGenralproduct is reassigned on each
     * call and then returned. If a key is missing, the JSONException is caught, and the product
     * comes back holding only the values read before that key.
     */
    private KGenralproduct parseObjectCountry(JSONObject parserObject) {
        kGenralproduct = new KGenralproduct();
        try {
            kGenralproduct.setRow(parserObject.getString("Row"));
            kGenralproduct.setP_NAME(parserObject.getString("P_NAME"));
            kGenralproduct.setP_ICON(parserObject.getString("P_ICON"));
            kGenralproduct.setP_RATE(parserObject.getString("P_RATE"));
            kGenralproduct.setPM_ID(parserObject.getString("PM_ID"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return kGenralproduct;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.k_addproduct_menu, menu);
        // Only the first item of k_addproduct_menu gets the black add-product title.
        MenuItem menu_item = menu.getItem(0);

        SpannableString madd = new SpannableString(getResources().getString(R.string.add_poduct));
        // Flag 0 is passed as the span flags, unlike the title span in onCreate.
        madd.setSpan(new ForegroundColorSpan(Color.BLACK), 0, madd.length(), 0);
        menu_item.setTitle(madd);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow set in onCreate arrives here and behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_add_product:
                // The flag is set before the activity starts, so it already holds 1 when
                // AddproductActivity is created.
                AddnewproductFlaggenral = 1;
                Intent i = new Intent(GenralproductActivity.this, AddproductActivity.class);
                startActivity(i);
                break;

        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only while it still points at this instance's search box, so
        // a newer instance that already replaced it keeps its own reference.
        if (edittextSearch == findViewById(R.id.edittextSearch)) {
            edittextSearch = null;
        }
        super.onDestroy();
    }
}
