/*
 * Shows a paged list of fertilizer-type schedule entries for the plot whose id is stored in shared
 * preferences, fetched through the Retrofit schedule endpoint. onCreateView styles the host
 * PlotActivity's action bar, reads the plot id and makes the first request. After that, scrolling
 * to the end appends the next window of rows, and pull-to-refresh reloads from offset 1. All three
 * request paths share the row list, the adapter and the static offset/limit pair, and the first
 * path must succeed before the append path runs, because appending notifies the adapter that the
 * first path creates.
 */
package com.melvoria.agrojay.dashboard.plot.schedule;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.FertilizeserScheduleAdapter;
import com.melvoria.agrojay.bean.Schedule;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FertilizerScheduleFragment extends Fragment {
    private static final String TAG = "FertilizerScheduleFragment";

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows backing the adapter. The first load and load-more append to this list, while a swipe
     * refresh replaces the reference with the list from the response, so later appends go into
     * that list.
     */
    private List<Schedule.DATA> arrayListFSSchedule = new ArrayList<>();
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringPlotId;
    /**
     * Static, so this offset is shared by every instance of this fragment; onCreateView resets it
     * to 1 each time the view is built.
     */
    private static int intValue;
    /**
     * Upper bound of the requested window, also static. It starts at 10 and grows by 10 on each
     * load-more and on each refresh.
     */
    private static int intLoadLimit;
    private FertilizeserScheduleAdapter fertilizeserScheduleAdapter;
    RelativeLayout relativeLayoutNoData;
    RelativeLayout relativeLayoutNointernet;
    private SwipeRefreshLayout swipeRefreshLayout;

    public TransparentProgressDialog pd;
    /**
     * Fixed type and extra values, sent as the last two arguments of every schedule request from
     * this fragment.
     */
    private String stringType = "F";
    private String stringExtra = "None";
    ProgressBar progressBar;
    private ScrollView scrollView;

    public FertilizerScheduleFragment() {
        // Required empty public constructor
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fertilizer_schedule, container, false);

        initialization(view);

        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.timetable));
        // The cast assumes left_arrow resolves to a BitmapDrawable. Its bitmap is scaled to 25x25
        // pixels and tinted black to serve as the up indicator.
        Bitmap bp = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Bitmap bmpScaled = Bitmap.createScaledBitmap(bp, 25, 25, true);
        Drawable currentDrawable = new BitmapDrawable(getResources(), bmpScaled);
        DrawableCompat.setTint(currentDrawable, Color.BLACK);

        ((PlotActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(currentDrawable);
        // Rewraps the title that was just set, so that a ForegroundColorSpan covering its full
        // length draws it in black.
        SpannableString s = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3f);

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The preference store is opened only for the single read of stringPlotId and is closed
        // again right after.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();

        // The starting window is rows 1 to 10. The values are reset here because the fields are
        // static and could still hold the last window of a previous instance.
        intValue = 1;
        intLoadLimit = 10;
        setHasOptionsMenu(true);

        WebserviceFertilizerSchdule(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
        });

        // The endless-scroll listener gets the same layout manager the list uses. Whenever it
        // calls onLoadMore, the page argument is ignored and the window is moved forward through
        // the static fields instead.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The next window starts just past the current limit. From the starting 1..10, the
                // first call requests offset 11 with limit 20, and the second requests 21 with 30.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceFertilizerSchduleNext(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh restarts at offset 1 but still widens the limit by 10. So after one
                // load-more (limit 20), a refresh asks for rows 1 to 30, and the next load-more
                // continues from 31.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceFertilizerSchduleSwipe(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
            }
        });

        return view;
    }

    /**
     * Looks up the views and helpers that the request methods use. It must run before any of them,
     * since they use these fields without null checks.
     */
    private void initialization(View view) {

        recyclerView = view.findViewById(R.id.rvFertilizer);
        relativeLayoutNoData = view.findViewById(R.id.rlFertilizerNoDataAvailable);
        relativeLayoutNointernet = view.findViewById(R.id.rlFertilizerNoInternetAvailable);
        swipeRefreshLayout = view.findViewById(R.id.srlFertilizer);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        // Nested scrolling is turned off for the list, which shares the layout with the ScrollView
        // that the refresh path scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView = view.findViewById(R.id.scrollView);
    }

    /**
     * Initial load: empties the row list, shows the progress dialog while the request runs, and
     * builds a fresh adapter from the response. Without a connection it sends nothing and shows
     * the no-internet panel and a toast.
     */
    private void WebserviceFertilizerSchdule(int intOffset, int intLimit, String strPlotId,
                                             String strType, String strExtra) {

        arrayListFSSchedule.clear();

        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            pd.show();
            arrayListFSSchedule.clear();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);

            // Offset and limit go first, then the plot id, the fixed type "F" and the extra
            // "None".
            Call<Schedule> call = apiService.getschedule(intOffset, intLimit, strPlotId, strType, strExtra);
            call.enqueue(new Callback<Schedule>() {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response) {

                    if (response.isSuccessful()) {
                        Schedule schedule = response.body();
                        String responseCode = schedule.getResponseCode();
                        String message = schedule.getResponseMessage();

                        // A successful HTTP response can still carry an application error. Only a
                        // response code of "0", compared ignoring case, is treated as data; any
                        // other code shows the server's message as a toast.
                        if (responseCode.equalsIgnoreCase("0")) {

                            arrayListFSSchedule.addAll(schedule.getDatas());
                            // A new adapter is attached over the shared list, and the append path
                            // later relies on this adapter being set.
                            fertilizeserScheduleAdapter = new FertilizeserScheduleAdapter(arrayListFSSchedule, getActivity());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(fertilizeserScheduleAdapter);
                            pd.dismiss();

                            // An empty result leaves the empty adapter attached and shows the
                            // no-data panel over it.
                            if (arrayListFSSchedule.size() == 0) {

                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();

                            }

                        } else {
                            pd.dismiss();
                            // getActivity() returns null once the fragment is detached, so a
                            // response that arrives late skips the toast instead of building one
                            // without a context.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        pd.dismiss();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t) {
                    pd.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();

                }

            });
        } else {

            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Append path for endless scrolling: adds the next window's rows to the shared list and
     * notifies the existing adapter. It shows no progress dialog and leaves the no-data panel
     * unchanged, and it expects fertilizeserScheduleAdapter to have been set by an earlier
     * successful load.
     */
    private void WebserviceFertilizerSchduleNext(int intOffset, int intLimit, String strPlotId,
                                                 String strType, String strExtra) {


        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            Call<Schedule> call = apiService.getschedule(intOffset, intLimit, strPlotId, strType, strExtra);
            call.enqueue(new Callback<Schedule>() {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response) {


                    if (response.isSuccessful()) {

                        Schedule schedule = response.body();
                        String responseCode = schedule.getResponseCode();
                        String message = schedule.getResponseMessage();

                        if (responseCode.equalsIgnoreCase("0")) {

                            // New rows are added after the rows already shown, and
                            // notifyDataSetChanged redraws the whole list rather than only the
                            // inserted range.
                            arrayListFSSchedule.addAll(schedule.getDatas());
                            fertilizeserScheduleAdapter.notifyDataSetChanged();

                        } else {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();

                }

            });
        } else {

            // With no connection nothing is requested, but onLoadMore has already advanced the
            // static window fields.
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Refresh path: requests rows from offset 1 up to the current limit and, on success, swaps in
     * the returned list with a new adapter. The refresh spinner takes the place of the progress
     * dialog and is stopped on every outcome, including no connection.
     */
    private void WebserviceFertilizerSchduleSwipe(int intOffset, int intLimit, String strPlotId,
                                                  String strType, String strExtra) {


        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // The old rows stay shown until a successful response replaces the list.
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);

            Call<Schedule> call = apiService.getschedule(intOffset, intLimit, strPlotId, strType, strExtra);
            call.enqueue(new Callback<Schedule>() {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response) {

                    if (response.isSuccessful()) {

                        Schedule schedule = response.body();
                        String responseCode = schedule.getResponseCode();
                        String message = schedule.getResponseMessage();

                        if (responseCode.equalsIgnoreCase("0")) {

                            // The field now refers to the response's own list rather than the one
                            // created with the fragment, so later appends from load-more go into
                            // this list.
                            arrayListFSSchedule = schedule.getDatas();
                            fertilizeserScheduleAdapter = new FertilizeserScheduleAdapter(arrayListFSSchedule, getActivity());
                            recyclerView.setAdapter(fertilizeserScheduleAdapter);
                            fertilizeserScheduleAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);

                            // Posting runs the scroll on a later pass of the UI thread, after the
                            // adapter change has been queued, and then moves the enclosing
                            // ScrollView to its bottom.
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                   scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                            // An empty refresh result shows the no-data panel, which was hidden
                            // before the request was sent.
                            if (arrayListFSSchedule.size() == 0) {

                                relativeLayoutNoData.setVisibility(View.VISIBLE);

                            }

                        } else {

                            swipeRefreshLayout.setRefreshing(false);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();

                }

            });
        } else {

            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Hides the edit action if the menu contains one. The setHasOptionsMenu(true) call in
     * onCreateView is what makes this callback run for this fragment.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_edit);
        if (item != null) item.setVisible(false);
    }
}
