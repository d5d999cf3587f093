/*
 * Builds the keystore screen's object graph. The builder takes a KeystoreModule and an AppCompent,
 * initialize chains the view, ApiService, source and presenter providers, and inject hands the
 * presenter to the activity. Each module-backed provider is wrapped in DoubleCheck, so one
 * component instance yields one view, one source and one presenter however often they are
 * requested. The ApiService, by contrast, is fetched from the AppCompent on every call.
 */
package io.telmeto.mxx.ui.group.keystore;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerKeystoreCompent implements KeystoreCompent {
  private Provider<KeystoreContract.View> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<KeystoreSource> provideSourceProvider;

  private Provider<KeystorePresenter> providePresenterProvider;

  private DaggerKeystoreCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the view and ApiService providers must exist before the source and presenter
   * factories that capture them, or those factories would hold null providers.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(KeystoreModule_ProvideViewFactory.create(builder.keystoreModule));
    this.provideApiServiceProvider = new ApiServiceProvider(builder.appCompent);
    this.provideSourceProvider =
        DoubleCheck.provider(
            KeystoreModule_ProvideSourceFactory.create(
                builder.keystoreModule, provideApiServiceProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            KeystoreModule_ProvidePresenterFactory.create(
                builder.keystoreModule, provideViewProvider, provideSourceProvider));
  }

  @Override
  public void inject(KeystoreActivity keystoreActivity) {
    injectKeystoreActivity(keystoreActivity);
  }

  /**
   * Sets the activity's mPresenter field through the base-class injector; the first get builds the
   * presenter and later injections reuse it.
   */
  private KeystoreActivity injectKeystoreActivity(KeystoreActivity instance) {
    MiddleMvpActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private KeystoreModule keystoreModule;

    private AppCompent appCompent;

    private Builder() {}

    /**
     * Both dependencies are mandatory; a missing one fails here when the component is built, not
     * later during injection.
     */
    public KeystoreCompent build() {
      if (keystoreModule == null) {
        throw new IllegalStateException(KeystoreModule.class.getCanonicalName() + " must be set");
      }
      if (appCompent == null) {
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
      }
      return new DaggerKeystoreCompent(this);
    }

    public Builder keystoreModule(KeystoreModule keystoreModule) {
      this.keystoreModule = Preconditions.checkNotNull(keystoreModule);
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
      // A null ApiService from the app component raises a NullPointerException with this message
      // instead of flowing into the source.
      return Preconditions.checkNotNull(
          appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
