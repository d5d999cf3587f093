/*
 * Wires the Dapp mark screen's objects together with Dagger. The Builder collects a DappMarkModule
 * and the app-level AppCompent, and build() checks that both are set. The constructor's
 * initialize() then chains the providers: the presenter depends on the view and the source, and
 * the source depends on the ApiService taken from AppCompent. inject() asks the presenter provider
 * for its instance and stores it in the activity through the MiddleMvpActivity members injector.
 */
package io.telmeto.mxx.ui.group.dappmark;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerDappMarkCompent implements DappMarkCompent {
  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DappMarkSource> provideSourceProvider;

  private Provider<DappMarkContract.View> provideViewProvider;

  private Provider<DappMarkPresenter> providePresenterProvider;

  private DaggerDappMarkCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created in dependency order because each create call captures the provider
    // fields as they are at that moment. Moving the presenter step above the view or source steps
    // would pass nulls in and fail on the first get. DoubleCheck makes each wrapped provider
    // return one shared instance for the life of this component.
    this.provideViewProvider =
        DoubleCheck.provider(DappMarkModule_ProvideViewFactory.create(builder.dappMarkModule));

    // This provider is not wrapped in DoubleCheck, so each get() asks AppCompent again; in
    // practice the cached source provider calls it only once.
    this.provideApiServiceProvider =
        new ApiServiceProvider(builder.appCompent);

    this.provideSourceProvider =
        DoubleCheck.provider(
            DappMarkModule_ProvideSourceFactory.create(
                builder.dappMarkModule, provideApiServiceProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            DappMarkModule_ProvidePresenterFactory.create(
                builder.dappMarkModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(DappMarkActivity dappMarkActivity) {
    injectDappMarkActivity(dappMarkActivity);
  }

  private DappMarkActivity injectDappMarkActivity(DappMarkActivity instance) {
    // The presenter provider is memoized, so repeated inject calls on this component hand out the
    // same presenter.
    MiddleMvpActivity_MembersInjector.injectMPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DappMarkModule dappMarkModule;

    private AppCompent appCompent;

    private Builder() {}

    /**
     * Both parts are required, and a missing one fails here with IllegalStateException instead of
     * later during injection.
     */
    public DappMarkCompent build() {
      if (dappMarkModule == null) {
        throw new IllegalStateException(DappMarkModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDappMarkCompent(this);
    }

    public Builder dappMarkModule(DappMarkModule dappMarkModule) {
      this.dappMarkModule = Preconditions.checkNotNull(dappMarkModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppCompent appCompent;

    ApiServiceProvider(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    @Override
    public ApiService get() {
      // Throws NullPointerException if AppCompent returns null.
      return Preconditions.checkNotNull(
          appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
