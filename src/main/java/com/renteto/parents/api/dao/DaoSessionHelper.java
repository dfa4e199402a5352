package com.renteto.parents.api.dao;

import android.content.Context;

/** The app's one greenDAO session; the Application calls init once at start. */
public class DaoSessionHelper {
    private static Context context;
    private static DaoSession daoSession;

    public static void init(Context context) {
        DaoSessionHelper.context = context.getApplicationContext();
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(DaoSessionHelper.context, "parents.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** The application context init was given (the api layer's preferences and version lookup use it). */
    public static Context getContext() {
        return context;
    }
}
