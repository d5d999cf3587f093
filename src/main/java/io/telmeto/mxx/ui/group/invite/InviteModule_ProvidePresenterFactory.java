/*
 * Produces an InvitePresenter on each get by asking its view and source providers for values and
 * passing them to InviteModule.providePresenter. It does no caching itself; the component wraps it
 * in DoubleCheck.
 */
package io.telmeto.mxx.ui.group.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteModule_ProvidePresenterFactory implements Factory<InvitePresenter> {
  private final InviteModule module;

  private final Provider<InviteContract.View> viewProvider;

  private final Provider<InviteSource> sourceProvider;

  public InviteModule_ProvidePresenterFactory(
      InviteModule module,
      Provider<InviteContract.View> viewProvider,
      Provider<InviteSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public InvitePresenter get() {
    // A null from the module method becomes a NullPointerException carrying this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvitePresenter> create(
      InviteModule module,
      Provider<InviteContract.View> viewProvider,
      Provider<InviteSource> sourceProvider) {
    return new InviteModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
