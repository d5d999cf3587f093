package com.elvenor.commonbase.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's Application. The instance is stored before anything else runs, because
 * static initializers (Logger, BroadcastCst, ...) read it; then initDagger() and initData() run
 * in that order.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sApplication;

    public static BaseApplication getApplication() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        initDagger();
        initData();
    }

    /**
     * 初始化Dagger组件
     */
    protected abstract void initDagger();

    /**
     * Base setup; overrides call super first. Every navigation goes through ARouter, so it starts
     * here.
     */
    public void initData() {
        ARouter.init(this);
    }
}
