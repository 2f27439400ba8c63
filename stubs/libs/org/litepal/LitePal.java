// Stand-in for LitePal's org.litepal.LitePal (the LitePal ORM; no registry here serves it): the
// static query entry points, each starting a FluentQuery.
package org.litepal;

import java.util.List;

/**
 * 本地实体数据查询入口(见 FluentQuery)
 */
public class LitePal {

    /**
     * 实体数据所在的 sqlite 库
     */
    static final String DB_NAME = "litepal.db";

    /**
     * conditions[0] 为 where 子句(用 ? 占位)，其后为参数，如 where("name = ?", "张三")
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery offset(int value) {
        return new FluentQuery().offset(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return new FluentQuery().find(modelClass, isEager);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }
}
