/*
 * Connects a view's loading dialog to the current request, so that when the user cancels the
 * dialog, the stored Disposable is disposed and the LoadDialogObserver is told. Loading and
 * dismiss pass through to the view's bar loading methods, and they do nothing when no view was
 * given.
 */
package io.telmeto.mxx.common.manager;

import android.content.DialogInterface;

import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;
import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.reactivex.disposables.Disposable;

public class LoadingDialogManager {

    private LoadingDialog mLoadingDialog;
    private Disposable mDisposable;
    private BaseView mBaseView;
    private LoadDialogObserver mLoadDialogObserver;

    public LoadingDialogManager(LoadDialogObserver loadDialogObserver, BaseView baseView) {
        mBaseView = baseView;
        mLoadDialogObserver = loadDialogObserver;
        // With a null view, no dialog is fetched and no cancel listener is set, so cancelling can
        // never reach the observer.
        if (mBaseView != null) {
            mLoadingDialog = mBaseView.getLoadingDialog();
            initLoading();
        }
    }

    private void initLoading() {
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // The subscription is disposed before the observer is told about the cancel. If
                // setDisposable was never called, only the observer is notified.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                mLoadDialogObserver.onCancel();
            }
        });
    }

    /**
     * Give this the current request's subscription so that a cancel can dispose it; a later call
     * replaces the earlier one.
     */
    public void setDisposable(Disposable disposable) {
        this.mDisposable = disposable;
    }

    public void loading() {
        if (mBaseView != null) {
            mBaseView.onBarLoading();
        }
    }

    public void dismiss() {
        if (mBaseView != null) {
            mBaseView.onBarDismiss();
        }
    }
}
