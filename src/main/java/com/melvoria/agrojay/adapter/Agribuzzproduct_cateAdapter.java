/*
 * Lists product categories as cards that show a title and an image, and opens
 * AsperCategoryshopActivity for the tapped category with its CAT_ID and TITLE. Two paths lead
 * there. Tapping the title, whose listener is set on each bind, also records selectedposition and
 * redraws the list. Tapping the card, whose listener is set once per holder, reads the holder's
 * current adapter position.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Agribuzzproduct;
import com.melvoria.agrojay.dashboard.agribuzz.AsperCategoryshopActivity;

import java.util.List;

public class Agribuzzproduct_cateAdapter extends RecyclerView.Adapter<Agribuzzproduct_cateAdapter.MyViewHolder> {

    /**
     * -1 means no title has been tapped yet. It changes only in the title click listener.
     */
    int selectedposition = -1;
    private List<Agribuzzproduct> agribuzzproducts;
    private Context context;

    public Agribuzzproduct_cateAdapter(List<Agribuzzproduct> agribuzzproductList, Context context) {
        this.agribuzzproducts = agribuzzproductList;
        this.context = context;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agribuzz_product_cate, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textViewTitle.setText(agribuzzproducts.get(position).getAC_NAME());
        String image = agribuzzproducts.get(position).getAC_IMAGE();
        System.out.println("Response is :" + image);
        // Null, empty or "null" image text falls back to the placeholder drawable.
        if (image == null || image.equals("") || image.equals("null"))
            Picasso.with(context).load(R.drawable.product_place_holder).placeholder(R.drawable.product_place_holder).into(holder.image_product);
        else
            Picasso.with(context).load(image).placeholder(R.drawable.product_place_holder).into(holder.image_product);

        // Each branch sets two backgrounds and the second one wins. The selected title ends up
        // with btn_coloraccentbg and every other title with btn_greenbg.
        if (selectedposition == position) {
            holder.textViewTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_greenbg));
            holder.textViewTitle.setBackground(ContextCompat.getDrawable(context, (R.drawable.btn_coloraccentbg)));
        } else {
            holder.textViewTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_coloraccentbg));
            holder.textViewTitle.setBackground(ContextCompat.getDrawable(context, (R.drawable.btn_greenbg)));
        }
        holder.textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedposition= position;
                // Rebinding every row moves the highlight off the previously selected title before
                // the activity starts.
                notifyDataSetChanged();
                Intent intent= new Intent(context, AsperCategoryshopActivity.class);
                intent.putExtra("CAT_ID", agribuzzproducts.get(position).getAC_ID()  );
                intent.putExtra("TITLE", agribuzzproducts.get(position).getAC_NAME()  );
                context.startActivity(intent);
            }
        });


    }
    @Override
    public int getItemCount() {
        return agribuzzproducts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never shared
        // across positions.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CardView cardViewCate;
        private TextView textViewTitle;
        AppCompatImageView image_product;
        public MyViewHolder(View view) {
            super(view);
            textViewTitle =view.findViewById(R.id.tv_Productname);
            image_product = view.findViewById(R.id.img_productImage);
            cardViewCate = view.findViewById(R.id.cardviewCategory);
            // Only the card gets this holder as its listener; the title's listener comes from
            // onBindViewHolder.
            cardViewCate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind time.
            int itemPosition = getAdapterPosition();
            if (v.getId() == R.id.cardviewCategory){
                Intent i=new Intent(context, AsperCategoryshopActivity.class);
                i.putExtra("CAT_ID",agribuzzproducts.get(itemPosition).getAC_ID());
                i.putExtra("TITLE",agribuzzproducts.get(itemPosition).getAC_NAME());
                context.startActivity(i);
            }
        }

    }
}
