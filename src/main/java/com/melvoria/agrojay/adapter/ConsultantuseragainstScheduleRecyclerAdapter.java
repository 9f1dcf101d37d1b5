/*
 * Shows a list of Useragainstschedul records as cards in a RecyclerView and opens
 * VisitdetailsActivity for the card that is tapped. The adapter keeps the list it is given and
 * reads it by position, both when binding and when a card is clicked. Each holder registers itself
 * as its card's click listener, and the click copies that row's fields into intent extras.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Useragainstschedul;
import com.melvoria.agrojay.consultantDashboard.VisitdetailsActivity;

import java.util.ArrayList;

public class ConsultantuseragainstScheduleRecyclerAdapter extends RecyclerView.Adapter<ConsultantuseragainstScheduleRecyclerAdapter.MyViewHolder> {
    Context context;
    ArrayList<Useragainstschedul> useragainstschedulArrayList;
    public static Handler handler;
    private Dialog dialog;
    /**
     * The context is kept for Picasso loads and for starting VisitdetailsActivity when a card is
     * clicked.
     */
    public ConsultantuseragainstScheduleRecyclerAdapter(ArrayList<Useragainstschedul> useragainstschedulArrayList,Context context) {
        this.useragainstschedulArrayList=useragainstschedulArrayList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.consultant_user_against_schedule,viewGroup,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // All three text views are overwritten on every bind, so a recycled holder keeps no text
        // from an earlier row.
        myViewHolder.tvTitle.setText(useragainstschedulArrayList.get(i).getTITLE());
        myViewHolder.tvRegisterdate.setText(useragainstschedulArrayList.get(i).getREG_DATE());
        myViewHolder.tvDescription.setText(useragainstschedulArrayList.get(i).getDESCRIPTION());

        String imageurl = useragainstschedulArrayList.get(i).getCV_IMAGE();
        System.out.println("Image is :"+imageurl);

        // A URL counts as missing when it is null, empty or the literal text "null", and the image
        // view is then collapsed with GONE.
        if(imageurl!=null&&!imageurl.equals("")&&!imageurl.equals("null")){
            // A recycled holder may have had its image hidden
            myViewHolder.imageView_schedule.setVisibility(View.VISIBLE);
            // Picasso shows the placeholder drawable until the download finishes, then puts the
            // loaded image into this holder's view.
            Picasso.with(context)
                    .load(imageurl)
                    .placeholder(R.drawable.splash_battuk)
                    .into(myViewHolder.imageView_schedule);
        }else{
            myViewHolder.imageView_schedule.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return useragainstschedulArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        AppCompatTextView tvRegisterdate,tvDescription,tvTitle;
        AppCompatImageView imageView_schedule;
        CardView cv_ScheduleList;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRegisterdate = (AppCompatTextView)itemView.findViewById(R.id.tv_Registerdate);
            tvTitle = (AppCompatTextView)itemView.findViewById(R.id.tv_Title);
            tvDescription = (AppCompatTextView)itemView.findViewById(R.id.tv_Description);
            imageView_schedule = (AppCompatImageView)itemView.findViewById(R.id.imageView_schedule);
            cv_ScheduleList = (CardView)itemView.findViewById(R.id.cv_ScheduleList);
            cv_ScheduleList.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, so it stays correct after rows above
            // this one have moved.
            int position = getAdapterPosition();
            switch (view.getId()){

                case R.id.cv_ScheduleList:{
                    // The title, description, date and image URL go out under the keys
                    // ScheduleTitle, ScheduleDescription, ScheduleDate and ScheduleImage, and the
                    // receiving activity must read them with exactly these names.
                    Intent intent = new Intent(context, VisitdetailsActivity.class);

                    intent.putExtra("ScheduleTitle", useragainstschedulArrayList.get(position).getTITLE());
                    intent.putExtra("ScheduleDescription", useragainstschedulArrayList.get(position).getDESCRIPTION());
                    intent.putExtra("ScheduleDate", useragainstschedulArrayList.get(position).getREG_DATE());
                    intent.putExtra("ScheduleImage", useragainstschedulArrayList.get(position).getCV_IMAGE());

                    context.startActivity(intent);

                }
                break;
            }
        }
    }
}
