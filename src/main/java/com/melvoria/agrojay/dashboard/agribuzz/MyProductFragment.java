/*
 * Shows a paged, searchable list of products fetched from a web API, filtered by the consultant
 * and category ids read from shared preferences. onCreateView reads the ids once, starts the first
 * load of rows 1 to 10, and wires a text watcher for search and an endless scroll listener for
 * paging. All three request methods post the same JSON body (START, END, WORD, access code,
 * language, user) to one URL, and they share the same list and the Start, End and word fields. A
 * full load builds a new adapter, a search replaces the list contents in place, and a next-page
 * call appends to the list. Only a successful full load creates the adapter and attaches it to the
 * RecyclerView.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AgribuzzshopallproductAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.bean.Agribuzzconsultantproduct;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProductFragment extends Fragment {

    RecyclerView recyclerViewProduct;
    LinearLayoutManager linearLayoutManager;
    AgribuzzshopallproductAdapter agribuzzshopallproductAdapter;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Holds the item most recently built by parseData. Each call puts a new object here, so the
     * list never holds the same instance twice.
     */
    Agribuzzconsultantproduct agribuzzconsultantproduct;
    /**
     * One list instance serves the whole fragment. The adapter keeps a reference to it, and each
     * response mutates it in place (clear, add) rather than replacing it.
     */
    ArrayList<Agribuzzconsultantproduct> agribuzzconsultantproductArrayList;
    RelativeLayout rlHomeNoInternetAvailable, rlSelectConsultantNoData;
    AppCompatEditText edt_seatrchProduct;
    /**
     * word is "none" whenever the search box is empty, so the server always receives a WORD value.
     * Unless a search is active, it stays "none".
     */
    String word = "none", ACCESS_CODE = "123456", LANG_ID = "1", UserId, consultant_id, cat_id;
    /**
     * Start and End bound the window of rows requested. They start at 1 and 10, and each page
     * moves both by 10, so the windows are 1 to 10, then 11 to 20, then 21 to 30.
     */
    int Start = 1, End = 10;
    ShimmerFrameLayout shimmerHome;
    LinearLayout llMain, llshimmer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View ShopAllProduct = inflater.inflate(R.layout.fragment_myproduct, container, false);

        // The same manager instance goes to the scroll listener below and is set on the
        // RecyclerView only after the first successful full load.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewProduct = ShopAllProduct.findViewById(R.id.recyclerview_product);

        rlHomeNoInternetAvailable = (RelativeLayout) ShopAllProduct.findViewById(R.id.rlHomeNoInternetAvailable);
        rlSelectConsultantNoData = ShopAllProduct.findViewById(R.id.rlSelectConsultantNoData);

        edt_seatrchProduct = ShopAllProduct.findViewById(R.id.edt_seatrchProduct);

        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        agribuzzconsultantproductArrayList = new ArrayList<Agribuzzconsultantproduct>();
        // The ids are read once per view creation and passed to every request. A later change to
        // these preferences is not seen until the view is created again.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        consultant_id = sharedPreferenceManager.getString("CONSULANT_ID");
        cat_id = sharedPreferenceManager.getString("CAT_ID");
        sharedPreferenceManager.closeDB();

        llMain = ShopAllProduct.findViewById(R.id.llMain);
        llshimmer = ShopAllProduct.findViewById(R.id.llshimmer);
        shimmerHome = ShopAllProduct.findViewById(R.id.shimmerHome);

        edt_seatrchProduct.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Lengths 1 to 3 send nothing. For example, typing "rice" sends no request at "r",
            // "ri" or "ric", and searches only at "rice". Deleting back to "ric" then leaves the
            // last search results on screen.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 3) {
                    word = s.toString();
                    // Resetting the window means a following scroll asks for rows 11 to 20 of the
                    // search results, because onLoadMore reuses word.
                    Start = 1;
                    End = 10;

                    WebserviceSearchproduct(UserId, Start, End, word, ACCESS_CODE, LANG_ID, consultant_id, cat_id);

                } else if (s.length() == 0) {
                    Start = 1;
                    End = 10;
                    word = "none";

                    // Clearing the box returns to the full list through the same path as the first
                    // load, with its shimmer and a new adapter.
                    WebserviceGetallproduct(UserId, Start, End, word, ACCESS_CODE, LANG_ID, consultant_id, cat_id);
                }
            }
        });

        // The first load uses the initial field values: rows 1 to 10 and word "none".
        WebserviceGetallproduct(UserId, Start,End,word,ACCESS_CODE,LANG_ID, consultant_id, cat_id);


        // onLoadMore reads the shared fields, so paging follows whichever list, full or searched,
        // was loaded last.
        recyclerViewProduct.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Request the next page of 10 products, with the search word of the list shown
                Start = End + 1;
                // For example, with End at 10, Start becomes 11 and End becomes 20. Both move
                // before the request is sent, whatever its outcome.
                End = End + 10;
                WebserviceGetallproductNextdata(UserId, Start, End, word, ACCESS_CODE, LANG_ID, consultant_id, cat_id);
            }
        });


        return ShopAllProduct;
    }

    /**
     * Fetches the next window and appends it to the list. Unlike the full load, it shows no
     * shimmer and touches neither the empty nor the no-internet panel. Without a connection it
     * only shows a toast, and Start and End have already moved on.
     */
    private void WebserviceGetallproductNextdata(String USER_ID, int start, int end, String word, String ACCESS_CODE, String LANG_ID, String consultant_id, String cat_id) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // Consultant and category go in the query string, while the paging window, search word
            // and user id go in the JSON body.
            String url = "https://api.example/api/AgribuzProduct?CONSULTANT_ID=" + consultant_id + "&CAT_ID=" + cat_id;

            JSONObject Jsondata = new JSONObject();
            try {
                Jsondata.put("START", start);
                Jsondata.put("END", end);
                Jsondata.put("WORD", word);
                Jsondata.put("ACCESS_CODE", ACCESS_CODE);
                Jsondata.put("LANG_ID", LANG_ID);
                Jsondata.put("USER_ID", USER_ID);

                System.out.println("Object is :" + Jsondata);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Jsondata, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {

                        // If the reply has no ResponseCode or ResponseMessage key, getString
                        // throws, the catch only logs, and the list stays unchanged.
                        String strResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is :" + response);

                        // The code is compared as a string. Only "0" counts as success; any other
                        // value, such as "1", gives the generic error toast.
                        if (strResponseCode.equals("0")) {

                            JSONArray DataArray = response.getJSONArray("DATA");


                            for (int i = 0; i < DataArray.length(); i++) {
                                JSONObject obj = DataArray.getJSONObject(i);
                                // Each parsed row is appended after the existing ones. A reply
                                // with an empty DATA array adds nothing, and the adapter is still
                                // notified.
                                agribuzzconsultantproductArrayList.add(parseData(obj));

                            }

                            // This uses the adapter that the full load built and attached to the
                            // RecyclerView.
                            agribuzzshopallproductAdapter.notifyDataSetChanged();


                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                // A failed request leaves the list unchanged and shows nothing. The window it
                // asked for is not requested again, because the next scroll moves Start and End
                // further.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Runs a search with the given word for the given window and puts the result in place of the
     * list contents. The current adapter stays attached. Unlike the full load, it shows no
     * shimmer.
     */
    private void WebserviceSearchproduct(String USER_ID, int start, int end, String word, String ACCESS_CODE, String LANG_ID, String consultant_id, String cat_id) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            String url = "https://api.example/api/AgribuzProduct?CONSULTANT_ID=" + consultant_id + "&CAT_ID=" + cat_id;

            JSONObject Jsondata = new JSONObject();
            try {
                Jsondata.put("START", start);
                Jsondata.put("END", end);
                Jsondata.put("WORD", word);
                Jsondata.put("ACCESS_CODE", ACCESS_CODE);
                Jsondata.put("LANG_ID", LANG_ID);
                Jsondata.put("USER_ID", USER_ID);

                System.out.println("Json Objecttt :" + Jsondata);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Jsondata, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String strResponseCode = response.getString("ResponseCode");
                        // The value is not used, but a reply without ResponseMessage throws here.
                        // Nothing after this line runs, so the list is not touched.
                        response.getString("ResponseMessage");
                        // The no-data panel is hidden for every reply that parses this far, and
                        // shown again below only if the reply is successful and leaves the list
                        // empty.
                        rlSelectConsultantNoData.setVisibility(View.GONE);

                        System.out.println("reponse code is :" + response);

                        if (strResponseCode.equals("0")) {
                            // Cleared when a successful reply arrives, not before sending. This also
                            // drops any items a page load appended while this search was in flight.
                            agribuzzconsultantproductArrayList.clear();
                            JSONArray DataArray = response.getJSONArray("DATA");


                            for (int i = 0; i < DataArray.length(); i++) {
                                JSONObject obj = DataArray.getJSONObject(i);
                                agribuzzconsultantproductArrayList.add(parseData(obj));

                            }

                            // The adapter only exists once the initial load has succeeded
                            if (agribuzzshopallproductAdapter != null) {
                                agribuzzshopallproductAdapter.notifyDataSetChanged();
                            }
                            // A successful reply with an empty DATA array shows the no-data panel
                            // over the now empty list.
                            if (agribuzzconsultantproductArrayList.size()==0){
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A non-zero code keeps whatever the list held before and shows only a
                            // toast.
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                // Network errors are ignored here, so the previous results stay on screen.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads a window and rebuilds the list view from scratch. While the request runs, it hides the
     * main layout and the no-internet panel and shows a shimmer placeholder. Every outcome except
     * a JSON parse failure stops the shimmer and shows the main layout again.
     */
    private void WebserviceGetallproduct(String USER_ID, int start, int end, String word, String ACCESS_CODE, String LANG_ID, String consultant_id, String cat_id) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            rlHomeNoInternetAvailable.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();

            String url = "https://api.example/api/AgribuzProduct?CONSULTANT_ID=" + consultant_id + "&CAT_ID=" + cat_id;

            JSONObject Jsondata = new JSONObject();
            try {
                Jsondata.put("START", start);
                Jsondata.put("END", end);
                Jsondata.put("WORD", word);
                Jsondata.put("ACCESS_CODE",ACCESS_CODE);
                Jsondata.put("LANG_ID", LANG_ID);
                Jsondata.put("USER_ID", USER_ID);

                System.out.println("Object is :" + Jsondata);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Jsondata, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String strResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("Response is :" + response);
                        if (strResponseCode.equals("0")) {
                            // Clearing happens only on success, so a failed reload keeps the old
                            // rows.
                            agribuzzconsultantproductArrayList.clear();
                            rlSelectConsultantNoData.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            JSONArray DataArray = response.getJSONArray("DATA");


                            for (int i = 0; i < DataArray.length(); i++) {
                                JSONObject obj = DataArray.getJSONObject(i);
                                agribuzzconsultantproductArrayList.add(parseData(obj));
                            }


                            // Each successful full load creates a new adapter over the same list.
                            // The click handler reads the list when the user taps, so it reflects
                            // later appends and search replacements at that position.
                            agribuzzshopallproductAdapter = new AgribuzzshopallproductAdapter(agribuzzconsultantproductArrayList, getActivity(), new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int position) {
                                    Intent i = new Intent(getActivity(), ProductdetailsActivity.class);
                                    i.putExtra("ProductId", agribuzzconsultantproductArrayList.get(position).getPRODUCT_ID());
                                    i.putExtra("ProductTitle", agribuzzconsultantproductArrayList.get(position).getPRODUCT_NAME());
                                    i.putExtra("ProductDescription", agribuzzconsultantproductArrayList.get(position).getPRODUCT_DESCRIPTION());
                                    i.putExtra("ProductPrice", agribuzzconsultantproductArrayList.get(position).getPRICE());
                                    i.putExtra("ProductDiscount", agribuzzconsultantproductArrayList.get(position).getPRODUCT_DESCOUNT());
                                    i.putExtra("ProductImage",  agribuzzconsultantproductArrayList.get(position).getPRODUCT_IMAGE());
                                    i.putExtra("ProductUnit",  agribuzzconsultantproductArrayList.get(position).getUNIT());
                                    i.putExtra("ProductImage",  agribuzzconsultantproductArrayList.get(position).getPRODUCT_IMAGE());
                                    i.putExtra("IspriceView",  agribuzzconsultantproductArrayList.get(position).getPRODUCT_PRICE_VEIW());
                                    i.putExtra("ConsultantId",  agribuzzconsultantproductArrayList.get(position).getCONSULTANT_ID());
                                    i.putExtra("iSFrom", "Agribuzz");
                                    // Besides the intent extras, the tapped product's id,
                                    // consultant id, rating and photo are saved to preferences,
                                    // bracketed by connectDB and closeDB, before the details
                                    // screen starts.
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("ProductId",  agribuzzconsultantproductArrayList.get(position).getPRODUCT_ID());
                                    sharedPreferenceManager.setString("ConsultantId",  agribuzzconsultantproductArrayList.get(position).getCONSULTANT_ID());
                                    sharedPreferenceManager.setString("Rating",  agribuzzconsultantproductArrayList.get(position).getPRODUCT_RATING());
                                    sharedPreferenceManager.setString("CompanyPhoto",  agribuzzconsultantproductArrayList.get(position).getPHOTO());
                                    sharedPreferenceManager.closeDB();

                                    startActivity(i);
                                }
                            });

                            // The layout manager is attached only here, so the RecyclerView has
                            // none until a full load succeeds.
                            recyclerViewProduct.setLayoutManager(linearLayoutManager);
                            recyclerViewProduct.setAdapter(agribuzzshopallproductAdapter);


                        } else {
                            // A non-zero code leaves the list, and the adapter that shows it, as
                            // they were.
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error restores the main layout with whatever the list last held,
                    // without a toast.
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Without a connection, the no-internet panel and the main layout are both shown, and
            // no request is queued.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one product from a JSON row. Fields are read in order, and a missing key throws at
     * that field. For example, if "UNIT" is absent, CONSULTANT_ID through Row are set, UNIT and
     * the fields after it keep their defaults, and the partly filled object is still returned and
     * added to the list.
     */
    private Agribuzzconsultantproduct parseData(JSONObject obj) {
        agribuzzconsultantproduct = new Agribuzzconsultantproduct();
        try {

            agribuzzconsultantproduct.CONSULTANT_ID = obj.getString("CONSULTANT_ID");
            agribuzzconsultantproduct.PRICE = obj.getString("PRICE");
            agribuzzconsultantproduct.PRODUCT_DESCOUNT = obj.getString("PRODUCT_DESCOUNT");
            agribuzzconsultantproduct.PRODUCT_DESCRIPTION = obj.getString("PRODUCT_DESCRIPTION");
            agribuzzconsultantproduct.PRODUCT_ID = obj.getString("PRODUCT_ID");
            agribuzzconsultantproduct.PRODUCT_IMAGE = obj.getString("PRODUCT_IMAGE");
            agribuzzconsultantproduct.PRODUCT_NAME = obj.getString("PRODUCT_NAME");
            agribuzzconsultantproduct.PRODUCT_PRICE_VEIW = obj.getString("PRODUCT_PRICE_VEIW");
            agribuzzconsultantproduct.PRODUCT_VIEWER = obj.getString("PRODUCT_VIEWER");
            agribuzzconsultantproduct.Row = obj.getString("Row");
            agribuzzconsultantproduct.UNIT = obj.getString("UNIT");
            agribuzzconsultantproduct.PRODUCT_RATING = obj.getString("PRODUCT_RATING");
            agribuzzconsultantproduct.PHOTO = obj.getString("PHOTO");
            agribuzzconsultantproduct.C_COMPANYNAME = obj.getString("C_COMPANYNAME");
            agribuzzconsultantproduct.FOLLOW_STATUS = obj.getString("FOLLOW_STATUS");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The returned object is also the one left in the agribuzzconsultantproduct field.
        return agribuzzconsultantproduct;
    }



}
