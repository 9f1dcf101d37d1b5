package com.melvoria.agrojay.consultantDashboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds one farmer visit report (title and description) for the stored consultant and team; the
 * farmer visit list (UseragainstsheduleActivity) opens it.
 */
public class AddfarmervisitActivity extends AppCompatActivity {
    AppCompatEditText editTextTitle, editTextDescription;
    AppCompatButton buttonSubmit;
    Validations validations = new Validations();
    String stringConsultantId = "", CTEAM_ID = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfarmervisit);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_farmer_visit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editTextTitle = (AppCompatEditText) findViewById(R.id.edt_visitTitle);
        editTextDescription = (AppCompatEditText) findViewById(R.id.edt_visitDescription);
        buttonSubmit = (AppCompatButton) findViewById(R.id.btSubmitVisit);
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringConsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        CTEAM_ID = sharedPreferenceManager.getString("CTEAM_ID");
        sharedPreferenceManager.closeDB();
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validations.isBlank(editTextTitle)) {
                    editTextTitle.setError(getResources().getString(R.string.enter_visit_title));
                } else if (validations.isBlank(editTextDescription)) {
                    editTextDescription.setError(getResources().getString(R.string.enter_visit_description));
                } else {
                    webserviceAddVisit(editTextTitle.getText().toString(), editTextDescription.getText().toString());
                }
            }
        });
    }

    private void webserviceAddVisit(String title, String description) {
        if (!ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TASK", "ADD");
            jsonObject.put("CONSULTANT_ID", stringConsultantId);
            jsonObject.put("CTEAM_ID", CTEAM_ID);
            jsonObject.put("TITLE", title);
            jsonObject.put("DESCRIPTION", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.farmvisit.example/api/OfflineFarmerVisit",
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optString("ResponseCode").equals("0")) {
                    finish();
                } else {
                    Toast.makeText(AddfarmervisitActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(AddfarmervisitActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
