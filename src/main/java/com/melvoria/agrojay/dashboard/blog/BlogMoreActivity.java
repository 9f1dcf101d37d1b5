/*
 * Shows a paged, searchable list of blog posts fetched from a GetBlog web service through Volley.
 * onCreate sets up the action bar, reads the user, plot and language ids from shared preferences,
 * and loads the first ten posts behind a shimmer placeholder. Scrolling to the end asks for the
 * next window of ten and appends it. Typing three or more characters restarts from the first
 * window with that word, and clearing the box restarts with "none". All three request methods send
 * the same POST body and fill the one static list listitemsBlogs, while the static START/END
 * window is shared by the scroll listeners, the search box and the page-error rollback.
 */
package com.melvoria.agrojay.dashboard.blog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.BlogAdapter;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity screen for the blog list; it owns the views, the three request methods and the paging
 * state they share.
 */
public class BlogMoreActivity extends AppCompatActivity {
    RecyclerView myRecyclerView;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    ProgressBar progressBar;
    /**
     * Current window sent as START and END, first 1 and 10, then 11 and 20 and so on; being
     * static, they are shared by every instance, and onCreate and each search reset them to 1 and
     * 10.
     */
    private static int intValue, intLoadLimit;
    BlogAdapter blogAdapter;
    /**
     * Cat_Id stays "1" and goes into every request URL as CAT_ID; the other three are filled from
     * shared preferences in onCreate.
     */
    String stringUserId = "", stringPlotId = "", Cat_Id = "1", LANG_ID = "";
    SharedPreferenceManager sharedPreferenceManager;
    ShimmerFrameLayout shimmerHome;
    LinearLayout llMain, llshimmer;
    AppCompatEditText editTextSearch;
    AppCompatImageView imageViewRemovecharacter;
    /**
     * The single list the adapter shows; the initial load, search and paging all clear or append
     * to it, and being static it can also be reached from other code.
     */
    public static ArrayList<Blog> listitemsBlogs = new ArrayList<Blog>();
    /**
     * Other code can send message 0 here to make the adapter redraw; ownHandler keeps this
     * instance's handler so onDestroy can tell whether the static field still points at it.
     */
    public static Handler handlerUpdateBlog;
    private Handler ownHandler;
    /**
     * Text of the search box, or "none" when the box is empty; "none" is also what the first load
     * sends as WORD.
     */
    public String stringWord = "none";
    /**
     * Word of the last search request sent; paging sends it as WORD, and a search reply whose word
     * differs from it is dropped as stale.
     */
    private String stringShownWord = "none";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar takes colorPrimary; from API 23 the theme-aware getColor overload is
        // used, on API 21 and 22 the older one, and below 21 nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_more);
        getSupportActionBar().setTitle(getResources().getString(R.string.blog));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The left arrow is scaled to a 25 by 25 pixel bitmap and tinted black for the up button;
        // the cast assumes the resource is a bitmap drawable.
        Bitmap arrow = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        BitmapDrawable resize_arrow = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(arrow, 25, 25, true));
        DrawableCompat.setTint(resize_arrow, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(resize_arrow);

        // The title is rebuilt with a black colour span over its full length, to stand out on the
        // white action bar background set above.
        Spannable spannable = new SpannableString(getSupportActionBar().getTitle());
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                getSupportActionBar().getTitle().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannable);
        getSupportActionBar().setElevation(3);

        // Must run before the lines below, since it binds the recycler view, overlays and search
        // box and creates the preference manager they use.
        initialization();

        // The first window asks for START 1 and END 10.
        intValue = 1;
        intLoadLimit = 10;

        llMain = (LinearLayout) findViewById(R.id.llMain);
        llshimmer = (LinearLayout) findViewById(R.id.llshimmer);
        shimmerHome = findViewById(R.id.shimmerHome);
        // Preferences are read between connectDB and closeDB; the ids go into the query string of
        // every request.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        if (stringPlotId.equals("0")) {
            stringPlotId = "0";
        }

        // First load with WORD "none", which is also the starting value of stringShownWord, so
        // later pages ask for the same unfiltered list.
        webserviceCallBlog(stringUserId, stringPlotId, intValue, intLoadLimit, Cat_Id, stringWord);

        // Paging listener; the current_page it receives is ignored and the window is worked out
        // from intLoadLimit instead.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (ConnectionDetector.getInstance(BlogMoreActivity.this).isConnectionAvailable()) {
                    // The window moves ten past the end of the last one: after 1..10 this asks for
                    // 11..20, then 21..30. When offline the window stays put and no request is
                    // sent.
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;
                    // The word of the last search sent is read when the scroll fires, so later
                    // pages keep the word of the list on screen, or "none".
                    webserviceCallBlognext(stringUserId, stringPlotId, intValue, intLoadLimit, Cat_Id, stringShownWord);
                }

            }
        });

        // Only message code 0 is acted on, on the main thread that builds the handler here;
        // returning false leaves the message open to the handler's own handling.
        handlerUpdateBlog = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    blogAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the box lands here, including the one made by the remove button
                // below.
                stringWord = s.toString();

                // The click listener is set again on each change; deleting the last character
                // edits the box, which calls this method again and so runs the search logic for
                // the shorter text.
                imageViewRemovecharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int lastChar = editTextSearch.getText().length();
                        if (lastChar > 0) {
                            editTextSearch.getText().delete(lastChar - 1, lastChar);
                        }
                        stringWord = editTextSearch.getText().toString();
                    }
                });

                if (!stringWord.equals("")) {
                    imageViewRemovecharacter.setVisibility(View.VISIBLE);
                    // Searches start at three characters: "ri" sends nothing and leaves the list
                    // and stringShownWord as they were, while "ric" resets the window to 1..10 and
                    // searches.
                    if (stringWord.length() > 2) {
                        intValue = 1;
                        intLoadLimit = 10;
                        // Clearing here empties the screen at once; the search method clears again
                        // when its reply arrives.
                        listitemsBlogs.clear();
                        webserviceCallBlogforsearch(stringUserId, stringPlotId, intValue, intLoadLimit, Cat_Id, stringWord);
                        if (blogAdapter != null) {
                            blogAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // An emptied box brings back the unfiltered list: the remove button hides, the
                    // window resets to 1..10, the word becomes "none" as in the first load, and a
                    // search runs with it.
                    imageViewRemovecharacter.setVisibility(View.GONE);
                    intValue = 1;
                    intLoadLimit = 10;
                    listitemsBlogs.clear();
                    stringWord = "none";
                    webserviceCallBlogforsearch(stringUserId, stringPlotId, intValue, intLoadLimit, Cat_Id, stringWord);

                    // Replaces the listener set in onCreate; this one moves the window only when
                    // connected, and webserviceCallBlognext shows the offline toast otherwise.
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {

                            if (ConnectionDetector.getInstance(BlogMoreActivity.this).isConnectionAvailable()) {
                                intValue = intLoadLimit + 1;
                                intLoadLimit = intLoadLimit + 10;
                            }
                            webserviceCallBlognext(stringUserId, stringPlotId, intValue, intLoadLimit, Cat_Id, stringShownWord);
                        }
                    });

                    if (blogAdapter != null) {
                        blogAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Fetches one further window and appends it to the list without resetting it or rebuilding the
     * adapter, so it relies on blogAdapter having been set by an earlier load or search.
     */
    private void webserviceCallBlognext(String stringUserId, String stringPlotId, int intValue, int intLoadLimit, String catId, final String stringWord) {
        if (ConnectionDetector.getInstance(BlogMoreActivity.this).isConnectionAvailable()) {

            String strURL = "https://api.farmblog.example/api/GetBlog?PLOT_ID=" + stringPlotId + "&USER_ID=" + stringUserId + "&CAT_ID=" + catId;
            // START of this request, kept so the error listener can tell whether the shared window
            // has moved since it was sent.
            final int intPageStart = intValue;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", intValue);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", stringWord);
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, strURL, jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The message itself is not used, but getString throws if the key is
                        // absent, which sends the reply to the catch and appends nothing.
                        response.getString("ResponseMessage");
                        String strResponseCode = response.getString("ResponseCode");
                        // Only ResponseCode "0", in any case, appends; any other code leaves the
                        // list as it is.
                        if (strResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                listitemsBlogs.add(parseObjectBlog(jsonarray.getJSONObject(i)));
                            }
                            blogAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The failed page is asked for again on the next scroll.
                    if (BlogMoreActivity.intValue == intPageStart) {
                        // Rollback by one page happens only if nothing moved the window meanwhile:
                        // a failed 21..30 sets START 11 and END 20, so the scroll listener
                        // computes 21..30 again. If a search or a later page already changed
                        // intValue, the window is left alone.
                        BlogMoreActivity.intValue = intPageStart - 10;
                        BlogMoreActivity.intLoadLimit = intPageStart - 1;
                    }
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjRequest);
        } else {
            // Offline only shows a toast; the list and the window stay unchanged.
            Toast.makeText(BlogMoreActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    //for blog search
    private void webserviceCallBlogforsearch(String USERID, String PLOTID, int startpoint, int endpoint, String catId, final String letterword) {
        // Set first, before the reply can arrive, so a reply to any earlier search still in flight
        // is dropped. Both overlays are hidden and the list is cleared, so the screen stays blank
        // while waiting.
        stringShownWord = letterword;
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitemsBlogs.clear();
        myRecyclerView.setVisibility(View.VISIBLE);

        if (ConnectionDetector.getInstance(BlogMoreActivity.this).isConnectionAvailable()) {
            // The body holds START, END, WORD and LANG_ID, as in the other two requests.
            String strURL = "https://api.farmblog.example/api/GetBlog?PLOT_ID=" + PLOTID + "&USER_ID=" + USERID + "&CAT_ID=" + catId;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", startpoint);
                jsonObject.put("END", endpoint);
                jsonObject.put("WORD", letterword);
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, strURL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Stale check: if "ric" and then "rice" were sent and the "ric" reply comes
                    // last, "ric" no longer equals stringShownWord "rice" and the reply is
                    // ignored.
                    if (!letterword.equals(stringShownWord)) {
                        return;
                    }
                    try {
                        String strResponseMsg = response.getString("ResponseMessage");
                        String strResponseCode = response.getString("ResponseCode");

                        if(strResponseCode.equalsIgnoreCase("0")){
                            relativeLayoutNoData.setVisibility(View.GONE);
                            // Cleared again because page replies may have appended to the list
                            // since the request was sent, so it ends holding only this result.
                            listitemsBlogs.clear();
                            JSONArray jsonarray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonarray.length(); i++) {
                                listitemsBlogs.add(parseObjectBlog(jsonarray.getJSONObject(i)));
                            }

                            // A new adapter is built over the same static list on every successful
                            // search, and blogAdapter then points at it for paging and the
                            // handler.
                            blogAdapter=new BlogAdapter(listitemsBlogs,BlogMoreActivity.this);
                            myRecyclerView.setAdapter(blogAdapter);
                            blogAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);

                            // An empty DATA array swaps the list for the no-data overlay.
                            if (listitemsBlogs.size() == 0) {
                                blogAdapter=new BlogAdapter(listitemsBlogs,BlogMoreActivity.this);
                                myRecyclerView.setAdapter(blogAdapter);
                                blogAdapter.notifyDataSetChanged();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }else {
                            // A non-zero code shows the server's message and hides both the list
                            // and the no-data overlay, leaving the area empty, unlike the initial
                            // load, which shows the no-data overlay.
                            Toast.makeText(BlogMoreActivity.this, strResponseMsg, Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A missing key in the reply is shown as no data.
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or server failure is shown as no data, not as no internet.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjRequest);
        } else {
            // Offline shows the toast and the no-internet overlay; the list stays cleared from
            // above.
            Toast.makeText(BlogMoreActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    //for web service loading
    private void webserviceCallBlog(String USERID, String PLOTID, int startpoint, int endpoint, String catId, final String letterword) {
        // Initial load behind a shimmer: the main layout is hidden and the shimmer started here,
        // and each branch below, success, non-zero code, parse error, network error or offline,
        // stops it and shows the main layout again.
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitemsBlogs.clear();
        myRecyclerView.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);
        llshimmer.setVisibility(View.VISIBLE);
        shimmerHome.startShimmer();

        if (ConnectionDetector.getInstance(BlogMoreActivity.this).isConnectionAvailable())
        {
            String strURL = "https://api.farmblog.example/api/GetBlog?PLOT_ID=" + PLOTID + "&USER_ID=" + USERID + "&CAT_ID=" + catId;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", startpoint);
                jsonObject.put("END", endpoint);
                jsonObject.put("WORD", letterword);
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, strURL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String strResponseMsg = response.getString("ResponseMessage");
                        String strResponseCode = response.getString("ResponseCode");

                            // The list was cleared before the request, so appending here fills it
                            // with just this window.
                            if(strResponseCode.equalsIgnoreCase("0")){
                                relativeLayoutNoData.setVisibility(View.GONE);
                                JSONArray jsonarray = response.getJSONArray("DATA");
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    listitemsBlogs.add(parseObjectBlog(jsonarray.getJSONObject(i)));
                                }
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                                // The adapter is created only once the list is filled, and
                                // blogAdapter then stays set for paging and the update handler.
                                blogAdapter=new BlogAdapter(listitemsBlogs,BlogMoreActivity.this);
                                myRecyclerView.setAdapter(blogAdapter);
                                blogAdapter.notifyDataSetChanged();
                                myRecyclerView.setVisibility(View.VISIBLE);

                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);

                                // With no posts the no-data overlay replaces the list.
                                if (listitemsBlogs.size() == 0) {
                                    blogAdapter=new BlogAdapter(listitemsBlogs,BlogMoreActivity.this);
                                    myRecyclerView.setAdapter(blogAdapter);
                                    blogAdapter.notifyDataSetChanged();
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Unlike the search, a non-zero code here shows the no-data
                                // overlay next to the server's message.
                                Toast.makeText(BlogMoreActivity.this, strResponseMsg, Toast.LENGTH_SHORT).show();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjRequest);
        } else {
            // Offline shows the no-internet overlay instead of the no-data one.
            Toast.makeText(BlogMoreActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }
    }

    //for object
    public Blog parseObjectBlog(JSONObject jsonObject)
    {
        // Copies a fixed set of keys into a Blog, each read as a string. The keys are read in
        // order, so if one is missing the JSONException stops at it, later fields stay unset and
        // the partly filled Blog is still returned and added to the list.
        Blog blog = new Blog();
        try
        {
            blog.blogId = ((jsonObject.getString("BLOG_ID")));
            blog.BlotTitle = ((jsonObject.getString("BLOG_TITLE")));
            blog.BlogShortDesc = ((jsonObject.getString("BLOG_SHORT")));
            blog.BlogLongDesc = ((jsonObject.getString("BLOG")));
            blog.BlogImage = ((jsonObject.getString("BLOG_IMAGE")));
            blog.BlogDate = ((jsonObject.getString("BLOG_DATE")));
            blog.BlogReferance = ((jsonObject.getString("REFERENCE")));
            blog.blogAuthor = ((jsonObject.getString("BLOG_AUTHOR")));
            blog.likeStatus = ((jsonObject.getString("LIKE_STATUS")));
            blog.commentStatus = ((jsonObject.getString("COMMENT_STATUS")));
            blog.likeCount = ((jsonObject.getString("LIKE_CNT")));
            blog.commentCount  = ((jsonObject.getString("COMMENT_CNT")));
            blog.BLOG_CAT  = ((jsonObject.getString("BLOG_CAT")));
            blog.COSUL_ID =((jsonObject.getString("CONSULTANT_ID")));
            blog.COMPANYLOGO =((jsonObject.getString("PHOTO")));
            blog.FOLLOW_STATUS = ((jsonObject.getString("FOLLOW_STATUS")));
            blog.VIEW_CNT = ((jsonObject.getString("VIEW_CNT")));
            blog.CONSULTANT_FOLLOWER = ((jsonObject.getString("CONSULTANT_FOLLOWER")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blog;
    }

    //for initialization
    private void initialization() {
        // Binds the views and builds the vertical layout manager that is set on the recycler and
        // also handed to both endless-scroll listeners.
        myRecyclerView = (RecyclerView) findViewById(R.id.rvBlogMore);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlBlogMoreNoDataAvailable);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlBlogMoreNoInternetAvailable);
        sharedPreferenceManager = new SharedPreferenceManager(BlogMoreActivity.this);
        editTextSearch = (AppCompatEditText) findViewById(R.id.editetextSearch);
        imageViewRemovecharacter = (AppCompatImageView) findViewById(R.id.img_removeCharacter);
        linearLayoutManager = new LinearLayoutManager(BlogMoreActivity.this);


        // Tells RecyclerView that adapter changes do not resize the view itself, so it can skip
        // relayout of the whole view on those changes.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    //for back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
        // key; other items go to the default handling.
        int id = item.getItemId();
        switch (id) {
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
        // Only the instance whose handler is still in the static field clears it: pending messages
        // are dropped and a plain Handler with no callback takes its place, so later messages do
        // nothing here. If a newer instance has already set its own handler, it is left alone.
        if (handlerUpdateBlog == ownHandler) {
            handlerUpdateBlog.removeCallbacksAndMessages(null);
            handlerUpdateBlog = new Handler();
        }
        super.onDestroy();
    }

}
