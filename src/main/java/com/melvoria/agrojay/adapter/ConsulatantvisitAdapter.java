/*
 * Lists consultant visit reports as cards with title, date, HTML-formatted description and an
 * image. Unlike the enquiry list, the image view always stays visible, and a missing image loads
 * the bundled splash drawable instead. Tapping a card starts VisitreportDetailActivity and then
 * stores the row's date, title, description and image under the VISIT keys through
 * SharedPreferenceManager, the same keys the enquiry adapter writes.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantvisit_report;
import com.melvoria.agrojay.dashboard.VisitreportDetailActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ConsulatantvisitAdapter extends RecyclerView.Adapter<ConsulatantvisitAdapter.MyViewHolder> {
    private Context context;
    private List<Consultantvisit_report> consultantvisitReportList;


    /**
     * Stores the caller's list without copying; the item count and click handler read it live.
     */
    public ConsulatantvisitAdapter(ArrayList<Consultantvisit_report> consultantvisitReportArrayList, Context context) {
        this.consultantvisitReportList = consultantvisitReportArrayList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultant_visit_report, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewTitle.setText(consultantvisitReportList.get(position).getTITLE());
        holder.textViewDate.setText(consultantvisitReportList.get(position).getREG_DATE());
        String visiting_image = consultantvisitReportList.get(position).getCV_IMAGE();


        Spanned spanned = Html.fromHtml(consultantvisitReportList.get(position).getDESCRIPTION());
        holder.textViewDescription.setText(spanned);

      // Null, empty or the literal "null" count as missing. Loading the drawable through Picasso,
      // rather than leaving the view alone, replaces any image a recycled holder still shows from
      // another report.
      if (visiting_image == null || visiting_image.equals("") || visiting_image.equals("null")) {

            Picasso.with(context)
                    .load(R.drawable.splash_battuk)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageView);

       } else {
            Picasso.with(context)
                    .load(visiting_image)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        return consultantvisitReportList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private AppCompatTextView textViewTitle, textViewDate, textViewDescription;
       private ImageView imageView;
       CardView cardview;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.tv_Title);
            textViewDate = itemView.findViewById(R.id.tv_Date);
            textViewDescription = itemView.findViewById(R.id.tv_Description);
            imageView = itemView.findViewById(R.id.visit_img);
            // The whole card is the tap target; onClick still checks the id before acting.
            cardview = itemView.findViewById(R.id.cardview);

            cardview.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Read at tap time because holders are reused across rows.
            int pos = getAdapterPosition();
            if (view.getId() == R.id.cardview) {
                Intent intent = new Intent(context, VisitreportDetailActivity.class);
                context.startActivity(intent);

                // These are written after startActivity in the same main-thread handler, so they
                // are set before the detail screen's callbacks run. VISITIMAGE may hold null,
                // empty or "null" as received, since no fallback is applied here.
                SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("VISITDATE", consultantvisitReportList.get(pos).getREG_DATE());
                sharedPreferenceManager.setString("VISITTITLE", consultantvisitReportList.get(pos).getTITLE());
                sharedPreferenceManager.setString("VISITDESC", consultantvisitReportList.get(pos).getDESCRIPTION());
                sharedPreferenceManager.setString("VISITIMAGE", consultantvisitReportList.get(pos).getCV_IMAGE());
                sharedPreferenceManager.closeDB();

            }

        }
    }


}
