/*
 * Lists the diseases for one crop group in a RecyclerView backed by CropAdapter. onCreateView
 * reads the user id, plot id and crop group id, then WebserviceDiseaseList sends a single
 * diseaseList request through Retrofit. On a reply with response code "0" it fills arraylistCrop
 * and attaches a new adapter. The progress bar, the no-data layout and toasts report loading, an
 * empty result, a non-zero code, an HTTP error, a network failure or a missing connection. There
 * is no paging: the whole list comes from one call.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropAdapter;
import com.melvoria.agrojay.bean.Disease;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CropFragment extends Fragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both request bounds are static, so every CropFragment shares them; onCreateView sets them to
     * 1 and 1500 before each request.
     */
    private static int intLoadLimit;
    private static int intValue;
    private List<Disease.DATA> arraylistCrop = new ArrayList<>();
    ProgressBar progressBar;
    CropAdapter mAdapter;
    RelativeLayout relativeLayoutNoData,relativeLayoutNointernet;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringUserID,stringPlotId;
    public String stringCropGroupId;
    /**
     * Passed as the crop id of every request; nothing in this class changes it.
     */
    String stringCropId = "1";

    public CropFragment() {
    }
    /**
     * The crop group id is kept in the arguments, so a fragment rebuilt after rotation or process
     * recreation still has it. An instance built with the no-argument constructor uses the stored
     * CROPGROUP_ID.
     */
    @SuppressLint("ValidFragment")
    public CropFragment(String crop_group_id) {
        // The field is also set here, though onCreateView reassigns it from the arguments or the
        // preferences before it is used.
        stringCropGroupId=crop_group_id;
        Bundle arguments = new Bundle();
        arguments.putString("CROPGROUP_ID", crop_group_id);
        setArguments(arguments);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_crop,container,false);
        initialization(view);
        sharedPreferenceManager.connectDB();
        stringUserID = (sharedPreferenceManager.getString("USER_ID"));
        stringPlotId=(sharedPreferenceManager.getString("stringPlotId"));
        // A bundle that exists but lacks CROPGROUP_ID yields null here rather than the stored
        // value, because the fallback is chosen only when there are no arguments at all.
        stringCropGroupId = getArguments() != null ? getArguments().getString("CROPGROUP_ID") : sharedPreferenceManager.getString("CROPGROUP_ID");
        sharedPreferenceManager.closeDB();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        intValue = 1;
        intLoadLimit = 1500;
        // The last argument is the literal "None", and the list is asked for once with intValue 1
        // and intLoadLimit 1500; no scroll listener requests more.
        WebserviceDiseaseList(stringCropGroupId,stringCropId,stringPlotId,stringUserID,intValue,intLoadLimit, "None");
        return view;
    }
    private void initialization(View view)
    {
        recyclerView=view.findViewById(R.id.cropRecyclerView);
        sharedPreferenceManager=new SharedPreferenceManager(getActivity());
        relativeLayoutNoData=view.findViewById(R.id.RLCropNoData);
        relativeLayoutNointernet=view.findViewById(R.id.RLCropNoInternet);
        progressBar=view.findViewById(R.id.progressBarCrop);
    }

    private void WebserviceDiseaseList(String stringCropGroupId, String stringCropId, String stringPlotId, String stringUserID, int intValue, int intLoadLimit, String none) {
        // The list is emptied before the request so that a repeated call does not append to rows
        // from an earlier one.
        arraylistCrop.clear();
        RetroAPI retroAPIService= RetroClient.getApiService();

        if(ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            progressBar.setVisibility(View.VISIBLE);
            // Hiding the no-data layout before loading keeps an earlier empty result from showing
            // while the new request runs.
            relativeLayoutNoData.setVisibility(View.GONE);
            retroAPIService.diseaseList(stringCropGroupId,stringCropId,stringPlotId,stringUserID,intValue,intLoadLimit,none).enqueue(new Callback<Disease>() {
                @Override
                public void onResponse(Call<Disease> call, Response<Disease> response) {
                    if(response.isSuccessful())
                    {
                        Disease objectResponse=response.body();
                        String stringResposecode=objectResponse.getResponseCode();
                        String stringResposeMessage=objectResponse.getResponseMessage();
                        if(stringResposecode.equalsIgnoreCase("0"))
                        {
                            arraylistCrop.addAll(objectResponse.getDatas());
                            mAdapter = new CropAdapter(arraylistCrop, getActivity());
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            // When the reply's list is empty, a fresh adapter over the same empty
                            // list is attached and the no-data layout is shown; the progress bar
                            // is already hidden by then.
                            if (arraylistCrop.size() == 0) {

                                mAdapter = new CropAdapter(arraylistCrop, getActivity());
                                recyclerView.setAdapter(mAdapter);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            progressBar.setVisibility(View.GONE);
                            // Callbacks arrive asynchronously, possibly after the fragment has
                            // lost its activity, so toasts are shown only while getActivity is not
                            // null.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), stringResposeMessage,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<Disease> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error"+t,Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            // Without a connection no request is made; only the progress bar is hidden and a long
            // toast is shown.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Please Check Internet Connection",Toast.LENGTH_LONG).show();
        }

    }
}
