/*
 * Turns an ApiService provider into a MarkSource: each get() fetches the service and hands it to
 * MarkModule.provideSource, caching nothing itself.
 */
package io.telmeto.mxx.ui.group.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class MarkModule_ProvideSourceFactory implements Factory<MarkSource> {
    public MarkModule_ProvideSourceFactory(
            MarkModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public MarkSource get() {
        // If the module returns null, this throws a NullPointerException with the message, so
        // consumers never see a null source.
        return Preconditions.checkNotNull(
                module.provideSource(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarkSource> create(
            MarkModule module, Provider<ApiService> apiServiceProvider) {
        return new MarkModule_ProvideSourceFactory(module, apiServiceProvider);
    }

    private final MarkModule module;
    private final Provider<ApiService> apiServiceProvider;
}
