/*
 * Login response. Only the token is read, and LoginPresenter copies it into a new UserInfo.
 */
package com.renteto.hs.lzy.app.login;

public class LZYLoginEntity {

    public String token;
}
