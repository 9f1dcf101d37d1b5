/*
 * Lists promo codes and lets the user apply one to a price held in SharedPreferenceManager. Each
 * bind fills a row's code and HTML description, falling back to "-", and wires two clicks. The
 * terms link passes the row's position to the OnpositionClickListener. The apply button checks the
 * stored FinalPrice against the coupon's minimum amount. On success it writes the discounted total
 * and coupon details straight into static views of ResearchLabSamplerActivity, then finishes the
 * hosting ApplyCouponCodeActivity so the result appears on that earlier screen.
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
import com.melvoria.agrojay.dashboard.CouponCode.ApplyCouponCodeActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.ResearchLabSamplerActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class PromocodeAdapter extends RecyclerView.Adapter<PromocodeAdapter.ViewHolder> {
    Context context;
    ArrayList<PromocodeBean> bannerModels;
    OnpositionClickListener onpositionClickListener;
    /**
     * Filled from preferences on each apply click; empty until the first click.
     */
    String FinalPrice = "";
    String stringYouSave = "";
    SharedPreferenceManager sharedPreferenceManager;


    public PromocodeAdapter(Context context, ArrayList<PromocodeBean> bannerModels, OnpositionClickListener onpositionClickListener) {
        this.context = context;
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PromocodeBean model = bannerModels.get(position);

        // The placeholder "-" covers null, empty and the literal text "null" in any letter case.
        if (model.getCOUPAN_CODE() != null && !(model.getCOUPAN_CODE().equalsIgnoreCase("")) && !(model.getCOUPAN_CODE().equalsIgnoreCase("null"))) {
            holder.tvCodee.setText(model.getCOUPAN_CODE());
        } else {
            holder.tvCodee.setText("-");
        }

        if (model.getSHORT_DESC() != null && !(model.getSHORT_DESC().equalsIgnoreCase("")) && !(model.getSHORT_DESC().equalsIgnoreCase("null"))) {
            // SHORT_DESC is parsed as HTML, so tags such as bold render as styled text rather than
            // showing literally.
            holder.tvDescription.setText(Html.fromHtml(model.getSHORT_DESC()));
        } else {
            holder.tvDescription.setText("-");
        }


        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh manager is opened and closed per click, so the price read is the one
                // stored at tap time, not at bind time.
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                // If this yields null, the check below skips all work and no toast is shown.
                FinalPrice = sharedPreferenceManager.getString("FinalPrice");
                stringYouSave = sharedPreferenceManager.getString("YouSave");
                sharedPreferenceManager.closeDB();
                // A non-numeric or null price, MIN_AMOUNT or DISCOUNT shows the validation toast
                // here.
                if (FinalPrice != null) {
                    Double dFinalPrice, dStringYouSave, dDiscount;
                    try {
                        dFinalPrice = Double.valueOf(FinalPrice);
                        // dStringYouSave holds the coupon's MIN_AMOUNT, not the stored YouSave
                        // value.
                        dStringYouSave = Double.valueOf(model.getMIN_AMOUNT());
                        dDiscount = Double.valueOf(model.getDISCOUNT());
                    } catch (NumberFormatException | NullPointerException e) {
                        Toast.makeText(context, context.getString(R.string.txt_coupon_validation), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The comparison is strict. With a price of 500, a minimum of 300 and a
                    // discount of 50, tvFinalAmount shows 450.0. A price exactly equal to the
                    // minimum shows the validation toast instead.
                    if (dFinalPrice > dStringYouSave) {
                        Double dFinalDiscount = dFinalPrice - dDiscount;
                        ResearchLabSamplerActivity.rlcouponDiscount.setVisibility(View.VISIBLE);
                        ResearchLabSamplerActivity.ivCancelcode.setVisibility(View.VISIBLE);
                        // String.valueOf on a Double always prints a decimal point, so 450 appears
                        // as "450.0".
                        ResearchLabSamplerActivity.tvFinalAmount.setText(String.valueOf(dFinalDiscount));
                        ResearchLabSamplerActivity.tvCouponDiscount.setText(model.getDISCOUNT());
                        ResearchLabSamplerActivity.tvCouponid.setText(model.getPROMOCODE_ID());
                        ResearchLabSamplerActivity.tvCouponCount.setText("Coupon Applied Successfully");
                        ResearchLabSamplerActivity.tvCouponAva.setVisibility(View.GONE);
                        Toast.makeText(context, context.getString(R.string.txt_coupen_success), Toast.LENGTH_LONG).show();
                        // The cast requires this adapter's Context to be the
                        // ApplyCouponCodeActivity itself. Any other context throws
                        // ClassCastException here, after the views above have already been
                        // updated.
                        ApplyCouponCodeActivity applyCouponCodeActivity = (ApplyCouponCodeActivity) context;
                        applyCouponCodeActivity.finish();
                    } else {

                        Toast.makeText(context, context.getString(R.string.txt_coupon_validation), Toast.LENGTH_LONG).show();
                    }
                }


            }
        });

        holder.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the listener receives the index this
                // row had when it was last bound.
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
        TextView btnApply, tvCodee, tvDescription, tvTerms;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            btnApply = itemView.findViewById(R.id.btnApply);
            tvCodee = itemView.findViewById(R.id.tvCodee);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvTerms = itemView.findViewById(R.id.tvTerms);
        }
    }
}
