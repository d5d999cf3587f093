/*
 * Runs the app against an in-process Backend. Each test signs in a phone number and opens real
 * screens through Robolectric. The backend then sends pushes, and the test checks the stored user,
 * the local broadcasts and the text the screens show. A push body is JSON with a time and data;
 * the assertions show that a push naming another user id or phone, or one older than what the app
 * holds, changes nothing. Push handling is asynchronous, so each check polls through
 * Host.waitUntil with a timeout. pushThenSync follows a batch of pushes with a notice and waits
 * for it, so the pushes before it are known to be handled.
 */
package io.telmeto.mxx.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.elvenor.commonbase.common.manager.AppStateManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.ObtainQuarkBean;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.other.Id;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.main.MainActivity;
import io.telmeto.mxx.ui.group.me.MyActivity;
import io.telmeto.mxx.ui.group.mywallet.MyWalletActivity;

/** Pushes reach the app through the manifest's receiver, as the push SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessageReceiverTest {

    /**
     * Holds every local broadcast of the four watched actions received since the last sign-in,
     * newest last.
     */
    private final List<Intent> mBroadcasts = new ArrayList<>();
    private final Gson mGson = new Gson();
    /**
     * The signed-in user; its id and phone address the test's pushes.
     */
    private UserEntity mMe;

    @Before
    public void setUp() {
        Backend.get();
        // Clears the app's static user and config so each test starts from no signed-in user.
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
    }

    /** Signs in and opens the screens; the pushes of the sign-in and the screens' loads settle. */
    private List<Activity> signIn(String phone, Class<?>... screens) throws Exception {
        mMe = Users.signIn(phone, null);
        AppStateManager.getImpl().setState(2);
        List<Activity> opened = new ArrayList<>();
        for (Class<?> screen : screens) {
            // setup() takes each activity through create, start and resume, so its views exist and
            // its loads begin.
            opened.add(Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get());
        }
        // The condition is never true, so this simply waits the full 1500 ms for the sign-in and
        // screen pushes to settle.
        Host.waitUntil(() -> false, 1500);
        IntentFilter filter = new IntentFilter(BroadcastCst.ACTION_USER_INFO_CHANGE);
        filter.addAction(BroadcastCst.ACTION_NOTICE_CHANGE);
        filter.addAction(BroadcastCst.ACTION_OBTAIN_QUARK_SUCCESS);
        filter.addAction(BroadcastCst.ACTION_INVITE_CODE_COUNT_CHANGE);
        // Registered only after that wait, so broadcasts from the sign-in and screen loads are not
        // recorded and the lists only see the tests' own pushes.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add(intent);
            }
        }, filter);
        return opened;
    }

    /** The newest server time: newer than any time the app holds. */
    private static long serverTime() {
        // Asks the backend for its global config and uses that response's time, so a push stamped
        // with it is at least as new as anything the app received earlier.
        return Users.api().getGlobalConfig().blockingFirst().getTime();
    }

    private void push(String title, long time, Object data) {
        // The body is built by hand: time 77 with data ["a"] gives {"time":77,"data":["a"]}.
        Backend.push(null, mMe.getId(), title, "{\"time\":" + time + ",\"data\":" + mGson.toJson(data) + "}");
    }

    /** The stored user, changed as the server would send it. */
    private UserEntity user(String id, String phone, String nickname, double quark) {
        // A round trip through JSON makes a separate copy, so changing it leaves
        // AppApplication.mUser untouched.
        UserEntity user = mGson.fromJson(mGson.toJson(AppApplication.mUser), UserEntity.class);
        user.setId(id);
        user.setPhone(phone);
        user.setNickname(nickname);
        user.getUserAsset().setQuarkAmount(quark);
        // Pushed without a token; the update test checks that the app keeps its own.
        user.setToken(null);
        return user;
    }

    private static Map<String, Object> map(Object... kv) {
        // Reads alternating keys and values: map("a", 1, "b", 2) gives {a=1, b=2}. An odd count
        // runs past the array's end.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private Intent broadcast(String action) {
        // Waits up to ten seconds for that action, then returns the newest match, or null if none
        // came.
        Host.waitUntil(() -> last(action) != null, 10000);
        return last(action);
    }

    private Intent last(String action) {
        // Scanning from the end makes the newest match win.
        for (int i = mBroadcasts.size() - 1; i >= 0; i--) {
            if (action.equals(mBroadcasts.get(i).getAction())) {
                return mBroadcasts.get(i);
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, int id, String text) {
        // Polls the TextView's text for up to ten seconds and reports whether it ever matched.
        return Host.waitUntil(() -> text.equals(((TextView) activity.findViewById(id)).getText().toString()), 10000);
    }

    @Test
    public void collectedQuarkUpdatesUserAndReachesMain() throws Exception {
        Activity main = signIn("13040000101", MainActivity.class).get(0);
        QuarkBean quark = Users.api().getQuarkList().blockingFirst().getData().getData().get(0);
        // The quark is collected through the API, not a push; the broadcast checked next is the
        // app's reaction to it.
        assertTrue(Users.api().obtainQuark(new Id(quark.getId())).blockingFirst().getData());

        Intent got = broadcast(BroadcastCst.ACTION_OBTAIN_QUARK_SUCCESS);
        assertEquals(quark.getId(), ((ObtainQuarkBean) got.getSerializableExtra("ObtainQuarkBean")).getAssignId());
        assertTrue(got.getBooleanExtra("quark_sound_switch", false));
        double amount = Users.api().getUserInfo().blockingFirst().getData().getUserAsset().getQuarkAmount();
        assertEquals(amount, AppApplication.mUser.getUserAsset().getQuarkAmount(), 1e-9);
        assertTrue(shows(main, R.id.app_header_value_tv, QuarkManager.formatQuark(amount)));

        // Emptied so that the next lookup can only find the callback push's broadcast.
        mBroadcasts.clear();
        push("quark_update_callback", serverTime(), map("userInfo", user(mMe.getId(), mMe.getPhone(), "n0101", 12.5),
                "obtainQuark", map("assignId", "q-callback", "value", 1)));
        // The default of true makes a missing extra fail the check, so only an explicit false
        // passes.
        assertFalse(broadcast(BroadcastCst.ACTION_OBTAIN_QUARK_SUCCESS).getBooleanExtra("quark_sound_switch", true));
        assertTrue(shows(main, R.id.app_header_value_tv, QuarkManager.formatQuark(12.5)));
    }

    @Test
    public void noticeShowsOnMainAndMe() throws Exception {
        List<Activity> screens = signIn("13040000102", MainActivity.class, MyActivity.class);
        push("notice_msg_change", serverTime(), Arrays.asList("notice 1304", "older notice"));
        // The first notice in the list is the one shown.
        assertTrue(shows(screens.get(0), R.id.broadcast_hint_tv, "notice 1304"));
        assertTrue(shows(screens.get(1), R.id.broadcast_hint_tv, "notice 1304"));
    }

    @Test
    public void vitalityRewardShowsInHeader() throws Exception {
        Activity me = signIn("13040000103", MyActivity.class).get(0);
        // The daily check-in rewards 5 vitality; the backend pushes vitality_info_change.
        assertTrue(Users.api().userSign().blockingFirst().getData());
        assertTrue(shows(me, R.id.app_header_accelerated_tv, QuarkManager.formatAccelerated(15)));
        assertEquals(15, AppApplication.mUser.getUserAsset().getVitalityAmount());
    }

    @Test
    public void userUpdateReachesStoreMeAndWallet() throws Exception {
        List<Activity> screens = signIn("13040000104", MyActivity.class, MyWalletActivity.class);
        String token = AppApplication.mUser.getToken();
        push("user_info_update", serverTime(), user(mMe.getId(), mMe.getPhone(), "renamed", 12.5));

        assertTrue(shows(screens.get(0), R.id.app_header_name_tv, "renamed"));
        assertTrue(shows(screens.get(0), R.id.app_header_value_tv, QuarkManager.formatQuark(12.5)));
        assertTrue(shows(screens.get(1), R.id.my_wallet_quark_amount_tv, QuarkManager.formatQuark(12.5)));
        // The pushed user had a null token, yet the app's token survives the update.
        assertEquals(token, AppApplication.mUser.getToken());
        // The local store is written asynchronously, so it is polled rather than read once.
        assertTrue(Host.waitUntil(() -> "renamed".equals(
                AppApplication.getAppApplication().getUserEntityHelper().getLocalUser().getNickname()), 5000));
    }

    @Test
    public void inviteCountTogglesMainDot() throws Exception {
        Activity main = signIn("13040000105", MainActivity.class).get(0);
        View dot = main.findViewById(R.id.main_invite_point_hint_iv);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Time 1 is far older than the sign-in, yet the dot still changes, so these pushes are not
        // held back by time.
        push("invite_code_change", 1, map("userId", mMe.getId(), "phone", mMe.getPhone(), "remainingCount", 0));
        assertTrue(Host.waitUntil(() -> dot.getVisibility() == View.GONE, 10000));
        push("invite_code_change", 1, map("userId", mMe.getId(), "phone", mMe.getPhone(), "remainingCount", 3));
        assertTrue(Host.waitUntil(() -> dot.getVisibility() == View.VISIBLE, 10000));
    }

    /** Sends the pushes, then a notice; once the notice is seen, the pushes before it were handled. */
    private void pushThenSync(Runnable pushes) {
        pushes.run();
        // Also sent with time 1; the test relies on notices being handled regardless of age.
        push("notice_msg_change", 1, Collections.singletonList("sync"));
        broadcast(BroadcastCst.ACTION_NOTICE_CHANGE);
    }

    @Test
    public void pushForAnotherUserChangesNothing() throws Exception {
        signIn("13040000106");
        pushThenSync(() -> {
            long time = serverTime();
            // Same phone but another id.
            push("user_info_update", time, user("other", mMe.getPhone(), "other", 1));
            // Same id but another phone.
            push("quark_info_change", time, map("userInfo", user(mMe.getId(), "13040009999", "other", 1),
                    "obtainQuark", map("assignId", "q-other", "value", 1)));
            push("invite_code_change", time, map("userId", "other", "phone", mMe.getPhone(), "remainingCount", 0));
        });
        // Only the sync notice arrived, so none of the three pushes caused a broadcast.
        assertEquals(Collections.singletonList(BroadcastCst.ACTION_NOTICE_CHANGE), actions());
        // Still the nickname the backend gave at sign-in.
        assertEquals("n0106", AppApplication.mUser.getNickname());
    }

    @Test
    public void olderPushChangesNothing() throws Exception {
        signIn("13040000107");
        long held = serverTime() - 60000; // before the sign-in
        pushThenSync(() -> push("user_info_update", held, user(mMe.getId(), mMe.getPhone(), "older", 1)));
        assertEquals(Collections.singletonList(BroadcastCst.ACTION_NOTICE_CHANGE), actions());
        assertEquals("n0107", AppApplication.mUser.getNickname());

        // The same push with a current time is applied, so the earlier rejection came from its
        // time alone.
        push("user_info_update", serverTime(), user(mMe.getId(), mMe.getPhone(), "newer", 1));
        broadcast(BroadcastCst.ACTION_USER_INFO_CHANGE);
        assertEquals("newer", AppApplication.mUser.getNickname());
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : mBroadcasts) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
