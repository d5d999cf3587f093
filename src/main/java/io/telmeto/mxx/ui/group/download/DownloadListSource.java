/*
 * Wraps the API call that returns download info for an app id, using the mApiService held by
 * HttpSource.
 */
package io.telmeto.mxx.ui.group.download;

import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class DownloadListSource extends HttpSource {
    public DownloadListSource(ApiService service) {
        super(service);
    }

    /**
     * Returns the service's observable unchanged; the presenter does the subscribing.
     */
    public Observable<BaseResponse<DownloadInfoBean>> getAppDownloadUrl(String id) {
        return mApiService.getAppDownloadUrl(id);
    }

}
