/*
 * Supplies the utility objects: a new Gson on each call and the ACache obtained for the
 * application context. The component's memoizing providers turn each into one shared instance.
 */
package io.telmeto.mxx.common.di;

import com.google.gson.Gson;
import com.elvenor.commonbase.common.utils.ACache;

import dagger.Provides;

import io.telmeto.mxx.AppApplication;

@dagger.Module
public class UtilModule extends AppModule {

    public UtilModule(AppApplication application) {
        super(application);
    }

    @Provides
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    public ACache provideACache(){
        return ACache.get(mApplication);
    }
}
