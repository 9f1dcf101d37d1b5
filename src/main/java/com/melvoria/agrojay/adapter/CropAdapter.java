/*
 * Shows the disease names of a crop as a RecyclerView list built from Disease.DATA items. A tap on
 * a row's card copies all of that disease's fields, plus its crop group and crop ids, into
 * SharedPreferenceManager under fixed keys. It then starts DiseaseDetailActivity and finishes the
 * current activity. No extras are put on the Intent, so the data travels only through those stored
 * keys.
 */
package com.melvoria.agrojay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Disease;
import com.melvoria.agrojay.dashboard.diesease.DiseaseDetailActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

/*
Crop Disease adapter by Name
 */
public class CropAdapter extends RecyclerView.Adapter<CropAdapter.MyViewHolder>  {



    /*
    List of Object and Context Declaration
     */
    private Context context;
    private List<Disease.DATA> arraListCrop;

    /*
    Initialization of Context and List of object
     */
    public CropAdapter(List<Disease.DATA> arraListCrop, Context context) {
        this.arraListCrop = arraListCrop;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while clicks use the context passed to the
        // constructor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the name is bound; the other fields are read from the list at click time.
        holder.textViewCropNAme.setText(arraListCrop.get(position).getDISEASE_NAME());

    }

    @Override
    public int getItemCount() {
        return arraListCrop.size();
    }




    /*
    View Holder and OnCLick Listener
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /*
        Crop Name Card View
         */
        private AppCompatImageView imageViewCropImage;
        private AppCompatTextView textViewCropNAme;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View view) {
            super(view);

            /*
            Disease Name and Ids
             */
            textViewCropNAme = (AppCompatTextView) view.findViewById(R.id.tvDiseaseName);
            cardView = (CardView) view.findViewById(R.id.cardViewDiseaseList);

            // Built from the adapter's context, which the constructor sets before any holder can
            // be created.
            sharedPreferenceManager = new SharedPreferenceManager(context);

            cardView.setOnClickListener(this);

        }

        /*
        Stores the selected disease details and opens the detail screen
         */
        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place rather than the one it was bound
            // at; it is NO_POSITION (-1) while the row is not bound, and the get calls below would
            // then throw.
            int adapterPosition = getAdapterPosition();
            // Every setString call sits between connectDB and closeDB, the same open, write, close
            // order used in the other adapters here.
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("DISEASE_ID", arraListCrop.get(adapterPosition).getDISEASE_ID());
            sharedPreferenceManager.setString("DISEASE_NAME", arraListCrop.get(adapterPosition).getDISEASE_NAME());
            sharedPreferenceManager.setString("DISEASE_DESC", arraListCrop.get(adapterPosition).getDISEASE_DESC());
            sharedPreferenceManager.setString("DISEASE_PREVENTION", arraListCrop.get(adapterPosition).getDISEASE_PREVENTION());
            sharedPreferenceManager.setString("DISEASE_AFTER", arraListCrop.get(adapterPosition).getDISEASE_AFTER());
            sharedPreferenceManager.setString("DISEASE_PIMAGE", arraListCrop.get(adapterPosition).getDISEASE_PIMAGE());
            sharedPreferenceManager.setString("DISEASE_AIMAGE", arraListCrop.get(adapterPosition).getDISEASE_AIMAGE());
            sharedPreferenceManager.setString("CROPGROUP_ID", arraListCrop.get(adapterPosition).getCROPGROUP_ID());
            sharedPreferenceManager.setString("CROP_ID", arraListCrop.get(adapterPosition).getCROP_ID());
            sharedPreferenceManager.closeDB();
            Intent intent = new Intent(context, DiseaseDetailActivity.class);
            // The context is cast to Activity to finish it, so the adapter must be given an
            // Activity; once it finishes, Back from the detail screen does not return to this
            // list.
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }
}
