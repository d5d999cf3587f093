/*
 * Produces an InviteSource on each get by taking an ApiService from its provider and passing it to
 * InviteModule.provideSource. It keeps no cache of its own.
 */
package io.telmeto.mxx.ui.group.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class InviteModule_ProvideSourceFactory implements Factory<InviteSource> {
  private final InviteModule module;

  private final Provider<ApiService> apiServiceProvider;

  public InviteModule_ProvideSourceFactory(
      InviteModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InviteSource get() {
    // A null from provideSource fails here with a NullPointerException instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteSource> create(
      InviteModule module, Provider<ApiService> apiServiceProvider) {
    return new InviteModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
