/*
 * Binds KSKListingModel entries into rows showing name, address, rating, distance and photo, with
 * at most one row marked as selected. Absent text values become "-", and a missing photo falls
 * back to a drawable. Tapping a row records it as selected, then redraws the list so the check and
 * dash icons swap. It also reports the index to the supplied listener and reveals
 * NearbyKSKActivity's static send-enquiry button.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KSKListingModel;
import com.melvoria.agrojay.dashboard.agribuzz.NearbyKSKActivity;

import java.util.ArrayList;

public class KSKAdapter extends RecyclerView.Adapter<KSKAdapter.ViewHolder> {

    Context context;

    OnpositionClickListener onpositionClickListener;

    ArrayList<KSKListingModel> arrayList;

    /**
     * Index of the selected row, or -1 before any tap; only this row shows the check icon.
     */
    int selectedposition = -1;

    public KSKAdapter(Context context, ArrayList<KSKListingModel> arrayList,
                      OnpositionClickListener onpositionClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.onpositionClickListener = onpositionClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_newksk, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final KSKListingModel model = arrayList.get(position);
        // A value counts as absent when it is null, empty or the text "null" in any case, and is
        // then shown as "-"; the same test guards address, rating and distance.
        if (model.getKSK_NAME() != null && !model.getKSK_NAME().equalsIgnoreCase("")
                && !model.getKSK_NAME().equalsIgnoreCase("null")) {
            holder.tvKskname.setText(model.getKSK_NAME());
        } else {
            holder.tvKskname.setText("-");
        }

        if (model.getADDRESS() != null && !model.getADDRESS().equalsIgnoreCase("")
                && !model.getADDRESS().equalsIgnoreCase("null")) {
            holder.tvKskAddress.setText(model.getADDRESS());
        } else {
            holder.tvKskAddress.setText("-");
        }

        // A missing rating shows as an empty bar. Other non-numeric text still throws here.
        if (model.getRATING_KSK() != null && !model.getRATING_KSK().equalsIgnoreCase("")
                && !model.getRATING_KSK().equalsIgnoreCase("null")) {
            Float val = Float.parseFloat(model.getRATING_KSK());
            holder.ratingKsk.setRating(val);
        } else {
            holder.ratingKsk.setRating(0f);
        }

        if (model.getKSK_DISTANCE() != null && !model.getKSK_DISTANCE().equalsIgnoreCase("")
                && !model.getKSK_DISTANCE().equalsIgnoreCase("null")) {
            // For example, a distance of "3.5" is shown as "3.5 Km " followed by the txt_away_from
            // string.
            holder.tvDistance.setText(model.getKSK_DISTANCE() + " Km " + context.getString(R.string.txt_away_from));
        } else {
            holder.tvDistance.setText("-");
        }

        // The photo check only rejects null and empty text; in the other branch, any pending
        // Picasso load for this recycled view is cancelled before the placeholder is set, so an
        // earlier row's image cannot arrive afterwards.
        if (model.getKSK_PHOTO() != null && !model.getKSK_PHOTO().equals("")) {
            Picasso.with(context).load(model.getKSK_PHOTO()).placeholder(R.drawable.iccksk).into(holder.ivKskImage);
        } else {
            Picasso.with(context).cancelRequest(holder.ivKskImage);
            holder.ivKskImage.setImageResource(R.drawable.iccksk);
        }

        // Every bind sets both icons, one visible and one gone, so a recycled row never keeps
        // another row's selection state.
        if (selectedposition == position) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivDash.setVisibility(View.GONE);
        } else {
            holder.ivDash.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound; notifyDataSetChanged rebinds
                // all rows so the previous selection loses its check.
                selectedposition = position;
                notifyDataSetChanged();
                onpositionClickListener.onPositionClick(position);
                // The send-enquiry button is a static view of NearbyKSKActivity; this adapter only
                // ever makes it visible.
                NearbyKSKActivity.btnSendEnquiry.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Four views are looked up by hand, and the three annotated ones are filled by
     * ButterKnife.bind through KSKAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView ivKskImage;
        AppCompatTextView tvKskname;
        AppCompatTextView tvKskAddress;
        AppCompatTextView tvDistance;
        @BindView(R.id.ratingKsk)
        RatingBar ratingKsk;

        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        @BindView(R.id.ivDash)
        ImageView ivDash;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivKskImage = itemView.findViewById(R.id.ivKskImage);
            tvKskname = itemView.findViewById(R.id.tvKskname);
            tvKskAddress = itemView.findViewById(R.id.tvKskAddress);
            tvDistance = itemView.findViewById(R.id.tvDistance);

            ButterKnife.bind(this, itemView);

        }
    }
}
