/*
 * Logs debug and error messages only when DEBUG is true. DEBUG is read once from
 * DebugUtil.isDebug() when the class loads, and each message passes through
 * StringUtil.checkNotNull first.
 */
package com.elvenor.commonbase.common.utils;

import android.util.Log;

/**
 * 打印日志
 */

public class Logger {
    private static final boolean DEBUG = DebugUtil.isDebug();

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, StringUtil.checkNotNull(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, StringUtil.checkNotNull(msg));
        }
    }


}
