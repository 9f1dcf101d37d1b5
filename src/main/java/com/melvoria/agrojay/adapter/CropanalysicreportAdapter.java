/*
 * Shows one row per Cropanalysicbean, with the crop name and the plot-count percentage text. The
 * list and context arrive through the constructor and are held by reference. onBindViewHolder
 * reads the item at the bound position, and getItemCount returns the list size, so the list must
 * not be null.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Cropanalysicbean;

import java.util.List;

public class CropanalysicreportAdapter extends RecyclerView.Adapter<CropanalysicreportAdapter.MyViewHolder> {
    /**
     * Held by reference and not copied, so changes made to the caller's list appear only after the
     * adapter is notified.
     */
    private List<Cropanalysicbean> leafsoilreportbeanList;
    private Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public AppCompatTextView textViewCropName;
        public AppCompatTextView textViewPlotcount;
        public AppCompatTextView textViewPruningdate;
        public MyViewHolder(View view) {
            super(view);
            textViewCropName=(AppCompatTextView)view.findViewById(R.id.tv_cropName);
            textViewPlotcount=(AppCompatTextView)view.findViewById(R.id.tv_Totalplot);
        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
            v.getId();
        }
    }
    public CropanalysicreportAdapter(List<Cropanalysicbean> leafsoilreportbeanList,Context context) {
      this.leafsoilreportbeanList = leafsoilreportbeanList;
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cropanalysicreport_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CropanalysicreportAdapter.MyViewHolder holder, int position) {
        holder.textViewCropName.setText(leafsoilreportbeanList.get(position).getCROP_NAME());
        holder.textViewPlotcount.setText(leafsoilreportbeanList.get(position).getPLOT_CNT_PERCENT());
    }

    @Override
    public int getItemCount() {
        return leafsoilreportbeanList.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
