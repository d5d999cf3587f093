/*
 * Creates a MySource on each get call by fetching an ApiService from its provider and handing it
 * to MyModule.provideSource; create only wraps the constructor.
 */
package io.telmeto.mxx.ui.group.me;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class MyModule_ProvideSourceFactory implements Factory<MySource> {
  private final MyModule module;
  private final Provider<ApiService> apiServiceProvider;

  public MyModule_ProvideSourceFactory(
      MyModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MySource get() {
    // Fails at once with NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideSource(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MySource> create(
      MyModule module, Provider<ApiService> apiServiceProvider) {
    return new MyModule_ProvideSourceFactory(module, apiServiceProvider);
  }
}
