/*
 * Dagger component that builds the dapp tab's presenter graph. DappTabModule supplies the fragment
 * as the view, AppCompent supplies ApiService, the module wraps ApiService in a DappTabSource, and
 * the view and source together make the DappTabPresenter. The Builder must receive both the module
 * and the app component before build. inject writes the presenter into the fragment through
 * MiddleMvpFragment's members injector.
 */
package io.telmeto.mxx.ui.group.dappTab;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerDappTabCompent implements DappTabCompent {
  private Provider<DappTabContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DappTabSource> provideSourceProvider;

  private Provider<DappTabPresenter> providePresenterProvider;

  private DaggerDappTabCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes the view, source and presenter each get created once per component
    // instance and then reused on later get calls.
    this.provideViewProvider =
        DoubleCheck.provider(DappTabModule_ProvideViewFactory.create(builder.dappTabModule));

    // ApiService is not cached here, so each get asks the app component again.
    this.provideApiServiceProvider = new AppCompentApiServiceProvider(builder.appCompent);

    this.provideSourceProvider =
        DoubleCheck.provider(
            DappTabModule_ProvideSourceFactory.create(
                builder.dappTabModule, provideApiServiceProvider));

    // The view and source providers must already be assigned here, because the presenter factory
    // captures their current values.
    this.providePresenterProvider =
        DoubleCheck.provider(
            DappTabModule_ProvidePresenterFactory.create(
                builder.dappTabModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(DappTabFragment fragment) {
    injectDappTabFragment(fragment);
  }

  private DappTabFragment injectDappTabFragment(DappTabFragment instance) {
    // The first get runs the whole chain: ApiService, then the source, then the presenter built
    // from the view and source.
    MiddleMvpFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DappTabModule dappTabModule;

    private AppCompent appCompent;

    private Builder() {}

    /**
     * build throws IllegalStateException naming whichever dependency was not set.
     */
    public DappTabCompent build() {
      if (dappTabModule == null) {
        throw new IllegalStateException(DappTabModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDappTabCompent(this);
    }

    public Builder dappTabModule(DappTabModule dappTabModule) {
      // checkNotNull rejects a null module at the setter rather than deferring the failure to
      // build.
      this.dappTabModule = Preconditions.checkNotNull(dappTabModule);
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
      // A null ApiService from the app component throws NullPointerException with this message.
      return Preconditions.checkNotNull(
          appCompent.provideApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
