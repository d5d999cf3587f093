/*
 * Thin data layer for the login screen. Each method forwards its arguments unchanged to
 * mApiService, which is passed up to HttpSource, and returns the raw BaseResponse stream.
 * LoginPresenter applies RxHttpManager transformers to these streams before observing them.
 */
package io.telmeto.mxx.ui.group.login;

import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.bean.LoginBean;
import io.telmeto.mxx.bean.params.LoginParam;
import io.telmeto.mxx.bean.params.PhoneParam;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.reactivex.Observable;

public class LoginSource extends HttpSource {

    public LoginSource(ApiService apiService) {
        super(apiService);
    }

    /**
     * Parameter order is phone then type, matching how LoginPresenter.sendSmsCode calls it.
     */
    public Observable<BaseResponse<Boolean>> getSmsCode(String phone, String type) {
        return mApiService.getSmsCode(phone, type);
    }

    public Observable<BaseResponse<Boolean>> isNewUser(PhoneParam param) {
        return mApiService.isNewUser(param);
    }

    public Observable<BaseResponse<LoginBean>> userLogin(LoginParam param) {
        return mApiService.userLogin(param);
    }

    public Observable<BaseResponse<LoginBean>> userRegister(RegisterParam param) {
        return mApiService.userRegister(param);
    }

}
