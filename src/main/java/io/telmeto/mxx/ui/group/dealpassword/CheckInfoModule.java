/*
 * Supplies the check-info screen's dependencies: the fragment as its view, a source wrapping the
 * injected ApiService, and a presenter built from those two.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@Module
public class CheckInfoModule {

    /**
     * The fragment given at construction; provideView returns this same instance rather than a new
     * one.
     */
    private CheckInfoFragment mCheckInfoFragment;

    public CheckInfoModule(CheckInfoFragment checkInfoFragment) {
        mCheckInfoFragment = checkInfoFragment;
    }

    @Provides
    public CheckInfoContract.View provideView() {
        return mCheckInfoFragment;
    }

    @Provides
    public CheckInfoSource provideSource(ApiService apiService) {
        return new CheckInfoSource(apiService);
    }

    @Provides
    public CheckInfoPresenter providePresenter(CheckInfoContract.View view, CheckInfoSource source) {
        return new CheckInfoPresenter(view, source);
    }

}
