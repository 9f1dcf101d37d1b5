/*
 * Shows one blog post in full. The author header, title, counts and text come from the launching
 * Intent and are drawn at once. Two GET requests then run side by side: one replaces the long
 * text, and the other loads the comments. Buttons let the user like or unlike, add a comment,
 * follow the author, open the image full size, and share the post with its image. Each network
 * call is checked with ConnectionDetector, goes through AppController's Volley queue, and updates
 * views in its listener. Like and follow results are also written into HomeFragment.listitemsBlogs
 * and announced through HomeFragment.handlerUpdateBlog, so the list screen matches this one.
 */
package com.melvoria.agrojay.dashboard.blog;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.melvoria.agrojay.adapter.BlogAdapter;
import com.melvoria.agrojay.adapter.BlogCommentRecyclerAdapter;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.bean.BlogComment;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state is kept in fields. onCreate fills them from the Intent and the preferences. The
 * click listeners, the response listeners and the share flow read and change them later.
 */
public class BlogDetailsActivity extends AppCompatActivity {
    Context context;
    private ImageView imageView;
    /**
     * Values sent to the server. stringType is the TYPE parameter of the favourite call,
     * stringActionLike and stringActionUnlike are its ACTION values, stringActionAddComment is the
     * ACTION of the comment call, and AccessCode goes into the details URL. The other strings are
     * overwritten in onCreate with Intent extras or preference values.
     */
    String stringLikeStatus = "", stringLikeCount = "", stringCommentCount = "", stringCommentStatus = "",
            stringBlogAuthor = "", stringBlogId = "", stringType = "1",
            stringActionLike = "Like", stringActionUnlike = "DisLike",
            stringUserId = "",
            stringActionAddComment = "Add", stringComment = "",
            stringBlogDeleteAction = "DELETE",
            stringUserName = "", stringLanguageId = "",
            AccessCode = "ACCESS_CODE_PLACEHOLDER";
    SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout relativeLayoutLike, relativeLayoutExitingComment, linearLayoutAddComment, relativeLayoutShare, relativeLayoutCommentTop;
    /**
     * arrayListComment holds every parsed comment from the last response.
     * arrayListCommentOtherUser holds only the comments shown in the RecyclerView. Each comment
     * fetch clears both before sending its request.
     */
    ArrayList<BlogComment> arrayListComment = new ArrayList<>();
    ArrayList<BlogComment> arrayListCommentOtherUser = new ArrayList<>();
    BlogCommentRecyclerAdapter myCommentAdapter;
    RecyclerView recyclerViewComment;
    LinearLayoutManager linearLayoutManager;
    Validations validations;
    AppCompatTextView textViewMore, textViewLikeCount, textViewCommentCount, textViewCommentAuthorName,
            textViewDate, textViewTime, textViewComment, textViewBlogDate, textViewBlogTitle,
            textViewShortDesc, documentViewlongdesc, textViewReferance;
    AppCompatEditText editTextComment;
    /**
     * Set by createLink to the store link carrying the inviter's user id. The share text prints it
     * at the end.
     */
    private Uri Downloadurilink;
    private Uri uri;
    FancyButton buttonAddComment;
    AppCompatImageView imageViewComment, imageViewLike, imageViewUnlike;
    private String stringCallingAdapter = "";
    private List<Blog> blogs;
    /**
     * Posts mUpdateTime two seconds after a share starts, which hides the progress bar shown for
     * the share.
     */
    Handler mHandler = new Handler();
    /**
     * Counts the other users' comments that webserviceCallGetComment has added. As a field, it
     * keeps its value from one call to the next.
     */
    int limit = 0;
    ImageView img_eye;
    String stringBlogdate, stringBlogTitle, stringBlogshrotDesc, stringBlogLongDesc, stringBlogImage,
            stringBlogRefarance;

    TextView tv_view;
    View view;
    TextView tvUsername, tvCatagory, tv_BlodDate;
    CircleImageView ivUserImage;
    String UserImage = "";

    String Username = "";
    String catagory = "";
    String date = "";
    String views = "";
    String USERIMAGE = "";
    CircleImageView ivCommentImage;
    ProgressBar pd;
    ScrollView scrollView;

    /**
     * Follow state passed in by the caller. Only the exact value "Yes" makes the button read
     * "Following".
     */
    String Followstatus = "";

    String ConsultantId = "";
    String UserId = "";

    /**
     * Follower count as text from the Intent. The follow click parses it with Integer.parseInt, so
     * it must hold digits by then.
     */
    String FollowerCount = "0";

    @BindView(R.id.tvFollow)
    FancyButton tvFollow;

    public static Handler handler;

    /**
     * File path of the last PNG written by getLocalBitmapUri. The share listener reads it to build
     * the EXTRA_STREAM Uri.
     */
    String PATH = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor needs API 21. From API 23 the theme-aware getColor overload is used,
        // on API 21–22 the older one, and below that the status bar keeps its default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);
        // ButterKnife must bind after setContentView, or tvFollow and the back-button handler find
        // no views.
        ButterKnife.bind(this);
        context = this;
        // Looks up the comment, like, share and text views. It has to run before any code below
        // that touches them, such as editTextComment.requestFocus or the text setters.
        initialization();

