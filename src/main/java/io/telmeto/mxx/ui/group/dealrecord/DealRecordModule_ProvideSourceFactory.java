/*
 * On each get, creates a DealRecordSource from an ApiService fetched through its provider and
 * rejects a null result. The component wraps this factory in a caching provider, so there the
 * ApiService is fetched only once.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DealRecordModule_ProvideSourceFactory implements Factory<DealRecordSource> {
  private final DealRecordModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DealRecordModule_ProvideSourceFactory(
      DealRecordModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DealRecordSource get() {
    // The ApiService is fetched again on every get, before the module is called.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealRecordSource> create(
      DealRecordModule module, Provider<ApiService> apiServiceProvider) {
    return new DealRecordModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
