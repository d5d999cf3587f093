/*
 * Dagger component joining AppCompent and MyWalletModule to inject a MyWalletActivity.
 */
package io.telmeto.mxx.ui.group.mywallet;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class, modules = MyWalletModule.class)
public interface MyWalletCompent {
    void inject(MyWalletActivity activity);
}
