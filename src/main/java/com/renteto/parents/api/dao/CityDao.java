/*
 * Maps City objects to and from the CITY table for greenDAO. Properties gives each column a
 * position (0–3) that createTable's column order, bindValues' 1-based parameter indexes and
 * readEntity's cursor offsets all follow, so adding a column means updating all four together. The
 * primary key is the entity's own string id, set by the caller rather than generated by the
 * database.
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

/** DAO for table "CITY". */
public class CityDao extends AbstractDao<City, String> {
    public static final String TABLENAME = "CITY";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ParentId = new Property(2, String.class, "parentId", false, "PARENT_ID");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ID is TEXT PRIMARY KEY NOT NULL, so inserting a City whose id is null fails on the
        // constraint; with ifNotExists false the statement fails if the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CITY\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"NAME\" TEXT,\"PARENT_ID\" TEXT,\"LEVEL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // DaoSession.bind leaves null fields unbound, so clearing first makes them go in as NULL
        // rather than keep a value bound earlier on the same statement.
        stmt.clearBindings();
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.name);
        DaoSession.bind(stmt, 3, entity.parentId);
        DaoSession.bind(stmt, 4, entity.level);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Columns are read relative to offset: with offset 0 the name comes from column 1 and
        // level from column 3, and a SQL NULL becomes a Java null.
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.parentId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.level = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        // The database row id is ignored because the key is the caller-set string id.
        return entity.id;
    }

    @Override
    public String getKey(City entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(City entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
