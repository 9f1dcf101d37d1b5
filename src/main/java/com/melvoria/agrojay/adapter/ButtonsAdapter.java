/*
 * Shows a row of selectable buttons, one for each Buttonbean, labelled with its title. A button is
 * drawn blue with white text when it is the tapped position, or when its id equals the "ENQCAT"
 * value read from SharedPreferenceManager. Every other button is drawn green with the primary text
 * colour. A tap records the position, asks for every row to be rebound, and reports the position
 * to the listener. It then clears the stored ENQCAT, so after that only the tapped row is
 * highlighted. Each access to the preferences is wrapped in a connectDB/closeDB pair.
 */
package com.melvoria.agrojay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class ButtonsAdapter extends RecyclerView.Adapter<ButtonsAdapter.ViewHolder> {
    ArrayList<Buttonbean> arrayList;
    Context context;
    OnpositionClickListener positionClickListener;
    /**
     * A value of -1 means no button has been tapped yet, so no position matches it on the first
     * binds.
     */
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Holds the value read during the most recent bind; each bind overwrites it.
     */
    String ENQCAT = "";


    public ButtonsAdapter(ArrayList<Buttonbean> arrayList, Context context, OnpositionClickListener positionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.positionClickListener = positionClickListener;
    }

    @NonNull
    @Override
    public ButtonsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_button, viewGroup, false);
        return new ButtonsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonsAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Buttonbean buttonbean = arrayList.get(position);
        holder.tvPlotname.setText(buttonbean.getTittle());
        // On every bind the manager is rebuilt and ENQCAT is read again. The click handler below
        // uses whichever manager the field holds at the moment of the tap.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        ENQCAT = sharedPreferenceManager.getString("ENQCAT");
        sharedPreferenceManager.closeDB();
        // This sets only the base style. The stored-category check below runs afterwards and can
        // override it, so two buttons may be blue at once: for example, tapped position 0 with id
        // "5" and a stored ENQCAT of "3".
        if (selectedposition == position){
            holder.tvPlotname.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
            holder.tvPlotname.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.tvPlotname.setBackground(ContextCompat.getDrawable(context, R.drawable.greenbtnshape));
            holder.tvPlotname.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // When the stored value is null, the match is skipped and the tap-based style set above
        // stays in place.
        if(ENQCAT!=null) {
            if (ENQCAT.equals(buttonbean.getId())) {
                holder.tvPlotname.setBackground(ContextCompat.getDrawable(context, R.drawable.bluebtnshape));
                holder.tvPlotname.setTextColor(ContextCompat.getColor(context, R.color.white));
                System.out.println("CATID" + ENQCAT);
                System.out.println("CATID" + buttonbean.getId());

            }
        }
        holder.tvPlotname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position must be stored before notifyDataSetChanged, so that rows rebound
                // afterwards compare against the new selection.
                selectedposition = position;
                notifyDataSetChanged();
                positionClickListener.onPositionClick(position);
                sharedPreferenceManager.connectDB();
                // Setting the key to null makes later binds skip the stored-category match. From
                // then on, the tapped position alone decides which button is highlighted.
                sharedPreferenceManager.setString("ENQCAT",null);
                sharedPreferenceManager.closeDB();
                // Gives the tapped view a flat primary background right away. When the row is
                // rebound it gets the blue shape.
                holder.tvPlotname.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.tvPlotname.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlotname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPlotname = (TextView) itemView.findViewById(R.id.tv_Productname);


        }
    }
}
