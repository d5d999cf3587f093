package com.elvenor.commonbase.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvenor.commonbase.base.BaseApplication;

/**
 * Toasts with the application context. Safe from any thread: off the main thread the toast is
 * posted to the main Looper. Null or empty text is ignored.
 */
public class ToastUtil {

    public static void make(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void make(@StringRes int res) {
        make(ResourceUtil.getString(res));
    }
}
