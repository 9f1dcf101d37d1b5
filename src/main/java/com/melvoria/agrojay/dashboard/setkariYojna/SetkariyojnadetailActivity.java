/*
 * Shows one farmer scheme in detail: its image and its HTML description. onCreate reads USER_ID
 * from SharedPreferenceManager and the scheme id from the "ID" intent extra, then styles the
 * action bar with a white background, a black title and a scaled black back arrow.
 * Webservicegetyojna then requests the scheme by F_ID and fills the views from the first element
 * of DATA.
 */
package com.melvoria.agrojay.dashboard.setkariYojna;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetkariyojnadetailActivity extends AppCompatActivity {
    private TransparentProgressDialog pd;
    AppCompatTextView textViewDescription, textViewTitle;
    ImageView img_yojna, imageViewback;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Title, Description and Image are filled by the response handler, and ID comes from the
     * launching intent.
     */
    String UserId, ID, Title, Description, Image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setkariyojnadetail);
        textViewDescription = findViewById(R.id.tv_Description);
        img_yojna = findViewById(R.id.img_yojna);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // The "ID" extra is passed unchanged as F_ID in the request.
        ID = getIntent().getStringExtra("ID");

        getSupportActionBar().setTitle(getResources().getString(R.string.details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Scale the back arrow down to 25x25 and tint it black
        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        // The cast requires left_arrow to resolve to a BitmapDrawable; a drawable of any other
        // type would throw ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Scales the bitmap to 25 by 25 pixels with filtering, and the tint is applied to this new
        // drawable only.
        Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(newdrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(newdrawable);

        // The span runs from 0 to the title's length, so the whole title becomes black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        getSupportActionBar().setElevation(3);
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);

        Webservicegetyojna(UserId, ID);
    }

    /**
     * Requests one scheme by USER_ID and F_ID. On ResponseCode "0" with a non-empty DATA array it
     * loads the image or hides the image view, then renders the description as HTML. The progress
     * dialog is dismissed in every path.
     */
    private void Webservicegetyojna(String stringUserId, String ID) {
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(this);
        if (connectionDetector.isConnectionAvailable()) {
            String url = "https://api.farmscheme.example/api/GetFarmerScheme?USER_ID=" + stringUserId + "&F_ID=" + ID;
            pd.show();
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pd.dismiss();
                            try {
                                String responseCode, responseMessage;
                                responseCode = response.getString("ResponseCode");
                                responseMessage = response.getString("ResponseMessage");
                                if (responseCode.equals("0")) {
                                    JSONArray DATAarray = response.getJSONArray("DATA");
                                    // An empty DATA array ends the handler with the views left as
                                    // laid out; the dialog has already been dismissed.
                                    if (DATAarray.length() == 0) {
                                        return;
                                    }
                                    for (int i = 0; i < DATAarray.length(); i++) {

                                        JSONObject object = DATAarray.getJSONObject(0);
                                        Title = object.getString("TITLE");
                                        Description = object.getString("F_DESC");
                                        Image = object.getString("F_IMAGE");
                                    }
                                    // Android's org.json getString returns the text "null" for a
                                    // JSON null, so that text is treated like an empty string and
                                    // the image view is hidden.
                                    if (!Image.equals("") && !Image.equals(null) && !Image.equals("null")) {
                                        img_yojna.setVisibility(View.VISIBLE);
                                        // Picasso shows crop_need while the image loads and puts
                                        // the result into img_yojna.
                                        Picasso.with(SetkariyojnadetailActivity.this).load(Image).placeholder(R.drawable.crop_need).into(img_yojna);
                                    } else {
                                        img_yojna.setVisibility(View.GONE);
                                    }
                                    // Html.fromHtml turns the server's markup into styled text, so
                                    // tags in F_DESC are rendered rather than shown.
                                    Spanned spannedDESC = Html.fromHtml(Description);
                                    Spanned spannedTITLE = Html.fromHtml(Title);
                                    textViewDescription.setText(spannedDESC);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only the dialog is dismissed and the views keep their
                    // layout state.
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            // When offline, no request is made and only a toast tells the user.
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns true after handling the up arrow, so the menu event is not passed on.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
