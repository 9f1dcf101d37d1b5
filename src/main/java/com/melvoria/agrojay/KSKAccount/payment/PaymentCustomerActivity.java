/*
 * Shows a searchable, paged list of customers for the consultant whose id is read through
 * SharedPreferenceManager, fetched by POSTing a START/END row window and a search WORD to the
 * Customer endpoint. onCreate binds the views, loads rows 1 to 10, and wires an endless-scroll
 * listener that appends the next ten rows and a swipe listener that reloads from row 1. Each edit
 * of the search box resets the window, reloads and repeats that wiring. The three request methods
 * share listitems, myAdapter, stringWord and the static window bounds; they differ in whether they
 * clear the list, build a new adapter or append to the existing one.
 */
package com.melvoria.agrojay.KSKAccount.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PaymentCustomerRecyclerAdapter;
import com.melvoria.agrojay.bean.CustomerGet;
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

/**
 * Every request method first hides the no-internet, no-data and slow-internet layouts and then
 * shows one outcome: the list, the no-data layout or the no-internet layout.
 */
public class PaymentCustomerActivity extends AppCompatActivity {

    ActionBar mActionBar;

    /**
     * Last ResponseCode and ResponseMessage read from any reply; code "0" means rows follow in
     * DATA, and any other code shows the message as a toast.
     */
    private String stringCode, stringMsg;
    AppCompatEditText editTextSearch;

    RecyclerView myRecyclerView;
    /**
     * Replaced by a fresh adapter over listitems on each successful full load or swipe reload, and
     * null until the first such success, which is why webserviceCallSwipe wraps its notify call in
     * a try block.
     */
    PaymentCustomerRecyclerAdapter myAdapter;
    RelativeLayout relativeLayoutNoInternet,relativeLayoutNoData;
    RelativeLayout relativeLayoutSlowInternet;
    AppCompatTextView textViewNoDataTitleIn, textViewNoInternetIn;
    /**
     * Shown only by webserviceCall; swipe reloads use the refresh spinner and page appends show no
     * indicator at all.
     */
    TransparentProgressDialog progressBar;
    LinearLayoutManager linearLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Consultant id read from CONSULTANT_ID in onCreate and appended as the USER_ID query
     * parameter of every request URL.
     */
    String stringUserId  = "";
    /**
     * Search word sent as WORD; the literal None stands for an empty box, so typing exactly None
     * sends the same request as clearing the box. webserviceCall compares replies against this
     * field to drop ones for older words.
     */
    String stringWord = "None";
    /**
     * First and last row numbers of the window to request. Being static, the anonymous listeners
     * reach them through the class name and all instances of this activity share one pair. Each
     * load-more moves the window forward by ten: 1..10, then 11..20, then 21..30.
     */
    private static int intLoadLimit,  intValue;
    /**
     * Backing list passed to each new adapter; full loads and swipe reloads clear it, page loads
     * append to it.
     */
    ArrayList<CustomerGet> listitems = new ArrayList<CustomerGet>();
    SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout relativeLayoutRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setStatusBarColor exists from Lollipop on; from Marshmallow the theme-aware getColor
        // overload is used, and older devices keep the default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_customer);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        mActionBar = getSupportActionBar();
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // turns it into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_customer);


        // The keyboard is kept hidden first; initialization must follow setContentView because it
        // looks up the views, and must precede every use of sharedPreferenceManager,
        // editTextSearch and the list views below.
        removePhoneKeypad();
        initialization();

        // Sets the input type to the no-suggestions flag alone, turning off keyboard word
        // suggestions for the search box.
        editTextSearch.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Preference reads are made between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        // The first request is the unfiltered window 1..10 with WORD None.
        intValue =1;
        intLoadLimit=10;

