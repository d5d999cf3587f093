/*
 * Supplies MyWalletCompent's bindings: the activity given to the constructor serves as the view, a
 * MyWalletSource is built on the ApiService from AppCompent, and both make a MyWalletPresenter.
 */
package io.telmeto.mxx.ui.group.mywallet;

import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@dagger.Module
public class MyWalletModule {
    private MyWalletActivity mMyWalletActivity;

    public MyWalletModule(MyWalletActivity activity) {
        mMyWalletActivity = activity;
    }

    @Provides
    public MyWalletContract.View provideView() {
        // Returns that same activity, so the presenter works with the injected screen itself.
        return mMyWalletActivity;
    }

    @Provides
    public MyWalletSource provideSource(ApiService apiService) {
        return new MyWalletSource(apiService);
    }

    @Provides
    public MyWalletPresenter providePresenter(MyWalletContract.View view, MyWalletSource source) {
        return new MyWalletPresenter(view, source);
    }
}
