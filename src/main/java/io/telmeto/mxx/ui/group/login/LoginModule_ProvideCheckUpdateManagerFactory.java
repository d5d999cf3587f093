/*
 * Factory that builds a CheckUpdateManager through LoginModule, fetching ACache and Gson from its
 * providers at the moment get is called.
 */
package io.telmeto.mxx.ui.group.login;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.manager.CheckUpdateManager;

import javax.inject.Provider;

public final class LoginModule_ProvideCheckUpdateManagerFactory
    implements Factory<CheckUpdateManager> {
  private final LoginModule module;

  private final Provider<ACache> aCacheProvider;

  private final Provider<Gson> gsonProvider;

  public LoginModule_ProvideCheckUpdateManagerFactory(
      LoginModule module, Provider<ACache> aCacheProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.aCacheProvider = aCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CheckUpdateManager get() {
    // Each get fetches fresh dependencies and calls the module again. A null result throws
    // NullPointerException with this message, so the module must never return null.
    return Preconditions.checkNotNull(
        module.provideCheckUpdateManager(aCacheProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckUpdateManager> create(
      LoginModule module, Provider<ACache> aCacheProvider, Provider<Gson> gsonProvider) {
    return new LoginModule_ProvideCheckUpdateManagerFactory(
        module, aCacheProvider, gsonProvider);
  }
}
