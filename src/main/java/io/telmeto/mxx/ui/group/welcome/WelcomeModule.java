/*
 * Supplies the welcome screen's parts: the activity itself as the view, a source built from
 * AppCompent's ApiService, Gson and ACache, and a presenter joining view and source.
 */
package io.telmeto.mxx.ui.group.welcome;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@Module
public class WelcomeModule {

    /**
     * This field is kept so provideView returns the same activity that built the module.
     */
    private WelcomeActivity mWelcomeActivity;

    public WelcomeModule(WelcomeActivity welcomeActivity) {
        mWelcomeActivity = welcomeActivity;
    }


    @Provides
    public WelcomeContract.View provideView(){
        return mWelcomeActivity;
    }


    @Provides
    public WelcomeSource provideSource(ApiService apiService, Gson gson,
                                       ACache aCache) {
        return new WelcomeSource(apiService, gson, aCache);
    }


    @Provides
    public WelcomePresenter providePresenter(WelcomeContract.View view,
                                             WelcomeSource source) {
        return new WelcomePresenter(view, source);
    }

}
