/*
 * Installs MultiDex in attachBaseContext, before onCreate, so classes in secondary dex files load
 * on older runtimes.
 */
package com.elvenor.commonmiddle.xbase;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.elvenor.commonbase.base.BaseApplication;

public abstract class MiddleApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
