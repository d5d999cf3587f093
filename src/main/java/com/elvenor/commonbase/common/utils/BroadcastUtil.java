/*
 * Registers and unregisters receivers with LocalBroadcastManager, so the intents stay inside the
 * app process. The map overload is the one ReceiverManager uses to drop every receiver at once.
 */
package com.elvenor.commonbase.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Map;

public class BroadcastUtil {
    /**
     * 注册广播
     *
     * @param action   广播Action
     * @param receiver 广播
     * @param context  上下文
     */
    public static void registerLocalAction(String action, BroadcastReceiver receiver, Context context) {
        CheckUtil.checkNotNull(receiver);
        IntentFilter intentFilter = new IntentFilter();
        // The filter holds just this one action.
        intentFilter.addAction(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }


    /**
     * 注销广播
     */
    public static void unRegisterAction(Context context, BroadcastReceiver receiver) {
        CheckUtil.checkNotNull(receiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }


    /**
     * 注销所有广播
     */
    public static void unRegisterAction(Context context, Map<String, ? extends BroadcastReceiver> receiverMap) {
        if (CheckUtil.checkMapNotNull(receiverMap)) {
            for (String key : receiverMap.keySet()) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiverMap.get(key));
            }
            // Clearing after the loop, rather than removing entries inside it, avoids a
            // ConcurrentModificationException on the key set. A null or empty map skips both
            // steps.
            receiverMap.clear();
        }
    }
}
