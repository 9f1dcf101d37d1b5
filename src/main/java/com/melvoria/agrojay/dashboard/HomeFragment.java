/*
 * Builds the dashboard home screen: a three-column grid of seven feature tiles, a horizontal
 * weather forecast strip, a blog list and a notification badge. onCreateView reads the user,
 * language and district ids and the last stored notification count from shared preferences, then
 * sets up the three lists. Only when a connection is available does it start three independent
 * network loads, whose callbacks fill the lists and the badge in whatever order they return. The
 * blog list, badge view, update handler, coordinates and flagHome are public statics. The blog
 * list outlives the view, so a recreated view shows the previous blogs until getBlogs replaces
 * them.
 */
package com.melvoria.agrojay.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.agrojay.NavigationFragment;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.BlogAdapter;
import com.melvoria.agrojay.adapter.CategoryAdapter;
import com.melvoria.agrojay.adapter.WeatherAdapter;
import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.bean.Category;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.WeatherList;
import com.melvoria.agrojay.constant.AppVersion;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.constant.IJson;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dashboard.blog.BlogMoreActivity;
import com.melvoria.agrojay.dashboard.notification.NewNotificationActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.retrofit.RetroClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The farmer's home: tiles, weather, blogs and the notification count.
 */
public class HomeFragment extends Fragment {
    /**
     * Static, so it survives the fragment's view. The adapter wraps this same instance, so
     * getBlogs clears and refills it in place and then notifies the adapter.
     */
    public static ArrayList<Blog> listitemsBlogs = new ArrayList<>();
    /**
     * Set to 1 each time the home view is created and to 0 just before the notification screen
     * opens.
     */
    public static int flagHome;
    /**
     * Sending a message with what == 0 here makes the current blog adapter redraw. When the view
     * is destroyed, onDestroyView swaps in a Handler with no callback, so later messages do
     * nothing.
     */
    public static Handler handlerUpdateBlog;
    /**
     * The handler this view installed. onDestroyView compares it with the static so that
     * destroying an older view does not clear a newer view's handler.
     */
    private Handler ownHandler;
    /**
     * Static badge view; getNotificationCount writes into whichever view was assigned here last.
     */
    public static TextView tvCnt;
    /**
     * The latitude and longitude keep their previous values (0.0 at first) when GPSTracker cannot
     * give a location.
     */
    public static double latitude;
    public static double longitude;
    public static boolean ISQUESTIONLOAD;

    /**
     * Backing list of the weather adapter; getWeather clears and refills it in place.
     */
    private final ArrayList<WeatherList> arrayListWeather = new ArrayList<>();
    private RecyclerView recyclerViewWeather, recyclerViewBlog;
    private BlogAdapter blogAdapter;
    /**
     * Read once per view. getNotificationCount passes the language id through Integer.parseInt, so
     * it must be a whole-number string.
     */
    private String stringUserId, stringLanguageId, stringDistrictId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        flagHome = 1;
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((DashboardActivity) getActivity()).getSupportActionBar().show();
        DashboardActivity.bottomNavigation.setVisibility(View.VISIBLE);

        // Preferences are opened and closed around the reads. The badge starts with the last
        // stored count so it shows a value before the network answers.
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringLanguageId = sharedPreferenceManager.getString("LANGUAGE_ID");
        stringDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        tvCnt = view.findViewById(R.id.tvCnt);
        tvCnt.setText(sharedPreferenceManager.getString("NotificationCount"));
        sharedPreferenceManager.closeDB();

