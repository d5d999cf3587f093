/*
 * Creates a KeystorePresenter through KeystoreModule, pulling the view and source from their
 * providers on each get.
 */
package io.telmeto.mxx.ui.group.keystore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeystoreModule_ProvidePresenterFactory implements Factory<KeystorePresenter> {
  private final KeystoreModule module;

  private final Provider<KeystoreContract.View> viewProvider;

  private final Provider<KeystoreSource> sourceProvider;

  public KeystoreModule_ProvidePresenterFactory(
      KeystoreModule module,
      Provider<KeystoreContract.View> viewProvider,
      Provider<KeystoreSource> sourceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public KeystorePresenter get() {
    // Each get asks both providers again; when they are DoubleCheck-wrapped, as in
    // DaggerKeystoreCompent, the same view and source come back. A null presenter from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeystorePresenter> create(
      KeystoreModule module,
      Provider<KeystoreContract.View> viewProvider,
      Provider<KeystoreSource> sourceProvider) {
    return new KeystoreModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
  }
}
