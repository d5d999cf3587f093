/*
 * Builds the object graph for the deal record dialog and fills the fragment's injected fields. The
 * builder needs both a DealRecordModule and an AppCompent. initialize then wires the providers in
 * dependency order: the view and the ApiService feed the source, and the view and the source feed
 * the presenter. Four of the five providers are wrapped in DoubleCheck, so each gives one shared
 * instance per component. inject hands the fragment its presenter and its item decoration.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import com.elvenor.commonbase.ui.widget.decoration.RecyclerItemDecoration;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerDealRecordCompent implements DealRecordCompent {
  private Provider<DealRecordContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DealRecordSource> provideSourceProvider;

  private Provider<DealRecordPresenter> providePresenterProvider;

  private Provider<RecyclerItemDecoration> provideRecyclerViewItemDecorationProvider;

  private DaggerDealRecordCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory keeps the providers it is given, so these assignments must run in this order.
    // If the source or presenter line moved above its inputs, it would capture a still-null field
    // and fail on the first get.
    this.provideViewProvider =
        DoubleCheck.provider(DealRecordModule_ProvideViewFactory.create(builder.dealRecordModule));

    // This provider is not cached, so every get calls appCompent.provideApiService again. It is
    // read only when the cached source is first built.
    this.provideApiServiceProvider = new AppCompentApiServiceProvider(builder.appCompent);

    this.provideSourceProvider =
        DoubleCheck.provider(
            DealRecordModule_ProvideSourceFactory.create(
                builder.dealRecordModule, provideApiServiceProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            DealRecordModule_ProvidePresenterFactory.create(
                builder.dealRecordModule, provideViewProvider, provideSourceProvider));

    this.provideRecyclerViewItemDecorationProvider =
        DoubleCheck.provider(
            DealRecordModule_ProvideRecyclerViewItemDecorationFactory.create(
                builder.dealRecordModule));
  }

  @Override
  public void inject(DealRecordDialogFragment fragment) {
    injectDealRecordDialogFragment(fragment);
  }

  private DealRecordDialogFragment injectDealRecordDialogFragment(
      DealRecordDialogFragment instance) {
    // The presenter is set through the base class injector and the decoration through this
    // fragment's injector. Both providers are cached, so injecting twice with the same component
    // reuses the same presenter and decoration.
    MiddleMvpDialogFragment_MembersInjector.injectMPresenter(
        instance, providePresenterProvider.get());
    DealRecordDialogFragment_MembersInjector.injectMDecoration(
        instance, provideRecyclerViewItemDecorationProvider.get());
    return instance;
  }

  public static final class Builder {
    private DealRecordModule dealRecordModule;

    private AppCompent appCompent;

    private Builder() {}

    public DealRecordCompent build() {
      // Both dependencies are required. build throws IllegalStateException naming the missing type
      // rather than create a half-wired component.
      if (dealRecordModule == null) {
        throw new IllegalStateException(
            DealRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDealRecordCompent(this);
    }

    public Builder dealRecordModule(DealRecordModule dealRecordModule) {
      // checkNotNull rejects null right away, so the checks in build only catch a setter that was
      // never called.
      this.dealRecordModule = Preconditions.checkNotNull(dealRecordModule);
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
      // A null ApiService from AppCompent fails here with NullPointerException instead of later
      // inside the source.
      return Preconditions.checkNotNull(
          appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
