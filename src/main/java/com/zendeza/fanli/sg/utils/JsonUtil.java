/*
 * Parses JSON text into an instance of the given class through one shared Gson, so callers must
 * cast the Object result.
 */
package com.zendeza.fanli.sg.utils;

import com.google.gson.Gson;

/**
 * Gson parsing of a JSON reply into a bean.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Object jsonToObj(String json, Class<?> cls) {
        return GSON.fromJson(json, cls);
    }
}
