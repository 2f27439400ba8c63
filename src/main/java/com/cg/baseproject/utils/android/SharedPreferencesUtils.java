/*
 * Reads, writes and clears key-value pairs in a private SharedPreferences file named by the
 * caller, opening it through BaseApplication.getContext() on each call. setParam picks the typed
 * put from the runtime type of the value. getParam picks the typed get from the runtime type of
 * the default, so a key has to be read with a default of the same type it was written with.
 */
package com.cg.baseproject.utils.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.cg.baseproject.BaseApplication;

/**
 * SharedPreferences 工具，使用应用 Context；取值类型由默认值的类型决定
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getSp(String fileName) {
        return BaseApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，支持 String、Integer、Boolean、Float、Long
     */
    public static boolean setParam(String fileName, String key, Object object) {
        // Integer, Boolean, Float and Long values get typed entries; anything else is stored as
        // its toString(), so a Double 1.5 is saved as the string "1.5".
        SharedPreferences.Editor editor = getSp(fileName).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit() writes synchronously and returns false when the write fails.
        return editor.commit();
    }

    /**
     * 读取数据，返回值类型与 defaultObject 相同
     */
    public static Object getParam(String fileName, String key, Object defaultObject) {
        SharedPreferences sp = getSp(fileName);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default type, including String and null, reads the entry as a string; a Double
        // default of 3.0 comes back as the string "3.0" when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 清空文件中的所有数据
     */
    public static void clear(String fileName) {
        getSp(fileName).edit().clear().commit();
    }
}
