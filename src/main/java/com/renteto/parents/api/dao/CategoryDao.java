/*
 * Maps Category objects to the CATEGORY table for greenDAO: a text ID primary key plus NAME and
 * LEVEL columns. The column order is fixed in three places that must agree: the Properties
 * ordinals, the bind indices and the cursor offsets in readEntity.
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

/** DAO for table "CATEGORY". */
public class CategoryDao extends AbstractDao<Category, String> {
    public static final String TABLENAME = "CATEGORY";

    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order in createTable. The true flag marks ID as the
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is kept as it is, including any rows it
        // holds.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CATEGORY\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"NAME\" TEXT,\"LEVEL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        stmt.clearBindings();
        // SQLite bind indices start at 1, so Properties ordinal 0 binds at index 1.
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.name);
        DaoSession.bind(stmt, 3, entity.level);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // Wraps the raw SQLiteStatement so both overloads share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL ID reads as null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        Category entity = new Category();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Columns are read relative to offset, so a query can place these three columns anywhere
        // in the cursor. For example, with offset 4, NAME is read from column 5.
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.level = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final String updateKeyAfterInsert(Category entity, long rowId) {
        // The key is the text ID set before insert, so the SQLite row id passed in is ignored.
        return entity.id;
    }

    @Override
    public String getKey(Category entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Category entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of stored rows, which are matched by the ID key.
        return true;
    }
}
