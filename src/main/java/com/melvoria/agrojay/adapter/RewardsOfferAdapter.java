/*
 * Shows offer banners as image rows; tapping a row that has an offer link opens BannerViewActivity
 * with that link passed as the "Url" extra. Each bind either loads the offer image through Picasso
 * or resets the placeholder, and either sets or clears the click listener.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.RewardsOffersModel;
import com.melvoria.agrojay.dashboard.BannerViewActivity;

import java.util.ArrayList;

public class RewardsOfferAdapter extends RecyclerView.Adapter<RewardsOfferAdapter.ViewHolder> {

    Context context;
    ArrayList<RewardsOffersModel> arrayList;

    /**
     * Keeps the caller's list itself, so changes to it need an adapter notification to appear.
     */
    public RewardsOfferAdapter(Context context, ArrayList<RewardsOffersModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_offer,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RewardsOffersModel model = arrayList.get(position);

        if(model.getOFFER_IMG() != null && !model.getOFFER_IMG().equals("")){
            Picasso.with(context).load(model.getOFFER_IMG())
                    .placeholder(R.drawable.icofplaceholder)
                    .into(holder.ivOffer);

        } else {
            // Cancelling first stops a load started for the row this holder showed before from
            // replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.ivOffer);
            holder.ivOffer.setImageResource(R.drawable.icofplaceholder);
        }
        // Only a null link disables the tap; an empty link still opens BannerViewActivity.
        if(model.getOFFER_LINK() != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BannerViewActivity.class);
                    intent.putExtra("Url", model.getOFFER_LINK());
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing matters because holders are recycled: without it a row with no link would
            // still open the link of the row shown there before.
            holder.itemView.setOnClickListener(null);
        }

    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivOffer)
        ImageView ivOffer;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
