/*
 * A RecyclerView adapter that shows one leaf or soil report parameter per row by inflating
 * leafsoilreport_row and filling four text views from a Leafsoilreportbean. Rows carry no click
 * handling, so the list is display only. The list reference passed to the constructor is the one
 * read on every bind.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Leafsoilreportbean;

import java.util.List;

/**
 * Lists the parameters of a leaf or soil lab report: each row shows the parameter's name, its
 * measured value with the unit, the limit and the lab's remark.
 */
public class LeafSoilReportAdapter extends RecyclerView.Adapter<LeafSoilReportAdapter.MyViewHolder> {
    private List<Leafsoilreportbean> leafsoilreportbeanList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so that the binding code can set the four views directly; they are looked up once
         * per holder and reused as rows scroll.
         */
        public AppCompatTextView textViewName, textViewValue, textViewLimit, textViewRemark;

        public MyViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.tv_parameterName);
            textViewValue = view.findViewById(R.id.tv_parameterValue);
            textViewLimit = view.findViewById(R.id.tv_parameterLimit);
            textViewRemark = view.findViewById(R.id.tv_parameterRemark);
        }
    }

    public LeafSoilReportAdapter(List<Leafsoilreportbean> leafsoilreportbeanList, Context context) {
        this.leafsoilreportbeanList = leafsoilreportbeanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leafsoilreport_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Leafsoilreportbean report = leafsoilreportbeanList.get(position);
        holder.textViewName.setText(report.getLP_NAME());
        // The value and unit are joined with one space, for example "6.5" and "ppm" give "6.5
        // ppm"; by Java string concatenation a null part is printed as the word "null".
        holder.textViewValue.setText(report.getPARA_ID_VALUE() + " " + report.getUNIT());
        holder.textViewLimit.setText(report.getLIMIT());
        holder.textViewRemark.setText(report.getREMARK());
    }

    @Override
    public int getItemCount() {
        // One row per report parameter; an empty list shows nothing.
        return leafsoilreportbeanList.size();
    }
}
