/*
 * Builds one DAO per entity over a shared database and lets greenDAO find each DAO by entity
 * class. The constructor clones each registered DaoConfig and gives the clone its own identity
 * scope, so objects cached by one session are not seen by another. The static bind helper is
 * shared by all the generated bindValues methods and decides how each field is written into an SQL
 * statement.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds one DAO per entity, each with its own identity scope. */
public class DaoSession extends AbstractDaoSession {
    private final ParentDao parentDao;
    private final TokenDao tokenDao;
    private final RongTokenDao rongTokenDao;
    private final CategoryDao categoryDao;
    private final CityDao cityDao;
    private final SearchHistoryDao searchHistoryDao;
    private final FriendDao friendDao;
    private final GroupsDao groupsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        parentDao = new ParentDao(config(daoConfigMap, ParentDao.class, type), this);
        tokenDao = new TokenDao(config(daoConfigMap, TokenDao.class, type), this);
        rongTokenDao = new RongTokenDao(config(daoConfigMap, RongTokenDao.class, type), this);
        categoryDao = new CategoryDao(config(daoConfigMap, CategoryDao.class, type), this);
        cityDao = new CityDao(config(daoConfigMap, CityDao.class, type), this);
        searchHistoryDao = new SearchHistoryDao(config(daoConfigMap, SearchHistoryDao.class, type), this);
        friendDao = new FriendDao(config(daoConfigMap, FriendDao.class, type), this);
        groupsDao = new GroupsDao(config(daoConfigMap, GroupsDao.class, type), this);
        // registerDao maps each entity class to its DAO, which the session's class-based
        // operations such as insert(entity) use to pick the DAO.
        registerDao(Parent.class, parentDao);
        registerDao(Token.class, tokenDao);
        registerDao(RongToken.class, rongTokenDao);
        registerDao(Category.class, categoryDao);
        registerDao(City.class, cityDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Friend.class, friendDao);
        registerDao(Groups.class, groupsDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Throws NullPointerException if daoClass was not registered in DaoMaster; cloning keeps
        // the master's config untouched when initIdentityScope attaches a scope.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /** Binds a String or Long column value, leaving null unbound (NULL). */
    static void bind(DatabaseStatement stmt, int index, Object value) {
        // Values other than Long, String or null throw ClassCastException at the String cast, so
        // only those types may be passed; for example, RongToken's Long id goes through bindLong
        // and a String name through bindString.
        if (value instanceof Long) {
            stmt.bindLong(index, (Long) value);
        } else if (value != null) {
            stmt.bindString(index, (String) value);
        }
    }

    public ParentDao getParentDao() { return parentDao; }
    public TokenDao getTokenDao() { return tokenDao; }
    public RongTokenDao getRongTokenDao() { return rongTokenDao; }
    public CategoryDao getCategoryDao() { return categoryDao; }
    public SearchHistoryDao getSearchHistoryDao() { return searchHistoryDao; }
    public FriendDao getFriendDao() { return friendDao; }
    public GroupsDao getGroupsDao() { return groupsDao; }
}
