/*
 * Shows KSK centres as rows with photo, name, address, distance and star rating; each field falls
 * back to a placeholder image, "-" or zero stars when missing. Tapping a row stores its KSK_ID and
 * CONSULTANT_ID under the preference keys KSKID and ConsultantId. It then passes the row position
 * to the OnpositionClickListener given at construction, so the listener can read the chosen centre
 * back from preferences.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KSKListingModel;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class KSKListiingAdapter extends RecyclerView.Adapter<KSKListiingAdapter.ViewHolder> {
    Context context;
    ArrayList<KSKListingModel>arrayList;
    /**
     * Must be non-null, since every row tap calls it.
     */
    OnpositionClickListener onpositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;
    public KSKListiingAdapter(Context context, ArrayList<KSKListingModel> arrayList, OnpositionClickListener onpositionClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.onpositionClickListener = onpositionClickListener;
    }

    @NonNull
    @Override
    public KSKListiingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.row_ksklisting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KSKListiingAdapter.ViewHolder holder, final int position) {
        final KSKListingModel model = arrayList.get(position);
        // Null, empty and the text "null" in any case all count as missing here, and the same test
        // is used for address, distance and rating.
        if (model.getKSK_NAME()!=null && !model.getKSK_NAME().equalsIgnoreCase("") && !model.getKSK_NAME().equalsIgnoreCase("null")){
            holder.tvKskname.setText(model.getKSK_NAME());
        }else {
            holder.tvKskname.setText("-");
        }

        if (model.getADDRESS()!=null && !model.getADDRESS().equalsIgnoreCase("") && !model.getADDRESS().equalsIgnoreCase("null")){
            holder.tvKskAddress.setText(model.getADDRESS());
        }else {
            holder.tvKskAddress.setText("-");
        }

        if (model.getKSK_DISTANCE()!=null && !model.getKSK_DISTANCE().equalsIgnoreCase("") && !model.getKSK_DISTANCE().equalsIgnoreCase("null")){
            // The distance is shown as given, then " Km ", then the localized txt_away_from
            // string. For example, "2.5" becomes "2.5 Km " followed by that text.
            holder.tvDistance.setText(model.getKSK_DISTANCE() + " " +"Km"+" "+context.getString(R.string.txt_away_from));
        }else {
            holder.tvDistance.setText("-");
        }

        // A null or empty photo shows the placeholder.
        if(model.getKSK_PHOTO() !=null && !model.getKSK_PHOTO().equals("")) {
            Picasso.with(context).load(model.getKSK_PHOTO()).placeholder(R.drawable.iccksk).into(holder.ivKskImage);
        } else {
            // Cancelling first stops an earlier load for this recycled view from finishing later
            // and covering the placeholder.
            Picasso.with(context).cancelRequest(holder.ivKskImage);
            holder.ivKskImage.setImageResource(R.drawable.iccksk);
        }

        // A present RATING_KSK must be a numeric string, or parseFloat throws; a missing one shows no stars.
        if (model.getRATING_KSK()!=null && !model.getRATING_KSK().equalsIgnoreCase("") && !model.getRATING_KSK().equalsIgnoreCase("null")){
            Float ratingstar = Float.parseFloat(model.getRATING_KSK());
            holder.ratingKsk.setRating(ratingstar);
        }else {
            // Reset to zero so a recycled row does not keep the previous centre's stars.
            holder.ratingKsk.setRating(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are written and closeDB is called before the listener runs.
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString( "KSKID",model.getKSK_ID());
                sharedPreferenceManager.setString( "ConsultantId",model.getCONSULTANT_ID());
                sharedPreferenceManager.closeDB();
                // The position is the one captured at bind time, not re-read from the holder.
                onpositionClickListener.onPositionClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks its views up with findViewById instead of annotations, so any id missing from
     * row_ksklisting leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivKskImage;
        AppCompatTextView tvKskname;
        AppCompatTextView tvKskAddress;
        AppCompatTextView tvDistance;
        RatingBar ratingKsk;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivKskImage = itemView.findViewById(R.id.ivKskImage);
            tvKskname = itemView.findViewById(R.id.tvKskname);
            tvKskAddress = itemView.findViewById(R.id.tvKskAddress);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            ratingKsk = itemView.findViewById(R.id.ratingKsk);
        }
    }
}
