/*
 * Approval-type response; FilterActivity turns each ListBean's name and value into a KeyValue.
 */
package com.renteto.hs.laowu.app.main.approvefragment.filter;

import java.util.List;

public class FilterEntity {

    public List<ListBean> list;

    public static class ListBean {

        public String name;
        public String value;
    }
}
