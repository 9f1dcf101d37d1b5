/*
 * Binds a list of Blog beans to row_blog rows in a RecyclerView and reports user actions on them
 * to a remote API through Volley. onCreateViewHolder builds MyViewHolder, whose constructor also
 * sets up the adapter's shared SharedPreferenceManager and UserId field. onBindViewHolder fills
 * each row and wires its click to record a view and then open BlogDetailsActivity. The network
 * helpers send a request and, when ResponseCode is "0", edit the matching Blog beans in place and
 * call notifyDataSetChanged so the rows are bound again with the new counts or statuses. The
 * adapter works on the caller's own list object, and the like helper also edits
 * HomeFragment.listitemsBlogs.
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
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.blog.BlogDetailsActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.MyViewHolder> {

    /**
     * Holds the very list passed to the constructor, not a copy, so changes made here by the
     * response handlers are visible to the caller and the reverse.
     */
    private List<Blog> blogs;
    private Context context;
    public static int commentFlag = 0;
    /**
     * Filled from the USER_ID preference each time a MyViewHolder is constructed; createLink reads
     * it for the invite parameter.
     */
    String UserId;
    /**
     * Action names sent to the favourite endpoint; its response handler compares the requested
     * action to these case-insensitively to pick the like or dislike branch.
     */
    String stringActionLike = "Like";
    String stringActionDislike = "DisLike";
    String stringType = "1";
    public int PERMISSION_REQUEST_CODE = 111;
    public Handler mHandler = new Handler();
    public static int BlogFlag;
    private Uri uri;
    private static final int REQUEST_CODE = 100;
    private Uri Downloadurilink;
    /**
     * Created in the MyViewHolder constructor, so it is only non-null once at least one holder
     * exists; the row click listener depends on that order, which holds because a row must be
     * created before it can be bound and tapped.
     */
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Keeps a reference to the given list and the context used for inflating, toasts, resources
     * and starting activities.
     */
    public BlogAdapter(ArrayList<Blog> blogAdapter, Context context) {
        this.blogs = blogAdapter;
        this.context = context;
    }

    @Override
    public BlogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_blog, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Text fields are copied straight from the bean at this position; the view count gets the
        // localized viewers label appended, e.g. "12" becomes "12 viewers".
        holder.textViewBlogDate.setText(blogs.get(position).getBlogDate());
        holder.textViewCat.setText(blogs.get(position).getBLOG_CAT());
        holder.textViewBlogView.setText(blogs.get(position).getVIEW_CNT() + " " + context.getResources().getString(R.string.viewers));
        // The title must be non-null here, since length() is called on it before
        // getSafeSubstring's empty check runs.
        String BlogTitle = blogs.get(position).getBlotTitle();
        // Titles longer than 40 characters are cut to 40 and given "..." appended, so a
        // 45-character title shows as 43 characters. A title of exactly 40 characters fails this
        // test and is shown whole with no ellipsis.
        if (BlogTitle.length() > 40) {
            holder.textViewBlogTitle.setText(getSafeSubstring(BlogTitle,40));
            String ConCat = holder.textViewBlogTitle.getText().toString() + "...";
            holder.textViewBlogTitle.setText(ConCat);
        } else {
            holder.textViewBlogTitle.setText(getSafeSubstring(BlogTitle,40));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads from the list at the position captured when this row was bound.
                String BlogId = blogs.get(position).getBlogId();
                // Stores the blog's follow status in preferences for the next screen, and opens
                // and closes the preference store around that access.
                sharedPreferenceManager.connectDB();
                String user_id = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.setString("Followstatus", blogs.get(position).getFOLLOW_STATUS());
                sharedPreferenceManager.closeDB();
                // VIEW_CNT must parse as an int; a non-numeric value throws NumberFormatException
                // here, before the view is recorded or the detail screen opens.
                int BLOG_VIEW_COUNT = Integer.parseInt(blogs.get(position).getVIEW_CNT());
                // Starts the asynchronous view-count request first; the detail activity opens
                // without waiting for it. On success the bean's count becomes BLOG_VIEW_COUNT + 1.
                WebserviceViewCount(BlogId, user_id, "ADD", BLOG_VIEW_COUNT);
                Intent intent = new Intent(context, BlogDetailsActivity.class);
                intent.putExtra("BLOG_ID", blogs.get(position).getBlogId());
                intent.putExtra("BLOG_DATE", blogs.get(position).getBlogDate());
                intent.putExtra("BLOG_TITLE", blogs.get(position).getBlotTitle());
                intent.putExtra("BLOG_SHORT", blogs.get(position).getBlogShortDesc());
                intent.putExtra("BLOG", blogs.get(position).getBlogLongDesc());
                intent.putExtra("BLOG_IMAGE", blogs.get(position).getBlogImage());
                intent.putExtra("REFERENCE", blogs.get(position).getBlogReferance());
                intent.putExtra("BLOG_AUTHOR", blogs.get(position).getBlogAuthor());
                intent.putExtra("LIKE_STATUS", blogs.get(position).getLikeStatus());
                intent.putExtra("UserImage", blogs.get(position).getCOMPANYLOGO());
                intent.putExtra("userCatagory", blogs.get(position).getBLOG_CAT());
                intent.putExtra("userName", blogs.get(position).getBlogAuthor());
                intent.putExtra("date", blogs.get(position).getBlogDate());
                intent.putExtra("views", blogs.get(position).getVIEW_CNT());
                intent.putExtra("ConsultantId", blogs.get(position).getCOSUL_ID());
                intent.putExtra("FollowerCount", blogs.get(position).getCONSULTANT_FOLLOWER());
                intent.putExtra("Followstatus", blogs.get(position).getFOLLOW_STATUS());
                // putExtra replaces any earlier value stored under the same key, so the detail
                // screen receives LIKE_STATUS as an empty string, not the bean's like status set
                // above.
                intent.putExtra("LIKE_STATUS", "");
                intent.putExtra("COMMENT_STATUS", blogs.get(position).getCommentStatus());
                intent.putExtra("LIKE_CNT", blogs.get(position).getLikeCount());
                intent.putExtra("COMMENT_CNT", blogs.get(position).getCommentCount());
                // Tells the detail screen which adapter launched it.
                intent.putExtra("AdapterName", "BlogAdapter");
                context.startActivity(intent);
            }
        });
        holder.textViewName.setText(blogs.get(position).getBlogAuthor());
        String imageView = blogs.get(position).getBlogImage();
        String status = blogs.get(position).getFOLLOW_STATUS();
        status.equals("Yes");
        String LikeStaus = blogs.get(position).getLikeStatus();
        if (!LikeStaus.equalsIgnoreCase("Yes")) {
            LikeStaus.equalsIgnoreCase("No");
        }

        // Fall back to the placeholder when the blog has no image URL
        if (imageView.equals("") || imageView.equals(null) || imageView.equals("null")) {
            // An empty URL or the literal text "null" loads the bundled drawable instead of a
            // remote image.
            try {
                Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.BlogImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Picasso loads asynchronously and shows the placeholder drawable in the ImageView
                // until the remote image arrives.
                Picasso.with(context).load(imageView).placeholder(R.drawable.splash_battuk).into(holder.BlogImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String CompanyLogo = blogs.get(position).getCOMPANYLOGO();

    }

    /**
     * Returns null or empty input unchanged, the first length characters when s has at least that
     * many, and otherwise the whole string; for example ("Wheat", 40) returns "Wheat".
     */
    public String getSafeSubstring(String s, int length) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        if (s.length() >= length) {
            return s.substring(0, length);
        } else {

            return s;
        }
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }


 /**
  * Inner (non-static) class so its constructor and helpers can reach the adapter's context,
  * preferences and list.
  */
 public class MyViewHolder extends RecyclerView.ViewHolder {
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
        }
    };

    AppCompatTextView textViewBlogView, textViewFollower, textViewFollow, textViewLikeCount, textViewCommentCount;
    private AppCompatTextView textViewCat, textViewBlogDate, textViewBlogTitle, textViewName;
    AppCompatImageView imageViewLike, imageViewUnlike, imageViewComment, imageViewShare;
    RelativeLayout rlBlogRawBlogWriter, relativeLayoutMain;
    private AppCompatImageView circleImageView;
    private ImageView BlogImage;
    private LinearLayout linearLayout;
    TextView rl_moreInfo;

    /**
     * Looks up every row view once so binding does not repeat findViewById calls for each row.
     */
    public MyViewHolder(View view) {
        super(view);
        textViewBlogView = view.findViewById(R.id.tv_view);
        textViewFollower = view.findViewById(R.id.tvfollowers);
        textViewFollow = view.findViewById(R.id.tvfollow);
        textViewCat = view.findViewById(R.id.tv_BlodCat);
        textViewBlogDate = view.findViewById(R.id.tv_BlodDate);
        textViewBlogTitle = view.findViewById(R.id.tv_BlodTitle);
        textViewName = view.findViewById(R.id.tvPersonName);
        BlogImage = view.findViewById(R.id.blog_img);
        linearLayout = view.findViewById(R.id.blog_linearlayout);
        rl_moreInfo = view.findViewById(R.id.rl_moreInfo);
        textViewLikeCount = view.findViewById(R.id.tvBlogRawLikeCount);
        textViewCommentCount = view.findViewById(R.id.tvBlogRawCommentCount);
        imageViewLike = view.findViewById(R.id.ivBlogRawLike);
        imageViewUnlike = view.findViewById(R.id.ivBlogRawUnlike);
        imageViewComment = view.findViewById(R.id.ivBlogRawComment);
        imageViewShare = view.findViewById(R.id.ivBlogRawShare);
        rlBlogRawBlogWriter = view.findViewById(R.id.rlBlogRawBlogWriter);
        relativeLayoutMain = view.findViewById(R.id.rlBlogRawBlogMain);


        // Each new holder replaces the adapter's preference manager and re-reads USER_ID into the
        // adapter's UserId field, so the value seen by the other methods is the one read by the
        // most recently created holder.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

    }

    /**
     * Builds a store link carrying the current UserId as the invitedby query parameter, then asks
     * Firebase Dynamic Links to build a short link for it.
     */
    private void createLink() {

        final FirebaseAuth auth;
        String UserId;

        auth = FirebaseAuth.getInstance();
        auth.getCurrentUser();
        UserId = BlogAdapter.this.UserId;

        String linkURL = "https://play.google.com/store/apps/details?id=com.melvoria.agrojay";
        Downloadurilink = Uri.parse(linkURL).buildUpon()
                .appendQueryParameter("invitedby", UserId)
                .build();

        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) BlogAdapter.this.context, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // The completion listener only logs whether the task succeeded or was
                        // cancelled; failures are printed separately.
                        Log.e("Invite", " task complete, is successful = "
                                + task.isSuccessful() + " cancelled = " + task.isCanceled());

                    }
                }).addOnFailureListener((Activity) BlogAdapter.this.context, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
            @Override
            public void onSuccess(ShortDynamicLink shortDynamicLink) {
            }
        });

    }


    /**
     * Sends a like or dislike as a GET request whose parameters are joined directly into the URL.
     * On success it updates the row's icons and count text and the matching beans in
     * HomeFragment.listitemsBlogs.
     */
    private void webserviceFavourite(final String BlogId, final String stringType, final String UserId, final String stringAction,
                                     final AppCompatImageView imageViewLike, final AppCompatImageView imageViewUnlike, final AppCompatTextView tvlike, final String LikeCnt) {

        String stringUrl = "https://api.example/api/FavoirateGet" + "?BLOG_ID=" + BlogId + "&TYPE=" + stringType + "&USER_ID=" + UserId + "&ACTION=" + stringAction;


        // With no connection nothing is sent and only a toast is shown.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("Favourite", response.toString());
                                String message = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");
                                // Only ResponseCode "0" counts as success; any other code shows
                                // the server's ResponseMessage instead.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    if (stringAction.equalsIgnoreCase(stringActionLike)) {
                                        Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                        imageViewLike.setVisibility(View.VISIBLE);
                                        imageViewUnlike.setVisibility(View.GONE);
                                        // LikeCnt is the count the caller passed, so the new value
                                        // is that plus one, e.g. "4" becomes 5. A non-numeric
                                        // LikeCnt throws NumberFormatException, which the
                                        // JSONException catch does not handle.
                                        int LikeCount = Integer.parseInt(LikeCnt) + 1;
                                        tvlike.setText(String.valueOf(LikeCount));
                                        List<Blog> list = HomeFragment.listitemsBlogs;
                                        for (Blog likeLike : list) {
                                            String strBlogId = likeLike.getBlogId();
                                            // Every bean in the shared home list with the same
                                            // blog id gets the new status and count.
                                            if (BlogId.equals(strBlogId)) {
                                                likeLike.setLikeStatus("Yes");
                                                likeLike.setLikeCount(String.valueOf(LikeCount));
                                            }
                                        }

                                    } else if (stringAction.equalsIgnoreCase(stringActionDislike)) {
                                        imageViewLike.setVisibility(View.GONE);
                                        imageViewUnlike.setVisibility(View.VISIBLE);
                                        // Dislike lowers the passed count by one, e.g. "5" becomes
                                        // 4, with no lower bound check.
                                        int LikeCount = Integer.parseInt(LikeCnt) - 1;
                                        tvlike.setText(String.valueOf(LikeCount));
                                        List<Blog> list = HomeFragment.listitemsBlogs;
                                        for (Blog listproduct : list) {
                                            String str = listproduct.getBlogId();
                                            if (BlogId.equals(str)) {
                                                listproduct.setLikeStatus("No");
                                                listproduct.setLikeCount(String.valueOf(LikeCount));
                                            }
                                        }

                                    }
                                    // Rebinds all rows so the edited beans are shown.
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
            // Queued on the app-wide Volley queue, so both listeners run later on the main thread.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }


    }


 }

    /**
     * Follows or unfollows a consultant with a JSON POST. On success it updates every blog in this
     * adapter written by that consultant, and for ADD it also posts a thank-you notification.
     */
    private void WebserviceFollow(final String ConsultantId, String UserId, final String TASK, final int Count) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A failure to build the body is only printed; the request is still sent with
                // whatever fields were added.
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CONSULTANT_ID", ConsultantId);
                jsonObject.put("TASK", TASK);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/FollowConsultant", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                // Only ResponseCode "0" counts as success; anything else shows a
                                // generic error toast.
                                if (ResponseCode.equals("0")) {
                                    List<Blog> listitems = blogs;
                                    for (Blog bean : listitems) {
                                        String consultntId = bean.getCOSUL_ID();
                                        // Consultant ids are matched case-insensitively, and all
                                        // blogs by the same consultant are updated, not just the
                                        // tapped row.
                                        if (consultntId.equalsIgnoreCase(ConsultantId)) {
                                            // TASK is compared case-sensitively: only "ADD" and
                                            // "Delete" change anything, and any other value leaves
                                            // the beans as they are.
                                            if (TASK.equals("ADD")) {
                                                Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                                // The new follower count is the caller's Count plus
                                                // one, e.g. 10 becomes "11". The toast and
                                                // notification run once for each matching blog.
                                                int followcount = Count + 1;
                                                bean.setFOLLOW_STATUS("Yes");
                                                bean.setCONSULTANT_FOLLOWER(String.valueOf(followcount));
                                                notifyDataSetChanged();
                                                Intent intent = new Intent(context, DashboardActivity.class);
                                                // Tapping the notification opens DashboardActivity;
                                                // FLAG_UPDATE_CURRENT reuses any existing
                                                // PendingIntent with request code 0 and replaces its
                                                // extras.
                                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                                                // The later setDefaults call replaces the earlier
                                                // DEFAULT_ALL, so only sound and lights defaults
                                                // apply.
                                                builder.setAutoCancel(true)
                                                        .setDefaults(Notification.DEFAULT_ALL)
                                                        .setWhen(System.currentTimeMillis())
                                                        .setSmallIcon(R.drawable.splash_battuk)
                                                        .setTicker("Hearty365")
                                                        .setContentTitle(context.getResources().getString(R.string.agrojay_suchna))
                                                        .setContentText(context.getResources().getString(R.string.agrojay_follow_thankyou_msg))
                                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                                        .setContentIntent(pendingIntent);
                                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                                // Uses the fixed id 2, so a newer follow
                                                // notification replaces an earlier one rather than
                                                // stacking.
                                                notificationManager.notify(2, builder.build());
                                            } else if (TASK.equals("Delete")) {
                                                // Unfollow lowers the passed count by one, e.g. 11
                                                // becomes "10".
                                                int followcount = Count - 1;
                                                bean.setFOLLOW_STATUS("No");
                                                bean.setCONSULTANT_FOLLOWER(String.valueOf(followcount));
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
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            );
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records a blog view with a JSON POST. On success it sets VIEW_CNT to Count + 1 on each bean
     * in this adapter with that blog id and rebinds, so a row showing "12 viewers" then shows "13
     * viewers".
     */
    private void WebserviceViewCount(final String BlogId, String UserId, final String TASK, final int Count) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("BLOG_ID", BlogId);
                jsonObject.put("TASK", TASK);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/Blog_visitor", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                if (ResponseCode.equals("0")) {
                                    List<Blog> listitems = blogs;
                                    for (Blog bean : listitems) {
                                        String consultntId = bean.getBlogId();
                                        // Blog ids are compared case-insensitively, and every bean
                                        // with the same id gets the new count.
                                        if (consultntId.equalsIgnoreCase(BlogId)) {


                                            int followcount = Count + 1;
                                            bean.setVIEW_CNT(String.valueOf(followcount));
                                            // notifyDataSetChanged runs once for each matching
                                            // bean; each call rebinds all rows.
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
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            );
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the BROADCAST_SMS permission and, if it is not granted, requests the permission set
     * IConstant.READ_WRITE_EXTERNAL_STORAGE with request code 2; the result goes to the activity's
     * onRequestPermissionsResult.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permissionLocation = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean checkAccesReadExternalStorage() {
        int readPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return readPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean ReadAccesReadExternalStorage() {
        int locationPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return locationPermissionResult == PackageManager.PERMISSION_GRANTED;
    }


}
