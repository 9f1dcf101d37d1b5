/*
 * Shows a user's KSK enquiries in a RecyclerView and lets the user mark an open enquiry completed
 * or cancelled. onBindViewHolder fills each row from its Myagribuzzenquiry and works out a
 * discounted price when prices are to be shown. It also reads the user id from shared preferences
 * into a field that the row's buttons use later. A confirmed button tap calls webseviceComplete,
 * which posts the enquiry id, user id, KSK id and new status as JSON through the app-wide Volley
 * queue. On success it signals KSKEnquiryActivity's static handler and leaves the list itself
 * unchanged; failures end in a toast.
 */
package com.melvoria.agrojay.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Myagribuzzenquiry;
import com.melvoria.agrojay.dashboard.KSK.KSKEnquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list passed in is kept by reference and not copied, so getItemCount and every bind read the
 * caller's current list.
 */
public class KSKMYEnquiryAdapter extends RecyclerView.Adapter<KSKMYEnquiryAdapter.MyViewHolder>  {
    private Context context;
    private List<Myagribuzzenquiry> myagribuzzenquiryList;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Refreshed from shared preferences on every bind; the Completed and Cancel handlers read this
     * field when they are clicked, not when they are bound.
     */
    String UserId="";
    OnpositionClickListener onpositionClickListener;
    /**
     * Holds the most recently built rating dialog, so the close icon dismisses whichever dialog
     * giveRatingDialog created last.
     */
    Dialog dialog;
    public KSKMYEnquiryAdapter(List<Myagribuzzenquiry> myagribuzzenquiryList, Context context, OnpositionClickListener onpositionClickListener) {
        this.myagribuzzenquiryList = myagribuzzenquiryList;
        this.context = context;
        this.onpositionClickListener=onpositionClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ksk_enquiry, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Captured as final so the button click handlers below can use this row's enquiry and KSK
        // ids after the bind returns.
        final  Myagribuzzenquiry model=myagribuzzenquiryList.get(position);
        holder.textViewTitle.setText(myagribuzzenquiryList.get(position).getC_COMPANYNAME());
        holder.textViewCompanyname.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        holder.tvCS_TITLE.setText(myagribuzzenquiryList.get(position).getCS_TITLE());
        String str=myagribuzzenquiryList.get(position).getSTATUS();
        // STATUS is parsed as HTML here, so markup in it is rendered; textViewStatus further down
        // shows the same string as raw text.
        holder.tvStatuss.setText(Html.fromHtml(str));
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_TYPE());
        // Shows the expected quantity after a fixed "qty: " prefix, e.g. "qty: 50".
        holder.textViewqunantity.setText("qty: "+myagribuzzenquiryList.get(position).getEXPECTED_QUANTITY());
        String SHOWPRICE=myagribuzzenquiryList.get(position).getPRODUCT_PRICE_VEIW();
        // The store is opened, read for USER_ID and closed again on each bind, so the field always
        // holds the latest stored id.
        sharedPreferenceManager=new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId=sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // TOTAL_RATING is a numeric string; null or empty shows 0, while non-numeric text throws
        // here and stops the bind.
        String totalRating = myagribuzzenquiryList.get(position).getTOTAL_RATING();
        Float total_rating = TextUtils.isEmpty(totalRating) ? 0f : Float.parseFloat(totalRating);
        holder.ratingBar.setRating(total_rating);

