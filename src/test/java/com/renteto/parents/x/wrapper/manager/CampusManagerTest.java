package com.renteto.parents.x.wrapper.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renteto.parents.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampusManagerTest {

    @Test
    public void onlyTheFirstBootIsFirst() {
        assertTrue(CampusManager.isFirstBoot());
        assertFalse(CampusManager.isFirstBoot());
    }

    @Test
    public void savedCityAndSchoolReadBack() {
        assertNull(CampusManager.getCurrentCity());
        assertEquals("100", CampusManager.getCityId("100"));
        CampusManager.saveCity("Hangzhou", "330100");
        CampusManager.saveMerchant("Art School", "m7", "logo.png", "Art");
        assertEquals("330100", CampusManager.getCurrentCity().getId());
        assertEquals("Hangzhou", CampusManager.getCityName("default"));
        assertEquals("m7", CampusManager.getMerchant().merchant_id);
        assertEquals("Art School", CampusManager.getMerchant().merchant_name);
    }

    @Test
    public void serverAddressPointsTheApiThereUntilCleared() {
        CampusManager.saveServerAddress("", "");
        String defaultBase = ApiConfig.BASE_URL;
        CampusManager.saveServerAddress("127.0.0.1", "8080");
        assertEquals("http://127.0.0.1:8080/", CampusManager.getServerAddress().toString());
        assertEquals("http://127.0.0.1:8080/", ApiConfig.BASE_URL);
        assertEquals("http://127.0.0.1:8080/", ApiConfig.WEB_BASE_URL);
        CampusManager.saveServerAddress("", "");
        assertNull(CampusManager.getServerAddress());
        assertEquals(defaultBase, ApiConfig.BASE_URL);
    }
}
