/*
 * Shows a user's plots as cards and routes each tap on a card. A card tap first measures the gap
 * between now and a timestamp stored in SharedPreferenceManager. If that gap is more than two
 * whole days, a dialog asks for fresh plot details, loads crop stages to fill its spinner, and
 * posts the update; a successful update resets that timestamp. Otherwise a deactivated plot shows
 * a notice, and any other plot has its fields copied into preference keys before PlotActivity
 * starts. The consultant link on a card opens SelectConsultantFragment instead, passing a Bundle
 * and setting a static flag.
 */
package com.melvoria.agrojay.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.CropStages;
import com.melvoria.agrojay.bean.MyPlot;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter over plot records; each row's behaviour lives in MyViewHolder, which reads
 * the current item from listMyPlot by adapter position at tap time rather than caching it at bind
 * time.
 */
public class MyPlotAdapter extends RecyclerView.Adapter<MyPlotAdapter.MyViewHolder> {

    /**
     * Kept by reference as passed to the constructor, so changes the caller makes to that list
     * show up here once the adapter is notified; getItemCount and every holder lookup index into
     * it.
     */
    private List<MyPlot.DATA> listMyPlot;
    private Context context;
    /**
     * Static, so the value is shared by every instance of this adapter and outlives any one of
     * them; this class only ever sets it, to 1, when the consultant link is tapped.
     */
    public static int updateConsultantFlag = 0;
    /**
     * Overwritten on every bind with the consultant id of the row being bound, so after a scroll
     * it holds the id of whichever row was bound last.
     */
    public String PackaId;

    /**
     * The context must be a DashboardActivity, because the consultant link casts it to reach that
     * activity's fragment manager; it also serves for dialogs, toasts, resources and preferences.
     */
    public MyPlotAdapter(List<MyPlot.DATA> listFavoriteArticle, Context context) {
        this.listMyPlot = listFavoriteArticle;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout's own layout params are honoured.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_plot_adapter, parent, false);
        MyPlotAdapter.MyViewHolder viewHolder = new MyPlotAdapter.MyViewHolder(listItem);
        return viewHolder;
    }

    /**
     * One card's views plus all state used by the edit-plot dialog it may open; dialog fields such
     * as the date, age, stage and climate values live on the holder, so they persist between
     * dialogs opened from the same recycled holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Backs the plantation date picker; it starts at the holder's creation time and keeps the
         * last date picked, so the picker reopens on that date.
         */
        final Calendar myCalendar = Calendar.getInstance();
        private String stringPlanationDate;
        private String stringPlantAge;
        private String stringCropStage;
        private String stringPlotDay;
        private String stringUserId;
        private String stringPlotId;
        private String stringLatitude;
        private String stringLongitude;
        private String stringClimateStatus;
        private RadioGroup radioGroupClimate;
        private AppCompatButton buttonSubmit;
        private AppCompatTextView textViewPlantationDate;
        private AppCompatRadioButton radioButtonYes;
        private AppCompatRadioButton radioButtonNo;
        private SharedPreferenceManager sharedPreferenceManager;
        private AppCompatEditText editTextPlantationAge;
        private AppCompatEditText editTextPlotDay;
        private AppCompatSpinner spinnerCropStage;
        /**
         * Crop stages in server order; spinner position i + 1 maps to element i here, since the
         * spinner has an extra placeholder at position 0.
         */
        private List<CropStages.DATA> arrayListCropStages = new ArrayList<>();
        /**
         * Whole days between the stored timestamp and now, made non-negative; anything above 2
         * forces the edit dialog before the plot can be opened.
         */
        private long elapsedDays;
        /**
         * Shared by both web calls, so whichever call ran last owns the dialog that the offline
         * branch of webserviceUpdatePlot dismisses.
         */
        private ProgressDialog prog;
        private long differenceInDays;
        /**
         * Both timestamps use the "dd/MM/yyyy HH:mm:ss" pattern, so the day difference below is
         * exact only to the second.
         */
        private String stringCurrentDateTimeStamp;
        private String stringLastDateTimeStamp;

