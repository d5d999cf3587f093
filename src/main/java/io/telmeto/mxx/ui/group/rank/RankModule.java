/*
 * Dagger module that exposes the rank dialog as its view and builds the source and presenter from
 * their inputs.
 */
package io.telmeto.mxx.ui.group.rank;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@Module
public class RankModule {
    private RankDialogFragment mDialogFragment;
    public RankModule(RankDialogFragment rankDialogFragment){
        mDialogFragment = rankDialogFragment;
    }

    @Provides
    public RankContract.View provideView(){
        return mDialogFragment;
    }

    @Provides
    public RankSource provideSource(ApiService apiService){
        return new RankSource(apiService);
    }

    @Provides
    public RankPresenter providePresenter(RankContract.View view, RankSource source){
        return new RankPresenter(view,source);
    }
}
