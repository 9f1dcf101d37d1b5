/*
 * Shows a list of enquiries in rows of R.layout.row_order and lets the user rate an enquiry whose
 * review status is "yes". onBindViewHolder fills each row from the list item, refreshes the shared
 * UserId from stored preferences and wires the feedback button to giveRatingDialog. That dialog
 * gathers a rating and a comment and passes them to webserviceGiverating, which posts them as JSON
 * through Volley. The dialog is kept in an adapter field so the request callbacks can dismiss it.
 * On response code "0" the context, which then has to be a MyagribuzzenquiryActivity, is finished.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgribuzzmyenquiryAdapter extends RecyclerView.Adapter<AgribuzzmyenquiryAdapter.MyViewHolder> {
    private List<Myagribuzzenquiry> myagribuzzenquiryList;
    private Context context;
    /**
     * Holds the dialog last opened by giveRatingDialog. The request callbacks dismiss whatever
     * this field holds when they run.
     */
    Dialog dialog;
    OnpositionClickListener onpositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Refreshed from preferences on every bind, so it stays empty until the first row binds. The
     * submit button sends whatever value it holds at click time.
     */
    String UserId = "";

    /**
     * The list is kept by reference, so the adapter reads the caller's list directly and no copy
     * is made.
     */
    public AgribuzzmyenquiryAdapter(List<Myagribuzzenquiry> list, Context context,
                                    OnpositionClickListener onpositionClickListener1) {
        myagribuzzenquiryList = list;
        this.context = context;
        onpositionClickListener = onpositionClickListener1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_order, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvMyenquiryproductName.setText(myagribuzzenquiryList.get(position).getC_COMPANYNAME());
        // tvEnquirytype is set again below from ENQUIRY_TYPE, and that later text replaces this
        // one.
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        holder.tvCSTITLE.setText(myagribuzzenquiryList.get(position).getCS_TITLE());
        holder.tvMyenquiryproductCompanyname.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        String status = myagribuzzenquiryList.get(position).getSTATUS();
        // The status is parsed as HTML, so any markup in it is shown styled and not as raw tags.
        holder.tvStatuss.setText(Html.fromHtml(status));
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_TYPE());
        holder.productDate.setText(myagribuzzenquiryList.get(position).getREG_DATE());
        // A mobile value that is null, empty or the text "null" in any letter case is shown as
        // "-".
        if (myagribuzzenquiryList.get(position).getC_MOB() != null && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("") && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("null")) {
            holder.tvMobile.setText(myagribuzzenquiryList.get(position).getC_MOB());
        } else {
            holder.tvMobile.setText("-");
        }
        myagribuzzenquiryList.get(position).getPRODUCT_PRICE_VEIW();

        // The preference store is opened, read and closed again on each bind instead of being held
        // open by the adapter.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        String totalRating = myagribuzzenquiryList.get(position).getTOTAL_RATING();
        // A null or empty rating becomes 0, while "3.5" becomes 3.5f. Any other text that is not a
        // number makes parseFloat throw.
        Float rating = TextUtils.isEmpty(totalRating) ? 0f : Float.parseFloat(totalRating);

        holder.ratingBar.setRating(rating);
        String imge = myagribuzzenquiryList.get(position).getSEED_IMAGE();
        myagribuzzenquiryList.get(position).getENQIURY_MSG();


        // Here only the exact lowercase text "null" counts as no image, together with null and the
        // empty string.
        if (imge == null || imge.equals("") || imge.equals("null")) {

            Picasso.with(context)
                    .load(R.drawable.product_place_holder)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.productimage);
        } else {

            Picasso.with(context)
                    .load(imge)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.productimage);
        }
        // REVIEW_STATUS has to be non-null. Only "yes", in any letter case, gets a click listener;
        // other rows get a transparent button background and no listener from this bind.
        if(myagribuzzenquiryList.get(position).getREVIEW_STATUS().equalsIgnoreCase("yes")){
            holder.btnSendFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveRatingDialog(position);
                }
            });
        }
        else{
            holder.btnSendFeedback.setBackgroundColor(ContextCompat.getColor(context,R.color.transperant));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void giveRatingDialog(int position) {
        // The dialog takes the full screen width, and its height wraps its content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_giverating);
        // The dialog is not cancelable, so a back press leaves it open. Only the close icon or the
        // request outcome dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();

        // These lookups come after setContentView, which the views need in order to be found.
        AppCompatImageView productImage = dialog.findViewById(R.id.productimage);
        AppCompatImageView closeImage = dialog.findViewById(R.id.ivClose);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingbarMyEnquiry);
        EditText etComment = dialog.findViewById(R.id.etComment);
        Button submitButton = dialog.findViewById(R.id.btnSubmit);
        etComment.getText().toString();

        // When the image is null or empty, the image view keeps whatever the dialog layout gives
        // it.
        if (myagribuzzenquiryList.get(position).getSEED_IMAGE() != null && !myagribuzzenquiryList.get(position).getSEED_IMAGE().equals(""))
            Picasso.with(context)
                    .load(myagribuzzenquiryList.get(position).getSEED_IMAGE())
                    .placeholder(R.drawable.splash_battuk)
                    .into(productImage);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is read at click time. An empty comment shows an error on the field
                // and keeps the dialog open without sending anything.
                String comment_message = etComment.getText().toString();
                if (TextUtils.isEmpty(comment_message)) {
                    etComment.setError(context.getString(R.string.txt_write_comment));
                    etComment.requestFocus();
                    return;
                } else {
                    // Rating the user picked at the moment of submitting
                    String rating_Values = String.valueOf(ratingBar.getRating());
                    // All ids come from the item at this row's position. As an example, four full
                    // stars give the rating text "4.0".
                    webserviceGiverating(UserId, myagribuzzenquiryList.get(position).getCROPSEED_ID(), myagribuzzenquiryList.get(position).getCONSULTANT_ID(), myagribuzzenquiryList.get(position).getKSK_ID(), rating_Values, comment_message);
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

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the position it was first created for.
        return i;
    }

    private void webserviceGiverating(String UserId, String ProductID, String C_ID, String KSK_ID, String rating, String message) {

        // With no connection, no request is made, and the code falls through to dismiss the dialog
        // and show a toast.
        if (ConnectionDetector.getInstance(this.context).isConnectionAvailable()) {
            JSONObject jSONObject = new JSONObject();
            // If a put fails, the error is logged and the request still goes out with only the
            // fields added so far.
            try {
                jSONObject.put("PRODUCT_ID", ProductID);
                jSONObject.put("USER_ID", UserId);
                jSONObject.put("CONSULTANT_ID", C_ID);
                jSONObject.put("KSK_ID", KSK_ID);
                jSONObject.put("RATINGS", rating);
                jSONObject.put("FEEDBACK", message);
                jSONObject.put("TYPE", "Product");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("json" + jSONObject.toString());

            // Volley runs these listeners on the main thread, so they can touch the dialog and the
            // toast directly.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/ProductRatingandreview", jSONObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jSONObject) {
                    try {
                        String responcecode = jSONObject.getString("ResponseCode");
                        String responcemsg = jSONObject.getString("ResponseMessage");
                        System.out.println("json" + jSONObject.toString());
                        // "0" means success. The cast throws a ClassCastException unless the
                        // adapter was built with a MyagribuzzenquiryActivity context.
                        if (responcecode.equals("0")) {
                            dialog.dismiss();
                            ((MyagribuzzenquiryActivity)context).finish();


                        } else {
                            dialog.dismiss();
                            Toast.makeText(context, responcemsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A response missing ResponseCode or ResponseMessage ends up here, and the
                        // dialog stays open.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A network or server error closes the dialog without telling the user
                    // anything.
                    dialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
            // The return skips the no-connection handling below once the request has been queued.
            return;
        }
        dialog.dismiss();
        Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.btnSendFeedback)
        Button btnSendFeedback;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.product_date)
        AppCompatTextView productDate;
        @BindView(R.id.productimage)
        AppCompatImageView productimage;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tvCS_TITLE)
        AppCompatTextView tvCSTITLE;
        @BindView(R.id.tvEnquirytype)
        AppCompatTextView tvEnquirytype;
        @BindView(R.id.tvMobile)
        AppCompatTextView tvMobile;
        @BindView(R.id.tv_myenquiryproductCompanyname)
        AppCompatTextView tvMyenquiryproductCompanyname;
        @BindView(R.id.tv_myenquiryproductName)
        AppCompatTextView tvMyenquiryproductName;
        @BindView(R.id.tvStatuss)
        AppCompatTextView tvStatuss;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            getAdapterPosition();
            view.getId();
        }
    }
}
