/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), which no registry
 * serves. The app only creates it (MiddleActivity) and hands it to its fragments; nothing asks it
 * for a permission, so it holds just the activity.
 */
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

public class RxPermissions {

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }
}
