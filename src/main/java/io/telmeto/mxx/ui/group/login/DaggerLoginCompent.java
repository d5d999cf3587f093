/*
 * Builds the login screen's dependency graph and injects a LoginActivity. The Builder needs both a
 * LoginModule and the app-wide AppCompent. build then calls initialize, which chains providers:
 * the presenter gets the view and a source backed by the app's ApiService, and the update manager
 * gets the app's cache and Gson. inject pulls the presenter and update manager from those
 * providers and writes them into the activity's fields.
 */
package io.telmeto.mxx.ui.group.login;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.CheckUpdateManager;

import javax.inject.Provider;

public final class DaggerLoginCompent implements LoginCompent {
  /**
   * The ACache, ApiService and Gson providers delegate to AppCompent and are not cached here, so
   * every get asks the app component again.
   */
  private Provider<ACache> provideACacheProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<CheckUpdateManager> provideCheckUpdateManagerProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Wrapped in DoubleCheck, so the first presenter built is kept and returned for every later get
   * on this component instance.
   */
  private Provider<LoginPresenter> providePresenterProvider;

  private Provider<LoginSource> provideSourceProvider;

  private Provider<LoginContract.View> provideViewProvider;

  private DaggerLoginCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed into a factory that depends on it, because
   * the factory keeps the reference it is given. Moving the presenter line above the view or
   * source line would hand the factory null.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(LoginModule_ProvideViewFactory.create(builder.loginModule));
    // Not wrapped in DoubleCheck; each get goes straight to appCompent.provideApiService.
    this.provideApiServiceProvider = new ApiServiceProvider(builder.appCompent);
    this.provideSourceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideSourceFactory.create(
                builder.loginModule, provideApiServiceProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidePresenterFactory.create(
                builder.loginModule, provideViewProvider, provideSourceProvider));
    this.provideACacheProvider = new ACacheProvider(builder.appCompent);
    this.provideGsonProvider = new GsonProvider(builder.appCompent);
    // Cached like the presenter, so there is one CheckUpdateManager per component, and ACache and
    // Gson are fetched only when it is first built.
    this.provideCheckUpdateManagerProvider =
        DoubleCheck.provider(
            LoginModule_ProvideCheckUpdateManagerFactory.create(
                builder.loginModule, provideACacheProvider, provideGsonProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * The presenter is set through the base activity's injector and the update manager through
   * LoginActivity_MembersInjector's static setter; the same instance is returned.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    MiddleMvpActivity_MembersInjector.<LoginPresenter>injectMPresenter(
        instance, providePresenterProvider.get());
    LoginActivity_MembersInjector.injectMUpdateManager(
        instance, provideCheckUpdateManagerProvider.get());
    return instance;
  }

  private static class ACacheProvider implements Provider<ACache> {
    private final AppCompent appCompent;

    ACacheProvider(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    @Override
    public ACache get() {
      // Dagger's checkNotNull throws NullPointerException with this message if AppCompent hands
      // back null.
      return Preconditions.checkNotNull(
          appCompent.provideACache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppCompent appCompent;

    ApiServiceProvider(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppCompent appCompent;

    GsonProvider(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appCompent.provideGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppCompent appCompent;

    private LoginModule loginModule;

    private Builder() {}

    /**
     * Both inputs are mandatory. A missing one fails here with IllegalStateException naming the
     * type, rather than later at injection.
     */
    public LoginCompent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginCompent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Rejects null immediately, so loginModule(null) throws even if a valid module would be set
      // afterwards.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }
}
