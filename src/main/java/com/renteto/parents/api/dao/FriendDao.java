/*
 * Persists Friend contacts in the FRIEND table, keyed by the contact's string id. Six columns are
 * kept in one fixed order: Properties positions 0–5, createTable's column list, bindValues'
 * parameters 1–6 and readEntity's offsets 0–5 must stay aligned, or values would land in the wrong
 * fields. IS_SELECT is stored like the other columns, so a selection flag set on a Friend is
 * written when that entity is inserted or updated.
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

/** DAO for table "FRIEND". */
public class FriendDao extends AbstractDao<Friend, String> {
    public static final String TABLENAME = "FRIEND";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PortraitUri = new Property(2, String.class, "portraitUri", false, "PORTRAIT_URI");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property UserType = new Property(4, String.class, "userType", false, "USER_TYPE");
        public final static Property IsSelect = new Property(5, String.class, "isSelect", false, "IS_SELECT");
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only ID carries NOT NULL; every other column accepts NULL, which readEntity turns back
        // into a null field.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"FRIEND\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"NAME\" TEXT,\"PORTRAIT_URI\" TEXT,\"DISPLAY_NAME\" TEXT,\"USER_TYPE\" TEXT,\"IS_SELECT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Clearing is needed because bind skips null fields; otherwise a Friend with a null
        // portraitUri would reuse the portrait bound for the previous row.
        stmt.clearBindings();
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.name);
        DaoSession.bind(stmt, 3, entity.portraitUri);
        DaoSession.bind(stmt, 4, entity.displayName);
        DaoSession.bind(stmt, 5, entity.userType);
        DaoSession.bind(stmt, 6, entity.isSelect);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        // Wraps the SQLiteStatement and reuses the DatabaseStatement overload so the binding lives
        // in one place.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        Friend entity = new Friend();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // With offset n, id is column n and isSelect is column n+5, so the entity can be read from
        // a row whose columns start later.
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.portraitUri = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.displayName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userType = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.isSelect = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected final String updateKeyAfterInsert(Friend entity, long rowId) {
        // Returns the caller-set id; the SQLite row id is not the key for this table.
        return entity.id;
    }

    @Override
    public String getKey(Friend entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Friend entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
