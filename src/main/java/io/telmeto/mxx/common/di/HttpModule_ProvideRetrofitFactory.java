/*
 * Dagger factory for Retrofit. Each get() takes an OkHttpClient from its provider and passes it to
 * HttpModule.provideRetrofit. Preconditions.checkNotNull makes a null result throw a
 * NullPointerException instead of reaching the caller. The static create() pairs the module with
 * the client provider.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideRetrofitFactory(HttpModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(HttpModule module,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, clientProvider);
  }
}
