/*
 * Shows KSK brands as rows of logo and name. Tapping a row opens ProductListActivity with that
 * brand's consultant id as the Consultantid extra. ButterKnife fills the ViewHolder's view fields
 * through KskNewBrandAdapter$ViewHolder_ViewBinding.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KSKBrandsModel;
import com.melvoria.agrojay.dashboard.KSK.ProductListActivity;

import java.util.ArrayList;

public class KskNewBrandAdapter extends RecyclerView.Adapter<KskNewBrandAdapter.ViewHolder> {


    Context context;
    ArrayList<KSKBrandsModel> arrayList;
    public KskNewBrandAdapter(Context context, ArrayList<KSKBrandsModel> kskbrandsmodelArraylist) {

        this.context = context;
        this.arrayList = kskbrandsmodelArraylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.row_kskbrand, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final KSKBrandsModel model = arrayList.get(position);


        // The name falls back to a dash when it is null, empty, or the text null in any case.
        if(model.getBRAND_NAME() != null && !model.getBRAND_NAME().equalsIgnoreCase("") && !model.getBRAND_NAME().equalsIgnoreCase("null")){
            holder.tvBrandName.setText(model.getBRAND_NAME());
        } else {
            holder.tvBrandName.setText("-");
        }

            // With no logo URL, any Picasso load still pending for this recycled view is cancelled
            // first. Otherwise a late image for another brand could replace the default drawable.
            if (model.getBRAND_LOGO() != null && !model.getBRAND_LOGO().equals("")) {
                Picasso.with(context).load(model.getBRAND_LOGO())
                        .placeholder(R.drawable.splash_battuk).into(holder.ivBrandLogo);
            } else {
                Picasso.with(context).cancelRequest(holder.ivBrandLogo);
                holder.ivBrandLogo.setImageResource(R.drawable.splash_battuk);
            }

        // The listener captures this row's model, so a tap uses the brand bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, ProductListActivity.class);
                in.putExtra("Consultantid",model.getCONSULTANT_ID());
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBrandLogo)
        ImageView ivBrandLogo;

        @BindView(R.id.tvBrandName)
        AppCompatTextView tvBrandName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen here in the constructor, before onBindViewHolder uses
            // ivBrandLogo and tvBrandName.
            ButterKnife.bind(this, itemView);
        }
    }
}
