/*
 * Reads a stored product's id, name, price and quantity from shared preferences, shows them in
 * editable fields, and posts the edited values to the product endpoint as a JSON request with
 * Volley. Static flags owned by other classes decide the action bar title and whether tapping the
 * name field opens another screen. The submit button validates the fields, copies their text into
 * the instance fields, then sends the request. A success response clears the edit flag and reopens
 * the product list; the back arrow and the back key also reopen the product list.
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
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.DeactiveproductAdapter;
import com.melvoria.agrojay.adapter.KProductlistAdapter;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class EditproductActivity extends AppCompatActivity {

    AppCompatButton buttonsubmit;
    public static int AddproductFragmentFlag;
    String UserId = "";
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatEditText textViewProductName, editTextProductQauntity, editTextPrice;
    /**
     * Productname and Productprice first hold the stored values, then are overwritten with the
     * field text on submit; stringQuantity is only set on submit, so it is the quantity that gets
     * sent, not PRODUCT_QTY_K.
     */
    String ProductId, Productname, Productprice, PRODUCT_QTY_K, stringQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Colours the status bar before super.onCreate. From API 23 the theme-aware getColor is
        // used, on API 21 to 22 the one-argument form, and below 21 the colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editproduct);


        sharedPreferenceManager = new SharedPreferenceManager(this);
        // All preference reads happen between connectDB and closeDB, so any new stored value must
        // also be read inside that window.
        sharedPreferenceManager.connectDB();

        UserId = sharedPreferenceManager.getString("USER_ID");
        Productname = sharedPreferenceManager.getString("PRODUCT_NAME_K");
        Productprice = sharedPreferenceManager.getString("PRODUCT_PRICE_K");
        ProductId = sharedPreferenceManager.getString("PRODUCT_ID_K");
        PRODUCT_QTY_K = sharedPreferenceManager.getString("PRODUCT_QTY_K");

        sharedPreferenceManager.closeDB();

        // When AddproductActivity's flag is 1, the stored id is discarded and the request sends
        // PRODUCT_ID "1".
        if (AddproductActivity.AddnewproductFragmentFlag == 1) {
            ProductId = "1";
        }
        buttonsubmit = (AppCompatButton) findViewById(R.id.btSubmit);
        textViewProductName = (AppCompatEditText) findViewById(R.id.tv_productname);
        editTextProductQauntity = (AppCompatEditText) findViewById(R.id.edt_quantity);
        editTextPrice = (AppCompatEditText) findViewById(R.id.edt_productRate);
        textViewProductName.setText(Productname);
        editTextPrice.setText(Productprice);
        editTextProductQauntity.setText(PRODUCT_QTY_K);

        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);


        // Both branches style the action bar the same way and differ only in the title string;
        // only the else branch makes the name field clickable.
        if (KProductlistAdapter.ProducteditFlag == 1) {

            getSupportActionBar().setTitle(getResources().getString(R.string.product_update));
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The cast assumes left_arrow decodes to a BitmapDrawable; the icon is scaled to 25 by
            // 25 pixels and tinted black.
            Bitmap bm = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
            Drawable dr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, 25, 25, true));
            DrawableCompat.setTint(dr, Color.BLACK);
            getSupportActionBar().setHomeAsUpIndicator(dr);

            // The span runs from 0 to the title's full length, so for a 14-character title it
            // covers characters 0 to 14 and turns the whole title black.
            SpannableString s = new SpannableString(getSupportActionBar().getTitle());
            s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setElevation(3);


        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.add_poduct));
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Bitmap bm = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
            Drawable dr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, 25, 25, true));
            DrawableCompat.setTint(dr, Color.BLACK);
            getSupportActionBar().setHomeAsUpIndicator(dr);

            SpannableString s = new SpannableString(getSupportActionBar().getTitle());
            s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setElevation(3);


            textViewProductName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While DeactiveproductAdapter's flag is 1, the first tap only resets that
                    // flag to 0; every later tap opens GenralproductActivity.
                    if (DeactiveproductAdapter.ProducteditFlag == 1) {
                        DeactiveproductAdapter.ProducteditFlag = 0;
                    } else {
                        Intent B = new Intent(EditproductActivity.this, GenralproductActivity.class);
                        startActivity(B);

                    }

                }
            });
        }

        buttonsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read or sent unless all three fields are non-empty.
                if (Isvalid()) {
                    Productname = textViewProductName.getText().toString();
                    stringQuantity = editTextProductQauntity.getText().toString();
                    Productprice = editTextPrice.getText().toString();
                    WebserviceAddproduct(UserId);


                }
            }
        });

    }

    /**
     * Checks name, then price, then quantity, and shows a toast only for the first empty field.
     * The length check counts characters, so a field holding only spaces passes.
     */
    private boolean Isvalid() {
        if (textViewProductName.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.Enter_product_name), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextPrice.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.Enter_price), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextProductQauntity.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.Enter_quantity), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    private void WebserviceAddproduct(String UserId) {
        // With no connection, only a toast is shown and no request is built.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            JSONObject object = new JSONObject();
            try {
                object.put("PRODUCT_ID", ProductId);
                object.put("PRODUCT_NAME", Productname);
                object.put("RATE", Productprice);
                object.put("QTY", stringQuantity);
                object.put("USER_ID", UserId);
                // TASK is "EDIT" in both the add-titled and the update-titled mode.
                object.put("TASK", "EDIT");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Json object is :" + object);
            // The progress dialog stays up until one of the two listeners dismisses it.
            pd.show();
            // POSTs the JSON body; Volley calls OnLoginSuccess with the parsed JSON reply or
            // OnLoginFailure on a network or HTTP error.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/Product", object, new OnLoginSuccess(), new OnLoginFailure());
            AppController.getInstance().addToRequestQueue(request);
        } else {
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The home arrow goes through onBackPressed so it reopens the product list the same way, and
     * then the item is still passed to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Success is the string ResponseCode "0". Any other code shows a generic error toast, and
     * ResponseMessage is read but not shown.
     */
    class OnLoginSuccess implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            try {
                String ResponseCode = response.getString("ResponseCode");
                String ResponsesMessage = response.getString("ResponseMessage");

                System.out.println("Response is :" + response);

                if (ResponseCode.equals("0")) {

                    // Resets the static edit flag so the next time this screen opens, the add
                    // title and the name click are used unless the list sets the flag again.
                    KProductlistAdapter.ProducteditFlag = 0;
                    pd.dismiss();
                    Toast.makeText(EditproductActivity.this, getResources().getString(R.string.product_update_success), Toast.LENGTH_SHORT).show();
                    Intent c = new Intent(EditproductActivity.this, ProductListActivity.class);
                    // Starts the product list with clear-top and clear-task flags, and finish
                    // removes this screen so it cannot be returned to.
                    c.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(c);
                    finish();
                    

                } else {
                    pd.dismiss();
                    Toast.makeText(EditproductActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A failed request only logs the error and hides the dialog; the user gets no toast.
     */
    class OnLoginFailure implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {

            System.out.println("Error is :" + error.toString());
            pd.dismiss();
        }
    }

    /**
     * Starts the product list before super.onBackPressed, which then finishes this activity.
     */
    public void onBackPressed() {
        Intent G = new Intent(EditproductActivity.this, ProductListActivity.class);
        G.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(G);
        super.onBackPressed();
    }
}
