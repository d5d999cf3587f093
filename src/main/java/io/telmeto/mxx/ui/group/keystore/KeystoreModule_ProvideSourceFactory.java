/*
 * Creates a KeystoreSource through KeystoreModule, fetching the ApiService from its provider each
 * time get runs.
 */
package io.telmeto.mxx.ui.group.keystore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class KeystoreModule_ProvideSourceFactory implements Factory<KeystoreSource> {
  private final KeystoreModule module;

  private final Provider<ApiService> apiServiceProvider;

  public KeystoreModule_ProvideSourceFactory(
      KeystoreModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public KeystoreSource get() {
    // Every call builds a new source through the module; caching comes only from a DoubleCheck
    // wrapper around this factory. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeystoreSource> create(
      KeystoreModule module, Provider<ApiService> apiServiceProvider) {
    return new KeystoreModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
