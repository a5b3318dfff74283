/*
 * Maps SearchEntity to the dc_search_history table for greenDAO. It creates and drops the table,
 * binds an entity's three fields to statement parameters in column order, and builds or refills
 * entities from cursor columns starting at a given offset. The searched text is the primary key,
 * so a row's key is never the SQLite row id.
 */
package com.obdazo.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdazo.app.db.bean.SearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchEntityDao extends AbstractDao<SearchEntity, String> {

    public static final String TABLENAME = "dc_search_history";

    /**
     * Properties of entity SearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the bind and cursor
         * indexes below; SearchStr is the only primary-key property.
         */
        public final static Property SearchStr = new Property(0, String.class, "searchStr", true, "search_str");
        public final static Property Type_shops = new Property(1, int.class, "type_shops", false, "type_shops");
        public final static Property Type_goods = new Property(2, int.class, "type_goods", false, "type_goods");
    }


    public SearchEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"dc_search_history\" (" +
                "\"search_str\" TEXT PRIMARY KEY NOT NULL ," +
                "\"type_shops\" INTEGER NOT NULL ," +
                "\"type_goods\" INTEGER NOT NULL );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"dc_search_history\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SearchEntity entity) {
        // Clearing first stops a reused statement from keeping the previous entity's text when
        // searchStr is null; parameter 1 then stays NULL, which the NOT NULL key column rejects.
        stmt.clearBindings();

        String searchStr = entity.getSearchStr();
        if (searchStr != null) {
            stmt.bindString(1, searchStr);
        }
        stmt.bindLong(2, entity.getType_shops());
        stmt.bindLong(3, entity.getType_goods());
    }

    /**
     * Same binding for the platform SQLiteStatement path; both overloads must stay in step with
     * each other and with the column order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchEntity entity) {
        stmt.clearBindings();

        String searchStr = entity.getSearchStr();
        if (searchStr != null) {
            stmt.bindString(1, searchStr);
        }
        stmt.bindLong(2, entity.getType_shops());
        stmt.bindLong(3, entity.getType_goods());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so entity column 0 is
        // read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SearchEntity readEntity(Cursor cursor, int offset) {
        // The two int columns are read with getInt directly because the table declares them NOT
        // NULL.
        SearchEntity entity = new SearchEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchStr
                cursor.getInt(offset + 1), // type_shops
                cursor.getInt(offset + 2) // type_goods
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchEntity entity, int offset) {
        entity.setSearchStr(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType_shops(cursor.getInt(offset + 1));
        entity.setType_goods(cursor.getInt(offset + 2));
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(SearchEntity entity, long rowId) {
        // The key is the text itself, so the row id returned by the insert is ignored.
        return entity.getSearchStr();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchEntity entity) {
        if (entity != null) {
            return entity.getSearchStr();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchEntity entity) {
        // Throws NullPointerException for a null entity, unlike getKey, which returns null for
        // one.
        return entity.getSearchStr() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
