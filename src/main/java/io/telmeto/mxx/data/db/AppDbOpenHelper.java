/*
 * Opens the app's greenDAO database. On a schema version change it drops every table and has
 * onCreate rebuild them, so stored rows do not survive an upgrade.
 */
package io.telmeto.mxx.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库打开帮助类。升级时删除所有表再重建。
 */
public class AppDbOpenHelper extends DaoMaster.OpenHelper {

    public AppDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Passing true makes each DROP use IF EXISTS, so a table that is missing from the old
        // schema does not stop the upgrade.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
