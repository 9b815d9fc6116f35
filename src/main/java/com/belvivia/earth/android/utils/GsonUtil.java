package com.belvivia.earth.android.utils;

import com.google.gson.Gson;

/**
 * One shared Gson (it is thread-safe).
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
