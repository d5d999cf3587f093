/*
 * Stand-in for the youth Banner 1.4 page transformers (com.youth.banner.Transformer), which no
 * registry serves for android.support. Only Default, the plain slide, is used by the app.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Plain slide: every page is shown as it is laid out.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
