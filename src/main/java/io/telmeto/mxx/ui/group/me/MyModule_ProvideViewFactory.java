/*
 * Supplies MyContract.View for injection from a MyModule; create wraps the module, and each get
 * calls provideView, throwing NullPointerException with the given message if it returns null.
 */
package io.telmeto.mxx.ui.group.me;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_ProvideViewFactory implements Factory<MyContract.View> {
  private final MyModule module;

  public MyModule_ProvideViewFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public MyContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyContract.View> create(MyModule module) {
    return new MyModule_ProvideViewFactory(module);
  }
}
