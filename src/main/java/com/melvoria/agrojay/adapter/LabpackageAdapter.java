/*
 * Shows lab test packages as rows in a RecyclerView, each with a name, a "Rs."-prefixed price, a
 * days value and a radio button. Only the row at `lastSelectedposition` is drawn checked. Tapping
 * a row's enquiry area, body, details link or radio button saves that package's id, amount,
 * description and terms through `SharedPreferenceManager`, and most of these taps also open a
 * dialog showing the description and terms. A separate method posts a lab enquiry as JSON through
 * the app's Volley queue; on a success code it moves to the lab list, closes the current screen
 * and posts a notification.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Consultantpackage;
import com.melvoria.agrojay.dashboard.AllLablistActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.LabdetailsActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a single selection across rows by storing one adapter position and rebinding every row
 * whenever it changes.
 */
public class LabpackageAdapter extends RecyclerView.Adapter<LabpackageAdapter.MyViewHolder> {
    /**
     * The caller's list is stored as given, so changes to it show only after a notify call on this
     * adapter.
     */
    private List<Consultantpackage> consultantpackageList;
    private Context context;
    /**
     * A value of -1 means no row is selected, because no adapter position can equal it.
     */
    private int lastSelectedposition = -1;
    /**
     * Every new holder replaces this shared instance, and the click handlers reassign it before
     * each use.
     */
    SharedPreferenceManager sharedPreferenceManager;

    AppCompatEditText textViewUserenquiry;
    /**
     * Holds the dialog from the most recent `Alertdialog` call; the enquiry response handler
     * dismisses whichever dialog it holds at that moment.
     */
    public Dialog dialog;

    /**
     * The context is used for inflation, preferences, dialogs, toasts and starting activities.
     */
    public LabpackageAdapter(ArrayList<Consultantpackage> consultantpackageList, Context context) {
        this.consultantpackageList = consultantpackageList;
        this.context = context;

    }

