/*
 * Builds the greenDAO session for two tables. For each DAO it clones that DAO's config from
 * daoConfigMap, sets the identity scope to the given type, creates the DAO bound to this session
 * and registers it under its entity class. The getters hand out these same DAO instances.
 */
package io.telmeto.mxx.data.db;

import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.bean.entity.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appMarkEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final AppMarkEntityDao appMarkEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so two sessions built from one map do not
        // share cached entities.
        appMarkEntityDaoConfig = daoConfigMap.get(AppMarkEntityDao.class).clone();
        appMarkEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        appMarkEntityDao = new AppMarkEntityDao(appMarkEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(AppMarkEntity.class, appMarkEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    public AppMarkEntityDao getAppMarkEntityDao() {
        return appMarkEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
