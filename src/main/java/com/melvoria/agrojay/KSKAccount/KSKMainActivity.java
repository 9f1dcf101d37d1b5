/*
 * Hub screen for the KSK account area. On creation it blanks a set of product, farmer and billing
 * keys held by SharedPreferenceManager, reads COMPANY_INFO to show as HTML, styles the action bar,
 * and wires each tile to start its own activity. Several tiles clear part of that shared state, or
 * reset the static flags OrderActivity.OrderActivityFlag and PaymentActivity.FlagPaymentActvity,
 * before launching, so the next screen does not pick up values left from an earlier flow. Each
 * read and write on the manager sits between connectDB and closeDB. Leaving through back or the up
 * arrow asks for confirmation, then returns to DashboardActivity and finishes this one.
 */
package com.melvoria.agrojay.KSKAccount;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvoria.agrojay.KSKAccount.payment.PaymentActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.KSK.KSKEnquiryActivity;
import com.melvoria.agrojay.dashboard.navigation.ProfileActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

public class KSKMainActivity extends AppCompatActivity {


    FrameLayout framelayoutOrder;
    FrameLayout frameLayoutProduct;
    FrameLayout frameLayoutFarmer;
    FrameLayout frameLayoutProfile;
    FrameLayout framelayoutPayment;
    FrameLayout frameLayoutHistory;


    AppCompatTextView textViewInformative;
    SharedPreferenceManager sharedPreferenceManager;

    final int PERMISSION_REQUEST_CODE = 111;
    /**
     * HTML text read from the COMPANY_INFO key in onCreate and rendered into tvCompanyInfo.
     */
    String CompanyInfo="";

