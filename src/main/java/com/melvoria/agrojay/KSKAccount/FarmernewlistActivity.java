/*
 * Shows the signed-in user's customer list in a RecyclerView, loaded by POST from a web service
 * that is filtered by the stored USER_ID. onCreate styles the action bar, reads USER_ID, hooks up
 * the search box and loads the full list. Typing more than three characters queries again with
 * that word, and clearing the box reloads everything. Both request methods refill the shared
 * kProductlistbeanArrayList from the DATA array through parseObjectCountry, install a new adapter
 * and take the outstanding total from the first row. The add-customer menu item opens
 * AddcustomerActivity, asking for contact permissions first on Android 6.0 and later, and sets
 * FarmerListFlag to 0 before each launch.
 */
package com.melvoria.agrojay.KSKAccount;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KFarmernewlistAdapter;
import com.melvoria.agrojay.bean.KFarmerbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;

public class FarmernewlistActivity extends AppCompatActivity {
    RecyclerView recyclerViewCustomerlist;
    KFarmernewlistAdapter kFarmerlistAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * One list instance serves both the search and the full-list load; each successful response
     * clears it and refills it in place.
     */
    ArrayList<KFarmerbean> kProductlistbeanArrayList;
    /**
     * Reused holder for the bean most recently built by parseObjectCountry, which also assigns it.
     */
    KFarmerbean kFarmerbean;
    RelativeLayout rlHomeNoInternetAvailable;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read once in onCreate and appended to both request URLs, so it must be loaded before the
     * first request is sent.
     */
    String UserId = "";
    TransparentProgressDialog pd;
    AppCompatTextView tv_grandtotal;
    RelativeLayout rlSelectConsultantNoData;
    AppCompatEditText edtSearch;
    /**
     * Matches the request made in requestPermission to the case handled in
     * onRequestPermissionsResult.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Static, so its value outlives this activity instance; every path that opens
     * AddcustomerActivity from here sets it to 0 first.
     */
    public static int FarmerListFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; API 23+ uses the theme-aware getColor, API 21–22 the older
        // overload, and earlier versions leave the status bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmernewlist);
        getSupportActionBar().setTitle(getResources().getString(R.string.farmer_list));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast requires left_arrow to be a bitmap drawable; it is scaled to 25×25 pixels (not
        // dp) and tinted opaque black for the white action bar.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow, null)).getBitmap();
        Drawable mDrawable = new BitmapDrawable(this.getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(mDrawable, 0xFF000000);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        // Reads the title set just above, so it must come after that call; the span colours every
        // character of it black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(0xFF000000), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3.0f);
        // The store is opened before the read and closed right after, so nothing else here may use
        // it afterwards without reconnecting.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        kProductlistbeanArrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewCustomerlist = (RecyclerView) findViewById(R.id.recycleViewFarmerlist);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);
        rlSelectConsultantNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);
        tv_grandtotal = (AppCompatTextView) findViewById(R.id.tv_grandtotal);
        edtSearch = (AppCompatEditText) findViewById(R.id.edtSearch);
        // Only the full-list load shows and dismisses this dialog; searches run without it.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Search after more than three characters; reload the full list once the field is cleared
                String SearchString = String.valueOf(charSequence);
                // A search needs at least four characters: "abc" sends nothing and "abcd" sends a
                // request. Lengths 1 to 3 leave the current list on screen, and each keystroke
                // past three sends its own request.
                if (SearchString.length() > 3) {
                    WebserviceGetfarmlistSearch(SearchString);
                }
                else if (SearchString.length() == 0) {
                    WebserviceGetfarmlist();
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Initial unfiltered load; later reloads happen only when the search box is emptied.
        WebserviceGetfarmlist();

    }

    /**
     * Posts the search word and replaces the list with the matches. It leaves the progress dialog,
     * the no-internet panel and the no-data panel untouched.
     */
    private void WebserviceGetfarmlistSearch(String searchString) {
        if (ConnectionDetector.getInstance(FarmernewlistActivity.this).isConnectionAvailable()) {
            String url = "https://farmapi.example/api/Customer?USER_ID=" + UserId;
            JSONObject json_obj = new JSONObject();
            try {
                // The range and the word are sent as strings; the range is fixed at 1 to 1000 for
                // every call.
                json_obj.put("START", "1");
                json_obj.put("END", "1000");
                json_obj.put("WORD", searchString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + json_obj);
            JsonObjectRequest requestFarmerlist = new JsonObjectRequest(Request.Method.POST, url, json_obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String ResponseCode = "", ResponseMessage = "";
                    try {
                        // getString throws when a key is absent, so a reply missing either
                        // ResponseCode or ResponseMessage skips the whole update and only prints
                        // the stack trace.
                        ResponseCode = response.getString("ResponseCode");
                        ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // Only the string "0" counts as success. Any other code shows the generic
                        // error toast and leaves the list as it was.
                        if (ResponseCode.equals("0")) {
                            // Clearing first makes the matches replace the previous rows instead
                            // of being appended to them.
                            kProductlistbeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                kFarmerbean = parseObjectCountry(jsonObject);
                                kProductlistbeanArrayList.add(kFarmerbean);
                            }
                            if (kProductlistbeanArrayList.size() > 0) {
                                // The total comes only from the first row's TOTAL_PENDAMOUNT and
                                // is shown as received, without the two-decimal formatting the
                                // full load applies. With no matches the old total text stays.
                                tv_grandtotal.setText("Total Outstanding Amount: Rs." + kProductlistbeanArrayList.get(0).getTOTAL_PENDAMOUNT());
                            }
                            // A new adapter is built over the same list on every response rather
                            // than notifying the existing one.
                            kFarmerlistAdapter = new KFarmernewlistAdapter(kProductlistbeanArrayList, FarmernewlistActivity.this);
                            recyclerViewCustomerlist.setLayoutManager(linearLayoutManager);
                            recyclerViewCustomerlist.setAdapter(kFarmerlistAdapter);
                        } else {
                            Toast.makeText(FarmernewlistActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures are only logged, so the list shown before the
                    // search stays in place.
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueue(requestFarmerlist);
        } else {
            // Offline searches only show a toast; the current list is kept.
            Toast.makeText(FarmernewlistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads every customer for UserId and shows the formatted outstanding total, or the no-data
     * panel when the reply has no rows.
     */
    private void WebserviceGetfarmlist() {
        if (ConnectionDetector.getInstance(FarmernewlistActivity.this).isConnectionAvailable()) {
            // Hides the no-internet panel left visible by an earlier offline attempt.
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            String url = "https://farmapi.example/api/Customer?USER_ID=" + UserId;
            JSONObject json_obj = new JSONObject();
            try {
                json_obj.put("START", "1");
                json_obj.put("END", "1000");
                // Sends the literal word "none" where the search method sends the typed text.
                json_obj.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + json_obj);
            // Shown before queuing; it is dismissed by the success branch, the non-zero-code
            // branch and the error listener.
            pd.show();
            JsonObjectRequest requestFarmerlist = new JsonObjectRequest(Request.Method.POST, url, json_obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String ResponseCode = "", ResponseMessage = "";
                    try {
                        ResponseCode = response.getString("ResponseCode");
                        ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        if (ResponseCode.equals("0")) {
                            // Hidden before the rebuild and made visible again below only if DATA
                            // turns out empty.
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            pd.dismiss();
                            kProductlistbeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                kFarmerbean = parseObjectCountry(jsonObject);
                                kProductlistbeanArrayList.add(kFarmerbean);
                            }
                            if (kProductlistbeanArrayList.size() > 0) {
                                // Parses the first row's amount and formats it with two decimals,
                                // e.g. "1234.5" gives "1234.50" and "7" gives "7.00".
                                Double D = Double.parseDouble(kProductlistbeanArrayList.get(0).getTOTAL_PENDAMOUNT());
                                DecimalFormat f = new DecimalFormat("0.00");
                                String S = f.format(D);
                                tv_grandtotal.setText(getResources().getString(R.string.outstanding_message) + " Rs." + S);
                            }
                            kFarmerlistAdapter = new KFarmernewlistAdapter(kProductlistbeanArrayList, FarmernewlistActivity.this);
                            recyclerViewCustomerlist.setLayoutManager(linearLayoutManager);
                            recyclerViewCustomerlist.setAdapter(kFarmerlistAdapter);
                            // An empty DATA array still installs an empty adapter, then shows the
                            // no-data panel; the total text keeps whatever it held before.
                            if (kProductlistbeanArrayList.size() == 0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(FarmernewlistActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request the dialog is closed and the previous list remains.
                    System.out.println("Error is :" + error.toString());
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(requestFarmerlist);
        } else {
            // Offline, the no-internet panel is shown and the dialog is dismissed, though it was
            // not shown on this path.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(FarmernewlistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new bean, stores it in the kFarmerbean field and returns it. Each getString turns
     * numbers into strings and throws when a key is absent; the remaining setters are then skipped
     * and the partly filled bean is still returned and added.
     */
    private KFarmerbean parseObjectCountry(JSONObject jsonObject) {
        kFarmerbean = new KFarmerbean();
        try {
            kFarmerbean.setADDRESS(jsonObject.getString("ADDRESS"));
            kFarmerbean.setALT_MOBNO(jsonObject.getString("ALT_MOBNO"));
            kFarmerbean.setAMOUNT(jsonObject.getString("AMOUNT"));
            kFarmerbean.setBILL_CYCLEDATE(jsonObject.getString("BILL_CYCLEDATE"));
            kFarmerbean.setCUSTOMER_ID(jsonObject.getString("CUSTOMER_ID"));
            kFarmerbean.setCUSTOMER_NAME(jsonObject.getString("CUSTOMER_NAME"));
            kFarmerbean.setEMAIL(jsonObject.getString("EMAIL"));
            kFarmerbean.setMOB_NO(jsonObject.getString("MOB_NO"));
            kFarmerbean.setREG_DATE(jsonObject.getString("REG_DATE"));
            kFarmerbean.setRow(jsonObject.getString("Row"));
            kFarmerbean.setTOTAL_PENDAMOUNT(jsonObject.getString("TOTAL_PENDAMOUNT"));
            kFarmerbean.setUSER_CUST_ID(jsonObject.getString("USER_CUST_ID"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return kFarmerbean;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.k_dashboard_menu, menu);
        // Assumes the add-customer entry is the first item in k_dashboard_menu; its title is
        // rebuilt as a black span to show on the white bar.
        MenuItem menuItem = menu.getItem(0);

        SpannableString s = new SpannableString(getResources().getString(R.string.add_customer));
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
        menuItem.setTitle(s);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_add_product:
                // Contact permissions are checked at runtime only from Android 6.0; earlier
                // versions open the add screen directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both read and write access must already be granted, otherwise the two
                    // permissions are requested together and the launch moves to
                    // onRequestPermissionsResult.
                    if (checkAccesREAD_CONTACT() && checkAccesWRITE_CONTACT()) {
                        FarmerListFlag = 0;
                        startActivity(new Intent(this,AddcustomerActivity.class));
                    } else {
                        requestPermission();
                    }
                } else {
                    FarmerListFlag = 0;
                    startActivity(new Intent(this,AddcustomerActivity.class));
                }


                break;
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true only when READ_CONTACTS is granted.
     */
    private boolean checkAccesREAD_CONTACT() {
        int result = ContextCompat.checkSelfPermission(this, READ_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * Returns true only when WRITE_CONTACTS is granted.
     */
    private boolean checkAccesWRITE_CONTACT() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    private void requestPermission() {
        // Both permissions go in one request; their results come back in this order, with
        // READ_CONTACTS at index 0 and WRITE_CONTACTS at index 1.
        ActivityCompat.requestPermissions(this, new String[]{READ_CONTACTS, WRITE_CONTACTS}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The length check makes sure both results exist; an empty array, as when the
                // request is interrupted, takes the else branch.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    FarmerListFlag = 0;
                    startActivity(new Intent(this,AddcustomerActivity.class));
                } else {
                    // If either permission is refused, the system details screen for this app is
                    // opened so it can be granted there, and a toast explains why.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    Toast.makeText(FarmernewlistActivity.this, getResources().getString(R.string.PERMISSIN_DENY_ERROR_MSG), Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
