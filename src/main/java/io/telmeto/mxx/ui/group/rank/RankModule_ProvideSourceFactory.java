/*
 * Dagger factory that builds a RankSource from an ApiService supplied by its provider, through
 * RankModule.provideSource.
 */
package io.telmeto.mxx.ui.group.rank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class RankModule_ProvideSourceFactory implements Factory<RankSource> {
  private final RankModule module;

  private final Provider<ApiService> apiServiceProvider;

  public RankModule_ProvideSourceFactory(
      RankModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RankSource get() {
    // An ApiService is fetched and a new source is built on every get. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankSource> create(
      RankModule module, Provider<ApiService> apiServiceProvider) {
    return new RankModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
