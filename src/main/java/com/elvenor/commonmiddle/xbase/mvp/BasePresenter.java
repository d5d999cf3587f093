/*
 * Base for presenters: it keeps the view passed to the constructor and resolves that view's
 * hosting BaseActivity once, at construction. onCreate and onDestroy are empty hooks that the MVP
 * fragments call.
 */
package com.elvenor.commonmiddle.xbase.mvp;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.elvenor.commonbase.base.BaseActivity;
import com.elvenor.commonmiddle.xbase.view.BaseView;

//Presenter基类
public abstract class BasePresenter {
    private BaseView mView;
    protected BaseActivity mActivity;

    public BasePresenter(BaseView view) {
        this.mView = view;
        convertActivity();
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }

    private void convertActivity() {
        if (mView instanceof Activity) {
            mActivity = (BaseActivity) mView;
        } else if (mView instanceof Fragment) {
            // The activity is read at construction, so a fragment view must already be attached or
            // mActivity is null.
            mActivity = (BaseActivity) ((Fragment) mView).getActivity();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }
}
