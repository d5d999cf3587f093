/*
 * Computes the status bar height in pixels through one lazily created instance. getImpl returns
 * the instance held by the nested holder class, which the JVM initializes on first access, so no
 * locking is needed.
 */
package io.telmeto.mxx.common.config;

import android.app.Application;
import android.os.Build;

import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.common.utils.DensityUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.common.utils.StateBarUtil;

public class LocalConfig {

    public static LocalConfig getImpl() {
        return HolderClass.INSTANCE;
    }

    private static final class HolderClass {
        private static final LocalConfig INSTANCE = new LocalConfig();
    }

    private LocalConfig() {
    }

    /**
     * Status bar height; below Android P it is adjusted for vendor notch screens
     * and never smaller than the default dimension.
     */
    public int getUiStateBarH() {
        Application context = AppApplication.getAppApplication();
        // defaultH is the floor, and it applies only below Android P; h starts as the height
        // DensityUtil measures.
        int defaultH = ResourceUtil.getDimenInt(R.dimen.ui_state_bar_h);
        int h = DensityUtil.getStatusBarH(BaseApplication.getApplication());
        // On P and above the measured height is returned unchanged, with no floor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Only the first check that matches changes h; a device that matches none keeps the
            // measured value.
            if (StateBarUtil.hasOppoNotchScreen(context)) {
                boolean isOppoModel = StateBarUtil.hasOppo80PxNotchModel();
                // Only the matching model gets 96; other devices in this branch keep the measured
                // value.
                h = isOppoModel ? 96 : h;
            } else if (StateBarUtil.hasNotchInScreen(context)) {
                // Adds 16 to element 1 of the size array.
                h = 16 + StateBarUtil.getNotchSize(context)[1];
            } else if (StateBarUtil.hasNotchInScreenAtVivo(context)) {
                h = DensityUtil.dip2px(context, 32);
            } else if (StateBarUtil.hasNotchInScreenAtPhOne()) {
                h = DensityUtil.dip2px(context, 48);
            }
            // Worked example: with defaultH 72 and a measured h of 60 the result is 72, while an h
            // of 96 stays 96.
            h = h >= defaultH ? h : defaultH;
        }
        return h;
    }

}
