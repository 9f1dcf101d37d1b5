/*
 * Lists products with name, price and id, and gives each row three actions. Tapping the row either
 * saves the product's fields to SharedPreferenceManager and opens OrderActivity (when
 * OrderActivity.OrderActivityFlag is 1), or toggles mExpandedPosition and redraws every row. The
 * edit button sets two static flags, saves the fields and opens EditproductActivity. The status
 * button asks for confirmation. On yes, it POSTs the product id, consultant id and status "Active"
 * as JSON through Volley. On ResponseCode "0" it sends message 0 to the static handlers of
 * DeactiveProductActivity and ProductListActivity. Other screens receive data through preference
 * keys and static fields.
 */
package com.melvoria.agrojay.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.KSKAccount.AddproductActivity;
import com.melvoria.agrojay.KSKAccount.DeactiveProductActivity;
import com.melvoria.agrojay.KSKAccount.EditproductActivity;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.KSKAccount.ProductListActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Deactiveproduct;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeactiveproductAdapter extends RecyclerView.Adapter<DeactiveproductAdapter.MyViewHolder> {
    /**
     * Assigned by each holder's constructor, so every holder uses the instance created most
     * recently. All instances are built from the same context.
     */
    SharedPreferenceManager sharedPreferenceManager;
    private List<Deactiveproduct> deactiveproductList;
    private Context context;
    Handler handler;
    /**
     * Static and public. It is set to 1 just before EditproductActivity is started from a row.
     */
    public static int ProducteditFlag;
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        AppCompatTextView textViewPrice,textViewProductId, textViewTitle;
        RelativeLayout relativeLayout,relativeLayoutOperation;
        AppCompatButton btndeactive,btneditProduct;
        public MyViewHolder(View view) {

            super(view);
            textViewTitle=(AppCompatTextView)view.findViewById(R.id.tv_kproductName);
            textViewPrice=(AppCompatTextView)view.findViewById(R.id.tv_kprice);
            textViewProductId=(AppCompatTextView)view.findViewById(R.id.tv_kproductId);
            relativeLayout=(RelativeLayout)view.findViewById(R.id.rlll);
            relativeLayoutOperation=(RelativeLayout)view.findViewById(R.id.rl_operation);
            btneditProduct=(AppCompatButton)view.findViewById(R.id.img_editProduct);
            btndeactive=(AppCompatButton)view.findViewById(R.id.image_deactive);
            sharedPreferenceManager = new SharedPreferenceManager(context);
            relativeLayout.setOnClickListener(this);
            btneditProduct.setOnClickListener(this);
            btndeactive.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position=getAdapterPosition();
            int id=v.getId();
            switch (id)
            {
                case R.id.rlll:
                    if (OrderActivity.OrderActivityFlag == 1) {
                        // Each write batch is bracketed by connectDB and closeDB. The setString
                        // calls run only while the connection is open.
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("PRODUCT_NAME_K",deactiveproductList.get(position).getPRODUCT_NAME());
                        // The price is stored under RATE here, while the edit branch stores it
                        // under PRODUCT_PRICE_K.
                        sharedPreferenceManager.setString("RATE",deactiveproductList.get(position).getRATE());
                        sharedPreferenceManager.setString("PRODUCT_ID_K",deactiveproductList.get(position).getPRODUCT_ID());
                        sharedPreferenceManager.setString("PRODUCT_QTY_K",deactiveproductList.get(position).getQTY());
                        sharedPreferenceManager.closeDB();

                        Intent intentMessage = new Intent(context, OrderActivity.class);
                        intentMessage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The context is then cast to ProductListActivity to finish it, so this
                        // branch needs the adapter to be created with that activity as its
                        // context.
                        context.startActivity(intentMessage);
                        ((ProductListActivity) context).finish();
                    } else {
                        // Toggles the expanded row: -1 when isExpanded is true, otherwise this
                        // row's position. notifyDataSetChanged then rebinds every row, not only
                        // this one.
                        mExpandedPosition = isExpanded ? -1 : position;
                        notifyDataSetChanged();
                    }

                    break;
                case R.id.img_editProduct:
                    // Both static flags are set before the activity starts, so they already hold 0
                    // and 1 when it opens.
                    AddproductActivity.AddnewproductFragmentFlag=0;
                    ProducteditFlag = 1;
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("PRODUCT_NAME_K",deactiveproductList.get(position).getPRODUCT_NAME());
                    sharedPreferenceManager.setString("PRODUCT_PRICE_K",deactiveproductList.get(position).getRATE());
                    sharedPreferenceManager.setString("PRODUCT_ID_K",deactiveproductList.get(position).getPRODUCT_ID());
                    sharedPreferenceManager.setString("PRODUCT_QTY_K",deactiveproductList.get(position).getQTY());
                    sharedPreferenceManager.closeDB();
                    Intent intentMessage = new Intent(context, EditproductActivity.class);

                    intentMessage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intentMessage);
                    break;
                case R.id.image_deactive:
                    // The product id comes from the row and the consultant id from preferences.
                    // Nothing is sent until the dialog's yes button is pressed.
                    String strproductId=deactiveproductList.get(position).getPRODUCT_ID();
                    sharedPreferenceManager.connectDB();
                    String strconsultantId=sharedPreferenceManager.getString("CONSULTANT_ID");
                    sharedPreferenceManager.closeDB();
                    // Passes the fixed status "Active", with the consultant id as the user id.
                    alertdialogdeactive(strproductId,"Active",strconsultantId);


                    break;
            }


        }

    }
    private void alertdialogdeactive(final String productID, final String status, final String userId) {
        android.app.AlertDialog.Builder dialogbuilder = new android.app.AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewDialog = inflater
                .inflate(R.layout.deactive_product_alertdialog, null);
        dialogbuilder.setView(viewDialog);
        final android.app.AlertDialog dialog = dialogbuilder.create();
        // Back presses and outside taps don't close the dialog, so only the two buttons can
        // dismiss it.
        dialog.setCancelable(false);
        // Shown before the lookups below, because the custom view is installed when the dialog is
        // shown. Looking it up through the dialog earlier finds nothing.
        dialog.show();
        // Displaying a dialog
        AppCompatTextView tvdialogMessage = (AppCompatTextView) dialog
                .findViewById(R.id.tvvv);
        AppCompatButton btnyes = (AppCompatButton) dialog
                .findViewById(R.id.btyes);

        AppCompatButton btnNo = (AppCompatButton) dialog.findViewById(R.id.btNo);

        tvdialogMessage.setText(context.getResources().getString(R.string.you_want_to_active));
        btnyes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The dialog closes first, and the request then runs without any dialog on screen.
                webserviceDeactiveProduct(userId,productID,status);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
    }
    private void webserviceDeactiveProduct(final String userId, final String Strproductid, String status) {
        // With no connection it only shows a toast, and no request is built.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonobject = new JSONObject();
            try {
                // The body has three keys: PRODUCT_ID, USER_ID and STATUS.
                jsonobject.put("PRODUCT_ID",Strproductid);
                jsonobject.put("USER_ID", userId);
                jsonobject.put("STATUS", status);
                System.out.println("JsonObject is :" + jsonobject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A POST carrying the JSON body. Volley calls both listeners on the main thread, which
            // is why they can show toasts and send to handlers directly.
            JsonObjectRequest jobj = new JsonObjectRequest(Request.Method.POST,
                    "https://api.backend.example/api/ProductActiveDeactive", jsonobject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {

                            try {
                                // getString throws if a key is missing. That lands in the catch
                                // below, which only prints the stack trace, so no toast appears.
                                String response = jsonObject.getString("ResponseCode");
                                String responsemassage = jsonObject.getString("ResponseMessage");
                                if (response.equals("0")) {
                                    // Both static handlers are used directly, so both must be set
                                    // when a success response arrives.
                                    DeactiveProductActivity.handlerDeactivehandler.sendEmptyMessage(0);
                                    ProductListActivity.handler.sendEmptyMessage(0);

                                }else{
                                    // Any code other than "0" shows a fixed error toast.
                                    Toast.makeText(context, "काहीतरी चूक झाली", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server failures show the same fixed toast as a non-zero code.
                    Toast.makeText(context, "काहीतरी चूक झाली", Toast.LENGTH_SHORT).show();
                }
            });


            AppController.getInstance().addToRequestQueueMax(jobj);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }


    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public DeactiveproductAdapter(List<Deactiveproduct> deactiveproductList,Context context) {
        this.deactiveproductList = deactiveproductList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_product_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewTitle.setText(deactiveproductList.get(position).getPRODUCT_NAME());
        // The price gets a "Rs." prefix and the id a "Product Id: " label. Both are fixed text.
        holder.textViewPrice.setText("Rs."+deactiveproductList.get(position).getRATE());
        holder.textViewProductId.setText("Product Id: "+deactiveproductList.get(position).getPRODUCT_ID());
    }

    @Override
    public int getItemCount() {
        return deactiveproductList.size();
    }
    public boolean isExpanded;
    /**
     * -1 means no row is expanded. A row tap sets it to that row's position or back to -1.
     */
    private int mExpandedPosition = -1;
}
