package com.elvenor.commonmiddle.xbase.view;

import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;

/**
 * base bar dialog
 *
 */

public interface BaseView {
    /**
     * Names suggest a loading bar dialog that onBarLoading shows and onBarDismiss closes.
     */
    void onBarDismiss();

    void onBarLoading();

    /**
     * Gives callers direct access to the loading dialog.
     */
    LoadingDialog getLoadingDialog();
}
