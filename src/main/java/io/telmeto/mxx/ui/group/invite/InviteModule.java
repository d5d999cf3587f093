/*
 * Supplies the invite screen's bindings. The activity given to the constructor serves as the view,
 * the source is built on the ApiService, and the presenter joins view and source. Each source or
 * presenter call builds a new object; reuse comes from the component.
 */
package io.telmeto.mxx.ui.group.invite;

import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@dagger.Module
public class InviteModule {
    private InviteActivity mInviteActivity;

    public InviteModule(InviteActivity activity) {
        mInviteActivity = activity;
    }

    @Provides
    public InviteContract.View provideView() {
        return mInviteActivity;
    }

    @Provides
    public InviteSource provideSource(ApiService service) {
        return new InviteSource(service);
    }

    @Provides
    public InvitePresenter providePresenter(InviteContract.View view, InviteSource source) {
        return new InvitePresenter(view, source);
    }
}
