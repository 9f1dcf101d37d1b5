/*
 * Shows crops as a check box list and tracks the selection in static lists shared by every
 * instance of this adapter. Each check adds the crop's id and name to checked_items and
 * checked_itemsCrop_Name, and each uncheck removes them. After either change, CROPID and CROPNAMES
 * are rebuilt as comma-joined strings in selection order. Nothing here resets the lists, so a
 * selection outlasts the adapter that made it.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropListBean;

import java.util.ArrayList;

public class CropNewListAdapter extends RecyclerView.Adapter<CropNewListAdapter.ViewHolder> {

    ArrayList<CropListBean> arrayList;
    Context context;
    OnpositionClickListener onPositionClickListener;
    public static String CROPID = "", CROPNAMES = "";
    public static ArrayList<String> checked_items = new ArrayList<>();
    public static ArrayList<String> checked_itemsCrop_Name = new ArrayList<>();

    public CropNewListAdapter(ArrayList<CropListBean> arrayList, Context ctx, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = ctx;
        this.onPositionClickListener = onPositionClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_cropstype,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CropListBean cropListBean = arrayList.get(position);

        holder.tvCropName.setText(cropListBean.getCROP_NAME());

        //  Checkbox Selection
        holder.cbCheck.setOnCheckedChangeListener(null);
        // The listener is removed just before setChecked so that restoring a recycled row's state
        // does not fire the previous row's listener and change the lists; the state comes from
        // whether the crop id is in checked_items.
        holder.cbCheck.setChecked(checked_items.contains(arrayList.get(position).getCROP_ID()));

        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads isChecked rather than the b argument; both hold the same value here.
                boolean checked = compoundButton.isChecked();
                if (checked) {
                    checked_items.add(arrayList.get(position).getCROP_ID());
                    checked_itemsCrop_Name.add(arrayList.get(position).getCROP_NAME());

                    // Example: with ids 3 and 7 checked, Kode becomes ,3,7 and CROPID becomes 3,7;
                    // names are joined the same way into CROPNAMES.
                    String Kode = "";
                    for (int i = 0; i < checked_items.size(); i++) {
                        Kode = Kode + "," + checked_items.get(i);
                    }
                    if (Kode.startsWith(",")) {
                        CROPID = Kode.substring(1, Kode.length());
                    }

                    String d = "";
                    for (int i = 0; i < checked_itemsCrop_Name.size(); i++) {
                        d = d + "," + checked_itemsCrop_Name.get(i);
                    }
                    if (d.startsWith(",")) {
                        CROPNAMES = d.substring(1, d.length());
                    }

                } else {
                    // Unchecking a crop whose id is not in the list changes nothing.
                    if (checked_items.contains(arrayList.get(position).getCROP_ID())) {
                        checked_items.remove(arrayList.get(position).getCROP_ID());
                        // Names are removed by value, so when two crops share a name the first
                        // matching entry goes.
                        checked_itemsCrop_Name.remove(arrayList.get(position).getCROP_NAME());
                        // Both strings are cleared first because the rebuild below only assigns
                        // them when at least one crop remains; unchecking the last crop therefore
                        // leaves both empty.
                        CROPID = "";
                        CROPNAMES = "";

                        String Kode = "";
                        for (int i = 0; i < checked_items.size(); i++) {
                            Kode = Kode + "," + checked_items.get(i);
                        }
                        if (Kode.startsWith(",")) {
                            CROPID = Kode.substring(1, Kode.length());
                        }

                        String d = "";
                        for (int i = 0; i < checked_itemsCrop_Name.size(); i++) {
                            d = d + "," + checked_itemsCrop_Name.get(i);
                        }
                        if (d.startsWith(",")) {
                            CROPNAMES = d.substring(1, d.length());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.tvCropName)
        TextView tvCropName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
