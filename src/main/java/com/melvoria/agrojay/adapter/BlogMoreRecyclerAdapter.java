/*
 * Shows a list of blog posts as cards and handles every tap on a card. onBindViewHolder fills each
 * card from its Blog, and MyViewHolder.onClick routes each tapped view to an action: follow or
 * unfollow the author, count a view and open the details screen, like or unlike, open comments,
 * share, or open the author's profile. The follow, view-count and like actions go through Volley
 * requests, each checking the connection first. Follow and view-count replies write into the
 * shared Blog list and call notifyDataSetChanged so rows redraw from the model. Like replies
 * change only the tapped row's views.
 */
package com.melvoria.agrojay.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.blog.BlogMoreDetailsActivity;
import com.melvoria.agrojay.dashboard.consultant.ConsultantDetailActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Blog list and the Context that every handler uses for resources, toasts, preferences
 * and starting activities. Several paths cast that Context to Activity (the permission request,
 * the dynamic-link listeners), so the adapter must be built with an Activity for those taps to
 * work.
 */
public class BlogMoreRecyclerAdapter extends RecyclerView.Adapter<BlogMoreRecyclerAdapter.MyViewHolder> {
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Static, so the value outlives any one adapter; set to 1 when the author block is tapped and
     * never reset here.
     */
    public static int BlogFlag;
    /**
     * Static flag set to 1 when the comment icon is tapped, before the details screen opens;
     * nothing here resets it.
     */
    public static int commentFlag;
    /**
     * Store link with the current user's ID as the invitedby parameter, built by createLink and
     * appended to the shared text.
     */
    public Uri Downloadurilink;
    public Uri uri;
    /**
     * Created on the thread that builds the adapter, so posted runnables run on that thread's
     * looper (normally the main thread).
     */
    public Handler mHandler = new Handler();
    /**
     * UserId is overwritten by each view holder's constructor with the USER_ID preference. The two
     * action strings are sent to the favourite service and compared case-insensitively against its
     * reply; stringType is sent as TYPE on every favourite call.
     */
    String UserId, stringActionLike = "Like", stringActionDislike = "DisLike", stringType = "1";
    /**
     * One manager shared by all view holders; the like handlers replace it with a fresh instance,
     * and every use opens the store with connectDB and closes it with closeDB around each read or
     * write.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The caller's list itself, not a copy, so edits the caller makes later show up after a notify
     * call.
     */
    private List<Blog> blogs;
    private Context context;

