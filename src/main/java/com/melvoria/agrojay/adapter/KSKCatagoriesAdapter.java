/*
 * Shows a list of Agribuzzproduct categories, one row per entry, each with a name and a follow
 * button. Binding fills the name, with a dash when it is missing. Tapping the button stores the
 * row's AC_ID under the shared preference key CATID and then opens KSKBrandsActivity, which can
 * read the chosen category from there. The preference store is opened and closed around each
 * write.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Agribuzzproduct;
import com.melvoria.agrojay.dashboard.KSK.KSKBrandsActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class KSKCatagoriesAdapter extends RecyclerView.Adapter<KSKCatagoriesAdapter.ViewHolder> {
    Context context;
    ArrayList<Agribuzzproduct> arrayList;
    /**
     * Recreated on each button click and used only between connectDB and closeDB.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public KSKCatagoriesAdapter(Context context, ArrayList<Agribuzzproduct> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public KSKCatagoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_catagories, parent, false);
        return new KSKCatagoriesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KSKCatagoriesAdapter.ViewHolder holder, int position) {
        final Agribuzzproduct model = arrayList.get(position);
        // Null, empty and the literal text "null" in any case all count as missing, so each of
        // them shows "-".
        if (model.getAC_NAME()!=null && !model.getAC_NAME().equalsIgnoreCase("") && !model.getAC_NAME().equalsIgnoreCase("null")){
            holder.tvBrandName.setText(model.getAC_NAME());
        }else {
            holder.tvBrandName.setText("-");
        }

        holder.btnEnqiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KSKBrandsActivity.class);
                // The id is written and the store closed before startActivity is called.
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("CATID", model.getAC_ID());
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
        @BindView(R.id.tvfollow)
        AppCompatTextView btnEnqiry;
        @BindView(R.id.tvBrandName)
        AppCompatTextView tvBrandName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills btnEnqiry and tvBrandName from the row layout, using the ids in their
            // @BindView annotations.
            ButterKnife.bind(this, itemView);
        }
    }
}
