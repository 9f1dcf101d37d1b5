/*
 * Lists farmer records with a name, a formatted amount and a row count, and a tap on a row picks
 * that farmer for a new order. onBindViewHolder fills the shared k_farmer_list row from the
 * KFarmerbean at each position. MyViewHolder's onClick writes FARMER_ID_K, FARMER_NAME_K and
 * TOTALDUE through SharedPreferenceManager, then starts OrderActivity and finishes the
 * FarmernewlistActivity that hosts the list.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.KSKAccount.FarmernewlistActivity;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KFarmerbean;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.DecimalFormat;
import java.util.List;

public class KFarmernewlistAdapter extends RecyclerView.Adapter<KFarmernewlistAdapter.MyViewHolder> {

    private List<KFarmerbean> kFarmerbeanList;
    private Context context;
    private int Lastposition = -1;
    /**
     * Each holder constructor reassigns this field, so every holder writes through the manager
     * created most recently.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView textViewTitle;
        AppCompatTextView textViewPrice;
        AppCompatTextView textViewtvcount;
        RelativeLayout relativeLayout;
        RelativeLayout relativeLayoutOperation;
        AppCompatImageView img_editProduct;

        public MyViewHolder(View view) {
            super(view);
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tv_kproductName);
            textViewPrice = (AppCompatTextView) view.findViewById(R.id.tv_kprice);
            textViewtvcount = (AppCompatTextView) view.findViewById(R.id.tv_count);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rlll);
            relativeLayoutOperation = (RelativeLayout) view.findViewById(R.id.rl_operation);
            img_editProduct = (AppCompatImageView) view.findViewById(R.id.img_editProduct);
            // The manager is built from the adapter's context, which the constructor must have set
            // before rows are created.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            relativeLayout.setOnClickListener(this);
            img_editProduct.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so the record matches the row's current
            // adapter position.
            int position = getAdapterPosition();
            int id = view.getId();
            switch (id) {
                case R.id.rlll:
                    // Unlike the order branch in KFarmerlistAdapter, this one leaves
                    // PRODUCT_NAME_K and RATE as they were and writes only the ID, the name and
                    // TOTALDUE.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("FARMER_ID_K", kFarmerbeanList.get(position).getCUSTOMER_ID());
                    sharedPreferenceManager.setString("FARMER_NAME_K", kFarmerbeanList.get(position).getCUSTOMER_NAME());
                    sharedPreferenceManager.setString("TOTALDUE", kFarmerbeanList.get(position).getAMOUNT());
                    sharedPreferenceManager.closeDB();
                    Intent intent3 = new Intent(context, OrderActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent3);
                    ((FarmernewlistActivity) context).finish();
                    break;
            }
        }


    }

    public KFarmernewlistAdapter(List<KFarmerbean> kFarmerbeanList, Context context) {
        this.kFarmerbeanList = kFarmerbeanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.k_farmer_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textViewTitle.setText(kFarmerbeanList.get(position).getCUSTOMER_NAME());
        // A non-numeric AMOUNT makes Double.valueOf throw, and null throws NullPointerException;
        // with "0.00", an amount of 99.5 shows as "Rs.99.50".
        Double d = Double.valueOf(kFarmerbeanList.get(position).getAMOUNT());
        DecimalFormat df = new DecimalFormat("0.00");
        String c = (df.format(d));
        System.out.println("Value is :" + c);
        holder.textViewPrice.setText("Rs." + c);
        holder.textViewtvcount.setText(kFarmerbeanList.get(position).getRow());
    }

    @Override
    public int getItemCount() {
        return kFarmerbeanList.size();
    }

    /**
     * Using the position as the view type means RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
