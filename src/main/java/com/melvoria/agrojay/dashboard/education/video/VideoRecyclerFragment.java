/*
 * Loads a paged list of education videos for a plot id read from shared preferences, shows them in
 * a RecyclerView, filters them locally as the user types, and reloads them on swipe-to-refresh.
 * Three request methods share videoArrayList, myAdapter and the static paging counters.
 * onCreateView resets the counters and runs the first load, which builds the adapter. The scroll
 * listener then fetches later windows and appends them, and a refresh replaces the whole list.
 * Each outcome switches visibility between the list, the no-data panel and the no-internet panel.
 */
package com.melvoria.agrojay.dashboard.education.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.FarmingVideoRecyclerAdapter;
import com.melvoria.agrojay.bean.VideoEducation;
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

public class VideoRecyclerFragment extends Fragment {

    /**
     * Start and end of the item window sent to the API, for example 1 and 10 on the first load,
     * then 11 and 20 after one scroll. Being static, they are shared by every instance and survive
     * view recreation, so onCreateView resets them.
     */
    private static int intValue, intLoadLimit;
    /**
     * Request code that onActivityResult matches in order to read speech recognizer results into
     * the search box.
     */
    protected static final int RESULT_SPEECH = 1;

    RelativeLayout relativeLayoutNoData,relativeLayoutNoInternet;
   private RecyclerView listView;
    private EditText autoCompleteTextView;
    private List<VideoEducation.DATA> videoArrayList;
    LinearLayoutManager linearLayoutManager;
    FarmingVideoRecyclerAdapter myAdapter;
    private String stringCode, stringMsg;
    SharedPreferenceManager sharedPreferenceManager;
    SwipeRefreshLayout swipeRefreshLayout;
    String searchText;
    /**
     * Search word sent with every request. It starts as "None" and this class never reassigns it,
     * because typed text only filters rows that are already loaded.
     */
    public static String word = "None";
    /**
     * The default "1" is replaced in onCreateView by the stored preference value before any
     * request is made.
     */
    private String stringPlotId = "1";
   AppCompatImageView img_removeCharacter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initialization(view);

        // The preference store is opened before the plot id is read and closed right after, so no
        // connection stays open for the fragment's lifetime.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();

         autoCompleteTextView.setText("");
        // Resets the static window to items 1 to 10, because the counters may still hold the
        // values reached by an earlier instance.
        intValue = 1;
        intLoadLimit = 10;
        webserviceVideo(stringPlotId, intValue, intLoadLimit, word);


