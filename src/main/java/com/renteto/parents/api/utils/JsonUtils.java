/*
 * Serializes any object to a JSON string through one Gson instance shared by all calls.
 */
package com.renteto.parents.api.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
