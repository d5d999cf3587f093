package com.elvenor.commonbase.common.utils;

public class StringUtil {

    /**
     * Never null: null becomes "".
     */
    public static String checkNotNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Two digits at least: 4 gives "04", 12 gives "12".
     */
    public static String formatTenNumber(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
