/*
 * Shows a paged list of schedule entries of type "G" for the plot whose id is stored in shared
 * preferences, fetched through the Retrofit getschedule call. onCreateView styles the host
 * activity's action bar, reads the plot id and runs the first full load. Scrolling to the end of
 * the list triggers an append load, and a swipe gesture triggers a reload from the first row. The
 * three loaders share the list field, the adapter field and the static paging counters, and the
 * append loader expects a full load to have created the adapter first. Each loader shows a toast
 * on a non-"0" response code, an HTTP error or a failure.
 */
package com.melvoria.agrojay.dashboard.plot.schedule;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.GeneralScheduleAdapter;
import com.melvoria.agrojay.bean.Schedule;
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

public class GeneralScheduleFragment extends Fragment {
    private RecyclerView recyclerView;
    private List<Schedule.DATA> arrayListGeneralSchedule = new ArrayList<>();
    private GeneralScheduleAdapter generalScheduleAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so both counters are shared by every instance of this fragment and outlive a view;
     * onCreateView resets them to 1 and 10 before the first request. intValue is passed as the
     * page argument and intLoadLimit as the limit.
     */
    private static int intLoadLimit, intValue;
    RelativeLayout relativeLayoutNoData, relativeLayoutNointernet;
    ProgressBar progressBar;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringPlotId;
    /**
     * Fixed type and extra values sent with every request this fragment makes.
     */
    private String stringType = "G";
    private String stringExtra = "None";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_schedule, container, false);
        initialization(view);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("सामान्य");
        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow drawable is cast to BitmapDrawable, so the resource must be a bitmap; it is
        // scaled to 40 by 40 pixels and tinted black to act as the up indicator.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 40, 40, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Rebuilds the title just set as a span coloured black across its whole length; getTitle
        // is not null here because setTitle was called above.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3);


        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The store is opened only around the read and closed right after; the plot id read here
        // is passed to every request the listeners below make.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        intValue = 1;
        intLoadLimit = 10;
        WebserviceSpraySchdule(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
        // Each end-of-list event moves the window forward by 10 from the current limit and ignores
        // current_page: starting from 1/10, the first event asks for 11/20 and the next for 21/30.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceSpraySchduleNext(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
            }
        });
        // A refresh restarts the page at 1 but widens the limit by 10, so after the initial 1/10 a
        // pull asks for 1/20, and the next scroll event then asks for 21/30.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceGeneralSchduleSwipe(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
            }
        });
        return view;
    }

    /**
     * Binds the views and creates the preference helper; onCreateView calls it before touching any
     * of these fields.
     */
    private void initialization(View view) {
        recyclerView = view.findViewById(R.id.rvGeneral);
        relativeLayoutNoData = view.findViewById(R.id.rlGeneralNoDataAvailable);
        relativeLayoutNointernet = view.findViewById(R.id.rlGeneralNoInternetAvailable);
        swipeRefreshLayout = view.findViewById(R.id.srlGeneral);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        progressBar = view.findViewById(R.id.progressBarGeneralSchedule);
    }

    /**
     * Full load used on first display: on response code "0" the returned list replaces the field
     * and a new adapter is built from it, so earlier rows are dropped. The progress bar is shown
     * while waiting and hidden on every outcome, and an empty result shows the no-data panel.
     */
    private void WebserviceSpraySchdule(final int intPage, final int intLimit, final String stringPlotId, final String stringType, final String stringExtra) {
        arrayListGeneralSchedule.clear();


        RetroAPI retroAPI= RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        // Without connectivity no request is sent; the no-internet panel and a toast are shown
        // instead.
        if (connectionDetector.isConnectionAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            arrayListGeneralSchedule.clear();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);

            retroAPI.getschedule(intPage,intLimit,stringPlotId,stringType,stringExtra).enqueue(new Callback<Schedule>() {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                    if (response.isSuccessful()){
                        Schedule schedule=response.body();
                        String status=schedule.getResponseCode();
                        String message=schedule.getResponseMessage();
                        if (status.equalsIgnoreCase("0")){
                            // The field now points at the response's list object, which is the
                            // same object handed to the new adapter and later appended to by the
                            // next-page loader.
                            arrayListGeneralSchedule=schedule.getDatas();
                            generalScheduleAdapter = new GeneralScheduleAdapter(arrayListGeneralSchedule, getActivity());
                            recyclerView.setAdapter(generalScheduleAdapter);
                            generalScheduleAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            if (arrayListGeneralSchedule.size() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        else{
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // The toast is skipped when the fragment is no longer attached, because
                    // getActivity would then return null.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error"+t, Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Append load for the scroll listener: on code "0" the returned rows are added to the end of
     * the current list field and the existing adapter is told to redraw. It builds no adapter, so
     * a full or swipe load must have succeeded first. It changes neither the progress bar nor the
     * panels.
     */
    private void WebserviceSpraySchduleNext(final int intPage, final int intLimit, final String stringPlotId, final String stringType, final String stringExtra) {
        RetroAPI retroAPI= RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {

            retroAPI.getschedule(intPage,intLimit,stringPlotId,stringType,stringExtra).enqueue(new Callback<Schedule>() {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                    if (response.isSuccessful()){
                        Schedule schedule=response.body();
                        String status=schedule.getResponseCode();
                        String message=schedule.getResponseMessage();
                        if (status.equalsIgnoreCase("0")){
                            arrayListGeneralSchedule.addAll(schedule.getDatas());
                            generalScheduleAdapter.notifyDataSetChanged();
                        }
                        else{
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error"+t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reload used by the swipe listener: the swipe layout's spinner stays on until a response or
     * failure arrives, and on code "0" the list and adapter are replaced just as in the full load.
     */
    private void WebserviceGeneralSchduleSwipe(final int intPage, final int intLimit, final String stringPlotId, final String stringType, final String stringExtra) {
        RetroAPI retroAPI= RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);

            retroAPI.getschedule(intPage,intLimit,stringPlotId,stringType,stringExtra).enqueue(new Callback<Schedule>() {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                    if (response.isSuccessful()){
                        Schedule schedule=response.body();
                        String status=schedule.getResponseCode();
                        String message=schedule.getResponseMessage();
                        if (status.equalsIgnoreCase("0")){
                            // Empties the old list object, which the previous adapter was built
                            // from, before the field is pointed at the new response list.
                            arrayListGeneralSchedule.clear();
                            arrayListGeneralSchedule=schedule.getDatas();
                            generalScheduleAdapter = new GeneralScheduleAdapter(arrayListGeneralSchedule, getActivity());
                            recyclerView.setAdapter(generalScheduleAdapter);
                            generalScheduleAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            if (arrayListGeneralSchedule.size() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error"+t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
}
