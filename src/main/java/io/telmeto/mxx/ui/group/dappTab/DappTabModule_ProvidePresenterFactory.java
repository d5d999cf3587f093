/*
 * Dagger factory that builds a DappTabPresenter on each get by pulling a view and a source from
 * its providers and calling the module's providePresenter. It caches nothing itself; the component
 * wraps it in DoubleCheck.
 */
package io.telmeto.mxx.ui.group.dappTab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DappTabModule_ProvidePresenterFactory implements Factory<DappTabPresenter> {
  private final DappTabModule module;

  private final Provider<DappTabContract.View> viewProvider;

  private final Provider<DappTabSource> sourceProvider;

  public DappTabModule_ProvidePresenterFactory(
      DappTabModule module,
      Provider<DappTabContract.View> viewProvider,
      Provider<DappTabSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  /**
   * If providePresenter returns null, this throws NullPointerException with the message instead of
   * passing the null on.
   */
  @Override
  public DappTabPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the arguments; nothing is built until get is called.
   */
  public static Factory<DappTabPresenter> create(
      DappTabModule module,
      Provider<DappTabContract.View> viewProvider,
      Provider<DappTabSource> sourceProvider) {
    return new DappTabModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
