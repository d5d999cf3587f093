/*
 * Supplies MarkContract.View for injection from a MarkModule; create wraps the module, and each
 * get calls provideView again rather than reusing a stored view.
 */
package io.telmeto.mxx.ui.group.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component caches it.
 */
public final class MarkModule_ProvideViewFactory implements Factory<MarkContract.View> {
    public MarkModule_ProvideViewFactory(MarkModule module) {
        this.module = module;
    }

    @Override
    public MarkContract.View get() {
        // Fails with NullPointerException and this message if provideView gives null, so the
        // problem shows during injection.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarkContract.View> create(MarkModule module) {
        return new MarkModule_ProvideViewFactory(module);
    }

    private final MarkModule module;
}
