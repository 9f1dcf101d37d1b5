/*
 * Lists the FAQ question categories for the plot whose id is stored under "stringPlotId". Rows are
 * fetched through Retrofit from RetroAPI.getquestionCategory in windows of ten. onCreateView
 * styles the action bar, sets up the RecyclerView and calls WebservicequestionCategory for the
 * first window. That call clears the list, builds the adapter and shows the no-data layout when
 * the result is empty. An EndlessRecyclerOnScrollListener then calls
 * WebServicenextQuestionCategories while the user scrolls, which appends to the same list and
 * refreshes the adapter built by the first call. The window bounds live in static fields that
 * onCreateView resets each time.
 */
package com.melvoria.agrojay.dashboard.plot.FAQ;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.QuestionCategoryAdapter;
import com.melvoria.agrojay.bean.QuestionCategory;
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

public class QuestionCategoryFragment extends Fragment {

    //-------initialization of recyclerview,adapter,ArrayList,TransparentProgressDialog------//
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private QuestionCategoryAdapter adapter;
    /**
     * The adapter wraps this same list object, so addAll followed by notifyDataSetChanged is
     * enough to show newly fetched rows.
     */
    private List<QuestionCategory.DATA> arraylistQCategory = new ArrayList<>();
    /**
     * Shown only around the first-window request, and dismissed in every branch of that request.
     */
    public TransparentProgressDialog pd;
    private String stringPlotId;
    /**
     * Static, so all instances of this fragment share one pair of bounds; onCreateView resets them
     * to 1 and 10.
     */
    private static int intValue, intLoadLimit;
    SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout relativeLayoutNoData;
    ProgressBar progressBar;

    public QuestionCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_question_category, container, false);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle("प्रश्नसंच");
//copy back arrow image show upper left side
        Bitmap bm = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        // The left arrow is scaled to 25 by 25 pixels and tinted black, as on the other FAQ
        // screens.
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        ((PlotActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);

        // A black span covering the whole title, from index 0 to its length, recolors the title
        // set above.
        SpannableString s = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                ((PlotActivity)
                        getActivity()).getSupportActionBar().getTitle().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3.0f);
        ((PlotActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        // The progress dialog uses the progressbar_img drawable as its spinner image.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvQuestionList);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.RLQuestionListNoData);

        // Tells the RecyclerView that content changes do not resize the view itself, which avoids
        // full relayouts on updates.
        recyclerView.setHasFixedSize(true);


        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        // The first request asks for rows 1 through 10.
        intValue = 1;
        intLoadLimit = 10;

        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        // The plot id read here is kept in stringPlotId and reused by every later window request.
        WebservicequestionCategory(intValue, intLoadLimit, stringPlotId);

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                ConnectionDetector cd = ConnectionDetector.getInstance(getActivity());

                if (cd.isConnectionAvailable()) {
                    // The start is taken from the old end before the end grows. For example, 1–10
                    // becomes 11–20, then 21–30. Swapping these two lines would request 21–20
                    // instead.
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;
                    WebServicenextQuestionCategories(intValue, intLoadLimit, stringPlotId);
                }
            }
        });
        return view;
    }
    /*-------Retrofit webservice for get next question category list when scrolling-------*/
    private void WebServicenextQuestionCategories(int intStartLimit, int intEndLimit, String stringPlotID) {
        RetroAPI apiService = RetroClient.getApiService();
        ConnectionDetector cd = ConnectionDetector.getInstance(getActivity());
        // Connectivity is checked again here, so a dropped connection gives a long toast instead
        // of a request.
        if (cd.isConnectionAvailable()) {
            Call<QuestionCategory> call = apiService.getquestionCategory(intStartLimit, intEndLimit, stringPlotID);
            // enqueue runs the request off the main thread and, with Retrofit on Android, delivers
            // the callback on the main thread, where touching the adapter is allowed.
            call.enqueue(new Callback<QuestionCategory>() {
                @Override
                public void onResponse(Call<QuestionCategory> call, Response<QuestionCategory> response) {
                    if (response.isSuccessful()) {
                        QuestionCategory objmonitorcultivationlist = response.body();
                        String responsecode = objmonitorcultivationlist.getResponseCode();
                        String responsemessage = objmonitorcultivationlist.getResponseMessage();
                        // A response code of "0" means rows came back. Any other code shows the
                        // server's own message instead.
                        if (responsecode.equalsIgnoreCase("0")) {
                            // Appends rather than replaces, relying on the adapter that the
                            // first-window call created.
                            arraylistQCategory.addAll(objmonitorcultivationlist.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The fragment may have been detached by the time the response
                            // arrives, in which case getActivity is null and no toast is shown.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), responsemessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<QuestionCategory> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /*-------Retrofit webservice for get question category list-------*/
    private void WebservicequestionCategory(int intStartLimit, int intEndLimit, String stringPlotId) {
        // The list is emptied before the connectivity check, so an offline reload still drops old
        // rows. The second clear below repeats this on the online path.
        arraylistQCategory.clear();
        RetroAPI apiService = RetroClient.getApiService();
        ConnectionDetector cd = ConnectionDetector.getInstance(getActivity());
        if (cd.isConnectionAvailable()) {
            // The spinner and hidden no-data layout reset the screen before each first-window
            // request.
            pd.show();
            arraylistQCategory.clear();
            relativeLayoutNoData.setVisibility(View.GONE);
            Call<QuestionCategory> call = apiService.getquestionCategory(intStartLimit, intEndLimit, stringPlotId);
            call.enqueue(new Callback<QuestionCategory>() {
                @Override
                public void onResponse(Call<QuestionCategory> call, Response<QuestionCategory> response) {
                    if (response.isSuccessful()) {
                        QuestionCategory questionCategory = response.body();
                        String responsecode = questionCategory.getResponseCode();
                        String responsemessage = questionCategory.getResponseMessage();

                        if (responsecode.equalsIgnoreCase("0")) {
                            arraylistQCategory.addAll(questionCategory.getDatas());
                            // A fresh adapter around the shared list replaces any earlier one, so
                            // reloading does not stack old rows.
                            adapter = new QuestionCategoryAdapter(arraylistQCategory, getActivity());
                            recyclerView.setAdapter(adapter);

                            adapter.notifyDataSetChanged();
                            pd.dismiss();
                            // An empty successful result swaps in an adapter over the empty list
                            // and reveals the no-data layout.
                            if (arraylistQCategory.size() == 0) {

                                adapter = new QuestionCategoryAdapter(arraylistQCategory, getActivity());
                                recyclerView.setAdapter(adapter);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();
                            }
                        } else {
                            // Every branch dismisses pd, whether the code is non-zero, the HTTP
                            // call fails or the network call fails.
                            pd.dismiss();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), responsemessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        pd.dismiss();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<QuestionCategory> call, Throwable t) {
                    pd.dismiss();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            // pd was never shown on this path, so dismissing it here only keeps the exit
            // consistent.
            pd.dismiss();
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hides the host menu's edit entry on this screen, if that menu contains it.
        MenuItem item = menu.findItem(R.id.menu_edit);
        if (item != null)
            item.setVisible(false);
    }
}
