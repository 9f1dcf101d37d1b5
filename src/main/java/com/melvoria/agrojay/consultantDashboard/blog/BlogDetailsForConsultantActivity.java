/*
 * Shows one blog post to a consultant, using the fields passed in the launching Intent, and lets
 * them read its comments, like it, share it, zoom its image, edit it or delete it. onCreate binds
 * the views, reads the signed-in user's id from preferences, fills the text, starts the comment
 * fetch and then wires the click handlers. Comments come back through a Volley GET into
 * arrayListComment, which is handed to a newly built adapter. Deleting goes through a confirmation
 * dialog and a POST, then signals the list screen that opened this one and finishes. Editing
 * passes the same fields on to another activity. Every network call first checks connectivity and
 * reports problems with toasts.
 */
package com.melvoria.agrojay.consultantDashboard.blog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bluejamesbond.text.DocumentView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.BlogCommentRecyclerAdapter;
import com.melvoria.agrojay.bean.BlogComment;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogDetailsForConsultantActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from Intent extras; textViewLikeCount is rewritten later by the like
     * call with the adjusted count.
     */
    AppCompatTextView textViewBlogDate, textViewBlogAuthoreName,
            textViewBlogTitle, textViewShortDesc, textViewReferance, textViewLikeCount, textViewCommentCount;

    /**
     * Holds the long description as a Spanned built from its HTML, so bold, links and similar
     * markup render here.
     */
    DocumentView documentViewlongdesc;

    private AppCompatImageView imageView;

    /**
     * imageViewLike and imageViewUnlike are switched as a pair: one is set VISIBLE and the other
     * GONE, so the screen shows either the liked or the not-liked icon.
     */
    AppCompatImageView imageViewUnlike, imageViewComment, imageViewLike;

    Validations validations;

    RelativeLayout relativeLayoutLike, relativeLayoutCommentTop, relativeLayoutShare;

    SharedPreferenceManager sharedPreferenceManager;

    RecyclerView recyclerViewComment;

    BlogCommentRecyclerAdapter myCommentAdapter;

    LinearLayoutManager linearLayoutManager;

    ScrollView scrollView;

    String UserId;

    /**
     * Blog fields read from the Intent; besides filling the views they are reused to build the
     * share text and to pre-fill the edit screen.
     */
    String stringBlogImage, stringBlogLongDesc, stringBlogRefarance, stringBlogTitle, stringBlogshrotDesc, stringBlogdate;

    /**
     * stringActionLike and stringActionUnlike are sent as ACTION and compared case-insensitively
     * when the like response arrives; stringType goes out as TYPE, and stringBlogDeleteAction goes
     * out as TASK in the delete POST.
     */
    String stringLikeStatus = "", stringLikeCount = "", stringCommentCount = "", stringCommentStatus = "", stringBlogAuthor = "",
            stringBlogId = "", stringType = "1", stringActionLike = "Like", stringActionUnlike = "DisLike", stringUserId = "",
            stringActionAddComment = "Add", stringComment = "", stringBlogDeleteAction = "DELETE", stringUserName = "";

    /**
     * One list shared by both comment fetch methods and passed to each new adapter; it is cleared
     * before every fetch, so rows never pile up across reloads.
     */
    ArrayList<BlogComment> arrayListComment = new ArrayList<>();

    // This is Dynamic Link Code
    private Uri uri, Downloadurilink;

    /**
     * Name of the adapter that opened this screen; after a delete it decides which screen's
     * Handler gets notified, and it is forwarded to the edit screen.
     */
    private String stringCallingAdapter = "";

    int limit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialization(), because findViewById returns null until
        // the content view exists.
        setContentView(R.layout.blog_detail_for_consultant);

        initialization();

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Preference reads are wrapped by connectDB and closeDB; both values are read before the
        // store is closed.
        sharedPreferenceManager.connectDB();
        // USER_ID is used both as a query parameter for the comment fetch and as the invitedby
        // value in the share link.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        sharedPreferenceManager.closeDB();

        // Title and back button code start here.
        getSupportActionBar().setTitle(getResources().getString(R.string.blog_tapsil));
        // A white background plus a black title and a black back arrow keep the action bar
        // readable.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Here we will change back button color
        BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        // The left_arrow resource is cast to BitmapDrawable, so it has to be a bitmap image; a
        // vector drawable would fail that cast.
        Bitmap leftArrow = drawable.getBitmap();
        // 25 25 to change back button size
        BitmapDrawable drawableResult = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(leftArrow, 25, 25, true));
        // Tinting the scaled copy instead of the shared resource leaves other users of left_arrow
        // untouched.
        DrawableCompat.setTint(drawableResult, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawableResult);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        // The span runs from index 0 to the title length, so the whole title turns black; a
        // 10-character title gets a span over 0..10.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Elevation 3 draws a slight shadow under the white bar so it stays apart from the
        // content.
        getSupportActionBar().setElevation(3);

        Intent intent = getIntent();

        // Each getStringExtra returns null when the launching Intent did not put that key.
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

        textViewBlogDate.setText(stringBlogdate);
        // Html.fromHtml turns the title's markup into styled text, so tags do not show up
        // literally.
        textViewBlogTitle.setText(Html.fromHtml(stringBlogTitle));
        textViewLikeCount.setText(stringLikeCount);
        textViewCommentCount.setText(stringCommentCount);
        String writer = "<b><u><font color='red'>ब्लॉग लेखक:</font></u></b>";
        // TextUtils.concat keeps the bold, underlined, red spans of the label while adding the
        // plain author name after a space.
        textViewBlogAuthoreName.setText(TextUtils.concat(Html.fromHtml(writer), " " + stringBlogAuthor));
        Spanned s1 = Html.fromHtml(stringBlogshrotDesc);
        textViewShortDesc.setText(s1);
        Spanned s3 = Html.fromHtml(stringBlogLongDesc);
        documentViewlongdesc.setText(s3);
        textViewReferance.setText(stringBlogRefarance);

        // The comment request runs in the background; its response fills the RecyclerView later on
        // the main thread, after onCreate has returned.
        webserviceCallGetComment(stringUserId, stringBlogId);

        // Only "Yes" or "No", in any letter case, changes the icons; any other value leaves the
        // visibility as the layout sets it.
        if (stringLikeStatus.equalsIgnoreCase("Yes")) {
            imageViewLike.setVisibility(View.VISIBLE);
            imageViewUnlike.setVisibility(View.GONE);
        } else if (stringLikeStatus.equalsIgnoreCase("No")) {
            imageViewLike.setVisibility(View.GONE);
            imageViewUnlike.setVisibility(View.VISIBLE);
        }
        try {
            // Picasso loads the image in the background and shows splash_battuk until it arrives;
            // the try only catches errors thrown while the load is being set up.
            Picasso.with(this)
                    .load(stringBlogImage)
                    .placeholder(R.drawable.splash_battuk)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are wired last, once every view they use has been bound and the blog fields
        // have been read.
        clickListener();
    }

    /**
     * Sends the same GET and renders it the same way as webserviceCallGetComment, but a network
     * error here shows no message.
     */
    private void webserviceCallGetCommentForAll(final String stringUserId, final String stringBlogId) {
        // Cleared before the request is sent, so the response always starts from an empty list.
        arrayListComment.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://blogapi.example/api/GetBlog?" + "USER_ID=" + stringUserId + "&BLOG_ID="
                    + stringBlogId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseMessage = response.getString("ResponseMessage");
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        BlogComment myData = parseObjectBlogComment(jsonArray.getJSONObject(i));
                                        arrayListComment.add(myData);
                                    }
                                    if (arrayListComment.size() == 0) {
                                        myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogDetailsForConsultantActivity.this);
                                        recyclerViewComment.setAdapter(myCommentAdapter);
                                        myCommentAdapter.notifyDataSetChanged();
                                        recyclerViewComment.setVisibility(View.GONE);
                                    } else {
                                        myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogDetailsForConsultantActivity.this);
                                        recyclerViewComment.setAdapter(myCommentAdapter);
                                        myCommentAdapter.notifyDataSetChanged();
                                        recyclerViewComment.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    Toast.makeText(BlogDetailsForConsultantActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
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
            Toast.makeText(BlogDetailsForConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the comments for one blog as seen by one user: a GET carrying USER_ID and BLOG_ID,
     * whose DATA array is parsed into BlogComment rows and shown through a new adapter.
     */
    private void webserviceCallGetComment(String stringUserId, String stringBlogId) {
        // Clearing happens right away, not in the response, so a reload never adds the new rows
        // after the old ones.
        arrayListComment.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://blogapi.example/api/GetBlog?" + "USER_ID=" + stringUserId + "&BLOG_ID="
                    + stringBlogId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseMessage = response.getString("ResponseMessage");
                                // A ResponseCode of "0" is treated as success; any other code only
                                // shows ResponseMessage as a toast.
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // Each DATA entry becomes one BlogComment, added in server
                                    // order; with 3 entries the list ends up holding 3 rows.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        BlogComment myData = parseObjectBlogComment(jsonArray.getJSONObject(i));
                                        arrayListComment.add(myData);
                                    }
                                    // An empty result still installs an adapter but hides the
                                    // list; a non-empty result makes it visible, so a blog with no
                                    // comments leaves no blank box.
                                    if (arrayListComment.size() == 0) {
                                        myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogDetailsForConsultantActivity.this);
                                        recyclerViewComment.setAdapter(myCommentAdapter);
                                        myCommentAdapter.notifyDataSetChanged();
                                        recyclerViewComment.setVisibility(View.GONE);
                                    } else {
                                        myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogDetailsForConsultantActivity.this);
                                        recyclerViewComment.setAdapter(myCommentAdapter);
                                        myCommentAdapter.notifyDataSetChanged();
                                        recyclerViewComment.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(BlogDetailsForConsultantActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed network call shows the error's text as a short toast.
                    Toast.makeText(BlogDetailsForConsultantActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // Requests go through the app-wide queue from AppController, not a queue owned by this
            // activity.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // When there is no connection no request is sent; only the check-internet message is
            // shown.
            Toast.makeText(BlogDetailsForConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one comment JSON object onto BlogComment fields by key.
     */
    public BlogComment parseObjectBlogComment(JSONObject jsonObject) {
        BlogComment blogCommentObject = new BlogComment();
        // getString throws if a key is missing; the catch still returns the object, with the
        // fields read before that key filled and the rest left at their defaults.
        try {
            blogCommentObject.blogComId = jsonObject.getString("BLOGCOM_ID");
            blogCommentObject.blogId = jsonObject.getString("BLOG_ID");
            blogCommentObject.userId = jsonObject.getString("USER_ID");
            blogCommentObject.userComment = jsonObject.getString("USER_COM");
            blogCommentObject.regTime = jsonObject.getString("REG_TIME");
            blogCommentObject.regTime1 = jsonObject.getString("REG_TIME1");
            blogCommentObject.fullName = jsonObject.getString("FULL_NAME");
            blogCommentObject.mobileNo = jsonObject.getString("MOBILE_NO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blogCommentObject;
    }

    // This is the method for remove phone keypad when user click on Submit button
    public void removePhoneKeypad() {
        // Hides the keyboard only when a focused view has a window token; without one there is no
        // window to hide it from.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Setting ALWAYS_HIDDEN as well keeps the keyboard from popping up again when the window
        // next gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds the referral link used in the share text and asks Firebase Dynamic Links for a short
     * form of it.
     */
    private void createLink() {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String refCode = stringUserId;
        // Downloadurilink is set at once, before the async short-link call, so the share handler
        // that runs right after can add it to the text.
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay")
                .buildUpon()
                .appendQueryParameter("invitedby", refCode)
                .build();
        // The short-link request finishes later; completion logs its success and cancel flags, and
        // a failure prints a stack trace.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(BlogDetailsForConsultantActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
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
     * Wires the comment icon, share, and image-zoom handlers; it needs the views bound by
     * initialization().
     */
    private void clickListener() {
        imageViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBottom() is the ScrollView's bottom edge in its parent, which is used here as
                // a scroll offset that moves the view toward the comments at the end.
                scrollView.scrollTo(0, scrollView.getBottom());
            }
        });

        relativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called first so that Downloadurilink holds this user's referral link when the
                // text below is built.
                createLink();
                // Takes the bitmap from whatever the image view shows right now, which is the
                // placeholder if the blog image has not loaded yet.
                Bitmap icon = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                // The bitmap is written to the shared media store so other apps can read it; the
                // returned content URI string is null if the insert fails.
                String path = MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        icon,
                        "Title",
                        null
                );

                // With a null path the share still goes ahead, with a null EXTRA_STREAM, so only
                // the text is sent.
                Uri imageUri = null;
                if (path != null) {
                    imageUri = Uri.parse(path);
                }
                Spanned s3 = Html.fromHtml(stringBlogLongDesc);
                // The excerpt is the first 30 percent of the rendered text; multiplying before
                // dividing keeps integer precision: 200 chars give 60, 7 chars give 2, and empty
                // text gives only the "...." suffix.
                String textLong = String.valueOf(s3.subSequence(0, (s3.length() * 30) / 100) + "....");
                String blogWriter = getResources().getString(R.string.blog_writer);
                String blogTitle = getResources().getString(R.string.blog_sub);
                Intent share = new Intent(Intent.ACTION_SEND);
                // The text joins the author, title, excerpt, reference and the referral link,
                // separated by blank lines.
                share.putExtra(Intent.EXTRA_TEXT, blogWriter + " " + stringBlogAuthor + "\n\n " + blogTitle + stringBlogTitle + "\n \n" + textLong + "\n \n" + stringBlogRefarance + "\n \n" + getResources().getString(R.string.playstorelink) + Downloadurilink);
                // image/jpeg lets receiving apps pick up the attached image; the text travels with
                // it in EXTRA_TEXT.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // A chooser makes the system ask every time instead of reusing a default sharing
                // app.
                Intent chooser = new Intent(Intent.createChooser(share, "share"));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zoom dialog only for a real URL: not null, not empty and not the
                // literal text "null".
                if (stringBlogImage != null
                        && !stringBlogImage.equalsIgnoreCase("")
                        && !stringBlogImage.equalsIgnoreCase("null")
                        && !stringBlogImage.equalsIgnoreCase(null)) {
                    AlertDialogFullImage(stringBlogImage);
                }
            }
        });
    }

    /* Like And DisLike method is here */
    private void webserviceFavourite(String blogId, String type, String userId, final String action, final AppCompatImageView imageViewLike,
                                     final AppCompatImageView imageViewDisLike, final AppCompatTextView textViewLikeCnt, final String stringLikeCnt) {
        // The like request sends everything as query parameters; the blog, user and action values
        // are joined into the URL unencoded.
        String url =    "https://blogapi.example/api/FavoirateGet?" + "BLOG_ID=" + blogId + "&TYPE=" + type + "&USER_ID=" + userId + "&ACTION=" + action;
        if (ConnectionDetector.getInstance(BlogDetailsForConsultantActivity.this).isConnectionAvailable()) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("Favourite", response.toString());
                                String responseMessage = response.getString("ResponseMessage");
                                // The icons and count change only after the server confirms with
                                // code "0", so a failed call leaves the screen as it was.
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    if (action.equalsIgnoreCase(stringActionLike)) {
                                        imageViewLike.setVisibility(View.VISIBLE);
                                        imageViewDisLike.setVisibility(View.GONE);
                                        // The new count comes from the count string passed in, not
                                        // from the text on screen: "12" becomes 13 after a like
                                        // and 11 after a dislike.
                                        int addLike = Integer.parseInt(stringLikeCnt) + 1;
                                        textViewLikeCnt.setText(String.valueOf(addLike));
                                    } else if (action.equalsIgnoreCase(stringActionUnlike)) {
                                        imageViewLike.setVisibility(View.GONE);
                                        imageViewDisLike.setVisibility(View.VISIBLE);
                                        int unlike = Integer.parseInt(stringLikeCnt) - 1;
                                        textViewLikeCnt.setText(String.valueOf(unlike));
                                    }
                                } else {
                                    Toast.makeText(BlogDetailsForConsultantActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogDetailsForConsultantActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // Sent through AppController's addToRequestQueueMax, not the addToRequestQueue used by
            // the other calls.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(BlogDetailsForConsultantActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every view by id and sets up the comment list; it must run after setContentView and
     * before anything else touches these fields.
     */
    private void initialization() {
        scrollView = (ScrollView) findViewById(R.id.svBlogDetailsForConsultant);
        validations = new Validations();
        recyclerViewComment = (RecyclerView) findViewById(R.id.rvBlogdetailsForConsultantComment);
        relativeLayoutLike = (RelativeLayout) findViewById(R.id.rlBlogDetailsForConsultantLike);
        imageViewComment = (AppCompatImageView) findViewById(R.id.ivBlogDetailsForConsultantComment);
        relativeLayoutShare = (RelativeLayout) findViewById(R.id.rlBlogDetailsForConsultantShareImg);
        imageViewLike = (AppCompatImageView) findViewById(R.id.ivBlogDetailsForConsultantLike);
        imageViewUnlike = (AppCompatImageView) findViewById(R.id.ivBlogDetailsForConsultantUnLike);
        relativeLayoutCommentTop = (RelativeLayout) findViewById(R.id.rlBlogDetailsForConsultantComment);
        textViewLikeCount = (AppCompatTextView) findViewById(R.id.tvBlogDetailForConsultantLikeCount);
        textViewCommentCount = (AppCompatTextView) findViewById(R.id.tvBlogDetailForConsultantCommentCount);
        textViewBlogDate = (AppCompatTextView) findViewById(R.id.tv_blogForConsultantdate);
        textViewBlogTitle = (AppCompatTextView) findViewById(R.id.tv_blotForConsultanttitle);
        textViewShortDesc = (AppCompatTextView) findViewById(R.id.tv_blotForConsultantshortdesc);
        textViewBlogAuthoreName = (AppCompatTextView) findViewById(R.id.tv_BlogAuthoreName);
        documentViewlongdesc = (DocumentView) findViewById(R.id.tv_blotForConsultantlongdesc);
        textViewReferance = (AppCompatTextView) findViewById(R.id.tv_blodForConsultantReferance);
        imageView = (AppCompatImageView) findViewById(R.id.img_blogForConsultant);
        linearLayoutManager = new LinearLayoutManager(this);
        // Fixed size tells the RecyclerView that item changes do not resize the list itself, so it
        // can skip some layout passes.
        recyclerViewComment.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
    }

    /**
     * Deletes a blog by POSTing its id with TASK set to the given action; the other blog fields
     * are sent as empty strings.
     */
    private void webserviceDeleteBlog(String blogId, String task) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("BLOG_ID", blogId);
                jsonParams.put("BLOG_TITLE", "");
                jsonParams.put("BLOG_SHORT", "");
                jsonParams.put("BLOG", "");
                jsonParams.put("BLOG_IMAGE", "");
                jsonParams.put("REFERENCE", "");
                jsonParams.put("AUTHOR_ID", "");
                // task carries the action; showExitDialog passes stringBlogDeleteAction, so the
                // server gets "DELETE".
                jsonParams.put("TASK", task);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://blogapi.example/api/GetBlog", jsonParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                // On success the screen that launched this one is told to refresh
                                // through its static Handler with message 0, and this activity
                                // closes.
                                if (responseCode.equals("0")) {
                                    Toast.makeText(BlogDetailsForConsultantActivity.this, getResources().getString(R.string.blog_submit_successfully), Toast.LENGTH_SHORT).show();
                                    // Only the names "ConsultantBlogAdapter" and "BlogAdapter" are
                                    // handled; any other name leaves the activity open after the
                                    // success toast.
                                    if (stringCallingAdapter.equalsIgnoreCase("ConsultantBlogAdapter")) {
                                        // The BlogFragment handler is null-checked first, so a
                                        // missing handler just skips the refresh and the activity
                                        // still finishes.
                                        if (BlogFragment.handlerBlog != null) BlogFragment.handlerBlog.sendEmptyMessage(0);
                                        finish();
                                    }
                                    if (stringCallingAdapter.equalsIgnoreCase("BlogAdapter")) {
                                        HomeFragment.handlerUpdateBlog.sendEmptyMessage(0);
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(BlogDetailsForConsultantActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // This offline path shows NO_INTERNET, a different string from the one the fetch
            // methods use.
            Toast.makeText(BlogDetailsForConsultantActivity.this, getResources().getString(R.string.NO_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isValid() {
        return true;
    }

    /**
     * Shows the blog image in a dialog built from blog_zoomimage, which the user can close with
     * its cancel icon, the back key or a tap outside.
     */
    public void AlertDialogFullImage(String image) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BlogDetailsForConsultantActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.blog_zoomimage, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Being cancelable lets back and outside taps close the dialog as well as btn_cancle.
        alertDialog.setCancelable(true);
        AppCompatImageView imageViewBlogImage = (AppCompatImageView) dialogView.findViewById(R.id.Leaf_Dialog_image);
        AppCompatImageView appCompatImageViewBtnCancle = (AppCompatImageView) dialogView.findViewById(R.id.btn_cancle);
        try {
            // Loading goes into the dialog's image view with the same placeholder as the main
            // image, so a slow load shows the placeholder, not an empty view.
            Picasso.with(BlogDetailsForConsultantActivity.this)
                    .load(image)
                    .placeholder(R.drawable.splash_battuk)
                    .into(imageViewBlogImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cancel icon dismisses the same AlertDialog instance that is shown below.
        appCompatImageViewBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Inflates the edit and delete actions and tints their icons; returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_blog_detail, menu);

        Drawable drawable = menu.findItem(R.id.menuBlogDetailEdit).getIcon();
        // Wrapping lets the tint apply to the wrapped drawable returned here, which is then set
        // back on the menu item.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorAccent));
        menu.findItem(R.id.menuBlogDetailEdit).setIcon(drawable);

        Drawable drawable1 = menu.findItem(R.id.menuBlogDetailDelete).getIcon();
        drawable1 = DrawableCompat.wrap(drawable1);
        DrawableCompat.setTint(drawable1, ContextCompat.getColor(this, R.color.black));
        menu.findItem(R.id.menuBlogDetailDelete).setIcon(drawable1);

        return true;
    }

    /**
     * Asks for confirmation before deleting; only the positive button sends the delete request,
     * and the negative button just closes the dialog.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.txt_blog_delete_msg)
                .setPositiveButton(R.string.txt_yes,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Always deletes the blog this screen was opened for, with the
                                // DELETE task value.
                                webserviceDeleteBlog(stringBlogId, stringBlogDeleteAction);
                            }
                        }
                )
                .setNegativeButton(R.string.txt_no2,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }
                )
                .show();
    }

    /**
     * Handles the action bar: up arrow, edit and delete; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            // The edit screen gets the same fields this screen received, under the same extra
            // keys, plus the calling adapter name.
            case R.id.menuBlogDetailEdit:
                Intent intent = new Intent(BlogDetailsForConsultantActivity.this, EditWritenBlogActivity.class);
                intent.putExtra("BLOG_ID", stringBlogId);
                intent.putExtra("BLOG_TITLE", stringBlogTitle);
                intent.putExtra("BLOG_SHORT", stringBlogshrotDesc);
                intent.putExtra("BLOG", stringBlogLongDesc);
                intent.putExtra("REFERENCE", stringBlogRefarance);
                intent.putExtra("BLOG_IMAGE", stringBlogImage);
                // The author name is passed under the AUTHOR_ID key.
                intent.putExtra("AUTHOR_ID", stringBlogAuthor);
                intent.putExtra("AdapterName", stringCallingAdapter);
                // NEW_TASK with CLEAR_TOP means that if the edit screen is already in the task,
                // the activities above it are cleared rather than a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            // Deletion always goes through the confirmation dialog and never starts straight from
            // the menu.
            case R.id.menuBlogDetailDelete:
                showExitDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes this activity; finish() is called again after
        // it.
        super.onBackPressed();
        finish();
    }
}
