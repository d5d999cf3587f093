/*
 * Turns an ApiService provider into a MainSource: every get() fetches the service and calls
 * MainModule.provideMainSource with it, caching nothing of its own.
 */
package io.telmeto.mxx.ui.group.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class MainModule_ProvideMainSourceFactory implements Factory<MainSource> {
    public MainModule_ProvideMainSourceFactory(
            MainModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public MainSource get() {
        // Fails fast with a NullPointerException if the module method returns null, so consumers
        // never get a null MainSource.
        return Preconditions.checkNotNull(
                module.provideMainSource(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainSource> create(
            MainModule module, Provider<ApiService> apiServiceProvider) {
        return new MainModule_ProvideMainSourceFactory(module, apiServiceProvider);
    }

    private final MainModule module;
    private final Provider<ApiService> apiServiceProvider;
}
