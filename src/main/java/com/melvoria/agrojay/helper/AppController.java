package com.melvoria.agrojay.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import com.melvoria.agrojay.dashboard.oneSignal.MyNotificationOpenedHandler;
import com.melvoria.agrojay.dashboard.oneSignal.MyNotificationReceivedHandler;
import com.onesignal.OneSignal;

import java.net.URL;

/**
 * The application: holds the app-wide context and the one Volley request queue that every screen
 * sends its requests through.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    /**
     * When set (e.g. "http://127.0.0.1:8080"), every request goes to this server with its own path
     * and query, in place of the host that its URL names. Unset, URLs stay as written.
     */
    public static final String SERVER_SETTING = "agrojay.server";
    /** Timeout of the requests queued with addToRequestQueueMax, for slow uploads and lists. */
    private static final int MAX_TIMEOUT_MS = 60000;

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                .setNotificationReceivedHandler(new MyNotificationReceivedHandler())
                .init();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return rewrite(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    /** Sends the URL's path and query to the server that the setting names, if any. */
    public static String rewrite(String originalUrl) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server)) {
            return originalUrl;
        }
        try {
            URL url = new URL(originalUrl.replace(" ", "%20"));
            return server + url.getFile();
        } catch (Exception e) {
            return originalUrl;
        }
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueueMax(Request<T> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addToRequestQueue(req);
    }

    /** Screen analytics are not collected; the name is only logged. */
    public void trackScreenView(String screenName) {
        Log.d(TAG, "screen: " + screenName);
    }
}
