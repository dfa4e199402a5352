/*
 * Defines schema version 1 of the local database and builds sessions over it. createAllTables and
 * dropAllTables run the per-table DDL of the eight DAOs, the constructor registers the same eight
 * DAO classes so each gets a DaoConfig, and newSession hands those configs to a DaoSession.
 * DevOpenHelper creates the tables on a fresh database file and, on a version change, throws away
 * every stored row by dropping and recreating all tables.
 */
package com.renteto.parents.api.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 1): creates the tables and opens sessions. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ParentDao.createTable(db, ifNotExists);
        TokenDao.createTable(db, ifNotExists);
        RongTokenDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        GroupsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ParentDao.dropTable(db, ifExists);
        TokenDao.dropTable(db, ifExists);
        RongTokenDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
        GroupsDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession builds must be registered here; DaoSession looks its config up
        // by class and would get null otherwise.
        registerDaoClass(ParentDao.class);
        registerDaoClass(TokenDao.class);
        registerDaoClass(RongTokenDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(FriendDao.class);
        registerDaoClass(GroupsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes loads of the same key within one session return the same object
        // instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema on first open; drops and recreates all tables on a version change. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs on a new database and after onUpgrade has dropped everything, so no
            // table exists yet and no IF NOT EXISTS is needed.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
