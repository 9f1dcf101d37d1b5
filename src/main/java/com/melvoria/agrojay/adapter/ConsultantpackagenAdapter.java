/*
 * Lists consultant packages in a RecyclerView for viewing only: each row shows name, price and
 * days, and tapping the card or its details link opens a dialog with the package's HTML
 * description and terms. Both taps go through the view holder's onClick, which reads the clicked
 * row's package and calls Alertdialog. Nothing is stored and no row is marked as selected.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantpackage;

import java.util.ArrayList;
import java.util.List;

public class ConsultantpackagenAdapter extends RecyclerView.Adapter<ConsultantpackagenAdapter.MyViewHolder> {

    private int lastSelectedposition = -1;
    private List<Consultantpackage> consultantpackageList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        RadioButton checkboxselectpackage;
        private TextView textViewPackageName;
        private TextView textViewpackagePrice;
        private TextView   textViewPackageDay;
        private TextView textViewPackageTermCond;
        private TextView   textViewPackagemoreinfo;
        CardView cv;

        /**
         * Only the details link and the card get the holder as listener, so the row's radio button
         * has no listener of its own here.
         */
        public MyViewHolder(View view) {
            super(view);
            checkboxselectpackage = view.findViewById(R.id.checkboxselectpackage);
            textViewPackageName = view.findViewById(R.id.tv_packageName);
            textViewpackagePrice = view.findViewById(R.id.tv_packageprice);
            textViewPackageDay = view.findViewById(R.id.tv_packageday);
            textViewPackagemoreinfo = view.findViewById(R.id.tv_details);
            cv = view.findViewById(R.id.cv);

            textViewPackagemoreinfo.setOnClickListener(this);
            cv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position of this row at click time, used to fetch that row's package from the list.
            int pos = getAdapterPosition();
            switch (v.getId())
            {
                case R.id.tv_details:
                    String get_description=consultantpackageList.get(pos).getPACKAGE_DESC();
                    String get_terms=consultantpackageList.get(pos).getPACKAGE_TC();
                    Alertdialog(get_description,get_terms);
                    break;
                // Tapping anywhere on the card opens the same dialog as the details link.
                case R.id.cv:
                    String get_description1=consultantpackageList.get(pos).getPACKAGE_DESC();
                    String get_terms1=consultantpackageList.get(pos).getPACKAGE_TC();
                    Alertdialog(get_description1,get_terms1);
                    break;

            }

        }
    }


    /**
     * Holds the given list by reference and uses the context to build the detail dialogs.
     */
    public ConsultantpackagenAdapter(ArrayList<Consultantpackage> consultantpackageList, Context context)
    {
        this.consultantpackageList = consultantpackageList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultantpackage_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textViewPackageName.setText(consultantpackageList.get(position).getPACKAGE_NAME());
        consultantpackageList.get(position).getPACKAGE_DESC();
        // The amount gets an Rs. prefix, e.g. "1200" becomes "Rs.1200".
        holder.textViewpackagePrice.setText("Rs."+consultantpackageList.get(position).getPACKAGE_AMT());
        holder.textViewPackageDay.setText(consultantpackageList.get(position).getPACKAGE_DAYS());

    }
    @Override
    public int getItemCount() {
        return consultantpackageList.size();
    }

    /**
     * Shows a full-width, centered, title-less dialog whose description and terms are HTML
     * rendered by Html.fromHtml; both the cancel button and the close icon only dismiss it.
     */
    private void Alertdialog(String get_description,String get_terms) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.package_detail);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears just the blur bit from the window flags, keeping the rest.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Not cancelable, so the dialog closes only through the cancel button or the close icon.
        dialog.setCancelable(false);

        AppCompatTextView tv_Description = (AppCompatTextView) dialog.findViewById(R.id.tv_Description);
        AppCompatTextView tv_Termsandcondition = (AppCompatTextView) dialog.findViewById(R.id.tv_Termsandcondition);
        AppCompatImageView img_closeDialog = (AppCompatImageView) dialog.findViewById(R.id.img_closeDialog);
        Spanned decsspanned= Html.fromHtml(get_description);
        Spanned termrspanned= Html.fromHtml(get_terms);
        tv_Description.setText(decsspanned);
        tv_Termsandcondition.setText(termrspanned);

        Button btn_cancel=(Button)dialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        img_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
