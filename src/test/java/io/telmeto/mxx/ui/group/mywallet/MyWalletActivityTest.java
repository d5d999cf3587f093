/*
 * Drives the wallet screen under Robolectric against the test backend, with a freshly signed-in
 * user in each test. signIn takes a new phone number from the shared static counter. open builds
 * the screen and records its controller so tearDown can end it. Clicks go through click and
 * export, which pause after each click so that posted work runs before the assertions, and
 * exportedPrivateKey then polls for the key dialog. The tests cover the shown address, amount and
 * QR code, copying, keystore and private-key export, and the wrong-password, empty-password and
 * no-wallet paths.
 */
package io.telmeto.mxx.ui.group.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonmiddle.bean.BaseResponse;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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
import org.web3j.crypto.Credentials;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.LoginBean;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.other.Id;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.manager.UserUpdateManager;
import io.telmeto.mxx.common.wallet.MxxWallet;
import io.telmeto.mxx.common.wallet.WalletUtil;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.keystore.KeystoreActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWalletActivityTest {

    /**
     * Static so the count survives JUnit's new instance per test, and so each signIn registers a
     * phone number that no earlier test in this run used.
     */
    private static int sPhone;

    /**
     * Holds every controller that open builds, in order, so tearDown can end all of them,
     * including the second screen of the no-wallet test.
     */
    private final List<ActivityController<MyWalletActivity>> mScreens = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.get();
        // Cleared so that a user or config left in the application statics by an earlier test does
        // not carry into this one.
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
    }

    /** Ends the screens, whose broadcast receivers would otherwise hear the next tests. */
    @After
    public void tearDown() {
        for (ActivityController<MyWalletActivity> screen : mScreens) {
            screen.pause().stop().destroy();
        }
    }

    private static String nextPhone() {
        // Six zero-padded digits after a fixed prefix: the first call gives 13031000001 and the
        // next gives 13031000002.
        return String.format("13031%06d", ++sPhone);
    }

    private static UserEntity signIn() throws Exception {
        UserEntity user = Users.signIn(nextPhone(), null);
        // Set after sign-in and before open, so the screen built later finds the app state already
        // set and the restart flag cleared.
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
        return user;
    }

    private MyWalletActivity open() {
        // setup drives the new activity through create, start and resume, and the controller is
        // kept for tearDown.
        mScreens.add(Robolectric.buildActivity(MyWalletActivity.class).setup());
        MyWalletActivity activity = mScreens.get(mScreens.size() - 1).get();
        // The condition never holds, so this waits the full 700 ms.
        Host.waitUntil(() -> false, 700); // the keystore loads; the click throttle passes
        return activity;
    }

    private static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener is set, so a button with no
        // listener fails here; the short wait lets the click's posted work run.
        assertTrue(root.findViewById(id).performClick());
        Host.waitUntil(() -> false, 100);
    }

    private static String clipboard(Context context) {
        // Reads the first item of the primary clip; when nothing was copied the clip is null and
        // the test fails with an exception.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Opens the password dialog of the given export button and confirms the password typed in it. */
    private static DialogFragment export(MyWalletActivity activity, int button, String password) {
        click(root(activity), button);
        // Null when the button opened no dialog, and the next line then fails.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputPasswordDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.input_password_et)).setText(password);
        click(dialog.getView(), R.id.input_password_sure_btn);
        return dialog;
    }

    private static String exportedPrivateKey(MyWalletActivity activity, long waitMs) {
        // A one-element array because the lambda may only capture effectively final locals; it
        // keeps the last fragment looked up.
        DialogFragment[] shown = new DialogFragment[1];
        // Polls for at most waitMs until the key dialog exists and shows a key starting with 0x.
        Host.waitUntil(() -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExportPrivateKeyDialogFragment")) != null
                && text(shown[0].getView(), R.id.show_private_key_tv).startsWith("0x"), waitMs);
        // Null only when the dialog never appeared; if it appeared without such a key, its text is
        // returned as it stands.
        return shown[0] == null ? null : text(shown[0].getView(), R.id.show_private_key_tv);
    }

    @Test
    public void showsAddressAmountAndQrAndCopiesAddress() throws Exception {
        UserEntity user = signIn();
        MyWalletActivity activity = open();
        View root = root(activity);
        assertEquals(user.getPublicKeyAddr(), text(root, R.id.my_wallet_txhash_tv));
        assertEquals("0", text(root, R.id.my_wallet_quark_amount_tv));

        ImageView qr = root.findViewById(R.id.my_wallet_address_qrcode_iv);
        // The QR bitmap is set asynchronously, so the test polls for up to five seconds.
        assertTrue(Host.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride of the bitmap's width, which is the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the image is the code alone; without this hint some random addresses are not found
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // decode throws when it finds no code, which fails the test; a code that is found must
        // carry the address itself.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
        assertEquals(user.getPublicKeyAddr(), decoded);
        // The screen also writes the QR image to the path that UserManager gives.
        assertTrue(new File(UserManager.getQrPublicKeyPath(activity)).isFile());

        click(root, R.id.my_wallet_copy_btn);
        assertEquals(user.getPublicKeyAddr(), clipboard(activity));
        // Copying shows a toast and relabels the copy button.
        assertEquals("钱包地址已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("已复制", text(root, R.id.my_wallet_copy_btn));

        // a collected quark reaches the user by push; the amount follows
        QuarkBean quark = Users.api().getQuarkList().blockingFirst().getData().getData().get(0);
        // Takes the first quark of the list (an empty list fails here) and collects it; the call
        // must answer true.
        assertTrue(Users.api().obtainQuark(new Id(quark.getId())).blockingFirst().getData());
        // Formatted with QuarkManager so the expected text matches the screen's own formatting.
        String amount = QuarkManager.formatQuark(quark.getValue());
        // Polled because the new amount arrives by push, not as the reply to the call.
        assertTrue(Host.waitUntil(() -> amount.equals(text(root, R.id.my_wallet_quark_amount_tv)), 5000));
    }

    @Test
    public void exportsKeystoreWithDealPassword() throws Exception {
        UserEntity user = signIn();
        MyWalletActivity activity = open();
        // the stored keystore is read as an observable that keeps Rx's contract
        new MyWalletSource(Users.api()).getEncryptKeystoreFile().test().assertNoErrors().assertValueCount(1);
        DialogFragment password = export(activity, R.id.my_wallet_export_keystore_btn, Users.DEAL_PASSWORD);
        // getDialog is null once the fragment has been dismissed, so this waits for the password
        // dialog to close after a successful export.
        assertTrue(Host.waitUntil(() -> password.getDialog() == null, 5000));

        // The activity that the export started, which must be the keystore screen.
        Activity keystore = Host.startNext();
        assertTrue(keystore instanceof KeystoreActivity);
        String json = text(root(keystore), R.id.keystore_show_content_tv);
        // Decrypting the shown JSON with the same password and deriving the address from it proves
        // that the keystore holds this user's key.
        assertEquals(user.getPublicKeyAddr(), Credentials.create(new MxxWallet(Users.DEAL_PASSWORD, json).getPrivateKey()).getAddress());

        click(root(keystore), R.id.keystore_copy_btn);
        assertEquals(json, clipboard(keystore));
        assertEquals("已复制", text(root(keystore), R.id.keystore_copy_btn));
        click(root(keystore), R.id.wallet_top_close_iv);
        assertTrue(keystore.isFinishing());
    }

    @Test
    public void keystoreComesBackFromBackendAndShowsPrivateKey() throws Exception {
        UserEntity user = signIn();
        // The keystore file is named after the user's unique id.
        String file = UserManager.getUserUnique() + ".json";
        // Deleting the local copy, and asserting that it existed, makes the screen fetch the
        // keystore from the backend; the fetched copy lands in the netWork directory.
        assertTrue(new File(WalletUtil.getKeyStorePathDir("local"), file).delete());

        MyWalletActivity activity = open();
        assertTrue(Host.waitUntil(() -> new File(WalletUtil.getKeyStorePathDir("netWork"), file).isFile(), 5000));
        new MyWalletSource(Users.api()).getEncryptKeystoreFile().test().assertNoErrors().assertValueCount(1);
        export(activity, R.id.my_wallet_export_private_key_btn, Users.DEAL_PASSWORD);
        String key = exportedPrivateKey(activity, 10000);
        // 66 characters: 0x followed by the 64 hex digits of a 32-byte key.
        assertEquals(66, key.length());
        assertEquals(user.getPublicKeyAddr(), Credentials.create(key).getAddress());
    }

    @Test
    public void wrongOrEmptyPasswordOrNoKeystoreExportNothing() throws Exception {
        signIn();
        MyWalletActivity activity = open();
        DialogFragment dialog = export(activity, R.id.my_wallet_export_private_key_btn, "wrong123");
        // With the wrong password, no key dialog may appear within two seconds.
        assertNull(exportedPrivateKey(activity, 2000));
        // a wrong key fails the padding check (or, rarely, decrypts to garbage that web3j rejects)
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is passed as the assertion's message, so any other text shows up in the
        // failure.
        assertTrue(toast, "交易密码错误，导出失败".equals(toast) || "导出失败".equals(toast));

        // An empty password is refused before any export: a prompt toast appears, the dialog stays
        // open and no activity starts.
        dialog = export(activity, R.id.my_wallet_export_keystore_btn, "");
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        // getNextStartedActivity also removes the intent it returns, so the later check sees only
        // new starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a user whose wallet was never bound: there is no keystore to export
        ApiService api = Users.api();
        String phone = nextPhone();
        // The registration code is requested, then read back from the backend's record of sent
        // codes.
        api.getSmsCode(phone, "register").blockingFirst();
        RegisterParam param = new RegisterParam(phone, Backend.get().sentCode(phone));
        param.setNickName("nowallet");
        BaseResponse<LoginBean> login = api.userRegister(param).blockingFirst();
        // Makes the newly registered user, who never bound a wallet, the current user before the
        // second screen opens.
        UserUpdateManager.getImpl().updateUser(login.getTime(), login.getData().getUserInfo());
        // A second screen; the first stays in mScreens and is ended in tearDown.
        activity = open();
        export(activity, R.id.my_wallet_export_keystore_btn, Users.DEAL_PASSWORD);
        assertEquals("导出失败", ShadowToast.getTextOfLatestToast());
        // Waits a full second so that a start posted late is still caught by the next check.
        Host.waitUntil(() -> false, 1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
