/*
 * Shows the signed-in user's plots as a paged list and gives routes to plot registration,
 * notifications and an explanatory dialog. onCreateView binds the views, reads the user ID, crop
 * group and language from SharedPreferenceManager, applies the locale and loads the first page
 * through WebserviceCrop. Scrolling near the end calls WebServicenewGetnewcrop, which appends to
 * the same arraylistCrop list that the adapter wraps. A swipe refresh resets the paging counters
 * and reloads from the start. Both loaders share that list and the static intValue and
 * intLoadLimit counters, so a first load has to build the adapter before any appended page can be
 * shown.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.MyPlotAdapter;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.MyPlot;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.notification.NewNotificationActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.MovableFloatingActionButton;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.retrofit.RetroClient;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that hosts the plot list. It is placed either in DashboardActivity's content_Dashboard
 * container or, when PlotAdapter.plotadapterFlag is 1, in PlotActivity's content_plot container.
 */
public class MyPlotFragment extends Fragment {
    /**
     * Null until the first successful WebserviceCrop response creates it. Every later full load
     * replaces it with a new adapter over the same arraylistCrop.
     */
    private MyPlotAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    String stringUserID,
            stringCropGroupId, LANGUAGE;
    /**
     * Static, so the last locale applied by changeLocale is shared by every instance of this
     * fragment.
     */
    private static Locale myLocale;

    SimpleTooltip simpleTooltipweather;
    /**
     * Backing list passed to each MyPlotAdapter. Clearing it or appending to it changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    private List<MyPlot.DATA> arraylistCrop = new ArrayList<>();
    /**
     * Paging window sent to the API as offset and limit. Being static, the values are shared
     * across instances, but onCreateView and swipe refresh reset them to 1 and 10.
     */
    private static int intValue, intLoadLimit;
    private MovableFloatingActionButton buttonPlotRegestration;
    private SharedPreferenceManager sharedPreferenceManager;
    private RecyclerView recyclerView;
    RelativeLayout relativeLayoutNointernet, relativeLayoutNoData;
    public TransparentProgressDialog pd;
    FrameLayout frameLayoutWrite;
    AppCompatTextView textView;
    TextView tv_Newplot;
    ImageView ivNotification;
    FloatingActionButton fabNewplot;
    SwipeRefreshLayout swiperefresh_layout;
    CardView btnMyplotRegestration;
    ProgressBar progressBar;
    LinearLayout llMain, llshimmer;
    ShimmerFrameLayout shimmerHome;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myCropFragment = inflater.inflate(R.layout.my_plot_fragment, container, false);
        swiperefresh_layout = myCropFragment.findViewById(R.id.swiperefresh_layout);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Reaches DashboardActivity's static bottomNavigation directly, so that activity must
        // already have set it up before this view is built.
        DashboardActivity.bottomNavigation.setVisibility(View.VISIBLE);
        // Created before changeLocale runs, because saveLocale writes through this same manager.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        recyclerView = myCropFragment.findViewById(R.id.MyplotRecyclerView);

