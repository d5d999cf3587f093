/*
 * Fragment base that borrows RxPermissions from its host MiddleActivity and forwards every
 * loading-dialog call to it, so all fragments of one activity share a single dialog. The host must
 * be a MiddleActivity, or the casts fail.
 */
package com.elvenor.commonmiddle.xbase;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elvenor.commonbase.base.BaseFragment;
import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;
import com.elvenor.commonmiddle.xbase.view.BaseView;

public abstract class MiddleFragment extends BaseFragment implements BaseView {

    protected RxPermissions mRxPermissions;

    @Override
    protected void initMiddle() {
        super.initMiddle();
        mRxPermissions = ((MiddleActivity)getActivity()).mRxPermissions;
    }

    //////////////////////////////////////////////////////
    /////////////////////BaseView/////////////////////
    //////////////////////////////////////////////////////

    @Override
    public void onBarLoading() {
        // A detached fragment does nothing here instead of failing.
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
        LoadingDialog dialog = null;
        if (getActivity() != null) {
            dialog = ((MiddleActivity) getActivity()).getLoadingDialog();
        }
        return dialog;
    }
}
