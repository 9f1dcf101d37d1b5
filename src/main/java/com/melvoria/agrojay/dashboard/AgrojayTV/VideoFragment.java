/*
 * Shows a paged list of video categories fetched from a remote API and opens a listing screen for
 * the category the user taps. onCreateView reads the language, user and first-run values from
 * SharedPreferenceManager, then calls webserviceKSK for the first window of rows. webserviceKSK
 * swaps a shimmer placeholder for the list and builds a fresh adapter over the shared arrayList.
 * Scrolling to the end calls webservicNextts, which appends later windows into that same list and
 * only notifies the existing adapter, so the first-page call has to have created the adapter
 * already. The start and end fields hold the current row window; each scroll load moves them
 * forward and a failed load moves them back.
 */
package com.melvoria.agrojay.dashboard.AgrojayTV;

import android.content.Context;
import android.content.Intent;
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
import com.google.android.youtube.player.YouTubePlayerView;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.adapter.VideoCatagoryAdapter;
import com.melvoria.agrojay.bean.VideoCatagoryModel;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoFragment extends Fragment {

    Context context;
    String LanguageId;
    VideoCatagoryAdapter videoCatagoryAdapter;
    /**
     * The one list behind the adapter: the first-page load clears and refills it, and page loads
     * append to it, so a tapped adapter position indexes straight into it.
     */
    ArrayList<VideoCatagoryModel> arrayList = new ArrayList<>();
    /**
     * Row window sent as START and END. It begins at 0..10, and each scroll load moves it to
     * end+1..end+10, giving 11..20, then 21..30.
     */
    int start = 0, end = 10;
    String word = "NONE";
    RecyclerView rvCatVideos;
    SharedPreferenceManager sharedPreferenceManager;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String videoFile;

    String Langid = "", UserId = "", CityId = "", StateId = "1", TalukaId = "";
    /**
     * isFirst mirrors the stored "IsFirst" preference and stays empty until a category has been
     * tapped here. The other strings are overwritten with the fields of each response as it
     * arrives.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "", isFirst = "";
    LinearLayout llMain, llshimmer;
    ShimmerFrameLayout shimmerHome;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout rlSelectConsultantNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        context = getActivity();
        // The preference store is opened only for these reads and closed right after; each write
        // in the click handler repeats the same connect and close pairing.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        CityId = sharedPreferenceManager.getString("DISTRICT_ID");
        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");

        isFirst = sharedPreferenceManager.getString("IsFirst");
        sharedPreferenceManager.closeDB();
        linearLayoutManager = new LinearLayoutManager(context);

        llMain = view.findViewById(R.id.llMain);
        llshimmer = view.findViewById(R.id.llshimmer);
        shimmerHome = view.findViewById(R.id.shimmerHome);
        rvCatVideos = view.findViewById(R.id.rvCatVideos);
        rlSelectConsultantNoData = view.findViewById(R.id.rlSelectConsultantNoData);

        // Resets the window so that a recreated view starts again from the first ten rows, since
        // field values outlive the fragment's view.
        start = 0;
        end = 10;
        word = "NONE";
        webserviceKSK(start, end, word, Langid);

        // Load the next page of categories when the list is scrolled to the end
        rvCatVideos.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The order matters: start takes the old end before end grows. With end at 10 this
                // gives start 11 and end 20; swapping the lines would give start 21.
                start = end + 1;
                end = end + 10;
                word = "none";
                webservicNextts(start, end, word, Langid);
            }
        });
        return view;
    }

    private void webserviceKSK(int start, int end, String word, String langid) {

        // The list is cleared here and again when the response arrives, so the first page replaces
        // earlier rows instead of adding to them.
        arrayList.clear();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // Content stays hidden behind the shimmer until the request ends. The success,
            // error-code, parse-exception and network-error paths each stop the shimmer and show
            // the content again.
            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();
            arrayList.clear();
            String PLOT_ID = "0";
            String stringUrlStatus = "https://api.example/api/AgrojayTV?PLOT_ID=" + PLOT_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            // The body carries the window, the filter word, the language and the user; CAT_ID "0"
            // and TYPE "user" are fixed for this category list.
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put("START", start);
                mainObject.put("END", end);
                mainObject.put("WORD", word);
                mainObject.put("LANG_ID", langid);
                mainObject.put("USER_ID", UserId);
                mainObject.put("CAT_ID", "0");
                mainObject.put("TYPE", "user");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + mainObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, mainObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arrayList.clear();
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");
                        System.out.println("stringUrlStatus" + response.toString());
                        // A ResponseCode of "0" means success; any other code shows
                        // ResponseMessage as a toast.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            // If DATA is not an array, getJSONArray throws and the catch below
                            // restores the visibility.
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject empObj = jsonArray.getJSONObject(i);
                                arrayList.add(parseObjectVideoCat(empObj));
                            }
                            // A new adapter is built for each first-page response. Its listener
                            // gets an adapter position, which is used to read ATV_ID from
                            // arrayList.
                            videoCatagoryAdapter = new VideoCatagoryAdapter(context, arrayList, new OnpositionClickListener() {
                                @Override
                                public void onPositionClick(int value) {
                                    // Saves CATID for the next screen. MYVIDEO is written only
                                    // while isFirst is still empty, which means before any tap has
                                    // been recorded.
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("CATID", arrayList.get(value).getATV_ID());
                                    if (isFirst.equalsIgnoreCase("")) {
                                        sharedPreferenceManager.setString("MYVIDEO", "AGROJAY_VIDEO");
                                    }

                                    sharedPreferenceManager.closeDB();
                                    Intent intent = new Intent(context, AgrojayTVVideoListingActivity.class);
                                    startActivity(intent);
                                    // After the launch, isFirst becomes "true" both in memory and
                                    // in preferences, so later taps skip the MYVIDEO write, even
                                    // after the view is recreated.
                                    isFirst = "true";
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("IsFirst", isFirst);
                                    sharedPreferenceManager.closeDB();
                                }
                            });
                            rvCatVideos.setLayoutManager(linearLayoutManager);
                            rvCatVideos.setAdapter(videoCatagoryAdapter);
                            videoCatagoryAdapter.notifyDataSetChanged();
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            // An empty DATA array still counts as success; in that case the
                            // no-data panel is shown.
                            if (arrayList.size() == 0) {
                                rlSelectConsultantNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // With no connection the shimmer is never started, so only the fixed toast appears and
            // the layout stays as it is.
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one DATA element to a model and always returns a non-null one. If a key is missing, the
     * JSONException is caught, and the model keeps only the fields read before that key. One bad
     * row therefore does not stop the loop that calls this.
     */
    private VideoCatagoryModel parseObjectVideoCat(JSONObject empObj) {
        VideoCatagoryModel catagoryModel = new VideoCatagoryModel();
        try {
            catagoryModel.Row = empObj.getString("Row");
            catagoryModel.ATV_ID = empObj.getString("ATV_ID");
            catagoryModel.ATV_NAME = empObj.getString("ATV_NAME");
            catagoryModel.ATV_IMAGE = empObj.getString("ATV_IMAGE");
            catagoryModel.VIDEO_CNT = empObj.getString("VIDEO_CNT");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return catagoryModel;
    }

    /**
     * Fetches the next window without the shimmer and without clearing, appending to the list the
     * adapter from webserviceKSK already holds.
     */
    private void webservicNextts(int start, int end, String word, String langid) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String PLOT_ID = "0";
            String stringUrlStatus = "https://api.example/api/AgrojayTV?PLOT_ID=" + PLOT_ID;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put("START", start);
                mainObject.put("END", end);
                mainObject.put("WORD", word);
                mainObject.put("LANG_ID", langid);
                mainObject.put("USER_ID", UserId);
                mainObject.put("CAT_ID", "0");
                mainObject.put("TYPE", "user");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus:" + mainObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, mainObject, new Response.Listener<JSONObject>() {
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
                                JSONObject empObj = jsonArray.getJSONObject(i);
                                arrayList.add(parseObjectVideoCat(empObj));
                            }

                            // A notify is enough here, because the new rows went into the same
                            // list the adapter holds.
                            videoCatagoryAdapter.notifyDataSetChanged();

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
                    // The parameter end hides the field, so VideoFragment.this is needed. Setting
                    // end to start-1 undoes the scroll step: with start 11, end goes back to 10,
                    // and the next onLoadMore asks for 11..20 again.
                    VideoFragment.this.end = start - 1;
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // The same rollback happens when offline; this.end reaches the field past the
            // parameter of the same name.
            this.end = start - 1;
            Toast.makeText(context, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }

    }


}
