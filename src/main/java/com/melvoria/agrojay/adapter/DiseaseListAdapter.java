/*
 * Lists diseases in a RecyclerView, one card per Disease.DATA row, showing only the disease name.
 * Tapping a card copies every field of that row into SharedPreferenceManager under fixed keys and
 * then finishes the hosting Activity. The chosen disease is therefore passed on as stored strings,
 * not as an Intent result. The list is held by reference and is never copied or changed here.
 */
package com.melvoria.agrojay.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Disease;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class DiseaseListAdapter extends RecyclerView.Adapter<DiseaseListAdapter.MyViewHolder> {

    /**
     * Held by reference from the caller, and getItemCount reads its size on each call. Whoever
     * changes the list must also notify the adapter.
     */
    private List<Disease.DATA> arrayListDisease;
    /**
     * Used to build each holder's SharedPreferenceManager and, on click, cast to Activity to
     * finish it, so it must be an Activity.
     */
    private Context context;

    public DiseaseListAdapter(List<Disease.DATA> arrayListDisease, Context context) {
        this.arrayListDisease = arrayListDisease;
        this.context = context;
    }

    @NonNull
    @Override
    public DiseaseListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_list_adapter, parent, false);
        DiseaseListAdapter.MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DiseaseListAdapter.MyViewHolder holder, int position) {
        // Only the name is bound. The other eight fields are read from the list at click time.
        holder.textViewDiseaseName.setText(arrayListDisease.get(position).getDISEASE_NAME());
    }

    @Override
    public int getItemCount() {
        return arrayListDisease.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewDiseaseName;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewDiseaseName = itemView.findViewById(R.id.tvDiseaseName);
            cardView = itemView.findViewById(R.id.cardViewDiseaseList);
            // Each holder gets its own SharedPreferenceManager, built from the adapter's context
            // rather than the row view's.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, so the row's current index in
            // arrayListDisease decides which disease is stored.
            int pos = getAdapterPosition();
            // All nine setString calls are grouped between connectDB and closeDB.
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("DISEASE_ID", arrayListDisease.get(pos).getDISEASE_ID());
            sharedPreferenceManager.setString("DISEASE_NAME", arrayListDisease.get(pos).getDISEASE_NAME());
            sharedPreferenceManager.setString("DISEASE_DESC", arrayListDisease.get(pos).getDISEASE_DESC());
            sharedPreferenceManager.setString("DISEASE_PREVENTION", arrayListDisease.get(pos).getDISEASE_PREVENTION());
            sharedPreferenceManager.setString("DISEASE_AFTER", arrayListDisease.get(pos).getDISEASE_AFTER());
            sharedPreferenceManager.setString("DISEASE_PIMAGE", arrayListDisease.get(pos).getDISEASE_PIMAGE());
            sharedPreferenceManager.setString("DISEASE_AIMAGE", arrayListDisease.get(pos).getDISEASE_AIMAGE());
            sharedPreferenceManager.setString("CROPGROUP_ID", arrayListDisease.get(pos).getCROPGROUP_ID());
            sharedPreferenceManager.setString("CROP_ID", arrayListDisease.get(pos).getCROP_ID());
            // Once closeDB has run, the screen is closed by casting context to Activity. Any other
            // kind of context fails that cast.
            sharedPreferenceManager.closeDB();
            ((Activity) context).finish();
        }
    }
}
