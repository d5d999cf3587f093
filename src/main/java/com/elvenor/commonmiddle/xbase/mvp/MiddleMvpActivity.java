package com.elvenor.commonmiddle.xbase.mvp;

import com.elvenor.commonmiddle.xbase.MiddleActivity;

/**
 * Mvp中间层Activity
 */
public abstract class MiddleMvpActivity<P extends BasePresenter> extends MiddleActivity {

    /**
     * Set by injection (MiddleMvpActivity_MembersInjector) in bindActivityCompent, and may stay
     * null, so every use checks it.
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
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
