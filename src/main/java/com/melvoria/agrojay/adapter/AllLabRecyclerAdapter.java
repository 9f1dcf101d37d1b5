/*
 * Shows a list of labs from a LabNewBean list, one card per entry, and turns taps into a
 * visit-count update plus a move to another screen. onCreateViewHolder inflates a card, and
 * MyViewHolder finds its views and reads the stored user id into the adapter. onBindViewHolder
 * fills the texts, rating bar and photo for one position. A tap on the card or the detail button
 * posts an ADD visit through WebserviceViewCount, copies the row's fields into a Bundle, saves two
 * values through SharedPreferenceManager and starts the next activity. When the server answers
 * with code 0, the matching beans get the new count and the whole list is redrawn.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.melvoria.agrojay.bean.LabNewBean;
import com.melvoria.agrojay.dashboard.LabdetailsActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.NearbyLabsActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class AllLabRecyclerAdapter extends RecyclerView.Adapter<AllLabRecyclerAdapter.MyViewHolder> {

    public static String stringConsultantId = "";
    public Context context;
    public ArrayList<LabNewBean> arrayListConsultant;
    private int selectedPosition = -1;
    private int mExpandedPosition = -1;
    private int mExpandedPositionImage = -1;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Holds the rating of the most recently bound row, because onBindViewHolder overwrites it on
     * every bind; before any bind it is the literal text "null".
     */
    public String Rating = "null";
    /**
     * Set by each MyViewHolder constructor from the stored USER_ID and shared by all holders when
     * they send a visit.
     */
    String UserId;
    /**
     * Stored by setOnDataChangeListener; a later call replaces the earlier listener.
     */
    OnDataChangeListener mOnDataChangeListener;

    /**
     * Keeps the caller's own ArrayList reference, so changes the caller makes to that list show
     * only after a notify call on this adapter.
     */
    public AllLabRecyclerAdapter(ArrayList<LabNewBean> arrayListConsultant, Context context) {
        this.arrayListConsultant = arrayListConsultant;
        this.context = context;
    }

    /**
     * Sends one visit record for ConsultantId and, on success, writes visitorCount + 1 into every
     * bean with that id. The count is the value read at tap time, not one fetched from the server.
     * With no connection, no request is made and only a toast is shown.
     */
    private void WebserviceViewCount(final String ConsultantId, final int visitorCount, final String strUserid, final String strAction) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", strUserid);
                jsonObject.put("CONSULTANT_ID", ConsultantId);
                jsonObject.put("TASK", strAction);
                System.out.println("Url :" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Volley posts the JSON as the request body and delivers both listeners on the main
            // thread, so the adapter can be notified directly from onResponse.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/Consultant_Visitor", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws JSONException if ResponseCode is missing; the catch
                        // below then ends the handler without a toast or an update.
                        String strResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // Only the exact string "0" counts as success; any other code, for example
                        // "1", shows the generic error toast.
                        if (strResponseCode.equals("0")) {
                            // Ids are compared without case, so "LAB7" and "lab7" both match.
                            // Example: a tap on a row showing 41 visits sends 41, and on success
                            // that bean's VISITOR_CNT becomes "42".
                            for (LabNewBean consultantBean : arrayListConsultant) {
                                if (consultantBean.getCONSULTANT_ID().equalsIgnoreCase(ConsultantId)) {
                                    consultantBean.setVISITOR_CNT(String.valueOf((visitorCount + 1)));
                                    // Runs once for each matching bean and redraws every row, not
                                    // just the changed one.
                                    notifyDataSetChanged();
                                }
                            }
                        } else
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The request only runs once it is added to the application's request queue here;
            // nothing waits for it, so the caller goes on at once.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
    }

    @NonNull
    @Override
    public AllLabRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultant_list_new_recycler_adapter, parent, false);
        return new AllLabRecyclerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllLabRecyclerAdapter.MyViewHolder holder, int position) {
        Rating = arrayListConsultant.get(position).getRATING();
        // Holders are reused, so the bar is reset first; otherwise a row whose rating fails to
        // parse would keep the previous row's stars.
        holder.ratingBar.setRating(0f);
        try {
            // Empty text and the literal text "null" leave the bar empty. A null rating throws
            // on equals and a non-numeric one throws on parse; both are swallowed by the catch
            // below.
            if (!Rating.equals("") && !Rating.equals("null") && !Rating.equals("null")) {
                // Reads the same rating value again; for example "3.5" fills three and a half
                // stars, subject to the bar's own star count and step.
                Float RatingIngFloat = Float.parseFloat(arrayListConsultant.get(position).getRATING());
                holder.ratingBar.setRating(RatingIngFloat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textViewCompanyName.setText(arrayListConsultant.get(position).getC_COMPANYNAME());
        // The label text is built in code rather than taken from resources.
        holder.textviewConsultantNo.setText("Mobile no : " + arrayListConsultant.get(position).getC_MOB());
        holder.textViewCon_category.setText(arrayListConsultant.get(position).getC_CATEGORY_NAME());
        holder.textViewConsultantName.setText(arrayListConsultant.get(position).getC_NAME());
        holder.textViewEducation.setText("Education : " + arrayListConsultant.get(position).getEDUCATION());
        holder.textViewExperience.setText(context.getResources().getString(R.string.experience) + " " + arrayListConsultant.get(position).getC_EXPERIANCE() + " " + context.getResources().getString(R.string.year));
        // Example: a DISTANCE_KM of "12.4" shows as "12.4 km " followed by the txt_away_from
        // string.
        holder.tvDistance.setText(arrayListConsultant.get(position).getDISTANCE_KM() + " km " + context.getString(R.string.txt_away_from));

        String imageUrl = arrayListConsultant.get(position).getX();
        try {
            // A null URL throws on isEmpty and is caught. An empty URL skips loading and clears the
            // image.
            if (!imageUrl.isEmpty()) {
                // Picasso shows the placeholder until the download finishes, and it replaces any
                // earlier load that is still running for this reused view.
                Picasso.with(context).load(arrayListConsultant.get(position).getX())
                        .placeholder(R.drawable.splash_battuk)
                        .into(holder.circleImageViewConsultantImage);
            } else {
                // Cancelling first stops a load that was started for the row this view showed
                // before from arriving after the image is cleared.
                Picasso.with(context).cancelRequest(holder.circleImageViewConsultantImage);
                holder.circleImageViewConsultantImage.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cuts s to at most length characters. Examples: ("abcdef", 3) gives "abc", ("ab", 3) gives
     * "ab", and null or "" comes back unchanged. A negative length on a non-empty string throws
     * StringIndexOutOfBoundsException from substring.
     */
    public String getSafeSubstring(String s, int length) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        if (s.length() >= length) {
            return s.substring(0, length);
        } else {
            return s;
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size at the time of each call.
        return arrayListConsultant.size();
    }

    /**
     * Callback that receives a size value; a listener is supplied through setOnDataChangeListener.
     */
    public interface OnDataChangeListener {
        void onDataChanged(int size);
    }

    /**
     * Only the card and the detail button are given this holder as their click listener, so
     * onClick tells them apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textviewConsultantNo, textViewCon_category,
                textViewConsultantName, textViewEducation, textViewExperience,
                textViewCompanyName;

        private AppCompatTextView tvDistance;
        RatingBar ratingBar;
        FancyButton buttonConsultantDetail, buttonSelectConsultant;
        CardView cardView;
        AppCompatImageView circleImageViewConsultantImage, imageViewSelected;
        RelativeLayout relativeLayoutSelectConsultant;

        public MyViewHolder(View view) {
            super(view);
            textviewConsultantNo = view.findViewById(R.id.tvConsultantNo);
            textViewCon_category = view.findViewById(R.id.tvCate);
            textViewCompanyName = view.findViewById(R.id.tvCompanyname);
            textViewConsultantName = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantName);
            textViewEducation = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantEducation);
            textViewExperience = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantExperience);
            tvDistance = view.findViewById(R.id.tvDistance);


            cardView = view.findViewById(R.id.cvConsultantListNewRecycler);
            buttonSelectConsultant = view.findViewById(R.id.btConsultantListNewRecyclerSelectConsultant);
            buttonConsultantDetail = view.findViewById(R.id.btConsultantListNewRecyclerViewDetail);
            ratingBar = view.findViewById(R.id.ratingbaConsultantListNewRecyclerRate);
            imageViewSelected = view.findViewById(R.id.ivConsultantListNewRecyclerSelectedConsultantImage);
            circleImageViewConsultantImage = view.findViewById(R.id.ivConsultantListNewRecyclerPhoto);
            relativeLayoutSelectConsultant = view.findViewById(R.id.rlConsultantListNewRecyclerSelectConsultant);

            // A fresh manager is made for each holder and stored in the adapter-wide field, so
            // later clicks from any holder use the one created last. The connectDB and closeDB
            // calls wrap the read.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
            cardView.setOnClickListener(this);
            buttonConsultantDetail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives NO_POSITION while the item is being removed or the layout
            // is pending; returning here keeps get(-1) from throwing.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int id = view.getId();
            if (id == R.id.cvConsultantListNewRecycler) {

                // VISITOR_CNT must be a plain integer string such as "41"; otherwise parseInt
                // throws NumberFormatException before any request or navigation.
                int visitorCount = Integer.parseInt(arrayListConsultant.get(position).getVISITOR_CNT());
                String ConsultantId = arrayListConsultant.get(position).getCONSULTANT_ID();
                // The visit is sent before the bundle is built, and the new screen opens whether
                // or not the request later succeeds.
                WebserviceViewCount(ConsultantId, visitorCount, UserId, "ADD");
                Bundle bundle = new Bundle();
                bundle.putString("COMPANY_NAME", arrayListConsultant.get(position).getC_COMPANYNAME());
                bundle.putString("CONSULTANT_ID", arrayListConsultant.get(position).getCONSULTANT_ID());
                bundle.putString("C_NAME", arrayListConsultant.get(position).getC_NAME());
                bundle.putString("C_MOB", arrayListConsultant.get(position).getC_MOB());
                bundle.putString("C_MOB1", arrayListConsultant.get(position).getC_MOB1());
                bundle.putString("C_EMAIL", arrayListConsultant.get(position).getC_EMAIL());
                bundle.putString("C_ADDRESS", arrayListConsultant.get(position).getC_ADDRESS());
                bundle.putString("C_EXPERIANCE", arrayListConsultant.get(position).getC_EXPERIANCE());
                bundle.putString("C_DETAILS", arrayListConsultant.get(position).getC_DETAILS());
                bundle.putString("DISTRICT_NAME", arrayListConsultant.get(position).getDISTRICT_NAME());
                bundle.putString("EDUCATION", arrayListConsultant.get(position).getEDUCATION());
                bundle.putString("PHOTO", arrayListConsultant.get(position).getX());
                bundle.putString("YOUTUBE_LINK", arrayListConsultant.get(position).getYOUTUBE_LINK());
                bundle.putString("FB_LINK", arrayListConsultant.get(position).getFB_LINK());
                bundle.putString("WEBSITE_LINK", arrayListConsultant.get(position).getWEBSITE_LINK());
                bundle.putString("SHORT_DESC", arrayListConsultant.get(position).getSHORT_DESC());
                bundle.putString("RATING", arrayListConsultant.get(position).getRATING());
                bundle.putString("REVIEW_STATUS", arrayListConsultant.get(position).getREVIEW_STATUS());
                bundle.putString("LAB_CHARGES", arrayListConsultant.get(position).getLAB_CHARGES());
                bundle.putString("DISCOUNT", arrayListConsultant.get(position).getDISCOUNT());
                bundle.putString("SAMPLER_CHARGES", arrayListConsultant.get(position).getSAMPLER_CHARGES());
                // The next screen gets the count plus one at once, for example "42" for a stored
                // "41", without waiting for the server's confirmation.
                bundle.putString("VISITORCOUNT", String.valueOf((visitorCount + 1)));
                bundle.putString("distance", arrayListConsultant.get(position).getDISTANCE_KM() + " km " + context.getString(R.string.txt_away_from));
                // Writes are wrapped in connectDB and closeDB like the read in the constructor,
                // and the keys keep their exact spelling, "SamplerCharge" and "ConsulTantId".
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("SamplerCharge", arrayListConsultant.get(position).getSAMPLER_CHARGES());
                sharedPreferenceManager.setString("ConsulTantId", arrayListConsultant.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.closeDB();
                // The bundle's extras are copied into the Intent, so the new activity reads them
                // under the keys above.
                Intent intent = new Intent(context, NearbyLabsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (id == R.id.btConsultantListNewRecyclerViewDetail) {
                // This mirrors the card path but leaves out LAB_CHARGES, DISCOUNT, SAMPLER_CHARGES
                // and distance, so those keys are absent from this bundle.
                // It opens the lab's details with its packages (LabdetailsActivity).
                int visitorCount2 = Integer.parseInt(arrayListConsultant.get(position).getVISITOR_CNT());
                String ConsultantId2 = arrayListConsultant.get(position).getCONSULTANT_ID();
                // Same visit request as the card path, sent with the count read just above.
                WebserviceViewCount(ConsultantId2, visitorCount2, UserId, "ADD");
                Bundle bundle2 = new Bundle();
                bundle2.putString("COMPANY_NAME", arrayListConsultant.get(position).getC_COMPANYNAME());
                bundle2.putString("CONSULTANT_ID", arrayListConsultant.get(position).getCONSULTANT_ID());
                bundle2.putString("C_NAME", arrayListConsultant.get(position).getC_NAME());
                bundle2.putString("C_MOB", arrayListConsultant.get(position).getC_MOB());
                bundle2.putString("C_MOB1", arrayListConsultant.get(position).getC_MOB1());
                bundle2.putString("C_EMAIL", arrayListConsultant.get(position).getC_EMAIL());
                bundle2.putString("C_ADDRESS", arrayListConsultant.get(position).getC_ADDRESS());
                bundle2.putString("C_EXPERIANCE", arrayListConsultant.get(position).getC_EXPERIANCE());
                bundle2.putString("C_DETAILS", arrayListConsultant.get(position).getC_DETAILS());
                bundle2.putString("DISTRICT_NAME", arrayListConsultant.get(position).getDISTRICT_NAME());
                bundle2.putString("EDUCATION", arrayListConsultant.get(position).getEDUCATION());
                bundle2.putString("PHOTO", arrayListConsultant.get(position).getX());
                bundle2.putString("YOUTUBE_LINK", arrayListConsultant.get(position).getYOUTUBE_LINK());
                bundle2.putString("FB_LINK", arrayListConsultant.get(position).getFB_LINK());
                bundle2.putString("WEBSITE_LINK", arrayListConsultant.get(position).getWEBSITE_LINK());
                bundle2.putString("RATING", arrayListConsultant.get(position).getRATING());
                bundle2.putString("SHORT_DESC", arrayListConsultant.get(position).getSHORT_DESC());
                bundle2.putString("REVIEW_STATUS", arrayListConsultant.get(position).getREVIEW_STATUS());
                // As on the card path, the count passed on is the tap-time value plus one.
                bundle2.putString("VISITORCOUNT", String.valueOf((visitorCount2 + 1)));
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("SamplerCharge", arrayListConsultant.get(position).getSAMPLER_CHARGES());
                sharedPreferenceManager.setString("ConsulTantId", arrayListConsultant.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.closeDB();
                // Starts a different activity from the card path with the smaller bundle, while
                // the same two values are saved first.
                Intent intent1 = new Intent(context, LabdetailsActivity.class);
                intent1.putExtras(bundle2);
                context.startActivity(intent1);
            }
        }
    }
}
