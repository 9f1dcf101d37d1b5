/*
 * Shows a paged list of blog entries fetched as JSON over HTTP with Volley. Each time the fragment
 * becomes visible, setMenuVisibility resets the range to 1–10 and calls webserviceCallBlog. That
 * call clears the shared list, builds a fresh ShopBlogAdapter and switches between the list,
 * no-data and no-internet views. setMenuVisibility also attaches an endless-scroll listener whose
 * onLoadMore moves the range forward by ten and calls webserviceCallBlogLoadnext, which appends to
 * the same list. Both requests turn each DATA entry into a Blog through parseObjectBlog. The views
 * and ids set in onCreateView are used by setMenuVisibility, so the view must exist before the
 * fragment is made visible.
 */
package com.melvoria.agrojay.FPO;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ShopBlogAdapter;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.consultantDashboard.blog.BlogFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerblogFragment extends Fragment {

    private static final String TAG = BlogFragment.class.getSimpleName();
    private RecyclerView recyclerViewBlog;
    private ShopBlogAdapter blogAdapter;
    /**
     * Backs every adapter built here: the first-page call clears and refills it, and load-more
     * appends to it and then notifies the current blogAdapter.
     */
    private ArrayList<Blog> listitemsBlogs = new ArrayList<>();
    private FloatingActionButton fabWriteBlog;
    private RelativeLayout rlNoBlogs, rlNoInternet;
    private SharedPreferenceManager sharedPreferenceManager;
    private ProgressBar progressBar;
    private String UserId = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Fixed category sent as CAT_ID on every request.
     */
    String Cat_Id = "1";
    String Author_Id = "";
    /**
     * Start and End are sent as START and END. The first page is 1–10, and each load-more gives
     * 11–20, then 21–30, and so on; they are reset to 1 and 10 whenever the fragment becomes
     * visible.
     */
    int Start = 1;
    int End = 10;
    RelativeLayout rlBlogFragmentNoInternet;
    private TransparentProgressDialog pd;
    private FrameLayout frameLayoutWrite;
    public static Handler handlerBlog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_buyerblog, container, false);
        // Ids are read between connectDB and closeDB; both requests send them as USER_ID and
        // AUTHOR_ID.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        Author_Id = sharedPreferenceManager.getString("CONSULANT_ID");
        sharedPreferenceManager.closeDB();
        // Shown at the start of webserviceCallBlog and dismissed on each of its outcomes.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);

        rlBlogFragmentNoInternet=(RelativeLayout)root.findViewById(R.id.rlBlogFragmentNoInternet);
        recyclerViewBlog = (RecyclerView) root.findViewById(R.id.recycleview_shopblog);
        rlNoBlogs = (RelativeLayout) root.findViewById(R.id.rlBlogFragmentNoData);
        rlNoInternet = (RelativeLayout) root.findViewById(R.id.rlBlogFragmentNoInternet);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewBlog.setLayoutManager(linearLayoutManager);
        return root;

    }
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Hiding the fragment does nothing; only becoming visible reloads the first page and
        // installs a new scroll listener in place of the previous one.
        if (visible) {
            Start = 1;
            End = 10;
            webserviceCallBlog(UserId, Start, End, Cat_Id, Author_Id);
            recyclerViewBlog.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int pageNumber) {
                    // With End at 10, the next request asks for 11 to 20 and leaves End at 20 for
                    // the following page.
                    Start = (End) + 1;
                    End = End + 10;
                    webserviceCallBlogLoadnext(UserId,Start,End,Cat_Id,Author_Id); // fetches the next page of blogs and appends it to the list
                }
            });
        }
    }


    /**
     * Appends one more page without showing the progress dialog. A non-"0" code, a parse error or
     * a network error leaves the list unchanged. It calls notifyDataSetChanged on blogAdapter, so
     * a first-page response must already have created that adapter.
     */
    private void webserviceCallBlogLoadnext(String UserId, final int Start, int End, String Cat_Id, String Author_Id) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.farmportal.example/api/GetBlog" +  "?START=" + Start + "&END=" + End+ "&USER_ID="+UserId+"&CAT_ID="+Cat_Id+ "&AUTHOR_ID="+Author_Id;


            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The value is discarded, but a missing key throws JSONException and skips
                        // the rest of the handler.
                        response.getString("ResponseMessage");
                        String status = response.getString("ResponseCode");
                        // "0" is the only code treated as success; rows are added only in that
                        // case.
                        if (status.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                Blog blog = parseObjectBlog(jsonArray.getJSONObject(i));

                                listitemsBlogs.add(blog);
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
                }
            });
            AppController.getInstance().addToRequestQueue(request);


        } else {
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the first page and owns the visible state: list, no-data view, no-internet view and
     * progress dialog.
     */
    private void webserviceCallBlog(String UserId, final int Start, int End, String Cat_Id, String Author_Id) {
        // Cleared before the request, so old rows are gone even if the request fails.
        listitemsBlogs.clear();
        recyclerViewBlog.setVisibility(View.VISIBLE);
        pd.show();
        // When online, the no-internet view is hidden before the request is queued.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            rlNoInternet.setVisibility(View.GONE);
            String url = "https://api.farmportal.example/api/GetBlog" +  "?START=" + Start + "&END=" + End+ "&USER_ID="+UserId+"&CAT_ID="+Cat_Id+ "&AUTHOR_ID="+Author_Id;

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        response.getString("ResponseMessage");

                        if (response.getString("ResponseCode").equalsIgnoreCase("0")) {

                            // Cleared again so the list holds only this response's rows.
                            listitemsBlogs.clear();

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                Blog blog = parseObjectBlog(jsonArray.getJSONObject(i));
                                listitemsBlogs.add(blog);
                            }
                            System.out.println("shopblogresponse" + response.toString());

                            // With no rows, an adapter is still attached to the RecyclerView, and
                            // the no-data view replaces the list.
                            if (listitemsBlogs.size() == 0) {
                                blogAdapter = new ShopBlogAdapter(listitemsBlogs, getActivity());
                                recyclerViewBlog.setAdapter(blogAdapter);
                                blogAdapter.notifyDataSetChanged();
                                rlNoBlogs.setVisibility(View.VISIBLE);
                                recyclerViewBlog.setVisibility(View.GONE);
                                pd.dismiss();
                            } else {
                                // A new adapter is made on every first-page load. Load-more then
                                // notifies this one.
                                blogAdapter = new ShopBlogAdapter(listitemsBlogs, getActivity());
                                recyclerViewBlog.setAdapter(blogAdapter);
                                blogAdapter.notifyDataSetChanged();
                                recyclerViewBlog.setVisibility(View.VISIBLE);
                                pd.dismiss();
                                rlNoBlogs.setVisibility(View.GONE);
                            }

                        } else {
                            rlNoBlogs.setVisibility(View.VISIBLE);
                            recyclerViewBlog.setVisibility(View.GONE);
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        // A malformed response also ends on the no-data view, and the dialog is
                        // dismissed.
                        e.printStackTrace();
                        rlNoBlogs.setVisibility(View.VISIBLE);
                        recyclerViewBlog.setVisibility(View.GONE);
                        pd.dismiss();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error shows the no-data view, not the no-internet view,
                    // which is used only when the device is offline before sending.
                    rlNoBlogs.setVisibility(View.VISIBLE);
                    recyclerViewBlog.setVisibility(View.GONE);
                    pd.dismiss();


                }
            });
            AppController.getInstance().addToRequestQueue(request);


        } else {

            // Offline: nothing is queued; only the no-internet view stays visible and the dialog
            // is closed.
            Toast.makeText(getActivity(), "" + getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            rlNoInternet.setVisibility(View.VISIBLE);
            rlNoBlogs.setVisibility(View.GONE);
            recyclerViewBlog.setVisibility(View.GONE);
            pd.dismiss();
        }

    }

    /**
     * Copies fields in order with getString. A missing key throws on that field and stops the
     * copy, so the later fields keep whatever Blog starts with. The method still returns a
     * non-null Blog, so each DATA entry adds exactly one row.
     */
    public Blog parseObjectBlog(JSONObject jObjects) {
        Blog blog = new Blog();
        try {
            blog.blogId = jObjects.getString("BLOG_ID");
            blog.BlotTitle = jObjects.getString("BLOG_TITLE");
            blog.BlogShortDesc = jObjects.getString("BLOG_SHORT");
            blog.BlogLongDesc = jObjects.getString("BLOG");
            blog.BlogImage = jObjects.getString("BLOG_IMAGE");
            blog.BlogDate = jObjects.getString("BLOG_DATE");
            blog.BlogReferance = jObjects.getString("REFERENCE");
            blog.blogAuthor = jObjects.getString("BLOG_AUTHOR");
            blog.likeStatus = jObjects.getString("LIKE_STATUS");
            blog.commentStatus = jObjects.getString("COMMENT_STATUS");
            blog.likeCount = jObjects.getString("LIKE_CNT");
            blog.commentCount = jObjects.getString("COMMENT_CNT");
            blog.status = jObjects.getString("STATUS");
            blog.BLOG_CAT = jObjects.getString("BLOG_CAT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blog;
    }
}
