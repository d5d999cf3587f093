/*
 * Builds the object graph that gives a MarkListFragment its presenter. The Builder collects a
 * MarkListModule and an AppCompent, and build() refuses to continue if either is missing. The
 * constructor then creates the providers in dependency order: view, API service, source and
 * presenter. The view, source and presenter providers are wrapped in DoubleCheck, so one component
 * instance creates each of them once and reuses it. inject() pulls the presenter and stores it
 * into the fragment's mPresenter.
 */
package io.telmeto.mxx.ui.group.mark.list;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerMarkListCompent implements MarkListCompent {
    /**
     * Taken from AppCompent on each get(); it is not cached here, but its only reader is the
     * cached source provider.
     */
    private Provider<ApiService> provideApiServiceProvider;
    private Provider<MarkListPresenter> providePresenterProvider;
    private Provider<MarkListSource> provideSourceProvider;
    private Provider<MarkListContract.View> provideViewProvider;

    private DaggerMarkListCompent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new {@link Builder} to create an instance of this component.
     *
     * @return new instance of {@link Builder}
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned before the provider that reads it. The source needs the API
     * service, and the presenter needs the view and the source. Reading a field before it is set
     * would pass a null provider into the factory.
     */
    private void initialize(final Builder builder) {

            this.provideViewProvider = DoubleCheck.provider(MarkListModule_ProvideViewFactory.create(builder.markListModule));

            this.provideApiServiceProvider =
                    new ApiServiceProvider(builder.appCompent);

            this.provideSourceProvider =
                    DoubleCheck.provider(
                            MarkListModule_ProvideSourceFactory.create(
                                    builder.markListModule, provideApiServiceProvider));

            this.providePresenterProvider =
                    DoubleCheck.provider(
                            MarkListModule_ProvidePresenterFactory.create(
                                    builder.markListModule, provideViewProvider, provideSourceProvider));
    }

    @Override
    public void inject(MarkListFragment fragment) {
        injectMarkListFragment(fragment);
    }

    private MarkListFragment injectMarkListFragment(MarkListFragment instance) {
        // The first get() creates the presenter, which in turn pulls the fragment as the view and
        // builds the source. Later injections through the same component receive that same
        // presenter.
        MiddleMvpFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        return instance;
    }

    /**
     * Exposes AppCompent's ApiService as a Provider, so the source factory can ask for it like any
     * other dependency.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppCompent appCompent;

        ApiServiceProvider(AppCompent appCompent) {
            this.appCompent = appCompent;
        }

        @Override
        public ApiService get() {
            // If AppCompent hands back null, this throws NullPointerException with the given
            // message, so null never reaches MarkListSource.
            return Preconditions.checkNotNull(
                    appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * A builder for {@link MarkListCompent}.
     */
    public static final class Builder {
        private MarkListModule markListModule;

        private AppCompent appCompent;

        private Builder() {
        }

        public MarkListCompent build() {
            // Both dependencies are checked here, at build time. If a setter call is left out,
            // build() throws IllegalStateException naming the missing type rather than failing
            // later during injection.
            if (markListModule == null) {
                throw new IllegalStateException(MarkListModule.class.getCanonicalName() + " must be set");
            }
            if (appCompent == null) {
                throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMarkListCompent(this);
        }

        /**
         * Sets the value for {@link MarkListModule}; it must be set before {@link #build()}.
         */
        public Builder markListModule(MarkListModule markListModule) {
            // A null argument fails immediately inside the setter instead of being stored and
            // reported later as "must be set".
            this.markListModule = Preconditions.checkNotNull(markListModule);
            return this;
        }

        /**
         * Sets the value for {@link AppCompent}; it must be set before {@link #build()}.
         */
        public Builder appCompent(AppCompent appCompent) {
            this.appCompent = Preconditions.checkNotNull(appCompent);
            return this;
        }
    }
}