        ivUserImage = (CircleImageView) findViewById(R.id.ivUserImage);
        tvUsername = (TextView) findViewById(R.id.tvUsername);
        tvCatagory = (TextView) findViewById(R.id.tvCatagory);
        tv_BlodDate = (TextView) findViewById(R.id.tv_BlodDate);
        tv_view = (TextView) findViewById(R.id.tv_view);
        ivCommentImage = (CircleImageView) findViewById(R.id.ivCommentImage);
        img_eye = (ImageView) findViewById(R.id.img_eye);
        view = findViewById(R.id.view);

        // getStringExtra returns null for an extra that was not sent. The header checks below
        // cover that case, but Followstatus is used without such a check.
        UserImage = getIntent().getStringExtra("UserImage");
        catagory = getIntent().getStringExtra("userCatagory");
        Username = getIntent().getStringExtra("userName");
        date = getIntent().getStringExtra("date");
        views = getIntent().getStringExtra("views");
        ConsultantId = getIntent().getStringExtra("ConsultantId");
        FollowerCount = getIntent().getStringExtra("FollowerCount");
        Followstatus = getIntent().getStringExtra("Followstatus");

        System.out.println("AgribuzKSK"+Followstatus);

        // Null, an empty string and the literal text "null" in any letter case all count as
        // missing and show "-". The same rule applies to category, date and views.
        if (Username != null && !Username.equalsIgnoreCase("") && !Username.equalsIgnoreCase("null")) {
            tvUsername.setText(Username);
        } else {
            tvUsername.setText("-");

        }
        if (catagory != null && !catagory.equalsIgnoreCase("") && !catagory.equalsIgnoreCase("null")) {
            tvCatagory.setText(catagory);
        } else {
            tvCatagory.setText("-");
        }
        if (date != null && !date.equalsIgnoreCase("") && !date.equalsIgnoreCase("null")) {
            tv_BlodDate.setText(date);
        } else {
            tv_BlodDate.setText("-");
        }
        // A views value such as "12" shows as "12 " followed by the viewers string. A missing
        // value hides the counter, its eye icon and the divider view together.
        if (views != null && !views.equalsIgnoreCase("") && !views.equalsIgnoreCase("null")) {
            tv_view.setText(views + " " +context.getResources().getString( R.string.viewers));
        } else {
            tv_view.setText("-");
            view.setVisibility(View.GONE);
            tv_view.setVisibility(View.GONE);
            img_eye.setVisibility(View.GONE);
        }

        // Only a non-null, non-empty URL is loaded. Otherwise the layout's own image stays in
        // ivUserImage.
        if (UserImage != null && !UserImage.equals("")) {
            Picasso.with(this).load(UserImage).placeholder(R.drawable.splash_battuk).into(ivUserImage);
        }

        // connectDB must come before the getString calls and closeDB after them. All five
        // preference reads fall inside this bracket.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        UserId =  sharedPreferenceManager.getString("USER_ID");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        stringLanguageId = sharedPreferenceManager.getString("LANGUAGE_ID");
        USERIMAGE = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        sharedPreferenceManager.closeDB();

        // Followstatus must be non-null here. equals is case-sensitive, so "yes" shows "Follow".
        if (Followstatus.equals("Yes")) {
            tvFollow.setText("Following");
        } else {
            tvFollow.setText("Follow");
        }


        if (USERIMAGE != null && !USERIMAGE.equals("")) {
            Picasso.with(this).load(USERIMAGE).placeholder(R.drawable.splash_battuk).into(ivCommentImage);
        }

        // Puts focus in the comment box. The commentFlag check below then either leaves the
        // keyboard alone or hides it with removePhoneKeypad.
        editTextComment.requestFocus();

        pd = (ProgressBar) findViewById(R.id.pd);
        Intent intent = getIntent();
        stringBlogdate = intent.getStringExtra("BLOG_DATE");
        stringBlogTitle = intent.getStringExtra("BLOG_TITLE");
        stringBlogshrotDesc = intent.getStringExtra("BLOG_SHORT");
        stringBlogLongDesc = intent.getStringExtra("BLOG");
        stringBlogImage = intent.getStringExtra("BLOG_IMAGE");
        stringBlogRefarance = intent.getStringExtra("REFERENCE");
        stringLikeStatus = intent.getStringExtra("LIKE_STATUS");
        stringCommentStatus = intent.getStringExtra("COMMENT_STATUS");
        stringLikeCount = intent.getStringExtra("LIKE_CNT");
        stringCommentCount = intent.getStringExtra("COMMENT_CNT");
        stringBlogId = intent.getStringExtra("BLOG_ID");
        stringBlogAuthor = intent.getStringExtra("BLOG_AUTHOR");
        stringCallingAdapter = intent.getStringExtra("AdapterName");


        // Starts the asynchronous details fetch. The long text from the Intent is drawn a few
        // lines below and replaced when this response arrives.
        WebserViceGetBlogDetails(stringUserId,stringLanguageId,stringBlogId);
        // The title and descriptions may hold HTML markup, so they are rendered to Spanned before
        // being set on the TextViews.
        Spanned text1 = Html.fromHtml(stringBlogTitle);
        Spanned text2 = Html.fromHtml(stringBlogshrotDesc);
        // The action is chosen from the button's current label. "Following" sends the task
        // "Delete" and any other label sends "ADD". A starting follower count is passed along so
        // the response can update the home list.
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = tvFollow.getText().toString();

