/*
 * Robolectric tests of the login screen, driven through its real views. type fills an EditText;
 * tap waits out the click throttle, clicks, and drains the main looper. requestCode combines these
 * to ask for an SMS code and then reads back the code the backend sent. setUp clears the signed-in
 * user and builds a new LoginActivity, and a test may call it again midway to start over on a new
 * screen. Results are read from toasts, field visibility, mUser and the next activity Robolectric
 * recorded, covering registration, login, input checks and the agreement page.
 */
package io.telmeto.mxx.ui.group.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.commonbase.common.manager.AppStateManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.params.PhoneParam;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.dealpassword.DealPasswordActivity;
import io.telmeto.mxx.ui.group.main.MainActivity;
import io.telmeto.mxx.ui.group.userdeal.UserDealActivtiy;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Replaced by each setUp call; every helper acts on whichever activity is current.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        Backend.get();
        AppApplication.mUser = null;
        // The app state is set before the activity is built, so it is already in place when the
        // screen starts.
        AppStateManager.getImpl().setState(2);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view after the 600 ms click throttle has passed. */
    private void tap(int id) throws InterruptedException {
        // 650 ms is 50 ms past the throttle, so back-to-back taps within one test are all
        // accepted.
        Thread.sleep(650);
        activity.findViewById(id).performClick();
        // idle() runs the tasks the click posted to the main looper, so toasts and view changes
        // are in place when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast(int res) {
        return activity.getString(res);
    }

    /** Asks for a code for the phone and waits for the backend to have sent it. */
    private String requestCode(String phone) throws InterruptedException {
        type(R.id.login_account_et, phone);
        tap(R.id.login_send_code_btn);
        // The request finishes off the main thread, so the success toast is awaited before the
        // code is read from the backend.
        assertTrue(Host.waitUntil(() -> toast(R.string.login_send_code_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        return Backend.get().sentCode(phone);
    }

    private String nextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next start; it returns null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newPhoneGetsRegisterCodeCountdownAndRegisterRows() throws Exception {
        assertNotNull(requestCode("13010000011"));
        // The send button stays disabled while its countdown runs.
        assertFalse(activity.findViewById(R.id.login_send_code_btn).isEnabled());
        // An unknown phone gets the register form: the invite code and nickname rows are shown,
        // and the main button reads register.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_invite_code_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_nickname_layout).getVisibility());
        assertEquals(activity.getString(R.string.common_register), text(R.id.login_btn));
        // The button text has to reach 58 within 4 s, which shows that the countdown is ticking.
        assertTrue(Host.waitUntil(() -> String.format(activity.getString(R.string.login_sended_code), 58)
                .equals(text(R.id.login_send_code_btn)), 4000));
    }

    @Test
    public void loginWithIssuedCodeGoesToMainWithWalletOrDealPasswordWithout() throws Exception {
        String withWallet = "13010000012";
        // Signing in creates the user on the backend; mUser is then cleared so the screen sees the
        // app as signed out. A user made this way ends on MainActivity, while the one registered
        // only through the API below ends on DealPasswordActivity.
        Users.signIn(withWallet, null);
        AppApplication.mUser = null;
        String code = requestCode(withWallet);
        assertEquals(View.GONE, activity.findViewById(R.id.login_nickname_layout).getVisibility());
        assertEquals(activity.getString(R.string.common_login), text(R.id.login_btn));

        // Changes the first digit so the six-digit code always differs from the issued one: an
        // issued code starting with 9 gives 800000, and any other gives 900000.
        type(R.id.login_code_et, (code.charAt(0) == '9' ? "8" : "9") + "00000");
        tap(R.id.login_btn);
        assertTrue(Host.waitUntil(() -> "wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A rejected code leaves no user and starts no screen.
        assertNull(AppApplication.mUser);
        assertNull(nextActivity());

        type(R.id.login_code_et, code);
        tap(R.id.login_btn);
        // The screen finishes itself after a successful login, which marks that the flow has
        // completed.
        assertTrue(Host.waitUntil(activity::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(), nextActivity());
        UserEntity user = AppApplication.mUser;
        assertEquals(withWallet, user.getPhone());
        assertFalse(user.getToken().isEmpty());
        // The user may reach local storage later than mUser is set, so the stored token is polled
        // for.
        assertTrue(Host.waitUntil(() -> {
            UserEntity stored = AppApplication.getAppApplication().getUserEntityHelper().getLocalUser();
            return stored != null && user.getToken().equals(stored.getToken());
        }, 3000));

        String noWallet = "13010000013";
        // The second user is registered directly through the API, and then setUp builds a new
        // login screen for it.
        Users.api().getSmsCode(noWallet, "register").blockingFirst();
        RegisterParam param = new RegisterParam(noWallet, Backend.get().sentCode(noWallet));
        param.setNickName("nw13");
        Users.api().userRegister(param).blockingFirst();
        setUp();
        type(R.id.login_code_et, requestCode(noWallet));
        tap(R.id.login_btn);
        assertTrue(Host.waitUntil(activity::isFinishing, 5000));
        assertEquals(DealPasswordActivity.class.getName(), nextActivity());
        assertEquals(noWallet, AppApplication.mUser.getPhone());
    }

    @Test
    public void registerWithCodeAndNicknameGoesToDealPassword() throws Exception {
        String phone = "13010000014";
        type(R.id.login_code_et, requestCode(phone));
        type(R.id.login_nickname_et, "reg_14");
        tap(R.id.login_btn);
        assertTrue(Host.waitUntil(activity::isFinishing, 5000));
        assertEquals(DealPasswordActivity.class.getName(), nextActivity());
        assertEquals("reg_14", AppApplication.mUser.getNickname());
        // isNewUser now reports false, so the registration reached the backend.
        assertFalse(Users.api().isNewUser(new PhoneParam(phone)).blockingFirst().getData());
    }

    @Test
    public void eachCheckToastsAndGoesNoFurther() throws Exception {
        // Each pair is the phone typed and the toast expected; the second phone has only ten
        // digits.
        String[][] phoneCases = {{"", toast(R.string.login_hint_phone_null)},
                {"1301000001", toast(R.string.login_hint_phone_mistake)}};
        for (String[] c : phoneCases) {
            type(R.id.login_account_et, c[0]);
            tap(R.id.login_send_code_btn);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A rejected phone must not start the countdown, so the button stays enabled.
            assertTrue(activity.findViewById(R.id.login_send_code_btn).isEnabled());
        }
        // A new phone switches the screen to the register form, so the invite code and nickname
        // checks below apply.
        requestCode("13010000015");
        // The columns are code, invite code, nickname and expected toast. Each row corrects the
        // previous row's fault so that the next check is reached; for example, 12a fails the code
        // format, and abc is too short for an invite code. The nickname rows leave the invite code
        // empty, so an empty invite code passes.
        String[][] cases = {{"", "", "", toast(R.string.login_hint_code_null)},
                {"12a", "", "", toast(R.string.login_hint_code_mistake)},
                {"123456", "abc", "", toast(R.string.login_hint_invite_code_lack_length)},
                {"123456", "abc_de", "", toast(R.string.login_hint_invite_code_mistake)},
                {"123456", "", "", toast(R.string.login_hint_nickname_null)},
                {"123456", "", "a", toast(R.string.login_hint_nickname_length_limit)},
                {"123456", "", "a b!", toast(R.string.login_hint_nickname_mistake)}};
        for (String[] c : cases) {
            type(R.id.login_code_et, c[0]);
            type(R.id.login_invite_code_et, c[1]);
            type(R.id.login_nickname_et, c[2]);
            tap(R.id.login_btn);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After a further 300 ms and a drained looper, the latest toast is still the last check's
        // message, so no request was sent that could have toasted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast(R.string.login_hint_nickname_mistake), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(AppApplication.mUser);
    }

    @Test
    public void agreementLoadsItsPageAndTakesThePageTitle() throws Exception {
        Host.routeFromThisApp();
        tap(R.id.login_user_deal_layout);
        assertTrue(Host.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000));
        // Robolectric only records started intents, so the agreement screen is built here from the
        // pending one.
        UserDealActivtiy deal = (UserDealActivtiy) Host.startNext();
        // Before any page title arrives, the header shows the app name.
        assertTrue(Host.visibleTexts(deal.getWindow().getDecorView()).contains(deal.getString(R.string.app_name)));
        WebView web = findWebView(deal.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("user-protocol.html"));
        // Gives the chrome client a title as a loaded page would; the header must switch to it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Agreement page");
        assertTrue(Host.visibleTexts(deal.getWindow().getDecorView()).contains("Agreement page"));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null when there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
