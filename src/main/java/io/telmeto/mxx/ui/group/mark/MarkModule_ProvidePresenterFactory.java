/*
 * Builds a MarkPresenter on each get() by resolving the view and source providers and passing them
 * to MarkModule.providePresenter. No instance is kept here, so any reuse comes from the
 * DoubleCheck wrapper the component puts around this factory.
 */
package io.telmeto.mxx.ui.group.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarkModule_ProvidePresenterFactory implements Factory<MarkPresenter> {
    public MarkModule_ProvidePresenterFactory(
            MarkModule module,
            Provider<MarkContract.View> viewProvider,
            Provider<MarkSource> sourceProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public MarkPresenter get() {
        // The view is fetched before the source, following providePresenter's parameter order. A
        // null presenter is rejected with a NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), sourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarkPresenter> create(
            MarkModule module,
            Provider<MarkContract.View> viewProvider,
            Provider<MarkSource> sourceProvider) {
        return new MarkModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
    }

    private final MarkModule module;
    private final Provider<MarkContract.View> viewProvider;
    private final Provider<MarkSource> sourceProvider;
}
