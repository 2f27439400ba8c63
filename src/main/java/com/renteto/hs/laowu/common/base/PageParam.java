/*
 * Paging fields, where pageNum defaults to 0 and pageSize to 10.
 */
package com.renteto.hs.laowu.common.base;

public class PageParam {
    public int pageNum;
    public int pageSize = 10;
}