        // Only "Yes", in any letter case, shows the price block. Holders are reused, so every
        // branch sets the visibility of all four price views.
        if (SHOWPRICE.equalsIgnoreCase("Yes")) {
            String discount= myagribuzzenquiryList.get(position).getDISCOUNT();
            if (discount != null && !discount.equals("0") && !discount.equals("0.0") &&  !discount.equals("null") &&  !discount.equals(null)) {
                // PRICE and DISCOUNT may carry decimals. The saving is truncated to whole rupees.
                // Example: PRICE "200.0", DISCOUNT "15" gives 200*15/100 = 30.
                BigDecimal saveprice = new BigDecimal(myagribuzzenquiryList.get(position).getPRICE()).multiply(new BigDecimal(discount)).divide(new BigDecimal(100)).setScale(0, RoundingMode.DOWN);
                BigDecimal finalPrice = new BigDecimal(myagribuzzenquiryList.get(position).getPRICE()).subtract(saveprice);
                // The "save" label shows that saving, 30.
                String finalP = saveprice.toPlainString();
                // stripTrailingZeros drops zero decimals from the final price, so 170.0 shows as
                // "170". Each ".0" in UNIT is removed, so "25.0" becomes "25". Example:
                // "Rs.170/25".
                holder.textViewPrice.setText("Rs."+finalPrice.stripTrailingZeros().toPlainString()+"/"+myagribuzzenquiryList.get(position).getUNIT().replace(".0", ""));
                holder.textViewPrice.setVisibility(View.VISIBLE);
                holder.tv_savePrice.setVisibility(View.VISIBLE);
                holder.textViewDicount.setVisibility(View.VISIBLE);
                holder.textViewScratchCode.setVisibility(View.VISIBLE);
                // The original price is struck through by adding the strike-through flag to the
                // price view's paint flags.
                holder.textViewScratchCode.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.textViewScratchCode.setText("Rs."+myagribuzzenquiryList.get(position).getPRICE());
                holder.tv_savePrice.setText(context.getResources().getString(R.string.savePrice)+" Rs."+String.valueOf(finalP));
                holder.textViewDicount.setText(myagribuzzenquiryList.get(position).getDISCOUNT()+"%");
            }
            else {
                // Without a discount only the plain price is shown.
                holder.textViewPrice.setText("Rs. " +myagribuzzenquiryList.get(position).getPRICE() + "/" + myagribuzzenquiryList.get(position).getUNIT());
                holder.textViewPrice.setVisibility(View.VISIBLE);
                holder.tv_savePrice.setVisibility(View.GONE);
                holder.textViewDicount.setVisibility(View.GONE);
                holder.textViewScratchCode.setVisibility(View.GONE);
            }
        }else{
            holder.textViewPrice.setVisibility(View.GONE);
            holder.textViewDicount.setVisibility(View.GONE);
            holder.textViewScratchCode.setVisibility(View.GONE);
            holder.tv_savePrice.setVisibility(View.GONE);
        }



        holder.textViewDate.setText(myagribuzzenquiryList.get(position).getREG_DATE());
        holder.textViewId.setText(myagribuzzenquiryList.get(position).getSEEDENQUIRY_ID());
        holder.textViewStatus.setText(myagribuzzenquiryList.get(position).getSTATUS());

        String productimage=myagribuzzenquiryList.get(position).getSEED_IMAGE();
        String  ENQIURY_MSG= myagribuzzenquiryList.get(position).getENQIURY_MSG();
        // A null, empty or literal "null" message clears the remark, so a reused holder does not
        // keep the previous row's text.
        if (ENQIURY_MSG!=null &&!ENQIURY_MSG.equals("null") &&!ENQIURY_MSG.equals(null) &&!ENQIURY_MSG.equals("")) {
            holder.tvremark.setText( ENQIURY_MSG);
        }else {

            holder.tvremark.setText("");
        }
        // Cancel and Completed hide the action buttons and new shows them, in any letter case. A
        // null or any other status leaves the visibility as it was, from the layout or a previous
        // binding.
        if(model.getENQUIRY_STATUS()!=null) {
            if (model.getENQUIRY_STATUS().equalsIgnoreCase("Cancel")) {
                holder.btnLayout.setVisibility(View.GONE);
            }
            if (model.getENQUIRY_STATUS().equalsIgnoreCase("Completed")) {
                holder.btnLayout.setVisibility(View.GONE);
            }
            if (model.getENQUIRY_STATUS().equalsIgnoreCase("new")) {
                holder.btnLayout.setVisibility(View.VISIBLE);
            }
        }
        // Nothing is sent until the user confirms with Yes; then the enquiry is posted with the
        // status "Completed". The negative button only closes the dialog.
        holder.btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage(R.string.do_complete_enquiry)
                        .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                webseviceComplete(model.getSEEDENQUIRY_ID(),
                                        UserId, "Completed", model.getKSK_ID());
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Same flow as Completed, but the confirmed request carries the status "Cancel".
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage(R.string.do_cancel_enquiry)
                        .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                webseviceComplete(model.getSEEDENQUIRY_ID(),
                                        UserId, "Cancel", model.getKSK_ID());
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // A null, empty or literal "null" image URL loads the placeholder drawable as the image
        // itself.
        if (productimage != null && !productimage.equals("") && !productimage.equals("null")) {
            Picasso.with(context).load(productimage).placeholder(R.drawable.product_place_holder).into(holder.image_product);
        } else {
            Picasso.with(context).load(R.drawable.product_place_holder).placeholder(R.drawable.product_place_holder).into(holder.image_product);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * Builds a dialog at full screen width that wraps its height to its content. It can only be
     * closed with the ivClose icon, because it is not cancelable. The rating-bar star count and
     * the comment text are read right after show(), before the user has entered anything.
     */
    private void giveRatingDialog(int position) {
        int width, height;
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_giverating);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        AppCompatImageView productImage=(AppCompatImageView) dialog.findViewById(R.id.productimage);
        AppCompatImageView closeImage = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbarMyEnquiry);
        EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        Button submitButton = (Button) dialog.findViewById(R.id.btnSubmit);
        String rating = String.valueOf(ratingBar.getNumStars());
        final String comment = etComment.getText().toString();

