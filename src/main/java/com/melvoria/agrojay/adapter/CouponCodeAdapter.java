/*
 * Lists promo codes in a RecyclerView, one row per PromocodeBean, showing the code and its HTML
 * short description, or a dash when either is absent. Tapping a row's apply button reads the
 * stored final price from SharedPreferenceManager and checks it against the coupon's minimum
 * amount. On success it writes the discounted total and coupon details straight into static views
 * of ResearchSelfLabTestActivity, then finishes the hosting ApplySelfLabCouponCodeActivity.
 * Tapping the terms text only reports the row position to the OnpositionClickListener given by the
 * caller.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.PromocodeBean;
import com.melvoria.agrojay.dashboard.CouponCode.ApplySelfLabCouponCodeActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.ResearchSelfLabTestActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class CouponCodeAdapter extends RecyclerView.Adapter<CouponCodeAdapter.ViewHolder> {

    Context context;
    ArrayList<PromocodeBean> bannerModels;
    OnpositionClickListener onpositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Filled again on every apply tap from the stored FinalPrice and YouSave strings; they live on
     * the adapter, so each tap overwrites what the last one read.
     */
    String FinalPrice="", stringYouSave="";




    /**
     * The context must be an ApplySelfLabCouponCodeActivity, because a successful apply casts it
     * to that type in order to finish it.
     */
    public CouponCodeAdapter(Context ctx, ArrayList<PromocodeBean> bannerModels, OnpositionClickListener onpositionClickListener) {
        this.context = ctx;
        this.bannerModels = bannerModels;
        this.onpositionClickListener = onpositionClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_promocode, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final PromocodeBean bean = bannerModels.get(position);

        // A code that is null, empty or the literal text null in any case shows a dash instead.
        if (bean.getCOUPAN_CODE() != null && !bean.getCOUPAN_CODE().equalsIgnoreCase("") && !bean.getCOUPAN_CODE().equalsIgnoreCase("null")) {
            holder.tvCodee.setText(bean.getCOUPAN_CODE());
        } else {
            holder.tvCodee.setText("-");
        }

        if (bean.getSHORT_DESC() != null && !bean.getSHORT_DESC().equalsIgnoreCase("") && !bean.getSHORT_DESC().equalsIgnoreCase("null")) {
            // The short description is parsed as HTML, so its tags render as styled text rather
            // than showing literally.
            holder.tvDescription.setText((Html.fromHtml(bean.getSHORT_DESC())));
        } else {
            holder.tvDescription.setText("-");
        }

        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Preferences are opened, read and closed on each tap, so the price used is
                    // whatever was stored at the moment the button is pressed.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    FinalPrice =  sharedPreferenceManager.getString("FinalPrice");
                    stringYouSave =  sharedPreferenceManager.getString("YouSave");
                    sharedPreferenceManager.closeDB();

                    // When getString gives null the tap does nothing at all and shows no toast.
                    if (FinalPrice!=null){

                        // A non-numeric or null price, MIN_AMOUNT or DISCOUNT shows the validation
                        // toast.
                        Double amount, minAmount, discount;
                        try {
                            amount  = Double.valueOf(FinalPrice);
                            minAmount = Double.valueOf(bean.getMIN_AMOUNT());
                            discount = Double.valueOf(bean.getDISCOUNT());
                        } catch (NumberFormatException | NullPointerException e) {
                            Toast.makeText(context, context.getString(R.string.txt_coupon_validation), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Example: a price of 500 and a discount of 50 give 450.0; String.valueOf
                        // on a Double always prints a decimal part, so the total shows as 450.0.
                        Double totalAfterDis = amount-discount;

                        // The test is strict: a price equal to the minimum, such as 200 against a
                        // minimum of 200, is rejected with the validation toast.
                        if (amount>minAmount){
                            // These are static views of the test screen beneath this one, so they
                            // must already be set when this runs; the discount shown is the raw
                            // DISCOUNT string, not the parsed number.
                            ResearchSelfLabTestActivity.rlcouponDiscount.setVisibility(View.VISIBLE);
                            ResearchSelfLabTestActivity.tvFinalAmount.setText(String.valueOf(totalAfterDis));
                            ResearchSelfLabTestActivity.tvCouponDiscount.setText(bean.getDISCOUNT());
                            ResearchSelfLabTestActivity.tvCouponid.setText(bean.getPROMOCODE_ID());
                            ResearchSelfLabTestActivity.tvCouponCount.setText("Coupon Applied Successfully");
                            ResearchSelfLabTestActivity.tvCouponAva.setVisibility(View.GONE);
                            Toast.makeText(context, context.getString(R.string.txt_coupen_success), Toast.LENGTH_LONG).show();
                            ((ApplySelfLabCouponCodeActivity)context).finish();
                        }else {
                            Toast.makeText(context, context.getString(R.string.txt_coupon_validation), Toast.LENGTH_LONG).show();
                        }
                    }

            }
        });

        holder.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                onpositionClickListener.onPositionClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bannerModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBanner;
        TextView tvCodee,tvTerms, btnApply, tvDescription;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnApply = itemView.findViewById(R.id.btnApply);
            tvCodee = itemView.findViewById(R.id.tvCodee);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvTerms = itemView.findViewById(R.id.tvTerms);
        }
    }
}
