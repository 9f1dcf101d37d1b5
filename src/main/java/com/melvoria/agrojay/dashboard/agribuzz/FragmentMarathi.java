/*
 * Requests a product's details from the AgribuzProduct service and renders its PRODUCT_DESCRIPTION
 * field as HTML in tvDesc. onCreateView first loads the user, language and product IDs from
 * SharedPreferenceManager and then calls webserviceDetails. That method checks connectivity and
 * queues a Volley GET through AppController. The success listener takes the first DATA entry via
 * parseObjecKSKS and shows its description or the no-data string. Errors and parse failures end on
 * the same no-data text.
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

public class FragmentMarathi extends Fragment {
  /**
   * Set only after the Volley reply arrives, to the description or the no-data string.
   */
  AppCompatTextView tvDesc;

  /**
   * Empty until onCreateView reads them from preferences; they are joined into the query string
   * unencoded.
   */
  String ProductId = "";
  String UserId = "";
  String LangId = "";

  /**
   * Cleared before the request and at each reply's start, so after a reply with a non-empty DATA
   * array it holds exactly one product.
   */
  ArrayList<ProductDetailsModel> arrayList = new ArrayList<>();
  /**
   * Copied from the latest reply; ResponseCode "0" means success and anything else shows
   * ResponseMessage as a toast.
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
    // attachToRoot is false since the fragment manager attaches the returned view itself.
    View view = inflater.inflate(R.layout.fragment_lang, container, false);

    context = getActivity();

    tvDesc = view.findViewById(R.id.tvDesc);


    sharedPreferenceManager = new SharedPreferenceManager(context);
    // The IDs are read and the store closed before the request, because webserviceDetails builds
    // its URL from them.
    sharedPreferenceManager.connectDB();
    UserId = sharedPreferenceManager.getString("USER_ID");
    LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
    ProductId = sharedPreferenceManager.getString("ProductId");
    sharedPreferenceManager.closeDB();

    // The call queues the request and returns at once; the text is filled in later by the
    // callbacks.
    webserviceDetails();

    return view;

  }

  private void webserviceDetails() {
    arrayList.clear();

    // If there is no connection, a toast appears and tvDesc keeps its layout text.
    if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
      arrayList.clear();


      String stringUrlStatus = "https://service.example/api/AgribuzProduct?USER_ID=" + UserId + "&PRODUCT_ID=" + ProductId + "&LANG_ID=" + LangId + "&ACCESS_CODE=ACCESS_CODE_PLACEHOLDER";
      JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, stringUrlStatus,
          new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
              try {
                arrayList.clear();
                // A missing ResponseCode or ResponseMessage throws JSONException, and the catch
                // block then shows the no-data text.
                stringResponseCode = response.getString("ResponseCode");
                stringResponseMsg = response.getString("ResponseMessage");
                stringId = response.optString("ID");
                stringData = response.optString("DATA");

                // Writes the complete reply to standard output with the prefix stringUrlStatus.
                System.out.println("stringUrlStatus" + response.toString());

                if (stringResponseCode.equalsIgnoreCase("0")) {
                  // A missing, non-array or empty DATA makes getJSONArray or getJSONObject(0)
                  // throw, so the no-data text is shown. Entries after the first are ignored.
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

                  // The text "null" counts as empty because a JSON null reads that way. For
                  // example, "" or "null" show the no-data text, while "<u>Seeds</u>" is shown
                  // underlined.
                  if (PRODUCT_DESCRIPTION != null && !PRODUCT_DESCRIPTION.equalsIgnoreCase("") && !PRODUCT_DESCRIPTION.equalsIgnoreCase("null")) {
                    tvDesc.setText(Html.fromHtml(PRODUCT_DESCRIPTION));
                  } else {
                    tvDesc.setText(getString(R.string.txt_no_data_available));
                  }

                  if (arrayList.size() > 0) {

                  }
                } else {
                  // A code such as "1" shows the server's message, and tvDesc is left as it was.
                  Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                }

              } catch (Exception e) {
                // Any parse failure is logged, and tvDesc shows the no-data text.
                e.printStackTrace();
                tvDesc.setText(R.string.txt_no_data_available);
              }
            }
          }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Volley errors are logged, and tvDesc shows the no-data text.
          error.printStackTrace();
          tvDesc.setText(R.string.txt_no_data_available);
        }
      });

      // Listeners run on the main thread under Volley's default delivery, so they may touch tvDesc
      // directly.
      AppController.getInstance().addToRequestQueue(getRequest);

    } else {
      Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
    }


  }

  /**
   * If one key is missing, the later fields stay unset, apart from PRODUCT_DESCRIPTION, which is
   * read first, and a partly filled model is returned without any error.
   */
  private ProductDetailsModel parseObjecKSKS(JSONObject jObject) {
    ProductDetailsModel model = new ProductDetailsModel();
    // optString gives an empty string when PRODUCT_DESCRIPTION is absent, which the caller turns
    // into the no-data text.
    model.PRODUCT_DESCRIPTION = jObject.optString("PRODUCT_DESCRIPTION");


    try {


      model.Row = jObject.getString("Row");
      model.PRODUCT_ID = jObject.getString("PRODUCT_ID");
      // When the key exists, this repeats the earlier read with the same value.
      model.PRODUCT_DESCRIPTION = jObject.getString("PRODUCT_DESCRIPTION");
      model.CONSULTANT_ID = jObject.getString("CONSULTANT_ID");
      model.PRODUCT_PRICE_VEIW = jObject.getString("PRODUCT_PRICE_VEIW");
      model.PRODUCT_IMAGE = jObject.getString("PRODUCT_IMAGE");
      model.DESCRIPTION_E = jObject.getString("DESCRIPTION_E");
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
