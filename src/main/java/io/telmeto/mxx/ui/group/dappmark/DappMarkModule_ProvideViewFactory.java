/*
 * Supplies DappMarkContract.View for injection: create wraps a DappMarkModule, and get returns
 * whatever its provideView gives, calling it on every request.
 */
package io.telmeto.mxx.ui.group.dappmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class DappMarkModule_ProvideViewFactory implements Factory<DappMarkContract.View> {
  private final DappMarkModule module;

  public DappMarkModule_ProvideViewFactory(DappMarkModule module) {
    this.module = module;
  }

  @Override
  public DappMarkContract.View get() {
    // A null from provideView is rejected here with NullPointerException carrying this message, so
    // the failure shows at injection.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DappMarkContract.View> create(DappMarkModule module) {
    return new DappMarkModule_ProvideViewFactory(module);
  }
}
