/*
 * Push payload for claiming quarks. It pairs the refreshed user record with an ObtainQuarkBean
 * that describes the quarks added.
 */
package io.telmeto.mxx.bean.push;

import com.elvenor.commonmiddle.bean.BaseBean;

import io.telmeto.mxx.bean.ObtainQuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;

/**
 * 领取夸克的推送，返回最新的用户信息
 */
public class ObtainQuarkPush extends BaseBean {

    /**
     * 用户信息
     */
    private UserEntity userInfo;
    /**
     * 夸克增长的数量
     */
    private ObtainQuarkBean obtainQuark;

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns null until setObtainQuark is called. Nothing here derives it from userInfo.
     */
    public ObtainQuarkBean getObtainQuark() {
        return obtainQuark;
    }

    public void setObtainQuark(ObtainQuarkBean obtainQuark) {
        this.obtainQuark = obtainQuark;
    }
}
