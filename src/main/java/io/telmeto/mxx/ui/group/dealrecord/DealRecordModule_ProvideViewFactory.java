/*
 * Supplies DealRecordContract.View for injection from a DealRecordModule; create wraps the module
 * and every get calls provideView anew, holding no view itself.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class DealRecordModule_ProvideViewFactory implements Factory<DealRecordContract.View> {
  private final DealRecordModule module;

  public DealRecordModule_ProvideViewFactory(DealRecordModule module) {
    this.module = module;
  }

  @Override
  public DealRecordContract.View get() {
    // If provideView returns null, this throws NullPointerException with the message below instead
    // of handing null to the injected class.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealRecordContract.View> create(DealRecordModule module) {
    return new DealRecordModule_ProvideViewFactory(module);
  }
}
