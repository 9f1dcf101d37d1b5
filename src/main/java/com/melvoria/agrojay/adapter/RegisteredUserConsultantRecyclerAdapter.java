/*
 * Lists the registered users assigned to a consultant and lets the consultant open a detail dialog
 * or a visit schedule for one of them. Each row shows name, mobile number and photo; tapping its
 * details area copies that user's fields, starts a request for the user's farm plots and opens a
 * dialog whose horizontal list and arrow buttons page through those plots. The fetch and the
 * dialog share adapter fields: the response handler fills arraylistCrop and installs a plot
 * adapter on the dialog's RecyclerView with linearLayoutManager. The click handler sets up both of
 * those after enqueueing, and the Retrofit callback cannot run on the main thread until that click
 * handler has returned.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.MyPlot;
import com.melvoria.agrojay.bean.RegisteredUserConsultant;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.consultantDashboard.UseragainstsheduleActivity;
import com.melvoria.agrojay.consultantDashboard.regsiteredUserConsultant.RegisteredUserConsultantActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredUserConsultantRecyclerAdapter extends RecyclerView.Adapter<RegisteredUserConsultantRecyclerAdapter.MyViewHolder> {

    Context context;
    ArrayList<RegisteredUserConsultant> arrayListUser;
    /**
     * The detail dialog that is currently open; it is replaced on each details tap and dismissed
     * by its cancel icon.
     */
    private Dialog dialog;
    RegisteredUserConsultantActivity registeredUserConsultantActivity;
    /**
     * Page number and page size for the plot request; both are static, so all instances of this
     * adapter share them, and they are set to 1 and 20 before each fetch.
     */
    private static int intValue;
    private static int intLoadLimit;
    /**
     * stringConsultantID is read from shared preferences in every holder's constructor, so it
     * holds whatever value the most recently created holder read.
     */
    private String stringUserID, stringConsultantID;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The plot list inside the open dialog; it is assigned in DetailDialog and used by the
     * response handler and both arrow buttons.
     */
    RecyclerView recycleUserfarmdetails;
    /**
     * Backing list for the plot adapter; the same instance is cleared and refilled on each fetch,
     * and the arrows use its size as the end of the list.
     */
    private List<MyPlot.DATA> arraylistCrop = new ArrayList<>();
    private CFarmplotAdapter adapter;
    /**
     * The most recent plot request; a response whose call is not this one is dropped, so a slow
     * reply for a previously opened user cannot fill the current dialog.
     */
    private Call<MyPlot> plotCall;
    /**
     * Horizontal manager for the plot list, created anew for every details tap.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Index is the next position the right arrow scrolls to in the plot list. It starts at 1
     * because position 0 is already on screen. It is reset when another user's dialog opens.
     */
    int Index = 1;
    int IndexMinus = 0;

    public RegisteredUserConsultantRecyclerAdapter(ArrayList<RegisteredUserConsultant> arrayListUser, Context context, RegisteredUserConsultantActivity registeredUserConsultantActivity) {
        this.arrayListUser = arrayListUser;
        this.context = context;
        this.registeredUserConsultantActivity = registeredUserConsultantActivity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.registered_user_consultant_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.textViewMobileNo.setText(arrayListUser.get(position).getMobileNo());
        holder.textViewUserName.setText(arrayListUser.get(position).getFullName());
        String stringPhoto = arrayListUser.get(position).getProfilePhoto();
        // The literal text "null" counts as a missing photo. In that case the placeholder drawable
        // is still loaded through Picasso, so a request still pending on a recycled view is
        // replaced and cannot land in the wrong row.
        if (stringPhoto != null && !(stringPhoto.equals("")) && !(stringPhoto.equals("null"))) {
            Picasso.with(context).load(stringPhoto).placeholder(R.drawable.splash_battuk).into(holder.imageViewPhoto);
        } else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return arrayListUser.size();
    }

    /**
     * Fetches one page of plots for a user and, on success, installs a new plot adapter on the
     * dialog's list. The list is emptied first, so the previous user's plots do not show while the
     * request runs. With no connection only a toast appears and the list stays empty.
     */
    private void WebserviceCrop(int page_Number, int loadLimit, String filter, String user_id, String consultant_id) {
        arraylistCrop.clear();

        // adapter is null until the first successful response creates one, so this refresh is
        // guarded.
        try {
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

        final RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            arraylistCrop.clear();
            System.out.println("Consultant Id :" + consultant_id);
            // Storing this call in plotCall before enqueueing is what lets onResponse tell the
            // latest request from older ones.
            Call<MyPlot> call = apiService.getConsultantFarmerPlot(page_Number, loadLimit, filter, user_id, consultant_id);
            plotCall = call;
            call.enqueue(new Callback<MyPlot>() {
                @Override
                public void onResponse(Call<MyPlot> call, Response<MyPlot> response) {
                    if (call != plotCall) {
                        return;
                    }
                    // A non-successful HTTP status and a response code other than "0" both end in
                    // a toast and leave the list empty.
                    if (response.isSuccessful()) {

                        MyPlot myPlotData = response.body();
                        String responseCode = myPlotData.getResponseCode();
                        final String responseMessage = myPlotData.getResponseMessage();
                        if (responseCode.equalsIgnoreCase("0")) {
                            // Plots go into the cleared shared list, and a fresh adapter is built
                            // over that same list, so the arrows and the adapter see the same
                            // data.
                            arraylistCrop.addAll(myPlotData.getDatas());
                            for (int i = 1; i < arraylistCrop.size(); i++) {
                            }

                            adapter = new CFarmplotAdapter(arraylistCrop, context);
                            recycleUserfarmdetails.setLayoutManager(linearLayoutManager);
                            recycleUserfarmdetails.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // When the page came back empty, a new adapter is set again; otherwise
                            // PLOTREG_TOOLTIP is stored as "1". Every preference access is
                            // bracketed by connectDB and closeDB.
                            if (arraylistCrop.size() == 0) {
                                adapter = new CFarmplotAdapter(arraylistCrop, context);
                                recycleUserfarmdetails.setLayoutManager(linearLayoutManager);
                                recycleUserfarmdetails.setAdapter(adapter);
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.getString("PLOTREG_TOOLTIP");
                                sharedPreferenceManager.closeDB();
                            } else {
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("PLOTREG_TOOLTIP", "1");
                                sharedPreferenceManager.closeDB();
                            }

                        } else {
                            Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MyPlot> call, Throwable t) {
                    // Network errors and responses that cannot be parsed show the throwable's text
                    // in a toast, and the plot list stays cleared.
                    Toast.makeText(context, "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewUserName, textViewMobileNo;
        CardView cardViewMain;
        CircleImageView imageViewPhoto;
        RelativeLayout rl_Viewdetails, rl_AddVisit;


        private MyViewHolder(View view) {
            super(view);
            textViewUserName = (AppCompatTextView) view.findViewById(R.id.tvRegisteredUserConsultantRecyclerUserName);
            textViewMobileNo = (AppCompatTextView) view.findViewById(R.id.tvRegisteredUserConsultantRecyclerUserMobileNo);
            rl_Viewdetails = (RelativeLayout) view.findViewById(R.id.rl_Viewdetails);
            rl_AddVisit = (RelativeLayout) view.findViewById(R.id.rl_AddVisit);
            imageViewPhoto = (CircleImageView) view.findViewById(R.id.ivRegisteredUserConsultantRecyclerPhoto);
            cardViewMain = (CardView) view.findViewById(R.id.cvRegisteredUserConsultantRecyclerMain);

            // Each new holder creates a preference manager, reads CONSULTANT_ID into the
            // adapter-level field and closes the store again. That manager replaces the adapter's
            // shared instance, which the fetch and the visit button then use.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            stringConsultantID = sharedPreferenceManager.getString("CONSULTANT_ID");
            sharedPreferenceManager.closeDB();

            // The card shares this listener but matches no case in onClick, so tapping it does
            // nothing.
            cardViewMain.setOnClickListener(this);
            rl_Viewdetails.setOnClickListener(this);
            rl_AddVisit.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            int intPosition = getAdapterPosition();
            switch (view.getId()){
                case R.id.rl_Viewdetails:
                    String stringFullName=arrayListUser.get(intPosition).getFullName();
                    String stringMobileNo=arrayListUser.get(intPosition).getMobileNo();
                    String stringEmailID=arrayListUser.get(intPosition).getEmail();
                    String stringAddress=arrayListUser.get(intPosition).getAddress();
                    String stringProfilePhoto=arrayListUser.get(intPosition).getProfilePhoto();
                    String stringTalukaName=arrayListUser.get(intPosition).getTalukaName();
                    String stringDistrictName=arrayListUser.get(intPosition).getDistrictName();
                    String stringnoofquestion=arrayListUser.get(intPosition).getuQuestion();
                    String stringPlot=arrayListUser.get(intPosition).getUserPlot();
                    stringUserID=arrayListUser.get(intPosition).getUserId();

                    // Paging restarts at page 1 with 20 plots and filter "1". Index returns to 1,
                    // so the arrows start from the first plot of the new user.
                    intValue=1;
                    intLoadLimit=20;
                    Index = 1;

                    // The request is only enqueued here. The layout manager and the dialog's
                    // RecyclerView are set by the next two steps, before the response can be
                    // delivered, so this order must be kept.
                    WebserviceCrop(intValue, intLoadLimit, "1", stringUserID, stringConsultantID);
                    // HORIZONTAL is a static constant, so it can be read through the field before
                    // the field holds an instance.
                    linearLayoutManager = new LinearLayoutManager(context, linearLayoutManager.HORIZONTAL, false);

                    DetailDialog(stringFullName,stringMobileNo,stringEmailID,stringAddress,stringProfilePhoto,stringTalukaName,stringDistrictName,stringnoofquestion,stringPlot,view);
                    break;

                case R.id.rl_AddVisit:
                    sharedPreferenceManager.connectDB();
                    // The selected user's id reaches the schedule screen through shared
                    // preferences under PLOT_USERID, not as an intent extra.
                    sharedPreferenceManager.setString("PLOT_USERID", arrayListUser.get(intPosition).getUserId());
                    sharedPreferenceManager.closeDB();
                    Intent intent=new Intent(context, UseragainstsheduleActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }

        /**
         * Builds and shows a fresh dialog and fills it with the copied user fields. It also stores
         * the plot RecyclerView for the response handler and wires up the arrows and the cancel
         * icon.
         */
        private void DetailDialog(String stringFullName, String stringMobileNo, String stringEmailID, String stringAddress, String
                stringProfilePhoto, String stringTalukaName, String stringDistrictName, String stringnoofquestion, String stringPlot, View view) {

            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.register_user_consultant_detail_dialog);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The views are looked up after show(); setContentView has already inflated them, so
            // findViewById finds them.
            dialog.show();

            AppCompatTextView tvUserName = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogUserName);
            AppCompatTextView tvNoOfQuestion = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogNoOfQuestion);
            AppCompatTextView tvMobilNo = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogMobielNo);
            AppCompatTextView tvEmail = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogEmail);
            AppCompatTextView tvTalukaName = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogTalukaName);
            AppCompatTextView tvDistrictName = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogDistrictName);
            AppCompatTextView tvAddress = (AppCompatTextView) dialog.findViewById(R.id.tvRegisterUserConsultantDetailDialogAddress);
            AppCompatImageView ivCancel = (AppCompatImageView) dialog.findViewById(R.id.ivRegisterUserConsultantDetailDialogCancel);
            CircleImageView cIvPhoto = (CircleImageView) dialog.findViewById(R.id.ivRegisterUserConsultantDetailDialogPhoto);
            // The response handler writes into this view, so it must be assigned before that
            // handler runs.
            recycleUserfarmdetails = (RecyclerView) dialog.findViewById(R.id.recycleUserfarmdetails);
            final AppCompatImageView img_rightArrow = (AppCompatImageView) dialog.findViewById(R.id.img_rightArrow);
            final AppCompatImageView img_leftArrow = (AppCompatImageView) dialog.findViewById(R.id.img_leftArrow);

            // The arrows scroll the plot list one item at a time
            img_rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with three plots: a tap at Index 1 scrolls to position 1, Index
                    // becomes 2 and both arrows show. The next tap scrolls to position 2 and Index
                    // becomes 3, which equals the size, so the right arrow hides.
                    if (Index < arraylistCrop.size()) {
                        recycleUserfarmdetails.smoothScrollToPosition(Index);
                        Index = Index + 1;
                        if (Index == arraylistCrop.size()) {
                            img_rightArrow.setVisibility(View.GONE);
                        } else {
                            img_rightArrow.setVisibility(View.VISIBLE);
                            img_leftArrow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        img_rightArrow.setVisibility(View.GONE);
                    }
                }
            });

            img_leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // IndexMinus is always 0, so this steps back until position 0 is shown,
                    // then hides the left arrow.
                    if (IndexMinus != Index - 1) {
                        Index = Index - 1;
                        recycleUserfarmdetails.smoothScrollToPosition(Index - 1);
                        if (Index == 1) {
                            img_leftArrow.setVisibility(View.GONE);
                        } else {
                            img_leftArrow.setVisibility(View.VISIBLE);
                        }
                        img_rightArrow.setVisibility(View.VISIBLE);
                    } else {
                        img_leftArrow.setVisibility(View.GONE);
                    }
                }
            });

            tvUserName.setText(stringFullName);
            tvNoOfQuestion.setText(stringnoofquestion);

            // Null, empty, "null" and "None", in any letter case, show as "-"; the other fields
            // are set as they come.
            if ((stringEmailID == null) || (stringEmailID.equalsIgnoreCase("")) || (stringEmailID.equalsIgnoreCase("null")) || (stringEmailID.equalsIgnoreCase(null)) || (stringEmailID.equalsIgnoreCase("None"))) {
                tvEmail.setText("-");
            } else {
                tvEmail.setText(stringEmailID);
            }
            tvTalukaName.setText(stringTalukaName);
            tvDistrictName.setText(stringDistrictName);
            tvAddress.setText(stringAddress);
            tvMobilNo.setText(stringMobileNo);

            // Unlike in the list row, the photo string is not checked here; the try keeps an
            // exception thrown by Picasso from breaking the dialog.
            try {
                Picasso.with(context).load(stringProfilePhoto).placeholder(R.drawable.splash_battuk).into(cIvPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
