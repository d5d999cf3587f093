/*
 * Supplies MainContract.View for injection from a MainModule; create wraps the module and each get
 * forwards to provideView, with no caching in this factory.
 */
package io.telmeto.mxx.ui.group.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class MainModule_ProvideViewFactory implements Factory<MainContract.View> {
    public MainModule_ProvideViewFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public MainContract.View get() {
        // provideView must not return null: a null throws NullPointerException with this message
        // at the moment of injection.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.View> create(MainModule module) {
        return new MainModule_ProvideViewFactory(module);
    }

    private final MainModule module;
}
