/*
 * Shows blog posts as cards in a RecyclerView and handles two taps on each card: opening
 * BlogDetailsForConsultantActivity with the post's fields, and sharing the post through a chooser
 * with its image, a shortened excerpt and an invite link. The user id, profile image and
 * consultant name come from SharedPreferenceManager. The holder constructor creates that manager
 * and reads the user id, and onBindViewHolder reuses the same manager, so binding relies on a
 * holder having been built first. The liked state and like count are kept in each row's views:
 * webserviceFavourite writes them after a server reply, and onClick reads them back.
 */
package com.melvoria.agrojay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.melvoria.agrojay.consultantDashboard.blog.BlogDetailsForConsultantActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsutantBlogAdapter extends RecyclerView.Adapter<ConsutantBlogAdapter.MyViewHolder> {
    private List<Blog> blogs;
    private Context context;
    /**
     * Assigned in each holder's constructor and shared by all holders, so onBindViewHolder uses
     * whichever instance the most recently built holder created.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringUserId is read from USER_ID each time a holder is built, while consultantName is read
     * again on every bind and later placed in the share text.
     */
    String stringUserId,consultantName;
    /**
     * The like and dislike strings are compared case-insensitively with the action passed to
     * webserviceFavourite, which decides whether the shown count goes up or down.
     */
    String stringActionLike = "Like", stringActionDislike = "DisLike", stringType = "1";
    /**
     * Set by createLink before the share text is built; it holds the long store URL with the
     * invitedby parameter, not the short dynamic link.
     */
    private Uri Downloadurilink;
    private Uri uri;
    public static int commentFlag;


    public ConsutantBlogAdapter(ArrayList<Blog> blogs, Context context) {
        this.blogs = blogs;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_consultant_blog, viewGroup, false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        myViewHolder.textViewBlogDate.setText(blogs.get(i).getBlogDate());
        myViewHolder.textViewLikeCount.setText(blogs.get(i).getLikeCount());
        myViewHolder.textViewCommentCount.setText(blogs.get(i).getCommentCount());
        myViewHolder.textViewBlogCat.setText(blogs.get(i).getBLOG_CAT());
        // Titles longer than 40 characters are cut to 40 and get "..." appended. For example, a
        // 45-character title shows its first 40 characters plus "...", while a title of exactly 40
        // characters is shown whole with no ellipsis because the test is strictly greater than 40.
        String title = blogs.get(i).getBlotTitle();
        if (title.length() > 40) {
            myViewHolder.textViewBlogTitle.setText(getSafeSubstring(title, 40));
            String finalTitle = "...";
            finalTitle = myViewHolder.textViewBlogTitle.getText().toString() + finalTitle;
            myViewHolder.textViewBlogTitle.setText(finalTitle);
        } else {
            myViewHolder.textViewBlogTitle.setText(getSafeSubstring(title, 40));
        }
        myViewHolder.textViewName.setText(blogs.get(i).getBlogAuthor());
        String blogImg = blogs.get(i).getBlogImage();
        // Only "Yes" or "No", in any letter case, set the two icons; any other value leaves both
        // icons as they were. onClick later reports the like status from whichever icon is
        // visible.
        String stringLike = blogs.get(i).getLikeStatus();
        if (stringLike.equalsIgnoreCase("Yes")) {
            myViewHolder.imageViewLike.setVisibility(View.VISIBLE);
            myViewHolder.imageViewUnlike.setVisibility(View.GONE);
        } else if (stringLike.equalsIgnoreCase("No")) {
            myViewHolder.imageViewLike.setVisibility(View.GONE);
            myViewHolder.imageViewUnlike.setVisibility(View.VISIBLE);
        }

        // Exceptions thrown while starting the load, such as for an empty path, are printed and
        // the row is left without a blog image.
        try {
            Picasso
                    .with(context)
                    .load(blogImg)
                    .placeholder(R.drawable.splash_battuk)
                    .into(myViewHolder.BlogImage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The profile image and consultant name are read from preferences again on every bind. The
        // round avatar on every card shows the same stored user profile image, not a per-post
        // value.
        sharedPreferenceManager.connectDB();
        String userimag = sharedPreferenceManager.getString("USERPFROFILE");
        consultantName=sharedPreferenceManager.getString("C_NAME_FOR_CONSULTANT_PANEL");
        sharedPreferenceManager.closeDB();

        // A stored value that is empty or the literal "null" falls back to loading the placeholder
        // drawable itself.
        if(!userimag.equals("") && !userimag.equals(null) && !userimag.equals("null")) {
            Picasso
                    .with(context)
                    .load(userimag)
                    .placeholder(R.drawable.splash_battuk)
                    .into(myViewHolder.circleImageView);

        }else{
            Picasso
                    .with(context)
                    .load(R.drawable.splash_battuk)
                    .placeholder(R.drawable.splash_battuk)
                    .into(myViewHolder.circleImageView);
        }


    }

    /**
     * Returns s unchanged when it is null, empty or shorter than maxLength, and otherwise returns
     * its first maxLength characters. With maxLength 40, a 40-character string comes back whole.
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
        return blogs.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private AppCompatTextView textViewBlogCat,textViewBlogDate, textViewBlogTitle,textViewName;
        private AppCompatImageView BlogImage,circleImageView;
        private LinearLayout linearLayout;
        AppCompatTextView textViewLikeCount, textViewCommentCount;
        AppCompatImageView imageViewLike, imageViewUnlike, imageViewComment, imageViewEdit;
        RelativeLayout relativeLayoutMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewBlogCat = (AppCompatTextView)itemView.findViewById(R.id.tv_BlodCat);
            textViewBlogDate = (AppCompatTextView)itemView.findViewById(R.id.tv_BlodDate);
            textViewBlogTitle = (AppCompatTextView)itemView.findViewById(R.id.tv_BlodTitle);
            textViewName = (AppCompatTextView)itemView.findViewById(R.id.tvPersonName);
            BlogImage = (AppCompatImageView)itemView.findViewById(R.id.blog_img);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.blog_linearlayout);
            circleImageView = (AppCompatImageView)itemView.findViewById(R.id.cvUSer);
            textViewLikeCount = (AppCompatTextView)itemView.findViewById(R.id.tvBlogRawLikeCount);
            textViewCommentCount = (AppCompatTextView)itemView.findViewById(R.id.tvBlogRawCommentCount);
            imageViewLike = (AppCompatImageView)itemView.findViewById(R.id.ivBlogRawLike);
            imageViewUnlike = (AppCompatImageView)itemView.findViewById(R.id.ivBlogRawUnlike);
            imageViewComment = (AppCompatImageView)itemView.findViewById(R.id.ivBlogRawComment);
            imageViewEdit = (AppCompatImageView)itemView.findViewById(R.id.ivBlogRawEdit);
            relativeLayoutMain = (RelativeLayout)itemView.findViewById(R.id.rlBlogRawBlogMain);

            // Each new holder replaces the adapter-wide manager and reads USER_ID again; connectDB
            // and closeDB surround every read here and in onBindViewHolder.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            stringUserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();

            // Only the card body and the edit icon get this listener; the like, unlike and comment
            // icons are not wired up in this class.
            relativeLayoutMain.setOnClickListener(this);
            imageViewEdit.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position is taken when the click happens, so it matches the row's current place
            // in the blogs list.
            int position = getAdapterPosition();
            switch (view.getId()) {
                case R.id.rlBlogRawBlogMain: {
                    Intent intent = new Intent(context, BlogDetailsForConsultantActivity.class);
                    intent.putExtra("BLOG_ID", blogs.get(position).getBlogId());
                    intent.putExtra("BLOG_DATE", blogs.get(position).getBlogDate());
                    intent.putExtra("BLOG_TITLE", blogs.get(position).getBlotTitle());
                    intent.putExtra("BLOG_SHORT", blogs.get(position).getBlogShortDesc());
                    intent.putExtra("BLOG", blogs.get(position).getBlogLongDesc());
                    intent.putExtra("BLOG_IMAGE", blogs.get(position).getBlogImage());
                    intent.putExtra("REFERENCE", blogs.get(position).getBlogReferance());
                    intent.putExtra("BLOG_AUTHOR", blogs.get(position).getBlogAuthor());
                    // The like status and count come from the row's views rather than the bean, so
                    // a change that webserviceFavourite made on this row is passed on. If neither
                    // icon is visible, the status sent is an empty string.
                    String stringLike = "";
                    if (imageViewLike.getVisibility() == View.VISIBLE) {
                        stringLike = "Yes";
                    } else if (imageViewUnlike.getVisibility() == View.VISIBLE) {
                        stringLike = "No";
                    }
                    String stringLikeCount = textViewLikeCount.getText().toString();
                    intent.putExtra("LIKE_STATUS", stringLike);
                    intent.putExtra("COMMENT_STATUS", blogs.get(position).getCommentStatus());
                    intent.putExtra("LIKE_CNT",stringLikeCount);
                    intent.putExtra("COMMENT_CNT",blogs.get(position).getCommentCount());
                    intent.putExtra("AdapterName","ConsultantBlogAdapter");
                    context.startActivity(intent);
                }
                break;

                case R.id.ivBlogRawEdit: {

                    // createLink runs first so that Downloadurilink is set before the share text
                    // appends it. The short-link request it starts finishes later and does not
                    // change this text.
                    createLink();

                    // The shared picture is whatever the blog image view currently draws, and the
                    // cast requires it to be a BitmapDrawable. It is saved to MediaStore to get a
                    // content URI; if insertImage returns a null path, the stream extra is null.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) BlogImage.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                    Uri screenshotUri = path != null ? Uri.parse(path) : null;

                    Spanned html = Html.fromHtml(blogs.get(position).getBlogLongDesc());
                    // The excerpt is the first 30% of the body after its HTML markup is removed,
                    // using integer division, followed by "....". For example, 200 characters give
                    // 60, while a body shorter than 4 characters gives 0 characters and only
                    // "....".
                    String tilla4 = String.valueOf(html.subSequence(0, html.length() * 30 / 100) + "....");

                    String strBlogWriter, strBlogSub, strPlaySotreLink, strSender;
                    strBlogSub = context.getResources().getString(R.string.blog_sub);
                    strBlogWriter = context.getResources().getString(R.string.blog_writer);
                    strPlaySotreLink = context.getResources().getString(R.string.playstorelink);
                    strSender = context.getResources().getString(R.string.sender);

                    // The text joins the author, title, excerpt, reference, sender name and store
                    // link with blank lines. The image/jpeg type goes with the attached stream.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT,
                            strBlogWriter + " " + blogs.get(position).getBlogAuthor() + "\n" + "\n" + strBlogSub + " " + blogs.get(position).getBlotTitle() +
                                    "\n" + " " + "\n" + tilla4 + "\n" + " " + "\n" + blogs.get(position).getBlogReferance() + strSender +consultantName+"\n"
                                    + " " + "\n" + strPlaySotreLink + String.valueOf(Downloadurilink));
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                    // The chooser is wrapped in a new Intent with FLAG_ACTIVITY_NEW_TASK so it can
                    // be started from the adapter's context.
                    Intent share1 = new Intent(Intent.createChooser(share, "share"));
                    share1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(share1);

                }
                break;

            }
        }


            /**
             * Builds the store URL with the current USER_ID as the invitedby parameter and stores
             * it in Downloadurilink before returning. It then asks Firebase Dynamic Links for a
             * short link; the completion listener only logs whether the task succeeded or was
             * cancelled, and the failure listener prints the exception. Both listeners cast
             * context to Activity, so the adapter must be given an Activity context.
             */
            private void createLink() {
                FirebaseAuth.getInstance().getCurrentUser();
                String refer = stringUserId;
                Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay")
                        .buildUpon()
                        .appendQueryParameter("invitedby", refer)
                        .build();
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setDomainUriPrefix("https://farmapp.example")
                        .setLink(Downloadurilink)
                        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay")
                                .build())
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
         * Sends the like or dislike as a GET request with the blog id, type, user id and action in
         * the query string, queued through AppController. When ResponseCode is "0", it swaps the
         * icons and sets the count to stringLikeCnt plus or minus one: for example, "5" with Like
         * shows 6, and with DisLike shows 4. Any other code shows ResponseMessage as a toast. With
         * no connection, no request is sent and a toast asks the user to check the internet.
         */
        private void webserviceFavourite(String stingBlogId, final String stingType, final String stringUserId, final String stringAction, final AppCompatImageView imageViewLike, final AppCompatImageView imageViewDisLike, final AppCompatTextView textViewLikeCnt, final String stringLikeCnt) {
            String stringUrl = "https://api.farmapp.example/api/FavoirateGet?BLOG_ID=" + stingBlogId + "&TYPE=" + stingType + "&USER_ID=" + stringUserId + "&ACTION=" + stringAction;
            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            Log.e("Favourite", jsonObject.toString());
                            String stringMessage = jsonObject.getString("ResponseMessage");
                            String stringSucess = jsonObject.getString("ResponseCode");
                            if (stringSucess.equalsIgnoreCase("0")) {
                                if (stringAction.equalsIgnoreCase(stringActionLike)) {
                                    imageViewLike.setVisibility(View.VISIBLE);
                                    imageViewDisLike.setVisibility(View.GONE);
                                    int updateValue = Integer.parseInt(stringLikeCnt) + 1;
                                    textViewLikeCnt.setText(String.valueOf(updateValue));
                                } else if (stringAction.equalsIgnoreCase(stringActionDislike)) {
                                    imageViewLike.setVisibility(View.GONE);
                                    imageViewDisLike.setVisibility(View.VISIBLE);
                                    int updateValue = Integer.parseInt(stringLikeCnt) - 1;
                                    textViewLikeCnt.setText(String.valueOf(updateValue));
                                }
                            } else {
                                Toast.makeText(context, stringMessage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException jsonException) {
                            // A reply without ResponseMessage or ResponseCode has its exception
                            // printed, and the row stays unchanged.
                            jsonException.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network or HTTP failure shows the Volley error text in a toast, and
                        // the icons and count stay as they were.
                        Toast.makeText(context, volleyError.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
