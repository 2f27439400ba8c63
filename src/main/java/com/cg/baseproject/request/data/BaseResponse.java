package com.cg.baseproject.request.data;

/**
 * 接口返回的统一外层结构，code 为 200 时成功，data 为业务数据
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
