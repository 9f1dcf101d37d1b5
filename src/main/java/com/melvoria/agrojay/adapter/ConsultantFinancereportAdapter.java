/*
 * Lists consultant payment records, one consultant_report_detail row per Consulatantfinancereport.
 * onBindViewHolder copies the name, mobile number, payment date, plot name and received amount
 * into text views. It shows the pending amount too, with "00" when that value is null. The list is
 * held from construction, and getItemCount gives its size as the row count.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consulatantfinancereport;

import java.util.ArrayList;

public class ConsultantFinancereportAdapter extends RecyclerView.Adapter<ConsultantFinancereportAdapter.MyViewHolder> {

    private ArrayList<Consulatantfinancereport> consulatantfinancereportArrayList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * One text view per shown field, each found once in the constructor so that binding only
         * sets text.
         */
        AppCompatTextView textViewmobileNumber,textViewUserName,textViewPaymentdate,textViewPlotname,textViewReceiveamount,textViewRemainingAmount;


        private MyViewHolder(View view) {
            super(view);
            textViewmobileNumber = (AppCompatTextView) view.findViewById(R.id.tv_Usermobileno);
            textViewUserName = (AppCompatTextView) view.findViewById(R.id.tv_Username);
            textViewPaymentdate = (AppCompatTextView) view.findViewById(R.id.tv_Paymentdate);
            textViewPlotname = (AppCompatTextView) view.findViewById(R.id.tv_plotName);
            textViewReceiveamount = (AppCompatTextView) view.findViewById(R.id.tv_ReceivedAmount);
            textViewRemainingAmount = (AppCompatTextView) view.findViewById(R.id.tv_PendingAmount);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            switch (view.getId()) {
                default:
                    break;
            }

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consultant_report_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // FULL_NAME is read directly as a field and the others through getters. Each value is
        // shown as the string the bean holds, with no formatting.
        holder.textViewUserName.setText(consulatantfinancereportArrayList.get(position).FULL_NAME);
        holder.textViewmobileNumber.setText(consulatantfinancereportArrayList.get(position).getMOBILE_NO());
        holder.textViewPaymentdate.setText(consulatantfinancereportArrayList.get(position).getCONSULTANTPAYMENTREG_DATE());
        holder.textViewPlotname.setText(consulatantfinancereportArrayList.get(position).getPLOT_NAME());
        holder.textViewReceiveamount.setText(consulatantfinancereportArrayList.get(position).getAMOUNT());
        // A null pending amount shows "00" instead of empty text, while an empty string is still
        // shown as it is.
        String pendingAmount = consulatantfinancereportArrayList.get(position).getPENDING_AMT();
        if (pendingAmount == null) {
            holder.textViewRemainingAmount.setText("00");
        }else {
            holder.textViewRemainingAmount.setText(pendingAmount);
        }

    }

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public ConsultantFinancereportAdapter(ArrayList<Consulatantfinancereport> consulatantfinancereportArrayList, Context context) {
        this.consulatantfinancereportArrayList = consulatantfinancereportArrayList;
        this.context = context;
    }


    /**
     * Calls size on the list, so the list passed in must be non-null.
     */
    @Override
    public int getItemCount() {
        return consulatantfinancereportArrayList.size();
    }
}
