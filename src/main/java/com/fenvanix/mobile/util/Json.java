package com.fenvanix.mobile.util;

import com.google.gson.Gson;

/**
 * Objects to JSON text (the request bodies of the old interface).
 */
public class Json {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
