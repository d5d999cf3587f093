/*
 * On each get, pulls the current view and source from their providers and passes them to the
 * module to build a DealRecordPresenter. A null result becomes a NullPointerException. create is
 * the static entry point the component uses.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DealRecordModule_ProvidePresenterFactory
    implements Factory<DealRecordPresenter> {
  private final DealRecordModule module;

  private final Provider<DealRecordContract.View> viewProvider;

  private final Provider<DealRecordSource> sourceProvider;

  public DealRecordModule_ProvidePresenterFactory(
      DealRecordModule module,
      Provider<DealRecordContract.View> viewProvider,
      Provider<DealRecordSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DealRecordPresenter get() {
    // The view is fetched before the source. Both providers are cached in the component, so each
    // call receives the same view and source instances.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealRecordPresenter> create(
      DealRecordModule module,
      Provider<DealRecordContract.View> viewProvider,
      Provider<DealRecordSource> sourceProvider) {
    return new DealRecordModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
