/*
 * Dagger module that supplies the view, source and presenter. The fragment given to the
 * constructor is the view, the source wraps the injected ApiService, and the presenter is built
 * from that view and source.
 */
package io.telmeto.mxx.ui.group.dappTab;

import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@dagger.Module
public class DappTabModule {

    private DappTabFragment mDappTabFragment;

    public DappTabModule(DappTabFragment dappTabFragment) {
        mDappTabFragment = dappTabFragment;
    }

    @Provides
    public DappTabContract.View provideView() {
        return mDappTabFragment;
    }

    @Provides
    public DappTabSource provideSource(ApiService apiService) {
        return new DappTabSource(apiService);
    }

    @Provides
    public DappTabPresenter providePresenter(DappTabContract.View view, DappTabSource dappTabSource) {
        return new DappTabPresenter(view, dappTabSource);
    }
}
