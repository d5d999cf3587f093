/*
 * Maps UserEntity objects to rows of USER_ENTITY and back for greenDAO. The Properties ordinals,
 * the column order in createTable, the bind positions in bindValues and the cursor offsets in
 * readEntity all follow one order, index first and userAsset last, so adding or moving a column
 * means changing all four together. userAsset, a UserRecordBean, is stored as TEXT through
 * userAssetConverter in both directions. The row id doubles as the key, which readKey, getKey,
 * hasKey and updateKeyAfterInsert all handle through index.
 */
package io.telmeto.mxx.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import io.telmeto.mxx.bean.UserRecordBean;

import io.telmeto.mxx.bean.entity.UserEntity;

/** 
 * DAO for table "USER_ENTITY".
 * In greenDAO's generated style. DaoConfig reads TABLENAME and the Properties fields by
 * reflection, so both must keep their names.
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key: the property index maps to _id, the SQLite row id, while the
         * String id below is an ordinary column.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property PublicKeyAddr = new Property(5, String.class, "publicKeyAddr", false, "PUBLIC_KEY_ADDR");
        public final static Property ResidentId = new Property(6, String.class, "residentId", false, "RESIDENT_ID");
        public final static Property UserAsset = new Property(7, String.class, "userAsset", false, "USER_ASSET");
    }

    /**
     * One converter per DAO, used by both bindValues overloads and both readEntity methods to turn
     * a UserRecordBean into the TEXT column value and back.
     */
    private final UserRecordConvert userAssetConverter = new UserRecordConvert();

    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true lets the call run against a database that already has the table; false makes a
        // second call fail because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" TEXT," + // 1: id
                "\"TOKEN\" TEXT," + // 2: token
                "\"PHONE\" TEXT," + // 3: phone
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"PUBLIC_KEY_ADDR\" TEXT," + // 5: publicKeyAddr
                "\"RESIDENT_ID\" TEXT," + // 6: residentId
                "\"USER_ASSET\" TEXT);"); // 7: userAsset
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // The statement is reused across calls, and null fields are skipped rather than bound, so
        // earlier values are cleared first; an unbound parameter goes in as NULL.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            // Bind positions are 1-based, one more than the property ordinal: index (ordinal 0)
            // binds at 1, token (ordinal 2) at 3. A null index leaves _id NULL, so SQLite assigns
            // the next row id.
            stmt.bindLong(1, index);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String publicKeyAddr = entity.getPublicKeyAddr();
        if (publicKeyAddr != null) {
            stmt.bindString(6, publicKeyAddr);
        }
 
        String residentId = entity.getResidentId();
        if (residentId != null) {
            stmt.bindString(7, residentId);
        }
 
        UserRecordBean userAsset = entity.getUserAsset();
        if (userAsset != null) {
            // Only the converted string is stored; a null userAsset leaves the column NULL.
            stmt.bindString(8, userAssetConverter.convertToDatabaseValue(userAsset));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Same bindings as the DatabaseStatement overload above; the two must change together.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String publicKeyAddr = entity.getPublicKeyAddr();
        if (publicKeyAddr != null) {
            stmt.bindString(6, publicKeyAddr);
        }
 
        String residentId = entity.getResidentId();
        if (residentId != null) {
            stmt.bindString(7, residentId);
        }
 
        UserRecordBean userAsset = entity.getUserAsset();
        if (userAsset != null) {
            stmt.bindString(8, userAssetConverter.convertToDatabaseValue(userAsset));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, the same column readEntity reads index from.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding _id, and each field reads offset plus its ordinal,
        // so with offset 3 token comes from column 5 and userAsset from column 10. Arguments
        // follow the UserEntity constructor's order.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publicKeyAddr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // residentId
            cursor.isNull(offset + 7) ? null : userAssetConverter.convertToEntityProperty(cursor.getString(offset + 7)) // userAsset
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Fills an existing object instead of making a new one; a NULL column sets the field to
        // null rather than keeping the old value.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublicKeyAddr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResidentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserAsset(cursor.isNull(offset + 7) ? null : userAssetConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Stores the row id SQLite gave the new row, so a later update or delete by key finds it.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, a null entity throws NullPointerException here. An entity read from the
        // table or just inserted has a non-null index.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: UserEntity has setters, so AbstractDao may change the object it was given, such as
        // setting its key after an insert.
        return true;
    }
    
}
