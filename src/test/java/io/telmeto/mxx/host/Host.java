package io.telmeto.mxx.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.telmeto.mxx.common.manager.MarkTaskManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Android does for the app on a device, done under Robolectric: runs the main thread while
 * the app's background work (HTTP, RxJava timers) goes on in real time, starts the activity
 * that the app asked for, and gives FileDownloader its service, process and network.
 */
public final class Host {

    private Host() {
    }

    /**
     * Makes the services that the manifest declares bindable, as Android does (Robolectric starts
     * none on its own): FileDownloader binds its service when the welcome screen opens.
     */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo service : info.services) {
                Intent intent = new Intent().setClassName(app, service.name);
                Class<? extends Service> cls = Class.forName(service.name).asSubclass(Service.class);
                IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service.name), binder);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device gives FileDownloader beside its bound service (call after startServices):
     * the service in a process of its own, whose copy of the message flow's static is not the
     * app's (here both share one JVM); a new process's MarkTaskManager root and FileProvider
     * cache, in this test's app directory; free space; an active Wi-Fi network.
     */
    public static void startDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        ReflectionHelpers.setField(MarkTaskManager.getImpl(), "mRootDownloadDir", FileDownloadUtils.getDefaultSaveRootPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * waitUntil with the main looper's clock running in step with real time, as on a device:
     * FileDownloader delivers its callbacks to the main thread with delayed messages.
     */
    public static boolean waitInRealTime(BooleanSupplier condition, long timeoutMs) {
        return waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /**
     * ARouter keeps the Application of its first init in this JVM for routes built without a
     * context; a device's one process has one Application, so this test's is handed to it.
     */
    public static void routeFromThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, at most the given time. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Starts the activity of the next intent the app started, as Android would, or returns null. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views (and hints of empty fields) under a view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