        // The product image is loaded only when SEED_IMAGE is non-null and non-empty; otherwise
        // the image view keeps whatever the layout gives it.
        if (myagribuzzenquiryList.get(position).getSEED_IMAGE() != null && !myagribuzzenquiryList.get(position).getSEED_IMAGE().equals("")) {
            Picasso.with(context).load(myagribuzzenquiryList.get(position).getSEED_IMAGE()).placeholder(R.drawable.splash_battuk).into(productImage);
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On submit, an empty comment puts an error on the field and moves focus to it.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    etComment.setError(context.getString(R.string.txt_write_comment));
                    etComment.requestFocus();
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    @Override
    public int getItemCount() {
        return myagribuzzenquiryList.size();
    }
    /**
     * ButterKnife fills the three annotated button views through the generated binding class; the
     * remaining views are looked up by id in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.btnLayout)
        LinearLayout btnLayout;

        @BindView(R.id.btnCompleted)
        Button btnCompleted;

        @BindView(R.id.btnCancel)
        Button btnCancel;

        AppCompatTextView textViewTitle, textViewqunantity, textViewPrice, textViewDicount,  textViewCompanyname,
                textViewScratchCode, textViewDate, textViewStatus,textViewId,tv_savePrice,tvStatuss,tvEnquirytype,tvCS_TITLE,tvremark;
        AppCompatImageView image_product;

        Button btnSendFeedback;
        RatingBar ratingBar;
        public MyViewHolder(View view) {
            super(view);
            // This throws if btnLayout, btnCompleted or btnCancel is missing from the row layout.
            ButterKnife.bind(this,view);
            tvremark = view.findViewById(R.id.tv_remark);
            textViewTitle = view.findViewById(R.id.tv_myenquiryproductName);
            tvStatuss= view.findViewById(R.id.tvStatuss);
            tvEnquirytype= view.findViewById(R.id.tvEnquirytype);
            tvCS_TITLE= view.findViewById(R.id.tvCS_TITLE);
            textViewPrice = view.findViewById(R.id.product_price);
            textViewDicount = view.findViewById(R.id.product_discount);
            textViewqunantity = view.findViewById(R.id.tv_myenquiryproductQuantity);
            textViewStatus = view.findViewById(R.id.product_status);
            textViewCompanyname = view.findViewById(R.id.tv_myenquiryproductCompanyname);
            textViewDate = view.findViewById(R.id.product_date);
            textViewId = view.findViewById(R.id.tv_id);
            textViewScratchCode = view.findViewById(R.id.product_scratchprice);
            tv_savePrice = view.findViewById(R.id.tv_savePrice);
            image_product = view.findViewById(R.id.productimage);
            ratingBar=view.findViewById(R.id.ratingBar);
            // Taps on the product image go to this holder's onClick.
            image_product.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            int posotion=getAdapterPosition();
            int id=v.getId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. onCreateViewHolder ignores viewType, so every row still
        // uses the same layout.
        return position;
    }

    /**
     * When no connection is available, only the internet-error toast is shown and nothing is sent.
     * Otherwise the JSON carries six keys, with REMARK and EXTRA always sent empty.
     */
    private void webseviceComplete(String enquiry_id, String user_id, String status, String ksk_id) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("ENQUIRY_ID", enquiry_id);
                jsonobject.put("USER_ID", user_id);
                jsonobject.put("KSK_ID", ksk_id);
                jsonobject.put("STATUS", status);
                jsonobject.put("REMARK", "");
                jsonobject.put("EXTRA","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Writes the request payload to standard output.
            System.out.println("json" + jsonobject.toString());


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://enquiry-api.example/api/ProductEnquiryAcceptANDCancelKSK",jsonobject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // If either key is missing, getString throws. The catch below then prints
                        // the error, so the user sees no toast and the handler gets no message.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("json" + response.toString());
                        // ResponseCode "0" means success. KSKEnquiryActivity's static handler, while the
                        // screen is open, then receives message 0; any other code shows the server's message.
                        if (ResponseCode.equals("0")) {
                            if (KSKEnquiryActivity.handler != null) {
                                KSKEnquiryActivity.handler.sendEmptyMessage(0);
                            }
                        } else {
                            Toast.makeText(context,ResponseMessage,Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, whether a network error or an HTTP error, shows the same
                    // internet-error toast as the no-connection case.
                    Toast.makeText(context,context.getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
                }
            });
            // The request is only queued here; the response and error callbacks above run later,
            // once the request finishes.
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(context,context.getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();

        }
    }
}
