package com.renteto.parents.x.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {
    @Test
    public void pushExtrasBecomeStrings() {
        Map<String, String> extras = JsonUtils.fromJson("{\"push_type\":6,\"title\":\"a\"}", String.class);
        assertEquals("6", extras.get("push_type"));
        assertEquals("a", extras.get("title"));
    }

    @Test
    public void missingOrBrokenJsonGivesNull() {
        assertNull(JsonUtils.fromJson(null, String.class));
        assertNull(JsonUtils.fromJson("", String.class));
        assertNull(JsonUtils.fromJson("{push_type:", String.class));
    }
}
