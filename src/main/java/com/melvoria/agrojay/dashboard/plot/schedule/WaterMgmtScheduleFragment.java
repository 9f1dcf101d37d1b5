/*
 * Shows a paged list of schedule entries of type "W" for the plot id stored in shared preferences,
 * fetched through Retrofit into a RecyclerView. onCreateView styles the action bar, reads the plot
 * id and requests the first block (start 1, limit 10). Later blocks are requested when the scroll
 * listener asks for more and are appended, while pull-to-refresh refetches from start 1. The three
 * request methods share the list field, the adapter and two static counters holding the start and
 * limit of the latest request. Each method checks connectivity first, then shows rows, a server
 * message toast, an error toast or an empty-state panel.
 */
package com.melvoria.agrojay.dashboard.plot.schedule;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

/**
 * Fragment that must be hosted by DashboardActivity, since onCreateView casts getActivity() to it
 * to reach the support action bar.
 */
public class WaterMgmtScheduleFragment extends Fragment
{

    /**
     * Sent as the type argument of every schedule request; stringExtra is passed in the date
     * position (stringForDate) of the same call.
     */
    private String stringType = "W";
    private String stringExtra = "None";

    /**
     * Loaded once in onCreateView and reused unchanged by all later page and refresh requests.
     */
    private String stringPlotId;

    private RecyclerView recyclerView;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Replaced by the server's list on a first load or refresh, and appended to on later pages.
     */
    private List<Schedule.DATA> arrayListGeneralSchedule = new ArrayList<>();
    private GeneralScheduleAdapter generalScheduleAdapter;
    /**
     * Start value of the latest request; being static, it is shared by every instance of this
     * fragment and reset to 1 in onCreateView.
     */
    private static int intValue;
    /**
     * Limit value of the latest request, also static and shared, reset to 10 in onCreateView and
     * raised by 10 on each load-more or refresh.
     */
    private static int intLoadLimit;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Used only by the first load; refreshes use the swipe layout's own spinner instead.
     */
    ProgressBar progressBar;

