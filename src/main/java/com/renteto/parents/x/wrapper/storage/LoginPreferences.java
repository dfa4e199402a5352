package com.renteto.parents.x.wrapper.storage;

import com.renteto.parents.x.wrapper.UserSession;

/** The saved login: the parent and token rows the next start restores. */
public final class LoginPreferences {
    private LoginPreferences() {
    }

    public static void clear() {
        UserSession.setToken(null);
        UserSession.setParent(null);
    }
}
