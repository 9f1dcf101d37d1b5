/*
 * Shows each category as a row with its name and a remote image, and turns a tap on a row into
 * navigation. The click handler is set once per view holder. It reads the row's current adapter
 * position, clears HomeFragment.flagHome, then compares the category name against localized string
 * resources to pick a target. Most targets are activities started only when ConnectionDetector
 * reports a connection, with a short toast otherwise, and one target replaces the dashboard's
 * content area with ConsultantFragment. The static homeCateFragment flag is shared with other
 * classes and is set here only before opening the research labs screen.
 */
package com.melvoria.agrojay.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Category;
import com.melvoria.agrojay.dashboard.BuyerModule.BuyerActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.KSK.KSKListingActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.ResearchLabsActivity;
import com.melvoria.agrojay.dashboard.Rewards.RewardsActivity;
import com.melvoria.agrojay.dashboard.agribuzz.ProductcategoryActivity;
import com.melvoria.agrojay.dashboard.consultant.ConsultantFragment;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Category> arrayListCstegory;
    AlertDialog dialog;

    /**
     * Static and public, so one value is shared by every adapter instance and by any class that
     * reads it; this adapter only ever writes 1 to it, in the lab enquiry branch, and never resets
     * it here.
     */
    public static int homeCateFragment = 0;



    /**
     * Keeps the given list reference rather than a copy, so getItemCount and the click handler see
     * later changes to it; the context is used for resources, Picasso, toasts and starting
     * screens.
     */
    public CategoryAdapter(ArrayList<Category> categories, Context context) {
        this.arrayListCstegory = categories;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The same name shown here is what the click handler matches on to choose a destination.
        holder.textViewCategory.setText(arrayListCstegory.get(position).getCategoryName());
        // Any exception raised while building the Picasso request, such as one from an empty path,
        // is printed and leaves the image view as it was, so one bad image value does not stop the
        // row from binding.
        try {
            Picasso.with(context)
                    .load(arrayListCstegory.get(position).getImage())
                    .into(holder.imageViewCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayListCstegory.size();
    }

    /**
     * Inner rather than static, so the click listener can read the adapter's list and context
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView textViewCategory;
        private LinearLayout cardView;
        private AppCompatImageView imageViewCategory;



        public MyViewHolder(View itemView) {
            super(itemView);
            textViewCategory =  itemView.findViewById(R.id.tvHomeCategory);
            cardView =  itemView.findViewById(R.id.cardViewCategory);
            imageViewCategory =  itemView.findViewById(R.id.ivCategory);


            // Attached once when the holder is created; because holders are reused for other rows,
            // the row is found from getAdapterPosition at click time rather than captured here.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferenceManager sharedPreferenceManagerPlotReg = new SharedPreferenceManager(context);
                    sharedPreferenceManagerPlotReg.connectDB();
                    sharedPreferenceManagerPlotReg.getString("PLOTREGISTRATION_STATUS");
                    sharedPreferenceManagerPlotReg.closeDB();


                    int pos = getAdapterPosition();
                  // Cleared before the position check, so even a tap on a row that is being
                  // removed resets this shared flag.
                  HomeFragment.flagHome=0;
                    // NO_POSITION means the holder no longer maps to a list item, for example
                    // during a removal animation; indexing the list with it would throw.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Matching uses exact equals against the resource text in the current locale,
                    // so a name that differs in case, spacing or language matches none of the
                    // seven branches and the tap does nothing further. The consultant branch below
                    // skips the connection check and casts the context to DashboardActivity, so
                    // the adapter must be built with that activity for that tap to work.
                    if (arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_labenquiry))) {
                        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


                            // Set before the activity starts, so the flag is already 1 when the
                            // new screen is created.
                            homeCateFragment = 1;

                            Intent it = new Intent(context, ResearchLabsActivity.class);
                            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP
                            // reuses an existing ResearchLabsActivity in the task by closing the
                            // screens above it instead of stacking a second copy.
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(it);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }
                    } else if (arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_jodvyavshay))) {

                            ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().
                                replace(R.id.content_Dashboard, new ConsultantFragment()).addToBackStack(null).commit();


                    } else if (arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_Buyer))) {
                        // Unlike the lab branch, this start adds no flags and leaves
                        // homeCateFragment unchanged; the same check, then start or toast, pattern
                        // repeats in each later branch.
                        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                            Intent itBuyer = new Intent(context, BuyerActivity.class);
                            context.startActivity(itBuyer);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }
                    } else if (arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_agrobuzz))) {
                        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                            Intent itProductCategory = new Intent(context, ProductcategoryActivity.class);
                            context.startActivity(itProductCategory);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }

                    } else if (arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_my_enquiry))) {

                        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

                            Intent itProductCategory = new Intent(context, MyagribuzzenquiryActivity.class);
                            context.startActivity(itProductCategory);

                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }


                    }


                     else if(arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_ksk))){


                        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                            Intent itKsk = new Intent(context, KSKListingActivity.class);
                            context.startActivity(itKsk);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }

                    } else if(arrayListCstegory.get(pos).getCategoryName().equals(context.getResources().getString(R.string.txt_myrewards))){
                        // Last of the seven matches; a name that matches none falls through with
                        // only HomeFragment.flagHome changed.
                        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


                            Intent itrewards = new Intent(context, RewardsActivity.class);
                            context.startActivity(itrewards);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                        }


                    }

                }
            });



        }
    }



    //comingsoon dialog
    private void getMediaDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_comming_soon, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        AppCompatImageView imageViewClose = dialog.findViewById(R.id.img_close);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);


        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }


}
