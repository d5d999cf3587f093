/*
 * Wires the check-info dependencies for CheckInfoFragment. The builder takes a CheckInfoModule and
 * the app component, initialize chains providers for the view, ApiService, source and presenter,
 * and inject stores the presenter in the fragment's mPresenter. The view, source and presenter
 * providers are wrapped in DoubleCheck, so within one component each is created once and then
 * reused. Because the source is cached, the ApiService is fetched from the app component only
 * once.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerPublicKeyCompent implements PublicKeyCompent {
  private Provider<CheckInfoContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<CheckInfoSource> provideSourceProvider;

  private Provider<CheckInfoPresenter> providePresenterProvider;

  private DaggerPublicKeyCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters here: the view and ApiService providers must exist before the source and
    // presenter factories that take them are created.
    this.provideViewProvider =
        DoubleCheck.provider(CheckInfoModule_ProvideViewFactory.create(builder.checkInfoModule));

    this.provideApiServiceProvider =
        new io_telmeto_mxx_common_di_AppCompent_provideApiService(builder.appCompent);

    this.provideSourceProvider =
        DoubleCheck.provider(
            CheckInfoModule_ProvideSourceFactory.create(
                builder.checkInfoModule, provideApiServiceProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            CheckInfoModule_ProvidePresenterFactory.create(
                builder.checkInfoModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(CheckInfoFragment fragment) {
    injectCheckInfoFragment(fragment);
  }

  private CheckInfoFragment injectCheckInfoFragment(CheckInfoFragment instance) {
    // Repeated injections through the same component get the same presenter, because its provider
    // is double-checked.
    MiddleMvpFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CheckInfoModule checkInfoModule;

    private AppCompent appCompent;

    private Builder() {}

    public PublicKeyCompent build() {
      // Both inputs are required, so build fails right away instead of producing a component that
      // would fail on its first get.
      if (checkInfoModule == null) {
        throw new IllegalStateException(CheckInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicKeyCompent(this);
    }

    public Builder checkInfoModule(CheckInfoModule checkInfoModule) {
      this.checkInfoModule = Preconditions.checkNotNull(checkInfoModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }

  private static class io_telmeto_mxx_common_di_AppCompent_provideApiService
      implements Provider<ApiService> {
    private final AppCompent appCompent;

    io_telmeto_mxx_common_di_AppCompent_provideApiService(AppCompent appCompent) {
      this.appCompent = appCompent;
    }

    /**
     * Asks the app component on each call and rejects a null ApiService.
     */
    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
