/*
 * Stores Token objects in the TOKEN table through greenDAO's AbstractDao, keyed by an
 * auto-increment Long id. bindValues writes the id, key and value at indices 1 to 3, and
 * readEntity reads them from cursor offsets offset to offset+2. After an insert,
 * updateKeyAfterInsert copies the id SQLite assigned back into the entity.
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

/** DAO for table "TOKEN". */
public class TokenDao extends AbstractDao<Token, Long> {
    public static final String TABLENAME = "TOKEN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property TokenKey = new Property(1, String.class, "token_key", false, "TOKEN_KEY");
        public final static Property TokenVal = new Property(2, String.class, "token_val", false, "TOKEN_VAL");
    }

    public TokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ID is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without an id gets
        // one from SQLite that is larger than any id the table has used before.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TOKEN\" (\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT,\"TOKEN_KEY\" TEXT,\"TOKEN_VAL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Token entity) {
        // Bindings are cleared first so that a reused statement keeps no value from an earlier
        // entity, including the id at index 1.
        stmt.clearBindings();
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.token_key);
        DaoSession.bind(stmt, 3, entity.token_val);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Token entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Token readEntity(Cursor cursor, int offset) {
        Token entity = new Token();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Token entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.token_key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.token_val = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(Token entity, long rowId) {
        // Writes the new row id into the entity so that getKey and later updates find it. For
        // example, a Token inserted with id null into a table whose largest id ever used was 3
        // gets id 4.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Token entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Token entity) {
        // Reads entity.id directly, so the entity must not be null. A Token that has not been
        // inserted yet has id null, so it has no key.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
