package com.belvivia.earth.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateUtils {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A server time "2023-03-07 14:05:09" as "2023-03-07 14:05"; text in another form is shown as
     * it came.
     */
    public static String getDataFromString(String serverTime) {
        if (serverTime == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(serverTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return serverTime;
        }
    }

    /**
     * Now, fit for a file name: "20230307_140509".
     */
    public static String getCurrentData() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    }
}
