/*
 * Supplies MarkListContract.View for injection: create wraps a MarkListModule, and each get asks
 * its provideView again, so the factory itself keeps no view.
 */
package io.telmeto.mxx.ui.group.mark.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class MarkListModule_ProvideViewFactory implements Factory<MarkListContract.View> {
    private final MarkListModule module;

    public MarkListModule_ProvideViewFactory(MarkListModule module) {
        this.module = module;
    }

    @Override
    public MarkListContract.View get() {
        // A null returned by provideView is turned into a NullPointerException with this message,
        // stopping injection at this point instead of passing null on.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarkListContract.View> create(MarkListModule module) {
        return new MarkListModule_ProvideViewFactory(module);
    }
}