    /**
     * Stores references only; no data is loaded and no views are touched until RecyclerView asks
     * for holders.
     */
    public BlogMoreRecyclerAdapter(ArrayList<Blog> blogs, Context context) {
        this.blogs = blogs;
        this.context = context;

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is
     * passed only so the layout's parameters resolve.
     */
    @Override
    public BlogMoreRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_more_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Every visual state is set on both branches where possible, because holders are recycled and
     * would otherwise keep the previous row's values.
     */
    @Override
    public void onBindViewHolder(BlogMoreRecyclerAdapter.MyViewHolder holder, final int position) {
        holder.textViewBlogDate.setText(blogs.get(position).getBlogDate());
        holder.textViewLikeCount.setText(blogs.get(position).getLikeCount());
        holder.textViewCommentCount.setText(blogs.get(position).getCommentCount());
        holder.textViewBlogCat.setText(blogs.get(position).getBLOG_CAT());
        holder.textViewBlogView.setText(blogs.get(position).getVIEW_CNT() + " " + context.getResources().getString(R.string.viewers));
        holder.textViewFollower.setText(blogs.get(position).getCONSULTANT_FOLLOWER());

        // Follow state comes from the model's exact "Yes"; any other value, including "yes", shows
        // "Follow". The label text also decides the request type later in onClick.
        if (blogs.get(position).getFOLLOW_STATUS().equals("Yes")) {
            holder.textViewFollow.setTextColor(Color.parseColor("#2E7D32"));
            holder.textViewFollow.setText("Following");
        } else {
            // followDefaultColors was captured from the inflated layout in the holder constructor,
            // so a recycled row drops the green used for "Following".
            holder.textViewFollow.setTextColor(holder.followDefaultColors);
            holder.textViewFollow.setText("Follow");
        }
        // Titles longer than 40 characters are cut to 40 and get "..." added; for example, a
        // 45-character title shows its first 40 characters followed by "...", while a title of
        // exactly 40 goes to the else branch unchanged.
        String title_str = blogs.get(position).getBlotTitle();
        if (title_str.length() > 40) {
            holder.textViewBlogTitle.setText(getSafeSubstring(title_str, 40));
            String adffv = holder.textViewBlogTitle.getText().toString() + "...";
            holder.textViewBlogTitle.setText(adffv);
        } else {
            holder.textViewBlogTitle.setText(getSafeSubstring(title_str, 40));
        }

        holder.textViewName.setText(blogs.get(position).getBlogAuthor());
        String blogImage = blogs.get(position).getBlogImage();
        String likeStatus = blogs.get(position).getLikeStatus();
        // Only "Yes" and "No" (any case) change the icons; any other value leaves both icons as
        // the recycled view had them.
        if (likeStatus.equalsIgnoreCase("Yes")) {
            holder.imageViewLike.setVisibility(View.VISIBLE);
            holder.imageViewUnlike.setVisibility(View.GONE);
        } else if (likeStatus.equalsIgnoreCase("No")) {
            holder.imageViewLike.setVisibility(View.GONE);
            holder.imageViewUnlike.setVisibility(View.VISIBLE);
        }


        // An empty string or the literal text "null" from the server means no image, so the
        // bundled drawable is loaded instead; it is also the placeholder while a remote image
        // downloads.
        if (blogImage.equals("") || blogImage.equals(null) || blogImage.equals("null")) {
            try {
                Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.BlogImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Picasso.with(context).load(blogImage).placeholder(R.drawable.splash_battuk).into(holder.BlogImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Same fallback rule as the blog image, applied to the small author image; unlike the blog
        // image, these loads are not wrapped in try/catch.
        String COMPANYLOGO = blogs.get(position).getCOMPANYLOGO();

        if (!(COMPANYLOGO.equals(null) || COMPANYLOGO.equals("null") || COMPANYLOGO.equals(""))) {
            Picasso.with(context).load(COMPANYLOGO).placeholder(R.drawable.splash_battuk).into(holder.circleImageView);
        } else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.circleImageView);
        }


    }

    /**
     * Returns the first maxLength characters when s is at least that long, otherwise s unchanged;
     * null or empty input is returned as is. Example: ("abcdef", 4) gives "abcd", and ("abc", 4)
     * gives "abc".
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    /**
     * The row count is read straight from the shared list, so changing its size without a notify
     * call makes RecyclerView's view of the data stale.
     */
    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * Asks for the storage permissions in IConstant only when WRITE_EXTERNAL_STORAGE is missing;
     * the result arrives in the Activity's permission callback with request code 2, and nothing
     * here waits for it.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Checks READ_EXTERNAL_STORAGE against the adapter's context; the share path needs this and
     * the write check both to be true.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Despite its name, checks WRITE_EXTERNAL_STORAGE, needed for MediaStore.insertImage in the
     * share path.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a follow ("ADD") or unfollow ("Delete") for a consultant; count is the follower number
     * read from the tapped row, and the reply adjusts it by one.
     */
    private void WebserviceFollow(final String ConsultantID, final String userID, final String strtask, final int count) {
        // Without a connection no request is sent, only a toast is shown.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject inputObject = new JSONObject();
            try {
                inputObject.put("USER_ID", userID);
                inputObject.put("CONSULTANT_ID", ConsultantID);
                inputObject.put("TASK", strtask);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // POST with a JSON body; the reply must carry string fields ResponseCode and
            // ResponseMessage, and a missing field lands in the JSONException catch with no UI
            // change.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://blogapi.example/api/FollowConsultant", inputObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String resCode = response.getString("ResponseCode");
                        String resMSG = response.getString("ResponseMessage");
                        // "0" is the only success code; any other code shows the generic error
                        // toast.
                        if (resCode.equals("0")) {

                            // Every blog by the same consultant is updated, not only the tapped
                            // one, so all their cards flip together and all take the same new
                            // count.
                            for (Blog blog : blogs) {
                                if (blog.getCOSUL_ID().equalsIgnoreCase(ConsultantID)) {
                                    // TASK strings are compared case-sensitively here, matching
                                    // the exact "ADD" and "Delete" values onClick passes.
                                    if (strtask.equals("ADD")) {
                                        Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                        // New count is the tapped row's count plus one; for
                                        // example, 12 followers becomes 13 on every matching blog.
                                        int add_count = count + 1;
                                        blog.setFOLLOW_STATUS("Yes");
                                        blog.setCONSULTANT_FOLLOWER(String.valueOf(add_count));
                                        notifyDataSetChanged();
                                        Intent notificationIntent = new Intent(context, DashboardActivity.class);

                                        // FLAG_UPDATE_CURRENT with request code 0 makes repeated
                                        // follows reuse one PendingIntent that opens the
                                        // dashboard.
                                        PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                                        // The later setDefaults call replaces the earlier one, so
                                        // the notification keeps only default sound and lights.
                                        builder
                                                .setAutoCancel(true)
                                                .setDefaults(Notification.DEFAULT_ALL)
                                                .setWhen(System.currentTimeMillis())
                                                .setSmallIcon(R.drawable.splash_battuk)
                                                .setTicker("Hearty365")
                                                .setContentTitle(context.getResources().getString(R.string.agrojay_suchna))
                                                .setContentText(context.getResources().getString(R.string.agrojay_follow_thankyou_msg))
                                                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                                .setContentIntent(pIntent);

                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


                                        // Fixed ID 1, so each new follow notification replaces the
                                        // previous one rather than stacking; it is posted once per
                                        // matching blog.
                                        notificationManager.notify(1, builder.build());


                                    } else if (strtask.equals("Delete")) {
                                        // Unfollow lowers the tapped row's count by one, for
                                        // example 13 to 12, and sets the status to "No" so the
                                        // label returns to "Follow".
                                        int delete_count = count - 1;
                                        blog.setFOLLOW_STATUS("No");
                                        blog.setCONSULTANT_FOLLOWER(String.valueOf(delete_count));
                                        notifyDataSetChanged();
                                    }


                                }

                            }

                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                // Any Volley failure (timeout, HTTP error, unparseable body) shows the generic
                // error toast and leaves the model untouched.
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            // Queued on the app-wide Volley queue; replies come back on the main thread, which is
            // why the listeners can touch views and the list directly.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Records that the user opened a blog and, on success, raises its stored view count by one;
     * countVal is the count read from the model at tap time.
     */
    private void WebserviceViewCount(final String blogID, final String userID, final String strtask, final int countVal) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject inputObject = new JSONObject();
            try {
                inputObject.put("USER_ID", userID);
                inputObject.put("BLOG_ID", blogID);
                inputObject.put("TASK", strtask);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Same request shape as the follow call, but sent to the visitor endpoint with BLOG_ID
            // instead of CONSULTANT_ID.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://blogapi.example/api/Blog_visitor", inputObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String resCode = response.getString("ResponseCode");
                        String resMSG = response.getString("ResponseMessage");
                        if (resCode.equals("0")) {

                            // Blog IDs are matched case-insensitively; every matching entry gets
                            // countVal + 1, for example "7" becomes "8", and the list redraws.
                            for (Blog blog : blogs) {
                                if (blog.getBlogId().equalsIgnoreCase(blogID)) {

                                    int addCount = countVal + 1;
                                    blog.setVIEW_CNT(String.valueOf(addCount));
                                    notifyDataSetChanged();
                                }

                            }

                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                // Network failures here are silent: no toast and no change to the count.
                @Override
                public void onErrorResponse(VolleyError error) {


                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds one card's views and handles all of its taps; it is an inner class so it reads the
     * adapter's list, context and preference manager directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewBlogCat;
        private AppCompatTextView textViewBlogDate;
        private AppCompatTextView textViewBlogTitle;
        private AppCompatTextView textViewName;
        private ImageView BlogImage;
        private LinearLayout linearLayout;
        private AppCompatImageView circleImageView;
        AppCompatTextView textViewLikeCount;
        AppCompatTextView textViewCommentCount;
        AppCompatImageView imageViewLike;
        AppCompatImageView imageViewUnlike;
        AppCompatImageView imageViewComment;
        AppCompatImageView imageViewShare;
        RelativeLayout relativeLayoutMain;
        RelativeLayout rlBlogMoreRecyclerBlogWriter;
        AppCompatTextView textViewBlogView, textViewFollower, textViewFollow;
        /**
         * Snapshot of the follow label's layout colours, used to restore its look when a recycled
         * holder shows an unfollowed author.
         */
        ColorStateList followDefaultColors;
        RelativeLayout rl_Moreinfo;

        /**
         * Finds every child view once, reads USER_ID into the adapter's UserId field, and
         * registers this holder as the click listener for the eight tappable views.
         */
        public MyViewHolder(View view) {
            super(view);
            rlBlogMoreRecyclerBlogWriter = (RelativeLayout) view.findViewById(R.id.rlBlogMoreRecyclerBlogWriter);
            textViewBlogView = (AppCompatTextView) view.findViewById(R.id.tv_view);
            textViewFollower = (AppCompatTextView) view.findViewById(R.id.tvfollowers);
            textViewFollow = (AppCompatTextView) view.findViewById(R.id.tvfollow);
            followDefaultColors = textViewFollow.getTextColors();
            textViewBlogCat = (AppCompatTextView) view.findViewById(R.id.tv_BlogMoreRecyclerBlodCat);
            textViewBlogDate = (AppCompatTextView) view.findViewById(R.id.tv_BlogMoreRecyclerBlodDate);
            textViewBlogTitle = (AppCompatTextView) view.findViewById(R.id.tv_BlogMoreRecyclerBlodTitle);
            textViewName = (AppCompatTextView) view.findViewById(R.id.tvBlogMoreRecyclerPersonName);
            BlogImage = (ImageView) view.findViewById(R.id.blog_imgBlogMoreRecycler);
            linearLayout = (LinearLayout) view.findViewById(R.id.blog_BlogMoreRecyclerlinearlayout);
            rl_Moreinfo = (RelativeLayout) view.findViewById(R.id.rl_Moreinfo);
            circleImageView = view.findViewById(R.id.cvBlogMoreRecyclerUSer);
            textViewLikeCount = (AppCompatTextView) view.findViewById(R.id.tvBlogMoreRecyclerLikeCount);
            textViewCommentCount = (AppCompatTextView) view.findViewById(R.id.tvBlogMoreRecyclerCommentCount);

            imageViewLike = (AppCompatImageView) view.findViewById(R.id.ivBlogMoreRecyclerLike);
            imageViewUnlike = (AppCompatImageView) view.findViewById(R.id.ivBlogMoreRecyclerUnlike);
            imageViewComment = (AppCompatImageView) view.findViewById(R.id.ivBlogMoreRecyclerComment);
            imageViewShare = (AppCompatImageView) view.findViewById(R.id.ivBlogMoreRecyclerShare);
            relativeLayoutMain = (RelativeLayout) view.findViewById(R.id.rlBlogMoreRecyclerMain);
            // Runs once per holder, so the shared manager and UserId are reset whenever
            // RecyclerView creates a new holder.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
            // Every listener is this holder, so onClick tells the sources apart by view ID.
            textViewFollow.setOnClickListener(this);
            relativeLayoutMain.setOnClickListener(this);
            imageViewLike.setOnClickListener(this);
            imageViewUnlike.setOnClickListener(this);
            imageViewComment.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);
            rlBlogMoreRecyclerBlogWriter.setOnClickListener(this);
            rl_Moreinfo.setOnClickListener(this);
        }

        /**
         * Each switch below has one case; since every listener view has a distinct ID, exactly one
         * block runs per tap and the others fall through untouched.
         */
        @Override
        public void onClick(View v) {
            // Position is read at tap time rather than captured at bind time, so it reflects moves
            // made since the row was bound.
            int posit = getAdapterPosition();
            switch (v.getId()) {
                case R.id.tvfollow:
                    // The visible label, not the model, decides the task: "Follow" sends ADD,
                    // anything else ("Following") sends Delete.
                    if (textViewFollow.getText().toString().equals("Follow")) {

                        String COSUL_ID = blogs.get(posit).getCOSUL_ID();
                        String userID;

                        sharedPreferenceManager.connectDB();
                        userID = sharedPreferenceManager.getString("USER_ID");
                        sharedPreferenceManager.closeDB();
                        // The follower string must be a plain decimal integer, otherwise
                        // Integer.parseInt throws NumberFormatException and the tap ends here.
                        int count = Integer.parseInt(blogs.get(posit).getCONSULTANT_FOLLOWER());
                        WebserviceFollow(COSUL_ID, userID, "ADD", count);


                    } else {
                        String COSUL_ID = blogs.get(posit).getCOSUL_ID();
                        String userID;

                        sharedPreferenceManager.connectDB();
                        userID = sharedPreferenceManager.getString("USER_ID");
                        sharedPreferenceManager.closeDB();
                        int count = Integer.parseInt(blogs.get(posit).getCONSULTANT_FOLLOWER());
                        WebserviceFollow(COSUL_ID, userID, "Delete", count);

                    }
                    break;
            }

            // Tapping the card body counts a view and opens the details screen with the blog's
            // fields passed as extras.
            switch (v.getId()) {
                case R.id.rlBlogMoreRecyclerMain:

                    String blogId = blogs.get(posit).getBlogId();
                    String userID;
                    sharedPreferenceManager.connectDB();
                    userID = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    // View count must parse as an integer for the same reason as the follower
                    // count.
                    int count = Integer.parseInt(blogs.get(posit).getVIEW_CNT());

                    // The request is asynchronous, so the details screen opens before the new view
                    // count comes back.
                    WebserviceViewCount(blogId, userID, "ADD", count);

                    Intent intent = new Intent(context, BlogMoreDetailsActivity.class);
                    intent.putExtra("BLOG_ID", blogs.get(posit).getBlogId());
                    intent.putExtra("BLOG_DATE", blogs.get(posit).getBlogDate());
                    intent.putExtra("BLOG_TITLE", blogs.get(posit).getBlotTitle());
                    intent.putExtra("BLOG_SHORT", blogs.get(posit).getBlogShortDesc());
                    intent.putExtra("BLOG", blogs.get(posit).getBlogLongDesc());
                    intent.putExtra("BLOG_IMAGE", blogs.get(posit).getBlogImage());
                    intent.putExtra("REFERENCE", blogs.get(posit).getBlogReferance());
                    intent.putExtra("BLOG_AUTHOR", blogs.get(posit).getBlogAuthor());
                    String likeStatus;
                    // Like status is read from the icons rather than the model, because the like
                    // handlers change only the icons, so this reflects a like made in this row.
                    if (imageViewLike.getVisibility() == View.VISIBLE) {
                        likeStatus = "Yes";
                    } else if (imageViewUnlike.getVisibility() == View.VISIBLE) {
                        likeStatus = "No";
                    } else {
                        likeStatus = "";
                    }
                    // Like count is also taken from the row's text for the same reason.
                    String likeCnt = textViewLikeCount.getText().toString();
                    intent.putExtra("LIKE_STATUS", likeStatus);
                    intent.putExtra("COMMENT_STATUS", blogs.get(posit).getCommentStatus());
                    intent.putExtra("LIKE_CNT", likeCnt);
                    intent.putExtra("COMMENT_CNT", blogs.get(posit).getCommentCount());
                    // Tells the details screen which list launched it.
                    intent.putExtra("AdapterName", "BlogAdapter");
                    context.startActivity(intent);
                    break;
            }
            // The "more info" area does exactly what the card body does: count a view and open the
            // same details screen with the same extras.
            switch (v.getId()) {
                case R.id.rl_Moreinfo:

                    String blogId1 = blogs.get(posit).getBlogId();
                    String userID1;
                    sharedPreferenceManager.connectDB();
                    userID1 = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    int count1 = Integer.parseInt(blogs.get(posit).getVIEW_CNT());

                    WebserviceViewCount(blogId1, userID1, "ADD", count1);

                    Intent intent1 = new Intent(context, BlogMoreDetailsActivity.class);
                    intent1.putExtra("BLOG_ID", blogs.get(posit).getBlogId());
                    intent1.putExtra("BLOG_DATE", blogs.get(posit).getBlogDate());
                    intent1.putExtra("BLOG_TITLE", blogs.get(posit).getBlotTitle());
                    intent1.putExtra("BLOG_SHORT", blogs.get(posit).getBlogShortDesc());
                    intent1.putExtra("BLOG", blogs.get(posit).getBlogLongDesc());
                    intent1.putExtra("BLOG_IMAGE", blogs.get(posit).getBlogImage());
                    intent1.putExtra("REFERENCE", blogs.get(posit).getBlogReferance());
                    intent1.putExtra("BLOG_AUTHOR", blogs.get(posit).getBlogAuthor());
                    String likeStatus;
                    if (imageViewLike.getVisibility() == View.VISIBLE) {
                        likeStatus = "Yes";
                    } else if (imageViewUnlike.getVisibility() == View.VISIBLE) {
                        likeStatus = "No";
                    } else {
                        likeStatus = "";
                    }
                    String likeCnt = textViewLikeCount.getText().toString();
                    intent1.putExtra("LIKE_STATUS", likeStatus);
                    intent1.putExtra("COMMENT_STATUS", blogs.get(posit).getCommentStatus());
                    intent1.putExtra("LIKE_CNT", likeCnt);
                    intent1.putExtra("COMMENT_CNT", blogs.get(posit).getCommentCount());
                    intent1.putExtra("AdapterName", "BlogAdapter");
                    context.startActivity(intent1);
                    break;
            }
            switch (v.getId()) {
                // The filled like icon shows when the blog is already liked, so tapping it sends
                // the DisLike action.
                case R.id.ivBlogMoreRecyclerLike:
                    String favneKeyy = blogs.get(posit).getBlogId();
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    String countLike = textViewLikeCount.getText().toString();
                    // The current count text is passed along so the reply can adjust it by one
                    // without reading the model.
                    webserviceFavourite(favneKeyy, stringType, userId, stringActionDislike, imageViewLike, imageViewUnlike, textViewLikeCount, countLike);
                    break;
            }
            switch (v.getId()) {
                // The empty icon shows when the blog is not liked, so tapping it sends the Like
                // action.
                case R.id.ivBlogMoreRecyclerUnlike:
                    String favneKey = blogs.get(posit).getBlogId();
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    String userIdd = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    String countLikee = textViewLikeCount.getText().toString();
                    webserviceFavourite(favneKey, stringType, userIdd, stringActionLike, imageViewLike, imageViewUnlike, textViewLikeCount, countLikee);
                    break;
            }
            switch (v.getId()) {
                case R.id.ivBlogMoreRecyclerComment:
                    // Sets the static comment flag before opening the details screen with the same
                    // extras as a card tap.
                    commentFlag = 1;
                    Intent commentIntent = new Intent(context, BlogMoreDetailsActivity.class);
                    commentIntent.putExtra("BLOG_ID", blogs.get(posit).getBlogId());
                    commentIntent.putExtra("BLOG_DATE", blogs.get(posit).getBlogDate());
                    commentIntent.putExtra("BLOG_TITLE", blogs.get(posit).getBlotTitle());
                    commentIntent.putExtra("BLOG_SHORT", blogs.get(posit).getBlogShortDesc());
                    commentIntent.putExtra("BLOG", blogs.get(posit).getBlogLongDesc());
                    commentIntent.putExtra("BLOG_IMAGE", blogs.get(posit).getBlogImage());
                    commentIntent.putExtra("REFERENCE", blogs.get(posit).getBlogReferance());
                    commentIntent.putExtra("BLOG_AUTHOR", blogs.get(posit).getBlogAuthor());
                    String likeStatus;
                    if (imageViewLike.getVisibility() == View.VISIBLE) {
                        likeStatus = "Yes";
                    } else if (imageViewUnlike.getVisibility() == View.VISIBLE) {
                        likeStatus = "No";
                    } else {
                        likeStatus = "";
                    }
                    String likeCnt1 = textViewLikeCount.getText().toString();
                    commentIntent.putExtra("LIKE_STATUS", likeStatus);
                    commentIntent.putExtra("COMMENT_STATUS", blogs.get(posit).getCommentStatus());
                    commentIntent.putExtra("LIKE_CNT", likeCnt1);
                    commentIntent.putExtra("COMMENT_CNT", blogs.get(posit).getCommentCount());
                    commentIntent.putExtra("AdapterName", "BlogAdapter");
                    context.startActivity(commentIntent);
                    break;
            }
            switch (v.getId()) {
                // Sharing builds an image plus a text block and hands both to the system chooser.
                case R.id.ivBlogMoreRecyclerShare:
                    // Sets Downloadurilink synchronously before anything else, so the text below
                    // always has the long store link even though the short-link request is still
                    // running.
                    createLink();
                    // Runtime permission checks apply only from Android 6.0 (API 23); older
                    // versions take the else branch with no checks and no watermark.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When either permission is missing the request dialog is shown and
                        // nothing is shared, so the user must tap share again after granting.
                        if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                            // Assumes the image view holds a BitmapDrawable; any other drawable
                            // type makes the cast throw ClassCastException.
                            Drawable mResDrawable = BlogImage.getDrawable();

                            Bitmap mResBitmap = ((BitmapDrawable) mResDrawable).getBitmap();

                            int height = mResBitmap.getHeight();
                            int width = mResBitmap.getWidth();
                            // Draw the app name as a watermark on a copy of the blog image
                            String gText = "Agrojay";
                            gText = gText.toUpperCase();
                            // Draws onto a new bitmap of the same size and config so the loaded
                            // image itself is not altered.
                            Bitmap bm = Bitmap.createBitmap(width, height, mResBitmap.getConfig());
                            Canvas canvas = new Canvas(bm);
                            canvas.drawBitmap(mResBitmap, 0, 0, null);
                            Paint textPaint = new Paint();
                            // Right alignment makes x the right edge of the text. Example: width
                            // 800 and text bounds 0..100 give exactCenterX 50 and x 750, so the
                            // text ends 50 px from the right edge.
                            textPaint.setTextAlign(Paint.Align.RIGHT);
                            textPaint.setColor(Color.LTGRAY);
                            textPaint.setTextSize(25);
                            textPaint.setAntiAlias(true);
                            textPaint.setUnderlineText(true);
                            textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

                            Rect bounds = new Rect();
                            textPaint.getTextBounds(gText, 0, gText.length(), bounds);
                            // Bounds top is negative above the baseline, so exactCenterY is
                            // usually negative; with height 600 and bounds top -18, bottom 0, y is
                            // 600 - 9 = 591, putting the baseline just above the bottom edge.
                            float x = (width - bounds.exactCenterX());
                            float y = (height + bounds.exactCenterY());
                            canvas.drawText(gText, x, y, textPaint);
                            // Saves the bitmap into the shared image store and returns its content
                            // URI as a string, or null when the insert fails; a null leaves
                            // imageUri null and the chooser gets no stream.
                            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, "Title", null);
                            Uri imageUri = null;
                            if (path != null) {
                                imageUri = Uri.parse(path);
                            }

                            Intent share = new Intent(Intent.ACTION_SEND);
                            // Html.fromHtml turns the long description into plain styled text so
                            // the excerpt below counts visible characters, not tags.
                            Spanned text = Html.fromHtml(blogs.get(posit).getBlogLongDesc());
                            String read_more = context.getResources().getString(R.string.read_moreinfo_msg);
                            // The excerpt is the first 30% of the text, rounded down, followed by
                            // "....". Example: 200 characters gives 60 characters, and an empty
                            // description gives only "....".
                            String color = String.valueOf(text.subSequence(0, (text.length() * 30) / 100) + "....");
                            sharedPreferenceManager.connectDB();
                            String fname = sharedPreferenceManager.getString("FIRST_NAME");
                            sharedPreferenceManager.closeDB();
                            String blogwriter = context.getResources().getString(R.string.blog_writer);
                            String blogsub = context.getResources().getString(R.string.blog_sub);
                            String appsender = context.getResources().getString(R.string.sender);

                            // String concatenation turns each Spanned into plain text, so tags are
                            // removed and styling is dropped. On this path the author name is
                            // wrapped in asterisks, and the read-more text is used as stored.
                            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(blogwriter) + " *" + blogs.get(posit).getBlogAuthor() + "* \n\n" + Html.fromHtml(blogsub) + blogs.get(posit).getBlotTitle() + "\n \n" + color + "\n" + read_more + "\n \n" + Html.fromHtml(appsender) + fname + "\n\n" + blogs.get(posit).getBlogReferance() + "\n \n" + context.getResources().getString(R.string.playstorelink) + "\n" + Downloadurilink);
                            share.setType("image/jpeg");
                            share.putExtra(Intent.EXTRA_STREAM, imageUri);
                            // The chooser is started from the adapter's context, and
                            // FLAG_ACTIVITY_NEW_TASK lets the launch also work when that context
                            // is not an Activity.
                            Intent intent1 = new Intent(Intent.createChooser(share, "share"));
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            mHandler.postDelayed(mUpdateTimeTask, 2000);
                        } else {
                            // The cast requires the adapter's context to be an Activity; any other
                            // Context throws ClassCastException here.
                            verifyLocationPermissions((Activity) context);
                        }
                    } else {

                        // Older Android versions share the loaded bitmap without a watermark; the
                        // same BitmapDrawable assumption applies.
                        Drawable mResDrawable = BlogImage.getDrawable();

                        Bitmap mResBitmap = ((BitmapDrawable) mResDrawable).getBitmap();


                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mResBitmap, "Title", null);
                        Uri imageUri = null;
                        if (path != null) {
                            imageUri = Uri.parse(path);
                        }

                        Intent share = new Intent(Intent.ACTION_SEND);
                        Spanned text = Html.fromHtml(blogs.get(posit).getBlogLongDesc());
                        String read_more = context.getResources().getString(R.string.read_moreinfo_msg);
                        String color = String.valueOf(text.subSequence(0, (text.length() * 30) / 100) + "....");
                        sharedPreferenceManager.connectDB();
                        String fname = sharedPreferenceManager.getString("FIRST_NAME");
                        sharedPreferenceManager.closeDB();
                        String blogwriter = context.getResources().getString(R.string.blog_writer);
                        String blogsub = context.getResources().getString(R.string.blog_sub);
                        String appsender = context.getResources().getString(R.string.sender);
                        // This text differs from the API 23+ one: no asterisks around the author
                        // and the read-more string passes through Html.fromHtml.
                        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(blogwriter) + "" + blogs.get(posit).getBlogAuthor() + "\n\n" + Html.fromHtml(blogsub) + blogs.get(posit).getBlotTitle() + "\n \n" + color + "\n" + Html.fromHtml(read_more) + "\n \n" + Html.fromHtml(appsender) + fname + "\n\n" + blogs.get(posit).getBlogReferance() + "\n \n" + context.getResources().getString(R.string.playstorelink) + "\n" + Downloadurilink);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        Intent intent1 = new Intent(Intent.createChooser(share, "share"));
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        mHandler.postDelayed(mUpdateTimeTask, 2000);

                    }
                    break;


            }


            switch (v.getId()) {
                case R.id.rlBlogMoreRecyclerBlogWriter:

                    // Starts the author's profile screen, then stores the consultant ID under
                    // stringConsultantId and sets the static BlogFlag; the new activity is created
                    // after this handler returns, so both are in place before it runs.
                    Intent bloggerData = new Intent(context, ConsultantDetailActivity.class);
                    context.startActivity(bloggerData);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("stringConsultantId", blogs.get(posit).getCOSUL_ID());
                    sharedPreferenceManager.closeDB();
                    BlogFlag = 1;
                    break;
            }

        }

        public Runnable mUpdateTimeTask = new Runnable() {
            public void run() {

            }
        };


        /**
         * Builds the invite link from the cached UserId and requests a short Firebase dynamic link
         * for it; only the long link is kept, in Downloadurilink.
         */
        private void createLink() {
            FirebaseAuth.getInstance().getCurrentUser();

            String userId = UserId;
            // appendQueryParameter encodes the user ID; a null UserId is still added as the
            // invitedby parameter.
            Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon()
                    .appendQueryParameter("invitedby", userId).build();
            // The completion and failure listeners are tied to the Activity, so Firebase drops
            // them when it stops; both only log.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setDomainUriPrefix("https://links.example")
                    .setLink(Downloadurilink)
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build())

                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());

                        }
                    })
                    .addOnFailureListener((Activity) context, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                        @Override
                        public void onSuccess(ShortDynamicLink shortDynamicLink) {

                        }
                    });
        }

        /**
         * Sends the like or unlike as a GET with query parameters and, on success, updates only
         * the passed-in icons and count text of this row; the Blog in the list keeps its old like
         * status and count.
         */
        private void webserviceFavourite(String blogid, String type, String userId, final String action, final AppCompatImageView imageViewLike, final AppCompatImageView imageViewDisLike, final AppCompatTextView textViewLikeCnt, final String stringLikeCnt) {


            // Values are joined into the URL as given, with no encoding, so IDs are expected to
            // need no escaping.
            String addPostUrl = "https://blogapi.example/api/FavoirateGet?BLOG_ID=" + blogid + "&TYPE=" + type + "&USER_ID=" + userId + "&ACTION=" + action;

            // Offline taps show the connection toast and send nothing.
            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.GET, addPostUrl, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Favourite", response.toString());
                            String msg = response.getString("ResponseMessage");
                            String msgCode = response.getString("ResponseCode");
                            // Success code is compared case-insensitively, and any other code
                            // shows the server's own ResponseMessage.
                            if (msgCode.equalsIgnoreCase("0")) {
                                // The action that was sent decides the new state, not the reply
                                // body.
                                if (action.equalsIgnoreCase(stringActionLike)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                    imageViewLike.setVisibility(View.VISIBLE);
                                    imageViewDisLike.setVisibility(View.GONE);
                                    // The count text captured at tap time must be a plain integer.
                                    // Example: "5" after a like shows "6", and after an unlike
                                    // shows "4".
                                    int stringLikeCntval = Integer.parseInt(stringLikeCnt);
                                    int finel = stringLikeCntval + 1;
                                    textViewLikeCnt.setText(String.valueOf(finel));
                                } else if (action.equalsIgnoreCase(stringActionDislike)) {
                                    imageViewLike.setVisibility(View.GONE);
                                    imageViewDisLike.setVisibility(View.VISIBLE);
                                    int stringLikeCntval = Integer.parseInt(stringLikeCnt);
                                    int finel = stringLikeCntval - 1;
                                    textViewLikeCnt.setText(String.valueOf(finel));
                                }


                            } else {
                                // The server's message is shown as is and the icons stay as they
                                // were.
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Shows the raw VolleyError text, such as a timeout or connection error
                        // class name, instead of a localized message.
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
