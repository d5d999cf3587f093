/*
 * Dagger module that supplies the login screen's view, data source, presenter and update manager.
 * The held activity serves both as the view and as CheckUpdateManager's first argument.
 */
package io.telmeto.mxx.ui.group.login;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.CheckUpdateManager;

@Module
public class LoginModule {
    private LoginActivity mLoginActivity;

    public LoginModule(LoginActivity loginActivity) {
        mLoginActivity = loginActivity;
    }

    @Provides
    public LoginContract.View provideView() {
        return mLoginActivity;
    }

    /**
     * Each provides method builds a new object per call; reuse comes only from the DoubleCheck
     * wrapping in DaggerLoginCompent.
     */
    @Provides
    public LoginSource provideSource(ApiService apiService) {
        return new LoginSource(apiService);
    }

    @Provides
    public LoginPresenter providePresenter(LoginContract.View view, LoginSource source) {
        return new LoginPresenter(view, source);
    }

    @Provides
    public CheckUpdateManager provideCheckUpdateManager(ACache cache, Gson gson) {
        return new CheckUpdateManager(mLoginActivity, cache, gson);
    }
}
