/*
 * Converts between millisecond timestamps, Dates and text, and formats durations and elapsed times
 * for display. Parsing uses the default pattern with a fresh SimpleDateFormat on each call, while
 * formatting takes a pattern or a formatter from the caller. isToday and isYesterday share
 * daysBeforeToday, which counts calendar days back from local midnight.
 */
package com.belvivia.earth.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting. Text times use the server's "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The caller's formatter is used as is, so its own time zone and pattern decide the text.
     */
    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String millis2String(long millis, String pattern) {
        // Locale.CHINA keeps the output the same whatever the device language is.
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.CHINA));
    }

    /**
     * -1 when the text is not in the default form.
     */
    public static long string2Millis(String time) {
        Date date = string2Date(time);
        return date == null ? -1 : date.getTime();
    }

    /**
     * null when the text is not in the default form.
     */
    public static Date string2Date(String time) {
        try {
            // A new formatter per call keeps SimpleDateFormat's mutable state unshared between
            // calls, and catching NullPointerException turns a null text into null.
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * A duration in milliseconds as a clock: "02:05", or "1:02:05" from one hour on.
     */
    public static String formatDateTime(long millis) {
        // Integer division drops leftover milliseconds and Math.max turns negatives into zero;
        // 3725000 ms is 3725 s, i.e. 1 h, 2 min and 5 s, giving "1:02:05".
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        // With no hours, 125000 ms gives 2 min and 5 s, shown as "02:05".
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * A duration in milliseconds in words: "1小时2分5秒", "2分5秒", "5秒".
     */
    public static String formatDuring(long millis) {
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        // Minutes are written whenever hours are, even at zero: 3605000 ms gives 1小时0分5秒.
        if (hours > 0 || minutes > 0) {
            builder.append(minutes).append("分");
        }
        // Seconds are always appended, so 0 ms and any negative input give 0秒.
        builder.append(seconds).append("秒");
        return builder.toString();
    }

    /**
     * How long ago, from seconds elapsed: "5分钟前" (under an hour, "0分钟前" under a minute),
     * "3小时前", "2天前", "4个月前", "1年前".
     */
    public static String formatDuringSketchy(long seconds) {
        // Each unit is cut down by integer division, e.g. 90000 s is 1500 min, then 25 h, then 1
        // day, giving 1天前.
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        // Months are 30-day blocks, so 360 to 364 days give 12 months and reach the year branch,
        // where days / 365 is 0 and Math.max raises it to 1年前.
        long months = days / 30;
        if (months < 12) {
            return months + "个月前";
        }
        return Math.max(1, days / 365) + "年前";
    }

    public static boolean isToday(long millis) {
        return daysBeforeToday(millis) == 0;
    }

    public static boolean isYesterday(long millis) {
        return daysBeforeToday(millis) == 1;
    }

    /**
     * Returns 0 for a time within today, -1 for a time from tomorrow's midnight on, and otherwise
     * the number of local midnights from that day to today.
     */
    private static long daysBeforeToday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        if (millis >= todayStart) {
            // Later times return -1 so that neither isToday nor isYesterday matches them.
            return millis < todayStart + 24L * 3600 * 1000 ? 0 : -1;
        }
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Both ends are local midnights, so the gap is whole days except across a daylight-saving
        // change, where it is 23 or 25 hours; rounding keeps 23/24 of a day at 1.
        return Math.round((todayStart - calendar.getTimeInMillis()) / (24.0 * 3600 * 1000));
    }
}
