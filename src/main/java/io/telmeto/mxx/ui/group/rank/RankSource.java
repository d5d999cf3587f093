/*
 * Thin data layer for the rank dialog: it returns the ApiService rank request as is, with no
 * threading, caching or unwrapping, and leaves those to whoever subscribes.
 */
package io.telmeto.mxx.ui.group.rank;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.QuarkRankBean;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class RankSource extends HttpSource {
    public RankSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<QuarkRankBean>>> getRankInfo(){
        return mApiService.getRankInfo();
    }
}
