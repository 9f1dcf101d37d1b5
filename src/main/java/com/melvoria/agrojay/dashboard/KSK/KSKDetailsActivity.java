/*
 * Shows the details of one KSK entry whose fields arrive as string extras on the launching Intent,
 * filling the header views with "-" where a value is absent, and sets up a two-tab pager below
 * them. On create it reads the user id from SharedPreferenceManager and POSTs a Volley request for
 * feedback entries. Those entries are parsed into Consultantfeedback objects and shown in a
 * RecyclerView inside a bottom sheet that the comment icon toggles and the top frame or close icon
 * hides. A dialog collects a star rating and a comment and POSTs them, and the reply closes the
 * dialog. Sharing writes the displayed image to an app-specific pictures file, exposes it through
 * FileProvider, and sends it with a text message built from the stored user name and id.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantfeedbackAdapter;
import com.melvoria.agrojay.bean.Consultantfeedback;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields start as "" but are overwritten in onCreate by getStringExtra, which returns
 * null for a missing extra, so every later use checks for null.
 */
public class KSKDetailsActivity extends AppCompatActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivKskImage)
    AppCompatImageView ivKskImage;
    @BindView(R.id.tvKskName)
    AppCompatTextView tvKskName;
    @BindView(R.id.tvKskConsultantname)
    AppCompatTextView tvKskConsultantname;
    @BindView(R.id.tvKskAddress)
    TextView tvKskAddress;
    @BindView(R.id.RatingKsk)
    RatingBar RatingKsk;
    @BindView(R.id.tvDistance)
    AppCompatTextView tvDistance;
    @BindView(R.id.tabKSK)
    TabLayout tabKSK;
    @BindView(R.id.ViewpagerKSK)
    ViewPager ViewpagerKSK;
    /**
     * Not bound by ButterKnife: giveRatingDialog assigns it from each new dialog, and the submit
     * listener reads it from there.
     */
    RatingBar ratingbarMyEnquiry;
    @BindView(R.id.tv_view)
    AppCompatTextView tvView;
    /**
     * Overlay shown while the bottom sheet is open; a click on it hides the sheet.
     */
    FrameLayout frameTop;
    RelativeLayout bottomSheetcategories;
    LinearLayoutManager linearLayoutManager;
    ImageView ivCiose;
    RecyclerView rvComments;
    ConsultantfeedbackAdapter consultantfeedbackAdapter;
    TextView tvFeedback;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Static, so it outlives the activity instance; onDestroy clears it only while it still refers
     * to this instance's sheet.
     */
    static BottomSheetBehavior bsCategories;
    CoordinatorLayout bsCordinateLayout;
    RelativeLayout rlSelectConsultantNoData;
    ImageView ivComment;
    /**
     * Holds the most recent rating dialog; webserviceGiverating dismisses it from its callbacks,
     * so it must be set before a rating is submitted.
     */
    Dialog dialog;
    /**
     * Scratch slot for ParseData, which assigns a new object on each call, so every list entry is
     * a separate instance.
     */
    Consultantfeedback consultantfeedback;
    String KSK_ID = "";
    String CONSULTANT_ID = "";
    String KSK_NAME = "";
    String MOBILE_NO = "";
    String COMPANY_NAME = "";
    String ADDRESS = "";
    String KSK_PHOTO = "";
    String DESCRIPTION = "";
    String KSK_VIEWER = "";
    String RATING_KSK = "";
    String KSK_DISTANCE = "";
    /**
     * Read once in onCreate and passed to both the feedback fetch and the rating submission.
     */
    String UserId = "";
    String VISITORCOUNT = "";
    /**
     * Cleared when a fetch starts and again when a success response arrives, so repeated fetches
     * from the comment icon do not stack duplicate entries.
     */
    ArrayList<Consultantfeedback> consultantfeedbackslist =new ArrayList<>();
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Set by getLocalBitmapUri to the last written file's path; Share parses it as a fallback when
     * no content Uri is returned.
     */
    String PATH = "";
    Float Rating;
    String OWNER_NAME="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar colour is set before super.onCreate; M and later use the theme-aware getColor
        // overload, Lollipop uses the older one, and earlier releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kskdetails);
        // Must follow setContentView so the @BindView fields resolve; setupViewPager and
        // setupWithViewPager on the next lines depend on those bound views.
        ButterKnife.bind(this);
        context = this;
        setupViewPager(ViewpagerKSK);
        tabKSK.setupWithViewPager(ViewpagerKSK);
        // These views have no @BindView annotation, so they are looked up by id here.
        bottomSheetcategories = findViewById(R.id.bottom_sheetcategories);
        bsCordinateLayout = findViewById(R.id.bs_cordinateLayout);
        rvComments = findViewById(R.id.rvComments);
        frameTop = findViewById(R.id.frame_top);
        ivComment = findViewById(R.id.ivComment);
        tvFeedback = findViewById(R.id.tvFeedback);
        rlSelectConsultantNoData=findViewById(R.id.rlSelectConsultantNoData);

        // A missing extra leaves the field null rather than "", which the checks below handle.
        KSK_ID = getIntent().getStringExtra("KSK_ID");
        CONSULTANT_ID = getIntent().getStringExtra("CONSULTANT_ID");
        KSK_NAME = getIntent().getStringExtra("KSK_NAME");
        MOBILE_NO = getIntent().getStringExtra("MOBILE_NO");
        COMPANY_NAME = getIntent().getStringExtra("COMPANY_NAME");
        ADDRESS = getIntent().getStringExtra("ADDRESS");
        KSK_PHOTO = getIntent().getStringExtra("KSK_PHOTO");
        DESCRIPTION = getIntent().getStringExtra("DESCRIPTION");
        KSK_VIEWER = getIntent().getStringExtra("KSK_VIEWER");
        RATING_KSK = getIntent().getStringExtra("RATING_KSK");
        KSK_DISTANCE = getIntent().getStringExtra("KSK_DISTANCE");
        VISITORCOUNT = getIntent().getStringExtra("VISITORCOUNT");
        OWNER_NAME=getIntent().getStringExtra("OWNER_NAME");



        // Null, empty, and the literal text "null" in any case all count as absent; for example an
        // extra of "NULL" shows "-".
        if (KSK_NAME != null && !KSK_NAME.equalsIgnoreCase("") && !KSK_NAME.equalsIgnoreCase("null")) {
            tvKskName.setText(KSK_NAME);
        } else {
            tvKskName.setText("-");
        }
        if (VISITORCOUNT != null && !VISITORCOUNT.equalsIgnoreCase("") && !VISITORCOUNT.equalsIgnoreCase("null")) {
            tvView.setText(VISITORCOUNT);
        } else {
            tvView.setText("-");
        }
       if (OWNER_NAME != null && !OWNER_NAME.equalsIgnoreCase("") && !OWNER_NAME.equalsIgnoreCase("null")) {
            tvKskConsultantname.setText(OWNER_NAME);
        } else {
           tvKskConsultantname.setText("-");
        }
        if (ADDRESS != null && !ADDRESS.equalsIgnoreCase("") && !ADDRESS.equalsIgnoreCase("null")) {
            tvKskAddress.setText(ADDRESS);
        } else {
            tvKskAddress.setText("-");
        }
        // The value must be numeric text such as "3.5", which sets three and a half stars; when it
        // is absent the bar keeps its layout default.
        if (RATING_KSK != null && !RATING_KSK.equalsIgnoreCase("") && !RATING_KSK.equalsIgnoreCase("null")) {
            Float rating = Float.parseFloat(RATING_KSK);
            RatingKsk.setRating(rating);
        }

        // For example "2.3" becomes "2.3 Km " followed by the away-from string; unlike the fields
        // above, an absent distance shows blank text instead of "-".
        if (KSK_DISTANCE != null && !KSK_DISTANCE.equalsIgnoreCase("") && !KSK_DISTANCE.equalsIgnoreCase("null")) {
            tvDistance.setText(KSK_DISTANCE + " Km " + getString(R.string.txt_away_from));
        } else {
            tvDistance.setText("");
        }

        // Picasso loads asynchronously and shows the placeholder until the image arrives; Share
        // later reads whatever drawable this view holds.
        if (KSK_PHOTO != null && !KSK_PHOTO.equals("")) {
            Picasso.with(this).load(KSK_PHOTO).placeholder(R.drawable.splash_battuk).into(ivKskImage);
        }
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        // The behaviour belongs to the sheet inside this layout; it starts hidden, and
        // skipCollapsed makes a hideable sheet go straight from expanded to hidden.
        bsCategories = BottomSheetBehavior.from(bottomSheetcategories);
        bsCategories.setState(BottomSheetBehavior.STATE_HIDDEN);
        bsCategories.setSkipCollapsed(true);

        // Each preference read is bracketed by connectDB and closeDB; Share follows the same
        // pattern.
        sharedPreferenceManager = new SharedPreferenceManager(KSKDetailsActivity.this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // Fetches once up front so the list is ready before the sheet opens; the comment icon
        // fetches again on each tap.
        WebserviceGetFeesback(KSK_ID, UserId);
        frameTop.setOnClickListener(view -> hideBottomSheet(bsCategories));

        // showBottomSheet toggles, so a tap on an open sheet closes it, and the refetch still runs
        // in that case.
        ivComment.setOnClickListener(view -> {
            showBottomSheet(bsCategories);
            WebserviceGetFeesback(KSK_ID, UserId);
        });

        ivCiose = findViewById(R.id.ivCiose);
        ivCiose.setOnClickListener(v -> hideBottomSheet(bsCategories));

        tvFeedback.setOnClickListener(view -> {
            giveRatingDialog();
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Compares the static field with this layout's own behaviour, so only this instance's
     * reference is cleared and the destroyed activity's views are no longer held through the
     * static field.
     */
    @Override
    protected void onDestroy() {
        if (bottomSheetcategories != null && bsCategories == BottomSheetBehavior.from(bottomSheetcategories)) {
            bsCategories = null;
        }
        super.onDestroy();
    }


    /**
     * Tab order follows the order of the addFragment calls: brands first, then categories, with
     * titles taken from string resources.
     */
    private void setupViewPager(ViewPager viewpagerKSK) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new KskBrandsFragment(), getResources().getString(R.string.txt_brands));


        adapter.addFragment(new KskCatagoriesFragment(), getResources().getString(R.string.txt_catagories));
        viewpagerKSK.setAdapter(adapter);

    }

    /**
     * Keeps pages and titles in two parallel lists indexed by position; all pages are added before
     * setAdapter, and there is no notifyDataSetChanged call, so pages added after that point would
     * not be picked up.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * addFragment appends to both lists together, so index i in each list describes the same
         * page.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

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

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);

        }

    }

    @OnClick(R.id.ivShare)
    public void onivShareClicked() {


        Share();


    }

    /**
     * The cast requires the image view's current drawable to be a BitmapDrawable, whether that is
     * the loaded photo or the placeholder.
     */
    public void Share() {
        final Bitmap bitmap = ((BitmapDrawable) ivKskImage.getDrawable()).getBitmap(); // Your  Bitmap
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("image/jpeg");


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();//Compress the image to JPEG format
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        //Save this bitmap to a file.
        Uri bmpUri = getLocalBitmapUri(bitmap, context);

        // PATH starts as "" and is only assigned file paths, so it is never null; the fallback
        // reuses the path from an earlier successful write.
        if (bmpUri == null && PATH != null) {

            bmpUri = Uri.parse(PATH);
        }


        // Reads the name and id fresh for the message; the local UserId shadows the field of the
        // same name.
        sharedPreferenceManager.connectDB();
        String USERName = sharedPreferenceManager.getString("FIRST_NAME");
        String UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // Message lines are a greeting, the user's name, the KSK name with the share text, a store
        // link that carries the user id as an invitedby parameter, and a sender line.
        intentShare.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.hello) + "\n" + getResources().getString(R.string.my_name) + " " + USERName + " " + getString(R.string.txt_aahe) + "\n" + KSK_NAME + " - " + getResources().getString(R.string.ksk_share_msg) + "\n" + context.getResources().getString(R.string.playstorelink) + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + UserId + "\n" + context.getResources().getString(R.string.sender) + USERName);
        intentShare.putExtra(Intent.EXTRA_STREAM, bmpUri);

        // The chooser lets the user pick any app that accepts ACTION_SEND.
        startActivity(Intent.createChooser(intentShare, "Select"));

    }

    /**
     * Writes the bitmap as a new timestamped PNG in the app's external pictures directory, then
     * returns a content Uri from FileProvider; the authority must match a provider declared as the
     * package name plus ".provider". Returns null when writing throws an IOException.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {

        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // PATH is updated only after the file has been fully written and closed.
            PATH = file.getPath();

            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Needs a connection, otherwise only a toast is shown. The POST body asks for entries from
     * START 1 to END 100000000 with WORD "KSK", and the query string carries the KSK id, a fixed
     * CITY_ID of 1, and the user id. Volley runs both callbacks on the main thread, which is why
     * they can touch views directly.
     */
    private void WebserviceGetFeesback(String KSK_ID,String UserId) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            consultantfeedbackslist.clear();
            String urlJsonObj = "https://api.farmservice.example/api/Feedback_adn_Package/" + KSK_ID + "?CITY_ID=1&USER_ID=" + UserId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "100000000");
                jsonObject.put("WORD", "KSK");
                System.out.println("FEEDBACK URL" + jsonObject);
                System.out.println("FEEDBACK URL" + urlJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj,
                    jsonObject, response -> {
                try {
                    String ResponseCode = response.getString("ResponseCode");
                    String ResponseMessage = response.getString("ResponseMessage");

                    // "0" means success; any other code leaves the list and views as they were.
                    if (ResponseCode.equals("0")) {

                        // Cleared again here so that when two fetches overlap, the list holds the
                        // entries of only one response.
                        consultantfeedbackslist.clear();
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            consultantfeedback = ParseData(jsonObject1);
                            consultantfeedbackslist.add(consultantfeedback);
                        }
                        // A new adapter and layout manager are created on each successful
                        // response, replacing the previous ones.
                        consultantfeedbackAdapter = new ConsultantfeedbackAdapter(consultantfeedbackslist, context);
                        linearLayoutManager = new LinearLayoutManager(context);
                        rvComments.setLayoutManager(linearLayoutManager);
                        rvComments.setAdapter(consultantfeedbackAdapter);
                        // An empty DATA array hides the list and shows the no-data view.
                        if (consultantfeedbackslist.size() == 0) {
                            rvComments.setVisibility(View.GONE);
                            rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // A network failure or error response shows the no-data view in place of the list.
                rvComments.setVisibility(View.GONE);
                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);

        } else {
            Toast.makeText(context, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * org.json getString converts non-string values to text, so a numeric RATING of 4 becomes "4".
     * A missing key throws, and the catch returns the object with only the fields read before that
     * key filled.
     */
    private Consultantfeedback ParseData(JSONObject jsonObject1) {
        consultantfeedback = new Consultantfeedback();
        try {
            consultantfeedback.CONSULTANT_ID = jsonObject1.getString("CONSULTANT_ID");

            consultantfeedback.CR_ID = jsonObject1.getString("CR_ID");

            consultantfeedback.FULL_NAME = jsonObject1.getString("FULL_NAME");

            consultantfeedback.MOBILE_NO = jsonObject1.getString("MOBILE_NO");

            consultantfeedback.PLOT_ID = jsonObject1.getString("PLOT_ID");

            consultantfeedback.PROFILE_PHOTO = jsonObject1.getString("PROFILE_PHOTO");

            consultantfeedback.RATING = jsonObject1.getString("RATING");

            consultantfeedback.REG_DATE = jsonObject1.getString("REG_DATE");

            consultantfeedback.USER_ID = jsonObject1.getString("USER_ID");

            consultantfeedback.REVIEW = jsonObject1.getString("REVIEW");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantfeedback;
    }

    /**
     * Opens a hidden sheet collapsed and not hideable, so a drag cannot dismiss it; otherwise it
     * re-enables hiding before asking for STATE_HIDDEN, which needs a hideable sheet. frameTop's
     * visibility follows the sheet.
     */
    private void showBottomSheet(BottomSheetBehavior bottomSheetBehavior) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            frameTop.setVisibility(View.VISIBLE);
        } else {
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the sheet is already hidden; hiding is re-enabled first because
     * showBottomSheet turned it off.
     */
    private void hideBottomSheet(BottomSheetBehavior bottomSheetBehavior) {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            frameTop.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a new dialog on each call and replaces the field. It spans the full screen width and
     * wraps its height, and because it is not cancelable, back presses and outside taps leave it
     * open; only the close icon or a submission reply closes it.
     */
    private void giveRatingDialog() {

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_giverating);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        AppCompatImageView productimage = dialog.findViewById(R.id.productimage);
        AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        ratingbarMyEnquiry = dialog.findViewById(R.id.ratingbarMyEnquiry);
        EditText etComment = dialog.findViewById(R.id.etComment);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        TextView tvKSKName = dialog.findViewById(R.id.tvKSKName);

        String feedback = etComment.getText().toString();
        tvKSKName.setVisibility(View.VISIBLE);
        tvKSKName.setText(KSK_NAME);
        if (KSK_PHOTO != null && !KSK_PHOTO.equals("")) {
            Picasso.with(context).load(KSK_PHOTO).placeholder(R.drawable.splash_battuk).into(productimage);
        }
        // An empty comment sets an error on the field and keeps the dialog open; zero stars is
        // accepted.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String FEEDBACK = etComment.getText().toString();

                if (TextUtils.isEmpty(FEEDBACK)) {
                    etComment.setError(context.getString(R.string.txt_write_comment));
                    etComment.requestFocus();
                    return;
                }
                // getRating returns a float, so three and a half stars is sent as "3.5".
                String Rating = String.valueOf(ratingbarMyEnquiry.getRating());
                webserviceGiverating(UserId, KSK_ID, Rating, FEEDBACK);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * FEEDBACK_ID, PRODUCT_ID and CONSULTANT_ID are sent as fixed "1" values, with TYPE "KSK". The
     * dialog is closed on success, on a non-zero code, on a network error, and when offline; a
     * JSONException while reading the response leaves it open.
     */
    private void webserviceGiverating(String UserId, String KSK_ID, String Rating, String FEEDBACK) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String URL = "https://api.farmservice.example/api/KSKFeedbackByUser";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("FEEDBACK_ID", "1");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("PRODUCT_ID", "1");
                jsonObject.put("CONSULTANT_ID", "1");
                jsonObject.put("KSK_ID", KSK_ID);
                jsonObject.put("FEEDBACK", FEEDBACK);
                jsonObject.put("RATINGS", Rating);
                jsonObject.put("TYPE", "KSK");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("json" + jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL,
                    jsonObject, response -> {
                try {
                    String ResponseCode = response.getString("ResponseCode");
                    String ResponseMessage = response.getString("ResponseMessage");
                    System.out.println("json" + response.toString());


                    // "0" shows the thank-you string; any other code shows the server's
                    // ResponseMessage.
                    if (ResponseCode.equals("0")) {
                        dialog.dismiss();
                        Toast.makeText(context, getString(R.string.txt_ksk_feedback), Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // A network or server error closes the dialog without any message.
                dialog.dismiss();


            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            // When offline, the dialog closes before the toast, so the typed comment is discarded.
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

}
