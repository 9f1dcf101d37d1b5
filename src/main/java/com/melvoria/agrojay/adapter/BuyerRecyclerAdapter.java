/*
 * Shows a list of Buyerbean rows, each with company name, crop description, product requirement
 * and a photo loaded through Picasso. Tapping a row posts a visitor-count request for that row's
 * consultant ID. It then writes the row's fields and the incremented count into
 * SharedPreferenceManager under fixed keys and starts BuyerdetailsActivity. When the server
 * answers with code "0", the matching beans take the new count and the list redraws. Each new view
 * holder sets the adapter's preference manager and reads USER_ID into UserId, which the click
 * paths send; so clicks rely on a holder having been created first.
 */
package com.melvoria.agrojay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.melvoria.agrojay.FPO.BuyerdetailsActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Buyerbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyerRecyclerAdapter extends RecyclerView.Adapter<BuyerRecyclerAdapter.MyViewHolder> {
    public List<Buyerbean> buyerbeanList;
    public Context context;
    /**
     * Filled from the "USER_ID" preference each time a view holder is constructed, so it holds the
     * value read by the most recent holder.
     */
    String UserId;
    /**
     * Shared by all holders; each holder constructor replaces it with a new instance, and the
     * click paths use whichever instance was set last.
     */
    SharedPreferenceManager sharedPreferenceManager;
    private int selectedPosition = -1;
    private int mExpandedPosition = -1;
    private int mExpandedPositionImage = -1;
    BuyerRecyclerAdapter.OnDataChangeListener mOnDataChangeListener;

    /**
     * Overwritten on every bind, so it holds the rating of the last row bound, not of any
     * particular visible row.
     */
    public String Rating = "null";
    public static String stringConsultantId = "";

    /**
     * The caller's list is kept by reference, so later changes to it appear once a notify method
     * is called.
     */
    public BuyerRecyclerAdapter(final List<Buyerbean> buyerbeanList, final Context context) {
        this.buyerbeanList = buyerbeanList;
        this.context = context;
    }

    /**
     * Posts the visit for one consultant and, on success, stores VisitorCount + 1 in the matching
     * beans. The count comes from the caller's click-time value, not from the bean at response
     * time. For example, two quick taps on a row showing "5" both end with "6".
     */
    private void WebserviceViewCount(final String ConsultantId, final int VisitorCount, final String UserID, String Task_Option) {
        // When offline, no request is sent and only the toast below is shown, so the stored count
        // stays unchanged.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject obj = new JSONObject();

            try {
                // If put fails, the exception is only printed and the request is still sent with
                // whatever keys were added.
                obj.put("USER_ID", UserID);
                obj.put("CONSULTANT_ID", ConsultantId);
                obj.put("TASK", Task_Option);
                System.out.println("Url :" + obj);

            } catch (JSONException e) {
                e.printStackTrace();

            }

            // Volley sends obj as the JSON POST body and calls the listeners below on the main
            // thread, after this method has returned.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/Consultant_Visitor", obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws JSONException when a key is absent, so a reply without
                        // ResponseCode or ResponseMessage lands in the catch and changes nothing.
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // Only the string "0" counts as success; any other code shows the generic
                        // error toast.
                        if (ResponseCode.equals("0")) {

                            for (Buyerbean buyerbean : buyerbeanList) {
                                // The ID match ignores case, and every bean with that ID is
                                // updated, not just the first.
                                if (buyerbean.getCONSULTANT_ID().equalsIgnoreCase(ConsultantId)) {
                                    buyerbean.setVISITOR_CNT(String.valueOf(VisitorCount + 1));
                                    // A full redraw runs once for each matching bean, and it
                                    // rebinds the rows so their click listeners pick up current
                                    // positions.
                                    notifyDataSetChanged();


                                }
                            }

                        } else {

                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }
            }, new Response.ErrorListener() {
                // Network and HTTP failures are dropped here, with no toast and no count change.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The request is handed to AppController to send; the visible result appears later,
            // when onResponse runs.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public BuyerRecyclerAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves adding it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_buyer_new, parent, false);
        return new BuyerRecyclerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuyerRecyclerAdapter.MyViewHolder holder, final int position) {


        // Read from the bean at this position on each bind; see the Rating field.
        Rating = buyerbeanList.get(position).getRATING();

        // The listener captures the bind-time position, and the tap reads the list at that index
        // when it happens.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // VISITOR_CNT must be a decimal integer string; parseInt throws
                // NumberFormatException otherwise, and the tap then does nothing further. With
                // "12", the request sends 12 and the preferences store "13".
                int mVisitorCount = Integer.parseInt(buyerbeanList.get(position).getVISITOR_CNT());
                String ConsultantId = buyerbeanList.get(position).getCONSULTANT_ID();
                // The request is asynchronous, so the preferences are written and the next screen
                // starts before the server replies.
                WebserviceViewCount(ConsultantId, mVisitorCount, UserId, "ADD");
                // Writes happen between connectDB and closeDB, the same pairing the holder
                // constructor uses for its read.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("CONSULANT_ID", buyerbeanList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("FarmingType", buyerbeanList.get(position).getCON_CATEGORY());
                sharedPreferenceManager.setString("CompanyName", buyerbeanList.get(position).getC_COMPANYNAME());
                sharedPreferenceManager.setString("ConsultantName", buyerbeanList.get(position).getC_NAME());
                sharedPreferenceManager.setString("ConsultantMobileNo", buyerbeanList.get(position).getC_MOB());
                sharedPreferenceManager.setString("ConsultantAltMobNo", buyerbeanList.get(position).getC_MOB1());
                sharedPreferenceManager.setString("ConsultantEmail", buyerbeanList.get(position).getC_EMAIL());
                sharedPreferenceManager.setString("ConsultantADDress", buyerbeanList.get(position).getC_ADDRESS());
                sharedPreferenceManager.setString("ConsultantExperience", buyerbeanList.get(position).getC_EXPERIANCE());
                sharedPreferenceManager.setString("ConsultantDetail", buyerbeanList.get(position).getC_DETAILS());
                sharedPreferenceManager.setString("ConsultantShortDetail", buyerbeanList.get(position).getSHORT_DESC());
                sharedPreferenceManager.setString("ConsultantEducation", buyerbeanList.get(position).getEDUCATION());
                sharedPreferenceManager.setString("ConsultantPhoto", buyerbeanList.get(position).getPHOTO());
                sharedPreferenceManager.setString("ConsultantDistrictName", buyerbeanList.get(position).getDISTRICT_NAME());
                sharedPreferenceManager.setString("ConsultantId", buyerbeanList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("ConsultantWebsiteLink", buyerbeanList.get(position).getWEBSITE_LINK());
                sharedPreferenceManager.setString("ConsultantYoutubeLink", buyerbeanList.get(position).getYOUTUBE_LINK());
                sharedPreferenceManager.setString("ConsultantFbLink", buyerbeanList.get(position).getFB_LINK());
                sharedPreferenceManager.setString("ConsultantFollowStatus", buyerbeanList.get(position).getFOLLOW_STATUS());
                sharedPreferenceManager.setString("ConsultantFollower", buyerbeanList.get(position).getCONSULTANT_FOLLOWER());
                sharedPreferenceManager.setString("RATING", buyerbeanList.get(position).getRATING());
                sharedPreferenceManager.setString("REVIEW_STATUS", buyerbeanList.get(position).getREVIEW_STATUS());
                // Stored as count + 1 right away, so the details screen receives the incremented
                // value even if the server call later fails.
                sharedPreferenceManager.setString("VISITORCOUNT", String.valueOf(mVisitorCount + 1));
                sharedPreferenceManager.closeDB();
                // The intent carries no extras; the row's data is passed through the preference
                // keys written above.
                Intent intent = new Intent(context, BuyerdetailsActivity.class);
                context.startActivity(intent);
            }
        };
        // Rebinding a recycled row replaces its previous listener, so each row only ever opens its
        // current item.
        holder.itemView.setOnClickListener(onClickListener);
        holder.tvBuyerName.setText(buyerbeanList.get(position).getC_COMPANYNAME());
        holder.tvCropRequirement.setText(buyerbeanList.get(position).getCROP_DESCRIPTION());
        holder.tvCropsName.setText(buyerbeanList.get(position).getPRODUCT_REQ());

        // A null URL throws on isEmpty and is swallowed by the catch. An empty URL skips the load,
        // so the row shows the placeholder.
        Picasso.with(context).cancelRequest(holder.ivKskImage);
        // Together with the cancel above, this stops a recycled row from showing the previous
        // row's photo or receiving its late load.
        holder.ivKskImage.setImageResource(R.drawable.splash_battuk);
        String mImageurl = buyerbeanList.get(position).getPHOTO();
        try {
            if (!mImageurl.isEmpty()) {
                // Passing the placeholder to Picasso keeps the same image on screen while the
                // photo downloads.
                Picasso.with(context).load(buyerbeanList.get(position).getPHOTO()).placeholder(R.drawable.splash_battuk).into(holder.ivKskImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cuts s to its first maxLength characters when it is at least that long. For example,
     * ("Tomatoes", 4) gives "Toma", and ("Pea", 5) returns "Pea" unchanged. Null or empty input is
     * returned as is. A negative maxLength on non-empty input throws
     * StringIndexOutOfBoundsException.
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }


    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setOnDataChangeListener(BuyerRecyclerAdapter.OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        public void onDataChanged(int size);
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list passed to the constructor.
        return buyerbeanList.size();
    }


    /**
     * MyViewHolder is used to include the XML ids
     */

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivKskImage)
        AppCompatImageView ivKskImage;

        @BindView(R.id.tvBuyerName)
        AppCompatTextView tvBuyerName;

        @BindView(R.id.tvCropRequirement)
        AppCompatTextView tvCropRequirement;


        @BindView(R.id.tvCropsName)
        AppCompatTextView tvCropsName;


        /**
         * ButterKnife binds the four fields first; the preference read then runs once per created
         * holder, not once per bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Reassigns the adapter-wide manager each time, so all click paths share whichever
            // instance the newest holder created.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();

        }

        @Override
        public void onClick(View view) {
            // Returns -1 when the holder has no current adapter position; the list lookups below
            // need a real index and throw on -1.
            int position = getAdapterPosition();
            // Only the two ids below do anything; a click on any other view is ignored.
            switch (view.getId()) {
                case R.id.cvConsultantListNewRecycler:
                    // Same flow as the bind-time listener: parse the count, post the visit, store
                    // the row's fields, and open the details screen.
                    int mVisitorCount = Integer.parseInt(buyerbeanList.get(position).getVISITOR_CNT());
                    String ConsultantId = buyerbeanList.get(position).getCONSULTANT_ID();
                    WebserviceViewCount(ConsultantId, mVisitorCount, UserId, "ADD");

                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CONSULANT_ID", buyerbeanList.get(position).getCONSULTANT_ID());
                    sharedPreferenceManager.setString("FarmingType", buyerbeanList.get(position).getCON_CATEGORY());
                    sharedPreferenceManager.setString("CompanyName", buyerbeanList.get(position).getC_COMPANYNAME());
                    sharedPreferenceManager.setString("ConsultantName", buyerbeanList.get(position).getC_NAME());
                    sharedPreferenceManager.setString("ConsultantMobileNo", buyerbeanList.get(position).getC_MOB());
                    sharedPreferenceManager.setString("ConsultantAltMobNo", buyerbeanList.get(position).getC_MOB1());
                    sharedPreferenceManager.setString("ConsultantEmail", buyerbeanList.get(position).getC_EMAIL());
                    sharedPreferenceManager.setString("ConsultantADDress", buyerbeanList.get(position).getC_ADDRESS());
                    sharedPreferenceManager.setString("ConsultantExperience", buyerbeanList.get(position).getC_EXPERIANCE());
                    sharedPreferenceManager.setString("ConsultantDetail", buyerbeanList.get(position).getC_DETAILS());
                    sharedPreferenceManager.setString("ConsultantShortDetail", buyerbeanList.get(position).getSHORT_DESC());
                    sharedPreferenceManager.setString("ConsultantEducation", buyerbeanList.get(position).getEDUCATION());
                    sharedPreferenceManager.setString("ConsultantPhoto", buyerbeanList.get(position).getPHOTO());
                    sharedPreferenceManager.setString("ConsultantDistrictName", buyerbeanList.get(position).getDISTRICT_NAME());
                    sharedPreferenceManager.setString("ConsultantId", buyerbeanList.get(position).getCONSULTANT_ID());
                    sharedPreferenceManager.setString("ConsultantWebsiteLink", buyerbeanList.get(position).getWEBSITE_LINK());
                    sharedPreferenceManager.setString("ConsultantYoutubeLink", buyerbeanList.get(position).getYOUTUBE_LINK());
                    sharedPreferenceManager.setString("ConsultantFbLink", buyerbeanList.get(position).getFB_LINK());
                    sharedPreferenceManager.setString("ConsultantFollowStatus", buyerbeanList.get(position).getFOLLOW_STATUS());
                    sharedPreferenceManager.setString("ConsultantFollower", buyerbeanList.get(position).getCONSULTANT_FOLLOWER());
                    sharedPreferenceManager.setString("RATING", buyerbeanList.get(position).getRATING());
                    sharedPreferenceManager.setString("REVIEW_STATUS", buyerbeanList.get(position).getREVIEW_STATUS());
                    sharedPreferenceManager.setString("VISITORCOUNT", String.valueOf(mVisitorCount + 1));
                    sharedPreferenceManager.closeDB();
                    // After starting the details screen, the hosting screen is finished, which
                    // requires context to be an Activity; any other Context makes the cast throw
                    // ClassCastException.
                    Intent intent = new Intent(context, BuyerdetailsActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                    break;
                // Repeats the row-click flow with its own local names, including finishing the
                // hosting Activity.
                case R.id.btConsultantListNewRecyclerViewDetail:

                    // Read before the request so the stored VISITORCOUNT matches the value sent
                    // plus one.
                    int ViewDetailCount = Integer.parseInt(buyerbeanList.get(position).getVISITOR_CNT());
                    String FolowConsultantId = buyerbeanList.get(position).getCONSULTANT_ID();
                    WebserviceViewCount(FolowConsultantId, ViewDetailCount, UserId, "ADD");

                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CONSULANT_ID", buyerbeanList.get(position).getCONSULTANT_ID());
                    sharedPreferenceManager.setString("FarmingType", buyerbeanList.get(position).getCON_CATEGORY());
                    sharedPreferenceManager.setString("CompanyName", buyerbeanList.get(position).getC_COMPANYNAME());
                    sharedPreferenceManager.setString("ConsultantName", buyerbeanList.get(position).getC_NAME());
                    sharedPreferenceManager.setString("ConsultantMobileNo", buyerbeanList.get(position).getC_MOB());
                    sharedPreferenceManager.setString("ConsultantAltMobNo", buyerbeanList.get(position).getC_MOB1());
                    sharedPreferenceManager.setString("ConsultantEmail", buyerbeanList.get(position).getC_EMAIL());
                    sharedPreferenceManager.setString("ConsultantADDress", buyerbeanList.get(position).getC_ADDRESS());
                    sharedPreferenceManager.setString("ConsultantExperience", buyerbeanList.get(position).getC_EXPERIANCE());
                    sharedPreferenceManager.setString("ConsultantDetail", buyerbeanList.get(position).getC_DETAILS());
                    sharedPreferenceManager.setString("ConsultantShortDetail", buyerbeanList.get(position).getSHORT_DESC());
                    sharedPreferenceManager.setString("ConsultantEducation", buyerbeanList.get(position).getEDUCATION());
                    sharedPreferenceManager.setString("ConsultantPhoto", buyerbeanList.get(position).getPHOTO());
                    sharedPreferenceManager.setString("ConsultantDistrictName", buyerbeanList.get(position).getDISTRICT_NAME());
                    sharedPreferenceManager.setString("ConsultantId", buyerbeanList.get(position).getCONSULTANT_ID());
                    sharedPreferenceManager.setString("ConsultantWebsiteLink", buyerbeanList.get(position).getWEBSITE_LINK());
                    sharedPreferenceManager.setString("ConsultantYoutubeLink", buyerbeanList.get(position).getYOUTUBE_LINK());
                    sharedPreferenceManager.setString("ConsultantFbLink", buyerbeanList.get(position).getFB_LINK());
                    sharedPreferenceManager.setString("ConsultantFollowStatus", buyerbeanList.get(position).getFOLLOW_STATUS());
                    sharedPreferenceManager.setString("ConsultantFollower", buyerbeanList.get(position).getCONSULTANT_FOLLOWER());
                    sharedPreferenceManager.setString("RATING", buyerbeanList.get(position).getRATING());
                    sharedPreferenceManager.setString("REVIEW_STATUS", buyerbeanList.get(position).getREVIEW_STATUS());
                    sharedPreferenceManager.setString("VISITORCOUNT", String.valueOf(ViewDetailCount + 1));
                    sharedPreferenceManager.closeDB();
                    Intent intent1 = new Intent(context, BuyerdetailsActivity.class);
                    context.startActivity(intent1);
                    ((Activity) context).finish();

                    break;
            }
        }
    }


}
