/*
 * Produces the database open helper by calling DaoModule.provideDevOpenHelper, which needs no
 * other binding, so this factory sits at the root of the database chain.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.AppDbOpenHelper;

@SuppressWarnings("all")
public final class DaoModule_ProvideDevOpenHelperFactory implements Factory<AppDbOpenHelper> {
  private final DaoModule module;

  public DaoModule_ProvideDevOpenHelperFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public AppDbOpenHelper get() {
    // Each call builds a new helper; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDevOpenHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDbOpenHelper> create(DaoModule module) {
    return new DaoModule_ProvideDevOpenHelperFactory(module);
  }
}
