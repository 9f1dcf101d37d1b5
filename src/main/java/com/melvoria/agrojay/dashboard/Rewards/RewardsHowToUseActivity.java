/*
 * Shows the instructions for earning reward points. On creation it reads the language id and user
 * id from the preference store. It then posts them, with a fixed range and the word NONE, to a
 * JSON endpoint through the shared request queue. From the reply it renders the description of the
 * first DATA entry as HTML in the title text view. If the response code is not "0", the server
 * message is shown as a toast. Parse failures and network errors are only printed. Without a
 * connection the screen shows a toast and sends no request.
 */
package com.melvoria.agrojay.dashboard.Rewards;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.RewardearnBean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardsHowToUseActivity extends AppCompatActivity {

    /**
     * These four fields hold the most recent response's code, message, ID and DATA text.
     */
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    @BindView(R.id.tvTittle)
    TextView tvTittle;
    /**
     * start and end are sent as START and END; every call from onCreate asks for the range 0 to
     * 100000.
     */
    int start = 0;
    int end = 100000;
    String UserId = "";
    String LangID = "";
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Every successful response appends to this list, and the text is always read from index 0,
     * which is the first entry ever parsed.
     */
    ArrayList<RewardearnBean> arrayList = new ArrayList<RewardearnBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. From M on, getColor takes the theme;
        // on Lollipop the one-argument form is used; below Lollipop the colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_how_to_use);
        ButterKnife.bind(this);
        context = this;
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // Reads are bracketed by connectDB and closeDB, so both ids must be fetched before the
        // store is closed.
        sharedPreferenceManager.connectDB();
        LangID = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        webservice(start, end, "NONE");
    }

    private void webservice(int start, int end, String type) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String stringURL = "https://api.farmapp.example/api/HowToEarPoints";
            System.out.println("stringUrlStatus:" + stringURL);

            JSONObject jsonObject = new JSONObject();
            // If a put fails, the error is printed and the request still goes out with only the
            // keys added so far.
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", type);
                jsonObject.put("LANG_ID", LangID);
                jsonObject.put("USER_ID", UserId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject jObject = null;
                    try {
                        jObject = response;
                        // getString throws if any of these four keys is missing, which jumps to
                        // the catch, so nothing is shown even when the code is "0".
                        stringResponseCode = jObject.getString("ResponseCode");
                        stringResponseMsg = jObject.getString("ResponseMessage");
                        stringId = jObject.getString("ID");
                        stringData = jObject.getString("DATA");
                        System.out.println("stringUrlStatus" + response.toString());
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            // DATA is read again, this time as an array; an empty array makes
                            // getJSONObject(0) throw, and that is caught below.
                            JSONArray galleryArray = jObject.getJSONArray("DATA");
                            arrayList.add(parseObjectVersion(galleryArray.getJSONObject(0)));
                            String Tittle = arrayList.get(0).TITLE;
                            String description = arrayList.get(0).DESCRIPTION;
                            // Html.fromHtml interprets the markup in the description, so the
                            // server controls its formatting.
                            tvTittle.setText(Html.fromHtml(description));
                        } else {
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }
            );
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies TITLE and then DESCRIPTION into a new bean. A missing TITLE stops before DESCRIPTION
     * is read, and the bean is returned in every case, with any unread fields left at their
     * defaults.
     */
    private RewardearnBean parseObjectVersion(JSONObject jsonObject) {
        RewardearnBean arrayVersionHistoryBeans = new RewardearnBean();
        try {

            arrayVersionHistoryBeans.TITLE = jsonObject.getString("TITLE");
            arrayVersionHistoryBeans.DESCRIPTION = jsonObject.getString("DESCRIPTION");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayVersionHistoryBeans;
    }

    /**
     * Wired to the back view by the view binding's debounced listener.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
