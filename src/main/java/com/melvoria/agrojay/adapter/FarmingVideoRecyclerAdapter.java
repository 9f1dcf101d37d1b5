/*
 * Lists farming videos with a title, a shortened description and a thumbnail, and can filter them
 * by title. Two list fields start as the same list: video keeps the full set and videoArrayList
 * holds what is shown. The filter builds a new shown list from video and publishes it with
 * notifyDataSetChanged. Tapping the row opens MyVideoYoutubeActivity with the video's URL value,
 * while "read more" saves the title, description and URL through SharedPreferenceManager and opens
 * VideoDeatilActivity. Both click handlers read videoArrayList, so they act on whichever filtered
 * list is shown at click time.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.VideoEducation;
import com.melvoria.agrojay.dashboard.education.video.MyVideoYoutubeActivity;
import com.melvoria.agrojay.dashboard.education.video.VideoDeatilActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class FarmingVideoRecyclerAdapter extends RecyclerView.Adapter<FarmingVideoRecyclerAdapter.MyViewHolder> implements Filterable{

    /**
     * Rows currently displayed. Binding, counting and both click handlers all index into this
     * list.
     */
    private List<VideoEducation.DATA> videoArrayList;
    /**
     * The full list. Filtering always starts from it, so clearing the query brings every row back.
     */
    private List<VideoEducation.DATA> video;
    public Context context;
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<VideoEducation.DATA> resultList;
                // An empty query returns the full list itself, not a copy.
                if (charString.isEmpty()) {

                    resultList = video;
                } else {
                    List<VideoEducation.DATA> filteredList = new ArrayList<>();
                    for (VideoEducation.DATA row : video) {
                        // Matches the query anywhere in the title, ignoring case, and looks at the
                        // title only. The query "rice" keeps "Growing Rice" and drops "Wheat
                        // care".
                        if (row.getVideotitile().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the main thread after performFiltering. It replaces the
                // shown list and redraws every row.
                videoArrayList = (ArrayList<VideoEducation.DATA>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }
    public FarmingVideoRecyclerAdapter(List<VideoEducation.DATA> videoArrayList, Context context) {
        this.videoArrayList = videoArrayList;
        this.video= videoArrayList;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video,parent,false);
        FarmingVideoRecyclerAdapter.MyViewHolder myViewHolder = new FarmingVideoRecyclerAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textViewTitle.setText(videoArrayList.get(position).getVideotitile());
        String mDescription =videoArrayList.get(position).getVideoDescription();
        if (mDescription != null){
            // Text over 50 characters is cut to 50 and "read more" is shown, so a 120-character
            // description shows its first 50 characters plus "...". Text of 50 or fewer characters
            // is shown whole, still followed by "...", and "read more" is hidden.
            if (mDescription.length() > 50) {
                holder.textViewSubTitle.setText(getSafeSubstring(mDescription,50));
                // The cut text is read back from the TextView and "..." appended. The cut happens
                // on the raw text before Html.fromHtml, so any markup characters count toward the
                // 50.
                String mSubString = holder.textViewSubTitle.getText().toString() + "...";
                holder.textViewSubTitle.setText(Html.fromHtml(mSubString));
                holder.textViewReadMore.setVisibility(View.VISIBLE);
            }else {
                holder.textViewSubTitle.setText(getSafeSubstring(mDescription,50));
                String mSubString = holder.textViewSubTitle.getText().toString() + "...";
                holder.textViewSubTitle.setText(Html.fromHtml(mSubString));
                holder.textViewReadMore.setVisibility(View.GONE);
            }

        }else {
            // With no description, the subtitle is blank and "read more" is hidden.
            holder.textViewSubTitle.setText("");
            holder.textViewReadMore.setVisibility(View.GONE);
            try {
                holder.textViewSubTitle.setText(Html.fromHtml(mDescription));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String mDecodedString =videoArrayList.get(position).getVideoDescription();
        try {
            // The getVideoUrl value is used as the video id inside the YouTube thumbnail path.
            // splash_battuk shows while the image loads.
            Picasso.with(context).load("http://img.youtube.com/vi/"+videoArrayList.get(position).getVideoUrl()+"/0.jpg").placeholder(R.drawable.splash_battuk).into(holder.imageViewVideo);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns value unchanged when it is null, empty or shorter than indexPoint, and otherwise its
     * first indexPoint characters. ("abcdef", 3) gives "abc", and ("ab", 3) gives "ab".
     * TextUtils.isEmpty treats null as empty, so null comes back as null.
     */
    public String getSafeSubstring(String value, int indexPoint){
        if (TextUtils.isEmpty(value)){
            return value;
        }else if (value.length() < indexPoint){
            return value;
        }else{
            return value.substring(0, indexPoint);
        }
    }
    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView imageViewVideo,imageButtonPlay;
        private AppCompatTextView textViewTitle,textViewSubTitle;
        RelativeLayout relativeLayout;
        AppCompatTextView textViewReadMore;
        SharedPreferenceManager sharedPreferenceManager;
        /**
         * Each holder creates its own SharedPreferenceManager and wires two clicks: the row layout
         * goes to this holder's onClick, and "read more" goes to an inline listener.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageViewVideo = itemView.findViewById(R.id.ivVideo);
            textViewTitle = itemView.findViewById(R.id.tvVideoTitle);
            textViewSubTitle = itemView.findViewById(R.id.tvVideoSubTItle);
            textViewReadMore = itemView.findViewById(R.id.tvReadMore);
            imageButtonPlay = itemView.findViewById(R.id.btVideoPlay);
            relativeLayout = itemView.findViewById(R.id.rlVideo);
            sharedPreferenceManager = new SharedPreferenceManager(context);
            relativeLayout.setOnClickListener(this);
            textViewReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // NO_POSITION means the holder is not tied to a row at this moment, for
                    // example while a data change is pending, and using it as an index would fail.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The three strings are written between connectDB and closeDB before the
                    // detail screen is started.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("VIDEO_NAME", videoArrayList.get(pos).getVideotitile());
                    sharedPreferenceManager.setString("VIDEO_SUBTITLE", videoArrayList.get(pos).getVideoDescription());
                    sharedPreferenceManager.setString("V_URL", videoArrayList.get(pos).getVideoUrl());
                    sharedPreferenceManager.closeDB();
                    Intent intentReadMore = new Intent(context, VideoDeatilActivity.class);
                    context.startActivity(intentReadMore);
                }
            });
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            Intent intentVideo = new Intent(context,MyVideoYoutubeActivity.class);
            // String.valueOf turns the URL value into the String extra that MyVideoYoutubeActivity
            // receives under "VIDEO_URL".
            intentVideo.putExtra("VIDEO_URL",String.valueOf(videoArrayList.get(pos).getVideoUrl()));
            context.startActivity(intentVideo);
        }
    }



}
