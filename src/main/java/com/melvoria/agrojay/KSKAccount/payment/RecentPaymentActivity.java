/*
 * Shows a paged list of one customer's recent payments, fetched by POST from a payments endpoint.
 * onCreate styles the action bar, reads the user id and language through SharedPreferenceManager,
 * applies the language, then loads rows 1 to 10 with webserviceCall, which clears the list and
 * builds a new adapter. Scrolling to the end calls webserviceCallNext, which appends the next ten
 * rows to the same list. The static counters intValue and intLoadLimit hold the current row window
 * and are rolled back when a page request fails. A message with what 0 sent to the static
 * handlerPayment reloads from the first page.
 */
package com.melvoria.agrojay.KSKAccount.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.RecentPaymentRecyclerAdapter;
import com.melvoria.agrojay.bean.RecentPayment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentPaymentActivity extends AppCompatActivity {
    AppCompatTextView textViewRs , textViewNoInternetIn , textViewNoDataIn;
    RelativeLayout relativeLayoutNoInternet , relativeLayoutNoData;
    TransparentProgressDialog progressBar;
    SharedPreferenceManager sharedPreferenceManager;
    private String stringMsg, stringCode;
    LinearLayoutManager linearLayoutManager;
    /**
     * Static, so they are shared by every instance; they are assigned in initialization, and
     * saveLocale uses editor, so changeLocale must not run before initialization.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    private static Locale myLocale;
    /**
     * Inclusive START and END row numbers sent to the server: the first page is 1..10, the next
     * 11..20, and so on. Being static, they outlive an instance, so onCreate and the reload
     * message reset them.
     */
    private static int intValue=0,intLoadLimit=0;
    /**
     * Public and static so that code outside this activity can reach the live instance's handler;
     * onDestroy swaps it for a blank Handler.
     */
    public static Handler handlerPayment;
    /**
     * Kept so onDestroy can tell whether handlerPayment still points at this instance's handler.
     */
    private Handler handlerOwn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getColor with a Theme argument needs API 23; API 21 and 22 use the older overload; below
        // API 21 setStatusBarColor does not exist, so the status bar is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_payment);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getSupportActionBar().setTitle(R.string.txt_recent_payment);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bitmap b;
        BitmapDrawable drawable;
        // The cast holds only while left_arrow decodes to a BitmapDrawable. The bitmap is scaled
        // to 25 by 25 pixels and tinted black for the up arrow.
        b = ((BitmapDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.left_arrow, null)).getBitmap();
        drawable = new BitmapDrawable(this.getResources(), Bitmap.createScaledBitmap(b, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Wraps the title already set from txt_recent_payment in a black ForegroundColorSpan
        // covering its full length, from 0 to length.
        SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setElevation(3);
        // Must come first: it creates sharedPreferenceManager and the locale editor used by the
        // next lines.
        initialization();
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        String languageToLoad = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // An empty stored language makes changeLocale return without doing anything.
        changeLocale(languageToLoad);
        stringCustId=getIntent().getStringExtra("CustId");
        // Reset because the counters are static and may still hold the window from an earlier
        // instance.
        intValue=1;
        intLoadLimit=10;
        //call recent payment list
        webserviceCall(stringUserId, stringCustId, intValue, intLoadLimit, stringWord);
        // Each load-more moves the window forward by ten: after 1..10, intValue becomes 11 and
        // intLoadLimit 20, so 11..20 is requested.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(stringUserId, stringCustId, intValue, intLoadLimit, stringWord);
            }
        });
        // On message 0 the list is reloaded from rows 1..10 and the scroll listener is replaced
        // with a new one. Returning false means the message is not marked handled, so
        // Handler.handleMessage also runs; the plain Handler's version does nothing.
        handlerPayment = handlerOwn = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    webserviceCall(stringUserId, stringCustId, intValue, intLoadLimit, stringWord);
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            intValue = intLoadLimit + 1;
                            intLoadLimit = intLoadLimit + 10;
                            webserviceCallNext(stringUserId, stringCustId, intValue, intLoadLimit, stringWord);
                        }
                    });
                }
                return false;
            }
        });
    }
    /**
     * Sets the JVM default locale and updates the base context's resource configuration, so
     * strings loaded afterwards use the new language. It also stores the choice, then refreshes
     * the no-data text, which was set before the change.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        updateText();
    }
    /**
     * commit writes to disk synchronously and returns only when the write is done.
     */
    public void saveLocale(String lang) {
        editor.putString(Locale_KeyValue, lang);
        editor.commit();
    }
    private void updateText(){
        textViewNoDataIn.setText(R.string.txt_no_data_available);
    }
    /**
     * Loads a further page and appends it without clearing the list or showing the progress
     * dialog. The window and WORD go in the JSON body, while the user and customer ids go in the
     * query string, escaped by Uri.encode.
     */
    private void webserviceCallNext(String stringUserId, String stringCustId, int intStart, int intEnd, String stringWord) {
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", intStart);
                jsonObject.put("END", intEnd);
                jsonObject.put("WORD", stringWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("payment get next JsonObject: .." + jsonObject.toString());
            final String stringUrl = "https://payments-api.example/api/Payment" + "?USER_ID=" + Uri.encode(stringUserId) + "&CUSTOMER_ID=" + Uri.encode(stringCustId);
            System.out.println("payment get next Url:" + stringUrl);
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // A ResponseCode of "0" means success; any other code shows
                                // ResponseMessage as a toast.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    JSONArray arr = response.getJSONArray("DATA");
                                    for (int i = 0; i < arr.length(); i++) {
                                        // Rows are added to listitems, the list handed to the
                                        // adapter in webserviceCall, and notifyDataSetChanged then
                                        // redraws it.
                                        listitems.add(parseObjectRecentPayment(arr.getJSONObject(i)));
                                    }
                                    myAdapter.notifyDataSetChanged();
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    if (listitems.size() == 0) {
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Rolls back the window only if no later load-more has moved
                                    // it since. For example, a failed 11..20 sets intLoadLimit to
                                    // 10, so the next scroll asks for 11..20 again.
                                    if (intLoadLimit == intEnd) intLoadLimit = intStart - 1;
                                    Toast.makeText(RecentPaymentActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same rollback as above, so a network or server error leaves the window where
                    // it was before this page.
                    if (intLoadLimit == intEnd) intLoadLimit = intStart - 1;
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: the window is rolled back the same way, and both the list and the no-data
            // panel are hidden behind a toast.
            if (intLoadLimit == intEnd) intLoadLimit = intStart - 1;
            Toast.makeText(this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }
    /**
     * Loads the first page from scratch. The list is cleared and the adapter notified before the
     * request, so old rows vanish at once. The progress dialog is shown here and dismissed on
     * every outcome path below.
     */
    private void webserviceCall(String stringUserId, String stringCustId, int intStart, int intEnd, String stringWord) {
        relativeLayoutNoData.setVisibility(View.GONE);
        //clear item list
        listitems.clear();
        if (myAdapter != null) myAdapter.notifyDataSetChanged();
        myRecyclerView.setVisibility(View.VISIBLE);
        progressBar.show();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", intStart);
                jsonObject.put("END", intEnd);
                jsonObject.put("WORD", stringWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("payment get JsonObject: .." + jsonObject.toString());
            final String stringUrl = "https://payments-api.example/api/Payment" + "?USER_ID=" + Uri.encode(stringUserId) + "&CUSTOMER_ID=" + Uri.encode(stringCustId);
            System.out.println("payment get Url:" + stringUrl);
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                System.out.println("Response is:" + response);
                                if (stringCode.equalsIgnoreCase("0")) {
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    JSONArray arr = response.getJSONArray("DATA");
                                    for (int i = 0; i < arr.length(); i++) {
                                        listitems.add(parseObjectRecentPayment(arr.getJSONObject(i)));
                                        progressBar.dismiss();
                                    }
                                    // A new adapter is built on each successful first-page load
                                    // and bound to listitems, which webserviceCallNext later
                                    // appends to.
                                    myAdapter = new RecentPaymentRecyclerAdapter(listitems, RecentPaymentActivity.this);
                                    myRecyclerView.setLayoutManager(linearLayoutManager);
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    progressBar.dismiss();
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    // An empty DATA array shows the no-data panel over the empty
                                    // list.
                                    if (listitems.size() == 0) {
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    }
                                    progressBar.dismiss();
                                } else {
                                    // A nonzero code only closes the dialog, leaving the cleared
                                    // list visible and empty with no message.
                                    progressBar.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a request error the list is hidden and the no-data panel shown instead.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    progressBar.dismiss();
                }
            });
            com.melvoria.agrojay.helper.AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Without a connection both the list and the no-data panel are hidden, leaving only
            // the toast.
            Toast.makeText(this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
            progressBar.dismiss();
        }
    }

    /**
     * getString throws when a key is missing, so parsing stops at the first absent field. Later
     * fields keep their defaults, and the partly filled object is still returned and added as a
     * row.
     */
    public RecentPayment parseObjectRecentPayment(JSONObject jsonObject) {
        RecentPayment modelRecentPayment = new RecentPayment();
        try {
            modelRecentPayment.row = jsonObject.getString("Row");
            modelRecentPayment.paymentId = jsonObject.getString("PAYMENT_ID");
            modelRecentPayment.customerId = jsonObject.getString("CUSTOMER_ID");
            modelRecentPayment.customerName = jsonObject.getString("CUSTOMER_NAME");
            modelRecentPayment.amount = jsonObject.getString("AMOUNT");
            modelRecentPayment.pType = jsonObject.getString("P_TYPE");
            modelRecentPayment.remark = jsonObject.getString("REMARK");
            modelRecentPayment.chequeNo = jsonObject.getString("CHEQUE_NO");
            modelRecentPayment.chequeDate = jsonObject.getString("CHEQUE_DATE");
            modelRecentPayment.bankName = jsonObject.getString("BANK_NAME");
            modelRecentPayment.transactionId = jsonObject.getString("TRANSACTION_ID");
            modelRecentPayment.paymentOption = jsonObject.getString("PAYMENT_OPTION");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelRecentPayment;
    }

    /**
     * Single backing list shared by both loaders and the adapter; only webserviceCall clears it.
     */
    ArrayList<RecentPayment> listitems=new ArrayList<>();
    /**
     * stringWord is sent as WORD in every request and is not reassigned in this class.
     */
    String stringCustId = "",stringUserId = "" , stringWord = "None";
    RecyclerView myRecyclerView;
    RecentPaymentRecyclerAdapter myAdapter;
    /**
     * Binds the views and creates the helpers that onCreate uses before any request. The vertical
     * LinearLayoutManager created here is reused each time webserviceCall rebuilds the adapter.
     */
    private void initialization() {
        textViewNoDataIn=(AppCompatTextView)findViewById(R.id.tvRecentPaymentNoData);
        myRecyclerView = (RecyclerView) findViewById(R.id.rvRecentPayment);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlRecentPaymentNoDataAvailable);
        progressBar=new TransparentProgressDialog(this, R.drawable.progressbar_img);
        sharedPreferenceManager=new SharedPreferenceManager(RecentPaymentActivity.this);
        // Private preferences file where saveLocale stores the chosen language under
        // Locale_KeyValue.
        sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        linearLayoutManager=new LinearLayoutManager(this);
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // Removes pending messages so none reach this destroyed activity. handlerPayment is
        // replaced only if it still holds this instance's handler, so a newer instance's handler
        // is not overwritten.
        if (handlerOwn != null) handlerOwn.removeCallbacksAndMessages(null);
        if (handlerPayment == handlerOwn) handlerPayment = new Handler();
        super.onDestroy();
    }
}
