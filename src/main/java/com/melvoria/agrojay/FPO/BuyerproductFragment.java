/*
 * Shows the products listed for one consultant and category, lets the user search them, and posts
 * an interested-to-sell enquiry for a chosen product. onCreateView reads the user, consultant,
 * category and product IDs from SharedPreferenceManager, loads the full list through
 * WebserviceGetallproduct, and a TextWatcher switches between search requests and full-list
 * requests. Tapping a row of the full list opens getEnquiryDialog, whose photo picker runs through
 * ImagePicker and onActivityResult, and whose submit button calls WebAddEnquiry; a reply code of
 * "0" opens getSuccessDialog, which can jump to the enquiry history screen. The requests are
 * Volley JSON POSTs whose replies carry ResponseCode, and the fields buyerproductbeanArrayList,
 * word, Start, End, ImageUri and stringfdimage are shared across these calls and callbacks.
 */
package com.melvoria.agrojay.FPO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.BuyerallproductAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.adapter.ProductListAdapter;
import com.melvoria.agrojay.bean.Buyerproductbean;
import com.melvoria.agrojay.bean.ProductsBean;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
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
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class BuyerproductFragment extends Fragment {
    RecyclerView recyclerViewProduct;
    /**
     * Backing list for the full-list adapter: both loaders clear it, parseData refills it from
     * DATA, and the row-click handler reads it to find the clicked product's BPD_ID.
     */
    ArrayList<ProductsBean> buyerproductbeanArrayList;
    ProductsBean buyerproductbean;
    ProgressBar pd,pds;
    LinearLayoutManager linearLayoutManager;
    Context context;
    /**
     * stringfdimage holds the enquiry photo. onCropImage first sets it to the cropped file's path,
     * then onResume overwrites it with a Base64 JPEG, and WebAddEnquiry sends whatever it holds as
     * FD_IMAGE.
     */
    String stringUserId = "", stringfdimage = "";
    SharedPreferenceManager sharedPreferenceManager;
    String consultant_id,currentDateandTime,UserId,ProductId,cat_id;
    RelativeLayout rlHomeNoInternetAvailable, rlSelectConsultantNoData;
    AppCompatEditText edt_seatrchProduct;
    /**
     * word is sent as WORD, and "none" is the value used whenever the search box is empty.
     */
    String word = "none", ACCESS_CODE = "123456", LANG_ID = "1";
    /**
     * Start and End are the row range sent as START and END. The first full load at creation uses
     * 1 to 5000000, and every load triggered from the search box resets them to 1 to 10.
     */
    int Start = 1, End = 5000000;
    /**
     * Assigned only after a successful full-list reply, so it is null until then; this is why both
     * loaders null-check it before calling notifyDataSetChanged.
     */
    ProductListAdapter buyerallproductAdapter;
    TransparentProgressDialog progressDialog;
    Dialog dialog1;

    AlertDialog dialog;
    EditText etQuantity;
    TextView etselect;
    LinearLayout llPhotoSelect;
    TextView tvIsPhotoSelect, tvMsg;
    ImageView ivImage;

    private MultipartBody.Part body;
    private RequestBody requestFile;

    final int PERMISSION_REQUEST_CODE = 111;
    ImagePicker imagePicker;
    public static Uri uri;
    /**
     * Set in onCropImage and read in onResume, where it is decoded into the Base64 photo string.
     */
    public Uri ImageUri;
    AppCompatSpinner spUnit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cropping is turned on, so a picked image goes on to the crop screen and arrives through
        // onCropImage; onPickImage does nothing.
        imagePicker = new ImagePicker();
        imagePicker.setTitle(getResources().getString(R.string.app_name));
        imagePicker.setCropImage(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyerproduct, container, false);
        context = getActivity();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewProduct = (RecyclerView) view.findViewById(R.id.recyclerview_product);
        rlHomeNoInternetAvailable = (RelativeLayout) view.findViewById(R.id.rlHomeNoInternetAvailable);
        rlSelectConsultantNoData = (RelativeLayout) view.findViewById(R.id.rlSelectConsultantNoData);
        progressDialog = new TransparentProgressDialog(context, R.drawable.progressbar_img);
        edt_seatrchProduct = (AppCompatEditText) view.findViewById(R.id.edt_seatrchProduct);
        pd = (ProgressBar) view.findViewById(R.id.pd);
        buyerproductbeanArrayList = new ArrayList<>();
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // The preference store is opened with connectDB before these reads and closed right after;
        // every preference access in this class follows that pattern.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        consultant_id = sharedPreferenceManager.getString("CONSULANT_ID");
        cat_id = sharedPreferenceManager.getString("CAT_ID");
        // ProductId, not cat_id, is what the full-list request sends as CAT_ID in its body; cat_id
        // is used only in the search URL.
        ProductId = sharedPreferenceManager.getString("ProductId");
        sharedPreferenceManager.closeDB();
        CroperinoConfig config1 = new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JohnSample/Pictures", "/sdcard/JohnSample/Pictures");
        // The cast requires the host activity to be a BuyerdetailsActivity; any other host throws
        // a ClassCastException here.
        CroperinoFileUtil.setupDirectory((BuyerdetailsActivity) getActivity());

        edt_seatrchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only lengths above 3 or exactly 0 send a request. For example, typing "rice"
                // sends nothing for "r", "ri" and "ric", then searches rows 1 to 10 on the fourth
                // letter. Clearing the box reloads the full list with word "none", and lengths 1
                // to 3 leave the last results on screen.
                word = s.toString();
                if (word.length() > 3) {
                    Start = 1;
                    End = 10;
                    WebserviceSearchproduct(UserId,Start, End, word,ACCESS_CODE,LANG_ID,consultant_id,cat_id);
                }
                else if (word.length() == 0) {
                    Start = 1;
                    End = 10;
                    word = "none";
                    WebserviceGetallproduct(UserId,Start, End, word,ACCESS_CODE,LANG_ID,consultant_id,cat_id);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // First load, using the field defaults: rows 1 to 5000000 and word "none".
        WebserviceGetallproduct(UserId,Start, End, word,ACCESS_CODE,LANG_ID,consultant_id,cat_id);
        recyclerViewProduct.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                    Start = End + 1;
                    End = End + 10;
                    word = "none";
            }
        });
        CroperinoConfig config = new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JohnSample/Pictures", "/sdcard/JohnSample/Pictures");
        CroperinoFileUtil.setupDirectory(getActivity());
        return view;
    }

    private void WebserviceGetallproductNextdata(String UserId, int Start, int End, String word,String ACCESS_CODE,String LANG_ID, String consultant_id,String cat_id) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String urls = "https://api.example/api/GetBuyerCat?CONSULTANT_ID=" + consultant_id;
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", Start);
                jsonObject.put("END", End);
                jsonObject.put("WORD", word);
                jsonObject.put("TYPE", "CatProduct");
                jsonObject.put("CAT_ID", ProductId);
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                System.out.println("Object is :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, urls, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String ResponseMessage = jsonObject.getString("ResponseMessage");

                                System.out.println("Response is :"+jsonObject);
                                if (ResponseCode.equals("0")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jSonObject = jsonArray.getJSONObject(i);
                                        buyerproductbeanArrayList.add(parseData(jSonObject));
                                    }
                                    buyerallproductAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(strReq);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The list is cleared and the current adapter notified before the request goes out, so old
     * rows vanish while the reply is pending. The reply is decoded by Gson into Buyerproductbean
     * objects and shown through a fresh BuyerallproductAdapter, which keeps the layout manager set
     * earlier by WebserviceGetallproduct. No OnpositionClickListener is passed from here.
     */
    private void WebserviceSearchproduct(String UserId, int Start, int End, String word,String ACCESS_CODE,String LANG_ID, String consultant_id,String cat_id) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            buyerproductbeanArrayList.clear();
            if (buyerallproductAdapter != null) {
                buyerallproductAdapter.notifyDataSetChanged();
            }
            String urls = "https://api.example/api/AgribuzProduct?CONSULTANT_ID="+consultant_id+"&CAT_ID="+cat_id;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", Start);
                jsonObject.put("END", End);
                jsonObject.put("WORD", word);
                jsonObject.put("ACCESS_CODE", ACCESS_CODE);
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                System.out.println("Json Objecttt :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, urls, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String ResponseMessage = jsonObject.getString("ResponseMessage");
                                buyerproductbeanArrayList.clear();
                                // The no-data panel is hidden first and shown again only when DATA
                                // comes back empty.
                                rlSelectConsultantNoData.setVisibility(View.GONE);
                                System.out.println("reponse code is :" + jsonObject);
                                if (ResponseCode.equals("0")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                                    // the group's own products, whose rows open their details
                                    List<Buyerproductbean> products = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Buyerproductbean>>() {}.getType());
                                    recyclerViewProduct.setAdapter(new BuyerallproductAdapter(products, context));
                                    // An empty DATA array, "[]", gives a list of size 0, so the
                                    // adapter shows no rows and the no-data panel appears.
                                    if (products.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A non-"0" code shows a toast and leaves whatever adapter was
                                    // already set.
                                    Toast.makeText(context, context.getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, context.getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(strReq);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The full-list loader. It resets the offline panel and shows the progress bar, clears the
     * current rows, posts the row range and filter, and on a "0" reply rebuilds the list with
     * parseData. It then installs a new ProductListAdapter whose row clicks open the enquiry
     * dialog. Both the offline case and the error case hide the progress bar.
     */
    private void WebserviceGetallproduct(String UserId, int Start, int End, String word,String ACCESS_CODE,String LANG_ID, String consultant_id,String cat_id) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The connection check passed, so the offline panel from an earlier failed attempt is
            // hidden.
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            pd.setVisibility(View.VISIBLE);
            pd.setMax(100);
            buyerproductbeanArrayList.clear();
            if (buyerallproductAdapter != null) {
                buyerallproductAdapter.notifyDataSetChanged();
            }
            String urls = "https://api.example/api/GetBuyerCat?CONSULTANT_ID=" + consultant_id;
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", Start);
                jsonObject.put("END", End);
                jsonObject.put("WORD", word);
                jsonObject.put("TYPE", "CatProduct");
                jsonObject.put("CAT_ID", ProductId);
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", UserId);
                System.out.println("Object is :"+jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, urls, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String ResponseMessage = jsonObject.getString("ResponseMessage");

                                System.out.println("Response is :"+jsonObject);
                                // The list is cleared again when the reply arrives. When several
                                // requests are in flight, each reply replaces the list instead of
                                // adding to rows from another reply.
                                buyerproductbeanArrayList.clear();
                                if (ResponseCode.equals("0")) {
                                    rlSelectConsultantNoData.setVisibility(View.GONE);
                                    pd.setVisibility(View.GONE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jSonObject = jsonArray.getJSONObject(i);
                                        buyerproductbeanArrayList.add(parseData(jSonObject));
                                    }
                                    // A new adapter is built for each reply. Its click handler
                                    // maps the row position back to that row's BPD_ID, which
                                    // becomes SubProductId in the enquiry.
                                    buyerallproductAdapter = new ProductListAdapter(buyerproductbeanArrayList, getActivity(), new OnpositionClickListener() {
                                        @Override
                                        public void onPositionClick(int position) {
                                            getEnquiryDialog(buyerproductbeanArrayList.get(position).getBPD_ID());
                                        }
                                    });
                                    // The layout manager is set here, and the search path relies
                                    // on it having been set by an earlier successful full load.
                                    recyclerViewProduct.setLayoutManager(linearLayoutManager);
                                    recyclerViewProduct.setAdapter(buyerallproductAdapter);
                                    // A "0" reply with an empty DATA array still installs the
                                    // adapter, then shows the no-data panel.
                                    if (buyerproductbeanArrayList.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(context, context.getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error only hides the progress bar, so the list stays
                    // empty without a message.
                    pd.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(strReq);

        } else {
            // When offline, the offline panel is shown in place of the list, and a toast also
            // tells the user to check the connection.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one ProductsBean from a DATA entry. A new instance is made on every call, so list
     * entries never share an object even though the field buyerproductbean is reused.
     */
    private ProductsBean parseData(JSONObject jSonObject) {
        buyerproductbean = new ProductsBean();
        try {
            // getString throws JSONException when a key is missing. The catch then skips the
            // remaining fields, and the partly filled bean is still returned and added to the
            // list.
            buyerproductbean.BPD_ID = jSonObject.getString("BPD_ID");
            buyerproductbean.BPD_TYPE = jSonObject.getString("BPD_TYPE");
            buyerproductbean.REQUIRED_QTY = jSonObject.getString("REQUIRED_QTY");
            buyerproductbean.PRICE = jSonObject.getString("PRICE");
            buyerproductbean.EXPECTED_DATE = jSonObject.getString("EXPECTED_DATE");
            buyerproductbean.REMARK = jSonObject.getString("REMARK");
            buyerproductbean.REG_DATE = jSonObject.getString("REG_DATE");
            buyerproductbean.UNIT = jSonObject.getString("UNIT");
            buyerproductbean.BUYER_PRODUCTID = jSonObject.getString("BUYER_PRODUCTID");
            buyerproductbean.BPRODUCT_NAME = jSonObject.getString("BPRODUCT_NAME");
            buyerproductbean.BPRODUCT_IMG = jSonObject.getString("BPRODUCT_IMG");
            buyerproductbean.BUYER_CATID = jSonObject.getString("BUYER_CATID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buyerproductbean;
    }


    private void webserviceUpload(String userId) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance((Activity) context).isConnectionAvailable()) {
            Call<ServiceResponse> call = apiService.UploadPics(userId, body);
            call.enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, retrofit2.Response<ServiceResponse> response) {
                    if (response.isSuccessful()) {
                        ServiceResponse servResponse = response.body();
                        String responseMsg = servResponse.getResponseMessage();
                        String ResponseCode = servResponse.getResponseCode();
                        String Image = servResponse.getID();
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("UERQUESTION_IMAGE", Image);
                            sharedPreferenceManager.closeDB();
                            Log.d("Image", Image);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. If no enquiry dialog has been shown, ivImage is null and the
        // NullPointerException catch skips the rest. After a crop returns, the image at ImageUri
        // is decoded and shown, and stringfdimage is replaced with its Base64 JPEG, overwriting
        // the path set in onCropImage.
        try {
            ivImage.setImageURI(ImageUri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), ImageUri);
            ivImage.setImageBitmap(bitmap);
            stringfdimage = getStringImage(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to ImagePicker so it can move from the chooser to the crop screen
        // and then call onCropImage; without this the picker callbacks never run.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(getActivity(), "Uri", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Compresses the bitmap as JPEG at quality 80 and Base64-encodes the bytes. Base64.DEFAULT
     * adds line breaks, so 30000 JPEG bytes become 40000 encoded characters plus newlines.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public void prepareChooser() {
        Croperino.selectImage(getActivity());
    }


    /**
     * Opens the enquiry form for one product, where SubProductId is that row's BPD_ID. The form
     * collects a quantity, a unit and an optional photo, and submit sends them through
     * WebAddEnquiry. The form's views are kept in fields so that onResume and the crop callback
     * can update the photo preview.
     */
    private void getEnquiryDialog(String SubProductId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.dialog_buyer_enqiry, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setView(promptView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        // The dialog is shown before its views are looked up, because an AlertDialog builds its
        // content view on first show; looking them up earlier would return null.
        dialog.show();

        etQuantity = (EditText) dialog.findViewById(R.id.etQuantity);
        etselect = (TextView) dialog.findViewById(R.id.etselect);
        spUnit = (AppCompatSpinner) dialog.findViewById(R.id.spUnit);
        llPhotoSelect = (LinearLayout) dialog.findViewById(R.id.llPhotoSelect);
        tvIsPhotoSelect = (TextView) dialog.findViewById(R.id.tvIsPhotoSelect);
        ivImage = (ImageView) dialog.findViewById(R.id.ivImage1);
        pds = (ProgressBar) dialog.findViewById(R.id.pd);
        Button btnSbmit = (Button) dialog.findViewById(R.id.btnSbmit);

        ArrayList<String> categories = new ArrayList<>();
        // Index 0 is a placeholder label. The submit handler compares the selected text against
        // this same string to detect that no real unit was chosen.
        categories.add(0, context.getString(R.string.txt_Unit));
        categories.add(getString(R.string.txt_box));
        categories.add(getString(R.string.txt_kg));
        categories.add(getString(R.string.txt_gram));
        categories.add(getString(R.string.txt_dozen));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(dataAdapter);
        llPhotoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo picker only opens when a connection is available; otherwise only a
                // toast is shown.
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    startChooser();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_no_internet_available), Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnSbmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Quantity = etQuantity.getText().toString();
                String Remark = "";
                String Extra = "";

                // Checks run in order, and the first failure stops submission: an empty quantity
                // marks the field with an error, then a placeholder unit shows a toast. Only when
                // both pass is the enquiry sent.
                if (TextUtils.isEmpty(Quantity)) {
                    etQuantity.setError(context.getString(R.string.enter_quantity_here));
                    etQuantity.requestFocus();
                }
                else if (spUnit.getSelectedItem().toString().equalsIgnoreCase(context.getString(R.string.txt_Unit))) {
                    Toast.makeText(context, context.getString(R.string.txt_select_Unit), Toast.LENGTH_SHORT).show();
                }
                else {
                    // The selected unit's display text, for example the kilogram label, is what
                    // gets sent as AVAILABLE_QTY_UNIT.
                    String AvailableQuantity = spUnit.getSelectedItem().toString();

                    // Remark and Extra are always empty strings here, and ProductId comes from
                    // preferences rather than from the row.
                    WebAddEnquiry(UserId,Remark,ProductId,SubProductId,Quantity,AvailableQuantity,consultant_id,Extra,stringfdimage);

                }
            }
        });

    }

    /**
     * Posts the enquiry to the Inerestedtosell endpoint with a blocking progress dialog shown. On
     * a "0" reply it shows the server message, opens the success dialog and closes the form. Any
     * other code, a parse failure or a network error dismisses the progress dialog and leaves the
     * form open for another try.
     */
    private void WebAddEnquiry(String userID, String remarks, String productid, String subproductid, String availableqty,
                               String unit, String consultant_id, String extra, String fdimage) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            // The progress dialog is shown before the request is built, and every reply branch
            // below dismisses it.
            progressDialog.show();
            try {
                jsonObject.put("USER_ID", userID);
                jsonObject.put("REMARK", remarks);
                jsonObject.put("PRODUCT_ID", productid);
                jsonObject.put("SUBPRODUCT_ID", subproductid);
                jsonObject.put("AVAILABLE_QTY", availableqty);
                jsonObject.put("AVAILABLE_QTY_UNIT", unit);
                jsonObject.put("CONSULTANT_ID", consultant_id);
                jsonObject.put("EXTRA", extra);
                // The photo comes from the field stringfdimage, which holds the Base64 JPEG after
                // a crop and resume, or an empty string if no photo was picked in this fragment.
                jsonObject.put("FD_IMAGE", stringfdimage);

            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://api.example/api/Inerestedtosell";
            System.out.println("jsonObject" + url);
            System.out.println("jsonObject" + jsonObject.toString());
            JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                String ResponseCode = jsonObject.getString("ResponseCode");
                                String ResponseMessage = jsonObject.getString("ResponseMessage");

                                System.out.println("jsonObject" + jsonObject.toString());


                                // The reply code is compared ignoring case. On success the success
                                // dialog opens before the enquiry dialog is dismissed, so both
                                // exist briefly.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    System.out.println("jsonObject" + jsonObject.toString());
                                    progressDialog.dismiss();
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();

                                    getSuccessDialog();
                                    dialog.dismiss();


                                } else {
                                    // The server's own message is shown for a rejected enquiry,
                                    // and the form stays open.
                                    pd.setVisibility(View.GONE);
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                // A reply missing ResponseCode or ResponseMessage lands here and
                                // still clears both progress indicators.
                                pd.setVisibility(View.GONE);
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure no toast is shown; the user only sees the progress
                    // dialog close.
                    pd.setVisibility(View.GONE);
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            Toast.makeText(context,"कृपया आपले इंटरनेट कनेक्शन तपासा" , Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a fixed confirmation message in a full-width dialog. The close icon just dismisses it,
     * while the button leads to the enquiry history screen and finishes the host activity.
     */
    private void getSuccessDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog1 = new Dialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width is the screen's pixel width, for example 1080 on a 1080-pixel-wide display,
        // and the height wraps the content.
        dialog1.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog1.setContentView(R.layout.self_labdialog);
        // The dialog is not cancelable, so the back key and outside taps do nothing; only ivClose
        // or the button can close it.
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog1.show();

        ImageView ivClose = (ImageView) dialog1.findViewById(R.id.ivCiose);
        Button btn = (Button) dialog1.findViewById(R.id.btnSubmit);
        tvMsg = (TextView) dialog1.findViewById(R.id.tvMsg);

        tvMsg.setText(getString(R.string.txt_buyer_enq_msg));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog1.dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MyagribuzzenquiryActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the history screen in a fresh task, so
                // back does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sharedPreferenceManager.connectDB();
                // ENQCAT is written and the store closed before startActivity, so the value is
                // saved before the new screen starts.
                sharedPreferenceManager.setString("ENQCAT", "3");
                sharedPreferenceManager.closeDB();
                startActivity(intent);
                dialog1.dismiss();
                ((Activity) context).finish();
            }

        });


    }


    /**
     * Launches ImagePicker's chooser with cropping. The crop result is shown in ivImage, and both
     * its path and its Uri are kept for onResume and for the submit.
     */
    private void startChooser() {
        //Use a chooser to pick an Image
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {

            }

            @Override
            public void onCropImage(Uri imageUri) {
                // The preview is hidden until a crop succeeds, so it is made visible here.
                ivImage.setVisibility(View.VISIBLE);
                String filepath = imageUri.getPath();
                // At this point the file path is stored as the photo string. onResume later
                // replaces it with the Base64 encoding.
                stringfdimage = filepath;
                Glide.with(getActivity())
                        .load(stringfdimage)
                        .placeholder(getResources().getDrawable(R.drawable.splash_battuk))
                        .into(ivImage);

                // Kept so that onResume, which runs when the crop screen returns, can decode this
                // image.
                ImageUri = imageUri;


            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The crop screen allows single-touch only, hides the guidelines and uses a
                // rectangular crop shape.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }

    private Handler mHandler = new Handler();

    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

        }
    };


}
