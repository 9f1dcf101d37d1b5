/*
 * Lists lab test categories, showing each LabTestingBean's title and drawable. Tapping a row saves
 * the category in SharedPreferenceManager and then opens AllLablistActivity. The saved values are
 * LAB_STATUSFROMMYPLOT set to "0", LabCatId set to the id and LabCat set to the title. The id is
 * also passed as the "catid" extra. A new preference manager is created on every tap and stored in
 * a field that all rows share.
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

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.LabTestingBean;
import com.melvoria.agrojay.dashboard.AllLablistActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class LabTestingAdapter extends RecyclerView.Adapter<LabTestingAdapter.ViewHolder> {

    ArrayList<LabTestingBean> arrayList;
    Context context;

    SharedPreferenceManager sharedPreferenceManager;

    public LabTestingAdapter(ArrayList<LabTestingBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_labtest, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Declared final so the click listener can capture it. Each listener therefore acts on the
        // item bound at that time, and rebinding a recycled row replaces it with a listener for
        // the new item.
        final LabTestingBean model = arrayList.get(i);
        viewHolder.tvTestname.setText(model.getTittle());
        viewHolder.ivTestimage.setImageDrawable(model.getImage());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three writes run between connectDB and closeDB and finish before
                // startActivity is called.
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LAB_STATUSFROMMYPLOT", "0");
                sharedPreferenceManager.setString("LabCatId", model.getId());
                sharedPreferenceManager.setString("LabCat", model.getTittle());
                sharedPreferenceManager.closeDB();
                Intent intent = new Intent(context, AllLablistActivity.class);
                // NEW_TASK allows starting the activity from a context that is not an Activity.
                // CLEAR_TOP closes any activities above an existing AllLablistActivity in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("catid", model.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTestimage;
        TextView tvTestname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once when the holder is created and then reused on every bind.
            ivTestimage = itemView.findViewById(R.id.ivTestimage);
            tvTestname = itemView.findViewById(R.id.tvTestname);

        }
    }
}
