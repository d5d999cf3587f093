/*
 * Declares the invite component: InviteModule supplies the view, source and presenter, and
 * AppCompent supplies the ApiService.
 */
package io.telmeto.mxx.ui.group.invite;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class, modules = InviteModule.class)
public interface InviteCompent {
    void inject(InviteActivity inviteActivity);
}
