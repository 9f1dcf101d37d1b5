/*
 * Shows a history of emergency calls, one row per EmergencyCallHistoryBean, with its category,
 * date-time and status. Each text falls back to "-" when the value is null, empty or the literal
 * text "null" in any letter case. Tapping a row opens EmergencyCallDetailsActivity with the call's
 * details as extras, but only when the call has a solution; otherwise it shows a short toast. Row
 * views are filled in by ButterKnife bindings on the holder.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.EmergencyCallHistoryBean;
import com.melvoria.agrojay.dashboard.CallModule.EmergencyCallDetailsActivity;

import java.util.ArrayList;

public class EmergencyCallHistoryAdapter extends RecyclerView.Adapter<EmergencyCallHistoryAdapter.ViewHolder> {

    Context context;
    ArrayList<EmergencyCallHistoryBean> arrayList;
    int selectedposition=-1;

    public EmergencyCallHistoryAdapter(ArrayList<EmergencyCallHistoryBean> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context. The parent supplies only layout params, and attach
        // is false as RecyclerView requires.
        View view= LayoutInflater.from(context).inflate(R.layout.row_callhistory,parent,false);
        return new EmergencyCallHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final EmergencyCallHistoryBean model=arrayList.get(position);

        // For example, a category of "NULL" matches equalsIgnoreCase("null"), so the row shows
        // "-".
        if(model.getCALL_CAT()!=null && !model.getCALL_CAT().equalsIgnoreCase("") && !model.getCALL_CAT().equalsIgnoreCase("null")){
            holder.tvCallCat.setText(model.getCALL_CAT());
        }else{
            holder.tvCallCat.setText("-");
        }


        if(model.getCALL_DATETIME()!=null && !model.getCALL_DATETIME().equalsIgnoreCase("") && !model.getCALL_DATETIME().equalsIgnoreCase("null")){
            holder.tvDate.setText(model.getCALL_DATETIME());
        }else{
            holder.tvDate.setText("-");
        }

        if(model.getSTATUS()!=null && !model.getSTATUS().equalsIgnoreCase("") && !model.getSTATUS().equalsIgnoreCase("null")){
            holder.tvStatus.setText(model.getSTATUS());
        }else{
            holder.tvStatus.setText("-");
        }


        // A new listener is set on every bind and captures this row's model, so a recycled holder
        // always opens the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applies the same null, empty and "null" test as the text fields, this time to
                // the solution, which decides between opening details and showing the toast.
                if(model.getCALL_SOLUTION()!=null && !model.getCALL_SOLUTION().equalsIgnoreCase("") && !model.getCALL_SOLUTION().equalsIgnoreCase("null")){
                    Intent intent=new Intent(context, EmergencyCallDetailsActivity.class);

                    intent.putExtra("callcat",model.getCALL_CAT());
                    intent.putExtra("date",model.getCALL_DATETIME());
                    // The status is sent under the key "remark", not "status".
                    intent.putExtra("remark",model.getSTATUS());
                    intent.putExtra("image",model.getFD_IMAGE());
                    intent.putExtra("answer",model.getCALL_SOLUTION());

                    context.startActivity(intent);
                }else{
                    Toast.makeText(context, ""+context.getString(R.string.txt_answer_never_given), Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivloggo)
        ImageView ivloggo;
        @BindView(R.id.tvCallCat)
        TextView tvCallCat;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the four @BindView fields from itemView. They stay null until this call.
            ButterKnife.bind(this,itemView);
        }
    }


}