        view.findViewById(R.id.rlNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the notification screen starts.
                flagHome = 0;
                startActivity(new Intent(getActivity(), NewNotificationActivity.class));
            }
        });
        view.findViewById(R.id.tvBlogMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BlogMoreActivity.class));
            }
        });

        // The tiles appear in the order they are added; with three columns, seven tiles fill rows
        // of 3, 3 and 1.
        ArrayList<Category> categories = new ArrayList<>();
        categories.add(new Category(getString(R.string.txt_labenquiry), R.drawable.icsampletest));
        categories.add(new Category(getString(R.string.txt_jodvyavshay), R.drawable.myplotadvisor));
        categories.add(new Category(getString(R.string.txt_Buyer), R.drawable.product));
        categories.add(new Category(getString(R.string.txt_agrobuzz), R.drawable.product_place_holder));
        categories.add(new Category(getString(R.string.txt_my_enquiry), R.drawable.detailsss));
        categories.add(new Category(getString(R.string.txt_ksk), R.drawable.iccksk));
        categories.add(new Category(getString(R.string.txt_myrewards), R.drawable.icstar));
        RecyclerView recyclerViewCategory = view.findViewById(R.id.rvHomeCategory);
        recyclerViewCategory.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The tiles open some screens inside the dashboard, so their context is the activity.
        recyclerViewCategory.setAdapter(new CategoryAdapter(categories, getActivity()));

        recyclerViewWeather = view.findViewById(R.id.rvWeather);
        // A horizontal, non-reversed strip, so the first forecast entry is at the left.
        recyclerViewWeather.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerViewWeather.setAdapter(new WeatherAdapter(arrayListWeather, getActivity()));

        recyclerViewBlog = view.findViewById(R.id.rvHomeBlog);
        recyclerViewBlog.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the static list, not on a copy.
        blogAdapter = new BlogAdapter(listitemsBlogs, getActivity());
        recyclerViewBlog.setAdapter(blogAdapter);
        // Both fields get the same instance. Returning false lets the Handler's own handleMessage
        // run as well, and that method does nothing here.
        handlerUpdateBlog = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Only what == 0 triggers a redraw; any other message is ignored.
                if (msg.what == 0) {
                    blogAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        // If canGetLocation is false, latitude and longitude are left unchanged.
        GPSTracker gpsTracker = new GPSTracker(getActivity());
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        }

        // When offline, no request is made: the badge keeps the stored count, the blogs keep the
        // previous list and the weather strip stays empty.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            getNotificationCount();
            getWeather();
            getBlogs();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Acts only while the static still holds this view's handler.
        if (handlerUpdateBlog == ownHandler) {
            // A null token removes every pending callback and message.
            handlerUpdateBlog.removeCallbacksAndMessages(null);
            handlerUpdateBlog = new Handler();
        }
    }

    /** Shows how many of the farmer's notifications are not read yet. */
    public void getNotificationCount() {
        // Calls the Version endpoint with the language id parsed to an int, the address from
        // NavigationFragment.getMacAddr and the user id. The unread count is read from the first
        // item of the reply's data.
        RetroClient.getApiService().Version(Integer.parseInt(stringLanguageId), NavigationFragment.getMacAddr(), stringUserId)
                .enqueue(new Callback<AppVersion>() {
                    @Override
                    public void onResponse(Call<AppVersion> call, retrofit2.Response<AppVersion> response) {
                        AppVersion model = response.body();
                        // The count is taken only when the call succeeded, there is a body, the
                        // response code is "0" and the data list is not empty. In every other
                        // case, including onFailure, the badge keeps its current value.
                        if (response.isSuccessful() && model != null && "0".equals(model.getResponseCode())
                                && model.getDatas() != null && !model.getDatas().isEmpty()) {
                            String count = model.getDatas().get(0).getNOT_SCOUNT();
                            // The count is saved so that the next onCreateView can show it before
                            // any network reply.
                            SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(AppController.getContext());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("NotificationCount", count);
                            sharedPreferenceManager.closeDB();
                            // Writes into the static badge view, which is the one from the most
                            // recently created home view.
                            tvCnt.setText(count);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppVersion> call, Throwable t) {
                    }
                });
    }

    /** The forecast for the farmer's district, from the weather service. */
    private void getWeather() {
        // Scans every district record for the stored id; if several match, the last one wins. If
        // none matches, place stays empty and the forecast query is sent with an empty city.
        String place = "";
        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(getActivity());
        dataSourceDistrict.open();
        for (SimDistrict district : dataSourceDistrict.getRecords()) {
            if (district.getStringDISTRICT_ID().equals(stringDistrictId)) {
                place = district.getStringDISTRICT_NAME();
            }
        }
        dataSourceDistrict.close();
        // Uri.encode escapes the district name, so a space becomes %20. Metric units make the
        // temperature Celsius and the wind speed m/s, which match the suffixes added below.
        String url = "https://api.openweathermap.org/data/2.5/forecast?q=" + android.net.Uri.encode(place)
                + "&units=metric" + IConstant.WEATHER_APP_ID;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray list = response.getJSONArray(IJson.WEATHER_LIST);
                    // Cleared before filling so that a repeated call does not append duplicate
                    // forecasts.
                    arrayListWeather.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        JSONObject main = item.getJSONObject(IJson.WEATHER_MAIN);
                        // Each forecast entry becomes one row of display strings; for example a
                        // temperature of 28.5 is shown as "28.5 °C".
                        arrayListWeather.add(new WeatherList(item.getString(IJson.WEATHER_DT_NEW),
                                main.getString(IConstant.WEATHER_TEMP) + " °C",
                                main.getString(IConstant.WEATHER_HUMIDITY) + " %",
                                main.getString(IConstant.WEATHER_PRESSURE) + " hPa",
                                item.getJSONObject(IJson.WEATHER_WIND).getString(IConstant.WEATHER_WIND_SPEED) + " m/s"));
                    }
                    // The adapter is taken from the RecyclerView because no field holds it.
                    recyclerViewWeather.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Goes on the shared Volley queue. The error listener is empty, so a failed request leaves
        // the strip as it was.
        AppController.getInstance().addToRequestQueue(request);
    }

    /** The first page of the blog feed. */
    private void getBlogs() {
        // PLOT_ID and CAT_ID are fixed in the query; only the user id varies.
        String url = "https://api.farmblog.example/api/GetBlog?PLOT_ID=0&USER_ID=" + stringUserId + "&CAT_ID=1";
        JSONObject body = new JSONObject();
        try {
            // Asks for entries 1 to 10 of the feed in the stored language.
            body.put("START", 1);
            body.put("END", 10);
            body.put("WORD", "none");
            body.put("LANG_ID", stringLanguageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only response code "0" replaces the list; any other code keeps the blogs
                    // already shown.
                    if (response.getString("ResponseCode").equals("0")) {
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        listitemsBlogs.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Creates a BlogMoreActivity object only to use its parser on each
                            // item; no activity is started.
                            listitemsBlogs.add(new BlogMoreActivity().parseObjectBlog(jsonArray.getJSONObject(i)));
                        }
                        blogAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
