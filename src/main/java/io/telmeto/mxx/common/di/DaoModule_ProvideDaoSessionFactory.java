/*
 * Dagger factory for DaoSession. Each get() pulls a DaoMaster from its provider, hands it to
 * DaoModule.provideDaoSession and returns the result. Preconditions.checkNotNull turns a null from
 * the module into a NullPointerException carrying the message, so callers never receive null.
 * create() builds the factory from the module and the DaoMaster provider.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.DaoMaster;
import io.telmeto.mxx.data.db.DaoSession;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final DaoModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public DaoModule_ProvideDaoSessionFactory(DaoModule module,
      Provider<DaoMaster> daoMasterProvider) {
    this.module = module;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(
        module.provideDaoSession(daoMasterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(DaoModule module,
      Provider<DaoMaster> daoMasterProvider) {
    return new DaoModule_ProvideDaoSessionFactory(module, daoMasterProvider);
  }
}
