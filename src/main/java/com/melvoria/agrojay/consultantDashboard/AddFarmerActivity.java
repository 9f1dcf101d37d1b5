/*
 * Registers a farmer on a remote service by posting the farmer's name, mobile number and address,
 * together with user and consultant ids saved on the device, as a JSON object. onCreate styles the
 * action bar, reads the two ids once and wires the submit button. A click runs IsValid and, only
 * if it passes, calls WebserviceAddfarmer. That method checks connectivity and queues a Volley
 * POST. A ResponseCode of "0" opens the registered-user screen and closes this form. Any other
 * code, or a network error, only shows a toast.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.consultantDashboard.regsiteredUserConsultant.RegisteredUserConsultantActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.Validations;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AddFarmerActivity extends AppCompatActivity
{
    AppCompatEditText editTextFarmername, editTextMobileno, editTextAddress;
    AppCompatButton btnaddfarmersubmit;
    String stringUserId = "";
    String stringconsultantId = "";
    Validations validations;
    /**
     * The email is fixed at "none" and the team id at "1". The password is a random UUID made once
     * per activity instance, so repeated submits from the same screen send the same password,
     * while a recreated activity gets a new one.
     */
    String stringEmailId = "none", stringPassword = UUID.randomUUID().toString(), stringTeamId = "1";
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The status bar colour is set before super.onCreate. On M and later the theme-aware
        // getColor is used, on Lollipop the older overload, and below Lollipop the colour is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_farmer);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_farmer));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast assumes left_arrow resolves to a BitmapDrawable. The bitmap is rescaled to 25
        // by 25 pixels, not dp, and tinted black so it shows on the white bar.
        BitmapDrawable iconBitmap = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = iconBitmap.getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(bitmapDrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
        // The title is wrapped in a black ForegroundColorSpan covering its full length, so it
        // stays readable against the white action bar background.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3.0f);
        validations = new Validations();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        editTextFarmername = (AppCompatEditText) findViewById(R.id.edt_Farmername);
        editTextMobileno = (AppCompatEditText) findViewById(R.id.edt_Usermobileno);
        editTextAddress = (AppCompatEditText) findViewById(R.id.edt_Address);
        btnaddfarmersubmit = (AppCompatButton) findViewById(R.id.btSubmit);
        // Both ids are read between connectDB and closeDB and kept in fields, so every submit from
        // this screen reuses the values captured at creation.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringconsultantId = sharedPreferenceManager.getString("CONSULTANT_ID");
        sharedPreferenceManager.closeDB();
        btnaddfarmersubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Field text is read only after validation and is sent exactly as typed, without
                // trimming.
                if (IsValid())
                {
                    String strFarmer_name = editTextFarmername.getText().toString();

                    String strMobile = editTextMobileno.getText().toString();

                    String strAddress = editTextAddress.getText().toString();
                    WebserviceAddfarmer(stringUserId, stringconsultantId, strFarmer_name, strMobile, strAddress, stringEmailId, stringPassword, stringTeamId);
                }
            }
        });
    }

    private void WebserviceAddfarmer(String stringUserId, String stringconsultantId, String strFarmer_name, String strMobile, String strAddress, String emailId, String pasword, String teamId)
    {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable())
        {
            JSONObject jsonObject = new JSONObject();
            // If a put throws, the exception is only logged and the request is still sent with
            // whatever keys were added before the failure.
            try
            {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("FULL_NAME", strFarmer_name);
                jsonObject.put("MOBILE_NO", strMobile);
                jsonObject.put("PASSWORD", pasword);
                jsonObject.put("ADDRESS", strAddress);
                jsonObject.put("EMAIL", emailId);
                jsonObject.put("CONSULTANT_ID", stringconsultantId);
                jsonObject.put("TEAM_ID", teamId);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + jsonObject);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.farmer-service.example/api/AddOfflineFarmer",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        // Success is detected by comparing ResponseCode as the string "0".
                        // ResponseMessage is read but discarded; if either key is missing,
                        // getString throws and the catch below runs, so neither navigation nor a
                        // toast happens.
                        String stringResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);
                        if (stringResponseCode.equals("0"))
                        {
                            // On success the user is sent to the registered-user list, and
                            // finish() removes this form so Back does not return to it.
                            Intent intent = new Intent(AddFarmerActivity.this, RegisteredUserConsultantActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else
                        {
                            Toast.makeText(AddFarmerActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failures, timeouts and non-success HTTP statuses all reach this
                    // listener and get the same generic toast.
                    System.out.println("Error is :" + error.toString());
                    Toast.makeText(AddFarmerActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The request goes onto the shared application queue. Volley delivers both callbacks
            // on the main thread, which is why they can show toasts and start activities directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else
        {
            // With no connection nothing is queued, and the form keeps its input so the user can
            // retry.
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The checks run in a fixed order: name, mobile length, mobile first digit, address. The first
     * failure stops the rest. For example, "5123456789" passes the length check but is rejected
     * because it starts with 5, while "9876543210" passes both mobile checks.
     */
    private boolean IsValid()
    {
        String getFarmermobileNumber = editTextMobileno.getText().toString();
        if (validations.isBlank(editTextFarmername))
        {
            Toast.makeText(this, getResources().getString(R.string.Please_write_farmername), Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextMobileno.length() < 10)
        {
            Toast.makeText(this, getResources().getString(R.string.Please_write_farmermobilenumber), Toast.LENGTH_SHORT).show();
            return false;
        } else if (getFarmermobileNumber.startsWith("0") || getFarmermobileNumber.startsWith("1")
                || getFarmermobileNumber.startsWith("2")|| getFarmermobileNumber.startsWith("3")
                || getFarmermobileNumber.startsWith("4")|| getFarmermobileNumber.startsWith("5"))
        {
            // Unlike the other checks, this one marks the mobile field with an inline error and
            // moves focus to it instead of showing a toast.
            editTextMobileno.requestFocus();
            editTextMobileno.setError(getResources().getString(R.string.Please_write_farmermobilenumber));
            return false;
        } else
        {
            if (validations.isBlank(editTextAddress))
            {
                Toast.makeText(this, getResources().getString(R.string.Please_write_customeraddress), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar's up arrow behaves like the system Back button, and the item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
