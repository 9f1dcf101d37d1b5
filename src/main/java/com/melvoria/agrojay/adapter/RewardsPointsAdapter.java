/*
 * Lists point transactions, one row each, showing amount, date, reason and whether points were
 * earned or redeemed. onBindViewHolder sets every field from the model on each bind, writes "-"
 * for missing values, and picks the label and star icon from the payment type.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.RewardePointsModeel;

import java.util.ArrayList;

public class RewardsPointsAdapter extends RecyclerView.Adapter<RewardsPointsAdapter.ViewHolder> {
    Context context;
    ArrayList<RewardePointsModeel> arrayList;

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public RewardsPointsAdapter(Context context, ArrayList<RewardePointsModeel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_points,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardePointsModeel model = arrayList.get(position);

        // Missing means null, empty, or the text "null" in any case; an amount of "20" shows as
        // "20 Points".
        if(model.getAMOUNT() != null && !model.getAMOUNT().equalsIgnoreCase("") && (!model.getAMOUNT().equalsIgnoreCase("null"))){
            holder.tvPoints.setText(model.getAMOUNT() + " Points");
        }else{
            holder.tvPoints.setText("-");
        }
        if(model.getREG_DATE() != null && !model.getREG_DATE().equalsIgnoreCase("") && (!model.getREG_DATE().equalsIgnoreCase("null"))){
            holder.tvDate.setText(model.getREG_DATE());
        }else{
            holder.tvDate.setText("-");
        }
        if(model.getREASON() != null && !model.getREASON().equalsIgnoreCase("") && (!model.getREASON().equalsIgnoreCase("null"))){
            holder.tvcat.setText(model.getREASON());
        }else{
            holder.tvcat.setText("-");
        }
        // A type of "Debit" in any case reads as redeemed with one star drawable, "Credit" as
        // earned with the other; any other or missing type shows "-" and clears the icon so a
        // recycled row drops its old star.
        if(model.getPAYMEMT_TYPE() != null && !model.getPAYMEMT_TYPE().equalsIgnoreCase("") && (!model.getPAYMEMT_TYPE().equalsIgnoreCase("null"))){
            if(model.getPAYMEMT_TYPE().equalsIgnoreCase("Debit")){
                holder.tvPointearned.setText("Points Redeemed");
                holder.ivBrandLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgrrenstar));
            }else if(model.getPAYMEMT_TYPE().equalsIgnoreCase("Credit")){
                holder.tvPointearned.setText("Point Earned");
                holder.ivBrandLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icstar));
            }else{
                holder.tvPointearned.setText("-");
                holder.ivBrandLogo.setImageDrawable(null);
            }
        }else{
            holder.tvPointearned.setText("-");
            holder.ivBrandLogo.setImageDrawable(null);
        }





    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds one row's views; five come from the binding, while tvcat is looked up directly in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBrandLogo)
        ImageView ivBrandLogo;
        @BindView(R.id.tvPoints)
        AppCompatTextView tvPoints;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvfollow)
        LinearLayout tvfollow;
        @BindView(R.id.tvPointearned)
        TextView tvPointearned;
        TextView tvcat;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // tvcat has no @BindView, so it is found here; onBindViewHolder writes the reason into
            // it and relies on this line having run.
            tvcat = itemView.findViewById(R.id.tvcat);
        }
    }
}
