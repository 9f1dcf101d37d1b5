/*
 * Lists consultant team members in a RecyclerView, binding name, education, category, experience
 * and a profile photo to each row. The row's more-info link goes through the view holder's
 * onClick. It copies eight fields of the clicked member into Alertdialog, which shows a detail
 * dialog with contact data, HTML-formatted texts and a larger photo. Photos load through Picasso,
 * which falls back to a bundled drawable when the URL is null, empty or the text "null".
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantteambean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantteamAdapter  extends RecyclerView.Adapter<ConsultantteamAdapter.MyViewHolder>  {

    private int lastSelectedposition = -1;
    private List<Consultantteambean> consultantteambeanList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        CircleImageView teamProfile;
        private TextView textViewName;
        private TextView textViewEducation;
        private TextView   textViewCategory;
        private TextView   textViewExperience;
        private TextView textViewmoreinfo;


        /**
         * Only the more-info link gets the holder as listener; the rest of the row does not
         * respond to taps.
         */
        public MyViewHolder(View view) {
            super(view);
            teamProfile = view.findViewById(R.id.teamProfile);
            textViewName = view.findViewById(R.id.teamname);
            textViewEducation = view.findViewById(R.id.education);
            textViewCategory = view.findViewById(R.id.category);
            textViewExperience = view.findViewById(R.id.experience);
            textViewmoreinfo = view.findViewById(R.id.moreinfo);

            textViewmoreinfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position of this row at click time, used to read the member shown in it.
            int pos = getAdapterPosition();
            switch (v.getId())
            {
                case R.id.moreinfo:
                    String get_name=consultantteambeanList.get(pos).getCT_NAME();
                    String get_mobile=consultantteambeanList.get(pos).getCT_MOB();
                    String get_education=consultantteambeanList.get(pos).getEDUCATION();
                    String get_experience=consultantteambeanList.get(pos).getCT_EXP();
                    String get_email=consultantteambeanList.get(pos).getCT_EMAIL();
                    String get_description=consultantteambeanList.get(pos).getCT_DESC();
                    String get_shortdescription=consultantteambeanList.get(pos).getSHORT_DESC();
                    String get_photo=consultantteambeanList.get(pos).getPHOTO();
                    Alertdialog(get_name,get_mobile,get_education,get_experience,get_email,get_description,get_shortdescription,get_photo);
                    break;
            }

        }
    }


    /**
     * Keeps the list by reference; the context supplies strings, the dialog and the Picasso
     * instance.
     */
    public ConsultantteamAdapter(ArrayList<Consultantteambean> consultantteambeanList, Context context)
    {
        this.consultantteambeanList = consultantteambeanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultantteam_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textViewName.setText(consultantteambeanList.get(position).getCT_NAME());
        holder.textViewEducation.setText(consultantteambeanList.get(position).getEDUCATION());
        holder.textViewCategory.setText(consultantteambeanList.get(position).getCON_CATEGORY());
        // Joins the experience label, the years and the year label with spaces, e.g. CT_EXP "5"
        // shows the experience string, then 5, then the year string.
        holder.textViewExperience.setText(context.getResources().getString(R.string.experience)+" "+consultantteambeanList.get(position).getCT_EXP()+" "+context.getResources().getString(R.string.year));
        String get_photo=consultantteambeanList.get(position).getPHOTO();

                // A photo value of null, an empty string or the literal text "null" counts as no
                // photo; the placeholder also shows while a URL is loading.
                if (get_photo != null && !get_photo.equals("null") && !get_photo.equals("")) {
                    Picasso.with(context).load(get_photo).placeholder(R.drawable.splash_battuk).into(holder.teamProfile);
                }else{
                    // Loading the drawable through Picasso keeps Picasso in charge of this
                    // recycled view, so any earlier request for the same view is replaced.
                    Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.teamProfile);
                }

    }
    @Override
    public int getItemCount() {
        return consultantteambeanList.size();
    }

    /**
     * Shows a full-width, centered, title-less dialog with the member's full details; the photo
     * URL goes through the same fallback as the list rows.
     */
    private void Alertdialog(String get_name, String get_mobile, String get_education, String get_experience, String get_email, String get_description, String get_shortdescription, String get_photo) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sallagarteam_detail);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Cancelable, so back presses or outside taps close it as well as the close icon.
        dialog.setCancelable(true);

        AppCompatTextView temName = (AppCompatTextView) dialog.findViewById(R.id.temName);
        AppCompatTextView teammobileno = (AppCompatTextView) dialog.findViewById(R.id.teammobileno);
        AppCompatTextView teamemailid = (AppCompatTextView) dialog.findViewById(R.id.teamemailid);
        AppCompatTextView temEducation = (AppCompatTextView) dialog.findViewById(R.id.temEducation);
        AppCompatTextView temExperience = (AppCompatTextView) dialog.findViewById(R.id.temExperience);
        AppCompatTextView teminfo = (AppCompatTextView) dialog.findViewById(R.id.teminfo);
        AppCompatTextView shortinfo = (AppCompatTextView) dialog.findViewById(R.id.shortinfo);
        AppCompatImageView close = (AppCompatImageView) dialog.findViewById(R.id.close);
        CircleImageView TeamMember_imageview = (CircleImageView) dialog.findViewById(R.id.TeamMember_imageview);

        temName.setText(get_name);
        teammobileno.setText(get_mobile);
        teamemailid.setText(get_email);
        // The email is set but the view is hidden, so it does not show.
        teamemailid.setVisibility(View.GONE);
        // Education, description and short description are HTML rendered by Html.fromHtml; name,
        // mobile and experience are shown as plain text.
        temEducation.setText(Html.fromHtml(get_education));
        // Unlike the list row, experience has no leading label here, e.g. "5" shows as 5 followed
        // by the year string.
        temExperience.setText(get_experience+" "+context.getResources().getString(R.string.year));
        teminfo.setText(Html.fromHtml(get_description));
        shortinfo.setText(Html.fromHtml(get_shortdescription));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (get_photo != null && !get_photo.equals("") && !get_photo.equals("null")) {
            Picasso.with(context).load(get_photo).placeholder(R.drawable.splash_battuk).into(TeamMember_imageview);
        }else{
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(TeamMember_imageview);
        }


    }
}
