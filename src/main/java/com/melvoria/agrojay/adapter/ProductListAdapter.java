/*
 * Shows buyers' product requirements in a RecyclerView, each row with a name, quantity, expected
 * date, price, type, remark, registration date and image, and offers two actions per row. The
 * Interested button passes the row position to an OnpositionClickListener. The share icon writes
 * the row image to a PNG file in the app's external pictures directory and wraps it in a
 * FileProvider URI. It then opens a chooser with an ACTION_SEND intent that carries the image and
 * a text summary. The company name in that summary and the user id come from the preference store,
 * read between connectDB and closeDB.
 */
package com.melvoria.agrojay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.ProductsBean;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    Context context;
    /**
     * Rows in adapter order; the positions handed to the listener index into this list.
     */
    ArrayList<ProductsBean> arrayList;
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Path of the last image saved by getLocalBitmapUri. It starts empty and is set to null
     * if a save fails.
     */
    String PATH="";
    /**
     * Receives the bound position when the Interested button of a row is tapped.
     */
    OnpositionClickListener onpositionClickListener;
    /**
     * Read from the "CompanyName" preference on each bind and used in the share text; every bind
     * reads the same key, so all rows share one value.
     */
    String COMPANYNAME="";


    /**
     * The list comes first and the context second, the reverse of ProductCatAdapter's constructor.
     */
    public ProductListAdapter(ArrayList<ProductsBean> paymentHistoryResponse, Context context, OnpositionClickListener onpositionClickListener) {
        this.arrayList = paymentHistoryResponse;
        this.context = context;
        this.onpositionClickListener = onpositionClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_buyer_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ProductsBean model = arrayList.get(position);

        // Each text field follows the same rule: null, the empty string or the word "null" in any
        // case shows "-".
        if (model.getBPRODUCT_NAME() != null && !model.getBPRODUCT_NAME().equalsIgnoreCase("") && !model.getBPRODUCT_NAME().equalsIgnoreCase("null")) {

            holder.tvProductName.setText(model.getBPRODUCT_NAME());
        } else {
            holder.tvProductName.setText("-");

        }

        if (model.getREQUIRED_QTY() != null && !model.getREQUIRED_QTY().equalsIgnoreCase("") && !model.getREQUIRED_QTY().equalsIgnoreCase("null")) {

            // Quantity and unit are joined by a space; for example, REQUIRED_QTY "50" and UNIT
            // "kg" give "50 kg".
            holder.tvQty.setText(model.getREQUIRED_QTY()+" "+model.getUNIT());
        } else {
            holder.tvQty.setText("-");

        }

        if (model.getREMARK() != null && !model.getREMARK().equalsIgnoreCase("") && !model.getREMARK().equalsIgnoreCase("null")) {

            holder.tvRemark.setText(model.getREMARK());
        } else {
            holder.tvRemark.setText("-");

        }

        if (model.getEXPECTED_DATE() != null && !model.getEXPECTED_DATE().equalsIgnoreCase("") && !model.getEXPECTED_DATE().equalsIgnoreCase("null")) {

            holder.tvExpectedDate.setText(model.getEXPECTED_DATE());
        } else {
            holder.tvExpectedDate.setText("-");

        }

        if (model.getPRICE() != null && !model.getPRICE().equalsIgnoreCase("") && !model.getPRICE().equalsIgnoreCase("null")) {

            // The price is followed by the rs string, a slash and the unit; for example, "20", rs
            // and "kg" give "20" + rs + "/kg".
            holder.tvPrice.setText(model.getPRICE()+context.getString(R.string.rs)+"/"+model.getUNIT());
        } else {
            holder.tvPrice.setText("-");

        }

        if (model.getBPD_TYPE() != null && !model.getBPD_TYPE().equalsIgnoreCase("") && !model.getBPD_TYPE().equalsIgnoreCase("null")) {

            holder.tvType.setText(model.getBPD_TYPE());
        } else {
            holder.tvType.setText("-");

        }

        if (model.getREG_DATE() != null && !model.getREG_DATE().equalsIgnoreCase("") && !model.getREG_DATE().equalsIgnoreCase("null")) {

            // The registration date is prefixed with the txt_reg_date label and a space.
            holder.tvRegdate.setText(context.getString(R.string.txt_reg_date)+" "+model.getREG_DATE());
        } else {
            holder.tvRegdate.setText("-");

        }

        // An image path is loaded only when it is non-null and non-empty, with splash_battuk shown
        // while it loads.
        if (model.getBPRODUCT_IMG() != null && !model.getBPRODUCT_IMG().equals("")) {
            Picasso.with(context).load(model.getBPRODUCT_IMG())
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.ivImageShare);

        } else {
            // Holders are recycled, so a load started for an earlier row is cancelled here;
            // otherwise it could finish later into this row's image.
            Picasso.with(context).cancelRequest(holder.ivImageShare);
            holder.ivImageShare.setImageResource(R.drawable.splash_battuk);
        }


        holder.btnIntrested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Uses the position captured when this row was bound.
                onpositionClickListener.onPositionClick(position);

            }
        });


        // The company name is read once per bind rather than on each share click.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        COMPANYNAME = sharedPreferenceManager.getString("CompanyName");
        sharedPreferenceManager.closeDB();


        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the bitmap currently displayed in the row's image view; the cast requires
                // that drawable to be a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) holder.ivImageShare.getDrawable()).getBitmap();


                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Saves the bitmap to a new file and returns a content URI for it, or null when
                // writing failed.
                Uri bmpUri = getLocalBitmapUri(bitmap, context);

                if (bmpUri == null && PATH != null) {

                    bmpUri = Uri.parse(PATH);
                }


                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.getString("FIRST_NAME");
                // The user id is appended to the store invite link at the end of the share text.
                String user_id = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();


                bmpUri = getLocalBitmapUri(bitmap, context);

                if (bmpUri == null && PATH != null) {

                    bmpUri = Uri.parse(PATH);
                }


                // The text lists the product name, buyer company, quantity with unit, expected
                // date, price with rs, type and a closing message, each on its own line with its
                // label from string resources, followed by the invite link that ends with the user
                // id.
                i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.txt_Buyer) + "\n" + context.getString(R.string.txt_Buyer_share) + " - " + model.getBPRODUCT_NAME() + "\n" + context.getString(R.string.txt_buyerscompany_name) + " " + COMPANYNAME + "\n" + context.getString(R.string.qty) + " " + model.getREQUIRED_QTY() + " "+model.getUNIT()+"\n" + context.getString(R.string.expected_date) + " " + model.getEXPECTED_DATE() + "\n" + context.getString(R.string.price) + " " + model.getPRICE() + " " + context.getString(R.string.rs) + "\n" + context.getString(R.string.txt_type) + " " + model.getBPD_TYPE() + "\n" + context.getString(R.string.txt_buyer_share_msg) + "\n\n"+ context.getResources().getString(R.string.playstorelink)+"https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + user_id);
                // Attaches the saved image as the stream, using the content URI from the
                // FileProvider.
                i.putExtra(Intent.EXTRA_STREAM, bmpUri);
                // createChooser lets the user pick the receiving app, with "Select" as the chooser
                // title.
                context.startActivity(Intent.createChooser(i, "Select"));


            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvQty)
        TextView tvQty;
        @BindView(R.id.tvExpectedDate)
        TextView tvExpectedDate;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvType)
        TextView tvType;

        @BindView(R.id.tvRemark)
        TextView tvRemark;

        @BindView(R.id.tvRegdate)
        TextView tvRegdate;
        @BindView(R.id.btnIntrested)
        Button btnIntrested;
        /**
         * Neither view is ButterKnife-bound; the constructor looks both up with findViewById after
         * the bind call.
         */
        ImageView ivShare,ivImageShare;




        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ivShare = itemView.findViewById(R.id.ivShare);
            ivImageShare = itemView.findViewById(R.id.ivImageShare);



        }
    }



    /**
     * Writes bmp as a full-quality PNG to the app's external pictures directory under a name made
     * unique by the current time in milliseconds, such as share_image_<millis>.png. It records the
     * file's path in PATH and returns a URI from the FileProvider whose authority is the package
     * name plus ".provider". Each call creates a new file, and this method deletes none of them.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {

        Uri bmpUri = null;

        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = Uri.fromFile(file);


            // The content URI replaces the file URI set just above; the authority must match a
            // provider declared for this package, or getUriForFile throws
            // IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

            // remember the saved file's path for sharing
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());

        } catch (IOException e) {
            // When creating, writing or closing the file fails, the path is cleared and the method
            // returns null.
            PATH = null;
            e.printStackTrace();
        }

        return bmpUri;
    }


}
