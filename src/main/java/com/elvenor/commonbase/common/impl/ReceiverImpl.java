/*
 * A Context supplier that also handles the broadcasts a ReceiverManager forwards to it.
 */
package com.elvenor.commonbase.common.impl;

import android.content.Context;
import android.content.Intent;

public interface ReceiverImpl extends ContextImpl {
    /**
     * 监听广播
     */
    void onReceiver(Context context, Intent intent);
}
