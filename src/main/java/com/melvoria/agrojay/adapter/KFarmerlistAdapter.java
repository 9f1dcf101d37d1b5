/*
 * Lists farmer records with a name, a formatted amount and a row count, and sends taps on each row
 * to the edit, order, payment or dialer screens. MyViewHolder sets listeners on the row, the edit
 * icon, the pay and order labels and the call icon. onClick saves the tapped record's fields
 * through SharedPreferenceManager and then starts the target activity. A row tap either selects
 * the customer for PaymentActivity, when that class's static flag is 1, or opens and closes an
 * operations panel tracked by mExpandedPosition. onBindViewHolder shows that panel only at
 * mExpandedPosition, so at most one row is open at a time.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.KSKAccount.AddcustomerActivity;
import com.melvoria.agrojay.KSKAccount.KFarmerlistActivity;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.KSKAccount.payment.PaymentActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KFarmerbean;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.DecimalFormat;
import java.util.List;

public class KFarmerlistAdapter extends RecyclerView.Adapter<KFarmerlistAdapter.MyViewHolder> {

    private List<KFarmerbean> kFarmerbeanList;
    private Context context;
    private int Lastposition = -1;
    private int doubleclickposition = -1;
    /**
     * Every holder constructor reassigns this field, so all holders share the manager created most
     * recently.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Adapter position of the row whose operations panel is shown, or -1 when every row is closed;
     * it is public, so code outside the adapter can read or reset it.
     */
    public int mExpandedPosition = -1;
    /**
     * Recomputed on every bind, so it holds the result only for the last row bound.
     */
    boolean isExpanded;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView textViewTitle;
        AppCompatTextView textViewPrice;
        AppCompatTextView textViewtvcount;
        RelativeLayout relativeLayout;
        RelativeLayout relativeLayoutOperation;
        AppCompatImageView img_editProduct, img_call;
        TextView tv_order, tv_pay;

        public MyViewHolder(View view) {
            super(view);
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tv_kproductName);
            textViewPrice = (AppCompatTextView) view.findViewById(R.id.tv_kprice);
            textViewtvcount = (AppCompatTextView) view.findViewById(R.id.tv_count);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rlll);
            relativeLayoutOperation = (RelativeLayout) view.findViewById(R.id.rl_operation);
            img_editProduct = (AppCompatImageView) view.findViewById(R.id.img_editProduct);
            img_call = (AppCompatImageView) view.findViewById(R.id.img_call);
            tv_order = (TextView) view.findViewById(R.id.tv_order);
            tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            // The manager is built from the adapter's context, so the constructor must have
            // received that context before any row is created.
            sharedPreferenceManager = new SharedPreferenceManager(context);


            relativeLayout.setOnClickListener(this);
            img_editProduct.setOnClickListener(this);
            tv_pay.setOnClickListener(this);
            tv_order.setOnClickListener(this);
            img_call.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so the record taken from kFarmerbeanList
            // matches the row's current adapter position.
            int position = getAdapterPosition();
            int id = view.getId();
            switch (id) {
                case R.id.rlll:
                    // When PaymentActivity's static flag is 1, a row tap selects this customer and
                    // goes back to the payment screen instead of opening the panel.
                    if (PaymentActivity.FlagPaymentActvity == 1) {
                        // Each group of setString calls sits between connectDB and closeDB, and
                        // every branch here follows the same order.
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("CUSTOMER_ID_K", kFarmerbeanList.get(position).getCUSTOMER_ID());
                        sharedPreferenceManager.setString("CUSTOMER_NAME", kFarmerbeanList.get(position).getCUSTOMER_NAME());
                        sharedPreferenceManager.setString("CUSTOMER_AMOUNT", kFarmerbeanList.get(position).getAMOUNT());
                        sharedPreferenceManager.setString("CUSTOMER_MOBILENO", kFarmerbeanList.get(position).getMOB_NO());
                        sharedPreferenceManager.closeDB();

                        // The four CUSTOMER_* keys written above are the same ones the tv_pay
                        // branch writes, so both routes give PaymentActivity the same data.
                        Intent intent = new Intent(context, PaymentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);

                    } else {
                        // Toggle the clicked row: collapse it if already expanded, otherwise expand it
                        mExpandedPosition = position == mExpandedPosition ? -1 : position;
                        // Rebinding every row is what closes the previously open one. With
                        // mExpandedPosition at 2, tapping row 5 sets it to 5, and the rebind hides
                        // row 2's panel and shows row 5's; tapping row 5 again sets it to -1.
                        notifyDataSetChanged();
                    }
                    break;


                case R.id.img_editProduct:
                    // KFarmerlistActivity's static FarmerListFlag is set to 1 before
                    // AddcustomerActivity starts, together with the FARMER_*_K values of the
                    // record being edited.
                    KFarmerlistActivity.FarmerListFlag = 1;
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("FARMER_ID_K", kFarmerbeanList.get(position).getCUSTOMER_ID());
                    sharedPreferenceManager.setString("FARMER_NAME_K", kFarmerbeanList.get(position).getCUSTOMER_NAME());
                    sharedPreferenceManager.setString("FARMER_MOBILENUMBER_K", kFarmerbeanList.get(position).getMOB_NO());
                    sharedPreferenceManager.setString("FARMER_ALTMOBILENUMBER_K", kFarmerbeanList.get(position).getALT_MOBNO());
                    sharedPreferenceManager.setString("FARMER_EMAILID_K", kFarmerbeanList.get(position).getEMAIL());
                    sharedPreferenceManager.setString("FARMER_ADDRESS_K", kFarmerbeanList.get(position).getADDRESS());
                    sharedPreferenceManager.setString("FARMER_BILLINGDATE_K", kFarmerbeanList.get(position).getBILL_CYCLEDATE());
                    sharedPreferenceManager.closeDB();
                    Intent intent = new Intent(context, AddcustomerActivity.class);
                    context.startActivity(intent);
                    ((KFarmerlistActivity) context).finish();
                    break;

                case R.id.tv_pay:
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CUSTOMER_ID_K", kFarmerbeanList.get(position).getCUSTOMER_ID());
                    sharedPreferenceManager.setString("CUSTOMER_NAME", kFarmerbeanList.get(position).getCUSTOMER_NAME());
                    sharedPreferenceManager.setString("CUSTOMER_AMOUNT", kFarmerbeanList.get(position).getAMOUNT());
                    sharedPreferenceManager.setString("CUSTOMER_MOBILENO", kFarmerbeanList.get(position).getMOB_NO());
                    sharedPreferenceManager.closeDB();

                    Intent intent2 = new Intent(context, PaymentActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent2);
                    break;

                case R.id.tv_order:
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("FARMER_ID_K", kFarmerbeanList.get(position).getCUSTOMER_ID());
                    // Any earlier PRODUCT_NAME_K and RATE values are replaced with empty strings,
                    // while TOTALDUE takes this customer's amount.
                    sharedPreferenceManager.setString("PRODUCT_NAME_K", "");
                    sharedPreferenceManager.setString("RATE", "");
                    sharedPreferenceManager.setString("FARMER_NAME_K", kFarmerbeanList.get(position).getCUSTOMER_NAME());
                    sharedPreferenceManager.setString("TOTALDUE", kFarmerbeanList.get(position).getAMOUNT());
                    sharedPreferenceManager.closeDB();
                    Intent intent3 = new Intent(context, OrderActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent3);
                    break;


                case R.id.img_call:
                    String phonenumber = kFarmerbeanList.get(position).getMOB_NO();
                    // ACTION_DIAL opens the dialer with the number filled in and places no call,
                    // so no call permission is needed.
                    Intent intent4 = new Intent(Intent.ACTION_DIAL);
                    intent4.setData(Uri.parse("tel:" + phonenumber));
                    context.startActivity(intent4);
                    break;
            }
        }


    }

    public KFarmerlistAdapter(List<KFarmerbean> kFarmerbeanList, Context context) {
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
        // Double.valueOf throws NumberFormatException for a non-numeric AMOUNT and
        // NullPointerException for null, so every record needs a numeric amount string; for
        // example, "1500" becomes 1500.0 and shows as "Rs.1500.00".
        Double d = Double.valueOf(kFarmerbeanList.get(position).getAMOUNT());
        // "0.00" keeps two decimals and a leading zero: 1234.567 gives "1234.57", 0.5 gives
        // "0.50" and 0 gives "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String c = (df.format(d));
        System.out.println("Value is :" + d);
        holder.textViewPrice.setText("Rs." + c);
        holder.textViewtvcount.setText(kFarmerbeanList.get(position).getRow());
        // This is compared on every bind, so a recycled holder never keeps another row's panel
        // showing; setActivated lets a state-list background on the row reflect whether it is
        // open.
        isExpanded = position == mExpandedPosition;
        holder.relativeLayoutOperation.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.relativeLayout.setActivated(isExpanded);
    }

    @Override
    public int getItemCount() {
        return kFarmerbeanList.size();
    }

    /**
     * Using the position as the view type means a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
