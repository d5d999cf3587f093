/*
 * Gets an ApiService from its provider and passes it to the module's provideSource to build a
 * CheckInfoSource. The static create method only wraps the constructor.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class CheckInfoModule_ProvideSourceFactory implements Factory<CheckInfoSource> {
  private final CheckInfoModule module;

  private final Provider<ApiService> apiServiceProvider;

  public CheckInfoModule_ProvideSourceFactory(
      CheckInfoModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CheckInfoSource get() {
    // Throws when the module returns null, because the provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckInfoSource> create(
      CheckInfoModule module, Provider<ApiService> apiServiceProvider) {
    return new CheckInfoModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
