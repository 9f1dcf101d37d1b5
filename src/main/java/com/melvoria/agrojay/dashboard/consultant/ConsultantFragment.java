/*
 * Shows a paged list of consultants fetched from the server, with a search box, pull-to-refresh,
 * endless scrolling and a help dialog. Three request methods share one list that the adapter
 * reads: the first-page load and the search replace its contents and bind a new adapter, while the
 * next-page load appends to it. The static start and end indexes form the current page window;
 * each scroll-to-end advances it by ten and each reset sets it back to start at 1. A handler
 * stored in ConsultantDetailActivity.handler lets code holding it reload the first page by sending
 * message 0.
 */
package com.melvoria.agrojay.dashboard.consultant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropAdapter;
import com.melvoria.agrojay.bean.Consultant;
import com.melvoria.agrojay.constant.RetroAPI;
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

public class ConsultantFragment extends Fragment {
    /**
     * Backing list for every adapter built here; adapters are handed this same instance, so
     * clearing it or adding to it changes what the list shows once the adapter is notified.
     */
    private List<Consultant.DATA> arraylistCrop = new ArrayList<>();
    String stringCropId = "1";
    private RecyclerView recyclerView;
    CropAdapter mAdapter;
    private SharedPreferenceManager sharedPreferenceManager;
    ConsultantAdapter consultantAdapter;
    private LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutNointernet;
    RelativeLayout relativeLayoutNoData;
    private String stringUserID;
    /**
     * Start index of the current page window; being static, the value is shared by every instance
     * of this fragment.
     */
    private static int intValue;
    /**
     * End index of the current page window, inclusive; a window of 1 and 10 asks for the first ten
     * rows.
     */
    private static int intLoadLimit;
    public String stringCropGroupId;
    SwipeRefreshLayout swiperefreshLayout;
    public TransparentProgressDialog pd;
    RelativeLayout rlHomeNoInternetAvailable;
    /**
     * Current search text, stored as "none" once the box has been emptied so that pageWord() can
     * map it back to "None".
     */
    public String stringWord;
    //search
    AppCompatEditText editTextSearch;
    AppCompatImageView imageViewRemovecharacter;
    ProgressBar progressBar;
    LinearLayout linearLayoutChat;
    AppCompatTextView textView;
    /**
     * Kept alongside ConsultantDetailActivity.handler so onDestroyView can tell whether the static
     * field still points at this instance's handler.
     */
    private Handler consultantHandler;
    /**
     * Word of the most recent search request; search callbacks carrying any other word are
     * ignored.
     */
    private String stringSearchWord;

    public ConsultantFragment() {
    }

    @SuppressLint("ValidFragment")
    public ConsultantFragment(String stringCropGroupID) {
        this.stringCropGroupId = stringCropGroupID;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped first so a reload cannot run against a destroyed view.
        if (consultantHandler != null) {
            consultantHandler.removeCallbacksAndMessages(null);
            // The static field is reset only while it still holds this fragment's handler, so a
            // handler installed by a newer instance stays in place; a fresh main-looper handler
            // keeps the field non-null.
            if (ConsultantDetailActivity.handler == consultantHandler) {
                ConsultantDetailActivity.handler = new Handler(Looper.getMainLooper());
            }
            consultantHandler = null;
        }
    }

    // The word that a next page is asked with: the typed word, or "None" when the box is empty.
    private String pageWord() {
        // Maps the empty box and the "none" marker to "None"; for example "" and "none" give
        // "None", while "rice" is passed through unchanged.
        return (stringWord == null || stringWord.equals("") || stringWord.equals("none")) ? "None" : stringWord;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consultant, container, false);

        initialization(v);
        sharedPreferenceManager.connectDB();
        // The user id is read between connectDB and closeDB and then reused by every request this
        // fragment makes.
        stringUserID = sharedPreferenceManager.getString("USER_ID");

