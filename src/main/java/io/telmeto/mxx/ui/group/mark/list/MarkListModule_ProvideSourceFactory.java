/*
 * Creates a MarkListSource on each get() by fetching an ApiService from its provider and passing
 * it to MarkListModule.provideSource. Every call yields a new source, so the component wraps this
 * factory in DoubleCheck to keep one per component. If the module returns null, get() throws a
 * NullPointerException instead of returning it.
 */
package io.telmeto.mxx.ui.group.mark.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class MarkListModule_ProvideSourceFactory implements Factory<MarkListSource> {
    private final MarkListModule module;
    private final Provider<ApiService> apiServiceProvider;

    public MarkListModule_ProvideSourceFactory(MarkListModule module,
                                               Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public MarkListSource get() {
        return Preconditions.checkNotNull(
                module.provideSource(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point the component uses to build this factory.
     */
    public static Factory<MarkListSource> create(MarkListModule module,
                                                 Provider<ApiService> apiServiceProvider) {
        return new MarkListModule_ProvideSourceFactory(module, apiServiceProvider);
    }
}
