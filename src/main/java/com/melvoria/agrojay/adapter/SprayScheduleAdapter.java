/*
 * Lists spray schedules as cards that show each schedule's title, with cards aligned left and
 * right in turn down the list. Tapping a card sets the static flagS to 1 and writes every field of
 * the tapped schedule into SharedPreferenceManager under fixed keys. It then replaces the plot
 * screen's content area with a ScheduleDetailFragment. The holder also carries a PDF-opening
 * helper, and the adapter has a string-truncation helper.
 */
package com.melvoria.agrojay.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Schedule;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.schedule.ScheduleDetailFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class SprayScheduleAdapter extends RecyclerView.Adapter<SprayScheduleAdapter.MyViewHolder> {
    /**
     * Rows backing the list; the constructor stores the caller's list reference as is, so binding
     * and clicks read that same list.
     */
    List<Schedule.DATA> arrayListSpray;
    /**
     * Clicks cast this to PlotActivity to run the fragment transaction, and each holder builds its
     * SharedPreferenceManager from it.
     */
    Context context;

    /**
     * Static, so it is shared by every instance of this adapter; each card tap sets it to 1 and
     * nothing here sets it back.
     */
    public static int flagS;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewscheduleTitle;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View view) {
            super(view);
            textViewscheduleTitle = view.findViewById(R.id.tvGScheduleName);
            cardView = view.findViewById(R.id.cvSchedule);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position of this holder's row at the moment of the tap; every getter below
                    // reads the schedule at that index.
                    int position = getAdapterPosition();
                    String spray_pdf = arrayListSpray.get(position).getSCHEDULE_PDF();

                    flagS = 1;

                    // The writes below happen between connectDB and closeDB, and each tap
                    // overwrites the values left by the previous tap under the same keys.
                    sharedPreferenceManager.connectDB();

                    sharedPreferenceManager.setString("SCHEDULE_ID", arrayListSpray.get(position).getSCHEDULE_ID());
                    sharedPreferenceManager.setString("SCHEDULE_TITLE", arrayListSpray.get(position).getSCHEDULE_TITLE());
                    sharedPreferenceManager.setString("SCHEDULE_MESSAGE", arrayListSpray.get(position).getSCHEDULE_MESSAGE());
                    sharedPreferenceManager.setString("SCHEDULE_DAYS", arrayListSpray.get(position).getSCHEDULE_DAYS());
                    sharedPreferenceManager.setString("SCHEDULE_IMAGE", arrayListSpray.get(position).getSCHEDULE_IMAGE());
                    sharedPreferenceManager.setString("REG_DATE", arrayListSpray.get(position).getREG_DATE());
                    sharedPreferenceManager.setString("SCHEDULE_PDF", arrayListSpray.get(position).getSCHEDULE_PDF());
                    // After the preferences are closed, the content_plot container is swapped for
                    // a new ScheduleDetailFragment, and the back stack entry lets Back return to
                    // this list.
                    sharedPreferenceManager.closeDB();


                    ((PlotActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, new ScheduleDetailFragment()).addToBackStack(null).commit();
                }
            });
        }

        /**
         * Asks the system to view the string as a PDF URI; if no installed app handles it, the
         * ActivityNotFoundException is caught and nothing happens.
         */
        public void openFilePdf(String spray_pdf) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(spray_pdf), "application/pdf");
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {

            }
        }
    }


    public SprayScheduleAdapter(List<Schedule.DATA> arrayListSpray, Context context) {
        this.arrayListSpray = arrayListSpray;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_schedular_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewscheduleTitle.setText(arrayListSpray.get(position).getSCHEDULE_TITLE());

        // Even positions (0, 2, 4…) get ALIGN_PARENT_LEFT and odd ones ALIGN_PARENT_RIGHT, giving
        // a zigzag; both get a 200-pixel bottom margin.
        if (position % 2 == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(0, 0, 0, 200);
            holder.cardView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 0, 200);
            holder.cardView.setLayoutParams(params);

        }
        // Keeps this holder from being reused for another position, so a left or right rule added
        // here, which addRule only adds, is not carried into a row of the other parity.
        holder.setIsRecyclable(false);
    }

    /**
     * Returns the first length characters when s has at least that many, e.g. ("Fungicide", 4)
     * gives "Fung"; shorter, empty or null input comes back unchanged, e.g. ("ab", 4) gives "ab".
     * A negative length makes substring throw.
     */
    public String getSafeSubstring(String s, int length) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= length) {
                return s.substring(0, length);
            } else {
                return s;
            }
        } else {
            return s;
        }
    }

    @Override
    public int getItemCount() {
        // One row per schedule in the backing list.
        return arrayListSpray.size();
    }
}
