/*
 * Shows a list of consultant records as cards and, when a card or its detail button is tapped,
 * opens a detail fragment for that consultant. onCreateViewHolder inflates each row, and
 * onBindViewHolder fills the rating, verified badge, text fields and photo from the list entry at
 * the bound position. The holder's click handler first posts a visit report to the web service,
 * then copies the entry's fields into a Bundle and shows the detail fragment without waiting for
 * the reply. The activity that hosts the fragment is chosen from static flags on PlotAdapter and
 * PlotregistrationPrimaryActivity, so those flags must agree with the activity passed in as
 * context. When the visit call succeeds, matching entries in the shared list get a higher visitor
 * count and every row is rebound.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Lablist;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.consultant.ConsultantDetailNewFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds Lablist.DATA entries to the consultant_list row layout, and handles clicks inside its
 * inner holder.
 */
public class ConsultantListNewRecyclerAdapter extends RecyclerView.Adapter<ConsultantListNewRecyclerAdapter.MyViewHolder> {


    /**
     * Cast to PlotActivity, PlotregistrationPrimaryActivity or DashboardActivity when a row is
     * clicked, so it must be whichever of those the flags point to, or the cast throws
     * ClassCastException.
     */
    public Context context;
    /**
     * Written by every holder constructor from the same USER_ID preference, so all holders leave
     * the same value here, and it is sent as USER_ID in each visit report.
     */
    String UserId;
    /**
     * Held by reference, so the visit response edits the caller's own entries, and any outside
     * change to the list needs a notify call before it shows.
     */
    public List<Lablist.DATA> arrayListConsultant;
    /**
     * Static and shared by all adapters; this class only ever sets it to 1, in the PlotActivity
     * branch of a click.
     */
    public static int Cosultantlist;
    private int selectedPosition = -1;
    private int mExpandedPosition = -1;
    private int mExpandedPositionImage = -1;

    SharedPreferenceManager sharedPreferenceManager;


    static public String stringConsultantId = "";
    OnDataChangeListener mOnDataChangeListener;

    /**
     * The context must be an activity that can host the detail fragment, because onClick casts it
     * to obtain a FragmentManager.
     */
    public ConsultantListNewRecyclerAdapter(List<Lablist.DATA> popularList, Context context) {
        this.arrayListConsultant = popularList;
        this.context = context;
    }

    /**
     * Stores the callback given here in mOnDataChangeListener.
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    /**
     * Callback that receives a size as an int.
     */
    public interface OnDataChangeListener {
        public void onDataChanged(int size);
    }


