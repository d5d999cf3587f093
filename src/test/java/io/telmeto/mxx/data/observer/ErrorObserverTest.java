/*
 * Checks how the app's HTTP chain handles the user token against the server from Backend.get(). A
 * signed-in user's request succeeds with nothing bad in the server log. A token whose lifetime is
 * set to zero reaches an ErrorObserver as the token-lost-efficacy exception, and a request made
 * with no user reaches it with another code. setUp registers a local receiver for the two token
 * actions, and the test expects one of each, in order, after the two failing calls.
 */
package io.telmeto.mxx.data.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.broadcast.BroadcastCst;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorObserverTest {

    /**
     * Actions of the token broadcasts received, in arrival order; the final check waits for two
     * entries instead of reading the list at once.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        // Creates the shared server on first use; later tests in the same JVM reuse that same
        // instance.
        Backend.get();
        // Starts each test signed out, whatever an earlier test in this JVM left.
        AppApplication.mUser = null;
        IntentFilter filter = new IntentFilter(BroadcastCst.ACTION_TOKEN_LOSE_EFFICACY);
        filter.addAction(BroadcastCst.ACTION_LOSE_TOKEN);
        // Registered on the application's LocalBroadcastManager, so it hears only in-process
        // broadcasts for the two actions in the filter.
        LocalBroadcastManager.getInstance(AppApplication.getAppApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /** The error that an ErrorObserver gets for user/getUserInfo sent through the app's own HTTP chain. */
    private BaseException userInfoError() {
        // One-element array so the anonymous observer, which runs later, can hand the exception
        // back; a captured local could not be assigned from inside it.
        final BaseException[] error = new BaseException[1];
        // The override records the exception, and super still runs ErrorObserver's own handling of
        // the error.
        Users.api().getUserInfo().compose(RxHttpManager.<UserEntity>composeResult()).subscribe(new ErrorObserver<UserEntity>() {
            @Override
            public void onSpecialError(BaseException baseException) {
                error[0] = baseException;
                super.onSpecialError(baseException);
            }
        });
        // Runs the main looper for up to 5 s; if the observer never fires, error[0] stays null and
        // the callers' getErrorCode throws NullPointerException.
        Host.waitUntil(() -> error[0] != null, 5000);
        return error[0];
    }

    @Test
    public void signedRequestsPassAndExpiredOrMissingTokenArriveAsTheirExceptions() throws Exception {
        // The stand-in checks each request's Check-Key against its APP-CONTEXT and body and logs a mismatch.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Tees System.out so every byte goes both to the buffer and to the real console, and the
        // server's printed lines can be searched afterwards.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                log.write(b);
                out.write(b);
            }
        }, true));
        try {
            Users.signIn("13010000031", null);
            assertEquals("13010000031", Users.api().getUserInfo().blockingFirst().getData().getPhone());
        } finally {
            // Restored in finally so a failing sign-in does not leave the tee installed for later
            // tests.
            System.setOut(out);
        }
        // The captured log is the failure message, so a failure shows what the server printed.
        assertFalse(log.toString(), log.toString().contains("Check-Key mismatch"));

        // A zero lifetime makes the token just issued count as expired on the next request.
        Backend.get().setTokenTtlMillis(0);
        BaseException expired;
        try {
            expired = userInfoError();
        } finally {
            // Restores 30 days, 30 * 24 * 3,600,000 = 2,592,000,000 ms, even if the call throws,
            // since every test shares this server.
            Backend.get().setTokenTtlMillis(30L * 24 * 3600_000L);
        }
        assertEquals(2100, expired.getErrorCode());
        assertEquals(AppApplication.getAppApplication().getString(R.string.error_token_lose_efficacy), expired.getErrorMsg());

        // Clearing the user again makes the next failure differ from the expired case.
        AppApplication.mUser = null;
        assertEquals(1050, userInfoError().getErrorCode());
        Host.waitUntil(() -> broadcasts.size() == 2, 1000);
        assertEquals(Arrays.asList(BroadcastCst.ACTION_TOKEN_LOSE_EFFICACY, BroadcastCst.ACTION_LOSE_TOKEN), broadcasts);
    }
}
