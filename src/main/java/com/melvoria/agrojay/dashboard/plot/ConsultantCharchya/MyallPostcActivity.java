/*
 * Fetches and lists the discussion posts the server returns for the stored user, plot and
 * consultant ids. onCreate styles the action bar, reads those ids from SharedPreferenceManager,
 * wires the create-post button and then calls WebserviceGetMyallpost once. That method clears the
 * shared list, sends a Volley POST, and on ResponseCode "0" turns each DATA entry into a
 * Krushicharchyabeean through ParseDate. It then binds a new FarmerchyaAllmypostAdapter over that
 * same list to the RecyclerView. The progress dialog is shown before the request and dismissed on
 * the success, non-zero code, parse-error and network-error paths.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.FarmerchyaAllmypostAdapter;
import com.melvoria.agrojay.bean.Krushicharchyabeean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyallPostcActivity extends AppCompatActivity {

    SharedPreferenceManager sharedPreferenceManager;
    String UserId,stringplotId;
    /**
     * These request defaults are sent unchanged: crop "-1", range 1 to 350, search word "none" and
     * type "1". CONSULTANT_ID's "1" is replaced in onCreate by the stored value, and falls back to
     * "1" only when that value is empty or the text "null".
     */
    String CropId="-1",Start="1",End="350",word="none",TYPE="1",CONSULTANT_ID="1",stringName;

    ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;
    Krushicharchyabeean krushicharchyabeean;
    FarmerchyaAllmypostAdapter krushicharchyaAdapter;
    private TransparentProgressDialog pd;

    RecyclerView recycleView;
    ProgressBar progressBarHome;
    LinearLayout relativeLayoutNodata, ly_nopost;
    AppCompatButton buttonCreatepost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 23 and up use the theme-aware getColor; API 21 and 22 use the older overload. Below
        // 21 the status bar colour is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myall_postc);
        getSupportActionBar().setTitle(getResources().getString(R.string.my_post));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast on the next line needs left_arrow to resolve to a BitmapDrawable; any other
        // drawable type throws ClassCastException. The bitmap is then scaled to 25 by 25 raw
        // pixels, not dp.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap backArrow = ((BitmapDrawable) upArrow).getBitmap();
        Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(backArrow, 25, 25, true));
        DrawableCompat.setTint(d, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(d);
        // This reads the title set above, so the setTitle call must come first. The span colours
        // the title's whole length black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        // Reads happen between connectDB and closeDB; the stored values feed the URL query built
        // in WebserviceGetMyallpost.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringName = sharedPreferenceManager.getString("FIRST_NAME");
        CONSULTANT_ID = sharedPreferenceManager.getString("");
        stringplotId = sharedPreferenceManager.getString("stringPlotId");
        CONSULTANT_ID = sharedPreferenceManager.getString("stringConsultantId");
        sharedPreferenceManager.closeDB();
        // An empty or "null" stored consultant id is sent as "1", so the query always carries some
        // consultant value.
        if (CONSULTANT_ID.equals("") || CONSULTANT_ID.equals(null) || CONSULTANT_ID.equals("null")) {
            CONSULTANT_ID = "1";
        }

        // The dialog must exist before WebserviceGetMyallpost runs, since that method shows and
        // dismisses it.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        // One list instance is kept for the activity's life; the request clears it and the adapter
        // is built over it.
        krushicharchyabeeanArrayList = new ArrayList<>();
        relativeLayoutNodata = (LinearLayout) findViewById(R.id.RLMyCropNoData);

        recycleView = (RecyclerView) findViewById(R.id.recycleView);

        ly_nopost = (LinearLayout)findViewById(R.id.ly_nopost);
        buttonCreatepost = (AppCompatButton)findViewById(R.id.btn_createPost);
        buttonCreatepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyallPostcActivity.this, AddFarmerquestionActivity.class);
                // CLEAR_TOP finishes any activities above an existing AddFarmerquestionActivity in
                // the task instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // This is the only fetch, so it runs once per onCreate; returning from the create-post
        // screen does not reload unless the activity is recreated.
        WebserviceGetMyallpost(UserId, CropId, Start, End, word);
    }

    private void WebserviceGetMyallpost(String userId, String cropId, String start, String end, String word) {
        // When offline, no request is made and the list keeps its current contents, with only a
        // toast shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            // Clearing before each request stops a repeated call from appending duplicates to the
            // list the adapter shows.
            krushicharchyabeeanArrayList.clear();
            // Ids travel in the query string, while the paging range and search word travel in the
            // JSON body below.
            String url = "https://farmapi.example/api/Consultant_Discussion?"
                    + "USER_ID=" + userId + "&TYPE=" + TYPE +
                    "&CONSULTANT_ID=" + CONSULTANT_ID + "&CROP_ID=" + CropId + "&PLOT_ID=" + stringplotId;

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Volley delivers both callbacks on the main thread, so they may touch the views
            // directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");

                        // Only "0" fills the list; any other code just closes the dialog and
                        // leaves the screen unchanged.
                        if (ResponseCode.equals("0")) {
                            relativeLayoutNodata.setVisibility(View.GONE);
                            pd.dismiss();
                            // If DATA is missing, getJSONArray throws and the catch below only
                            // dismisses the dialog, so no adapter is set.
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                krushicharchyabeeanArrayList.add(ParseDate(jsonObject1));
                            }
                            // A new adapter is created per response, but it shares the activity's
                            // list rather than a copy.
                            krushicharchyaAdapter = new FarmerchyaAllmypostAdapter(krushicharchyabeeanArrayList, MyallPostcActivity.this);
                            LinearLayoutManager llm = new LinearLayoutManager(MyallPostcActivity.this);
                            recycleView.setLayoutManager(llm);
                            recycleView.setAdapter(krushicharchyaAdapter);

                                // An empty DATA array shows both no-data layouts. A non-empty one
                                // leaves the no-data layout hidden from above, and nothing here
                                // hides ly_nopost again.
                                if (krushicharchyabeeanArrayList.size()==0){
                                    ly_nopost.setVisibility(View.VISIBLE);
                                    relativeLayoutNodata.setVisibility(View.VISIBLE);
                                }


                        } else {
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // This covers timeouts, connection failures and non-2xx HTTP statuses; the
                    // list is left as it was.
                    Toast.makeText(MyallPostcActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    pd.dismiss();

                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            pd.dismiss();
            Toast.makeText(MyallPostcActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getString turns numeric JSON values into text. A missing key throws at that field, so it and
     * the later fields stay unset, and the partly filled bean is still returned and added. Each
     * call also overwrites the krushicharchyabeean field, which ends up holding the last parsed
     * entry.
     */
    private Krushicharchyabeean ParseDate(JSONObject jsonObject) {
        krushicharchyabeean = new Krushicharchyabeean();


        try {
            krushicharchyabeean.stringRow = jsonObject.getString("Row");
            krushicharchyabeean.stringFD_ID = jsonObject.getString("FD_ID");
            krushicharchyabeean.stringFD_DESCRIPTION = jsonObject.getString("FD_DESCRIPTION");
            krushicharchyabeean.stringFD_IMAGE = jsonObject.getString("FD_IMAGE");
            krushicharchyabeean.stringREG_DATE = jsonObject.getString("REG_DATE");
            krushicharchyabeean.stringSTATUS = jsonObject.getString("STATUS");
            krushicharchyabeean.stringUSER_ID = jsonObject.getString("USER_ID");
            krushicharchyabeean.stringCROP_ID = jsonObject.getString("CROP_ID");
            krushicharchyabeean.stringFULL_NAME = jsonObject.getString("FULL_NAME");
            krushicharchyabeean.stringMOBILE_NO = jsonObject.getString("MOBILE_NO");
            krushicharchyabeean.stringPROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            krushicharchyabeean.stringCROP_NAME = jsonObject.getString("CROP_NAME");
            krushicharchyabeean.stringLIKE_CNT = jsonObject.getString("LIKE_CNT");
            krushicharchyabeean.stringCOMMENT_CNT = jsonObject.getString("COMMENT_CNT");
            krushicharchyabeean.stringLIKE_STATUS = jsonObject.getString("LIKE_STATUS");
            krushicharchyabeean.stringCOMMENT_STATUS = jsonObject.getString("COMMENT_STATUS");
            krushicharchyabeean.VIEWR_CNT = jsonObject.getString("VIEWR_CNT");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return krushicharchyabeean;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow set in onCreate arrives here as android.R.id.home and acts as the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
