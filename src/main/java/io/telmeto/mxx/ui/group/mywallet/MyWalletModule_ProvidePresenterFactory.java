/*
 * Makes a MyWalletPresenter on each get by pulling view and source from their providers and
 * calling MyWalletModule.providePresenter. It caches nothing itself; DaggerMyWalletCompent wraps
 * it in DoubleCheck so one component yields a single presenter.
 */
package io.telmeto.mxx.ui.group.mywallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyWalletModule_ProvidePresenterFactory
    implements Factory<MyWalletPresenter> {
  private final MyWalletModule module;
  private final Provider<MyWalletContract.View> viewProvider;
  private final Provider<MyWalletSource> sourceProvider;

  public MyWalletModule_ProvidePresenterFactory(
      MyWalletModule module,
      Provider<MyWalletContract.View> viewProvider,
      Provider<MyWalletSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MyWalletPresenter get() {
    // The view and source providers it receives are DoubleCheck-wrapped in the component, so they
    // return one shared instance each; a null presenter throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletPresenter> create(
      MyWalletModule module,
      Provider<MyWalletContract.View> viewProvider,
      Provider<MyWalletSource> sourceProvider) {
    return new MyWalletModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
