package com.elvenor.commonmiddle.xbase.view;

import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;

/**
 * base bar dialog
 *
 */

public interface BaseView {
    /**
     * onBarLoading shows the loading dialog and onBarDismiss closes it.
     */
    void onBarDismiss();

    void onBarLoading();

    /**
     * Gives callers direct access to the loading dialog.
     */
    LoadingDialog getLoadingDialog();
}