    /**
     * Filled by ButterKnife.bind in onCreate through KSKMainActivity_ViewBinding, which also
     * routes clicks on this view to onViewClicked.
     */
    @BindView(R.id.llEnquiry)
    FrameLayout llEnquiry;
    @BindView(R.id.tvCompanyInfo)
    TextView tvCompanyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On API 23 and up the theme-aware getColor overload is used; on 21 and 22 the
        // one-argument form is used, since setStatusBarColor needs API 21. Older devices keep the
        // theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }


        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_kskmain);
        // Must come after setContentView so the binding can find llEnquiry and tvCompanyInfo in
        // the inflated layout.
        ButterKnife.bind(this);

        // Both static flags are reset each time this hub is created, so a value left by an earlier
        // visit does not carry into the order or payment screens.
        OrderActivity.OrderActivityFlag = 0;
        PaymentActivity.FlagPaymentActvity = 0;

        sharedPreferenceManager = new SharedPreferenceManager(this);

        // Blanks every in-progress product, farmer and billing value, so nothing from an earlier
        // order or payment is prefilled when a tile is opened. The manager stays open until
        // COMPANY_INFO has been read below.
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("PRODUCT_NAME_K", "");
        sharedPreferenceManager.setString("PRODUCT_PRICE_K", "");
        sharedPreferenceManager.setString("PRODUCT_ID_K", "");
        sharedPreferenceManager.setString("FARMER_NAME_K", "");
        sharedPreferenceManager.setString("FARMER_MOBILENUMBER_K", "");
        sharedPreferenceManager.setString("FARMER_ALTMOBILENUMBER_K", "");
        sharedPreferenceManager.setString("FARMER_EMAILID_K", "");
        sharedPreferenceManager.setString("FARMER_ADDRESS_K", "");
        sharedPreferenceManager.setString("FARMER_BILLINGDATE_K", "");
        sharedPreferenceManager.setString("FARMER_ID_K", "");
        sharedPreferenceManager.setString("PRODUCT_QTY_K", "");
        sharedPreferenceManager.setString("CUSTOMER_NAME", "");
        sharedPreferenceManager.setString("RATE", "");
        sharedPreferenceManager.setString("TOTALDUE", "");
        sharedPreferenceManager.setString("CUSTOMER_AMOUNT", "");

        CompanyInfo = sharedPreferenceManager.getString("COMPANY_INFO");
        sharedPreferenceManager.closeDB();


        getSupportActionBar().setTitle(getResources().getString(R.string.K_title));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow is drawn from a bitmap scaled to 25x25 pixels and tinted black. The cast
        // requires left_arrow to be a bitmap resource, since a vector drawable is not a
        // BitmapDrawable.
        Drawable dr1 = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = ((BitmapDrawable) dr1).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);

        // The title is set again as a span coloured black from 0 to its full length, so it reads
        // on the white bar set above.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);
        getSupportActionBar().setElevation(3.0f);


        framelayoutOrder = findViewById(R.id.framelayoutOrder);
        frameLayoutProduct = findViewById(R.id.framlayoutProduct);
        frameLayoutFarmer = findViewById(R.id.framlayoutFarmer);
        framelayoutPayment = findViewById(R.id.framelayoutPayment);
        frameLayoutHistory = findViewById(R.id.frameLayoutHistory);
        frameLayoutProfile = findViewById(R.id.frameLayoutProfile);

        textViewInformative = findViewById(R.id.tv_krushicharchya_info);

        textViewInformative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertdialogForuserinformativeInfo();
            }
        });

        // Tags in the stored company text are rendered as styled text rather than shown literally.
        tvCompanyInfo.setText(Html.fromHtml(CompanyInfo));

        frameLayoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KSKMainActivity.this, ProfileActivity.class);
                startActivity(intent);
            }
        });

        framelayoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the customer name and amount are blanked here, leaving the other keys as
                // they are, so PaymentActivity opens without an earlier customer's values.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("CUSTOMER_NAME", "");
                sharedPreferenceManager.setString("CUSTOMER_AMOUNT", "");
                sharedPreferenceManager.closeDB();

                Intent intent = new Intent(KSKMainActivity.this, PaymentActivity.class);
                startActivity(intent);

            }
        });

        frameLayoutProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is reset again here because this activity stays in the back stack while
                // tiles are open, so a value set by a later screen would otherwise still be in
                // place when the list opens.
                OrderActivity.OrderActivityFlag = 0;
                Intent intent = new Intent(KSKMainActivity.this, ProductListActivity.class);
                startActivity(intent);
            }
        });

        frameLayoutFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reason as the product tile: the payment flag may have been changed since
                // onCreate ran.
                PaymentActivity.FlagPaymentActvity = 0;
                Intent intent = new Intent(KSKMainActivity.this, KFarmerlistActivity.class);
                startActivity(intent);
            }
        });

        framelayoutOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clears the product, farmer, rate, due and quantity keys before a new order.
                // Customer keys and the other farmer details are left untouched.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("PRODUCT_NAME_K", "");
                sharedPreferenceManager.setString("FARMER_NAME_K", "");
                sharedPreferenceManager.setString("RATE", "");
                sharedPreferenceManager.setString("PRODUCT_ID_K", "");
                sharedPreferenceManager.setString("FARMER_ID_K", "");
                sharedPreferenceManager.setString("TOTALDUE", "");
                sharedPreferenceManager.setString("PRODUCT_QTY_K", "");
                sharedPreferenceManager.closeDB();


                OrderActivity.OrderActivityFlag = 0;
                Intent intent = new Intent(KSKMainActivity.this, OrderActivity.class);
                startActivity(intent);
            }
        });

        frameLayoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KSKMainActivity.this, KPaymenthistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds a new dialog on each tap and fills its title and text from string resources. Being
     * cancelable, it closes with the back key as well as through the close image.
     */
    private void AlertdialogForuserinformativeInfo() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.krushi_charchya_informative_mesg);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);

        // These locals shadow the field textViewInformative and refer to views inside the dialog's
        // layout, not the activity's.
        AppCompatTextView appCompatTextViewTile, textViewInformative;
        appCompatTextViewTile = dialog.findViewById(R.id.tv_alertdialogTitle);
        textViewInformative = dialog.findViewById(R.id.tv_information);

        appCompatTextViewTile.setText(getResources().getString(R.string.whatis_microbusiness));
        textViewInformative.setText(getResources().getString(R.string.ksk_home_informative));

        AppCompatImageView appCompatImageView = dialog.findViewById(R.id.img_close);
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through the same confirmation as the back key instead of closing the
        // screen directly.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // The superclass call still runs for every item, including home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly. Confirming starts DashboardActivity and finishes
        // this one, while cancelling only dismisses the dialog.
        new AlertDialog.Builder(KSKMainActivity.this)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.txt_switch_message)
                .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(KSKMainActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


    /**
     * This click is bound through the annotation rather than a listener set in onCreate, and the
     * binding class wraps it in a debouncing listener.
     */
    @OnClick(R.id.llEnquiry)
    public void onViewClicked() {
        Intent intent = new Intent(KSKMainActivity.this, KSKEnquiryActivity.class);
        startActivity(intent);
    }
}
