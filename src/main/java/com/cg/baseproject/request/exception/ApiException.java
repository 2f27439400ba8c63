package com.cg.baseproject.request.exception;

/**
 * 接口返回非成功 code 时的异常，message 为返回的 msg
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
