/*
 * Shows one agricultural product's details screen. onCreate reads the product and consultant ids
 * from the launching Intent and from preferences, then fetches the product details and the
 * consultant's feedback list with Volley; the first returned record fills the price, discount,
 * rating, pack size, image and description views. The KSK enquiry button posts the location that
 * hideBottomSheet captures just before the send, and the dialog-based product enquiry posts a
 * quantity and a message. Sharing writes the product image to a file and sends it with text built
 * from fields that the details response stored. A ViewPager holding three language fragments
 * drives the tab strip.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantfeedbackAdapter;
import com.melvoria.agrojay.bean.Consultantfeedback;
import com.melvoria.agrojay.bean.ProductDetailsModel;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.CouponCode.ApplyCouponCodeActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are filled in onCreate and then shared by the network callbacks and the click
 * listeners, so the order of steps in onCreate decides what each callback can see.
 */
public class ProductdetailsActivity extends AppCompatActivity {

    private Uri uri;
    AppCompatTextView tvProductname;
    AppCompatImageView image_product;
    AppCompatTextView textViewPrice, textViewDicount, textViewDiscountPrice, textViewDescription;
    AppCompatButton btn_enquiry,btnKSKenquiry;
    /**
     * Most of these are copied from the launching Intent and are null when the caller omits an
     * extra. CompanyImage and Rating are then overwritten from preferences, KSKID and ViewerCnt
     * come only from preferences, and CompanyName is set by the details response.
     */
    String Title, Description, Price, Discount, ProductId, Unit,Rating = "", IS_IMAGE, IspriceView, ConsultantId = "", CompanyImage = "", CompanyName = "", KSKID = "", ViewerCnt, iSFrom = "";
    ImageView ivShare, ivComment, ivCompanyImage, ivBack, ivCiose;
    SharedPreferenceManager sharedPreferenceManager;
    ProgressBar pd;
    String UserId, CurrentDate;
    RelativeLayout rl_not_show_price, rlSelectConsultantNoData;
    AppCompatTextView tvCompanyName;
    RelativeLayout llMain, bottomSheetcategories;
    LinearLayout llshimmer, llPrice, llPackSize;
    CoordinatorLayout bsCordinateLayout;
    RecyclerView rvComments;
    ShimmerFrameLayout shimmerHome;
    BottomSheetBehavior bsCategories;
    FrameLayout frameTop;
    GPSTracker gps;
    Geocoder geocoder;
    /**
     * These stay empty strings until hideBottomSheet gets a location with permission granted. The
     * KSK enquiry sends whatever values they hold at that moment.
     */
    String stringLattitude = "";
    String stringLongitude = "";
    List<Address> addresses;
    Double latitude, longitude;
    /**
     * Holds the first address line from the geocoder and is copied into stringCurrentLocation.
     */
    String Address = "";
    String stringCurrentLocation = "";

    BottomSheetDialog bottomSheetDialog;
    Context context;
    TextView tvtvPacksize, tvPackPrice;
    TextView tvIntestCnt;
    ConsultantfeedbackAdapter consultantfeedbackAdapter;
    LinearLayoutManager linearLayoutManager;
    String LangId;
    Consultantfeedback consultantfeedback;

