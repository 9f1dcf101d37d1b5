/*
 * Shows fertilizer schedule entries as cards in a RecyclerView and opens a detail screen when one
 * is tapped. Binding fills each card from one Schedule.DATA item. It shades and aligns the card by
 * whether its position is even or odd, and loads the item's image with Picasso when a usable URL
 * is present. A tap copies every field of the chosen item into SharedPreferenceManager and then
 * adds a ScheduleDetailFragment inside the hosting PlotActivity. The fragment therefore starts
 * after the values are stored, and the static flagF is set to 1 on each tap.
 */
package com.melvoria.agrojay.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Schedule;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.schedule.ScheduleDetailFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FertilizeserScheduleAdapter extends RecyclerView.Adapter<FertilizeserScheduleAdapter.MyViewHolder> {
    private static final String TAG = FertilizeserScheduleAdapter.class.getSimpleName();
    /**
     * Backing list, held by reference as passed in; its size gives the item count and its indexes
     * match adapter positions.
     */
    List<Schedule.DATA> arrayListFertilize;
    Context context;
    /**
     * Static, so one value is shared by every instance; set to 1 when any card is tapped and not
     * reset anywhere in this class.
     */
    public static int flagF;

    /**
     * The context must be a PlotActivity, because the click handler casts it to one to run the
     * fragment transaction.
     */
    public FertilizeserScheduleAdapter(List<Schedule.DATA> arrayList, Context context) {
        this.arrayListFertilize = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_schedular_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Even positions get white1 and odd ones white2, so position 3 is shaded white2 and,
        // below, aligned to the right.
        if ((position % 2) == 0) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white1));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white2));
        }

        holder.textViewscheduleTitle.setText(arrayListFertilize.get(position).getSCHEDULE_TITLE());
        holder.textViewRegisterDate.setText(arrayListFertilize.get(position).getREG_DATE());



        // Html.fromHtml turns markup in the message into styled text, so tags are rendered rather
        // than shown literally.
        Spanned spanned = Html.fromHtml(arrayListFertilize.get(position).getSCHEDULE_MESSAGE());

        holder.textViewDescription.setText(spanned);

        String str_Scheduleimage = arrayListFertilize.get(position).getSCHEDULE_IMAGE();
        // The image loads only when the URL is not null, not the literal text "null" and not
        // empty; otherwise the image view is hidden.
        if (str_Scheduleimage != null && !(str_Scheduleimage.equals("null")) && !(str_Scheduleimage.equals(""))) {
            // Picasso shows the splash drawable until the download completes.
            Picasso.with(context).load(str_Scheduleimage).placeholder(R.drawable.splash_battuk).into(holder.circleImageview);

        } else {
            holder.circleImageview.setVisibility(View.GONE);
        }
        arrayListFertilize.get(position).getSCHEDULE_MESSAGE();

        // Alternate cards between the left and right side of the list
        if ((position % 2) == 0) {
            // The cast assumes the card sits directly inside a RelativeLayout in the item layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(0, 0, 0, 10);
            holder.cardView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 0, 10);
            holder.cardView.setLayoutParams(params);
        }
        // Marks this holder as not reusable, so each holder is bound once; a reused one would keep
        // the alignment rule added for its earlier position, since addRule adds one side without
        // clearing the other.
        holder.setIsRecyclable(false);
    }

    /**
     * Returns at most length characters from the start of s: "abcdef" with 4 gives "abcd", "ab"
     * with 4 gives "ab", and null or empty input comes back unchanged.
     */
    public String getSafeSubstring(String s, int length) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        if (s.length() >= length) {
            return s.substring(0, length);
        }

        return s;
    }


    @Override
    public int getItemCount() {
        return arrayListFertilize.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Logs at error level each time a card is attached to the window.
        Log.e(TAG, " onViewAttachedToWindow called");
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView textViewscheduleTitle;
        private AppCompatTextView textViewRegisterDate;
        private AppCompatTextView textViewDescription;
        private CardView cardView;
        /**
         * Created once per holder from the adapter's context and used only by the click handler.
         */
        private SharedPreferenceManager sharedPreferenceManager;
        CircleImageView circleImageview;


        public MyViewHolder(View itemView) {
            super(itemView);
            textViewscheduleTitle = (AppCompatTextView) itemView.findViewById(R.id.tvGScheduleName);
            textViewRegisterDate = (AppCompatTextView) itemView.findViewById(R.id.tvGScheduleRegisterdate);
            textViewDescription = (AppCompatTextView) itemView.findViewById(R.id.tvGScheduleDescrition);
            cardView = (CardView) itemView.findViewById(R.id.cvSchedule);
            circleImageview = (CircleImageView) itemView.findViewById(R.id.circleImageview);


            sharedPreferenceManager = new SharedPreferenceManager(context);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the item's current position at tap time rather than the one it had
                    // when bound.
                    int pos = getAdapterPosition();

                    String text = arrayListFertilize.get(pos).getSCHEDULE_PDF();

                    flagF = 1;

                    // The seven writes sit between connectDB and closeDB and finish before the
                    // detail fragment is added.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("SCHEDULE_ID", arrayListFertilize.get(pos).getSCHEDULE_ID());
                    sharedPreferenceManager.setString("SCHEDULE_TITLE", arrayListFertilize.get(pos).getSCHEDULE_TITLE());
                    sharedPreferenceManager.setString("SCHEDULE_MESSAGE", arrayListFertilize.get(pos).getSCHEDULE_MESSAGE());
                    sharedPreferenceManager.setString("SCHEDULE_DAYS", arrayListFertilize.get(pos).getSCHEDULE_DAYS());
                    sharedPreferenceManager.setString("SCHEDULE_IMAGE", arrayListFertilize.get(pos).getSCHEDULE_IMAGE());
                    sharedPreferenceManager.setString("REG_DATE", arrayListFertilize.get(pos).getREG_DATE());
                    sharedPreferenceManager.setString("SCHEDULE_PDF", arrayListFertilize.get(pos).getSCHEDULE_PDF());
                    sharedPreferenceManager.closeDB();


                    // add places the detail fragment over the list in content_plot instead of
                    // replacing it, and addToBackStack lets Back remove it again.
                    PlotActivity plotActivity = (PlotActivity) context;
                    plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new ScheduleDetailFragment()).addToBackStack(null).commit();
                }


            });
        }

        /**
         * Asks the system to open the given URL with any app that handles PDFs; if none is
         * installed, the ActivityNotFoundException is caught and nothing happens.
         */
        public void openFilePdf(String text) {


            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(text),
                        "application/pdf");
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // no PDF viewer installed
            }
        }


    }


}
