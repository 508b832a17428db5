/*
 * Reads and writes typed values in the private "compass_preferences" file, and each getter
 * supplies its own default for an unset key. Writes use apply, so they show up in memory at once
 * and reach disk in the background. The constructor's context serves only the two object methods.
 * The other methods take a context on each call but name the same file.
 */
package com.renladex.smartcompass.freecompass.data.local.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * One SharedPreferences file for the app; objects are kept as Gson JSON strings.
 */
public class PreferencesHelper {
    private static final String PREFS_NAME = "compass_preferences";
    private Context mContext;

    public PreferencesHelper(Context context) {
        this.mContext = context;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveObjectData(String key, Object object) {
        // A new Gson is made on each call. The object is stored as JSON text, so getObject must be
        // given a class that the JSON maps back to.
        getPrefs(mContext).edit().putString(key, new Gson().toJson(object)).apply();
    }

    // Null when nothing is stored under the key.
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getPrefs(mContext).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public void saveBooleanSPR(String key, boolean value, Context context) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanSPR(String key, Context context) {
        // Unset keys read as false here, as 0 in getIntegerSPR, and as the empty string rather
        // than null in getStringSPR.
        return getPrefs(context).getBoolean(key, false);
    }

    // Google Map is the default map type, so an unset key reads as true.
    public boolean getBooleanGoogleMap(String key, Context context) {
        return getPrefs(context).getBoolean(key, true);
    }

    public void setIntegerSPR(String key, int value, Context context) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public int getIntegerSPR(String key, Context context) {
        return getPrefs(context).getInt(key, 0);
    }

    public void saveString(String key, String value, Context context) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public String getStringSPR(String key, Context context) {
        return getPrefs(context).getString(key, "");
    }
}
