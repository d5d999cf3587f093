/*
 * Thin data source for the Dapp mark screen that returns the ApiService observables for the banner
 * list and the tab list unchanged, each wrapped in BaseResponse and ListBean.
 */
package io.telmeto.mxx.ui.group.dappmark;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class DappMarkSource extends HttpSource{


    public DappMarkSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<BannerBean>>> getDappBannerList() {
        // mApiService is inherited from HttpSource, and the call's Observable is returned as is
        // for the presenter to subscribe to.
        return mApiService.getDappBannerList();
    }

    public Observable<BaseResponse<ListBean<DappTabBean>>> getDappTabList() {
        return mApiService.getDappTabList();
    }
}
