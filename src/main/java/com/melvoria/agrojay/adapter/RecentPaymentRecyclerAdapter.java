/*
 * Shows a list of recent payments as rows and lets the user delete one after confirming.
 * onBindViewHolder fills each row, rewriting the cheque date from month-first to day-first. The
 * delete icon opens a yes/no dialog. On yes, the row's position is read again, the stored user id
 * is fetched, and every field of that payment is POSTed as JSON with task "D". A ResponseCode of
 * "0" sends empty message 0 to RecentPaymentActivity.handlerPayment; any other outcome shows a
 * toast, and the adapter itself never removes the row from its list.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.KSKAccount.payment.RecentPaymentActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.RecentPayment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over arrayListPayment, which is held by reference and read live, so any change made to
 * the list outside must be followed by the matching RecyclerView notify call.
 */
public class RecentPaymentRecyclerAdapter extends RecyclerView.Adapter<RecentPaymentRecyclerAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<RecentPayment> arrayListPayment;

    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    private static Locale myLocale;

    /**
     * Static, so the constructor of every holder in every instance of this adapter overwrites the
     * same preferences object and editor.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    /**
     * Shared by all holders of one adapter and replaced each time a holder is built or a delete is
     * confirmed; it is opened and closed around each single read.
     */
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView textViewCustomerNameIn;
    AppCompatTextView textViewPayTypeIn;
    AppCompatTextView textViewAmountIn;
    AppCompatTextView textViewRemarkIn;

    /**
     * The context is used for preferences, toasts and the confirmation AlertDialog, so it must be
     * able to host an appcompat dialog.
     */
    public RecentPaymentRecyclerAdapter(ArrayList<RecentPayment> arrayListPayment, Context context) {
        this.arrayListPayment = arrayListPayment;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the layout its params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_payment_recycler_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null cheque date throws here, so every item must have one; dashes become slashes so a
        // value shaped MM-dd-yyyy fits the slash pattern below.
        String stringDate = (arrayListPayment.get(position).getChequeDate().trim()).replace("-", "/");
        // Format the string
        SimpleDateFormat formatInput = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat formatNeeded = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // Parses month-first and prints day-first, so MM/dd/yyyy becomes dd/MM/yyyy;
            // parse(String) ignores any text after the year, such as a time.
            String dateOutput = formatNeeded.format(formatInput.parse(stringDate));
            holder.textViewDate.setText(dateOutput);
        } catch (ParseException e) {
            // On a parse failure the raw value is shown, untrimmed and with its dashes kept.
            holder.textViewDate.setText(arrayListPayment.get(position).getChequeDate());
            e.printStackTrace();
        }
        holder.textViewCustomerName.setText(arrayListPayment.get(position).getCustomerName());
        holder.textViewPayType.setText(arrayListPayment.get(position).getpType());
        holder.textViewAmount.setText(arrayListPayment.get(position).getAmount());
        holder.textViewRemark.setText(arrayListPayment.get(position).getRemark());
        // The currency label comes from a string resource rather than the item.
        holder.textViewRs.setText(R.string.txt_rs_static);
    }

    @Override
    public int getItemCount() {
        return arrayListPayment.size();
    }

    /**
     * Holds one row's views and handles taps on its delete icon; it reads the adapter's context
     * and list through the enclosing instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewDate;
        private AppCompatTextView textViewCustomerName;
        private AppCompatTextView textViewPayType;
        private AppCompatTextView textViewAmount;
        private AppCompatTextView textViewRemark;
        private AppCompatImageView imageViewDelete;
        AppCompatTextView textViewRs;

        String stringUserId = "";
        String stringTaskDelete = "D";

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewDate = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerDate);
            textViewCustomerName = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerCustName);
            textViewPayType = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerPayType);
            textViewAmount = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerAmount);
            textViewRemark = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerRemark);
            imageViewDelete = (AppCompatImageView) itemView.findViewById(R.id.ivRecentPaymentRecyclerDelete);
            textViewRs = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerAmountRs);
            textViewCustomerNameIn = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerCustNameTitle);
            textViewPayTypeIn = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerPayTypeTitle);
            textViewAmountIn = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerAmountTitle);
            textViewRemarkIn = (AppCompatTextView) itemView.findViewById(R.id.tvRecentPaymentRecyclerRemarkTitle);
            //Language Preference
            sharedPreferences = context.getSharedPreferences(Locale_Preference, context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            // connectDB must come before getString and closeDB after it; the same open, read,
            // close order is used again when a delete is confirmed.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            String stringPrefValue = sharedPreferenceManager.getString("LANGUAGE");
            sharedPreferenceManager.closeDB();

            // Only the delete icon gets this listener, so onClick sees just that view id.
            imageViewDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.ivRecentPaymentRecyclerDelete:
                    new AlertDialog.Builder(context)
                            .setIcon(R.drawable.splash_battuk)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.delete_recent_payment_alert_message)
                            .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is read again when the user confirms, because
                                    // rows may have moved or been removed while the dialog was
                                    // open.
                                    int adapterPosition = getAdapterPosition();
                                    // NO_POSITION means the holder no longer maps to an item;
                                    // returning avoids calling get with -1.
                                    if (adapterPosition == RecyclerView.NO_POSITION) {
                                        return;
                                    }
                                    sharedPreferenceManager = new SharedPreferenceManager(context);
                                    sharedPreferenceManager.connectDB();
                                    // The user id is read fresh on each confirmation rather than
                                    // when the holder was built.
                                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                                    sharedPreferenceManager.closeDB();

                                    // The full payment record is sent, not just its id, with every
                                    // value taken from the same confirmed position.
                                    String mPaymentId = arrayListPayment.get(adapterPosition).getPaymentId();
                                    String mCustomerId = arrayListPayment.get(adapterPosition).getCustomerId();
                                    String mAmount = arrayListPayment.get(adapterPosition).getAmount();
                                    String mPType = arrayListPayment.get(adapterPosition).getpType();
                                    String mRemark = arrayListPayment.get(adapterPosition).getRemark();
                                    String mChequeNo = arrayListPayment.get(adapterPosition).getChequeNo();
                                    String mChequeDate = arrayListPayment.get(adapterPosition).getChequeDate();
                                    String mBankName = arrayListPayment.get(adapterPosition).getBankName();
                                    String mTransactionId = arrayListPayment.get(adapterPosition).getTransactionId();
                                    String mPaymentOption = arrayListPayment.get(adapterPosition).getPaymentOption();

                                    // stringTaskDelete is always "D" here; it is passed on as the
                                    // TASK field.
                                    webservicePaymentDelete(mPaymentId, mCustomerId, mAmount, mPType, mRemark, mChequeNo, mChequeDate, mBankName, mTransactionId, mPaymentOption, stringUserId, stringTaskDelete);
                                }
                            }).setNegativeButton(R.string.txt_no2, null).show();
                    break;

            }
        }
    }

    /**
     * Builds the delete request body and queues it on the app-wide Volley queue; without a
     * connection it shows a toast and sends nothing.
     */
    private void webservicePaymentDelete(String mPaymentId, String mCustomerId, String mAmount, String mPType, String mRemark, String mChequeNo, String mChequeDate, String mBankName, String mTransactionId, String mPaymentOption, String stringUserId, String stringTask) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            // A null argument makes put drop that key, so a payment with, say, no cheque number is
            // sent without CHEQUE_NO.
            try {
                jsonObject.put("PAYMENT_ID", mPaymentId);
                jsonObject.put("CUSTOMER_ID", mCustomerId);
                jsonObject.put("AMOUNT", mAmount);
                jsonObject.put("P_TYPE", mPType);
                jsonObject.put("REMARK", mRemark);
                jsonObject.put("CHEQUE_NO", mChequeNo);
                jsonObject.put("CHEQUE_DATE", mChequeDate);
                jsonObject.put("BANK_NAME", mBankName);
                jsonObject.put("TRANSACTION_ID", mTransactionId);
                jsonObject.put("PAYMENT_OPTION", mPaymentOption);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("TASK", stringTask);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Payment JsonObject: .." + jsonObject.toString());
            System.out.println("Payment Url:" + "https://payments-api.example/api/Payment");

            // The request is a POST with the JSON body; Volley delivers both callbacks on the main
            // thread, so the toasts and handler call below run on the UI thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://payments-api.example/api/Payment", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("Payment", response.toString());
                                // If either key is missing, getString throws and the catch only
                                // prints it, so the user sees no message.
                                String responseMessage = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");
                                // Only code "0", compared without case, counts as success.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    // Empty message 0 tells the payment screen the delete
                                    // succeeded; nothing in this adapter changes the list.
                                    RecentPaymentActivity.handlerPayment.sendEmptyMessage(0);
                                } else {
                                    // For any non-zero code, the server's own message is shown.
                                    Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show the error's text as a short toast.
                    Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);


        } else {
            Toast.makeText(context, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
