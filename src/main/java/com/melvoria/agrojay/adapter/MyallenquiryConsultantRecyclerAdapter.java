/*
 * Shows a consultant's enquiries as cards with the crop group, the plot and a capitalized user
 * name, plus a profile photo or a placeholder. Each card has two actions: the more-info text opens
 * a read-only detail dialog of plot and payment fields, and the confirm button opens a form asking
 * for the paid amount and a note. Once both form fields are filled, WebserviceConfirm posts the
 * plot, user and consultant ids, the fixed status and type, the note and the amount as JSON. The
 * consultant id comes from shared preferences. One dialog field is shared by both dialogs, so
 * every dismiss acts on the dialog opened most recently.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.melvoria.agrojay.consultantDashboard.MyenquiryActivity;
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

public class MyallenquiryConsultantRecyclerAdapter extends RecyclerView.Adapter<MyallenquiryConsultantRecyclerAdapter.MyViewHolder> {

    /**
     * Rows for the list; getItemCount, onBindViewHolder and both click actions index into this
     * list by adapter position.
     */
    ArrayList<UserPlotConsultant> arrayListPlot;
    ArrayList<UserPlotConsultant> arrayListFilterPlot;
    /**
     * Used to build dialogs, read resources and preferences, load images with Picasso and show
     * toasts.
     */
    Context context;
    /**
     * Holds whichever dialog was opened last, detail or confirmation form; the close buttons and
     * the success response dismiss through this field.
     */
    private Dialog dialog;

    public MyallenquiryConsultantRecyclerAdapter(ArrayList<UserPlotConsultant> arrayListPlot, Context context) {
        this.arrayListPlot = arrayListPlot;
        // Both list fields refer to the same list object passed in, so a change made through
        // either is seen through the other.
        this.arrayListFilterPlot = arrayListPlot;
        this.context = context;
    }

    /**
     * Holder for one enquiry card; it registers itself as the listener for three views and
     * dispatches on the clicked view's id in onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        AppCompatTextView textViewUserName;
        AppCompatTextView textViewPlotName;
        AppCompatTextView textViewCropName;
        AppCompatTextView textViewMoreinfo;
        AppCompatImageView imageViewUserName;
        AppCompatButton appCompatButtonConfirm;
        CardView cardViewMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewUserName = itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerUserName);
            textViewPlotName = itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerPlotName);
            textViewCropName = itemView.findViewById(R.id.tvPlotRegistrationConsultantRecyclerCropName);
            imageViewUserName = itemView.findViewById(R.id.ivPlotRegistrationConsultantRecyclerUserName);
            appCompatButtonConfirm = itemView.findViewById(R.id.btn_confirm);
            cardViewMain = itemView.findViewById(R.id.cvPlotRegistrationConsultantRecycler);
            textViewMoreinfo = itemView.findViewById(R.id.tvmoreinfo);

            // All three views share onClick below, but only the confirm button and the more-info
            // text have a case in its switch.
            cardViewMain.setOnClickListener(this);
            textViewMoreinfo.setOnClickListener(this);
            appCompatButtonConfirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The holder's position at click time; every field read below uses it to index
            // arrayListPlot.
            int mPosition = getAdapterPosition();

            switch (view.getId()) {
                case R.id.btn_confirm:
                    //.................get consultant id from SharedPref
                    SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                    // The store is opened just for the one read and closed at once, so each
                    // confirm tap reads the current consultant id.
                    sharedPreferenceManager.connectDB();
                    String getSharedConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
                    sharedPreferenceManager.closeDB();
                    String getPlotId = arrayListPlot.get(mPosition).getPlotId();
                    String getUserId = arrayListPlot.get(mPosition).getUserId();
                    String packageNmae= arrayListPlot.get(mPosition).getPackageName();

                    // Status and type are always the strings "Confirm" and "Consultant"; the
                    // package name goes in last and becomes the heading text of the form.
                    AlertdialogforConfirmation(getPlotId, getUserId, getSharedConsultantId, "Confirm", "Consultant",packageNmae);
                    break;

                case R.id.tvmoreinfo:

                    // Passes thirteen row fields to DetailDialog in the order of its parameters;
                    // they are shown as given, with no checks for null or empty values.
                    DetailDialog(arrayListPlot.get(mPosition).getFullName(),
                            arrayListPlot.get(mPosition).getMobileNo(),
                            arrayListPlot.get(mPosition).getProfilePhoto(),
                            arrayListPlot.get(mPosition).getPlotName(),
                            arrayListPlot.get(mPosition).getTotalArea(),
                            arrayListPlot.get(mPosition).getSoilType(),
                            arrayListPlot.get(mPosition).getCropName(),
                            arrayListPlot.get(mPosition).getCropGroupName(),
                            arrayListPlot.get(mPosition).getSourceOfWater(),
                            arrayListPlot.get(mPosition).getNote(),
                            arrayListPlot.get(mPosition).getPaymentStatus(),
                            arrayListPlot.get(mPosition).getPaymentDate(),
                            arrayListPlot.get(mPosition).getServiceEndDate());
                    break;
            }
        }

        /**
         * Builds a dialog with no title that is as wide as the screen, fills its text views from
         * the arguments, loads the photo and makes the submit button close it.
         */
        private void DetailDialog(String userName, String userMobileNo, String userPhoto, String plotName,
                                  String totalArea, String soilType, String cropName,
                                  String cropGroupName, String sourceOfWater, String plotNote, String paymentStatus,
                                  String paymentDate, String endDate){
            // Screen width in pixels; the window uses it as a fixed width while its height wraps
            // the content.
            int mFixedWidth = context.getResources().getDisplayMetrics().widthPixels;
            int mFixedHeight = context.getResources().getDisplayMetrics().heightPixels;

            dialog = new Dialog(context);
            // Android requires window features to be requested before content is set, so this call
            // must stay above setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(mFixedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.user_plot_registration_consultant_detail_recycler_adapter);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            // The views are looked up after show, which works because setContentView above has
            // already inflated the layout.
            dialog.show();

            //................to close dailog
            FancyButton fancyButtonDetailSubmit = dialog.findViewById(R.id.btUserPlotRegistrationConsultantDetailSubmit);
            AppCompatTextView textViewUserName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailUserName);
            AppCompatTextView textViewUserMobileNo = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailUserMobileNo);
            AppCompatTextView textViewPlotName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPlotName);
            AppCompatTextView textViewTotalArea = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailTotalArea);
            AppCompatTextView textViewSoileType = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailSoilType);
            AppCompatTextView textViewCropName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailCropName);
            AppCompatTextView textViewCropGroupName = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailCropGroupName);
            AppCompatTextView textViewSourceOfWater = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailSourceOfWater);
            AppCompatTextView textViewNote = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailNote);
            AppCompatTextView textViewPaymentStatus = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPaymentStatus);
            AppCompatTextView textViewPaymentDate = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailPaymentDate);
            AppCompatTextView textViewEndDate = dialog.findViewById(R.id.tvUserPlotRegistrationConsultantDetailServiceEndDate);

            CircleImageView imageViewPhoto = dialog.findViewById(R.id.ivUserPlotRegistrationConsultantDetailPhoto);

            textViewUserName.setText(userName);
            textViewUserMobileNo.setText(userMobileNo);
            textViewPlotName.setText(plotName);
            textViewTotalArea.setText(totalArea);
            textViewSoileType.setText(soilType);
            textViewCropName.setText(cropName);
            textViewCropGroupName.setText(cropGroupName);
            textViewSourceOfWater.setText(sourceOfWater);
            textViewNote.setText(plotNote);
            textViewPaymentStatus.setText(paymentStatus);
            textViewPaymentDate.setText(paymentDate);
            textViewEndDate.setText(endDate);

            // Unlike onBindViewHolder, this path is not checked before loading; the catch keeps an
            // exception thrown by Picasso, such as one for an empty path, from ending the click.
            try {
                Picasso.with(context).load(userPhoto).placeholder(R.drawable.splash_battuk).into(imageViewPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismisses through the shared field, which still holds this dialog unless another
            // dialog was opened later.
            fancyButtonDetailSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated against the parent without attaching it. The holder wires its click
        // listeners once, in its constructor, so rebinding a recycled holder adds no more
        // listeners.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myall_enquiry_consultant_recycler_adapter,viewGroup,false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // The crop text view shows the crop group name, not the crop name.
        myViewHolder.textViewCropName.setText(arrayListPlot.get(i).getCropGroupName());
        myViewHolder.textViewPlotName.setText(arrayListPlot.get(i).getPlotName());
        // For example, a stored name "rAMESH kumar" is shown as "Ramesh Kumar".
        myViewHolder.textViewUserName.setText(capitalize(arrayListPlot.get(i).getFullName()));

        String userPhotoPath = arrayListPlot.get(i).getProfilePhoto();
        // Null, empty and the literal text "null" all count as no photo and load the placeholder
        // drawable. Both branches set an image, so a recycled holder does not keep the photo of
        // the row shown before.
        if (userPhotoPath != null && !userPhotoPath.equals("") && !userPhotoPath.equals("null")) {
            Picasso.with(context).load(userPhotoPath).placeholder(R.drawable.splash_battuk).into(myViewHolder.imageViewUserName);
        }else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(myViewHolder.imageViewUserName);
        }

    }



    //Capitalize first letter of each word
    private String capitalize(String capString){
        // Each run of ASCII letters, matched case-insensitively, is rebuilt with its first letter
        // in upper case and the rest in lower case. Characters outside those runs are copied
        // unchanged by appendReplacement and appendTail, so "o'NEIL-smith 2" becomes "O'Neil-Smith
        // 2". A null argument makes matcher throw a NullPointerException.
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    @Override
    public int getItemCount() {
        // The count comes from arrayListPlot, the same list that binding and clicks index.
        return arrayListPlot.size();
    }


    /**
     * Opens the confirmation form with the query text as its heading. Submit checks the two inputs
     * and then calls WebserviceConfirm; the form stays open until a reply with code "0" arrives or
     * the user closes it.
     */
    private void AlertdialogforConfirmation(final String plotid, final String userid,
                                            final String consultantid, final String statusget, final String statustype,
                                            final String query) {


        // Uses the device-default dialog theme with a minimum width, rather than setting the
        // window width as DetailDialog does.
        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.farmerconsfirm_byconsultant);
        dialog.setCancelable(true);
        dialog.show();

        final AppCompatTextView tv_pcgName = dialog.findViewById(R.id.tv_pcgName);
        final AppCompatButton btn_submit = dialog.findViewById(R.id.btn_submit);
        final AppCompatImageView img_close = dialog.findViewById(R.id.img_close);
        final AppCompatEditText editTextuser_paidamout = dialog.findViewById(R.id.user_paidamout);
        final AppCompatEditText editTextedt_usernote = dialog.findViewById(R.id.edt_usernote);
        tv_pcgName.setText(query);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String getGivenpaidAmount = editTextuser_paidamout.getText().toString();
                final String getWrittenNoted = editTextedt_usernote.getText().toString();

                // The amount is checked first, so if both fields are empty only the amount error
                // shows. Only an exactly empty string is rejected: a value of spaces passes, and
                // the amount is sent as text without being parsed.
                if (getGivenpaidAmount.equals("")) {
                    editTextuser_paidamout.setError(context.getResources().getString(R.string.writefarmer_given_payment));
                    editTextuser_paidamout.requestFocus();
                } else if (getWrittenNoted.equals("")) {
                    editTextedt_usernote.setError(context.getResources().getString(R.string.write_nond_here));
                    editTextedt_usernote.requestFocus();
                } else {
                    // Every tap that passes both checks sends its own request, because the button
                    // stays enabled while a request is pending.
                    WebserviceConfirm(userid, consultantid, plotid, statusget, statustype, getGivenpaidAmount, getWrittenNoted);
                }
            }
        });
    }

    /**
     * Posts the confirmation only when ConnectionDetector reports a connection; otherwise it shows
     * the REF_NUMBER_VALID string as a toast and sends nothing.
     */
    private void WebserviceConfirm(final String userid, final String consultantid,
                                   final String plotid, final String statusget,
                                   final String statustype, final String getPaidAmount,
                                   final String getgivenNote) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();

            // A failed put is only logged, and the request is still built with the keys added so
            // far.
            try {
                jsonObject.put("PLOT_ID", plotid);
                jsonObject.put("USER_ID", userid);
                jsonObject.put("CONSULTANT_ID", consultantid);
                jsonObject.put("STATUS", statusget);
                jsonObject.put("TYPE", statustype);
                jsonObject.put("NOTE", getgivenNote);
                jsonObject.put("AMOUNT", getPaidAmount);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Success depends on the ResponseCode field of the JSON reply. Volley sends a non-2xx
            // status or a network failure to the error listener instead.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmservice.example/api/ConsultantConfirmEnquiry",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // getString throws if ResponseCode is missing. The catch below then only
                        // logs it, so the form neither closes nor shows a toast.
                        String getCode = response.getString("ResponseCode");
                        // Only code "0" closes the dialog and signals the activity's handler with
                        // message 0, if that screen is still open. Any other code keeps the form
                        // open and shows a toast.
                        if (getCode.equals("0")) {
                            dialog.dismiss();
                            if (MyenquiryActivity.handlerMyEnquiry != null) {
                                MyenquiryActivity.handlerMyEnquiry.sendEmptyMessage(0);
                            }

                        } else {
                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Shows the same generic toast as a nonzero code, so the form stays open for
                    // another try.
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
            });

            // Hands the request to the app-wide queue held by AppController.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        }else {
            Toast.makeText(context, context.getResources().getString(R.string.REF_NUMBER_VALID), Toast.LENGTH_SHORT).show();
        }

    }
}
