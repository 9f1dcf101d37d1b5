/*
 * Shows each product's name in a RecyclerView list. Tapping a product's card copies all of that
 * product's fields into the shared-preference store under fixed keys, opens ProductInfoActivity
 * and finishes the current activity. The adapter holds the list and the context given to its
 * constructor, and MyViewHolder reads both because it is an inner class. The intent carries no
 * extras, so the product reaches the next screen only through the preference keys written in
 * onClick.
 */
package com.melvoria.agrojay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Product;
import com.melvoria.agrojay.dashboard.diesease.ProductInfoActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

/*it define the product adapter*/
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    /**
     * Backing list whose indices are the adapter positions; getItemCount and every position lookup
     * read it directly, so it must not change without notifying the adapter.
     */
    private List<Product.DATA> arrayListProduct;
    /**
     * Used to build the preference manager and the intent and to start the next screen; onClick
     * casts it to Activity, so it must be an Activity context.
     */
    private Context context;

    /**
     * method of construction
     *
     * @param arrayListProduct
     * @param context
     */
    public ProductAdapter(List<Product.DATA> arrayListProduct, Context context) {

        this.arrayListProduct = arrayListProduct;
        this.context = context;
    }

    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //************ initialize the views ************
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the product name is shown here; the other fields are read when the card is clicked.
        holder.textViewDiseaseName.setText(arrayListProduct.get(position).getPRODUCT_NAME());
    }

    @Override
    public int getItemCount() {

        return arrayListProduct.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewDiseaseName;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View itemView) {

            super(itemView);
            //************ initialize the views ************
            textViewDiseaseName = itemView.findViewById(R.id.tvProductName);
            cardView = itemView.findViewById(R.id.cardViewProduct);

            // One preference manager per holder, built from the adapter's context and reused on
            // every click of this row.
            sharedPreferenceManager = new SharedPreferenceManager(context);

            // Only the card reacts to taps, not the whole row view.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Read at click time rather than captured in onBindViewHolder, so it reflects the
            // item's current place in the list.
            int mPosition = getAdapterPosition();


            // All eleven setString calls sit between connectDB and closeDB, so the store is opened
            // once per click.
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("PRODUCT_ID", arrayListProduct.get(mPosition).getPRODUCT_ID());
            sharedPreferenceManager.setString("DISEASE_ID", arrayListProduct.get(mPosition).getDISEASE_ID());
            sharedPreferenceManager.setString("PRODUCT_NAME", arrayListProduct.get(mPosition).getPRODUCT_NAME());
            sharedPreferenceManager.setString("PRODUCT_COMPANY", arrayListProduct.get(mPosition).getPRODUCT_COMPANY());
            sharedPreferenceManager.setString("PRODUCT_DESC", arrayListProduct.get(mPosition).getPRODUCT_DESC());
            sharedPreferenceManager.setString("PRODUCT_BENIFITS", arrayListProduct.get(mPosition).getPRODUCT_BENIFITS());
            sharedPreferenceManager.setString("PRODUCT_USES", arrayListProduct.get(mPosition).getPRODUCT_USES());
            sharedPreferenceManager.setString("PRODUCT_PRICE", arrayListProduct.get(mPosition).getPRODUCT_PRICE());
            sharedPreferenceManager.setString("PRODUCT_IMAGE", arrayListProduct.get(mPosition).getPRODUCT_IMAGE());
            sharedPreferenceManager.setString("PRODUCT_AVAILABLE", arrayListProduct.get(mPosition).getPRODUCT_AVAILABLE());
            sharedPreferenceManager.setString("CONTACT", arrayListProduct.get(mPosition).getCONTACT());
            sharedPreferenceManager.closeDB();
            // The intent has no extras; the target screen relies on the keys written above, so
            // these writes must finish before startActivity.
            Intent intent = new Intent(context, ProductInfoActivity.class);
            // After the next screen is started the current activity is finished, which needs
            // context to be an Activity or the cast fails.
            context.startActivity(intent);
            ((Activity) context).finish();

        }
    }
}
