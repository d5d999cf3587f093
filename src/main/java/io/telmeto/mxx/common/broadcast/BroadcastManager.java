/*
 * Sends the app's in-process broadcasts through LocalBroadcastManager, with one static method per
 * action defined in BroadcastCst. Every method builds a fresh Intent, adds any extras, sets the
 * action and sends it through the manager tied to the application context. Receivers must register
 * with that same LocalBroadcastManager for the matching action. They read extras under the literal
 * keys used here, so a changed key must also change on the receiving side.
 */
package io.telmeto.mxx.common.broadcast;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elvenor.commonbase.base.BaseApplication;

import io.telmeto.mxx.bean.ObtainQuarkBean;

public class BroadcastManager {


    /**
     * 发送token失效广播
     */
    public static void sendLoseToken() {
        Intent intent = new Intent();
        intent.setAction(BroadcastCst.ACTION_LOSE_TOKEN);
        // LocalBroadcastManager hands back its single instance for the process, so these
        // broadcasts never leave the app and need no permissions.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }

    /**
     * 发送token过期广播
     */
    public static void sendTokenLoseEfficacy() {
        Intent intent = new Intent();
        intent.setAction(BroadcastCst.ACTION_TOKEN_LOSE_EFFICACY);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }


    /**
     * 发送用户信息改变广播
     */
    public static void sendUserInfoChange() {
        Intent intent = new Intent();
        intent.setAction(BroadcastCst.ACTION_USER_INFO_CHANGE);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }

    /**
     * 发送公告变化广播
     */
    public static void sendNoticeChange(String notice) {
        Intent intent = new Intent();
        // The text travels under the key "notice". A null notice is still put and reads back as
        // null.
        intent.putExtra("notice", notice);
        intent.setAction(BroadcastCst.ACTION_NOTICE_CHANGE);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }

    /**
     * 发送 获取夸克成功的广播
     */
    public static void sendObtainQuarkSuccess(ObtainQuarkBean obtainQuarkBean, boolean isSound) {
        Intent intent = new Intent();
        // This putExtra overload compiles only because ObtainQuarkBean is Serializable or
        // Parcelable. The bean goes under "ObtainQuarkBean" and the sound flag under
        // "quark_sound_switch".
        intent.putExtra("ObtainQuarkBean", obtainQuarkBean);
        intent.putExtra("quark_sound_switch", isSound);
        intent.setAction(BroadcastCst.ACTION_OBTAIN_QUARK_SUCCESS);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }

    /**
     * 邀请码数量发生了变化
     */
    public static void sendInviteCountChange(int count) {
        Intent intent = new Intent();
        // Stored as an int extra under "InvitePush", so receivers must read it with getIntExtra
        // and a default value.
        intent.putExtra("InvitePush", count);
        intent.setAction(BroadcastCst.ACTION_INVITE_CODE_COUNT_CHANGE);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }

    /**
     * 下载初始化成功
     */
    public static void sendDownloadInitSuccess() {
        Intent intent = new Intent();
        intent.setAction(BroadcastCst.ACTION_DOWNLOAD_INIT_SUCCESS);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }

    /**
     * 下载关闭
     */
    public static void sendDownloadClose() {
        Intent intent = new Intent();
        intent.setAction(BroadcastCst.ACTION_DOWNLOAD_CLOSE);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getApplication());
        manager.sendBroadcast(intent);
    }
}
