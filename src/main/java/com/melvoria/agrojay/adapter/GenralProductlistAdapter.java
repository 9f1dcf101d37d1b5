/*
 * Shows general products by name and price and hands the tapped product back to one of two
 * screens. The static AddproductActivity.addnewProduct picks the target. When it is 1, the
 * product's name, price, id and the current search text are stored and AddproductActivity is
 * started. Otherwise the name, rate and id are stored and OrderActivity is started. In both cases
 * the values pass through SharedPreferenceManager, and the hosting GenralproductActivity then
 * finishes itself.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.KSKAccount.AddproductActivity;
import com.melvoria.agrojay.KSKAccount.GenralproductActivity;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KGenralproduct;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class GenralProductlistAdapter extends RecyclerView.Adapter<GenralProductlistAdapter.MyViewHolder> {
    private int Lastposition = -1;
    private List<KGenralproduct> kProductlistbeanList;
    private Context context;
    /**
     * Adapter-wide field that each new holder reassigns; every instance wraps the same context, so
     * the click handler uses whichever was created last.
     */
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * The context must be a GenralproductActivity, since the click handler casts it to finish that
     * screen.
     */
    public GenralProductlistAdapter(List<KGenralproduct> kProductlistbeanList, Context context)
    {
        this.kProductlistbeanList = kProductlistbeanList;
        this.context = context;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genral_product, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textViewTitle.setText(kProductlistbeanList.get(position).getP_NAME());
        // Prefixes the rate string with "Rs.", so a rate of "120" shows as "Rs.120".
        holder.textViewPrice.setText("Rs." + kProductlistbeanList.get(position).getP_RATE());

    }

    @Override
    public int getItemCount() {
        return kProductlistbeanList.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder made for one position to another and creates a new holder for each row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        AppCompatTextView textViewTitle, textViewPrice, textViewProductId;
        RelativeLayout relativeLayoutOperation,relativeLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_kproductName);
            textViewPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_kprice);
            relativeLayout= (RelativeLayout)itemView.findViewById(R.id.rlll);
            // Assigns the adapter's shared field rather than a per-holder one.
            sharedPreferenceManager = new SharedPreferenceManager(context);

            // Only the rlll layout gets this holder as its click listener, so onClick handles that
            // id alone.
            relativeLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();

            switch (v.getId()) {
                case R.id.rlll:{
                    // Return the picked product to the screen that opened the list
                    if (AddproductActivity.addnewProduct ==1){

                        // Name, price and id are saved under keys ending in _K, together with the
                        // text currently in GenralproductActivity's search field, which is read
                        // through a static reference.
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("PRODUCT_NAME_K", kProductlistbeanList.get(pos).getP_NAME());
                        sharedPreferenceManager.setString("PRODUCT_PRICE_K", kProductlistbeanList.get(pos).getP_RATE());
                        sharedPreferenceManager.setString("PRODUCT_ID_K", kProductlistbeanList.get(pos).getPM_ID());
                        sharedPreferenceManager.setString("SEARCH_WORD",GenralproductActivity.edittextSearch.getText().toString());
                        sharedPreferenceManager.closeDB();
                        Intent intent = new Intent(context, AddproductActivity.class);
                        // CLEAR_TOP removes any activities above an existing AddproductActivity in
                        // the task before it is shown, and the list screen is then finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        ((GenralproductActivity) context).finish();
                    }else {
                        // This branch stores the price under "RATE" rather than "PRODUCT_PRICE_K",
                        // so the order screen's side must read that key.
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("PRODUCT_NAME_K", kProductlistbeanList.get(pos).getP_NAME());
                        sharedPreferenceManager.setString("RATE", kProductlistbeanList.get(pos).getP_RATE());
                        sharedPreferenceManager.setString("PRODUCT_ID_K", kProductlistbeanList.get(pos).getPM_ID());
                        sharedPreferenceManager.closeDB();
                        Intent intent = new Intent(context, OrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        ((GenralproductActivity) context).finish();
                    }
                      }
                break;
            }
        }
    }

}
