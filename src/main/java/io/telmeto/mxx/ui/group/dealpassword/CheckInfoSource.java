/*
 * Network access for the check-info screen. bindWalletInfo passes the parameters to the ApiService
 * call of the same name and returns its observable without subscribing.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.params.BindWalletParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class CheckInfoSource extends HttpSource {
    public CheckInfoSource(ApiService apiService) {
        super(apiService);
    }

    public Observable<BaseResponse<UserEntity>> bindWalletInfo(BindWalletParam param) {
        return mApiService.bindWalletInfo(param);
    }
}
