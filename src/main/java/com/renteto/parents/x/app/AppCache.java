package com.renteto.parents.x.app;

import com.renteto.parents.api.dao.DaoSession;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.x.wrapper.storage.LoginPreferences;
import com.renteto.parents.x.wrapper.storage.MessageStore;

/** The signed-in parent's data on the device: the login, IM friends, groups and token, last message. */
public final class AppCache {
    private AppCache() {
    }

    public static void clear() {
        LoginPreferences.clear();
        DaoSession session = DaoSessionHelper.getDaoSession();
        session.getFriendDao().deleteAll();
        session.getGroupsDao().deleteAll();
        session.getRongTokenDao().deleteAll();
        MessageStore.clear();
    }
}
