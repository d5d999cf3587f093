package io.telmeto.mxx.common.di;

import com.elvenor.commonbase.common.utils.ACache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the ACache by calling UtilModule.provideACache, which needs no other binding. The
 * component memoizes the result, so inject and provideACache hand out the same cache.
 */
@SuppressWarnings("all")
public final class UtilModule_ProvideACacheFactory implements Factory<ACache> {
  private final UtilModule module;

  public UtilModule_ProvideACacheFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public ACache get() {
    // Each call asks the module again; a null cache throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideACache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ACache> create(UtilModule module) {
    return new UtilModule_ProvideACacheFactory(module);
  }
}
