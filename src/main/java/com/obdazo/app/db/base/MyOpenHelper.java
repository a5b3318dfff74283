package com.obdazo.app.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdazo.app.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens i_watch.db; a schema change drops the cached tables and creates them anew.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
