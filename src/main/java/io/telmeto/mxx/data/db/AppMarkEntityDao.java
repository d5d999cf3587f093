/*
 * Maps AppMarkEntity to the APP_MARK_ENTITY table for greenDAO. createTable defines twelve
 * columns, the bindValues pair writes an entity into an insert or update statement, and the
 * readEntity pair builds or refreshes an entity from a cursor. All of these rely on one column
 * order, from _id at position 0 to IS_UPDATE_COMPLETE at position 11, which the Properties
 * ordinals, the CREATE TABLE text, the bind slots and the cursor offsets must all follow. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity so later updates and deletes
 * find the row.
 */
package io.telmeto.mxx.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import io.telmeto.mxx.bean.entity.AppMarkEntity;

/** 
 * DAO for table "APP_MARK_ENTITY".
 * In greenDAO's generated style. DaoConfig reads TABLENAME and the Properties fields by
 * reflection, so both must keep their names.
*/
public class AppMarkEntityDao extends AbstractDao<AppMarkEntity, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "APP_MARK_ENTITY";

    /**
     * Properties of entity AppMarkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, the fourth marks the primary key and
         * the last is the SQL column name. _id is the only key.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property AppVersion = new Property(3, String.class, "appVersion", false, "APP_VERSION");
        public final static Property CpName = new Property(4, String.class, "cpName", false, "CP_NAME");
        public final static Property PackageName = new Property(5, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        /**
         * The primitive types here match the NOT NULL columns, which is why these three are bound
         * and read without null checks.
         */
        public final static Property DownloadId = new Property(8, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property DownloadSuccessId = new Property(9, String.class, "downloadSuccessId", false, "DOWNLOAD_SUCCESS_ID");
        public final static Property IsDownloadComplete = new Property(10, boolean.class, "isDownloadComplete", false, "IS_DOWNLOAD_COMPLETE");
        public final static Property IsUpdateComplete = new Property(11, boolean.class, "isUpdateComplete", false, "IS_UPDATE_COMPLETE");
    }


    /**
     * Builds the DAO from a DaoConfig alone. The two-argument form also links it to a DaoSession.
     */
    public AppMarkEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AppMarkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three columns backed by primitives are NOT NULL. Every text column accepts NULL
        // for a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_MARK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"APP_ID\" TEXT," + // 1: appId
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APP_VERSION\" TEXT," + // 3: appVersion
                "\"CP_NAME\" TEXT," + // 4: cpName
                "\"PACKAGE_NAME\" TEXT," + // 5: packageName
                "\"PATH\" TEXT," + // 6: path
                "\"URL\" TEXT," + // 7: url
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 8: downloadId
                "\"DOWNLOAD_SUCCESS_ID\" TEXT," + // 9: downloadSuccessId
                "\"IS_DOWNLOAD_COMPLETE\" INTEGER NOT NULL ," + // 10: isDownloadComplete
                "\"IS_UPDATE_COMPLETE\" INTEGER NOT NULL );"); // 11: isUpdateComplete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_MARK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppMarkEntity entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // Statement slots are 1-based, so each slot is the Property ordinal plus one: index, at
        // ordinal 0, goes to slot 1. A null index leaves slot 1 as NULL, and SQLite then assigns a
        // new row id.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(4, appVersion);
        }
 
        String cpName = entity.getCpName();
        if (cpName != null) {
            stmt.bindString(5, cpName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(6, packageName);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        // downloadId is a primitive and is always bound, even when it is 0.
        stmt.bindLong(9, entity.getDownloadId());
 
        String downloadSuccessId = entity.getDownloadSuccessId();
        if (downloadSuccessId != null) {
            stmt.bindString(10, downloadSuccessId);
        }
        // Booleans are stored as 1 for true and 0 for false.
        stmt.bindLong(11, entity.getIsDownloadComplete() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsUpdateComplete() ? 1L: 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement version does, but for Android's own statement type.
     * The two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppMarkEntity entity) {
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(4, appVersion);
        }
 
        String cpName = entity.getCpName();
        if (cpName != null) {
            stmt.bindString(5, cpName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(6, packageName);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        stmt.bindLong(9, entity.getDownloadId());
 
        String downloadSuccessId = entity.getDownloadSuccessId();
        if (downloadSuccessId != null) {
            stmt.bindString(10, downloadSuccessId);
        }
        stmt.bindLong(11, entity.getIsDownloadComplete() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsUpdateComplete() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppMarkEntity readEntity(Cursor cursor, int offset) {
        // Each cursor position is offset plus the Property ordinal; for offset 0, appName is read
        // from column 2. Any non-zero value in the two flag columns reads as true.
        AppMarkEntity entity = new AppMarkEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appVersion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cpName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // packageName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.getInt(offset + 8), // downloadId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // downloadSuccessId
            cursor.getShort(offset + 10) != 0, // isDownloadComplete
            cursor.getShort(offset + 11) != 0 // isUpdateComplete
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, including its key, using the
     * same offsets as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, AppMarkEntity entity, int offset) {
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCpName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPackageName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadId(cursor.getInt(offset + 8));
        entity.setDownloadSuccessId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDownloadComplete(cursor.getShort(offset + 10) != 0);
        entity.setIsUpdateComplete(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppMarkEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete of
        // that same object targets the new row.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppMarkEntity entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppMarkEntity entity) {
        // A null index is treated as the entity having no key.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
