// Stand-in for the push SDK's MessageReceiver: not the SDK itself. The SDK's service delivers a
// push as a broadcast; this receiver turns it into onMessage or the notification callbacks.
// Extras: messageId, title, content (a message), summary and extraMap (a notification).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    /** extra "type" of ACTION_RECEIVE: a message (the default) or a notification */
    public static final String TYPE_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String messageId = intent.getStringExtra("messageId");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, messageId);
        } else if (TYPE_NOTIFICATION.equals(intent.getStringExtra("type"))) {
            Map<String, String> extra = new HashMap<>();
            if (extraMap != null) {
                extra.put("extraMap", extraMap);
            }
            onNotification(context, title, summary, extra);
            onNotificationReceivedInApp(context, title, summary, extra, 0, null, null);
        } else {
            onMessage(context, new CPushMessage(messageId, title, intent.getStringExtra("content")));
        }
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /**
     * This stub never calls it, since every opened notification goes to onNotificationOpened; the
     * push SDK calls this one in place of onNotificationOpened when the notification's open action
     * is none.
     */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
