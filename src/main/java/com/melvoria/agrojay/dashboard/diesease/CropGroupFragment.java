/*
 * Lists crop groups in a RecyclerView with CropGroupAdapter, loading them in windows of ten rows.
 * onCreateView sets the action bar title, reads USER_ID, resets the shared row window to 1 to 10
 * and calls WebserviceCropGroup. That method shows a blocking progress dialog and, on response
 * code "0", builds the adapter from the reply's list. The scroll listener then calls
 * WebserviceNextCropGroup for each further window, which appends rows to the same list and
 * advances the static window only on success. Both reply handlers stop early once the fragment is
 * no longer added.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropGroupAdapter;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CropGroupFragment extends Fragment {

    private RecyclerView recyclerView;
    private CropGroupAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The window bounds are static, so they are shared by all instances and outlive any one view;
     * onCreateView resets them to 1 and 10 for each fresh view.
     */
    private static int intLoadLimit = 10;
    private static int intValue = 1;
    private List<CropGroup.DATA> arraylistGroup = new ArrayList<>();
    private ProgressDialog prog;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringUserID;


    public CropGroupFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a DashboardActivity with a support action bar, or the title call that
        // follows the inflate fails.
        View view= inflater.inflate(R.layout.fragment_crop_group,container,false);
        ((DashboardActivity)getActivity()).getSupportActionBar().setTitle("रोग नियंत्रण");

        initialization(view);
        sharedPreferenceManager.connectDB();
        stringUserID = (sharedPreferenceManager.getString("USER_ID"));
        sharedPreferenceManager.closeDB();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        intValue = 1;
        intLoadLimit = 10;
        // The first request covers rows 1 to 10 and replaces whatever list the fragment held.
        WebserviceCropGroup(intValue,intLoadLimit,stringUserID);


        // The listener is attached after the first request is queued. onLoadMore reads the static
        // bounds at the moment it fires, so a window whose reply has not yet succeeded is asked
        // for again.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // intLoadLimit holds the last row loaded so far, and the second request
                // argument is an end row, not a page size. After rows 1 to 10, the next calls ask
                // for 11 to 20, then 21 to 30. current_page is not used.
                WebserviceNextCropGroup(intLoadLimit + 1,intLoadLimit + 10,stringUserID);
            }
        });
        return view;
    }

    /**
     * The parameters shadow the static fields, so inside this method intValue and intLoadLimit are
     * the requested window, not the stored one.
     */
    private void WebserviceNextCropGroup(int intValue, int intLoadLimit, String stringUserID) {
        RetroAPI retroAPIService= RetroClient.getApiService();
        if(ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            retroAPIService.getCropGroup(intValue,intLoadLimit,stringUserID).enqueue(new Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                    // A reply that arrives after the fragment was removed is dropped, so
                    // getActivity is not used for toasts once the fragment is detached.
                    if (!isAdded()) return;
                    if(response.isSuccessful())
                    {
                        CropGroup objectResponse=response.body();
                        String stringResposecode=objectResponse.getResponseCode();
                        String stringResposeMessage=objectResponse.getResponseMessage();
                        if(stringResposecode.equalsIgnoreCase("0"))
                        {
                            // Rows are appended to arraylistGroup, which the first-page reply set
                            // to the list given to the adapter, and then the adapter is told to
                            // redraw.
                            arraylistGroup.addAll(objectResponse.getDatas());
                            mAdapter.notifyDataSetChanged();
                            // The window moves on only once its rows have arrived
                            CropGroupFragment.intValue = intValue;
                            CropGroupFragment.intLoadLimit = intLoadLimit;
                        }
                        else
                        {
                            // On a non-zero code, an HTTP error or a failure the statics keep
                            // their values, so the next scroll asks for the same window: a failed
                            // request for 11 to 20 is followed by another request for 11 to 20.
                            Toast.makeText(getActivity(), stringResposeMessage,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Server error",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Error"+t,Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            Toast.makeText(getActivity(), "Please Check Internet Connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the list and the preferences helper are bound here; the adapter is created later, when
     * the first page arrives.
     */
    private void initialization(View view)
    {
        recyclerView=view.findViewById(R.id.cropGroupRecyclerView);
        sharedPreferenceManager=new SharedPreferenceManager(getActivity());
    }

    private void WebserviceCropGroup(int intValue,int intLoadLimit,String stringUserid)
    {
        // Clearing empties the old list before the request; on success the field is then pointed
        // at the reply's own list rather than refilled.
        arraylistGroup.clear();
        RetroAPI retroAPIService= RetroClient.getApiService();
        if(ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            // A new dialog that cannot be cancelled is created for each first-page request. Every
            // callback path dismisses it, unless the screen was left before the reply.
            prog = new ProgressDialog(getActivity());
            prog.setMessage("कृपया प्रतीक्षा करा...");
            prog.setCancelable(false);
            prog.setIndeterminate(false);
            prog.show();
            retroAPIService.getCropGroup(intValue,intLoadLimit,stringUserid).enqueue(new Callback<CropGroup>() {
                @Override
                public void onResponse(Call<CropGroup> call, Response<CropGroup> response) {
                    if (!isAdded()) return;
                    if(response.isSuccessful())
                    {
                        CropGroup objectResponse=response.body();
                        String stringResposecode=objectResponse.getResponseCode();
                        String stringResposeMessage=objectResponse.getResponseMessage();
                        if(stringResposecode.equalsIgnoreCase("0"))
                        {
                            // From here on arraylistGroup is the reply's list object, and the
                            // adapter built on it is the one that later pages notify.
                            arraylistGroup = objectResponse.getDatas();
                            mAdapter=new CropGroupAdapter(arraylistGroup, getActivity());
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            prog.dismiss();
                        }
                        else
                        {
                            prog.dismiss();
                            Toast.makeText(getActivity(), stringResposeMessage,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        prog.dismiss();
                        Toast.makeText(getActivity(), "Server error",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<CropGroup> call, Throwable t) {
                    if (!isAdded()) return;
                    prog.dismiss();
                    Toast.makeText(getActivity(), "Error"+t,Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            // The dialog is only created once a connection was available
            if (prog != null) {
                // prog can hold a dialog left from an earlier request of this instance, which is
                // dismissed here.
                prog.dismiss();
            }
            Toast.makeText(getActivity(), "Please Check Internet Connection",Toast.LENGTH_LONG).show();
        }
    }
}
