/*
 * Produces a WelcomeSource on each get from the module's provideSource, feeding it an ApiService,
 * a Gson and an ACache pulled from the given providers. Within DaggerWelcomeCompent those three
 * providers delegate to AppCompent, and this factory itself is wrapped in DoubleCheck, so one
 * source is shared.
 */
package io.telmeto.mxx.ui.group.welcome;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class WelcomeModule_ProvideSourceFactory implements Factory<WelcomeSource> {
  private final WelcomeModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ACache> aCacheProvider;

  public WelcomeModule_ProvideSourceFactory(
      WelcomeModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public WelcomeSource get() {
    // The arguments are evaluated in order, ApiService, Gson and then ACache. In the component
    // each of these fails on a null from AppCompent before provideSource runs. A null result from
    // provideSource is also rejected.
    return Preconditions.checkNotNull(
        module.provideSource(
            apiServiceProvider.get(), gsonProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomeSource> create(
      WelcomeModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ACache> aCacheProvider) {
    // Only the references are stored here; no dependency is requested until get.
    return new WelcomeModule_ProvideSourceFactory(
        module, apiServiceProvider, gsonProvider, aCacheProvider);
  }
}
