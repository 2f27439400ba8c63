/*
 * Request body for the approval list: page, optional date range, type filter and tab code. The
 * fragment edits it in place.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import com.renteto.hs.laowu.common.base.PageParam;

public class ApproveListParam {

    public PageParam page = new PageParam();
    public String beginDate;
    public String endDate;
    public String[] approvalTypeList;
    public int approvalTabCode;
}
