/*
 * Factory that builds a LoginSource through LoginModule from the ApiService provider.
 */
package io.telmeto.mxx.ui.group.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class LoginModule_ProvideSourceFactory implements Factory<LoginSource> {
  private final LoginModule module;

  private final Provider<ApiService> apiServiceProvider;

  public LoginModule_ProvideSourceFactory(
      LoginModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginSource get() {
    // ApiService is requested each time get runs; because DaggerLoginCompent wraps this factory in
    // DoubleCheck, that happens once per component. A null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginSource> create(
      LoginModule module, Provider<ApiService> apiServiceProvider) {
    return new LoginModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