        tv_Newplot = myCropFragment.findViewById(R.id.tv_Newplot);
        relativeLayoutNointernet = myCropFragment.findViewById(R.id.RLMyCropNoInternet);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        fabNewplot = myCropFragment.findViewById(R.id.fabBlogFragmentWriteBlog);
        frameLayoutWrite = myCropFragment.findViewById(R.id.btMyplotRegestration);
        Animation animBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking_animation);
        tv_Newplot.startAnimation(animBlink);
        textView = (AppCompatTextView) myCropFragment.findViewById(R.id.tv);
        btnMyplotRegestration = myCropFragment.findViewById(R.id.btnMyplotRegestration);
        ivNotification = myCropFragment.findViewById(R.id.ivNotification);
        llMain = myCropFragment.findViewById(R.id.llMain);
        llshimmer = myCropFragment.findViewById(R.id.llshimmer);
        shimmerHome = myCropFragment.findViewById(R.id.shimmerHome);

        // Every read or write through the manager in this class is wrapped in connectDB and
        // closeDB calls.
        sharedPreferenceManager.connectDB();
        stringUserID = sharedPreferenceManager.getString("USER_ID");
        stringCropGroupId = sharedPreferenceManager.getString("CROPGROUP_ID");
        LANGUAGE = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        // An empty stored language makes changeLocale return early, which leaves the current
        // locale unchanged.
        changeLocale(LANGUAGE);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts at the first window, offset 1 with limit 10, before the first fetch.
        intValue = 1;
        intLoadLimit = 10;
        WebserviceCrop(intValue, intLoadLimit, "1", stringUserID);
        // Offline scrolls skip both the counter update and the request, so the window only moves
        // when a request is actually sent.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // Moves the window forward by ten. From offset 1 and limit 10, the next call
                    // sends offset 11 and limit 20, and the one after sends offset 21 and limit
                    // 30.
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;

                    WebServicenewGetnewcrop(intValue, intLoadLimit, "1", stringUserID);
                }
            }
        });

        ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentUsericon = new Intent(getActivity(), NewNotificationActivity.class);
                startActivity(intentUsericon);
            }
        });
        swiperefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the window so that later scroll loads begin again at offset 11 after the
                // list is reloaded from scratch.
                intValue = 1;
                intLoadLimit = 10;
                WebserviceCrop(intValue, intLoadLimit, "1", stringUserID);
            }
        });
        btnMyplotRegestration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host is DashboardActivity. Putting the registration fragment on the
                // back stack lets Back return to this list.
                FragmentManager fragmentManager = ((DashboardActivity) getActivity()).getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_Dashboard, new PlotRegestrationFragment()).addToBackStack(null).commit();
            }
        });
        fabNewplot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag on PlotAdapter picks the host. A value of 1 means this fragment
                // lives in PlotActivity and is swapped in content_plot; any other value casts the
                // host to DashboardActivity and uses content_Dashboard.
                if (PlotAdapter.plotadapterFlag == 1) {
                    FragmentManager fragmentManager = ((PlotActivity) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content_plot, new PlotRegestrationFragment()).addToBackStack(null).commit();
                } else {
                    FragmentManager fragmentManager = ((DashboardActivity) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content_Dashboard, new PlotRegestrationFragment()).addToBackStack(null).commit();
                }

            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertdialogForusershowConfirmation();
            }
        });

        return myCropFragment;
    }


    /**
     * Applies langCode as the process default locale and as the activity's resource configuration,
     * and saves it under LANGUAGE. The Configuration is new and has only its locale set.
     */
    public void changeLocale(String langCode) {
        // Treats an empty code as "no preference" and returns before anything is saved or changed.
        if (langCode.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(langCode);
        saveLocale(langCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Changes resources in place without recreating the activity, so only text loaded after
        // this call uses the new language.
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
    }

    private void saveLocale(String lang) {
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("LANGUAGE", lang);
        sharedPreferenceManager.closeDB();
    }

    /**
     * Builds a cancelable dialog from the why_createplot layout with a rounded background. Its
     * title and message come from string resources, and the close image dismisses it.
     */
    private void AlertdialogForusershowConfirmation() {
        final Dialog dialog = new Dialog(
                getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.why_createplot);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);

        AppCompatImageView ivImgClose = (AppCompatImageView) dialog.findViewById(R.id.img_close);
        AppCompatTextView tvAlertdialogTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_alertdialogTitle);
        AppCompatTextView tvMessage = (AppCompatTextView) dialog.findViewById(R.id.tv_info);
        tvAlertdialogTitle.setText(getResources().getString(R.string.why_create_plot));
        tvMessage.setText(getResources().getString(R.string.create_plot_dialog_message));
        ivImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Renders text onto a new ARGB_8888 bitmap that is exactly as wide as the measured text and as
     * tall as ascent plus descent. For example, with an ascent of -20 and a descent of 5, the
     * bitmap is 25 pixels tall and the text is drawn at y = 20.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        // An empty string measures 0 pixels wide. Bitmap.createBitmap rejects a width of 0 with an
        // IllegalArgumentException.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Fetches one further page and appends it to arraylistCrop. It does not clear the list or
     * create an adapter, so it relies on the adapter that WebserviceCrop created.
     */
    private void WebServicenewGetnewcrop(int offset, int limit, String value, String stringUserID) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {


            Call call = apiService.getCropList(offset, limit, value, stringUserID);
            call.enqueue(new Callback<MyPlot>() {
                @Override
                public void onResponse(Call<MyPlot> call, Response<MyPlot> response) {
                    // A reply that arrives after the fragment has been detached is dropped,
                    // because there would be no activity for the Toast or the views.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        MyPlot responseData = response.body();
                        String responseCode = responseData.getResponseCode();
                        String responseMessage = responseData.getResponseMessage();
                        // A response code of "0" means success. Any other code shows the server's
                        // message and leaves the list as it is.
                        if (responseCode.equalsIgnoreCase("0")) {
                            arraylistCrop.addAll(responseData.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<MyPlot> call, Throwable t) {
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // When offline, the no-internet layout is shown over the existing list and no request
            // is made.
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reloads the list from scratch. It clears arraylistCrop, shows the shimmer placeholder in
     * place of llMain, and requests the given window. On success it builds a fresh adapter; every
     * other outcome restores llMain and stops the shimmer and the refresh spinner.
     */
    private void WebserviceCrop(int offset, int limit, String value, String stringUserID) {
        arraylistCrop.clear();
        // On the very first load the adapter field is still null, and this try absorbs the
        // resulting exception so the request can still go ahead.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            arraylistCrop.clear();
            // Hides any no-internet layout left over from an earlier offline attempt.
            relativeLayoutNointernet.setVisibility(View.GONE);

            Call call = apiService.getCropList(offset, limit, value, stringUserID);
            call.enqueue(new Callback<MyPlot>() {
                @Override
                public void onResponse(Call<MyPlot> call, Response<MyPlot> response) {
                    // A screen left before the reply has no activity to show it on.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {


                        MyPlot responseData = response.body();
                        String responseCode = responseData.getResponseCode();
                        String responseMessage = responseData.getResponseMessage();
                        if (responseCode.equalsIgnoreCase("0")) {
                            swiperefresh_layout.setRefreshing(false);
                            arraylistCrop.addAll(responseData.getDatas());

                            for (int i = 1; i < arraylistCrop.size(); i++) {
                            }

                            // A new adapter is attached on each full load, and it wraps the same
                            // list that later scroll pages append to.
                            adapter = new MyPlotAdapter(arraylistCrop, getActivity());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();


                            shimmerHome.stopShimmer();

                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);

                            // An empty result shows the registration button so the user can create
                            // a first plot. The layout and shimmer are reset here as they are in
                            // the branch above.
                            if (arraylistCrop.size() == 0) {
                                btnMyplotRegestration.setVisibility(View.VISIBLE);
                                swiperefresh_layout.setRefreshing(false);
                                adapter = new MyPlotAdapter(arraylistCrop, getActivity());
                                recyclerView.setAdapter(adapter);

                                shimmerHome.stopShimmer();

                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);

                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.getString("PLOTREG_TOOLTIP");

                                sharedPreferenceManager.closeDB();
                            } else {
                                swiperefresh_layout.setRefreshing(false);
                                sharedPreferenceManager.connectDB();
                                // Records PLOTREG_TOOLTIP as "1" once the user has at least one
                                // plot.
                                sharedPreferenceManager.setString("PLOTREG_TOOLTIP", "1");
                                sharedPreferenceManager.closeDB();

                            }

                        } else {
                            // A non-zero response code still needs the shimmer stopped and llMain
                            // shown again; otherwise the placeholder would stay on screen.
                            swiperefresh_layout.setRefreshing(false);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();

                        }


                    } else {
                        swiperefresh_layout.setRefreshing(false);
                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<MyPlot> call, Throwable t) {
                    // The same detached-fragment guard as in onResponse, applied before any view
                    // is touched.
                    if (!isAdded()) return;
                    swiperefresh_layout.setRefreshing(false);
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Offline: stops any refresh spinner that a swipe started, shows the no-internet
            // layout over the main content, and warns with a long Toast.
            swiperefresh_layout.setRefreshing(false);
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a modal tooltip from the tooltip_newplotregistration layout above
     * buttonPlotRegestration. Touching inside the tooltip dismisses it, while outside touches do
     * not. When it appears, it disables DashboardActivity's bottom navigation.
     */
    public void BydefaultTooltipview() {
        simpleTooltipweather = new SimpleTooltip.Builder(getActivity())
                .anchorView(buttonPlotRegestration)
                .padding(10.0f)
                .gravity(Gravity.TOP)
                .animated(false)
                .modal(true)
                .animated(true)
                .contentView(R.layout.tooltip_newplotregistration)
                .transparentOverlay(false)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(true)
                .focusable(true)
                .onShowListener(new SimpleTooltip.OnShowListener() {
                    @Override
                    public void onShow(SimpleTooltip tooltip) {
                        DashboardActivity.bottomNavigation.setEnabled(false);

                    }
                }).onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {


                    }
                })
                .build();

        simpleTooltipweather.show();


    }


}
