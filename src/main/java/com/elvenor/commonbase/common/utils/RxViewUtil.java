/*
 * Wraps a view's clicks as an RxBinding Observable. The throttled variants use throttleFirst to
 * pass only the first click in each time window and drop the rest.
 */
package com.elvenor.commonbase.common.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RxViewUtil {
    /**
     * 默认点击事件, 不做防抖处理
     */
    public static Observable<Object> defaultClickEvent(View clickView) {
        return RxView.clicks(clickView);
    }

    /**
     * 点击事件单独处理, 时间控制为 1s
     */
    public static Observable<Object> clickQuark(View clickView) {
        return RxView.clicks(clickView).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 点击事件防抖, 600ms 内只响应第一次点击
     */
    public static Observable<Object> clickEvent(View clickView) {
        return RxView.clicks(clickView).throttleFirst(600, TimeUnit.MILLISECONDS);
    }

    public static Observable<Object> customClickEvent(View clickView, long time) {
        // The window here is in seconds, unlike the fixed millisecond windows above. For example,
        // time 2 ignores further clicks for 2 seconds.
        return RxView.clicks(clickView).throttleFirst(time, TimeUnit.SECONDS);
    }

}
