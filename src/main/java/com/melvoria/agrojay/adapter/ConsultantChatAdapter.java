/*
 * Shows a consultation chat as a list, one userchat_row per Chatbean, styling each row by sender
 * and by whether it carries an image. onBindViewHolder reads QUESTION_TYPE and IS_IMAGE from the
 * bean at that position. An image row loads QUESTION as an image address with Picasso and hides
 * the text. The sender type picks the alignment rule and the bubble background. Tapping an image
 * goes through the holder's onClick, which looks up the same bean and passes its QUESTION to
 * zoomiimage for a dialog view.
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

public class ConsultantChatAdapter extends RecyclerView.Adapter<ConsultantChatAdapter.MyViewHolder> {
    private List<Chatbean> chatbeanList;
    private Context context;

    /**
     * Only the image view gets this holder as its listener, so onClick runs only for image taps.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewMessage;
        RelativeLayout relativeLayoutChat;
        private AppCompatTextView textViewDate;
        AppCompatImageView imgview;



        public MyViewHolder(View view) {
            super(view);

            textViewMessage = (AppCompatTextView) view.findViewById(R.id.tv_message);
            relativeLayoutChat = (RelativeLayout) view.findViewById(R.id.relativeLayoutChat);
            textViewDate = (AppCompatTextView) view.findViewById(R.id.tv_date);
            imgview = (AppCompatImageView) view.findViewById(R.id.imgview);
            imgview.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The holder's current adapter position picks the bean, so the tap follows the row
            // even if the list has shifted.
            int pos = getAdapterPosition();
            switch (view.getId()){
                case R.id.imgview:
                    String QUESTION = chatbeanList.get(pos).getQUESTION();
                    zoomiimage(QUESTION);
                    break;
                default:
                    break;
            }
        }
    }


    public ConsultantChatAdapter(List<Chatbean> chatbeanList, Context context) {
        this.chatbeanList = chatbeanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.userchat_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String question_type = chatbeanList.get(position).getQUESTION_TYPE();

        // IS_IMAGE must be non-null. "Yes" in any letter case marks an image row: its QUESTION is
        // loaded as the image address and the message text is hidden.
        if (chatbeanList.get(position).getIS_IMAGE().equalsIgnoreCase("Yes")){
            holder.imgview.setVisibility(View.VISIBLE);
            Picasso.with(context).load(chatbeanList.get(position).getQUESTION()).placeholder(R.drawable.myagrow_battuk).into(holder.imgview);
            holder.textViewDate.setText(chatbeanList.get(position).getREG_DATE());
            holder.textViewMessage.setVisibility(View.GONE);
        }
        // USER is matched case-sensitively and Consultant ignoring case. A row of any other type
        // gets only the image handling above, if any.
        if (question_type.equals("USER")) {

            // Rules are added to the bubble's existing layout params, which are then set back so
            // the layout runs again with them.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.relativeLayoutChat.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_START);
            param.addRule(RelativeLayout.RIGHT_OF, R.id.relativeLayoutChat);
            holder.relativeLayoutChat.setLayoutParams(param);
            Drawable dr = context.getResources().getDrawable(R.drawable.receive_message);
            holder.relativeLayoutChat.setBackgroundDrawable(dr);
            holder.textViewMessage.setText(chatbeanList.get(position).getQUESTION());
            holder.textViewDate.setText(chatbeanList.get(position).getREG_DATE());

        } else if (question_type.equalsIgnoreCase("Consultant")) {

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.relativeLayoutChat.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.addRule(RelativeLayout.LEFT_OF, R.id.relativeLayoutChat);
            holder.relativeLayoutChat.setLayoutParams(param);
            Drawable dr = context.getResources().getDrawable(R.drawable.send_chat);
            holder.relativeLayoutChat.setBackgroundDrawable(dr);
            holder.textViewMessage.setText(chatbeanList.get(position).getQUESTION());
            holder.textViewDate.setText(chatbeanList.get(position).getREG_DATE());

        }


    }
    /**
     * The view is looked up after setContentView so that zoom_image exists. Picasso shows
     * splash_battuk until the image at the given address loads, and the dialog can be dismissed.
     */
    private void zoomiimage(String qUESTION) {
        Dialog builder = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        builder.setContentView(R.layout.chat_zoomimage);
        builder.setCancelable(true);
        builder.show();
        AppCompatImageView imageView = (AppCompatImageView) builder.findViewById(R.id.zoom_image);
        Picasso.with(context).load(qUESTION).placeholder(R.drawable.splash_battuk).into(imageView);
    }
    /**
     * Returning the position makes each row its own view type, so a holder is reused only for that
     * same position and the visibility and layout rules set on bind stay with one message.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }
    @Override
    public int getItemCount() {
        return chatbeanList.size();
    }
}
