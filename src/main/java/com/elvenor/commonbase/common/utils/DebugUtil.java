package com.elvenor.commonbase.common.utils;

import android.content.pm.ApplicationInfo;

import com.elvenor.commonbase.base.BaseApplication;

public class DebugUtil {

    /**
     * True only for a debuggable build; false while no application exists yet (Logger reads this
     * in its static initializer).
     */
    public static boolean isDebug() {
        BaseApplication application = BaseApplication.getApplication();
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
