/*
 * Supplies MyWalletContract.View for injection: create wraps a MyWalletModule, and each get
 * forwards to its provideView, failing with NullPointerException and the given message when that
 * returns null.
 */
package io.telmeto.mxx.ui.group.mywallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWalletModule_ProvideViewFactory implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideViewFactory(MyWalletModule module) {
    this.module = module;
  }

  @Override
  public MyWalletContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletContract.View> create(MyWalletModule module) {
    return new MyWalletModule_ProvideViewFactory(module);
  }
}
