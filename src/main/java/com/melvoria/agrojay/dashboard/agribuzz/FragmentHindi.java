/*
 * Fetches a single product's record from the AgribuzProduct endpoint and displays its
 * DESCRIPTION_H field as HTML in tvDesc. The IDs for the request come from SharedPreferenceManager
 * in onCreateView, which then starts webserviceDetails. That method checks connectivity and hands
 * a Volley GET to the AppController queue. The response callback parses the first DATA object
 * through parseObjecKSKS and chooses between the description and the no-data string. The error
 * callback and the catch block use the same no-data fallback.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.ProductDetailsModel;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentHindi extends Fragment {
  /**
   * Filled asynchronously by the request callbacks after onCreateView has already returned the
   * view.
   */
  AppCompatTextView tvDesc;

  /**
   * Start empty and are loaded from preferences before the request is built; each is concatenated
   * into the URL without encoding.
   */
  String ProductId = "";
  String UserId = "";
  String LangId = "";

  /**
   * Emptied before the request and at the start of each reply, so after a reply with a non-empty
   * DATA array it holds only the one parsed product.
   */
  ArrayList<ProductDetailsModel> arrayList = new ArrayList<>();
  /**
   * Hold the latest reply's code and message; only "0" leads to display, and other codes show the
   * message in a toast.
   */
  String stringResponseCode = "";
  String stringResponseMsg = "";
  String stringId = "";
  String stringData = "";
  Context context;
  SharedPreferenceManager sharedPreferenceManager;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view is not attached here because the fragment manager attaches the returned view to the
    // container.
    View view = inflater.inflate(R.layout.fragment_lang, container, false);

    context = getActivity();

    tvDesc = view.findViewById(R.id.tvDesc);


    sharedPreferenceManager = new SharedPreferenceManager(context);
    // Preferences are opened, read for the three IDs and closed before webserviceDetails, which
    // needs the IDs for its URL.
    sharedPreferenceManager.connectDB();
    UserId = sharedPreferenceManager.getString("USER_ID");
    LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
    ProductId = sharedPreferenceManager.getString("ProductId");
    sharedPreferenceManager.closeDB();

    // Only queues the request; tvDesc changes when the callback runs later.
    webserviceDetails();

    return view;

  }

  private void webserviceDetails() {
    arrayList.clear();

    // When offline, the only feedback is a toast, and tvDesc keeps its layout text.
    if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
      arrayList.clear();

      String stringUrlStatus = "https://service.example/api/AgribuzProduct?USER_ID=" + UserId + "&PRODUCT_ID=" + ProductId + "&LANG_ID=" + LangId + "&ACCESS_CODE=ACCESS_CODE_PLACEHOLDER";
      JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, stringUrlStatus,
          new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
              try {
                arrayList.clear();
                // A missing ResponseCode or ResponseMessage throws, and the catch block then shows the no-data text.
                stringResponseCode = response.getString("ResponseCode");
                stringResponseMsg = response.getString("ResponseMessage");
                stringId = response.optString("ID");
                stringData = response.optString("DATA");

                // Dumps the full reply to standard output, prefixed with stringUrlStatus.
                System.out.println("stringUrlStatus" + response.toString());

                if (stringResponseCode.equalsIgnoreCase("0")) {
                  // If DATA is missing, not an array or empty, getJSONArray or getJSONObject(0)
                  // throws, and the catch block shows the no-data text. Only the first entry is
                  // parsed.
                  JSONArray jsonArray = response.getJSONArray("DATA");
                  arrayList.add(parseObjecKSKS(jsonArray.getJSONObject(0)));

                  String PRODUCT_NAME = arrayList.get(0).PRODUCT_NAME;
                  String PRODUCT_IMAGE = arrayList.get(0).PRODUCT_IMAGE;
                  String C_COMPANYNAME = arrayList.get(0).C_COMPANYNAME;
                  String PHOTO = arrayList.get(0).PHOTO;
                  String PRODUCT_PRICE_VEIW = arrayList.get(0).PRODUCT_PRICE_VEIW;
                  String PRODUCT_RATING = arrayList.get(0).PRODUCT_RATING;
                  String PRODUCT_DESCOUNT = arrayList.get(0).PRODUCT_DESCOUNT;
                  String PRODUCT_VIEWER = arrayList.get(0).PRODUCT_VIEWER;
                  String PRICE = arrayList.get(0).PRICE;
                  String UNIT = arrayList.get(0).UNIT;
                  String PRODUCT_DESCRIPTION = arrayList.get(0).PRODUCT_DESCRIPTION;
                  String DESCRIPTION_H = arrayList.get(0).DESCRIPTION_H;
                  String DESCRIPTION_E = arrayList.get(0).DESCRIPTION_E;

                  // Rejects null, the empty string and the text "null" in any case, which is how a
                  // JSON null reads as text; for example "<i>Rice</i>" is rendered in italics,
                  // while "Null" gives the no-data text.
                  if (DESCRIPTION_H != null && !DESCRIPTION_H.equalsIgnoreCase("") && !DESCRIPTION_H.equalsIgnoreCase("null")) {
                    tvDesc.setText(Html.fromHtml(DESCRIPTION_H));
                  } else {
                    tvDesc.setText(getString(R.string.txt_no_data_available));
                  }

                  if (arrayList.size() > 0) {

                  }
                } else {
                  // For a non-zero code such as "1", the server's message is shown and tvDesc
                  // keeps its current text.
                  Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                }

              } catch (Exception e) {
                // Errors are logged, and tvDesc shows the no-data text.
                e.printStackTrace();
                tvDesc.setText(R.string.txt_no_data_available);
              }
            }
          }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Request failures are logged, and tvDesc shows the no-data text.
          error.printStackTrace();
          tvDesc.setText(R.string.txt_no_data_available);
        }
      });

      // Volley's default delivery runs the listeners on the main thread, so updating tvDesc from
      // them needs no extra handoff.
      AppController.getInstance().addToRequestQueue(getRequest);

    } else {
      Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
    }


  }

  /**
   * Stops at the first missing key and leaves the remaining fields unset, apart from
   * DESCRIPTION_H, which is read first. The model is returned either way.
   */
  private ProductDetailsModel parseObjecKSKS(JSONObject jObject) {
    ProductDetailsModel model = new ProductDetailsModel();
    // optString yields an empty string for an absent DESCRIPTION_H, which the caller then reports
    // as no data.
    model.DESCRIPTION_H = jObject.optString("DESCRIPTION_H");


    try {


      model.Row = jObject.getString("Row");
      model.PRODUCT_ID = jObject.getString("PRODUCT_ID");
      model.PRODUCT_DESCRIPTION = jObject.getString("PRODUCT_DESCRIPTION");
      model.CONSULTANT_ID = jObject.getString("CONSULTANT_ID");
      model.PRODUCT_PRICE_VEIW = jObject.getString("PRODUCT_PRICE_VEIW");
      model.PRODUCT_IMAGE = jObject.getString("PRODUCT_IMAGE");
      model.DESCRIPTION_E = jObject.getString("DESCRIPTION_E");
      // With the key present, this overwrites the earlier value with the same text.
      model.DESCRIPTION_H = jObject.getString("DESCRIPTION_H");
      model.C_NAME = jObject.getString("C_NAME");
      model.C_COMPANYNAME = jObject.getString("C_COMPANYNAME");
      model.UNIT = jObject.getString("UNIT");
      model.PRODUCT_DESCOUNT = jObject.getString("PRODUCT_DESCOUNT");
      model.PRICE = jObject.getString("PRICE");
      model.PRODUCT_NAME = jObject.getString("PRODUCT_NAME");
      model.PRODUCT_VIEWER = jObject.getString("PRODUCT_VIEWER");
      model.PRODUCT_RATING = jObject.getString("PRODUCT_RATING");
      model.C_COMPANYNAME1 = jObject.getString("C_COMPANYNAME1");
      model.FOLLOW_STATUS = jObject.getString("FOLLOW_STATUS");
      model.PHOTO = jObject.getString("PHOTO");

    } catch (Exception e) {
      e.printStackTrace();
    }

    return model;
  }
}
