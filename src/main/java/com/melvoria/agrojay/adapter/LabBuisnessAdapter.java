/*
 * Shows LabBuisnessModel items in a RecyclerView, each row with an icon, a count and a name.
 * onCreateViewHolder inflates row_buisnes_layout, and the ViewHolder binds its three views through
 * ButterKnife. onBindViewHolder then fills those views from the list item at the same position,
 * using a default image or "-" where a value is missing. The adapter keeps the caller's list
 * itself, so getItemCount and binding both read its current contents.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.LabBuisnessModel;

import java.util.ArrayList;

public class LabBuisnessAdapter extends RecyclerView.Adapter<LabBuisnessAdapter.ViewHolder>
{
    Context context;
    ArrayList<LabBuisnessModel> arrayList;

    public LabBuisnessAdapter(Context context, ArrayList<LabBuisnessModel> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.row_buisnes_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i)
    {
        LabBuisnessModel model = arrayList.get(i);
        // An icon counts as missing when it is null, empty or the text "null". In that case the
        // splash_battuk drawable is loaded instead, so a recycled row shows the default rather
        // than the previous item's image.
        if (model.getICON() != null && !model.getICON().equals("") && !model.getICON().equals("null"))
        {
            Picasso.with(context).load(model.getICON()).placeholder(R.drawable.splash_battuk).into(viewHolder.ivIcon);
        }
        else
        {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(viewHolder.ivIcon);
        }

        // The count uses the same missing check but ignores case, so "NULL" or "Null" also shows
        // "-".
        if (model.getCOUNT() != null && !model.getCOUNT().equalsIgnoreCase("") && !model.getCOUNT().equalsIgnoreCase("null"))
        {
            viewHolder.tvCount.setText(model.getCOUNT());
        }
        else
        {
            viewHolder.tvCount.setText("-");
        }

        // Same rule for the name: null, "" or any casing of "null" shows "-".
        if (model.getNAME() !=null && !model.getNAME().equalsIgnoreCase("") && !model.getNAME().equalsIgnoreCase("null"))
        {
            viewHolder.tvBuisname.setText(model.getNAME());
        }
        else
        {
            viewHolder.tvBuisname.setText("-");
        }
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvBuisname)
        TextView tvBuisname;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // This fills the three @BindView fields, which onBindViewHolder reads, so it must run
            // in the constructor.
            ButterKnife.bind(this,itemView);
        }
    }
}
