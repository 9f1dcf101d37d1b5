/*
 * Lists schedules for the consultant, each card showing the schedule title and its st name.
 * Tapping a card reads that schedule's PDF string and passes it to openFilePdf, which asks the
 * system to view it as a PDF. If no app can open it, the exception is caught and the tap does
 * nothing.
 */
package com.melvoria.agrojay.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.UserScheduleConsultant;

import java.util.ArrayList;

public class UserScheduleConsultantRecyclerAdapter extends RecyclerView.Adapter<UserScheduleConsultantRecyclerAdapter.MyViewHolder> {
    /**
     * Backing rows; the constructor stores the caller's list reference without copying it.
     */
    ArrayList<UserScheduleConsultant> arrayListSchedule;
    Context context;

    public UserScheduleConsultantRecyclerAdapter(ArrayList<UserScheduleConsultant> arrayListSchedule, Context context) {
        this.arrayListSchedule = arrayListSchedule;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_schedule_consultant_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only title and st name are shown; the PDF string is read only when a card is tapped.
        holder.textViewTitle.setText(arrayListSchedule.get(position).getScheduleTitle());
        holder.textViewStName.setText(arrayListSchedule.get(position).getStName());
    }

    @Override
    public int getItemCount() {
        return arrayListSchedule.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewTitle, textViewStName;
        CardView cardViewMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.tvUserScheduleConsultantRecyclerTitle);
            textViewStName = itemView.findViewById(R.id.tvUserScheduleConsultantRecyclerStName);
            cardViewMain = itemView.findViewById(R.id.cvUserScheduleConsultantRecycler);
            cardViewMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Current position of the tapped row, used to pick that schedule's PDF.
            int position = getAdapterPosition();
            String schedulePdf = arrayListSchedule.get(position).getSchedulePdf();
            openFilePdf(schedulePdf);

        }

        /**
         * Parses the string as a URI with the type "application/pdf", so only apps that accept
         * PDFs are offered; an ActivityNotFoundException is caught and ignored.
         */
        public void openFilePdf(String schedulePdf) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(schedulePdf), "application/pdf");
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {

            }
        }
    }
}
