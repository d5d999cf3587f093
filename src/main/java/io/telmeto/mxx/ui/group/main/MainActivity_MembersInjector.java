/*
 * Fills MainActivity's injected fields from three providers. injectMembers first sets mPresenter
 * through the base class's injector, then assigns mACache and mCheckUpdateManager directly, so
 * those fields cannot be private. Each injection calls get() once on every provider.
 */
package io.telmeto.mxx.ui.group.main;

import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.MembersInjector;

import io.telmeto.mxx.common.manager.CheckUpdateManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private Provider<MainPresenter> mPresenterProvider;

  private Provider<ACache> mACacheProvider;

  private Provider<CheckUpdateManager> mCheckUpdateManagerProvider;

  /**
   * Stores the providers as given; nothing is fetched until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<MainPresenter> mPresenterProvider, Provider<ACache> mACacheProvider, Provider<CheckUpdateManager> mCheckUpdateManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mACacheProvider = mACacheProvider;
    this.mCheckUpdateManagerProvider = mCheckUpdateManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider, Provider<ACache> mACacheProvider, Provider<CheckUpdateManager> mCheckUpdateManagerProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, mACacheProvider, mCheckUpdateManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Sets the presenter through the base class's injector before the fields declared on
    // MainActivity.
    MiddleMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMACache(instance, mACacheProvider.get());
    injectMCheckUpdateManager(instance, mCheckUpdateManagerProvider.get());
  }

  /**
   * Static setters let other code assign a single field without building this injector.
   */
  public static void injectMACache(MainActivity instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMCheckUpdateManager(MainActivity instance, CheckUpdateManager mCheckUpdateManager) {
    instance.mCheckUpdateManager = mCheckUpdateManager;
  }
}
