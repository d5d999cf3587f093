/*
 * Callbacks the login screen exposes, implemented by LoginActivity. They cover the switch between
 * the new-user and registered-user forms, the outcome of login or registration, and the three
 * stages of the send-code countdown: start, each tick and completion.
 */
package io.telmeto.mxx.ui.group.login;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.entity.UserEntity;

public interface LoginContract {

    interface View extends BaseView {

        /**
         * 新用户
         */
        void showNewUser();

        /**
         * 已注册用户
         */
        void hideNewUser();

        /**
         * 登录成功
         */
        void loginSuccess(UserEntity userEntity, boolean login);

        /**
         * 注册成功
         */
        void registerSuccess();

        /**
         * 开始计时
         */
        void startSendCode();

        /**
         * 显示计时数值
         */
        void showCountDown(Long aLong);

        /**
         * 倒计时完成
         */
        void completeSmsCode();
    }
}
