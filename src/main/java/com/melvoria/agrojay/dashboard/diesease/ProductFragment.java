/*
 * Lists the products for the disease id saved in shared preferences, ten at a time as the user
 * scrolls. onCreateView reads the id, requests items 1 to 10 through WebserviceProduct, and
 * attaches an endless-scroll listener that moves the static window forward and calls
 * WebserviceNextProduct. The first load clears arraylistProduct, fills it and creates mAdapter
 * over it. Later pages append to the same list and only notify mAdapter, so they depend on a
 * successful first load. Both requests treat a response code of "0" as success and report any
 * other outcome with a toast.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ProductAdapter;
import com.melvoria.agrojay.bean.Product;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Class represents Product Fragment
 */
public class ProductFragment extends Fragment {

    // Intialize the Components
    private AppCompatTextView textViewProductName, textViewProductCompanyName, textViewProductDes, textViewProductBanefits;
    private AppCompatImageView imageViewProductImage;
    // Intialize the RecyclerView
    private RecyclerView recyclerView;
    // Intialize the SharedPreferenceManager Class
    private SharedPreferenceManager sharedPreferenceManager;
    //Intialize the ProductAdapter Class
    private ProductAdapter mAdapter;
    //Intialize the List
    private List<Product.DATA> arraylistProduct = new ArrayList<>();
    //Intialize the LinearLayoutManager
    private LinearLayoutManager linearLayoutManager;
    //Initialize the ProgressBar
    ProgressBar progressBar;
    //Local Variables
    private String stringDiseaseId;
    /**
     * Static, so every instance of this fragment shares them; onCreateView sets them back to 1 and
     * 10 each time a view is created.
     */
    private static int intLoadLimit = 10, intValue = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);
        /*Reference to the components*/
        textViewProductName = (AppCompatTextView) rootView.findViewById(R.id.tvProdcutInfoName);
        textViewProductCompanyName = (AppCompatTextView) rootView.findViewById(R.id.tvProdcutInfoCompanyName);
        textViewProductDes = (AppCompatTextView) rootView.findViewById(R.id.tvProdcutInfoDescription);
        textViewProductBanefits = (AppCompatTextView) rootView.findViewById(R.id.tvProdcutInfoBenefits);

        //Call the initialization Method
        initialization(rootView);

        // Intialize SharedPreferenceManager
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // The preference store is opened only to read the disease id and is closed right after.
        sharedPreferenceManager.connectDB();
        // Get the Disese id from DataBase by using getString method
        stringDiseaseId = sharedPreferenceManager.getString("DISEASE_ID");
        sharedPreferenceManager.closeDB();

        //Call the initialization Method
        initialization(rootView);


        recyclerView.setHasFixedSize(true);

        //Layout Managers:
        //The RecyclerView.LayoutManager defines how elements are laid out.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each new view starts again at the first window, items 1 to 10.
        intValue=1;
        intLoadLimit=10;

        //Call the Webservice Method
        WebserviceProduct(stringDiseaseId,intValue,intLoadLimit,"None");

        // current_page is not used; the window comes from the static fields.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Request the next page of ten items
                intValue= intLoadLimit+1;
                // The window moves forward before the request and whatever its outcome, from 1 to
                // 10 to 11 to 20 and then 21 to 30. A window whose load failed or was skipped is
                // not asked for again.
                intLoadLimit=intLoadLimit+10;
                WebserviceNextProduct(stringDiseaseId,intValue,intLoadLimit,"None");
            }
        });
        return rootView;
    }

    /** This Method is call to get Webservice Values for scroll RecyclerView*/
    private void WebserviceNextProduct(String stringDiseaseId,int value,int loadLimit,String status) {
        // Next-page loader: no progress bar, and the list is only appended to.
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Call<Product> call = apiService.productInfo(stringDiseaseId,value,loadLimit,status);
            call.enqueue(new Callback<Product>() {
                @Override
                public void onResponse(Call<Product> call, Response<Product> response) {
                    if (response.isSuccessful()) {
                        Product t_product = response.body();
                        String stringResopnce = t_product.getResponseCode();
                        String stringResopnceMessage = t_product.getResponseMessage();
                        // Success is the code "0", compared case-insensitively; the new items are
                        // appended and mAdapter, built by the first load, is notified.
                        if (stringResopnce.equalsIgnoreCase("0")) {
                            arraylistProduct.addAll(t_product.getDatas());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // getActivity() returns null once the fragment is detached, so the
                            // toast is skipped if the reply arrives after that.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), stringResopnceMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Product> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /*Method to Initialize the components*/
    private void initialization(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.productRecyclerView);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarProduct);
    }

    /**
     * This Method is call to get Webservice Values
     */
    private void WebserviceProduct(String stringDiseaseId,int value,int loadLimit,String status) {
        // Cleared before the connection check, so the list is emptied even when no request can be
        // made.
        arraylistProduct.clear();
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The bar stays visible until a callback branch hides it; every branch of onResponse
            // and onFailure does so.
            progressBar.setVisibility(View.VISIBLE);
            Call<Product> call = apiService.productInfo(stringDiseaseId,value,loadLimit,status);

            call.enqueue(new Callback<Product>() {
                @Override
                public void onResponse(Call<Product> call, Response<Product> response) {

                    if (response.isSuccessful()) {
                        Product t_product = response.body();
                        String stringResopnce = t_product.getResponseCode();
                        String stringResopnceMessage = t_product.getResponseMessage();
                        if (stringResopnce.equalsIgnoreCase("0")) {
                            arraylistProduct.addAll(t_product.getDatas());
                            // A fresh adapter is made over arraylistProduct on each first load,
                            // and WebserviceNextProduct notifies this instance.
                            mAdapter = new ProductAdapter(arraylistProduct, getActivity());
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), stringResopnceMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                // Network or conversion errors arrive here; HTTP error statuses go to onResponse
                // instead.
                @Override
                public void onFailure(Call<Product> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // No request is made without a connection, and the bar is kept hidden.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
}
