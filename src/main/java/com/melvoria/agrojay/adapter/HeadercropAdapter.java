/*
 * Lists crop names and opens CropDetailsActivity for the tapped crop. The holder stores the crop's
 * id and name in SharedPreferenceManager under CROP_IDID and CROP_NAMEE before starting the
 * activity, then sets the static UserquestionlistFlag to 1. Any exception in the click handler is
 * caught and its stack trace printed.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.dashboard.CropDetailsActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class HeadercropAdapter extends RecyclerView.Adapter<HeadercropAdapter.MyViewHolder> {
    private ArrayList<KrushicharchyaCropdeatailbean> arrayListCrop;
    private   Context context;
    public static    String Cropidnew="";
    String NewCropcropId;
    /**
     * Static, so it is shared across instances; set to 1 on each crop tap after the detail
     * activity is started.
     */
    public static  int UserquestionlistFlag;
    /**
     * Adapter-wide field that each new holder replaces with a manager on the same context.
     */
    SharedPreferenceManager sharedPreferenceManager;
    String CropId = "";
    public HeadercropAdapter(ArrayList<KrushicharchyaCropdeatailbean> arrayListCrop, Context context) {
        this.arrayListCrop = arrayListCrop;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_crop,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textViewCropNAme.setText(arrayListCrop.get(position).getStringCropname());

    }


    @Override
    public int getItemCount() {
        return arrayListCrop.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewCropNAme;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the crop name view is made clickable, so the switch in onClick handles that id
            // alone.
            textViewCropNAme = (AppCompatTextView) itemView.findViewById(R.id.tv_cropname);
            sharedPreferenceManager = new SharedPreferenceManager(context);
            textViewCropNAme.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {

                // Read at tap time; if the holder is no longer in the list, this is NO_POSITION
                // (-1), and the list lookup then throws into the catch block below.
                int pos = getAdapterPosition();
                switch (v.getId()) {
                    case R.id.tv_cropname: {

                         String cropid = arrayListCrop.get(pos).getStringCropID();
                        String cropname = arrayListCrop.get(pos).getStringCropname();

                        // The id and name are written between connectDB and closeDB before the
                        // activity starts.
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("CROP_IDID", cropid);
                        sharedPreferenceManager.setString("CROP_NAMEE", cropname);
                        sharedPreferenceManager.closeDB();
                        Intent   intent = new Intent(context, CropDetailsActivity.class);
                        context.startActivity(intent);
                        UserquestionlistFlag =1;
                        break;
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
