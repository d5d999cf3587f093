/*
 * Fills the mPresenter field of a MiddleMvpDialogFragment. injectMembers pulls a new value from
 * the Provider on every call and passes it to injectMPresenter, which assigns the field and can
 * also be called alone to set a presenter without a provider.
 */
package com.elvenor.commonmiddle.xbase.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddleMvpDialogFragment_MembersInjector<P extends BasePresenter>
        implements MembersInjector<MiddleMvpDialogFragment<P>> {
    private Provider<P> mPresenterProvider;

    public MiddleMvpDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<MiddleMvpDialogFragment<P>> create(Provider<P> mPresenterProvider) {
        return new MiddleMvpDialogFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(MiddleMvpDialogFragment<P> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(MiddleMvpDialogFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
