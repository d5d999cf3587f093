/*
 * Base for fragments that spreads its hooks over three lifecycle callbacks: onCreateView inflates
 * and binds the layout, swaps in a new ReceiverManager and runs initMiddle and initAction;
 * onViewCreated runs initView; onActivityCreated runs initData and initListener. Each stage
 * re-checks the shared app state and skips its hooks when that fails, while binding and
 * bindFragmentCompent always run. onDestroy unbinds and drops all receivers.
 */
package com.elvenor.commonbase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.elvenor.commonbase.common.impl.ReceiverImpl;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.common.manager.ReceiverManager;
import com.elvenor.commonbase.common.utils.Logger;

public abstract class BaseFragment extends RxFragment implements ReceiverImpl {

    private View mRootView;
    private Unbinder mUnbinder;
    private ReceiverManager mReceiverManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mRootView = inflater.inflate(getLayoutId(), container, false);

        mUnbinder = ButterKnife.bind(this, mRootView);
        // A recreated view registers its actions again, so the previous view's receivers go.
        unRegisterAllAction();
        mReceiverManager = new ReceiverManager(this);

        bindFragmentCompent();

        // Order here is initMiddle before initAction, as in BaseActivity.
        if (checkAppState()) {
            initMiddle();
            initAction();
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (checkAppState()) {
            initView(mRootView);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (checkAppState()) {
            // Runs after onViewCreated, so views set up by initView are ready.
            initData();
            initListener();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Holds only the binding from the latest onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        unRegisterAllAction();
    }

    /**
     * 绑定跟Activity二次封装的控件类
     */
    protected void bindFragmentCompent() {
        ;
    }

    /**
     * 初始化Action
     */
    public void initAction() {
        ;
    }

    protected void initMiddle() {
        ;
    }

    /**
     * Views which need to be initialized when the layout has been created.
     */
    protected void initView(View rootView) {
        ;
    }

    protected void initData() {
        ;
    }

    protected void initListener() {
        ;
    }


    //------------------------广播---------------------------//

    /**
     * 监听广播
     */
    @Override
    public void onReceiver(Context context, Intent intent) {

    }

    /**
     * 解除所有广播
     */
    public void unRegisterAllAction() {
        // Null only before the first onCreateView; afterwards it is the latest view's manager.
        if (mReceiverManager != null) {
            mReceiverManager.unRegisterAllAction();
        }
    }

    //------------------------广播---------------------------//


    private boolean checkAppState() {
        Logger.d("checkAppState", AppStateManager.getImpl().getState() + getClass().getSimpleName() + " ");

        boolean result = true;

        int state = AppStateManager.getImpl().getState();

        // Example: state 1 or a set restart flag gives false. Unlike BaseActivity there is no
        // welcome exemption and no restart call; the fragment only skips its hooks.
        if (state == 1) {
            result = false;
        } else if (AppStateManager.getImpl().getRestartFlag()) {
            result = false;
        }

        Logger.d("checkAppState", getClass().getSimpleName() + " result : " + result);

        return result;
    }

    /**
     * 返回子类的布局文件id
     *
     * @return 返回子类的布局文件id
     */
    public abstract int getLayoutId();

}