    /**
     * Inflates one `labpackage_row` per holder, attached to the parent only for layout parameters.
     */
    @NonNull
    @Override
    public LabpackageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.labpackage_row, parent, false);
        return new LabpackageAdapter.MyViewHolder(itemView);
    }

    /**
     * Binding only sets text and the checked state, so a recycled holder shows the new row's
     * values and never keeps an old check mark.
     */
    @Override
    public void onBindViewHolder(@NonNull LabpackageAdapter.MyViewHolder holder, final int position) {
        holder.textViewPackageName.setText(consultantpackageList.get(position).getPACKAGE_NAME());
        consultantpackageList.get(position).getPACKAGE_DESC();
        // The amount is joined after a fixed prefix, so an amount of "500" is shown as "Rs.500".
        holder.textViewpackagePrice.setText("Rs."+consultantpackageList.get(position).getPACKAGE_AMT());
        holder.textViewPackageDay.setText(consultantpackageList.get(position).getPACKAGE_DAYS());
        // With `lastSelectedposition` at 2, only the holder bound at position 2 is checked and
        // every other row is cleared.
        holder.radioButton.setChecked(lastSelectedposition == position);

    }

    @Override
    public int getItemCount() {
        return consultantpackageList.size();
    }

    /**
     * Finds the row's views once and routes taps on five of them to one shared `onClick`.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radioButton;
        private TextView textViewPackageName, textViewpackagePrice, textViewPackageDay, textViewPackagemoreinfo, textViewPackageTermCond;
        LinearLayout lr, linearLayoutSeedetails;
        CardView cv_detail;
        RelativeLayout relativeLayout_labpckgenquiry;

        public MyViewHolder(View view) {
            super(view);
            radioButton = itemView.findViewById(R.id.redioButton);
            textViewPackageName = (TextView) view.findViewById(R.id.tv_packageName);
            textViewpackagePrice = (TextView) view.findViewById(R.id.tv_packageprice);
            textViewPackageDay = (TextView) view.findViewById(R.id.tv_packageday);
            textViewPackagemoreinfo = (TextView) view.findViewById(R.id.tv_details);
            lr = view.findViewById(R.id.lr);
            cv_detail = view.findViewById(R.id.cv);
            relativeLayout_labpckgenquiry = view.findViewById(R.id.relativeLayout_labpckgenquiry);
            linearLayoutSeedetails = view.findViewById(R.id.linearLayout);


            // All five views use this holder as their listener, so `onClick` tells them apart by
            // view id.
            textViewPackagemoreinfo.setOnClickListener(this);
            lr.setOnClickListener(this);
            linearLayoutSeedetails.setOnClickListener(this);
            radioButton.setOnClickListener(this);
            relativeLayout_labpckgenquiry.setOnClickListener(this);
            // Creates the adapter-wide preference manager again each time a holder is built.
            sharedPreferenceManager = new SharedPreferenceManager(context);

        }

        /**
         * Reads the tapped row from the list, writes its package fields into preferences, and for
         * most views opens the detail dialog and moves the selection to this row.
         */
        @Override
        public void onClick(View view) {
            String termsconti, userid, amount, puspadesc, pacakageid, consultantid;

            // This is the row's current index in the adapter, which can differ from the position
            // it was bound at. It is -1 (NO_POSITION) while the holder has no valid position,
            // such as before the rows are drawn again after a tap, and the tap is then let pass.
            int count = getAdapterPosition();
            if (count == RecyclerView.NO_POSITION) {
                return;
            }
            // This switch has one case, so an enquiry tap is handled here and then matches nothing
            // in the second switch below.
            switch (view.getId()) {
                case R.id.relativeLayout_labpckgenquiry:
                    puspadesc = consultantpackageList.get(count).getPACKAGE_DESC();
                    termsconti = consultantpackageList.get(count).getPACKAGE_TC();
                    pacakageid = consultantpackageList.get(count).getPACKAGE_ID();
                    amount = consultantpackageList.get(count).getPACKAGE_AMT();
                    // Opens the store, reads the consultant and user ids for the dialog call, and
                    // closes it before anything else is written.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    consultantid= sharedPreferenceManager.getString("LABCONSULTANTID");
                    userid = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.getString("stringP_Id");
                    sharedPreferenceManager.closeDB();
                    // The row's description goes in as the dialog body and its terms go in as the
                    // terms text.
                    Alertdialog(puspadesc, termsconti, consultantid, userid, "1", "none", pacakageid, amount);

                    // Writes the chosen package's id, amount, description and terms so other
                    // screens can read the current selection under these keys.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("LABPACKAGEID", pacakageid);
                    sharedPreferenceManager.setString("LABPACKAGEAMOUNT", amount);
                    sharedPreferenceManager.setString("LABPACKAGEDESC", puspadesc );
                    sharedPreferenceManager.setString("LABPACKAGETERMSCON",termsconti);
                    sharedPreferenceManager.closeDB();
                    // If this row's button is not checked yet, the id and amount are written again
                    // from the same list row.
                    if (!radioButton.isChecked()) {
                        String aample = consultantpackageList.get(count).getPACKAGE_ID();
                        String amle = consultantpackageList.get(count).getPACKAGE_AMT();
                        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LABPACKAGEID", aample);
                        sharedPreferenceManager.setString("LABPACKAGEAMOUNT", amle);
                        sharedPreferenceManager.closeDB();
                    }

                    // Storing the new position and rebinding every row moves the single check mark
                    // to this row and clears the old one.
                    lastSelectedposition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;


            }

            // Handles the row body, the details views and the radio button; each id matches one
            // case only.
            switch (view.getId()) {
                // A tap on the row body behaves the same as a tap on the enquiry area: dialog,
                // saved package fields and new selection.
                case R.id.lr:
                    puspadesc = consultantpackageList.get(count).getPACKAGE_DESC();
                    termsconti = consultantpackageList.get(count).getPACKAGE_TC();
                    pacakageid = consultantpackageList.get(count).getPACKAGE_ID();
                    amount = consultantpackageList.get(count).getPACKAGE_AMT();
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    consultantid= sharedPreferenceManager.getString("LABCONSULTANTID");
                    userid = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.getString("stringP_Id");
                    sharedPreferenceManager.closeDB();
                    Alertdialog(puspadesc, termsconti, consultantid, userid, "1", "none", pacakageid, amount);

                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("LABPACKAGEID", pacakageid);
                    sharedPreferenceManager.setString("LABPACKAGEAMOUNT", amount);
                    sharedPreferenceManager.setString("LABPACKAGEDESC", puspadesc );
                    sharedPreferenceManager.setString("LABPACKAGETERMSCON",termsconti);
                    sharedPreferenceManager.closeDB();
                    if (!radioButton.isChecked()) {
                        String aample = consultantpackageList.get(count).getPACKAGE_ID();
                        String amle = consultantpackageList.get(count).getPACKAGE_AMT();
                        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LABPACKAGEID", aample);
                        sharedPreferenceManager.setString("LABPACKAGEAMOUNT", amle);
                        sharedPreferenceManager.closeDB();
                    }

                    lastSelectedposition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;


                // The details link and the "see details" layout open the dialog and save the
                // package fields, but they leave the selection and check marks unchanged.
                case R.id.tv_details:
                case R.id.linearLayout:
                    puspadesc = consultantpackageList.get(count).getPACKAGE_DESC();
                    termsconti = consultantpackageList.get(count).getPACKAGE_TC();
                    pacakageid = consultantpackageList.get(count).getPACKAGE_ID();
                    amount = consultantpackageList.get(count).getPACKAGE_AMT();
                    SharedPreferenceManager labPreferenceManager = new SharedPreferenceManager(context);
                    labPreferenceManager.connectDB();
                    consultantid= labPreferenceManager.getString("LABCONSULTANTID");
                    userid = labPreferenceManager.getString("USER_ID");
                    labPreferenceManager.getString("stringP_Id");
                    labPreferenceManager.closeDB();
                    Alertdialog(puspadesc, termsconti, consultantid, userid, "1", "none", pacakageid, amount);

                    SharedPreferenceManager labPreferenceManager1 = new SharedPreferenceManager(context);
                    labPreferenceManager1.connectDB();
                    labPreferenceManager1.setString("LABPACKAGEID", pacakageid);
                    labPreferenceManager1.setString("LABPACKAGEAMOUNT", amount);
                    labPreferenceManager1.setString("LABPACKAGEDESC", puspadesc );
                    labPreferenceManager1.setString("LABPACKAGETERMSCON",termsconti);
                    labPreferenceManager1.closeDB();
                    break;

                // The button's checked state has already been updated by the click when this
                // listener runs, so the branch below reads the state after the tap.
                case R.id.redioButton:

                    // When checked, all four package fields are saved before the dialog opens, so
                    // the preferences already hold this package while the dialog is on screen.
                    if (radioButton.isChecked()) {
                        String aample = consultantpackageList.get(count).getPACKAGE_ID();
                        String amle = consultantpackageList.get(count).getPACKAGE_AMT();
                        String labpackagedesc = consultantpackageList.get(count).getPACKAGE_DESC();
                        String labpackageterms = consultantpackageList.get(count).getPACKAGE_TC();
                        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LABPACKAGEID", aample);
                        sharedPreferenceManager.setString("LABPACKAGEAMOUNT", amle);
                        sharedPreferenceManager.setString("LABPACKAGEDESC", labpackagedesc);
                        sharedPreferenceManager.setString("LABPACKAGETERMSCON", labpackageterms);
                        sharedPreferenceManager.closeDB();

                        // The description is read into `termsconti` here and passed as the dialog
                        // body, while `labpackageterms` fills the terms text.
                        termsconti = consultantpackageList.get(count).getPACKAGE_DESC();
                        SharedPreferenceManager sharedPreferenceManagerlabdetails = new SharedPreferenceManager(context);
                        sharedPreferenceManagerlabdetails.connectDB();
                        consultantid= sharedPreferenceManagerlabdetails.getString("LABCONSULTANTID");
                        userid = sharedPreferenceManagerlabdetails.getString("USER_ID");
                        sharedPreferenceManagerlabdetails.getString("stringP_Id");
                        sharedPreferenceManagerlabdetails.closeDB();
                        Alertdialog(termsconti, labpackageterms, consultantid, userid, "1", "none", aample, amle);
                    } else {
                        // When unchecked, the id and amount are reset to "0" and the saved
                        // description and terms are left as they were.
                        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LABPACKAGEID", "0");
                        sharedPreferenceManager.setString("LABPACKAGEAMOUNT", "0");
                        sharedPreferenceManager.closeDB();
                    }

                    // Runs on both branches, so this row becomes the selected position even when
                    // the button ended up unchecked.
                    lastSelectedposition = getAdapterPosition();
                    notifyDataSetChanged();
            }

        }
    }

    /**
     * Shows a cancelable dialog with the first argument rendered as HTML in the description view
     * and the second as HTML in the terms view; the remaining arguments are not read in this body.
     */
    private void Alertdialog(String termsconti, String labpackageterms, String consultantid, String userid, String s, String none, String pacakageid, String amount) {
        // A fresh dialog is built on every call and replaces the `dialog` field, so the field
        // always refers to the latest one.
        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.labpackage_detail);
        // Cancelable means the back key or an outside tap also closes the dialog, in addition to
        // the close icon and the submit button.
        dialog.setCancelable(true);
        dialog.show();

        // These views are looked up only after `show()`, on the content set just above; an id
        // missing from `labpackage_detail` would give null and fail at the listener calls.
        AppCompatImageView imageView = dialog.findViewById(R.id.img_cancel);
        AppCompatTextView packagedesctv = dialog.findViewById(R.id.tv_Description);
        AppCompatTextView packageterms = dialog.findViewById(R.id.tv_Termsandcondition);
        AppCompatButton button = dialog.findViewById(R.id.btn_submit);
        CardView cardView = dialog.findViewById(R.id.cardview);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // `Html.fromHtml` turns markup such as "<b>Soil</b> test" into styled text, so package
        // text from the server keeps its formatting.
        Spanned desc = Html.fromHtml(termsconti);
        Spanned termscondi = Html.fromHtml(labpackageterms);
        packagedesctv.setText(desc);
        packageterms.setText(termscondi);
    }

    /**
     * Sends one enquiry when a connection is available, otherwise it only shows a toast; the JSON
     * keys below are the field names the endpoint receives.
     */
    private void WebservicePostuserenquiry(String puspadesc, String consultantid, String userid, String invalue, String plotId, String ss , String amount ) {
        // The connectivity check runs before the request is built, so no request is queued while
        // offline.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CONSULTANT_ID", consultantid);
                jsonObject.put("NOTE", puspadesc);
                jsonObject.put("USER_ID", userid);
                jsonObject.put("PACKAGE_ID", invalue);
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("EXTRA", ss);
                jsonObject.put("AMOUNT", amount);
            } catch (JSONException e) {
                // If a put fails, the trace is printed and the request is still sent with the
                // fields added before the failure.
                e.printStackTrace();
            }


            // Posts the JSON body, and Volley parses the reply as a JSON object for the listener
            // below.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/LabEnquiry?TYPE=1", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // Only the response code "0" counts as success; any other code, including
                        // a missing message field, leads to the generic error toast or a printed
                        // JSON error.
                        if (ResponseCode.equals("0")) {
                            // Clears the enquiry text field before moving away from the screen.
                            textViewUserenquiry.setText("");
                            Toast.makeText(context, context.getResources().getString(R.string.leaf_and_soil_enquiry_submit_successfully), Toast.LENGTH_SHORT).show();
                            // Starts the lab list and then finishes the current screen, which
                            // requires the context to be a `LabdetailsActivity` or the cast
                            // throws.
                            Intent dashboardIntent = new Intent(context, AllLablistActivity.class);
                            context.startActivity(dashboardIntent);
                            ((LabdetailsActivity) context).finish();
                            // Dismisses the most recently created dialog, since `dialog` is
                            // replaced by every `Alertdialog` call.
                            dialog.dismiss();

                            Intent intent = new Intent(context, DashboardActivity.class);
                            // Request code 0 with `FLAG_UPDATE_CURRENT` reuses a matching pending
                            // intent and updates its extras instead of creating a second one.
                            PendingIntent notifyIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                            // The second `setDefaults` call replaces the first, so the
                            // notification uses default lights and sound.
                            mBuilder.setAutoCancel(true)
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.drawable.splash_battuk)
                                    .setTicker("Hearty365")
                                    .setContentTitle(context.getResources().getString(R.string.agrojay_suchna))
                                    .setContentText(context.getResources().getString(R.string.leaf_and_soil_enaquiry))
                                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                                    .setContentIntent(notifyIntent);

                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Notification id 2 is fixed, so a later successful enquiry replaces
                            // this notification instead of adding another.
                            notificationManager.notify(2, mBuilder.build());


                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A network or server error reaches this empty handler, so the user sees no toast
                // or other feedback for it.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // The request is handed to the app-wide queue from `AppController`, which sends it and
            // calls back on the main thread.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            // Only this message appears when the check reports no connection, and nothing is sent.
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
