/*
 * Component built from CheckInfoModule and the app component, and able to inject only
 * CheckInfoFragment.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(modules = CheckInfoModule.class, dependencies = AppCompent.class)
public interface PublicKeyCompent {

    void inject(CheckInfoFragment fragment);
}
