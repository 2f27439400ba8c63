/*
 * Holds the token from the PM login response; LoginPresenter stores it in UserInfo.
 */
package com.renteto.hs.pm.app.login;

/**
 * Desc: 登录返回
 */
public class PMLoginEntity {
    public String token;
}
