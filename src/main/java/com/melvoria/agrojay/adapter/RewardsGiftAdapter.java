/*
 * Shows reward gifts as rows and lets the user claim one through a confirmation dialog and a POST
 * request. onBindViewHolder fills each row, reloads the stored point balance and user id into
 * adapter fields, and wires row and image taps to giveRatingDialog for gifts not yet claimed.
 * giveRatingDialog compares that balance with the gift price to offer either the submit button or
 * the error and how-to-earn views, and keeps the dialog in a field. webserviceClaim sends the
 * claim and dismisses that stored dialog when a response code is read, on a request error, or when
 * offline; on success it also signals RewardsActivity.handler.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.melvoria.agrojay.bean.RewardsGiftsModel;
import com.melvoria.agrojay.dashboard.Rewards.RewardsActivity;
import com.melvoria.agrojay.dashboard.Rewards.RewardsHowToUseActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsGiftAdapter extends RecyclerView.Adapter<RewardsGiftAdapter.ViewHolder> {

    Context context;
    ArrayList<RewardsGiftsModel> arrayList;
    OnpositionClickListener onpositionClickListener;
    /**
     * The most recently opened claim dialog; its own listeners and webserviceClaim all close
     * whichever dialog this field holds at that moment.
     */
    Dialog dialog;
    /**
     * Balance and user id as read during the latest bind; giveRatingDialog and the submit listener
     * read these fields, so they hold what the preferences contained when the last row was bound.
     */
    String MyClaimPoints = "";
    String UserId = "";
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Keeps the caller's list itself, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public RewardsGiftAdapter(Context context, ArrayList<RewardsGiftsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the RecyclerView's layout
        // params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_gifts,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,final int position) {
        final RewardsGiftsModel model = arrayList.get(position);

        // Null, empty and the literal text "null" in any case all count as missing, so a level of
        // "NULL" is shown as "-" rather than as the word.
        if(model.getGIFT_LEVEL() != null && !model.getGIFT_LEVEL().equalsIgnoreCase("") && (!model.getGIFT_LEVEL().equalsIgnoreCase("null"))){
            holder.tvLevelname.setText(model.getGIFT_LEVEL());
        }else{
            holder.tvLevelname.setText("-");
        }
        if(model.getSPONSOR_NAME() != null && !model.getSPONSOR_NAME().equalsIgnoreCase("") && (!model.getSPONSOR_NAME().equalsIgnoreCase("null"))){
            holder.tvCompanyName.setText(model.getSPONSOR_NAME());
        }else{
            holder.tvCompanyName.setText("-");
        }
        if(model.getGIFT_TITLE() != null && !model.getGIFT_TITLE().equalsIgnoreCase("") && (!model.getGIFT_TITLE().equalsIgnoreCase("null"))){
            holder.tvCatTitle.setText(model.getGIFT_TITLE());
        }else{
            holder.tvCatTitle.setText("-");
        }
        if(model.getGIFT_IMG() != null && !model.getGIFT_IMG().equals("")){
            Picasso.with(context).load(model.getGIFT_IMG())
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imgImage);

        }else{
            // Cancels any load still pending for this recycled image view so a picture requested
            // for an earlier row cannot arrive after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.imgImage);
            holder.imgImage.setImageResource(R.drawable.splash_battuk);
        }
        // A status of "Claimed" in any case swaps the level label for the status text; both
        // branches set both visibilities because a recycled holder may still carry the other
        // state.
        if(model.getGIFT_STATUS().equalsIgnoreCase("Claimed")){
            holder.tvClaim.setVisibility(View.VISIBLE);
            holder.tvClaim.setText(model.getGIFT_STATUS());
            holder.tvLevelname.setVisibility(View.GONE);
        }else{
            holder.tvClaim.setVisibility(View.GONE);
            holder.tvLevelname.setVisibility(View.VISIBLE);
        }
        // Reads the stored balance and user id into the adapter fields on every bind, opening the
        // preference store before the two reads and closing it after.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        MyClaimPoints = sharedPreferenceManager.getString("SHARE_POINT");
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();



        // Tapping the row or its image opens the claim dialog only for unclaimed gifts; claimed
        // rows keep listeners that do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!model.getGIFT_STATUS().equalsIgnoreCase("Claimed")){
                    giveRatingDialog(position);
                }
            }
        });

        holder.imgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!model.getGIFT_STATUS().equalsIgnoreCase("Claimed")){
                    giveRatingDialog(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills every annotated field
     * through the matching ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLevelname)
        AppCompatTextView tvLevelname;
        @BindView(R.id.img_image)
        AppCompatImageView imgImage;
        @BindView(R.id.tv_catTitle)
        AppCompatTextView tvCatTitle;
        @BindView(R.id.tvCompanyName)
        AppCompatTextView tvCompanyName;
        @BindView(R.id.tvClaim)
        AppCompatTextView tvClaim;




        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds a dialog as wide as the screen for the gift at position, fills it from arrayList and
     * the stored balance, and decides from balance versus price whether the claim button is
     * offered.
     */
    private void giveRatingDialog(final int position) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout( width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_gifts);
        // Not cancelable, so back presses and outside taps leave it open; only the close icon, the
        // how-to-earn link or the claim outcome dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();

        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        final AppCompatTextView tvYourPoint = dialog.findViewById(R.id.tvYourPoint);
        final AppCompatTextView tvGiftPrice = dialog.findViewById(R.id.tvGiftPrice);
        final Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        final AppCompatTextView tvError = dialog.findViewById(R.id.tverror);
        final LinearLayout tvHowEarn = dialog.findViewById(R.id.tvHowEarn);
        final AppCompatImageView imgGift = dialog.findViewById(R.id.ivGiftImage);
        final AppCompatTextView tvGiftName = dialog.findViewById(R.id.tvGiftNAme);
        final AppCompatTextView tvCompanyName = dialog.findViewById(R.id.tvCompanyName);


        tvYourPoint.setText(MyClaimPoints);
        // The price is shown with an "Rs " prefix, so "250" becomes "Rs 250".
        tvGiftPrice.setText("Rs " + arrayList.get(position).getGIFT_PRICE());

        if(arrayList.get(position).getGIFT_IMG() != null && !arrayList.get(position).getGIFT_IMG().equals("")){
            Picasso.with(context).load(arrayList.get(position).getGIFT_IMG())
                    .placeholder(R.drawable.splash_battuk)
                    .into(imgGift);

        }
        // Both strings are parsed as doubles for the comparison below; balance "150" and price
        // "100" give 150.0 and 100.0.
        Double points = Double.valueOf(MyClaimPoints);
        Double price = Double.valueOf(arrayList.get(position).getGIFT_PRICE());

        if(arrayList.get(position).getSPONSOR_NAME() != null && !arrayList.get(position).getSPONSOR_NAME().equalsIgnoreCase("") && (!arrayList.get(position).getSPONSOR_NAME().equalsIgnoreCase("null"))){
            tvCompanyName.setText(arrayList.get(position).getSPONSOR_NAME());
        }else{
            tvCompanyName.setText("-");
        }
        if(arrayList.get(position).getGIFT_TITLE() != null && !arrayList.get(position).getGIFT_TITLE().equalsIgnoreCase("") && (!arrayList.get(position).getGIFT_TITLE().equalsIgnoreCase("null"))){
            tvGiftName.setText(arrayList.get(position).getGIFT_TITLE());
        }else{
            tvGiftName.setText("-");
        }


        // Greater or equal leaves the layout's views as they are; otherwise the error and
        // how-to-earn views appear and the submit button is removed. With 150 against 100 nothing
        // changes, with 50 against 100 the button is hidden.
        if((points > price) || (points.doubleValue() == price.doubleValue())){

        }else{
            tvError.setVisibility(View.VISIBLE);
            tvHowEarn.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }

        tvHowEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the how-to-use screen and closes this dialog so it is not left behind that
                // screen.
                Intent intent = new Intent(context, RewardsHowToUseActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance and price are parsed again at tap time from the current fields rather
                // than reusing the values computed when the dialog opened.
                Double points = Double.valueOf(MyClaimPoints);
                Double price = Double.valueOf(arrayList.get(position).getGIFT_PRICE());

                if((points > price) || (points.doubleValue() == price.doubleValue())){
                    // Disabling before sending stops further taps from sending the same claim
                    // again while the request is pending; nothing here re-enables it, since the
                    // dialog is dismissed when the request ends.
                    btnSubmit.setEnabled(false);
                    // The gift price is passed on as the points to deduct.
                    webserviceClaim(UserId, arrayList.get(position).getGIFT_ID(), arrayList.get(position).getGIFT_PRICE());
                }else{
                    Toast.makeText(context, context.getString(R.string.txt_insufficent_points), Toast.LENGTH_SHORT).show();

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
     * Sends the claim as a JSON POST when a connection is available; otherwise it closes the
     * dialog and shows the no-internet message. CONSULTANT_ID, EXTRA, FD_IMAGE and REMARK are
     * always sent with the same fixed values.
     */
    private void webserviceClaim(String userId,String GIFT_ID,String pointToReduce){
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()){

            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("USER_ID",userId);
                jsonParams.put("REWARD_ID",GIFT_ID);
                jsonParams.put("TYPE","User");
                jsonParams.put("POINT",pointToReduce);
                jsonParams.put("CONSULTANT_ID","0");
                jsonParams.put("EXTRA","");
                jsonParams.put("FD_IMAGE","");
                jsonParams.put("REMARK","");



            }catch (JSONException e){
                e.printStackTrace();
            }
            System.out.println("json"+ jsonParams.toString());
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://rewards-api.example/api/ClaimReward", jsonParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String str_response_code = response.getString("ResponseCode");
                                String str_message = response.getString("ResponseMessage");
                                System.out.println("json"+ response.toString());

                                // ResponseCode "0" means success: the dialog closes, the server
                                // message is shown and an empty message 0 goes to
                                // RewardsActivity.handler; any other code shows the message and
                                // only closes the dialog.
                                if(str_response_code.equals("0")){
                                    dialog.dismiss();
                                    Toast.makeText(context, str_message, Toast.LENGTH_SHORT).show();
                                    RewardsActivity.handler.sendEmptyMessage(0);

                                }else{
                                    dialog.dismiss();
                                    Toast.makeText(context, str_message, Toast.LENGTH_SHORT).show();
                                }

                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or server error closes the dialog and shows a generic message
                    // instead of the server's.
                    dialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The callbacks above run once the queued request completes, after this method has
            // already returned.
            AppController.getInstance().addToRequestQueueMax(req);
        }else{
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }
}
