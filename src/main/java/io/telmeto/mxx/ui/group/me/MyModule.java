/*
 * Supplies the bindings for MyCompent: the activity passed to the constructor serves as the view,
 * a MySource is built on the ApiService from AppCompent, and both feed a new MyPresenter.
 */
package io.telmeto.mxx.ui.group.me;

import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@dagger.Module
public class MyModule {
    private MyActivity mMyActivity;

    public MyModule(MyActivity activity) {
        mMyActivity = activity;
    }

    @Provides
    public MyContract.View provideView() {
        return mMyActivity;
    }

    @Provides
    public MySource provideSource(ApiService apiService) {
        return new MySource(apiService);
    }

    @Provides
    public MyPresenter providePresenter(MyContract.View view, MySource source) {
        return new MyPresenter(view, source);
    }
}
