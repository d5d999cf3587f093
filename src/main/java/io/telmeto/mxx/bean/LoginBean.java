/*
 * Holds the result of a login as a UserEntity plus a user config that is typed only as Object.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

import io.telmeto.mxx.bean.entity.UserEntity;

public class LoginBean extends BaseBean {

    private UserEntity userInfo;
    /**
     * Typed as Object, so callers must cast or convert it, because its shape is not fixed here.
     */
    private Object userConfig;

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public Object getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(Object userConfig) {
        this.userConfig = userConfig;
    }
}
