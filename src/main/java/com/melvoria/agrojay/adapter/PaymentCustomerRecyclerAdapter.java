/*
 * Lists customers, each with a name cut to 15 characters plus "..." when it is longer, a customer
 * id, and a balance amount. A non-zero amount is formatted to two decimals with US symbols. A
 * negative amount is shown without its minus sign and makes the credit layout visible, while other
 * amounts hide that layout. The row's main layout has a click listener whose onClick only reads
 * the position.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CustomerGet;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class PaymentCustomerRecyclerAdapter extends RecyclerView.Adapter<PaymentCustomerRecyclerAdapter.MyViewHolder>{
    public Context context;
    public ArrayList<CustomerGet> arrayListCustomer;
    SharedPreferenceManager sharedPreferenceManager;
    public PaymentCustomerRecyclerAdapter(ArrayList<CustomerGet> arrayListCustomer, Context context) {
        this.arrayListCustomer = arrayListCustomer;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_customer_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getCustomerName must not return null, because length() is called on it first. For
        // example, "Alexandria Farms Co" (19 characters) becomes "Alexandria Farm...". A name of
        // exactly 15 characters is shown unchanged, with no dots.
        if (arrayListCustomer.get(position).getCustomerName().length() > 15) {
            holder.textViewCustomerName.setText(getSafeSubstring(arrayListCustomer.get(position).getCustomerName(), 15));
            String firstName = holder.textViewCustomerName.getText().toString() + "...";
            holder.textViewCustomerName.setText(firstName);
        } else {
            holder.textViewCustomerName.setText(getSafeSubstring(arrayListCustomer.get(position).getCustomerName(), 15));

        }



        // Only the exact strings "0.0" and "0" are shown raw. Any other zero form, such as "0.00",
        // is formatted and becomes "0.00".
        if (!arrayListCustomer.get(position).getAmount().equalsIgnoreCase("0.0") && !arrayListCustomer.get(position).getAmount().equalsIgnoreCase("0")) {
            // The amount string must parse as a decimal. With US symbols the separator is always
            // ".", so -1250.5 formats as "-1250.50".
            Double amt=Double.parseDouble(arrayListCustomer.get(position).getAmount());
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
            DecimalFormat df = new DecimalFormat("0.00",otherSymbols);
           String removezero= df.format(amt);
            String firstName = checkSignWithRelational(amt);

            if (firstName.equals("negative")) {
                String str = removezero;
                // Removing the minus sign turns "-1250.50" into "1250.50". The visible credit
                // layout then marks the amount as negative.
                str = str.replace("-", "").trim();




               holder.textViewTotalPrice.setText(str);
                holder.relativeLayoutCredit.setVisibility(View.VISIBLE);
            } else if (firstName.equals("positive")) {
                holder.textViewTotalPrice.setText(removezero);
               holder.relativeLayoutCredit.setVisibility(View.GONE);
            }

        } else {
            holder.textViewTotalPrice.setText(arrayListCustomer.get(position).getAmount());
            holder.relativeLayoutCredit.setVisibility(View.GONE);
        }





        holder.textViewCustomerId.setText(arrayListCustomer.get(position).getUserCustId());
    }
    /**
     * Returns the first maxLength characters when s is non-empty and at least that long. Otherwise
     * it returns s unchanged, including when s is null or empty.
     */
    public String getSafeSubstring(String s, int maxLength){
        if(!TextUtils.isEmpty(s) && s.length() >= maxLength){
            return s.substring(0, maxLength);
        }
        return s;
    }


    @Override
    public int getItemCount() {
        return arrayListCustomer.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewCustomerName, textViewTotalPrice;
        AppCompatTextView textViewRs, textViewCustomerId;
        private RelativeLayout relativeLayoutMain;
        RelativeLayout relativeLayoutTotalPrice,relativeLayoutCredit;

        public MyViewHolder(View view) {
            super(view);
            textViewCustomerName = (AppCompatTextView) view.findViewById(R.id.tvPaymentCustomerRecyclerAdapterCustomerName);
            textViewRs = (AppCompatTextView) view.findViewById(R.id.tvPaymentCustomerRecyclerAdapterRsTitle);
            textViewTotalPrice = (AppCompatTextView) view.findViewById(R.id.tvPaymentCustomerRecyclerAdapterTotalPrice);
            relativeLayoutTotalPrice = (RelativeLayout) view.findViewById(R.id.rlPaymentCustomerRecyclerAdapterTotalPrice);
            textViewCustomerId = (AppCompatTextView) view.findViewById(R.id.tvPaymentCustomerRecyclerAdapterCustomerId);
            relativeLayoutMain = (RelativeLayout) view.findViewById(R.id.rlPaymentCustomerRecyclerAdapter);
             relativeLayoutCredit = (RelativeLayout) view.findViewById(R.id.rlPaymentCustomerRecyclerAdapterCredit);
            // Every new holder creates a manager and stores it in the adapter's shared field,
            // replacing the previous one.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            relativeLayoutMain.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();


        }
    }
    /**
     * Only values below zero give "negative". Zero and NaN both give "positive", because the
     * comparison is false for them.
     */
    public static String checkSignWithRelational(double num) {
        String sign = "";
        if (num < 0)
            sign = "negative";
        else
            sign = "positive";
        return sign;
    }
}
