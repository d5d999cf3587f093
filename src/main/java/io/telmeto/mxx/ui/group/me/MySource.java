/*
 * Data source for this screen that only forwards ApiService to HttpSource.
 */
package io.telmeto.mxx.ui.group.me;

import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;

public class MySource extends HttpSource{
    public MySource(ApiService apiService) {
        super(apiService);
    }
}
