package com.melvoria.agrojay.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and account state, kept in one SharedPreferences file. Callers open
 * it with connectDB() and close it with closeDB(); every write is saved at once.
 */
public class SharedPreferenceManager {
    private static final String PREFERENCES = "agrojay";
    private final Context context;
    private SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }

    public void connectDB() {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void closeDB() {
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            connectDB();
        }
        return preferences;
    }

    /** A value that was never stored reads as "". */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void setString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public void remove(String key) {
        preferences().edit().remove(key).commit();
    }

    public void clear() {
        preferences().edit().clear().commit();
    }
}
