/*
 * Shows the signed-in user's own discussion posts in a paged list, and offers a button that opens
 * the screen for writing a new post. onCreate reads the user, name and language ids from the
 * preference store, then requests rows 1 to 10. The scroll listener later fetches further ten-row
 * windows and appends them. Both requests post the same JSON body to the same endpoint and turn
 * each DATA element into a bean through ParseDate. The first load builds the adapter over the
 * shared list, while later pages only add to that list and notify the adapter, so they rely on the
 * first load having succeeded.
 */
package com.melvoria.agrojay.dashboard.Krushichat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KrushicharchyaAllmypostAdapter;
import com.melvoria.agrojay.bean.Krushicharchyabeean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyallpostActivity extends AppCompatActivity {
    AppCompatButton buttonCreatepost;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * CropId stays "-1" in this class and is sent as CROP_ID in every request's query string.
     */
    String UserId, stringName, CropId = "-1";
    RelativeLayout rlHomeNoInternetAvailable;
    LinearLayout relativeLayoutNodata;
    ProgressBar progressBarHome;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shared by both requests and handed to the adapter; the first load clears it and
     * later pages append to it.
     */
    ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;
    Krushicharchyabeean krushicharchyabeean;
    RecyclerView recycleView;
    KrushicharchyaAllmypostAdapter krushicharchyaAdapter;

    /**
     * Inclusive row window for the next request; it starts at 1 to 10 and each load-more moves it
     * forward by ten.
     */
    int Start = 1, End =10;
    /**
     * word is sent as WORD in the body, TYPE and CONSULTANT_ID go in the query string, and LANG_ID
     * is filled from the preference store in onCreate.
     */
    String word ="none", TYPE="1", CONSULTANT_ID="1",LANG_ID="";
    /**
     * Public and static, so other classes can post to it without holding this activity; onCreate
     * sends it an empty message with what set to 0.
     */
    public static Handler handlerMyallpostRefreshlist = new Handler();
    ProgressBar pd;
    LinearLayout ly_nopost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists from Lollipop on; API 23 and up resolve the colour against the
        // current theme, API 21 and 22 use the one-argument lookup, and older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myallpost);

        getSupportActionBar().setTitle(getResources().getString(R.string.my_post));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow resource must decode to a BitmapDrawable for the cast below; its bitmap is
        // scaled to 25 by 25 pixels with filtering and tinted black before it becomes the up
        // indicator.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow,null);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Drawable drawable1 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(drawable1, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable1);

        // The span runs from 0 to the title's full length, so the whole title is drawn black.
        SpannableString spannableString = new SpannableString(getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0,getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setElevation(3);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);
        // The store is opened before the three reads and closed right after; the values are kept
        // in fields for building the requests.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringName = sharedPreferenceManager.getString("FIRST_NAME");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        linearLayoutManager = new LinearLayoutManager(this);
        handlerMyallpostRefreshlist.sendEmptyMessage(0);
        pd=(ProgressBar)findViewById(R.id.pd);
        krushicharchyabeeanArrayList = new ArrayList<>();


        relativeLayoutNodata= (LinearLayout) findViewById(R.id.RLMyCropNoData);
        recycleView =(RecyclerView)findViewById(R.id.recycleView);
        ly_nopost =(LinearLayout)findViewById(R.id.ly_nopost);
        buttonCreatepost=(AppCompatButton)findViewById(R.id.btn_createPost);
        buttonCreatepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(MyallpostActivity.this, KrushicharQuestionAnswerActivity.class);
                // With CLEAR_TOP, if the question screen is already in the task, the activities
                // above it are closed and it is brought forward instead of being stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // First page: rows 1 to 10, WORD "none", crop "-1".
        WebserviceGetMyallpost(UserId, CropId,Start,End,word);

        // Loads the next page of ten posts when the list is scrolled to its end
        recycleView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if(ConnectionDetector.getInstance(MyallpostActivity.this).isConnectionAvailable()) {
                    // Start is computed from the old End before End grows, so windows never
                    // overlap: 1–10 becomes 11–20, then 21–30. When offline the scroll does
                    // nothing and the window stays where it was.
                    Start = End+1;

                    End = End+10;
                    WebserviceGetMyallpostLoadnextData(UserId, CropId,Start,End,word);
                }
            }
        });

    }
    /**
     * Appends the next window to the list without showing the progress bar. It only notifies the
     * existing adapter, so the adapter built by WebserviceGetMyallpost must already exist.
     */
    private void WebserviceGetMyallpostLoadnextData(String userId, String cropId,int start,int end, String word) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // User, type, consultant and crop travel in the query string, while paging, search
            // word and language go in the JSON body, exactly as in the first-load method.
            String URL = "https://service.example/api/FarmDiscussion?USER_ID="+userId+"&TYPE="+TYPE+"&CONSULTANT_ID="+CONSULTANT_ID+"&CROP_ID="+cropId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LANG_ID);
                System.out.println("Json Object :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode=response.getString("ResponseCode");
                        String ResponseMessage=response.getString("ResponseMessage");
                        // ResponseCode "0" means success; any other code shows the server's own
                        // ResponseMessage as a toast rather than a fixed text.
                        if (ResponseCode.equals("0")) {
                            pd.setVisibility(View.GONE);
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject1 = jsonArray.getJSONObject(i);
                                krushicharchyabeeanArrayList.add(ParseDate(jsonobject1));
                            }

                            // The list still holds all earlier pages, so it is only empty here
                            // when no page so far has returned any rows.
                            if (krushicharchyabeeanArrayList.size() == 0) {
                                krushicharchyaAdapter.notifyDataSetChanged();
                                ly_nopost.setVisibility(View.VISIBLE);
                                relativeLayoutNodata.setVisibility(View.VISIBLE);
                            }else {
                                krushicharchyaAdapter.notifyDataSetChanged();
                            }
                        }
                       else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(MyallpostActivity.this,ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure only shows a toast; Start and End have already
                    // moved forward, so this path does not request that range again.
                    Toast.makeText(MyallpostActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            // Queued through the app-wide controller's addToRequestQueueMax, the same queue the
            // first load uses.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads the first window and replaces whatever the list held, showing the progress bar while
     * the request runs.
     */
    private void WebserviceGetMyallpost(String userId, String cropId, int start, int end, String word) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
          // Cleared before the request is sent, so the list is empty while the response is
          // pending.
          krushicharchyabeeanArrayList.clear();
            String URL = "https://service.example/api/FarmDiscussion?USER_ID="+userId+"&TYPE="+TYPE+"&CONSULTANT_ID="+CONSULTANT_ID+"&CROP_ID="+cropId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LANG_ID);
                System.out.println("JsoObject :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("JsoObject"+URL);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode=response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("JsoObject is:"+response);
                        // Any other code hides the progress bar and shows a generic error.
                        if (ResponseCode.equals("0")) {
                            // Hiding the no-data layout first lets a successful reload clear an
                            // earlier empty state.
                            relativeLayoutNodata.setVisibility(View.GONE);
                            pd.setVisibility(View.GONE);
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject1 = jsonArray.getJSONObject(i);
                                krushicharchyabeeanArrayList.add(ParseDate(jsonobject1));
                            }

                            // Every successful first load creates a new adapter over the same list
                            // and attaches it with the layout manager; the load-more path reuses
                            // this adapter field.
                            krushicharchyaAdapter = new KrushicharchyaAllmypostAdapter(krushicharchyabeeanArrayList,MyallpostActivity.this);
                            recycleView.setLayoutManager(linearLayoutManager);
                            recycleView.setAdapter(krushicharchyaAdapter);


                            // An empty DATA array shows both the no-post and the no-data layouts,
                            // while the empty adapter stays attached.
                            if (krushicharchyabeeanArrayList.size() == 0) {
                                ly_nopost.setVisibility(View.VISIBLE);
                                relativeLayoutNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(MyallpostActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        // Reached when ResponseCode, ResponseMessage or DATA is missing or of the
                        // wrong type, or an array element is not an object; rows added before the
                        // failure stay in the list and no adapter is set.
                        e.printStackTrace();
                        pd.setVisibility(View.GONE);
                        Toast.makeText(MyallpostActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(MyallpostActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    pd.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Offline, no request is made and the no-internet layout is shown; the list keeps its
            // contents because it is only cleared inside the connected branch.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies eighteen string values from one DATA element into a new bean; getString turns numeric
     * values into their text form. On the first missing key the remaining fields stay unset and
     * the partly filled bean is still returned. The result is written through the
     * krushicharchyabeean field, but each call creates a new object, so list entries are distinct.
     */
    private Krushicharchyabeean ParseDate(JSONObject jsonObject) {
        krushicharchyabeean = new Krushicharchyabeean();
        try {
            krushicharchyabeean.stringRow = jsonObject.getString("Row");
            krushicharchyabeean.stringFD_ID = jsonObject.getString("FD_ID");
            krushicharchyabeean.stringFD_DESCRIPTION = jsonObject.getString("FD_DESCRIPTION");
            krushicharchyabeean.stringFD_IMAGE = jsonObject.getString("FD_IMAGE");
            krushicharchyabeean.stringREG_DATE = jsonObject.getString("REG_DATE");
            krushicharchyabeean.stringSTATUS = jsonObject.getString("STATUS");
            krushicharchyabeean.stringUSER_ID = jsonObject.getString("USER_ID");
            krushicharchyabeean.stringCROP_ID = jsonObject.getString("CROP_ID");
            krushicharchyabeean.stringFULL_NAME = jsonObject.getString("FULL_NAME");
            krushicharchyabeean.stringMOBILE_NO = jsonObject.getString("MOBILE_NO");
            krushicharchyabeean.stringPROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            krushicharchyabeean.stringCROP_NAME = jsonObject.getString("CROP_NAME");
            krushicharchyabeean.stringLIKE_CNT = jsonObject.getString("LIKE_CNT");
            krushicharchyabeean.stringCOMMENT_CNT = jsonObject.getString("COMMENT_CNT");
            krushicharchyabeean.stringLIKE_STATUS = jsonObject.getString("LIKE_STATUS");
            krushicharchyabeean.stringCOMMENT_STATUS = jsonObject.getString("COMMENT_STATUS");
            krushicharchyabeean.stringC_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            krushicharchyabeean.VIEWR_CNT = jsonObject.getString("VIEWR_CNT");




        } catch (JSONException e) {
            e.printStackTrace();
        }
        return krushicharchyabeean;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar behaves like the back button; other items fall
            // through to the default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
