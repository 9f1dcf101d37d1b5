/*
 * Shows a scrollable, searchable list of audio education items, fetched block by block from the
 * remote audio endpoint for the plot id read through SharedPreferenceManager. onCreateView wires
 * the views, makes the first request through webserviceAudio, and registers three listeners:
 * endless scrolling appends the next block through webserviceAudioNext, a swipe refresh reloads
 * through webserviceAudioswip, and typing in the search box filters the loaded rows locally
 * through the adapter's filter. The request methods share arrayListAudio and the adapter. The
 * listeners step the static intValue and intLoadLimit values that they pass to those methods.
 * Error, empty and offline outcomes can replace the list with a no-data or no-internet panel.
 */
package com.melvoria.agrojay.dashboard.education.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AudioUpdatedAdapter;
import com.melvoria.agrojay.bean.AudioEducation;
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

public class AudioEducationFragment extends Fragment {

    SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView MyRecyclerView;
    LinearLayoutManager linearLayoutManager;
    AudioUpdatedAdapter myAdapter;
    /**
     * Rows on screen: webserviceAudio and webserviceAudioswip build the adapter over this list,
     * while webserviceAudioNext appends to it and then only notifies the adapter.
     */
    List<AudioEducation.DATA> arrayListAudio = new ArrayList<>();
    /**
     * Filled alongside arrayListAudio by webserviceAudioNext, and cleared by the other two request
     * methods.
     */
    private List<AudioEducation.DATA> arrayListAudioTemp = new ArrayList<>();
    AppCompatImageView img_removeCharacter;
    /**
     * Public static, so other classes can reach the search box and the no-data panel; each
     * onCreateView call overwrites them with the views of the newest layout.
     */
    public static EditText EditTextsearch;
    String string;
    public static RelativeLayout relativeLayoutNoData;
    RelativeLayout relativeLayoutNointernet;


    /**
     * Paging values passed as the second and third arguments of every audio call; being static,
     * they are shared by every instance of this fragment, and onCreateView resets them to 1 and
     * 10.
     */
    private static int intValue;
    private static int intLoadLimit;
    /**
     * word is never reassigned from "None" and is the search argument of every request, so server
     * calls never carry the typed query.
     */
    private String stringMsg, stringCode, word = "None";
    /**
     * Request code that onActivityResult matches for speech-recognition results.
     */
    protected static final int RESULT_SPEECH = 1;
    MediaPlayer mediaPlayer;


    String stringSelecetdAudioName = "";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The default "1" is replaced in onCreateView by the value stored under "stringPlotId".
     */
    private String stringPlotId = "1";
    public Context context;

    String Title = "";
    private ArrayAdapter<String> adapter;


