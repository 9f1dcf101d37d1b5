/*
 * Shows a list of TV media entries with a title, description, URL and thumbnail, and opens the
 * media player screen when a row is tapped. Each ViewHolder gets its views through ButterKnife
 * binding. onBindViewHolder copies one AudioBean's fields into the row and passes the same fields
 * to the player as Intent extras.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.AudioBean;
import com.melvoria.agrojay.dashboard.AgrojayTV.AgrojayTvMediaPlayer;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class AudioTvAdapter extends RecyclerView.Adapter<AudioTvAdapter.ViewHolder> {
    Context context;
    int selectedposition = -1;
    ArrayList<AudioBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;

    public AudioTvAdapter(ArrayList<AudioBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public AudioTvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_recycler_item, parent, false);
        return new AudioTvAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final AudioTvAdapter.ViewHolder holder, final int position) {

        final AudioBean model = arrayList.get(position);

        String strAS_AUDIO_NAME = model.getATVV_TITLE();
        holder.textViewName.setText(strAS_AUDIO_NAME);


        String strAS_DESC = String.valueOf(model.getATVV_DESC());
        String strAS_DESC_TITLE = holder.textViewSubName.getText().toString();
        // The description is set directly, so a null description shows as empty text rather than
        // "null".
        holder.textViewSubName.setText(model.getATVV_DESC());
        String strAudioURL = String.valueOf(model.getATVV_URL());
        holder.textViewAudioUrl.setText(strAudioURL);

        String AUDIO_IMAGE = model.getPLAY_IMAGE();

        //put values into respective fields
        if (AUDIO_IMAGE == null || AUDIO_IMAGE.equals("")) {
            //Clear any image left from a recycled row
            Picasso.with(context).cancelRequest(holder.ivAudioRecyclerItemImage);
            holder.ivAudioRecyclerItemImage.setImageDrawable(null);
        } else {
            Picasso.with(context)
                    .load(AUDIO_IMAGE)
                    .placeholder(R.drawable.splash_battuk) //placeholder file
                    .into(holder.ivAudioRecyclerItemImage); //where to load image
        }


        sharedPreferenceManager=new SharedPreferenceManager(context);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.valueOf turns a null field into the text "null". A row with no image
                // therefore sends AUDIO_IMAGE_URL as "null".
                Intent intent = new Intent(context, AgrojayTvMediaPlayer.class);
                intent.putExtra("AUDIO_URL", String.valueOf(model.getATVV_URL()));
                intent.putExtra("AUDIO_IMAGE_URL",String.valueOf(model.getPLAY_IMAGE()));
                intent.putExtra("AUDIO_TITLE",String.valueOf(model.getATVV_TITLE()));
                intent.putExtra("AUDIO_SUB_TITLE",String.valueOf(model.getATVV_DESC()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Cuts s to at most maxLength characters: ("abcdef", 4) gives "abcd" and ("abc", 4) gives
     * "abc". Null or empty s is returned as is. For non-empty s, maxLength must be at least 0, or
     * substring throws.
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivAudioRecyclerItemImage)
        ImageView ivAudioRecyclerItemImage;

        @BindView(R.id.tvAudioRecyclerItemAudioTitle)
        AppCompatTextView textViewName;

        @BindView(R.id.tvAudioRecyclerItemAudioSubTitle)
        AppCompatTextView textViewSubName;

        @BindView(R.id.tvAudioRecyclerItemAudioURL)
        AppCompatTextView textViewAudioUrl;

        @BindView(R.id.ivAudioRecyclerItemAudioImage)
        AppCompatImageView imageViewAudio;

        @BindView(R.id.cvAudioRecyclerItem)
        CardView cvAudioRecyclerItem;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on this having
            // happened before it uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
