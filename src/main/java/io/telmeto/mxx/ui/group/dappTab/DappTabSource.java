/*
 * Data source that forwards a dapp list request to ApiService and returns its Observable of a
 * paged AppDownloadBean response.
 */
package io.telmeto.mxx.ui.group.dappTab;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.params.DappAppListParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.ui.group.download.DownloadListSource;
import io.reactivex.Observable;

public class DappTabSource extends DownloadListSource {

    public DappTabSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<AppDownloadBean>>> getDappList(DappAppListParam listParam) {
        // mApiService comes from DownloadListSource, which receives the service through the super
        // constructor call.
        return mApiService.getDappAppList(listParam);
    }
}
