/*
 * Checks where the welcome screen sends the app: to login on a fresh install, and to the main
 * screen when a stored user has a wallet address. Each test builds the screen, waits for it to
 * finish, and reads the class of the activity it started.
 */
package io.telmeto.mxx.ui.group.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.ui.group.login.LoginActivity;
import io.telmeto.mxx.ui.group.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        Host.startServices();
        // The static user and config are cleared so each test starts as a fresh install unless it
        // stores a user itself.
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
    }

    private String routeAfterWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Allows up to ten seconds for the screen to finish, since it fetches the config before
        // routing.
        assertTrue(Host.waitUntil(welcome::isFinishing, 10000));
        // Fails with an exception if the screen finished without starting an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallFetchesConfigThenOpensLogin() {
        assertEquals(LoginActivity.class.getName(), routeAfterWelcome());
        // The fetched config is kept both in memory and in the cache under GlobalConfig.
        assertNotNull(AppApplication.mGlobalConfig);
        assertNotNull(AppApplication.getAppApplication().getACache().getAsString("GlobalConfig"));
    }

    @Test
    public void storedUserWithWalletOpensMain() {
        UserEntity user = new UserEntity();
        user.setId("welcome-1");
        user.setPhone("13900000001");
        user.setPublicKeyAddr("0x9858effd232b4033e47d90003d41ec34ecaeda94");
        // Stored through the user helper before the screen is built, so the welcome screen finds
        // it.
        AppApplication.getAppApplication().getUserEntityHelper().updateUser(user);

        assertEquals(MainActivity.class.getName(), routeAfterWelcome());
    }
}
