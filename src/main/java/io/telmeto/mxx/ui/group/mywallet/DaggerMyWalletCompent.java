/*
 * Implements MyWalletCompent: its Builder takes a MyWalletModule and an AppCompent, both required,
 * and initialize wires providers for view, ApiService, source and presenter. The view, source and
 * presenter providers are wrapped in DoubleCheck, so each is created at most once per component
 * instance, while ApiService is fetched from AppCompent on each call. inject builds the presenter
 * through this chain and writes it into the activity's mPresenter field via
 * MiddleMvpActivity_MembersInjector.
 */
package io.telmeto.mxx.ui.group.mywallet;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerMyWalletCompent implements MyWalletCompent {
  private Provider<MyWalletContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<MyWalletSource> provideSourceProvider;

  private Provider<MyWalletPresenter> providePresenterProvider;

  private DaggerMyWalletCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the factory that takes it is created, e.g. the
   * source factory needs the ApiService provider and the presenter factory needs both the view and
   * source providers.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(MyWalletModule_ProvideViewFactory.create(builder.myWalletModule));
    // Not wrapped in DoubleCheck, so every get asks AppCompent again.
    this.provideApiServiceProvider =
        new AppCompentApiServiceProvider(builder.appCompent);
    this.provideSourceProvider =
        DoubleCheck.provider(
            MyWalletModule_ProvideSourceFactory.create(
                builder.myWalletModule, provideApiServiceProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            MyWalletModule_ProvidePresenterFactory.create(
                builder.myWalletModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(MyWalletActivity activity) {
    injectMyWalletActivity(activity);
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    // Because the presenter provider is DoubleCheck-wrapped, injecting twice from one component
    // hands out the same presenter.
    MiddleMvpActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyWalletModule myWalletModule;

    private AppCompent appCompent;

    private Builder() {}

    /**
     * Rejects a missing module or AppCompent with IllegalStateException here rather than failing
     * later inside a provider.
     */
    public MyWalletCompent build() {
      if (myWalletModule == null) {
        throw new IllegalStateException(MyWalletModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyWalletCompent(this);
    }

    public Builder myWalletModule(MyWalletModule myWalletModule) {
      // A null argument throws NullPointerException at once, so build's null checks only catch
      // setters that were never called.
      this.myWalletModule = Preconditions.checkNotNull(myWalletModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }

  private static class AppCompentApiServiceProvider implements Provider<ApiService> {
    private final AppCompent appCompent;

    AppCompentApiServiceProvider(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
