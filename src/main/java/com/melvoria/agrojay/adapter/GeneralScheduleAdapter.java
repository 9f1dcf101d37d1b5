/*
 * Lists general schedules as cards that show only the title. On a tap, it stores every field of
 * the chosen Schedule.DATA in SharedPreferenceManager and then swaps the dashboard content for a
 * ScheduleDetailFragment. The static flagG is set to 1 on each tap, and the hosting context must
 * be a DashboardActivity.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Schedule;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.plot.schedule.ScheduleDetailFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class GeneralScheduleAdapter extends RecyclerView.Adapter<GeneralScheduleAdapter.MyViewHolder> {
    /**
     * Held by reference as passed in; the item count and click lookups both index into it by
     * adapter position.
     */
    List<Schedule.DATA> arrayListGeneral;
    Context context;
    /**
     * Static, so one value is shared across all instances; this class only ever sets it to 1.
     */
    public static int flagG;

    public GeneralScheduleAdapter(List<Schedule.DATA> arrayList, Context context) {
        this.arrayListGeneral = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Inflates the same card layout as the fertilizer schedule adapter, but only the title and
        // card views are looked up.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_schedular_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.textViewscheduleTitle.setText(arrayListGeneral.get(position).getSCHEDULE_TITLE());
    }

    /**
     * Cuts s to its first length characters when it is at least that long, e.g. "schedule" with 5
     * gives "sched"; shorter, empty or null strings are returned as they are.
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
        return arrayListGeneral.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewscheduleTitle;
        private CardView cardView;

        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewscheduleTitle = (AppCompatTextView) itemView.findViewById(R.id.tvGScheduleName);
            cardView = (CardView) itemView.findViewById(R.id.cvSchedule);


            sharedPreferenceManager = new SharedPreferenceManager(context);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects any change to the list
                    // since binding.
                    int pos = getAdapterPosition();

                    flagG = 1;

                    // All seven schedule fields are saved in one connectDB/closeDB pass before the
                    // fragment transaction runs.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("SCHEDULE_ID", arrayListGeneral.get(pos).getSCHEDULE_ID());
                    sharedPreferenceManager.setString("SCHEDULE_TITLE", arrayListGeneral.get(pos).getSCHEDULE_TITLE());
                    sharedPreferenceManager.setString("SCHEDULE_MESSAGE", arrayListGeneral.get(pos).getSCHEDULE_MESSAGE());
                    sharedPreferenceManager.setString("SCHEDULE_DAYS", arrayListGeneral.get(pos).getSCHEDULE_DAYS());
                    sharedPreferenceManager.setString("SCHEDULE_IMAGE", arrayListGeneral.get(pos).getSCHEDULE_IMAGE());
                    sharedPreferenceManager.setString("REG_DATE", arrayListGeneral.get(pos).getREG_DATE());
                    sharedPreferenceManager.setString("SCHEDULE_PDF", arrayListGeneral.get(pos).getSCHEDULE_PDF());
                    sharedPreferenceManager.closeDB();


                    // The cast throws ClassCastException if the adapter was built with any other
                    // context; replace removes the current fragment in content_Dashboard, and
                    // addToBackStack lets Back restore it.
                    DashboardActivity dashboardActivity = (DashboardActivity) context;
                    dashboardActivity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content_Dashboard, new ScheduleDetailFragment()).addToBackStack(null).commit();


                }
            });
        }
    }
}
