/*
 * Generic response envelope holding state, message, timestamp, signature and a typed payload.
 */
package com.renteto.hs.laowu.common.base;

import java.io.Serializable;

public class BaseInfo<T> implements Serializable {
    public String state;
    public String msg;
    public long currentTime;
    public T data;
    public String sign;
}
