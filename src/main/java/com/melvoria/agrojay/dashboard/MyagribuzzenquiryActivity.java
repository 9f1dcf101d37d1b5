/*
 * Shows the signed-in user's enquiries in five categories, All, Lab, KSK, Buyer and Agribuzz, each
 * with its own RecyclerView. onCreate reads the user id and a stored category code from shared
 * preferences and starts the matching loader, and a horizontal button row built by buildData lets
 * the user switch categories. Every loader posts the same JSON body to one endpoint with the
 * category as TYPE and shows a shimmer while it waits. It then parses each DATA entry through
 * parseData into one shared list and sets a new adapter on that category's list. The Type field
 * records the current choice, and loaders drop replies whose category no longer matches it.
 */
package com.melvoria.agrojay.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AgribuzzEnquiryAdapter;
import com.melvoria.agrojay.adapter.AgribuzzmyenquiryAdapter;
import com.melvoria.agrojay.adapter.Buttonbean;
import com.melvoria.agrojay.adapter.ButtonsAdapter;
import com.melvoria.agrojay.adapter.BuyerEnquiryAdapter;
import com.melvoria.agrojay.adapter.KSKEnquiryAdapter;
import com.melvoria.agrojay.adapter.LabssEnquiryAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.bean.Myagribuzzenquiry;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Back navigation from both the toolbar arrow and the system back key ends in onBackPressed. That
 * method replaces the task with the dashboard instead of returning to whatever screen opened this
 * one.
 */
