/*
 * Fetches pages of quark history through the ApiService held by HttpSource and returns the
 * response stream without subscribing to it.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.QuarkHistoryBean;
import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

/**
 * @Description 交易记录数据请求类
 */
public class DealRecordSource extends HttpSource {

    public DealRecordSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<QuarkHistoryBean>>> getQuarkHistoryList(ListParam params) {
        // Nothing runs until the caller subscribes; result handling is applied by the presenter
        // through composeResult.
        return mApiService.getQuarkHistoryList(params);
    }

}
