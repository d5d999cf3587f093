/*
 * Maps each main-screen request onto the matching call on mApiService, which comes from
 * HttpSource. Each method returns the service's Observable as it is, so MainPresenter applies the
 * compose step and the subscription.
 */
package io.telmeto.mxx.ui.group.main;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.other.Id;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class MainSource extends HttpSource {

    public MainSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<ListBean<QuarkBean>>> getQuarkList() {
        return mApiService.getQuarkList();
    }

    /**
     * This is the only request here that takes an argument: the raw id string is wrapped in an Id
     * object before it goes to the service.
     */
    public Observable<BaseResponse<Boolean>> obtainQuark(String id) {
        Id idParams = new Id(id);
        return mApiService.obtainQuark(idParams);
    }

    public Observable<BaseResponse<Integer>> getRemainingCount() {
        return mApiService.getRemainingCount();
    }

    public Observable<BaseResponse<UserEntity>> getUserInfo() {
        return mApiService.getUserInfo();
    }

    public Observable<BaseResponse<ListBean<String>>> getMainNotices() {
        return mApiService.getMainNotices();
    }

    public Observable<BaseResponse<Boolean>> userSign() {
        return mApiService.userSign();
    }
}
