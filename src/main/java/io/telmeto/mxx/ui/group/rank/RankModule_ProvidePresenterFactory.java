/*
 * Dagger factory that builds a RankPresenter by pulling a view and a source from their providers
 * and calling RankModule.providePresenter.
 */
package io.telmeto.mxx.ui.group.rank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RankModule_ProvidePresenterFactory implements Factory<RankPresenter> {
  private final RankModule module;

  private final Provider<RankContract.View> viewProvider;

  private final Provider<RankSource> sourceProvider;

  public RankModule_ProvidePresenterFactory(
      RankModule module,
      Provider<RankContract.View> viewProvider,
      Provider<RankSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RankPresenter get() {
    // Every get asks both providers and the module again, so without DoubleCheck around it, each
    // call would make a new presenter. A null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankPresenter> create(
      RankModule module,
      Provider<RankContract.View> viewProvider,
      Provider<RankSource> sourceProvider) {
    return new RankModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
