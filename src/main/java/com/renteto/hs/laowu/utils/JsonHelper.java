/*
 * Parses JSON into the given class with one shared Gson instance and turns a parse failure into
 * null.
 */
package com.renteto.hs.laowu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析
 */
public class JsonHelper {

    /**
     * Gson is thread-safe, so one static instance serves every caller.
     */
    private static final Gson gson = new Gson();

    /**
     * @return 解析出的对象；json 为空或格式不对时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
