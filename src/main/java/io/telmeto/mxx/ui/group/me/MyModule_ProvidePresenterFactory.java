/*
 * Builds a MyPresenter on each get call by pulling the view and the source from their providers
 * and passing them to MyModule.providePresenter. Nothing is cached here, so every get yields a new
 * presenter; create only wraps the constructor.
 */
package io.telmeto.mxx.ui.group.me;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyModule_ProvidePresenterFactory implements Factory<MyPresenter> {
  private final MyModule module;
  private final Provider<MyContract.View> viewProvider;
  private final Provider<MySource> sourceProvider;

  public MyModule_ProvidePresenterFactory(
      MyModule module, Provider<MyContract.View> viewProvider, Provider<MySource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MyPresenter get() {
    // A null result from the module method throws NullPointerException with this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyPresenter> create(
      MyModule module, Provider<MyContract.View> viewProvider, Provider<MySource> sourceProvider) {
    return new MyModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
