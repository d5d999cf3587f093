/*
 * Dagger component that takes ApiService from AppCompent and everything else from DappTabModule in
 * order to inject DappTabFragment.
 */
package io.telmeto.mxx.ui.group.dappTab;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(
    dependencies = {AppCompent.class},
    modules = {DappTabModule.class}
)
public interface DappTabCompent {

    void inject(DappTabFragment fragment);
}
