/*
 * Handles push messages from the push SDK by routing each message on its title: the JSON content
 * is parsed with the shared Gson into a BasePush wrapper holding the payload type for that title,
 * then passed to a matching handler. Handlers for user-bearing payloads first call checkMessage,
 * which compares the payload's id and phone with the signed-in AppApplication.mUser. Only on a
 * match do they update the local user through UserUpdateManager, using the wrapper's time, or send
 * a broadcast through BroadcastManager. Notice payloads skip that check, and the notification
 * callbacks only log.
 */
package io.telmeto.mxx.common.receiver;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.Logger;
import com.elvenor.commonmiddle.bean.BasePush;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.MessageCheckBean;
import io.telmeto.mxx.bean.ObtainQuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.push.InvitePush;
import io.telmeto.mxx.bean.push.ObtainAcceleratePush;
import io.telmeto.mxx.bean.push.ObtainQuarkPush;
import io.telmeto.mxx.common.broadcast.BroadcastManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.manager.UserUpdateManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 阿里推送
 */
public class PushMessageReceiver extends MessageReceiver {

    private final static String TAG = "PushMessageReceiver";

    /**
     * Taken from the application when the receiver is constructed, so
     * AppApplication.getAppApplication() must already return the running application by then.
     */
    private Gson mGson = AppApplication.getAppApplication().getGson();

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Logger.d(TAG, "PushMessageReceiver, messageId: " + cPushMessage.getMessageId()
                + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        String title = cPushMessage.getTitle();
        String content = cPushMessage.getContent();

        // Titles outside this chain are dropped without any action; calling equals on the literal
        // also handles a null title without throwing.
        if ("quark_info_change".equals(title)) {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
            // ObtainQuarkPush inside BasePush instead of a plain map; Gson returns null for null
            // content, which the handlers check, while malformed JSON throws JsonSyntaxException,
            // which nothing here catches.
            Type obtainQuarkType = new TypeToken<BasePush<ObtainQuarkPush>>(){}.getType();
            BasePush<ObtainQuarkPush> obtainQuark = mGson.fromJson(content, obtainQuarkType);
            // This title and "quark_update_callback" parse the same way; the only difference is
            // the isSound flag, true here and false there, which is forwarded to the broadcast.
            initObtainQuark(obtainQuark, true);
        } else if ("quark_update_callback".equals(title)) {
            Type obtainQuarkType = new TypeToken<BasePush<ObtainQuarkPush>>(){}.getType();
            BasePush<ObtainQuarkPush> obtainQuark = mGson.fromJson(content, obtainQuarkType);
            initObtainQuark(obtainQuark, false);
        } else if ("notice_msg_change".equals(title)) {
            //公告提醒
            Type noticeMessageType = new TypeToken<BasePush<List<String>>>(){}.getType();
            BasePush<List<String>> noticeInfo = mGson.fromJson(content, noticeMessageType);
            initNoticeChange(noticeInfo);
        } else if ("vitality_info_change".equals(title)) {
            //领取活力
            Type accelerateMessageType = new TypeToken<BasePush<ObtainAcceleratePush>>(){}.getType();
            BasePush<ObtainAcceleratePush> obtainAccelerate= mGson.fromJson(content, accelerateMessageType);
            initObtainAccelerate(obtainAccelerate);
        } else if ("invite_code_change".equals(title)) {
            //邀请数量提醒
            Type inviteMessageType = new TypeToken<BasePush<InvitePush>>(){}.getType();
            BasePush<InvitePush> inviteInfo = mGson.fromJson(content, inviteMessageType);
            initInviteCountChange(inviteInfo);
        } else if ("user_info_update".equals(title)) {
            //更新用户信息
            Type userInfoType = new TypeToken<BasePush<UserEntity>>(){}.getType();
            BasePush<UserEntity> userInfo = mGson.fromJson(content, userInfoType);
            initUpdateUserChange(userInfo);
        }
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // No other callback in this class forwards to the superclass; the rest only log.
        super.onNotification(context, title, summary, extraMap);
        Logger.d(TAG, "onNotification, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Logger.d(TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Logger.d(TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Logger.d(TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap
                + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Logger.d(TAG, "onNotificationRemoved");
    }

    /**
     * Every step is gated: wrapper, payload, UserManager.checkUser and checkMessage must all pass.
     * The local user is updated before the quark broadcast, and that update still happens when
     * getObtainQuark is null and no broadcast follows.
     */
    private void initObtainQuark(BasePush<ObtainQuarkPush> obtainQuark, boolean isSound) {
        if (obtainQuark != null) {
            ObtainQuarkPush obtainQuarkData = obtainQuark.getData();
            if (obtainQuarkData != null) {
                UserEntity user = obtainQuarkData.getUserInfo();
                boolean userValid = UserManager.checkUser(user);
                if (userValid) {
                    MessageCheckBean check = new MessageCheckBean(user.getId(), user.getPhone());
                    boolean userCheck = checkMessage(check);
                    if (userCheck) {
                        // The timestamp comes from the outer push wrapper, not from the payload,
                        // and is handed to UserUpdateManager together with the user.
                        long time = obtainQuark.getTime();
                        //更新本地的用户信息
                        updateLocalUser(time, user);
                        //领取夸克成功
                        ObtainQuarkBean quark = obtainQuarkData.getObtainQuark();
                        obtainQuarkSuccess(quark, isSound);
                    }
                }
            }
        }
    }

    /**
     * Uses the same gate as the quark handler, but it only refreshes the local user and sends no
     * broadcast.
     */
    private void initObtainAccelerate(BasePush<ObtainAcceleratePush> obtainAccelerate) {
        if (obtainAccelerate != null) {
            ObtainAcceleratePush push = obtainAccelerate.getData();
            if (push != null) {
                UserEntity user = push.getUserInfo();
                boolean userValid = UserManager.checkUser(user);
                if (userValid) {
                    MessageCheckBean check = new MessageCheckBean(user.getId(), user.getPhone());
                    boolean userCheck = checkMessage(check);
                    if (userCheck) {
                        long time = obtainAccelerate.getTime();
                        //更新本地的用户信息
                        updateLocalUser(time, user);
                    }
                }
            }
        }
    }

    private void initUpdateUserChange(BasePush<UserEntity> userInfo) {
        if (userInfo != null) {
            // The payload is the UserEntity itself, so there is no separate null check here; the
            // value goes straight to UserManager.checkUser.
            UserEntity user = userInfo.getData();
            boolean userValid = UserManager.checkUser(user);
            if (userValid) {
                MessageCheckBean check = new MessageCheckBean(user.getId(), user.getPhone());
                boolean userCheck = checkMessage(check);
                if (userCheck) {
                    long time = userInfo.getTime();
                    //更新本地的用户信息
                    updateLocalUser(time, user);
                }
            }
        }
    }

    private void updateLocalUser(long time, UserEntity user) {
        UserUpdateManager.getImpl().updateUser(time, user);
    }

    /**
     * Returns true only when check is non-null, the current AppApplication.mUser passes
     * UserManager.checkUser, and both id and phone compare equal under CheckUtil.checkStringEqual.
     * For example, a local user with id "7" and phone "a" against a push with id "7" and phone "b"
     * gives false, and nothing is updated. Pushes that arrive when no local user passes checkUser
     * are always rejected.
     */
    private boolean checkMessage(MessageCheckBean check) {
        boolean result = false;
        UserEntity oldUser = AppApplication.mUser;
        boolean canCompare = check != null && UserManager.checkUser(oldUser);
        if (canCompare) {
            String oldUserId = oldUser.getId();
            String newUserId = check.getUserId();
            boolean sameUserId = CheckUtil.checkStringEqual(oldUserId, newUserId);
            if (sameUserId) {
                String oldPhone = oldUser.getPhone();
                String newPhone = check.getPhone();
                boolean samePhone = CheckUtil.checkStringEqual(oldPhone, newPhone);
                if (samePhone) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * No user check applies here; when CheckUtil.checkListNotNull accepts the list, only its first
     * entry is broadcast, so data ["x","y"] sends "x" and discards "y".
     */
    private void initNoticeChange(BasePush<List<String>> noticeInfo) {
        if (noticeInfo != null) {
            List<String> list = noticeInfo.getData();
            boolean hasNotice = CheckUtil.checkListNotNull(list);
            if (hasNotice) {
                String notice = list.get(0);
                BroadcastManager.sendNoticeChange(notice);
            }
        }
    }

    private void obtainQuarkSuccess(ObtainQuarkBean quark, boolean isSound) {
        // A null quark sends nothing; isSound is passed through unchanged to the broadcast.
        if (quark != null) {
            BroadcastManager.sendObtainQuarkSuccess(quark, isSound);
        }
    }

    /**
     * The invite payload carries id and phone fields instead of a UserEntity, so only checkMessage
     * gates it; the remaining count is broadcast and the local user is not touched.
     */
    private void initInviteCountChange(BasePush<InvitePush> inviteInfo) {
        if (inviteInfo != null) {
            InvitePush push = inviteInfo.getData();
            if (push != null) {
                MessageCheckBean check = new MessageCheckBean(push.getUserId(), push.getPhone());
                boolean checkResult = checkMessage(check);
                if (checkResult) {
                    int surplusCount = push.getRemainingCount();
                    BroadcastManager.sendInviteCountChange(surplusCount);
                }
            }
        }
    }
}
