/*
 * Shows crops with a checkbox each and keeps the user's pick of at most three crop ids in the
 * static string Cropidnew, shared by all instances. Each selected id is stored behind a leading
 * comma, as in ",3,7", so the comma count equals the number of selected ids. Ticking a box appends
 * its id while fewer than three are selected; otherwise it unticks the box and shows a toast.
 * Unticking cuts that id out of the string. Binding sets each checkbox from the string, so
 * recycled rows show the stored pick.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FarmerDiscussionCroplistAdapter extends RecyclerView.Adapter<FarmerDiscussionCroplistAdapter.MyViewHolder>{
    public  static ArrayList<Croplist> selectedListCrop = new ArrayList<>();
    CroplistActivity mactivity;
    private ArrayList<Croplist> arraListCrop;

    private Context context;
    String CropId="",NewCropcropId;
    int Cropselection=0;
    public static String Cropidnew="";

    public FarmerDiscussionCroplistAdapter( ArrayList<Croplist> arraListCrop, Context context) {
        this.arraListCrop = arraListCrop;
        this.context = context;
        // A new adapter starts with a cleared shared selection.
        FarmerDiscussionCroplistAdapter.Cropidnew="";

    }

    private static boolean isCropSelected(String id) {
        // Appending a comma lets each id match only as a whole between two commas. With ",3,17",
        // the test string ",3,17," contains ",17," but not ",7,", so id 7 is not counted as
        // selected.
        return (Cropidnew + ",").contains("," + id + ",");
    }


    @NonNull
    @Override
    public FarmerDiscussionCroplistAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.croplist_raw,parent,false);
        FarmerDiscussionCroplistAdapter.MyViewHolder myViewHolder = new FarmerDiscussionCroplistAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FarmerDiscussionCroplistAdapter.MyViewHolder holder,final int position) {
        holder.textViewCropNAme.setText(arraListCrop.get(position).getStringCropname());
        // Checked state comes from Cropidnew on every bind, not from the view. A recycled checkbox
        // therefore never keeps the tick of the row it showed before.
        holder.checkBox.setChecked(isCropSelected(arraListCrop.get(position).getCropId()));
        String imge= arraListCrop.get(position).getStringCropImage();
        // A null, empty or literal "null" image path loads the local crop_need drawable instead of
        // a URL.
        if(imge==null||imge.equals("")||imge.equals("null")) {
            Picasso.with(context).load(R.drawable.crop_need).placeholder(R.drawable.crop_need).into(holder.imageViewCropImage);
        }else{
            Picasso.with(context).load(arraListCrop.get(position).getStringCropImage()).placeholder(R.drawable.crop_need).into(holder.imageViewCropImage);
        }
    }

    @Override
    public int getItemCount() {
        return arraListCrop.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewCropNAme;
        private CircleImageView imageViewCropImage;
        private SharedPreferenceManager sharedPreferenceManager;
        private CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewCropNAme = itemView.findViewById(R.id.tv_cropname);
            imageViewCropImage = itemView.findViewById(R.id.img_cropname);
            checkBox=itemView.findViewById(R.id.checkbox);
            // Only the checkbox gets a listener, so tapping elsewhere on the row changes nothing.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            if (view.getId() ==R.id.checkbox) {
                // A CheckBox has already toggled itself by the time its click listener runs, so
                // this is the state after the tap.
                boolean isChecked = checkBox.isChecked();
                if (isChecked) {
                    // A tick is accepted only while fewer than three ids are selected, whatever
                    // the length of each id.
                    if (FarmerDiscussionCroplistAdapter.Cropidnew.split(",", -1).length - 1 < 3) {
                        CropId = arraListCrop.get(pos).getCropId();
                        // Starting from "", ticking 3 and then 7 gives ",3" and then ",3,7".
                        FarmerDiscussionCroplistAdapter.Cropidnew = Cropidnew + "," + CropId;
                    }else {
                        // Unticking the box keeps it in step with Cropidnew, which was left
                        // unchanged.
                        checkBox.setChecked(false);
                        Toast.makeText(context, context.getResources().getString(R.string.choiceany_three_option), Toast.LENGTH_SHORT).show();
                    }
                } else if (!isChecked) {
                    String corpid= arraListCrop.get(pos).getCropId();
                    // An id that is not in the string is left alone, so unticking never alters
                    // unrelated entries.
                    if(isCropSelected(corpid)){
                        // Example: removing 3 from ",3,7" turns ",3,7," into ",7,", and dropping
                        // the last character gives ",7". Removing the only id turns ",3," into
                        // ",", which becomes "".
                        String segs = (FarmerDiscussionCroplistAdapter.Cropidnew + ",").replace("," + corpid + ",", ",");
                        FarmerDiscussionCroplistAdapter.Cropidnew = segs.substring(0, segs.length() - 1);
                    }
                }

            }
        }
    }


}
