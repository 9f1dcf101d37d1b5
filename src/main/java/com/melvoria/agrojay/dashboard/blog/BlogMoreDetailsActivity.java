/*
 * Shows one blog post passed in through Intent extras, loads its comments from a web service, and
 * lets the signed-in user like or unlike the post, add one comment and share it. onCreate reads
 * the user id and first name from SharedPreferenceManager, binds views in initialization(), fills
 * the post fields from the extras, starts webserviceCallGetComment and then wires the handlers in
 * clickListener(). Each comment fetch splits the server list into the current user's own comment,
 * shown in a separate block, and other users' comments, shown in the RecyclerView; the "more" link
 * refetches without the cap on other users' comments. Fetches, likes and new comments are Volley
 * requests queued through AppController, and their callbacks update the views directly from shared
 * fields such as stringUserId, stringCommentStatus and the two comment lists.
 */
package com.melvoria.agrojay.dashboard.blog;

import android.content.ContentResolver;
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
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.melvoria.agrojay.adapter.BlogCommentRecyclerAdapter;
import com.melvoria.agrojay.adapter.BlogMoreRecyclerAdapter;
import com.melvoria.agrojay.bean.BlogComment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogMoreDetailsActivity extends AppCompatActivity {
    LinearLayout linearLayoutAddComment;
    RelativeLayout relativeLayoutExitingComment;
    AppCompatTextView textViewMore, textViewCommentAuthorName, textViewComment, textViewDate, textViewTime;
    Validations validations;

    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerViewComment;
    BlogCommentRecyclerAdapter myCommentAdapter;
    AppCompatEditText editTextComment;
    FancyButton buttonAddComment;

    /**
     * The status strings arrive from the Intent as "Yes" or "No". The counts are only shown as
     * text, and the like handler later parses the shown count back into an int.
     */
    String stringLikeStatus = "", stringLikeCount = "", stringCommentCount = "", stringCommentStatus = "";

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Set by createLink on each share tap and appended to the share text, so it stays null until
     * the first share.
     */
    Uri Downloadurilink;
    /**
     * stringType is sent as TYPE with every like request. The two action strings are the ACTION
     * values for like and unlike, and webserviceFavourite compares its action against them to
     * decide whether the count goes up or down.
     */
    String stringBlogAuthor = "", stringBlogId = "", stringType = "1", stringActionLike = "Like", stringActionUnlike = "DisLike";
    String stringUserId = "", stringActionAddComment = "Add", stringComment = "", stringBlogDeleteAction = "DELETE";
    String stringUserName = "";

    /**
     * arrayListComment holds every comment from the latest fetch. arrayListCommentOtherUser holds
     * only those whose user id differs from stringUserId, and it is the list handed to the
     * adapter. Both are cleared at the start of each fetch so repeated fetches do not pile up
     * entries.
     */
    ArrayList<BlogComment> arrayListComment = new ArrayList<BlogComment>();
    ArrayList<BlogComment> arrayListCommentOtherUser = new ArrayList<BlogComment>();
    ScrollView scrollView;

    private String stringCallingAdapter = "";
    RelativeLayout relativeLayoutLike, relativeLayoutShare, relativeLayoutCommentTop;
    AppCompatImageView imageViewComment, imageViewLike, imageViewUnlike;

    AppCompatTextView textViewLikeCount, textViewCommentCount, textViewBlogDate, textViewBlogTitle,
            textViewShortDesc, documentViewlongdesc, textViewReferance;
    private ImageView imageView;
    String stringBlogdate, stringBlogTitle, stringBlogshrotDesc, stringBlogLongDesc, stringBlogImage, stringBlogRefarance;
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_more_details);
        initialization();
        // The user id and name must be read before the fetch below, because the id goes into the
        // request URL and is used to pick out the user's own comment. The store is opened before
        // the reads and closed after them.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        sharedPreferenceManager.closeDB();
        editTextComment.requestFocus();
        getSupportActionBar().setTitle(getResources().getString(R.string.blog_tapsil));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Scales the back arrow to 25x25 pixels and tints it black for the home indicator. The
        // cast requires the left_arrow resource to be a bitmap drawable.
        Bitmap backimg = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backimg, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Colours the whole title black by spanning from index 0 to the title's full length.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        // The code below calls methods on the short and long descriptions and on the like and
        // comment statuses, so the caller must supply these extras.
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

        textViewBlogDate.setText(stringBlogdate);
        textViewBlogTitle.setText(stringBlogTitle);
        textViewLikeCount.setText(stringLikeCount);
        textViewCommentCount.setText(stringCommentCount);
        Spanned spannedShort = Html.fromHtml(stringBlogshrotDesc);
        textViewShortDesc.setText(spannedShort);
        Spanned spannedLong = Html.fromHtml(stringBlogLongDesc);
        documentViewlongdesc.setText(spannedLong);
        textViewReferance.setText(stringBlogRefarance);
        // "Yes" means the user already commented, so the write box is hidden. "No" shows it. Any
        // other value leaves the box as the layout declares it.
        if (stringCommentStatus.equalsIgnoreCase("Yes")) {
            linearLayoutAddComment.setVisibility(View.GONE);
        } else if (stringCommentStatus.equalsIgnoreCase("No")) {
            linearLayoutAddComment.setVisibility(View.VISIBLE);
        }

        // The request runs asynchronously, and its callback may change the comment boxes set just
        // above once the response arrives.
        webserviceCallGetComment(stringUserId, stringBlogId);
        // The visible icon reflects the current state: the like icon when liked, the unlike icon
        // when not. Tapping whichever icon is visible sends the opposite action.
        if (stringLikeStatus.equalsIgnoreCase("Yes")) {
            imageViewLike.setVisibility(View.VISIBLE);
            imageViewUnlike.setVisibility(View.GONE);

        } else if (stringLikeStatus.equalsIgnoreCase("No")) {
            imageViewLike.setVisibility(View.GONE);
            imageViewUnlike.setVisibility(View.VISIBLE);
        }

        // Any exception thrown while starting the Picasso load is caught and printed, so the
        // screen still opens with its other content.
        try {
            Picasso.with(this).load(stringBlogImage).placeholder(R.drawable.splash_battuk).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter's static commentFlag is reset to 0 here, so its effect applies to this
        // opening only. When the flag was not set, the soft keyboard is hidden instead.
        if (BlogMoreRecyclerAdapter.commentFlag == 1) {
            BlogMoreRecyclerAdapter.commentFlag = 0;
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.post(new Runnable() {
                        public void run() {
                        }
                    });
                }
            });
        } else {
            removePhoneKeypad();
        }
        // Handlers are attached last, after initialization() has bound every view they use.
        clickListener();
    }

    /**
     * Same request and split as webserviceCallGetComment, but every other user's comment goes into
     * the list with no cap and the "more" link is left alone. It is reached only from the "more"
     * link's click handler.
     */
    private void webserviceCallGetCommentForAll(String userId, String blogId) {
        arrayListComment.clear();
        arrayListCommentOtherUser.clear();
        // Without a connection only a toast is shown. The two lists have already been cleared at
        // this point.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Both ids go into the query string of a GET request to the same endpoint the initial
            // fetch uses.
            String url = "https://farmblog.example/api/GetBlog?USER_ID=" + userId + "&BLOG_ID=" + blogId;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseObject) {
                    try {
                        String msg = responseObject.getString("ResponseMessage");
                        // A ResponseCode of "0" means success; any other code shows
                        // ResponseMessage as a toast. A missing key makes getString throw
                        // JSONException, which is caught and printed, and then no view is updated.
                        if (responseObject.getString("ResponseCode").equalsIgnoreCase("0")) {
                            JSONArray jsonArray = responseObject.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListComment.add(parseObjectBlogComment(jsonArray.getJSONObject(i)));
                            }

                            // With no comments, an adapter is still set on the empty list and the
                            // RecyclerView is hidden.
                            if (arrayListComment.size() == 0) {
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogMoreDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.GONE);
                            } else {
                                // A comment whose user id matches stringUserId fills the
                                // own-comment block when stringCommentStatus is "Yes". For any
                                // other status the write box is shown instead. If the user has
                                // several comments, each one overwrites the block, so the last in
                                // server order is shown.
                                for (int i = 0; i < arrayListComment.size(); i++) {
                                    if (arrayListComment.get(i).getUserId().equalsIgnoreCase(stringUserId)) {
                                        if (stringCommentStatus.equalsIgnoreCase("Yes")) {
                                            linearLayoutAddComment.setVisibility(View.GONE);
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
                                // A new adapter is created around the other-users list on every
                                // successful fetch.
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListCommentOtherUser, BlogMoreDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(BlogMoreDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show the VolleyError's text as a toast; the lists
                    // stay as cleared.
                    Toast.makeText(BlogMoreDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts the other users' comments taken into the list by webserviceCallGetComment. Starting
     * from 0, the check there admits the values 0, 1, 2 and 3, so four comments are added and
     * later ones are skipped.
     */
    int limit = 0;

    /**
     * The first fetch, run from onCreate. It works like webserviceCallGetCommentForAll, but it
     * caps the other users' comments through limit and shows or hides the "more" link based on the
     * total count.
     */
    private void webserviceCallGetComment(String userId, String blogId) {
        arrayListComment.clear();
        arrayListCommentOtherUser.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://farmblog.example/api/GetBlog?USER_ID=" + userId + "&BLOG_ID=" + blogId;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseObject) {
                    try {
                        String msg = responseObject.getString("ResponseMessage");
                        if (responseObject.getString("ResponseCode").equalsIgnoreCase("0")) {
                            JSONArray jsonArray = responseObject.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListComment.add(parseObjectBlogComment(jsonArray.getJSONObject(i)));
                            }
                            if (arrayListComment.size() == 0) {
                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListComment, BlogMoreDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.GONE);
                            } else {
                                // The total includes the user's own comment. For example, 6
                                // comments with one of them the user's own shows the link, lists 4
                                // other users and leaves 1 for the "more" fetch. With 3 comments
                                // the link is hidden.
                                if (arrayListComment.size() >= 5) {
                                    textViewMore.setVisibility(View.VISIBLE);
                                } else {
                                    textViewMore.setVisibility(View.GONE);
                                }

                                for (int i = 0; i < arrayListComment.size(); i++) {
                                    if (arrayListComment.get(i).getUserId().equalsIgnoreCase(stringUserId)) {
                                        if (stringCommentStatus.equalsIgnoreCase("Yes")) {
                                            linearLayoutAddComment.setVisibility(View.GONE);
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
                                        // Comments past the cap are skipped here but stay in
                                        // arrayListComment; only the list given to the adapter is
                                        // capped.
                                        if (limit <= 3) {
                                            arrayListCommentOtherUser.add(arrayListComment.get(i));
                                            limit = limit + 1;
                                        }
                                    }

                                }

                                myCommentAdapter = new BlogCommentRecyclerAdapter(arrayListCommentOtherUser, BlogMoreDetailsActivity.this);
                                recyclerViewComment.setAdapter(myCommentAdapter);
                                myCommentAdapter.notifyDataSetChanged();
                                recyclerViewComment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(BlogMoreDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogMoreDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one DATA element to a BlogComment field by field. If a key is missing, getString
     * throws, the exception is printed, and the fields from that key onward stay as the
     * constructor left them. The object is still returned, so every array element yields one
     * entry.
     */
    public BlogComment parseObjectBlogComment(JSONObject jsonObject) {
        BlogComment blog = new BlogComment();
        try {
            blog.blogComId = jsonObject.getString("BLOGCOM_ID");
            blog.blogId = jsonObject.getString("BLOG_ID");
            blog.userId = jsonObject.getString("USER_ID");
            blog.userComment = jsonObject.getString("USER_COM");
            blog.regTime = jsonObject.getString("REG_TIME");
            blog.regTime1 = jsonObject.getString("REG_TIME1");
            blog.fullName = jsonObject.getString("FULL_NAME");
            blog.mobileNo = jsonObject.getString("MOBILE_NO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blog;
    }

    /**
     * Hides the keyboard from the focused view's window when there is one. The soft input mode is
     * then set to always hidden, so the keyboard also stays closed when the window regains focus.
     * With no focused view, only the mode is set.
     */
    public void removePhoneKeypad() {
        View view = this.getCurrentFocus();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Returns false and gives feedback for two cases. When validations.isBlank reports the field
     * empty, an error is set on the field and the keyboard is hidden. When the text has fewer than
     * 5 characters, a toast is shown: "abcd" (length 4) fails and "abcde" passes.
     */
    private boolean isValid() {
        boolean flag = true;
        if (validations.isBlank(editTextComment)) {
            flag = false;
            editTextComment.requestFocus();
            editTextComment.setError(getResources().getString(R.string.PLEASE_ENTER_COMMENT));
            this.removePhoneKeypad();
        } else if (editTextComment.length() < 5) {
            flag = false;
            Toast.makeText(this, getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    private void clickListener() {
        textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the link before requesting the full list, so it cannot be tapped again
                // while the request runs.
                textViewMore.setVisibility(View.GONE);
                webserviceCallGetCommentForAll(stringUserId, stringBlogId);
            }
        });

        buttonAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read only after validation passes and is then posted with the "Add"
                // action.
                if (isValid()) {
                    stringComment = editTextComment.getText().toString();
                    webserviceCallAddComment(stringActionAddComment, stringUserId, stringBlogId, stringComment);
                }
            }
        });
        imageViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ScrollView clamps the target to its scroll range, so passing the view's bottom
                // edge moves toward the end, where the comment section sits.
                scrollView.scrollTo(0, scrollView.getBottom());
            }
        });
        relativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createLink assigns Downloadurilink before it starts the asynchronous short-link
                // request, so the long link is already set when the share text is built below.
                createLink();
                // Requires the image view's current drawable to be a BitmapDrawable. The bitmap is
                // written into the media store so it can be attached as a content URI.
                Bitmap icon = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                ContentResolver resolver = getContentResolver();
                // insertImage returns the new image's URI as a string, or null when the insert
                // fails. In that case EXTRA_STREAM is set to null and the share carries text only.
                String path = MediaStore.Images.Media.insertImage(resolver, icon, "Title", null);
                Uri uri = path != null ? Uri.parse(path) : null;
                Spanned spannedLong = Html.fromHtml(stringBlogLongDesc);
                String stringReader = getResources().getString(R.string.blog_writer);
                String stringTitle = getResources().getString(R.string.blog_sub);
                String stringSender = getResources().getString(R.string.sender);
                String stringReadmore = getResources().getString(R.string.read_moreinfo_msg);
                // Takes the first 30 percent of the long text's characters with integer
                // arithmetic, then appends "....". For example, length 200 gives 200 * 30 / 100 =
                // 60 characters, and length 7 gives 210 / 100 = 2.
                String stringDesc = String.valueOf(spannedLong.subSequence(0, spannedLong.length() * 30 / 100) + "....");

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The text runs in this order: the author label with the author name in asterisks,
                // then the title, the excerpt, the read-more message, the sender with the user's
                // name and the reference, and last the store label followed by Downloadurilink.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, stringReader + " *" + stringBlogAuthor + "*" +
                        " \n\n" + stringTitle + stringBlogTitle + "\n \n" + stringDesc + "\n" + Html.fromHtml(stringReadmore) +
                        "\n \n" + stringSender + stringUserName + stringBlogRefarance + "\n \n" + getResources().getString(R.string.playstorelink) + Downloadurilink);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser intent is copied into a new Intent and given FLAG_ACTIVITY_NEW_TASK
                // before it starts.
                Intent Sharetxt = new Intent(Intent.createChooser(shareIntent, "share"));
                Sharetxt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Sharetxt);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-size dialog opens only when the image URL is not null, not empty and
                // not the literal text "null" in any letter case.
                if (stringBlogImage == null || stringBlogImage.equalsIgnoreCase("") || stringBlogImage.equalsIgnoreCase("null") || stringBlogImage.equalsIgnoreCase(null)) {

                } else {
                    //for blog description image Alertdailog
                    AlertDialogFullImage(stringBlogImage);//passing imageName
                }
            }
        });
        // The like icon is visible only when the post is liked, so tapping it sends the unlike
        // action. The count passed along is the text shown at tap time.
        imageViewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = textViewLikeCount.getText().toString();
                webserviceFavourite(stringBlogId, stringType, stringUserId, stringActionUnlike, imageViewLike, imageViewUnlike, textViewLikeCount, s);
            }
        });
        // The unlike icon is visible only when the post is not liked, so tapping it sends the like
        // action.
        imageViewUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = textViewLikeCount.getText().toString();
                webserviceFavourite(stringBlogId, stringType, stringUserId, stringActionLike, imageViewLike, imageViewUnlike, textViewLikeCount, s);
            }
        });
    }

    /**
     * Builds the store link with an invitedby query parameter set to the user id and stores it in
     * Downloadurilink. It then asks Firebase Dynamic Links for a short link under the configured
     * domain prefix, with Android parameters for the app package.
     */
    private void createLink() {
        FirebaseAuth.getInstance()
                .getCurrentUser();
        String userId = stringUserId;
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon()
                .appendQueryParameter("invitedby", userId).build();
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDomainUriPrefix("https://links.farmblog.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(
                                "com.melvoria.agrojay")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(
                            @NonNull Task<ShortDynamicLink> task) {
                        // Logs whether the short-link task succeeded or was cancelled. The failure
                        // listener prints the exception.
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
     * Posts USER_ID, BLOG_ID and USER_COM as a JSON body to the endpoint, with ACTION in the query
     * string. The parameters shadow the fields of the same names, so the callback uses the values
     * passed in.
     */
    private void webserviceCallAddComment(String stringActionAddComment, final String stringUserId, final String stringBlogId, String stringComment) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            // A failing put only prints the exception, and the request is still sent with whatever
            // keys were added.
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("BLOG_ID", stringBlogId);
                jsonObject.put("USER_COM", stringComment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://farmblog.example/api/FavoirateGet?ACTION=" + stringActionAddComment;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseObject) {
                    try {
                        String msg = responseObject.getString("ResponseMessage");
                        // On success the write box is swapped for the own-comment block and filled
                        // locally, without a refetch. It uses the current device date and time,
                        // the user's first name and the posted text.
                        if (responseObject.getString("ResponseCode").equalsIgnoreCase("0")) {
                            Toast.makeText(BlogMoreDetailsActivity.this, "तुमची कंमेंट यशस्वीरीत्या पोस्ट झाली आहे", Toast.LENGTH_SHORT).show();
                            linearLayoutAddComment.setVisibility(View.GONE);
                            relativeLayoutExitingComment.setVisibility(View.VISIBLE);
                            // The date has a two-digit day, the month abbreviated in the device's
                            // default locale and a four-digit year. The time is 24-hour hours and
                            // minutes.
                            String currentDate = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                            String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
                            textViewDate.setText(currentDate);
                            textViewTime.setText(currentTime);
                            textViewCommentAuthorName.setText(stringUserName);
                            textViewComment.setText(stringComment);
                        } else {
                            // A non-zero code shows the server message and leaves the write box
                            // and its text in place for another try.
                            Toast.makeText(BlogMoreDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogMoreDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a like or unlike as a GET request. It receives the icons, the count view and the count
     * text as shown at tap time, and on success updates them from that snapshot rather than from
     * any count in the response.
     */
    private void webserviceFavourite(String BLOG_ID, String type, String userId, String action, final AppCompatImageView imageViewLike, final AppCompatImageView imageViewDisLike, final AppCompatTextView textViewLikeCount, final String stringLikeCount) {
        // The URL is built from all four values before the connection check, with ACTION taken
        // from stringActionLike or stringActionUnlike.
        String url = "https://farmblog.example/api/FavoirateGet?BLOG_ID=" + BLOG_ID + "&TYPE=" + type + "&USER_ID=" + userId + "&ACTION=" + action;
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseObject) {
                    try {
                        Log.e("Favourite", responseObject.toString());
                        String msg = responseObject.getString("ResponseMessage");
                        // For a like, it thanks the user, shows the like icon and adds one to the
                        // count: "12" becomes 13. For an unlike, it shows the unlike icon and
                        // subtracts one: "12" becomes 11. The count text must be a plain integer
                        // for parseInt to succeed.
                        if (responseObject.getString("ResponseCode").equalsIgnoreCase("0")) {
                            if (action.equalsIgnoreCase(stringActionLike)) {
                                Toast.makeText(BlogMoreDetailsActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                imageViewLike.setVisibility(View.VISIBLE);
                                imageViewDisLike.setVisibility(View.GONE);
                                int i = Integer.parseInt(stringLikeCount);
                                int j = i + 1;
                                textViewLikeCount.setText(String.valueOf(j));

                            } else if (action.equalsIgnoreCase(stringActionUnlike)) {
                                imageViewLike.setVisibility(View.GONE);
                                imageViewDisLike.setVisibility(View.VISIBLE);
                                int i = Integer.parseInt(stringLikeCount);
                                int j = i - 1;
                                textViewLikeCount.setText(String.valueOf(j));
                            }
                        } else {
                            Toast.makeText(BlogMoreDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(BlogMoreDetailsActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // Queued with addToRequestQueueMax rather than the addToRequestQueue used by the other
            // requests in this class.
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every view by id and creates the Validations helper. It must run right after
     * setContentView and before any other setup, since the rest of onCreate and every handler use
     * these fields.
     */
    private void initialization() {
        scrollView = (ScrollView) findViewById(R.id.svBlogMoreDetails);
        linearLayoutAddComment = (LinearLayout) findViewById(R.id.llBlogMoreDetailsWriteComment);
        relativeLayoutExitingComment = (RelativeLayout) findViewById(R.id.rlBlogMoreDetailsExistingComment);
        textViewMore = (AppCompatTextView) findViewById(R.id.tvBlogMoreDetailsViewMore);
        textViewCommentAuthorName = (AppCompatTextView) findViewById(R.id.tvBlogMoreDetailsAuthorName);
        textViewComment = (AppCompatTextView) findViewById(R.id.tvBlogMoreDetailsComment);
        textViewDate = (AppCompatTextView) findViewById(R.id.tv_BlogMoreDetailsTitleDate);
        textViewTime = (AppCompatTextView) findViewById(R.id.tvBlogMoreDetailsTime);

        validations = new Validations();
        recyclerViewComment = (RecyclerView) findViewById(R.id.rvBlogMoreDetailsComment);
        editTextComment = (AppCompatEditText) findViewById(R.id.etBlogMoreDetailsComment);
        buttonAddComment = (FancyButton) findViewById(R.id.btBlogMoreDetailsAddComment);
        relativeLayoutLike = (RelativeLayout) findViewById(R.id.rlBlogMoreDetailsLike);
        imageViewComment = (AppCompatImageView) findViewById(R.id.ivBlogMoreDetailsComment);
        relativeLayoutShare = (RelativeLayout) findViewById(R.id.rlBlogMoreDetailsShare);
        imageViewLike = (AppCompatImageView) findViewById(R.id.ivBlogMoreDetailsLike);
        imageViewUnlike = (AppCompatImageView) findViewById(R.id.ivBlogMoreDetailsUnLike);
        relativeLayoutCommentTop = (RelativeLayout) findViewById(R.id.rlBlogMoreDetailsComment);


        textViewLikeCount = (AppCompatTextView) findViewById(R.id.tvBlogMoreDetailsLikeCount);
        textViewCommentCount = (AppCompatTextView) findViewById(R.id.tvBlogMoreDetailsCommentCount);
        textViewBlogDate = (AppCompatTextView) findViewById(R.id.tv_BlogMoreDetailsDate);
        textViewBlogTitle = (AppCompatTextView) findViewById(R.id.tv_BlogMoreDetailsTitle);
        textViewShortDesc = (AppCompatTextView) findViewById(R.id.tv_BlogMoreDetailsShortDesc);
        documentViewlongdesc = (AppCompatTextView) findViewById(R.id.tv_BlogMoreDetailsLongDesc);
        textViewReferance = (AppCompatTextView) findViewById(R.id.tv_BlogMoreDetailsReferance);
        imageView = (ImageView) findViewById(R.id.img_BlogMoreDetails);
        linearLayoutManager = new LinearLayoutManager(this);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        // The vertical LinearLayoutManager stacks the comments in a single column.
        recyclerViewComment.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
    }

    //it shows full image
    public void AlertDialogFullImage(String stringBlogImage) {
        // Shows the post image in a dialog built from the blog_zoomimage layout, loading the same
        // URL with the same placeholder. It can be closed with the cancel icon, or with back
        // because it is cancelable.
        final android.app.AlertDialog.Builder mAlertBuilder;
        mAlertBuilder = new android.app.AlertDialog.Builder(BlogMoreDetailsActivity.this);

        LayoutInflater layoutInflater = this.getLayoutInflater();
        final View dialogLayout = layoutInflater.inflate(R.layout.blog_zoomimage, null);
        mAlertBuilder.setView(dialogLayout);
        final android.app.AlertDialog Dialog = mAlertBuilder.create();
        Dialog.setCancelable(true);

        final AppCompatImageView img_Share = (AppCompatImageView) dialogLayout.findViewById(R.id.Leaf_Dialog_image);
        AppCompatImageView btn_mAlertBuilderCancle = (AppCompatImageView) dialogLayout.findViewById(R.id.btn_cancle);
        // As in onCreate, any exception from starting the load is caught, so the dialog still
        // opens, showing the placeholder.
        try {
            Picasso.with(this).load(stringBlogImage).placeholder(R.drawable.splash_battuk).into(img_Share);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_mAlertBuilderCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });

        Dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed to the same path as the back key; any other item falls
        // through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the activity is then finished, so leaving this
        // screen does not keep it on the back stack.
        super.onBackPressed();
        finish();
    }
}
