/*
 * Lists video categories in a RecyclerView, each row showing a title, a video count and an image
 * loaded with Picasso. ButterKnife binds the row views into the ViewHolder fields when each holder
 * is created. A tap on a row passes its position to the OnpositionClickListener given at
 * construction.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.VideoCatagoryModel;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class VideoCatagoryAdapter extends RecyclerView.Adapter<VideoCatagoryAdapter.ViewHolder> {
    Context context;
    ArrayList<VideoCatagoryModel> arrayList;
    OnpositionClickListener onpositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;
    public VideoCatagoryAdapter(Context context , ArrayList<VideoCatagoryModel> arrayvideocatagory, OnpositionClickListener onpositionclicklistener){
        this.context = context;
        this.arrayList = arrayvideocatagory;
        this.onpositionClickListener = onpositionclicklistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, with attachToRoot
        // false so RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_youtube_catagory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VideoCatagoryModel catagoryModel = arrayList.get(position);
        // Null, empty or "null" in any letter case, such as "NULL", shows "-" instead of a title.
        if (catagoryModel.getATV_NAME() != null && !catagoryModel.getATV_NAME().equalsIgnoreCase("") && !catagoryModel.getATV_NAME().equalsIgnoreCase("null")) {
            holder.tvVideoTitle.setText(catagoryModel.getATV_NAME());
        } else {
            holder.tvVideoTitle.setText("-");
        }

        // The same three cases show a count of "0".
        if (catagoryModel.getVIDEO_CNT() != null && !catagoryModel.getVIDEO_CNT().equalsIgnoreCase("") && !catagoryModel.getVIDEO_CNT().equalsIgnoreCase("null")) {
            holder.tvVideoCount.setText(catagoryModel.getVIDEO_CNT());
        } else {
            holder.tvVideoCount.setText("0");
        }

        // Only null and empty are checked here, so the text "null" is passed on to Picasso as a
        // URL.
        if (catagoryModel.getATV_IMAGE() != null && !catagoryModel.getATV_IMAGE().equals("")){
            Picasso.with(context).load(catagoryModel.getATV_IMAGE()).placeholder(R.drawable.icyoutube).into(holder.ivVideoImg);
        } else {
            // Cancelling stops a load started for this recycled holder by an earlier bind, so it
            // cannot replace the default icon set next.
            Picasso.with(context).cancelRequest(holder.ivVideoImg);
            holder.ivVideoImg.setImageResource(R.drawable.icyoutube);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound, since every bind
                // replaces the listener.
                onpositionClickListener.onPositionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivVideoImg)
        ImageView ivVideoImg;

        @BindView(R.id.tvVideoCount)
        TextView tvVideoCount;

        @BindView(R.id.rlImage)
        RelativeLayout rlImage;

        @BindView(R.id.tvVideoTitle)
        TextView tvVideoTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; they stay package-visible because the
            // binding class sets them directly.
            ButterKnife.bind(this,itemView);
        }
    }
}
