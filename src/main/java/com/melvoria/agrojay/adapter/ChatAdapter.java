/*
 * Binds chat messages into bubbles. A message whose IS_IMAGE is "Yes" shows its QUESTION value as
 * an image URL and hides the text, and QUESTION_TYPE then picks the side and bubble background for
 * USER or Consultant messages. Tapping an image opens it in a cancelable dialog. Each position
 * reports its own view type, so a holder is only rebound for the same position and the layout
 * rules and visibility set during binding do not carry over to another message.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Chatbean;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
    private Context context;
    private List<Chatbean> chatbeanList;


    public ChatAdapter(List<Chatbean> chatbeanList, Context context) {
        this.chatbeanList = chatbeanList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userchat_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final String question_Type = chatbeanList.get(position).getQUESTION_TYPE();

        // Image rows still fall through to the type check below, which fills the hidden text view
        // with the URL and sets the date again.
        if(chatbeanList.get(position).getIS_IMAGE().equalsIgnoreCase("Yes")){

            holder.imgview.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(chatbeanList.get(position).getQUESTION())
                    .placeholder(R.drawable.myagrow_battuk)
                    .into(holder.imgview);

            holder.textViewDate.setText(chatbeanList.get(position).getREG_DATE());
            holder.textViewMessage.setVisibility(View.GONE);

        }

        // A type that is neither USER nor Consultant, compared without regard to case, gets no
        // alignment, background or text, so a non-image row keeps the layout's defaults.
        if (question_Type.equalsIgnoreCase("USER")) {

            // The cast holds only while the bubble's parent in userchat_row is a RelativeLayout;
            // addRule adds to the existing params and nothing here removes a rule.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relativeLayoutChat.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.relativeLayoutChat);
            holder.relativeLayoutChat.setLayoutParams(layoutParams);


            Drawable drawable = context.getResources().getDrawable(R.drawable.receive_message);
            holder.relativeLayoutChat.setBackgroundDrawable(drawable);

            holder.textViewMessage.setText(chatbeanList.get(position).getQUESTION());

            holder.textViewDate.setText(chatbeanList.get(position).getREG_DATE());


        }

        else if (question_Type.equalsIgnoreCase("Consultant")) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relativeLayoutChat.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.relativeLayoutChat);
            holder.relativeLayoutChat.setLayoutParams(layoutParams);


            Drawable drawable = context.getResources().getDrawable(R.drawable.send_chat);
            holder.relativeLayoutChat.setBackgroundDrawable(drawable);
            holder.textViewMessage.setText(chatbeanList.get(position).getQUESTION());
            holder.textViewDate.setText(chatbeanList.get(position).getREG_DATE());


        }

    }

    @Override
    public int getItemCount() {
        return chatbeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewMessage, textViewDate;
        AppCompatImageView imgview;
        RelativeLayout relativeLayoutChat;


        public MyViewHolder(View itemView) {
            super(itemView);
            textViewMessage = itemView.findViewById(R.id.tv_message);
            relativeLayoutChat = itemView.findViewById(R.id.relativeLayoutChat);
            textViewDate = itemView.findViewById(R.id.tv_date);
            imgview = itemView.findViewById(R.id.imgview);

            // Only the image gets a listener; taps on the text or date do nothing.
            imgview.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {

            int pos = getAdapterPosition();

            if (view.getId() == R.id.imgview) {

                // For image messages QUESTION holds the image URL, so the same value is loaded
                // again at full size in the dialog.
                String imageurl = chatbeanList.get(pos).getQUESTION();
                zoomiimage(imageurl);
            }
        }

    }

    private void zoomiimage(String imageurl) {

        // The dialog is shown before its image view is looked up and filled; setCancelable(true)
        // lets back or an outside tap close it, and the splash placeholder shows while Picasso
        // fetches.
        final Dialog mOpenDialog = new Dialog(this.context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        mOpenDialog.setContentView(R.layout.chat_zoomimage);
        mOpenDialog.setCancelable(true);
        mOpenDialog.show();
        AppCompatImageView imageView = mOpenDialog.findViewById(R.id.zoom_image);


        Picasso.with(context)
                .load(imageurl)
                .placeholder(R.drawable.splash_battuk)
                .into(imageView);


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView creates a
        // holder per position and reuses a holder only for that same position.
        return position;
    }


}
