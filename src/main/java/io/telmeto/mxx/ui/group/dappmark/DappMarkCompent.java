/*
 * Dagger component that takes its ApiService from AppCompent and builds everything else from
 * DappMarkModule in order to inject DappMarkActivity.
 */
package io.telmeto.mxx.ui.group.dappmark;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class,modules = DappMarkModule.class)
public interface DappMarkCompent {

    void inject(DappMarkActivity dappMarkActivity);
}
