/*
 * Resolves colors, drawables, strings and dimensions through the application context from
 * BaseApplication.getApplication(). No Activity is needed, and no activity theme applies.
 */
package com.elvenor.commonbase.common.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.elvenor.commonbase.base.BaseApplication;

/**
 * 获取资源文件
 */

public class ResourceUtil {

    public static int getColor(int color) {
         return  ContextCompat.getColor(BaseApplication.getApplication(),color);
    }

    /**
     * 获取指定资源
     *
     * @param drawable 资源Int
     */
    public static Drawable getDrawable(@DrawableRes int drawable) {
        return ContextCompat.getDrawable(BaseApplication.getApplication(), drawable);
    }

    public static String getString(@StringRes int strRes) {
        return BaseApplication.getApplication().getString(strRes);
    }

    public static int getDimenInt(@DimenRes int dimenRes) {
        // Converts the value to whole pixels for the screen density, rounding so that a nonzero
        // size is at least 1. For example, 10dp at density 1.5 gives 15.
        return BaseApplication.getApplication().getResources().getDimensionPixelSize(dimenRes);
    }

}
