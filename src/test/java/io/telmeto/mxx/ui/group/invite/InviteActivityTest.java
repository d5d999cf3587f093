/*
 * Robolectric tests of the invite screen, run against the backend reached through Backend and
 * Users. Each test signs a user in with signIn, builds the screen with open, and then polls
 * through shows or Host.waitUntil, because the screen's data arrives off the main thread. setUp
 * resets Glide and the shared static user and config in AppApplication before every test, then
 * loads the global config the way the welcome screen does. That config supplies the download URL
 * the QR code must hold. The tests cover the reward rule, the remaining-count text, the code and
 * its QR image, copying to the clipboard, and count changes the backend pushes.
 */
package io.telmeto.mxx.ui.group.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.commonbase.common.manager.AppStateManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.bumptech.glide.Glide;
import com.google.zxing.DecodeHintType;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.manager.ConfigManager;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.welcome.WelcomeSource;

/** Invite screen; xxhdpi as on a common phone, where the 103 dp code is 309 px. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class InviteActivityTest {

    @Before
    public void setUp() {
        // Called only for its effect; the returned instance is not kept.
        Backend.get();
        // Glide outlives the app between tests here (a device has one app and one screen density),
        // so the logo would come from an earlier test's density.
        Glide.tearDown();
        // These statics live on AppApplication across tests, so they are cleared here;
        // mGlobalConfig is rebuilt just below.
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        // The global config as the welcome screen's presenter fetches and keeps it.
        AppApplication app = AppApplication.getAppApplication();
        WelcomeSource source = new WelcomeSource(Users.api(), app.getGson(), app.getACache());
        // blockingFirst waits for the first emission, so the config is in place before any test
        // opens the screen.
        AppApplication.mGlobalConfig = source.saveGlobalConfig(source.getGlobalConfig().blockingFirst().getData());
    }

    /**
     * Each test calls this before open(), so the screen starts with a signed-in user and app state
     * 2.
     */
    private static void signIn(String phone) throws Exception {
        Users.signIn(phone, null);
        AppStateManager.getImpl().setState(2);
    }

    private static InviteActivity open() {
        // setup() runs create, start, resume and visible, so the returned activity has its views
        // attached and its loads started.
        return Robolectric.buildActivity(InviteActivity.class).setup().get();
    }

    private static String text(InviteActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the expected text from the same format string the screen uses; for example, count(a,
     * 10) fills 10 into invite_code_surplus_count_hint.
     */
    private static String count(InviteActivity a, int count) {
        return String.format(a.getString(R.string.invite_code_surplus_count_hint), count);
    }

    private static boolean shows(InviteActivity a, int id, String text) {
        // Polls for up to 10 s and returns false on timeout, so the caller's assertTrue fails
        // instead of hanging.
        return Host.waitUntil(() -> text.equals(text(a, id)), 10000);
    }

    @Test
    public void showsRewardRuleCodeCountAndDownloadQrWithLogo() throws Exception {
        signIn("13040000001");
        InviteActivity a = open();
        ImageView qrView = a.findViewById(R.id.invite_qr_code_iv);
        // A newly signed-in user starts with 10 remaining invites here, and seeing that text also
        // shows that the invite info has loaded.
        assertTrue(shows(a, R.id.invite_surplus_count_tv, count(a, 10)));
        // The QR image is set only after the data arrives, so it gets a longer wait; a
        // BitmapDrawable shows that the image has been placed.
        assertTrue(Host.waitUntil(() -> qrView.getDrawable() instanceof BitmapDrawable, 20000));

        assertEquals(Users.api().getInviteInfo().blockingFirst().getData().getInviteCode(), text(a, R.id.invite_code_tv));
        // The rule text is filled with 20, the same per-invitee figure the task-center card shows
        // in MainActivityTest.
        assertEquals(String.format(a.getString(R.string.invite_code_introduct), 20),
                text(a, R.id.invite_obtain_accelerated_hint_tv));
        Bitmap qr = ((BitmapDrawable) qrView.getDrawable()).getBitmap();
        int w = qr.getWidth();
        int h = qr.getHeight();
        // One int per pixel, row by row, in the ARGB form that RGBLuminanceSource takes.
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE tells the reader that the image is the code alone; TRY_HARDER lets it spend
        // more effort, which helps because the logo covers the centre.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))), hints).getText();
        // The decoded text must equal the download URL from the config loaded in setUp.
        assertEquals(ConfigManager.getDownloadUrl(), content);
        assertTrue(content.endsWith(".apk"));
        // The app icon (blue, a white square in its middle) sits in the centre of the code.
        int icon = qr.getPixel(w / 2 - 18, h / 2);
        assertTrue(Color.blue(icon) > 200 && Color.red(icon) < 150);
    }

    @Test
    public void copyFailsBeforeTheCodeLoadsThenCopiesNicknameAndCode() throws Exception {
        signIn("13040000002");
        InviteActivity a;
        // The stand-in backend answers no request while its lock is held: the code has not loaded.
        synchronized (Backend.get()) {
            a = open();
            // The click lands while requests are held, so there is no code to copy yet.
            a.findViewById(R.id.invite_code_copy_btn).performClick();
        }
        assertEquals(a.getString(R.string.invite_copy_fail), ShadowToast.getTextOfLatestToast());

        // A six-character code text shows that the invite info has now loaded.
        assertTrue(Host.waitUntil(() -> text(a, R.id.invite_code_tv).length() == 6, 10000));
        Host.waitUntil(() -> false, 700); // past the button's click throttle
        a.findViewById(R.id.invite_code_copy_btn).performClick();
        assertEquals(a.getString(R.string.invite_copy_success), ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the copy-hint template filled with the signed-in user's nickname,
        // n0002, and the code shown on screen.
        assertEquals(String.format(a.getString(R.string.invite_code_copy_hint), "n0002", text(a, R.id.invite_code_tv)),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void registrationWithMyCodeLowersTheCountOnScreen() throws Exception {
        signIn("13040000003");
        InviteActivity a = open();
        assertTrue(shows(a, R.id.invite_surplus_count_tv, count(a, 10)));

        // Another user registers with this user's code; the backend pushes invite_code_change.
        String phone = "13040000004";
        Users.api().getSmsCode(phone, "register").blockingFirst();
        // sentCode reads back the SMS code the backend recorded for that phone.
        RegisterParam param = new RegisterParam(phone, Backend.get().sentCode(phone));
        param.setInviteCode(text(a, R.id.invite_code_tv));
        param.setNickName("n0004");
        // Error code 0 is success; after it, the screen drops from 10 to 9 through the push alone,
        // without asking again.
        assertEquals(0, Users.api().userRegister(param).blockingFirst().getErrorCode());

        assertTrue(shows(a, R.id.invite_surplus_count_tv, count(a, 9)));
        // The backend's own count agrees with what the screen shows.
        assertEquals(9, Users.api().getInviteInfo().blockingFirst().getData().getRemainingCount());

        UserEntity me = AppApplication.mUser;
        // A push with remainingCount -1 checks the lower bound: the screen must show 0, not a
        // negative count.
        Backend.push(null, me.getId(), "invite_code_change", "{\"time\":1,\"data\":{\"userId\":\"" + me.getId()
                + "\",\"phone\":\"" + me.getPhone() + "\",\"remainingCount\":-1}}");
        assertTrue(shows(a, R.id.invite_surplus_count_tv, count(a, 0)));
    }
}
