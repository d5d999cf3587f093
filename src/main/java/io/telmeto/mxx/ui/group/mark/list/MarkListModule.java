/*
 * Supplies the list screen's parts. The fragment given to the constructor serves as the view, a
 * MarkListSource is built on the injected ApiService, and the presenter is built from that view
 * and source.
 */
package io.telmeto.mxx.ui.group.mark.list;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@Module
public class MarkListModule {

    private MarkListFragment mMarkListFragment;

    public MarkListModule(MarkListFragment markListFragment) {
        mMarkListFragment = markListFragment;
    }

    @Provides
    public MarkListContract.View provideView() {
        return mMarkListFragment;
    }

    @Provides
    public MarkListSource provideSource(ApiService apiService) {
        return new MarkListSource(apiService);
    }

    @Provides
    public MarkListPresenter providePresenter(MarkListContract.View view, MarkListSource source) {
        return new MarkListPresenter(view, source);
    }

}
