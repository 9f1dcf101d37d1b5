/*
 * Shows a buyer's enquiries as list rows built from Myagribuzzenquiry beans and lets the buyer
 * rate an enquiry whose REVIEW_STATUS is "No". onBindViewHolder copies the bean's company, title,
 * type, status, date, mobile, image and total rating into the holder views. It also reads USER_ID
 * from SharedPreferenceManager into a shared field and wires the feedback button. That button
 * opens giveRatingDialog, whose submit passes the user id, ids from the row's bean, the star value
 * and the comment to webserviceGiverating. That method POSTs them as JSON through AppController's
 * Volley queue; on success it closes the dialog, finishes the enquiry screen and starts the
 * dashboard as a fresh task.
 */
package com.melvoria.agrojay.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class BuyerEnquiryAdapter extends RecyclerView.Adapter<BuyerEnquiryAdapter.MyViewHolder> {

    /**
     * Used for Picasso, resources, dialogs, toasts and starting activities. On a successful rating
     * it is cast to MyagribuzzenquiryActivity, so it must be that activity when a rating is sent.
     */
    private Context context;
    /**
     * Held by reference; getItemCount and every bind read it directly, so changes to the list need
     * a RecyclerView notify call to show.
     */
    private List<Myagribuzzenquiry> myagribuzzenquiryList;
    OnpositionClickListener onpositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Overwritten on every bind with USER_ID from preferences. The rating submit reads this shared
     * value, not a value kept per row.
     */
    String UserId = "";
    /**
     * The most recently opened rating dialog. Submit results, network errors and the offline path
     * all dismiss whatever this field holds when they run.
     */
    Dialog dialog;

    public BuyerEnquiryAdapter(List<Myagribuzzenquiry> myagribuzzenquiryList, Context context, OnpositionClickListener onpositionClickListener) {
        this.myagribuzzenquiryList = myagribuzzenquiryList;
        this.context = context;
        this.onpositionClickListener = onpositionClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates row_order with attachToRoot false, so the RecyclerView adds the row to parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tvMyenquiryproductName.setText(myagribuzzenquiryList.get(position).getC_COMPANYNAME());
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        holder.tvCSTITLE.setText(myagribuzzenquiryList.get(position).getCS_TITLE());
        holder.tvMyenquiryproductCompanyname.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());

        String status = myagribuzzenquiryList.get(position).getSTATUS();
        // STATUS is parsed as HTML, so markup in the status text is rendered rather than shown
        // literally.
        holder.tvStatuss.setText(Html.fromHtml(status));
        // tvEnquirytype was already set above from ENQUIRY_FOR; this ENQUIRY_TYPE value replaces
        // it and is the one shown.
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_TYPE());
        holder.productDate.setText(myagribuzzenquiryList.get(position).getREG_DATE());
        // A mobile that is null, empty or the text "null" in any letter case is shown as "-".
        if (myagribuzzenquiryList.get(position).getC_MOB() != null && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("") && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("null")) {
            holder.tvMobile.setText(myagribuzzenquiryList.get(position).getC_MOB());
        } else {
            holder.tvMobile.setText("-");
        }


        myagribuzzenquiryList.get(position).getPRODUCT_PRICE_VEIW();

        // Each bind opens the preference store, reads USER_ID between connectDB and closeDB, then
        // closes it again.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();


        // TOTAL_RATING is numeric text, for example "3.5" gives 3.5f; null or empty shows 0, while
        // non-numeric text throws here and stops the bind.
        String totalRating = myagribuzzenquiryList.get(position).getTOTAL_RATING();
        Float rating = TextUtils.isEmpty(totalRating) ? 0f : Float.parseFloat(totalRating);
        holder.ratingBar.setRating(rating);

        String seedimg = myagribuzzenquiryList.get(position).getSEED_IMAGE();
        myagribuzzenquiryList.get(position).getENQIURY_MSG();

        // Only a non-empty image value other than the text "null" is loaded as a URL. Otherwise
        // the placeholder drawable is loaded into the view, so a reused row does not keep the
        // previous row's picture.
        if (seedimg != null && !seedimg.equals("") && !seedimg.equals("null")) {
             Picasso.with(context).load(seedimg).placeholder(R.drawable.product_place_holder).into(holder.productimage);
        } else {
            Picasso.with(context).load(R.drawable.product_place_holder).placeholder(R.drawable.product_place_holder).into(holder.productimage);
        }


        // Only rows whose REVIEW_STATUS equals "No", ignoring case, get the handler that opens the
        // rating dialog. The final position captured here is the index that handler passes on.
        if (myagribuzzenquiryList.get(position).getREVIEW_STATUS().equalsIgnoreCase("No")) {
            holder.btnSendFeedback.setVisibility(View.VISIBLE);
            holder.btnSendFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveRatingDialog(position);
                }
            });
        } else {
            // Reviewed rows get a transparent button background instead of the click handler.
            holder.btnSendFeedback.setBackgroundColor(ContextCompat.getColor(context, R.color.transperant));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * Builds the rating dialog for the bean at position and stores it in the shared dialog field.
     * It sends the rating only after a comment has been typed.
     */
    private void giveRatingDialog(int position) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window spans the full screen width in pixels, while its height wraps the content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_giverating);
        // Back presses and outside taps do not close the dialog, so only ivClose or the result of
        // sending can close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();

        AppCompatImageView productimage = (AppCompatImageView) dialog.findViewById(R.id.productimage);
        AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
        RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbarMyEnquiry);

        final EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        TextView tvKSKName = (TextView) dialog.findViewById(R.id.tvKSKName);

        tvKSKName.setText(myagribuzzenquiryList.get(position).getCS_TITLE());
        etComment.getText().toString();


        // The picture loads only when SEED_IMAGE is non-null and non-empty; otherwise the layout's
        // own image stays.
        if (myagribuzzenquiryList.get(position).getSEED_IMAGE() != null && !myagribuzzenquiryList.get(position).getSEED_IMAGE().equals("")) {
            Picasso.with(context).load(myagribuzzenquiryList.get(position).getSEED_IMAGE()).placeholder(R.drawable.splash_battuk).into(productimage);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = etComment.getText().toString();

                // An empty comment puts an error on the field and returns, so nothing is sent and
                // the dialog stays open.
                if (TextUtils.isEmpty(comment)) {
                    etComment.setError(context.getString(R.string.txt_write_comment));
                    etComment.requestFocus();
                    return;
                } else {
                    // The star value is sent as Float text, for example 4 stars gives "4.0". The
                    // ids come from the bean at the captured position.
                    webserviceGiverating(UserId,
                            myagribuzzenquiryList.get(position).getCROPSEED_ID(),
                            myagribuzzenquiryList.get(position).getCONSULTANT_ID(),
                            myagribuzzenquiryList.get(position).getKSK_ID(),
                            String.valueOf(ratingbar.getRating()),
                            comment,
                            myagribuzzenquiryList.get(position).getSEEDENQUIRY_ID());
                }
            }
        });


        // The close icon dismisses the dialog without sending anything.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return myagribuzzenquiryList.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind from the row layout, and each id must
     * exist in row_order or binding throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.product_date)
        AppCompatTextView productDate;
        @BindView(R.id.productimage)
        AppCompatImageView productimage;
        @BindView(R.id.tv_myenquiryproductName)
        AppCompatTextView tvMyenquiryproductName;
        @BindView(R.id.tv_myenquiryproductCompanyname)
        AppCompatTextView tvMyenquiryproductCompanyname;
        @BindView(R.id.tvCS_TITLE)
        AppCompatTextView tvCSTITLE;
        @BindView(R.id.tvEnquirytype)
        AppCompatTextView tvEnquirytype;
        @BindView(R.id.tvMobile)
        AppCompatTextView tvMobile;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvStatuss)
        AppCompatTextView tvStatuss;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.btnSendFeedback)
        Button btnSendFeedback;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so the fields are set before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.rl:
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void webserviceGiverating(String user_id, String product_id, String consultant_id, String ksk_id, String ratings, String feedback, String enquiry_id) {
        // Without a connection nothing is sent; the dialog closes and a check-internet message is
        // shown.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


            // The enquiry id goes in the query string, while the other values go in the JSON body
            // built below.
            String url = "https://api.cropmarket.example/api/ProductRatingandreview?"+"&ENQUIRY_ID="+enquiry_id;

            JSONObject jobj = new JSONObject();
            // A JSONException here is only printed, and the request is still sent with whatever
            // fields were already put.
            try {

                jobj.put("PRODUCT_ID",product_id);
                jobj.put("USER_ID",user_id);
                jobj.put("CONSULTANT_ID", consultant_id);
                jobj.put("KSK_ID", ksk_id);
                jobj.put("RATINGS", ratings);
                jobj.put("FEEDBACK", feedback);
                // TYPE is always "Product" for ratings sent from this list.
                jobj.put("TYPE","Product");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("json"+jobj.toString());

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jobj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // getString throws if either key is absent. That exception is caught below
                        // and only printed, which leaves the dialog open with no message.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("json"+response.toString());

                        // ResponseCode "0" means success. The dialog closes, the enquiry activity
                        // finishes, and the dashboard starts with NEW_TASK and CLEAR_TASK,
                        // dropping the old back stack before the server message is toasted.
                        if (ResponseCode.equals("0")) {
                            dialog.dismiss();
                            ((MyagribuzzenquiryActivity) context).finish();
                            Intent i = new Intent(context, DashboardActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(i);

                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other code closes the dialog and shows the server's message
                            // while staying on this screen.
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
                    // A network error closes the dialog and shows a short message.
                    dialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }

            });
            // The request is queued through AppController's addToRequestQueueMax, and the
            // listeners above run when a response or error arrives.
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

}
