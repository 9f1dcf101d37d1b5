/*
 * Lists a consultant's plots in a RecyclerView and handles four taps on each row: a detail dialog,
 * opening the enquiry screen, a payment form, and directions in the maps app. Rows are bound by
 * position from arrayListPlot, and every tap handler in MyViewHolder reads the same list at the
 * holder's current adapter position. The payment path runs from AlertdialogforConfirmation through
 * the form checks to WebserviceeditReport. That method posts a JSON body and, on response code
 * "0", dismisses the dialog and sends message 0 to the static handler. Both dialogs are kept in
 * the one dialog field, which the close buttons and the success callback dismiss through.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.melvoria.agrojay.bean.UserPlotConsultant;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.ConsultantenquiryActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultantScheduleRecyclerAdapter extends RecyclerView.Adapter<ConsultantScheduleRecyclerAdapter.MyViewHolder> {

    /**
     * Source rows for binding and for every tap handler; the caller's list object itself is
     * stored, so its current size is what getItemCount reports.
     */
    ArrayList<UserPlotConsultant> arrayListPlot;
    ArrayList<UserPlotConsultant> arrayListFilterPlot;
    /**
     * Dialogs, toasts, image loads and activity starts all use this context, so it needs to be one
     * that can show windows, such as an Activity.
     */
    Context context;
    /**
     * Holds whichever dialog was opened last, detail or payment; each close button and the
     * request's success callback dismiss the dialog held here at that moment.
     */
    private Dialog dialog;
    // notified with message 0 after an account update succeeds
    public static Handler handler;
    /**
     * Both list fields are set to the same list object that was passed in; nothing is copied.
     */
    public ConsultantScheduleRecyclerAdapter(ArrayList<UserPlotConsultant> arrayListPlot, Context context){
        this.arrayListPlot=arrayListPlot;
        this.arrayListFilterPlot = arrayListPlot;
        this.context=context;
    }
    @NonNull
    @Override
    public ConsultantScheduleRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plot_registration_consultant_recycler_adapter, parent, false);
        return new ConsultantScheduleRecyclerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultantScheduleRecyclerAdapter.MyViewHolder holder, int position) {
        // Fills the row from the item at this position; both amounts get a fixed currency word
        // appended, so a paid amount of 500 shows as 500 followed by that word.
        holder.textViewCropName.setText(arrayListPlot.get(position).getCropGroupName());
        holder.textViewPlotName.setText(arrayListPlot.get(position).getPlotName());
        holder.textViewUserName.setText(arrayListPlot.get(position).getFullName());
        holder.textViewVisitCount.setText(arrayListPlot.get(position).getVisitCount());
        holder.textViewPaidamount.setText(arrayListPlot.get(position).getPaidAmount()+" रुपये ");
        holder.textViewRemainingAmount.setText(arrayListPlot.get(position).getPendingAmount()+" रुपये ");
        String Img_Url = arrayListPlot.get(position).getProfilePhoto();
        // A null URL, an empty string or the literal text "null" all fall back to the bundled
        // drawable; any other value is loaded as a URL, with the same drawable shown while it
        // downloads.
        if(Img_Url == null || Img_Url.equals("") || Img_Url.equals("null")){
            Picasso.with(context)
                    .load(R.drawable.splash_battuk)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageViewUserName);
        }else {
            Picasso.with(context)
                    .load(Img_Url)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imageViewUserName);
        }
    }
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder and the tap handlers index into.
        return arrayListPlot.size();
    }

    /**
     * Each holder registers itself as the click listener of four views, and onClick picks the
     * action by the tapped view's id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewUserName, textViewPlotName, textViewCropName;
        CircleImageView imageViewUserName;
        CardView cardViewMain;
        AppCompatTextView textViewVisitCount, textViewPaidamount, textViewRemainingAmount;
        AppCompatImageView imageViewEditreport,imageViewShowLocation;
        AppCompatTextView textViewMoreinfo;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewUserName=itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerUserName);
            textViewPlotName=itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerPlotName);
            textViewCropName=itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerCropName);
            imageViewUserName=itemView.findViewById(R.id.ivPlotRegistrationConsultantRecyclerUserName);
            cardViewMain=itemView.findViewById(R.id.cvPlotRegistrationConsultantRecycler);
            textViewVisitCount=itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerVisitCount);
            textViewPaidamount=itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerTotalamount);
            textViewRemainingAmount=itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerRemainingamount);
            imageViewEditreport=itemView.findViewById(R.id.tvedit_farmerpackegeinfo);
            imageViewShowLocation=itemView.findViewById(R.id.img_open_map);

            textViewMoreinfo=itemView.findViewById(R.id.tvmoreinfo);

            cardViewMain.setOnClickListener(this);
            textViewMoreinfo.setOnClickListener(this);
            imageViewEditreport.setOnClickListener(this);
            imageViewShowLocation.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The position is read at tap time rather than at bind time, since a recycled holder
            // may by now show a different row.
            int tempPosition = this.getAdapterPosition();
            if (id == R.id.tvmoreinfo){
                // Passes thirteen fields of the tapped item to DetailDialog, in the order its
                // parameters are declared.
                DetailDialog(arrayListPlot.get(tempPosition).getFullName(),
                        arrayListPlot.get(tempPosition).getMobileNo(),
                        arrayListPlot.get(tempPosition).getProfilePhoto(),
                        arrayListPlot.get(tempPosition).getPlotName(),
                        arrayListPlot.get(tempPosition).getTotalArea(),
                        arrayListPlot.get(tempPosition).getSoilType(),
                        arrayListPlot.get(tempPosition).getCropName(),
                        arrayListPlot.get(tempPosition).getCropGroupName(),
                        arrayListPlot.get(tempPosition).getSourceOfWater(),
                        arrayListPlot.get(tempPosition).getNote(),
                        arrayListPlot.get(tempPosition).getPaymentStatus(),
                        arrayListPlot.get(tempPosition).getPaymentDate(),
                        arrayListPlot.get(tempPosition).getServiceEndDate()

                        );

            }else if (id == R.id.cvPlotRegistrationConsultantRecycler){
                // Starts the enquiry screen, then records which plot and user it concerns.
                Intent intent = new Intent(context, ConsultantenquiryActivity.class);
                context.startActivity(intent);

                // The plot and user ids are written through SharedPreferenceManager under
                // USERPLOT_ID and PLOT_USERID, with the writes bracketed by connectDB and closeDB.
                // The question flag on UserQuestionConsultantActivity is then reset to 0.
                SharedPreferenceManager manager = new SharedPreferenceManager(context);
                manager.connectDB();
                manager.setString("USERPLOT_ID",arrayListPlot.get(tempPosition).getPlotId());
                manager.setString("PLOT_USERID",arrayListPlot.get(tempPosition).getUserId());
                manager.closeDB();
                UserQuestionConsultantActivity.UserquestionFlag = 0;

            }else if (id == R.id.tvedit_farmerpackegeinfo){
                // Reads the value saved under CONSULTANT_ID, using the same connectDB and closeDB
                // bracketing as the writes above.
                SharedPreferenceManager manager=new SharedPreferenceManager(context);
                manager.connectDB();
                String stringConsultantId =manager.getString("CONSULTANT_ID");
                manager.closeDB();
                // The fourth argument is a fixed "1", forwarded unchanged as the EXTRA field of
                // the request body; the package name only labels the dialog.
                AlertdialogforConfirmation(
                        arrayListPlot.get(tempPosition).getPlotId(),
                        arrayListPlot.get(tempPosition).getUserId(),
                        stringConsultantId,
                        "1",
                        arrayListPlot.get(tempPosition).getPackageName()
                );

            }else if (id == R.id.img_open_map){

                // Builds a directions URI with the item's coordinates as the destination, followed
                // by a fixed label in parentheses. For example, latitude 18.5 and longitude 73.8
                // give daddr=18.5,73.8.
                String uri = "http://maps.google.com/maps?daddr=" +
                        arrayListPlot.get(tempPosition).getLatitude()+ "," + arrayListPlot.get(tempPosition).getLongitude() +
                        " (" + "Where the party is at" + ")";
                Intent intentShowMap = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // setPackage limits the view intent to the maps app, so no app chooser is offered.
                intentShowMap.setPackage("com.google.android.apps.maps");
                context.startActivity(intentShowMap);
            }
        }
        /**
         * Opens the payment form for one plot; its arguments are captured by the submit listener,
         * so the request uses the plot, user and consultant from the tap that opened it.
         */
        private void AlertdialogforConfirmation(String plotId, String userid, String stringConsultantId, String extra, String packageName) {
            // custom dialog
            dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.farmerconsfirm_byconsultant);
            // Being cancelable, the form can also be closed with back, and then no request is
            // sent.
            dialog.setCancelable(true);
            dialog.show();

            AppCompatTextView textViewPackageName = dialog.findViewById(R.id.tv_pcgName);
            AppCompatButton buttonSubmit = dialog.findViewById(R.id.btn_submit);
            AppCompatImageView AppCompatImageViewClose = dialog.findViewById(R.id.img_close);
            AppCompatEditText editTextuser_paidamout = dialog.findViewById(R.id.user_paidamout);
            AppCompatEditText editTextedt_usernote= dialog.findViewById(R.id.edt_usernote);

            // Only the package name is shown; the plot, user and consultant ids never appear in
            // the form.
            textViewPackageName.setText(packageName);
            AppCompatImageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emptiness is checked, and the amount is not parsed, so it travels in
                    // the JSON as whatever text was typed. With amount 500 and an empty note, the
                    // note field gets the error and focus and no request is sent. The amount is
                    // checked first, so when both are empty only the amount shows an error.
                    String stringuser_paidamout = editTextuser_paidamout.getText().toString();
                    String stringedt_usernote  = editTextedt_usernote.getText().toString();


                    if (stringuser_paidamout.equals("")) {
                        editTextuser_paidamout.setError(context.getResources().getString(R.string.writefarmer_given_payment));
                        editTextuser_paidamout.requestFocus();
                    } else if (stringedt_usernote.equals("")) {
                        editTextedt_usernote.setError(context.getResources().getString(R.string.write_nond_here));
                        editTextedt_usernote.requestFocus();
                    }  else {
                        // The dialog stays open here; it is dismissed only after a success
                        // response arrives.
                        WebserviceeditReport(userid,stringConsultantId,plotId ,extra,stringuser_paidamout,stringedt_usernote);

                    }


                }

            });
        }

        /**
         * Without a connection it shows a toast and sends nothing. Otherwise it posts the six
         * fields as JSON and acts on the ResponseCode in the reply.
         */
        private void WebserviceeditReport(String userid,String strinConsultantId,String plotId ,String extra,String stringuser_paidamout,String stringedt_usernote) {
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()){
                    JSONObject jsonObject=new JSONObject();
                    // The catch only prints the exception; the request below is built and queued
                    // either way.
                    try {
                        jsonObject.put("PLOT_ID",plotId);
                        jsonObject.put("USER_ID",userid);
                        jsonObject.put("CONSULTANT_ID",strinConsultantId);
                        jsonObject.put("EXTRA",extra);
                        jsonObject.put("NOTE",stringedt_usernote);
                        jsonObject.put("AMOUNT",stringuser_paidamout);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The body is posted to the account endpoint, and the TYPE query value is
                    // fixed at 1.
                    JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,
                            "https://api.agroservice.example/api/GetConsultant_Account?TYPE=1", jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    try {
                                        // getString returns the value as text, so a numeric 0 and
                                        // a string "0" both match. A missing ResponseCode throws
                                        // JSONException, which is only printed, so the dialog
                                        // stays open and no toast appears.
                                        String stringresponse = response.getString("ResponseCode");
                                        if (stringresponse.equals("0")) {
                                            dialog.dismiss();
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            // Any code other than "0" leaves the dialog open with
                                            // its entered values, so the user can submit again.
                                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        // Transport errors show a toast, and the dialog stays open with its
                        // entered values.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Volley delivers both listeners on the main thread, so they can dismiss the
                    // dialog and show toasts directly.
                    AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

                }else {
                    // No request is sent while offline; the message shown comes from a string
                    // resource.
                    Toast.makeText(context, context.getResources().getString(R.string.REF_NUMBER_VALID), Toast.LENGTH_SHORT).show();
                }
        }

        /**
         * Shows read-only plot details in a dialog; every value arrives as an argument from the
         * caller rather than being read from the list here.
         */
        private void DetailDialog(String stringFullName, String stringMobileNo, String stringProfilePhoto, String stringPlotName, String stringTotalArea, String stringSoilType, String stringCropName, String stringCropGroup, String stringSourceOfWater, String stringNote, String stringPaymentStatus, String stringPaymentDate, String stringServiceEndDate) {
            // custom dialog

            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            dialog = new Dialog(context);
            // requestWindowFeature must come before setContentView, or the platform throws. The
            // window width is the full screen width in pixels, for example 1080 on a
            // 1080-pixel-wide screen, and the height wraps the content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.user_plot_registration_consultant_detail_recycler_adapter);
            dialog.setCancelable(true);
            // The rounded drawable replaces the window's default dialog background.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            dialog.show();

            FancyButton fancyButtonSubmit = dialog.findViewById(R.id.btUserPlotRegistrationConsultantDetailSubmit);
            AppCompatTextView textViewFullName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailUserName);
            AppCompatTextView textViewMobileNo = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailUserMobileNo);
            AppCompatTextView textViewPlotName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPlotName);
            AppCompatTextView textViewTotalArea = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailTotalArea);
            AppCompatTextView textViewSoilType = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailSoilType);
            AppCompatTextView textViewCropName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailCropName);
            AppCompatTextView textViewCropGroupName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailCropGroupName);
            AppCompatTextView textViewSourceOfWater = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailSourceOfWater);
            AppCompatTextView textViewNote = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailNote);
            AppCompatTextView textViewPaymentStatus = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPaymentStatus);
            AppCompatTextView textViewPaymentDate = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPaymentDate);
            AppCompatTextView textViewServiceEndDate = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailServiceEndDate);

            CircleImageView circleImageViewUser = dialog.findViewById(R.id.ivUserPlotRegistrationConsultantDetailPhoto);

            // The text fields are filled before the image load, so they are already set if that
            // load throws.
            textViewFullName.setText(stringFullName);
            textViewMobileNo.setText(stringMobileNo);
            textViewPlotName.setText(stringPlotName);
            textViewTotalArea.setText(stringTotalArea);
            textViewSoilType.setText(stringSoilType);
            textViewCropName.setText(stringCropName);
            textViewCropGroupName.setText(stringCropGroup);
            textViewSourceOfWater.setText(stringSourceOfWater);
            textViewNote.setText(stringNote);
            textViewPaymentStatus.setText(stringPaymentStatus);
            textViewPaymentDate.setText(stringPaymentDate);
            textViewServiceEndDate.setText(stringServiceEndDate);

            // Any exception thrown while starting the image load is printed and swallowed, so the
            // dialog stays open with its text shown.
            try {
                Picasso.with(context)
                        .load(stringProfilePhoto)
                        .placeholder(R.drawable.splash_battuk)
                        .into(circleImageViewUser);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The submit button only closes the dialog; nothing is saved or sent.
            fancyButtonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

}
