/*
 * Base for the modules; it holds the Application that subclasses use to build objects that need a
 * context.
 */
package io.telmeto.mxx.common.di;

import android.app.Application;

//这个是公用的模块，里面提供了Application
public class AppModule {
    protected Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

}
