/*
 * Robolectric tests of the main screen at 360×740 dp xhdpi, run against the backend reached
 * through Backend and Users. signIn prepares a signed-in user with the global config and guide
 * flag set. open builds a MainActivity and keeps its controller in SCREENS so that tearDown can
 * destroy it, and silent turns the backend's push sink off or back on. Because much of the app's
 * work finishes on other threads, the tests poll with Host.waitUntil or move the main looper's
 * clock with advance. The tests cover the header, notices, quarks and their collection, the
 * first-run guide, the bottom sheets, navigation, back-to-exit, logout on a bad token and update
 * prompts.
 */
package io.telmeto.mxx.ui.group.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonmiddle.bean.ListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.QuarkRankBean;
import io.telmeto.mxx.bean.config.AppInfoRuleConfig;
import io.telmeto.mxx.bean.config.TaskCenterConfig;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.other.Id;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.adapter.TaskCenterAdapter;
import io.telmeto.mxx.ui.group.auctionhouse.AuctionHouseActivity;
import io.telmeto.mxx.ui.group.dappmark.DappMarkActivity;
import io.telmeto.mxx.ui.group.invite.InviteActivity;
import io.telmeto.mxx.ui.group.login.LoginActivity;
import io.telmeto.mxx.ui.group.mark.MarkActivity;
import io.telmeto.mxx.ui.group.me.MyActivity;
import io.telmeto.mxx.ui.group.welcome.WelcomeSource;
import io.telmeto.mxx.ui.group.worldcup.WorldCupActivity;
import io.telmeto.mxx.widget.QuarkLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MainActivityTest {

    /**
     * Controllers of every screen opened in the current test; the list is static so that the
     * static open() can add to it, and tearDown empties it.
     */
    private static final List<ActivityController<MainActivity>> SCREENS = new ArrayList<>();
    /**
     * Never reset, so each phone() call during the whole run yields a new number.
     */
    private static int sPhone;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Backend.get();
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        Host.routeFromThisApp();
    }

    /** Ends this test's main screens, whose receivers (token loss) would otherwise outlive the test. */
    @After
    public void tearDown() {
        // Restores the push sink first, because a test that called silent(true) would otherwise
        // leave pushes off for the next test.
        Backend.get().setPushSink(Backend::push);
        for (ActivityController<MainActivity> screen : SCREENS) {
            // Each screen is taken through pause, stop and destroy in the order Android ends an
            // activity.
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
    }

    private static String phone() {
        // 1302 plus the counter padded to seven digits, giving 11 digits; the first call returns
        // 13020000001.
        return String.format("1302%07d", ++sPhone);
    }

    /** A signed-in user as the welcome screen leaves the app: state 2, the backend's config loaded, the guide done or not. */
    private static UserEntity signIn(boolean guideDone) throws Exception {
        UserEntity user = Users.signIn(phone(), null);
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
        AppApplication app = AppApplication.getAppApplication();
        // The backend's config goes through WelcomeSource.saveGlobalConfig, and the result becomes
        // mGlobalConfig, as after the welcome screen.
        AppApplication.mGlobalConfig = new WelcomeSource(Users.api(), app.getGson(), app.getACache())
                .saveGlobalConfig(Users.api().getGlobalConfig().blockingFirst().getData());
        if (guideDone) {
            // With the flag set the first-run guide is skipped; left unset, the guide shows, which
            // firstRunGuide… relies on.
            app.getACache().put("KEY_GUIDE_SUCCESS", "true");
        }
        return user;
    }

    private static MainActivity open() {
        SCREENS.add(Robolectric.buildActivity(MainActivity.class).setup());
        // The controller just added is the last entry.
        return SCREENS.get(SCREENS.size() - 1).get();
    }

    private static void silent(boolean on) {
        // A null sink stops the backend's pushes from reaching the app; passing false restores
        // Backend::push.
        Backend.get().setPushSink(on ? null : Backend::push);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<QuarkLayout> quarks(Activity activity) {
        ViewGroup layout = activity.findViewById(R.id.create_quark_layout);
        List<QuarkLayout> list = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            list.add((QuarkLayout) layout.getChildAt(i));
        }
        return list;
    }

    private static void advance(long ms) {
        // Moves the main looper's clock forward and runs the delayed posts and animations due in
        // that span, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity the app started (ARouter starts it from its own thread), waiting up to 2 s. */
    private static Intent started() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it took off the queue; the result
        // is null if nothing starts within 2 s.
        Host.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 2000);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T only fails where the caller uses the value.
        return (T) field.get(owner);
    }

    @Test
    public void headerNoticeInviteDotAndDailyCheckIn() throws Exception {
        UserEntity user = signIn(true);
        // Quarks are claimed through the API with pushes muted, so the header balance can only
        // come from the screen's own load.
        silent(true);
        double sum = 0;
        for (QuarkBean quark : Users.api().getQuarkList().blockingFirst().getData().getData()) {
            Users.api().obtainQuark(new Id(quark.getId())).blockingFirst();
            // The expected balance is the sum of every claimed value, formatted the way the header
            // formats it.
            sum += quark.getValue();
        }
        MainActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        String balance = QuarkManager.formatQuark(sum);
        // The header from the stored user, then the balance the backend holds
        assertTrue(Host.visibleTexts(root).contains(user.getNickname()));
        assertTrue(Host.waitUntil(() -> balance.equals(text(root, R.id.app_header_value_tv)), 5000));
        // Opening the screen checks in for the day and toasts the reward.
        assertTrue(Host.waitUntil(() -> "签到成功，获得5点活力".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String notice = Users.api().getMainNotices().blockingFirst().getData().getData().get(0);
        assertTrue(Host.waitUntil(() -> notice.equals(text(root, R.id.broadcast_hint_tv)), 5000));
        View dot = root.findViewById(R.id.main_invite_point_hint_iv);
        assertTrue(Host.waitUntil(() -> dot.getVisibility() == View.VISIBLE, 5000));

        Backend.push(null, user.getId(), "notice_msg_change", "{\"time\":1,\"data\":[\"new notice\"]}");
        Backend.push(null, user.getId(), "invite_code_change", "{\"time\":1,\"data\":{\"userId\":\"" + user.getId()
                + "\",\"phone\":\"" + user.getPhone() + "\",\"remainingCount\":0}}");
        assertTrue(Host.waitUntil(() -> "new notice".equals(text(root, R.id.broadcast_hint_tv)), 5000));
        // Checked without waiting, because the invite push was sent after the notice push, which
        // has already shown; remainingCount 0 hides the dot.
        assertEquals(View.GONE, dot.getVisibility());

        // the second start on the same day checks in again and says nothing
        ShadowToast.reset();
        open();
        Host.waitUntil(() -> false, 1500);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void quarksFloatApartAndClaimedOnesShowLocked() throws Exception {
        signIn(true);
        List<QuarkBean> list = Users.api().getQuarkList().blockingFirst().getData().getData();
        silent(true);
        // Only the first quark is claimed, with pushes muted, so the screen learns its state from
        // the list it loads.
        Users.api().obtainQuark(new Id(list.get(0).getId())).blockingFirst();
        MainActivity activity = open();
        assertTrue(Host.waitUntil(() -> quarks(activity).size() == 3, 5000));
        for (QuarkLayout quark : quarks(activity)) {
            String shown = text(quark, R.id.quark_value_tv);
            QuarkBean bean = quark.getQuark();
            // The claimed quark shows the collecting label in place of its value; the others show
            // their formatted values.
            assertEquals(bean.getId().equals(list.get(0).getId()) ? "收取中" : QuarkManager.formatQuark(bean.getValue()), shown);
        }
        // The growing-quark view stays hidden while quarks remain to collect.
        assertEquals(View.GONE, activity.findViewById(R.id.main_grewing_quark_layout).getVisibility());

        // twelve quarks: at most ten are placed, none over another
        StringBuilder many = new StringBuilder("{\"data\":[");
        for (int i = 0; i < 12; i++) {
            // Builds twelve entries, m0 to m11, each worth 0.5, with a comma before every entry
            // after the first.
            many.append(i > 0 ? "," : "").append("{\"id\":\"m").append(i).append("\",\"value\":0.5}");
        }
        // The anonymous TypeToken subclass keeps the generic type ListBean<QuarkBean> available to
        // Gson at runtime.
        activity.initQuarkList(new Gson().fromJson(many + "]}", new TypeToken<ListBean<QuarkBean>>() { }.getType()));
        Host.waitUntil(() -> false, 100);
        List<QuarkLayout> shown = quarks(activity);
        // The message reports the count on failure; more than one and at most ten may be placed.
        assertTrue(shown.size() + " placed", shown.size() > 1 && shown.size() <= 10);
        for (int i = 0; i < shown.size(); i++) {
            for (int j = i + 1; j < shown.size(); j++) {
                // Each pair is compared once, with i before j.
                assertFalse(Rect.intersects(bounds(shown.get(i)), bounds(shown.get(j))));
            }
        }
    }

    private static Rect bounds(View view) {
        // Takes the left and top margins as the position, which is where this layout places each
        // quark, and adds the view's measured size.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return new Rect(params.leftMargin, params.topMargin, params.leftMargin + view.getWidth(), params.topMargin + view.getHeight());
    }

    @Test
    public void collectedQuarksFlyToHeaderThenGrowingQuarkRefreshesAtMostEvery8s() throws Exception {
        signIn(true);
        MainActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(Host.waitUntil(() -> quarks(activity).size() == 3, 5000));
        // Reaches the SoundPool inside the activity's mSoundManager so that Robolectric's shadow
        // can report which sounds were played.
        SoundPool sounds = field(field(activity, "mSoundManager"), "mSoundPool");
        double sum = 0;
        for (QuarkLayout quark : quarks(activity)) {
            sum += quark.getQuark().getValue();
            // performClick returns true only when a click listener is set, so each quark must be
            // clickable.
            assertTrue(quark.performClick());
        }
        assertTrue(Host.waitUntil(() -> quarks(activity).stream().allMatch(q -> "收取中".equals(text(q, R.id.quark_value_tv))), 5000));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.quark_click));
        // the confirming pushes update the balance and send each quark to the header
        String balance = QuarkManager.formatQuark(sum);
        assertTrue(Host.waitUntil(() -> balance.equals(text(root, R.id.app_header_value_tv)), 5000));
        // Two seconds of looper time let the flight animations finish and remove every quark.
        advance(2000);
        assertTrue(quarks(activity).isEmpty());
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.quark_add));
        View growing = root.findViewById(R.id.main_grewing_quark_layout);
        assertEquals(View.VISIBLE, growing.getVisibility());

        // A change the app is not told of shows after a tap; a second tap within 8 s asks nothing
        silent(true);
        String code = Users.api().getInviteInfo().blockingFirst().getData().getInviteCode();
        // Registered while pushes are muted, so the backend's vitality rises but the header keeps
        // its old value.
        invitee(code);
        // Reads the vitality after this first invitee; the header shows the vitality label, a
        // space and then the amount.
        String vitality = "活力 " + Users.api().getUserInfo().blockingFirst().getData().getUserAsset().getVitalityAmount();
        assertFalse(vitality.equals(text(root, R.id.app_header_accelerated_tv)));
        // The first tap refreshes. Then, 500 ms later, a second invitee is added and a second tap
        // falls inside the 8 s window, so the header must end on the one-invitee value, not the
        // two-invitee one.
        assertTrue(growing.performClick());
        Thread.sleep(500);
        invitee(code);
        assertTrue(growing.performClick());
        assertTrue(Host.waitUntil(() -> vitality.equals(text(root, R.id.app_header_accelerated_tv)), 5000));
        Host.waitUntil(() -> false, 1000);
        // One second later the header still shows the one-invitee value, so the second tap asked
        // for nothing.
        assertEquals(vitality, text(root, R.id.app_header_accelerated_tv));
    }

    /** Registers someone with this invite code, which gives the inviter vitality. */
    private static void invitee(String code) {
        String phone = phone();
        Users.api().getSmsCode(phone, "register").blockingFirst();
        RegisterParam param = new RegisterParam(phone, Backend.get().sentCode(phone));
        param.setInviteCode(code);
        // The nickname is i plus the phone's last four digits; for example, 13020000007 gives
        // i0007.
        param.setNickName("i" + phone.substring(7));
        Users.api().userRegister(param).blockingFirst();
    }

    @Test
    public void firstRunGuideTakesFourStepsThenLoadsQuarksAndIsNotShownAgain() throws Exception {
        signIn(false);
        MainActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        // The button reads next on the first three steps and finish on the fourth.
        String[] buttons = {"下一步", "下一步", "下一步", "完成"};
        List<String> steps = new ArrayList<>();
        for (String button : buttons) {
            assertTrue(Host.waitUntil(() -> root.findViewById(R.id.guide_root_layout) != null, 2000));
            // No quarks appear while the guide is showing.
            assertTrue(quarks(activity).isEmpty());
            steps.add(text(root, R.id.guide_show_content_tv));
            assertEquals(button, text(root, R.id.guide_show_button));
            assertTrue(root.findViewById(R.id.guide_root_layout).performClick());
            // One second of looper time lets each step's transition finish before the next check.
            advance(1000);
        }
        // Four distinct texts show that each step had its own content.
        assertEquals(4, new HashSet<>(steps).size());
        assertNull(root.findViewById(R.id.guide_root_layout));
        // Finishing the guide stores the same flag that signIn(true) sets by hand.
        assertEquals("true", AppApplication.getAppApplication().getACache().getAsString("KEY_GUIDE_SUCCESS"));
        assertTrue(Host.waitUntil(() -> quarks(activity).size() == 3, 5000));

        MainActivity again = open();
        assertTrue(Host.waitUntil(() -> quarks(again).size() == 3, 5000));
        assertNull(again.findViewById(R.id.guide_root_layout));
    }

    private static View sheet(MainActivity activity, View button, String tag) {
        assertTrue(button.performClick());
        // Gives the fragment 100 ms to be added before it is looked up by tag; the result is null
        // if it never appears.
        Host.waitUntil(() -> false, 100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void rankTipsAndTaskCenterSheets() throws Exception {
        signIn(true);
        MainActivity activity = open();
        View rank = sheet(activity, activity.findViewById(R.id.main_rank_iv), "RankDialogFragment");
        assertEquals("排行榜每10分钟更新一次", text(rank, R.id.rank_refresh_interval_hint));
        RecyclerView rows = rank.findViewById(R.id.rank_rv);
        List<QuarkRankBean> ranking = Users.api().getRankInfo().blockingFirst().getData().getData();
        assertTrue(Host.waitUntil(() -> rows.getChildCount() > 0, 5000));
        // The first row must show the first entry of the backend's ranking, so the order is kept.
        assertEquals(ranking.get(0).getNickName(), text(rows.getChildAt(0), R.id.rank_nickname_tv));

        View tips = sheet(activity, activity.findViewById(R.id.main_cheats_iv), "CheatsDialogFragment");
        assertTrue(tips.findViewById(R.id.cheats_close_iv).performClick());
        Host.waitUntil(() -> false, 100);
        // The close icon removes the tips sheet from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CheatsDialogFragment"));

        // Each row pairs a card's title with the activity it should start or, for a card with no
        // component, the address it opens.
        String[][] cards = {{"邀请好友（最多10人）", InviteActivity.class.getName()}, {"应用市场", MarkActivity.class.getName()},
                {"DApp", DappMarkActivity.class.getName()}, {"加入社群", "https://mob.app.example/community/telegram"}};
        for (String[] card : cards) {
            // Waits out the click throttle before the header is tapped again for the next card.
            Host.waitUntil(() -> false, 700);
            View tasks = sheet(activity, activity.findViewById(R.id.app_header_task_layout), "TaskCenterDialogFragment");
            RecyclerView grid = tasks.findViewById(R.id.task_center_rv);
            assertTrue(Host.waitUntil(() -> grid.getChildCount() >= 5, 5000));
            List<String> texts = Host.visibleTexts(grid);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("每邀请一位好友获得20点活力", "最多200点活力",
                    "每日登录", "每日登录获得5点活力", "已完成", "应用市场", "DApp", "加入社群")));
            // Items per row is the grid width divided by one item's width, and the item count must
            // be a whole multiple of it; for example, 8 items in 4 columns leave remainder 0, so
            // the last row is full.
            int perRow = grid.getWidth() / grid.getChildAt(0).getWidth();
            assertEquals(0, grid.getAdapter().getItemCount() % perRow);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                if (Host.visibleTexts(item).contains(card[0])) {
                    assertTrue(item.findViewById(R.id.holder_task_btn).performClick());
                }
            }
            Intent next = started();
            // A card that opens an address starts an intent with no component, so its data string
            // is compared instead.
            assertEquals(card[1], next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString());
            // the cards that open a screen close the sheet when it arrives
            Host.waitUntil(() -> false, 100);
            // Only cards that start a screen must close the sheet; the address card may leave it
            // open.
            assertTrue(next.getComponent() == null || activity.getSupportFragmentManager().findFragmentByTag("TaskCenterDialogFragment") == null);
        }

        // a cell that showed a blank shows the card bound to it next
        TaskCenterAdapter adapter = new TaskCenterAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(new TaskCenterConfig.Builder().blankBuild(),
                new TaskCenterConfig.Builder().setTitle("每日登录").build())));
        // A single holder is bound to both positions in turn, as a recycled cell would be.
        BaseViewHolder cell = adapter.createViewHolder(activity.findViewById(android.R.id.content), 0);
        adapter.bindViewHolder(cell, 0);
        adapter.bindViewHolder(cell, 1);
        // Binding the blank first and the real card second must make the card's content visible
        // again.
        assertEquals(View.VISIBLE, cell.getView(R.id.holder_task_all).getVisibility());
    }

    @Test
    public void tabsAndIconsOpenTheirScreens() throws Exception {
        signIn(true);
        MainActivity activity = open();
        String notice = Users.api().getMainNotices().blockingFirst().getData().getData().get(0);
        assertTrue(Host.waitUntil(() -> notice.equals(text(activity.findViewById(android.R.id.content), R.id.broadcast_hint_tv)), 5000));
        Object[][] targets = {{R.id.main_tab_me, MyActivity.class}, {R.id.main_tab_park, MarkActivity.class},
                {R.id.main_tab_mark, AuctionHouseActivity.class}, {R.id.main_tab_community, DappMarkActivity.class},
                {R.id.main_invite_iv, InviteActivity.class}, {R.id.main_world_cup_iv, WorldCupActivity.class}};
        for (Object[] target : targets) {
            assertTrue(activity.findViewById((Integer) target[0]).performClick());
            Intent next = started();
            // A click that starts nothing within 2 s yields null, which fails the class-name
            // check.
            assertEquals(((Class<?>) target[1]).getName(), next == null ? null : next.getComponent().getClassName());
            if (target[1] == MyActivity.class) {
                // The me screen receives the notice already shown on the main screen.
                assertEquals(notice, next.getStringExtra("main_notice"));
            }
        }
    }

    @Test
    public void doubleBackWithinTwoSecondsExits() throws Exception {
        signIn(true);
        MainActivity activity = open();
        activity.onBackPressed();
        // The first back press only shows the press-again hint.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // A checkExit that throws turns the app's System.exit into an exception the test can
        // catch, so the test JVM keeps running; checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("no exit");
        } catch (SecurityException expected) {
            // The activity is already finishing by the time exit is attempted.
            assertTrue(activity.isFinishing());
        } finally {
            // The previous manager is restored whether or not the exit happened.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void lostOrExpiredTokenLogsOutToLogin() throws Exception {
        signIn(true);
        // First case: a token the backend does not know.
        AppApplication.mUser.setToken("not-a-token");
        assertLoggedOutByMain();

        signIn(true);
        // Second case: a lifetime of 0 makes a freshly issued token expire at once.
        Backend.get().setTokenTtlMillis(0);
        try {
            assertLoggedOutByMain();
        } finally {
            // Restores a 30-day lifetime: 30 × 24 × 3 600 000 = 2 592 000 000 ms, which is above
            // the int maximum, so the 30L keeps the product in long.
            Backend.get().setTokenTtlMillis(30L * 24 * 3600_000L);
        }
    }

    private static void assertLoggedOutByMain() {
        open();
        Intent next = started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 would show if the extra were missing.
        assertEquals(2, next.getIntExtra("enter_login_state", 0));
        Host.waitUntil(() -> false, 500);
        // No second start follows within 500 ms, so the logout is handled only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(AppApplication.mUser);
        // The local user record is still present, but its id is cleared.
        assertNull(AppApplication.getAppApplication().getUserEntityHelper().getLocalUser().getId());
    }

    private static Dialog openWithNewVersion(boolean must) {
        // Puts version 3 with the given must_update flag into the global config before a new
        // screen opens and reads it.
        AppApplication.mGlobalConfig.setAppVersionConfig(new Gson().fromJson("{\"version_code\":3,\"must_update\":" + must
                + ",\"download_url\":\"http://127.0.0.1/app-3.apk\",\"update_desc\":\"v3 notes\"}", AppInfoRuleConfig.class));
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        // A dialog counts as the prompt only if the count of shown dialogs grew; otherwise null
        // means no prompt appeared.
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void newVersionPromptsOptionalOncePerIntervalForcedBlocksTheScreen() throws Exception {
        signIn(true);
        Dialog prompt = openWithNewVersion(false);
        View content = prompt.getWindow().getDecorView();
        // An optional update shows the title, the notes and a cancel button.
        assertTrue(Host.visibleTexts(content).containsAll(Arrays.asList("发现新版本", "v3 notes", "取消")));
        assertTrue(content.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick());
        // Confirming starts an intent whose data is the download URL.
        assertEquals("http://127.0.0.1/app-3.apk", started().getDataString());
        // The check-in toast still arrives, so an optional prompt does not hold up the screen.
        assertTrue(Host.waitUntil(() -> "签到成功，获得5点活力".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A second screen opened right away shows no optional prompt, since it appears only once
        // per interval.
        assertNull(openWithNewVersion(false));

        ShadowToast.reset();
        Dialog forced = openWithNewVersion(true);
        View forcedContent = forced.getWindow().getDecorView();
        assertFalse(Host.visibleTexts(forcedContent).contains("取消"));
        // A forced update has no cancel button and cannot be dismissed by touching outside.
        assertFalse(shadowOf(forced).isCancelableOnTouchOutside());
        forced.onBackPressed();
        // Back on the forced dialog leads to the double-back exit hint instead of closing it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(forcedContent.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick());
        assertEquals("http://127.0.0.1/app-3.apk", started().getDataString());
        Host.waitUntil(() -> false, 1500);
        // The dialog stays up and the exit hint is the only toast since the reset, so the check-in
        // never ran behind the forced prompt.
        assertTrue(forced.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());

        // once version 3 is installed, the same config prompts nothing
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 3;
        // Once the installed versionCode is raised to 3, equal to the config's version_code, even
        // a forced update prompts nothing.
        assertNull(openWithNewVersion(true));
    }
}