    /**
     * Empty-state panels: one is shown when a successful response has no rows, the other when no
     * connection is found.
     */
    RelativeLayout relativeLayoutNoData,relativeLayoutNointernet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_general_schedule, container, false);

        // Must run first, because every later step uses the views and the preference manager it
        // assigns.
        initialization(view);

        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("जल व्यवस्थापन");
        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast requires left_arrow to resolve to a BitmapDrawable, otherwise a
        // ClassCastException is thrown here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // Scales the arrow to 40 by 40 pixels with filtering before it is wrapped and tinted as
        // the up indicator.
        Bitmap bitmapResize = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
        BitmapDrawable BMF = new BitmapDrawable(getResources(), bitmapResize);

        // Tinting the new wrapper leaves the shared resource drawable untouched.
        DrawableCompat.setTint(BMF, Color.BLACK);
        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(BMF);

        // The span runs from 0 to the full title length, so the whole title is drawn black on the
        // white bar.
        SpannableString spannableString = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(spannableString);
        ((DashboardActivity) getActivity()).getSupportActionBar().setElevation(3);

        // Tells RecyclerView its own size does not change with adapter contents, so it can skip a
        // relayout on each data change.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        // The preference store must be opened before the read and is closed right after it.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();

        intValue = 1;
        intLoadLimit = 10;

        // First page: start 1, limit 10.
        WebserviceSpraySchdule(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);

        // The listener receives the same layout manager so it can judge scroll position against
        // the visible items.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager)
        {
            // current_page is not used; paging is driven by the static counters. Example: after
            // the first load (1, 10) the next call asks for 11 and 20, then 21 and 30.
            @Override
            public void onLoadMore(int current_page)
            {
                // The new start is the old limit plus one, so pages follow each other without
                // overlap.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceSpraySchduleNext(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
            }
        });

        // Refresh restarts at start 1 but keeps growing the limit. Example: after one extra page
        // the limit is 20, so a refresh asks for 1 and 30, and the next load-more then asks for 31
        // and 40.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceGeneralSchduleSwipe(intValue, intLoadLimit, stringPlotId, stringType, stringExtra);
            }
        });

        return view;
    }

    /**
     * Binds the views from fragment_general_schedule and creates the preference manager with the
     * host activity.
     */
    private void initialization(View view)
    {
        recyclerView = view.findViewById(R.id.rvGeneral);

        relativeLayoutNoData = view.findViewById(R.id.rlGeneralNoDataAvailable);
        relativeLayoutNointernet = view.findViewById(R.id.rlGeneralNoInternetAvailable);
        swipeRefreshLayout = view.findViewById(R.id.srlGeneral);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        progressBar=view.findViewById(R.id.progressBarGeneralSchedule);
    }

    /**
     * First load: shows the progress bar, replaces the list and adapter on success, and shows the
     * no-data panel when the server returns zero rows.
     */
    private void WebserviceSpraySchdule(int intValue,int intLoadLimit,String stringPlotId, String stringType,String stringForDate)
    {
        // The list is emptied before the connectivity check, so it starts empty even when offline.
        arrayListGeneralSchedule.clear();
        RetroAPI retroAPI = RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable())
        {
            progressBar.setVisibility(View.VISIBLE);
            arrayListGeneralSchedule.clear();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);
            // Parameters shadow the fields of the same names, so the request uses the values
            // passed in.
            Call<Schedule> call = retroAPI.getschedule(intValue,intLoadLimit,stringPlotId, stringType,stringForDate);
            call.enqueue(new Callback<Schedule>()
            {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response)
                {
                    if (response.isSuccessful())
                    {
                        Schedule getSchedule = response.body();

                        String stringResCode = getSchedule.getResponseCode();
                        String stringMessage = getSchedule.getResponseMessage();

                        // A response code of "0", compared case-insensitively, is the only success
                        // case; any other code shows the server's message.
                        if (stringResCode.equalsIgnoreCase("0"))
                        {
                            // A new adapter is built on the returned list and attached, replacing
                            // any earlier adapter.
                            arrayListGeneralSchedule = getSchedule.getDatas();
                            generalScheduleAdapter = new GeneralScheduleAdapter(arrayListGeneralSchedule, getActivity());
                            recyclerView.setAdapter(generalScheduleAdapter);
                            generalScheduleAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);

                            // An empty but successful result leaves an empty list attached and
                            // shows the no-data panel.
                            if(arrayListGeneralSchedule.size()==0)
                            {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);

                            }


                        } else
                        {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), stringMessage, Toast.LENGTH_SHORT).show();

                        }
                    } else
                    {
                        // A non-2xx HTTP status lands here and shows a generic toast.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t)
                {

                    // The progress bar is hidden even if the fragment has been detached, but the
                    // toast is skipped when there is no activity.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else
        {

            // Offline on first load shows the no-internet panel and a message from string
            // resources.
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(),getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Load-more: no progress indicator and no panel changes; on success the new rows are appended
     * to the list field and the existing adapter is notified.
     */
    private void WebserviceSpraySchduleNext(int intValue,int intLoadLimit,String stringPlotId, String stringType,String stringForDate)
    {
        RetroAPI retroAPI = RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable())
        {
            Call<Schedule> call = retroAPI.getschedule(intValue,intLoadLimit,stringPlotId, stringType,stringForDate);
            call.enqueue(new Callback<Schedule>()
            {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response)
                {
                    if (response.isSuccessful())
                    {
                        Schedule getSchedule = response.body();

                        String stringResCode = getSchedule.getResponseCode();
                        String stringMessage = getSchedule.getResponseMessage();

                        if (stringResCode.equalsIgnoreCase("0"))
                        {
                            // Appends to the list the first load or refresh assigned to the field
                            // and passed to the adapter, so rows already shown stay in place.
                            arrayListGeneralSchedule.addAll(getSchedule.getDatas());
                            generalScheduleAdapter.notifyDataSetChanged();
                        } else
                        {
                            Toast.makeText(getActivity(), stringMessage, Toast.LENGTH_SHORT).show();

                        }
                    } else
                    {
                        // Failed pages only toast; rows already loaded remain visible and the
                        // counters stay advanced.
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t)
                {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else
        {
            // Offline during load-more only toasts; the no-internet panel is not shown, so rows
            // already loaded stay visible.
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Refresh: empties the current list, shows the swipe spinner, then replaces list and adapter
     * with the server's result.
     */
    private void WebserviceGeneralSchduleSwipe(int intValue,int intLoadLimit,String stringPlotId, String stringType,String stringForDate)
    {
        RetroAPI retroAPI = RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable())
        {
            // Clearing and notifying before the request makes the list appear empty while the
            // refresh is in flight; the null check covers a refresh before any first load
            // succeeded.
            arrayListGeneralSchedule.clear();
            if (generalScheduleAdapter != null)
            {
                generalScheduleAdapter.notifyDataSetChanged();
            }
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);
            // Forces the spinner on, which also covers refreshes not started by a swipe gesture.
            swipeRefreshLayout.setRefreshing(true);
            Call<Schedule> call = retroAPI.getschedule(intValue,intLoadLimit,stringPlotId, stringType,stringForDate);
            call.enqueue(new Callback<Schedule>()
            {
                @Override
                public void onResponse(Call<Schedule> call, Response<Schedule> response)
                {
                    if (response.isSuccessful())
                    {
                        Schedule getSchedule = response.body();

                        String stringResCode = getSchedule.getResponseCode();
                        String stringMessage = getSchedule.getResponseMessage();

                        if (stringResCode.equalsIgnoreCase("0"))
                        {
                            arrayListGeneralSchedule = getSchedule.getDatas();
                            generalScheduleAdapter = new GeneralScheduleAdapter(arrayListGeneralSchedule, getActivity());
                            recyclerView.setAdapter(generalScheduleAdapter);
                            generalScheduleAdapter.notifyDataSetChanged();
                            // Every outcome turns the spinner off, so it never stays spinning
                            // after a reply or failure.
                            swipeRefreshLayout.setRefreshing(false);

                            if(arrayListGeneralSchedule.size()==0)
                            {
                                // Unlike the first load, no progress bar is involved here; only
                                // the no-data panel is shown.
                                relativeLayoutNoData.setVisibility(View.VISIBLE);

                            }


                        } else
                        {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), stringMessage, Toast.LENGTH_SHORT).show();

                        }
                    } else
                    {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Schedule> call, Throwable t)
                {

                    // Stops the spinner before the attached check so it is reset even without an
                    // activity for the toast.
                    swipeRefreshLayout.setRefreshing(false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else
        {

            // Offline refresh shows the no-internet panel, and the list stays empty since it was
            // cleared only inside the connected branch; here it was not cleared.
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

}
