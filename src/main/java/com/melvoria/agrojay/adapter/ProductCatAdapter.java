/*
 * Lists category names as selectable chips in a RecyclerView and reports taps to an
 * OnpositionClickListener. Highlighting depends on two pieces of state: the tapped position kept
 * in selectedposition, and a category id read from the preference store under "CATID" on each
 * bind. A tap clears that stored id and records the position. It then redraws every row through
 * notifyDataSetChanged and calls the listener with the position.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Agribuzzproduct;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class ProductCatAdapter extends RecyclerView.Adapter<ProductCatAdapter.ViewHolder> {

    Context context;
    ArrayList<Agribuzzproduct> arrayList;
    /**
     * Index of the tapped row; -1 matches no position, so no row counts as tapped until the first
     * click.
     */
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;
    OnpositionClickListener onpositionClickListener;
    /**
     * Category id last read from preferences in onBindViewHolder; it is shared across rows and
     * overwritten on every bind.
     */
    String CATID = "";


    public ProductCatAdapter(Context context, ArrayList<Agribuzzproduct> paymentHistoryResponse, OnpositionClickListener onpositionClickListener) {
        this.context = context;
        this.arrayList = paymentHistoryResponse;
        this.onpositionClickListener = onpositionClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.agribuzz_product_cate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Agribuzzproduct ratingDataBean = arrayList.get(position);

        // Null, the empty string and the literal text "null" in any case all show as "-".
        if (ratingDataBean.getAC_NAME() != null && !ratingDataBean.getAC_NAME().equalsIgnoreCase("") && !ratingDataBean.getAC_NAME().equalsIgnoreCase("null")) {

            holder.tvProductname.setText(ratingDataBean.getAC_NAME());
        } else {
            holder.tvProductname.setText("-");

        }

        // Read on every bind, so a CATID stored before the list is shown marks that category's
        // row; after a tap it is null and only selectedposition matters.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        CATID = sharedPreferenceManager.getString("CATID");
        sharedPreferenceManager.closeDB();


        // Each branch sets two backgrounds and the second one wins: the tapped row ends with
        // btn_coloraccentbg, and every other row ends with btn_greenbg.
        if (selectedposition == position) {
            holder.tvProductname.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_greenbg));
            holder.tvProductname.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_coloraccentbg));
        } else {
            holder.tvProductname.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_coloraccentbg));
            holder.tvProductname.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_greenbg));

        }


        // A row whose AC_ID equals the stored CATID also ends with btn_coloraccentbg, even when it
        // is not the tapped row; a null CATID skips this block.
        if (CATID!=null && CATID.equals(ratingDataBean.getAC_ID())) {
            holder.tvProductname.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_greenbg));
            holder.tvProductname.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_coloraccentbg));
            System.out.println("CATID"+CATID);
            System.out.println("CATID"+ratingDataBean.getAC_ID());
        } 


        holder.tvProductname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                // Clearing CATID before the redraw means that on the next bind pass only the
                // tapped position is highlighted.
                sharedPreferenceManager.setString("CATID", null);
                sharedPreferenceManager.closeDB();

                // position is the value captured when this row was bound; notifyDataSetChanged
                // rebinds all rows, removing the old highlight and applying the new one.
                selectedposition = position;
                notifyDataSetChanged();

                // The listener runs after the redraw is requested and receives the same captured
                // position.
                onpositionClickListener.onPositionClick(position);

            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_Productname)
        TextView tvProductname;
        @BindView(R.id.img_productImage)
        AppCompatImageView imgProductImage;
        @BindView(R.id.cardviewCategory)
        CardView cardviewCategory;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
