/*
 * Template base for activities: onCreate first runs checkAppState, and only when that passes does
 * it set the layout from getLayoutId, bind Butter Knife views, create the ReceiverManager and call
 * the subclass hooks in a fixed order. Teardown is split between onPause and onDestroy, with a
 * flag so stopAnim runs once. Broadcast registration goes through the ReceiverManager, which stays
 * null when the check failed, so every receiver call is null-guarded.
 */
package com.elvenor.commonbase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.elvenor.commonbase.common.impl.ReceiverImpl;
import com.elvenor.commonbase.common.manager.AppManager;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.common.manager.ReceiverManager;
import com.elvenor.commonbase.common.utils.Logger;

/**
 * description:  本项目所有的BaseActivity  提供了以下几个功能
 * 1.Butterknife注解 已注册
 * 2.布局id抽象获取 强制
 * 3.View初始化可见时操作
 * 4.检查WelcomeActivity是否显示，检查App是否被退出，决定是否重启
 * 5.复写了onCreate()、onPause() ... 方法，若有复写这些方法，
 * 必须调用super
 *
 * 基类中的多处位置的代码逻辑，存在先后顺序，请不要改变
 */

public abstract class BaseActivity extends RxAppCompatActivity implements ReceiverImpl {

    /**
     * Set by destory so that the finishing path in onPause and the later onDestroy together call
     * stopAnim only once.
     */
    private boolean isDestory = false;

    /**
     * 在{@link #setContentView(int)}调用前操作
     *
     */
    protected void initSpecial() {

    }

    /**
     * 都有的公用，可能直接使用Root控件
     */
    protected void initView() {

    }

    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    /**
     * Butterknife适配器
     */
    private Unbinder mUnbinder;
    /**
     * Stays null when checkAppState fails in onCreate; registerAction and unRegisterAllAction then
     * do nothing.
     */
    private ReceiverManager mReceiverManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When false, none of the layout, binding or hooks below run, leaving the activity with no
        // content view.
        boolean checkResult = checkAppState();

        if (checkResult) {
            // Runs before setContentView, as its own doc requires.
            initSpecial();
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);
            mReceiverManager = new ReceiverManager(this);

            // Order is component binding, initMiddle, initAction, then initView, both initData
            // overloads and initListener, all after Butter Knife has bound the views so every hook
            // can use bound fields.
            bindActivityCompent();
            initMiddle();
            initAction();
            
            initView();
            initData(savedInstanceState);
            initData();
            initListener();
        }
    }
    
    private boolean checkAppState() {
        Logger.d("checkAppState", AppStateManager.getImpl().getState() + getClass().getSimpleName() + " ");

        boolean result = true;

        boolean isWelcomeActivity = isWelcomeActivity();

        int state = AppStateManager.getImpl().getState();

        // Example: a non-welcome activity created while the state reads 1 sets the restart flag,
        // hands itself to AppManager.restartApp and returns false; a later non-welcome activity
        // returns false while the flag stays set. A welcome activity passes both tests and gets
        // true.
        if (!isWelcomeActivity && state == 1) {
            AppStateManager.getImpl().setRestartFlag(true);
            AppManager.restartApp(this);
            result = false;
        } else if (!isWelcomeActivity && AppStateManager.getImpl().getRestartFlag()) {
            result = false;
        }

        Logger.d("checkAppState", getClass().getSimpleName() + " result : " + result);

        return result;
    }
    
    /**
     * 判断当前Activity是否是WelcomeActivity
     *
     * @return WelcomeActivity控制 true，反之false
     */
    protected boolean isWelcomeActivity() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs stopAnim early when the activity is leaving for good, instead of waiting for
        // onDestroy.
        if (isFinishing()) {
            destory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destory();

        unRegisterAllAction();

        // Null when checkAppState failed, since binding was skipped.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    private void destory() {
        if (!isDestory) {
            stopAnim();
            isDestory = true;
        }
    }

    /**
     * Activity 销毁时，停止动画
     */
    protected void stopAnim() {

    }

    /**
     * 返回子类的布局文件id
     *
     * @return 返回子类的布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化除了Action 剩余操作，保证执行顺序
     */
    protected abstract void initMiddle();

    /**
     * 绑定跟Activity二次封装的控件类
     */
    protected void bindActivityCompent() {

    }

    /**
     * 初始化Action
     */
    protected void initAction() {

    }

    //------------------------广播---------------------------//

    /**
     * return this
     *
     * @return this
     */
    @Override
    public Context getContext() {
        // The ReceiverManager is built with this object, so it gets the activity itself as its
        // Context.
        return this;
    }

    /**
     * 实现该方法，可以接收该action 广播
     */
    @Override
    public void onReceiver(Context context, Intent intent) {

    }

    /**
     * 将intent关联的广播注册到{@link #onReceiver(Context, Intent)}
     *
     * @param action intent对应的action
     */
    public void registerAction(String action) {
        if (mReceiverManager != null) {
            mReceiverManager.registerAction(action);
        }
    }

    /**
     * 将所有的广播解除注册
     */
    public void unRegisterAllAction() {
        if (mReceiverManager != null) {
            mReceiverManager.unRegisterAllAction();
        }
    }

}
