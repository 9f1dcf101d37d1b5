/*
 * Lists consultant records for one crop group from a GetConsultant web service, with live search,
 * and lets the user post an interested-to-sell enquiry that can carry a cropped photo. onCreate
 * reads the user id and the crop id from the intent and loads the first page. Later text changes
 * either search or reload that list into the shared buyerbeanArrayList, which the RecyclerView
 * adapter displays. The Interested button opens an enquiry dialog. A photo picked there is
 * cropped, then Base64-encoded in onResume into stringfdimage, which WebAddEnquiry sends before a
 * success dialog hands off to the enquiry screen. A separate Croperino camera/gallery/crop path
 * stores its temp file in uri and requestFile.
 */
package com.melvoria.agrojay.FPO;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.BuyerRecyclerAdapter;
import com.melvoria.agrojay.bean.Buyerbean;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.helper.crop.Croperino;
import com.melvoria.agrojay.helper.crop.CroperinoConfig;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Both list loaders clear and refill the same buyerbeanArrayList, so the adapter always shows
 * whichever response arrived last. stringfdimage is written by the crop callback and by onResume,
 * and is read by WebAddEnquiry.
 */
public class FPOListActivity extends AppCompatActivity {
    Context context;
    RecyclerView recycleView_buyer;
    RelativeLayout rlSelectConsultantNoData;
    AppCompatEditText edt_seatrchProduct;
    BuyerRecyclerAdapter buyerRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;
    Buyerbean buyerbean;
    ArrayList<Buyerbean> buyerbeanArrayList;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Filled from the USER_ID preference in onCreate and sent with every list request and enquiry.
     */
    String UserId = "";
    /**
     * Fixed city filter; nothing in this class changes it, so every list request asks for
     * CITY_ID=1.
     */
    String CityId = "1";
    /**
     * Replaced in onCreate by the "cropid" intent extra. If that extra is absent it becomes null,
     * and string concatenation then puts the text "null" into the request URL.
     */
    String CropgroupId = "1";
    /**
     * "none" stands for no search filter. The text watcher restores it whenever the search box is
     * emptied.
     */
    String Word = "none";
    String Extra = "buyernew";
    /**
     * Paging window sent as START and END. The search paths always pass 1 as START and reset end
     * to 10, so only the first ten rows are ever requested.
     */
    int start = 1, end = 10;
    String currentDateandTime;
    Button btnIntrested;
    ProgressBar pd;
    LinearLayout rlSearch;
    RelativeLayout rlHomeNoInternetAvailable;
    EditText etQuantity;
    TextView etselect;
    AppCompatSpinner spUnit;
    AlertDialog dialog;
    LinearLayout llPhotoSelect;
    TextView tvIsPhotoSelect;
    ImageView ivImage;
    String stringUserId = "";
    /**
     * Holds the cropped file path right after a crop, then the Base64 JPEG once onResume
     * re-encodes the image. WebAddEnquiry sends whichever value is current.
     */
    String stringfdimage = "";
    ImagePicker imagePicker;
    TextView tvMsg;
    Dialog dialog1;
    /**
     * Set by the ImagePicker crop callback and read in onResume to rebuild the bitmap.
     */
    public Uri ImageUri;
    /**
     * Static, so it keeps the last Croperino crop result across instances of this activity.
     */
    public static Uri uri;
    TransparentProgressDialog progressDialog;
    private RequestBody requestFile;
    private MultipartBody.Part body;
    final int PERMISSION_REQUEST_CODE = 111;
    private Handler mHandler = new Handler();

    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. API 23+ uses the theme-aware
        // getColor overload, API 21–22 the older one, and below 21 nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statements specific to Lollipop
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpolist);
        ButterKnife.bind(this);
        pd = (ProgressBar) findViewById(R.id.pd);
        buyerbeanArrayList = new ArrayList<>();
        imagePicker = new ImagePicker();
        imagePicker.setTitle(getResources().getString(R.string.app_name));
        imagePicker.setCropImage(true);
        context = FPOListActivity.this;
        sharedPreferenceManager = new SharedPreferenceManager(FPOListActivity.this);
        sharedPreferenceManager.connectDB();
        // The preference store is opened only around the read, the same connectDB/closeDB
        // bracketing used for every access in this class.
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        progressDialog = new TransparentProgressDialog(context, R.drawable.progressbar_img);
        // The crop group id chosen on the previous screen drives both the list filter and the ids
        // sent in the enquiry.
        CropgroupId = getIntent().getStringExtra("cropid");
        rlSelectConsultantNoData = (RelativeLayout) findViewById(R.id.rlSelectConsultantNoData);
        rlHomeNoInternetAvailable = (RelativeLayout) findViewById(R.id.rlHomeNoInternetAvailable);
        edt_seatrchProduct = (AppCompatEditText) findViewById(R.id.edt_seatrchProduct);
        recycleView_buyer = (RecyclerView) findViewById(R.id.recycleView_buyer);
        btnIntrested = (Button) findViewById(R.id.btnIntrested);
        rlSearch = (LinearLayout) findViewById(R.id.rlSearch);
        // The crop group id is passed as the dialog's SubProductId, so the enquiry later sends the
        // same value as both PRODUCT_ID and SUBPRODUCT_ID.
        btnIntrested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEnquiryDialog(CropgroupId);
            }
        });
        edt_seatrchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only two lengths trigger a request. More than three characters searches; for
                // example "rice" sends WORD=rice. An empty box reloads the unfiltered list with
                // WORD=none. Lengths 1 to 3 leave the current list untouched, so "r", "ri" and
                // "ric" send nothing.
                Word = charSequence.toString();
                if (Word.length() > 3) {
                    end = 10;
                    WebserviceGetFPOForSearch(CityId, CropgroupId, UserId, 1, end, Word, Extra);
                } else if (Word.length() == 0) {
                    end = 10;
                    Word = "none";
                    WebserviceGetFPO(CityId, CropgroupId, UserId, 1, end, Word, Extra);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The initial load uses the field defaults: START 1, END 10 and WORD "none".
        WebserviceGetFPO(CityId, CropgroupId, UserId, start, end, Word, Extra);
    }

    /**
     * Search variant of the list load. Unlike WebserviceGetFPO, it shows no progress bar, keeps an
     * existing adapter rather than replacing it, and shows the no-data layout on an empty result
     * or a network error.
     */
    private void WebserviceGetFPOForSearch(String cityId, String cropgroupId, String userId, final int start, final int end, final String word, String extra) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The list is cleared and the adapter notified before the request goes out, so stale
            // rows vanish at once. If the server answers with a code other than "0", the list
            // stays empty.
            buyerbeanArrayList.clear();
            if (buyerRecyclerAdapter != null) {
                buyerRecyclerAdapter.notifyDataSetChanged();
            }
            // Filters travel in the query string and paging plus the search word in the POST body.
            // CAT_ID is fixed at 1 in both loaders.
            String url = "https://api.farmportal.example/api/GetConsultant?" + "CITY_ID=" + cityId + "&CROPGROUP_ID=" + cropgroupId + "&USER_ID=" + UserId + "&CAT_ID=1&EXTRA=" + extra;
            System.out.println("Getbuyer:" + url);
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                System.out.println("Json Object :" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Reponse is :" + response);


                        // Only ResponseCode "0" is treated as success. Any other code leaves the
                        // screen as it is and shows no message.
                        if (ResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            buyerbeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                buyerbeanArrayList.add(ParseDate(jsonArray.getJSONObject(i)));
                            }
                            // The adapter and layout manager are created only on the first
                            // successful response. Later searches reuse them and just notify,
                            // because the adapter holds the same list instance.
                            if (buyerRecyclerAdapter == null) {
                                buyerRecyclerAdapter = new BuyerRecyclerAdapter(buyerbeanArrayList, FPOListActivity.this);
                                linearLayoutManager = new LinearLayoutManager(FPOListActivity.this);
                                recycleView_buyer.setLayoutManager(linearLayoutManager);
                                recycleView_buyer.setAdapter(buyerRecyclerAdapter);
                            }
                            buyerRecyclerAdapter.notifyDataSetChanged();
                            // An empty DATA array shows the no-data layout. The layout was hidden
                            // at the top of this branch, so it reappears only when nothing
                            // matched.
                            if (buyerbeanArrayList.size() == 0) {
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
                    error.printStackTrace();
                    rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Full (unfiltered or reset) list load. It hides the no-internet panel first, and shows it
     * again only when there is no connectivity.
     */
    private void WebserviceGetFPO(String cityId, String cropgroupId, String userId, int start, int end, String word, String extra) {
        rlHomeNoInternetAvailable.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The progress bar is shown here and hidden on every outcome: success, non-zero code,
            // JSON error, network error and offline.
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            buyerbeanArrayList.clear();
            if (buyerRecyclerAdapter != null) {
                buyerRecyclerAdapter.notifyDataSetChanged();
            }
            String url = "https://api.farmportal.example/api/GetConsultant?" + "CITY_ID=" + cityId + "&CROPGROUP_ID=" + cropgroupId + "&USER_ID=" + UserId + "&CAT_ID=1&EXTRA=" + extra;
            System.out.println("Getbuyer:" + url);
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                System.out.println("Json Object :" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Reponse is :" + response);


                        // On success a new adapter and layout manager are installed every time.
                        // This replaces any adapter that a search created earlier, still bound to
                        // the same list.
                        if (ResponseCode.equals("0")) {
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            pd.setVisibility(View.GONE);
                            buyerbeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                buyerbeanArrayList.add(ParseDate(jsonArray.getJSONObject(i)));
                            }
                            buyerRecyclerAdapter = new BuyerRecyclerAdapter(buyerbeanArrayList, FPOListActivity.this);
                            linearLayoutManager = new LinearLayoutManager(FPOListActivity.this);
                            recycleView_buyer.setLayoutManager(linearLayoutManager);
                            recycleView_buyer.setAdapter(buyerRecyclerAdapter);
                            buyerRecyclerAdapter.notifyDataSetChanged();
                            // An empty result reveals the search bar rather than the no-data
                            // layout that the search path uses.
                            if (buyerbeanArrayList.size() == 0) {
                                rlSearch.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero response code only hides the progress bar; the cleared
                            // list stays empty.
                            pd.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each consultant field from one DATA element into a new Buyerbean using getString. If
     * a key is missing, the JSONException stops the copying at that key. Fields read before it
     * keep their values, later ones stay at their defaults, and the partly filled bean is still
     * returned and added to the list.
     */
    private Buyerbean ParseDate(JSONObject jsonObject) {
        buyerbean = new Buyerbean();
        try {
            buyerbean.C_ADDRESS = jsonObject.getString("C_ADDRESS");
            buyerbean.C_CATEGORY_NAME = jsonObject.getString("C_CATEGORY_NAME");
            buyerbean.C_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            buyerbean.C_DETAILS = jsonObject.getString("C_DETAILS");
            buyerbean.C_EMAIL = jsonObject.getString("C_EMAIL");
            buyerbean.C_EXPERIANCE = jsonObject.getString("C_EXPERIANCE");
            buyerbean.C_MOB = jsonObject.getString("C_MOB");
            buyerbean.C_MOB1 = jsonObject.getString("C_MOB1");
            buyerbean.C_NAME = jsonObject.getString("C_NAME");
            buyerbean.CON_CATEGORY = jsonObject.getString("CON_CATEGORY");
            buyerbean.CONSULTANT_FOLLOWER = jsonObject.getString("CONSULTANT_FOLLOWER");
            buyerbean.CONSULTANT_ID = jsonObject.getString("CONSULTANT_ID");
            buyerbean.CROPGROUP_ID = jsonObject.getString("CROPGROUP_ID");
            buyerbean.CROPGROUP_NAME = jsonObject.getString("CROPGROUP_NAME");
            buyerbean.DISTRICT_ID = jsonObject.getString("DISTRICT_ID");
            buyerbean.DISTRICT_NAME = jsonObject.getString("DISTRICT_NAME");
            buyerbean.EDUCATION = jsonObject.getString("EDUCATION");
            buyerbean.FB_LINK = jsonObject.getString("FB_LINK");
            buyerbean.FOLLOW_STATUS = jsonObject.getString("FOLLOW_STATUS");
            buyerbean.PHOTO = jsonObject.getString("PHOTO");
            buyerbean.RATING = jsonObject.getString("RATING");
            buyerbean.REG_DATE = jsonObject.getString("REG_DATE");
            buyerbean.REVIEW_STATUS = jsonObject.getString("REVIEW_STATUS");
            buyerbean.Row = jsonObject.getString("Row");
            buyerbean.SHORT_DESC = jsonObject.getString("SHORT_DESC");
            buyerbean.STATUS = jsonObject.getString("STATUS");
            buyerbean.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            buyerbean.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");
            buyerbean.VISITOR_CNT = jsonObject.getString("VISITOR_CNT");
            buyerbean.WEBSITE_LINK = jsonObject.getString("WEBSITE_LINK");
            buyerbean.YOUTUBE_LINK = jsonObject.getString("YOUTUBE_LINK");
            buyerbean.PRODUCT_REQ = jsonObject.getString("PRODUCT_REQ");
            buyerbean.CROP_DESCRIPTION = jsonObject.getString("CROP_DESCRIPTION");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A fresh object is built on each call, so list entries never share a bean even though the
        // buyerbean field is overwritten.
        return buyerbean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * Builds and shows the enquiry dialog, then looks up its views through the dialog. The lookups
     * have to follow show(), because the AlertDialog's content is only attached once it is shown.
     * The views are kept in fields so the photo callbacks and onResume can reach ivImage.
     */
    private void getEnquiryDialog(final String SubProductId) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_buyer_enqiry, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();
        etQuantity = (EditText) dialog.findViewById(R.id.etQuantity);
        etselect = (TextView) dialog.findViewById(R.id.etselect);
        spUnit = (AppCompatSpinner) dialog.findViewById(R.id.spUnit);
        llPhotoSelect = (LinearLayout) dialog.findViewById(R.id.llPhotoSelect);
        tvIsPhotoSelect = (TextView) dialog.findViewById(R.id.tvIsPhotoSelect);
        ivImage = (ImageView) dialog.findViewById(R.id.ivImage1);
        Button btnSbmit = (Button) dialog.findViewById(R.id.btnSbmit);
        ArrayList<String> spUnitArray = new ArrayList<String>();
        // Index 0 is a placeholder label. Submit compares the selected text against it to tell
        // that no real unit was chosen.
        spUnitArray.add(0, context.getString(R.string.txt_Unit));
        spUnitArray.add(getString(R.string.txt_box));
        spUnitArray.add(getString(R.string.txt_kg));
        spUnitArray.add(getString(R.string.txt_gram));
        spUnitArray.add(getString(R.string.txt_dozen));
        ArrayAdapter spProductUnit = new ArrayAdapter(context, android.R.layout.simple_spinner_item, spUnitArray);
        spProductUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(spProductUnit);
        // The chooser opens only when a connection is available; otherwise a no-internet toast is
        // shown.
        llPhotoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    startChooser();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.txt_no_internet_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Validation runs in order. An empty quantity sets a field error and focus. With the
        // placeholder unit still selected, a toast asks for a unit. Only when both pass is the
        // enquiry sent, for example quantity "50" with unit "kg".
        btnSbmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etqty = etQuantity.getText().toString();
                if (TextUtils.isEmpty(etqty)) {
                    etQuantity.setError(context.getString(R.string.enter_quantity_here));
                    etQuantity.requestFocus();
                } else if (spUnit.getSelectedItem().toString().equalsIgnoreCase(context.getString(R.string.txt_Unit))) {
                    Toast.makeText(context, context.getString(R.string.txt_select_Unit), Toast.LENGTH_SHORT).show();
                } else {
                    String UNIT = spUnit.getSelectedItem().toString();
                    // The remark and extra are empty and the consultant id is "0". The selected
                    // unit text is sent exactly as shown in the spinner.
                    WebAddEnquiry(UserId, "", CropgroupId, SubProductId, etqty, UNIT, "0", "", stringfdimage);
                }
            }
        });

    }


    /**
     * Posts the enquiry as JSON to the Inerestedtosell endpoint, showing the transparent progress
     * dialog until a response or error arrives. On success it shows the server message, opens the
     * success dialog and closes the enquiry dialog. Otherwise it shows the server message and
     * leaves the dialog open for another try.
     */
    private void WebAddEnquiry(String UserId, String Remark, String PROID, String INTRSUBPROID, String QUANTITY, String UNIT, String ConsultantId, String extra, String FD_IMAGE) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            progressDialog.show();
            try {
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("REMARK", Remark);
                jsonObject.put("PRODUCT_ID", PROID);
                jsonObject.put("SUBPRODUCT_ID", INTRSUBPROID);
                jsonObject.put("AVAILABLE_QTY", QUANTITY);
                jsonObject.put("AVAILABLE_QTY_UNIT", UNIT);
                jsonObject.put("CONSULTANT_ID", ConsultantId);
                jsonObject.put("EXTRA", extra);
                // FD_IMAGE is taken from the stringfdimage field. It is empty when no photo was
                // chosen, otherwise it holds the crop path or the Base64 JPEG, depending on
                // whether onResume has run since the crop.
                jsonObject.put("FD_IMAGE", stringfdimage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("jsonObject" + "https://api.farmportal.example/api/Inerestedtosell");
            System.out.println("jsonObject" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmportal.example/api/Inerestedtosell", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String result = response.getString("ResponseMessage");
                        System.out.println("jsonObject" + response.toString());


                        // Success is ResponseCode "0", compared here without regard to case. The
                        // success dialog is built before the enquiry dialog is dismissed.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            System.out.println("jsonObject" + response.toString());
                            progressDialog.dismiss();
                            pd.setVisibility(View.GONE);
                            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                            getSuccessDialog();
                            dialog.dismiss();
                        } else {
                            pd.setVisibility(View.GONE);
                            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {

                        pd.setVisibility(View.GONE);
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    pd.setVisibility(View.GONE);
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });

            // This goes through addToRequestQueue, while the list loaders use
            // addToRequestQueueMax.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // When offline, a fixed message is shown and the progress dialog dismissed, although
            // it was never shown on this path.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }


    /**
     * Shows a full-width confirmation dialog after a successful enquiry. It offers a close icon
     * and a button that jumps to the enquiry list screen.
     */
    private void getSuccessDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog1 = new Dialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is the full screen width in pixels and height wraps the content.
        dialog1.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.setContentView(R.layout.self_labdialog);
        // Not cancelable, so back presses and outside taps do nothing; only the close icon or the
        // button dismisses it.
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog1.show();

        final ImageView ivCiose = (ImageView) dialog1.findViewById(R.id.ivCiose);
        tvMsg = (TextView) dialog1.findViewById(R.id.tvMsg);
        final Button btnSrsmSubmit = (Button) dialog1.findViewById(R.id.btnSubmit);
        tvMsg.setText(getString(R.string.txt_buyer_enq_msg));

        ivCiose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        btnSrsmSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK together with CLEAR_TASK starts the enquiry screen as the root of a
                // fresh task. Finishing this activity afterwards makes sure it is not left behind.
                Intent intent = new Intent(context, MyagribuzzenquiryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // ENQCAT is set to "3" before the next screen starts, so that screen can read the
                // category when it opens.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("ENQCAT", "3");
                sharedPreferenceManager.closeDB();
                startActivity(intent);
                dialog1.dismiss();
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Starts the ImagePicker flow set up in onCreate with cropping on. Only the crop callback
     * acts; pick and permission-denied callbacks do nothing.
     */
    private void startChooser() {

        imagePicker.startChooser(this, new ImagePicker.Callback() {

            @Override
            public void onPickImage(Uri imageUri) {

            }

            @Override
            public void onCropImage(Uri imageUri) {
                ivImage.setVisibility(View.VISIBLE);
                String sdUri = imageUri.getPath();
                stringfdimage = sdUri;

                Glide.with(context).load(sdUri).placeholder(getResources().getDrawable(R.drawable.splash_battuk)).into(ivImage);

                ImageUri = imageUri;


            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {

                // Crop settings: single-touch, no guidelines and a rectangular shape.
                builder.setMultiTouchEnabled(false).setGuidelines(CropImageView.Guidelines.OFF).setCropShape(CropImageView.CropShape.RECTANGLE);

            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }

        });

    }


    /**
     * Re-encodes the last cropped image each time the activity comes to the foreground. When
     * returning from the cropper, onActivityResult runs before onResume, so a URI stored while the
     * result is handled is already available here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Before the enquiry dialog has been opened, ivImage is null, and before any crop
            // ImageUri is null. The resulting NullPointerException is caught below, so resume
            // continues with no image.
            ivImage.setImageURI(ImageUri);
            // The bitmap is decoded through the content resolver and replaces the URI-based image
            // set on the line above.
            Bitmap bitmapPic = MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri);
            ivImage.setImageBitmap(bitmapPic);
            // The image is re-encoded as Base64 JPEG, overwriting the file path stored by the crop
            // callback.
            stringfdimage = getStringImage(bitmapPic);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the multipart part held in body to the UploadPics service for the given user. When
     * offline it does nothing and shows no message.
     */
    private void webserviceUpload(String UserID) {
        RetroAPI uploadImage = RetroClient.getApiService();

        if (ConnectionDetector.getInstance((Activity) context).isConnectionAvailable()) {


            // enqueue runs the call asynchronously, and the callbacks arrive later.
            Call<ServiceResponse> call = uploadImage.UploadPics(UserID, body);
            call.enqueue(new retrofit2.Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse obj = response.body();
                        String ResponseMessage = obj.getResponseMessage();
                        String ResponseCode = obj.getResponseCode();
                        String ID = obj.getID();
                        // Only a successful HTTP response carrying code "0" stores the returned ID
                        // under UERQUESTION_IMAGE. Other codes and failures are silently ignored.
                        if (ResponseCode.equalsIgnoreCase("0")) {

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("UERQUESTION_IMAGE", ID);
                            sharedPreferenceManager.closeDB();
                            Log.d("Image", ID);

                        }
                    }


                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                }
            });
        }


    }


    /**
     * Every result goes first to ImagePicker so its chooser and crop flow can finish. The switch
     * then handles Croperino's three request codes, which use a shared temp file.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to ImagePicker first is what lets its crop callback fire for the
        // ImagePicker flow.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);

        switch (requestCode) {
            // A camera shot is already in the Croperino temp file, so it is cropped in place.
            case CroperinoConfig.REQUEST_TAKE_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {

                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(),
                            FPOListActivity.this, true, 0, 0, 0, 0);
                }
                break;
            }

            //
            // If image is selected from gallery
            //
            case CroperinoConfig.REQUEST_PICK_FILE: {
                // A gallery pick is first copied into the temp file by newGalleryFile. The crop
                // can then run on the same file as the camera path.
                if (resultCode == Activity.RESULT_OK) {

                    CroperinoFileUtil.newGalleryFile(data, context);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(),
                            FPOListActivity.this, true, 0, 0, 0, 0);

                }
                break;
            }

            //
            // After cropping image
            //
            case CroperinoConfig.REQUEST_CROP_PHOTO: {
                // After cropping, the temp file holds the result, and it becomes both the static
                // uri and a multipart/form-data request body.
                if (resultCode == Activity.RESULT_OK) {


                    uri = null;

                    // uri is nulled first, so a failing fromFile call cannot leave the previous
                    // crop's value in place.
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());


                    requestFile = RequestBody.create(MediaType
                            .parse("multipart/form-data"), CroperinoFileUtil.getmFileTemp());


                }


                break;
            }
            default: {
                break;
            }
        }


    }


    //
    // Prepare Camera
    //
    private void prepareCamera() {
        Croperino.prepareCamera(FPOListActivity.this);
    }

    /**
     * Handles two request codes. Code 2 opens the camera for each granted CAMERA entry. Code 1
     * opens the Croperino chooser only when both storage permissions come back granted. Any other
     * code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 2: camera permission, 1: storage permissions for the chooser
        if (requestCode == 2) {

            // Results are matched by index, since grantResults[i] belongs to permissions[i].
            for (int i = 0; i < permissions.length; i++) {
                if ((permissions[i].equals(Manifest.permission.CAMERA)) && (grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                    prepareCamera();
                }

            }
        } else if (requestCode == 1) {
            // Both flags must become true. For example, if read storage is granted and write
            // storage is denied, the chooser does not open.
            boolean resAccepted = false;
            boolean writeAccepted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    resAccepted = true;
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    writeAccepted = true;
                }
            }
            if (resAccepted && writeAccepted) {

                prepareChooser();
            }
        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and returns the bytes as Base64 text. The bitmap
     * must be non-null.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT includes padding and wraps lines every 76 characters, so the returned
        // string contains newline characters.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    //
    // Prepare your chooser
    //
    public void prepareChooser() {
        // Lets the user choose between camera and gallery. The result returns through the
        // REQUEST_TAKE_PHOTO or REQUEST_PICK_FILE case in onActivityResult.
        Croperino.selectImage(FPOListActivity.this);
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted; write access is not checked
     * here.
     */
    private boolean checkAccesReadExternalStorage() {
        int result3 = ContextCompat.checkSelfPermission(FPOListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result3 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Requests read and write storage together, using PERMISSION_REQUEST_CODE (111) as the request
     * code.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


}
