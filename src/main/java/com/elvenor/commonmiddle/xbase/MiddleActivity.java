/*
 * Activity base that registers itself with ActivityStack and owns one RxPermissions instance and
 * one lazily created loading dialog; its fragments reach both through this class. initMiddle must
 * run before any fragment reads mRxPermissions. onDestroy dismisses a dialog that is still showing
 * and deregisters the activity.
 */
package com.elvenor.commonmiddle.xbase;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elvenor.commonbase.base.BaseActivity;
import com.elvenor.commonbase.ui.widget.dialog.LoadingDialog;
import com.elvenor.commonmiddle.common.ActivityStack;
import com.elvenor.commonmiddle.xbase.view.BaseView;

public abstract class MiddleActivity extends BaseActivity implements BaseView {

    private LoadingDialog mLoadingDialog;
    public RxPermissions mRxPermissions;

    @Override
    protected void initMiddle() {
        ActivityStack.getInstance().addActivity(this);
        mRxPermissions = new RxPermissions(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    //////////////////////////////////////////////////////
    /////////////////////BaseView/////////////////////
    //////////////////////////////////////////////////////

    @Override
    public void onBarLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createDialog(this);
        }
        // Repeated calls reuse the same dialog and do not stack shows.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onBarDismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createDialog(this);
        }
        return mLoadingDialog;
    }

}
