package com.renteto.hs.pm.app.verify;

/**
 * 项目经理认证状态，对应 UserInfo.authFlag（true 通过 false 没过）
 */
public enum VerifyEnum {
    NOT_AUTH("false");//未认证

    VerifyEnum(String code) {
        this.code = code;
    }

    private String code;

    public String getCode() {
        return code;
    }
}
