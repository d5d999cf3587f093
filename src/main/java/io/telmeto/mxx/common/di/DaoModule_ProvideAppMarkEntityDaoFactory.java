/*
 * Produces the AppMarkEntityDao for the component by getting a DaoSession from its provider and
 * passing it to DaoModule.provideAppMarkEntityDao. The factory caches nothing; each get calls the
 * module again, and the wrapping provider in the component handles sharing.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.AppMarkEntityDao;
import io.telmeto.mxx.data.db.DaoSession;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideAppMarkEntityDaoFactory implements Factory<AppMarkEntityDao> {
  private final DaoModule module;

  private final Provider<DaoSession> sessionProvider;

  public DaoModule_ProvideAppMarkEntityDaoFactory(DaoModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppMarkEntityDao get() {
    // The session is fetched first, so a failure there surfaces from this call. A null result from
    // the module throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAppMarkEntityDao(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppMarkEntityDao> create(DaoModule module,
      Provider<DaoSession> sessionProvider) {
    return new DaoModule_ProvideAppMarkEntityDaoFactory(module, sessionProvider);
  }
}
