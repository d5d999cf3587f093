/*
 * Answers connectivity questions from the network that ConnectivityManager reports as active; when
 * there is no active network, both checks return false.
 */
package com.elvenor.commonbase.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetworkUtil {

    public static boolean isNetAvailable(Context c) {
        NetworkInfo info = getActiveNetwork(c);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context c) {
        NetworkInfo info = getActiveNetwork(c);
        // This checks only the network type, not isConnected, so a Wi-Fi network that is still
        // connecting counts as Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which both callers treat as false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
