/*
 * Provides the mark screen's view, source and presenter. The activity given to the constructor is
 * returned as the view. The source and presenter methods build a new instance on every call,
 * leaving reuse to the caller.
 */
package io.telmeto.mxx.ui.group.mark;

import dagger.Module;
import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@Module
public class MarkModule {

    private MarkActivity mMarkActivity;

    public MarkModule(MarkActivity markActivity) {
        mMarkActivity = markActivity;
    }

    @Provides
    public MarkContract.View provideView() {
        return mMarkActivity;
    }

    @Provides
    public MarkSource provideSource(ApiService apiService) {
        return new MarkSource(apiService);
    }

    @Provides
    public MarkPresenter providePresenter(MarkContract.View view, MarkSource source) {
        return new MarkPresenter(view, source);
    }
}
