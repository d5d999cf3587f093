/*
 * Supplies KeystoreContract.View for injection from a KeystoreModule; create wraps the module and
 * each get calls provideView again, keeping no instance.
 */
package io.telmeto.mxx.ui.group.keystore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class KeystoreModule_ProvideViewFactory implements Factory<KeystoreContract.View> {
  private final KeystoreModule module;

  public KeystoreModule_ProvideViewFactory(KeystoreModule module) {
    this.module = module;
  }

  @Override
  public KeystoreContract.View get() {
    // Rejects a null from provideView with NullPointerException and this message, so the error
    // appears when injection happens.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeystoreContract.View> create(KeystoreModule module) {
    return new KeystoreModule_ProvideViewFactory(module);
  }
}
