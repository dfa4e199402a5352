/*
 * Maps SearchHistory objects to rows of the SEARCH_HISTORY table through greenDAO's AbstractDao,
 * keyed by the text id rather than by a SQLite rowid. createTable and dropTable issue the schema
 * SQL. bindValues writes an entity's six fields into a statement in column order, and readEntity
 * reads them back from a cursor starting at a given offset. The createTable column order, the
 * Properties ordinals, the bind indices and the cursor offsets must all agree, so adding or moving
 * a column means changing all four together.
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

/** DAO for table "SEARCH_HISTORY". */
public class SearchHistoryDao extends AbstractDao<SearchHistory, String> {
    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Ordinals 0 to 5 follow the column order in createTable: the property with ordinal n is read
     * from cursor offset+n and bound at statement index n+1, since SQLite bind indices start at 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Condition = new Property(1, String.class, "condition", false, "CONDITION");
        public final static Property CreatedTime = new Property(2, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property LoginFlag = new Property(3, int.class, "loginFlag", false, "LOGIN_FLAG");
        public final static Property Owner = new Property(4, String.class, "owner", false, "OWNER");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ON CONFLICT REPLACE on ID means inserting an id that is already stored replaces the old
        // row instead of failing. CREATED_TIME, LOGIN_FLAG and TYPE are NOT NULL because the
        // entity holds them as primitives, and readEntity reads them with no null check.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_HISTORY\" (\"ID\" TEXT PRIMARY KEY ON CONFLICT REPLACE NOT NULL,\"CONDITION\" TEXT,\"CREATED_TIME\" INTEGER NOT NULL,\"LOGIN_FLAG\" INTEGER NOT NULL,\"OWNER\" TEXT,\"TYPE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Bindings are cleared first so that a reused compiled statement keeps no value from the
        // previous entity.
        stmt.clearBindings();
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.condition);
        stmt.bindLong(3, entity.createdTime);
        stmt.bindLong(4, entity.loginFlag);
        DaoSession.bind(stmt, 5, entity.owner);
        stmt.bindLong(6, entity.type);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Wraps the platform statement so that both overloads share one binding routine and one
        // column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.condition = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.createdTime = cursor.getLong(offset + 2);
        entity.loginFlag = cursor.getInt(offset + 3);
        entity.owner = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.type = cursor.getInt(offset + 5);
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The key is the text id the entity already carries, so the SQLite rowid passed in is not
        // used and the entity is left unchanged.
        return entity.id;
    }

    @Override
    public String getKey(SearchHistory entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Reads entity.id directly, so the entity must not be null here, unlike in getKey.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
