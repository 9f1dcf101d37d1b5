/*
 * Lists a user's products in a RecyclerView, loaded from the ProductActiveDeactive service.
 * onCreate styles the action bar, reads the user id from preferences, installs a static Handler
 * and starts the first load. WebserviceAddcustomer clears the shared list and POSTs a fixed body
 * with the user id in the query string. It then fills the list from the DATA array via
 * parseObjectCountry and sets a new adapter. Other code can post message 0 to
 * handlerDeactivehandler to reload, and onDestroy drops pending messages and replaces the handler
 * so later posts no longer reach this activity.
 */
package com.melvoria.agrojay.KSKAccount;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.DeactiveproductAdapter;
import com.melvoria.agrojay.bean.Deactiveproduct;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeactiveProductActivity extends AppCompatActivity {

    /**
     * Rebuilt on every successful load, each time around the same list instance.
     */
    DeactiveproductAdapter deactiveproductAdapter;
    /**
     * One list is reused across reloads; it is cleared before each request and filled only in the
     * success callback.
     */
    ArrayList<Deactiveproduct> deactiveproductArrayList;
    LinearLayoutManager linearLayoutManager;
    /**
     * Scratch field; parseObjectCountry assigns a new instance on each call, so list entries are
     * distinct objects.
     */
    Deactiveproduct deactiveproduct;
    RecyclerView recyclerViewDeactiveproduct;
    TransparentProgressDialog pd;
    RelativeLayout rlHomeNoInternetAvailable;
    SharedPreferenceManager sharedPreferenceManager;
    String UserId = "";
    RelativeLayout relativeLayoutNodataavailable;

    /**
     * Public and static so other classes can post to it while this activity is alive; a message
     * with what 0 triggers a reload.
     */
    public static Handler handlerDeactivehandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deactive_product);

        handlerDeactivehandler = new Handler();

        //action bar here
        getSupportActionBar().setTitle(getResources().getString(R.string.txt_deactive_product));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bitmap backArrow = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow,null)).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backArrow, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        rlHomeNoInternetAvailable = findViewById(R.id.rlHomeNoInternetAvailable);

        sharedPreferenceManager = new SharedPreferenceManager(DeactiveProductActivity.this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        deactiveproductArrayList = new ArrayList<>();

        pd = new TransparentProgressDialog(DeactiveProductActivity.this,R.drawable.progressbar_img);

        recyclerViewDeactiveproduct = findViewById(R.id.recyclerViewDeactiveproduct);
        relativeLayoutNodataavailable = findViewById(R.id.rlSelectConsultantNoData);

        // The callback runs WebserviceAddcustomer on what 0 and ignores other codes. Returning
        // false lets the Handler's own handleMessage run as well, which does nothing for a plain
        // Handler.
        handlerDeactivehandler =   new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if(msg.what == 0) {
                    WebserviceAddcustomer();
                }
                return false;
            }
        });

        // Initial load; later loads come only through the handler.
        WebserviceAddcustomer();

    }

    /**
     * Reloads the product list for UserId. When connected, it hides the no-internet view and
     * clears the list first so a reload never appends copies of earlier rows. When not connected,
     * it shows the no-internet view and a toast and leaves the list as it was.
     */
    private void WebserviceAddcustomer() {

        if(ConnectionDetector.getInstance(DeactiveProductActivity.this).isConnectionAvailable()){

            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            deactiveproductArrayList.clear();

            // UserId is concatenated into the query string as it is, while the other request
            // values travel in the POST body.
            String url = "https://api.example/api/ProductActiveDeactive?USER_ID=" + UserId;

            JSONObject jsonObject = new JSONObject();

            try {

                // The same fixed START, END and WORD values are sent on every load.
                jsonObject.put("START" , "1");
                jsonObject.put("END","1000");
                jsonObject.put("WORD", "none");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Json object is :"+jsonObject);
            pd.show();

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url , jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String responsecode = response.getString("ResponseCode");
                        // The message value is not used, but getString still throws if the key is
                        // absent, which sends the response into the catch block.
                        response.getString("ResponseMessage");

                        System.out.println("Response is :"+response);

                        // Hides the no-data view first and shows it again only if DATA parsed to
                        // zero entries; for example, DATA [] gives size 0 and the view becomes
                        // visible.
                        if (responsecode.equals("0")) {

                            relativeLayoutNodataavailable.setVisibility(View.GONE);
                            pd.dismiss();

                            // getJSONArray throws if DATA is missing or is not an array, and the
                            // catch below only prints the trace.
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);
                                deactiveproductArrayList.add(parseObjectCountry(object));

                            }

                            // A fresh adapter and layout manager are set on each success; the
                            // adapter receives the same list instance that the next reload clears.
                            deactiveproductAdapter = new DeactiveproductAdapter(deactiveproductArrayList,DeactiveProductActivity.this);
                            linearLayoutManager = new LinearLayoutManager(DeactiveProductActivity.this);
                            recyclerViewDeactiveproduct.setLayoutManager(linearLayoutManager);
                            recyclerViewDeactiveproduct.setAdapter(deactiveproductAdapter);

                            if (deactiveproductArrayList.size() == 0){
                                relativeLayoutNodataavailable.setVisibility(View.VISIBLE);
                            }

                        }
                        else{

                            // Any code other than "0" dismisses the dialog and shows the generic
                            // error toast.
                            pd.dismiss();
                            Toast.makeText(DeactiveProductActivity.this,getResources().getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network or HTTP failures only dismiss the dialog; no toast is shown.
                    System.out.println("Error is :"+error.toString());
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        }
        else{

            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Copies seven string fields from one DATA entry in a fixed order. If a key is missing,
     * getString throws: the fields set before it are kept, the rest stay unset, and the partly
     * filled object is still returned and added to the list.
     */
    private Deactiveproduct parseObjectCountry(JSONObject object) {

        deactiveproduct = new Deactiveproduct();

        try {

            deactiveproduct.P_ICON = object.getString("P_ICON");
            deactiveproduct.PRODUCT_ID = object.getString("PRODUCT_ID");
            deactiveproduct.PRODUCT_NAME = object.getString("PRODUCT_NAME");
            deactiveproduct.QTY = object.getString("QTY");
            deactiveproduct.RATE = object.getString("RATE");
            deactiveproduct.REG_DATE = object.getString("REG_DATE");
            deactiveproduct.Row = object.getString("Row");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deactiveproduct;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow in the action bar is routed to onBackPressed, so it closes this activity
        // just like the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message and callback. The new plain
        // Handler has no callback, so a message 0 sent after destruction does not start a request
        // from the destroyed activity.
        handlerDeactivehandler.removeCallbacksAndMessages(null);
        handlerDeactivehandler = new Handler();
        super.onDestroy();
    }
}
