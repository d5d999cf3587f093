/*
 * Injects KeystoreActivity using ApiService from AppCompent and everything else from
 * KeystoreModule.
 */
package io.telmeto.mxx.ui.group.keystore;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class,modules = KeystoreModule.class)
public interface KeystoreCompent {
    void inject(KeystoreActivity keystoreActivity);
}
