/*
 * Supplies the Dapp mark objects: the activity passed to the constructor serves as the view, a
 * DappMarkSource is built on the given ApiService, and the presenter gets both.
 */
package io.telmeto.mxx.ui.group.dappmark;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@Module
public class DappMarkModule {

    private DappMarkActivity mDappMarkActivity;

    public DappMarkModule(DappMarkActivity dappMarkActivity) {
        mDappMarkActivity = dappMarkActivity;
    }

    @Provides
    public DappMarkContract.View provideView() {
        // Returns the same activity on every call.
        return mDappMarkActivity;
    }

    @Provides
    public DappMarkSource provideSource(ApiService apiService) {
        return new DappMarkSource(apiService);
    }

    @Provides
    public DappMarkPresenter providePresenter(DappMarkContract.View view, DappMarkSource source) {
        return new DappMarkPresenter(view,source);
    }
}
