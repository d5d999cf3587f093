/*
 * Produces the UserEntityHelper by getting the UserEntityDao from its provider and passing it to
 * DaoModule.provideUserEntityHelper. Each get builds a new helper; in the component it is
 * memoized, so AppApplication and any other consumer share one instance.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.data.db.UserEntityDao;
import io.telmeto.mxx.data.db.UserEntityHelper;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoModule_ProvideUserEntityHelperFactory implements Factory<UserEntityHelper> {
  private final DaoModule module;

  private final Provider<UserEntityDao> daoProvider;

  public DaoModule_ProvideUserEntityHelperFactory(DaoModule module,
      Provider<UserEntityDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public UserEntityHelper get() {
    // This call is what first opens the database during AppApplication injection. A null helper
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserEntityHelper(daoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserEntityHelper> create(DaoModule module,
      Provider<UserEntityDao> daoProvider) {
    return new DaoModule_ProvideUserEntityHelperFactory(module, daoProvider);
  }
}
