/*
 * Implements AppCompent by wrapping each module factory in a memoizing DoubleCheck provider, so
 * each binding is created at most once per component and only when first requested. Builder
 * collects the three modules, build rejects any that are unset, and the constructor runs
 * initialize, which links providers into chains such as open helper, database, DaoMaster,
 * DaoSession, DAO and helper. inject and the provide methods then pull from those providers, so
 * the first call that needs the database is the one that opens it. Objects are shared only within
 * one component; a second build creates a fresh set.
 */
package io.telmeto.mxx.common.di;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.AppApplication_MembersInjector;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.PublicParams;
import io.telmeto.mxx.data.db.AppDbOpenHelper;
import io.telmeto.mxx.data.db.AppMarkEntityDao;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;
import io.telmeto.mxx.data.db.DaoMaster;
import io.telmeto.mxx.data.db.DaoSession;
import io.telmeto.mxx.data.db.UserEntityDao;
import io.telmeto.mxx.data.db.UserEntityHelper;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public final class DaggerAppCompent implements AppCompent {
  /**
   * Each provider field wraps one binding in DoubleCheck, so repeated get calls return the same
   * object; every field is assigned once in initialize.
   */
  private Provider<ACache> provideACacheProvider;

  private Provider<AppMarkEntityDao> provideAppMarkEntityDaoProvider;

  private Provider<AppMarkEntityHelper> provideAppMarkEntityHelperProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DaoMaster> provideDaoMasterProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<AppDbOpenHelper> provideDevOpenHelperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PublicParams> providePublicParamsProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SQLiteDatabase> provideSQLiteDatabaseProvider;

  private Provider<UserEntityDao> provideUserEntityDaoProvider;

  private Provider<UserEntityHelper> provideUserEntityHelperProvider;

  /**
   * The constructor is private, so components come only from Builder.build after every module has
   * been checked.
   */
  private DaggerAppCompent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider field's current value when it is
   * created, so a provider must be assigned before any factory that depends on it; otherwise the
   * factory would capture null and fail on its first get.
   */
  private void initialize(final Builder builder) {
    // Nothing is opened at this point; the open helper is built only when a dependent provider
    // first calls get.
    this.provideDevOpenHelperProvider = DoubleCheck.provider(DaoModule_ProvideDevOpenHelperFactory.create(builder.daoModule));
    this.provideSQLiteDatabaseProvider = DoubleCheck.provider(DaoModule_ProvideSQLiteDatabaseFactory.create(builder.daoModule, provideDevOpenHelperProvider));
    this.provideDaoMasterProvider = DoubleCheck.provider(DaoModule_ProvideDaoMasterFactory.create(builder.daoModule, provideSQLiteDatabaseProvider));
    this.provideDaoSessionProvider = DoubleCheck.provider(DaoModule_ProvideDaoSessionFactory.create(builder.daoModule, provideDaoMasterProvider));
    // The user and mark DAO chains both use this one memoized DaoSession, so both DAOs come from
    // the same session.
    this.provideUserEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideUserEntityDaoFactory.create(builder.daoModule, provideDaoSessionProvider));
    this.provideUserEntityHelperProvider = DoubleCheck.provider(DaoModule_ProvideUserEntityHelperFactory.create(builder.daoModule, provideUserEntityDaoProvider));
    this.provideGsonProvider = DoubleCheck.provider(UtilModule_ProvideGsonFactory.create(builder.utilModule));
    this.provideACacheProvider = DoubleCheck.provider(UtilModule_ProvideACacheFactory.create(builder.utilModule));
    this.providePublicParamsProvider = DoubleCheck.provider(HttpModule_ProvidePublicParamsFactory.create(builder.httpModule));
    // The client receives the single PublicParams instance, and Retrofit and ApiService chain from
    // that client, so every ApiService use goes through one OkHttpClient.
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule, providePublicParamsProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(builder.httpModule, provideOkHttpClientProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(HttpModule_ProvideApiServiceFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideAppMarkEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideAppMarkEntityDaoFactory.create(builder.daoModule, provideDaoSessionProvider));
    this.provideAppMarkEntityHelperProvider = DoubleCheck.provider(DaoModule_ProvideAppMarkEntityHelperFactory.create(builder.daoModule, provideAppMarkEntityDaoProvider));
  }

  @Override
  public void inject(AppApplication application) {
    // The instance is filled in place; the returned reference is discarded.
    injectAppApplication(application);
  }

  @Override
  public Gson provideGson() {
    // Returns the same Gson that inject stores in AppApplication, because both read one memoized
    // provider.
    return provideGsonProvider.get();
  }

  @Override
  public ACache provideACache() {
    return provideACacheProvider.get();
  }

  @Override
  public ApiService provideApiService() {
    return provideApiServiceProvider.get();
  }

  /**
   * The first get on each provider builds the whole chain behind it, so the UserEntityHelper call
   * opens the writable database before the other fields are set. If a provider throws, fields
   * injected before it stay set and the later ones are left unset.
   */
  private AppApplication injectAppApplication(AppApplication instance) {
    AppApplication_MembersInjector.injectMUserEntityHelper(instance, provideUserEntityHelperProvider.get());
    AppApplication_MembersInjector.injectMGson(instance, provideGsonProvider.get());
    AppApplication_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    AppApplication_MembersInjector.injectMApiService(instance, provideApiServiceProvider.get());
    AppApplication_MembersInjector.injectMMarkEntityHelper(instance, provideAppMarkEntityHelperProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null immediately through checkNotNull. Setting a module twice keeps the
   * last one.
   */
  public static final class Builder {
    private DaoModule daoModule;

    private HttpModule httpModule;

    private UtilModule utilModule;

    private Builder() {
    }

    /**
     * The checks run in the order dao, util, http, so the exception names the first missing module
     * even when several are unset.
     */
    public AppCompent build() {
      if (daoModule == null) {
        throw new IllegalStateException(DaoModule.class.getCanonicalName() + " must be set");
      }
      if (utilModule == null) {
        throw new IllegalStateException(UtilModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppCompent(this);
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }
  }
}
