/*
 * Builds a MainPresenter on each get() by asking the view and source providers for their current
 * values and handing both to MainModule.provideMainPresenter. Nothing is cached here; the
 * providers given to create decide whether the same view or source comes back each time.
 */
package io.telmeto.mxx.ui.group.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
    public MainModule_ProvideMainPresenterFactory(
            MainModule module,
            Provider<MainContract.View> viewProvider,
            Provider<MainSource> sourceProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public MainPresenter get() {
        // The view is resolved before the source, in the parameter order of provideMainPresenter.
        // A null presenter is rejected with a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideMainPresenter(viewProvider.get(), sourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainPresenter> create(
            MainModule module,
            Provider<MainContract.View> viewProvider,
            Provider<MainSource> sourceProvider) {
        return new MainModule_ProvideMainPresenterFactory(module, viewProvider, sourceProvider);
    }

    private final MainModule module;
    private final Provider<MainContract.View> viewProvider;
    private final Provider<MainSource> sourceProvider;
}
