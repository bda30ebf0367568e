/*
 * Thin static wrappers over one shared Gson with default settings, which is thread-safe and so
 * serves every call. fromLocalJson takes raw text and a class, while fromJson takes an already
 * parsed tree and any Type, including generic ones.
 */
package cn.com.elrotor.mobile.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * JSON through one plain Gson, without the network's list adapter, which calls fromJson itself.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromLocalJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
