/*
 * Wraps one private SharedPreferences file, "cardmade" unless another name is given, and picks the
 * typed accessor from the runtime type of the value being stored or of the default being read.
 */
package com.seldano.cardmade.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static final String DEFAULT_FILE = "cardmade";

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        this(context, DEFAULT_FILE);
    }

    public SharedPreferencesUtil(Context context, String file) {
        // Uses the application context, so the instance keeps no reference to a passed activity.
        preferences = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their types; anything else, including Double and null,
     * is stored via String.valueOf, so 2.5 becomes "2.5" and null becomes "null".
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter, so it must match how the key was stored, or
     * SharedPreferences throws ClassCastException; a Double default falls through to getString.
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public boolean contain(String key) {
        return key != null && preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
