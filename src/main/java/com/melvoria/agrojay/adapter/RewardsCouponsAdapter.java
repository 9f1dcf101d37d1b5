/*
 * Shows reward coupons in a RecyclerView, one row per model. Each row shows the coupon's short
 * text and name, with "-" in place of a value that is null, empty or the literal text "null", and
 * loads the coupon image from its URL. The holder gets its two text views through ButterKnife and
 * its image view by a direct lookup.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.RewardsCouponModel;

import java.util.ArrayList;

public class RewardsCouponsAdapter extends RecyclerView.Adapter<RewardsCouponsAdapter.ViewHolder> {
    Context context;
    ArrayList<RewardsCouponModel> arrayList;

    public RewardsCouponsAdapter(Context context, ArrayList<RewardsCouponModel> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout params, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view=LayoutInflater.from(context).inflate(R.layout.row_coupons,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardsCouponModel rewardsCouponModel=arrayList.get(position);

        // The same three-way test is applied to both fields, matching "null" in any letter case.
        if (rewardsCouponModel.getCC_SHORT()!=null&&!rewardsCouponModel.getCC_SHORT().equalsIgnoreCase("")&&!rewardsCouponModel.getCC_SHORT().equalsIgnoreCase("null")){
            holder.tvDesc.setText(rewardsCouponModel.getCC_SHORT());
        }else {
            holder.tvDesc.setText("-");

        }

        if (rewardsCouponModel.getCC_NAME()!=null&&!rewardsCouponModel.getCC_NAME().equalsIgnoreCase("")&&!rewardsCouponModel.getCC_NAME().equalsIgnoreCase("null")){
            holder.tvCodee.setText(rewardsCouponModel.getCC_NAME());
        }else {
            holder.tvCodee.setText("-");

        }

        // The image is loaded only when a non-empty URL is present. Otherwise any pending load
        // is cancelled and the view is cleared for this row.
        if(rewardsCouponModel.getCOUPEN_IMG() != null && !rewardsCouponModel.getCOUPEN_IMG().equals("")){
            Picasso.with(context).load(rewardsCouponModel.getCOUPEN_IMG()).placeholder(R.drawable.splash_battuk).into(holder.ivcoupon);
        } else {
            Picasso.with(context).cancelRequest(holder.ivcoupon);
            holder.ivcoupon.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCodee)
        TextView tvCodee;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        ImageView ivcoupon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind fills the two annotated fields through the generated ViewBinding class;
            // ivcoupon has no annotation, so it is looked up by hand right after.
            ButterKnife.bind(this, itemView);
            ivcoupon =(ImageView)itemView.findViewById(R.id.ivcoupon);
        }
    }
}
