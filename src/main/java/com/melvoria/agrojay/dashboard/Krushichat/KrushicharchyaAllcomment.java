/*
 * onCreate fills the post header from preferences, sets the like icons and the crop strip, wires
 * the comment, like and unlike buttons, and then loads the comments. Posting a comment or a like
 * sends a POST. On response code "0", the screen updates itself locally and pings the forum
 * handler. Every network method checks connectivity first and only shows a toast when offline. The
 * comment card is kept in a static field that only this activity's instance may clear.
 */
package com.melvoria.agrojay.dashboard.Krushichat;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.HeadercropAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaallcommentnewAdapter;
import com.melvoria.agrojay.bean.CommentOfcomment;
import com.melvoria.agrojay.bean.Commentsubbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One forum post with all its comments and their replies. The post comes from the preferences
 * that KrushicharchyaAdapter writes before it starts this screen, and its crops from
 * KrushicharchyaAdapter.Croplist. A comment or a like tells the forum list to reload through
 * handlerkrushicharchyaAllcomment.
 */
public class KrushicharchyaAllcomment extends AppCompatActivity {
    /**
     * Onto this static field, onResume puts this activity's card. onDestroy nulls it only if it
     * still points at this activity's view, so a newer instance keeps its reference.
     */
    public static CardView cv_postcomment;
    /**
     * Assigned outside this class; refreshForum checks it for null before use.
     */
    public static Handler handlerkrushicharchyaAllcomment;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * FD_ID identifies the post in every request; LIKECOUNT and LIKESTATUS seed the like display.
     */
    String UserId, FD_ID, LIKECOUNT, LIKESTATUS;
    /**
     * The fixed window "1" to "500" and crop "1" are sent with every comment load.
     */
    String START = "1", END = "500", CropId = "1";
    TextView textViewFarmername, textViewDate, textViewUserquestion, textViewLikeCount, textViewCommentCount;
    ImageView imageViewCropImage, imageViewCircle;
    AppCompatImageView imageViewLike, imageViewUnlike, imageViewPostcomment;
    AppCompatEditText edit_postcomment;
    RecyclerView recyclerview, recyclerViewCrop;
    /**
     * Reused across reloads; cleared before each refill.
     */
    ArrayList<CommentOfcomment> commentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krushicharchya_allcomment);
        getSupportActionBar().setTitle(getResources().getString(R.string.post_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cv_postcomment = findViewById(R.id.cv_postcomment);
        textViewFarmername = findViewById(R.id.tv_farmername);
        textViewDate = findViewById(R.id.tv_date);
        textViewUserquestion = findViewById(R.id.tv_question);
        textViewLikeCount = findViewById(R.id.tv_likecount);
        textViewCommentCount = findViewById(R.id.tv_commentcount);
        imageViewCropImage = findViewById(R.id.crop_img);
        imageViewCircle = findViewById(R.id.img);
        imageViewLike = findViewById(R.id.ivCommentRawLike);
        imageViewUnlike = findViewById(R.id.ivCommentRawUnlike);
        imageViewPostcomment = findViewById(R.id.img_postcomment);
        edit_postcomment = findViewById(R.id.edit_postcomment);
        recyclerview = findViewById(R.id.Recyclerview);
        recyclerViewCrop = findViewById(R.id.recyclerview_headerCrop);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // reverseLayout is true, so the crop strip starts from the right edge.
        recyclerViewCrop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        FD_ID = sharedPreferenceManager.getString("FD_ID");
        LIKECOUNT = sharedPreferenceManager.getString("LIKECOUNT");
        LIKESTATUS = sharedPreferenceManager.getString("LIKESTATUS");
        String image = sharedPreferenceManager.getString("BLOGIMAGE");
        String profile = sharedPreferenceManager.getString("USERPFROFILE");
        textViewFarmername.setText(sharedPreferenceManager.getString("FARMERNAME"));
        textViewDate.setText(sharedPreferenceManager.getString("BLOGUPLOADDATE"));
        textViewUserquestion.setText(sharedPreferenceManager.getString("QUESTION"));
        sharedPreferenceManager.closeDB();
        textViewLikeCount.setText(LIKECOUNT);
        // Only the exact value "Yes" shows the post as liked; any other value shows the unlike
        // icon.
        showLike(LIKESTATUS.equals("Yes"));
        // An empty string or the literal text "null" both count as "no image": the crop picture is
        // hidden, and the profile falls back to the placeholder drawable.
        if (image.equals("") || image.equals("null")) {
            imageViewCropImage.setVisibility(View.GONE);
        } else {
            Picasso.with(this).load(image).placeholder(R.drawable.splash_battuk).into(imageViewCropImage);
        }
        if (profile.equals("") || profile.equals("null")) {
            Picasso.with(this).load(R.drawable.splash_battuk).into(imageViewCircle);
        } else {
            Picasso.with(this).load(profile).placeholder(R.drawable.splash_battuk).into(imageViewCircle);
        }
        // When Croplist is null, no adapter is set and the crop strip stays empty.
        if (KrushicharchyaAdapter.Croplist != null) {
            recyclerViewCrop.setAdapter(new HeadercropAdapter(KrushicharchyaAdapter.Croplist, this));
        }

        imageViewPostcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = edit_postcomment.getText().toString();
                // Input is checked in order: empty gives one toast, one or two characters give
                // another (for example "ok"), and only three or more characters are posted.
                if (comment.equals("")) {
                    Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.write_comment_here), Toast.LENGTH_SHORT).show();
                } else if (comment.length() < 3) {
                    Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
                } else {
                    WebservicePostComment(comment);
                }
            }
        });
        // The unlike icon is visible while the post is not liked, so tapping it sends LIKE; the
        // like icon sends DISLIKE.
        imageViewUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebserviceLike("LIKE");
            }
        });
        imageViewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebserviceLike("DISLIKE");
            }
        });
        WebserviceGetallcomment();
    }

    /**
     * Keeps exactly one of the two icons visible.
     */
    private void showLike(boolean liked) {
        imageViewLike.setVisibility(liked ? View.VISIBLE : View.GONE);
        imageViewUnlike.setVisibility(liked ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends an empty message 0 to the forum screen, if that handler has been set.
     */
    private void refreshForum() {
        if (handlerkrushicharchyaAllcomment != null) {
            handlerkrushicharchyaAllcomment.sendEmptyMessage(0);
        }
    }

    /**
     * Loads every comment of the post. When offline it only shows a toast and keeps the current
     * list.
     */
    private void WebserviceGetallcomment() {
        if (!ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://api.example/api/FarmDiscussion?START=" + START + "&END=" + END + "&USER_ID=" + UserId + "&FD_ID=" + FD_ID + "&CROP_ID=" + CropId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only response code "0" replaces the list. The count shows top-level comments
                    // only, so 3 comments with 5 replies show "3".
                    if (response.getString("ResponseCode").equals("0")) {
                        commentList.clear();
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            commentList.add(ParseComment(jsonArray.getJSONObject(i)));
                        }
                        textViewCommentCount.setText(String.valueOf(commentList.size()));
                        // A new adapter is built on each load rather than notifying the old one.
                        recyclerview.setAdapter(new KrushicharchyaallcommentnewAdapter(commentList, KrushicharchyaAllcomment.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueueMax(request);
    }

    /** One comment, with its replies under COMMENT_OF_COMMENT. */
    private CommentOfcomment ParseComment(JSONObject object) throws JSONException {
        CommentOfcomment comment = new CommentOfcomment();
        comment.FD_ID = object.getString("FD_ID");
        comment.FDC_ID = object.getString("FDC_ID");
        comment.FDC_DESCRIPTION = object.getString("FDC_DESCRIPTION");
        comment.FULL_NAME = object.getString("FULL_NAME");
        comment.REG_DATE = object.getString("REG_DATE");
        comment.PROFILE_PHOTO = object.getString("PROFILE_PHOTO");
        comment.USER_ID = object.getString("USER_ID");
        JSONArray replies = object.optJSONArray("COMMENT_OF_COMMENT");
        if (replies != null) {
            ArrayList<Commentsubbean> list = new ArrayList<>();
            for (int i = 0; i < replies.length(); i++) {
                JSONObject reply = replies.getJSONObject(i);
                Commentsubbean commentsubbean = new Commentsubbean();
                commentsubbean.FD_ID = reply.getString("FD_ID");
                commentsubbean.FDC_ID = reply.getString("FDC_ID");
                commentsubbean.FDCC_ID = reply.getString("FDCC_ID");
                commentsubbean.FDCC_DESCRIPTION = reply.getString("FDCC_DESCRIPTION");
                commentsubbean.FULL_NAME = reply.getString("FULL_NAME");
                commentsubbean.REG_DATE = reply.getString("REG_DATE");
                commentsubbean.PROFILE_PHOTO = reply.getString("PROFILE_PHOTO");
                commentsubbean.USER_ID = reply.getString("USER_ID");
                list.add(commentsubbean);
            }
            comment.setCommentsubbeanArrayList(list);
        }
        return comment;
    }

    /**
     * Posts a new comment on the post named in the query. The body fixes CROP_ID to "1", FD_IMAGE
     * to the text "null" and TASK to "new".
     */
    private void WebservicePostComment(String comment) {
        if (!ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FDC_DESCRIPTION", comment);
            jsonObject.put("USER_ID", UserId);
            jsonObject.put("FD_IMAGE", "null");
            jsonObject.put("CROP_ID", "1");
            jsonObject.put("TASK", "new");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/FarmDiscussion?FD_ID=" + FD_ID, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString returns "" when the key is missing, so a reply without
                        // ResponseCode takes the error branch.
                        if (response.optString("ResponseCode").equals("0")) {
                            // On success: clear the input, reload the comments on this screen,
                            // then signal the forum list.
                            edit_postcomment.setText("");
                            Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.comment_post_successfully), Toast.LENGTH_SHORT).show();
                            WebserviceGetallcomment();
                            refreshForum();
                        } else {
                            Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueueMax(request);
    }

    /**
     * task is "LIKE" or "DISLIKE", sent together with the user and post ids.
     */
    private void WebserviceLike(final String task) {
        if (!ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("USER_ID", UserId);
            jsonObject.put("FD_ID", FD_ID);
            jsonObject.put("TASK", task);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/FarmDiscuLike", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.optString("ResponseCode").equals("0")) {
                            // The new count is worked out from the displayed text, not from the
                            // server, so that text must be a whole number. LIKE turns 4 into 5;
                            // DISLIKE turns 4 into 3, and at 0 it stays 0.
                            int count = Integer.parseInt(textViewLikeCount.getText().toString());
                            count = task.equals("LIKE") ? count + 1 : Math.max(count - 1, 0);
                            textViewLikeCount.setText(String.valueOf(count));
                            // The icons follow the task that succeeded.
                            showLike(task.equals("LIKE"));
                            refreshForum();
                        } else {
                            Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(KrushicharchyaAllcomment.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueueMax(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static field back at this activity's card when it returns to the foreground.
        cv_postcomment = findViewById(R.id.cv_postcomment);
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still refers to this activity's card.
        if (cv_postcomment == findViewById(R.id.cv_postcomment)) {
            cv_postcomment = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
