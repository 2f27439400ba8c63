/*
 * Holds one page of safety-education records as MyEducationPresenter receives them, along with the
 * paging totals sent with the page.
 */
package com.renteto.hs.laowu.app.myeducation;

import com.renteto.hs.laowu.common.model.bean.FileBean;

import java.util.List;

public class MyEducationEntity {


    public List<ListBean> list;
    public PageBean page;

    public static class ListBean {
        public int eecEmployeeSafeEducationId;
        public String eeSafeYear;
        /**
         * Compared with two fixed codes in MyEducationAdapter to choose the label color.
         */
        public int eeSafeStatusCode;
        public String eeSafeStatusName;
        public String eeSafeUploadTime;
        /**
         * The record's attachment files, shown through AttachAdapter.
         */
        public List<FileBean> eeSafeAccessory;
    }

    public static class PageBean {
        public double total;
        public double pageSize;
        public double pageNum;
    }
}
