/*
 * Shows a payment history list with one row per Paymenthistorybean. Each row shows a name, a
 * reason, a date, a payment type and an amount formatted to two decimals behind "Rs.". Rows with a
 * non-blank customer name also get a round letter avatar built with TextDrawable. Each position is
 * reported as its own view type, so holders are only reused for the row they were made for.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Paymenthistorybean;

import java.text.DecimalFormat;
import java.util.List;

public class PymenthistoryAdapter extends RecyclerView.Adapter<PymenthistoryAdapter.MyViewHolder> {
    private List<Paymenthistorybean> paymenthistorybeanList;
    private Context context;

    public PymenthistoryAdapter(List<Paymenthistorybean> paymenthistorybeanList, Context context) {
        this.paymenthistorybeanList = paymenthistorybeanList;
        this.context = context;
    }

    @Override
    public PymenthistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PymenthistoryAdapter.MyViewHolder holder, int position) {
        holder.textViewReason.setText(paymenthistorybeanList.get(position).getCUSTOMER_NAME());
        holder.textViewCustomername.setText(paymenthistorybeanList.get(position).getREASON());
        // AMOUNT must be numeric text. A non-numeric value throws NumberFormatException and a null
        // one throws NullPointerException, and neither is caught here.
        Double b = Double.valueOf(paymenthistorybeanList.get(position).getAMOUNT());
        // "0.00" always prints two decimals and keeps a leading zero below one: 1234.5 becomes
        // "1234.50" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String a1 = df.format(b);
        holder.textViewPaymnet.setText("Rs." + a1);
        holder.textViewDate.setText(paymenthistorybeanList.get(position).getREG_DATE());
        holder.textViewStatus.setText(paymenthistorybeanList.get(position).getPAYMEMT_TYPE());
        // The trim makes a name made only of spaces count as blank, so such rows get no new
        // avatar; a null name throws here.
        if (paymenthistorybeanList.get(position).getCUSTOMER_NAME().trim().length() >= 1) {

            ColorGenerator generator = ColorGenerator.MATERIAL;
            // A random Material colour is chosen on every bind, so the same row can change colour
            // when it is bound again.
            int color = generator.getRandomColor();
            // Takes the first character after upper-casing and trimming, so " abc" gives "A".
            String character = String.valueOf(paymenthistorybeanList.get(position).getCUSTOMER_NAME().toUpperCase().trim().charAt(0));

            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(character, color);
            holder.image_character.setImageDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        return paymenthistorybeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewReason;
        AppCompatTextView textViewCustomername;
        AppCompatTextView textViewPaymnet;
        AppCompatTextView textViewDate;
        AppCompatTextView textViewStatus;
        AppCompatImageView image_character;

        public MyViewHolder(View view) {
            super(view);
            textViewReason = (AppCompatTextView) view.findViewById(R.id.tv_Title);
            textViewCustomername = (AppCompatTextView) view.findViewById(R.id.tv_customername);
            textViewPaymnet = (AppCompatTextView) view.findViewById(R.id.tv_PaymnetAmount);
            textViewDate = (AppCompatTextView) view.findViewById(R.id.tv_date);
            textViewStatus = (AppCompatTextView) view.findViewById(R.id.tv_status);
            image_character = view.findViewById(R.id.image_character);

        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();

            switch (v.getId()) {

            }
        }
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView keeps a
     * separate pool per position and never hands one row's holder to another. onCreateViewHolder
     * still ignores viewType and inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
