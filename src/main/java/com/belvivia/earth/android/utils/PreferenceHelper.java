package com.belvivia.earth.android.utils;

import android.content.SharedPreferences;

/**
 * Writes SharePreferenceManager's editors with apply(), so the write to disk happens off the
 * calling thread while the in-memory values change at once.
 */
public class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
