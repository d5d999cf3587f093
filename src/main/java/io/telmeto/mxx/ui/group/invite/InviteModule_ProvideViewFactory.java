/*
 * Supplies InviteContract.View for injection: create wraps an InviteModule, and each get forwards
 * to its provideView with no caching here.
 */
package io.telmeto.mxx.ui.group.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class InviteModule_ProvideViewFactory implements Factory<InviteContract.View> {
  private final InviteModule module;

  public InviteModule_ProvideViewFactory(InviteModule module) {
    this.module = module;
  }

  @Override
  public InviteContract.View get() {
    // A null view fails at once with NullPointerException and this message rather than reaching
    // the class being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteContract.View> create(InviteModule module) {
    return new InviteModule_ProvideViewFactory(module);
  }
}
