/*
 * Builds the object graph for the invite screen and injects its presenter. The Builder collects an
 * InviteModule and an AppCompent, and initialize chains the providers: the source factory draws on
 * the ApiService from AppCompent, and the presenter factory draws on the view and source
 * providers. inject then stores the presenter in the activity. The view, source and presenter
 * providers are wrapped in DoubleCheck, so each object is created once per component instance.
 */
package io.telmeto.mxx.ui.group.invite;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerInviteCompent implements InviteCompent {
  private Provider<InviteContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<InviteSource> provideSourceProvider;

  private Provider<InvitePresenter> providePresenterProvider;

  private DaggerInviteCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(InviteModule_ProvideViewFactory.create(builder.inviteModule));
    // Not memoized, so every get asks AppCompent again.
    this.provideApiServiceProvider = new ApiServiceProvider(builder.appCompent);
    this.provideSourceProvider =
        DoubleCheck.provider(
            InviteModule_ProvideSourceFactory.create(
                builder.inviteModule, provideApiServiceProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            InviteModule_ProvidePresenterFactory.create(
                builder.inviteModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(InviteActivity activity) {
    injectInviteActivity(activity);
  }

  private InviteActivity injectInviteActivity(InviteActivity instance) {
    // The presenter is cached by DoubleCheck, so repeated injections through one component reuse
    // the same instance.
    MiddleMvpActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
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

  public static final class Builder {
    private InviteModule inviteModule;

    private AppCompent appCompent;

    private Builder() {}

    /**
     * Both dependencies are mandatory: build throws IllegalStateException naming whichever one is
     * unset, while the setters reject null right away.
     */
    public InviteCompent build() {
      if (inviteModule == null) {
        throw new IllegalStateException(InviteModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteCompent(this);
    }

    public Builder inviteModule(InviteModule inviteModule) {
      this.inviteModule = Preconditions.checkNotNull(inviteModule);
      return this;
    }

    public Builder appCompent(AppCompent appCompent) {
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }
}
