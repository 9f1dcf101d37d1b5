/*
 * Lists crop groups as cards in a RecyclerView, each titled with the group name and tinted by that
 * title. A tap stores the group's id under CROPGROUP_ID in SharedPreferenceManager and swaps a new
 * CropFragment into the DashboardActivity content area, adding the change to the back stack.
 * Nothing is passed to the fragment directly; the only record of the chosen group is the stored
 * id.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.diesease.CropFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

/*
Crop Group Adapter By Name
 */
public class CropGroupAdapter extends RecyclerView.Adapter<CropGroupAdapter.MyViewHolder> {

    private Context context;
    private List<CropGroup.DATA> arrayListGroup;

    /*
    Context And Name
     */
    public CropGroupAdapter(List<CropGroup.DATA> arrayListGroup, Context context) {
        this.arrayListGroup = arrayListGroup;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cropgroup_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewCropGroupName.setText(arrayListGroup.get(position).getCroptitile());

        // Exact, case-sensitive title match: Grape gets light green and Tomato the tomato colour,
        // while any other title, even grape, falls to the else branch. That branch restores the
        // saved background, because a recycled holder may still carry the colour of an earlier
        // Grape or Tomato row.
        if (arrayListGroup.get(position).getCroptitile().equals("Grape"))
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_green));

        else if (arrayListGroup.get(position).getCroptitile().equals("Tomato"))
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.tomato_colour));
        else
            ViewCompat.setBackground(holder.cardView, holder.defaultBackground);

    }

    @Override
    public int getItemCount() {
        return arrayListGroup.size();
    }

    /*
    View Holder And Findview by id
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewCropGroupName;
        private CardView cardView;
        private Drawable defaultBackground;
        private SharedPreferenceManager sharedPreferenceManager;

        /*
        Find View By id
         */
        public MyViewHolder(View view) {
            super(view);
            textViewCropGroupName = (AppCompatTextView) view.findViewById(R.id.tvCropGroupTitle);
            cardView = (CardView) view.findViewById(R.id.cardViewCropGroup);
            // Captured once, before any tint is applied, so it holds the layout's own background
            // for restoring on recycled cards.
            defaultBackground = cardView.getBackground();
            sharedPreferenceManager = new SharedPreferenceManager(context);

            /*
            Saves the selected crop group and opens its crop list
             */
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    // The id is saved before the fragment is created, so it is already stored when
                    // CropFragment starts; the cast below needs the context to be a
                    // DashboardActivity.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CROPGROUP_ID", arrayListGroup.get(adapterPosition).getCropGroupId());
                    sharedPreferenceManager.closeDB();
                    ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard,
                            new CropFragment()).addToBackStack(null).commit();
                }
            });

        }

    }

}
