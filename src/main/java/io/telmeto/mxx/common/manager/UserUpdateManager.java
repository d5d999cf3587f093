/*
 * Gates user updates by a server version time, so an update not newer than the last applied one is
 * ignored. It also limits user info fetches to one per 15000 time units. One instance from getImpl
 * keeps both times in memory, each starting at 0.
 */
package io.telmeto.mxx.common.manager;

import com.elvenor.commonbase.common.utils.DateUtil;
import com.elvenor.commonbase.common.utils.Logger;

import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.broadcast.BroadcastManager;

/**
 * DESC :提供用户的更新功能，提供本地和服务器时间校验
 */
public class UserUpdateManager {

    //本地User的更新时间,时间戳
    private long mUserUpdateTime = 0;

    //上次获取 用户信息时间， 短时间内避免反复获取用户信息
    private long mLastGetUserInfoTime = 0;

    public static UserUpdateManager getImpl() {
        return HolderClass.INSTANCE;
    }

    private static final class HolderClass {
        private static final UserUpdateManager INSTANCE = new UserUpdateManager();
    }

    /***
     * 刷新更新时间
     */
    private void refreshUserTime(long versionTime) {
        // Keeps the largest positive time seen; for example, a stored 1000 with version 900 leaves
        // 1000.
        if (versionTime > 0 && versionTime > mUserUpdateTime) {
            mUserUpdateTime = versionTime;
        }
        Logger.d("UserUpdateManager", "refreshUserTime : " + mUserUpdateTime);
    }

    /**
     * 比较本地用户更新时间与服务器时间
     *
     * @param versionTime 服务器时间
     * @return true : 需要更新
     */
    private boolean checkIfNeedUpdateUser(long versionTime) {
        boolean isNeedUpdate = false;
        // The comparison is strictly greater, so a repeated version time is not applied again.
        // With the initial 0, any positive time passes.
        if (versionTime > mUserUpdateTime) {
            isNeedUpdate = true;
        }
        return isNeedUpdate;
    }


    /**
     * 更新用户
     *
     * @param userEntity 用户
     */
    public void updateUser(long versionTime, UserEntity userEntity) {
        boolean isNeedUpdate = checkIfNeedUpdateUser(versionTime);
        if (isNeedUpdate) {
            // The time is advanced and the broadcast is sent even when UserManager.updateUser
            // skips a user without an id.
            refreshUserTime(versionTime);
            UserManager.updateUser(userEntity);
            BroadcastManager.sendUserInfoChange();
        }
    }


    /**
     * 是否需要重新获取用户信息
     *
     * @return 需要获取true
     */
    public boolean isNeedGetUserInfo() {
        // Nothing is recorded here, so callers must call refreshGetUserInfoTime when they fetch,
        // or this keeps returning true. With the initial 0, any current time over 15000 passes.
        long currentTime = DateUtil.getCurrentTime();
        //15s内不再刷新了
        return currentTime - mLastGetUserInfoTime > 15000;
    }

    /**
     * 添加上次调用获取用户信息时间
     */
    public void refreshGetUserInfoTime() {
        long currentTime = DateUtil.getCurrentTime();
        mLastGetUserInfoTime = currentTime;
    }


}
