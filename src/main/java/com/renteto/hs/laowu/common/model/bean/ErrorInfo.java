/*
 * Outcome holder with a success flag and a message; the no-arg constructor leaves them false and
 * null.
 */
package com.renteto.hs.laowu.common.model.bean;

public class ErrorInfo {

    public boolean isSuccess;
    public String msg;

    public ErrorInfo(){}

    public ErrorInfo(boolean isSuccess, String msg){
        this.isSuccess = isSuccess;
        this.msg = msg;

    }
}
