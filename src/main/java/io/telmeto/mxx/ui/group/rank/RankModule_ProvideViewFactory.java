/*
 * Supplies RankContract.View for injection from a RankModule; create wraps the module, and get
 * calls provideView on each request, throwing NullPointerException with the message on null.
 */
package io.telmeto.mxx.ui.group.rank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankModule_ProvideViewFactory implements Factory<RankContract.View> {
  private final RankModule module;

  public RankModule_ProvideViewFactory(RankModule module) {
    this.module = module;
  }

  @Override
  public RankContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankContract.View> create(RankModule module) {
    return new RankModule_ProvideViewFactory(module);
  }
}
