package com.obdazo.app.db.base;

import com.obdazo.app.db.dao.DaoSession;

/**
 * Base of the managers: holds the shared session of DaoManager.
 */
public class BaseDao<T> {
    public DaoSession daoSession;

    public BaseDao() {
        daoSession = DaoManager.getInstance().getDaoSession();
    }

    /**
     * Clears the session's identity scope, so the next load reads the database.
     */
    public void clear() {
        daoSession.clear();
    }
}
