/*
 * Produces a WelcomePresenter on each get by pulling a view and a source from the given providers
 * and passing them to the module's providePresenter. A null result is rejected with a
 * NullPointerException. Within DaggerWelcomeCompent this factory is wrapped in DoubleCheck, so
 * only the first request reaches it.
 */
package io.telmeto.mxx.ui.group.welcome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvidePresenterFactory implements Factory<WelcomePresenter> {
  private final WelcomeModule module;

  private final Provider<WelcomeContract.View> viewProvider;

  private final Provider<WelcomeSource> sourceProvider;

  public WelcomeModule_ProvidePresenterFactory(
      WelcomeModule module,
      Provider<WelcomeContract.View> viewProvider,
      Provider<WelcomeSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public WelcomePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomePresenter> create(
      WelcomeModule module,
      Provider<WelcomeContract.View> viewProvider,
      Provider<WelcomeSource> sourceProvider) {
    // The providers are stored without being called, so nothing is built until get.
    return new WelcomeModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
