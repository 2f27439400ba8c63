/*
 * Wraps a request payload together with the user's token and a millisecond timestamp, both
 * captured when the object is built.
 */
package com.renteto.hs.laowu.common.base;

import android.support.annotation.Nullable;

import com.cg.baseproject.manager.UserMgr;

public class BaseHttpParam<T> {

    private String token = UserMgr.getInstance().getToken();//用户认证凭证
    private String sign;
    private long currentTime = System.currentTimeMillis();//时间戳，发送端的系统当前时间，Unix时间戳（毫秒）
    public T data;

    public BaseHttpParam(@Nullable T data) {
        this.data = data;
    }

}
