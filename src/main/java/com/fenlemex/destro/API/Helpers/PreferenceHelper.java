/*
 * Every write goes through commit, so it is on disk when the call returns. Reading an absent key
 * gives an empty string or false, and clearAllPreferences empties the whole file.
 */
package com.fenlemex.destro.API.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved session, in one SharedPreferences file shared by its activities. */
public class PreferenceHelper {
    private static final String FILE = "destro_preferences";

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void addPreference(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void addPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public String getStringValue(String key) {
        // An absent key and a stored empty string read back the same.
        return preferences.getString(key, "");
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void clearAllPreferences() {
        preferences.edit().clear().commit();
    }
}
