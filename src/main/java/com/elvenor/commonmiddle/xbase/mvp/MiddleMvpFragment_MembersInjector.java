/*
 * Assigns a presenter to a MiddleMvpFragment's mPresenter field. injectMembers takes one instance
 * from the Provider per call and delegates to the static injectMPresenter. Until this runs the
 * field stays null, which the fragment's lifecycle null checks allow for.
 */
package com.elvenor.commonmiddle.xbase.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddleMvpFragment_MembersInjector<P extends BasePresenter>
        implements MembersInjector<MiddleMvpFragment<P>> {
    private Provider<P> mPresenterProvider;

    public MiddleMvpFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<MiddleMvpFragment<P>> create(Provider<P> mPresenterProvider) {
        return new MiddleMvpFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(MiddleMvpFragment<P> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(MiddleMvpFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
