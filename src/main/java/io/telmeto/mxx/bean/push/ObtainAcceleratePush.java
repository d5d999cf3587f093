/*
 * Push payload for claiming an accelerate ball. It pairs the refreshed user record with the
 * vitality change the claim caused, and both fields stay null until set.
 */
package io.telmeto.mxx.bean.push;

import com.elvenor.commonmiddle.bean.BaseBean;

import io.telmeto.mxx.bean.AccelerateChangeBean;
import io.telmeto.mxx.bean.entity.UserEntity;

/**
 * 领取加速球的推送，返回最新的用户信息
 */
public class ObtainAcceleratePush extends BaseBean {

    /**
     * 用户信息
     */
    private UserEntity userInfo;
    /**
     * 活力值变化
     */
    private AccelerateChangeBean vitalityUpdate;

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Holds only the vitality delta. The full updated user state travels separately in userInfo.
     */
    public AccelerateChangeBean getVitalityUpdate() {
        return vitalityUpdate;
    }

    public void setVitalityUpdate(AccelerateChangeBean vitalityUpdate) {
        this.vitalityUpdate = vitalityUpdate;
    }
}
