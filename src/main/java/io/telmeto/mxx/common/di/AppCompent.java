/*
 * Declares the dependency graph built from the HTTP, utility and DAO modules. inject fills in an
 * AppApplication's fields, and the provide methods hand the shared Gson, ACache and ApiService to
 * code outside injection.
 */
package io.telmeto.mxx.common.di;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.Component;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.common.http.ApiService;

@Component(modules = {HttpModule.class, UtilModule.class, DaoModule.class})
public interface AppCompent {
    void inject(AppApplication application);

    Gson provideGson();

    ACache provideACache();

    ApiService provideApiService();
}
