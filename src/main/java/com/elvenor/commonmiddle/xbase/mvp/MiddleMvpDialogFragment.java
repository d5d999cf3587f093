/*
 * Adds an optional presenter to MiddleDialogFragment: it is started after the base initMiddle and
 * stopped when the dialog's view is destroyed. Bar-loading and loading-dialog requests are
 * forwarded to the hosting MiddleActivity.
 */
package com.elvenor.commonmiddle.xbase.mvp;

import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;
import com.elvenor.commonmiddle.xbase.MiddleActivity;
import com.elvenor.commonmiddle.xbase.MiddleDialogFragment;
import com.elvenor.commonmiddle.xbase.view.BaseView;

/**
 * Mvp中间层Dialog Fragment
 */
public abstract class MiddleMvpDialogFragment<P extends BasePresenter> extends MiddleDialogFragment implements
        BaseView {

    /**
     * Null until it is set through MiddleMvpDialogFragment_MembersInjector, hence the null checks
     * around its lifecycle calls.
     */
    protected P mPresenter;

    @Override
    protected void initMiddle() {
        super.initMiddle();

        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onBarLoading() {
        if (getActivity() != null) {
            ((MiddleActivity) getActivity()).onBarLoading();
        }
    }

    @Override
    public void onBarDismiss() {
        if (getActivity() != null) {
            ((MiddleActivity) getActivity()).onBarDismiss();
        }
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        // Stays null when the fragment is detached, so callers must handle a null dialog.
        LoadingDialog loadingDialog = null;
        if (getActivity() != null) {
            loadingDialog = ((MiddleActivity) getActivity()).getLoadingDialog();
        }
        return loadingDialog;
    }

}
