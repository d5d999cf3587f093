/*
 * Factory that builds a LoginPresenter through LoginModule from the current view and source
 * providers.
 */
package io.telmeto.mxx.ui.group.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<LoginSource> sourceProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<LoginContract.View> viewProvider,
      Provider<LoginSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Both providers are resolved on every get, so whether repeated presenters share a view and
    // source depends on the providers passed in; DaggerLoginCompent passes cached ones. A null
    // presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginModule module,
      Provider<LoginContract.View> viewProvider,
      Provider<LoginSource> sourceProvider) {
    return new LoginModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
