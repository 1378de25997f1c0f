/*
 * Wraps one private SharedPreferences file opened by name in the constructor, and stores and reads
 * string values by key.
 */
package com.midalin.yihe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具，存取字符串
 */
public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Declared as Object although it returns getString's result, so callers cast the value to
     * String.
     */
    public Object getSharedPreference(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
