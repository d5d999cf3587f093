/*
 * Exposes the mark-screen banner request by returning ApiService's getMarkBannerList Observable
 * unchanged; MarkPresenter applies the compose step and subscribes.
 */
package io.telmeto.mxx.ui.group.mark;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class MarkSource extends HttpSource {
    public MarkSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<BannerBean>>> getMarkBannerList() {
        return mApiService.getMarkBannerList();
    }
}
