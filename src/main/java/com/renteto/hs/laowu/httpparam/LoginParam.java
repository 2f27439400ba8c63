/*
 * Login request parameters; all three values are set together in the constructor and read from
 * public fields.
 */
package com.renteto.hs.laowu.httpparam;

/**
 * 登录请求参数（三种角色共用）
 */
public class LoginParam {
    public LoginParam(String entCode, String loginName, String password) {
        this.entCode = entCode;
        this.loginName = loginName;
        this.password = password;
    }

    public String entCode;//企业代码
    public String loginName;//登录账号：身份证号或手机号
    public String password;
}
