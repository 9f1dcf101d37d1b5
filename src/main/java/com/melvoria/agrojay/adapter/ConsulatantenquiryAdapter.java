/*
 * Lists consultant enquiries as notes with title, date, HTML-formatted description and an optional
 * image. Tapping "more info" starts ConsultantenquirydetailActivity. The same handler then stores
 * the row's date, title, description and image under the VISITDATE, VISITTITLE, VISITDESC and
 * VISITIMAGE keys through SharedPreferenceManager, between connectDB and closeDB. The visit report
 * adapter writes the same keys, so the most recent tap in either list decides what they hold.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantenquirybean;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.ConsultantenquirydetailActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ConsulatantenquiryAdapter extends RecyclerView.Adapter<ConsulatantenquiryAdapter.MyViewHolder> {
    private Context context;
    private List<Consultantenquirybean> consultantenquirybeanList;


    /**
     * Takes an ArrayList but keeps it as a List reference without copying, so later changes to the
     * caller's list show once the adapter is notified.
     */
    public ConsulatantenquiryAdapter(ArrayList<Consultantenquirybean> consultantvisitReportArrayList, Context context) {
        this.consultantenquirybeanList = consultantvisitReportArrayList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_note, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewTitle.setText(consultantenquirybeanList.get(position).getTITLE());
        holder.textViewRegisterdate.setText(consultantenquirybeanList.get(position).getREG_DATE());
        String visiting_image = consultantenquirybeanList.get(position).getCV_IMAGE();


        // Html.fromHtml turns markup in the description into styled text, so tags render as
        // formatting rather than appear as literal text.
        Spanned spanned = Html.fromHtml(consultantenquirybeanList.get(position).getDESCRIPTION());
        holder.textViewDescription.setText(spanned);
        // A missing image may arrive as null, an empty string or the literal text "null", and all
        // three hide the view. The else branch sets VISIBLE again because a recycled holder may
        // have been hidden by an earlier row.
        if (visiting_image == null || visiting_image.equals("") || visiting_image.equals("null")) {
            holder.imageView.setVisibility(View.GONE);

        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(visiting_image)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageView);
        }


    }

    @Override
    public int getItemCount() {
        return consultantenquirybeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView textViewTitle, textViewRegisterdate, textViewDescription;
        public AppCompatTextView textViewMoreinfo;
        CardView cardview;
        AppCompatImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_noteimage);


            textViewRegisterdate = itemView.findViewById(R.id.tv_Registerdate);
            textViewTitle = itemView.findViewById(R.id.tv_Title);
            textViewDescription = itemView.findViewById(R.id.tv_Description);
            textViewMoreinfo = itemView.findViewById(R.id.tv_moreinfo);

            // Only the more-info text is clickable, and onClick checks its id before acting.
            textViewMoreinfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Read at tap time because holders are reused across rows.
            int pos = getAdapterPosition();
            if (view.getId() == R.id.tv_moreinfo) {
                // startActivity returns at once and the new activity's callbacks run on the main
                // thread after this handler ends, so the setString calls below run before that
                // screen is created.
                Intent intent = new Intent(context, ConsultantenquirydetailActivity.class);
                context.startActivity(intent);

                SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                // Same keys as the visit report adapter; each tap overwrites the values left by
                // the previous one.
                sharedPreferenceManager.setString("VISITDATE", consultantenquirybeanList.get(pos).getREG_DATE());
                sharedPreferenceManager.setString("VISITTITLE", consultantenquirybeanList.get(pos).getTITLE());
                sharedPreferenceManager.setString("VISITDESC", consultantenquirybeanList.get(pos).getDESCRIPTION());
                sharedPreferenceManager.setString("VISITIMAGE", consultantenquirybeanList.get(pos).getCV_IMAGE());
                sharedPreferenceManager.closeDB();
            }

        }
    }


}
