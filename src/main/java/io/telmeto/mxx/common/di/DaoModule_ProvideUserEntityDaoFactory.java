/*
 * Produces the UserEntityDao by getting the shared DaoSession from its provider and passing it to
 * DaoModule.provideUserEntityDao. The factory caches nothing; repeated calls return the same DAO
 * only because the component wraps this factory in a memoizing provider.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.DaoSession;
import io.telmeto.mxx.data.db.UserEntityDao;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideUserEntityDaoFactory implements Factory<UserEntityDao> {
  private final DaoModule module;

  private final Provider<DaoSession> sessionProvider;

  public DaoModule_ProvideUserEntityDaoFactory(DaoModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserEntityDao get() {
    // The session, and behind it the database, is built on first use. A null DAO throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserEntityDao(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserEntityDao> create(DaoModule module,
      Provider<DaoSession> sessionProvider) {
    return new DaoModule_ProvideUserEntityDaoFactory(module, sessionProvider);
  }
}