    /**
     * Static, so it outlives this activity instance. WebservicegetProduct sets it to 1, and only
     * after a successful product enquiry.
     */
    public static int ProductdetailsFlag = 0;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    private TabLayout tabLayout;
    /**
     * WebserviceGetFeesback appends parsed feedback entries here and never clears the list, so a
     * second call would add to the entries an earlier call left.
     */
    ArrayList<Consultantfeedback> consultantfeedbackslist = new ArrayList<Consultantfeedback>();
    /**
     * Created on the thread that builds the activity. The share click uses it to post mUpdateTime
     * two seconds later.
     */
    Handler mHandler = new Handler();
    /**
     * webserviceDetails clears this list and then adds only the first element of the response's
     * DATA array, so it holds at most one model.
     */
    ArrayList<ProductDetailsModel> arrayList = new ArrayList<>();
    /**
     * Raw values from the last details response. stringData receives DATA read as a string before
     * the same key is read again as an array.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";
    Dialog dialog;
    /**
     * The Play Store link with an invitedby query parameter. createLink builds it synchronously,
     * and the share text appends it.
     */
    private Uri Downloadurilink;
    /**
     * File path of the image most recently written by getLocalBitmapUri. The share click turns it
     * into the EXTRA_STREAM Uri.
     */
    String PATH = "";
    /**
     * HTML product description from the details response, rendered into the share text.
     */
    String ProductInfo = "";
    AppCompatButton btnCoupon;
    RelativeLayout rlCoupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The status bar colour is set before super.onCreate. API 23 and later use the theme-aware
        // getColor overload, Lollipop-level devices use the older overload, and earlier versions
        // keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetails);
        // Binds the annotated viewpager and ratingbar fields. This has to follow setContentView so
        // those views already exist.
        ButterKnife.bind(this);
        context = ProductdetailsActivity.this;
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Preference reads and writes in this class are each wrapped in a connectDB and closeDB
        // pair.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        pd = (ProgressBar) findViewById(R.id.pd);
        // CurrentDate is today's date as a two-digit month, two-digit day and four-digit year. It
        // uses Locale.US so the digits and separators do not change with the device locale. The
        // KSK enquiry sends it as the expected date.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date = new Date();
        CurrentDate = dateFormat.format(date);
        btn_enquiry = (AppCompatButton) findViewById(R.id.btn_enquiry);
        btnKSKenquiry = (AppCompatButton) findViewById(R.id.btnKSKenquiry);
        llMain = (RelativeLayout) findViewById(R.id.llMain);
        llshimmer = (LinearLayout) findViewById(R.id.llshimmer);
        shimmerHome = (ShimmerFrameLayout) findViewById(R.id.shimmerHome);
        bottomSheetcategories = (RelativeLayout) findViewById(R.id.bottom_sheetcategories);
        bsCordinateLayout = (CoordinatorLayout) findViewById(R.id.bs_cordinateLayout);
        rvComments = (RecyclerView) findViewById(R.id.rvComments);
        frameTop = (FrameLayout) findViewById(R.id.frame_top);
        rlSelectConsultantNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);
        ivComment = (ImageView) findViewById(R.id.ivComment);
        ivShare = (ImageView) findViewById(R.id.ivShares);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivCiose = (ImageView) findViewById(R.id.ivCiose);
        tvIntestCnt = (TextView) findViewById(R.id.tvIntestCnt);
        tvPackPrice = (TextView) findViewById(R.id.tvPackPrice);
        tvtvPacksize = (TextView) findViewById(R.id.tvPacksize);
        llPackSize = (LinearLayout) findViewById(R.id.llPackSize);
        llPrice = (LinearLayout) findViewById(R.id.llPrice);
        btnCoupon =(AppCompatButton)findViewById(R.id.btnCoupon);
        rlCoupon =(RelativeLayout)findViewById(R.id.rlCoupon);

        // Closing the sheet goes through hideBottomSheet, so this click also refreshes the stored
        // location fields.
        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSheet(bsCategories);
            }
        });

        Intent intent = getIntent();
        Title = intent.getStringExtra("ProductTitle");
        Description = intent.getStringExtra("ProductDescription");
        Price = intent.getStringExtra("ProductPrice");
        Discount = intent.getStringExtra("ProductDiscount");
        ProductId = intent.getStringExtra("ProductId");
        Unit = intent.getStringExtra("ProductUnit");
        IS_IMAGE = intent.getStringExtra("ProductImage");
        IspriceView = intent.getStringExtra("IspriceView");
        ConsultantId = intent.getStringExtra("ConsultantId");
        CompanyImage = intent.getStringExtra("img");
        iSFrom =intent.getStringExtra("iSFrom");
        // A null or unrecognised iSFrom leaves both buttons as the layout declares them.
        // "Agribuzz" (any case) shows only the nearby-KSK button, and "KSK" shows only the
        // send-enquiry button.
        if (iSFrom!=null){
            if (iSFrom.equalsIgnoreCase("Agribuzz")){
                btn_enquiry.setText(getString(R.string.txt_view_nearby_ksk));
                btn_enquiry.setVisibility(View.VISIBLE);
                btnKSKenquiry.setVisibility(View.GONE);
            }else if (iSFrom.equalsIgnoreCase("KSK")){
                btnKSKenquiry.setText(getString(R.string.txt_send_enquiry));
                btnKSKenquiry.setVisibility(View.VISIBLE);
                btn_enquiry.setVisibility(View.GONE);
            }
        }
        // The coupon button replaces itself with the coupon row, which opens
        // ApplyCouponCodeActivity, and it also reveals the send-enquiry button whatever iSFrom
        // chose.
        btnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnKSKenquiry.setText(getString(R.string.txt_send_enquiry));
                btnKSKenquiry.setVisibility(View.VISIBLE);
                btnCoupon.setVisibility(View.GONE);
                rlCoupon.setVisibility(View.VISIBLE);
            }
        });

        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, ApplyCouponCodeActivity.class);
                startActivity(intent1);
            }
        });


        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);

        // The comments panel starts hidden. With skipCollapsed set, a sheet that has been expanded
        // goes straight to hidden when it is dismissed instead of stopping at its collapsed
        // height.
        bsCategories = BottomSheetBehavior.from(bottomSheetcategories);
        bsCategories.setState(BottomSheetBehavior.STATE_HIDDEN);
        bsCategories.setSkipCollapsed(true);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        // The second read replaces the first, so CompanyImage ends as the stored company photo.
        // The product and consultant ids from the Intent are written back under their own keys.
        CompanyImage = sharedPreferenceManager.getString("ConsultantPhoto");
        CompanyImage = sharedPreferenceManager.getString("CompanyPhoto");
        Rating = sharedPreferenceManager.getString("Rating");
        sharedPreferenceManager.setString("ProductId", ProductId);
        sharedPreferenceManager.setString("consultantid", ConsultantId);
        KSKID = sharedPreferenceManager.getString("KSKID");
        ViewerCnt = sharedPreferenceManager.getString("VISITORCOUNT");
        sharedPreferenceManager.closeDB();


        // Both requests are only queued here. Their callbacks fill views that are looked up in the
        // lines below, which relies on the responses arriving after onCreate returns.
        WebserviceGetFeesback(ConsultantId, UserId);
        webserviceDetails();
        image_product = (AppCompatImageView) findViewById(R.id.img_imageProduct);
        tvProductname = (AppCompatTextView) findViewById(R.id.tv_catTitle);
        textViewPrice = (AppCompatTextView) findViewById(R.id.tv_catPrice);
        textViewDicount = (AppCompatTextView) findViewById(R.id.tv_Discount);
        textViewDiscountPrice = (AppCompatTextView) findViewById(R.id.tv_Discountprice);
        textViewDescription = (AppCompatTextView) findViewById(R.id.tv_catDesciprtion);
        rl_not_show_price = (RelativeLayout) findViewById(R.id.rl_not_show_price);
        ivCompanyImage = (ImageView) findViewById(R.id.ivCompanyImage);
        tvCompanyName = (AppCompatTextView) findViewById(R.id.tvCompanyName);
        tabLayout = (TabLayout) findViewById(R.id.tabLang);
        // These three tabs do not last. setupWithViewPager at the end of onCreate rebuilds the tab
        // strip from the adapter's page titles.
        tabLayout.addTab(tabLayout.newTab().setText("मराठी"));
        tabLayout.addTab(tabLayout.newTab().setText("हिंदी"));
        tabLayout.addTab(tabLayout.newTab().setText("English"));



        // The visitor count from preferences is shown as stored. A missing or empty value, or the
        // text "null", shows 0.
        if (ViewerCnt != null && !ViewerCnt.equalsIgnoreCase("") && !ViewerCnt.equalsIgnoreCase("null")) {
            tvIntestCnt.setText(ViewerCnt);
        } else {
            tvIntestCnt.setText("0");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // createLink sets Downloadurilink synchronously before it starts the dynamic-link request,
        // so the text below carries the long invitedby link. The cast requires the product image
        // view to hold a BitmapDrawable at the moment of the click.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createLink();
                pd.setVisibility(View.VISIBLE);
                pd.setMax(100);
                Bitmap image = ((BitmapDrawable) image_product.getDrawable()).getBitmap();
                getLocalBitmapUri(image, context);
                Uri contentUri1 = null;
                // If the image write failed, PATH keeps its previous value, which is empty on the
                // first share.
                if (PATH != null) {
                    contentUri1 = Uri.parse(PATH);
                }

                Html.fromHtml(Description);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                sharedPreferenceManager.connectDB();
                String FIRST_NAME = sharedPreferenceManager.getString("FIRST_NAME");
                sharedPreferenceManager.closeDB();
                String CompanyName1 = getResources().getString(R.string.txt_companyNames);
                String ProductInfo1 = getResources().getString(R.string.PRODUCT_INFO);
                String sender = getResources().getString(R.string.sender);

                // The text holds, in order: the company label with the company name between
                // asterisks, the product info label, the HTML description, the sender label with
                // the stored first name, and the store text with the link. Concatenating the
                // Spanned results with strings keeps only their plain text.
                shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(CompanyName1) + " *" + CompanyName + "* " + "\n" + "\n" + Html.fromHtml(ProductInfo1) + "\n" + " " + "\n" + Html.fromHtml(ProductInfo) + "\n" + " " + "\n" + Html.fromHtml(sender) + FIRST_NAME + "\n" + " " + "\n" + getResources().getString(R.string.playstorelink) + Downloadurilink);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri1);

                // FLAG_ACTIVITY_NEW_TASK is added because the chooser is started through the
                // context field rather than directly from this activity.
                Intent chooser = new Intent(Intent.createChooser(shareIntent, "share"));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);

                // The progress bar shown at the start of the click is hidden two seconds later,
                // whatever happens to the share.
                mHandler.postDelayed(mUpdateTime, 2000);
            }
        });

        // Opens the nearby-KSK list for this product and consultant. This activity stays on the
        // back stack.
        btn_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProductdetailsActivity.this, NearbyKSKActivity.class);
                intent.putExtra("productid",ProductId);
                intent.putExtra("ConsultantId",ConsultantId);
                startActivity(intent);

            }
        });

        // hideBottomSheet runs first because it refreshes stringLattitude, stringLongitude and
        // stringCurrentLocation just before they are sent. Category, quantity and enquiry type are
        // fixed at "1", and both extra fields are empty.
        btnKSKenquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSheet(bsCategories);
                webserviceAddEnquiry(UserId,ProductId,KSKID,ConsultantId,"1","1",CurrentDate,"1","","",stringLattitude,stringLongitude,stringCurrentLocation);
            }
        });
        // Tapping the frame that showBottomSheet makes visible above the open sheet closes the
        // sheet.
        frameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSheet(bsCategories);
            }
        });
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet(bsCategories);
            }
        });

        // The adapter must be set before setupWithViewPager so that the tab strip takes its tabs
        // and titles from the adapter.
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);

    }

    /**
     * Posts a KSK enquiry as a JSON body whose values are all strings. With no connection it only
     * shows a fixed Marathi toast and sends nothing.
     */
    private void webserviceAddEnquiry(String userId, String productId, String kskId,String consultantId,String catId,String qty,String expectedDate,String enqType,String ConfId,String ConfId1,String lat,String Long,String location) {

        if (ConnectionDetector.getInstance(getApplicationContext()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            String url = "https://api.farmstore.example/api/AgribuzzProductEnquiry";
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            // A failed put is only printed, and the request still goes out with the fields that
            // were added before the failure.
            try {
                jsonObject.put("PE_MESSAGE", "1");
                jsonObject.put("USER_ID", userId);
                jsonObject.put("PRODUCT_ID", productId);
                jsonObject.put("KSK_ID", kskId);
                jsonObject.put("CONSULTANT_ID", consultantId);
                jsonObject.put("CATGORY_ID", catId);
                jsonObject.put("QTY", qty);
                jsonObject.put("EXPECTEDDATE", expectedDate);
                jsonObject.put("ENQUIRY_TYPE", enqType);
                jsonObject.put("EXTRA", ConfId);
                jsonObject.put("EXTRA1", ConfId1);
                jsonObject.put("LATTITUDE", lat);
                jsonObject.put("LONGITUDE", Long);
                jsonObject.put("LOCATION", location);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Prints the endpoint and request body to standard output.
            System.out.println("jsonObject:" + url);
            System.out.println("jsonObject:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // getString throws when either key is missing, so such a response ends in
                        // the catch block, which only hides the progress bar.
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        // A ResponseCode of "0" opens the success dialog. Any other code shows the
                        // server's ResponseMessage as a toast.
                        if (responseCode.equalsIgnoreCase("0")) {
                            System.out.println("jsonObject:" + response.toString());
                            pd.setVisibility(View.GONE);
                            getSuccessDialog();

                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.setVisibility(View.GONE);
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getApplicationContext(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a full-width, non-cancelable confirmation after a KSK enquiry. Back presses and
     * outside taps do nothing, so the user leaves only through the close icon or the submit
     * button, and both finish this activity.
     */
    private void getSuccessDialog() {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width is the screen width in pixels and the height wraps the content.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(R.layout.dialog_agribuz_enquiry_succes);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();

        // This local view shadows the ivCiose field, so the sheet's close icon keeps its own
        // listener.
        ImageView ivCiose = (ImageView) dialog.findViewById(R.id.ivCiose);

        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        TextView tvmsg =(TextView)dialog.findViewById(R.id.tvmsg);
        tvmsg.setText(getString(R.string.txt_kskenquirry_msg));

        // Returns to the dashboard as a fresh task. CLEAR_TASK removes every activity below it,
        // including this one.
        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                dialog.dismiss();
            }
        });

        // Stores ENQCAT as "2" before opening the enquiry list, then dismisses the dialog and
        // finishes this activity.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyagribuzzenquiryActivity.class);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("ENQCAT","2");
                sharedPreferenceManager.closeDB();
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Toggles the comments sheet. While it is shown it is made non-hideable so dragging cannot
     * dismiss it. Hideable is set back to true before hiding, because the behaviour only moves to
     * STATE_HIDDEN when hideable is true.
     */
    private void showBottomSheet(BottomSheetBehavior bsBehavior) {
        if (bsBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bsBehavior.setHideable(false);
            bsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            frameTop.setVisibility(View.VISIBLE);

        } else {
            bsBehavior.setHideable(true);
            bsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);

        }
        setupTabIcons();

    }

    private void setupTabIcons() {
        TabLayout.Tab tabMarathi = tabLayout.getTabAt(0);
        TabLayout.Tab tabHindi = tabLayout.getTabAt(1);
        TabLayout.Tab tabEnglish = tabLayout.getTabAt(2);

    }


    /**
     * Hides the sheet if it is showing, then refreshes the location fields whatever the sheet's
     * state was. If the device can locate but fine-location permission is missing, it only asks
     * for permission, so this call leaves the old values and a later call after the grant fills
     * them. If canGetLocation is false, nothing changes.
     */
    private void hideBottomSheet(BottomSheetBehavior bsBehavior) {

        if (bsBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bsBehavior.setHideable(true);
            bsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);

        }
        // Capture the current location that is sent with the enquiry
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);

        boolean permission = doesUserHaveLocationPermission();

        if (gps.canGetLocation()) {
            if (!permission) {
                verifyLocationPermissions(this);
            } else {
                // Latitude and longitude are stored as the decimal text of the Double values.
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                try {
                    // Asks the geocoder for at most one address. After an IOException, addresses
                    // keeps whatever list an earlier call left, and only a non-empty list updates
                    // stringCurrentLocation.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null && !addresses.isEmpty()) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }
            }
        }
    }

    /**
     * Checks fine-location permission for this process, or for an IPC caller when there is one.
     */
    private boolean doesUserHaveLocationPermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Static, so the activity is passed in. It requests the permissions listed in
     * IConstant.ACCESS_LOCATION1 with request code 2, and the user's answer arrives later through
     * the activity's permission-result callback, not from this call.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1, 2);
        }
    }
    /**
     * Builds a non-cancelable product-enquiry dialog that shows the product image and title, a
     * quantity stepper and a message box. The dialog is stored in the shared dialog field, which
     * WebservicegetProduct later dismisses.
     */
    private void alertDialog() {

        dialog = new Dialog(ProductdetailsActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.agribuzz_product_enquiry_layout);
        dialog.setCancelable(false);
        dialog.show();
        AppCompatButton btnEnquiry = (AppCompatButton) dialog.findViewById(R.id.btn_enquiry);
        AppCompatTextView tv_productname = (AppCompatTextView) dialog.findViewById(R.id.tv_productName);
        AppCompatTextView tv_quantity = (AppCompatTextView) dialog.findViewById(R.id.tv_quantity);
        AppCompatImageView product_plus = (AppCompatImageView) dialog.findViewById(R.id.product_plus);
        AppCompatImageView product_minus = (AppCompatImageView) dialog.findViewById(R.id.product_minus);
        AppCompatImageView product_image = (AppCompatImageView) dialog.findViewById(R.id.product_image);
        AppCompatImageView closeimg = (AppCompatImageView) dialog.findViewById(R.id.img_cancel);
        AppCompatButton moreProduct = (AppCompatButton) dialog.findViewById(R.id.moreProduct);

        AppCompatEditText edit_query = (AppCompatEditText) dialog.findViewById(R.id.edit_query);


        // A null or empty image value, or the text "null", falls back to the placeholder drawable.
        if (IS_IMAGE != null && !IS_IMAGE.equals("") && !IS_IMAGE.equals("null")) {
            Picasso.with(this)
                    .load(IS_IMAGE)
                    .placeholder(R.drawable.product_place_holder)
                    .into(product_image);
        } else {
            Picasso.with(this)
                    .load(R.drawable.product_place_holder)
                    .placeholder(R.drawable.product_place_holder)
                    .into(product_image);
        }

        tv_productname.setText(Title);


        // for increses the quantity
        product_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Parses the shown quantity and adds 1, so the text must always be an integer. For
                // example, 2 becomes 3.
                int quantity_plus = Integer.parseInt(tv_quantity.getText().toString()) + 1;
                tv_quantity.setText(String.valueOf(quantity_plus));

            }
        });


        product_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The minus button stops at "0": from 1 it shows 0, and a further press only shows
                // the correct-quantity toast. This button therefore never makes the quantity
                // negative.
                String quntity = tv_quantity.getText().toString();
                if ((quntity).equals("0")) {

                    Toast.makeText(ProductdetailsActivity.this, getResources().getString(R.string.please_enter_correct_quantity), Toast.LENGTH_SHORT).show();

                } else {

                    int quantity_minus = Integer.parseInt(tv_quantity.getText().toString()) - 1;
                    tv_quantity.setText(String.valueOf(quantity_minus));
                }

            }
        });


        // Both the more-products and close actions dismiss the dialog, open AllproductActivity
        // with the task cleared, and finish this activity.
        moreProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(ProductdetailsActivity.this, AllproductActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });


        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(ProductdetailsActivity.this, AllproductActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });


        btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String ENQURY_DETAIL = edit_query.getText().toString();
                String EXPECTED_QUANTITY = tv_quantity.getText().toString();


                // Checks run in this order: empty quantity, then a quantity of "0", then a message
                // shorter than 3 characters. For example, quantity 2 with the message "ok" gets
                // the enquiry toast. Only input that passes all three sends the request.
                if (EXPECTED_QUANTITY.length() == 0) {
                    Toast.makeText(ProductdetailsActivity.this, getResources().getString(R.string.please_enter_correct_quantity), Toast.LENGTH_SHORT).show();
                } else if (EXPECTED_QUANTITY.equals("0")) {

                    Toast.makeText(ProductdetailsActivity.this, getResources().getString(R.string.please_enter_correct_quantity), Toast.LENGTH_SHORT).show();
                } else if (edit_query.length() < 3) {

                    Toast.makeText(ProductdetailsActivity.this, getResources().getString(R.string.txt_enquiry_do), Toast.LENGTH_SHORT).show();
                } else {


                    WebservicegetProduct(UserId, ProductId, EXPECTED_QUANTITY, ENQURY_DETAIL);


                }

            }

        });


    }

    /**
     * Posts the dialog's product enquiry. Every outcome dismisses the dialog field, which is
     * shared with getSuccessDialog, so it closes whichever of the two dialogs was created last.
     */
    private void WebservicegetProduct(String userId, String productId, final String expected_quantity, final String enqury_detail) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("CROPSEED_ID", productId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("ENQIURY_MSG", enqury_detail);
                jsonObject.put("EXPECTED_QUANTITY", expected_quantity);
                jsonObject.put("EXTRA", "samplestring3");

            } catch (JSONException e) {

                e.printStackTrace();
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmstore.example/api/AgribuzProductEnquiry", jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                // On success it sets ProductdetailsFlag, confirms with a toast,
                                // and replaces the task with the product list. Any other code
                                // shows a generic error toast.
                                if (responseCode.equals("0")) {

                                    dialog.dismiss();

                                    pd.setVisibility(View.GONE);
                                    ProductdetailsFlag = 1;
                                    Toast.makeText(ProductdetailsActivity.this, getResources().getString(R.string.enquiry_submit_success), Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(ProductdetailsActivity.this, AllproductActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();


                                } else {
                                    dialog.dismiss();
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(ProductdetailsActivity.this,getResources().getString(R.string.SOMETHING_WENT_WRONG),Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    dialog.dismiss();
                    pd.setVisibility(View.GONE);
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // With no connection the dialog is closed and a toast is shown, and no request is
            // sent.
            dialog.dismiss();
            pd.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button maps to back navigation, and the superclass handler still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads the consultant's feedback into rvComments. Without a connection it only shows a toast,
     * and the list and the no-data panel keep their layout defaults.
     */
    private void WebserviceGetFeesback(String consultantId, String userId) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // The consultant id is a path segment, CITY_ID is fixed at 1, and the user id is a
            // query parameter. The body sends START "1", END "1000" and WORD "none" as strings.
            String URL = "https://api.farmstore.example/api/Feedback_adn_Package/" + consultantId + "?CITY_ID=" + 1 + "&USER_ID=" + userId;
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("START", "1");
                jsonObject.put("END", "1000");
                jsonObject.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");

                                // Only code "0" fills the list. Any other code leaves the entries
                                // and the views untouched.
                                if (responseCode.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        consultantfeedbackslist.add(ParseData(jsonObject1));
                                    }
                                    // A new adapter is built over the shared list each time. An
                                    // empty DATA array hides the list and shows the no-data panel
                                    // instead.
                                    consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, context);
                                    linearLayoutManager = new LinearLayoutManager(context);
                                    rvComments.setLayoutManager(linearLayoutManager);
                                    rvComments.setAdapter(consultantfeedbackAdapter);
                                    if (consultantfeedbackslist.size() == 0) {
                                        rvComments.setVisibility(View.GONE);
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error shows the no-data panel in place of the list.
                    rvComments.setVisibility(View.GONE);
                    rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Creates a new object on each call, so each list entry is distinct even though the
     * consultantfeedback field is reused. The first missing key throws and stops the remaining
     * assignments, and the partly filled object is still returned and added to the list.
     */
    private Consultantfeedback ParseData(JSONObject jsonObject) {
        consultantfeedback = new Consultantfeedback();
        try {
            consultantfeedback.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            consultantfeedback.CR_ID = jsonObject.getString("CR_ID");
            consultantfeedback.FULL_NAME = jsonObject.getString("FULL_NAME");
            consultantfeedback.MOBILE_NO = jsonObject.getString("MOBILE_NO");
            consultantfeedback.PLOT_ID = jsonObject.getString("PLOT_ID");
            consultantfeedback.PROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            consultantfeedback.RATING = jsonObject.getString("RATING");
            consultantfeedback.REG_DATE = jsonObject.getString("REG_DATE");
            consultantfeedback.USER_ID = jsonObject.getString("USER_ID");
            consultantfeedback.REVIEW = jsonObject.getString("REVIEW");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantfeedback;
    }


    // Share link
    private void createLink() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.getCurrentUser();
        String invitedby = UserId;

        Uri link = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay");
        Downloadurilink = link.buildUpon().appendQueryParameter("invitedby", invitedby).build();

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix("https://links.farmstore.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(ProductdetailsActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                    }
                }).addOnFailureListener(ProductdetailsActivity.this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
            @Override
            public void onSuccess(ShortDynamicLink shortDynamicLink) {
            }
        });
    }


    /**
     * Loads one product's details. It shows the shimmer placeholder while loading, and every path
     * that started the shimmer stops it and reveals llMain.
     */
    private void webserviceDetails() {
        arrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();

            arrayList.clear();
            // The user, product and language ids travel as query parameters of a GET request.
            String stringUrlStatus = "https://api.farmstore.example/api/AgribuzProduct?USER_ID=" + UserId + "&PRODUCT_ID=" + ProductId + "&LANG_ID=" + LangId + "&ACCESS_CODE=YOUR_ACCESS_CODE";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrlStatus, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arrayList.clear();
                        // Reading any of these four keys throws when it is absent, which ends in
                        // the outer catch with the shimmer stopped and the layout's default values
                        // showing.
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");

                        System.out.println("stringUrlStatus" + response.toString());
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");


                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            // Only the first element of DATA is used. An empty array throws here
                            // and takes the same catch path.
                            arrayList.add(parseObjecKSKS(jsonArray.getJSONObject(0)));
                            String PRODUCT_NAME = arrayList.get(0).PRODUCT_NAME;
                            String PRODUCT_IMAGE = arrayList.get(0).PRODUCT_IMAGE;
                            String C_COMPANYNAME = arrayList.get(0).C_COMPANYNAME;
                            String PHOTO = arrayList.get(0).PHOTO;
                            String PRODUCT_PRICE_VEIW = arrayList.get(0).PRODUCT_PRICE_VEIW;
                            String PRODUCT_RATING = arrayList.get(0).PRODUCT_RATING;
                            String PRODUCT_DESCOUNT = arrayList.get(0).PRODUCT_DESCOUNT;
                            String PRODUCT_VIEWER = arrayList.get(0).PRODUCT_VIEWER;
                            String PRICE = arrayList.get(0).PRICE;
                            String UNIT = arrayList.get(0).UNIT;
                            String PRODUCT_DESCRIPTION = arrayList.get(0).PRODUCT_DESCRIPTION;
                            String DESCRIPTION_H = arrayList.get(0).DESCRIPTION_H;
                            String DESCRIPTION_E = arrayList.get(0).DESCRIPTION_E;


                            // Stores the company name and the HTML description for the share text.
                            CompanyName = C_COMPANYNAME;
                            ProductInfo = PRODUCT_DESCRIPTION;

                            if (PRODUCT_NAME != null && !PRODUCT_NAME.equalsIgnoreCase("") && !PRODUCT_NAME.equalsIgnoreCase("null")) {
                                tvProductname.setText(PRODUCT_NAME);
                            } else {
                                tvProductname.setText("-");
                            }

                            // A usable company name is shown and saved to preferences under
                            // CompanyName. A missing one shows "-".
                            if (CompanyName != null && !CompanyName.equalsIgnoreCase("") && !CompanyName.equalsIgnoreCase("null")) {
                                tvCompanyName.setText(CompanyName);
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("CompanyName", CompanyName);
                                sharedPreferenceManager.closeDB();
                            } else {
                                tvCompanyName.setText("-");
                            }

                            // Besides null, empty and "null", the values "0" and "00" count as
                            // missing and hide the pack-size row. "0.0" still shows.
                            if (UNIT != null && !UNIT.equalsIgnoreCase("") && !UNIT.equalsIgnoreCase("null") && !UNIT.equalsIgnoreCase("0") && !UNIT.equalsIgnoreCase("00")) {
                                llPackSize.setVisibility(View.VISIBLE);
                                tvtvPacksize.setText(UNIT);
                            } else {
                                tvtvPacksize.setText("-");
                                llPackSize.setVisibility(View.GONE);
                            }

                            // The price row follows the same rule as the pack-size row. The
                            // price-view branch below can show it again.
                            if (PRICE != null && !PRICE.equalsIgnoreCase("") && !PRICE.equalsIgnoreCase("null") && !PRICE.equalsIgnoreCase("0") && !PRICE.equalsIgnoreCase("00")) {
                                llPrice.setVisibility(View.VISIBLE);
                                tvPackPrice.setText(PRICE);
                            } else {
                                tvPackPrice.setText("-");
                                llPrice.setVisibility(View.GONE);
                            }

                            textViewDescription.setText(Html.fromHtml(PRODUCT_DESCRIPTION));


                            try {
                                // org.json returns the text "null" for JSON null values, hence the
                                // string comparisons. An empty value or "null" shows 3 stars. A
                                // null or non-numeric rating throws into the inner catch and
                                // leaves the bar unchanged.
                                if (!PRODUCT_RATING.equals("") && !PRODUCT_RATING.equals("null") && !PRODUCT_RATING.equals("null")) {

                                    Float rating = Float.parseFloat(PRODUCT_RATING);
                                    ratingbar.setRating(rating);
                                } else {
                                    Float rating = Float.parseFloat("3");
                                    ratingbar.setRating(rating);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Prices are shown only when PRODUCT_PRICE_VEIW is "Yes" in any case.
                            if (PRODUCT_PRICE_VEIW.equalsIgnoreCase("Yes")) {
                                llPrice.setVisibility(View.VISIBLE);
                                System.out.println("Discount is :" + PRODUCT_DESCOUNT);

                                if (PRODUCT_DESCOUNT != null && !PRODUCT_DESCOUNT.equals("null") && !PRODUCT_DESCOUNT.equals("")) {
                                    // A discount of "0" or "0.0" shows the plain price and unit in
                                    // the discounted-price view and hides the original-price and
                                    // percent views.
                                    if (PRODUCT_DESCOUNT.equals("0") || PRODUCT_DESCOUNT.equals("0.0")) {
                                        textViewDiscountPrice.setText("Rs. " + PRICE + "/" + UNIT);
                                        textViewPrice.setVisibility(View.GONE);
                                        textViewDicount.setVisibility(View.GONE);
                                    } else {
                                        // Worked example: price 250 and discount 15 give 250 × 15
                                        // / 100 = 37.5, rounded down to 37, so the shown price is
                                        // 250 − 37 = 213. Non-numeric price or discount text
                                        // throws NumberFormatException into the outer catch.
                                        BigDecimal price = new BigDecimal(PRICE);
                                        BigDecimal discount = new BigDecimal(PRODUCT_DESCOUNT);
                                        BigDecimal discounmtprice = price.multiply(discount).divide(new BigDecimal(100)).setScale(0, RoundingMode.DOWN);
                                        BigDecimal Discalculate = price.subtract(discounmtprice);
                                        // stripTrailingZeros with toPlainString prints 200 as
                                        // "200", not "2E+2". Every ".0" in the unit is removed, so
                                        // "1.0" becomes "1".
                                        textViewDiscountPrice.setText("Rs." + Discalculate.stripTrailingZeros().toPlainString() + "/" + UNIT.replace(".0", ""));
                                        // The original price on tvPackPrice is struck through, and
                                        // the percent view shows the discount, for example "15%".
                                        tvPackPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvPackPrice.setText("Rs. " + PRICE);
                                        textViewDicount.setText(PRODUCT_DESCOUNT + "%");
                                    }

                                } else {
                                    // A missing discount shows the price with its unit on
                                    // tvPackPrice and hides the other two price views.
                                    tvPackPrice.setText("Rs. " + PRICE + "/" + UNIT);
                                    textViewPrice.setVisibility(View.GONE);
                                    textViewDicount.setVisibility(View.GONE);

                                }
                            } else {
                                // When prices are not to be shown, the discounted-price, price and
                                // not-show-price views are hidden. llPrice keeps whatever
                                // visibility the earlier price check gave it.
                                textViewDiscountPrice.setVisibility(View.GONE);
                                textViewPrice.setVisibility(View.GONE);
                                rl_not_show_price.setVisibility(View.GONE);

                            }

                            // A usable company photo URL loads through Picasso. Otherwise the
                            // bundled comp drawable is shown.
                            if (PHOTO != null && !PHOTO.equals("") && !PHOTO.equals("null")) {

                                Picasso.with(context).load(PHOTO)
                                        .placeholder(R.drawable.product_place_holder)
                                        .into(ivCompanyImage);
                            } else {
                                Picasso.with(context).load(R.drawable.comp)
                                        .placeholder(R.drawable.product_place_holder)
                                        .into(ivCompanyImage);
                            }

                            if (PRODUCT_IMAGE != null && !PRODUCT_IMAGE.equals("") && !PRODUCT_IMAGE.equals("null")) {
                                Picasso.with(context).load(PRODUCT_IMAGE)
                                        .placeholder(R.drawable.product_place_holder)
                                        .into(image_product);
                            } else {
                                Picasso.with(context).load(R.drawable.product_place_holder)
                                        .placeholder(R.drawable.product_place_holder)
                                        .into(image_product);
                            }
                            // This runs after the price-view branch may have shown llPrice, so a
                            // price of "0" ends hidden. "00" is not re-checked here, and a null
                            // PRICE throws into the outer catch.
                            if (PRICE.equalsIgnoreCase("0")) {
                                llPrice.setVisibility(View.GONE);
                            }

                            if (arrayList.size() == 0) {
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-"0" code reveals the main layout and shows the server message.
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Without a connection the shimmer never starts, so the inflated layout stays as
            // declared and only a fixed Marathi toast appears.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads 19 string fields from one DATA element. As in ParseData, a missing key stops the later
     * assignments, and the partly filled model is still returned.
     */
    private ProductDetailsModel parseObjecKSKS(JSONObject jsonObject) {
        ProductDetailsModel productModel = new ProductDetailsModel();
        try {

            productModel.Row = jsonObject.getString("Row");
            productModel.PRODUCT_ID = jsonObject.getString("PRODUCT_ID");
            productModel.PRODUCT_DESCRIPTION = jsonObject.getString("PRODUCT_DESCRIPTION");
            productModel.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            productModel.PRODUCT_PRICE_VEIW = jsonObject.getString("PRODUCT_PRICE_VEIW");
            productModel.PRODUCT_IMAGE = jsonObject.getString("PRODUCT_IMAGE");
            productModel.DESCRIPTION_E = jsonObject.getString("DESCRIPTION_E");
            productModel.DESCRIPTION_H = jsonObject.getString("DESCRIPTION_H");
            productModel.C_NAME = jsonObject.getString("C_NAME");
            productModel.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            productModel.UNIT = jsonObject.getString("UNIT");
            productModel.PRODUCT_DESCOUNT = jsonObject.getString("PRODUCT_DESCOUNT");
            productModel.PRICE = jsonObject.getString("PRICE");
            productModel.PRODUCT_NAME = jsonObject.getString("PRODUCT_NAME");
            productModel.PRODUCT_VIEWER = jsonObject.getString("PRODUCT_VIEWER");
            productModel.PRODUCT_RATING = jsonObject.getString("PRODUCT_RATING");
            productModel.C_COMPANYNAME1 = jsonObject.getString("C_COMPANYNAME1");
            productModel.FOLLOW_STATUS = jsonObject.getString("FOLLOW_STATUS");
            productModel.PHOTO = jsonObject.getString("PHOTO");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return productModel;
    }


    /**
     * Posted by the share click to hide the progress bar after its delay.
     */
    public Runnable mUpdateTime = new Runnable() {
        @Override
        public void run() {
            pd.setVisibility(View.GONE);
        }
    };

    /**
     * Writes the bitmap to a new timestamped PNG in the app-specific external Pictures directory,
     * so each share creates a separate file. PNG is lossless, so the quality argument of 100 has
     * no effect. The path goes into PATH, which the share click reads, and the returned Uri is
     * left null. After an IOException PATH keeps its earlier value.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Page order matches the titles: Marathi, Hindi, then English. All pages are added before
     * setAdapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ProductdetailsActivity.ViewPagerAdapter adapter = new ProductdetailsActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentMarathi(), "मराठी");
        adapter.addFragment(new FragmentHindi(), "हिंदी");
        adapter.addFragment(new FragmentEnglish(), "English");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists that share an index, so position i pairs
     * fragment i with title i. Adding a page after setAdapter without notifyDataSetChanged would
     * leave the pager with a stale page count.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment is attached for the position yet.
         * It returns the stored instance rather than creating a new one.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * The titles returned here become the tab labels once setupWithViewPager rebuilds the tab
         * strip.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
