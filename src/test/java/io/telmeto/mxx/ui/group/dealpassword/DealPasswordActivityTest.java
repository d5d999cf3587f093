/*
 * Drives the deal password screen for a user who is registered but has no wallet yet.
 * openAsNewUser registers a phone with the SMS code the server recorded, stores the user and opens
 * the screen. enterAndNext fills both fields and taps next. The tests check that bad input toasts
 * and stays on the first page, and that a failed wallet creation closes the processing dialog. A
 * valid password must show a 12-word mnemonic with a matching address, then bind the wallet, open
 * MainActivity, delete the origin keystore and leave the server's keystore equal to the local one.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.commonbase.common.manager.AppStateManager;
import com.elvenor.commonbase.common.utils.MD5Util;
import com.elvenor.commonmiddle.bean.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;

import java.io.File;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.LoginBean;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.helper.AESCipher;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.manager.UserUpdateManager;
import io.telmeto.mxx.common.wallet.Bip44Util;
import io.telmeto.mxx.common.wallet.WalletUtil;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DealPasswordActivityTest {

    /**
     * Set by openAsNewUser, which every test calls first.
     */
    private DealPasswordActivity activity;

    @Before
    public void setUp() {
        Backend.get();
        // Starts each test with no user left from earlier tests in this JVM.
        AppApplication.mUser = null;
        AppStateManager.getImpl().setState(2);
    }

    /** A user registered as the login screen leaves one: stored, no wallet yet; then this screen. */
    private void openAsNewUser(String phone) {
        Users.api().getSmsCode(phone, "register").blockingFirst();
        RegisterParam param = new RegisterParam(phone, Backend.get().sentCode(phone));
        // substring(7) keeps the digits after the seventh: 13010000021 gives dp0021, which the
        // first test checks in the header.
        param.setNickName("dp" + phone.substring(7));
        BaseResponse<LoginBean> login = Users.api().userRegister(param).blockingFirst();
        // Unlike Users.signIn, no wallet is bound here, so the screen starts at password entry.
        UserUpdateManager.getImpl().updateUser(login.getTime(), login.getData().getUserInfo());
        activity = Robolectric.buildActivity(DealPasswordActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void enterAndNext(String first, String next) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.first_input_deal_password_et)).setText(first);
        ((EditText) activity.findViewById(R.id.next_input_deal_password_et)).setText(next);
        tapNext();
    }

    private void tapNext() throws InterruptedException {
        // Sleeps in real time past the click throttle; idle then runs the main-thread work that
        // the click posted.
        Thread.sleep(650);
        activity.findViewById(R.id.deal_password_next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean onFirstPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.deal_password_container)
                instanceof DealPasswordFragment;
    }

    @Test
    public void eachPasswordCheckToastsAndStaysOnFirstPage() throws Exception {
        openAsNewUser("13010000021");
        assertEquals("dp0021", text(R.id.public_key_header_nickname_tv));
        // Each case holds the first field, the second field and the expected toast: empty fields,
        // differing entries, then a five-character password that gets the hint text.
        String[][] cases = {{"", "", activity.getString(R.string.deal_password_is_null)},
                {"abc123", "abc124", activity.getString(R.string.deal_password_twice_not_match)},
                {"abc12", "abc12", activity.getString(R.string.deal_password_hint)}};
        for (String[] c : cases) {
            // All cases reuse one activity, overwriting both fields each time.
            enterAndNext(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(onFirstPage());
        }
    }

    @Test
    public void failedWalletCreationClosesTheProcessingDialog() throws Exception {
        openAsNewUser("13010000023");
        AppApplication.mUser.setPhone(""); // no user unique to name the keystore
        enterAndNext("pass1302", "pass1302");
        Dialog dealing = ShadowDialog.getLatestDialog();
        // The processing dialog must close within 3 s after the failure.
        assertTrue(Host.waitUntil(() -> !dealing.isShowing(), 3000));
    }

    @Test
    public void passwordCreatesWalletShownThenBoundAndMainOpens() throws Exception {
        String password = "pass1301";
        openAsNewUser("13010000022");
        enterAndNext(password, password);
        assertFalse(onFirstPage());
        // Allows up to 30 s for the mnemonic view to show 12 words, polling while the wallet is
        // created.
        assertTrue(Host.waitUntil(() -> text(R.id.info_mnemonic_tv).split(" ").length == 12, 30000));
        Dialog dealing = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitUntil(() -> !dealing.isShowing(), 3000));
        String mnemonic = text(R.id.info_mnemonic_tv);
        // Re-derives the address independently from the mnemonic and password along
        // m/44'/60'/0'/0/0, then prefixes 0x.
        String address = "0x" + Keys.getAddress(Bip44Util.createBip44NodeFromSeed(
                MnemonicUtils.generateSeed(mnemonic, password), "m/44'/60'/0'/0/0"));
        assertEquals(address, text(R.id.info_wallet_address_tv));
        // The origin keystore must exist before binding; the later check expects it to be gone.
        File origin = new File(WalletUtil.getKeyStorePathDir("origin"), UserManager.getUserUnique() + ".json");
        assertTrue(origin.exists());

        tapNext();
        // Confirms the dialog that next opened, which starts the binding.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(Host.waitUntil(activity::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(origin.exists());
        assertEquals(address, AppApplication.mUser.getPublicKeyAddr());
        String stored = Users.api().getKeystoreInfo().blockingFirst().getData().getKeystore();
        // The keystore stored on the server equals this user's local keystore file.
        assertEquals(WalletUtil.readKeyStoreFile("local", UserManager.getUserUnique() + ".json"), stored);
        // Decrypting with the 16-character MD5 of the password gives text that contains the
        // address without its 0x.
        assertTrue(AESCipher.aesDecryptString(stored, MD5Util.get16StringMD5(password)).contains(address.substring(2)));
    }
}
