/*
 * Reads the position once, in the constructor. getLocation records whether a provider is on. With
 * permission, it then takes the newest cached fix, or asks for one fresh fix that is delivered to
 * onLocationChanged on the main thread. Callers check canGetLocation, read the coordinates, and
 * may call showSettingsAlert when location is off.
 */
package com.melvoria.agrojay.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.melvoria.agrojay.R;

/**
 * The device position from Android's LocationManager, read once when the tracker is made.
 * canGetLocation tells whether GPS or the network provider is on. With location permission the
 * last known fix is read; when there is none yet, one fresh fix is asked for and taken in as it
 * comes, so getLatitude and getLongitude give 0.0 until then.
 */
public class GPSTracker implements LocationListener {

    private final Context mContext;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // GPS comes first, so when both providers are on, the fresh fix is asked from GPS.
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        String enabledProvider = null;
        for (String provider : providers) {
            // canGetLocation becomes true whenever a provider is on, even if permission turns out
            // to be missing afterwards.
            if (locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                if (enabledProvider == null) {
                    enabledProvider = provider;
                }
            }
        }
        // Returning here leaves latitude and longitude at 0.0.
        if (!canGetLocation || !hasLocationPermission()) {
            return;
        }
        try {
            Location best = null;
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                // Keeps the newest cached fix across both providers: a GPS fix with time 1000
                // loses to a network fix with time 2000.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                onLocationChanged(best);
            } else {
                // enabledProvider is set at this point, since canGetLocation only becomes true
                // together with it. The reply arrives later on the main looper, so the coordinates
                // stay 0.0 until then.
                locationManager.requestSingleUpdate(enabledProvider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A SecurityException from the location calls is only printed and leaves the
            // coordinates unchanged.
            e.printStackTrace();
        }
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Tells that location is off and offers the system's location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.gps_settings_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tracker does not read the position again after the user returns from
                        // settings; that takes a new GPSTracker.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both values come from the same Location, whether it is the cached fix or a freshly
        // delivered one.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    // Required by LocationListener before API 30.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Provider changes are ignored, so canGetLocation keeps the value found at construction.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
