/*
 * Supplies MainActivity's dependencies: the activity itself as MainContract.View, a MainSource
 * over ApiService, a MainPresenter from those two, and a CheckUpdateManager built from the
 * activity, ACache and Gson. ApiService, ACache and Gson must come from AppCompent. None of the
 * methods is scoped, so each request builds a new instance.
 */
package io.telmeto.mxx.ui.group.main;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.CheckUpdateManager;

@dagger.Module
public class MainModule {

    /**
     * Holds the activity for as long as the module lives; it serves both as the view and as the
     * update manager's first argument.
     */
    private MainActivity mActivity;

    public MainModule(MainActivity mainActivity) {
        this.mActivity = mainActivity;
    }

    @Provides
    public MainContract.View provideView() {
        return mActivity;
    }

    @Provides
    public MainSource provideMainSource(ApiService apiService) {
        return new MainSource(apiService);
    }

    @Provides
    public MainPresenter provideMainPresenter(MainContract.View view, MainSource mainSource) {
        return new MainPresenter(view, mainSource);
    }

    @Provides
    public CheckUpdateManager provideCheckUpdateManager(ACache aCache, Gson gson) {
        return new CheckUpdateManager(mActivity, aCache, gson);
    }
}
