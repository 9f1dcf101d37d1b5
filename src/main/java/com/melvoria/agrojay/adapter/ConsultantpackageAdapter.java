/*
 * Lists consultant packages as selectable rows in a RecyclerView, with one radio button checked at
 * a time, and records the chosen package's id and price through SharedPreferenceManager under the
 * keys PACKAGEID and PACKAGEPRICE. Taps on a row, its details link or its radio button all go to
 * the view holder's onClick. That handler stores the choice, sets lastSelectedposition and rebinds
 * every row, so onBindViewHolder checks only that position. A details dialog shows the package's
 * HTML description and terms. Its cancel button opens a second dialog that either signals the
 * static handler to continue or opens SelectConsultantFragment in the hosting activity.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantpackage;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ConsultantpackageAdapter extends RecyclerView.Adapter<ConsultantpackageAdapter.MyViewHolder> {
    private List<Consultantpackage> consultantpackageList;
    private Context context;
    /**
     * Adapter position of the selected row; -1 means none is selected, so onBindViewHolder
     * unchecks every radio button until a click sets it.
     */
    private int lastSelectedposition = -1;
    /**
     * Static, so one handler is shared by every instance of this adapter; the continue button in
     * the consultant-choice dialog sends message 0 to it, so it must be assigned before that
     * button is pressed.
     */
    public static Handler handlerConsultantPackage;
    SharedPreferenceManager  sharedPreferenceManager;
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        RadioButton checkboxselectpackage;
        private TextView  textViewPackageName;
        private TextView  textViewpackagePrice;
        private TextView   textViewPackageDay;
        private TextView textViewPackageTermCond;
        private TextView   textViewPackagemoreinfo;
        RelativeLayout lr;
        /**
         * Looks up the row's views and makes the holder the click listener for the details link,
         * the row layout and the radio button, so all three land in onClick.
         */
        public MyViewHolder(View view) {
            super(view);
            checkboxselectpackage = view.findViewById(R.id.checkboxselectpackage);
            textViewPackageName = view.findViewById(R.id.tv_packageName);
            textViewpackagePrice = view.findViewById(R.id.tv_packageprice);
            textViewPackageDay = view.findViewById(R.id.tv_packageday);
            textViewPackagemoreinfo = view.findViewById(R.id.tv_details);
            lr=view.findViewById(R.id.lr);

            textViewPackagemoreinfo.setOnClickListener(this);
            lr.setOnClickListener(this);

            // Uses the adapter's context, which the constructor sets before any holder can be
            // created.
            sharedPreferenceManager=new SharedPreferenceManager(context);
            checkboxselectpackage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position of this holder's row at click time, used to read the matching
            // Consultantpackage from the list.
            int pos = getAdapterPosition();
            switch (v.getId())
            {
                // The details link only shows the package dialog and leaves the selection
                // unchanged.
                case R.id.tv_details:
                    String get_description=consultantpackageList.get(pos).getPACKAGE_DESC();
                    String get_terms=consultantpackageList.get(pos).getPACKAGE_TC();
                    String get_packagename=consultantpackageList.get(pos).getPACKAGE_NAME();
                    Alertdialog(get_description,get_terms,get_packagename);
                    break;
                // Tapping the row shows the details dialog and also selects the package; both
                // branches store the row's id and price, so the stored choice follows the tapped
                // row whatever the radio state was.
                case R.id.lr:
                    String get_description1=consultantpackageList.get(pos).getPACKAGE_DESC();
                    String get_terms1=consultantpackageList.get(pos).getPACKAGE_TC();
                    String get_packagename2=consultantpackageList.get(pos).getPACKAGE_NAME();
                    Alertdialog(get_description1,get_terms1,get_packagename2);
                    if (checkboxselectpackage.isChecked()) {
                        final String packageid=consultantpackageList.get(getAdapterPosition()).getPACKAGE_ID();
                        final String packageprice=consultantpackageList.get(getAdapterPosition()).getPACKAGE_AMT();
                        SharedPreferenceManager sharedPreferenceManager2=new SharedPreferenceManager(context);
                        // Each write opens the store with connectDB on a fresh manager and closes
                        // it with closeDB after the two values are set.
                        sharedPreferenceManager2.connectDB();
                        sharedPreferenceManager2.setString("PACKAGEID",packageid);
                        sharedPreferenceManager2.setString("PACKAGEPRICE",packageprice);
                        sharedPreferenceManager2.closeDB();
                    }else {
                        final String packageid=consultantpackageList.get(getAdapterPosition()).getPACKAGE_ID();
                        final String packageprice=consultantpackageList.get(getAdapterPosition()).getPACKAGE_AMT();
                        SharedPreferenceManager sharedPreferenceManager2=new SharedPreferenceManager(context);
                        sharedPreferenceManager2.connectDB();
                        sharedPreferenceManager2.setString("PACKAGEID",packageid);
                        sharedPreferenceManager2.setString("PACKAGEPRICE",packageprice);
                        sharedPreferenceManager2.closeDB();
                    }
                    // Recording the position and rebinding every row makes onBindViewHolder check
                    // this row and uncheck the one selected before.
                    lastSelectedposition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;
                // A checked radio stores the package and then shows its details; an unchecked one
                // writes "0" for both id and price, clearing the stored choice.
                case R.id.checkboxselectpackage:
                    if (checkboxselectpackage.isChecked()) {
                        final String packageid=consultantpackageList.get(getAdapterPosition()).getPACKAGE_ID();
                        final String packageprice=consultantpackageList.get(getAdapterPosition()).getPACKAGE_AMT();
                        SharedPreferenceManager sharedPreferenceManager2=new SharedPreferenceManager(context);
                        sharedPreferenceManager2.connectDB();
                        sharedPreferenceManager2.setString("PACKAGEID",packageid);
                        sharedPreferenceManager2.setString("PACKAGEPRICE",packageprice);
                        sharedPreferenceManager2.closeDB();
                        String get_description2=consultantpackageList.get(pos).getPACKAGE_DESC();
                        String get_terms2=consultantpackageList.get(pos).getPACKAGE_TC();
                        String get_packagename3=consultantpackageList.get(pos).getPACKAGE_NAME();
                        Alertdialog(get_description2,get_terms2,get_packagename3);
                    }else {
                        SharedPreferenceManager sharedPreferenceManager3=new SharedPreferenceManager(context);
                        sharedPreferenceManager3.connectDB();
                        sharedPreferenceManager3.setString("PACKAGEID","0");
                        sharedPreferenceManager3.setString("PACKAGEPRICE","0");
                        sharedPreferenceManager3.closeDB();
                    }
                    lastSelectedposition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;
            }

        }
    }


    /**
     * Keeps the given list by reference, so changes to it show on the next rebind; the context
     * serves preferences, dialogs and, when a consultant is picked, the hosting activity.
     */
    public ConsultantpackageAdapter(ArrayList<Consultantpackage> consultantpackageList, Context context)
    {
        this.consultantpackageList = consultantpackageList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.packagelist_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textViewPackageName.setText(consultantpackageList.get(position).getPACKAGE_NAME());
        consultantpackageList.get(position).getPACKAGE_DESC();
        // The price gets an Rs. prefix, so an amount of "499" displays as "Rs.499".
        holder.textViewpackagePrice.setText("Rs."+consultantpackageList.get(position).getPACKAGE_AMT());
        holder.textViewPackageDay.setText(consultantpackageList.get(position).getPACKAGE_DAYS());

        // Rows are recycled, so the radio must be set on every bind; otherwise a reused view could
        // keep the check it had for a different row.
        if(lastSelectedposition==position){
            holder.checkboxselectpackage.setChecked(true);
        }else{
            holder.checkboxselectpackage.setChecked(false);
        }

    }
    @Override
    public int getItemCount() {
        return consultantpackageList.size();
    }

    /**
     * Builds a full-width, centered, title-less dialog with the package title, description and
     * terms; the description and terms are HTML strings rendered by Html.fromHtml.
     */
    private void Alertdialog(String get_description,String get_terms, String get_packagename) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.package_detail);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur bit, leaving the other window flags as they were.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Not cancelable, so back presses and outside taps do not close it; only the cancel button
        // or the close icon does.
        dialog.setCancelable(false);

        AppCompatTextView tv_Description = (AppCompatTextView) dialog.findViewById(R.id.tv_Description);
        AppCompatTextView tv_Termsandcondition = (AppCompatTextView) dialog.findViewById(R.id.tv_Termsandcondition);
        AppCompatImageView img_closeDialog = (AppCompatImageView) dialog.findViewById(R.id.img_closeDialog);
        AppCompatTextView Title = (AppCompatTextView) dialog.findViewById(R.id.Title);
        // Joins the package name and the report string with a space, e.g. a package named Gold
        // gives "Gold " followed by that string.
        Title.setText(get_packagename+" "+context.getResources().getString(R.string.report));
        Spanned decsspanned= Html.fromHtml(get_description);
        Spanned termrspanned= Html.fromHtml(get_terms);
        tv_Description.setText(decsspanned);
        tv_Termsandcondition.setText(termrspanned);

        Button btn_cancel=(Button)dialog.findViewById(R.id.btn_cancel);

        // Cancel dismisses this dialog and then opens the consultant-choice dialog, while the
        // close icon below only dismisses.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlertDialogforSelectconsultant();
            }
        });

        img_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Asks the user either to continue with the chosen package or to pick a consultant; back
     * presses and outside taps do not close it.
     */
    private void AlertDialogforSelectconsultant() {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.select_consultant_after_read_termsand_condition);
        dialog.setCancelable(false);
        dialog.show();

        FancyButton btn_SelecyConsultant=(FancyButton) dialog.findViewById(R.id.btn_SelecyConsultant);
        FancyButton btn_Continue=(FancyButton) dialog.findViewById(R.id.btn_submit);

        btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message 0 goes to whichever component has set the static handler, and the dialog
                // closes afterwards.
                handlerConsultantPackage.sendEmptyMessage(0);
                dialog.dismiss();
            }
        });

        btn_SelecyConsultant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PlotAdapter.updateConsultantFlagg picks the host. When it is 1, the context must
                // be a PlotActivity and the fragment goes into content_plot. Otherwise it must be
                // a DashboardActivity and the fragment goes into content_Dashboard. A context of
                // the other type makes the cast throw ClassCastException.
                if(PlotAdapter.updateConsultantFlagg==1){
                    FragmentManager fm = ((PlotActivity)context).getSupportFragmentManager();
                    // add keeps the current fragment beneath, and addToBackStack lets a back press
                    // remove SelectConsultantFragment again.
                    fm.beginTransaction()
                            .add(R.id.content_plot, new SelectConsultantFragment())
                            .addToBackStack(null)
                            .commit();
                }else{
                    FragmentManager fm = ((DashboardActivity)context).getSupportFragmentManager();
                    fm.beginTransaction()
                            .add(R.id.content_Dashboard, new SelectConsultantFragment())
                            .addToBackStack(null)
                            .commit();
                }
                dialog.dismiss();
            }
        });

    }

}
