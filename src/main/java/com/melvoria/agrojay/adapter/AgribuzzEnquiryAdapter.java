/*
 * Shows a list of enquiries as rows and lets the user rate an enquiry that has not yet been
 * reviewed. onBindViewHolder fills each row from its list item and, when REVIEW_STATUS is "No",
 * wires the feedback button to giveRatingDialog. That dialog's submit button calls
 * webserviceGiverating, which POSTs the rating with Volley. Two fields are shared across these
 * steps: UserId, reread from preferences on every bind, and dialog, the most recently opened
 * rating dialog, which the network callbacks dismiss. A successful submit casts the context to
 * MyagribuzzenquiryActivity to finish it.
 */
package com.melvoria.agrojay.adapter;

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

public class AgribuzzEnquiryAdapter extends RecyclerView.Adapter<AgribuzzEnquiryAdapter.MyViewHolder> {
    OnpositionClickListener onpositionClickListener;
    /**
     * Set only by giveRatingDialog; webserviceGiverating dismisses whatever dialog it holds, so a
     * dialog must be opened before any submit path runs.
     */
    Dialog dialog;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Empty until the first row is bound; each bind overwrites it with the stored USER_ID, and the
     * submit handler reads this field at click time.
     */
    String UserId="";
    private List<Myagribuzzenquiry> myagribuzzenquiryList;
    private Context context;

    /**
     * The list is kept by reference, so outside changes reach the rows only once the RecyclerView
     * is notified.
     */
    public AgribuzzEnquiryAdapter(List<Myagribuzzenquiry> myagribuzzenquiryList, Context context, OnpositionClickListener onpositionClickListener) {
        this.myagribuzzenquiryList = myagribuzzenquiryList;
        this.context = context;
        this.onpositionClickListener = onpositionClickListener;
    }

