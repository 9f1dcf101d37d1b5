/*
 * Shows a consultant the plots of users in a RecyclerView. Each row shows a crop group, a plot
 * name, a user name, a message count and a profile photo loaded with Picasso. Tapping a row card
 * opens ConsultantChat and then writes that plot's id, its user id and the user's full name to
 * SharedPreferenceManager. Tapping the more-info text opens a full-width dialog with every detail
 * of that plot. All lookups read the list given to the constructor, so changes to that list appear
 * only after the adapter is notified.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.UserPlotConsultant;
import com.melvoria.agrojay.consultantDashboard.ConsultantChat;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

public class UserquestionlistConsultantRecyclerAdapter extends RecyclerView.Adapter<UserquestionlistConsultantRecyclerAdapter.MyViewHolder> {
    /**
     * Used for Picasso loads, dialogs, starting activities and preferences; row inflation uses the
     * parent's context instead.
     */
    Context context;
    /**
     * The caller's list, held by reference: positions used in binding, counting and clicks all
     * index into it.
     */
    ArrayList<UserPlotConsultant> arrayListPlot;
    /**
     * Points to the same list object as arrayListPlot, not a copy.
     */
    ArrayList<UserPlotConsultant> arrayListFilterPlot;
    private Dialog dialog;
    public UserquestionlistConsultantRecyclerAdapter(ArrayList<UserPlotConsultant> arrayListPlot, Context context) {
        this.arrayListPlot = arrayListPlot;
        this.arrayListFilterPlot = arrayListPlot;
        this.context = context;
    }

    /**
     * Looks up the row views once per holder and routes clicks on the card and on the more-info
     * text to one handler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewUserName, textViewPlotName, textViewCropName, textViewMoreinfo,textViewPaidamount,textViewVisitCount,tv_msgcount,textViewRemainingAmount;
        CardView cardViewMain;
        CircleImageView imageViewUserName;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewUserName = (AppCompatTextView) itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerUserName);
            textViewPlotName = (AppCompatTextView) itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerPlotName);
            textViewCropName = (AppCompatTextView) itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerCropName);
            cardViewMain = (CardView) itemView.findViewById(R.id.cvPlotRegistrationConsultantRecycler);
            imageViewUserName = (CircleImageView) itemView.findViewById(R.id.ivPlotRegistrationConsultantRecyclerUserName);
            textViewMoreinfo = (AppCompatTextView) itemView.findViewById(R.id.tvmoreinfo);
            tv_msgcount = (AppCompatTextView) itemView.findViewById(R.id.tv_msgcount);

            // Both views share this holder as listener, so onClick tells them apart by view id.
            cardViewMain.setOnClickListener(this);
            textViewMoreinfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The lookups below need a bound row; getAdapterPosition yields
            // RecyclerView.NO_POSITION (-1) when the holder has no current position.
            int position = getAdapterPosition();
            Intent intent;
            switch (view.getId()) {
                case R.id.tvmoreinfo:
                    // Passes thirteen fields of the tapped item, in the same order as
                    // DetailDialog's parameters.
                    DetailDialog(arrayListPlot.get(position).getFullName(),arrayListPlot.get(position).getMobileNo(),arrayListPlot.get(position).getProfilePhoto(),
                            arrayListPlot.get(position).getPlotName(),arrayListPlot.get(position).getTotalArea(),arrayListPlot.get(position).getSoilType(),
                            arrayListPlot.get(position).getCropName(),arrayListPlot.get(position).getCropGroupName(),arrayListPlot.get(position).getSourceOfWater(),
                            arrayListPlot.get(position).getNote(),arrayListPlot.get(position).getPaymentStatus(),arrayListPlot.get(position).getPaymentDate(),
                            arrayListPlot.get(position).getServiceEndDate());
                    break;
                case R.id.cvPlotRegistrationConsultantRecycler:
                    intent = new Intent(context,ConsultantChat.class);
                    context.startActivity(intent);
                    // Sets the static flag on UserQuestionConsultantActivity to 0 before the chat
                    // opens.
                    UserQuestionConsultantActivity.UserquestionFlag = 0;
                    // The new activity is created after this click handler returns, so the values
                    // below are already written by then. Writes happen between connectDB and
                    // closeDB.
                    SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("USERPLOT_ID", arrayListPlot.get(position).getPlotId());
                    sharedPreferenceManager.setString("PLOT_USERID", arrayListPlot.get(position).getUserId());
                    sharedPreferenceManager.setString("ConsultantUsername", arrayListPlot.get(position).getFullName());
                    sharedPreferenceManager.closeDB();
                    break;
            }

        }

        /**
         * Builds a new dialog on every call and keeps it in a local variable. The submit button
         * closes only the dialog it belongs to.
         */
        private void DetailDialog(String userName, String mobileNo, String profileImageUrl, String plotName, String totalArea, String soilType, String cropName, String cropGroupName, String sourceOfWater, String note, String PaymentStatus,String PaymentDate,String ServiceEndDate) {

            // The dialog takes the full screen width in pixels, for example 1080 on a 1080×2340
            // screen, while its height wraps the content.
            int mDisplayWidth = context.getResources().getDisplayMetrics().widthPixels;
            int mDisplayHeight = context.getResources().getDisplayMetrics().heightPixels;
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must come before setContentView, or Android throws an
            // AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(mDisplayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.user_plot_registration_consultant_detail_recycler_adapter);
            // Cancelable, so the back key also dismisses the dialog, not only the submit button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            // The views exist once setContentView has run, so filling them after show() still
            // updates the visible dialog.
            dialog.show();

            FancyButton fancyButtonSubmit = (FancyButton) dialog.findViewById(R.id.btUserPlotRegistrationConsultantDetailSubmit);
            AppCompatTextView textViewUserDetailTitleName = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailUserName);
            AppCompatTextView textViewUserDetailTitleMobileNo = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailUserMobileNo);
            AppCompatTextView textViewUserDetailTitlePlotName = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPlotName);
            AppCompatTextView textViewUserDetailTitleTotalArea = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailTotalArea);
            AppCompatTextView textViewUserDetailTitleSoilType = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailSoilType);
            AppCompatTextView textViewUserDetailTitleCropName = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailCropName);
            AppCompatTextView textViewUserDetailTitleCropGroupName = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailCropGroupName);
            AppCompatTextView textViewUserDetailTitleSourceOfWater = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailSourceOfWater);
            AppCompatTextView textViewUserDetailTitleNote = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailNote);
            AppCompatTextView tvPaymentStatus = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPaymentStatus);
            AppCompatTextView tvPaymentDate = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPaymentDate);
            AppCompatTextView tvServiceEndDate = (AppCompatTextView) dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailServiceEndDate);
            CircleImageView circleImageViewUserDetailTitlePhoto = (CircleImageView) dialog.findViewById(R.id.ivUserPlotRegistrationConsultantDetailPhoto);

            // A null value passed to setText shows as empty text rather than failing.
            textViewUserDetailTitleName.setText(userName);
            textViewUserDetailTitleMobileNo.setText(mobileNo);
            textViewUserDetailTitlePlotName.setText(plotName);
            textViewUserDetailTitleTotalArea.setText(totalArea);
            textViewUserDetailTitleSoilType.setText(soilType);
            textViewUserDetailTitleCropName.setText(cropName);
            textViewUserDetailTitleCropGroupName.setText(cropGroupName);
            textViewUserDetailTitleSourceOfWater.setText(sourceOfWater);
            textViewUserDetailTitleNote.setText(note);
            tvPaymentStatus.setText(PaymentStatus);
            tvPaymentDate.setText(PaymentDate);
            tvServiceEndDate.setText(ServiceEndDate);

            // Errors raised while starting the load are printed, and the dialog stays open without
            // the photo. One example is an empty URL string, which Picasso rejects.
            try {
                Picasso.with(context).load(profileImageUrl)
                        .placeholder(R.drawable.splash_battuk)
                        .into(circleImageViewUserDetailTitlePhoto);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The button only closes this dialog and saves nothing.
            fancyButtonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself while the parent's
     * layout params still apply.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_questionlist_consultant_recycler_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The crop view shows the crop group name, not the crop name.
        holder.textViewCropName.setText(arrayListPlot.get(position).getCropGroupName());
        holder.textViewPlotName.setText(arrayListPlot.get(position).getPlotName());
        holder.textViewUserName.setText(arrayListPlot.get(position).getFullName());

// Message Count
        holder.tv_msgcount.setText(arrayListPlot.get(position).getMsg_count());

        // Null, empty and the literal text "null" all count as no photo. Both branches go through
        // Picasso, so a recycled holder's earlier URL request is replaced and cannot overwrite
        // this row's image later.
        String url = arrayListPlot.get(position).getProfilePhoto();
        if (url != null && !url.equals("") && !url.equals("null")) {
            Picasso.with(context).load(url).placeholder(R.drawable.splash_battuk).into(holder.imageViewUserName);
        } else {

            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewUserName);

        }


    }
    /**
     * Finds each run of ASCII letters, regardless of case, and rewrites it with its first letter
     * upper-case and the rest lower-case, keeping everything else. For example, "hello WORLD-x1"
     * becomes "Hello World-X1". appendTail adds whatever follows the last run.
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }
    @Override
    public int getItemCount() {
        // Counts the constructor's list, so it must match what the caller last notified.
        return arrayListPlot.size();
    }

}
