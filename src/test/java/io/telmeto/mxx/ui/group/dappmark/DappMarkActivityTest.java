/*
 * Runs the DApp market screen against the test server with downloads set up, signing in a new user
 * for each test. The helpers poll through Host.waitInRealTime so the main looper's clock advances
 * while HTTP and FileDownloader callbacks arrive. names reads the DApp list, tabs waits for the
 * tab fragment, and tap waits out the click throttle before clicking. The tests cover banners with
 * five scrolling category tabs, a row of equal tabs for four categories, and a download followed
 * by opening the installer.
 */
package io.telmeto.mxx.ui.group.dappmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.elvenor.commonbase.common.manager.AppStateManager;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;
import io.telmeto.mxx.host.Users;
import io.telmeto.mxx.ui.group.dappTab.DappLinearTabFragment;
import io.telmeto.mxx.ui.group.dappTab.DappRvTabFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for a category's rows under the banner and tabs
public class DappMarkActivityTest {

    /**
     * Counts sign-ins across tests so each setUp registers a new phone: the first is 13051000001,
     * the second 13051000002.
     */
    private static int sPhone;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        Host.startServices();
        // Must follow startServices, since FileDownloader binds the service made bindable there.
        Host.startDownloads();
        AppApplication.mUser = null;
        AppApplication.mGlobalConfig = null;
        Users.signIn(String.format("13051%06d", ++sPhone), null);
        AppStateManager.getImpl().setState(2);
        AppStateManager.getImpl().setRestartFlag(false);
    }

    @After
    public void tearDown() {
        // Unbinds FileDownloader's service after each test; the next setUp makes a new one
        // bindable.
        FileDownloader.getImpl().unBindService();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The names of the listed DApps once the list shows the given one. */
    private static List<String> names(DappMarkActivity activity, String first) {
        List<String> names = new ArrayList<>();
        // Clears and re-reads the visible rows on every poll. If the name never appears within 10
        // s, the last poll's list is returned and the caller's equality check fails.
        Host.waitInRealTime(() -> {
            RecyclerView rv = activity.findViewById(R.id.common_rv);
            names.clear();
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                TextView tv = rv.getChildAt(i).findViewById(R.id.item_dapp_name_tv);
                // A row without a name view adds null so positions still match the children.
                names.add(tv == null ? null : tv.getText().toString());
            }
            return names.contains(first);
        }, 10000);
        return names;
    }

    private static Fragment tabs(DappMarkActivity activity) {
        // Yields null if no tab fragment appears within 10 s.
        Host.waitInRealTime(() -> activity.getSupportFragmentManager().findFragmentById(R.id.dapp_tab_layout) != null, 10000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.dapp_tab_layout);
    }

    private static void tap(View view) {
        // Runs the looper in real time for 650 ms; assertTrue then checks that the view had a
        // click listener to run.
        Host.waitInRealTime(() -> false, 650); // past the click throttle
        assertTrue(view.performClick());
    }

    @Test
    public void showsBannersAndFiveCategoriesAsScrollingTabsWithTheFirstListed() {
        DappMarkActivity activity = Robolectric.buildActivity(DappMarkActivity.class).setup().get();
        // The banner's first child is the ViewPager that holds its pages.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(Host.waitInRealTime(() -> pager.getAdapter() != null, 10000));
        // Three banner pages are expected from the server.
        assertEquals(3, pager.getAdapter().getCount());

        assertTrue(tabs(activity) instanceof DappRvTabFragment);
        RecyclerView tabRv = activity.findViewById(R.id.dapp_tab_rv);
        // Five categories give the scrolling RecyclerView tab fragment.
        assertEquals(5, tabRv.getAdapter().getItemCount());
        TextView first = tabRv.getChildAt(0).findViewById(R.id.dapp_tab_text);
        assertEquals("4 game dapps", first.getText().toString());
        // The first tab starts selected, drawn in white.
        assertEquals(app().getResources().getColor(R.color.ui_white), first.getCurrentTextColor());
        assertEquals("[Game Dapp 1, Game Dapp 2, Game Dapp 3, Game Dapp 4]", names(activity, "Game Dapp 1").toString());

        // Tapping the second tab reloads the list with that category's DApps.
        tap(tabRv.getChildAt(1));
        assertEquals("[Defi Dapp 1, Defi Dapp 2, Defi Dapp 3, Defi Dapp 4]", names(activity, "Defi Dapp 1").toString());
    }

    /** Four categories (the backend's first four) give the row of equal tabs. */
    @Test
    public void fourCategoriesGiveARowOfTabsAndTheSecondListsItsDapps() {
        DappMarkActivity activity = Robolectric.buildActivity(DappMarkActivity.class).setup().get();
        tabs(activity);
        // Copies the first four categories so showDappTab gets a list of its own and not a subList
        // view over the response.
        List<DappTabBean> four = new ArrayList<>(Users.api().getDappTabList().blockingFirst().getData().getData().subList(0, 4));
        // Calling showDappTab directly with four categories swaps in the linear tab fragment.
        activity.showDappTab(four);
        assertTrue(tabs(activity) instanceof DappLinearTabFragment);
        ViewGroup row = activity.findViewById(R.id.dapp_tab_linear_container);
        assertEquals(4, row.getChildCount());
        tap(row.getChildAt(1));
        assertEquals("[Defi Dapp 1, Defi Dapp 2, Defi Dapp 3, Defi Dapp 4]", names(activity, "Defi Dapp 1").toString());
    }

    @Test
    public void downloadsADappThenInstallsIt() {
        DappMarkActivity activity = Robolectric.buildActivity(DappMarkActivity.class).setup().get();
        // Waits for the second game DApp so that row 1 exists.
        names(activity, "Game Dapp 2");
        RecyclerView rv = activity.findViewById(R.id.common_rv);
        View row = rv.getChildAt(1);
        View text = row.findViewById(R.id.download_text_view);
        tap(row.findViewById(R.id.dapp_download_layout));
        // Reads the label through the private mCurrentText field, waiting up to 10 s for the text
        // expected once the download completes.
        assertTrue(Host.waitInRealTime(() -> "安装".equals(ReflectionHelpers.getField(text, "mCurrentText").toString()), 10000));
        tap(row.findViewById(R.id.dapp_download_layout));
        // The second tap starts an activity carrying the APK MIME type.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
