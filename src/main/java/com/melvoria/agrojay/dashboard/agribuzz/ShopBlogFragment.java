/*
 * Shows a vertical list of blog posts fetched from a web service, with a shimmer placeholder while
 * loading and separate panels for no data and no connectivity. onCreateView reads the user and
 * consultant ids from stored preferences and binds the views. Each time setMenuVisibility reports
 * true, webserviceCallBlog clears the list, shows the shimmer and queues a GET request through
 * AppController. Its callbacks turn each DATA entry into a Blog via parseObjectBlog, attach a
 * fresh adapter and switch the panels. The request path relies on the views that onCreateView
 * binds.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ShopBlogAdapter;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.consultantDashboard.blog.BlogFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBlogFragment extends Fragment {
    /**
     * Prefix for the console lines that print the request URL and the raw response.
     */
    private static final String TAG = BlogFragment.class.getSimpleName();
    private RecyclerView recyclerViewBlog;
    private LinearLayoutManager linearLayoutManager;
    private ShopBlogAdapter blogAdapter;
    /**
     * Filled by the response callback and handed to each new adapter; it is cleared at the start
     * of every request, so repeated reloads do not stack duplicate entries.
     */
    private ArrayList<Blog> listitemsBlogs = new ArrayList<>();

    private ProgressBar progressBar;
    private RelativeLayout rlNoBlogs;
    private RelativeLayout rlNoInternet;
    private FloatingActionButton fabWriteBlog;
    private FrameLayout frameLayoutWrite;
    private String UserId = "";

    /**
     * Query values: posts 1 to 100 of category 1; Author_Id is replaced in onCreateView by the
     * stored consultant id.
     */
    String Start = "1", End = "100", Cat_Id = "1", Author_Id = "";
    ShimmerFrameLayout shimmerHome;
    LinearLayout llshimmer, llMain;
    RelativeLayout rlBlogFragmentNoInternet;
    private SharedPreferenceManager sharedPreferenceManager;

    public static Handler handlerBlog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_blog, container, false);

        // Vertical orientation is set below, before the layout manager is attached to the list.
        linearLayoutManager = new LinearLayoutManager(getActivity());
         sharedPreferenceManager = new SharedPreferenceManager(getActivity());
         // The preference store is opened before both reads and closed right after them.
         sharedPreferenceManager.connectDB();
         UserId = sharedPreferenceManager.getString("USER_ID");
         Author_Id = sharedPreferenceManager.getString("CONSULANT_ID");
         sharedPreferenceManager.closeDB();

        
        // This field and rlNoInternet both point to the same view; only rlNoInternet is toggled
        // later.
        rlBlogFragmentNoInternet = view.findViewById(R.id.rlBlogFragmentNoInternet);

        recyclerViewBlog = view.findViewById(R.id.recycleview_shopblog);
        rlNoBlogs = (RelativeLayout) view.findViewById(R.id.rlBlogFragmentNoData);
        rlNoInternet = view.findViewById(R.id.rlBlogFragmentNoInternet);

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewBlog.setLayoutManager(linearLayoutManager);

        llMain = view.findViewById(R.id.llMain);
        llshimmer = view.findViewById(R.id.llshimmer);
        shimmerHome = view.findViewById(R.id.shimmerHome);


        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile){
        super.setMenuVisibility(menuVisibile);
        if (menuVisibile){
            webserviceCallBlog(UserId,Start,End,Cat_Id,Author_Id);
        }
    }

    private void webserviceCallBlog(String userId,String start,String end,String cat_id,String author_id) {
        // The list is emptied up front; the response builds a new adapter rather than appending to
        // the old one.
        listitemsBlogs.clear();

        recyclerViewBlog.setVisibility(View.VISIBLE);
        // Loading state: llMain is hidden behind the shimmer, and every outcome below stops the
        // shimmer and shows llMain again.
        llMain.setVisibility(View.GONE);
        llshimmer.setVisibility(View.VISIBLE);
        shimmerHome.startShimmer();
        if(ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // Builds the GET query from the five parameters in the order START, END, USER_ID,
            // CAT_ID, AUTHOR_ID, each appended as it is.
            String url = "https://blogapi.example/api/GetBlog?START="+start+"&END="+end+"&USER_ID="+userId+"&CAT_ID="+cat_id+"&AUTHOR_ID="+author_id;
            System.out.println(TAG + " Blog Url:" + url);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                System.out.println(TAG + " webserviceCallBlog response : " + response.toString());
                                response.getString("ResponseMessage");

                                // A ResponseCode of "0", compared case-insensitively, means
                                // success; any other code shows the no-blogs panel.
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    JSONArray jsonarrayData = response.getJSONArray("DATA");
                                    // Each DATA element becomes one Blog, so a DATA array of 3
                                    // objects gives 3 rows. A JSONException here jumps to the
                                    // catch, which shows the no-blogs panel even if some entries
                                    // were already added.
                                    for (int i = 0; i < jsonarrayData.length(); i++) {
                                        JSONObject jsonObjectBlog = jsonarrayData.getJSONObject(i);
                                        listitemsBlogs.add(parseObjectBlog(jsonObjectBlog));
                                    }
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    // An empty DATA array still attaches an empty adapter, but the
                                    // no-blogs panel replaces the list.
                                    if (listitemsBlogs.size() == 0) {
                                        blogAdapter = new ShopBlogAdapter(listitemsBlogs, getActivity());
                                        recyclerViewBlog.setAdapter(blogAdapter);
                                        blogAdapter.notifyDataSetChanged();
                                        rlNoBlogs.setVisibility(View.VISIBLE);
                                        recyclerViewBlog.setVisibility(View.GONE);
                                        shimmerHome.stopShimmer();
                                        llshimmer.setVisibility(View.GONE);
                                        llMain.setVisibility(View.VISIBLE);
                                    } else {
                                        blogAdapter = new ShopBlogAdapter(listitemsBlogs, getActivity());
                                        recyclerViewBlog.setAdapter(blogAdapter);
                                        blogAdapter.notifyDataSetChanged();
                                        recyclerViewBlog.setVisibility(View.VISIBLE);
                                        shimmerHome.stopShimmer();
                                        llshimmer.setVisibility(View.GONE);
                                        llMain.setVisibility(View.VISIBLE);
                                        rlNoBlogs.setVisibility(View.GONE);
                                    }

                                } else {
                                    rlNoBlogs.setVisibility(View.VISIBLE);
                                    recyclerViewBlog.setVisibility(View.GONE);
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                                rlNoBlogs.setVisibility(View.VISIBLE);
                                recyclerViewBlog.setVisibility(View.GONE);
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {

                    rlNoBlogs.setVisibility(View.VISIBLE);
                    recyclerViewBlog.setVisibility(View.GONE);
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }

            });
            // add the request object to the queue to be executed
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }else {

            // With no connection, no request is queued: a toast appears and only the no-internet
            // panel stays visible.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            rlNoInternet.setVisibility(View.VISIBLE);
            rlNoBlogs.setVisibility(View.GONE);
            recyclerViewBlog.setVisibility(View.GONE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the JSON fields into a Blog in this order. The first missing key makes getString
     * throw, and the exception is caught, so the remaining fields keep whatever new Blog() gave
     * them; for example, a missing LIKE_CNT leaves likeCount and every field after it unset. The
     * partly filled Blog is still returned and added to the list.
     */
    public Blog parseObjectBlog(JSONObject jsonObjectBlog) {
        Blog blog = new Blog();
        try {
            blog.blogId = jsonObjectBlog.getString("BLOG_ID");
            blog.BlotTitle = jsonObjectBlog.getString("BLOG_TITLE");
            blog.BlogShortDesc = jsonObjectBlog.getString("BLOG_SHORT");
            blog.BlogLongDesc = jsonObjectBlog.getString("BLOG");
            blog.BlogImage = jsonObjectBlog.getString("BLOG_IMAGE");
            blog.BlogDate = jsonObjectBlog.getString("BLOG_DATE");
            blog.BlogReferance = jsonObjectBlog.getString("REFERENCE");
            blog.blogAuthor = jsonObjectBlog.getString("BLOG_AUTHOR");
            blog.likeStatus = jsonObjectBlog.getString("LIKE_STATUS");
            blog.commentStatus = jsonObjectBlog.getString("COMMENT_STATUS");
            blog.likeCount = jsonObjectBlog.getString("LIKE_CNT");
            blog.commentCount = jsonObjectBlog.getString("COMMENT_CNT");
            blog.status = jsonObjectBlog.getString("STATUS");
            blog.BLOG_CAT = jsonObjectBlog.getString("BLOG_CAT");
            blog.CONSULTANT_FOLLOWER = jsonObjectBlog.getString("CONSULTANT_FOLLOWER");
            blog.FOLLOW_STATUS = jsonObjectBlog.getString("FOLLOW_STATUS");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blog;
    }

}
