/*
 * Supplies a CheckUpdateManager: each get() pulls an ACache and a Gson from their providers and
 * passes them to MainModule.provideCheckUpdateManager. The static create method builds the factory
 * from the module and both providers. The factory keeps no instance between calls, so whether
 * callers share one manager depends on how the factory is wrapped.
 */
package io.telmeto.mxx.ui.group.main;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.manager.CheckUpdateManager;

import javax.inject.Provider;

public final class MainModule_ProvideCheckUpdateManagerFactory implements Factory<CheckUpdateManager> {
    public MainModule_ProvideCheckUpdateManagerFactory(
            MainModule module,
            Provider<ACache> aCacheProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.aCacheProvider = aCacheProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public CheckUpdateManager get() {
        // A null from the module method becomes a NullPointerException carrying this message, so a
        // consumer never receives a null manager.
        return Preconditions.checkNotNull(
                module.provideCheckUpdateManager(aCacheProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckUpdateManager> create(
            MainModule module,
            Provider<ACache> aCacheProvider,
            Provider<Gson> gsonProvider) {
        return new MainModule_ProvideCheckUpdateManagerFactory(module, aCacheProvider, gsonProvider);
    }

    private final MainModule module;
    private final Provider<ACache> aCacheProvider;
    private final Provider<Gson> gsonProvider;
}
