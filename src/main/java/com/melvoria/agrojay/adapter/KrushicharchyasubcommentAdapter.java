/*
 * Binds a list of reply beans into rows showing author, date, reply text and avatar. These rows
 * fill the nested list inside each comment row of KrushicharchyaallcommentnewAdapter. The list
 * reference it is given is kept and read on every bind, so the caller decides whether it shows a
 * four-item preview or the full reply list.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Commentsubbean;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class KrushicharchyasubcommentAdapter extends RecyclerView.Adapter<KrushicharchyasubcommentAdapter.MyViewHolder> {


    private ArrayList<Commentsubbean> allusercommentlist;
    private Context context;
    SharedPreferenceManager sharedPreferenceManager;
    public static String Cropidnew = "";



    /**
     * Holds the views of one reply row inflated from commentofcomment_row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // instance fields
        TextView textViewUsername;
        TextView textViewCommentdate;
        TextView textViewUserComment;
        CircleImageView circleImageViewUserProfile;
        AppCompatTextView textViewReplay;
        private SharedPreferenceManager sharedPreferenceManager;


        public MyViewHolder(View itemView) {
            super(itemView);
// initialize the View objects

            textViewUsername = itemView.findViewById(R.id.tv_username);
            textViewCommentdate = itemView.findViewById(R.id.tv_date);
            textViewUserComment=itemView.findViewById(R.id.tv_Usercomment);
            circleImageViewUserProfile = itemView.findViewById(R.id.img_userProfile);
            sharedPreferenceManager = new SharedPreferenceManager(context);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            int id = view.getId();
            switch (id) {

                case R.id.img_userProfile:
                    break;

            }
        }

    }

    public KrushicharchyasubcommentAdapter(ArrayList<Commentsubbean> usercommentlist, Context context) {
        allusercommentlist = usercommentlist;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commentofcomment_row, parent, false);

        return new MyViewHolder(itemLayoutView);
    }

    // called when bind the view
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Reply text comes from FDCC_DESCRIPTION, not from the FDC_DESCRIPTION field used for
        // top-level comments.
        holder.textViewUsername.setText(allusercommentlist.get(position).getFULL_NAME());
        holder.textViewCommentdate.setText(allusercommentlist.get(position).getREG_DATE());
        holder.textViewUserComment.setText(allusercommentlist.get(position).getFDCC_DESCRIPTION());

        String UserIMAGE = allusercommentlist.get(position).getPROFILE_PHOTO();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String userName = allusercommentlist.get(position).getFULL_NAME();
        sharedPreferenceManager.closeDB();

        // Same avatar rule as the comment rows: a non-empty value other than none, in any case,
        // loads the photo URL. Anything else loads the bundled drawable.
        if (UserIMAGE != null && !UserIMAGE.equals("") && !UserIMAGE.equalsIgnoreCase("none") && !UserIMAGE.equals(null)) {
            Picasso.with(context).load(UserIMAGE).placeholder(R.drawable.crop_need).into(holder.circleImageViewUserProfile);
        } else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.crop_need).into(holder.circleImageViewUserProfile);
        }

    }

    // returns the number of the items in list
    @Override
    public int getItemCount() {
        // The count follows the list passed in. A four-item preview yields four rows even when the
        // comment has more replies.
        return allusercommentlist.size();

    }


}
