/*
 * Produces a DaoMaster by getting the SQLiteDatabase from its provider and passing it to
 * DaoModule.provideDaoMaster. Each get calls the module again; only the component's memoizing
 * wrapper around this factory prevents a second DaoMaster.
 */
package io.telmeto.mxx.common.di;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.DaoMaster;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideDaoMasterFactory implements Factory<DaoMaster> {
  private final DaoModule module;

  private final Provider<SQLiteDatabase> databaseProvider;

  public DaoModule_ProvideDaoMasterFactory(DaoModule module,
      Provider<SQLiteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DaoMaster get() {
    // Getting the database may open it at this point. A null DaoMaster from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDaoMaster(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster> create(DaoModule module,
      Provider<SQLiteDatabase> databaseProvider) {
    return new DaoModule_ProvideDaoMasterFactory(module, databaseProvider);
  }
}
