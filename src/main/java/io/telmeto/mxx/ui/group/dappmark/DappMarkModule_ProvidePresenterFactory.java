/*
 * Dagger factory that builds a DappMarkPresenter by pulling a view and a source from their
 * providers and passing them to DappMarkModule.providePresenter. The component wraps it in
 * DoubleCheck, so this runs once per component.
 */
package io.telmeto.mxx.ui.group.dappmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DappMarkModule_ProvidePresenterFactory
    implements Factory<DappMarkPresenter> {
  private final DappMarkModule module;

  private final Provider<DappMarkContract.View> viewProvider;

  private final Provider<DappMarkSource> sourceProvider;

  public DappMarkModule_ProvidePresenterFactory(
      DappMarkModule module,
      Provider<DappMarkContract.View> viewProvider,
      Provider<DappMarkSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DappMarkPresenter get() {
    // Each get() calls the module again, so without outer caching every call yields a new
    // presenter; a null result throws.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize; the providers are stored as given.
   */
  public static Factory<DappMarkPresenter> create(
      DappMarkModule module,
      Provider<DappMarkContract.View> viewProvider,
      Provider<DappMarkSource> sourceProvider) {
    return new DappMarkModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
