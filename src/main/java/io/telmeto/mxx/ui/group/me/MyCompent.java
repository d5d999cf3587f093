/*
 * Dagger component joining AppCompent and MyWalletModule's sibling MyModule to inject a
 * MyActivity.
 */
package io.telmeto.mxx.ui.group.me;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class, modules = MyModule.class)
public interface MyCompent {
    void inject(MyActivity activity);
}
