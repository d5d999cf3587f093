/*
 * Produces the OkHttpClient by getting PublicParams from its provider and passing it to
 * HttpModule.provideOkHttpClient. Retrofit and ApiService build on this client, and the component
 * memoizes it so that one client serves them all.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.PublicParams;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<PublicParams> paramsProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<PublicParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The parameters are fetched first, so a failure creating them surfaces here; a null client
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(HttpModule module,
      Provider<PublicParams> paramsProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, paramsProvider);
  }
}
