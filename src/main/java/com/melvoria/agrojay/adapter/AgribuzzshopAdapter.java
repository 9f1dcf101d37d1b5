/*
 * Shows one row per shop in a RecyclerView, each with its name, address, follower and viewer
 * counts, a follow toggle and a two-column grid of that shop's products. Tapping the row or its
 * view-all label sends a visitor request to the server, copies the shop's details into
 * SharedPreferenceManager and opens AllproductActivity, which can then read them. Tapping the
 * follow label sends a follow or unfollow request. Successful responses update the matching
 * entries in the shared list and call notifyDataSetChanged, so onBindViewHolder redraws the counts
 * and the follow label from that list.
 */
package com.melvoria.agrojay.adapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Agribuzzhomeshop;
import com.melvoria.agrojay.bean.Agribuzzshopcategory;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.agribuzz.AllproductActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that binds Agribuzzhomeshop items to the agribuzz_shoplist layout and sends the visitor
 * and follow requests for the tapped row.
 */
public class AgribuzzshopAdapter extends RecyclerView.Adapter<AgribuzzshopAdapter.MyViewHolder> {
    /**
     * The list that backs the rows; network callbacks change its items in place, so
     * onBindViewHolder always draws the latest counts and follow status.
     */
    public List<Agribuzzhomeshop> agribuzzhomeshopList;
    /**
     * Used to inflate nothing, but to reach resources, start activities, show toasts, load images
     * and build notifications; it must be set before any holder exists because the holder
     * constructor passes it on.
     */
    private Context context;
    /**
     * One manager shared by the whole adapter, replaced each time a holder is built; every read or
     * write below is wrapped in connectDB/closeDB pairs.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Rebuilt on every bind and handed to that row's product adapter, so each row's grid owns the
     * list it was given even though this field then moves on to the next row's list.
     */
    public  ArrayList<Agribuzzshopcategory> NewSubproductArraylist;
    /**
     * Scratch reference reused while copying each product item during a bind.
     */
    Agribuzzshopcategory agribuzzshopcategory;
    public static Handler handlerCompanyproductSub;
    /**
     * Holds the views of one shop row and handles clicks on its view-all and follow labels using
     * the row's current adapter position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
         AppCompatTextView textViewTitle,textViewdesc,textViewViewall,textViewFollower,textViewView,textViewfollow;
         AppCompatImageView  image_product;
         RecyclerView recyclerViewShopCategory;
         RelativeLayout relativeagribuzz,rl_productlist,relativeLayout;
        LinearLayout llAllproduct;
        /**
         * Text colours the follow label has in the layout, kept so a row that was painted white
         * for "Following" can be reset when it shows "Follow" again.
         */
        ColorStateList followDefaultColors;

