/*
 * Wires the mark screen's object graph. Builder collects a MarkModule and the AppCompent, build
 * requires both, and initialize chains the providers so the presenter depends on the view and on a
 * source, which in turn depends on the app-level ApiService. inject sets the activity's presenter
 * from that chain. The view, source and presenter providers are wrapped in DoubleCheck, so each is
 * created at most once per component; the ApiService provider is not wrapped and asks AppCompent
 * on every get.
 */
package io.telmeto.mxx.ui.group.mark;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerMarkCompent implements MarkCompent {
    private Provider<ApiService> provideApiServiceProvider;

    private Provider<MarkSource> provideSourceProvider;

    private Provider<MarkContract.View> provideViewProvider;

    private Provider<MarkPresenter> providePresenterProvider;

    private DaggerMarkCompent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures providers assigned above it. The view and ApiService
     * providers must therefore exist before the source and presenter factories are created from
     * them.
     */
    private void initialize(final Builder builder) {
        this.provideViewProvider =
                DoubleCheck.provider(MarkModule_ProvideViewFactory.create(builder.markModule));
        this.provideApiServiceProvider =
                new io_telmeto_mxx_common_di_AppCompent_provideApiService(builder.appCompent);
        this.provideSourceProvider =
                DoubleCheck.provider(MarkModule_ProvideSourceFactory.create(builder.markModule, provideApiServiceProvider));
        this.providePresenterProvider =
                DoubleCheck.provider(
                        MarkModule_ProvidePresenterFactory.create(
                                builder.markModule, provideViewProvider, provideSourceProvider));
    }

    @Override
    public void inject(MarkActivity markActivity) {
        injectMarkActivity(markActivity);
    }

    /**
     * The presenter provider is memoised, so injecting a second activity through the same
     * component gives it the same presenter instance.
     */
    private MarkActivity injectMarkActivity(MarkActivity instance) {
        MiddleMvpActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private MarkModule markModule;

        private AppCompent appCompent;

        private Builder() {
        }

        /**
         * Both parts are mandatory; a missing one fails here with an IllegalStateException naming
         * its class.
         */
        public MarkCompent build() {
            if (markModule == null) {
                throw new IllegalStateException(MarkModule.class.getCanonicalName() + " must be set");
            }
            if (appCompent == null) {
                throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMarkCompent(this);
        }

        /**
         * The setters reject null at once through checkNotNull. Calling a setter twice keeps the
         * last value.
         */
        public Builder markModule(MarkModule markModule) {
            this.markModule = Preconditions.checkNotNull(markModule);
            return this;
        }

        public Builder appCompent(AppCompent appCompent) {
            this.appCompent = Preconditions.checkNotNull(appCompent);
            return this;
        }
    }

    /**
     * Adapts AppCompent's provideApiService method to the Provider interface so it can feed
     * MarkModule's source factory.
     */
    private static class io_telmeto_mxx_common_di_AppCompent_provideApiService
            implements Provider<ApiService> {
        private final AppCompent appCompent;

        io_telmeto_mxx_common_di_AppCompent_provideApiService(AppCompent appCompent) {
            this.appCompent = appCompent;
        }

        @Override
        public ApiService get() {
            // A null from AppCompent raises a NullPointerException here with this message.
            return Preconditions.checkNotNull(
                    appCompent.provideApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
