/*
 * Supplies CheckInfoContract.View for injection from a CheckInfoModule; create builds the factory
 * around the module and each get forwards to provideView without caching the result.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class CheckInfoModule_ProvideViewFactory implements Factory<CheckInfoContract.View> {
  private final CheckInfoModule module;

  public CheckInfoModule_ProvideViewFactory(CheckInfoModule module) {
    this.module = module;
  }

  @Override
  public CheckInfoContract.View get() {
    // Throws NullPointerException with this message when provideView returns null, so a missing
    // view fails as soon as it is injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckInfoContract.View> create(CheckInfoModule module) {
    return new CheckInfoModule_ProvideViewFactory(module);
  }
}
