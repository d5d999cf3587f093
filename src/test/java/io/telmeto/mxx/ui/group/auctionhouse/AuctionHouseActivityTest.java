/*
 * Opens the auction house screen signed out and checks that the cat fragment shows first with its
 * tab in white. It then taps the planet tab and expects the colours to swap, and finally expects
 * the back button to finish the activity.
 */
package io.telmeto.mxx.ui.group.auctionhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elvenor.commonbase.common.manager.AppStateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;

@RunWith(RobolectricTestRunner.class)
public class AuctionHouseActivityTest {

    @Before
    public void setUp() {
        // The server and bindable services must be up before the activity's setup runs.
        Backend.get();
        Host.startServices();
        // Clears the user and global config that earlier tests in the JVM may have set.
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
    }

    @Test
    public void showsTheCatPageSwitchesTabsAndBackCloses() {
        AuctionHouseActivity activity = Robolectric.buildActivity(AuctionHouseActivity.class).setup().get();
        TextView cat = activity.findViewById(R.id.auction_cat_tv);
        TextView planet = activity.findViewById(R.id.auction_planet_tv);
        int white = activity.getResources().getColor(R.color.ui_white);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.auction_container_layout) instanceof AuctionCatFragment);
        assertEquals(white, cat.getCurrentTextColor());

        // A condition that never holds makes waitUntil run the main looper for the full 650 ms.
        Host.waitUntil(() -> false, 650); // past the click throttle
        planet.performClick();
        assertEquals(white, planet.getCurrentTextColor());
        // The deselected cat tab takes the blue button colour.
        assertEquals(activity.getResources().getColor(R.color.app_common_blue_btn), cat.getCurrentTextColor());

        activity.findViewById(R.id.auction_back_iv).performClick();
        // Back finishes the activity directly; no dialog is dismissed first.
        assertTrue(activity.isFinishing());
    }
}
