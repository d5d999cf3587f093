/*
 * Recycles a bitmap unless it is null or already recycled, so repeated calls do nothing.
 */
package com.elvenor.commonbase.common.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    public static void bmpRecycle(Bitmap target) {
        if (target != null && !target.isRecycled()) {
            target.recycle();
        }
    }


}
