/*
 * Supplies the persistence stack from the application context. It builds an open helper for the
 * named database file, the writable database from it, and the DaoMaster, DaoSession, DAOs and
 * helper wrappers layered on top. Each method builds one layer from the layer below, and the
 * component chains them so that asking for a helper pulls in the whole stack. These methods create
 * a new object on every call; sharing comes only from the component's memoizing providers.
 */
package io.telmeto.mxx.common.di;

import android.database.sqlite.SQLiteDatabase;

import dagger.Provides;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.data.db.AppDbOpenHelper;
import io.telmeto.mxx.data.db.AppMarkEntityDao;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;
import io.telmeto.mxx.data.db.DaoMaster;
import io.telmeto.mxx.data.db.DaoSession;
import io.telmeto.mxx.data.db.UserEntityDao;
import io.telmeto.mxx.data.db.UserEntityHelper;

@dagger.Module
public class DaoModule extends AppModule {

    public DaoModule(AppApplication application) {
        super(application);
    }

    @Provides
    public AppDbOpenHelper provideDevOpenHelper() {
        return new AppDbOpenHelper(mApplication, "MiaoxxDb", null);
    }

    @Provides
    public SQLiteDatabase provideSQLiteDatabase(AppDbOpenHelper devOpenHelper) {
        // The open happens here, on whichever thread first requests anything in the database
        // chain.
        return devOpenHelper.getWritableDatabase();
    }

    @Provides
    public DaoMaster provideDaoMaster(SQLiteDatabase sqLiteDatabase) {
        return new DaoMaster(sqLiteDatabase);
    }

    @Provides
    public DaoSession provideDaoSession(DaoMaster daoMaster) {
        // A new session is created each time this runs; the component's memoized provider limits
        // it to one session per component.
        return daoMaster.newSession();
    }

    @Provides
    public UserEntityDao provideUserEntityDao(DaoSession daoSession) {
        return daoSession.getUserEntityDao();
    }

    @Provides
    public UserEntityHelper provideUserEntityHelper(UserEntityDao userEntityDao) {
        return new UserEntityHelper(userEntityDao);
    }

    @Provides
    public AppMarkEntityDao provideAppMarkEntityDao(DaoSession daoSession) {
        return daoSession.getAppMarkEntityDao();
    }

    @Provides
    public AppMarkEntityHelper provideAppMarkEntityHelper(AppMarkEntityDao appMarkEntityDao) {
        return new AppMarkEntityHelper(appMarkEntityDao);
    }
}
