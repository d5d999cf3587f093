/*
 * Drives the phone-and-SMS-code login screen: it checks whether a phone number is new, runs a
 * 60-second countdown that sends the matching SMS code, and submits login or registration. Every
 * request goes through LoginSource, is adapted by an RxHttpManager transformer and is observed by
 * a LoadDialogObserver built with mView. Results reach the screen through LoginContract.View
 * callbacks. A successful login or registration first stores the user through UserUpdateManager.
 * Within this class, the SMS code is requested only by the countdown that isNewUser starts.
 */
package io.telmeto.mxx.ui.group.login;

import com.elvenor.commonbase.common.utils.DebugUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.bean.TimeBean;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.LoginBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.params.LoginParam;
import io.telmeto.mxx.bean.params.PhoneParam;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.manager.UserUpdateManager;
import io.telmeto.mxx.data.observer.ErrorObserver;
import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BasePresenter {

    /**
     * Countdown length in seconds. showCodeCountDown takes COUNT_DOWN_TIME+1 ticks, so the view
     * sees every value from 60 down to 0.
     */
    public static final Long COUNT_DOWN_TIME = 60L;

    private LoginContract.View mView;

    private LoginSource mSource;

    public LoginPresenter(LoginContract.View view, LoginSource source) {
        super(view);
        this.mView = view;
        this.mSource = source;
    }

    /**
     * Asks the server whether the phone is unregistered. The boolean decides both which SMS type
     * is requested and whether the new-user fields are shown.
     */
    public void isNewUser(final String phone) {
        PhoneParam param = new PhoneParam(phone);
        mSource.isNewUser(param).compose(RxHttpManager.composeResult(mView))
                .subscribe(new LoadDialogObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // The countdown starts, and with it the code request, before the new-user
                        // UI is toggled. A false result takes the login path.
                        showCodeCountDown(result, phone);
                        if (result) {
                            mView.showNewUser();
                        } else {
                            mView.hideNewUser();
                        }
                    }
                });
    }

    /**
     * type is the code purpose sent to the server; showCodeCountDown passes only "register" or
     * "login". The boolean result only chooses which toast appears.
     */
    public void sendSmsCode(String type, String phone) {
        mSource.getSmsCode(phone, type).compose(RxHttpManager.composeResult(mView))
                .subscribe(new LoadDialogObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        if (result) {
                            ToastUtil.make(R.string.login_send_code_success);
                        } else {
                            ToastUtil.make(R.string.login_send_code_fail);
                        }
                    }
                });
    }

    /**
     * composeTimeResult wraps the response so the server time travels with the LoginBean. A null
     * data body ends the call with no view callback.
     */
    public void userLogin(String phone, String code) {
        LoginParam param = new LoginParam(phone, code);
        mSource.userLogin(param)
                .compose(RxHttpManager.<LoginBean>composeTimeResult(mView, true))
                .subscribe(new LoadDialogObserver<TimeBean<LoginBean>>(mView) {
                    @Override
                    public void onNext(TimeBean<LoginBean> timeBean) {
                        super.onNext(timeBean);
                        LoginBean bean = timeBean.getData();
                        if(bean != null) {
                            UserEntity user = bean.getUserInfo();
                            // The local user record is updated with the server time before the
                            // view is told, so anything reacting to loginSuccess already sees the
                            // new user.
                            UserUpdateManager.getImpl().updateUser(timeBean.getTime(), bean.getUserInfo());
                            mView.loginSuccess(user, true);
                        }
                    }
                });
    }

    /**
     * Same flow as userLogin, but the request also carries a nickname and invite code. The view
     * gets loginSuccess with false, then registerSuccess.
     */
    public void userRegister(String nickName, String phone, String code, String inviteCode) {
        RegisterParam param = new RegisterParam(phone, code);
        param.setInviteCode(inviteCode);
        param.setNickName(nickName);
        mSource.userRegister(param)
                .compose(RxHttpManager.<LoginBean>composeTimeResult(mView, true))
                .subscribe(new LoadDialogObserver<TimeBean<LoginBean>>(mView) {
                    @Override
                    public void onNext(TimeBean<LoginBean> timeBean) {
                        super.onNext(timeBean);
                        LoginBean bean = timeBean.getData();
                        if(bean != null) {
                            UserEntity user = bean.getUserInfo();
                            UserUpdateManager.getImpl().updateUser(timeBean.getTime(), bean.getUserInfo());
                            mView.loginSuccess(user, false);
                            mView.registerSuccess();
                        }
                    }
                });
    }

    /**
     * interval(0, 1s) emits 0, 1, 2, ... immediately and then once a second. take(61) stops after
     * tick 60, and map turns tick n into 60 - n: tick 0 shows 60 and tick 60 shows 0, after which
     * onComplete calls completeSmsCode. bindToLifecycle ties the timer to mActivity's lifecycle.
     */
    private void showCodeCountDown(final Boolean result, final String phone) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_TIME+1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return COUNT_DOWN_TIME - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.<Long>bindToLifecycle())
                .subscribe(new ErrorObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The code request fires on subscription, before the first tick. Debug
                        // builds skip it and only show a toast; otherwise result picks the
                        // "register" or "login" type. startSendCode runs in all three cases.
                        if(DebugUtil.isDebug()) {
                            ToastUtil.make("测试版,通用验证码6个1");
                        } else if (result) {
                            sendSmsCode("register", phone);
                        } else {
                            sendSmsCode("login", phone);
                        }
                        mView.startSendCode();
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        mView.showCountDown(aLong);
                    }

                    @Override
                    public void onComplete() {
                        mView.completeSmsCode();
                    }
                });
    }
}