        webserviceCall (stringUserId,  intValue, intLoadLimit,stringWord);        //service call through volley

        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {   //Load data +10 at end of page
            @Override
            public void onLoadMore(int current_page) {
                // intValue must be taken from the old intLoadLimit before that grows; swapping the
                // two lines would turn a 1..10 window into 21..20 instead of 11..20.
                PaymentCustomerActivity.intValue = PaymentCustomerActivity.intLoadLimit+1;
                PaymentCustomerActivity.intLoadLimit = PaymentCustomerActivity.intLoadLimit+10;


                webserviceCallNext(stringUserId, PaymentCustomerActivity.intValue, PaymentCustomerActivity.intLoadLimit,stringWord);


            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A reload restarts at row 1 but still grows the end by ten, so after one
                // load-more (limit 20) a pull-down requests 1..30 into a cleared list, re-fetching
                // every shown row plus the next ten.
                PaymentCustomerActivity.intValue =1;
                PaymentCustomerActivity.intLoadLimit = PaymentCustomerActivity.intLoadLimit+10;
                webserviceCallSwipe(stringUserId, PaymentCustomerActivity.intValue, PaymentCustomerActivity.intLoadLimit,stringWord);
            }
        });



        clickListener();
    }

    /**
     * Every edit restarts paging at 1..10 for the new word and re-registers the scroll and refresh
     * listeners; those read stringWord when they fire, so later pages and reloads use whatever
     * word is current then.
     */
    private void clickListener() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stringSearch = String.valueOf(s);
                // Clearing the box goes back to the None word and the unfiltered list.
                if(stringSearch.length()==0){
                    stringWord = "None";
                    intValue =1;
                    intLoadLimit=10;


                    listitems.clear();
                    webserviceCall ( stringUserId,intValue, intLoadLimit , stringWord);        //service call through volley

                    // setOnScrollListener keeps a single listener, so this new
                    // EndlessRecyclerOnScrollListener replaces the one set in onCreate or by an
                    // earlier edit.
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {   //Load data +10 at end of page
                        @Override
                        public void onLoadMore(int current_page) {
                            PaymentCustomerActivity.intValue = PaymentCustomerActivity.intLoadLimit+1;
                            PaymentCustomerActivity.intLoadLimit = PaymentCustomerActivity.intLoadLimit+10;


                            webserviceCallNext(stringUserId, PaymentCustomerActivity.intValue, PaymentCustomerActivity.intLoadLimit,stringWord);
                        }
                    });
                    // setOnRefreshListener likewise keeps only the latest listener; its body
                    // matches the one set in onCreate.
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {

                            PaymentCustomerActivity.intValue =1;
                            PaymentCustomerActivity.intLoadLimit = PaymentCustomerActivity.intLoadLimit+10;
                            webserviceCallSwipe(stringUserId, PaymentCustomerActivity.intValue, PaymentCustomerActivity.intLoadLimit,stringWord);
                        }
                    });

                }else if(stringSearch.length()>=1){
                    // Any non-empty text, spaces included, is sent as WORD exactly as typed, with
                    // no trimming.
                    stringWord = stringSearch;
                    intValue =1;
                    intLoadLimit=10;
                    // The size check lets the adapter be notified only once rows have been loaded.
                    if (listitems.size()>0){
                        myAdapter.notifyDataSetChanged();
                        listitems.clear();
                    }

                    webserviceCall (stringUserId, intValue, intLoadLimit,stringWord);        //service call through volley

                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {   //Load data +10 at end of page
                        @Override
                        public void onLoadMore(int current_page) {
                            PaymentCustomerActivity.intValue = PaymentCustomerActivity.intLoadLimit+1;
                            PaymentCustomerActivity.intLoadLimit = PaymentCustomerActivity.intLoadLimit+10;


                            webserviceCallNext(stringUserId, PaymentCustomerActivity.intValue, PaymentCustomerActivity.intLoadLimit,stringWord);
                        }
                    });
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {

                            PaymentCustomerActivity.intValue =1;
                            PaymentCustomerActivity.intLoadLimit = PaymentCustomerActivity.intLoadLimit+10;
                            webserviceCallSwipe(stringUserId, PaymentCustomerActivity.intValue, PaymentCustomerActivity.intLoadLimit,stringWord);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Reloads rows startValue..endValue into a cleared list for pull-to-refresh, using the refresh
     * spinner instead of the progress dialog. Unlike webserviceCall it does not compare searchWord
     * with stringWord when the reply arrives, so its rows are shown even if the search text
     * changed meanwhile.
     */
    private void webserviceCallSwipe(final String ConsultantId,int startValue, int endValue, String searchWord) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutSlowInternet.setVisibility(View.GONE);

        listitems.clear();
        // myAdapter stays null until a load has succeeded; the catch absorbs the exception that
        // notifying it would then throw.
        try {
            myAdapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }
        myRecyclerView.setVisibility(View.VISIBLE);
        // Every outcome path below, no connection included, turns the spinner off again.
        swipeRefreshLayout.setRefreshing(true);
        ConnectionDetector c = ConnectionDetector.getInstance(this);
        if (c.isConnectionAvailable())
        {
            // The window bounds and word form the POST body, while the consultant id travels in
            // the USER_ID query parameter.
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put("START", startValue);
                mainObject.put("END", endValue);
                mainObject.put("WORD", searchWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Customer get JsonObject: .." +mainObject.toString());
            String urlName = "https://api.example/api/Customer?USER_ID="+ConsultantId;
            System.out.println("Customer get Url:" +urlName);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlName,mainObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        // ResponseCode is read as text and compared case-insensitively with "0".
                        if ( stringCode.equalsIgnoreCase("0"))
                        {
                            JSONArray jsonArrayOne = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArrayOne.length(); i++)
                            {
                                JSONObject jsonObject = jsonArrayOne.getJSONObject(i);
                                listitems.add(parseObjectCustomerGet(jsonObject));
                                swipeRefreshLayout.setRefreshing(false);

                            }

                            // A fresh adapter over listitems replaces the old one; later page
                            // appends notify this instance.
                            myAdapter = new PaymentCustomerRecyclerAdapter(listitems, PaymentCustomerActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);

                        }
                        else
                        {
                            // A non-zero code counts as no rows: the server message is toasted and
                            // the no-data layout replaces the list.
                            Toast.makeText(PaymentCustomerActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    } catch (JSONException e) {
                        // A missing ResponseCode, ResponseMessage or DATA key lands here and is
                        // shown as no data; bad keys inside a row are handled by
                        // parseObjectCustomerGet and do not reach this catch.
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                }
            });
            // The request is queued on AppController's shared queue and answered later, so this
            // method returns before any reply arrives.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
        else
        {
            // Without a connection nothing is sent; the no-internet layout replaces the list.
            Toast.makeText(this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Appends rows start..end to listitems and notifies the existing adapter without clearing or
     * rebuilding it, so rows already shown stay in place. It expects myAdapter to be set by an
     * earlier successful load, shows no progress indicator, and applies the reply even if
     * stringWord changed after the call.
     */
    private void webserviceCallNext(String ConsultantId, int start, int end, String searchWord) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutSlowInternet.setVisibility(View.GONE);


        myRecyclerView.setVisibility(View.VISIBLE);

        ConnectionDetector c = ConnectionDetector.getInstance(this);
        if (c.isConnectionAvailable())
        {
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put("START", start);
                mainObject.put("END", end);
                mainObject.put("WORD", searchWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Customer get JsonObject: .." +mainObject.toString());
            String urlName = "https://api.example/api/Customer?USER_ID="+ConsultantId;
            System.out.println("Customer get Url:" +urlName);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlName,mainObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if ( stringCode.equalsIgnoreCase("0"))
                        {
                            JSONArray jsonArrayOne = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArrayOne.length(); i++)
                            {
                                JSONObject jsonObject = jsonArrayOne.getJSONObject(i);
                                listitems.add(parseObjectCustomerGet(jsonObject));

                            }
                            // Only a notify is needed here because the adapter already holds
                            // listitems, the list these rows were added to.
                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            // A non-zero code keeps the rows already loaded on screen and only
                            // toasts the message, whereas the full loads switch to the no-data
                            // layout.
                            Toast.makeText(PaymentCustomerActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure hides the whole list, rows from earlier pages included,
                        // behind the no-data layout.
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error has the same effect: all loaded rows are hidden, not only
                    // the page that failed.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
        else
        {
            Toast.makeText(this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);

        }

    }

    /**
     * Full load used at start-up and after each search edit: it clears listitems, shows the
     * progress dialog and requests startValue..endValue for searchWord, then replaces the adapter
     * on success.
     */
    private void webserviceCall(String ConsultantId,int startValue,int endValue,String  searchWord) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutSlowInternet.setVisibility(View.GONE);

        listitems.clear();
        myRecyclerView.setVisibility(View.VISIBLE);
        progressBar.show();

        ConnectionDetector c = ConnectionDetector.getInstance(this);
        if (c.isConnectionAvailable())
        {
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put("START", startValue);
                mainObject.put("END", endValue);
                mainObject.put("WORD", searchWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Customer get JsonObject: .." +mainObject.toString());
            String urlName = "https://api.example/api/Customer?USER_ID="+ConsultantId;
            System.out.println("Customer get Url:" +urlName);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlName,mainObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Drops replies for an older word. Example: typing a then ab queues two calls;
                    // if the a reply arrives after stringWord became ab, it returns here and the
                    // ab reply fills the list and dismisses the shared progress dialog.
                    if (!searchWord.equals(stringWord)) {
                        return;
                    }
                    try {
                        // The list is emptied again on arrival because rows may have been appended
                        // since the call cleared it, for example by a page load that finished
                        // first.
                        listitems.clear();
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if ( stringCode.equalsIgnoreCase("0"))
                        {
                            listitems.clear();
                            JSONArray jsonArrayOne = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArrayOne.length(); i++)
                            {
                                JSONObject jsonObject = jsonArrayOne.getJSONObject(i);
                                listitems.add(parseObjectCustomerGet(jsonObject));
                                progressBar.dismiss();

                            }
                            myAdapter = new PaymentCustomerRecyclerAdapter(listitems,PaymentCustomerActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            progressBar.dismiss();

                        }
                        else
                        {
                            // A non-zero code shows the server message and the no-data layout in
                            // place of the list.
                            Toast.makeText(PaymentCustomerActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);

                            progressBar.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        progressBar.dismiss();

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same stale check as the success path, so a late error for an old word does
                    // not hide the list for the current one.
                    if (!searchWord.equals(stringWord)) {
                        return;
                    }
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);

                    progressBar.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
        else
        {
            // With no connection the dialog shown above is dismissed at once and the no-internet
            // layout is shown.
            Toast.makeText(this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);

            progressBar.dismiss();
        }

    }

    /**
     * Copies fields by key in a fixed order. getString throws on the first absent key, and the
     * catch returns the object with that field and all later ones left as constructed: a row
     * missing EMAIL keeps row, id, name, both phones and address but gets no date, amounts,
     * billing date or user customer id.
     */
    public CustomerGet parseObjectCustomerGet(JSONObject jsonObject)
    {
        CustomerGet customerGet = new CustomerGet();

        try {
            customerGet.row = jsonObject.getString("Row");
            customerGet.customerId= jsonObject.getString("CUSTOMER_ID");
            customerGet.customerName = jsonObject.getString("CUSTOMER_NAME");
            customerGet.mobNo = jsonObject.getString("MOB_NO");
            customerGet.altMobNo = jsonObject.getString("ALT_MOBNO");
            customerGet.address = jsonObject.getString("ADDRESS");
            customerGet.email = jsonObject.getString("EMAIL");
            customerGet.regDate = jsonObject.getString("REG_DATE");
            customerGet.amount = jsonObject.getString("AMOUNT");
            customerGet.totalPendingAmount = jsonObject.getString("TOTAL_PENDAMOUNT");
            customerGet.billingDate = jsonObject.getString("BILL_CYCLEDATE");
            customerGet.userCustId = jsonObject.getString("USER_CUST_ID");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return customerGet;
    }

    /**
     * Binds the views of activity_payment_customer, creates the progress dialog and preference
     * helper, and gives the list a vertical LinearLayoutManager, the same manager later handed to
     * every EndlessRecyclerOnScrollListener.
     */
    private void initialization() {
        editTextSearch = (AppCompatEditText) findViewById(R.id.etPaymentCustomerSearch);
        myRecyclerView = (RecyclerView) findViewById(R.id.rvPaymentCustomer);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlPaymentCustomerNoInternetAvailable);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlPaymentCustomerNoDataAvailable);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlPaymentCustomer);
        progressBar = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        textViewNoDataTitleIn = (AppCompatTextView) findViewById(R.id.tvPaymentCustomerNoData);
        textViewNoInternetIn = (AppCompatTextView) findViewById(R.id.ivPaymentCustomerNoInternet);
        relativeLayoutSlowInternet = (RelativeLayout) findViewById(R.id.rlPaymentCustomerSlowInternetAvailable);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        linearLayoutManager = new LinearLayoutManager(this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it need not
        // relayout itself on each notify.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);

        // Opens the private preference file named by Locale_Preference and keeps it and its editor
        // in static fields.
        sharedPreferences = getSharedPreferences(Locale_Preference,
                MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    /**
     * Hides the keyboard when a focused view holds a window token, then sets the window's soft
     * input mode so the keyboard is not shown automatically when the window gains focus.
     */
    public void removePhoneKeypad() {
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager inputMet = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMet.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
    }


    /**
     * Maps the up arrow to a back press; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // Delegates to the default back handling.
        super.onBackPressed();
    }
    private static Locale myLocale;
    /**
     * Static, so these hold whatever the most recent initialization call of any instance assigned.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Name of the private SharedPreferences file opened in initialization.
     */
    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    private static SharedPreferences.Editor editor;
}
