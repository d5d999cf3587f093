/*
 * Dagger factory that fetches an ApiService from its provider and passes it to
 * DappMarkModule.provideSource to build the DappMarkSource.
 */
package io.telmeto.mxx.ui.group.dappmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DappMarkModule_ProvideSourceFactory
    implements Factory<DappMarkSource> {
  private final DappMarkModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DappMarkModule_ProvideSourceFactory(
      DappMarkModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DappMarkSource get() {
    // Each get() builds a new source unless the caller caches it, as the component does with
    // DoubleCheck; a null from the module throws.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DappMarkSource> create(
      DappMarkModule module, Provider<ApiService> apiServiceProvider) {
    return new DappMarkModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
