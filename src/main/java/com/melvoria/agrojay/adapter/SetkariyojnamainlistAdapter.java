/*
 * A RecyclerView adapter that fills row_setkariyojna with a scheme's title and date from each
 * Setkarymainlistbean. Each holder is its own click listener: a tap reads the row's current
 * position, takes that bean's F_ID and starts SetkariyojnadetailActivity with it in the "ID"
 * extra. Only the id crosses to the next screen, so the bean's other fields are not passed on.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Setkarymainlistbean;
import com.melvoria.agrojay.dashboard.setkariYojna.SetkariyojnadetailActivity;

import java.util.ArrayList;

/**
 * Lists the farmers' schemes by title and date. Tapping a row opens the scheme's detail screen,
 * which fetches it again by the "ID" extra.
 */
public class SetkariyojnamainlistAdapter extends RecyclerView.Adapter<SetkariyojnamainlistAdapter.MyViewHolder> {

    private ArrayList<Setkarymainlistbean> arrayList;
    /**
     * Used both to start the detail activity and as that intent's source, so it should be an
     * Activity context; starting an activity from another kind of context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public SetkariyojnamainlistAdapter(ArrayList<Setkarymainlistbean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_setkariyojna, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The title is parsed as HTML, so tags in it are rendered as formatting; the date is set
        // as plain text.
        holder.textViewTitle.setText(Html.fromHtml(arrayList.get(position).getStringTITLE()));
        holder.textViewDate.setText(arrayList.get(position).getStringREG_DATE());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewTitle, textViewDate;

        public MyViewHolder(View view) {
            super(view);
            textViewTitle = view.findViewById(R.id.tvYojnaTitle);
            textViewDate = view.findViewById(R.id.tvYojnaDate);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, SetkariyojnadetailActivity.class);
            // The key "ID" must match the name the detail screen reads its extra by.
            intent.putExtra("ID", arrayList.get(getAdapterPosition()).getStringF_ID());
            context.startActivity(intent);
        }
    }
}
