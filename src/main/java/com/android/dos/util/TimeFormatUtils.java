/*
 * Turns a timestamp, or a "yyyy-MM-dd HH:mm:ss" string, into a short relative Chinese label by
 * comparing the current calendar fields with the timestamp's fields, from year down to minute.
 */
package com.android.dos.util;

import com.android.dos.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeFormatUtils {
    /**
     * This compares calendar fields, not elapsed time.
     */
    public static final String formatRelativeTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timeStamp);
        if (calendar.get(Calendar.YEAR) != otherCalendar.get(Calendar.YEAR)) {
            // Any difference in year gives the full formatted date rather than a relative label.
            return TimeUtils.millis2String(timeStamp);
        }
        int monthCurrent = calendar.get(Calendar.MONTH);
        int monthOther = otherCalendar.get(Calendar.MONTH);
        if (monthCurrent != monthOther) {
            // Only the month fields count: Jan 30 against Feb 1 gives 1月前, and a later timestamp
            // in the same year gives a negative count.
            return (monthCurrent - monthOther) + "月前";
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int otherDay = otherCalendar.get(Calendar.DAY_OF_MONTH);
        if (day != otherDay) {
            int dayInterval = day - otherDay;
            // Example: day 15 against 13 gives 2天前, and 15 against 14 gives 昨天; a later day also
            // falls into 昨天.
            return dayInterval > 1 ? dayInterval + "天前" : "昨天";
        }
        int hourInterval = calendar.get(Calendar.HOUR_OF_DAY) - otherCalendar.get(Calendar.HOUR_OF_DAY);
        // Example: 14:05 against 10:50 gives 4小时前. Zero or negative hour differences fall through
        // to the minute check.
        if (hourInterval > 0) {
            return hourInterval + "小时前";
        }
        int minuteInterval = calendar.get(Calendar.MINUTE) - otherCalendar.get(Calendar.MINUTE);
        // A difference of 10 minutes or less, including a negative one, gives 刚刚; 25 gives 25分钟前.
        return minuteInterval > 10 ? minuteInterval + "分钟前" : "刚刚";
    }

    public static final String formatTimeStringRelative(String timeStr) {
        try {
            // A string that does not parse throws ParseException, which is rethrown unchecked.
            Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr);
            return formatRelativeTime(parse.getTime());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows the parse error unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
