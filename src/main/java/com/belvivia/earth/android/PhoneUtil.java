package com.belvivia.earth.android;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mainland mobile number check: 11 digits, starting with 1 and a second digit from 3 to 9.
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
