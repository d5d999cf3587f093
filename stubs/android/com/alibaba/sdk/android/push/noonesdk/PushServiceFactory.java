// Stand-in for the push SDK's PushServiceFactory: not the SDK itself. Its CloudPushService keeps
// a device id for this install and the bound account in the app's preferences, and answers
// register and (un)binding through the callbacks. Pushes arrive as broadcasts to MessageReceiver.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final String PREFS = "push_service";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACCOUNT = "account";

    private static SharedPreferences sPrefs;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess(getDeviceId());
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (account == null || account.isEmpty()) {
                callback.onFailed("-1", "account is empty");
                return;
            }
            sPrefs.edit().putString(KEY_ACCOUNT, account).apply();
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            sPrefs.edit().remove(KEY_ACCOUNT).apply();
            callback.onSuccess("unbind");
        }

        @Override
        public String getDeviceId() {
            String id = sPrefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sPrefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            return id;
        }
    };

    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
