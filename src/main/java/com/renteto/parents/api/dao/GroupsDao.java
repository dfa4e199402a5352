/*
 * Stores Groups in the GROUPS table with the group's string id as primary key. Both columns follow
 * one order, position 0 for the id and 1 for the name, across createTable, bindValues (parameters
 * 1 and 2) and readEntity (offset and offset+1). The Java field group_name maps to column
 * GROUP_NAME through Properties.GroupName.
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

/** DAO for table "GROUPS". */
public class GroupsDao extends AbstractDao<Groups, String> {
    public static final String TABLENAME = "GROUPS";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property GroupName = new Property(1, String.class, "group_name", false, "GROUP_NAME");
    }

    public GroupsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call fails because the table exists; because ID is NOT
        // NULL, a Groups with a null id cannot be inserted.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GROUPS\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"GROUP_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUPS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Groups entity) {
        // Without clearing, a null group_name would keep the name bound for the previous group on
        // a reused statement.
        stmt.clearBindings();
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.group_name);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Groups entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Groups readEntity(Cursor cursor, int offset) {
        Groups entity = new Groups();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Groups entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        // For offset 0 the id comes from column 0 and the name from column 1; a NULL in either
        // yields null.
        entity.group_name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(Groups entity, long rowId) {
        return entity.id;
    }

    @Override
    public String getKey(Groups entity) {
        // A null entity yields a null key here, while hasKey would throw on it.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Groups entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
