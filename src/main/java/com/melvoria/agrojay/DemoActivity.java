/*
 * Fetches one sales-team report over HTTP with Volley and draws it as three horizontal bar charts,
 * each pairing a target series with its completed series. onCreate binds the charts and calls
 * webserviceKSK once. That method posts a JSON body, and on a success code its listener turns each
 * DATA item into a DemoBarBean through parseObjectVideoList. The listener then converts six
 * numeric strings to floats and appends them to six entry lists and three label lists held as
 * fields. The loop index becomes each bar's x index, so all nine lists stay aligned by item, and
 * every failure path ends in a short toast instead of charts.
 */
package com.melvoria.agrojay;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.melvoria.agrojay.bean.DemoBarBean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemoActivity extends AppCompatActivity {
     HorizontalBarChart bar_chart1,bar_chart2,bar_chart3;
    BarDataSet Bardataset;
    Context context;
    ArrayList<BarEntry> BARENTRY ;
    ArrayList<String> BarEntryLabels ;
    ArrayList<DemoBarBean> arrayList = new ArrayList<>();
    Button btnSubmit;
    int start = 0, end = 10;
    /**
     * Sent as the WORD value in the request body; it stays "NONE" because nothing in this class
     * assigns it.
     */
    String word = "NONE";
    String Langid="",UserId="",CityId="",StateId="1",TalukaId="";
      String stringResponseCode = "", stringVideo = "", stringResponseMsg = "", stringId = "", stringData = "";
    /**
     * Dealer target and completed dealer target entries for bar_chart1. These and the sales and
     * collection lists below are filled only in the response loop and are never cleared, so after
     * the single request they hold one entry per DATA item.
     */
    ArrayList<BarEntry> arrayListTotalExport = new ArrayList<BarEntry>();
    ArrayList<BarEntry> arrayListTotalExport1 = new ArrayList<BarEntry>();

    ArrayList<BarEntry> salesarraList = new ArrayList<BarEntry>();
    ArrayList<BarEntry> salesarraList1 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> cllectionArrayList = new ArrayList<BarEntry>();
    ArrayList<BarEntry> cllectionArrayList1 = new ArrayList<BarEntry>();

    /**
     * X-axis labels for the three charts, one per DATA item, each taken from that item's raw
     * target string; for example, the dealer chart labels index 0 with item 0's DEALER_TARGET
     * text.
     */
    ArrayList<String> labels = new ArrayList<String>();
    ArrayList<String> labels1 = new ArrayList<String>();
    ArrayList<String> labels2 = new ArrayList<String>();
    ImageView ivImage;
    BarData BARDATA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        context=DemoActivity.this;
        bar_chart1=(HorizontalBarChart)findViewById(R.id.bar_chart1);
        bar_chart2=(HorizontalBarChart)findViewById(R.id.bar_chart2);
        bar_chart3=(HorizontalBarChart)findViewById(R.id.bar_chart3);
        // The charts must be bound before this call because the response listener writes to them.
        // The request is asynchronous, so the button lookup below runs before any data arrives.
        webserviceKSK();
        btnSubmit=(Button)findViewById(R.id.btnSubmit);
        btnSubmit=(Button)findViewById(R.id.btnSubmit);
    }

    private void webserviceKSK() {
        // Without a connection no request is queued, and only the toast in the else branch
        // appears.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String stringUrlStatus = "https://reports.example/api/Report?SALESTEAM_ID=114&TYPE=info";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            // The body asks for rows 0 to 2000 as strings, together with the WORD filter and the
            // access token field.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "0");
                jsonObject.put("END", "2000");
                jsonObject.put("WORD", word);
                jsonObject.put("ACCESS_TOKEN", "YOUR_ACCESS_TOKEN");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());

            // Volley calls exactly one of the two listeners below and delivers it on the main
            // thread, which is why they can update views and show toasts directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws if any of these four keys is missing, which
                                // jumps to the final catch and shows the generic error toast, so
                                // all four keys are required even on a failure response.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("stringUrlStatus" + response.toString());
                                // Only a code of "0" leads to the charts; any other code shows the
                                // server's ResponseMessage instead.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonVideo = response.getJSONArray("DATA");
                                    for (int g = 0; g < jsonVideo.length(); g++) {

                                        // The get(g) calls that follow read the bean just added
                                        // only because arrayList starts empty, and that holds
                                        // since the request is sent once per activity instance.
                                        arrayList.add(parseObjectVideoList(jsonVideo.getJSONObject(g)));
                                        // Float.parseFloat throws NumberFormatException on a
                                        // non-numeric target such as an empty string, which ends
                                        // the loop and skips all chart setup.
                                        Float FDEALER_TARGET = Float.parseFloat(arrayList.get(g).getDEALER_TARGET());
                                        Float FDEALER_C_TARGET = Float.parseFloat(arrayList.get(g).getDEALER_C_TARGET());

                                        Float FSALES_TARGET = Float.parseFloat(arrayList.get(g).getSALES_TARGET());
                                        Float FSALES_C_TARGET = Float.parseFloat(arrayList.get(g).getSALES_C_TARGET());

                                        Float FCOLLECTION_TARGET= Float.parseFloat(arrayList.get(g).getCOLLECTION_TARGET());
                                        Float FCOLLECTION_C_TARGET = Float.parseFloat(arrayList.get(g).getCOLLECTION_C_TARGET());

                                        // BarEntry(value, xIndex) places the bar at position g,
                                        // matching labels.get(g). For example, item 0 with
                                        // DEALER_TARGET "120" and DEALER_C_TARGET "80" gives a red
                                        // 120 bar and a green 80 bar, both at index 0.
                                        arrayListTotalExport.add(new BarEntry(FDEALER_TARGET,g));
                                        arrayListTotalExport1.add(new BarEntry(FDEALER_C_TARGET,g));

                                        salesarraList.add(new BarEntry(FSALES_TARGET,g));
                                        salesarraList1.add(new BarEntry(FSALES_C_TARGET,g));

                                        cllectionArrayList.add(new BarEntry(FCOLLECTION_TARGET,g));
                                        cllectionArrayList1.add(new BarEntry(FCOLLECTION_C_TARGET,g));
                                        System.out.println("DEALER_TARGET"+FSALES_C_TARGET);
                                        labels.add(arrayList.get(g).getDEALER_TARGET());
                                        labels1.add(arrayList.get(g).getSALES_TARGET());
                                        labels2.add(arrayList.get(g).getCOLLECTION_TARGET());
                                    }
                                    // get(0) throws on an empty DATA array, so an empty success
                                    // response also ends in the generic error toast rather than
                                    // empty charts.
                                    System.out.println("DEALER_TARGET"+arrayList.get(0).getDEALER_TARGET());
                                    System.out.println("DEALER_TARGET"+arrayList.get(0).getDEALER_C_TARGET());

                                    // The first set added is the target series and the second is
                                    // the completed series; both share each x index in the chart.
                                    BarDataSet bardataset = new BarDataSet(arrayListTotalExport, getResources().getString(R.string.txt_total_export_new));
                                    bardataset.setDrawValues(true);
                                    bardataset.setColor(Color.RED);
                                    BarDataSet bardataset1 = new BarDataSet(arrayListTotalExport1, getResources().getString(R.string.txt_total_export_newcompleted));
                                    bardataset1.setColor(Color.GREEN);
                                    bardataset1.setDrawValues(true);
                                    ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                                    dataSets.add(bardataset);
                                    dataSets.add(bardataset1);

                                    // BarData takes the x label list and the sets together, so
                                    // labels needs one entry for every x index used by the
                                    // entries, which the shared loop guarantees.
                                    BarData data = new BarData(labels, dataSets);
                                    bar_chart1.setData(data);
                                    bar_chart1.getAxisLeft().setDrawGridLines(false);
                                    bar_chart1.getAxisRight().setDrawGridLines(false);
                                    // The right axis is disabled, so values are read only against
                                    // the left axis.
                                    bar_chart1.getAxisRight().setEnabled(false);
                                    bar_chart1.getXAxis().setDrawGridLines(false);
                                    bar_chart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                                    bar_chart1.invalidate();

                                    // Labels are rotated by -75 degrees so that long numeric
                                    // strings do not overlap.
                                    bar_chart1.getXAxis().setLabelRotationAngle(-75f);
                                    bar_chart1.setDescription(null);


                                    // The sales chart uses the same layout as bar_chart1 with
                                    // yellow and blue bars, but its legend texts are fixed English
                                    // strings rather than string resources.
                                    BarDataSet salesbardataset = new BarDataSet(salesarraList, "Sales Target");
                                    salesbardataset.setDrawValues(true);
                                    salesbardataset.setColor(Color.YELLOW);
                                    BarDataSet salesBardataset1 = new BarDataSet(salesarraList1, "Completed Sales Target");
                                    salesBardataset1.setColor(Color.BLUE);
                                    salesBardataset1.setDrawValues(true);
                                    ArrayList<IBarDataSet> dataSets1 = new ArrayList<IBarDataSet>();
                                    dataSets1.add(salesbardataset);
                                    dataSets1.add(salesBardataset1);

                                    BarData data1 = new BarData(labels1, dataSets1);
                                    bar_chart2.setData(data1);
                                    bar_chart2.getAxisLeft().setDrawGridLines(false);
                                    bar_chart2.getAxisRight().setDrawGridLines(false);
                                    bar_chart2.getAxisRight().setEnabled(false);
                                    bar_chart2.getXAxis().setDrawGridLines(false);
                                    bar_chart2.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                                    bar_chart2.invalidate();

                                    bar_chart2.getXAxis().setLabelRotationAngle(-75f);
                                    bar_chart2.setDescription(null);


                                    // The collection chart follows the same pattern with cyan and
                                    // magenta bars and labels2.
                                    BarDataSet collectionbardataset = new BarDataSet(cllectionArrayList, "Collection Target");
                                    collectionbardataset.setDrawValues(true);
                                    collectionbardataset.setColor(Color.CYAN);
                                    BarDataSet collectionbardataset1 = new BarDataSet(cllectionArrayList1, "Completed Collection Target");
                                    collectionbardataset1.setColor(Color.MAGENTA);
                                    collectionbardataset1.setDrawValues(true);
                                    ArrayList<IBarDataSet> dataSets2 = new ArrayList<IBarDataSet>();
                                    dataSets2.add(collectionbardataset);
                                    dataSets2.add(collectionbardataset1);

                                    BarData data2 = new BarData(labels2, dataSets2);
                                    bar_chart3.setData(data2);
                                    bar_chart3.getAxisLeft().setDrawGridLines(false);
                                    bar_chart3.getAxisRight().setDrawGridLines(false);
                                    bar_chart3.getAxisRight().setEnabled(false);
                                    bar_chart3.getXAxis().setDrawGridLines(false);
                                    bar_chart3.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                                    bar_chart3.invalidate();
                                    bar_chart3.getXAxis().setLabelRotationAngle(-75f);
                                    bar_chart3.setDescription(null);

                                } else{
                                    // Shows the server's own message for a non-zero response code.
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Catches JSON, number-format and index errors from the whole
                                // success path and replaces them with one generic message.
                                e.printStackTrace();
                                Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached on network failures, timeouts or HTTP error statuses; no chart is
                    // touched.
                    error.printStackTrace();
                    Toast.makeText(context, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            // Queues the request; nothing is drawn until one of the listeners above runs.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // The no-connection message is fixed text here rather than a string resource, so it
            // does not follow the app's language setting.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies eleven string fields from one DATA item into a new bean. A missing key throws at that
     * field, the catch logs it, and the bean is still returned with only the fields before it set.
     */
    private DemoBarBean parseObjectVideoList(JSONObject jsonObject) {
        DemoBarBean homeviedoBean = new DemoBarBean();
        try {
            homeviedoBean.CURRENT_DATE_TODAY = jsonObject.getString("CURRENT_DATE_TODAY");
            homeviedoBean.IS_HOLIDAY = jsonObject.getString("IS_HOLIDAY");
            homeviedoBean.HOLIDAY_NAME = jsonObject.getString("HOLIDAY_NAME");
            homeviedoBean.HOLIDAY_IMG = jsonObject.getString("HOLIDAY_IMG");
            homeviedoBean.HOLIDAY_DESCRIPTION = jsonObject.getString("HOLIDAY_DESCRIPTION");
            // Only these six target fields feed the charts; the date and holiday fields above are
            // stored but not read in this class.
            homeviedoBean.DEALER_TARGET = jsonObject.getString("DEALER_TARGET");
            homeviedoBean.DEALER_C_TARGET = jsonObject.getString("DEALER_C_TARGET");
            homeviedoBean.SALES_TARGET = jsonObject.getString("SALES_TARGET");
            homeviedoBean.SALES_C_TARGET = jsonObject.getString("SALES_C_TARGET");
            homeviedoBean.COLLECTION_TARGET = jsonObject.getString("COLLECTION_TARGET");
            homeviedoBean.COLLECTION_C_TARGET = jsonObject.getString("COLLECTION_C_TARGET");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeviedoBean;
    }
}
