/*
 * Checks the world cup web screen: the URL it loads, its mixed-content setting, and that the
 * toolbar title follows the titles the page reports. The title callback is driven by hand through
 * the shadow's chrome client.
 */
package io.telmeto.mxx.ui.group.worldcup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
public class WorldCupActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        Host.startServices();
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        // The app state is set and the restart flag cleared before the screen is built.
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
    }

    @Test
    public void loadsThePageAndTheTitleFollowsIt() {
        WorldCupActivity activity = Robolectric.buildActivity(WorldCupActivity.class).setup().get();
        // The web view is found as the first child of the middle layout rather than by an id of
        // its own.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.web_middle_layout)).getChildAt(0);
        TextView title = activity.findViewById(R.id.toolbar_title_tv);
        assertEquals("https://cup.worldcup.example/welcome.html", shadowOf(web).getLastLoadedUrl());
        // Until the page reports a title, the toolbar shows the app name.
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // the secure page loads no insecure scripts or resources
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The page reports its title, as the WebView does once it has loaded.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Group stage");
        assertEquals("Group stage", title.getText().toString());
        // An empty title is ignored, and the previous one stays.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("Group stage", title.getText().toString());
    }
}