public class MyagribuzzenquiryActivity extends AppCompatActivity {
    ImageView ivBack;
    RecyclerView recyclerView_agribuzzmyenquiry,rvButton;
    RelativeLayout rlHomeNoInternetAvailable,rlNotificationFragmentNoDataAvailable;
    TransparentProgressDialog pd;
    /**
     * One list shared by all five categories. Each loader clears it when it starts and again
     * before filling it from a successful reply, and the adapter it then creates wraps this same
     * list object, so the category that loaded last owns its contents.
     */
    ArrayList<Myagribuzzenquiry>myagribuzzenquiryArrayList;
    AgribuzzmyenquiryAdapter agribuzzshopallproductAdapter;
    /**
     * Last entry built by parseData; each call replaces it with a new object, so the list never
     * holds the same instance twice.
     */
    Myagribuzzenquiry myagribuzzenquiry;
    SharedPreferenceManager sharedPreferenceManager;
    LinearLayoutManager linearLayoutManager;
    Context context;
    /**
     * Bound by ButterKnife.bind in onCreate rather than by findViewById. The loaders show it when
     * a successful reply has an empty DATA array and hide it on every other successful reply.
     */
    @BindView(R.id.rlSelectConsultantNoData)
    RelativeLayout rlSelectConsultantNoData;
    /**
     * Paging bounds, used only by the first load when no category code is stored; category
     * switches pass 0 and 500000000 directly. The scroll listener in onCreate moves them forward,
     * e.g. from 1 and 500000000 to 500000001 and 500000010.
     */
    int start=1;
    int end=500000000;
    /**
     * Sent as WORD in every request body; the same text is also the TYPE value of the All
     * category.
     */
    String word="Allnew";
    /**
     * Sent as LANG_ID in every request; nothing on this screen changes it.
     */
    String LanguageId="1";
    /**
     * Replaced in onCreate by the stored USER_ID before any request is built, then sent as
     * USER_ID.
     */
    String UserId="";
    Button btnKsk,btnLab,btnAgribuzz,btnAll,btnBuyer;
    /**
     * FROM_DATE and TO_DATE carry the same fixed string in every request, sent exactly as written;
     * nothing on this screen changes them.
     */
    String FROM_DATE="01/01/2012";
    String TO_DATE="01/01/2012";
    /**
     * Currently selected category: Allnew, Lab, KSK, Buyer or Agribuzz. Callers set it before
     * starting a loader because each reply handler compares its own category with this field and
     * drops the reply on a mismatch. The null-code path in onCreate instead relies on this initial
     * value equalling the "Allnew" it passes.
     */
    String Type="Allnew";
    Dialog dialog;
    ShimmerFrameLayout shimmerHome;
    LinearLayout llshimmer,llMain;
    ButtonsAdapter adapter;
    /**
     * Labels and codes for the horizontal button row, filled by buildData. An item's index is the
     * pos that onPositionClick receives, so the order here must match the branches there.
     */
    ArrayList<Buttonbean> arrayList=new ArrayList<>();
    RecyclerView rvLab,rvBuyer,rvKsk,rvAgribuzz;
    /**
     * Stored category code, "0" to "4", that chooses which list loads first; null falls back to
     * the All load that uses the start and end fields.
     */
    String ENQCAT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Colours the status bar before the content is set. API 23 and up uses the theme-aware
        // getColor and API 21 and 22 the older overload. Below 21 the bar is left as is, because
        // setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }  else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myagribuzzenquiry);
        // Must follow setContentView so the annotated view can be found in the inflated layout.
        // The reply handlers use rlSelectConsultantNoData and would hit a null field otherwise.
        ButterKnife.bind(this);
        context=this;
        pd=new TransparentProgressDialog(this, R.drawable.progressbar_img);
        myagribuzzenquiryArrayList=new ArrayList<>();
        // Opens the preference store, reads the two values this screen needs and closes it again.
        // Both values are kept in fields, so the store is not read again later.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId=sharedPreferenceManager.getString("USER_ID");
        ENQCAT=sharedPreferenceManager.getString("ENQCAT");
        sharedPreferenceManager.closeDB();
        linearLayoutManager=new LinearLayoutManager(this);
        // The loaders below dereference these views (llMain, llshimmer, shimmerHome, the lists and
        // the no-internet layout), so every lookup must finish before the first loader call
        // further down.
        rlHomeNoInternetAvailable=(RelativeLayout)findViewById(R.id.rlHomeNoInternetAvailable); recyclerView_agribuzzmyenquiry=(RecyclerView)findViewById(R.id.recyclerView_agribuzzmyenquiry);
        rlNotificationFragmentNoDataAvailable=(RelativeLayout)findViewById(R.id.rlNotificationFragmentNoDataAvailable);
        ivBack=(ImageView)findViewById(R.id.ivBack);
        btnAll=(Button)findViewById(R.id.btnAll);
        btnLab=(Button)findViewById(R.id.btnLab);
        btnKsk=(Button)findViewById(R.id.btnKsk);
        btnAgribuzz=(Button)findViewById(R.id.btnAgribuzz);
        llMain=(LinearLayout)findViewById(R.id.llMain);
        llshimmer=(LinearLayout)findViewById(R.id.llshimmer);
        btnBuyer=(Button)findViewById(R.id.btnBuyer);
        shimmerHome=(ShimmerFrameLayout)findViewById(R.id.shimmerHome);
        // Lab, KSK, buyer and agribuzz lists
        rvLab=(RecyclerView)findViewById(R.id.rvLab);
        rvKsk=(RecyclerView)findViewById(R.id.rvKsk);
        rvBuyer=(RecyclerView)findViewById(R.id.rvBuyer);
        rvAgribuzz=(RecyclerView)findViewById(R.id.rvAgribuzz);
        rvButton= (RecyclerView)findViewById(R.id.rvButton);
        // The start state matches the All category: its list is visible and the four others are
        // gone. A stored code or a later button tap changes which list shows.
        recyclerView_agribuzzmyenquiry.setVisibility(View.VISIBLE);
        rvLab.setVisibility(View.GONE);
        rvBuyer.setVisibility(View.GONE);
        rvKsk.setVisibility(View.GONE);
        rvAgribuzz.setVisibility(View.GONE);
        // Each list gets its own vertical layout manager, since a LayoutManager can be attached to
        // only one RecyclerView at a time.
        recyclerView_agribuzzmyenquiry.setLayoutManager(new LinearLayoutManager(context));
        rvLab.setLayoutManager(new LinearLayoutManager(context));
        rvBuyer.setLayoutManager(new LinearLayoutManager(context));
        rvKsk.setLayoutManager(new LinearLayoutManager(context));
        rvAgribuzz.setLayoutManager(new LinearLayoutManager(context));
        // Picks the first load from the stored code, using the same 0 to 4 numbering as buildData
        // and the button row. For example "2" sets Type to KSK and calls WebserviceKSKenquiry,
        // whose successful reply makes rvKsk visible. A code outside 0 to 4 sets nothing and
        // starts no load.
        if(ENQCAT!=null){
            if (ENQCAT.equals("0")){
                Type="Allnew";
                WebserviceMyenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
            }else if(ENQCAT.equals("1")){
                Type="Lab";
                WebserviceLabenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
            }else if(ENQCAT.equals("2")){
                Type="KSK";
                WebserviceKSKenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
            }else if(ENQCAT.equals("3")){
                Type="Buyer";
                WebserviceBuyerenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
            }else if(ENQCAT.equals("4")){
                Type="Agribuzz";
                WebserviceAgribuzzenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
            }
        }else {
            // With no stored code, the All load uses the start and end fields (1 and 500000000)
            // and the literal "Allnew". That literal equals the initial Type, so the reply passes
            // the category check.
            WebserviceMyenquiry(UserId,start,end,word,LanguageId,FROM_DATE,TO_DATE,"Allnew");
        }
        // Only moves the paging window forward when the list nears its end; no request is sent
        // from here. On the first call start becomes 500000001 and end 500000010. Each later call
        // sets start one past the old end and adds ten to end.
        recyclerView_agribuzzmyenquiry.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                start=end+1;
                end=end+10;
            }
        });
        // The on-screen back arrow takes the same route as the system back key and ends on the
        // dashboard.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
        // Category switching is driven by the rvButton adapter below, and that adapter's handler
        // restyles these five buttons to mark the current choice.
        btnLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnKsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnAgribuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //Adding Data Into ArrayList
        buildData();
        // Horizontal row for the category buttons; buildData must have filled arrayList first,
        // because the adapter receives that list.
        rvButton.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each tap passes the index of the tapped item. Every branch marks one button blue and the
        // rest green, sets Type, starts that category's loader and then shows only that category's
        // RecyclerView. Type is set before the loader runs because the reply handler compares it
        // with the category the request was started for.
        adapter=new ButtonsAdapter(arrayList,this, new OnpositionClickListener() {
            @Override
            public void onPositionClick(int pos) {
                // Index 0, All: reloads with the range 0 to 500000000 and shows
                // recyclerView_agribuzzmyenquiry.
                if(pos==0){
                    btnLab.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnKsk.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnAgribuzz.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnBuyer.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnAll.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
                    Type="Allnew";
                    WebserviceMyenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
                    recyclerView_agribuzzmyenquiry.setVisibility(View.VISIBLE);
                    rvLab.setVisibility(View.GONE);
                    rvBuyer.setVisibility(View.GONE);
                    rvKsk.setVisibility(View.GONE);
                    rvAgribuzz.setVisibility(View.GONE);
                }else if(pos==1){
                      btnLab.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
                      btnKsk.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                      btnAgribuzz.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                      btnAll.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                      btnBuyer.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                      // Index 1, Lab: Type must read "Lab" before WebserviceLabenquiry runs, or
                      // its reply would be discarded as stale.
                      Type="Lab";

                    WebserviceLabenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
                    recyclerView_agribuzzmyenquiry.setVisibility(View.GONE);
                    rvLab.setVisibility(View.VISIBLE);
                    rvBuyer.setVisibility(View.GONE);
                    rvKsk.setVisibility(View.GONE);
                    rvAgribuzz.setVisibility(View.GONE);
                }else if(pos==2){
                    btnLab.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnKsk.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
                    btnAgribuzz.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnAll.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnBuyer.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    // Index 2, KSK. The visibility switch below runs right after the request is
                    // queued, before any reply, so the previous category's list disappears
                    // immediately.
                    Type="KSK";
                    WebserviceKSKenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
                    recyclerView_agribuzzmyenquiry.setVisibility(View.GONE);
                    rvLab.setVisibility(View.GONE);
                    rvBuyer.setVisibility(View.GONE);
                    rvKsk.setVisibility(View.VISIBLE);
                    rvAgribuzz.setVisibility(View.GONE);
                }
                else if(pos==3){
                    btnLab.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnKsk.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnAgribuzz.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnAll.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnBuyer.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
                    // Index 3, Buyer; rvBuyer is the only list left visible.
                    Type="Buyer";
                    WebserviceBuyerenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
                    recyclerView_agribuzzmyenquiry.setVisibility(View.GONE);
                    rvLab.setVisibility(View.GONE);
                    rvBuyer.setVisibility(View.VISIBLE);
                    rvKsk.setVisibility(View.GONE);
                    rvAgribuzz.setVisibility(View.GONE);
                }  else if(pos==4){
                    btnLab.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnKsk.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnAgribuzz.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
                    btnAll.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    btnBuyer.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
                    // Index 4, Agribuzz. A pos outside 0 to 4 matches no branch and changes
                    // nothing.
                    Type="Agribuzz";
                    WebserviceAgribuzzenquiry(UserId,0,500000000,word,LanguageId,FROM_DATE,TO_DATE,Type);
                    recyclerView_agribuzzmyenquiry.setVisibility(View.GONE);
                    rvLab.setVisibility(View.GONE);
                    rvBuyer.setVisibility(View.GONE);
                    rvKsk.setVisibility(View.GONE);
                    rvAgribuzz.setVisibility(View.VISIBLE);
                }
            }
        });
        rvButton.setAdapter(adapter);


    }
    /**
     * Appends another page to the shared list instead of replacing it. It posts the same body as
     * the other loaders and, on ResponseCode "0", adds each parsed DATA entry and notifies
     * agribuzzshopallproductAdapter. Unlike them it shows no shimmer and runs no category check,
     * and a network error produces no message.
     */
    private void WebserviceMyenquirynextDataload(String UserId, int start, int end,
                                                 String Word,String LANG_ID, String FROM_DATE,
                                                 String TO_DATE,String Type) {
        // Checks connectivity first; when offline it only shows a toast and sends nothing.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // Only the category travels in the URL, as the TYPE query value; every other parameter
            // goes in the JSON body.
            String Url = "https://api.example/api/AgribuzProductEnquiry?TYPE="+Type;
            JSONObject jsonObject = new JSONObject();
            // All keys are literals, so put does not fail here. The catch only logs, and the
            // request is still sent with whatever was put before any failure.
            try {
                // START and END go into the body as numbers; all the other fields go as strings.
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", Word);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FROM_DATE",FROM_DATE);
                jsonObject.put("TO_DATE",TO_DATE);

            } catch (JSONException e

            ) {
                e.printStackTrace();
            }

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // "0" is the only code treated as success; any other code shows the
                        // generic error toast.
                        String ResponseCode = response.getString("ResponseCode");
                        // The value is read and discarded. Because getString throws when a key is
                        // absent, a reply without ResponseMessage jumps to the catch and changes
                        // nothing.
                        response.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            // Appends in server order after the existing rows, so the positions of
                            // rows already on screen stay the same.
                            for (int i = 0; i <jsonArray.length(); i++){
                                myagribuzzenquiryArrayList.add(parseData(jsonArray.getJSONObject(i)));
                            }
                            agribuzzshopallproductAdapter.notifyDataSetChanged();
                        }

                        else {

                            Toast.makeText(MyagribuzzenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();}


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Volley sends the request off the main thread and delivers the listener callbacks on
            // the main thread, so the handlers can touch views directly.
            AppController.getInstance().addToRequestQueueMax(stringRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Builds the five category buttons in the order All, Lab, KSK, Buyer, Agribuzz with codes "0"
     * to "4". The local variable names do not match their labels; only the order counts. Each
     * item's index becomes the pos in onPositionClick, and each code matches the stored category
     * numbering.
     */
    private void buildData() {
        Buttonbean btnLab_All= new Buttonbean(getString(R.string.txt_all),"0");
        arrayList.add(btnLab_All);
        Buttonbean btnKsk_All= new Buttonbean(getString(R.string.txt_labenquiry),"1");
        arrayList.add(btnKsk_All);
        Buttonbean btnBuyer_All= new Buttonbean(getString(R.string.txt_ksk),"2");
        arrayList.add(btnBuyer_All);
        Buttonbean btnAgribuzz_All= new Buttonbean(getString(R.string.txt_Buyer),"3");
        arrayList.add(btnAgribuzz_All);
        Buttonbean btn_All= new Buttonbean(getString(R.string.txt_agrobuzz),"4");
        arrayList.add(btn_All);



    }
    /**
     * Loads the All category into recyclerView_agribuzzmyenquiry. Before sending, it swaps llMain
     * for the shimmer and empties the shared list. The success, server-error and network-error
     * paths each undo that swap, and only a successful reply puts new rows in.
     */
    private void WebserviceMyenquiry(String UserId, int start, int end,
                                     String Word,String LANG_ID, String FROM_DATE,
                                     String TO_DATE,String Type) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Hides the content and starts the placeholder animation. llshimmer and llMain are
            // toggled as a pair everywhere in this class.
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            // Cleared before sending, so the previous rows are gone even if the reply fails or
            // never arrives.
            myagribuzzenquiryArrayList.clear();
            String Url = "https://api.example/api/AgribuzProductEnquiry?TYPE="+Type;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", Word);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FROM_DATE",FROM_DATE);
                jsonObject.put("TO_DATE",TO_DATE);

            } catch (JSONException e

            ) {
                e.printStackTrace();
            }
            System.out.println("ALLLLLLLLLLLLL"+Url);
            System.out.println("ALLLLLLLLLLLLL"+jsonObject);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("ALLLLLLLLLLLLL"+response);
                        // The parameter Type shadows the field, so
                        // MyagribuzzenquiryActivity.this.Type is needed to read the current
                        // selection. If the user picked another category while this request was
                        // pending, the reply is dropped. For example, tapping Lab and then KSK
                        // quickly leaves Type as KSK, so the Lab reply returns here and the KSK
                        // reply stops the shimmer.
                        if (!Type.equals(MyagribuzzenquiryActivity.this.Type)) {
                            return;
                        }
                        if (ResponseCode.equals("0")) {
                            // Success path: hides the no-data view, ends the shimmer and restores
                            // the content before filling the list.
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            // Cleared again right before filling, so the list holds exactly this
                            // reply's rows even if rows were added after the request started.
                            myagribuzzenquiryArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i <jsonArray.length(); i++){
                                myagribuzzenquiryArrayList.add(parseData(jsonArray.getJSONObject(i)));
                            }
                            recyclerView_agribuzzmyenquiry.setVisibility(View.VISIBLE);

                            System.out.println("jsonObject"+response.toString());

                            if (llMain.getVisibility()==View.VISIBLE){
                                // A new adapter over the shared list is set on each successful
                                // reply instead of notifying an existing one. Item clicks are not
                                // acted on.
                                LabssEnquiryAdapter  allenquiryAdapter = new LabssEnquiryAdapter(myagribuzzenquiryArrayList,MyagribuzzenquiryActivity.this, new OnpositionClickListener() {
                                    @Override
                                    public void onPositionClick(int pos) {


                                    }
                                });
                                recyclerView_agribuzzmyenquiry.setAdapter(allenquiryAdapter);
                            }

                            // An empty DATA array leaves the list empty and shows the no-data view
                            // instead.
                            if(myagribuzzenquiryArrayList.size()==0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            // Any ResponseCode other than "0" restores the content and shows a
                            // generic error toast; the list was already emptied when the request
                            // started.
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(MyagribuzzenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();}


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network or HTTP failures restore the content without a message, leaving the
                    // emptied list in place.
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueueMax(stringRequest);
        } else {
            // Offline: no request is queued, the no-internet layout and a toast are shown, and
            // llMain is restored in place of the shimmer.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same flow as WebserviceMyenquiry for the Lab category, but successful rows go to rvLab
     * through a LabssEnquiryAdapter. When started from onCreate with stored code "1", this method
     * only makes rvLab visible. Any list that was already visible keeps that state.
     */
    private void WebserviceLabenquiry(String UserId, int start, int end,
                                      String Word,String LANG_ID, String FROM_DATE,
                                      String TO_DATE,String Type) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
// Same placeholder swap and list clearing as the All loader, done before the request so the
// previous rows disappear at once.
llMain.setVisibility(View.GONE);
llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            myagribuzzenquiryArrayList.clear();
            String Url = "https://api.example/api/AgribuzProductEnquiry?TYPE="+Type;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", Word);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FROM_DATE",FROM_DATE);
                jsonObject.put("TO_DATE",TO_DATE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("ResponseLAB"+Url);
            System.out.println("ResponseLAB"+jsonObject);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("ResponseLAB :"+response);
                        // Drops the reply if another category was chosen meanwhile; the newer
                        // request is then left to stop the shimmer.
                        if (!Type.equals(MyagribuzzenquiryActivity.this.Type)) {
                            return;
                        }
                        if (ResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            myagribuzzenquiryArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i <jsonArray.length(); i++){
                                myagribuzzenquiryArrayList.add(parseData(jsonArray.getJSONObject(i)));
                            }
                            // Only rvLab is made visible here; hiding the other lists is left to
                            // the button handler.
                            rvLab.setVisibility(View.VISIBLE);

                            System.out.println("jsonObject"+response.toString());

                            if (llMain.getVisibility()==View.VISIBLE){
                                LabssEnquiryAdapter  allenquiryAdapter = new LabssEnquiryAdapter(myagribuzzenquiryArrayList,MyagribuzzenquiryActivity.this, new OnpositionClickListener() {
                                    @Override
                                    public void onPositionClick(int pos) {


                                    }
                                });
                                rvLab.setAdapter(allenquiryAdapter);
                            }

                            if(myagribuzzenquiryArrayList.size()==0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(MyagribuzzenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();}


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueueMax(stringRequest);
        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same flow for the KSK category, with rows going to rvKsk through a KSKEnquiryAdapter. All
     * five loaders fill myagribuzzenquiryArrayList, so without the category check a late reply
     * would overwrite the rows of the category now on screen.
     */
    private void WebserviceKSKenquiry(String UserId, int start, int end,
                                      String Word,String LANG_ID, String FROM_DATE,
                                      String TO_DATE,String Type) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
llMain.setVisibility(View.GONE);
llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            myagribuzzenquiryArrayList.clear();
            String Url = "https://api.example/api/AgribuzProductEnquiry?TYPE="+Type;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", Word);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FROM_DATE",FROM_DATE);
                jsonObject.put("TO_DATE",TO_DATE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("jsonObject"+Url);
            System.out.println("jsonObject"+jsonObject);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is :"+response);
                        if (!Type.equals(MyagribuzzenquiryActivity.this.Type)) {
                            return;
                        }
                        if (ResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            myagribuzzenquiryArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i <jsonArray.length(); i++){
                                myagribuzzenquiryArrayList.add(parseData(jsonArray.getJSONObject(i)));
                            }
                            rvKsk.setVisibility(View.VISIBLE);

                            System.out.println("jsonObject"+response.toString());

                            if (llMain.getVisibility()==View.VISIBLE){
                                // KSKEnquiryAdapter wraps the same shared list the other
                                // categories use and is set only on rvKsk.
                                KSKEnquiryAdapter allenquiryAdapter = new KSKEnquiryAdapter(myagribuzzenquiryArrayList,MyagribuzzenquiryActivity.this, new OnpositionClickListener() {
                                    @Override
                                    public void onPositionClick(int pos) {


                                    }
                                });

                                rvKsk.setAdapter(allenquiryAdapter);
                            }

                            if(myagribuzzenquiryArrayList.size()==0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(MyagribuzzenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();}


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // As in the other loaders, a failed request ends the shimmer without a
                    // message.
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueueMax(stringRequest);
        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same flow for the Buyer category, filling rvBuyer through a BuyerEnquiryAdapter. The request
     * differs from the others only in its TYPE value, Buyer.
     */
    private void WebserviceBuyerenquiry(String UserId, int start, int end,
                                        String Word,String LANG_ID, String FROM_DATE,
                                        String TO_DATE,String Type) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
llMain.setVisibility(View.GONE);
llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            myagribuzzenquiryArrayList.clear();
            String Url = "https://api.example/api/AgribuzProductEnquiry?TYPE="+Type;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", Word);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FROM_DATE",FROM_DATE);
                jsonObject.put("TO_DATE",TO_DATE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("jsonObject"+Url);
            System.out.println("jsonObject"+jsonObject);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is :"+response);
                        // Compares the captured Buyer value with the field; any later tap on
                        // another category turns this reply into a no-op.
                        if (!Type.equals(MyagribuzzenquiryActivity.this.Type)) {
                            return;
                        }
                        if (ResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            myagribuzzenquiryArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i <jsonArray.length(); i++){
                                myagribuzzenquiryArrayList.add(parseData(jsonArray.getJSONObject(i)));
                            }
                            rvBuyer.setVisibility(View.VISIBLE);

                            System.out.println("jsonObject"+response.toString());

                            if (llMain.getVisibility()==View.VISIBLE){
                                // A fresh BuyerEnquiryAdapter on each successful reply replaces
                                // whatever rvBuyer showed before.
                                BuyerEnquiryAdapter allenquiryAdapter = new BuyerEnquiryAdapter(myagribuzzenquiryArrayList,MyagribuzzenquiryActivity.this, new OnpositionClickListener() {
                                    @Override
                                    public void onPositionClick(int pos) {


                                    }
                                });

                                rvBuyer.setAdapter(allenquiryAdapter);
                            }

                            if(myagribuzzenquiryArrayList.size()==0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(MyagribuzzenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();}


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueueMax(stringRequest);
        } else {
            // Offline handling matches the other loaders: the no-internet layout plus a toast.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same flow for the Agribuzz category, filling rvAgribuzz through an AgribuzzEnquiryAdapter.
     * It is reached from the button at index 4 or from a stored code "4".
     */
    private void WebserviceAgribuzzenquiry(String UserId, int start, int end,
                                           String Word,String LANG_ID, String FROM_DATE,
                                           String TO_DATE,String Type) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
llMain.setVisibility(View.GONE);
llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            myagribuzzenquiryArrayList.clear();
            String Url = "https://api.example/api/AgribuzProductEnquiry?TYPE="+Type;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", Word);
                jsonObject.put("ACCESS_CODE", "123456");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FROM_DATE",FROM_DATE);
                jsonObject.put("TO_DATE",TO_DATE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("jsonObject"+Url);
            System.out.println("jsonObject"+jsonObject);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is :"+response);
                        if (!Type.equals(MyagribuzzenquiryActivity.this.Type)) {
                            return;
                        }
                        if (ResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            myagribuzzenquiryArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i <jsonArray.length(); i++){
                                myagribuzzenquiryArrayList.add(parseData(jsonArray.getJSONObject(i)));
                            }
                            rvAgribuzz.setVisibility(View.VISIBLE);

                            System.out.println("jsonObject"+response.toString());

                            if (llMain.getVisibility()==View.VISIBLE){
                                AgribuzzEnquiryAdapter allenquiryAdapter = new AgribuzzEnquiryAdapter(myagribuzzenquiryArrayList,MyagribuzzenquiryActivity.this, new OnpositionClickListener() {
                                    @Override
                                    public void onPositionClick(int pos) {


                                    }
                                });

                                rvAgribuzz.setAdapter(allenquiryAdapter);
                            }

                            // Empty result: rvAgribuzz stays visible with no rows, and the no-data
                            // view is shown.
                            if(myagribuzzenquiryArrayList.size()==0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(MyagribuzzenquiryActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();}


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueueMax(stringRequest);
        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Maps one DATA entry onto a new Myagribuzzenquiry, stores it in the myagribuzzenquiry field
     * and returns it. Each value is read with getString, which throws when a key is absent, so
     * reading stops at the first missing key. For example, if KSK_ID were absent, CONSULTANT_ID
     * and everything before it would be set, while KSK_ID and every later field would keep its
     * default.
     */
    private Myagribuzzenquiry parseData(JSONObject jsonObject) {
        myagribuzzenquiry=new Myagribuzzenquiry();
        try {
            // getString turns numbers and other non-string values into text, and a JSON null
            // becomes the text "null", so every field ends up holding a String.
            myagribuzzenquiry.C_COMPANYNAME=jsonObject.getString("C_COMPANYNAME");
            myagribuzzenquiry.CS_TITLE=jsonObject.getString("CS_TITLE");
            myagribuzzenquiry.C_MOB=jsonObject.getString("C_MOB");
            myagribuzzenquiry.C_NAME=jsonObject.getString("C_NAME");
            myagribuzzenquiry.CROPSEED_ID=jsonObject.getString("CROPSEED_ID");
            myagribuzzenquiry.DISCOUNT=jsonObject.getString("DISCOUNT");
            myagribuzzenquiry.ENQIURY_MSG=jsonObject.getString("ENQIURY_MSG");
            myagribuzzenquiry.EXPECTED_QUANTITY=jsonObject.getString("EXPECTED_QUANTITY");
            myagribuzzenquiry.PRICE=jsonObject.getString("PRICE");
            myagribuzzenquiry.REG_DATE=jsonObject.getString("REG_DATE");
            myagribuzzenquiry.Row=jsonObject.getString("Row");
            myagribuzzenquiry.SEED_IMAGE=jsonObject.getString("SEED_IMAGE");
            myagribuzzenquiry.SEEDENQUIRY_ID=jsonObject.getString("SEEDENQUIRY_ID");
            myagribuzzenquiry.STATUS=jsonObject.getString("STATUS");
            myagribuzzenquiry.UNIT=jsonObject.getString("UNIT");
            myagribuzzenquiry.USER_ID=jsonObject.getString("USER_ID");

            myagribuzzenquiry.PRODUCT_PRICE_VEIW=jsonObject.getString("PRODUCT_PRICE_VEIW");
            myagribuzzenquiry.CONSULTANT_ID=jsonObject.getString("CONSULTANT_ID");
            myagribuzzenquiry.KSK_ID=jsonObject.getString("KSK_ID");
            myagribuzzenquiry.REVIEW_STATUS=jsonObject.getString("REVIEW_STATUS");
            myagribuzzenquiry.TOTAL_RATING=jsonObject.getString("TOTAL_RATING");

            myagribuzzenquiry.C_COMPANYNAME=jsonObject.getString("C_COMPANYNAME");
            myagribuzzenquiry.ENQUIRY_FOR=jsonObject.getString("ENQUIRY_FOR");
            myagribuzzenquiry.CS_TITLE=jsonObject.getString("CS_TITLE");
            myagribuzzenquiry.ENQUIRY_TYPE=jsonObject.getString("ENQUIRY_TYPE");
            myagribuzzenquiry.TOTAL_AMT=jsonObject.getString("TOTAL_AMT");
            myagribuzzenquiry.PACKUPCHAGE=jsonObject.getString("PACKUPCHAGE");
            myagribuzzenquiry.LAB_CHARGES=jsonObject.getString("LAB_CHARGES");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a JSONException, so callers add one entry per DATA element, filled
        // or partly filled.
        return myagribuzzenquiry;
    }
    /**
     * The toolbar home item goes through onBackPressed like the system back key; the result of
     * super is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Does not call super. Instead of popping this screen, it starts DashboardActivity with
     * NEW_TASK and CLEAR_TASK, which clears the existing task so the dashboard becomes its only
     * activity, and then finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(MyagribuzzenquiryActivity.this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
