/*
 * Supplies WelcomeContract.View for injection from a WelcomeModule; create wraps the module and
 * each get forwards to provideView, keeping nothing between calls.
 */
package io.telmeto.mxx.ui.group.welcome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class WelcomeModule_ProvideViewFactory implements Factory<WelcomeContract.View> {
  private final WelcomeModule module;

  public WelcomeModule_ProvideViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public WelcomeContract.View get() {
    // A null view throws NullPointerException with this message here, so injection fails rather
    // than passing null on.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomeContract.View> create(WelcomeModule module) {
    return new WelcomeModule_ProvideViewFactory(module);
  }
}
