/*
 * Lets the user tick up to three crops in a list. Picks are kept in two static members that
 * outlive any one adapter: Cropidnew, a string of ",id" segments, and selectedListCrop, the chosen
 * Croplist items. Ticking a box appends to both, unless three commas are already in the string.
 * Unticking removes the segment and the item. The constructor empties Cropidnew, and
 * onBindViewHolder sets each checkbox from that string so that recycled rows show the current
 * selection.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CroplistAdapter extends RecyclerView.Adapter<CroplistAdapter.MyViewHolder> {
    private ArrayList<Croplist> arraListCrop;
    private Context context;
    String CropId="";
  /**
   * Static and readable from other classes. It starts empty and grows in ",id" segments, such as
   * ",12,7" after two picks.
   */
  public static String Cropidnew ="";

    /**
     * Kept parallel to Cropidnew: a crop joins both when it is ticked and leaves both when it is
     * unticked.
     */
    public static ArrayList<Croplist> selectedListCrop = new ArrayList<Croplist>();
    CroplistActivity mactivity;
    int Cropselection = 0;
    String NewCropcropId;
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private AppCompatTextView textViewCropNAme;
        private SharedPreferenceManager sharedPreferenceManager;
        private CircleImageView imageViewCropImage;
        private CheckBox checkBox;


        public MyViewHolder(View view) {
            super(view);
            textViewCropNAme = (AppCompatTextView) view.findViewById(R.id.tv_cropname);
            imageViewCropImage=(CircleImageView)view.findViewById(R.id.img_cropname);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Only the checkbox has a listener, so tapping elsewhere on the row does nothing.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            int id = view.getId();
            switch (id) {

                case R.id.checkbox:
                    // The click has already toggled the box, so this reads the new state and not
                    // the old one.
                    boolean isChecked = this.checkBox.isChecked();
                    if (isChecked) {
                        // Selection is capped at three picks. Each pick adds a comma plus the
                        // id, so the commas in the string count the picks and a fourth check is
                        // refused.
                        if (Cropidnew.length() - Cropidnew.replace(",", "").length() < 3) {

                            CropId = arraListCrop.get(position).getCropId();
                            Cropidnew = Cropidnew + ","  + CropId;
                            selectedListCrop.add(arraListCrop.get(position));
                        }
                        else{

                            // Reached when the string already holds three commas, for example
                            // ",12,7,5". The box is unticked again so the screen matches what is
                            // stored.
                            checkBox.setChecked(false);

                            Toast.makeText(context, context.getResources().getString(R.string.choiceany_three_option), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(!isChecked){


                        String CropidText = arraListCrop.get(position).getCropId();

                        if ((Cropidnew.contains(CropidText))) {
                            // Unchecking removes the ",id" segment from the string and the crop
                            // from selectedListCrop.
                            String paddedIds = Cropidnew + ",";
                            // The trailing comma added above lets the last id match the same
                            // ",id," pattern as the others. With ",12,7", removing 7 turns
                            // ",12,7," into ",12,", and cutting the final character leaves ",12".
                            paddedIds = paddedIds.replace("," + CropidText + ",", ",");
                            Cropidnew = paddedIds.substring(0, paddedIds.length() - 1);
                            selectedListCrop.remove(arraListCrop.get(position));
                        }

                    }
                    break;
            }
        }
    }

    public CroplistAdapter(ArrayList<Croplist> arraListCrop, Context context, CroplistActivity mactivity) {
        this.arraListCrop = arraListCrop;
        this.context = context;
        this.mactivity = mactivity;
        // A new adapter starts with an empty id selection.
        Cropidnew = "";

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.croplist_raw, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewCropNAme.setText(arraListCrop.get(position).getStringCropname());
        // Wrapping both sides in commas matches whole ids only. With ",12,7", id 1 looks for ",1,"
        // in ",12,7," and finds nothing, so its box stays unticked.
        holder.checkBox.setChecked((Cropidnew + ",").contains("," + arraListCrop.get(position).getCropId() + ","));
        String productImagepath = arraListCrop.get(position).getStringCropImage();
        // A null path, an empty path or the literal text "null" all fall back to the bundled
        // crop_need drawable.
        if (productImagepath == null || productImagepath.equals("")
                || productImagepath.equals("null")) {
            Picasso.with(context).load(R.drawable.crop_need).placeholder(R.drawable.crop_need)
                    .into(holder.imageViewCropImage);
        } else {
            Picasso.with(context).load(productImagepath).placeholder(R.drawable.crop_need)
                    .into(holder.imageViewCropImage);
        }

    }
    @Override
    public int getItemCount() {
        return arraListCrop.size();
    }

}
