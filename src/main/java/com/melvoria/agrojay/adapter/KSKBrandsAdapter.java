/*
 * Fills brand rows from KSKBrandsModel entries with a logo, a name and a note, showing "-" for
 * missing text and a fallback drawable for a missing logo. Tapping a row's enquiry view resets the
 * stored CATID preference to "0" and then opens the KSK ProductListActivity for that brand's
 * consultant.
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
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class KSKBrandsAdapter extends RecyclerView.Adapter<KSKBrandsAdapter.ViewHolder> {

    Context context;
    ArrayList<KSKBrandsModel> arrayList;
    /**
     * Only created inside the enquiry click handler; each click replaces it with a new instance.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public KSKBrandsAdapter(Context context, ArrayList<KSKBrandsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_brands, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final KSKBrandsModel model = arrayList.get(position);

        // Null, empty or the literal "null" in any case all display as "-"; the same test guards
        // the note, which goes into the tvDiscount view.
        if (model.getBRAND_NAME() != null && !model.getBRAND_NAME().equalsIgnoreCase("")
                && !model.getBRAND_NAME().equalsIgnoreCase("null")) {
            holder.tvBrandName.setText(model.getBRAND_NAME());
        } else {
            holder.tvBrandName.setText("-");
        }

        if (model.getBRAND_NOTE() != null && !model.getBRAND_NOTE().equalsIgnoreCase("")
                && !model.getBRAND_NOTE().equalsIgnoreCase("null")) {
            holder.tvDiscount.setText(model.getBRAND_NOTE());
        } else {
            holder.tvDiscount.setText("-");
        }

        // When there is no logo, any pending Picasso load for this recycled view is cancelled
        // first, so a late image from an earlier row cannot replace the fallback.
        if (model.getBRAND_LOGO() != null && !model.getBRAND_LOGO().equals("")) {
            Picasso.with(context).load(model.getBRAND_LOGO()).placeholder(R.drawable.splash_battuk).into(holder.ivBrandLogo);
        } else {
            Picasso.with(context).cancelRequest(holder.ivBrandLogo);
            holder.ivBrandLogo.setImageResource(R.drawable.splash_battuk);
        }

        // The listener is set again on every bind and captures this row's model, so a recycled
        // view opens the consultant of the row it currently shows.
        holder.btnEnqiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProductListActivity.class);
                // The consultant id travels as the "Consultantid" extra, and CATID is written and
                // the preferences closed before the activity starts.
                intent.putExtra("Consultantid", model.getCONSULTANT_ID());
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("CATID", "0");
                sharedPreferenceManager.closeDB();
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * All four views are filled by ButterKnife.bind through
     * KSKBrandsAdapter$ViewHolder_ViewBinding, which throws if any id is missing from row_brands.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBrandLogo)
        ImageView ivBrandLogo;

        @BindView(R.id.tvBrandName)
        AppCompatTextView tvBrandName;

        @BindView(R.id.tvDiscount)
        AppCompatTextView tvDiscount;

        @BindView(R.id.tvfollow)
        AppCompatTextView btnEnqiry;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
