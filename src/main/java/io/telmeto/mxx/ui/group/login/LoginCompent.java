/*
 * Dagger component that combines AppCompent with LoginModule to inject LoginActivity.
 */
package io.telmeto.mxx.ui.group.login;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class,
        modules = LoginModule.class)
public interface LoginCompent {
    void inject(LoginActivity activity);
}
