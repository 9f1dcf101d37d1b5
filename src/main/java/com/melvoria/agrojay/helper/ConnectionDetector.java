/*
 * Answers whether a network is connected right now by asking ConnectivityManager on each call; one
 * instance serves the whole app.
 */
package com.melvoria.agrojay.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionDetector {
    private static ConnectionDetector instance;
    private final Context context;

    private ConnectionDetector(Context context) {
        // The application context is kept so that the shared instance does not hold on to the
        // screen that created it.
        this.context = context.getApplicationContext();
    }

    public static synchronized ConnectionDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionDetector(context);
        }
        return instance;
    }

    public boolean isConnectionAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as no connection.
        return info != null && info.isConnected();
    }
}
