/*
 * Adapter that fills a RecyclerView with product cards, one per entry of the supplied list,
 * showing each product's name, star rating, price and image. Each bind reads one
 * Agribuzzconsultantproduct and picks one of three price layouts: a discounted price with a
 * struck-through original and the saving, a plain price, or no price. A tap on the card first
 * reports the row position to the OnpositionClickListener, then writes that product's consultant
 * id under "ConsultantId" through SharedPreferenceManager. Images load through Picasso, with a
 * placeholder drawable when a row has no image URL.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Agribuzzconsultantproduct;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class AgribuzzshopallproductAdapter extends RecyclerView.Adapter<AgribuzzshopallproductAdapter.MyViewHolder> {
    private List<Agribuzzconsultantproduct> agribuzzconsultantproductList;
    OnpositionClickListener onpositionClickListener;
    private Context context;
    /**
     * Holds the raw rating text of the row bound most recently; every bind overwrites it, so it is
     * shared scratch space across all rows.
     */
    public String Rating = "null";
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Caches the row's views once per holder so binding does not repeat findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewDescription, textViewTitle,textViewPrice,tv_savePrice,textViewDiscountPrice,textViewDicount;
        AppCompatImageView image_product;
        RelativeLayout discount_rl;
        LinearLayout llPrice;
        TextView tvPackPrice;
        RatingBar ratingbar;
        CardView cv_myProduct;
        public MyViewHolder(View view) {
            super(view);
            textViewDescription = (AppCompatTextView) view.findViewById(R.id.tv_Description);
            tv_savePrice =  (AppCompatTextView) view.findViewById(R.id.tv_savePrice);
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tv_catTitle);
            textViewPrice = (AppCompatTextView) view.findViewById(R.id.tv_catPrice);
            textViewDicount = (AppCompatTextView) view.findViewById(R.id.tv_Discount);
            textViewDiscountPrice = (AppCompatTextView) view.findViewById(R.id.tv_Discountprice);
            image_product = (AppCompatImageView) view.findViewById(R.id.img_image);
            discount_rl = (RelativeLayout)view.findViewById(R.id.discount_rl);
            cv_myProduct = (CardView)view.findViewById(R.id.cv_myProduct);
            llPrice = (LinearLayout)view.findViewById(R.id.llPrice);
            tvPackPrice = (TextView)view.findViewById(R.id.tvPackPrice);
            ratingbar = (RatingBar)view.findViewById(R.id.ratingbar);
            image_product.setOnClickListener(this);
            // onBindViewHolder replaces this card listener with its own for every bind, so only
            // the image keeps the holder's listener.
            cv_myProduct.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            getAdapterPosition();
            v.getId();
        }
    }
    /**
     * The list is held by reference, and getItemCount and every bind read from it.
     */
    public AgribuzzshopallproductAdapter(List<Agribuzzconsultantproduct> agribuzzconsultantproductList, Context context, OnpositionClickListener onpositionClickListener) {
        this.agribuzzconsultantproductList = agribuzzconsultantproductList;
        this.context = context;
        this.onpositionClickListener = onpositionClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        final  View itemView
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agribuzz_my_allproduct_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textViewTitle.setText(agribuzzconsultantproductList.get(position).getPRODUCT_NAME());
        String product_IMAGE = agribuzzconsultantproductList.get(position).getPRODUCT_IMAGE();
        String product_PRICE_VEIW = agribuzzconsultantproductList.get(position).getPRODUCT_PRICE_VEIW();
        // The empty and "null" checks below sit inside the try, so a null rating throws inside it,
        // is caught, and leaves the bar at its current value.
        Rating = agribuzzconsultantproductList.get(position).getPRODUCT_RATING();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        try{
            if(!Rating.equals("") && !Rating.equals("null") && !Rating.equals("null")){
                Float floatRating = Float.parseFloat(Rating);
                holder.ratingbar.setRating(floatRating);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // position is captured at bind time, so the listener reports and stores data for the row
        // that was bound here.
        holder.cv_myProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the consultant id is stored.
                onpositionClickListener.onPositionClick(position);
                sharedPreferenceManager = new SharedPreferenceManager(context);
                // The write goes through connectDB, setString and closeDB in that order.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("ConsultantId",
                        agribuzzconsultantproductList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.closeDB();
            }
        });
        // "Yes" matches in any letter case; any other value hides every price view for the row.
        if (product_PRICE_VEIW.equalsIgnoreCase("Yes")){
            String PriceVeiw = agribuzzconsultantproductList.get(position).getPRODUCT_DESCOUNT();
            System.out.println("Discount is :" + PriceVeiw);
            if (PriceVeiw != null && !PriceVeiw.equals("null") && !PriceVeiw.equals("")){
                // A discount of "0" or "0.0" is handled as no discount, but other zero spellings
                // such as "0.00" still take the discount path.
                if(!PriceVeiw.equals("0") && !PriceVeiw.equals("0.0")) {
                    // Price and discount may carry decimals. With price "500.0" and discount
                    // "10.0": 500 * 10 / 100 = 50 off, result 450, saving 50.
                    BigDecimal totalPrice = new BigDecimal(agribuzzconsultantproductList.get(position).getPRICE());
                    BigDecimal descount = new BigDecimal(PriceVeiw);
                    // The amount off is truncated to whole rupees: 199 * 15 / 100 = 29, giving 170.
                    BigDecimal remaining = totalPrice.multiply(descount).divide(new BigDecimal(100)).setScale(0, RoundingMode.DOWN);
                    final BigDecimal result = totalPrice.subtract(remaining);
                    // This equals the truncated amount off, for example 29 for price 199 and
                    // discount 15.
                    final BigDecimal resultsave = totalPrice.subtract(result);
                    // stripTrailingZeros and toPlainString show 450.0 as "450" rather than "450.0"
                    // or "4.5E+2"; in the unit text every ".0" is removed, so "1.0" becomes "1".
                    holder.tvPackPrice.setText("Rs." + result.stripTrailingZeros().toPlainString() + "/" + agribuzzconsultantproductList.get(position).getUNIT().replace(".0", ""));
                    // The flag is added with OR so the paint flags already set stay in place.
                    holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.textViewPrice.setText("Rs." + agribuzzconsultantproductList.get(position).getPRICE());
                    holder.tv_savePrice.setText(context.getResources().getString(R.string.savePrice)+" "+"Rs."+resultsave.stripTrailingZeros().toPlainString());
                    holder.textViewDicount.setText(agribuzzconsultantproductList.get(position).getPRODUCT_DESCOUNT() + "%");
                }else {
                    // With no real discount the same price and unit text goes into both price
                    // views, and the original price, saving and discount badge are hidden.
                    holder.tvPackPrice.setText("Rs. " + agribuzzconsultantproductList.get(position).getPRICE() + "/" + agribuzzconsultantproductList.get(position).getUNIT());
                    holder.textViewDiscountPrice.setText("Rs. " + agribuzzconsultantproductList.get(position).getPRICE() + "/" + agribuzzconsultantproductList.get(position).getUNIT());
                    holder.textViewPrice.setVisibility(View.GONE);
                    holder.tv_savePrice.setVisibility(View.GONE);
                    holder.textViewDicount.setVisibility(View.GONE);
                    holder.discount_rl.setVisibility(View.GONE);
                }
            }else {
                // A missing discount hides the whole price block and the badge, leaving only
                // textViewDiscountPrice showing the plain price.
                holder.llPrice.setVisibility(View.GONE);
                holder.discount_rl.setVisibility(View.GONE);
                holder.textViewDiscountPrice.setText("Rs. " + agribuzzconsultantproductList.get(position).getPRICE() + "/" + agribuzzconsultantproductList.get(position).getUNIT());
            }
        }else {
            holder.textViewDiscountPrice.setVisibility(View.GONE);
            holder.textViewPrice.setVisibility(View.GONE);
            holder.tv_savePrice.setVisibility(View.GONE);
            holder.discount_rl.setVisibility(View.GONE);
            holder.tvPackPrice.setVisibility(View.GONE);
            holder.llPrice.setVisibility(View.GONE);

        }
        // A null, empty or "null" URL falls through to loading the placeholder drawable itself.
        if (product_IMAGE != null && !product_IMAGE.equals("") && !product_IMAGE.equals("null")) {
            Picasso.with(context)
                    .load(product_IMAGE)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        }else {
            Picasso.with(context)
                    .load(R.drawable.product_place_holder)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        }
    }

    @Override
    public int getItemCount() {
        return agribuzzconsultantproductList.size();
    }
    /**
     * Giving every position its own view type means a holder is only reused for the same position,
     * so the views this adapter sets to GONE, which it never sets back to VISIBLE, stay tied to
     * their own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
