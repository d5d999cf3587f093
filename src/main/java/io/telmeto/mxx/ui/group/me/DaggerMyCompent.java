/*
 * Wires MyActivity's presenter from a MyModule and the ApiService exported by AppCompent. The
 * Builder requires both before build(). The constructor creates providers in dependency order:
 * view, API service, source and presenter. The view, source and presenter providers go through
 * DoubleCheck, so each is made once per component instance. inject() stores that presenter into
 * the activity's mPresenter.
 */
package io.telmeto.mxx.ui.group.me;

import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.telmeto.mxx.common.di.AppCompent;
import io.telmeto.mxx.common.http.ApiService;

import javax.inject.Provider;

public final class DaggerMyCompent implements MyCompent {
    private Provider<io.telmeto.mxx.common.http.ApiService> provideApiServiceProvider;

    private Provider<MyPresenter> providePresenterProvider;

    private Provider<MySource> provideSourceProvider;

    private Provider<MyContract.View> provideViewProvider;

    private DaggerMyCompent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideViewProvider =
                DoubleCheck.provider(MyModule_ProvideViewFactory.create(builder.myModule));

        this.provideApiServiceProvider =
                new ApiServiceProvider(builder.appCompent);

        this.provideSourceProvider =
                DoubleCheck.provider(
                        MyModule_ProvideSourceFactory.create(
                                builder.myModule, provideApiServiceProvider));

        this.providePresenterProvider =
                DoubleCheck.provider(
                        MyModule_ProvidePresenterFactory.create(
                                builder.myModule, provideViewProvider, provideSourceProvider));
    }

    @Override
    public void inject(MyActivity activity) {
        injectMyActivity(activity);
    }

    private MyActivity injectMyActivity(MyActivity instance) {
        // The first call builds the presenter, which pulls the activity as the view and a MySource
        // built on the ApiService. Repeated calls return the same instance.
        MiddleMvpActivity_MembersInjector.injectMPresenter(
                instance, providePresenterProvider.get());
        return instance;
    }

    private static class ApiServiceProvider implements Provider<io.telmeto.mxx.common.http.ApiService> {
        private final AppCompent appCompent;

        ApiServiceProvider(AppCompent appCompent) {
            this.appCompent = appCompent;
        }

        @Override
        public io.telmeto.mxx.common.http.ApiService get() {
            // A null ApiService from AppCompent raises NullPointerException here instead of being
            // passed to MySource.
            return Preconditions.checkNotNull(
                    appCompent.provideApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private MyModule myModule;

        private AppCompent appCompent;

        private Builder() {
        }

        public MyCompent build() {
            // Checked at build time, so a missing setter call fails with IllegalStateException
            // naming the absent type.
            if (myModule == null) {
                throw new IllegalStateException(MyModule.class.getCanonicalName() + " must be set");
            }
            if (appCompent == null) {
                throw new IllegalStateException(AppCompent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyCompent(this);
        }

        public Builder myModule(MyModule myModule) {
            // Null is rejected at the setter, before it could be stored.
            this.myModule = Preconditions.checkNotNull(myModule);
            return this;
        }

        public Builder appCompent(AppCompent appCompent) {
            this.appCompent = Preconditions.checkNotNull(appCompent);
            return this;
        }
    }
}
