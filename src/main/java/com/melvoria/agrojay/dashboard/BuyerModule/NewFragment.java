/*
 * Lists the buyer products of one category in a RecyclerView. The category id travels in the
 * fragment's arguments under CAT_ID. onCreateView inflates the layout, reads that id and the user
 * and language ids, then calls webserviceWorkstatus, which posts a CatProduct query with Volley.
 * The response callback parses each DATA entry with parseObjectWorkstatus into catArraylist,
 * attaches a fresh BuyerCatagoryAdapter and shows the no-data layout when the list is empty. The
 * progress bar is hidden on each outcome, including errors and a missing connection.
 */
package com.melvoria.agrojay.dashboard.BuyerModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.BuyerCatagoryAdapter;
import com.melvoria.agrojay.bean.BuyerCatagoriesBean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NewFragment extends Fragment {

    /**
     * View references looked up in onCreateView; the network callbacks use them, so they refer to
     * the most recently created view.
     */
    Context context;
    RecyclerView rvCatagories;
    RelativeLayout rlSelectConsultantNoData;
    ProgressBar pd;

    String UserId = "";
    String LangId = "";
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    String catname = "";
    /**
     * Set by the one-argument constructor and then overwritten from the arguments in onCreateView,
     * so the request always uses the value stored in the arguments bundle.
     */
    String categoryId;
    ArrayList<BuyerCatagoriesBean> catArraylist = new ArrayList<BuyerCatagoriesBean>();
    SharedPreferenceManager sharedPreferenceManager;
    BuyerCatagoryAdapter adapter;

    /**
     * Empty constructor that the framework calls when it recreates the fragment; in that case the
     * CAT_ID argument saved earlier is what restores the category.
     */
    public NewFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewFragment(String categoryId) {
        this.categoryId = categoryId;
        // Storing the id in the arguments lets it survive fragment recreation, which the field
        // alone would not.
        Bundle arguments = new Bundle();
        arguments.putString("CAT_ID", categoryId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.first_fragment, container, false);

        context = getActivity();
        // Requires arguments to be set; for a fragment built with the empty constructor and given
        // no arguments, getArguments() returns null here.
        categoryId = getArguments().getString("CAT_ID");

        rvCatagories = v.findViewById(R.id.rvCatagories);
        rlSelectConsultantNoData = v.findViewById(R.id.rlSelectConsultantNoData);

        pd = v.findViewById(R.id.pd);

        rvCatagories.setLayoutManager(new LinearLayoutManager(context));

        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // Requests the range 0 to 500000 with word "NONE" for this fragment's category.
        webserviceWorkstatus(0, 500000, "NONE");


        return v;
    }

    private void webserviceWorkstatus(int start, int end, String word) {
        catArraylist.clear();
        pd.setVisibility(View.VISIBLE);
        pd.setMax(100);

        //if connection available
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            catArraylist.clear();

            String url = "https://api.buyer-market.example/api/GetBuyerCat?CONSULTANT_ID=0";

            System.out.println("jsonObject:" + url);
            //add parameters
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                // Differs from BuyerActivity's request in three ways: type CatProduct, a category
                // id taken from the arguments, and the CONSULTANT_ID query parameter on the URL.
                jsonObject.put("TYPE", "CatProduct");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("LANG_ID", LangId);

                jsonObject.put("CAT_ID", categoryId);

            } catch (Exception e) {
                e.printStackTrace();

            }

            System.out.println("jsonObject" + jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {


                            try {


                                catArraylist.clear();


                                // A missing key throws and is caught below, leaving the list
                                // empty; no adapter is set by this call.
                                stringResponseCode = jsonObject.getString("ResponseCode");
                                stringResponseMsg = jsonObject.getString("ResponseMessage");

                                stringId = jsonObject.getString("ID");
                                stringData = jsonObject.getString("DATA");

                                System.out.println("jsonObject" + jsonObject.toString());

                                // Only code "0" fills the list; any other code shows the server's
                                // message as a toast.
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");


                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        catArraylist.add(parseObjectWorkstatus(jsonArray.getJSONObject(i)));

                                    }

                                    // A new adapter is attached on each successful response, built
                                    // over catArraylist.
                                    adapter = new BuyerCatagoryAdapter(catArraylist, context);
                                    rvCatagories.setAdapter(adapter);

                                    pd.setVisibility(View.GONE);
                                    // Example: a DATA value of [] leaves catArraylist empty, so
                                    // the no-data layout becomes visible over an empty list.
                                    if (catArraylist.size() == 0) {
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pd.setVisibility(View.GONE);

                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Request failures only log and hide the progress bar.
                    volleyError.printStackTrace();
                    pd.setVisibility(View.GONE);

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            pd.setVisibility(View.GONE);
        }

    }

    /**
     * Maps one DATA element to a product bean. A missing key stops reading at that point, and the
     * remaining fields keep the bean's defaults; for example, an entry without BPRODUCT_IMG is
     * still listed, but neither its image nor its BUYER_CATID is read.
     */
    private BuyerCatagoriesBean parseObjectWorkstatus(JSONObject jsonObject) {
        BuyerCatagoriesBean model = new BuyerCatagoriesBean();
        try {


            model.BUYER_PRODUCTID = jsonObject.getString("BUYER_PRODUCTID");
            model.BPRODUCT_NAME = jsonObject.getString("BPRODUCT_NAME");
            model.BPRODUCT_IMG = jsonObject.getString("BPRODUCT_IMG");
            model.BUYER_CATID = jsonObject.getString("BUYER_CATID");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


}
