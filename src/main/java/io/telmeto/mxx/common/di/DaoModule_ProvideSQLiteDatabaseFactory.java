/*
 * Produces the SQLiteDatabase by getting the open helper from its provider and passing it to
 * DaoModule.provideSQLiteDatabase, which opens the database for writing. Without the component's
 * memoizing wrapper, each get would open the database again through a new helper.
 */
package io.telmeto.mxx.common.di;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.AppDbOpenHelper;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideSQLiteDatabaseFactory implements Factory<SQLiteDatabase> {
  private final DaoModule module;

  private final Provider<AppDbOpenHelper> helperProvider;

  public DaoModule_ProvideSQLiteDatabaseFactory(DaoModule module,
      Provider<AppDbOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public SQLiteDatabase get() {
    // Any error raised while opening the database propagates from this call; a null database
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSQLiteDatabase(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteDatabase> create(DaoModule module,
      Provider<AppDbOpenHelper> helperProvider) {
    return new DaoModule_ProvideSQLiteDatabaseFactory(module, helperProvider);
  }
}
