/*
 * A centered loading dialog using the library's dialog theme. createDialog builds it with the
 * fixed content layout, lets the back key cancel it but not an outside touch, and leaves the
 * screen behind undimmed.
 */
package com.elvenor.commonbase.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.elvenor.commonbase.R;

/*
 * 加载框
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    @SuppressWarnings("ConstantConditions")
    public static LoadingDialog createDialog(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setContentView(R.layout.app_loading_dialog);
        //控制点击不会取消
        loadingDialog.setCanceledOnTouchOutside(false);
        //能否被取消
        loadingDialog.setCancelable(true);
        // getAttributes returns the window's live params, so gravity and dimAmount 0 end up on the
        // same object and setAttributes applies both; dimAmount 0 keeps the screen behind the
        // dialog at full brightness.
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0f;
        loadingDialog.getWindow().setAttributes(lp);
        return loadingDialog;
    }
}
