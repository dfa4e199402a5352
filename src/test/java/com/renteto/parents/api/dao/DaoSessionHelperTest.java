package com.renteto.parents.api.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionHelperTest {

    @Test
    public void editedParentAndTokenAreReadBackAfterReopening() {
        DaoSessionHelper.init(RuntimeEnvironment.getApplication());
        Parent parent = new Gson().fromJson("{\"id\":\"p7\",\"phone\":\"13800000007\",\"sex\":\"2\"}", Parent.class);
        DaoSessionHelper.getDaoSession().getParentDao().insert(parent);
        DaoSessionHelper.getDaoSession().getTokenDao().insert(new Token(null, "key7", "val7"));
        parent.setName("Lin");
        DaoSessionHelper.getDaoSession().getParentDao().update(parent);

        DaoSessionHelper.init(RuntimeEnvironment.getApplication());
        Parent loaded = DaoSessionHelper.getDaoSession().getParentDao().loadAll().get(0);
        Token token = DaoSessionHelper.getDaoSession().getTokenDao().loadAll().get(0);
        assertEquals("p7", loaded.getId());
        assertEquals("13800000007", loaded.getPhone());
        assertEquals("Lin", loaded.getName());
        assertEquals("2", loaded.getSex());
        assertEquals("key7", token.getTokenKey());
        assertEquals("val7", token.getTokenValue());
    }
}
