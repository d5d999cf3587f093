/*
 * Dialog fragment base that drops the title bar and applies the dialog theme in onCreate, before
 * the dialog is built. It also borrows RxPermissions from its host, which must be a
 * MiddleActivity.
 */
package com.elvenor.commonmiddle.xbase;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonmiddle.R;

public abstract class MiddleDialogFragment extends BaseDialogFragment {

    protected RxPermissions mRxPermissions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    protected void initMiddle() {
        super.initMiddle();
        mRxPermissions = ((MiddleActivity)getActivity()).mRxPermissions;
    }
}
