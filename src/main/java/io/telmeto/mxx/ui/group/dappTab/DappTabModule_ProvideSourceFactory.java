/*
 * Dagger factory that calls the module's provideSource with the current ApiService from its
 * provider each time get runs.
 */
package io.telmeto.mxx.ui.group.dappTab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DappTabModule_ProvideSourceFactory implements Factory<DappTabSource> {
  private final DappTabModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DappTabModule_ProvideSourceFactory(
      DappTabModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DappTabSource get() {
    // ApiService is fetched when get is called, and a null source is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DappTabSource> create(
      DappTabModule module, Provider<ApiService> apiServiceProvider) {
    return new DappTabModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
