/*
 * Shows a list of consultants as cards, and on a tap records a visit on the server and opens a
 * detail screen for that consultant. Binding, click handling and the network callback all read the
 * same list passed to the constructor, and the callback writes the new visitor count back into it.
 * A tap starts the visit request and launches the detail screen right away, without waiting for
 * the reply. The user id sent with the request is read from stored preferences each time a row
 * holder is built.
 */
package com.melvoria.agrojay.dashboard.consultant;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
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
import com.melvoria.agrojay.bean.Consultant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultantAdapter extends RecyclerView.Adapter<ConsultantAdapter.MyViewHolder> {
    /**
     * Backing list shared with the click handler and the visit-count callback; positions from the
     * RecyclerView index straight into it.
     */
    List<Consultant.DATA> dataArrayList;
    Context context;
    /**
     * Overwritten by every holder constructor and read on each click, so it holds the value read
     * by the latest holder created.
     */
    String UserId;
    SharedPreferenceManager sharedPreferenceManager;

    public ConsultantAdapter(List<Consultant.DATA> dataArrayList, Context context) {
        this.dataArrayList = dataArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot is required, because the RecyclerView attaches the row
        // view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_consultant, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        myViewHolder.textViewCompanyname.setText(dataArrayList.get(i).getC_COMPANYNAME());
        myViewHolder.textViewName.setText(dataArrayList.get(i).getC_NAME());
        myViewHolder.textViewNo.setText("Mobile No : " + dataArrayList.get(i).getC_MOB());
        myViewHolder.textViewAddress.setText("Address : " + dataArrayList.get(i).getC_ADDRESS());
        myViewHolder.textViewEducation.setText("Education : " + dataArrayList.get(i).getEDUCATION());
        myViewHolder.textViewDetails.setText(dataArrayList.get(i).getSHORT_DESC());

        myViewHolder.textViewCat.setText(dataArrayList.get(i).getC_CATEGORY_NAME());
        myViewHolder.textViewCropname.setText(dataArrayList.get(i).getCROPGROUP_NAME());

        // RATING must be a numeric string, since parseFloat throws otherwise; for example "3.5"
        // fills three and a half stars.
        Float rattingVal = Float.parseFloat(dataArrayList.get(i).getRATING());
        myViewHolder.ratingBar.setRating(rattingVal);

        String mImgLink = dataArrayList.get(i).getPHOTO();

        // A missing photo can arrive as null, an empty string or the text "null", and all of these
        // fall back to the bundled drawable.
        if (mImgLink == null || mImgLink.equalsIgnoreCase("") || mImgLink.equalsIgnoreCase("null") || mImgLink.equalsIgnoreCase(null)) {
            try {
                // The placeholder is shown until Picasso finishes loading, so a recycled row does
                // not keep the previous consultant's image meanwhile.
                Picasso.with(context).load(R.drawable.myagrow_battuk)
                        .placeholder(R.drawable.myagrow_battuk)
                        .into(myViewHolder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Any exception thrown while starting the load is only printed, so the row still
                // binds its text fields.
                Picasso.with(context).load(dataArrayList.get(i).getPHOTO())
                        .placeholder(R.drawable.myagrow_battuk)
                        .into(myViewHolder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    /**
     * The whole card acts as the tap target for its row, through the listener registered in the
     * constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewCropname, textViewCompanyname, textViewCat, textViewName, textViewNo, textViewAddress, textViewEducation, textViewDetails;
        private AppCompatImageView imageView;
        CardView cardViewMain;
        RatingBar ratingBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewCropname = (AppCompatTextView) itemView.findViewById(R.id.tvConsultantListNewRecyclerConsultantCropName);
            textViewCompanyname = (AppCompatTextView) itemView.findViewById(R.id.tvCompanyname);
            textViewCat = (AppCompatTextView) itemView.findViewById(R.id.tvCate);
            textViewName = (AppCompatTextView) itemView.findViewById(R.id.tvConsultantName);
            textViewNo = (AppCompatTextView) itemView.findViewById(R.id.tvConsultantNo);
            textViewAddress = (AppCompatTextView) itemView.findViewById(R.id.tvConsultantAddress);
            textViewEducation = (AppCompatTextView) itemView.findViewById(R.id.tvConsultantEducation);
            textViewDetails = (AppCompatTextView) itemView.findViewById(R.id.tvConsultantDetail);
            imageView = (AppCompatImageView) itemView.findViewById(R.id.ivConsultantImage);
            cardViewMain = itemView.findViewById(R.id.cvConsultantAdapterMain);

            ratingBar = itemView.findViewById(R.id.ratingbarConsultantRate);

            // Logged-in user id, sent along with the visitor count request
            sharedPreferenceManager = new SharedPreferenceManager(context);
            // Connect, read and close must run in this order around the read; the id is fetched
            // once per holder rather than on every click.
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();

            cardViewMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back when the row has been removed or its layout is still pending,
            // so the early return keeps get() from receiving -1.
            int mPosition = getAdapterPosition();
            if (mPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // VISITOR_CNT must be an integer string. The count is taken here, before the request
            // starts, and this same value is what the callback later increments.
            int positionViewcount = Integer.parseInt(dataArrayList.get(mPosition).getVISITOR_CNT());
            String mConsultantId = dataArrayList.get(mPosition).getCONSULTANT_ID();

            // The request is asynchronous, so the detail screen opens before the server replies,
            // even when the request fails or the device is offline.
            WebserviceViewCount(mConsultantId, positionViewcount, UserId, "ADD");
            Intent intent = new Intent(context, ConsultantDetailActivity.class);
            intent.putExtra("FarmingType", dataArrayList.get(mPosition).getCON_CATEGORY());
            intent.putExtra("CompanyName", dataArrayList.get(mPosition).getC_COMPANYNAME());
            intent.putExtra("ConsultantName", dataArrayList.get(mPosition).getC_NAME());
            intent.putExtra("ConsultantMobileNo", dataArrayList.get(mPosition).getC_MOB());
            intent.putExtra("ConsultantAltMobNo", dataArrayList.get(mPosition).getC_MOB1());
            intent.putExtra("ConsultantEmail", dataArrayList.get(mPosition).getC_EMAIL());
            intent.putExtra("ConsultantAddress", dataArrayList.get(mPosition).getC_ADDRESS());
            intent.putExtra("ConsultantExperience", dataArrayList.get(mPosition).getC_EXPERIANCE());
            intent.putExtra("ConsultantDetail", dataArrayList.get(mPosition).getC_DETAILS());
            intent.putExtra("ConsultantShortDetail", dataArrayList.get(mPosition).getSHORT_DESC());
            intent.putExtra("ConsultantEducation", dataArrayList.get(mPosition).getEDUCATION());
            intent.putExtra("ConsultantPhoto", dataArrayList.get(mPosition).getPHOTO());
            intent.putExtra("ConsultantDistrictName", dataArrayList.get(mPosition).getDISTRICT_NAME());
            intent.putExtra("ConsultantId", dataArrayList.get(mPosition).getCONSULTANT_ID());
            intent.putExtra("CropGropId", dataArrayList.get(mPosition).getCROPGROUP_ID());

            intent.putExtra("ConsultantWebsiteLink", dataArrayList.get(mPosition).getWEBSITE_LINK());
            intent.putExtra("ConsultantYoutubeLink", dataArrayList.get(mPosition).getYOUTUBE_LINK());
            intent.putExtra("ConsultantFbLink", dataArrayList.get(mPosition).getFB_LINK());
            intent.putExtra("ConsultantFollowStatus", dataArrayList.get(mPosition).getFOLLOW_STATUS());
            intent.putExtra("ConsultantFollower", dataArrayList.get(mPosition).getCONSULTANT_FOLLOWER());
            intent.putExtra("RATING", dataArrayList.get(mPosition).getRATING());
            intent.putExtra("REVIEW_STATUS", dataArrayList.get(mPosition).getREVIEW_STATUS());
            // The count shown on the detail screen is worked out locally: a stored "41" is passed
            // as "42", whether or not the server accepts the visit.
            intent.putExtra("VISITORCOUNT", String.valueOf(positionViewcount+1));

            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that may not be an
            // Activity; CLEAR_TOP reuses an existing detail screen in the stack and closes
            // everything above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

        }

    }

    /**
     * Posts the user id, consultant id and task to the visitor endpoint. On a "0" response code it
     * sets the matching list entries to mViewCount plus one. mViewCount is the count captured at
     * click time, so two quick taps before a reply can both write the same value.
     */
    private void WebserviceViewCount(final String mConsultantId, final int mViewCount, String mUserId, final String mTask) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable())//CHECK NETWORK AVIALABLE OR NOT
        {
            final JSONObject postData = new JSONObject();
            try {
                postData.put("USER_ID", mUserId);
                postData.put("CONSULTANT_ID", mConsultantId);
                postData.put("TASK", mTask);
                // Logs the request body to standard output before it is sent.
                System.out.println("Url :" + postData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Volley serialises postData as the JSON body of the POST and parses the reply as a
            // JSONObject before calling onResponse on the main thread.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://consultant-api.example/api/Consultant_Visitor", postData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Both keys must be present in the reply; if either is missing, getString
                        // throws and the list is left unchanged.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");

                        if (ResponseCode.equals("0")) {
                            for (Consultant.DATA consultant : dataArrayList) {

                                // The id match ignores case, and every matching entry is updated,
                                // each one calling notifyDataSetChanged to redraw all rows.
                                if (consultant.getCONSULTANT_ID().equalsIgnoreCase(mConsultantId)) {
                                    int mCount = mViewCount + 1;
                                    consultant.setVISITOR_CNT(String.valueOf(mCount));
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Any response code other than "0" only shows a generic message and
                            // leaves the stored counts as they were.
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
            // The request is handed to the shared application queue, which runs it off the main
            // thread.
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            // When there is no connection, nothing is sent and the stored count stays as it was,
            // while onClick still opens the detail screen.
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }
}
