/*
 * Collects a product's name, rate and quantity and posts them to the Product web service with TASK
 * set to NEW. onCreate styles the action bar, loads the user id and a preselected product's name,
 * price and id from SharedPreferenceManager, and pre-fills the form. Isvalid gates the submit
 * button. Once a product passes, WebserviceAddproduct shows a progress dialog and sends a JSON
 * POST through the shared Volley queue; on ResponseCode "0" it clears the add-product flags and
 * restarts at ProductListActivity. The static flags here and in GenralproductActivity decide
 * whether tapping the name field opens the product picker.
 */
package com.melvoria.agrojay.KSKAccount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AddproductActivity extends AppCompatActivity {

    /**
     * Progress overlay shown while the POST is in flight; each of the response callbacks below
     * dismisses it.
     */
    TransparentProgressDialog pd;
    /**
     * ProductId comes only from preferences and is sent unchanged; stringQuantity holds the
     * quantity text read at validation and at submit time.
     */
    String ProductId,stringQuantity;
    AppCompatButton buttonsubmit;
    AppCompatEditText textViewProductName;
    AppCompatTextView tv_addproduct_info;
    AppCompatEditText editTextProductQauntity;
    AppCompatEditText editTextPrice;
    String Productprice,Productname,UserId = "";
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Set to 1 when the activity opens without the general-product flag and reset to 0 after a
     * successful add; public so other screens can read it.
     */
    public static int addnewProduct = 0;
    public static int AddnewproductFragmentFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setStatusBarColor exists from API 21. API 23 and up use the theme-aware getColor
        // overload and API 21-22 the older one, while earlier versions keep the default status bar
        // colour.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addproduct);

        //action bar here
        getSupportActionBar().setTitle(getResources().getString(R.string.add_poduct));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The left_arrow drawable is cast to BitmapDrawable, so it must be a bitmap resource; it
        // is scaled to 25x25 pixels and tinted black for the up indicator.
        Bitmap backArrow = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow,null)).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backArrow, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);
        // A span from 0 to the title length colours the whole title black over the white bar.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        sharedPreferenceManager = new SharedPreferenceManager(AddproductActivity.this);
        // The preference store is opened, read for the user and the preselected product, then
        // closed again before any view is touched.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        Productname = sharedPreferenceManager.getString("PRODUCT_NAME_K");
        Productprice = sharedPreferenceManager.getString("PRODUCT_PRICE_K");
        ProductId = sharedPreferenceManager.getString("PRODUCT_ID_K");
        sharedPreferenceManager.closeDB();

        buttonsubmit = findViewById(R.id.btSubmit);
        textViewProductName = findViewById(R.id.tv_productname);
        tv_addproduct_info = findViewById(R.id.tv_addproduct_info);
        editTextProductQauntity = findViewById(R.id.edt_quantity);
        editTextPrice = findViewById(R.id.edt_productRate);
        // The name and price fields start with the stored values; quantity is left for the user to
        // enter.
        textViewProductName.setText(Productname);
        editTextPrice.setText(Productprice);


        pd = new TransparentProgressDialog(AddproductActivity.this,R.drawable.progressbar_img);

        // When the general-product screen has set its flag to 1, the info text is shown and the
        // name field gets no touch handler. Otherwise this screen marks itself as adding a new
        // product and lets a tap on the name open the picker.
        if (GenralproductActivity.AddnewproductFlaggenral == 1){
            tv_addproduct_info.setVisibility(View.VISIBLE);
        }
        else {

            addnewProduct = 1;
            textViewProductName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Acting only on ACTION_UP starts the picker once per tap rather than on every
                    // down or move event; returning false leaves the event to the edit text's own
                    // handling.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Intent intent = new Intent(AddproductActivity.this, GenralproductActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    return false;
                }
            });
        }

        buttonsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The fields are read again after validation so the request carries exactly what
                // is on screen at the moment of the tap.
                if (Isvalid()){

                    Productname = textViewProductName.getText().toString();
                    stringQuantity = editTextProductQauntity.getText().toString();
                    Productprice = editTextPrice.getText().toString();
                    //Call Web Service
                    WebserviceAddproduct(UserId);
                }

            }
        });

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, setting an error and
     * focus on that field: empty name, empty price, empty quantity, quantity "0", then price "0".
     * The zero checks are plain string comparisons, so "0" is rejected while "00" or "0.0" passes;
     * quantity "00", for example, goes on to the price check. Price and quantity text are stored
     * into the fields as a side effect.
     */
    private boolean Isvalid() {

        Productprice = editTextPrice.getText().toString();
        stringQuantity = editTextProductQauntity.getText().toString();

        if (textViewProductName.length() == 0) {
            textViewProductName.setError(getResources().getString(R.string.Enter_product_name));
            textViewProductName.requestFocus();
            return false;
        }
        else if (editTextPrice.length() == 0) {
            editTextPrice.setError(getResources().getString(R.string.Enter_price));
            editTextPrice.requestFocus();
            return false;
        }
        else if (editTextProductQauntity.length() == 0) {
            editTextProductQauntity.setError(getResources().getString(R.string.Enter_quantity));
            editTextProductQauntity.requestFocus();
            return false;
        }
        else if (stringQuantity.equalsIgnoreCase("0")) {
            editTextProductQauntity.setError(getResources().getString(R.string.please_enter_correct_quantity));
            editTextProductQauntity.requestFocus();
            return false;
        }
        else if(Productprice.equals("0")){
            editTextPrice.setError(getResources().getString(R.string.Enter_price));
            editTextPrice.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds the JSON body from the current fields plus userid and queues the POST; when no
     * connection is reported it only shows a toast.
     */
    private void WebserviceAddproduct(String userid) {

        if(ConnectionDetector.getInstance(AddproductActivity.this).isConnectionAvailable()){

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("PRODUCT_ID" , ProductId);
                jsonObject.put("PRODUCT_NAME",Productname);
                jsonObject.put("RATE", Productprice);
                jsonObject.put("QTY", stringQuantity);
                jsonObject.put("USER_ID", userid);
                jsonObject.put("TASK", "NEW");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Json object is :"+jsonObject);
            pd.show();

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/Product" , jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // getString throws JSONException when ResponseCode or ResponseMessage is
                        // missing, which lands in the catch below and shows the generic error
                        // toast; the message value itself is not used.
                        String responsecode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is :"+response);

                        // Only the string "0" counts as success; any other code dismisses the
                        // dialog and shows a generic error.
                        if (responsecode.equals("0")) {

                            // Both flags go back to 0, so the next time this screen opens,
                            // onCreate takes its default branch: the info text stays hidden and
                            // tapping the name opens the picker.
                            addnewProduct = 0;
                            GenralproductActivity.AddnewproductFlaggenral =0;

                            pd.dismiss();
                            Toast.makeText(AddproductActivity.this, getResources().getString(R.string.product_added_success), Toast.LENGTH_SHORT).show();

                            // finish() removes this form once the product list is started, so back
                            // does not return to the submitted form.
                            Intent i = new Intent(AddproductActivity.this, ProductListActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();


                        }
                        else{
                            pd.dismiss();
                            Toast.makeText(AddproductActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(AddproductActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :"+error.toString());
                    pd.dismiss();
                }
            });

            // Volley delivers both listeners on the main thread, so the UI calls inside them need
            // no extra thread hand-off.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        }
        else{

            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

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
}
