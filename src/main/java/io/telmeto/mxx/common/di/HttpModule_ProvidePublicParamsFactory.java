/*
 * Produces PublicParams by calling HttpModule.providePublicParams, which needs no other binding;
 * this is the root of the HTTP chain.
 */
package io.telmeto.mxx.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.http.PublicParams;

@SuppressWarnings("all")
public final class HttpModule_ProvidePublicParamsFactory implements Factory<PublicParams> {
  private final HttpModule module;

  public HttpModule_ProvidePublicParamsFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public PublicParams get() {
    // Each call asks the module again; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePublicParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicParams> create(HttpModule module) {
    return new HttpModule_ProvidePublicParamsFactory(module);
  }
}
