// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base class of the entities LitePal
// reads.
package org.litepal.crud;

/**
 * 可由 LitePal 查询的实体的基类：表名为类名(小写)，列名对应公共/私有字段名
 */
public class LitePalSupport {
}
