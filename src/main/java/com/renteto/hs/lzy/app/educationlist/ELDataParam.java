package com.renteto.hs.lzy.app.educationlist;

public class ELDataParam {

    /**
     * busProjectId : 项目编码
     * type : 1全部 2已完成 3未完成
     */

    public String busProjectId;
    /**
     * Set from tab position plus one, so it is 1, 2 or 3.
     */
    public int type;
}
