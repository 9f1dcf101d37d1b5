/*
 * Loads the current user's KSK enquiries from a web service and lists them. onCreate reads USER_ID
 * from SharedPreferenceManager and calls WebserviceMyenquiry. That method POSTs a JSON body with
 * fixed range, word, language and dates, plus TYPE=MYKSK, through AppController's Volley queue.
 * When ResponseCode is "0", each DATA element goes through parseData into the shared list, and a
 * new KSKMYEnquiryAdapter is set on the RecyclerView. A static Handler lets other code request a
 * reload by sending message 0; onDestroy drops pending messages and detaches it. The progress bar
 * and the no-data panel reflect the state of the last request.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KSKMYEnquiryAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.bean.Myagribuzzenquiry;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KSKEnquiryActivity extends AppCompatActivity {
    /**
     * Scratch instance that parseData overwrites with a new object on every call, so entries added
     * to the list stay distinct.
     */
    Myagribuzzenquiry myagribuzzenquiry;
    /**
     * Backing list handed to each new adapter; it is cleared when a request starts and again
     * before a successful response refills it.
     */
    ArrayList<Myagribuzzenquiry> myagribuzzenquiryArrayList;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerview_ksk)
    RecyclerView recyclerviewKsk;
    @BindView(R.id.llshimmer)
    LinearLayout llshimmer;
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;
    Context context;
    /**
     * Static so other classes can send what == 0 to trigger a reload; it is null until onCreate
     * builds it.
     */
    public static Handler handler;
    /**
     * This instance's own handler, compared in onDestroy so that a newer instance's handler stored
     * in the static field is left alone.
     */
    private Handler ownHandler;
    LinearLayoutManager linearLayoutManager;
    KSKMYEnquiryAdapter agribuzzshopallproductAdapter;
    /**
     * start and end are sent as START and END and never change here, so every load asks for
     * START=1 and END=500000.
     */
    int start = 1;
    int end = 500000;
    /**
     * word, LanguageId and the two dates become WORD, LANG_ID, FROM_DATE and TO_DATE in every
     * request; nothing in this class changes them.
     */
    String word = "Allnew";
    String LanguageId = "1";
    SharedPreferenceManager sharedPreferenceManager;
    String UserId = "";
    String FROM_DATE = "01/01/2012";
    String TO_DATE = "01/01/2012";

    @BindView(R.id.pd)
    ProgressBar pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the status bar color before super.onCreate. API 23 and later use the themed
        // getColor, API 21 and 22 use the older overload, and earlier versions keep the default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kskenquiry);
        ButterKnife.bind(this);
        pd = (ProgressBar) findViewById(R.id.pd);
        context = KSKEnquiryActivity.this;
        myagribuzzenquiryArrayList = new ArrayList<>();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The store is opened just for this read and closed straight after; USER_ID is read once
        // here, so reloads through the handler reuse this value.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        recyclerviewKsk.setLayoutManager(new LinearLayoutManager(context));
        // The first load starts before the handler exists, so reload messages can only arrive
        // after this point.
        WebserviceMyenquiry(UserId, start, end, word, LanguageId, FROM_DATE, TO_DATE, "MYKSK");
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what == 0 reloads, using the same parameters as the first load; returning
                // false lets Handler's own handleMessage run as well.
                if (msg.what == 0) {
                    WebserviceMyenquiry(UserId, start, end, word, LanguageId, FROM_DATE, TO_DATE, "MYKSK");
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Passing null removes every pending message and callback, so no reload starts after
            // the activity is destroyed.
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Several parameters shadow fields of the same name, so the body uses the passed values. When
     * offline, it only hides the progress bar and shows a toast, and the list is left untouched.
     */
    private void WebserviceMyenquiry(String userId, int begRec, int limit, String content, String LanguageId, String FROM_DATE, String TO_DATE, String type) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            // Cleared up front; the same list object is refilled in onResponse and given to the
            // new adapter.
            myagribuzzenquiryArrayList.clear();
            String uri = "https://api.example/api/AgribuzProductEnquiry?TYPE=" + type;
            JSONObject params = new JSONObject();
            // A JSONException from put is only logged, and the request still goes out with the
            // keys added so far.
            try {
                params.put("START", begRec);
                params.put("END", limit);
                params.put("WORD", content);
                params.put("ACCESS_CODE", "YOUR_ACCESS_CODE");
                params.put("LANG_ID", LanguageId);
                params.put("USER_ID", userId);
                params.put("FROM_DATE", FROM_DATE);
                params.put("TO_DATE", TO_DATE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("jsonObject" + uri);
            System.out.println("jsonObject" + params);

            // Volley calls both listeners on the main thread, so they can update views directly.
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST
                    , uri, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws if either key is missing; the catch below only logs, so
                        // nothing after the failing line runs.
                        String responseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        // "0" means success. Any other code, for example "1", hides the progress
                        // bar and shows a generic error toast; ResponseMessage is read but not
                        // shown.
                        if (responseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            pd.setVisibility(View.GONE);
                            myagribuzzenquiryArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            // Elements are parsed in order. A non-object element makes
                            // getJSONObject throw into the catch, so the adapter is not replaced
                            // for that response.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Myagribuzzenquiry myagribuzzenquiry = parseData(jsonObject);
                                myagribuzzenquiryArrayList.add(myagribuzzenquiry);
                            }
                            System.out.println("jsonObject" + response.toString());
                            // A fresh adapter is built on every success; clicks on a position are
                            // received and ignored.
                            agribuzzshopallproductAdapter = new KSKMYEnquiryAdapter(myagribuzzenquiryArrayList, KSKEnquiryActivity.this, new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int position) {

                                }
                            });
                            recyclerviewKsk.setAdapter(agribuzzshopallproductAdapter);
                            // An empty DATA array still sets an adapter with an empty list, and
                            // then shows the no-data panel that was hidden above.
                            if (myagribuzzenquiryArrayList.size() == 0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(KSKEnquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures only hide the progress bar; no message is shown
                    // and the list stays cleared.
                    pd.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);

        } else {
            pd.setVisibility(View.GONE);
            Toast.makeText(KSKEnquiryActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each key as a string into a new Myagribuzzenquiry. The first missing key throws, and
     * the catch returns the partly filled object. For example, if DISCOUNT is absent,
     * C_COMPANYNAME through CROPSEED_ID are set and every later field keeps its initial value.
     */
    private Myagribuzzenquiry parseData(JSONObject jsonObject) {
        myagribuzzenquiry = new Myagribuzzenquiry();
        try {
            myagribuzzenquiry.C_COMPANYNAME = (jsonObject.getString("C_COMPANYNAME"));
            myagribuzzenquiry.CS_TITLE = (jsonObject.getString("CS_TITLE"));
            myagribuzzenquiry.C_MOB = (jsonObject.getString("C_MOB"));
            myagribuzzenquiry.C_NAME = (jsonObject.getString("C_NAME"));
            myagribuzzenquiry.CROPSEED_ID = (jsonObject.getString("CROPSEED_ID"));
            myagribuzzenquiry.DISCOUNT = (jsonObject.getString("DISCOUNT"));
            myagribuzzenquiry.ENQIURY_MSG = (jsonObject.getString("ENQIURY_MSG"));
            myagribuzzenquiry.EXPECTED_QUANTITY = (jsonObject.getString("EXPECTED_QUANTITY"));
            myagribuzzenquiry.PRICE = (jsonObject.getString("PRICE"));
            myagribuzzenquiry.REG_DATE = (jsonObject.getString("REG_DATE"));
            myagribuzzenquiry.Row = (jsonObject.getString("Row"));
            myagribuzzenquiry.SEED_IMAGE = (jsonObject.getString("SEED_IMAGE"));
            myagribuzzenquiry.SEEDENQUIRY_ID = (jsonObject.getString("SEEDENQUIRY_ID"));
            myagribuzzenquiry.STATUS = (jsonObject.getString("STATUS"));
            myagribuzzenquiry.UNIT = (jsonObject.getString("UNIT"));
            myagribuzzenquiry.USER_ID = (jsonObject.getString("USER_ID"));
            myagribuzzenquiry.PRODUCT_PRICE_VEIW = (jsonObject.getString("PRODUCT_PRICE_VEIW"));
            myagribuzzenquiry.CONSULTANT_ID = (jsonObject.getString("CONSULTANT_ID"));
            myagribuzzenquiry.KSK_ID = (jsonObject.getString("KSK_ID"));
            myagribuzzenquiry.REVIEW_STATUS = (jsonObject.getString("REVIEW_STATUS"));
            myagribuzzenquiry.TOTAL_RATING = (jsonObject.getString("TOTAL_RATING"));
            // Reads C_COMPANYNAME and CS_TITLE again with the same keys, so their values match the
            // earlier reads.
            myagribuzzenquiry.C_COMPANYNAME = (jsonObject.getString("C_COMPANYNAME"));
            myagribuzzenquiry.ENQUIRY_FOR = (jsonObject.getString("ENQUIRY_FOR"));
            myagribuzzenquiry.CS_TITLE = (jsonObject.getString("CS_TITLE"));
            myagribuzzenquiry.ENQUIRY_TYPE = (jsonObject.getString("ENQUIRY_TYPE"));
            myagribuzzenquiry.ENQUIRY_STATUS = (jsonObject.getString("ENQUIRY_STATUS"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myagribuzzenquiry;
    }

}