        sharedPreferenceManager.closeDB();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());

        //Search
        editTextSearch = (AppCompatEditText) v.findViewById(R.id.editetextSearch);
        imageViewRemovecharacter = (AppCompatImageView) v.findViewById(R.id.img_removeCharacter);
        editTextSearch = (AppCompatEditText) v.findViewById(R.id.editetextSearch);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                stringWord = s.toString();

                // The click listener is set again on each text change; it removes the last
                // character, and that edit fires onTextChanged again, which starts a new search
                // with the shorter text.
                imageViewRemovecharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int charLength = editTextSearch.getText().length();
                        if (charLength > 0)
                        {
                            editTextSearch.getText().delete(charLength - 1, charLength);
                        }
                        stringWord = editTextSearch.getText().toString();
                    }
                });


                // A non-empty word restarts the window at 1 to 10 and clears the list before
                // searching, so search results never follow rows already on screen.
                if (!stringWord.equals(""))
                {
                    imageViewRemovecharacter.setVisibility(View.VISIBLE);
                    intValue = 1;
                    intLoadLimit = 10;
                    arraylistCrop.clear();
                    WebserviceforSearchConsultant("1", "1", stringUserID, intValue, intLoadLimit, stringWord);
                    // The request is asynchronous, so the list cleared above is refilled later in
                    // the callback, which also builds a new adapter; until then the old adapter
                    // is told that the list is empty.
                    if (consultantAdapter != null)
                    {
                        consultantAdapter.notifyDataSetChanged();
                    }

                }
                else
                {
                    imageViewRemovecharacter.setVisibility(View.GONE);
                    intValue = 1;
                    intLoadLimit = 10;
                    arraylistCrop.clear();
                    // Cleared text loads the first page with the "none" marker, and the scroll
                    // listener is replaced so later pages again follow pageWord().
                    stringWord = "none";
                    WebserviceforSearchConsultant("1", "1", stringUserID, intValue, intLoadLimit, stringWord);
                    recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            //load more data here
                            intValue = intLoadLimit + 1;
                            intLoadLimit = intLoadLimit + 10;
                            WebserviceGetConsultantNext("1", "1", stringUserID, intValue, intLoadLimit, pageWord());
                        }
                    });
                    if (consultantAdapter != null)
                    {
                        consultantAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);

        intValue = 1;
        intLoadLimit = 10;

        // First page of ten rows; the listener set just below loads the following pages as the
        // list is scrolled to its end.
        WebserviceGetConsultant("1", "1", stringUserID, intValue, intLoadLimit, "None");

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                //load more data here
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                WebserviceGetConsultantNext("1", "1", stringUserID, intValue, intLoadLimit, pageWord());
            }
        });

        //pull to refresh
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                intValue = 1;
                // A refresh loads rows 1 to 20, so the first scroll afterwards asks for 21 to 30.
                intLoadLimit = 20;

                WebserviceGetConsultant("1", "1", stringUserID, intValue, intLoadLimit, "None");

                recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        intValue = intLoadLimit + 1;
                        intLoadLimit = intLoadLimit + 10;
                        // Pages loaded after a refresh always use "None", whatever is typed in the
                        // search box.
                        WebserviceGetConsultantNext("1", "1", stringUserID, intValue, intLoadLimit, "None");
                    }
                });

            }
        });

        // Created without an explicit looper, so it runs on the thread that calls onCreateView;
        // message 0 reloads rows 1 to 20, and any other value returns false as unhandled.
        ConsultantDetailActivity.handler = consultantHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.what)
                {
                    case 0:
                        intValue = 1;
                        intLoadLimit = 20;

                        WebserviceGetConsultant("1", "1", stringUserID, intValue, intLoadLimit, "None");

                        return true;
                }
                return false;
            }
        });
        /**
         * show the become-a-consultant help dialog
         */
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertdialogForusershowConfirmation();

            }
        });

        return v;
    }

    private void AlertdialogForusershowConfirmation()
    {

        // Builds a dismissable dialog from a layout, with a rounded background, a close icon and a
        // chat row.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.consultant_alerttextdialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        AppCompatImageView imageView = (AppCompatImageView) dialog.findViewById(R.id.img_close);
        AppCompatTextView alertdialogtiele = (AppCompatTextView) dialog.findViewById(R.id.tv_alertdialogTitle);
        AppCompatTextView helpline = (AppCompatTextView) dialog.findViewById(R.id.tv_whatsaap);

        linearLayoutChat = (LinearLayout) dialog.findViewById(R.id.lr_Chat);
        alertdialogtiele.setText(getResources().getString(R.string.who_can_become_consultant));
        // The help-line label is the string resource followed by the phone number.
        helpline.setText(getResources().getString(R.string.help_line) + "5550100123");

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        /**
         * on click chat
         */
        linearLayoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String msg = getResources().getString(R.string.namskar);

                // The chat intent is started only when the package check succeeds; otherwise a
                // toast says the app is missing.
                if (whatsappInstalledOrNot("com.whatsapp"))
                {
                    //added msg and mobile number text
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?text=" + msg + "&phone=" + "915550100123"));
                    startActivity(sendIntent);
                }
                else
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_whatsappNotinstal), Toast.LENGTH_LONG).show();
                }

            }

            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // catching it yields false.
            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getActivity().getPackageManager();
                boolean app_installed;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
    }


    private void initialization(View v) {
        textView = (AppCompatTextView) v.findViewById(R.id.tv);
        swiperefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshLayout);
        recyclerView = (RecyclerView) v.findViewById(R.id.rvConsultant);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        relativeLayoutNoData = (RelativeLayout) v.findViewById(R.id.RLCropNoData);
        rlHomeNoInternetAvailable = (RelativeLayout) v.findViewById(R.id.rlHomeNoInternetAvailable);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
    }

    /**
     * load next page of consultants
     */
    private void WebserviceGetConsultantNext(String cropCategoryID, String languageID, String userID, int strIndex, int endIndex, String stringWord)
    {
        // Appends the next page to the shared list and notifies the current adapter; no progress
        // dialog is shown and the list is never cleared here.
        RetroAPI apiService = RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {

            apiService.GetConsultantNew(cropCategoryID, languageID, userID, strIndex, endIndex, stringWord).enqueue(new Callback<Consultant>()
            {
                @Override
                public void onResponse(Call<Consultant> call, Response<Consultant> response)
                {
                    if (response.isSuccessful())
                    {
                        Consultant consultantBean = response.body();
                        String responseCode = consultantBean.getResponseCode();
                        String responseMessage = consultantBean.getResponseMessage();
                        // Only a response code of "0", compared ignoring case, adds rows; other
                        // codes and unsuccessful responses are silently dropped.
                        if (responseCode.equalsIgnoreCase("0"))
                        {
                            arraylistCrop.addAll(consultantBean.getDatas());
                            consultantAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Consultant> call, Throwable t)
                {
                    // On failure the end index is rolled back only if no later page has already
                    // moved it, so the next scroll asks for the same window again; for example a
                    // failed 11 to 20 sets it back to 10, and the next onLoadMore requests 11 to
                    // 20.
                    if (intLoadLimit == endIndex)
                    {
                        intLoadLimit = strIndex - 1;
                    }
                }
            });
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * get consultants webservice call
     */
    private void WebserviceGetConsultant(String cropCategoryID, String languageID, String userID, int ointStart, int intEnd, String stringWord) {
        RetroAPI apiService = RetroClient.getApiService();
        // The progress dialog is shown before the connectivity check and is dismissed on every
        // later path, online or offline.
        pd.show();
        try {
            // Before the first successful load the adapter is still null, so this call throws and
            // the exception is caught and printed.
            consultantAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The list is emptied before the request, so the rows shown until the response arrives
            // come from an empty list.
            arraylistCrop.clear();
            apiService.GetConsultantNew(cropCategoryID, languageID, userID, ointStart, intEnd, stringWord)
                    .enqueue(new Callback < Consultant >() {
                        @Override
                        public void onResponse(Call<Consultant> call, Response<Consultant> response) {
                            if (response.isSuccessful()) {

                                // A successful HTTP response hides the no-internet view even when
                                // the response code reports an error.
                                rlHomeNoInternetAvailable.setVisibility(View.GONE);
                                Consultant consultantBean = response.body();
                                String responseCode = consultantBean.getResponseCode();
                                String responseMessage = consultantBean.getResponseMessage();
                                if (responseCode.equalsIgnoreCase("0")) {
                                    arraylistCrop.addAll(consultantBean.getDatas());
                                    swiperefreshLayout.setRefreshing(false);
                                    // Each successful load binds a new adapter over the same list,
                                    // which is also the adapter that later next-page loads notify.
                                    consultantAdapter = new ConsultantAdapter(arraylistCrop, getActivity());
                                    recyclerView.setAdapter(consultantAdapter);
                                    consultantAdapter.notifyDataSetChanged();
                                    pd.dismiss();
                                }else {
                                    swiperefreshLayout.setRefreshing(false);
                                    pd.dismiss();
                                }
                            } else {
                                swiperefreshLayout.setRefreshing(false);
                                pd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<Consultant> call, Throwable t) {
                            swiperefreshLayout.setRefreshing(false);
                            pd.dismiss();
                        }
                    });
        } else {

            swiperefreshLayout.setRefreshing(false);
            // Offline, the no-internet view is shown and the refresh spinner stopped instead of
            // making a request.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Search consultant Services
     */
    private void WebserviceforSearchConsultant(String cropCategoryID, String languageID, String userID, int ointStart, int intEnd, String stringWord) {
        RetroAPI apiService = RetroClient.getApiService();

        // Recorded before the request so that a later keystroke can overwrite it while this call
        // is still pending.
        stringSearchWord = stringWord;
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            arraylistCrop.clear();
            apiService.GetConsultantNew(cropCategoryID, languageID, userID, ointStart, intEnd, stringWord)
                    .enqueue(new Callback < Consultant >() {
                        @Override
                        public void onResponse(Call<Consultant> call, Response<Consultant> response) {
                            // A response for an older word is dropped; typing "ri" then "ric"
                            // starts two requests, and if the "ri" reply arrives last it is
                            // ignored because the latest word is "ric".
                            if (!stringWord.equals(stringSearchWord)) {
                                return;
                            }
                            // Each keystroke starts its own request. Clearing here as well leaves
                            // the list holding only one response, not a mix of several.
                            arraylistCrop.clear();
                            if (response.isSuccessful()) {
                                Consultant consultantBean = response.body();
                                String responseCode = consultantBean.getResponseCode();
                                String responseMessage = consultantBean.getResponseMessage();
                                if (responseCode.equalsIgnoreCase("0")) {
                                    arraylistCrop.addAll(consultantBean.getDatas());
                                    swiperefreshLayout.setRefreshing(false);
                                    consultantAdapter = new ConsultantAdapter(arraylistCrop, getActivity());
                                    recyclerView.setAdapter(consultantAdapter);
                                    consultantAdapter.notifyDataSetChanged();

                                }else {
                                    swiperefreshLayout.setRefreshing(false);
                                }
                            } else {
                                swiperefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<Consultant> call, Throwable t) {
                            swiperefreshLayout.setRefreshing(false);
                        }
                    });
        } else {
            // Unlike the first-page load, an offline search shows only the toast and leaves the
            // no-internet view and the progress dialog unchanged.
            swiperefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }
}
