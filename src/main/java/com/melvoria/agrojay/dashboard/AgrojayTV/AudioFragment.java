/*
 * Shows a paged list of podcast audio entries in a RecyclerView. onCreateView reads the user's ids
 * from SharedPreferenceManager, requests the first window through webserviceKSK, and installs an
 * endless-scroll listener that requests the following windows through webservicNextts. Both
 * methods POST the same JSON body shape to the same endpoint through the app's Volley queue, and
 * both turn each element of the DATA array into an AudioBean with parseObjectVideoCat. The first
 * load clears arrayList and creates the adapter, while each later load appends to that list. The
 * start and end fields hold the current paging window between scroll events.
 */
package com.melvoria.agrojay.dashboard.AgrojayTV;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.AudioTvAdapter;
import com.melvoria.agrojay.bean.AudioBean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioFragment extends Fragment {
    RecyclerView rvCatVideos;
    LinearLayoutManager linearLayoutManager;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<AudioBean> arrayList=new ArrayList<>();
    AudioTvAdapter audioTvAdapter;
    Context context;
    /**
     * Paging window sent as START and END; the first load asks for 0 to 10, and each scroll moves
     * both ends forward.
     */
    int start = 0;
    int end = 10;
    String word = "NONE";
    String Langid = "";
    String UserId = "";
    String CityId = "";
    String StateId = "1";
    String TalukaId = "";

    /**
     * Overwritten by each response from either load method.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";
    /**
     * llshimmer shows a loading placeholder during the first load, and llMain holds the list;
     * exactly one of them is made visible at a time.
     */
    LinearLayout llMain, llshimmer;
    ShimmerFrameLayout shimmerHome;
    RelativeLayout rlSelectConsultantNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_videos, container, false);
        context = getActivity();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        // All ids are read in one connectDB/closeDB session before any request is sent.
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        sharedPreferenceManager.closeDB();

        linearLayoutManager = new LinearLayoutManager(context);
        llMain = view.findViewById(R.id.llMain);
        llshimmer = view.findViewById(R.id.llshimmer);
        shimmerHome= view.findViewById(R.id.shimmerHome);
        rvCatVideos = view.findViewById(R.id.rvCatVideos);
        rlSelectConsultantNoData = view.findViewById(R.id.rlSelectConsultantNoData);


        // The window is reset on every view creation, so a recreated view starts again from the
        // first page.
        start = 0;
        end = 10;
        word = "NONE";
        webserviceKSK(start,end,word,Langid);
        // Window arithmetic: after the first load end is 10, so the first scroll asks for 11 to 20
        // and the next for 21 to 30.
        rvCatVideos.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // request the next page of 10 items
                start = end + 1;
                end += 10;
                word = "none";
                webservicNextts(start,end,word,Langid);
            }
        });
        return view;
    }

    /**
     * Empties the list, shows the shimmer and sends the first-page request. When there is no
     * connection, only a toast is shown, and the list stays empty.
     */
    private void webserviceKSK(int start, int end, String word, String lang_id) {
        arrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();

            arrayList.clear();
            String stringUrlStatus = "https://api.example/api/AgrojayPodcast?CAT_ID=1&PLOT_ID=1";

            System.out.println("stringUrlStatus:"+stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", lang_id);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CAT_ID", "1");
                jsonObject.put("TYPE", "All");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("AudioRes:" + jsonObject.toString());
            // Volley delivers both listeners on the main thread, so they can update views
            // directly.
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();
                                // getString throws when a key is missing, which sends control to
                                // the catch below; that catch restores the list layout without
                                // filling the list.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");
                                System.out.println("AudioRes" + response.toString());
                                // A ResponseCode of "0" (case ignored) is the only success case;
                                // any other code shows the server's ResponseMessage.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseObjectVideoCat(jsonArray.getJSONObject(i)));
                                    }
                                    // A new adapter is bound on every first load, and later pages
                                    // notify this same instance.
                                    audioTvAdapter = new AudioTvAdapter(arrayList,context);
                                    rvCatVideos.setLayoutManager(linearLayoutManager);
                                    rvCatVideos.setAdapter(audioTvAdapter);
                                    audioTvAdapter.notifyDataSetChanged();

                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    // The empty-state view is shown only when the server reports
                                    // success with an empty DATA array.
                                    if (arrayList.size()==0){
                                        rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    shimmerHome.stopShimmer();
                                    llshimmer.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                shimmerHome.stopShimmer();
                                llshimmer.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the shimmer is hidden and the list stays
                            // empty.
                            error.printStackTrace();
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                        }
                    });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Shows a fixed message when offline; the shimmer is never started in this case.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies eight string fields from one DATA element. If a key is missing, copying stops at that
     * key, the fields read before it keep their values, the rest keep their defaults, and the bean
     * is still returned and added to the list.
     */
    private AudioBean parseObjectVideoCat(JSONObject jsonObject)
    {
        AudioBean audioBean = new AudioBean();
        try
        {

            audioBean.Row=jsonObject.getString("Row");
            audioBean.ATVV_ID=jsonObject.getString("ATVV_ID");
            audioBean.ATVV_TITLE=jsonObject.getString("ATVV_TITLE");
            audioBean.ATVV_URL=jsonObject.getString("ATVV_URL");
            audioBean.ATVV_DESC=jsonObject.getString("ATVV_DESC");
            audioBean.ATVV_AUTHOR=jsonObject.getString("ATVV_AUTHOR");
            audioBean.TOTAL_WATCH=jsonObject.getString("TOTAL_WATCH");
            audioBean.PLAY_IMAGE=jsonObject.getString("PLAY_IMAGE");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return audioBean;
    }


    /**
     * Loads a further page of the same podcast list as the first load. Results are appended to
     * the same list, and the adapter made by the first load is notified. The shimmer is not
     * touched; on failure the window end is moved back, so the next request asks for the same page.
     */
    private void webservicNextts(int start, int end, String word, String lang_id) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable())
        {

            String stringUrlStatus = "https://api.example/api/AgrojayPodcast?CAT_ID=1&PLOT_ID=1";
            System.out.println("stringUrlStatus:"+stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", lang_id);
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("CAT_ID", "1");
                jsonObject.put("TYPE", "All");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + jsonObject.toString());
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Appends to the list built by earlier loads, so the rows
                                        // already shown stay in place.
                                        arrayList.add(parseObjectVideoCat(jsonArray.getJSONObject(i)));
                                    }
                                    audioTvAdapter.notifyDataSetChanged();
                                } else {
                                    // Here start is the parameter, not the field, so for a request
                                    // of 11 to 20 end goes back to 10, and the next scroll asks
                                    // for 11 to 20 again.
                                    AudioFragment.this.end = start - 1;
                                    Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AudioFragment.this.end = start - 1;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            AudioFragment.this.end = start - 1;
                        }
                    });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // With no connection the window is rolled back at once, before any request is built.
            this.end = start - 1;
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }
}
