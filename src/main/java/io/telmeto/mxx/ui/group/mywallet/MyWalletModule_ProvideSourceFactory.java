/*
 * Makes a MyWalletSource on each get by taking an ApiService from its provider and passing it to
 * MyWalletModule.provideSource; create only wraps the constructor.
 */
package io.telmeto.mxx.ui.group.mywallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class MyWalletModule_ProvideSourceFactory implements Factory<MyWalletSource> {
  private final MyWalletModule module;
  private final Provider<ApiService> serviceProvider;

  public MyWalletModule_ProvideSourceFactory(
      MyWalletModule module, Provider<ApiService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyWalletSource get() {
    // In the component, serviceProvider asks AppCompent on each call, and a null source from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSource(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletSource> create(
      MyWalletModule module, Provider<ApiService> serviceProvider) {
    return new MyWalletModule_ProvideSourceFactory(module, serviceProvider);
  }
}
