package com.obdazo.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdazo.app.db.bean.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserEntity to user_entity, keyed by the token (authorization).
 */
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    public static final String TABLENAME = "user_entity";

    /**
     * Properties of entity UserEntity, in column order.
     */
    public static class Properties {
        public final static Property Authorization = new Property(0, String.class, "authorization", true, "authorization");
        public final static Property Account = new Property(1, String.class, "account", false, "account");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "mobile");
        public final static Property Head_img = new Property(3, String.class, "head_img", false, "head_img");
        public final static Property Usercode = new Property(4, String.class, "usercode", false, "usercode");
        public final static Property Activate = new Property(5, int.class, "activate", false, "activate");
        public final static Property Level = new Property(6, int.class, "level", false, "level");
        public final static Property Expire = new Property(7, int.class, "expire", false, "expire");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_entity\" (" +
                "\"authorization\" TEXT PRIMARY KEY NOT NULL ," +
                "\"account\" TEXT," +
                "\"mobile\" TEXT," +
                "\"head_img\" TEXT," +
                "\"usercode\" TEXT," +
                "\"activate\" INTEGER NOT NULL ," +
                "\"level\" INTEGER NOT NULL ," +
                "\"expire\" INTEGER NOT NULL );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_entity\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        stmt.clearBindings();
        String[] texts = {entity.getAuthorization(), entity.getAccount(), entity.getMobile(),
                entity.getHead_img(), entity.getUsercode()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        stmt.bindLong(6, entity.getActivate());
        stmt.bindLong(7, entity.getLevel());
        stmt.bindLong(8, entity.getExpire());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        entity.authorization = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.account = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.mobile = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.head_img = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.usercode = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.activate = cursor.getInt(offset + 5);
        entity.level = cursor.getInt(offset + 6);
        entity.expire = cursor.getInt(offset + 7);
    }

    @Override
    public final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        return entity.getAuthorization();
    }

    @Override
    public String getKey(UserEntity entity) {
        return entity != null ? entity.getAuthorization() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        return entity.getAuthorization() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
