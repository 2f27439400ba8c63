/*
 * Null-tolerant string checks and defaults built on one rule: a value is empty when it is null or
 * its toString() has length 0.
 */
package com.cg.baseproject.utils;

/**
 * 字符串工具；参数为 Object 的方法按 toString() 处理(可传 CharSequence、数字等)
 */
public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(Object str) {
        // Whitespace is not empty, so " " gives false; an Integer 0 prints "0", so it is not empty
        // either.
        return str == null || str.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object str) {
        return !isEmpty(str);
    }

    /**
     * 空值转为 ""
     */
    public static String nullToEmpty(Object str) {
        return isEmpty(str) ? "" : str.toString();
    }

    /**
     * 空值转为 "-"
     */
    public static String nullToBar(Object str) {
        return isEmpty(str) ? "-" : str.toString();
    }

    /**
     * 比较两个字符串(可为 null)
     */
    public static boolean equalsStr(String str1, String str2) {
        // Two nulls are equal; null compared with "" is not.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 忽略大小写比较两个字符串(可为 null)
     */
    public static boolean equalsIgnoreCaseStr(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }
}
