/*
 * Supplies the keystore screen's dependencies. The activity it was built with serves as the view,
 * and each call creates a new source or presenter around the given ApiService.
 */
package io.telmeto.mxx.ui.group.keystore;

import dagger.Provides;

import io.telmeto.mxx.common.http.ApiService;

@dagger.Module
public class KeystoreModule {

    private KeystoreActivity mKeystoreActivity;

    public KeystoreModule(KeystoreActivity keystoreActivity) {
        mKeystoreActivity = keystoreActivity;
    }

    @Provides
    public KeystoreContract.View provideView(){
        return mKeystoreActivity;
    }

    @Provides
    public KeystoreSource provideSource(ApiService apiService){
        return new KeystoreSource(apiService);
    }

    @Provides
    public KeystorePresenter providePresenter(KeystoreContract.View view,KeystoreSource source){
        return new KeystorePresenter(view,source);
    }
}
