/*
 * Shows a paged list of questions for one category and plot inside PlotActivity. When the view is
 * created, it reads the plot id, category id and category name from SharedPreferenceManager. It
 * then gives the action bar a black title and a black 25x25 back arrow, and requests the first
 * page through the Retrofit service. The first request builds the QuestionListAdapter over the
 * shared list arraylistQuestions. Later pages, triggered by an EndlessRecyclerOnScrollListener,
 * append to that same list and only notify the existing adapter, so a later page can only be shown
 * after the first request has set the adapter.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.QuestionListAdapter;
import com.melvoria.agrojay.bean.QuestionList;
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

public class QuestionListFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SharedPreferenceManager sharedPreferenceManager;
    private QuestionListAdapter adapter;
    /**
     * Shared by both request methods and handed to the adapter; Retrofit delivers the callbacks
     * that change it on the Android main thread.
     */
    private List<QuestionList.DATA> arraylistQuestions = new ArrayList<>();
    private String stringPlotId;
    private String stringCatId = "";
    /**
     * Sent unchanged as the last argument of every question-list request; nothing in this class
     * assigns it again.
     */
    private String stringWord = "None";
    /**
     * intValue and intLoadLimit are static, so every instance of this fragment shares them and
     * they keep their values between views until onCreateView resets them.
     */
    private static int intValue;
    private static int intLoadLimit;
    public TransparentProgressDialog pd;
    RelativeLayout relativeLayoutNoData;
    ProgressBar progressBar;
    private String stringQName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvQuestions);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.RLQuestionListNoData);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // The three preference reads are made between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringCatId = sharedPreferenceManager.getString("QC_ID");
        stringQName = sharedPreferenceManager.getString("QC_NAME");
        sharedPreferenceManager.closeDB();
        ((PlotActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.question));
        // The cast assumes left_arrow resolves to a BitmapDrawable; a drawable of another type
        // would throw ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        // The bitmap is scaled to 25x25 pixels with filtering, and the result is tinted black to
        // serve as the up indicator.
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        ((PlotActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(d);

        // A span copy of the title just set gets a black ForegroundColorSpan from index 0 to the
        // title's length, and is then set back as the title.
        Spannable text = new SpannableString(((PlotActivity)getActivity()).getSupportActionBar().getTitle());   // This is to set the color of the action bar title
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity)getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity)getActivity()).getSupportActionBar().setTitle(text);
        ((PlotActivity)getActivity()).getSupportActionBar().setElevation(3);
        // Paging restarts at items 1 to 10 each time the view is created.
        intValue = 1;
        intLoadLimit = 10;
        // The first load clears the list and creates the adapter that later scroll loads append
        // to.
        WebservicequestionCategory(stringCatId, stringPlotId, intValue, intLoadLimit, stringWord);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {

                // Request the next page of 10 questions
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // The window starts just after the previous end and spans 10 more items: after
                    // the first page (1 to 10) this gives 11 to 20, then 21 to 30. When offline,
                    // the indices are left unchanged.
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;
                    WebServicenextQuestionSubCategories(stringCatId, stringPlotId, intValue, intLoadLimit, stringWord);
                }
            }
        });
        return view;
    }

    /**
     * Fetches one further page and appends it to arraylistQuestions. Response code "0" adds the
     * items and notifies the current adapter. Any other code shows the server's message, and a
     * non-successful HTTP response shows "Server error". The indices were already advanced in
     * onLoadMore and are not restored on failure, so the next scroll asks for the window after
     * that.
     */
    private void WebServicenextQuestionSubCategories(String stringCatId, String    stringPlotId,int intValue, int intLoadLimit, String stringWord) {
        RetroAPI apiService =
                RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Call<QuestionList> call = apiService.getQuestionList(stringCatId, stringPlotId,intValue, intLoadLimit, stringWord);
            call.enqueue(new Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {

                    if (response.isSuccessful()) {

                        QuestionList user = response.body();
                        String response_code = user.getResponseCode();
                        String response_message = user.getResponseMessage();
                        // Code "0", compared ignoring case, marks success; the returned data list
                        // is appended as it is.
                        if (response_code.equalsIgnoreCase("0")) {
                            arraylistQuestions.addAll(user.getDatas());
                            adapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(getActivity(), response_message, Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {

                    // The fragment may no longer be attached when the failure arrives, so the
                    // toast is skipped when getActivity() is null.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Loads the first page and replaces the list content. It clears arraylistQuestions, shows the
     * progress dialog and hides the no-data layout, then attaches a new adapter on success. Every
     * path through the callbacks dismisses pd.
     */
    private void WebservicequestionCategory(String stringCatId, String stringPlotId, int intValue, int intLoadLimit, String stringWord) {
        // The list is cleared before the connectivity check as well, so an offline call still
        // leaves it empty.
        arraylistQuestions.clear();
        RetroAPI apiService =
                RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            pd.show();
            arraylistQuestions.clear();
            relativeLayoutNoData.setVisibility(View.GONE);
            Call<QuestionList> call = apiService.getQuestionList(stringCatId, stringPlotId,intValue, intLoadLimit, stringWord);
            call.enqueue(new Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {
                    if (response.isSuccessful()) {
                        System.out.println("Response is :" + response.toString());
                        QuestionList questionList = response.body();
                        String response_code = questionList.getResponseCode();
                        String response_message = questionList.getResponseMessage();

                        if (response_code.equalsIgnoreCase("0")) {
                            arraylistQuestions.addAll(questionList.getDatas());
                            // A new adapter is created for each first-page load, and the next-page
                            // method reuses this instance through the adapter field.
                            adapter = new QuestionListAdapter(arraylistQuestions, getActivity());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            for(int i=0;i<arraylistQuestions.size();i++)
                            {
                                System.out.println("Question is  :"+arraylistQuestions.get(i).getQUESTION());
                                System.out.println("Question is  :"+arraylistQuestions.get(i).getQUESTION_ANSWER());
                            }
                            pd.dismiss();
                            // When code "0" comes back with no items, an adapter over the empty
                            // list is attached and the no-data layout is shown in place of rows.
                            if (arraylistQuestions.size() == 0) {
                                adapter = new QuestionListAdapter(arraylistQuestions, getActivity());
                                recyclerView.setAdapter(adapter);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();
                            }

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), response_message, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        pd.dismiss();
                        Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {
                    pd.dismiss();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // When offline, the request is never sent, and the message comes from the
            // ERROR_CHECK_INTERNET string resource.
            pd.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }

    }

}
