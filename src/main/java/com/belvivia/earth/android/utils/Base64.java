package com.belvivia.earth.android.utils;

/**
 * Standard Base64 on one line (no line breaks), as text.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