    /**
     * Listens on the whole card and on the detail button, and sends both clicks to the same
     * onClick switch.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView circleImageViewConsultantImage,imageViewSelected;

        public AppCompatTextView
                textViewConsultantName,
                textViewConsultantNum,
                textViewCatName,
                textViewCompanyName,
                textViewCropName,
                tvConsultantName;
        private AppCompatTextView
                textViewEducation,
                textViewExperience;

        CardView cardView;
        RelativeLayout relativeLayoutSelectConsultant;
        FancyButton buttonSelectConsultant,buttonConsultantDetail;

        RatingBar ratingBar;
        ImageView imageViewverifiedOrnot;

        /**
         * Looks up every child view once, so binding only sets values, and reads the user id that
         * click handling sends with the visit report.
         */
        public MyViewHolder(View view) {

            super(view);

            tvConsultantName = view.findViewById(R.id.tvConsultantName);
            textViewCropName = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantCropName);
            textViewConsultantNum = view.findViewById(R.id.tvConsultantNo);
            textViewCatName = view.findViewById(R.id.tvCate);
            textViewCompanyName = view.findViewById(R.id.tvCompanyname);
            textViewConsultantName = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantName);
            textViewEducation = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantEducation);
            textViewExperience = view.findViewById(R.id.tvConsultantListNewRecyclerConsultantExperience);
            cardView = (CardView) view.findViewById(R.id.cvConsultantListNewRecycler);
            buttonSelectConsultant = (FancyButton) view.findViewById(R.id.btConsultantListNewRecyclerSelectConsultant);
            buttonConsultantDetail = (FancyButton) view.findViewById(R.id.btConsultantListNewRecyclerViewDetail);
            imageViewverifiedOrnot = (ImageView) view.findViewById(R.id.verified);
            imageViewverifiedOrnot = (ImageView) view.findViewById(R.id.verified);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingbaConsultantListNewRecyclerRate);
            imageViewSelected = (AppCompatImageView) view.findViewById(R.id.ivConsultantListNewRecyclerSelectedConsultantImage);
            circleImageViewConsultantImage = (AppCompatImageView) view.findViewById(R.id.ivConsultantListNewRecyclerPhoto);
            relativeLayoutSelectConsultant = (RelativeLayout) view.findViewById(R.id.rlConsultantListNewRecyclerSelectConsultant);
            // The database is opened before the read and closed right after it, so getString must
            // stay between connectDB and closeDB.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
            // Only the card and the detail button get a listener here, so the select button and
            // select layout have no click handling from this holder.
            cardView.setOnClickListener(this);
            buttonConsultantDetail.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.cvConsultantListNewRecycler:

                    // parseInt throws NumberFormatException when VISITOR_CNT is null or not a
                    // whole number; for "12" this gives 12.
                    final int Visitor_cnt= Integer.parseInt(arrayListConsultant.get(getAdapterPosition()).getVISITOR_CNT());

                    String visitor_id=arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_ID();
                    // The request runs asynchronously, so the steps below run before any reply,
                    // and the list entry itself changes only if the server answers with code 0.
                    WebserviceViewCount(visitor_id, Visitor_cnt, UserId,"ADD");


                    Bundle bundle = new Bundle();
                    bundle.putString("CONSULTANT_ID",arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_ID());
                    bundle.putString("C_NAME", arrayListConsultant.get(getAdapterPosition()).getC_NAME());
                    bundle.putString("C_MOB",arrayListConsultant.get(getAdapterPosition()).getC_MOB());
                    bundle.putString("C_MOB1",arrayListConsultant.get(getAdapterPosition()).getC_MOB1());
                    bundle.putString("C_EMAIL",arrayListConsultant.get(getAdapterPosition()).getC_EMAIL());
                    bundle.putString("C_ADDRESS",arrayListConsultant.get(getAdapterPosition()).getC_ADDRESS());
                    bundle.putString("C_EXPERIANCE",arrayListConsultant.get(getAdapterPosition()).getC_EXPERIANCE());
                    bundle.putString("C_DETAILS",arrayListConsultant.get(getAdapterPosition()).getC_DETAILS());
                    bundle.putString("C_SHORTDESC",arrayListConsultant.get(getAdapterPosition()).getSHORT_DESC());
                    bundle.putString("DISTRICT_NAME",arrayListConsultant.get(getAdapterPosition()).getDISTRICT_NAME());
                    bundle.putString("EDUCATION",arrayListConsultant.get(getAdapterPosition()).getEDUCATION());
                    bundle.putString("PHOTO",arrayListConsultant.get(getAdapterPosition()).getPHOTO());
                    bundle.putString("YOUTUBE_LINK",arrayListConsultant.get(getAdapterPosition()).getYOUTUBE_LINK());
                    bundle.putString("FB_LINK",arrayListConsultant.get(getAdapterPosition()).getFB_LINK());
                    bundle.putString("WEBSITE_LINK",arrayListConsultant.get(getAdapterPosition()).getWEBSITE_LINK());
                    bundle.putString("RATING",arrayListConsultant.get(getAdapterPosition()).getRATING());
                    bundle.putString("FOLLOWER_COUNT",arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_FOLLOWER());
                    bundle.putString("FOLLOW_STATUS",arrayListConsultant.get(getAdapterPosition()).getFOLLOW_STATUS());
                    bundle.putString("CONSULTANT_FARMINGTYPE",arrayListConsultant.get(getAdapterPosition()).getC_CATEGORY_NAME());
                    bundle.putString("REVIEW_STATUS",arrayListConsultant.get(getAdapterPosition()).getREVIEW_STATUS());
                    bundle.putString("CROPGROUP",arrayListConsultant.get(getAdapterPosition()).getCROPGROUP_NAME());
                    bundle.putString("COMPANYNAME",arrayListConsultant.get(getAdapterPosition()).getC_COMPANYNAME());
                    // Passes the count plus one before the server confirms it, so a stored "12"
                    // reaches the detail screen as "13".
                    bundle.putString("VISITORCOUNT", String.valueOf(Visitor_cnt + 1));
                    // Holds the same follower value as FOLLOWER_COUNT, under a second key.
                    bundle.putString("FOLLOWER", arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_FOLLOWER());


                    ConsultantDetailNewFragment consultantDetailNewFragment = new ConsultantDetailNewFragment();
                    consultantDetailNewFragment.setArguments(bundle);
                    // The plot flag is tested first, so if both flags are 1 the fragment opens in
                    // PlotActivity.
                    if(PlotAdapter.plotadapterFlag == 1){

                        // Set only here, just before the fragment is shown inside the plot screen.
                        Cosultantlist = 1;
                        FragmentManager fragmentManager = (( PlotActivity )context).getSupportFragmentManager();

                        // replace plus addToBackStack lets the back button remove the detail
                        // fragment and show the list again.
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_plot, consultantDetailNewFragment)
                                .addToBackStack(null)
                                .commit();
                    }else if(PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1){
                        FragmentManager fragmentManager = (( PlotregistrationPrimaryActivity )context).getSupportFragmentManager();

                        fragmentManager.beginTransaction()
                                .replace(R.id.ploRegistrationprimary, consultantDetailNewFragment)
                                .addToBackStack(null)
                                .commit();

                    }     else{
                        // Fallback host; reached whenever neither flag is 1, so the context must
                        // then be a DashboardActivity.
                        FragmentManager fragmentManager = (( DashboardActivity )context).getSupportFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_Dashboard, consultantDetailNewFragment)
                                .addToBackStack(null)
                                .commit();
                    }

                    break;

                // This branch picks the host the same way as the card branch above.
                case R.id.btConsultantListNewRecyclerViewDetail:

                    // Same steps as the card branch, including the visit report and the count
                    // shown plus one; only the variable names differ, and a debug print is added
                    // below.
                    final int Visitor_cntt= Integer.parseInt(arrayListConsultant.get(getAdapterPosition()).getVISITOR_CNT());

                    String visitor_idd=arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_ID();
                    WebserviceViewCount(visitor_idd, Visitor_cntt, UserId,"ADD");
                    Bundle bundled = new Bundle();
                    bundled.putString("CONSULTANT_ID",arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_ID());
                    bundled.putString("C_NAME", arrayListConsultant.get(getAdapterPosition()).getC_NAME());
                    bundled.putString("C_MOB",arrayListConsultant.get(getAdapterPosition()).getC_MOB());
                    bundled.putString("C_MOB1",arrayListConsultant.get(getAdapterPosition()).getC_MOB1());
                    bundled.putString("C_EMAIL",arrayListConsultant.get(getAdapterPosition()).getC_EMAIL());
                    bundled.putString("C_ADDRESS",arrayListConsultant.get(getAdapterPosition()).getC_ADDRESS());
                    bundled.putString("C_EXPERIANCE",arrayListConsultant.get(getAdapterPosition()).getC_EXPERIANCE());
                    bundled.putString("C_DETAILS",arrayListConsultant.get(getAdapterPosition()).getC_DETAILS());
                    bundled.putString("C_SHORTDESC",arrayListConsultant.get(getAdapterPosition()).getSHORT_DESC());
                    bundled.putString("DISTRICT_NAME",arrayListConsultant.get(getAdapterPosition()).getDISTRICT_NAME());
                    bundled.putString("EDUCATION",arrayListConsultant.get(getAdapterPosition()).getEDUCATION());
                    bundled.putString("PHOTO",arrayListConsultant.get(getAdapterPosition()).getPHOTO());
                    bundled.putString("YOUTUBE_LINK",arrayListConsultant.get(getAdapterPosition()).getYOUTUBE_LINK());
                    bundled.putString("FB_LINK",arrayListConsultant.get(getAdapterPosition()).getFB_LINK());
                    bundled.putString("WEBSITE_LINK",arrayListConsultant.get(getAdapterPosition()).getWEBSITE_LINK());
                    bundled.putString("RATING",arrayListConsultant.get(getAdapterPosition()).getRATING());
                    bundled.putString("FOLLOWER_COUNT",arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_FOLLOWER());
                    bundled.putString("FOLLOW_STATUS",arrayListConsultant.get(getAdapterPosition()).getFOLLOW_STATUS());
                    bundled.putString("CONSULTANT_FARMINGTYPE",arrayListConsultant.get(getAdapterPosition()).getC_CATEGORY_NAME());
                    bundled.putString("REVIEW_STATUS",arrayListConsultant.get(getAdapterPosition()).getREVIEW_STATUS());
                    bundled.putString("CROPGROUP",arrayListConsultant.get(getAdapterPosition()).getCROPGROUP_NAME());
                    bundled.putString("COMPANYNAME",arrayListConsultant.get(getAdapterPosition()).getC_COMPANYNAME());
                    bundled.putString("VISITORCOUNT", String.valueOf(Visitor_cntt + 1));
                    bundled.putString("FOLLOWER", arrayListConsultant.get(getAdapterPosition()).getCONSULTANT_FOLLOWER());


                    ConsultantDetailNewFragment consultantDetailNewFragmentt = new ConsultantDetailNewFragment();
                    consultantDetailNewFragmentt.setArguments(bundled);
                    // Writes the company name to standard output only, with no effect on the
                    // fragment.
                    System.out.println("Company name :" + arrayListConsultant.get(getAdapterPosition()).getC_COMPANYNAME());
                    if(PlotAdapter.plotadapterFlag == 1){

                        Cosultantlist = 1;
                        FragmentManager fragmentManager = (( PlotActivity )context).getSupportFragmentManager();

                        fragmentManager.beginTransaction()
                                .replace(R.id.content_plot, consultantDetailNewFragmentt)
                                .addToBackStack(null)
                                .commit();
                    }else if(PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1){
                        FragmentManager fragmentManager = (( PlotregistrationPrimaryActivity )context).getSupportFragmentManager();

                        fragmentManager.beginTransaction()
                                .replace(R.id.ploRegistrationprimary, consultantDetailNewFragmentt)
                                .addToBackStack(null)
                                .commit();

                    }else{
                        FragmentManager fragmentManager = (( DashboardActivity )context).getSupportFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_Dashboard, consultantDetailNewFragmentt)
                                .addToBackStack(null)
                                .commit();
                    }

                    break;
            }
        }
    }


    // Reports a consultant visit and, on success, bumps the locally shown visitor count
    private void WebserviceViewCount(final String consultantId, final int visitor_cnt,String userid, String task) {

        // With no connection a toast is shown and nothing is sent, so the stored visitor count is
        // left as it was.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            // The request body has USER_ID, CONSULTANT_ID and TASK; if a put fails, the stack
            // trace is printed and the partly filled object is still sent.
            JSONObject object = new JSONObject();
            try {
                object.put("USER_ID", userid);
                object.put("CONSULTANT_ID", consultantId);
                object.put("TASK", task);

                System.out.println("Url :" + object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Volley sends this POST and calls the listeners below back on the main thread, which
            // is why they can update views and show toasts directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.consultancy.example/api/Consultant_Visitor", object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // getString throws JSONException when ResponseCode is missing; the catch
                        // below prints it and no toast appears.
                        String responcode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        // Only "0" counts as success; any other code leaves the list as it is and
                        // shows a generic error toast.
                        if (responcode.equals("0")) {

                            // Updates every entry whose id matches, ignoring case, so duplicate
                            // ids all get the new count.
                            for(Lablist.DATA dataArray : arrayListConsultant){
                                if(dataArray.getCONSULTANT_ID().equalsIgnoreCase(consultantId)){
                                    // Uses the count captured at click time plus one, not the
                                    // entry's current value, so a click on "12" stores "13".
                                    dataArray.setVISITOR_CNT(String.valueOf(visitor_cnt+1));
                                    // Called once for each match and rebinds every row, so the new
                                    // count appears at once.
                                    ConsultantListNewRecyclerAdapter.this.notifyDataSetChanged();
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
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // Added to the request queue through the AppController singleton, which sends it.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {

            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Fills the recycled holder from the entry at this position; every view is set each time, so
     * nothing from an earlier row should be left showing.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // parseFloat throws on a null or non-numeric RATING; "3.5" gives 3.5f for the bar.
        Float rating = Float.parseFloat(arrayListConsultant.get(position).getRATING());
        holder.ratingBar.setRating(rating);

        // The company name goes into textViewConsultantName below, while the consultant's own name
        // goes into tvConsultantName.
        String msg = arrayListConsultant.get(position).getC_COMPANYNAME();
        // Only the exact, case-sensitive "Yes" shows the badge, and a null STATUS throws. Any
        // other value hides the badge.
        if (arrayListConsultant.get(position).getSTATUS().equals("Yes")) {
            holder.imageViewverifiedOrnot.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewverifiedOrnot.setVisibility(View.GONE);
        }

        holder.textViewConsultantName.setText(msg);
        holder.textViewConsultantNum.setText(arrayListConsultant.get(position).getC_MOB());
        holder.textViewCatName.setText(arrayListConsultant.get(position).getC_CATEGORY_NAME());
        holder.tvConsultantName.setText(arrayListConsultant.get(position).getC_NAME());
        // The education label and value are joined with no separator; experience becomes label +
        // ":" + value + " " + year text, so a value of "5" shows as "<label>:5 <year>".
        holder.textViewEducation.setText(context.getResources().getString(R.string.txt_education) + arrayListConsultant.get(position).getEDUCATION());
        holder.textViewExperience.setText(context.getResources().getString(R.string.txt_experience) + ":" + arrayListConsultant.get(position).getC_EXPERIANCE() + " " + context.getResources().getString(R.string.year));
        holder.textViewCropName.setText(arrayListConsultant.get(position).getCROPGROUP_NAME());

        // An empty PHOTO loads the bundled drawable; a null PHOTO makes isEmpty throw, the catch
        // prints it, and no new image load starts for this row.
        final String image=arrayListConsultant.get(position).getPHOTO();
        try {
            if (image.isEmpty()) {
                Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.circleImageViewConsultantImage);
            } else {
                // The placeholder shows until Picasso finishes loading the remote image into the
                // recycled view.
                Picasso.with(context).load(arrayListConsultant.get(position).getPHOTO()).placeholder(R.drawable.splash_battuk).into(holder.circleImageViewConsultantImage);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the first maxLength characters when s is at least that long, for example
     * "Agriculture" with 4 gives "Agri"; null, empty or shorter strings come back unchanged, and a
     * negative maxLength makes substring throw.
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but with attachToRoot false, because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultant_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on every call, so it follows additions made through
        // the same list reference.
        return arrayListConsultant.size();
    }


}
