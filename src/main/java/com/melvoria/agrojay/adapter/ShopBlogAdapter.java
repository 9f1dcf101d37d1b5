/*
 * Binds a list of Blog records to card rows in a RecyclerView and opens a detail screen when a row
 * is tapped. onCreateViewHolder inflates each row and builds a MyViewHolder, whose constructor
 * reads the stored user id into the adapter's UserId field. onBindViewHolder then fills the row
 * with the date, a title cut to 40 characters, the author and a picture. The other helpers send
 * Volley requests for likes, follows and view counts. When the server answers with ResponseCode
 * "0", they update the matching Blog objects (for likes, also those in
 * HomeFragment.listitemsBlogs) and call notifyDataSetChanged so the bound rows are drawn again.
 * The sharedPreferenceManager and UserId fields belong to the adapter, so all holders share them,
 * and each new holder overwrites them.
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

/**
 * The row count and every bound value come from the blogs list. The callbacks below change its
 * Blog objects in place through setters, so the list and its elements must not be swapped out
 * while requests are pending.
 */
public class ShopBlogAdapter extends RecyclerView.Adapter<ShopBlogAdapter.MyViewHolder> {

    /**
     * webserviceFavourite compares its action to this value ignoring case to choose the branch
     * that adds one to the like count.
     */
    String stringActionLike = "Like";
    private static final int REQUEST_CODE = 100;
    /**
     * Matched ignoring case in webserviceFavourite to choose the branch that takes one off the
     * like count and shows the dislike icon.
     */
    String stringActionDislike = "DisLike";
    String stringType = "1";
    public static int BlogFlag;
    public static int commentFlag;
    public int PERMISSION_REQUEST_CODE = 111;
    public Handler mHandler = new Handler();
    /**
     * Held by reference from the constructor. The follow and view-count callbacks edit its
     * elements, and getItemCount reports its current size.
     */
    private List<Blog> blogs;
    private Context context;
    /**
     * Overwritten by each MyViewHolder constructor with the stored USER_ID. createLink reads it as
     * the value of the invitedby query parameter.
     */
    String UserId;
    /**
     * Set first in the MyViewHolder constructor. onBindViewHolder only ever receives holders built
     * by onCreateViewHolder, so this field is already set when a row's click listener first uses
     * it.
     */
    SharedPreferenceManager sharedPreferenceManager;
    private Uri uri;
    private Uri Downloadurilink;

