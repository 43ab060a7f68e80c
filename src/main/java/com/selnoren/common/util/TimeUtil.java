/*
 * Formats the current time and compares epoch-millisecond timestamps by day or week bucket.
 */
package com.selnoren.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss_SSS");
    final private static long DAY_MILL_SECONDS = 24 * 60 * 60 * 1000L;
    final private static long WEEK_MILL_SECONDS = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 获取系统时间和日期
     * 
     * @return 当前时间日期
     */
    public static String getCurrentDate() {
        Date d = new Date(System.currentTimeMillis());
        return sdf.format(d);
    }

    public static boolean isSameDay(long cur, long last) {
        // Buckets are UTC days counted from the epoch, not local days; 86399999 and 86400000
        // differ by 1 ms but fall in days 0 and 1, so the result is false.
        return Math.abs(cur - last) < DAY_MILL_SECONDS && cur / DAY_MILL_SECONDS == last / DAY_MILL_SECONDS;
    }

    public static boolean isSameWeek(long cur, long last) {
        // Week buckets start at the epoch, a Thursday, not at any locale's first day of the week.
        return Math.abs(cur - last) < WEEK_MILL_SECONDS && cur / WEEK_MILL_SECONDS == last / WEEK_MILL_SECONDS;
    }
}
