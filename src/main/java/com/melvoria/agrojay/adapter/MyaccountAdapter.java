/*
 * Binds a list of `Myaccountbean` payment records into rows of the `payment_history` layout. Each
 * row shows the name, a formatted amount, the date, the payment type and the product name. A round
 * letter avatar is built from the name's first letter. Every position is given its own view type.
 */
package com.melvoria.agrojay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Myaccountbean;

import java.text.DecimalFormat;
import java.util.List;

public class MyaccountAdapter extends RecyclerView.Adapter<MyaccountAdapter.MyViewHolder> {
    private Context context;
    /**
     * Rows are read by position straight from this list as passed in; the adapter keeps no copy.
     */
    private List<Myaccountbean> myaccountbeanList;


    public MyaccountAdapter(List<Myaccountbean> myaccountbeanList,Context context) {
        this.myaccountbeanList = myaccountbeanList;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_history, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        holder.textViewTitle.setText(myaccountbeanList.get(position).getKSK_NAME());

        // The amount is shown with exactly two decimals and an "Rs." prefix, e.g. 1250.5 becomes
        // "Rs.1250.50" and 40 becomes "Rs.40.00".
        Double value = Double.valueOf(myaccountbeanList.get(position).getAMOUNT());
        DecimalFormat precision = new DecimalFormat("0.00");
        String sendGraphValue2decimal = precision.format(value);
        holder.textViewAmount.setText("Rs."+sendGraphValue2decimal);
        holder.textViewdate.setText(myaccountbeanList.get(position).getREG_DATE());
        holder.textViewStatus.setText(myaccountbeanList.get(position).getPAYMEMT_TYPE());
        holder.textViewProductname.setText(myaccountbeanList.get(position).getKSKPRODUCT_NAME());

        // The avatar is only drawn when the trimmed name has at least one character; otherwise the
        // image view is left untouched. A new random colour is picked on every bind, so a row's
        // colour can change when it is bound again.
        if (myaccountbeanList.get(position).getKSK_NAME().trim().length() >= 1)
        {
            // generate random color
            int color1 = ColorGenerator.MATERIAL.getRandomColor();
            // The name is uppercased and trimmed before taking `charAt(0)`, so " ravi" yields "R"
            // rather than a space.
            String firstLetter = String.valueOf(myaccountbeanList.get(position).getKSK_NAME().toUpperCase().trim().charAt(0 ));
            TextDrawable drawable1 = TextDrawable.builder().buildRound(firstLetter, color1);
            holder.image_character.setImageDrawable(drawable1);

        }
    }
    @Override
    public int getItemCount() {
        return myaccountbeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so `RecyclerView` only hands a
        // holder back to the same position it was created for.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewTitle;
        AppCompatTextView textViewAmount;
        AppCompatTextView textViewProductname;
        AppCompatTextView textViewdate;
        AppCompatTextView textViewStatus;
        AppCompatImageView image_character;
        public MyViewHolder(View view) {
            super(view);

            // Views are looked up once per holder here, and each bind only sets their contents.
            textViewTitle= view.findViewById(R.id.tv_Title);
            textViewAmount = view.findViewById(R.id.tv_PaymnetAmount);
            textViewProductname= view.findViewById(R.id.tv_customername);
            textViewdate= view.findViewById(R.id.tv_date);
            textViewStatus= view.findViewById(R.id.tv_status);
            image_character = view.findViewById(R.id.image_character);

        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            switch (view.getId()){


            }
        }
    }
}
