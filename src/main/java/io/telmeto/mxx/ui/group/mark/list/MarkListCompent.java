/*
 * Declares the injector that fills a MarkListFragment from MarkListModule and from the services
 * that AppCompent exports.
 */
package io.telmeto.mxx.ui.group.mark.list;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(
        modules = {MarkListModule.class},
        dependencies = {AppCompent.class})
public interface MarkListCompent {

    void inject(MarkListFragment fragment);
}
