/*
 * Dagger component declaration for the rank dialog; it needs AppCompent and RankModule to inject a
 * RankDialogFragment.
 */
package io.telmeto.mxx.ui.group.rank;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = {AppCompent.class}, modules = {RankModule.class})
public interface RankCompent {
    void inject(RankDialogFragment rankDialogFragment);
}
