/*
 * Persists RongToken rows in RONG_TOKEN with a numeric key generated by SQLite. A RongToken built
 * without an id binds no value for ID, so the AUTOINCREMENT column assigns one, and
 * updateKeyAfterInsert copies that row id back into the entity. The three columns keep positions
 * 0–2 in Properties, createTable, bindValues and readEntity.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "RONG_TOKEN". */
public class RongTokenDao extends AbstractDao<RongToken, Long> {
    public static final String TABLENAME = "RONG_TOKEN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property RongToken = new Property(1, String.class, "rongToken", false, "RONG_TOKEN");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
    }

    public RongTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // INTEGER PRIMARY KEY AUTOINCREMENT lets ID be left NULL on insert; SQLite then picks an
        // id above any used before, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"RONG_TOKEN\" (\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT,\"RONG_TOKEN\" TEXT,\"USER_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RONG_TOKEN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RongToken entity) {
        stmt.clearBindings();
        // The Long id goes through bindLong; when it is null nothing is bound and ID receives the
        // generated value.
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.rongToken);
        DaoSession.bind(stmt, 3, entity.userId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RongToken entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses getLong, not getString, because this key column is INTEGER.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RongToken readEntity(Cursor cursor, int offset) {
        RongToken entity = new RongToken();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RongToken entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.rongToken = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(RongToken entity, long rowId) {
        // Writes the generated id into the entity so later update or delete calls can find the
        // row; for example, the first insert into a never-used table gets rowId 1.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(RongToken entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(RongToken entity) {
        // A RongToken created with the two-argument constructor has no key until its insert sets
        // one.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
