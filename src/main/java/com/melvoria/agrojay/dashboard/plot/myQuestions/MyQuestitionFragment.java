/*
 * Shows the current plot's questions in a list fetched from the server, with a crop-stage spinner
 * that narrows the list and a button that opens the question-insert screen. onCreateView reads the
 * plot, user, category and crop IDs from shared preferences and makes a first request with stage
 * "0". It then fills the spinner from the local crop-stage store; picking a real stage requests
 * again with that stage's ID. webserviceMyQuestion clears the shown list, makes an asynchronous
 * Retrofit call and, on success, shows the returned data in a new adapter, or shows the no-data or
 * no-internet panel instead. The fragment casts its host to PlotActivity, so it only works inside
 * that activity.
 */
package com.melvoria.agrojay.dashboard.plot.myQuestions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.MyQuestionAdapter;
import com.melvoria.agrojay.bean.CropStage;
import com.melvoria.agrojay.bean.CropStages;
import com.melvoria.agrojay.bean.MyQuestion;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropstages;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestitionFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    /**
     * Holds the questions on screen; a successful response replaces this reference with the
     * response's own list rather than adding to it.
     */
    private List<MyQuestion.DATA> arraylistMyQuestions = new ArrayList<>();
    private MyQuestionAdapter adapter;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringPlotId, stringCatId = "", stringUserId = "";
    String stringCsId, CROPID;
    String User_Id;
    RelativeLayout relativeLayoutNoData,relativeLayoutNointernet;
    private AppCompatButton buttonInsetQuestion;
    /**
     * Static, so every instance of this fragment shares it; it is passed unchanged as the fourth
     * request argument on every call.
     */
    private static int intValue = 1;
    /**
     * Also static and shared; sent unchanged as the fifth request argument, so every request asks
     * with the same value of 1000.
     */
    private static int intLoadLimit = 1000;
    private AppCompatAutoCompleteTextView autoCompleteTextViewSearch;
    private AppCompatImageView imageViewVoiceSearch;
    private AppCompatSpinner spinnerSelectStage;
    ArrayAdapter<String> arrayAdapterCropStages;
    /**
     * Stage records for the current crop, in the same order as the spinner labels after the hint:
     * record i sits at spinner position i + 1.
     */
    private ArrayList<CropStage> cropStages;

    /**
     * Passed as the last request argument on every call; nothing in this class assigns it another
     * value.
     */
    private String stringWord = "none";

    /**
     * Spinner labels: index 0 is always the SELECT hint, and stage names follow in record order.
     */
    private ArrayList<String> stringsArrayListforCropstage;
    private List<CropStages.DATA> arrayListCropStages = new ArrayList<>();

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View Ask_Question =  inflater.inflate(R.layout.fragment_my_question, container, false);

        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.ASK_QUESION));
        // Reads back the title just set so a black colour span can cover it; the span runs from 0
        // to the title's length, so the whole title is coloured.
        Spannable text = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(text);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3);

        // Lets compat views load vector drawables from resources; it is set before the views below
        // are looked up.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        recyclerView = (RecyclerView) Ask_Question.findViewById(R.id.rvMyQuestions);
        progressBar = (ProgressBar) Ask_Question.findViewById(R.id.progressBarMyQuestion);
        buttonInsetQuestion = (AppCompatButton) Ask_Question.findViewById(R.id.btMyquestionaAsk);
        autoCompleteTextViewSearch = (AppCompatAutoCompleteTextView) Ask_Question.findViewById(R.id.actQuestionSearch);
        relativeLayoutNoData=Ask_Question.findViewById(R.id.RLMyquestionNoData);
        relativeLayoutNointernet=Ask_Question.findViewById(R.id.RLMyquestionNoInternet);

        imageViewVoiceSearch = (AppCompatImageView) Ask_Question.findViewById(R.id.ivVideoVoiceSearch);
        spinnerSelectStage = (AppCompatSpinner) Ask_Question.findViewById(R.id.spMyQuestionSelectStages);

        cropStages = new ArrayList<CropStage>();
        stringsArrayListforCropstage = new ArrayList<String>();

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        // The four preference reads below must sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();

        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringCatId = sharedPreferenceManager.getString("QC_ID");
        CROPID = sharedPreferenceManager.getString("stringCropId");

        sharedPreferenceManager.closeDB();

        // First load happens before any stage is chosen, so stage "0" is sent instead of a stage
        // ID.
        webserviceMyQuestion(stringPlotId, stringUserId, "0", intValue, intLoadLimit, stringWord);


        // Setting the spinner adapter makes the spinner report position 0 as selected. The
        // listener's position > 0 guard stops that hint from causing a second request.
        LoadCropStageSpinnerData();
        // Replaces the plot content with QuestionInsertFragment and adds the change to the back
        // stack, so Back returns here. It then rebuilds the spinner labels and adapter from the
        // local store, the same way LoadCropStageSpinnerData does.
        buttonInsetQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((PlotActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, new QuestionInsertFragment()).addToBackStack(null).commit();

                stringsArrayListforCropstage.clear();
                stringsArrayListforCropstage.add(0, getResources().getString(R.string.SELECT));

                DataSourceCropstages dataSourceCropstages = DataSourceCropstages.getInstance(getActivity());
                dataSourceCropstages.open();
                cropStages.clear();
                // getRecordsByID assigns a new list, so the clear() above only empties the list
                // being dropped.
                cropStages = dataSourceCropstages.getRecordsByID(CROPID);

                dataSourceCropstages.close();

                for (CropStage cropStage : cropStages) {
                    stringsArrayListforCropstage.add(cropStage.CS_NAME);
                }

                arrayAdapterCropStages = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringsArrayListforCropstage) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };

                arrayAdapterCropStages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Only the adapter is replaced here; the item-selected listener set in
                // LoadCropStageSpinnerData stays attached to the spinner.
                spinnerSelectStage.setAdapter(arrayAdapterCropStages);

                arrayAdapterCropStages.notifyDataSetChanged();
            }
        });

        // Opens the speech recognizer; its result arrives later in onActivityResult.
        imageViewVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecognitionActivity();
            }
        });

        // None of these callbacks keeps state or starts a request, so search text, whether typed
        // or filled in by voice, is never sent by webserviceMyQuestion.
        autoCompleteTextViewSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Looks up activities that can handle speech recognition. If none exist, the voice button
        // is disabled up front, so the ActivityNotFoundException catch in
        // startVoiceRecognitionActivity is only a fallback.
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0)
        {
            imageViewVoiceSearch.setEnabled(false);
        }

        return Ask_Question;
    }

    /**
     * Fills cropStages and the spinner labels for CROPID from the local stage store, hint first.
     * It installs an adapter whose hint row cannot be picked and shows grey, and attaches the
     * listener that requests questions for a chosen stage.
     */
    private void LoadCropStageSpinnerData() {

        stringsArrayListforCropstage.clear();
        stringsArrayListforCropstage.add(0, getResources().getString(R.string.SELECT));

        DataSourceCropstages dataSourceCropstages = DataSourceCropstages.getInstance(getActivity());
        // The store is opened for this single lookup and closed right after, before the labels are
        // built.
        dataSourceCropstages.open();
        cropStages.clear();
        cropStages = dataSourceCropstages.getRecordsByID(CROPID);

        dataSourceCropstages.close();

        for (CropStage cropStage : cropStages) {
            stringsArrayListforCropstage.add(cropStage.CS_NAME);
        }

        arrayAdapterCropStages = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringsArrayListforCropstage) {
            // Keeping position 0 disabled stops the user from picking the hint from the drop-down;
            // it can only be the initial selection.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The row view is reused by the superclass, so both branches set a colour;
                // otherwise a recycled hint row could keep grey on a real stage.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        arrayAdapterCropStages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerSelectStage.setAdapter(arrayAdapterCropStages);

        arrayAdapterCropStages.notifyDataSetChanged();

        spinnerSelectStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0){
                    // Index 0 is the hint, so spinner position n is stage record n - 1.
                    stringCsId = cropStages.get(position - 1).getCS_ID();
                    // For example, choosing spinner position 2 reads cropStages.get(1) and
                    // requests questions for that record's CS_ID, with the same plot, user and
                    // limit values as the first load.
                    webserviceMyQuestion(stringPlotId, stringUserId, stringCsId, intValue, intLoadLimit, stringWord);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    // this function is used to start voice recognition service
    public void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks for free-form recognition in the device's default locale, with a fixed prompt shown
        // by the recognizer.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult, tagged with VOICE_RECOGNITION_REQUEST_CODE.
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast t = Toast.makeText(getActivity(), getResources().getString(R.string.SPEECH_NOT_SUPPORTED), Toast.LENGTH_SHORT);
            t.show();
        }
    }

    /**
     * Tag that onActivityResult checks, so results from other activities started by this fragment
     * are ignored.
     */
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // puts the first recognized speech result into the search field
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Every match is logged, but only the first one at index 0 is written into the search
            // field.
            for (String result : matches) {
                Log.d("Voice Result----",result);
            }
            autoCompleteTextViewSearch.setText(matches.get(0));
        }
    }




    /**
     * Adds the dashboard menu items to the host's options menu before the superclass adds its own.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    /**
     * No item is handled here; each selection simply returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the questions for a plot, user and stage. When offline it only shows the no-internet
     * panel and a toast. When online it clears the current list, hides both panels, shows the
     * progress bar and sends the request. The callbacks then hide the progress bar and show the
     * data, the no-data panel or an error toast.
     */
    private void webserviceMyQuestion(String stringPlotId, String stringUserId, String stringCsId, int intValue, int intLoadLimit, String stringWord) {
        final RetroAPI apiService = RetroClient.getApiService();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());

        if (connectionDetector.isConnectionAvailable()) {

            progressBar.setVisibility(View.VISIBLE);
            // Clears the shared list and tells the current adapter, so old questions vanish while
            // loading; on the first call no adapter exists yet.
            arraylistMyQuestions.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Both panels are hidden before each request, so a panel from an earlier result does
            // not stay on screen over new data.
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.GONE);

            // Forwards the parameters in their given order; it uses the method's arguments, not
            // the fields of the same names.
            Call<MyQuestion> questionCall = apiService.MyQuestion(stringPlotId, stringUserId, stringCsId, intValue, intLoadLimit, stringWord);

            // Runs the call asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, so the views can be updated directly.
            questionCall.enqueue(new Callback<MyQuestion>() {
                @Override
                public void onResponse(Call<MyQuestion> call, Response<MyQuestion> response) {
                    if (response.isSuccessful()) {

                        MyQuestion myQuestion = response.body();

                        String strErrorCode, strMessageStatus;

                        strErrorCode = myQuestion.getResponseCode();
                        strMessageStatus = myQuestion.getResponseMessage();

                        // The HTTP call worked, but the body's response code decides the outcome:
                        // "0" shows the data, and any other code shows the server's message as a
                        // toast.
                        if (strErrorCode.equalsIgnoreCase("0")) {
                            progressBar.setVisibility(View.GONE);

                            arraylistMyQuestions = myQuestion.getDatas();

                            // A new adapter is built around the returned list on each success
                            // instead of updating the old one.
                            adapter = new MyQuestionAdapter(arraylistMyQuestions, getActivity());

                            recyclerView.setAdapter(adapter);

                            adapter.notifyDataSetChanged();

                            // With an empty result the list stays blank and the no-data panel is
                            // shown in its place.
                            if (arraylistMyQuestions.size()==0){
                                progressBar.setVisibility(View.GONE);
                                adapter = new MyQuestionAdapter(arraylistMyQuestions, getActivity());
                                recyclerView.setAdapter(adapter);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }

                        } else {

                            progressBar.setVisibility(View.GONE);
                            Toast toast = Toast.makeText(getActivity(), strMessageStatus, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        // The HTTP status was not a success, so no body is read and a generic
                        // message is shown.
                        progressBar.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                @Override
                public void onFailure(Call<MyQuestion> call, Throwable t) {

                    // Failures such as no connection or a body that cannot be parsed end up here;
                    // the toast shows the throwable's text.
                    progressBar.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(getActivity(), "Error" + t, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });

        } else {
            // No request is made when offline, and the list is not cleared, so questions from an
            // earlier load stay under the no-internet panel.
            progressBar.setVisibility(View.GONE);
            relativeLayoutNointernet.setVisibility(View.VISIBLE);

            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();

        }
    }
}