    /**
     * Returning the position makes each row its own view type, so a holder is reused only for the
     * same position; onCreateViewHolder ignores the value and inflates one layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvMyenquiryproductName.setText(myagribuzzenquiryList.get(position).getC_COMPANYNAME());
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        holder.tvCSTITLE.setText(myagribuzzenquiryList.get(position).getCS_TITLE());
        holder.tvMyenquiryproductCompanyname.setText(myagribuzzenquiryList.get(position).getENQUIRY_FOR());
        String status=myagribuzzenquiryList.get(position).getSTATUS();
        // STATUS is rendered as HTML, so markup in it shows as styled text rather than raw tags.
        holder.tvStatuss.setText(Html.fromHtml(status));
        // Overwrites the ENQUIRY_FOR text set two lines up, so this view ends up showing
        // ENQUIRY_TYPE.
        holder.tvEnquirytype.setText(myagribuzzenquiryList.get(position).getENQUIRY_TYPE());
        holder.productDate.setText(myagribuzzenquiryList.get(position).getREG_DATE());
        // A number counts as present only if it is non-null, non-empty and not the word null in
        // any case; for example "NULL" shows "-".
        if
        (myagribuzzenquiryList.get(position).getC_MOB()!=null &&!myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("")
               && !myagribuzzenquiryList.get(position).getC_MOB().equalsIgnoreCase("null") ) {
           holder.tvMobile.setText(myagribuzzenquiryList.get(position).getC_MOB());
        } else {
            holder.tvMobile.setText("-");
        }
        String productprice = myagribuzzenquiryList.get(position).getPRODUCT_PRICE_VEIW();

        // Preferences are opened, read and closed on every bind, and the value lands in the shared
        // UserId field, not in the holder.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");

        sharedPreferenceManager.closeDB();

        String totalRating = myagribuzzenquiryList.get(position).getTOTAL_RATING();
        // TextUtils.isEmpty covers both null and "", giving 0 stars; "3.5" gives 3.5f. Any other
        // non-numeric text makes parseFloat throw.
        Float f = TextUtils.isEmpty(totalRating) ? 0f : Float.parseFloat(totalRating);

        holder.ratingBar.setRating(f);

        String productImage = myagribuzzenquiryList.get(position).getSEED_IMAGE();
        String productMess = myagribuzzenquiryList.get(position).getENQIURY_MSG();
        // Unlike the mobile check, the "null" comparison here is case-sensitive; any of the three
        // cases loads the bundled placeholder instead of a URL.
        if (productImage == null || productImage.equals("") || productImage.equals("null")) {
            Picasso.with(context)
                    .load(R.drawable.product_place_holder)                   //Load image here
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.productimage);
        } else {
            Picasso.with(context)
                    .load(productImage)                   //Load image here
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.productimage);
        }

       // Only "No", in any case, shows and wires the button; any other value only makes its
       // background transparent and leaves its visibility as it was.
       if  (myagribuzzenquiryList.get(position).getREVIEW_STATUS().equalsIgnoreCase("No")){
           holder.btnSendFeedback.setVisibility(View.VISIBLE);
           holder.btnSendFeedback.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                     // position is the one captured at bind time; the dialog and the submitted ids
                     // both come from that item.
                     giveRatingDialog(position);
               }
           });
       }else {
           holder.btnSendFeedback.setBackgroundColor(ContextCompat.getColor(context, R.color.transperant));

       }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * The dialog spans the full screen width and cannot be cancelled by back or an outside touch.
     * It closes only through ivClose or an outcome in webserviceGiverating.
     */
    private void giveRatingDialog(final int position) {

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_giverating);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        // Views are looked up after setContentView, since before that the dialog has no content to
        // search.
        AppCompatImageView productimage = (AppCompatImageView) dialog.findViewById(R.id.productimage);
        AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
        final RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbarMyEnquiry);
        final EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        TextView tvKSKName = (TextView) dialog.findViewById(R.id.tvKSKName);

        String CS_TITLE =myagribuzzenquiryList.get(position).getCS_TITLE();
        tvKSKName.setText(CS_TITLE);
        final String Comment= etComment.getText().toString();

        // With no image URL, the view keeps what the dialog layout defines; with one, the
        // placeholder shows until the download finishes.
        if (myagribuzzenquiryList.get(position).getSEED_IMAGE()!=null && !myagribuzzenquiryList.get(position).getSEED_IMAGE().equals("")){
            Picasso.with(context)
                    .load(myagribuzzenquiryList.get(position).getSEED_IMAGE())
                    .placeholder(R.drawable.splash_battuk)
                    .into(productimage);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = etComment.getText().toString();

                // An empty comment blocks submission and puts an error on the field; the rating is
                // not checked, so zero stars can be sent.
                if (TextUtils.isEmpty(feedback)) {
                    etComment.setError(context.getString(R.string.txt_write_comment));
                    etComment.requestFocus();
                } else {
                    // send the rating the user selected, not the bar's star count
                    String Rating= String.valueOf(ratingbar.getRating());
                    // Ids come from the item at the captured position, and the user id from the
                    // field set during the last bind.
                    webserviceGiverating(UserId,myagribuzzenquiryList.get(position).getCROPSEED_ID(),myagribuzzenquiryList.get(position).getCONSULTANT_ID(),myagribuzzenquiryList.get(position).getKSK_ID(),Rating,feedback,myagribuzzenquiryList.get(position).getSEEDENQUIRY_ID());

                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here sends nothing.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return myagribuzzenquiryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.btnSendFeedback)
        Button btnSendFeedback;
        @BindView(R.id.tvCS_TITLE)
        AppCompatTextView tvCSTITLE;
        @BindView(R.id.tvStatuss)
        AppCompatTextView tvStatuss;
        @BindView(R.id.tv_myenquiryproductName)
        AppCompatTextView tvMyenquiryproductName;
        @BindView(R.id.tvMobile)
        AppCompatTextView tvMobile;
        @BindView(R.id.product_date)
        AppCompatTextView productDate;
        @BindView(R.id.tvEnquirytype)
        AppCompatTextView tvEnquirytype;
        @BindView(R.id.tv_myenquiryproductCompanyname)
        AppCompatTextView tvMyenquiryproductCompanyname;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.productimage)
        AppCompatImageView productimage;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        public void onClick(View view) {
            int id= view.getId();
            int p= getAdapterPosition();
        }
    }

    /**
     * Sends the rating only when a connection is reported. Each outcome dismisses the shared
     * dialog, except a reply whose ResponseCode or ResponseMessage cannot be read.
     */
    private void webserviceGiverating(final String UserId,final String PRODUCT_ID,final String CONSULTANT_ID,final String KSK_ID, final String RATINGS, final String FEEDBACK, final String ENQUIRY_ID) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // ENQUIRY_ID travels in the query string, while the other values go in the JSON body.
            String url= "https://ratings-api.example/api/ProductRatingandreview"+"?&ENQUIRY_ID="+ENQUIRY_ID;

            JSONObject jsonBody = new JSONObject();
            // With org.json, a null value removes its key rather than throwing, so a missing id
            // simply leaves that key out of the body.
            try {
                jsonBody.put("PRODUCT_ID", PRODUCT_ID);
                jsonBody.put("USER_ID", UserId);
                jsonBody.put("CONSULTANT_ID", CONSULTANT_ID);
                jsonBody.put("KSK_ID", KSK_ID);
                jsonBody.put("RATINGS", RATINGS);
                jsonBody.put("FEEDBACK", FEEDBACK);
                // TYPE is fixed, so every rating from this screen is labelled a product rating.
                jsonBody.put("TYPE", "Product");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("json"+jsonBody.toString());

            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jobjSuccess)
                {
                    try {
                        // getString throws if either key is missing; the catch below only logs it,
                        // and the dialog stays open.
                        String ResponseCode = jobjSuccess.getString("ResponseCode");
                        String ResponseMessage = jobjSuccess.getString("ResponseMessage");
                        System.out.println("json"+jobjSuccess.toString());
                        // A code of "0" counts as success. The context is cast to
                        // MyagribuzzenquiryActivity and finished, then the dashboard starts with
                        // NEW_TASK and CLEAR_TASK, which empties the back stack so back does not
                        // return here.
                        if (ResponseCode.equals("0")) {
                            dialog.dismiss();
                            ((MyagribuzzenquiryActivity)context).finish();
                            Intent f = new Intent(context, DashboardActivity.class);
                            f.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(f);
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

                        }
                        else
                        {
                            // Any other code leaves the screen open and just shows the server's
                            // message.
                            dialog.dismiss();
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    // Network and HTTP failures show a generic message, not anything from the
                    // server.
                    dialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            // Volley delivers the callbacks above later on the main thread, after this method has
            // returned.
            AppController.getInstance().addToRequestQueueMax(myReq);
        } else {
            // With no connection, nothing is queued; the dialog closes and the user is told to
            // check the network.
            dialog.dismiss();

            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
}
