package com.obdazo.app.db.dao;

import com.obdazo.app.db.bean.SearchEntity;
import com.obdazo.app.db.bean.UserEntity;

import j.a.b.c_2;
import j.a.b.j.d_2;
import j.a.b.k.a;

import java.util.Map;

/**
 * Holds one DAO per entity and registers each one against its entity class.
 */
public class DaoSession extends c_2 {

    public final a searchEntityDaoConfig;
    public final a userEntityDaoConfig;

    public final SearchEntityDao searchEntityDao;
    public final UserEntityDao userEntityDao;

    public DaoSession(j.a.b.i.a db, d_2 type,
                      Map<Class<? extends j.a.b.a<?, ?>>, a>
                              daoConfigMap) {
        super(db);

        // If the map has no entry for the DAO class, get returns null and the clone call throws
        // NullPointerException.
        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        // The clone, not the shared map entry, receives type and backs the DAO built below.
        searchEntityDaoConfig.f(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.f(type);

        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }

    /**
     * Acts on the same two configs that the DAOs were built with.
     */
    public void clear() {
        searchEntityDaoConfig.b();
        userEntityDaoConfig.b();
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
