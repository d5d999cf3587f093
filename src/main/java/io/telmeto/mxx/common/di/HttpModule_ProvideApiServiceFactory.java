/*
 * Dagger factory for ApiService. Each get() takes a Retrofit instance from its provider and passes
 * it to HttpModule.provideApiService. Preconditions.checkNotNull makes a null result throw a
 * NullPointerException instead of reaching the caller. The static create() is the entry point that
 * pairs the module with the Retrofit provider.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class HttpModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideApiServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
