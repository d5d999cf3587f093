/*
 * Wires the rank dialog's dependencies with Dagger. The Builder takes a RankModule and an
 * AppCompent, initialize links the providers for the view, ApiService, RankSource and
 * RankPresenter, and inject stores the presenter in a RankDialogFragment. The view, source and
 * presenter providers are each wrapped in DoubleCheck, so one component instance creates each of
 * them at most once.
 */
package io.telmeto.mxx.ui.group.rank;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerRankCompent implements RankCompent {
  private Provider<RankPresenter> providePresenterProvider;

  private Provider<RankContract.View> provideViewProvider;

  private Provider<RankSource> provideSourceProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerRankCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(RankModule_ProvideViewFactory.create(builder.rankModule));

    this.provideApiServiceProvider =
        new AppCompentProvideApiServiceProvider(builder.appCompent);

    this.provideSourceProvider =
        DoubleCheck.provider(
            RankModule_ProvideSourceFactory.create(
                builder.rankModule, provideApiServiceProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            RankModule_ProvidePresenterFactory.create(
                builder.rankModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(RankDialogFragment fragment) {
    injectRankDialogFragment(fragment);
  }

  private RankDialogFragment injectRankDialogFragment(RankDialogFragment instance) {
    // Sets mPresenter through the base class injector. The first call builds the whole chain of
    // view, source and presenter.
    MiddleMvpDialogFragment_MembersInjector.injectMPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RankModule rankModule;

    private AppCompent appCompent;

    private Builder() {}

    /**
     * Both parts are required, and a missing one fails here with IllegalStateException. Passing
     * null to a setter fails earlier, in checkNotNull.
     */
    public RankCompent build() {
      if (rankModule == null) {
        throw new IllegalStateException(RankModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRankCompent(this);
    }

    public Builder rankModule(RankModule rankModule) {
      this.rankModule = Preconditions.checkNotNull(rankModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }

  /**
   * Asks the AppCompent for an ApiService on each get and rejects null. Because the source
   * provider caches its result, this runs once per component.
   */
  private static class AppCompentProvideApiServiceProvider implements Provider<ApiService> {
    private final AppCompent appCompent;

    AppCompentProvideApiServiceProvider(AppCompent appCompent) {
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
