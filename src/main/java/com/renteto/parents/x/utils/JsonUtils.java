package com.renteto.parents.x.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class JsonUtils {
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    /** A JSON object as a map of valueType values; null for null, empty or malformed JSON. */
    public static <T> Map<String, T> fromJson(String json, Class<T> valueType) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(Map.class, String.class, valueType).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