    /**
     * Keeps the caller's list itself, not a copy. Resources, Picasso loads, startActivity and
     * notifications all go through this context, and createLink also casts it to Activity.
     */
    public ShopBlogAdapter(ArrayList<Blog> blogs, Context applicationContext) {
        this.blogs = blogs;
        this.context = applicationContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. Attaching
        // the view here as well would make RecyclerView throw when it adds the view.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_blog, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Runs each time a row scrolls into view or is redrawn. Everything is read from
     * blogs.get(position), and the click listener keeps the same position, so a tap reads the list
     * at that index when it happens.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final String blogDate = this.blogs.get(position).getBlogDate();

        holder.textViewBlogDate.setText(blogDate);
        // Category, view count, both dividers and the eye icon are hidden on every bind.
        // textViewBlogView and tv_view are found by the same id, so both lines hide the same view.
        holder.textViewCat.setVisibility(View.GONE);
        holder.textViewBlogView.setVisibility(View.GONE);
        holder.view2.setVisibility(View.GONE);
        holder.view1.setVisibility(View.GONE);
        holder.img_eye.setVisibility(View.GONE);
        holder.tv_view.setVisibility(View.GONE);
        // The viewer text is still filled in while hidden, so showing the count later only needs a
        // visibility change.
        holder.textViewBlogView.setText(this.blogs.get(position).getVIEW_CNT() + " " + context.getResources()
                .getString(R.string.viewers));
        // blogTitle must not be null, because length() is called before any check. Example: a
        // 45-character title becomes its first 40 characters plus "...", 43 in all. A title of
        // exactly 40 characters goes to the else branch and is shown whole, with no ellipsis.
        final String blogTitle = this.blogs.get(position).getBlotTitle();
        if (blogTitle.length() > 40) {
            holder.textViewBlogTitle.setText(getSafeSubstring(blogTitle, 40));
            // The "..." is added to the text the view already holds after truncation, so the shown
            // title is always the 40-character cut plus the three dots.
            String newBlog = holder.textViewBlogTitle.getText().toString() + "...";
            holder.textViewBlogTitle.setText(newBlog);
        } else {
            holder.textViewBlogTitle.setText(getSafeSubstring(blogTitle, 40));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String BlogCategory = blogs.get(position).getBlogId();
                sharedPreferenceManager.connectDB();
                String UserId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();

                // A new manager is built here and assigned to the shared field, replacing the one
                // the holder constructor set. connectDB must run before getString and closeDB
                // after it, as in every read in this class.
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                String UserImage = sharedPreferenceManager.getString("companylogo");
                sharedPreferenceManager.closeDB();
                // Each extra is taken from the tapped Blog at click time. The author goes in under
                // both BLOG_AUTHOR and userName, and the date under both BLOG_DATE and date, so
                // renaming a key means changing both copies.
                Intent intent = new Intent(context, BlogDetailsActivity.class);
                intent.putExtra("BLOG_ID", blogs.get(position).getBlogId());
                intent.putExtra("BLOG_DATE", blogs.get(position).getBlogDate());
                intent.putExtra("BLOG_TITLE", blogs.get(position).getBlotTitle());
                intent.putExtra("BLOG_SHORT", blogs.get(position).getBlogShortDesc());
                intent.putExtra("BLOG", blogs.get(position).getBlogLongDesc());
                intent.putExtra("BLOG_IMAGE", blogs.get(position).getBlogImage());
                intent.putExtra("REFERENCE", blogs.get(position).getBlogReferance());
                intent.putExtra("BLOG_AUTHOR", blogs.get(position).getBlogAuthor());
                intent.putExtra("UserImage", UserImage);
                intent.putExtra("userCatagory", blogs.get(position).getBLOG_CAT());
                intent.putExtra("userName", blogs.get(position).getBlogAuthor());
                intent.putExtra("date", blogs.get(position).getBlogDate());
                intent.putExtra("views", blogs.get(position).getVIEW_CNT());
                intent.putExtra("ConsultantId", blogs.get(position).getCOSUL_ID());
                intent.putExtra("FollowerCount", blogs.get(position).getCONSULTANT_FOLLOWER());
                intent.putExtra("Followstatus", blogs.get(position).getFOLLOW_STATUS());
                // LIKE_STATUS is always sent as an empty string, whatever the Blog's own like
                // status is.
                intent.putExtra("LIKE_STATUS", "");
                intent.putExtra("COMMENT_STATUS", blogs.get(position).getCommentStatus());
                intent.putExtra("LIKE_CNT", blogs.get(position).getLikeCount());
                intent.putExtra("COMMENT_CNT", blogs.get(position).getCommentCount());
                intent.putExtra("AdapterName", "BlogAdapter");
                context.startActivity(intent);
            }
        });

        holder.textViewName.setText(blogs.get(position).getBlogAuthor());

        // imageUrl must not be null, since equals is called on it first. An empty string or the
        // literal text "null" loads the bundled drawable. Any other value is loaded as a URL, with
        // the same drawable as placeholder until the download finishes.
        String imageUrl = blogs.get(position).getBlogImage();
        if (imageUrl.equals("") || imageUrl.equals("null") || imageUrl.equals(null)) {
            // An exception thrown while building the Picasso request is printed and the bind
            // carries on. The row then keeps whatever image the recycled view last held.
            try {
                Picasso.with(context)
                        .load(R.drawable.splash_battuk)
                        .placeholder(R.drawable.splash_battuk).into(holder.BlogImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Picasso.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.splash_battuk).into(holder.BlogImage);

            } catch (Exception e) {

                e.printStackTrace();


            }

        }

        String strCompanyLogo = this.blogs.get(position).getCOMPANYLOGO();

    }

    /**
     * Returns null or empty input unchanged. Otherwise it cuts to maxLength only when the string
     * is at least that long. Example with maxLength 40: "Rice" gives "Rice", and a 50-character
     * string gives its first 40 characters.
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // The list size when RecyclerView asks. Adding to or removing from blogs has no effect on
        // the screen until a notify call is made.
        return blogs.size();
    }

    /**
     * Inner, not static, so it can reach the adapter's context, blogs and shared fields. Each
     * instance also writes to the adapter's sharedPreferenceManager and UserId.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView textViewBlogView, textViewFollower, textViewFollow;
        private AppCompatTextView textViewCat, textViewBlogDate, textViewBlogTitle, textViewName;
        View view1, view2;
        RelativeLayout relativeLayoutMain;
        private ImageView BlogImage;
        ImageView img_eye;
        private LinearLayout linearLayout;
        TextView rl_moreInfo;
        AppCompatTextView textViewLikeCount, textViewCommentCount;
        AppCompatImageView imageViewLike, imageViewUnlike, imageViewComment, imageViewShare;
        TextView tv_view;
        RelativeLayout rlBlogRawBlogWriter;
        private AppCompatImageView circleImageView;
        public Runnable mUpdateTimeTask = new Runnable() {
            public void run() {
            }
        };

        public MyViewHolder(View itemView) {

            super(itemView);


            // The same id is looked up again for tv_view below, so textViewBlogView and tv_view
            // refer to one view.
            textViewBlogView = itemView.findViewById(R.id.tv_view);
            textViewFollower = itemView.findViewById(R.id.tvfollowers);
            textViewFollow = itemView.findViewById(R.id.tvfollow);
            textViewCat = itemView.findViewById(R.id.tv_BlodCat);
            textViewBlogDate = itemView.findViewById(R.id.tv_BlodDate);
            textViewBlogTitle = itemView.findViewById(R.id.tv_BlodTitle);
            textViewName = itemView.findViewById(R.id.tvPersonName);
            BlogImage = (ImageView) itemView.findViewById(R.id.blog_img);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.blog_linearlayout);
            rl_moreInfo = itemView.findViewById(R.id.rl_moreInfo);
            textViewLikeCount = itemView.findViewById(R.id.tvBlogRawLikeCount);
            textViewCommentCount = itemView.findViewById(R.id.tvBlogRawCommentCount);
            imageViewLike = itemView.findViewById(R.id.ivBlogRawLike);
            imageViewUnlike = itemView.findViewById(R.id.ivBlogRawUnlike);
            imageViewComment = itemView.findViewById(R.id.ivBlogRawComment);
            imageViewShare = itemView.findViewById(R.id.ivBlogRawShare);
            rlBlogRawBlogWriter = itemView.findViewById(R.id.rlBlogRawBlogWriter);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            img_eye = itemView.findViewById(R.id.img_eye);
            tv_view = itemView.findViewById(R.id.tv_view);
            relativeLayoutMain = itemView.findViewById(R.id.rlBlogRawBlogMain);


            // Every holder creation replaces the adapter-wide manager and reads USER_ID again into
            // UserId. The newest holder's read is the one the other helpers see.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();

            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();

        }

        /**
         * Puts the current UserId into Downloadurilink as the invitedby query parameter, then asks
         * Firebase Dynamic Links to build a short link for the uri field under the set domain
         * prefix. The result arrives later through the listeners.
         */
        private void createLink() {
            FirebaseAuth.getInstance().getCurrentUser();
            String userId = UserId;
            Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay")
                    .buildUpon()
                    .appendQueryParameter("invitedby", userId).build();
            // The complete and failure listeners are bound to (Activity) context. Context must
            // therefore be an Activity or the cast throws ClassCastException, and these listeners
            // are removed when that activity stops.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setDomainUriPrefix("https://app-links.example")
                    .setLink(uri)
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                                @Override
                                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                    Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                                }
                            }
                    )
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
         * The image and text view parameters hide the holder fields of the same names, so the
         * caller chooses which views change. The query values are added to the URL exactly as
         * passed. When there is no connection, the method only shows the no-internet toast and
         * sends no request.
         */
        private void webserviceFavourite(final String strBlogId, String stringType, String strUSerId, final String stringAction, AppCompatImageView imageViewLike, AppCompatImageView imageViewDisLike, AppCompatTextView textViewLikeCount, final String strLikeCount) {
            String urlFavoirate = "https://blog-api.example/api/FavoirateGet" +
                    "?BLOG_ID=" + strBlogId +
                    "&TYPE=" + stringType +
                    "&USER_ID=" + strUSerId +
                    "&ACTION=" + stringAction;

            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, urlFavoirate, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("Favourite", response.toString());
                            // Both keys are read before the code is tested, so a reply missing
                            // either one throws JSONException. That exception is printed below and
                            // nothing on screen changes.
                            String strResponseMsg = response.getString("ResponseMessage");
                            String strResponseCode = response.getString("ResponseCode");

                            // "0" is the only code treated as success. Any other code shows the
                            // server's ResponseMessage instead.
                            if (strResponseCode.equalsIgnoreCase("0")) {

                                if (stringAction.equalsIgnoreCase(stringActionLike)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();

                                    imageViewLike.setVisibility(View.VISIBLE);
                                    imageViewDisLike.setVisibility(View.GONE);
                                    // strLikeCount must be a decimal integer. A
                                    // NumberFormatException is not caught by the JSONException
                                    // handler. Example: "7" becomes 8 on a like and 6 on a
                                    // dislike.
                                    int count = Integer.parseInt(strLikeCount);
                                    count = count + 1;
                                    textViewLikeCount.setText(String.valueOf(count));

                                    // Changes HomeFragment's static list, not this adapter's
                                    // blogs, so every Blog there with the same id gets "Yes" and
                                    // the new count.
                                    for (Blog blog : HomeFragment.listitemsBlogs) {
                                        String strinBlogid = blog.getBlogId();
                                        if (strBlogId.equals(strinBlogid)) {
                                            blog.setLikeStatus("Yes");
                                            blog.setLikeCount(String.valueOf(count));
                                        }
                                    }

                                } else if (stringAction.equalsIgnoreCase(stringActionDislike)) {
                                    imageViewLike.setVisibility(View.GONE);
                                    imageViewDisLike.setVisibility(View.VISIBLE);
                                    int count = Integer.parseInt(strLikeCount);
                                    count = count - 1;
                                    textViewLikeCount.setText(String.valueOf(count));

                                    for (Blog blog : HomeFragment.listitemsBlogs) {
                                        String strinBlogid = blog.getBlogId();
                                        if (strBlogId.equals(strinBlogid)) {
                                            blog.setLikeStatus("No");
                                            blog.setLikeCount(String.valueOf(count));
                                        }
                                    }
                                }
                                // Runs after either branch, and also when the action matches
                                // neither like nor dislike, in which case nothing else changes.
                                notifyDataSetChanged();

                            } else {
                                Toast.makeText(context, strResponseMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the VolleyError's toString text to the user as is.
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                // Only puts the request in the app-wide queue. The listeners above run later, when
                // the reply or error comes back.
                AppController.getInstance().addToRequestQueueMax(objectRequest);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Follow start here
     */
    private void WebserviceFollow(final String ConsultantId, String UserId, final String Action, int count) {

        // Sends USER_ID, CONSULTANT_ID and TASK as a JSON POST body. A JSONException while filling
        // the body is printed, and the request is still sent with whatever keys were added.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject objectBody = new JSONObject();
            try {
                objectBody.put("USER_ID", UserId);
                objectBody.put("CONSULTANT_ID", ConsultantId);
                objectBody.put("TASK", Action);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://blog-api.example/api/FollowConsultant", objectBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String strResponseCode = response.getString("ResponseCode");
                                String strResponseMessage = response.getString("ResponseMessage");
                                if (strResponseCode.equals("0")) {

                                    // Every Blog by this consultant is updated. The id is compared
                                    // ignoring case, but Action must be exactly "ADD" or "Delete".
                                    // A Blog with a null COSUL_ID throws NullPointerException
                                    // here.
                                    for (Blog blog : blogs) {
                                        String strConsultantId = blog.getCOSUL_ID(); /** consultant id of the adapter element*/

                                        if (strConsultantId.equalsIgnoreCase(ConsultantId)) {

                                            if (Action.equals("ADD")) {
                                                Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                                // count is the follower count the caller passed, not
                                                // a value read from the Blog. Example: 10 gives "11"
                                                // on every matching Blog. If several Blogs match,
                                                // the toast and the notification are repeated once
                                                // per match.
                                                int count2 = count + 1;
                                                blog.setFOLLOW_STATUS("Yes");
                                                blog.setCONSULTANT_FOLLOWER(String.valueOf(count2));
                                                notifyDataSetChanged();

                                                Intent notificationIntent = new Intent(context, DashboardActivity.class);
                                                // Tapping the notification opens DashboardActivity.
                                                // Request code 0 and FLAG_UPDATE_CURRENT mean every
                                                // follow reuses one PendingIntent with its extras
                                                // replaced.
                                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                                                NotificationCompat.Builder messageNotification = new NotificationCompat.Builder(context);
                                                // setDefaults is called twice, and the later call
                                                // replaces the earlier value, so the notification
                                                // uses the default sound and lights only.
                                                messageNotification.setAutoCancel(true)
                                                        .setDefaults(Notification.DEFAULT_ALL)
                                                        .setWhen(System.currentTimeMillis())
                                                        .setSmallIcon(R.drawable.splash_battuk)
                                                        .setTicker("Hearty365")
                                                        .setContentTitle(context.getResources().getString(R.string.agrojay_suchna))
                                                        .setContentText(context.getResources().getString(R.string.agrojay_follow_thankyou_msg))
                                                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                                        .setContentIntent(pendingIntent);
                                                NotificationManager notificationManager = (NotificationManager)
                                                        context.getSystemService(Context.NOTIFICATION_SERVICE);

// Post a notification to be shown in the status bar. If a notification with
// the same tag and id has already been posted by your application and has not yet been cancelled,
// it will be replaced by the updated information.
                                                Notification notification = messageNotification.build();
                                                notificationManager.notify(2, notification);


                                            } else if (Action.equals("Delete")) {
                                                // Example: a passed count of 10 stores "9" and sets
                                                // FOLLOW_STATUS to "No" on each Blog by this
                                                // consultant.
                                                int count2 = count - 1;
                                                blog.setFOLLOW_STATUS("No");
                                                blog.setCONSULTANT_FOLLOWER(String.valueOf(count2));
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
                    });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * follow end here
     */

    /**
     * View count START here
     */
    private void WebserviceViewCount(final String strBlogId, String strUserId, final String Action, int count) {
        // Sends USER_ID, BLOG_ID and TASK as a JSON POST. Action is only put in the body and does
        // not affect how the reply is handled.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject objectBody = new JSONObject();
            try {
                objectBody.put("USER_ID", strUserId);
                objectBody.put("BLOG_ID", strBlogId);
                objectBody.put("TASK", Action);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://blog-api.example/api/Blog_visitor", objectBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String strResponseCode = response.getString("ResponseCode");
                                String strResponseMessage = response.getString("ResponseMessage");
                                if (strResponseCode.equals("0")) {

                                    // Each Blog whose id matches ignoring case gets the passed
                                    // count plus one, for example 5 becomes "6".
                                    // notifyDataSetChanged runs once per match.
                                    for (Blog blog : blogs) {
                                        String strTextBlogId = blog.getBlogId();
                                        if (strTextBlogId.equalsIgnoreCase(strBlogId)) {
                                            int count2 = count + 1;
                                            blog.setVIEW_CNT(String.valueOf(count2));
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
                    });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * View Count End here
     **/

    private static void verifyLocationPermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted to this app's context.
     */
    private boolean checkAccesReadExternalStorage() {
        int readWritePermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return readWritePermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Despite its name, this checks WRITE_EXTERNAL_STORAGE and returns true only when that
     * permission is granted.
     */
    private boolean ReadAccesReadExternalStorage() {
        int readWritePermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readWritePermissionResult == PackageManager.PERMISSION_GRANTED;
    }
}
