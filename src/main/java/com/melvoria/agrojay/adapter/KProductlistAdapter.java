/*
 * Shows a consultant's product list as rows with name, price and product id, and lets one row at a
 * time expand to reveal an operations panel. Clicks on a row body, its edit icon and its
 * deactivate icon are handled in the view holder. Depending on the static
 * OrderActivity.OrderActivityFlag, a row tap either hands the product back to OrderActivity
 * through shared preferences or toggles expansion. The edit icon stores the product in shared
 * preferences and opens EditproductActivity, while the deactivate icon asks for confirmation and
 * then posts a Volley request whose success is passed on through ProductListActivity's static
 * handler. Both navigation paths finish the hosting activity, which must be a ProductListActivity.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.KSKAccount.AddproductActivity;
import com.melvoria.agrojay.KSKAccount.EditproductActivity;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.KSKAccount.ProductListActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KProductlistbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KProductlistAdapter extends RecyclerView.Adapter<KProductlistAdapter.MyViewHolder>  {

    private List<KProductlistbean> kProductlistbeanList;
    /**
     * Recomputed in each bind as position == mExpandedPosition, so after a layout pass it only
     * holds the result for the last row bound.
     */
    public boolean isExpanded;
    /**
     * Index of the single expanded row, or -1 when no row is expanded; onBindViewHolder compares
     * each position against it.
     */
    private int mExpandedPosition = -1;
    private Context context;
    /**
     * Assigned in every MyViewHolder constructor, so all holders end up using the most recently
     * created instance.
     */
    SharedPreferenceManager sharedPreferenceManager;
    Handler handler;
    /**
     * Set to 1 just before EditproductActivity is launched from the edit icon; being static, it
     * outlives this adapter instance.
     */
    public static int ProducteditFlag;


    /**
     * Looks up the row's views once and routes clicks on the row body, the edit icon and the
     * deactivate icon to onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView textViewTitle, textViewPrice,textViewProductId;
        RelativeLayout relativeLayout,relativeLayoutOperation;
        AppCompatImageView img_editProduct, image_deactive;

        public MyViewHolder(View view) {
            super(view);

            textViewTitle = view.findViewById(R.id.tv_kproductName);
            textViewPrice = view.findViewById(R.id.tv_kprice);
            textViewProductId = view.findViewById(R.id.tv_kproductId);
            relativeLayout = view.findViewById(R.id.rlll);
            relativeLayoutOperation=view.findViewById(R.id.rl_operation);
            img_editProduct=view.findViewById(R.id.img_editProduct);
            image_deactive=view.findViewById(R.id.image_deactive);

            // Relies on the outer adapter's context, which the adapter constructor sets before any
            // holder can be created.
            sharedPreferenceManager=new SharedPreferenceManager(context);

            relativeLayout.setOnClickListener(this);
            img_editProduct.setOnClickListener(this);
            image_deactive.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Current adapter position of this holder; every branch below uses it to index
            // kProductlistbeanList.
            int pos=getAdapterPosition();
            switch (v.getId()){

                case R.id.rlll:
                    // With the flag at 1 the list acts as a picker: the chosen product's name,
                    // rate, id and quantity are written to preferences for OrderActivity to read,
                    // and rows never expand.
                    if (OrderActivity.OrderActivityFlag==1){
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("PRODUCT_NAME_K",kProductlistbeanList.get(pos).getPRODUCT_NAME());
                        sharedPreferenceManager.setString("RATE",kProductlistbeanList.get(pos).getRATE());
                        sharedPreferenceManager.setString("PRODUCT_ID_K",kProductlistbeanList.get(pos).getPRODUCT_ID());
                        sharedPreferenceManager.setString("PRODUCT_QTY_K",kProductlistbeanList.get(pos).getQTY());
                        sharedPreferenceManager.closeDB();
                        Intent intent=new Intent(context, OrderActivity.class);
                        // CLEAR_TOP together with CLEAR_TASK starts OrderActivity in a fresh task,
                        // and the finish below then closes this list; the cast throws
                        // ClassCastException if the context is not a ProductListActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        ((ProductListActivity)context).finish();
                    }
                    else {

                        // toggle the clicked row: collapse it if already expanded
                        mExpandedPosition = mExpandedPosition == pos ? -1 : pos;
                        // Rebinding every row is what collapses the previously expanded one: with
                        // row 2 open, tapping row 5 sets the index to 5, and row 2's rebind then
                        // hides its panel; tapping row 5 again sets it back to -1.
                        notifyDataSetChanged();
                    }
                    break;

                case R.id.img_editProduct:

                    // Clears AddproductActivity's flag and raises ProducteditFlag before
                    // launching; the rate is saved under PRODUCT_PRICE_K here, while the picker
                    // path above stores the same value under RATE.
                    AddproductActivity.AddnewproductFragmentFlag=0;
                    ProducteditFlag=1;
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("PRODUCT_NAME_K",kProductlistbeanList.get(pos).getPRODUCT_NAME());
                    sharedPreferenceManager.setString("PRODUCT_PRICE_K",kProductlistbeanList.get(pos).getRATE());
                    sharedPreferenceManager.setString("PRODUCT_ID_K",kProductlistbeanList.get(pos).getPRODUCT_ID());
                    sharedPreferenceManager.setString("PRODUCT_QTY_K",kProductlistbeanList.get(pos).getQTY());
                    sharedPreferenceManager.closeDB();
                    Intent intent=new Intent(context, EditproductActivity.class);
                    context.startActivity(intent);
                    ((ProductListActivity)context).finish();
                    break;

                case R.id.image_deactive:

                    // The product id comes from the tapped row and the user id from the
                    // CONSULTANT_ID preference; nothing is sent until the dialog's yes button is
                    // pressed.
                    String productId=kProductlistbeanList.get(pos).getPRODUCT_ID();
                    sharedPreferenceManager.connectDB();
                    String userId=sharedPreferenceManager.getString("CONSULTANT_ID");
                    sharedPreferenceManager.closeDB();

                    alertdialogdeactive(productId,"Deactive",userId);

                    break;

            }

        }
    }

    /**
     * Shows a non-cancelable confirmation dialog, so back presses and outside taps do not close
     * it; yes dismisses it and starts the request with the given ids and status, no only dismisses
     * it.
     */
    private void alertdialogdeactive(String productId,String status,String userId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.deactive_product_alertdialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // The buttons are found through the dialog after show(), once its content view has been
        // installed.
        AppCompatButton btyes = (AppCompatButton) alertDialog.findViewById(R.id.btyes);
        AppCompatButton btNo = (AppCompatButton) alertDialog.findViewById(R.id.btNo);
        btyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                webserviceDeactiveProduct(userId,productId,status);
            }
        });

        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /// ProductActiveDeactive
    private void webserviceDeactiveProduct(String userId, String ProductId, String status) {
        // Posts PRODUCT_ID, USER_ID and STATUS as a JSON body only when a connection is available;
        // otherwise it just shows a toast and sends nothing.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            JSONObject jsonObject_Order = new JSONObject();
            try {
                jsonObject_Order.put("PRODUCT_ID", ProductId);
                jsonObject_Order.put("USER_ID", userId);
                jsonObject_Order.put("STATUS", status);



            } catch (JSONException e) {
                // A put failure is only logged, and the request is still sent with whatever keys
                // were added.
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.shopbackend.example/api/ProductActiveDeactive", jsonObject_Order,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // A ResponseCode of "0" counts as success; any other code shows a
                                // toast, and a response missing either key only logs the
                                // JSONException.
                                String RedirectedTo = response.getString("ResponseCode");
                                String msg = response.getString("ResponseMessage");


                                if (RedirectedTo.equals("0")) {
                                    // Sends empty message 0 to ProductListActivity's static
                                    // handler and leaves the reaction to that activity; the
                                    // adapter's own list is not changed here.
                                    ProductListActivity.handler.sendEmptyMessage(0);
                                } else {
                                    Toast.makeText(context, "काहीतरी चूक झाली", Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "काहीतरी चूक झाली", Toast.LENGTH_SHORT).show();
                }
            });
            // Queued through AppController's addToRequestQueueMax; Volley runs the listeners above
            // later on the main thread.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        }
        else {
            Toast.makeText(context,"कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Keeps the given list and context by reference; the same context serves the holders, the
     * dialog and the toasts.
     */
    public KProductlistAdapter( List<KProductlistbean> kProductlistbeans,Context context) {
        this.kProductlistbeanList = kProductlistbeans;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.k_product_list, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.textViewTitle.setText(kProductlistbeanList.get(position).getPRODUCT_NAME());
        // Price is shown as the RATE string prefixed with "Rs.", and the id line uses USER_PROD_ID
        // rather than PRODUCT_ID.
        holder.textViewPrice.setText("Rs."+kProductlistbeanList.get(position).getRATE());
        holder.textViewProductId.setText("Product Id: "+kProductlistbeanList.get(position).getUSER_PROD_ID());

        isExpanded = position == mExpandedPosition;
        System.out.println("isExpans :" + isExpanded);
        System.out.println("isExpans :" + mExpandedPosition);

        // Only the row whose position equals mExpandedPosition shows its operations panel;
        // setActivated lets state-based backgrounds follow the same flag.
        holder.relativeLayoutOperation.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.relativeLayout.setActivated(isExpanded);

    }

    @Override
    public int getItemCount() {
        return kProductlistbeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the position it was created for.
        return position;
    }


}
