/*
 * Shows a searchable list of audio education items in a RecyclerView and opens a player screen
 * when a card is tapped. The adapter keeps two list references: Audio2 holds the full list given
 * to the constructor, and list holds what is currently shown. The filter reads Audio2, replaces
 * list with the matches and redraws. Each bound row shows the title, a subtitle cut to 20
 * characters, a URL cut to 15 characters and an image loaded by Picasso. A tap reads the item at
 * the holder's current position in list, so clicks follow the filtered contents.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.AudioEducation;
import com.melvoria.agrojay.dashboard.education.audio.URLMediaPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class AudioUpdatedAdapter extends RecyclerView.Adapter<AudioUpdatedAdapter.MyViewHolder> implements Filterable {
    public Context context;

    /**
     * Overwritten on every bind, so it only ever holds the most recently bound item.
     */
    AudioEducation.DATA Audio;

    private List<AudioEducation.DATA> list;

    /**
     * Unfiltered source for every search; the constructor sets it to the same reference as list,
     * not a copy.
     */
    private  List<AudioEducation.DATA> Audio2;


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AudioEducation.DATA> result;
                // An empty query restores the full list rather than filtering against an empty
                // string.
                if (charString.isEmpty()) {
                    result = Audio2;
                } else {
                    // For example, the query "rain" keeps a row titled "Monsoon Rain Tips" and
                    // drops "Soil Care".
                    ArrayList<AudioEducation.DATA> filteredList = new ArrayList<>();
                    for (AudioEducation.DATA row : Audio2) {

                        // match on the audio title, ignoring case
                        if (row.getAudiotitile().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the displayed list; every row is redrawn because any position may now hold
                // a different item.
                list = (ArrayList<AudioEducation.DATA>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Both fields start as the same list, so all items show until a filter runs.
     */
    public AudioUpdatedAdapter(List<AudioEducation.DATA> list, Context context) {
        this.list = list;
        Audio2=list;
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView textViewName;
        public AppCompatTextView textViewSubName;

        public AppCompatTextView textViewAudioUrl;
        public ImageView imageViewAudio;
        public AppCompatImageView imageViewAudioListen;


        private CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            textViewName = (AppCompatTextView) view.findViewById(R.id.tvAudioRecyclerItemAudioTitle);
            textViewSubName = (AppCompatTextView) view.findViewById(R.id.tvAudioRecyclerItemAudioSubTitle);
            textViewAudioUrl = (AppCompatTextView) view.findViewById(R.id.tvAudioRecyclerItemAudioURL);
            imageViewAudio = (ImageView) view.findViewById(R.id.ivAudioRecyclerItemImage);
            cardView = (CardView) view.findViewById(R.id.cvAudioRecyclerItem);
            imageViewAudioListen = (AppCompatImageView) view.findViewById(R.id.ivAudioRecyclerItemAudioImage);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The holder reports NO_POSITION when it has no valid adapter position, for example
            // during a data change; returning here avoids indexing list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(context, URLMediaPlayerActivity.class);
            // String.valueOf turns a null field into the text "null" rather than a null extra.
            intent.putExtra("AUDIO_URL", String.valueOf(list.get(position).getAudioUrl()));
            intent.putExtra("AUDIO_IMAGE_URL", String.valueOf(list.get(position).getImage()));
            intent.putExtra("AUDIO_TITLE", String.valueOf(list.get(position).getAudiotitile()));
            intent.putExtra("AUDIO_SUB_TITLE", String.valueOf(list.get(position).getAudioDescription()));
            context.startActivity(intent);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to the parent here because RecyclerView attaches item views
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.audio_recycler_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Audio = list.get(position);

        String title = Audio.getAudiotitile();
        holder.textViewName.setText(title);

        String subtitle = Audio.getAudioDescription();
        try {
            // A 30-character description shows its first 20 characters plus "...", 23 in all; one
            // of exactly 20 characters, or null, takes the else branch unchanged.
            if (subtitle != null && subtitle.length() > 20) {
                holder.textViewSubName.setText(getSafeSubstring(subtitle, 20));
                String str = holder.textViewSubName.getText().toString() + "...";
                holder.textViewSubName.setText(str);
            } else {
                holder.textViewSubName.setText(getSafeSubstring(subtitle, 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String audioURL = Audio.getAudioUrl();

        // Same truncation at 15 characters, so a 40-character URL shows 15 characters followed by
        // "...".
        if (audioURL.length() > 15) {
            holder.textViewAudioUrl.setText(getSafeSubstring(audioURL, 15));
            String str = holder.textViewAudioUrl.getText().toString() + "...";
            holder.textViewAudioUrl.setText(str);
        } else {
            holder.textViewAudioUrl.setText(getSafeSubstring(audioURL, 15));
        }


        AudioEducation.DATA audio = list.get(position);
        try {
            // The placeholder drawable shows until the image loads; a thrown exception is printed
            // so the row stays bound with its text.
            Picasso.with(context).load(audio.getImage()).placeholder(R.drawable.splash_battuk).into(holder.imageViewAudio);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty or null input and strings shorter than maxLength come back unchanged; longer ones keep
     * their first maxLength characters, so ("abc", 20) gives "abc".
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which after filtering holds only the matches.
        return list.size();
    }
}
