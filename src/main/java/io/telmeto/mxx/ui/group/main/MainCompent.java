/*
 * Dagger component that injects MainActivity from AppCompent's bindings plus MainModule.
 */
package io.telmeto.mxx.ui.group.main;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class, modules = MainModule.class)
public interface MainCompent {

    void inject(MainActivity mainActivity);
}
