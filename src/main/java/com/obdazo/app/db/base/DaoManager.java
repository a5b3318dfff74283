/*
 * Keeps one process-wide holder for the greenDAO database "i_watch.db": an open helper, the
 * DaoMaster built on it and a DaoSession from that master. Getters create these on demand, falling
 * back to the application context when init was not called. getDaoSession drives the full chain
 * from helper to master to session. closeDataBase tears all three down so the next getter rebuilds
 * them.
 */
package com.obdazo.app.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdazo.app.base.BaseApplication;
import com.obdazo.app.db.dao.DaoMaster;
import com.obdazo.app.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    public static final String DB_NAME = "i_watch.db";
    // 是否加密
    public static final boolean ENCRYPTED = true;

    // 多线程中要被共享的使用volatile关键字修饰，禁止指令重排
    public static volatile DaoManager mDaoManager = null;
    public DaoMaster mDaoMaster;
    public DaoSession mDaoSession;
    public MyOpenHelper mDevOpenHelper;
    public Context context;

    /**
     * 使用单例模式获得操作数据库的对象
     */
    public static DaoManager getInstance() {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    mDaoManager = new DaoManager();
                }
            }
        }
        return mDaoManager;
    }

    // 创建数据库的SQLiteOpenHelper
    public void init(Context context) {
        this.context = context;
        // Each call builds a new helper but leaves master and session alone, so they stay on the
        // earlier helper's database until closeDataBase clears them.
        mDevOpenHelper = new MyOpenHelper(context, DB_NAME, null);
    }

    /**
     * @return 可读数据库
     */
    public SQLiteDatabase getReadableDatabase() {
        if (mDevOpenHelper == null) {
            this.init(BaseApplication.getAppContext());
        }
        return mDevOpenHelper.getReadableDatabase();
    }

    /**
     * 写入数据方法
     *
     * @return 可写数据库
     */

    public Database getWritableDatabase() {
        if (mDevOpenHelper == null) {
            this.init(BaseApplication.getAppContext());
        }
        // Unlike getReadableDatabase, this returns greenDAO's Database wrapper rather than a raw
        // SQLiteDatabase.
        return mDevOpenHelper.getWritableDb();
    }

    /**
     * 获取DaoMaster对象
     */
    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            synchronized (DaoManager.class) {
                // Without a helper no master is built and null is returned, so calling this before
                // init or a database getter yields null.
                if ((mDaoMaster == null) && (mDevOpenHelper != null)) {
                    mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDatabase());
                }
            }
        }
        return mDaoMaster;
    }

    /**
     * 获取DaoSession对象
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            synchronized (DaoManager.class) {
                if (mDaoSession == null) {
                    // The helper is initialized first so that getDaoMaster below can build a
                    // master instead of returning null.
                    if (mDevOpenHelper == null) {
                        this.init(BaseApplication.getAppContext());
                    }
                    mDaoSession = getDaoMaster().newSession();
                }
            }
        }
        return mDaoSession;
    }

    public void setDebug(boolean flag) {
        // These are static QueryBuilder flags, so they switch SQL and value logging for every
        // query builder in the process.
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // Afterwards the helper, master and session are null, so the next database getter re-creates the helper.
        closeHelper();
        closeDaoSession();
        // Dropping the master makes getDaoMaster build a fresh one on the next helper instead of
        // reusing one bound to the closed database.
        mDaoMaster = null;
    }

    public void closeDaoSession() {
        DaoSession mDaoSession = this.mDaoSession;
        if (mDaoSession != null) {
            mDaoSession.clear();
            this.mDaoSession = null;
        }
    }

    public void closeHelper() {
        SQLiteOpenHelper mDevOpenHelper = this.mDevOpenHelper;
        if (mDevOpenHelper != null) {
            mDevOpenHelper.close();
            this.mDevOpenHelper = null;
        }
    }
}
