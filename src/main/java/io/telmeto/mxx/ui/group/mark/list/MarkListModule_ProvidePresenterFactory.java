/*
 * Creates a new MarkListPresenter on each get() by taking the view and the source from their
 * providers and passing them to MarkListModule.providePresenter. The factory keeps no instance
 * itself; reuse comes only from wrapping it, as the component does with DoubleCheck. If the module
 * returns null, the factory throws a NullPointerException with a fixed message.
 */
package io.telmeto.mxx.ui.group.mark.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarkListModule_ProvidePresenterFactory
        implements Factory<MarkListPresenter> {
    private final MarkListModule module;
    private final Provider<MarkListContract.View> viewProvider;
    private final Provider<MarkListSource> sourceProvider;

    public MarkListModule_ProvidePresenterFactory(
            MarkListModule module,
            Provider<MarkListContract.View> viewProvider,
            Provider<MarkListSource> sourceProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public MarkListPresenter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), sourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by the component; it does the same as calling the constructor.
     */
    public static Factory<MarkListPresenter> create(
            MarkListModule module,
            Provider<MarkListContract.View> viewProvider,
            Provider<MarkListSource> sourceProvider) {
        return new MarkListModule_ProvidePresenterFactory(module, viewProvider, sourceProvider);
    }
}
