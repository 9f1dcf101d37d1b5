/*
 * Shows the terms-and-conditions screen that comes before the consultant application, inside the
 * dashboard. It restyles the host's action bar, reads the user and plot ids from stored
 * preferences, and posts a request whose returned HTML messages fill the info text. The proceed
 * button opens the next fragment only when the checkbox is ticked. The button works whether or not
 * the text has loaded.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.BecomeConsultantFragment;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although named as an activity, this is a Fragment, and onCreateView casts getActivity() to
 * DashboardActivity, so any other host activity throws ClassCastException.
 */
public class BeforeconsultantInfoActivity extends Fragment {
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView tv_info;

    String userId;
    /**
     * The default "1" is overwritten from preferences in onCreateView and restored there when the
     * stored value is empty.
     */
    String plotId = "1";
    CheckBox checkBox;
    AppCompatButton appCompatButton;

    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_beforeconsultant_info, container, false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.termssndcondition));
        ((DashboardActivity) getActivity()).getSupportActionBar().show();
        // Clears a static flag shared with HomeFragment each time this view is built.
        HomeFragment.flagHome = 0;
        ((DashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        // The cast requires left_arrow to be a bitmap resource; a non-bitmap drawable would throw
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) upArrow).getBitmap();

        // setting desired width and height
        BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));

        // tint the arrow black
        DrawableCompat.setTint(drawable, 0xFF000000);

        ((DashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Re-reads the title just set and wraps it so a black color span covers every character,
        // from index 0 to its length.
        SpannableString s = new SpannableString(((DashboardActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((DashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // update the action bar
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(s);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        userId = sharedPreferenceManager.getString("USER_ID");
        plotId = sharedPreferenceManager.getString("stringPlotId");
        sharedPreferenceManager.closeDB();

        // With no stored plot, the request is sent with PLOT_ID=1.
        if (plotId.equals("")) {
            plotId = "1";
        }
        tv_info = (AppCompatTextView) rootView.findViewById(R.id.tv_info);

        checkBox = (CheckBox) rootView.findViewById(R.id.checkboc_termsandcond);
        appCompatButton = (AppCompatButton) rootView.findViewById(R.id.btn_proceed);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressinfo);

        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_select_termsandcondition), Toast.LENGTH_SHORT).show();
                } else {
                    // Swaps the consultant form into the dashboard container, and the back-stack
                    // entry lets Back return to this screen.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.content_Dashboard, new BecomeConsultantFragment())
                            .addToBackStack(null)
                            .commit();
                }
            }
        });

        // Runs on every view creation, so coming back here with Back fetches the text again.
        WebserviceGetinfo(userId, plotId);
        return rootView;
    }

    /**
     * Shows the spinner and posts the request if a connection is available; otherwise it hides the
     * spinner and shows a toast. Results arrive later on the Volley callbacks.
     */
    private void WebserviceGetinfo(String userId, String plotId) {
        boolean isNetwork = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();

        if (isNetwork) {
            progressBar.setVisibility(View.VISIBLE);
            // The ids travel in the query string with a fixed TYPE, while the JSON body carries
            // the remaining fields.
            String edURL = "https://api.example/api/GetMessag?USER_ID="+ userId + "&PLOT_ID=" +plotId+ "&TYPE=Cr";
            JSONObject body = new JSONObject();
            try {
                // Fixed values: START 1 to END 15, with WORD set to "none".
                body.put("START", 1);
                body.put("END", 15);
                body.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, edURL, body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String reCode = response.getString("ResponseCode");
                        // The value is discarded, but a missing key throws here and jumps to the
                        // catch before the code check, skipping the spinner updates below.
                        response.getString("ResponseMessage");
                        // Only code "0" is treated as success; the code is compared as a string.
                        if (reCode.equals("0")) {
                            progressBar.setVisibility(View.GONE);

                            JSONArray contact = response.getJSONArray("DATA");
                            // The first message replaces whatever text the view held, and later
                            // ones are appended with no separator, so messages A, B and C display
                            // as A followed directly by B and C.
                            for (int position = 0; position < contact.length(); position++) {
                                JSONObject Doctor = contact.getJSONObject(position);
                                String s = Doctor.getString("MSG");
                                Spanned tada  = Html.fromHtml(s);
                                if (position == 0) {
                                    tv_info.setText(tada);
                                } else {
                                    tv_info.append(tada);
                                }
                            }
                        } else {
                            // Any other response code only hides the spinner and leaves the text
                            // unchanged.
                            progressBar.setVisibility(View.GONE);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network and HTTP failures hide the spinner without showing the user any
                    // message.
                    progressBar.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Offline, no request is made and the text stays as laid out.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
