/*
 * Builds one greenDAO session that owns the DAOs for search history and users. The constructor
 * clones each DAO's shared config and gives the clone its own identity scope of the given type. It
 * then builds the DAO on that clone and registers it for its entity class, so this session's
 * object cache stays separate from other sessions.
 */
package com.obdazo.app.db.dao;

import com.obdazo.app.db.bean.SearchEntity;
import com.obdazo.app.db.bean.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig searchEntityDaoConfig;
    public final DaoConfig userEntityDaoConfig;

    public final SearchEntityDao searchEntityDao;
    public final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map has no entry for this DAO class.
        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }

    /**
     * Empties both identity caches, so later loads read from the database instead of returning
     * cached objects.
     */
    public void clear() {
        searchEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
