/*
 * Holds a static factory that assembles a SweetAlert warning dialog from string resources and
 * attaches its two button handlers. The context passed in is captured by the confirm handler and
 * used later to launch the settings screen.
 */
package io.telmeto.mxx.common.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.R;

/**
 * Each factory only builds a dialog. Showing it is left to the caller.
 */
public class PermissionDialogManager {

    /**
     * The installed-app list came back (nearly) empty: explains why it is needed and offers the
     * app's system settings page. Cancel only dismisses.
     */
    public static SweetAlertDialog createLoadLocalAppPermission(final Context context) {
        // WARNING_TYPE selects SweetAlert's warning style. The setters chain because each returns
        // the dialog.
        SweetAlertDialog specificDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        specificDialog
                .setTitleText(ResourceUtil.getString(R.string.common_hint))
                .setContentText(ResourceUtil.getString(R.string.permission_load_app_hint))
                .setConfirmText(ResourceUtil.getString(R.string.common_sure))
                .setCancelText(ResourceUtil.getString(R.string.common_cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The package: URI carrying this app's package name tells
                        // ACTION_APPLICATION_DETAILS_SETTINGS which app's details page to open.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        // Uses the context captured when the dialog was built.
                        context.startActivity(intent);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        return specificDialog;
    }
}
