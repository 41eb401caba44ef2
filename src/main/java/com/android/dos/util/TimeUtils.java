package com.android.dos.util;

/**
 * Time texts for the lists: the relative forms are TimeFormatUtils', the date forms utilcode's.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatRelativeTime(long millis) {
        return TimeFormatUtils.formatRelativeTime(millis);
    }

    public static String formatTimeStringRelative(String time) {
        return TimeFormatUtils.formatTimeStringRelative(time);
    }

    public static String millis2String(long millis) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis);
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }
}
