/*
 * Two small time helpers: the current epoch milliseconds, and a date formatted as local time text.
 */
package com.elvenor.commonbase.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 当前时间, 毫秒
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * e.g. 2018-06-01 12:30:00
     */
    public static String convertDateToDatetime(Date d) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; it
        // uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(d);
    }
}
