/*
 * Base for data sources, which reach the shared ApiService through the protected field.
 */
package io.telmeto.mxx.common.http;

public class HttpSource {
    protected ApiService mApiService;

    public HttpSource(ApiService apiService) {
        mApiService = apiService;
    }
}
