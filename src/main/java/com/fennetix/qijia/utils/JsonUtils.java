package com.fennetix.qijia.utils;

import com.google.gson.Gson;

/**
 * JSON 工具类（Gson：字段名即 JSON 键名）
 */
public class JsonUtils {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 空串或 null 得到 null；格式错误抛出 JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
