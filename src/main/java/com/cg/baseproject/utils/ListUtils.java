/*
 * Null-tolerant emptiness checks for lists; null counts as empty, so callers can skip a separate
 * null test.
 */
package com.cg.baseproject.utils;

import java.util.List;

/**
 * List 工具
 */
public class ListUtils {

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
