/*
 * Fills AppApplication's five @Inject fields from Dagger Providers. The constructor or create
 * stores one provider per field. injectMembers then calls get() on each provider in field order
 * and passes the value to a matching static setter. The setters write the package-visible fields
 * directly, which is why this class sits in the same package as AppApplication.
 */
package io.telmeto.mxx;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.MembersInjector;

import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;
import io.telmeto.mxx.data.db.UserEntityHelper;

import javax.inject.Provider;

public final class AppApplication_MembersInjector implements MembersInjector<AppApplication> {
    /**
     * Each provider is kept unresolved until injectMembers runs, so nothing is built when the
     * injector is constructed.
     */
    private Provider<UserEntityHelper> mUserEntityHelperProvider;

    private Provider<Gson> mGsonProvider;

    private Provider<ACache> mACacheProvider;

    private Provider<ApiService> mApiServiceProvider;

    private Provider<AppMarkEntityHelper> mMarkEntityHelperProvider;

    public AppApplication_MembersInjector(
            Provider<UserEntityHelper> userEntityHelperProvider, Provider<Gson> gsonProvider, Provider<ACache> aCacheProvider, Provider<ApiService> apiServiceProvider, Provider<AppMarkEntityHelper> markEntityHelperProvider) {
        this.mUserEntityHelperProvider = userEntityHelperProvider;
        this.mGsonProvider = gsonProvider;
        this.mACacheProvider = aCacheProvider;
        this.mApiServiceProvider = apiServiceProvider;
        this.mMarkEntityHelperProvider = markEntityHelperProvider;
    }

    @Override
    public void injectMembers(AppApplication instance) {
        // get() is called at injection time; whether each value is new or shared depends on the
        // provider's scope in the component.
        injectMUserEntityHelper(instance, mUserEntityHelperProvider.get());
        injectMGson(instance, mGsonProvider.get());
        injectMACache(instance, mACacheProvider.get());
        injectMApiService(instance, mApiServiceProvider.get());
        injectMMarkEntityHelper(instance, mMarkEntityHelperProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor, taking providers in the same order
     * as the fields.
     */
    public static MembersInjector<AppApplication> create(
            Provider<UserEntityHelper> userEntityHelperProvider, Provider<Gson> gsonProvider, Provider<ACache> aCacheProvider, Provider<ApiService> apiServiceProvider, Provider<AppMarkEntityHelper> markEntityHelperProvider) {
        return new AppApplication_MembersInjector(
                userEntityHelperProvider, gsonProvider, aCacheProvider, apiServiceProvider, markEntityHelperProvider);
    }

    /**
     * Static setters can inject a single field without an injector instance; they assign the value
     * as given, null included.
     */
    public static void injectMUserEntityHelper(AppApplication instance, UserEntityHelper mUserEntityHelper) {
        instance.mUserEntityHelper = mUserEntityHelper;
    }

    public static void injectMGson(AppApplication instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMACache(AppApplication instance, ACache mACache) {
        instance.mACache = mACache;
    }

    public static void injectMApiService(AppApplication instance, ApiService mApiService) {
        instance.mApiService = mApiService;
    }

    public static void injectMMarkEntityHelper(AppApplication instance, AppMarkEntityHelper mMarkEntityHelper) {
        instance.mMarkEntityHelper = mMarkEntityHelper;
    }
}
