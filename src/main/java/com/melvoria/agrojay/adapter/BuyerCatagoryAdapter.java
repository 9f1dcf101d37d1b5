/*
 * Lists buyer product categories, each showing a name and an image loaded through Picasso. The
 * holder's views are filled by ButterKnife through the matching binding class. Tapping a row
 * stores the product id under "ProductId" in SharedPreferenceManager. It then opens
 * FPOListActivity with the same id passed as the "cropid" extra.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.melvoria.agrojay.FPO.FPOListActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.BuyerCatagoriesBean;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class BuyerCatagoryAdapter extends RecyclerView.Adapter<BuyerCatagoryAdapter.ViewHolder> {
    ArrayList<BuyerCatagoriesBean> arrayList;
    Context context;
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;


    public BuyerCatagoryAdapter(ArrayList<BuyerCatagoriesBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public BuyerCatagoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_buyer_cat, viewGroup, false);
        return new BuyerCatagoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyerCatagoryAdapter.ViewHolder holder, int position) {
        final BuyerCatagoriesBean model = arrayList.get(position);
        // The name is shown only when it is non-null, non-empty and not the text "null" in any
        // letter case. For example, "NULL" and "" both show "-".
        if (model.getBPRODUCT_NAME() != null && !(model.getBPRODUCT_NAME().equalsIgnoreCase("")) && !(model.getBPRODUCT_NAME().equalsIgnoreCase("null"))) {
            holder.tvTittle.setText(model.getBPRODUCT_NAME());
        } else {
            holder.tvTittle.setText("-");
        }

        String imageurl = model.getBPRODUCT_IMG();
        // Picasso loads only a non-empty URL, and it shows the splash drawable while the
        // image loads.
        if (imageurl != null && !(imageurl.equals(""))) {
            Picasso.with(context).load(imageurl).placeholder(R.drawable.splash_battuk).into(holder.ivProduct);
        } else {
            // With no URL, any pending Picasso load for this reused view is cancelled before the
            // image is cleared. This stops an earlier row's image from arriving on this row
            // afterwards.
            Picasso.with(context).cancelRequest(holder.ivProduct);
            holder.ivProduct.setImageDrawable(null);
        }
        // The manager is recreated on each bind and kept in a shared field. The click handler
        // reads that field when the tap happens.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FPOListActivity.class);
                intent.putExtra("cropid", model.getBUYER_PRODUCTID());
                // The id is written to preferences, and the connection is closed, before the
                // activity is started.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("ProductId", model.getBUYER_PRODUCTID());
                sharedPreferenceManager.closeDB();
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTittle)
        TextView tvTittle;
        @BindView(R.id.ivProduct)
        ImageView ivProduct;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvTittle and ivProduct through the binding class, which assigns the fields
            // directly. That direct assignment is why the fields are not private.
            ButterKnife.bind(this, itemView);
        }
    }
}