        private AppCompatTextView tvPlotConsultantNameTitle,textViewMyPlotName, textViewMyPlotCropI, textViewMyPlotRegDate, textViewMyplotStatus, textViewCropVariaty,textViewUpdateConsultant, textViewConsultantName;
        CardView cardView;

        /**
         * Looks up the card's views once. Both the whole card and the consultant link use this
         * holder as their listener, and onClick tells them apart by view id.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvPlotConsultantNameTitle = (AppCompatTextView) itemView.findViewById(R.id.tvPlotConsultantNameTitle);
            textViewMyPlotName = (AppCompatTextView) itemView.findViewById(R.id.tvMyPlotPlotName);
            textViewMyPlotCropI = (AppCompatTextView) itemView.findViewById(R.id.tvMyPlotCropId);
            textViewMyPlotRegDate = (AppCompatTextView) itemView.findViewById(R.id.tvPlotRegDate);
            textViewMyplotStatus = (AppCompatTextView) itemView.findViewById(R.id.tvMyPlotStatus);
            textViewCropVariaty = (AppCompatTextView) itemView.findViewById(R.id.tvMyPlotCropVariaty);
            textViewUpdateConsultant = (AppCompatTextView) itemView.findViewById(R.id.tvMyPlotUpdateConsultant);
            textViewConsultantName = (AppCompatTextView) itemView.findViewById(R.id.tvPlotConsultantName);
            cardView = (CardView) itemView.findViewById(R.id.cvMyPlot);
            // One manager per holder; every read or write below is bracketed by connectDB and
            // closeDB.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            cardView.setOnClickListener(this);
            textViewUpdateConsultant.setOnClickListener(this);
        }

        /**
         * Routes a tap on the card to the edit dialog, the deactivation notice, or PlotActivity; a
         * tap on the consultant link goes to the consultant picker.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) while the list's update is pending, such as a page just added;
            // the tap is then let pass.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int id = v.getId();
            if (id == R.id.cvMyPlot) {
                    sharedPreferenceManager.connectDB();
                    // The user id read here, and the plot id and coordinates captured just below,
                    // are the values webserviceUpdatePlot sends if the edit dialog ends up being
                    // shown.
                    stringLastDateTimeStamp = sharedPreferenceManager.getString("APP_LAST_CLOSE_TIMESTAMP");
                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();

                    // The status is matched ignoring case, as the list shows it, for the
                    // deactivation notice to be shown instead of the plot screen.
                    String stringPlotStatus = listMyPlot.get(position).getSTATUS();
                    stringPlotId = listMyPlot.get(position).getPLOT_ID();
                    stringLatitude = listMyPlot.get(position).getLATITUDE();
                    stringLongitude = listMyPlot.get(position).getLONGITUDE();
                    // Same pattern the stored timestamp uses, so both strings can be parsed back
                    // with one formatter.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    stringCurrentDateTimeStamp = formatter.format(Calendar.getInstance().getTime());

                    // With no stored timestamp, the stored and current values are the same, so
                    // elapsedDays comes out 0 and the plot opens without the edit dialog.
                    if(stringLastDateTimeStamp.equals("") || stringLastDateTimeStamp.equals(null))
                        stringLastDateTimeStamp = stringCurrentDateTimeStamp;

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date d1 = null;
                    Date d2 = null;

                    try {
                        // Both strings are parsed back to Date. If parsing throws, the catch only
                        // prints the trace, and elapsedDays keeps the value it held before.
                        d1 = simpleDateFormat.parse(stringLastDateTimeStamp);
                        d2 = simpleDateFormat.parse(stringCurrentDateTimeStamp);
                        //in milliseconds
                        differenceInDays = d1.getTime() - d2.getTime();
                        // Integer division truncates toward zero. For example, a stored time 3
                        // days 5 hours before now gives -277,200,000 ms, so -277,200,000 /
                        // 86,400,000 = -3 days with a remainder of -18,000,000 ms, which is -5
                        // hours.
                        elapsedDays = differenceInDays / (24 * 60 * 60 * 1000);
                        differenceInDays = differenceInDays % (24 * 60 * 60 * 1000);

                        long diffHours = differenceInDays / (60 * 60 * 1000);
                        differenceInDays = differenceInDays % (60 * 60 * 1000);

                        long diffMinutes = differenceInDays / (60 * 1000);
                        differenceInDays = differenceInDays % (60 * 1000);

                        long diffSeconds = differenceInDays / 1000;

                        // Only elapsedDays drives the decision below; the hour, minute and second
                        // parts are only printed.
                        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n",
                                elapsedDays, diffHours, diffMinutes, diffSeconds);
                        // The subtraction above runs stored minus current, so a past timestamp
                        // gives a negative count. Taking the absolute value turns -3 into 3, which
                        // passes the "> 2" test; a gap of 2 days 23 hours gives 2 and does not.
                        elapsedDays = Math.abs(elapsedDays);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // More than two days since the last stored timestamp: ask for updated plot details first
                    if(elapsedDays > 2)
                        showEditPlotInfoDialog();
                    else if(stringPlotStatus.equalsIgnoreCase("Deactive"))
                        AlertdialogForusershowConfirmation();
                    else {
                        // Copies every field the plot screen may need into preference keys.
                        // PlotActivity is started with no extras, so these keys are the only data
                        // this adapter hands it.
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("stringPlotName", listMyPlot.get(position).getPLOT_NAME());
                        sharedPreferenceManager.setString("stringReferenceNo", listMyPlot.get(position).getREFERANCE_NO());
                        sharedPreferenceManager.setString("stringCropGroupId", listMyPlot.get(position).getCROPGROUP_ID());
                        sharedPreferenceManager.setString("stringCropId", listMyPlot.get(position).getCROP_ID());
                        sharedPreferenceManager.setString("stringTypeSoil", listMyPlot.get(position).getSOIL_TYPE());
                        sharedPreferenceManager.setString("stringSourceWater", listMyPlot.get(position).getSOURCE_OF_WATER());
                        sharedPreferenceManager.setString("stringTotalArea", listMyPlot.get(position).getTOTAL_AREA());
                        sharedPreferenceManager.setString("LATITUDE", listMyPlot.get(position).getLATITUDE());
                        sharedPreferenceManager.setString("LONGITUDE", listMyPlot.get(position).getLONGITUDE());
                        sharedPreferenceManager.setString("stringPlotId", listMyPlot.get(position).getPLOT_ID());
                        sharedPreferenceManager.setString("stringPlotPrice", listMyPlot.get(position).getPLOT_PRICE());
                        sharedPreferenceManager.setString("stringTransactionId", listMyPlot.get(position).getTRANSACTION_ID());
                        sharedPreferenceManager.setString("stringPaymentStatus", listMyPlot.get(position).getPAYMENT_STATUS());
                        sharedPreferenceManager.setString("stringAmount", listMyPlot.get(position).getAMMOUNT());
                        sharedPreferenceManager.setString("stringPaymentDate", listMyPlot.get(position).getPAYMENT_DATE());
                        sharedPreferenceManager.setString("stringServiceeEndDate", listMyPlot.get(position).getSERVICE_END_DATE());
                        sharedPreferenceManager.setString("stringNote", listMyPlot.get(position).getNOTE());
                        sharedPreferenceManager.setString("stringCropgroupName", listMyPlot.get(position).getCROPGROUP_NAME());
                        sharedPreferenceManager.setString("stringCropName", listMyPlot.get(position).getCROP_NAME());
                        sharedPreferenceManager.setString("stringPruningDate", listMyPlot.get(position).getPRUNING_DATE());
                        sharedPreferenceManager.setString("stringAge", listMyPlot.get(position).getAGE());
                        sharedPreferenceManager.setString("stringCs_Id", listMyPlot.get(position).getCS_ID());
                        sharedPreferenceManager.setString("stringplotDay", listMyPlot.get(position).getPLOT_DAY());
                        sharedPreferenceManager.setString("stringCsName", listMyPlot.get(position).getCS_NAME());
                        sharedPreferenceManager.setString("stringCName", listMyPlot.get(position).getC_NAME());
                        sharedPreferenceManager.setString("stringConsultantId", listMyPlot.get(position).getCONSULTANT_ID());
                        sharedPreferenceManager.setString("stringRating", listMyPlot.get(position).getRATING());
                        sharedPreferenceManager.setString("stringReview", listMyPlot.get(position).getREVIEW_STATUS());
                        sharedPreferenceManager.setString("stringP_Id", listMyPlot.get(position).getPACKAGE_ID());
                        sharedPreferenceManager.setString("stringP_Name", listMyPlot.get(position).getPACKAGE_NAME());
                        sharedPreferenceManager.setString("stringP_Amount", listMyPlot.get(position).getPACKAGE_AMT());
                        sharedPreferenceManager.setString("stringP_Day", listMyPlot.get(position).getPACKAGE_DAYS());
                        sharedPreferenceManager.setString("stringP_Des", listMyPlot.get(position).getPACKAGE_DESC());
                        sharedPreferenceManager.setString("stringP_Terms", listMyPlot.get(position).getPACKAGE_TC());
                        sharedPreferenceManager.setString("MYPLOTLAB_STATUS", listMyPlot.get(position).getLENQUIRY_STATUS());
                        sharedPreferenceManager.setString("MYPLOT_CONSULTANT_STATUS", listMyPlot.get(position).getPLOT_CONSULTANT_STATUS());
                        sharedPreferenceManager.setString("MYPLOTWAIT_STATUS", listMyPlot.get(position).getWait());
                        sharedPreferenceManager.setString("FARMTYPE", listMyPlot.get(position).getFARM_TYPE());
                        sharedPreferenceManager.setString("UDESH", listMyPlot.get(position).getUDHESH());
                        sharedPreferenceManager.setString("USER_NOTE", listMyPlot.get(position).getFARMER_NOTE());
                        sharedPreferenceManager.setString("HARVESTING_DAY", listMyPlot.get(position).getHARVESTING_DAY());
                        sharedPreferenceManager.setString("EXPECTED_OUTPUT", listMyPlot.get(position).getEXPECTED_OUTPUT());
                        sharedPreferenceManager.setString("C_COMPANYNAME", listMyPlot.get(position).getC_COMPANYNAME());
                        // A fixed marker, not taken from the plot, recording that these values
                        // were written from this list.
                        sharedPreferenceManager.setString("LAB_STATUSFROMMYPLOT", "1");
                        sharedPreferenceManager.setString("GROUP_MEMBERCOUNT", listMyPlot.get(position).getGROUP_MEMBER());
                        sharedPreferenceManager.closeDB();
                        // Started from the adapter's context.
                        Intent intent = new Intent(context, PlotActivity.class);
                        context.startActivity(intent);
                    }
            } else if (id == R.id.tvMyPlotUpdateConsultant) {
                    // Set before the fragment is created, so the flag already reads 1 by the time
                    // the fragment's own lifecycle runs.
                    updateConsultantFlag = 1;
                    // Unlike the card tap, this path passes plot fields as fragment arguments
                    // rather than preference keys, and carries a smaller set of them.
                    Bundle bundle = new Bundle();
                    bundle.putString("stringPlotId", listMyPlot.get(position).getPLOT_ID());
                    bundle.putString("stringPlotName", listMyPlot.get(position).getPLOT_NAME());
                    bundle.putString("stringCropId", listMyPlot.get(position).getCROP_ID());
                    bundle.putString("stringCropGroupId", listMyPlot.get(position).getCROPGROUP_ID());
                    bundle.putString("stringLatitude", listMyPlot.get(position).getLATITUDE());
                    bundle.putString("stringLongitude", listMyPlot.get(position).getLONGITUDE());
                    bundle.putString("stringTypeSoil", listMyPlot.get(position).getSOIL_TYPE());
                    bundle.putString("stringReferenceNo", listMyPlot.get(position).getREFERANCE_NO());
                    bundle.putString("stringSourceWater", listMyPlot.get(position).getSOURCE_OF_WATER());
                    bundle.putString("stringTotalArea", listMyPlot.get(position).getTOTAL_AREA());
                    bundle.putString("stringPlotPrice", listMyPlot.get(position).getPLOT_PRICE());
                    bundle.putString("stringTransactionId", listMyPlot.get(position).getTRANSACTION_ID());
                    bundle.putString("stringPaymentStatus", listMyPlot.get(position).getPAYMENT_STATUS());
                    bundle.putString("stringAmount", listMyPlot.get(position).getAMMOUNT());
                    bundle.putString("stringPaymentDate", listMyPlot.get(position).getPAYMENT_DATE());
                    bundle.putString("stringServiceeEndDate", listMyPlot.get(position).getSERVICE_END_DATE());
                    bundle.putString("stringNote", listMyPlot.get(position).getNOTE());
                    bundle.putString("GROUP_MEMBERCOUNT", listMyPlot.get(position).getGROUP_MEMBER());

                    // The fragment replaces the content of R.id.content_Dashboard and is added to
                    // the back stack, so Back returns to this list.
                    SelectConsultantFragment consultantNewPlot = new SelectConsultantFragment();
                    consultantNewPlot.setArguments(bundle);
                    ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, consultantNewPlot).addToBackStack
                            (null).commit();
            }
        }

        /**
         * Shows a cancelable notice that the plot is deactivated; the close icon and a tap outside
         * are the only ways to dismiss it, and it leads nowhere else.
         */
        private void AlertdialogForusershowConfirmation() {
            // A device-default dialog theme with no action bar and a minimum width; the rounded
            // background drawable set below replaces the window's default background.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.consultant_alerttextdialog);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
            AppCompatTextView tv_info = (AppCompatTextView) dialog.findViewById(R.id.tv_info);
            AppCompatImageView img_close = (AppCompatImageView) dialog.findViewById(R.id.img_close);
            tv_info.setText(context.getResources().getString(R.string.consultant_deactive_ur_plot));
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        /**
         * Builds the non-cancelable edit-plot dialog, starts the crop stage fetch, and wires the
         * climate group, date picker and submit button to holder fields. The dialog closes only
         * through a submit that passes isValid.
         */
        private void showEditPlotInfoDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final AlertDialog dialog = builder.setView(inflater.inflate(R.layout.dialog_edit_plot, null)).create();
            // Non-cancelable, so Back and outside taps are ignored and submit is the only way out.
            dialog.setCancelable(false);
            dialog.show();
            // Runs in parallel with the user filling the form; until its response arrives, the
            // spinner has no adapter, its selected position is -1, and isValid rejects the form.
            webserviceGetCropStages();

            // Views are looked up after show(), once the dialog has installed the inflated layout;
            // looked up earlier they would not be found.
            textViewPlantationDate = (AppCompatTextView) dialog.findViewById(R.id.tvEditPlotDialogPlantationDate);
            editTextPlantationAge = (AppCompatEditText) dialog.findViewById(R.id.etEditPlotDialogPlantationAge);
            spinnerCropStage = (AppCompatSpinner) dialog.findViewById(R.id.spEditPlotDialogPlantationCropStage);
            buttonSubmit = (AppCompatButton) dialog.findViewById(R.id.btnEditPlotDialogPlantationSubmit);
            radioGroupClimate = (RadioGroup) dialog.findViewById(R.id.rgEditPlotDialogPlantationClimate);
            editTextPlotDay = (AppCompatEditText) dialog.findViewById(R.id.etEditPlotDialogPlotDay);

            // Fires on each change in the climate group and stores the checked button's label text
            // as the climate value.
            radioGroupClimate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int selectedId = group.getCheckedRadioButtonId();
                    // Whichever button is checked is read through this field, despite its name,
                    // and its visible label text, not an id, is what webserviceUpdatePlot sends.
                    radioButtonYes = (AppCompatRadioButton) dialog.findViewById(selectedId);
                    stringClimateStatus = radioButtonYes.getText().toString();

                    Toast.makeText(context, stringClimateStatus, Toast.LENGTH_SHORT).show();
                }
            });

            // Writes the picked day into myCalendar and then refreshes the label. The month is
            // zero-based in both DatePicker and Calendar, so it is copied across unchanged.
            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }

            };

            // The date is only set through the picker, so the label's text always follows the
            // pattern in updateLabel.
            textViewPlantationDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            // On a valid form the values are read, the update request is queued, and the dialog
            // closes at once without waiting for the server reply.
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValid()) {
                        getPlantData();
                        // getPlantData must run first, because this call reads the holder fields
                        // it fills. The climate value is whatever the radio listener last stored.
                        webserviceUpdatePlot(stringUserId, stringPlotId, stringLatitude, stringLongitude, stringPlanationDate, stringPlantAge, stringCropStage, stringPlotDay, stringClimateStatus);
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * Formats the picked date as month/day/year with US digits; this label text is the
         * plantation date string sent to the server, in a different order from the timestamp
         * pattern.
         */
        private void updateLabel() {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            textViewPlantationDate.setText(sdf.format(myCalendar.getTime()));
        }

        /**
         * Checks the form top to bottom and stops at the first failure: date label, age, crop
         * stage, then plot day. Text field failures force the soft keyboard open, move focus to
         * the field, and show an inline error; the other two show a toast.
         */
        private boolean isValid() {
            Validations validations = new Validations();
            if (textViewPlantationDate.getText().equals("")) {
                Toast.makeText(context, context.getResources().getString(R.string.SELECT), Toast.LENGTH_SHORT).show();
                return false;
            } else if (validations.isBlank(editTextPlantationAge)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextPlantationAge.requestFocus();
                editTextPlantationAge.setError(context.getResources().getString(R.string.SELECT_PLOT_AGE));
                return false;
            }else if (spinnerCropStage.getSelectedItemPosition() < 1) {
                Toast.makeText(context, context.getResources().getString(R.string.SELECT_CROP_STAGE), Toast.LENGTH_SHORT).show();
                return false;
            }else if (validations.isBlank(editTextPlotDay)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextPlotDay.requestFocus();
                editTextPlotDay.setError(context.getResources().getString(R.string.SELECT_PLOT_DAY));
                return false;
            }
            return true;
        }

        /**
         * Copies the validated inputs into holder fields. It runs only after isValid, which
         * guarantees a spinner position of at least 1 for the stage lookup.
         */
        private void getPlantData() {
            stringPlanationDate = textViewPlantationDate.getText().toString();
            stringPlantAge = editTextPlantationAge.getText().toString();
            // Index 0 is the placeholder, so spinner index i + 1 is server stage i.
            stringCropStage = arrayListCropStages.get(spinnerCropStage.getSelectedItemPosition() - 1).getCsId();
            stringPlotDay = editTextPlotDay.getText().toString();
        }

        /**
         * Fetches crop stages and, on response code "0", fills the dialog's spinner. When offline,
         * only a toast is shown and the spinner stays empty, so the form cannot pass validation.
         */
        private void webserviceGetCropStages() {
            RetroAPI APIService = RetroClient.getApiService();
            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                prog = new ProgressDialog(context);
                prog.setMessage("लोड करत आहोत");
                prog.setCancelable(false);
                prog.setIndeterminate(false);
                prog.show();
                // Cleared before the request, so a failed or non-"0" reply leaves no stages from
                // an earlier dialog to mismatch a spinner.
                arrayListCropStages.clear();
                APIService.getStages(0, 0)
                        .enqueue(new Callback<CropStages>() {
                            @Override
                            public void onResponse(Call<CropStages> call, Response<CropStages> response) {
                                // Dismissed before the body is checked, so the progress dialog
                                // closes on any HTTP reply, successful or not.
                                prog.dismiss();
                                if (response.isSuccessful()) {
                                    CropStages listCropData = response.body();
                                    String responseCode = listCropData.getResponseCode();
                                    String responseMessage = listCropData.getResponseMessage();

                                    // Only code "0" fills the spinner. Any other code leaves the
                                    // spinner unchanged.
                                    if (responseCode.equalsIgnoreCase("0")) {
                                        // The whole list is replaced rather than appended to, so
                                        // it lines up one-to-one with the names built next, offset
                                        // by the placeholder.
                                        arrayListCropStages = listCropData.getStagesData();
                                        ArrayList<String> listCropStageName = new ArrayList<>();
                                        // Placeholder at position 0; the disabled state and grey
                                        // colour below keep it from being chosen from the
                                        // dropdown.
                                        listCropStageName.add(context.getResources().getString(R.string.SELECT));
                                        for(CropStages.DATA data : arrayListCropStages) {
                                            listCropStageName.add(data.getCsName());
                                        }

                                        // First entry is a disabled, greyed-out placeholder
                                        ArrayAdapter<String> adapterSeason = new ArrayAdapter<String>(context, android.R.layout.simple_selectable_list_item, listCropStageName) {
                                            @Override
                                            public boolean isEnabled(int position) {
                                                // A disabled row can't be picked from the dropdown,
                                                // so position 0 stays selected only until the user
                                                // chooses a real stage.
                                                if (position == 0) {
                                                    return false;
                                                } else {
                                                    return true;
                                                }
                                            }

                                            @Override
                                            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                                                View view = super.getDropDownView(position, convertView, parent);
                                                TextView tv = (TextView) view;
                                                if (position == 0) {
                                                    tv.setTextColor(Color.GRAY);
                                                } else {
                                                    tv.setTextColor(Color.BLACK);
                                                }
                                                return view;
                                            }
                                        };
                                        // Setting the adapter selects position 0, so the form is
                                        // invalid until a stage is picked.
                                        spinnerCropStage.setAdapter(adapterSeason);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CropStages> call, Throwable t) {
                                // On a network failure the spinner stays empty, so the dialog
                                // cannot pass validation until it is opened again.
                                prog.dismiss();
                                Log.e(" error", t.toString());
                            }
                        });
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET),
                        Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Posts the edited plot fields. The parameters shadow the holder fields of the same names,
         * and the values passed in are used as they are.
         */
        private void webserviceUpdatePlot(String stringUserId, String stringPlotId, String stringLatitude, String stringLongitude, String stringPlanationDate, String stringPlantAge, String stringCropStage, String stringPlotDay, String stringClimateStatus) {
            RetroAPI APIService = RetroClient.getApiService();
            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                prog = new ProgressDialog(context);
                prog.setMessage("अपडेट करत आहोत");
                prog.setCancelable(false);
                prog.setIndeterminate(false);
                prog.show();

                // Arguments are sent in this exact order, which must match the parameter order
                // declared by PostPlotUpdate in RetroAPI.
                APIService.PostPlotUpdate(stringUserId, stringPlotId, stringLatitude, stringLongitude, stringPlanationDate,
                        stringPlantAge, stringCropStage, stringPlotDay, stringClimateStatus)
                        .enqueue(new Callback<ServiceResponse>() {
                            @Override
                            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                                // Dismissed before the body is checked, so the progress dialog
                                // closes on any HTTP reply.
                                prog.dismiss();
                                if (response.isSuccessful()) {
                                    ServiceResponse listCropData = response.body();
                                    String responseCode = listCropData.getResponseCode();
                                    String responseMessage = listCropData.getResponseMessage();

                                    // On success the stored timestamp is reset to now, so the next
                                    // card tap computes 0 elapsed days and opens the plot directly
                                    // until more than two days pass again.
                                    if (responseCode.equalsIgnoreCase("0")) {
                                        Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show();
                                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                        String stringCurrentDateTimeStamp = formatter.format(Calendar.getInstance().getTime());

                                        // Uses the holder's preference manager, so this write
                                        // reaches the same store the card tap reads from.
                                        sharedPreferenceManager.connectDB();
                                        sharedPreferenceManager.setString("APP_LAST_CLOSE_TIMESTAMP", stringCurrentDateTimeStamp);
                                        sharedPreferenceManager.closeDB();
                                    } else {
                                        Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                                prog.dismiss();
                                Log.i(" error", t.toString());
                            }
                        });
            } else {
                // Checks for null because no progress dialog may exist yet; this only closes one
                // left open by an earlier call.
                if (prog != null) {
                    prog.dismiss();
                }
                Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills one card from the item at listPosition: plot name, crop group, registration date,
     * consultant line, status and crop name. The holder reads its data again by adapter position
     * when tapped.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyPlotAdapter.MyViewHolder holder, final int listPosition) {
        holder.textViewMyPlotName.setText(listMyPlot.get(listPosition).getPLOT_NAME());
        holder.textViewMyPlotCropI.setText(listMyPlot.get(listPosition).getCROPGROUP_NAME());
        holder.textViewMyPlotRegDate.setText(listMyPlot.get(listPosition).getREG_DATE());
      // A consultant id of null or "1" both mean no consultant is chosen yet.
      PackaId=listMyPlot.get(listPosition).getCONSULTANT_ID();

        // No consultant: the name slot becomes an orange prompt to pick one, and its title label
        // is hidden.
        if (PackaId == null) {
            holder.textViewConsultantName.setText(context.getResources().getString(R.string.select_consultant));
            holder.textViewConsultantName.setTextColor(Color.parseColor("#E65100"));
            holder.tvPlotConsultantNameTitle.setVisibility(View.GONE);
        } else if (PackaId.equals("1")) {
            holder.textViewConsultantName.setText(context.getResources().getString(R.string.select_consultant));
            holder.textViewConsultantName.setTextColor(Color.parseColor("#E65100"));
            holder.tvPlotConsultantNameTitle.setVisibility(View.GONE);
        } else {
        // A company name wins over the consultant's own name. The literal string "null" counts as
        // absent, just like a real null.
        String c_COMPANYNAME=listMyPlot.get(listPosition).getC_COMPANYNAME();
        if(c_COMPANYNAME!=null && !c_COMPANYNAME.equals("null")) {
            holder.textViewConsultantName.setText(listMyPlot.get(listPosition).getC_COMPANYNAME());
        }else {
            holder.textViewConsultantName.setText(listMyPlot.get(listPosition).getC_NAME());
        }
        }
        // Diagnostic output only; despite its label, it prints the plot status.
        System.out.println("Crop Id:"+listMyPlot.get(listPosition).getSTATUS());
        String PlotStatus = listMyPlot.get(listPosition).getSTATUS();
        // Matched ignoring case, so "Active"/"active" get the accent colour and
        // "DeActive"/"Deactive" get red. Any other status is shown with whatever colour the view
        // already had, which may be left over from a recycled row.
        if (PlotStatus.equalsIgnoreCase("Active")) {
            holder.textViewMyplotStatus.setText(PlotStatus);
            holder.textViewMyplotStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else if (PlotStatus.equalsIgnoreCase("DeActive")) {
            holder.textViewMyplotStatus.setText(PlotStatus);
            holder.textViewMyplotStatus.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            // An unknown status still shows its raw text.
            holder.textViewMyplotStatus.setText(PlotStatus);
        }

        // The crop name, not a variety field, fills the variety view.
        holder.textViewCropVariaty.setText(listMyPlot.get(listPosition).getCROP_NAME());
    }

    /**
     * One card per element of the backing list; an empty list shows no cards.
     */
    @Override
    public int getItemCount() {
        return listMyPlot.size();
    }
}
