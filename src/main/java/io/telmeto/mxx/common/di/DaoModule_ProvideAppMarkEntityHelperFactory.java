/*
 * Produces the AppMarkEntityHelper by getting the AppMarkEntityDao from its provider and passing
 * it to DaoModule.provideAppMarkEntityHelper. It holds no value between calls; only the
 * component's memoizing wrapper makes the helper a single shared instance.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.AppMarkEntityDao;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideAppMarkEntityHelperFactory implements Factory<AppMarkEntityHelper> {
  private final DaoModule module;

  private final Provider<AppMarkEntityDao> daoProvider;

  public DaoModule_ProvideAppMarkEntityHelperFactory(DaoModule module,
      Provider<AppMarkEntityDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public AppMarkEntityHelper get() {
    // Getting the DAO may build the session and database chain on first use. A null helper from
    // the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideAppMarkEntityHelper(daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppMarkEntityHelper> create(DaoModule module,
      Provider<AppMarkEntityDao> daoProvider) {
    return new DaoModule_ProvideAppMarkEntityHelperFactory(module, daoProvider);
  }
}
