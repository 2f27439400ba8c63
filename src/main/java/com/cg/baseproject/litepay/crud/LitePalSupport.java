package com.cg.baseproject.litepay.crud;

/**
 * 可由 LitePal 查询的实体的基类：表名为类名(小写)，列名对应公共/私有字段名
 */
public class LitePalSupport {
}
