/*
 * Robolectric tests that drive MarkActivity, a list of apps to download and install for a reward,
 * against the backend that setUp starts, with each test signing in under a new phone number. Every
 * FileDownloader connection is built by Net, which reads the shared static sPass, so a test can
 * hold a download before its first byte, let a fixed number of bytes through, stall it, or make it
 * fail. Rows are found by their app-name text, and a row's button label is read by reflection from
 * its text view and polled with waitLabel. Rewards are checked through the API (vitality, per-app
 * reward) and through the local table that DaoModule's providers build. tearDown unbinds the
 * download service and puts sPass and the token lifetime back.
 */
package io.telmeto.mxx.ui.group.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.elvenor.commonbase.common.manager.AppStateManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.common.di.DaoModule;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.welcome.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for the first rows under the banner
public class MarkActivityTest {

    /**
     * Incremented before each sign-in, so in one run the first test signs in as 13050000001, the
     * next as 13050000002, and so on.
     */
    private static int sPhone;
    /** Bytes each download connection may read before it stalls, as on a slow network; -1 fails it. */
    private static volatile int sPass;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        Host.startServices();
        Host.startDownloads();
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        // A new number per test gives each test a new user, so vitality and reward start from that
        // user's own values.
        Users.signIn(String.format("13050%06d", ++sPhone), null);
        // Same app state and restart flag that MyActivityTest's signIn sets after signing in.
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
        // No throttle by default; tests lower it before they build the activity.
        sPass = Integer.MAX_VALUE;
        // Registered again in each test, because each test runs with a new application and the
        // download service it binds.
        CustomComponentHolder.getImpl().setInitCustomMaker(new DownloadMgrInitialParams.InitCustomMaker().connectionCreator(Net::new));
    }

    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService(); // the process ends: the next test's app binds its own service
        sPass = Integer.MAX_VALUE;
        // Puts back a 30-day token lifetime (30 × 24 × 3 600 000 = 2 592 000 000 ms); the L
        // suffixes are needed because the product does not fit in an int.
        Backend.get().setTokenTtlMillis(30L * 24 * 3600_000L);
    }

    /** The network between the device and the backend: passes sPass bytes per connection, then waits. */
    private static class Net extends FileDownloadUrlConnection {
        /**
         * With sPass below zero the constructor throws, so no connection opens and the download
         * fails, which is how failedDownloadRetries makes its first attempt fail.
         */
        Net(String url) throws IOException {
            super(url);
            if (sPass < 0) {
                throw new IOException("network unreachable");
            }
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // The counter lives in this wrapper, so each connection gets its own allowance of
            // sPass bytes.
            return new FilterInputStream(super.getInputStream()) {
                int read;

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    // Once the count has reached sPass, the reader sleeps in 10 ms steps until the
                    // test raises sPass; with sPass at 0 not one byte gets through.
                    while (read >= sPass) {
                        try { Thread.sleep(10); } catch (InterruptedException e) { throw new IOException(e); }
                    }
                    // Reads are capped at 1024 bytes, so the count passes sPass by less than 1024;
                    // with sPass 8192 and full reads, eight reads get through and the ninth waits.
                    int n = super.read(b, off, Math.min(len, 1024));
                    // End of stream returns -1, which must not lower the count.
                    read += Math.max(n, 0);
                    return n;
                }
            };
        }
    }


    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fails the test unless more than four rows are laid out within 10 seconds.
     */
    private static RecyclerView list(MarkActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.common_rv);
        assertTrue(Host.waitUntil(() -> rv.getChildCount() > 4, 10000));
        return rv;
    }

    /**
     * Looks only at attached children, so a row scrolled off screen gives null.
     */
    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.item_mark_app_name_tv);
            if (tv != null && name.contentEquals(tv.getText())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static String label(RecyclerView rv, String name) {
        View row = row(rv, name);
        // Reads the button's current label text from its mCurrentText field; null when the row is
        // not on screen.
        return row == null ? null : ReflectionHelpers.getField(row.findViewById(R.id.download_text_view), "mCurrentText").toString();
    }

    private static void waitLabel(RecyclerView rv, String name, String regex) {
        // String.valueOf turns a missing row into "null", so the regex test never throws while the
        // row is off screen.
        Host.waitInRealTime(() -> String.valueOf(label(rv, name)).matches(regex), 10000);
        // The failure message is the label that was last seen.
        assertTrue(label(rv, name), String.valueOf(label(rv, name)).matches(regex));
    }

    private static void tap(RecyclerView rv, String name) {
        Host.waitInRealTime(() -> false, 650); // past the button's click throttle
        // Fails with a NullPointerException if the row is not shown, and asserts that a click
        // listener took the click.
        assertTrue(row(rv, name).findViewById(R.id.mark_app_download_layout).performClick());
    }

    private static AppMarkEntityHelper db() {
        // Builds the whole DAO chain by hand on each call, so the database is read through a new
        // helper each time.
        DaoModule m = new DaoModule(AppApplication.getAppApplication());
        return m.provideAppMarkEntityHelper(m.provideAppMarkEntityDao(m.provideDaoSession(
                m.provideDaoMaster(m.provideSQLiteDatabase(m.provideDevOpenHelper())))));
    }

    private static int reward(String appId) {
        // Searches only the first 30 list entries and throws an AssertionError naming the id if
        // the app is not among them.
        for (AppDownloadBean bean : Users.api().getMarkAppList(new ListParam(0, 30)).blockingFirst().getData().getData()) {
            if (bean.getId().equals(appId)) {
                return bean.getReward();
            }
        }
        throw new AssertionError(appId);
    }

    private static int vitality() {
        return Users.api().getUserInfo().blockingFirst().getData().getUserAsset().getVitalityAmount();
    }

    @Test
    public void showsAutoPlayingBannersAndPagesTheAppList() {
        MarkActivity activity = Robolectric.buildActivity(MarkActivity.class).setup().get();
        RecyclerView rv = list(activity);
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(Host.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0, 10000));
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof RoundedImageView);
        // After 1.5 s of main-looper time the banner has moved from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, pager.getCurrentItem());

        assertEquals("[Paradise App 3, 1.3.0, 开发者：Pine Soft, 总下载量：0, +0]", Host.visibleTexts(row(rv, "Paradise App 3")).toString());
        // Scrolling near the end makes the list load its next page, which brings the count to 23.
        rv.scrollToPosition(20);
        assertTrue(Host.waitUntil(() -> rv.getAdapter().getItemCount() == 23, 10000));
    }

    @Test
    public void listShowsTheErrorWhenTheRequestFails() {
        // A token lifetime of 0 makes the list request fail, and the list then shows the
        // expired-token message.
        Backend.get().setTokenTtlMillis(0);
        MarkActivity activity = Robolectric.buildActivity(MarkActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.common_rv);
        String expired = activity.getString(R.string.error_token_lose_efficacy);
        assertTrue(Host.waitUntil(() -> Host.visibleTexts(rv).contains(expired), 10000));
    }

    @Test
    public void downloadShowsProgressPausesResumesInstallsAndIsRewardedOnce() {
        int vitality = vitality();
        // With 0 bytes allowed, the tapped download waits at "等待".
        sPass = 0;
        MarkActivity activity = Robolectric.buildActivity(MarkActivity.class).setup().get();
        RecyclerView rv = list(activity);
        tap(rv, "Paradise App 1");
        waitLabel(rv, "Paradise App 1", "等待");
        // 8192 bytes are let through, so the label turns into a percentage and then stalls.
        sPass = 8192;
        waitLabel(rv, "Paradise App 1", "\\d+%");
        // A tap on a running download pauses it.
        tap(rv, "Paradise App 1");
        waitLabel(rv, "Paradise App 1", "暂停");
        // The throttle is lifted before the tap that resumes, so the download runs to "安装".
        sPass = Integer.MAX_VALUE;
        tap(rv, "Paradise App 1");
        waitLabel(rv, "Paradise App 1", "安装");

        AppMarkEntity entity = MarkTaskManager.getImpl().referByAppId("app1");
        // The file is well past the 8192 bytes that passed before the pause, so the download
        // carried on after resuming.
        assertTrue(new File(entity.getPath()).length() > 32 * 1024);
        // The reward is checked only after the local row is marked as reported.
        assertTrue(Host.waitInRealTime(() -> db().loadAll().get(0).getIsUpdateComplete(), 10000));
        // The user gains 10 vitality, and the app's listed reward becomes 10.
        assertEquals(vitality + 10, vitality());
        assertEquals(10, reward("app1"));

        // A tap on a finished download starts the package installer through the app's file
        // provider.
        tap(rv, "Paradise App 1");
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("io.telmeto.mxx.fileprovider", install.getData().getAuthority());

        // The row is scrolled off screen and back, so its view is rebound; the label must still
        // come out as "安装" while the other app still shows "下载".
        rv.scrollToPosition(22);
        Host.waitInRealTime(() -> row(rv, "Paradise App 1") == null, 2000);
        rv.scrollToPosition(0);
        waitLabel(rv, "Paradise App 1", "安装");
        assertEquals("下载", label(rv, "Paradise App 2"));
    }

    @Test
    public void failedDownloadRetriesAndLeavingTheListPausesIt() {
        // -1 makes every connection fail in Net's constructor.
        sPass = -1;
        ActivityController<MarkActivity> controller = Robolectric.buildActivity(MarkActivity.class).setup();
        RecyclerView rv = list(controller.get());
        tap(rv, "Paradise App 2");
        waitLabel(rv, "Paradise App 2", "失败");
        // The retry tap needs the network back, so 8192 bytes may pass and the download reaches a
        // percentage.
        sPass = 8192;
        tap(rv, "Paradise App 2");
        waitLabel(rv, "Paradise App 2", "\\d+%");

        // Destroying the screen while the download is stalled must leave it paused in the
        // downloader.
        controller.pause().stop().destroy();
        AppMarkEntity entity = MarkTaskManager.getImpl().referByAppId("app2");
        assertTrue(Host.waitInRealTime(() -> FileDownloader.getImpl().getStatus(entity.getDownloadId(), entity.getPath()) == FileDownloadStatus.paused, 5000));
    }

    @Test
    public void rowsFollowPackageChangesAndOpenTheInstalledApp() {
        MarkActivity activity = Robolectric.buildActivity(MarkActivity.class).setup().get();
        RecyclerView rv = list(activity);
        String pkg = "com.example.paradise.app3";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The app is installed with a launcher entry, so ACTION_PACKAGE_ADDED turns its row to
        // "打开" and a tap starts its Main activity; removing the package turns the row back to
        // "下载".
        shadowOf(app().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        waitLabel(rv, "Paradise App 3", "打开");

        tap(rv, "Paradise App 3");
        assertEquals(pkg + ".Main", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app().getPackageManager()).deletePackage(pkg);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        waitLabel(rv, "Paradise App 3", "下载");
    }

    @Test
    public void aRewardReportThatFailedIsSentAtTheNextStart() {
        sPass = 8192;
        MarkActivity activity = Robolectric.buildActivity(MarkActivity.class).setup().get();
        RecyclerView rv = list(activity);
        tap(rv, "Paradise App 4");
        waitLabel(rv, "Paradise App 4", "\\d+%");
        // The token expires while the download is stalled at 8192 bytes, so the reward report sent
        // on completion fails.
        Backend.get().setTokenTtlMillis(0);
        sPass = Integer.MAX_VALUE;
        waitLabel(rv, "Paradise App 4", "安装");
        assertTrue(Host.waitInRealTime(() -> db().loadNotInformNetData().size() == 1, 5000));
        // After another half second the failed report is still the only one waiting, so nothing
        // resends it while the list stays open.
        Host.waitInRealTime(() -> false, 500);
        assertEquals(1, db().loadNotInformNetData().size());

        Backend.get().setTokenTtlMillis(30L * 24 * 3600_000L);
        assertEquals(0, reward("app4"));
        // Starting WelcomeActivity with a valid token sends the waiting report, which empties the
        // table and lifts the reward from 0 to 10.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(Host.waitInRealTime(() -> db().loadNotInformNetData().isEmpty(), 10000));
        assertEquals(10, reward("app4"));
    }
}
