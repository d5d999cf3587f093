package io.telmeto.mxx.host;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer;

/**
 * The host's side of the stand-in backend: one server for the test run, on the port the build
 * reserved (the app reads its address from mxx.base.url), whose pushes reach the app as the push
 * SDK's service delivers them: a broadcast to the manifest's receiver on this device.
 */
public final class Backend {

    private static final AtomicInteger MESSAGE_ID = new AtomicInteger();
    private static BackendServer sServer;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (sServer == null) {
            sServer = new BackendServer();
            try {
                sServer.start(Integer.getInteger("backend.port", BackendServer.DEFAULT_PORT));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            sServer.setPushSink(Backend::push);
        }
        return sServer;
    }

    /** Delivers a push to this device, as the push service does for the device id it holds. */
    public static void push(String deviceId, String userId, String title, String content) {
        Application app = RuntimeEnvironment.getApplication();
        if (deviceId != null && !deviceId.equals(PushServiceFactory.getCloudPushService().getDeviceId())) {
            return;
        }
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("messageId", String.valueOf(MESSAGE_ID.incrementAndGet()))
                .putExtra("title", title)
                .putExtra("content", content);
        new Handler(Looper.getMainLooper()).post(() -> deliver(app, intent));
    }

    /**
     * As Android does for a manifest receiver: a new instance of each receiver that the manifest
     * declares for the intent, created when the broadcast arrives. (Robolectric's own instances are
     * made before the Application's onCreate, too early for a receiver that reads the app's set-up.)
     */
    private static void deliver(Application app, Intent intent) {
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance();
                receiver.onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
