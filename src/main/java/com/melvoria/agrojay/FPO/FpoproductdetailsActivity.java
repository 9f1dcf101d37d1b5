/*
 * Shows one product passed in through intent extras and lets the user send an enquiry about it.
 * onCreate reads the user id from SharedPreferenceManager, styles the action bar, fills in the
 * title, description, price with unit and image, and has the enquiry button open alertDialog. The
 * dialog checks the quantity and message, then WebservicegetProductEnquiry posts them as JSON
 * through AppController's Volley queue. A success code sets the static ProductdetailsFlag to 1 and
 * moves to AllproductActivity, while a button in the dialog moves to BuyerdetailsActivity instead.
 * The dialog field is created in alertDialog and dismissed by the request callbacks.
 */
package com.melvoria.agrojay.FPO;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.agribuzz.AllproductActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FpoproductdetailsActivity extends AppCompatActivity {
    AppCompatImageView image_product;
    AppCompatTextView textViewTitle,tv_catPrice,tv_Discount,textViewDescription;
    String Title,Description,Price,Discount,ProductId,Unit,IS_IMAGE,UserId,IspriceView;
    AppCompatButton btn_enquiry;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    Dialog dialog;
    RelativeLayout rl_not_show_price;
    /**
     * Static, so the value set on a successful enquiry remains readable after this activity has
     * finished.
     */
    public static int ProductdetailsFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On M and later the color is resolved with the activity theme; on LOLLIPOP and
        // LOLLIPOP_MR1 the one-argument getColor is used; below LOLLIPOP the status bar keeps its
        // default, since setStatusBarColor arrived in API 21.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,this.getTheme()));
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpoproductdetails);

        sharedPreferenceManager = new SharedPreferenceManager(FpoproductdetailsActivity.this);
        sharedPreferenceManager.connectDB();
        // The user id is read once here, between connectDB and closeDB, and is sent with every
        // enquiry made from this screen.
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        pd=new TransparentProgressDialog(FpoproductdetailsActivity.this, R.drawable.progressbar_img);
        btn_enquiry=findViewById(R.id.btn_enquiry);

        getSupportActionBar().setTitle(getResources().getString(R.string.details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Resources resources = getResources();
        // The cast requires left_arrow to resolve to a BitmapDrawable; any other drawable type
        // makes this line throw ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.drawable.left_arrow, null)).getBitmap();
        // Scaled to 25 by 25 raw pixels, not density-independent units, then tinted black so it
        // shows on the white action bar.
        BitmapDrawable drawable = new BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(drawable,Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // The title is wrapped in a black color span running from 0 to the title's length, so the
        // whole title shows black on the white background.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3f);

        // A missing extra comes back as null; only Price and the image URL are checked below,
        // while Title and Description are used as received.
        Intent intent=getIntent();
        Title=intent.getStringExtra("ProductTitle");
        Description=intent.getStringExtra("ProductDescription");
        Price=intent.getStringExtra("ProductPrice");
        Discount=intent.getStringExtra("ProductDiscount");
        ProductId=intent.getStringExtra("ProductId");
        Unit=intent.getStringExtra("ProductUnit");
        IS_IMAGE=intent.getStringExtra("ProductImage");
        IspriceView=intent.getStringExtra("IspriceView");

        image_product=findViewById(R.id.img_imageProduct);
        textViewTitle=findViewById(R.id.tv_catTitle);
        tv_catPrice=findViewById(R.id.tv_catPrice);
        tv_Discount=findViewById(R.id.tv_Discount);
        textViewDescription=findViewById(R.id.tv_catDesciprtion);

        textViewTitle.setText(Title);
        textViewDescription.setText(Html.fromHtml(Description));

        // The price shows as price slash unit, e.g. "250" with unit "kg" gives "250/kg"; a null,
        // empty or literal "null" price leaves the view as the layout set it.
        if (Price != null && !Price.equals("") && !Price.equals("null") && !Price.equals(null)){
            tv_catPrice.setText(Price +"/"+ Unit);
        }

        // Uses the same null, empty and "null" test as the price; when it fails, the placeholder
        // drawable itself is loaded so the view still shows an image.
        if (IS_IMAGE != null && !IS_IMAGE.equals("") && !IS_IMAGE.equals("null")) {
            Picasso.with(FpoproductdetailsActivity.this).load(IS_IMAGE).placeholder(R.drawable.product_place_holder).into(image_product);
        } else {
            Picasso.with(FpoproductdetailsActivity.this).load(R.drawable.product_place_holder).placeholder(R.drawable.product_place_holder).into(image_product);
        }

        btn_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog();
            }
        });
    }

    /**
     * Builds a new non-cancelable dialog on every tap of the enquiry button, so only the close
     * icon, the more-products button or a request callback can dismiss it. The views are looked up
     * after show, from the dialog's own layout, not the activity's.
     */
    private void alertDialog() {
        dialog = new Dialog(FpoproductdetailsActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.fpo_product_details);
        dialog.setCancelable(false);
        dialog.show();

        AppCompatButton btn_enquiry =dialog.findViewById(R.id.btn_enquiry);
        AppCompatEditText tv_quantity=dialog.findViewById(R.id.tv_quantity);
        AppCompatImageView img_cancel=dialog.findViewById(R.id.img_cancel);
        AppCompatButton btneh_more_product=dialog.findViewById(R.id.moreProduct);
        AppCompatEditText edit_query=dialog.findViewById(R.id.edit_query);

        // Dismisses the dialog, opens BuyerdetailsActivity with the clear-top and clear-task
        // flags, and finishes this screen so back does not return to it.
        btneh_more_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(FpoproductdetailsActivity.this, BuyerdetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enquiry_query = edit_query.getText().toString();
                String quantity = tv_quantity.getText().toString();
                // An empty quantity or the text "0" is rejected, and the message must be at least
                // 3 characters before anything is sent.
                if (quantity.equals("") || quantity.equals("0")){
                    Toast.makeText(FpoproductdetailsActivity.this, getResources().getString(R.string.please_enter_correct_quantity), Toast.LENGTH_SHORT).show();
                }else if (edit_query.length() < 3) {
                    Toast.makeText(FpoproductdetailsActivity.this, getResources().getString(R.string.txt_enquiry_do), Toast.LENGTH_SHORT).show();
                } else {
                    WebservicegetProductEnquiry(UserId, ProductId, quantity, enquiry_query);
                }
            }
        });

    }

    /**
     * Sends the request only when ConnectionDetector reports a connection; otherwise it closes the
     * dialog and progress indicator, shows a toast and returns before anything is built. The
     * arguments arrive in the order user id, product id, quantity, message.
     */
    private void WebservicegetProductEnquiry(String USERID, String ProductID, String QUANTITY, String DECRITPTION) {
        if (ConnectionDetector.getInstance(FpoproductdetailsActivity.this).isConnectionAvailable()) {
            pd.show();
        }else {
            dialog.dismiss();
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            return;
        }
        // The product id goes under CROPSEED_ID, and the quantity is sent as the text typed, still
        // a string rather than a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CROPSEED_ID", ProductID);
            jsonObject.put("USER_ID", USERID);
            jsonObject.put("ENQIURY_MSG", DECRITPTION);
            jsonObject.put("EXPECTED_QUANTITY", QUANTITY);
            jsonObject.put("EXTRA", "samplestring3");
            System.out.println("Json object is :" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/AgribuzProductEnquiry";
        // Volley posts this JSON body and, by default, delivers the callbacks on the main thread,
        // so the dialogs and toasts below can be used directly.
        JsonObjectRequest getProductList = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {

                try {
                    String code = obj.getString("ResponseCode");
                    String ResponseMessage = obj.getString("ResponseMessage");
                    // A ResponseCode of "0" counts as success; any other code closes the dialog
                    // and progress indicator and shows a generic error toast.
                    if (code.equals("0")) {
                        dialog.dismiss();
                        pd.dismiss();
                        ProductdetailsFlag = 1;
                        Toast.makeText(FpoproductdetailsActivity.this, getResources().getString(R.string.enquiry_submit_success), Toast.LENGTH_SHORT).show();
                        // Moves to AllproductActivity with the clear-top and clear-task flags and
                        // finishes this screen after the success toast.
                        Intent intent = new Intent(FpoproductdetailsActivity.this, AllproductActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        dialog.dismiss();
                        pd.dismiss();
                        Toast.makeText(FpoproductdetailsActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On any Volley error, both the dialog and the progress indicator are closed.
                dialog.dismiss();
                pd.dismiss();
            }
        });
        // The request is added to AppController's shared queue through addToRequestQueueMax, which
        // sends it.
        AppController.getInstance().addToRequestQueueMax(getProductList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar is handled the same way as the system back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
