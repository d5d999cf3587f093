/*
 * Returns the device model name and the Android release string from Build.
 */
package com.elvenor.commonbase.common.utils;

import android.os.Build;

public class DeviceUtil {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
