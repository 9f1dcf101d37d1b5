/*
 * Shows the user's notifications from a remote service in a list and fetches them ten rows at a
 * time as the user scrolls. onCreate reads the stored user id, loads the first window (START 1,
 * END 10) through WebserviceGetNotification, and installs an endless-scroll listener that moves
 * the window forward and calls WebserviceGetNotificationLoadNextdata to append rows. Both methods
 * POST the window and a search word, turn each DATA item into a bean with ParseNotificationData,
 * and add it to arrayListNotification1. That list backs one shared adapter, which the first
 * response creates and later responses only notify. Static handlers let the adapter and other
 * screens trigger a full reload from the first window.
 */
package com.melvoria.agrojay.dashboard.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.NotificationBean;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewNotificationActivity extends AppCompatActivity {

    RecyclerView myRecyclerView;
    RelativeLayout relativeLayoutNoData, relativeLayoutInternet, RLMyCropNoInternet;
    LinearLayoutManager MyLayoutManager;
    NotificationRecyclerAdapter myAdapter;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<BeanDatabase> arrayListNotification = new ArrayList<BeanDatabase>();
    /**
     * Backing list handed to the adapter by reference. WebserviceGetNotification clears it and the
     * load-more path appends to it, so both requests and the adapter must keep working on this
     * same instance.
     */
    ArrayList<NotificationBean> arrayListNotification1;
    String stringUserId = "";
    /**
     * Sent as WORD in every request body; every assignment in this class sets it to "none".
     */
    String stringWord = "none";
    ImageView ivBack;
    Context context;
    NotificationBean notificationBean;
    /**
     * Static so code outside this activity can post to them; handlerNotificationDetails is
     * assigned in onCreate, and a what-0 message to it reloads from the first window.
     */
    public static Handler Notificationhandler, handlerDeleteNotification, handlerNotificationDetails;
    NotificationRecyclerAdapter notificationRecyclerAdapter;

    /**
     * Inclusive row window sent as START and END. It begins at 1 to 10 and each load-more shifts
     * it by ten: 1–10, then 11–20, then 21–30.
     */
    int Start = 1;
    int End = 10;
    /**
     * Created in initialization and dismissed whenever a first-page request succeeds, fails or
     * returns unparseable JSON.
     */
    public TransparentProgressDialog pd;
    LinearLayout llMain, llshimmer;
    ShimmerFrameLayout shimmerHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 23 and up use the theme-aware getColor overload, 21 and 22 use the older one, and
        // earlier versions leave the status bar colour unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));//status bar or the time bar at the top
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notification);
        context = NewNotificationActivity.this;
        // Must run after setContentView so the views can be found, and after context is set
        // because the progress dialog and preference manager are built from it; the preference
        // manager is needed just below.
        initialization();
        // Built before the first request and the scroll listeners, because both the listeners and
        // the first response's adapter setup use it.
        MyLayoutManager =new LinearLayoutManager(context);
        llMain = findViewById(R.id.llMain);
        llshimmer = findViewById(R.id.llshimmer);
        shimmerHome = findViewById(R.id.shimmerHome);
        // Created before the first request, because WebserviceGetNotification clears this list at
        // once.
        arrayListNotification1 = new ArrayList<NotificationBean>();

        // The store is opened only around the read and closed right after; the user id becomes the
        // USER_ID query parameter of every request.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

            // First page: clears the list, shows the shimmer and requests rows 1 to 10.
            WebserviceGetNotification(stringUserId,Start,End,stringWord);
            myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(MyLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // Shifts the window past the last row requested, e.g. End 10 gives Start 11
                    // and End 20.
                    Start = End+1;
                    End = End + 10;
                    WebserviceGetNotificationLoadNextdata(stringUserId,Start,End,stringWord);
                    // On its first trigger this listener replaces itself with one that also resets
                    // stringWord before each further page request.
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(MyLayoutManager) {

                        @Override
                        public void onLoadMore(int current_page) {
                            Start = End+1;
                            End = End + 10;
                            stringWord = "none";
                            WebserviceGetNotificationLoadNextdata(stringUserId,Start,End,stringWord);
                        }
                    });
                }
            });

            // Reset path: sets the window back to rows 1 to 10, reloads the first page in place of
            // the current list and installs a new load-more listener.
            handlerNotificationDetails = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 0) {
                        Start = 1;
                        End = 10;
                        stringWord = "none";
                        WebserviceGetNotification(stringUserId,Start,End,stringWord);
                        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(MyLayoutManager) {
                            @Override
                            public void onLoadMore(int current_page) {
                                Start = End+1;
                                End = End + 10;
                                WebserviceGetNotificationLoadNextdata(stringUserId,Start,End,stringWord);
                            }
                        });
                    }
                    // Returning true marks the message as handled by this callback.
                    return true;
                }
            });

        // Installed on the adapter's static field so a delete in a row can trigger a reload; this
        // path restarts with Start 0 and End 10 and installs a new load-more listener.
        NotificationRecyclerAdapter.handlerNoficationDelete = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what == 0){
                    Start = 0;
                    End = 10;
                    stringWord = "none";
                    WebserviceGetNotification(stringUserId,Start,End,stringWord);
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(MyLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            Start = End+1;
                            End = End + 10;
                            stringWord = "none";
                            WebserviceGetNotificationLoadNextdata(stringUserId,Start,End,stringWord);
                        }
                    });
                }

                // Returning false marks the message as not handled by this callback.
                return false;
            }
        });

        // Same reload as the delete handler, triggered through the adapter's visit handler.
        NotificationRecyclerAdapter.handlerNoficationVisit = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what == 0){
                    Start = 0;
                    End = 10;
                    stringWord = "none";
                    WebserviceGetNotification(stringUserId,Start,End,stringWord);
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(MyLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            Start = End+1;
                            End = End + 10;
                            stringWord = "none";
                            WebserviceGetNotificationLoadNextdata(stringUserId,Start,End,stringWord);
                        }
                    });
                }

                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and closes this screen, not the previous entry in the
        // back stack.
        startActivity(new Intent(context, DashboardActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The adapter's static handlers refer to callbacks of this activity; nulling them here
        // ends that link once the activity is gone.
        NotificationRecyclerAdapter.handlerNoficationDelete = null;
        NotificationRecyclerAdapter.handlerNoficationVisit = null;
        super.onDestroy();
    }


    /**
     * Appends the next page to the current list. Unlike WebserviceGetNotification it neither
     * clears the list nor shows the shimmer, so earlier rows stay on screen while the request
     * runs.
     */
    private void WebserviceGetNotificationLoadNextdata(String stringuserId, int start, int end, String stringWord) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // The user id goes in the query string, while the window and search word go in the
            // JSON body built below.
            String Url = "https://notifications-api.example/api/GetAllNotification?USER_ID=" + stringuserId;

            JSONObject jsonBodyObj = new JSONObject();
            try {
                jsonBodyObj.put("START", start);
                jsonBodyObj.put("END",end);
                jsonBodyObj.put("WORD",stringWord);
                System.out.println("JSONJSONJSON:"+jsonBodyObj);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjReq1 = new JsonObjectRequest(Request.Method.POST, Url, jsonBodyObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObjectRoot) {
                            try {
                                String ResponseCode = jsonObjectRoot.getString("ResponseCode");
                                String ResponseMessage = jsonObjectRoot.getString("ResponseMessage");

                                System.out.println("Response Code is :"+ResponseCode);

                                // Only code "0" adds rows; any other code leaves the list as it
                                // was before this page.
                                if(ResponseCode.equals("0")){
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                        JSONArray jsonArray = jsonObjectRoot.getJSONArray("DATA");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                                            NotificationBean notificationBean = ParseNotificationData(jsonObj);
                                            arrayListNotification1.add(notificationBean);
                                        }
                                }

                                try {
                                    sharedPreferenceManager.connectDB();
                                    // get(0) throws on an empty list and the catch skips the
                                    // update. Otherwise the first row's NOT_SCOUNT is stored under
                                    // the key NOT_SCOUNT and copied into HomeFragment.tvCnt.
                                    sharedPreferenceManager.setString("NOT_SCOUNT", arrayListNotification1.get(0).getNOT_SCOUNT());
                                    sharedPreferenceManager.closeDB();
                                    HomeFragment.tvCnt.setText(arrayListNotification1.get(0).getNOT_SCOUNT());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }


                                // The adapter is created once, on the first response, and holds
                                // arrayListNotification1 itself, so later appends only need
                                // notifyDataSetChanged.
                                if(notificationRecyclerAdapter == null){
                                    notificationRecyclerAdapter = new NotificationRecyclerAdapter(arrayListNotification1, context);
                                    myRecyclerView.setLayoutManager(MyLayoutManager);
                                    myRecyclerView.setAdapter(notificationRecyclerAdapter);
                                    myRecyclerView.invalidate();
                                }
                                else {
                                    notificationRecyclerAdapter.notifyDataSetChanged();
                                }

                                // The placeholder is shown only when the whole list is empty, not
                                // when a single page brings no rows.
                                if (arrayListNotification1.size() == 0) {
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                }

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Moves End back to the row just before this failed page, so the next
                    // load-more asks for the same rows again, e.g. a failed 11–20 sets End to 10
                    // and the next scroll computes Start 11, End 20.
                    End = start - 1;
                }
            });

            // Adding request to request queue

            AppController.getInstance().addToRequestQueueMax(jsonObjReq1);

        } else {
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }



    }

    /**
     * Loads a fresh first page: hides the list behind the shimmer, empties the list, and rebuilds
     * it from the response.
     */
    private void WebserviceGetNotification(String stringuserId, int start, int end, String stringWord) {
        if(ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();


            // The list is emptied when the request is sent, not when the reply arrives.
            arrayListNotification1.clear();
            String Url = "https://notifications-api.example/api/GetAllNotification?USER_ID=" + stringuserId;
            System.out.println("Url Is: "+Url);

            JSONObject jsonBodyObj = new JSONObject();
            try {
                jsonBodyObj.put("START", start);
                jsonBodyObj.put("END",end);
                jsonBodyObj.put("WORD",stringWord);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjReq1 = new JsonObjectRequest(Request.Method.POST, Url, jsonBodyObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObjectRoot) {
                            try {
                                String ResponseCode = jsonObjectRoot.getString("ResponseCode");
                                String ResponseMessage = jsonObjectRoot.getString("ResponseMessage");
                                System.out.println("Response Code is :"+ResponseCode);

                                System.out.println("Response Code is :"+jsonObjectRoot);
                                // The shimmer and progress dialog are cleared before the response
                                // code is checked, so the list area comes back for any code.
                                pd.dismiss();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                                if(ResponseCode.equals("0")){
                                    relativeLayoutNoData.setVisibility(View.GONE);


                                    JSONArray jsonArray = jsonObjectRoot.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        NotificationBean notificationBean = ParseNotificationData(jsonObj);
                                        arrayListNotification1.add(notificationBean);
                                    }
                                }

                                try {
                                    sharedPreferenceManager.connectDB();
                                    // The first row's NOT_SCOUNT is stored under the key
                                    // NotificationCount here, while the load-more path stores it
                                    // under NOT_SCOUNT; an empty list throws on get(0) and skips
                                    // the store.
                                    sharedPreferenceManager.setString("NotificationCount", arrayListNotification1.get(0).getNOT_SCOUNT());
                                    sharedPreferenceManager.closeDB();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                if(notificationRecyclerAdapter == null){
                                    notificationRecyclerAdapter = new NotificationRecyclerAdapter(arrayListNotification1, context);
                                    myRecyclerView.setLayoutManager(MyLayoutManager);
                                    myRecyclerView.setAdapter(notificationRecyclerAdapter);
                                    myRecyclerView.invalidate();
                                }
                                else {
                                    notificationRecyclerAdapter.notifyDataSetChanged();
                                }

                                if (arrayListNotification1.size() == 0) {
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                }

                            } catch (JSONException e) {
                                // A malformed response restores the same views as a successful
                                // one, so the screen never stays stuck on the shimmer.
                                pd.dismiss();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error also hides the shimmer; the list keeps whatever it
                    // held, which is empty here since it was cleared on send.
                    pd.dismiss();
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });

            // Adding request to request queue

            AppController.getInstance().addToRequestQueueMax(jsonObjReq1);

        } else {
            // Offline, the list is left hidden behind the shimmer layout and only the no-internet
            // panel and a toast are shown.
            RLMyCropNoInternet.setVisibility(View.VISIBLE);
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds a new bean in the shared notificationBean field and fills each field with the string
     * value of its key. A missing key stops the copy there and returns the bean with only the
     * fields set so far.
     */
    private NotificationBean ParseNotificationData(JSONObject jsonObj) {
        try{
            notificationBean = new NotificationBean();
            notificationBean.Row = jsonObj.getString("Row");
            notificationBean.GOTO_TYPE = jsonObj.getString("GOTO_TYPE");

            notificationBean.LIKE_SCOUNT = jsonObj.getString("LIKE_SCOUNT");
            notificationBean.MESSAGE = jsonObj.getString("MESSAGE");

            notificationBean.LIKE_STATUS = jsonObj.getString("LIKE_STATUS");
            notificationBean.N_ID = jsonObj.getString("N_ID");

            notificationBean.NOT_SCOUNT = jsonObj.getString("NOT_SCOUNT");
            notificationBean.P_ICON = jsonObj.getString("P_ICON");

            notificationBean.REG_DATE = jsonObj.getString("REG_DATE");
            notificationBean.SEEN_STATUS = jsonObj.getString("SEEN_STATUS");

            notificationBean.STATUS = jsonObj.getString("STATUS");
            notificationBean.TITLE = jsonObj.getString("TITLE");

            notificationBean.USER_STATUS = jsonObj.getString("USER_STATUS");
            notificationBean.VIEW_COUNT = jsonObj.getString("VIEW_COUNT");

            notificationBean.GO_TOWINDOW = jsonObj.getString("GO_TOWINDOW");



        }catch (JSONException e){
            e.printStackTrace();
        }

        return notificationBean;


    }


    /**
     * Needs setContentView and context to be set first, because it looks up views and builds the
     * progress dialog and preference manager from context.
     */
    public void initialization(){
        pd = new TransparentProgressDialog(context,R.drawable.progressbar_img);
        RLMyCropNoInternet = findViewById(R.id.RLMyCropNoInternet);

        myRecyclerView = (RecyclerView) findViewById(R.id.rvNotificationFragment);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlNotificationFragmentNoDataAvailable);
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }
}
