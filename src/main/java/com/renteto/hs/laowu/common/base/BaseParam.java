/*
 * Base for request parameters that carries a page object, ten rows per page by default.
 */
package com.renteto.hs.laowu.common.base;

public class BaseParam {
    public PageParam page = new PageParam();
}
