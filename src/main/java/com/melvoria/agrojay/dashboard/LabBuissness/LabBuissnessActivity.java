/*
 * Loads a consultant's enquiry report counts from a web service and shows them in a two-column
 * grid, beside the business type and company info read from stored preferences. onCreate reads
 * USER_ID, CONSULTANT_ID, COMPANY_INFO and CONSULTANT_TYPE once, then webserviceKSK posts a fixed
 * paging body through the shared Volley queue. Its listener turns each DATA entry into a
 * LabBuisnessModel via parseObjecKSKS and rebuilds the adapter over arrayList. A progress dialog
 * is shown before the request is queued and dismissed on the response, a parse failure or a
 * network error. Back navigation asks for confirmation before returning to the dashboard.
 */
package com.melvoria.agrojay.dashboard.LabBuissness;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.LabBuisnessAdapter;
import com.melvoria.agrojay.bean.LabBuisnessModel;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabBuissnessActivity extends AppCompatActivity {
    Context context;
    RecyclerView rvBuis;
    LabBuisnessAdapter labBuisnessAdapter;
    ImageView ivBack;
    /**
     * Backing list for the adapter; it is cleared before each request and again when a response
     * arrives, so a repeat call never appends to older rows.
     */
    ArrayList<LabBuisnessModel> arrayList = new ArrayList<LabBuisnessModel>();
    RelativeLayout rlSelectConsultantNoData;
    TextView tvCompanyInfo,tvMybuisName;
    int start = 0, end = 10;
    String word = "NONE", Langid = "";
    String UserId = "", CityId = "", StateId = "1", ConsultantId = "";
    SharedPreferenceManager sharedPreferenceManager;
    String stringResponseCode = ""
            , stringResponseMsg = ""
            , stringId = ""
            , stringData = "", CompanyInfo = "", BuisName = "";
    TransparentProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar colour is set before super.onCreate; API 23 and above pass the theme to
        // getColor, API 21 and 22 use the one-argument overload, and older versions keep the
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_buissness);
        context = LabBuissnessActivity.this;

        ivBack = findViewById(R.id.ivBack);
        rvBuis = findViewById(R.id.rvBuis);
        rlSelectConsultantNoData = findViewById(R.id.rlSelectConsultantNoData);
        tvCompanyInfo = findViewById(R.id.tvCompanyInfo);
        tvMybuisName = findViewById(R.id.tvMybuisName);

        // Two columns, so items fill the grid two per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvBuis.setLayoutManager(layoutManager);

        pd = new TransparentProgressDialog(LabBuissnessActivity.this,R.drawable.progressbar_img);
        sharedPreferenceManager = new SharedPreferenceManager(LabBuissnessActivity.this);
        // Values are read between connectDB and closeDB once per creation; later changes to them
        // are not seen until the activity is created again.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        ConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        CompanyInfo= sharedPreferenceManager.getString("COMPANY_INFO");
        BuisName= sharedPreferenceManager.getString("CONSULTANT_TYPE");

        sharedPreferenceManager.closeDB();

        // The request is only queued here; Volley delivers its response later on the main thread,
        // so the label code below runs first.
        webserviceKSK();

        // CONSULTANT_TYPE codes map to a suffix: NO gives Farmer, CON Consultant, KSK
        // Agribusiness, LAB Laboratory; any other value leaves the title as the layout set it.
        if(BuisName.equals("NO")){
            tvMybuisName.setText(getString(R.string.txt_my_business)+" - Farmer");
        }else if(BuisName.equals("CON")){
            tvMybuisName.setText(getString(R.string.txt_my_business)+" - Consultant");
        }else if(BuisName.equals("KSK")){
            tvMybuisName.setText(getString(R.string.txt_my_business)+" - Agribusiness");
        }else if(BuisName.equals("LAB")){
            tvMybuisName.setText(getString(R.string.txt_my_business)+" - Laboratory");
        }
        // COMPANY_INFO is parsed as HTML, so tags in it are rendered as formatting rather than
        // shown as text.
        tvCompanyInfo.setText(Html.fromHtml(CompanyInfo));


        // The back arrow goes through onBackPressed so it shows the same confirmation dialog as
        // the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Queues a POST to the enquiry-count endpoint with the user and consultant IDs in the query
     * string and a JSON body; without a connection it only shows a toast and no request is made.
     */
    private void webserviceKSK() {
        arrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            arrayList.clear();

            String stringUrlStatus = "https://api.example/api/GetReportOfEnquiryCnt?USER_ID="+UserId+"&CONSULTANT_ID="+ConsultantId;

            System.out.println("stringUrlStatus:" + stringUrlStatus);

            // put declares a checked JSONException, hence the try; the body fixes the range at
            // START 0, END 100 with WORD None, all sent as strings.
            JSONObject jsonObjectRequestForChangePassword = new JSONObject();
            try {
                jsonObjectRequestForChangePassword.put("START", "0");
                jsonObjectRequestForChangePassword.put("END", "100");
                jsonObjectRequestForChangePassword.put("WORD", "None");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("stringUrlStatus:" + jsonObjectRequestForChangePassword.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObjectRequestForChangePassword, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        arrayList.clear();

                        // getString throws if any of the four keys is missing; that lands in the
                        // catch below, which only dismisses the dialog and leaves the grid empty,
                        // since the list was cleared above.
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        // DATA is read here as a string and again below as an array; for an array
                        // value getString returns its JSON text, so both reads succeed.
                        stringData = response.getString("DATA");

                        System.out.println("stringUrlStatus" + response.toString());

                        // ResponseCode "0" means success; any other code shows ResponseMessage in
                        // a toast and adds no rows.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayList.add(parseObjecKSKS(jsonArray.getJSONObject(i)));
                            }
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            // A new adapter is built on each success over the same arrayList, so
                            // the grid shows exactly this response's rows.
                            labBuisnessAdapter = new LabBuisnessAdapter(context, arrayList);
                            rvBuis.setAdapter(labBuisnessAdapter);
                            labBuisnessAdapter.notifyDataSetChanged();

                            pd.dismiss();

                            // With an empty DATA array the no-data view, hidden just above, is
                            // shown again here, so it ends visible over an empty grid.
                            if (arrayList.size() == 0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            pd.dismiss();
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures only log and dismiss the dialog; no message reaches
                    // the user.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            // The dialog is shown before queuing so it is already visible when a callback
            // dismisses it.
            pd.show();
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // No connection: only a toast is shown, and the progress dialog is never shown.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies NAME, ICON, COUNT and STATUS as strings; a missing key stops at that field, so
     * earlier fields stay filled, later ones keep whatever LabBuisnessModel starts them with, and
     * the partly filled model is still returned and added.
     */
    private LabBuisnessModel parseObjecKSKS(JSONObject jsonObject) {
        LabBuisnessModel labBuisnessModel = new LabBuisnessModel();
        try {
            labBuisnessModel.NAME = jsonObject.getString("NAME");
            labBuisnessModel.ICON = jsonObject.getString("ICON");
            labBuisnessModel.COUNT = jsonObject.getString("COUNT");
            labBuisnessModel.STATUS = jsonObject.getString("STATUS");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return labBuisnessModel;
    }

    /**
     * Replaces the default back behaviour: Yes starts DashboardActivity and finishes this one,
     * Cancel only closes the dialog and the activity stays.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.txt_switch_message)
                .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                       Intent intent = new Intent(LabBuissnessActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
