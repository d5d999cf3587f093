/*
 * Checks that the record-info screen shows the address, private key and mnemonic of the
 * PrivateDataBean it is started with. The bean is built from JSON and passed as an intent extra,
 * and the test collects the visible texts of the built screen.
 */
package io.telmeto.mxx.ui.group.recordinfo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvenor.commonbase.common.manager.AppStateManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.PrivateDataBean;
import io.telmeto.mxx.host.Backend;
import io.telmeto.mxx.host.Host;

@RunWith(RobolectricTestRunner.class)
public class RecordInfoActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        AppApplication.mUser = null;
        // Clears any user left by an earlier test and sets the app state before the screen is
        // built.
        AppStateManager.getImpl().setState(2);
    }

    @Test
    public void showsAddressPrivateKeyAndMnemonicOfTheGivenBean() {
        PrivateDataBean bean = new Gson().fromJson("{\"address\":\"0xabc1301\",\"privateKey\":\"0x1301key\","
                + "\"mnemonic\":\"one two three\"}", PrivateDataBean.class);
        // The bean goes in under the extra key that the screen reads it from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordInfoActivity.class)
                .putExtra("PrivateDataBean", bean);
        RecordInfoActivity activity = Robolectric.buildActivity(RecordInfoActivity.class, intent).setup().get();
        List<String> texts = Host.visibleTexts(activity.getWindow().getDecorView());
        // containsAll ignores order and any extra texts; the full list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0xabc1301", "0x1301key", "one two three")));
    }
}
