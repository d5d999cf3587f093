/*
 * Wires MainActivity's dependencies from a MainModule and an AppCompent. The Builder requires both
 * before build. initialize then chains providers: the presenter gets the view and a MainSource
 * backed by the app-wide ApiService, and the update manager gets the cache and Gson. inject hands
 * the activity its presenter, cache and update manager. Objects made by the module are cached per
 * component instance, while app-wide values are fetched from AppCompent on each request.
 */
package io.telmeto.mxx.ui.group.main;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.CheckUpdateManager;

import javax.inject.Provider;

public final class DaggerMainCompent implements MainCompent {
  private Provider<MainContract.View> provideViewProvider;
  private Provider<ApiService> provideApiServiceProvider;
  private Provider<MainSource> provideMainSourceProvider;
  private Provider<MainPresenter> provideMainPresenterProvider;
  private AppCompent appCompent;
  private Provider<ACache> provideACacheProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<CheckUpdateManager> provideCheckUpdateManagerProvider;

  private DaggerMainCompent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any provider that takes it. For example,
   * provideApiServiceProvider comes before the MainSource provider, and the view and source
   * providers come before the presenter provider. DoubleCheck makes each module object a single
   * instance for this component. The AppCompent adapters are not wrapped, so they ask the app
   * component on every get.
   */
  private void initialize(final Builder builder) {  
    this.provideViewProvider = DoubleCheck.provider(MainModule_ProvideViewFactory.create(builder.mainModule));
    this.provideApiServiceProvider = new io_telmeto_mxx_common_di_AppCompent_provideApiService(builder.appCompent);
    this.provideMainSourceProvider = DoubleCheck.provider(MainModule_ProvideMainSourceFactory.create(builder.mainModule, provideApiServiceProvider));
    this.provideMainPresenterProvider = DoubleCheck.provider(MainModule_ProvideMainPresenterFactory.create(builder.mainModule, provideViewProvider, provideMainSourceProvider));
    this.appCompent = builder.appCompent;
    this.provideACacheProvider = new io_telmeto_mxx_common_di_AppCompent_provideACache(builder.appCompent);
    this.provideGsonProvider = new io_telmeto_mxx_common_di_AppCompent_provideGson(builder.appCompent);
    this.provideCheckUpdateManagerProvider = DoubleCheck.provider(MainModule_ProvideCheckUpdateManagerFactory.create(builder.mainModule, provideACacheProvider, provideGsonProvider));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * The presenter goes into the field that MiddleMvpActivity declares. The cache is read straight
   * from appCompent rather than through provideACacheProvider, and a null from it throws
   * NullPointerException with the given message.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MiddleMvpActivity_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    MainActivity_MembersInjector.injectMACache(instance, Preconditions.checkNotNull(appCompent.provideACache(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMCheckUpdateManager(instance, provideCheckUpdateManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;
    private AppCompent appCompent;
  
    private Builder() {  
    }
    
    /**
     * Both dependencies are mandatory: a missing one fails here with IllegalStateException naming
     * its class. Passing null to a setter fails earlier, in checkNotNull.
     */
    public MainCompent build() {  
      if (mainModule == null) {  
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");  
      }
      if (appCompent == null) {  
        throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");  
      }
      return new DaggerMainCompent(this);  
    }
    
    public Builder mainModule(MainModule mainModule) {  
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }
    
    public Builder appCompent(AppCompent appCompent) {  
      this.appCompent = Preconditions.checkNotNull(appCompent);
      return this;
    }
  }

  /**
   * Adapts AppCompent.provideGson to a Provider and enforces non-null on each get. The ACache and
   * ApiService adapters below follow the same pattern.
   */
  private static class io_telmeto_mxx_common_di_AppCompent_provideGson implements Provider<Gson> {
    private final AppCompent appCompent;

    io_telmeto_mxx_common_di_AppCompent_provideGson(AppCompent appCompent) {  
      this.appCompent = appCompent;
    }

    @Override
    public Gson get() {  
      return Preconditions.checkNotNull(appCompent.provideGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class io_telmeto_mxx_common_di_AppCompent_provideACache implements Provider<ACache> {
    private final AppCompent appCompent;

    io_telmeto_mxx_common_di_AppCompent_provideACache(AppCompent appCompent) {  
      this.appCompent = appCompent;
    }

    @Override
    public ACache get() {  
      return Preconditions.checkNotNull(appCompent.provideACache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class io_telmeto_mxx_common_di_AppCompent_provideApiService implements Provider<ApiService> {
    private final AppCompent appCompent;

    io_telmeto_mxx_common_di_AppCompent_provideApiService(AppCompent appCompent) {  
      this.appCompent = appCompent;
    }

    @Override
    public ApiService get() {  
      return Preconditions.checkNotNull(appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
