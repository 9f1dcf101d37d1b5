/*
 * Shows the shops of one category, each with its own product list, in a paged, searchable list.
 * onCreate reads the category and title from the launching intent, records the device location and
 * the stored user id, then requests the first window of rows. The scroll listener requests later
 * windows through WebservicegetShopLoadnextdata, which appends to the same list. Search text
 * longer than three characters replaces the list through WebservicegetShopForSearch, and clearing
 * the text reloads the unfiltered list. All three request methods post the same JSON body shape,
 * turn each DATA element into a shop with parseshopData, and share Start, End and Word as the
 * current window and filter.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AgribuzzshopAdapter;
import com.melvoria.agrojay.bean.Agribuzzhomeshop;
import com.melvoria.agrojay.bean.Agribuzzshopcategory;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsperCategoryshopActivity extends AppCompatActivity {

    /**
     * Action bar title, taken from the intent's TITLE extra.
     */
    String TITLE;
    RecyclerView recycleview_Productlist;
    LinearLayoutManager linearLayout;
    /**
     * UserId comes from shared preferences in onCreate, and cateId is replaced by the intent's
     * CAT_ID extra. The two coordinate strings stay empty when no location is available. Word is
     * sent as WORD, with "none" meaning no search filter.
     */
    String UserId, Access_code = "123456", cateId = "1", Lattitide = "", Longittude = "", Word = "none";
    /**
     * The adapter is built on this exact list instance, so rows appended by later page loads
     * appear once the adapter is notified.
     */
    ArrayList<Agribuzzhomeshop> agribuzzhomeshopArrayList;
    /**
     * Scratch field that each parseshopData call points at a newly created shop.
     */
    Agribuzzhomeshop agribuzzhomeshop;
    /**
     * parseshopData replaces this with a fresh list for every shop, so each shop object holds its
     * own product list.
     */
    ArrayList<Agribuzzshopcategory> agribuzzshopcategoryArrayList;
    Agribuzzshopcategory agribuzzshopcategory;
    /**
     * The no-internet layout is shown only when the first-page request finds no connection. The
     * no-data layout is shown when a successful response carries zero rows.
     */
    RelativeLayout rlHomeNoInternetAvailable, rlHomeNodataAvailable;

    /**
     * START and END of the row window sent to the server. The first load asks for 1 to 5, and each
     * scroll load moves the window forward by ten: 6 to 15, then 16 to 25. Flag records whether an
     * empty search text has been seen yet.
     */
    int Start = 1, End = 5, Flag = 0;

    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Shown only while a first-page load started by WebservicegetShop is running.
     */
    TransparentProgressDialog pd;

    AgribuzzshopAdapter agribuzzshopAdapter;

    //GPS
    GPSTracker gps;
    /**
     * Filled from GPSTracker in onCreate when it can supply a location.
     */
    public static double latitude, longitude;

    //Search
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Set in onCreateOptionsMenu from the search menu item's action view.
     */
    private SearchView searchView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. From M the theme-aware getColor
        // overload is used, on Lollipop the older one, and below Lollipop the bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asper_categoryshop);

        Intent intent = getIntent();
        // If the extra is absent, cateId becomes null and the request URL ends in the text null.
        cateId = intent.getStringExtra("CAT_ID");
        TITLE = intent.getStringExtra("TITLE");

        // The title must be set first, because it is read back below to build the coloured span.
        getSupportActionBar().setTitle(TITLE);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Expects left_arrow to be a bitmap drawable; it is scaled to 25 by 25 pixels and tinted
        // black for the up indicator.
        Bitmap icon = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(icon, 25, 25, true));
        DrawableCompat.setTint(newdrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(newdrawable);
        // Recolours the title by wrapping the whole text, from 0 to its length, in a black
        // foreground span.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        getSupportActionBar().setElevation(3);

        // Location is read once, here. Without it the coordinate strings stay empty and the
        // settings alert is shown, but the first request is still sent.
        gps = new GPSTracker(AsperCategoryshopActivity.this);
        // Check if GPS enabled
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Lattitide = String.valueOf(latitude);
            Longittude = String.valueOf(longitude);
        } else {
            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            gps.showSettingsAlert();
        }

        linearLayout = new LinearLayoutManager(this);
        // The user id is read between connectDB and closeDB.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);

        rlHomeNodataAvailable = (RelativeLayout) findViewById(R.id.rlHomeNodataAvailable);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);

        recycleview_Productlist = (RecyclerView) findViewById(R.id.recycleview_Productlist);
        // Both lists must exist before WebservicegetShop runs, because it clears them.
        agribuzzhomeshopArrayList = new ArrayList<Agribuzzhomeshop>();
        agribuzzshopcategoryArrayList = new ArrayList<Agribuzzshopcategory>();

        // The first window is rows 1 to 5, with no search filter.
        WebservicegetShop(UserId, Access_code, Start, End, Word);

        // Load the next page when the list is scrolled to its end
        recycleview_Productlist.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayout) {
            @Override
            public void onLoadMore(int current_page) {
                if (ConnectionDetector.getInstance(AsperCategoryshopActivity.this).isConnectionAvailable()) {
                    // With End at 5, the first load asks for 6 to 15 and the next for 16 to 25.
                    // Offline, Start and End stay unchanged, so the same rows are asked for on a
                    // later scroll.
                    Start = End + 1;
                    End = End + 10;
                    WebservicegetShopLoadnextdata(UserId, Access_code, Start, End);
                }
            }
        });
    }

    /**
     * Appends the next window to the current list and refreshes the existing adapter. It expects
     * that adapter to exist from an earlier successful first-page or search response. WORD is
     * the current search word, or "none" when no search filter applies.
     */
    private void WebservicegetShopLoadnextdata(String userId, String access_code, int start, int end) {

        if (ConnectionDetector.getInstance(AsperCategoryshopActivity.this).isConnectionAvailable()) {
            // The category travels as a query parameter. The body matches the other two request
            // methods, with language, city, state and taluka fixed at "1".
            String URL = "https://shopapi.example/api/AgribuzShopProductArray?CAT_ID=" + cateId;
            System.out.println("Url is " + URL);
            JSONObject object = new JSONObject();
            try {
                object.put("START", start);
                object.put("END", end);
                // Uses the Word field rather than a parameter, so pages loaded after a search stay
                // filtered by it.
                object.put("WORD", Word);
                object.put("ACCESS_CODE", access_code);
                object.put("LANG_ID", "1");
                object.put("USER_ID", userId);
                object.put("CITY_ID", "1");
                object.put("STATE_ID", "1");
                object.put("TALUKA_ID", "1");
                object.put("LATITUDE", Lattitide);
                object.put("LONGITUDE", Longittude);


                System.out.println("Json object is :" + object);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, object, new Response.Listener<JSONObject>() {

                @Override

                public void onResponse(JSONObject response) {
                    try {
                        // A missing ResponseCode or ResponseMessage throws JSONException and skips
                        // the rest. ResponseMessage is read only, so its absence fails in the same
                        // way.
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is  :" + response);

                        // Only code "0" appends rows. Any other code is ignored, and the window
                        // stays advanced.
                        if (ResponseCode.equals("0")) {

                            JSONArray jsonObjectPayload = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonObjectPayload.length(); i++) {
                                agribuzzhomeshopArrayList.add(parseshopData(jsonObjectPayload.getJSONObject(i)));
                            }
                            // The rows went into the list the adapter already wraps, so a notify
                            // is enough.
                            agribuzzshopAdapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override

                public void onErrorResponse(VolleyError error) {
                    // Step the window back so the failed rows are requested again on the next load.
                    if (End == end) {
                        End = start - 1;
                    }
                }
            });

            // Queued on the app-wide Volley queue through AppController.
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            Toast.makeText(AsperCategoryshopActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the list with the first window matching word. It empties the list and refreshes any
     * existing adapter before sending, so old rows disappear while the request runs. Unlike
     * WebservicegetShop it shows neither the progress dialog nor the no-internet layout.
     */
    private void WebservicegetShopForSearch(String userId, String access_code, int start, int end, String word) {

        if (ConnectionDetector.getInstance(AsperCategoryshopActivity.this).isConnectionAvailable()) {
            agribuzzhomeshopArrayList.clear();
            agribuzzshopcategoryArrayList.clear();
            if (agribuzzshopAdapter != null) {
                agribuzzshopAdapter.notifyDataSetChanged();
            }
            String URL = "https://shopapi.example/api/AgribuzShopProductArray?CAT_ID=" + cateId;
            System.out.println("Url is " + URL);
            JSONObject object = new JSONObject();
            try {
                object.put("START", start);
                object.put("END", end);
                object.put("WORD", word);
                object.put("ACCESS_CODE", access_code);
                object.put("LANG_ID", "1");
                object.put("USER_ID", userId);
                object.put("CITY_ID", "1");
                object.put("STATE_ID", "1");
                object.put("TALUKA_ID", "1");
                object.put("LATITUDE", Lattitide);
                object.put("LONGITUDE", Longittude);

                System.out.println("Json object :" + object);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, object, new Response.Listener<JSONObject>() {

                @Override

                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is  :" + response);

                        if (ResponseCode.equals("0")) {
                            rlHomeNodataAvailable.setVisibility(View.GONE);
                            // Clearing again keeps the list to this response's rows alone, even if
                            // another response appended to it in the meantime.
                            agribuzzhomeshopArrayList.clear();
                            agribuzzshopcategoryArrayList.clear();

                            JSONArray jsonObjectPayload = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonObjectPayload.length(); i++) {
                                agribuzzhomeshopArrayList.add(parseshopData(jsonObjectPayload.getJSONObject(i)));
                            }

                            // A new adapter is built on the same list, and later page loads notify
                            // this adapter.
                            agribuzzshopAdapter = new AgribuzzshopAdapter(agribuzzhomeshopArrayList, AsperCategoryshopActivity.this);
                            recycleview_Productlist.setLayoutManager(linearLayout);
                            recycleview_Productlist.setAdapter(agribuzzshopAdapter);

                            // An empty DATA array shows the no-data layout over the empty list.
                            if (agribuzzhomeshopArrayList.size() == 0) {
                                rlHomeNodataAvailable.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A non-zero code leaves the list as it was cleared before sending.
                            Toast.makeText(AsperCategoryshopActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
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

            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            pd.dismiss();
            Toast.makeText(AsperCategoryshopActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a first window from scratch: hides the no-internet layout, shows the progress dialog
     * and empties the list before posting. The dialog is dismissed on a zero code, a non-zero
     * code, a network error and the offline branch.
     */
    private void WebservicegetShop(String userId, String access_code, int start, int end, String word) {

        if (ConnectionDetector.getInstance(AsperCategoryshopActivity.this).isConnectionAvailable()) {
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            pd.show();
            agribuzzhomeshopArrayList.clear();
            agribuzzshopcategoryArrayList.clear();
            if (agribuzzshopAdapter != null) {
                agribuzzshopAdapter.notifyDataSetChanged();
            }

            String URL = "https://shopapi.example/api/AgribuzShopProductArray?CAT_ID=" + cateId;
            System.out.println("Url is " + URL);
            JSONObject object = new JSONObject();
            try {
                object.put("START", start);
                object.put("END", end);
                object.put("WORD", word);
                object.put("ACCESS_CODE", access_code);
                object.put("LANG_ID", "1");
                object.put("USER_ID", userId);
                object.put("CITY_ID", "1");
                object.put("STATE_ID", "1");
                object.put("TALUKA_ID", "1");
                object.put("LATITUDE", Lattitide);
                object.put("LONGITUDE", Longittude);

                System.out.println("Json object :" + object);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, object, new Response.Listener<JSONObject>() {

                @Override

                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is  :" + response);

                        if (ResponseCode.equals("0")) {
                            rlHomeNodataAvailable.setVisibility(View.GONE);
                            agribuzzhomeshopArrayList.clear();
                            agribuzzshopcategoryArrayList.clear();
                            // The dialog is dismissed before parsing, so a slow parse does not
                            // keep it on screen.
                            pd.dismiss();

                            JSONArray jsonObjectPayload = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonObjectPayload.length(); i++) {
                                agribuzzhomeshopArrayList.add(parseshopData(jsonObjectPayload.getJSONObject(i)));
                            }

                            // The adapter and the shared layout manager are attached only after a
                            // successful response. Page loads depend on this adapter existing.
                            agribuzzshopAdapter = new AgribuzzshopAdapter(agribuzzhomeshopArrayList, AsperCategoryshopActivity.this);
                            recycleview_Productlist.setLayoutManager(linearLayout);
                            recycleview_Productlist.setAdapter(agribuzzshopAdapter);

                            if (agribuzzhomeshopArrayList.size() == 0) {
                                rlHomeNodataAvailable.setVisibility(View.VISIBLE);
                            }

                        } else {
                            pd.dismiss();
                            Toast.makeText(AsperCategoryshopActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override

                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            // Offline, the no-internet layout and a toast are shown, and the list stays empty.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(AsperCategoryshopActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies a shop's string fields from one DATA element, then builds its product list from
     * PRODUCT_LIST. A missing key throws JSONException, which is caught here. The shop is still
     * returned, holding the fields read before the missing key and leaving the rest as its
     * constructor set them.
     */
    private Agribuzzhomeshop parseshopData(JSONObject jsonObject) {
        agribuzzhomeshop = new Agribuzzhomeshop();
        try {

            agribuzzhomeshop.C_ADDRESS = jsonObject.getString("C_ADDRESS");
            agribuzzhomeshop.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            agribuzzhomeshop.C_DETAILS = jsonObject.getString("C_DETAILS");
            agribuzzhomeshop.C_EMAIL = jsonObject.getString("C_EMAIL");
            agribuzzhomeshop.C_MOB = jsonObject.getString("C_MOB");
            agribuzzhomeshop.C_MOB1 = jsonObject.getString("C_MOB1");
            agribuzzhomeshop.C_EXPERIANCE = jsonObject.getString("C_EXPERIANCE");
            agribuzzhomeshop.C_NAME = jsonObject.getString("C_NAME");
            agribuzzhomeshop.CAT_ID = jsonObject.getString("CAT_ID");
            agribuzzhomeshop.CON_CATEGORY = jsonObject.getString("CON_CATEGORY");
            agribuzzhomeshop.CONSULTANT_FOLLOWER = jsonObject.getString("CONSULTANT_FOLLOWER");
            agribuzzhomeshop.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            agribuzzhomeshop.DISTRICT_ID = jsonObject.getString("DISTRICT_ID");
            agribuzzhomeshop.DISTRICT_NAME = jsonObject.getString("DISTRICT_NAME");
            agribuzzhomeshop.EDUCATION = jsonObject.getString("EDUCATION");
            agribuzzhomeshop.FB_LINK = jsonObject.getString("FB_LINK");
            agribuzzhomeshop.FOLLOW_STATUS = jsonObject.getString("FOLLOW_STATUS");
            agribuzzhomeshop.PHOTO = jsonObject.getString("PHOTO");
            agribuzzhomeshop.RATING = jsonObject.getString("RATING");
            agribuzzhomeshop.REVIEW_STATUS = jsonObject.getString("REVIEW_STATUS");
            agribuzzhomeshop.SHORT_DESC = jsonObject.getString("SHORT_DESC");
            agribuzzhomeshop.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            agribuzzhomeshop.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");
            agribuzzhomeshop.USER_ID = jsonObject.getString("USER_ID");
            agribuzzhomeshop.VERIFIED_STATUS = jsonObject.getString("VERIFIED_STATUS");
            agribuzzhomeshop.VISITOR_CNT = jsonObject.getString("VISITOR_CNT");
            agribuzzhomeshop.WEBSITE_LINK = jsonObject.getString("WEBSITE_LINK");
            agribuzzhomeshop.YOUTUBE_LINK = jsonObject.getString("YOUTUBE_LINK");

            JSONArray jlocationPayload = jsonObject.getJSONArray("PRODUCT_LIST");
            // A new list for each shop keeps one shop's products out of another's.
            agribuzzshopcategoryArrayList = new ArrayList<>();
            for (int i = 0; i < jlocationPayload.length(); i++) {
                agribuzzshopcategory = new Agribuzzshopcategory();
                JSONObject address = jlocationPayload.getJSONObject(i);

                agribuzzshopcategory.CONSULTANT_ID = address.getString("CONSULTANT_ID");
                agribuzzshopcategory.PRICE = address.getString("PRICE");
                agribuzzshopcategory.PRODUCT_DESCOUNT = address.getString("PRODUCT_DESCOUNT");
                agribuzzshopcategory.PRODUCT_DESCRIPTION = address.getString("PRODUCT_DESCRIPTION");
                agribuzzshopcategory.PRODUCT_EXTRA = address.getString("PRODUCT_EXTRA");
                agribuzzshopcategory.PRODUCT_ID = address.getString("PRODUCT_ID");

                agribuzzshopcategory.PRODUCT_IMAGE = address.getString("PRODUCT_IMAGE");
                agribuzzshopcategory.PRODUCT_NAME = address.getString("PRODUCT_NAME");
                agribuzzshopcategory.PRODUCT_PRICE_VEIW = address.getString("PRODUCT_PRICE_VEIW");
                agribuzzshopcategory.PRODUCT_VIEWER = address.getString("PRODUCT_VIEWER");
                agribuzzshopcategory.UNIT = address.getString("UNIT");

                agribuzzshopcategoryArrayList.add(agribuzzshopcategory);
                // This assignment sits inside the loop, so a shop with an empty PRODUCT_LIST never
                // receives this list and keeps whatever its class sets for the field.
                agribuzzhomeshop.agribuzzshopcategoryArrayList = agribuzzshopcategoryArrayList;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return agribuzzhomeshop;
    }


    /**
     * Inflates the search menu and connects the SearchView's text changes to the request methods.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
// Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
// Assumes current activity is the searchable activity
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {

            // Uses this activity's component for the searchable configuration.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);

                    // Only text longer than three characters searches: "abcd" sends a request,
                    // while "abc" does nothing and the list keeps its content. The window resets
                    // to 1 to 10, and Word is stored so later pages stay filtered.
                    if (newText.length() > 3) {
                        Start = 1;
                        End = 10;

                        Word = newText;
                        WebservicegetShopForSearch(UserId, Access_code, Start, End, newText);
                    } else if (newText.length() == 0) {
                        // The first empty query is skipped; later ones reload the full list
                        if (Flag == 0) {
                            // Flag starts at 0, so the first empty text only sets it to 1. Every
                            // later empty text reloads the unfiltered list.
                            Flag = 1;
                        } else {
                            Start = 1;
                            End = 10;
                            // Resetting Word to "none" makes later page loads unfiltered as well.
                            Word = "none";
                            WebservicegetShop(UserId, Access_code, Start, End, Word);

                            // Replaces the scroll listener with a fresh one. The window arithmetic
                            // is unchanged: after 1 to 10 the next load asks for 11 to 20.
                            recycleview_Productlist.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayout) {
                                @Override
                                public void onLoadMore(int current_page) {
                                    if (ConnectionDetector.getInstance(AsperCategoryshopActivity.this).isConnectionAvailable()) {
                                        Start = End + 1;
                                        End = End + 10;
                                        WebservicegetShopLoadnextdata(UserId, Access_code, Start, End);
                                    }
                                }
                            });


                        }
                    }
                    // Returning true marks the text change as handled by this listener.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);

                    // Submit is only logged, because searching is driven by text changes.
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        // Expects the menu to supply a SearchView for action_search, since searchView is used here
        // without a null check.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.gray));
        searchEditText.setTextColor(getResources().getColor(R.color.black));

        // Swaps the default close icon for ic_cancel_new.
        ImageView searchCloseIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageResource(R.drawable.ic_cancel_new);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back behaviour.
        super.onBackPressed();
    }
}
