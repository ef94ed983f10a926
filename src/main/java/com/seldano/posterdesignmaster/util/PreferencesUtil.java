/*
 * Wraps one private SharedPreferences file named poster_settings and handles only booleans and
 * strings.
 */
package com.seldano.posterdesignmaster.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. A value is read back with the type of the default given.
 */
public class PreferencesUtil {

    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("poster_settings", Context.MODE_PRIVATE);
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        // A Boolean default reads a boolean; any other default is cast to String and used as the
        // string fallback.
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