    public AudioEducationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_audio_education, container, false);
        // initialization must run first: every later step uses the views and the layout manager it
        // assigns.
        initialization(rootView);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // The store is opened just for this one read and is closed again before any request is
        // made.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();
        // This runs before the TextWatcher is added below, so setting the text neither filters the
        // list nor toggles the clear icon.
        EditTextsearch.setText(Title);
        // The first request sends 1 and 10.
        intValue = 1;
        intLoadLimit = 10;
        // Keeps the soft keyboard hidden when the screen opens, even though the search box can
        // take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        webserviceAudio(stringPlotId, intValue, intLoadLimit, word);
        MyRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int i) {
                // Each further block starts one past the previous limit and reaches ten more:
                // after the first call (1, 10) this sends 11 and 20, then 21 and 30.
                intValue = (intLoadLimit + 1);
                intLoadLimit = intLoadLimit + 10;
                webserviceAudioNext(stringPlotId, intValue, intLoadLimit, word);
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the first value at 1 but raises the limit rather than
                // resetting it: after one load-more (limit 20) it sends 1 and 30, and a later
                // load-more then sends 31 and 40.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceAudioswip(stringPlotId, intValue, intLoadLimit, word);

            }
        });


        EditTextsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int count2) {
                // filter your list from your input
                string = s.toString();

                // The clear icon is visible only while the box holds text.
                if (!string.equals("")) {

                    img_removeCharacter.setVisibility(View.VISIBLE);

                } else {
                    img_removeCharacter.setVisibility(View.GONE);
                }
                // The click listener is set again on every text change, replacing the previous
                // one. Each tap removes only the last character, which fires onTextChanged again
                // and re-filters, so clearing a five-character query takes five taps.
                img_removeCharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intLength = EditTextsearch.getText().length();
                        if (intLength > 0) {
                            EditTextsearch.getText().delete(intLength - 1, intLength);
                        }
                        string = EditTextsearch.getText().toString();
                    }
                });

                // the adapter exists only after the first successful load
                if (myAdapter != null) {
                    myAdapter.getFilter().filter(string);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return rootView;
    }





    /**
     * Renders text on one line into a bitmap exactly as wide as the measured text and as tall as
     * ascent plus descent. The baseline sits at -ascent, so the tallest glyphs touch the top edge:
     * an ascent of -20 and a descent of 5 give a 25-pixel-high image with the text drawn at y =
     * 20. The text must be non-empty, because a zero width makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Looks up every view this fragment touches and gives the list a vertical LinearLayoutManager;
     * the same manager is later passed to the endless-scroll listener.
     */
    public void initialization(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srlAudioEducation);
        img_removeCharacter = (AppCompatImageView) rootView.findViewById(R.id.img_removeCharacter);
        MyRecyclerView = rootView.findViewById(R.id.rvAudioEducation);
        relativeLayoutNoData = rootView.findViewById(R.id.RLAudioNoData);
        relativeLayoutNointernet = rootView.findViewById(R.id.RLAudioNoInternet);
        EditTextsearch = (EditText) rootView.findViewById(R.id.actAudioEducationSearch);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // need not re-measure itself on each update.
        MyRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerView.setLayoutManager(linearLayoutManager);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request code is handled, and the recognizer's result list is read only
        // when the result is RESULT_OK with non-null data.
        switch (requestCode) {
            case RESULT_SPEECH: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                }
                break;
            }

        }
    }

    /**
     * Loads the first block and builds a new adapter over it. Both lists are emptied before the
     * connectivity check, so even the offline branch ends with no rows.
     */
    private void webserviceAudio(String plotid, int value, int loadlmt, String searchstring) {
        RetroAPI retroAPI = RetroClient.getApiService();
        arrayListAudio.clear();
        arrayListAudioTemp.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Call<AudioEducation> call = retroAPI.audio(plotid, value, loadlmt, searchstring);
            call.enqueue(new Callback<AudioEducation>() {
                @Override
                public void onResponse(Call<AudioEducation> call, Response<AudioEducation> response) {
                    if (response.isSuccessful()) {
                        AudioEducation responseBHelp = response.body();
                        stringMsg = responseBHelp.getResponseMessage();
                        stringCode = responseBHelp.getResponseCode();
                        // "0" is the only code treated as success; any other code, even one sent
                        // with rows, shows the no-data panel.
                        if (stringCode.equalsIgnoreCase("0")) {


                            arrayListAudio.addAll(responseBHelp.getDatas());
                            // A new adapter is created on each successful first load and replaces
                            // any adapter already set on the list; webserviceAudioNext later only
                            // notifies this one.
                            myAdapter = new AudioUpdatedAdapter(arrayListAudio, getActivity());
                            MyRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();


                            // A "0" reply with no rows still ends on the no-data panel.
                            if (arrayListAudio.size() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                MyRecyclerView.setVisibility(View.GONE);
                                myAdapter.notifyDataSetChanged();

                            }

                        } else {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            MyRecyclerView.setVisibility(View.GONE);

                        }
                    } else {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        MyRecyclerView.setVisibility(View.GONE);
                        // Toasts are skipped once the fragment is detached from its activity,
                        // because the reply can arrive after the user has left.
                        if (getActivity() != null) {
                            // The status code is appended to "Error" with no space, for example
                            // "Error500".
                            Toast.makeText(getActivity(), "Error" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }


                @Override
                public void onFailure(Call<AudioEducation> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    MyRecyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, no request is sent, and the no-internet panel is shown in place of both the
            // list and the no-data panel.
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            MyRecyclerView.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Appends the next block without clearing, adding the rows to arrayListAudio and
     * arrayListAudioTemp. A null body returns without any change on screen. A code other than "0",
     * as past the last page, shows the no-data panel only while no rows are loaded.
     */
    private void webserviceAudioNext(String plotid, int value, int loadlmt, String searchstring) {
        RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Call<AudioEducation> call = retroAPI.audio(plotid, value, loadlmt, searchstring);
            call.enqueue(new Callback<AudioEducation>() {
                @Override
                public void onResponse(Call<AudioEducation> call, Response<AudioEducation> response) {
                    AudioEducation responseBHelp = response.body();
                    // unsuccessful responses carry no body
                    if (responseBHelp == null) {
                        return;
                    }
                    responseBHelp.getResponseMessage();
                    if (responseBHelp.getResponseCode().equalsIgnoreCase("0")) {
                        // Both lists grow by the same rows, and the adapter set by an earlier load
                        // is notified rather than rebuilt.
                        arrayListAudio.addAll(responseBHelp.getDatas());
                        arrayListAudioTemp.addAll(responseBHelp.getDatas());
                        // myAdapter must already exist here; only webserviceAudio and
                        // webserviceAudioswip create it, on a "0" reply.
                        myAdapter.notifyDataSetChanged();

                    } else if (arrayListAudio.isEmpty()) {

                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        MyRecyclerView.setVisibility(View.GONE);


                    }
                }

                @Override
                public void onFailure(Call<AudioEducation> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    MyRecyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            MyRecyclerView.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as webserviceAudio, but it also drives the swipe spinner, which is cleared on every
     * exit path, a "0" code shows the list again in place of an earlier no-data or
     * no-internet panel, and both lists are cleared only when that reply lands, not behind the
     * adapter while the list can still be scrolled.
     */
    private void webserviceAudioswip(String plotid, int value, int loadlmt, String searchstring) {
        RetroAPI retroAPI = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The spinner is turned on here only for online calls. SwipeRefreshLayout already
            // shows it during a user's swipe, so the offline branch below has to clear it.
            swipeRefreshLayout.setRefreshing(true);
            Call<AudioEducation> call = retroAPI.audio(plotid, value, loadlmt, searchstring);
            call.enqueue(new Callback<AudioEducation>() {
                @Override
                public void onResponse(Call<AudioEducation> call, Response<AudioEducation> response) {
                    if (response.isSuccessful()) {
                        AudioEducation responseBHelp = response.body();
                        stringMsg = responseBHelp.getResponseMessage();
                        stringCode = responseBHelp.getResponseCode();
                        if (stringCode.equalsIgnoreCase("0")) {


                            arrayListAudio.clear();
                            arrayListAudioTemp.clear();
                            arrayListAudio.addAll(responseBHelp.getDatas());
                            // The rebuilt adapter shows the refreshed rows unfiltered; search text
                            // typed earlier is applied again only on the next text change.
                            myAdapter = new AudioUpdatedAdapter(arrayListAudio, getActivity());
                            MyRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            MyRecyclerView.setVisibility(View.VISIBLE);
                            relativeLayoutNoData.setVisibility(View.GONE);
                            relativeLayoutNointernet.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);

                            // An empty "0" reply still ends on the no-data panel, with the spinner
                            // already cleared.
                            if (arrayListAudio.size() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                MyRecyclerView.setVisibility(View.GONE);
                                myAdapter.notifyDataSetChanged();

                            }

                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            MyRecyclerView.setVisibility(View.GONE);

                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        MyRecyclerView.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onFailure(Call<AudioEducation> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    MyRecyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            MyRecyclerView.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.VISIBLE);
        }
    }
}
