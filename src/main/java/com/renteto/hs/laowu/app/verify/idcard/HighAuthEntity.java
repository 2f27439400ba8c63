package com.renteto.hs.laowu.app.verify.idcard;

/**
 * Desc: 公安高权限判断
 */
public class HighAuthEntity
{

    /**
     * highAuth : true
     */

    public boolean highAuth;//是否对接公安认证，true-是，false-否
}
