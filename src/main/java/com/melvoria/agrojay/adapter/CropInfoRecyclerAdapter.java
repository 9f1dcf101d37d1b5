/*
 * Shows crop information entries as cards with an image and a name in a RecyclerView. Images load
 * through Picasso, with the launcher icon shown until each one arrives. Tapping either the card or
 * the name copies that crop's name, description, short note and image reference into
 * SharedPreferenceManager and opens CropInfoDetailActivity; no data is put on the Intent.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropInfo;
import com.melvoria.agrojay.constant.OnLoadMoreListener;
import com.melvoria.agrojay.dashboard.cropInfo.CropInfoDetailActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class CropInfoRecyclerAdapter extends RecyclerView.Adapter<CropInfoRecyclerAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<CropInfo> arrayListCropInfo;
    SharedPreferenceManager sharedPreferenceManager;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading;

    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 5;

    public CropInfoRecyclerAdapter(RecyclerView recyclerView, ArrayList<CropInfo> arrayListCropInfo, Context context) {
        this.arrayListCropInfo = arrayListCropInfo;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_info_recycler_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //Name
        holder.textViewCropName.setText(arrayListCropInfo.get(position).getCropName());

        // Only errors thrown while starting the request are caught and printed here, so a bad
        // image reference does not stop binding and the row keeps its name; failures during the
        // later download are handled inside Picasso.
        try {
            Picasso.with(context).load(arrayListCropInfo.get(position).getCropImage())
                    .placeholder(R.mipmap.ic_launcher).into(holder.imageViewCrop);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return arrayListCropInfo.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewCropName;
        private AppCompatImageView imageViewCrop;
        CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            textViewCropName = (AppCompatTextView) view.findViewById(R.id.tvCropInfoRecycler);
            imageViewCrop = (AppCompatImageView) view.findViewById(R.id.ivCropInfoRecyclerImage);
            cardView = (CardView) view.findViewById(R.id.cvCropInfoRecycler);

            // The card and the name share this one listener, so tapping either gives the same
            // result.
            cardView.setOnClickListener(this);
            textViewCropName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // A new manager is made on each tap and stored in the adapter field that all holders
            // share.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("CROP_NAME", arrayListCropInfo.get(adapterPosition).getCropName());
            sharedPreferenceManager.setString("DESCRIPTION", arrayListCropInfo.get(adapterPosition).getDescription());
            sharedPreferenceManager.setString("SHORT_NOTE", arrayListCropInfo.get(adapterPosition).getShortNote());
            sharedPreferenceManager.setString("CROP_IMAGE", arrayListCropInfo.get(adapterPosition).getCropImage());
            sharedPreferenceManager.closeDB();
            Intent intent = new Intent(context, CropInfoDetailActivity.class);
            // NEW_TASK lets startActivity work even when the context is not an Activity; CLEAR_TOP
            // closes any activities above an existing CropInfoDetailActivity in its task and
            // brings that one forward instead of stacking a second.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
