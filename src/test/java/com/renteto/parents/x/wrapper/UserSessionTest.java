package com.renteto.parents.x.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.renteto.parents.api.dao.DaoSession;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {
    private DaoSession db;

    @Before
    public void setUp() {
        DaoSessionHelper.init(RuntimeEnvironment.getApplication());
        db = DaoSessionHelper.getDaoSession();
        UserSession.setParent(null);
        UserSession.setToken(null);
    }

    @Test
    public void loginNeedsParentAndTokenAndLeavesOneRowOfEach() {
        UserSession.setToken(new Token(null, "k", "v"));
        assertFalse(UserSession.isLoggedIn());
        UserSession.setParent(new Gson().fromJson("{\"id\":\"p1\",\"phone\":\"13800000001\",\"sex\":\"1\"}", Parent.class));

        assertTrue(UserSession.isLoggedIn());
        assertEquals("p1", UserSession.getParentId());
        assertEquals(1, UserSession.getSex());
        assertEquals(1, db.getParentDao().loadAll().size());
        assertEquals(1, db.getTokenDao().loadAll().size());
    }

    @Test
    public void clearingTheTokenLogsOutAndDropsItsRow() {
        UserSession.setParent(new Gson().fromJson("{\"id\":\"p1\"}", Parent.class));
        UserSession.setToken(new Token(null, "k", "v"));

        UserSession.setToken(null);

        assertFalse(UserSession.isLoggedIn());
        assertEquals(0, db.getTokenDao().loadAll().size());
    }
}
