/*
 * Declares the injector for the deal record dialog, built from DealRecordModule and the app-wide
 * AppCompent.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(modules = { DealRecordModule.class }, dependencies = AppCompent.class)
public interface DealRecordCompent {
    void inject(DealRecordDialogFragment fragment);
}
