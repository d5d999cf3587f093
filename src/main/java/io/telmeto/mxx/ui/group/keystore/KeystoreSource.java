/*
 * Gives the keystore screen an HttpSource over the shared ApiService; it adds no requests.
 */
package io.telmeto.mxx.ui.group.keystore;

import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;

public class KeystoreSource extends HttpSource{

    public KeystoreSource(ApiService apiService) {
        super(apiService);
    }
}
