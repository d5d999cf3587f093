/*
 * Builds a CheckInfoPresenter by taking a view and a source from its providers and passing them to
 * the module's providePresenter. Each get() calls the module again, so the same instance is reused
 * only if a wrapper caches the result.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckInfoModule_ProvidePresenterFactory implements Factory<CheckInfoPresenter> {
  private final CheckInfoModule module;

  private final Provider<CheckInfoContract.View> viewProvider;

  private final Provider<CheckInfoSource> sourceProvider;

  public CheckInfoModule_ProvidePresenterFactory(
      CheckInfoModule module,
      Provider<CheckInfoContract.View> viewProvider,
      Provider<CheckInfoSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CheckInfoPresenter get() {
    // A null from providePresenter raises an exception instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckInfoPresenter> create(
      CheckInfoModule module,
      Provider<CheckInfoContract.View> viewProvider,
      Provider<CheckInfoSource> sourceProvider) {
    return new CheckInfoModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
