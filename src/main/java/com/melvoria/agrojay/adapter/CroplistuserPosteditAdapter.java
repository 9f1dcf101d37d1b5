/*
 * Lets the user edit a selection of up to three crops. The static selectedListCrop holds the
 * selection, and this adapter never clears it, so crops chosen before the adapter is built appear
 * ticked. The static Cropidnew mirrors that list as ",id" segments. Each new holder rebuilds the
 * string from the list, and checkbox clicks update both. The cap counts list entries. Bound rows
 * are ticked when selectedIndexOf finds their crop id in the list, so matching goes by id and not
 * by object.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.AllcroplistuserposteditActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CroplistuserPosteditAdapter extends RecyclerView.Adapter<CroplistuserPosteditAdapter.MyViewHolder> {
    private ArrayList<Croplist> arraListCrop;
    private Context context;
    String CropId="";
  public static String Cropidnew ="";

    /**
     * Static, so it survives across adapters and screens. It is the only input for the tick state
     * and for the three-pick cap.
     */
    public static ArrayList<Croplist> selectedListCrop = new ArrayList<Croplist>();
    AllcroplistuserposteditActivity mactivity;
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
            // A newly created holder rebuilds the shared id string from the selected list.
            Cropidnew = "";
            // For example, a list holding crops 4 and 9 produces ",4,9". An empty list leaves the
            // string empty.
            for (Croplist selected : selectedListCrop) {
                Cropidnew = Cropidnew + "," + selected.getCropId();
            }
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            int id = view.getId();
            switch (id) {

                case R.id.checkbox:
                    boolean isChecked = this.checkBox.isChecked();
                    if (isChecked) {
                        // Each accepted crop appends ",id" and joins the selected list. Three
                        // picks are allowed and further checks are refused.
                        if (selectedListCrop.size() < 3) {

                            CropId = arraListCrop.get(position).getCropId();
                            Cropidnew = Cropidnew + ","  + CropId;
                            selectedListCrop.add(arraListCrop.get(position));
                        }
                        else{

                            // Reached with three crops already in the list. The box is reverted so
                            // the row doesn't show a pick that was refused.
                            checkBox.setChecked(false);

                            Toast.makeText(context, context.getResources().getString(R.string.choiceany_three_option), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(!isChecked){


                        String CropidText = arraListCrop.get(position).getCropId();

                        if ((Cropidnew.contains(CropidText))) {
                            // The ",id" segment leaves the string.
                            String paddedIds = (Cropidnew + ",").replace("," + CropidText + ",", ",");
                            // Tracing the removal of 4 from ",4,9": the padded string ",4,9,"
                            // becomes ",9,", and dropping the last character gives ",9".
                            Cropidnew = paddedIds.substring(0, paddedIds.length() - 1);
                        }
                        // Removal goes by id, so a preselected crop held as a different Croplist
                        // object with the same id still leaves the list.
                        int selectedIndex = selectedIndexOf(CropidText);
                        if (selectedIndex >= 0) {
                            selectedListCrop.remove(selectedIndex);
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Neither static member is reset here, so an existing selection carries into this screen.
     */
    public CroplistuserPosteditAdapter(ArrayList<Croplist> arraListCrop, Context context, AllcroplistuserposteditActivity mactivity) {
        this.arraListCrop = arraListCrop;
        this.context = context;
        this.mactivity = mactivity;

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
        // The tick state comes from the list and not from the string, so it matches the count that
        // the three-pick cap uses.
        holder.checkBox.setChecked(selectedIndexOf(arraListCrop.get(position).getCropId()) >= 0);
        String productImagepath = arraListCrop.get(position).getStringCropImage();
        // A null path, an empty path or the text "null" shows the bundled crop_need image instead
        // of loading from a path.
        if (productImagepath == null || productImagepath.equals("")
                || productImagepath.equals("null")) {
            Picasso.with(context).load(R.drawable.crop_need).placeholder(R.drawable.crop_need)
                    .into(holder.imageViewCropImage);
        } else {
            Picasso.with(context).load(productImagepath).placeholder(R.drawable.crop_need)
                    .into(holder.imageViewCropImage);
        }

    }
    /**
     * Returns the first index whose crop id equals cropId, or -1 if there is none.
     * TextUtils.equals doesn't throw on null and treats two nulls as equal.
     */
    private int selectedIndexOf(String cropId) {
        for (int i = 0; i < selectedListCrop.size(); i++) {
            if (TextUtils.equals(selectedListCrop.get(i).getCropId(), cropId)) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public int getItemCount() {
        return arraListCrop.size();
    }

}
