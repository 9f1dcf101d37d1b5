/*
 * Shows a plot dashboard with two parts: a fixed three-column grid of menu entries, and a spinner
 * of crop stages. The stages come from a web service, keyed by the user, crop, plot and language
 * read from shared preferences. onCreateView reads those values, starts the stage download and
 * builds the menu while the request is in flight. When the stage list arrives, croplists and the
 * spinner's Category labels are rebuilt together, with a hint label in front, so spinner position
 * p maps to croplists index p - 1. Choosing a stage shows its description and posts that stage
 * back to the server.
 */
package com.melvoria.agrojay.dashboard.plot;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.bean.Cropstagessallagar;
import com.melvoria.agrojay.bean.Plot;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sallagarfragament extends Fragment {


    /**
     * Menu entries for the grid; cleared in onCreateView so a recreated view does not append a
     * second copy of the nine entries.
     */
    public ArrayList<Plot> arrayListPlot = new ArrayList<>();
    RecyclerView recyclerView;
    SharedPreferenceManager sharedPreferenceManager;
    private GridLayoutManager gridLayoutManager;
    private PlotAdapter plotAdapter;

    String UserId = "";
    String stringCropId = "";
    String stringPlotId = "";
    String LANG_ID;

    /**
     * Parsed stages in server order; index k here is shown at spinner position k + 1 because
     * Category starts with a hint entry.
     */
    public ArrayList<Cropstagessallagar> croplists;
    Cropstagessallagar cropstagessallagar;
    String CategoryDescription;
    AppCompatSpinner spinner_selectCategory;
    ArrayAdapter<String> arrayAdaptercategory;
    /**
     * Spinner labels: the hint at index 0, then one stage name per croplists entry, in the same
     * order.
     */
    ArrayList<String> Category = new ArrayList<>();
    AppCompatTextView tv_stage_info;
    /**
     * Id of the stage the server marked as selected; stays "0" until a stage list arrives with a
     * marked entry.
     */
    String CsId="0";
    /**
     * Loop counters kept as fields because the response callback writes them; Id ends as the
     * croplists index of the last stage marked "Yes", or 0 if none is.
     */
    int i = 0;
    int Id = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sallagarfragament, container, false);

        // Preferences are opened, read once into fields and closed; the four values are the keys
        // for both web service calls.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringCropId = sharedPreferenceManager.getString("stringCropId");
        stringPlotId = sharedPreferenceManager.getString("stringPlotId");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        croplists=new ArrayList<>();

        // Clear Previous List
        arrayListPlot.clear();

        // Mapping
        recyclerView = v.findViewById(R.id.PlotrecyclerView);
        spinner_selectCategory= v.findViewById(R.id.spinner);
        tv_stage_info = v.findViewById(R.id.tv_stage_info);

        // RecyclerView
        recyclerView.setHasFixedSize(true);
        // Three columns, so the nine entries added below lay out as three rows of three in
        // insertion order.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);


        // Call Get Crop Services
        WebserviceGetCrop(UserId,stringCropId,stringPlotId,LANG_ID);

        // Populate the Menu
        Plot item2 = new Plot(getResources().getString(R.string.TITLE_FAQ), R.drawable.faq_holder);
        arrayListPlot.add(item2);

        Plot iq1 = new Plot(getResources().getString(R.string.TITLE_ASK_QUESTION), R.drawable.question_color_new);
        arrayListPlot.add(iq1);

        Plot item = new Plot(getResources().getString(R.string.PLOT_INFO), R.drawable.myplotadvisor);
        arrayListPlot.add(item);

        Plot item5 = new Plot(getResources().getString(R.string.DIESES_CONTROL), R.drawable.diaeses_control);
        arrayListPlot.add(item5);

        Plot item6 = new Plot(getResources().getString(R.string.EDUCATIONN), R.drawable.education);
        arrayListPlot.add(item6);

        Plot item3 = new Plot(getResources().getString(R.string.TITLE_BLOG), R.drawable.blogimage);
        arrayListPlot.add(item3);

        Plot item7 = new Plot(getResources().getString(R.string.CONSULTANT_VISIT_AHAVAL), R.drawable.advisoryvisit_report);
        arrayListPlot.add(item7);

        Plot item4 = new Plot(getResources().getString(R.string.TITLE_SCHEDULE), R.drawable.schedule);
        arrayListPlot.add(item4);

        Plot item8 = new Plot(getResources().getString(R.string.PLOT_OBSERVATION_REPORT), R.drawable.observation_report);
        arrayListPlot.add(item8);

        // Set the menu adapter
        plotAdapter = new PlotAdapter(arrayListPlot, getActivity());
        // The adapter gets the list itself, and every add happens before this point, so the grid
        // starts with all nine entries.
        recyclerView.setAdapter(plotAdapter);

        // Crop stage selection listener
        spinner_selectCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

               // Position 0 is the hint entry
               int pos = position - 1;
               // pos >= 0 means a real stage was picked; for example, position 3 reads
               // croplists.get(2) for its id and description.
               if (pos>=0){

                       String  CS_ID = croplists.get(pos).getCS_ID();
                       CategoryDescription = croplists.get(pos).getCS_DESC();
                       // Wraps the localized heading in bold, underline and red markup and appends
                       // the stage description; Html.fromHtml turns the tags into styled text for
                       // the TextView.
                       String recommandation = "<b><u><font color='red'> "+getResources().getString(R.string.Recommendation)+"</u></b> " +croplists.get(pos).CS_DESC ;
                       tv_stage_info.setText(Html.fromHtml(recommandation));

                       // Each pick of a real stage sends one POST carrying that stage's id.
                       WebservicepostStage(UserId,stringCropId,stringPlotId,CS_ID);
                }
               else {

                   // With the hint showing, look for the stage the server marked "Yes" and move
                   // the spinner to it, adding one to skip the hint; this branch covers a marked
                   // first stage, which WebserviceGetCrop leaves on the hint because Id is 0 then.
                   for (int i = 0; i<croplists.size(); i++){
                       if (croplists.get(i).getSELECTED_CS().equalsIgnoreCase("Yes")){

                           spinner_selectCategory.setSelection(i + 1);

                           String  CS_ID = croplists.get(i).getCS_ID();
                           CategoryDescription = croplists.get(i).getCS_DESC();
                           String recommandation = "<b><u><font color='red'> "+getResources().getString(R.string.Recommendation)+"</u></b> " +croplists.get(i).CS_DESC ;
                           tv_stage_info.setText(Html.fromHtml(recommandation));

                           WebservicepostStage(UserId,stringCropId,stringPlotId,CS_ID);
                       }
                   }

               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getActivity(), "Out:", Toast.LENGTH_SHORT).show();

            }
        });

        return v;
    }

    /**
     * Reports the chosen stage for the user's plot and crop to the server as a JSON POST; without
     * a connection it only shows a toast and sends nothing.
     */
    private void WebservicepostStage(final String UserId, final String stringCropId, final String stringPlotId, final String CS_ID) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject json = new JSONObject();
            // A failing put is only printed, so the request still goes out with whatever keys were
            // added before it.
            try {
                json.put("USER_ID", UserId);
                json.put("PLOT_ID", stringPlotId);
                json.put("CROP_ID", stringCropId);
                json.put("STAGE_ID", CS_ID);
                json.put("STAGE_CHANGE_DATE", "01/01/2019");
                json.put("REMARK", "sample string 6");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Add Customer is  :" + json);
            String getRequestURL = "https://api.example/api/GetCropStages?TYPE=aLL";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getRequestURL, json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // ResponseCode "0" means success and any other code shows a toast;
                                // a missing ResponseCode or ResponseMessage throws, which skips
                                // the check and only prints the trace.
                                String resCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("Response is :" + response);
                                if (!resCode.equals("0")) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network and HTTP errors are only printed to the console here.
                    System.out.println("Error is :" + error.toString());

                }
            });
            // The request is only queued; the listeners above run later, when the response or
            // error is delivered.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
           Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }



    // Get Crop Details
    private void WebserviceGetCrop(final String UserId, final String stringCropId, final String stringPlotId, final String LANG_ID) {
        // Downloads the crop stages for this plot and rebuilds croplists, Category and the
        // spinner; a non-"0" ResponseCode leaves all three as they were, and a network error only
        // shows a toast.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The plot, crop, language and user values go into the query string of a GET request.
            String getRequestURL = "https://api.example/api/GetCropStages?PLOT_ID=" + stringPlotId + "&CROP_ID="+stringCropId+"&LANG_ID="+LANG_ID+"&USER_ID="+UserId;
            System.out.println("URL IS :" + getRequestURL);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getRequestURL, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String resCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("CropStages Is :" + response);
                        if (resCode.equals("0")) {
                            // Cleared before parsing so a repeated response replaces the list
                            // rather than growing it; croplists.get(i) below lines up with the
                            // JSON index because each element adds exactly one item.
                            croplists.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                croplists.add(ParserData(jsonObject));
                                System.out.println("Status is :" + croplists.get(i).getSELECTED_CS());

                            }

                            // The hint goes in first so that Category index k + 1 names croplists
                            // index k.
                            Category.clear();
                            Category.add(0, getResources().getString(R.string.txt_select_cropstatges));

                            // Find the index of the currently selected stage
                            i = 0;
                            Id = 0;
                            // A later "Yes" entry overwrites an earlier one, so Id and CsId follow
                            // the last marked stage; for example, three stages with only the
                            // second marked give Id 1 and a Category of four labels.
                            for (Cropstagessallagar model : croplists) {
                                if (model.getSELECTED_CS().equalsIgnoreCase("Yes")){
                                    CsId = model.getCS_ID();
                                    Id = i;
                                }
                                Category.add(model.getCS_NAME());
                                i++;
                            }


                            arrayAdaptercategory = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Category) {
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

                            };

                            arrayAdaptercategory = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, Category);
                            arrayAdaptercategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_selectCategory.setAdapter(arrayAdaptercategory);

                            // Id 0 covers both no marked stage and a marked first stage; either
                            // way the spinner is set to the hint and no description is shown here.
                            // Otherwise, in the example above, position 2 is selected and
                            // croplists.get(1) supplies the description.
                            if (Id==0) {
                                spinner_selectCategory.setSelection(Id);
                            } else {
                                spinner_selectCategory.setSelection(Id + 1);

                                String recommandation = "<b><u><font color='red'> "+getResources().getString(R.string.Recommendation)+"</u></b> " +croplists.get(Id).CS_DESC ;
                                tv_stage_info.setText(Html.fromHtml(recommandation));
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds one stage from a DATA element, creating a new object each call so list entries never
     * share one. If a key is missing, getString throws: fields read before it keep their values,
     * later ones are not set, and the partial object is still returned and added to croplists.
     */
    private Cropstagessallagar ParserData(JSONObject jsonObject) {
        cropstagessallagar = new Cropstagessallagar();
        try {
            cropstagessallagar.CROP_ID = jsonObject.getString("CROP_ID");
            cropstagessallagar.CS_ID = jsonObject.getString("CS_ID");
            cropstagessallagar.CS_NAME = jsonObject.getString("CS_NAME");
            cropstagessallagar.SELECTED_CS = jsonObject.getString("SELECTED_CS");
            cropstagessallagar.CS_DESC = jsonObject.getString("CS_DESC");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropstagessallagar;
    }

}
