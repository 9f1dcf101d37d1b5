/*
 * Binds a list of feedback entries into rows that show a name, a review text, a date, a star
 * rating and a photo. Each bind reads the row's entry straight from the caller's list by position,
 * and the holders only cache view lookups.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantfeedback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantfeedbackAdapter extends RecyclerView.Adapter<ConsultantfeedbackAdapter.MyViewHolder> {

    private Context context;
    private List<Consultantfeedback> consultantfeedbackList;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Cached in the constructor so that binding does no view lookups.
         */
        private TextView textViewUsername, textViewRegisterdate, textViewDescription,textViewFirsttwoch;
        private CircleImageView imageView;
        RatingBar ratingbarConsultantRate;

        public MyViewHolder(View view) {
            super(view);
            textViewUsername = view.findViewById(R.id.tv_Username);
            textViewRegisterdate = view.findViewById(R.id.Registerdate);
            textViewDescription = view.findViewById(R.id.Usercomment);
            textViewFirsttwoch = view.findViewById(R.id.tv_UserFirsttwolatter);
            imageView = view.findViewById(R.id.UserImage);
            ratingbarConsultantRate = view.findViewById(R.id.ratingbarConsultantRate);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int tempPosition = this.getAdapterPosition();

        }
    }

    /**
     * Stores the caller's list object itself, so the row count follows that list's current size.
     */
    public ConsultantfeedbackAdapter(ArrayList<Consultantfeedback> consultantfeedbackList, Context context) {

        this.consultantfeedbackList = consultantfeedbackList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {

        holder.textViewUsername.setText(consultantfeedbackList.get(position).getFULL_NAME());
        holder.textViewDescription.setText(consultantfeedbackList.get(position).getREVIEW());
        holder.textViewRegisterdate.setText(consultantfeedbackList.get(position).getREG_DATE());


        String firstletters = consultantfeedbackList.get(position).getFULL_NAME();
        String Profile_Photo = consultantfeedbackList.get(position).getPROFILE_PHOTO();
        // The rating arrives as text and is parsed on every bind, so "3.5" gives three and a half
        // stars; text that is not a number makes parseFloat throw NumberFormatException.
        String stringRating = consultantfeedbackList.get(position).getRATING();
        Float rating = Float.parseFloat(stringRating) ;
        holder.ratingbarConsultantRate.setRating(rating);

        System.out.println("Profile Photo is  :"+Profile_Photo);
        // Only an exact empty string selects the bundled drawable; any other value is handed to
        // Picasso as a URL, with that drawable shown while it loads.
        if (Profile_Photo.equals("")) {
            Picasso.with(context)
                    .load(R.drawable.splash_battuk)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageView);
        }else {
            Picasso.with(context)
                    .load(Profile_Photo)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageView);
        }
    }

    public String getSafeSubstring(String string1 ,int subStringLenth) {
        if (!TextUtils.isEmpty(string1) && string1.length() >= subStringLenth)
            return string1.substring(0,subStringLenth);
        return string1;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the list passed to the constructor.
        return consultantfeedbackList.size();
    }
}
