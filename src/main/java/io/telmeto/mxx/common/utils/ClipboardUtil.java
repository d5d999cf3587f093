/*
 * Provides two clipboard helpers: copyText puts plain text on the system clipboard, and
 * alreadyCopy restyles a TextView into a disabled "already copied" state with white text and a
 * fixed background.
 */
package io.telmeto.mxx.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.R;

public class ClipboardUtil {

    public static void copyText(Context context, String label, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Calling toString on label and content means both must be non-null, or a
        // NullPointerException is thrown before anything is copied.
        ClipData data = ClipData.newPlainText(label.toString(), content.toString());
        manager.setPrimaryClip(data);
    }

    public static void alreadyCopy(TextView view) {
        view.setTextColor(Color.WHITE);
        view.setText(ResourceUtil.getString(R.string.common_already_copy));
        view.setEnabled(false);
        view.setBackground(ResourceUtil.getDrawable(R.drawable.shape_already_copy_bg));
    }
}
