/*
 * Lists lab enquiries from Labenquirybean items and opens a detail screen when a row's card is
 * tapped. onBindViewHolder copies five of the item's fields into the row's text views. Each holder
 * is the click listener for its own card. On a tap it looks the item up again by adapter position
 * and sends ten of its fields as string-keyed extras to LabenquirydetailsActivity. The list is
 * public, and binding and clicking both read it.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Labenquirybean;
import com.melvoria.agrojay.dashboard.LabenquirydetailsActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class LabenquiryAdapter extends RecyclerView.Adapter<LabenquiryAdapter.MyViewHolder> {
    public ArrayList<Labenquirybean> LanLabenquirybeanArrayList;
    public Context context;
    SharedPreferenceManager sharedPreferenceManager;
    public LabenquiryAdapter(ArrayList<Labenquirybean> labenquirybeanArrayList, Context context) {
        this.LanLabenquirybeanArrayList = labenquirybeanArrayList;
        this.context = context;
    }

    @Override
    public LabenquiryAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context. The stored context is used only to start the detail
        // activity.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lab_enquirylist_row, viewGroup, false);
        return new LabenquiryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabenquiryAdapter.MyViewHolder myViewHolder, int i) {
        // Each getter result goes straight into setText, with no placeholder. The row shows
        // company name, package name, note, registration date and status.
        myViewHolder.textViewlabName.setText(LanLabenquirybeanArrayList.get(i).getC_COMPANYNAME());
        myViewHolder.textViewPackageName.setText(LanLabenquirybeanArrayList.get(i).getPACKAGE_NAME());
        myViewHolder.textViewNote.setText(LanLabenquirybeanArrayList.get(i).getNOTE());
        myViewHolder.textViewRegisteDate.setText(LanLabenquirybeanArrayList.get(i).getREG_DATE());
        myViewHolder.textViewstuts.setText(LanLabenquirybeanArrayList.get(i).getSTATUS());
    }

    @Override
    public int getItemCount() {
        return LanLabenquirybeanArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewlabName, textViewPackageName,textViewRemark,textViewNote,
                textViewRegisteDate,textViewstuts ;
        CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            textViewlabName = (AppCompatTextView) view.findViewById(R.id.tv_LabName);
            textViewPackageName = (AppCompatTextView) view.findViewById(R.id.tv_LabPACKAGE_NAME);
            textViewNote = (AppCompatTextView) view.findViewById(R.id.tv_UserMessage);
            textViewRegisteDate= (AppCompatTextView) view.findViewById(R.id.tv_LabRegisterdate);
            textViewstuts = (AppCompatTextView) view.findViewById(R.id.tv_LabPendingstatus);
            cardView = (CardView) view.findViewById(R.id.cv_labEnquiry);
            // Only the card gets this listener, so onClick below runs only for taps on the card.
            cardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The position is read at tap time, not bind time, so it refers to the item at the
            // row's current place in the list.
            int p = getAdapterPosition();
            // The id is checked before anything else, so clicks from any other view start nothing.
            if (R.id.cv_labEnquiry == view.getId()) {
                Intent intent = new Intent(context, LabenquirydetailsActivity.class);
                // Keys are plain strings spelled exactly as here, for example "Stutus" and
                // "Cmobilenumber", and a receiver must use the same spelling. Mobile number,
                // remark, package type, LE_ID and consultant id are passed on even though the row
                // does not show them.
                intent.putExtra("LabName", LanLabenquirybeanArrayList.get(p).getC_COMPANYNAME());
                intent.putExtra("PackageName", LanLabenquirybeanArrayList.get(p).getPACKAGE_NAME());
                intent.putExtra("Note", LanLabenquirybeanArrayList.get(p).getNOTE());
                intent.putExtra("Registerdate", LanLabenquirybeanArrayList.get(p).getREG_DATE());
                intent.putExtra("Stutus", LanLabenquirybeanArrayList.get(p).getSTATUS());
                intent.putExtra("Cmobilenumber", LanLabenquirybeanArrayList.get(p).getC_MOB());
                intent.putExtra("Remark",LanLabenquirybeanArrayList.get(p).getREEMARK());
                intent.putExtra("ReportType",LanLabenquirybeanArrayList.get(p).getPACKAGE_TYPE());
                intent.putExtra("LpNo",LanLabenquirybeanArrayList.get(p).getLE_ID());
                intent.putExtra("ConsultantId",LanLabenquirybeanArrayList.get(p).getCONSULTANT_ID());
                // The activity is started from the context given to the constructor, not from the
                // row's view.
                context.startActivity(intent);
            }

        }
    }
}
