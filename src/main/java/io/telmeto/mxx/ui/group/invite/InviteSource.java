/*
 * Hands out invite data from the shared ApiService as an RxJava stream, so callers never touch
 * ApiService directly.
 */
package io.telmeto.mxx.ui.group.invite;

import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.bean.InviteBean;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class InviteSource extends HttpSource {

    public InviteSource(ApiService apiService) {
        super(apiService);
    }

    /**
     * Passes the ApiService observable straight through, adding no threading or error handling of
     * its own.
     */
    public Observable<BaseResponse<InviteBean>> getInviteInfo(){
        return mApiService.getInviteInfo();
    }

}
