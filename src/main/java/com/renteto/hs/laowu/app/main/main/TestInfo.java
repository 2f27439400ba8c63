/*
 * Holds a list of status entries, each with a key and a name, plus an integer count for each
 * string key.
 */
package com.renteto.hs.laowu.app.main.main;

import java.util.List;
import java.util.Map;

public class TestInfo {
    public List<StatusListBean> statusList;
    public Map<String,Integer> statusCount;

    public static class StatusListBean {
        public String key;
        public String name;
    }
}
