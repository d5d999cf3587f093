/*
 * Returns a decoration from the module on every get and rejects null. Any caching is left to the
 * provider that wraps this factory.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import com.elvenor.commonbase.ui.widget.decoration.RecyclerItemDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealRecordModule_ProvideRecyclerViewItemDecorationFactory
    implements Factory<RecyclerItemDecoration> {
  private final DealRecordModule module;

  public DealRecordModule_ProvideRecyclerViewItemDecorationFactory(DealRecordModule module) {
    this.module = module;
  }

  @Override
  public RecyclerItemDecoration get() {
    // Any exception thrown by the module's resource lookups passes out of get unchanged.
    return Preconditions.checkNotNull(
        module.provideRecyclerViewItemDecoration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerItemDecoration> create(DealRecordModule module) {
    return new DealRecordModule_ProvideRecyclerViewItemDecorationFactory(module);
  }
}
