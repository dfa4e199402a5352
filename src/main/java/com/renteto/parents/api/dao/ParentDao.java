/*
 * Maps the single Parent profile to the PARENT table, keyed by its string id. Nine text columns
 * share one order across Properties (0–8), the CREATE TABLE column list, bindValues' parameters
 * 1–9 and readEntity's offsets 0–8; changing one of these without the others shifts values into
 * the wrong fields. The key comes from the entity, so the database never generates it and an
 * insert needs a non-null id.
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

/** DAO for table "PARENT". */
public class ParentDao extends AbstractDao<Parent, String> {
    public static final String TABLENAME = "PARENT";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Industry = new Property(8, String.class, "industry", false, "INDUSTRY");
    }

    public ParentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Every column is TEXT, including BIRTHDAY and SEX, so these values are stored and
        // compared as strings; only ID is NOT NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PARENT\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"PHONE\" TEXT,\"USERNAME\" TEXT,\"NAME\" TEXT,\"AVATAR\" TEXT,\"SEX\" TEXT,\"BIRTHDAY\" TEXT,\"ADDRESS\" TEXT,\"INDUSTRY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Parent entity) {
        // bind leaves nulls unbound, so this reset is what turns, say, a null address into SQL
        // NULL instead of the address bound for an earlier Parent.
        stmt.clearBindings();
        DaoSession.bind(stmt, 1, entity.id);
        DaoSession.bind(stmt, 2, entity.phone);
        DaoSession.bind(stmt, 3, entity.username);
        DaoSession.bind(stmt, 4, entity.name);
        DaoSession.bind(stmt, 5, entity.avatar);
        DaoSession.bind(stmt, 6, entity.sex);
        DaoSession.bind(stmt, 7, entity.birthday);
        DaoSession.bind(stmt, 8, entity.address);
        DaoSession.bind(stmt, 9, entity.industry);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Parent entity) {
        // Delegates to the DatabaseStatement overload after wrapping, keeping one list of
        // bindings.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key, from the column at offset, which is the same column readEntity puts
        // into id.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Parent readEntity(Cursor cursor, int offset) {
        // A fresh Parent gets all nine fields from the row; the two-step form shares the field
        // mapping with the overload below.
        Parent entity = new Parent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Parent entity, int offset) {
        // For example, with offset 0, phone is column 1, name column 3 and industry column 8; any
        // SQL NULL becomes a null field.
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.phone = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.username = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.avatar = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.sex = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.birthday = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.address = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.industry = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    @Override
    protected final String updateKeyAfterInsert(Parent entity, long rowId) {
        // The string id set before insert is the key; rowId is not used.
        return entity.id;
    }

    @Override
    public String getKey(Parent entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Parent entity) {
        // A Parent with a null id counts as having no key; unlike getKey, a null entity throws
        // here.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
