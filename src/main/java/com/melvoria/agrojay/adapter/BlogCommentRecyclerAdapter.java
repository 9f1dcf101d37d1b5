/*
 * Shows a list of blog comments. Each row is inflated from comment_recycler_adapter, and its four
 * text views are filled from the BlogComment at that position. The adapter keeps the list it is
 * given by reference, so the row count and the row contents always follow that same list. Each new
 * holder creates a SharedPreferenceManager from the adapter's context and stores it in the shared
 * adapter field.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.BlogComment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class BlogCommentRecyclerAdapter extends RecyclerView.Adapter<BlogCommentRecyclerAdapter.MyViewHolder> {
    /**
     * This is the caller's list, not a copy. Both getItemCount and onBindViewHolder read it
     * directly, so after changing it the caller must notify the adapter.
     */
    public ArrayList<BlogComment> arrayListComment;
    public Context context;
    SharedPreferenceManager sharedPreferenceManager;
    ProgressBar progressBar;

    public BlogCommentRecyclerAdapter(ArrayList<BlogComment> arrayList, Context context) {
        this.arrayListComment = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_recycler_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {


        myViewHolder.textViewAuthorName.setText(arrayListComment.get(position).getFullName());
        myViewHolder.textViewComment.setText(arrayListComment.get(position).getUserComment());
        myViewHolder.textViewDate.setText(arrayListComment.get(position).getRegTime1());
        myViewHolder.textViewTime.setText(arrayListComment.get(position).getRegTime());

    }

    /**
     * Returns the first length characters when s has at least that many; otherwise it returns s
     * unchanged, including null or empty input. For example, ("comment", 3) gives "com" and ("hi",
     * 5) gives "hi". A negative length passes the check and makes substring throw.
     */
    public String getSafeSubstring(String s, int length) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= length) {
                return s.substring(0, length);
            }
        }
        return s;
    }


    @Override
    public int getItemCount() {
        return arrayListComment.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewAuthorName, textViewComment, textViewDate, textViewTime;


        public MyViewHolder(View view) {
            super(view);

            textViewAuthorName = (AppCompatTextView) view.findViewById(R.id.tvCommentRecyclerAuthorName);
            textViewComment = (AppCompatTextView) view.findViewById(R.id.tvCommentRecyclerComment);
            textViewDate = (AppCompatTextView) view.findViewById(R.id.tvCommentRecyclerDate);
            textViewTime = (AppCompatTextView) view.findViewById(R.id.tvCommentRecyclerTime);
            // Every holder that is created replaces the adapter-level manager with a new instance,
            // so the field always holds the most recent one.
            sharedPreferenceManager = new SharedPreferenceManager(context);


        }


        @Override

        public void onClick(View view) {
            int position = getAdapterPosition();

        }
    }

}