        listView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int current_page) {
                // current_page is ignored. The next window starts just after the previous end and
                // is 10 items long, so 1–10 is followed by 11–20, then 21–30.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceVideoNext(stringPlotId, intValue, intLoadLimit,word);
            }
        });
        // Every edit to the search box, including ones made by code such as setText, runs
        // onTextChanged, which updates the clear icon and reapplies the adapter filter.
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString();
                if (!searchText.equals("")) {
                    img_removeCharacter.setVisibility(View.VISIBLE);
                } else {
                    img_removeCharacter.setVisibility(View.GONE);
                }
                // The listener is re-attached on each keystroke. A tap removes only the last
                // character, and that edit fires onTextChanged again, so the list is re-filtered
                // one character shorter.
                img_removeCharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int len = autoCompleteTextView.getText().length();
                        if (len > 0) {
                            autoCompleteTextView.getText().delete(len - 1, len);

                        }

                        searchText = autoCompleteTextView.getText().toString();

                    }
                });
                // The adapter only exists once a first load has succeeded
                if (myAdapter != null) {
                    // The search text is never sent to the server. It only narrows the rows the
                    // adapter already holds.
                    myAdapter.getFilter().filter(searchText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh restarts at item 1 but grows the end by 10, so the replacement
                // covers everything loaded so far plus one page. After one scroll (end 20) it
                // requests 1–30, and the next scroll then asks for 31–40.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceVideoSwip(stringPlotId, intValue, intLoadLimit,word);
            }
        });


        return view;
    }

    //All View Initialization
    public void initialization(View view) {
        // Binds the views, creates the empty backing list and attaches a vertical
        // LinearLayoutManager. The endless-scroll listener in onCreateView needs that same manager
        // to detect the end of the list.
        img_removeCharacter = view.findViewById(R.id.img_removeCharacter);
        autoCompleteTextView = view.findViewById(R.id.etVideoSearch);
        listView = view.findViewById(R.id.lvVideo);
        swipeRefreshLayout = view.findViewById(R.id.srlVideo);
        relativeLayoutNoData = view.findViewById(R.id.RLVideoNoData);
        relativeLayoutNoInternet = view.findViewById(R.id.RLVideoNoInternet);
        videoArrayList = new ArrayList<>();
        autoCompleteTextView.setText("");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The RecyclerView's own size does not depend on its contents, so adapter changes skip a
        // full re-layout of the view.
        listView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case RESULT_SPEECH: {
            // A cancelled recognition or a missing intent is ignored. Otherwise the first entry of
            // EXTRA_RESULTS, the recognizer's top match, fills the box, and that setText triggers
            // the filter.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    autoCompleteTextView.setText(text.get(0));
               }
         break;
             }
        }
    }
      //Api calling
   private void webserviceVideo(String stringSearchPlotId,int searchIntValue, int searchIntLoadLimit , String stringSearch) {
        RetroAPI retroAPI = RetroClient.getApiService();
       // The list is cleared before the request, so the adapter built in the callback shows only
       // this load's rows.
       videoArrayList.clear();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());

        if (connectionDetector.isConnectionAvailable()) {
            retroAPI.video(stringSearchPlotId,searchIntValue, searchIntLoadLimit, stringSearch).enqueue(new Callback<VideoEducation>() {
                @Override
                public void onResponse(Call<VideoEducation> call, Response<VideoEducation> response) {
                    if (response.isSuccessful()) {

                        VideoEducation res = response.body();
                        stringMsg = res.getResponseMessage();
                        stringCode = res.getResponseCode();

                        // A response code of "0" marks success. Any other code leaves the list
                        // hidden behind the no-data panel.
                        if (stringCode.equalsIgnoreCase("0")) {

                            videoArrayList.addAll(res.getDatas());

                           myAdapter = new FarmingVideoRecyclerAdapter( videoArrayList, getActivity());
                            listView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();

                            // A successful call with no items still gets an adapter, but the
                            // no-data panel replaces the list.
                            if(videoArrayList.size()==0)
                            {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                               myAdapter = new FarmingVideoRecyclerAdapter( videoArrayList, getActivity());
                                listView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                            }


                        }else {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);

                        }
                     } else {
                        // An HTTP error shows its status code. The getActivity check matters
                        // because the callback can arrive after the fragment has detached.
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoEducation> call, Throwable t) {
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // With no connection no request is made, and the no-internet panel takes the place of
            // the no-data panel.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
    //Next time Api Calling
    private void webserviceVideoNext(String stringSearchPlotId,int NextintValue, int NextIntLoadLimit , String stringSearch) {
        RetroAPI retroAPI = RetroClient.getApiService();

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());

        if (connectionDetector.isConnectionAvailable()) {
            retroAPI.video(stringSearchPlotId,NextintValue, NextIntLoadLimit, stringSearch).enqueue(new Callback<VideoEducation>() {
                @Override
                public void onResponse(Call<VideoEducation> call, Response<VideoEducation> response) {
                    if (response.isSuccessful()) {

                        VideoEducation res = response.body();
                        stringMsg = res.getResponseMessage();
                        stringCode = res.getResponseCode();

                        if (stringCode.equalsIgnoreCase("0")) {
                            videoArrayList.addAll(res.getDatas());
                            myAdapter.notifyDataSetChanged();

                        } else if (videoArrayList.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                     } else {
                        // Any HTTP error on a later page hides the list, even if earlier pages had
                        // loaded.
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoEducation> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
    //Swip Api
    private void webserviceVideoSwip(String stringSearchPlotId,int searchIntValue, int searchIntLoadLimit , String stringSearch) {
        RetroAPI retroAPI = RetroClient.getApiService();

        // Both the list and the search box are cleared first. Clearing the box fires the watcher,
        // so any active filter is dropped before the new rows arrive.
        videoArrayList.clear();
        autoCompleteTextView.setText("");

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());

        if (connectionDetector.isConnectionAvailable()) {
            // The spinner is started only when a request is actually sent. Every branch below,
            // including failure, turns it off again.
            swipeRefreshLayout.setRefreshing(true);
            retroAPI.video(stringSearchPlotId,searchIntValue, searchIntLoadLimit, stringSearch).enqueue(new Callback<VideoEducation>() {
                @Override
                public void onResponse(Call<VideoEducation> call, Response<VideoEducation> response) {
                    if (response.isSuccessful()) {
                        VideoEducation res = response.body();

                        stringMsg = res.getResponseMessage();
                        stringCode = res.getResponseCode();
                        if (stringCode.equalsIgnoreCase("0")) {
                            // Unlike the other two loads, this replaces the list reference with
                            // the response's list instead of appending. Later pages are then added
                            // to this new list.
                            videoArrayList = res.getDatas();

                            // A new adapter is built on the replaced list, so the one created by
                            // the first load is no longer used after a refresh.
                            myAdapter = new FarmingVideoRecyclerAdapter( videoArrayList, getActivity());
                            listView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            // Restores the list and hides both panels, because an earlier failure
                            // or offline attempt may have left them showing.
                            listView.setVisibility(View.VISIBLE);
                            relativeLayoutNoData.setVisibility(View.GONE);
                            relativeLayoutNoInternet.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);

                        } else {
                            // A non-zero response code empties the view, because the list was
                            // already cleared before the request.
                            swipeRefreshLayout.setRefreshing(false);
                            listView.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        listView.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);

                       if (getActivity() != null) {
                           Toast.makeText(getActivity(), "Error" + response.code(), Toast.LENGTH_SHORT).show();
                       }
                    }
                }

                @Override
                public void onFailure(Call<VideoEducation> call, Throwable t) {
                    // A network failure reports a generic message, stops the spinner and shows the
                    // no-data panel over the cleared list.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                     listView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);

                }
            });
        } else {
            // Offline: the spinner started by the swipe gesture is stopped here, since no callback
            // will run to stop it.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
       }
    }
}
