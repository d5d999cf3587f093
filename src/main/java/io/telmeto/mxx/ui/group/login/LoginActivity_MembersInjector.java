/*
 * Member injector for LoginActivity: injectMembers sets the presenter through the base activity's
 * injector and then sets the update manager field, pulling a fresh value from each provider on
 * every call. DaggerLoginCompent calls the static injectMUpdateManager directly instead of
 * creating this class.
 */
package io.telmeto.mxx.ui.group.login;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.MembersInjector;

import io.telmeto.mxx.common.manager.CheckUpdateManager;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private Provider<LoginPresenter> mPresenterProvider;

  private Provider<CheckUpdateManager> mUpdateManagerProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider, Provider<CheckUpdateManager> mUpdateManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUpdateManagerProvider = mUpdateManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider, Provider<CheckUpdateManager> mUpdateManagerProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, mUpdateManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    MiddleMvpActivity_MembersInjector.<LoginPresenter>injectMPresenter(
        instance, mPresenterProvider.get());
    injectMUpdateManager(instance, mUpdateManagerProvider.get());
  }

  public static void injectMUpdateManager(
      LoginActivity instance, CheckUpdateManager mUpdateManager) {
    // Writes the package-private field directly, which only works because this class shares
    // LoginActivity's package.
    instance.mUpdateManager = mUpdateManager;
  }
}
