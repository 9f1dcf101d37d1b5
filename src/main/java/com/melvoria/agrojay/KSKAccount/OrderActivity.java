/*
 * Lets the user enter an order for a chosen customer and product, and shows that customer's order
 * list and due amount. onCreate reads the user, customer, product, rate, due and quantity from
 * SharedPreferenceManager and fills the form. It then either reuses the static orderbeanArrayList,
 * when OrderActivityFlag is 1, or fetches the list from the server. The date and time pickers
 * rewrite both the visible text and stringDate, and stringDate is what gets sent as BILL_DATE.
 * Submitting runs Isvalid, posts the order, and on success clears the product fields and reloads
 * the list through WebservicegetRecord, which builds each row with parseObjectCountry.
 */
package com.melvoria.agrojay.KSKAccount;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.OrderdueAdapter;
import com.melvoria.agrojay.bean.Orderbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields shared by the click listeners and the Volley callbacks.
 * orderbeanArrayList and OrderActivityFlag are static, so they outlive any one instance of this
 * activity within the process.
 */
public class OrderActivity extends AppCompatActivity {

    /**
     * After onCreate this points at the current instance's handler, so any code that sends it a
     * message with what == 0 makes this screen refetch its order list.
     */
    public static Handler handlerBillGet;
    /**
     * Holds the handler this instance created, so onDestroy can check whether handlerBillGet still
     * belongs to it before replacing it.
     */
    private Handler ownHandler;
    SharedPreferenceManager sharedPreferenceManager;
    DatePickerDialog datePickerDialog;
    String stringRemark = "", am_pm = "";
    AppCompatImageView imageViewEditedate,imageViewEditetime;
    /**
     * stringDate always has the form "MM/dd/yyyy HH:mm:ss". The date picker replaces the part
     * before the space and the time picker the part after it.
     */
    String UserId,Totaldue,Amount,Qauntity,Date,Time,stringDate,Rate;
    String Productname,Customername,ProductId,CustomerId,PRODUCT_QTY_K;
    AppCompatButton buttonSubmit;
    LinearLayoutManager linearLayoutManager;
    OrderdueAdapter orderdueAdapter;
    AppCompatTextView textViewCustomerrname,textViewProductname;
    AppCompatTextView textViewDate,textViewTime,textViewTotaldue;
    AppCompatEditText editTextRate,editTextQuantity,edtremark; TransparentProgressDialog pd;
    /**
     * OrderActivityFlag is set to 1 just before the product list opens. While it is 1, onCreate
     * shows the list already held in orderbeanArrayList instead of requesting it again.
     */
    RecyclerView recyclerView; Orderbean orderbean; public static ArrayList<Orderbean> orderbeanArrayList; public static int OrderActivityFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two-argument getColor with a theme exists only from API 23 (M), so Lollipop uses the
        // older one-argument form. Below Lollipop the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The window colour calls run before super.onCreate and setContentView; every view lookup
        // below needs the layout set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        orderbean=new Orderbean();
        linearLayoutManager=new LinearLayoutManager(this);
        recyclerView=findViewById(R.id.recyclerviewDuedetails);
        pd=new TransparentProgressDialog(this,R.drawable.progressbar_img);
        getSupportActionBar().setTitle(getResources().getString(R.string.order));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast needs left_arrow to resolve to a BitmapDrawable, because the raw bitmap is
        // needed for scaling.
        Bitmap bitmap1 = ((BitmapDrawable)ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow, null)).getBitmap();

        // The arrow is scaled to 25x25 pixels and tinted black so it shows against the white
        // action bar background set above.
        BitmapDrawable bitmapDrawable = new
                BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap1,25,25,true));
        DrawableCompat.setTint(bitmapDrawable,Color.BLACK);

        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);

        // The title is wrapped in a span that colours its whole length black, again to contrast
        // with the white bar.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());

        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);

        getSupportActionBar().setElevation(3);
        // All preference reads happen between connectDB and closeDB; the customer click listener
        // follows the same open/close pattern when it writes.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId=sharedPreferenceManager.getString("USER_ID");
        Productname=sharedPreferenceManager.getString("PRODUCT_NAME_K");
        Customername=sharedPreferenceManager.getString("FARMER_NAME_K");
        Rate=sharedPreferenceManager.getString("RATE");
        ProductId=sharedPreferenceManager.getString("PRODUCT_ID_K");
        CustomerId=sharedPreferenceManager.getString("FARMER_ID_K");
        Totaldue=sharedPreferenceManager.getString("TOTALDUE");
        PRODUCT_QTY_K=sharedPreferenceManager.getString("PRODUCT_QTY_K");
        sharedPreferenceManager.closeDB();
        buttonSubmit=findViewById(R.id.buttonSubmit);
        textViewTotaldue=findViewById(R.id.tv_Totaldue);
        textViewDate=findViewById(R.id.tv_Todaydate);
        textViewTime=findViewById(R.id.tv_TodayTime);
        textViewCustomerrname=findViewById(R.id.tv_customername);
        textViewProductname=findViewById(R.id.tv_productname);
        editTextRate=findViewById(R.id.edt_productRate);
        editTextQuantity=findViewById(R.id.edt_quantity);
        imageViewEditedate=findViewById(R.id.img_dateedite);
        imageViewEditetime=findViewById(R.id.img_Timeedite);
        edtremark=findViewById(R.id.edt_remark);

        // Splitting the formatted current time on its single space gives main[0], the date part,
        // and main[1], the 24-hour time part. These are shown separately, while stringDate keeps
        // both together.
        stringDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
        String main[] = stringDate.split(" ");
        String date= main[0];
        String time=main[1];
        textViewDate.setText(date);
        textViewTime.setText(time);
        textViewCustomerrname.setText(Customername);
        textViewProductname.setText(Productname);
        editTextRate.setText(Rate);
        editTextQuantity.setText(PRODUCT_QTY_K);

        // When Totaldue holds a number it is shown with two decimals, for example "7.5" becomes
        // "7.50". Otherwise the stored text is shown as it is.
        if(!Totaldue.equals("") && Totaldue!=null && !Totaldue.equals("null") && !Totaldue.equals(null)){
            Double aDouble=Double.valueOf(Totaldue);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Amount = decimalFormat.format(aDouble);
            textViewTotaldue.setText(Amount);

        }else {
            textViewTotaldue.setText(Totaldue);
        }
        // With a customer selected, flag 1 reuses the existing static list and any other value
        // starts a fresh list and fetches it. With no customer, only an empty list is created and
        // nothing is requested.
        if( !CustomerId.equals("") && !CustomerId.equals("null") && !CustomerId.equals(null)){
            if(OrderActivityFlag==1){
                recyclerView.setVisibility(View.VISIBLE);
                orderdueAdapter=new OrderdueAdapter(orderbeanArrayList,OrderActivity.this);
                linearLayoutManager=new LinearLayoutManager(this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(orderdueAdapter);
            } else {
                orderbeanArrayList=new ArrayList<>();
                WebservicegetRecord();
            }
        } else {
            orderbeanArrayList=new ArrayList<>();
        }
        // Reloads the order list when a message with what == 0 arrives
        handlerBillGet=ownHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0){
                    WebservicegetRecord();
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
        imageViewEditedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c1 = Calendar.getInstance(Locale.US);
                // The picker always opens on today's date, not on a date chosen earlier.
                // Calendar.MONTH is zero-based, and DatePickerDialog expects it that way.
                int mYear = c1.get(Calendar.YEAR);
                int mMonth = c1.get(Calendar.MONTH);
                int mDay = c1.get(Calendar.DAY_OF_MONTH);


                datePickerDialog = new DatePickerDialog(OrderActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so 1 is added. The visible text is
                                // unpadded, so month index 2 and day 7 show as "3/7/yyyy", while
                                // stringDate gets "03/07/yyyy".
                                textViewDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                // Only the date half is replaced; the time half after the space is
                                // carried over from the current stringDate.
                                stringDate = String.format(Locale.US, "%02d/%02d/%04d", monthOfYear + 1, dayOfMonth, year) + " " + stringDate.split(" ")[1];
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        imageViewEditetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the current hour and minute, and the false argument selects
                // 12-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                mcurrentTime.get(Calendar.AM_PM);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(OrderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        if(mcurrentTime.get(Calendar.AM_PM)==0){
                            am_pm="AM";
                        }
                        else if(mcurrentTime.get(Calendar.AM_PM)==1){
                            am_pm="PM";
                        }
                        // The 24-hour selection is converted for display: hour 0 becomes "12:MM
                        // AM", 12 becomes "12:MM PM", and 15 with minute 5 becomes "3:05 PM".
                        if (selectedHour >= 12) {
                            textViewTime.setText((selectedHour == 12 ? 12 : selectedHour-12)+":"+ String.format(Locale.US, "%02d", selectedMinute) + " " + "PM");
                        } else {
                            textViewTime.setText((selectedHour == 0 ? 12 : selectedHour)+":"+ String.format(Locale.US, "%02d", selectedMinute) + " " + "AM");
                        }
                        // stringDate keeps the 24-hour form with zero seconds, so 15:05 becomes
                        // "15:05:00" after the existing date half.
                        stringDate = stringDate.split(" ")[0] + " " + String.format(Locale.US, "%02d:%02d:00", selectedHour, selectedMinute);

                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });
        textViewProductname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag makes a later onCreate reuse the static list without a request.
                OrderActivityFlag=1;
                Intent intent=new Intent(OrderActivity.this,ProductListActivity.class);
                startActivity(intent);

            }
        });
        textViewCustomerrname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored product name and rate are blanked before customer selection, so a
                // later onCreate reading those keys starts with an empty product and rate.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("PRODUCT_NAME_K","");
                sharedPreferenceManager.setString("RATE","");
                sharedPreferenceManager.closeDB();
                Intent intent=new Intent(OrderActivity.this,FarmernewlistActivity.class);
                startActivity(intent);
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Isvalid also refreshes the Rate field from the rate box before the values below
                // are read.
                if(Isvalid()) {
                    stringRemark = edtremark.getText().toString();
                    Customername = textViewCustomerrname.getText().toString();
                    Productname = textViewProductname.getText().toString();
                    Qauntity = editTextQuantity.getText().toString();
                    Rate = editTextRate.getText().toString();
                    Date= textViewDate.getText().toString();
                    Time= textViewTime.getText().toString();
                    // An empty remark is sent as "none" rather than as an empty string.
                    if (stringRemark.equals("") || stringRemark.equals(null) || stringRemark.equals("null") || stringRemark.isEmpty()) {
                        stringRemark = "none";
                    }

                    // The server's BILL_DATE comes from the stringDate field inside
                    // WebderviceAddOrder, not from the Date and Time text passed here.
                    WebderviceAddOrder(Customername, ProductId, Qauntity, Rate,Date,Time, CustomerId, ProductId, stringRemark);
                }
            }
        });
    }

    /*Webservice Addorder*/
    private void WebderviceAddOrder(String customername, String productId, String quantity, String rate, String date, String time, String customerId, String productId1, String stringRemark){

        // The request is built only when a connection is available. The payload takes customerId,
        // productId, quantity, rate and stringRemark from the arguments, BILL_DATE from stringDate
        // and USER_ID from the field.
        if(ConnectionDetector.getInstance(OrderActivity.this).isConnectionAvailable()){
            JSONObject jsonObject=new JSONObject();
            try {
                // BILL_ID, TASK and EXTRA are fixed values for every new order.
                jsonObject.put("BILL_ID","1");
                jsonObject.put("CUSTOMER_ID",customerId);
                jsonObject.put("PRODUCT_ID",productId);
                jsonObject.put("QTY",quantity);
                jsonObject.put("RATE",rate);
                jsonObject.put("BILL_DATE",stringDate);
                jsonObject.put("USER_ID",UserId);
                jsonObject.put("TASK","New");
                jsonObject.put("REMARK",stringRemark);
                jsonObject.put("EXTRA","none");
                System.out.println("Json object is :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress dialog is shown before the request is queued; the success, error-code
            // and Volley error paths each dismiss it.
            pd.show();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://orders-api.example/api/Bill", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A ResponseCode of "0" counts as success, and any other value shows the
                        // generic failure toast.
                        String strMsgType = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :"+response);
                        if(strMsgType.equals("0")){
                            pd.dismiss();
                            Toast.makeText(OrderActivity.this, getResources().getString(R.string.order_added_success), Toast.LENGTH_SHORT).show();
                            // Product, quantity, rate and remark are cleared, but the customer,
                            // date and time are kept so another order for the same customer can
                            // follow. The list is then reloaded to show the new row and due
                            // amount.
                            textViewProductname.setText("");
                            editTextQuantity.setText("");
                            editTextRate.setText("");
                            edtremark.setText("");
                            WebservicegetRecord();

                        }
                        else {
                            pd.dismiss();
                            Toast.makeText(OrderActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :"+error.toString());
                    pd.dismiss();

                }
            });
            // The request goes on the shared queue held by AppController. Volley delivers the
            // listener callbacks on the main thread, so they can touch views directly.
            AppController.getInstance().addToRequestQueue(request);
        }else {
            pd.dismiss();
            // Without a connection no request is sent; only the internet-error toast appears.
            Toast.makeText(OrderActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The checks run in a fixed order: customer, product, rate, quantity, then rate equal to "0".
     * The first failure sets an error on that field, focuses it and returns false. The zero check
     * matches the exact text "0" only, so "0.0" or "00" pass.
     */
    private boolean Isvalid() {
        Rate = editTextRate.getText().toString();
        if (textViewCustomerrname.length() == 0) {
            textViewCustomerrname.setError(getResources().getString(R.string.Please_write_customername));
            textViewCustomerrname.requestFocus();
            return false;
        } else if (textViewProductname.length() == 0) {
            textViewProductname.setError(getResources().getString(R.string.Enter_product_name));
            textViewProductname.requestFocus();
            return false;
        }
        else if (editTextRate.length() == 0) {
            editTextRate.setError(getResources().getString(R.string.Enter_price));
            editTextRate.requestFocus();
            return false;
        } else  if (editTextQuantity.length() == 0) {
            editTextQuantity.setError(getResources().getString(R.string.Enter_quantity));
            editTextQuantity.requestFocus();
            return false;
        } else  if (Rate.equals("0")) {
            editTextRate.setError(getResources().getString(R.string.Enter_price));
            editTextRate.requestFocus();
            return false;
        }
        else{
            return true;
        }
    }
    /*Webservice get orderlist*/

    private void WebservicegetRecord(){

        // The shared list is cleared before the request, so the response replaces the rows instead
        // of appending to them. USER_ID and CUSTOMER_ID go in the query string, and the body
        // carries fixed START, END and WORD values.
        if(ConnectionDetector.getInstance(OrderActivity.this).isConnectionAvailable()){
            orderbeanArrayList.clear();
            String postUrl = "https://orders-api.example/api/Bill"+"?USER_ID="+UserId+"&CUSTOMER_ID="+CustomerId;
            pd.show();
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("START","1");
                jsonObject.put("END","100");
                jsonObject.put("WORD","none");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, postUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String strMsgType = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Order details is :"+response);
                        if(strMsgType.equals("0")){
                            pd.dismiss();
                            // Each element of DATA becomes one Orderbean, appended in server
                            // order.
                            JSONArray array=response.getJSONArray("DATA");
                            for(int i=0;i<array.length();i++){
                                orderbeanArrayList.add(parseObjectCountry(array.getJSONObject(i)));
                            }
                            // The due shown comes from the first row's DUE_AMOUNT, formatted to
                            // two decimals. An empty result leaves the previous due text in place.
                            if(orderbeanArrayList.size()>0){
                                Double aDouble=Double.valueOf(orderbeanArrayList.get(0).getDUE_AMOUNT());
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                Amount = decimalFormat.format(aDouble);
                                textViewTotaldue.setText(Amount);
                            }

                            // A new adapter and layout manager are attached on every load, so the
                            // view always shows the current contents of orderbeanArrayList.
                            orderdueAdapter=new OrderdueAdapter(orderbeanArrayList,OrderActivity.this);
                            linearLayoutManager=new LinearLayoutManager(OrderActivity.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(orderdueAdapter);

                        }
                        else {
                            // A non-zero code only dismisses the progress dialog; the list stays
                            // empty after the clear above.
                            pd.dismiss();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :"+error.toString());
                    pd.dismiss();

                }
            });
            AppController.getInstance().addToRequestQueue(request);
        }else {
            pd.dismiss();
            Toast.makeText(OrderActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

    }
    /*Parsing the json Response*/

    private Orderbean parseObjectCountry(JSONObject json) {

        // A new bean is made on every call and is also stored in the orderbean field. If a key is
        // missing, the setters after it are skipped, but the partly filled bean is still returned
        // and added to the list.
        orderbean = new Orderbean();
        try {
            orderbean.setRow(json.getString("Row"));
            orderbean.setBILL_DATE(json.getString("BILL_DATE"));
            orderbean.setBILL_ID(json.getString("BILL_ID"));
            orderbean.setCUSTOMER_ID(json.getString("CUSTOMER_ID"));
            orderbean.setDUE_AMOUNT(json.getString("DUE_AMOUNT"));
            orderbean.setPRODUCT_ID(json.getString("PRODUCT_ID"));
            orderbean.setPRODUCT_NAME(json.getString("PRODUCT_NAME"));
            orderbean.setQTY(json.getString("QTY"));
            orderbean.setRATE(json.getString("RATE"));
            orderbean.setTOTAL_AMT(json.getString("TOTAL_AMT"));
            orderbean.setREMARK(json.getString("REMARK"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderbean;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is treated the same as the back button, which closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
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
        // The static handler is reset only if it still belongs to this instance, so a newer
        // instance's handler is left alone. Pending messages are dropped, and the plain
        // replacement Handler ignores later messages.
        if (handlerBillGet == ownHandler) {
            handlerBillGet.removeCallbacksAndMessages(null);
            handlerBillGet = new Handler();
        }
        super.onDestroy();
    }
}
