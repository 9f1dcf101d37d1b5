/*
 * Shows up to four shop products in a RecyclerView, each row with the product name and an image
 * loaded through Picasso. Tapping a row saves the product's position and ID in
 * SharedPreferenceManager, posts a visitor record for the product's consultant through Volley, and
 * opens ProductdetailsActivity with the product's fields as intent extras. The same tap also
 * stores the raised viewer count under "VISITORCOUNT" and sends message 0 to a handler held by
 * AgribuzzshopAdapter. When the server replies with code "0", each listed product of that
 * consultant gets the raised viewer count and the list is redrawn.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Agribuzzshopcategory;
import com.melvoria.agrojay.dashboard.agribuzz.ProductdetailsActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgribuzzhomeshopcateAdapter extends RecyclerView.Adapter<AgribuzzhomeshopcateAdapter.MyViewHolder> {
    private List<Agribuzzshopcategory> agribuzzshopcategoryList;
    private Context context;
    SharedPreferenceManager sharedPreferenceManager;
    String PHOTO="";

    /**
     * Row holder for the agribuzz_shop_product layout. Only the title and the image view are
     * looked up, so the other declared text views and the card view stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewTitle, textViewDicount, textViewDiscountPrice, textViewPrice;
        CardView cardView;
        AppCompatImageView image_product;
        SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View view) {
            super(view);
            textViewTitle = view.findViewById(R.id.tv_catTitle);
            image_product=view.findViewById(R.id.img_image);
            // Reads the adapter's context field, which the adapter constructor has set before any
            // holder can be created.
            sharedPreferenceManager=new SharedPreferenceManager(context);

        }

        @Override
        public void onClick(View v) {
        }


    }


    /**
     * Keeps the caller's list itself rather than a copy, so viewer counts set after a successful
     * post change the caller's objects too. PHOTO is only passed on to the details screen as the
     * "img" extra.
     */
    public AgribuzzhomeshopcateAdapter(List<Agribuzzshopcategory> agribuzzshopcategoryList, Context context,String PHOTO) {
        this.agribuzzshopcategoryList = agribuzzshopcategoryList;
        this.context = context;
        this.PHOTO=PHOTO;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agribuzz_shop_product, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textViewTitle.setText(agribuzzshopcategoryList.get(position).getPRODUCT_NAME());
        String temp=agribuzzshopcategoryList.get(position).getPRODUCT_IMAGE();
        System.out.println("Response is :"+temp);
        String disper=agribuzzshopcategoryList.get(position).getPRODUCT_DESCOUNT();
        String isPriceview=agribuzzshopcategoryList.get(position).getPRODUCT_PRICE_VEIW();
        System.out.println("Status is :"+isPriceview);
        int corsprice;
        if (isPriceview.equalsIgnoreCase("Yes")) {
        if (disper != null && !disper.equals("null") && !disper.equals("") && !disper.equals("0")) {
            int sum = Integer.parseInt(agribuzzshopcategoryList.get(position).getPRICE());
            int discount = Integer.parseInt(agribuzzshopcategoryList.get(position).getPRODUCT_DESCOUNT());
            int discountedPrice = (sum * discount) / 100;
            int finalProductPrice = sum;
            String product_price = String.valueOf(finalProductPrice);
            corsprice = sum - discountedPrice;
        }
        }

        // Empty text and the literal string "null" both count as no image, and the placeholder
        // drawable is loaded in their place.
        if (temp != null && !temp.equals("") && !temp.equals("null")) {
            Picasso.with(context).load(temp)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        } else {
            Picasso.with(context).load(R.drawable.product_place_holder)
                    .placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        }

        // The listener captures the position given at bind time, so a tap always reads the list
        // entry that was bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The viewer count must be integer text, or parseInt throws before anything is
                // saved or sent.
                int visitcount=Integer.parseInt(agribuzzshopcategoryList.get(position).getPRODUCT_VIEWER());
                sharedPreferenceManager = new SharedPreferenceManager(context);
                // Each group of preference reads or writes is wrapped in its own connectDB and
                // closeDB pair.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("Pos",agribuzzshopcategoryList.get(position).getPosition());
                sharedPreferenceManager.setString("ProductId",agribuzzshopcategoryList.get(position).getPRODUCT_ID());
                sharedPreferenceManager.closeDB();
                sharedPreferenceManager.connectDB();
                String UserId=sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();

                String ConsultantId=agribuzzshopcategoryList.get(position).getCONSULTANT_ID();
                // The post is asynchronous, so the details screen opens before the server answers.
                WebserviceViewCount(ConsultantId,UserId,"ADD",visitcount);
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("ProductId", agribuzzshopcategoryList.get(position).getPRODUCT_ID());
                intent.putExtra("ProductTitle", agribuzzshopcategoryList.get(position).getPRODUCT_NAME());
                intent.putExtra("ProductDescription", agribuzzshopcategoryList.get(position).getPRODUCT_DESCRIPTION());
                intent.putExtra("ProductPrice", agribuzzshopcategoryList.get(position).getPRICE());
                intent.putExtra("ProductDiscount", agribuzzshopcategoryList.get(position).getPRODUCT_DESCOUNT());
                intent.putExtra("ProductImage", agribuzzshopcategoryList.get(position).getPRODUCT_IMAGE());
                intent.putExtra("ProductUnit", agribuzzshopcategoryList.get(position).getUNIT());

                intent.putExtra("ProductImage", agribuzzshopcategoryList.get(position).getPRODUCT_IMAGE());
                intent.putExtra("IspriceView", agribuzzshopcategoryList.get(position).getPRODUCT_PRICE_VEIW());
                intent.putExtra("ConsultantId", agribuzzshopcategoryList.get(position).getCONSULTANT_ID());
                intent.putExtra("img",PHOTO);
                context.startActivity(intent);
                sharedPreferenceManager.connectDB();
                // Example: if the viewer count was "12", "13" is stored, matching the value the
                // success branch later writes into the list.
                sharedPreferenceManager.setString("VISITORCOUNT",String.valueOf(visitcount+1));
                sharedPreferenceManager.closeDB();
                // Signals the handler in AgribuzzshopAdapter with message code 0 once the tap's
                // saves are done.
                AgribuzzshopAdapter.handlerCompanyproductSub.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Shows at most four products
    @Override
    public int getItemCount() {
        // With seven products this returns 4, and with three products it returns 3.
        if (agribuzzshopcategoryList.size()>4)
        {
            return 4;
        }else {
            return agribuzzshopcategoryList.size();
        }

    }
    /**
     * Sends the user ID, consultant ID and task name to the visitor service. Without a connection
     * it only shows a toast and sends nothing.
     */
    private void WebserviceViewCount(final String consultantId, final String userId,final String Task, final int visitcount) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CONSULTANT_ID",consultantId);
                jsonObject.put("TASK",Task);
                System.out.println("Object IS" + jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Volley delivers the reply on the main thread, so the adapter can be notified
            // directly from the listener.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://shop-api.example/api/Consultant_Visitor", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String code = response.getString("ResponseCode");
                        String mess = response.getString("ResponseMessage");
                        // On success every item whose consultant ID matches, ignoring case, gets
                        // visitcount plus one. All of them get the count taken from the tapped
                        // product, whatever each one held before.
                        if (code.equals("0")) {

                            for (Agribuzzshopcategory agribuzzshopcategory:agribuzzshopcategoryList)
                            {
                                if (agribuzzshopcategory.getCONSULTANT_ID().equalsIgnoreCase(consultantId))
                                {
                                    agribuzzshopcategory.setPRODUCT_VIEWER(String.valueOf(visitcount+1));
                                    notifyDataSetChanged();
                                }

                            }

                        } else {
                            // Any other response code only shows a generic error toast, and the
                            // list is left unchanged.
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // The request goes through the app-wide queue held by AppController.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }


    }
}
