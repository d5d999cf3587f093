/*
 * Registers local broadcast receivers by action for one ReceiverImpl owner and forwards every
 * received intent to its onReceiver. Each action gets its own Receiver instance, kept in a map, so
 * single actions can be unregistered. unRegisterAllAction removes them all through BroadcastUtil.
 */
package com.elvenor.commonbase.common.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.elvenor.commonbase.common.impl.ReceiverImpl;
import com.elvenor.commonbase.common.utils.BroadcastUtil;
import com.elvenor.commonbase.common.utils.CheckUtil;

import java.util.HashMap;
import java.util.Map;

public class ReceiverManager {
    /**
     * Created on the first registerAction call and null until then, which the unregister methods
     * tolerate.
     */
    private Map<String, Receiver> mReceiverMap;
    private ReceiverImpl mReceiverImpl;

    public ReceiverManager(@NonNull ReceiverImpl impl) {
        mReceiverImpl = CheckUtil.checkNotNull(impl);
    }

    /**
     * 注册广播
     *
     * @param action 监听广播的Action
     */
    public void registerAction(@NonNull String action) {
        CheckUtil.checkNotNull(action);
        if (mReceiverMap == null) {
            mReceiverMap = new HashMap<>();
        }
        // A repeated action is ignored, so the owner receives each broadcast once per action.
        if (!mReceiverMap.containsKey(action)) {
            Receiver receiver = new Receiver();
            BroadcastUtil.registerLocalAction(action, receiver, mReceiverImpl.getContext());
            mReceiverMap.put(action, receiver);
        }
    }

    /**
     * 注销特定广播
     *
     * @param action 广播Action
     */
    public void unRegisterAction(@NonNull String action) {
        CheckUtil.checkNotNull(action);
        if (CheckUtil.checkMapNotNull(mReceiverMap)) {
            Receiver receiver = mReceiverMap.remove(action);
            if (receiver != null) {
                BroadcastUtil.unRegisterAction(mReceiverImpl.getContext(), receiver);
            }
        }
    }


    public void unRegisterAllAction() {
        // BroadcastUtil also clears the map, so later registerAction calls for the same actions
        // register them again.
        BroadcastUtil.unRegisterAction(mReceiverImpl.getContext(), mReceiverMap);
    }


    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("ReceiverManager", "onReceive: " + mReceiverImpl.toString());
            // The context and intent from the local delivery are passed on unchanged.
            mReceiverImpl.onReceiver(context, intent);
        }
    }
}
