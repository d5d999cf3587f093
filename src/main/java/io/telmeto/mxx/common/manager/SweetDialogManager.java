/*
 * Static factories that build preset SweetAlertDialog instances for a context, mostly filling
 * titles and button texts from string resources. Each factory returns the dialog without showing
 * it, so the caller shows it and attaches any confirm action. The two warning dialogs get a cancel
 * listener that only dismisses with animation. The progress dialog has no buttons and cannot be
 * cancelled.
 */
package io.telmeto.mxx.common.manager;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.ui.dialog.UpdateForceDialog;

public class SweetDialogManager {

    public static SweetAlertDialog createRecordInfoNextDialog(Context context) {
        // Warning dialog whose cancel button dismisses it. No confirm listener is set here, so the
        // caller decides what confirming does.
        SweetAlertDialog specificDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        specificDialog
                .setTitleText(ResourceUtil.getString(R.string.common_hint))
                .setContentText(ResourceUtil.getString(R.string.record_next_dialog_hint))
                .setConfirmText(ResourceUtil.getString(R.string.common_sure))
                .setCancelText(ResourceUtil.getString(R.string.common_cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        return specificDialog;
    }

    /**
     * 创建记录助记词等待框
     *
     * @param context context
     * @return 处理中对话框
     */
    public static SweetAlertDialog createDealingDialog(Context context) {
        SweetAlertDialog specificDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // Uses fixed texts rather than resources. setCancelable(false) stops back presses from
        // closing it, so the caller must dismiss it when the work ends.
        specificDialog.setTitleText("处理中...");
        specificDialog.setContentText("正在生成助记词和钱包地址");
        specificDialog.setCancelable(false);
        return specificDialog;
    }

    /**
     * 创建非wifi状态弹出hint
     *
     * @param context context
     * @return 非wifi hint
     */
    public static SweetAlertDialog createWifiHintDialog(Context context) {
        // Same shape as the record dialog, with a fixed content text about downloading over mobile
        // data.
        SweetAlertDialog specificDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        specificDialog
                .setTitleText(ResourceUtil.getString(R.string.common_hint))
                .setContentText("当前为非Wifi网络,将使用流量下载")
                .setConfirmText(ResourceUtil.getString(R.string.common_sure))
                .setCancelText(ResourceUtil.getString(R.string.common_cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });

        return specificDialog;
    }

    public static SweetAlertDialog createForceUpdateDialog(Context context, String updateContent) {
        // Built as UpdateForceDialog with type 6 and given only a confirm text, so no cancel text
        // is set.
        SweetAlertDialog specificDialog = new UpdateForceDialog(context, 6);
        specificDialog
                .setTitleText(ResourceUtil.getString(R.string.common_update_hint))
                .setConfirmText(ResourceUtil.getString(R.string.common_sure));

        // Null or empty content leaves the dialog's content text unset.
        if (CheckUtil.checkStringNotNull(updateContent)) {
            specificDialog.setContentText(updateContent);
        }
        return specificDialog;
    }

    public static SweetAlertDialog createUpdateDialog(Context context, String updateContent) {
        // Unlike the forced variant, this is a plain SweetAlertDialog with a cancel text. No
        // cancel listener is attached, so the caller sets one.
        SweetAlertDialog specificDialog = new SweetAlertDialog(context, 6);
        specificDialog
                .setTitleText(ResourceUtil.getString(R.string.common_update_hint))
                .setConfirmText(ResourceUtil.getString(R.string.common_sure))
                .setCancelText(ResourceUtil.getString(R.string.common_cancel));

        if (CheckUtil.checkStringNotNull(updateContent)) {
            specificDialog.setContentText(updateContent);
        }
        return specificDialog;
    }

}
