/*
 * Dagger factory for Gson with no dependencies of its own. Each get() calls
 * UtilModule.provideGson, and a null result throws a NullPointerException through
 * Preconditions.checkNotNull.
 */
package io.telmeto.mxx.common.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class UtilModule_ProvideGsonFactory implements Factory<Gson> {
  private final UtilModule module;

  public UtilModule_ProvideGsonFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(UtilModule module) {
    return new UtilModule_ProvideGsonFactory(module);
  }
}
