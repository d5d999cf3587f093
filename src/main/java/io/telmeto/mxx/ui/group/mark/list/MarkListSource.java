/*
 * Wraps the API call that returns a page of AppDownloadBean items, using the ApiService held by
 * DownloadListSource.
 */
package io.telmeto.mxx.ui.group.mark.list;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.ui.group.download.DownloadListSource;
import io.reactivex.Observable;

public class MarkListSource extends DownloadListSource {

    public MarkListSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<AppDownloadBean>>> getMarkAppList(ListParam param) {
        // Passes the ListParam through unchanged; no paging arithmetic happens here.
        return mApiService.getMarkAppList(param);
    }

}
