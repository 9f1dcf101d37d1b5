/*
 * Lists MyPlot.DATA records as plot-information rows, one text view per attribute: plot name, crop
 * group, crop, water source, soil type, total area and pruning date. Each holder looks up its
 * seven views once, and onBindViewHolder copies the record at that position into them. The list
 * given to the constructor is read by reference on every bind and count.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.MyPlot;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class CFarmplotAdapter  extends RecyclerView.Adapter<CFarmplotAdapter.MyViewHolder> {
    /**
     * The caller's list is kept by reference; its size is the row count and each element fills one
     * row.
     */
    private List<MyPlot.DATA> arraListCrop;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        AppCompatTextView textViewPlotname,textViewCropname,textViewWatertype,textViewSoiltype,textViewTotalarea,textViewCropGroupname;
        AppCompatTextView textViewPruningdate;

        private SharedPreferenceManager sharedPreferenceManager;
        public MyViewHolder(View view) {
            super(view);
            // Views are found once per holder and reused on every bind of that holder.
            textViewPlotname = view.findViewById(R.id.tv_CFarmerPlotname);
            textViewCropGroupname = view.findViewById(R.id.tv_CFarmerCropgroupname);
            textViewCropname = view.findViewById(R.id.tv_CFarmercropName);
            textViewSoiltype= view.findViewById(R.id.tv_CFarmerSoilType);
            textViewWatertype= view.findViewById(R.id.tv_CFarmerwaterType);
            textViewTotalarea= view.findViewById(R.id.tv_CFarmerTotalarea);
            textViewPruningdate= view.findViewById(R.id.tv_CFarmerpruiningDate);

        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
        }
    }
    public CFarmplotAdapter(List<MyPlot.DATA> arraListCrop, Context context) {
        this.arraListCrop = arraListCrop;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consultant_farmer_plotinfo, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each getter's value goes straight into its view with no formatting, so area and pruning
        // date appear exactly as the record returns them.
        holder.textViewPlotname.setText(arraListCrop.get(position).getPLOT_NAME());
        holder.textViewCropGroupname.setText(arraListCrop.get(position).getCROPGROUP_NAME());
        holder.textViewCropname.setText(arraListCrop.get(position).getCROP_NAME());
        holder.textViewWatertype.setText(arraListCrop.get(position).getSOURCE_OF_WATER());
        holder.textViewSoiltype.setText(arraListCrop.get(position).getSOIL_TYPE());
        holder.textViewTotalarea.setText(arraListCrop.get(position).getTOTAL_AREA());
        holder.textViewPruningdate.setText(arraListCrop.get(position).getPRUNING_DATE());
    }

    @Override
    public int getItemCount() {
        return arraListCrop.size();
    }
}
