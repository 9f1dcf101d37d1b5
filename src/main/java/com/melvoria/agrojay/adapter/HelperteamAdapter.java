/*
 * Shows helper-team members in a RecyclerView and opens a detail dialog for the tapped one.
 * onCreateViewHolder inflates the helper_team row, and MyViewHolder looks up its views and listens
 * for taps on the card. onBindViewHolder fills in the name, post, description and a Picasso-loaded
 * image from the Helpbean at that position. A card tap reads the same four fields from the list
 * and passes them to Alertdialog, which builds a dialog from helper_detail using the same view
 * ids. The constructor stores the given list reference, so later changes to that list show up only
 * after the adapter is notified.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Helpbean;

import java.util.List;

public class HelperteamAdapter extends RecyclerView.Adapter<HelperteamAdapter.MyViewHolder> {

    private List<Helpbean> helpbeanList;
    private Context context;
    /**
     * These four fields hold the views of the most recently opened detail dialog, and each
     * Alertdialog call overwrites them.
     */
    AppCompatTextView textView_TeamLeadername;
    AppCompatTextView textView_Leaderposition;
    AppCompatTextView textView_LeaderDescription;
    AppCompatImageView imageView;

    /**
     * Holds one row's views so binding does not repeat findViewById; the holder is also the click
     * listener for its card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView textViewTeamLeadername;
        public AppCompatTextView textViewLeaderposition;
        public AppCompatTextView textViewLeaderDescription;
        CardView cardView;
        AppCompatImageView imageView;


        public MyViewHolder(View view) {
            super(view);
            textViewTeamLeadername = (AppCompatTextView) view.findViewById(R.id.tv_helperteamName);
            textViewLeaderposition = (AppCompatTextView) view.findViewById(R.id.tv_helperteamPost);
            textViewLeaderDescription = (AppCompatTextView) view.findViewById(R.id.tv_helperteamDesc);
            imageView = (AppCompatImageView) view.findViewById(R.id.img_helperTeam);

            cardView = (CardView) view.findViewById(R.id.cardView);
            // Only the CardView gets this listener, so onClick's switch needs just the cardView
            // case.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens rather than saved at bind time, so it
            // matches the row's current place in the adapter.
            int position = getAdapterPosition();
            int id=view.getId();
            switch (id)
            {
                case R.id.cardView:
                    String TeamLeadername=helpbeanList.get(position).getHD_NAME();
                    String Leaderposition=helpbeanList.get(position).getHD_POSION();
                    String LeaderDescription=helpbeanList.get(position).getHD_DESC();
                    String Leaderimage=helpbeanList.get(position).getHD_IMAGE();
                    Alertdialog(TeamLeadername,Leaderposition,LeaderDescription,Leaderimage);
                    break;
            }

        }
    }

    public HelperteamAdapter(List<Helpbean> helpbeanList, Context context) {
        this.helpbeanList = helpbeanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.helper_team, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each bind reads the Helpbean at this position, and getItemCount is the list size, so the
        // index stays inside the list.
        holder.textViewTeamLeadername.setText(helpbeanList.get(position).getHD_NAME());
        holder.textViewLeaderposition.setText(helpbeanList.get(position).getHD_POSION());
        holder.textViewLeaderDescription.setText(helpbeanList.get(position).getHD_DESC());
        // Picasso shows splash_battuk until the HD_IMAGE image loads, then puts the image in this
        // holder's ImageView.
        Picasso.with(context).load(helpbeanList.get(position).getHD_IMAGE())
                .placeholder(R.drawable.splash_battuk)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return helpbeanList.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates one per distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void Alertdialog(String TeamLeadername, String Leaderposition, String LeaderDescription, String Leaderimage) {
        // The MinWidth dialog theme stops the dialog from shrinking to its content width, and
        // setCancelable(true) lets the back key close it as well as the cancel icon.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);

        dialog.setContentView(R.layout.helper_detail);
        dialog.setCancelable(true);
        dialog.show();

        // These lookups must run after setContentView, because Dialog.findViewById searches the
        // content view set there; the ids are the same as the row layout's, but these views belong
        // to helper_detail.
        textView_TeamLeadername = (AppCompatTextView) dialog.findViewById(R.id.tv_helperteamName);
        textView_Leaderposition = (AppCompatTextView) dialog.findViewById(R.id.tv_helperteamPost);
        textView_LeaderDescription = (AppCompatTextView) dialog.findViewById(R.id.tv_helperteamDesc);
        imageView = (AppCompatImageView) dialog.findViewById(R.id.img_helperTeam);
        final AppCompatImageView imageView_cancel = (AppCompatImageView) dialog.findViewById(R.id.img_cancel);

        textView_TeamLeadername.setText(TeamLeadername);
        textView_Leaderposition.setText(Leaderposition);
        textView_LeaderDescription.setText(LeaderDescription);
        textView_TeamLeadername.setText(TeamLeadername);
        Picasso.with(context).load(Leaderimage)
                .placeholder(R.drawable.splash_battuk)
                .into(imageView);
        // The cancel icon dismisses this same dialog, which is declared final so the anonymous
        // listener can capture it.
        imageView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

}