                if (BlogadapterFlag == 1) {
                    if (msg.equals("Following")) {
                        String followerCount = tvFollow.getText().toString();
                        int Following = Integer.parseInt(followerCount);
                        WebserviceFollow(ConsultantId, UserId,"Delete",Following);

                    } else {
                        String followerCount = tvFollow.getText().toString();
                        int Following = Integer.parseInt(followerCount);
                        WebserviceFollow(ConsultantId, UserId,"ADD",Following);
                    }
                }else {
                    // With BlogadapterFlag at 0, the count comes from the FollowerCount extra. For
                    // example, "15" is parsed to 15 and passed with the task.
                    if (msg.equals("Following")) {
                        int Following = Integer.parseInt(FollowerCount);
                        WebserviceFollow(ConsultantId, UserId, "Delete", Following);

                    } else {
                        int Following = Integer.parseInt(FollowerCount);
                        WebserviceFollow(ConsultantId, UserId, "ADD", Following);
                    }
                }
            }
        });


        textViewBlogDate.setText(stringBlogdate);
        textViewBlogTitle.setText(text1);
        textViewLikeCount.setText(stringLikeCount);
        textViewCommentCount.setText(stringCommentCount);

        Spanned text3 = Html.fromHtml(stringBlogLongDesc);
        documentViewlongdesc.setText(text3);
        textViewReferance.setText(stringBlogRefarance);

        // Both "Yes" and "No" make the write-comment area visible. Any other value leaves the
        // visibility set by the layout.
        if (stringCommentStatus.equalsIgnoreCase("Yes")) {
            linearLayoutAddComment.setVisibility(View.VISIBLE);
        } else if (stringCommentStatus.equalsIgnoreCase("No")) {
            linearLayoutAddComment.setVisibility(View.VISIBLE);
        }

        // Runs alongside the details request. The two responses arrive in any order and touch
        // different views.
        webserviceCallGetComment(stringUserId, stringBlogId);

        // imageViewLike visible marks the post as liked, and imageViewUnlike visible marks it as
        // not liked. Tapping whichever is shown sends the opposite action.
        if (stringLikeStatus.equalsIgnoreCase("Yes")) {
            imageViewLike.setVisibility(View.VISIBLE);
            imageViewUnlike.setVisibility(View.GONE);
        } else if (stringLikeStatus.equalsIgnoreCase("No")) {
            imageViewLike.setVisibility(View.GONE);
            imageViewUnlike.setVisibility(View.VISIBLE);
        }

        // Picasso rejects an empty path with an exception. The catch lets the screen open without
        // the image.
        try {
            Picasso.with(this).load(stringBlogImage).placeholder(R.drawable.splash_battuk).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // BlogAdapter.commentFlag is a static flag. It is reset to 0 at once so it affects only
        // this launch. When it was 1 the keyboard is not hidden, so the focused comment box stays
        // ready; otherwise removePhoneKeypad hides the keyboard.
        if (BlogAdapter.commentFlag == 1) {
            BlogAdapter.commentFlag = 0;
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }

            });
        } else {
            removePhoneKeypad();

        }
        // Listeners are attached last because they read fields and views filled in above.
        clickListener();
    }


    /**
     * Fetches the current long text by user, blog and language. A ResponseCode of "0" means
     * success, and the first DATA element's BLOG field is used. Any other code shows the server's
     * ResponseMessage. Volley errors are ignored, and with no connection a toast is shown instead.
     */
    private void WebserViceGetBlogDetails(String stringUserId, String stringLanguageId, String stringBlogId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String stringUrl = "https://api.blogsite.example/api/GetBlogHome?USER_ID=" + stringUserId +
                    "&BLOG_ID="+stringBlogId+
                    "&LANG_ID=" + stringLanguageId +
                    "&ACCESS_CODE=" + AccessCode;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringMessage = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            String stringBlogLongDesc = jsonArrayData.getJSONObject(0).getString("BLOG");
                            // JSONObject.getString returns the text "null" when the JSON value is
                            // null, so that case and an empty string both fall back to the text
                            // already held.
                            if (!stringBlogLongDesc.equals("") && stringBlogLongDesc!=null && !stringBlogLongDesc.equals("null") && !stringBlogLongDesc.equals(null) ) {
                                Spanned text3 = Html.fromHtml(stringBlogLongDesc);
                                documentViewlongdesc.setText(text3);
                                // Converting the rendered text back to a String and rendering it
                                // again strips any markup. For example, "<b>Soil</b> care" is
                                // stored as "Soil care", which the share preview later cuts.
                                BlogDetailsActivity.this.stringBlogLongDesc = String.valueOf(Html.fromHtml(String.valueOf(text3)));

                            }else{
                              // Re-renders the long text held in the field. That is either the
                              // Intent value or the text saved by an earlier successful refresh.
                              Spanned  text3 = Html.fromHtml(BlogDetailsActivity.this.stringBlogLongDesc);
                                documentViewlongdesc.setText(text3);
                            }
                        } else {
                            Toast.makeText(BlogDetailsActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads all comments without the four-item cap of webserviceCallGetComment. The "more" link
     * calls it. Both lists are cleared first, so each call rebuilds the display from scratch.
     */
    private void webserviceCallGetCommentForAll(String stringUserId, String stringBlogId) {
        arrayListComment.clear();
        arrayListCommentOtherUser.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String stringUrl = "https://api.blogsite.example/api/GetBlog?USER_ID=" + stringUserId +
                    "&BLOG_ID=" + stringBlogId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringMessage = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayDetails = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayDetails.length(); i++) {
                                JSONObject jsonObjectDetails = jsonArrayDetails.getJSONObject(i);
                                arrayListComment.add(parseObjectBlogComment(jsonObjectDetails));
                            }
                            // With no comments, an adapter over the empty list is still set before
                            // the list is hidden, so no rows from an earlier adapter remain.
                            if (arrayListComment.size() == 0) {
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.GONE);
                            } else {
                                // The user's own comment is matched by user id, ignoring case, and
                                // goes into the fixed existing-comment panel instead of the list.
                                // If the user has several, each one overwrites the panel, so the
                                // last in server order is shown. Comments by others go to the
                                // list.
                                for (int i = 0; i < arrayListComment.size(); i++) {
                                    if (arrayListComment.get(i).getUserId().equalsIgnoreCase(stringUserId)) {
                                        if (stringCommentStatus.equalsIgnoreCase("Yes")) {
                                            linearLayoutAddComment.setVisibility(View.VISIBLE);
                                            // show the user's own comment separately from the list
                                            relativeLayoutExitingComment.setVisibility(View.VISIBLE);
                                            textViewCommentAuthorName.setText(arrayListComment.get(i).getFullName());
                                            textViewComment.setText(arrayListComment.get(i).getUserComment());
                                            textViewDate.setText(arrayListComment.get(i).getRegTime1());
                                            textViewTime.setText(arrayListComment.get(i).getRegTime());

                                        } else {
                                            linearLayoutAddComment.setVisibility(View.VISIBLE);
                                            relativeLayoutExitingComment.setVisibility(View.GONE);
                                        }
                                    } else {
                                        arrayListCommentOtherUser.add(arrayListComment.get(i));
                                    }
                                }
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListCommentOtherUser, BlogDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(BlogDetailsActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * First comment load, called from onCreate. It shows the user's own comment in the panel and
     * at most four comments by others in the list. It also decides whether the "more" link is
     * visible.
     */
    private void webserviceCallGetComment(String stringUserId, String stringBlogId) {
        arrayListComment.clear();
        arrayListCommentOtherUser.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String stringUrl = "https://api.blogsite.example/api/GetBlog?USER_ID=" + stringUserId +
                    "&BLOG_ID=" + stringBlogId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringMessage = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayDetails = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayDetails.length(); i++) {
                                JSONObject jsonObjectDetails = jsonArrayDetails.getJSONObject(i);
                                arrayListComment.add(parseObjectBlogComment(jsonObjectDetails));
                            }

                            if (arrayListComment.size() == 0) {
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.GONE);
                            } else {
                                // The threshold counts every comment, including the user's own.
                                // For example, five comments with one by the user shows "more",
                                // even though only four others exist.
                                if (arrayListComment.size() >= 5) {
                                    textViewMore.setVisibility(View.VISIBLE);
                                } else {
                                    textViewMore.setVisibility(View.GONE);
                                }
                                for (int i = 0; i < arrayListComment.size(); i++) {
                                    if (arrayListComment.get(i).getUserId().equalsIgnoreCase(stringUserId)) {
                                        if (stringCommentStatus.equalsIgnoreCase("Yes")) {
                                            relativeLayoutExitingComment.setVisibility(View.VISIBLE);

                                            textViewCommentAuthorName.setText(arrayListComment.get(i).getFullName());
                                            textViewComment.setText(arrayListComment.get(i).getUserComment());
                                            textViewDate.setText(arrayListComment.get(i).getRegTime1());
                                            textViewTime.setText(arrayListComment.get(i).getRegTime());
                                        } else {
                                            linearLayoutAddComment.setVisibility(View.VISIBLE);
                                            relativeLayoutExitingComment.setVisibility(View.GONE);
                                        }

                                    } else {
                                        // only a few comments of other users are shown until "more" is tapped
                                        if (limit <= 3) {
                                            // limit starts at 0, and the check passes for 0, 1, 2
                                            // and 3, so at most four other users' comments are
                                            // added. Since limit is not reset here, the cap is
                                            // shared by every call of this method during the
                                            // activity's life.
                                            arrayListCommentOtherUser.add(arrayListComment.get(i));
                                            limit++;
                                        }
                                    }
                                }
                                // The adapter is built on the filtered list, not on
                                // arrayListComment. The RecyclerView therefore never repeats the
                                // comment shown in the fixed panel.
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListCommentOtherUser, BlogDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(BlogDetailsActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies eight string fields from one DATA element into a new BlogComment. getString throws on
     * the first missing key. The catch then returns the object with that field and the ones after
     * it left at their defaults, so the result is never null but may be partly filled.
     */
    public BlogComment parseObjectBlogComment(JSONObject jsonObjectInput) {
        BlogComment blogComment = new BlogComment();
        try {
            blogComment.blogComId = jsonObjectInput.getString("BLOGCOM_ID");
            blogComment.blogId = jsonObjectInput.getString("BLOG_ID");
            blogComment.userId = jsonObjectInput.getString("USER_ID");
            blogComment.userComment = jsonObjectInput.getString("USER_COM");
            blogComment.regTime = jsonObjectInput.getString("REG_TIME");
            blogComment.regTime1 = jsonObjectInput.getString("REG_TIME1");
            blogComment.fullName = jsonObjectInput.getString("FULL_NAME");
            blogComment.mobileNo = jsonObjectInput.getString("MOBILE_NO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blogComment;
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists. It then sets the
     * window's soft-input mode to always hidden, so the keyboard also stays closed when the window
     * regains focus.
     */
    public void removePhoneKeypad() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Returns false for a blank comment, after putting focus and an error message on the box and
     * closing the keyboard. Otherwise it returns true. What counts as blank is decided by
     * Validations.isBlank.
     */
    private boolean isValid() {
        //Comment Validation
        if (validations.isBlank(editTextComment)) {
            editTextComment.requestFocus();
            editTextComment.setError(getResources().getString(R.string.PLEASE_ENTER_COMMENT));
            removePhoneKeypad();
            return false;
        }
        return true;
    }

    private void clickListener() {

        // Hides "more" at once so it cannot be tapped twice, then loads the full comment list.
        textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewMore.setVisibility(View.GONE);
                webserviceCallGetCommentForAll(stringUserId, stringBlogId);
            }
        });

        // Sends the comment only after isValid passes. The text is read into stringComment first,
        // because the success listener shows that same text in the panel.
        buttonAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    stringComment = editTextComment.getText().toString();
                    webserviceCallAddComment(stringActionAddComment, stringUserId, stringBlogId, stringComment);

                }
            }
        });

        // SHOW_IMPLICIT asks for the keyboard without forcing it. The focus request comes first so
        // the keyboard attaches to the comment box.
        imageViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextComment.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editTextComment, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Share flow. createLink sets Downloadurilink right away, the current blog image is saved
        // to a file, and a send Intent is built with the text and image and opened through a
        // chooser. The progress bar shown here is hidden two seconds later by mUpdateTime.
        relativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createLink();
                pd.setVisibility(View.VISIBLE);
                pd.setMax(100);

                // The image view's drawable must be a BitmapDrawable. Any other drawable type
                // makes this cast throw ClassCastException.
                BitmapDrawable bmDrawable = (BitmapDrawable) BlogDetailsActivity.this.imageView.getDrawable();
                Bitmap bm = bmDrawable.getBitmap();

                // The returned value is not used here. The call matters because it writes the PNG
                // and stores its path in PATH.
                getLocalBitmapUri(bm,BlogDetailsActivity.this.context);

                Uri uri2 =null;
                // Turns the saved file path into the Uri attached as EXTRA_STREAM.
                if (PATH!=null){
                    uri2  = Uri.parse(PATH);
                }

                    // The preview is cut from the plain long text. With 250 characters, 250 * 40 /
                    // 100 = 100, so characters 0–99 are kept and "...." is added. Integer division
                    // rounds down, so a two-character text gives an empty preview.
                    Spanned text3 = Html.fromHtml(BlogDetailsActivity.this.stringBlogLongDesc);
                    Intent shareIntent;
                    shareIntent = new Intent(Intent.ACTION_SEND);

                    // Resource strings are passed through Html.fromHtml, so any markup in the
                    // translations is dropped from the plain share text.
                    String agrobuzLongDesc = BlogDetailsActivity.this.getResources().getString(R.string.read_moreinfo_msg);

                    // first 40% of the blog text as a preview
                    String blogPreview = text3.subSequence(0, text3.length() * 40 / 100) + "....";

                    // Reads the sender's first name again inside its own connectDB/closeDB
                    // bracket, so the share text uses the value stored at the time of sharing.
                    sharedPreferenceManager.connectDB();
                    String sender = sharedPreferenceManager.getString("FIRST_NAME");
                    sharedPreferenceManager.closeDB();

                    String writer = BlogDetailsActivity.this.getResources().getString(R.string.blog_writer);
                    String sub = BlogDetailsActivity.this.getResources().getString(R.string.blog_sub);
                    String sendName = BlogDetailsActivity.this.getResources().getString(R.string.sender);
                    // Text layout: writer label with the author in asterisks, subject label with
                    // the title, the preview, the read-more line, the sender, the reference, the
                    // store text, and the link. Downloadurilink is already set because createLink
                    // ran at the start of this handler.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(writer) + " *" + BlogDetailsActivity.this.stringBlogAuthor + "* " + "\n" +
                                    "\n" +
                                    Html.fromHtml(sub) + BlogDetailsActivity.this.stringBlogTitle
                                    + "\n" +
                                    " " + "\n" +
                                    blogPreview +"\n"+
                                    Html.fromHtml(agrobuzLongDesc) + "\n" +
                                    " " + "\n" +
                                    Html.fromHtml(sendName) + sender + "\n" +
                                    "\n" + BlogDetailsActivity.this.stringBlogRefarance + "\n" +
                                    " " + "\n" +
                                    BlogDetailsActivity.this.getResources().getString(R.string.playstorelink) +
                                    "\n" + String.valueOf(BlogDetailsActivity.this.Downloadurilink)
                    );

                shareIntent.setType("image/jpeg");
                // Attaches the image Uri built from PATH. If parsing was skipped, uri2 stays null.
                shareIntent.putExtra(Intent.EXTRA_STREAM,uri2);
                String title = "share";
                Intent chooser = Intent.createChooser(shareIntent, title);

                // The chooser is copied into a new Intent so FLAG_ACTIVITY_NEW_TASK can be added
                // before starting it.
                Intent resInfoIntentresInfo = new Intent(chooser);
                resInfoIntentresInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(resInfoIntentresInfo);

                // 2000 ms after the chooser opens, mUpdateTime hides the progress bar, whether or
                // not the share finished.
                mHandler.postDelayed(mUpdateTime, 2000);

            }
        });

        // The full-size dialog opens only for a non-null, non-empty URL that is not the text
        // "null" in any case. Otherwise the tap does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringBlogImage != null) {
                    if (!stringBlogImage.equalsIgnoreCase("") && !stringBlogImage.equalsIgnoreCase("null") && !stringBlogImage.equalsIgnoreCase(null)) {
                        AlertDialogFullImage(stringBlogImage);
                    }
                }

            }
        });
        // The current count text is passed so the response can add or subtract one from what the
        // user sees, instead of fetching the count again.
        imageViewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //this method is called DisLike
                String stringLikeCnt = textViewLikeCount.getText().toString();
                webserviceFavourite(stringBlogId, stringType, stringUserId, stringActionUnlike,
                        imageViewLike, imageViewUnlike, textViewLikeCount, stringLikeCnt);
            }
        });
        imageViewUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //this method is called Like
                String stringLikeCnt = textViewLikeCount.getText().toString();
                webserviceFavourite(stringBlogId, stringType, stringUserId, stringActionLike,
                        imageViewLike, imageViewUnlike, textViewLikeCount, stringLikeCnt);
            }
        });
    }

    /**
     * Runs on mHandler after a share and only hides the progress bar.
     */
    public Runnable mUpdateTime = new Runnable() {
        @Override
        public void run() {

            BlogDetailsActivity.this.pd.setVisibility(View.GONE);
        }
    };

    /**
     * Builds the invite link and asks Firebase Dynamic Links for a short form. Downloadurilink is
     * set synchronously, before the short-link task starts, so callers can use it as soon as this
     * method returns.
     */
    private void createLink() {
        FirebaseAuth.getInstance().getCurrentUser();
        String stringUserId = BlogDetailsActivity.this.stringUserId;


        String link = "https://play.google.com/store/apps/details?id=com.melvoria.agrojay";


        // Uri.Builder encodes the user id as the invitedby query parameter. For example, user id
        // 42 adds invitedby=42 to the store link.
        BlogDetailsActivity.this.Downloadurilink = Uri.parse(link)
                .buildUpon()
                .appendQueryParameter("invitedby", stringUserId)
                .build();

        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(BlogDetailsActivity.this.Downloadurilink)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build());

        // The short-link task finishes later on its own. Its listeners only log or print, so
        // Downloadurilink keeps the long link.
        Task<ShortDynamicLink> shortLinkTask = dynamicLinkBuilder
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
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
     * Posts the comment as JSON with USER_ID, BLOG_ID and USER_COM, and the action in the query
     * string. On ResponseCode "0" it clears the box and shows the new comment in the fixed panel
     * with the local user name and time. It then signals the home list to refresh. Other codes
     * show the server message.
     */
    private void webserviceCallAddComment(String stringAction, String stringUserId, String stringBlogId, String stringComment) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObjectComment = new JSONObject();
            try {
                jsonObjectComment.put("USER_ID", stringUserId);
                jsonObjectComment.put("BLOG_ID", stringBlogId);
                jsonObjectComment.put("USER_COM", stringComment);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String stringUrl = "https://api.blogsite.example/api/FavoirateGet?ACTION=" + stringAction;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjectComment, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringMessage = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.comment_post_successfully), Toast.LENGTH_SHORT).show();
                            editTextComment.setText("");
                            relativeLayoutExitingComment.setVisibility(View.VISIBLE);

                            // Both formats use the device's default locale and time zone. The date
                            // shows a two-digit day, short month name and four-digit year, and the
                            // time uses the 24-hour clock.
                            String currentDateTimeString = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                            String currentDateTimeString1 = new SimpleDateFormat("HH:mm").format(new Date());
                            textViewDate.setText(currentDateTimeString);
                            textViewTime.setText(currentDateTimeString1);

                            textViewCommentAuthorName.setText(stringUserName);
                            textViewComment.setText(stringComment);

                            // HomeFragment.handlerUpdateBlog is static and must already be set by
                            // HomeFragment. Sending message 0 is how this screen asks the list to
                            // refresh.
                            HomeFragment.handlerUpdateBlog.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(BlogDetailsActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a like or dislike as a GET request with blog, type, user and action. On success the
     * two icons are swapped and the visible count moves by one. The matching entry in
     * HomeFragment.listitemsBlogs gets the same status and count, and the home list is signalled.
     * Any other response code shows the server message.
     */
    private void webserviceFavourite(String stringBlogId, String stringType, String stringUserId, final String stringAction, final AppCompatImageView imageViewLike, final AppCompatImageView imageViewDisLike, final AppCompatTextView textViewLikeCnt, final String stringLikeCnt) {
        String stringUrl = "https://api.blogsite.example/api/FavoirateGet?" +
                "BLOG_ID=" + stringBlogId +
                "&TYPE=" + stringType +
                "&USER_ID=" + stringUserId +
                "&ACTION=" + stringAction;
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("Favourite", response.toString());
                        String stringMessage = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            // Inside this branch stringAction equals "Like" ignoring case, so the
                            // first inner case below is the one that updates the home entry.
                            if (stringAction.equalsIgnoreCase(stringActionLike)) {
                                Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                imageViewLike.setVisibility(View.VISIBLE);
                                imageViewDisLike.setVisibility(View.GONE);
                                // The count comes from the view text passed in. For example, "12"
                                // becomes 13. A non-numeric text makes parseInt throw
                                // NumberFormatException, which the JSONException catch does not
                                // handle.
                                int intLikeCnt = Integer.parseInt(stringLikeCnt) + 1;
                                textViewLikeCnt.setText(String.valueOf(intLikeCnt));
                                int value=0;
                                int position=0;
                                // Finds the index of this blog in the home list. value starts at
                                // 0, so the last matching entry wins. If no id matches, entry 0 is
                                // updated, and an empty list makes get(0) throw. For example, ids
                                // [A, B, C] with blog B give 1.
                                for (Blog blog : HomeFragment.listitemsBlogs) {
                                    String BlogId = blog.getBlogId();
                                    if(stringBlogId.equals(BlogId)){
                                        value=position;
                                    }
                                    position++;

                                }
                                if (stringAction.equalsIgnoreCase("Like")) {
                                    HomeFragment.listitemsBlogs.get(value).setLikeStatus("Yes");
                                   int count =  Integer.parseInt(HomeFragment.listitemsBlogs.get(value).getLikeCount()) + 1 ;
                                    HomeFragment.listitemsBlogs.get(value).setLikeCount(String.valueOf(count));
                                } else if (stringAction.equalsIgnoreCase("DisLike")) {
                                    HomeFragment.listitemsBlogs.get(value).setLikeStatus("No");
                                    int count =  Integer.parseInt(HomeFragment.listitemsBlogs.get(value).getLikeCount()) - 1 ;
                                    HomeFragment.listitemsBlogs.get(value).setLikeCount(String.valueOf(count));
                                }

                                // Tells HomeFragment to redraw, since the entry was changed in
                                // place in its static list.
                                HomeFragment.handlerUpdateBlog.sendEmptyMessage(0);


                            } else if (stringAction.equalsIgnoreCase(stringActionUnlike)) {
                                imageViewLike.setVisibility(View.GONE);
                                imageViewDisLike.setVisibility(View.VISIBLE);
                                // Unlike lowers the displayed count by one. For example, "12"
                                // becomes 11.
                                int intLikeCnt = Integer.parseInt(stringLikeCnt) - 1;
                                textViewLikeCnt.setText(String.valueOf(intLikeCnt));
                                int value=0;
                                int position=0;
                                for (Blog blog : HomeFragment.listitemsBlogs) {
                                    String BlogId = blog.getBlogId();
                                    if(stringBlogId.equals(BlogId)){
                                        value=position;
                                    }
                                    position++;

                                }
                                if (stringAction.equalsIgnoreCase("Like")) {
                                    HomeFragment.listitemsBlogs.get(value).setLikeStatus("Yes");
                                    int count =  Integer.parseInt(HomeFragment.listitemsBlogs.get(value).getLikeCount()) + 1 ;
                                    HomeFragment.listitemsBlogs.get(value).setLikeCount(String.valueOf(count));
                                } else if (stringAction.equalsIgnoreCase("DisLike")) {
                                    HomeFragment.listitemsBlogs.get(value).setLikeStatus("No");
                                    int count =  Integer.parseInt(HomeFragment.listitemsBlogs.get(value).getLikeCount()) - 1 ;
                                    HomeFragment.listitemsBlogs.get(value).setLikeCount(String.valueOf(count));
                                }

                                // Same home-list signal as in the like branch, sent after the
                                // entry's status and count are changed.
                                HomeFragment.handlerUpdateBlog.sendEmptyMessage(0);
                            }
                        } else {
                            Toast.makeText(BlogDetailsActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds all comment, like, share and content views by id, and gives the comment RecyclerView a
     * vertical LinearLayoutManager. onCreate calls it before any of these views are used.
     */
    private void initialization() {
        scrollView = (ScrollView) findViewById(R.id.svBlogDetails);
        linearLayoutAddComment = (RelativeLayout) findViewById(R.id.llBlogDetailsWriteComment);
        relativeLayoutExitingComment = (RelativeLayout) findViewById(R.id.rlBlogDetailExistingComment);
        textViewMore = (AppCompatTextView) findViewById(R.id.tvBlogDetailViewMore);
        textViewCommentAuthorName = (AppCompatTextView) findViewById(R.id.tvBlogDetailAuthorName);
        textViewComment = (AppCompatTextView) findViewById(R.id.tvBlogDetailComment);
        textViewDate = (AppCompatTextView) findViewById(R.id.tvBlogDetailDate);
        textViewTime = (AppCompatTextView) findViewById(R.id.tvBlogDetailTime);

        validations = new Validations();
        recyclerViewComment = (RecyclerView) findViewById(R.id.rvBlogdetailsComment);
        editTextComment = (AppCompatEditText) findViewById(R.id.etBlogDetailsComment);
        buttonAddComment = (FancyButton) findViewById(R.id.btBlogDetailsAddComment);
        relativeLayoutLike = (RelativeLayout) findViewById(R.id.rlBlogDetailsLike);
        imageViewComment = (AppCompatImageView) findViewById(R.id.ivBlogDetailsComment);
        relativeLayoutShare = (RelativeLayout) findViewById(R.id.rlBlogDetailsShare);
        imageViewLike = (AppCompatImageView) findViewById(R.id.ivBlogDetailsLike);
        imageViewUnlike = (AppCompatImageView) findViewById(R.id.ivBlogDetailsUnLike);
        relativeLayoutCommentTop = (RelativeLayout) findViewById(R.id.rlBlogDetailsComment);
        textViewLikeCount = (AppCompatTextView) findViewById(R.id.tvBlogDetailLikeCount);
        textViewCommentCount = (AppCompatTextView) findViewById(R.id.tvBlogDetailCommentCount);
        textViewBlogDate = (AppCompatTextView) findViewById(R.id.tv_blogdate);
        textViewBlogTitle = (AppCompatTextView) findViewById(R.id.tv_blottitle);
        textViewShortDesc = (AppCompatTextView) findViewById(R.id.tv_blotshortdesc);
        documentViewlongdesc = (AppCompatTextView) findViewById(R.id.tv_blotlongdesc);
        textViewReferance = (AppCompatTextView) findViewById(R.id.tv_blodReferance);
        imageView = (ImageView) findViewById(R.id.img_blog);
        linearLayoutManager = new LinearLayoutManager(this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of its parent when items change.
        recyclerViewComment.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
    }

    /**
     * Opens the blog image in a dialog built from the zoom layout. setCancelable(true) lets back
     * and outside taps close it, and the cancel icon dismisses it too. Picasso errors while
     * loading are caught so the dialog still shows.
     */
    public void  AlertDialogFullImage(String url){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.blog_zoomimage, null);
        alertDialog.setView(dialogLayout);
        final AlertDialog dialogAlert = alertDialog.create();
        dialogAlert.setCancelable(true);
        final AppCompatImageView Leaf_Dialog_image = (AppCompatImageView) dialogLayout.findViewById(R.id.Leaf_Dialog_image);
        final AppCompatImageView btn_cancle=(AppCompatImageView)dialogLayout.findViewById(R.id.btn_cancle);

        try {
            Picasso.with(this).load(url).placeholder(R.drawable.splash_battuk).into(Leaf_Dialog_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAlert.dismiss();
            }
        });
        dialogAlert.show();
    }

    /**
     * The toolbar home/up item follows the same path as the back key. Other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * finish() after super.onBackPressed() ends the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Chooses which text the follow click parses as the count: 1 means the button label, any other
     * value means the FollowerCount extra. It starts at 0.
     */
    int BlogadapterFlag = 0;

    /**
     * Posts USER_ID, CONSULTANT_ID and TASK. On ResponseCode "0", "ADD" sets the label to
     * "Following" and marks every home entry of this consultant as followed, while "Delete" only
     * sets the label back to "Follow". Exceptions and Volley errors hide the progress bar and
     * print the stack trace.
     */
    private void WebserviceFollow(final String ConsultantId, String userId, String status,final int count) {

        if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CONSULTANT_ID", ConsultantId);
                jsonObject.put("TASK", status);

            } catch (Exception e) {
                e.printStackTrace();
            }

            String stringUrl = "https://api.blogsite.example/api/FollowConsultant";
            System.out.println("stringUrl:" + stringUrl);
            System.out.println("jsonObject:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        if (!stringCode.equalsIgnoreCase("0")) {
                            Toast.makeText(BlogDetailsActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                        } else if (status.equals("ADD")) {
                            // The count is raised once for each matching blog, and each entry gets
                            // the running value. For example, 15 with two matching entries stores
                            // "16" on the first and "17" on the second.
                            int FollowerCount =count;
                            tvFollow.setText("Following");
                            Toast.makeText(BlogDetailsActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                            for (Blog blog : HomeFragment.listitemsBlogs) {
                                if (blog.getCOSUL_ID().equalsIgnoreCase(ConsultantId)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                    FollowerCount = FollowerCount + 1;
                                    blog.setFOLLOW_STATUS("Yes");
                                    blog.setCONSULTANT_FOLLOWER(String.valueOf(FollowerCount));
                                    Intent intent = new Intent(context, DashboardActivity.class);
                                    // Tapping the notification opens DashboardActivity.
                                    // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
                                    // replaces its extras.
                                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationCompat.Builder b = new NotificationCompat.Builder(context);
                                    b.setAutoCancel(true)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.drawable.splash_battuk)
                                            .setTicker("Hearty365")
                                            .setContentTitle( context.getResources().getString(R.string.agrojay_suchna))
                                            .setContentText(context.getResources().getString(R.string.agrojay_follow_thankyou_msg))
                                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                            .setContentIntent(contentIntent);
                                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Notification id 2 is fixed, so each later notify with it
                                    // replaces the one already shown instead of adding another.
                                    nm.notify(2, b.build());
                                }
                            }
                        } else if (status.equals("Delete")) {
                            int FollowerCount = count;
                            tvFollow.setText("Follow");
                        }
                    } catch (Exception e) {
                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.setVisibility(View.GONE);
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Shows a fixed offline message written in the source instead of the
            // ERROR_CHECK_INTERNET resource used by the other calls.
            Toast.makeText(getApplicationContext(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife wires this handler to btn_back during ButterKnife.bind in onCreate, so the
     * on-screen back button acts like the system back key.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * Compresses the bitmap to a PNG in the app's external Pictures folder, named with the current
     * millisecond time, so each share writes a new file. On success the path is stored in PATH,
     * which callers read. On IOException, PATH keeps its earlier value.
     */
    public Uri getLocalBitmapUri(Bitmap icon, Context context) {
        Uri imageUri = null;

        try {
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // PATH is updated only after the file has been written and the stream closed, so it
            // never points to a half-written file from this call.
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: "+file.getPath() );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageUri;
    }


}
