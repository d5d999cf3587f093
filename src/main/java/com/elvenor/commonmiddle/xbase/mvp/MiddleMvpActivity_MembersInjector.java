/*
 * Sets the presenter field of a MiddleMvpActivity from a javax.inject Provider. injectMembers
 * takes one value from the provider per call and hands it to the static injectMPresenter, which
 * callers can also use to assign a presenter directly.
 */
package com.elvenor.commonmiddle.xbase.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddleMvpActivity_MembersInjector<P extends BasePresenter>
        implements MembersInjector<MiddleMvpActivity<P>> {
    private Provider<P> mPresenterProvider;

    public MiddleMvpActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<MiddleMvpActivity<P>> create(Provider<P> mPresenterProvider) {
        return new MiddleMvpActivity_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(MiddleMvpActivity<P> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(MiddleMvpActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
