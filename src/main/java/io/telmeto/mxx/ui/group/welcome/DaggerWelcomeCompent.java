/*
 * Builds the object graph that gives WelcomeActivity its presenter. The Builder collects a
 * WelcomeModule and an AppCompent, and both are required. initialize chains the providers so the
 * presenter depends on the view and the source, and the source depends on the ApiService, Gson and
 * ACache taken from AppCompent. View, source and presenter are wrapped in DoubleCheck, so each is
 * created once per component and then shared. The three AppCompent-backed providers ask AppCompent
 * again on every get, and inject hands the presenter to the activity's base-class field.
 */
package io.telmeto.mxx.ui.group.welcome;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerWelcomeCompent implements WelcomeCompent {
  private Provider<WelcomeContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ACache> provideACacheProvider;

  private Provider<WelcomeSource> provideSourceProvider;

  private Provider<WelcomePresenter> providePresenterProvider;

  private DaggerWelcomeCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory keeps the provider references it receives in create, so every
   * provider must be assigned before a later factory captures it. Reordering these steps would
   * hand a factory null.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(WelcomeModule_ProvideViewFactory.create(builder.welcomeModule));

    this.provideApiServiceProvider = new ApiServiceProvider(builder.appCompent);

    this.provideGsonProvider = new GsonProvider(builder.appCompent);

    this.provideACacheProvider = new ACacheProvider(builder.appCompent);

    this.provideSourceProvider =
        DoubleCheck.provider(
            WelcomeModule_ProvideSourceFactory.create(
                builder.welcomeModule,
                provideApiServiceProvider,
                provideGsonProvider,
                provideACacheProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            WelcomeModule_ProvidePresenterFactory.create(
                builder.welcomeModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    // The first get builds the view, source and presenter. Later injections from this same
    // component receive that same presenter.
    MiddleMvpActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WelcomeModule welcomeModule;

    private AppCompent appCompent;

    private Builder() {}

    public WelcomeCompent build() {
      // build names the missing dependency's class in the IllegalStateException. The setters below
      // already reject a null argument through checkNotNull.
      if (welcomeModule == null) {
        throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeCompent(this);
    }

    public Builder welcomeModule(WelcomeModule welcomeModule) {
      this.welcomeModule = Preconditions.<WelcomeModule>checkNotNull(welcomeModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.<AppCompent>checkNotNull(appCompent);
      return this;
    }
  }

  /**
   * None of these three providers caches anything. Each get asks AppCompent again and throws if
   * AppCompent returns null.
   */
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

  private static class ACacheProvider implements Provider<ACache> {
    private final AppCompent appCompent;

    ACacheProvider(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    @Override
    public ACache get() {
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
          appCompent.provideApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
