package io.telmeto.mxx.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;

/**
 * 打开外部链接
 */
public class UriUtil {

    /**
     * Opens the uri with whatever app handles ACTION_VIEW for it. An empty uri is ignored; with no
     * such app a toast says so.
     */
    public static void openUri(Context context, String uri) {
        if (CheckUtil.checkStringIsNull(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.make("未找到可以打开链接的应用");
        }
    }
}
