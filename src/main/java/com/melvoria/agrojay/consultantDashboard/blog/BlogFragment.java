/*
 * Shows the signed-in consultant's own blog posts as a vertical list inside the dashboard.
 * onCreateView reads the user and consultant ids from SharedPreferenceManager and starts the first
 * fetch. webserviceCallBlog clears the list and sends a Volley GET. Its response handler turns
 * each DATA entry into a Blog through parseObjectBlog, then shows either the list, a no-blogs
 * panel or a no-internet panel. Other code can request a refresh through the static handlerBlog by
 * sending message 0. A floating button swaps this fragment for WriteBlogFragment on the back
 * stack.
 */
package com.melvoria.agrojay.consultantDashboard.blog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsutantBlogAdapter;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogFragment extends Fragment {
    private static final String TAG = "BlogFragment";
    private RecyclerView recyclerViewBlog;
    private FloatingActionButton fabWriteBlog;
    private FrameLayout frameLayoutWrite;
    private RelativeLayout rlNoBlogs, rlNoInternet;
    private LinearLayoutManager linearLayoutManager;
    private ConsutantBlogAdapter blogAdapter;
    private ArrayList<Blog> listitemsBlogs = new ArrayList<Blog>();
    /**
     * Static so code outside this fragment can post a refresh. Each onCreateView overwrites it
     * with the newest instance's handler, and onDestroy may set it to null, so a sender has to
     * check for null before sending.
     */
    public static Handler handlerBlog;
    /**
     * Remembers the handler this instance created, so onDestroy can tell whether the shared static
     * still belongs to this instance or a newer fragment has replaced it.
     */
    private Handler ownHandlerBlog;
    private String UserId = "";
    private ProgressBar progressBar;
    Toolbar toolbar;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * WEB PAGINATION
     */
    String Start = "1", End = "10", Cat_Id = "1", Author_Id = "";

    public BlogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blog, container, false);

        /*Toolbar*/
        toolbar = view.findViewById(R.id.toolbarBlog);
        toolbar.setTitle(getResources().getString(R.string.my_blog));
        toolbar.setTitleTextColor(Color.BLACK);
        Drawable unwrappedDrawable = ResourcesCompat
                .getDrawable(getResources(), R.drawable.left_arrow, null);
        // The cast requires left_arrow to resolve to a BitmapDrawable. Scaling to 25 by 25 pixels,
        // not density-independent units, happens before tinting.
        Bitmap bitmap = ((BitmapDrawable) unwrappedDrawable).getBitmap();
        Drawable wrappedDrawable = new BitmapDrawable(getResources(), Bitmap
                .createScaledBitmap(bitmap, 25, 25, true));
        // The tint is applied to the freshly built scaled copy, so the drawable returned by
        // ResourcesCompat is left as loaded.
        DrawableCompat.setTint(wrappedDrawable, Color.BLACK);

        toolbar.setNavigationIcon(wrappedDrawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation starts a new dashboard activity and finishes the current one,
                // instead of popping the fragment back stack.
                Intent intent = new Intent(getActivity(), ConsultantDashboardActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

        /*To Hide Action Bar (Default)*/
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().hide();
        // Must run before anything below. It creates sharedPreferenceManager and finds the views
        // that webserviceCallBlog touches, and those fields stay null until it runs.
        initialization(view);
        // The preference store is opened only for the two reads and closed right after. Both
        // getString calls have to sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        Author_Id = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        // The first request uses the initial page bounds and category, START 1 to END 10 in CAT_ID
        // 1, filtered to this consultant as author.
        webserviceCallBlog(UserId, Start, End, Cat_Id, Author_Id);

        /*To Open Write Blog Screen*/
        fabWriteBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new WriteBlogFragment());
            }
        });

        // Message what 0 resets the activity title and refetches with the same ids and page
        // bounds. Any other what value is swallowed with no action, because the callback always
        // returns true.
        handlerBlog = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    ((ConsultantDashboardActivity) getActivity())
                            .setTitle(getResources().getString(R.string.TITLE_BLOG));
                    webserviceCallBlog(UserId, Start, End, Cat_Id, Author_Id);
                }
                return true;
            }
        });
        ownHandlerBlog = handlerBlog;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownHandlerBlog != null) {
            // Drops pending refresh messages, so none reaches a fragment that has been destroyed.
            ownHandlerBlog.removeCallbacksAndMessages(null);
            // Clears the shared static only while it still points at this instance's handler. A
            // newer BlogFragment may already have installed its own handler, and that one must
            // stay reachable.
            if (handlerBlog == ownHandlerBlog) {
                handlerBlog = null;
            }
            ownHandlerBlog = null;
        }
    }

    /**
     * Replaces whatever is in the dashboard content container and adds the transaction to the back
     * stack, so Back returns to this list.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_consultant_Dashboard, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void initialization(View view) {
        recyclerViewBlog = (RecyclerView) view.findViewById(R.id.recyclerviewBlogFragment);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The list size does not depend on how many rows the adapter holds.
        recyclerViewBlog.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewBlog.setLayoutManager(linearLayoutManager);

        fabWriteBlog = (FloatingActionButton) view.findViewById(R.id.fabBlogFragmentWriteBlog);
        frameLayoutWrite = (FrameLayout) view.findViewById(R.id.frameBlogFragmentWrite);
        rlNoBlogs = (RelativeLayout) view.findViewById(R.id.rlBlogFragmentNoData);
        rlNoInternet = (RelativeLayout) view.findViewById(R.id.rlBlogFragmentNoInternet);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
    }

    /**
     * Parameters are pasted into the query string as given, with no URL encoding. Emptying
     * listitemsBlogs and notifying the old adapter first clears the visible rows at once, so stale
     * posts are not shown while the request is in flight. The listeners run later, after this
     * method has returned.
     */
    private void webserviceCallBlog(String stringUserId, String start, String end, String catId, String author_Id) {
        listitemsBlogs.clear();
        if (blogAdapter != null) {
            blogAdapter.notifyDataSetChanged();
        }
        // Shown optimistically. The response and error handlers hide it again when there is
        // nothing to list.
        recyclerViewBlog.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            rlNoInternet.setVisibility(View.GONE);
            String URL = "https://blogapi.example/api/GetBlog"
                    + "?START=" + start + "&END=" + end + "&USER_ID=" + stringUserId + "&CAT_ID=" + catId + "&AUTHOR_ID=" + author_Id;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The value is discarded. The call makes a response without
                                // ResponseMessage throw JSONException and land in the no-blogs
                                // branch.
                                response.getString("ResponseMessage");
                                String Code = response.getString("ResponseCode");
                                // ResponseCode "0" means success. Any other code, a missing DATA
                                // array or a non-object entry shows the no-blogs panel instead.
                                if (Code.equalsIgnoreCase("0")) {
                                    JSONArray DataArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < DataArray.length(); i++) {
                                        // Entries are appended to the same list the new adapter
                                        // will hold. parseObjectBlog never throws, so an entry
                                        // with missing keys still adds a partly filled Blog.
                                        listitemsBlogs.add(
                                                parseObjectBlog(DataArray.getJSONObject(i)));
                                    }
                                    // Both branches build a fresh adapter over listitemsBlogs and
                                    // differ only in which of the list and the no-blogs panel
                                    // stays visible. A successful reply with an empty DATA array
                                    // counts as having no blogs.
                                    if (listitemsBlogs.size() == 0) {
                                        blogAdapter = new ConsutantBlogAdapter(listitemsBlogs, getActivity());
                                        recyclerViewBlog.setAdapter(blogAdapter);
                                        blogAdapter.notifyDataSetChanged();
                                        rlNoBlogs.setVisibility(View.VISIBLE);
                                        recyclerViewBlog.setVisibility(View.GONE);
                                    } else {
                                        blogAdapter = new ConsutantBlogAdapter(listitemsBlogs, getActivity());
                                        recyclerViewBlog.setAdapter(blogAdapter);
                                        blogAdapter.notifyDataSetChanged();
                                        recyclerViewBlog.setVisibility(View.VISIBLE);
                                        rlNoBlogs.setVisibility(View.GONE);
                                    }
                                } else {
                                    rlNoBlogs.setVisibility(View.VISIBLE);
                                    recyclerViewBlog.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                rlNoBlogs.setVisibility(View.VISIBLE);
                                recyclerViewBlog.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley failures, such as timeouts or HTTP errors, look the same as an empty
                    // result. The no-internet panel is not used here.
                    rlNoBlogs.setVisibility(View.VISIBLE);
                    recyclerViewBlog.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // When offline, no request is sent and only the no-internet panel stays visible. The
            // list was already emptied above.
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
            rlNoInternet.setVisibility(View.VISIBLE);
            rlNoBlogs.setVisibility(View.GONE);
            recyclerViewBlog.setVisibility(View.GONE);
        }
    }

    /**
     * Copies fourteen string fields of one DATA entry into a new Blog. Keys are read in order, and
     * getString throws at the first missing one, so the earlier fields stay set and the later ones
     * are left as the new Blog had them. The partly filled object is still returned, never null.
     */
    public Blog parseObjectBlog(JSONObject BlogObject) {
        Blog blogfetch = new Blog();
        try {
            blogfetch.blogId = BlogObject.getString("BLOG_ID");
            blogfetch.BlotTitle = BlogObject.getString("BLOG_TITLE");
            blogfetch.BlogShortDesc = BlogObject.getString("BLOG_SHORT");
            blogfetch.BlogLongDesc = BlogObject.getString("BLOG");
            blogfetch.BlogImage = BlogObject.getString("BLOG_IMAGE");
            blogfetch.BlogDate = BlogObject.getString("BLOG_DATE");
            blogfetch.BlogReferance = BlogObject.getString("REFERENCE");
            blogfetch.blogAuthor = BlogObject.getString("BLOG_AUTHOR");
            blogfetch.likeStatus = BlogObject.getString("LIKE_STATUS");
            blogfetch.commentStatus = BlogObject.getString("COMMENT_STATUS");
            blogfetch.likeCount = BlogObject.getString("LIKE_CNT");
            blogfetch.commentCount = BlogObject.getString("COMMENT_CNT");
            blogfetch.status = BlogObject.getString("STATUS");
            blogfetch.BLOG_CAT = BlogObject.getString("BLOG_CAT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blogfetch;
    }

}
