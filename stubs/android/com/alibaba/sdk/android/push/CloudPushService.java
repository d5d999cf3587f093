// Stand-in for the push SDK's CloudPushService (com.alibaba.sdk.android.push): not the SDK itself.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
