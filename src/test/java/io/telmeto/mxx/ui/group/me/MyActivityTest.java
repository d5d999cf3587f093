/*
 * Robolectric tests of MyActivity, the user's own screen: the header and notice, the settings
 * sheet with logout, the quark history dialog with paging and hash copying, and navigation to
 * other screens. Each test signs in a new user through signIn and opens the screen with open. open
 * keeps every controller in mScreens so that tearDown can destroy each one. Quarks are collected
 * through the app's API with collectQuarks, and the screen's totals and rows are compared with the
 * values it returns. field reads private members so a test can set the history page size and run a
 * pull-to-refresh directly.
 */
package io.telmeto.mxx.ui.group.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonmiddle.common.wrapper.RefreshListWrapper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.QuarkHistoryBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.other.Id;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.adapter.MyPropertyAdapter;
import io.telmeto.mxx.ui.group.auctionhouse.AuctionHouseActivity;
import io.telmeto.mxx.ui.group.dealrecord.DealRecordDialogFragment;
import io.telmeto.mxx.ui.group.login.LoginActivity;
import io.telmeto.mxx.ui.group.mywallet.MyWalletActivity;

// NATIVE as the other screen tests: one Robolectric sandbox, so one stand-in backend, for them all
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyActivityTest {

    /**
     * Incremented before each sign-in: the first user gets 13030000001, since the pattern is
     * "1303" plus seven zero-padded digits.
     */
    private static int sPhone;

    /**
     * Every screen that open builds, in order; tearDown destroys all of them.
     */
    private final List<ActivityController<MyActivity>> mScreens = new ArrayList<>();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The backend is set up and the user and global config are cleared before each test signs
        // in on its own.
        Backend.get();
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        Host.routeFromThisApp();
    }

    /** Ends the screens, whose broadcast receivers would otherwise hear the next tests. */
    @After
    public void tearDown() {
        for (ActivityController<MyActivity> screen : mScreens) {
            screen.pause().stop().destroy();
        }
    }

    private static UserEntity signIn() throws Exception {
        // Signs in as a new user on each call, so each test starts with that user's fresh assets.
        UserEntity user = Users.signIn(String.format("1303%07d", ++sPhone), null);
        Host.waitUntil(() -> false, 500); // the pushes of sign-in arrive
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
        return user;
    }

    private MyActivity open(String notice) {
        // The notice is passed under "main_notice"; tests that do not check it pass null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("main_notice", notice);
        mScreens.add(Robolectric.buildActivity(MyActivity.class, intent).setup());
        return mScreens.get(mScreens.size() - 1).get();
    }

    /**
     * Waits 700 ms before the click and 100 ms after it, so the handler's result has been posted
     * to the main thread.
     */
    private static void click(View root, int id) {
        Host.waitUntil(() -> false, 700); // past the previous click's throttle
        assertTrue(root.findViewById(id).performClick());
        Host.waitUntil(() -> false, 100);
    }

    private static DialogFragment dialog(MyActivity activity, int button, String tag) {
        click(activity.findViewById(android.R.id.content), button);
        // Returns null if no fragment with that tag was added after the click.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String localUserId() {
        return AppApplication.getAppApplication().getUserEntityHelper().getLocalUser().getId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the app started next (ARouter hands it to the main thread after its interceptors). */
    private static Intent nextActivity() {
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the condition took, because
        // getNextStartedActivity removes it from the queue; the result is null if nothing starts
        // within 3 s.
        Host.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
        return next[0];
    }

    /** Collects every quark the backend has grown for the user, through the app's API; returns their values in order. */
    private static List<Double> collectQuarks() {
        List<Double> values = new ArrayList<>();
        for (QuarkBean quark : Users.api().getQuarkList().blockingFirst().getData().getData()) {
            // Each obtain call must report success; the values are added in the order the list
            // returned them.
            assertTrue(Users.api().obtainQuark(new Id(quark.getId())).blockingFirst().getData());
            values.add(quark.getValue());
        }
        return values;
    }

    @Test
    public void headerRankAndNoticeFollowTheUser() throws Exception {
        UserEntity user = signIn();
        MyActivity activity = open("notice from main");
        View root = activity.findViewById(android.R.id.content);

        List<String> texts = Host.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains(user.getNickname()));
        assertTrue(texts.contains("0"));
        // A new user's header shows a quark amount of 0 and "活力 10".
        assertTrue(texts.contains("活力 10"));
        assertEquals("居民编号：" + user.getResidentId(), text(root, R.id.my_live_rank_tv));
        assertEquals("notice from main", text(root, R.id.broadcast_hint_tv));

        // The pushed notice carries its text as the first item of the data array and replaces the
        // one from the intent.
        Backend.push(null, user.getId(), "notice_msg_change", "{\"time\":1,\"data\":[\"pushed notice\"]}");
        assertTrue(Host.waitUntil(() -> "pushed notice".equals(text(root, R.id.broadcast_hint_tv)), 5000));

        // After collecting, the header must show the formatted sum of the collected values.
        String amount = QuarkManager.formatQuark(collectQuarks().stream().mapToDouble(Double::doubleValue).sum());
        assertTrue(Host.waitUntil(() -> Host.visibleTexts(root).contains(amount), 5000));
    }

    @Test
    public void settingsShowUserAndLogoutEndsOnLogin() throws Exception {
        UserEntity user = signIn();
        // Binding the push account stores it in the "push_service" preferences, so the test can
        // check that logout removes it.
        PushServiceFactory.getCloudPushService().bindAccount(user.getId(), new CommonCallback() {
            public void onSuccess(String response) { }
            public void onFailed(String errorCode, String errorMsg) { }
        });
        assertTrue(Host.waitUntil(() -> localUserId() != null, 5000));
        MyActivity activity = open(null);

        View sheet = dialog(activity, R.id.me_setting_iv, "SettingDialogFragment").getView();
        List<String> texts = Host.visibleTexts(sheet);
        assertTrue(texts.toString(), texts.contains(user.getPhone()) && texts.contains(user.getNickname()));

        // Logout clears the in-memory user, the stored local user and the push account, then
        // starts LoginActivity with enter_login_state 2.
        click(sheet, R.id.setting_logout_btn);
        assertNull(AppApplication.mUser);
        assertNull(localUserId());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("push_service", Context.MODE_PRIVATE)
                .getString("account", null));
        Intent login = nextActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("enter_login_state", 0));
        // MyActivity is expected to be finishing once the login screen has been built.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quarkHistoryListsCollectedQuarksNewestFirstAndPages() throws Exception {
        signIn();
        MyActivity activity = open(null);
        DialogFragment history = dialog(activity, R.id.me_deal_record_iv, "DealRecordDialogFragment");
        View sheet = history.getView();
        // Before any quark is collected, the history shows "暂无数据".
        assertTrue(Host.waitUntil(() -> Host.visibleTexts(sheet).contains("暂无数据"), 5000));
        history.dismiss();

        List<Double> values = collectQuarks();
        String sum = QuarkManager.formatQuark(values.stream().mapToDouble(Double::doubleValue).sum());
        // The dialog is opened again only after the user's quark amount matches the sum, so its
        // total is already up to date.
        assertTrue(Host.waitUntil(() -> sum.equals(QuarkManager.formatQuark(AppApplication.mUser.getUserAsset().getQuarkAmount())), 5000));
        history = dialog(activity, R.id.me_deal_record_iv, "DealRecordDialogFragment");
        View sheet2 = history.getView();
        assertEquals(sum, text(sheet2, R.id.my_propert_quark_tv));
        RecyclerView list = sheet2.findViewById(R.id.my_propert_rv);
        assertTrue(Host.waitUntil(() -> list.getChildCount() == 3, 5000));
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // Rows are newest first: row 0 shows the third quark collected and row 2 the first.
            assertEquals("+" + QuarkManager.formatQuark(values.get(2 - i)), text(row, R.id.my_propert_quark_tv));
            assertEquals("Quark collected", text(row, R.id.my_propert_title_tv));
        }

        // pages of two: pull to refresh gives the newest two, the footer then loads the third
        RefreshListWrapper wrapper = field(DealRecordDialogFragment.class, history, "mRefreshListWrapper");
        wrapper.limit = 2;
        PtrFrameLayout ptr = sheet2.findViewById(R.id.my_propert_ptr_layout);
        // what a pull does (the header's scroll animation needs a running clock)
        PtrHandler pull = field(PtrFrameLayout.class, ptr, "mPtrHandler");
        pull.onRefreshBegin(ptr);
        // With a limit of 2 the refresh loads the two newest rows (offset 2), and the footer load
        // then brings in the third (offset 3).
        assertTrue(Host.waitUntil(() -> wrapper.offset == 2, 5000));
        assertTrue(Host.waitUntil(() -> wrapper.offset == 3 && list.getChildCount() == 3, 5000));
        // The last row holds the oldest quark after the paged reload as well.
        assertEquals("+" + QuarkManager.formatQuark(values.get(0)), text(list.getChildAt(2), R.id.my_propert_quark_tv));

        View first = list.getChildAt(0);
        click(first, R.id.my_propert_copy_btn);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String hash = text(first, R.id.my_propert_deal_hash_tv);
        // The copy button puts the row's 0x hash on the clipboard and shows "交易码复制成功".
        assertTrue(hash.startsWith("0x"));
        assertEquals(hash, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("交易码复制成功", ShadowToast.getTextOfLatestToast());

        // a row that showed a hash keeps none for an entry without one
        MyPropertyAdapter adapter = new MyPropertyAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"txHash\":\"0xabc\"}", QuarkHistoryBean.class),
                new Gson().fromJson("{\"comment\":\"Quark collected\"}", QuarkHistoryBean.class))));
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        // One holder is bound first to an entry with a hash and then to one without it, so a
        // rebound row must clear the hash it showed before.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.my_propert_deal_hash_tv));
    }

    @Test
    public void exchangeWalletAppsAndBackNavigate() throws Exception {
        // The exchange button in the history dialog opens AuctionHouseActivity, the wallet button
        // opens MyWalletActivity, the apps button only shows "正在建设中", and back finishes the
        // screen.
        signIn();
        MyActivity activity = open(null);
        View root = activity.findViewById(android.R.id.content);

        click(dialog(activity, R.id.me_deal_record_iv, "DealRecordDialogFragment").getView(), R.id.my_propert_exchange_btn);
        assertEquals(AuctionHouseActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(root, R.id.me_wallet_iv);
        assertEquals(MyWalletActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(root, R.id.me_apps_iv);
        assertEquals("正在建设中", ShadowToast.getTextOfLatestToast());
        click(root, R.id.me_back_main_iv);
        assertTrue(activity.isFinishing());
    }

    /**
     * getDeclaredField looks only at cls itself, so cls must be the class that declares the field;
     * a wrong type shows up as a ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> cls, Object owner, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
