/*
 * Lists a user's enquiries as order rows and lets the user rate a row's product once. Binding
 * fills the texts, rating stars and image, and shows a feedback button only when REVIEW_STATUS is
 * "No". Tapping that button opens a dialog whose submit posts the rating, the comment and the
 * row's ids as JSON with Volley. On a success code the hosting MyagribuzzenquiryActivity is
 * finished and a fresh DashboardActivity task is started. The dialog and UserId fields are shared
 * between binding, the dialog and the request callbacks.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KSKEnquiryAdapter extends RecyclerView.Adapter<KSKEnquiryAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Sent as USER_ID when a rating is submitted; it holds whatever the most recent bind read.
     */
    String UserId = "";
    /**
     * Holds only the latest rating dialog; the response handler and the offline branch dismiss
     * whatever this field holds when they run.
     */
    Dialog dialog;
    private Context context;
    private List<Myagribuzzenquiry> myagribuzzenquiryList;
    OnpositionClickListener onpositionClickListener;

    public KSKEnquiryAdapter(List<Myagribuzzenquiry> myagribuzzenquiryList, Context context, OnpositionClickListener onpositionClickListener) {
        this.myagribuzzenquiryList = myagribuzzenquiryList;
        this.context = context;
        this.onpositionClickListener = onpositionClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.tv_myenquiryproductName)
        AppCompatTextView tvMyenquiryproductName;
        @BindView(R.id.tv_myenquiryproductCompanyname)
        AppCompatTextView tvMyenquiryproductCompanyname;
        @BindView(R.id.product_date)
        AppCompatTextView productDate;
        @BindView(R.id.productimage)
        AppCompatImageView productimage;
        @BindView(R.id.tvCS_TITLE)
        AppCompatTextView tvCSTITLE;
        @BindView(R.id.tvEnquirytype)
        AppCompatTextView tvEnquirytype;
        @BindView(R.id.tvMobile)
        AppCompatTextView tvMobile;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvStatuss)
        AppCompatTextView tvStatuss;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.btnSendFeedback)
        Button btnSendFeedback;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            switch (v.getId()) {
            }
        }
    }

    @Override
    public KSKEnquiryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one. attachToRoot is false
        // because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_order, parent, false);
        return new KSKEnquiryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvMyenquiryproductName.setText(myagribuzzenquiryList.get(position).getC_COMPANYNAME());
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        holder.tvCSTITLE.setText(myagribuzzenquiryList.get(position).getCS_TITLE());
        holder.tvMyenquiryproductCompanyname.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        String Status = myagribuzzenquiryList.get(position).getSTATUS();
        // STATUS is rendered as HTML, so markup in it styles the status text.
        holder.tvStatuss.setText(Html.fromHtml(Status));
        // Replaces the ENQUIRY_FOR text set a few lines earlier, so this view ends up showing
        // ENQUIRY_TYPE.
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_TYPE());
        holder.productDate.setText(myagribuzzenquiryList.get(position).getREG_DATE());

        // Null, empty or the text "null" in any case shows "-".
        if (myagribuzzenquiryList.get(position).getC_MOB()!=null && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("") && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("null")) {
            holder.tvMobile.setText(myagribuzzenquiryList.get(position).getC_MOB());
        }else {
            holder.tvMobile.setText("-");
        }
        final String price = myagribuzzenquiryList.get(position).getPRODUCT_PRICE_VEIW();
        // Reads USER_ID on every bind, opening and closing the store each time, and writes the
        // result into the shared UserId field.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // TOTAL_RATING is a numeric string; null or empty shows 0, and other text throws
        // NumberFormatException.
        String totalRating = myagribuzzenquiryList.get(position).getTOTAL_RATING();
        Float ratingstar = TextUtils.isEmpty(totalRating) ? 0f : Float.parseFloat(totalRating);
        holder.ratingBar.setRating(ratingstar);

        String image = myagribuzzenquiryList.get(position).getSEED_IMAGE();
        String enquiry_for = myagribuzzenquiryList.get(position).getENQIURY_MSG();

        // A missing image loads the placeholder drawable itself, so a recycled row does not keep
        // the previous row's picture.
        if (image == null || image.equals("") || image.equals("null")) {
            Picasso.with(context).load(R.drawable.product_place_holder).placeholder(R.drawable.product_place_holder).into(holder.productimage);
        } else {
            Picasso.with(context).load(image).placeholder(R.drawable.product_place_holder).into(holder.productimage);
        }

        // REVIEW_STATUS must be non-null here because it is dereferenced directly. Only "No", in
        // any case, offers feedback.
        if (myagribuzzenquiryList.get(position).getREVIEW_STATUS().equalsIgnoreCase("No")) {
            holder.btnSendFeedback.setVisibility(View.VISIBLE);
            holder.btnSendFeedback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is built for the position captured when this row was bound.
                    giveRatingDialog(position);
                }
            });
        } else {
            // A reviewed row leaves the button's visibility as it was and only makes its
            // background transparent.
            holder.btnSendFeedback.setBackgroundColor(ContextCompat.getColor(context, R.color.transperant));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds and shows a rating dialog for the enquiry at position. setCancelable(false) stops
     * back presses and outside taps from closing it. It closes through the close icon, through a
     * response that carries a code, or through a submit while offline. A network or server error
     * leaves it open.
     */
    private void giveRatingDialog(final int position) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is the full screen width in pixels, and height follows the content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_giverating);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();

        AppCompatImageView productImage = (AppCompatImageView) dialog.findViewById(R.id.productimage);
        AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbarMyEnquiry);
        final EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        TextView tvKSKName = (TextView) dialog.findViewById(R.id.tvKSKName);
        tvKSKName.setText(myagribuzzenquiryList.get(position).getCS_TITLE());

        String comment = etComment.getText().toString();

        // Without an image the dialog keeps the layout's own picture; with one, splash_battuk
        // shows while the image loads.
        if (myagribuzzenquiryList.get(position).getSEED_IMAGE() != null && !myagribuzzenquiryList.get(position).getSEED_IMAGE().equals("")) {
            Picasso.with(context).load(myagribuzzenquiryList.get(position).getSEED_IMAGE()).placeholder(R.drawable.splash_battuk).into(productImage);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read at tap time from the list entry at the captured position.
                String SeedId = myagribuzzenquiryList.get(position).getCROPSEED_ID();
                String ConsultantId = myagribuzzenquiryList.get(position).getCONSULTANT_ID();
                String KskId = myagribuzzenquiryList.get(position).getKSK_ID();
                String Comment = etComment.getText().toString();

                // An empty comment marks the field with an error and stops there, so a rating is
                // never sent without a comment.
                if (TextUtils.isEmpty(Comment)) {
                    etComment.setError(context.getString(R.string.txt_write_comment));
                    etComment.requestFocus();
                } else {
                    // The rating is sent as the bar's float text, so 4 stars becomes "4.0". The
                    // enquiry id travels in the URL, not in the body.
                    webserviceGiverating(UserId, SeedId, ConsultantId, KskId, String.valueOf(ratingBar.getRating()), Comment, myagribuzzenquiryList.get(position).getSEEDENQUIRY_ID());
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Each position is its own view type, so a holder created for one position is only reused for
     * that same position. With 100 rows there are 100 types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return myagribuzzenquiryList.size();
    }

    /**
     * Posts the rating as a JSON body to the ProductRatingandreview endpoint when a connection is
     * available. When offline it closes the dialog and shows the connection message instead.
     */
    private void webserviceGiverating(String UserId, String CROPSEED_ID, String CONSULTANT_ID, String KSK_ID, String Rating, String Comment, String SEEDENQUIRY_ID) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String url = "https://api.example/api/ProductRatingandreview?&ENQUIRY_ID=" + SEEDENQUIRY_ID;

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("PRODUCT_ID", CROPSEED_ID);
                jsonBody.put("USER_ID", UserId);
                jsonBody.put("CONSULTANT_ID", CONSULTANT_ID);
                jsonBody.put("KSK_ID", KSK_ID);
                jsonBody.put("RATINGS", Rating);
                jsonBody.put("FEEDBACK", Comment);
                // TYPE is fixed to "Product", and the rating and the ids are all sent as strings.
                jsonBody.put("TYPE", "Product");

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            System.out.println("json" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // getString throws if ResponseCode or ResponseMessage is absent.
                                // That lands in the catch below and leaves the dialog open.
                                String responseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("json" + response.toString());
                                // Only the exact string "0" counts as success.
                                if (responseCode.equals("0")) {
                                    // After the dialog closes, the cast requires the adapter's
                                    // context to be a MyagribuzzenquiryActivity; any other host
                                    // throws ClassCastException here.
                                    dialog.dismiss();
                                    ((MyagribuzzenquiryActivity) context).finish();
                                    Intent intent = new Intent(context, DashboardActivity.class);
                                    // NEW_TASK together with CLEAR_TASK clears the existing task,
                                    // so the dashboard starts fresh with no enquiry screen beneath
                                    // it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                                } else {
                                    dialog.dismiss();
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or server errors keep the dialog open so the user can send again.
                            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
                        }
                    });
            // Queued through AppController; nothing here waits for the reply.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // When offline, the dialog closes with nothing sent, so the typed rating and comment
            // are lost.
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
