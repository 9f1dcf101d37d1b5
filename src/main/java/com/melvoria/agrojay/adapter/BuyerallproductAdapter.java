/*
 * Fills a RecyclerView with buyer product cards. Each card shows the product name, the description
 * rendered from HTML, an image loaded through Picasso and, when the product's price-view flag is
 * "Yes", either a plain price or a discounted price block. The constructor keeps the caller's list
 * and context. onCreateViewHolder inflates a row, and its holder finds the views and listens for
 * clicks on the image and the card. onBindViewHolder reads the bean at the bound position on every
 * call, so the list must match the change notifications the caller sends. A click on either view
 * copies the same product fields into an Intent and opens FpoproductdetailsActivity through the
 * stored context.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.FPO.FpoproductdetailsActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Buyerproductbean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class BuyerallproductAdapter extends RecyclerView.Adapter<BuyerallproductAdapter.MyViewHolder>
{
    /**
     * The caller's list itself is stored, not a copy, so later changes to it show up on the next
     * bind or count.
     */
    private List<Buyerproductbean> buyerproductbeanList;
    /**
     * Used to start the detail activity, to run Picasso loads and to read the save-price string
     * resource.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        AppCompatImageView image_product;
        AppCompatTextView textViewTitle, textViewPrice,tv_savePrice, textViewDicount, textViewDiscountPrice,textViewDescription;
        CardView cv_myProduct;
        RelativeLayout discount_rl;

        public MyViewHolder(View view)
        {
            super(view);
            textViewDescription = view.findViewById(R.id.tv_Description);
            tv_savePrice = view.findViewById(R.id.tv_savePrice);
            textViewTitle = view.findViewById(R.id.tv_catTitle);
            textViewPrice = view.findViewById(R.id.tv_catPrice);
            textViewDicount= view.findViewById(R.id.tv_Discount);
            textViewDiscountPrice= view.findViewById(R.id.tv_Discountprice);
            image_product = view.findViewById(R.id.img_image);
            discount_rl = view.findViewById(R.id.discount_rl);
            cv_myProduct = view.findViewById(R.id.cv_myProduct);
            // Both listeners point to this holder, and onClick tells the two sources apart by view
            // id.
            image_product.setOnClickListener(this);
            cv_myProduct.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time so it follows the holder's current place in the
            // adapter; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.img_image:
                    // The extras carry the raw bean values. Price, discount and unit are passed as
                    // stored, not as the formatted "Rs." text shown in the row.
                    Intent intentList = new Intent(context, FpoproductdetailsActivity.class);
                    intentList.putExtra("ProductId", buyerproductbeanList.get(position).getPRODUCT_ID());
                    intentList.putExtra("ProductTitle", buyerproductbeanList.get(position).getPRODUCT_NAME());
                    intentList.putExtra("ProductDescription", buyerproductbeanList.get(position).getPRODUCT_DESCRIPTION());
                    intentList.putExtra("ProductPrice", buyerproductbeanList.get(position).getPRICE());
                    intentList.putExtra("ProductDiscount",buyerproductbeanList.get(position).getPRODUCT_DESCOUNT());
                    intentList.putExtra("ProductImage", buyerproductbeanList.get(position).getPRODUCT_IMAGE());
                    intentList.putExtra("ProductUnit", buyerproductbeanList.get(position).getUNIT());
                    intentList.putExtra("ProductImage", buyerproductbeanList.get(position).getPRODUCT_IMAGE());
                    intentList.putExtra("IspriceView", buyerproductbeanList.get(position).getPRODUCT_PRICE_VEIW());
                    context.startActivity(intentList);
                    break;

                case R.id.cv_myProduct:
                    // Same extras as the image case, so a tap anywhere on the card opens the same
                    // detail screen.
                    Intent cardView = new Intent(context, FpoproductdetailsActivity.class);
                    cardView.putExtra("ProductId", buyerproductbeanList.get(position).getPRODUCT_ID());
                    cardView.putExtra("ProductTitle", buyerproductbeanList.get(position).getPRODUCT_NAME());
                    cardView.putExtra("ProductDescription", buyerproductbeanList.get(position).getPRODUCT_DESCRIPTION());
                    cardView.putExtra("ProductPrice", buyerproductbeanList.get(position).getPRICE());
                    cardView.putExtra("ProductDiscount",buyerproductbeanList.get(position).getPRODUCT_DESCOUNT());
                    cardView.putExtra("ProductImage", buyerproductbeanList.get(position).getPRODUCT_IMAGE());
                    cardView.putExtra("ProductUnit", buyerproductbeanList.get(position).getUNIT());
                    cardView.putExtra("ProductImage", buyerproductbeanList.get(position).getPRODUCT_IMAGE());
                    cardView.putExtra("IspriceView", buyerproductbeanList.get(position).getPRODUCT_PRICE_VEIW());
                    context.startActivity(cardView);
                    break;
            }
        }
    }

    public BuyerallproductAdapter(List<Buyerproductbean> buyerproductbeanList, Context context) {
        this.buyerproductbeanList = buyerproductbeanList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against the parent gives the row its layout params, and passing false leaves
        // attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agribuzz_my_allproduct_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textViewTitle.setText(buyerproductbeanList.get(position).getPRODUCT_NAME());
        holder.textViewDescription.setText(Html.fromHtml(buyerproductbeanList.get(position).getPRODUCT_DESCRIPTION()));
        String imageUrl = buyerproductbeanList.get(position).getPRODUCT_IMAGE();
        // The flag must be non-null. Any casing of "yes" shows prices; any other value takes the
        // last branch, which hides every price view.
        if (buyerproductbeanList.get(position).getPRODUCT_PRICE_VEIW().equalsIgnoreCase("Yes")) {
            String discount = buyerproductbeanList.get(position).getPRODUCT_DESCOUNT();
            System.out.println("Discount is :" + discount);
            // A null, empty or literal "null" discount counts as no discount, so only the plain
            // price with its unit is shown and the discount block is hidden.
            if (discount != null && !discount.equals("null") && !discount.equals("")) {
                // Only these two exact strings count as zero. They show the plain price and hide
                // the struck-through price, the saving and the percentage views.
                if (discount.equals("0") || discount.equals("0.0")) {
                    holder.textViewDiscountPrice.setText("Rs. " + buyerproductbeanList.get(position).getPRICE()+"/"+buyerproductbeanList.get(position).getUNIT());
                    holder.textViewPrice.setVisibility(View.GONE);
                    holder.tv_savePrice.setVisibility(View.GONE);
                    holder.textViewDicount.setVisibility(View.GONE);
                    holder.discount_rl.setVisibility(View.GONE);
                } else {
                    // Price and discount may carry decimals. The amount off is truncated to whole
                    // rupees: price 99 at 15% gives 1485 / 100 = 14 off, so 85 is shown.
                    BigDecimal discountedAmount = new BigDecimal(buyerproductbeanList.get(position).getPRICE()).multiply(new BigDecimal(discount)).divide(new BigDecimal(100)).setScale(0, RoundingMode.DOWN);
                    // The charged price is the full price minus the truncated amount off. Price
                    // 250.50 at 10% gives 25.05 off, truncated to 25, so 225.50 is charged and
                    // stripTrailingZeros prints it as 225.5.
                    BigDecimal maount = new BigDecimal(buyerproductbeanList.get(position).getPRICE()).subtract(discountedAmount);
                    // Subtracting back from the price gives the truncated amount off again, 25 in
                    // the example above.
                    BigDecimal AmountSaved = new BigDecimal(buyerproductbeanList.get(position).getPRICE()).subtract(maount);
                    // replace drops every ".0" in the unit text, so a unit of "1.0" prints as "1".
                    String unit = buyerproductbeanList.get(position).getUNIT().replace(".0","");
                    // toPlainString keeps whole results readable: 200 becomes 2E+2 after
                    // stripTrailingZeros, and toPlainString prints it as 200.
                    holder.textViewDiscountPrice.setText("Rs." +maount.stripTrailingZeros().toPlainString()+"/"+unit);
                    // OR-ing the flag adds the strike-through while keeping the view's other paint
                    // flags.
                    holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.textViewPrice.setText("Rs." + buyerproductbeanList.get(position).getPRICE());
                    holder.tv_savePrice.setText(context.getResources().getString(R.string.savePrice)+" Rs."+AmountSaved.stripTrailingZeros().toPlainString());
                    // The percentage shows the discount text exactly as stored, so "10" becomes
                    // "10%".
                    holder.textViewDicount.setText(buyerproductbeanList.get(position).getPRODUCT_DESCOUNT() + "%");
                }
            } else {
                holder.discount_rl.setVisibility(View.GONE);
                holder.textViewDiscountPrice.setText("Rs. " + buyerproductbeanList.get(position).getPRICE()+"/"+buyerproductbeanList.get(position).getUNIT());
            }
        } else {
            holder.textViewDiscountPrice.setVisibility(View.GONE);
            holder.textViewPrice.setVisibility(View.GONE);
            holder.tv_savePrice.setVisibility(View.GONE);
            holder.discount_rl.setVisibility(View.GONE);
        }
        // A null, empty or literal "null" URL loads the placeholder drawable itself, so a reused
        // image view gets the placeholder rather than an earlier product's picture.
        if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equals("null")) {
            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        } else {
            Picasso.with(context)
                    .load(R.drawable.product_place_holder)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        }
    }

    @Override
    public int getItemCount() {
        return buyerproductbeanList.size();
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only rebound to the
     * same position. onCreateViewHolder ignores the type, so every type gets the same layout.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
