/*
 * Binds a list of top-level comments into rows showing author, date, text, reply count and avatar,
 * each with a nested RecyclerView of replies driven by KrushicharchyasubcommentAdapter. Two
 * adapter-wide positions decide each row's state: mExpandedPosition marks the one row whose reply
 * box is open, and allComment marks the one row showing every reply instead of the first four.
 * Clicks change these fields and call notifyDataSetChanged, so every row rebinds against them.
 * Sending a reply checks the text in the holder, then WebservicePostComment posts it with Volley
 * and, on a success code, starts the comment list screen again. The static cv_postcomment view of
 * KrushicharchyaAllcomment is hidden while a row's reply box is in use and made visible again by
 * the callbacks of that post.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CommentOfcomment;
import com.melvoria.agrojay.bean.Commentsubbean;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharchyaAllcomment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KrushicharchyaallcommentnewAdapter extends RecyclerView.Adapter<KrushicharchyaallcommentnewAdapter.MyViewHolder> {


    /**
     * Top-level comments shown by this adapter. The caller's list reference is kept as is, so
     * getItemCount and every bind read that same list.
     */
    private ArrayList<CommentOfcomment> allusercommentlist;
    private Context context;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<KrushicharchyaCropdeatailbean> strings;
    HeadercropAdapter headercropAdapter;
    String NewCropcropId;
    public static String Cropidnew = "";
    KrushicharchyasubcommentAdapter krushicharchyasubcommentAdapter;
    public static Handler MYhandler;
    Commentsubbean commentsubbean;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    private ArrayList<Commentsubbean> commentsubbeanArrayList = new ArrayList<>();
    String CropID[], CropName[];
    String CropId = "";
    String Crop_ID = "";
    String Cropname = "";
    String UserComment = "";
    String UserId;
    /**
     * Adapter position of the one row whose reply box is open; -1 means no row is open.
     */
    private int mExpandedPosition = -1;
    public boolean isExpanded;
    /**
     * Position of the row whose more control was tapped, so that row shows all its replies. -1
     * means no row is in this state, and a new tap overwrites it, so only one row at a time.
     */
    int allComment = -1;
    /**
     * Reply count from which a row gets a four-item preview. It pairs with the fixed loop bound of
     * 4 and the check for more than 4 that shows the more control.
     */
    private int Value = 4;
    MyViewHolder holder;

    public KrushicharchyaallcommentnewAdapter(ArrayList<CommentOfcomment> usercommentlist, Context context) {
        allusercommentlist = usercommentlist;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_commet_new_raw, parent, false);

        return new MyViewHolder(itemLayoutView);
    }

    // called when bind the view
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Author, date and text come straight from the comment bean. The reply count is the size
        // of its reply list, or 0 when that list is null.
        holder.textViewUsername.setText(allusercommentlist.get(position).getFULL_NAME());
        holder.textViewCommentdate.setText(allusercommentlist.get(position).getREG_DATE());
        holder.textViewUserComment.setText(allusercommentlist.get(position).getFDC_DESCRIPTION());

        if (allusercommentlist.get(position).getCommentsubbeanArrayList() != null) {
            holder.textViewCommentcount.setText(String.valueOf(allusercommentlist.get(position).getCommentsubbeanArrayList().size()));

        } else {
            holder.textViewCommentcount.setText("0");
        }

        String UserIMAGE = allusercommentlist.get(position).getPROFILE_PHOTO();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String userName = allusercommentlist.get(position).getFULL_NAME();
        sharedPreferenceManager.closeDB();

        // The photo URL is loaded only when it is non-empty and not the word none in any case;
        // otherwise a bundled drawable is loaded. crop_need is the placeholder either way.
        if (UserIMAGE != null && !UserIMAGE.equals("") && !UserIMAGE.equalsIgnoreCase("none") && !UserIMAGE.equals(null)) {
            Picasso.with(context).load(UserIMAGE).placeholder(R.drawable.crop_need).into(holder.circleImageViewUserProfile);
        } else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.crop_need).into(holder.circleImageViewUserProfile);
        }


        // Recomputed on every bind: only the row at mExpandedPosition shows its reply box and
        // marks the reply control activated. Every other row collapses it, so a recycled holder
        // never keeps another row's open box.
        isExpanded = (position == mExpandedPosition);
        holder.linearLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.textViewReplay.setActivated(isExpanded);


        // This listener replaces the one MyViewHolder registered on textViewReplay in its
        // constructor. Taps toggle: at position 3 with mExpandedPosition 3 it becomes -1; with any
        // other value it becomes 3.
        holder.textViewReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the screen's own post box so that only this row's reply box is in use.
                KrushicharchyaAllcomment.cv_postcomment.setVisibility(View.GONE);
                // toggle this row's reply box
                mExpandedPosition = mExpandedPosition == position ? -1 : position;
                // A full rebind is needed so that the row that was open before also collapses, not
                // just this one.
                notifyDataSetChanged();

            }
        });

        // Replies are handled only when the list is non-null; otherwise the nested list is cleared
        // in the final branch.
        if (allusercommentlist.get(position).getCommentsubbeanArrayList() != null) {
            // The row chosen through the more control gets an adapter over its full reply list.
            if (allComment == position) {
                holder.rl_moreFeedback.setVisibility(View.GONE);
                krushicharchyasubcommentAdapter = new KrushicharchyasubcommentAdapter(allusercommentlist.get(position).getCommentsubbeanArrayList(), context);
            } else if (allusercommentlist.get(position).getCommentsubbeanArrayList().size() >= Value) {

                // each row keeps its own preview list
                commentsubbeanArrayList = new ArrayList<>();
                // Copies the first four replies field by field into new Commentsubbean objects.
                // For a row with 6 replies the preview holds items 0 to 3. The bound is fixed at
                // 4, so this loop depends on the size check above, with Value at 4.
                for (int i = 0; i < 4; i++) {

                    commentsubbean = new Commentsubbean();
                    commentsubbean.CROP_ID = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getCROP_ID();
                    commentsubbean.FD_ID = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getFD_ID();
                    commentsubbean.FD_IMAGE = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getFD_IMAGE();
                    commentsubbean.FDC_ID = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getFDC_ID();
                    commentsubbean.FDCC_DESCRIPTION = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getFDCC_DESCRIPTION();
                    commentsubbean.USER_ID = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getUSER_ID();
                    commentsubbean.FULL_NAME = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getFULL_NAME();
                    commentsubbean.REG_DATE = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getREG_DATE();
                    commentsubbean.PROFILE_PHOTO = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getPROFILE_PHOTO();
                    commentsubbean.MOBILE_NO = allusercommentlist.get(position).getCommentsubbeanArrayList().get(i).getMOBILE_NO();
                    commentsubbeanArrayList.add(commentsubbean);
                }
                // The preview adapter is attached here and then attached again below, where the
                // same adapter is used.
                krushicharchyasubcommentAdapter = new KrushicharchyasubcommentAdapter(commentsubbeanArrayList, context);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                holder.recyclerView.setLayoutManager(linearLayoutManager);
                holder.recyclerView.setAdapter(krushicharchyasubcommentAdapter);

            } else {
                // Fewer than four replies: the full list is shown as it is.
                krushicharchyasubcommentAdapter = new KrushicharchyasubcommentAdapter(allusercommentlist.get(position).getCommentsubbeanArrayList(), context);

            }


            // The more control appears only when some replies are hidden. A row with 5 replies
            // shows it, a row with 4 does not, and the row in allComment never does.
            if (allComment != position && allusercommentlist.get(position).getCommentsubbeanArrayList().size() > 4) {
                holder.rl_moreFeedback.setVisibility(View.VISIBLE);
            } else {
                holder.rl_moreFeedback.setVisibility(View.GONE);

            }
            // A new layout manager on each bind, because the nested list is attached again with
            // the adapter chosen above.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(krushicharchyasubcommentAdapter);


        } else {
            // Removing the adapter keeps a recycled holder from showing another row's replies.
            holder.rl_moreFeedback.setVisibility(View.GONE);
            holder.recyclerView.setAdapter(null);
        }
    }

    // returns the number of the items in list
    @Override
    public int getItemCount() {
        return allusercommentlist.size();

    }

    /**
     * Holds one comment row's views and handles taps on the reply control, the more control and
     * the send button. It reads and changes adapter fields, which is why it is an inner class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // instance fields
        TextView textViewUsername;
        TextView textViewCommentdate;
        TextView textViewUserComment;
        CircleImageView circleImageViewUserProfile;
        AppCompatTextView textViewReplay;
        RecyclerView recyclerView;
        AppCompatEditText editpostcomment;
        AppCompatImageView imageViewSendcomment;
        AppCompatTextView textViewCommentcount;
        LinearLayout linearLayout, rl_moreFeedback;
        /**
         * Holder's own preferences access, used here only to read the current user's id when a
         * reply is sent.
         */
        private SharedPreferenceManager sharedPreferenceManager;


        public MyViewHolder(View itemView) {
            super(itemView);
// initialize the View objects
            recyclerView = itemView.findViewById(R.id.recylerviewSubcomment);
            textViewCommentcount = itemView.findViewById(R.id.tv_commentCount);
            textViewUsername = itemView.findViewById(R.id.tv_username);
            textViewCommentdate = itemView.findViewById(R.id.tv_date);
            textViewUserComment = itemView.findViewById(R.id.tv_Usercomment);
            circleImageViewUserProfile = itemView.findViewById(R.id.img_userProfile);
            textViewReplay = itemView.findViewById(R.id.tv_Replay);
            imageViewSendcomment = itemView.findViewById(R.id.imageViewSendcomment);
            editpostcomment = itemView.findViewById(R.id.editpostcomment);
            linearLayout = itemView.findViewById(R.id.linearLayoutComment);
            rl_moreFeedback = itemView.findViewById(R.id.rl_moreFeedback);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            // Resets the adapter-wide strings list each time a holder is created.
            strings = new ArrayList<>();


            // Registers this holder as the click listener. onBindViewHolder later replaces the
            // reply control's listener with its own.
            textViewReplay.setOnClickListener(this);
            imageViewSendcomment.setOnClickListener(this);
            rl_moreFeedback.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Read at click time, so it reflects the row's current place in the adapter, not the
            // place it had when it was bound.
            int position = getAdapterPosition();

            int id = view.getId();
            switch (id) {

                case R.id.tv_Replay:

                    KrushicharchyaAllcomment.cv_postcomment.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);


                    break;

                case R.id.editpostcomment:

                    KrushicharchyaAllcomment.cv_postcomment.setVisibility(View.GONE);

                    break;

                case R.id.rl_moreFeedback:

                    // Marks this row to show all its replies. The rebind also returns the row
                    // marked before to its four-item preview.
                    allComment = getAdapterPosition();
                    notifyDataSetChanged();
                    break;

                case R.id.imageViewSendcomment:

                    // Text that is empty or shorter than 3 characters only raises a toast. For
                    // example, ab is refused and abc is sent.
                    String PostComment = editpostcomment.getText().toString();
                    if (PostComment.equals("")) {
                        Toast.makeText(context, context.getResources().getString(R.string.write_comment_here), Toast.LENGTH_SHORT).show();
                    } else if (PostComment.length() < 3) {
                        Toast.makeText(context, context.getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
                    } else {
                        // The user id is read between connectDB and closeDB. The reply targets the
                        // tapped comment's FD_ID and FDC_ID.
                        sharedPreferenceManager.connectDB();
                        String USERID = sharedPreferenceManager.getString("USER_ID");
                        sharedPreferenceManager.closeDB();
                        String FDid = allusercommentlist.get(position).getFD_ID();
                        String FDCid = allusercommentlist.get(position).getFDC_ID();
                        WebservicePostComment(USERID, FDid, FDCid, PostComment, editpostcomment);

                    }

                    break;
            }

        }


    }

    /**
     * Posts a reply only when a connection is available; otherwise it shows the internet error
     * toast. Both ids go in the query string. The body carries the text, the user id and fixed
     * values for FD_IMAGE, CROP_ID and TASK.
     */
    private void WebservicePostComment(String Userid,String FDid,String FDCid,String UserComment,AppCompatEditText editpostcomment) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


            String postCommetn_URL = "https://api.farmcomments.example/api/Comment_of_Comment?FD_ID=" + FDid + "&FDC_ID=" + FDCid;
            System.out.println("comment post Url :" + postCommetn_URL);
            JSONObject jsonobject = new JSONObject();
            // A JSONException while the body is built is only printed. The request is still sent
            // with whatever fields were already put.
            try {
                jsonobject.put("FDC_DESCRIPTION", UserComment);
                jsonobject.put("USER_ID", Userid);
                jsonobject.put("FD_IMAGE", "null");
                jsonobject.put("CROP_ID", "1");
                jsonobject.put("TASK", "ADD");
                System.out.println("Commnent json object :" + jsonobject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    postCommetn_URL, jsonobject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {


                        // Success is the string ResponseCode 0. A missing key throws
                        // JSONException, which is printed and leaves the post box hidden.
                        String res = response.getString("ResponseCode");
                        String message = response.getString("ResponseMessage");

                        System.out.println("Response is :" + response);

                        if (res.equals("0")) {

                            if (KrushicharchyaAllcomment.cv_postcomment != null) {
                                KrushicharchyaAllcomment.cv_postcomment.setVisibility(View.VISIBLE);
                            }

                            // On success the reply box is emptied, a toast is shown, and the
                            // comment list screen is started with a plain intent.
                            editpostcomment.setText("");
                            Toast.makeText(context,
                                    context.getResources().getString(R.string.comment_post_successfully),
                                    Toast.LENGTH_SHORT).show();
                            Intent ii=new Intent(context,KrushicharchyaAllcomment.class);

                            context.startActivity(ii);


                        }   else {

                            if (KrushicharchyaAllcomment.cv_postcomment != null) {
                                KrushicharchyaAllcomment.cv_postcomment.setVisibility(View.VISIBLE);
                            }

                            Toast.makeText(context,
                                    "Error..",

                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A network or server failure restores the post box and shows a generic toast.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (KrushicharchyaAllcomment.cv_postcomment != null) {
                        KrushicharchyaAllcomment.cv_postcomment.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(context, "Error..", Toast.LENGTH_SHORT).show();
                }
            });

            // The request is queued on the app-wide AppController request queue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
}
