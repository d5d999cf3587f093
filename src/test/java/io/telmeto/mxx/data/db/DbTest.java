/*
 * Builds the greenDAO schema in an in-memory database before each test and closes it after.
 * Helpers write through one DaoSession, and checks read through a new session, so the values come
 * from the table and not from cached objects. UserEntityHelper keeps one row per user, updated in
 * place along with its nested asset. AppMarkEntityHelper updates tasks by app id and lists the
 * pending ones.
 */
package io.telmeto.mxx.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import io.telmeto.mxx.bean.UserRecordBean;
import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.bean.entity.UserEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    private SQLiteDatabase mDb;

    @Before
    public void setUp() {
        // An unnamed database lives in memory only.
        mDb = new AppDbOpenHelper(RuntimeEnvironment.getApplication(), null, null).getWritableDatabase();
    }

    @After
    public void tearDown() {
        mDb.close();
    }

    /** A new session has an empty identity scope, so it reads the rows back from the table. */
    private DaoSession session() {
        return new DaoMaster(mDb).newSession();
    }

    @Test
    public void userIsUpdatedInPlaceAndReadBackWithItsAsset() {
        UserEntityHelper helper = new UserEntityHelper(session().getUserEntityDao());
        // An empty table yields a user object with a null id rather than null.
        assertNull(helper.getLocalUser().getId());
        UserRecordBean asset = new UserRecordBean();
        asset.setQuarkAmount(1.5);
        // A null primary key lets the database assign one; both calls name user id "7".
        helper.updateUser(new UserEntity(null, "7", "t1", "138", "nick", null, null, asset));
        helper.updateUser(new UserEntity(null, "7", "t2", "138", "nick", "0xab", "3", asset));

        DaoSession session = session();
        // One row shows that the second call updated the user rather than inserting another.
        assertEquals(1, session.getUserEntityDao().loadAll().size());
        UserEntity local = new UserEntityHelper(session.getUserEntityDao()).getLocalUser();
        assertEquals("t2", local.getToken());
        // The asset was stored with the user and read back intact.
        assertEquals(1.5, local.getUserAsset().getQuarkAmount(), 0);
        helper.clearAllUser();
        assertNull(helper.getLocalUser().getId());
    }

    @Test
    public void onlyDownloadedTasksNotYetReportedArePending() {
        AppMarkEntityHelper writer = new AppMarkEntityHelper(session().getAppMarkEntityDao());
        writer.update(task("a", false, false));
        writer.update(task("b", true, true));
        writer.update(task("c", false, false));
        // App "a" is updated, not added, so three rows remain.
        writer.update(task("a", true, false));

        AppMarkEntityHelper helper = new AppMarkEntityHelper(session().getAppMarkEntityDao());
        assertEquals(3, helper.loadAll().size());
        List<AppMarkEntity> pending = helper.loadNotInformNetData();
        // Only "a" is downloaded and not yet informed: "b" is already informed and "c" is not
        // downloaded.
        assertEquals(1, pending.size());
        assertEquals("a", pending.get(0).getAppId());
        // The download id came from appId.charAt(0), and 'a' widens to 97.
        assertEquals(97, helper.refer("a").getDownloadId());
    }

    private static AppMarkEntity task(String appId, boolean downloaded, boolean informed) {
        return new AppMarkEntity(null, appId, "app", "1.0", "cp", "pkg." + appId, "/p/" + appId,
                "http://x/" + appId, appId.charAt(0), "cb" + appId, downloaded, informed);
    }
}
