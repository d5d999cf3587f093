package com.elvenor.commonbase.common.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded: 6 dp at density 3 gives 18 px.
     */
    public static int dip2px(Context c, float dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context c, float sp) {
        return (int) (sp * c.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenW(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The platform's status_bar_height in px, or 0 when the platform has none.
     */
    public static int getStatusBarH(Context c) {
        int resId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? c.getResources().getDimensionPixelSize(resId) : 0;
    }
}
