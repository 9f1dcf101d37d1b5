/*
 * Shows one order row per Orderbean with product name, rate, bill date, quantity and a due amount
 * of quantity times rate, and lets the user edit or delete the order through buttons on a swipe
 * layout. Tapping Edit opens a dialog whose Update button validates the typed quantity and posts
 * the bill with TASK "EDIT". Tapping Delete asks for confirmation and posts the bill with TASK
 * "D". Both posts go to the same endpoint through the app-wide Volley queue and, on ResponseCode
 * "0", send an empty message to OrderActivity.handlerBillGet. The dialog and its quantity field
 * are kept in adapter fields, so validation and the Update listener act on the dialog opened last.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.swipe.SwipeLayout;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Orderbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderdueAdapter extends RecyclerView.Adapter<OrderdueAdapter.MyViewHolder> {
    /**
     * The constructor stores the caller's list itself, and binding and clicks index into it by
     * adapter position, so any change to it needs a matching notify call on this adapter.
     */
    private final List<Orderbean> orderbeanList;
    private int Lastposition = -1;
    private Context context;
    SharedPreferenceManager sharedPreferenceManager;
    private Dialog dialog;
    /**
     * Loaded from shared preferences on every button tap, before either action runs; the delete
     * confirmation reads this field later, when Yes is pressed.
     */
    String stringUserId;
    Validations validations;
    /**
     * Replaced each time EditQuantity opens a dialog; isValidQuantityUpdate and the Update
     * listener read it through this field.
     */
    AppCompatEditText editTextDialogQuantity;
    /**
     * Dialogs, toasts, resources and preferences all use this context, and showing a Dialog or
     * AlertDialog needs a context that can host a window, such as an Activity.
     */
    public OrderdueAdapter(List<Orderbean> orderbeanList, Context context) {
        this.orderbeanList = orderbeanList;
        this.context = context;
    }

    @Override
    public OrderdueAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_details, parent, false);
        return new OrderdueAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewTitle.setText(orderbeanList.get(position).getPRODUCT_NAME());
        holder.textViewPrice.setText(orderbeanList.get(position).getRATE());
        holder.textViewtvDate.setText(orderbeanList.get(position).getBILL_DATE());
        holder.textViewQuantity.setText(orderbeanList.get(position).getQTY());

        String qut=orderbeanList.get(position).getQTY();
        String rate=orderbeanList.get(position).getRATE();
        // QTY and RATE must both parse as decimals, or the bind throws here. For example, QTY
        // "2.5" and RATE "40" give 100.0.
        Double due=Double.parseDouble(qut) * Double.parseDouble(rate);
        // "0.00" always prints two decimals and a leading zero, so 0.5 becomes "0.50". It uses the
        // device locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00");
        String removezero = df.format(due);
        // With the example above, the row shows "Rs.100.00".
        holder.textViewDueAmount.setText("Rs."+removezero);
    }


    @Override
    public int getItemCount() {
        return orderbeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, and RecyclerView recycles holders only within a
        // type, so a holder is reused only for the same position.
        return position;
    }
    /**
     * Looks up the row's views once and sends taps on both swipe buttons through a single onClick
     * that branches on the view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewTitle;
        AppCompatTextView textViewPrice;
        AppCompatTextView textViewtvDate;
        AppCompatTextView textViewQuantity;
        AppCompatTextView textViewDueAmount;

        Button buttonEdit;
        Button buttonDelete;
        SwipeLayout swipeLayout;
        public MyViewHolder(View view) {
            super(view);
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tv_orderPName);
            textViewPrice = (AppCompatTextView) view.findViewById(R.id.tv_orderRate);
            textViewtvDate=(AppCompatTextView) view.findViewById(R.id.tv_orderDate);
            textViewQuantity=(AppCompatTextView) view.findViewById(R.id.tv_orderQauntity);
            textViewDueAmount=(AppCompatTextView) view.findViewById(R.id.tv_orderDueamount);
            buttonEdit = (Button) view.findViewById(R.id.btBillForCustomerRecyclerEdit);
            buttonDelete = (Button) view.findViewById(R.id.btBillForCustomerRecyclerDelete);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeBillForCustomerRecycler);

            buttonEdit.setOnClickListener(this);
            buttonDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            final int id = view.getId();
            // The preference store is opened, read and closed before branching, so the user id is
            // current for both the edit request and the later delete confirmation.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            stringUserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
            if (id == R.id.btBillForCustomerRecyclerEdit) {
                String bILLID=orderbeanList.get(position).getBILL_ID();
                String cUSTOMERID=orderbeanList.get(position).getCUSTOMER_ID();
                String pRODUCTID=orderbeanList.get(position).getPRODUCT_ID();
                String rATE=orderbeanList.get(position).getRATE();
                String rEMARK=orderbeanList.get(position).getREMARK();
                String qTY=orderbeanList.get(position).getQTY();
                String tOTALAMT=orderbeanList.get(position).getTOTAL_AMT();
                // Builds the current time as a US-style month/day/year date, a space and a 24-hour
                // hour:minute time. An edit sends this as BILL_DATE, while a delete sends the
                // row's stored date.
                String stringDateTime = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()) + " " + new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
                // Only the quantity can change in the dialog. Bill, customer, product, rate and
                // remark are posted back unchanged.
                EditQuantity(bILLID, cUSTOMERID, pRODUCTID, rATE, stringDateTime, stringUserId, "EDIT", qTY,tOTALAMT,rEMARK);


            }

            else if (id == R.id.btBillForCustomerRecyclerDelete) {
                final Orderbean orderbean = orderbeanList.get(position);
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.splash_battuk)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.delete_recent_payment_alert_message)
                        .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                            // Uses the row captured at tap time, whatever index it has when Yes
                            // is pressed.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String bILLID=orderbean.getBILL_ID();
                                String cUSTOMERID=orderbean.getCUSTOMER_ID();
                                String pRODUCTID=orderbean.getPRODUCT_ID();
                                String rATE=orderbean.getRATE();
                                String qTY=orderbean.getQTY();
                                String bILL_DATE=orderbean.getBILL_DATE();
                                String tOTALAMT=orderbean.getTOTAL_AMT();
                                String rEMARK=orderbean.getREMARK();

                                // The delete body reuses the row's stored quantity and date. TASK
                                // "D" is what makes it a delete on the shared endpoint.
                                webserviceBillDelete(bILLID, cUSTOMERID, pRODUCTID, qTY, rATE, bILL_DATE,  stringUserId, "D",rEMARK);
                            }
                        })
                        .setNegativeButton(R.string.txt_no2, null)
                        .show();
            }
        }
    }


    // Show Quantity Edit Dialog
    private void EditQuantity(final String stringBillId, final String stringCustomerId, final String stringProductId, final String stringRate, final String stringDateTime, final String stringUserId, final String stringTask,final String qUANTITY,final String tOTALAMT,final String rEMARK) {
        int widthLcl = this.context.getResources().getDisplayMetrics().widthPixels;
        int heightLcl = this.context.getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        // The window feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stretches the window to the full screen width in pixels, with a height that wraps the
        // content.
        dialog.getWindow().setLayout(widthLcl, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.bill_edit_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        // These views come from the dialog's layout, so they can only be found after
        // setContentView.
        editTextDialogQuantity = (AppCompatEditText) dialog.findViewById(R.id.etBillEditDialogQuantity);
        FancyButton buttonDialogUpdate = (FancyButton) dialog.findViewById(R.id.btBillEditDialogUpdate);
        editTextDialogQuantity.setText(qUANTITY);
        // Puts the cursor after the prefilled quantity so the user can edit from the end.
        editTextDialogQuantity.setSelection(editTextDialogQuantity.getText().length());
// Listener
        buttonDialogUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input keeps the dialog open with an error on the field. Valid input
                // queues the request and closes the dialog at once, without waiting for the reply.
                if (isValidQuantityUpdate()) {
                    String stringQuantity = editTextDialogQuantity.getText().toString();
                    webserviceBillEdit(stringBillId, stringCustomerId, stringProductId, stringQuantity, stringRate, stringDateTime, stringUserId, stringTask,rEMARK);
                    dialog.dismiss();
                }
            }
        });
    }

    // Quantity Validation
    private boolean isValidQuantityUpdate() {
        // The checks run in order: blank, a lone ".", zero, then decimal format. The "." check
        // comes before parseDouble because Double.parseDouble(".") throws. "0" and "0.0" both
        // parse to 0.0 and are rejected, while "2.5" goes on to the format check.
        validations = new Validations();
        if (validations.isBlank(editTextDialogQuantity)) {
            editTextDialogQuantity.setError(context.getResources().getString(R.string.txt_quantity_empty_error));
            return false;
        } else if (editTextDialogQuantity.getText().toString().equals(".")) {
            editTextDialogQuantity.setError(context.getResources().getString(R.string.txt_quantity_valid));
            return false;
        } else if (!editTextDialogQuantity.getText().toString().equals("")) {
            Double valueQty = Double.parseDouble(editTextDialogQuantity.getText().toString());
            if (valueQty == 0.00 || valueQty == 0.00) {
                editTextDialogQuantity.setError(context.getResources().getString(R.string.txt_quantity_valid));
                return false;
            } else if (!validations.isValidDecimalNumber(editTextDialogQuantity)) {
                editTextDialogQuantity.setError(context.getResources().getString(R.string.txt_quantity_valid));
                return false;
            }
        }
        return true;
    }

    /**
     * Sends nothing and shows a connectivity toast when no connection is reported. Otherwise it
     * posts every bill field plus TASK, which tells the endpoint which operation to perform.
     */
    private void webserviceBillEdit(final String stringBillId, final String stringCustomerId, final String stringProductId, final String stringQuantity, final String stringRate, final String stringDateTime, final String stringUserId, final String stringTask,final String rEMARK) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("BILL_ID", stringBillId);
                jsonObject.put("CUSTOMER_ID", stringCustomerId);
                jsonObject.put("PRODUCT_ID", stringProductId);
                jsonObject.put("QTY", stringQuantity);
                jsonObject.put("RATE", stringRate);
                jsonObject.put("BILL_DATE", stringDateTime);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("TASK", stringTask);
                jsonObject.put("REMARK", rEMARK);
                // EXTRA is always sent as the fixed value "none".
                jsonObject.put("EXTRA", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Bill post JsonObject: .." + jsonObject.toString());
            String stringUrlPost = "https://billing-api.example/api/Bill";
            System.out.println("Bill post Url:" + stringUrlPost);

// Volley's json object request
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    stringUrlPost, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The reply has to carry both ResponseMessage and ResponseCode. If either key
                    // is missing, getString throws, the catch only prints the stack trace, and the
                    // user sees neither a toast nor a refresh.
                    try {
                        Log.e("Bill post ", response.toString());
                        String stringResponseMessage = response.getString("ResponseMessage");
                        String stringResponseCode = response.getString("ResponseCode");
                        // Only the code "0" counts as success. Any other code shows the server's
                        // own message instead.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(context, context.getResources().getString(R.string.quantity_update_successfully), Toast.LENGTH_SHORT).show();
// Call for Refresh
                            OrderActivity.handlerBillGet.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(context, stringResponseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show the VolleyError's toString text in a toast.
                    Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
// Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(context, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds the same request body and handles the reply the same way as webserviceBillEdit. The
     * only difference is the success toast text; the TASK and the date the caller passes decide
     * the operation.
     */
    private void webserviceBillDelete(final String stringBillId, final String stringCustomerId, final String stringProductId, final String stringQuantity, final String stringRate, final String stringDateTime, final String stringUserId, final String stringTask,final String rEMARK) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("BILL_ID", stringBillId);
                jsonObject.put("CUSTOMER_ID", stringCustomerId);
                jsonObject.put("PRODUCT_ID", stringProductId);
                jsonObject.put("QTY", stringQuantity);
                jsonObject.put("RATE", stringRate);
                jsonObject.put("BILL_DATE", stringDateTime);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("TASK", stringTask);
                jsonObject.put("REMARK", rEMARK);
                jsonObject.put("EXTRA", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Bill post JsonObject: .." + jsonObject.toString());
            String stringUrlPost = "https://billing-api.example/api/Bill";
            System.out.println("Bill post Url:" + stringUrlPost);

// Volley's json object request
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    stringUrlPost, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("Bill post ", response.toString());
                        String stringResponseMessage = response.getString("ResponseMessage");
                        String stringResponseCode = response.getString("ResponseCode");
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(context, context.getResources().getString(R.string.delete_product_successfully), Toast.LENGTH_SHORT).show();
// Call for Refresh
                            OrderActivity.handlerBillGet.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(context, stringResponseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
// Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(context, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
        }
    }

}
