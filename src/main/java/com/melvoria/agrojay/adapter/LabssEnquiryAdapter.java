/*
 * A RecyclerView adapter that inflates row_lab_enquiry for each Myagribuzzenquiry and binds one
 * enquiry's fields into its nine text views. Rows hand their taps to the OnpositionClickListener
 * given by the caller as a bare adapter position, so the caller looks the item up itself. The
 * constructor keeps the caller's list reference rather than a copy, so changes the caller makes to
 * that list show here once the adapter is notified.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Myagribuzzenquiry;

import java.util.List;

/**
 * Lists the user's lab enquiries (a sampler visit or a self test): the lab, the test, the date,
 * the status, the lab's mobile and the charges.
 */
public class LabssEnquiryAdapter extends RecyclerView.Adapter<LabssEnquiryAdapter.MyViewHolder> {
    private Context context;
    private List<Myagribuzzenquiry> myagribuzzenquiryList;
    /**
     * Called on every row tap with no null check, so the caller must pass a listener; a null one
     * throws on the first tap.
     */
    OnpositionClickListener onpositionClickListener;

    public LabssEnquiryAdapter(List<Myagribuzzenquiry> myagribuzzenquiryList, Context context, OnpositionClickListener onpositionClickListener) {
        this.myagribuzzenquiryList = myagribuzzenquiryList;
        this.context = context;
        this.onpositionClickListener = onpositionClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvLabName, tvCSTITLE, tvEnquirytype, productDate, tvStatuss, tvMobile,
                tvLabCharges, tvPackupCharge, tvTotalAmt;

        public MyViewHolder(View view) {
            super(view);
            tvLabName = view.findViewById(R.id.tvLabName);
            tvCSTITLE = view.findViewById(R.id.tvCS_TITLE);
            tvEnquirytype = view.findViewById(R.id.tvEnquirytype);
            productDate = view.findViewById(R.id.product_date);
            tvStatuss = view.findViewById(R.id.tvStatuss);
            tvMobile = view.findViewById(R.id.tvMobile);
            tvLabCharges = view.findViewById(R.id.tvLabCharges);
            tvPackupCharge = view.findViewById(R.id.tvPackupCharge);
            tvTotalAmt = view.findViewById(R.id.tvTotalAmt);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it follows the current layout; RecyclerView
            // gives NO_POSITION (-1) while the row is being removed, and that value is passed on
            // unchanged.
            onpositionClickListener.onPositionClick(getAdapterPosition());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lab_enquiry, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Myagribuzzenquiry enquiry = myagribuzzenquiryList.get(position);
        holder.tvLabName.setText(enquiry.getC_COMPANYNAME());
        holder.tvCSTITLE.setText(enquiry.getCS_TITLE());
        holder.tvEnquirytype.setText(enquiry.getENQUIRY_TYPE());
        holder.productDate.setText(enquiry.getREG_DATE());
        // The status text can carry HTML markup, which Html.fromHtml renders as styled text; a
        // null status is shown as an empty string rather than passed on.
        holder.tvStatuss.setText(enquiry.getSTATUS() == null ? "" : Html.fromHtml(enquiry.getSTATUS()));
        String mobile = enquiry.getC_MOB();
        // A blank mobile covers three cases, null, the empty string and the literal text "null" in
        // any letter case, and each is shown as "-"; for example "NULL" gives "-".
        holder.tvMobile.setText(mobile == null || mobile.equals("") || mobile.equalsIgnoreCase("null") ? "-" : mobile);
        // Each charge is formatted through a string resource that takes the raw value as its
        // argument, so the label and currency wording live in the resources and the value is
        // inserted exactly as the getter returns it.
        holder.tvLabCharges.setText(context.getString(R.string.txt_lab_charges, enquiry.getLAB_CHARGES()));
        holder.tvPackupCharge.setText(context.getString(R.string.txt_packup_charge, enquiry.getPACKUPCHAGE()));
        holder.tvTotalAmt.setText(context.getString(R.string.txt_total_amount, enquiry.getTOTAL_AMT()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return myagribuzzenquiryList.size();
    }
}
