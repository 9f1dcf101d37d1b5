/*
 * Shows a list of consultants for a plot and sends the chosen consultant to the server, either as
 * part of a new plot record or as a consultant change with a reason. onCreateView binds the views,
 * resets the stored PACKAGEID to "0", copies the pending plot's details and the user id from
 * SharedPreferenceManager into fields, and then loads the list with Retrofit into a RecyclerView.
 * The selected consultant id is not held here; it is read from the static
 * ConsultantListNewRecyclerAdapter.stringConsultantId when a request is built. Where the screen
 * goes next, after skipping or after a successful Volley POST, depends on static flags owned by
 * other screens, and each route clears the flag it matched.
 */
package com.melvoria.agrojay.dashboard.consultant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantListNewRecyclerAdapter;
import com.melvoria.agrojay.adapter.MyPlotAdapter;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.ConsultantListNew;
import com.melvoria.agrojay.bean.Lablist;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.dashboard.plot.MyPlotFragment;
import com.melvoria.agrojay.dashboard.plot.PlotRegestrationFragment;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectConsultantFragment extends Fragment {
    RecyclerView myRecyclerView;
    ConsultantListNewRecyclerAdapter myAdapter;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Cleared at the start of both POST methods.
     */
    ArrayList<ConsultantListNew> arrayListConsultant = new ArrayList<>();
    RelativeLayout relativeLayoutNoInternet,relativeLayoutNoData;
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;
    AppCompatButton buttonSubmit;
    /**
     * Message and code from the most recent Volley response; both POST handlers overwrite them.
     */
    private String  stringMsg = "", stringCode = "";
    String stringCityId ="1",stringWord="None";
    String stringUserId = "",stringConsultantId="";
    String stringReason ="";
    /**
     * Sent as the TYPE query value when the consultant is changed.
     */
    String stringType = "1";
    /**
     * Plot details filled from shared preferences in onCreateView; webserviceCallSubmit sends them
     * back unchanged.
     */
    String stringPlotId = "", stringPlotName = "", stringCropId = "", stringCropGroupId = "",
            stringLatitude = "", stringLongitude = "",stringTypeSoil = "", stringReferenceNo = "",
            stringSourceWater = "", stringTotalArea = "",stringPlotPrice = "",stringTransactionId ="",
            stringPaymentStatus = "";
    String stringAmount ="", stringPaymentDate = "",stringServiceeEndDate = "",stringNote = "";
    String Farmtype = "";
    /**
     * Backs the consultant adapter; WebserviceGetConsultant clears it before each request so
     * results from an earlier load are not added twice.
     */
    private List<Lablist.DATA> arraylistCrop = new ArrayList<>();

    public TransparentProgressDialog pd;
    TextView tv_skip;
    /**
     * Default query values for the consultant list: city "1", word "none" and extra "Consultant".
     */
    String word="none",cityId="1",cropgrop_id="1",cat_id="1",extra="Consultant",ConsultantId="1";
    /**
     * Static, so every instance of this fragment shares these paging values; onCreateView sets
     * them before the first request.
     */
    private static int intValue, intLoadLimit;

    /**
     * A single Dialog field shared by both dialog builders, so the later call replaces the earlier
     * reference; the update response handler dismisses whatever dialog it holds at that moment.
     */
    private Dialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_consultant, container, false);
        // Must run first, because it creates the progress dialog, the preference manager and the
        // list's layout manager that later steps use.
        initialization(view);

        // The manager from initialization writes PACKAGEID as "0" on each creation; every read or
        // write is wrapped in connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("PACKAGEID","0");
        sharedPreferenceManager.closeDB();

        // A new manager instance is opened for the reads that follow.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();

        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringPlotName = sharedPreferenceManager.getString("stringPlotName");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringCropGroupId= sharedPreferenceManager.getString("stringCropGroupId");
        stringLatitude = sharedPreferenceManager.getString("stringLatitude");
        stringLongitude= sharedPreferenceManager.getString("stringLongitude");
        stringTypeSoil = sharedPreferenceManager.getString("stringTypeSoil");
        stringReferenceNo = sharedPreferenceManager.getString("stringReferenceNo");
        stringSourceWater= sharedPreferenceManager.getString("stringSourceWater");
        stringTotalArea = sharedPreferenceManager.getString("stringTotalArea");
        stringPlotPrice = sharedPreferenceManager.getString("stringPlotPrice");
        stringTransactionId = sharedPreferenceManager.getString("stringTransactionId");
        stringPaymentStatus= sharedPreferenceManager.getString("stringPaymentStatus");
        stringAmount= sharedPreferenceManager.getString("stringAmount");
        stringPaymentDate= sharedPreferenceManager.getString("stringPaymentDate");
        stringServiceeEndDate= sharedPreferenceManager.getString("stringServiceeEndDate");
        stringNote= sharedPreferenceManager.getString("stringNote");
        Farmtype= sharedPreferenceManager.getString("Farmtype");
        // USER_ID is read together with the plot fields, so all later requests use the user stored
        // when the view was created, unless a handler reads it again.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // The skip link is only made visible when PlotAdapter.plotadapterFlag is 1; otherwise it
        // keeps the visibility set in the layout.
        if(PlotAdapter.plotadapterFlag == 1){
            tv_skip.setVisibility(View.VISIBLE);
        }

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are checked in order: plot registration, then primary registration,
                // then consultant update, and the first one set to 1 decides where the skip goes.
                FillAddress.FilladdressFlag = 0;
                // Returning from plot registration clears that flag, pops this fragment and shows
                // MyPlotFragment in the dashboard container.
                if(PlotRegestrationFragment.PlotRegistartion == 1 ){
                    PlotRegestrationFragment.PlotRegistartion = 0;
                    getFragmentManager().popBackStack();
                    getFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new MyPlotFragment()).commit();
                }else if(PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1){
                    // Coming from the primary registration activity, the dashboard activity is
                    // started fresh and the current host activity is finished, so Back does not
                    // return here; both related static flags are then reset.
                    Intent intent = new Intent(getActivity(), DashboardActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    PlotAdapter.plotRegisterSkipFlag =0;
                    PlotregistrationPrimaryActivity.plotregistrationPrimaryflag = 0;
                }else if(PlotAdapter.updateConsultantFlagg == 1){
                    // For a consultant change, MyPlotFragment goes into R.id.content_plot rather
                    // than the dashboard container used by the other branches.
                    PlotAdapter.updateConsultantFlagg = 0;
                    getFragmentManager().popBackStack();
                    getFragmentManager().beginTransaction().replace(R.id.content_plot, new MyPlotFragment()).commit();
                }
                else {
                    // With no flag set, the default is the same as the plot registration route,
                    // except that no flag needs clearing.
                    getFragmentManager().popBackStack();
                    getFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new MyPlotFragment()).commit();
                }
            }
        });
        // Passes 1 and 350 as the two paging values, so one call fetches the whole list to show.
        intValue = 1;
        intLoadLimit = 350;
        WebserviceGetConsultant(cityId, stringCropGroupId, stringUserId,intValue,intLoadLimit,word,extra);
        return view;
    }

    /**
     * Builds a full-width, wrap-height dialog that cannot be cancelled from outside, so it closes
     * only through its Cancel button or a successful update response.
     */
    private void ConsultantUpdateReasonDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.consultant_update_reason_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        AppCompatButton btCancel = dialog.findViewById(R.id.btConsultantUpdateReasonCancel);
        AppCompatButton btSubmit = dialog.findViewById(R.id.btConsultantUpdateReasonSubmit);
        final AppCompatEditText etReason = dialog.findViewById(R.id.etConsultantUpdateReason);

        // USER_ID is read again here, so the update uses the value stored when the dialog opens.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // The consultant id is captured when the dialog opens; picking another row while the
        // dialog is showing does not change the id sent.
        stringConsultantId =  ConsultantListNewRecyclerAdapter.stringConsultantId;
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is sent as typed, and an empty reason is passed through as an empty
                // string.
                stringReason = etReason.getText().toString();
                // Each press sends a new request; the dialog stays open until a response with code
                // "0" arrives.
                webserviceCallUpdateConsultant(stringType, stringUserId, stringConsultantId, stringPlotId, stringReason);
            }
        });
    }

    /**
     * The progress dialog is shown before the connection check, and every path afterwards,
     * including offline, HTTP failure, a non-zero code and onFailure, dismisses it. Only the
     * offline path shows a message; server errors leave the list empty and give no feedback.
     */
    private void WebserviceGetConsultant(String stringCitId, String stringcropgroupId, String stringcategoryId, int intvalue, int intLoadLiimit, String stringWord, String stringextra) {

        RetroAPI apiService = RetroClient.getApiService();
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            arraylistCrop.clear();
            relativeLayoutNoData.setVisibility(View.GONE);
            // The parameters are passed in the order the RetroAPI method declares, and the city id
            // appears in two of the positions.
            Call<Lablist> call = apiService.GetLablist(stringCitId, stringcropgroupId, stringcategoryId, stringCitId, stringextra, intvalue, intLoadLiimit, stringWord);
            call.enqueue(new Callback<Lablist>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onResponse(Call<Lablist> call, Response<Lablist> response) {
                    if (response.isSuccessful()) {
                        Lablist labList = response.body();
                        // The body's ResponseCode is a string, and "0" (case-insensitive) is
                        // treated as success.
                        String Code = labList.getResponseCode();
                        labList.getResponseMessage();
                        if (Code.equalsIgnoreCase("0")) {
                            arraylistCrop.addAll(labList.getDatas());
                            // A new adapter is built over the same list on every successful load,
                            // instead of updating the old adapter.
                            myAdapter = new ConsultantListNewRecyclerAdapter(arraylistCrop, getActivity());
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            pd.dismiss();

                            // An empty list still leaves the RecyclerView visible and also shows
                            // the no-data layout above it.
                            if (arraylistCrop.size() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();
                            }
                            pd.dismiss();
                        } else {
                            pd.dismiss();
                        }
                    } else {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Lablist> call, Throwable t) {
                    pd.dismiss();
                }
            });

        } else {
            pd.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Branch order matters: an empty selection only shows a toast, an update flag of 1 is cleared
     * and opens the reason dialog, and any other case posts the full plot record with the chosen
     * consultant.
     */
    private void clickListener() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user id is read fresh on each press, in case it changed after the view was
                // created.
                sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                sharedPreferenceManager.connectDB();
                stringUserId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();

                stringConsultantId =  ConsultantListNewRecyclerAdapter.stringConsultantId;

                // An empty adapter id means no consultant row has been selected.
                if(stringConsultantId.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(),getResources().getString(R.string.SELECT_CONSULTANT),Toast.LENGTH_SHORT).show();
                }
                 else if(MyPlotAdapter.updateConsultantFlag == 1){
                    // The flag is cleared before the dialog opens, so pressing again after
                    // cancelling the dialog takes the full-submit branch.
                    MyPlotAdapter.updateConsultantFlag = 0;
                    ConsultantUpdateReasonDialog();

                }
                else{
                    webserviceCallSubmit(stringPlotId, stringPlotName, stringUserId,stringCropId,stringCropGroupId, stringLatitude,
                            stringLongitude, stringTypeSoil, stringReferenceNo,
                            stringSourceWater,stringTotalArea,stringPlotPrice,stringTransactionId,
                            stringPaymentStatus,stringAmount,stringPaymentDate,stringServiceeEndDate,stringNote,stringConsultantId,Farmtype);
                }
            }
        });
    }

    /**
     * Posts a four-key JSON body with the type appended as a TYPE query parameter; with the
     * default stringType of "1" the query is TYPE=1.
     */
    private void webserviceCallUpdateConsultant(String type ,String stringUserId, String stringConsultantId, String stringPlotId,String Reason) {
        //Clearing the ArrayList
        arrayListConsultant.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("REASON",Reason);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The type is concatenated into the URL without encoding, so it must be a plain value
            // such as "1".
            String URL = "https://api.farmplots.example/api/UpdateConsultant?TYPE="+type;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // Only code "0" is handled: it shows the server message, restarts
                                // DashboardActivity, finishes the host, clears the update flag and
                                // closes the reason dialog. Any other code gives no feedback and
                                // leaves the dialog open for another try.
                                if(stringCode.equalsIgnoreCase("0")){
                                    Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                    MyPlotAdapter.updateConsultantFlag = 0;
                                    dialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP errors from Volley show a generic message, and the
                            // dialog stays open.
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    });
            // The request is added to the app-wide Volley queue from AppController, and the
            // response comes back later on the listeners above.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            // Offline, nothing is sent and the dialog stays open.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the complete plot record plus the consultant id as one JSON object with twenty keys;
     * key names are sent exactly as written, so renaming one changes what the server receives.
     */
    private void webserviceCallSubmit(String stringPlotId, String stringPlotName, String stringUserId,
                                      String stringCropId,String stringCropGroupId, String stringLatitude,
                                      String stringLongitude, String stringTypeSoil, String stringReferenceNo,
                                      String stringSourceWater,String stringTotalArea,String stringPlotPrice,
                                      String stringTransactionId,String stringPaymentStatus,String stringAmount,String stringPaymentDate,
                                      String stringServiceeEndDate,String stringNote,String stringConsultantId, String stringFarmtype) {

        //Clearing the ArrayList
        arrayListConsultant.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            try {
                // Values are put as strings, including coordinates, area, price and amount,
                // exactly as they were read from shared preferences.
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("PLOT_NAME", stringPlotName);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("CROP_ID", stringCropId);
                jsonObject.put("CROPGROUP_ID", stringCropGroupId);
                jsonObject.put("LATITUDE",stringLatitude);
                jsonObject.put("LONGITUDE",stringLongitude);
                jsonObject.put("SOIL_TYPE",stringTypeSoil);
                jsonObject.put("REFERANCE_NO",stringReferenceNo);
                jsonObject.put("SOURCE_OF_WATER",stringSourceWater);
                jsonObject.put("TOTAL_AREA",stringTotalArea);
                jsonObject.put("PLOT_PRICE",stringPlotPrice);
                jsonObject.put("TRANSACTION_ID", stringTransactionId);
                jsonObject.put("PAYMENT_STATUS",stringPaymentStatus);
                jsonObject.put("AMMOUNT", stringAmount);
                jsonObject.put("PAYMENT_DATE",stringPaymentDate);
                jsonObject.put("SERVICE_END_DATE",stringServiceeEndDate);
                jsonObject.put("NOTE", stringNote);
                jsonObject.put("CONSULTANT_ID", stringConsultantId);
                jsonObject.put("FARM_TYPE", stringFarmtype);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The plot record is always POSTed to the PlotMaster endpoint, with no query
            // parameters.
            String URL = "https://api.farmplots.example/api/PlotMaster";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // On code "0", navigation follows the same flag order as the skip
                                // link, minus the consultant-update branch, and the matched flag
                                // is reset.
                                if(stringCode.equalsIgnoreCase("0")){

                                    FillAddress.FilladdressFlag = 0;
                                    if(PlotRegestrationFragment.PlotRegistartion == 1) {
                                        PlotRegestrationFragment.PlotRegistartion = 0;
                                        getFragmentManager().popBackStack();
                                        getFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new MyPlotFragment()).commit();
                                    }
                                    else if(PlotregistrationPrimaryActivity.plotregistrationPrimaryflag == 1){
                                        // Finishing the host activity after starting
                                        // DashboardActivity removes the registration screens from
                                        // the back stack.
                                        Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();
                                        PlotAdapter.plotRegisterSkipFlag =0;
                                        PlotregistrationPrimaryActivity.plotregistrationPrimaryflag = 0;
                                    }
                                    else{
                                        // If no registration flag is set, this fragment is popped
                                        // and MyPlotFragment is shown in the dashboard container.
                                        getFragmentManager().popBackStack();
                                        getFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new MyPlotFragment()).commit();
                                    }
                                }
                                else{
                                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Full-width confirmation dialog that cannot be cancelled; its only exit is the OK button,
     * which restarts DashboardActivity and finishes the host.
     */
    private void ConsultantSelectionSuccessDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.consultant_selection_success_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        FancyButton btOk = dialog.findViewById(R.id.btConsultantSelectionSuccessDialogOk);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started and finished before the dialog is dismissed, since the
                // dialog belongs to the host activity being closed.
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });

    }

    /**
     * Finds the views and creates the helpers that the rest of the fragment depends on; the list
     * uses a vertical LinearLayoutManager.
     */
    private void initialization(View view) {
        tv_skip=(TextView) view.findViewById(R.id.tv_skip);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.rvSelectConsultant);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlSelectConsultantNoInternet);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.rlSelectConsultantNoData);
        // The progress dialog is created once per view and reused for every list request.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }
}
