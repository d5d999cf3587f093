/*
 * Supplies DappTabContract.View for injection from a DappTabModule: create wraps the module, and
 * each get asks provideView again, keeping no instance of its own.
 */
package io.telmeto.mxx.ui.group.dappTab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class DappTabModule_ProvideViewFactory implements Factory<DappTabContract.View> {
  private final DappTabModule module;

  public DappTabModule_ProvideViewFactory(DappTabModule module) {
    this.module = module;
  }

  @Override
  public DappTabContract.View get() {
    // A null view fails here with NullPointerException and this message, at injection time rather
    // than on first use.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DappTabContract.View> create(DappTabModule module) {
    return new DappTabModule_ProvideViewFactory(module);
  }
}
