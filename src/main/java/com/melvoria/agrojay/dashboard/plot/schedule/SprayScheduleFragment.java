/*
 * Shows the spray schedule of the plot whose id was saved under stringPlotId, with a black title
 * in the PlotActivity toolbar. onCreateView sets up the list, resets the row window to 1 and 10,
 * and loads it. The scroll listener then moves the window on by 10 rows per request.
 * webserviceSpraySchedule sends the window, plot id, type and extra to getschedule. It builds the
 * adapter from the first answer and appends later answers to the same list.
 */
package com.melvoria.agrojay.dashboard.plot.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.SprayScheduleAdapter;
import com.melvoria.agrojay.bean.Schedule;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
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
 * Lists the spray schedule of the stored plot in pages of 10 rows, inside PlotActivity; a tap on a
 * row opens its detail (SprayScheduleAdapter).
 */
public class SprayScheduleFragment extends Fragment {
    private String stringType = "S";
    private String stringExtra = "None";
    private String stringPlotId;
    private RecyclerView recyclerView;
    private List<Schedule.DATA> arrayListSpraySchedule = new ArrayList<>();
    private SprayScheduleAdapter sprayScheduleAdapter;
    /**
     * These are static, so every instance of this fragment shares them; onCreateView resets both
     * before the first load.
     */
    private static int intValue;
    private static int intLoadLimit;
    ProgressBar progressBar;
    RelativeLayout relativeLayoutNoData, relativeLayoutNointernet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_schedule, container, false);
        recyclerView = view.findViewById(R.id.rvGeneral);
        relativeLayoutNoData = view.findViewById(R.id.rlGeneralNoDataAvailable);
        relativeLayoutNointernet = view.findViewById(R.id.rlGeneralNoInternetAvailable);
        progressBar = view.findViewById(R.id.progressBarGeneralSchedule);

        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.timetable));
        // The span is built from the title that was just set, so the two setTitle calls must stay
        // in this order. The span colours the whole title black.
        SpannableString s = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(s);
        // Needed so that onPrepareOptionsMenu is called, where the activity's edit item is hidden.
        setHasOptionsMenu(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();

        intValue = 1;
        intLoadLimit = 10;
        webserviceSpraySchedule(true);
        // The window moves on from the stored bounds, not from the page argument. Starting from 1
        // and 10, the first call sends 11 and 20, and the next sends 21 and 30.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceSpraySchedule(false);
            }
        });
        return view;
    }

    /** Loads the current window: the first one builds the adapter, later ones are appended. */
    private void webserviceSpraySchedule(final boolean first) {
        // With no connection, the panel and toast appear and no request is made. Bounds already
        // moved on by onLoadMore stay as they are.
        if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            return;
        }
        RetroAPI retroAPI = RetroClient.getApiService();
        progressBar.setVisibility(View.VISIBLE);
        // Both panels are hidden before each request, so an earlier no-data or no-internet state
        // does not stay over new rows.
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNointernet.setVisibility(View.GONE);
        retroAPI.getschedule(intValue, intLoadLimit, stringPlotId, stringType, stringExtra).enqueue(new Callback<Schedule>() {
            @Override
            public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                progressBar.setVisibility(View.GONE);
                // There are three outcomes: an HTTP error, a server answer whose response code is
                // not 0 (its message is shown), or success.
                if (!response.isSuccessful()) {
                    Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                } else if (!response.body().getResponseCode().equalsIgnoreCase("0")) {
                    Toast.makeText(getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                } else if (first) {
                    // The adapter holds this very list object, which is why later windows can be
                    // appended with addAll and shown with notifyDataSetChanged.
                    arrayListSpraySchedule = response.body().getDatas();
                    sprayScheduleAdapter = new SprayScheduleAdapter(arrayListSpraySchedule, getActivity());
                    recyclerView.setAdapter(sprayScheduleAdapter);
                    // Only the first window decides the no-data panel; an empty later window just
                    // adds nothing.
                    if (arrayListSpraySchedule.size() == 0) {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    arrayListSpraySchedule.addAll(response.body().getDatas());
                    sprayScheduleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Schedule> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The activity may be gone by the time the failure arrives, so the toast is
                // skipped then.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item may be missing from the current menu, hence the null check.
        MenuItem item = menu.findItem(R.id.menu_edit);
        if (item != null) item.setVisible(false);
    }
}