        public MyViewHolder(View view) {
            super(view);
            textViewfollow = (AppCompatTextView)view.findViewById(R.id.tvfollow);
            // Read right after lookup, before any bind has changed the colour, so it holds the
            // layout's own colours.
            followDefaultColors = textViewfollow.getTextColors();
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tv_shopname);
            textViewdesc = (AppCompatTextView) view.findViewById(R.id.tv_Description);
            textViewFollower = (AppCompatTextView) view.findViewById(R.id.tvfollowers);
            textViewView = (AppCompatTextView) view.findViewById(R.id.tv_view);
            textViewViewall = (AppCompatTextView)view.findViewById(R.id.tvviewall);
            recyclerViewShopCategory = (RecyclerView)view.findViewById(R.id.recyclerViewShopCategory);
            image_product = (AppCompatImageView)view.findViewById(R.id.img_shopImage);
            relativeagribuzz = (RelativeLayout)view.findViewById(R.id.relative_agribuzz);
            rl_productlist = (RelativeLayout)view.findViewById(R.id.rl_productlist);
            relativeLayout = (RelativeLayout)view.findViewById(R.id.relativeLayout);
            llAllproduct = (LinearLayout)view.findViewById(R.id.llAllproduct);
            // Each holder construction replaces the shared static handler with a new one bound to
            // the looper of the thread building the holder.
            handlerCompanyproductSub = new Handler();
            // Works because the adapter constructor sets context before the RecyclerView asks for
            // any holder.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            // Only the view-all label, the follow label and the inner grid are sent to onClick; a
            // tap on the inner grid matches no branch below, so it only runs the lookup and parse
            // at the top.
            textViewViewall.setOnClickListener(this);
            textViewfollow.setOnClickListener(this);
            recyclerViewShopCategory.setOnClickListener(this);

        }

        /**
         * Picks an action by the id of the clicked view; the visitor and follow requests run
         * asynchronously, so this returns before the server answers.
         */
        @Override
        public void onClick(View view) {
            // Returns -1 while a change such as notifyDataSetChanged is waiting for layout, and
            // the list lookups below need a valid index.
            int position = getAdapterPosition();
            int id = view.getId();

            // Parsed on every click, so a visitor count that is not a plain integer throws here,
            // even for a follow tap.
            int viewCount = Integer.parseInt(agribuzzhomeshopList.get(position).getVISITOR_CNT());
            // View-all path: report the visit, store the shop's details, then open the product
            // list.
            if(id ==R.id.tvviewall) {
                // The user id is read in its own connect/close pair before the request is built.
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                String consultantId = agribuzzhomeshopList.get(position).getCONSULTANT_ID();
                // Sends the count as read now; on success the callback sets the row to viewCount +
                // 1, e.g. "5" becomes "6".
                WebserviceViewCount(consultantId, userId, "ADD", viewCount);

                // Stored without waiting for the visitor request, so AllproductActivity opens
                // whether or not the server accepts the visit.
                sharedPreferenceManager.connectDB();
                // CONSULANT_ID and ConsultantId both receive the same consultant id.
                sharedPreferenceManager.setString("CONSULANT_ID", agribuzzhomeshopList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("CAT_ID", agribuzzhomeshopList.get(position).getCAT_ID());
                sharedPreferenceManager.setString("FarmingType", agribuzzhomeshopList.get(position).getCON_CATEGORY());
                sharedPreferenceManager.setString("CompanyName", agribuzzhomeshopList.get(position).getC_COMPANYNAME());
                sharedPreferenceManager.setString("ConsultantName", agribuzzhomeshopList.get(position).getC_NAME());
                sharedPreferenceManager.setString("ConsultantMobileNo", agribuzzhomeshopList.get(position).getC_MOB());
                sharedPreferenceManager.setString("ConsultantAltMobNo", agribuzzhomeshopList.get(position).getC_MOB1());
                sharedPreferenceManager.setString("ConsultantEmail", agribuzzhomeshopList.get(position).getC_EMAIL());
                sharedPreferenceManager.setString("ConsultantADDress", agribuzzhomeshopList.get(position).getC_ADDRESS());
                sharedPreferenceManager.setString("ConsultantExperience", agribuzzhomeshopList.get(position).getC_EXPERIANCE());
                sharedPreferenceManager.setString("ConsultantDetail", agribuzzhomeshopList.get(position).getC_DETAILS());
                sharedPreferenceManager.setString("ConsultantShortDetail", agribuzzhomeshopList.get(position).getSHORT_DESC());
                sharedPreferenceManager.setString("ConsultantEducation", agribuzzhomeshopList.get(position).getEDUCATION());
                sharedPreferenceManager.setString("ConsultantPhoto", agribuzzhomeshopList.get(position).getPHOTO());
                sharedPreferenceManager.setString("ConsultantDistrictName", agribuzzhomeshopList.get(position).getDISTRICT_NAME());
                sharedPreferenceManager.setString("ConsultantId", agribuzzhomeshopList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("ConsultantWebsiteLink", agribuzzhomeshopList.get(position).getWEBSITE_LINK());
                sharedPreferenceManager.setString("ConsultantYoutubeLink", agribuzzhomeshopList.get(position).getYOUTUBE_LINK());
                sharedPreferenceManager.setString("ConsultantFbLink", agribuzzhomeshopList.get(position).getFB_LINK());
                sharedPreferenceManager.setString("ConsultantFollowStatus", agribuzzhomeshopList.get(position).getFOLLOW_STATUS());
                sharedPreferenceManager.setString("ConsultantFollower", agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
                sharedPreferenceManager.setString("RATING", agribuzzhomeshopList.get(position).getRATING());
                sharedPreferenceManager.setString("REVIEW_STATUS", agribuzzhomeshopList.get(position).getREVIEW_STATUS());
                // The next activity gets the already incremented count, e.g. "5" is stored as "6",
                // matching what a successful visitor response writes into the list.
                sharedPreferenceManager.setString("VISITORCOUNT",String.valueOf( viewCount + 1));
                sharedPreferenceManager.closeDB();

                // Started after closeDB so the new activity reads values that have already been
                // written.
                Intent intent = new Intent(context, AllproductActivity.class);
                context.startActivity(intent);
            }else if(id ==R.id.rl_productlist){
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                String consultantId = agribuzzhomeshopList.get(position).getCONSULTANT_ID();
                WebserviceViewCount(consultantId, userId, "ADD", viewCount);

                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("CONSULANT_ID", agribuzzhomeshopList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("CAT_ID", agribuzzhomeshopList.get(position).getCAT_ID());
                sharedPreferenceManager.setString("FarmingType", agribuzzhomeshopList.get(position).getCON_CATEGORY());
                sharedPreferenceManager.setString("CompanyName", agribuzzhomeshopList.get(position).getC_COMPANYNAME());
                sharedPreferenceManager.setString("ConsultantName", agribuzzhomeshopList.get(position).getC_NAME());
                sharedPreferenceManager.setString("ConsultantMobileNo", agribuzzhomeshopList.get(position).getC_MOB());
                sharedPreferenceManager.setString("ConsultantAltMobNo", agribuzzhomeshopList.get(position).getC_MOB1());
                sharedPreferenceManager.setString("ConsultantEmail", agribuzzhomeshopList.get(position).getC_EMAIL());
                sharedPreferenceManager.setString("ConsultantADDress", agribuzzhomeshopList.get(position).getC_ADDRESS());
                sharedPreferenceManager.setString("ConsultantExperience", agribuzzhomeshopList.get(position).getC_EXPERIANCE());
                sharedPreferenceManager.setString("ConsultantDetail", agribuzzhomeshopList.get(position).getC_DETAILS());
                sharedPreferenceManager.setString("ConsultantShortDetail", agribuzzhomeshopList.get(position).getSHORT_DESC());
                sharedPreferenceManager.setString("ConsultantEducation", agribuzzhomeshopList.get(position).getEDUCATION());
                sharedPreferenceManager.setString("ConsultantPhoto", agribuzzhomeshopList.get(position).getPHOTO());
                sharedPreferenceManager.setString("ConsultantDistrictName", agribuzzhomeshopList.get(position).getDISTRICT_NAME());
                sharedPreferenceManager.setString("ConsultantId", agribuzzhomeshopList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("ConsultantWebsiteLink", agribuzzhomeshopList.get(position).getWEBSITE_LINK());
                sharedPreferenceManager.setString("ConsultantYoutubeLink", agribuzzhomeshopList.get(position).getYOUTUBE_LINK());
                sharedPreferenceManager.setString("ConsultantFbLink", agribuzzhomeshopList.get(position).getFB_LINK());
                sharedPreferenceManager.setString("ConsultantFollowStatus", agribuzzhomeshopList.get(position).getFOLLOW_STATUS());
                sharedPreferenceManager.setString("ConsultantFollower", agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
                sharedPreferenceManager.setString("RATING", agribuzzhomeshopList.get(position).getRATING());
                sharedPreferenceManager.setString("REVIEW_STATUS", agribuzzhomeshopList.get(position).getREVIEW_STATUS());
                sharedPreferenceManager.setString("VISITORCOUNT",String.valueOf( viewCount + 1));
                sharedPreferenceManager.closeDB();
                Intent intent = new Intent(context, AllproductActivity.class);
                context.startActivity(intent);

            }else if (id ==R.id.tvfollow){
                // The label text set in onBindViewHolder decides the direction: "Follow" sends
                // ADD, anything else such as "Following" sends Delete.
                if (textViewfollow.getText().toString().equals("Follow")) {
                    String consultantId = agribuzzhomeshopList.get(position).getCONSULTANT_ID();
                    sharedPreferenceManager.connectDB();
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    // The current follower count is parsed here and the callback writes back one
                    // more or one less, e.g. "12" becomes "13" after ADD.
                    int follower = Integer.parseInt(agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
                    WebserviceFollow(consultantId, userId, "ADD", follower);
                }else {
                    String consultantId = agribuzzhomeshopList.get(position).getCONSULTANT_ID();
                    sharedPreferenceManager.connectDB();
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    int follower = Integer.parseInt(agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
                    // The task string must be exactly "Delete", because the response handler
                    // compares it with equals to choose the decrement branch.
                    WebserviceFollow(consultantId, userId, "Delete", follower);
                }
            }
        }
    }


    /**
     * Keeps the caller's list itself, so changes the caller makes later show up after a notify
     * call.
     */
    public AgribuzzshopAdapter(List<Agribuzzhomeshop> agribuzzhomeshopList, Context context) {
        this.agribuzzhomeshopList = agribuzzhomeshopList;
        this.context = context;

    }

    /**
     * Every row inflates the same layout whatever viewType is passed, so the per-position view
     * types only keep holders apart, they do not change the layout.
     */
    @Override
    public AgribuzzshopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agribuzz_shoplist, parent, false);

        return new AgribuzzshopAdapter.MyViewHolder(itemView);
    }

    /**
     * Fills one row from the list and rebuilds its product grid; called again for every row after
     * each notifyDataSetChanged from a network response.
     */
    @Override
    public void onBindViewHolder(final AgribuzzshopAdapter.MyViewHolder holder, final int position) {
        holder.textViewTitle.setText(agribuzzhomeshopList.get(position).getC_COMPANYNAME());
        holder.textViewdesc.setText(agribuzzhomeshopList.get(position).getC_ADDRESS());
        // Follower and visitor counts are shown as the strings from the model, so the values the
        // callbacks write appear on the next bind.
        holder.textViewFollower.setText(agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
        // The visitor count is followed by a space and the localised word from R.string.viewers.
        holder.textViewView.setText(agribuzzhomeshopList.get(position).getVISITOR_CNT() + " " +context.getResources().getString(R.string.viewers));
        String photo = agribuzzhomeshopList.get(position).getPHOTO();
        System.out.println("Response is :" + photo);
        // A follow status of exactly "Yes" shows "Following" in white; any other value, including
        // "No" written after an unfollow, shows "Follow" in the layout's own colours.
        if (agribuzzhomeshopList.get(position).getFOLLOW_STATUS().equals("Yes")){
            holder.textViewfollow.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.textViewfollow.setText("Following");
        }else{
            // Needed because the same holder may have been painted white on an earlier bind of
            // this position.
            holder.textViewfollow.setTextColor(holder.followDefaultColors);
            holder.textViewfollow.setText("Follow");
        }
        // A null photo, an empty one or the literal text "null" all fall back to the placeholder
        // drawable.
        if (photo==null||photo.equals("")||photo.equals("null")){
            Picasso.with(context).load(R.drawable.product_place_holder).placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        }else {
            Picasso.with(context).load(photo).placeholder(R.drawable.product_place_holder)
                    .into(holder.image_product);
        }
        // A fresh list per bind, so rebinding a row does not add its products a second time.
        NewSubproductArraylist= new ArrayList<Agribuzzshopcategory>();
             // Replaces any earlier row listener on each bind; it uses the position captured at
             // bind time, which stays right because each position has its own view type and
             // holder.
             holder.rl_productlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the holder's view-all branch, including a throw if the visitor
                // count is not numeric.
                int viewCount = Integer.parseInt(agribuzzhomeshopList.get(position).getVISITOR_CNT());
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                String consultantId = agribuzzhomeshopList.get(position).getCONSULTANT_ID();
                // Fired before the details are saved and the activity opened, so a slow or failed
                // response does not delay navigation.
                WebserviceViewCount(consultantId, userId, "ADD", viewCount);

                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("CONSULANT_ID", agribuzzhomeshopList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("CAT_ID", agribuzzhomeshopList.get(position).getCAT_ID());
                sharedPreferenceManager.setString("FarmingType", agribuzzhomeshopList.get(position).getCON_CATEGORY());
                sharedPreferenceManager.setString("CompanyName", agribuzzhomeshopList.get(position).getC_COMPANYNAME());
                sharedPreferenceManager.setString("ConsultantName", agribuzzhomeshopList.get(position).getC_NAME());
                sharedPreferenceManager.setString("ConsultantMobileNo", agribuzzhomeshopList.get(position).getC_MOB());
                sharedPreferenceManager.setString("ConsultantAltMobNo", agribuzzhomeshopList.get(position).getC_MOB1());
                sharedPreferenceManager.setString("ConsultantEmail", agribuzzhomeshopList.get(position).getC_EMAIL());
                sharedPreferenceManager.setString("ConsultantADDress", agribuzzhomeshopList.get(position).getC_ADDRESS());
                sharedPreferenceManager.setString("ConsultantExperience", agribuzzhomeshopList.get(position).getC_EXPERIANCE());
                sharedPreferenceManager.setString("ConsultantDetail", agribuzzhomeshopList.get(position).getC_DETAILS());
                sharedPreferenceManager.setString("ConsultantShortDetail", agribuzzhomeshopList.get(position).getSHORT_DESC());
                sharedPreferenceManager.setString("ConsultantEducation", agribuzzhomeshopList.get(position).getEDUCATION());
                sharedPreferenceManager.setString("ConsultantPhoto", agribuzzhomeshopList.get(position).getPHOTO());
                sharedPreferenceManager.setString("ConsultantDistrictName", agribuzzhomeshopList.get(position).getDISTRICT_NAME());
                sharedPreferenceManager.setString("ConsultantId", agribuzzhomeshopList.get(position).getCONSULTANT_ID());
                sharedPreferenceManager.setString("ConsultantWebsiteLink", agribuzzhomeshopList.get(position).getWEBSITE_LINK());
                sharedPreferenceManager.setString("ConsultantYoutubeLink", agribuzzhomeshopList.get(position).getYOUTUBE_LINK());
                sharedPreferenceManager.setString("ConsultantFbLink", agribuzzhomeshopList.get(position).getFB_LINK());
                sharedPreferenceManager.setString("ConsultantFollowStatus", agribuzzhomeshopList.get(position).getFOLLOW_STATUS());
                sharedPreferenceManager.setString("ConsultantFollower", agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
                sharedPreferenceManager.setString("RATING", agribuzzhomeshopList.get(position).getRATING());
                sharedPreferenceManager.setString("REVIEW_STATUS", agribuzzhomeshopList.get(position).getREVIEW_STATUS());
                // Stored as one more than the count read at tap time, e.g. "9" becomes "10".
                sharedPreferenceManager.setString("VISITORCOUNT",String.valueOf( viewCount + 1));
                // Only this path also stores the follower count under the "follower" key.
                sharedPreferenceManager.setString("follower", agribuzzhomeshopList.get(position).getCONSULTANT_FOLLOWER());
                sharedPreferenceManager.closeDB();
                // Opened right after closeDB, without waiting for the visitor response.
                Intent intent = new Intent(context, AllproductActivity.class);
                context.startActivity(intent);
            }
        });
          // Copies each product of this shop into new Agribuzzshopcategory objects so the grid
          // adapter works on its own items rather than the shop's list.
          for(int i=0;i<agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.size();i++){
              agribuzzshopcategory = new Agribuzzshopcategory();
              agribuzzshopcategory.CONSULTANT_ID = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getCONSULTANT_ID();
              agribuzzshopcategory.PRICE = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRICE();
              agribuzzshopcategory.PRODUCT_DESCOUNT = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_DESCOUNT();
              agribuzzshopcategory.PRODUCT_DESCRIPTION = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_DESCRIPTION();
              agribuzzshopcategory.PRODUCT_EXTRA = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_EXTRA();
              agribuzzshopcategory.PRODUCT_ID = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_ID();
              agribuzzshopcategory.PRODUCT_IMAGE = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_IMAGE();
              agribuzzshopcategory.PRODUCT_NAME = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_NAME();
              agribuzzshopcategory.PRODUCT_PRICE_VEIW = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_PRICE_VEIW();
              agribuzzshopcategory.PRODUCT_VIEWER = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getPRODUCT_VIEWER();
              agribuzzshopcategory.UNIT = agribuzzhomeshopList.get(position).agribuzzshopcategoryArrayList.get(i).getUNIT();
              // Each copied product records the shop row's position as text, e.g. row 3 gives "3".
              agribuzzshopcategory.position = String.valueOf(position);
              NewSubproductArraylist.add(agribuzzshopcategory);
          }
        // The shop's photo is passed along with the products so the grid adapter can use it.
        AgribuzzhomeshopcateAdapter adapter = new AgribuzzhomeshopcateAdapter(NewSubproductArraylist,context,agribuzzhomeshopList.get(position).getPHOTO());
          // A new two-column GridLayoutManager is set on every bind, replacing the previous one
          // for this row's grid.
          holder.recyclerViewShopCategory.setLayoutManager(new GridLayoutManager(context, 2));
          holder.recyclerViewShopCategory.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return agribuzzhomeshopList.size();
    }

    /**
     * Posts a visitor record for the consultant and, on a response code of "0", raises the cached
     * count of every matching shop to viewCount + 1.
     */
    private void WebserviceViewCount(final String consultantId, final String userId, final String task, final int viewCount) {
        // With no connection only a toast is shown and no request is queued.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // If a put fails the stack trace is printed and the request is still sent with the
            // fields added so far.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CONSULTANT_ID", consultantId);
                jsonObject.put("TASK", task);
                System.out.println("Object IS" + jsonObject);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Volley runs the request off the main thread and calls these listeners back on the
            // main thread, which lets them touch the list and call notifyDataSetChanged.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/Consultant_Visitor", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {


                        // A response without ResponseCode or ResponseMessage throws JSONException,
                        // which is printed and leaves the list unchanged.
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        // Only the code "0" counts as success; any other code shows the generic
                        // error toast.
                        if (responseCode.equals("0")) {
                            for (Agribuzzhomeshop agribuzzhomeshop : agribuzzhomeshopList) {
                                // Matching ignores case and does not stop at the first hit, so
                                // every row of the same consultant gets the new count.
                                if (agribuzzhomeshop.getCONSULTANT_ID().equalsIgnoreCase(consultantId)) {
                                    agribuzzhomeshop.setVISITOR_CNT(String.valueOf(viewCount + 1));
                                    // Redraws every row for each match; the following bind then
                                    // shows the count plus the viewers label.
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            // The server's message is read but only a fixed localised text is
                            // shown.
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
            // Sent through the app-wide queue via the shared AppController instance.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Shown when ConnectionDetector reports no connection; the stored details and
            // navigation in the caller still go ahead.
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a follow (ADD) or unfollow (Delete) for the consultant and, on success, updates follow
     * status and follower count in the list for every matching shop.
     */
    private  void WebserviceFollow(final  String consultantId, final String userId, final String task, final int follower) {
        // Without a connection only a toast appears and the label stays as it was.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CONSULTANT_ID", consultantId);
                // The task string is sent as given, so the server receives "ADD" or "Delete"
                // exactly.
                jsonObject.put("TASK", task);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Errors from Volley reach the empty error listener below, so a failed request gives
            // no feedback and changes nothing.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/FollowConsultant", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        // Any code other than "0" shows the generic error toast and keeps the
                        // current label.
                        if (responseCode.equals("0")) {
                            // Every shop whose consultant id matches, ignoring case, is updated,
                            // not only the tapped row.
                            for (Agribuzzhomeshop agribuzzhomeshop : agribuzzhomeshopList) {
                                if (agribuzzhomeshop.getCONSULTANT_ID().equalsIgnoreCase(consultantId)) {
                                    // A task other than "ADD" or "Delete" changes nothing, even on
                                    // success.
                                    if(task.equals("ADD")){
                                        Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                        // Worked from the count passed in at tap time, e.g. 12
                                        // becomes 13 whatever the list held meanwhile.
                                        int followernumbe = follower+1;
                                        agribuzzhomeshop.setFOLLOW_STATUS("Yes");
                                        agribuzzhomeshop.setCONSULTANT_FOLLOWER(String.valueOf(followernumbe));
                                        notifyDataSetChanged();
                                        Intent intent = new Intent(context,DashboardActivity.class);
                                        // Request code 0 with FLAG_UPDATE_CURRENT means every
                                        // follow notification reuses one pending intent that opens
                                        // DashboardActivity.
                                        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                                        Notification notification ;
                                        // setDefaults is called twice; the later call replaces the
                                        // earlier value, so only sound and lights apply.
                                        builder.setAutoCancel(true)
                                                .setDefaults(Notification.DEFAULT_ALL)
                                                .setWhen(System.currentTimeMillis())
                                                .setSmallIcon(R.drawable.splash_battuk)
                                                .setTicker("Hearty365")
                                                .setContentTitle(context.getResources().getString(R.string.agrojay_suchna))
                                                .setContentText(context.getResources().getString(R.string.agrojay_follow_thankyou_msg))
                                                .setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS)
                                                .setContentIntent(pendingIntent);
                                        // The notification is posted through the system
                                        // NotificationManager after the list update has been done.
                                        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        // A fixed id, so a new follow replaces the earlier
                                        // notification instead of adding another.
                                        int TEST_NOTIFICATION = 2;
                                        notification = builder.build();
                                        notificationManager.notify(TEST_NOTIFICATION,notification);

                                    }else if (task.equals("Delete"))
                                    {
                                        // Worked from the tap-time count, e.g. 12 becomes 11;
                                        // status "No" makes the next bind show "Follow" in the
                                        // default colours.
                                        int followerdec = follower -1;
                                        agribuzzhomeshop.setFOLLOW_STATUS("No");
                                        agribuzzhomeshop.setCONSULTANT_FOLLOWER(String.valueOf(followerdec));
                                        // Redraws all rows so the label and count match the new
                                        // state.
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // The label is not changed, so the user can tap again.
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Left empty: timeouts and HTTP errors produce no toast and no change.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // Queued on the same app-wide queue as the visitor requests.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Shown only when no connection is detected, in which case no request is built.
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    // Each position gets its own view type, so rows are never recycled into another position
    @Override
    public int getItemViewType(int position)
    {
        // With, say, 20 shops there are 20 view types, each one holding its own holders, so a row
        // never gets a holder that was bound to another shop.
        return position;
    }
}
